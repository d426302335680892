/*
 * Reads and writes a structure in bpseq form. Reading builds one Nucleotide per numbered line and
 * wraps them in an RnaStructure named after the file. Writing prints one line per nucleotide.
 * Failures are printed to standard error and returned as null or false.
 */
package ca.lanvario.iat.research.jviz.file;

import ca.lanvario.iat.research.jviz.structuralelements.Nucleotide;
import ca.lanvario.iat.research.jviz.structuralelements.RnaStructure;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Base pair sequence (.bpseq): one line a nucleotide, "index base partner", 0 meaning unpaired.
 * Header and comment lines, those not starting with a number, are skipped. The format has no
 * title, so the id is the file name.
 */
public class BpseqFile extends StructureFile {
    public BpseqFile(String pathname) {
        super(pathname);
    }

    public int getType() { return FileUtils.BPSEQ; }

    public RnaStructure readFile() {
        try (BufferedReader in = new BufferedReader(new FileReader(this))) {
            ArrayList<Nucleotide> nucleotides = new ArrayList<Nucleotide>();
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                String[] fields = line.trim().split("\\s+");
                // Lines with fewer than three fields, or whose first field is not all digits, are
                // skipped; a header such as "Filename: x" is one example.
                if (fields.length >= 3 && fields[0].matches("\\d+")) {
                    int partner = Integer.parseInt(fields[2]);
                    // Partner 0 becomes -1 for unpaired; writeFile maps that back to 0.
                    nucleotides.add(new Nucleotide(Integer.parseInt(fields[0]), fields[1], partner == 0 ? -1 : partner));
                }
            }
            return new RnaStructure(getName(), nucleotides);
        } catch (IOException | RuntimeException e) {
            System.err.println("Error reading " + getName() + ": " + e);
            return null;
        }
    }

    public boolean writeFile(ArrayList<Nucleotide> nucleotides) {
        try (PrintWriter out = new PrintWriter(this)) {
            for (Nucleotide nuc : nucleotides) {
                // Math.max turns -1 back into 0, so an unpaired G at position 5 is written as "5 G
                // 0".
                out.println(nuc.getIndex() + " " + nuc.getType() + " " + Math.max(nuc.getConnection(), 0));
            }
            return true;
        } catch (IOException e) {
            System.err.println("Error writing " + getName() + ": " + e);
            return false;
        }
    }
}
