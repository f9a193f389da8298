/*
 * Gives JDBC callers a java.sql.Blob over one column value, which is either the bytes themselves
 * or, when the connection has locator access on, a locator that is sent to the server. The
 * constructor takes the query timeout and the max field size from the result set, or from the
 * callable statement when there is no result set. In direct mode it trims the bytes to that size
 * once, and every read is then served from the local array. In locator mode, length, getBytes and
 * position each check isClosed first, then send a JdbhDBMSAccess request with a jdbLocatorAccessIN
 * through mp_Result.m_Net and read the reply from a jdbLocatorAccessOUT. getBinaryStream is built
 * on length and getBytes, and every write method throws.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * Blob view of one column value; whether mp_col_data is read locally or used as a server locator
 * is decided once, from the connection's m_LocatorAccess, in the constructor.
 */
class JdbhResultBlobClass implements java.sql.Blob {

	private JdbcDbpsvConnection mp_Con;
	/**
	 * Raw column bytes in direct mode, possibly shortened by the constructor; in locator mode, the
	 * locator data passed as-is in every server request.
	 */
	private byte[] mp_col_data;
	/**
	 * Supplies the cursor ID and the shared network channel m_Net that all locator requests use.
	 */
	private JdbcDbpsvResult mp_Result;
	private JdbcDbpsvResultSet mp_ResultSet;
	private JdbcDbpsvTrace mp_PublicTrace;
	private JdbcDbpsvCallableStatement mp_Statement;
	/**
	 * The statement's m_ProExec as it was at construction; isClosed compares it with the
	 * statement's current one to tell whether this blob's procedure result is still live.
	 */
	protected JdbcDbpsvResultProcedureExecute mp_ProExec;
	private boolean mp_LocatorAccess;
	/**
	 * Query timeout that is put on m_Net only for the length of each locator exchange; it is 0
	 * when no statement is known.
	 */
	private int mp_Timeout;
	/**
	 * Byte limit taken from the result set; 0 means no limit, and blobs built from a statement
	 * alone always keep 0.
	 */
	protected int m_MaxFieldSize;

	public JdbhResultBlobClass(JdbcDbpsvConnection con, byte[] col_data,
			JdbcDbpsvResult result, JdbcDbpsvResultSet resultSet,
			JdbcDbpsvCallableStatement statement) throws SQLException {
		
		if (JdbcDbpsvRas.m_MethodTrace == true) {
			JdbcDbpsvRas
					.methodTrace("[JdbhResultBlobClass.JdbhResultBlobClass]");
		}

		mp_Con = con;
		mp_Result = result;
		mp_ResultSet = resultSet;
		mp_col_data = col_data;
		mp_PublicTrace = con.m_PublicTrace;
		mp_LocatorAccess = con.m_LocatorAccess;
		m_MaxFieldSize = 0;
		mp_Statement = statement;
		if (mp_Statement != null) {
			mp_ProExec = mp_Statement.m_ProExec;
		} else {
			mp_ProExec = null;
		}
		// The result set wins: its statement's query timeout and its max field size are used; with
		// only a callable statement, just the timeout is taken and the limit stays 0.
		if (mp_ResultSet != null) {
			if (mp_ResultSet.m_Statement != null) {
				mp_Timeout = mp_ResultSet.m_Statement.m_QueryTimeout;
			} else {
				mp_Timeout = 0;
			}
			m_MaxFieldSize = mp_ResultSet.m_MaxFieldSize;
		} else {
			if (mp_Statement != null) {
				mp_Timeout = mp_Statement.m_QueryTimeout;
			} else {
				mp_Timeout = 0;
			}
		}
		// In direct mode the limit is applied here by copying a prefix, so a 10-byte value with
		// limit 4 keeps bytes 0 to 3; in locator mode the bytes are not here, so the limit is
		// applied on each call instead.
		if ((m_MaxFieldSize > 0) && (!mp_LocatorAccess)) {
			if (mp_col_data != null) {
				if (mp_col_data.length > m_MaxFieldSize) {
					byte[] c = new byte[m_MaxFieldSize];
					System.arraycopy(mp_col_data, 0, c, 0, c.length);
					mp_col_data = c;
				}
			}
		}
	}

