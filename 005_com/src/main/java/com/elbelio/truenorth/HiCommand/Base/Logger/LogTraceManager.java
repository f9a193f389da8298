/*
 * Routes log and trace messages for each named key to up to three outputs. These are the system
 * output through AuditSystemOperation.putSys, a per-key file trace held in an HntrPureTrace, and
 * one HntrJniTrace integrated trace shared by all keys. getInstance creates or returns the
 * instance registered under a key; its first call also starts the shared integrated trace, with a
 * threshold read from the Logger.integratedLevel property. One of the initInstance overloads must
 * succeed before any put method writes, because every output path checks g_initFlag. The put
 * methods validate their arguments, filter by level against stored thresholds, and return a
 * numeric code recording which outputs failed.
 */
package com.elbelio.truenorth.HiCommand.Base.Logger;

import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Properties;

import jp.co.hitachi.soft.hntrlib2.HntrErrCode;
import jp.co.hitachi.soft.hntrlib2.HntrJniTrace;
import jp.co.hitachi.soft.hntrlib2.HntrPureTrace;

/**
 * Keeps one instance per key. The per-key fields hold the current file-trace settings and
 * thresholds, while the static fields hold the shared integrated trace, its level and the key
 * registry. Output paths depend on three flags: g_initFlag, g_sysDegenerate and g_logDegenerate.
 */
public class LogTraceManager
{

    private LogTraceManager g_instance = null;
    /**
     * Shared by every instance. It is created lazily by the first getInstance call and ended in
     * finalize once the registry becomes empty.
     */
    private static HntrJniTrace g_jtrace = null;
    /**
     * Maps each key to its instance, so all callers using one key share the same settings and file
     * trace. getInstance adds entries under the class lock, and finalize removes them.
     */
    private static Hashtable g_ptable
                                 = new Hashtable();
    /**
     * The per-key file trace. It is created unstarted in the constructor, started by the
     * eight-argument initInstance, and ended after an output failure or in finalize.
     */
    private        HntrPureTrace g_ptrace;

    /**
     * Registry key. It also prefixes every error text as "ID=<key>" and is passed to the library
     * as the trace name on startTrace.
     */
    private String  g_pkey        = "";
    /**
     * Last committed file-trace name, file count and file size. They stay empty or zero until the
     * eight-argument initInstance succeeds, and later calls fall back to them when given a null or
     * out-of-range value.
     */
    private String  g_lName       = "";
    private int     g_lNum        = 0;
    private int     g_lSize       = 0;
    /**
     * System-output threshold. A message goes to putSys only if its level is less than or equal to
     * this value; -1 turns system output off entirely.
     */
    private int     g_sLevel      = 0;
    /**
     * Static threshold for the integrated trace, read once in getInstance. It is compared against
     * each message level before calling the shared library object.
     */
    private static  int     g_integratedLevel   = 0;
    /**
     * File-trace threshold. A message is written to the file only if its level is at most this
     * value; because levels below 0 are rejected, a stored -1 lets no message through.
     */
    private int     g_lLevel      = 10;
    /**
     * Version-file name and version string from the last successful eight-argument initInstance.
     * They serve as fallbacks on later calls.
     */
    private String  g_vName       = "";
    private String  g_vData       = "";
    private static  String  g_srcName     = "HBase Storage Mgmt Log";
    /**
     * Identifier recorded by the last successful initInstance. It appears only in the before and
     * after trace entries and in toString.
     */
    private String  g_ent         = null;

    /**
     * Becomes true at the end of a successful initInstance. Until then every put method skips all
     * outputs, and the eight-argument initInstance treats a null or out-of-range argument as an
     * error instead of keeping the old value.
     */
    private boolean g_initFlag    = false;
    private boolean g_firstFlag   = false;
    /**
     * Starts true so that no system output happens before initialisation. It becomes true again
     * when putSys returns false, and both initInstance overloads reset it to false.
     */
    private boolean g_sysDegenerate = true;
    /**
     * True whenever no file trace is running. It becomes false after each successful startTrace,
     * and true again after a failed stop, a failed restart or a failed file write.
     */
    private boolean g_logDegenerate = true;

    /**
     * Passed as the first argument to every putSys call. It is set at the start of each
     * initInstance, before validation, so even a call that fails changes it.
     */
    private String  _ident        = null;

    /**
     * Holds the message id chosen just before a validation failure throws. The catch blocks then
     * report it, and getImportance uses its suffix to set the importance.
     */
    private String  g_MessageID = "KAPM00000-I";

    /**
     * Event kinds accepted by the put methods. Each is exactly four characters, and the check uses
     * equals, so "FB" without its two trailing spaces is rejected as an invalid kind.
     */
    public static final String CREATE    = "OC  ";
    public static final String DESTROY   = "OD  ";
    public static final String START     = "FB  ";
    public static final String END       = "FE  ";
    public static final String EXCEPTION = "EC  ";
    public static final String ERROR     = "ER  ";
    public static final String CALL      = "PB  ";
    public static final String RETURN    = "PE  ";
    public static final String OTHER     = "    ";

    /**
     * Output levels in steps of ten. initInstance rounds thresholds down to a multiple of ten, and
     * the put methods accept any message level from 0 to 1000.
     */
    public static final int LV_SYSTEM    = 0;
    public static final int LV_MSG       = 10;
    public static final int LV_TEST      = 20;
    public static final int LV_ALL       = 30;

    /**
     * Bounds for the file count and file size. FSIZE_MAX equals Integer.MAX_VALUE, so for an int
     * argument only the lower size bound can fail.
     */
    private static final int FNUM_MIN    = 1;
    private static final int FNUM_MAX    = 16;
    private static final int FSIZE_MIN   = 4096;
    private static final int FSIZE_MAX   = 2147483647;
    /**
     * Return codes of the eight-argument initInstance: 1 for a null argument and 2 for an invalid
     * value. The literals 3 and 4 are used for a version-file write failure and a trace-start
     * failure.
     */
    private static final int E_CODE_JAVA = 1;
    private static final int E_CODE_LIB  = 2;
    /**
     * Column widths for the version-file line. Each field is left-padded with spaces up to its
     * width, and all except the version are then cut to that width.
     */
    private static final int OSNAME_LEN  = 20;
    private static final int VER_LEN     = 12;
    private static final int PP_VER_LEN  = 8;
    /**
     * Also used to cut class names and message ids to 16 characters in every put method.
     */
    private static final int SYSMSG_ID_LEN = 16;
    private static final int EVLOG_SRC_LEN = 63;
    private static final int MIN_TO_MS   = 60000;

    /**
     * Message ids for this class's own reports. getImportance maps the "-E" suffix to importance
     * 3, "-W" to 4, and any other suffix to 6.
     */
    private static final String KAPM00001E = "KAPM00001-E";
    private static final String KAPM00002E = "KAPM00002-E";
    private static final String KAPM00003W = "KAPM00003-W";
    private static final String KAPM00004W = "KAPM00004-W";
    private static final String KAPM00005E = "KAPM00005-E";
    private static final String KAPM00006E = "KAPM00006-E";
    private static final String KAPM00007I = "KAPM00007-I";
    private static final String KAPM00008I = "KAPM00008-I";
    private static final String KAPM00009I = "KAPM00009-I";
    private static final String KAPM00010I = "KAPM00010-I";
    private static final String KAPM00011E = "KAPM00011-E";
    private static final String KAPM00012E = "KAPM00012-E";
    private static final String KAPM00013E = "KAPM00013-E";
    private static final String KAPM00014E = "KAPM00014-E";
    private static final String KAPM00015E = "KAPM00015-E";
    private static final String KAPM00016E = "KAPM00016-E";
    private static final String KAPM00017E = "KAPM00017-E";
    private static final String KAPM00018E = "KAPM00018-E";
    private static final String KAPM00019E = "KAPM00019-E";
    private static final String KAPM00020E = "KAPM00020-E";
    private static final String KAPM00021E = "KAPM00021-E";
    private static final String KAPM00022E = "KAPM00022-E";
    private static final String KAPM00023E = "KAPM00023-E";
    private static final String KAPM00024E = "KAPM00024-E";
    private static final String KAPM00025E = "KAPM00025-E";
    private static final String KAPM00100I = "KAPM00100-I";

