/*
 * Holds one ConnectionEventListener as a node of a doubly linked list, joined through nextList and
 * previousList. The constructor sets only the listener and leaves both links null.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import javax.sql.ConnectionEventListener;

//==========================================
public class JdbhListenerList
//==========================================
{
	// ----------------------------------------------------------
	// インスタンス変数定義
	// ----------------------------------------------------------
	protected ConnectionEventListener listValue = null;

	protected JdbhListenerList nextList = null;
	protected JdbhListenerList previousList = null;

	// ----------------------------------------------------------
	// コンストラクタ
	// ----------------------------------------------------------
    JdbhListenerList(ConnectionEventListener listenerVal)
	{
		listValue = listenerVal;
	}

//==================================================
}
