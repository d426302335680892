package ca.lanvario.iat.research.jviz.modes;

import ca.lanvario.iat.research.jviz.StructureManager;
import ca.lanvario.iat.research.jviz.config.jVizConfig;
import ca.lanvario.iat.research.jviz.help.jVizHelp;
import ca.lanvario.iat.research.jviz.structuralelements.RnaGraph;
import ca.lanvario.iat.research.jviz.structuralelements.RnaStructure;
import ca.lanvario.iat.research.jviz.structuralelements.StructureEvent;

import java.awt.BorderLayout;
import java.awt.Graphics2D;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Base panel of every view. Views are built with no arguments and share one structure manager;
 * each keeps the first maxStructureCount loaded structures and a graph of its own for each.
 */
public abstract class jVizCanvas extends JPanel {

    public static final StructureManager sm = new StructureManager();

    protected ArrayList<RnaStructure> structures = new ArrayList<RnaStructure>();

    protected ArrayList<RnaGraph> graphs = new ArrayList<RnaGraph>();

    protected int maxStructureCount = 10;

    protected jVizHelp helpPanel;

    /**
     * Holds the config of a view that builds it anew: the window keeps this panel, so each new
     * config shows at once.
     */
    protected JPanel configHolder = new JPanel(new BorderLayout());

    /**
     * Shows the new config in the holder and makes it the listener of this canvas's mouse, wheel
     * and keys in place of the old one (null at first).
     */
    protected <T extends jVizConfig & MouseListener & MouseMotionListener & MouseWheelListener & KeyListener> void replaceConfig(T old, T config) {
        if (old != null) {
            removeMouseListener(old);
            removeMouseMotionListener(old);
            removeMouseWheelListener(old);
            removeKeyListener(old);
        }
        addMouseListener(config);
        addMouseMotionListener(config);
        addMouseWheelListener(config);
        addKeyListener(config);
        configHolder.removeAll();
        configHolder.add(config, BorderLayout.NORTH);
        configHolder.revalidate();
        configHolder.repaint();
    }

    public abstract void paintExternal(Graphics2D g);

    public abstract int getImageWidth();

    public abstract int getImageHeight();

    public abstract String getDefaultFileRoot();

    protected abstract void rebuild(StructureEvent se);

    /**
     * The FileUtils type codes this view exports to; null when it exports nothing.
     */
    public abstract ArrayList<Integer> getFileSupport();

    public JPanel getConfigPanel() {
        return null;
    }

    public jVizHelp getHelpPanel() {
        return helpPanel;
    }

    /**
     * Takes the manager's structures afresh, builds a new graph for each, then rebuilds the view.
     */
    public void structureChanged(StructureEvent se) {
        structures = new ArrayList<RnaStructure>();
        graphs = new ArrayList<RnaGraph>();
        for (RnaStructure structure : sm.getStructures()) {
            if (structures.size() < maxStructureCount) {
                structures.add(structure);
                graphs.add(new RnaGraph(structure));
            }
        }
        rebuild(se);
        revalidate();
        repaint();
    }

    public ArrayList<RnaGraph> getGraphs() {
        return graphs;
    }

    /**
     * The length of the first structure shown; 0 with none.
     */
    public int getSequenceLength() {
        return structures.isEmpty() ? 0 : structures.get(0).getNucleotides().size();
    }

    /**
     * The view's text, for a .txt or .csv export.
     */
    public String writeString() {
        return "";
    }

    /**
     * Told when the view is shown (true) and hidden (false).
     */
    public void setActive(boolean active) {
    }
}
