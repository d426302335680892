/*
 * Shows RNA dual graphs as a TouchGraph force-directed layout in the left half of a split pane,
 * with a CsCanvas structure view on the right. createDualGraph applies class-wide Node styling and
 * empties the GLPanel. Then, for each RnaGraph in the inherited graphs collection, it walks
 * depth-first from the target vertex of that graph's starting edge. makeNode stores each new
 * Node's ID on its RnaVertex, which marks the vertex visited and lets makeEdge find the endpoint
 * Nodes in tgNodes, so a vertex's Node must exist before any edge touching it is built. rebuild
 * forwards a structure event to the structure view and redraws.
 */
package ca.lanvario.iat.research.jviz.modes.dualgraph;

import ca.lanvario.iat.research.jviz.modes.CsCanvas;
import ca.lanvario.iat.research.jviz.modes.jVizCanvas;
import ca.lanvario.iat.research.jviz.structuralelements.RnaEdge;
import ca.lanvario.iat.research.jviz.structuralelements.RnaGraph;
import ca.lanvario.iat.research.jviz.structuralelements.RnaVertex;
import ca.lanvario.iat.research.jviz.structuralelements.StructureEvent;

import com.touchgraph.graphlayout.Edge;
import com.touchgraph.graphlayout.GLPanel;
import com.touchgraph.graphlayout.Node;
import com.touchgraph.graphlayout.TGException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JSplitPane;

