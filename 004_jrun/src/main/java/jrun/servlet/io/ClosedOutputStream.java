package jrun.servlet.io;

import java.io.IOException;
import java.io.OutputStream;

/** The output of a closed response: every write fails with ClosedIOException. */
public class ClosedOutputStream extends OutputStream {

    public void write(int b) throws IOException {
        throw new ClosedIOException();
    }

    public void write(byte[] b, int off, int len) throws IOException {
        throw new ClosedIOException();
    }

    /**
     * Flushing a closed response does nothing; only writes fail.
     */
    public void flush() {
    }
}
