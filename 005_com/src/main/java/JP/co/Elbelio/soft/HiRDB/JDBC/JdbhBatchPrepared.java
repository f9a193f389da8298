/*
 * Queues batch entries for a prepared statement and runs them through the statement's SQL
 * executor. While only parameter sets are added, executeBatch chains them into one execute
 * request. After any addBatch(String), it hands over to mixBatchExecute, which walks m_BatchFlg in
 * add order and prepares the statement's own SQL again whenever other SQL was prepared in between.
 * Both paths clear the batch whether they succeed or fail, and turn a failure into a
 * BatchUpdateException carrying the counts known so far. The lists are created on the first add,
 * so a null list means nothing of that kind was queued.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Vector;

/**
 * Collects batch entries for a prepared statement and runs them, as JdbhBatchCallable does for a
 * callable one. Parameter sets go to m_BatchParam and are sent in one execute; once a plain SQL
 * string is added, every entry runs on its own in the order added.
 */
class JdbhBatchPrepared {

  /**
   * Supplies the connection, executor, SQL text, prepare state and warning chain for every step;
   * close sets it to null.
   */
  protected JdbcDbpsvPreparedStatement m_PrepObj;
  protected Vector m_BatchSQL;
  protected Vector m_BatchParam;
  /**
   * One Short flag per entry in add order, so its size is the batch size. For adds P, S, P the
   * flags are PREPARED, STATEMENT, PREPARED, and the entries run as parameter set 0, SQL 0,
   * parameter set 1.
   */
  protected Vector m_BatchFlg;
  /**
   * Only addBatch(String) sets this, and only clearBatch and close reset it; it decides which
   * execute path runs.
   */
  protected boolean m_OtherAdd;

  public JdbhBatchPrepared(JdbcDbpsvPreparedStatement Stmt) throws SQLException {
    if(JdbcDbpsvRas.m_MethodTrace)
      JdbcDbpsvRas.methodTrace("[JdbhBatchPrepared.JdbhBatchPrepared]");
    m_PrepObj = Stmt;
    m_OtherAdd = false;
  }

  /**
   * Checks that the connection is closed, not that the statement is.
   */
  private void checkClosed(String TRACE) throws SQLException {
    if( m_PrepObj.m_Con.isClosed() ) {
      m_PrepObj.m_PublicTrace.traceOutPut();
      throw new SQLException("KFPJ20002-E Statement is closed." + TRACE, "R2400", -1020002);
    }
  }

  protected void addBatch(String str) throws SQLException {
    final String TRACE = "[JdbhBatchPrepared.addBatch(2)]";
    if(JdbcDbpsvRas.m_MethodTrace)
      JdbcDbpsvRas.methodTrace(TRACE);
    checkClosed(TRACE);
    // Rejects bad input before the lists are created, so a failed call queues nothing.
    if(str == null || str.length() <= 0) {
      m_PrepObj.m_PublicTrace.traceOutPut();
      throw new SQLException("KFPJ20303-E Invalid SQL statement." + TRACE, "R2400", -1020303);
    }
    if( m_BatchSQL == null )
      m_BatchSQL = new Vector(256);
    if( m_BatchFlg == null )
      m_BatchFlg = new Vector(256);
    m_BatchSQL.addElement(str);
    m_BatchFlg.addElement(JdbcDbpsvConst.BATCH_STATEMENT);
    m_OtherAdd = true;
  }

  protected void addBatch(Vector paramter) throws SQLException {
    final String TRACE = "[JdbhBatchPrepared.addBatch(1)]";
    if(JdbcDbpsvRas.m_MethodTrace)
      JdbcDbpsvRas.methodTrace(TRACE);
    checkClosed(TRACE);
    if(paramter == null || paramter.size() == 0) {
      m_PrepObj.m_PublicTrace.traceOutPut();
      throw new SQLException("KFPJ20414-E Not set parameters for batch." + TRACE, "R2400", -1020414);
    }
    if( m_BatchParam == null )
      m_BatchParam = new Vector(256);
    if( m_BatchFlg == null )
      m_BatchFlg = new Vector(256);
    // Vector.clone is a shallow copy, so later adds or removes on the caller's vector do not
    // change the queued entry; the elements themselves are shared.
    m_BatchParam.addElement(paramter.clone());
    m_BatchFlg.addElement(JdbcDbpsvConst.BATCH_PREPARED);
  }

