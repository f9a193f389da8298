package JP.co.Elbelio.soft.HiRDB.JDBC;

/** This class holds
 	preparation informations of the JDBC-service */
/**	このクラスは
	JDBCサービスの準備情報を保持する */
public class jdbSQL_Prepinf extends JdbhStatement_Base_Inf implements JdbhRasObjDebug {
	/**
	 	ROWセットの行数
	 */
	private int dabMax_Fetch;
	/**
	 	WITH HOLDの有無
	 */
	private short dabWithHold;
	/**
	 	結果列数
	 */
	private int Desc_Num;
	/**
	 	カーソルID
	 */
	private short dabCurrentOfCursor;
	/**
	 	データ部 ＳＱＬ文出力メッセージ長
	 */
	private int dabSQLColumnOutCnt;
	/**
	 	データ部 ＳＱＬ文入力メッセージ長
	 */
	private int dabSQLColumnInCnt;
	/**
	 	ＳＱＬ文字列
	 */
	private byte[] dabSQL;
	/**
	 	補助の SQL
	 */
	private byte[] dabAdditionalSQL;
	/**
			ＳＱＬ文の実行許可／抑止指定
	*/
	private byte dabSQLArrayAdmit;
	/**
	 	JAR install/uninstall special flag.
	 	<pre>
	 0: special install.
	 1: normal install(n/install jar).
	 2: normal uninstall(uninstall jar).
	 3: reuse(replace jar).
	 */
	/**
	 	JAR の install/uninstall 区別フラグ．
	 	<pre>
	 0: 繙越の install
	 1: 普段の install (install jar コマンド)
	 2: 普段の uninstall　(remove jar コマンド)
	 3: reuse (replace jar コマンド)
	*/
	private int dabJARInstallFlag;
	/**
	 	An encoding of SQL members.
	 */
	/**
	 	ＳＱＬメンバーの文字列のエンコード。
	 */
	private String JdbhEncode;

