/*
 * The main window. The File menu loads structures into the shared StructureManager, saves the
 * first loaded structure, and exports the current view. Each View menu name is turned into a
 * canvas on first use and cached. showView swaps the configuration panel, the centre and the help
 * panel in two nested split panes. The Dual Graph view is built from the cached Classical
 * Structure canvas plus its own dual graph canvas. These parts, kept in parts, are each registered
 * once with the manager and are switched on and off together.
 */
package ca.lanvario.iat.research.jviz;

import ca.lanvario.iat.research.jviz.file.AnyFilter;
import ca.lanvario.iat.research.jviz.file.DataOutputFile;
import ca.lanvario.iat.research.jviz.file.FileUtils;
import ca.lanvario.iat.research.jviz.file.StructureFile;
import ca.lanvario.iat.research.jviz.file.TextFile;
import ca.lanvario.iat.research.jviz.modes.CsCanvas;
import ca.lanvario.iat.research.jviz.modes.DpCanvas;
import ca.lanvario.iat.research.jviz.modes.LgCanvas;
import ca.lanvario.iat.research.jviz.modes.dualgraph.DgCanvas;
import ca.lanvario.iat.research.jviz.modes.dualgraph.DgCanvas2;
import ca.lanvario.iat.research.jviz.modes.dualgraph.DgCanvasOrig;
import ca.lanvario.iat.research.jviz.modes.dualgraph.DgCanvasSpring;
import ca.lanvario.iat.research.jviz.modes.jVizCanvas;
import ca.lanvario.iat.research.jviz.modes.statistics.RocPlot;
import ca.lanvario.iat.research.jviz.modes.statistics.StatisticsCanvas;
import ca.lanvario.iat.research.jviz.structuralelements.RnaStructure;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * The main window: the current view in the centre, its configuration at the left and its help
 * at the right.
 */
public class jViz extends JFrame implements ActionListener {

    /**
     * Each name serves as both menu label and action command: actionPerformed sends any command it
     * does not know to showView, and createView matches on these strings, so each name needs a
     * case there.
     */
    private static final String[] VIEW_NAMES = { "Statistics", "ROC Plot", "Classical Structure", "Dual Graph", "Dot Plot", "Linear Feynman",
            "Dual Graph (Spring)", "Dual Graph (Original)" };

    private HashMap<String, jVizCanvas> views = new HashMap<String, jVizCanvas>();

    /**
     * What a view shows in the centre, when it is not the view itself.
     */
    private HashMap<jVizCanvas, Component> centers = new HashMap<jVizCanvas, Component>();

    /**
     * The canvases a view is made of: they hear of changes, give the help, and are shown with it.
     */
    private HashMap<jVizCanvas, jVizCanvas[]> parts = new HashMap<jVizCanvas, jVizCanvas[]>();

    private jVizCanvas view;

    /**
     * The left side holds the configuration; the right side is helpSplit, whose left is the centre
     * and whose right is the help.
     */
    private JSplitPane configSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

    private JSplitPane helpSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

    public jViz() {
        super("RNA Structure Viewer");
        JMenuBar menuBar = new JMenuBar();
        JMenu fileMenu = new JMenu("File");
        for (String item : new String[] { "Open", "Save Structure As", "Export As", "Exit" }) {
            JMenuItem menuItem = new JMenuItem(item);
            menuItem.addActionListener(this);
            fileMenu.add(menuItem);
        }
        menuBar.add(fileMenu);
        JMenu viewMenu = new JMenu("View");
        ButtonGroup group = new ButtonGroup();
        for (String name : VIEW_NAMES) {
            // The first name starts selected, matching the view shown at 803.
            JRadioButtonMenuItem menuItem = new JRadioButtonMenuItem(name, name.equals(VIEW_NAMES[0]));
            menuItem.addActionListener(this);
            group.add(menuItem);
            viewMenu.add(menuItem);
        }
        menuBar.add(viewMenu);
        setJMenuBar(menuBar);

        helpSplit.setOneTouchExpandable(true);
        // A weight of 1.0 gives all extra width to the centre, so the help keeps its width when
        // the window is resized.
        helpSplit.setResizeWeight(1.0);
        configSplit.setRightComponent(helpSplit);
        add(configSplit);
        // The size is set before showView because it places the help divider from getWidth().
        setSize(1200, 800);
        showView(VIEW_NAMES[0]);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }

