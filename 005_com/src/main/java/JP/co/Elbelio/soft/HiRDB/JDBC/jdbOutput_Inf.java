/*
 * Holds a statement's output-parameter descriptors, their count, an encoding name and a binary
 * length, on top of the base statement state built with type code 1. The constructor takes the
 * count from the array length. After that, setOutputData_Inf and setOutputParameterCnt change the
 * array and the count separately, so a caller that replaces one must keep the other in step. Debug
 * prints every field and includes each descriptor's own Debug text.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

public class jdbOutput_Inf extends JdbhStatement_Base_Inf implements JdbhRasObjDebug
{
	//ｼｽﾃﾑ制御情報
	private long	dabOutputParameterCnt;		//出力ﾊﾟﾗﾒｰﾀ数
	private jdbOutputData_Inf[]
					OutputData;					//出力ﾊﾟﾗﾒｰﾀ記述子

	//ｼｽﾃﾑ制御情報
	private String	JdbhEncode;					//ｴﾝｺｰﾄﾞ情報
	private long	Binary_Len;					//Binary long値

	/*----------------------------------------------------------------------*/
	/*	Constructor																													*/
	/*----------------------------------------------------------------------*/
	//[Construct]
	public jdbOutput_Inf()
	{
		this(null);
	}
	//[Construct]
	public jdbOutput_Inf(jdbOutputData_Inf[] av_OutputData)
	{
		this(av_OutputData ,null);
	}
	//[Construct]
	public jdbOutput_Inf(jdbOutputData_Inf[] av_OutputData ,String av_JdbhEncode)
	{
		super((short) 1);		//型ｺｰﾄﾞ

		setEncode(av_JdbhEncode);
		OutputData	= av_OutputData;
		// A null array gives a count of 0; otherwise the count is the array length, so three
		// descriptors give 3.
		if(av_OutputData == null)
			dabOutputParameterCnt	= 0;
		else
			dabOutputParameterCnt	= av_OutputData.length;
		// Binary_Len starts at 0 and changes only through setBinaryLength; in this class only
		// Debug reads it.
		Binary_Len	= 0;
	}



	/*----------------------------------------------------------------------*/
	/* 「Print(DBG)」ﾙｰﾁﾝ																								*/
	/*	:JdbhRasObjDebugｲﾝﾀｰﾌｪｰｽ:	 DebugPrintを実行する															*/
	/*----------------------------------------------------------------------*/
	public String Debug()
	{
		StringBuffer dbgBuff = new StringBuffer();

		dbgBuff.append("***** jdbOutput_Inf *******>\n")
				.append(super.Debug()).append("\n")
				.append("dabOutputParameterCnt = ").append(dabOutputParameterCnt).append("\n");
		if(OutputData != null)
		{
			// Every entry of a non-null array must itself be non-null, because each one is asked
			// for its Debug text.
			for(int index=0; index < OutputData.length; index++)
			{
				dbgBuff.append("***** OutputData[").append(index).append("] ******>\n")
						.append(OutputData[index].Debug()).append("\n")
						.append("<***** OutputData[").append(index).append("] ******\n");
			}
		}
		if(JdbhEncode == null)
		{
			dbgBuff.append("JdbhEncode is null.");
		}
		else
		{
			dbgBuff.append("JdbhEncode = ").append(JdbhEncode);
		}
		dbgBuff.append("Binary_Len = ").append(Binary_Len).append("\n");
		dbgBuff.append("<***** jdbOutput_Inf *******");

		return dbgBuff.toString();
	}



	/*----------------------------------------------------------------------*/
	/*	Getter								 																								*/
	/*----------------------------------------------------------------------*/
	public jdbOutputData_Inf[] getOutputData_Inf()
	{
		return OutputData;
	}


	/*----------------------------------------------------------------------*/
	/*	Setter								 																								*/
	/*----------------------------------------------------------------------*/
	public void setBinaryLength(long vd_BinLen)
	{
		Binary_Len = vd_BinLen;
	}

	public void setEncode(String vd_JdbhEncode)
	{
		JdbhEncode	= vd_JdbhEncode;
	}




	/*----------------------------------------------------------------------*/
	/*	Setter								 																								*/
	/*----------------------------------------------------------------------*/
	public void setOutputData_Inf(jdbOutputData_Inf[] OutputData1)
	{
		this.OutputData = OutputData1;
	}

	/**
	 * Returns whatever the constructor or setOutputParameterCnt last stored; it is not recomputed
	 * from the current array.
	 */
	public long getOutputParameterCnt(){return dabOutputParameterCnt;}
	public void setOutputParameterCnt(int i){this.dabOutputParameterCnt = i;}
}
