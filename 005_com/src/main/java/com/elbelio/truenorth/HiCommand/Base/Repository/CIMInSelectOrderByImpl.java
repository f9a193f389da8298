/*
 * Adds an order by on one quoted column to the query that CIMInSelectImpl builds. Binding and
 * execution stay in the parent's start().
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CIMInSelectOrderByImpl extends CIMInSelectImpl {

    public CIMInSelectOrderByImpl() {
        super();
    }

    public CIMInSelectOrderByImpl( Connection con,
                                   String tableName,
                                   Vector col,
                                   String orderby ) {
        super( con, tableName, col );
        // Runs after super() has built _query, and the order by adds no placeholder, so the
        // parent's bind values still match. Example: "select distinct "a" from "T"" plus orderby
        // "a" gives "select distinct "a" from "T" order by "a"".
        _query = new StringBuffer().append( _query ).append( " order by " ).append( quoteIdentifier( orderby ) ).toString();
    }

    public CIMInSelectOrderByImpl( Connection con,
                                   String tableName,
                                   CIMInHashVectortable value,
                                   Vector col,
                                   String orderby ) {
        super( con, tableName, value, col );
        _query = new StringBuffer().append( _query ).append( " order by " ).append( quoteIdentifier( orderby ) ).toString();

    }

    public int start() throws SQLException {

        // The parent's private _params is bound only in its own start(), which this call reaches.
        return super.start();
    }

    private static String quoteIdentifier( String name ) {
        // Same quoting as the parent's private helper, which this class cannot call.
        return "\"" + String.valueOf( name ).replace( "\"", "\"\"" ) + "\"";
    }

    /**
     * resultを返却する.
     *
     * @return ResultSet
     */
    public ResultSet getResult() {
        return _resultSet;
    }

}
