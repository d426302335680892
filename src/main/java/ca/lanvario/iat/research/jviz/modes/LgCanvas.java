package ca.lanvario.iat.research.jviz.modes;

import ca.lanvario.iat.research.jviz.config.LgConfig;
import ca.lanvario.iat.research.jviz.file.FileUtils;
import ca.lanvario.iat.research.jviz.help.LgHelp;
import ca.lanvario.iat.research.jviz.structuralelements.BasePair;
import ca.lanvario.iat.research.jviz.structuralelements.Nucleotide;
import ca.lanvario.iat.research.jviz.structuralelements.RnaStructure;
import ca.lanvario.iat.research.jviz.structuralelements.StructureEvent;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Arc2D;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JPanel;

/**
 * The linear Feynman view: the sequence along a line, an arc above it for each base pair of each
 * structure in the structure's colour, and the numbering in a row below the letters.
 */
public class LgCanvas extends jVizCanvas {

    private static final int MARGIN = 20;

    LgConfig config;

    public LgCanvas() {
        setBackground(Color.WHITE);
        setFocusable(true);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                requestFocusInWindow();
            }
        });
        helpPanel = new LgHelp();
        rebuild(null);
    }

    /**
     * Builds the config anew (it takes its zoom and numbering from the sequence length), makes it
     * the canvas's listener in place of the old one, and puts the origin where the arcs fit.
     */
    protected void rebuild(StructureEvent se) {
        LgConfig old = config;
        config = new LgConfig(this);
        replaceConfig(old, config);
        config.setXStart(MARGIN);
        config.setYStart(MARGIN + (int) Math.ceil(getArcHeight()));
    }

    /**
     * The x of the nucleotide with this index (from 1) on the line.
     */
    int getX(int index) {
        return config.getXStart() + (index - 1) * config.getXSpacing();
    }

    /**
     * The arc of a pair: from the 5' to the 3' position on the line, rising Loop Height / 2
     * pixels a nucleotide of its span (a half circle when Loop Height equals Zoom).
     */
    Arc2D getArc(BasePair pair) {
        int x5 = getX(pair.get5Index());
        double height = (pair.get3Index() - pair.get5Index()) * Math.max(0, config.getSquishLevel()) / 2.0;
        return new Arc2D.Double(x5, config.getYStart() - height, getX(pair.get3Index()) - x5, 2 * height,
                0, 180, Arc2D.OPEN);
    }

    /**
     * Whether the nucleotide with this index gets a number: every frequency-th one, none at 0.
     */
    static boolean isNumbered(int index, int frequency) {
        return frequency > 0 && index % frequency == 0;
    }

    /**
     * The height of the highest arc of all structures.
     */
    private double getArcHeight() {
        double height = 0;
        for (RnaStructure structure : structures) {
            for (BasePair pair : structure.getBasePairs()) {
                height = Math.max(height, getArc(pair).getHeight() / 2);
            }
        }
        return height;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        draw((Graphics2D) g);
    }

    /**
     * The line, the letters of the first structure, the numbering, then each structure's arcs.
     */
    private void draw(Graphics2D g) {
        int length = getSequenceLength();
        if (length == 0) {
            return;
        }
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int y = config.getYStart();
        g.setColor(Color.LIGHT_GRAY);
        g.drawLine(getX(1), y, getX(length), y);
        g.setFont(new Font("SansSerif", Font.PLAIN, Math.max(1, config.getYSpacing() - 1)));
        FontMetrics metrics = g.getFontMetrics();
        g.setColor(Color.BLACK);
        for (Nucleotide nuc : structures.get(0).getNucleotides()) {
            int x = getX(nuc.getIndex());
            g.drawString(nuc.getType(), x - metrics.stringWidth(nuc.getType()) / 2, y + config.getYSpacing());
            if (isNumbered(nuc.getIndex(), config.getFrequency())) {
                String number = Integer.toString(nuc.getIndex());
                g.drawString(number, x - metrics.stringWidth(number) / 2, y + config.getNumberSpacing());
            }
        }
        for (RnaStructure structure : structures) {
            g.setColor(structure.getColor());
            for (BasePair pair : structure.getBasePairs()) {
                g.draw(getArc(pair));
            }
        }
    }

    public JPanel getConfigPanel() {
        return configHolder;
    }

    /**
     * Draws the whole diagram on a white ground from the image's top left corner.
     */
    public void paintExternal(Graphics2D g) {
        int xStart = config.getXStart();
        int yStart = config.getYStart();
        config.setXStart(MARGIN);
        config.setYStart(MARGIN + (int) Math.ceil(getArcHeight()));
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, getImageWidth(), getImageHeight());
        draw(g);
        config.setXStart(xStart);
        config.setYStart(yStart);
    }

    public int getImageWidth() {
        return 2 * MARGIN + Math.max(0, getSequenceLength() - 1) * config.getXSpacing();
    }

    public int getImageHeight() {
        return 2 * MARGIN + (int) Math.ceil(getArcHeight()) + config.getNumberSpacing();
    }

    public String getDefaultFileRoot() {
        return "linear_feynman";
    }

    public ArrayList<Integer> getFileSupport() {
        return new ArrayList<Integer>(Arrays.asList(FileUtils.PNG, FileUtils.EPS));
    }
}
