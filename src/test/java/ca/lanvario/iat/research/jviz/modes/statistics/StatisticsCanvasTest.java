/*
 * Loads two dot-bracket files into the shared structure manager and checks what StatisticsCanvas
 * writes. With no baseline it gives only a notice. With a baseline, each structure's row counts
 * the pairs it shares with the baseline, split by base-pair type, then canonical and non-canonical
 * subtotals and a total.
 */
package ca.lanvario.iat.research.jviz.modes.statistics;

import static org.junit.Assert.assertTrue;

import ca.lanvario.iat.research.jviz.file.FileUtils;
import ca.lanvario.iat.research.jviz.modes.jVizCanvas;
import ca.lanvario.iat.research.jviz.structuralelements.RnaStructure;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StatisticsCanvasTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The file is parsed by the reader FileUtils picks for it, here a .dbn name, before the
     * structure joins the manager.
     */
    private RnaStructure load(String name, String text) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), text.getBytes());
        RnaStructure structure = FileUtils.createStructureFile(file).readFile();
        jVizCanvas.sm.addStructure(structure);
        return structure;
    }

    @Test
    public void countsPairsSharedWithTheBaseline() throws Exception {
        StatisticsCanvas canvas = new StatisticsCanvas();
        jVizCanvas.sm.addView(canvas);
        RnaStructure base = load("base.dbn", ">stat-base\nGGGAAACCC\n(((...)))\n");
        load("other.dbn", ">stat-other\nGGGAAACCC\n.((...)).\n");
        jVizCanvas.sm.setBaselineStructure(null);
        assertTrue(canvas.writeString().contains("This mode requires a Baseline structure to be set."));

        jVizCanvas.sm.setBaselineStructure(base);
        String csv = canvas.writeString();
        assertTrue(csv, csv.contains("Structure,GC/CG,AU/UA,GU/UG,Canonical,"));
        // Columns: GC/CG, AU/UA, GU/UG, Canonical, AA, CC, GG, UU, CA/AC, CU/UC, GA/AG, Non-canonical, All.
        assertTrue(csv, csv.contains("stat-base,3,0,0,3,0,0,0,0,0,0,0,0,3\n"));
        // The other structure pairs G2-C8 and G3-C7; both are also baseline pairs (1-9, 2-8, 3-7),
        // giving GC/CG 2 and All 2.
        assertTrue(csv, csv.contains("stat-other,2,0,0,2,0,0,0,0,0,0,0,0,2\n"));
    }
}
