/*
 * Validates a command's arguments against option and action tables that a subclass fills in.
 * check() drives the order: setOptions and setActions register entries through setOption and
 * setAction, checkOption parses the argument array into the name-to-value map, checkAction picks
 * the one registered action whose name was given, and checkActionCombinations rejects any given
 * option outside that action's set. Each step reports problems as hcmdsIllegalArgumentException,
 * whose code is the step's prefix plus a three-digit suffix. Every instance method logs through
 * _Log, which this class leaves null, so a subclass must assign it before calling check.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsbanner;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * コマンド引数を解釈する抽象クラス。<br>
 */
public abstract class hcmdsargument {

	/*------------------------------------------------------------------*/
	/* インスタンス変数（クラス変数を含む）                             */
	/*------------------------------------------------------------------*/

	/** OSに応じた「オプション（引数）の区切り文字」*/
	protected static String _delimiter = getOptionSeparator();
	/** [key]オプション名, [data]オプション対象の引数の数（0なら値を取らない）*/
	protected HashMap _Options = new HashMap();
	/** [key]アクション名, [data]サブアクションに相当する引数の組み合わせ（HashSet）*/
	protected HashMap _Actions = new HashMap();
	/** アクション（引数に指定された内で最初に発見されたもの）*/
	protected String _action = null;
	/** [key]名前, [data]値 */
	protected HashMap _Values = new HashMap();
	/** コマンド名以降のコマンド引数一式*/
	protected String[] _args = null;
	/** ロガー */
	protected HbaseLog _Log = null;

	/*------------------------------------------------------------------*/
	/* コンストラクタ                                                   */
	/*------------------------------------------------------------------*/
	/**
	 * コンストラクタ。<br>
	 * コマンド名以降のコマンド引数一式をもらいます。
	 * @param args コマンド名以降のコマンド引数一式
	 */
	public hcmdsargument (String[] args) {
		// The array is kept as given and only read when check() passes it to checkOption.
		_args = args;
	}

	/*------------------------------------------------------------------*/
	/* オプション関係メソッド                                           */
	/*------------------------------------------------------------------*/
	/**
	 * サブクラスで引数に対するオプションを定義します。<br>
	 * 抽象クラスを継承したサブクラスは必ずオーバーライドしてください。
	 */
	protected abstract void setOptions();

	/**
	 * サブクラスで引数に対するオプションを定義します。<br>
	 * サブクラスのsetOptions()から呼び出しで使用します。
	 */
	protected void setOption(String name , Integer num){
		try{
			_Log.putStart("setOption" , "KAPM05877-I" , null);
			// Only zero versus non-zero matters to checkOption: zero marks a flag that takes no
			// value, and any other count means exactly one following value; a repeated name
			// replaces the earlier entry.
			_Options.put(name , num);
		}
		finally{
			_Log.putEnd("setOption" , "KAPM05878-I" , null);
		}
	}


	/*------------------------------------------------------------------*/
	/* アクション関係メソッド                                           */
	/*------------------------------------------------------------------*/
	/**
	 * サブクラスで複数の引数をまとめて１アクションとします。<br>
	 * 抽象クラスを継承したサブクラスは必ずオーバーライドしてください。
	 */
	protected abstract void setActions();


	/**
	 * サブクラスで複数の引数をまとめて１アクションとします。<br>
	 * サブクラスのsetActions()から呼び出しで使用します。
	 */
	protected void setAction(String name , String[] args){
		try{
			_Log.putStart("setAction" , "KAPM05877-I" , null);
			HashSet hs = new HashSet();
			// The action's own name goes into its set, so checkActionCombinations accepts the
			// action option itself alongside its sub-options.
			hs.add(name);
			for(int i = 0; i < args.length; i++){
				hs.add(args[i]);
			}
			_Actions.put(name , hs);
		}
		finally{
			_Log.putEnd("setAction" , "KAPM05878-I" , null);
		}
	}

	/**
	 * 引数の値を設定します。 checkOption()から呼び出しで使用します。
	 */
	protected void setValue(String opt , String value){
		try{
			_Log.putStart("setValue" , "KAPM05877-I" , null);
			// Flags are stored as an empty string rather than null, so a non-null getValue means
			// the option was given.
			_Values.put(opt , value);
		}
		finally{
			_Log.putEnd("setValue" , "KAPM05878-I" , null);
		}
	}

