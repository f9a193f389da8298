/*
 * Parses the hcmdsdbtrans command line on top of hcmdsargument: setOptions registers the known
 * options, setActions lists which options each of export and import accepts, and check adds to the
 * base checks a required workpath and detection of auto. Each step logs its start and end through
 * hcmdsdbtransLogger.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbtrans;

import com.elbelio.truenorth.HiCommand.Base.hcmdsbanner.hcmdsIllegalArgumentException;
import com.elbelio.truenorth.HiCommand.Base.hcmdsbanner.hcmdsargument;

public class hcmdsdbtransargument extends hcmdsargument {
	public static String EXPORT    = "export";
	public static String IMPORT    = "import";
	public static String AUTO	   = "auto";
	public static String PPTYPE    = "type";
	public static String FILE      = "file";
	public static String WORKPATH  = "workpath";

	protected boolean _isAuto = false;

	public hcmdsdbtransargument(String[] args) {
		super(args);
		_Log = new hcmdsdbtransLogger("hcmdsdbtransargument");
	}
	
	protected void setOptions(){
		try{
			_Log.putStart("setOptions","KAPM05877-I",null);
			setOption(EXPORT,new Integer(0));
			setOption(IMPORT,new Integer(0));
			setOption(PPTYPE,new Integer(1));
			setOption(FILE,new Integer(1));
			setOption(WORKPATH,new Integer(1));
			setOption(AUTO, new Integer(0));
		}finally{
			_Log.putEnd("setOptions", "KAPM05878-I", null);	
		}
	}
	
	protected void setActions(){
		String[] exportoption = {FILE, WORKPATH, AUTO};
		// Only import accepts type; both actions accept file, workpath and auto.
		String[] importoption = {PPTYPE, FILE, WORKPATH, AUTO};
		try{
			_Log.putStart("setActions","KAPM05877-I",null);
			setAction(EXPORT, exportoption);
			setAction(IMPORT, importoption);
		}finally{
			_Log.putEnd("setActions", "KAPM05878-I", null);		
		}
	}
	
	protected void setAuto(boolean isAuto){
		_Log.putStart("setAuto","KAPM05877-I");
		try{
			_isAuto = isAuto;
		}finally{
			_Log.putEnd("setAuto", "KAPM05878-I");
		}
	}
	
	protected boolean getAuto(){
		return _isAuto;	
	}
	
	protected void checkAuto(String[] a){
		_Log.putStart("checkAuto","KAPM05877-I");
		try{
			// Only ever sets the flag to true, so a flag already set by setAuto(true) stays set
			// when auto is absent.
			if (_Values.containsKey(AUTO)){
		 		_isAuto = true;
			}
		}finally{
			_Log.putEnd("checkAuto", "KAPM05878-I");		
		}
	}
	
	public void check() throws hcmdsIllegalArgumentException {
		try{
			_Log.putStart("check","KAPM05877-I",null);
			super.check();
			// Workpath is required for both actions; if it is missing, check fails with code
			// 031001 and the option name as the argument, and this test runs only after the base
			// checks have passed.
			if (!_Values.containsKey(WORKPATH)){
				String[] args_value = {WORKPATH} ;
		        throw new hcmdsIllegalArgumentException("031001",args_value);
			}
			// The auto flag is read only once every check above has passed, and finally logs the
			// end even when an exception escapes.
			checkAuto(_args);
		}finally{
			_Log.putEnd("check", "KAPM05878-I", null);		
		}
	}

}
