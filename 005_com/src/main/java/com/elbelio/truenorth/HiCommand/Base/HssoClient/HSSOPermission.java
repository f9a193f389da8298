package com.elbelio.truenorth.HiCommand.Base.HssoClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The HSSOPermission class keeps a value of permission for a login user.
 * 
 */
public class HSSOPermission {
    /**
     * It has a right of operation for user management.
     */
    public static final String USER_MANAGEMENT = "User Management";

    /**
     * It has a right of operation for all right equivalent to modify
     * authorization.
     */
    public static final String ADMIN = "Admin";

    /**
     * It has a right of modify operations to resource information.
     */
    public static final String MODIFY = "Modify";

    /**
     * It has a right of execution operations to resource information.
     */
    public static final String EXECUTE = "Execute";

    /**
     * It has a right of view operations to resource information.
     */
    public static final String VIEW = "View";

    /**
     * It is a user of peer role in HSSO.
     */
    public static final String PEER = "Peer";

    /**
     * Maps application name to a Set of rights; raw types, so entries are not type-checked.
     */
    private HashMap rightMap = null;

    /**
     * Last application named by setRights or setRole; the no-argument getters read through it, so
     * the most recent setter call decides which application they report.
     */
    private String appType = null;

    /**
     * Maps application name to role string.
     */
    private HashMap roleMap = null;

    /**
     * Constructs HSSOPermission instance. The constructor cannot be called
     * directly because the constructor has been declared as the protected
     * method.
     */
    protected HSSOPermission() {
        rightMap = new HashMap();
        roleMap = new HashMap();
    }

    /**
     * Gets a right of operation to an application.
     * 
     * @return It is a set of right information. It is a set of HSSOPermission
     *         constants or a list of application-specific resource names. The
     *         element type is java.lang.String class.
     */
    public Set getRights() {
        // Returns null before any setRights or setRole call, and also when the last setter named
        // an application with no rights entry.
        return (Set) rightMap.get(appType);
    }

    /**
     * Gets a right of operation to an application.
     * 
     * @param appName
     *            [in] the application name.
     * @return It is a set of right information. It is a set of HSSOPermission
     *         constants or a list of application-specific resource names. The
     *         element type is java.lang.String class.
     */
    public Set getRights(String appName) {
        // Null when no rights were set for appName; an application set with null rights yields an
        // empty set instead.
        return (Set) rightMap.get(appName);
    }

    /**
     * It gets permission role.
     * 
     * @return string permission role.
     */
    public String getRole() {
        // Null when the last setter named an application with no role entry.
        return (String) roleMap.get(appType);
    }

    /**
     * It gets permission role for specified appName.
     * 
     * @param appName
     *            name of the application for which role was obtained
     * @return string permission role
     */
    public String getRole(String appName) {
        return (String) roleMap.get(appName);
    }

    /**
     * Sets a right of operation to an application.
     * 
     * @param appType
     *            [in] the application name.
     * @param rights
     *            [in] HSSOPermission constants.
     * 
     * <pre>
     *       HSSOPermission.USER_MANAGEMENT : no parameter
     *       HSSOPermission.MODIFY : no parameter
     * 
     *       HSSOPermission.ADMIN : no parameter
     *       HSSOPermission.EXECUTE : no parameter
     *       HSSOPermission.VIEW : no parameter
     * </pre>
     */
    protected void setRights(String appType, Set rights) {
        // Setting rights also moves the default application used by getRights() and getRole().
        this.appType = appType;
        // A null set is stored as an empty set, so getRights for this application never returns
        // null.
        if (rights == null)
            rightMap.put(appType, new HashSet());
        else
            rightMap.put(appType, rights);
    }

    /**
     * Sets a role of operation to an application.
     * 
     * @param appName
     *            [in] the application name.
     * @param role
     *            [in] string permission role.
     */
    protected void setRole(String appName, String role) {
        // Setting a role also moves the default application, the same as setRights.
        this.appType = appName;
        roleMap.put(appName, role);
    }
} // end of the class HSSOPermission
