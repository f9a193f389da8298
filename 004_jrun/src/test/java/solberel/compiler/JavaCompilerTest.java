/*
 * Tests JavaCompiler on real source files in a temporary directory. A good file is compiled into a
 * package tree under an output folder, a broken file raises DefaultCFE whose message names the
 * file, and a source map given to compile lands in the class file as a SourceDebugExtension while
 * the class still loads.
 */
package solberel.compiler;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JavaCompilerTest {

    @TempDir
    Path dir;

    @Test
    void compilesASmallSourceFileWithTheMachinesJavac() throws Exception {
        Path src = Files.createDirectories(dir.resolve("src/pkg"));
        Files.writeString(src.resolve("Hello.java"), "package pkg; public class Hello { public String hi() { return \"hi\"; } }");
        File out = Files.createDirectories(dir.resolve("classes")).toFile();
        // This form takes the source, the source root and the output directory, so the class goes
        // to classes/pkg/Hello.class.
        new JavaCompiler().compile(src.resolve("Hello.java").toFile(), dir.resolve("src").toFile(), out);
        assertTrue(new File(out, "pkg/Hello.class").isFile());
    }

    @Test
    void aSourceWithErrorsFailsWithTheCompilersMessage() throws Exception {
        Files.writeString(dir.resolve("Bad.java"), "public class Bad { int x = ; }");
        DefaultCFE e = assertThrows(DefaultCFE.class,
                () -> new JavaCompiler().compile(dir.resolve("Bad.java").toString(), "Bad"));
        assertTrue(e.getMessage().contains("Bad.java"), e.getMessage());
    }

    @Test
    void aSourceMapIsWrittenIntoTheClassFile() throws Exception {
        Files.writeString(dir.resolve("Page.java"), "public class Page { }");
        // The two-string form writes Page.class next to its source, where the read below looks for
        // it.
        new JavaCompiler().compile(dir.resolve("Page.java").toString(), "Page", "SMAP\nPage.java\nJSP\n*E\n");
        byte[] cls = Files.readAllBytes(dir.resolve("Page.class"));
        // ISO-8859-1 maps each byte to one char, so the attribute name and the map text can be
        // found with plain contains.
        String text = new String(cls, "ISO-8859-1");
        assertTrue(text.contains("SourceDebugExtension") && text.contains("SMAP\nPage.java"));
        // the class still loads
        Class<?> c = new java.net.URLClassLoader(new java.net.URL[] {dir.toUri().toURL()}, null).loadClass("Page");
        assertTrue(c.getName().equals("Page"));
    }
}
