/*
 * Tests the structure view CsCanvas through the static structure manager jVizCanvas.sm. view()
 * adds a seven-nucleotide hairpin and registers a new view; the tests then read the TouchGraph
 * panel's nodes and edges and the values of the named sliders in the config panel. Because the
 * manager is shared, the view may show a structure loaded by another test, so assertions are built
 * from getStructures().get(0) and not from the hairpin.
 */
package ca.lanvario.iat.research.jviz.modes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ca.lanvario.iat.research.jviz.config.CsConfig;
import ca.lanvario.iat.research.jviz.config.NamedSlider;
import ca.lanvario.iat.research.jviz.structuralelements.BasePair;
import ca.lanvario.iat.research.jviz.structuralelements.Nucleotide;
import ca.lanvario.iat.research.jviz.structuralelements.RnaSegment;
import ca.lanvario.iat.research.jviz.structuralelements.RnaStructure;

import com.touchgraph.graphlayout.Edge;
import com.touchgraph.graphlayout.Node;
import com.touchgraph.graphlayout.TGPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.HashSet;

import org.junit.Test;

public class CsCanvasTest {

    /** Loads a hairpin; the view shows the first structure loaded, which may be another. */
    private static CsCanvas view() {
        ArrayList<Nucleotide> nucs = new ArrayList<Nucleotide>();
        // Indices run from 1; -1 marks an unpaired nucleotide, so 1 pairs with 7 and 2 with 6.
        int[] partner = { 7, 6, -1, -1, -1, 2, 1 };
        for (int i = 1; i <= 7; i++) {
            nucs.add(new Nucleotide(i, "GCAAAGC".substring(i - 1, i), partner[i - 1]));
        }
        jVizCanvas.sm.addStructure(new RnaStructure("hairpin", nucs));
        CsCanvas cs = new CsCanvas();
        jVizCanvas.sm.addView(cs);
        return cs;
    }

    /**
     * Returns -1 when no slider has the label, so a renamed slider fails the assertion instead of
     * throwing.
     */
    private static int slider(CsCanvas cs, String label) {
        for (Component c : ((Container) cs.getConfigPanel().getComponent(0)).getComponents()) {
            if (c instanceof NamedSlider && ((NamedSlider) c).getLabel().equals(label)) {
                return ((NamedSlider) c).getValue();
            }
        }
        return -1;
    }

    @Test
    public void nodesAndEdgesOfTheFirstStructure() {
        CsCanvas cs = view();
        RnaStructure shown = jVizCanvas.sm.getStructures().get(0);
        TGPanel tg = cs.getGLPanel().getTGPanel();
        int n = shown.getNucleotides().size();
        // One node per nucleotide, its id the index as text and its label the base letter.
        assertEquals(n, tg.getNodes().size());
        assertEquals(shown.getNucleotides().get(n - 1).getType(), tg.findNode(Integer.toString(n)).getLabel());
        HashSet<String> edges = new HashSet<String>();
        for (Edge e : tg.getEdges()) {
            edges.add(e.getFrom().getID() + "-" + e.getTo().getID() + " " + e.getColor());
        }
        // n - 1 backbone edges plus one edge per pair, keyed by ends and colour: for the
        // seven-nucleotide hairpin that is 6 + 2 = 8.
        assertEquals(n - 1 + shown.getBasePairs().size(), edges.size());
        assertTrue(edges.contains("1-2 " + Color.BLACK));
        for (BasePair p : shown.getBasePairs()) {
            assertTrue(edges.contains(p.get5Index() + "-" + p.get3Index() + " " + p.get5Nuc().getBondColor()));
        }
        // Nucleotides 1 and 3, not adjacent, so the expected location is the midpoint of two
        // separate nodes, allowed to be off by one pixel.
        RnaSegment segment = new RnaSegment();
        segment.addNucleotide(shown.getNucleotides().get(0));
        segment.addNucleotide(shown.getNucleotides().get(2));
        Node a = tg.findNode("1"), b = tg.findNode("3");
        Point mean = cs.getScreenLocation(segment);
        assertEquals((a.getX() + b.getX()) / 2, mean.x, 1);
        assertEquals((a.getY() + b.getY()) / 2, mean.y, 1);
    }

    @Test
    public void wheelKeysAndSlidersChangeTheSettings() {
        CsCanvas cs = view();
        TGPanel tg = cs.getGLPanel().getTGPanel();
        // Each change uses a different input, so each assertion checks one mapping: Alt with the
        // wheel sets the backbone tension, Shift with Up the node transparency, and the wheel
        // alone the bond tension.
        tg.dispatchEvent(new MouseWheelEvent(tg, MouseWheelEvent.MOUSE_WHEEL, 0, InputEvent.ALT_DOWN_MASK, 5, 5, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -3));
        assertEquals(6, slider(cs, "Backbone Tension"));
        ((CsConfig) cs.getConfigPanel()).keyPressed(new KeyEvent(tg, KeyEvent.KEY_PRESSED, 0, InputEvent.SHIFT_DOWN_MASK,
                KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
        assertEquals(5, slider(cs, "Node Transparency"));
        tg.dispatchEvent(new MouseWheelEvent(tg, MouseWheelEvent.MOUSE_WHEEL, 0, 0, 5, 5, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 2));
        assertEquals(10, slider(cs, "Bond Tension"));
        // Edges between indices one apart are backbone and expected at length 50; all others are
        // bonds and expected to follow the bond tension of 10.
        for (Edge e : tg.getEdges()) {
            int apart = Math.abs(Integer.parseInt(e.getFrom().getID()) - Integer.parseInt(e.getTo().getID()));
            assertEquals(apart == 1 ? 50 : 10, e.getLength());
        }
    }
}
