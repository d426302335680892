/*
 * Placeholder that FileUtils.createDataFile returns for unrecognised types. Each overridden method
 * prints a warning naming itself and returns an inert default (an empty string, false or an empty
 * list), so callers continue without an exception. getType reports UNKNOWN.
 */
package ca.lanvario.iat.research.jviz.file;

import ca.lanvario.iat.research.jviz.modes.jVizCanvas;
import ca.lanvario.iat.research.jviz.structuralelements.Nucleotide;

import java.util.ArrayList;
import java.util.Vector;

public class UnknownFile extends DataOutputFile {

    public UnknownFile(String pathname) {
        super(pathname);
    }

    public String getEnergy() { System.out.println("Warning - Using Unsupported File Type!! - getEnergy()"); return ""; }
    public boolean setEnergy(String energy) { System.out.println("Warning - Using Unsupported File Type!! - setEnergy()"); return false;}

    /**
     * Overrides File.getName, so messages that print this file's name show "" and also trigger
     * this warning.
     */
    public String getName() { System.out.println("Warning - Using Unsupported File Type!! - getName()"); return "";}
    public boolean setName(String name) { System.out.println("Warning - Using Unsupported File Type!! - setName()"); return false;}

    /**
     * A new list on every call, so callers may modify it freely.
     */
    public ArrayList<Nucleotide> readFile() { System.out.println("Warning - Using Unsupported File Type!! - readFile()"); return new ArrayList<Nucleotide>();}
    public boolean writeFile(Vector structure) { System.out.println("Warning - Using Unsupported File Type!! - writeFile(structure)"); return false;}
    public boolean writeFile(jVizCanvas source) { System.out.println("Warning - Using Unsupported File Type!! - writeFile(canvas)"); return false;}

    public int getType() { return FileUtils.UNKNOWN; }

}
