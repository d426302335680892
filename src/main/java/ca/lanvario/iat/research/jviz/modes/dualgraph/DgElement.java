/*
 * Groups the vertices and edges of one dual-graph shape, classifies the shape by their counts and
 * draws it. An element starts from a single edge and grows through the add methods; shouldContain
 * decides whether an edge belongs by following cross edges through followInnerEdge. getElementType
 * picks the shape, and both toString and paint switch on it. paint draws in the Graphics2D's own
 * coordinates with the shape hanging below the origin. It then records the device-space centre and
 * radius that containsDrawPoint tests, so hit-testing needs a prior paint or setCenterPoint.
 */
package ca.lanvario.iat.research.jviz.modes.dualgraph;

import ca.lanvario.iat.research.jviz.structuralelements.BasePair;
import ca.lanvario.iat.research.jviz.structuralelements.RnaEdge;
import ca.lanvario.iat.research.jviz.structuralelements.RnaVertex;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;

public class DgElement {

    private ArrayList<RnaVertex> vertices;

    private ArrayList<RnaEdge> edges;

    private Point centerPoint;

    private int radius;

    /**
     * Shape codes returned by getElementType; UNKNOWN covers every count combination the other
     * four do not.
     */
    public static final int LINE = 1;

    public static final int SELF_LOOP = 2;

    public static final int MULTI_LOOP = 3;

    public static final int HKNOT = 4;

    public static final int UNKNOWN = 5;

    /**
     * A self-loop edge, whose endpoints are the same vertex, contributes one vertex, so the new
     * element classifies as SELF_LOOP; any other edge gives two vertices and a LINE.
     */
    public DgElement(RnaEdge edge) {
        vertices = new ArrayList<RnaVertex>();
        edges = new ArrayList<RnaEdge>();

        vertices.add(edge.getFromVertex());
        if (edge.getFromVertex() != edge.getToVertex()) {
            vertices.add(edge.getToVertex());
        }
        edges.add(edge);
    }

    public boolean contains(RnaVertex testVertex) {
        return vertices.contains(testVertex);
    }

    /**
     * Appends without a duplicate check, and only while fewer than four vertices are held; a fifth
     * is logged and dropped.
     */
    public void add(RnaVertex vertex) {
        if (vertices.size() < 4) {
            vertices.add(vertex);
        } else {
            System.err
                    .println("DgCircle.java: Circle should not have more than 4 vertices!");
        }
    }

    /**
     * Duplicate edges are logged and ignored. Only the target vertex is added, which fits
     * shouldContain accepting only edges whose source vertex is already present.
     */
    public void add(RnaEdge edge) {
        if (!edges.contains(edge)) {
            edges.add(edge);
            if (!vertices.contains(edge.getToVertex())) {
                vertices.add(edge.getToVertex());
            }
        } else {
            System.err
                    .println("DgCircle.java: Adding an edge that already exists");
        }
    }

    /**
     * An edge belongs only if its source vertex is in this element and following cross edges from
     * it reaches an edge already held, with the edge's source base pair as the side where the walk
     * stops.
     */
    public boolean shouldContain(RnaEdge edge) {
        if (this.contains(edge.getFromVertex())) {
            BasePair sourceBp = edge.getFromBasePair();
            return this.followInnerEdge(edge, sourceBp);
        } else {
            return false;
        }

    }

    /**
     * Returns true on reaching a held edge; otherwise it steps to the cross edge that getCrossEdge
     * gives at the target vertex, while the target base pair differs from targetBp. A null edge, a
     * null base pair, a missing target vertex or a return to targetBp ends the walk with false.
     */
    private boolean followInnerEdge(RnaEdge incomingEdge, BasePair targetBp) {
        if (incomingEdge == null) {
            return false;
        }
        if (targetBp == null) {
            return false;
        }
        if (edges.contains(incomingEdge)) {
            return true;
        } else {
            // We must check if we are at the opposite side. If we started low
            // then we should stop following edges
            if (incomingEdge.getToVertex() != null
                    && !targetBp.equals(incomingEdge.getToBasePair())) {
                return followInnerEdge(
                        incomingEdge.getToVertex().getCrossEdge(incomingEdge),
                        targetBp);
            }
            return false;
        }
    }

    public ArrayList<RnaVertex> getVertices() {
        return vertices;
    }

    public ArrayList<RnaEdge> getEdges() {
        return edges;
    }

