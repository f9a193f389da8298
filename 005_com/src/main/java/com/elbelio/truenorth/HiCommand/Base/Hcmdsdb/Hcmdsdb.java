/*
 * Runs a command-line tool that backs up or restores the storage database and can also stop and
 * start the hcmds services around that work. execute first passes the arguments to checkOptions
 * and its four check helpers, which print an error and throw InvalidOptionException for any bad
 * combination. It then exports the database credentials with setHDBEnvironment and runs exactly
 * one of HcmdsdbBackup, HcmdsdbRestore or HcmdsIBRestore. In auto mode a backup runs as stop
 * service, start database, back up, start service, and a restore runs as stop service, restore,
 * stop service. The returned code becomes the exit status: 0 on success, a specific state code
 * when a service or database step fails, otherwise 0xff.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdb;

import com.elbelio.truenorth.HiCommand.Base.Common.CommandLine;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseService;
import com.elbelio.truenorth.HiCommand.Base.Common.HcmdsPPData;
import com.elbelio.truenorth.HiCommand.Base.Common.InvalidOptionException;
import com.elbelio.truenorth.HiCommand.Base.Common.Option;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBEnvironmentSetup;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBUserProfile;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.NotSethcmdshomeException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.hcmdsEnvironmentSetupException;

import java.io.File;
import java.io.IOException;

/**
 * The Hcmdsdb class starts the storage database backup and restoration.
 *
 */
public class Hcmdsdb {

    /** * class name. */
    private static final String CLASS_NAME = "hcmdsdb";

    /** AP term code (success). */
    protected static final int COMPLETE = 0x00;

    /** AP term code (DB is interrupt). */
    protected static final int STATE_DB_INTERRUPT = 0xe9;

    /** AP term code (DB is not exist). */
    protected static final int STATE_DBSYS_NOT_EXIST = 0xea;

    /** AP term code (DB is not initialize). */
    protected static final int STATE_DB_NOT_INITIALIZE = 0xeb;

    /** AP term code (DB or service could not be started). */
    protected static final int STATE_DB_OR_SRV_NOT_START = 0xed;

    /** AP term code (DB or service could not be stopped). */
    protected static final int STATE_DB_OR_SRV_NOT_STOP = 0xee;

    /** AP term code (DB could not be started). */
    protected static final int STATE_DB_NOT_START = 0xef;

    /** AP term code (DB could not be stopped). */
    protected static final int STATE_DB_NOT_STOP = 0xf0;

    /** AP term code (failure). */
    protected static final int FAILED = 0xff;

    /** InterBase directory. */
    private static final String INTER_BASE_HOME = "ib.dir";

    /** Option name of BACKUP. */
    private static final String OPT_BACKUP = "backup";

    /** Option name of FBACKUP. */
    private static final String OPT_FBACKUP = "fbackup";

    /** Option name of RESTORE. */
    private static final String OPT_RESTORE = "restore";

    /** Option name of FRESTORE. */
    private static final String OPT_FRESTORE = "frestore";

    /** Option name of TYPE. */
    private static final String OPT_TYPE = "type";

    /** Option name of AUTO. */
    private static final String OPT_AUTO = "auto";

    /** Description of BACKUP option. */
    private static final String DESC_BACKUP = "back up the databases";

    /** Description of FBACKUP option. */
    private static final String DESC_FBACKUP = "back up the databases with no messages";

    /** Description of RESTORE option. */
    private static final String DESC_RESTORE = "restore the databases";

    /** Description of FRESTORE option. */
    private static final String DESC_FRESTORE = "restore the databases with no messages";

    /** Description of TYPE option. */
    private static final String DESC_TYPE = "program product";

    /** Product name used to read the database user profile. */
    private static final String PRODUCT_NAME = "HiCommandAdmin";

    /** Environment variable prefix for the database user. */
    private static final String PDUSER = "PDUSER=";

    /** Delimiter. */
    private static final String DELIMITER = "/";

