/* Stand-in for an outside charting library, written from its callers; hands on to JFreeChart. */
package de.progra.charting.render;

import de.progra.charting.CoordSystem;
import de.progra.charting.model.DefaultChartDataModel;

import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;

/** Draws points, unjoined: a mark at each (x, y) of each row. */
public class PlotChartRenderer {

    private final CoordSystem coords;
    private final DefaultChartDataModel data;

    public PlotChartRenderer(CoordSystem coords, DefaultChartDataModel data) {
        this.coords = coords;
        this.data = data;
    }

    /** @return the point plot, the marks in the rows' colours */
    public Plot createPlot(RowColorModel colors) {
        XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer(false, true);
        colors.applyTo(renderer);
        return new XYPlot(data.createDataset(), coords.createXAxis(), coords.createYAxis(), renderer);
    }
}