	/**
			コンストラクタ
	*/
	public jdbSQL_Prepinf(){
		this(null);
		return;
	}/**public jdbSQL_Prepinf(void)*/
	/**
			コンストラクタ
			
		@param	Encode	ＳＱＬメンバーの文字列のコーディング方式
	 */
	public jdbSQL_Prepinf(String Encode){
		// The base constructor runs before any field is set, so the encoding is in place before
		// anything here reads it.
		super();
		setEncode(Encode);
		dabMax_Fetch = 0;
		dabWithHold = 0;
		Desc_Num = 0;
		dabCurrentOfCursor = 0;
		dabSQLColumnOutCnt = 0 ;
		dabSQLColumnInCnt = 0 ;
		dabSQL = null;
		dabAdditionalSQL = null;
		// A new or cleared statement starts with 1 in the execute-allow/suppress field, not 0.
		dabSQLArrayAdmit = 1;
		dabJARInstallFlag = 0;
		return;
	}/**public jdbSQL_Prepinf(String Encode)*/
	/**
	 	各メンバーをクリアする。
	 */
	public void Clear_SQL_Prepinf(){
		// This resets the same fields, to the same values, as the constructor. The encoding is
		// left as it is, so the object can be reused with the same character set.
		dabMax_Fetch = 0;
		dabWithHold = 0;
		Desc_Num = 0;
		dabCurrentOfCursor = 0;
		dabSQLColumnOutCnt = 0 ;
		dabSQLColumnInCnt = 0 ;
		dabSQL = null;
		dabAdditionalSQL = null;
		dabSQLArrayAdmit = 1;
		dabJARInstallFlag = 0;
		return;
	}/**public void Clear_SQL_Prepinf()*/
	/**
		各種命令内容をテキストで返す。
		@return		命令内容の文字列
	*/
	public String Debug(){
		String Buf;
		Buf = "***** jdbSQL_Prepinf ******>\n"+
			super.Debug()+"\n"+
			"dabMax_Fetch = "+dabMax_Fetch+"\n"+
			"dabWithHold = "+dabWithHold+"\n"+
			"Desc_Num = "+Desc_Num+"\n"+
			"dabCurrentOfCursor = "+dabCurrentOfCursor+"\n"+
			"dabSQLColumnOutCnt = "+dabSQLColumnOutCnt+"\n"+
			"dabSQLColumnInCnt = "+dabSQLColumnInCnt+"\n";
		if (dabSQL == null){
			Buf += "dabSQL is null.";
		}else{
			String SQL;
			// When no encoding is set, the platform default charset is used, which matches how
			// setSQL stored the bytes.
			if (JdbhEncode == null){
				SQL = new String(dabSQL);
			}else{
				try{
					SQL = new String(dabSQL,JdbhEncode);
				}catch(java.io.UnsupportedEncodingException EncordError){
					SQL = new String(dabSQL);
				}
			}
			Buf += "dabSQL = " + SQL;
		}
		Buf += "\n";
		if (dabAdditionalSQL == null){
			Buf += "dabAdditionalSQL is null.";
		}else{
			String SQL;
			if (JdbhEncode == null){
				SQL = new String(dabAdditionalSQL);
			}else{
				try{
					SQL = new String(dabAdditionalSQL,JdbhEncode);
				}catch(java.io.UnsupportedEncodingException EncordError){
					SQL = new String(dabAdditionalSQL);
				}
			}
			Buf += "dabAdditionalSQL = " + SQL;
		}
		Buf += "\n";
		Buf += "dabSQLArrayAdmit = "+dabSQLArrayAdmit+"\n"+
			"dabJARInstallFlag = "+dabJARInstallFlag+"\n";
		if (JdbhEncode == null){
			Buf += "JdbhEncode is null.";
		}else{
			Buf += "JdbhEncode = "+JdbhEncode;
		}
		Buf += "\n<***** jdbSQL_Prepinf ******";
		return Buf;
	}/** public String Debug() */
	/**
		カーソルID(dabCurrentOfCursor)をクリアする。
	*/
	public void clearCurrentOfCursor(){
		dabCurrentOfCursor = 0;
		return;
	}/**public void clearCurrentOfCursor()*/
	/**
		JAR install/uninstall 区別フラグをクリアする。
	*/
	public void clearJARInstallFlag(){
		dabJARInstallFlag = 0;
		return;
	}/**public void clearJARInstallFlag()*/
	/**
	 	データ部 ＳＱＬ文入力メッセージ数をクリアする。
	 */
	public void clearSQLColumnInCount(){
		dabSQLColumnInCnt = 0 ;
		return;
	}/**public void clearSQLColumnInCount()*/
	/**
	 	データ部 ＳＱＬ文出力メッセージ数をクリアする。
	 */
	public void clearSQLColumnOutCount(){
		dabSQLColumnOutCnt = 0 ;
		return;
	}/**public void clearSQLColumnOutCount()*/
	/**
	 	入力項目件数。
	 	@return	該当項目の値
	 */
	public int getColumnInCount(){
		return dabSQLColumnInCnt;
	}/**public int getColumnInCount()*/
	/**
	 	出力項目件数。
	 	@return		該当項目の値
	 */
	public int getColumnOutCount(){
		return dabSQLColumnOutCnt;
	}/**public int getColumnOutCount()*/
	/**
		カーソルIDの取得。
		@return	カーソルID
	*/
	public short getCurrentOfCursor(){
		return dabCurrentOfCursor;
	}/**public short getCurrentOfCursor()*/
	/**
		ResultSet が存在するかの判断。
		@return	boolean<br>
				true : 存在する。<br>
				false: 存在しない。
	 */
	public boolean getExistResultSet(){
		// Only a return code of exactly 10001 from the base class counts as having a result set;
		// every other code gives false.
		if ((super.getReturnCode()) == 10001){
			return true;
		}
		return false;
	}/**public boolean getExistResultSet()*/
	/**
		SQL 文字列の取得。
		@return	SQL 文字列
		@exception UnsupportedEncodingException	固定長文字へ変換エラー
	*/
	public String getSQL()throws java.io.UnsupportedEncodingException{
		String SQL;
		// A null SQL gives null here, just as setSQL(null) stores null.
		if (dabSQL == null){
			return null;
		}
		if (JdbhEncode == null){
			SQL = new String(dabSQL);
		}else{
			// Unlike Debug, this throws UnsupportedEncodingException for an unknown charset
			// instead of falling back to the default.
			SQL = new String(dabSQL,JdbhEncode);
		}
		return SQL;
	}/**
	 	WithHold の状態の取出し。
	 	@return	WithHold の状態
	 	<ul>
	 	<li>true : WithHold 。</li>
	 	<li>false : WithHold でない。</li>
	 	</ul>
	 */
	public boolean getWithHoldStatus(){
		// Any nonzero value counts as WITH HOLD, even though setWithHold only ever stores 1.
		if (dabWithHold == 0){
			return false;
		}else{
			return true;
		}
	}/**public boolean getWithHoldStatus()*/
	/**
	 	WithHold のクリア。
	 */
	public void resetWithHold(){
		dabWithHold = 0;
		return;
	}/**public void resetWithHold()*/
	/**
		カーソルIDの設定。
		@param	カーソルID
	*/
	public void setCurrentOfCursor(short CurrentOfCursor){
		this.dabCurrentOfCursor = CurrentOfCursor;
		return;
	}/**public void setCurrentOfCursor(short CurrentOfCursor)*/
	/**
		ＳＱＬメンバーの文字列のエンコードの設定。
		@param	Encode	指定されたコーディング方式
	*/
	public void setEncode(String Encode){
		JdbhEncode = Encode;
		return;
	}/**public void setEncode(String Encode)*/
	/**
	 	JAR の使用状態の設定(install).
	 */
	public void setJARInstall(){
		dabJARInstallFlag = 1;
		return;
	}/**public void setJARInstall()*/
	/**
	 	JAR の使用状態の設定(reuse).
	 */
	public void setJARReInstall(){
		dabJARInstallFlag = 3;
		return;
	}/**public void setJARReInstall()*/
	/**
	 	JAR の使用状態の設定(Uninstall).
	 */
	public void setJARUnInstall(){
		dabJARInstallFlag = 2;
		return;
	}/**public void setJARUnInstall()*/
	/**
	 	SQL文字列の設定。
	 	@param	 SQL文字列
	 	@exception java.io.UnsupportedEncodingException	固定長文字へ変換エラー
	*/
	public void setSQL(String SQL)throws java.io.UnsupportedEncodingException{
		// The bytes stored here must be decoded with the same encoding in getSQL. Changing the
		// encoding in between makes the two disagree.
		if (SQL == null){
			dabSQL = null;
		}else if (JdbhEncode == null){
			dabSQL = SQL.getBytes();
		}else{
			dabSQL = SQL.getBytes(JdbhEncode);
		}
		return;
	}/**public void setSQL(String SQL)*/
	/**
	 	WithHold を設定する。
	 */
	public void setWithHold(){
		dabWithHold = 1;
		return;
	}/**public void setWithHold()*/
}/**public class jdbSQL_Prepinf extends JdbhStatement_Base_Inf implements JdbhRasObjDebug*/
