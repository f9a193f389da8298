/*
 * Authenticates and authorizes users against an HDVM server by requesting a user's record with
 * SecurityAdmin Get(User). initialize must run first: it loads the server properties once into
 * static fields, including HDVM_URL, which the connection thread reads, and the peer account used
 * for lookups on a user's behalf. authenticate looks the user up with the user's own credentials
 * and marks the caller's map, so that a later authorize with that map skips the server; otherwise
 * authorize uses the peer account. Both build the subject in requestGetUser.
 */
package com.elbelio.truenorth.HiCommand.Base.Hsso;

import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOAuthenticationException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOGroup;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOSubject;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;

/**
 * This is a login module using HDVM server.
 */
public class HdvmLoginModule implements HSSOAuthenticationModule,
        HSSOAuthorizationModule {
    private static final String cName = "HdvmLoginModule";

    /**
     * User numbers cached from the server; null until the first successful fetch in
     * isRegisteredUniqueKey and never cleared, so later server changes are not seen by this
     * instance.
     */
    private HashSet uniqueKeys = null;

    /**
     * HDVM server URL.
     */
    public static URL HDVM_URL = null;

    /**
     * Timeout (milliseconds).
     */
    public static long HDVM_TIMEOUT = 0;

    private static String PEER_USER_NAME = null;

    private static String PEER_PASSWORD = null;

    /**
     * Shared by all instances and set only after every step of initialize succeeds, so a failed
     * call leaves it false and the next call tries again.
     */
    private static boolean init = false;

    /**
     * Initializer.
     */
    public void initialize() throws HSSOException {
        if (init == false) {
            HssoLogger.out.putCall(cName, "initialize", "KAPM01121-I");
            HssoLogger.out.putAll(cName, "initialize", "KAPM01160-I");
            String[] msg = new String[2];
            // Getting properties.
            Properties p = hcmdsProperties.getServerInstance();
            PEER_USER_NAME = p.getProperty("HDVM.user", "hbase");
            PEER_PASSWORD = p.getProperty("HDVM.password", "PASSWORD_PLACEHOLDER");
            String protocol = p.getProperty("HDVM.protocol", "http");
            String host = p.getProperty("HDVM.host", "127.0.0.1");
            String port = p.getProperty("HDVM.port", "2001");
            String timeout = p.getProperty("HDVM.timeout", "0");
            HssoLogger.out.putReturn(cName, "initialize", "KAPM01122-I");

            // Transforms a "timeout" to milliseconds,
            try {
                // The property is given in seconds, so "30" becomes 30000. A negative result is
                // ignored, which keeps the current value; that value starts at 0.
                long value = Long.parseLong(timeout) * 1000;
                if (value >= 0) {
                    HDVM_TIMEOUT = value;
                }
            } catch (NumberFormatException e) {
                // An invalid value keeps the current timeout.
            }

            // Getting a port number and generates a URL.
            try {
                // Validates a port number.
                int portNo = Integer.parseInt(port);
                // For a port outside 0 to 65535, such as "70000", this throws
                // IllegalArgumentException, and parseInt throws for a non-number. Both reach the
                // generic catch and are reported as HDVM.port.
                new InetSocketAddress(portNo);
                // An unknown protocol makes URL throw MalformedURLException, which is reported as
                // HDVM.protocol. Its catch must come before the generic one, which would otherwise
                // take it.
                HDVM_URL = new URL(protocol, host, portNo, "");
            } catch (MalformedURLException e) {
                // HDVM.protocol
                msg[0] = "HDVM.protocol";
                HssoLogger.out.putException(cName, "initialize", "KAPM01061-E",
                        msg, e);
                throw new HSSOServerInternalException(HssoLogger.out.get(
                        "KAPM01061-E", msg));
            } catch (Exception e) {
                // HDVM.port
                msg[0] = "HDVM.port";
                HssoLogger.out.putException(cName, "initialize", "KAPM01061-E",
                        msg, e);
                throw new HSSOServerInternalException(HssoLogger.out.get(
                        "KAPM01061-E", msg));
            }

            // HDVM_URL is non-null here because every failure above throws; msg is reused for the
            // logged values.
            msg[0] = HDVM_URL.toString();
            HssoLogger.out.putMsg(cName, "initialize", "KAPM01103-I", msg);
            msg[0] = String.valueOf(HDVM_TIMEOUT);
            HssoLogger.out.putMsg(cName, "initialize", "KAPM01104-I", msg);

            try {
                // A configuration failure here is reported as an internal error and leaves init
                // false.
                HSPrivilegeMapper.init();
            } catch (HssoServerConfigurationException e) {
                throw new HSSOServerInternalException(HssoLogger.out.get("KAPM01026-E"));
            }
            init = true;
        }
    }

    /**
     * Authenticates the execution user of the application.
     *
     * @exception HSSOAuthenticationException
     */
    public HSSOSubject authenticate(String loginId, String password, Map map)
            throws HSSOAuthenticationException, HSSOException,
            NullPointerException {

        HssoLogger.out.putBegin(cName, "authenticate", "KAPM01021-I");

        String[] msg = new String[1];

        // Validates parameters.
        if ((loginId == null) || (password == null) || (map == null)) {
            throw new NullPointerException(HssoLogger.out.get("NLPT00"));
        }

        try {
            // The user's own credentials are sent, so a rejected login surfaces as
            // HSAuthenticationException and is turned into HSSOAuthenticationException below.
            HSSOSubject sub = requestGetUser(loginId, password, loginId);
            // This entry, keyed by this class's name, tells authorize, given the same map, that
            // this module has already authenticated the user.
            map.put(getClass().getName(), "SUCCESSFUL");
            HssoLogger.out.putEnd(cName, "authenticate", "KAPM01022-I");

            return sub;
        } catch (HSAuthenticationException e) {
            throw new HSSOAuthenticationException(e.getMessage());
        } catch (HSSOServletException e) {
            throw new HSSOServerInternalException(e.getCode(), e.getMessage());
        }
    }

    /**
     * Authorizes the user of the application.
     */
    public HSSOSubject authorize(String userKey, Map map) throws HSSOException,
            NullPointerException {

        HssoLogger.out.putBegin(cName, "authorize", "KAPM01021-I");

        // Validates parameters.
        if ((userKey == null) || (map == null)) {
            throw new NullPointerException(HssoLogger.out.get("NLPT00"));
        }

        // Checks the authentication.
        if (map.containsKey(getClass().getName())) {
            // In this branch no server call is made.
            HssoLogger.out.putAll(cName, "authorize", "KAPM01216-I");
            HssoLogger.out.putEnd(cName, "authorize", "KAPM01022-I");
            // Returns a HSSOSubject instance with some null fields.
            return new HSSOSubject(userKey, null, null, null);
        }

        // The peer account does this lookup, so HSAuthenticationException means the configured
        // peer credentials were rejected. It is reported as an internal error, not a login
        // failure; an unknown user gives null instead.
        try {
            // Gets a HSSOSubject instance using the administrator account.
            HSSOSubject sub = requestGetUser(PEER_USER_NAME, PEER_PASSWORD,
                    userKey);
            HssoLogger.out.putEnd(cName, "authorize", "KAPM01022-I");
            return sub;
        } catch (UserNotFoundException e) {
            HssoLogger.out.putEnd(cName, "authorize", "KAPM01022-I");
            return null;
        } catch (HSAuthenticationException e) {
            HssoLogger.out.putException(cName, "authorize", "KAPM01096-E", e);
            throw new HSSOServerInternalException(HssoLogger.out
                    .get("KAPM01096-E"));
        } catch (HSSOServletException e) {
            throw new HSSOServerInternalException(e.getMessage());
        }
    }

    private HSSOSubject requestGetUser(String loginId, String password,
            String userKey) throws HSAuthenticationException,
            HSSOServletException, UserNotFoundException {

        HdvmAdaptor adaptor = new HdvmAdaptor(loginId, password);
        HdvmGetUserParser parser = adaptor.getUser(userKey);
        HSRepository repos = new HSRepository();

        // The user's group holds the HDVM role as its default role.
        HSSOGroup group = new HSSOGroup(parser.getGroup());
        group.putDefaultRole(parser.getRole());
        // The subject gets the requested key, no second value, the user number from the response,
        // and one group whose default role is the HDVM role. mapAndAppend then adds privileges for
        // the applications registered in the repository.
        HSSOSubject subject = new HSSOSubject(userKey, null, parser.getUserNumber(),
                new HSSOGroup[] { group });
        return HSPrivilegeMapper.mapAndAppend(subject, repos
                .getRegisteredApplications());
    }

    /**
     * Checks the registration.
     */
    public boolean isRegisteredUniqueKey(String uniqueKey) throws HSSOException,
            NullPointerException {

        HssoLogger.out.putBegin(cName, "isRegisteredUniqueKey", "KAPM01021-I");

        if (uniqueKey == null)
            throw new NullPointerException(HssoLogger.out.get("NLPT00"));

        // Gets a list of user numbers using the administrator account.
        if (uniqueKeys == null) {
            HssoLogger.out.putAll(cName, "isRegisteredUniqueKey", "KAPM01064-I");
            HdvmAdaptor adaptor = new HdvmAdaptor(PEER_USER_NAME, PEER_PASSWORD);
            // A failed fetch throws and leaves uniqueKeys null, so the next call fetches again.
            try {
                uniqueKeys = adaptor.getUserNumbers();
            } catch (HSAuthenticationException e) {
                HssoLogger.out.putException(cName, "isRegisteredUniqueKey",
                        "KAPM01096-E", e);
                throw new HSSOServerInternalException(HssoLogger.out
                        .get("KAPM01096-E"));
            } catch (HSSOServletException e) {
                throw new HSSOServerInternalException(e.getMessage());
            }
        }
        boolean result = uniqueKeys.contains(uniqueKey);
        HssoLogger.out.putEnd(cName, "isRegisteredUniqueKey", "KAPM01022-I");
        return result;
    }

    /**
     * Releases nothing: the static configuration and the init flag stay set.
     */
    public void destroy() throws HSSOException {
    }

}