    /** Log for this class. */
    private static HcmdsdbLogger _log = new HcmdsdbLogger(CLASS_NAME);

    /** InterBase directory path. */
    private String _interBasePath = null;

    /**
     * Creates a new <code>Hcmdsdb</code> instance.
     *
     */
    public Hcmdsdb() {
    }

    /**
     * The main method of hcmdsdb command.  
     *
     * @param args command line arguments
     */
    public static void main(String[] args) {
        // The value returned by execute becomes the process exit status, and every code execute
        // can return lies between 0x00 and 0xff, so it fits the 0-255 exit range.
        System.exit(new Hcmdsdb().execute(args));
    }

    /**
     * execute Hcmdsdb command.
     *
     * @param args command line arguments
     * @return termination code
     */
    public int execute(String[] args) {
        // rc2 holds service-stop results, rc3 holds database-start or service-start results, and
        // rc4 holds the backup or restore result; rc4 decides the final code only when every
        // auxiliary step has succeeded.
        int rc2 = 0;
        int rc3 = 0;
        int rc4 = 0;
        CommandLine line = null;
        try {
            // checkOptions has already printed the specific error to stderr; this adds the usage
            // text on stdout and exits with FAILED before the environment or any service is
            // touched.
            line = this.checkOptions(args);
        } catch (InvalidOptionException e) {
            System.out.println(getUsage());
            return FAILED;
        }

        boolean isAutoMode = false;
        isAutoMode = line.hasOption(OPT_AUTO);

        // HDB Environment Setup
        try {
            // Credentials must be exported before any database or service step runs;
            // setHDBEnvironment has already logged and printed the cause, so only FAILED is
            // returned here.
            this.setHDBEnvironment();
        } catch (Exception e) {
            return FAILED;
        }

        // The check helpers reject any combination of operation options, so exactly one branch of
        // this if/else chain runs.
        if (line.hasOption(OPT_BACKUP)) {
            // In auto mode the services are stopped and then only the database is started, so the
            // backup runs against a running database; the first non-zero code returns at once,
            // e.g. a database start result of 12 exits with STATE_DB_NOT_START (0xef), and the
            // services are not restarted.
            if (isAutoMode) {
                // Stop service
                rc2 = this.stopService();
                if (rc2 != 0) {
                    return rc2;
                }
                // Start DB
                rc3 = this.startDB();
                if (rc3 != 0) {
                    return rc3;
                }
            }
            // Backup DB.
            rc4 = new HcmdsdbBackup(false).execute(line.getOptionValues(OPT_BACKUP));
        } else if (line.hasOption(OPT_FBACKUP)) {
            if (isAutoMode) {
                // Stop service
                rc2 = this.stopService();
                if (rc2 != 0) {
                    return rc2;
                }
                // Start DB
                rc3 = this.startDB();
                if (rc3 != 0) {
                    return rc3;
                }
            }
            // Backup DB
            rc4 = new HcmdsdbBackup(true).execute(line.getOptionValues(OPT_FBACKUP));
        } else if (line.hasOption(OPT_RESTORE)) {
            String[] opts = line.getOptionValues(OPT_RESTORE);
            // Two values occur only when type was omitted, because checkRestoreOption requires
            // exactly two values without type and rejects two values with it; the pair is the
            // backup file and the restore file.
            if (opts.length == 2) {
                this.setInterBasePath();
                // This direct file restore passes the ib.dir property with both paths to
                // HcmdsIBRestore and does not stop the services first, even in auto mode.
                rc4 = new HcmdsIBRestore().execute(_interBasePath, opts[0], opts[1]);
            } else {
                // Here type is present with zero or one file value, so the
                // getOptionValues(OPT_TYPE)[0] below cannot go out of bounds; in auto mode the
                // services are stopped but the database is not started as it is for a backup.
                if (isAutoMode) {
                    // Stop service
                    rc2 = this.stopService();
                    if (rc2 != 0) {
                        return rc2;
                    }
                }
                // DB Restore with Message Display.
                rc4 = new HcmdsdbRestore(false).execute(opts, HcmdsPPData.getFullName(line.getOptionValues(OPT_TYPE)[0]));
            }
        } else if (line.hasOption(OPT_FRESTORE)) {
            String[] fopts = line.getOptionValues(OPT_FRESTORE);
            // Mirrors the restore branch: two values mean a direct file restore without type,
            // otherwise a quiet restore for the given product.
            if (fopts.length == 2) {
                this.setInterBasePath();
                rc4 = new HcmdsIBRestore().execute(_interBasePath, fopts[0], fopts[1]);
            } else {
                if (isAutoMode) {
                    // Stop service
                    rc2 = this.stopService();
                    if (rc2 != 0) {
                        return rc2;
                    }
                }
                // DB Restore with No-Message Mode.
                rc4 = new HcmdsdbRestore(true).execute(fopts, HcmdsPPData.getFullName(line.getOptionValues(OPT_TYPE)[0]));
            }
        }

        // These steps run whatever rc4 holds, so in auto mode a failed backup still restarts the
        // services.
        if (isAutoMode) {
            if (line.hasOption(OPT_BACKUP) || line.hasOption(OPT_FBACKUP)) { // Auto
                // Mode
                // and
                // Backup
                // process
                // Start
                // services
                // after
                // backup.
                rc3 = this.startService();
                // startService reports success as 1, not 0, so 1 is the value to continue on; any
                // other code, such as STATE_DB_OR_SRV_NOT_START (0xed), is returned in place of
                // the backup result.
                if (rc3 != 1) {
                    return rc3;
                }
            } else {
                // After an auto-mode restore the services are stopped again rather than started,
                // so they stay down when the tool exits; a stop failure is returned in place of
                // the restore result.
                if (line.hasOption(OPT_RESTORE) || line.hasOption(OPT_FRESTORE)) { // Auto
                    // Mode
                    // and
                    // Restore
                    // process
                    // Stop
                    // Services
                    // after
                    // restore.
                    rc2 = this.stopService();
                    if (rc2 != 0) {
                        return rc2;
                    }
                }
            }
        }

        // Any non-zero backup or restore code is reported as FAILED, so the specific codes from
        // the backup and restore classes never reach the exit status; only the service and
        // database steps above give distinct codes.
        if (rc4 == COMPLETE) {
            return rc4;
        } 

        return FAILED;

    }

