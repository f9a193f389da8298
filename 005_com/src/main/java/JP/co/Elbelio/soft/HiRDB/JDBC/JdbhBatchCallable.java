/*
 * Collects batch entries for a callable statement object and runs them through the server
 * executors that object holds. addBatch(String) stores SQL text, and addBatch(Vector) stores a
 * copy of one parameter row. m_BatchFlg records the kind of every entry in add order, so a mixed
 * batch can be replayed in sequence. executeBatch sends a batch of parameter rows only as one
 * chained request to the procedure executor (m_ProExec) or the SQL executor (m_SQLExec), and hands
 * any batch containing SQL text to mixBatchExecute, which prepares and runs each entry in turn.
 * Both paths append warnings to m_CallObj.m_SQLWarning, report failures as BatchUpdateException
 * with the counts gathered so far, and clear the batch after running it.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * Keeps its queue until clearBatch, close or a finished execution resets it; m_BatchFlg is the
 * single ordered list that ties entries in m_BatchSQL and m_BatchParam together.
 */
class JdbhBatchCallable {

  /**
   * Statement whose connection, executors, SQL text and warning chain every method reads and
   * updates; it is null after close.
   */
  protected JdbcDbpsvCallableStatement m_CallObj;
  /**
   * SQL strings from addBatch(String), created on first use with capacity 256; mixBatchExecute
   * consumes one per BATCH_STATEMENT flag.
   */
  protected java.util.Vector m_BatchSQL;
  /**
   * Copies of parameter rows, one per parameter add; an element is null when a procedure batch was
   * added without parameters.
   */
  protected java.util.Vector m_BatchParam;
  /**
   * Kind of each entry (BATCH_STATEMENT, BATCH_PREPARED or BATCH_CALLABLE) in add order; its size
   * is the number of entries mixBatchExecute runs.
   */
  protected java.util.Vector m_BatchFlg;
  /**
   * Set once any SQL string is added; it makes executeBatch take the mixed path even when
   * parameter rows exist too.
   */
  protected boolean m_OtherAdd;
  /**
   * Copy of the statement's m_ProcClmModeSet taken at the last callable add with parameters; any
   * value other than 1 makes procedure batches that carry parameters fail.
   */
  protected short m_ProcClumnMode;
  /**
   * Local view of m_CallObj.m_OtherSql during mixed execution: true while the executor holds SQL
   * other than the statement's own, so a later prepared or callable entry must prepare the
   * statement's SQL again.
   */
  protected boolean m_OtherSql;


  //
  //Constructor
  //
  public JdbhBatchCallable(JdbcDbpsvCallableStatement Stmt) throws SQLException {
      if(JdbcDbpsvRas.m_MethodTrace)
          JdbcDbpsvRas.methodTrace("[JdbhBatchCallable.JdbhBatchCallable]");

      // The batch lists start null and are created by the first add of their kind.
      m_CallObj = Stmt;
      m_OtherAdd = false;
      m_BatchSQL = null;
      m_BatchParam = null;
      m_BatchFlg = null;
      m_OtherSql = false;
      m_ProcClumnMode = 0;
      m_OtherSql = false;
  }

  //
  //add batch execute SQL
  //
  protected void addBatch(String str) throws SQLException
  {
    final String TRACE = "[JdbhBatchCallable.addBatch(2)]";

    if(JdbcDbpsvRas.m_MethodTrace)
      JdbcDbpsvRas.methodTrace(TRACE);

    //___/ If Statement is closed /__________
    if( m_CallObj.m_Con.isClosed() )
    {
      String excdesc = "KFPJ20002-E Statement is closed." + TRACE;

      m_CallObj.m_PublicTrace.traceOutPut();
      throw new SQLException(excdesc,"R2400",-1020002);
    }

    //Check parameter
    if(str == null || str.length() <= 0) {
      // Null and zero-length text are both rejected; the text is not otherwise checked until
      // execution, where SQLCheck classifies it.
      String excdesc = "KFPJ20303-E Invalid SQL statement." + TRACE;

      m_CallObj.m_PublicTrace.traceOutPut();
      throw new SQLException(excdesc,"R2400",-1020303);
    }

    // Lists are created on first use, so a batch that clearBatch set to null is rebuilt here.
    if( m_BatchSQL == null )
      m_BatchSQL = new java.util.Vector(256);
    if( m_BatchFlg == null )
      m_BatchFlg = new java.util.Vector(256);

    String keepSQL = new String(str);

    m_BatchSQL.addElement(keepSQL);
    // The flag is added together with the string so mixBatchExecute can place this entry among
    // parameter entries.
    m_BatchFlg.addElement(JdbcDbpsvConst.BATCH_STATEMENT);
    // From now on executeBatch runs every queued entry through mixBatchExecute.
    m_OtherAdd = true;
  }

