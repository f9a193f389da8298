/*
 * Adapts a servlet output stream to the Writer API. Single chars and char arrays are narrowed to
 * bytes, with arrays batched through an 8 KB scratch buffer. Strings are handed straight to the
 * stream's print.
 */
package jrun.servlet.io;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.ServletOutputStream;

public final class ByteWriter extends Writer {

  private final ServletOutputStream out;
  private final byte[] buffer;

  public ByteWriter(ServletOutputStream out) {
    this.out = out;
    this.buffer = new byte[8 * 1024];
  }

  public void write(int c) throws IOException {
    out.write(c);
  }

  public void write(char cbuf[], int off, int len) throws IOException {
    int bufferLength = buffer.length;
    int i = off;
    int j = 0;
    int end = off + len;
    while ( i < end ) {
      while ( (i < end) && (j < bufferLength) ) {
        // The cast keeps only the low 8 bits of each char.
        buffer[j++] = (byte)cbuf[i++];
      }
      // Writes each full batch and then the final partial one. With len 0 the outer loop never
      // runs and nothing is written.
      out.write(buffer, 0, j);
      j = 0;
    }
  }

  public void write(String str) throws IOException {
    out.print(str);
  }

  public void write(String str, int off, int len) throws IOException {
    out.print(str.substring(off, off + len));
  }

  public void flush() throws IOException {
    out.flush();
  }

  /**
   * Does nothing, so the servlet stream stays open after this writer is closed.
   */
  public void close() throws IOException {
  }
}
