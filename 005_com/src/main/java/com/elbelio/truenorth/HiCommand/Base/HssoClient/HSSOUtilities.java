package com.elbelio.truenorth.HiCommand.Base.HssoClient;

import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;

import java.io.IOException;

/**
 * The HSSOUtilities class provides methods related to DEVMGR.
 * 
 */
public class HSSOUtilities {

    /**
     * Versions accepted by isValidProtocolVersion; the server calls below iterate
     * CommonUtilities.VALID_VERSION instead.
     */
    private static final String[] VALID_VERSION = { "5.0", "3.0", "1.0" };

    private static final String USER_ID = "HSSO Client";

    private static final String PASSWORD = "HssoClient";

    /**
     * Cached once built; later property changes are ignored until setHBASAddress replaces it.
     */
    private static HSSOAddress _address = null;

    /**
     * It gets the IP Address and Port Nos. of DEVMGR from the client
     * properties. Returns null if the address cannot be determined.
     */
    public static synchronized HSSOAddress getHBASAddress() {
        // A null result is not cached, so every call retries reading the properties.
        if (_address == null) {
            hcmdsProperties cmn;
            cmn = hcmdsProperties.getClientInstance();

            String hostName = cmn.getProperty("hsso.hostname");
            if (hostName == null)
                return null;
            String portNo = cmn.getProperty("hsso.hostport");
            if (portNo == null)
                return null;
            String sslPortNo = cmn.getProperty("hsso.sslport");

            String temp = cmn.getProperty("hsso.timeout");

            // hsso.timeout is given in seconds, converted to milliseconds
            long timeout = 0;
            try {
                // Appending "000" multiplies seconds by 1000, so "30" becomes 30000; a missing
                // property gives "null000", which fails to parse and yields 0.
                temp += "000"; // withs '000' for time out.
                timeout = Long.parseLong(temp);
            } catch (NumberFormatException ex) {
                timeout = 0;
            }

            // hsso.ssl selects https or http
            String sslTemp = cmn.getProperty("hsso.ssl");
            boolean ssl = false;
            try {
                // Boolean.valueOf is true only for "true" ignoring case; null or anything else
                // gives http.
                ssl = Boolean.valueOf(sslTemp);
            } catch (Exception ex) {
                ssl = false;
            }

            String httpTemp = null;
            if (ssl)
                httpTemp = "https";
            else
                httpTemp = "http";
            try {

                _address = new HSSOAddress(httpTemp, hostName, portNo, sslPortNo, timeout);
            } catch (Exception ex) {
                return null;
            }

        }
        return _address;
    }

    /**
     * It checks the list of valid User ID's.
     * 
     * @param userNumbers
     *            the array of user number string.
     * @return array of valid user number string.
     * @exception HSSOServerException
     * @exception HSSOIllegalArgumentException
     * @exception IOException
     */
    public static String[] getValidUserNumbers(String[] userNumbers) throws HSSOIllegalArgumentException,
            HSSOServerException, IOException {
        if (userNumbers == null)
            throw new HSSOIllegalArgumentException("User number is null.");

        final String token = HSSOContext.generateToken0100(USER_ID, PASSWORD);
        if (token == null) {
            throw new IOException("Failed to create token.");
        }

        ServerConnection sc;
        ResponseMessage rspMsg = null;
        // Versions are tried in order until the server answers in the version that was asked for.
        for (int i = 0; i < CommonUtilities.VALID_VERSION.length; i++) {
            String protocolVersion = CommonUtilities.VALID_VERSION[i];
            sc = new ServerConnection(protocolVersion, "getValidUserNumbers", "basic", token,
                    userNumbers);
            try {
                sc.join(ServerConnection.WAIT);
            } catch (InterruptedException ex) {
                throw new IOException(ex.toString());
            }
            // A still-running connection after the wait counts as a timeout.
            if (sc.isAlive()) {
                throw new IOException("The connection to HSSO server timed out.");
            }

            rspMsg = sc.getResponseMessage();
            if (rspMsg == null) {
                // Throws whatever exception the connection recorded when no response arrived.
                throw sc.getException();
            }
            if (rspMsg.getProtocolVersion().equals(protocolVersion)) {
                break;
            }
        }

        // If no version matched, the last response received is used.
        if (rspMsg.isCompleted())
            return rspMsg.getUserNumbers();

        throw new HSSOServerException(rspMsg.getDescription());
    }

