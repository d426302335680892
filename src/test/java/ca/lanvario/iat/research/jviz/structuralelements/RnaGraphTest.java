/*
 * Builds RnaGraph objects from bracket strings and checks the graph shape for a hairpin, an
 * interior loop, a three-way junction and a pseudoknot. In each case the expected vertex count
 * equals the number of helices. Edge sizes match the lengths of the unpaired stretches. A helper
 * follows cross edges to count how many edges close each loop.
 */
package ca.lanvario.iat.research.jviz.structuralelements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;

import org.junit.Test;

public class RnaGraphTest {

    /** Builds a structure from brackets; "[]" pairs apart from "()". */
    public static RnaStructure structure(String brackets) {
        int[] partner = new int[brackets.length() + 1];
        ArrayList<Integer> round = new ArrayList<Integer>();
        ArrayList<Integer> square = new ArrayList<Integer>();
        for (int i = 1; i <= brackets.length(); i++) {
            char c = brackets.charAt(i - 1);
            // '.' selects the square stack but never pushes or pops it, so only "[]" and "()"
            // change the stacks.
            ArrayList<Integer> open = c == '(' || c == ')' ? round : square;
            if (c == '(' || c == '[') {
                open.add(i);
            } else if (c == ')' || c == ']') {
                int j = open.remove(open.size() - 1);
                partner[i] = j;
                partner[j] = i;
            }
        }
        ArrayList<Nucleotide> nucs = new ArrayList<Nucleotide>();
        for (int i = 1; i <= brackets.length(); i++) {
            nucs.add(new Nucleotide(i, "A", partner[i] == 0 ? -1 : partner[i]));
        }
        // The bracket string doubles as the structure ID.
        return new RnaStructure(brackets, nucs);
    }

    /** Walks round the loop from the edge and returns how many edges it took to come back. */
    private static int loopLength(RnaEdge edge) {
        RnaEdge next = edge;
        for (int n = 1; n < 10; n++) {
            next = next.getToVertex().getCrossEdge(next);
            if (next == edge) {
                return n;
            }
        }
        return -1;
    }

    @Test
    public void hairpin() {
        // The starting edge has size 2 (the two leading dots). The hairpin edge has size 4 and
        // leads back to its own helix. The trailing dot is an edge with no target vertex.
        RnaGraph graph = new RnaGraph(structure("..(((....)))."));
        assertEquals(1, graph.getVertices().size());
        RnaVertex helix = graph.getStartingVertex();
        assertEquals(2, graph.getStartingEdge().getSize());
        assertEquals(2, helix.getOutgoingEdges().size());
        RnaEdge loop = helix.getOutgoingEdges().get(0);
        assertSame(helix, loop.getToVertex());
        assertEquals(4, loop.getSize());
        assertEquals(1, loopLength(loop));
        assertNull(helix.getOutgoingEdges().get(1).getToVertex());
    }

    @Test
    public void interiorLoop() {
        // The inner helix is entered by the 2-dot stretch, and the loop closes after 2 edges: the
        // 2-dot side and the 3-dot side.
        RnaGraph graph = new RnaGraph(structure("(((..((...))...)))"));
        assertEquals(2, graph.getVertices().size());
        RnaEdge in = graph.getStartingVertex().getOutgoingEdges().get(0);
        assertEquals(2, in.getSize());
        assertEquals(2, loopLength(in));
    }

    @Test
    public void threeWayJunction() {
        // The junction loop passes three edges (1, 1 and 3 dots) before it returns.
        RnaGraph graph = new RnaGraph(structure("((.((..)).((..))...))"));
        assertEquals(3, graph.getVertices().size());
        RnaEdge first = graph.getStartingVertex().getOutgoingEdges().get(0);
        assertEquals(3, loopLength(first));
    }

    @Test
    public void pseudoknot() {
        // Both '(' to '[' stretches (dots 3-4 and 9-10) lead from the round helix to the square
        // one. From '[' at 6 to ')' at 7 there is no gap, which gives the size-0 edge back to the
        // first helix.
        RnaGraph graph = new RnaGraph(structure("((..[[))..]]"));
        assertEquals(2, graph.getVertices().size());
        RnaVertex first = graph.getStartingVertex();
        RnaVertex second = graph.getVertices().get(1);
        assertEquals(2, first.getOutgoingEdges().size());
        assertSame(second, first.getOutgoingEdges().get(0).getToVertex());
        assertSame(second, first.getOutgoingEdges().get(1).getToVertex());
        assertEquals(0, second.getOutgoingEdges().get(0).getSize());
        assertSame(first, second.getOutgoingEdges().get(0).getToVertex());
        assertSame(first.getOutgoingEdges().get(0), first.getCrossEdge(second.getOutgoingEdges().get(0)));
    }
}