  protected void clearBatch() throws SQLException {
    if(JdbcDbpsvRas.m_MethodTrace)
      JdbcDbpsvRas.methodTrace("[JdbhBatchPrepared.clearBatch]");
    checkClosed("[JdbhBatchPrepared.clearBatch]");
    // Dropping the lists rather than emptying them keeps the rule that null means nothing queued.
    m_BatchSQL = null;
    m_BatchParam = null;
    m_BatchFlg = null;
    m_OtherAdd = false;
  }

  public void close() throws SQLException {
    m_PrepObj = null;
    m_BatchSQL = null;
    m_BatchParam = null;
    m_BatchFlg = null;
    m_OtherAdd = false;
  }

  /** Appends the executor's warnings to the statement's chain and clears them there. */
  private void takeWarning() {
    SQLWarning w = m_PrepObj.m_SQLExec.getWarning();
    if( m_PrepObj.m_SQLWarning == null )
      m_PrepObj.m_SQLWarning = w;
    else {
      SQLWarning last = m_PrepObj.m_SQLWarning;
      // Walks to the tail so that warnings from earlier entries stay in the chain.
      while(last.getNextWarning() != null)
        last = last.getNextWarning();
      last.setNextWarning(w);
    }
    // Clearing here stops mixBatchExecute from appending the same warnings again after the next
    // entry.
    m_PrepObj.m_SQLExec.clearWarning();
  }

  /** Prepares the statement's own SQL again when other SQL was prepared in between. */
  private void prepareOwn(boolean force) throws SQLException {
    // Prepares again when forced, when there is no executor, or when the executor's m_SQLStatus is
    // 0. It then refreshes the parameter response and the parameter count from the new prepare.
    if( force || m_PrepObj.m_SQLExec == null || m_PrepObj.m_SQLExec.m_SQLStatus == 0 ) {
      m_PrepObj.m_PrepCall = true;
      m_PrepObj.prepare( m_PrepObj.m_SQL );
      m_PrepObj.m_PrmRsp = m_PrepObj.m_SQLExec.m_PrmRsp;
      m_PrepObj.m_PrmCnt = m_PrepObj.m_SQLExec.m_PrpRsp.getParamCount();
      // Later entries skip the prepare until other SQL is prepared again.
      m_PrepObj.m_OtherSql = false;
    }
  }

  private void closeForAutoCommit() throws SQLException {
    if( m_PrepObj.m_SQLExec != null && m_PrepObj.m_Con.getAutoCommit() ) {
      m_PrepObj.m_SQLExec.close();
      // When m_HolderCursor is set, the closed executor is kept. Otherwise it is dropped, so the
      // next prepareOwn prepares anew.
      if( !m_PrepObj.m_Con.m_HolderCursor )
        m_PrepObj.m_SQLExec = null;
    }
  }

