/*
 * Loads the native client library when constructed, then sends native requests from DDCI_Call and
 * DDCI_Cancel_Call through p_dab_dn_HiRDB_JNI_CALL and turns the native layer's exceptions into
 * JDBC ones. Message and SQLSTATE bytes from the native side are decoded with the charset in
 * JdbhEncode, or the platform default when it is null. Error entries in a native exception chain
 * are thrown as a linked SQLException chain, while a chain holding only warnings is handed to the
 * JdbhDBMSAccess object instead. Library load and link failures become SQLExceptions with SQLSTATE
 * R2400.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.sql.SQLWarning;

public class jdbDDCI
{

    /**
     * Charset used to decode byte messages from the native layer; null means the platform default.
     * It can be replaced later through setLangMode.
     */
    private String JdbhEncode;

    /**
     * コンストラクタ
     * 言語モードはデフォルトのまま、指定のDirからライブラリをロードする
     *
     * @param hrenvDB  HiRDBの環境変数Dir(null時はライブラリパスからロード)
     * @exception SQLException
     */
    public jdbDDCI(String hrenvDB) throws SQLException
    {
	// Delegates with a null language mode, so the "(2)" trace is written before this constructor's
	// "(1)" trace.
	this( null,hrenvDB);
    	if( JdbcDbpsvRas.m_MethodTrace )
		JdbcDbpsvRas.methodTrace("[jdbDDCI.jdbDDCI(1)]");
    }

    /**
     * コンストラクタ
     * 埋込SQLのみが使用するライブラリのコンストラクタ
     * ライブラリをロードする場所を指定
     *
     * @param langMode メッセージ言語モード(null時デフォルト言語)
     * @param hrenvDB  HiRDBの環境変数Dir
     * @exception SQLException
     */
    public jdbDDCI(String langMode, String hrenvDB) throws SQLException
    {
    	String trcStr = "[jdbDDCI.jdbDDCI(2)]";
    	if( JdbcDbpsvRas.m_MethodTrace )
		JdbcDbpsvRas.methodTrace(trcStr);
    	try {
		JdbhEncode = langMode;
		// With a directory, the embedded-SQL library is loaded by absolute path. For example, on a
		// platform where System.mapLibraryName gives "libjjdbcemb.so", a directory D resolves to
		// D/client/lib/libjjdbcemb.so. Without a directory, LIBNAME is loaded from the library
		// path instead.
		if (hrenvDB != null) {
		    String libDir = new StringBuffer(hrenvDB).append(File.separatorChar).append("client").append(File.separatorChar).toString();
		    String libFn = System.mapLibraryName(EMB_LIBNAME);
		    int wk = libFn.lastIndexOf(".");
		    // Only a ".dll" extension, compared case-insensitively, selects the utl subdirectory;
		    // every other extension selects lib.
		    if (new String(libFn.substring(wk)).compareToIgnoreCase(".dll") == 0)
		    	libDir = new StringBuffer(libDir).append("utl").toString();
		    else
		    	libDir = new StringBuffer(libDir).append("lib").toString();

	               // ライブラリを絶対Pathにてロードする
		       libDir = new StringBuffer(libDir).append(File.separatorChar).toString();
		       System.load(libDir + libFn);

		} else {
			System.loadLibrary(LIBNAME);
		}
		return;
    	}catch(SecurityException e){
	    String errmsg = "KFPJ31001-E Unable to load native library." + trcStr + "\n"+  "ErrorMsg : " + e.getMessage();
	    throw new SQLException(errmsg,"R2400",-1031001);
    	}catch(UnsatisfiedLinkError e){
	    String errmsg = "KFPJ31002-E Not found native library." + trcStr + "\n"+  "ErrorMsg : " + e.getMessage();
	    throw new SQLException(errmsg,"R2400",-1031002);
    	}
    }

    /**
     * SQL実行のDDCIコール
     * DDCIコールする。例外発生時jdbSQLExceptionをSQLExceptionへ変換
     * @param inf 情報
     * @param dmsAccess DBMS Accessクラス
     * @exception SQLException
     * @exception jdbInternalException
     */
    public synchronized void DDCI_Call(int inf, JdbhDBMSAccess dmsAccess, Object dat, Object inf_data) throws SQLException, jdbInternalException
    {
	// Synchronized on this instance, so only one DDCI_Call runs at a time per jdbDDCI. If the
	// native chain carries only warnings, this returns normally after the warning has been stored
	// on dmsAccess.
	try{
		p_dab_dn_HiRDB_JNI_CALL(inf,dat,inf_data);
	}catch(UnsatisfiedLinkError e){
	    String errmsg = "KFPJ31002-E Not found native library.[jdbDDCI.DDCI_Call]\n" +
	                    "ErrorMsg : " + e.getMessage();
	    throw new SQLException(errmsg,"R2400",-1031002);
	}
	catch(jdbSQLException sqlex){
	    // This returns normally only when the chain has no error entries; otherwise the converted
	    // SQLException propagates.
	    DDCI_SQLException(dmsAccess, sqlex);
	}
	catch(jdbInternalException interex){
	    DDCI_InternalException(dmsAccess, interex);
	}
    }

    /**
     * SQL Cancel実行のDDCIコール
     * DDCIコールする。例外発生時jdbSQLExceptionをSQLExceptionへ変換
     * @param inf 情報
     * @param dmsAccess DBMS Accessクラス
     * @exception SQLException
     * @exception jdbInternalException
     */
    public void DDCI_Cancel_Call(int inf, JdbhDBMSAccess dmsAccess, Object dat, Object inf_data) throws SQLException, jdbInternalException
    {
		// Not synchronized, so a cancel can enter the native call while another thread is still
		// inside DDCI_Call on the same instance.
		try{
			p_dab_dn_HiRDB_JNI_CALL(inf,dat,inf_data);
		}catch(UnsatisfiedLinkError e){
			String errmsg = "KFPJ31002-E Not found native library.[jdbDDCI.DDCI_Cancel_Call]\n" +
			"ErrorMsg : " + e.getMessage();
			throw new SQLException(errmsg,"R2400",-1031002);
		}
		catch(jdbSQLException sqlex){
			DDCI_SQLException(dmsAccess, sqlex);
		}
		catch(jdbInternalException interex){
			DDCI_InternalException(dmsAccess, interex);
		}
    }

    /**
     * jdbInternalExceptionに発生した場合に呼ばれるメソッド
     * Encodeしてその例外をスローする
     * @param dmsAccess 1つ前のFunctionによる情報の集約先
     * @param interex DDCI I/F層から返却されるjdbInternalExceptionのobject
     * @exception jdbInternalException
     */
    private void DDCI_InternalException(JdbhDBMSAccess dmsAccess, jdbInternalException interex) throws jdbInternalException
    {
		// Always ends by throwing a new jdbInternalException. If decoding the message fails, a
		// fixed conversion-failure message is used and both codes are reset to 0.
		String outString;
		byte[] outByte = interex.getErrorMessage();
		int ret = interex.getReturnCode();
		int detail = interex.getDetail_Error();
	if(JdbhEncode==null){
		outString = new String(outByte);
	}else{
		try{
			outString = new String(outByte,JdbhEncode);
		}catch(UnsupportedEncodingException ex){
			outString = "KFPJ20003-E Failed character convert.[jdbDDCI.DDCI_InternalException]";
			ret = 0;
			detail = 0;
	   	}
	}
	throw new jdbInternalException(outString, ret, detail);
    }
	
    /**
     * jdbSQLException,jdbWarningExceptionに発生した場合が呼ばれるメソッド
     * Encodeしてその例外をスローする
     * @param dmsAccess 1つ前のFunctionによる情報の集約先
     * @param sqlex DDCI I/F 層から返却されるjdbSQLException-jdbWarningExceptionのobject
     * @exception SQLException
     */
    private void DDCI_SQLException(JdbhDBMSAccess dmsAccess, jdbSQLException sqlex) throws SQLException
    {
		// Walks the native exception chain and sorts each entry by kind: 1 becomes an
		// SQLException, 2 an SQLWarning, and anything else an internal-error SQLException. For
		// example, a chain of warning, error, warning throws one SQLException, and both warnings
		// are dropped.
		String traceStr = "[jdbDDCI.DDCI_SQLException]";

		String outs = null;
		String outSqlStat=null;
		byte[] outByteS = null;
		byte[] sqlStat=null;
		int kind,ret;
		SQLWarning crefirstwarn = null;
		SQLException cresqlexcep = null;
		SQLException firstsqlexcep = null;
		SQLWarning firstwarn = null;

		while(sqlex != null)
		{
			outByteS = sqlex.getErrorMessage();
			sqlStat = sqlex.getSQLStatus();
			ret = sqlex.getReturnCode();
			kind = sqlex.getExceptionKind();

	     if(JdbhEncode==null){
		outs = new String(outByteS);
		outSqlStat = new String(sqlStat);
	     }else{
		// If decoding fails, the entry is forced to kind 1 with SQLSTATE R2400, so it is reported
		// as an error even when it was a warning.
		try{
			outs = new String(outByteS,JdbhEncode);
			outSqlStat = new String(sqlStat,JdbhEncode);
		}catch(UnsupportedEncodingException ex){
			outs = "KFPJ20003-E Failed character convert.[jdbDDCI.DDCI_SQLException]";
			outSqlStat = "R2400";
			kind = 1;
			ret = -1020003;
		}
	     }

	  // 1:例外, 2:警告
	  switch(kind){
		case 1:
			 if( firstsqlexcep == null ){
				firstsqlexcep = new SQLException(outs,outSqlStat, sqlex.getDetail_Error());
				cresqlexcep = firstsqlexcep;
			 }else{
				cresqlexcep.setNextException(new SQLException(outs, outSqlStat, sqlex.getDetail_Error()));
				cresqlexcep = cresqlexcep.getNextException();
 			}
			break;
		case 2:
			if( firstwarn == null ){
	 	    		firstwarn = new SQLWarning(outs,outSqlStat, ret);
			 	crefirstwarn = firstwarn;
	    	    	}else{
				crefirstwarn.setNextException(new SQLWarning(outs, outSqlStat, ret));
				crefirstwarn = (SQLWarning)crefirstwarn.getNextException();
 			}
			break;
		// An unknown kind is turned into an error entry with vendor code -1099001, so it also
		// makes the method throw.
		default:
				outs = traceStr + "KFPJ99001-E DBA Internal Error.jdbSQLException kind unknown";
				outSqlStat = "R2400";
				ret = -1099001;
				if( firstsqlexcep == null ){
					firstsqlexcep = new SQLException(outs,outSqlStat, ret);
					cresqlexcep = firstsqlexcep;
				}else{
					cresqlexcep.setNextException(new SQLException(outs, outSqlStat, ret));
					cresqlexcep = cresqlexcep.getNextException();
	 			}
	     	}
			
    		// Every link in the chain must be a jdbSQLException; any other type makes this cast
    		// fail with ClassCastException.
    		sqlex = (jdbSQLException)sqlex.getNextException();
    	 }

    	 // Errors take precedence. If any error entry exists the error chain is thrown, and
    	 // warnings gathered in the same pass are never stored.
    	 if(firstsqlexcep != null) {
    		throw firstsqlexcep;
		}
		
    	 if(firstwarn !=null) {
    		dmsAccess.setSQLWarning(firstwarn);
		}
    }

    /**
     * Same conversion as DDCI_SQLException, so it throws instead of storing a warning when the
     * chain holds any error entry.
     */
    protected void createSQLWarning(JdbhDBMSAccess dmsAccess, jdbSQLException sqlex) throws SQLException
    {
	    DDCI_SQLException(dmsAccess, sqlex);
    }
	
/**
 * DDCI・ネイティブ・コール
 *
 * @param inf        Function定義情報
 * @param dat        入力データクラス
 * @param inf_data   出力データクラス
 * @exception jdbSQLException  DDCIコール実行時にエラーが発生した場合に通知される例外
 * @exception jdbInternalException  DDCIコール実行時にエラーが発生した場合に通知される例外
 */
    public static native void p_dab_dn_HiRDB_JNI_CALL(int inf, Object dat, Object inf_data) 	throws jdbSQLException, jdbInternalException;

/**
 * 言語モード(エンコード)の再設定
 *
 * @param langMode メッセージ言語モード
 */
    protected void setLangMode(String langMode)
    {
        // Affects only messages decoded after this call; null reverts to the platform default.
        JdbhEncode = langMode;
    }

    //**************************
    // static final変数
    //**************************
    private static final String LIBNAME = "jjdbc";
    // 埋込SQL用ライブラリ
    private static final String EMB_LIBNAME = "jjdbcemb";
	
    
}
