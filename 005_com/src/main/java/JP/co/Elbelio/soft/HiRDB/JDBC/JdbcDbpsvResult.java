/*
 * Base cursor state for the driver's result sets. The two-argument constructor takes a cursor ID
 * from the connection unless told not to, sizes a row buffer from the network layer and zeroes the
 * position counters. Subclasses fill m_MetaData and supply fetching. The position queries isFirst,
 * isLast, isBeforeFirst and isAfterLast read the shared counters m_RowNo, m_SearchNo,
 * m_CurrentRow, m_BlockCount and m_CursolMax and the two EOF flags, which this class itself only
 * resets. Warnings are chained through setWarning, and child result sets registered with
 * setArrayResult are closed along with this one.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Vector;

class JdbcDbpsvResult
{
	/**
	 * getColNativeType returns this when no metadata is set, and subclasses also use it as the
	 * native type of the columns they build by hand.
	 */
	protected static final byte NONE_DB_TYPE = 0;
	protected JdbcDbpsvConnection m_Con;
	protected JdbcDbpsvNet m_Net;
	protected int m_CursorID;
	protected int m_RowNo	;
	/**
	 * -1 means the cursor size is not known yet; isLast returns false whenever this is 0.
	 */
	protected int m_CursolMax;						//カーソル最大値
	protected int m_SearchNo;						//サーチ済み
	protected int m_CurrentRow;
	protected int m_BlockCount;
	protected int m_CurrentTotal;
	protected byte m_BufData[];
	protected JdbcDbpsvResultSetMetaData m_MetaData;
	protected JdbcDbpsvTrace m_PublicTrace;
	protected boolean m_EOF;
	protected boolean m_CursolEof;					//カーソル最後まで移動したかどうか
	protected long m_MaxFieldSize;
	/**
	 * Defaults to 1; setFetchSize stores any value unchecked.
	 */
	private int m_FetchSize;						//文カーソル数
	private SQLWarning m_SQLWarning;
	/**
	 * Tail of the warning chain headed by m_SQLWarning, so setWarning can append without walking
	 * from the head.
	 */
	private SQLWarning m_Last_Warning;
	/**
	 * Child result sets that close(flg) and finalize close before this one is dropped.
	 */
	private Vector m_ArrayResultSet;				//配列結果セット
	/**
	 * Together with m_LastColName this is a one-entry cache for getColIndex, where -1 means not
	 * found.
	 */
	private int m_LastColIndex;						//前回取得したカラムインデックス
	private String m_LastColName;					//前回取得に使用したカラム名称


/**
 * Passes true so a cursor ID is always taken from the connection.
 */
JdbcDbpsvResult(JdbcDbpsvConnection con) throws SQLException
{
	this(con,true);
	final String functionName = "[JdbcDbpsvResult.JdbcDbpsvResult(1)]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
}


/**
 * With flg false the cursor ID stays 0, and close and finalize then have nothing to release
 * because they only act on IDs above 0.
 */
JdbcDbpsvResult(JdbcDbpsvConnection con,boolean flg) throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.JdbcDbpsvResult(2)]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	m_Con  = con;
	m_Net  = con.getNet();
	m_EOF  = false;
	if(flg == true)
		m_CursorID = con.getCursorID();		//文ごとにカーソルIDを取得
	else
		m_CursorID = 0;
	m_RowNo	= 0;
	m_SearchNo = 0;
	m_MetaData = null;
	m_PublicTrace = con.m_PublicTrace;
	m_CursolMax = -1;					//初期値
	m_CursolEof = false;

	m_CurrentRow	= 0;
	m_BlockCount	= 0;
	m_CurrentTotal	= 0;
	// The row buffer's size comes from the network layer; close drops it in both of its modes.
	m_BufData = new byte[m_Net.getBufSize()];
	m_SQLWarning  = null;
	m_Last_Warning = null;
	m_FetchSize   = 1;					//default
	m_MaxFieldSize = 0l;
	m_ArrayResultSet = new Vector(256);	//配列結果セット
	m_LastColIndex   = -1;
	m_LastColName = null;
}


//DBPSVではサポートされていません。
protected boolean absolute(int a) throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.absolute]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	return false;
}


//DBPSVではサポートされていません。
//このメソッド内ではなにも処理をおこないません。
protected void afterLast() throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.afterLast]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	return;
}


//DBPSVではサポートされていません。
//このメソッド内ではなにも処理をおこないません。
protected void beforeFirst() throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.beforeFirst]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	return;
}


protected void clearWarning()
{
	final String functionName = "[JdbcDbpsvResult.clearWarning]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	m_SQLWarning   = null;
	m_Last_Warning = null;
}


protected void close() throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.close(1)]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	this.close(true);
}


/**
 * With flg true the object is fully detached; with flg false the connection, cursor ID, metadata,
 * warnings and fetch size are kept and only position state and the buffer are cleared.
 */
