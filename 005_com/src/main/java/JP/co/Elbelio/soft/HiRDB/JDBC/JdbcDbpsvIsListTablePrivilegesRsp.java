/*
 * Holds a table privilege listing reply as parallel arrays indexed by entry: offset and length
 * pairs for owner, table, grantor and grantee, and one byte each for the select, insert, delete,
 * update and references privileges plus a grantable flag. The constructor nulls every array and no
 * method here fills them, so they must be assigned before reading. Every getter is final and
 * follows one pattern: emit a method trace when JdbcDbpsvRas.m_MethodTrace is set, then return the
 * slot at a 1-based index minus one. The offsets and lengths are plain ints, and this class holds
 * no byte buffer for them to point into.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsListTablePrivilegesRsp
  implements JdbcDbpsvIsDataListInterface
{
  protected static final int LIST_TABLE_PRIVILEGES_RSP_LIST_SIZE = 24;
  protected int[] m_OwnerOffset;
  protected int[] m_OwnerLength;
  protected int[] m_TableOffset;
  protected int[] m_TableLength;
  protected int[] m_GrantorOffset;
  protected int[] m_GrantorLength;
  protected int[] m_GranteeOffset;
  protected int[] m_GranteeLength;
  /**
   * The six byte arrays are handed back unchanged; this class does not interpret their values.
   */
  protected byte[] m_SelectPrivilege;
  protected byte[] m_InsertPrivilege;
  protected byte[] m_DeletePrivilege;
  protected byte[] m_UpdatePrivilege;
  protected byte[] m_ReferencesPrivilege;
  protected byte[] m_IsGrantable;
  /**
   * Has no getter in this class.
   */
  protected int[] m_NextOffset;

  /**
   * A fresh instance has only null arrays, so any getter called on it throws NullPointerException.
   */
  JdbcDbpsvIsListTablePrivilegesRsp()
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListTablePrivilegesRsp.JdbcDbpsvIsListTablePrivilegesRsp(2)]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListTablePrivilegesRsp.JdbcDbpsvIsListTablePrivilegesRsp(2)]");
    }
    this.m_OwnerOffset = null;
    this.m_OwnerLength = null;
    this.m_TableOffset = null;
    this.m_TableLength = null;
    this.m_GrantorOffset = null;
    this.m_GrantorLength = null;
    this.m_GranteeOffset = null;
    this.m_GranteeLength = null;
    this.m_SelectPrivilege = null;
    this.m_InsertPrivilege = null;
    this.m_DeletePrivilege = null;
    this.m_UpdatePrivilege = null;
    this.m_ReferencesPrivilege = null;
    this.m_IsGrantable = null;
    this.m_NextOffset = null;
  }

  /**
   * Index is 1-based: index 1 reads element 0, and index 0 or a value above the array length
   * throws ArrayIndexOutOfBoundsException.
   */
  protected final byte getDeletePrivilege(int index)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListTablePrivilegesRsp.getDeletePrivilege]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListTablePrivilegesRsp.getDeletePrivilege]");
    }
    return this.m_DeletePrivilege[(index - 1)];
  }

  /**
   * Pairs with getGranteeOffset at the same index, since both read slot index-1 of their own
   * array, so the two arrays must keep the same length and order.
   */
  protected final int getGranteeLength(int index)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListTablePrivilegesRsp.getGranteeLength]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListTablePrivilegesRsp.getGranteeLength]");
    }
    return this.m_GranteeLength[(index - 1)];
  }

  protected final int getGranteeOffset(int index)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListTablePrivilegesRsp.getGranteeOffset]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListTablePrivilegesRsp.getGranteeOffset]");
    }
    return this.m_GranteeOffset[(index - 1)];
  }

  /**
   * Pairs with getGrantorOffset at the same index; both read slot index-1.
   */
  protected final int getGrantorLength(int index)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListTablePrivilegesRsp.getGrantorLength]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListTablePrivilegesRsp.getGrantorLength]");
    }
    return this.m_GrantorLength[(index - 1)];
  }

  protected final int getGrantorOffset(int index)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListTablePrivilegesRsp.getGrantorOffset]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListTablePrivilegesRsp.getGrantorOffset]");
    }
    return this.m_GrantorOffset[(index - 1)];
  }

  protected final byte getInsertPrivilege(int index)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListTablePrivilegesRsp.getInsertPrivilege]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListTablePrivilegesRsp.getInsertPrivilege]");
    }
    return this.m_InsertPrivilege[(index - 1)];
  }

  /**
   * Returns the raw flag byte for the entry, with no cross-check against the privilege bytes of
   * that entry.
   */
  protected final byte getIsGrantable(int index)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListTablePrivilegesRsp.getIsGrantable]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListTablePrivilegesRsp.getIsGrantable]");
    }
    return this.m_IsGrantable[(index - 1)];
  }

  /**
   * Pairs with getOwnerOffset at the same 1-based index.
   */
  protected final int getOwnerLength(int index)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListTablePrivilegesRsp.getOwnerLength]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListTablePrivilegesRsp.getOwnerLength]");
    }
    return this.m_OwnerLength[(index - 1)];
  }

  protected final int getOwnerOffset(int index)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListTablePrivilegesRsp.getOwnerOffset]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListTablePrivilegesRsp.getOwnerOffset]");
    }
    return this.m_OwnerOffset[(index - 1)];
  }

  protected final byte getReferencesPrivilege(int index)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListTablePrivilegesRsp.getReferencesPrivilege]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListTablePrivilegesRsp.getReferencesPrivilege]");
    }
    return this.m_ReferencesPrivilege[(index - 1)];
  }

  /**
   * Same 1-based lookup as getDeletePrivilege, on the select array.
   */
  protected final byte getSelectPrivilege(int index)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListTablePrivilegesRsp.getSelectPrivilege]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListTablePrivilegesRsp.getSelectPrivilege]");
    }
    return this.m_SelectPrivilege[(index - 1)];
  }

  /**
   * Pairs with getTableOffset at the same 1-based index.
   */
  protected final int getTableLength(int index)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListTablePrivilegesRsp.getTableLength]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListTablePrivilegesRsp.getTableLength]");
    }
    return this.m_TableLength[(index - 1)];
  }

  protected final int getTableOffset(int index)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListTablePrivilegesRsp.getTableOffset]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListTablePrivilegesRsp.getTableOffset]");
    }
    return this.m_TableOffset[(index - 1)];
  }

  /**
   * Same 1-based lookup as the other privilege getters, on the update array.
   */
  protected final byte getUpdatePrivilege(int index)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListTablePrivilegesRsp.getUpdatePrivilege]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListTablePrivilegesRsp.getUpdatePrivilege]");
    }
    return this.m_UpdatePrivilege[(index - 1)];
  }
}
