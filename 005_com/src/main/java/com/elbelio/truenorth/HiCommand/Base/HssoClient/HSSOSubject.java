package com.elbelio.truenorth.HiCommand.Base.HssoClient;

import java.util.HashSet;

/**
 * The HSSOSubject class keeps a value of login user information.
 * 
 */
public class HSSOSubject {

    private String _userName = null;

    private String _key = null;

    private String _uniqueKey = null;

    private HSSOGroup[] _groups = null;

    /**
     * Default application used by the role lookups when no name is given; a null argument never
     * replaces it.
     */
    private String _defaultApp = "Base";

    private String fullName = null;

    private String email = null;

    private String description = null;

    private String roleName = null;

    private String plainUserId = null;

    private HSSOPermission permission = null;

    private HSSOResourceGroup[] resourceGroups = null;

    /**
     * Whether the key marks an HPSIM user.
     */
    private boolean _ishpsimuser = false;

    /**
     * Constructs HSSOSubject instance. The constructor can specify the
     * application name parameter to use as the default application name.
     * 
     * @param userName
     *            [in] login user name.
     * @param key
     *            [in] password.
     * @param uniqueKey
     *            [in] user number.
     * @param groups
     *            [in] array of HSSOGroup that user belong to.
     * @param defaultAppName
     *            [in] default application name. If you specify it, you can omit
     *            application name for each function.
     */
    public HSSOSubject(String userName, String key, String uniqueKey,
            HSSOGroup[] groups, String defaultAppName) {
        _userName = userName;
        _key = key;
        _uniqueKey = uniqueKey;
        // Overwritten just below.
        _groups = groups;

        // A null groups array becomes an empty one, so the loops over _groups here need no null
        // check after construction.
        if (groups == null)
            _groups = new HSSOGroup[0];
        else
            _groups = groups;
        if (defaultAppName != null) {
            _defaultApp = defaultAppName;
        }

        // an HPSIM user is recognized by the prefix of the key
        if (this._key != null) {
            // The match is case-sensitive and includes the leading and trailing spaces.
            this._ishpsimuser = this._key.startsWith(" HPSIM ");
        }
    }

    /**
     * Constructs HSSOSubject instance.
     * 
     * @param userName
     *            [in] login user name.
     * @param key
     *            [in] password.
     * @param uniqueKey
     *            [in] user number.
     * @param groups
     *            [in] array of HSSOGroup that user belong to.
     */
    public HSSOSubject(String userName, String key, String uniqueKey,
            HSSOGroup[] groups) {
        this(userName, key, uniqueKey, groups, null);
    }

    /**
     * Constructs HSSOSubject instance.
     */
    public HSSOSubject() {
        // All fields start null, groups empty, default application "Base".
        this(null, null, null, null);
    }

    public void setDefaultApplication(String defaultAppName) {
        // Null is ignored, keeping the previous default application.
        if (defaultAppName != null) {
            _defaultApp = defaultAppName;
        }
    }

    /**
     * Package-private; it does not refresh the cached HPSIM flag, isHpsimUser does that on read.
     */
    void setKey(String key) {
        _key = key;
    }

    /**
     * It gets the user name.
     * 
     * @return user name.
     */
    public String getUserName() {
        return _userName;
    }

    /**
     * It gets the user key.
     * 
     * @return user key.
     */
    public String getKey() {
        // not show JP1TOKEN to customer
        if (_key == null || _key.startsWith(" JP1TOKEN ")) {
            return null;
        } else {
            return _key;
        }
    }

    /**
     * It gets the user password.
     * 
     * @return user password.
     */
    public String getPlainPassword() {
        // Returns the raw key with no prefix filtering, unlike getKey.
        return _key;
    }

    /**
     * It gets the user number.
     * 
     * @return user number.
     */
    public String getUserNumber() {
        return _uniqueKey;
    }

    /**
     * It gets an unique key (user number).
     * 
     * @return string value of unique key (user number).
     */
    public String getUniqueKey() {
        return _uniqueKey;
    }