  //
  //add batch parameter
  //
  protected void addBatch(java.util.Vector paramter) throws SQLException
  {
    final String TRACE = "[JdbhBatchCallable.addBatch(1)]";
    // Stays null for a procedure add without parameters, so a null row is queued.
    java.util.Vector keepParam = null;

    if(JdbcDbpsvRas.m_MethodTrace)
      JdbcDbpsvRas.methodTrace(TRACE);

    //___/ If Statement is closed /__________
    if( m_CallObj.m_Con.isClosed() )
    {
      String excdesc = "KFPJ20002-E Statement is closed." + TRACE;

      m_CallObj.m_PublicTrace.traceOutPut();
      throw new SQLException(excdesc,"R2400",-1020002);
    }

    if( m_BatchParam == null )
      m_BatchParam = new java.util.Vector(256);
    if( m_BatchFlg == null )
      m_BatchFlg = new java.util.Vector(256);

    // A missing or empty row is accepted only when the statement is a procedure call (m_sqlType);
    // a prepared SQL batch needs at least one value.
    if(paramter == null || paramter.size() == 0) {

      if(m_CallObj.m_sqlType) {
        m_BatchParam.addElement(keepParam);
        m_BatchFlg.addElement(JdbcDbpsvConst.BATCH_CALLABLE);
      }
      else {
        String excdesc = "KFPJ20414-E Not set parameters for batch." + TRACE;

        m_CallObj.m_PublicTrace.traceOutPut();
        throw new SQLException(excdesc,"R2400",-1020414);
      }

    }
    else {

      // Vector.clone copies the list but shares its elements, so later adds or removals on the
      // caller's vector do not alter this entry, and clearBatch can empty the copy without
      // touching the caller's list.
      keepParam = (java.util.Vector)paramter.clone();
      m_BatchParam.addElement(keepParam);
      if(m_CallObj.m_sqlType) {
        m_BatchFlg.addElement(JdbcDbpsvConst.BATCH_CALLABLE);
        // The column mode is taken only from a callable add with parameters; a parameterless add
        // keeps the previous value.
        m_ProcClumnMode = m_CallObj.m_ProcClmModeSet;
      }
      else
        m_BatchFlg.addElement(JdbcDbpsvConst.BATCH_PREPARED);
    }
  }

  //
  //clearBatch
  //
  protected void clearBatch() throws SQLException {
      final String TRACE = "[JdbhBatchCallable.clearBatch]";
      int r1;

      if(JdbcDbpsvRas.m_MethodTrace)
          JdbcDbpsvRas.methodTrace(TRACE);

      //___/ If CallableStatement is closed /__________
      if( m_CallObj.m_Con.isClosed() ) {
          String excdesc = "KFPJ20501-E CallableStatement is closed." + TRACE;

          m_CallObj.m_PublicTrace.traceOutPut();
          throw new SQLException(excdesc,"R2400",-1020501);
      }

      // Each list is emptied and then dropped, so the next add recreates it.
      if( m_BatchSQL != null ) {
          m_BatchSQL.removeAllElements();
          m_BatchSQL = null;
      }

      if( m_BatchParam != null ) {
        int s1 = m_BatchParam.size();

        // Inner row copies are emptied one by one; null rows from parameterless procedure adds are
        // skipped.
        for(r1=0; r1<s1; r1++) {
          java.util.Vector temp = (java.util.Vector)m_BatchParam.elementAt(r1);

          if( temp != null )
            temp.removeAllElements();
        }
        m_BatchParam.removeAllElements();
        m_BatchParam = null;
      }
      // The mode is reset on both this object and the statement so a new batch starts without the
      // old column-mode setting.
      m_ProcClumnMode = 0;
      m_CallObj.m_ProcClmModeSet = 0;
      // Clearing also sends the next executeBatch back to the parameter-only path.
      m_OtherAdd = false;
      if( m_BatchFlg != null ) {
          m_BatchFlg.removeAllElements();
          m_BatchFlg = null;
      }
  }

  //
  //close object
  //
  public void close() throws SQLException {
      // Drops the references without emptying the lists and without a connection check; after
      // this, addBatch, clearBatch and executeBatch fail on the null statement.
      this.m_CallObj = null;
      this.m_OtherAdd = false;
      this.m_BatchSQL = null;
      this.m_BatchParam = null;
      this.m_BatchFlg = null;
      this.m_OtherSql = false;
      this.m_ProcClumnMode = 0;
      this.m_OtherSql = false;
  }

