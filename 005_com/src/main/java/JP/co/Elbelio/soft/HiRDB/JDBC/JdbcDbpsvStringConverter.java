/*
 * Turns byte arrays into Strings and back, using one encoding chosen when the converter is built.
 * An explicit user encoding wins; otherwise the enc argument is used. The exception is SJIS, which
 * falls back to the JVM default when the user passes OFF, or when running on Windows with an MS932
 * default. When both fields are null, the platform default charset is used.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

class JdbcDbpsvStringConverter {
  protected String m_EncChar = null;
  protected String m_UserEncChar = null;
  protected boolean m_KeisEncoding;
  /**
   * Read once per class load from a throwaway writer, giving the JVM default charset name as
   * OutputStreamWriter reports it.
   */
  private static String m_VmDefEncoding = new OutputStreamWriter(new ByteArrayOutputStream()).getEncoding();

  JdbcDbpsvStringConverter(String enc, String userEnc)
    throws SQLException {
    String m_TraceName = "[JdbcDbpsvStringConverter.JdbcDbpsvStringConverter]";
    if ((JdbcDbpsvRas.m_MethodTrace)) {
      JdbcDbpsvRas.methodTrace(m_TraceName);
    }

    // Example: enc SJIS and userEnc null on a Windows JVM whose default is MS932 give m_EncChar
    // null, while a JVM with another default keeps SJIS. enc must not be null, since it is always
    // dereferenced below.
    if ((userEnc == null) || (userEnc.compareToIgnoreCase("OFF") == 0)) {
      this.m_UserEncChar = null;
      if (enc.equals("SJIS")) {
        if (((userEnc != null) && (userEnc.compareToIgnoreCase("OFF") == 0)) ||
          ((File.separatorChar == '\\') &&
          (m_VmDefEncoding.compareTo("MS932") == 0)))

          this.m_EncChar = null;
        else {
          this.m_EncChar = enc;
        }
      }
      else
        this.m_EncChar = enc;
    }
    else {
      this.m_UserEncChar = userEnc;
      this.m_EncChar = null;
    }

    // Case-sensitive: only the exact name Keis sets the flag.
    if (enc.compareTo("Keis") == 0)
      this.m_KeisEncoding = true;
    else
      this.m_KeisEncoding = false;
  }

  protected String BytesToString(byte[] b)
    throws SQLException {
    return BytesToString(b, 0, b.length);
  }

  protected String BytesToString(byte[] b, int off, int len)
    throws SQLException {
    String m_TraceName = "[JdbcDbpsvStringConverter.BytesToString(1)]";
    if ((JdbcDbpsvRas.m_MethodTrace)) {
      JdbcDbpsvRas.methodTrace(m_TraceName);
    }
    try
    {
      // Precedence is user encoding, then m_EncChar, then the platform default. A bad encoding
      // name is detected only here, not in the constructor, and surfaces as SQLException
      // KFPJ20003-E.
      if (this.m_UserEncChar == null) {
        if (this.m_EncChar == null)
          return new String(b, off, len);
        return new String(b, off, len, this.m_EncChar);
      }

      return new String(b, off, len, this.m_UserEncChar);
    }
    catch (UnsupportedEncodingException e)
    {
      throw new SQLException(
        "KFPJ20003-E Failed character convert." +
        "[JdbcDbpsvStringConverter.BytesToString(1)]", 
        "R2400", 
        -1020003);
    }
  }

  protected byte[] StringToBytes(String s) throws SQLException {
    String m_TraceName = "[JdbcDbpsvStringConverter.StringToBytes]";
    if ((JdbcDbpsvRas.m_MethodTrace)) {
      JdbcDbpsvRas.methodTrace(m_TraceName);
    }
    try
    {
      if (this.m_UserEncChar == null) {
        if (this.m_EncChar == null) {
          return s.getBytes();
        }
        return s.getBytes(this.m_EncChar);
      }

      return s.getBytes(this.m_UserEncChar);
    }
    catch (UnsupportedEncodingException e)
    {
      throw new SQLException(
        "KFPJ20003-E Failed character convert." +
        "[JdbcDbpsvStringConverter.StringToBytes]", 
        "R2400", 
        -1020003);
    }
  }
}
