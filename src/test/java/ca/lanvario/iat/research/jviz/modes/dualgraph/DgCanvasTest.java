/*
 * Tests DgCanvas, the dual-graph drawing tied to a CsCanvas. load() replaces the shared manager's
 * structures with the given dot-bracket ones, registers both views, then paints once off screen,
 * so drawing elements and their positions exist before the assertions run. The tests cover element
 * types per loop kind, export through paintExternal into a shifted image, hit tests with
 * containsDrawPoint, a structure with no pairs, and DgCanvas2 taking back the shared structure
 * panel.
 */
package ca.lanvario.iat.research.jviz.modes.dualgraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ca.lanvario.iat.research.jviz.modes.CsCanvas;
import ca.lanvario.iat.research.jviz.modes.jVizCanvas;
import ca.lanvario.iat.research.jviz.structuralelements.RnaGraph;
import ca.lanvario.iat.research.jviz.structuralelements.RnaGraphTest;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class DgCanvasTest {

    private final CsCanvas structurePanel = new CsCanvas();

    private final DgCanvas dgCanvas = new DgCanvas(structurePanel);

    /** Loads these structures alone, then paints the dual graph once, as the screen would. */
    private DgCanvas load(String... structures) {
        // Clearing first leaves the graphs built only from these structures, whatever other tests
        // loaded.
        jVizCanvas.sm.getStructures().clear();
        for (String brackets : structures) {
            jVizCanvas.sm.addStructure(RnaGraphTest.structure(brackets));
        }
        jVizCanvas.sm.addView(structurePanel);
        jVizCanvas.sm.addView(dgCanvas);
        dgCanvas.setSize(400, 400);
        // The paint is needed: elements with no centre point yet hold no point, so
        // containsDrawPoint would fail before a first paint.
        dgCanvas.paint(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
        return dgCanvas;
    }

    /** Exports the drawing into a white image with the origin moved by shift, as PngFile does. */
    private BufferedImage export(int width, int height, int shift) {
        // The image is shift larger on every side and filled white, so any non-white pixel is ink,
        // and the translation moves the drawing by shift in each direction.
        BufferedImage image = new BufferedImage(width + 2 * shift, height + 2 * shift, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.translate(shift, shift);
        dgCanvas.paintExternal(g);
        return image;
    }

    @Test
    public void elementTypesForEachLoopKind() {
        // Hairpin, interior loop, three-way junction, exterior loop, H-type pseudoknot.
        String[] loops = { "..(((...)))", "(((..(((...)))...)))", "((.((..)).((..))...))", "((...))..((...))", "((..[[))..]]" };
        // One element-type code per element, sorted, so the order in which elements are built does
        // not matter; single-digit codes sort the same as text or numbers.
        String[] expected = { "2", "2 3", "2 2 3", "1 2 2", "4" };
        load(loops);
        for (RnaGraph graph : dgCanvas.getGraphs()) {
            ArrayList<String> types = new ArrayList<String>();
            for (DgElement element : graph.getDrawingElements()) {
                types.add(Integer.toString(element.getElementType()));
            }
            Collections.sort(types);
            // The graph id is the bracket string, which both finds the expected entry and names
            // the failing structure.
            assertEquals(graph.getId(), expected[Arrays.asList(loops).indexOf(graph.getId())], String.join(" ", types));
        }
    }

    @Test
    public void exportDrawsTheGraphWithinItsImageSize() {
        load("((.((..)).((..))...))");
        // paintExternal moves its origin so that the graph it measured fills width by height.
        int width = dgCanvas.getImageWidth(), height = dgCanvas.getImageHeight();
        // With shift 40, all ink must fall in the width by height rectangle that starts at (40,
        // 40); the count afterwards makes sure something was drawn at all.
        BufferedImage image = export(width, height, 40);
        int inked = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (image.getRGB(x, y) != Color.WHITE.getRGB()) {
                    inked++;
                    assertTrue(x + "," + y, new Rectangle(40, 40, width, height).contains(x, y));
                }
            }
        }
        assertTrue(inked > 0);
    }

    @Test
    public void matchLinesMoveWithTheOriginHandedIn() {
        load("((((...))))...((((...))))..", "((((...))))...(((.....)))...");
        // The far image is 260 by 260 with its origin moved by 30, so pixel (x, y) of the near one
        // must equal (x + 30, y + 30) of the far one, lines between the two structures' shared
        // helix included.
        BufferedImage near = export(200, 200, 0), far = export(200, 200, 30);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                assertEquals(x + "," + y, near.getRGB(x, y), far.getRGB(x + 30, y + 30));
            }
        }
    }

    @Test
    public void aPressAnywhereOnALoopFindsItsGraph() {
        RnaGraph graph = load("..(((...)))").getGraphs().get(0);
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        // A fresh TYPE_INT_RGB image starts black, so ink here is every non-black pixel.
        dgCanvas.paint(image.getGraphics());
        // The hairpin's loop is one circle with its vertex on the rim. Presses just inside each
        // side of its ink land on it.
        Rectangle ink = null;
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                if (image.getRGB(x, y) != Color.BLACK.getRGB()) {
                    ink = ink == null ? new Rectangle(x, y, 1, 1) : ink.union(new Rectangle(x, y, 1, 1));
                }
            }
        }
        // Shrinking by 6 on each side puts the four test points just inside the left, right, top
        // and bottom of the ink, at the middle of each side.
        ink.grow(-6, -6);
        assertTrue(graph.containsDrawPoint(ink.x, (int) ink.getCenterY()));
        assertTrue(graph.containsDrawPoint((int) ink.getMaxX(), (int) ink.getCenterY()));
        assertTrue(graph.containsDrawPoint((int) ink.getCenterX(), ink.y));
        assertTrue(graph.containsDrawPoint((int) ink.getCenterX(), (int) ink.getMaxY()));
    }

    @Test
    public void noDualGraphForAStructureWithNoPairs() {
        // The second structure has no pairs; after another view is added, the image still has a
        // width and the unpaired graph, second in load order, has no drawing elements.
        load("((...))..", ".........");
        jVizCanvas.sm.addView(new DgCanvasOrig());
        assertTrue(dgCanvas.getImageWidth() > 0);
        assertEquals(0, dgCanvas.getGraphs().get(1).getDrawingElements().size());
    }

    @Test
    public void dualGraphViewTakesBackTheSharedStructurePanel() {
        DgCanvas2 view = new DgCanvas2(structurePanel, dgCanvas);
        // The classical structure view shows the panel and its settings in the meantime.
        new JPanel().add(structurePanel);
        new JPanel().add(structurePanel.getConfigPanel());
        // Activating the view is expected to take both back: after layout the panel fills the
        // view's 300 by 500 bounds and its settings sit inside the view's config panel.
        view.setActive(true);
        view.setSize(300, 500);
        view.doLayout();
        assertEquals(new Rectangle(0, 0, 300, 500), structurePanel.getBounds());
        assertTrue(SwingUtilities.isDescendingFrom(structurePanel.getConfigPanel(), view.getConfigPanel()));
    }
}