	/**
	 * 引数の値を取得します。
	 */
	public String getValue(String opt){
		try{
			_Log.putStart("getValue" , "KAPM05877-I" , null);
			return (String)_Values.get(opt);
		}
		finally{
			_Log.putEnd("getValue" , "KAPM05878-I" , null);
		}
	}

	// メインアクションは基本的にHiCommand全体で１つとします
	/**
	 * サブクラスでアクション（引数の特定の組み合わせ）を設定します。
	 * @param action アクション
	 */
	protected void setAction(String action){
		try{
			_Log.putStart("setAction" , "KAPM05877-I" , null);
			// Overwrites any earlier action; checkAction relies on _action starting null to detect
			// a second action.
			_action = action;
		}
		finally{
			_Log.putEnd("setAction" , "KAPM05878-I" , null);
		}
	}

	/**
	 * アクションを取得します。
	 */
	public String getAction(){
		try{
			_Log.putStart("getAction" , "KAPM05877-I" , null);
			return _action;
		}
		finally{
			_Log.putEnd("getAction" , "KAPM05878-I" , null);
		}
	}


	/*------------------------------------------------------------------*/
	/* チェック関係メソッド（抽象クラスで共通に使用）                   */
	/*------------------------------------------------------------------*/
	/**
	 * コマンド引数のうち、引数ではないもの(無名引数に相当するもの)が、
	 * オプションに正しく関連づけられているかをチェックします。
	 * 正しく関連づけられているものは、オプション名をキーとしてハッシュマップに設定します。
	 * @param comlet 例外生成の際に使用する例外IDの先頭3桁分の文字列
	 * @param args コマンド引数
	 * @exception hcmdsIllegalArgumentException オプションの指定に誤りがある場合に例外を投げる。
	 */
	protected void checkOption(String comlet , String[] args)
					throws hcmdsIllegalArgumentException{
		try{
			_Log.putStart("checkOption" , "KAPM05877-I" , null);
			int i;
			String nowopt= null;

			// Trace on UNIX with add registered as 0 and file as 1, args
			// {"-add","-file","/tmp/x"}: "-add" stores add="" and clears nowopt, "-file" leaves
			// nowopt as file, and "/tmp/x" stores file="/tmp/x". Suffixes: 001 for an option while
			// another awaits a value, 002 for a repeated option, 003 for an unregistered option,
			// 004 for a value with no option, 005 for an option left without a value at the end.
			for(i = 0; i < args.length; i++){
				// The delimiter is "-" on UNIX and "/" on Windows, so on Windows a value beginning
				// with "/" is read as an option name.
				if(args[i].startsWith(_delimiter)){
					if(nowopt != null){
						String ss[] = {nowopt};
						throw new hcmdsIllegalArgumentException(comlet + "001" ,ss);

					}
					// Strips only the one-character delimiter, so "--add" on UNIX looks up "-add".
					nowopt = args[i].substring(1);
					if(getValue(nowopt) != null){
						String ss[] = {nowopt};
						throw new hcmdsIllegalArgumentException(comlet + "002" ,ss);
					}
					else{
						Object val = _Options.get(nowopt);
						if(val == null){
							String ss[] = {nowopt};
							throw new hcmdsIllegalArgumentException(comlet + "003" ,ss);
						}
						if(((Integer)val).intValue() == 0){
							setValue(nowopt , "");
							nowopt = null;
						}
					}
				}
				else{
					if(nowopt == null){
						String ss[] = {args[i]};
						throw new hcmdsIllegalArgumentException(comlet + "004" ,ss);
					}
					setValue(nowopt , args[i]);
					nowopt = null;
				}
			}
			if(nowopt != null){
				String ss[] = {nowopt};
				throw new hcmdsIllegalArgumentException(comlet + "005" ,ss);
			}
		}
		finally{
			_Log.putEnd("checkOption" , "KAPM05878-I" , null);
		}
	}

