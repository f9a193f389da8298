/*
 * Fixed product name strings for the database move command; the argument check rejects HADMIN as a
 * type and stores HBASE when the given name resolves to "HBase".
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbmove;

public class DBMConst {
	// PP list
	public static final String HDvM		= "DeviceManager";
	public static final String HTnM		= "TuningManager";
	public static final String HPvM		= "ProvisioningManager";
	public static final String HPRM		= "PerformanceReporter";
	public static final String HRpM		= "ReplicationMonitor";
	public static final String HTSM		= "TieredStorageManager";
	public static final String HBASE	= "HiCommandBase";
	public static final String HADMIN	= "HiCommandAdmin";
	public static final String HGLAM	= "GlobalLinkAvailabilityManager";
}
