/*
 * Holds a procedure list reply as parallel arrays with one slot per returned entry: owner,
 * procedure name and comment each as an offset and length pair, plus a procedure type. The
 * constructor leaves every array null, and no method in this class fills them, so they must be
 * assigned before any getter runs. Each getter takes a 1-based entry number and reads the slot one
 * below it, so entry 1 is element 0 of each array.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsListProcedureRsp
  implements JdbcDbpsvIsDataListInterface
{
  protected static final int LIST_PROCEDURE_RSP_LIST_SIZE = 20;
  protected int[] m_OwnerOffset;
  protected int[] m_OwnerLength;
  protected int[] m_ProcedureOffset;
  protected int[] m_ProcedureLength;
  protected int[] m_CommentOffset;
  protected int[] m_CommentLength;
  protected short[] m_ProcedureType;
  /**
   * Has no getter in this class.
   */
  protected byte[][] m_Save;
  protected int[] m_NextOffset;

  /**
   * Every array is explicitly null afterwards, so a getter called on a fresh instance throws
   * NullPointerException.
   */
  JdbcDbpsvIsListProcedureRsp()
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListProcedureRsp.JdbcDbpsvIsListProcedureRsp(2)]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListProcedureRsp.JdbcDbpsvIsListProcedureRsp(2)]");
    }
    this.m_OwnerOffset = null;
    this.m_OwnerLength = null;
    this.m_ProcedureOffset = null;
    this.m_ProcedureLength = null;
    this.m_CommentOffset = null;
    this.m_CommentLength = null;
    this.m_ProcedureType = null;
    this.m_Save = null;
    this.m_NextOffset = null;
  }

  /**
   * Index is 1-based: index 1 reads element 0, while index 0 reaches element -1 and throws
   * ArrayIndexOutOfBoundsException, as does any index past the array length.
   */
  protected int getCommentLength(int index)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListProcedureRsp.getCommentLength]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListProcedureRsp.getCommentLength]");
    }
    return this.m_CommentLength[(index - 1)];
  }

  /**
   * The offset at index n belongs with getCommentLength(n); both read slot n-1 of their own
   * parallel arrays.
   */
  protected int getCommentOffset(int index)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListProcedureRsp.getCommentOffset]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListProcedureRsp.getCommentOffset]");
    }
    return this.m_CommentOffset[(index - 1)];
  }

  protected int getOwnerLength(int index)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListProcedureRsp.getOwnerLength]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListProcedureRsp.getOwnerLength]");
    }
    return this.m_OwnerLength[(index - 1)];
  }

  /**
   * Same 1-based lookup as the other getters; it pairs with getOwnerLength at the same index.
   */
  protected int getOwnerOffset(int index)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListProcedureRsp.getOwnerOffset]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListProcedureRsp.getOwnerOffset]");
    }
    return this.m_OwnerOffset[(index - 1)];
  }

  protected int getProcedureLength(int index)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListProcedureRsp.getProcedureLength]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListProcedureRsp.getProcedureLength]");
    }
    return this.m_ProcedureLength[(index - 1)];
  }

  protected int getProcedureOffset(int index)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListProcedureRsp.getProcedureOffset]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListProcedureRsp.getProcedureOffset]");
    }
    return this.m_ProcedureOffset[(index - 1)];
  }

  /**
   * Returns the stored short as is, with no range check or mapping to another value.
   */
  protected short getProcedureType(int index)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvIsListProcedureRsp.getProcedureType]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListProcedureRsp.getProcedureType]");
    }
    return this.m_ProcedureType[(index - 1)];
  }
}
