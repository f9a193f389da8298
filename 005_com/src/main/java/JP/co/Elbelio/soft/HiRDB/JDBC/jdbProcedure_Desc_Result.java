/*
 * Holds one procedure parameter's describe result: the raw name bytes, a two-byte type, precision,
 * scale, data size, a nullable flag, the position, and array attributes. It also keeps an encoding
 * name that is used to turn the name bytes into a String. The constructor stores the encoding
 * first and then calls Clear_Describe_Result, which resets every describe field but leaves the
 * encoding alone. Some getters translate raw codes: the nullable byte becomes a boolean, and the
 * array byte becomes 10, 11 or 12.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.UnsupportedEncodingException;

public class jdbProcedure_Desc_Result implements JdbhRasObjDebug
{
	private byte[]		dabDescParameterName;			//ﾊﾟﾗﾒｰﾀ名
	private byte[]		dabDescParameterType;			//ﾊﾟﾗﾒｰﾀ型
	private long	dabDescPrecision;			//ﾊﾟﾗﾒｰﾀ精度
	private short		dabDescScale;						//ﾊﾟﾗﾒｰﾀScale
	private long		dabDescParameterDataSize;			//ﾊﾟﾗﾒｰﾀﾃﾞｰﾀｻｲｽ
	private byte		dabDescParameterNullAble;			//ﾊﾟﾗﾒｰﾀのNullable属性
	private long		dabDescParameterPos;				//ﾊﾟﾗﾒｰﾀ順序
	private short		dabDescOverload;				//ﾊﾟﾗﾒｰﾀの上書き
	private short		dabDescParameterLevel;			//ﾃﾞｰﾀの属性＋階層数
	private short		dabDescParameterDefault;			//ﾃﾞｨﾌｫﾙﾄ定義
	private short		dabDescParameterRadix;							//基数
	private byte		dabDescColumnArray;							//ｶﾗﾑ配列属性
	private short		dabDescColumnArrayCnt;							//配列ﾃﾞｰﾀｻｲｽﾞ
	private String	JdbhEncode;

	public jdbProcedure_Desc_Result()
	{
		this(null);
	}
	public jdbProcedure_Desc_Result(String av_JdbhEncode)
	{
		// The encoding is set before the clear. Clear_Describe_Result does not touch JdbhEncode,
		// so a later reset keeps the encoding.
		setEncode(av_JdbhEncode);
		Clear_Describe_Result();
	}

	public void	Clear_Describe_Result()
	{
		dabDescParameterName		= null;
		// The type is reset to a fresh two-byte zero array rather than null, so Debug prints "0 0"
		// after a clear.
		dabDescParameterType		= new byte[2];
		dabDescPrecision			= 0;
		dabDescScale				= 0;
		dabDescParameterDataSize	= 0;
		dabDescParameterNullAble	= 0;
		dabDescOverload				= 0;
		dabDescParameterLevel		= 0;
		dabDescParameterPos			= 0;
		dabDescParameterDefault		= 0;
		dabDescParameterRadix		= 0;
		dabDescColumnArray			= 0;
		dabDescColumnArrayCnt		= 0;
	}

	/*************************************************************************/
	/* JdbhRasObjDebugインタフェースのメソッド																			 */
	/*							Debugを定義する																			 */
	/*************************************************************************/
	public String Debug()
	{
		StringBuffer dbgBuff = new StringBuffer();

		if( dabDescParameterName == null )
			dbgBuff.append("dabDescParameterName is null.");
		else
		{
			String	parameter_name;
			// A null encoding decodes the name with the platform default charset.
			if(JdbhEncode == null)
				parameter_name	= new String(this.dabDescParameterName);
			else
			{
				try
				{
					parameter_name	= new String(this.dabDescParameterName,JdbhEncode);
				}
				catch(UnsupportedEncodingException uee)
				{
					parameter_name	= new String(this.dabDescParameterName);
				}
			}
			dbgBuff.append("dabDescParameterName = ").append(parameter_name);
		}
		dbgBuff.append("\n");
		if( dabDescParameterType != null )
		{
			dbgBuff.append("dabDescParameterType = ");
			for(int index=0; index < dabDescParameterType.length; index++)
			{
				dbgBuff.append(dabDescParameterType[index]).append(" ");
			}
		}
		else
			dbgBuff.append("dabDescParameterType is null.");
		dbgBuff.append("\n");
		dbgBuff.append("dabDescPrecision = ").append(dabDescPrecision).append("\n");
		dbgBuff.append("dabDescScale = ").append(dabDescScale).append("\n");
		dbgBuff.append("dabDescParameterDataSize = ").append(dabDescParameterDataSize).append("\n");
		dbgBuff.append("dabDescParameterNullAble = ").append(dabDescParameterNullAble).append("\n");
		dbgBuff.append("dabDescParameterPos = ").append(dabDescParameterPos).append("\n");
		dbgBuff.append("dabDescOverload = ").append(dabDescOverload).append("\n");
		dbgBuff.append("dabDescParameterLevel = ").append(dabDescParameterLevel).append("\n");
		dbgBuff.append("dabDescParameterDefault = ").append(dabDescParameterDefault).append("\n");
		// Only the fields up to the radix are printed, and the encoding line follows directly
		// after it.
		dbgBuff.append("dabDescParameterRadix = ").append(dabDescParameterRadix);
		if(JdbhEncode == null)
		{
			dbgBuff.append("\nJdbhEncode is null.");
		}
		else
		{
			dbgBuff.append("\nJdbhEncode = ").append(JdbhEncode);
		}
		return dbgBuff.toString();
	}


	public boolean	getNullAble()							//NULLｻﾎﾟｰﾄに関する情報を返す
	{
		boolean Result;

		// Only a stored 0 reports true; any other byte, for example 1, reports false.
		if(dabDescParameterNullAble == 0)
			Result	=	true;
		else
			Result	=	false;

		return	Result;
	}

	public int getParameterArray()  //配列に関する情報を返す
	{
		int	Result;

		// Array byte 0 maps to 10, 1 to 11 and 2 to 12; any other value, for example 5, falls back
		// to 10, the same as no array attribute.
		switch(dabDescColumnArray)
		{
			case 0:			//配列属性なし
				Result	= 10;
				break;
			case 1:			//配列属性あり
				Result	= 11;
				break;
			case 2:		//配列個数のみ
				Result	= 12;
				break;
			default:
				Result	= 10;
				break;
		}
		return	Result;
	}

	public short	getParameterArrayCount()					//配列ｻｲｽﾞを返す
	{

		// With array byte 0 the stored count is ignored and 0 is returned; any nonzero byte
		// returns dabDescColumnArrayCnt as stored.
		if(dabDescColumnArray == 0)				//配列属性なし
			return  0;
		else
			return  dabDescColumnArrayCnt;
	}

	public long	getParameterDataSize() //格納ﾃﾞｰﾀｻｲｽﾞを返す
	{
		return dabDescParameterDataSize;
	}

	public String	getParameterName() throws UnsupportedEncodingException
	{
		// Unlike Debug, an unsupported encoding name is not caught here, so the
		// UnsupportedEncodingException reaches the caller.
		if(dabDescParameterName == null)
		{
			return null;
		}
		else if(JdbhEncode == null)
		{
			return new String(dabDescParameterName);
		}
		else
		{
			return new String(dabDescParameterName,JdbhEncode);
		}
	}

	public short	getParameterPosition()						//ﾊﾟﾗﾒｰﾀ順序を返す
	{
		// The position is kept as a long and narrowed to short, so any value above 32767 wraps;
		// for example, 32768 becomes -32768.
		return	(short)dabDescParameterPos;
	}

				
	//ﾊﾟﾗﾒｰﾀ型を返す
	public byte[]	getParameterType()							//RDF内部型を返す
	{
		// Returns the internal array itself, so a caller that writes into it changes this object's
		// type bytes.
		return	dabDescParameterType;
	}

	public long	getPrecision()									//ﾊﾟﾗﾒｰﾀ精度を返す
	{
		return dabDescPrecision;
	}

	public short	getScale()									//ﾊﾟﾗﾒｰﾀScaleを返す
	{
		return	dabDescScale;
	}

	public void setEncode(String vd_JdbhEncode)
	{
		JdbhEncode	= vd_JdbhEncode;
	}
}