public class DgCanvasOrig extends jVizCanvas implements MouseWheelListener,
        KeyListener {

    // TouchGraph settings
    // Color Defaults
    private Color backDefaultColor = new Color(255, 255, 255);

    /**
     * Together with backDefaultColor above, these colours, nodeType and textFont are read only by
     * setNodeProperties, which passes them to TouchGraph's static Node setters.
     */
    private Color backFixedColor = new Color(0, 255, 0);

    private Color backHilightColor = new Color(0, 255, 0);

    private Color backSelectColor = new Color(200, 200, 255);

    private Color borderDragColor = new Color(255, 0, 0);

    private Color borderInactiveColor = new Color(0, 0, 0, 0);

    private Color borderMouseOverColor = new Color(200, 200, 200);

    private Color textColor = new Color(0, 0, 0);

    private int nodeType = 2;

    // Font Defaults
    private Font textFont = new Font("Arial", Font.BOLD, 11);

    // Panels
    GLPanel dualGraph;

    CsCanvas structurePanel;

    // Master arrays
    ArrayList<Node> tgNodes;

    /**
     * tgNodes holds the Nodes of the graph being walked so getNode can map a vertex ID back to its
     * Node; tgEdges receives every Edge that makeEdge creates.
     */
    Vector<Edge> tgEdges;

    /**
     * The panels and lists are created before init because init builds the split pane from both
     * panels and draws at once through createDualGraph, which uses dualGraph and tgNodes.
     */
    public DgCanvasOrig() {
        dualGraph = new GLPanel();
        structurePanel = new CsCanvas();
        tgNodes = new ArrayList<Node>();
        tgEdges = new Vector<Edge>();
        init();
        addListeners();
    }

    private void init() {
        setLayout(new BorderLayout());
        createDualGraph();

        JSplitPane mainPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                dualGraph, structurePanel);
        // the two panels share the width evenly
        dualGraph.setPreferredSize(structurePanel.getPreferredSize());
        mainPane.setResizeWeight(0.5);
        add(mainPane, BorderLayout.CENTER);
    }

    private void createDualGraph() {
        setNodeProperties();
        // Clearing first keeps nodes and edges from a previous call out of the redraw, since the
        // loop below only adds.
        dualGraph.getTGPanel().clearAll();
        dualGraph.getTGPanel().clearSelect();
        RnaGraph graph;

        // for each graph found in the RNA
        System.out.println("Drawing " + graphs.size() + " graphs");
        Iterator<RnaGraph> iter = graphs.iterator();
        while (iter.hasNext()) {
            // A fresh list per graph means getNode only finds Nodes created while walking this
            // graph.
            tgNodes = new ArrayList<Node>();
            graph = iter.next();

            // begin drawing at the starting edge
            RnaEdge startingEdge = graph.getStartingEdge();
            // The starting edge itself gets no Edge. Only edges reached from its target vertex are
            // drawn.
            // a structure with no base pairs has no starting vertex
            if (startingEdge.getToVertex() != null) {
                // The target vertex is the root of the walk; makeNode reaches the rest of the
                // graph through outgoing edges.
                makeNode(startingEdge.getToVertex());
            }
        }
    }

    private void makeNode(RnaVertex vertex) {
        // a vertex that already has an ID has been visited
        if (!vertex.getId().equals("")) {
            return;
        }

        // create node and add to system
        Node newNode = new Node();
        // The TouchGraph ID is copied onto the vertex before recursing, so a cycle that leads back
        // here hits the early return above instead of recursing forever.
        vertex.setId(newNode.getID());
        newNode.setLabel(vertex.getLabel());
        newNode.setBackColor(vertex.getColor());

        // keep the node so that edges can find it by ID later
        tgNodes.add(newNode);
        // A failed addNode is only logged: the Node stays in tgNodes and the walk continues, so
        // its edges are still attempted.
        try {
            dualGraph.addNode(newNode);
        } catch (TGException tge) {
            System.out.println("Problems creating dualGraph nodes: "
                    + tge.getMessage());
        }

        // recurse through the adjacentNodes
        for (RnaEdge rnaEdge : vertex.getOutgoingEdges()) {
            RnaVertex nextVertex = rnaEdge.getToVertex();
            if (nextVertex != null) {
                makeNode(nextVertex);
                // makeEdge runs after the recursive call, so the target vertex already carries an
                // ID when getNode looks it up, and the source vertex got its ID at the top of this
                // call. Edges with a null target are skipped.
                makeEdge(rnaEdge);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void makeEdge(RnaEdge rnaEdge) {
        // Get the 2 nodes and connect
        Node fromNode = getNode(rnaEdge.getFromVertex());
        Node toNode = getNode(rnaEdge.getToVertex());

        Edge newEdge = new Edge(fromNode, toNode);
        newEdge.setColor(rnaEdge.getColor());

        tgEdges.add(newEdge);
        dualGraph.addEdge(newEdge);
    }

    /**
     * Maps a vertex to its Node by comparing the vertex's stored ID against each entry of tgNodes
     * in turn, so each lookup takes time linear in the number of Nodes; a vertex holding the ID of
     * the third Node added is found on the third comparison.
     */
    @SuppressWarnings("unchecked")
    private Node getNode(RnaVertex vertex) {
        Node curNode;

        // if the vector id is "", it is a terminator and can be ignored
        if (vertex.getId().equals("")) {
            return null;
        }

        // else look through temp array for this vector
        Iterator<Node> iterator = tgNodes.iterator();
        while (iterator.hasNext()) {
            curNode = iterator.next();
            if (curNode.getID().equals(vertex.getId())) {
                return curNode;
            }
        }

        System.err.println("Orphaned Node"); // if we're here it is a bug
        return null;
    }

    /**
     * These setters are static, so the styling is set on the Node class as a whole rather than on
     * this panel's nodes alone, and it is reapplied on every redraw.
     */
    private void setNodeProperties() {
        Node.setNodeBackDefaultColor(backDefaultColor);
        Node.setNodeBackFixedColor(backFixedColor);
        Node.setNodeBackHilightColor(backHilightColor);
        Node.setNodeBackSelectColor(backSelectColor);
        Node.setNodeBorderDragColor(borderDragColor);
        Node.setNodeBorderInactiveColor(borderInactiveColor);
        Node.setNodeBorderMouseOverColor(borderMouseOverColor);
        Node.setNodeTextColor(textColor);
        Node.setNodeType(nodeType);
        Node.setNodeTextFont(textFont);
    }

    private void addListeners() {
        addMouseWheelListener(this);
        addKeyListener(this);
    }

    @Override
    public void paintExternal(Graphics2D g) {
    }

    @Override
    public int getImageWidth() {
        return 0;
    }

    @Override
    public int getImageHeight() {
        return 0;
    }

    public String writeString() {
        return "Sorry, there is currently no support for Dual Graph text output";
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    @Override
    public String getDefaultFileRoot() {
        return "dual_graph";
    }

    public boolean isInteractive() {
        return false;
    }

    /**
     * Passes the flag on to the structure view and starts or halts TouchGraph's layout motion, so
     * the dual graph only animates while this canvas is active.
     */
    public void setActive(boolean active) {
        structurePanel.setActive(active);
        if (active) {
            dualGraph.getTGPanel().startMotion();
        } else {
            dualGraph.getTGPanel().haltMotion();
        }
    }

    /**
     * The structure view is updated from the event before the dual graph is redrawn from the
     * inherited graphs collection.
     */
    @Override
    protected void rebuild(StructureEvent se) {
        structurePanel.structureChanged(se);
        createDualGraph();
    }

    @Override
    public ArrayList<Integer> getFileSupport() {
        return null;
    }

}