	/**
	 * Drops every reference and resets the flags and limits when the object is finalized.
	 */
	public void finalize() throws SQLException {
		if (JdbcDbpsvRas.m_MethodTrace == true) {
			JdbcDbpsvRas.methodTrace("[JdbhResultBlobClass.finalize]");
		}
		mp_Con = null;
		mp_Result = null;
		mp_ResultSet = null;
		mp_PublicTrace = null;
		mp_col_data = null;
		mp_Statement = null;
		mp_ProExec = null;
		mp_LocatorAccess = false;
		mp_Timeout = 0;
		m_MaxFieldSize = 0;
	}

	public InputStream getBinaryStream() throws SQLException {
		String prog_name = "[JdbhResultBlobClass.getBinaryStream]";
		JdbcDbpsvDataStream mp_DataStream;
		byte[] tmpBinary = null;
		
		if (JdbcDbpsvRas.m_MethodTrace == true) {
			JdbcDbpsvRas
					.methodTrace("[JdbhResultBlobClass.getBinaryStream]");
		}
		
		if (mp_PublicTrace.m_JDBCTrace)
			mp_PublicTrace.JDBCTraceStack(10,
					"[JdbhResultBlobClass.getBinaryStream]");

		// In locator mode the whole value is fetched from the server through length() and
		// getBytes(1, len), with len capped at 2147483639 so that getBytes accepts it.
		if (mp_LocatorAccess) {
			if (isClosed()) {
				String message = null;
				message = "KFPJ20621-E ResultSet or Statement is closed."
						+ prog_name;
				mp_PublicTrace.traceOutPut();
				throw new SQLException(message, "R2400", -1020621);
			}
			int len = (int) length();
			if (len > 2147483639) {
				len = 2147483639;
			}
			tmpBinary = getBytes((long) 1, len);
		} else {
			tmpBinary = mp_col_data;
		}
		// getBytes returns null for a null, empty or missing value, so an empty array stands in
		// and a stream is always returned.
		if (tmpBinary == null) {
			tmpBinary = new byte[0];
		}
		mp_DataStream = new JdbcDbpsvDataStream(tmpBinary);
		if (mp_PublicTrace.m_JDBCTrace) {
			String retStr = new StringBuffer().append("Return=").append(
					mp_DataStream).toString();
			mp_PublicTrace.JDBCTraceStack(11,
					"[JdbhResultBlobClass.getBinaryStream]", retStr);
		}
		return mp_DataStream;
	}

