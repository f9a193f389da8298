package com.elbelio.truenorth.HiCommand.Base.User;

public class HcmdsUserAccount implements HcmdsManagedObject {
    /**
     * Unique key of the account, exposed through getUniqueKey and setUniqueKey.
     */
    private String number = null; //retain uniquekey
    private String loginId = null;
    private String password = null;
    private String encodedPassword = null;
    private String fullName = null;
    private String email = null;
    private String description = null;
    private HcmdsPermission permission = null;
    private String status = null;
    /**
     * -1 is the initial value, before any failure count has been set.
     */
    private int failures = -1;
    // TODO: following have to be moved and enum
    public static String LOCKED = "locked";
    public static String ACTIVE = "active";

    /**
     * Creates HcmdsUserAccount instance.
     */
    public HcmdsUserAccount() {
    	// do nothing
    }

    /**
     * Constructs HcmdsUserAccount with specified user ID and password.
	 * 
     * @param loginId 
     * @param password
     */
    public HcmdsUserAccount(String loginId, String password) {
    	this.loginId = loginId;
    	this.password = password;
    }

// BEGIN APIs

    /** 
     * Gets the ID of this account.
	 * 
     * @return correct user ID.
     */
    public String getLoginId() {
    	return loginId;
    }

    /**
     * Gets the password of this account.
     */
     String getPassword() {
    	return password;
    }

    String getEncodedPassword() {
    	return encodedPassword;
    }

    /**
     * Gets the full name corresponding to this account.
	 * 
     * @return full name
     */
    public String getFullName() {
        String ret = null;
        ret = fullName;
        // replace $$ to space
        if (fullName != null) {
            // Stored names use $$ as a space marker; "John$$Smith" is returned as "John Smith",
            // while getPlainFullName keeps the stored form.
            ret = fullName.replaceAll("\\$\\$", " ");
        }
        return ret;
    }

    /**
     * Gets the full name (raw data) corresponding to this account.
     */
    public String getPlainFullName() {
	    return fullName;
    }

    /**
     * Gets the email address corresponding to this account.
	 * 
     * @return email
     */
    public String getEmail() {
    	return email;
    }

    /**
     * Gets the description corresponding to this account.
	 * 
     * @return description
     */
    public String getDescription() {
    	return description;
    }

    public String getUniqueKey() {
	    return number;
    }

    /**
     * Gets the permission corresponding to this account.
	 * 
     * @return permission for this account
     */
    public HcmdsPermission getPermission() {
    	// TODO: shoud clone?
    	return permission;
    }

    /**
     * Gets the number of failures
     */
    public int getFailureTimes() {
    	return failures;
    }

    /**
     * Gets the locked status
    */
    public boolean isLocked() {
        // True only when the status equals LOCKED; null or any other status counts as not locked.
        if(LOCKED.equals(status)) {
            return true;
        } else {
            return false;
        }
    }           
    
    /**
     * Gets the status (whether the account is locked)
     */
    public String getStatus() {
    	return status;
    }

    /**
     * Sets the ID of this account.
     *
     * @param value the user ID
     */
    public void setLoginId(String value) {
	    loginId = value;
    }

    /**
     * Sets the password of this account.
	 * This replaces existing password.
	 * 
     * Warning: From Security Aspect, the usage of this methos should be minimum.
     * 
     * @param value new password;
     */
    public void setPassword(String value) {
    	// TODO: should I mask?
	    password = value;
    }

    public void setEncodedPassword(String value) {
        // TODO: is this encoded?;
        encodedPassword = value;
    }

    /**
     * Sets the email address of this account.
	 * 
     * @param value email adress
     */
    public void setEmail(String value) {
    	this.email = value;
    }

    /**
     * Sets the full name of this account.
	 * 
     * @param value full name
     */
    public void setFullName(String value) {
        this.fullName = value;
    }

    /**
     * Sets the description of this account.
	 * 
     * @param value description
     */
    public void setDescription(String value) {
        this.description = value;
    }

    public void setUniqueKey(String value) {
	    number = value;
    }

    /**
     * Sets the permission corresponding to this account.
	 * 
     * @param value permission assigned for this account.
     */
    public void setPermission(HcmdsPermission value) {
        // TODO: should clone?
        this.permission = value;
    }

    /**
     * Sets the locked status of this account.
     *
     * @param value the locked status
     */
    public void setLockStatus(String value) {
    	// Only the exact string "true" locks the account; null, "TRUE" or anything else sets it
    	// active.
    	if("true".equals(value)) {
            status = LOCKED;
        } else {
            status = ACTIVE;
        }
    }

    /**
     * Sets the status of this account
     */
    public void setStatus(String value) {
        this.status = value;
    }

    /**
     * Sets the number of failures
     */
    public void setFailureTimes(int times) {
        failures = times;
    }

    /**
     * Copies this account; the permission is shared, the encoded password is not copied.
     */
    protected Object clone() {
    	HcmdsUserAccount cloned = new HcmdsUserAccount();
    	cloned.setLoginId(loginId);
    	cloned.setPassword(password);
    	cloned.setUniqueKey(number);
    	cloned.setFullName(fullName);
    	cloned.setEmail(email);
    	cloned.setDescription(description);
    	cloned.setPermission(permission); // TODO: should this be deep-copy?
    	cloned.setStatus(status);
    	cloned.setFailureTimes(failures);
        return cloned;
    }

    /**
     * toString only returns loginId for debugging.
     */
    public String toString()
    {
        return loginId;
    }

// END APIs
}
