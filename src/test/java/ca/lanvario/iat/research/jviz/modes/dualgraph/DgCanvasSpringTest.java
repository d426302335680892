/*
 * Tests DgCanvasSpring's combined dual graph of two structures that share one helix. The class
 * loads both structures and the view once, then indexes the combined vertices by node label, "="
 * for a helix found in several structures and "*" otherwise, followed by the first nucleotide
 * index. So "=1" is the shared helix, "*15" is a's helix 15-18/22-25 and "*16" is b's helix
 * 16-18/24-26.
 */
package ca.lanvario.iat.research.jviz.modes.dualgraph;

import static org.junit.Assert.assertEquals;

import ca.lanvario.iat.research.jviz.modes.jVizCanvas;
import ca.lanvario.iat.research.jviz.structuralelements.RnaGraphTest;
import ca.lanvario.iat.research.jviz.structuralelements.RnaStructure;
import ca.lanvario.iat.research.jviz.structuralelements.RnaVertex;

import com.touchgraph.graphlayout.Node;
import com.touchgraph.graphlayout.TGPanel;

import java.util.HashMap;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

public class DgCanvasSpringTest {

    /** Two structures of one sequence sharing the helix 1-4/8-11. */
    static final RnaStructure a = RnaGraphTest.structure("((((...))))...((((...)))).....");
    static final RnaStructure b = RnaGraphTest.structure("((((...))))....(((.....)))....");
    static final DgCanvasSpring view = new DgCanvasSpring();
    /** Combined-graph vertices by their node's label and first nucleotide. */
    static final HashMap<String, RnaVertex> vertices = new HashMap<String, RnaVertex>();

    @BeforeClass
    public static void load() {
        jVizCanvas.sm.addStructure(a);
        jVizCanvas.sm.addStructure(b);
        jVizCanvas.sm.addView(view);
        // Each vertex is found through the TouchGraph node whose id was stored on it.
        for (RnaVertex v : view.combinedGraph.getVertices()) {
            Node node = view.dualGraph.getTGPanel().findNode(v.getId());
            vertices.put(node.getLabel() + v.getSegment().getFirstNuc().getIndex(), v);
        }
    }

    private static TreeSet<String> selected(TGPanel panel) {
        return panel.getNodes().stream().filter(Node::isSelected).map(Node::getID).collect(Collectors.toCollection(TreeSet::new));
    }

    @Test
    public void sharedHelixOnceOthersInTheirColours() {
        RnaVertex shared = vertices.get("=1");
        // Segments compare by index order, so exactly one combined vertex should hold the shared
        // helix.
        assertEquals(1, view.combinedGraph.getVertices().stream().filter(v -> v.getSegment().equals(shared.getSegment())).count());
        assertEquals(a.getColor(), vertices.get("*15").getColor());
        RnaVertex own = vertices.get("*16");
        assertEquals(b.getColor(), own.getColor());
        // After merging, b's edge from the shared helix to its own helix must appear once, drawn
        // in b's colour.
        assertEquals(1, view.dualGraph.getTGPanel().getEdges().stream().filter(e -> e.getFrom().getID().equals(shared.getId())
                && e.getTo().getID().equals(own.getId()) && e.getColor().equals(b.getColor())).count());
    }

    @Test
    public void helixSelectsItsNucleotidesAndBack() {
        TGPanel structure = view.structurePanel.getGLPanel().getTGPanel();
        // Selecting a dual-graph node selects both strands of its helix in the structure panel;
        // the ids are all two digits, so the TreeSet's text order is numeric order too.
        view.nodeSelected(view.dualGraph.getTGPanel().findNode(vertices.get("*16").getId()));
        assertEquals("[16, 17, 18, 24, 25, 26]", selected(structure).toString());
        // Clearing first leaves only the selection made by the next call.
        structure.clearSelect();
        // A nucleotide selects the helix holding it, a's 15-18/22-25, and that helix selects all
        // its nucleotides back.
        view.nodeSelected(structure.findNode("15"));
        assertEquals("[" + vertices.get("*15").getId() + "]", selected(view.dualGraph.getTGPanel()).toString());
        assertEquals("[15, 16, 17, 18, 22, 23, 24, 25]", selected(structure).toString());
    }
}
