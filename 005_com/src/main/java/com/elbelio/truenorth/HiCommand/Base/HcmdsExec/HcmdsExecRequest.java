/*
 * Base for one SQL request over a borrowed connection: a subclass's start creates the Statement,
 * and for queries also the ResultSet, in these fields, and close releases them. The connection is
 * only held here and never closed; it belongs to the caller.
 */
package com.elbelio.truenorth.HiCommand.Base.HcmdsExec;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class HcmdsExecRequest
{
    // **********************************************************************
    // *    【機能】： 宣言
    // *    【引数】： なし
    // *    【返却値】：
    // **********************************************************************
    protected Connection _conHandle;
    /**
     * _statementSet and _resultSet are filled by start and reset to null by close.
     */
    protected Statement  _statementSet;
    protected ResultSet  _resultSet;
    /**
     * _query holds the SQL text that a subclass constructor stores and start executes.
     */
    protected String     _query;

    // **********************************************************************
    // *    【機能】： HcmdsExecRequest
    // *    【引数】： なし
    // *    【返却値】：
    // **********************************************************************
    public HcmdsExecRequest()
    {
        _conHandle = null;
    }

    // **********************************************************************
    // *    【機能】： HcmdsExecRequest
    // *    【引数】： Connectionオブジェクト
    // *    【返却値】：なし
    // **********************************************************************
    public HcmdsExecRequest( Connection conH )
    {
        _conHandle = conH;
    }

    // **********************************************************************
    // *    【機能】： start
    // *    【引数】： なし
    // *    【返却値】： 
    // **********************************************************************
    public abstract int start() throws SQLException;

    // **********************************************************************
    // *    【機能】： close
    // *    【引数】： なし
    // *    【返却値】：なし
    // **********************************************************************
    public void close()
    {
        // クエリーをクローズする
        try {
            // The result set is closed before its statement, and each close has its own try, so a
            // failure on the first still lets the statement close. Failures are dropped silently,
            // and a field whose close failed keeps its reference.
            if( _resultSet != null ) {
                _resultSet.close();
                _resultSet = null;
            }
        } catch( SQLException e ) {
            // 処理なし
        }

        // ステートメントをクローズする
        try {
            // Setting both fields to null makes a repeated close() do nothing.
            if( _statementSet != null ) {
                _statementSet.close();
                _statementSet = null;
            }
        } catch( SQLException e ) {
            // 処理なし
        }
    }
}
