package ca.lanvario.iat.research.jviz.modes.statistics;

import java.awt.Color;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shades a table column grey, as StatisticsMode does for the columns given to setGreyColumns.
 */
public class GreyCellRenderer extends DefaultTableCellRenderer {
    public GreyCellRenderer() {
        setBackground(new Color(225, 225, 225));
    }
}
