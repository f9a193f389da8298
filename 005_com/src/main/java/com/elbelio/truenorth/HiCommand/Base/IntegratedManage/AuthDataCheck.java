/*
 * Brings the authentication data on the auth server up to date once per installation, using a flag
 * file under hcmds.home/conf as the marker. execute() runs the update only when the flag is
 * missing and turns any failure into HSSOIntegratedManageException. forceExecute() deletes the
 * flag, always updates, recreates the flag and reports NORMAL_END or ABNORMAL_END instead of
 * throwing. Both build the flag path through getAuthDataFile(), open a CIMClient from the internal
 * HSSO context and close it in finally. The flag is created only after
 * IntegratedManage.updateAuthData() returns, so a failed update leaves it absent and the next
 * execute() tries again.
 */
package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HbaseAuthenticationModule;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOContext;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOIntegratedManageException;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient;

import java.io.File;

public class AuthDataCheck {

    ////////////////////////////////////////////////////////////////////////////////
    //File constant name
    //
    private static final String BASE_HOME     = "hcmds.home";
    private static final String DIR_CONF      = "conf";
    private static final String FILE_FLAG     = "hcmdsauthdata";
    ////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////
    //return values
    //
    public static final int NORMAL_END = 0;
    /**
     * Exit status of forceExecute(): 0 when the update and flag creation finish, 255 when
     * hcmds.home is unset or any exception occurs.
     */
    public static final int ABNORMAL_END = 255;
    ////////////////////////////////////////////////////////////////////////////////

    private static IntegratedManageLogger _log = new IntegratedManageLogger("AuthDataCheck");

    ////////////////////////////////////////////////////////////////////////////////
    //Message Code
    //
    private static final String ERR_GET_HCMDSHOME = "The value of hcmds.home cannot be acquired.";
    ////////////////////////////////////////////////////////////////////////////////

    public static void execute() throws HSSOIntegratedManageException {
        CIMClient client = null;
        try {
            //Create CIMClient
            HSSOContext context = HbaseAuthenticationModule.getInternalHSSOContxt();
            client = new CIMClient(context);

            //Get AuthDataFile
            String authfile = getAuthDataFile();
            if (authfile == null) {
                // A missing hcmds.home becomes an exception here, so the catch below logs
                // KAPM00192-E and rethrows with this message.
                throw new Exception(ERR_GET_HCMDSHOME);
            }

            File flag = new File(authfile);

            //If the flag file does not exist, 
            if (!flag.exists()) {
                //Update auth server data
                IntegratedManage manage = new IntegratedManage();
                manage.updateAuthData();

                //Create the flag file of auth data.
                flag.createNewFile();
            }
        } catch (Exception e) {
            _log.putException("execute", "KAPM00192-E", e);
            throw new HSSOIntegratedManageException(e.getMessage());
        } finally {
            if (client != null) {
                // The client stays null if the context or client constructor failed, and then
                // nothing is closed.
                client.close();
                client = null;
            }
        }

    }

    public static int forceExecute() {
        CIMClient client = null;
        try {
            //Create CIMClient
            HSSOContext context = HbaseAuthenticationModule.getInternalHSSOContxt();
            client = new CIMClient(context);

            //Get AuthDataFile
            String authfile = getAuthDataFile();
            if (authfile == null) {
                return ABNORMAL_END;
            }

            File flag = new File(authfile);

            //If the flag file does exist, 
            if (flag.exists()) {
                //Delete the flag file of auth data.
                flag.delete();
            }

            //Update auth server data
            IntegratedManage manage = new IntegratedManage();
            // This runs even when the flag existed; because the flag was deleted first, a failure
            // here leaves no flag and a later execute() runs the update again.
            manage.updateAuthData();

            //Create the flag file of auth data.
            flag.createNewFile();
        } catch (Exception e) {
            _log.putException("forceExecute", "KAPM00192-E", e);
            return ABNORMAL_END;
        } finally {
            if (client != null) {
                client.close();
                client = null;
            }
        }
        return NORMAL_END;
    }

    public static String getAuthDataFile() {
        // Example: hcmds.home = /opt/base on a Unix host gives /opt/base/conf/hcmdsauthdata. The
        // method returns null when the property is unset, and both callers treat that as failure.
        String hcmdsHome = hcmdsProperties.getServerInstance().getProperty(BASE_HOME);
        if (hcmdsHome == null) {
            return null;
        }
        StringBuffer fname = new StringBuffer();
        fname.append(hcmdsHome);
        fname.append(File.separator);
        fname.append(DIR_CONF);
        fname.append(File.separator);
        fname.append(FILE_FLAG);
        return fname.toString();
    }

}
