/*
 * Passes each write to the wrapped stream, then adds the number of bytes written to the metric at
 * a fixed index. A write that throws adds nothing, because the count comes after it.
 */
package jrun.servlet.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import solberel.metrics.Metrics;

/** Counts the bytes written through it into a metric. */
public class MetricsOutputStream extends FilterOutputStream {

    private final Metrics metrics;
    private final int index;

    public MetricsOutputStream(OutputStream out, Metrics metrics, int index) {
        super(out);
        this.metrics = metrics;
        this.index = index;
    }

    public void write(int b) throws IOException {
        out.write(b);
        metrics.updateMetric(index, 1);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
        metrics.updateMetric(index, len);
    }
}
