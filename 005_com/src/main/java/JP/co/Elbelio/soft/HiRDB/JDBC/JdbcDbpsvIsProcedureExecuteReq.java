/*
 * Builds the request for one stored procedure call from a linked chain of parameter entries.
 * setProcedureList walks the chain twice: first to count IN and OUT parameters, then to have each
 * entry build its send data and to collect its input value into a jdbQPSet_Inf and its output
 * holder into a jdbOutput_Inf. The encoding given to the constructor is passed to every object
 * built.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsProcedureExecuteReq implements JdbcDbpsvIsDataListInterface
{
	// 固定値
	protected static final int	PROCEDURE_EXECUTE_REQ_LIST_SIZE = 16;	// 実データ長(品種固有情報)

	protected int					m_ProcedureCount;
	protected short					m_ProcedureOffset;
	protected byte[]				m_Save1;
	protected byte[]				m_Save2;
	protected jdbQPSet_Inf			m_QPSet_Obj;
	protected jdbOutput_Inf			m_OutPut_Obj;
	protected String				m_Encode;
	protected JdbcDbpsvIsProcedureParameterReq	m_ProcedureList;

	JdbcDbpsvIsProcedureExecuteReq( String encodeP ) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsProcedureExecuteReq.JdbcDbpsvIsProcedureExecuteReq]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}

		// 変数を初期化
		m_ProcedureCount	= 0;
		m_ProcedureOffset	= -1;
		// m_Save1
		m_Save1 = new byte[2];					// 2byte
		for( int lp = 0; lp < 2 ; lp++ ){
			m_Save1[lp] = 0;
		}
		// m_Save2
		m_Save2 = new byte[8];	// 8byte
		for( int lp = 0; lp < 8 ; lp++ ){
			m_Save2[lp] = 0;
		}
		m_ProcedureList	= null;
		m_QPSet_Obj		= null;
		m_OutPut_Obj	= null;
		m_Encode		= encodeP;
	}

	protected void setProcedureCount(int procedurecount) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsProcedureExecuteReq.setProcedureCount]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		m_ProcedureCount = procedurecount;
	}

	protected void setProcedureList(JdbcDbpsvIsProcedureParameterReq chainp ) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsProcedureExecuteReq.setProcedureList]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		m_ProcedureList = chainp;

		// jdbQPSet_Infを生成
		JdbcDbpsvIsProcedureParameterReq wk = chainp;
		int i = 0;
		int InParamCount = 0;
		int OutParamCount = 0;
		while( wk != null ){
			// 2:OUT 3:INOUT
			if( wk.m_ColumnMode == 2
			 || wk.m_ColumnMode == 3 ) {
				// Mode 3 (INOUT) is counted both here and as IN below, so a chain with modes 1, 2,
				// 3 gives two IN and two OUT parameters.
				OutParamCount++;
			}
			// 1:IN 3:INOUT
			if( wk.m_ColumnMode == 1
			 || wk.m_ColumnMode == 3 ) {
				InParamCount++;
			}
			wk = wk.m_NextEntry;
		}
		// The IN count sizes the parameter set, whose slots the second pass fills by position i.
		m_QPSet_Obj = new jdbQPSet_Inf( 1, InParamCount, m_Encode );
		// Sized by the OUT and INOUT count, so only entries of mode 2 or 3 may carry output data
		// into the store below.
		jdbOutputData_Inf[] tmp_OutputData = new jdbOutputData_Inf[OutParamCount];

		// Second pass: j is each entry's position in the whole chain, while i and k advance only
		// for entries that carry input or output data.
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
		// A null chain still yields an empty output array and a parameter set with zero inputs.
		m_OutPut_Obj = new jdbOutput_Inf( tmp_OutputData, m_Encode );
	}

}
