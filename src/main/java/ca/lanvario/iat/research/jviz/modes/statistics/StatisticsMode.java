/*
 * Shows one statistic per RNA structure as a Swing table, with one row per entry in the inherited
 * structures list and one column per base-pair class. rebuild fills each cell by filtering the
 * baseline's and the candidate's base pairs down to one class with getFilteredBasePairs. It then
 * hands both lists to the subclass's calculatePair and formats the result with df. Subclasses set
 * name, df and baselineMustBeSet in their constructors, and grey columns take effect only at the
 * next rebuild.
 */
package ca.lanvario.iat.research.jviz.modes.statistics;

import ca.lanvario.iat.research.jviz.modes.jVizCanvas;
import ca.lanvario.iat.research.jviz.structuralelements.BasePair;
import ca.lanvario.iat.research.jviz.structuralelements.RnaStructure;
import ca.lanvario.iat.research.jviz.structuralelements.StructureEvent;

import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public abstract class StatisticsMode extends jVizCanvas {
    protected String name = "NoNameDefined";

    /**
     * Two-decimal cell format, so 0.5 shows as "0.50"; subclasses may replace it with another
     * pattern.
     */
    DecimalFormat df = new DecimalFormat( "####0.00" );

    /**
     * Indexes into columnNames, so getValue(ALL, s) looks up "All Pairs"; in the built table these
     * columns sit one place to the right, after the structure id.
     */
    public static int GCCG = 0;
    public static int AUUA = 1;
    public static int GUUG = 2;
    public static int CANONICAL = 3;
    public static int AA = 4;
    public static int CC = 5;
    public static int GG = 6;
    public static int UU = 7;
    public static int CAAC = 8;
    public static int CUUC = 9;
    public static int GAAG = 10;
    public static int NONCANONICAL = 11;
    public static int ALL = 12;
    /**
     * Each two-letter name is read by getFilteredBasePairs through its first two letters only, so
     * "GC/CG" means a G paired with a C in either order.
     */
    public static String[] columnNames = { "GC/CG", "AU/UA",
            "GU/UG", "Canonical", "AA", "CC", "GG", "UU", "CA/AC", "CU/UC", "GA/AG", "Non-canonical", "All Pairs"};

    /**
     * When true, rebuild shows a warning label instead of a table until a baseline structure
     * exists.
     */
    boolean baselineMustBeSet = false;

    JTable dataTable;
    
     /**
      * Column indexes of the built table, with the structure-id column counted as 0, whose cells
      * get a GreyCellRenderer.
      */
     private ArrayList<Integer> greyIndices = new ArrayList<Integer>();

    public StatisticsMode() {

        setLayout( new GridLayout( 1, 0 ) );

        Object[][] data = new Object[ 0][];

        dataTable = new JTable( data, columnNames );

        JScrollPane scrollPane = new JScrollPane( dataTable );

        add( scrollPane );
    }

    public void paintExternal( Graphics2D g ) {
    }

    public int getImageWidth() {
        return 0;
    }

    public int getImageHeight() {
        return 0;
    }

    public String getDefaultFileRoot() {
        return null;
    }

    /**
     * Returns the unformatted value for one column, chosen by the constants above; SummaryGraph
     * uses it to read the "All Pairs" figure.
     */
    public Double getValue( int column, RnaStructure s ) {
        return calculateDoubleCell( sm.getBaselineStructure(), s, columnNames[ column ] );
    }

    protected void rebuild( StructureEvent se ) {

        // When no baseline is required, cells are still computed against a possibly null baseline,
        // and calculatePair then receives null for the baseline list.
        if( !baselineMustBeSet || sm.getBaselineStructure() != null ) {
            Object[][] data = new Object[ structures.size()][ columnNames.length + 1 ];

            int strucCount = 0;

            Iterator<RnaStructure> iter = structures.iterator();

            while( iter.hasNext() ) {

                RnaStructure candidateStructure = iter.next();

                Object[] rowData = new Object[ columnNames.length + 1 ];

                rowData[ 0 ] = candidateStructure.getId();

                for( int i = 0; i < columnNames.length; i++ ) {

                    rowData[ i + 1 ] = calculateCell(
                            sm.getBaselineStructure(), candidateStructure, columnNames[ i ] );
                }

                data[ strucCount ] = rowData;

                strucCount++;
            }


            // The old scroll pane or warning label is dropped before the new component is added.
            removeAll();

            String[] extendedColumnNames = new String[columnNames.length + 1];

            extendedColumnNames[ 0 ] = "Structure";

            for( int i = 0; i < columnNames.length; i++ ) {
                extendedColumnNames[ i + 1 ] = columnNames[ i ];
            }


            dataTable = new JTable( data, extendedColumnNames );
            
            // Renderers are attached only to the table built here, so setGreyColumns must run
            // before this rebuild for them to show.
            for(Integer colIndex : greyIndices) {
                dataTable.getColumnModel().getColumn(colIndex).setCellRenderer(new GreyCellRenderer());
            }

            JScrollPane scrollPane = new JScrollPane( dataTable );

            add( scrollPane );
        } else {
            removeAll();

            JLabel warningLabel = new JLabel( "This mode requires a Baseline structure to be set." );

            add( warningLabel );
        }

        revalidate();
        repaint();
    }



    public String calculateCell(
            RnaStructure baselineS, RnaStructure candidateS, String filter ) {

        return calculateFormattedPair(

                getFilteredBasePairs( baselineS, filter ),
                getFilteredBasePairs( candidateS, filter ) );
    }

    protected Double calculateDoubleCell( RnaStructure baselineS, RnaStructure candidateS, String filter) {
        return calculatePair( getFilteredBasePairs( baselineS, filter ), getFilteredBasePairs( candidateS, filter ) );
    }

    protected String calculateFormattedPair( ArrayList<BasePair> baselinePairs, ArrayList<BasePair> candidatePairs ) {
        return df.format( calculatePair( baselinePairs, candidatePairs ) );
    }

    protected abstract Double calculatePair(
            ArrayList<BasePair> baselinePairs, ArrayList<BasePair> candidatePairs );

    /**
     * Returns null for a null structure, so calculatePair can tell a missing baseline from an
     * empty list. Filters match case-insensitively: "Canonical", "Non-canonical" and "All Pairs"
     * select by group, and any other name is read as two nucleotide types, so "GU/UG" keeps every
     * G–U pair whichever nucleotide is on the 5' side.
     */
    private ArrayList<BasePair> getFilteredBasePairs( RnaStructure s, String filter ) {

        if( s == null )
            return null;

        ArrayList<BasePair> filtered = new ArrayList<BasePair>();

        ArrayList<BasePair> unfiltered = s.getBasePairs();


        for( BasePair bp : unfiltered ) {


            if( filter.equalsIgnoreCase( "Canonical" ) ) {
                if( bp.isCanonical() )
                    filtered.add( bp );
            } else if( filter.equalsIgnoreCase( "Non-Canonical" ) ) {
                if( !bp.isCanonical() )
                    filtered.add( bp );
            } else if( filter.equalsIgnoreCase( "All Pairs" ) ) {
                filtered.add( bp );
            } else if( bp.isTypeIgnoreOrder( filter.substring( 0, 1 ), filter.substring( 1, 2 ) ) ) {
                filtered.add( bp );
            }
        }


        return filtered;
    }

    @Override
	public String getName() {
        return name;
    }

    public static String[] getColumnNames() {
        return columnNames;
    }


    public boolean isBaselineMustBeSet() {
        return baselineMustBeSet;
    }


    /**
     * Keeps the caller's list itself, so later changes to it apply at the next rebuild.
     */
    public void setGreyColumns (ArrayList<Integer> greyIndices) {
        
        this.greyIndices = greyIndices;
    }
}