    /**
     * It returns true, if the specified Application is a registered
     * Application. Otherwise, it returns false.
     * 
     * @param applicationName
     *            applicatino name to verify.
     * @return success ture , failed false
     * @exception HSSOServerException
     * @exception HSSOIllegalArgumentException
     * @exception IOException
     */
    public static boolean isRegisteredApplication(String applicationName) throws HSSOIllegalArgumentException,
            HSSOServerException, IOException {
        if (applicationName == null)
            throw new HSSOIllegalArgumentException("Application name is null.");

        // Empty and null names are rejected with different messages.
        if (applicationName.equals("")) {
            throw new HSSOIllegalArgumentException("Application name is not specified.");
        }

        String[] applicationList = new String[1];
        applicationList[0] = applicationName;
        String token = HSSOContext.generateToken0100(USER_ID, PASSWORD);
        if (token == null) {
            throw new IOException("Failed to create token.");
        }

        ServerConnection sc;
        ResponseMessage rspMsg = null;
        for (int i = 0; i < CommonUtilities.VALID_VERSION.length; i++) {
            ;
        }

        for (int i = 0; i < CommonUtilities.VALID_VERSION.length; i++) {
            String protocolVersion = CommonUtilities.VALID_VERSION[i];
            sc = new ServerConnection(protocolVersion, "checkRegisteredApplication", "basic",
                    token, applicationList);
            try {
                sc.join(ServerConnection.WAIT);
            } catch (InterruptedException ex) {
                throw new IOException(ex.toString());
            }
            if (sc.isAlive()) {
                throw new IOException("The connection to HSSO server timed out.");
            }

            rspMsg = sc.getResponseMessage();
            if (rspMsg == null) {
                throw sc.getException();
            }

            // The first response whose version matches the request ends the loop.
            if (rspMsg.getProtocolVersion().equals(protocolVersion)) {
                break;
            }
        }

        if (rspMsg.isCompleted())
            return true;

        // A non-numeric error code makes parseInt throw NumberFormatException.
        int iRet = Integer.parseInt(rspMsg.getErrorCode());
        switch (iRet) {
        // Only this code means "not registered"; the rest throw.
        case 605: // no such application
            return false;
        case 707: // repository unavailable
            throw new HSSORepositoryUnavailableException(rspMsg.getDescription());
        default:
            throw new HSSOServerException(rspMsg.getDescription());
        }

    }

    /**
     * It returns true, if the specified user number is valid. Otherwise, it
     * returns false.
     * 
     * @param userNumber
     *            userNumber info/
     * @return true valid, false invalid.
     * @exception HSSOServerException
     * @exception HSSOIllegalArgumentException
     * @exception IOException
     */
    public static boolean isValidUserNumber(String userNumber) throws HSSOIllegalArgumentException,
            HSSOServerException, IOException {
        if (userNumber == null)
            throw new HSSOIllegalArgumentException("User number is null.");

        String[] userNumbers = new String[1];
        userNumbers[0] = userNumber;

        // check validate userNumber
        if (HSSOUtilities.getValidUserNumbers(userNumbers).length == 0)
            return false;
        else
            return true;
    }

    /**
     * It sets up the IP Address and Port No. of DEVMGR. Cannot specify a null.
     * 
     * @param address
     *            HSSOAddress object.
     * @exception HSSOIllegalArgumentException
     */
    public static synchronized void setHBASAddress(HSSOAddress address) throws HSSOIllegalArgumentException {
        if (address == null)
            throw new HSSOIllegalArgumentException("HBAS address is null.");
        _address = address;
    }

    /**
     * It sets up the DEVMGR installed path used to read the HSSO properties.
     * 
     * @param path
     *            Specify an installation path of DEVMGR with absolute path.
     * @see #getHBASAddress()
     * @exception HSSOIllegalArgumentException
     */
    public synchronized static void setHBASHome(String path) throws HSSOIllegalArgumentException {
        if (path == null)
            throw new HSSOIllegalArgumentException("HBAS install path is not described.");
        // Changes where properties are read from, but a cached address from getHBASAddress stays
        // in use.
        hcmdsProperties.sethome(path);
    }

    /**
     * Confirm the Application is registered with DEVMGR. If the applicatoin is
     * not registered with DEVMGR, exception HSSONotRegisteredException is thrown.
     * 
     * @param applicationName
     *            name of application which has to be confirmed.
     * @exception HSSONotRegisteredException
     *                the specified application name is not registered.
     * @exception HSSOServerException
     * @exception HSSOIllegalArgumentException
     * @exception IOException
     */
    public static void checkRegisteredApplication(String applicationName) throws HSSOIllegalArgumentException,
            HSSONotRegisteredException, HSSOServerException, IOException {
        // Any server or argument failure propagates unchanged; only a false result becomes this
        // exception.
        if (!isRegisteredApplication(applicationName)) {
            throw new HSSONotRegisteredException("Unregistered application name.");
        }
    }

    /**
     * It checks whether specified protocol version is valid
     * 
     * @param protocolVersion
     *            string version to check
     * @return true - if protocolVersion is valid, false - otherwise
     */
    public static boolean isValidProtocolVersion(String protocolVersion) {
        for (int i = 0; i < VALID_VERSION.length; i++)
            if (protocolVersion.equals(VALID_VERSION[i]))
                return true;
        return false;
    }

} // end of the class HSSOUtilities
