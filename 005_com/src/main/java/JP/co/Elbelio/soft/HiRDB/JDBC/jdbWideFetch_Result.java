package JP.co.Elbelio.soft.HiRDB.JDBC;

/** WIDE Fetch のデータ処理。*/
public class jdbWideFetch_Result extends jdbCellData_Inf implements JdbhRasObjDebug{
	/**
	 	受信の行数
	 */
	private long dabRowCount;
	/**
	 	長いCELLデータの情報
	 */
	private long[] dabDataResultLength;
	/**
	 	複数情報の例外。
	 */
	private jdbSQLException[] dabWarningException;
	/**
			列詳細
	*/
	private jdbDesc_Result[] Desc_Inf;
	/**
		プロシージャの列定義(結果)インスタンスの配列
	*/
	private jdbProcedure_Desc_Result[] Proc_Desc_Inf;
	/**
		文字列の変換モード
	 */
	private String JdbhEncode;
	/**
	 	CellDataの行数
	 */
	private int CellRowCount;
	/**
	 	CellDataの列数
	 */
	private int CellColumnCount;

	/**
		コンストラクタ
	*/
	public jdbWideFetch_Result(){
		// With no arguments, there is one warning slot and no encoding.
		this(1,null);
		return;
	}/**public jdbWideFetch_Result()*/
	/**
		コンストラクタ
		@param	SQLExceptionCount		例外インスタンス数
		@param	Encode	String型メンバー及び項目値の文字列取出しのコーディング
	*/
	public jdbWideFetch_Result(int SQLExceptionCount,String Encode){
		setEncode(Encode);
		dabRowCount = 0;
		dabDataResultLength = null;
		// The number of warning slots is fixed here. clearWarning empties the slots but never
		// changes how many there are.
		dabWarningException = new jdbSQLException[SQLExceptionCount];
		for(int i = 0;i < SQLExceptionCount;i++){
			dabWarningException[i] = null;
		}/**for(int i = 0;i < SQLExceptionCount;i++)*/
		Desc_Inf = null;
		Proc_Desc_Inf = null;
		CellRowCount = 0;
		CellColumnCount = 0;
		return;
	}/**public jdbWideFetch_Result(int SQLExceptionCount,String Encode)*/
	/**
		各種命令内容をテキストで返す。
		@return		命令内容の文字列
	*/
	public String Debug(){
		String Buf;
		Buf = "***** jdbWideFetch_Result **>\n";
		// A zero row count or zero column count is reported without decoding, so the cell data is
		// never touched when it is empty.
		if (dabRowCount == 0){
			Buf = Buf +"Zero Row.\n";
		}else if (CellColumnCount == 0){
			Buf = Buf+"No column.\n";
		}else{
			try{
				// The row count is cast from long to int, so it must fit in an int.
				decodeCell((int)dabRowCount,CellColumnCount);
				Buf = Buf + "Row count = "+dabRowCount;
				Buf = Buf + " , Column count = "+CellColumnCount+"\n";
				int len;
				byte[] TypeCode;
				for(int RowCount = 0; RowCount < (int)dabRowCount; RowCount++){
					for(int ColumnCount = 0; ColumnCount < CellColumnCount; ColumnCount++){
						Buf = Buf + "CellData["+RowCount+"]["+ColumnCount+"] = ";
						// A procedure column definition takes priority over the ordinary one when
						// both are set. The array for whichever one is used must hold at least
						// CellColumnCount entries.
						if (Proc_Desc_Inf != null){
							TypeCode = Proc_Desc_Inf[ColumnCount].getParameterType();
						}else{
							TypeCode = Desc_Inf[ColumnCount].getColumnType();
						}/**if (Proc_Desc_Inf != null)...else...*/
						// 型コードごとの表示桁数
						switch(TypeCode[1]){
							case -32:
							case -31:
								len = 12;
								break;
							case -30:
							case -29:
								len = 10;
								break;
							case -16:
							case -15:
								len = 6;
								break;
							case -12:
							case -11:
								len = 4;
								break;
							default:
								len = 2;
								break;
						}/**switch(TypeCode[1])*/
						getCell(RowCount,ColumnCount);
						Buf = Buf + super.Debug(len);
						Buf = Buf +"\n";

					}/**for(int ColumnCount = 0; ColumnCount < CellColumnCount; ColumnCount++)*/
				}/**for(int RowCount = 0; RowCount < (int)dabRowCount; RowCount++)*/
			}catch(java.sql.SQLException SQLErr){
				// A decode failure is written into the trace text instead of being thrown.
				Buf = Buf +"decord cell data error.\n";
			}/**try...catch(SQLException SQLErr)*/
		}/**if (dabRowCount == 0)...else...*/
		if (JdbhEncode == null){
			Buf = Buf +"JdbhEncode is null.";
		}else{
			Buf = Buf +"JdbhEncode = "+JdbhEncode;
		}
		Buf = Buf +"\n<***** jdbWideFetch_Result **";
		return Buf;
	}/** public String Debug() */
	/**
		CellDataの行数,列数を0に設定。
	 */
	public void clearCellData(){
		CellRowCount = 0;
		CellColumnCount = 0;
		return;
	}/**public void clearCellData()*/
	/**
		CellDataの行数,列数を設定。
		@param	RowCount	行数
		@param	ColumnCount	列数
	 */
	public void clearCellData(int RowCount,int ColumnCount){
		// Despite the method's name, this sets the cell dimensions rather than clearing them.
		CellRowCount = RowCount;
		CellColumnCount = ColumnCount;
		return;
	}/**public void clearCellData(int RowCount,int ColumnCount)*/
	/**
	 	受信の行数を０にする。
	 */
	public void clearRowCount(){
		dabRowCount = 0;
		return;
	}/**public void clearRowCount()*/
	/**
		除く警告例外インスタンス。
	 */
	public void clearWarning(){
		for(int i = 0; i < dabWarningException.length;i++){
			dabWarningException[i] = null;
		}/**for(int i = 0; i < dabWarningException.length;i++)*/
		return;
	}/**public void clearWarning()*/
	/**
		CellDataの解読。
		@exception SQLException	デコードエラー
	 */
	public void decodeCell()throws java.sql.SQLException{
		super.decodeCell((int)dabRowCount,CellColumnCount);
		return;
	}/**public void decodeCell()*/
	/**
		一つ項目のデータ取得。
		@param  RowCount    行位置
		@param  ColumnCount 列位置
		@return 一つ項目のデータ
		@exception IndexOutOfBoundsException	位置パラメータ異常
	*/
	public jdbCellData_Inf getCellData(int RowCount,int ColumnCount)throws IndexOutOfBoundsException{
		// Only an index greater than the count is rejected here. An index equal to the count, or a
		// negative one, is passed on to getCell.
		if (dabRowCount < RowCount){
			throw (new IndexOutOfBoundsException());
		}/**if (dabRowCount < RowCount)*/
		if (CellColumnCount < ColumnCount){
			throw (new IndexOutOfBoundsException());
		}/**if (CellColumnCount < ColumnCount)*/
		return super.getCell(RowCount,ColumnCount);
	}/** public jdbCellData_Inf getCellData(int RowCount,int ColumnCount)*/
	/**
	 	受信の行数を取り出す。
	 	@return	受信の行数
	 */
	public long getRowCount(){
		return dabRowCount;
	}/**public long getRowCount()*/
	/**
	 	ある警告例外の取出し。
	 */
	public jdbSQLException getWarning(int SQLExceptionCount){
		// The index must lie in 0 up to one less than the constructor's SQLExceptionCount.
		return dabWarningException[SQLExceptionCount];
	}/**public jdbSQLException getWarning(int SQLExceptionCount)*/
	/**
		列定義を設定する。
		@param	Desc	設定する列定義配列
	*/
	public void setDescribe(jdbDesc_Result[] Desc){
		this.Desc_Inf = Desc;
		return;
	}/**public void setDescribe(jdbDesc_Result[] Desc)*/
	/**
		プロシージャの列定義を設定する。
		@param	ProcDesc	設定する列定義配列
	*/
	public void setDescribe(jdbProcedure_Desc_Result[] ProcDesc){
		this.Proc_Desc_Inf = ProcDesc;
		return;
	}/**public void setDescribe(jdbProcedure_Desc_Result[] ProcDesc)*/
	/**
		String型メンバーをのコードの設定。
		@param	Encode	String型メンバーをのコード
		*/
	public void setEncode(String Encode){
		JdbhEncode = Encode;
		return;
	}/**public void setEncode(String Encode)*/
}/**public class jdbWideFetch_Result extends jdbCellData_Inf implements JdbhRasObjDebug*/
