/*
 * Runs one data-changing or DDL statement over a given connection and keeps the Statement in the
 * inherited field so HcmdsExecRequest.close can release it; committing is left to the caller.
 */
package com.elbelio.truenorth.HiCommand.Base.HcmdsExec;

import java.sql.Connection;
import java.sql.SQLException;

/********************************************
*  UPDATE SQL文を実行する (HcmdsExecExecuteUpdate)*
*********************************************/
public class HcmdsExecExecuteUpdate extends HcmdsExecRequest
{
	// **********************************************************************
	// * 【機能】： << HcmdsExecExecuteUpdate >>
	// * 【引数】： なし
	// * 【返却値】：なし
	// **********************************************************************
	public HcmdsExecExecuteUpdate ()
	{
		// Sets no connection or SQL text, so both must be set before start.
		super();
	}

	// **********************************************************************
	// * 【機能】： << HcmdsExecExecuteUpdate >>
	// * 【引数】： Connectionハンドル
	// * SQL文(更新)
	// * 【返却値】：なし
	// **********************************************************************
	public HcmdsExecExecuteUpdate ( Connection conH, String sql )
	{
		super( conH );

		_query = sql;
	}

	// **********************************************************************
	// *    【機能】： UPDATE SQLを実行する
	// *    【引数】： なし
	// *    【返却値】：　更新件数
	// **********************************************************************
	public int start() throws SQLException {

		// executeUpdate returns the number of affected rows, or 0 for statements such as CREATE
		// TABLE that return nothing; execUpdate passes this value on.
		_statementSet = _conHandle.createStatement();

		// UPDATE処理を実行する
		return( _statementSet.executeUpdate( _query ) );

	}

}
