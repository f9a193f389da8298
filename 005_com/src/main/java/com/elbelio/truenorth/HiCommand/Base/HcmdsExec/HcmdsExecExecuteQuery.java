/*
 * Runs one SELECT over a given connection and keeps its Statement and ResultSet in the fields
 * inherited from HcmdsExecRequest, so the caller reads rows through getResult and then releases
 * both with close().
 */
package com.elbelio.truenorth.HiCommand.Base.HcmdsExec;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class HcmdsExecExecuteQuery extends HcmdsExecRequest
{
    // **********************************************************************
    // * <<< HcmdsExecExecuteQuery >>>
    // * 【機能】：コンストラクタ
    // * 【引数】：なし
    // * 【返却値】：なし
    // **********************************************************************
    public HcmdsExecExecuteQuery ()
    {
        // start needs a connection and SQL text, and this constructor sets neither.
        super();
    }

    // **********************************************************************
    // * 【機能】： << HcmdsExecExecuteQuery >>
    // * 【引数】： Connectionハンドル
    // * SQL文(検索)
    // * 【返却値】：なし
    // **********************************************************************
    public HcmdsExecExecuteQuery ( Connection conH, String sql )
    {
        super( conH );
        _query = sql;
    }

    // **********************************************************************
    // *    【機能】：【SELECT】SQLを実行する処理
    // *    【引数】：なし
    // *    【返却値】：0(SQL実行中に例外発生した場合は例外をthrowする)
    // **********************************************************************
    public int start() throws SQLException {

        _statementSet = _conHandle.createStatement();
        // The result set stays open after start; it must be read before close(), which releases it
        // together with the statement.
        _resultSet = _statementSet.executeQuery( _query );

        // Always returns 0; success is signalled only by not throwing.
        return( 0 );

    }

    // **********************************************************************
    // *    【機能】：  検索結果を返す
    // *    【引数】：なし
    // *    【返却値】：ResultSet
    // **********************************************************************
    public ResultSet getResult() {

        // Null before start and after close.
        return ( _resultSet );

    }

}
