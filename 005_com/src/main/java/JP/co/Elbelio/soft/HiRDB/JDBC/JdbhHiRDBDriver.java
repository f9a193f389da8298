/*
 * Bridges the driver's request objects to a DBMS access layer reached through jdbDDCI: sendData
 * reads the numeric request ID of a JdbhDBMSAccess, picks the matching JDBH_ function code and
 * calls jdbDDCI, and recvDataObject then returns the object holding the reply. The connect
 * request's object is kept as the connection holder, and later requests copy their connect ID from
 * it. Each prepare request's object is kept in a 64-slot table by cursor ID, so describe, open,
 * fetch, execute and close requests for that cursor reach the prepared state there. isClosed
 * derives the session state from the holder and a delayed-close flag, which lets the reply to a
 * disconnect still be received once. connectDBPServer checks the access layer's version and
 * initializes it with the PDDIR setting.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Supplies connectDBPServer, sendData, recvDataObject, disconnectDBPServer, close and the timeout
 * hooks for the JdbcDbpsvNet base, for a single connection. Only close is synchronized, so
 * sendData and recvDataObject share the reply slot and statement table without locking. A send and
 * its receive must therefore not be interleaved with another send on the same instance.
 */
class JdbhHiRDBDriver extends JdbcDbpsvNet {

  /**
   * Function codes passed as the first argument of DDCI_Call and DDCI_Cancel_Call to choose the
   * operation; sendData maps each protocol request ID onto one of them, for example request 1021
   * onto JDBH_SQLPREPARE. The numbering has gaps, and the values are interpreted by jdbDDCI rather
   * than here.
   */
  protected static final int JDBH_DDCIVERSION = -1; 
  protected static final int JDBH_INITIALIZE = 0; 
  protected static final int JDBH_CONNECT = 2; 
  protected static final int JDBH_DISCONNECT = 3; 
  protected static final int JDBH_COMMIT = 4; 
  protected static final int JDBH_ROLLBACK = 5; 
  protected static final int JDBH_CANCEL = 7; 
  protected static final int JDBH_TLPREPARE = 8; 
  protected static final int JDBH_TLDESCRIBE = 9; 
  protected static final int JDBH_TLOPEN = 10; 
  protected static final int JDBH_TLCLOSE = 12; 
  protected static final int JDBH_TLWIDEFETCH = 13; 
  protected static final int JDBH_CLPREPARE = 14; 
  protected static final int JDBH_CLDESCRIBE = 15; 
  protected static final int JDBH_CLOPEN = 16; 
  protected static final int JDBH_CLCLOSE = 18; 
  protected static final int JDBH_CLWIDEFETCH = 19; 
  protected static final int JDBH_TPPREAPRE = 20; 
  protected static final int JDBH_TPDESCRIBE = 21; 
  protected static final int JDBH_TPOPEN = 22; 
  protected static final int JDBH_TPCLOSE = 24; 
  protected static final int JDBH_TPWIDEFETCH = 25; 
  protected static final int JDBH_CPPREPARE = 26; 
  protected static final int JDBH_CPDESCRIBE = 27; 
  protected static final int JDBH_CPOPEN = 28; 
  protected static final int JDBH_CPCLOSE = 30; 
  protected static final int JDBH_CPWIDEFETCH = 31; 
  protected static final int JDBH_IDXPREPARE = 32; 
  protected static final int JDBH_IDXDESCRIBE = 33; 
  protected static final int JDBH_IDXOPEN = 34; 
  protected static final int JDBH_IDXCLOSE = 36; 
  protected static final int JDBH_IDXWIDEFETCH = 37; 
  protected static final int JDBH_SQLPREPARE = 38; 
  protected static final int JDBH_SQLDESCRIBE = 39; 
  protected static final int JDBH_SQLDESCRIBEINPUT = 40; 
  protected static final int JDBH_QPSET = 41; 
  protected static final int JDBH_SQLOPEN = 42; 
  protected static final int JDBH_SQLEXECUTE = 44; 
  protected static final int JDBH_SQLCLOSE = 45; 
  protected static final int JDBH_SQLWIDEFETCH = 48; 
  protected static final int JDBH_PROCEDUREPREPARE = 52; 
  protected static final int JDBH_PROCEDUREOUTPUTSET = 53; 
  protected static final int JDBH_PROCEDUREEXECUTE = 54; 
  protected static final int JDBH_PROCEDUREGETPARAMETERPREPARE = 55; 
  protected static final int JDBH_PROCEDUREDESCRIBE = 56; 
  protected static final int JDBH_PROCEDUREDESCRIBEINPUT = 57; 
  protected static final int JDBH_RESULTSETDESCRIBE = 58; 
  protected static final int JDBH_RESULTSETRESUME = 59; 
  protected static final int JDBH_PRPREPARE = 60; 
  protected static final int JDBH_PRDESCRIBE = 61; 
  protected static final int JDBH_PROPEN = 62; 
  protected static final int JDBH_PRCLOSE = 64; 
  protected static final int JDBH_PRWIDEFETCH = 65; 
  protected static final int JDBH_PRSRCPREPARE = 66; 
  protected static final int JDBH_PRSRCDESCRIBE = 67; 
  protected static final int JDBH_PRSRCOPEN = 68; 
  protected static final int JDBH_PRSRCCLOSE = 70; 
  protected static final int JDBH_PRSRCWIDEFETCH = 71; 
  protected static final int JDBH_PRCLMPREPARE = 72; 
  protected static final int JDBH_PRCLMDESCRIBE = 73; 
  protected static final int JDBH_PRCLMOPEN = 74; 
  protected static final int JDBH_PRCLMCLOSE = 76; 
  protected static final int JDBH_PRCLMWIDEFETCH = 77; 
  protected static final int JDBH_PRKPREAPRE = 78; 
  protected static final int JDBH_PRKDESCRIBE = 79; 
  protected static final int JDBH_PRKOPEN = 80; 
  protected static final int JDBH_PRKCLOSE = 82; 
  protected static final int JDBH_PRKWIDEFETCH = 83; 
  protected static final int JDBH_XACALL = 133; 
  protected static final int JDBH_PROCEDUREGETPARAMETERNUMBER = 134; 
  protected static final int JDBH_PROCEDUREBATCHEXECUTE = 135; 
  protected static final int JDBH_LOCATORACCESS = 136;

  /**
   * Connection holder: the request object that came with the connect request (1002). Disconnect,
   * commit, rollback and cancel run on it, and the prepare, fetch and parameter requests copy the
   * connect ID from its connect object. It is null before connect and after close, and isClosed
   * treats null as closed.
   */
  private JdbhDBMSAccess        AccessOBJ;

  /**
   * Gateway to the access layer, built once in the constructor from pddir and used for every call,
   * including the version check and initialization in connectDBPServer.
   */
  private jdbDDCI         DDCIObj;
  /**
   * Set by a disconnect request (1003) after the connect object is cleared, so isClosed still
   * reports open until recvDataObject collects that reply and resets the flag; the failure paths
   * of a disconnect reset it at once.
   */
  private boolean         Delay_Close;

