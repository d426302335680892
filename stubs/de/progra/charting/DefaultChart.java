/* Stand-in for an outside charting library, written from its callers; hands on to JFreeChart. */
package de.progra.charting;

/** The kinds of coordinate system a chart panel is built with. */
public class DefaultChart {

    /** A linear x axis and a linear y axis: the only kind drawn. */
    public static final int LINEAR_X_LINEAR_Y = 0;
}