    /**
     * Class and program names under which initInstance traces its own before and after settings.
     */
    private static final String CLASS_NAME = "LogTraceManager";
    private static final String PROGRAM_NAME = "HCMDSLog";

    /**
     * Only getInstance calls this constructor. The trace object it creates is not started until
     * the eight-argument initInstance runs.
     */
    private LogTraceManager(String key)
    {
      g_ptrace = new HntrPureTrace();
      g_pkey   = key;
    }

    /**
     * Returns null for a null key; otherwise it returns the registered instance, creating one if
     * needed. Because the method is synchronized, two threads asking for the same new key get one
     * shared object. The first call also sets up the shared integrated trace.
     */
    public static synchronized LogTraceManager getInstance( String key )
    {
        if( key == null ) return null;

        if( g_jtrace == null ){
            try {
                // Any exception while reading or parsing the property leaves the threshold at 0.
                // For example, a value of "20" sends putTrace messages with levels 0 to 20 to the
                // integrated trace as well.
                g_integratedLevel = Integer.parseInt( hcmdsProperties.getServerInstance().getProperty("Logger.integratedLevel") );

            }
            catch( Exception e ) {
            	g_integratedLevel = 0;
            }
            finally {
                // Runs in finally, so the shared trace is created and configured whether or not
                // the property was read. The return values of these library calls are not checked.
                g_jtrace = new HntrJniTrace();
                g_jtrace.startTrace( "", "", 0, 4096 );
                g_jtrace.setFileThreshold( -1 );
                g_jtrace.setLogLevel( 1000 );
                g_jtrace.setShmThreshold( g_integratedLevel );
            }
        }

        // A key seen before gets back its existing instance, with whatever settings an earlier
        // initInstance gave it.
        if (g_ptable.get(key) == null){
            LogTraceManager inf = new LogTraceManager(key);
            g_ptable.put(key, inf);
            return inf;
        }
        else{
            return (LogTraceManager)g_ptable.get(key);
        }
    }

