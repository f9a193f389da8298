/*
 * Runs the inherited driver's connect, send and close operations on a dedicated daemon worker
 * thread while the calling thread blocks until each one finishes. A synchronized method sets
 * m_Kind, clears m_ErrMsg, moves m_ThreadStat to IN_PROCESS_STAT, then notifies and waits. run
 * wakes, calls the matching superclass method and stores any failure text in m_ErrMsg. It then
 * sets READY_STAT, or END_STAT after a close, and notifies. The caller turns a non-null m_ErrMsg
 * into an SQLException.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

//==================================================
class JdbhHiRDBDriverThread extends JdbhHiRDBDriver
implements Runnable
//==================================================
{
	// ----------------------------------------------------------
	//  クラス変数／クラス定数定義
	// ----------------------------------------------------------
	protected final int INIT_STAT = 1;
	/**
	 * States of m_ThreadStat: INIT before the worker starts, READY while it idles, IN_PROCESS
	 * while a request is pending or running, and END after it has closed the connection and
	 * exited.
	 */
	protected final int READY_STAT = 2;
	protected final int IN_PROCESS_STAT = 3;
	protected final int END_STAT = 4;

 	/**
 	 * Request kinds that run reads from m_Kind. Any other value makes run do nothing except return
 	 * to READY_STAT.
 	 */
 	protected final int SEND_KIND = 1;
 	protected final int CON_KIND = 2;
 	protected final int DISC_KIND = 3;

	// ----------------------------------------------------------
	//  インスタンス変数定義
	// ----------------------------------------------------------
	protected Thread	  				m_Thread;
	protected volatile int 				m_ThreadStat;
 	/**
 	 * m_Kind and m_ErrMsg are read or written by the worker outside the synchronized block, hence
 	 * volatile.
 	 */
 	protected volatile int 				m_Kind;
	protected volatile String 			m_ErrMsg;
	/**
	 * m_isXAUse and m_DataObj carry the request argument and m_AssRsp the connect result. Each is
	 * written before the writing thread passes through the monitor, which makes it visible to the
	 * other thread.
	 */
	protected boolean 		      		m_isXAUse;
	protected JdbhDBMSAccess  			m_DataObj;	
	protected JdbcDbpsvIsAssociateRsp 	m_AssRsp;


	// ----------------------------------------------------------
	//  コンストラクタ／ファイナライザ定義
	// ----------------------------------------------------------	
	//==================================================================
	public JdbhHiRDBDriverThread(Hashtable conInfo, Properties propsInfo,
								 JdbhPooledConnection poolCon,
								 JdbcDbpsvTrace publTrace)
		throws SQLException
	//==================================================================
	{
		super(conInfo, propsInfo, poolCon, publTrace);
		
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("JdbhHiRDBDriverThread.JdbhHiRDBDriverThread]");
		}

		// ----------------------------------------------------------
		// [1]変数定義
		// ----------------------------------------------------------
		m_Thread = null;
		m_ThreadStat = INIT_STAT;
		m_Kind = 0;
		m_ErrMsg = null;
		m_isXAUse = false;
		m_DataObj = null;
		m_AssRsp = null;

		// ----------------------------------------------------------
		// [2]スレッド起動
		// ----------------------------------------------------------
		m_Thread = new Thread(this);
		m_Thread.setDaemon(true);
		m_Thread.start();
		
		// ----------------------------------------------------------
		// [3]スレッド待ち合わせ
		// ----------------------------------------------------------
		try {
			// Blocks until run publishes READY_STAT or END_STAT, so the constructor returns only
			// once the worker is parked in its wait loop. An InterruptedException ends the wait
			// and is ignored.
			synchronized (this) {
				while (true) {
					if ((m_ThreadStat == READY_STAT) || (m_ThreadStat == END_STAT)) {
						break;
					}
					this.wait();
				}
			}
		}catch (InterruptedException e) {}
		
		// ----------------------------------------------------------
		// [4]エラー送出
		// ----------------------------------------------------------		
		if (m_ErrMsg != null) {
			m_PublicTrace.traceOutPut();
	    	throw new SQLException(m_ErrMsg, 
	    	   								"R2400", 0);
	    			

		}
		
 		m_IsClosed = false;
	}
	
	
	// ----------------------------------------------------------
	// 解放予定メソッド
	// ----------------------------------------------------------		
 	//=======================================
	public synchronized void close()
		throws SQLException
	//=======================================
	{
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbhHiRDBDriverThread.close]");
		}

		// An object that is already closed returns at once without contacting the worker.
		if (isClosed()) {
	    	   return;
		}

		// ----------------------------------------------------------
		// [1]通知情報を設定
		// ----------------------------------------------------------	
		try {
		    // DISC_KIND makes the worker close the inherited connection and leave its loop, so
		    // this method waits for END_STAT rather than READY_STAT.
		    m_Kind = DISC_KIND;
		    m_ThreadStat = IN_PROCESS_STAT;
		    m_ErrMsg = null;
		
		    // ----------------------------------------------------------
		    // [2]スレッドに通知し処理終了待ち
		    // ----------------------------------------------------------	
		    notify();
		    // The method is synchronized, so wait releases the monitor and lets the worker enter
		    // its synchronized block. The loop rechecks the state on every wakeup.
		    try {
			    while (true) {
	    		   if (m_ThreadStat == END_STAT) {
	    		        break;
					}
	    	    	wait();
	    	   }
		    }catch (InterruptedException e) {}

			// ----------------------------------------------------------
			// [3]エラー送出
			// ----------------------------------------------------------		
			if (m_ErrMsg != null) {
				m_PublicTrace.traceOutPut();
    			throw new SQLException(m_ErrMsg, 
										"R2400", 0);
			}
		}finally {
			// Runs whether or not the close reported an error. It logs the connection time when
			// that trace is on and resets every handshake field to its constructor value.
			if (JdbcDbpsvRas.m_ConTimeTrace) {
				JdbcDbpsvRas.timeTrace("(CONNECTION START <---> END) ", endTimeTrace());
			}

			// ----------------------------------------------------------
			// [4]変数初期化
			// ----------------------------------------------------------	
		    m_Thread = null;
		    m_ThreadStat = INIT_STAT;
		    m_Kind = 0;
		    m_ErrMsg = null;
		    m_isXAUse = false;
		    m_DataObj = null;
		    m_AssRsp = null;
		    m_IsClosed = false;

       	}
    }

	//=================================================================================================
	protected synchronized JdbcDbpsvIsAssociateRsp 
	connectDBPServer(boolean isXAUse) 
	   throws SQLException
	//=================================================================================================
	{
		String methodName = "[JdbhHiRDBDriverThread.connectDBPServer]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbhHiRDBDriverThread.connectDBPServer]");
		}

		// ----------------------------------------------------------
		// [2]変数初期化
		// ----------------------------------------------------------	
		m_isXAUse = isXAUse;
		// Same handshake as close, but the worker returns to READY_STAT afterwards, so the thread
		// stays available for later sendData or close calls.
		m_Kind = CON_KIND;
		m_ThreadStat = IN_PROCESS_STAT;
		m_ErrMsg = null;
		
		// ----------------------------------------------------------		
		// [3]待ち合わせ
		// ----------------------------------------------------------	
		notify();
		try {
			while (true) {
				if (m_ThreadStat == READY_STAT) {
					break;
				}
				wait();
			}
		} catch (InterruptedException e) {}

		// ----------------------------------------------------------
		// [4]異常メッセージを出力
		// ----------------------------------------------------------	
		if (m_ErrMsg != null) {
			// Before the exception is thrown, the failure text also goes to a registered action
			// listener as an ActionEvent with this object as its source.
			if (m_ActListener != null) {
				ActionEvent actionEvent =
					new ActionEvent(this, 0, m_ErrMsg);
				m_ActListener.actionPerformed(actionEvent);
			}

			m_PublicTrace.traceOutPut();
			throw new SQLException(m_ErrMsg, 
										"R2400", 0);
		}

		// ----------------------------------------------------------
		// [5]終了
		// ----------------------------------------------------------	
		
		return m_AssRsp;
	 }


	//=======================================
	protected void finalize()
		throws SQLException
	//=======================================
	{
		// 何もしない
	}


	// ----------------------------------------------------------
	//  ランナブル実装メソッド
	// ----------------------------------------------------------
	//=======================================
	public void run()
	//=======================================
	{
		// methodName is used only to build the error messages below.
		String methodName = "[JdbhHiRDBDriverThread.run]";

		// ----------------------------------------------------------
		// [1]スレッド起動済みを通知
		// ----------------------------------------------------------	
		synchronized(this) {
			// Set before the loop starts. The constructor keeps waiting through this state until
			// READY_STAT is published.
			m_ThreadStat =  IN_PROCESS_STAT;
		}	
		while (true) {
			// ----------------------------------------------------------
			// [2]処理完了待ち
			// ----------------------------------------------------------			
			try {
				// Each pass publishes READY_STAT and notifies the waiting caller, which reports
				// either startup or a finished request. The worker then waits until a caller
				// changes the state.
				synchronized(this) {
					// スレッド起動済みを通知
					m_ThreadStat =  READY_STAT;
					notify();
					
					// 処理依頼待ち
					while (true) {
						if (m_ThreadStat != READY_STAT) {
	           	    		 break;
						}
	      		 		wait();
					}		
				}
			}catch (InterruptedException e) {}

			// ----------------------------------------------------------
			// [3]各メソッド処理実行
			// ----------------------------------------------------------					
			if (m_Kind == CON_KIND) {
				// The superclass operation runs outside the monitor while the caller waits. A
				// failure is not rethrown here; it is stored in m_ErrMsg together with the server
				// message for the caller to raise.
				try {
					// 通信情報を作成
				 	m_AssRsp = super.connectDBPServer(m_isXAUse);
				}catch (SQLException e) {
					m_ErrMsg = (new StringBuffer
												("KFPJ20001-E Error occurred at server."))
												.append(methodName)
												.append("\nErrorMsg : " + e.getMessage())
												.toString();
				}
			}				

			else if (m_Kind == SEND_KIND) {
				try { 
					// データ送信
					super.sendData(m_DataObj);
				}catch (SQLException e) {
					m_ErrMsg = (new StringBuffer
												("KFPJ20001-E Error occurred at server."))
												.append(methodName)
												.append("\nErrorMsg : " + e.getMessage())
												.toString();
				}
			}
										
		 	else if (m_Kind == DISC_KIND) {
				// Closing is the only request that ends the loop. After super.close, whether it
				// succeeds or not, END_STAT is published and run returns, which ends the worker
				// thread.
				try {
				    super.close();
				}catch (SQLException e) {
					m_ErrMsg = (new StringBuffer
												("KFPJ20001-E Error occurred at server."))
												.append(methodName)
												.append("\nErrorMsg : " + e.getMessage())
												.toString();
				}
				
				// ----------------------------------------------------------			
				// [4]スレッド処理完了通知
				// ----------------------------------------------------------					
				synchronized(this) {
		    		m_ThreadStat = END_STAT;
	   	    	    notify();
			    }
				return;
		    }
		}
	}


 	//=========================================================
    protected synchronized void sendData(JdbhDBMSAccess dataObj)
    	throws SQLException
	//=========================================================  
	{
        String methodName = "[JdbhHiRDBDriverThread.sendData]";
        if (JdbcDbpsvRas.m_MethodTrace) {
	        JdbcDbpsvRas.methodTrace("[JdbhHiRDBDriverThread.sendData]");
        }

		// ----------------------------------------------------------
		// [2]変数設定
		// ----------------------------------------------------------			
	    m_Kind = SEND_KIND;
        // The data object reaches the worker through a field, which run reads after it wakes,
        // using the same handshake as connectDBPServer.
        m_DataObj = dataObj;	
	    m_ThreadStat = IN_PROCESS_STAT;
	    m_ErrMsg = null;

		// ----------------------------------------------------------
		// [3]実行依頼
		// ----------------------------------------------------------
		notify();

		// ----------------------------------------------------------
		// [4]スレッド完了待たせ
		// ----------------------------------------------------------
		try {
			// Waits for READY_STAT, the state the worker returns to after a send. An interrupt
			// ends the wait without a further state check.
			while (true) {
				if (m_ThreadStat == READY_STAT) {
  		   	    	break;
				}
		    	wait();
			}
		}catch (InterruptedException e) {}

		// ----------------------------------------------------------
		// [5]異常メッセージを出力
		// ----------------------------------------------------------	
		if (m_ErrMsg != null) {
			// As in connectDBPServer, a registered listener receives the error text before the
			// exception is thrown.
			if (m_ActListener != null) {
				ActionEvent actionEvent =
					new ActionEvent(this, 0, m_ErrMsg);
				m_ActListener.actionPerformed(actionEvent);
			} 

			m_PublicTrace.traceOutPut();
			throw new SQLException(m_ErrMsg, 
										"R2400", 0);
		}
	}
//==================================================
}
//==================================================
