/*
 * Opens a JDBC connection with DriverManager, either directly through create or on its own thread
 * through run. run stores the result and then hands this thread to a ThreadManagement object.
 * m_con is set before action is called, so action can already read it through getConnection. Every
 * failure is logged and turned into a null connection rather than thrown.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.MessageFormat;

/**
  DB接続をする際のスレッドクラスです。
 */
public class RDBConnectionThread extends Thread {

  protected String m_url;
  protected String m_user;
  protected String m_passwd;
  protected Connection m_con;
  protected ThreadManagement m_thmng;

  /**
   * Shared by all threads of this class and created by the first constructor call.
   */
  private static LogOutPut _log = null;

  /*
   * コンストラクタ
   * @param group このスレッドが所属するスレッドグループ
   * @param url  接続先URL
   * @param user 接続するユーザ名
   * @param passwd 接続ユーザのパスワード
   * @param thmng 管理するスレッドクラス
   * @param no スレッド名に付ける番号
   */
  public RDBConnectionThread (ThreadGroup group,
      java.lang.String url,
      java.lang.String user,
      java.lang.String passwd,
      ThreadManagement thmng,
      int no) {

    // Names the thread by number, so no 3 gives RDBConnectionThread-3; the connection is not
    // opened until run or create is called.
    super(group, "RDBConnectionThread-" + no);
    if (_log == null) {
      _log = new LogOutPut( "RDBConnectionThread" );
    }

    m_url = url;
    m_user = user;
    m_passwd = passwd;
    m_thmng = thmng;
    m_con = null;
  }

  /**
    接続処理を行います。
  <BR>
  @return <code>Connection</code> 接続先インスタンス<BR> 
        <BR>
        <code>null</code> 取得失敗<BR>
 */
  protected java.sql.Connection makeConnection () {

    _log.outCall("makeConnection");
    Connection con = null;
    try {
      con = DriverManager.getConnection(m_url, m_user, m_passwd);

      return con;
    } catch (SQLException e) {
      int err = e.getErrorCode();
      switch(err) {
        case -561:
          // ユーザ名が不正な場合
        	String[] msgs2 = new String[ 1 ];
        	msgs2[0] = m_user;
          _log.outWarn("makeConnection","KAPM02073-E", MessageFormat.format("The user name of a user connected to HiRDB is invalid. (user name = \"{0}\")", msgs2));

          break;
        case -560:
          // パスワードが不正な場合
        	String[] msgs1 = new String[ 1 ];
        	msgs1[0] = m_user;
          _log.outWarn("makeConnection","KAPM02072-E", MessageFormat.format("The password of a user connected to HiRDB is invalid. (user name = \"{0}\")", msgs1));

          break;
        default:
          _log.outException("makeConnection","KAPM02053-E", "SQLException occurred. Description = " + e.getMessage() + " <ErrorCode = " + err + ">");

      }
      _log.stackTrace( e );
    } catch (Exception e) {
      _log.outException("makeConnection","KAPM02054-E", "Exception occurred. Description = " + e.getMessage());
      _log.stackTrace( e );
    } catch (Throwable ex) {
      _log.outException("makeConnection","KAPM02054-E", "Exception occurred. Description = " + ex.getMessage());
      _log.stackTrace( ex );
    } finally {
      _log.outReturn("makeConnection","end");
    }

    // Reached after any caught failure; the finally block has already logged the return by then.
    return null;
  }

  /**
        接続をします。<BR><BR>
  <P>
  <BR>
        @return <code>null</code> 取得失敗<BR>
                <BR>
                <code>connection</code> 接続先のデータソースのインスタンス<BR>
 */
  public java.sql.Connection create() {
    _log.outCall("create");
    // Drops the manager, so this path returns the connection to the caller and notifies no one.
    m_thmng = null;
    return makeConnection();
  }

  /**
        接続を作成し、管理スレッドクラスに通知します。<BR>
 */
  public void run() {
    _log.outCall("run");
    m_con = makeConnection();

    // An exception from action is logged, not passed on, and the manager reference is cleared
    // whether or not action throws.
    try {
      m_thmng.action(this);
    } catch (Throwable ex) {
      _log.outException("run","KAPM02054-E", "Exception occurred. Description = " + ex.getMessage());
      _log.stackTrace( ex );
    } finally {
      m_thmng = null;
    }
    _log.outReturn("run","end");
  }

  /**
   Connectionを取得します
   @return <code>Connection</code> 接続先インスタンス<BR>
                <BR>
                <code>null</code> 取得失敗<BR>
 */
  public java.sql.Connection getConnection() {

    return m_con;
  }
}
