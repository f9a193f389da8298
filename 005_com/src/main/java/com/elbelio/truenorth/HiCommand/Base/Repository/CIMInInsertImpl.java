package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
* InsertImpl sqls.
* Example.
* 	_query = "insert into \"tablename\" (\"col1\", \"col2\", .....) values(data1, data2, ......)";
*/
public class CIMInInsertImpl extends CIMInRequestImpl {

	private final Vector _values = new Vector();			// column values

	/**
	 * CIMInInsertImpl constructor type 1.
	 */
	public CIMInInsertImpl() {
		super();
	}

	/**
	 * CIMInInsertImpl constructor type 2.
	 *
	 * Equivalent to INSERT INTO tablename.
	 *
	 * @param	conHandle		: database connection
	 * @param	tableName		: table name
	 * @param	data			: column name and data
	 */
	public CIMInInsertImpl(Connection conHandle, String tableName, CIMInHashVectortable data) {
		super ( conHandle );

		final StringBuffer bufC = new StringBuffer( 1024 );				// query object(column)
		final StringBuffer bufD = new StringBuffer( 1024 );				// query object(data)

		// set column name
		final Enumeration cols = data.keys();
		while (cols.hasMoreElements()) {
			// key
			final String key = (String)cols.nextElement();
			bufC.append(quoteName(key));	// column name(connection format)
			final Object val = data.get(key);
			// A null value is written into the SQL as a literal null and gets no bound parameter,
			// so _values can be shorter than the column list.
			if ( val == null ) {						// null value
				bufD.append("null");
			} else if ( val.equals("")) {				// empty value
				bufD.append("?");
				_values.add("");
			} else {
				bufD.append("?");
				_values.add(val.toString()); // column data
			}
			if (cols.hasMoreElements()) {
				bufC.append( "," );
				bufD.append( "," );
			}
		}
		// Example: columns a=1 and b=null give insert into "t"("a","b") values(?,null), with one
		// bound value "1".
		_query = new StringBuffer( 1024 )
		 .append("insert into ").append(quoteName(tableName)).append("(").append(bufC.toString())
		 .append(") values(").append(bufD.toString()).append(")").toString();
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
		 for (int i = 0; i < _values.size(); i++) {
			 ps.setString(i + 1, (String)_values.get(i));
		 }
		 return(ps.executeUpdate());
	}
}
