/*
 * Holds the describe information for one column or parameter and turns the raw values into the
 * forms callers need. Fields start at fixed defaults through Clear_Describe_Result, which both
 * constructors call after the encoding is set. Getters then map sentinel and coded values: -1
 * precision or scale becomes 0, the array kind becomes 10, 11 or 12, and a zero nullable byte
 * becomes true. The column name is kept as bytes and decoded with the stored encoding, or with the
 * platform default when that is null. Debug prints every field for tracing.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.UnsupportedEncodingException;

/*
 * 【クラス概要】
 *	 describe情報を格納するクラス。
 */

public class jdbDesc_Result implements JdbhRasObjDebug {

	// フィールド群
	private byte dabDescColumnName[];		// 　columnname
	
	/**
	 * A two-byte type code; getDBColumnLength reads only index 1, so this array must stay at least
	 * two bytes long.
	 */
	private byte dabDescColumnType[];		// 　columntype
								
	/**
	 * A value of -1 is reported as 0 by getPrecision, but getDBColumnLength divides the raw value
	 * directly.
	 */
	private long dabDescPrecision;			// 　precision
	private short dabDescScale;				// 　scale
	private long dabDescDBColumnLength;	// 　SQL長
	/**
	 * getNullAble returns true only when this byte is 0.
	 */
	private byte dabDescNullAble;			// 　nullable
	/**
	 * The array kind, where 0 means not an array: getColumnArray maps it and getColumnArrayCount
	 * checks it.
	 */
	private byte dabDescColumnArray;		// 　columnarraykind
	private short dabDescColumnArrayCnt;	// 　columnarraycnt
	private short dabDescParameterPosition;	// 　parameterposition
	private int dabDescDataKind;			// 　data kind
	private long dabFetchDisplayLength;	// 　fetchdisplaylength
	/**
	 * The charset used to decode dabDescColumnName; null means the platform default charset.
	 */
	private String JdbhEncode;			// エンコードタイプ
//	-----------------------------------

//#######################################
//  コンストラクタ
//#######################################
	public jdbDesc_Result() {
		// Chains to the encoding constructor with null, so names decode with the platform default
		// charset.
		this(null);
	}
 
	public jdbDesc_Result(String xEncode) {
		// The encoding is set first because Clear_Describe_Result resets every other field but
		// leaves the encoding alone.
		this.setEncode(xEncode);
		
		// フィールド初期化
		this.Clear_Describe_Result();
		
	}

//#######################################
//  メソッド
//#######################################

	/***********************************
	 * フィールド初期化
	 ***********************************/
	public void Clear_Describe_Result() {

		// With a null name, getColumnName returns null and Debug prints a null marker.
		dabDescColumnName	 = null;
		// A new zero-filled array keeps index 1 readable, and its 0 code sends getDBColumnLength
		// to the default branch.
		dabDescColumnType	 = new byte[2];
		dabDescPrecision	 = 0;
		dabDescScale		 = 0;
		dabDescDBColumnLength    = 0;
		dabDescNullAble       	 = 0;
		dabDescColumnArray       = 0;
		dabDescColumnArrayCnt    = 0;
		dabDescParameterPosition = 0;
		dabDescDataKind          = 0;
		dabFetchDisplayLength    = 0;

	}// end of Clear_Describe_Result()

	/******************************************************
	 * フィールド情報出力
	 ******************************************************/
	public String Debug() {
		StringBuffer SB_DUB = new StringBuffer();
		
		// dabDescColumnName
		if(dabDescColumnName == null)
			SB_DUB = SB_DUB.append("dabDescColumnName is null.");
		else
		{
			String colname = null;
			if(JdbhEncode == null) colname = new String(dabDescColumnName);
			else
			{
				try {
					// Unlike getColumnName, Debug falls back to the default charset on an
					// unsupported encoding, so tracing never throws for that reason.
					colname = new String(dabDescColumnName,JdbhEncode);
				}
				catch(UnsupportedEncodingException e) {
					colname = new String(dabDescColumnName);
				}
			}
			SB_DUB = SB_DUB.append("dabDescColumnName = " + colname);
		}
		SB_DUB = SB_DUB.append("\n");
		
		// dabDescColumnType
		if(dabDescColumnType != null)
		{
			SB_DUB = SB_DUB.append("dabDescColumnType = ");
			for(int i=0;i<dabDescColumnType.length;i++)
			{
				SB_DUB = SB_DUB.append(dabDescColumnType[i]+" ");
			}
		}
		else SB_DUB = SB_DUB.append("dabDescColumnType is null.");
		SB_DUB = SB_DUB.append("\n");

		// その他
		SB_DUB = SB_DUB.append("dabDescPrecision = "+dabDescPrecision+"\n");
		SB_DUB = SB_DUB.append("dabDescScale = "+dabDescScale+"\n");
		SB_DUB = SB_DUB.append("dabDescDBColumnLength = "+dabDescDBColumnLength+"\n");
		SB_DUB = SB_DUB.append("dabDescNullAble = "+dabDescNullAble+"\n");
		SB_DUB = SB_DUB.append("dabDescColumnArray = "+dabDescColumnArray+"\n");
		SB_DUB = SB_DUB.append("dabDescColumnArrayCnt = "+dabDescColumnArrayCnt+"\n");
		SB_DUB = SB_DUB.append("dabDescParameterPosition = "+dabDescParameterPosition+"\n");
		SB_DUB = SB_DUB.append("dabDescDataKind = "+dabDescDataKind+"\n");
		SB_DUB = SB_DUB.append("dabFetchDisplayLength = "+dabFetchDisplayLength);
		SB_DUB = SB_DUB.append("\n");

		// JdbhEncode
		if(JdbhEncode == null)
			SB_DUB = SB_DUB.append("JdbhEncode is null.");
		else
			SB_DUB = SB_DUB.append("JdbhEncode = " + JdbhEncode);

		return SB_DUB.toString();
	}


