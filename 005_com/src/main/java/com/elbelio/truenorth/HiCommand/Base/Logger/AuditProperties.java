/*
 * Loads the audit configuration once from hcmds.home/conf/sec/auditlog.conf into a lazily created
 * singleton and offers getters with defaults for facility, level, event categories and the
 * maintenance switch. getInstance returns null when the system property is missing or loading
 * fails. Because the field is reset to null, the next call retries the load.
 */
package com.elbelio.truenorth.HiCommand.Base.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

public class AuditProperties extends Properties {

	private static AuditProperties _auditconf = null;

	
	private final String LOG_FACILITY_KEY			= "Log.Facility";
	private final String LOG_EVENT_CATEGORY_KEY		= "Log.Event.Category";	
	private final String LOG_LEVEL_KEY				= "Log.Level";			
	private final String LOG_MAINTENANCE_KEY		= "Log.Maintenance";	
	
	
	/**
	 * Defaults used by the getters when a key is missing, and by AuditLogManager when a value is
	 * not an integer.
	 */
	protected static final String LOG_FACILITY_DEF			= "1";		
	protected static final String LOG_LEVEL_DEF				= "6";		
	protected static final String LOG_MAINTENANCE_DEF		= "false";	
		
	
	private AuditProperties () {
	}
	
	
	public static synchronized AuditProperties getInstance() {
		
		if (_auditconf != null) {
			return _auditconf;
		}
		
		_auditconf = new AuditProperties();
		boolean flag = true;
		FileInputStream inputfile = null;
		
		try {
			
			String rootDirectory = System.getProperty("hcmds.home");
			if (rootDirectory == null) {
				// Load errors go straight to standard error, since AuditMaintenance takes its
				// switch from this object.
				System.err.println(AuditMaintenanceMessage.KAPM07200E);
				_auditconf = null;
				return _auditconf;
			}
			
			String pathfile = rootDirectory + File.separatorChar + "conf" + File.separatorChar + "sec" + File.separatorChar + "auditlog.conf";
			File inputFile = new File(pathfile);
			inputfile = new FileInputStream(inputFile);
			_auditconf.load(inputfile);
			
		} catch (FileNotFoundException e) {
			
			System.err.println(AuditMaintenanceMessage.KAPM07201E);
			e.printStackTrace();
			flag = false;
			
		} catch (IOException e) {
			
			System.err.println(AuditMaintenanceMessage.KAPM07202E);
			e.printStackTrace();
			flag = false;
			
		} catch (Throwable e) {
			
			System.err.println(AuditMaintenanceMessage.KAPM07229E);
			e.printStackTrace();
			flag = false;
			
		} finally {
			
			// The stream is closed whether loading succeeded or not; a failing close is ignored.
			if (inputfile != null) {
				try {
					inputfile.close();
				} catch (IOException e) {
					
				}
				inputfile = null;
			}
			
			if (flag == false) {
				_auditconf = null;
			}
		}
		
		return _auditconf;
	}
	
	
	public String getFacility() {
		
		return _auditconf.getProperty(LOG_FACILITY_KEY, LOG_FACILITY_DEF);
	}
	
	
	public ArrayList getEventCategory() {
		
		// Tokens are split on commas without trimming, so "a, b" yields "a" and " b". An empty
		// value yields an empty list, which rejects every category.
		String str = _auditconf.getProperty(LOG_EVENT_CATEGORY_KEY);
		if (str == null) {
			return null;
		}
		
		ArrayList eventCategory = new ArrayList();
		StringTokenizer evCategory = new StringTokenizer(str, ",");
		while (evCategory.hasMoreElements()) {
			eventCategory.add(evCategory.nextToken());
		}
		
		return eventCategory;
	}
	
	
	public String getLevel() {
		
		return _auditconf.getProperty(LOG_LEVEL_KEY, LOG_LEVEL_DEF);
	}
	
	
	public String getMaintenance() {
		
		return _auditconf.getProperty(LOG_MAINTENANCE_KEY, LOG_MAINTENANCE_DEF);
	}
}
