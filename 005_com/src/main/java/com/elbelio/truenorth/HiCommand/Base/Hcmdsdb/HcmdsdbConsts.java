/*
 * Holds the system property names, the buffer and end-of-stream values, and the relative directory
 * and file paths shared by the database tool classes.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdb;

/**
 * The constants definition class.<br>
 */
public class HcmdsdbConsts
{
    public static final String BASE_HOME = "hcmds.home";
    public static final String VAR_HOME = "hcmds.varhome";

    public static final int EOF = -1;
    public static final int BUF_SIZE = 1024;

    public static final String DIR_HDB_BIN = "/HDB/bin";
    public static final String DIR_DATABASE = "/database";
    public static final String DIR_VERSION = "/sample/conf";
    public static final String DIR_TMP = "/tmp";

    /**
     * File paths are relative suffixes joined to a home directory, e.g. /opt/h plus FILE_HDB gives
     * /opt/h/tmp/HDB.bak.
     */
    public static final String FILE_DEFAULT = DIR_DATABASE + "/hbase_backup.db";
    public static final String FILE_HDB = DIR_TMP + "/HDB.bak";
    public static final String FILE_VERSION = DIR_VERSION + "/build";

    public static final String PD_BACKUP_LS = DIR_HDB_BIN + "/" + "pdbkupls";

    public static final String OPT_BACKUP = "-b";

}