    /**
     * check option of command line arguments.
     *
     * @param args command line arguments
     * @throws InvalidOptionException command format error
     * @return CommandLine
     */
    protected CommandLine checkOptions(String[] args) throws InvalidOptionException {
        final String methodName = "checkOptions";

        // Each check method writes a start and an end log entry; the finally block makes sure the
        // end entry is written even when an option error is thrown.
        _log.putStart(methodName, "KAPM05400-I");
        CommandLine line = null;
        try {
            // All six options are optional to the parser, and the check helpers decide afterwards
            // which combinations are allowed; backup, fbackup, restore, frestore and type take
            // values, while auto is a bare flag with no description.
            Option[] allOptions = new Option[6];
            allOptions[0] = new Option(OPT_BACKUP, DESC_BACKUP);
            allOptions[0].isRequired(false);
            allOptions[0].hasArguments(true);

            allOptions[1] = new Option(OPT_FBACKUP, DESC_FBACKUP);
            allOptions[1].isRequired(false);
            allOptions[1].hasArguments(true);

            allOptions[2] = new Option(OPT_RESTORE, DESC_RESTORE);
            allOptions[2].isRequired(false);
            allOptions[2].hasArguments(true);

            allOptions[3] = new Option(OPT_FRESTORE, DESC_FRESTORE);
            allOptions[3].isRequired(false);
            allOptions[3].hasArguments(true);

            allOptions[4] = new Option(OPT_TYPE, DESC_TYPE);
            allOptions[4].isRequired(false);
            allOptions[4].hasArguments(true);

            allOptions[5] = new Option(OPT_AUTO, null);
            allOptions[5].isRequired(false);
            allOptions[5].hasArguments(false);

            try {
                // A parse failure is logged and printed with the same format error that
                // optionError uses, then rethrown, so the caller only has to add the usage text.
                line = new CommandLine(allOptions, args);
            } catch (InvalidOptionException e) {
                String optSet = _log.getMessageWithID("KAPM05550-E");
                _log.putException(methodName, "KAPM05550-E");
                System.err.println(optSet);
                throw e;
            }
            // The first operation option found picks the validator, in the order backup, fbackup,
            // restore, frestore; each validator also rejects the others, so restore given together
            // with backup fails in checkBackupOption.
            if (line.hasOption(OPT_BACKUP)) {
                this.checkBackupOption(line);
            } else if (line.hasOption(OPT_FBACKUP)) {
                this.checkFBackupOption(line);
            } else if (line.hasOption(OPT_RESTORE)) {
                this.checkRestoreOption(line);
            } else if (line.hasOption(OPT_FRESTORE)) {
                this.checkFRestoreOption(line);
            } else {
                // A command with only type or auto, or with no options at all, fails here, because
                // one operation option is required.
                this.optionError(methodName);
            }

            return line;
        } finally {
            _log.putEnd(methodName, "KAPM05401-I");
        }
    }

