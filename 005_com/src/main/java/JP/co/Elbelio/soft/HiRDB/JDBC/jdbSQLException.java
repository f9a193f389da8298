/*
 * SQLException subclass carrying a return code, a detail error, an exception kind, SQL status
 * bytes and message bytes. Every constructor passes a null SQLState and vendor code 0 to
 * SQLException. Only the byte-array constructor sets a field, ErrorMessage.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

public class jdbSQLException extends SQLException
{
	private int		ReturnCode;
	private int		Detail_Error;
	private int		ExceptionKind;
	private byte[]	SQLStatus;
	private byte[]	ErrorMessage;

	public jdbSQLException()
	{
		super(null,null,0);
	}
	public jdbSQLException(String cause)
	{
		super(cause,null,0);
	}
	public jdbSQLException(byte[] ErrorMessage)
	{
		this();
		this.ErrorMessage = ErrorMessage;
	}
	public int getDetail_Error()
	{
		return Detail_Error;
	}
	public byte[] getErrorMessage()
	{
		return ErrorMessage;
	}
	public int getExceptionKind()
	{
		int ret;
		// Kinds 1 and 2 are returned as they are; any other value, for example 7, maps to 0.
		switch(ExceptionKind)
		{
			case 1:
				ret = 1;
				break;
			case 2:
				ret = 2;
				break;
			default:
				ret = 0;
		}
		return ret;
	}
	public int getReturnCode()
	{
		return ReturnCode;
	}
	public byte[] getSQLStatus()
	{
		return SQLStatus;
	}
}
