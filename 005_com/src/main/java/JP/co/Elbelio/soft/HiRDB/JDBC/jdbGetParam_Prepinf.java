/*
 * Carries the information needed to prepare a stored-procedure call: owner and procedure names, a
 * parameter count and input, output and result-set column counts. It calls the base class with a
 * process kind of 1 and adds its own fields. The names are converted to bytes when they are set,
 * using the encoding held at that moment. The getters decode them with the encoding held when they
 * are called, so the encoding must be set before the names for the text to round-trip. Debug wraps
 * the base class trace with this class's fields.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.UnsupportedEncodingException;

/*
 *
 * 【クラス概要】
 *	prepareに必要な情報を格納するクラス。
 *
 */

public class jdbGetParam_Prepinf extends JdbhStatement_Base_Inf implements JdbhRasObjDebug {

//	フィールド群
	private long dabProcedureColumnOutCnt;		// 　ColumnOutputCnt
	private long dabProcedureColumnInCnt;		// 　ColumnInputCnt
	private long dabProcedureColumnResultSetCnt;	// 　ColumnResultSetCnt
	/**
	 * Set from the constructor argument or from setParameterCount, with no range check.
	 */
	private int dabProcedureParameterCnt;			// 　ParameterCount

	// バイト配列
	private byte[] dabOwnerName;	// 　オーナー名
	/**
	 * Holds the bytes produced by setProcedureName under the encoding current at that time.
	 */
	private byte[] dabProcedureName;	// 　SPLIB名
	
	private String JdbhEncode;			// システム用エンコードタイプ
//	---------------------------------------

//#######################################
//  コンストラクタ
//#######################################
	public jdbGetParam_Prepinf() throws UnsupportedEncodingException {
		// Every shorter constructor chains down to the four-argument form, passing null names, a
		// parameter count of 0 and a null encoding as needed.
		this(null,null,0);
	}

	public jdbGetParam_Prepinf(String xOwnerName, String xProcedureName) throws UnsupportedEncodingException {
		this(xOwnerName,xProcedureName,0);
	}

	public jdbGetParam_Prepinf(String xOwnerName, String xProcedureName, int ParameterCount) throws UnsupportedEncodingException {
		this(xOwnerName,xProcedureName,ParameterCount,null);
	}

	public jdbGetParam_Prepinf(String xOwnerName, String xProcedureName, int ParameterCount, String xEncode) throws UnsupportedEncodingException {
		// スーパークラスのコンストラクタ
		// processkindを渡してあげなければならない
		super( (short) 1 );
		
		// This must come before setOwnerName and setProcedureName below, because both encode with
		// JdbhEncode.
		this.setEncode(xEncode);
		// フィールド初期化
		dabProcedureColumnOutCnt 		= 0;
		// The three column counts always start at 0 here, whatever the arguments.
		dabProcedureColumnInCnt		 	= 0;
		dabProcedureColumnResultSetCnt 	= 0;
		dabProcedureParameterCnt 		= ParameterCount;
		// An unsupported encoding name surfaces here as UnsupportedEncodingException thrown from
		// the constructor.
		this.setOwnerName(xOwnerName);
		this.setProcedureName(xProcedureName);
	}



//#######################################
//  メソッド
//#######################################

