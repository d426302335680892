/*
 * Draws a bar chart with one bar group per structure and one bar per statistics mode, each bar
 * being that mode's "All Pairs" value for the structure, as an integer. init reads the values
 * through StatisticsMode.getValue and fills the chart model. It then applies the title and legend
 * settings from SummaryGraphConfig and colours each row with its structure's colour. init runs
 * from the constructor, from rebuild and from every repaint once config exists, so the whole chart
 * is recreated each time.
 */
package ca.lanvario.iat.research.jviz.modes.statistics;

import ca.lanvario.iat.research.jviz.config.SummaryGraphConfig;
import ca.lanvario.iat.research.jviz.modes.jVizCanvas;
import ca.lanvario.iat.research.jviz.structuralelements.RnaStructure;
import ca.lanvario.iat.research.jviz.structuralelements.StructureEvent;

import de.progra.charting.DefaultChart;
import de.progra.charting.Title;
import de.progra.charting.model.ObjectChartDataModel;
import de.progra.charting.render.BarChartRenderer;
import de.progra.charting.render.RowColorModel;
import de.progra.charting.swing.ChartPanel;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

public class SummaryGraph extends jVizCanvas {

    protected String name = "Summary";    
    private SummaryGraphConfig config;
    ArrayList<StatisticsMode> modes;

    public SummaryGraph( ArrayList<StatisticsMode> modes ) {
        super();
        maxStructureCount = 1000;
        this.modes = modes;
        // config is created before init because init reads its title and legend flags.
        this.config = new SummaryGraphConfig( this );
        init();
    }

    private void init() {
        // Clears the previous chart; with no structures the panel stays empty.
        this.removeAll();
        if ( this.structures.size() > 0) {
            String[] rows = new String[structures.size()];
            // Rows follow the structures list and columns follow the modes list, both in list
            // order.
            int[][] model = new int[structures.size()][modes.size()];
            String[] columns = new String[modes.size()];
            for (int i = 0 ; i < structures.size() ; i++) {
                RnaStructure curStructure = structures.get(i);
                rows[i] = curStructure.getId();
                int j = 0;
                for (Iterator<StatisticsMode> modeIter = modes.iterator() ; modeIter.hasNext() ; ) {
                    StatisticsMode curMode = modeIter.next();
                    // intValue truncates, so 3.7 becomes 3, and a NaN from a mode that lacks a
                    // baseline becomes 0, drawing as a zero bar.
                    model[i][j] = curMode.getValue(StatisticsMode.ALL, curStructure).intValue();
                    // Column names are rewritten for every structure, and each pass writes the
                    // same names.
                    columns[j] = curMode.getName();
                    j++;
                }
            }

            setLayout(new GridLayout(1, 0));

            ObjectChartDataModel data = new ObjectChartDataModel(model, columns, rows);
            ChartPanel c = new ChartPanel(data, null,  DefaultChart.LINEAR_X_LINEAR_Y);

            if ( config.isShowTitle() )
                c.setTitle(new Title( config.getTitle() ));
            c.addChartRenderer(new BarChartRenderer(c.getCoordSystem(), data,    new DecimalFormat(), new Font("sans", Font.PLAIN, 10), 0.95f), 1);
            if (!config.isShowLegend())
                c.setLegend(null);

            c.getCoordSystem().setXAxisUnit(".");
            c.getCoordSystem().setYAxisUnit("# of Base Pairs");
            RowColorModel rc = c.getRowColorModel();

            // Colour row i matches data row i, which is structures.get(i).
            for( int i = 0; i < structures.size(); i++ ) {
                RnaStructure s = structures.get( i );
                rc.setColor( i, s.getColor() );
            }

            add( c );
        }
    }

    public JPanel getConfigPanel() {
        return config;
    }

    public String getDefaultFileRoot() {
        return "Count Summary";
    }

    public int getImageHeight() {
        return getHeight();
    }

    public int getImageWidth() {
        return getWidth();
    }

    public void paintExternal( Graphics2D g ) {
        // Exports by painting the live panel, so the image has the panel's current size, as
        // reported by getImageWidth and getImageHeight.
        paint( g );
    }

    protected void rebuild( StructureEvent se ) {
        init();
    }

    public void repaint() {

        // The chart is rebuilt so that it follows the config's title and legend boxes. Swing
        // repaints while the panel is still being built, before the config exists.
        if ( config != null ) {
            init();
            revalidate();
        }
        super.repaint();
    }

    public String getName() {
        return name;
    }

    @Override
    public ArrayList<Integer> getFileSupport() {
        return null;
    }
}
