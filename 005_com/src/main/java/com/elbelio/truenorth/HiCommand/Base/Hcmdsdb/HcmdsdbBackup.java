/*
 * Backs up the database into a single ZIP archive. execute resolves the target paths from the base
 * and var directories and the optional argument, then asks the user to confirm unless forced. It
 * runs the external pdcopy tool to dump the master RDArea into a temporary file and records an
 * audit entry for the dump's outcome. Finally it zips that dump together with a version file and
 * deletes the dump. setBasePath must run before checkOption, and checkOption before any path is
 * read; the constructor and execute keep that order, and the result is COMPLETE (0) or FAILED
 * (255).
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdb;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;
import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;
import com.elbelio.truenorth.HiCommand.Base.Logger.AuditLogManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The DB Backup class.<br>
 */
public class HcmdsdbBackup
{
    private static final String CLASS_NAME = HcmdsdbBackup.class.getSimpleName();

    /** Completion */
    protected static final int COMPLETE = 0;
    /** Failure */
    protected static final int FAILED = 255;

    /** pdcopy */
    private static final String PD_COPY = HcmdsdbConsts.DIR_HDB_BIN + "/" + "pdcopy";
    /** -m */
    private static final String OPT_MASTER = "-m";
    /** -M */
    private static final String OPT_MODE = "-M";
    /** r */
    private static final String READ_MODE = "r";
    /** -b */
    private static final String OPT_BACKUP = HcmdsdbConsts.OPT_BACKUP;
    /** -a */
    private static final String OPT_ALL = "-a";

    private static final String DOUBLE_QUOTES = "\"";

    private static HcmdsdbLogger _log = new HcmdsdbLogger(CLASS_NAME);

    /**
     * When true, execute skips the confirmation prompt and waits for no input.
     */
    private boolean _isForced = false;

    /**
     * Install root taken from the base-home system property; it prefixes the pdcopy binary, the
     * default archive and the version file.
     */
    private String _basePath = null;

    /**
     * Directory holding the temporary dump; it falls back to _basePath when its own property is
     * unset.
     */
    private String _varPath = null;

    /** Master RDArea */
    private String _rdArea = null;

    /** Backup file */
    private File _backupFile = null;

    /** Backup file name of HDB */
    private File _hdbBackup = null;
    /**
     * Version file added to the archive beside the dump; unlike the dump it is not deleted
     * afterwards.
     */
    private File _version = null;

    /*
     * Constructor
     */
    /**
     * Constructor.
     */
    public HcmdsdbBackup(boolean forced)
    {
        _isForced = forced;

        // _basePath is still null at this point, so the base path always comes from the system
        // property.
        setBasePath(_basePath);
    }

