/*
 * Builds a two-table join query in the constructor. It selects distinct columns of tableName2
 * (alias A), joined to tableName (alias B) on A."hcmdsID" = B.<target>, and adds one equality test
 * on B for each key of the value table. Column and table names are double-quoted, and the values
 * go in as bind parameters kept in _params. start() prepares the statement, binds the parameters
 * in order and executes it, and getResult returns the result set.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

public class CIMInSelectAssocImpl extends CIMInRequestImpl {

    /**
     * Bind values in placeholder order; they are filled in the same loop that writes each "?",
     * which keeps the two aligned.
     */
    private Vector _params = new Vector();

    public CIMInSelectAssocImpl() {
        super();
    }

    public CIMInSelectAssocImpl( Connection con,
                                 String tableName,
                                 String tableName2,
                                 String target,
                                 CIMInHashVectortable value,
                                 Vector col ) {
        super( con );
        //select項目の生成.

        StringBuffer colStr = new StringBuffer( 1024 );
        Enumeration ee1 = col.elements();
        boolean first = true;
        while( ee1.hasMoreElements() ) {
            if( !first ) {
                colStr.append( "," );
            }
            String ecol = ( String )ee1.nextElement();
            colStr.append( "A." ).append( quoteIdentifier( ecol ) );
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
            whereStr.append( "B." ).append( quoteIdentifier( ecol ) ).append( "=" ).append( "?" );
            // Every value is bound as a string; a null value becomes the text "null" through
            // String.valueOf.
            _params.addElement( String.valueOf( value.get( ecol ) ) );
            first = false;
        }
        //検索文字列の生成.

        StringBuffer qs = new StringBuffer( 1024 );
        qs.append( "select distinct " ).append( colStr.toString() ).append( " from " );
        qs.append( quoteIdentifier( tableName2 ) ).append( " A" ).append( "," );
        qs.append( quoteIdentifier( tableName ) ).append( " B" ).append( " where " );
        // Example: tables "T1" and "T2", target "ref", col [name] and value {id=7} give: select
        // distinct A."name" from "T2" A,"T1" B where A."hcmdsID"=B."ref" AND B."id"=?, with "7"
        // bound.
        qs.append( "A.\"hcmdsID\"" ).append( "=" ).append( "B." ).append( quoteIdentifier( target ) );
        // " AND " is added only when the value table supplies at least one condition.
        if( whereStr.length() > 0 ) {
            qs.append( " AND " );
        }
        qs.append( whereStr.toString() );

        _query = qs.toString();

    }

    public int start() throws SQLException {

        PreparedStatement ps = _conHandle.prepareStatement( _query );
        // The statement is stored before binding, so close() can release it even if setString or
        // executeQuery throws. start() always returns 0 when it does not throw.
        _statementSet = ps;
        for( int i = 0; i < _params.size(); i++ ) {
            ps.setString( i + 1, ( String )_params.get( i ) );
        }
        _resultSet = ps.executeQuery();

        return 0;
    }

    private static String quoteIdentifier( String name ) {
        // Wraps the name in double quotes and doubles any quote inside it, so my"col becomes
        // "my""col"; a null name becomes "null" in quotes.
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
