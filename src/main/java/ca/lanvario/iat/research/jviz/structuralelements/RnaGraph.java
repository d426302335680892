package ca.lanvario.iat.research.jviz.structuralelements;

import ca.lanvario.iat.research.jviz.modes.dualgraph.DgElement;

import java.awt.Color;
import java.util.ArrayList;

/**
 * The dual graph of one structure. A helix is a maximal run of stacked pairs (i,j),(i+1,j-1),...
 * and is a vertex. Each run of unpaired nucleotides between two paired ones that are not stacked
 * neighbours, empty runs included, is an edge from the helix before it to the helix after it; the
 * 5' tail is the starting edge, from null, and the 3' tail an edge to null.
 */
public class RnaGraph {

	private String id;

	private RnaEdge startingEdge;

	private ArrayList<RnaVertex> vertices = new ArrayList<RnaVertex>();

	private ArrayList<RnaVertex> startingVertices = new ArrayList<RnaVertex>();

	private ArrayList<DgElement> drawingElements = new ArrayList<DgElement>();

	private int xOffset = 0;

	private int yOffset = 0;

	public RnaGraph(RnaStructure structure) {

		id = structure.getId();
		ArrayList<Nucleotide> nucs = structure.getNucleotides();
		RnaVertex[] helixOf = new RnaVertex[nucs.size() + 1];

		// Helices: extend each unassigned pair inwards while the next pair is stacked on it.
		for (Nucleotide nuc : nucs) {
			int i = nuc.getIndex();
			if (nuc.getConnection() > i && helixOf[i] == null) {
				RnaSegment helix = new RnaSegment();
				RnaVertex vertex = new RnaVertex(helix);
				vertex.setColor(structure.getColor());
				vertices.add(vertex);
				int k = 0;
				while (i + k < nucs.size() && stacked(nucs, i + k, nuc.getConnection() - k))
					k++;
				for (int s = 0; s <= k; s++) {
					helix.addNucleotide(nucs.get(i + s - 1));
					helixOf[i + s] = vertex;
				}
				for (int s = k; s >= 0; s--) {
					helix.addNucleotide(nucs.get(nuc.getConnection() - s - 1));
					helixOf[nuc.getConnection() - s] = vertex;
				}
			}
		}

		// Edges: walk 5' to 3', closing the open edge at each paired nucleotide that does not
		// continue the strand of the helix before it.
		startingEdge = new RnaEdge();
		RnaEdge open = startingEdge;
		Nucleotide previous = null;
		for (Nucleotide nuc : nucs) {
			if (!nuc.hasConnection()) {
				open.addNucleotide(nuc);
				continue;
			}
			RnaVertex vertex = helixOf[nuc.getIndex()];
			if (previous != null && open.getSize() == 0 && helixOf[previous.getIndex()] == vertex
					&& previous.getIndex() + 1 == nuc.getIndex()
					&& previous.getConnection() - 1 == nuc.getConnection()) {
				previous = nuc;
				continue;
			}
			open.setToVertex(vertex);
			vertex.addIncomingEdge(open);
			open = new RnaEdge();
			open.setFromVertex(vertex);
			vertex.addOutgoingEdge(open);
			previous = nuc;
		}
	}

	/**
	 * The graph of several graphs: a helix found in more than one of them is kept once, marked
	 * combined, and takes over the edges of its copies. Each graph's starting vertex is kept.
	 */
	public RnaGraph(ArrayList<RnaGraph> graphs) {

		id = "combined";
		for (RnaGraph graph : graphs) {
			for (RnaVertex vertex : graph.getVertices()) {
				RnaVertex kept = null;
				for (RnaVertex candidate : vertices) {
					if (candidate.getSegment().equals(vertex.getSegment()))
						kept = candidate;
				}
				if (kept == null) {
					vertices.add(vertex);
					continue;
				}
				kept.setCombined(true);
				kept.setColor(Color.LIGHT_GRAY);
				for (RnaEdge edge : vertex.getOutgoingEdges()) {
					edge.setFromVertex(kept);
					kept.addOutgoingEdge(edge);
				}
				for (RnaEdge edge : vertex.getIncomingEdges()) {
					edge.setToVertex(kept);
					kept.addIncomingEdge(edge);
				}
			}
			if (graph.getStartingVertex() != null)
				startingVertices.add(graph.getStartingVertex());
		}
	}

	/**
	 * True when (i,j) is a pair and (i+1,j-1) is a pair stacked inside it.
	 */
	private static boolean stacked(ArrayList<Nucleotide> nucs, int i, int j) {

		return i + 1 < j - 1 && nucs.get(i - 1).getConnection() == j
				&& nucs.get(i).getConnection() == j - 1;
	}

	public String getId() {
		return id;
	}

	public RnaEdge getStartingEdge() {
		return startingEdge;
	}

	/**
	 * The helix of the first paired nucleotide; null when nothing is paired.
	 */
	public RnaVertex getStartingVertex() {
		return startingEdge.getToVertex();
	}

	/**
	 * One starting vertex per structure, in a graph of several.
	 */
	public ArrayList<RnaVertex> getStartingVertices() {
		return startingVertices;
	}

	public ArrayList<RnaVertex> getVertices() {
		return vertices;
	}

	public int getXOffset() {
		return xOffset;
	}

	public void setXOffset(int offset) {
		xOffset = offset;
	}

	public int getYOffset() {
		return yOffset;
	}

	public void setYOffset(int offset) {
		yOffset = offset;
	}

	public void addDgElements(ArrayList<DgElement> elements) {
		drawingElements.addAll(elements);
	}

	public ArrayList<DgElement> getDrawingElements() {
		return drawingElements;
	}

	public boolean hasUnknownElement() {

		for (DgElement element : drawingElements) {
			if (element.getElementType() == DgElement.UNKNOWN)
				return true;
		}
		return false;
	}

	/**
	 * True when a drawn element holds the point; elements not drawn yet hold nothing.
	 */
	public boolean containsDrawPoint(int x, int y) {

		for (DgElement element : drawingElements) {
			if (element.getCenterPoint() != null && element.containsDrawPoint(x, y))
				return true;
		}
		return false;
	}
}