    /**
     * Execute backup.
     *
     * @return result code
     */
    public int execute(String[] args)
    {
        // Used only as the parameter of the pdcopy failure log entry.
        String[] arg = {"pdcopy"};

        _log.putStart("execute", "KAPM05530-I");

        System.out.println(_log.getMessageWithID("KAPM05530-I"));

        try
        {
            ExternalCommand cmd = null;

            // Parameter Check.
            checkOption(args);

            // The backup prepares.
            String backupPath = null;
            String hdbBackupPath = null;
            try
            {
                // Canonical paths resolve relative or dotted input before it reaches the prompt
                // and the pdcopy arguments; a failure here, or in reading the master RDArea, ends
                // the run with FAILED before anything is written.
                backupPath = _backupFile.getCanonicalPath();
                hdbBackupPath = _hdbBackup.getCanonicalPath();

                // Acquire the master RDArea.
                _rdArea = (new SystemRDArea()).getMasterRDArea();

            } catch (IOException e)
            {
                _log.putException("execute", "KAPM05567-E", e);
                System.err.println(_log.getMessageWithID("KAPM05567-E"));
                return FAILED;
            }

            // Confirmation
            if (!_isForced)
            {
                String[] pathArg = {backupPath};
                System.out.println(_log.getMessage("KAPM05534-I", pathArg));
                System.out.println(_log.getMessage("KAPM05536-I"));

                try
                {
                    // Wait until the user presses Enter.
                    BufferedReader buf = new BufferedReader(new InputStreamReader(System.in));
                    // The content of the line is ignored; any line, or end of input, continues,
                    // and only a read error aborts.
                    buf.readLine();
                } catch (IOException e)
                {
                    _log.putException("execute", "KAPM05567-E", e);
                    _log.putException("execute", "KAPM05544-E");
                    System.err.println(_log.getMessageWithID("KAPM05544-E"));
                    return FAILED;
                }
            }

            // The DB backs up execution.
            int status = -1;

            cmd = new ExternalCommand(getPDcopyCommand(_rdArea, hdbBackupPath));

            try
            {
                // A non-zero exit is turned into an IOException carrying stderr, so one handler
                // covers both a failed launch and a failed dump.
                status = cmd.execute();

                if (status != COMPLETE)
                {
                    System.err.println(cmd.getStdErrString());
                    throw new IOException(cmd.getStdErrString());
                }

            } catch (IOException e)
            {
                _log.putException("execute", "KAPM05551-E", arg, e);
                _log.putException("execute", "KAPM05544-E");
                System.err.println(_log.getMessageWithID("KAPM05544-E"));
                return FAILED;
                
            } finally {
                // This runs on every path out of the dump step, so an audit entry is written even
                // when execute returns FAILED above; status stays -1 if the command could not be
                // launched, and that is logged as a failure.
                String prdname = "hcmdsdb";
				String funcname = "HBase-SSO";
				String component = "ConfigurationAccess";
				int    lelvel    = -1;
				String sectionkey = null;
				String svcname    = null;
				String outkey     = "";
			    String result;
			    String messageid;
			    String message;
				//Basic log
				if (status == 0) {
					lelvel      = 6;
			        result      = "Success";
					messageid   = "KAPM05561-I";
					message     = "" +  //ProductName
							","     + //ProductVersion
							","     + //CompomentName
							","     + //CompomentVersion
							","     + //LocalIPNumeric
							","     + //LocalIPText
							","     + //RemoteIPNumeric
							","     + //RemoteIPText
							","     + //UserID
							","     + //ClientCertSubjectDN
							","     + //ClientCertIssuerDN
							","     + //InstanceID
							"BasicLog"	+ //BasicLog or DetailLog or ErrorLog
							",HBase-DB"     + //Default "HBase-DB" Fixed
							","		+ //StartupTiming Automatic or Manual
							","	    + //InitialParam ConfigFileName or NULL and java Start param
							"\"The DataBase Backup successfully.\"";
				}else{
					lelvel      = 3;
			        result      = "Failed";
					messageid   = "KAPM05562-E";
					message     = "" +  //ProductName
							","     + //ProductVersion
							","     + //CompomentName
							","     + //CompomentVersion
							","     + //LocalIPNumeric
							","     + //LocalIPText
							","     + //RemoteIPNumeric
							","     + //RemoteIPText
							","     + //UserID
							","     + //ClientCertSubjectDN
							","     + //ClientCertIssuerDN
							","     + //InstanceID
							"BasicLog"	+ //BasicLog or DetailLog or ErrorLog
							",HBase-DB"     + //Default "HBase-DB" Fixed
							","		+ //StartupTiming Automatic or Manual
							","	    + //InitialParam ConfigFileName or NULL and java Start param
							"\"The DataBase Backup failed.\"";
				}
				AuditLogManager auditLog = new AuditLogManager(prdname, prdname, funcname);
				auditLog.putTrace(lelvel, sectionkey, svcname, component,
						result, outkey, messageid, message);
				
			}

            // Zip the backed-up files.
            ZipOutputStream zipOut = null;
            try
            {
                // Opening the stream creates or truncates the archive at _backupFile; it receives
                // two entries, the dump and the version file, each named by its bare file name.
                zipOut = new ZipOutputStream(new FileOutputStream(_backupFile));

                addFileToZip(zipOut, _hdbBackup);
                addFileToZip(zipOut, _version);

            } catch (IOException e)
            {
                _log.putException("execute", "KAPM05556-E", e);
                return FAILED;

            } finally
            {
                // The temporary dump is removed whether or not zipping succeeded, so after this
                // step it survives only inside the archive, if zipping got that far.
                if (_hdbBackup.exists())
                {
                    _hdbBackup.delete();
                }
                try
                {
                    if (zipOut != null)
                    {
                        zipOut.close();
                    }
                } catch (IOException e)
                {
                    _log.putException("execute", "KAPM05557-E", e);
                    // Closing writes the end of the archive, so a failure here also yields FAILED.
                    return FAILED;
                }
            }

        } finally
        {
            // Printed and logged on every exit, including each FAILED return.
            System.out.println(_log.getMessageWithID("KAPM05531-I"));
            _log.putEnd("execute", "KAPM05531-I");
        }
        return COMPLETE;
    }

