/*
 * Registers the banner command's options and the options each action accepts, on top of the shared
 * hcmdsargument parsing. add and delete are registered with 0, and locale and file with 1. add is
 * tied to locale and file, and delete only to locale.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsbanner;

/**
 * <!-- hcmdsbannerargument -->
 *  引数解析処理実装。　
 */
public class hcmdsbannerargument extends hcmdsargument{

    public static String ADD		= "add";
    public static String DEL		= "delete";
    public static String LOCALE		= "locale";
    public static String FILE		= "file";


    /**
     * コンストラクタ
     * @param args - 引数の文字列。
     */
	public hcmdsbannerargument(String[] args){
		super(args);
		_Log = new hcmdsbannerLogger("hcmdsargument");
	}


	/**
	 * オプションの設定。
	 */
	protected void setOptions(){
		// Start and end are logged in try/finally, so the end entry is written even if a
		// registration throws.
		try{
			_Log.putStart("setOptions", "KAPM05877-I", null);
			setOption(ADD , new Integer(0));
			setOption(DEL , new Integer(0));
			setOption(LOCALE , new Integer(1));
			setOption(FILE , new Integer(1));
		}finally{
			_Log.putEnd("setOptions", "KAPM05878-I", null);
		}
	}


	/**
	 * アクションの設定。
	 */
	protected void setActions(){
		String[] addActions = { LOCALE, FILE };
		String[] delActions = { LOCALE };
		try{
			_Log.putStart("setActions", "KAPM05877-I", null);
			setAction(ADD , addActions);
			setAction(DEL , delActions);
		}finally{
			_Log.putEnd("setActions", "KAPM05878-I", null);
		}
	}

}