protected void close(boolean flg) throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.close(2)]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	//配列結果セットクローズ
	if(m_ArrayResultSet != null)
	{
		// Children are closed from the front until the vector is empty, then the vector is
		// dropped, so a later setArrayResult has to create a new one.
		while(!m_ArrayResultSet.isEmpty())
			((JdbcDbpsvResult)m_ArrayResultSet.get(0)).close();
		m_ArrayResultSet = null;
	}
	
	if(flg == true)
	{
		if(m_CursorID > 0)
		{
			// A closed connection is not asked to release the ID, but the ID is still zeroed.
			if(!m_Con.isClosed())
				m_Con.clearCursorID(m_CursorID);
			m_CursorID = 0;
		}
		m_Con = null;
		m_Net = null;
		m_MetaData = null;
		m_SQLWarning   = null;
		m_Last_Warning = null;
		m_FetchSize = 1;
	}

	m_EOF = false;
	m_RowNo	= 0;
	m_BufData = null;
	m_SearchNo = 0;
	m_CursolEof = false;

	m_CurrentRow	= 0;
	m_BlockCount	= 0;
	m_CurrentTotal	= 0;
	m_LastColName = null;
	m_LastColIndex   = -1;
	m_CursolMax = -1;
}


/**
 * After close(true) m_CursorID is already 0, so this does not touch the nulled m_Con. Unlike close
 * it releases the ID without checking whether the connection is closed, and it closes children
 * only after resetting its own state.
 */
protected void finalize() throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.finalize]";
	if(m_CursorID > 0)
	{
		m_Con.clearCursorID(m_CursorID);
		m_CursorID = 0;
	}

	m_Con = null;
	m_Net = null;

	m_EOF = false;
	m_RowNo	= 0;
	m_BufData = null;
	m_SearchNo = 0;
	m_MetaData = null;
	m_CursolMax = -1;
	m_CursolEof = false;

	m_CurrentRow	= 0;
	m_BlockCount	= 0;
	m_CurrentTotal	= 0;

	m_SQLWarning   = null;
	m_Last_Warning = null;

	m_FetchSize = 1;
	m_MaxFieldSize = 0l;

	m_LastColIndex   = -1;
	m_LastColName = null;
	
	//配列結果セットクローズ
	if(m_ArrayResultSet != null)
	{
		while(!m_ArrayResultSet.isEmpty())
			((JdbcDbpsvResult)m_ArrayResultSet.get(0)).close();
		m_ArrayResultSet = null;
	}
	m_ArrayResultSet = null;
}


//DBPSVではサポートされていません。
protected boolean first() throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.first]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	return false;
}


//DBPSVではサポートされていません。
protected boolean getColArrayType(int col) throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.getColArrayType]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	return false;
}


//DBPSVではサポートされていません。
protected byte[] getColData(int  col) throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.getColData]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	return null;
}


//カラム名称からカラムインデックスを求める(大文字小文字は区別しない)
protected int getColIndex(String colName) throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.getColIndex]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	// Returns a 1-based column index, or -1 when there is no metadata, the name is null or no
	// column matches.
	int ret = -1;					//DBP定義: NOTFOUND
	if((m_MetaData != null) && (colName != null))
	{
		//前回指定のカラム名称と等しい場合
		if((m_LastColName != null) &&
		   (colName.compareTo(m_LastColName) == 0))
			return m_LastColIndex;

		ret = 1;
		int cnt = m_MetaData.getColumnCount();
		// For example, with columns SCOPE and COLUMN_NAME, "column_name" fails at ret=1 and
		// matches at ret=2, giving 2. For "X", ret reaches 3, which is greater than cnt 2, so the
		// result is -1.
		while((cnt >= ret) && (colName.compareToIgnoreCase(m_MetaData.getColumnName(ret)) != 0))
			ret++;		//次のミスマッチをチェック
		if(cnt < ret)
			ret = -1;	//DBP定義: NOTFOUND
	}
	// Every result is remembered here, including -1.
	m_LastColName = colName;
	m_LastColIndex   = ret;
	return ret;
}


protected byte getColNativeType(int  col) throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.getColNativeType]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	if(m_MetaData != null)
		return m_MetaData.getColumnNativeType(col);
	else
		return NONE_DB_TYPE;
}


protected JdbcDbpsvConnection getCon() throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.getCon]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	return m_Con;
}


protected int getFetchSize()
{
	final String functionName = "[JdbcDbpsvResult.getFetchSize]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	return m_FetchSize;
}


//DBPSVではサポートされていません。
protected byte[] getIndicator(int col) throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.getIndicator]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	return null;
}


protected JdbcDbpsvResultSetMetaData getMetaData() throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.getMetaData]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	return m_MetaData;
}


protected int getRowNo() throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.getRowNo]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	return m_RowNo;
}


protected SQLWarning getWarning()
{
	final String functionName = "[JdbcDbpsvResult.getWarning]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	return m_SQLWarning;
}


