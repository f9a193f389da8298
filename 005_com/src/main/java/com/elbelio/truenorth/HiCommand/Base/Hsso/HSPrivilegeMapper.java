package com.elbelio.truenorth.HiCommand.Base.Hsso;

import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOGroup;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOIllegalArgumentException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOSubject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

/**
   It provides the conversion among roles.
*/
public class HSPrivilegeMapper
{
    /**
       Class name.
    */
    private static final String cName = "HSPrivilegeMapper";

    /**
       The loaded privilege mapping and the class initializing flag.
    */
    private static Properties      _privilege = null;
    /**
     * map() refuses to run until init() has loaded the properties.
     */
    private static boolean         _init = false;
    /**
     * An empty application name means the default application; map returns its role unchanged.
     */
    private static final String    _DEFAULT = "";
    private static final String    _GLOBAL = "Global";
    private static final String    _LOCAL = "Local";
    private static final String    _HDVM = "DeviceManager";
    private static final String    _ADMIN = "Admin";
    private static final String    _STADMIN = "StorageAdmin";
    private static final String    _GUEST = "Guest";
    private static final String    _PEER = "Peer";
    
    /**
     * Never assigned in the shown code, so getApplicationNames returns null.
     */
    private static String[]        _appNames = null;

    /**
       The following method initializes the class.
       <p>
       @exception HssoServerConfigurationException
       @exception HssoServerFatalException
    */
    public static void init()
        throws HssoServerConfigurationException, HssoServerFatalException
    {
        HssoLogger.out.putBegin(cName, "init", "KAPM01021-I");
        File         confDir;
        File         file;
        Object[]     args = new Object[2];
        FileInputStream inStream = null;

        // File : {hcmds.home}/conf/...
        // Get "hcmds.home".
        String home = System.getProperty("hcmds.home");
        // Without hcmds.home the properties file cannot be located.
        if (home == null) {
            HssoLogger.out.putException(cName, "init", "KAPM01002-E");
            throw new HssoServerConfigurationException();
        }
        confDir = new File(home, "conf");
        file = new File(confDir, "HssoPrivilege.properties");

        // Write I-level log: loading
        _privilege = new Properties();
        args[0] = "HssoPrivilege.properties";
        args[1] = file.getAbsolutePath();
        HssoLogger.out.putTest(cName, "init", "KAPM01027-I", args);

        try {
            inStream = new FileInputStream(file);
            _privilege.load(inStream);
        }
        catch (FileNotFoundException e) {
            HssoLogger.out.putException(cName, "init", "KAPM01028-E", args, e);
            throw new HssoServerConfigurationException();
        }
        catch (IOException e) {
            // A read error other than a missing file is treated as fatal, not as configuration.
            throw new HssoServerFatalException(e);
        }
        finally {
            if (inStream != null)
            {
                try {
                    inStream.close();
                }
                catch (IOException e) {
                    // A close failure is fatal too and can replace an exception already being
                    // thrown.
                    throw new HssoServerFatalException(e);
                }
            }
        }

        // initialization completed
        _init = true;
        HssoLogger.out.putEnd(cName, "init", "KAPM01022-I");
    } // init()

    /** 
       @return the set of names of valid applications.
    */
    static String[] getApplicationNames()
    {
        return _appNames;
    }

    /**
       Maps group name, application and role info to the role.
       The mapped role is looked up by the following key.
<DL>
<DD>
<pre>
(Application name).(Scope).(Role info) = Role info.

  Scope:
       "Global" for the groups "Admin", "StorageAdmin", "Guest", "Peer"
       "Local"  for other groups
</pre>
</DL>
       For the default application ("") and "DeviceManager", the role info is
       returned unchanged.
       <p>
       @param group Group name
       @param app Application name
       @param role Role information
       @return Mapped role information
       @exception NullPointerException
       @exception HSSOServletException
    */
    public static String  map ( String group, String app, String role)
        throws IllegalStateException, NullPointerException,
               HSSOServletException
    {
        HssoLogger.out.putBegin(cName, "map", "KAPM01021-I");
        Object[]      args = new Object[3];
        args[0] = group;
        args[1] = app;
        args[2] = role;

        // Checked before the null arguments, so an uninitialised class always reports the state
        // error.
        if (! _init) {
            throw new IllegalStateException(HssoLogger.out.get("ILST00"));
        }
        else if ((group == null) || (role == null) || (app == null)) {
            throw new NullPointerException(HssoLogger.out.get("NLPT01", args));
        }

        // Write Debug log and I-log: entries argument.
        HssoLogger.out.putAll(cName, "map", "KAPM01078-I", args);

        // Except DEFAULT role and HDVM, the information is reviewed.
        if (app.equals(_DEFAULT)||app.equals(_HDVM)){
            // Write Debug log and I-log: return value.
            args[0] = role;
            HssoLogger.out.putAll(cName, "map", "KAPM01079-I", args);

            HssoLogger.out.putEnd(cName, "map", "KAPM01022-I");
            return role;
        }

        // Get combination for role.
        String roleComb;
        // Only these four fixed group names use the Global scope; the comparison is
        // case-sensitive.
        if (group.equals(_ADMIN) || group.equals(_STADMIN)||
            group.equals(_GUEST) || group.equals(_PEER)){
            // Example: group "Admin", app "X", role "R" looks up "X.Global.R".
            roleComb = app+"."+_GLOBAL+"."+role;
        }
        else {
            roleComb = app+"."+_LOCAL+"."+role;
        }

        // Get corresponding role.
        String ret = _privilege.getProperty(roleComb);
        args[0] = ret;
        // Write Debug log and I-log: return value.
        HssoLogger.out.putAll(cName, "map", "KAPM01079-I", args);

        // A missing key is an error (code 506), not a fallback to the original role.
        if (ret == null) {
            args[0] = group;
            args[1] = app;
            args[2] = role;
            HssoLogger.out.putTest(cName, "map", "KAPM01082-W", args);
            throw new HSSOServletException("506", HssoLogger.out.get("KAPM01082-W", args));
        }
        HssoLogger.out.putEnd(cName, "map", "KAPM01022-I");
        return ret;
    } // map(String, String, String)

