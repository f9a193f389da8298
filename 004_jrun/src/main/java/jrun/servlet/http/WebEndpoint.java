/*
 * Holds the state of one HTTP/1.0 connection. It reads the request line and headers from the
 * socket, answers the servlet request getters from them, writes the status and header lines, and
 * hands out the response body stream. WebService attaches a socket with setSocket and then calls
 * readRequest for each request. readRequest fills method, uri, query, protocol and headersIn. The
 * response goes out through commit, which writes the headers to headerStream, and then through
 * webOut. close drains any unread body and closes the socket unless keep-alive is still on. The
 * same object is reused for later requests and later connections, so readRequest and setSocket
 * reset the per-request fields.
 */
package jrun.servlet.http;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Enumeration;

import javax.servlet.ServletOutputStream;

import jrun.servlet.ServletConnection;
import jrun.servlet.io.ReusableBufferedOutputStream;

import solberel.logger.Logger;
import solberel.util.Cache;
import solberel.util.MultiKeyContainer;
import solberel.util.ObjectArrayEnumeration;
import solberel.util.RB;

/**
 * Servlet endpoint for HTTP connections.
 */
public class WebEndpoint
   extends ServletConnection
   implements Runnable
{
   /**
    * Socket read timeout in milliseconds for each wait for header bytes on a plain connection.
    * Each expiry gives readRequest a chance to check its overall deadline.
    */
   private static final int INITIAL_TIMEOUT = 1000;
   protected Socket socket;

   public static final String serverDesc = "JRun Web Server";

   private String uri;
   private String query;
   private String method;
   private String protocol;

   private boolean keepAlive;
   private final WebService ws;
   private final WebInputStream webIn;
   private final WebOutputStream webOut;
   /**
    * Buffers the status line and header lines (1500 bytes) straight to the socket. It is separate
    * from webOut's body buffer, so the headers can be flushed before any body byte.
    */
   private final ReusableBufferedOutputStream headerStream;
   private static final byte[] HTTP10 = "HTTP/1.0 ".getBytes();
   private static final byte[] COLON = ": ".getBytes();

   private String serverName;
   /**
    * Raw header bytes. The buffer doubles when full and is kept across requests, so it only grows.
    */
   private byte[] header;
   /**
    * Count of bytes already in header after a timed-out read, so the next readHeader call resumes
    * after them. It is 0 otherwise.
    */
   private int headerEnd;
   protected final Logger logger;
   private final int timeout;

   /**
    * Maps a virtual path to a canonical file path. fetch computes the value for a path the cache
    * does not yet hold.
    */
   private final Cache realpathCache = new Cache(50)
   {
         protected Object fetch(Object pathObject)
         {
            String path = (String)pathObject;
            int lastLength = 0;
            String realPath = null;
            for(int i = 0; i < ws.vpaths.size(); i++) {
               String prefix = (String) ws.vpaths.elementAt(i);
               // The longest matching prefix wins, whatever its position in the vector. With
               // prefixes "/a" and "/a/b", the path "/a/b/c" maps to the rpath of "/a/b" followed
               // by "/c".
               if(prefix.length() > lastLength && path.startsWith(prefix)) {
                  lastLength = prefix.length();
                  realPath = new StringBuffer().append((String)ws.rpaths.elementAt(i)).append(path.substring(lastLength)).toString();
               }
            }
            if(realPath != null) {
               // If canonicalisation fails, the error is logged and the raw joined path is
               // returned. The result is null when no prefix matches.
               try {
                  return new File(realPath).getCanonicalPath();
               }
               catch(IOException e) {
                  if(ws.getLogger().isErrorEnabled())
                     ws.getLogger().logError(realPath, e);
               }
            }
            return realPath ;
         }
   };


   /**
    * No socket is attached here. setSocket must run before readRequest or any of the address
    * getters.
    */
   public WebEndpoint(WebService ws, int timeout) throws IOException {
      super(ws.getMetrics(), ws.getInputMetricIndex(), ws.getOutputMetricIndex());
      this.ws = ws;
      logger = ws.getLogger();

      webIn = new WebInputStream(this);
      super.setInputStream(webIn);
      webOut = new WebOutputStream(this);

      header = new byte[500];
      this.timeout = timeout;
      headerStream = new ReusableBufferedOutputStream(null, 1500);
   }

   final void setKeepalive(boolean useit) {
      keepAlive = useit;
   }

   final boolean getKeepalive() {
      return keepAlive;
   }

   /**
    * Points the header stream, the body stream and the input stream at the new socket. Clearing
    * committed lets the next response write its headers again.
    */
   final void setSocket(Socket socket) throws IOException {
      this.socket = socket;
      OutputStream socketOut = socket.getOutputStream();
      headerStream.setOutputStream(socketOut);
      webOut.setOutputStream(socketOut);
      webIn.setInputStream(socket.getInputStream());
      committed = false;
   }

   final Socket getSocket() {
      return socket;
   }

   protected void readRequest() throws IOException {
      super.readRequest();
      // Cleared so getServerName reads the new request's Host header.
      serverName = null;
      // the last response on a kept-alive connection closed the output stream; open it again
      webOut.setOutputStream(socket.getOutputStream());
      webIn.reset();
      setInputStream(webIn);
      readRequest(headersIn);

      // Keep-alive survives only if the request sends Connection: Keep-alive (case ignored). With
      // no Connection header it becomes false and stays false for this connection.
      if(keepAlive && !"Keep-alive".equalsIgnoreCase(getHeader("Connection")))
         keepAlive = false;

      // A negative (unknown) length is treated as 0, so webIn reads no body for it.
      int contentLength = getContentLength();
      if(contentLength > 0)
         webIn.setContentLength(contentLength);
      else
         webIn.setContentLength(0);

      // Resets the response buffer to 3000 bytes for each request. This must run before commit,
      // because setBufferSize throws once committed.
      setBufferSize(3000);
   }

   public final String getRealPath(String path) {
      // A null path is looked up as "/".
      return (String)realpathCache.get(path == null ? "/" : path);
   }

   public final void closeInputStream() throws IOException {
      webIn.readRemaining();
   }

   /**
    * Drains the body only when a length was declared. If draining fails, keep-alive is dropped so
    * the socket gets closed. A null socket tells WebService.swapRunnable that the connection is
    * gone.
    */
   public final void close() throws IOException {
      try {
         if(getContentLength() > 0)
            webIn.readRemaining();
      }
      catch(IOException ioe) {
         keepAlive = false;
      }
      finally {
         if(!keepAlive) {
            if(socket != null)
               socket.close();
            socket = null;
         }
         committed = false;
      }
   }

   public final String getServerName() {
      // Computed once per request. A Host of "host:8080" gives "host". Without a Host header, the
      // local address's host name is used.
      if(serverName == null) {
         String host = (String) headersIn.get("host");
         if(host != null) {
            int n = host.indexOf(':');
            if(n < 0)
               serverName = host;
            else
               serverName = host.substring(0, n);
         } else {
            serverName = socket.getLocalAddress().getHostName();
         }
      }
      return serverName;
   }

   public final int getServerPort() {
      return socket.getLocalPort();
   }

   public final String getRemoteAddr() {
      return socket.getInetAddress().getHostAddress();
   }

   public final String getRemoteHost() {
      return socket.getInetAddress().getHostName();
   }

   public boolean isSecure() {
      return false;
   }

   /**
    * Reads bytes until a blank line and returns the header text. With "GET / HTTP/1.0\r\n\r\n",
    * the first \n sets eol, the \r leaves it set, and the second \n ends the loop with pos just
    * past it.
    */
   private String readHeader() throws IOException {
      InputStream in = getIn();

      boolean eol = false;
      int actual = 0;
      int pos = 0;
      int end = headerEnd;
      int lastmark = 0;

   loop:
      while(true) {
         // All buffered bytes have been scanned, so more are read. The mark lets bytes read past
         // the header be pushed back for the body, which relies on the stream from getIn
         // supporting mark and reset.
         if(pos == end) {
            if(end >= header.length) {
               // The buffer doubles when full: 500, then 1000, then 2000.
               byte[] newbuf = new byte[header.length << 1];
               System.arraycopy(header, 0, newbuf, 0, end);
               header = newbuf;
            }
            in.mark(header.length - end);
            // lastmark is the buffer index that matches the stream's mark position.
            lastmark = pos;

            try {
               actual = in.read(header, end, header.length - end);
            } catch(InterruptedIOException iex) {
               // keep the bytes already read so the next call resumes after them
               headerEnd = end;
               throw iex;
            }
            // At end of stream the loop stops with whatever header bytes were read.
            if(actual == -1)
               break loop;

            end += actual;

         }
         switch(header[pos]) {
         case '\r' :
            pos++;
            break;
         case '\n' :
            pos++;
            if(eol)
               break loop;
            eol = true;
            break;
         default :
            pos++;
            eol = false;
         }
      }

      // Cleared because the whole header has been consumed, so the next request starts at the
      // beginning of the buffer.
      headerEnd = 0;
      // A read that went past the header is rewound to the mark and skipped forward to the
      // header's end. Example: mark at 0, 600 bytes read, header ends at 520, so the stream skips
      // 520 and 80 body bytes remain.
      if(pos < end) {
         in.reset();
         in.skip(pos - lastmark);
      }
      webIn.setHeaderLength(pos);

      int start = 0;
      // Leading whitespace bytes are dropped. The deprecated String(byte[], hibyte, offset, count)
      // constructor with hibyte 0 turns each byte into a char from 0 to 255.
      while(Character.isWhitespace((char)header[start]))
         start++;
      return new String(header, 0, start, pos - start);
   }

   /**
    * If the exact name is missing and contains an underscore, a leading "http_" (case ignored) is
    * removed and underscores become dashes, so "HTTP_USER_AGENT" is looked up as "USER-AGENT".
    */
   public final String getHeader(String h) {
      String s = (String) headersIn.get(h);
      if(s == null && h.indexOf('_') != -1) {
         if(h.regionMatches(true, 0, "http_", 0, 5)) {
            h = h.substring(5);
         }
         s = (String) headersIn.get(h.replace('_', '-'));
      }
      return s;
   }

   public final Enumeration getHeaderNames() {
      return headersIn.keys();
   }

   public final Enumeration getHeaders(String key) {
      // Returns an empty enumeration instead of null when the header is absent.
      String[] array = headersIn.getAll(key);
      if(array != null)
         return new ObjectArrayEnumeration(array);
      return new ObjectArrayEnumeration(new String[0]);
   }

   final void readRequest(MultiKeyContainer headersIn) throws IOException {
      int i;
      int j = 0;

      long now = System.currentTimeMillis();
      long expire = now + timeout;
      String header = null;

      // A secure socket blocks with no timeout. A plain one waits INITIAL_TIMEOUT ms at a time
      // until now + timeout; with a timeout of 30000 that allows about thirty one-second waits.
      if(isSecure())
         socket.setSoTimeout(0);
      else
         socket.setSoTimeout(INITIAL_TIMEOUT);

      //retry on read timeouts until the overall timeout expires or the thread is interrupted

      headerEnd = 0;
      // headerEnd carries the partial bytes across retries, so a timed-out wait loses no input.
      do {
         try {
            header = readHeader();
         } catch (InterruptedIOException iex) {
            now = System.currentTimeMillis();
            if(now >= expire || Thread.currentThread().isInterrupted()) {
               throw iex;
            }
         }
      } while(header == null);

      //set the socket timeout to our actual value.
      socket.setSoTimeout(timeout);

      // The request line is split at spaces. "GET /a?b=1 HTTP/1.0\r\n" gives method "GET", uri
      // "/a?b=1" and protocol "HTTP/1.0", with the CR dropped.
      i = header.indexOf(' ');
      if(i == -1)
         throw new IOException(RB.getString(this, "WebEndpoint.NoMethodFound"));
      method = header.substring(j, i);
      i = header.indexOf(' ', j=i+1);
      if(i == -1)
         throw new IOException(RB.getString(this, "WebEndpoint.NoURIFound"));
      uri = header.substring(j, i);
      i = header.indexOf('\n', j=i+1);
      if(header.charAt(i-1) == '\r')
         protocol = header.substring(j, i-1);
      else
         protocol = header.substring(j, i);

      String name, value;
      // Each later line containing a colon becomes a header. The name runs from the line's start
      // to the colon and is not trimmed, while the value is trimmed. The final blank line has no
      // colon, which ends the loop.
      while((i = header.indexOf(':', j=i+1)) != -1) {
         name = header.substring(j, i);
         value = null;
         i = header.indexOf('\n', j=i+1);
         if(header.charAt(i-1) == '\r')
            value = header.substring(j, i-1);
         else
            value = header.substring(j, i);

         headersIn.add(name, value.trim());
      }

      // The query is split at the first '?': "/a?b=1" gives uri "/a" and query "b=1". Without a
      // '?', query is null.
      i = uri.indexOf("?");
      if(i != -1) {
         query = uri.substring(i+1);
         uri = uri.substring(0, i);
      }
      else {
         query = null;
      }
   }

   public final String getRequestURI() {
      return uri;
   }

   public final String getQueryString() {
      return query;
   }

   public final String getMethod() {
      return method;
   }

   public final String getProtocol() {
      return protocol;
   }

   public String getScheme() {
      return "http";
   }

   public final String getAuthType() {
      return null;
   }

   public final String getRemoteUser() {
      return null;
   }

   /**
    * The status line always starts with "HTTP/1.0 ", whatever protocol the request used. Status
    * 200 takes a shortcut that skips Integer.toString.
    */
   public final void writeStatus(int status, String reason) throws IOException {
      headerStream.write(HTTP10);
      if(status == 200)
         headerStream.print("200 ");
      else {
         headerStream.print(Integer.toString(status, 10));
         headerStream.write(' ');
      }
      headerStream.println(reason);
   }

   public final void writeHeader(String h, String v) throws IOException {
      // The identity test catches the interned literal before the case-blind compare. Any value
      // other than keep-alive turns keep-alive off, and once it is off the value sent is "close".
      if(h == "Connection" || h.equalsIgnoreCase("Connection")) {
         if(!v.equalsIgnoreCase("keep-alive"))
            keepAlive = false;
         if(!keepAlive)
            v = "close";
      }
      headerStream.print(h);
      headerStream.write(COLON);
      headerStream.println(v);
   }

   public final ServletOutputStream commit() throws IOException {
      // Server and Date are set before commitHeaders so they are included. The blank line ends the
      // header block, and the flush sends the headers before any body byte. webOut is returned
      // whether or not this call did the commit.
      if(!committed) {
         // without its length the client can only see the end of a response by the connection's close
         if(!containsHeader("Content-Length"))
            keepAlive = false;
         setHeader("Server", serverDesc);
         setHeader("Date", formatDateHeader(System.currentTimeMillis()));

         super.commitHeaders();
         headerStream.println("");
         headerStream.flush();
      }
      return webOut;
   }

   public ServletOutputStream getOutputStream() throws IOException {
      return webOut;
   }

   public void flushBuffer() throws IOException {
      webOut.flush();
   }

   public void setBufferSize(int size) {
      // The class used for the message lookup is loaded on first need and cached in
      // jrunResponseClass.
      if(committed)
         throw new IllegalStateException(RB.getString(jrunResponseClass == null ? (jrunResponseClass = classForName("jrun.servlet.JRunResponse")) : jrunResponseClass, "JRunResponse.Committed"));
      webOut.out.setBufferSize(size);
   }

   public int getBufferSize() {
      return webOut.out.getBufferSize();
   }

   public void resetBuffer() {
      if(committed)
         throw new IllegalStateException(RB.getString(jrunResponseClass == null ? (jrunResponseClass = classForName("jrun.servlet.JRunResponse")) : jrunResponseClass, "JRunResponse.Committed"));
      webOut.out.resetBuffer();
   }

   /**
    * Endpoints are handed around as Runnable, but WebService.invokeRunnable dispatches them to the
    * engine instead of calling run.
    */
   public final void run() {
      throw new IllegalStateException("WebEndpoint.run() should never be called");
   }

   static Class jrunResponseClass;

   /**
    * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      }
      catch(ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
