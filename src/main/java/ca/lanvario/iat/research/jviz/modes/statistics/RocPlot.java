package ca.lanvario.iat.research.jviz.modes.statistics;

import ca.lanvario.iat.research.jviz.config.RocPlotConfig;
import ca.lanvario.iat.research.jviz.file.FileUtils;
import ca.lanvario.iat.research.jviz.help.RocPlotHelp;
import ca.lanvario.iat.research.jviz.modes.jVizCanvas;
import ca.lanvario.iat.research.jviz.structuralelements.RnaStructure;
import ca.lanvario.iat.research.jviz.structuralelements.StructureEvent;

import de.progra.charting.DefaultChart;
import de.progra.charting.Title;
import de.progra.charting.model.DefaultChartDataModel;
import de.progra.charting.render.PlotChartRenderer;
import de.progra.charting.swing.ChartPanel;

import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.JPanel;

/**
 * One point per structure, compared with the baseline: specificity TP/(TP+FP) across,
 * sensitivity TP/(TP+FN) up. TP is TruePositive's "All Pairs" value, FN the baseline's pairs
 * less TP, FP the structure's pairs less TP. Nothing is plotted without a baseline.
 */
public class RocPlot extends jVizCanvas {

    private TruePositive truePositive = new TruePositive();

    private RocPlotConfig config;

    public RocPlot() {
        maxStructureCount = 1000;
        // Config must exist before init, which reads its title and legend flags.
        config = new RocPlotConfig(this);
        helpPanel = new RocPlotHelp();
        init();
    }

    private void init() {
        removeAll();
        if (sm.getBaselineStructure() == null || structures.isEmpty())
            return;
        double[][] x = new double[structures.size()][1];
        double[][] y = new double[structures.size()][1];
        String[] rows = new String[structures.size()];
        for (int i = 0; i < structures.size(); i++) {
            double[] m = measures(structures.get(i));
            x[i][0] = m[4];
            y[i][0] = m[3];
            rows[i] = structures.get(i).getId();
        }
        setLayout(new GridLayout(1, 0));
        DefaultChartDataModel data = new DefaultChartDataModel(x, y, rows);
        ChartPanel c = new ChartPanel(data, null, DefaultChart.LINEAR_X_LINEAR_Y);
        if (config.isShowTitle())
            c.setTitle(new Title(config.getTitle()));
        c.addChartRenderer(new PlotChartRenderer(c.getCoordSystem(), data), 1);
        if (!config.isShowLegend())
            c.setLegend(null);
        // A little past 1, so that points at 1, the baseline's among them, are drawn whole.
        c.getCoordSystem().setXRange(0, 1.05);
        c.getCoordSystem().setYRange(0, 1.05);
        c.getCoordSystem().setXAxisUnit("Specificity");
        c.getCoordSystem().setYAxisUnit("Sensitivity");
        // Row i is structures.get(i), so each point is in its structure's colour.
        for (int i = 0; i < structures.size(); i++)
            c.getRowColorModel().setColor(i, structures.get(i).getColor());
        add(c);
    }

    /**
     * @return TP, FP, FN, sensitivity and specificity of the structure against the baseline
     */
    private double[] measures(RnaStructure s) {
        double tp = truePositive.getValue(StatisticsMode.ALL, s);
        double fp = s.getBasePairs().size() - tp;
        double fn = sm.getBaselineStructure().getBasePairs().size() - tp;
        return new double[] { tp, fp, fn, tp / (tp + fn), tp / (tp + fp) };
    }

    /**
     * A header line, then per structure its id, TP, FP, FN, sensitivity and specificity; only
     * the header without a baseline.
     */
    public String writeString() {
        String text = "Structure,TP,FP,FN,Sensitivity,Specificity\n";
        if (sm.getBaselineStructure() == null)
            return text;
        for (RnaStructure s : structures) {
            double[] m = measures(s);
            text += String.format(Locale.ROOT, "%s,%.0f,%.0f,%.0f,%.4f,%.4f\n", s.getId(), m[0], m[1], m[2], m[3], m[4]);
        }
        return text;
    }

    public JPanel getConfigPanel() {
        return config;
    }

    public String getDefaultFileRoot() {
        return "ROC Plot";
    }

    public int getImageHeight() {
        return getHeight();
    }

    public int getImageWidth() {
        return getWidth();
    }

    public void paintExternal(Graphics2D g) {
        paint(g);
    }

    protected void rebuild(StructureEvent se) {
        init();
    }

    public void repaint() {
        // The chart is rebuilt so that it follows the config's title and legend boxes. Swing
        // repaints while the panel is still being built, before the config exists.
        if (config != null) {
            init();
            revalidate();
        }
        super.repaint();
    }

    public ArrayList<Integer> getFileSupport() {
        return new ArrayList<Integer>(Arrays.asList(FileUtils.CSV));
    }
}
