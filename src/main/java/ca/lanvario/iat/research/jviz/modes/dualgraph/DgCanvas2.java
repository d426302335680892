package ca.lanvario.iat.research.jviz.modes.dualgraph;

import ca.lanvario.iat.research.jviz.config.Dg2Config;
import ca.lanvario.iat.research.jviz.modes.CsCanvas;
import ca.lanvario.iat.research.jviz.modes.jVizCanvas;
import ca.lanvario.iat.research.jviz.structuralelements.StructureEvent;

import com.touchgraph.graphlayout.Edge;
import com.touchgraph.graphlayout.Node;
import com.touchgraph.graphlayout.TGPaintListener;
import com.touchgraph.graphlayout.TGSelectListener;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;

import javax.swing.JPanel;

/*
 * The Dual Graph Canvas class
 * Holds the structure panel and delegates image export to a DgCanvas.
 */
public class DgCanvas2 extends jVizCanvas implements TGPaintListener, TGSelectListener {

    int paintCounter = 0;         //A Paint Counter, used to throttle repaints
    DgCanvas dgCanvas;          //A Dgcanvas
    Dg2Config dg2ConfigPanel;  //The configuration panel


    /**
     * Constructor
     * Accepts a pointer to the CsCanvas, in order to get drawing point information
     * So that the drawing points can be linked over to the Dual Graph Panel
     *
     * @param structurePanel a pointer back to the main structure panel
     * @param dgCanvas A pointer to a dgCanvas class
     */
    public DgCanvas2(CsCanvas structurePanel, DgCanvas dgCanvas) {
        // init only sets the layout, so calling it before the fields are set has no effect.
        init();
        this.dgCanvas = dgCanvas;
        // The structure panel becomes a child of this canvas and is validated, so its screen
        // locations are available.
        add(structurePanel);
        structurePanel.setVisible(true);
        structurePanel.validate();  //forces structure panel to link with it's hierarchy
        dg2ConfigPanel = new Dg2Config(this, structurePanel, dgCanvas);

    }

    /**
     * Visualisation Initialisation: the structure panel fills this canvas
     */
    private void init() {
        setLayout(new BorderLayout());
    }

    /**
     * The structure panel and its settings are the classical structure view's too, so they are
     * taken back each time this view is shown.
     */
    public void setActive(boolean active) {
        if (active) {
            add(dgCanvas.structurePanel);
            dg2ConfigPanel.addStructureConfig();
            revalidate();
        }
    }


    //OVERRIDE Methods (for abstract jVizCanvas)
    // Most are delegated to DgCanvas to prevent clutter

    @Override
    public void paintExternal(Graphics2D g) {
       // Export delegates to dgCanvas, so the image and its size come from that canvas's own last
       // paint.
       dgCanvas.paintExternal(g);
    }

    @Override
    public int getImageWidth() {
        return dgCanvas.getImageWidth();
    }

    @Override
    public int getImageHeight() {
        return this.dgCanvas.getImageHeight();
    }

    public String writeString() {
        return "Sorry, there is currently no support for Dual Graph text output";
    }


    @Override
    public String getDefaultFileRoot() {
        return "dual_graph";
    }

    @Override
    public JPanel getConfigPanel() {
        return this.dg2ConfigPanel;
    }

    public boolean isInteractive() {
        return false;
    }


     @Override
     protected void rebuild(StructureEvent se) {
    }

    // Doing a paint event as a change event is lame and inefficient, wasting CPU cycles.
    public void paintFirst(Graphics g) { }
    public void paintAfterEdges(Graphics g) { }
    /**
     * This repaints only on every tenth paint notification.
     */
    public void paintLast(Graphics g) {
      paintCounter++;
      if (paintCounter % 10 == 0 ) {
        repaint();
      }
    }

    public void nodeSelected(Node node) {
    }
    public void edgeSelected(Edge edge) {
    }

    @Override
    public ArrayList<Integer> getFileSupport() {
        // This returns null rather than an empty list.
        return null;
    }

}