	public byte[] getBytes(long pos, int length) throws SQLException {
		String prog_name = "[JdbhResultBlobClass.getBytes]";
		byte[] returnData;
		
		if (JdbcDbpsvRas.m_MethodTrace == true) {
			JdbcDbpsvRas
					.methodTrace("[JdbhResultBlobClass.getBytes]");
		}
		
		if (mp_PublicTrace.m_JDBCTrace) {
			String paraStr1 = new StringBuffer().append("pos=").append(pos)
					.toString();
			String paraStr2 = new StringBuffer().append("length=").append(length)
					.toString();
			mp_PublicTrace.JDBCTraceStack(10,
					"[JdbhResultBlobClass.getBytes]", paraStr1, paraStr2);
		}

		// pos is 1-based; 0 or a negative value is rejected before any server traffic.
		if (pos < 1) {
			String message = null;
			message = "KFPJ20427-E Invalid number of start position."
					+ prog_name;
			mp_PublicTrace.traceOutPut();
			throw new SQLException(message, "R2400", -1020427);
		}
		if ((length < 0) || (length > 2147483639)) {
			String message = null;
			message = "KFPJ20428-E Invalid number of length." + prog_name;
			mp_PublicTrace.traceOutPut();
			throw new SQLException(message, "R2400", -1020428);
		}
		// Locator mode clips the requested range to m_MaxFieldSize: with limit 100, pos 91 and
		// length 20, length becomes 100 - 90 = 10; a pos past the limit gives a negative value,
		// which is raised to 0 and yields null below.
		if (mp_LocatorAccess) {
			if (m_MaxFieldSize > 0) {
				if (((int) pos - 1) + length > m_MaxFieldSize) {
					length = m_MaxFieldSize - ((int) pos - 1);
					if (length < 0) {
						length = 0;
					}
				}
			}
		}
		if (mp_LocatorAccess) {
			if (isClosed()) {
				String message = null;
				message = "KFPJ20621-E ResultSet or Statement is closed."
						+ prog_name;
				mp_PublicTrace.traceOutPut();
				throw new SQLException(message, "R2400", -1020621);
			}
		}
		// A null payload, a zero length or an empty payload returns null rather than an empty
		// array.
		if (mp_col_data == null) {
			returnData = null;
		} else if ((length == 0) || (mp_col_data.length == 0)) {
			returnData = null;
		} else {
			// Zero-based start used by the local copy; the server request adds 1 back, so it
			// receives the caller's 1-based pos.
			long startpos = pos - 1;
			if (mp_LocatorAccess) {

				JdbhDBMSAccess mp_PostData = new JdbhDBMSAccess();
				mp_PostData.setRequestID((short) (8036));
				jdbLocatorAccessIN accessIN = new jdbLocatorAccessIN();
				// getBytes sends access kind 2; length() sends 1 and position() sends 3, all under
				// the same request ID.
				accessIN.setAccessKind((short)(2));
				accessIN.setLocatorData(mp_col_data);
				accessIN.setStartPosition(startpos + 1);
				accessIN.setAccessLength(length);
				accessIN.setCursorID((short) mp_Result.m_CursorID);

				jdbLocatorAccessOUT accessOUT = new jdbLocatorAccessOUT();
				// The output buffer is sized to the requested length before the request is sent.
				accessOUT.makeData(length);

				mp_PostData.setLocatorAccessINObj(accessIN);
				mp_PostData.setLocatorAccessOUTObj(accessOUT);

				// The channel's own timeout is saved and restored in finally, so this blob's query
				// timeout applies only to this one send and receive, even when either throws.
				int savedTimeout = 0;
				JdbhDBMSAccess mp_RecvData;
				try {
					savedTimeout = this.mp_Result.m_Net.getTimeout();
					mp_Result.m_Net.setTimeout(mp_Timeout);
					mp_Result.m_Net.sendData((JdbcSocInterface) mp_PostData);
					mp_RecvData = (JdbhDBMSAccess) mp_Result.m_Net
							.recvDataObject();
				} finally {
					this.mp_Result.m_Net.setTimeout(savedTimeout);
				}

				JdbcDbpsvIsControl mp_control;

				mp_control = new JdbcDbpsvIsControl(mp_RecvData);
				// A nonzero return code becomes an SQLException whose message carries the server's
				// text, converted through the connection's converter.
				if (mp_control.getReturnCode() != 0) {
					mp_control.getError(mp_RecvData);
					String message = null;
					message = "KFPJ20001-E Error occurred at server."
							+ prog_name + mp_control.getPrintMessage(mp_Con.getConverter());
					mp_PublicTrace.traceOutPut();
					throw new SQLException(message, "R2400", -1020001);
				}

				// Indicator 1 yields null, 2 and 3 yield an empty array, and 0 or any other value
				// copies the data, cut to the server-reported length when that is shorter than the
				// request.
				switch (accessOUT.getIndicator()) {
				case 1: // Null
					returnData = null;
					break;
				case 3:
				case 2:
					returnData = new byte[0];
					break;
				case 0:
				default:// normal
					if (length > (int) accessOUT.getLength()) {
						length = (int) accessOUT.getLength();
					}
					returnData = new byte[length];
					System.arraycopy((byte[]) accessOUT.getData(), 0,
							returnData, 0, length);
				}
			} else {
				// Direct mode copies from the local array: with 10 bytes, pos 8 and length 5,
				// startpos is 7 and length shrinks to 3; a start at or past the end returns null.
				if ((int) startpos < mp_col_data.length) {
					if (((int) startpos + length) > mp_col_data.length) {
						length = mp_col_data.length - (int) startpos;
					}
					returnData = new byte[length];
					System.arraycopy(mp_col_data, (int) startpos, returnData,
							0, length);
				} else {
					returnData = null;
				}
			}
		}

		if (mp_PublicTrace.m_JDBCTrace) {
			String retStr = new StringBuffer().append("Return=").append(
					returnData).toString();
			mp_PublicTrace.JDBCTraceStack(11,
					"[JdbhResultBlobClass.getBytes]", retStr);
		}
		return returnData;
	}

