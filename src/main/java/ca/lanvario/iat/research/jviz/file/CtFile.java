/*
 * Reads and writes the first structure of a connect table. The header's count decides how many
 * nucleotide lines are read. Its optional energy and title are kept in the energy and id fields.
 * Those fields are copied onto the RnaStructure that is read, and they are written back into the
 * header on saving. Failures are printed and returned as null or false.
 */
package ca.lanvario.iat.research.jviz.file;

import ca.lanvario.iat.research.jviz.structuralelements.Nucleotide;
import ca.lanvario.iat.research.jviz.structuralelements.RnaStructure;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Connect table (.ct, .ct2): a header "count [ENERGY = e] title", then one line a nucleotide,
 * "index base prev next partner natural-index", partner 0 meaning unpaired. Only the first
 * structure of a file is read.
 */
public class CtFile extends StructureFile {
    /**
     * Groups: 1 is the count, 2 is the value after "ENERGY =" or "dG =", 3 is the rest. "76
     * ENERGY = -21.3  tRNA" gives 76, "-21.3" and "tRNA".
     */
    private static final Pattern HEADER = Pattern.compile("\\s*(\\d+)\\s*(?:(?:ENERGY|dG)\\s*=\\s*(\\S+))?\\s*(.*)");

    private String id = "";
    private String energy = "";

    public CtFile(String pathname) {
        super(pathname);
    }

    public String getEnergy() { return energy; }
    public boolean setEnergy(String energy) { this.energy = energy; return true; }
    public String getId() { return id; }
    public boolean setId(String name) { id = name; return true; }
    public int getType() { return FileUtils.CT; }

    public RnaStructure readFile() {
        try (BufferedReader in = new BufferedReader(new FileReader(this))) {
            // An empty file makes readLine return null; the matcher then throws, and the catch
            // below returns null.
            Matcher header = HEADER.matcher(in.readLine());
            // matches must run before group can be read; a header that does not fit makes group
            // throw, which is also caught.
            header.matches();
            int count = Integer.parseInt(header.group(1));
            energy = header.group(2) == null ? "" : header.group(2);
            // A blank title falls back to the file name.
            id = header.group(3).trim().length() > 0 ? header.group(3).trim() : getName();
            ArrayList<Nucleotide> nucleotides = new ArrayList<Nucleotide>();
            // Exactly count lines are read; a file that ends early throws on the null line and
            // yields null.
            while (nucleotides.size() < count) {
                String[] fields = in.readLine().trim().split("\\s+");
                // Only the index, base and the fifth field, the partner, are used; prev, next and
                // the natural index are ignored.
                int partner = Integer.parseInt(fields[4]);
                nucleotides.add(new Nucleotide(Integer.parseInt(fields[0]), fields[1], partner == 0 ? -1 : partner));
            }
            RnaStructure structure = new RnaStructure(id, nucleotides);
            structure.setEnergy(energy);
            return structure;
        } catch (IOException | RuntimeException e) {
            System.err.println("Error reading " + getName() + ": " + e);
            return null;
        }
    }

    public boolean writeFile(ArrayList<Nucleotide> nucleotides) {
        try (PrintWriter out = new PrintWriter(this)) {
            // The energy part is written only when it is non-empty, in the same form HEADER reads
            // back.
            out.println(nucleotides.size() + (energy.length() > 0 ? "  ENERGY = " + energy : "") + "  " + id);
            for (Nucleotide nuc : nucleotides) {
                int i = nuc.getIndex();
                // prev and next are derived from the index, not stored: for three nucleotides, the
                // third is written as "3 C 2 0 p 3", with p its partner or 0.
                out.println(i + " " + nuc.getType() + " " + (i - 1) + " " + (i == nucleotides.size() ? 0 : i + 1)
                        + " " + Math.max(nuc.getConnection(), 0) + " " + i);
            }
            return true;
        } catch (IOException e) {
            System.err.println("Error writing " + getName() + ": " + e);
            return false;
        }
    }
}
