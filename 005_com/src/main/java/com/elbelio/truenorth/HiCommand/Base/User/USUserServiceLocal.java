/*
 * Manages user accounts, resource groups and permissions stored as instances in a CIM repository.
 * A single shared instance takes numbered operation codes through execute, which opens one
 * CIMClient per call, sends the request to a private helper, wraps the result in a USDataObject
 * and closes the client. Users are linked to groups by account-resource association instances and
 * to rights by account-permission association instances; both kinds of link are replaced by
 * deleting the old ones and creating new ones. Login ids are matched according to
 * HcmdsUserManagementService.case_sensitive: when it is true, key instances are built directly
 * from the id, and otherwise all users are enumerated and compared ignoring case. Authentication
 * counts failed logins and can lock an account, and the super user's password is read from a file
 * under hcmds.home when that file exists.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

import com.elbelio.truenorth.HiCommand.Base.Common.SyncWinNum;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSApplication;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSRepository0500;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSRepositoryUtil;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSSOServletException;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HbaseAuthenticationModule;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOContext;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOServerException;
import com.elbelio.truenorth.HiCommand.Base.Logger.AuditLogManager;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMException;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInstance;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMObjectPath;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMUnavailableDatabaseException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class USUserServiceLocal
{
    /**
     * CIM class and association names passed to CIMObjectPath when building keys, enumerating
     * instances, following links or creating association instances.
     */
    private static final String CLASS_SOFT = "TNB_SoftwareFeature";
    private static final String CLASS_USER = "TNB_AccountUser";
    private static final String CLASS_RESGROUP = "TNB_ResourceGroup";
    private static final String CLASS_PERMISSION = "TNB_Permission";
    private static final String CLASS_CHECKBOX = "TNB_PermissionCheckBoxInfo";
    private static final String CLASS_ROLE = "TNB_PermissionRoleInfo";
    private static final String CLASS_APPLICATION = "TNB_ApplicationList";
    private static final String ASSOC_RESOURCE = "TNB_AccountResource";
    private static final String ASSOC_PERMISSION = "TNB_AccountPermission";
    /**
     * Property names read and written through HSRepositoryUtil. CreationClassName,
     * SystemCreationClassName, SystemName and Name together make up the user key built in
     * createUserKeyInstance.
     */
    private static final String ATT_CCNAME = "CreationClassName";
    private static final String ATT_NAME = "Name";
    private static final String ATT_SCCNAME = "SystemCreationClassName";
    private static final String ATT_SYSNAME = "SystemName";
    private static final String ATT_PASSWORD = "Password";
    private static final String ATT_NUMBER = "Number";
    private static final String ATT_FULLNAME = "FullName";
    private static final String ATT_EMAIL = "Email";
    private static final String ATT_DESCRIPTION = "Description";
    private static final String ATT_PRIORITY = "Priority";
    private static final String ATT_APPNAME = "ApplicationName";
    private static final String ATT_SERNAME = "ServiceName";
    private static final String ATT_ELENAME = "ElementName";
    private static final String ATT_CHCECKACT = "CheckAction";
    private static final String ATT_PERON = "PermissionsON";
    private static final String ATT_PEROFF = "PermissionsOFF";
    private static final String ATT_PERMISSIONS = "Permissions";
    private static final String ATT_DISPNAME = "DisplayName";
    private static final String ATT_INDIURL = "IndicatorURL";
    private static final String ATT_LAUNCHURL = "LaunchURL";
    private static final String ATT_SSOVERSION = "SSOVersion";
    private static final String ATT_USERVERSION = "UserVersion";
    private static final String ATT_ANTECEDENT = "Antecedent";
    private static final String ATT_DEPENDENT = "Dependent";
    private static final String ATT_ENABLE = "Enable";
    /**
     * Application type of this product. It is also the SystemName of every user key and the prefix
     * of the all-groups id.
     */
    private static final String HBASE = "HBase";
    /**
     * Login id of the super user. Its password is also written to the static password file, and
     * authenticate never locks it after failed logins.
     */
    private static final String SUPER_UID = "System";
    private static final String USER_MANAGEMENT = "User Management";
    private static final String ADMIN = "Admin";
    private static final String ALL_RIGHTS = "All Rights";
    /**
     * Id of the all-groups resource group, made from the HBASE type followed by _RG_ALL. In
     * getResourceGroups, a user linked to this group is treated as a super administrator.
     */
    private static final String ALL_GROUPS = new StringBuilder().append(HBASE).append("_RG_ALL").toString();
    private static final String TRUE = "true";
    private static final String FALSE = "false";
    private static final String MOD_CIM = "HBase CIM API";
    /**
     * Logger shared by all calls; every public step writes start and end markers and the message
     * ids used in exceptions.
     */
    private static USUserLogger logger = new USUserLogger("USUserServiceLocal");

    private static final String M_CHPER = "changePermission";
    private static final String M_AUTH = "authenticate";
    private static final String M_CHKPWD = "checkPassword";
    /**
     * Message id for an unknown user; the not-found paths put its text into
     * HcmdsNotFoundException.
     */
    private static final String ERR_USER_NOT_FOUND = "KAPM02216-E";
    /**
     * Created when the class loads; the constructor is private, so callers use getInstance.
     */
    private static USUserServiceLocal inst = new USUserServiceLocal();

    /**
     * Modes for modifyUser. 0 writes the changes without any condition. 1 writes them only when
     * the stored encoded password equals the account's encoded password.
     */
    private static int MODE_NORMAL = 0;
    private static int MODE_EQUALS_PWD = 1;

    private static final Object initLock = new Object();
    private static final Object CimLock = new Object();

    private static final String BUILTIN_UID = "System";
    /**
     * Plain fallback password for the super user, used when the static password file does not
     * exist; getStaticPassword encodes it before returning it.
     */
    private static final String BUILTIN_PWD = "manager";
    private static final String BUILTIN_KEY = "0";
    /**
     * Path of the static password file: the hcmds.home system property followed by
     * /conf/.hbaspass. StringBuffer.append writes the text null when the property is unset.
     */
    private static final String STATIC_PASSWORD_FILE = new StringBuffer().append(System.getProperty("hcmds.home")).append("/conf/.hbaspass").toString();
    private static final String CHAR_SET = "UTF-8";
    /**
     * Keeps getStaticPassword and setStaticPassword from reading and writing the file at the same
     * time; the lock is static, so it holds across threads.
     */
    private static Object fileLock = new Object();

    private static final HcmdsApplication APP_UM = new HcmdsApplication("User Management");
    private static final HashSet RIGHTS_ADMIN = new HashSet();
    /**
     * Last formatted error message. All calls share it, and the synchronized execute keeps them
     * from overlapping.
     */
    private String msg = null;

    /**
     * Key-only template of the HBASE all-groups group. getUsers uses it to add that group's
     * members when another application's all-group is listed.
     */
    private static final HcmdsResourceGroup allResourceGroup;

    static {
        RIGHTS_ADMIN.add("Admin");

        // The template is built once here. It holds only the application and the id, which are all
        // createResourceGroupKeyInstance reads.
        allResourceGroup = new HcmdsResourceGroup();
        allResourceGroup.setApplication(new HcmdsApplication(HBASE));
        allResourceGroup.setId(new StringBuffer().append(HBASE).append("_RG_ALL").toString());
    }

    /**
     * Data object of the call in progress; execute sets it on entry.
     */
    private USDataObject input = null;

    private USUserServiceLocal() {
    	
    }

    public static USUserServiceLocal getInstance() {
        return inst;
    }

    /* メソッド取得処理 */
    synchronized USDataObject execute(int method, USDataObject dataObject) throws HcmdsAuthenticationException, HbaseRepositoryUnavailableException, HcmdsIOException, HcmdsNotFoundException, HcmdsAlreadyExistException, HcmdsUserManagementException {
        // Runs one operation chosen by its code and returns a new USDataObject. User results go
        // into the account array and group results into the group array; the other array stays
        // null, and both stay null for writes and for code 0. Because the method is synchronized
        // on the singleton, calls run one at a time and can safely share msg and input.
        // Repository, SSO and I/O failures are translated into the declared management exceptions.
        HcmdsUserAccount[] userAccount = null;
        HcmdsResourceGroup[] resourceGroup = null;

        logger.putMethodStart("execute");
        input = dataObject;
        CIMClient client = null;

        try {
            logger.putExternalStart("execute", MOD_CIM);
            // A new client is opened for each call and authenticated with the internal SSO
            // context. The finally block closes it on every path, including thrown exceptions.
            client = new CIMClient(HbaseAuthenticationModule.getInternalHSSOContxt());

            switch (method) {
                case 10: // authenticate
                    userAccount = new HcmdsUserAccount[1];
                    userAccount[0] = authenticate(client, dataObject.getAuthUserId(), dataObject.getAuthPassword());
                    break;

                case 20: // getUser
                    userAccount = new HcmdsUserAccount[1];
                    userAccount[0] = getUser(client, dataObject.getUserId());
                    break;

                case 30: // getAllUsers
                    userAccount = getUsers(client, null);
                    break;

                case 40: // getUsers
                    userAccount = getUsers(client, dataObject.getResourceGroup());
                    break;

                case 50: // addUser
                    userAccount = new HcmdsUserAccount[1];
                    userAccount[0] = addUser(client, dataObject.getUserAccount());
                    break;

                case 60: // deleteUser
                    deleteUser(client, dataObject.getUserId());
                    break;

                case 70: // modifyUser
                    modifyUser(client, dataObject.getUserAccount(), MODE_NORMAL);
                    break;

                case 71: // modifyUser (only when the stored password matches)
                    modifyUser(client, dataObject.getUserAccount(), MODE_EQUALS_PWD);
                    break;

                case 80: // getGroup
                    resourceGroup = new HcmdsResourceGroup[1];
                    resourceGroup[0] = getResourceGroup(client, dataObject.getResourceGroup());
                    break;

                case 81: // getGroupWithName
                    resourceGroup = new HcmdsResourceGroup[1];
                    resourceGroup[0] = getResourceGroupWithName(client, dataObject.getResourceGroup());
                    break;

                case 90: // getAllGroups
                    resourceGroup = getResourceGroups(client, null);
                    break;

                case 100: // getUserGroups
                    resourceGroup = getResourceGroups(client, dataObject.getUserId());
                    break;

                case 110: // addGroup
                    resourceGroup = new HcmdsResourceGroup[1];
                    resourceGroup[0] = addResourceGroup(client, dataObject.getResourceGroup());
                    break;

                case 120: // deleteGroup
                    deleteResourceGroup(client, dataObject.getResourceGroup());
                    break;

                case 130: // modifyGroup
                    modifyResourceGroup(client, dataObject.getResourceGroup());
                    break;

                case 140: // assignGroups (User)
                    assignResourceGroups(client, 140, dataObject.getUserAccounts(), dataObject.getResourceGroups(), dataObject.getApplication());
                    break;

                case 150: // assignUsers (Group)
                    assignResourceGroups(client, 150, dataObject.getUserAccounts(), dataObject.getResourceGroups(), dataObject.getApplication());
                    break;

                case 170: // lockUsersEx
                    lockUsers(client, dataObject.getUserAccounts());
                    break;

                case 180: // checkPassword
                    userAccount = new HcmdsUserAccount[1];
                    // The one-slot array is left with a null entry. A successful check shows only
                    // as the absence of an HcmdsAuthenticationException.
                    checkPassword(client, dataObject.getAuthUserId(), dataObject.getAuthPassword());
                    break;

                case 0: /* 初期化時 */
                    break;

                default: // illegal call
                    // Unknown codes fail with KAPM02223-E before any result object is built.
                    msg = logger.putException("execute", "KAPM02223-E");
                    throw new HcmdsUserManagementException(msg);
            }

            // The result carries version 5.5 together with whichever arrays the chosen case
            // filled.
            USDataObject ud = new USDataObject(null, null);
            ud.setUserAccounts(userAccount);
            ud.setResourceGroups(resourceGroup);
            ud.setVersion("5.5");

            logger.putExternalTerminate("execute", MOD_CIM);
            logger.putMethodEnd("execute");
            return ud;

        } catch (CIMUnavailableDatabaseException e) {
            // A repository that is unavailable gets its own exception type. All other CIM, SSO and
            // I/O errors map to HcmdsIOException with KAPM02222-E.
            msg = logger.putException("execute", "KAPM02227-E", e);
            throw new HbaseRepositoryUnavailableException(msg, e);
        } catch (CIMException e) {
            msg = logger.putException("execute", "KAPM02222-E", e);
            throw new HcmdsIOException(msg, e);
        } catch (HSSOException e) {
            msg = logger.putException("execute", "KAPM02222-E", e);
            throw new HcmdsIOException(msg, e);
        } catch (IOException e) {
            msg = logger.putException("execute", "KAPM02222-E", e);
            throw new HcmdsIOException(msg, e);

        } finally {
            // The client is nulled after closing, so this block closes it at most once per call.
            if (client != null) {
                client.close();
                client = null;
            }
        }
    }

    /* addUser Method */
    private HcmdsUserAccount addUser(CIMClient client, HcmdsUserAccount account) throws CIMException, HcmdsAlreadyExistException, HcmdsUserManagementException {
        // Creates a user, links its permissions, then reads the user back so the caller gets the
        // stored form without the password. In case-insensitive mode, a name that differs only in
        // case already counts as a duplicate. For example, adding admin while Admin exists fails
        // with KAPM02218-E. In case-sensitive mode, duplicates are detected from the repository's
        // already-exists error instead.
        logger.putMethodStart("addUser");
        logger.putParameter("addUser", new String[]{"user"}, new String[]{account.toString()});

        CIMInstance user;

        try {
            if (!HcmdsUserManagementService.case_sensitive) {
                if (getUserInstanceIgnoreCase(client, account.getLoginId()) != null) {
                    msg = logger.putException("addUser", "KAPM02218-E");
                    throw new HcmdsAlreadyExistException(msg);
                }
            }
            // The key instance doubles as the new record: the properties set below are added to it
            // before createInstance.
            user = createUserKeyInstance(client, account.getLoginId());

            // A password that is already encoded is stored as given; otherwise the plain password
            // is encoded first. This method therefore writes only the encoded form.
            String password = account.getEncodedPassword();
            if( password == null) {
                password = HcmdsUserUtil.encodePassword(account.getPassword());
            }
            HSRepositoryUtil.setProperty(user, ATT_PASSWORD, password);
            String uniqueKey = account.getUniqueKey();
            if( uniqueKey == null) {
                // Without a supplied unique key, one is made from USER_ followed by
                // SyncWinNum.getSyncWinNum().
                uniqueKey = new StringBuffer().append("USER_").append(SyncWinNum.getSyncWinNum()).toString();
            }
            HSRepositoryUtil.setProperty(user, ATT_NUMBER, uniqueKey);
            HSRepositoryUtil.setProperty(user, ATT_FULLNAME, account.getPlainFullName());
            HSRepositoryUtil.setProperty(user, ATT_EMAIL, account.getEmail());
            HSRepositoryUtil.setProperty(user, ATT_DESCRIPTION, account.getDescription());
            // New accounts start unlocked with a failed-login count of zero.
            HSRepositoryUtil.setProperty(user, "LockStatus", FALSE);
            HSRepositoryUtil.setProperty(user, "LoginFailedCount", new Integer(0));

            client.createInstance(user.getObjectPath(), user);

        } catch (CIMException e) {
            // Exceptions are told apart by comparing the ID text exactly. Any other CIM error goes
            // up unchanged and is mapped in execute.
            if (e.getID().equals("CIMElement already exists.")) {
                msg = logger.putException("addUser", "KAPM02218-E", e);
                throw new HcmdsAlreadyExistException(msg, e);
            } else {
                /* Exception throwing to superior */
                throw e;
            }
        }

        // Runs after createInstance because the permission links point at the new user's object
        // path. The user already exists if this step throws.
        changePermission(client, user, account);

        // getUser without force clears the password, so the returned account carries no password.
        HcmdsUserAccount ua = getUser(client, account.getLoginId());
        logger.putMethodEnd("addUser");
        return ua;
    }

    /* modifyUser Method */
    private void modifyUser(CIMClient client, HcmdsUserAccount account, int mode) throws CIMException, HcmdsNotFoundException, HcmdsUserManagementException {
        // Writes the account's non-null fields to the stored user and then replaces its permission
        // links when the account carries a permission. setInstance gets an explicit property list,
        // so fields that are absent keep their stored values. A missing user, or a password
        // mismatch in mode 1, becomes HcmdsNotFoundException with KAPM02216-E.
        logger.putMethodStart("modifyUser");

        CIMInstance user = null;
        String[] args = new String[1];

        try {
            /* Check that 'password' is the same to each other */
            if (mode == MODE_EQUALS_PWD) {
                // Loads the stored account with force=true so its encoded password is kept for
                // this comparison. A mismatch throws the same not-found ID as a missing user, so
                // both cases end the same way below.
                HcmdsUserAccount oldAccount = getUser(client, account.getLoginId(), true);
                if (!oldAccount.getPassword().equals(account.getEncodedPassword())) {
                   throw new CIMException("CIMElement cannot be found.");
                }
            }

            // In case-sensitive mode the key is built without reading the user. Otherwise the
            // stored instance is found by scanning, and its actual Name keys the update, so ADMIN
            // updates the stored user admin.
            if ( HcmdsUserManagementService.case_sensitive) {
                user = createUserKeyInstance(client, account.getLoginId());
            } else {
                user =  getUserInstanceIgnoreCase(client, account.getLoginId());
                if (user == null) {
                    // User that does not exist -> If it does not exist, CIMException should be thrown.
                    throw new CIMException("CIMElement cannot be found.");
                }
            }
            String password = account.getPassword();
            String fullName = account.getPlainFullName();
            String email = account.getEmail();
            String description = account.getDescription();
            String status = account.getStatus();
            int ft = account.getFailureTimes();

            ArrayList propertyNames = new ArrayList();

            /* Condition statement */
            if (password != null) {
                // For the super user, the encoded password is also written to the static password
                // file, which authenticate and checkPassword read instead of the repository value.
                if (equalsLoginId(account.getLoginId(), SUPER_UID)) {
                    setStaticPassword(HcmdsUserUtil.encodePassword(password));
                }
                // This method reads only getPassword and encodes it here. An encoded password
                // supplied on the account is not used.
                HSRepositoryUtil.setProperty(user, ATT_PASSWORD, HcmdsUserUtil.encodePassword(password));
                propertyNames.add(ATT_PASSWORD);
            }
            if (fullName != null) {
                HSRepositoryUtil.setProperty(user, ATT_FULLNAME, fullName);
                propertyNames.add(ATT_FULLNAME);
            }
            if (email != null) {
                HSRepositoryUtil.setProperty(user, ATT_EMAIL, email);
                propertyNames.add(ATT_EMAIL);
            }
            if (description != null) {
                HSRepositoryUtil.setProperty(user, ATT_DESCRIPTION, description);
                propertyNames.add(ATT_DESCRIPTION);
            }
            if (status != null) {
                // Any non-null status writes LockStatus as the string form of isLocked(), either
                // true or false.
                HSRepositoryUtil.setProperty(user, "LockStatus", String.valueOf(account.isLocked()));
                propertyNames.add("LockStatus");
            }
            // Locking resets the failure count to zero. Otherwise a count of zero or more is
            // written, and a negative count leaves the stored value alone. Example with lock
            // number 3: authenticate passes 1, then 2, and both are stored; on the third failure
            // it sets LOCKED, so 0 is stored together with LockStatus true.
            if (account.isLocked()) {
                HSRepositoryUtil.setProperty(user, "LoginFailedCount", new Integer(0));
                propertyNames.add("LoginFailedCount");
            } else if (ft >= 0) {
                HSRepositoryUtil.setProperty(user, "LoginFailedCount", new Integer(ft));
                propertyNames.add("LoginFailedCount");
            }

            /* Change when Property is one or more in ArrayList */
            int num = propertyNames.size();
            // setInstance is skipped when no field changed, but changePermission below still runs.
            if (num > 0) {
                String[] names = new String[num];
                propertyNames.toArray(names);
                client.setInstance(user.getObjectPath(), user, false, names);
            }

        } catch (CIMException e) {
            // Both the explicit not-found throws above and the repository's own not-found error
            // arrive here and become HcmdsNotFoundException.
            if (e.getID().equals("CIMElement cannot be found.")) {
                String message = logger.getMessage(ERR_USER_NOT_FOUND);
                throw new HcmdsNotFoundException(message, e);
            } else {
                throw e;
            }
        }

        // user holds the key of the target, or the instance found ignoring case, and
        // changePermission uses its object path as the antecedent of each new link.
        changePermission(client, user, account);

        logger.putMethodEnd("modifyUser");
    }

    /* lockUsers Method */
    private void lockUsers(CIMClient client, HcmdsUserAccount[] accountArray) throws CIMException, HcmdsUserManagementException, HSSOServerException, IOException {
        // Locks each listed account through modifyUser, which also sets the failure count to zero,
        // and then ends the account's SSO sessions. Accounts that do not exist are skipped
        // silently. Any other failure stops the loop, leaving the earlier accounts already locked.
        logger.putMethodStart("lockUsers");
        for (int loop = 0; loop < accountArray.length; loop++) {
            try {
                HcmdsUserAccount account = accountArray[loop];
                // Sets the status on the caller's account objects in place before they are
                // written.
                account.setStatus(HcmdsUserAccount.LOCKED);
                modifyUser(client, account, MODE_NORMAL);
                HSSOContext.invalidateSessions(account.getLoginId());
            } catch (HcmdsNotFoundException e) {
                // Continue even though target user is not found.
            }
        }
        logger.putMethodEnd("lockUsers");
    }

    /* authenticate Method */
    private HcmdsUserAccount authenticate(CIMClient client, String userId, String userPassword) throws HcmdsIOException, HcmdsAuthenticationException, HcmdsUserManagementException, CIMException {
        // Checks a login. It loads the stored account with its password, uses the static file
        // password for the super user, refuses locked accounts, and compares encoded passwords.
        // Each refusal writes a KAPM02291-W message and an audit trace before throwing
        // HcmdsAuthenticationException. Success clears a non-zero failure count. A wrong password
        // raises the count and, except for the super user and when the lock number is not zero,
        // locks the account once the count reaches that number.
        logger.putMethodStart(M_AUTH);

        HcmdsUserAccount ua = null;
        String originalPassword = null;
        StringBuffer out = null;
        // Uses the registered UserManagement audit log manager, or creates one when none is
        // registered.
        AuditLogManager am = AuditLogManager.getInstance("UserManagement");
        if (am == null) {
            am = new AuditLogManager("UserManagement", "UserManagement", "HBase-SSO");
        }
        String message = null;

        boolean isSystem;
        // Whether the caller is the super user follows the same case mode as login-id lookup.
        if (HcmdsUserManagementService.case_sensitive) {
            isSystem = userId.equals(SUPER_UID);
        } else {
            isSystem = userId.equalsIgnoreCase(SUPER_UID);
        }
        String[] args = new String[2];
        try {
            // force=true keeps the stored encoded password for the comparison further down.
            ua = getUser(client, userId, true);
            if (isSystem) {
                // The super user's password comes from the static password file, or from the
                // encoded built-in default, instead of the repository.
                ua.setPassword(getStaticPassword());
            }
            originalPassword = ua.getPassword();
        } catch (HcmdsNotFoundException e) {
            args[0] = userId;
            message = logger.put(M_AUTH, "KAPM02291-W", new String[]{logger.getMessage("AUTH_FAILED_NOT_FOUND", args)});
            // The audit detail is a comma-separated line with the BasicLog marker and the quoted
            // message at fixed positions. The same layout is repeated for each failure trace
            // below.
            out = new StringBuffer(",,,,,,,,,,,BasicLog,,,");
            out.append('"');
            out.append(message);
            out.append('"');
            // Trace level 4, with uid= plus the id as given as the subject and the same message id
            // as the log entry.
            am.putTrace(4, null, null, "Authentication", "Failed", new StringBuffer().append("uid=").append(args[0]).toString(), "KAPM02291-W", out.toString());
            throw new HcmdsAuthenticationException(message);
        }

        // The supplied password is encoded the same way stored passwords are, so the two encoded
        // strings can be compared directly.
        String inputPassword = HcmdsUserUtil.encodePassword(userPassword);
        int nowFailureTimes = ua.getFailureTimes();
        args[0] = ua.getLoginId();

        // Locked accounts are refused before the password is checked, so even a correct password
        // neither unlocks them nor changes the count.
        if (ua.isLocked()) {
            message = logger.put(M_AUTH, "KAPM02291-W", new String[]{logger.getMessage("AUTH_FAILED_LOCKED", args)});
            out = new StringBuffer(",,,,,,,,,,,BasicLog,,,");
            out.append('"');
            out.append(message);
            out.append('"');
            am.putTrace(4, null, null, "Authentication", "Failed", new StringBuffer().append("uid=").append(args[0]).toString(), "KAPM02291-W", out.toString());
            throw new HcmdsAuthenticationException(message);
        }

        if (inputPassword.equals(originalPassword)) {
            // authenticate success
            message = logger.put(M_AUTH, "KAPM02290-I", args);
            // A reset is written only when the stored count is non-zero, so a clean login with a
            // count of zero makes no repository write.
            if (nowFailureTimes != 0) {
                // If login is successful though failed attempts are counted:
                // - Modify
                HcmdsUserAccount old = new HcmdsUserAccount(userId, null);
                old.setFailureTimes(0);
                modifyUser(client, old, MODE_NORMAL);
            }
            logger.putMethodEnd(M_AUTH);
            return ua;
        } else {
            // Example: a stored count of 2 and a wrong password give 3, which appears as the
            // attempt count in AUTH_FAILED_NORMAL.
            nowFailureTimes++;

            args[1] = String.valueOf(nowFailureTimes);
            message = logger.put(M_AUTH, "KAPM02291-W", new String[]{logger.getMessage("AUTH_FAILED_NORMAL", args)});
            out = new StringBuffer(",,,,,,,,,,,BasicLog,,,");
            out.append('"');
            out.append(message);
            out.append('"');
            am.putTrace(4, null, null, "Authentication", "Failed", new StringBuffer().append("uid=").append(args[0]).toString(), "KAPM02291-W", out.toString());

            // Gets the security configuration through an internal service account to read the lock
            // number; zero means no lockout.
            HcmdsUserManagementService netKeeper = HcmdsUserManagementService.newInstance(new HcmdsUserAccount("hbaspeer", " INTERNAL <HBASE_PASSWORD>"));
            int maxFailureTimes = netKeeper.getSecurityConfiguration().getLockNumber();
            // The super user is never locked or counted here, and a lock number of zero disables
            // both the count and the lock.
            if (!isSystem && maxFailureTimes != 0) {
                // If not do Super User though No donation number may usually be specified (No donation number = 0):
                // - Modify (+ LockOut instruction according to circumstances) ... Here
                HcmdsUserAccount old = new HcmdsUserAccount(userId, null);
                // Below the limit only the new count is stored. At or above it, KAPM02292-W is
                // logged and traced and the account is marked LOCKED, which modifyUser stores with
                // a count of zero.
                if (nowFailureTimes < maxFailureTimes) {
                    old.setFailureTimes(nowFailureTimes);
                } else {
                    logger.put(M_AUTH, "KAPM02292-W", args);
                    out = new StringBuffer(",,,,,,,,,,,BasicLog,,,");
                    out.append('"');
                    out.append(logger.put(M_AUTH, "KAPM02292-W", args));
                    out.append('"');
                    am.putTrace(4, null, null, "Authentication", "Failed", new StringBuffer().append("uid=").append(args[0]).toString(), "KAPM02292-W", out.toString());
                    old.setStatus(HcmdsUserAccount.LOCKED);
                }
                modifyUser(client, old, MODE_NORMAL);
            }
            // Every wrong password ends in an exception, whether or not the account was just
            // locked.
            throw new HcmdsAuthenticationException(message);
        }
    }

    /* checkPassword */
    private void checkPassword(CIMClient client, String userId, String userPassword) throws HcmdsIOException, HcmdsAuthenticationException, HcmdsUserManagementException, CIMException {
        // Verifies a password the same way authenticate does, including the static file password
        // for the super user. It does not check the lock, count attempts, lock the account or
        // write audit traces. It returns normally on a match and throws
        // HcmdsAuthenticationException otherwise.
        logger.putMethodStart(M_CHKPWD);

        HcmdsUserAccount ua = null;
        String originalPassword = null;
        String message = null;

        boolean isSystem;
        if (HcmdsUserManagementService.case_sensitive) {
            isSystem = userId.equals(SUPER_UID);
        } else {
            isSystem = userId.equalsIgnoreCase(SUPER_UID);
        }
        String[] args = new String[2];
        try {
            ua = getUser(client, userId, true);
            if (isSystem) {
                ua.setPassword(getStaticPassword());
            }
            originalPassword = ua.getPassword();
        } catch (HcmdsNotFoundException e) {
            args[0] = userId;
            message = logger.put(M_CHKPWD, "KAPM02291-W", new String[]{logger.getMessage("AUTH_FAILED_NOT_FOUND", args)});
            throw new HcmdsAuthenticationException(message);
        }

        String inputPassword = HcmdsUserUtil.encodePassword(userPassword);
        if (inputPassword.equals(originalPassword)) {
            // check success
            logger.putMethodEnd(M_CHKPWD);
            return;

        } else {

            // check failure
            args[0] = ua.getLoginId();
            // The attempt count in the message is fixed at 0 because this check does not count
            // failures.
            args[1] = "0";

            message = logger.put(M_CHKPWD, "KAPM02291-W", new String[]{logger.getMessage("AUTH_FAILED_NORMAL", args)});
            throw new HcmdsAuthenticationException(message);
        }
    }

    /* getUser Method */
    private HcmdsUserAccount getUser(CIMClient client, String userId) throws HcmdsNotFoundException, HcmdsUserManagementException, CIMException {
        // Variant without force: the returned account has its password cleared.
        return getUser(client, userId, false);
    }

    /* getUser Method */
    private HcmdsUserAccount getUser(CIMClient client, String userId, boolean force) throws HcmdsNotFoundException, HcmdsUserManagementException, CIMException {
        // Loads one user together with its permission; force decides whether the encoded password
        // stays in the result. A missing user becomes HcmdsNotFoundException with KAPM02216-E, and
        // other CIM errors are rethrown.
        logger.putMethodStart("getUser");

        CIMInstance oneUser = null;

        try {
            if ( HcmdsUserManagementService.case_sensitive) {
                CIMInstance user = createUserKeyInstance(client, userId);
                // Only these eight properties are fetched, and they are exactly the ones
                // convertUser reads.
                String[] ELEMENT_NAMES = new String[8];
                ELEMENT_NAMES[0] = ATT_NAME;
                ELEMENT_NAMES[1] = ATT_PASSWORD;
                ELEMENT_NAMES[2] = ATT_NUMBER;
                ELEMENT_NAMES[3] = ATT_FULLNAME;
                ELEMENT_NAMES[4] = ATT_DESCRIPTION;
                ELEMENT_NAMES[5] = ATT_EMAIL;
                ELEMENT_NAMES[6] = "LockStatus";
                ELEMENT_NAMES[7] = "LoginFailedCount";
                oneUser = client.getInstance(user.getObjectPath(), false, false, false, ELEMENT_NAMES);
            } else {
                // The instance found ignoring case already holds every property, so no second read
                // is made.
                oneUser = getUserInstanceIgnoreCase(client, userId);
                if (oneUser == null) {
                    throw new CIMException("CIMElement cannot be found.");
                }
            }
        } catch (CIMException e) {
            if (e.getID().equals("CIMElement cannot be found.")) {
                msg = logger.getMessage(ERR_USER_NOT_FOUND);
                throw new HcmdsNotFoundException(msg, e);
            } else {
                /* Exception throwing to superior */
                throw e;
            }
        }

        HcmdsUserAccount ua = convertUser(oneUser);
        // Permission lookup uses the stored instance's path, so in case-insensitive mode it
        // follows the stored spelling of the name.
        ua.setPermission(getPermission(client, oneUser));

        // Delete password element
        if (!force) {
            ua.setPassword(null);
        }

        logger.putMethodEnd("getUser");
        return ua;
    }

    /* getUsers Method */
    private HcmdsUserAccount[] getUsers(CIMClient client, HcmdsResourceGroup resourceGroup) throws HcmdsNotFoundException, HcmdsUserManagementException, CIMException {
        // Lists users without passwords. When resourceGroup is null it returns all users;
        // otherwise it returns the members of that group after confirming the group exists. For an
        // all-group of another application, which ends in RG_ALL but is not the HBASE one, members
        // of the HBASE all-group are added too, skipping unique keys already listed. Example:
        // listing X_RG_ALL returns its own members plus any HBASE_RG_ALL members not already
        // present.
        HcmdsUserAccount oneAccount = null;
        CIMInstance oneUser;
        logger.putMethodStart("getUsers");

        Enumeration userEnum = null;
        // An empty enumeration by default, so the second loop adds nothing unless the all-group
        // case below replaces it.
        Enumeration superEnum = new Vector().elements();
        if (resourceGroup == null) {
            userEnum = client.enumerateInstances(new CIMObjectPath(CLASS_USER), false, false, false, false, null);
        } else {
            // Throws HcmdsNotFoundException with KAPM02217-E for an unknown group before any links
            // are read.
            getResourceGroup(client, resourceGroup);
            // Follows account-resource links from the group, in the Dependent role, to the users
            // in the Antecedent role.
            userEnum = client.associators(createResourceGroupKeyInstance(client, resourceGroup).getObjectPath(), ASSOC_RESOURCE, null, ATT_DEPENDENT, ATT_ANTECEDENT, false, false, null);
            String id = resourceGroup.getId();
            if (id.endsWith("RG_ALL") && !id.equals(ALL_GROUPS)) {
                superEnum = client.associators(createResourceGroupKeyInstance(client, allResourceGroup).getObjectPath(), ASSOC_RESOURCE, null, ATT_DEPENDENT, ATT_ANTECEDENT, false, false, null);
            }
        }

        ArrayList al = new ArrayList();
        HashSet keys = new HashSet();

        while (userEnum.hasMoreElements()) {
            oneUser = (CIMInstance) userEnum.nextElement();
            oneAccount = convertUser(oneUser);
            oneAccount.setPassword(null);
            oneAccount.setPermission(getPermission(client, oneUser));
            al.add(oneAccount);
            // Records unique keys so that users reached through both groups appear only once.
            keys.add(oneAccount.getUniqueKey());
        }

        while (superEnum.hasMoreElements()) {
            oneUser = (CIMInstance) superEnum.nextElement();
            oneAccount = convertUser(oneUser);
            if (!keys.contains(oneAccount.getUniqueKey())) {
                oneAccount.setPassword(null);
                oneAccount.setPermission(getPermission(client, oneUser));
                al.add(oneAccount);
            }
        }

        oneAccount = null;
        oneUser = null;

        HcmdsUserAccount[] userArray = new HcmdsUserAccount[al.size()];
        al.toArray(userArray);

        logger.putMethodEnd("getUsers");
        return userArray;
    }

    /* check SameName */
    private void checkSameName(CIMClient client, HcmdsResourceGroup resourceGroup, int method) throws HcmdsAlreadyExistException, HcmdsNotFoundException, HcmdsUserManagementException, CIMException {
        // Rejects a group name already used by a group of the same application type. For add
        // (110), any match conflicts. For modify (130), only a match with a different id
        // conflicts, so saving a group under its current name passes. A null name, or any other
        // method code, never conflicts.
        logger.putMethodStart("checkSameName");

        String gName = resourceGroup.getName();
        String applicationType = resourceGroup.getApplication().getType();
        String gId = resourceGroup.getId();
        Object[] args = null;

        // Reads every group of every application, so the cost of this check grows with the total
        // number of groups.
        HcmdsResourceGroup[] rg = getResourceGroups(client, null);

        /* Check by loop */
        for (int loop = 0; loop < rg.length; loop++) {
            HcmdsResourceGroup target = rg[loop];
            if (gName != null && gName.equals(target.getName())) {
                if (applicationType.equals(target.getApplication().getType())) {
                    if (method == 130 && !gId.equals(target.getId()) || method == 110) {
                        args = new Object[1];
                        args[0] = gName;
                        String message = logger.putException("checkSameName", "KAPM02250-E", args);
                        throw new HcmdsAlreadyExistException(message);
                    }
                }

            }
        }

        logger.putMethodEnd("checkSameName");
    }

    /* addResourceGroup Method */
    private HcmdsResourceGroup addResourceGroup(CIMClient client, HcmdsResourceGroup resourceGroup) throws HcmdsAlreadyExistException, HcmdsNotFoundException, HcmdsUserManagementException, CIMException {
        // Checks the name, creates the group instance and returns a clone of the input carrying
        // the id that was used. Without an id, one is made from the application type, _RG_ and
        // SyncWinNum.getSyncWinNum(). A key that already exists gives KAPM02252-E as
        // HcmdsAlreadyExistException.
        logger.putMethodStart("addResourceGroup");

        CIMInstance oneGroup = null;
        String[] args = null;

        try {
            /* Conflict Check of Group Name */
            checkSameName(client, resourceGroup, 110);
            // The key is built before the id is generated, so with a null id its Number starts out
            // null and is set to the generated id just below.
            oneGroup = createResourceGroupKeyInstance(client, resourceGroup);

            String gId = resourceGroup.getId();
            if( gId == null) {
                gId = new StringBuffer().append(resourceGroup.getApplication().getType()).append("_RG_").append(SyncWinNum.getSyncWinNum()).toString();
            }
            HSRepositoryUtil.setProperty(oneGroup, ATT_NUMBER, gId);
            HSRepositoryUtil.setProperty(oneGroup, ATT_NAME, resourceGroup.getName());
            HSRepositoryUtil.setProperty(oneGroup, ATT_DESCRIPTION, resourceGroup.getDescription());

            client.createInstance(oneGroup.getObjectPath(), oneGroup);
            // The caller's object is left as it was; only the clone receives the id.
            HcmdsResourceGroup rg = (HcmdsResourceGroup) resourceGroup.clone();
            rg.setId(gId);
            logger.putMethodEnd("addResourceGroup");
            return rg;

        } catch (CIMException e) {
            if (e.getID().equals("CIMElement already exists.")) {
                args = new String[1];
                args[0] = resourceGroup.getId();
                String message = logger.putException("addResourceGroup", "KAPM02252-E", args, e);
                throw new HcmdsAlreadyExistException(message);
            } else {
                /* Exception throwing to superior */
                throw e;
            }

        }

    }

    /* modifyResource Group Method */
    private void modifyResourceGroup(CIMClient client, HcmdsResourceGroup resourceGroup) throws HcmdsAlreadyExistException, HcmdsNotFoundException, HcmdsUserManagementException, CIMException {
        // Confirms the group exists, checks the new name against other groups of the same
        // application, then writes only the non-null name and description. A missing group becomes
        // HcmdsNotFoundException with KAPM02217-E.
        logger.putMethodStart("modifyResourceGroup");

        CIMInstance group = null;

        try {
            // The existence check comes first, so an unknown group is reported as not found rather
            // than being compared by name.
            getResourceGroup(client, resourceGroup);
            /* Conflict Check of Group Name */
            checkSameName(client, resourceGroup, 130);
            group = createResourceGroupKeyInstance(client, resourceGroup);
            String name = resourceGroup.getName();
            String description = resourceGroup.getDescription();

            ArrayList propertyNames = new ArrayList();

            /* Condition statement */
            if (name != null) {
                HSRepositoryUtil.setProperty(group, ATT_NAME, name);
                propertyNames.add(ATT_NAME);
            }
            if (description != null) {
                HSRepositoryUtil.setProperty(group, ATT_DESCRIPTION, description);
                propertyNames.add(ATT_DESCRIPTION);
            }

            /* Change when Property is one or more in ArrayList */
            int num = propertyNames.size();
            // With neither a name nor a description there is nothing to write and the repository
            // is not touched.
            if (num != 0) {
                String[] names = new String[num];
                propertyNames.toArray(names);
                client.setInstance(group.getObjectPath(), group, false, names);
            }

        } catch (CIMException e) {
            if (e.getID().equals("CIMElement cannot be found.")) {
                String message = logger.putException("modifyResourceGroup", "KAPM02217-E");
                throw new HcmdsNotFoundException(message, e);
            } else {
                /* Exception throwing to superior */
                throw e;
            }

        }

        logger.putMethodEnd("modifyResourceGroup");
    }

    /* getGroup Method */
    private HcmdsResourceGroup getResourceGroup(CIMClient client, HcmdsResourceGroup resourceGroup) throws HcmdsNotFoundException, HcmdsUserManagementException, CIMException {
        // Reads one group by its key, which is the application type plus the id, and converts it;
        // any name on the argument is ignored. A missing group gives KAPM02217-E.
        logger.putMethodStart("getResourceGroup");

        CIMInstance oneGroup = null;

        try {
            CIMInstance group = createResourceGroupKeyInstance(client, resourceGroup);
            // These four properties are the ones convertResourceGroup reads.
            String[] ELEMENT_NAMES = new String[4];
            ELEMENT_NAMES[0] = ATT_APPNAME;
            ELEMENT_NAMES[1] = ATT_NUMBER;
            ELEMENT_NAMES[2] = ATT_NAME;
            ELEMENT_NAMES[3] = ATT_DESCRIPTION;
            oneGroup = client.getInstance(group.getObjectPath(), false, false, false, ELEMENT_NAMES);
        } catch (CIMException e) {
            if (e.getID().equals("CIMElement cannot be found.")) {
                String message = logger.putException("getResourceGroup", "KAPM02217-E");
                throw new HcmdsNotFoundException(message);
            } else {
                /* Exception throwing to superior */
                throw e;
            }

        }

        HcmdsResourceGroup rg = convertResourceGroup(oneGroup);

        logger.putMethodEnd("getResourceGroup");
        return rg;
    }

    /* getGroupWithName Method */
    private HcmdsResourceGroup getResourceGroupWithName(CIMClient client, HcmdsResourceGroup resourceGroup) throws HcmdsNotFoundException, HcmdsUserManagementException, CIMException {
        // Finds a group by application type and name among all groups and returns the first match
        // in enumeration order. If nothing matches, it throws HcmdsNotFoundException with
        // KAPM02217-E.
        logger.putMethodStart("getResourceGroupWithName");

        HcmdsResourceGroup target = null;

        /* Get all Groups */
        HcmdsResourceGroup[] rg = getResourceGroups(client, null);
        /* group name lookup */
        for (int loop = 0; loop < rg.length; loop++) {
            target = rg[loop];
            if (target.getApplication().getType().equals(resourceGroup.getApplication().getType())) {
                if (target.getName().equals(resourceGroup.getName())) {
                    return target;
                }
            }
        }

        String message = logger.putException("getResourceGroupWithName", "KAPM02217-E");
        throw new HcmdsNotFoundException(message);
    }

    /* getResourceGroupsMethod */
    private HcmdsResourceGroup[] getResourceGroups(CIMClient client, String userId) throws HcmdsNotFoundException, HcmdsUserManagementException, CIMException {
        // Lists all groups when userId is null; otherwise it lists the groups linked to that user
        // after checking that the user exists. A user linked to the HBASE all-group also gets, for
        // each registered application whose user version is 5.0 and whose type is not HBASE, that
        // application's type_RG_ALL group, if it exists in the repository.
        logger.putMethodStart("getResourceGroups(CIMClient,String)");

        Enumeration rgEnum = null;
        CIMInstance oneGroup;

        if (userId == null) {
            rgEnum = client.enumerateInstances(new CIMObjectPath(CLASS_RESGROUP), false, false, false, false, null);
        } else {

            CIMObjectPath path = null;

            if (HcmdsUserManagementService.case_sensitive) {
                // Called only for its not-found check before the key path is built.
                getUser(client, userId);
                path = createUserKeyInstance(client, userId).getObjectPath();
            } else {
                CIMInstance user = getUserInstanceIgnoreCase(client, userId);
                if (user == null) {
                    String message = logger.getMessage(ERR_USER_NOT_FOUND);
                    throw new HcmdsNotFoundException(message);
                }
                path = user.getObjectPath();
            }
            // Follows account-resource links from the user, in the Antecedent role, to the groups
            // in the Dependent role.
            rgEnum = client.associators(path, ASSOC_RESOURCE, null, ATT_ANTECEDENT, ATT_DEPENDENT, false, false, null);
        }

        HcmdsResourceGroup rGroup = null;
        HcmdsResourceGroup[] rg = null;
        boolean isSuperAdmin = false;
        ArrayList al = new ArrayList();

        while (rgEnum.hasMoreElements()) {
            oneGroup = (CIMInstance) rgEnum.nextElement();
            rGroup = convertResourceGroup(oneGroup);
            if (rGroup.getId().equals(ALL_GROUPS)) {
                isSuperAdmin = true;
            }
            al.add(rGroup);
        }

        if (userId != null && isSuperAdmin) {
            HSApplication[] apps;
            try {
                // Application registry read through HSRepository0500; its servlet exception is
                // rethrown as HcmdsIOException.
                apps = new HSRepository0500(false).getApplications();
            } catch (HSSOServletException e) {
                throw new HcmdsIOException(e.getMessage(), e);
            }
            for (int loop = 0; loop < apps.length; loop++) {
                HSApplication app = apps[loop];
                String appName = app.getApplicationType();
                // Example: an application of type X with user version 5.0 adds X_RG_ALL to the
                // list.
                if ("5.0".equals(app.getUserVersion()) && !"HBase".equals(appName)) {
                    HcmdsApplication targetApp = new HcmdsApplication(appName);
                    HcmdsResourceGroup rGroupOLD = new HcmdsResourceGroup(targetApp, new StringBuffer().append(appName).append("_RG_ALL").toString());
                    try {
                        // An all-group missing from the repository is left out of the list instead
                        // of failing the whole call.
                        al.add(getResourceGroup(client, rGroupOLD));
                    } catch (HcmdsNotFoundException e) {
                    }
                }
            }
        }
        rg = new HcmdsResourceGroup[al.size()];
        al.toArray(rg);
        logger.putMethodEnd("getResourceGroups(CIMClient,String)");
        return rg;
    }

    /* deleteUser Method */
    private void deleteUser(CIMClient client, String userId) throws HcmdsNotFoundException, CIMException, HSSOServerException, IOException {
        // Removes the user's group links and permission links, then the user instance, then ends
        // its SSO sessions. The links go first so that no association is left pointing at the
        // removed path. A missing user becomes HcmdsNotFoundException with KAPM02216-E.
        logger.putMethodStart("deleteUser");

        CIMInstance user = null;

        try {
            if (HcmdsUserManagementService.case_sensitive) {
                user = createUserKeyInstance(client, userId);
            } else {
                user = getUserInstanceIgnoreCase(client, userId);
                if (user == null) {
                    throw new CIMException("CIMElement cannot be found.");
                }
            }
            CIMObjectPath path = user.getObjectPath();
            deleteResourceGroupAssociation(client, path, null);
            deletePermissionAssociation(client, path);
            client.deleteInstance(path);
            HSSOContext.invalidateSessions(userId);

        } catch (CIMException e) {
            if (e.getID().equals("CIMElement cannot be found.")) {
                String message = logger.getMessage(ERR_USER_NOT_FOUND);
                throw new HcmdsNotFoundException(message, e);
            } else {
                /* Exception throwing to superior */
                throw e;
            }

        }

        logger.putMethodEnd("deleteUser");
    }

    /* deleteResource Group Association Method */
    private void deleteResourceGroupAssociation(CIMClient client, CIMObjectPath path, HcmdsApplication application) throws CIMException {
        // Deletes account-resource links from the user at path. When application is null it
        // removes links to every group; otherwise only links to groups whose ApplicationName
        // equals the application type. Matching links are gathered during the enumeration and
        // deleted only after it ends.
        logger.putMethodStart("deleteResourceGroupAssociation");

        Enumeration associations = client.associators(path, ASSOC_RESOURCE, null, ATT_ANTECEDENT, ATT_DEPENDENT, false, false, null);
        ArrayList deletePaths = new ArrayList();
        CIMInstance group;
        CIMInstance assoc;
        String applicationString;

        while (associations.hasMoreElements()) {
            group = (CIMInstance) associations.nextElement();
            applicationString = HSRepositoryUtil.getProperty(group, ATT_APPNAME);
            if (application == null || application.getType().equals(applicationString)) {
                // The association instance is rebuilt from the two endpoint paths in string form,
                // and its object path identifies the link to delete.
                assoc = client.getClass(new CIMObjectPath(ASSOC_RESOURCE)).newInstance();
                HSRepositoryUtil.setProperty(assoc, ATT_ANTECEDENT, path.toString());
                HSRepositoryUtil.setProperty(assoc, ATT_DEPENDENT, group.getObjectPath().toString());
                deletePaths.add(assoc);
            }
        }

        for (int loop = 0; loop < deletePaths.size(); loop++) {
            assoc = (CIMInstance) deletePaths.get(loop);
            client.deleteInstance(assoc.getObjectPath());
        }

        logger.putMethodEnd("deleteResourceGroupAssociation");
    }

    /* deletePermissionAssociation Method */
    private void deletePermissionAssociation(CIMClient client, CIMObjectPath path) throws CIMException {
        // Deletes every account-permission link from the user at path, for all applications. Links
        // are gathered first and deleted after the enumeration.
        logger.putMethodStart("deletePermissionAssociation");

        Enumeration associations = client.associators(path, ASSOC_PERMISSION, null, ATT_ANTECEDENT, ATT_DEPENDENT, false, false, null);
        ArrayList deletePaths = new ArrayList();
        CIMInstance group;
        CIMInstance assoc;

        while (associations.hasMoreElements()) {
            group = (CIMInstance) associations.nextElement();
            assoc = client.getClass(new CIMObjectPath(ASSOC_PERMISSION)).newInstance();
            HSRepositoryUtil.setProperty(assoc, ATT_ANTECEDENT, path.toString());
            HSRepositoryUtil.setProperty(assoc, ATT_DEPENDENT, group.getObjectPath().toString());
            deletePaths.add(assoc);
        }

        for (int loop = 0; loop < deletePaths.size(); loop++) {
            assoc = (CIMInstance) deletePaths.get(loop);
            client.deleteInstance(assoc.getObjectPath());
        }

        logger.putMethodEnd("deletePermissionAssociation");
    }

    /* deleteUserAssociation Method */
    private void deleteUserAssociation(CIMClient client, CIMObjectPath path) throws CIMException {
        // Works from the group side: deletes every account-resource link whose Dependent is the
        // group at path, for users of any application, gathering the links before deleting them.
        logger.putMethodStart("deleteUserAssociation");

        Enumeration associations = client.associators(path, ASSOC_RESOURCE, null, ATT_DEPENDENT, ATT_ANTECEDENT, false, false, null);
        ArrayList deletePaths = new ArrayList();
        CIMInstance userInstance;
        CIMInstance assoc;

        while (associations.hasMoreElements()) {
            userInstance = (CIMInstance) associations.nextElement();
            assoc = client.getClass(new CIMObjectPath(ASSOC_RESOURCE)).newInstance();
            HSRepositoryUtil.setProperty(assoc, ATT_ANTECEDENT, userInstance.getObjectPath().toString());
            HSRepositoryUtil.setProperty(assoc, ATT_DEPENDENT, path.toString());
            deletePaths.add(assoc);
        }

        for (int loop = 0; loop < deletePaths.size(); loop++) {
            assoc = (CIMInstance) deletePaths.get(loop);
            client.deleteInstance(assoc.getObjectPath());
        }

        logger.putMethodEnd("deleteUserAssociation");
    }

    /* deleteResourceGroup Method */
    private void deleteResourceGroup(CIMClient client, HcmdsResourceGroup resourceGroup) throws HcmdsNotFoundException, CIMException {
        // Unlinks all users from the group, then deletes the group itself. A not-found ID from the
        // repository becomes HcmdsNotFoundException with KAPM02217-E.
        logger.putMethodStart("deleteGroup");

        try {
            CIMInstance group = createResourceGroupKeyInstance(client, resourceGroup);

            CIMObjectPath path = group.getObjectPath();
            // Links are removed before the group, so no user keeps an association to the deleted
            // path.
            deleteUserAssociation(client, path);

            client.deleteInstance(path);

        } catch (CIMException e) {
            if (e.getID().equals("CIMElement cannot be found.")) {
                String message = logger.putException("deleteGroup", "KAPM02217-E");
                throw new HcmdsNotFoundException(message, e);
            } else {
                /* Exception throwing to superior */
                throw e;
            }

        }

        logger.putMethodEnd("deleteGroup");
    }

    /* create Permission Method */
    private HcmdsPermission getPermission(CIMClient client, CIMInstance user) throws HcmdsUserManagementException, CIMException {
        // Builds a user's permission. Enabled permission instances linked to the user supply
        // application and right pairs. If any right is All Rights, every enabled permission in the
        // repository is used instead. Each application's right set is then matched as a whole
        // against the role table from getRightConversionMap to set its role; a set with no exact
        // match sets a null role.
        logger.putMethodStart("getPermission");

        Enumeration enumeration = client.associators(user.getObjectPath(), ASSOC_PERMISSION, null, ATT_ANTECEDENT, ATT_DEPENDENT, false, false, null);
        ArrayList applicationList = new ArrayList();
        ArrayList rightList = new ArrayList();
        getAttribute(enumeration, applicationList, rightList);
        // Example: a user linked only to All Rights receives every enabled permission of every
        // application.
        if (rightList.contains(ALL_RIGHTS)) {
            enumeration = client.enumerateInstances(new CIMObjectPath(CLASS_PERMISSION), false, false, false, false, null);
            applicationList.clear();
            rightList.clear();
            getAttribute(enumeration, applicationList, rightList);
        }

        HcmdsPermission permission = convertPermission(client, applicationList, rightList);

        /* Correspondence of privilege */
        Map peraMap = getRightConversionMap(client);

        HcmdsApplication[] a = permission.getApplications();
        for (int loop = 0; loop < a.length; loop++) {
            HcmdsApplication app = a[loop];
            Set r = permission.getRights(app);
            // Applications without a role table keep no role; otherwise the full right set is used
            // as the lookup key.
            Map roleRule = (Map) peraMap.get(app.getType());
            if (roleRule != null) {
                permission.setRole(app, (String) roleRule.get(r));
            }
        }

        logger.putMethodEnd("getPermission");
        return permission;
    }

    /* getAttribute Method */
    private void getAttribute(Enumeration enumeration, List applicationList, List rightList) {
        // Adds the application name and right name of each instance whose Enable value is the
        // string true, keeping the two lists aligned by index. Disabled instances are skipped.
        CIMInstance right;
        while (enumeration.hasMoreElements()) {
            right = (CIMInstance) enumeration.nextElement();
            if (TRUE.equals(HSRepositoryUtil.getProperty(right, ATT_ENABLE))) {
                applicationList.add(HSRepositoryUtil.getProperty(right, ATT_APPNAME));
                rightList.add(HSRepositoryUtil.getProperty(right, ATT_NAME));
            }
        }
    }

    private void changePermission(CIMClient client, CIMInstance user, HcmdsUserAccount account) throws CIMException {
        // Replaces a user's permission links when the account carries a permission; a null
        // permission leaves the links alone. Every target right is read with getInstance before
        // any old link is deleted, and the new links are created only after all old ones are gone.
        // If creating a link fails, the user keeps only the links made so far.
        logger.putMethodStart("changePermission");
        HcmdsPermission permission = account.getPermission();
        if (permission != null) {
            String[] args = new String[1];
            args[0] = account.getLoginId();
            logger.put("changePermission", "KAPM02234-I", args);

            CIMObjectPath path = user.getObjectPath();
            HcmdsApplication[] application = permission.getApplications();
            ArrayList assocList = new ArrayList();

            for (int loop = 0; loop < application.length; loop++) {
                Set rights = permission.getRights(application[loop]);
                // Each right of each application becomes a separate link, so two applications with
                // three rights each give six links.
                String[] rightArray = new String[rights.size()];
                rights.toArray(rightArray);

                for (int loop2 = 0; loop2 < rightArray.length; loop2++) {
                    CIMObjectPath right = createPermissionKeyInstance(client, application[loop], rightArray[loop2]).getObjectPath();
                    // The read is done only to confirm the permission instance exists before it is
                    // linked.
                    client.getInstance(right, false, false, false, null);

                    CIMInstance assoc = client.getClass(new CIMObjectPath(ASSOC_PERMISSION)).newInstance();
                    HSRepositoryUtil.setProperty(assoc, ATT_ANTECEDENT, path.toString());
                    HSRepositoryUtil.setProperty(assoc, ATT_DEPENDENT, right.toString());
                    assocList.add(assoc);
                }
            }

            // Deletion comes after all new links are prepared, so a failing read above leaves the
            // existing links untouched.
            deletePermissionAssociation(client, path);

            CIMInstance assoc;
            for (int loop3 = 0; loop3 < assocList.size(); loop3++) {
                assoc = (CIMInstance) assocList.get(loop3);
                client.createInstance(assoc.getObjectPath(), assoc);
            }
            logger.put("changePermission", "KAPM02235-I", args);
        }
        logger.putMethodEnd("changePermission");
    }

    /* assignGroups (User) method */
    private void assignResourceGroups(CIMClient client, int method, HcmdsUserAccount[] userArray, HcmdsResourceGroup[] groupArray, HcmdsApplication application) throws HcmdsNotFoundException, HcmdsUserManagementException, CIMException {
        // Resolves every user and group first, so an unknown one fails before anything changes.
        // For method 140, the first user's links are then removed, limited to the given
        // application unless it is HcmdsApplication.NULL; for any other method, all links to the
        // first group are removed. Finally every user is linked to every group. Example: 2 users
        // and 3 groups create 6 links.
        logger.putMethodStart("assignResourceGroups");

        int userNum = userArray.length;
        int groupNum = groupArray.length;
        CIMObjectPath[] userPath = new CIMObjectPath[userNum];
        CIMObjectPath[] groupPath = new CIMObjectPath[groupNum];
        try {
            /* Check of Existence */
            for (int loop = 0; loop < userNum; loop++) {
                String loginId = userArray[loop].getLoginId();
                if (HcmdsUserManagementService.case_sensitive) {
                    // getUser throws HcmdsNotFoundException for an unknown id, which stops the
                    // method before any link is removed.
                    HcmdsUserAccount oldAccount = getUser(client, loginId);
                    userPath[loop] = createUserKeyInstance(client, userArray[loop].getLoginId()).getObjectPath();
                } else {
                    CIMInstance user = getUserInstanceIgnoreCase(client, loginId);
                    if (user == null) {
                        String message = logger.getMessage(ERR_USER_NOT_FOUND);
                        throw new HcmdsNotFoundException(message);
                    }
                    userPath[loop] = user.getObjectPath();
                }
            }
            for (int loop2 = 0; loop2 < groupNum; loop2++) {
                // getResourceGroup throws HcmdsNotFoundException with KAPM02217-E for an unknown
                // group.
                HcmdsResourceGroup oldGroup = getResourceGroup(client, groupArray[loop2]);
                groupPath[loop2] = createResourceGroupKeyInstance(client, groupArray[loop2]).getObjectPath();
            }
        } catch (CIMException e) {
            /* Exception throwing to superior */
            throw e;
        }

        /* Deletion of Association */
        if (method == 140) {
            HcmdsApplication app = application;
            if (app.equals(HcmdsApplication.NULL)) {
                app = null;
            }
            // Only userPath[0] is cleared, whatever the number of users passed.
            deleteResourceGroupAssociation(client, userPath[0], app);
        } else {
            // All links to groupPath[0] are removed, whichever application the users belong to.
            deleteUserAssociation(client, groupPath[0]);
        }

        /* Make Association */
        CIMInstance assoc;
        for (int loop = 0; loop < userNum; loop++) {
            for (int loop2 = 0; loop2 < groupNum; loop2++) {
                assoc = client.getClass(new CIMObjectPath(ASSOC_RESOURCE)).newInstance();
                HSRepositoryUtil.setProperty(assoc, ATT_ANTECEDENT, userPath[loop].toString());
                HSRepositoryUtil.setProperty(assoc, ATT_DEPENDENT, groupPath[loop2].toString());
                client.createInstance(assoc.getObjectPath(), assoc);
            }

        }

        logger.putMethodEnd("assignResourceGroups");
    }

    /* createUserKeyInstance Method */
    private CIMInstance createUserKeyInstance(CIMClient client, String userId) throws CIMException {
        // Builds a user record in memory holding only the four key properties. Only the class
        // definition is read from the repository, so the user does not have to exist.
        CIMInstance user = client.getClass(new CIMObjectPath(CLASS_USER)).newInstance();
        HSRepositoryUtil.setProperty(user, ATT_CCNAME, CLASS_USER);
        HSRepositoryUtil.setProperty(user, ATT_SCCNAME, CLASS_SOFT);
        HSRepositoryUtil.setProperty(user, ATT_SYSNAME, "HBase");
        HSRepositoryUtil.setProperty(user, ATT_NAME, userId);
        return user;
    }

    CIMInstance getUserInstanceIgnoreCase(CIMClient client, String userId) throws CIMException {
        // Scans all users and returns the first whose Name equals userId ignoring case, or null
        // when none does. The cost grows with the number of users, and every case-insensitive
        // lookup in this class goes through it.
        CIMInstance user = null;
        CIMInstance userTemp;
        Enumeration enumUser = client.enumerateInstances(new CIMObjectPath(CLASS_USER), false, false, false, false, null);
        String objName = null;
        int i = 0;
        while (enumUser.hasMoreElements()) {
            userTemp = (CIMInstance) enumUser.nextElement();
            objName = HSRepositoryUtil.getProperty(userTemp, "Name");
            if (userId.equalsIgnoreCase(objName)) {
                user = userTemp;
                break;
            }
        }
        return user;
    }

    /* createGroupKeyInstance Method */
    private CIMInstance createResourceGroupKeyInstance(CIMClient client, HcmdsResourceGroup resourceGroup) throws CIMException {
        // Key of a group: the class name, the application type as both ApplicationName and
        // ServiceName, and the id as Number. Example: the HBASE type with id HBASE_RG_ALL gives
        // the all-groups key.
        CIMInstance oneGroup = client.getClass(new CIMObjectPath(CLASS_RESGROUP)).newInstance();
        HSRepositoryUtil.setProperty(oneGroup, ATT_CCNAME, CLASS_RESGROUP);
        HSRepositoryUtil.setProperty(oneGroup, ATT_APPNAME, resourceGroup.getApplication().getType());
        HSRepositoryUtil.setProperty(oneGroup, ATT_SERNAME, resourceGroup.getApplication().getType());
        HSRepositoryUtil.setProperty(oneGroup, ATT_NUMBER, resourceGroup.getId());
        return oneGroup;
    }

    /* createPermissionKeyInstance method */
    private CIMInstance createPermissionKeyInstance(CIMClient client, HcmdsApplication application, String right) throws CIMException {
        // Key of a permission: the application type as both ApplicationName and ServiceName, plus
        // the right as Name.
        CIMInstance onePermission = client.getClass(new CIMObjectPath(CLASS_PERMISSION)).newInstance();
        HSRepositoryUtil.setProperty(onePermission, ATT_CCNAME, CLASS_PERMISSION);
        HSRepositoryUtil.setProperty(onePermission, ATT_APPNAME, application.getType());
        HSRepositoryUtil.setProperty(onePermission, ATT_SERNAME, application.getType());
        HSRepositoryUtil.setProperty(onePermission, ATT_NAME, right);
        return onePermission;
    }

    /* convertUser Method */
    private HcmdsUserAccount convertUser(CIMInstance user) {
        // Copies the stored properties into a new account, including the encoded password; callers
        // clear the password when it must not leave this class.
        HcmdsUserAccount account = new HcmdsUserAccount();
        account.setLoginId(HSRepositoryUtil.getProperty(user, ATT_NAME));
        account.setPassword(HSRepositoryUtil.getProperty(user, ATT_PASSWORD));
        account.setUniqueKey(HSRepositoryUtil.getProperty(user, ATT_NUMBER));
        account.setFullName(HSRepositoryUtil.getProperty(user, ATT_FULLNAME));
        account.setEmail(HSRepositoryUtil.getProperty(user, ATT_EMAIL));
        account.setDescription(HSRepositoryUtil.getProperty(user, ATT_DESCRIPTION));
        account.setLockStatus(HSRepositoryUtil.getProperty(user, "LockStatus"));
        account.setFailureTimes(HSRepositoryUtil.getIntegerProperty(user, "LoginFailedCount"));

        return account;
    }

    /* convertGroup Method */
    private HcmdsResourceGroup convertResourceGroup(CIMInstance resourceGroup) {
        // Turns a stored group into an HcmdsResourceGroup whose application is rebuilt from
        // ApplicationName.
        HcmdsResourceGroup group = new HcmdsResourceGroup();
        group.setId(HSRepositoryUtil.getProperty(resourceGroup, ATT_NUMBER));
        group.setName(HSRepositoryUtil.getProperty(resourceGroup, ATT_NAME));
        group.setDescription(HSRepositoryUtil.getProperty(resourceGroup, ATT_DESCRIPTION));
        group.setApplication(new HcmdsApplication(HSRepositoryUtil.getProperty(resourceGroup, ATT_APPNAME)));
        return group;
    }

    /* convertPermission Method */
    private HcmdsPermission convertPermission(CIMClient client, List applications, List rights) throws CIMException {
        // Groups rights by application. Every registered application with a non-empty UserVersion
        // starts with an empty right set, so it appears in the permission even when it has no
        // rights. Each pair then adds its right to its application's set. Sets that setRights
        // refuses with HcmdsIllegalArgumentException are left out.
        Map peraMap = new HashMap();
        Enumeration enumeration = client.enumerateInstances(new CIMObjectPath(CLASS_APPLICATION), false, false, false, false, null);
        HashSet rightSet = new HashSet();

        /* acquisitionArray of Application */
        while (enumeration.hasMoreElements()) {
            CIMInstance app = (CIMInstance) enumeration.nextElement();
            String version = HSRepositoryUtil.getProperty(app, ATT_USERVERSION);
            if (version != null && version.length() > 0) {
                peraMap.put(HSRepositoryUtil.getProperty(app, ATT_APPNAME), new HashSet());
            }
        }

        for (int loop = 0; loop < applications.size(); loop++) {
            String app = (String) applications.get(loop);
            // Relies on getAttribute keeping the application and right lists aligned by index.
            String right = (String) rights.get(loop); /* Permission Mapping by Application */
            rightSet = null;
            if (peraMap.containsKey(app)) {
                rightSet = (HashSet) peraMap.get(app);
            } else {
                rightSet = new HashSet();
            }
            rightSet.add(right);
            peraMap.put(app, rightSet);
        }

        HcmdsPermission permission = new HcmdsPermission();

        Set appSet = peraMap.keySet();
        String[] appStringArray = new String[appSet.size()];
        appSet.toArray(appStringArray);
        for (int loop = 0; loop < appStringArray.length; loop++) {
            HcmdsApplication app = new HcmdsApplication();
            app.setType(appStringArray[loop]);
            try {
                permission.setRights(app, (Set) peraMap.get(appStringArray[loop]));
            } catch (HcmdsIllegalArgumentException e2) {
            }
        }

        return permission;
    }

    public Map getRightConversionMap(CIMClient client) throws CIMException {

        // Builds a map from application to another map, which maps a set of rights to a role name,
        // from the role info instances. Each Permissions value is split on commas without
        // trimming, so A,B files role R under the set of A and B. When two roles of one
        // application have equal sets, the one read last wins.
        Map masterPermission = new HashMap();

        Enumeration permissionsEnum = client.enumerateInstances(new CIMObjectPath(CLASS_ROLE), false, false, false, false, null);

        while (permissionsEnum.hasMoreElements()) {

            CIMInstance permission = (CIMInstance) permissionsEnum.nextElement();
            String application = HSRepositoryUtil.getProperty(permission, ATT_APPNAME);
            String role = HSRepositoryUtil.getProperty(permission, ATT_NAME);
            String permissions = HSRepositoryUtil.getProperty(permission, ATT_PERMISSIONS);
            String[] list = permissions.split(",");

            HashSet privilages = new HashSet();
            privilages.addAll(Arrays.asList(list));

            HashMap applicationPermissions = (HashMap) masterPermission.get(application);

            if (applicationPermissions == null) {
                applicationPermissions = new HashMap();
            }

            applicationPermissions.put(privilages, role);
            masterPermission.put(application, applicationPermissions);
        }

        return masterPermission;
    }

    /* get StaticKey Method */
    private static String getStaticPassword() throws HcmdsIOException {

        // Returns the super user's encoded password: the first line of the static password file
        // when the file exists, otherwise the encoded built-in default. The read holds fileLock so
        // it cannot overlap setStaticPassword. An empty file yields null, and a read error becomes
        // HcmdsIOException with KAPM02213-E.
        File keyFile = new File(STATIC_PASSWORD_FILE);
        String key = BUILTIN_PWD;
        String methodName = "getStaticPassword";

        BufferedReader reader = null;
        String encryptedPassword = null;

        if (keyFile.exists()) {
            logger.putExternalStart(methodName, STATIC_PASSWORD_FILE);
            synchronized(fileLock) {
                try {
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(keyFile), CHAR_SET));
                    encryptedPassword = reader.readLine();
                    key = encryptedPassword;
                } catch (IOException e) {
                    String message = logger.putException(methodName, "KAPM02213-E", e);
                    throw new HcmdsIOException(message);
                } finally {
                    // Errors while closing are ignored, so they never hide a result or an earlier
                    // exception.
                    try {
                        if (reader != null) {
                            reader.close();
                            reader = null;
                        }
                    } catch (IOException e) {
                    }
                }
            }
            logger.putExternalTerminate(methodName, STATIC_PASSWORD_FILE);
            return key;
        }

        return HcmdsUserUtil.encodePassword(BUILTIN_PWD);
    }

    /* set StaticKey Method */
    private void setStaticPassword(String password) throws HcmdsIOException {
        // Overwrites the static password file with the encoded password, without a line
        // terminator, while holding fileLock; FileOutputStream creates the file if it is absent.
        // Failures become HcmdsIOException with KAPM02214-E.
        String methodName = "setStaticPassword";

        synchronized(fileLock) {
            logger.putExternalStart(methodName, STATIC_PASSWORD_FILE);
            Writer writer = null;

            try {
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(STATIC_PASSWORD_FILE), CHAR_SET));
                writer.write(password);
                // Closing inside the try lets a failed flush be reported; nulling the writer then
                // stops the finally block from closing it a second time.
                writer.close();
                writer = null;
            } catch (IOException e) {
                String message = logger.putException(methodName, "KAPM02214-E", e);
                throw new HcmdsIOException(message);
            } finally {
                try {
                    if (writer != null) {
                        writer.close();
                        writer = null;
                    }
                } catch (IOException e) {
                }
            }
            logger.putExternalTerminate(methodName, STATIC_PASSWORD_FILE);
        }
    }

    /* Equal processing in consciousness of IgnoreCase */
    private boolean equalsLoginId(String target, String forComp) {
        // Compares login ids under the configured case mode; target must not be null.
        if (HcmdsUserManagementService.case_sensitive) {
            return target.equals(forComp);
        } else {
            return target.equalsIgnoreCase(forComp);
        }
    }
}
