/*
 * Holds one user's name, password, unique key, full name and description. The name and password
 * pass HcmdsUserIdChecker and HcmdsPasswordChecker before being stored; the other fields are taken
 * as given. The package-private setUniqueKey and getPassword keep key assignment and password
 * reading inside this package. getGroups looks up membership through a fresh
 * HcmdsUserDirectoryImpl.
 */
package com.elbelio.truenorth.HiCommand.Base.Auth;

import java.util.Enumeration;

/**
 * {@link HcmdsUser}インタフェースを実装したクラスです。
 *
 */
public class HcmdsUserImpl implements HcmdsUser {
    private String userName = null;
    private String password = null;
    private String uniqueKey = null;
    private String fullName = null;
    private String description = null;

    /**
     * A name failing the character set or the 4–25 length rule throws with an empty message, so no
     * instance exists with such a name.
     */
    HcmdsUserImpl(String a_userName) throws HcmdsIllegalArgumentException {
        // 引数のチェック
        if (!HcmdsUserIdChecker.check(a_userName)) {
            throw new HcmdsIllegalArgumentException("");
        }
        userName = a_userName;
    }

    /**
     * A rejected password throws before assignment, leaving any earlier password unchanged.
     */
    public void setPassword(String a_passwd) throws HcmdsIllegalArgumentException {
        if (!HcmdsPasswordChecker.check(a_passwd)) {
            throw new HcmdsIllegalArgumentException("");
        }
        password = a_passwd;
    }

    public void setFullName(String a_fullName) {
        fullName = a_fullName;
    }

    public void setDescription(String a_description) {
        description = a_description;
    }

    void setUniqueKey(String a_key) {
        uniqueKey = a_key;
    }

    public String getUserName() {
        return userName;
    }

    String getPassword() {
        return password;
    }

    public String getFullName() {
        return fullName;
    }

    public String getDescription() {
        return description;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    /* (non-Javadoc)
     * @see HcmdsUser#getGroups()
     */
    public Enumeration getGroups() throws HcmdsIOException, HcmdsAuthException {
        return new HcmdsUserDirectoryImpl().getGroupsInternal(userName);
    }

    /**
     * このオブジェクトの文字列表現を返します。
     * この値はデバッグ目的のために提供され、内容が変更される可能性があります。
     * @return 文字列表現
     */
    public String toString() {
        // パスワード情報の取得
        String passwd = null;
        // Prints "*****" when a password is set and null otherwise, so toString never reveals the
        // password itself.
        if (password != null) {
            passwd = "*****";
        }

        return new StringBuffer().append(userName).append('/').append(passwd).append('/').
            append(fullName).append('/').append(description).append('/').append(uniqueKey).
            toString();
    }
}
