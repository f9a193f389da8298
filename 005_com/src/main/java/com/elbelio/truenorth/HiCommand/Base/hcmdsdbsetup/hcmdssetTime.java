/*
 * Pauses the calling thread for three seconds between start and end log entries; an interruption
 * ends the pause early and is ignored.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup;

public class hcmdssetTime {

	protected static final String className = "hcmdssetTime";
	static hcmdsDBSetupLogger _cdbLog 	= new hcmdsDBSetupLogger(className);

	public static void execute(){
		_cdbLog.putStart("execute", "KAPM06301-I");

		try {
			Thread.sleep(3000);
		} catch (Exception e) {

		} finally {
			_cdbLog.putEnd("execute", "KAPM06302-I");
		}
	}
}
