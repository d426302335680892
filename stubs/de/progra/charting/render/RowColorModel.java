/* Stand-in for an outside charting library, written from its callers; hands on to JFreeChart. */
package de.progra.charting.render;

import java.awt.Color;
import java.util.Map;
import java.util.TreeMap;

import org.jfree.chart.renderer.AbstractRenderer;

/** The colour of each row (data set) of a chart. */
public class RowColorModel {

    private final Map<Integer, Color> colors = new TreeMap<>();

    public void setColor(int row, Color color) {
        colors.put(row, color);
    }

    /** Gives each row's colour to the renderer as its series paint; other rows keep the default. */
    public void applyTo(AbstractRenderer renderer) {
        colors.forEach(renderer::setSeriesPaint);
    }
}
