/*
 * Wraps one physical database session so a pool can hand it out and reuse it through the standard
 * PooledConnection contract. getConnection opens the network link and the DBMS connection on its
 * first call, and afterwards returns the same connection object after clearing its closed flag.
 * close tears both down and resets the fields, so a later getConnection connects again. Registered
 * ConnectionEventListeners are kept in a doubly linked list of JdbhListenerList nodes, and
 * actionPerformed walks that list to report either a close or an error. Every public method except
 * the two statement-listener stubs is synchronized on this object, so list edits and notifications
 * do not interleave.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;

public class JdbhPooledConnection implements PooledConnection, ActionListener {

    /**
     * Created on the first getConnection and reused while it is non-null; close closes it and then
     * nulls it.
     */
    protected JdbcDbpsvNet m_Net;	// Net局部
    /**
     * Non-null means a DBMS connection exists; both getConnection and close branch on this field.
     */
    protected JdbcDbpsvConnection m_Con;	//  接続オブジェクト
    protected JdbcDbpsvIsAssociateRsp m_AssRsp;// アソシエート応答情報
    /**
     * Notification cursor shared by actionPerformed and removeConnectionEventListener, so a
     * listener that removes itself during a callback leaves the walk on a node that is still
     * linked.
     */
    protected JdbhListenerList m_ListCurrent;
    /**
     * Head and tail of the listener list, both null when it is empty; the tail lets add append
     * without walking the list.
     */
    protected JdbhListenerList m_ListTop;
    protected JdbhListenerList m_ListTail;
    /**
     * m_ConInfo and m_Info are passed unchanged to the network factory and to the connection
     * constructor.
     */
    protected Hashtable m_ConInfo;
    protected Properties m_Info;
    /**
     * Chooses the XA or non-XA connect type in getConnection; close clears it again.
     */
    protected boolean m_IsXAUse;
    /**
     * Must be non-null, because add, remove, close and getConnection call it directly.
     */
    protected JdbcDbpsvTrace m_PublicTrace;	// トレース利用情報

    /**
     * Only stores the arguments; no network or DBMS work happens until getConnection.
     */
    public JdbhPooledConnection(
        Hashtable pConInfo,
        Properties pInfo,
        JdbcDbpsvTrace pPublicTrace) throws SQLException {

        String MTraceName = "[JdbhPooledConnection.JdbhPooledConnection]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        //  初期化
        m_Net = null;
        m_Con = null;
        m_AssRsp = null;
        m_ListCurrent = null;
        m_ListTop = null;
        m_ListTail = null;

        m_ConInfo = pConInfo;
        m_Info = pInfo;
        m_IsXAUse = false;
        m_PublicTrace = pPublicTrace;
    }

    /**
     * Turns an action event into ConnectionEvent notifications. A non-null action command becomes
     * the message of an SQLException, and every listener gets connectionErrorOccurred. A null
     * event or a null command sends connectionClosed instead. All listeners share the same event
     * object.
     */
    public synchronized void actionPerformed(ActionEvent pEvent) {

        String MTraceName = "[JdbhPooledConnection.actionPerformed]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        if (m_ListTop == null) {
            return;
        }
        String WActionCommand = null;
        if (pEvent != null) {
            WActionCommand = pEvent.getActionCommand();
        }
        ConnectionEvent WConEvent;
        if (WActionCommand != null) {
            SQLException WSqlEx =
                new SQLException(WActionCommand, "R2400", 0);
            WConEvent = new ConnectionEvent(this, WSqlEx);
        } else {
            WConEvent = new ConnectionEvent(this);
        }
        // The walk uses the shared field rather than a local, so removeConnectionEventListener can
        // move it back when the current node is unlinked.
        m_ListCurrent = m_ListTop;
        while (m_ListCurrent != null) {
            ConnectionEventListener WListener =
                m_ListCurrent.listValue;
            if (WActionCommand != null) {
                WListener.connectionErrorOccurred(WConEvent);
            } else {
                WListener.connectionClosed(WConEvent);
            }
            // リスナ内で自身が削除されて先頭に戻った場合は先頭からやり直す
            if (m_ListCurrent == null) {
                // Example: with A, B, C and A removing itself, the cursor becomes null and the
                // walk resumes at B, the new head, so no listener is called twice.
                m_ListCurrent = m_ListTop;
            } else {
                // If the current node was removed, remove left the cursor on its predecessor,
                // whose next link already skips it. Example: with A, B, C and B removing itself,
                // the cursor moves to A and the next step reaches C.
                m_ListCurrent = m_ListCurrent.nextList;
            }
        }
    }

    /**
     * Appends at the tail in constant time. A null listener is ignored, and the same listener can
     * be added more than once, getting one node and one notification per add.
     */
    public synchronized void addConnectionEventListener(
        ConnectionEventListener pListener) {

        String MTraceName = "[JdbhPooledConnection.addConnectionEventListener]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        if (m_PublicTrace.m_JDBCTrace) {
            m_PublicTrace.JDBCTraceStack(
                10,
                MTraceName,
                "listener=" + pListener);
        }

        if (pListener != null) {
            JdbhListenerList WList = new JdbhListenerList(pListener);
            if (m_ListTop == null) {
                m_ListTop = WList;
                m_ListTail = WList;
            } else {
                m_ListTail.nextList = WList;
                WList.previousList = m_ListTail;
                m_ListTail = WList;
            }
        }

        if (m_PublicTrace.m_JDBCTrace) {
            m_PublicTrace.JDBCTraceStack(
                11,
                MTraceName);
        }
    }

    /**
     * Disconnects from the DBMS and then from the server, but only when a connection exists. The
     * finally block clears the state and closes the network object even if either disconnect
     * throws, and the exception still propagates. Listeners are not notified here. A second call
     * skips straight to the trace output.
     */
    public synchronized void close() throws SQLException {

        String MTraceName = "[JdbhPooledConnection.close]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        if (m_PublicTrace.m_JDBCTrace) {
            m_PublicTrace.JDBCTraceStack(
                10,
                MTraceName);
        }

        if (m_Con != null) {
            try {
                m_Con.disconnectDBMS();
                m_Net.disconnectDBPServer();
            } finally {
                JdbcDbpsvNet WNet = m_Net;
                m_Net = null;
                m_Con = null;
                m_AssRsp = null;
                m_IsXAUse = false;
                WNet.close();
            }
        }

        if (m_PublicTrace.m_JDBCTrace) {
            m_PublicTrace.JDBCTraceStack(
                11,
                MTraceName);
        }

        m_PublicTrace.traceOutPut();
    }

    /**
     * Returns the same JdbcDbpsvConnection on every call until close. The first call creates the
     * network object, connects to the server, keeps the association response, builds the
     * connection and connects it to the DBMS.
     */
    public synchronized Connection getConnection() throws SQLException {

        String MTraceName = "[JdbhPooledConnection.getConnection]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        if (m_PublicTrace.m_JDBCTrace) {
            m_PublicTrace.JDBCTraceStack(
                10,
                MTraceName);
        }

        if (m_Con == null) {
            // If an earlier attempt connected to the server but failed before m_Con was assigned,
            // the network object and its response are reused instead of connecting again.
            if (m_Net == null) {
                m_Net =
                    JdbcDbpsvNet.getNetInstance(
                        m_ConInfo,
                        m_Info,
                        this,
                        m_PublicTrace);
                m_AssRsp = m_Net.connectDBPServer(m_IsXAUse);
            }
            // JdbcDbpsvConnection オブジェクトの生成、DBMS接続
            m_Con =
                new JdbcDbpsvConnection(
                    m_ConInfo,
                    m_Info,
                    true,
                    m_IsXAUse,
                    m_Net,
                    m_AssRsp,
                    this,
                    m_PublicTrace);
            // XA使用有無により接続種別を切り替える
            int WConType;
            if (m_IsXAUse) {
                WConType = 102592;
            } else {
                WConType = 102528;

            }
            m_Con.connectDBMS(WConType);

        } else {
            // A handed-out connection with its m_IsClosed flag set is reopened in place rather
            // than replaced, so callers keep getting the same DBMS session.
            if (m_Con.m_IsClosed) {
                m_Con.m_IsClosed = false;
            }
        }

        if (m_PublicTrace.m_JDBCTrace) {
            m_PublicTrace.JDBCTraceStack(
                11,
                MTraceName,
                "Return=" + m_Con);
        }

        return m_Con;
    }

    /**
     * Unlinks every node whose listener is the same object, compared by identity and not equals;
     * the loop keeps going after a match. A null listener or one that was never added changes
     * nothing.
     */
    public synchronized void removeConnectionEventListener(
        ConnectionEventListener pListener) {

        String MTraceName = "[JdbhPooledConnection.removeConnectionEventListener]";

        JdbhListenerList WList = null;
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        if (m_PublicTrace.m_JDBCTrace) {
            m_PublicTrace.changeJDBCTraceForce(true);
            m_PublicTrace.JDBCTraceStack(
                10,
                MTraceName,
                "listener=" + pListener);
            m_PublicTrace.changeJDBCTraceForce(false);
        }

        if (m_ListTop != null && pListener != null) {
            WList = m_ListTop;
            while (WList != null) {
                if (WList.listValue == pListener) {
                    if (WList.previousList == null) {
                        m_ListTop = WList.nextList;
                    } else {
                        WList.previousList.nextList = WList.nextList;
                    }
                    if (WList.nextList == null) {
                        m_ListTail = m_ListTail.previousList;
                    } else {
                        WList.nextList.previousList = WList.previousList;
                    }
                    // If the node being notified is unlinked, the cursor moves to its predecessor,
                    // which is null for the head; actionPerformed uses this to continue without
                    // skipping or repeating listeners.
                    if (m_ListCurrent != null && WList == m_ListCurrent) {
                        m_ListCurrent = m_ListCurrent.previousList;
                    }
                }
                // The unlinked node keeps its own next link, so the scan carries on past it.
                WList = WList.nextList;
            }
        }

        if (m_PublicTrace.m_JDBCTrace) {
            m_PublicTrace.changeJDBCTraceForce(true);
            m_PublicTrace.JDBCTraceStack(
                11,
                MTraceName);
            m_PublicTrace.changeJDBCTraceForce(false);
        }
    }

	// JDBC 3.0 and 4.0 methods that this driver does not offer.
	public void addStatementEventListener(javax.sql.StatementEventListener p1) {}
	public void removeStatementEventListener(javax.sql.StatementEventListener p1) {}
}
