/*
 * Wraps a LogTraceManager shared by all instances, so each instance only adds its own class name
 * to the trace lines it writes. The first instance built sets up that manager from server
 * properties. Each out method maps to outPut with a fixed marker, message code and level.
 * stackTrace writes one line per frame of a throwable, under the caller's method name as found by
 * getSource.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogTraceManager;

public class LogOutPut
{

	/**
	 * Static and set once by whichever constructor runs first; later instances reuse it with their
	 * own className.
	 */
	private static LogTraceManager logTre;

	private String className = "";
	private final String APNAME = "HCMDSRepository";

	private static final String KAPM02101I = "KAPM02101-I";
	private static final String KAPM02102I = "KAPM02102-I";
	private static final String KAPM02103I = "KAPM02103-I";
	private static final String KAPM02104I = "KAPM02104-I";
	private static final String KAPM02105I = "KAPM02105-I";
	private static final String KAPM02106I = "KAPM02106-I";
	private static final String KAPM02107I = "KAPM02107-I";


	/**
	   LogTraceManagerのインスタンスを取得する。
	   <BR><BR>ClassNameとMethodNameをログ情報としもつ<BR><BR>
	   @param <code>_className</code> String ログに出力するクラス名
	*/
	public LogOutPut( String _className ){
		className = _className;

		if( logTre == null ){
      logTre = LogTraceManager.getInstance( APNAME );

      // Any exception in this block, a missing properties object, or a failed initInstance falls
      // back to initInstance(className), so configuration problems do not stop the constructor.
      try {
				hcmdsProperties pro = hcmdsProperties.getServerInstance();
				if( pro == null ) throw new IllegalStateException();

				String logPath = pro.getProperty("Logger.logpath");
        java.io.File nologf = new java.io.File( logPath, "hcmdsRepository" );
        java.io.File verlogf = new java.io.File( logPath, "hcmdsRepositoryVer" );

				String name = nologf.getPath();
				int number = 4;
				int size = 1048576;
				int syslog = 0;
				int trlevel = 10;

				// Each setting keeps its default when its property is missing or not a number,
				// since parseInt throws NumberFormatException for null too. For example, an absent
				// Logger.number leaves number at 4, while a Logger.size of 2097152 replaces
				// 1048576.
				try{
					number = Integer.parseInt( pro.getProperty("Logger.number") );
				}catch( NumberFormatException e ){
				}
				try{
					size = Integer.parseInt( pro.getProperty("Logger.size") );
				}catch( NumberFormatException e ){
				}
				try{
					syslog = Integer.parseInt( pro.getProperty( "Logger.syslogLevel") );
				}catch( NumberFormatException e ){
				}
        try{
          trlevel = Integer.parseInt( pro.getProperty("Logger.logtraceLevel") );
        }catch( NumberFormatException e ){
        }
				String verName = verlogf.getPath();
				String version = pro.getProperty("Logger.version");
				String commName = "hcmdsRepository";

			// A nonzero result is turned into an exception so that it reaches the same fallback as
			// a configuration error.
			int initlog = logTre.initInstance( name, number, size, syslog, trlevel, verName, version, commName );
      	if( initlog != 0 ){
        	throw new IllegalStateException();
      	}
			}catch( Exception e ){
	      		logTre.initInstance( this.className );
     	}
	  }
  }


	/**
	 * The tracing methods differ only in marker, code and level. Create, destroy, start, end, call
	 * and return use level 20, exceptions and warnings use 10, errors use 0 and debug uses 30.
	 * outWarn shares the ER marker with outError.
	 */
	public synchronized void outCreate(String methodName, String location) {
		outPut(methodName, "OC  ", KAPM02101I, location,20);
	}

	public synchronized void outDestroy(String methodName, String location) {
		outPut(methodName, "OD  ", KAPM02102I, location,20);
	}

	public synchronized void outStart(String methodName, String location) {
		outPut(methodName, "FB  ", KAPM02103I, location,20);
	}

	public synchronized void outEnd(String methodName, String location) {
		outPut(methodName, "FE  ", KAPM02104I, location,20);
	}

	public synchronized void outException(String methodName, String errorCode, String location) {
		outPut(methodName, "EC  ", errorCode, location,10);
	}

	public synchronized void outError(String methodName, String errorCode, String location) {
		outPut(methodName, "ER  ", errorCode, location,0);
	}

	public synchronized void outWarn(String methodName, String errorCode, String location) {
		outPut(methodName, "ER  ", errorCode, location,10);
	}

	public synchronized void outCall(String methodName) {
		outPut(methodName, "PB  ", KAPM02105I, "",20);
	}

	public synchronized void outReturn(String methodName, String location) {
		outPut(methodName, "PE  ", KAPM02106I, location,20);
	}

	public synchronized void outDebug(String methodName, String debugMessage) {
		outPut(methodName, "    ", KAPM02107I, debugMessage,30);
	}

		/**
		出力します。
		@param methodName メソッド名
		@param messageCode メッセージコード
		@param location 出力メッセージ
		@param Level 出力レベル
		*/
		public synchronized void outOther(String methodName, String messageCode, String location, int Level) {
			outPut(methodName,"    ",messageCode, location, Level);
		}

	/**
		ログ出力する時はLogTraceManagerを呼び出すラッパーです。
		@param methodName メソッド名
		@param messageLevel 出力レベル
		@param messageCode メッセージコード
		@param location 出力メッセージ
	 */
	public synchronized void outPut(String methodName, String messageLevel, String messageCode, String location, int Level) {

		logTre.putTrace( APNAME, this.className, methodName, messageLevel, messageCode, location, Level );
	}

	/**
	 * Every frame is written with code KAPM02061-E at level 10, under the method name getSource
	 * finds for the caller of stackTrace.
	 */
	public void stackTrace( Throwable th ){

		StackTraceElement[] stes = th.getStackTrace();
		String[] names = getSource();

		for( int i=0;i<stes.length;i++ ){
			String st = stes[i].toString();
			this.outPut( names[1], "ER  ", "KAPM02061-E", st, 10 );
		}

	}

	/**
	 * Returns the simple class name and method name of the first stack frame outside LogOutPut.
	 * For a frame com.a.Foo.bar(Foo.java:12), the part before the parenthesis splits on dots into
	 * com, a, Foo and bar, giving Foo and bar. Both stay empty when no such frame exists.
	 */
	private String[] getSource(){
		String[] source = { "", "" };
        try{
        	Throwable th = new Throwable();
        	StackTraceElement[] ste = th.getStackTrace();

        	for( int i=0;i<ste.length;i++ ){
        		String st = ste[i].toString();
        		if( st.indexOf( "com.elbelio.truenorth.HiCommand.Base.Repository.LogOutPut." ) < 0 ){
	        		String[] s = st.substring(0, st.lastIndexOf("(") ).split("\\.");
	        		source[0] = s[s.length-2];
	        		source[1] = s[s.length-1];
    	    		break;
        		}
        	}
        }catch( Exception e ){
        	e.printStackTrace();
        }

        return source;
	}
}
