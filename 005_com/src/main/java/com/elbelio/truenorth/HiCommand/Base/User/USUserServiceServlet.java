/*
 * Answers the remote user-service requests. The posted document is parsed into a USDataObject and
 * the caller is checked through authorize. The command then runs against the security
 * configuration file or USUserServiceLocal. Each exception is turned into an error code of
 * USUserServiceRemote. The answer is always written with toXml, carrying either status ok and the
 * result, or status error with an empty result, under this server's protocol version.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The user service of the server (USUserServiceRemote.SERVLET): reads a request document
 * (USXmlParser), checks its caller (authorize), runs its command on USUserServiceLocal, or on the
 * security configuration for the configuration commands, and answers with the result or the error
 * code of the exception.
 */
public class USUserServiceServlet extends HttpServlet {

    private static USUserLogger logger = new USUserLogger("USUserServiceServlet");

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // Stays empty when parsing fails, so the answer then carries Command name="".
        String command = "";
        // Remains the empty object for the configuration-setting commands and for every failure,
        // so the answer carries no data in those cases.
        USDataObject result = new USDataObject();
        String[] error = null;
        try {
            USDataObject data = new USXmlParser().execute(request.getInputStream());
            command = data.getCommand();
            // A non-numeric command raises NumberFormatException, which the last catch answers as
            // ERR_OTHER.
            int code = Integer.parseInt(command);
            // These two commands carry the account to be checked rather than a caller, so they
            // skip authorize.
            if (code != USUserService.AUTHENTICATE && code != USUserService.CHECK_PASSWORD) {
                authorize(code, data);
            }
            // Null when the request has no Configuration element. The three setting commands then
            // throw NullPointerException and are answered as ERR_OTHER.
            HcmdsSecurityConfiguration config = data.getConfiguration();
            Properties props = new Properties();
            if (code == USUserService.GET_CONFIGURATION) {
                result.setConfiguration(USSecurityConfigurationLocal.read());
            } else if (code == USUserService.SET_LOCK_USERS) {
                props.setProperty("account.lock.num", String.valueOf(config.getLockNumber()));
            } else if (code == USUserService.SET_SESSION_TIME) {
                props.setProperty("session.time.out.num", String.valueOf(config.getSessionTimeout()));
            } else if (code == USUserService.SET_PASSWORD_CONFIG) {
                props.setProperty("password.min.length", String.valueOf(config.getPasswordMinLength()));
                props.setProperty("password.min.uppercase", String.valueOf(config.getPasswordMinUppercase()));
                props.setProperty("password.min.lowercase", String.valueOf(config.getPasswordMinLowercase()));
                props.setProperty("password.min.numeric", String.valueOf(config.getPasswordMinNumeric()));
                props.setProperty("password.min.symbol", String.valueOf(config.getPasswordMinSymbol()));
                // The file stores whether to check, while the object says whether to allow, so the
                // value is inverted: allowing a password equal to the user ID writes "false".
                props.setProperty("password.check.userID", String.valueOf(!config.allowPasswordEqualseUserId()));
            } else {
                // Every other command, including the unknown ones, goes to USUserServiceLocal,
                // whose result replaces the empty one.
                result = USUserServiceLocal.getInstance().execute(code, data);
            }
            // props is empty for GET_CONFIGURATION and for local commands, so the file is
            // rewritten only by the three setting commands, and write keeps the keys that were not
            // sent.
            if (!props.isEmpty()) {
                new USSecurityConfigurationLocal().write(props);
            }
        } catch (HcmdsAuthenticationException e) {
            error = new String[] {USUserServiceRemote.ERR_AUTHENTICATION, e.getMessage()};
        } catch (HcmdsNotFoundException e) {
            error = new String[] {USUserServiceRemote.ERR_NOT_FOUND, e.getMessage()};
        } catch (HcmdsAlreadyExistException e) {
            error = new String[] {USUserServiceRemote.ERR_ALREADY_EXIST, e.getMessage()};
        } catch (HbaseRepositoryUnavailableException e) {
            error = new String[] {USUserServiceRemote.ERR_REPOSITORY, e.getMessage()};
        } catch (HcmdsIOException e) {
            error = new String[] {USUserServiceRemote.ERR_IO, e.getMessage()};
        } catch (Exception e) {
            // toString is used here so the answer also names the exception class.
            error = new String[] {USUserServiceRemote.ERR_OTHER, e.toString()};
        }
        response.setContentType("text/xml; charset=UTF-8");
        response.getOutputStream().write(USUserServiceRemote.toXml(USUserServiceRemote.VERSION, command,
            error == null ? USUserServiceRemote.STATUS_OK : USUserServiceRemote.STATUS_ERROR, error, result)
            .getBytes("UTF-8"));
    }

    /**
     * Authenticates the caller named in the request's Authentication as the local path does, checks
     * that it may run the method of HcmdsUserManagementService that sends the command (its own
     * account needs no right to be read or modified), and applies the password policy to an added or
     * modified account. AUTHENTICATE and CHECK_PASSWORD carry the account to be checked instead.
     */
    private static void authorize(int code, USDataObject data) throws HcmdsUserManagementException {
        // The service is created with the caller's credentials from the Authentication element;
        // its permission decides which methods the caller may run.
        HcmdsUserManagementService caller = HcmdsLocalUserManagementService.newInstance(
            new HcmdsUserAccount(data.getAuthUserId(), data.getAuthPassword()));
        // Dereferenced only for GET_USER, MODIFY_USER and ADD_USER, the commands that carry an
        // account.
        HcmdsUserAccount account = data.getUserAccount();
        // For example, caller "user1" getting or modifying "user1" counts as its own account and
        // needs no right; for "user2" the right is checked.
        boolean own = (code == USUserService.GET_USER || code == USUserService.MODIFY_USER)
            && account.getLoginId().equals(data.getAuthUserId());
        String method = method(code);
        // A null method skips the right check altogether.
        if (method != null && !own && !HcmdsUserManagementMethod.isExecutable(method, caller.permission)) {
            throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
        }
        if (code == USUserService.ADD_USER || code == USUserService.MODIFY_USER) {
            HcmdsSecurityConfiguration config = HcmdsSecurityConfiguration.createInstance();
            if (code == USUserService.ADD_USER) {
                // The user-ID check runs only when an account is added.
                config.checkUserID(account);
            }
            // A modification that sends no password skips the password policy.
            if (account.getPassword() != null) {
                config.checkPassword(account);
            }
        }
    }

    /**
     * The method of HcmdsUserManagementService that sends the command (the configuration is read and
     * written through getSecurityConfiguration); null for lockAccounts, which needs no right, and for
     * the commands that USUserServiceLocal refuses.
     */
    private static String method(int code) {
        switch (code) {
            case USUserService.GET_VERSION: return HcmdsUserManagementMethod.GET_VERSION;
            case USUserService.GET_USER: return HcmdsUserManagementMethod.GET_ACCOUNT;
            case USUserService.GET_USERS: return HcmdsUserManagementMethod.GET_ACCOUNTS;
            case USUserService.GET_USERS_RESGROUP: return HcmdsUserManagementMethod.GET_ACCOUNTS_RG;
            case USUserService.ADD_USER: return HcmdsUserManagementMethod.ADD_ACCOUNT;
            case USUserService.DELETE_USER: return HcmdsUserManagementMethod.DELETE_ACCOUNT;
            case USUserService.MODIFY_USER: return HcmdsUserManagementMethod.MODIFY_ACCOUNT;
            case USUserService.OVERWRITE_USER: return HcmdsUserManagementMethod.OVER_WRITE;
            case USUserService.GET_RESGROUP: return HcmdsUserManagementMethod.GET_RESOURCE_GROUP;
            case USUserService.GET_RESGROUP_NAME: return HcmdsUserManagementMethod.GET_RESOURCE_GROUP_WN;
            case USUserService.GET_RESGROUPS: return HcmdsUserManagementMethod.GET_RESOURCE_GROUPS;
            case USUserService.GET_RESGROUPS_USER: return HcmdsUserManagementMethod.GET_RESOURCE_GROUPS_ACC;
            case USUserService.ADD_RESGROUP: return HcmdsUserManagementMethod.ADD_RESOURCE_GROUP;
            case USUserService.DELETE_RESGROUP: return HcmdsUserManagementMethod.DELETE_RESOURCE_GROUP;
            case USUserService.MODIFY_RESGROUP: return HcmdsUserManagementMethod.MODIFY_RESOURCE_GROUP;
            case USUserService.ASSIGN_RESGROUPS_TO_USER: return HcmdsUserManagementMethod.ASSIGN_RESOURCE_GROUPS_APP;
            case USUserService.ASSIGN_RESGROUP_TO_USERS: return HcmdsUserManagementMethod.ASSIGN_RESOURCE_GROUP;
            case USUserService.GET_CONFIGURATION:
            case USUserService.SET_PASSWORD_CONFIG:
            case USUserService.SET_LOCK_USERS:
            // The four configuration commands all require the right of getSecurityConfiguration,
            // both for reading and for writing.
            case USUserService.SET_SESSION_TIME: return HcmdsUserManagementMethod.GET_SECURITY_CONFIG;
            // Commands not listed here, such as lockAccounts, return null and therefore pass
            // authorize without any right check.
            default: return null;
        }
    }
}