  //---------------------------------------------------------------------------------------------
  //---/ create ProQuestList for BatchExecute  /--------------------
  private JdbcDbpsvIsProcedureExtendedExecuteReq createBatchProQuestList(
    java.util.Vector list,
    int paramCount) throws SQLException {

      final String TRACE = "[JdbhBatchCallable.createBatchProQuestList]";
      JdbcDbpsvIsProcedureExtendedExecuteReq ProcReq ;
      JdbcDbpsvIsProcedureParameterReq currentParam;
      JdbcDbpsvIsProcedureParameterReq prevParam;
      JdbcDbpsvIsProcedureParameterReq firstParam;
      int parameterCount = 0;
      String errstr;

      if(JdbcDbpsvRas.m_MethodTrace)
          JdbcDbpsvRas.methodTrace(TRACE);

      // Builds one extended execute request for a single batch row: the row's parameter request
      // objects are linked into a chain through setNextEntry, and the whole batch size is stored
      // as the execute count. Example: a row p1,p2,p3 in a batch of 5 rows gives p1->p2->p3 with
      // proc count 3 and execute count 5.
      ProcReq = new JdbcDbpsvIsProcedureExtendedExecuteReq(m_CallObj.m_Con.m_EncodeChar);

      // A null row, from a procedure added without parameters, leaves the count at zero, so the
      // request carries only the execute count.
      if( list != null ) {
        parameterCount = list.size();
      }

      if( parameterCount > 0 ) {

        firstParam = (JdbcDbpsvIsProcedureParameterReq)list.elementAt(0);

        //null check
        if( firstParam == null )
        {
          // The reported INDEX is 1-based, so the first element is INDEX:1.
          errstr  = "KFPJ20411-E Not set parameter.";
          errstr  = errstr + " INDEX:" + "1" + TRACE;

          m_CallObj.m_PublicTrace.traceOutPut();
          throw new SQLException(errstr,"R2400",-1020411);
        }

        currentParam = firstParam;
        prevParam = currentParam;

        int r1;

        for( r1 = 1; parameterCount>r1; ++r1 ) {

          currentParam = (JdbcDbpsvIsProcedureParameterReq)list.elementAt(r1);

          //null check
          if( currentParam == null )
          {
            errstr  = "KFPJ20411-E Not set parameter.";
            errstr  = errstr + " INDEX:" + (r1 + 1) + TRACE;

            m_CallObj.m_PublicTrace.traceOutPut();
            throw new SQLException(errstr,"R2400",-1020411);
          }

          // Linking changes the parameter objects themselves, which are shared with the vector
          // passed to addBatch.
          prevParam.setNextEntry(currentParam);
          prevParam = currentParam;
        }

        ProcReq.setExtendProcCount(parameterCount);
        ProcReq.setExtendProcList(firstParam);
      }

      ProcReq.setExtendExecuteCount(paramCount);

      return ProcReq;
  }

