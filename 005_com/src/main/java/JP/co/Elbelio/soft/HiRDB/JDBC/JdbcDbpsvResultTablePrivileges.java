/*
 * Builds the result set for a table-privileges metadata query by driving a server cursor through
 * request-response exchanges on the connection's network channel. The constructor sends a prepare
 * request carrying the catalog, schema and table patterns, then a describe request that sizes the
 * column descriptors, and then installs fixed seven-column metadata. next() pulls blocks of rows
 * on demand through TablePrivilegesGet. getColData maps the decoded cells of the current row onto
 * the JDBC columns and folds five flag cells into one PRIVILEGE string. m_SQLStatus records how
 * far the cursor has progressed, so close and finalize send a close request only while the server
 * cursor is open.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

/**
 * Reuses m_Net, m_Con, m_CursorID, the row counters and m_MetaData from JdbcDbpsvResult. Every
 * request here carries the inherited m_CursorID.
 */
class JdbcDbpsvResultTablePrivileges extends JdbcDbpsvResult 
{
  /**
   * Set from the data list of a fetch that returned at least one row. getColData returns nothing
   * while it is null, so it also marks that rows have arrived.
   */
  protected JdbcDbpsvIsListTablePrivilegesRsp m_TblRsp;
  protected byte[] m_TblDataBuffer;
  /**
   * Cursor progress: 0 initially or after close, 1 after prepare and describe, 5 after the
   * pre-fetch request, 3 after a fetch, 4 after the close request. Only 3 and 5 make close() and
   * finalize() send a close request.
   */
  protected int m_SQLStatus;
  /**
   * Transaction handle captured when the prepare exchange ends. TablePrivilegesGet compares it
   * with the connection's current handle to tell whether the transaction has moved on.
   */
  protected int m_TransactHandle;
  /**
   * One descriptor per column the server reported for the prepared query. Its length sets the
   * column count of every fetch.
   */
  private jdbDesc_Result Desc_Inf[];
  /**
   * Recreated on each fetch. It and Fetch_Result are attached to the fetch request, and
   * Fetch_Result holds the decoded cells that getColData reads until the next fetch replaces it.
   */
  private jdbWideFetch_Inf WideFetch;
  private jdbWideFetch_Result Fetch_Result;

  JdbcDbpsvResultTablePrivileges(JdbcDbpsvConnection connection, String catalog, String schemaPattern, String tableNamePattern) throws SQLException
  {
    super(connection);
    if (JdbcDbpsvRas.m_MethodTrace)
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultTablePrivileges.JdbcDbpsvResultTablePrivileges]");
    this.m_TblRsp = null;
    this.m_TblDataBuffer = null;
    this.m_SQLStatus = 0;
    this.m_TransactHandle = 0;
    this.Desc_Inf = null;
    this.WideFetch = null;
    this.Fetch_Result = null;