	/**
	 * Defers to the result set when there is one; with only a statement, the blob is open only
	 * while the statement's m_ProExec still equals the one captured at construction; with neither,
	 * it counts as closed.
	 */
	private boolean isClosed() {
		String prog_name = "[JdbhResultBlobClass.isClosed]";
		boolean retVal = true;
		
		if (JdbcDbpsvRas.m_MethodTrace == true) {
			JdbcDbpsvRas
					.methodTrace("[JdbhResultBlobClass.isClosed]");
		}
		
		if (mp_ResultSet != null) {
			retVal = mp_ResultSet.isClosed();
		} else if (mp_Statement != null) {
			if (mp_Statement.m_ProExec != null) {
				if (mp_Statement.m_ProExec.equals(mp_ProExec)) {
					retVal = false;
				}
			}
		}
		return retVal;
	}

	public long length() throws SQLException {
		String prog_name = "[JdbhResultBlobClass.length]";
		long retLength;
		
		if (JdbcDbpsvRas.m_MethodTrace == true) {
			JdbcDbpsvRas
					.methodTrace("[JdbhResultBlobClass.length]");
		}
		
		if (mp_PublicTrace.m_JDBCTrace) {
			mp_PublicTrace.JDBCTraceStack(10,
					"[JdbhResultBlobClass.length]");
		}

		// Only locator mode needs a live result set or statement; direct mode answers from the
		// local bytes even after close.
		if (mp_LocatorAccess) {
			if (isClosed()) {
				String message = null;
				message = "KFPJ20621-E ResultSet or Statement is closed."
						+ prog_name;
				mp_PublicTrace.traceOutPut();
				throw new SQLException(message, "R2400", -1020621);
			}
		}
		// A null or empty payload reports 0 without contacting the server.
		if (mp_col_data == null) {
			retLength = 0;
		} else if (mp_col_data.length == 0) {
			retLength = 0;
		} else if (mp_LocatorAccess) {

			JdbhDBMSAccess mp_PostData = new JdbhDBMSAccess();
			mp_PostData.setRequestID((short) (8036));
			jdbLocatorAccessIN accessIN = new jdbLocatorAccessIN();
			accessIN.setAccessKind((short)(1));
			accessIN.setLocatorData(mp_col_data);
			accessIN.setCursorID((short) mp_Result.m_CursorID);

			jdbLocatorAccessOUT accessOUT = new jdbLocatorAccessOUT();

			mp_PostData.setLocatorAccessINObj(accessIN);
			mp_PostData.setLocatorAccessOUTObj(accessOUT);

			JdbhDBMSAccess mp_RecvData;
			int savedTimeout = 0;
			try {
				savedTimeout = this.mp_Result.m_Net.getTimeout();
				mp_Result.m_Net.setTimeout(mp_Timeout);
				mp_Result.m_Net.sendData((JdbcSocInterface) mp_PostData);
				mp_RecvData = (JdbhDBMSAccess) mp_Result.m_Net
						.recvDataObject();
			} finally {
				this.mp_Result.m_Net.setTimeout(savedTimeout);
			}

			JdbcDbpsvIsControl mp_control;
			mp_control = new JdbcDbpsvIsControl(mp_RecvData);
			if (mp_control.getReturnCode() != 0) {
				mp_control.getError(mp_RecvData);
				String message = null;
				message = "KFPJ20001-E Error occurred at server." + prog_name
						+ mp_control.getPrintMessage(mp_Con.getConverter());
				mp_PublicTrace.traceOutPut();
				throw new SQLException(message, "R2400", -1020001);
			}

			// The server's length is capped at m_MaxFieldSize so that it agrees with the clipping
			// getBytes applies, e.g. 500 with limit 100 reports 100.
			retLength = accessOUT.getLength();

			if (m_MaxFieldSize > 0) {
				if (retLength > m_MaxFieldSize) {
					retLength = m_MaxFieldSize;
				}
			}
		} else {
			// Direct mode reports the length of the array the constructor may already have
			// trimmed.
			retLength = mp_col_data.length;
		}

		if (mp_PublicTrace.m_JDBCTrace) {
			String retStr = new StringBuffer().append("Return=").append(retLength)
					.toString();
			mp_PublicTrace
					.JDBCTraceStack(11, "[JdbhResultBlobClass.length]", retStr);
		}
		return retLength;
	}

