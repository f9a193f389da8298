/*
 * Converts raw column bytes into Java values for four JDBC type codes: BIT, INTEGER, SMALLINT and
 * VARCHAR, chosen by argDataType. INTEGER and SMALLINT bytes are decoded by getInt and getShort
 * through JdbcDbpsvConvert, and the other numeric getters build on those two. VARCHAR bytes become
 * text through getString and the inherited string converter, and are then parsed. A parse failure
 * calls the public trace's output and then throws SQLException with SQLState R2400. Every getter
 * except getObjectClassName returns its starting value (null, 0 or false) for any other type code.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Declares no fields of its own; m_StrConv and m_PublicTrace, used below, are inherited from
 * JdbcDbpsvDataConverter.
 */
class JdbcDbpsvDataConverterList
  extends JdbcDbpsvDataConverter
{
// デバックトレース出力内容
  /*
    callmod: JdbcDbpsvDataConverterList.getBigDecimal
             JdbcDbpsvDataConverterList.getBoolean
             JdbcDbpsvDataConverterList.getByte
             JdbcDbpsvDataConverterList.getDate
             JdbcDbpsvDataConverterList.getDouble
             JdbcDbpsvDataConverterList.getFloat
             JdbcDbpsvDataConverterList.getInt
             JdbcDbpsvDataConverterList.getLong
             JdbcDbpsvDataConverterList.getObject
             JdbcDbpsvDataConverterList.getObjectClassName
             JdbcDbpsvDataConverterList.getShort
             JdbcDbpsvDataConverterList.getString
             JdbcDbpsvDataConverterList.getTime
             JdbcDbpsvDataConverterList.getTimestamp
 */

  JdbcDbpsvDataConverterList(byte argDeferred,
                             JdbcDbpsvStringConverter  argStrConv,
                             JdbcDbpsvTrace argPublicTrace)
  {
    // Hands the deferred flag, the string converter and the trace object to the base class; the
    // body adds nothing to construction.
    super(argDeferred, argStrConv, argPublicTrace);	
  }

  /**
   * BIT turns the signed first byte into decimal text, INTEGER and SMALLINT are decoded first
   * through getInt or getShort, and VARCHAR is parsed from the decoded string.
   */
  protected java.math.BigDecimal getBigDecimal(byte argDeferred,
                                               int argDataType,
                                               byte[] argByteData,
                                               int argOffset,
                                               int argLength)
    throws SQLException
  {
    String myMethodName = "[JdbcDbpsvDataConverterList.getBigDecimal]";
    java.math.BigDecimal ret = null;
		
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace(myMethodName);
    }

    switch(argDataType) {
    case Types.BIT:
      // Only the first byte is read, and byte is signed, so a stored 1 gives 1 and a byte of 0xFF
      // gives -1.
      ret = new BigDecimal(String.valueOf(argByteData[0]));
      break;
    case Types.INTEGER:
      // The offset and length passed on are 0; getInt's INTEGER branch hands the whole array to
      // BytesToInt.
      int iVal = getInt(argDeferred,argDataType,argByteData,0,0);
      ret = new BigDecimal(String.valueOf(iVal));
      break;
    case Types.SMALLINT:
      short sVal = getShort(argDeferred,argDataType,argByteData,0,0);
      ret = new BigDecimal(String.valueOf(sVal));
      break;
    case Types.VARCHAR:
      String tmpStr = getString(argDeferred,argDataType,argByteData,0,0);
      try {
        // The trim is needed because the BigDecimal string constructor rejects surrounding blanks,
        // so padded text such as " 12.50 " would otherwise fail; the scale of the text is kept,
        // giving 12.50.
        ret = new BigDecimal(tmpStr.trim());
      } catch (NumberFormatException e) {
        String tmpStr2 = 
          "KFPJ20007-E Number format exception." + myMethodName;
      	// The trace output runs before the SQLException reaches the caller; every numeric parse
      	// failure in this class uses vendor code -1020007.
      	m_PublicTrace.traceOutPut();
        throw new SQLException(tmpStr2,
                               "R2400",  -1020007);
      }
      break;
    };
    return ret;
  }

  /**
   * Any nonzero BIT, INTEGER or SMALLINT value gives true; other type codes leave false.
   */
  protected boolean getBoolean(byte argDeferred,
                               int argDataType,
                               byte[] argByteData,
                               int argOffset,
                               int argLength)
    throws SQLException
  {
    boolean ret = false;

    if(JdbcDbpsvRas.m_MethodTrace) {
        JdbcDbpsvRas.methodTrace("[JdbcDbpsvDataConverterList.getBoolean]");
    }
	

    switch(argDataType) {
      case Types.BIT:
        if (argByteData[0] == 0) {
          ret = false;
        } else {
          ret = true;
        }
      break;
      case Types.INTEGER:
        int iVal = getInt(argDeferred,argDataType,argByteData,0,0);
        if (iVal == 0) {
          ret = false;
        } else {
          ret = true;
        }
      break;
      case Types.SMALLINT:
        short sval = getShort(argDeferred,argDataType,argByteData,0,0);
        if (sval == 0) {
          ret = false;
        } else {
          ret = true;
        }
      break;
      case Types.VARCHAR:
        String tmpStr = getString(argDeferred,argDataType,argByteData,0,0);
        // Boolean.valueOf is true only for "true" in any letter case; other text, including "1" or
        // "yes", gives false without an exception.
        ret = Boolean.valueOf(tmpStr.trim());
      break;
    };
	 
    return ret;
  }

  /**
   * Narrows the decoded or parsed value to a byte, keeping only its low 8 bits.
   */
  protected byte getByte(byte argDeferred,
                         int argDataType,
                         byte[] argByteData,
                         int argOffset,
                         int argLength)
    throws SQLException
  {
    String myMethodName = "[JdbcDbpsvDataConverterList.getByte]";
    byte ret = 0;
		
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace(myMethodName);
    }
		
    switch(argDataType) {
      case Types.BIT:
	ret = argByteData[0];
      break;
      case Types.INTEGER:
	// The cast keeps the low 8 bits, so an INTEGER of 300 becomes 44 and 200 becomes -56.
	ret = (byte)getInt(argDeferred,argDataType,argByteData,0,0);
      break;
      case Types.SMALLINT:
	ret = (byte)getShort(argDeferred,argDataType,argByteData,0,0);
      break; 
      case Types.VARCHAR:
	String tmpStr = 
          getString(argDeferred,argDataType,argByteData,0,0);
        try {
          // Double.parseDouble ignores leading and trailing blanks itself, so no trim is needed;
          // parsing as a double also accepts decimal text such as "7.9", which the cast truncates
          // to 7.
          double dVal = Double.parseDouble(tmpStr);
          // A double is narrowed to int first and then to byte, so "300.7" gives 300 and then 44.
          ret = (byte)dVal;
        } catch (NumberFormatException e) {
          String tmpStr2 = 
            "KFPJ20007-E Number format exception." + myMethodName;
          m_PublicTrace.traceOutPut();
          throw new SQLException(tmpStr2,
                                 "R2400",  -1020007);
        }
      break;
    };
	return ret;
  }


  /**
   * Converts only VARCHAR; every other type code returns null.
   */
  protected java.sql.Date getDate(byte argDeferred,
                                  int argDataType,
                                  byte[] argByteData)
    throws SQLException
  {
    String myMethodName = "[JdbcDbpsvDataConverterList.getDate]";
    java.sql.Date ret = null;
    String tmpStr;
		
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace(myMethodName);
    }
    switch(argDataType) {
      case Types.VARCHAR:
        // DATE型は文字列で転送されてくる
        tmpStr = getString(argDeferred,argDataType,argByteData,0,0);
        tmpStr = tmpStr.trim();
        try {
          // Date.valueOf accepts only the hyphen-separated year-month-day form; anything else
          // raises IllegalArgumentException, which the broad catch turns into vendor code
          // -1020630.
          ret = java.sql.Date.valueOf(tmpStr);
        } catch (Exception e) {
          String tmpStr2 =
            "KFPJ20630-E Date format exception." + myMethodName;
          m_PublicTrace.traceOutPut();
          throw new SQLException(tmpStr2,
                                 "R2400",  -1020630);
        }
      break;
    };
		
    return ret;
  }

  /**
   * BIT, INTEGER and SMALLINT are widened to double without loss; VARCHAR text is parsed.
   */
  protected double getDouble(byte argDeferred,
                             int argDataType,
                             byte[] argByteData,
                             int argOffset,
                             int argLength)
    throws SQLException
  {
    String myMethodName = "[JdbcDbpsvDataConverterList.getDouble]";
    double ret = 0;

    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace(myMethodName);
    }
	

    switch(argDataType) {
      case Types.BIT:
        ret = argByteData[0];
      break;
      case Types.INTEGER:
        int iVal = getInt(argDeferred,argDataType,argByteData,0,0);
        ret = iVal;
      break;
      case Types.SMALLINT:
        short sVal = getShort(argDeferred,argDataType,argByteData,0,0);
        ret = sVal;
      break;
      case Types.VARCHAR:
        String tmpStr = getString(argDeferred,argDataType,argByteData,0,0);
        try {
          // Text beyond the double range parses to infinity rather than failing, and blanks around
          // the number are ignored.
          ret = Double.parseDouble(tmpStr);
        } catch (NumberFormatException e) {
          String tmpStr2 = 
            "KFPJ20007-E Number format exception." + myMethodName;
						m_PublicTrace.traceOutPut();
          throw new SQLException(tmpStr2,
                                 "R2400",  -1020007);
        }
      break;
    };

    return ret;
  }

  /**
   * Same routes as getDouble, but the result is a float.
   */
  protected float getFloat(byte argDeferred,
                           int argDataType,
                           byte[] argByteData,
                           int argOffset,
                           int argLength)
    throws SQLException
  {
    String myMethodName = "[JdbcDbpsvDataConverterList.getFloat]";
    float ret = 0;

    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace(myMethodName);
    }
	

    switch(argDataType) {
      case Types.BIT:
	ret = argByteData[0];
      break;
      case Types.INTEGER:
        int iVal = getInt(argDeferred,argDataType,argByteData,0,0);
        ret = iVal;
      break;
      case Types.SMALLINT:
        short sVal = getShort(argDeferred,argDataType,argByteData,0,0);
        ret = sVal;
      break; 
      case Types.VARCHAR:
	String tmpStr = getString(argDeferred,argDataType,argByteData,0,0);
        try {
          // Float.parseFloat rounds to the nearest float, so long decimal text loses digits, and
          // out-of-range text becomes infinity without an exception.
          ret = Float.parseFloat(tmpStr);
        } catch (NumberFormatException e) {
          String tmpStr2 = 
            "KFPJ20007-E Number format exception." + myMethodName;
          m_PublicTrace.traceOutPut();
					throw new SQLException(tmpStr2,"R2400",  -1020007);
        }
      break;
    };

    return ret;
  }

  /**
   * Decodes INTEGER directly and sends SMALLINT to getShort, while getShort sends INTEGER back
   * here; each passes on only the type the other decodes directly, so the two never loop.
   */
  protected int getInt(byte argDeferred,
                       int argDataType,
                       byte[] argByteData,
                       int argOffset,
                       int argLength)
    throws SQLException
  {
    String myMethodName = "[JdbcDbpsvDataConverterList.getInt]";
    int ret = 0;
		
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace(myMethodName);
    }
		
    switch(argDataType) {
      case Types.BIT:
	// The signed first byte is widened, so a stored 0xFF yields -1, not 255.
	ret = argByteData[0];
      break;
      case Types.INTEGER:
	ret = JdbcDbpsvConvert.BytesToInt(argByteData);
      break;
      case Types.SMALLINT:
	ret = getShort(argDeferred,argDataType,argByteData,0,0);
      break; 
      case Types.VARCHAR:
        String tmpStr = 
          getString(argDeferred,argDataType,argByteData,0,0);
        try {
          double dVal = Double.parseDouble(tmpStr);
          // Casting a double to int truncates toward zero and clamps to the int range, so "-12.9"
          // gives -12 and "1e10" gives 2147483647; NaN text gives 0.
          ret = (int)dVal;
        } catch (NumberFormatException e) {
          String tmpStr2 = 
            "KFPJ20007-E Number format exception." + myMethodName;
          m_PublicTrace.traceOutPut();
          throw new SQLException(tmpStr2,
                                 "R2400",  -1020007);
        }
      break;
    };
			
    return ret;
  }

  /**
   * INTEGER and SMALLINT come through getInt and getShort and are widened. VARCHAR is parsed as a
   * double, so whole numbers above 2^53 may lose their lowest digits.
   */
  protected long getLong(byte argDeferred,
                         int argDataType,
                         byte[] argByteData,
                         int argOffset,
                         int argLength)
    throws SQLException
  {
    String myMethodName = "[JdbcDbpsvDataConverterList.getLong]";
    long ret = 0;
	
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace(myMethodName);
    }
	
    switch(argDataType) {
      case Types.BIT:
	ret = argByteData[0];
      break;
      case Types.INTEGER:
	ret = getInt(argDeferred,argDataType,argByteData,0,0);
      break;
      case Types.SMALLINT:
	ret = getShort(argDeferred,argDataType,argByteData,0,0);
      break; 
      case Types.VARCHAR:
	String tmpStr = 
          getString(argDeferred,argDataType,argByteData,0,0);
        try {
          double dVal = Double.parseDouble(tmpStr);
          // The cast truncates toward zero and clamps at the long limits.
          ret = (long)dVal;
        } catch (NumberFormatException e) {
          String tmpStr2 = 
	      "KFPJ20007-E Number format exception." + myMethodName;
          m_PublicTrace.traceOutPut();
          throw new SQLException(tmpStr2,
                                 "R2400",  -1020007);
        }
      break;
    };
			
    return ret;
  }

  /**
   * SMALLINT is returned as an Integer, not a Short, matching the class name that
   * getObjectClassName reports; keep the two switches in step.
   */
  protected Object getObject(byte argDeferred,
                             int argDataType,
                             byte[] argByteData,
                             int argOffset,
                             int argLength)
    throws SQLException
  {
		
    Object ret = null;
    int iVal;
    boolean bool; 

    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvDataConverterList.getObject]");
    }
		
    switch(argDataType) {
      case Types.BIT:
        if (argByteData[0] == 0) {
          bool = false;
        } else {
          bool = true;
        }
        // new Boolean creates a fresh wrapper on each call rather than reusing Boolean.TRUE or
        // Boolean.FALSE.
        ret = new Boolean(bool);
      break;
      case Types.INTEGER:
      case Types.SMALLINT:
        // For SMALLINT, getInt passes the work to getShort and the short is widened.
        iVal = getInt(argDeferred,argDataType,argByteData,0,0);
        ret = new Integer(iVal);
      break;
      case Types.VARCHAR:
        ret = getString(argDeferred,argDataType,argByteData,0,0);
      break;
    };

    return ret;
  }

  /* 以下のデータ型以外の時、toString()のみ使用できる */
  protected String getObjectClassName(byte argDeferred,
                                      int argDataType)
  {
    // Names the wrapper class that getObject builds for the same type code. Unlike the other
    // methods it has a default branch, reporting java.lang.Object, and it throws nothing.
    String myMethodName = "[JdbcDbpsvDataConverterList.getObjectClassName]";
    String ret = null;
		
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace(myMethodName);
    }
    switch(argDataType) {
      case Types.BIT:
    	  ret = "java.lang.Boolean";
      break;
      case Types.INTEGER:
      case Types.SMALLINT:
    	  ret = "java.lang.Integer";
      break;
      case Types.VARCHAR:
    	  ret = "java.lang.String";
      break;
      default:
    	  ret = "java.lang.Object";
    };

    return ret;
  }

  /**
   * Decodes SMALLINT directly; the other types are narrowed to their low 16 bits.
   */
  protected short getShort(byte argDeferred,
                           int argDataType,
                           byte[] argByteData,
                           int argOffset,
                           int argLength)
    throws SQLException
  {
    String myMethodName = "[JdbcDbpsvDataConverterList.getShort]";
    short ret = 0;
		
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace(myMethodName);
    }
		
    switch(argDataType) {
      case Types.BIT:
	ret = (short)argByteData[0];
      break;
      case Types.INTEGER:
	// The INTEGER is decoded by getInt and cut to 16 bits, so 70000 becomes 4464.
	ret = (short)getInt(argDeferred,argDataType,argByteData,0,0);
      break;
      case Types.SMALLINT:
	ret = JdbcDbpsvConvert.BytesToShort(argByteData);
      break; 
      case Types.VARCHAR:
        String tmpStr = 
          getString(argDeferred,argDataType,argByteData,0,0);
        try {
          double dVal = Double.parseDouble(tmpStr);
          // The double goes to int and then to short, so "70000.5" gives 70000 and then 4464.
          ret = (short)dVal;
        } catch (NumberFormatException e) {
          String tmpStr2 = 
            "KFPJ20007-E Number format exception." + myMethodName;
          m_PublicTrace.traceOutPut();
          throw new SQLException(tmpStr2,
                                   "R2400",  -1020007);
        }
      break;
    };

    return ret;
  }

  /**
   * Every VARCHAR branch in this class starts from the text built here by the inherited string
   * converter. BIT is rendered as the words true or false, not as the digits getBigDecimal gives.
   */
  protected String getString(byte argDeferred,
                             int argDataType,
                             byte[] argByteData,
                             int argOffset,
                             int argLength)
    throws SQLException
  {
    String ret = null;
    int iVal;

    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvDataConverterList.getString]");
    }
		
    switch(argDataType) {
      case Types.BIT:
        if (argByteData[0] == 0) {
          ret = "false";
        } else {
          ret = "true";
        }
      break;
      case Types.INTEGER:
        iVal = getInt(argDeferred,argDataType,argByteData,0,0);
        ret = String.valueOf(iVal);
      break;
      case Types.SMALLINT:
        // The short is widened into the shared int variable before formatting, so -5 prints as
        // "-5".
        iVal = getShort(argDeferred,argDataType,argByteData,0,0);
        ret = String.valueOf(iVal);
      break;
      case Types.VARCHAR:
	ret = m_StrConv.BytesToString(argByteData);
      break;
    };
		
    return ret;		
  }

  /**
   * Converts only VARCHAR: the trimmed text must be in hh:mm:ss form for Time.valueOf, and other
   * type codes return null.
   */
  protected java.sql.Time getTime(byte argDeferred,
                                  int argDataType,
                                  byte[] argByteData)
    throws SQLException
  {
    String myMethodName = "[JdbcDbpsvDataConverterList.getTime]";
    java.sql.Time ret = null;
    String tmpStr;
		
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace(myMethodName);
    }
		
    switch(argDataType) {
      case Types.VARCHAR:
        tmpStr = 
          getString(argDeferred,argDataType,argByteData,0,0).trim();
          try {
            // Time.valueOf throws IllegalArgumentException on a bad form, reported here as vendor
            // code -1020631.
            ret = Time.valueOf(tmpStr);
          } catch (Exception e) {
            String tmpStr2 =
              "KFPJ20631-E Time format exception." + myMethodName;
            m_PublicTrace.traceOutPut();
            throw new SQLException(tmpStr2,
                                   "R2400",  -1020631);
          }
      break;
    };
		
    return ret;		
  }

  /**
   * Converts only VARCHAR: Timestamp.valueOf needs the date, a blank, the time and an optional
   * fraction of up to nine digits, and other type codes return null.
   */
  protected Timestamp getTimestamp(byte argDeferred,
                                   int argDataType,
                                   byte[] argByteData)
    throws SQLException
  {
    String myMethodName = "[JdbcDbpsvDataConverterList.getTimestamp]";
    Timestamp ret = null;
    String tmpStr;
		
    if(JdbcDbpsvRas.m_MethodTrace) {
        JdbcDbpsvRas.methodTrace(myMethodName);
    }
		
    switch(argDataType) {
      case Types.VARCHAR:
        tmpStr = 
          getString(argDeferred,argDataType,argByteData,0,0).trim();
          try {
              // Any failure, including a fraction that is too long, becomes vendor code -1020632.
              ret = Timestamp.valueOf(tmpStr);
          } catch (Exception e) {
          	String tmpStr2 = 
          		"KFPJ20632-E Timestamp format exception." + myMethodName;
          	m_PublicTrace.traceOutPut();
            throw new SQLException(tmpStr2,
                                   "R2400",  -1020632);
          }
      break;
    };
		
    return ret;		
  }
}
