package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.InputStream;
import java.sql.SQLException;

/**
 * Reads an ASCII stream parameter value into a byte array and remembers whether the target
 * parameter is binary.
 */
class JdbhsetAsciiStream
{
  /**
   * This is 0 until setAsciiStream has run. Afterwards it is -4 (LONGVARBINARY) or -1
   * (LONGVARCHAR).
   */
  int m_DataType =0;
  public JdbhsetAsciiStream()
  	throws SQLException
  {
  }
  protected int getDataType()
  	throws SQLException
  {
  	return this.m_DataType;	
  }

	/**
	 * Reads the contents of the supplied InputStream for a parameter,
	 * up to the specified number of bytes.
	 * 
	 * @param parameterIndex the first parameter is 1, the second is 2, ...
	 * @param x the Java input stream that contains the Ascii parameter value
	 * @param length the length of the stream
	 * @param jdbpspItst the statement the parameter belongs to
	 * @return the bytes read, or null if x is null
	 * @exception SQLException if a database-access error occurs.
	 */
  protected byte[] setAsciiStream(int parameterIndex,InputStream x,int length,
  																JdbcDbpsvPreparedStatement jdbpspItst)
  	throws SQLException
  {
  	int ioLen = 0;
    // Stays -1 unless the statement has parameter information.
    int l_DataType = -1;
    int l_len = 0;
		int l_readLen = 0;
		byte bufWk[] = null;
  	
  	//メソッドID
  	final String METHOD = "[JdbhsetAsciiStream.setAsciiStream]";
  	//メソッドトレース
  	if(JdbcDbpsvRas.m_MethodTrace){
  		JdbcDbpsvRas.methodTrace(METHOD);
  	}
		// Checked before any statement state is touched, so a closed statement is left as it was.
		if (jdbpspItst.isClosed()) {
			String errMsg = "KFPJ20002-E Statement is closed." + METHOD;
			jdbpspItst.m_PublicTrace.traceOutPut();
			SQLException sqlAbEx = new SQLException(errMsg,
																	 "R2400", -1020002);
			throw sqlAbEx;
		}

		/**
		 * バッチ実行後に再実行された場合は、バックアップを戻す
		 */
    if (jdbpspItst.m_Set1stFlg) {
			jdbpspItst.returnBackupData();
		}
	

    /* CallableStatmentからの設定か？ */
    if (jdbpspItst instanceof JdbcDbpsvCallableStatement) {
     // Only a callType of 0 is replaced. A value set by an earlier setter is kept.
     if (jdbpspItst.m_CallType==0) {
      /* setXXXが未実行の場合、callTypeを設定. */
      jdbpspItst.m_CallType = -1;
     }
    }
    /* ================================================== */
    if ( jdbpspItst.m_PrmRsp != null || jdbpspItst.m_PrmInRsp != null) {
     //パラメータのデータ型を取得する
     l_DataType = jdbpspItst.getDataType(parameterIndex);
    }
    /* ================================================== */
  	/* length<0は異常                                     */
  	/* ----------------------------------------------- */
	if (length < 0) {
		/* callTypeを初期化 */
		jdbpspItst.m_CallType = 0;
		// callType was reset to 0 so a rejected call leaves no mark on the statement.
		String jmid = "KFPJ20412-E Invalid parameter." + METHOD;
		jdbpspItst.m_PublicTrace.traceOutPut();
		throw new SQLException(jmid, "R2400", -1020412);
	}
	//read stream
	if (x != null) { //入力ストリームが設定
		try {	
			// The first read is sized by available(), capped at length, since available() may
			// report fewer bytes than the stream will deliver. A length of 0 gives an empty array.
			if (length > x.available()) ioLen = x.available();
			else ioLen = length;
			byte bufWk1[] = new byte[ioLen];		
			l_readLen=x.read(bufWk1,0, ioLen);
			int l_next;
			if (l_readLen != -1) {
		 		// A short first read is followed by a one-byte probe to tell end of stream from
		 		// data not yet available. The probed byte is kept, so at most length bytes are
		 		// consumed.
		 		if (l_readLen < length) {
		 			l_next = x.read();
		 		} else {
		 			l_next = -1;
		 		}
		 		l_len = l_readLen;
			}else {
			//terminate to data of end.
				l_len = 0;
				l_next = -1;
			}
			int l_bufLen;
			byte bufWk2[];
			if (l_next != -1) {
				// 残りのデータをlengthまで読み込む
				l_bufLen = length;
				// Example: length 10, available() 4, first read 4, probe succeeds. l_len becomes 5
				// and the buffer holds 10 bytes. If the stream then ends after 7 bytes, the result
				// is trimmed to 7.
				l_len++;
				int l_rest = l_bufLen - l_len;
				bufWk2 = new byte[l_bufLen];		
				System.arraycopy(bufWk1, 0, bufWk2, 0, l_readLen);
				bufWk2[l_readLen] = (byte) l_next;
			// Stops at end of stream (read returns -1) or once length bytes are held. A read of 0
			// loops again.
			while(l_readLen >= 0 && l_len < l_bufLen){	  
					l_readLen = x.read(bufWk2, l_len, l_rest);
					if (l_readLen>0) {
						l_len += l_readLen;
						l_rest -= l_readLen;
					}
				}
			}else {
				l_bufLen = ioLen;
				bufWk2 = bufWk1;			
			}
			if (l_len < l_bufLen) {
				bufWk = new byte[l_len];		
				System.arraycopy(bufWk2, 0, bufWk, 0, l_len);
			}else{
				bufWk = bufWk2;
			}

		} catch (java.io.IOException ex) {
			/* callTypeを初期化 */
			jdbpspItst.m_CallType = 0;
			String jmid = "KFPJ20004-E Unable to read stream." + METHOD;
			jdbpspItst.m_PublicTrace.traceOutPut();
			throw new SQLException(jmid, "R2400", -1020004); 
		}	
	} /* end of stream read.*/
  	/* ================================================== */
  	/* パラメータのデータ型を保持しておく                 */
  	/* ================================================== */
		switch (l_DataType) {
			// These are the java.sql.Types codes for BINARY, VARBINARY and LONGVARBINARY. Every
			// other type, including the unknown -1, records -1. This also runs when x is null and
			// null is returned.
			case -3:   /* S**: VARBINARY  */
			case -2:   /* S*: BINARY  */
			case -4:   /* S: LONG VARBINARY  */
				m_DataType = -4;
				break;
			default:
				m_DataType = -1;
				break;
		}
		return (bufWk);
	}
}
