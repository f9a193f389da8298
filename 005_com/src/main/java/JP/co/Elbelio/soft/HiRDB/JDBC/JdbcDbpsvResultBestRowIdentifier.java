/*
 * Result set for the best-row-identifier metadata call. It fetches nothing of its own, so the
 * inherited next returns false. The constructor takes a cursor through the base constructor and
 * then describes eight fixed columns. If building the description fails, the object is closed,
 * releasing its cursor, and the error is rethrown as SQLException.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;
import java.sql.Types;

class JdbcDbpsvResultBestRowIdentifier extends JdbcDbpsvResult
{

//////////////////////////////////////////////////////////////////////////////////////////////////////////////
// DatabaseMetaData.getBestRowIdentifier(xx)用のコンストラクタで呼ばれるメソッダ
// 
JdbcDbpsvResultBestRowIdentifier(
	JdbcDbpsvConnection con,
	String catalog,
	String schema,
	String table,
	int scope,
	boolean nullable
) throws SQLException	
{
	// The base constructor takes the cursor ID that close later releases on failure.
	super(con);
	
	final String functionName = "[JdbcDbpsvResultBestRowIdentifier.JdbcDbpsvResultBestRowIdentifier]";
	if(JdbcDbpsvRas.m_MethodTrace)
	{
		JdbcDbpsvRas.methodTrace(functionName);
	}

	try
	{
		setMetaData();
	}
	catch (SQLException se)
	{
		close();
		// The message, SQLState and vendor code are copied, but the original exception is not
		// attached as the cause.
		throw new SQLException(se.getMessage(), se.getSQLState(), se.getErrorCode());
	}
	catch (Exception e)
	{
		close();
		// Any other exception becomes an SQLException with a null state and code 0.
		throw new SQLException(e.getMessage(), null, 0);
	}

}


protected void finalize() throws SQLException
{
	final String functionName = "[JdbcDbpsvResultBestRowIdentifier.finalize]";
	
	super.finalize();
}


//////////////////////////////////////////////////////////////////////////////////////////////////////////////
// DatabaseMetaData.getBestRowIdentifier(xx)で使用するresultsetのMetaDataをセットする
// 
// 引数:なし
//
private void setMetaData() throws SQLException
{

	final String functionName = "[JdbcDbpsvResultBestRowIdentifier.setMetaData]";
	if(JdbcDbpsvRas.m_MethodTrace)
	{
		JdbcDbpsvRas.methodTrace(functionName);
	}
	
	
	JdbcDbpsvResultSetMetaData MetaData = null;

	// The column count of 8 must match positions 1 to 8 set below.
	MetaData = new JdbcDbpsvResultSetMetaData(8, m_Con.m_PublicTrace);
	MetaData.setMetaData(1,"SCOPE",Types.SMALLINT,NONE_DB_TYPE,"SMALLINT",2,0,0,0);
	MetaData.setMetaData(2,"COLUMN_NAME",Types.VARCHAR,NONE_DB_TYPE,"VARCHAR",128,0,0,0);
	MetaData.setMetaData(3,"DATA_TYPE",Types.SMALLINT,NONE_DB_TYPE,"SMALLINT",2,0,0,0);
	MetaData.setMetaData(4,"TYPE_NAME",Types.VARCHAR,NONE_DB_TYPE,"VARCHAR",128,0,0,0);
	MetaData.setMetaData(5,"COLUMN_SIZE",Types.INTEGER,NONE_DB_TYPE,"INTEGER",4,0,0,0);
	MetaData.setMetaData(6,"BUFFER_LENGTH",Types.INTEGER ,NONE_DB_TYPE,"INTEGER",4,0,0,1);
	MetaData.setMetaData(7,"DECIMAL_DIGITS",Types.SMALLINT,NONE_DB_TYPE,"SMALLINT",2,0,0,0);
	MetaData.setMetaData(8,"PSEUDO_COLUMN",Types.SMALLINT,NONE_DB_TYPE,"SMALLINT",2,0,0,0);
	
	// The metadata is published only after every column is set, so a failure part-way leaves
	// m_MetaData null.
	m_MetaData = MetaData;
}

}