  protected int[] executeBatch() throws SQLException {
    final String TRACE = "[JdbhBatchPrepared.executeBatch]";
    if(JdbcDbpsvRas.m_MethodTrace)
      JdbcDbpsvRas.methodTrace(TRACE);
    checkClosed(TRACE);
    if( m_PrepObj.m_SQLExec != null )
      m_PrepObj.m_SQLExec.clearWarning();
    m_PrepObj.m_SQLWarning = null;
    // An empty batch returns a zero-length array without reaching the server.
    if( m_BatchFlg == null || m_BatchFlg.size() == 0 )
      return new int[0];
    if( m_OtherAdd )
      return mixBatchExecute();

    prepareOwn(m_PrepObj.m_OtherSql);
    // Checked after the prepare because m_ResultKind comes from it; the batch is cleared so the
    // caller cannot run it again.
    if( m_PrepObj.m_ResultKind != false ) {
      clearBatch();
      m_PrepObj.m_PublicTrace.traceOutPut();
      throw new BatchUpdateException("KFPJ20010-E Unable to execute BATCH SQL returned ResultSet or OUT parameters. SQL:"
          + m_PrepObj.m_SQL + TRACE, "R2400", -1020010, new int[0]);
    }
    // All parameter sets go in one request chain, each entry carrying the total row count.
    int count = m_BatchParam.size();
    // Builds a linked chain. With 3 parameter sets, the requests run first to second to third,
    // each with a question record count of 3.
    JdbcDbpsvIsSQLExecuteReq firstReq = null, prevReq = null;
    for( int i = 0; i < count; i++ ) {
      JdbcDbpsvIsSQLExecuteReq req = m_PrepObj.createSQLExecuteReq( (Vector)m_BatchParam.elementAt(i) );
      req.setQuestionRecordCount( count );
      if( prevReq == null )
        firstReq = req;
      else
        prevReq.setNextEntry( req );
      prevReq = req;
    }
    SQLException batch = null;
    JdbcDbpsvIsSQLExecuteRsp exeRes;
    try {
      exeRes = m_PrepObj.m_SQLExec.SQLExecute( firstReq );
    } catch(SQLException sql) {
      batch = sql;
      // On failure, reads the executor's last response, so the exception can still report the
      // counts it returned.
      exeRes = m_PrepObj.m_SQLExec.m_ExeRsp;
    }
    int[] numberRecord = exeRes == null ? null : exeRes.getResultRecords();
    if( numberRecord == null )
      numberRecord = new int[0];
    // Warnings are collected only on success, but the auto-commit close and the clear below run on
    // both outcomes.
    if( batch == null )
      takeWarning();
    closeForAutoCommit();
    clearBatch();
    if( batch != null )
      throw new BatchUpdateException(batch.getMessage(), batch.getSQLState(), batch.getErrorCode(), numberRecord);
    return numberRecord;
  }

  /** Runs the entries one by one; a failure reports the counts of the entries before it. */
  private int[] mixBatchExecute() throws SQLException {
    final String TRACE = "[JdbhBatchPrepared.mixBatchExecute]";
    int size = m_BatchFlg.size();
    int[] counts = new int[size];
    // Separate cursors into m_BatchSQL and m_BatchParam, each advanced only when a flag of its
    // kind is met.
    int sqlIdx = 0, prmIdx = 0;
    for( int r1 = 0; r1 < size; r1++ ) {
      try {
        JdbcDbpsvIsSQLExecuteReq req;
        String sql;
        if( ((Short)m_BatchFlg.elementAt(r1)).compareTo(JdbcDbpsvConst.BATCH_STATEMENT) == 0 ) {
          sql = (String)m_BatchSQL.elementAt(sqlIdx++);
          m_PrepObj.m_PrepCall = true;
          m_PrepObj.prepare( sql );
          // Marks that other SQL now occupies the statement, so the next parameter entry
          // re-prepares its own SQL.
          m_PrepObj.m_OtherSql = true;
          req = new JdbcDbpsvIsSQLExecuteReq(false, m_PrepObj.m_Con.m_EncodeChar);
        } else {
          sql = m_PrepObj.m_SQL;
          prepareOwn(m_PrepObj.m_OtherSql);
          req = m_PrepObj.createSQLExecuteReq( (Vector)m_BatchParam.elementAt(prmIdx++) );
        }
        if( m_PrepObj.m_ResultKind != false )
          throw new SQLException("KFPJ20010-E Unable to execute BATCH SQL returned ResultSet or OUT parameters. SQL:"
              + sql + TRACE, "R2400", -1020010);
        // Each entry's update count is stored at that entry's position in the batch.
        counts[r1] = m_PrepObj.m_SQLExec.SQLExecute( req ).getExecuteCount();
        takeWarning();
        closeForAutoCommit();
      } catch(SQLException sql) {
        // Keeps only the counts of the entries before the failing one. A failure at r1 = 2 reports
        // counts[0] and counts[1].
        int[] done = new int[r1];
        System.arraycopy(counts, 0, done, 0, r1);
        // When the executor's m_SQLStatus is 0, it is closed with close(1) and dropped before the
        // batch is cleared.
        if( m_PrepObj.m_SQLExec != null && m_PrepObj.m_SQLExec.m_SQLStatus == 0 ) {
          m_PrepObj.m_SQLExec.close(1);
          m_PrepObj.m_SQLExec = null;
        }
        clearBatch();
        throw new BatchUpdateException(sql.getMessage(), sql.getSQLState(), sql.getErrorCode(), done);
      }
    }
    clearBatch();
    return counts;
  }
}