	/**
	 * 入力では２つ以上のアクションが指定されていないかをチェックします。
	 * 正しければフィールドに保存しておきます。
	 * @param comlet 例外生成の際に使用する例外IDの先頭3桁分の文字列
	 * @exception hcmdsIllegalArgumentException １つアクションに相当する引数だけが指定されていない場合に例外を投げる。
	 */
	protected void checkAction(String comlet)
					throws hcmdsIllegalArgumentException{
		try{
			_Log.putStart("checkAction" , "KAPM05877-I" , null);
			Set cl = _Actions.keySet();
			// HashMap key order is unspecified, so when two actions are given, which pair appears
			// in the 001 data depends on iteration order; none given yields 002.
			for(Iterator i = cl.iterator(); i.hasNext();){
				String opt = (String)i.next();
				Object ch = getValue(opt);
				if(ch != null){
					if(getAction() != null){
						String ss[] = {getAction() , opt};
						throw new hcmdsIllegalArgumentException(comlet + "001",ss);
					}
					setAction(opt);
				}
			}

			if(getAction() == null){
				String ss[] = {""};
				throw new hcmdsIllegalArgumentException(comlet + "002",ss);
			}
		}
		finally{
			_Log.putEnd("checkAction" , "KAPM05878-I" , null);
		}
	}

	/**
	 * アクションに対応するサブアクションに相当する引数以外が、使用されていないかをチェックします。
	 * @param comlet 例外生成の際に使用する例外IDの先頭3桁分の文字列
	 * @exception hcmdsIllegalArgumentException サブアクションに相当する引数以外が、使用されている場合に例外を投げる。
	 */
	protected void checkActionCombinations(String comlet)
					throws hcmdsIllegalArgumentException{
		try{
			_Log.putStart("checkActionCombinations" , "KAPM05877-I" , null);
			String prim = getAction();
			if(prim == null){
				String ss[] = {""};
				throw new hcmdsIllegalArgumentException(comlet + "001" ,ss);
			}
			// Requires _action to be a registered action name, as checkAction guarantees; the set
			// includes the action itself, so only options outside it fail with 002.
			HashSet secs = (HashSet)(_Actions.get(prim));
			Set cl = _Values.keySet();
			for(Iterator i = cl.iterator(); i.hasNext();){
				String name = (String)i.next();
				if(!(secs.contains(name))){
					String ss[] = {getAction() , name};
					throw new hcmdsIllegalArgumentException(comlet + "002" ,ss);
				}
			}
		}
		finally{
			_Log.putEnd("checkActionCombinations" , "KAPM05878-I" , null);
		}
	}

	/*------------------------------------------------------------------*/
	/* 共通メソッド（抽象クラスでもサブクラスでも同じであるもの）       */
	/*------------------------------------------------------------------*/
	/**
	 * コマンド引数が正常であれば、何も処理をしません。
	 * 異常である場合は例外が投げられます。<br>
	 * 具体的な処理は、setOptions(),setActions()をサブクラス側で実装していれば、<br>
	 * それらにおいて定義した引数セットの関連付けが正しくなされているか、
	 * 必須の引数がセットされているかなどをチェックし、最終的にコマンド全体のアクションを設定します。
	 * @exception hcmdsIllegalArgumentException コマンド引数が不正である場合に例外を投げる。
	 */
	public void check() throws hcmdsIllegalArgumentException{
		try{
			_Log.putStart("check" , "KAPM05877-I" , null);
			// The tables must be filled before parsing, and values must exist before an action can
			// be chosen and its combinations checked; prefixes 010, 020 and 030 tell the steps
			// apart.
			setOptions();
			setActions();
			checkOption("010" , _args);
			checkAction("020");
			checkActionCombinations("030");
		}
		finally{
			_Log.putEnd("check" , "KAPM05878-I" , null);
		}
	}

