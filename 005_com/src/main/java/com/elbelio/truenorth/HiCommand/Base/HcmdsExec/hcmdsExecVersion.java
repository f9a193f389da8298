/*
 * Reads or writes the product version kept in the TNB_DBVersion table, or logs a version message,
 * and returns a status. main picks the mode from args[0]: -get compares the stored ProductVersion
 * with args[1], -put writes args[1] through an UPDATE, and -log only emits KAPM06009-I. getVersion
 * and setVersion each open and close their own HcmdsExecDBAccesser and let HcmdsExecException
 * propagate. main's catch therefore turns database errors into 255.
 */
package com.elbelio.truenorth.HiCommand.Base.HcmdsExec;

import java.util.Vector;

public class hcmdsExecVersion
	{
	private static String _readFile = null;
	private static String _query = null;
	private HcmdsExecDBAccesser _dbAcc = null;

	private static HcmdsExecMsgOut _msgOut = null;

	private static final String PRODUCT_VERSION = "ProductVersion";			// データ格納時バージョン

	/**
	 * Constructor.
	 */
	public hcmdsExecVersion()
	{
		if (_msgOut == null) {
			_msgOut = new HcmdsExecMsgOut("hcmdsExecVersion");
		}

		_msgOut.outCall("hcmdsExecVersion");
	}


	/**
	 * バージョンのテーブルへの登録
	 * @param なし
	 * @return 更新件数が0以外なら0、0なら1
	 */
	public int setVersion() throws HcmdsExecException
	{
		_msgOut.outCall("SQLExec");

		try {
			// SQLの実行
			_dbAcc = new HcmdsExecDBAccesser();
			_dbAcc.connect();


			// The update count decides the result: any updated row gives 0, and none (e.g. an
			// empty table) gives 1.
			if(_dbAcc.execUpdate(_query) != 0)
			{
				return 0;
			}else{
				return 1;
			}

		} finally {
			if (_dbAcc != null) {
				_dbAcc.close();
				_dbAcc = null;
			}
		}
	}

	/**
	 * バージョンの取得
	 * @param なし
	 * @return String バージョン
	 */
	public String getVersion() throws HcmdsExecException
	{
		_msgOut.outCall("SQLExec");

		try {
			// Assigns the shared static _query, replacing whatever statement it held before.
			_query = "select \"ProductVersion\" from \"TNB_DBVersion\";";

			_dbAcc = new HcmdsExecDBAccesser();
			_dbAcc.connect();

			//値リスト
			Vector colums = new Vector();
			colums.add(PRODUCT_VERSION);

			//値を取得し、バージョンを取り出す
			String product_ver = (String) _dbAcc.getValue(_query, colums).get(PRODUCT_VERSION);

			if(product_ver==null){
				return null;
			}else{
				return product_ver;
			}

		} finally {
			if (_dbAcc != null) {
				_dbAcc.close();
				_dbAcc = null;
			}
		}
	}

	/**
	* hcmdsExecVersion メインメソッド
	* SQLの実行をする。<br>
	* 正常時、終了コード＝0<br>
	* 異常時、終了コード＝255(固定値)<br>
	*
	* @param args 実行引数
	*/
	public static int main( String args[] )
	{
		hcmdsExecVersion hcmdsExecVersion = new hcmdsExecVersion();

		try {
			_msgOut.outCall("main");

			// -log is the only mode allowed with a single argument; with no arguments the args[0]
			// access throws and the catch returns 255.
			if(args.length < 2 && !args[0].equals("-log")){
				_msgOut.outStderr("KAPM02803-E");
				_msgOut.outVersionUsage();
				return(255);
			}

			// データベースのバージョンと引数のバージョンを比較する
			if(args[0].equals("-get")){
				String product_ver = hcmdsExecVersion.getVersion();

				// Returns 1 when no version is stored or it equals args[1], and 0 only when they
				// differ, e.g. stored "1.0" with args[1] "2.0" gives 0.
				if(product_ver == null){
					return(1);
				}else if( product_ver.equals(args[1]) ){
					return(1);
				}else{
					return(0);
				}

			// データベースにバージョンを出力する	
			}else if(args[0].equals("-put")){
				// Doubling each quote keeps the value a single SQL literal, e.g. a'b is written as
				// 'a''b'.
				_query = "";
				// シングルクォートをエスケープしてSQLに埋め込む
				_query = "UPDATE \"TNB_DBVersion\" SET \"ProductVersion\"='" + args[1].replace("'", "''") + "';";

				// The UPDATE has no WHERE clause, so it sets ProductVersion on every row of the
				// table.
				int ret = hcmdsExecVersion.setVersion();
				if(ret == 0)
					return(0);
				else
					return(1);

			// ログにバージョンを出力する	
			}else if(args[0].equals("-log")){
				_msgOut.outStdout("KAPM06009-I");
				_msgOut.outSystem("main", "KAPM06009-I");
				return(0);

			// コマンドライン異常時
			}else{
				_msgOut.outStderr("KAPM02803-E");
				_msgOut.outVersionUsage();
				return(255);
			}

			} catch ( Exception ex ) {
			
			_msgOut.outWarn("main", "KAPM02804-E", ex.getMessage());
			_msgOut.outStderr("KAPM02804-E", ex.getMessage());
			
			StackTraceElement[]	eles = null;
			eles = ex.getStackTrace();
			String strTrace = "";
			int length = eles.length;
			for(int i=0; i<length; i++) {
				strTrace += "\t" + eles[i].toString();
			}
			_msgOut.outWarn("main", "KAPM02805-E", strTrace);
			
			return(255);
		}
	}
}
