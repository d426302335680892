package ca.lanvario.iat.research.jviz.config;

import ca.lanvario.iat.research.jviz.modes.CsCanvas;
import ca.lanvario.iat.research.jviz.modes.dualgraph.DgCanvas;
import ca.lanvario.iat.research.jviz.modes.dualgraph.DgCanvas2;

/**
 * Configuration of the dual graph view: the dual graph's settings above the structure's.
 */
public class Dg2Config extends jVizConfig {

    private CsCanvas structurePanel;

    private DgCanvas dgCanvas;

    public Dg2Config(DgCanvas2 parent, CsCanvas structurePanel, DgCanvas dgCanvas) {
        this.parent = parent;
        this.structurePanel = structurePanel;
        this.dgCanvas = dgCanvas;
        init();
    }

    @Override
    protected void init() {
        super.init();
        mainBox.add(dgCanvas.getConfigPanel());
        addStructureConfig();
    }

    /**
     * Puts the structure's settings under the dual graph's, again after the classical structure
     * view has shown them.
     */
    public void addStructureConfig() {
        mainBox.add(structurePanel.getConfigPanel());
        revalidate();
    }

    /**
     * The two panels handle their own controls.
     */
    @Override
    protected void changeValue(String value, String label) {
    }
}
