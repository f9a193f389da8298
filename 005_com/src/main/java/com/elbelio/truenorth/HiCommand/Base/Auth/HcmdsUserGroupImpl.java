/*
 * Holds a group's name, description and priority. Only getUsers reaches outside the object: it
 * asks a fresh HcmdsUserDirectoryImpl for the group's members by name.
 */
package com.elbelio.truenorth.HiCommand.Base.Auth;

import java.util.Enumeration;

/**
 * {@link HcmdsUserGroup}インタフェースを実装したクラスです。
 *
 */
public class HcmdsUserGroupImpl implements HcmdsUserGroup {

    private String groupName = null;
    private String description = null;
    /**
     * Stays -1 until setPriority is called, and no range is checked.
     */
    private int priority = -1;

    /**
     * Package-private, so groups are created through HcmdsUserDirectory.newUserGroup. The name is
     * stored without any validation.
     */
    HcmdsUserGroupImpl(String a_name) {
        groupName = a_name;
    }

    public void setDescription(String a_desc) {
        description = a_desc;
    }

    public void setPriority(int a_priority) {
        priority = a_priority;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public int getPriority() {
        return priority;
    }

    /* (non-Javadoc)
     * @see HcmdsUserGroup#getUsers()
     */
    public Enumeration getUsers() throws HcmdsIOException, HcmdsAuthException {
        return new HcmdsUserDirectoryImpl().getUsersInternal(groupName);
    }

    /**
     * このオブジェクトの文字列表現を返します。
     * この値はデバッグ目的のために提供され、内容が変更される可能性があります。
     * @return 文字列表現
     */
    public String toString() {
        // Unset fields print as null. For example, group "ops" with no description and no priority
        // gives "ops/null/-1".
        StringBuffer sb = new StringBuffer();

        // グループ名の書き込み
        sb.append(groupName);

        // 区切り文字の書き込み
        sb.append('/');

        // 説明の書き込み
        sb.append(description);

        // 区切り文字の書き込み
        sb.append('/');

        // グループ優先順位の書き込み
        sb.append(priority);

        return sb.toString();
    }
}
