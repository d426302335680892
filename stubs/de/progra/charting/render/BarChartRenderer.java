/* Stand-in for an outside charting library, written from its callers; hands on to JFreeChart. */
package de.progra.charting.render;

import de.progra.charting.CoordSystem;
import de.progra.charting.model.ObjectChartDataModel;

import java.awt.Font;
import java.text.DecimalFormat;

import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;

/** Draws a table as bars: per column a group with one bar per row, each labelled with its value. */
public class BarChartRenderer {

    private final CoordSystem coords;
    private final ObjectChartDataModel data;
    private final DecimalFormat format;
    private final Font font;
    private final float barWidth;

    /**
     * @param format the format of the values written on the bars, in the given font
     * @param barWidth the share of each column's width its bars fill
     */
    public BarChartRenderer(CoordSystem coords, ObjectChartDataModel data, DecimalFormat format, Font font, float barWidth) {
        this.coords = coords;
        this.data = data;
        this.format = format;
        this.font = font;
        this.barWidth = barWidth;
    }

    /** @return the bar plot, the bars in the rows' colours */
    public Plot createPlot(RowColorModel colors) {
        BarRenderer renderer = new BarRenderer();
        renderer.setBarPainter(new StandardBarPainter());
        renderer.setShadowVisible(false);
        renderer.setItemMargin(0);
        renderer.setDefaultItemLabelGenerator(new StandardCategoryItemLabelGenerator("{2}", format));
        renderer.setDefaultItemLabelFont(font);
        renderer.setDefaultItemLabelsVisible(true);
        colors.applyTo(renderer);
        CategoryAxis x = new CategoryAxis(coords.getXAxisUnit());
        x.setCategoryMargin(1 - barWidth);
        return new CategoryPlot(data.createDataset(), x, coords.createYAxis(), renderer);
    }
}
