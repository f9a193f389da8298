/*
 * Response to an extended procedure execution that keeps the available count read from the access
 * object's execute object, along with a four-byte area filled with zeros.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsProcedureExtendedExecuteRsp implements JdbcDbpsvIsDataListInterface
{
	// 固定値
	protected static final int	PROCEDURE_EXTENDED_EXECUTE_RSP_LIST_SIZE = 8;		// 実データ長(品種固有情報)

	protected int           m_AvailableCount;
        protected byte[]            m_Save;

	JdbcDbpsvIsProcedureExtendedExecuteRsp(JdbhDBMSAccess access) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsProcedureExtendedExecuteRsp.JdbcDbpsvIsProcedureExtendedExecuteRsp]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		// access and its execute object must both be non-null; the cast narrows the available
		// count to int.
		m_AvailableCount	= (int)access.getExecuteObj().getAvailableCount();
                m_Save = new byte[4];   // 4byte
                for (int i = 0; i < 4; i++) {
		    m_Save[i] = 0;
                }
	}

	// 属性
	protected final int getAvailableCount() throws SQLException
	{
		final String prg = "[JdbcDbpsvIsProcedureExtendedExecuteRsp.getExtendExecuteCount]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		return m_AvailableCount;
	}

}
