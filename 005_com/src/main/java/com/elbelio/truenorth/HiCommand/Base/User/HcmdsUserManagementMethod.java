/*
 * Maps each method-signature string declared below to the list of rights that allow that method,
 * and answers whether a given permission may call it. The static block fills the private map once
 * at class load, giving every key its own list holding "User Management" and "Internal Peer".
 * isExecutable looks up the signature, then scans the permission's rights application by
 * application and passes as soon as any right is found in that list. Nothing outside the static
 * block writes to the map, so answers depend only on these constants.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * User管理APIのテーブル
 * 権限を持つメソッドの署名(文字列)と，そのメソッドの実行に必要な権限(複数個)を定義
 *
 */
public class HcmdsUserManagementMethod {
    // ユーザ
    public static final String ADD_ACCOUNT      = "addAccount(HcmdsUserAccount)";
    /**
     * The constant values, not their names, are the map keys. A caller must pass one of these
     * exact strings to isExecutable, and a signature spelled any other way finds no entry and is
     * refused.
     */
    public static final String MODIFY_ACCOUNT   = "modifyAccount(HcmdsUserAccount)";
    public static final String DELETE_ACCOUNT   = "deleteAccount(HcmdsUserAccount)";
    public static final String GET_ACCOUNT      = "getAccount(HcmdsUserAccount)";
    public static final String GET_ACCOUNTS     = "getAccounts()";
    public static final String GET_ACCOUNTS_RG  = "getAccounts(HcmdsResourceGroup)";
    public static final String GET_ACCOUNTS_APP = "getAccounts(HcmdsApplication)";
    // ResourceGroup
    public static final String ADD_RESOURCE_GROUP        = "addResourceGroup(HcmdsResourceGroup)";
    public static final String MODIFY_RESOURCE_GROUP     = "modifyResourceGroup(HcmdsResourceGroup)";
    public static final String DELETE_RESOURCE_GROUP     = "deleteResourceGroup(HcmdsResourceGroup)";
    public static final String GET_RESOURCE_GROUP        = "getResourceGroup(HcmdsResourceGroup)";
    public static final String GET_RESOURCE_GROUP_WN     = "getResourceGroupWithName(HcmdsResourceGroup)";
    public static final String GET_RESOURCE_GROUPS       = "getResourceGroups(HcmdsApplication)";
    public static final String GET_RESOURCE_GROUPS_ACC   = "getResourceGroups(HcmdsUserAccount,HcmdsApplication)";
    public static final String ASSIGN_RESOURCE_GROUP     = "assignResourceGroup(HcmdsUserAccount[],HcmdsResourceGroup)";
    public static final String ASSIGN_RESOURCE_GROUPS    = "assignResourceGroups(HcmdsUserAccount,HcmdsResourceGroup[])";
    public static final String ASSIGN_RESOURCE_GROUPS_APP = "assignResourceGroups(HcmdsUserAccount,HcmdsResourceGroup[],HcmdsApplication)";
    /**
     * This constant and the ones below are bare method names with no parameter list, so they match
     * only callers that pass that same bare name.
     */
    public static final String OVER_WRITE                = "overwrite";
    // SecurityConfiguration
    public static final String GET_SECURITY_CONFIG       = "getSecurityConfiguration";
    public static final String SET_BUILT_IN_ACCOUNT      = "getBuiltInAccounts";
    // その他
    public static final String EQUALS_LOGIN_ID           = "equalsLoginId";
    public static final String GET_VERSION               = "getVersion";

    
    // 権限
    private static Map rightMap = new HashMap();
    
