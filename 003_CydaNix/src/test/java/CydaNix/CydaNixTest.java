/*
 * Exercises the VOTable binding classes in this package along three paths: parsing a sample file,
 * writing it out and parsing it again; parsing a broken document and reading the validation errors
 * it yields; and building objects in code and validating them as fields are set. Each test reads
 * results only through the binding's getters and its error vectors, so the expected values and
 * error prefixes here fix what the binding reports.
 */
package CydaNix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * The JAVOT binding: reading, writing back and validating VOTables.
 */
class CydaNixTest {
    @Test
    void votableWrittenBackReadsAgainToTheSameValues() throws Exception {
        Votable read = Votable.unmarshal(CydaNixTest.class.getResourceAsStream("/edu/jhu/pha/ivoa/siap-sample.xml"));
        byte[] written = marshal(read);
        Votable again = Votable.unmarshal(new ByteArrayInputStream(written));
        // Compares the output of the first and second round trips rather than the input file, so
        // formatting differences between the sample and the binding's own output do not matter;
        // writing must be stable once the binding has written it.
        assertEquals(new String(written, StandardCharsets.UTF_8), new String(marshal(again), StandardCharsets.UTF_8));

        assertEquals("SIAP answer around M51", again.getDescription());
        // The first child of the definitions holds the coordinate system; its id, system and epoch
        // are joined with spaces so all three are checked in one assertion.
        Coosys coosys = ((Definitions) again.getDefinitions().contents().get(0)).getCoosys();
        assertEquals("J2000 eq_FK5 2000.", coosys.getId() + " " + coosys.getSystem() + " " + coosys.getEpoch());
        assertEquals("query ran", ((Info) again.getInfo().get(0)).getPCDATA());
        assertEquals("meta", again.getResourceAt(0).getType());
        Table table = again.getResourceAt(1).getTableAt(0);
        Field ra = table.getFieldAt(1);
        assertEquals("Right ascension of the centre", ra.getDescription());
        // The first VALUES element of the second field carries the range: a min of 0 and a max
        // marked not inclusive.
        assertEquals("0", ra.getValueAt(0).getMin().getValue());
        assertEquals("no", ra.getValueAt(0).getMax().getInclusive());
        assertEquals("http://127.0.0.1/ra.html", ra.getLinkAt(0).getHref());
        assertEquals("image/jpeg", ((Option) table.getFieldAt(2).getValueAt(0).getOption().get(1)).getValue());
        Tabledata rows = table.getData().getTabledata();
        assertEquals(3, rows.getTrCount());
        // Row 1, cell 2 is the image format in upper case, kept exactly as written.
        assertEquals("IMAGE/JPEG", rows.getTrAt(1).getTdAt(2).getPCDATA());
        assertTrue(again.isValid());
    }

    @Test
    void invalidVotableGivesValidationErrors() throws Exception {
        Votable v = Votable.unmarshal(new ByteArrayInputStream((
            "<VOTABLE><DEFINITIONS><COOSYS system=\"equatorial\"/></DEFINITIONS>"
            + "<RESOURCE type=\"final\"><TABLE><FIELD name=\"a\" datatype=\"complex\"/><GROUP/></TABLE>"
            + "<TABLE><DATA><TABLEDATA><TR/></TABLEDATA></DATA></TABLE></RESOURCE></VOTABLE>")
            .getBytes(StandardCharsets.UTF_8)));
        List<String> errors = new ArrayList<>();
        // Each error's text is cut at its first colon, which leaves the prefix naming the failing
        // class and attribute, such as Coosys.Id.
        for (Object e : v.getValidationErrors()) errors.add(e.toString().replaceAll(":.*", ""));
        // Six errors come back in document order: the coordinate system lacks an id and has an
        // unaccepted system, then the resource type, the table, the field datatype and the empty
        // row each report one.
        assertEquals(List.of("Coosys.Id", "Coosys.System", "Resource.Type", "TABLE", "Field.Datatype", "Tr.Td"), errors);
        assertTrue(v.getValidationErrors().get(1).toString().contains("'equatorial'"));
        assertFalse(v.isValid());
        // With these flags the one-argument form reports one error and the two-argument form none,
        // although the whole tree has six.
        assertEquals(1, v.getValidationErrors(true).size());
        assertNull(v.getValidationErrors(false, false), "errors of children only");
    }

    @Test
    void validatorsCheckCountsAndValuesOfObjectsBuiltInCode() {
        Min min = new Min();
        // A fresh Min reports two errors, and the first one is about its missing value.
        Vector errors = min.getValidationErrors();
        assertEquals(2, errors.size(), errors.toString());
        assertTrue(errors.get(0).toString().startsWith("Min.Value"));
        min.setValue("1");
        min.setPCDATA("");
        assertNull(min.getValidationErrors());
        // An inclusive flag outside what the validator accepts brings an error back.
        min.setInclusive("maybe");
        assertTrue(min.getValidationErrors().get(0).toString().startsWith("Min.Inclusive"));
        Data empty = new Data();
        // A Data with no children fails a check on the class as a whole rather than on one
        // attribute.
        assertTrue(empty.getValidationErrors().get(0).toString().startsWith("Data (class)"));
    }

    /**
     * Writes into memory so that round-trip outputs can be compared as bytes or as text.
     */
    private static byte[] marshal(Votable v) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        v.marshal(out);
        return out.toByteArray();
    }
}
