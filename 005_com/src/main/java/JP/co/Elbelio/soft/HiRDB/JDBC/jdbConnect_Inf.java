/*
 * Holds the settings for one database connection: user ID, password, two info strings, host and
 * service names, language and the dab options, with most text kept as byte arrays. String setters
 * encode into bytes with the charset named in JdbhEncode, or the platform default when it is null,
 * and the getters decode the same way. The charset should therefore be set before values are
 * stored and left alone until they are read back. All constructors chain down to the five-argument
 * one, which sets the charset first and then fills the defaults. Debug renders every field as text
 * for tracing and masks the password.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.UnsupportedEncodingException;

/**
 * Implements JdbhRasObjDebug through Debug, which puts the base class's own Debug text ahead of
 * this class's fields.
 */
public class jdbConnect_Inf extends JdbhConnect_Base_Inf implements JdbhRasObjDebug{

	private byte[] UserID;		//ﾕｰｻﾞID
	private byte[] PassWord;		//ﾊﾟｽﾜｰﾄﾞ
	private byte[] inf_data1;	//数字情報1
	private byte[] inf_data2;	//数字情報2

	private int ActiveDB;

	private long Request_Size;	//送信ﾒｯｾｰｼﾞｻｲｽﾞ
	private long Response_Size;	//受信ﾒｯｾｰｼﾞｻｲｽﾞ	
	private byte[] Papname;					//PAP層名称
	private byte[] HostName;					//ﾎｽﾄ名
	private byte[] ServiceName;				//ｻｰﾋﾞｽ名
	private long DCITimer;				//DCIﾀｲﾏｰ
	private byte[] DBDefinitionName;//DB定義名

	private byte[] LangName;		//言語種別	

	private int ConnectDB;

	private int dabExecuteState;	//dab.dat定義の実行状態

	private byte[] JNI_Version;
	/**
	 * Charset name used by the setters and getters to convert between String and byte[]; null
	 * selects the platform default charset.
	 */
	private String JdbhEncode;

	private int dabHoldCursor;
	private int dabFetchSize;
	private int dabLocatorAccess;		// using locator access method or not
	private byte[] dabConnectHandle;
	private int dabSQL_IN_NUM;
	private int dabSQL_OUT_NUM;

	private byte dabWarnLevel;
	private byte dabClearEnv;

	/**
	 * クラスコンストラクタ
	 * dab.datからXXXX系CONNECT情報を利用した場合の
	 * ﾃﾞﾌｫﾙﾄ値コンストラクタ
	 */
   public jdbConnect_Inf() throws UnsupportedEncodingException
   {
		// Chains through the four- and five-argument constructors with every value null, so no
		// credentials are stored and JdbhEncode stays null.
		this( null,null,null,null);
 	}
	
	/**
	 *ユーザが直接dab.datかURLでXXXX系CONNECT情報を設定した場合の
	 *コンストラクタ
	 */
	public jdbConnect_Inf(String UserID, String PassWord) throws UnsupportedEncodingException
	{
		// Both info strings and the charset are left null, so the ID and password are encoded with
		// the platform default charset.
		this(UserID,PassWord,null,null);
	}
	
	/**
	 *ユーザが直接dab.datかURLでXXXX系CONNECT情報を設定した場合の
	 *コンストラクタ・パスワード指定
	 */
	public jdbConnect_Inf(String UserID, String PassWord,String inf_data1,String inf_data2) throws UnsupportedEncodingException
	{
		// Passes a null charset, so all four strings are encoded with the platform default.
		this(UserID, PassWord,inf_data1,inf_data2,null);
	}
	