    /**
     * Validates and applies the file-trace settings, writes the version file on the first pass,
     * and starts or restarts the file trace only when the name, count or size changed. On the
     * first call every argument must be valid. On later calls a null or out-of-range argument
     * keeps the stored value. Returns 0 on success, 1 for a null argument, 2 for an invalid value,
     * 3 when writing the version file fails, and 4 when the trace cannot start. No setting is
     * committed unless every step passes.
     */
    public int initInstance(String logName, int logNum, int logSize,
                            int sysLevel, int logLevel, String verName,
                            String verData, String entId )
    {
        String methodID   = "initInstance()";
        String stackData  = "\t";
        String idEnt      = "idEnt=null";

        // Set before the try block, so later putSys calls use this identifier even if validation
        // below fails.
        _ident    = entId;


        try
        {
            // On re-initialisation, the current settings are traced at level 20 with kind START
            // before anything changes. This goes through putTrace, so it is subject to the stored
            // level filters.
            if(g_initFlag){
              if (g_ent != null) {
                idEnt = new StringBuffer().append("idEnt=").append("\"").append(g_ent).append("\"").toString();
              }
              putTrace( PROGRAM_NAME, CLASS_NAME, methodID, START, KAPM00007I,
                "before change data:" +
                "logName=\"" + g_lName + "\", " +
                "logNum=" + g_lNum + ", " +
                "logSize=" + g_lSize + ", " +
                "sysLevel=" + g_sLevel + ", " +
                "logLevel=" + g_lLevel + ", " +
                "verName=\"" + g_vName + "\", " +
                "version=\"" + g_vData + "\", " +
                        idEnt, 20 );
            }
            String versionfileName = verName;
            // A null name is an error only before the first success, or when no name has been
            // stored yet. Otherwise the stored g_vName is used.
            if( ( versionfileName == null && g_initFlag == false ) || ( versionfileName == null && g_vName.equals( "" ) ) ){
              String wk = new StringBuffer( "ID=" ).append( g_pkey ).append( ", " ).append("Versionfile name is null.").toString();
              g_MessageID = KAPM00011E;
              throw new NullPointerException( wk );
            }
            if( versionfileName == null ){
              versionfileName = g_vName;
            }
            String packageVer = verData;
            if( ( packageVer == null && g_initFlag == false ) || ( packageVer == null && g_vData.equals( "" ) ) ){
              String wk = new StringBuffer( "ID=" ).append( g_pkey ).append( ", " ).append( "PP version is null." ).toString();
              g_MessageID = KAPM00012E;
              throw new NullPointerException( wk );
            }
            if( packageVer == null ){
              packageVer = g_vData;
            }
            // For example, "01-00-00" has 8 characters and is accepted. An 11-character version on
            // the first call raises KAPM00020E and returns 2, while on a later call it silently
            // keeps g_vData.
            if( ( packageVer.length() > PP_VER_LEN && g_initFlag == false ) || ( packageVer.length() > PP_VER_LEN && g_vData.equals( "" ) ) ){
              String wk = new StringBuffer().append( "ID=" ).append( g_pkey ).append( "," ).append( "Invalid version length:version=\"" ).append( packageVer ).append( "\"" ).toString();
              g_MessageID = KAPM00020E;
              throw new IllegalArgumentException( wk );
            }
            if( packageVer.length() > PP_VER_LEN ){
              packageVer = g_vData;
            }
            // The version file is written only while no initInstance has succeeded. Later calls
            // update g_vName and g_vData but never rewrite the file.
            if( g_initFlag == false ){
              setVerFile( versionfileName, packageVer );
            }
            String logfileName = logName;
            if( ( logfileName == null && g_initFlag == false ) || ( logfileName == null && g_lName.equals( "" ) ) ){
              String wk = new StringBuffer("ID=").append(g_pkey).append(",").append("Trace log file name is null.").toString();
              g_MessageID = KAPM00013E;
              throw new NullPointerException( wk );
            }
            if( logfileName == null ){
              logfileName = g_lName;
            }
            int logfileNum = logNum;
            // For example, logNum 0 on the first call returns 2 with KAPM00021E. After an init
            // with 16, passing 0 or 17 keeps 16.
            if( ( ( ( logfileNum < FNUM_MIN ) || ( logfileNum > FNUM_MAX ) ) && g_initFlag == false ) || ( ( ( logfileNum < FNUM_MIN ) || ( logfileNum > FNUM_MAX ) ) && g_lNum == 0 ) ){
              String wk = new StringBuffer( "ID=" ).append( g_pkey ).append( "," ).append( "Invalid log file number:logNum=\"" ).append( logfileNum ).append( "\"" ).toString();
              g_MessageID = KAPM00021E;
              throw new IllegalArgumentException( wk );
            }
            if( ( logfileNum < FNUM_MIN ) || ( logfileNum > FNUM_MAX ) ){
              logfileNum = g_lNum;
            }
            int logfileSize = logSize;
            // A size below 4096 is handled the same way: it is an error on the first call and
            // falls back to g_lSize afterwards.
            if( ( ( ( logfileSize < FSIZE_MIN ) || ( logfileSize > FSIZE_MAX ) ) && g_initFlag == false ) || ( ( ( logfileSize < FSIZE_MIN ) || ( logfileSize > FSIZE_MAX ) ) && g_lSize == 0 ) ){
              String wk = new StringBuffer( "ID=" ).append( g_pkey ).append( "," ).append( "Invalid log file size:logSize=\"" ).append( logfileSize ).append( "\"" ).toString();
              g_MessageID = KAPM00022E;
              throw new IllegalArgumentException( wk );
            }
            if( ( logfileSize < FSIZE_MIN ) || ( logfileSize > FSIZE_MAX ) ){
              logfileSize = g_lSize;
            }
            int syslogLevel;
            // A value of -1 is kept as-is to turn system output off. Any other value outside 0 to
            // 1000 becomes LV_SYSTEM. The result is rounded down to tens, so 25 becomes 20 and -5
            // becomes 0.
            if( sysLevel == -1 ){
              syslogLevel = - 1;
            }
            else{
                if( ( sysLevel < 0 ) || ( sysLevel > 1000 ) ) sysLevel = LV_SYSTEM;
                syslogLevel = ( sysLevel / 10 ) * 10;
            }
            int tracelogLevel;
            // Same handling as the system level, except that out-of-range values become LV_MSG.
            // For example, 1500 becomes 10 and 37 becomes 30.
            if( logLevel == -1 ){
              tracelogLevel = - 1;
            }
            else{
                if( ( logLevel < 0 ) || ( logLevel > 1000 ) ) logLevel = LV_MSG;
                tracelogLevel = ( logLevel / 10 ) * 10;
            }
            String idEnt2 = entId;

            // The trace is left alone when all three file settings match the stored ones. On the
            // first call g_lNum is still 0 while logfileNum is at least 1, so the trace is always
            // started then.
            if( ( g_lName.equals( logfileName ) )
            && ( g_lNum == logfileNum )
            && ( g_lSize == logfileSize ) ){
            }
            else{
              // A running trace is stopped before being restarted with new settings. If the stop
              // fails, it is reported with KAPM00002E, g_logDegenerate stays false, and the start
              // below is still attempted.
              if( ( g_initFlag == true ) && !( g_logDegenerate ) ){
                HntrErrCode logResult;
                if( ( logResult = g_ptrace.endTrace() ) != null ){
                  String traceErrMsg = new StringBuffer("Trace STOP failed.").append(logResult.getErrPosInfo()).toString();
                  String wk = new StringBuffer( "ID=" ).append( g_pkey ).append( ", LogtraceLibrary error." ).append( traceErrMsg ).toString();
                  AuditSystemOperation.getInstance().putSys( _ident, KAPM00002E, wk, getImportance(KAPM00002E) );
                }
                else{
                  g_logDegenerate = true;
                }
              }
              HntrErrCode logResult = null;
              // The code treats a non-null HntrErrCode from the library as failure. After
              // reporting it with KAPM00001E, the half-started trace is ended.
              if( ( logResult = g_ptrace.startTrace( g_pkey, logfileName, logfileNum, logfileSize ) ) != null ){
                String traceErrMsg = new StringBuffer( "Trace START failed." ).append( logResult.getErrPosInfo() ).toString();
                String wk = new StringBuffer("ID=").append(g_pkey).append(", LogTraceLibrary error.").append(traceErrMsg).toString();
                AuditSystemOperation.getInstance().putSys( _ident, KAPM00001E, wk, getImportance(KAPM00001E) );
                g_ptrace.endTrace();
                // On re-initialisation the previous name, count and size are started again, so the
                // key keeps logging where it did before. The call still returns 4 whether or not
                // this fallback succeeds.
                if( g_initFlag == true ){
                  // fall back to the previous trace file settings
                  if( ( logResult = g_ptrace.startTrace( g_pkey, g_lName, g_lNum, g_lSize ) ) != null ){
                    traceErrMsg = new StringBuffer( "Trace START failed." ).append( logResult.getErrPosInfo() ).toString();
                    wk = new StringBuffer( "ID=" ).append( g_pkey ).append( ", LogTraceLibrary error." ).append( traceErrMsg ).toString();
                    AuditSystemOperation.getInstance().putSys( _ident, KAPM00001E, wk, getImportance(KAPM00001E) );
                    g_ptrace.endTrace();
                    g_logDegenerate = true;
                  }
                  else{
                      // The same library settings are applied after every successful start, before
                      // g_logDegenerate is cleared.
                      g_ptrace.setLogLevel( 1000 );
                      g_ptrace.setFileThreshold( 0 );
                      g_logDegenerate = false;
                  }
                }
                else{
                  g_logDegenerate = true;
                }
                // Thrown after any fallback, so control skips the commit below. The failure was
                // already reported to putSys, and the catch returns 4.
                throw new TraceException( traceErrMsg );
              }
              else{
                  g_ptrace.setLogLevel( 1000 );
                  g_ptrace.setFileThreshold( 0 );
                  g_logDegenerate = false;
              }
             }
            // Reached only when every check and any trace restart succeeded. All settings are
            // committed together here.
            g_lName       = logfileName;
            g_lNum        = logfileNum;
            g_lSize       = logfileSize;
            g_sLevel      = syslogLevel;
            g_lLevel      = tracelogLevel;
            g_vName       = versionfileName;
            g_vData       = packageVer;
            g_ent         = idEnt2;
            // Re-enables system output that an earlier putSys failure had switched off.
            g_sysDegenerate = false;

            // The after-change trace is written only on re-initialisation. On the first call
            // g_initFlag is still false, so putTrace would skip every output anyway.
            if( g_initFlag ){
              if( idEnt2 != null ){
                idEnt = new StringBuffer().append("idEnt=").append("\"").append(idEnt2).append("\"").toString();
              }
              else{
                idEnt = "idEnt=null";
              }

              putTrace( PROGRAM_NAME, CLASS_NAME, methodID, END, KAPM00009I,
                "changed data:" +
                "logName=\"" + logfileName + "\", " +
                "logNum=" + logfileNum + ", " +
                "logSize=" + logfileSize + ", " +
                "sysLevel=" + syslogLevel + ", " +
                "logLevel=" + tracelogLevel + ", " +
                "verName=\"" + versionfileName + "\", " +
                "version=\"" + packageVer + "\", " +
                        idEnt, 20 );
            }
            g_initFlag = true;

            return 0;
        }
        catch( java.lang.NullPointerException NPE ){
          // Appends each stack frame after a tab to the exception text. Because stackData starts
          // as a tab, the text looks like "msg\t\tframe1\tframe2". It is reported with the id
          // stored by the check that threw.
          int i = 0;
          StackTraceElement[] stels = NPE.getStackTrace();
          for( i = 0; i < stels.length; i++ ){
            stackData = new StringBuffer().append( stackData ).append( "\t" ).append( stels[i].toString() ).toString();
          }
          AuditSystemOperation.getInstance().putSys( _ident, g_MessageID,
             new StringBuffer().append( NPE.getMessage() ).append( stackData ).toString(), getImportance(g_MessageID) );
          return E_CODE_JAVA;
        }
        catch( java.lang.IllegalArgumentException IAE ){
          int i = 0;
          StackTraceElement[] stels = IAE.getStackTrace();
          for( i = 0; i < stels.length; i++ ){
            stackData = new StringBuffer().append( stackData ).append( "\t" ).append( stels[i].toString() ).toString();
          }
          AuditSystemOperation.getInstance().putSys( _ident, g_MessageID,
             new StringBuffer().append( IAE.getMessage() ).append( stackData ).toString(), getImportance(g_MessageID));
          return E_CODE_LIB;
        }
        catch( java.io.IOException IOE ){
          int i = 0;
          StackTraceElement[] stels = IOE.getStackTrace();
          for(i = 0; i < stels.length; i++){
            stackData = new StringBuffer().append( stackData ).append( "\t" ).append( stels[i].toString() ).toString();
          }

          StringBuffer wk = new StringBuffer( " (filename=\"" ).append( verName ).append( "\")." );
          wk = new StringBuffer( "File I/O failed" ).append( wk.toString() );

          AuditSystemOperation.getInstance().putSys( _ident, KAPM00005E,
             new StringBuffer().append( wk.toString() ).append( stackData ).toString(), getImportance(KAPM00005E));
          return 3;
        }
        catch( TraceException TEE ){
          return 4;
        }
    }

