/* Stand-in for an outside charting library, written from its callers; hands on to JFreeChart. */
package de.progra.charting.model;

import org.jfree.data.category.DefaultCategoryDataset;

/** A table of values: one row (data set) per row name, one column (category) per column name. */
public class ObjectChartDataModel {

    private final int[][] model;
    private final String[] columns, rows;

    /** @param model the values, model[row][column] */
    public ObjectChartDataModel(int[][] model, String[] columns, String[] rows) {
        this.model = model;
        this.columns = columns;
        this.rows = rows;
    }

    /** @return a dataset with one series per row, in order, and one category per column */
    public DefaultCategoryDataset createDataset() {
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        for (int i = 0; i < rows.length; i++) {
            // Repeated names get trailing blanks: one series per row.
            String key = String.valueOf(rows[i]);
            while (dataset.getRowIndex(key) >= 0)
                key += " ";
            for (int j = 0; j < columns.length; j++)
                dataset.addValue(model[i][j], key, columns[j]);
        }
        return dataset;
    }
}
