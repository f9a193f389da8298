/*
 * Holds a procedure prepare request: the SQL bytes, their length and offset, and two get-option
 * bytes. The SQL length starts at 0 and is set only through setSqlLength(int). The byte[] overload
 * of the same name replaces the SQL bytes without touching the length, so callers keep the two
 * consistent.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsProcedurePrepareReq implements JdbcDbpsvIsDataListInterface
{
	/* constant */
	protected static final int PROCEDURE_PREPARE_REQ_LIST_SIZE = 16;

	/* variable */
	protected int m_SqlLength;
	protected short m_SqlOffset;
	protected byte m_ParamInGetOption;
	protected byte m_ParamOutGetOption;
	protected byte[] m_Save1;
    protected byte[] m_Sql;

	JdbcDbpsvIsProcedurePrepareReq(byte[] Sql1) throws SQLException
	{
	    // method trace
	    if( JdbcDbpsvRas.m_MethodTrace)
			JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsProcedurePrepareReq.JdbcDbpsvIsProcedurePrepareReq]");

	    m_SqlLength = 0;
	    m_SqlOffset =  0;
	    // Both get options start at 1, and no method shown changes them.
	    m_ParamInGetOption = 1;
	    m_ParamOutGetOption = 1;
	    // Java zero-fills the new 8-byte array.
	    m_Save1 = new byte[8];
	    m_Sql = Sql1;
	}

	/*
	 * Length Setting
	 *
	 * Parameter Length
	 */
    protected void setSqlLength( int Length) throws SQLException
    {
        // method trace
        if( JdbcDbpsvRas.m_MethodTrace)
			JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsProcedurePrepareReq.setSqlLength]");

        m_SqlLength = Length;
    }

	/*
	 * SQL Setting
	 *
	 * Parameter Sql1
	 */
    protected void setSqlLength(byte[] Sql1) throws SQLException
    {
        // method trace
        if( JdbcDbpsvRas.m_MethodTrace)
			JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsProcedurePrepareReq.setSqlLength]");

        // m_SqlLength keeps its earlier value. Call the int overload separately to match the new
        // bytes.
        m_Sql = Sql1;
    }


}
