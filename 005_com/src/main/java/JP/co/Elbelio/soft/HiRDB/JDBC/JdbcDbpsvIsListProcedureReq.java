/*
 * Builds the fields of a procedure list request, turning the owner and procedure patterns into
 * bytes through the supplied converter and zeroing the escape codes and the two reserved byte
 * arrays.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsListProcedureReq implements JdbcDbpsvIsDataListInterface	{

	JdbcDbpsvIsListProcedureReq(
		String p_CatalogName, String p_OwnerName, String p_ProcedureName, JdbcDbpsvStringConverter p_StringConverter)
		throws SQLException
	{
		String l_MethodID = "[JdbcDbpsvIsListProcedureReq.JdbcDbpsvIsListProcedureReq]";
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListProcedureReq.JdbcDbpsvIsListProcedureReq]");
		}
		m_OwnerEscapeCode = 0;
		m_ProcedureEscapeCode = 0;

		m_Save1 = new byte[2];
		for( int i = 0; i < 2; i++)	{
			m_Save1[i] = 0;
		}
		m_Save2 = new byte[4];
		for( int i = 0; i < 4; i++)	{
			m_Save2[i] = 0;
		}
		// A null or empty name leaves m_Owner or m_Procedure null, not an empty array, so anything
		// that reads them must allow for null.
		if( p_OwnerName != null && p_OwnerName.length() > 0 )	{
			m_Owner = p_StringConverter.StringToBytes(p_OwnerName);
		} else	{
			m_Owner = null;
		}
		if( p_ProcedureName != null && p_ProcedureName.length() > 0 )	{
			m_Procedure = p_StringConverter.StringToBytes(p_ProcedureName);
		} else	{
			m_Procedure = null;
		}
	}


	/**
	 * The constructor leaves these offset and length shorts at 0.
	 */
	protected short				m_OwnerOffset;
	protected short				m_OwnerLength;
	protected short				m_ProcedureOffset;
	protected short				m_ProcedureLength;
	protected byte				m_OwnerEscapeCode;
	protected byte				m_ProcedureEscapeCode;
	protected byte[]			m_Save1;
	protected byte[]			m_Save2;
	protected byte[]			m_Owner;
	protected byte[]			m_Procedure;

	protected static final int LIST_PROCEDURE_REQ_LIST_SIZE = 16;

}
