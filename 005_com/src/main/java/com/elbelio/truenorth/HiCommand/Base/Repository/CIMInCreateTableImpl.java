package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;

/**
* CreateTableImpl sqls.
* Example.
* 	_query = "create table \"tablename\" (\"col1\" type, \"col2\" tpye, .....)";
*/
public class CIMInCreateTableImpl extends CIMInRequestImpl {

	private final String SEGMENT_UNM = "1";					// segment number


	/**
	 * CIMInCreateTableImpl constructor type 1.
	 */
	public CIMInCreateTableImpl() {
		super();
	}

	/**
	 * CIMInCreateTableImpl constructor type 2.
	 * Equivalent to CREATE TABLE tablename.
	 *
	 * @param	conHandle		: database connection
	 * @param	tableName		: table name
	 * @param	data			: column name and type
	 */
	public CIMInCreateTableImpl(Connection conHandle, String tableName,
	 CIMInHashVectortable data) {

		super ( conHandle );
		StringBuffer buf = new StringBuffer( 1024 );					// query object

		// set column name
		Enumeration rec = data.keys();
		while (rec.hasMoreElements()) {
			String key = (String)rec.nextElement();
			// Columns come out in insertion order from CIMInHashVectortable; each value is the SQL
			// type text and is appended unquoted.
			buf.append(quoteName(key)).append(" ").append(data.get(key));		// column name(connection format)
			if (rec.hasMoreElements()) {											// repeate
				buf.append(",");
			}
		}
		// Example: table t with a column a of type INT gives create table "t"("a" INT) IN
		// "HBASE_RDAREA" Segment Reuse 1.
		_query = new StringBuffer( 1024 )
		 .append("create table ").append(quoteName(tableName)).append("(").append(buf.toString())
		 .append(") IN \"").append("HBASE_RDAREA")
		 .append("\" Segment Reuse ").append(SEGMENT_UNM).toString();
	}

	/**
	 * quote a name as a delimited identifier.
	 */
	private static String quoteName( String name ) {
		String s = String.valueOf( name );
		StringBuffer buf = new StringBuffer( s.length() + 2 ).append( '"' );
		for ( int i = 0; i < s.length(); i++ ) {
			char c = s.charAt( i );
			if ( c == '"' ) { buf.append( '"' ); }
			buf.append( c );
		}
		return buf.append( '"' ).toString();
	}

	/**
	 * execute.
	 *
	 * @return	int		: update row number
	 * @exception	SQLException
	 */
	public int start()
	 throws SQLException {
		
		 _statementSet = _conHandle.createStatement();
		 return(_statementSet.executeUpdate(_query));
	}
}
