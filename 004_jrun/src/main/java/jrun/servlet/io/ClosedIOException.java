package jrun.servlet.io;

import java.io.IOException;

/** Output was written to a response that is already closed. */
public class ClosedIOException extends IOException {

    /**
     * A subclass of IOException, so it passes through the write signatures unchanged.
     */
    public ClosedIOException() {
        super("closed");
    }
}