    public String toString() {
        String output = "";
        // An UNKNOWN element falls to the default branch, logs an error and keeps an empty header.
        switch (this.getElementType()) {
        case LINE:
            output = "Line:";
            break;
        case SELF_LOOP:
            output = "Self Loop:";
            break;
        case MULTI_LOOP:
            output = "MultiCircle" + vertices.size();
            break;
        case HKNOT:
            output = "IncompleteElement or Psuedoknot";
            break;
        default:
            System.err
                    .println("This is way off base: DgElement.java - email maintainer@jviz.example");
        }

        output += '\n';

        for (RnaVertex vertex : vertices) {
            output += vertex.toString();
        }
        for (RnaEdge edge : edges) {
            output += edge.toString();
        }

        return output;
    }

    public Point getCenterPoint() {
        return centerPoint;
    }

    public void setCenterPoint(Point drawPoint) {
        this.centerPoint = drawPoint;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * The point must lie strictly inside the recorded circle: with centre (100, 50) and radius 10,
     * (105, 50) is 5 away and matches, while (110, 50) is exactly 10 away and does not.
     */
    public boolean containsDrawPoint(int x, int y) {
        if (Math.abs(centerPoint.distance(x, y)) < radius) {
            return true;
        } else {
            return false;
        }
    }

    public void paint(Graphics2D g, int radius, int lineThickness) {
        this.paint(g, radius, lineThickness, null);
    }

    public void paint(Graphics2D g, int radius, int lineThickness,
            HashMap<RnaVertex, Double> angles) {
        // Shapes are drawn from the origin downward, so where they land depends on g's current
        // transform: a line runs from (0, 0) to (0, 2r), and circles have a bounding box of x from
        // -r to r and y from 0 to 2r, centred at (0, r).
        g.setStroke(new BasicStroke(lineThickness));

        switch (this.getElementType()) {
        case LINE:
            g.drawLine(0, 0, 0, radius * 2);
            break;
        case SELF_LOOP:
            g.drawOval(-radius, 0, radius * 2, radius * 2); // Draw a little
                                                            // circle if dude is
                                                            // a self loop
            break;
        case MULTI_LOOP:
            g.drawOval(-radius, 0, radius * 2, radius * 2); // Draw an oval
                                                            // here.
            break;
        case HKNOT:
            g.drawOval(-radius, 0, radius * 2, radius * 2);
            ArrayList<RnaEdge> edgesToDraw = new ArrayList<RnaEdge>();
            // Loop through all of the edges
            ArrayList<RnaEdge> checkedEdges = new ArrayList<RnaEdge>();
            // Looks for pairs of distinct edges with the same source and target vertices. Both
            // members of a pair are marked checked so the pair is counted once, and only the first
            // is recorded; with A to B twice and B to A once, one pair is found.
            for (RnaEdge edge : this.edges) {
                for (RnaEdge comparisonEdge : this.edges) {
                    if (edge != comparisonEdge && !checkedEdges.contains(edge)
                            && !checkedEdges.contains(comparisonEdge)) {
                        // Find 2 adjacent self loops
                        if (edge.getToVertex() == comparisonEdge.getToVertex()
                                && edge.getFromVertex() == comparisonEdge
                                        .getFromVertex()) {
                            edgesToDraw.add(edge);
                            checkedEdges.add(edge);
                            checkedEdges.add(comparisonEdge);

                        }
                    }
                }
            }

            // The line through the circle is drawn only for at most two vertices and exactly one
            // parallel pair.
            if (vertices.size() <= 2 && edgesToDraw.size() == 1) {
                g.drawLine(0, 0, 0, radius * 2);
            }
            break;
        default:
            System.err
                    .println("Unknown Element Type in DgElement.java.  Please email this structure and error message to maintainer@jviz.example");
            System.err.println("Vertices: " + vertices.size() + " Edges: "
                    + edges.size());
        }

        // The stored point is the device position of the drawn shape's centre, which lies one
        // radius below the origin in g's own space. containsDrawPoint tests against it.
        Point2D center = g.getTransform().transform(new Point(0, radius), null);
        int drawX = (int) Math.round(center.getX());
        int drawY = (int) Math.round(center.getY());
        this.setCenterPoint(new Point(drawX, drawY));
        this.setRadius(radius);
    }

    /**
     * Checks run in order, so counts that fit two rules take the first: 2 edges and 2 vertices is
     * MULTI_LOOP, never HKNOT; 1 edge and 1 vertex is SELF_LOOP; 3 edges and 2 vertices is HKNOT;
     * 2 edges and 3 vertices is UNKNOWN.
     */
    public int getElementType() {
        if (edges.size() == 1 && vertices.size() == 2) {
            return LINE;
        } else if (edges.size() == 1 && vertices.size() == 1) {
            return SELF_LOOP;
        } else if (edges.size() == vertices.size()) {
            return MULTI_LOOP;
        } else if (edges.size() == 3 && vertices.size() == 2) {
            return HKNOT;
        } else {
            return UNKNOWN;
        }
    }
}