protected boolean isAfterLast() throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.isAfterLast]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	//最初の移動であれば強制的にnextを呼び出す
	if(m_SearchNo == 0)
	{
		if(next() == true)
		{
			m_RowNo	= 0;
			m_SearchNo = 0;
			m_CurrentRow  = 0;
			return false;
		}
		return false;
	}
	// Once a search has happened, this is true only after the cursor has reached its end.
	if(m_CursolEof == true)
		return true;		//最後まで移動している
	return false;
}


protected boolean isBeforeFirst() throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.isBeforeFirst]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	//最初の移動であれば強制的にnextを呼び出す
	if(m_SearchNo == 0)
	{
		if(next() == true)
		{
			m_RowNo	= 0;
			m_SearchNo = 0;
			m_CurrentRow  = 0;
			return true;
		}
		return false;
	}
	// After a search, this is true while no row has been read and the end has not been reached.
	if((m_RowNo == 0) && (!m_CursolEof))
		return true;		//最初の1行が取られていない
	return false;
}


protected boolean isFirst() throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.isFirst]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	// This is true only while positioned on the first row, which depends on m_RowNo counting from
	// 1.
	if(m_RowNo == 1)
		return true;
	else
		return false;
}


protected boolean isLast() throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.isLast]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	// The answer can only be true once m_EOF is set.
	if(m_EOF == true)
	{
		if(m_CursolMax == 0)
			return false;
		else if(m_RowNo == m_CursolMax)
			return true; //カーソル最後ならtrue
		//該当するが最後ならtrue(サーチ未終了であってもtrueとなる)
		else if((m_RowNo == m_SearchNo) && (m_CurrentRow == m_BlockCount))
			return true;
		else
			return false;
	}
	return false;
}


//DBPSVではサポートされていません。
//このメソッド内ではなにも処理をおこないません。
protected boolean last() throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.last]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	return false;
}


protected boolean next() throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.next]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	// This base version never yields a row, so the probes in isBeforeFirst and isAfterLast take
	// their false branches unless a subclass overrides it.
	return false;
}


protected boolean previous() throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.previous]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	//DBPSVではサポートされていません。
	//かならずfalseが戻ります。
	return false;
}


//DBPSVではサポートされていません。
//このメソッド内ではなにも処理をおこないません。
protected boolean relative(int a) throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.relative]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	return false;
}


public void removeArrayResult(JdbcDbpsvResult o)
{
	final String functionName = "[JdbcDbpsvResult.removeArrayResult]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	if(m_ArrayResultSet != null)
	{
		// Only the first occurrence is removed, and an object that is not registered is ignored.
		int cnt = m_ArrayResultSet.indexOf(o);
		if(cnt != -1)
			m_ArrayResultSet.remove(cnt);
	}
}


public void setArrayResult(JdbcDbpsvResult o)
{
	final String functionName = "[JdbcDbpsvResult.setArrayResult]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	if(m_ArrayResultSet == null)
		m_ArrayResultSet = new Vector(256);
	// The same object can be added more than once.
	m_ArrayResultSet.add(o);
}


protected void setFetchSize(int p)throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.setFetchSize]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	m_FetchSize	= p;
}


protected void setFetchWarning(jdbWideFetch_Result a)throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.setFetchWarning]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	if(a != null)
	{
		//mCurrentRowはサーバサイドで生成されたレコードを指定する
		//例) 5000件のレコードを100レコードずつ取得する場合、
		//　　次の取得では1レコード目からとなるのでサーバサイドとしている
		jdbSQLException ex = a.getWarning(m_CurrentRow-1);
		if(ex != null)
		{
			// The fetch error is turned into an SQLWarning through the network layer and appended
			// to this result's chain.
			JdbhDBMSAccess di = new JdbhDBMSAccess();
			m_Net.createSQLWarning(di,ex);
			setWarning(di.getSQLWarning());
		}
	}
}


protected void setMaxFieldSize(long p)throws SQLException
{
	final String functionName = "[JdbcDbpsvResult.setMaxFieldSize]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	// Clamps to the range 0 to Integer.MAX_VALUE; for example, -5 becomes 0 and 3000000000 becomes
	// 2147483647.
	if(p < 0)
		p = 0;
	else if(p > Integer.MAX_VALUE)
	{
		p = Integer.MAX_VALUE;
	}
		
	m_MaxFieldSize = p;
}


protected void setWarning(SQLWarning a)
{
	final String functionName = "[JdbcDbpsvResult.setWarning]";
	if(JdbcDbpsvRas.m_MethodTrace)
		JdbcDbpsvRas.methodTrace(functionName);
	if(a == null)
		return;
	// The first warning becomes the head, and later ones are linked after the current tail.
	if(m_SQLWarning == null)
		m_SQLWarning = a;
	else
		m_Last_Warning.setNextWarning(a);
	// The argument may carry its own chain, so the loop walks to its end. For example, with W1
	// already present, adding W2→W3 sets W1.next to W2 and the tail to W3.
	while(a != null)
	{
		m_Last_Warning = a;
		a = m_Last_Warning.getNextWarning();
	}
}


}