    /**
     * get usage of hcmdsdb command.
     *
     * @return usage message of hcmdsdb command
     */
    protected String getUsage() {
        // Each option name gets the delimiter from CommandLine as a prefix, so the printed syntax
        // uses the same prefix the parser expects.
        String delimiter = CommandLine.getDelimiter();
        String optBackup = delimiter + OPT_BACKUP;
        String optFbackup = delimiter + OPT_FBACKUP;
        String optRestore = delimiter + OPT_RESTORE;
        String optFrestore = delimiter + OPT_FRESTORE;
        String optType = delimiter + OPT_TYPE;
        String optAuto = delimiter + OPT_AUTO;

        StringBuffer sb = new StringBuffer();
        // The text offers backup or fbackup with an optional backup file, or restore or frestore
        // with optional backup and restore files followed by type with a product name or ALL, with
        // auto as an optional trailing flag.
        sb.append("usage: hcmdsdb");
        sb.append(" {");
        sb.append(" ").append(optBackup);
        sb.append(" [BackupFile]");
        sb.append(" | ").append(optFbackup);
        sb.append(" [BackupFile]");
        sb.append(" | {{").append(optRestore);
        sb.append(" [BackupFile [RestoreFile]]");
        sb.append("} | {").append(optFrestore);
        sb.append(" [BackupFile [RestoreFile]]} ");
        sb.append(optType).append(" { ProductName | ALL }");
        sb.append(" }}").append(" [").append(optAuto).append("]");
        return sb.toString();
    }

    /**
     * set database profile to environment variable.
     *
     * @throws Exception set HDB Environment exception
     */
    protected void setHDBEnvironment() throws Exception {
        final String methodName = "setHDBEnvironment";

        _log.putStart(methodName, "KAPM05400-I");
        try {
            // Reads the user and password from the database profile of the fixed product name and
            // joins them as PDUSER=user/password for putenv.
            HDBUserProfile prof = new HDBUserProfile(PRODUCT_NAME);
            String profUser = prof.getUserName();
            String profPwd = prof.getPassword();
            String UPInfo = PDUSER + profUser + DELIMITER + profPwd;

            HDBEnvironmentSetup hdbenv = new HDBEnvironmentSetup();
            // clearHDBInfo runs before putenv, so the new entry is added only after the earlier
            // database settings have been cleared.
            hdbenv.clearHDBInfo();
            hdbenv.putenv(UPInfo);
        } catch (Exception e) {
            // Any failure, including a profile read error, is logged with its cause, printed to
            // stderr and rethrown, so execute returns FAILED.
            String optSet = _log.getMessageWithID("KAPM05555-E");
            _log.putException(methodName, "KAPM05555-E", e);
            System.err.println(optSet);
            throw e;
        } finally {
            _log.putEnd(methodName, "KAPM05401-I");
        }
    }

