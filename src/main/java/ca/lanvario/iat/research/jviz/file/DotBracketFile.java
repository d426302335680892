/*
 * Reads and writes a structure in dot-bracket form. Reading pairs the brackets with one stack per
 * bracket kind, then builds 1-based Nucleotides with -1 for unpaired. Writing gives each pair the
 * lowest kind above every earlier pair it crosses, so that crossing pairs stay distinguishable.
 * The title and energy are kept in the id and energy fields, and both are written back.
 */
package ca.lanvario.iat.research.jviz.file;

import ca.lanvario.iat.research.jviz.structuralelements.Nucleotide;
import ca.lanvario.iat.research.jviz.structuralelements.RnaStructure;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Stack;

/**
 * Dot-bracket (.dbn, .dbf): an optional ">title" line, the sequence, then the brackets with an
 * optional "(energy)" after them. Each bracket kind pairs on its own, so "[]" inside "()" can
 * describe a pseudoknot.
 */
public class DotBracketFile extends StructureFile {
    /**
     * A bracket's position in OPEN is its kind, and the closer of that kind sits at the same
     * position in CLOSE.
     */
    private static final String OPEN = "([{<";
    private static final String CLOSE = ")]}>";

    private String id = "";
    private String energy = "";

    public DotBracketFile(String pathname) {
        super(pathname);
    }

    public String getEnergy() { return energy; }
    public boolean setEnergy(String energy) { this.energy = energy; return true; }
    public String getId() { return id; }
    public boolean setId(String name) { id = name; return true; }
    public int getType() { return FileUtils.DBN; }

    public RnaStructure readFile() {
        try (BufferedReader in = new BufferedReader(new FileReader(this))) {
            // If the first line lacks ">", it is taken as the sequence and the file name is used
            // as the id.
            String line = in.readLine().trim();
            id = getName();
            if (line.startsWith(">")) {
                id = line.substring(1).trim();
                line = in.readLine().trim();
            }
            String sequence = line;
            // The limit of 2 splits off the brackets from the rest: "((..)) (-1.2)" gives "((..))"
            // and an energy of "-1.2" once the parentheses are removed.
            String[] fields = in.readLine().trim().split("\\s+", 2);
            energy = fields.length > 1 ? fields[1].replaceAll("[()]", "").trim() : "";
            // Indexed from 1, with slot 0 unused; 0 means no partner.
            int[] partners = new int[sequence.length() + 1];
            // Separate stacks let kinds cross: "([)]" pairs 1 with 3 and 2 with 4.
            ArrayList<Stack<Integer>> open = new ArrayList<Stack<Integer>>();
            for (int k = 0; k < OPEN.length(); k++) {
                open.add(new Stack<Integer>());
            }
            for (int i = 1; i <= sequence.length(); i++) {
                // A bracket line shorter than the sequence, or a closer with an empty stack,
                // throws and is caught as a null result; unmatched openers stay unpaired.
                char c = fields[0].charAt(i - 1);
                if (OPEN.indexOf(c) >= 0) {
                    open.get(OPEN.indexOf(c)).push(i);
                } else if (CLOSE.indexOf(c) >= 0) {
                    int j = open.get(CLOSE.indexOf(c)).pop();
                    partners[i] = j;
                    partners[j] = i;
                }
            }
            ArrayList<Nucleotide> nucleotides = new ArrayList<Nucleotide>();
            for (int i = 1; i <= sequence.length(); i++) {
                nucleotides.add(new Nucleotide(i, sequence.substring(i - 1, i), partners[i] == 0 ? -1 : partners[i]));
            }
            RnaStructure structure = new RnaStructure(id, nucleotides);
            structure.setEnergy(energy);
            return structure;
        } catch (IOException | RuntimeException e) {
            System.err.println("Error reading " + getName() + ": " + e);
            return null;
        }
    }

    /**
     * Each pair takes the bracket kind after the highest kind among the earlier pairs it crosses.
     */
    public boolean writeFile(ArrayList<Nucleotide> nucleotides) {
        char[] brackets = new char[nucleotides.size()];
        String sequence = "";
        for (Nucleotide nuc : nucleotides) {
            int i = nuc.getIndex();
            int j = nuc.getConnection();
            sequence += nuc.getType();
            // A position whose partner comes earlier already got its closer when that partner was
            // visited, so it is kept; an unpaired one, with a negative partner, gets '.'.
            if (j < i) {
                brackets[i - 1] = j < 0 ? '.' : brackets[i - 1];
                continue;
            }
            int kind = 0;
            // The scan looks only at positions strictly inside the pair whose partners lie before
            // i: those are the pairs crossing this one, and their openers are already set.
            for (int k = i + 1; k < j; k++) {
                int partner = nucleotides.get(k - 1).getConnection();
                // kind only rises: for pairs 1-3 and 2-4, at i = 2 position 3 has partner 1 with
                // '(' (kind 0), so kind becomes 1 and the result is "([)]".
                if (partner > 0 && partner < i && kind <= OPEN.indexOf(brackets[partner - 1])) {
                    kind = OPEN.indexOf(brackets[partner - 1]) + 1;
                }
            }
            // The list is read by position as get(k - 1) for index k, so nucleotide indices must
            // run 1..n in list order.
            brackets[i - 1] = OPEN.charAt(kind);
            // The closer is set now, so the visit at j keeps it.
            brackets[j - 1] = CLOSE.charAt(kind);
        }
        try (PrintWriter out = new PrintWriter(this)) {
            out.println(">" + id);
            out.println(sequence);
            // The energy is added in parentheses only when set, matching what readFile strips.
            out.println(new String(brackets) + (energy.length() > 0 ? " (" + energy + ")" : ""));
            return true;
        } catch (IOException e) {
            System.err.println("Error writing " + getName() + ": " + e);
            return false;
        }
    }
}
