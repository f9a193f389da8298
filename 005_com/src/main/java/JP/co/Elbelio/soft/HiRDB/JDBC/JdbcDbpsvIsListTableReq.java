/*
 * Builds a table listing request in one of two modes. The one-argument constructor asks for
 * schemas only, leaving every filter null and setting m_GetOnlySchema to 1. The five-argument
 * constructor converts the owner, table and table-type filters to bytes and sets m_GetOnlySchema
 * to 0. Both zero sixteen reserved bytes, the escape codes and the sort option.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsListTableReq
  implements JdbcDbpsvIsDataListInterface
{
  protected static final int LIST_TABLE_REQ_LIST_SIZE = 32;
  protected short m_OwnerOffset;
  protected short m_OwnerLength;
  protected short m_TableOffset;
  protected short m_TableLength;
  protected short m_TableTypeOffset;
  protected short m_TableTypeLength;
  protected byte m_OwnerEscapeCode;
  protected byte m_TableEscapeCode;
  protected byte m_SortOption;
  protected byte m_GetOnlySchema;
  protected byte[] m_Save2;
  protected byte[] m_Owner;
  protected byte[] m_Table;
  protected byte[] m_TableType;

  JdbcDbpsvIsListTableReq(JdbcDbpsvStringConverter converter)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListTableReq.JdbcDbpsvIsListTableReq]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListTableReq.JdbcDbpsvIsListTableReq]");
    }
    this.m_Save2 = new byte[16];
    for (int i = 0; i < 16; i++)
      this.m_Save2[i] = 0;
    this.m_Owner = null;
    this.m_Table = null;
    this.m_TableType = null;
    this.m_OwnerEscapeCode = 0;
    this.m_TableEscapeCode = 0;
    this.m_SortOption = 0;
    this.m_GetOnlySchema = 1;
  }

  /**
   * A null or empty owner or table leaves that field null, and the converter is only called when
   * at least one filter or table type is non-empty.
   */
  JdbcDbpsvIsListTableReq(String catalog, String owner, String table, String[] tableTypes, JdbcDbpsvStringConverter converter)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListTableReq.JdbcDbpsvIsListTableReq]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListTableReq.JdbcDbpsvIsListTableReq]");
    }
    this.m_Save2 = new byte[16];
    for (int i = 0; i < 16; i++)
      this.m_Save2[i] = 0;
    if ((owner != null) && (owner.length() > 0))
      this.m_Owner = converter.StringToBytes(owner);
    else
      this.m_Owner = null;
    if ((table != null) && (table.length() > 0))
      this.m_Table = converter.StringToBytes(table);
    else
      this.m_Table = null;
    StringBuffer buffer;
    // A null array and an array holding only empty strings both leave m_TableType null.
    if (tableTypes != null) {
      // Quoted, comma-separated list of the requested table types
      buffer = new StringBuffer(0);
      // Example: {"TABLE", "", "VIEW"} skips the empty entry and builds 'TABLE','VIEW'; a null
      // element throws NullPointerException at the length check.
      for (int i = 0; i < tableTypes.length; i++) {
        if (tableTypes[i].length() > 0) {
          // A comma is added only before a kept entry that follows another, so no leading or
          // trailing comma appears.
          if (buffer.length() > 0)
            buffer.append(",");
          buffer.append("'");
          buffer.append(tableTypes[i]);
          buffer.append("'");
        }
      }
      if (buffer.length() > 0)
        this.m_TableType = converter.StringToBytes(buffer.toString());
      else
        this.m_TableType = null;
    }
    else {
      this.m_TableType = null;
    }
    this.m_OwnerEscapeCode = 0;
    this.m_TableEscapeCode = 0;
    this.m_SortOption = 0;
    this.m_GetOnlySchema = 0;
  }
}