    /**
     * It gets the group name string array of affiliation of the user.
     * 
     * @return group name string array of affiliation of the user.
     */
    public String[] getGroups() {
        String[] groups = null;
        if (_groups != null && _groups.length != 0)
            groups = new String[_groups.length];
        else
            groups = new String[0];

        // For a null or empty _groups the length is 0, so the loop does not read _groups.
        for (int x = 0; x < groups.length; x++)
            groups[x] = _groups[x].getGroupName();
        return groups;
    }

    /**
     * It gets the application name string array of affiliation of the user.
     * 
     * @return application name string array of affiliation of the user.
     */
    public String[] getApplications() {
        // Names are merged through a HashSet, so duplicates across groups collapse and the order
        // is unspecified.
        String[] apps = null;
        if (_groups != null && _groups.length != 0) {
            HashSet hs = new HashSet();
            for (int y = 0; y < _groups.length; y++) {
                // Relies on getApplicationNames not returning null for any group.
                String[] appptemp = _groups[y].getApplicationNames();
                for (int x = 0; x < appptemp.length; x++) {
                    hs.add(appptemp[x]);
                }
            }
            apps = new String[hs.size()];
            hs.toArray(apps);
        } else {
            apps = new String[0];
        }

        return apps;
    }

    /**
     * It gets the role name of affiliation of the group and the application.
     * 
     * @param groupName
     *            [in] group name.
     * @param appName
     *            [in] application name.
     * 
     * @return role name of affiliation of the group and the application.
     * 
     * @throws HSSOIllegalArgumentException
     *             when a parameter is invalid
     * 
     */
    public String getRole(String groupName, String appName)
            throws HSSOIllegalArgumentException {
        if (groupName == null)
            throw new HSSOIllegalArgumentException("The specified name of group is invalid.");
        if (appName == null)
            throw new HSSOIllegalArgumentException(
                    "The specified name of application is invalid.");
        int find = 0;
        // First group whose name equals groupName wins; duplicate group names beyond it are never
        // looked at.
        for (find = 0; find < _groups.length; find++) {
            if (groupName.equals(_groups[find].getGroupName())) {
                break;
            }
        }
        // Reaching the array length means no group matched.
        if (find == _groups.length) {
            throw new HSSOIllegalArgumentException("The specified name of group is invalid.");
        }

        String ans = _groups[find].getRole(appName);
        // A group with no role for the application is reported as an invalid application name.
        if (ans == null) {
            throw new HSSOIllegalArgumentException(
                    "The specified name of application is invalid.");
        }
        return ans;
    }

    /**
     * It gets the role name of affiliation of the group and the default
     * application.
     * 
     * @param groupName
     *            [in] group name.
     * 
     * @return role name of affiliation of the group and the application.
     * 
     * @throws HSSOIllegalArgumentException
     *             when a parameter is invalid
     */
    public String getRole(String groupName) throws HSSOIllegalArgumentException {
        String ans = null;
        // With no groups this returns null instead of throwing for an unknown group.
        if (_groups == null || _groups.length == 0) {
            return ans;
        }

        ans = getRole(groupName, this._defaultApp);
        return ans;
    }

    /**
     * It gets the role name for the default application, taken from the
     * permission or else from the first group.
     * 
     * @return role name of affiliation of the group and the application.
     */
    public String getRole() {
        String ans = null;

        // A role from the permission takes precedence over any group role.
        if (this.permission != null) {
            ans = this.permission.getRole(this._defaultApp);
            if (ans != null) {
                return ans;
            }
        }

        // Reached with ans still null when the permission gave no role.
        if (_groups == null || _groups.length == 0) {
            return ans;
        }
        try {
            // Only the first group is consulted; a role held through a later group is not found
            // here.
            ans = this.getRole(_groups[0].getGroupName(), this._defaultApp);
        } catch (HSSOIllegalArgumentException ex) {
            // A missing group or application role yields null instead of an exception.
            return null;
        }
        return ans;

    }

    /**
     * It gets HSSO groups of the subject.
     * 
     * @return array of HSSO groups
     */
    public HSSOGroup[] getHSSOGroups() {
        // Returns the internal array itself; after setHSSOGroups(null) this is null.
        return _groups;
    }

