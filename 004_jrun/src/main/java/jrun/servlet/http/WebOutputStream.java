/*
 * Response body stream for WebEndpoint. Writes land in the buffer out. Until the first flush to
 * the socket, out's target is a PendingOutputStream; its first write commits the response headers,
 * optionally wraps the socket stream to count bytes, and repoints out straight at it, so the
 * headers always precede the body. close sets Content-Length for a response that was never
 * committed, flushes, closes the endpoint, and points out at a ClosedOutputStream.
 */
package jrun.servlet.http;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletOutputStream;

import jrun.servlet.io.ClosedOutputStream;
import jrun.servlet.io.MetricsOutputStream;
import jrun.servlet.io.ReusableBufferedOutputStream;

final class WebOutputStream extends ServletOutputStream
{
   private final static byte[] EOL = { 13, 10 };
   private final WebEndpoint conn;
   final ReusableBufferedOutputStream out;
   private final PendingOutputStream pending;
   private final ClosedOutputStream closed;

   WebOutputStream(WebEndpoint conn) {
      // Starts at 3000 bytes. WebEndpoint.setBufferSize later resizes it.
      this.out = new ReusableBufferedOutputStream(null, 3000);
      this.pending = new PendingOutputStream(this);
      this.closed = new ClosedOutputStream();
      this.conn = conn;
   }

   /**
    * Puts pending back in front of the socket stream, so each new response commits its headers
    * again before its body.
    */
   void setOutputStream(OutputStream stream) {
      pending.setOut(stream);
      out.setOutputStream(pending);
   }

   public void close() throws IOException {
      // a response closed before it was committed is all in the buffer
      if(!conn.isCommitted() && !conn.containsHeader("Content-Length"))
         conn.setContentLength(out.size());
      out.flush();
      conn.close();
      // Later writes go to the closed stream instead of the socket.
      out.setOutputStream(closed);
   }

   public void flush() throws IOException {
      out.flush();
   }

   public void write(byte[] b, int off, int len) throws IOException {
      out.write(b, off, len);
   }

   public void write(int b) throws IOException {
      out.write(b);
   }

   public void println() throws IOException {
      out.write(EOL);
   }

   /**
    * A null string prints as "null".
    */
   public void print(String s) throws IOException {
      if(s == null) {
         s = "null";
      }
      out.print(s);
   }

   public void println(String s) throws IOException {
      if(s == null) {
         s = "null";
      }
      out.println(s);
   }

   public void print(char c) throws IOException {
      out.write(c);
   }

   static class PendingOutputStream extends OutputStream
   {
      OutputStream stream;
      private final WebOutputStream owner;

      PendingOutputStream(WebOutputStream owner) {
         this.owner = owner;
      }

      void setOut(OutputStream stream) {
         this.stream = stream;
      }

      public void write(int b) throws IOException {
         // A single byte goes through the array write, so the commit step lives in one place.
         write(new byte[] { (byte)b }, 0, 1);
      }

      public void write(byte[] b, int off, int len) throws IOException {
         // commit does work only while the response is uncommitted. Repointing owner.out takes
         // this pending stream out of the path until setOutputStream puts it back.
         owner.conn.commit();
         if(owner.conn.metrics != null)
            stream = new MetricsOutputStream(stream, owner.conn.metrics, owner.conn.bytesOut);
         owner.out.setOutputStream(stream);
         stream.write(b, off, len);
      }

      public void flush() throws IOException {
         // A zero-length write forces the commit, so flushing sends the headers even when the body
         // is empty.
         write(new byte[0], 0, 0);
         stream.flush();
      }
   }
}
