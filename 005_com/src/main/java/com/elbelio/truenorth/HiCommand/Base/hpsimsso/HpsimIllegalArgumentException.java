package com.elbelio.truenorth.HiCommand.Base.hpsimsso;

/**
 * <p>
 * Title: Hpsim Illegal Argument Exception<p>
 * Description: Hpsim Illegal Argument Exception<p>
 */

public class HpsimIllegalArgumentException extends HpsimException {
	/**
	 * Raised for a bad port or host before any connection is opened. The parse cause is wrapped
	 * when there is one.
	 */
	public HpsimIllegalArgumentException( ){
		super( );
	}
	public HpsimIllegalArgumentException( String message ){
		super( message );
	}
	public HpsimIllegalArgumentException( Throwable cause ){
		super( cause );
	}
	public HpsimIllegalArgumentException( String message, Throwable cause ){
		super( message, cause );
	}
}
