/*
 * Rebuilds the management database. It checks the current database mode, stages the parameter
 * files in a temporary directory and starts the database server. It then drops each type's schema,
 * unsets up each type, sets them up again from the staged files and removes the staging directory.
 * execute drives these steps in a fixed order and maps each failure to an exit code, which main
 * passes to System.exit. Instance fields carry state between steps: the mode from
 * executeHcmdsDBmode, the type list from checkCapacity and the staged paths from
 * copyParameterFiles. If the mode is not set up but staged files survive from an earlier run, the
 * run resumes: the cluster file check, capacity check, schema drop and unsetup are skipped.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbremake;

import com.elbelio.truenorth.HiCommand.Base.Common.CommandLine;
import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseException;
import com.elbelio.truenorth.HiCommand.Base.Common.InitializeFile;
import com.elbelio.truenorth.HiCommand.Base.Common.InvalidOptionException;
import com.elbelio.truenorth.HiCommand.Base.Common.Option;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsdbfstatfs.hcmdsdbfstatfs;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.ClusterParametersNotFoundException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.ClusterParametersNullException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.ClusterPropertiesFileNotFoundException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBAccesser;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBEnvironmentSetup;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBGetClusterProperties;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBProperties;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.NotSethcmdshomeException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.hcmdsEnvironmentSetupException;
import com.elbelio.truenorth.HiCommand.Base.hcmdsdbmode.hcmdsdbmode;
import com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup.hcmdsdbsetup;
import com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup.hcmdssetTime;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;

public class hcmdsdbremake {
    private static final String CLASS_NAME = "hcmdsdbremake";

    /**
     * Exit codes returned by execute: 0 on success; 252 and 253 for an unreadable or missing
     * cluster file; 254 when the mode is not set up and nothing is left to resume; 255 for every
     * other failure.
     */
    protected static final int COMPLETE = 0;
    protected static final int CLUSTER_FILE_ERROR = 252;
    protected static final int NO_CLUSTER_FILE = 253;
    protected static final int NOT_INITIALIZED = 254;

    protected static final int FAILED = 255;

    private static final String OPT_CLUSTER = "cluster";

    private static final String OPT_DB_PATH = "databasepath";

    private static final String OPT_NO_MAKE = "nomake";

    private static final String DESC_CLUSTER = "remake as cluster configuration";

    private static final String DESC_DB_PATH = "specify a directory to remake a database";

    private static final String DESC_NO_MAKE = "don't setup database (unsetup only)";

    private static final String BASE_HOME = "hcmds.home";

    /**
     * Appended to the base path with a forward slash whatever the platform, unlike the order file,
     * which is joined with File.separator.
     */
    private static final String CLUSTER_FILE = "/conf/hcmdsdbset.ini";

    private static final String DIR_CONFIG = "conf";
    private static final String FILE_ORDER = "hcmdsdbsetOrder.ini";
    /**
     * Source of the parameter files on a fresh run. TMP_PATH plus the fixed name hcmdsdbremake
     * under the base path is where the files are staged, and a leftover copy there is what lets a
     * run resume.
     */
    private static final String XML_PATH = "/database/work";
    private static final String TMP_PATH = "/tmp/";

    /**
     * Mode values returned by hcmdsdbmode.main_exec. In the standby mode execute skips starting
     * the server and dropping schemas. Any value outside NOT_SETUP through CLUSTER_STANDBY is
     * rejected.
     */
    private static final int NOT_SETUP = 0;
    private static final int CLUSTER_STANDBY = 3;

    /**
     * Compared with the cluster mode read from the cluster properties; only the cluster option
     * path sets _isStandbyMode.
     */
    private static final String STANDBY_MODE = "standby";

    private static final String OPT_BASE_PATH = "basepath";
    private static final String OPT_SETUP = "setup";
    private static final String OPT_SET_HBASE = "sethbase";
    private static final String OPT_PARAM_FILE = "prmfile";
    private static final String OPT_AREA_PATH = "areapath";
    private static final String OPT_HBASE_PATH = "hbasepath";

    private static final String OPT_UNSETUP = "unsetup";
    private static final String OPT_TYPE = "type";

    private static final String SQL_DROP_SCHEMA = "DROP SCHEMA AUTHORIZATION ";
    private static final String DOUBLE_QUOTES = "\"";

    /**
     * SQL error code that executeDropSchemaSQL skips past, going on to the next type instead of
     * failing.
     */
    private static final int NO_SCHEMA = -656;

    /**
     * Flags for execMKHDBSrv. The start value starts and checks the server, and the stop value
     * runs the stop command; execute passes only the start value.
     */
    protected static final String HiRDB_START = "pdstart";
    protected static final String HiRDB_STOP = "pdstop";

    private static HcmdsdbremakeLogger _log = new HcmdsdbremakeLogger(CLASS_NAME);

    /**
     * Runs one rebuild and exits the JVM with its result code.
     */
    public static void main(String args[]) {
        System.exit((new hcmdsdbremake()).execute(args));
    }

    /**
     * Null until execute calls setBasePath, which then takes the value from the hcmds.home system
     * property.
     */
    private String _basePath = null;

    /**
     * Full paths of the source parameter files. Filled only when copyParameterFiles copies a fresh
     * set; entry i matches _tmpFiles[i].
     */
    private String[] _xmlFiles = null;

    /**
     * Paths of the staged copies. Setup runs once per entry, and deleteParameterFiles removes each
     * one.
     */
    private String[] _tmpFiles = null;

    /**
     * Type names read from the order file by checkCapacity, one per record. The drop and unsetup
     * steps read them, and they run only under the same non-resume condition.
     */
    private String[] _ppTypes = null;

    /**
     * Sum of the user area that hcmdsdbfstatfs reports for each type; stays 0 in the standby mode
     * because that loop is skipped.
     */
    private long _userArea = 0;

    private int _dbMode = NOT_SETUP;

    private boolean _isStandbyMode = false;

    /**
     * Steps run in a fixed order because later ones read state that earlier ones set. A failure at
     * any step returns at once and leaves the staged files in place; a later run whose mode check
     * reports not set up finds them and resumes.
     */
    public int execute(String[] args) {
        CommandLine man;
        try {
            man = checkOptions(args);
        } catch (InvalidOptionException e) {
            System.out.println(getUsage());
            return FAILED;
        }
        // _basePath is still null here, so the base path comes from the hcmds.home system
        // property.
        setBasePath(_basePath);
        // Set when parameter files are left over in the temporary directory from an earlier run
        boolean is_null_cluster_file = false;
        try {
            setHDBEnvironment();
        } catch (hcmdsEnvironmentSetupException e) {
            return FAILED;
        }
        try {
            executeHcmdsDBmode();
        } catch (HBaseException e) {
            // Not set up: the run continues only if the staging directory still holds parameter
            // files from an earlier run; otherwise 254 is returned.
            File tmpDirectory = new File(_basePath + TMP_PATH + "hcmdsdbremake");
            if (tmpDirectory.exists()) {
                String[] paramFiles = tmpDirectory.list(new XMLFileFilter());
                if (paramFiles != null && paramFiles.length > 0) {
                    is_null_cluster_file = true;
                }
            }
            if (is_null_cluster_file == false) {
                return NOT_INITIALIZED;
            }

        } catch (IOException e) {
            // executeHcmdsDBmode raises IOException for a mode outside the known range, which is
            // treated as a hard failure.
            return FAILED;
        }
        boolean hasClusterOption = man.hasOption(OPT_CLUSTER);
        // The cluster file is opened here only to prove that it exists and can be read; a resumed
        // run skips this check.
        if (hasClusterOption && is_null_cluster_file == false) {
            String clusterConfig = getClusterConfigFile();
            String[] inserts = {clusterConfig};
            try {
                new ClusterConfigFile(clusterConfig);
            } catch (FileNotFoundException e) {
                _log.putException("execute", "KAPM05593-E", inserts, e);
                System.err.println(_log.getMessageWithID("KAPM05593-E", inserts));
                return NO_CLUSTER_FILE;
            } catch (IOException e) {
                _log.putException("execute", "KAPM05594-E", inserts, e);
                System.err.println(_log.getMessageWithID("KAPM05594-E", inserts));
                return CLUSTER_FILE_ERROR;
            }
        }
        // Runs on resumed runs too. _isStandbyMode stays false when the mode is null, and it only
        // changes how a path error is handled further down.
        if (hasClusterOption) {
            try {
                HDBGetClusterProperties HDBGetClstProp = new HDBGetClusterProperties();
                String clusterMode = HDBGetClstProp.getClusterMode();
                if (clusterMode != null) {
                    _isStandbyMode = (clusterMode.equals(STANDBY_MODE));
                }
            } catch (NotSethcmdshomeException e) {
                _log.putException("execute", "KAPM06160-E", e);
                System.err.println(_log.getMessageWithID("KAPM06160-E"));
                return FAILED;
            } catch (ClusterPropertiesFileNotFoundException e) {
                _log.putException("execute", "KAPM06161-E", e);
                System.err.println(_log.getMessageWithID("KAPM06161-E"));
                return FAILED;
            } catch (ClusterParametersNotFoundException e) {
                _log.putException("execute", "KAPM06162-E", e);
                System.err.println(_log.getMessageWithID("KAPM06162-E"));
                return FAILED;
            } catch (ClusterParametersNullException e) {
                _log.putException("execute", "KAPM06163-E", e);
                System.err.println(_log.getMessageWithID("KAPM06163-E"));
                return FAILED;
            }
        }
        try {
            // On a resumed run the staged files are reused instead of copied, so _xmlFiles stays
            // null.
            copyParameterFiles();
        } catch (FileNotFoundException e) {
            return FAILED;
        } catch (IOException e) {
            return FAILED;
        }
        if (is_null_cluster_file == false) {
            try {
                // Also fills _ppTypes, which the drop and unsetup steps below depend on.
                checkCapacity();
            } catch (FileNotFoundException e) {
                return FAILED;
            } catch (HBaseException e) {
                return FAILED;
            }
        }
        // Skipped in the standby mode. Otherwise only 0 or 8 counts as started, so a FAILED result
        // from the listing check, or -1 after an IOException, stops the run.
        if (!(_dbMode == CLUSTER_STANDBY)) {
            int resultHDBSrv = execMKHDBSrv(HiRDB_START);
            if (resultHDBSrv != 0
                    && resultHDBSrv != 8) {
                return FAILED;
            }
        }
        if (is_null_cluster_file == false) {
            try {
                // Schemas are dropped before unsetup, and only outside the standby mode.
                if (!(_dbMode == CLUSTER_STANDBY)) {
                    executeDropSchemaSQL();
                }
                executeHcmdsDBunsetup();
            } catch (HBaseException e) {
                return FAILED;
            } catch (IOException e) {
                return FAILED;
            }
        }
        if (!man.hasOption(OPT_NO_MAKE)) {
            // checkOptions makes sure the database path has exactly one value, so index 0 is
            // present.
            File path = new File((man.getOptionValues(OPT_DB_PATH))[0]);
            String hcmdsDbDirPath = null;
            try {
                hcmdsDbDirPath = path.getCanonicalPath();
            } catch (IOException e1) {
                // In the standby mode, a path that cannot be canonicalized falls back to its
                // absolute form instead of failing.
                if (!_isStandbyMode) {
                    _log.putException("execute", "KAPM05598-E", e1);
                    System.err.println(_log.getMessageWithID("KAPM05598-E"));
                    return FAILED;
                } else {
                    hcmdsDbDirPath = path.getAbsolutePath();
                }
            }
            try {
                // Each staged parameter file is set up against the same directory, and the cluster
                // option is passed through.
                executeHcmdsDBsetup(hcmdsDbDirPath, hasClusterOption);
            } catch (IOException e) {
                return FAILED;
            }
        }
        try {
            // Reached with nomake too, so an unsetup-only run still removes the staging directory.
            deleteParameterFiles();
        } catch (IOException e) {
            return FAILED;
        }

        return COMPLETE;
    }

    /**
     * Lists only the cluster and database path options; nomake is accepted but not shown.
     */
    protected String getUsage() {
        String clusterOpt = CommandLine.getDelimiter() + OPT_CLUSTER;
        String databasePathOpt = CommandLine.getDelimiter() + OPT_DB_PATH;

        StringBuffer buf = new StringBuffer();
        buf.append("Usage: hcmdsdbremake [").append(clusterOpt).append("] ");
        buf.append(databasePathOpt).append(" DirectoryName");
        return buf.toString();
    }

    /**
     * A null argument means the value comes from the hcmds.home system property, which can itself
     * be null.
     */
    protected void setBasePath(String basePath) {
        if (basePath == null) {
            _basePath = System.getProperty(BASE_HOME);
        } else {
            _basePath = basePath;
        }
    }

    /**
     * Clears the stored database information through HDBEnvironmentSetup. A failure is logged,
     * printed and rethrown, so execute returns 255.
     */
    protected void setHDBEnvironment() throws hcmdsEnvironmentSetupException {
        final String methodName = "setHDBEnvironment";
        _log.putStart(methodName, "KAPM05400-I");
        HDBEnvironmentSetup hdbEnv = null;
        try {
            hdbEnv = new HDBEnvironmentSetup();
            hdbEnv.clearHDBInfo();
        } catch (hcmdsEnvironmentSetupException e) {
            String message = _log.getMessageWithID("KAPM05597-E");
            _log.putException(methodName, "KAPM05597-E");
            System.err.println(message);
            throw e;
        } finally {
            _log.putEnd(methodName, "KAPM05401-I");
        }
    }

    /**
     * Defines three options: cluster and nomake are flags, while databasepath is required and
     * takes an argument. A parse failure is reported and rethrown. The path must have exactly one
     * value, so a second value is rejected as well.
     */
    private CommandLine checkOptions(String[] args) throws InvalidOptionException {
        _log.putStart("checkOptions", "KAPM05400-I");

        try {
            Option[] opts = {new Option(OPT_CLUSTER, DESC_CLUSTER),
                    new Option(OPT_DB_PATH, DESC_DB_PATH),
                    new Option(OPT_NO_MAKE, DESC_NO_MAKE)};
            opts[0].isRequired(false);
            opts[0].hasArguments(false);
            opts[1].isRequired(true);
            opts[1].hasArguments(true);
            opts[2].isRequired(false);
            opts[2].hasArguments(false);

            CommandLine man = null;
            try {
                man = new CommandLine(opts, args);
            } catch (InvalidOptionException e) {
                _log.putException("checkOptions", "KAPM05590-E");
                System.err.println(_log.getMessageWithID("KAPM05590-E"));
                throw e;
            }

            String[] dbPath = man.getOptionValues(OPT_DB_PATH);
            if (dbPath.length != 1) {
                String message = _log.getMessageWithID("KAPM05590-E");
                _log.putException("checkOptions", "KAPM05590-E");
                System.err.println(message);
                throw (new InvalidOptionException(message));
            }
            return man;
        } finally {
            _log.putEnd("checkOptions", "KAPM05401-I");
        }
    }

    /**
     * Stages the parameter files. If the staging directory already holds files accepted by
     * XMLFileFilter, their paths are reused as _tmpFiles. Otherwise each such file in the work
     * directory is copied in, filling _xmlFiles and _tmpFiles at matching indexes. With no files
     * in either place a FileNotFoundException is raised. Both exception kinds are logged and
     * rethrown.
     */
    private void copyParameterFiles() throws FileNotFoundException, IOException {
        String[] inserts = {"parameter definition files"};
        _log.putStart("copyParameterFiles", "KAPM05400-I");
        try {
            String tmpPath = _basePath + TMP_PATH + "hcmdsdbremake";
            File tmpDirectory = new File(tmpPath);
            // mkdirs creates any missing parents. If the directory still does not exist, list
            // returns null and the copy branch is taken, where writing the copies fails.
            if (!tmpDirectory.exists()) tmpDirectory.mkdirs();

            String[] paramFileList = tmpDirectory.list(new XMLFileFilter());
            if (paramFileList == null || paramFileList.length == 0) {
                StringBuffer buf = new StringBuffer();
                buf.append(_basePath).append(XML_PATH);
                File hcmdsdbDirectory = new File(buf.toString());
                paramFileList = hcmdsdbDirectory.list(new XMLFileFilter());
                // An empty work directory and one that cannot be listed both end up here.
                if (paramFileList == null || paramFileList.length == 0) {
                    throw (new FileNotFoundException(hcmdsdbDirectory.toString()));
                }
                _xmlFiles = new String[paramFileList.length];
                _tmpFiles = new String[paramFileList.length];
                for (int i = 0; i < paramFileList.length; i++) {
                    buf = new StringBuffer();
                    buf.append(hcmdsdbDirectory).append(File.separator).append(paramFileList[i]);
                    _xmlFiles[i] = buf.toString();
                    buf = new StringBuffer();
                    buf.append(tmpDirectory).append(File.separator).append(paramFileList[i]);
                    _tmpFiles[i] = buf.toString();
                    copyFile(_xmlFiles[i], _tmpFiles[i]);
                }
                // The end marker carrying the copy message is logged here, and the generic end
                // marker again in finally, so a copying run logs two ends.
                System.out.println(_log.getMessageWithID("KAPM05588-I"));
                _log.putEnd("copyParameterFiles", "KAPM05588-I");
            } else {
                _tmpFiles = new String[paramFileList.length];
                for (int i = 0; i < paramFileList.length; i++) {
                    StringBuffer buf = new StringBuffer();
                    buf.append(tmpDirectory).append(File.separator).append(paramFileList[i]);
                    _tmpFiles[i] = buf.toString();
                }
            }
        } catch (FileNotFoundException e) {
            _log.putException("copyParameterFiles", "KAPM05593-E", inserts);
            System.err.println(_log.getMessageWithID("KAPM05593-E", inserts));
            throw e;
        } catch (IOException e) {
            _log.putException("copyParameterFiles", "KAPM05594-E", inserts);
            System.err.println(_log.getMessageWithID("KAPM05594-E", inserts));
            throw e;
        } finally {
            _log.putEnd("copyParameterFiles", "KAPM05401-I");
        }
    }

    /**
     * Copies text line by line. readLine drops each line terminator and println writes the
     * platform separator, so line endings can change and a final newline is always written. An
     * existing output file is overwritten.
     */
    private void copyFile(String inFile, String outFile) throws FileNotFoundException, IOException {
        _log.putStart("copyFile", "KAPM05400-I");
        try {
            BufferedReader br = new BufferedReader(new FileReader(inFile));
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
            String data = null;
            while ((data = br.readLine()) != null) {
                pw.println(data);
            }
            br.close();
            pw.close();
        } finally {
            _log.putEnd("copyFile", "KAPM05401-I");
        }
    }

    /**
     * Deletes each staged file, ignoring the per-file results, then the directory. File.delete
     * fails on a non-empty directory, so any leftover file there, including one not listed in
     * _tmpFiles, turns into an IOException. If the directory is already gone, nothing is deleted
     * and success is still reported.
     */
    private void deleteParameterFiles() throws IOException {
        _log.putStart("deleteParameterFiles", "KAPM05400-I");
        try {
            StringBuffer buf = new StringBuffer();
            buf.append(_basePath).append(TMP_PATH).append("hcmdsdbremake");
            File tmpDirectory = new File(buf.toString());
            if (tmpDirectory.exists()) {
                for (int i = 0; i < _tmpFiles.length; i++) {
                    new File(_tmpFiles[i]).delete();
                }
                if (!tmpDirectory.delete()) {
                    String[] inserts = {tmpDirectory.toString()};
                    String message = _log.getMessageWithID("KAPM05595-E", inserts);
                    _log.putException("deleteParameterFiles", "KAPM05595-E", inserts);
                    System.err.println(message);
                    throw (new IOException(message));
                }
            }
            System.out.println(_log.getMessageWithID("KAPM05589-I"));
            _log.putEnd("deleteParameterFiles", "KAPM05589-I");
        } finally {
            _log.putEnd("deleteParameterFiles", "KAPM05401-I");
        }
    }

    /**
     * For each type, builds the drop statement with the type's user name in double quotes; for
     * user name U the statement is DROP SCHEMA AUTHORIZATION "U".
     */
    private void executeDropSchemaSQL() throws HBaseException {
        StringBuffer buf = null;
        _log.putStart("executeDropSchemaSQL", "KAPM05400-I");
        HDBAccesser accesser = null;
        for (int i = 0; i < _ppTypes.length; i++) {
            try {
                HDBProperties prop = new HDBProperties(_ppTypes[i]);
                buf = new StringBuffer();
                buf.append(SQL_DROP_SCHEMA);
                buf.append(quoteString(prop.getUser()));
                String sql = buf.toString();
                accesser = null;
                // Makes up to 20 connection attempts, calling hcmdssetTime.execute after each
                // SQLException; if all 20 fail, accesser stays null.
                for (int rty = 0; rty < 20; rty++) {
                    try {
                        accesser = new HDBAccesser(prop);
                        break;
                    } catch (SQLException e1) {
                        hcmdssetTime.execute();
                    }
                }
                // This HBaseException is caught by the general handler below and rethrown as a new
                // HBaseException under the same message ID.
                if (accesser == null) {
                    String[] inserts = {"HDBAccesser", "null"};
                    _log.put("executeDropSchemaSQL", "KAPM05599-E", inserts);
                    String message = _log.getMessageWithID("KAPM05598-E");
                    throw new HBaseException(message);
                }
                accesser.execUpdate(sql);
                accesser.close();
                accesser = null;
            } catch (SQLException e) {
                // A schema that is already absent is skipped, and the finally block closes the
                // connection opened for it.
                if (e.getErrorCode() == NO_SCHEMA) {
                    continue;
                }
                String message = _log.getMessageWithID("KAPM05596-E");
                _log.putException("executeDropSchemaSQL", "KAPM05596-E", e);
                System.err.println(message);
                throw new HBaseException(message);
            } catch (Exception e) {
                String message = _log.getMessageWithID("KAPM05598-E");
                _log.putException("executeDropSchemaSQL", "KAPM05598-E", e);
                System.err.println(message);
                throw new HBaseException(message);
            } finally {
                // Closes the connection on every error path. On success it was already closed and
                // set to null above, so it is not closed twice.
                if (accesser != null) {
                    accesser.close();
                    accesser = null;
                }
            }
        }
        _log.putEnd("executeDropSchemaSQL", "KAPM05401-I");
    }

    /**
     * Reads the type list from the order file. Outside the standby mode it then runs
     * hcmdsdbfstatfs with the type option for each type and adds up the reported user area. Any
     * exception from that command becomes an HBaseException carrying its message.
     */
    private void checkCapacity() throws FileNotFoundException, HBaseException {
        _ppTypes = getPPTypes();
        if (!(_dbMode == CLUSTER_STANDBY)) {
            for (int i = 0; i < _ppTypes.length; i++) {
                String[] args = new String[2];
                args[0] = CommandLine.getDelimiter() + OPT_TYPE;
                args[1] = _ppTypes[i];
                hcmdsdbfstatfs fstatfs = new hcmdsdbfstatfs();
                try {
                    fstatfs.execute(args);
                    _userArea += fstatfs.getUserArea();
                } catch (Exception e1) {
                    throw (new HBaseException(e1.getMessage()));
                }
            }
         }
    }

    /**
     * Asks hcmdsdbmode for the current mode with logging off. The flag is -nolog where
     * File.separator is / and /nolog otherwise. A mode of 0 raises HBaseException, which execute
     * treats as a possible resume. A value outside 0 to 3 raises IOException, which execute treats
     * as failure.
     */
    private void executeHcmdsDBmode() throws HBaseException, IOException {
        String[] inserts = {"hcmdsdbmode"};
        _log.putStart("executeHcmdsDBmode", "KAPM05586-I", inserts);

        String[] params = new String[2];
        params[0] = _basePath;
        if (File.separator.equals("/")) {
            params[1] = "-" + "nolog";
        } else {
            params[1] = "/" + "nolog";
        }
        _dbMode = hcmdsdbmode.main_exec(params);
        if (_dbMode == NOT_SETUP) {
            String message = _log.getMessageWithID("KAPM05592-E");
            _log.putException("executeHcmdsDBmode", "KAPM05592-E");
            System.err.println(message);
            throw (new HBaseException(message));
        } else if (!(NOT_SETUP <= _dbMode && _dbMode <= CLUSTER_STANDBY)) {
            String message = _log.getMessageWithID("KAPM05591-E", inserts);
            _log.putException("executeHcmdsDBmode", "KAPM05591-E", inserts);
            System.err.println(message);
            throw (new IOException(message));
        }

        _log.putEnd("executeHcmdsDBmode", "KAPM05587-I", inserts);
    }

    /**
     * Runs a new hcmdsdbsetup once per staged file, and a return of 0 or 254 is accepted. Any
     * other return becomes an IOException whose message is the code. The catch below logs and
     * rethrows it, so the first failure stops the loop.
     */
    private void executeHcmdsDBsetup(String path, boolean hasClusterOption) throws IOException {
        String[] inserts = {"hcmdsdbsetup"};
        _log.putStart("executeHcmdsDBsetup", "KAPM05584-I");
        System.out.println(_log.getMessageWithID("KAPM05584-I"));
        for (int i = 0; i < _tmpFiles.length; i++) {
            int ret = 0;
            hcmdsdbsetup dbsetup = new hcmdsdbsetup();
            try {
                ret = dbsetup.main_exec(getDBsetupArguments(_tmpFiles[i], path, hasClusterOption));
                if (ret != 0 && ret != NOT_INITIALIZED) {
                    throw new IOException(new Integer(ret).toString());
                }
            } catch (IOException e) {
                _log.putException("executeHcmdsDBsetup", "KAPM05591-E", inserts);
                System.err.println(_log.getMessageWithID("KAPM05591-E", inserts));
                throw e;
            }
        }
        System.out.println(_log.getMessageWithID("KAPM05585-I"));
        _log.putEnd("executeHcmdsDBsetup", "KAPM05585-I");
    }

    /**
     * Same pattern as executeHcmdsDBsetup, but for unsetup. It makes one call per type in _ppTypes
     * rather than per file and accepts the same codes, 0 and 254.
     */
    private void executeHcmdsDBunsetup() throws IOException {
        String[] inserts = {"hcmdsdbsetup"};
        _log.putStart("executeHcmdsDBunsetup", "KAPM05582-I");
        System.out.println(_log.getMessageWithID("KAPM05582-I"));
        for (int i = 0; i < _ppTypes.length; i++) {
            int ret = 0;
            hcmdsdbsetup dbsetup = new hcmdsdbsetup();
            try {
                ret = dbsetup.main_exec(getDBunsetupArguments(_ppTypes[i]));
                if (ret != 0 && ret != NOT_INITIALIZED) {
                    throw new IOException(new Integer(ret).toString());
                }
            } catch (IOException e) {
                _log.putException("executeHcmdsDBunsetup", "KAPM05591-E", inserts);
                System.err.println(_log.getMessageWithID("KAPM05591-E", inserts));
                throw e;
            }
        }
        System.out.println(_log.getMessageWithID("KAPM05583-I"));
        _log.putEnd("executeHcmdsDBunsetup", "KAPM05583-I");
    }

    /**
     * Joins with a forward slash whatever the platform.
     */
    private String getClusterConfigFile() {
        StringBuffer buf = new StringBuffer();
        buf.append(_basePath);
        buf.append(CLUSTER_FILE);
        return buf.toString();
    }

    /**
     * Builds the setup command line. With delimiter D, base B, file F and path P it yields
     * D+basepath B D+setup D+sethbase D+prmfile F D+areapath P D+hbasepath P, ten strings in all.
     * An eleventh, D+cluster, is added when the cluster option was given. The same directory
     * serves as both area path and base path.
     */
    private String[] getDBsetupArguments(String setFile, String path, boolean hasClusterOption) {
        _log.putStart("getDBsetupArguments", "KAPM05400-I");
        try {
            String delimiter = CommandLine.getDelimiter();
            StringBuffer buf = null;
            ArrayList args = new ArrayList();

            buf = new StringBuffer();
            buf.append(delimiter).append(OPT_BASE_PATH);
            args.add(buf.toString());
            args.add(_basePath);

            buf = new StringBuffer();
            buf.append(delimiter).append(OPT_SETUP);
            args.add(buf.toString());

            buf = new StringBuffer();
            buf.append(delimiter).append(OPT_SET_HBASE);
            args.add(buf.toString());

            buf = new StringBuffer();
            buf.append(delimiter).append(OPT_PARAM_FILE);
            args.add(buf.toString());
            args.add(setFile);

            buf = new StringBuffer();
            buf.append(delimiter).append(OPT_AREA_PATH);
            args.add(buf.toString());
            args.add(path);

            buf = new StringBuffer();
            buf.append(delimiter).append(OPT_HBASE_PATH);
            args.add(buf.toString());
            args.add(path);

            if (hasClusterOption) {
                buf = new StringBuffer();
                buf.append(delimiter).append(OPT_CLUSTER);
                args.add(buf.toString());
            }

            return (String[]) args.toArray(new String[args.size()]);
        } finally {
            _log.putEnd("getDBsetupArguments", "KAPM05401-I");
        }
    }

    /**
     * Builds the unsetup command line of five strings: D+basepath B D+unsetup D+type T, for
     * delimiter D, base B and type T.
     */
    private String[] getDBunsetupArguments(String ppType) {
        _log.putStart("getDBunsetupArguments", "KAPM05400-I");
        try {
            String delimiter = CommandLine.getDelimiter();
            StringBuffer buf = null;
            ArrayList args = new ArrayList();

            buf = new StringBuffer();
            buf.append(delimiter).append(OPT_BASE_PATH);
            args.add(buf.toString());
            args.add(_basePath);

            buf = new StringBuffer();
            buf.append(delimiter).append(OPT_UNSETUP);
            args.add(buf.toString());

            buf = new StringBuffer();
            buf.append(delimiter).append(OPT_TYPE);
            args.add(buf.toString());
            args.add(ppType);

            return (String[]) args.toArray(new String[args.size()]);
        } finally {
            _log.putEnd("getDBunsetupArguments", "KAPM05401-I");
        }
    }

    /**
     * Builds base, separator, conf, separator, hcmdsdbsetOrder.ini using the platform separator.
     */
    private String getOrderFile() {
        _log.putStart("getOrderFile", "KAPM05400-I");
        try {
            StringBuffer buf = new StringBuffer();
            buf.append(_basePath).append(File.separator);
            buf.append(DIR_CONFIG).append(File.separator).append(FILE_ORDER);
            return buf.toString();
        } finally {
            _log.putEnd("getOrderFile", "KAPM05401-I");
        }
    }

    /**
     * Each record of the order file is taken as one type name, in file order. Any exception while
     * reading is logged and rethrown as FileNotFoundException, which checkCapacity passes up.
     */
    private String[] getPPTypes() throws FileNotFoundException {
        _log.putStart("getPPTypes", "KAPM05400-I");
        try {
            return (new InitializeFile(getOrderFile())).getAllRecords();
        } catch (Exception e) {
            String[] inserts = {FILE_ORDER};
            String message = _log.getMessageWithID("KAPM05593-E", inserts);
            _log.putException("getPPTypes", "KAPM05593-E", inserts, e);
            System.err.println(message);
            throw (new FileNotFoundException(message));
        } finally {
            _log.putEnd("getPPTypes", "KAPM05401-I");
        }
    }

    /**
     * Wraps the value in double quotes, so admin becomes "admin".
     */
    private String quoteString(String args) {
        StringBuffer buf = new StringBuffer();
        buf.append(DOUBLE_QUOTES).append(args).append(DOUBLE_QUOTES);
        return buf.toString();
    }


    /**
     * Uses 20 attempts for the start loop.
     */
    private int execMKHDBSrv(String startStopFlag) {
        return execMKHDBSrv(startStopFlag, 20);
    }

    /**
     * For a start, each attempt first lists servers with pdls -d svr and stops if that exits 0;
     * otherwise it runs pdstart and stops on 0. Then pdls -d act runs and its output is scanned,
     * and the returned value is that listing's exit code unless the scan fails. For a stop,
     * returns the result of running pdstop. An IOException is only logged, and the last result, -1
     * if no command finished, is returned.
     */
    private int execMKHDBSrv(String startStopFlag, int retryMax) {
        String[] startCommandArg = new String[1];
        String[] serviceConfirmArg = new String[3];
        hcmdsdbsetup hcd = new hcmdsdbsetup();
        int CommandResult = -1;
        int HostnameFlag = 0;
        int SVIDFlag = 0;
        _log.putStart("execHDBSrv", "KAPM05400-I");
        try {
            if (File.separator.equals("/")) {
                // Executables live under base/HDB/bin, with .exe added when the separator is not
                // /.
                serviceConfirmArg[0] = _basePath + "/HDB/bin/pdls";
            } else {
                serviceConfirmArg[0] = _basePath + "/HDB/bin/pdls.exe";
            }
            serviceConfirmArg[1] = "-d";
            serviceConfirmArg[2] = "svr";

            if (startStopFlag.equals(HiRDB_START)) {
                if (File.separator.equals("/")) {
                    startCommandArg[0] = _basePath + "/HDB/bin/pdstart";
                } else {
                    startCommandArg[0] = _basePath + "/HDB/bin/pdstart.exe";
                }
                for (int cnt = 1; cnt <= retryMax; cnt++) {
                    CommandResult = (new ExternalCommand(serviceConfirmArg
                    )).execute();
                    if (CommandResult == 0) {
                        break;
                    }
                    ExternalCommand extCommand = null;
                    extCommand = new ExternalCommand(startCommandArg);
                    CommandResult = extCommand.execute();
                    if (CommandResult == 0) {
                        String[] inserts = {HiRDB_START};
                        _log.put("execHDBSrv", "KAPM05585-I", inserts);
                        break;
                    }
                    // After the 20th failed start, the command's error output is logged through
                    // CommandErrorLoging and the loop ends; with the default retryMax of 20 this
                    // is the last attempt anyway.
                    if (cnt >= 20) {
                        hcd.CommandErrorLoging(extCommand, HiRDB_START);
                        break;
                    }
                    hcmdssetTime.execute();
                }
                // Reuses the listing arguments with act; this runs even when every start attempt
                // failed.
                serviceConfirmArg[2] = "act";
                ExternalCommand acceptex = null;
                acceptex = new ExternalCommand(serviceConfirmArg);
                CommandResult = acceptex.execute();
                String[] commResult = acceptex.getStdOutStringArray();
                // A line beginning sds01 fails the check only after lines beginning HOSTNAME and
                // SVID have both been seen, on this line or earlier ones. Output HOSTNAME...,
                // SVID..., sds01... returns 255, while sds01 before SVID does not.
                for (int i = 0; i < commResult.length; i++) {
                    if (commResult[i].startsWith("HOSTNAME")) {
                        HostnameFlag = 1;
                    }
                    if (commResult[i].startsWith("SVID")) {
                        SVIDFlag = 1;
                    }
                    if (HostnameFlag != 0 && SVIDFlag != 0 && commResult[i].startsWith("sds01")) {
                        _log.put("execHDBSrv", "KAPM06333-E");
                        String message = _log.getMessageWithID("KAPM06333-E");
                        System.err.println(message);
                        return hcmdsdbremake.FAILED;
                    }
                }
            } else if (startStopFlag.equals(HiRDB_STOP)) {
                if (File.separator.equals("/")) {
                    startCommandArg[0] = _basePath + "/HDB/bin/pdstop";
                } else {
                    startCommandArg[0] = _basePath + "/HDB/bin/pdstop.exe";
                }

                // hcmdsdbsetup.CommandExecute runs the stop command, and its result becomes the
                // return value.
                CommandResult = hcd.CommandExecute(
                        HiRDB_STOP, startCommandArg);
            }
        } catch (IOException e) {
            String[] inserts = {startStopFlag};
            _log.putException("execHDBSrv", "KAPM05586-E", inserts, e);
        } finally {
            _log.putEnd("execHDBSrv", "KAPM05401-I");
        }
        return CommandResult;
    }
}