  /**
   * Statement table indexed by cursor ID minus one: cursor 1 uses slot 0 and cursor 64 uses slot
   * 63. A prepare request stores its whole object here. Later requests for that cursor read the
   * stored list or prepare-info object, or write their describe, fetch, parameter, execute and
   * locator objects into it. An ID outside 1..64 makes the access throw
   * ArrayIndexOutOfBoundsException, which neither catch in sendData handles. Close requests leave
   * a slot filled; the next prepare with that cursor ID overwrites it.
   */
  private JdbhDBMSAccess        [] StatementOBJ;
  /**
   * The object recvDataObject returns. Every handled case of sendData overwrites it: with the
   * request itself, with the holder for connection-level requests, or with the stored slot object
   * for procedure execute, batch execute and resume.
   */
  private JdbhDBMSAccess        RecieveOBJ;

  /**
   * Directory setting taken from the connection info or the properties under key PDDIR; may be
   * null. It is handed to jdbDDCI at construction and again to the initialize request in
   * connectDBPServer.
   */
  private String          pddir;

  /**
   * Reads and length-checks PDDIR, creates the jdbDDCI gateway and leaves the instance
   * unconnected. With the holder null, isClosed is true until a connect request succeeds in
   * sendData. The Hashtable and Properties are only consulted here, for PDDIR.
   */
  public JdbhHiRDBDriver(Hashtable prop, Properties conInfo,
                         ActionListener listener, JdbcDbpsvTrace traceObj) throws SQLException {
    // The trace object goes to the base class and is also used directly below when the PDDIR check
    // fails.
    super(listener, traceObj);
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbhHiRDBDriver.JdbhHiRDBDriver]");
    }


    // Connection info takes precedence, and the properties table is consulted only when that value
    // is null or empty. For example, conInfo PDDIR "" with prop PDDIR set uses the prop value.
    pddir = (String)conInfo.get("PDDIR");
    if(pddir == null || pddir.length() == 0) {
      pddir = (String)prop.get("PDDIR");
    }

    // The limit is on encoded bytes, not characters, because getBytes() uses the platform default
    // charset. A 200-character path of two-byte characters (400 bytes) is rejected while a
    // 295-byte one passes. A null PDDIR skips the check and is passed on as null.
    if(pddir != null && pddir.getBytes().length > 295) {
      String errMsg = "KFPJ20212-E Invalid {0}. value:{1}";
      Object[] errMsgParams = new Object[2];
      errMsgParams[0] = "PDDIR";
      errMsgParams[1] = pddir;
      String mesg = JdbcDbpsvMakeMsg.getMsg(errMsg, errMsgParams);
      // Flushes the trace object passed in before throwing, as every error path in this class
      // flushes its trace, so the trace is written even though no instance reaches the caller.
      traceObj.traceOutPut();
      // SQLState R2400 and a vendor code paired with the message number are used by every
      // message-built exception here: KFPJ20212 gives -1020212, that is minus (1,000,000 plus the
      // number).
      throw new SQLException(mesg, "R2400", -1020212);
    }

    AccessOBJ = null;

    // The gateway is created even when pddir is null; the same value is sent again with the
    // initialize request.
    DDCIObj = new jdbDDCI(pddir);

    // Fixed capacity: cursor IDs 1 to 64 map onto these slots, and the table is never grown.
    StatementOBJ = new JdbhDBMSAccess[64];
    RecieveOBJ = null;
    // With the flag false and the holder null, no disconnect reply is pending and the session
    // reads as closed.
    Delay_Close = false;

  }

  /**
   * Ends the session from this side. If not already closed, it sends a disconnect through jdbDDCI
   * on the holder, records the connection time trace, and drops the holder and the statement
   * table. Because it is synchronized, concurrent calls such as finalize and disconnectDBPServer
   * run one at a time, and the second sees isClosed true and returns.
   */
  public synchronized void close () throws SQLException {
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbhHiRDBDriver.close]");
    }
    // Makes close idempotent: with a null holder, or with a cleared connect object and no pending
    // disconnect reply, nothing is sent. While a disconnect reply is pending (Delay_Close true),
    // isClosed is false, so the disconnect call is still issued here with the already cleared
    // connect object.
    if(isClosed()) {
      return;
    }
    try {
      // Errors from the disconnect are discarded, so the fields below are cleared whatever the
      // call returns.
      DDCIObj.DDCI_Call(JDBH_DISCONNECT, AccessOBJ, AccessOBJ.getConnectObj(), null);
    } catch(SQLException ignoreEx) {
    } catch (jdbInternalException ignoreEx){
    }
    // Logs the connection's lifetime from endTimeTrace, only when connection timing is traced.
    if(JdbcDbpsvRas.m_ConTimeTrace) {
      JdbcDbpsvRas.timeTrace("(CONNECTION START <---> END) ", endTimeTrace());
    } 
    // Nulling the holder makes isClosed true from now on, and nulling the table drops every stored
    // statement object. After this, only requests 1002 and 1050 pass the closed check in sendData.
    AccessOBJ = null;
    StatementOBJ = null; 
  } 

  /**
   * Checks and initializes the access layer. It queries the DDCI version and rejects any version
   * other than 30403, then sends an initialize request carrying PDDIR and, when isActiveDB is
   * true, the active-DB flag. It returns the version string's bytes and the initialize ID wrapped
   * in a JdbcDbpsvIsAssociateRsp. Only scratch request objects are used, so the holder and
   * statement table are untouched. Failures of the DDCI calls flush the public trace and surface
   * as SQLException.
   */
  protected JdbcDbpsvIsAssociateRsp connectDBPServer(boolean isActiveDB) throws SQLException {
    final String   methodFullName = "[JdbhHiRDBDriver.connectDBPServer]";

    // On normal completion both are replaced: the version by the string that passed the 30403
    // check and the ID by the initialize reply, so the response never carries these starting
    // values.
    String m_RespVersion = null;
    int m_RespInitializeID = 0;
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbhHiRDBDriver.connectDBPServer]");
    }
    try {
      jdbConnect_Inf      coninf;
      JdbhDBMSAccess  dbmsObj;

      // coninf receives the version; dbmsObj is a scratch request object that lives only for this
      // call.
      coninf = new jdbConnect_Inf();
      dbmsObj = new JdbhDBMSAccess();
      if(JdbcDbpsvRas.m_ObjectTrace){
        JdbcDbpsvRas.objTrace1(coninf, null, "DDCI VERSION", true);
      }
      // Function code -1 (JDBH_DDCIVERSION) asks only for the version, which is read back from
      // coninf after the call.
      DDCIObj.DDCI_Call(JDBH_DDCIVERSION, dbmsObj, coninf, null);
      if(JdbcDbpsvRas.m_ObjectTrace){
        JdbcDbpsvRas.objTrace1(coninf, null, null , false);
      }
      m_RespVersion = coninf.getDDCIVersion();
      // The version must parse as a decimal integer and equal exactly 30403. For example, "30403"
      // passes and "30404" is rejected with KFPJ20013-E quoting the received string.
      int vers = Integer.parseInt(m_RespVersion);
      if (vers != 30403) {
        String mesg = "KFPJ20013-E DBAccess version unmatch. VERSION-ID:"
          + m_RespVersion + methodFullName;
        m_PublicTrace.traceOutPut();
        throw new SQLException(mesg, "R2400", -1020013);
      }

      // Separate request object for initialize; without isActiveDB its active-DB field keeps
      // whatever jdbConnectEx_Inf starts with.
      jdbConnectEx_Inf exinf = new jdbConnectEx_Inf();
      if (isActiveDB){
        exinf.setActiveDB(524289);
      }
      JdbhDBMSAccess  dbmsExObj;
      dbmsExObj = null;
      dbmsExObj = new JdbhDBMSAccess();
      exinf.setPDDIR(pddir);
      // Initialize is sent with a second scratch object, and its result comes back through
      // exinf.getInitializeID.
      DDCIObj.DDCI_Call(JDBH_INITIALIZE, dbmsExObj, exinf, null);
      m_RespInitializeID = exinf.getInitializeID();
    } catch(UnsupportedEncodingException ex) {
      // Character-conversion failures from anywhere in the try block become KFPJ20003-E; the
      // caught exception's own message is not carried over.
      String szReturnCode = "000000";
      String mesg = "KFPJ20003-E Failed character convert."
        + methodFullName;
      m_PublicTrace.traceOutPut();
      throw new SQLException(mesg, "R2400", -1020003);
    } catch(SQLException e) {
      // An SQLException from jdbDDCI, including the version mismatch thrown above, passes through
      // unchanged after the trace is flushed.
      String szReturnCode = "000000";
      m_PublicTrace.traceOutPut();
      throw e;
    } catch(jdbInternalException ex){
      // Internal errors of the access layer become SQLException KFPJ99001-E with their return
      // code, detail code and message in the text, since this method declares only SQLException.
      String szReturnCode = "000000";
      m_PublicTrace.traceOutPut();
      String mesg = "KFPJ99001-E DBA Internal Error."
        + methodFullName + ", Return Code = "
        + ex.getReturnCode() + ", Detail Code = "
        + ex.getDetail_Error() + ", Message = "
        + ex.getMessage();
      throw new SQLException(mesg, "R2400", -1099001);
    }
    // The version string is encoded with the platform default charset; in an ASCII-compatible
    // charset "30403" gives five bytes.
    JdbcDbpsvIsAssociateRsp isAssociateRsp = new JdbcDbpsvIsAssociateRsp(m_RespVersion.getBytes(),
                                          m_RespInitializeID);
    return isAssociateRsp;
  }

  /**
   * Lets callers turn an access-layer exception into a warning on a request object through this
   * connection's jdbDDCI instance; apart from the method trace, nothing else is done here.
   */
  protected void createSQLWarning(JdbhDBMSAccess dbmsObj, jdbSQLException ex) throws SQLException {
    final String methodFullName = "[JdbhHiRDBDriver.createSQLWarning]";
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbhHiRDBDriver.createSQLWarning]");
    }
    DDCIObj.createSQLWarning(dbmsObj,ex);
  }

  /**
   * Disconnect hook of the base class. It takes the same path as close, so it is idempotent and
   * ignores disconnect errors.
   */
  protected  void disconnectDBPServer() throws SQLException {
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbhHiRDBDriver.disconnectDBPServer]");
    }
    close();
  }

  /**
   * Runs close when the garbage collector finalizes the object, so a connection never closed
   * explicitly still sends its disconnect; the JVM ignores exceptions thrown from finalize.
   */
  protected void finalize() throws SQLException {
    close();
  }

  /**
   * No timeout applies through this path: the value is always 0, and setTimeout stores nothing.
   */
  protected int getTimeout() throws SQLException {
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbhHiRDBDriver.getTimeout]");
    }
    return(0);
  }

  /**
   * Closed when there is no holder, or when the holder's connect object is null and no disconnect
   * reply is pending. Before connect the holder is null, so it reads true; after connect it reads
   * false. Right after request 1003 the connect object is null but Delay_Close is true, so it
   * reads false. Once recvDataObject resets the flag, it reads true.
   */
  protected boolean isClosed() {
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbhHiRDBDriver.isClosed]");
    }
    boolean btemp =  (AccessOBJ == null)
              ?   true
              :   (  AccessOBJ.getConnectObj() == null
                && !Delay_Close )
                  ?   true
                  :   false;

    return btemp;
  }

  /**
   * Returns the reply left by the last sendData and ends a pending disconnect. A closed session is
   * an error unless the last reply was an XA call (request 1050), since sendData accepts XA calls
   * while closed and their reply must still be collectable.
   */
  protected JdbhDBMSAccess  recvDataObject() throws SQLException {
    String           methodFullName = "[JdbhHiRDBDriver.recvDataObject]";
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbhHiRDBDriver.recvDataObject]");
    }
    // 1050 = XA call request
    if (isClosed() && (RecieveOBJ == null
                   || RecieveOBJ != null && RecieveOBJ.getRequestID() != 1050)) {
        // Reached when the session is closed and there is no stored reply, or the stored reply is
        // not an XA call. For example, a second receive after a disconnect reply has already been
        // collected gets KFPJ30003-E, because the stored holder carries request ID 1003.
        String mesg = "KFPJ30003-E Server session is closed." + methodFullName;
        m_PublicTrace.traceOutPut();
        throw new SQLException(mesg, "R2400", -1030003);
    }
    // Resetting the flag completes a disconnect: the first receive after request 1003 returns the
    // holder, and from then on isClosed is true.
    Delay_Close = false;
    // The reply is not cleared, so receiving twice without a send returns the same object.
    return(RecieveOBJ);
  }

  /**
   * Sends one request to the access layer and stores its reply. For a known request ID it stamps
   * the connect ID where needed and calls jdbDDCI with the matching function code. It then sets
   * return code 0, or 100 for an empty fetch, records per-cursor state in the statement table and
   * sets the reply slot for recvDataObject. Errors are attached to the request object in use,
   * flushed to the trace and thrown as SQLException.
   */
  protected void sendData(JdbhDBMSAccess dbmsObj) throws SQLException {
    final String    methodFullName = "[JdbhHiRDBDriver.sendData]";
    SQLException    destEx = null;
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbhHiRDBDriver.sendData]");
    }
    // XA call (1050) and connect (1002) are allowed on a closed session
    if (isClosed() && dbmsObj.getRequestID() != 1050
                   && dbmsObj.getRequestID() != 1002) {
        // Only connect (1002) and XA call (1050) may be sent on a closed session. Both of their
        // cases work without the holder, while every other case reads the holder or the statement
        // table.
        String mesg = "KFPJ30003-E Server session is closed." + methodFullName;
        m_PublicTrace.traceOutPut();
        throw new SQLException(mesg, "R2400", -1030003);
    }
    // The ID is captured before the switch because cases 1509, 1510 and 8035 replace dbmsObj with
    // the stored statement object, and the catch blocks need the original ID to recognise a failed
    // disconnect.
    short tempID = dbmsObj.getRequestID();
    try {
      // Start time for the inherited send timing, taken only when time tracing is on.
      if ( m_TimeTraceFlag ){
        m_SendTime = System.currentTimeMillis();
      }
      // Each case follows one pattern: trace before, the DDCI call, trace after, return code,
      // statement table update, reply slot. An ID with no case sends nothing, raises no error and
      // leaves the reply slot unchanged, so the next receive returns the previous reply.
      switch(tempID){
        case 1002: // connect
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getConnectObj(), null, "CONNECT", true);
          }
          // Connects with the connect object carried by the request. The holder is replaced only
          // after the call returns, so a failed connect leaves the previous holder in place.
          DDCIObj.DDCI_Call(JDBH_CONNECT, dbmsObj, dbmsObj.getConnectObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getConnectObj(), null, null , false);
          }
          // From here this request object is the connection holder: later disconnect, commit,
          // rollback and cancel run on it, and other requests copy its connect ID.
          AccessOBJ = dbmsObj;
          // Return code 0 marks success; a failed call never reaches this line because DDCI_Call
          // reports failure by throwing.
          AccessOBJ.setReturnCode((short)0);
          RecieveOBJ = dbmsObj;
          break;
        case 1003: // disconnect
          // Connection-level requests run on the holder. Setting the request ID on the holder lets
          // the reply, which is the holder, show which request it answers; the passed object only
          // supplies the ID and receives any exception below.
          AccessOBJ.setRequestID(tempID);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(AccessOBJ.getConnectObj(), null, "DISCONNECT", true);
          }
          DDCIObj.DDCI_Call(JDBH_DISCONNECT, AccessOBJ, AccessOBJ.getConnectObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(AccessOBJ.getConnectObj(), null, null , false);
          }
          // Clearing the connect object and setting Delay_Close keeps isClosed false until the
          // reply is received, so recvDataObject passes its closed check exactly once.
          AccessOBJ.setConnectObj(null);
          AccessOBJ.setReturnCode((short)0);
          RecieveOBJ = AccessOBJ;
          Delay_Close = true;
          break;
        // Commit and rollback follow the disconnect steps on the holder but keep the connect
        // object, so the session stays open. The reply is the holder carrying request ID 1004 or
        // 1005.
        case 1004: // commit
          AccessOBJ.setRequestID(tempID);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(AccessOBJ.getConnectObj(), null, "COMMIT", true);
          }
          DDCIObj.DDCI_Call(JDBH_COMMIT, AccessOBJ, AccessOBJ.getConnectObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(AccessOBJ.getConnectObj(), null, null , false);
          }
          AccessOBJ.setReturnCode((short)0);
          RecieveOBJ = AccessOBJ;
          break;
        case 1005: // rollback
          AccessOBJ.setRequestID(tempID);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(AccessOBJ.getConnectObj(), null, "ROLLBACK" , true);
          }
          DDCIObj.DDCI_Call(JDBH_ROLLBACK, AccessOBJ, AccessOBJ.getConnectObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(AccessOBJ.getConnectObj(), null, null , false);
          }
          AccessOBJ.setReturnCode((short)0);
          RecieveOBJ = AccessOBJ;
          break;
        // Prepare pattern, shared by 1009, 1012, 1015, 1018, 1501 and 1504 with their own function
        // codes. The list object gets the current connect ID, the call is made, and the whole
        // request object is stored in its cursor's slot, replacing any earlier object there.
        case 1006: // list table prepare
          dbmsObj.getListObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getListObj(), null, "List Table Prepare", true);
          }
          DDCIObj.DDCI_Call(JDBH_TLPREPARE, dbmsObj, dbmsObj.getListObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getListObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          // The slot index is read after the call returns, from the list object that was passed to
          // it; cursor ID 1 fills slot 0.
          StatementOBJ[dbmsObj.getListObj().getCursorID() - 1] = dbmsObj;
          RecieveOBJ = dbmsObj;
          break;
        // Fetch pattern, shared by 1010, 1013, 1016, 1019, 1023, 1502 and 1505: the wide-fetch
        // object is stamped with the connect ID, and its result object is passed along for the
        // rows.
        case 1007: // list table fetch
          dbmsObj.getWideFetchObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj(), "List Table Fetch", true);
          }
          DDCIObj.DDCI_Call(JDBH_TLWIDEFETCH, dbmsObj, dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj(), null , false);
          }
          // A fetch that returns no rows reports 100, the conventional SQLCODE for no row found,
          // so the caller sees end of data; one or more rows give 0. A final fetch with row count
          // 0 therefore returns code 100.
          if(dbmsObj.getWideFetchResultObj().getRowCount() == 0){
            dbmsObj.setReturnCode((short)100);
          }
          else{
            dbmsObj.setReturnCode((short)0);
          }
          // Copies the fetch request and its result into the statement object prepared for this
          // cursor, so that object holds the latest batch. The cursor must have been prepared
          // earlier, since its slot is used directly.
          StatementOBJ[dbmsObj.getWideFetchObj().getCursorID() - 1].setWideFetchObj(dbmsObj.getWideFetchObj());
          StatementOBJ[dbmsObj.getWideFetchObj().getCursorID() - 1].setWideFetchResultObj(dbmsObj.getWideFetchResultObj());
          RecieveOBJ = dbmsObj;
          break;
        // Close pattern, shared by the other list close cases: the request's list object supplies
        // only the cursor ID, and the call uses the list object stored by the prepare. The slot
        // itself is not cleared.
        case 1008: // list table close
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, "List Table Close", true);
          }
          DDCIObj.DDCI_Call(JDBH_TLCLOSE, dbmsObj, StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          RecieveOBJ = dbmsObj;
          break;
        case 1009: // list field prepare
          dbmsObj.getListObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getListObj(), null, "List Field Prepare", true);
          }
          DDCIObj.DDCI_Call(JDBH_CLPREPARE, dbmsObj, dbmsObj.getListObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getListObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getListObj().getCursorID() - 1] = dbmsObj;
          RecieveOBJ = dbmsObj;
          break;
        case 1010: // list field fetch
          dbmsObj.getWideFetchObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj(), "List Field Fetch", true);
          }
          DDCIObj.DDCI_Call(JDBH_CLWIDEFETCH, dbmsObj, dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj(), null , false);
          }
          if(dbmsObj.getWideFetchResultObj().getRowCount() == 0){
            dbmsObj.setReturnCode((short)100);
          }
          else{
            dbmsObj.setReturnCode((short)0);
          }
          StatementOBJ[dbmsObj.getWideFetchObj().getCursorID() - 1].setWideFetchObj(dbmsObj.getWideFetchObj());
          StatementOBJ[dbmsObj.getWideFetchObj().getCursorID() - 1].setWideFetchResultObj(dbmsObj.getWideFetchResultObj());
          RecieveOBJ = dbmsObj;
          break;
        case 1011: // list field close
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, "List Field Close", true);
          }
          DDCIObj.DDCI_Call(JDBH_CLCLOSE, dbmsObj, StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          RecieveOBJ = dbmsObj;
          break;
        case 1012: // list index prepare
          dbmsObj.getListObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getListObj(), null, "List Index Prepare", true);
          }
          DDCIObj.DDCI_Call(JDBH_IDXPREPARE, dbmsObj, dbmsObj.getListObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getListObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getListObj().getCursorID() - 1] = dbmsObj;
          RecieveOBJ = dbmsObj;
          break;
        case 1013: // list index fetch
          dbmsObj.getWideFetchObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj(), "List Index Fetch", true);
          }
          DDCIObj.DDCI_Call(JDBH_IDXWIDEFETCH, dbmsObj, dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj(), null , false);
          }
          if(dbmsObj.getWideFetchResultObj().getRowCount() == 0){
            dbmsObj.setReturnCode((short)100);
          }
          else{
            dbmsObj.setReturnCode((short)0);
          }
          StatementOBJ[dbmsObj.getWideFetchObj().getCursorID() - 1].setWideFetchObj(dbmsObj.getWideFetchObj());
          StatementOBJ[dbmsObj.getWideFetchObj().getCursorID() - 1].setWideFetchResultObj(dbmsObj.getWideFetchResultObj());
          RecieveOBJ = dbmsObj;
          break;
        case 1014: // list index close
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, "List Index Close", true);
          }
          DDCIObj.DDCI_Call(JDBH_IDXCLOSE, dbmsObj, StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          RecieveOBJ = dbmsObj;
          break;
        case 1015: // list table privileges prepare
          dbmsObj.getListObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getListObj(), null , "List Table Privileges Preapre", true);
          }
          DDCIObj.DDCI_Call(JDBH_TPPREAPRE, dbmsObj, dbmsObj.getListObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getListObj(), null , null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getListObj().getCursorID() - 1] = dbmsObj;
          RecieveOBJ = dbmsObj;
          break;
        case 1016: // list table privileges fetch
          dbmsObj.getWideFetchObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj(), "List Table Privileges Fetch", true);
          }
          DDCIObj.DDCI_Call(JDBH_TPWIDEFETCH, dbmsObj, dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj(), null , false);
          }
          if(dbmsObj.getWideFetchResultObj().getRowCount() == 0){
            dbmsObj.setReturnCode((short)100);
          }
          else{
            dbmsObj.setReturnCode((short)0);
          }
          StatementOBJ[dbmsObj.getWideFetchObj().getCursorID() - 1].setWideFetchObj(dbmsObj.getWideFetchObj());
          StatementOBJ[dbmsObj.getWideFetchObj().getCursorID() - 1].setWideFetchResultObj(dbmsObj.getWideFetchResultObj());
          RecieveOBJ = dbmsObj;
          break;
        case 1017: // list table privileges close
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, "List Table Privileges Close", true);
          }
          DDCIObj.DDCI_Call(JDBH_TPCLOSE, dbmsObj, StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, null, false);
          }
          dbmsObj.setReturnCode((short)0);
          RecieveOBJ = dbmsObj;
          break;
        case 1018: // list column privileges prepare
          dbmsObj.getListObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getListObj(), null , "List Column Privileges Preapre", true);
          }
          DDCIObj.DDCI_Call(JDBH_CPPREPARE, dbmsObj, dbmsObj.getListObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getListObj(), null , null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getListObj().getCursorID() - 1] = dbmsObj;
          RecieveOBJ = dbmsObj;
          break;
        case 1019: // list column privileges fetch
          dbmsObj.getWideFetchObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj(), "List Column Privileges Fetch", true);
          }
          DDCIObj.DDCI_Call(JDBH_CPWIDEFETCH, dbmsObj, dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj(), null , false);
          }
          if(dbmsObj.getWideFetchResultObj().getRowCount() == 0){
            dbmsObj.setReturnCode((short)100);
          }
          else{
            dbmsObj.setReturnCode((short)0);
          }
          StatementOBJ[dbmsObj.getWideFetchObj().getCursorID() - 1].setWideFetchObj(dbmsObj.getWideFetchObj());
          StatementOBJ[dbmsObj.getWideFetchObj().getCursorID() - 1].setWideFetchResultObj(dbmsObj.getWideFetchResultObj());
          RecieveOBJ = dbmsObj;
          break;
        case 1020: // list column privileges close
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, "List Column Privileges Close", true);
          }
          DDCIObj.DDCI_Call(JDBH_CPCLOSE, dbmsObj, StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, null, false);
          }
          dbmsObj.setReturnCode((short)0);
          RecieveOBJ = dbmsObj;
          break;
        // Statement prepare works like the list prepares but on the prepare-info object. Its slot
        // is what the SQL describe, open, execute, fetch, close and parameter requests later use.
        case 1021: // SQL prepare
          dbmsObj.getSQL_PrepinfObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getSQL_PrepinfObj(), null, "SQL Execute Preapre", true);
          }
          DDCIObj.DDCI_Call(JDBH_SQLPREPARE, dbmsObj, dbmsObj.getSQL_PrepinfObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getSQL_PrepinfObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1] = dbmsObj;
          RecieveOBJ = dbmsObj;
          break;
        // Execute runs with the prepare info stored for the cursor and with the request's execute
        // object.
        case 1022: // SQL execute
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), dbmsObj.getExecuteObj(), "SQL Execute Execute", true);
          }
          try {
            DDCIObj.DDCI_Call(JDBH_SQLEXECUTE, dbmsObj, StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), dbmsObj.getExecuteObj());
          } catch (SQLException ex) {
            // Only an SQLException is held back, so the execute object is still copied into the
            // slot and set as the reply when the call fails. A jdbInternalException goes straight
            // to the outer catch and skips those steps.
            destEx = ex;
          };
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), dbmsObj.getExecuteObj(), null , false);
          }
          // Return code 0 is set even when the call failed; the failure is reported by the
          // rethrown exception and recorded on the request by the catch below.
          dbmsObj.setReturnCode((short)0);
          // Stores the execute object in the cursor's slot whether or not the call succeeded.
          StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].setExecuteObj(dbmsObj.getExecuteObj());
          RecieveOBJ = dbmsObj;
          // Rethrown here so the outer catch flushes the trace and attaches the exception to
          // dbmsObj.
          if(destEx != null) throw destEx;
          break;
        case 1023: // SQL fetch
          dbmsObj.getWideFetchObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj(), "SQL Execute Fetch", true);
          }
          DDCIObj.DDCI_Call(JDBH_SQLWIDEFETCH, dbmsObj, dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj(), null , false);
          }
          if(dbmsObj.getWideFetchResultObj().getRowCount() == 0){
            dbmsObj.setReturnCode((short)100);
          }
          else{
            dbmsObj.setReturnCode((short)0);
          }
          StatementOBJ[dbmsObj.getWideFetchObj().getCursorID() - 1].setWideFetchObj(dbmsObj.getWideFetchObj());
          StatementOBJ[dbmsObj.getWideFetchObj().getCursorID() - 1].setWideFetchResultObj(dbmsObj.getWideFetchResultObj());
          RecieveOBJ = dbmsObj;
          break;
        // Closes with the prepare info from the slot; the slot is not cleared.
        case 1024: // SQL close
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), null, "SQL Execute Close" , true);
          }
          DDCIObj.DDCI_Call(JDBH_SQLCLOSE, dbmsObj, StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          RecieveOBJ = dbmsObj;
          break;
        // Cancel runs on the holder like the other connection-level requests, but goes through
        // DDCI_Cancel_Call instead of DDCI_Call.
        case 1034: // cancel
          AccessOBJ.setRequestID(tempID);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(AccessOBJ.getConnectObj(), null, "CANCEL", true);
          }
          DDCIObj.DDCI_Cancel_Call(JDBH_CANCEL, AccessOBJ, AccessOBJ.getConnectObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(AccessOBJ.getConnectObj(), null, null , false);
          }
          AccessOBJ.setReturnCode((short)0);
          RecieveOBJ = AccessOBJ;
          break;
        // Uses only the request's own XA object and touches neither the holder nor the statement
        // table. That is why it is allowed on a closed session and why recvDataObject accepts its
        // reply then.
        case 1050: // XA call
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getXACallObj(), null, "XACALL", true);
          }
          DDCIObj.DDCI_Call(JDBH_XACALL, dbmsObj, dbmsObj.getXACallObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getXACallObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          RecieveOBJ = dbmsObj;
          break;
        case 1501: // list procedure prepare
          dbmsObj.getListObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getListObj(), null, "List Procedure Prepare", true);
          }
          DDCIObj.DDCI_Call(JDBH_PRPREPARE, dbmsObj, dbmsObj.getListObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getListObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getListObj().getCursorID() - 1] = dbmsObj;
          RecieveOBJ = dbmsObj;
          break;
        case 1502: // list procedure fetch
          dbmsObj.getWideFetchObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj(), "List Procedure Fetch", true);
          }
          DDCIObj.DDCI_Call(JDBH_PRWIDEFETCH, dbmsObj, dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj(), null , false);
          }
          if(dbmsObj.getWideFetchResultObj().getRowCount() == 0){
            dbmsObj.setReturnCode((short)100);
          }
          else{
            dbmsObj.setReturnCode((short)0);
          }
          StatementOBJ[dbmsObj.getWideFetchObj().getCursorID() - 1].setWideFetchObj(dbmsObj.getWideFetchObj());
          StatementOBJ[dbmsObj.getWideFetchObj().getCursorID() - 1].setWideFetchResultObj(dbmsObj.getWideFetchResultObj());
          RecieveOBJ = dbmsObj;
          break;
        case 1503: // list procedure close
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, "List Procedure Close", true);
          }
          DDCIObj.DDCI_Call(JDBH_PRCLOSE, dbmsObj, StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          RecieveOBJ = dbmsObj;
          break;
        case 1504: // list procedure column prepare
          dbmsObj.getListObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getListObj(), null, "List Procedure Column Prepare", true);
          }
          DDCIObj.DDCI_Call(JDBH_PRCLMPREPARE, dbmsObj, dbmsObj.getListObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getListObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getListObj().getCursorID() - 1] = dbmsObj;
          RecieveOBJ = dbmsObj;
          break;
        case 1505: // list procedure column fetch
          dbmsObj.getWideFetchObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj(), "List Procedure Column Fetch", true);
          }
          DDCIObj.DDCI_Call(JDBH_PRCLMWIDEFETCH, dbmsObj, dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getWideFetchObj(), dbmsObj.getWideFetchResultObj(), null , false);
          }
          if(dbmsObj.getWideFetchResultObj().getRowCount() == 0){
            dbmsObj.setReturnCode((short)100);
          }
          else{
            dbmsObj.setReturnCode((short)0);
          }
          StatementOBJ[dbmsObj.getWideFetchObj().getCursorID() - 1].setWideFetchObj(dbmsObj.getWideFetchObj());
          StatementOBJ[dbmsObj.getWideFetchObj().getCursorID() - 1].setWideFetchResultObj(dbmsObj.getWideFetchResultObj());
          RecieveOBJ = dbmsObj;
          break;
        case 1506: // list procedure column close
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, "List Procedure Column Close" , true);
          }
          DDCIObj.DDCI_Call(JDBH_PRCLMCLOSE, dbmsObj, StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          RecieveOBJ = dbmsObj;
          break;
        // Procedure prepare fills the cursor slot as SQL prepare (1021) does. Execute, batch
        // execute, resume, the procedure describes and the parameter requests for that procedure
        // all use this slot.
        case 1508: // procedure prepare
          dbmsObj.getSQL_PrepinfObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getSQL_PrepinfObj(), null, "Procedure Preapre", true);
          }
          DDCIObj.DDCI_Call(JDBH_PROCEDUREPREPARE, dbmsObj, dbmsObj.getSQL_PrepinfObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getSQL_PrepinfObj(), null, null, false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1] = dbmsObj;
          RecieveOBJ = dbmsObj;
          break;
        case 1509: // procedure execute
          // Switches to the stored statement object for the cursor, so the call runs with the
          // prepared state and objects gathered by earlier requests such as 8021, and that object
          // becomes the reply. The passed object supplies only the cursor ID, and any exception
          // below is attached to the stored object.
          dbmsObj = StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1];
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getSQL_PrepinfObj(), null, "Procedure Execute" , true);
          }
          DDCIObj.DDCI_Call(JDBH_PROCEDUREEXECUTE, dbmsObj, dbmsObj.getSQL_PrepinfObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getSQL_PrepinfObj(), dbmsObj.getOutputObj(), null, false);
          }
          dbmsObj.setReturnCode((short)0);
            RecieveOBJ = dbmsObj;
          break;
        case 1510: // procedure batch execute
          // Keeps the execute object from the incoming request, switches to the stored statement
          // object and attaches that execute object to it. The batch then runs with the prepared
          // state plus this call's execute data.
          jdbExecute_Result rslt = dbmsObj.getExecuteObj();
          dbmsObj = StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1];
          dbmsObj.setExecuteObj(rslt);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), dbmsObj.getExecuteObj(), "Procedure Batch Execute", true);
          }
          try {
            DDCIObj.DDCI_Call(JDBH_PROCEDUREBATCHEXECUTE, dbmsObj, dbmsObj.getSQL_PrepinfObj(), dbmsObj.getExecuteObj());
          } catch (SQLException ex) {
            // As with SQL execute, an SQLException is held until the reply slot is set, then
            // rethrown below.
            destEx = ex;
          };
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), dbmsObj.getExecuteObj(), null , false);
          }
          dbmsObj.setReturnCode((short)0);
          RecieveOBJ = dbmsObj;
          if(destEx != null) throw destEx;
          break;
        // Describe pattern, shared by 8003, 8009, 8011, 8013, 8015 and 8017: the call uses the
        // stored list object and the request's describe object, and that describe object is then
        // kept in the cursor's slot.
        case 8001: // list table describe
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), dbmsObj.getDescribeObj(), "List Table Describe", true);
          }
          DDCIObj.DDCI_Call(JDBH_TLDESCRIBE, dbmsObj, StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), dbmsObj.getDescribeObj());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), dbmsObj.getDescribeObj(), null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].setDescribeObj(dbmsObj.getDescribeObj());
          RecieveOBJ = dbmsObj;
          break;
        // Open pattern: the call uses the list object stored for the cursor, and nothing is
        // written to the slot. The switch does not depend on case order, so 8012 appearing before
        // 8002 has no effect.
        case 8012: // list table privileges open
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, "List Table Privileges Open", true);
          }
          DDCIObj.DDCI_Call(JDBH_TPOPEN, dbmsObj, StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          RecieveOBJ = dbmsObj;
          break;
        case 8002: // list table open
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, "List Table Open", true);
          }
          DDCIObj.DDCI_Call(JDBH_TLOPEN, dbmsObj, StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          RecieveOBJ = dbmsObj;
          break;
        case 8003: // list field describe
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), dbmsObj.getDescribeObj(), "List Field Describe", true);
          }
          DDCIObj.DDCI_Call(JDBH_CLDESCRIBE, dbmsObj, StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), dbmsObj.getDescribeObj());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), dbmsObj.getDescribeObj(), null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].setDescribeObj(dbmsObj.getDescribeObj());
          RecieveOBJ = dbmsObj;
          break;
        case 8004: // list field open
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, "List Field Open", true);
          }
          DDCIObj.DDCI_Call(JDBH_CLOPEN, dbmsObj, StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          RecieveOBJ = dbmsObj;
          break;
        // SQL describe and describe input (8006) use the stored prepare info. Both write into the
        // same describe field of the slot, so whichever runs later replaces the other's object.
        case 8005: // SQL describe
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), dbmsObj.getDescribeObj(), "SQL Execute Describe", true);
          }
          DDCIObj.DDCI_Call(JDBH_SQLDESCRIBE, dbmsObj, StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), dbmsObj.getDescribeObj());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), dbmsObj.getDescribeObj(), null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].setDescribeObj(dbmsObj.getDescribeObj());
          RecieveOBJ = dbmsObj;
          break;
        case 8006: // SQL describe input
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), dbmsObj.getDescribeObj(), "SQL Execute Describe Input", true);
          }
          DDCIObj.DDCI_Call(JDBH_SQLDESCRIBEINPUT, dbmsObj, StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), dbmsObj.getDescribeObj());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), dbmsObj.getDescribeObj(), null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].setDescribeObj(dbmsObj.getDescribeObj());
          RecieveOBJ = dbmsObj;
          break;
        // Opens using the stored prepare info; nothing new is kept in the slot.
        case 8007: // SQL open
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), null, "SQL Execute Open", true);
          }
          DDCIObj.DDCI_Call(JDBH_SQLOPEN, dbmsObj, StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          RecieveOBJ = dbmsObj;
          break;
        // Parameter values are stamped with the connect ID and sent, and the parameter object is
        // kept in the cursor's slot.
        case 8008: // question parameter set
          dbmsObj.getQPSetObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getQPSetObj(), null, "Question parameter set", true);
          }
          DDCIObj.DDCI_Call(JDBH_QPSET, dbmsObj, dbmsObj.getQPSetObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getQPSetObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getQPSetObj().getCursorID() - 1].setQPSetObj(dbmsObj.getQPSetObj());
          RecieveOBJ = dbmsObj;
          break;
        case 8009: // list index describe
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), dbmsObj.getDescribeObj(), "List Index Describe", true);
          }
          DDCIObj.DDCI_Call(JDBH_IDXDESCRIBE, dbmsObj, StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), dbmsObj.getDescribeObj());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), dbmsObj.getDescribeObj(), null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].setDescribeObj(dbmsObj.getDescribeObj());
          RecieveOBJ = dbmsObj;
          break;
        case 8010: // list index open
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, "List Index Open" , true);
          }
          DDCIObj.DDCI_Call(JDBH_IDXOPEN, dbmsObj, StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          RecieveOBJ = dbmsObj;
          break;
        case 8011: // list table privileges describe
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), dbmsObj.getDescribeObj(), "List Table Privileges Describe", true);
          }
          DDCIObj.DDCI_Call(JDBH_TPDESCRIBE, dbmsObj, StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), dbmsObj.getDescribeObj());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), dbmsObj.getDescribeObj(), null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].setDescribeObj(dbmsObj.getDescribeObj());
          RecieveOBJ = dbmsObj;
          break;
        case 8013: // list column privileges describe
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), dbmsObj.getDescribeObj(), "List Column Privileges Describe", true);
          }
          DDCIObj.DDCI_Call(JDBH_CPDESCRIBE, dbmsObj, StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), dbmsObj.getDescribeObj());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), dbmsObj.getDescribeObj(), null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].setDescribeObj(dbmsObj.getDescribeObj());
          RecieveOBJ = dbmsObj;
          break;
        case 8014: // list column privileges open
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, "List Column Privileges Open", true);
          }
          DDCIObj.DDCI_Call(JDBH_CPOPEN, dbmsObj, StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          RecieveOBJ = dbmsObj;
          break;
        case 8015: // list procedure describe
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), dbmsObj.getDescribeObj(), "List Procedure Describe", true);
          }
          DDCIObj.DDCI_Call(JDBH_PRDESCRIBE, dbmsObj, StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), dbmsObj.getDescribeObj());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), dbmsObj.getDescribeObj(), null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].setDescribeObj(dbmsObj.getDescribeObj());
          RecieveOBJ = dbmsObj;
          break;
        case 8016: // list procedure open
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, "List Procedure Open", true);
          }
          DDCIObj.DDCI_Call(JDBH_PROPEN, dbmsObj, StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          RecieveOBJ = dbmsObj;
          break;
        case 8017: // list procedure column describe
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), dbmsObj.getDescribeObj(), "List Procedure Column Describe", true);
          }
          DDCIObj.DDCI_Call(JDBH_PRCLMDESCRIBE, dbmsObj, StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), dbmsObj.getDescribeObj());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), dbmsObj.getDescribeObj(), null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].setDescribeObj(dbmsObj.getDescribeObj());
          RecieveOBJ = dbmsObj;
          break;
        case 8018: // list procedure column open
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, "List Procedure Column Open", true);
          }
          DDCIObj.DDCI_Call(JDBH_PRCLMOPEN, dbmsObj, StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(StatementOBJ[dbmsObj.getListObj().getCursorID() - 1].getListObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          RecieveOBJ = dbmsObj;
          break;
        // Procedure describe input reuses the SQL describe-input function code with the
        // procedure's stored prepare info, and 8020 likewise reuses the SQL describe code. Both
        // share the slot's single describe object.
        case 8019: // procedure describe input
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), dbmsObj.getDescribeObj(), "Procedure Execute Describe Input", true);
          }
          DDCIObj.DDCI_Call(JDBH_SQLDESCRIBEINPUT, dbmsObj, StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), dbmsObj.getDescribeObj());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), dbmsObj.getDescribeObj(), null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].setDescribeObj(dbmsObj.getDescribeObj());
          RecieveOBJ = dbmsObj;
          break;
        case 8020: // procedure describe
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), dbmsObj.getDescribeObj(), "Procedure Execute Describe", true);
          }
          DDCIObj.DDCI_Call(JDBH_SQLDESCRIBE, dbmsObj, StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), dbmsObj.getDescribeObj());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].getSQL_PrepinfObj(), dbmsObj.getDescribeObj(), null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1].setDescribeObj(dbmsObj.getDescribeObj());
          RecieveOBJ = dbmsObj;
          break;
        // Output parameter setup is kept in the cursor's slot, where procedure execute (1509),
        // which runs on the stored object, can reach it.
        case 8021: // procedure output parameter set
          dbmsObj.getOutputObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getOutputObj(), null, "Procedure output parameter set", true);
          }
          DDCIObj.DDCI_Call(JDBH_PROCEDUREOUTPUTSET, dbmsObj, dbmsObj.getOutputObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getOutputObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getOutputObj().getCursorID() - 1].setOutputObj(dbmsObj.getOutputObj());
          RecieveOBJ = dbmsObj;
          break;
        // 8022 and 8023 send the same QP-set function code as 8008 and differ only in request ID.
        // Each replaces the slot's parameter object.
        case 8022: // procedure question parameter set
          dbmsObj.getQPSetObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getQPSetObj(), null, "Procedure question parameter set", true);
          }
          DDCIObj.DDCI_Call(JDBH_QPSET, dbmsObj, dbmsObj.getQPSetObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getQPSetObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getQPSetObj().getCursorID() - 1].setQPSetObj(dbmsObj.getQPSetObj());
          RecieveOBJ = dbmsObj;
          break;
        case 8023: // procedure batch question parameter set
          dbmsObj.getQPSetObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getQPSetObj(), null, "Procedure batch question parameter set", true);
          }
          DDCIObj.DDCI_Call(JDBH_QPSET, dbmsObj, dbmsObj.getQPSetObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getQPSetObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getQPSetObj().getCursorID() - 1].setQPSetObj(dbmsObj.getQPSetObj());
          RecieveOBJ = dbmsObj;
          break;
        // Parameter-count request: the parameter object is stamped, sent and kept in the slot for
        // its cursor.
        case 8033: // procedure get parameter number
          dbmsObj.getParamObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getParamObj(), null, "Procedure get parameter number", true);
          }
          DDCIObj.DDCI_Call(JDBH_PROCEDUREGETPARAMETERNUMBER, dbmsObj, dbmsObj.getParamObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getParamObj(), null, null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getParamObj().getCursorID() - 1].setParamObj(dbmsObj.getParamObj());
          RecieveOBJ = dbmsObj;
          break;
        // Result-set describe passes the parameter object plus the request's procedure object and
        // keeps the procedure object in the slot. The slot is chosen by the parameter object's
        // cursor ID.
        case 8034: // procedure result set describe
          dbmsObj.getParamObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(dbmsObj.getParamObj(), dbmsObj.getProcObj(), "Procedure result set describe", true);
          }
          DDCIObj.DDCI_Call(JDBH_RESULTSETDESCRIBE, dbmsObj, dbmsObj.getParamObj(), dbmsObj.getProcObj());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace2(dbmsObj.getParamObj(), dbmsObj.getProcObj(), null , false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getParamObj().getCursorID() - 1].setProcObj(dbmsObj.getProcObj());
          RecieveOBJ = dbmsObj;
          break;
        // Resume runs on the stored statement object, as procedure execute does, so the reply is
        // that stored object.
        case 8035: // procedure resume
          dbmsObj = StatementOBJ[dbmsObj.getSQL_PrepinfObj().getCursorID() - 1];
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getSQL_PrepinfObj(), null, "Procedure resume", true);
          }
          DDCIObj.DDCI_Call(JDBH_RESULTSETRESUME , dbmsObj, dbmsObj.getSQL_PrepinfObj(), null);
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getSQL_PrepinfObj(), null, null, false);
          }
          dbmsObj.setReturnCode((short)0);
          RecieveOBJ = dbmsObj;
          break;
        // Locator access sends an input object and fills an output object; both are copied into
        // the cursor's slot, replacing those from any earlier locator request.
        case 8036: // locator access
          dbmsObj.getLocatorAccessINObj().setConnectID(AccessOBJ.getConnectObj().getConnectID());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getLocatorAccessINObj(), dbmsObj.getLocatorAccessOUTObj(), "Locator access", true);
          }
          DDCIObj.DDCI_Call(JDBH_LOCATORACCESS, dbmsObj, dbmsObj.getLocatorAccessINObj(), dbmsObj.getLocatorAccessOUTObj());
          if(JdbcDbpsvRas.m_ObjectTrace){
            JdbcDbpsvRas.objTrace1(dbmsObj.getLocatorAccessINObj(), dbmsObj.getLocatorAccessOUTObj(), null, false);
          }
          dbmsObj.setReturnCode((short)0);
          StatementOBJ[dbmsObj.getLocatorAccessINObj().getCursorID() - 1].setLocatorAccessINObj(dbmsObj.getLocatorAccessINObj());
          StatementOBJ[dbmsObj.getLocatorAccessINObj().getCursorID() - 1].setLocatorAccessOUTObj(dbmsObj.getLocatorAccessOUTObj());
          RecieveOBJ = dbmsObj;
          break;
      }
    } catch (SQLException ex) {
      // A failed disconnect still counts as closed: clearing the connect object and the pending
      // flag makes isClosed true at once, so no reply has to be received.
      if(tempID == 1003){
        AccessOBJ.setConnectObj(null);
        Delay_Close = false;
      }
      m_PublicTrace.traceOutPut();
      // The request object in use, which may be the stored object after a swap, keeps the
      // exception for later inspection, and the same exception is rethrown.
      dbmsObj.setSQLException(ex);
      throw ex;
    } catch(jdbInternalException ex) {
      // Same disconnect handling as above, so a failed disconnect leaves the session closed
      // whichever kind of error occurred.
      if(tempID == 1003){
        AccessOBJ.setConnectObj(null);
        Delay_Close = false;
      }
      m_PublicTrace.traceOutPut();
      // The internal error is attached in its original form, then wrapped in KFPJ99001-E with its
      // return and detail codes, since sendData declares only SQLException.
      dbmsObj.setInternalException(ex);
      String mesg = "KFPJ99001-E DBA Internal Error."
        + methodFullName + ", Return Code = "
        + ex.getReturnCode() + ", Detail Code = "
        + ex.getDetail_Error() + ", Message = "
        + ex.getMessage();
      throw new SQLException(mesg, "R2400", -1099001);
    }
  }

  /**
   * Passes the language mode straight to jdbDDCI; nothing is kept here.
   */
  protected void setLangMode(String mode) {
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbhHiRDBDriver.setLangMode]");
    }
    DDCIObj.setLangMode(mode);
  }

  /**
   * Accepts a timeout but stores and sends nothing, in line with getTimeout's fixed 0.
   */
  protected void setTimeout(int sec) throws SQLException {
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbhHiRDBDriver.setTimeout]");
    }
  }
}