	/**
	 *ユーザが直接dab.datかURLでXXXX系CONNECT情報を設定した場合のコンストラクタ・エンコード指定
	 */
	public jdbConnect_Inf(String UserID, String PassWord,String inf_data1, String inf_data2,String encode)  throws UnsupportedEncodingException
	{
		//ｺﾝｽﾄﾗｸﾀ     
		//ﾕｰｻﾞID,ﾊﾟｽﾜｰﾄﾞ
		//数字情報1,数字情報2の順にbyte形へ変換

		setEncode(encode);
		// The charset was set on the line above before any other setter runs, because each of
		// these setters reads JdbhEncode while converting; in the other order they would encode
		// with null, the platform default, instead of encode.
		setUserID(UserID);
        	setPassWord(PassWord);       
		// inf_data1 and inf_data2 are encoded with the platform default whatever encode is, since
		// their setters do not read JdbhEncode.
		setinf_data1(inf_data1);
		setinf_data2(inf_data2);

		//ﾌﾗｸﾞを初期化
		ActiveDB                      = 0x00040001;

		//ﾒｯｾｰｼﾞｻｲｽﾞを受信設定
		Request_Size                  = 0;
		Response_Size                 = 0;

		//各ﾒﾝﾊﾞNULL,￥0にて初期化
		Papname                       = null;//PAP層名称 
		HostName                      = null;//ﾎｽﾄ名     
		ServiceName                   = null;//ｻｰﾋﾞｽ名   
		DCITimer                      = 0;                       //DCIﾀｲﾏｰ
		DBDefinitionName              = null;//DB定義名  

		//言語ﾒｯｾｰｼﾞ格納ﾒﾝﾊﾞNULL,￥0にて初期化
		LangName                      = null;//ﾒｯｾｰｼﾞ言語

		//接続初期化状態
		ConnectDB                     = 0;

		dabExecuteState               = 1;

		JNI_Version = null;

		dabHoldCursor=0;
		dabFetchSize=0;
		dabLocatorAccess=0;
		dabConnectHandle=null;
		// Both SQL in/out counts start at 64 and can be changed through setSqlInNum and
		// setSqlOutNum; every other dab setting starts at zero or null.
		dabSQL_IN_NUM=64;
		dabSQL_OUT_NUM=64;
		dabWarnLevel=0;
		dabClearEnv=0;
	}																																																		 
   /**
    * Builds a multi-line trace: a header, the base class's Debug text, one 'name = value' or 'name
    * is null.' line per field, then a closing marker. Byte fields are decoded with JdbhEncode, and
    * an unsupported charset falls back to the platform default instead of throwing, so the
    * encoding can never make this method fail.
    */
   public String Debug(){
    	StringBuffer sb;
	sb = new StringBuffer();
	sb.append("***** jdbConnect_Inf *****>\n");
	sb.append(super.Debug());
	sb.append("\n");
	if( UserID == null ){
	    sb.append("UserID is null.");
	}else{
		String tmp;
	    try{
	    	if( JdbhEncode == null ){
	    		tmp = new String(UserID);
	    	}else{
		    	tmp = new String(UserID,JdbhEncode);
	    	}
	    }catch( UnsupportedEncodingException ex ){
	    	tmp = new String(UserID);
	    }
	    sb.append("UserID = ").append(tmp);
	}
	sb.append("\n");
	if( PassWord == null ){
	    sb.append("PassWord is null.");
	}else{
	    // パスワード本体はトレースに出力しない
	    sb.append("PassWord = ").append("****");
	}
	sb.append("\n");
	if( inf_data1 == null ){
	    sb.append("inf_data1 is null.");
	}else{
		String tmp;
		if( JdbhEncode == null ){
	    	tmp = new String(inf_data1);
	    }else{
	    	try{
	    		tmp = new String(inf_data1,JdbhEncode);
	    	}catch( UnsupportedEncodingException ex ){
	    		tmp = new String(inf_data1);
	    	}
	    }
	    sb.append("inf_data1 = ").append(tmp);
	}
	sb.append("\n");
	if( inf_data2 == null ){
	    sb.append("inf_data2 is null.");
	}else{
		String tmp;
		if( JdbhEncode == null ){
	    	tmp = new String(inf_data2);
	    }else{
	    	try{
	    		tmp = new String(inf_data2,JdbhEncode);
	    	}catch( UnsupportedEncodingException ex ){
	    		tmp = new String(inf_data2);
	    	}
	    }
	    sb.append("inf_data2 = ").append(tmp);
	}
	sb.append("\n");
	// Numeric fields are appended as numbers, with no charset conversion.
	sb.append("ActiveDB = ").append(ActiveDB).append("\n");
	sb.append("Request_Size = ").append(Request_Size).append("\n");
	sb.append("Response_Size = ").append(Response_Size).append("\n");
	if( Papname == null ){
	    sb.append("Papname is null.");
	}else{
		String tmp;
	    if( JdbhEncode == null ){
	    	tmp = new String(Papname);
	    }else{
	    	try{
	    		tmp = new String(Papname,JdbhEncode);
	    	}catch( UnsupportedEncodingException ex){
	    		tmp = new String(Papname);
	    	}
	    }
	    sb.append("Papname = ").append(tmp);
	}
	sb.append("\n");
	if( HostName == null ){
	    sb.append("HostName is null.");
	}else{
		String tmp;
	    if( JdbhEncode == null ){
	    	tmp = new String(HostName);
	    }else{
	    	try{
	    		tmp = new String(HostName,JdbhEncode);
	    	}catch( UnsupportedEncodingException ex){
	    		tmp = new String(HostName);
	    	}
	    }
	    sb.append("HostName = ").append(tmp);
	}
	sb.append("\n");
	if( ServiceName == null ){
	    sb.append("ServiceName is null.");
	}else{
		String tmp;
	    if( JdbhEncode == null ){
	    	tmp = new String(ServiceName);
	    }else{
	    	try{
	    		tmp = new String(ServiceName,JdbhEncode);
	    	}catch( UnsupportedEncodingException ex){
	    		tmp = new String(ServiceName);
	    	}
	    }
	    sb.append("ServiceName = ").append(tmp);
	}
	sb.append("\n");
	sb.append("DCITimer = ").append(DCITimer).append("\n");
	if( DBDefinitionName == null ){
	    sb.append("DBDefinitionName is null.");
	}else{
		String tmp;
	    if( JdbhEncode == null ){
	    	tmp = new String(DBDefinitionName);
	    }else{
	    	try{
	    		tmp = new String(DBDefinitionName,JdbhEncode);
	    	}catch( UnsupportedEncodingException ex){
	    		tmp = new String(DBDefinitionName);
	    	}
	    }
	    sb.append("DBDefinitionName = ").append(tmp);
	}
	sb.append("\n");
	if( LangName == null ){
	    sb.append("LangName is null.");
	}else{
		String tmp;
	    if( JdbhEncode == null ){
	    	tmp = new String(LangName);
	    }else{
	    	try{
	    		tmp = new String(LangName,JdbhEncode);
	    	}catch( UnsupportedEncodingException ex){
	    		tmp = new String(LangName);
	    	}
	    }
	    sb.append("LangName = ").append(tmp);
	}
	sb.append("\n");
	sb.append("ConnectDB = ").append(ConnectDB).append("\n");
	sb.append("dabExecuteState = ").append(dabExecuteState).append("\n");
	if( this.JNI_Version == null ){
	    sb.append("JNI_Version is null.");
	}else{
		String tmp;
	    if( JdbhEncode == null ){
	    	tmp = new String(JNI_Version);
	    }else{
	    	try{
	    		tmp = new String(JNI_Version,JdbhEncode);
	    	}catch( UnsupportedEncodingException ex){
	    		tmp = new String(JNI_Version);
	    	}
	    }
	    sb.append("JNI_Version = ").append(tmp);
	}
	sb.append("\n");
	if( this.JdbhEncode == null ){
	    sb.append("JdbhEncode is null");
	}else{
	    sb.append("JdbhEncode = ").append(this.JdbhEncode);
	}
	sb.append("\n");
	sb.append("dabFetchSize = ").append(this.dabFetchSize).append("\n");
	sb.append("dabHoldCursor = ").append(this.dabHoldCursor).append("\n");
	sb.append("dabLocatorAccess = ").append(this.dabLocatorAccess).append("\n");
	sb.append("dabConnectHandle = ").append(this.dabConnectHandle).append("\n");
	sb.append("dabSQL_IN_NUM = ").append(this.dabSQL_IN_NUM).append("\n");
	sb.append("dabSQL_OUT_NUM = ").append(this.dabSQL_OUT_NUM).append("\n");
	sb.append("dabWarnLevel = ").append(this.dabWarnLevel).append("\n");
	sb.append("dabClearEnv = ").append(this.dabClearEnv);
	sb.append("\n<***** jdbConnect_Inf *****");
	return sb.toString();
    }