    /**
     * It gets full name of the user
     * 
     * @return string full name of the user
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * It gets e-mail of the user
     * 
     * @return string e-mail of the user
     */
    public String getEmail() {
        return email;
    }

    /**
     * It gets description of the user
     * 
     * @return string description of the user
     */
    public String getDescription() {
        return description;
    }

    /**
     * It gets HSSO permission of the user
     * 
     * @return object HSSOPermission of the user
     */
    public HSSOPermission getHSSOPermission() {
        return permission;
    }

    /**
     * It gets HSSO resource groups that the user is assigned to
     * 
     * @return array of HSSO resource groups
     */
    public HSSOResourceGroup[] getHSSOResourceGroups() {
        return resourceGroups;
    }

    /**
     * Sets new <b>user name</b> and <b>key</b> to this instance.
     * 
     * @param userName
     *            [in] user name.
     * @param key
     *            [in] key (password).
     * 
     * @throws HSSOIllegalArgumentException
     *             when a parameter is invalid
     * 
     */
    public void setAuthenticationInfo(String userName, String key)
            throws HSSOIllegalArgumentException {
        // An empty key is accepted; only a null key or a null or empty user name is rejected.
        if (userName == null || userName.length() == 0 || key == null) {
            throw new HSSOIllegalArgumentException();
        }
        _userName = userName;
        _key = key;
    }

    /**
     * Sets login id to this instance.
     * 
     * @param loginId
     *            string login Id.
     */
    public void setLoginId(String loginId) {
        // Unlike setAuthenticationInfo, null and empty values are accepted.
        this._userName = loginId;
    }

    /**
     * Sets user password to this instance.
     * 
     * @param key
     *            string with key (password).
     */
    public void setPassword(String key) {
        // Accepts null and does not update the cached HPSIM flag until isHpsimUser is called.
        this._key = key;
    }

    /**
     * Sets unique key (user number) to this instance.
     * 
     * @param uniqueKey
     *            string with unique key (user number).
     */
    public void setUserNumber(String uniqueKey) {
        this._uniqueKey = uniqueKey;
    }

    /**
     * Sets the full name of the user
     * 
     * @param fullName
     *            string full name of the user
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Sets e-mail of the user
     * 
     * @param email
     *            string e-mail of the user
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Sets description of the user
     * 
     * @param description
     *            string description of the user
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sets HSSO permission of the user
     * 
     * @param permission
     *            object HSSO permission of the user
     */
    public void setHSSOPermission(HSSOPermission permission) {
        this.permission = permission;
    }

    /**
     * Sets HSSO resource groups that the user is assigned to
     * 
     * @param resourceGroups
     *            array of HSSO resource groups
     */
    public void setHSSOResourceGroups(HSSOResourceGroup[] resourceGroups) {
        this.resourceGroups = resourceGroups;
    }

    /**
     * It gets login id of the user
     * 
     * @return string login Id of the user
     */
    public String getPlainUserName() {
        return plainUserId;
    }

    /**
     * It sets login id to a local context.
     * 
     * @param plainUserId
     *            string login Id to set to a local context
     */
    public void setPlainUserName(String plainUserId) {
        this.plainUserId = plainUserId;
    }

    /**
     * It sets HSSO groups for a local context.
     * 
     * @param groups
     *            HSSO groups for set to a local context
     */
    public void setHSSOGroups(HSSOGroup[] groups) {
        // Null is stored as is, unlike the constructor; getRole(String, String) then fails on
        // _groups.length.
        this._groups = groups;
    }

    /**
     * Checks whether the user is an HPSIM user, judged by the prefix of the
     * key.
     * 
     * @return true for an HPSIM user, otherwise false.
     */
    public boolean isHpsimUser() {
        // With a null key the previously cached value is returned.
        if (this._key != null) {
            this._ishpsimuser = this._key.startsWith(" HPSIM ");
        }
        return _ishpsimuser;
    }

} // end of the class HSSOSubject