    private jVizCanvas createView(String name) {
        jVizCanvas newView = null;
        switch (name) {
            case "Statistics":
                newView = new StatisticsCanvas();
                break;
            case "ROC Plot":
                newView = new RocPlot();
                break;
            case "Dot Plot":
                newView = new DpCanvas();
                break;
            case "Classical Structure":
                newView = new CsCanvas();
                break;
            case "Dual Graph":
                // The dual graph at the left, the classical structure view's panel at the right.
                CsCanvas structurePanel = (CsCanvas) getView("Classical Structure");
                DgCanvas dgCanvas = new DgCanvas(structurePanel);
                newView = new DgCanvas2(structurePanel, dgCanvas);
                // Order matters: index 1, the dual graph canvas, is what drawing() returns for
                // help and export.
                parts.put(newView, new jVizCanvas[] { structurePanel, dgCanvas });
                // DgCanvas paints no background of its own.
                dgCanvas.setOpaque(false);
                dgCanvas.setPreferredSize(new Dimension(400, 600));
                JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, dgCanvas, newView);
                split.setResizeWeight(0.5);
                centers.put(newView, split);
                break;
            case "Linear Feynman":
                newView = new LgCanvas();
                break;
            case "Dual Graph (Spring)":
                newView = new DgCanvasSpring();
                break;
            case "Dual Graph (Original)":
                newView = new DgCanvasOrig();
                break;
        }
        // A canvas already cached as a view of its own, such as the shared CsCanvas, was
        // registered when it was built, so it is skipped here and gets no second event per change.
        for (jVizCanvas part : parts.getOrDefault(newView, new jVizCanvas[] { newView })) {
            if (!views.containsValue(part)) {
                jVizCanvas.sm.addView(part);
            }
        }
        return newView;
    }

    /**
     * The view of that name, built the first time it is asked for.
     */
    private jVizCanvas getView(String name) {
        if (!views.containsKey(name)) {
            views.put(name, createView(name));
        }
        return views.get(name);
    }

    private void showView(String name) {
        if (view != null) {
            // The old view and its parts are switched off before the new one takes over.
            setActive(false);
        }
        view = getView(name);
        JPanel config = view.getConfigPanel();
        // A view with no configuration gets an empty panel in its place.
        JScrollPane configScroll = new JScrollPane(config != null ? config : new JPanel());
        configSplit.setLeftComponent(configScroll);
        // The divider sits at least 230 px in, or at the panel's preferred width plus 20: a 300 px
        // panel gives 320.
        configSplit.setDividerLocation(Math.max(230, configScroll.getPreferredSize().width + 20));
        helpSplit.setLeftComponent(centers.containsKey(view) ? centers.get(view) : view);
        JPanel help = drawing().getHelpPanel();
        helpSplit.setRightComponent(help != null ? help : new JPanel());
        // A zero minimum size lets the one-touch arrows collapse the help completely.
        helpSplit.getRightComponent().setMinimumSize(new Dimension(0, 0));
        validate();
        // The help keeps a fixed width; its divider's arrows hide and show it.
        helpSplit.setDividerLocation(getWidth() - configSplit.getDividerLocation() - 280);
        setActive(true);
        validate();
        repaint();
    }

    /**
     * The canvas that draws the view: it gives the help and the export types.
     */
    private jVizCanvas drawing() {
        // For the Dual Graph this is the dual graph canvas, not DgCanvas2.
        return parts.containsKey(view) ? parts.get(view)[1] : view;
    }

    private void setActive(boolean active) {
        view.setActive(active);
        // Plain views have no parts, so only the view itself is toggled.
        for (jVizCanvas part : parts.getOrDefault(view, new jVizCanvas[0])) {
            part.setActive(active);
        }
    }

    public void actionPerformed(ActionEvent e) {
        try {
            switch (e.getActionCommand()) {
                case "Open":
                    open();
                    break;
                case "Save Structure As":
                    saveStructure();
                    break;
                case "Export As":
                    export();
                    break;
                case "Exit":
                    System.exit(0);
                    break;
                default:
                    showView(e.getActionCommand());
            }
        } catch (FileNotFoundException fnfe) {
            // The dialog was cancelled: nothing changes.
        }
    }

    private void open() throws FileNotFoundException {
        // Opening accepts five types, CT2 and DBF among them, while saving offers three.
        ArrayList<AnyFilter> filters = FileUtils.getFilters(new ArrayList<Integer>(Arrays.asList(
                FileUtils.CT, FileUtils.CT2, FileUtils.BPSEQ, FileUtils.DBN, FileUtils.DBF)));
        // Each chosen file is tried on its own: a null or unreadable one shows a warning, and the
        // others are still loaded.
        for (StructureFile file : FileUtils.getStructureFile(this, filters, false, true, JFileChooser.OPEN_DIALOG)) {
            RnaStructure structure = file == null ? null : file.readFile();
            if (structure == null) {
                JOptionPane.showMessageDialog(this, "The file could not be read as a structure file (.ct, .ct2, .bpseq, .dbn, .dbf).",
                        "Nothing Loaded", JOptionPane.WARNING_MESSAGE);
            } else {
                // The manager gives the structure the next palette colour and notifies every
                // registered canvas.
                jVizCanvas.sm.addStructure(structure);
            }
        }
    }

    private void saveStructure() throws FileNotFoundException {
        if (jVizCanvas.sm.getStructures().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please load a structure first.");
            return;
        }
        // Only the first structure loaded is saved.
        RnaStructure structure = jVizCanvas.sm.getStructures().get(0);
        ArrayList<AnyFilter> filters = FileUtils.getFilters(new ArrayList<Integer>(Arrays.asList(
                FileUtils.CT, FileUtils.BPSEQ, FileUtils.DBN)));
        for (StructureFile file : FileUtils.getStructureFile(this, filters, true, false, JFileChooser.SAVE_DIALOG)) {
            if (file != null) {
                // The id and energy are copied onto the file before writing; the CT and
                // dot-bracket writers put them in their headers.
                file.setId(structure.getId());
                file.setEnergy(structure.getEnergy());
                file.writeFile(structure);
            }
        }
    }

    private void export() throws FileNotFoundException {
        // The drawing canvas declares the export types; null means it has none.
        if (drawing().getFileSupport() == null) {
            JOptionPane.showMessageDialog(this, "This view has nothing to export.");
            return;
        }
        for (DataOutputFile file : FileUtils.getDataFile(this, FileUtils.getFilters(drawing().getFileSupport()), true, false, JFileChooser.SAVE_DIALOG)) {
            // Text types are written from the view's string; any other type writes the view
            // itself.
            if (file instanceof TextFile) {
                ((TextFile) file).writeFile(view.writeString());
            } else {
                file.writeFile(view);
            }
        }
    }

    public static void main(String[] args) {
        // The window is built and shown on the Swing event dispatch thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new jViz().setVisible(true);
            }
        });
    }
}