    static {
        // methodList gets a fresh ArrayList before each put, so every key owns its own list.
        // Reusing one list would leave all keys sharing whatever it held last.
        ArrayList methodList = null;
        
        // ユーザ
        methodList = new ArrayList();
        methodList.add("User Management");
        methodList.add("Internal Peer");
        // Each list names alternative rights: holding any one of them is enough, because
        // isExecutable returns true on the first match.
        rightMap.put(ADD_ACCOUNT, methodList);

        methodList = new ArrayList();
        methodList.add("User Management");
        methodList.add("Internal Peer");
        rightMap.put(MODIFY_ACCOUNT, methodList);

        methodList = new ArrayList();
        methodList.add("User Management");
        methodList.add("Internal Peer");
        rightMap.put(DELETE_ACCOUNT, methodList);

        methodList = new ArrayList();
        methodList.add("User Management");
        methodList.add("Internal Peer");
        rightMap.put(GET_ACCOUNT, methodList);

        methodList = new ArrayList();
        methodList.add("User Management");
        methodList.add("Internal Peer");
        rightMap.put(GET_ACCOUNTS, methodList);

        methodList = new ArrayList();
        methodList.add("User Management");
        methodList.add("Internal Peer");
        rightMap.put(GET_ACCOUNTS_RG, methodList);

        methodList = new ArrayList();
        methodList.add("User Management");
        methodList.add("Internal Peer");
        rightMap.put(GET_ACCOUNTS_APP, methodList);

        // ResourceGroup
        methodList = new ArrayList();
        methodList.add("User Management");
        methodList.add("Internal Peer");
        rightMap.put( ADD_RESOURCE_GROUP, methodList);

        methodList = new ArrayList();
        methodList.add("User Management");
        methodList.add("Internal Peer");
        rightMap.put(MODIFY_RESOURCE_GROUP, methodList);

        methodList = new ArrayList();
        methodList.add("User Management");
        methodList.add("Internal Peer");
        rightMap.put(DELETE_RESOURCE_GROUP, methodList);

        methodList = new ArrayList();
        methodList.add("User Management");
        methodList.add("Internal Peer");
        rightMap.put(GET_RESOURCE_GROUP, methodList);

        methodList = new ArrayList();
        methodList.add("User Management");
        methodList.add("Internal Peer");
        rightMap.put(GET_RESOURCE_GROUP_WN, methodList);

        methodList = new ArrayList();
        methodList.add("User Management");
        methodList.add("Internal Peer");
        rightMap.put(GET_RESOURCE_GROUPS, methodList);

        methodList = new ArrayList();
        methodList.add("User Management");
        methodList.add("Internal Peer");
        rightMap.put(GET_RESOURCE_GROUPS_ACC, methodList);

        methodList = new ArrayList();
        methodList.add("User Management");
        methodList.add("Internal Peer");
        rightMap.put(ASSIGN_RESOURCE_GROUP, methodList);

        methodList = new ArrayList();
        methodList.add("User Management");
        methodList.add("Internal Peer");
        rightMap.put(ASSIGN_RESOURCE_GROUPS, methodList);

        methodList = new ArrayList();
        methodList.add("User Management");
        methodList.add("Internal Peer");
        rightMap.put(ASSIGN_RESOURCE_GROUPS_APP, methodList);

        methodList = new ArrayList();
        methodList.add("User Management");
        methodList.add("Internal Peer");
        rightMap.put(OVER_WRITE, methodList);

        // SecurityConfiguration
        methodList = new ArrayList();
        methodList.add("User Management");
        methodList.add("Internal Peer");
        rightMap.put(GET_SECURITY_CONFIG, methodList);

        methodList = new ArrayList();
        methodList.add("User Management");
        methodList.add("Internal Peer");
        rightMap.put(SET_BUILT_IN_ACCOUNT, methodList);

        // その他
        methodList = new ArrayList();
        methodList.add("User Management");
        methodList.add("Internal Peer");
        rightMap.put(EQUALS_LOGIN_ID, methodList);

        methodList = new ArrayList();
        methodList.add("User Management");
        methodList.add("Internal Peer");
        rightMap.put(GET_VERSION, methodList);
    }

    /**
     * 実行可能判定
     *
     * @param methodSignature
     * @param permission
     * @return boolean true:実行可能 false：実行不可
     */
    public static boolean isExecutable( String methodSignature, HcmdsPermission permission){
        
        // An unregistered signature gives null here and is refused, so a new method has to be
        // added to the static block before any caller can pass.
        ArrayList permissionList = (ArrayList)rightMap.get( methodSignature);
        if( permissionList == null) {
            return false;
        }
        // A missing permission is refused rather than treated as having no rights.
        if( permission == null ) {
            return false;
        }

        boolean result = false;
        // Rights are grouped per application. The loops below take the applications in order and
        // stop at the first right found in the method's list.
        HcmdsApplication[] applications = permission.getApplications();
        Object right = null;
        int i;

        for(i = 0; i < applications.length; i++) {
            Object[] rights = permission.getRights(applications[i]).toArray();
            for(int j = 0; j < rights.length; j++) {
                right = rights[j];
                // contains compares with equals. For example, if application A holds only a right
                // other than these two and application B holds "Internal Peer", the check fails
                // for A and passes on B. If no application holds either string, result stays
                // false.
                if( permissionList.contains(right)) {
                    result = true;
                    break;
                }
            }
            // This outer break is needed because the inner break only leaves the loop over one
            // application's rights.
            if( result){
                break;
            }
        }

        // With an empty application array the loop body never runs, so the answer is false.
        return result;
    }    
}
