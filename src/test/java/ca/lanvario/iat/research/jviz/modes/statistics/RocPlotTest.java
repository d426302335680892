/*
 * Checks that RocPlot compares each structure in the shared manager with its baseline and writes
 * one CSV row per structure, and that it holds one chart component while a baseline is set and
 * none once it is cleared. The test changes the baseline of the static jVizCanvas.sm and puts the
 * earlier one back at the end.
 */
package ca.lanvario.iat.research.jviz.modes.statistics;

import static org.junit.Assert.assertEquals;

import ca.lanvario.iat.research.jviz.modes.jVizCanvas;
import ca.lanvario.iat.research.jviz.structuralelements.Nucleotide;
import ca.lanvario.iat.research.jviz.structuralelements.RnaStructure;
import ca.lanvario.iat.research.jviz.structuralelements.StructureEvent;

import java.util.ArrayList;

import org.junit.Test;

public class RocPlotTest {

    /** A structure of A's from nested brackets. */
    private static RnaStructure structure(String id, String brackets) {
        // Positions are 1-based, so slot 0 is unused; 0 means unpaired and becomes -1 for
        // Nucleotide.
        int[] partner = new int[brackets.length() + 1];
        ArrayList<Integer> open = new ArrayList<Integer>();
        for (int i = 1; i <= brackets.length(); i++) {
            if (brackets.charAt(i - 1) == '(') {
                open.add(i);
            } else if (brackets.charAt(i - 1) == ')') {
                // A ')' pairs with the latest unclosed '(', so brackets must balance; a stray ')'
                // throws on the empty list.
                partner[i] = open.remove(open.size() - 1);
                partner[partner[i]] = i;
            }
        }
        ArrayList<Nucleotide> nucs = new ArrayList<Nucleotide>();
        for (int i = 1; i <= brackets.length(); i++) {
            nucs.add(new Nucleotide(i, "A", partner[i] == 0 ? -1 : partner[i]));
        }
        return new RnaStructure(id, nucs);
    }

    @Test
    public void measuresAgainstBaseline() {
        RnaStructure before = jVizCanvas.sm.getBaselineStructure();
        RnaStructure base = structure("rocBase", "((((....))))");
        // Pairs (1,12) (2,10) (3,9): TP 1, FP 2, FN 3.
        RnaStructure cand = structure("rocCand", "(((.....)).)");
        jVizCanvas.sm.addStructure(base);
        jVizCanvas.sm.addStructure(cand);
        jVizCanvas.sm.setBaselineStructure(base);
        RocPlot plot = new RocPlot();
        // The plot reads the manager's baseline only when told of a structure change.
        plot.structureChanged(new StructureEvent());
        String csv = plot.writeString();
        assertEquals("Structure,TP,FP,FN,Sensitivity,Specificity", csv.split("\n")[0]);
        // The baseline's own four pairs all match, so TP 4 and both ratios are 1.
        assertEquals(true, csv.contains("\nrocBase,4,0,0,1.0000,1.0000\n"));
        // Sensitivity is TP/(TP+FN) = 1/4 = 0.2500; the Specificity value matches TP/(TP+FP) = 1/3
        // = 0.3333.
        assertEquals(true, csv.contains("\nrocCand,1,2,3,0.2500,0.3333\n"));
        assertEquals(1, plot.getComponentCount());

        jVizCanvas.sm.setBaselineStructure(null);
        plot.structureChanged(new StructureEvent());
        assertEquals("Structure,TP,FP,FN,Sensitivity,Specificity\n", plot.writeString());
        assertEquals(0, plot.getComponentCount());
        // jVizCanvas.sm is static and shared with other tests, so the earlier baseline is
        // restored; the two added structures stay.
        jVizCanvas.sm.setBaselineStructure(before);
    }
}
