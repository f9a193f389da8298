/*
 * Builds a select distinct of the given columns from one table in the constructor. It can add a
 * where clause of equality tests, whose values are bound as parameters in start(). getResult
 * returns the result set of the last start().
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

public class CIMInSelectImpl extends CIMInRequestImpl {

    /**
     * Stays empty for the column-only constructor, so start() then binds nothing.
     */
    private Vector _params = new Vector();

    public CIMInSelectImpl() {
        super();
    }

    public CIMInSelectImpl( Connection con,
                            String tableName,
                            Vector col ) {
        super( con );
        //select項目の生成.

        StringBuffer colStr = new StringBuffer( 1024 );
        boolean first = true;
        Enumeration ee1 = col.elements();
        while( ee1.hasMoreElements() ) {
            if( !first ) {
                colStr.append( "," );
            }
            String ecol = ( String )ee1.nextElement();
            colStr.append( quoteIdentifier( ecol ) );
            first = false;
        }
        //検索文字列の生成.

        StringBuffer qs = new StringBuffer( 1024 );
        // Example: table "T" and col [a,b] give: select distinct "a","b" from "T".
        qs.append( "select distinct " ).append( colStr.toString() ).append( " from " ).append( quoteIdentifier( tableName ) );

        _query = qs.toString();

    }

    public CIMInSelectImpl( Connection con,
                            String tableName,
                            CIMInHashVectortable value,
                            Vector col ) {
        super( con );
        //select項目の生成.

        StringBuffer colStr = new StringBuffer( 1024 );
        boolean first = true;
        Enumeration ee1 = col.elements();
        while( ee1.hasMoreElements() ) {
            if( !first ) {
                colStr.append( "," );
            }
            String ecol = ( String )ee1.nextElement();
            colStr.append( quoteIdentifier( ecol ) );
            first = false;
        }
        //where句の生成.

        StringBuffer whereStr = new StringBuffer( 1024 );
        first = true;

        Enumeration ee2 = value.keys();
        while( ee2.hasMoreElements() ) {
            if( !first ) {
                whereStr.append( " and " );
            }
            String ecol = ( String )ee2.nextElement();
            // 値はバインド変数で渡す
            whereStr.append( quoteIdentifier( ecol ) ).append( "=" ).append( "?" );
            _params.addElement( String.valueOf( value.get( ecol ) ) );
            first = false;
        }
        //検索文字列の生成.

        StringBuffer qs = new StringBuffer( 1024 );
        // " where " is always added, so the value table needs at least one key. Example: value
        // {x=1} gives: select distinct "a","b" from "T" where "x"=?, with "1" bound.
        qs.append( "select distinct " ).append( colStr.toString() ).append( " from " ).append( quoteIdentifier( tableName ) ).append( " where " ).append( whereStr.toString() );

        _query = qs.toString();

    }

    public int start() throws SQLException {

        PreparedStatement ps = _conHandle.prepareStatement( _query );
        // Kept in the shared field before binding so that close() releases it on any later
        // failure.
        _statementSet = ps;
        for( int i = 0; i < _params.size(); i++ ) {
            ps.setString( i + 1, ( String )_params.get( i ) );
        }
        _resultSet = ps.executeQuery();

        return 0;
    }

    private static String quoteIdentifier( String name ) {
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