	/**
	 * Reads the whole pattern blob through its own length and getBytes, then delegates to the
	 * byte-array search; an SQLException from either step is rethrown unchanged.
	 */
	public long position(java.sql.Blob pattern, long start) throws SQLException {
		String prog_name = "[JdbhResultBlobClass.position(Blob)]";
		long returnValue;
		byte[] subData;
		
		if (JdbcDbpsvRas.m_MethodTrace == true) {
			JdbcDbpsvRas
					.methodTrace("[JdbhResultBlobClass.position(Blob)]");
		}
		
		if (mp_PublicTrace.m_JDBCTrace) {
			String paraStr1 = new StringBuffer().append("pattern=").append(pattern)
					.toString();
			String paraStr2 = new StringBuffer().append("start=").append(start)
					.toString();
			mp_PublicTrace.JDBCTraceStack(10, prog_name, paraStr1, paraStr2);
		}

		try {
			subData = pattern.getBytes(1, (int) pattern.length());

			returnValue = position(subData, start);
		} catch (SQLException sqlex) {
			throw sqlex;
		}
		if (mp_PublicTrace.m_JDBCTrace) {
			String retStr = new StringBuffer().append("Return=").append(
					returnValue).toString();
			mp_PublicTrace.JDBCTraceStack(11, prog_name, retStr);
		}
		return returnValue;
	}

	public long position(byte[] pattern, long start) throws SQLException {
		String prog_name = "[JdbhResultBlobClass.position(byte[])]";
		long returnValue = 0;
		
		if (JdbcDbpsvRas.m_MethodTrace == true) {
			JdbcDbpsvRas
					.methodTrace("[JdbhResultBlobClass.position(byte[])]");
		}
		
		if (mp_PublicTrace.m_JDBCTrace) {
			String paraStr1 = new StringBuffer().append("pattern=")
					.append(pattern).toString();
			String paraStr2 = new StringBuffer().append("start=").append(start)
					.toString();
			mp_PublicTrace.JDBCTraceStack(10, prog_name, paraStr1, paraStr2);
		}

		if (start < 1) {
			String message = null;
			message = "KFPJ20427-E Invalid number of start position."
					+ prog_name;
			mp_PublicTrace.traceOutPut();
			throw new SQLException(message, "R2400", -1020427);
		}
		// Patterns longer than 2147483639 bytes are rejected, matching the length cap getBytes
		// uses.
		if (pattern != null && pattern.length > 2147483639) {
			String message = null;
			message = "KFPJ20429-E Max length over of pattern data." + prog_name;
			mp_PublicTrace.traceOutPut();
			throw new SQLException(message, "R2400", -1020429);
		}
		if (mp_LocatorAccess) {
			if (isClosed()) {
				String message = null;
				message = "KFPJ20621-E ResultSet or Statement is closed."
						+ prog_name;
				mp_PublicTrace.traceOutPut();
				throw new SQLException(message, "R2400", -1020621);
			}
		}
		byte[] col_data = mp_col_data;
		// Not found is always -1, never 0; a null or empty value or pattern gives -1 without any
		// search.
		if ((col_data == null) || (pattern == null)) {
			returnValue = -1;
		} else if ((col_data.length == 0) || (pattern.length == 0)) {

			returnValue = -1;
		} else {
			if (mp_LocatorAccess) {

				JdbhDBMSAccess mp_PostData = new JdbhDBMSAccess();
				mp_PostData.setRequestID((short) (8036));
				jdbLocatorAccessIN accessIN = new jdbLocatorAccessIN();
				accessIN.setAccessKind((short)(3)); // position
				accessIN.setLocatorData(col_data);
				accessIN.setStartPosition(start);
				accessIN.setSearchData(pattern);
				accessIN.setCursorID((short) mp_Result.m_CursorID);

				jdbLocatorAccessOUT accessOUT = new jdbLocatorAccessOUT();

				mp_PostData.setLocatorAccessINObj(accessIN);
				mp_PostData.setLocatorAccessOUTObj(accessOUT);

				JdbhDBMSAccess mp_RecvData;
				int savedTimeout = 0;
				try {
					savedTimeout = this.mp_Result.m_Net.getTimeout();
					mp_Result.m_Net.setTimeout(mp_Timeout);

					mp_Result.m_Net.sendData((JdbcSocInterface) mp_PostData);
					mp_RecvData = (JdbhDBMSAccess) mp_Result.m_Net
							.recvDataObject();
				} finally {
					this.mp_Result.m_Net.setTimeout(savedTimeout);
				}

				JdbcDbpsvIsControl mp_control;
				mp_control = new JdbcDbpsvIsControl(mp_RecvData);
				if (mp_control.getReturnCode() != 0) {
					mp_control.getError(mp_RecvData);
					String message = null;
					message = "KFPJ20001-E Error occurred at server." + prog_name
							+ mp_control.getPrintMessage(mp_Con.getConverter());
					mp_PublicTrace.traceOutPut();
					throw new SQLException(message, "R2400", -1020001);
				}
				// The server reports 0 for no match, which is mapped to -1; a match that runs past
				// m_MaxFieldSize is also hidden, e.g. limit 10, pattern length 3 and a match at 9
				// ends at 11, so -1.
				returnValue = accessOUT.getPosition();
				if (returnValue == 0) {
					// not found
					returnValue = -1;
				}
				if (m_MaxFieldSize > 0) {
					if ((returnValue - 1 + pattern.length) > m_MaxFieldSize) {
						returnValue = -1;
					}
				}
			} else {
				returnValue = -1;

				// Direct mode searches from the zero-based start for the first window whose bytes
				// all equal the pattern: with data {1,2,3,2,3}, pattern {2,3} and start 3, pos
				// starts at 2, matches at index 3 and returns 4.
				int pos = (int) start - 1;

				int patternLen = pattern.length;
				int dataLen = col_data.length;

				// If fewer bytes remain after start than the pattern holds, no match is possible
				// and the result stays -1.
				if ((dataLen - pos) < patternLen) {
					;
				} else {
					while (pos < dataLen) {
						if (col_data[pos] == pattern[0]) {
							// Once the remaining bytes are shorter than the pattern, no later
							// window can fit, so the scan stops instead of reading past the array
							// end.
							if ((dataLen - pos) < patternLen) {
								break;
							}
							int i = 0;
							boolean flag = true;
							for (i = 0; i < patternLen; i++) {
								if (col_data[pos + i] != pattern[i]) {
									flag = false;
									break;
								}
							}
							if (flag) {
								returnValue = pos + 1;
								break;
							}
						}
						pos++;
					}
				}
			}
		}

		if (mp_PublicTrace.m_JDBCTrace) {
			String retStr = new StringBuffer().append("Return=").append(
					returnValue).toString();
			mp_PublicTrace.JDBCTraceStack(11, prog_name, retStr);
		}
		return returnValue;
	}

