/* Stand-in for an outside charting library, written from its callers; hands on to JFreeChart. */
package de.progra.charting;

import org.jfree.chart.axis.NumberAxis;

/** A chart's axes: their units, shown as axis labels, and, when set, their fixed ranges. */
public class CoordSystem {

    private String xUnit, yUnit;
    private double[] xRange, yRange;

    public void setXAxisUnit(String unit) {
        xUnit = unit;
    }

    public void setYAxisUnit(String unit) {
        yUnit = unit;
    }

    public String getXAxisUnit() {
        return xUnit;
    }

    /** Fix an axis to min..max; unset, it fits the data. */
    public void setXRange(double min, double max) {
        xRange = new double[] {min, max};
    }

    public void setYRange(double min, double max) {
        yRange = new double[] {min, max};
    }

    /** @return a new axis, labelled with its unit */
    public NumberAxis createXAxis() {
        return createAxis(xUnit, xRange);
    }

    public NumberAxis createYAxis() {
        return createAxis(yUnit, yRange);
    }

    private static NumberAxis createAxis(String unit, double[] range) {
        NumberAxis axis = new NumberAxis(unit);
        if (range != null)
            axis.setRange(range[0], range[1]);
        return axis;
    }
}
