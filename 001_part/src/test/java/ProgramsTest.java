/*
 * Tests two command-line programs by starting each in a child JVM on this test's own classpath and
 * comparing the lines it prints; every run, even the usage case, must exit with status zero.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ProgramsTest
{
    /** Runs a main class in its own JVM (GenInput calls System.exit) and returns its output lines. */
    private static List<String> run(String mainClass, String... args) throws IOException, InterruptedException
    {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("java.home") + "/bin/java");
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(mainClass);
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // The whole output is read before waitFor, so the child can't stall on a full pipe; with
        // the error stream merged in, text written to standard error is compared too.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor());
        // split drops trailing empty strings, so a final newline adds no blank line; empty output
        // becomes an empty list because splitting it would give one empty string.
        return out.isEmpty() ? List.of() : List.of(out.split("\n"));
    }

    @Test
    void genInputPrintsTheAskedLinesOfCharactersFromZeroToBrace() throws Exception
    {
        List<String> lines = run("GenInput", "8", "50");
        assertEquals(50, lines.size());
        for (String line : lines)
        {
            assertTrue(line.length() >= 1 && line.length() <= 7, line);
            for (char c : line.toCharArray())
                assertTrue(c >= '0' && c <= '}', line);
        }
    }

    @Test
    void genInputWithTheWrongArgumentCountPrintsItsUsage() throws Exception
    {
        assertEquals(List.of("java GetInput <string size> <number of lines>"), run("GenInput", "8"));
    }

    @Test
    void testClassPrintsItsLine() throws Exception
    {
        assertEquals(List.of("Hello World"), run("TestClass"));
    }
}
