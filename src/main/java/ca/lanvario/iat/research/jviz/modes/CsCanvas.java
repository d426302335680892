package ca.lanvario.iat.research.jviz.modes;

import ca.lanvario.iat.research.jviz.config.CsConfig;
import ca.lanvario.iat.research.jviz.file.FileUtils;
import ca.lanvario.iat.research.jviz.help.CsHelp;
import ca.lanvario.iat.research.jviz.structuralelements.BasePair;
import ca.lanvario.iat.research.jviz.structuralelements.Nucleotide;
import ca.lanvario.iat.research.jviz.structuralelements.RnaSegment;
import ca.lanvario.iat.research.jviz.structuralelements.StructureEvent;

import com.touchgraph.graphlayout.Edge;
import com.touchgraph.graphlayout.GLPanel;
import com.touchgraph.graphlayout.Node;
import com.touchgraph.graphlayout.TGException;
import com.touchgraph.graphlayout.TGPaintListener;
import com.touchgraph.graphlayout.TGPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JPanel;

/**
 * The classical structure view: the first loaded structure as a graph with a node per
 * nucleotide (ID its index in decimal, label its base), an edge along the backbone and one per
 * base pair in the nucleotide's bond colour, laid out by springs while the view is shown.
 */
public class CsCanvas extends jVizCanvas {

    private GLPanel glPanel = new GLPanel();

    /** The base pair edges; the other edges are the backbone. */
    private HashSet<Edge> bonds = new HashSet<Edge>();

    private CsConfig config;

    public CsCanvas() {
        maxStructureCount = 1;
        setLayout(new BorderLayout());
        // A size of its own, which the split panes holding it share out.
        setPreferredSize(new Dimension(600, 600));
        add(glPanel, BorderLayout.CENTER);
        // Springs stiff enough against the nodes' repulsion for the rest lengths to show.
        glPanel.getTGPanel().setSpringStrength(3);
        glPanel.getTGPanel().addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                centre();
            }
        });
        config = new CsConfig(this);
        helpPanel = new CsHelp();
    }

    public GLPanel getGLPanel() {
        return glPanel;
    }

    /** The listener is told around each paint of the drawing. */
    public void addPaintListener(TGPaintListener listener) {
        glPanel.getTGPanel().addPaintListener(listener);
    }

    /**
     * The mean position, in the drawing's coordinates, of the nodes of the segment's
     * nucleotides; the centre of the drawing when none of them is drawn.
     */
    public Point getScreenLocation(RnaSegment segment) {
        TGPanel tgPanel = glPanel.getTGPanel();
        double x = 0, y = 0;
        int count = 0;
        if (segment.getSize() > 0) {
            for (int i = segment.getFirstNuc().getIndex(); i <= segment.getLastNuc().getIndex(); i++) {
                Node node = tgPanel.findNode(Integer.toString(i));
                if (node != null && segment.containsNucIndex(i)) {
                    x += node.getX();
                    y += node.getY();
                    count++;
                }
            }
        }
        if (count == 0) {
            return new Point((int) tgPanel.getGraphBounds().getCenterX(), (int) tgPanel.getGraphBounds().getCenterY());
        }
        return new Point((int) Math.round(x / count), (int) Math.round(y / count));
    }

    /** Sets the rest lengths, in pixels, of the backbone edges and of the base pair edges. */
    public void setEdgeLengths(int backbone, int bond) {
        for (Edge edge : glPanel.getTGPanel().getEdges()) {
            edge.setLength(bonds.contains(edge) ? bond : backbone);
        }
    }

    /**
     * Builds the graph of the first structure anew, its nodes in a circle in index order in the
     * middle of the panel, from which the springs fold the pairs together without crossing.
     */
    protected void rebuild(StructureEvent se) {
        TGPanel tgPanel = glPanel.getTGPanel();
        tgPanel.clearAll();
        bonds.clear();
        if (!structures.isEmpty()) {
            ArrayList<Nucleotide> nucleotides = structures.get(0).getNucleotides();
            double radius = 5 * nucleotides.size() + 20;
            Node previous = null;
            for (Nucleotide nuc : nucleotides) {
                Node node = new Node(Integer.toString(nuc.getIndex()));
                node.setLabel(nuc.getType());
                try {
                    glPanel.addNode(node);
                } catch (TGException e) {
                    continue;
                }
                double angle = 2 * Math.PI * tgPanel.getNodes().size() / nucleotides.size();
                node.setLocation(radius * Math.sin(angle), -radius * Math.cos(angle));
                if (previous != null) {
                    glPanel.addEdge(new Edge(previous, node));
                }
                previous = node;
            }
            for (BasePair pair : structures.get(0).getBasePairs()) {
                Edge bond = new Edge(tgPanel.findNode(Integer.toString(pair.get5Index())),
                        tgPanel.findNode(Integer.toString(pair.get3Index())));
                bond.setColor(pair.get5Nuc().getBondColor());
                bonds.add(bond);
                glPanel.addEdge(bond);
            }
        }
        centre();
        config.apply();
    }

    /** Moves the drawing to the middle of the panel (again when the panel is resized). */
    private void centre() {
        TGPanel tgPanel = glPanel.getTGPanel();
        Rectangle box = tgPanel.getGraphBounds();
        double dx = tgPanel.getWidth() / 2 - box.getCenterX(), dy = tgPanel.getHeight() / 2 - box.getCenterY();
        for (Node node : tgPanel.getNodes()) {
            node.setLocation(node.getX() + dx, node.getY() + dy);
        }
        tgPanel.repaint();
    }

    /** The layout moves only while the view is shown. */
    public void setActive(boolean active) {
        if (active) {
            glPanel.getTGPanel().startMotion();
        } else {
            glPanel.getTGPanel().haltMotion();
        }
    }

    public JPanel getConfigPanel() {
        return config;
    }

    /** Draws the layout as it stands, in the drawing's coordinates. */
    public void paintExternal(Graphics2D g) {
        glPanel.getTGPanel().paintGraph(g);
    }

    public int getImageWidth() {
        return glPanel.getTGPanel().getGraphBounds().width;
    }

    public int getImageHeight() {
        return glPanel.getTGPanel().getGraphBounds().height;
    }

    public String getDefaultFileRoot() {
        return "classical_structure";
    }

    public ArrayList<Integer> getFileSupport() {
        return new ArrayList<Integer>(Arrays.asList(FileUtils.EPS, FileUtils.PNG));
    }
}
