/*
 * Handles the same -f / -s command as the query tool, but runs statements through execUpdate and
 * returns a status instead of exiting. The status is 0 when everything ran, 1 when some file
 * statements failed, and 255 on a usage, file, connect or unexpected error. main fills the static
 * _readFile or _query, then calls SQLFileExec or SQLExec. Each of these opens its own
 * HcmdsExecDBAccesser and closes it in finally. The HcmdsExecMsgOut shared by all methods is
 * created by the constructor, so main builds an instance before logging anything.
 */
package com.elbelio.truenorth.HiCommand.Base.HcmdsExec;

import java.util.Enumeration;

/**
* SQLの実行をする。
* 戻り値
* <ul>
*   <li>0     正常時</li>
*   <li>255   異常時</li>
*   <li>1     SQL文の一部が失敗時</li>
* </ul>
*/

public class hcmdsExecUpdate
{

	private static String _readFile	= null;
	private static String _query		= null;
	private HcmdsExecDBAccesser _dbAcc = null;

	private static HcmdsExecMsgOut _msgOut = null;

	/**
	 * Constructor.
	 */
	public hcmdsExecUpdate()
	{
		if (_msgOut == null) {
			_msgOut = new HcmdsExecMsgOut("hcmdsExecUpdate");
		}
		_msgOut.outCall("hcmdsExecUpdate");
	}

	/**
	 * hcmdsExecUpdate 実行メソッド
	 * 読み込みファイル指定の場合は本メソッドを呼ぶ。
	 * @param なし
	 */
	public int SQLFileExec()
	{
		_msgOut.outCall("SQLFileExec");

		Enumeration _sqlFile = null;

		// ファイルの読み込み
		try {
			HcmdsExecFileReader fileRead = new HcmdsExecFileReader(_readFile);
			_sqlFile = fileRead.getSQLs();

		}
		catch (HcmdsExecException hcmdsException) {
			_msgOut.outWarn("SQLFileExec", "KAPM02815-E", _readFile);
			_msgOut.outStderr("KAPM02815-E", _readFile);
			// An unreadable file returns 255 before any database connection is opened.
			return(255);
		}

		try {
			// SQLの実行
			_dbAcc = new HcmdsExecDBAccesser();
			_dbAcc.connect();

			String _SQL  = null;
			boolean _error = false;
			// Each statement is tried in turn; a failure is logged and noted in _error, and the
			// loop continues.
			while (_sqlFile.hasMoreElements()) {
				_SQL = (String)(_sqlFile.nextElement());
				_msgOut.outStdout("KAPM02801-I", _SQL);

				try {
					_dbAcc.execUpdate(_SQL);
				} catch (HcmdsExecException hcmdsException) {
					_msgOut.outWarn("SQLFileExec", "KAPM02812-E", hcmdsException.getMessage(), hcmdsException.getDescription());
					_msgOut.outStderr("KAPM02812-E", hcmdsException.getMessage(), hcmdsException.getDescription());
					_error = true;
				}
			}

			// Returning from inside try still runs the finally block, so the connection is closed
			// before the caller sees 0 or 1.
			if (_error == false) {
				return(0);
			}
			else {
				return(1);
			}

		} catch (HcmdsExecException hcmdsException) {
			_msgOut.outWarn("SQLFileExec", "KAPM02802-E", hcmdsException.getMessage(), hcmdsException.getDescription());
			_msgOut.outStderr("KAPM02802-E", hcmdsException.getMessage(), hcmdsException.getDescription());
			return(255);
		} finally {
			if (_dbAcc != null) {
				_dbAcc.close();
				_dbAcc = null;
			}
		}
	}

	/**
	 * hcmdsExecUpdate 実行メソッド。
	 * 文字列のSQL文指定の場合は本メソッドを呼ぶ。
	 * @param なし
	 */
	public int SQLExec()
	{
		_msgOut.outCall("SQLExec");

		try {
			// SQLの実行
			_dbAcc = new HcmdsExecDBAccesser();
			_dbAcc.connect();

			// The whole -s text is sent as one statement; any failure, including connect, gives
			// 255.
			_dbAcc.execUpdate(_query);

		} catch (HcmdsExecException hcmdsException) {
			_msgOut.outWarn("SQLExec", "KAPM02812-E", hcmdsException.getMessage(), hcmdsException.getDescription());
			_msgOut.outStderr("KAPM02812-E", hcmdsException.getMessage(), hcmdsException.getDescription());
			return(255);
		} finally {
			if (_dbAcc != null) {
				_dbAcc.close();
				_dbAcc = null;
			}
		}

		// Reached only when both connect and execUpdate succeeded.
		return(0);
	}


	/**
	 * hcmdsExecUpdate main
	 * SQLの実行をする。
	 * 戻り値
	 * <ul>
	 *   <li>0    正常時</li>
	 *   <li>255  異常時、コマンドライン誤り</li>
	 *   <li>255  異常時、DBアクセス時に例外</li>
	 *   <li>1    SQLの一部が失敗時</li>
	 * </ul>
	 * @param args 実行引数
	 */

	public static int main( String args[] )
	{
		try {
			hcmdsExecUpdate hcmdsExecUpdate = new hcmdsExecUpdate();
			_msgOut.outCall("main");


			if( args.length < 2 )
			{
				_msgOut.outStderr("KAPM02803-E");
				_msgOut.outUpdateUsage();
				return(255);
			}

			// ファイルから読み込んだ文字列をＳＱＬ文に利用する
			if(args[0].equals("-f")){
				_readFile = args[1];
				int ret = hcmdsExecUpdate.SQLFileExec();
				// Passes SQLFileExec's status through unchanged (255, 1 or 0).
				if(ret == 255) return(255);
				else if(ret == 1) return(1);
				else return(0);	

			// コマンドラインに指定した文字列をＳＱＬ文に利用する	
			}else if(args[0].equals("-s"))	{
				_query = "";
				// Each argument is followed by one space, e.g. "-s delete from t" gives "delete
				// from t ".
				for(int i=1;i < args.length;i++){
					_query += args[i];
					_query += " ";
				}

				//SQL実行
				if(hcmdsExecUpdate.SQLExec() == 255)
					return(255);
				else
					return(0);

			// コマンドライン異常時
			}else{
				_msgOut.outStderr("KAPM02803-E");
				_msgOut.outUpdateUsage();
				return(255);
			}

		}catch ( Exception ex ) {
			
			_msgOut.outWarn("main", "KAPM02804-E", ex.getMessage());
			_msgOut.outStderr("KAPM02804-E", ex.getMessage());
			
			StackTraceElement[]	eles = null;
			eles = ex.getStackTrace();
			String strTrace = "";
			int length = eles.length;
			// Frames are joined with tab prefixes into one KAPM02805-E entry.
			for(int i=0; i<length; i++) {
				strTrace += "\t" + eles[i].toString();
			}
			_msgOut.outWarn("main", "KAPM02805-E", strTrace);
			
			return(255);
		}
	}
}