    /**
     * Set options.
     */
    protected void checkOption(String[] args)
    {
        // Exactly one argument names the archive; zero arguments, or two or more, fall back to the
        // default, e.g. base /opt/h gives /opt/h/database/hbase_backup.db.
        if (args != null && args.length == 1)
        {
            _backupFile = new File(args[0]);
        } else
        {
            _backupFile = new File(_basePath + HcmdsdbConsts.FILE_DEFAULT);
        }

        // The dump goes under the var directory, e.g. /var/h/tmp/HDB.bak; the version file is the
        // base path plus /sample/conf/build.
        _hdbBackup = new File(_varPath + HcmdsdbConsts.FILE_HDB);
        _version = new File(_basePath + HcmdsdbConsts.FILE_VERSION);
    }

    /*
     * Library
     */

    /**
     * Set path.
     *
     * @param basePath Path to environment setting file
     */
    protected void setBasePath(String basePath)
    {
        if (basePath == null)
        {
            _basePath = System.getProperty(HcmdsdbConsts.BASE_HOME);

        } else
        {
            _basePath = basePath;
        }

        _varPath = System.getProperty(HcmdsdbConsts.VAR_HOME);
        if (_varPath == null)
        {
            _varPath = _basePath;
        }
    }

    /**
     * Create pdcopy.
     *
     * @param rdAreaPath master RDArea
     * @param backupPath path of backup file
     * @return String[] Arguments
     */
    private String[] getPDcopyCommand(String rdAreaPath, String backupPath)
    {
        ArrayList list = new ArrayList();

        // On Unix with base /opt/h this yields /opt/h/HDB/bin/pdcopy -m <rdArea> -M r -b
        // /var/h/tmp/HDB.bak -a, with each option and value as its own element.
        list.add(_basePath + PD_COPY);
        list.add(OPT_MASTER);
        list.add(quoteString(rdAreaPath));
        list.add(OPT_MODE);
        list.add(READ_MODE);
        list.add(OPT_BACKUP);
        list.add(quoteString(backupPath));
        list.add(OPT_ALL);

        return (String[])list.toArray(new String[list.size()]);
    }

    /**
     * Add double quotes to string, except on Unix.
     * @param str String to quote
     * @return string with double quotes added
     */
    private String quoteString(String str)
    {
        // On non-Unix systems both path arguments are wrapped, e.g. C:\h\tmp\HDB.bak becomes
        // "C:\h\tmp\HDB.bak"; Unix values pass unchanged.
        if (OSInformation.isUnix())
        {
            return str;
        }

        return DOUBLE_QUOTES + str + DOUBLE_QUOTES;
    }


    /**
     * Add file to ZIP.
     *
     * @param zipOut ZIP file handle
     * @param file Compressed file
     * @throws IOException
     */
    private void addFileToZip(ZipOutputStream zipOut, File file) throws IOException
    {
        BufferedInputStream in = null;
        byte[] buffer = new byte[HcmdsdbConsts.BUF_SIZE];
        int length = 0;

        _log.putStart("addFileToZip", "KAPM05400-I");

        try
        {
            in = new BufferedInputStream(new FileInputStream(file));

            // Only the bare name is stored, so the archive keeps no directory structure.
            zipOut.putNextEntry(new ZipEntry(file.getName()));

            // Copies in chunks of up to BUF_SIZE bytes until read returns EOF (-1); a 2500-byte
            // file takes three writes of 1024, 1024 and 452 bytes.
            while ((length = in.read(buffer, 0, HcmdsdbConsts.BUF_SIZE)) != HcmdsdbConsts.EOF)
            {
                zipOut.write(buffer, 0, length);
            }

            zipOut.closeEntry();

        } finally
        {
            // The input is closed even when a read or write fails; the exception then propagates
            // to execute.
            if (in != null)
            {
                in.close();
            }

            _log.putEnd("addFileToZip", "KAPM05401-I");
        }
    }

}
