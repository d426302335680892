/*
 * Draws one combined RnaGraph, which rebuild builds from all inherited graphs, as a TouchGraph
 * layout beside a CsCanvas structure view, and links selection between the two. createDualGraph
 * styles and clears the GLPanel, then walks depth-first from every starting vertex of
 * combinedGraph. makeNode copies each new Node's ID onto its RnaVertex, which marks it visited and
 * lets makeEdge find the endpoint Nodes in tgNodes. This object listens for selections on both
 * GLPanels: nodeSelected maps a dual-graph node to the structure nodes of its segment's
 * nucleotides, and a structure node to the dual-graph vertices whose segments contain it. rebuild
 * sets combinedGraph before createDualGraph reads it.
 */
package ca.lanvario.iat.research.jviz.modes.dualgraph;

import ca.lanvario.iat.research.jviz.modes.CsCanvas;
import ca.lanvario.iat.research.jviz.modes.jVizCanvas;
import ca.lanvario.iat.research.jviz.structuralelements.Nucleotide;
import ca.lanvario.iat.research.jviz.structuralelements.RnaEdge;
import ca.lanvario.iat.research.jviz.structuralelements.RnaGraph;
import ca.lanvario.iat.research.jviz.structuralelements.RnaVertex;
import ca.lanvario.iat.research.jviz.structuralelements.StructureEvent;

import com.touchgraph.graphlayout.Edge;
import com.touchgraph.graphlayout.GLPanel;
import com.touchgraph.graphlayout.Node;
import com.touchgraph.graphlayout.TGException;
import com.touchgraph.graphlayout.TGSelectListener;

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

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * DgCanvas is the connection between the jViz program and the TGPanel class.
 * DgCanvas should only know about the jViz side of things and can therefore
 * share corresponding member functions with other jViz Canvases.
 * 
 */
public class DgCanvasSpring extends jVizCanvas implements MouseWheelListener,
        KeyListener, TGSelectListener {

    // TouchGraph settings
    // Color Defaults
    private Color backDefaultColor = new Color(255, 255, 255);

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
     * tgNodes lets getNode map a vertex ID back to its Node; it is not reset between roots, so
     * edges can reach Nodes made from an earlier root. tgEdges receives every Edge made.
     */
    Vector<Edge> tgEdges;

    /**
     * Built by rebuild from the whole graphs collection; createDualGraph reads its starting
     * vertices and nodeSelected reads its vertex list.
     */
    RnaGraph combinedGraph;

    public DgCanvasSpring() {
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

        // One listener serves both panels; nodeSelected tells the two sources apart by the node's
        // label.
        dualGraph.getTGPanel().addSelectListener(this);
        structurePanel.getGLPanel().getTGPanel().addSelectListener(this);
    }

    private void createDualGraph() {
        setNodeProperties();
        dualGraph.getTGPanel().clearAll();
        dualGraph.getTGPanel().clearSelect();

        System.out.println("Drawing " + graphs.size() + " graphs");
        // With no graphs there is nothing to walk, so only the cleared panel remains.
        if (graphs.size() == 0) {
            return;
        }

        ArrayList<RnaVertex> roots = combinedGraph.getStartingVertices();

        // Roots that share vertices still get one Node per vertex, because makeNode returns at
        // once for a vertex that already carries an ID.
        for (RnaVertex startVertex : roots) {
            makeNode(startVertex);
        }
    }

    /**
     * Depth-first: store the new Node's ID on the vertex, add the Node to tgNodes and the panel,
     * then recurse into each non-null target before linking it with makeEdge, so both endpoint IDs
     * exist when getNode searches for them.
     */
    private void makeNode(RnaVertex vertex) {
        // a vertex that already has an ID has been visited
        if (!vertex.getId().equals("")) {
            return;
        }

        // create node and add to system
        Node newNode = new Node();
        vertex.setId(newNode.getID());
        newNode.setLabel(vertex.getLabel());
        newNode.setBackColor(vertex.getColor());

        // keep the node so that edges can find it by ID later
        tgNodes.add(newNode);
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

        System.err.println("Orphaned Node"); // if we're down here it is a bug
        return null;
    }

    /**
     * Static Node setters: the styling applies to the Node class as a whole and is reapplied each
     * time createDualGraph runs.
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
        this.addMouseWheelListener(this);
        this.addKeyListener(this);
    }

    /**
     * Entry point for a single selection; passing true always clears the other panel's selection
     * before new matches are added.
     */
    public void nodeSelected(Node n) {
        // The parameter has been made so that multiple nodes selected at once
        // can be taken care of without destroying previous selections
        nodeSelected(n, true);
    }

    public void nodeSelected(Node n, boolean clearSelection) {
        // If your labels are gonna be all about their positional information
        // you are gonna have to change this.
        if (n.getLabel().equals("*") || n.getLabel().equals("=")) {
            if (clearSelection) {
                structurePanel.getGLPanel().getTGPanel().clearSelect();
            }
            // makeNode gave each vertex the ID of its dual-graph Node, so matching vertex IDs
            // against this node's ID finds the vertex it was drawn from.
            String nodeId = n.getID();
            // Get the two associated nucleotides
            for (RnaVertex vertex : combinedGraph.getVertices()) {
                if (!vertex.getId().equals(nodeId)) {
                    continue;
                }
                // Structure nodes are looked up by nucleotide index as text, so each forward
                // nucleotide selects its own node and its partner's: a nucleotide at index 5
                // connected to 20 selects nodes "5" and "20".
                for (Nucleotide nuc : vertex.getSegment()
                        .getForwardNucleotides()) {
                    structurePanel.getGLPanel().getTGPanel()
                            .selectNodeNoNotify(Integer.toString(nuc.getIndex()));
                    structurePanel
                            .getGLPanel()
                            .getTGPanel()
                            .selectNodeNoNotify(
                                    Integer.toString(nuc.getConnection()));
                }

            }
        } else {
            if (clearSelection) {
                dualGraph.getTGPanel().clearSelect();
            }
            // A structure node's ID is parsed as its nucleotide index, so "12" gives 12; an ID
            // that is not a number leaves -1.
            int nodeIndex = -1;
            try {
                nodeIndex = Integer.parseInt(n.getID());
            } catch (NumberFormatException e) {
                // Do nothing
            }
            // Find associated vertices
            for (RnaVertex vertex : combinedGraph.getVertices()) {
                // Every vertex whose segment holds the index is selected in the dual graph. For a
                // Node carrying one of the two labels, the call back with false then adds that
                // vertex's nucleotides on the structure side without clearing what earlier matches
                // selected.
                if (vertex.getSegment().containsNucIndex(nodeIndex)) {
                    Node selectedNode = dualGraph.getTGPanel()
                            .selectNodeNoNotify(vertex.getId());
                    nodeSelected(selectedNode, false);
                }
            }
        }
    }

    /** Only reports the selection */
    public void edgeSelected(Edge e) {
        System.out.println("Edge was selected");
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
     * Passes the flag on to the structure view and starts or halts TouchGraph's layout motion for
     * the dual graph.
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
     * The structure view is updated first; combinedGraph is then rebuilt from the current graphs
     * before createDualGraph walks it.
     */
    @Override
    protected void rebuild(StructureEvent se) {
        structurePanel.structureChanged(se);
        combinedGraph = new RnaGraph(graphs);
        createDualGraph();
    }

    /**
     * This mode shows the structure view's settings panel as its own.
     */
    @Override
    public JPanel getConfigPanel() {
        return structurePanel.getConfigPanel();
    }

    @Override
    public ArrayList<Integer> getFileSupport() {
        return null;
    }

}
