/* Stand-in for an outside charting library, written from its callers; hands on to JFreeChart. */
package de.progra.charting.model;

import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/** Points: one list of (x, y) per row name. */
public class DefaultChartDataModel {

    private final double[][] xValues, yValues;
    private final String[] rows;

    /** @param xValues xValues[row][k] and yValues[row][k] are the row's k-th point */
    public DefaultChartDataModel(double[][] xValues, double[][] yValues, String[] rows) {
        this.xValues = xValues;
        this.yValues = yValues;
        this.rows = rows;
    }

    /** @return a dataset with one series per row, in order */
    public XYSeriesCollection createDataset() {
        XYSeriesCollection dataset = new XYSeriesCollection();
        for (int i = 0; i < rows.length; i++) {
            // Repeated names get trailing blanks: one series per row.
            String key = String.valueOf(rows[i]);
            while (dataset.getSeriesIndex(key) >= 0)
                key += " ";
            XYSeries series = new XYSeries(key, false);
            for (int k = 0; k < xValues[i].length; k++)
                series.add(xValues[i][k], yValues[i][k]);
            dataset.addSeries(series);
        }
        return dataset;
    }
}
