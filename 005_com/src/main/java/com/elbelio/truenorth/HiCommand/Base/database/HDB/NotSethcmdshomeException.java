package com.elbelio.truenorth.HiCommand.Base.database.HDB;

/**
 * used when hcmds.home is unconfigured.<BR>
 * 
 */
public class NotSethcmdshomeException extends Exception{
	/**
	 * The given text becomes the exception message and may be empty.
	 */
	public NotSethcmdshomeException(String name){
	    super(name);
	}
}