    /**
     * Lighter initialisation that only records the identifier and re-enables system output; it
     * never starts the file trace. If it is the only init performed, system and integrated output
     * work, but file output stays off because g_logDegenerate is still true. Returns 0 on success,
     * or 1 or 2 if an exception is caught.
     */
    public int initInstance(String entId )
    {
        String methodID   = "initInstance()";
        // Unlike the eight-argument form, the frame text starts empty, so each frame gets exactly
        // one leading tab.
        String stackData  = "";
        String idEnt      = "";

        _ident = entId;
        

        try
        {
            // As in the eight-argument form, the old identifier is traced at level 20 only when an
            // init has already succeeded.
            if( g_initFlag ){
              if (g_ent != null) {
                idEnt = "idEnt=\"" + g_ent + "\"";
              }
              else{
                idEnt = "idEnt=null";
              }
              putTrace( PROGRAM_NAME, CLASS_NAME, methodID, START, KAPM00008I, new StringBuffer( "before change data:" ).append( idEnt ).toString(), 20 );
            }

            g_ent = entId;
            g_sysDegenerate = false;

            if( g_initFlag ){
              if( entId != null ){
                idEnt = "idEnt=\"" + entId + "\"";
              }
              else{
                idEnt = "idEnt=null";
              }
              putTrace( PROGRAM_NAME, CLASS_NAME, methodID, END, KAPM00010I, new StringBuffer( "changed data:" ).append( idEnt ).toString(), 20 );
            }
            // Marks the instance initialised. From here on, the eight-argument form treats null or
            // out-of-range arguments as fallbacks rather than errors.
            g_initFlag = true;

            return 0;
        }
        catch( java.lang.NullPointerException NPE ){
          int i = 0;
          StackTraceElement[] stels = NPE.getStackTrace();
          for( i = 0; i < stels.length; i ++ ){
            stackData = new StringBuffer().append( stackData ).append("\t").append( stels[i].toString() ).toString();
          }
          AuditSystemOperation.getInstance().putSys( _ident, KAPM00017E, 
             new StringBuffer().append( NPE.getMessage() ).append( stackData ).toString(), getImportance(KAPM00017E) );
          return E_CODE_JAVA;
        }
        catch( java.lang.IllegalArgumentException IAE ){
          int i = 0;
          StackTraceElement[] stels = IAE.getStackTrace();
            for(i = 0; i < stels.length; i ++){
              stackData = new StringBuffer().append( stackData ).append("\t").append( stels[i].toString() ).toString();
            }
          AuditSystemOperation.getInstance().putSys( _ident, g_MessageID,
            new StringBuffer().append( IAE.getMessage() ).append( stackData ).toString(), getImportance(g_MessageID));
          return E_CODE_LIB;
        }
    }

    /**
     * Overwrites the named file with one line made of a timestamp, the version, operating system
     * fields and the JVM version. FileWriter is opened without append, so any earlier content is
     * lost. Throws if the file cannot be created or written.
     */
    private void setVerFile( String fileName, String version )
      throws FileNotFoundException, IOException
    {
        String   buff    = null;
        Calendar calendar = Calendar.getInstance();

        // Calendar months start at 0, hence the +1. The separate fields are zero-padded below: 7
        // becomes "07" and 45 milliseconds becomes "045".
        String YYYY = Integer.toString( calendar.get( Calendar.YEAR ) );
        String MM   = Integer.toString( calendar.get( Calendar.MONTH ) + 1 );
        String DD   = Integer.toString( calendar.get( Calendar.DATE ) );
        String HHHH = Integer.toString( calendar.get( Calendar.HOUR_OF_DAY ) );
        String MMMM = Integer.toString( calendar.get( Calendar.MINUTE ) );
        String SS   = Integer.toString( calendar.get( Calendar.SECOND ) );
        String SSSS = Integer.toString( calendar.get( Calendar.MILLISECOND ) );

        String osName    = System.getProperty("os.name");
        String osVersion = System.getProperty("os.version");
        String jvmVersion= System.getProperty("java.vm.version");

        // The file is opened before the line is built. A path that cannot be opened throws
        // FileNotFoundException before anything else happens.
        BufferedWriter out = new BufferedWriter( new FileWriter( fileName ) );

        if( MM.length() < 2 ) MM = ( new StringBuffer() ).append( "0" ).append( MM ).toString();
        if( DD.length() < 2 ) DD = ( new StringBuffer() ).append( "0" ).append( DD ).toString();
        if( HHHH.length() < 2 ) HHHH = ( new StringBuffer() ).append( "0" ).append( HHHH ).toString();
        if( MMMM.length() < 2 ) MMMM = ( new StringBuffer() ).append( "0" ).append( MMMM ).toString();
        if( SS.length() < 2 ) SS = ( new StringBuffer() ).append( "0" ).append( SS ).toString();
        while( SSSS.length() < 3 ) SSSS = ( new StringBuffer() ).append( "0" ).append( SSSS ).toString();

        while( version.length() < PP_VER_LEN ) version = new StringBuffer().append(' ').append(version).toString();
        while( osName.length() < OSNAME_LEN ) osName = new StringBuffer().append(' ').append( osName ).toString();
        // The operating system name is brought to exactly 20 characters: shorter names are
        // left-padded and longer ones are cut.
        if( osName.length() > OSNAME_LEN ) osName = osName.substring( 0, OSNAME_LEN );
        while( osVersion.length() < VER_LEN ) osVersion = new StringBuffer().append( ' ' ).append( osVersion ).toString();
        if( osVersion.length() > VER_LEN ) osVersion = osVersion.substring( 0, VER_LEN );
        while( jvmVersion.length() < VER_LEN ) jvmVersion = new StringBuffer().append( ' ' ).append( jvmVersion ).toString();
        if( jvmVersion.length() > VER_LEN ) jvmVersion = jvmVersion.substring( 0, VER_LEN );

        try {
            // "1.8" parses to 1.8 and "17" to 17.0, and both choose the longer line that includes
            // the patch level. Any exception inside this try falls through to the shorter line in
            // the catch, including a failed parse or a null patch-level property.
            double specVersion = Double.parseDouble(System.getProperty("java.specification.version"));

            // Line layout: date, a space, hour:minute:millisecond, a space, the padded version,
            // operating system name and version joined without spaces, then a space and the JVM
            // version.
            if (specVersion < 1.4) {
                buff = new StringBuffer( YYYY ).append( "/" ).append( MM ).append( "/" ).append( DD ).append( " " )
                        .append( HHHH ).append( ":" ).append( MMMM ).append( ":" ).append( SSSS ).append(" ")
                        .append( version ).append( osName ).append( osVersion ).append( " " ).append( jvmVersion )
                        .toString();
            }
            else {
                // The patch level is padded or cut to 16 characters and placed between the
                // operating system version and the JVM version.
                String service = System.getProperty("sun.os.patch.level");
                while( service.length() < SYSMSG_ID_LEN ) service = new StringBuffer().append( ' ' ).append( service ).toString();
                if( service.length() > SYSMSG_ID_LEN ) service = service.substring( 0, SYSMSG_ID_LEN );
                buff = new StringBuffer( YYYY ).append( "/" ).append( MM ).append( "/" ).append( DD ).append( " " )
                        .append( HHHH ).append( ":" ).append( MMMM ).append( ":" ).append( SSSS ).append( " ")
                        .append( version ).append( osName ).append( osVersion ).append( " " )
                        .append( service ).append( " " ).append( jvmVersion ).toString();
            }
        }
        catch (Exception e) {
            buff = new StringBuffer( YYYY ).append( "/" ).append( MM ).append( "/" ).append( DD ).append( " " ).append( HHHH )
                    .append( ":" ).append( MMMM ).append( ":" ).append( SSSS ).append( " " ).append( version ).append( osName)
                    .append( osVersion ).append( " " ).append( jvmVersion ).toString();
        }
        finally {
            // Runs whichever form of the line was built, writes it with a newline, and closes the
            // file.
            out.write( buff, 0, buff.length() );
            out.newLine();
            out.close();
        }
    }

    /**
     * Uses the last two characters of the id: "KAPM00003-W" gives 4, "KAPM00001-E" gives 3, and
     * "KAPM00007-I" gives 6. The id must have at least two characters, or substring throws.
     */
    private int getImportance(String messageId)
    {
        int importance;
        String svrLogLevel = messageId.substring( messageId.length() - 2, messageId.length() );
        if( svrLogLevel.compareTo("-E") == 0 ){
            importance = 3;
        }else if( svrLogLevel.compareTo("-W") == 0){
            importance = 4;
        }else{
            importance = 6;
        }
        return importance;
    }

