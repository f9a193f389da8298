/*
 * Copies a child process's standard output and standard error on background threads, one line at a
 * time, to the log when a logger was given and to this process's own console otherwise. The caller
 * sets the streams and then calls start. Each stream that is set gets its own daemon thread, and
 * that thread runs until the stream ends or a read fails.
 */
package solberel.launcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

import solberel.logger.Logger;

/**
 * Copies a child process's output and error streams, line by line, to the console or, when
 * built with a logger, to the log (output as info, errors as error).
 */
public class JRunPumpStreamHandler {

    /**
     * When null, lines go to System.out and System.err; otherwise output is logged as info and
     * errors as error.
     */
    private final Logger logger;
    private InputStream out;
    private InputStream err;

    public JRunPumpStreamHandler() {
        this(null);
    }

    public JRunPumpStreamHandler(Logger logger) {
        this.logger = logger;
    }

    public void setProcessOutputStream(InputStream in) {
        out = in;
    }

    public void setProcessErrorStream(InputStream in) {
        err = in;
    }

    /**
     * The streams must be set before this call, because each pump captures the stream it is given;
     * a stream set afterwards is never read. A stream left null starts no thread.
     */
    public void start() {
        pump(out, System.out, false);
        pump(err, System.err, true);
    }

    private void pump(final InputStream in, final PrintStream console, final boolean error) {
        if (in == null) {
            return;
        }
        Thread t = new Thread("pump") {
            public void run() {
                try (BufferedReader r = new BufferedReader(new InputStreamReader(in))) {
                    // readLine returns null at end of stream, when the process has closed its
                    // side. The try-with-resources block then closes the reader and the thread
                    // ends.
                    for (String line; (line = r.readLine()) != null;) {
                        if (logger == null) {
                            console.println(line);
                        } else if (error) {
                            logger.logError(line);
                        } else {
                            logger.logInfo(line);
                        }
                    }
                } catch (IOException e) {
                    // the process ended
                }
            }
        };
        // As daemon threads, the pumps never keep this JVM alive once its other threads are done.
        t.setDaemon(true);
        t.start();
    }
}
