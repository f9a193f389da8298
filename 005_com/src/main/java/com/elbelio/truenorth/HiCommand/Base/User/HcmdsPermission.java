/*
 * Keeps, per application type string, a rights set and a role name, plus a set of the applications
 * registered through either setter. Setters reject a null application or type by logging
 * KAPM02210-E and throwing. Getters log the same code and return null when no entry exists. Both
 * setters add an application only when no equal one is already registered, so getApplications
 * lists each type at most once.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * アプリケーションごとの権利設定を表します。
 * 権利の種別を表す<code>public static final String</code>が
 * 定義されていますが、実際のjavaデータは<code>java.util.Set</code>に
 * アクセスするためIteratorで取得できます。
 * <p>
 * 実際に使用している権利は以下になります。未使用の権利も存在しますが
 * 一応掲載しておきます。<br>
 * <br>
 * AID[HBase]<br>
 * "Admin"<br>
 * "Modify"<br>
 * "Execute"<br>
 * "View"<br>
 * "Peer"<br>
 * <br>
 * AID[User Management]<br>
 * "User Management"<br>
 * <br>
 * AID[Internal Peer]<br>
 * "Internal Peer"<br>
 * <br>
 */
public class HcmdsPermission {

    //---------- constant ------------------------------------
    // RightsSetに登録されるデータ情報
    public static final String ADMIN       = "Admin";
    public static final String MODIFY      = "Modify";
    public static final String EXECUTE     = "Execute";
    public static final String VIEW        = "View";
    public static final String PEER        = "Peer";
    /**
     * Same text as the type of HcmdsApplication.USER_MANAGEMENT.
     */
    public static final String USER_MANAGE = "User Management";

    public static final String INTERNAL    = "Internal Peer";

    //エラーメッセージ
    private static USUserLogger logger
        = new USUserLogger("HcmdsPermission");
    /**
     * Method signatures passed to the logger to name where an error arose.
     */
    private static final String M_GETRIGHTS =
        "getRights(HcmdsApplication)";
    private static final String M_GETROLE =
        "getRole(HcmdsApplication)";
    private static final String M_SETRIGHTS =
        "setRights(HcmdsApplication,Set)";
    private static final String M_SETROLE =
        "setRole(HcmdsApplication,String)";

    //---------- valiable ------------------------------------

    private Set appSet        = new HashSet();
    /**
     * Keyed by type string, not by HcmdsApplication object, so any instance with the same type
     * finds the entry.
     */
    private Map roleMap       = new HashMap();
    private Map rightsMap     = new HashMap();
    /**
     * Holds the message from the most recent failing setter; each failure overwrites it.
     */
    private String msg        = "";

    public HcmdsPermission() {
    }

    /**
     * アプリケーションの種類配列を取得
     * @return 種類配列
     */
    public HcmdsApplication[] getApplications() {

        // The array is sized exactly to the set; element order follows HashSet iteration, not
        // registration order.
        HcmdsApplication[] apps
            = new HcmdsApplication[appSet.size()];
        appSet.toArray(apps);
        return apps;
    }

    /**
     * アプリケーションに指定した権利情報を取得
     * @param app アプリケーション
     * @return アプリケーションの権利情報
     */
    public Set getRights(HcmdsApplication app) {

        String type = null;
        if (app != null) {
            type = app.getType();
        }
        // A null application, a null type and an unknown type all log and return null. A known
        // type returns the stored set itself, so changes to it alter the stored rights.
        if (type != null && rightsMap.containsKey(type)) {
            return (Set)rightsMap.get(type);
        }
        logger.putException(
                   M_GETRIGHTS,
                   "KAPM02210-E");
        return null;
    }

    /**
     * アプリケーションに指定したロール情報を取得
     * @param app アプリケーション
     * @return アプリケーションのロール情報
     */
    public String getRole(HcmdsApplication app) {

        String type = null;
        if (app != null) {
            type = app.getType();
        }
        // containsKey is used, so a role stored as null is returned as null without logging, while
        // a missing role logs first.
        if (type != null && roleMap.containsKey(type)) {
            return (String)roleMap.get(type);
        }
        logger.putException(
                   M_GETROLE,
                   "KAPM02210-E");
        return null;
    }

    /**
     * アプリケーションに権利情報を設定
     * @param app アプリケーション
     * @param rightsSet 権利情報
     */
    public void setRights(HcmdsApplication app,
                          Set rightsSet)
        throws HcmdsIllegalArgumentException {

        String appType = null;
        if (app != null) {
            appType = app.getType();
        }
        // A null app and an app with a null type are both rejected; the logger's returned message
        // becomes the exception text.
        if (appType == null) {
            msg = logger.putException(
                M_SETRIGHTS,
                "KAPM02210-E");
            throw new HcmdsIllegalArgumentException(msg);
        }
        //Setがnullの場合は0のSetをMapへ登録
        if (rightsSet == null) {
            // After a null rights set, getRights returns an empty set rather than null.
            rightsSet = new HashSet();
        }
        // Replaces any earlier rights set for the same type.
        rightsMap.put(appType, rightsSet);

        //すでにApplication情報が存在する場合は登録しない
        Iterator it = appSet.iterator();
        // Matching uses HcmdsApplication.equals, so only the type counts. setRights with new
        // HcmdsApplication("HBase") followed by setRole with HBASE keeps the first object in
        // appSet.
        while (it.hasNext()) {
            if (app.equals(it.next())) {
                return;
            }
        }
        appSet.add(app);
    }

    /**
     * アプリケーションにロール情報を設定
     * @param app アプリケーション
     * @param roleName ロール情報
     */
    public void setRole(HcmdsApplication app,
                        String roleName)
        throws HcmdsIllegalArgumentException {

        String typeName = null;
        if (app != null) {
            typeName = app.getType();
        }
        if (typeName == null) {
            msg = logger.putException(
                M_SETROLE,
                "KAPM02210-E");
            throw new HcmdsIllegalArgumentException(msg);
        }
        // roleName may be null; it is stored as given and replaces any earlier role for the type.
        roleMap.put(typeName, roleName);

        //すでにApplication情報が存在する場合は登録しない
        Iterator it = appSet.iterator();
        while (it.hasNext()) {
            if (app.equals(it.next())) {
                return;
            }
        }
        appSet.add(app);
    }

}
