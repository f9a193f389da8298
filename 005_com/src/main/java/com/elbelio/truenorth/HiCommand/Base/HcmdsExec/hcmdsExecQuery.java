/*
 * Runs SQL from the command line, either every statement read from a file (-f path) or one
 * statement built from the remaining arguments (-s words...), and ends the JVM with the resulting
 * status. main stores the file name or the query text in static fields, then calls SQLFileExec or
 * SQLExec on an instance. Those methods read the fields, open an HcmdsExecDBAccesser, execute, and
 * close it in finally. The shared HcmdsExecMsgOut is created by the first constructor call, so an
 * instance must be built before _msgOut is used. Exit 255 marks a usage, read, connect or
 * unexpected error, and 1 marks that some file statements failed.
 */
package com.elbelio.truenorth.HiCommand.Base.HcmdsExec;

import com.elbelio.truenorth.HiCommand.Base.Hcmdsdbvup.HcmdsdbvupLog;

import java.util.Enumeration;

public class hcmdsExecQuery
{
	private static String _readFile = null;
	private static String _query = null;
	private HcmdsExecDBAccesser _dbAcc = null;

	private static HcmdsExecMsgOut _msgOut = null;

	/**
	 * Constructor.
	 */
	public hcmdsExecQuery()
	{
		// Created once and shared by all instances, because main and the instance methods both log
		// through the same static field.
		if (_msgOut == null) {
			_msgOut = new HcmdsExecMsgOut("hcmdsExecQuery");
		}

		_msgOut.outCall("hcmdsExecQuery");
	}


	/**
	 * 読み込みファイル指定の場合は本メソッドを呼ぶ。
	 */
	public void SQLFileExec()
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
			System.exit(255);
		}

		try {
			// SQLの実行
			_dbAcc = new HcmdsExecDBAccesser();
			_dbAcc.connect();

			String _SQL = null;
			boolean _error = false;
			// A failing statement is logged and the loop moves on to the next one, so one bad
			// statement does not stop the rest; _error records that at least one failed.
			while (_sqlFile.hasMoreElements()) {
				_SQL = (String)(_sqlFile.nextElement());
				_msgOut.outStdout("KAPM02801-I", _SQL);

				try {
					_dbAcc.execQuery(_SQL);
				} catch (HcmdsExecException hcmdsException) {
					_msgOut.outWarn("SQLFileExec", "KAPM02812-E", hcmdsException.getMessage(), hcmdsException.getDescription());
					_msgOut.outStderr("KAPM02812-E", hcmdsException.getMessage(), hcmdsException.getDescription());
					_error = true;
				}
			}

			// Exits with 1 only after every statement was tried; a connect failure goes to the
			// outer catch and exits with 255 instead.
			if(_error == true) System.exit(1);

		} catch (HcmdsExecException hcmdsException) {
			_msgOut.outWarn("SQLFileExec", "KAPM02802-E", hcmdsException.getMessage(), hcmdsException.getDescription());
			_msgOut.outStderr("KAPM02802-E", hcmdsException.getMessage(), hcmdsException.getDescription());
			System.exit(255);
		} finally {
			if (_dbAcc != null) {
				_dbAcc.close();
				_dbAcc = null;
			}
		}
	}

	/**
	 * 文字列のSQL文指定の場合は本メソッドを呼ぶ。
	 */
	public void SQLExec()
	{
		_msgOut.outCall("SQLExec");

		try {
			// SQLの実行
			_dbAcc = new HcmdsExecDBAccesser();
			_dbAcc.connect();

			_dbAcc.execQuery(_query);

		} catch (HcmdsExecException hcmdsException) {
			_msgOut.outWarn("SQLExec", "KAPM02812-E", hcmdsException.getMessage(), hcmdsException.getDescription());
			_msgOut.outStderr("KAPM02812-E", hcmdsException.getMessage(), hcmdsException.getDescription());
			System.exit(255);
		} finally {
			if (_dbAcc != null) {
				_dbAcc.close();
				_dbAcc = null;
			}
		}			
	}


	/**
	 * hcmdsExecQuery メインメソッド
	 * SQLの実行をする。<br>
	 * 正常時、終了コード＝0<br>
	 * 異常時、終了コード＝255(固定値)<br>
	 * 
	 * @param args 実行引数
	 */

	public static void main( String args[] )
	{
		try {
			hcmdsExecQuery hcmdsExecQuery = new hcmdsExecQuery();
			// started as a command, its rows and messages go to the console
			HcmdsdbvupLog.setStandardOut(true);

			_msgOut.outCall("main");

			// Both modes need a flag plus at least one value, e.g. "-f file" or "-s select".
			if(args.length < 2){
			_msgOut.outStderr("KAPM02803-E");
				_msgOut.outQueryUsage();
				System.exit(255);
			}

			// ファイルから読み込んだ文字列をＳＱＬ文に利用する
			if(args[0].equals("-f")){
				_readFile = args[1];
				hcmdsExecQuery.SQLFileExec();

			// コマンドラインに指定した文字列をＳＱＬ文に利用する	
			}else if(args[0].equals("-s")){
				_query = "";
				// Each argument is followed by one space, e.g. "-s select * from t" gives "select
				// * from t " because the shell has already split the text into words.
				for(int i=1;i < args.length;i++){
					_query += args[i];
					_query += " ";
				}

				hcmdsExecQuery.SQLExec();

			// コマンドライン異常時
			}else{
				_msgOut.outStderr("KAPM02803-E");
				_msgOut.outQueryUsage();
				System.exit(255);
			}

		}catch ( Exception ex ) {
			
			_msgOut.outWarn("main", "KAPM02804-E", ex.getMessage());
			_msgOut.outStderr("KAPM02804-E", ex.getMessage());
			
			StackTraceElement[]	eles = null;
			eles = ex.getStackTrace();
			String strTrace = "";
			int length = eles.length;
			// Each stack frame gets a tab prefix and all frames are joined into one string for a
			// single KAPM02805-E entry.
			for(int i=0; i<length; i++) {
				strTrace += "\t" + eles[i].toString();
			}
			_msgOut.outWarn("main", "KAPM02805-E", strTrace);
			
			System.exit(255);
		}
	}
}
