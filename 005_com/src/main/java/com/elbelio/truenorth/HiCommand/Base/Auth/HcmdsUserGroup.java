package com.elbelio.truenorth.HiCommand.Base.Auth;

import java.util.Enumeration;

/**
 * ユーザグループ情報を表すインタフェース。
 *
 */
public interface HcmdsUserGroup {

    /**
     * ユーザグループに優先順位を設定します。
     * 優先順位は{@link #getPriority()}の項目の説明を参照してください。
     *
     * @param a_priority 優先順位
     * @see HcmdsUserDirectory#addUser(HcmdsUser)
     * @see HcmdsUserDirectory#addUser(HcmdsUser)
     */
    void setPriority(int a_priority) throws HcmdsIllegalArgumentException;

    /**
     * ユーザグループに説明を設定します。
     *
     * @param a_desc 説明
     * @see HcmdsUserDirectory#addUser(HcmdsUser)
     * @see HcmdsUserDirectory#addUser(HcmdsUser)
     */
    void setDescription(String a_desc) throws HcmdsIllegalArgumentException;

    /**
     * このユーザグループのユーザグループ名を返します。
     *
     * @return ユーザグループ名
     */
    String getGroupName();

    /**
     * このユーザグループの説明を返します。
     *
     * @return 説明
     */
    String getDescription();

    /**
     * このユーザグループの優先順位を返します。
     *
     * @return 優先順位
     */
    int getPriority();

    /**
     * このユーザグループに所属するユーザのEnumerationを取得します。
     *
     * @return ユーザ名({@link HcmdsUser}オブジェクト)のEnumeration
     * @see HcmdsUser#getGroups()
     */
    Enumeration getUsers() throws HcmdsIOException, HcmdsAuthException;
}
