/*
 * Holds one pairing of two nucleotides, stored with the lower-indexed one as the 5' end. Type
 * checks compare type strings case-insensitively, and equality compares toString text, that is,
 * both indexes and both types.
 */
package ca.lanvario.iat.research.jviz.structuralelements;

public class BasePair {

	private Nucleotide fivePrimeNuc;
	private Nucleotide threePrimeNuc;

	public BasePair(Nucleotide nuc1, Nucleotide nuc2) {

		// Orders by index so that nucleotides at 10 and 3 give the same pair in either argument
		// order; equal indexes put nuc2 on the 5' side.
		if (nuc1.getIndex() < nuc2.getIndex()) {
			this.fivePrimeNuc = nuc1;
			this.threePrimeNuc = nuc2;
		} else {
			this.fivePrimeNuc = nuc2;
			this.threePrimeNuc = nuc1;
		}

		// Mismatched connections are only reported on standard error, and the pair is still built.
		if (nuc1.getIndex() != nuc2.getConnection()
				|| nuc2.getIndex() != nuc1.getConnection()) {
			System.err
					.println("Building base pair out of two nucleotides that aren't base pairs!");
			System.err.println("nuc1: " + nuc1.getType() + " "
					+ nuc1.getIndex() + "-" + nuc1.getConnection() + " nuc2: "
					+ nuc2.getType() + " " + nuc2.getIndex() + "-"
					+ nuc2.getConnection());
		}
	}

	public boolean isCanonical() {

		// G–C, A–U and G–U in either orientation are canonical; anything else, such as A–A, is
		// not.
		if (isTypeIgnoreOrder("G", "C") || isTypeIgnoreOrder("A", "U")
				|| isTypeIgnoreOrder("G", "U"))
			return true;
		else
			return false;
	}

	public boolean isTypeIgnoreOrder(String type1, String type2) {

		if (isSpecificType(type1, type2) || isSpecificType(type2, type1))
			return true;
		else
			return false;
	}

	/**
	 * Order matters here: type1 must be the 5' type, so ("C", "G") is false for a pair stored as
	 * G-C.
	 */
	public boolean isSpecificType(String type1, String type2) {

		if (fivePrimeNuc.getType().equalsIgnoreCase(type1)
				&& threePrimeNuc.getType().equalsIgnoreCase(type2))
			return true;
		else
			return false;
	}

	public int get5Index() {

		return fivePrimeNuc.getIndex();
	}

	public int get3Index() {

		return threePrimeNuc.getIndex();
	}

	public Nucleotide get5Nuc() {

		return fivePrimeNuc;
	}

	public Nucleotide get3Nuc() {

		return threePrimeNuc;
	}

	public String toString() {
		return "(" + fivePrimeNuc.getIndex() + ") " + fivePrimeNuc.getType()
				+ "-" + threePrimeNuc.getType() + "("
				+ threePrimeNuc.getIndex() + ")";
	}

	public boolean equals(Object o) {

		if (this == o)
			return true;

		if (o == null || getClass() != o.getClass())
			return false;

		BasePair bp = (BasePair) o;

		// The nucleotide objects are not compared, so pairs from different structures are equal
		// when "(3) G-C(10)" texts match.
		return this.toString().equals(bp.toString());
	}
}
