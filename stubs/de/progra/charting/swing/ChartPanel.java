/* Stand-in for an outside charting library, written from its callers; hands on to JFreeChart. */
package de.progra.charting.swing;

import de.progra.charting.CoordSystem;
import de.progra.charting.Title;
import de.progra.charting.model.DefaultChartDataModel;
import de.progra.charting.model.ObjectChartDataModel;
import de.progra.charting.render.BarChartRenderer;
import de.progra.charting.render.PlotChartRenderer;
import de.progra.charting.render.RowColorModel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.function.Function;

import javax.swing.JPanel;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.Plot;

/**
 * A panel that, on each paint, builds a chart from its renderer, colours, title, legend flag and
 * axes and draws it over the whole panel; empty with no renderer.
 */
public class ChartPanel extends JPanel {

    private final CoordSystem coords = new CoordSystem();
    private final RowColorModel colors = new RowColorModel();
    private Title title;
    private boolean showLegend = true;
    private Function<RowColorModel, Plot> plot;

    /**
     * @param data the table the bar renderer added later draws
     * @param title the title, or null for none
     * @param coordType DefaultChart.LINEAR_X_LINEAR_Y, the only kind
     */
    public ChartPanel(ObjectChartDataModel data, String title, int coordType) {
        this(title);
    }

    /** As above, for the points a PlotChartRenderer draws. */
    public ChartPanel(DefaultChartDataModel data, String title, int coordType) {
        this(title);
    }

    private ChartPanel(String title) {
        if (title != null)
            this.title = new Title(title);
    }

    public void setTitle(Title title) {
        this.title = title;
        repaint();
    }

    /** @param legend null hides the legend; it is shown unless so hidden */
    public void setLegend(Object legend) {
        showLegend = legend != null;
        repaint();
    }

    /** Sets the renderer that draws the chart; only the last one added is drawn, whatever z. */
    public void addChartRenderer(BarChartRenderer renderer, int z) {
        plot = renderer::createPlot;
        repaint();
    }

    /** As above, for points. */
    public void addChartRenderer(PlotChartRenderer renderer, int z) {
        plot = renderer::createPlot;
        repaint();
    }

    public CoordSystem getCoordSystem() {
        return coords;
    }

    public RowColorModel getRowColorModel() {
        return colors;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (plot == null)
            return;
        JFreeChart chart = new JFreeChart(title == null ? null : title.getText(),
                JFreeChart.DEFAULT_TITLE_FONT, plot.apply(colors), showLegend);
        chart.draw((Graphics2D) g, new Rectangle2D.Double(0, 0, getWidth(), getHeight()));
    }
}
