/*
 * Holds the result of one execution: an execute count, an available count, a per-row array of long
 * results and a blocking flag. The available count decides the array size and is also the bound
 * for getResultRecord and getAllResultRecord. The constructors and Clear_Execute_Result share the
 * same reset logic, so the array is rebuilt whenever the count is reset. Debug prints everything
 * for tracing.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

/*
 *
 * 【クラス概要】
 *	実行ドライバから出力される実行系結果を格納するクラス。
 *
 */

public class jdbExecute_Result implements JdbhRasObjDebug {

//	フィールド群
	private long dabExecuteCount;					// 　実行ドライバから
										// 　出力される結果行数
										// 　(SQLERRDミラーカウント)
	private long dabAvailableCount;				// 　結果行数
	
	/**
	 * Sized exactly to dabAvailableCount, or null when that count is 0.
	 */
	private long[] dabResultRecords;			// 　結果行数(配列)
	
	/**
	 * setBlockUpdate can only raise this to 1, and it is lowered back to 0 only by a constructor
	 * or Clear_Execute_Result.
	 */
	private byte dabBlockUpdate;				// 　ブロック化
										// 　0: ブロック化しない 
										// 　1: ブロック化する。
	
	private String JdbhEncode;					// システム用エンコードタイプ
//	-----------------------------------

//#######################################
//  コンストラクタ
//#######################################
	public jdbExecute_Result() {
		this(0);
	}
 
	public jdbExecute_Result(long xAvailableCount) {
		this(xAvailableCount,null);
	}
 
	public jdbExecute_Result(long xAvailableCount, String xEncode) {
		this.setEncode(xEncode);
		
		// フィールド初期化
		this.dabExecuteCount = 0;
		this.dabAvailableCount = xAvailableCount;
		// The count is narrowed to int through intValue before the array is allocated, and a
		// negative count makes array creation throw NegativeArraySizeException.
		if(xAvailableCount == 0) this.dabResultRecords = null;
		else this.dabResultRecords = new long[new Long(xAvailableCount).intValue()];
		
		this.dabBlockUpdate = 0;
	}
 
	public jdbExecute_Result(String xEncode) {
		this(0,xEncode);
	}
 

//#######################################
//  メソッド
//#######################################

	/******************************************************
	 * フィールドクリアメソッド(availablecount=0)
	 ******************************************************/
	public void Clear_Execute_Result() {
		this.Clear_Execute_Result(0);
	}

	/******************************************************
	 * フィールドクリアメソッド
	 ******************************************************/
	public void Clear_Execute_Result(long xAvailableCount) {
		// Resets every field except the encoding, and the previous result array is replaced, not
		// reused.
		this.dabExecuteCount = 0;
		this.dabAvailableCount = xAvailableCount;
		if(xAvailableCount == 0) this.dabResultRecords = null;
		else this.dabResultRecords = new long[new Long(xAvailableCount).intValue()];
		
		this.dabBlockUpdate = 0;
	}

	/******************************************************
	 * フィールド情報出力
	 ******************************************************/
	public String Debug() {
		StringBuffer SB_DUB = new StringBuffer();
		
		SB_DUB = SB_DUB.append("***** jdbExecute_Result *****>");
		SB_DUB = SB_DUB.append("\n");
		
		SB_DUB = SB_DUB.append("dabExecuteCount = "+dabExecuteCount+"\n");
		SB_DUB = SB_DUB.append("dabAvailableCount = "+dabAvailableCount);

		if(dabResultRecords != null)
		{
			for(int i=0;i<dabResultRecords.length;i++)
			{
				SB_DUB = SB_DUB.append("\n");
				SB_DUB = SB_DUB.append("dabResultRecords[" + i + "] = " + dabResultRecords[i]);
			}
		}
		else
		{
			SB_DUB = SB_DUB.append("\n");
			SB_DUB = SB_DUB.append("dabResultRecords is null.");
		}
		SB_DUB = SB_DUB.append("\n");
		
		// JdbhEncode
		if(JdbhEncode == null)
			SB_DUB = SB_DUB.append("JdbhEncode is null.");
		else
			SB_DUB = SB_DUB.append("JdbhEncode = " + JdbhEncode);

		// dabBlockUpdate
		if(dabBlockUpdate == 1)
			SB_DUB = SB_DUB.append("\ndabBlockUpdate = Blockking mode.");
		else
			SB_DUB = SB_DUB.append("\ndabBlockUpdate = Not blockking mode.");
			
		SB_DUB = SB_DUB.append("\n<***** jdbExecute_Result *****");
			
		return SB_DUB.toString();
	}


	/***********************************
	 * getAllResultRecord()
	 ***********************************/
	public long[] getAllResultRecord() { 
		// Returns null for a zero count, and otherwise returns the internal array itself, not a
		// copy.
		if(this.getAvailableCount() == 0)
			return null;
		else
			return this.dabResultRecords;
	}


	/***********************************
	 * getAvailableCount()
	 ***********************************/
	public long getAvailableCount() { 
		return dabAvailableCount;
	}


	/***********************************
	 * getExecuteCount()
	 ***********************************/
	public long getExecuteCount() { 
		return dabExecuteCount;
	}
	

	/***********************************
	 * getResultRecord(long)
	 ***********************************/
	public long getResultRecord(long xElec) throws IndexOutOfBoundsException { 
		// The index is checked against the available count: with count 3, indexes 0 to 2 are
		// returned and 3 or -1 throw.
		if((this.getAvailableCount() <= xElec) || (xElec < 0))
			throw new IndexOutOfBoundsException();
		else
		{
			Long INTC = new Long(xElec);
			int IXES = INTC.intValue();
			return this.dabResultRecords[IXES];
		}
	}

	
	/***********************************
	 * setBlockUpdate(boolean)
	 ***********************************/
	public void setBlockUpdate(boolean xBC) {
		// Passing false leaves the current flag unchanged instead of clearing it.
		if(xBC)
			this.dabBlockUpdate = 0x01;
	}// end of setBlockUpdate()
	
	/***********************************
	 * setEncode(String)
	 ***********************************/
	public void setEncode(String xEncode)
	{
		this.JdbhEncode = xEncode;
	}

}
