/*
 * Starts, stops and checks a service program named hcmdssrv and a database, and reports each state
 * as an integer code. The constructor reads hcmds.home, and every service command is built from
 * that path. executeHcmdssrv runs the program with a platform-prefixed option and returns its exit
 * code. The database methods poll checkDataBaseStatus, wait while the database is processing, then
 * send HDBCommand start or stop requests until the status leaves processing. Each command and each
 * status check overwrites _stdOut and _stdErr, so getStdOut and getStdErr reflect only the most
 * recent call.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBCommand;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBstatus;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.NotSethcmdshomeException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.hcmdsEnvironmentSetupException;

import java.io.File;
import java.util.ArrayList;

public class HBaseService {

    /**
     * Service codes come from the exit code of the hcmdssrv status run. STATE_SRV_STOP and
     * STATE_DB_START are both 0, so a code's meaning depends on which check produced it.
     */
    public static final int STATE_SRV_STOP = 0;
    public static final int STATE_SRV_START = 1;
    /**
     * Database codes returned by checkDataBaseStatus step by 4 from 0 to 16.
     */
    public static final int STATE_DB_START = 0;
    public static final int STATE_DB_PROCESS = 4;
    public static final int STATE_DB_INTERRUPT = 8;
    public static final int STATE_DB_STOP = 12;
    public static final int STATE_DB_NOT_EXIST = 16;
    public static final int STATE_DB_NOT_SETUP = 254;
    /**
     * INTERNAL_ERROR is also returned when hcmds.home is missing during a database call, or when a
     * wait is interrupted.
     */
    public static final int INTERNAL_ERROR = 255;

    /**
     * With the defaults of 20 attempts spaced 3000 ms apart, each waiting phase of a database call
     * can last about 60 seconds.
     */
    protected static final int RETRY_COUNT = 20;
    protected static final long RETRY_INTERVAL = 3 * 1000L;

    protected static final String COM_SRV = "/hcmdssrv";
    protected static final String OPT_START = "start";
    protected static final String OPT_STOP = "stop";
    protected static final String OPT_STATUS = "status";

    // option prefix of hcmdssrv depends on the platform
    protected static String _delimiter = null;

    static {
        // On Unix the status option is passed as "-status", elsewhere as "/status".
        if (OSInformation.isUnix()) {
            _delimiter = "-";
        } else {
            _delimiter = "/";
        }
    }

    protected String _basePath = null;
    protected String _stdOut = null;
    protected String _stdErr = null;

    /**
     * A null or empty hcmds.home throws here, so a constructed instance always has a non-empty
     * base path.
     */
    public HBaseService() throws NotSethcmdshomeException {
        //
        // Base directory
        //
        _basePath = hcmdsProperties.getServerInstance().getProperty("hcmds.home");
        if (_basePath == null || _basePath.length() == 0) {
            throw new NotSethcmdshomeException(_basePath);
        }
        return;
    }

    /**
     * The returned code comes from the status run that follows, not from the exit code of the
     * start run.
     */
    public int startService() throws java.io.IOException {
        executeHcmdssrv(OPT_START);
        return checkServiceStatus();
    }

    public int stopService() throws java.io.IOException {
        int serviceStatus = checkServiceStatus();
        // Stop is sent only when the status is 1 (STATE_SRV_START). Any other code is returned
        // unchanged and hcmdssrv stop is never run.
        if (serviceStatus == 1) {
            executeHcmdssrv(OPT_STOP);
            return checkServiceStatus();
        } else {
            return serviceStatus;
        }
    }

    public int startDataBase() throws hcmdsEnvironmentSetupException, java.io.IOException {
        return startDataBase(RETRY_COUNT, RETRY_INTERVAL);
    }

    /**
     * Waits while the database is processing, then starts it if it is stopped.
     * @param retry    number of attempts
     * @param interval wait between attempts in milliseconds
     * @return database status
     */
    public int startDataBase(int retry, long interval) throws hcmdsEnvironmentSetupException, java.io.IOException {
        try {
            int status;
            // Out-of-range arguments are raised to the minimum: retry 0 becomes 1 attempt, and
            // interval 0 becomes 1 ms.
            if (retry < 1) {
                retry = 1;
            }
            if (interval < 1L) {
                interval = 1L;
            }
            status = checkDataBaseStatus();
            // The first phase only waits out a processing state. If the database is still
            // processing after retry polls, status stays STATE_DB_PROCESS and the start phase
            // below is skipped.
            if (status == HBaseService.STATE_DB_PROCESS) {
                for (int i = 0; i < retry; i++) {
                    Thread.sleep(interval);
                    status = checkDataBaseStatus();
                    if (status != HBaseService.STATE_DB_PROCESS) {
                        break;
                    }
                }
            }
            // A start is sent only when the database is stopped; interrupted, missing or
            // not-set-up states are returned as they are. Example: with defaults, a start is
            // issued, 3000 ms later the status reads 0, and 0 is returned.
            if (status == HBaseService.STATE_DB_STOP) {
                HDBCommand cmd = new HDBCommand();
                outer_loop:
                for (int i = 0; i < retry; i++) {
                    cmd.startHDB(null);
                    Thread.sleep(interval);
                    status = checkDataBaseStatus();
                    // The loop repeats the start only while the database is still processing. Any
                    // other status, including stopped again, ends it.
                    if (status != HBaseService.STATE_DB_PROCESS) {
                        break outer_loop;
                    }
                }
            }
            return status;
        } catch (NotSethcmdshomeException e) {
            return INTERNAL_ERROR;
        } catch (InterruptedException e2) {
            return INTERNAL_ERROR;
        }
    }

    public int stopDataBase() throws hcmdsEnvironmentSetupException, java.io.IOException {
        return stopDataBase(RETRY_COUNT, RETRY_INTERVAL);
    }

    /**
     * Waits while the database is processing, then stops it if it is running.
     * @param retry    number of attempts
     * @param interval wait between attempts in milliseconds
     * @return database status
     */
    public int stopDataBase(int retry, long interval) throws hcmdsEnvironmentSetupException, java.io.IOException {
        try {
            int status;
            if (retry < 1) {
                retry = 1;
            }
            if (interval < 1L) {
                interval = 1L;
            }
            status = checkDataBaseStatus();
            if (status == HBaseService.STATE_DB_PROCESS) {
                for (int i = 0; i < retry; i++) {
                    Thread.sleep(interval);
                    status = checkDataBaseStatus();
                    if (status != HBaseService.STATE_DB_PROCESS) {
                        break;
                    }
                }
            }
            // A stop is sent only when the database is running (STATE_DB_START, 0). This mirrors
            // the start method.
            if (status == HBaseService.STATE_DB_START) {
                HDBCommand cmd = new HDBCommand();
                outer_loop:
                for (int i = 0; i < retry; i++) {
                    cmd.stopHDB(null);
                    Thread.sleep(interval);
                    status = checkDataBaseStatus();
                    if (status != HBaseService.STATE_DB_PROCESS) {
                        break outer_loop;
                    }
                }
            }
            return status;
        } catch (NotSethcmdshomeException e) {
            return INTERNAL_ERROR;
        } catch (InterruptedException e2) {
            return INTERNAL_ERROR;
        }
    }

    public int checkServiceStatus() throws java.io.IOException {
        return executeHcmdssrv(OPT_STATUS);
    }

    /**
     * The captured output belongs to this status query and replaces any output from an earlier
     * hcmdssrv run.
     */
    public int checkDataBaseStatus() throws hcmdsEnvironmentSetupException, java.io.IOException {
        try {
            HDBstatus hdbStat = new HDBstatus();
            _stdOut = hdbStat.getHDBpdlsStdOut();
            _stdErr = hdbStat.getHDBpdlsStdErr();
            // The predicates are tested in this order, so the first true one decides the code. If
            // none is true, 255 is returned.
            if (hdbStat.isHDBstart()) {
                return STATE_DB_START;
            } else if (hdbStat.isHDBprocessing()) {
                return STATE_DB_PROCESS;
            } else if (hdbStat.isHDBinterruption()) {
                return STATE_DB_INTERRUPT;
            } else if (hdbStat.isHDBstop()) {
                return STATE_DB_STOP;
            } else if (hdbStat.isHDBnotexist()) {
                return STATE_DB_NOT_EXIST;
            } else if (hdbStat.isHDBnotsetup()) {
                return STATE_DB_NOT_SETUP;
            } else {
                return INTERNAL_ERROR;
            }
        } catch (NotSethcmdshomeException e) {
            return INTERNAL_ERROR;
        }
    }

    public String getStdOut() {
        return _stdOut;
    }

    public String getStdErr() {
        return _stdErr;
    }

    protected int executeHcmdssrv(String cmd) throws java.io.IOException {
        // Example: hcmds.home "/opt/h" on Unix with OPT_STATUS builds the command
        // ["/opt/h/bin/hcmdssrv", "-status"].
        File file = new File(_basePath + "/bin" + COM_SRV);
        ArrayList cmdArry = new ArrayList();
        try {
            // The canonical path is preferred. If canonicalization fails, the absolute path is
            // used instead of failing the command.
            cmdArry.add(file.getCanonicalPath());
        } catch (java.io.IOException e) {
            cmdArry.add(file.getAbsolutePath());
        }
        cmdArry.add(_delimiter + cmd);
        String[] command = (String[]) ((String[]) cmdArry.toArray(new String[cmdArry.size()]));
        com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand extCom = new ExternalCommand(command);
        int ret = extCom.execute();
        _stdOut = extCom.getStdOutString();
        _stdErr = extCom.getStdErrString();
        return ret;
    }
}
