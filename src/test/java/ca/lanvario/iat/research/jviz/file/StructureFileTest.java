/*
 * Tests reading and writing structure files in the CT, BPSEQ and dot-bracket formats. Each case
 * writes text into a temporary file, reads it through FileUtils.createStructureFile, and compares
 * the id, energy, sequence and pairs as strings. The round-trip test writes a pseudoknotted
 * structure in each format and expects the same sequence and pairs back.
 */
package ca.lanvario.iat.research.jviz.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ca.lanvario.iat.research.jviz.structuralelements.BasePair;
import ca.lanvario.iat.research.jviz.structuralelements.Nucleotide;
import ca.lanvario.iat.research.jviz.structuralelements.RnaStructure;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StructureFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The file's extension picks the reader; the TemporaryFolder rule deletes the files after each
     * test.
     */
    private RnaStructure read(String name, String text) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), text.getBytes());
        return FileUtils.createStructureFile(file).readFile();
    }

    private static String sequence(RnaStructure s) {
        String seq = "";
        for (Nucleotide nuc : s.getNucleotides()) {
            seq += nuc.getType();
        }
        return seq;
    }

    /**
     * Pairs come in the order getBasePairs gives, 5' index rising, each listed once from its 5'
     * end, so the BPSEQ case reads "1-6 2-5" and not "6-1".
     */
    private static String pairs(RnaStructure s) {
        String text = "";
        for (BasePair bp : s.getBasePairs()) {
            text += bp.get5Index() + "-" + bp.get3Index() + " ";
        }
        return text.trim();
    }

    @Test
    public void readsEachFormat() throws Exception {
        // The header holds the nucleotide count, the energy after "ENERGY =" and then the id; the
        // fifth column of each row is the partner, 0 for unpaired, so row 1 pointing at 5 gives
        // the single pair "1-5".
        RnaStructure ct = read("a.ct", "5 ENERGY = -1.2 hairpin\n1 G 0 2 5 1\n2 A 1 3 0 2\n3 A 2 4 0 3\n4 A 3 5 0 4\n5 C 4 0 1 5\n");
        assertEquals("hairpin", ct.getId());
        assertEquals("-1.2", ct.getEnergy());
        assertEquals("GAAAC", sequence(ct));
        assertEquals("1-5", pairs(ct));

        RnaStructure bpseq = read("b.bpseq", "# comment\n1 G 6\n2 G 5\n3 A 0\n4 A 0\n5 C 2\n6 C 1\n");
        assertEquals("GGAACC", sequence(bpseq));
        assertEquals("1-6 2-5", pairs(bpseq));

        // Round and square brackets pair separately: the "((" at 1,2 close at 8,7 and the "[[" at
        // 5,6 close at 12,11, giving 1-8 2-7 5-12 6-11; the energy is the bracketed number after
        // the structure.
        RnaStructure dbn = read("c.dbn", ">knot\nGGAAGGCCAACC\n((..[[))..]] (-3.5)\n");
        assertEquals("knot", dbn.getId());
        assertEquals("-3.5", dbn.getEnergy());
        assertEquals("1-8 2-7 5-12 6-11", pairs(dbn));

        // An extension no structure reader knows yields null instead of an exception.
        assertNull(FileUtils.createStructureFile(folder.newFile("d.txt")));
        assertTrue(FileUtils.createDataFile(folder.newFile("e.xml")) instanceof XmlFile);
    }

    @Test
    public void writtenStructuresReadBack() throws Exception {
        RnaStructure knot = read("k.dbn", ">knot\nGGAAGGCCAACC\n((..[[))..]]\n");
        for (String ext : new String[] { ".ct", ".bpseq", ".dbn" }) {
            StructureFile out = StructureFile.getFile(new File(folder.getRoot(), "out").getPath(), ext);
            out.setId(knot.getId());
            out.writeFile(knot);
            // The written file goes back through the same factory, so its extension picks the
            // reader again; the extension is the assertion message, naming the format that failed.
            RnaStructure back = FileUtils.createStructureFile(out).readFile();
            assertEquals(ext, sequence(knot), sequence(back));
            assertEquals(ext, pairs(knot), pairs(back));
        }
    }
}
