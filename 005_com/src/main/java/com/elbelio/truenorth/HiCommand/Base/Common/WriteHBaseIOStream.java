/*
 * Runs the inherited copy only when an input stream was given, then always closes the output
 * stream and drops its reference.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;


public class WriteHBaseIOStream extends HBaseIOStream {

    public WriteHBaseIOStream(OutputStream to, InputStream from) {
        M_in = from;
        M_out = to;
    }

    public void run() {

        if (M_in != null) {
            super.run();
        }

        try {
            M_out.close();
        } catch (IOException e) {
        }
        M_out = null;
    }
}
