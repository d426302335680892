package ca.lanvario.iat.research.jviz.modes.dualgraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ca.lanvario.iat.research.jviz.file.EpsFile;
import ca.lanvario.iat.research.jviz.modes.CsCanvas;
import ca.lanvario.iat.research.jviz.modes.jVizCanvas;
import ca.lanvario.iat.research.jviz.structuralelements.RnaGraph;
import ca.lanvario.iat.research.jviz.structuralelements.RnaGraphTest;

import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.jibble.epsgraphics.EpsGraphics2D;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DgCanvasTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final CsCanvas structurePanel = new CsCanvas();

    private final DgCanvas dgCanvas = new DgCanvas(structurePanel);

    private DgCanvas load(String... structures) {
        for (String brackets : structures) {
            jVizCanvas.sm.addStructure(RnaGraphTest.structure(brackets));
        }
        jVizCanvas.sm.addView(structurePanel);
        jVizCanvas.sm.addView(dgCanvas);
        return dgCanvas;
    }

    @Test
    public void elementTypesForEachLoopKind() {
        // Hairpin, interior loop, three-way junction, exterior loop, H-type pseudoknot.
        String[] loops = { "..(((...)))", "(((..(((...)))...)))", "((.((..)).((..))...))", "((...))..((...))", "((..[[))..]]" };
        String[] expected = { "2", "2 3", "2 2 3", "1 2 2", "4" };
        load(loops);
        for (RnaGraph graph : dgCanvas.getGraphs()) {
            ArrayList<String> types = new ArrayList<String>();
            for (DgElement element : graph.getDrawingElements()) {
                types.add(Integer.toString(element.getElementType()));
            }
            Collections.sort(types);
            assertEquals(graph.getId(), expected[Arrays.asList(loops).indexOf(graph.getId())], String.join(" ", types));
        }
    }

    @Test
    public void exportedBoundingBoxEnclosesTheDrawing() throws Exception {
        load("((.((..)).((..))...))");
        dgCanvas.setSize(400, 400);
        dgCanvas.paint(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
        EpsGraphics2D drawing = new EpsGraphics2D();
        dgCanvas.paintExternal(drawing);
        Rectangle2D drawn = drawing.getBounds();

        File eps = folder.newFile("d.eps");
        new EpsFile(eps.getPath()).writeFile(dgCanvas);
        String box = new String(Files.readAllBytes(eps.toPath())).split("%%BoundingBox: ")[1].split("\n")[0];
        String[] c = box.trim().split(" ");
        assertTrue(box, Double.parseDouble(c[0]) <= drawn.getMinX() && Double.parseDouble(c[2]) >= drawn.getMaxX());
        // The copyright line goes under the drawing, so the box reaches below it.
        assertTrue(box, Double.parseDouble(c[1]) < drawn.getMinY() && Double.parseDouble(c[3]) >= drawn.getMaxY());
    }
}
