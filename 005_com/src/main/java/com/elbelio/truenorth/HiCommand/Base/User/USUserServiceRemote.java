/*
 * Sends one user-management command to a remote server and turns its answer back into a result or
 * an exception. execute serialises the arguments with toXml, posts them through a ServerConnection
 * and waits a bounded time. Connection failures, timeouts and answers with status "error" become
 * the matching Hcmds exceptions. toXml is also used by USUserServiceServlet to build its answers,
 * so both sides write the same document form.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

import com.elbelio.truenorth.HiCommand.Base.Common.HTMLEscape;
import com.elbelio.truenorth.HiCommand.Base.Common.HttpProtocolException;
import com.elbelio.truenorth.HiCommand.Base.IntegratedManage.ServerConnection;

import java.io.UnsupportedEncodingException;

/**
 * The user service of the HCMDS server named in hsso.conf: each command goes as one XML document
 * (Protocol, Command, Authentication, then the Users, Applications with their resource groups and
 * the Configuration of the request) by HTTP POST to {@link #SERVLET}, and the answer, in the same
 * form with the Command's status and an Error on failure, is read back by USXmlHandler.
 */
class USUserServiceRemote {

    static final String SERVLET = "/HiCommand/UserService";

    /** The newest protocol version; the answer of USUserServiceLocal carries the same. */
    static final String VERSION = "5.5";

    /**
     * The status attribute of the answer's Command; toXml leaves it out of requests.
     */
    static final String STATUS_OK = "ok";
    static final String STATUS_ERROR = "error";

    /** Error codes of the answer, one per exception the caller can tell apart. */
    static final String ERR_AUTHENTICATION = "1";
    static final String ERR_NOT_FOUND = "2";
    static final String ERR_ALREADY_EXIST = "3";
    static final String ERR_UNSUPPORTED = "4";
    static final String ERR_REPOSITORY = "5";
    static final String ERR_IO = "6";
    /**
     * Sent by the servlet for any exception it does not map; execute turns this code, and any code
     * it does not know, into a plain HcmdsUserManagementException.
     */
    static final String ERR_OTHER = "9";

    /** The document type both the request and the answer declare, so that they validate. */
    static final String DTD = "<!DOCTYPE Protocol ["
        + "<!ELEMENT Protocol (Command)>"
        + "<!ATTLIST Protocol version CDATA #REQUIRED>"
        + "<!ELEMENT Command (Authentication?,Error?,User*,Application*,Configuration?)>"
        + "<!ATTLIST Command name CDATA #REQUIRED status CDATA #IMPLIED>"
        + "<!ELEMENT Authentication EMPTY>"
        + "<!ATTLIST Authentication name CDATA #IMPLIED password CDATA #IMPLIED>"
        + "<!ELEMENT Error EMPTY>"
        + "<!ATTLIST Error code CDATA #REQUIRED description CDATA #IMPLIED>"
        + "<!ELEMENT User (Permission?)>"
        + "<!ATTLIST User id CDATA #IMPLIED name CDATA #IMPLIED password CDATA #IMPLIED encoded CDATA #IMPLIED"
        + " fullName CDATA #IMPLIED email CDATA #IMPLIED description CDATA #IMPLIED status CDATA #IMPLIED"
        + " failures CDATA #IMPLIED>"
        + "<!ELEMENT Permission (Application*)>"
        + "<!ELEMENT Application (Right*,Role?,ResourceGroup*)>"
        + "<!ATTLIST Application name CDATA #REQUIRED>"
        + "<!ELEMENT Right EMPTY><!ATTLIST Right name CDATA #REQUIRED>"
        + "<!ELEMENT Role EMPTY><!ATTLIST Role name CDATA #REQUIRED>"
        + "<!ELEMENT ResourceGroup EMPTY>"
        + "<!ATTLIST ResourceGroup id CDATA #IMPLIED name CDATA #IMPLIED description CDATA #IMPLIED>"
        + "<!ELEMENT Configuration (PasswordMinLength,PasswordMinUppercase,PasswordMinLowercase,PasswordMinNumeric,"
        + "PasswordMinSymbol,PasswordCheckUserID,AccountLockNum,SessionTime?,LastAccountLockNum?,LastSessionTime?)>"
        + "<!ELEMENT PasswordMinLength EMPTY><!ATTLIST PasswordMinLength value CDATA #REQUIRED>"
        + "<!ELEMENT PasswordMinUppercase EMPTY><!ATTLIST PasswordMinUppercase value CDATA #REQUIRED>"
        + "<!ELEMENT PasswordMinLowercase EMPTY><!ATTLIST PasswordMinLowercase value CDATA #REQUIRED>"
        + "<!ELEMENT PasswordMinNumeric EMPTY><!ATTLIST PasswordMinNumeric value CDATA #REQUIRED>"
        + "<!ELEMENT PasswordMinSymbol EMPTY><!ATTLIST PasswordMinSymbol value CDATA #REQUIRED>"
        + "<!ELEMENT PasswordCheckUserID EMPTY><!ATTLIST PasswordCheckUserID value CDATA #REQUIRED>"
        + "<!ELEMENT AccountLockNum EMPTY><!ATTLIST AccountLockNum value CDATA #REQUIRED>"
        + "<!ELEMENT SessionTime EMPTY><!ATTLIST SessionTime value CDATA #REQUIRED>"
        + "<!ELEMENT LastAccountLockNum EMPTY><!ATTLIST LastAccountLockNum value CDATA #REQUIRED>"
        + "<!ELEMENT LastSessionTime EMPTY><!ATTLIST LastSessionTime value CDATA #REQUIRED>"
        + "]>";