	/**
	 * コマンド引数が正常であれば、何も処理をしません。
	 * 異常である場合は例外が投げられます。<br>
	 * ファイルを指定するオプションでの指定値をチェックする。
	 * setOptions(),setActions(),check()　をすべて実行しておくことが条件
	 * @param comlet 例外生成の際に使用する例外IDの先頭3桁分の文字列
	 * @exception hcmdsIllegalArgumentException コマンド引数が不正である場合に例外を投げる。
	 */
	public void checkFileValue(String comlet, String optKey)
					throws hcmdsIllegalArgumentException{
		try{
			_Log.putStart("checkFileValue" , "KAPM05877-I" , null);

			String optValue = getValue(optKey);
			// A missing value gets its own suffix 100 here, since checkFilePathName calls length()
			// on the value.
			if(optValue == null){
				String ss[] = {optKey};
				throw new hcmdsIllegalArgumentException(comlet + "100" ,ss);
			}

			checkFilePathName(comlet, optKey, optValue);
		}
		finally{
			_Log.putEnd("checkFileValue" , "KAPM05878-I" , null);
		}
	}

	/**
	 * コマンド引数のファイル指定が正常であれば、何も処理をしません。
	 * 異常である場合は例外が投げられます。<br>
	 * @param comlet 例外生成の際に使用する例外IDの先頭3桁分の文字列
	 * @param optKey パラメタ名
	 * @param optVal パラメタの値
	 * @exception hcmdsIllegalArgumentException コマンド引数が不正である場合に例外を投げる。
	 */
	public static void checkFilePathName(String comlet, String optKey, String optVal)
					throws hcmdsIllegalArgumentException{
		// Static, so it builds its own logger instead of using _Log and can run without an
		// instance.
		hcmdsbannerLogger Log = new hcmdsbannerLogger("hcmdsargument");

		try{
			Log.putStart("setOption" , "KAPM05877-I" , null);

			if(optVal.length() == 0){
				String ss[] = {optKey, ""};
				throw new hcmdsIllegalArgumentException(comlet + "005" ,ss);
			}

			// Empty is rejected first on every OS with 005; the later checks follow
			// File.separatorChar. UNIX needs an absolute path of at least two characters: "/"
			// alone gives 006 and "tmp/x" gives 001.
			if(File.separatorChar == '/'){
				// UNIX
				if(optVal.length() < 2){	// ルートのみの指定は不可
					String ss[] = {optKey, optVal};
					throw new hcmdsIllegalArgumentException(comlet + "006" ,ss);
				}

				if(!(optVal.startsWith(File.separator))){
					String ss[] = {optKey, optVal};
					throw new hcmdsIllegalArgumentException(comlet + "001" ,ss);
				}
			}
			else{
				// WINDOWS
				if(optVal.length() < 4){	//--- 最低でも"c:\x"の長さが必要
					String ss[] = {optKey, optVal};
					throw new hcmdsIllegalArgumentException(comlet + "007" ,ss);
				}

				// Windows needs a drive letter, a colon and a backslash before at least one more
				// character, and the length test makes indices 0 to 2 valid. "c:\x" passes, "c:\"
				// gives 007, "cd\x" gives 002, "1:\x" gives 003 and "c:x\" gives 004.
				char[] chkExp = optVal.toCharArray();

				if(chkExp[1] != ':'){
					String ss[] = {optKey, optVal};
					throw new hcmdsIllegalArgumentException(comlet + "002" ,ss);
				}

				// ASCII letters only: the range test also rejects the six characters between 'Z'
				// and 'a'.
				if((chkExp[0] < 'A') || ((chkExp[0] > 'Z') && (chkExp[0] < 'a')) || (chkExp[0] > 'z')){
					String ss[] = {optKey, optVal};
					throw new hcmdsIllegalArgumentException(comlet + "003" ,ss);
				}

				if(chkExp[2] != '\\'){
					String ss[] = {optKey, optVal};
					throw new hcmdsIllegalArgumentException(comlet + "004" ,ss);
				}
			}
		}
		finally{
			Log.putEnd("setOption" , "KAPM05878-I" , null);
		}
	}

	/*------------------------------------------------------------------*/
	/* ユーティリティ・メソッド（抽象クラスでもサブクラスでも同じであるもの） */
	/*------------------------------------------------------------------*/
	/**
	 * OSに応じた「オプション（引数）の区切り文字」を返します。
	 */
	protected static String getOptionSeparator(){
		// Runs during class initialization to set _delimiter, so the choice is fixed once per JVM.
		if(File.separatorChar == '/'){
			// UNIX
			return "-";
		}
		else{
			// WINDOWS
			return "/";
		}
	}

}