    /**
     * Sends one message to the system, file and integrated outputs, each filtered separately.
     * Returns 0 if nothing failed, 1, 2 or 3 if only the system, file or integrated output failed,
     * 4 for a null class, kind or message id, 5 for an invalid kind or level, and 6 if several
     * outputs failed or another exception occurred. Outputs skipped by a level filter count as
     * success.
     */
    public int putTrace(String className, String caller, String method,
                        String kind, String messageId, String message, int level )
    {
        String msgParam = "";
        String stackData  = "\t";
        int sysResult = 0;
        int lowResult = 0;
        int intResult = 0;
        int allResult = E_CODE_LIB;

        try{
            // A null class name is reported with KAPM00014E and returns 4 without writing
            // anything. A long name is cut to 16 characters.
            if( className == null ){
              String errClassName;
              errClassName = new StringBuffer("ID=").append(g_pkey).append(", Class name is null.").toString();
              AuditSystemOperation.getInstance().putSys( _ident, KAPM00014E, errClassName, getImportance(KAPM00014E) );
              return 4;
            }
            else if( className.length() > SYSMSG_ID_LEN ){
              className = className.substring( 0, SYSMSG_ID_LEN );
            }
            if( kind == null ){
              String errKind;
              errKind = new StringBuffer("ID=").append(g_pkey).append(", Kind of Event is null.").toString();
              AuditSystemOperation.getInstance().putSys( _ident, KAPM00015E, errKind, getImportance(KAPM00015E) );
              return 4;
            }
            else if( kind.equals( CREATE )
            ||       kind.equals( DESTROY )
            ||       kind.equals( START )
            ||       kind.equals( END )
            ||       kind.equals( EXCEPTION )
            ||       kind.equals( ERROR )
            ||       kind.equals( CALL )
            ||       kind.equals( RETURN )
            ||       kind.equals( OTHER ) ){
            }
            else{
              String wk = new StringBuffer("ID=").append(g_pkey).append(",Invalid message type:kind=\"").append(kind).append("\"").toString();
              g_MessageID = KAPM00023E;
              throw new IllegalArgumentException(wk);
            }
            if( messageId == null ){
              String errMssageId;
              errMssageId = new StringBuffer("ID=").append(g_pkey).append(", Message-ID is null.").toString();
              AuditSystemOperation.getInstance().putSys( _ident, KAPM00016E, errMssageId, getImportance(KAPM00016E) );
              return 4;
            }
            else if( messageId.length() > SYSMSG_ID_LEN ){
              messageId = messageId.substring( 0, SYSMSG_ID_LEN );
            }
            // A null message becomes empty text, so the concatenations below and the library calls
            // never receive null.
            if( message == null ) message = "";

            // A level outside 0 to 1000 is rejected with KAPM00024E, and the call returns 5.
            if( ( level < 0 )
            || ( level > 1000 ) ){
              String wk = new StringBuffer("ID=").append(g_pkey).append(",Invalid output level:level=\"").append(level).append("\"").toString();
              g_MessageID = KAPM00024E;
              throw new IllegalArgumentException(wk);
            }
            // Builds the file-trace text. With caller "Foo", method "bar()" and message "x" it is
            // "Foo#bar() x". Without a method it is "Foo# x", without a caller "#bar() x", and
            // with neither just "x". The system and integrated outputs receive only the bare
            // message.
            if( caller != null ){
              if( method != null ){
                msgParam = new StringBuffer( caller ).append( "#" ).append( method ).append( " " ).append( message ).toString();
              }
              else{
                msgParam = new StringBuffer( caller ).append( "#" ).append( " " ).append( message ).toString();
              }
            }
            else{
              if( method != null ){
                msgParam = new StringBuffer( "#" ).append( method ).append( " " ).append( message ).toString();
              }
              else{
                msgParam = message;
              }
            }

            // The system output runs only when it is enabled, initialised, not already failed, and
            // the level is at most g_sLevel. With g_sLevel 10, levels 0 and 10 are sent but 20 is
            // not. A false return from putSys turns this output off until the next initInstance.
            if( g_sLevel != -1 ){
              if( ( g_initFlag == true ) && ( g_sLevel >= level ) && ( g_sysDegenerate == false ) ){
                if( !AuditSystemOperation.getInstance().putSys( _ident, messageId, message,
                   getImportance(messageId)) ){
                  g_sysDegenerate = true;
                  sysResult = 1;
                }
              }
            }
            else{
            }
            // The file output runs when the trace is up and the level is at most g_lLevel. A write
            // failure ends the trace, and it stays off until the eight-argument initInstance is
            // called with changed file settings.
            if( ( !(g_logDegenerate) )
            && (  level <= g_lLevel ) ){
              if( ( g_initFlag == true ) ){
                HntrErrCode logResult;
                if( ( logResult = g_ptrace.putWithMsgType( level, className, messageId, kind, msgParam ) ) != null ){
                  // messageId is reused for the warning, so the report carries KAPM00003W and
                  // importance 4.
                  messageId = KAPM00003W;
                  String wk = new StringBuffer( "ID=" ).append( g_pkey ).append( "," ).append( " Trace output error(filename=\"" ).append( g_lName ).append( "\")." ).toString();
                  AuditSystemOperation.getInstance().putSys( _ident, messageId, wk, getImportance(messageId) );
                  g_ptrace.endTrace();
                  g_logDegenerate = true;
                  lowResult = 1;
                }
              }
            }

            // The integrated output uses the static threshold. A failure here is reported but not
            // flagged, so the next call tries the shared trace again.
            if( level <= g_integratedLevel ){
              if( ( g_initFlag == true ) ){
                HntrErrCode logResult;
                if( ( logResult = g_jtrace.putWithMsgType( level, className, messageId, kind, message ) ) != null ){
                  messageId = KAPM00004W;
                  String wk = new StringBuffer( "ID=" ).append( g_pkey ).append( "," ).append( " Integrated trace output error" ).append( "." ).toString();
                  AuditSystemOperation.getInstance().putSys( _ident, messageId, wk, getImportance(messageId) );
                  intResult = 1;
                }
              }
            }
            // Combines the per-output flags into one code. For example, a failed file write with
            // the other outputs fine gives 2, while failures in both the file and integrated
            // outputs give 6.
            if( ( sysResult == 0 ) && ( lowResult == 0 ) && ( intResult == 0 ) ){
              allResult = 0;
            }
            else if( ( sysResult != 0 ) && ( lowResult == 0 ) && ( intResult == 0 ) ){
              allResult = 1;
            }
            else if( ( sysResult == 0 ) && ( lowResult != 0 ) && ( intResult == 0 ) ){
              allResult = 2;
            }
            else if( ( sysResult == 0 ) && ( lowResult == 0 ) && ( intResult != 0 ) ){
              allResult = 3;
            }
            else{
              allResult = 6;
            }
            return allResult;
         }
         catch (IllegalArgumentException IAE) {
            int i = 0;
            StackTraceElement[] stels = IAE.getStackTrace();
            for( i = 0; i < stels.length; i ++ ){
              stackData = new StringBuffer().append( stackData ).append( "\t" ).append( stels[i].toString() ).toString();
            }

            AuditSystemOperation.getInstance().putSys( _ident, g_MessageID,
               new StringBuffer().append( IAE.getMessage() ).append( stackData ).toString(), getImportance(g_MessageID) );

            allResult = 5;
            return allResult;
         }
         catch( Exception E ){
            int i = 0;
            StackTraceElement[] stels = E.getStackTrace();
            for( i = 0; i < stels.length; i ++ ){
              stackData = new StringBuffer().append( stackData ).append( "\t" ).append( stels[i].toString() ).toString();
            }
            AuditSystemOperation.getInstance().putSys( _ident, KAPM00018E,
               new StringBuffer().append( E.getMessage() ).append( stackData ).toString(), getImportance(KAPM00018E) );
            allResult = 6;
            return allResult;

         }
    }