    private static USUserLogger logger = new USUserLogger("USUserServiceRemote");

    /**
     * Instances hold no state, so each caller gets a new one.
     */
    static USUserServiceRemote getInstance() {
        return new USUserServiceRemote();
    }

    USDataObject execute(int command, USDataObject args)
        throws HbaseRepositoryUnavailableException, HcmdsIOException, HcmdsNotFoundException,
        HcmdsAlreadyExistException, HcmdsUserManagementException {
        return execute(command, args, VERSION);
    }

    USDataObject execute(int command, USDataObject args, String version)
        throws HbaseRepositoryUnavailableException, HcmdsIOException, HcmdsNotFoundException,
        HcmdsAlreadyExistException, HcmdsUserManagementException {
        // The finally block pairs this with putMethodEnd on every return and throw.
        logger.putMethodStart("execute");
        try {
            byte[] request;
            try {
                // The bytes must be UTF-8 because the XML declaration that toXml writes names
                // UTF-8; UTF-8 is a charset every Java platform supports, so the catch below is
                // not expected to run.
                request = toXml(version, String.valueOf(command), null, null, args).getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new HcmdsIOException(e.getMessage(), e);
            }
            // The handler is filled while the connection reads the answer; it is read back from
            // getDefaultHandler once the connection has finished.
            ServerConnection connect = new ServerConnection(SERVLET, request, new USXmlHandler());
            try {
                // Waits at most WAIT for the exchange; if the connection is still alive
                // afterwards, the call is treated as a timeout rather than waiting longer.
                connect.join(connect.WAIT);
            } catch (InterruptedException e) {
                throw new HcmdsIOException(e.toString(), e);
            }
            if (connect.isAlive()) {
                throw new HcmdsIOException("The connection to the server timed out.",
                    new HcmdsConnectionTimeoutException());
            }
            // An HttpProtocolException recorded by the connection means the server answered badly
            // and becomes HcmdsServerUnavailableException; any other recorded exception becomes
            // HcmdsIOException.
            Exception e = connect.getException();
            if (e instanceof HttpProtocolException) {
                throw new HcmdsServerUnavailableException(e.getMessage(), e);
            } else if (e != null) {
                throw new HcmdsIOException(e.toString(), e);
            }
            USDataObject result = ((USXmlHandler) connect.getDefaultHandler()).getResult();
            // Only an explicit "error" status fails; any other status returns the result.
            if (STATUS_ERROR.equals(result.getStatus())) {
                String code = result.getErrorCode();
                String message = result.getErrorMessage();
                if (ERR_AUTHENTICATION.equals(code)) {
                    throw new HcmdsAuthenticationException(message);
                } else if (ERR_NOT_FOUND.equals(code)) {
                    throw new HcmdsNotFoundException(message);
                } else if (ERR_ALREADY_EXIST.equals(code)) {
                    throw new HcmdsAlreadyExistException(message);
                } else if (ERR_UNSUPPORTED.equals(code)) {
                    // Unlike the other codes, this one uses the answer's protocol version and the
                    // command number instead of the answer's message.
                    throw new HcmdsUnsupportedCommandException(result.getVersion(), String.valueOf(command));
                } else if (ERR_REPOSITORY.equals(code)) {
                    throw new HbaseRepositoryUnavailableException(message);
                } else if (ERR_IO.equals(code)) {
                    throw new HcmdsIOException(message);
                }
                // Reached for ERR_OTHER and for any unknown or missing code.
                throw new HcmdsUserManagementException(message);
            }
            return result;
        } finally {
            logger.putMethodEnd("execute");
        }
    }

