package ca.lanvario.iat.research.jviz.config;

import ca.lanvario.iat.research.jviz.modes.statistics.StatisticsCanvas;

import javax.swing.JPanel;

/**
 * Handles configuration for the StatisticsCanvas.
 * 
 *
 */
public class StatisticsConfig extends jVizConfig {

    /**
     * Constructor takes the window for which the config is applied.
     * @param parent The parent's display window on the screen.
     */
    public StatisticsConfig(StatisticsCanvas parent) {
        // parent is assigned before init() so the controls built there belong to this canvas.
        this.parent = parent;
        init();
    }

    /**
     * No control here changes state, so no value is handled.
     */
    @Override
    protected void changeValue(String value, String label) {
    }

    @Override
    protected void init() {
        super.init();

        createBaselineSelection();
    }
    
    /**
     * Appends the JPanel to the bottom of the config control list.
     * @param additionalPanel The panel to append.
     */
    public void append(JPanel additionalPanel) {
        // Panels are added below the baseline selection, in the order this method is called.
        mainBox.add(additionalPanel);
    }
}
