/*
 * Runs the WSDL2CSharp tool in a separate JVM against WSDL files and checks the C# files it writes
 * into a temporary folder created for each test. The first test compares every written file with a
 * golden copy. The second builds a variant of the catalog WSDL by string replacement and checks
 * text fragments of two generated classes. Both tests call generate, which fails the test with the
 * tool's combined output whenever the exit code is not 0.
 */
package org.apache.axis.wsdl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WSDL2CSharpTest {
    @TempDir
    Path out;

    /** The tool as the README starts it, on a WSDL with a complex type, arrays and an enumeration. */
    @Test
    void writesOneCSharpClassPerSchemaType() throws Exception {
        generate("src/test/resources/catalog.wsdl");

        Set<String> written;
        // Files.list is not recursive, so a class written into a package subfolder would appear
        // here as a folder name and fail the set comparison. With -p My.Catalog, the three classes
        // are expected directly in the output folder.
        try (Stream<Path> files = Files.list(out)) {
            written = files.map(f -> f.getFileName().toString()).collect(Collectors.toCollection(TreeSet::new));
        }
        assertEquals(Set.of("Color.cs", "Item.cs", "Order.cs"), written);
        for (String name : written) {
            // The golden copies are read relative to the working folder. The file name is the
            // failure message, so a mismatch names the file that differs.
            assertEquals(Files.readString(Paths.get("src/test/resources/golden", name)),
                    Files.readString(out.resolve(name)), name);
        }
    }

    /** A union simple type and a complex type restricting another declare the parser and type map their constructors set. */
    @Test
    void unionAndRestrictedTypesDeclareWhatTheyUse() throws Exception {
        Path wsdl = out.resolve("types.wsdl");
        // The first replacement adds elements that use Size and SmallOrder after the order
        // element. The second inserts the two type definitions just before the getOrder element
        // declaration.
        Files.writeString(wsdl, Files.readString(Paths.get("src/test/resources/catalog.wsdl"))
                .replace("<xsd:element name=\"order\" type=\"tns:Order\"/>",
                        "<xsd:element name=\"order\" type=\"tns:Order\"/><xsd:element name=\"size\" type=\"tns:Size\"/>"
                        + "<xsd:element name=\"small\" type=\"tns:SmallOrder\"/>")
                .replace("<xsd:element name=\"getOrder\">", "<xsd:simpleType name=\"Size\"><xsd:union memberTypes=\"xsd:int xsd:string\"/></xsd:simpleType>"
                        + "<xsd:complexType name=\"SmallOrder\"><xsd:complexContent><xsd:restriction base=\"tns:Order\"><xsd:sequence>"
                        + "<xsd:element name=\"id\" type=\"xsd:int\"/></xsd:sequence></xsd:restriction></xsd:complexContent></xsd:complexType>"
                        + "<xsd:element name=\"getOrder\">"));
        // The modified WSDL is in the same folder as the output. That does no harm here because
        // this test reads only named .cs files and does not list the folder.
        generate(wsdl.toString());

        for (String name : new String[] { "Size.cs", "SmallOrder.cs" }) {
            String cs = Files.readString(out.resolve(name));
            assertTrue(cs.contains("private WSSoapParser soapParser = null;") && cs.contains("private WSTypeMap typeMap = null;"), cs);
        }
        String size = Files.readString(out.resolve("Size.cs"));
        // Size is a union of xsd:int and xsd:string, so its class is expected to contain both an
        // int setter call and a conversion to string.
        assertTrue(size.contains("SetIntValue(_value);") && size.contains("this._value = Convert.ToString(_value);"), size);
    }

    private void generate(String wsdl) throws Exception {
        // Uses the same java.home and class path as the test, so the tool starts as it would from
        // a command line. A process exit inside the tool ends only the child, and the test sees it
        // as the exit code.
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "org.apache.axis.wsdl.WSDL2CSharp",
                "-o", out.toString(), "-p", "My.Catalog", wsdl)
                .redirectErrorStream(true).start();
        // The whole output is read before waitFor, so the child cannot block on a full pipe.
        // Because stderr is merged into stdout, one read collects everything.
        String log = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor(), log);
    }
}
