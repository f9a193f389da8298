/*
 * Lets one buffered input stream be pointed at a new source. Buffered bytes and any mark are
 * discarded, so the same buffer array is reused for the new source.
 */
package jrun.servlet.io;

import java.io.BufferedInputStream;
import java.io.InputStream;

public final class ReusableBufferedInputStream extends BufferedInputStream {

    public ReusableBufferedInputStream(InputStream in) {
      super(in);
    }
    
    public void setInputStream(InputStream in) {
      this.in = in;
      resetBuffer();
    }

    public void resetBuffer() {
      count = 0;
      marklimit = 0;
      markpos = -1;
      pos = 0;
    }
}
