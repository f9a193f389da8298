package JP.co.Elbelio.soft.HiRDB.JDBC;

/** This class holds
 	XID informations of the JDBC-service
 	このクラスは
 	JDBCサービスのXID情報を保持する
 	*/
public class jdbXID_Inf extends JdbhConnect_Base_Inf implements JdbhRasObjDebug {
	/**
	 	フォーマットＩＤ
	 */
	private long XIDformatID;
	/**
	 	グローバルＩＤ長
	 */
	private long XIDgtridLength;
	/**
	 	ブランチＩＤ全長
	 */
	private long XIDbqualLength;
	/**
	 	グローバル・トランザクションＩＤ
	 */
	private byte[] XIDdata;
	/**
			コンストラクタ
	*/
	public jdbXID_Inf(){
		super();
		return;
	}/**public jdbXID_Inf()*/
	/**
			ブランチＩＤの値の取得。
			@return	ブランチＩＤの値を byte[]で返す。
		*/
	protected byte[] getBqual(){
		// XIDdata holds the global ID followed by the branch ID. For example, with a gtrid length
		// of 4 and a bqual length of 2, the branch ID is bytes 4 and 5.
		byte[] Info;
		// A length of 0 or less, or no data, gives null instead of an empty array.
		if (XIDbqualLength > 0 && XIDdata!=null){
			Info = new byte[(int)XIDbqualLength];
			// XIDdata must hold at least XIDgtridLength + XIDbqualLength bytes, otherwise
			// arraycopy throws.
			System.arraycopy(XIDdata,(int)XIDgtridLength,Info,0,(int)XIDbqualLength);
		}else{
			Info = null;
		}
		return Info;
	}/** protected byte[] getBqual()*/
	/**
			グローバルＩＤの値の取得。
			@return	グローバルＩＤの値を byte[]で返す。
		*/
	protected byte[] getGtrid(){
		byte[] Info;
		if (XIDgtridLength > 0 && XIDdata!=null){
			// The long length is cast to int, so it must fit in an int.
			Info = new byte[(int)XIDgtridLength];
			System.arraycopy(XIDdata,0,Info,0,(int)XIDgtridLength);
		}else{
			Info = null;
		}
		return Info;
	}/** protected byte[] getGtrid()*/
	/**
		ＸＩＤｂｑｕａｌ　Ｌｅｎｇｔｈの取得。
		@return ＸＩＤｂｑｕａｌ　Ｌｅｎｇｔｈの値
		*/
	public long getXIDbqualLength(){
		return XIDbqualLength;
	}/** public long getXIDbqualLength()*/
	/**
		ＸＩＤｄａｔａの取得。
		@return ＸＩＤｄａｔａの値
		*/
	public byte[] getXIDdata(){
		return XIDdata;
	}/** public byte[] getXIDdata()*/
	/**
		ＸＩＤｆｏｒｍａｔＩＤの取得。
		@return ＸＩＤｆｏｒｍａｔＩＤの値
		*/
	public long getXIDformatID(){
		return XIDformatID;
	}/** public long getXIDformatID()*/
	/**
		ＸＩＤｇｔｒｉｄ　Ｌｅｎｇｔｈの取得。
		@return ＸＩＤｇｔｒｉｄ　Ｌｅｎｇｔｈの値
		*/
	public long getXIDgtridLength(){
		return XIDgtridLength;
	}/** public long getXIDgtridLength()*/
	/**
		ＸＩＤｂｑｕａｌ　Ｌｅｎｇｔｈの設定。
		@param	XIDbqualLength	ＸＩＤｂｑｕａｌ　Ｌｅｎｇｔｈの値
		*/
	public void setXIDbqualLength(long XIDbqualLength){
		this.XIDbqualLength = XIDbqualLength;
		return;
	}/** public void setXIDbqualLength(long XIDbqualLength)*/
	/**
		ＸＩＤｄａｔａの設定。
		@param	XIDdata	ＸＩＤｄａｔａの値
		*/
	public void setXIDdata(byte[] XIDdata){
		// The caller's array is stored as it is, with no copy taken, and the two length fields are
		// not checked against its size.
		this.XIDdata = XIDdata;
		return;
	}/** public void setXIDdata(byte[] XIDdata)*/
	/**
		ＸＩＤｆｏｒｍａｔＩＤの設定。
		@param	XIDformatID	ＸＩＤｆｏｒｍａｔＩＤの値
		*/
	public void setXIDformatID(long XIDformatID){
		this.XIDformatID = XIDformatID;
		return;
	}/** public void setXIDformatID(long XIDformatID)*/
	/**
		ＸＩＤｇｔｒｉｄ　Ｌｅｎｇｔｈの設定。
		@param	XIDgtridLength	ＸＩＤｇｔｒｉｄ　Ｌｅｎｇｔｈの値
		*/
	public void setXIDgtridLength(long XIDgtridLength){
		this.XIDgtridLength = XIDgtridLength;
		return;
	}/** public void setXIDgtridLength(long XIDgtridLength)*/

}/**public class jdbXID_Inf extends JdbhConnect_Base_Inf implements JdbhRasObjDebug*/
