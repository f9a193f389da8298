/*
 * Exception that can carry an integer error code. The code stays 0 unless the int constructor is
 * used.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

public class HBaseServiceException
    extends HBaseException
{
    protected int errorCode = 0;
    
    public HBaseServiceException()
    {
    }
    
    public HBaseServiceException(String msg)
    {
        super(msg);
    }
    
    public HBaseServiceException(int errorCode)
    {
        this.errorCode = errorCode;
    }
    
    public int getErrorCode()
    {
        return errorCode;
    }
}
