/*
 * Records driver trace lines in a fixed-size ring buffer and writes them out on request. The
 * constructor reads JDBC_IF, SV_EVENT and TRC_NO from the properties and either sizes the buffer
 * or disables tracing. The JDBCTraceStack overloads build entry and return lines,
 * SVEventTraceStack builds event lines, and both store them through traceStackMain. traceOutPut
 * prints the retained lines oldest first and empties the buffer. Every method is synchronized on
 * the instance, because all of them share the buffer and counters.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.PrintWriter;
import java.util.Properties;

class JdbcDbpsvTrace {
	
	
  protected PrintWriter m_Writer = null;
  protected boolean m_JDBCTrace = false;
  protected boolean m_SVEventTrace = false;
  protected int m_TraceStackSize = 100;
  protected String[] m_TraceStackBuf = null;
  /**
   * m_TraceStackPtr is the slot of the newest line, or -1 when the buffer is empty.
   * m_TraceStackCnt counts lines stored since the last output and can exceed the buffer size,
   * which is how traceOutPut tells that the ring has wrapped.
   */
  protected int m_TraceStackCnt = 0;
  protected int m_TraceStackPtr = -1;
  /**
   * Nesting depth of JDBC interface calls: entries raise it and returns lower it. Only depth 1 is
   * recorded unless m_JDBCTraceForce is set.
   */
  protected int m_JDBCTraceCtl = 0;
  protected boolean m_JDBCTraceForce = false;
  protected static String m_ProductName = new StringBuffer("[").append(JdbcDbpsvProInfo.DRIVER_NAME).append("]").toString();
  protected static String m_EntryHeader = new StringBuffer(String.valueOf(m_ProductName)).append("[JDBC Interface Entry ]").toString();
  protected static String m_ReturnHeader = new StringBuffer(String.valueOf(m_ProductName)).append("[JDBC Interface Return]").toString();
  /**
   * Blank padding in place of the entry and return tags, so argument lines sit beneath the trace
   * name.
   */
  protected static String m_ArgHeader = new StringBuffer(String.valueOf(m_ProductName)).append("                       ").toString();
  protected static String m_PutHeader = new StringBuffer(String.valueOf(m_ProductName)).append("[Server Event Put]").toString();
  protected static String m_GetHeader = new StringBuffer(String.valueOf(m_ProductName)).append("[Server Event Get]").toString();

  JdbcDbpsvTrace(Properties traceInfo, PrintWriter writer)
  {
    // Without a writer or properties the object keeps its defaults. m_TraceStackBuf stays null, so
    // traceStackMain drops every line and traceOutPut prints nothing.
    if ((writer == null) || (traceInfo == null)) {
      return;
    }
    this.m_Writer = writer;

    String jdbcIf = (String)traceInfo.get("JDBC_IF");
    // JDBC_IF is matched ignoring case, while SV_EVENT below must be exactly ON.
    if ((jdbcIf == null) || (jdbcIf.compareToIgnoreCase("ON") != 0))
      this.m_JDBCTrace = false;
    else {
      this.m_JDBCTrace = true;
    }

    String svEvent = (String)traceInfo.get("SV_EVENT");
    if ((svEvent == null) || (svEvent.compareTo("ON") != 0))
      this.m_SVEventTrace = false;
    else {
      this.m_SVEventTrace = true;
    }

    String str = (String)traceInfo.get("TRC_NO");
    if (str == null) {
      this.m_TraceStackSize = 100;
    }
    else
      try {
        str = str.trim();
        this.m_TraceStackSize = Integer.parseInt(str);
      }
      catch (NumberFormatException e)
      {
        // A non-numeric TRC_NO becomes 0, which the range check then treats as disabled.
        this.m_TraceStackSize = 0;
      }
    // Tracing stays on only if at least one kind is enabled and the size is 10 to 1000 inclusive.
    // For example, TRC_NO " 50 " trims to 50 slots, while 5 or 2000 switch both flags off and drop
    // the writer.
    if (((!this.m_JDBCTrace) && (!this.m_SVEventTrace)) || 
      (this.m_TraceStackSize < 10) || (this.m_TraceStackSize > 1000))
    {
      this.m_Writer = null;
      this.m_JDBCTrace = false;
      this.m_SVEventTrace = false;

      this.m_TraceStackBuf = null;
      this.m_TraceStackSize = 0;
    }
    else
    {
      this.m_TraceStackBuf = new String[this.m_TraceStackSize];
      this.m_TraceStackPtr = -1;
      this.m_TraceStackCnt = 0;
      this.m_JDBCTraceCtl = 0;
      this.m_JDBCTraceForce = false;
    }
  }

  protected synchronized void JDBCTraceStack(int type, String m_TraceName)
  {
    JDBCTraceStack(type, m_TraceName, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null);
  }

  /**
   * Arguments beyond the sixth are ignored, and missing ones stay null, which the main overload
   * skips.
   */
  protected synchronized void JDBCTraceStack(int type, String m_TraceName, String[] v)
  {
    String[] a = new String[6];
    System.arraycopy(v, 0, a, 0, Math.min(v.length, 6));
    JDBCTraceStack(type, m_TraceName, a[0], a[1], a[2], a[3], a[4], a[5]);
  }

  protected synchronized void JDBCTraceStack(int type, String m_TraceName, String v1)
  {
    JDBCTraceStack(type, m_TraceName, v1, (String)null, (String)null, (String)null, (String)null, (String)null);
  }

  protected synchronized void JDBCTraceStack(int type, String m_TraceName, String v1, String v2)
  {
    JDBCTraceStack(type, m_TraceName, v1, v2, (String)null, (String)null, (String)null, (String)null);
  }

  protected synchronized void JDBCTraceStack(int type, String m_TraceName, String v1, String v2, String v3)
  {
    JDBCTraceStack(type, m_TraceName, v1, v2, v3, (String)null, (String)null, (String)null);
  }

  protected synchronized void JDBCTraceStack(int type, String m_TraceName, String v1, String v2, String v3, String v4)
  {
    JDBCTraceStack(type, m_TraceName, v1, v2, v3, v4, (String)null, (String)null);
  }

  protected synchronized void JDBCTraceStack(int type, String m_TraceName, String v1, String v2, String v3, String v4, String v5)
  {
    JDBCTraceStack(type, m_TraceName, v1, v2, v3, v4, v5, (String)null);
  }

  protected synchronized void JDBCTraceStack(int type, String m_TraceName, String v1, String v2, String v3, String v4, String v5, String v6)
  {
    // The depth rises before the check for an entry (type 10) and falls after it for a return
    // (type 11), so an outer call is logged while calls made inside it are not. Trace: outer entry
    // goes 0 to 1 and is logged; inner entry goes 1 to 2 and is skipped; inner return is checked
    // at 2 and skipped; outer return is checked at 1 and logged. Any type other than 10 gets the
    // return header.
    if (type == 10)
      this.m_JDBCTraceCtl += 1;
    if ((this.m_JDBCTraceCtl == 1) || (this.m_JDBCTraceForce)) {
      String buf = null;
      if (type == 10)
        buf = new StringBuffer(String.valueOf(m_EntryHeader)).append(m_TraceName).toString();
      else {
        buf = new StringBuffer(String.valueOf(m_ReturnHeader)).append(m_TraceName).toString();
      }

      // Each non-null argument goes on its own line after the padding header.
      if (v1 != null)
        buf = new StringBuffer(String.valueOf(buf)).append("\n").append(m_ArgHeader).append(v1).toString();
      if (v2 != null)
        buf = new StringBuffer(String.valueOf(buf)).append("\n").append(m_ArgHeader).append(v2).toString();
      if (v3 != null)
        buf = new StringBuffer(String.valueOf(buf)).append("\n").append(m_ArgHeader).append(v3).toString();
      if (v4 != null)
        buf = new StringBuffer(String.valueOf(buf)).append("\n").append(m_ArgHeader).append(v4).toString();
      if (v5 != null)
        buf = new StringBuffer(String.valueOf(buf)).append("\n").append(m_ArgHeader).append(v5).toString();
      if (v6 != null)
        buf = new StringBuffer(String.valueOf(buf)).append("\n").append(m_ArgHeader).append(v6).toString();
      traceStackMain(buf);
    }
    if (type == 11)
      this.m_JDBCTraceCtl -= 1;
  }

  protected synchronized void SVEventTraceStack(int type, byte[] event)
  {
    String pfx = "";
    // Type 20 marks a put event and any other value a get. The line is recorded regardless of the
    // trace flags or the call depth.
    if (type == 20)
      pfx = m_PutHeader;
    else {
      pfx = m_GetHeader;
    }

    String buf = new StringBuffer(String.valueOf(pfx)).append(JdbcDbpsvRas.getEventString(event)).toString();
    traceStackMain(buf);
  }

  protected synchronized void changeJDBCTraceForce(boolean flag)
  {
    this.m_JDBCTraceForce = flag;
  }

  protected synchronized void traceOutPut()
  {
    if ((this.m_Writer == null) || (this.m_TraceStackBuf == null) || 
      (this.m_TraceStackCnt <= 0)) {
      return;
    }
    this.m_Writer.println(new StringBuffer(String.valueOf(m_ProductName)).append("***************** Trace Start *****************").toString());
    // A count not above the size means no wrap, so slots 0 through the pointer hold every line in
    // order; otherwise the oldest line sits just after the pointer. Example: size 10 with 13 lines
    // stored leaves the pointer at 2, so slots 3 to 9 print first, then 0 to 2.
    if (this.m_TraceStackCnt <= this.m_TraceStackSize)
    {
      for (int i = 0; i <= this.m_TraceStackPtr; i++)
        this.m_Writer.println(this.m_TraceStackBuf[i]);
    }
    else
    {
      for (int i = this.m_TraceStackPtr + 1; i < this.m_TraceStackSize; i++)
        this.m_Writer.println(this.m_TraceStackBuf[i]);
      for (int i = 0; i <= this.m_TraceStackPtr; i++) {
        this.m_Writer.println(this.m_TraceStackBuf[i]);
      }
    }
    this.m_Writer.println(new StringBuffer(String.valueOf(m_ProductName)).append("****************** Trace End ******************").toString());
    this.m_Writer.flush();

    // The dump empties the buffer and resets the depth counter, but leaves m_JDBCTraceForce
    // unchanged.
    for (int i = 0; i < this.m_TraceStackSize; i++) {
      this.m_TraceStackBuf[i] = null;
    }
    this.m_TraceStackCnt = 0;
    this.m_TraceStackPtr = -1;
    this.m_JDBCTraceCtl = 0;
  }

  private synchronized void traceStackMain(String buf)
  {
    if ((this.m_TraceStackBuf == null) || (this.m_TraceStackSize <= 0))
    {
      return;
    }
    // Advance to the next slot, wrapping to 0, so once the buffer is full the newest line
    // overwrites the oldest.
    this.m_TraceStackPtr += 1;
    if (this.m_TraceStackPtr == this.m_TraceStackSize)
      this.m_TraceStackPtr = 0;
    this.m_TraceStackBuf[this.m_TraceStackPtr] = new String(buf);
    this.m_TraceStackCnt += 1;
  }
}