    /**
     * check option of command line arguments.
     *
     * @param line CommandLine command line arguments
     * @throws InvalidOptionException command format error
     */
    private void checkBackupOption(CommandLine line) throws InvalidOptionException {
        final String methodName = "checkBackupOption";
        _log.putStart(methodName, "KAPM05400-I");

        try {
            // type belongs only to the restore forms, so it is rejected here along with any other
            // operation option.
            if (line.hasOption(OPT_FBACKUP) || line.hasOption(OPT_RESTORE) || line.hasOption(OPT_FRESTORE) || line.hasOption(OPT_TYPE)) {
                this.optionError(methodName);
            }
            // At most one value, the backup file, is allowed; zero values are accepted.
            if (line.getOptionValues(OPT_BACKUP).length > 1) {
                this.optionError(methodName);
            }
        } finally {
            _log.putEnd(methodName, "KAPM05401-I");
        }
    }

    /**
     * check option of command line arguments.
     *
     * @param line CommandLine command line arguments
     * @throws InvalidOptionException command format error
     */
    private void checkFBackupOption(CommandLine line) throws InvalidOptionException {
        final String methodName = "checkFBackupOption";
        _log.putStart(methodName, "KAPM05400-I");
        try {
            // Same rules as checkBackupOption, with the roles of backup and fbackup swapped.
            if (line.hasOption(OPT_BACKUP) || line.hasOption(OPT_RESTORE) || line.hasOption(OPT_FRESTORE) || line.hasOption(OPT_TYPE)) {
                this.optionError(methodName);
            }
            if (line.getOptionValues(OPT_FBACKUP).length > 1) {
                this.optionError(methodName);
            }
        } finally {
            _log.putEnd(methodName, "KAPM05401-I");
        }
    }

    /**
     * check option of command line arguments.
     *
     * @param line CommandLine command line arguments
     * @throws InvalidOptionException command format error
     */
    private void checkRestoreOption(CommandLine line) throws InvalidOptionException {
        final String methodName = "checkRestoreOption";
        _log.putStart(methodName, "KAPM05400-I");
        try {
            // type is not a conflict here, because its presence chooses between the two restore
            // forms checked below.
            if (line.hasOption(OPT_BACKUP) || line.hasOption(OPT_FBACKUP) || line.hasOption(OPT_FRESTORE)) {
                this.optionError(methodName);
            }
            // With type there must be exactly one product value and at most one restore value; a
            // single value must name an existing regular file, so a directory path goes to
            // parameterError.
            if (line.hasOption(OPT_TYPE)) {
                if (line.getOptionValues(OPT_TYPE).length != 1) {
                    this.optionError(methodName);
                }
                int parmLen = line.getOptionValues(OPT_RESTORE).length;
                // No backup file is a valid case, so nothing is checked here.
                if (parmLen == 0) {
                } else if (parmLen == 1) {
                    File backFile = new File(line.getOptionValues(OPT_RESTORE)[0]);
                    if (!backFile.exists() || (!backFile.isFile())) {
                        this.parameterError(methodName, backFile.getPath());
                    }
                } else {
                    this.optionError(methodName);
                }
            } else {
                // Without type exactly two values are required: the first must be an existing
                // regular file, and the second may be absent, but if it exists it must be a
                // regular file, so an existing directory as the target is rejected.
                if (line.getOptionValues(OPT_RESTORE).length != 2) {
                    this.optionError(methodName);
                } else {
                    File backFile = new File(line.getOptionValues(OPT_RESTORE)[0]);
                    if (!backFile.exists() || (!backFile.isFile())) {
                        this.parameterError(methodName, backFile.getPath());
                    }
                    File recrFile = new File(line.getOptionValues(OPT_RESTORE)[1]);
                    if (recrFile.exists() && !recrFile.isFile()) {
                        this.parameterError(methodName, recrFile.getPath());
                    }
                }
            }
        } finally {
            _log.putEnd(methodName, "KAPM05401-I");
        }
    }