	/**
	 * Writing is not provided: in locator mode a closed result set or statement is reported first,
	 * and in every case the method then throws the not-supported error.
	 */
	public OutputStream setBinaryStream(long pos) throws SQLException {
		String prog_name = "[JdbhResultBlobClass.setBinaryStream]";
		
		if (JdbcDbpsvRas.m_MethodTrace == true) {
			JdbcDbpsvRas
					.methodTrace("[JdbhResultBlobClass.setBinaryStream]");
		}
		
		if (mp_PublicTrace.m_JDBCTrace) {
			String paraStr1 = new StringBuffer().append("pos=").append(pos)
					.toString();
			mp_PublicTrace.JDBCTraceStack(10, prog_name, paraStr1);
		}

		if (mp_LocatorAccess) {
			if (isClosed()) {
				String message = null;
				message = "KFPJ20621-E ResultSet or Statement is closed."
						+ prog_name;
				mp_PublicTrace.traceOutPut();
				throw new SQLException(message, "R2400", -1020621);
			}
		}
		String message = "KFPJ20009-E Not support method. METHOD:Blob.setBinaryStream(long)"
				+ prog_name;
		mp_PublicTrace.traceOutPut();
		throw new SQLException(message, "R2400", -1020009);
	}

	/**
	 * A null array is replaced by an empty one, so the four-argument overload alone decides the
	 * outcome, which is always an exception.
	 */
	public int setBytes(long pos, byte[] bytes) throws SQLException {
		String prog_name = "[JdbhResultBlobClass.setBytes(long pos, byte[] bytes)]";
		int returnValue;
		
		if (JdbcDbpsvRas.m_MethodTrace == true) {
			JdbcDbpsvRas
					.methodTrace("[JdbhResultBlobClass.setBytes(long pos, byte[] bytes)]");
		}
		
		if (mp_PublicTrace.m_JDBCTrace) {
			String paraStr1 = new StringBuffer().append("pos=").append(pos)
					.toString();
			String paraStr2 = new StringBuffer().append("bytes=").append(bytes)
					.toString();
			mp_PublicTrace.JDBCTraceStack(10, prog_name, paraStr1, paraStr2);
		}
		if (bytes == null) {
			bytes = new byte[0];
		}
		returnValue = setBytes(pos, bytes, 0, bytes.length);
		
		if (mp_PublicTrace.m_JDBCTrace) {
			String retStr = new StringBuffer().append("Return=").append(
					returnValue).toString();
			mp_PublicTrace.JDBCTraceStack(11, prog_name, retStr);
		}
		return returnValue;
	}

