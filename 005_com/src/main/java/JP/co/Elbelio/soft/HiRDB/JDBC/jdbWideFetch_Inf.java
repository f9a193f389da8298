package JP.co.Elbelio.soft.HiRDB.JDBC;

/** This class holds
	WIDE Fetch informations of the JDBC-service */
/**	このクラスは<br>
	JDBCサービスの WIDE Fetch 情報を保持する */
public class jdbWideFetch_Inf extends JdbhStatement_Base_Inf implements JdbhRasObjDebug{
	/**
	 	WIDE Fetch 入力用。最大行数
	 */
	private long dabRowCount;
	/**
	 	WIDE Fetch 出力用。項目数
	 */
	private long dabColumnCount;
	/**
	 	未使用。掛け捨て。
	 */
	private byte dabDataThroughOption;
	/**
	 	WIDE Fetch 出力用。ＮＵＬＬ存在情報
	 */
	private byte[] dabDataArray;
	/**
	 	BLOB 最大退避サイズ
	 */
	private long dabBlobLength;
	/**
		An encoding of string member.
	 */
	/**
		文字列のエンコード。
	 */
	private String JdbhEncode;
	/**
		コンストラクタ
	*/
	public jdbWideFetch_Inf(){
		this(null);
		return;
	}/**public jdbWideFetch_Inf()*/
	/**
		コンストラクタ
		@param	Encode	String型メンバーをのコード
		*/
	public jdbWideFetch_Inf(String Encode){
		// The base class is built with the value 1 here, while the other info classes use the
		// no-argument base constructor.
		super((short)1);
		setEncode(Encode);
		// The row count starts at 1, not 0, so an unset request asks for a single row.
		dabRowCount = 1;
		dabColumnCount = 0;
		dabDataThroughOption = 0;
		dabDataArray = null;
		dabBlobLength = 0;
		return;
	}/**public jdbWideFetch_Inf(String Encode)*/
	/**
		各種命令内容を表示する。
		@return		命令内容の文字列
	*/
	public String Debug(){
		String Buf;
		Buf = "***** jdbWideFetch_Inf *****>\n"+
			super.Debug()+"\n"+
			"dabRowCount = "+dabRowCount+"\n"+
			"dabColumnCount = "+dabColumnCount+"\n"+
			"dabDataThroughOption = "+dabDataThroughOption;
		if (dabDataArray != null){
			Buf += "\ndabDataArray = ";
			// Each byte is printed as a signed decimal followed by " | ". For example, {1,0}
			// prints "1 | 0 | ".
			for(int i = 0;i < dabDataArray.length;i++){
				Buf += dabDataArray[i]+" | ";
			}
		}else{
			Buf += "\ndabDataArray is null.";
		}
		if (JdbhEncode==null){
			Buf += "\nJdbhEncode is null.";
		}else{
			Buf += "\nJdbhEncode = "+JdbhEncode;
		}
		Buf += "\n<***** jdbWideFetch_Inf *****";
		return Buf;
	}/** public String Debug() */
	/**
		dabDataArrayのクリア。
	*/
	public void clearDataArray(){
		dabDataArray = null;
		return;
	}/** public void clearDataArray() */
	/**
		WIDE Fetch(応答)用 項目数の取得。
		@return	項目数
	*/
	public long getColumnCount(){
		return dabColumnCount;
	}/** public long getColumnCount() */
	/**
		WIDE Fetch 出力用ＮＵＬＬ存在情報を配列群で取得。
		@return		trueは存在するを意味し、falseはＮＵＬＬを示す
	 */
	public boolean[] getDataArray(){
		boolean[] Array;
		if (dabDataArray != null){
			Array = new boolean[dabDataArray.length];
			for(int i= 0;i < dabDataArray.length; i++){
				// Only a byte equal to 1 maps to true. Every other value, including 2 or -1, maps
				// to false.
				if (dabDataArray[i] == 1){
					Array[i] = true;
				}else{
					Array[i] = false;
				}
			}
		}else{
			// A null byte array gives a null result, not an empty array.
			Array = null;
		}
		return Array;
	}/**public boolean[] getDataArray()*/
	/**
		該当メンバーの取得。
		@return		該当メンバー
	 */
	public long getMaxFieldSize(){
		return dabBlobLength;
	}/**public long getMaxFieldSize()*/
	/**
		WIDE Fetch(応答)用 最大行数の取得。
		@return	最大行数
	*/
	public long getRowCount(){
		return dabRowCount;
	}/** public long getRowCount()*/
	/**
		WIDE Fetch(応答)用 項目数の設定。
		@param	ColumnCount	項目数
	*/
	public void setColumnCount(long ColumnCount){
		this.dabColumnCount = ColumnCount;
		return;
	}/** public void setColumnCount(long ColumnCount)*/
	/**
		WIDE Fetch(応答)用 DataArrayの設定。
		@param	DataArray	DataArray
	*/
	public void setDataArray(byte[] DataArray){
		// The caller's array is stored as it is, with no copy taken.
		this.dabDataArray = DataArray;
		return;
	}/** public void setDataArray(byte DataArray[])*/
	/**
		String型メンバーをのコードの設定。
		@param	Encode	String型メンバーをのコード
		*/
	public void setEncode(String Encode){
		JdbhEncode = Encode;
		return;
	}/**public void setEncode(String Encode)*/
	/**
		該当メンバーの設定。
		@param	MaxFieldSize	該当メンバーの取得。
	 */
	public void setMaxFieldSize(long MaxFieldSize){
		dabBlobLength = MaxFieldSize;
		return;
	}/**public void setMaxFieldSize(long MaxFieldSize)*/
	/**
		WIDE Fetch(応答)用 最大行数の設定。
		@param	RowCount	最大行数
	*/
	public void setRowCount(long RowCount){
		this.dabRowCount = RowCount;
		return;
	}/** public void setRowCount(long RowCount)*/
}/**public class jdbWideFetch_Inf extends JdbhStatement_Base_Inf implements JdbhRasObjDebug*/
