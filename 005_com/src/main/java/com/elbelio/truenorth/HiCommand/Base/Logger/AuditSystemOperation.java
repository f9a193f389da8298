/*
 * Writes lines to the system log through HntrSystemOperation and maps audit severities and
 * facilities to the values passed to it. Every write closes the log, sets the event source name,
 * reopens the log under the requested name and then writes. All of this runs under one static lock
 * shared by both putSys overloads, so one call's close and reopen cannot interleave with another's
 * write.
 */
package com.elbelio.truenorth.HiCommand.Base.Logger;

import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;

import jp.co.hitachi.soft.hntrlib2.HntrSystemOperation;

public class AuditSystemOperation {

	private static AuditSystemOperation _auditSysOp = new AuditSystemOperation();
	private static final Object _lock = new Object();
	private static String EVENT_SRCNAME = "HBase Storage Mgmt Log";
	
	private AuditSystemOperation() {
	}

	public static synchronized AuditSystemOperation getInstance() {
		return _auditSysOp;
	}
	
	/**
	 * Appends a space and sSev to the text and writes at nSev; failures return false with no
	 * maintenance message.
	 */
	public boolean putSys(String sLogName, String sLogText, String sSev, int nSev) {
		
		synchronized (_lock) {
			closeSys();
			
			if (!initSysLog(sLogName)) {
				return false;
			}
			
			String sTimestamp = "";
			StringBuffer sbLogText = new StringBuffer(sLogText);
			sbLogText.append(" ").append(sSev);
			
			int lResult = HntrSystemOperation.putToSysLog(nSev, sbLogText.toString());
			if (lResult != 0) {
				return false;
			}
			
			return true;
		}
	}
	
	/**
	 * Reports open and write failures through a new AuditMaintenance, then returns false.
	 */
	public boolean putSys(String sLogName, String sLogText, int nSev, int facility) {

		AuditMaintenance _authMaint = new AuditMaintenance();
		
		synchronized (_lock) {
			closeSys();
			
			if (!initSysLogForAudit(sLogName, facility)) {
				_authMaint.putMessage(AuditMaintenanceMessage.KAPM07207E);
				return false;
			}
			
			setSysLogMaskUpTo(6);
			
			int lResult = HntrSystemOperation.putToSysLog(nSev, sLogText);
			if (lResult != 0) {
				_authMaint.putMessage(AuditMaintenanceMessage.KAPM07208E);
				return false;
			}
			
			return true;
		}
	}
			 
	
	/**
	 * Example: severity 5 becomes 6 on Windows but stays 5 elsewhere; values outside 0 to 7 fall
	 * to 3 on both.
	 */
	public static int getServerityMapping(int serverity) {

		int result = 3;
		
		if(OSInformation.isWindows()) {
			
			switch(serverity) {
			case 0:
			case 1:
			case 2:
			case 3:
				result = 3;
				break;
			case 4:
				result = 4;
				break;
			case 5:
			case 6:
			case 7:
				result = 6;
				break;
			default:
				result = 3;
				break;
			}
			
		} else {
			
			switch(serverity) {
			case 0:
				result = 0;
				break;
			case 1:
				result = 1;
				break;
			case 2:
				result = 2;
				break;
			case 3:
				result = 3;
				break;
			case 4:
				result = 4;
				break;
			case 5:
				result = 5;
				break;
			case 6:
			case 7:
				result = 6;
				break;
			default:
				result = 3;
				break;
			}
		}
		
		return result;
	}
			 
	
	/**
	 * Outside Windows each listed value n maps to n times 8, e.g. 16 to 0x80; unlisted values such
	 * as 0 or 5 map to 0x08. On Windows the result is always 8.
	 */
	public static int getFacilityMapping(int facility) {

		int result = 1;
		
		if(OSInformation.isWindows()) {
			
			result = 8;
			
		} else {
			
			switch(facility) {
			case 1:
				result = 0x0008;
				break;
			case 2:
				result = 0x0010;
				break;
			case 3:
				result = 0x0018;
				break;
			case 4:
				result = 0x0020;
				break;
			case 6:
				result = 0x0030;
				break;
			case 16:
				result = 0x0080;
				break;
			case 17:
				result = 0x0088;
				break;
			case 18:
				result = 0x0090;
				break;
			case 19:
				result = 0x0098;
				break;
			case 20:
				result = 0x00A0;
				break;
			case 21:
				result = 0x00A8;
				break;
			case 22:
				result = 0x00B0;
				break;
			case 23:
				result = 0x00B8;
				break;
			default:
				result = 0x0008;
				break;
			}
		}
		
		return result;
	}
	private void closeSys() {

		HntrSystemOperation.closeSysLog();
	}
	
	private boolean initSysLog(String sLogName) {

		// A return of -1 from setting the event source name counts as failure and stops the write
		// before the log is opened.
		if (HntrSystemOperation.setEventSrcName(EVENT_SRCNAME) == -1) {
			return false;
		}
		HntrSystemOperation.openSysLog(sLogName, 3, 8);
		return true;
	}
			 
	
	private boolean initSysLogForAudit(String sLogName, int facility) {
		
		if (HntrSystemOperation.setEventSrcName(EVENT_SRCNAME) == -1) {
			return false;
		}
		HntrSystemOperation.openSysLog(sLogName, 8, facility);
		return true;
	}
			 
	
	private void setSysLogMaskUpTo(int nMask) {

		HntrSystemOperation.setLogMaskUpTo(nMask);
	}
			 
	
	protected void finalize() {
		closeSys();
	}	
}
