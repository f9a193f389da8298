/*
 * Response side of a single procedure call. The constructor takes the parameter count from the
 * length of the access object's output data array, and getProcedureParamRsp builds a parameter
 * response from that same access object only when the count is above zero.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsProcedureExecuteRsp implements JdbcDbpsvIsDataListInterface
{
	// 固定値
	protected static final int	PROCEDURE_EXECUTE_RSP_LIST_SIZE = 8;	// 実データ長(品種固有情報)

	protected int			m_ParameterCount;
	protected int			m_ParameterOffset;
	protected byte[]		m_Save;

	JdbcDbpsvIsProcedureExecuteRsp(JdbhDBMSAccess access) throws SQLException
	{
		// access must be non-null here; a missing output object gives a parameter count of 0,
		// otherwise the count equals the output data array length.
		final String prg = "[JdbcDbpsvIsProcedureExecuteRsp.JdbcDbpsvIsProcedureExecuteRsp(2)]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		// 変数を設定
		if (access.getOutputObj() == null) m_ParameterCount	= 0;
		else                               m_ParameterCount	= access.getOutputObj().getOutputData_Inf().length;
		m_ParameterOffset	= 0;
		m_Save				= null;
	}

	protected final int getParameterCount() throws SQLException
	{
		final String prg = "[JdbcDbpsvIsProcedureExecuteRsp.getParameterCount]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		return m_ParameterCount;
	}

	protected final int getParameterOffset() throws SQLException
	{
		final String prg = "[JdbcDbpsvIsProcedureExecuteRsp.getParameterOffset]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		return m_ParameterOffset;
	}

	protected JdbcDbpsvIsProcedureParameterRsp getProcedureParamRsp(JdbhDBMSAccess access, JdbcDbpsvStringConverter cngObj ) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsProcedureExecuteRsp.getProcedureParamRsp(2)]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}

		// Returns null when the count is 0 or access is null; with two output parameters and a
		// non-null access, a new JdbcDbpsvIsProcedureParameterRsp is built from access and cngObj.
		JdbcDbpsvIsProcedureParameterRsp result = null;
		// 設定項目数に１以上の値が設定
		if( m_ParameterCount > 0 ){
			// accessが設定されていた場合
			if( access == null ){
				// パラメータ無し
			}else{
				// パラメータ応答オブジェクトを生成
				result = new JdbcDbpsvIsProcedureParameterRsp( access, cngObj );
			}
		}
		return result;
	}
}
