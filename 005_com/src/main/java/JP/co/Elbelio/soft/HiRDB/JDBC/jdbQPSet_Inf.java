/*
 * Holds a statement's query-parameter values as a two-dimensional grid of jdbQPData_Inf, together
 * with the two counts, a copy-restrain flag, an indicator array and an encoding name. The
 * constructor fills every cell with a fresh jdbQPData_Inf, so the grid starts without null cells;
 * the default constructor builds a 1 by 1 grid. The counts are taken from the grid size at
 * construction, but setQPDataCnt and setQPColumnCnt change only the counts, never the grid. Debug
 * prints the counts, the indicators and each cell's own Debug text.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

public class		jdbQPSet_Inf
		extends		JdbhStatement_Base_Inf
		implements	JdbhRasObjDebug
{
  /*----------------------------------------------------------------------*/
  /* 宣言部																															  */
  /*----------------------------------------------------------------------*/

	//獲得
	private	short							dabDataCopyRestrain;	//文字ｺｰﾄﾞ変換抑止
	private jdbQPData_Inf					dabQPData[][];			//ｸｴﾘﾊﾟﾗﾒｰﾀﾃﾞｰﾀ
	private	long							dabQPDataCnt;			//ｽﾃｰﾄﾒﾝﾄ実行数
	private long							dabQPColumnCnt;			//ﾊﾟﾗﾒｰﾀ数
	private	long							dabQPIndicator[];		//ｲﾝｼﾞｹｰﾀ

	//ｼｽﾃﾑ制御情報
	private String	JdbhEncode;			//ｴﾝｺｰﾄﾞ

	/**
	 * このクラスのインスタンス変数を初期化します。
	 */
	public jdbQPSet_Inf()
	{
		this(1,1);
	}

	/**
	 * このクラスのインスタンス変数を初期化します。
	 * @param statementCnt ステートメント実行数
	 * @param valueCnt パラメータ数
	 */
	public jdbQPSet_Inf(int statementCnt, int valueCnt)
	{
		this(statementCnt,valueCnt,null);
	}

	/**
	 * このクラスのインスタンス変数を初期化します。
	 * @param statementCnt ステートメント実行数
	 * @param valueCnt パラメータ数
	 * @param Encode エンコード
	 */
	public jdbQPSet_Inf(int statementCnt, int valueCnt, String Encode)
	{
		super((short) 1);	//型ｺｰﾄﾞ

		setEncode(Encode);
		dabDataCopyRestrain	= 0;
		// The outer dimension is statementCnt and the inner one is valueCnt; a negative size
		// throws NegativeArraySizeException, and zero gives an empty grid.
		dabQPData	= new jdbQPData_Inf[statementCnt][valueCnt];
		for(int index1=0;index1<statementCnt;index1++)
		{
			for(int index2=0;index2<valueCnt;index2++)
			{
				dabQPData[index1][index2] = new jdbQPData_Inf();
			}
		}
		dabQPDataCnt			= 	statementCnt;
		dabQPColumnCnt			=	valueCnt;
		// The indicator array starts null, which Debug reports as "dabQPIndicator is null."
		dabQPIndicator			=	null;
	}

	/**
	 * デバック文字列を返す。
	 */
	public String Debug()
	{
		StringBuffer dbgBuff = new StringBuffer();

		dbgBuff.append("***** jdbQPSet_Inf ********>\n")
				.append(super.Debug()).append("\n")
				.append("dabDataCopyRestrain = ").append(dabDataCopyRestrain).append("\n")
				.append("dabQPDataCnt = ").append(dabQPDataCnt).append("\n")
				.append("dabQPColumnCnt = ").append(dabQPColumnCnt);
		if(dabQPIndicator != null)
		{
			dbgBuff.append("\ndabQPIndicator.length = ").append(dabQPIndicator.length).append("\n");
			for(int index=0; index < dabQPIndicator.length; index++)
			{
				dbgBuff.append("dabQPIndicator[").append(index).append("] = ")
						.append(dabQPIndicator[index]).append("\n");
			}
		}
		else
			dbgBuff.append("\ndabQPIndicator is null.\n");

		// The grid is printed row by row; each cell must be non-null, because its own Debug text
		// is appended.
		if( dabQPData != null )
		{
			dbgBuff.append("dabQPData.length = ").append(dabQPData.length);
			for(int index=0; index < dabQPData.length; index++)
			{
				if( dabQPData[index] != null )
				{
					dbgBuff.append("\ndabQPData[").append(index).append("].length = ").append(dabQPData[index].length);
					for(int index2=0; index2<dabQPData[index].length; index2++)
					{
						dbgBuff.append("\n***** dabQPData[").append(index).append("][").append(index2).append("] ******>\n")
								.append(dabQPData[index][index2].Debug()).append("\n")
								.append("<***** dabQPData[").append(index).append("][").append(index2).append("] ******");
					}
				}
				else
					dbgBuff.append("\ndabQPData[").append(index).append("] is null.");
			}
		}
		else
			dbgBuff.append("dabQPData is null.");
		if(JdbhEncode == null)
		{
			dbgBuff.append("\nJdbhEncode is null.");
		}
		else
		{
			dbgBuff.append("\nJdbhEncode = ").append(JdbhEncode);
		}
		dbgBuff.append("\n<***** jdbQPSet_Inf ********");

		return dbgBuff.toString();
	}

	//======================//
	//	Getter & Setter			//
	//======================//
	/**
	 * パラメータ数を返します。
	 * @return long パラメータ数
	 */
	public long getQPColumnCnt()
	{
		return dabQPColumnCnt;
	}

	/**
	 * ステートメント実行数を返します。
	 * @return long ステートメント実行数
	 */
	public long getQPDataCnt()
	{
		return dabQPDataCnt;
	}

	/**
	 * 各種情報を返します。
	 * @param paramNo 一次元目の添字
	 * @param statementNo 二次元目の添字
	 * @return jdbQPData_Inf 各種情報(範囲外ならnull)
	 */
	public jdbQPData_Inf getQPData_Inf(int paramNo, int statementNo)
	{
		/*
		 * dabQPData[][]の範囲内ならば、これに対応するdabQPData[][]の
		 * 実体を返す。範囲外ならnullを返す。
		 */
		return
			( dabQPData.length <= paramNo ||
			  dabQPData[paramNo].length <= statementNo ) ?
			null : dabQPData[paramNo][statementNo];
	}

	/**
	 * 変換したエンコードをセットします。
	 * @param JdbhEncode 変換したエンコード
	 */
	public void setEncode(String JdbhEncode)
	{
		this.JdbhEncode	= JdbhEncode;
	}

	/**
	 * パラメータ数をセットします。
	 * @param qpCount パラメータ数
	 */
	public void setQPColumnCnt(int qpCount)
	{
		dabQPColumnCnt = qpCount;
	}

	/**
	 * ステートメント実行数をセットします。
	 * @param statementCount ステートメント実行数
	 */
	public void setQPDataCnt(int statementCount)
	{
		dabQPDataCnt = statementCount;
	}

	/**
	 * 各種情報をセットします。
	 * @param paramNo 処理対象パラメータの番号
	 * @param statementNo 処理対象のステートメント実行番号
	 * @param qpData 新たに設定する各種情報
	 */
	public void setQPData_Inf(int paramNo, int statementNo, jdbQPData_Inf qpData)
	{
		// The cell is replaced without a bounds check, so an index outside the grid throws
		// ArrayIndexOutOfBoundsException. A null qpData must not be stored if Debug will be called
		// later.
		dabQPData[paramNo][statementNo] = qpData;
	}
}
