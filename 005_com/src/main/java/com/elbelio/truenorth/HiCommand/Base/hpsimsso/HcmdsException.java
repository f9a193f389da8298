package com.elbelio.truenorth.HiCommand.Base.hpsimsso;

/**
 * <p>
 * Title: HCMDSException<p>
 * Description: It is an upper base class exception of this system, inherited from
 * java.lang.Exception<p>
 */
public class HcmdsException extends Exception
{
    /**
     * Root of every exception in this package. It is checked, so callers must declare or catch it.
     */
    public HcmdsException()
	{
		super();
	}

    public HcmdsException(String msg)
	{
		super(msg);
	}

    public HcmdsException(Throwable cause)
	{
		super(cause);
	}

    public HcmdsException(String msg, Throwable cause)
	{
		super(msg, cause);
	}
}