    /**
     * check option of command line arguments.
     *
     * @param line CommandLine command line arguments
     * @throws InvalidOptionException command format error
     */
    private void checkFRestoreOption(CommandLine line) throws InvalidOptionException {
        final String methodName = "checkFRestoreOption";
        _log.putStart(methodName, "KAPM05400-I");
        try {
            // Same rules as checkRestoreOption for the quiet form, with restore as the conflicting
            // option.
            if (line.hasOption(OPT_BACKUP) || line.hasOption(OPT_FBACKUP) || line.hasOption(OPT_RESTORE)) {
                this.optionError(methodName);
            }
            if (line.hasOption(OPT_TYPE)) {
                if (line.getOptionValues(OPT_TYPE).length != 1) {
                    this.optionError(methodName);
                }
                int parmLen = line.getOptionValues(OPT_FRESTORE).length;
                if (parmLen == 0) {
                } else if (parmLen == 1) {
                    File backFile = new File(line.getOptionValues(OPT_FRESTORE)[0]);
                    if (!backFile.exists() || (!backFile.isFile())) {
                        this.parameterError(methodName, backFile.getPath());
                    }
                } else {
                    this.optionError(methodName);
                }
            } else {
                if (line.getOptionValues(OPT_FRESTORE).length != 2) {
                    this.optionError(methodName);
                } else {
                    File backFile = new File(line.getOptionValues(OPT_FRESTORE)[0]);
                    if (!backFile.exists() || (!backFile.isFile())) {
                        this.parameterError(methodName, backFile.getPath());
                    }
                    File recrFile = new File(line.getOptionValues(OPT_FRESTORE)[1]);
                    if (recrFile.exists() && !recrFile.isFile()) {
                        this.parameterError(methodName, recrFile.getPath());
                    }
                }
            }
        } finally {
            _log.putEnd(methodName, "KAPM05401-I");
        }
    }

    /**
     * Output option error message and throw an exception.
     *
     * @param methodName method name
     * @throws InvalidOptionException command format error exception
     */
    private void optionError(String methodName) throws InvalidOptionException {

        // The same message text is logged, printed to stderr and carried by the exception, and
        // execute adds only the usage line.
        String msg = _log.getMessageWithID("KAPM05550-E");
        _log.putException(methodName, "KAPM05550-E");
        System.err.println(msg);
        throw new InvalidOptionException(msg);
    }

    /**
     * Output option parameter error message and throw an exception.
     *
     * @param methodName method name
     * @param param invalid parameter
     * @throws InvalidOptionException command format error exception
     */
    private void parameterError(String methodName, String param) throws InvalidOptionException {
        // The offending path is inserted into the message, which is then logged, printed to stderr
        // and carried by the thrown exception.
        String[] itemsStr = { param };
        String msg = _log.getMessageWithID("KAPM04603-E", itemsStr);
        _log.putException(methodName, "KAPM04603-E", itemsStr);
        System.err.println(msg);
        throw new InvalidOptionException(msg);
    }

    /**
     * set InterBase Directory.
     * 
     */
    private void setInterBasePath() {
        // System.getProperty returns null when ib.dir is not set, and that null is passed to
        // HcmdsIBRestore as it is.
        _interBasePath = System.getProperty(INTER_BASE_HOME);
    }