    public byte[] getConnectHandle()
    {
    	// Returns the stored array itself, not a copy, so changes the caller makes to its bytes
    	// are seen by this object.
    	return this.dabConnectHandle;
    }
    
    /**
     * Returns null when no version bytes are held. Otherwise decodes with JdbhEncode, or the
     * platform default when it is null. Unlike Debug, this throws UnsupportedEncodingException
     * when the named charset is unsupported. The other String getters follow the same pattern.
     */
    public String getDDCIVersion() throws UnsupportedEncodingException
    {
    	String version;
    	
    	if( JNI_Version == null ){
    		version = null;
    	}else{
	   	if( JdbhEncode == null ){
    			version = new String(JNI_Version);
    		}else{
    			version = new String(JNI_Version,JdbhEncode);
    		}
    	}
    	return version;
    }

    public int getFetchSize()
    {
    	return this.dabFetchSize;
    }

    public String getLang() throws UnsupportedEncodingException
    {
    	String lang;
    	if( LangName == null ){
    		lang = null;
    	}else{
   		if( JdbhEncode == null ){
    			lang = new String(LangName);
    		}else{
    			lang = new String(LangName,JdbhEncode);
    		}
    	}
    	return lang;
    }

    public int getLocatorAccess()
    {
    	return this.dabLocatorAccess;
    }

    
    public String getPapName() throws UnsupportedEncodingException
    {
		String PapName;
    	if( Papname == null ){
    		PapName = null;
    	}else{
	    	if( JdbhEncode == null ){
    			PapName = new String(Papname);
    		}else{
    			PapName = new String(Papname,JdbhEncode);
    		}
    	}
    	return PapName;
    }
    
