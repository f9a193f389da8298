package com.elbelio.truenorth.HiCommand.Base.database.HDB;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;

import java.io.File;
import java.io.IOException;

/**
 * HDBServer state management class.<BR>
 * 
 */
public class HDBstatus {
	/*
	 * hcmdsdbset.ini
	 */
	protected static final String DBSETINI_WIN   = "\\conf\\hcmdsdbset.ini";
	protected static final String DBSETINI_UNI = "/conf/hcmdsdbset.ini";
	private boolean _HDBstart = false;
	private boolean _HDBprocessing = false;
	private boolean _HDBinterruption = false;
	private boolean _HDBstop = false;
	private boolean _HDBnotexist = false;
	private boolean _HDBnotsetup = false;
	
	protected String pdlsstdout = "";
	protected String pdlsstderr = "";
	
	/*
	 * Completion-of-end code
	 */
	protected static final int FAILED            = 255;

	
	/**
	 * @throws NotSethcmdshomeException hcmds.home undefined
	 * @throws hcmdsEnvironmentSetupException environment setup failure
	 * @throws IOException - An I/O error has occurred, or an empty pathname does not denote a valid file.
	 */
	public HDBstatus() throws NotSethcmdshomeException, hcmdsEnvironmentSetupException, IOException{
		
		try {
			// ///////////////////////////////
			// check hcmds.home.
			// ///////////////////////////////
			String hcmdsHome = System.getProperty("hcmds.home");
			// An empty hcmds.home is treated the same as an unset one.
			if (hcmdsHome == null || hcmdsHome.length()==0){
				throw new NotSethcmdshomeException("");
			}

			// ///////////////////////////////
			// clear HDB-related information.
			// ///////////////////////////////
			HDBEnvironmentSetup hdbenvsetup = new HDBEnvironmentSetup();
			// HDB information is cleared before the state check, even when the setup file turns
			// out to be missing.
			hdbenvsetup.clearHDBInfo();
			
			// ///////////////////////////////
			// check the existence setups file.
			// ///////////////////////////////
			String propFIleName = null;

			// file existence check.
			if(File.separator.equals("/")){
				propFIleName = new StringBuffer().append(hcmdsHome).append(DBSETINI_UNI).toString();
			} else{
				propFIleName = new StringBuffer().append(hcmdsHome).append(DBSETINI_WIN).toString();
			}
			File hcmdsdbsetpropFIle = new File(propFIleName);
						
			// A missing hcmdsdbset.ini means HDB is not set up, and pdls is not run.
			if(hcmdsdbsetpropFIle.exists() && hcmdsdbsetpropFIle.isFile()){
				
				// ///////////////////////////////
				// set pdls command execution environment.
				// ///////////////////////////////
				String[] cmd = new String[3];
				if(File.separator.equals("/")){
					cmd[0] = new StringBuffer().append(hcmdsHome).append("/HDB/bin/pdls").toString();
				} else{
					cmd[0] = new StringBuffer().append(hcmdsHome).append("\\HDB\\bin\\pdls.exe").toString();
				}
				cmd[1] = "-d";
				cmd[2] = "ust";
				ExternalCommand pdls = new ExternalCommand(cmd);
				
				// ///////////////////////////////
				// HDB server state acquisition (from the pdls exit code)
				// ///////////////////////////////
				int statok = pdls.execute();
				if(statok == 0){
					_HDBstart = true;
				} else if(statok == 4){
					_HDBprocessing = true;
				}else if(statok == 8){
					_HDBinterruption = true;
				}else if(statok == 12){
					_HDBstop = true;
				}else if(statok == 16){
					_HDBnotexist = true;
				}
				
				pdlsstdout = pdls.getStdOutString();
				pdlsstderr = pdls.getStdErrString();
			} else{
				_HDBnotsetup = true;
			}
		} catch (hcmdsEnvironmentSetupException e) {
			// The original message is replaced with an empty one.
			throw new hcmdsEnvironmentSetupException("");
		} catch (IOException e) {
			throw new IOException("");
		}
		
	}
	

	/**
	 * assesses HDB working state.<BR>
	 * 
	 * @return working state
	 */
	public boolean isHDBstart(){
		return _HDBstart;
	}
	/**
	 * assesses the state of HDB being processed.<BR>
	 * 
	 * @return state of being processed
	 */
	public boolean isHDBprocessing(){
		return _HDBprocessing;
	}
	/**
	 * assesses HDB interrupted state.<BR>
	 * 
	 * @return interruption state
	 */
	public boolean isHDBinterruption(){
		return _HDBinterruption;
	}
	/**
	 * assesses HDB stop state.<BR>
	 * 
	 * @return stop state
	 */
	public boolean isHDBstop(){
		return _HDBstop;
	}	
	/**
	 * assesses whether HDB does not exist.<BR>
	 * 
	 * @return whether HDB does not exist
	 */
	public boolean isHDBnotexist(){
		return _HDBnotexist;
	}
	/**
	 * assesses setup.<BR>
	 * 
	 * @return whether or not setup
	 */
	public boolean isHDBnotsetup(){
		return _HDBnotsetup;
	}
	/**
	 * returns the stdout from PDLS.<BR>
	 * 
	 * @return stdout the stdout from PDLS
	 */
	public String getHDBpdlsStdOut(){
		return pdlsstdout;
	}
	/**
	 * returns the stderr from PDLS.<BR>
	 * 
	 * @return stderr the stderr from PDLS
	 */
	public String getHDBpdlsStdErr(){
		return pdlsstderr;
	}
	
}