    /**
     * One request or answer document. status and error are null in a request; error is {code,
     * description} in a failed answer.
     */
    static String toXml(String version, String command, String status, String[] error, USDataObject data) {
        // Writes the declaration, the inline DTD, then the Command children in the order the DTD's
        // content model requires: Authentication, Error, User, Application, Configuration.
        // Reordering them would break validation. For example, with version "5.5", command "12",
        // status "ok", no error and data without authentication, accounts, application or
        // configuration, the result is the DTD followed by Protocol version="5.5", Command
        // name="12" status="ok", the resource-group XML, and the closing tags.
        StringBuffer sb = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append(DTD);
        // The version is escaped; the command and status are inserted as given. execute passes the
        // digits of an int as the command.
        sb.append("<Protocol version=\"").append(HTMLEscape.escape(version)).append("\">");
        sb.append("<Command name=\"").append(command).append('"');
        if (status != null) {
            sb.append(" status=\"").append(status).append('"');
        }
        sb.append('>');
        // Authentication is written only when an authenticating user ID is set; answers built from
        // a fresh USDataObject normally carry none.
        if (data.getAuthUserId() != null) {
            XmlBody auth = new XmlBody();
            StringBuffer a = new StringBuffer("<Authentication ");
            auth.appendImpliedAttribute(a, "name", data.getAuthUserId());
            auth.appendImpliedAttribute(a, "password", data.getAuthPassword());
            sb.append(a).append("/>");
        }
        if (error != null) {
            // The error code is inserted raw and the description is escaped, with a null
            // description written as an empty attribute.
            sb.append("<Error code=\"").append(error[0]).append("\" description=\"")
              .append(HTMLEscape.escape(error[1] == null ? "" : error[1])).append("\"/>");
        }
        HcmdsUserAccount[] accounts = data.getUserAccounts();
        for (int i = 0; i < accounts.length; i++) {
            // Null entries of the account array are skipped.
            if (accounts[i] != null) {
                sb.append(new USXmlAccounts0510(accounts[i]).getXML());
            }
        }
        if (data.getApplication() != null) {
            sb.append(new USXmlApplication(data.getApplication()).getXML());
        }
        // Unlike the application and the configuration, the resource-group part is appended
        // whether or not data has groups.
        sb.append(new USXmlResourceGroups(data.getResourceGroups()).getXML());
        if (data.getConfiguration() != null) {
            sb.append(new USXmlConfiguration0550(data.getConfiguration()).getXML());
        }
        sb.append("</Command></Protocol>");
        return sb.toString();
    }
}
