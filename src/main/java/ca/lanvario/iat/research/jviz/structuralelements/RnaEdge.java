/*
 * Models an edge between two RnaVertex objects and keeps its own nucleotides in an RnaSegment. The
 * edge finds its end nucleotide and its bordering base pairs through the vertices' segments.
 * fromVertex and toVertex must therefore be set before getLastNuc, getFromBasePair, getToBasePair
 * or getColor is called. clone goes through the copy constructor, which rebuilds the vertices
 * rather than sharing them.
 */
package ca.lanvario.iat.research.jviz.structuralelements;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

public class RnaEdge implements Cloneable {

	private RnaSegment segment = new RnaSegment();

	private Nucleotide phantomNuc;

	private int name;

	private String type;

	private int typenum;

	private RnaVertex fromVertex;

	private RnaVertex toVertex;

	public RnaEdge() {
	}

	/**
	 * Builds fresh vertices from the source's vertex segments and links them to this edge, but the
	 * new edge starts with an empty segment and no name, type or phantom nucleotide.
	 */
	public RnaEdge(RnaEdge edge) {

		fromVertex = new RnaVertex(edge.getFromVertex().getSegment());
		fromVertex.addOutgoingEdge(this);

		toVertex = new RnaVertex(edge.getToVertex().getSegment());
		toVertex.addIncomingEdge(this);
	}

	public void setFromVertex(RnaVertex v) {

		fromVertex = v;
	}

	public void setToVertex(RnaVertex v) {

		toVertex = v;
	}

	public RnaVertex getFromVertex() {

		return fromVertex;
	}

	public RnaVertex getToVertex() {

		return toVertex;
	}

	public RnaSegment getSegment() {

		return segment;
	}

	public String getName() {

		return Integer.toString(name);
	}

	public int getSize() {

		return segment.getSize();
	}

	public String getType() {

		return type + " " + typenum;
	}

	public void setTypeNum(int typenum) {

		this.typenum = typenum;
	}

	public void addNucleotide(Nucleotide nucleotide) {

		segment.addNucleotide(nucleotide);
	}

	public Nucleotide getLastNuc() {

		Nucleotide maxNuc = segment.getLastNuc();

		// When the segment yields no last nucleotide, the end is found from the first and last
		// base pairs of both vertex segments.
		if (maxNuc == null) {

			ArrayList<Nucleotide> fromCorners = new ArrayList<Nucleotide>();
			ArrayList<Nucleotide> toCorners = new ArrayList<Nucleotide>();

			// Build a collection of the corners of the bordering regions
			fromCorners.add(fromVertex.getSegment().getFirstPair().get3Nuc());
			fromCorners.add(fromVertex.getSegment().getFirstPair().get5Nuc());

			fromCorners.add(fromVertex.getSegment().getLastPair().get3Nuc());
			fromCorners.add(fromVertex.getSegment().getLastPair().get5Nuc());

			toCorners.add(toVertex.getSegment().getFirstPair().get3Nuc());
			toCorners.add(toVertex.getSegment().getFirstPair().get5Nuc());

			toCorners.add(toVertex.getSegment().getLastPair().get3Nuc());
			toCorners.add(toVertex.getSegment().getLastPair().get5Nuc());

			// Go through all candidate starts for the edge
			for (Iterator<Nucleotide> fromIterator = fromCorners.iterator(); fromIterator
					.hasNext();) {

				Nucleotide fromNuc = fromIterator.next();

				// Go through the to corners until one directly follows the from corner
				for (Iterator<Nucleotide> toIterator = toCorners.iterator(); toIterator
						.hasNext();) {

					Nucleotide toNuc = toIterator.next();

					if (toNuc.getIndex() - fromNuc.getIndex() == 1)

						return fromNuc;
				}
			}

			// No adjacent corners were found, so this returns null.
			return maxNuc;
		}

		return maxNuc;
	}

	public RnaEdge clone() {

		return new RnaEdge(this);
	}

	public Color getColor() {

		// Matching vertex colours win. Otherwise the first non-combined vertex gives the colour,
		// the to vertex checked before the from vertex, and two combined vertices of different
		// colours give null.
		if (toVertex.getColor().equals(fromVertex.getColor()))

			return toVertex.getColor();

		else if (!toVertex.isCombined()) {

			return toVertex.getColor();

		} else if (!fromVertex.isCombined()) {

			return fromVertex.getColor();

		} else {

			System.err
					.println("No Color found.. that shouldn't happen.  DIE DIE DIE");

			return null;
		}
	}

	public String toString() {

		String output = "Edge: \n";

		output += segment.toString();

		return output;
	}

	public boolean containsIndex(int index) {

		return segment.containsNucIndex(index);
	}

	public Nucleotide getPhantomNuc() {

		return phantomNuc;
	}

	public void setPhantomNuc(Nucleotide phantomNuc) {

		this.phantomNuc = phantomNuc;
	}

	public BasePair getFromBasePair() {

		Nucleotide minNuc = segment.getFirstNuc();

		// Looks up the pair just before the first nucleotide, so an edge of 15 to 18 uses 14; an
		// edge without nucleotides uses the from corner found by getLastNuc.
		if (minNuc != null)
			return fromVertex.getSegment().getBasePair(minNuc.getIndex() - 1);
		else
			return fromVertex.getSegment().getBasePair(
					getLastNuc().getIndex());
	}

	public BasePair getToBasePair() {

		// Uses the pair just after the last nucleotide, so 19 for an edge ending at 18; this needs
		// getLastNuc to be non-null.
		return toVertex.getSegment()
				.getBasePair(getLastNuc().getIndex() + 1);
	}

	/**
	 * Takes RnaEdge rather than Object, so collections that call Object.equals never reach it. It
	 * prints a trace to standard output and stops at the first differing segment, from vertex or
	 * to vertex.
	 */
	public boolean equals(RnaEdge comparisonEdge) {

		System.out
				.println("Testing Equality of: " + this + " to: "
						+ comparisonEdge);

		if (!segment.equals(comparisonEdge.getSegment())) {

			System.out.println("No good - different Segments");
			return false;
		}

		if (!fromVertex.equals(comparisonEdge.getFromVertex())) {

			System.out.println("No Good- fromVertex different");
			return false;
		}

		if (!toVertex.equals(comparisonEdge.getToVertex())) {

			System.out.println("No Good - toVertex different");
			return false;
		}

		System.out.println("They're the same");

		return true;
	}

}
