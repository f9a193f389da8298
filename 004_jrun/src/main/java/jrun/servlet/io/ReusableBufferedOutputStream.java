/*
 * Buffered output stream whose target can be swapped and whose buffer can be cleared or enlarged.
 * Its print and println helpers copy string characters directly into the buffer.
 */
package jrun.servlet.io;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ReusableBufferedOutputStream extends BufferedOutputStream {

    public ReusableBufferedOutputStream(OutputStream out, int size) {
      super(out, size);
    }

    public void setOutputStream(OutputStream out) {
      // Pending bytes are dropped rather than written to the old target.
      this.out = out;
      this.count = 0;
    }

    public void print(String s) throws IOException {
	int len = s.length();
	int off = 0;
	int capacity = buf.length - count;
	// While the remaining characters won't fit, fill the buffer to the brim and write it whole.
	// For example, with an 8-byte buffer holding 5 bytes and a 10-char string, 3 chars are copied
	// and the full buffer is written; the other 7 then fit in the emptied buffer.
	while ((len - off) > capacity) {
	    // This String.getBytes overload keeps only the low byte of each char.
	    s.getBytes(off, off + capacity, buf, count);
	    off += capacity;
	    out.write(buf, 0, buf.length);
	    count = 0;
	    capacity = buf.length;
	}
	if (off < len) {
	    s.getBytes(off, len, buf, count);
	    count += (len - off);
	}
    }

    public final void println(String s) throws IOException {
	print(s);
	this.write('\r');
	this.write('\n');
    }

    public void resetBuffer() {
      this.count = 0;
    }

    public void setBufferSize(int size) {
      // Replacing the array with bytes still pending would lose them, so resizing is refused.
      if (count > 0) {
        throw new IllegalStateException();
      }
      // The buffer only grows; a smaller or equal size keeps the current array.
      if (size > buf.length) {
        buf = new byte[size];
      }
    }

    public int getBufferSize() {
      return buf.length;
    }

    public int size() {
      return count;
    }
}
