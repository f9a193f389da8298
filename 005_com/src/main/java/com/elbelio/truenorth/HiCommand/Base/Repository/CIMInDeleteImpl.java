package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
* DeleteImpl sqls.
*/
public class CIMInDeleteImpl extends CIMInRequestImpl {

	private final Vector _values = new Vector();			// condition values

	/**
	 * CIMInDeleteImpl constructor type 1.
	 */
	public CIMInDeleteImpl() {
		super();
	}

	/**
	 * CIMInDeleteImpl constructor type 2.
	 * Equivalent to DELETE FROM tablaname.
	 *
	 * @param	conHandle		: database connection
	 * @param	tableName		: find table name
	 */
	public CIMInDeleteImpl(Connection conHandle, String tableName) {
		super ( conHandle );
		_query = new StringBuffer( 1024 )
		 .append("delete from ").append(quoteName(tableName)).toString();
	}

	/**
	 * CIMInDeleteImpl constructor type 3.
	 * Set where string.
	 *
	 * @param	conHandle		: database connection
	 * @param	tableName		: find table name
	 * @param	data			: colmn:data
	 */
	public CIMInDeleteImpl(Connection conHandle, String tableName,
	 CIMInHashVectortable data) {

		super ( conHandle );

		StringBuffer buf = new StringBuffer( 1024 );				// query object

		// status flag (true until the first condition is added)
		boolean flg = true;

		// set column name
		Enumeration rec = data.keys();

		while (rec.hasMoreElements()) {
			// add condition
			if ( !flg ) {
				buf.append(" and ");
			}

			// key
			String key = (String)rec.nextElement();
			buf.append(quoteName(key));	// column name(connection format)
			Object val = data.get(key);
			if ( val == null ) {
				buf.append(" is null");
			} else {
				buf.append("=?");
				// Values are bound as strings in key order, which matches the order of the ?
				// placeholders.
				_values.add(String.valueOf(val));	// column data
			}
			flg = false;
		}
		// An empty map gives a trailing " where " with no condition, which is not valid SQL.
		_query = new StringBuffer( 1024 )
		 .append("delete from ").append(quoteName(tableName)).append(" where ")
		 .append(buf.toString()).toString();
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
		
		 PreparedStatement ps = _conHandle.prepareStatement(_query);
		 _statementSet = ps;
		 // JDBC parameter indexes start at 1.
		 for (int i = 0; i < _values.size(); i++) {
			 ps.setString(i + 1, (String)_values.get(i));
		 }
		 return(ps.executeUpdate());
	}
}