	/**
	 * Like setBinaryStream, this checks for a closed source only in locator mode, then always
	 * throws the not-supported error.
	 */
	public int setBytes(long pos, byte[] bytes, int offset, int len)
			throws SQLException {
		String prog_name = "[JdbhResultBlobClass.setBytes(long pos, byte[] bytes, int offset, int len)]";
		
		if (JdbcDbpsvRas.m_MethodTrace == true) {
			JdbcDbpsvRas
					.methodTrace("[JdbhResultBlobClass.setBytes(long pos, byte[] bytes, int offset, int len)]");
		}
		
		if (mp_PublicTrace.m_JDBCTrace) {
			String paraStr1 = new StringBuffer().append("pos=").append(pos)
					.toString();
			String paraStr2 = new StringBuffer().append("bytes=").append(bytes)
					.toString();
			String paraStr3 = new StringBuffer().append("offset=").append(offset)
					.toString();
			String paraStr4 = new StringBuffer().append("len=").append(len)
					.toString();
			mp_PublicTrace.JDBCTraceStack(10, prog_name, paraStr1, paraStr2,
					paraStr3, paraStr4);
		}
		if (mp_LocatorAccess) {
			if (isClosed()) {
				String message = null;
				message = "KFPJ20621-E ResultSet or Statement is closed."
						+ prog_name;
				mp_PublicTrace.traceOutPut();
				throw new SQLException(message, "R2400", -1020621);
			}
		}
		String message = "KFPJ20009-E Not support method. METHOD:Blob.setBytes(long, byte[], int, int)"
				+ prog_name;
		mp_PublicTrace.traceOutPut();
		throw new SQLException(message, "R2400", -1020009);
	}

	/**
	 * Truncation is refused the same way as the other write methods, after the locator-mode closed
	 * check.
	 */
	public void truncate(long len) throws SQLException {
		String prog_name = "[JdbhResultBlobClass.truncate]";
		
		if (JdbcDbpsvRas.m_MethodTrace == true) {
			JdbcDbpsvRas
					.methodTrace("[JdbhResultBlobClass.truncate]");
		}
		
		if (mp_PublicTrace.m_JDBCTrace) {
			String paraStr1 = new StringBuffer().append("len=").append(len)
					.toString();
			mp_PublicTrace.JDBCTraceStack(10, prog_name, paraStr1);
		}
		if (mp_LocatorAccess) {
			if (isClosed()) {
				String message = null;
				message = "KFPJ20621-E ResultSet or Statement is closed."
						+ prog_name;
				mp_PublicTrace.traceOutPut();
				throw new SQLException(message, "R2400", -1020621);
			}
		}
		String message = "KFPJ20009-E Not support method. METHOD:Blob.setBinaryStream(long)"
				+ prog_name;
		mp_PublicTrace.traceOutPut();
		throw new SQLException(message, "R2400", -1020009);
	}

	// JDBC 3.0 and 4.0 methods that this driver does not offer.
	public void free() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbhResultBlobClass.free]");
	}
	/**
	 * Partial streaming is not offered; getBytes with a position and a length, or
	 * getBinaryStream() for the whole value, covers reads instead.
	 */
	public java.io.InputStream getBinaryStream(long p1, long p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbhResultBlobClass.getBinaryStream]");
	}
}