    /**
     * start Database.
     *
     * @return database start result status code
     */
    protected int startDB() {
        final String methodName = "startDB";
        _log.putStart(methodName, "KAPM05400-I");

        int resDB = FAILED;
        try {
            HBaseService hbs = new HBaseService();
            System.out.println(_log.getMessageWithID("KAPM06904-I"));
            _log.put(methodName, "KAPM06904-I");
            // The raw HBaseService code becomes this class's exit code: 0 to COMPLETE, 12 to
            // STATE_DB_NOT_START (0xef), 254 to STATE_DB_NOT_INITIALIZE (0xeb), 8 to
            // STATE_DB_INTERRUPT (0xe9), 16 to STATE_DBSYS_NOT_EXIST (0xea), and 255 or any other
            // value to FAILED; each case prints and logs its own message.
            resDB = hbs.startDataBase();
            switch (resDB) { // Check storage database status.
            case 0: // COMPLETE normal termination
                System.out.println(_log.getMessageWithID("KAPM06905-I"));
                _log.put(methodName, "KAPM06905-I");
                resDB = COMPLETE;
                break;
            case 12: // Database could not be started
                System.err.println(_log.getMessageWithID("KAPM06910-E"));
                _log.putException(methodName, "KAPM06910-E");
                resDB = STATE_DB_NOT_START;
                break;
            case 254: // Database is not initialized
                System.err.println(_log.getMessageWithID("KAPM06914-E"));
                _log.putException(methodName, "KAPM06914-E");
                resDB = STATE_DB_NOT_INITIALIZE;
                break;
            case 8: // Database is interrupt of starting
                System.err.println(_log.getMessageWithID("KAPM06179-E"));
                _log.putException(methodName, "KAPM06179-E");
                resDB = STATE_DB_INTERRUPT;
                break;
            case 16: // Database system not exists
                System.err.println(_log.getMessageWithID("KAPM06180-E"));
                _log.putException(methodName, "KAPM06180-E");
                resDB = STATE_DBSYS_NOT_EXIST;
                break;
            case 255: // FAILED
                System.err.println(_log.getMessageWithID("KAPM06182-E"));
                _log.putException(methodName, "KAPM06182-E");
                resDB = FAILED;
                break;
            default:
                System.err.println(_log.getMessageWithID("KAPM06182-E"));
                _log.putException(methodName, "KAPM06182-E");
                resDB = FAILED;
                break;
            }
        } catch (NotSethcmdshomeException nse) {
            // Each caught exception returns FAILED after its own message, and the finally block
            // still writes the end log entry.
            System.err.println(_log.getMessageWithID("KAPM06579-E"));
            _log.putException(methodName, "KAPM06579-E", nse);
            return FAILED;
        } catch (hcmdsEnvironmentSetupException he) {
            System.err.println(_log.getMessageWithID("KAPM06580-E"));
            _log.putException(methodName, "KAPM06580-E", he);
            return FAILED;
        } catch (IOException ie) {
            System.err.println(_log.getMessageWithID("KAPM05567-E"));
            _log.putException(methodName, "KAPM05567-E", ie);
            return FAILED;
        } finally {
            _log.putEnd(methodName, "KAPM05401-I");
        }
        return resDB;
    }