	/******************************************************
	 * フィールド情報出力
	 ******************************************************/
	public String Debug() {
		StringBuffer SB_DUB = new StringBuffer();
		SB_DUB = SB_DUB.append( "***** jdbGetParam_Prepinf *****>\n");
		
		// The base class trace is embedded between this class's header and footer markers.
		SB_DUB = SB_DUB.append(super.Debug());
		SB_DUB = SB_DUB.append("\n");

		SB_DUB = SB_DUB.append("dabProcedureColumnOutCnt = "+dabProcedureColumnOutCnt+"\n");
		SB_DUB = SB_DUB.append("dabProcedureColumnInCnt = "+dabProcedureColumnInCnt+"\n");
		SB_DUB = SB_DUB.append("dabProcedureColumnResultSetCnt = "+dabProcedureColumnResultSetCnt+"\n");
		SB_DUB = SB_DUB.append("dabProcedureParameterCnt = "+dabProcedureParameterCnt+"\n");

		if(dabOwnerName == null)
			SB_DUB = SB_DUB.append("dabOwnerName is null.");
		else
		{
			String ownername;
			if(JdbhEncode == null)
				ownername = new String(dabOwnerName);
			else
			{
				try
				{
					// As in the other Debug methods, an unsupported encoding falls back to the
					// default charset rather than throwing.
					ownername = new String(dabOwnerName,JdbhEncode);
				}
				catch(UnsupportedEncodingException e ) 
				{
					ownername  = new String(dabOwnerName);
				}
			}
			SB_DUB = SB_DUB.append("dabOwnerName = " + ownername);
		}
		SB_DUB = SB_DUB.append("\n");
		
		if(dabProcedureName == null)
			SB_DUB = SB_DUB.append("dabProcedureName is null.");
		else
		{
			String procedurename;
			if(JdbhEncode == null)
				procedurename = new String(dabProcedureName);
			else
			{
				try
				{
					procedurename = new String(dabProcedureName,JdbhEncode);
				}
				catch( UnsupportedEncodingException e )
				{
					procedurename = new String(dabProcedureName);
				}
			}
			SB_DUB = SB_DUB.append("dabProcedureName = " + procedurename);
		}

		if(JdbhEncode == null)
			SB_DUB = SB_DUB.append("\nJdbhEncode is null.");
		else
			SB_DUB = SB_DUB.append("\nJdbhEncode = "+JdbhEncode);

		SB_DUB = SB_DUB.append("\n<***** jdbGetParam_Prepinf *****");

		return SB_DUB.toString();
	}




	/***********************************
	 * getOwnerName()
	 ***********************************/
	public String getOwnerName() throws UnsupportedEncodingException { 
		if(dabOwnerName == null) 
			return null;
		else
		{
			String ownername;
			// Decoding uses the current encoding, so if setEncode changed it after the name was
			// set, the returned text may differ from the original string.
			if(JdbhEncode == null)
				ownername = new String(dabOwnerName);
			else
				ownername = new String(dabOwnerName,JdbhEncode);
			return ownername;
		}
	}


	/***********************************
	 * getParameterCount
	 ***********************************/
	public int getParameterCount() {
		return dabProcedureParameterCnt;
	}


	/***********************************
	 * getProcedureColumnInputCount()
	 ***********************************/
	public long getProcedureColumnInputCount() { 
		return dabProcedureColumnInCnt;
	}


	/***********************************
	 * getProcedureColumnOutputCount()
	 ***********************************/
	public long getProcedureColumnOutputCount() { 

		return dabProcedureColumnOutCnt;
	}


	/***********************************
	 * getProcedureColumnResultSetCount()
	 ***********************************/
	public long getProcedureColumnResultSetCount() { 
		return dabProcedureColumnResultSetCnt;
	}


	/***********************************
	 * getProcedureName()
	 ***********************************/
	public String getProcedureName() throws UnsupportedEncodingException { 
		if(dabProcedureName == null)
			return null;
		else
		{
			String procedurename;
			if(JdbhEncode == null)
				procedurename = new String(dabProcedureName);
			else
				procedurename = new String(dabProcedureName,JdbhEncode);
			return procedurename;
		}
	}

	/***********************************
	 * setEncode(String)
	 ***********************************/
	public void setEncode(String xEncode)
	{
		this.JdbhEncode = xEncode;
	}

	/***********************************
	 * setOwnerName(String)
	 ***********************************/
	public void setOwnerName(String xOwnerName) throws UnsupportedEncodingException
	{
		// A null name clears the stored bytes, so the getter then returns null.
		if(xOwnerName == null)
			this.dabOwnerName = null;
		else
		{
			// With no encoding, String.getBytes() uses the platform default charset.
			if(JdbhEncode == null)
				this.dabOwnerName = xOwnerName.getBytes();
			else
				this.dabOwnerName = xOwnerName.getBytes(JdbhEncode);
		}
	}
	
	/***********************************
	 * setParameterCount(int)
	 ***********************************/
	public void setParameterCount(int xParameterCount)
	{
		this.dabProcedureParameterCnt = xParameterCount;
	}

	/***********************************
	 * setProcedureName(String)
	 ***********************************/
	public void setProcedureName(String xProcedureName) throws UnsupportedEncodingException
	{	
		if(xProcedureName == null)
			this.dabProcedureName = null;
		else
		{
			if(JdbhEncode == null)
				this.dabProcedureName = xProcedureName.getBytes();
			else
				this.dabProcedureName = xProcedureName.getBytes(JdbhEncode);
		}
	}


}
