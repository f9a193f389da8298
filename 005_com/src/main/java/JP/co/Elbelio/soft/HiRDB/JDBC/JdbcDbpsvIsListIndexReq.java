/*
 * Gathers the values for an index-list request. Owner and table names are turned into bytes by the
 * given converter, and the unique flag becomes 1 or 0.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsListIndexReq	implements JdbcDbpsvIsDataListInterface
{
	protected static final int LIST_INDEX_REQ_LIST_SIZE = 12;
	protected byte[] m_Save;
	protected short m_OwnerOffset;
	protected short m_OwnerLength;
	protected short m_TableOffset;
	protected short m_TableLength;
	protected byte m_UniqeType;
	protected byte[] m_Owner;
	protected byte[] m_Table;

	JdbcDbpsvIsListIndexReq(String catalog, String owner, String table, boolean unique, boolean approximate, JdbcDbpsvStringConverter converter)
			throws SQLException
	{
		String str = "[JdbcDbpsvIsListIndexReq.JdbcDbpsvIsListIndexReq]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(str);
		}
		m_Save = new byte[3];
		m_Save[0] = 0;
		m_Save[1] = 0;
		m_Save[2] = 0;

		// A null or empty name is stored as null, not as an empty byte array, and the converter is
		// not called for it.
		if ((owner != null) && (owner.length() > 0))
			m_Owner = converter.StringToBytes(owner);
		else
			m_Owner = null;
		if ((table != null) && (table.length() > 0))
			m_Table = converter.StringToBytes(table);
		else
			m_Table = null;
		if (unique)
			m_UniqeType = 1;
		else
			m_UniqeType = 0;
	}
}