    /**
     * stop hcmds service.
     *
     * @return service stop result status code
     */
    protected int stopService() {
        final String methodName = "stopService";
        _log.putStart(methodName, "KAPM05400-I");

        int resService = FAILED;
        try {
            HBaseService hbs = new HBaseService();
            // Two progress messages are printed and logged before the stop request is sent.
            System.out.println(_log.getMessageWithID("KAPM06902-I"));
            _log.put(methodName, "KAPM06902-I");
            System.out.println(_log.getMessageWithID("KAPM06906-I"));
            _log.put(methodName, "KAPM06906-I");
            // 0 becomes COMPLETE with two completion messages, 1 becomes STATE_DB_OR_SRV_NOT_STOP
            // (0xee), and 255 or any other value becomes FAILED; because COMPLETE is 0, callers
            // test the result with != 0.
            resService = hbs.stopService();
            switch (resService) {
            case 0: // COMPLETE normal termination
                System.out.println(_log.getMessageWithID("KAPM06907-I"));
                _log.put(methodName, "KAPM06907-I");
                System.out.println(_log.getMessageWithID("KAPM06903-I"));
                _log.put(methodName, "KAPM06903-I");
                resService = COMPLETE;
                break;
            case 1: // DB or service could not be stopped
                System.err.println(_log.getMessageWithID("KAPM06913-E"));
                _log.putException(methodName, "KAPM06913-E");
                resService = STATE_DB_OR_SRV_NOT_STOP;
                break;
            case 255: // FAILED
                System.err.println(_log.getMessageWithID("KAPM06182-E"));
                _log.putException(methodName, "KAPM06182-E");
                resService = FAILED;
                break;
            default:
                System.err.println(_log.getMessageWithID("KAPM06182-E"));
                _log.putException(methodName, "KAPM06182-E");
                resService = FAILED;
                break;
            }
        } catch (NotSethcmdshomeException nse) {
            // An unset home or an I/O failure returns FAILED directly, skipping the switch, and
            // the end log entry is still written.
            System.err.println(_log.getMessageWithID("KAPM06579-E"));
            _log.putException(methodName, "KAPM06579-E", nse);
            return FAILED;
        } catch (IOException ie) {
            System.err.println(_log.getMessageWithID("KAPM05567-E"));
            _log.putException(methodName, "KAPM05567-E", ie);
            return FAILED;
        } finally {
            _log.putEnd(methodName, "KAPM05401-I");
        }
        return resService;
    }

    /**
     * start hcmds service.
     *
     * @return service start result status code (1 on success)
     */
    protected int startService() {
        final String methodName = "startService";
        _log.putStart(methodName, "KAPM05400-I");

        int resService = FAILED;
        try {
            HBaseService hbs = new HBaseService();
            System.out.println(_log.getMessageWithID("KAPM06900-I"));
            _log.put(methodName, "KAPM06900-I");
            System.out.println(_log.getMessageWithID("KAPM06904-I"));
            _log.put(methodName, "KAPM06904-I");
            // Here 1 means success and 0 means the services could not be started, the reverse of
            // stopService: 0 becomes STATE_DB_OR_SRV_NOT_START (0xed), 1 is returned unchanged,
            // and 255 or any other value becomes FAILED, which is why execute tests for != 1.
            resService = hbs.startService();
            switch (resService) {
            case 0: // FAILED
                System.err.println(_log.getMessageWithID("KAPM06912-E"));
                _log.putException(methodName, "KAPM06912-E");
                resService = STATE_DB_OR_SRV_NOT_START;
                break;
            case 1: // normal termination
                System.out.println(_log.getMessageWithID("KAPM06905-I"));
                _log.put(methodName, "KAPM06905-I");
                System.out.println(_log.getMessageWithID("KAPM06901-I"));
                _log.put(methodName, "KAPM06901-I");
                resService = 1;
                break;
            case 255: // FAILED
                System.err.println(_log.getMessageWithID("KAPM06182-E"));
                _log.putException(methodName, "KAPM06182-E");
                resService = FAILED;
                break;
            default:
                System.err.println(_log.getMessageWithID("KAPM06182-E"));
                _log.putException(methodName, "KAPM06182-E");
                resService = FAILED;
                break;
            }
        } catch (NotSethcmdshomeException nse) {
            // An exception returns FAILED, which is not 1, so execute treats it as a start failure
            // and exits with 0xff.
            System.err.println(_log.getMessageWithID("KAPM06579-E"));
            _log.putException(methodName, "KAPM06579-E", nse);
            return FAILED;
        } catch (IOException ie) {
            System.err.println(_log.getMessageWithID("KAPM05567-E"));
            _log.putException(methodName, "KAPM05567-E", ie);
            return FAILED;
        } finally {
            _log.putEnd(methodName, "KAPM05401-I");
        }
        return resService;
    }

}
