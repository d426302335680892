package ca.lanvario.iat.research.jviz.structuralelements;

import java.awt.Color;
import java.util.ArrayList;

/**
 * One structure read from a file. Nucleotide indices start at 1, so the nucleotide with index i
 * is at position i - 1 of the list.
 */
public class RnaStructure {

	private String id;

	private String energy = "";

	private Color color = Color.BLACK;

	private ArrayList<Nucleotide> nucleotides;

	public RnaStructure(String id, ArrayList<Nucleotide> nucleotides) {

		this.id = id;
		this.nucleotides = nucleotides;
	}

	public String getId() {
		return id;
	}

	public String getEnergy() {
		return energy;
	}

	public void setEnergy(String energy) {
		this.energy = energy;
	}

	public Color getColor() {
		return color;
	}

	/**
	 * Set by the structure manager when the structure is loaded.
	 */
	public void setColor(Color color) {
		this.color = color;
	}

	public ArrayList<Nucleotide> getNucleotides() {
		return nucleotides;
	}

	/**
	 * One pair per paired nucleotide whose partner lies 3' of it.
	 */
	public ArrayList<BasePair> getBasePairs() {

		ArrayList<BasePair> pairs = new ArrayList<BasePair>();
		for (Nucleotide nuc : nucleotides) {
			if (nuc.hasConnection() && nuc.getIndex() < nuc.getConnection())
				pairs.add(new BasePair(nuc, nucleotides.get(nuc.getConnection() - 1)));
		}
		return pairs;
	}

	public String toString() {
		return id;
	}
}
