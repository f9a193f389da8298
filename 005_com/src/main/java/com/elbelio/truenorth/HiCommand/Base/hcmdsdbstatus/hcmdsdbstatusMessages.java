package com.elbelio.truenorth.HiCommand.Base.hcmdsdbstatus;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

/**
 * Message table: ID, level and text. Level 30 holds method start and end tracing; everything else
 * is 10.
 */
public class hcmdsdbstatusMessages extends HbaseLogBundle {
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Every ID passed to the logger must appear here. KAPM06172-I is defined but never used by the
	 * shown command.
	 */
	static final 	Object[][] contents = {
	{"KAPM06170-I","10","The hcmdsdbstatus command has started."},			                       	// hcmdsdbstatus.
	{"KAPM06171-I","10","The hcmdsdbstatus command has ended."},               							// hcmdsdbstatus.
	{"KAPM06172-I","10","The hcmdsdbstatus command was successful."}, 									// hcmdsdbstatus SUCCESS!!
	{"KAPM06173-E","10","The hcmdsdbstatus command has failed."}, 										// hcmdsdbstatus error!!
	{"KAPM06174-I","30","The method has started."},
	{"KAPM06175-I","30","The method has terminated."},
	{"KAPM06176-I","10","The DBMS is running."}, 											   	        	// DBMS running.
	{"KAPM06177-I","10","The DBMS is now starting or shutting down."}, 			      					// The DBMS is now starting or shutting down.
	{"KAPM06178-I","10","The DBMS service has stopped."}, 										        // The DBMS service has stopped.
	{"KAPM06179-E","10","The DBMS restart was interrupted."}, 					     					// The DBMS restart was interrupted.
	{"KAPM06180-E","10","The DBMS service has stopped or does not exist."}, 		     					// The DBMS service has stopped or does not exist.
	{"KAPM06181-E","10","The database has not been set up."},
	{"KAPM06182-E","10","An internal error occurred."}, 													    // internal error
	{"KAPM06183-I","10","Command execution results: \"{0}\""},                  	                       	// command result
	{"KAPM06184-E","10","An attempt to execute the command has failed."}, 								// hcmdsdbstatus fail!!
	{"KAPM06185-E","10","An exception occurred."}, 													    // An exception occurred.
	{"KAPM06186-E","10","The value of hcmds.home could not be acquired."}, 									    // hcmds.home
	{"KAPM06187-E","10","An attempt to judge the DBMS status has failed."},
	
};
}
