/*
 * Prints maintenance messages and stack traces to standard error, but only when the
 * Log.Maintenance setting read at construction is exactly "true"; if no configuration loaded,
 * nothing is printed.
 */
package com.elbelio.truenorth.HiCommand.Base.Logger;

public class AuditMaintenance {

	private String _exportFlag = null;
	private final String LOG_OUTPUT_ON		= "true";			
	private final String LOG_OUTPUT_OFF		= "false";  		
	
	public AuditMaintenance() {
		
		AuditProperties prop = AuditProperties.getInstance();
		if(prop != null) {
			_exportFlag = prop.getMaintenance();
		}
	}
	
	
	public void putMessage(String message) {
		
		if(_exportFlag != null && _exportFlag.equals(LOG_OUTPUT_ON)) {
			
			System.err.println(message);
		}
	}
			 
	
	public void putTrace(Throwable e) {
		
		if(_exportFlag != null && _exportFlag.equals(LOG_OUTPUT_ON)) {
			
			e.printStackTrace();
		}
	}
}
