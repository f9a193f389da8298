package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.Connection;
import java.sql.SQLException;

/**
* DropTableImpl sqls.
*/
public class CIMInDropTableImpl extends CIMInRequestImpl {

	/**
	 * CIMInDropTableImpl constructor type 1.
	 */
	public CIMInDropTableImpl() {
		super();
	}

	/**
	 * CIMInDropTableImpl constructor type 2.
	 * Equivalent to DROP TABLE tablename.
	 *
	 * @param	conHandle		: database connection
	 * @param	tableName		: table name
	 */
	public CIMInDropTableImpl(Connection conHandle, String tableName) {
		super ( conHandle );
		// Executed as a plain statement; the name is protected only by quoteName.
		_query = new StringBuffer( 1024 )
		 .append("drop table ").append(quoteName(tableName)).toString();
	}

	/**
	 * quote a name as a delimited identifier.
	 */
	private static String quoteName( String name ) {
		// Doubles embedded quotes so the name stays a single delimited identifier.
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
