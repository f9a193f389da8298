/*
 * Drives the JSP handling of the sample web application through HTTP requests to one server, which
 * is started before the tests of the class and stopped after them. Each test asks for a page under
 * /sample and checks the status and the body. The tests cover a page being translated, kept and
 * translated again when its file changes, includes and forwards, custom tags, precompile requests,
 * error pages, a page encoding, and a servlet mapped to a JSP file. Two tests also look for the
 * files generated in target/sample-jsp, named after Utils.getPageClassName.
 */
package jrun.jsp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jrun.TestServer;
import jrun.TestServer.Response;

/** JSP pages of the sample application, through HTTP from the server's start. */
class JspTest {

    /**
     * Shared by every test of the class; start must have run before any test uses it.
     */
    static TestServer server;
    /**
     * Directory where the tests expect the generated source and class files of the pages.
     */
    static final Path out = Path.of("target/sample-jsp");

    @BeforeAll
    static void start() throws Exception {
        server = TestServer.start();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void aPageIsTranslatedCompiledLoadedAndReusedAndTranslatedAgainWhenChanged() throws Exception {
        Response first = server.get("/sample/page.jsp?x=1");
        assertEquals(200, first.status);
        assertTrue(first.body.startsWith("page x=1 twice=abab hits="), first.body);
        // The regex matches the whole body and keeps only the digits after hits=, so "page x=1
        // twice=abab hits=7 date=0\n" becomes "7": the first .* stops at the line end, and \s*
        // takes the newline.
        int hits = Integer.parseInt(first.body.replaceAll(".*hits=(\\d+).*\\s*", "$1"));
        Response second = server.get("/sample/page.jsp?x=2");
        // Only hits one higher than before is accepted, which shows that the second request
        // reached the same page instance.
        assertEquals("page x=2 twice=abab hits=" + (hits + 1) + " date=0\n", second.body, "the same instance served it");

        Path page = Path.of("target/test-classes/webapps/sample/changing.jsp");
        // Writes the copy under target/test-classes that the server serves as
        // /sample/changing.jsp.
        Files.writeString(page, "version <%= 1 %>");
        assertEquals("version 1", server.get("/sample/changing.jsp").body);
        Files.writeString(page, "version <%= 2 %>");
        // Moving the modification time five seconds ahead makes the second write's time differ
        // from the first, even when both writes land within one file-time tick.
        page.toFile().setLastModified(System.currentTimeMillis() + 5000);
        assertEquals("version 2", server.get("/sample/changing.jsp").body);
    }

    @Test
    void includesAndForwardsWork() throws Exception {
        assertEquals("start [fragment 2]\n [included who=param]\n end\n", server.get("/sample/inc.jsp").body);
        Response fwd = server.get("/sample/fwd.jsp");
        assertTrue(fwd.body.startsWith("page x=forwarded twice=abab"), fwd.body);
    }

    @Test
    void customTagsRunWithTheirAttributes() throws Exception {
        assertEquals("x2|x2|x2 Hello, Bob!\n", server.get("/sample/tag.jsp?n=Bob").body);
    }

    @Test
    void precompileCompilesWithoutRunningAndErrorsGiveTheErrorPageOrTheCompilersMessage() throws Exception {
        // With jsp_precompile=true the page is compiled but not run, so the answer is 200 with an
        // empty body.
        Response pre = server.get("/sample/error.jsp?jsp_precompile=true");
        assertEquals(200, pre.status);
        assertEquals("", pre.body);
        assertTrue(new File(out.toFile(), Utils.getPageClassName("/error.jsp") + ".class").isFile());
        // A value other than true for jsp_precompile is refused with 500.
        assertEquals(500, server.get("/sample/error.jsp?jsp_precompile=maybe").status);

        // The body comes from the page's error page, which receives the exception's message.
        assertEquals("error page: broken on purpose\n", server.get("/sample/err.jsp").body);
        Response bad = server.get("/sample/bad.jsp");
        assertEquals(500, bad.status);
        // The body carries the compiler's own message for the page that does not compile.
        assertTrue(bad.body.contains("did not compile") && bad.body.contains("illegal start of expression"), bad.body);
        assertEquals(404, server.get("/sample/missing.jsp").status);
    }

    @Test
    void aPageWithARawCollectionAndADeprecatedCallCompilesDespiteJavacsNotes() throws Exception {
        assertEquals("list=[x] year=70\n", server.get("/sample/raw.jsp").body);
    }

    @Test
    void aPageDirectiveWithoutASpaceGivesThePageItsEncoding() throws Exception {
        Response r = server.get("/sample/encoded.jsp");
        // Turning the body back into bytes with ISO-8859-1 and decoding those bytes as UTF-8
        // checks that the bytes the page sent were UTF-8.
        assertEquals("Grüße €", new String(r.body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
    }

    @Test
    void theErrorPageGetsTheThrownExceptionFromItsPageContext() throws Exception {
        assertEquals("context: for the context\n", server.get("/sample/ctxerr.jsp").body);
    }

    @Test
    void aPageThatThrowsWithoutErrorPageAnswers500() throws Exception {
        Response r = server.get("/sample/throw.jsp");
        assertEquals(500, r.status);
        // Output the page wrote before it threw must not reach the client.
        assertTrue(r.body.contains("thrown on purpose") && !r.body.contains("before"), r.body);
    }

    @Test
    void aServletDeclaredWithJspFileRunsItsPageAtItsMapping() throws Exception {
        assertEquals("[included who=mapped]\n", server.get("/sample/named?who=mapped").body);
    }

    @Test
    void keepGeneratedAndOutputDirectoryActAsSet() throws Exception {
        server.get("/sample/inc.jsp");
        // The generated source has the same base name as the class file, with the .java extension.
        File source = new File(out.toFile(), Utils.getPageClassName("/inc.jsp") + ".java");
        assertTrue(source.isFile(), "keepGenerated keeps the source in outputDirectory");
        assertTrue(Files.readString(source.toPath()).contains("pageContext.include("));
    }
}
