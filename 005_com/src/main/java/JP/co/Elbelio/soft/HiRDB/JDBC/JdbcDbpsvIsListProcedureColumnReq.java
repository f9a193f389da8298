/*
 * Builds the fields of a procedure-column list request: the owner, procedure and column-name
 * patterns are turned into bytes by the supplied converter, while the escape codes and reserved
 * bytes start at zero.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsListProcedureColumnReq implements JdbcDbpsvIsDataListInterface	{

	JdbcDbpsvIsListProcedureColumnReq(
		String p_CatalogName, String p_OwnerName, String p_ProcedureName, String p_PlocopeColumnName, JdbcDbpsvStringConverter p_StringConverter)
		throws SQLException
	{
		String l_MethodID = "[JdbcDbpsvIsListProcedureColumnReq.JdbcDbpsvIsListProcedureColumnReq]";
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListProcedureColumnReq.JdbcDbpsvIsListProcedureColumnReq]");
		}
		m_Save1 = 0;
		m_Save2 = new byte[16];
		for( int i = 0; i < 16; i++)	{
			m_Save2[i] = 0;
		}
		// A null or empty name leaves its byte field null rather than an empty array, so anything
		// that reads m_Owner, m_Procedure or m_ColumnName must allow for null.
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
		if( p_PlocopeColumnName != null && p_PlocopeColumnName.length() > 0 )	{
			m_ColumnName = p_StringConverter.StringToBytes(p_PlocopeColumnName);
		} else	{
			m_ColumnName = null;
		}

		m_OwnerEscapeCode = 0;
		m_ProcedureEscapeCode = 0;
		m_ColumnEscapeCode = 0;
	}


	/**
	 * The constructor does not set these offset and length shorts, so they stay 0 until assigned.
	 */
	protected short			m_OwnerOffset;
	protected short			m_OwnerLength;
	protected short			m_ProcedureOffset;
	protected short			m_ProcedureLength;
	protected short			m_ColumnNameOffset;
	protected short			m_ColumnNameLength;
	protected byte			m_OwnerEscapeCode;
	protected byte			m_ProcedureEscapeCode;
	protected byte			m_ColumnEscapeCode;
	protected byte[]		m_Save2;
	protected byte[]		m_Owner;
	protected byte[]		m_Procedure;
	protected byte[]		m_ColumnName;

	protected static final int LIST_PROCEDURE_COLUMN_REQ_LIST_SIZE = 32;

	protected byte m_Save1;
}
