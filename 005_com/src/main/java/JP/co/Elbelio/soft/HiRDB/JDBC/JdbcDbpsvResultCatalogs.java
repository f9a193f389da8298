/*
 * Result set for the catalog-list metadata call. It fetches nothing of its own, so the inherited
 * next returns false. The constructor takes a cursor through the base constructor and then
 * describes one TABLE_CAT column. If that fails, it closes the object and rethrows as
 * SQLException.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;
import java.sql.Types;

class JdbcDbpsvResultCatalogs extends JdbcDbpsvResult
{

//////////////////////////////////////////////////////////////////////////////////////////////////////////////
// DatabaseMetaData.getCatalogs(xx)用のコンストラクタで呼ばれるメソッド
// 
// 引数：引数はない
JdbcDbpsvResultCatalogs(
	JdbcDbpsvConnection con
) throws SQLException	
{
	super(con);
	
	final String functionName = "[JdbcDbpsvResultCatalogs.JdbcDbpsvResultCatalogs]";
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
		// The SQLState and vendor code survive the rethrow, but the original exception does not
		// become the cause.
		throw new SQLException(se.getMessage(), se.getSQLState(), se.getErrorCode());
	}
	catch (Exception e)
	{
		close();
		// Non-SQL failures become an SQLException with a null state and code 0.
		throw new SQLException(e.getMessage(), null, 0);
	}

}


protected void finalize() throws SQLException
{
	super.finalize();
}


//////////////////////////////////////////////////////////////////////////////////////////////////////////////
// DatabaseMetaData.getCatalogs(xx)で使用するresultsetのMetaDataをセットする
// 
// 引数：なし
private void setMetaData() throws SQLException
{

	final String functionName = "[JdbcDbpsvResultCatalogs.setMetaData]";
	if(JdbcDbpsvRas.m_MethodTrace)
	{
		JdbcDbpsvRas.methodTrace(functionName);
	}

	JdbcDbpsvResultSetMetaData MetaData = null;
	// The count of 1 matches the single column set at position 1.
	MetaData = new JdbcDbpsvResultSetMetaData(1, m_Con.m_PublicTrace);
	MetaData.setMetaData(1,"TABLE_CAT",Types.VARCHAR,NONE_DB_TYPE,"VARCHAR",128,0,0,0);
	m_MetaData = MetaData;
}

}
