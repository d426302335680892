/*
 * Represents one nucleotide by its position, type and partner position, plus drawing data: depth
 * and bond colour. A connection of -1 means unpaired, and getBondKey and isNextTo work only from
 * the two positions.
 */
package ca.lanvario.iat.research.jviz.structuralelements;

import java.awt.Color;

/**
 * One nucleotide in an RNA structure: its type, its index and the index
 * of the nucleotide it is paired with
 * 
 */
public class Nucleotide {

	private String type;

	private int index;

	private int connection;

	private int depth = 0;

	private Color bondColor = Color.BLUE;

	public Nucleotide(int index, String type, int connection) {

		this.type = type;
		this.index = index;
		this.connection = connection;
	}

	public Nucleotide(int index, String type, int connection, int depth,
			Color bondColor) {

		this.type = type;
		this.index = index;
		this.connection = connection;
		this.depth = depth;
		// Rebuilt through the single-int Color constructor, which gives an opaque colour object
		// not shared with the caller; the three-argument constructor keeps the BLUE default
		// instead.
		this.bondColor = new Color(bondColor.getRGB());
	}

	public Nucleotide(Nucleotide oldNuc) {

		// Copies through the five-argument constructor, so the copy gets a fresh bond colour
		// object.
		this(oldNuc.getIndex(), oldNuc.getType(), oldNuc.getConnection(),
				oldNuc.getDepth(), oldNuc.getBondColor());
	}
        
	public String getType() {
		return type;
	}

	public int getIndex() {
		return index;
	}

	public int getConnection() {

		return connection;
	}

	public boolean hasConnection() {

		if (connection != -1)
			return true;
		else
			return false;
	}

	public int getDepth() {

		return depth;
	}

	public void setDepth(int newDepth) {

		depth = newDepth;
	}

	public String toString() {

		return "Nuc: " + type + " | " + index + " | " + connection + " | "
				+ depth;
	}

	public Color getBondColor() {

		return bondColor;
	}

	public void setBondColor(Color newColor) {

		bondColor = newColor;
	}

	/**
	 * Index, then partner: 5 paired with 20 gives "5-20", and an unpaired nucleotide at 7 gives
	 * "7--1".
	 */
	public String getBondKey() {

		return index + "-" + connection;
	}

	/**
	 * Overloads rather than overrides Object.equals, so it is chosen only when the argument's
	 * static type is Nucleotide; depth and bond colour are ignored.
	 */
	public boolean equals(Nucleotide comparisonNuc) {

		if (index == comparisonNuc.getIndex()
				&& connection == comparisonNuc.getConnection()
				&& type.equals(comparisonNuc.getType()))

			return true;

		else
			return false;

	}

	public boolean isNextTo(Nucleotide otherNuc) {

		int otherIndex = otherNuc.getIndex();
		int otherConn = otherNuc.getConnection();

		// True when either position of this nucleotide is one away from either position of the
		// other, so index 5 paired with 20 is next to index 21. The -1 of an unpaired nucleotide
		// takes part too, so it counts as next to index 0 or -2.
		if (index + 1 == otherIndex || index - 1 == otherIndex)
			return true;
		else if (index + 1 == otherConn || index - 1 == otherConn)
			return true;
		else if (connection + 1 == otherIndex
				|| connection - 1 == otherIndex)
			return true;
		else if (connection + 1 == otherConn
				|| connection - 1 == otherConn)
			return true;
		else
			return false;
	}
}