  //
  //Batch execute
  //
  protected int[] executeBatch() throws SQLException {
      // Chooses one of three paths: mixed execution when any SQL text was added, one chained
      // server request when only parameter rows were added, or an empty result when nothing was
      // queued.
      final String TRACE = "[JdbhBatchCallable.executeBatch]";
      int r1, paramListsize;
      int numberRecord[] = null;
      JdbcDbpsvIsSQLExecuteReq PlainReq;
      JdbcDbpsvIsSQLExecuteReq firstReq;
      JdbcDbpsvIsSQLExecuteReq currentReq;
      JdbcDbpsvIsProcedureExtendedExecuteReq ProcReq;
      JdbcDbpsvIsProcedureExtendedExecuteReq firstProcReq;
      JdbcDbpsvIsProcedureExtendedExecuteReq currentProcReq;
      SQLException batch = null;

      if(JdbcDbpsvRas.m_MethodTrace)
        JdbcDbpsvRas.methodTrace(TRACE);

      //___/ If Statement is closed /__________
      if( m_CallObj.m_Con.isClosed() ) {
          String excdesc = "KFPJ20501-E CallableStatement is closed." + TRACE;

          m_CallObj.m_PublicTrace.traceOutPut();
          throw new SQLException(excdesc, "R2400",
              -1020501);
      }

      // Earlier warnings are cleared before the mixed run so the chain holds only this batch's
      // warnings.
      if(m_OtherAdd) {
        if( m_CallObj.m_SQLExec != null )
          m_CallObj.m_SQLExec.clearWarning();
        if( m_CallObj.m_ProExec != null )
          m_CallObj.m_ProExec.clearWarning();
        m_CallObj.m_SQLWarning = null;

        return mixBatchExecute();
      }

      if( m_BatchParam != null && m_BatchParam.size() != 0 ) {

        // If a previous mixed run left other SQL prepared, the statement's own SQL is prepared
        // again before rows are bound to it; for plain SQL the parameter metadata is reloaded from
        // that prepare.
        if( m_CallObj.m_OtherSql ) {
          if( m_CallObj.m_sqlType )
            m_CallObj.prepare( m_CallObj.m_SQL );
          else {
            m_CallObj.m_PrepCall = true;
            m_CallObj.prepare( m_CallObj.m_SQL );
            m_CallObj.m_PrmRsp = m_CallObj.m_SQLExec.m_PrmRsp;
            m_CallObj.m_PrmCnt = m_CallObj.m_SQLExec.m_PrpRsp.getParamCount();
          }
          m_CallObj.m_OtherSql = false;
        }


        if( m_CallObj.m_SQLExec != null )
          m_CallObj.m_SQLExec.clearWarning();
        if( m_CallObj.m_ProExec != null )
          m_CallObj.m_ProExec.clearWarning();
        m_CallObj.m_SQLWarning = null;

        paramListsize = m_BatchParam.size();

        // m_sqlType selects the procedure path; otherwise the rows run as a prepared statement.
        if( m_CallObj.m_sqlType ) {
          //Prepare
          if( m_CallObj.m_ProExec == null || m_CallObj.m_ProExec.m_SQLStatus == 0 )
            m_CallObj.prepare( m_CallObj.m_SQL );

          //---/ Test procedure count and mode /--------------------------
          if( m_ProcClumnMode != 1 ) {
            // Procedure rows are sent only when the column mode is 1 or the procedure has no
            // parameters; otherwise the batch is cleared and rejected with an empty count array.
            if( m_CallObj.SQLParameterCount() != 0 ) {
              clearBatch();
              String errstr = "KFPJ20010-E Unable to execute BATCH SQL returned ResultSet or OUT parameters. SQL:"
                  + m_CallObj.m_SQL + TRACE;

              m_CallObj.m_PublicTrace.traceOutPut();

              numberRecord = new int[0];
              batch = new BatchUpdateException(errstr, "R2400",
                  -1020010, numberRecord);
              throw batch;
            }
          }

          //---/ Create ProQuestList /-----------------------------------

          ProcReq = createBatchProQuestList((java.util.Vector)m_BatchParam.
              firstElement(), paramListsize);
          // Each row becomes its own request, chained through setNextExtendEntry in add order, and
          // every request carries the same total. Example: three rows give r0->r1->r2, each with
          // execute count 3.
          firstProcReq = ProcReq;

          //--/set Param List /--------------------------------------------
          for( r1=1; paramListsize>r1; r1++ ) {
            currentProcReq = createBatchProQuestList((java.util.Vector)m_BatchParam.
                elementAt(r1), paramListsize);
            ProcReq.setNextExtendEntry(currentProcReq);
            ProcReq = currentProcReq;
          }

          try {
            // The whole chain goes to the server in one call.
            numberRecord = m_CallObj.m_ProExec.BatchSQLExecute(firstProcReq, m_CallObj.m_SQL);
          }catch(SQLException sql) {
            // On failure the counts the executor recorded before the error are kept, and the
            // exception is held so cleanup still runs before it is rethrown as
            // BatchUpdateException.
            numberRecord = m_CallObj.m_ProExec.m_BatchResultCount;
            if(numberRecord == null)
              numberRecord = new int[0];

            batch = sql;
          }

          if( batch == null ) {
            // Executor warnings are appended at the end of the statement's existing chain, then
            // cleared from the executor so they are not reported twice.
            if( m_CallObj.m_SQLWarning != null ) {
              SQLWarning last = m_CallObj.m_SQLWarning;
              while(last.getNextWarning() != null) {
                last = last.getNextWarning();
             }
             last.setNextWarning(m_CallObj.m_ProExec.getWarning());
            }
            else {
              m_CallObj.m_SQLWarning = m_CallObj.m_ProExec.getWarning();
            }
            m_CallObj.m_ProExec.clearWarning();
          }

          //---Set flag of SQL Execute and non Resume /--
          m_CallObj.m_ProExec.m_nonResume = true;

          //---In case autoCommit = true, Close Statement /--
          if(m_CallObj.m_Con.getAutoCommit()) {
            // Under autocommit the executor is closed; the object is kept only when m_HolderCursor
            // is set, otherwise it is dropped and the next run prepares again.
            if( m_CallObj.m_Con.m_HolderCursor ) 
              m_CallObj.m_ProExec.close(0);
            else {
              m_CallObj.m_ProExec.close(1);
              m_CallObj.m_ProExec = null;
            }
          }

        }
        else {
          //Prepare
          if( m_CallObj.m_SQLExec == null || m_CallObj.m_SQLExec.m_SQLStatus == 0 ) {
            // Prepares when no SQL executor exists or its status is 0, and reloads parameter
            // metadata from the prepare response.
            m_CallObj.m_PrepCall = true;
            m_CallObj.prepare( m_CallObj.m_SQL );
            m_CallObj.m_PrmRsp = m_CallObj.m_SQLExec.m_PrmRsp;
            m_CallObj.m_PrmCnt = m_CallObj.m_SQLExec.m_PrpRsp.getParamCount();
          }

          //SQL check
          if( m_CallObj.m_ResultKind != false ) {
            // A statement whose result kind is set is rejected; the batch is cleared first and the
            // exception carries an empty count array.
            clearBatch();
            String errstr = "KFPJ20010-E Unable to execute BATCH SQL returned ResultSet or OUT parameters. SQL:"
                + m_CallObj.m_SQL + TRACE;

            m_CallObj.m_PublicTrace.traceOutPut();

            numberRecord = new int[0];
            batch = new BatchUpdateException(errstr, "R2400",
                -1020010, numberRecord);
            throw batch;
          }

          java.util.Vector param = (java.util.Vector)m_BatchParam.firstElement();

          // Each row becomes one execute request; all carry the total row count and are linked in
          // add order, so the server receives the whole batch at once.
          firstReq = m_CallObj.createSQLExecuteReq( param );
          PlainReq = firstReq;
          int ReqLoop = 0;
          firstReq.setQuestionRecordCount( paramListsize );

          for( ReqLoop = 1; ReqLoop < paramListsize; ReqLoop++ ) {
            param = (java.util.Vector)m_BatchParam.elementAt( ReqLoop );
            currentReq = m_CallObj.createSQLExecuteReq( param );
            currentReq.setQuestionRecordCount( paramListsize );
            PlainReq.setNextEntry( currentReq );
            PlainReq = currentReq;
          }


          JdbcDbpsvIsSQLExecuteRsp exeRes = null;

          try {
            exeRes = m_CallObj.m_SQLExec.SQLExecute( firstReq );
          }catch(SQLException sql) {
            batch = sql;
            // After a failure the executor's last response, if any, still supplies per-row counts.
            exeRes = m_CallObj.m_SQLExec.m_ExeRsp;
          }

          // A missing response or count list becomes an empty array, so the caller never gets null
          // here.
          if( exeRes != null ) {
            numberRecord = exeRes.getResultRecords();
            if( numberRecord == null )
              numberRecord = new int[0];
          }
          else
            numberRecord = new int[0];

          if (batch == null) {
            if( m_CallObj.m_SQLWarning != null ) {
              SQLWarning last = m_CallObj.m_SQLWarning;
              while(last.getNextWarning() != null) {
                last = last.getNextWarning();
              }
              last.setNextWarning(m_CallObj.m_SQLExec.getWarning());
            }
            else
              m_CallObj.m_SQLWarning = m_CallObj.m_SQLExec.getWarning();

            m_CallObj.m_SQLExec.clearWarning();
          }

          //In case autoCommit = true, Close of statement 
          if(m_CallObj.m_Con.getAutoCommit()) {
            m_CallObj.m_SQLExec.close();
            if( !m_CallObj.m_Con.m_HolderCursor )
              m_CallObj.m_SQLExec = null;
          }
        }
        // Runs on success and on executor failure alike, before the held exception is rethrown.
        clearBatch();
      }
      else {
        //---/ In case parameter doesn't exist, do nothing  /--------------
        if( m_CallObj.m_SQLExec != null )
          m_CallObj.m_SQLExec.clearWarning();
        if( m_CallObj.m_ProExec != null )
          m_CallObj.m_ProExec.clearWarning();
        m_CallObj.m_SQLWarning = null;
        // With no parameter rows and no SQL text the batch returns no counts, after the previous
        // warnings are reset.
        return new int[0];
      }
        if(batch != null) {
            // The held exception's message, SQL state and error code are kept, with the executor's
            // counts added.
            throw new BatchUpdateException(batch.getMessage(), batch
                    .getSQLState(), batch.getErrorCode(), numberRecord);

        } else {
            return numberRecord;
        }
  }