	/***********************************
	 * getColumnArray
	 ***********************************/
	// getColumnArray()
	public int getColumnArray() { 

		int COLARRAY = 0;

		// Kinds 0, 1 and 2 map to 10, 11 and 12, and any other byte also maps to 10, the same as
		// kind 0.
		switch(dabDescColumnArray) {

			case 0 : COLARRAY = 10;
					 break;

			case 1 : COLARRAY = 11;
					 break;

			case 2 : COLARRAY = 12;
					 break;

			default : COLARRAY = 10;
					break;
		}

		return COLARRAY;

	}// end of getColumnARray()


	/***********************************
	 * getColumnArrayCount
	 ***********************************/
	// getColumnArrayCount() 
	public short getColumnArrayCount() {
		short COLCNT = 0;

		// When the kind is 0, the stored count is ignored and 0 is returned, even if a count was
		// recorded.
		if( dabDescColumnArray == 0)
			COLCNT = 0;
		else
			COLCNT = dabDescColumnArrayCnt;

		return COLCNT;

	}// end of getColumnArrayCount()


	/***********************************
	 * getColumnName
	 ***********************************/
	// getColumnName()
	public String getColumnName() throws UnsupportedEncodingException { 
		if(dabDescColumnName == null)
			return null;
		else
		{
			String retstr;
			// An unsupported encoding here throws UnsupportedEncodingException to the caller
			// instead of falling back.
			if(JdbhEncode == null)
				retstr = new String(dabDescColumnName);
			else
				retstr = new String(dabDescColumnName,JdbhEncode);
			return retstr;
		}
	}// end of getColumnName()


	/***********************************
	 * getColumnType
	 ***********************************/
	// getColumnType()
	public byte[] getColumnType() { 
		// Returns the internal array itself, so a caller who changes it also changes what
		// getDBColumnLength reads.
		return dabDescColumnType;
	}// end of getColumnType()


	/***********************************
	 * getDBColumnLength
	 ***********************************/
	// getDBColumnLength()
    public long getDBColumnLength() { 
		long DBLEN=0;

		// Index 1 is read as an unsigned byte, so type codes above 127 keep their positive
		// values.
		Byte WORK = new Byte(dabDescColumnType[1]);
		int WORKINT = WORK.intValue() & 0xFF;
		// 以下の型は精度から長さを求める
		switch(WORKINT) {
			case 101:
			case 100:
			case 111:
			case 110:
				// The length is derived from precision with integer division: precision 7 gives
				// 7/2+1 = 4, and precision 10 gives 6.
				DBLEN = (dabDescPrecision/2)+1;
				break;
			case 229:
			case 228:
				DBLEN = (dabDescPrecision/2)+1;
				break;
			default:
				// Every other type code uses the stored SQL length unchanged.
				DBLEN = dabDescDBColumnLength;
				break;
		}

		return DBLEN;

	}// end of getDBColumnLength()


	/***********************************
	 * getDisplayLength
	 ***********************************/
	// getDisplayLength()
	public long getDisplayLength() {
		return dabFetchDisplayLength;
	}// end of getDisplayLength()


	/***********************************
	 * getNullAble
	 ***********************************/
	// getNullAble()
	public boolean getNullAble() { 
		boolean bos = false;

		// Any non-zero value, including negative bytes, yields false.
		if(dabDescNullAble == 0)
			bos = true;

		return bos;
	}// end of getNullAble()


	/***********************************
	 * getParameterPosition
	 ***********************************/
	// getParameterPosition()
	public short getParameterPosition() { 

		return dabDescParameterPosition;
	}// end of getParameterPosition()


	/***********************************
	 * getPrecision
	 ***********************************/
	// getPrecision()
	public long getPrecision() { 
		// -1 is treated as "no precision" and reported as 0, and any other value is returned as
		// stored.
		if(dabDescPrecision == -1)
			return (long)0;
		else
			return dabDescPrecision;
	}// end of getPrecision()


	/***********************************
	 * getScale
	 ***********************************/
	// getScale()
	public short getScale() { 
		// As with precision, a scale of -1 is reported as 0.
		if(dabDescScale == -1)
			return (short)0;
		else
			return (short)dabDescScale;
	}// end of getScale()
	
	/***********************************
	 * setEncode(String)
	 ***********************************/
	public void setEncode(String xEncode)
	{
		this.JdbhEncode = xEncode;
	}

}
