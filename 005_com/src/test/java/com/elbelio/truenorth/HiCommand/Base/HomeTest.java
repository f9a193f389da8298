package com.elbelio.truenorth.HiCommand.Base;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.io.TempDir;

/**
 * Tests of the suite's commands: a copy of the sample hcmds.home in a temporary directory, and each
 * command started from its main in a JVM of its own, as the README starts it.
 */
public abstract class HomeTest {

    /**
     * Added by runIn to any name not starting with "com.".
     */
    protected static final String B = "com.elbelio.truenorth.HiCommand.Base.";

    @TempDir
    protected Path home;

    /** The output of the last command. */
    protected String out;

    /** More options of the commands' JVMs. */
    protected List<String> jvmOptions = new ArrayList<>();

    /** Copies sample-home to home, with the trace files in home/logs. */
    protected void copySampleHome() throws IOException {
        // Relative to the module directory the tests run in.
        Path sample = Paths.get("sample-home");
        try (Stream<Path> s = Files.walk(sample)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path t = home.resolve(sample.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(t);
                } else {
                    Files.copy(p, t);
                }
            }
        }
        Files.createDirectories(home.resolve("logs"));
        Path init = home.resolve("conf/init.conf");
        // Sends trace files under home; depends on the sample init.conf naming /tmp/hcmds-logs.
        Files.write(init, read(init).replace("/tmp/hcmds-logs", home.resolve("logs").toString())
            .getBytes(StandardCharsets.UTF_8));
    }

    protected static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    /** Runs a main (a class of the suite's package root, or a full name) with -Dhcmds.home; its exit code. */
    protected int run(String main, String... args) throws Exception {
        return runIn(home, main, args);
    }

    /** run with another hcmds.home. */
    protected int runIn(Path home, String main, String... args) throws Exception {
        Process p = start(home, main.startsWith("com.") ? main : B + main, args);
        // All output is read before waitFor, so a full pipe cannot block the child.
        out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return p.waitFor();
    }

    /** Starts a main (full name) as run does, without waiting for it. */
    protected Process start(Path home, String main, String... args) throws IOException {
        // The test JVM's java and class path; hcmds.home and hcmds.varhome are both home.
        List<String> cmd = new ArrayList<>(Arrays.asList(
            Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"), "-Dhcmds.home=" + home, "-Dhcmds.varhome=" + home,
            "-Dhntrlib2.syslog=" + home.resolve("syslog.log")));
        cmd.addAll(jvmOptions);
        cmd.add(main);
        cmd.addAll(Arrays.asList(args));
        // stderr goes into out; stdin is /dev/null, so any prompt reads end of input.
        return new ProcessBuilder(cmd).redirectErrorStream(true).directory(home.toFile())
            .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null"))).start();
    }
}