  //
  //finalize
  //
  public void finalize() throws SQLException {

    // Performs the same reset as close.
    this.m_CallObj = null;
    this.m_OtherAdd = false;
    this.m_BatchSQL = null;
    this.m_BatchParam = null;
    this.m_BatchFlg = null;
    this.m_OtherSql = false;
    this.m_ProcClumnMode = 0;
    this.m_OtherSql = false;
  }
  
  //
  //mixBatchExecute
  //
  private int[] mixBatchExecute() throws SQLException {
    // Runs every queued entry in m_BatchFlg order with one server call each, collecting one count
    // per entry in countList. The first failure stops the loop, clears the batch and throws
    // BatchUpdateException holding the counts of the entries that finished before it.
    final String TRACE = "[JdbhBatchCallable.mixBatchExecute]";
    int numberRecord[] = null;
    int r1, batchlen;
    java.util.Vector countList = new java.util.Vector(256);
    SQLException batch = null;
    // Separate cursors into m_BatchSQL (sqlParam) and m_BatchParam (preparedParam, callableParam),
    // each advanced only by entries of its kind. Example: flags STATEMENT, PREPARED, STATEMENT
    // read SQL 0, row 0, then SQL 1.
    int callableParam = 0, preparedParam = 0, sqlParam = 0, executeCount = 0;
    String tempSql = null, beforSql = null;
    Integer tempInt = null;
    // Also selects which executor the autocommit close handles after each entry; it keeps the
    // value from the last entry that set it.
    boolean sqlCheck = false; //true:proc,false:sql

    // The statement's current type and parameter metadata are copied to its backup fields before
    // entries prepare other SQL.
    m_CallObj.m_sqlTypeBk = m_CallObj.m_sqlType;
    m_CallObj.m_PrmCntBk = m_CallObj.m_PrmCnt;
    m_CallObj.m_PrmInputNumberBk = m_CallObj.m_PrmInputNumber;
    m_CallObj.m_PrmOutputNumberBk = m_CallObj.m_PrmOutputNumber;
    m_CallObj.m_PrmRspBk = m_CallObj.m_PrmRsp;
    m_CallObj.m_PrmInRspBk = m_CallObj.m_PrmInRsp;
    m_CallObj.m_PrmOutRspBk = m_CallObj.m_PrmOutRsp;
    m_OtherSql = m_CallObj.m_OtherSql;

    if(JdbcDbpsvRas.m_MethodTrace)
      JdbcDbpsvRas.methodTrace(TRACE);

    batchlen = m_BatchFlg.size();

    for( r1 = 0; r1 < batchlen; r1++ ) {

      Short shori = (Short)m_BatchFlg.elementAt(r1);

      try {

        //Statement or prepared
        if( shori.compareTo(JdbcDbpsvConst.BATCH_STATEMENT) == 0
          || shori.compareTo(JdbcDbpsvConst.BATCH_PREPARED) == 0 )
        {

          //Statement
          if( shori.compareTo(JdbcDbpsvConst.BATCH_STATEMENT) == 0 ) {

            tempSql = (String)m_BatchSQL.elementAt(sqlParam);
            String saveSql = m_CallObj.m_SQL;

            // SQLCheck reads m_SQL, so the entry's text is put there briefly to classify it as
            // procedure call or plain SQL, and the statement's own SQL is restored right after.
            m_CallObj.m_SQL = tempSql;
            sqlCheck = m_CallObj.SQLCheck();  //true:proc,false:sql
            m_CallObj.m_SQL = saveSql;

            if( !sqlCheck ) {

              // Plain SQL is prepared again only when needed: no executor, status 0, text
              // differing from the last text prepared here, or, before any prepare here, differing
              // from the statement's own SQL. The same text repeated in a row reuses one prepare.
              if( m_CallObj.m_SQLExec == null
              //check status
                || m_CallObj.m_SQLExec.m_SQLStatus == 0
                || (beforSql != null && beforSql.equals(tempSql) == false)
                || (beforSql == null && tempSql.equals(m_CallObj.m_SQL) == false)
              ) {
                //set
                beforSql = tempSql;

                //Prepare
                m_CallObj.m_PrepCall = true;
                m_CallObj.prepare( tempSql );
                // Marks that the executor now holds other SQL, so a later prepared or callable
                // entry prepares the statement's SQL again.
                m_OtherSql = true;
              }
            }
            else {
              if( m_CallObj.m_ProExec == null
                || m_CallObj.m_ProExec.m_SQLStatus == 0
                || (beforSql != null && beforSql.equals(tempSql) == false)
                || (beforSql == null && tempSql.equals(m_CallObj.m_SQL) == false)
              ) {
                //set
                beforSql = tempSql;

                //Prepare
                m_CallObj.prepare( tempSql );
                m_OtherSql = true;
              }
            }

          }

          // Prepared
          else {
            //check m_OtherSql
            if( m_CallObj.m_SQLExec == null
            //check status
              || m_CallObj.m_SQLExec.m_SQLStatus == 0
              || m_OtherSql
            ) {
              //set
              beforSql = m_CallObj.m_SQL;

              //Prepare
              m_CallObj.m_PrepCall = true;
              sqlCheck = false; //true:proc,false:sql
              // A prepared entry always uses the statement's own SQL, prepared again if a
              // statement entry replaced it.
              m_CallObj.prepare( m_CallObj.m_SQL );
              m_OtherSql = false;

            }
          }

//___/ SQL check /_____________________
          if( m_CallObj.m_ResultKind != false ) {
            // Any entry whose prepare reports a result kind is refused; the message names the
            // entry's own text for SQL entries and the statement's SQL otherwise.
            String errstr;
            if (shori.compareTo(JdbcDbpsvConst.BATCH_STATEMENT) == 0)
                errstr = "KFPJ20010-E Unable to execute BATCH SQL returned ResultSet or OUT parameters. SQL:"
                        + tempSql + TRACE;
            else
              errstr = "KFPJ20010-E Unable to execute BATCH SQL returned ResultSet or OUT parameters. SQL:"
                  + m_CallObj.m_SQL + TRACE;

            throw new SQLException(errstr, "R2400",
                -1020010);
          }

          //Statement execute
          if( shori.compareTo(JdbcDbpsvConst.BATCH_STATEMENT) == 0 && !sqlCheck ) {
            // Plain SQL runs with a request without parameters, and its count is the server's
            // execute count.
            JdbcDbpsvIsSQLExecuteReq normalExecuteReq = new
                JdbcDbpsvIsSQLExecuteReq(false, m_CallObj.m_Con.m_EncodeChar);
            JdbcDbpsvIsSQLExecuteRsp rsp;

            rsp = m_CallObj.m_SQLExec.SQLExecute(normalExecuteReq);
            executeCount = rsp.getExecuteCount();
            sqlParam++;
          }

          //Prepared execute
          else if( shori.compareTo(JdbcDbpsvConst.BATCH_PREPARED) == 0 ) {
            java.util.Vector param = (java.util.Vector)m_BatchParam.elementAt(preparedParam);

            // The queued row is bound into a new request for the statement's own prepared SQL.
            JdbcDbpsvIsSQLExecuteReq normalExecuteReq = m_CallObj.createSQLExecuteReq( param );
            JdbcDbpsvIsSQLExecuteRsp retRsp = null;

            retRsp = m_CallObj.m_SQLExec.SQLExecute( normalExecuteReq );
            executeCount = retRsp.getExecuteCount();
            preparedParam++;
          }

          else {
            //stock SQL
            m_CallObj.m_CallParam = null;
            // A SQL entry classified as a procedure call runs without parameters; a result set
            // makes it fail, and success is counted as -2, the JDBC value
            // Statement.SUCCESS_NO_INFO.
            m_CallObj.createProQuestionList();
            m_CallObj.m_ProExec.SQLExecute(m_CallObj.m_Question,
                                           m_CallObj.m_ProcedureCount);
            if(m_CallObj.m_ProExec.existResultSet())
            {
              String errstr = "KFPJ20010-E Unable to execute BATCH SQL returned ResultSet or OUT parameters. SQL:"
                  + m_CallObj.m_SQL + TRACE;

              throw new SQLException(errstr, "R2400",
                  -1020010);
            }

            executeCount = -2;
            sqlParam++;
          }

          //set Warning
          if((shori.compareTo(JdbcDbpsvConst.BATCH_STATEMENT) == 0 && !sqlCheck )
          || shori.compareTo(JdbcDbpsvConst.BATCH_PREPARED) == 0 ) {
            //Statement or Prepared ?
            if(m_CallObj.m_SQLWarning != null) {
              // Warnings come from the executor that ran the entry: the SQL executor for plain and
              // prepared entries, the procedure executor otherwise, and each is cleared after
              // being appended.
              SQLWarning last = m_CallObj.m_SQLWarning;
              while(last.getNextWarning() != null) {
                last = last.getNextWarning();
              }
              last.setNextWarning(m_CallObj.m_SQLExec.getWarning());
            }

            else {
              m_CallObj.m_SQLWarning = m_CallObj.m_SQLExec.getWarning();
            }
            m_CallObj.m_SQLExec.clearWarning();
          }
          else {
            //Stock SQL
            if(m_CallObj.m_SQLWarning != null) {
              SQLWarning last = m_CallObj.m_SQLWarning;
              while(last.getNextWarning() != null) {
                last = last.getNextWarning();
              }
              last.setNextWarning(m_CallObj.m_ProExec.getWarning());
            }
            else {
              m_CallObj.m_SQLWarning = m_CallObj.m_ProExec.getWarning();
            }
            m_CallObj.m_ProExec.clearWarning();
          }
        }

        // Callable
        else if( shori.compareTo(JdbcDbpsvConst.BATCH_CALLABLE) == 0 ) {
          // A callable entry prepares the statement's own SQL when there is no procedure executor,
          // its status is 0, or an SQL entry replaced it.
          if( m_CallObj.m_ProExec == null ||
            m_CallObj.m_ProExec.m_SQLStatus == 0 ||
            m_OtherSql )
          {
            //set
            beforSql = m_CallObj.m_SQL;
            sqlCheck = true; //true:proc,false:sql

            //Prepare
            m_CallObj.prepare( m_CallObj.m_SQL );
            m_OtherSql = false;

          }

          //---/ set parameter /-----------------------------------------
          m_CallObj.m_CallParam = (java.util.Vector)m_BatchParam.elementAt(callableParam);

          //---/ Test procedure count and mode /--------------------------
          if( m_ProcClumnMode != 1 && m_CallObj.m_CallParam != null ) {
            // A row without column mode 1 is refused; status is set to 0 before throwing, so the
            // catch below closes and drops the procedure executor.
            m_CallObj.m_ProExec.m_SQLStatus = 0;
            String errstr = "KFPJ20010-E Unable to execute BATCH SQL returned ResultSet or OUT parameters. SQL:"
                + m_CallObj.m_SQL + TRACE;

            throw new SQLException(errstr, "R2400",
                -1020010);
          }

          //---/ create ProcQuestionList /-------------------------------
          m_CallObj.createProQuestionList();

          //---/ execute Stored SQL /-------------------------------------
          m_CallObj.m_ProExec.SQLExecute(m_CallObj.m_Question,
              m_CallObj.m_ProcedureCount);

          //check result Set
          if(m_CallObj.m_ProExec.existResultSet())
          {
            String errstr = "KFPJ20010-E Unable to execute BATCH SQL returned ResultSet or OUT parameters. SQL:"
                + m_CallObj.m_SQL + TRACE;

            throw new SQLException(errstr, "R2400",
                -1020010);
          }


          //set batch parameter
          callableParam++;

          //set nodata
          executeCount = -2;

          //---Set flag of SQL Execute and non Resume /--
          m_CallObj.m_ProExec.m_nonResume = true;

          //set Warning
          if(m_CallObj.m_SQLWarning != null) {
            SQLWarning last = m_CallObj.m_SQLWarning;
            while(last.getNextWarning() != null) {
              last = last.getNextWarning();
            }
            last.setNextWarning(m_CallObj.m_ProExec.getWarning());
          }

          else {
            m_CallObj.m_SQLWarning = m_CallObj.m_ProExec.getWarning();
          }
          m_CallObj.m_ProExec.clearWarning();
        }

        // The boxed count is stored in countList only after the failure check below.
        tempInt = new Integer(executeCount);

      } catch (SQLException sql) {
        // The failing entry gets no count; counts of earlier entries are copied into the array
        // sent with the exception.
        batch = sql;

        int listsize = countList.size();
        if (listsize != 0) {
          numberRecord = new int[listsize];
          for(int j=0; j<listsize; j++) {
            tempInt = (Integer)countList.elementAt(j);
            numberRecord[j] = tempInt.intValue();
          }
        }
        else
          numberRecord = new int[0];

        //___ Close Execute Statement for GC(Garbage Collection) /______
        if( m_CallObj.m_SQLExec != null && m_CallObj.m_SQLExec.m_SQLStatus == 0 ) {
          // Executors left with status 0 are closed and dropped so the next use prepares again;
          // the procedure executor uses close2, marked by the existing comment as closing without
          // commit.
          m_CallObj.m_SQLExec.close(1);
          m_CallObj.m_SQLExec = null;
        }

        if( m_CallObj.m_ProExec != null && m_CallObj.m_ProExec.m_SQLStatus == 0 ) {
           //no commit
           m_CallObj.m_ProExec.close2();
           m_CallObj.m_ProExec = null;
        }

        // Previous prepared is no PreparedStatement
        if(m_OtherSql) {
          // If other SQL was prepared, the statement is told so its next execution prepares its
          // own SQL again.
          m_CallObj.m_OtherSql = true;
          m_CallObj.m_Set1stFlg  = true;
        }
      }

      //In case autoCommit = true, Close of statement
      if(m_CallObj.m_Con.m_AutoCommit)
      {
        //Statement or prepared
        if( !sqlCheck ) {
          // Under autocommit the executor matching the last entry's kind is closed after each
          // entry; the object is kept only when m_HolderCursor is set.
          if( m_CallObj.m_SQLExec != null ) {
            m_CallObj.m_SQLExec.close();
            if( !m_CallObj.m_Con.m_HolderCursor )
              m_CallObj.m_SQLExec = null;
          }
        }

        //Sql or Callable
        else {
          if( m_CallObj.m_ProExec != null ) {
            if( m_CallObj.m_Con.m_HolderCursor )
              m_CallObj.m_ProExec.close(0);
            else {
              m_CallObj.m_ProExec.close(1);
              m_CallObj.m_ProExec = null;
            }
          }
        }
      }

      if(batch != null) {
        // The batch is cleared before the exception leaves, so a failed batch cannot be run again.
        clearBatch();
        throw new BatchUpdateException(batch.getMessage(),batch.getSQLState(),
                                       batch.getErrorCode(),numberRecord);
      }

      else
        countList.addElement(tempInt);
    }
    // Converts the collected counts into the returned array, one per entry; for example STATEMENT,
    // PREPARED, CALLABLE gives [n, m, -2].
    batchlen = countList.size(); for(r1 = 0, numberRecord = new int[batchlen]; r1 < batchlen; r1++) numberRecord[r1] = ((Integer)countList.elementAt(r1)).intValue();

    //backup m_OtherSql
    if(m_OtherSql) {
      // Hands the other-SQL flag back to the statement so executeBatch's parameter-only path
      // prepares the statement's own SQL again before binding rows.
      m_CallObj.m_OtherSql = true;
      m_CallObj.m_Set1stFlg  = true;
    }

    clearBatch();

        return numberRecord;

  }
}
