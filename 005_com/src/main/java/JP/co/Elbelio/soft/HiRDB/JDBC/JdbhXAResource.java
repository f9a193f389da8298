/*
 * Implements the JTA XAResource contract by turning each XA operation into a request sent to the
 * database server over a network object supplied by the caller. The constructor sends an open
 * request straight away, and close sends the close request and then drops the connection fields.
 * Every transaction-branch method in between goes through one private helper: it builds the
 * request, sends it, reads the reply and maps server or SQL errors onto XAException codes. That
 * helper also leaves the XID table from a recover reply in two fields that recover reads right
 * after the call, both under the instance lock. Trace output brackets each public call.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

public class JdbhXAResource implements XAResource {

  /**
   * Stores the connection state and sends the XA open request (function code 1) with the open
   * string taken from ConInfo. If the server or the network fails, the XAException propagates and
   * no resource is returned. ConInfo must hold an Integer under "RMID", and aRsp supplies the
   * initialize ID that every later request carries.
   */
  public JdbhXAResource(JdbcDbpsvNet Net,Hashtable ConInfo, Properties Info,
                        JdbcDbpsvIsAssociateRsp aRsp,JdbcDbpsvTrace PublicTrace)
    throws XAException
  {
    final String MthName = "[JdbhXAResource.JdbhXAResource]";

    if (JdbcDbpsvRas.m_MethodTrace)
      JdbcDbpsvRas.methodTrace(MthName);

    m_Net           = Net;
    m_RMID          = ((Integer)ConInfo.get("RMID")).intValue();
    // Nothing in this class assigns the timeout any value other than zero, so
    // getTransactionTimeout reports zero.
    m_TimeOut       = 0;
    m_ConInfo       = ConInfo;
    m_Info          = Info;
    m_AssRsp        = aRsp;
    m_PublicTrace   = PublicTrace;
    // No recover table is held until a recover call fills one.
    m_XIDCount      = 0;
    m_XIDs          = null;

    //オープン要求を行う
    invokeXACall((short) 1,null,0,MthName);

  }

  /**
   * XAResourceオブジェクトを閉じます。
   * HiRDBからの切り離しを行います。
   *
   * @exception XAException
   *            XA例外が発生しました。
   */
  protected synchronized void close() throws XAException
  {
    final String MthName = "[JdbhXAResource.close]";

    if (JdbcDbpsvRas.m_MethodTrace)
          JdbcDbpsvRas.methodTrace(MthName);

    //クローズ要求を行う
    if (!isClosed()) {
      // Only an open resource sends the close request. Calling close again after the fields are
      // cleared does nothing, because isClosed then sees a null network object.
      try {
        invokeXACall((short) 2,null,0,MthName);
      }
      finally {
        // Runs even when the close request throws, so the resource counts as closed afterwards.
        // m_AssRsp and m_PublicTrace are left in place, so the tracing at the top of the public
        // methods still works after close.
        m_Net           = null;
        m_RMID          = 0;
        m_TimeOut       = 0;
        m_ConInfo       = null;
        m_Info          = null;
        m_XIDCount      = 0;
        m_XIDs          = null;
      }
    }
  }

  /**
   <P>指定したXIDのトランザクションブランチをコミットします。

    <PARAM NAME = "xid">
    <BR>コミットする Transaction Branch を識別する X/Open XID です。
    この値が null の場合 XAException(XAER_INVAL:-5) を throw します。
    </PARAM>

    <PARAM NAME = "onePhase">
    <BR>設定した値により次の処理を行います。
    <BR>                TRUE：１フェーズコミットを指定します。
    <BR>                FALSE：２フェーズコミットを指定します。
    </PARAM>

   */

  public synchronized void commit(Xid xid, boolean onePhase)
    throws XAException
  {
    final String MthName = "[JdbhXAResource.commit]";

    if (JdbcDbpsvRas.m_MethodTrace)
          JdbcDbpsvRas.methodTrace(MthName);

    // The start trace is written with the trace flag forced on and then restored. The same bracket
    // surrounds every trace call in this class.
    if (m_PublicTrace.m_JDBCTrace) {
      m_PublicTrace.changeJDBCTraceForce(true);  //ここで JDBC トレースフラグを ON
      m_PublicTrace.JDBCTraceStack(10,
                                   MthName,
                                   "xid=" + xid,
                                   "onePhase="+onePhase);  //API開始トレース出力
      m_PublicTrace.changeJDBCTraceForce(false); //ここで JDBC トレースフラグを元に戻す
    }

    //引数チェック
    if (xid == null) {
      // A null xid is rejected before anything is sent, with XAER_INVAL after traceOutPut writes
      // the trace. The same check opens end, forget, prepare, rollback and start.
      XAException Ex = new XAException("KFPJ56002-E XID is null."+MthName);
      Ex.errorCode = XAException.XAER_INVAL;
      m_PublicTrace.traceOutPut();
      throw Ex;
    }

    //パラメータ設定
    int  flags = 0;
    // True sends TMONEPHASE; false sends 0 (TMNOFLAGS) with function code 6.
    if (onePhase)  flags = TMONEPHASE; //１フェーズコミットを行う

    //コミット要求を行う
    invokeXACall((short) 6,xid,flags,MthName);

    if (m_PublicTrace.m_JDBCTrace) {
      m_PublicTrace.changeJDBCTraceForce(true);  //ここで JDBC トレースフラグを ON
      m_PublicTrace.JDBCTraceStack(11, MthName);   //API終了トレース出力
      m_PublicTrace.changeJDBCTraceForce(false); //ここで JDBC トレースフラグを元に戻す
    }

  }


  /**
   <P>指定したXIDのトランザクションブランチとの関連付けを終了します。

    <PARAM NAME = "xid">
    <BR>アソシエーションをやめる Transaction Branch を識別する X/Open XID です。
    この値が null の場合 XAException(XAER_INVAL:-5) を throw します。
    </PARAM>

    <PARAM NAME = "flags">
    <BR>設定した値により次の処理を行います。
    <BR>                TMSUSPEND：トランザクションブランチに対する作業の中断
    <BR>                TMFAIL： トランザクションブランチに対する作業の失敗
    <BR>                TMSUCCESS：トランザクションブランチの正常終了
    </PARAM>

   */

  public synchronized void end(Xid xid, int flags) throws XAException
  {
    final String MthName = "[JdbhXAResource.end]";

    if (JdbcDbpsvRas.m_MethodTrace)
          JdbcDbpsvRas.methodTrace(MthName);

    if (m_PublicTrace.m_JDBCTrace) {
      m_PublicTrace.changeJDBCTraceForce(true);  //ここで JDBC トレースフラグを ON
      m_PublicTrace.JDBCTraceStack(10,
                                   MthName,
                                   "xid=" + xid,
                                   "flags="+flags);  //API開始トレース出力
      m_PublicTrace.changeJDBCTraceForce(false); //ここで JDBC トレースフラグを元に戻す
    }

    //引数チェック
    if (xid == null) {
      XAException Ex = new XAException("KFPJ56002-E XID is null."+MthName);
      Ex.errorCode = XAException.XAER_INVAL;
      m_PublicTrace.traceOutPut();
      throw Ex;
    }

    //エンド要求を行う
    invokeXACall((short) 4,xid,flags,MthName);

    // Reached only when invokeXACall returned normally, since any server refusal has already been
    // thrown. The flags (TMSUSPEND, TMFAIL, TMSUCCESS and so on) went to the server unchanged with
    // function code 4; this class does not check them.
    if (m_PublicTrace.m_JDBCTrace) {
      m_PublicTrace.changeJDBCTraceForce(true);  //ここで JDBC トレースフラグを ON
      m_PublicTrace.JDBCTraceStack(11, MthName);   //API終了トレース出力
      m_PublicTrace.changeJDBCTraceForce(false); //ここで JDBC トレースフラグを元に戻す
    }

  }


  /**
    <PARAM NAME = "xid">
    <BR>forgetする Transaction Branch を識別する X/Open XID です。
    この値が null の場合 XAException(XAER_INVAL:-5) を throw します。
    </PARAM>

   */

  public synchronized void forget(Xid xid) throws XAException
  {
    final String MthName = "[JdbhXAResource.forget]";

    if (JdbcDbpsvRas.m_MethodTrace)
          JdbcDbpsvRas.methodTrace(MthName);

    if (m_PublicTrace.m_JDBCTrace) {
      m_PublicTrace.changeJDBCTraceForce(true);  //ここで JDBC トレースフラグを ON
      m_PublicTrace.JDBCTraceStack(10,
                                   MthName,
                                   "xid=" + xid);  //API開始トレース出力
      m_PublicTrace.changeJDBCTraceForce(false); //ここで JDBC トレースフラグを元に戻す
    }

    //引数チェック
    if (xid == null) {
      XAException Ex = new XAException("KFPJ56002-E XID is null."+MthName);
      Ex.errorCode = XAException.XAER_INVAL;
      m_PublicTrace.traceOutPut();
      throw Ex;
    }

    //フォーゲット要求を行う
    invokeXACall((short) 8,xid,0,MthName);

    // Forget sends function code 8 with flags 0, as prepare and rollback also do.
    if (m_PublicTrace.m_JDBCTrace) {
      m_PublicTrace.changeJDBCTraceForce(true);  //ここで JDBC トレースフラグを ON
      m_PublicTrace.JDBCTraceStack(11, MthName);   //API終了トレース出力
      m_PublicTrace.changeJDBCTraceForce(false); //ここで JDBC トレースフラグを元に戻す
    }

  }

  /**
   <P>XAResourceオブジェクト内に記録しているタイムアウト値を返します。

    <EXCEPTION NAME="XAException">
    <BR>既にResourceオブジェクトがクローズされている場合、XAER_RMFAIL を返します。
    </EXCEPTION>

   */

  public int getTransactionTimeout() throws XAException
  {
    final String MthName = "[JdbhXAResource.getTransactionTimeout]";

    if (JdbcDbpsvRas.m_MethodTrace)
          JdbcDbpsvRas.methodTrace(MthName);

    if (m_PublicTrace.m_JDBCTrace) {
      m_PublicTrace.changeJDBCTraceForce(true);  //ここで JDBC トレースフラグを ON
      m_PublicTrace.JDBCTraceStack(10,
                                   MthName);  //API開始トレース出力
      m_PublicTrace.changeJDBCTraceForce(false); //ここで JDBC トレースフラグを元に戻す
    }

    //このObjectは既にクローズされており、これ以降の利用は許可していない
    if (isClosed()) {
      // A closed resource answers XAER_RMFAIL instead of a value. No server request is made here;
      // the value returned is only the one held in m_TimeOut.
      XAException Ex = new XAException("KFPJ56001-E XA Session is closed."+MthName);
      Ex.errorCode = XAException.XAER_RMFAIL;
      m_PublicTrace.traceOutPut();
      throw Ex;
    }

    //JDBCトレース出力
    if (m_PublicTrace.m_JDBCTrace) {
      m_PublicTrace.changeJDBCTraceForce(true);
      m_PublicTrace.JDBCTraceStack(11,
                                   MthName,
                                   "Return=" + m_TimeOut); //API終了トレース出力
      m_PublicTrace.changeJDBCTraceForce(false);
    }

    //XAResourceオブジェクト内に記録しているTIMEOUT値のみを返す
    return m_TimeOut;

  }


  /**
   <P>XA Call を HiRDB へ発行します。
   内部で使用してください。

    <PARAM NAME = "FunctionCode">
    <BR>XAファンクションコードです。
    </PARAM>

    <PARAM NAME = "xid">
    <BR>対象の Transaction Branch を識別する X/Open XID です。
    null の場合は XID を設定しません。
    </PARAM>

    <PARAM NAME = "flags">
    <BR>設定した値により次の処理を行います。
    </PARAM>

    <PARAM NAME = "message">
    <BR>エラーが発生した場合に、デバッグする為の情報を出力文字列を含めます。
    </PARAM>

    <EXCEPTION NAME="XAException">
    <BR>サーバでエラーが発生した場合はサーバのエラーコード、
    SQL例外が発生した場合は XAER_RMFAIL を設定します。
    </EXCEPTION>
   */

  private int invokeXACall(short FunctionCode,Xid xid,int flags, String message)
    throws XAException
  {
    // Shared path for all nine XA function codes: 1 open, 2 close, 3 start, 4 end, 5 prepare, 6
    // commit, 7 rollback, 8 forget, 9 recover. It returns only when the server accepted the call,
    // so callers that ignore the result can treat a normal return as success.
    final String MthName = "[JdbhXAResource.invokeXACall]";
    JdbhDBMSAccess       aSendData = null;
    JdbcDbpsvIsControl   aControl;
    JdbhDBMSAccess       aRecvData = null;
    JdbcDbpsvIsError     aError;
    JdbcDbpsvIsXARequest   aXARequest;
    JdbcDbpsvIsXAResponse  aXARes;
    int                  rc        = 0;

    if (JdbcDbpsvRas.m_MethodTrace)
          JdbcDbpsvRas.methodTrace(MthName);

    try {
      //送信データの準備
      aControl  = new JdbcDbpsvIsControl((short) 1050);
      // The request carries this resource's RMID, the caller's flags and the connection
      // information. Its put area is sized from the network buffer size.
      aXARequest = new JdbcDbpsvIsXARequest(FunctionCode,m_RMID,flags,m_ConInfo, m_Info);
      aXARequest.setPutAreaSize(m_Net.getBufSize());
      //XIDをセット
      if (xid != null) {
        // The XID is copied field by field (format ID, global transaction ID, branch qualifier)
        // into the driver's own XID type. A null xid, as open, close and recover pass, leaves the
        // request without one.
        JdbcDbpsvIsXID aXID = new JdbcDbpsvIsXID(xid.getFormatId(),xid.getGlobalTransactionId(),xid.getBranchQualifier());
        aXARequest.setXID(aXID);
      }
      //それぞれのＸＡＣＡＬＬに対してオープンストリング、クローズストリングを設定します。
      switch (FunctionCode) {

        case 1:  //XAオープン
          // Open and close take their info string from ConInfo under "XAOpenString" and
          // "XACloseString"; the other codes send no info string.
          String OpenString = (String)m_ConInfo.get("XAOpenString");
          aXARequest.setXAInfo(OpenString);
          break;

        case 2:  //XAクローズ
          String CloseString = (String)m_ConInfo.get("XACloseString");
          aXARequest.setXAInfo(CloseString);
          break;

        case 9:  //XAリカバ
          // Recover requests are marked with an XID count of 1, matching the single empty XID
          // entry placed at index 1 once the send data is built.
          aXARequest.setXIDCount(1);
          break;

      }
      aControl.setXARequest(aXARequest);

      //送信用にDataオブジェクトを取得します。
      aSendData = aControl.getXASendDataObject(null);
      // Every request is stamped with the initialize ID from the association response given to the
      // constructor.
      jdbXACall_Inf XAInf = aSendData.getXACallObj();

      //initializeIDを設定
      XAInf.setInitializeID(m_AssRsp.getInitializeID());

      //XARECOVERの場合はＸＩＤを一時ＸＩＤの１つ取得
      if (FunctionCode == 9)
        XAInf.setdabXID(1,new jdbXID_Inf());

      //サーバにコマンドを発行して、受信データを取得します。
      //送信データの送信
      m_Net.sendData(aSendData);

      //データ受信
      aRecvData= null;
      // Send and receive run back to back inside the caller's synchronized method, so one request
      // and its reply are not interleaved with another call on this resource.
      aRecvData = m_Net.recvDataObject();

      //制御データを取り出す
      aControl= new JdbcDbpsvIsControl(aRecvData);

      //リターンコードが正常以外はエラー
      rc = aControl.getReturnCode();
      //正常時(0)以外
      if (rc != 0) {
        // A nonzero control return code means the server rejected the request. The message
        // combines the caller's method name with the server's print message. errorCode comes from
        // the error object when one is present; otherwise it stays 0.
        String ResMSG = "";
        aError = aControl.getError(aRecvData);
        ResMSG = "KFPJ20001-E Error occurred at server."+message+aControl.getPrintMessage(null);
        XAException Ex = new XAException(ResMSG);
        if (aError != null) Ex.errorCode = aError.getErrorCode();
        m_PublicTrace.traceOutPut();
        throw Ex;

      }

      //データを受け取る
      aXARes = aControl.getXAResponse(aRecvData);

      //XARECOVERの場合は、得られたＸＩＤテーブルを内部にコピーします。
      if (FunctionCode == 9) {
        // Recover copies the server's XID table, whose entries are numbered from 1. With a count
        // of 2, getdabXID(1) and getdabXID(2) land in m_XIDs[0] and m_XIDs[1]. Any other call
        // clears the table, so the fields only hold the table from the latest call.
        m_XIDCount = aXARes.getXIDCount();
        m_XIDs     = new jdbXID_Inf[m_XIDCount];
        for (int i = 0; i < m_XIDCount; i++)
          m_XIDs[i] = XAInf.getdabXID(i+1);
      }
      else {
        m_XIDCount = 0;
        m_XIDs     = null;
      }

      //同期応答に復帰コードを取得
      rc = aXARes.getXAReturnCode();

      //XARECOVERの場合は、０未満の場合はエラーとします。
      if (FunctionCode == 9) {
        // For recover, a negative XA return code becomes XAException(rc), which carries rc as its
        // errorCode; zero or a positive value is returned.
        if (rc < 0) {
          XAException Ex = new XAException(rc);
          m_PublicTrace.traceOutPut();
          throw Ex;
        }
        return rc;
      }
      //その他
      else {
        // For other codes only 0 returns normally, and XA_RDONLY (3) is accepted only for prepare
        // (code 5). That case has no break, so XA_RDONLY from any other call falls out to the
        // throw below. For example, commit getting 3 throws XAException with errorCode 3, while
        // prepare getting 3 returns 3.
        switch (rc) {
          case 0:
            return rc;

          case XA_RDONLY:
            //読み取り専用はXAプリペアの場合のみ正常とします。
            if (FunctionCode == 5) return rc;
        }
      }
      //それ以外の復帰コードはエラーとします。
      XAException Ex = new XAException(rc);
      m_PublicTrace.traceOutPut();
      throw Ex;


    }
    catch (java.sql.SQLException e) {
      // SQLExceptions from building, sending or receiving become XAException with errorCode -7,
      // the value of XAException.XAER_RMFAIL, keeping the SQL message. XAExceptions thrown inside
      // the try are not SQLExceptions and pass through unchanged.
      String ResMSG =  e.getMessage();
      XAException Ex = new XAException(ResMSG);
      Ex.errorCode = -7;
      m_PublicTrace.traceOutPut();
      throw Ex;

    }

  }


  /**
   <P>XAResourceオブジェクトがクローズされているかどうかを判定します。
   内部メソッドとしての利用に限定されます。
   */

  protected boolean isClosed()
  {
    if (JdbcDbpsvRas.m_MethodTrace) {
      final String MthName = "[JdbhXAResource.isClosed]";
      JdbcDbpsvRas.methodTrace(MthName);
    }

    // Closed means either close has cleared the network object or the network object reports
    // itself closed; no other field is consulted.
    if ((m_Net == null)||(m_Net.isClosed())) {
      return true;
    }
    else {
      return false;
    }

  }

  /**
   <P>2つのオブジェクトが同じresource managerと関連付けられているかどうかを判定します。
   このオブジェクトのRMIDと渡されたオブジェクトのRMIDを比較して判定します。

    <PARAM NAME = "xares">
    <BR>同一RMかどう比較を行う対象のXAResourceオブジェクト
    </PARAM>

    <RETURNS>

    <TABLE>
    <TR><TD>true</TD><TD>リソースマネージャが同じResourceオブジェクトの場合</TD></TR>
    <TR><TD>false</TD><TD>リソースマネージャが異なるResourceオブジェクトの場合</TD></TR>
   </TABLE>

    </RETURNS>

    <EXCEPTION NAME="XAException">
    <BR>既にResourceオブジェクトがクローズされた場合、
    XAER_RMFAIL のコードを取得しました。
    </BR>
   */

  public boolean isSameRM(XAResource xares) throws XAException
  {
    final String MthName = "[JdbhXAResource.isSameRM]";

    if (JdbcDbpsvRas.m_MethodTrace)
          JdbcDbpsvRas.methodTrace(MthName);

    //JDBCトレース出力
    if (m_PublicTrace.m_JDBCTrace) {
      m_PublicTrace.changeJDBCTraceForce(true);
      m_PublicTrace.JDBCTraceStack(10,
                                   MthName,
                                   "xares="+xares);  //API開始トレース出力
      m_PublicTrace.changeJDBCTraceForce(false);
    }

    //このObjectは既にクローズされており、これ以降の利用は許可していない
    if (isClosed()) {
      XAException Ex = new XAException("KFPJ56001-E XA Session is closed."+MthName);
      Ex.errorCode = XAException.XAER_RMFAIL;
      m_PublicTrace.traceOutPut();
      throw Ex;
    }

      boolean Flag=false;

	  // Only another JdbhXAResource can match, and only by equal RMID. Two resources opened with
	  // RMID 5 compare true even over different network objects. Any other XAResource type, or
	  // null, fails instanceof and gives false. A closed argument holds RMID 0 after close.
	  if (xares instanceof JdbhXAResource) {
  		  JdbhXAResource XARes = (JdbhXAResource)xares;
  		  if (m_RMID != XARes.m_RMID) {
  			  Flag = false;
  		  }
  		  else {
  			  Flag = true;
  		  }
	  }
  	  else {
  		  Flag = false;
  	  }
    
      //JDBCトレース出力
      if (m_PublicTrace.m_JDBCTrace) {
        m_PublicTrace.changeJDBCTraceForce(true);
        m_PublicTrace.JDBCTraceStack(11,
                                     MthName,
                                     "Return=" + Flag);  //API終了トレース出力
        m_PublicTrace.changeJDBCTraceForce(false);
      }

      return Flag;

  }


  /**
    <PARAM NAME = "xid">
    <BR>prepareする Transaction Branch を識別する X/Open XID です。
    この値が null の場合 XAException(XAER_INVAL:-5) を throw します。
    </PARAM>
   */

  public synchronized int prepare(Xid xid) throws XAException
  {
    final String MthName = "[JdbhXAResource.prepare]";

    if (JdbcDbpsvRas.m_MethodTrace)
          JdbcDbpsvRas.methodTrace(MthName);

    //JDBCトレース出力
    if (m_PublicTrace.m_JDBCTrace) {
      m_PublicTrace.changeJDBCTraceForce(true);
      m_PublicTrace.JDBCTraceStack(10,
                                   MthName,
                                   "xid=" + xid);  //API開始トレース出力
      m_PublicTrace.changeJDBCTraceForce(false);
    }

    //引数チェック
    if (xid == null) {
      XAException Ex = new XAException("KFPJ56002-E XID is null."+MthName);
      Ex.errorCode = XAException.XAER_INVAL;
      m_PublicTrace.traceOutPut();
      throw Ex;
    }

    //プリペア要求を行う
    int rc=invokeXACall((short) 5,xid,0,MthName);

    //JDBCトレース出力
    if (m_PublicTrace.m_JDBCTrace) {
      m_PublicTrace.changeJDBCTraceForce(true);
      m_PublicTrace.JDBCTraceStack(11,
                                   MthName,
                                   "Return=" + rc);  //API終了トレース出力
      m_PublicTrace.changeJDBCTraceForce(false);
    }

    // Only XA_OK (0) or XA_RDONLY (3) can reach here, the two values invokeXACall lets through for
    // code 5; every other return code arrives as an XAException.
    return rc;
  }


  /**
    <PARAM NAME = "flags">
    <BR>リカバ要求に渡すフラグです。
    </PARAM>

    <RETURNS>
    <BR>リソースマネージャから返された未解決のXIDが配列で渡されます。
    </RETURNS>

   */

  public synchronized Xid[] recover(int flags) throws XAException
  {
    final String MthName = "[JdbhXAResource.recover]";

    if (JdbcDbpsvRas.m_MethodTrace)
          JdbcDbpsvRas.methodTrace(MthName);

    // flags go to the server unchanged with function code 9. The XID table comes back through
    // m_XIDCount and m_XIDs rather than through invokeXACall's return value, which is ignored
    // here.
    Xid[] Xids;

    //JDBCトレース出力
    if (m_PublicTrace.m_JDBCTrace) {
      m_PublicTrace.changeJDBCTraceForce(true);
      m_PublicTrace.JDBCTraceStack(10,
                                   MthName,
                                   "flags="+flags);  //API開始トレース出力
      m_PublicTrace.changeJDBCTraceForce(false);
    }

    //リカバ要求を行う
    invokeXACall((short) 9,null,flags,MthName);

    //戻り値のXIDテーブルを作成します。
    Xids = new JdbhXid[m_XIDCount];
    // The array length follows the count stored by the recover call just made, so an empty table
    // gives a zero-length array rather than null. Each entry becomes a JdbhXid built from the
    // format ID (narrowed to int), the global transaction ID and the branch qualifier.
    for (int i = 0;i < m_XIDCount; i++) {
      Xids[i] = new JdbhXid((int)m_XIDs[i].getXIDformatID(),m_XIDs[i].getGtrid(),m_XIDs[i].getBqual(),m_PublicTrace);
    }

    //JDBCトレース出力
    if (m_PublicTrace.m_JDBCTrace) {
      m_PublicTrace.changeJDBCTraceForce(true);
      m_PublicTrace.JDBCTraceStack(11,
                                   MthName,
                                   "Return=" + Xids);  //API終了トレース出力
      m_PublicTrace.changeJDBCTraceForce(false);
    }

    return Xids;

  }

  /**
    <PARAM NAME = "xid">
    <BR>rollbackする Transaction Branch を識別する X/Open XID です。
    この値が null の場合 XAException(XAER_INVAL:-5) を throw します。
    </PARAM>
   */

  public synchronized void rollback(Xid xid) throws XAException
  {
    final String MthName = "[JdbhXAResource.rollback]";

    if (JdbcDbpsvRas.m_MethodTrace)
          JdbcDbpsvRas.methodTrace(MthName);

    //JDBCトレース出力
    if (m_PublicTrace.m_JDBCTrace) {
      m_PublicTrace.changeJDBCTraceForce(true);
      m_PublicTrace.JDBCTraceStack(10,
                                   MthName,
                                   "xid=" + xid);  //API開始トレース出力
      m_PublicTrace.changeJDBCTraceForce(false);
    }

    //引数チェック
    if (xid == null) {
      XAException Ex = new XAException("KFPJ56002-E XID is null."+MthName);
      Ex.errorCode = XAException.XAER_INVAL;
      m_PublicTrace.traceOutPut();
      throw Ex;
    }

    //ロールバック要求を行う
    invokeXACall((short) 7,xid,0,MthName);

    //JDBCトレース出力
    if (m_PublicTrace.m_JDBCTrace) {
      m_PublicTrace.changeJDBCTraceForce(true);
      m_PublicTrace.JDBCTraceStack(11,
                                   MthName);  //API終了トレース出力
      m_PublicTrace.changeJDBCTraceForce(false);
    }

  }


  /**
   <PARAM NAME = "seconds">
   <BR>設定する時間(秒)を指定します。値は使用しません。
   </PARAM>

   <EXCEPTION NAME="XAException">
   <BR>XAER_RMFAIL：既にResourceオブジェクトがクローズされた場合に発生します。
   </BR>
   </EXCEPTION>

   <RETURN NAME="false">
   HirdbXAResource では、現在のところfalse を返します。
   </RETURN>

   */

  public boolean setTransactionTimeout(int seconds) throws XAException
  {
    final String MthName = "[JdbhXAResource.setTransactionTimeout]";
    // Always false. seconds is neither stored nor sent, so m_TimeOut and the server are
    // unaffected; the only failure is XAER_RMFAIL on a closed resource.
    boolean Flag = false;

    if (JdbcDbpsvRas.m_MethodTrace)
          JdbcDbpsvRas.methodTrace(MthName);

      //JDBCトレース出力
      if (m_PublicTrace.m_JDBCTrace) {
        m_PublicTrace.changeJDBCTraceForce(true);
        m_PublicTrace.JDBCTraceStack(10,
                                     MthName,
                                     "seconds="+seconds);  //API開始トレース出力
        m_PublicTrace.changeJDBCTraceForce(false);
      }

      //このObjectは既にクローズされており、これ以降の利用は許可していない
      if (isClosed()) {
        XAException Ex = new XAException("KFPJ56001-E XA Session is closed."+MthName);
        Ex.errorCode = XAException.XAER_RMFAIL;
        m_PublicTrace.traceOutPut();
        throw Ex;

      }

      //JDBCトレース出力
      if (m_PublicTrace.m_JDBCTrace) {
        m_PublicTrace.changeJDBCTraceForce(true);
        m_PublicTrace.JDBCTraceStack(11,
                                     MthName,
                                     "Return=" + Flag);  //API終了トレース出力
        m_PublicTrace.changeJDBCTraceForce(false);
      }

      return false;

  }


  /**
    <PARAM NAME = "xid">
    <BR>開始する Transaction Branch を識別する X/Open XID です。
    この値が null の場合 XAException(XAER_INVAL:-5) を throw します。
    </PARAM>

    <PARAM NAME = "flags">
    <BR>設定した値により次の処理を行います。
    <BR>                TMNOFLAGS：新規アソシエーション TMJOIN：アソシエーションの結合 TMRESUME：アソシエーションの再開
    </PARAM>
   */

  public synchronized void start(Xid xid, int flags) throws XAException
  {
    final String MthName = "[JdbhXAResource.start]";

    if (JdbcDbpsvRas.m_MethodTrace)
          JdbcDbpsvRas.methodTrace(MthName);

    //JDBCトレース出力
    if (m_PublicTrace.m_JDBCTrace) {
      m_PublicTrace.changeJDBCTraceForce(true);
      m_PublicTrace.JDBCTraceStack(10,
                                   MthName,
                                   "xid=" + xid,
                                   "flags="+flags);  //API開始トレース出力
      m_PublicTrace.changeJDBCTraceForce(false);
    }

    //引数チェック
    if (xid == null) {
      XAException Ex = new XAException("KFPJ56002-E XID is null."+MthName);
      Ex.errorCode = XAException.XAER_INVAL;
      m_PublicTrace.traceOutPut();
      throw Ex;

    }

    //スタート要求を行う
    invokeXACall((short) 3,xid,flags,MthName);

    //JDBCトレース出力
    if (m_PublicTrace.m_JDBCTrace) {
      // Reached only after the server accepted the start. The flags (TMNOFLAGS, TMJOIN, TMRESUME)
      // were forwarded unchanged with function code 3; this class does not check them.
      m_PublicTrace.changeJDBCTraceForce(true);
      m_PublicTrace.JDBCTraceStack(11,MthName);  //API終了トレース出力
      m_PublicTrace.changeJDBCTraceForce(false);
    }
  }


//-------------------<インスタンス変数>-------------------

  protected JdbcDbpsvNet          m_Net; // ネットワークオブジェクト
  /**
   * Read from ConInfo at construction, sent with every request, compared by isSameRM and reset to
   * 0 by close.
   */
  protected int                 m_RMID;     //自身のRMID

  protected int               m_TimeOut;       //タイムアウト値
  /**
   * invokeXACall also reads the open and close info strings from here.
   */
  protected java.util.Hashtable m_ConInfo;       //RDB接続情報（XAConnectionから）
  protected java.util.Properties m_Info;          //システムに必要な属性（ユーザＩＤ，パスワード）
  /**
   * Supplies the initialize ID stamped on every request; close does not clear it.
   */
  protected JdbcDbpsvIsAssociateRsp  m_AssRsp;       //XAオープン時に取得した関係データ
  protected JdbcDbpsvTrace           m_PublicTrace;

  /**
   * Number of entries in m_XIDs after the last recover reply; 0 after any other call or close.
   */
  private   int               m_XIDCount;
  /**
   * XID table from the last recover reply, filled by invokeXACall and read by recover; null after
   * any other call or close.
   */
  private   jdbXID_Inf[]      m_XIDs;

}
