/*
 * Decorates a JspWriter by forwarding each overridden output, buffer and flush call to the writer
 * it wraps, so subclasses can override only the calls they need to change. getWriter exposes the
 * inner writer, which lets callers peel off stacked wrappers one layer at a time.
 */
package jrun.jsp.runtime;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

public class JspWriterWrapper extends JspWriter
{
  protected JspWriter writer;
  
  public JspWriterWrapper(JspWriter writer)
  {
    // The superclass fields are set from the wrapped writer at construction, but getBufferSize and
    // isAutoFlush below read the inner writer live.
    super(writer.getBufferSize(), writer.isAutoFlush());
    this.writer = writer;
  }
  
  /**
   * JRunPageContext.resetWriter calls this repeatedly to unwrap layers down to the base writer.
   */
  public JspWriter getWriter()
  {
    return writer;
  }
  
  public void close() throws IOException
  {
    writer.close();
  }
  
  public String toString()
  {
    return writer.toString();
  }
  
  /**
   * Equality, hashing and toString all follow the inner writer, so a wrapper reports the same hash
   * and text as the writer it wraps.
   */
  public boolean equals(Object obj)
  {
    return writer.equals(obj);
  }
  
  public int hashCode()
  {
    return writer.hashCode();
  }
  
  public void write(String text, int off, int len) throws IOException
  {
    writer.write(text, off, len);
  }
  
  public void write(String text) throws IOException
  {
    writer.write(text);
  }
  
  public void write(char[] cbuf) throws IOException
  {
    writer.write(cbuf);
  }
  
  public void write(int c) throws IOException
  {
    writer.write(c);
  }
  
  public boolean isAutoFlush()
  {
    return writer.isAutoFlush();
  }
  
  public int getBufferSize()
  {
    return writer.getBufferSize();
  }
  
  public void write(char[] cbuf, int off, int len) throws IOException
  {
    writer.write(cbuf, off, len);
  }
  
  public int getRemaining()
  {
    return writer.getRemaining();
  }
  
  public void flush() throws IOException
  {
    writer.flush();
  }
  
  public void clearBuffer() throws IOException
  {
    writer.clearBuffer();
  }
  
  public void println(Object o) throws IOException
  {
    writer.println(o);
  }
  
  public void println(String s) throws IOException
  {
    writer.println(s);
  }
  
  public void println(char[] chars) throws IOException
  {
    writer.println(chars);
  }
  
  public void println(double v) throws IOException
  {
    writer.println(v);
  }
  
  public void println(float v) throws IOException
  {
    writer.println(v);
  }
  
  public void println(long l) throws IOException
  {
    writer.println(l);
  }
  
  public void println(int i) throws IOException
  {
    writer.println(i);
  }
  
  public void println(char c) throws IOException
  {
    writer.println(c);
  }
  
  public void println(boolean b) throws IOException
  {
    writer.println(b);
  }
  
  public void println() throws IOException
  {
    writer.println();
  }
  
  public void print(Object o) throws IOException
  {
    writer.print(o);
  }
  
  public void print(String s) throws IOException
  {
    writer.print(s);
  }
  
  public void print(char[] chars) throws IOException
  {
    writer.print(chars);
  }
  
  public void print(double v) throws IOException
  {
    writer.print(v);
  }
  
  public void print(float v) throws IOException
  {
    writer.print(v);
  }
  
  public void print(long l) throws IOException
  {
    writer.print(l);
  }
  
  public void print(int i) throws IOException
  {
    writer.print(i);
  }
  
  public void print(char c) throws IOException
  {
    writer.print(c);
  }
  
  public void print(boolean b) throws IOException
  {
    writer.print(b);
  }
  
  public void newLine() throws IOException
  {
    writer.newLine();
  }
  
  public void clear() throws IOException
  {
    writer.clear();
  }
}
