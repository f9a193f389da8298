/*
 * Reports the state of the HDB database as a command: main logs the start, asks gethcmdsdbstatus
 * for a code and hands that code to System.exit, so the database state becomes the process exit
 * status. gethcmdsdbstatus builds one HDBstatus and tests its predicates in a fixed order, taking
 * the first that is true. It then prints the matching message and logs whatever the status query
 * wrote to its standard output and error. Any exception yields FAILED instead. All logging goes
 * through the static hcmdsdbstatusLogger shared by every instance.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbstatus;

import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBstatus;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.NotSethcmdshomeException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.hcmdsEnvironmentSetupException;

public class hcmdsdbstatus{
	
	private static final String cName = "hcmdsdbstatus";	

	static hcmdsdbstatusLogger logger = new hcmdsdbstatusLogger(cName);
	
	/**
	 * Exit codes: the five states step by 4 from 0, while not-set-up and failure use 0xfe and
	 * 0xff, so a stopped DBMS exits with 12.
	 */
	private static final int HDB_START          = 0x00;
	private static final int HDB_PROCESSING     = 0x04;
	private static final int HDB_INTERRUPTION   = 0x08;
	private static final int HDB_STOP           = 0x0c;
	private static final int HDB_NOTEXIST       = 0x10;
	private static final int HDB_NOTSETUP       = 0xfe;
	private static final int FAILED             = 0xff;
	
	public hcmdsdbstatus() {
	}
	
	public static void main(String[] args) {
		String m = "main";
		int rc = FAILED;
		logger.putStart(m, "KAPM06170-I");
		hcmdsdbstatus dbstatus = new hcmdsdbstatus();
		rc = dbstatus.gethcmdsdbstatus();
		// Only FAILED (0xff) adds the command-failed message; an unset-up database (0xfe) or an
		// interrupted restart (8) also exits nonzero, but without it.
		if (rc == 0xff) {
			logger.putException(m, "KAPM06173-E");
		}
		logger.putEnd(m, "KAPM06171-I");
		System.exit(rc);
	}
	
	public int gethcmdsdbstatus() {
		
		String m = "gethcmdsdbstatus";
		// Only slot 0 is filled, with each captured output in turn, as the value for the {0}
		// placeholder of KAPM06183-I.
		String[] args = new String[2];
		int    rc     = FAILED;
		
		
		logger.putStart(m, "KAPM06174-I");
		
		try {
			HDBstatus hdbstatus = new HDBstatus();
			
			// The first predicate that holds decides the code, so the order of these tests sets
			// the precedence when more than one could be true.
			if ( hdbstatus.isHDBstart() ){
				rc = HDB_START;
				logger.put(m, "KAPM06176-I");
				String s = logger.getMessageWithID("KAPM06176-I");
				System.out.println(s);
			}else if ( hdbstatus.isHDBprocessing() ){
				rc = HDB_PROCESSING;
				logger.put(m, "KAPM06177-I");
				String s = logger.getMessageWithID("KAPM06177-I");
				System.out.println(s);
			}else if ( hdbstatus.isHDBinterruption() ){
				rc = HDB_INTERRUPTION;
				logger.putException(m, "KAPM06179-E");
				String s = logger.getMessageWithID("KAPM06179-E");
				System.out.println(s);
			}else if ( hdbstatus.isHDBstop() ){
				rc = HDB_STOP;
				logger.put(m, "KAPM06178-I");
				String s = logger.getMessageWithID("KAPM06178-I");
				System.out.println(s);
			}else if ( hdbstatus.isHDBnotexist() ){
				rc = HDB_NOTEXIST;
				logger.putException(m, "KAPM06180-E");
				String s = logger.getMessageWithID("KAPM06180-E");
				System.err.println(s);
			}else if ( hdbstatus.isHDBnotsetup() ){
				rc = HDB_NOTSETUP;
				logger.putException(m, "KAPM06181-E");
				String s = logger.getMessageWithID("KAPM06181-E");
				System.err.println(s);
			}else{
				rc = FAILED;
				logger.putException(m, "KAPM06187-E");
				String s = logger.getMessageWithID("KAPM06182-E");
				System.err.println(s);
			}
			// The output captured by the status query is logged only when non-empty, standard
			// output first and then standard error, each reusing args[0].
			args[0] = hdbstatus.getHDBpdlsStdOut();
			if ( args[0].length() != 0 ) {
				logger.put(m, "KAPM06183-I", args);
			}
			args[0] = hdbstatus.getHDBpdlsStdErr();
			if ( args[0].length() != 0 ) {
				logger.put(m, "KAPM06183-I", args);
			}
		} catch (hcmdsEnvironmentSetupException e) {
			logger.putException(m, "KAPM06185-E", e);
			String s = logger.getMessageWithID("KAPM06182-E");
			System.err.println(s);
			rc = FAILED;	
			return rc;
		} catch (NotSethcmdshomeException e) {
			String s = logger.getMessageWithID("KAPM06186-E");
			System.err.println(s);
			rc = FAILED;	
			return rc;
		} catch (Exception e) {
			logger.putException(m, "KAPM06184-E", e);
			String s = logger.getMessageWithID("KAPM06182-E");
			System.err.println(s);
			rc = FAILED;	
			return rc;
		} finally {
			logger.putEnd(m, "KAPM06175-I");
		}
		
		return rc;
		
	}
	
}
