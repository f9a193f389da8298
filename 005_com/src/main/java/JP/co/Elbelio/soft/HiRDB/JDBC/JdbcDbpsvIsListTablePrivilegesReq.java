/*
 * Builds a table privilege listing request holding the owner and table patterns as converted
 * bytes, with the reserved bytes, escape codes and sort option all zero.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

final class JdbcDbpsvIsListTablePrivilegesReq
  implements JdbcDbpsvIsDataListInterface
{
  protected static final int LIST_TABLE_PRIVILEGES_REQ_LIST_SIZE = 16;
  protected short m_OwnerOffset;
  protected short m_OwnerLength;
  protected short m_TableOffset;
  protected short m_TableLength;
  protected byte m_OwnerEscapeCode;
  protected byte m_TableEscapeCode;
  protected byte m_SortOption;
  protected byte m_Save1;
  protected byte[] m_Save2;
  protected byte[] m_Owner;
  protected byte[] m_Table;

  /**
   * An empty string is treated like null and leaves the pattern null, and the converter is only
   * called when owner or table is non-empty. The short offset and length fields are not assigned
   * here and keep Java's default of 0.
   */
  JdbcDbpsvIsListTablePrivilegesReq(String catalog, String owner, String table, JdbcDbpsvStringConverter converter)
    throws SQLException
  {
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListTablePrivilegesReq.JdbcDbpsvIsListTablePrivilegesReq]");
    }
    this.m_Save1 = 0;
    this.m_Save2 = new byte[4];
    for (int i = 0; i < 4; i++)
      this.m_Save2[i] = 0;
    if ((owner != null) && (owner.length() > 0))
      this.m_Owner = converter.StringToBytes(owner);
    else
      this.m_Owner = null;
    if ((table != null) && (table.length() > 0))
      this.m_Table = converter.StringToBytes(table);
    else
      this.m_Table = null;
    this.m_OwnerEscapeCode = 0;
    this.m_TableEscapeCode = 0;
    this.m_SortOption = 0;
  }
}
