/*
 * Request for an extended procedure execution, linked to a following request through m_NextEntry,
 * which setNextExtendEntry sets. setExtendProcList counts IN and OUT parameters over its parameter
 * chain, then has each entry build its send data and collects inputs into a jdbQPSet_Inf and
 * output holders into a jdbOutput_Inf, all using the encoding given at construction. The execute
 * and procedure counts are stored as given, with no check against the length of the parameter
 * chain.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsProcedureExtendedExecuteReq implements JdbcDbpsvIsDataListInterface
{
	// 固定値
	protected static final int	PROCEDURE_EXTENDED_EXECUTE_REQ_LIST_SIZE = 16;	// 実データ長(品種固有情報)

	protected int					m_ExtendExecuteCount;
	protected int					m_ExtendProcCount;
	protected short					m_ExtendProcOffset;
	protected byte[]				m_Save1;
	protected int					m_NextExtendOffset;
	protected jdbQPSet_Inf			m_QPSet_Obj;
	protected jdbOutput_Inf			m_OutPut_Obj;
	protected String				m_Encode;
	protected JdbcDbpsvIsProcedureParameterReq	m_ExtendProcList;
	protected JdbcDbpsvIsProcedureExtendedExecuteReq	m_NextEntry;

	JdbcDbpsvIsProcedureExtendedExecuteReq( String encodeP ) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsProcedureExtendedExecuteReq.JdbcDbpsvIsProcedureExtendedExecuteReq]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}

		// 変数を初期化
		m_ExtendExecuteCount	= 0;
		m_ExtendProcCount			= 0;
		// Both offsets start at -1, and no method of this class changes them afterwards.
		m_ExtendProcOffset			= -1;
		// m_Save1
		m_Save1 = new byte[2];					// 2byte
		for( int lp = 0; lp < 2 ; lp++ ){
			m_Save1[lp] = 0;
		}
		m_NextExtendOffset	= -1;
		m_ExtendProcList	= null;
		// Stays null until setNextExtendEntry links a following request.
		m_NextEntry			= null;
		m_QPSet_Obj			= null;
		m_OutPut_Obj		= null;
		m_Encode			= encodeP;
	}

	protected void setExtendExecuteCount(int extendexecutecount) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsProcedureExtendedExecuteReq.setExtendExecuteCount]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		m_ExtendExecuteCount = extendexecutecount;
	}

	protected void setExtendProcCount(int extendproccount) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsProcedureExtendedExecuteReq.setBatchProcCount]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		m_ExtendProcCount = extendproccount;
	}

	protected void setExtendProcList(JdbcDbpsvIsProcedureParameterReq chainp ) throws SQLException
	{
		final String prg = "JdbcDbpsvIsProcedureExtendedExecuteReq.setExtendProcList";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}

		m_ExtendProcList = chainp;

		// jdbQPSet_Infを生成
		JdbcDbpsvIsProcedureParameterReq   wk = chainp;
		int   i                      = 0;
		int   InParamCount           = 0;
		int   OutParamCount          = 0;

		while( wk != null ){
			// 2:OUT 3:INOUT
			if( wk.m_ColumnMode == 2
			 || wk.m_ColumnMode == 3 ) {
				// An INOUT entry (mode 3) is counted here and again as IN below, so a chain with
				// modes 3, 3 gives two OUT and two IN parameters.
				OutParamCount++;
			}
			// 1:IN 3:INOUT
			if( wk.m_ColumnMode == 1
			 || wk.m_ColumnMode == 3 ) {
				InParamCount++;
			}
			wk = wk.m_NextEntry;
		}

		m_QPSet_Obj = new jdbQPSet_Inf( 1, InParamCount, m_Encode );
		// The array length equals the OUT and INOUT count, which caps how many entries may hand
		// over output data in the second pass.
		jdbOutputData_Inf[] tmp_OutputData = new jdbOutputData_Inf[OutParamCount];

		// Positions: j counts every entry and is passed to createSendDataObject, i fills the input
		// set slot by slot, and k fills the output array.
		wk = chainp;
		int j = 0;
		int k = 0;

		while( wk != null ){
			// 送信データオブジェクトを生成
			wk.createSendDataObject( j, m_Encode );
			// 抽出結果データ格納変数の生成
			if( wk.m_OutputData != null ){
				tmp_OutputData[k] = wk.m_OutputData;
				k++;
			}
			// ｉｎの時
			if( wk.m_QPData_Obj != null ){
				// 格納IN変数の生成
				m_QPSet_Obj.setQPData_Inf(0, i, wk.m_QPData_Obj );
				i++;
			}
			j++;
			wk = wk.m_NextEntry;
		}
		// Built even for a null chain, in which case it holds a zero-length array.
		m_OutPut_Obj = new jdbOutput_Inf( tmp_OutputData, m_Encode );
	}

	public void setNextExtendEntry(JdbcDbpsvIsProcedureExtendedExecuteReq name) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsProcedureExtendedExecuteReq.setNextExtendOffset]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		// Replaces any earlier link; passing null leaves this request with no following entry.
		m_NextEntry = name;
	}
}