    /**
       Create a subject that holds only the groups having a role for the application.
       <p>
       @param subject HSSOSubject
       @param app applicationName
       @return new HSSOSubject with the application as the default application
       @exception HSAuthorizationException
    */
    public static HSSOSubject filter(HSSOSubject subject, String app)
        throws HSAuthorizationException
    {
        // Groups without a role for app are dropped; the kept ones hold only the role for app.
        HSSOGroup[] groups = subject.getHSSOGroups();
        Vector newGroups = new Vector();
        for (int i = 0; i < groups.length; i++) {
            HSSOGroup group = groups[i];
            String groupName = group.getGroupName();
            try {
                String role = group.getRole(app);
                HSSOGroup newGroup = new HSSOGroup(groupName);
                newGroup.putRole(app, role);
                newGroups.add(newGroup);
            }
            catch (HSSOIllegalArgumentException e) {
                // Role does not exist. Therefore, the mapping skips the group.
            }
        }

        // If no group has a role for the application, exception occurs.
        if (newGroups.size() == 0) {
            // Thrown with no message when no group keeps a role.
            throw new HSAuthorizationException();
        }

        // Create HSSOSubject that has the returned groups.
        String caseId = subject.getUserName();
        String caseEmail = subject.getKey();
        String caseUserId = subject.getUserNumber();
        HSSOGroup[] groupSet = new HSSOGroup[newGroups.size()];
        newGroups.toArray(groupSet);
        HSSOSubject newSubject =
            new HSSOSubject(caseId, caseEmail, caseUserId, groupSet);

        // Set application name as the default application.
        newSubject.setDefaultApplication(app);
        return newSubject;
    } // filter(HSSOSubject, String)

    /**
       Map Role to the application that does not exist in Group.
       The default role of each group is used as the source of the mapping.
       <p>
       @param subject HSSOSubject
       @param apps List of application names
       @return new HSSOSubject
    */
    public static HSSOSubject mapAndAppend(HSSOSubject subject, String[] apps)
    {
        // Copy the groups so the original subject is not changed.
        HSSOGroup[] groups = subject.getHSSOGroups();
        HSSOGroup[] newGroups = new HSSOGroup[groups.length];
        for (int i = 0; i < groups.length; i++) {
            // Copied so adding roles does not change the caller's subject.
            HSSOGroup group = groups[i].copy();

            // Map the value as the default application.
            String defaultRole = group.getDefaultRole();
            // Groups without a default role are kept but get no extra roles.
            if (defaultRole != null) {
                for (int j = 0; j < apps.length; j++) {
                    String app = apps[j];
                    try {
                        // Used only as an existence test; the lookup throws when no role is set.
                        group.getRole(app);
                        // The role already exists.
                    }
                    catch (HSSOIllegalArgumentException e) {
                        // Execute mapping.
                        String mappedRole;
                        try {
                            // For the default app or DeviceManager this returns defaultRole
                            // unchanged.
                            mappedRole = map(group.getGroupName(), app, defaultRole);
                            group.putRole(app, mappedRole);
                        }
                        catch (HSSOServletException e2) {
                            // Role has not been defined.
                        }
                    }
                }
            }
            // Order and count of groups match the input.
            newGroups[i] = group;
        }

        // Return a new HSSOSubject.
        String caseId = subject.getUserName();
        String caseEmail = subject.getKey();
        String caseUserId = subject.getUserNumber();
        return new HSSOSubject(caseId, caseEmail, caseUserId, newGroups);
    } // mapAndAppend(HSSOSubject, String[])
} // class end
