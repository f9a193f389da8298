/*
 * Sends each log line to one file and opens that file only when the first line is written. Lines
 * are written only while the handler is running; a stop closes the file, and the next line written
 * after a restart reopens it in append mode.
 */
package solberel.logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import solberel.kernel.ServiceAdapter;

/**
 * Writes the log's lines to a file, appending. Lines are written only while the handler runs
 * (status 3); the file is opened on the first line.
 */
public class FileLogEventHandler extends ServiceAdapter implements FileLogEventHandlerMBean {

    private String filename;
    private PrintWriter out;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public synchronized void write(String line) {
        // A line that arrives before start, after stop or with no filename is dropped, not queued.
        if (status != 3 || filename == null) {
            return;
        }
        try {
            if (out == null) {
                File f = new File(filename);
                // A bare file name has no parent, so no directories are made.
                if (f.getParentFile() != null) {
                    f.getParentFile().mkdirs();
                }
                out = new PrintWriter(new FileWriter(f, true));
            }
            out.println(line);
        } catch (IOException e) {
            // Only opening the file can throw here. out stays null, so every later line tries to
            // open the file again.
            System.err.println(line);
        }
    }

    public synchronized void flush() {
        if (out != null) {
            out.flush();
        }
    }

    /**
     * Being synchronized with write, no line can slip in between closing the file and setting the
     * stopped status.
     */
    public synchronized void stop() throws Exception {
        if (out != null) {
            out.close();
            out = null;
        }
        super.stop();
    }
}
