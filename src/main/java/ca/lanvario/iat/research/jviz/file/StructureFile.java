/*
 * Abstract base for RNA structure files, itself a File, whose subclasses supply getType and
 * writing from a nucleotide list. The other writeFile overloads funnel into that abstract method:
 * a StructureFile is read into an RnaStructure, whose nucleotides are then written. Metadata
 * accessors default to empty strings or false, and readFile, getPrintStream and getGraphics
 * default to null.
 */
package ca.lanvario.iat.research.jviz.file;

import ca.lanvario.iat.research.jviz.structuralelements.Nucleotide;
import ca.lanvario.iat.research.jviz.structuralelements.RnaStructure;

import java.awt.Graphics2D;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;

@SuppressWarnings({"UNUSED_SYMBOL", "RETURN_OF_NULL"})
public abstract class StructureFile extends File {
    public StructureFile(String pathname) {
        super(pathname);
    }
    public String getEnergy() { return ""; }
    public boolean setEnergy(String energy) { return false; }
    public String getId() { return ""; }
    public abstract int getType();
    public boolean setId(String name) { return false; }
    public RnaStructure readFile() {
        return null;
    }
    public abstract boolean writeFile(ArrayList<Nucleotide> nucleotides);
    // Chains readFile on the input with writeFile(RnaStructure), so the input's own readFile
    // decides what is written.
    public boolean writeFile(StructureFile input) {
        return writeFile(input.readFile());
    }
    public boolean writeFile(RnaStructure structure) {
        return writeFile(structure.getNucleotides());
    }
    // Root and type are joined with no separator, so the type must carry its dot: "seq" with ".ct"
    // gives "seq.ct" and a CtFile. Unsupported types give null.
    public static StructureFile getFile(String fileRoot, String fileType) {
        return FileUtils.createStructureFile(new File(fileRoot.concat(fileType)));
    }
    public PrintStream getPrintStream() { return null; }
    public Graphics2D getGraphics() { return null; }
}