    /**
     * Has the same checks, filters and return codes as the seven-argument putTrace. It differs
     * only in composing the file-trace text from the caller and message, with no method part.
     */
    public int putTrace(String className, String caller,
                        String kind, String messageId, String message, int level) {
        String msgParam = "";
        String stackData  = "\t";
        int sysResult = 0;
        int lowResult = 0;
        int intResult = 0;
        int allResult = E_CODE_LIB;

        try{
            if( className == null ){
              String errClassName;
              errClassName = new StringBuffer("ID=").append(g_pkey).append(", Class name is null.").toString();
              AuditSystemOperation.getInstance().putSys( _ident, KAPM00014E, errClassName, getImportance(KAPM00014E) );
              return 4;
            }
            else if( className.length() > SYSMSG_ID_LEN ){
              className = className.substring( 0, SYSMSG_ID_LEN );
            }
            if( kind == null ){
              String errKind;
              errKind = new StringBuffer("ID=").append(g_pkey).append(", Kind of Event is null.").toString();
              AuditSystemOperation.getInstance().putSys( _ident, KAPM00015E, errKind, getImportance(KAPM00015E) );
              return 4;
            }
            else if( kind.equals( CREATE )
            ||       kind.equals( DESTROY )
            ||       kind.equals( START )
            ||       kind.equals( END )
            ||       kind.equals( EXCEPTION )
            ||       kind.equals( ERROR )
            ||       kind.equals( CALL )
            ||       kind.equals( RETURN )
            ||       kind.equals( OTHER ) ){
            }
            else{
              String wk = new StringBuffer("ID=").append(g_pkey).append(",Invalid message type:kind=\"").append(kind).append("\"").toString();
              g_MessageID = KAPM00023E;
              throw new IllegalArgumentException(wk);
            }
            if( messageId == null ){
              String errMssageId;
              errMssageId = new StringBuffer("ID=").append(g_pkey).append(", Message-ID is null.").toString();
              AuditSystemOperation.getInstance().putSys( _ident, KAPM00016E, errMssageId, getImportance(KAPM00016E) );
              return 4;
            }
            else if( messageId.length() > SYSMSG_ID_LEN ){
              messageId = messageId.substring( 0, SYSMSG_ID_LEN );
            }
            if( message == null ) message = "";

            if( ( level < 0 )
            || ( level > 1000 ) ){
              String wk = new StringBuffer("ID=").append(g_pkey).append(",Invalid output level:level=\"").append(level).append("\"").toString();
              g_MessageID = KAPM00024E;
              throw new IllegalArgumentException(wk);
            }
            // With caller "Foo" and message "x" the file text is "Foo x". With no caller it is
            // just the message.
            if( caller != null ){
                msgParam = new StringBuffer( caller ).append( " " ).append( message ).toString();
            }
            else{
              msgParam = message;
            }

            if( g_sLevel != -1 ){
              if( ( g_initFlag == true ) && ( g_sLevel >= level ) && ( g_sysDegenerate == false ) ){
                if( !AuditSystemOperation.getInstance().putSys( _ident, messageId, message,
                   getImportance(messageId)) ){
                  g_sysDegenerate = true;
                  sysResult = 1;
                }
              }
            }
            else{
            }
            if( ( !(g_logDegenerate) )
            && (  level <= g_lLevel ) ){
              if( ( g_initFlag == true ) ){
                HntrErrCode logResult;
                if( ( logResult = g_ptrace.putWithMsgType( level, className, messageId, kind, msgParam ) ) != null ){
                  messageId = KAPM00003W;
                  String wk = new StringBuffer( "ID=" ).append( g_pkey ).append( "," ).append( " Trace output error(filename=\"" ).append( g_lName ).append( "\")." ).toString();
                  AuditSystemOperation.getInstance().putSys( _ident, messageId, wk, getImportance(messageId) );
                  g_ptrace.endTrace();
                  g_logDegenerate = true;
                  lowResult = 1;
                }
              }
            }

            if( level <= g_integratedLevel ){
              if( ( g_initFlag == true ) ){
                HntrErrCode logResult;
                if( ( logResult = g_jtrace.putWithMsgType( level, className, messageId, kind, message ) ) != null ){
                  messageId = KAPM00004W;
                  String wk = new StringBuffer( "ID=" ).append( g_pkey ).append( "," ).append( " Integrated trace output error" ).append( "." ).toString();
                  AuditSystemOperation.getInstance().putSys( _ident, messageId, wk, getImportance(messageId) );
                  intResult = 1;
                }
              }
            }
            if( ( sysResult == 0 ) && ( lowResult == 0 ) && ( intResult == 0 ) ){
              allResult = 0;
            }
            else if( ( sysResult != 0 ) && ( lowResult == 0 ) && ( intResult == 0 ) ){
              allResult = 1;
            }
            else if( ( sysResult == 0 ) && ( lowResult != 0 ) && ( intResult == 0 ) ){
              allResult = 2;
            }
            else if( ( sysResult == 0 ) && ( lowResult == 0 ) && ( intResult != 0 ) ){
              allResult = 3;
            }
            else{
              allResult = 6;
            }
            return allResult;
         }
         catch (IllegalArgumentException IAE) {
            int i = 0;
            StackTraceElement[] stels = IAE.getStackTrace();
            for( i = 0; i < stels.length; i ++ ){
              stackData = new StringBuffer().append( stackData ).append( "\t" ).append( stels[i].toString() ).toString();
            }

            AuditSystemOperation.getInstance().putSys( _ident, g_MessageID,
               new StringBuffer().append( IAE.getMessage() ).append( stackData ).toString(), getImportance(g_MessageID) );

            allResult = 5;
            return allResult;
         }
         catch( Exception E ){
            int i = 0;
            StackTraceElement[] stels = E.getStackTrace();
            for( i = 0; i < stels.length; i ++ ){
              stackData = new StringBuffer().append( stackData ).append( "\t" ).append( stels[i].toString() ).toString();
            }
            AuditSystemOperation.getInstance().putSys( _ident, KAPM00018E,
               new StringBuffer().append( E.getMessage() ).append( stackData ).toString(), getImportance(KAPM00018E) );
            allResult = 6;
            return allResult;
         }
    }

    /**
     * Writes only to the system output; class and kind are neither taken nor checked. Returns 0
     * when sent or skipped by the filter, 1 when putSys failed, 2 for a null message id, and 3 for
     * a level outside 0 to 1000.
     */
    public int putSystem(String messageId, String message, int level ){
        String stackData  = "\t";
        int sysResult = 0;
        int allResult = E_CODE_LIB;

        try{
            if( messageId == null ){
              String errMssageId;
              errMssageId = new StringBuffer("ID=").append(g_pkey).append(", Message-ID is null.").toString();
              AuditSystemOperation.getInstance().putSys( _ident, KAPM00016E, errMssageId, getImportance(KAPM00016E) );
              return 2;
            }
            else if( messageId.length() > SYSMSG_ID_LEN ){
              messageId = messageId.substring( 0, SYSMSG_ID_LEN );
            }
            if( message == null ) message = "";

            if( ( level < 0 )
            || ( level > 1000 ) ){
              String wk = new StringBuffer("ID=").append(g_pkey).append(", Invalid output level:level=\"").append(level).append("\"").toString();
              g_MessageID = KAPM00024E;
              throw new IllegalArgumentException(wk);
            }
            // Uses the same enable, level and degenerate checks as putTrace. A failure likewise
            // turns system output off until initInstance.
            if( g_sLevel != -1 ){
              if( ( g_initFlag == true ) && ( g_sLevel >= level ) && ( g_sysDegenerate == false ) ){
                if( !AuditSystemOperation.getInstance().putSys( _ident, messageId, message, getImportance(messageId)) ){
                  g_sysDegenerate = true;
                  sysResult = 1;
                }
              }
            }
            else{
            }
            if( ( sysResult == 0 )  ){
              allResult = 0;
            }
            else{
              allResult = 1;
            }
            return allResult;
         }
         catch (IllegalArgumentException IAE) {
            int i = 0;
            StackTraceElement[] stels = IAE.getStackTrace();
            for( i = 0; i < stels.length; i ++ ){
              stackData = new StringBuffer().append( stackData ).append( "\t" ).append( stels[i].toString() ).toString();
            }

            AuditSystemOperation.getInstance().putSys( _ident, g_MessageID,
               new StringBuffer().append( IAE.getMessage() ).append( stackData ).toString(), getImportance(g_MessageID) );

            allResult = 3;
            return allResult;
         }
    }

