package ca.lanvario.iat.research.jviz.structuralelements;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;

/**
 * A helix: a node of the dual graph. Vertices are compared by identity.
 */
public class RnaVertex {

	private RnaSegment segment;

	private ArrayList<RnaEdge> outgoingEdges = new ArrayList<RnaEdge>();

	private ArrayList<RnaEdge> incomingEdges = new ArrayList<RnaEdge>();

	private Color color = Color.BLACK;

	private boolean combined = false;

	/**
	 * "" until a TouchGraph node is made for this vertex.
	 */
	private String id = "";

	private Point centerPoint;

	private int radius;

	public RnaVertex(RnaSegment segment) {

		this.segment = segment;
	}

	public RnaSegment getSegment() {
		return segment;
	}

	public void addOutgoingEdge(RnaEdge edge) {
		outgoingEdges.add(edge);
	}

	public void addIncomingEdge(RnaEdge edge) {
		incomingEdges.add(edge);
	}

	public ArrayList<RnaEdge> getOutgoingEdges() {
		return outgoingEdges;
	}

	public ArrayList<RnaEdge> getIncomingEdges() {
		return incomingEdges;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public boolean isCombined() {
		return combined;
	}

	public void setCombined(boolean combined) {
		this.combined = combined;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * "=" for a helix found in several structures, "*" otherwise.
	 */
	public String getLabel() {
		return combined ? "=" : "*";
	}

	/**
	 * The outgoing edge that leaves from the partner of the nucleotide at which the incoming edge
	 * enters, so that repeated calls walk round a loop. Null when there is none.
	 */
	public RnaEdge getCrossEdge(RnaEdge incoming) {

		int entry = getStartIndex(incoming) + incoming.getSize() + 1;
		BasePair pair = segment.getBasePair(entry);
		if (pair == null)
			return null;
		int partner = pair.get5Index() == entry ? pair.get3Index() : pair.get5Index();
		for (RnaEdge edge : outgoingEdges) {
			if (getStartIndex(edge) == partner)
				return edge;
		}
		return null;
	}

	/**
	 * The index of the paired nucleotide just before the edge; 0 for an empty 5' tail.
	 */
	private static int getStartIndex(RnaEdge edge) {

		Nucleotide first = edge.getSegment().getFirstNuc();
		if (first != null)
			return first.getIndex() - 1;
		if (edge.getFromVertex() == null)
			return 0;
		if (edge.getToVertex() == null)
			return edge.getFromVertex().getSegment().getLastNuc().getIndex();
		return edge.getLastNuc().getIndex();
	}

	/**
	 * The share of base pairs that this helix and the other have in common, from 0 to 1.
	 */
	public double getCorrelation(RnaVertex other) {

		ArrayList<Nucleotide> mine = segment.getForwardNucleotides();
		ArrayList<Nucleotide> theirs = other.getSegment().getForwardNucleotides();
		int common = 0;
		for (Nucleotide nuc : mine) {
			BasePair pair = other.getSegment().getBasePair(nuc.getIndex());
			if (pair != null && pair.get3Index() == nuc.getConnection())
				common++;
		}
		return (double) common / Math.max(mine.size(), theirs.size());
	}

	public Point getCenterPoint() {
		return centerPoint;
	}

	public void setCenterPoint(Point centerPoint) {
		this.centerPoint = centerPoint;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public String toString() {
		return "Vertex: \n" + segment.toString();
	}
}
