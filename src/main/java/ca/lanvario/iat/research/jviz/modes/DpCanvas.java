package ca.lanvario.iat.research.jviz.modes;

import ca.lanvario.iat.research.jviz.config.DpConfig;
import ca.lanvario.iat.research.jviz.file.FileUtils;
import ca.lanvario.iat.research.jviz.help.DpHelp;
import ca.lanvario.iat.research.jviz.structuralelements.BasePair;
import ca.lanvario.iat.research.jviz.structuralelements.Nucleotide;
import ca.lanvario.iat.research.jviz.structuralelements.RnaStructure;
import ca.lanvario.iat.research.jviz.structuralelements.StructureEvent;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JPanel;

/**
 * The dot plot: a grid of one cell a nucleotide pair. The baseline's pairs (i, j) are black dots
 * above the diagonal (row i, column j); every other structure's pairs are mirrored below it (row j,
 * column i), black where the baseline holds the same pair and in the structure's colour where not.
 */
public class DpCanvas extends jVizCanvas {

    /** White space round the grid in an export. */
    private static final int MARGIN = 10;

    DpConfig config;

    /** The sequence length the config's slider ranges were built for. */
    private int configLength = -1;

    public DpCanvas() {
        setBackground(Color.white);
        helpPanel = new DpHelp();
        // The keys reach the config only while the plot has the focus.
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                requestFocusInWindow();
            }
        });
        rebuild(null);
    }

    /**
     * Builds the config anew when the sequence length changes; the grid settings stay as they are
     * otherwise.
     */
    protected void rebuild(StructureEvent se) {
        if (configLength == getSequenceLength()) {
            return;
        }
        configLength = getSequenceLength();
        DpConfig old = config;
        config = new DpConfig(this);
        replaceConfig(old, config);
    }

    /**
     * The cell of the grid at the row and column (nucleotide indices from 1).
     */
    Rectangle cell(int row, int col) {
        int s = config.getGridSpacing();
        return new Rectangle(config.getGridStartX() + (col - 1) * s, config.getGridStartY() + (row - 1) * s, s, s);
    }

    /**
     * Nucleotides between grid lines, 0 for none; minor lines only while the majors are above 1.
     */
    int gridStep(boolean major) {
        return major ? config.getGridMajors() : config.getGridMajors() > 1 ? config.getGridMinors() : 0;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        paintExternal((Graphics2D) g);
    }

    public void paintExternal(Graphics2D g) {
        int n = getSequenceLength();
        int s = config.getGridSpacing();
        int x = config.getGridStartX();
        int y = config.getGridStartY();
        g.setColor(Color.white);
        g.fillRect(x - MARGIN, y - MARGIN, getImageWidth(), getImageHeight());
        for (int major = 0; major < 2; major++) {
            int step = gridStep(major == 1);
            g.setColor(major == 1 ? Color.gray : Color.lightGray);
            for (int k = step; step > 0 && k < n; k += step) {
                g.drawLine(x + k * s, y, x + k * s, y + n * s);
                g.drawLine(x, y + k * s, x + n * s, y + k * s);
            }
        }
        g.setColor(Color.black);
        g.drawRect(x, y, n * s, n * s);
        RnaStructure baseline = sm.getBaselineStructure();
        ArrayList<Nucleotide> base = baseline == null ? new ArrayList<Nucleotide>() : baseline.getNucleotides();
        for (BasePair bp : baseline == null ? new ArrayList<BasePair>() : baseline.getBasePairs()) {
            drawDot(g, cell(bp.get5Index(), bp.get3Index()));
        }
        for (RnaStructure structure : structures) {
            if (structure == baseline) {
                continue;
            }
            for (BasePair bp : structure.getBasePairs()) {
                int i = bp.get5Index();
                boolean shared = i <= base.size() && base.get(i - 1).getConnection() == bp.get3Index();
                g.setColor(shared ? Color.black : structure.getColor());
                drawDot(g, cell(bp.get3Index(), i));
            }
        }
    }

    private void drawDot(Graphics2D g, Rectangle r) {
        if (r.width > 2) {
            g.fillOval(r.x, r.y, r.width, r.height);
        } else {
            g.fill(r);
        }
    }

    public JPanel getConfigPanel() {
        return configHolder;
    }

    public int getImageWidth() {
        return getSequenceLength() * config.getGridSpacing() + 2 * MARGIN + 1;
    }

    public int getImageHeight() {
        return getImageWidth();
    }

    public String getDefaultFileRoot() {
        return "dot_plot";
    }

    public ArrayList<Integer> getFileSupport() {
        return new ArrayList<Integer>(Arrays.asList(FileUtils.PNG, FileUtils.EPS));
    }
}
