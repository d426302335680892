/*
 * Lays out each statistics mode's table in one column with the summary graph in the last row, and
 * passes every structure change on to the modes and then to the summary. The summary graph is
 * built from the mode list once that list is complete, and its config panel is appended to this
 * view's config. Export is text only: writeString reads each mode's table model.
 */
package ca.lanvario.iat.research.jviz.modes.statistics;

import ca.lanvario.iat.research.jviz.config.StatisticsConfig;
import ca.lanvario.iat.research.jviz.file.FileUtils;
import ca.lanvario.iat.research.jviz.help.StatisticsHelp;
import ca.lanvario.iat.research.jviz.modes.jVizCanvas;
import ca.lanvario.iat.research.jviz.structuralelements.StructureEvent;

import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

/**
 * The first view: a table for each statistics mode with the summary chart under them.
 */
public class StatisticsCanvas extends jVizCanvas {

    private ArrayList<StatisticsMode> modes = new ArrayList<StatisticsMode>();

    private SummaryGraph summaryGraph;

    private StatisticsConfig config;

    public StatisticsCanvas() {
        setLayout(new GridLayout(0, 1));
        modes.add(new TruePositive());
        for (StatisticsMode mode : modes) {
            // The summary columns: Canonical, Non-canonical and All Pairs.
            mode.setGreyColumns(new ArrayList<Integer>(Arrays.asList(StatisticsMode.CANONICAL + 1,
                    StatisticsMode.NONCANONICAL + 1, StatisticsMode.ALL + 1)));
            add(mode);
        }
        // Built after the loop, so the summary gets the list with every mode already in it.
        summaryGraph = new SummaryGraph(modes);
        add(summaryGraph);
        config = new StatisticsConfig(this);
        config.append(summaryGraph.getConfigPanel());
        helpPanel = new StatisticsHelp();
    }

    protected void rebuild(StructureEvent se) {
        // The modes are refreshed first; the summary graph holds the same mode objects.
        for (StatisticsMode mode : modes) {
            mode.structureChanged(se);
        }
        summaryGraph.structureChanged(se);
    }

    /**
     * Each mode's table as comma separated lines, under the mode's name.
     */
    public String writeString() {
        String text = "";
        for (StatisticsMode mode : modes) {
            text += mode.getName() + "\n";
            // A mode that needs a baseline writes one notice line in place of its table while none
            // is set.
            if (mode.isBaselineMustBeSet() && sm.getBaselineStructure() == null) {
                text += "This mode requires a Baseline structure to be set.\n";
                continue;
            }
            TableModel table = mode.dataTable.getModel();
            // Row -1 stands for the header of column names. For example, columns A and B with one
            // row of values 3 and 4 give "A,B\n3,4\n".
            for (int row = -1; row < table.getRowCount(); row++) {
                for (int col = 0; col < table.getColumnCount(); col++) {
                    text += (col > 0 ? "," : "") + (row < 0 ? table.getColumnName(col) : table.getValueAt(row, col));
                }
                text += "\n";
            }
        }
        return text;
    }

    public JPanel getConfigPanel() {
        return config;
    }

    /**
     * The view exports only CSV, so nothing is drawn and the image size is 0 by 0.
     */
    public void paintExternal(Graphics2D g) {
    }

    public int getImageWidth() {
        return 0;
    }

    public int getImageHeight() {
        return 0;
    }

    public String getDefaultFileRoot() {
        return "statistics";
    }

    public ArrayList<Integer> getFileSupport() {
        return new ArrayList<Integer>(Arrays.asList(FileUtils.CSV));
    }
}
