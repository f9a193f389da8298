/*
 * Holds one SQL execute request entry: fixed wire fields starting at 0 or -1, a block-update flag,
 * an encoding name and a linked list of parameters. Request entries chain through m_NextEntry, and
 * the parameter entries chain through their own m_NextEntry. setQuestList turns the parameter
 * chain into a jdbQPSet_Inf with the encoding fixed by the constructor, so that encoding is always
 * in place before any parameters are converted.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

/**
 * JDBCドライバの手続き：JdbcDbpsvIsSQLExecuteReq
 * JDBC-JPI間データ授受用クラス
 */
class JdbcDbpsvIsSQLExecuteReq implements JdbcDbpsvIsDataListInterface {
	/** SQL実行要求の固定長情報のサイズ */
	protected static final int SQL_EXECUTE_REQ_LIST_SIZE = 24;
	// JDBCドライバでの使用項目
	protected int		m_QuestionCount;
	protected short		m_QuestionOffset;
	protected byte		m_Save[ ];
	protected int		m_FetchCount;
	protected int		m_QuestionRecordCount;
	protected byte		m_NextData;
	protected byte		m_Save1[ ];
	protected int		m_NextOffset;
	// JDBCドライバ内部情報
	protected boolean               m_BlockUpdate;
	protected jdbQPSet_Inf		m_QPSet_Obj;
	protected String		m_Encode;
	protected JdbcDbpsvIsQuestionListReq	m_QuestList;
	protected JdbcDbpsvIsSQLExecuteReq	m_NextEntry;

	/**
	 * JdbcDbpsvIsSQLExecuteReqクラスのコンストラクタ
	 * @param blkUpd ブロック更新を行う場合に<code>true</code>
	 * @param encode エンコード名
	 */
   	JdbcDbpsvIsSQLExecuteReq(boolean blkUpd, String encode) throws SQLException {
		String jdbcInfo = "[JdbcDbpsvIsSQLExecuteReq.JdbcDbpsvIsSQLExecuteReq]";
		if (JdbcDbpsvRas.m_MethodTrace)
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsSQLExecuteReq.JdbcDbpsvIsSQLExecuteReq]");

		m_QuestionCount		= 0;
		// The parameter offset here and m_NextOffset below both start at -1; the (short) cast on
		// m_NextOffset still stores the int value -1.
		m_QuestionOffset	= (short)-1;
		m_Save				= new byte[ 2 ];
		m_Save[ 0 ] = m_Save[ 1 ]	= 0x00;
		m_FetchCount		= 0;
		m_QuestionRecordCount = 0;
		m_NextData			= 0x00;
		m_Save1	 			= new byte[ 3 ];
		m_Save1[ 0 ] = m_Save1[ 1 ] = m_Save1[ 2 ]	= 0x00;
		m_NextOffset		= (short)-1;
		m_QuestList			= null;
		m_NextEntry			= null;
		// JDBCドライバ内部情報の設定
		m_BlockUpdate				= blkUpd;
		m_QPSet_Obj					= null;
		m_Encode					= encode;
	}
	// 各フィールドへの設定用メソッド
	/**
	 * FetchCountを設定する。
	 * @param fetchCount FetchCount
	 */
	protected void setFetchCount(int fetchCount) throws SQLException {
		String jdbcInfo = "[JdbcDbpsvIsSQLExecuteReq.setFetchCount]";
		if (JdbcDbpsvRas.m_MethodTrace)	JdbcDbpsvRas.methodTrace(jdbcInfo);
		m_FetchCount = fetchCount;
	}
	/**
	 * NextRequestを設定する。
	 * @param sqlExecReq NextRequest
	 */
	protected void setNextEntry(JdbcDbpsvIsSQLExecuteReq sqlExecReq) throws SQLException {
		String jdbcInfo = "[JdbcDbpsvIsSQLExecuteReq.setNextEntry]";
		if (JdbcDbpsvRas.m_MethodTrace)	JdbcDbpsvRas.methodTrace(jdbcInfo);
		// Replaces any earlier link, so the chain that previously followed this entry is no longer
		// reachable from it.
		m_NextEntry = sqlExecReq;
	}
	/**
	 * QuestionListを設定する。
	 * @param questList SQLパラメタリスト
	 */
	protected void setQuestList(JdbcDbpsvIsQuestionListReq questList) throws SQLException {
		String jdbcInfo = "[JdbcDbpsvIsSQLExecuteReq.setQuestList]";
		if (JdbcDbpsvRas.m_MethodTrace)	JdbcDbpsvRas.methodTrace(jdbcInfo);
		m_QuestList = questList;
		// QP情報セットの設定
		// QP情報の取得
		JdbcDbpsvIsQuestionListReq inpRef;
		int	questionCount = 0;
		// The first pass counts the chain so the set can be sized; a null questList gives a count
		// of 0, an empty set and no conversions.
		for ( inpRef=questList; inpRef != null; inpRef = inpRef.m_NextEntry) {
			questionCount++;
		}
		// The set is rebuilt on each call, so calling setQuestList again discards the previously
		// built set.
		m_QPSet_Obj = new jdbQPSet_Inf(1, questionCount, m_Encode);
		inpRef = m_QuestList;
		// The second pass converts each entry with the same encoding and stores it at its position
		// in the chain, always with first index 0; for example, three linked entries land at
		// indexes 0, 1 and 2.
		for( int idx = 0; inpRef != null; idx++, inpRef = inpRef.m_NextEntry) {
			jdbQPData_Inf qpData = inpRef.getSendDataObject(m_Encode);
			m_QPSet_Obj.setQPData_Inf(0, idx, qpData);
		}
	}
	/**
	 * QuestionCountを設定する。
	 * @param questionCount QuestionCount
	 */
	protected void setQuestionCount(int questionCount) throws SQLException {
		String jdbcInfo = "[JdbcDbpsvIsSQLExecuteReq.setQuestionCount]";
		if (JdbcDbpsvRas.m_MethodTrace)	JdbcDbpsvRas.methodTrace(jdbcInfo);
		// This count is set separately, because setQuestList does not update it from the chain
		// length.
		m_QuestionCount = questionCount;
	}
	/**
	 * QuestionRecordCountを設定する。
	 * @param questRecordCount QuestionRecordCount
	 */
	protected void setQuestionRecordCount(int questRecordCount) throws SQLException {
		String jdbcInfo = "[JdbcDbpsvIsSQLExecuteReq.setQuestionRecordCount]";
		if (JdbcDbpsvRas.m_MethodTrace)	JdbcDbpsvRas.methodTrace(jdbcInfo);
		m_QuestionRecordCount = questRecordCount;
	}
}
