/*
 * Holds shared string constants: manager and product names, the property names for the install and
 * variable-data home directories, and directory path fragments that begin with a slash.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

/**
 * ベース定数保持 <br>
 * このクラスでは基本的な共通定数を保持する。
 * 
 */
public class HBaseConst {

    // ----------------------------------------------------------------
    // Manager Name begin
    public static final String HDvM = "DeviceManager";

    public static final String HTnM = "TuningManager";

    public static final String HPvM = "ProvisioningManager";

    public static final String HPRM = "PerformanceReporter";

    public static final String HDLM = "DynamicLinkManager";

    public static final String HRpM = "ReplicationMonitor";

    public static final String HTSM = "TieredStorageManager";

    public static final String HGLAM = "GlobalLinkAvailabilityManager";

    public static final String HNASM = "NASManager";

    /** SNM ManagerName */
    public static final String SNM = "StorageNavigatorModular";

    /** Replication Manager */
    public static final String HRPMGR = "ReplicationManager";

    /**
     * HICOMMANDBASE and HICOMMAND_BASE differ only by a space in their values, so a comparison
     * must use the one matching the form being compared.
     */
    public static final String HICOMMANDBASE = "HiCommandBase";

    public static final String HICOMMAND_BASE = "HiCommand Base";

    public static final String HBASE = "HBase";

    public static final String BASE = "Base";

    public static final String HADMIN = "HiCommandAdmin";

    // ----------------------------------------------------------------
    // Environment variable name begin

    /** B_HCMDS_HOME */
    public static final String BASE_HOME = "hcmds.home";

    /** B_HCMDS_VAR_HOME */
    public static final String VAR_HOME = "hcmds.varhome";

    // ----------------------------------------------------------------
    // Common Directory name begin

    /** bin directory */
    public static final String DIR_BIN = "/bin";

    public static final String DIR_COMMON = "/common";

    /**
     * Built from DIR_COMMON, so its value is "/common/abbr" and follows any change to DIR_COMMON.
     */
    public static final String DIR_ABBR = DIR_COMMON + "/abbr";

    public static final String DIR_CONF = "/conf";

}
