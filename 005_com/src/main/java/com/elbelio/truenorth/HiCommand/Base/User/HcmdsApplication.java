/*
 * Identifies an application by a type string; equality and hashing go by that string alone, so
 * separately created instances with the same type match each other and the shared constants.
 * HcmdsPermission relies on this when it keys its maps by type and removes duplicate entries from
 * its application set.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

/**
 * アプリケーション情報を表します。
 * <p>
 * <b>このクラスではHostは保持しません。</b>
 * </p>
 */
public class HcmdsApplication implements HcmdsManagedObject {

    // ---------- 定数 --------------------------------

    public static final HcmdsApplication NULL =
        new HcmdsApplication("NULL");

    /**
     * Its type string equals HcmdsPermission.USER_MANAGE, so the permission constant and this
     * application share the same text.
     */
    public static final HcmdsApplication USER_MANAGEMENT =
        new HcmdsApplication("User Management");

    public static final HcmdsApplication HBASE = new HcmdsApplication("HBase");

    // ---------- インスタンス変数 --------------------------------

    private String type;

    // ---------- コンストラクタ --------------------------------

    public HcmdsApplication() {

    }

    public HcmdsApplication(String type) {
        this.type = type;
    }

    // ---------- 公開関数 --------------------------------

    /**
     * アプリケーション種類を返す
     */
    public String getType() {

        return type;
    }

    public void setType(String type) {

        this.type = type;
    }

    /**
     * Builds a fresh instance through the no-argument constructor and copies the type instead of
     * calling super.clone.
     */
    protected Object clone() {

        HcmdsApplication app = new HcmdsApplication();
        app.setType(type);
        return app;
    }

    public boolean equals(Object obj) {

        // Returns false for null or a non-HcmdsApplication argument; two null types are equal.
        if (!(obj instanceof HcmdsApplication)) {
            return false;
        }
        HcmdsApplication app = (HcmdsApplication) obj;
        return type == null ? app.getType() == null : type.equals(app.getType());
    }

    public int hashCode() {

        // A null type hashes to 0, consistent with equals treating two null types as equal.
        return type == null ? 0 : type.hashCode();
    }

    public String toString() {

        // Returns null when no type was set, for instances made with the no-argument constructor.
        return type;
    }

}