    // Prepare must finish before setMetaData. On any failure this object is closed before the
    // exception is rethrown, and non-SQL exceptions are rewrapped with a null SQLState and error
    // code 0.
    try { TablePrivilegesPrepare(catalog, schemaPattern, tableNamePattern);
      setMetaData();
    } catch (SQLException e) {
      // m_SQLStatus is at most 1 at this point, so close() only resets fields and calls
      // super.close() without contacting the server.
      close();
      throw new SQLException(e.getMessage(), e.getSQLState(), e.getErrorCode()); } catch (Exception e) {
      close();
      throw new SQLException(e.getMessage(), null, 0);
    }
  }

  /**
   * Sends request code 1017 for this cursor and sets the status to 4 on a zero return code. A
   * nonzero code writes the public trace and throws KFPJ20001-E, leaving the status unchanged.
   */
  private void TablePrivilegesClose() throws SQLException
  {
    String methodName = "[JdbcDbpsvResultTablePrivileges.TablePrivilegesClose]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultTablePrivileges.TablePrivilegesClose]");
    }
    Object obj = null;

    JdbcDbpsvIsControl control = new JdbcDbpsvIsControl((short)1017);
    JdbcDbpsvIsRequest request = new JdbcDbpsvIsRequest();

    request.setPutAreaSize(this.m_Net.getBufSize());
    request.setCursorID((short)this.m_CursorID);
    control.setRequest(request);

    JdbhDBMSAccess sendObject = control.getSendDataObject(this.m_Con.m_EncodeChar);
    sendObject.getListObj().setCursorID((short)this.m_CursorID);
    this.m_Net.sendData(sendObject);

    JdbhDBMSAccess recvObject = this.m_Net.recvDataObject();
    setWarning(recvObject.getSQLWarning());

    JdbcDbpsvIsControl recvControl = new JdbcDbpsvIsControl(recvObject);
    if (recvControl.getReturnCode() != 0) {
      recvControl.getError(recvObject);
      String message = new StringBuffer("KFPJ20001-E Error occurred at server.").append("[JdbcDbpsvResultTablePrivileges.TablePrivilegesClose]").append(recvControl.getPrintMessage(this.m_Con.getConverter())).toString();

      this.m_PublicTrace.traceOutPut();
      throw new SQLException(message, "R2400", -1020001);
    }

    this.m_SQLStatus = 4;
  }

  /**
   * Fetches the next block of up to getFetchSize() rows into a fresh Fetch_Result, and requires
   * TablePrivilegesPrepare to have filled Desc_Inf. The 8012 request is sent only while the status
   * is 1, so it precedes the first fetch and is not repeated.
   */
  private void TablePrivilegesGet()
    throws SQLException
  {
    String methodName = "[JdbcDbpsvResultTablePrivileges.TablePrivilegesGet]";
    Object obj = null;
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultTablePrivileges.TablePrivilegesGet]");
    }

    if (this.m_SQLStatus == 1)
    {
      JdbcDbpsvIsControl control = new JdbcDbpsvIsControl((short)8012);
      JdbcDbpsvIsRequest request = new JdbcDbpsvIsRequest();

      request.setCursorID((short)this.m_CursorID);
      control.setRequest(request);

      JdbhDBMSAccess sendObject = control.getSendDataObject(this.m_Con.m_EncodeChar);
      sendObject.getListObj().setCursorID((short)this.m_CursorID);
      this.m_Net.sendData(sendObject);

      JdbhDBMSAccess recvObject = this.m_Net.recvDataObject();
      setWarning(recvObject.getSQLWarning());

      JdbcDbpsvIsControl recvControl = new JdbcDbpsvIsControl(recvObject);
      if (recvControl.getReturnCode() != 0) {
        recvControl.getError(recvObject);
        String message = new StringBuffer("KFPJ20001-E Error occurred at server.").append("[JdbcDbpsvResultTablePrivileges.TablePrivilegesGet]").append(recvControl.getPrintMessage(this.m_Con.getConverter())).toString();

        this.m_PublicTrace.traceOutPut();
        throw new SQLException(message, "R2400", -1020001);
      }

      this.m_SQLStatus = 5;
    }

    JdbcDbpsvIsControl fetchControl = new JdbcDbpsvIsControl((short)1016);
    JdbcDbpsvIsRequest fetchRequest = new JdbcDbpsvIsRequest();

    fetchRequest.setPutAreaSize(this.m_Net.getBufSize());
    fetchRequest.setCursorID((short)this.m_CursorID);
    fetchControl.setRequest(fetchRequest);

    JdbhDBMSAccess fetchSendObject = fetchControl.getSendDataObject(this.m_Con.m_EncodeChar);

    this.WideFetch = new jdbWideFetch_Inf(this.m_Con.m_EncodeChar);
    this.WideFetch.setColumnCount(this.Desc_Inf.length);
    this.WideFetch.setRowCount(getFetchSize());
    this.WideFetch.setCursorID((short)this.m_CursorID);

    this.Fetch_Result = new jdbWideFetch_Result(getFetchSize(), this.m_Con.m_EncodeChar);
    // The cell grid is rows by columns. For example, a fetch size of 100 and ten described columns
    // give a 100 by 10 grid.
    this.Fetch_Result.clearCellData(getFetchSize(), this.Desc_Inf.length);

    this.Fetch_Result.setDescribe(this.Desc_Inf);
    fetchSendObject.setWideFetchObj(this.WideFetch);
    fetchSendObject.setWideFetchResultObj(this.Fetch_Result);

    // The cursor stays usable unless commits delete cursors and the transaction has changed
    if ((this.m_Con.m_Commit_Behavior != null) && (!this.m_Con.m_Commit_Behavior.equalsIgnoreCase("DELETE")) || 
      (this.m_Con.getTransactHandle() == this.m_TransactHandle)) {
      this.m_Net.sendData(fetchSendObject);

      JdbhDBMSAccess fetchRecvObject = this.m_Net.recvDataObject();

      JdbcDbpsvIsControl fetchRecvControl = new JdbcDbpsvIsControl(fetchRecvObject);

      // Code 100 is accepted alongside 0. It only sets m_EOF below, so the rows carried in the
      // same reply are still delivered.
      if ((fetchRecvControl.getReturnCode() != 0) && (fetchRecvControl.getReturnCode() != 100)) {
        fetchRecvControl.getError(fetchRecvObject);
        String message = new StringBuffer("KFPJ20001-E Error occurred at server.").append("[JdbcDbpsvResultTablePrivileges.TablePrivilegesGet]").append(fetchRecvControl.getPrintMessage(this.m_Con.getConverter())).toString();

        this.m_PublicTrace.traceOutPut();
        throw new SQLException(message, "R2400", -1020001);
      }

      JdbcDbpsvIsResponse response = fetchRecvControl.getResponse(fetchRecvObject);
      // m_BlockCount is the number of rows in this block, and next() walks m_CurrentRow from 1 up
      // to it.
      this.m_BlockCount = response.getReceiveBlockCount();

      if (this.m_BlockCount > 0) {
        // m_TblRsp is replaced only when rows arrived. A zero-row reply leaves the previous
        // block's response in place.
        this.m_TblRsp = (JdbcDbpsvIsListTablePrivilegesRsp)response.getDataList(fetchRecvObject, 
          (short)1016);
        this.Fetch_Result.decodeCell();
      } else {
        this.m_TblDataBuffer = null;
      }
      if (fetchRecvControl.getReturnCode() == 100) {
        this.m_EOF = true;
      }
      this.m_SQLStatus = 3;
    } else {
      // Reached when commit behavior is null or DELETE and the connection's transaction handle
      // differs from the one recorded at prepare. A null commit behavior therefore falls to the
      // handle check alone. No request is sent and the status stays as it was.
      String message = "KFPJ70002-E Transaction is completed.[JdbcDbpsvResultTablePrivileges.TablePrivilegesGet]";

      this.m_PublicTrace.traceOutPut();
      throw new SQLException(message, "R2400", -1070002);
    }
  }

  /**
   * Sends the prepare request (code 1015) with the three patterns, then a describe request (code
   * 8011) that fills Desc_Inf, sized by the column count in the prepare reply. Any nonzero return
   * code throws KFPJ20001-E before the status reaches 1.
   */
  private void TablePrivilegesPrepare(String catalog, String schemaPattern, String tableNamePattern)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvResultTablePrivileges.TablePrivilegesPrepare]";
    Object obj = null;
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultTablePrivileges.TablePrivilegesPrepare]");
    }

    JdbcDbpsvIsControl control = new JdbcDbpsvIsControl((short)1015);
    JdbcDbpsvIsRequest request = new JdbcDbpsvIsRequest();

    request.setPutAreaSize(this.m_Net.getBufSize());
    request.setCursorID((short)this.m_CursorID);
    request.setDataList(new JdbcDbpsvIsListTablePrivilegesReq(catalog, schemaPattern, tableNamePattern, this.m_Con.getConverter()));
    control.setRequest(request);

    JdbhDBMSAccess sendObject = null;
    try {
      sendObject = control.getSendDataObject(this.m_Con.m_EncodeChar);
      sendObject.getListObj().setOwnerName(schemaPattern);
      sendObject.getListObj().setTableName(tableNamePattern);
      sendObject.getListObj().setCursorID((short)this.m_CursorID);
    } catch (UnsupportedEncodingException e) {
      throw new SQLException("KFPJ20003-E Failed character convert.[JdbcDbpsvResultTablePrivileges.TablePrivilegesPrepare]", 
        "R2400", -1020003);
    }

    JdbhDBMSAccess recvObject = null;

    try { this.m_Net.sendData(sendObject);

      recvObject = this.m_Net.recvDataObject();
      setWarning(recvObject.getSQLWarning());
    }
    finally {
      // Recorded in finally so the handle is captured even when the send or receive throws.
      this.m_TransactHandle = this.m_Con.getTransactHandle();
    }

    JdbcDbpsvIsControl recvControl = new JdbcDbpsvIsControl(recvObject);
    if (recvControl.getReturnCode() != 0) {
      recvControl.getError(recvObject);
      String message = new StringBuffer("KFPJ20001-E Error occurred at server.").append("[JdbcDbpsvResultTablePrivileges.TablePrivilegesPrepare]").append(recvControl.getPrintMessage(this.m_Con.getConverter())).toString();

      this.m_PublicTrace.traceOutPut();
      throw new SQLException(message, "R2400", -1020001);
    }

    // The column count comes from the server reply, not from the seven metadata columns.
    // getColData reads cell indexes 0 to 9 from it.
    this.Desc_Inf = new jdbDesc_Result[recvObject.getListObj().getColumnNumber()];
    for (int i = 0; i < recvObject.getListObj().getColumnNumber(); i++) {
      this.Desc_Inf[i] = new jdbDesc_Result(this.m_Con.m_EncodeChar);
    }

    JdbcDbpsvIsControl describeControl = new JdbcDbpsvIsControl((short)8011);
    JdbcDbpsvIsRequest describeRequest = new JdbcDbpsvIsRequest();
    describeRequest.setCursorID((short)this.m_CursorID);
    describeControl.setRequest(describeRequest);
    JdbhDBMSAccess describeSendObject = describeControl.getSendDataObject(this.m_Con.m_EncodeChar);
    describeSendObject.setDescribeObj(this.Desc_Inf);
    describeSendObject.getListObj().setCursorID((short)this.m_CursorID);

    this.m_Net.sendData(describeSendObject);
    JdbhDBMSAccess describeRecvObject = this.m_Net.recvDataObject();
    setWarning(describeRecvObject.getSQLWarning());

    JdbcDbpsvIsControl describeRecvControl = new JdbcDbpsvIsControl(describeRecvObject);
    if (describeRecvControl.getReturnCode() != 0) {
      describeRecvControl.getError(describeRecvObject);
      String message = new StringBuffer("KFPJ20001-E Error occurred at server.").append("[JdbcDbpsvResultTablePrivileges.TablePrivilegesPrepare]").append(describeRecvControl.getPrintMessage(this.m_Con.getConverter())).toString();

      this.m_PublicTrace.traceOutPut();
      throw new SQLException(message, "R2400", -1020001);
    }

    this.m_SQLStatus = 1;
  }

  /**
   * Sends the close request only while a server cursor is open (status 3 or 5). If that request
   * throws, the exception propagates before the fields are reset and before super.close() runs.
   */
  protected void close()
    throws SQLException
  {
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultTablePrivileges.close]");
    }
    if ((this.m_SQLStatus == 3) || (this.m_SQLStatus == 5)) TablePrivilegesClose();
    this.m_TblRsp = null;
    this.m_TblDataBuffer = null;
    this.m_SQLStatus = 0;
    this.m_TransactHandle = 0;
    this.Desc_Inf = null;
    this.WideFetch = null;
    this.Fetch_Result = null;
    super.close();
  }

  /**
   * Performs the same cleanup as close(), but a failed close request is ignored so that
   * super.finalize() still runs.
   */
  protected void finalize() throws SQLException
  {
    if ((this.m_SQLStatus == 3) || (this.m_SQLStatus == 5))
      try {
        TablePrivilegesClose();
      } catch (SQLException e) {
      }
    this.m_TblRsp = null;
    this.m_TblDataBuffer = null;
    this.m_SQLStatus = 0;
    this.m_TransactHandle = 0;
    this.Desc_Inf = null;
    this.WideFetch = null;
    this.Fetch_Result = null;
    super.finalize();
  }

  /**
   * Returns the bytes for a 1-based JDBC column of the current row, or null. Cells come from row
   * m_CurrentRow - 1 of Fetch_Result because m_CurrentRow counts from 1 within the block. Column 1
   * has no case and returns null.
   */
  protected byte[] getColData(int column)
    throws SQLException
  {
    String methodName = "[JdbcDbpsvResultTablePrivileges.getColData]";
    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultTablePrivileges.getColData]");

    byte[] data = null;
    int offset = -1;
    int length = 0;
    // Nothing is returned before the first fetch that carries rows, or after next() has reset
    // m_CurrentRow to 0.
    if ((this.m_TblRsp != null) && (this.m_CurrentRow != 0))
      try {
        switch (column)
        {
        case 2:
          // Columns 2 to 5 map to cells 0 to 3. A cell whose status is 5 is skipped, leaving data
          // null.
          if (this.Fetch_Result.getCellData(this.m_CurrentRow - 1, 0).getCellDataStatus() != 5)
            data = this.Fetch_Result.getCellData(this.m_CurrentRow - 1, 0).getCellData();
          break;
        case 3:
          if (this.Fetch_Result.getCellData(this.m_CurrentRow - 1, 1).getCellDataStatus() != 5)
            data = this.Fetch_Result.getCellData(this.m_CurrentRow - 1, 1).getCellData();
          break;
        case 4:
          if (this.Fetch_Result.getCellData(this.m_CurrentRow - 1, 2).getCellDataStatus() != 5)
            data = this.Fetch_Result.getCellData(this.m_CurrentRow - 1, 2).getCellData();
          break;
        case 5:
          if (this.Fetch_Result.getCellData(this.m_CurrentRow - 1, 3).getCellDataStatus() != 5)
            data = this.Fetch_Result.getCellData(this.m_CurrentRow - 1, 3).getCellData();
          break;
        case 6:
          // Each of cells 4 to 8 adds its privilege name unless its text is exactly N, and a
          // status-5 cell adds nothing. For example, cells Y, N, Y, N, N give SELECT,DELETE. All N
          // gives null rather than an empty string.
          StringBuffer privileges = new StringBuffer();
          if (this.Fetch_Result.getCellData(this.m_CurrentRow - 1, 4).getCellDataStatus() != 5) {
            byte[] cellData = this.Fetch_Result.getCellData(this.m_CurrentRow - 1, 4).getCellData();
            if (new String(cellData).compareTo("N") != 0) privileges.append("SELECT");
          }
          if (this.Fetch_Result.getCellData(this.m_CurrentRow - 1, 5).getCellDataStatus() != 5) {
            byte[] cellData = this.Fetch_Result.getCellData(this.m_CurrentRow - 1, 5).getCellData();
            if (new String(cellData).compareTo("N") != 0) {
              if (privileges.length() > 0) privileges.append(",");
              privileges.append("INSERT");
            }
          }
          if (this.Fetch_Result.getCellData(this.m_CurrentRow - 1, 6).getCellDataStatus() != 5) {
            byte[] cellData = this.Fetch_Result.getCellData(this.m_CurrentRow - 1, 6).getCellData();
            if (new String(cellData).compareTo("N") != 0) {
              if (privileges.length() > 0) privileges.append(",");
              privileges.append("DELETE");
            }
          }
          if (this.Fetch_Result.getCellData(this.m_CurrentRow - 1, 7).getCellDataStatus() != 5) {
            byte[] cellData = this.Fetch_Result.getCellData(this.m_CurrentRow - 1, 7).getCellData();
            if (new String(cellData).compareTo("N") != 0) {
              if (privileges.length() > 0) privileges.append(",");
              privileges.append("UPDATE");
            }
          }
          if (this.Fetch_Result.getCellData(this.m_CurrentRow - 1, 8).getCellDataStatus() != 5) {
            byte[] cellData = this.Fetch_Result.getCellData(this.m_CurrentRow - 1, 8).getCellData();
            if (new String(cellData).compareTo("N") != 0) {
              if (privileges.length() > 0) privileges.append(",");
              privileges.append("REFERENCES");
            }
          }
          if (privileges.length() > 0)
            data = this.m_Con.getConverter().StringToBytes(privileges.toString());
          else
            data = null;
          break;
        case 7:
          if (this.Fetch_Result.getCellData(this.m_CurrentRow - 1, 9).getCellDataStatus() != 5) {
            byte[] cellData = this.Fetch_Result.getCellData(this.m_CurrentRow - 1, 9).getCellData();
            String grantable;
            // Only the exact text Y yields YES; any other value in a cell whose status is not 5
            // yields NO.
            if (new String(cellData).compareTo("Y") == 0) grantable = "YES"; else
              grantable = "NO";
            data = this.m_Con.getConverter().StringToBytes(grantable);
          } else {
            data = null;
          }break;
        }

      }
      catch (IndexOutOfBoundsException e)
      {
        // A row or column index outside the decoded grid surfaces as KFDJ99999-E instead of a
        // runtime exception.
        throw new SQLException("KFDJ99999-E Invalid DB Keyword.[JdbcDbpsvResultTablePrivileges.getColData]Invalid row number or column number", "R2400", -1099999);
      }
    else if ((this.m_TblRsp != null) && (this.m_CurrentRow != 0) && (this.m_TblDataBuffer != null)) {
      switch (column) {
      case 2:
        offset = this.m_TblRsp.getOwnerOffset(this.m_CurrentRow);
        length = this.m_TblRsp.getOwnerLength(this.m_CurrentRow);
        break;
      case 3:
        offset = this.m_TblRsp.getTableOffset(this.m_CurrentRow);
        length = this.m_TblRsp.getTableLength(this.m_CurrentRow);
        break;
      case 4:
        offset = this.m_TblRsp.getGrantorOffset(this.m_CurrentRow);
        length = this.m_TblRsp.getGrantorLength(this.m_CurrentRow);
        break;
      case 5:
        offset = this.m_TblRsp.getGranteeOffset(this.m_CurrentRow);
        length = this.m_TblRsp.getGranteeLength(this.m_CurrentRow);
        break;
      case 6:
        StringBuffer privileges = new StringBuffer();

        if (Byte.toString(this.m_TblRsp.getSelectPrivilege(this.m_CurrentRow)).compareTo("N") != 0) privileges.append("SELECT");
        if (Byte.toString(this.m_TblRsp.getInsertPrivilege(this.m_CurrentRow)).compareTo("N") != 0) {
          if (privileges.length() > 0) privileges.append(",");
          privileges.append("INSERT");
        }
        if (Byte.toString(this.m_TblRsp.getDeletePrivilege(this.m_CurrentRow)).compareTo("N") != 0) {
          if (privileges.length() > 0) privileges.append(",");
          privileges.append("DELETE");
        }
        if (Byte.toString(this.m_TblRsp.getUpdatePrivilege(this.m_CurrentRow)).compareTo("N") != 0) {
          if (privileges.length() > 0) privileges.append(",");
          privileges.append("UPDATE");
        }
        if (Byte.toString(this.m_TblRsp.getReferencesPrivilege(this.m_CurrentRow)).compareTo("N") != 0) {
          if (privileges.length() > 0) privileges.append(",");
          privileges.append("REFERENCES");
        }
        data = this.m_Con.getConverter().StringToBytes(privileges.toString());
        break;
      case 7:
        String grantable;
        if (this.m_TblRsp.getIsGrantable(this.m_CurrentRow) == 0) grantable = "NO"; else
          grantable = "YES";
        data = this.m_Con.getConverter().StringToBytes(grantable);
      }

    }

    if (data == null)
      if ((offset != -1) && (length > 0)) {
        data = new byte[length];
        System.arraycopy(this.m_TblDataBuffer, offset, data, 0, length);
      }
    return data;
  }

  /**
   * Advances to the next row and fetches a new block once m_CurrentRow reaches m_BlockCount. After
   * m_EOF is set, the remaining rows of the last block are still returned before it reports false.
   * For example, starting from empty counters with a 3-row block (code 0) and then a 2-row block
   * (code 100), calls one to five return true. The sixth returns false and sets m_CursolMax to 5.
   */
  protected boolean next()
    throws SQLException
  {
    boolean hasNext;
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultTablePrivileges.next]");
    }
    // m_CursolEof makes the end sticky: once it is reached, later calls return false without
    // contacting the server.
    if (this.m_CursolEof)
      hasNext = false;
    else {
      if (!this.m_EOF)
      {
        if (this.m_BlockCount > this.m_CurrentRow) {
          this.m_CurrentRow += 1;
          hasNext = true;
        } else {
          TablePrivilegesGet();
          if (this.m_BlockCount > 0) {
            this.m_CurrentRow = 1;
            hasNext = true;
          }
          else if (!this.m_EOF) {
            hasNext = true;
          }
          else {
            hasNext = false;
          }
        }
      } else {
        if (this.m_BlockCount > this.m_CurrentRow) {
          this.m_CurrentRow += 1;
          hasNext = true;
        } else {
          hasNext = false;
        }
      }
      if (hasNext) {
        this.m_RowNo += 1;
        this.m_SearchNo += 1;
      } else {
        // m_CursolMax keeps the total number of rows delivered before m_RowNo and m_CurrentRow are
        // reset to 0. The reset to 0 also makes getColData return null.
        this.m_CursolMax = this.m_RowNo;
        this.m_RowNo = 0;
        this.m_CurrentRow = 0;
        this.m_CursolEof = true;
      }
    }

    // The warning is taken from the block currently held in Fetch_Result.
    if (hasNext) setFetchWarning(this.Fetch_Result);

    return hasNext;
  }

  /**
   * Declares the seven result columns in the order that JDBC DatabaseMetaData.getTablePrivileges
   * defines, all with type code 12 (java.sql.Types.VARCHAR). The column numbers are the ones
   * getColData switches on.
   */
  private void setMetaData() throws SQLException
  {
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultTablePrivileges.setMetaData]");
    }
    JdbcDbpsvResultSetMetaData metaData = new JdbcDbpsvResultSetMetaData(7, this.m_Con.m_PublicTrace);

    metaData.setMetaData(1, "TABLE_CAT", 12, (byte)0, "VARCHAR", 128, 0, 0, 1);

    metaData.setMetaData(2, "TABLE_SCHEM", 12, (byte)0, "VARCHAR", 128, 0, 0, 1);

    metaData.setMetaData(3, "TABLE_NAME", 12, (byte)0, "VARCHAR", 128, 0, 0, 0);

    metaData.setMetaData(4, "GRANTOR", 12, (byte)0, "VARCHAR", 128, 0, 0, 1);

    metaData.setMetaData(5, "GRANTEE", 12, (byte)0, "VARCHAR", 128, 0, 0, 0);

    metaData.setMetaData(6, "PRIVILEGE", 12, (byte)0, "VARCHAR", 128, 0, 0, 0);

    // Width 3 fits the longest value getColData produces for this column, YES.
    metaData.setMetaData(7, "IS_GRANTABLE", 12, (byte)0, "VARCHAR", 3, 0, 0, 1);

    this.m_MetaData = metaData;
  }
}
