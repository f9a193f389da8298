package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsSQLPrepareReq implements JdbcDbpsvIsDataListInterface
{
    protected static final int PREPARE_REQ_LIST_SIZE = 32;

    protected int m_SQLLength;

    protected short m_SQLOffset;

    protected short m_DBMSID;

    protected byte m_PrivilegeMode;

	protected byte m_ParamGetOption;

	protected short m_CurrentOfCursor;

	protected byte m_PrepareEffectOption;

	protected byte m_DescribeGetOption;

    protected byte[] m_Save1;
    protected byte[] m_Save2;
	protected byte[] m_SQL;

    JdbcDbpsvIsSQLPrepareReq(String queryString, JdbcDbpsvStringConverter converter, short dbID, byte privilege) throws SQLException
	{
	    String myName = "[JdbcDbpsvIsSQLPrepareReq.JdbcDbpsvIsSQLPrepareReq]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        // A null or empty query leaves m_SQL null rather than an empty array, so callers must
        // handle null.
        if(queryString == null || queryString.length() <= 0){
            m_SQL = null;
        } else {
            m_SQL = converter.StringToBytes(queryString);
        }
        m_DBMSID = dbID;
        m_PrivilegeMode = privilege;
        m_Save1 = new byte[2];
	m_Save1[0] = 0;
	m_Save1[1] = 0;
        // Both save areas are sized (2 and 16 bytes) and filled with zeros.
        m_Save2 = new byte[16];
        for(int i=0;i<16;i++){
            m_Save2[i] = 0;
        }
	// The parameter-get option is set to 1; the cursor and the other two options start at 0.
	m_ParamGetOption = 1; 
	m_CurrentOfCursor = 0;
	m_PrepareEffectOption = 0;
	m_DescribeGetOption = 0;
	}
}
