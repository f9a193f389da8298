/*
 * Reads the SIAP sample through VOTWrap and checks three things: the tree it builds, that the
 * JAVOT and SAVOT parsers give the same tree once both are dumped to text, and the image name and
 * URL pairs WSRetrievalChooser makes from a SIAP answer. The VOTParser property chooses the parser
 * when none is passed, so it is cleared after each test.
 */
package edu.jhu.pha.ivoa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * VOTWrap over a sample SIAP answer, through SAVOT and JAVOT, and the SIAP image list made from it.
 */
class VOTWrapTest {
    @AfterEach
    void defaultParser() {
        System.clearProperty("VOTParser");
    }

    @Test
    void savotTreeOfTheSample() throws Exception {
        // No parser is passed and no property is set, so the default parser reads the sample.
        VOTWrap.VOTable v = VOTWrap.createVOTable(sample());
        assertEquals("SIAP answer around M51", v.getDescription());
        assertEquals(2, v.getResourceCount());
        VOTWrap.Resource results = v.getResource(1);
        assertEquals("results", results.getType());
        VOTWrap.Table table = results.getTable(0);
        assertEquals("One row per image", table.getDescription());
        assertEquals(4, table.getFieldCount());
        assertEquals("VOX:Image_Format", table.getField(2).getUCD());
        assertEquals("deg", table.getField(1).getUnit());
        assertEquals(3, table.getTableData().getTRCount());
        assertEquals("IMAGE/JPEG", table.getTableData().getTR(1).getTD(2).getPCDATA());
        // A cell with no ref gives null here.
        assertNull(table.getTableData().getTR(1).getTD(2).getRef());
        VOTWrap.TR row = table.getTableData().getTR(0);
        // Row 0 has four cells, indexes 0 to 3, so index 4 throws with the valid range in its
        // message.
        Exception e = assertThrows(ArrayIndexOutOfBoundsException.class, () -> row.getTD(4));
        assertEquals("TD index 4 out of bounds [0, 3]", e.getMessage());
    }

    @Test
    void javotGivesTheSameTreeAsSavot() throws Exception {
        String savot = dump(VOTWrap.createVOTable(sample(), VOTWrap.SAVOT));
        // The second parse takes its parser from the property instead of an argument.
        System.setProperty("VOTParser", "javot");
        assertEquals(savot, dump(VOTWrap.createVOTable(sample())));
    }

    @Test
    void imagePairsTakeTheResultsResourceAndNameFilesByFormat() throws Exception {
        List<String> pairs = new ArrayList<>();
        for (NameURLPair p : WSRetrievalChooser.getImageNameURLPairs(sample(), "m51")) {
            pairs.add(p.getName() + " " + p.getURL());
        }
        // Each name comes from the prefix, the row index and an extension taken from the format:
        // image/fits gives .fits, IMAGE/JPEG in row 1 gives .jpg, and the third row gets no
        // extension. Only the results resource is read, not the meta one.
        assertEquals(List.of("m51_0.fits http://127.0.0.1:1/images/m51.fits",
                             "m51_1.jpg http://127.0.0.1:1/images/m51.jpg",
                             "m51_2 http://127.0.0.1:1/images/m51.dat"), pairs);

        // The format field may also follow the access-reference field.
        String formatLast = "<VOTABLE version=\"1.0\"><RESOURCE type=\"results\"><TABLE>"
            + "<FIELD name=\"url\" ucd=\"VOX:Image_AccessReference\" datatype=\"char\" arraysize=\"*\"/>"
            + "<FIELD name=\"format\" ucd=\"VOX:Image_Format\" datatype=\"char\" arraysize=\"*\"/>"
            + "<DATA><TABLEDATA><TR><TD>http://127.0.0.1:1/images/m51.fits</TD><TD>image/fits</TD></TR>"
            + "</TABLEDATA></DATA></TABLE></RESOURCE></VOTABLE>";
        NameURLPair[] last = WSRetrievalChooser.getImageNameURLPairs(
            new ByteArrayInputStream(formatLast.getBytes(StandardCharsets.UTF_8)), "m51");
        assertEquals("m51_0.fits", last[0].getName());
    }

    private static InputStream sample() {
        // Resolved relative to this class's package, so it is the same file CydaNixTest loads by
        // its full path.
        return VOTWrapTest.class.getResourceAsStream("siap-sample.xml");
    }

    /**
     * The whole tree as text; an absent value (null from JAVOT, "" from SAVOT) shows as "".
     */
    static String dump(VOTWrap.VOTable v) {
        StringBuilder s = new StringBuilder(text(v.getDescription())).append('\n');
        // Resources, their tables and fields, and then each row's cells are written in order, one
        // line each, so any difference between the parsers shows up as differing text.
        for (VOTWrap.Resource r : v.getResources()) dump(r, s);
        return s.toString();
    }

    private static void dump(VOTWrap.Resource r, StringBuilder s) {
        s.append("RESOURCE ").append(join(r.getID(), r.getName(), r.getType(), r.getDescription())).append('\n');
        for (VOTWrap.Table t : r.getTables()) {
            s.append("TABLE ").append(join(t.getID(), t.getName(), t.getRef(), t.getDescription())).append('\n');
            for (VOTWrap.Field f : t.getFields()) {
                s.append("FIELD ").append(join(f.getID(), f.getName(), f.getUCD(), f.getDataType(), f.getArraySize(),
                        f.getUnit(), f.getPrecision(), f.getWidth(), f.getRef(), f.getType(), f.getDescription())).append('\n');
            }
            VOTWrap.TableData data = t.getTableData();
            // A table without table data adds no rows instead of failing.
            for (VOTWrap.TR tr : data == null ? new VOTWrap.TR[0] : data.getTRs()) {
                for (VOTWrap.TD td : tr.getTDs()) s.append(join(td.getPCDATA(), td.getRef()));
                s.append('\n');
            }
        }
        // Nested resources are dumped after the parent's tables.
        for (VOTWrap.Resource child : r.getResources()) dump(child, s);
    }

    private static String join(String... values) {
        StringBuilder s = new StringBuilder();
        // Brackets around each value keep empty values visible and apart, so [a][] differs from
        // [][a].
        for (String v : values) s.append('[').append(text(v)).append(']');
        return s.toString();
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
