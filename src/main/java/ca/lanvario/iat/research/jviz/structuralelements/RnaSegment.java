package ca.lanvario.iat.research.jviz.structuralelements;

import java.util.ArrayList;

/**
 * An ordered run of nucleotides: the unpaired run of an edge, or both strands of a helix.
 */
public class RnaSegment {

	private ArrayList<Nucleotide> nucleotides = new ArrayList<Nucleotide>();

	public void addNucleotide(Nucleotide nucleotide) {

		nucleotides.add(nucleotide);
	}

	public int getSize() {

		return nucleotides.size();
	}

	/**
	 * The nucleotide with the lowest index, null when empty.
	 */
	public Nucleotide getFirstNuc() {

		Nucleotide first = null;
		for (Nucleotide nuc : nucleotides) {
			if (first == null || nuc.getIndex() < first.getIndex())
				first = nuc;
		}
		return first;
	}

	/**
	 * The nucleotide with the highest index, null when empty.
	 */
	public Nucleotide getLastNuc() {

		Nucleotide last = null;
		for (Nucleotide nuc : nucleotides) {
			if (last == null || nuc.getIndex() > last.getIndex())
				last = nuc;
		}
		return last;
	}

	/**
	 * The outermost pair of a helix: the one holding its lowest index.
	 */
	public BasePair getFirstPair() {

		return getBasePair(getFirstNuc().getIndex());
	}

	/**
	 * The innermost pair of a helix: the one whose 5' index is the highest of the 5' strand.
	 */
	public BasePair getLastPair() {

		ArrayList<Nucleotide> forward = getForwardNucleotides();
		return getBasePair(forward.get(forward.size() - 1).getIndex());
	}

	/**
	 * The pair of this segment holding the given index, null when there is none.
	 */
	public BasePair getBasePair(int index) {

		Nucleotide nuc = getNucleotide(index);
		if (nuc == null || !nuc.hasConnection())
			return null;
		Nucleotide partner = getNucleotide(nuc.getConnection());
		if (partner == null)
			return null;
		return new BasePair(nuc, partner);
	}

	private Nucleotide getNucleotide(int index) {

		for (Nucleotide nuc : nucleotides) {
			if (nuc.getIndex() == index)
				return nuc;
		}
		return null;
	}

	public boolean containsNucIndex(int index) {

		return getNucleotide(index) != null;
	}

	/**
	 * The 5'-strand nucleotides, those paired with a higher index, in order.
	 */
	public ArrayList<Nucleotide> getForwardNucleotides() {

		ArrayList<Nucleotide> forward = new ArrayList<Nucleotide>();
		for (Nucleotide nuc : nucleotides) {
			if (nuc.getIndex() < nuc.getConnection())
				forward.add(nuc);
		}
		return forward;
	}

	/**
	 * Segments are equal when they hold the same indices in the same order.
	 */
	public boolean equals(Object o) {

		if (!(o instanceof RnaSegment))
			return false;
		RnaSegment other = (RnaSegment) o;
		if (other.getSize() != getSize())
			return false;
		for (int i = 0; i < nucleotides.size(); i++) {
			if (nucleotides.get(i).getIndex() != other.nucleotides.get(i).getIndex())
				return false;
		}
		return true;
	}

	public int hashCode() {

		return nucleotides.size();
	}

	public String toString() {

		String output = "";
		for (Nucleotide nuc : nucleotides) {
			output += nuc.getIndex() + nuc.getType() + " ";
		}
		return output + "\n";
	}
}
