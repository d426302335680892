/*
 * Tests the arc view LgCanvas: that adding a structure replaces its LgConfig and leaves only the
 * new one as panel content and as wheel and motion listener, that the arc of a pair spans the
 * pair's two positions on the baseline, and when the static isNumbered rule numbers a nucleotide.
 */
package ca.lanvario.iat.research.jviz.modes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ca.lanvario.iat.research.jviz.config.LgConfig;
import ca.lanvario.iat.research.jviz.structuralelements.BasePair;
import ca.lanvario.iat.research.jviz.structuralelements.Nucleotide;
import ca.lanvario.iat.research.jviz.structuralelements.RnaStructure;

import java.awt.geom.Arc2D;
import java.util.ArrayList;

import org.junit.Test;

public class LgCanvasTest {

    @Test
    public void rebuildsItsConfigAndListenersWhenAStructureIsAdded() {
        LgCanvas view = new LgCanvas();
        LgConfig first = view.config;
        jVizCanvas.sm.addView(view);
        ArrayList<Nucleotide> nucs = new ArrayList<Nucleotide>();
        for (int i = 1; i <= 6; i++) {
            // Partner 7 - i pairs 1 with 6 and 2 with 5; 3 and 4 are unpaired.
            nucs.add(new Nucleotide(i, "GGAACC".substring(i - 1, i), i == 3 || i == 4 ? -1 : 7 - i));
        }
        jVizCanvas.sm.addStructure(new RnaStructure("hairpin", nucs));
        // The config is a new object after addStructure; the single-entry listener arrays show
        // that the old config was removed and not left registered beside the new one.
        assertNotSame(first, view.config);
        assertSame(view.config, view.getConfigPanel().getComponent(0));
        assertArrayEquals(new Object[] { view.config }, view.getMouseWheelListeners());
        assertArrayEquals(new Object[] { view.config }, view.getMouseMotionListeners());
    }

    @Test
    public void arcJoinsThePairsPositionsOnTheLine() {
        LgCanvas view = new LgCanvas();
        view.config.setXStart(20);
        view.config.setYStart(100);
        view.config.setXSpacing(8);
        view.config.setSquishLevel(8);
        // With xStart 20 and spacing 8, index 3 sits at 20 + 2 * 8 = 36 and index 7 at 20 + 6 * 8
        // = 68; the arc ends at the 5' end, starts at the 3' end, and rises 16 above the baseline
        // at y 100.
        Arc2D arc = view.getArc(new BasePair(new Nucleotide(3, "G", 7), new Nucleotide(7, "C", 3)));
        assertEquals(36, arc.getEndPoint().getX(), 1e-9);
        assertEquals(68, arc.getStartPoint().getX(), 1e-9);
        assertEquals(100, arc.getEndPoint().getY(), 1e-9);
        assertEquals(100, arc.getStartPoint().getY(), 1e-9);
        assertEquals(84, arc.getBounds2D().getMinY(), 1e-9);
    }

    @Test
    public void numbersEveryFrequencyNucleotidesAndNoneAtZero() {
        // A frequency of 1 numbers every index, and a frequency of 0 numbers none.
        assertTrue(LgCanvas.isNumbered(20, 10));
        assertFalse(LgCanvas.isNumbered(15, 10));
        assertTrue(LgCanvas.isNumbered(7, 1));
        assertFalse(LgCanvas.isNumbered(10, 0));
    }
}
