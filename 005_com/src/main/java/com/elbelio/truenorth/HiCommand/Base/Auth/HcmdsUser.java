package com.elbelio.truenorth.HiCommand.Base.Auth;

import java.util.Enumeration;

/**
 * ユーザ情報を表すインタフェース。
 *
 */
public interface HcmdsUser {
    /**
     * ユーザに指定したパスワードを設定します。
     *
     * @param a_passwd パスワード
     * @throws HcmdsIllegalArgumentException パスワードが不正な場合
     * @see HcmdsPasswordChecker#check(CharSequence)
     * @see HcmdsUserDirectory#addUser(HcmdsUser)
     * @see HcmdsUserDirectory#modifyUser(HcmdsUser)
     */
    void setPassword(String a_passwd) throws HcmdsIllegalArgumentException;

    /**
     * ユーザにユーザのフルネームを設定します。
     *
     * @param a_fullName ユーザのフルネーム
     * @see HcmdsUserDirectory#addUser(HcmdsUser)
     * @see HcmdsUserDirectory#modifyUser(HcmdsUser)
     */
    void setFullName(String a_fullName) throws HcmdsIllegalArgumentException;

    /**
     * ユーザに説明を設定します。
     *
     * @param a_description 説明
     * @see HcmdsUserDirectory#addUser(HcmdsUser)
     * @see HcmdsUserDirectory#modifyUser(HcmdsUser)
     */
    void setDescription(String a_description) throws HcmdsIllegalArgumentException;

    /**
     * このユーザのユーザ名を返します。
     *
     * @return ユーザ名
     */
    String getUserName();

    /**
     * このユーザのフルネームを返します。
     *
     * @return フルネーム。未設定の場合、null。
     */
    String getFullName();

    /**
     * このユーザの説明を返します。
     *
     * @return 説明。未設定の場合、null。
     */
    String getDescription();

    /**
     * このユーザのユニークキーを返します。
     *
     * @return ユニークキー。未設定の場合、null。
     */
    String getUniqueKey();

    /**
     * このユーザが所属するユーザグループのEnumerationを取得します。
     *
     * @return ユーザグループ名({@link HcmdsUserGroup}オブジェクト)のEnumeration
     * @throws HcmdsIOException 入出力エラーが発生した場合
     * @throws HcmdsAuthException その他のエラーが発生した場合
     * @see HcmdsUserDirectory#getGroups()
     */
    Enumeration getGroups() throws HcmdsIOException, HcmdsAuthException;
}
