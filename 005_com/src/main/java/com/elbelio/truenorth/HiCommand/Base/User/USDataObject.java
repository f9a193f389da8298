/*
 * Carries the data of one user-management exchange: caller login ID and password, command,
 * version, status, error code and message, application, security configuration, and arrays of
 * accounts and resource groups. Single-item accessors work on the first array element, and array
 * getters return an empty array in place of null. All fields are plain mutable state, with no
 * validation.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

public class USDataObject {

    // Hiddenの値を持たす。Getter以外でゲットできない。
    private String version = null;
    private String command = null;
    private String status  = null;
    private String authUserId = null;
    private String authPassword = null;
    private HcmdsApplication app = null;

    private String errorCode = null;
    private String errorMsg = null;

    private HcmdsSecurityConfiguration config = null;

    private HcmdsUserAccount[] accounts = null;
    private HcmdsResourceGroup[] rgroups = null;
    
    public USDataObject(){
    }
    
    public USDataObject(String loginId, String password){
        this.authUserId = loginId;
        this.authPassword = password;
    }
    
    public String getAuthUserId() { return authUserId; }
    public String getAuthPassword() { return authPassword; }
    
    /**
     * Only the first account is returned when several are set, and null when none are, so callers
     * must check for null.
     */
    public HcmdsUserAccount getUserAccount(){
        if(accounts == null || accounts.length == 0){
            return null;
        }
        return accounts[0];
    }

    /**
     * Never returns null. An unset field yields a new empty array, while a set array is returned
     * itself, so changes the caller makes to it reach this object.
     */
    public HcmdsUserAccount[] getUserAccounts(){
        if(accounts == null){
            return new HcmdsUserAccount[0];
        }
        return accounts;
    }

    public HcmdsResourceGroup getResourceGroup(){
        if(rgroups == null || rgroups.length == 0 ){
            return null;
        }
        return rgroups[0];
    }
    
    public HcmdsResourceGroup[] getResourceGroups(){
        if(rgroups == null){
            return new HcmdsResourceGroup[0];
        }
        return rgroups;
    }
    
    /**
     * Reads the first account, the same element getUserAccount returns.
     */
    public String getUserId(){
        if(accounts != null && accounts.length > 0){
            return accounts[0].getLoginId();
        }
        return null;
    }

    /**
     * A null argument leaves any earlier accounts in place. Passing null to setUserAccounts is
     * what clears them.
     */
    public void setUserAccount(HcmdsUserAccount account) {
        if(account != null){
            accounts = new HcmdsUserAccount[1];
            accounts[0] = account;
        }
    }

    /**
     * The array is stored as given, not copied, and may be null or empty.
     */
    public void setUserAccounts(HcmdsUserAccount[] accounts) {
        this.accounts = accounts;
    }

    public void setResourceGroup(HcmdsResourceGroup rgroup) {
        if(rgroup != null){
            rgroups = new HcmdsResourceGroup[1];
            rgroups[0] = rgroup;
        }
    }

    public void setResourceGroups(HcmdsResourceGroup[] rgroups) {
        this.rgroups = rgroups;
    }

    public void setApplication(HcmdsApplication app){
        this.app = app;
    }

    public void setConfiguration(HcmdsSecurityConfiguration config){
        this.config = config;
    }
    
    public void setVersion(String version){
        this.version = version;
    }

    public String getVersion(){
        return this.version;
    }

    public String getCommand(){
        return this.command;
    }

    public void setCommand(String command){
        this.command = command;
    }
    public String getStatus(){
        return this.status;
    }
    
    public void setStatus(String status){
        this.status = status;
    }
    /**
     * This has the same effect as the two-argument constructor, for an object that was built
     * empty.
     */
    public void setAuthInfo(String loginId, String password){
        this.authUserId = loginId;
        this.authPassword = password;
    }
    public String getErrorCode(){
        return this.errorCode;
    }
    public String getErrorMessage(){
        return this.errorMsg;
    }
    public void setErrorCode(String error){
        this.errorCode = error;
    }
    public void setErrorMessage(String msg){
        this.errorMsg = msg;
    }

    public HcmdsApplication getApplication(){
        return this.app;
    }
    public HcmdsSecurityConfiguration getConfiguration(){
        return this.config;
    }
}
