package org.apache.axis.wsdl;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "org.apache.axis.wsdl.WSDL2CSharp",
                "-o", out.toString(), "-p", "My.Catalog", "src/test/resources/catalog.wsdl")
                .redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor(), log);

        Set<String> written;
        try (Stream<Path> files = Files.list(out)) {
            written = files.map(f -> f.getFileName().toString()).collect(Collectors.toCollection(TreeSet::new));
        }
        assertEquals(Set.of("Color.cs", "Item.cs", "Order.cs"), written);
        for (String name : written) {
            assertEquals(Files.readString(Paths.get("src/test/resources/golden", name)),
                    Files.readString(out.resolve(name)), name);
        }
    }
}
