package com.elbelio.truenorth.HiCommand.Base.Hcmdsdb;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;
import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;

import java.io.File;
import java.io.IOException;

/**
 * The restore of the InterBase-era repository: InterBase's restore tool (bin/gbak under the
 * directory given by -Dib.dir) re-creates the database file from a backup file, as the user of
 * DATABASE.user/DATABASE.password in init.conf.
 */
class HcmdsIBRestore {

    private static final String CLASS_NAME = "HcmdsIBRestore";

    private HcmdsdbLogger _log = new HcmdsdbLogger(CLASS_NAME);

    /**
     * @param ibDir the InterBase directory
     * @param backupFile the backup file
     * @param databaseFile the database file to re-create
     * @return 0 when restored, 255 otherwise
     */
    int execute(String ibDir, String backupFile, String databaseFile) {
        final String methodName = "execute";
        _log.putStart(methodName, "KAPM05532-I");
        try {
            if (ibDir == null) {
                System.err.println(_log.getMessageWithID("KAPM05550-E"));
                return Hcmdsdb.FAILED;
            }
            // isFile is false both for a missing path and for a directory.
            if (!new File(backupFile).isFile()) {
                System.err.println(_log.getMessageWithID("KAPM04603-E", new String[] {backupFile}));
                return Hcmdsdb.FAILED;
            }
            hcmdsProperties conf = hcmdsProperties.getServerInstance();
            // The user and password are read from the server's init.conf on every run.
            String[] cmd = {new File(ibDir, "bin/gbak").getPath(), "-r",
                    "-user", conf.getProperty("DATABASE.user"), "-password", conf.getProperty("DATABASE.password"),
                    backupFile, databaseFile};
            System.out.println(_log.getMessageWithID("KAPM05542-I", new String[] {"gbak"}));
            ExternalCommand gbak = new ExternalCommand(cmd);
            if (gbak.execute() != 0) {
                // gbak's error output goes only to the log. The console gets the generic failure
                // messages.
                _log.put(methodName, "KAPM05568-E", new String[] {"gbak", gbak.getStdErrString()});
                System.err.println(_log.getMessageWithID("KAPM05551-E", new String[] {"gbak"}));
                System.err.println(_log.getMessageWithID("KAPM05545-E"));
                return Hcmdsdb.FAILED;
            }
            System.out.println(_log.getMessageWithID("KAPM05543-I", new String[] {"gbak"}));
            System.out.println(_log.getMessageWithID("KAPM05533-I"));
            return Hcmdsdb.COMPLETE;
        } catch (IOException e) {
            _log.putException(methodName, "KAPM05557-E", e);
            System.err.println(_log.getMessageWithID("KAPM05545-E"));
            return Hcmdsdb.FAILED;
        } finally {
            // This runs on every return, failures included, and logs KAPM05533-I, the ID the
            // success path also prints.
            _log.putEnd(methodName, "KAPM05533-I");
        }
    }
}
