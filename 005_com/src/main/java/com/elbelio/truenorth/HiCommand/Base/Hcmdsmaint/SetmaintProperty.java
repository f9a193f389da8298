/*
 * String constants shared by the maintenance command: application short codes and names, marker
 * lines for Windows and Unix scripts, option and action keys, and file names. CmdOptionMaint
 * checks option values against the name and action constants, and Setmaint.getShortAppName maps
 * each name to its short code.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsmaint;

/**
 * メンテナンス用コマンドのプロパティマネージャ 
 */
public class SetmaintProperty
{
    // アプリケーション種類
    public final static String HDVM  = "HDVM";
    /**
     * Short codes returned by Setmaint.getShortAppName, e.g. TuningManager gives HTM.
     */
    public final static String HTM   = "HTM";
    public final static String HPCM  = "HPCM";
    public final static String HPTM  = "HPTM";
    public final static String HPVM  = "HPVM";
    public final static String HDLM  = "HDLM";
    public final static String HRPM  = "HRPM";
    public final static String HTSM  = "HTSM";
    public final static String HGLAM = "HGLAM";
    public final static String HNASM = "HNASM";
    public final static String SNM   = "SNM";
    //共通側の定義
    public final static String HRPMGR = "HRPM";
    public final static String HBASE  = "BASE";

    //アプリケーション名の定義
    //   setmaintオプション値
    public final static String DEVICE_MANAGER       = "DeviceManager";
    /**
     * Values accepted for the type option; every comparison uses String.equals, so case must
     * match, e.g. "devicemanager" is rejected.
     */
    public final static String TUNING_MANAGER       = "TuningManager";
    public final static String POLICY_MANAGER       = "PolicyManager";
    public final static String PROTECTION_MANAGER   = "ProtectionManager";
    public final static String PROVISIONING_MANAGER = "ProvisioningManager";
    public final static String DYNAMIC_LINK_MANAGER = "DynamicLinkManager";
    public final static String REPLICATION_MONITOR = "ReplicationMonitor";
    public final static String TIERED_STORAGE_MANAGER
                                            = "TieredStorageManager";
    public final static String GLOBAL_LINK_AVAILABILITY_MANAGER 
        = "GlobalLinkAvailabilityManager"; 
    public final static String NAS_MANAGER                = "NASManager";
    public final static String STORAGE_NAVIGATOR_MODULAR 
                = "StorageNavigatorModular";
    public final static String REPLICATION_MANAGER = "ReplicationManager";
    //   シンボル定義(win)
    public final static String SYMBOL_WIN_START               = "rem @@START_";
    /**
     * Windows markers are batch comment lines beginning with rem, and the Unix set below uses #
     * instead; START_ and END_ are prefixes of longer markers such as START_BASE_INSTCHK.
     */
    public final static String SYMBOL_WIN_END                 = "rem @@END_";
    public final static String SYMBOL_WIN_INSTPP              = "set INSTPP=";
    public final static String SYMBOL_WIN_START_BASE_INSTCHK  
                = "rem @@START_BASE_INSTCHK";
    public final static String SYMBOL_WIN_END_BASE_INSTCHK    
                = "rem @@END_BASE_INSTCHK";
    public final static String SYMBOL_WIN_START_BASE_PPCHK    
                = "rem @@START_BASE_PPCHK";
    public final static String SYMBOL_WIN_START_BASE_PPREG    
                = "rem @@START_BASE_PPREG";

    //   シンボル定義(unix)
    public final static String SYMBOL_UNIX_START                
                = "# @@START_";
    public final static String SYMBOL_UNIX_END                  = "# @@END_";
    /**
     * Unlike the Windows form, this INSTPP assignment has no set keyword.
     */
    public final static String SYMBOL_UNIX_INSTPP               = "INSTPP=";
    public final static String SYMBOL_UNIX_START_BASE_INSTCHK   
                = "# @@START_BASE_INSTCHK";
    public final static String SYMBOL_UNIX_END_BASE_INSTCHK     
                = "# @@END_BASE_INSTCHK";
    public final static String SYMBOL_UNIX_START_BASE_PPREG     
                = "# @@START_BASE_PPREG";

    //オプション種類のキー
    public final static String TYPE    = "type";
    /**
     * Keys as CmdOption.parseOption stores them after stripping the delimiter, e.g. "-type" with
     * delimiter "-" gives TYPE.
     */
    public final static String CMD     = "cmd";
    // ｢Action｣key
    // setmaint
    public final static String GET_LOG = "getlog";
    /**
     * Actions accepted by the setmaint check; ALL is accepted only by the remove check.
     */
    public final static String BACKUP  = "backup";
    public final static String STATUS  = "status";
    // unsetmaint
    public final static String ALL     = "all";
    // Action cmd以外
    public final static String OPTION  = "option";
    /**
     * ACTION is the map key parseOption assigns to a flag given without a value; BASEDIR and
     * OPTION hold values.
     */
    public final static String BASEDIR = "basedir";
    public final static String ACTION  = "action";

    //cmd(setmaint)で使用するファイル
    public final static String GET_LOG_FILE = "hcmdsgetlogs";
    /**
     * Plain base names, with no directory or extension.
     */
    public final static String BACKUP_FILE = "hcmdsbackups";
    public final static String SRV_FILE = "hcmdssrv";
}