    /**
     * Writes only to the shared integrated trace, through the library's putWithMsgTypeMb call.
     * Returns 0 when written or filtered out, 1 when the write failed, 2 for a null class, kind or
     * message id, and 3 for an invalid kind or level.
     */
    public int putIntegrated(String className, String caller, String method,
                             String kind, String messageId, String message, int level) {
        String msgParam = "";
        String stackData  = "\t";
        int sysResult = 0;
        int intResult = 0;
        int allResult = E_CODE_LIB;

        try{
            if( className == null ){
              String errClassName;
              errClassName = new StringBuffer("ID=").append(g_pkey).append(", Class name is null.").toString();
              AuditSystemOperation.getInstance().putSys( _ident, KAPM00014E, errClassName, getImportance(KAPM00014E) );
              return 2;
            }
            else if( className.length() > SYSMSG_ID_LEN ){
              className = className.substring( 0, SYSMSG_ID_LEN );
            }
            if( kind == null ){
              String errKind;
              errKind = new StringBuffer("ID=").append(g_pkey).append(", Kind of Event is null.").toString();
              AuditSystemOperation.getInstance().putSys( _ident, KAPM00015E, errKind, getImportance(KAPM00015E) );
              return 2;
            }
            else if( kind.equals( CREATE )
            ||       kind.equals( DESTROY )
            ||       kind.equals( START )
            ||       kind.equals( END )
            ||       kind.equals( EXCEPTION )
            ||       kind.equals( ERROR )
            ||       kind.equals( CALL )
            ||       kind.equals( RETURN )
            ||       kind.equals( OTHER ) ){
            }
            else{
              String wk = new StringBuffer("ID=").append(g_pkey).append(", Invalid message type:kind=\"").append(kind).append("\"").toString();
              g_MessageID = KAPM00023E;
              throw new IllegalArgumentException(wk);
            }
            if( messageId == null ){
              String errMssageId;
              errMssageId = new StringBuffer("ID=").append(g_pkey).append(", Message-ID is null.").toString();
              AuditSystemOperation.getInstance().putSys( _ident, KAPM00016E, errMssageId, getImportance(KAPM00016E) );
              return 2;
            }
            else if( messageId.length() > SYSMSG_ID_LEN ){
              messageId = messageId.substring( 0, SYSMSG_ID_LEN );
            }
            if( message == null ) message = "";

            if( ( level < 0 )
            || ( level > 1000 ) ){
              String wk = new StringBuffer("ID=").append(g_pkey).append(", Invalid output level:level=\"").append(level).append("\"").toString();
              g_MessageID = KAPM00024E;
              throw new IllegalArgumentException(wk);
            }
            if( caller != null ){
              if( method != null ){
                msgParam = new StringBuffer( caller ).append( "#" ).append( method ).append( " " ).append( message ).toString();
              }
              else{
                msgParam = new StringBuffer( caller ).append( "#" ).append( " " ).append( message ).toString();
              }
            }
            else{
              if( method != null ){
                msgParam = new StringBuffer( "#" ).append( method ).append( " " ).append( message ).toString();
              }
              else{
                msgParam = message;
              }
            }
            // Only the static threshold filters here. With g_integratedLevel 0, only level-0
            // messages reach the library.
            if( level <= g_integratedLevel ){
              if( ( g_initFlag == true ) ){
                HntrErrCode logResult;

                if( ( logResult = g_jtrace.putWithMsgTypeMb( level, className, messageId, kind, message ) ) != null ){
                  messageId = KAPM00004W;
                  String wk = new StringBuffer( "ID=" ).append( g_pkey ).append( "," ).append( " Integrated trace output error" ).append( "." ).toString();
                  AuditSystemOperation.getInstance().putSys( _ident, messageId, wk, getImportance(messageId));
                  intResult = 1;
                }
              }
            }
            if( ( sysResult == 0 ) && ( intResult == 0 ) ){
              allResult = 0;
            }
            else if( ( sysResult == 0 ) && ( intResult != 0 ) ){
              allResult = 1;
            }
            else{
              allResult = 2;
            }
            return allResult;
         }
         catch (IllegalArgumentException IAE) {
            int i = 0;
            StackTraceElement[] stels = IAE.getStackTrace();
            for( i = 0; i < stels.length; i ++ ){
              stackData = new StringBuffer().append( stackData ).append( "\t" ).append( stels[i].toString() ).toString();
            }

            AuditSystemOperation.getInstance().putSys( _ident, g_MessageID,
               new StringBuffer().append( IAE.getMessage() ).append( stackData ).toString(), getImportance(g_MessageID) );

            allResult = 3;
            return allResult;
         }
    }

    /**
     * Writes only to this key's file trace, using the given encoding for this one write. Returns 0
     * when written or filtered out, 1 when the write failed and the trace was ended, 2 for a null
     * class, kind or message id, and 3 for an invalid kind, level or encoding.
     */
    public int putIndividual(String className, String caller, String method,
                             String kind, String messageId, String message, int level,String encoding) {
        String msgParam = "";
        String stackData  = "\t";
        int sysResult = 0;
        int allResult = E_CODE_LIB;

        try{
            if( className == null ){
              String errClassName;
              errClassName = new StringBuffer("ID=").append(g_pkey).append(", Class name is null.").toString();
              AuditSystemOperation.getInstance().putSys( _ident, KAPM00014E, errClassName, getImportance(KAPM00014E) );
              return 2;
            }
            else if( className.length() > SYSMSG_ID_LEN ){
              className = className.substring( 0, SYSMSG_ID_LEN );
            }
            if( kind == null ){
              String errKind;
              errKind = new StringBuffer("ID=").append(g_pkey).append(", Kind of Event is null.").toString();
              AuditSystemOperation.getInstance().putSys( _ident, KAPM00015E, errKind, getImportance(KAPM00015E) );
              return 2;
            }
            else if( kind.equals( CREATE )
            ||       kind.equals( DESTROY )
            ||       kind.equals( START )
            ||       kind.equals( END )
            ||       kind.equals( EXCEPTION )
            ||       kind.equals( ERROR )
            ||       kind.equals( CALL )
            ||       kind.equals( RETURN )
            ||       kind.equals( OTHER ) ){
            }
            else{
              String wk = new StringBuffer("ID=").append(g_pkey).append(",Invalid message type:kind=\"").append(kind).append("\"").toString();
              g_MessageID = KAPM00023E;
              throw new IllegalArgumentException(wk);
            }
            if( messageId == null ){
              String errMssageId;
              errMssageId = new StringBuffer("ID=").append(g_pkey).append(", Message-ID is null.").toString();
              AuditSystemOperation.getInstance().putSys( _ident, KAPM00016E, errMssageId, getImportance(KAPM00016E) );
              return 2;
            }
            else if( messageId.length() > SYSMSG_ID_LEN ){
              messageId = messageId.substring( 0, SYSMSG_ID_LEN );
            }
            if( message == null ) message = "";

            if( ( level < 0 )
            || ( level > 1000 ) ){
              String wk = new StringBuffer("ID=").append(g_pkey).append(",Invalid output level:level=\"").append(level).append("\"").toString();
              g_MessageID = KAPM00024E;
              throw new IllegalArgumentException(wk);
            }

            if( caller != null ){
              if( method != null ){
                msgParam = new StringBuffer( caller ).append( "#" ).append( method ).append( " " ).append( message ).toString();
              }
              else{
                msgParam = new StringBuffer( caller ).append( "#" ).append( " " ).append( message ).toString();
              }
            }
            else{
              if( method != null ){
                msgParam = new StringBuffer( "#" ).append( method ).append( " " ).append( message ).toString();
              }
              else{
                msgParam = message;
              }
            }
            // the encoding is set only for this output and reset afterwards
            synchronized(g_ptrace){
              // A non-null result means the library rejected the encoding. KAPM00025E is stored,
              // the exception leaves the synchronized block, and the call returns 3 without
              // writing.
              if( g_ptrace.setEncoding( encoding ) != null ){
                g_MessageID = KAPM00025E;
                String wk = new StringBuffer( "The value of the encoding setting " )
                  .append( encoding ).append( " of the unique log output of " )
                  .append( g_pkey ).append( " is invalid. " ).toString();
                 throw new IllegalArgumentException(wk);
              }
              // Uses the same file-trace filter as putTrace, except that a failure sets sysResult,
              // so it surfaces as return code 1.
              if( ( !(g_logDegenerate) )
                && (  level <= g_lLevel ) ){
                if( ( g_initFlag == true ) ){
                  HntrErrCode logResult;
                  if( ( logResult = g_ptrace.putWithMsgTypeMb( level, className, messageId, kind, msgParam ) ) != null ){
                    messageId = KAPM00003W;
                    String wk = new StringBuffer( "ID=" ).append( g_pkey ).append( "," ).append( " Trace output error(filename=\"" ).append( g_lName ).append( "\")." ).toString();
                    AuditSystemOperation.getInstance().putSys( _ident, messageId, wk, getImportance(messageId) );
                    g_ptrace.endTrace();
                    g_logDegenerate = true;
                    sysResult = 1;
                  }
                }
              }
              // The encoding is reset after every attempt that got past setEncoding, whether the
              // write succeeded, failed or was filtered out.
              g_ptrace.setEncoding( null );
            }
            if( sysResult == 0 ){
              allResult = 0;
            }
            else{
              allResult = 1;
            }
            return allResult;
         }
         catch (IllegalArgumentException IAE) {
            int i = 0;
            StackTraceElement[] stels = IAE.getStackTrace();
            for( i = 0; i < stels.length; i ++ ){
              stackData = new StringBuffer().append( stackData ).append( "\t" ).append( stels[i].toString() ).toString();
            }

            AuditSystemOperation.getInstance().putSys( _ident, g_MessageID,
               new StringBuffer().append( IAE.getMessage() ).append( stackData ).toString(), getImportance(g_MessageID));

            allResult = 3;
            return allResult;
         }
    }

