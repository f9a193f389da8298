/*
 * Holds a transaction branch identifier (a format id, a global transaction id and a branch
 * qualifier) fixed at construction and hands it back through the Xid getters. Each getter first
 * writes a method trace when the static flag is on. When a trace object was supplied and its JDBC
 * trace flag is set, the getter also writes two stack entries, the second carrying the returned
 * value. Nothing here changes the identifier after construction.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import javax.transaction.xa.Xid;

public class JdbhXid
	 implements Xid
{
	protected int m_FormatId;

	/**
	 * Stored by reference, so later changes to the caller's array show up in what
	 * getGlobalTransactionId returns.
	 */
	protected byte[] m_GlobalTransactionId;
	protected byte[] m_BranchQualifier;

  //トレースクラス(出力をさせるため必要)
	protected JdbcDbpsvTrace m_PublicTrace;

	//-----------------------------------------------------
	//コンストラクタ
	//-----------------------------------------------------
	public JdbhXid(int formatId,
								byte[] globalTransactionId,
								byte[] branchQualifier,
								JdbcDbpsvTrace publicTrace)
	{
		String methodStr = "[JdbhXid.JdbhXid]"; //メソッド名
		//メソッドトレース
		if (JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace(methodStr); //メソッドトレース
		}

		this.m_FormatId = formatId;

		this.m_GlobalTransactionId = globalTransactionId;
		this.m_BranchQualifier = branchQualifier;
		// May be null; the getters then skip JDBC tracing and honor only the static method-trace
		// flag.
		this.m_PublicTrace = publicTrace;

  }

	public byte[] getBranchQualifier()
	{
		String methodStr = "[JdbhXid.getBranchQualifier]"; //メソッド名
		//メソッドトレース
		if (JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace(methodStr); //メソッドトレース
		}
		// Each trace entry is bracketed by forcing JDBC tracing on and then off again, and the
		// flag is tested anew before the second entry.
		if (m_PublicTrace != null){
			if(m_PublicTrace.m_JDBCTrace){
				m_PublicTrace.changeJDBCTraceForce(true);
				m_PublicTrace.JDBCTraceStack(10, methodStr);
				m_PublicTrace.changeJDBCTraceForce(false);
			}
			if(m_PublicTrace.m_JDBCTrace){
				m_PublicTrace.changeJDBCTraceForce(true);
				// Concatenating a byte array into a String prints its type and identity hash, not
				// its contents.
				m_PublicTrace.JDBCTraceStack(11, methodStr, "Return=" + this.m_BranchQualifier);
				m_PublicTrace.changeJDBCTraceForce(false);
			}
		}
		return this.m_BranchQualifier;
	}

	public int getFormatId()
	{
		String methodStr = "[JdbhXid.getFormatId]"; //メソッド名
		//メソッドトレース
		if (JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace(methodStr); //メソッドトレース
		}
		if (m_PublicTrace != null){
			if(m_PublicTrace.m_JDBCTrace){
				m_PublicTrace.changeJDBCTraceForce(true);
				m_PublicTrace.JDBCTraceStack(10, methodStr);
				m_PublicTrace.changeJDBCTraceForce(false);
			}
			if(m_PublicTrace.m_JDBCTrace){
				m_PublicTrace.changeJDBCTraceForce(true);
				m_PublicTrace.JDBCTraceStack(11, methodStr, "Return=" + this.m_FormatId);
				m_PublicTrace.changeJDBCTraceForce(false);
			}
		}
		return this.m_FormatId;
	}

	public byte[] getGlobalTransactionId()
	{
		String methodStr = "[JdbhXid.getGlobalTransactionId]"; //メソッド名
		//メソッドトレース
		if (JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace(methodStr); //メソッドトレース
		}
		if (m_PublicTrace != null){
			if(m_PublicTrace.m_JDBCTrace){
				m_PublicTrace.changeJDBCTraceForce(true);
				m_PublicTrace.JDBCTraceStack(10, methodStr);
				m_PublicTrace.changeJDBCTraceForce(false);
			}
			if(m_PublicTrace.m_JDBCTrace){
				m_PublicTrace.changeJDBCTraceForce(true);
				m_PublicTrace.JDBCTraceStack(11, methodStr, "Return=" + this.m_GlobalTransactionId);
				m_PublicTrace.changeJDBCTraceForce(false);
			}
		}
		return this.m_GlobalTransactionId;
	}

}
