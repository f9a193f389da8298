package jrun.servlet.io;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import javax.servlet.ServletOutputStream;

/**
 * The writer of a response: characters are encoded in the response's character encoding
 * (ISO-8859-1 byte for byte) onto its output stream. It is reused from request to request.
 */
public class JRunPrintWriter extends PrintWriter {

    private ServletOutputStream stream;
    private String encoding;

    public JRunPrintWriter() {
        // Until setWriter gives a stream, writes go to a null writer, and clearBuffer keeps it.
        super(Writer.nullWriter());
    }

    public void setWriter(ServletOutputStream stream, String encoding) {
        this.stream = stream;
        this.encoding = encoding;
        clearBuffer();
    }

    /** Drops the characters not yet encoded onto the stream. */
    public void clearBuffer() {
        synchronized (lock) {
            if (stream == null) {
                return;
            }
            // No encoding, or ISO-8859-1 under either of its Java names, writes bytes directly. An
            // unsupported encoding falls back to the same.
            if (encoding == null || encoding.equalsIgnoreCase("ISO-8859-1") || encoding.equalsIgnoreCase("ISO8859_1")) {
                // Replacing out drops characters still held by the old encoder, without flushing
                // them.
                out = new ByteWriter(stream);
            } else {
                try {
                    out = new OutputStreamWriter(stream, encoding);
                } catch (UnsupportedEncodingException e) {
                    out = new ByteWriter(stream);
                }
            }
        }
    }

    /** Hands the characters on to the stream (an encoding writer closes it) and closes the stream. */
    public void close() {
        try {
            // out is closed first so the encoder flushes its pending bytes before the stream
            // closes.
            out.close();
            stream.close();
        } catch (IOException e) {
            setError();
        }
    }
}
