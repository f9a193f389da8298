package JP.co.Elbelio.soft.HiRDB.JDBC;

/** This class holds
	XACall informations of the JDBC-service */
/**	このクラスは
	JDBCサービスのXACall情報を保持する */
public class jdbXACall_Inf extends JdbhConnect_Base_Inf implements JdbhRasObjDebug {
	/**
	 	XA関数の初期化ID
	 */
	private int InitializeID;
	/**
	 	XA関数機能要求コード
	 */
	private int dabXAFunction;
	/**
	 	リソースマネージャのRMident
	 */
	private int dabRMID;
	/**
	 	<BR>¥n¥#XA Information
	 <BR>1) XAにわたすログインＩＤの長さは 1024 以内
	 <BR>2) XAにわたすパスワードの長さは 1024 以内
	 <BR>3)　以下の場合の初期化文字列は a=b,c=d となる。 | で連結
	 <BR>　a) CONN_HOST パラメータあり((rdshst)) 。CONN_HOST=(rdshst)
	 */
	private byte[] dabXAInfo;
	/**
	 	大域トランザクションIDの配列
	 */
	private jdbXID_Inf[] dabXID;
	/**
	 	XA関数オプション情報
	 */
	private long dabXAFlags;
	/**
	 	大域トランザクションIDの個数
	 */
	private long dabXIDCount;
	/**
	 	XA関数実行結果
	 */
	private int dabXAReturnCode;
	/**
	 	文字列のエンコード。
	 */
	private String JdbhEncode;
	/**
			コンストラクタ
	*/
	public jdbXACall_Inf()throws java.io.UnsupportedEncodingException{
		// Declares UnsupportedEncodingException because the base constructor may throw it.
		this(null);
		return;
	}/**public jdbXACall_Inf()*/
	/**
		コンストラクタ
		@param	Encode	文字列のコード
	*/
	public jdbXACall_Inf(String Encode)throws java.io.UnsupportedEncodingException{
		super();
		setEncode(Encode);
		return;
	}/**public jdbXACall_Inf(String Encode)*/
	/**
		XA関数の初期化IDの取得。
		@return	XA関数の初期化ID
	*/
	public int getInitializeID(){
		return InitializeID;
	}/**public int getInitializeID()*/
	/**
		リソースマネージャのRMidentの取得。
		@return	リソースマネージャのRMident
	*/
	public int getdabRMID(){
		return dabRMID;
	}/**public int getdabRMID()*/
	/**
			XA関数オプション情報の取得。
			@return	XA関数オプション情報
	*/
	public long getdabXAFlags(){
		return dabXAFlags;
	}/**public long getdabXAFlags()*/
	/**
			XA関数機能要求コード
			@return	XA関数機能要求コード
			*/
	public int getdabXAFunction(){
		return dabXAFunction;
	}/**public int getdabXAFunction()*/
	/**
			XA関数の実行結果を取得。
			@return	XA関数の実行結果
	*/
	public int getdabXAReturnCode(){
		return dabXAReturnCode;
	}/**public int getdabXAReturnCode()*/
	/**
		<BR>¥n¥#XA Information
		<BR>1) ＸＡにわたすログインＩＤの長さは 1024 以内
		<BR>2) ＸＡにわたすパスワードの長さは 1024 以内
		<BR>3)　以下の場合の初期化文字列は a=b,c=d となる。 | で連結
		<BR>　a) CONN_HOST パラメータあり((rdshst))。CONN_HOST=(rdshst)
		@return	XAInfoの値を Stringで返す。
		@exception UnsupportedEncodingException	文字列変換エラー
		*/
	public String getdabXAinfo()throws java.io.UnsupportedEncodingException{
		if (dabXAInfo == null){
			return null;
		}
		String Data;
		if (JdbhEncode == null){
			Data = new String(dabXAInfo);
		}else{
			Data = new String(dabXAInfo,JdbhEncode);
		}/**if (JdbhEncode == null)...else...*/
		return Data;
	}/**public String getdabXAinfo()*/
	/**
		大域トランザクションIDの配列の取得。
		@param	State	<pre>1： start,end関数においては，
			別スレッドからの処理の再開<br>
			recover関数においては，状態=prepare状態，かつ<br>
			rollbackするdatabaseサーバ<br>
			2： start,end関数においては，
			phaseoneでのdatabaseサーバ<br>
			（引継ぎ無しの場合）<br>
			recover関数においては，状態=commit状態，かつ<br>
			rollbackするdatabaseサーバ<br>
			3： start,end関数においては，
			phasetwo（引継ぎで無い場合）<br>
			recover関数においては，状態=heuristic-committed
			状態</pre>
			@return 大域トランザクションID
	*/
	public jdbXID_Inf getdabXID(int State){
		if (dabXID == null){
			return null;
		}/**if (dabXID == null)*/
		// State runs from 1 up, so slot State-1 is read.
		return dabXID[State-1];
	}/**public jdbXID_Inf getdabXID(int State)*/
	/**
		大域トランザクションIDの配列個数の取得。
		@return	大域トランザクションIDの配列個数
	*/
	public long getdabXIDCount(){
		return dabXIDCount;
	}/**public long getdabXIDCount()*/
	/**
			文字列のエンコードの設定。
			@param	Encode	文字列のエンコードの設定
	*/
	public void setEncode(String Encode){
		JdbhEncode = Encode;
		return;
	}/**public void setEncode(String Encode)*/
	/**
		XA関数の初期化IDの設定。
		@param	InitializeID	XA関数の初期化ID
	 */
	public void setInitializeID(int InitializeID){
		this.InitializeID = InitializeID;
		return;
	}/**public void setInitializeID(int InitializeID)*/
	/**
		リソースマネージャのRMidentの設定。
		@param	RMid	リソースマネージャのRMident
	*/
	public void setdabRMID(int RMid){
		dabRMID = RMid;
		return;
	}/**public void setdabRMID(int RMid)*/
	/**
			XA関数オプション情報の設定。
			@param	 Flag	XA関数オプション情報
	*/
	public void setdabXAFlags(long Flag){
		dabXAFlags = Flag;
		return;
	}/**public void setdabXAFlags(long Flag)*/
	/**
			XA関数機能要求コードの設定。
			@param	Function	XA関数機能要求コード
	*/
	public void setdabXAFunction(int Function){
		dabXAFunction = Function;
		return;
	}/**public void setdabXAFunction(int Function)*/
	/**
		XA関数の実行結果の設定。
		@param	dabXAReturnCode	XA関数の実行結果
	 */
	public void setdabXAReturnCode(int dabXAReturnCode){
		this.dabXAReturnCode = dabXAReturnCode;
		return;
	}/**public void setdabXAReturnCode(int dabXAReturnCode)*/
	/**
		<BR>¥n¥#XA Information
		<BR>1) ＸＡにわたすログインＩＤの長さは 1024 以内
		<BR>2) ＸＡにわたすパスワードの長さは 1024 以内
		<BR>3)　以下の場合の初期化文字列は a=b,c=d となる。 | で連結
		<BR>　a) CONN_HOST パラメータあり((rdshst))。CONN_HOST=(rdshst)
		@param	Info	XAInfoの値
		@exception UnsupportedEncodingException	文字列変換エラー
	*/
	public void setdabXAinfo(String Info)throws java.io.UnsupportedEncodingException{
		// The bytes stored here must be read back with the same encoding in getdabXAinfo.
		if (Info == null){
			dabXAInfo = null;
		}else if (JdbhEncode == null){
			dabXAInfo = Info.getBytes();
		}else{
			dabXAInfo = Info.getBytes(JdbhEncode);
		}/**if (Info == null)...else if (JdbhEncode == null)...else...*/
		return;
	}/** public void setdabXAinfo(String Info) */
	/**
		大域トランザクションIDの設定。
		@param	State	<pre>
			1： start,end関数においては，別スレッドからの処理の再開<br>
			recover関数においては，状態=prepare状態，<br>
			rollbackするdatabaseサーバ<br>
			2：start,end関数においては，phaseoneでの<br>
			databaseサーバ<br>
			（引継ぎ無しの場合）<br>
			recover関数においては，状態=commit状態，<br>
			rollbackするdatabaseサーバ<br>
			3：start,end関数においては，phasetwo<br>
			（引継ぎで無い場合）<br>
			recover関数においては，状態=heuristic-committed<br>
			状態</pre>
			@param	XID	大域トランザクションID
	*/
	public void setdabXID(int State,jdbXID_Inf XID){
		// A null XID drops the whole array rather than clearing a single slot.
		if (XID == null){
			dabXID = null;
		}else{
			// The array is created, or grown to State slots, keeping XIDs already stored.
			if (dabXID == null || dabXID.length < State){
				dabXID = dabXID == null ? new jdbXID_Inf[State] : java.util.Arrays.copyOf(dabXID, State);
			}
			dabXID[State-1] = XID;
		}/**if (XID == null)...else...*/
		return;
	}/**public void setdabXID(int State,jdbXID_Inf XID)*/
	/**
		大域トランザクションIDの配列個数の設定。
	*/
	public void setdabXIDCount(long System_Number){
		dabXIDCount = System_Number;
		return;
	}/**public void setdabXIDCount(long System_Number)*/
}/**public class jdbXACall_Inf extends JdbhConnect_Base_Inf implements JdbhRasObjDebug*/
