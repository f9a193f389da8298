/*
 * Holds the outcome of an SQL execute: the executed and available counts, plus one int per
 * available result record. The constructor copies these values from the execute result object of a
 * JdbhDBMSAccess. decodeResultRecords can then refill the records from a response buffer, but only
 * once m_ResultRecordsOffset holds a value other than -1. The getters return the executed count
 * and the record array itself.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.sql.SQLException;

/**
 * JDBCドライバの手続き：JdbcDbpsvIsSQLExecuteRsp
 * JDBC-JPI間データ授受用クラス
 */
class JdbcDbpsvIsSQLExecuteRsp implements JdbcDbpsvIsDataListInterface {
	/** SQL実行応答の固定長情報のサイズ */
	protected static final int SQL_EXECUTE_RSP_LIST_SIZE = 16;
	// 各フィールド情報
	protected int			m_ExecuteCount;
	protected int			m_AvailableCount;
	protected short			m_ResultRecordsOffset;
	protected byte			m_Save1[ ];
	protected byte			m_Save2[ ];
	// 以下は実行結果情報となる。
	protected int				m_ResultRecords[ ];

	/**
	 * JdbcDbpsvIsSQLExecuteRspクラスのコンストラクタ
	 * @param dbmsAccess JDBCデータ授受用クラス
	 */
	JdbcDbpsvIsSQLExecuteRsp(JdbhDBMSAccess dbmsAccess) throws SQLException {
		String jdbcInfo = "[JdbcDbpsvIsSQLExecuteRsp.JdbcDbpsvIsSQLExecuteRsp(2)]";
		if (JdbcDbpsvRas.m_MethodTrace)
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsSQLExecuteRsp.JdbcDbpsvIsSQLExecuteRsp(2)]");

		m_Save1 					= null;
		m_Save2					= null;
		// JDBCデータ授受用クラスのSQL実行結果から、各フィールドに設定する。
		jdbExecute_Result executeRsultObj = dbmsAccess.getExecuteObj();
		m_ExecuteCount = (int)executeRsultObj.getExecuteCount();
		m_AvailableCount = (int)executeRsultObj.getAvailableCount();
		m_ResultRecordsOffset = (short)-1;
		// 実行結果情報の設定
		m_ResultRecords = new int[ m_AvailableCount ];
	    for( int idx = 0; idx < m_AvailableCount; idx++) {
	    	try {
	    		// If the result object throws IndexOutOfBoundsException for an index, that record
	    		// becomes 0 and the loop continues, so the array still has m_AvailableCount
	    		// entries.
	    		m_ResultRecords[ idx ] = (int)executeRsultObj.getResultRecord(idx);
	    	}
	    	catch( IndexOutOfBoundsException e) {
	    		m_ResultRecords[ idx ] = 0;
	    	}
	    }
	}
	/**
	 * レスポンスメッセージの実行結果情報をデコードする。
	 * @param respBuff レスポンスメッセージの実行結果情報を参照するByte配列
	 */
	protected void decodeResultRecords(byte respBuff[ ]) throws SQLException {
		String jdbcInfo = "[JdbcDbpsvIsSQLExecuteRsp.decodeResultRecords]";
		
		ByteArrayInputStream	byteArrStream	= null;
		DataInputStream			dataInpStream	= null;
		if (JdbcDbpsvRas.m_MethodTrace) {  JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsSQLExecuteRsp.decodeResultRecords]");  }

		// There is nothing to decode when no records are available or the offset is -1, and in
		// that case the array from the constructor is kept.
		if (m_AvailableCount <= 0 || m_ResultRecordsOffset == -1) {
			return;
		}
		byteArrStream = new ByteArrayInputStream(respBuff);
		dataInpStream = new DataInputStream(byteArrStream);
	
		try
		{
			// 実行結果情報の設定
			m_ResultRecords = new int[ m_AvailableCount ];
			// Skips to the offset and then reads m_AvailableCount 4-byte big-endian ints; for
			// example, an offset of 16 with a count of 2 reads bytes 16 to 23.
			dataInpStream.skipBytes(m_ResultRecordsOffset);
			for( int idx = 0; idx < m_AvailableCount; idx++) {
		    	m_ResultRecords[ idx ] = (int)dataInpStream.readInt();
		    }
		}
		catch(IOException ioException) {
			// A buffer shorter than the offset plus 4 bytes per record ends in an EOFException,
			// which is reported with state R2400 and code -1040003. By that point the array has
			// already been replaced and is only partly filled.
			String message = "KFPJ40003-E Data decode error."
								+ jdbcInfo;
			throw new SQLException(message, "R2400", -1040003);
		}
	}
	
    // 各フィールドを取得するメソッド群
	/**
     * 実行件数フィールドを取得する。
     * @return 実行件数
     */
	protected int getExecuteCount() throws SQLException {
		String jdbcInfo = "[JdbcDbpsvIsSQLExecuteRsp.getExecuteCount]";
		if (JdbcDbpsvRas.m_MethodTrace) {  JdbcDbpsvRas.methodTrace(jdbcInfo);  }
		return( m_ExecuteCount );
	}
	/**
     * 実行結果情報を取得する。
     * @return 実行結果情報
     */
	protected int[ ] getResultRecords() throws SQLException {
		String jdbcInfo = "[JdbcDbpsvIsSQLExecuteRsp.getResultRecords]";
		if (JdbcDbpsvRas.m_MethodTrace) {  JdbcDbpsvRas.methodTrace(jdbcInfo);  }
		// Returns the internal array rather than a copy, so a caller's changes alter this object's
		// records.
		return( m_ResultRecords );
	}
}