    /**
     * Changes only the library-side threshold of the shared trace, which affects every key. The
     * put methods still compare each level against g_integratedLevel, which keeps the value read
     * in getInstance, and toString also reports that stored value.
     */
    public void setIntegratedLevel(int shmLevel){
      if( g_jtrace != null ){
        g_jtrace.setShmThreshold(shmLevel);
      }
    }

    /**
     * Renders the current settings in one bracketed line. The syslogID part wraps an already
     * quoted text, so an identifier "[X]" appears as syslogID=""idEnt="[X]""", while a null one
     * appears as syslogID="idEnt=null".
     */
    public String toString()
    {
      String idEnt = "idEnt=null";

      if( g_ent != null ){
        idEnt = "idEnt=\"" + g_ent + "\"";
      }

      StringBuffer wk = new StringBuffer();
      wk.append("[");
      wk.append("logName=\"" + g_lName + "\",");
      wk.append("logNum=" + g_lNum + ",");
      wk.append("logSize=" + g_lSize + ",");
      wk.append("sysLevel=" + g_sLevel + ",");
      wk.append("logLevel=" + g_lLevel + ",");
      wk.append("integratedLevel=" + g_integratedLevel + ",");
      wk.append("verName=\"" + g_vName + "\",");
      wk.append("version=\"" + g_vData + "\",");
      wk.append("syslogID=\"" + idEnt + "\"");
      wk.append("]");

      return wk.toString();

    }

    /**
     * When the instance is collected, this ends its file trace and removes its key. Once no key
     * remains, it also ends the shared integrated trace.
     */
    protected void finalize() throws Throwable{

        g_ptrace.endTrace();

        g_ptable.remove(g_pkey);

        if(g_ptable.size()== 0) g_jtrace.endTrace();

        super.finalize();
    }

    /**
     * Initialises with the given settings, ignoring the result code, then writes one OTHER message
     * at each of the levels 0, 10, 20 and 30 and prints the four codes. It always returns true.
     * With sysLevel 0 and logLevel 10, level 0 goes to the system and file outputs, level 10 to
     * the file only, and levels 20 and 30 only to an integrated trace whose threshold allows them.
     */
    boolean testThisClass( String logName, int logNum, int logSize,
                           int sysLevel, int logLevel, String verName, String verData, String entId
                         )
    throws IllegalArgumentException, NullPointerException, IllegalStateException
    {
        initInstance( logName, logNum, logSize, sysLevel, logLevel, verName, verData, entId );

        String className = "HCMDSLog";
        String topicsId = "KAPM00100-I";
        int typeList[] = { 0, 10, 20, 30 };
        int result[] = new int[ typeList.length ];

        result[0] = putTrace( className, "LogTraceManager", "testThisClass()",
                              LogTraceManager.OTHER, topicsId, new StringBuffer("Test1:Level 0").toString(), typeList[0] );
        result[1] = putTrace( className, "LogTraceManager", "testThisClass()",
                              LogTraceManager.OTHER, topicsId, new StringBuffer("Test1:Level 10").toString(), typeList[1] );
        result[2] = putTrace( className, "LogTraceManager", "testThisClass()",
                              LogTraceManager.OTHER, topicsId, new StringBuffer("Test1:Level 20").toString(), typeList[2] );
        result[3] = putTrace( className, "LogTraceManager", "testThisClass()",
                              LogTraceManager.OTHER, topicsId, new StringBuffer("Test1:Level 30").toString(), typeList[3] );

        System.out.println( new StringBuffer().append("output result = ")
                            .append(result[0]).append(",").append(result[1]).append(",")
                            .append(result[2]).append(",").append(result[3]).toString() );

        return true;
    }

    /**
     * Exercises the class from the command line, with defaults that an optional properties file
     * can replace. The instance is fetched first, which also starts the shared integrated trace,
     * then testThisClass runs, and the settings are printed at the end.
     */
    public static void main(String[] args)
    {

        Properties p = new Properties();
        FileInputStream fin = null;

        // Default settings: sixteen 4096-byte files named "logtrace" and a "version" file in the
        // working directory. The default version "01-00-00" is exactly 8 characters, the
        // PP_VER_LEN limit.
        String logName   = new StringBuffer().append( System.getProperty( "user.dir" ) ).append( "/logtrace" ).toString();
        int    logNum    = 16;
        int    logSize   = 4096;
        int    sysLevel  = 0;
        int    logLevel  = 10;
        String verName   = new StringBuffer().append( System.getProperty( "user.dir" ) ).append( "/version" ).toString();
        String ver       = "01-00-00";
        String syslogID  = "HiCommand Log";
        String idEnt     = "[HiCommand]";

        boolean result   = false;

        LogTraceManager logh = null;
        logh = LogTraceManager.getInstance( "TestMethodID" );

        if (args.length != 0){
          try{
            // The file given as the first argument must supply logName, logNum, logSize, sysLevel,
            // logLevel, verName, version and idEnt. The numeric keys go through Integer.parseInt.
            p.load( new FileInputStream(args[0]) );
            logName =    p.getProperty("logName");
            logNum = Integer.parseInt(p.getProperty("logNum"));
            logSize= Integer.parseInt(p.getProperty("logSize"));
            sysLevel = Integer.parseInt(p.getProperty("sysLevel"));
            logLevel= Integer.parseInt(p.getProperty("logLevel"));
            verName = p.getProperty("verName");
            ver = p.getProperty("version");
            idEnt = p.getProperty("idEnt");
          }
          catch (IOException e){
            System.err.println( e.getMessage() );
          }
        }

        try{
          result = logh.testThisClass(logName, logNum, logSize, sysLevel, logLevel, verName, ver, idEnt);
          if (result == true) System.out.println("returncode:true");
          else System.out.println("returncode:false");
        }
        catch(IllegalArgumentException e){
          System.err.println( e.getMessage() );
        }
        catch(NullPointerException e){
          System.err.println( e.getMessage() );
        }
        catch(IllegalStateException e){
          System.err.println( e.getMessage() );
        }
        finally{
          // Runs in finally, so the settings line and "end" are printed even when testThisClass
          // throws one of the caught exceptions.
          System.out.println( logh.toString() );
          System.out.println( "end" );
        }
      }
}