    /**
     * Returns the password decoded in clear text, unlike Debug, which only prints asterisks.
     */
    public String getPassWord() throws UnsupportedEncodingException
    {
		String PW;
    	if( PassWord == null ){
    		PW = null;
    	}else{
	    	if( JdbhEncode == null ){
    			PW = new String(PassWord);
    		}else{
    			PW = new String(PassWord,JdbhEncode);
    		}
    	}
    	return PW;
    }
    
    /**
     * Round trip: with JdbhEncode "UTF-8", setUserID("abc") stores {0x61,0x62,0x63}, and this
     * decodes them back to "abc" as long as the charset has not been changed in between.
     */
    public String getUserID() throws UnsupportedEncodingException
    {
		String id;
    	if( UserID == null ){
    		id = null;
    	}else{
    		if( JdbhEncode == null ){
    			id = new String(UserID);
    		}else{
    			id = new String(UserID,JdbhEncode);
    		}
	    }
    	return id;
    }

    /**
     * Decodes with JdbhEncode, while setinf_data1 always encodes with the platform default; the
     * text read back matches the text stored when JdbhEncode is null or names the same charset as
     * the default.
     */
    public String getinf_data1() throws UnsupportedEncodingException
    {
		String data;
    	if( inf_data1 == null ){
    		data = null;
    	}else{
    		if( JdbhEncode == null ){
    			data = new String(inf_data1);
    		}else{
    			data = new String(inf_data1,JdbhEncode);
    		}
    	}
    	return data;
    }
    
    public String getinf_data2() throws UnsupportedEncodingException
    {
		String data;
    	if( inf_data2 == null ){
    		data = null;
    	}else{
    		if( JdbhEncode == null ){
    			data = new String(inf_data2);
    		}else{
    			data = new String(inf_data2,JdbhEncode);
    		}
    	}
    	return data;
    }
    
    /**
     * Overwrites the 0x00040001 set by the constructor; the value is not checked.
     */
    public void setActiveDB( int activedb )
    {
		this.ActiveDB = activedb;
    }
  
    public void setClearEnv( byte clear )
    {
    	this.dabClearEnv = clear;
    }
    
    /**
     * Affects only conversions done after this call. Bytes already stored keep the charset they
     * were encoded with, so later getters may decode them with a different one. The name is not
     * checked here; an unsupported one shows up as UnsupportedEncodingException on the next
     * conversion.
     */
    public void setEncode( String encode )
    {
		this.JdbhEncode = encode;
    }

    public void setHoldCursor( int hold )
    {
		this.dabHoldCursor = hold;
    }

    public void setLocatorAccess( int locator )
    {
		this.dabLocatorAccess = locator;
    }

    /**
     * Null clears the field. If getBytes throws for an unsupported charset, the assignment never
     * happens and the previous name stays in place. setPassWord and setUserID behave the same way.
     */
    public void setPapName( String papname ) throws UnsupportedEncodingException
    {
		if( papname == null ){
			Papname = null;
		}else{
			if( JdbhEncode == null ){
				Papname = papname.getBytes();
			}else{
				Papname = papname.getBytes(JdbhEncode);
			}
		}
    }

    public void setPassWord( String pw ) throws UnsupportedEncodingException
    {
		if( pw == null ){
			PassWord = null;
		}else{
			if( JdbhEncode == null ){
				PassWord = pw.getBytes();
			}else{
				PassWord = pw.getBytes(JdbhEncode);
			}
		}
    }

    public void setSQLWarningLevel( byte level )
    {
		dabWarnLevel = level;
    }

    /**
     * No range check: zero or negative counts are stored as given, as in setSqlOutNum.
     */
    public void setSqlInNum( int in )
    {
		dabSQL_IN_NUM = in;
    }

    public void setSqlOutNum( int out )
    {
		dabSQL_OUT_NUM = out;
    }

    public void setUserID( String id ) throws UnsupportedEncodingException
    {
		if( id == null ){
			UserID = null;
		}else{
			if( JdbhEncode == null ){
				UserID = id.getBytes();
			}else{
				UserID = id.getBytes(JdbhEncode);
			}
		}
    }
    
    /**
     * Always uses the platform default charset, so the declared UnsupportedEncodingException
     * cannot come from this body; null clears the field. setinf_data2 is identical.
     */
    public void setinf_data1( String data ) throws UnsupportedEncodingException
    {
		if( data == null ){
			inf_data1 = null;
		}else{
				inf_data1 = data.getBytes();
		}
    }
    
    public void setinf_data2( String data ) throws UnsupportedEncodingException
    {
		if( data == null ){
			inf_data2 = null;
		}else{
				inf_data2 = data.getBytes();
		}
    }
}
