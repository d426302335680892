package ca.lanvario.iat.research.jviz.config;

import ca.lanvario.iat.research.jviz.modes.statistics.RocPlot;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

/**
 * Handles configuration for the RocPlots.
 *
 *
 */
public class RocPlotConfig extends jVizConfig {

    private JCheckBox showLegend = new JCheckBox("Show Legend");

    /**
     * This box has no text of its own; the title field next to it in the same row acts as its
     * label.
     */
    private JCheckBox showTitle = new JCheckBox();

    private JTextField titleTextField = new JTextField("ROC Plot");

    /**
     * @param parent The parent viewing window.
     */
    public RocPlotConfig(RocPlot parent) {
        this.parent = parent;
        init();
    }

    /**
     * Redraws the plot whenever a control changes.
     *
     * @see jVizConfig#changeValue(java.lang.String, java.lang.String)
     */
    @Override
    protected void changeValue(String value, String label) {
        // The value and label are ignored. The plot reads the current state through the getters
        // when it repaints.
        parent.repaint();
    }

    @Override
    protected void init() {
        super.init();

        Box titleBox = Box.createHorizontalBox();
        titleBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        // The row is capped at 200 wide and at the field's preferred height so the box layout
        // cannot stretch it.
        titleBox.setMaximumSize(new Dimension(200, titleTextField.getPreferredSize().height));

        titleBox.add(showTitle);
        titleBox.add(titleTextField);
        mainBox.add(titleBox);
        mainBox.add(showLegend);
        setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Title and Legend"));

        showLegend.addActionListener(this);
        showTitle.addActionListener(this);
        // A text field fires its action on Enter, so title edits are drawn only after Enter is
        // pressed.
        titleTextField.addActionListener(this);
    }

    /**
     * Method returns whether the legend is to be shown in the plot.
     *
     * @return If the legend will be displayed with the RocPlot.
     */
    public boolean isShowLegend() {
        return showLegend.isSelected();
    }

    /**
     * Method returns whether the title is to be shown in the plot.
     *
     * @return If the title will be displayed with the RocPlot.
     */
    public boolean isShowTitle() {
        return showTitle.isSelected();
    }

    /**
     * Method returns the title for the RocPlot.
     *
     * @return The title.
     */
    public String getTitle() {
        return titleTextField.getText();
    }
}
