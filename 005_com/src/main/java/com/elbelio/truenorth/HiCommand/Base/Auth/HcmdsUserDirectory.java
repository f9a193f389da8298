package com.elbelio.truenorth.HiCommand.Base.Auth;

import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;

import java.util.Enumeration;

/**
 * 認証の他に、ユーザグループ情報を含むアクセス制御機能のためのユーザ情報を管理するクラス。
 *
 * <p>アクセス制御機能（HDVM Login）を使用して、ユーザを認証します。
 * ユーザの認証を行う場合は、このクラスの{@link #newInstance(String, String)}メソッドを使用します。
 *
 * <p>ユーザ情報のメンテナンスを行う場合は、必ずこのクラスのインスタンスを使用します。このクラスは抽象クラスであり、
 * ユーザグループ情報を含むユーザ情報を管理するクラスの親クラスです。
 *
 *
 */
public abstract class HcmdsUserDirectory {
    /**
     * Tag used for every log line from this class.
     */
    private static final String CLASS_NAME = "HcmdsUserDirectory";
    private static HcmdsAuthLog log = null;
    private static String authenModule = null;
    static {
        // The logger has to exist before the property lookup below, since isEnabled logs through
        // it.
        log = new HcmdsAuthLog(CLASS_NAME);

        // ログイン認証実装クラス名を設定 (アクセス制御(HDVM Login)が使用されるもの)
        authenModule = hcmdsProperties.getServerInstance().getProperty("HSSO.authentication.module",
                                                                       "com.elbelio.truenorth.HiCommand.Base.Hsso.HdvmLoginModule");
    }

    /**
     * ユーザ情報を表す{@link HcmdsUser}オブジェクトを生成します。
     * <br>
     * このメソッドで生成した{@link HcmdsUser}オブジェクトは{@link #addUser(HcmdsUser)}メソッドを使用して
     * ユーザデータベースに登録します。
     * ユニークキーは自動で発行されるので<code>HcmdsUser.setUniqueKey()</code>は使用できません。
     * また、各種情報の取得は<code>HcmdsUser.get...()</code>を使用します。
     *
     * @param a_userName ユーザ名
     * @return ユーザ情報を保持する{@link HcmdsUser}オブジェクト
     * @throws HcmdsIllegalArgumentException 引数<code>a_userName</code>にnullが指定された場合、または不正な文字列を検出した場合
     * @see HcmdsUserDirectory#newUserGroup(String)
     * @see HcmdsUserDirectory#addUser(HcmdsUser)
     * @see HcmdsUserDirectory#modifyUser(HcmdsUser)
     */
    public static HcmdsUser newUser(String a_userName) throws HcmdsIllegalArgumentException {
        // User name checks happen inside the user's constructor, so an invalid name fails here,
        // before any database access.
        return HcmdsUserDirectoryImpl.newUser(a_userName);
    }

    /**
     * ユーザグループ情報を表す{@link HcmdsUserGroup}オブジェクトを生成します。
     * <br>
     * 各種情報の設定、取得は<code>HcmdsUserGroup.set...()/get...()</code>を使用します。
     *
     * @param a_groupName ユーザグループ名
     * @return ユーザグループ情報を保持する{@link HcmdsUserGroup}オブジェクト
     * @see HcmdsUserDirectory#newUser(String)
     * @see HcmdsUserDirectory#addUser(HcmdsUser)
     * @see HcmdsUserDirectory#modifyUser(HcmdsUser)
     */
    public static HcmdsUserGroup newUserGroup(String a_groupName) throws HcmdsIllegalArgumentException {
        // No name check is made here; any string, including null, is accepted.
        return new HcmdsUserGroupImpl(a_groupName);
    }

    /**
     * 認証を行い&quot;HcmdsUserDirectory&quot;オブジェクトを生成します。
     *
     * @param a_userName 認証に使用するユーザ名
     * @param a_passwd パスワード
     * @return &quot;HcmdsUserDirectory&quot;オブジェクト
     * @throws HcmdsIllegalArgumentException 不正な文字列を検出した場合
     * @throws HcmdsAuthenticationException 認証に失敗した場合
     * @throws HcmdsIOException ユーザデータベースで入出力エラーが発生した場合
     * @throws HcmdsAuthException その他のエラーが発生した場合
     * @see HcmdsPasswordChecker#check(CharSequence)
     */
    public static HcmdsUserDirectory newInstance(String a_userName, String a_passwd) throws
        HcmdsIllegalArgumentException, HcmdsAuthenticationException, HcmdsIOException,
        HcmdsAuthException { // 認証
        // Authentication happens inside the constructor, so a caller never receives an instance
        // for a failed login.
        return new HcmdsUserDirectoryImpl(a_userName, a_passwd);
    }

    ///////////////////////////////////////////////////////////////////
    // public methods
    ///////////////////////////////////////////////////////////////////

    /**
     * 引数で指定されたユーザをユーザデータベースに新規に追加登録します。
     * <br>
     * 既に同じnameで登録されているユーザがある場合は追加登録を行いません。
     *
     * @param a_user {@link HcmdsUser}オブジェクト
     * @throws HcmdsIllegalArgumentException 引数<code>a_user</code>がnullの場合、
     * もしくはアカウント(<code>HcmdsUser.getUserName()</code>の返値)がnullの場合
     * @throws HcmdsAuthorizationException 実行ユーザーに操作権限がない場合
     * @throws HcmdsAlreadyExistException ユーザデータベースに同じnameのユーザが既に存在する場合
     * @throws HcmdsIOException ユーザデータベースで入出力エラーが発生した場合
     * @throws HcmdsAuthException その他のエラーが発生した場合
     * @see HcmdsUserDirectory#newUser(String)
     * @see HcmdsUserDirectory#modifyUser(HcmdsUser)
     */
    public abstract void addUser(HcmdsUser a_user) throws HcmdsIllegalArgumentException,
                                                          HcmdsAuthorizationException,
                                                          HcmdsAlreadyExistException,
                                                          HcmdsIOException, HcmdsAuthException;

    /**
     * 引数で指定されたユーザ情報でデータベース上のユーザ情報を更新します。
     *
     * @param a_user 更新したユーザ情報を持つ{@link HcmdsUser}オブジェクト
     * @throws HcmdsIllegalArgumentException 引数<code>a_user</code>がnullの場合、
     * もしくはアカウント(<code>HcmdsUser.getUserName()</code>の返値)がnullまたは不正な文字列の場合、
     * ユニークキー(<code> HcmdsUser.getUniqueKey()</code>の返値)がnullの場合
     * @throws HcmdsAuthorizationException 実行ユーザーに操作権限がない場合
     * @throws HcmdsNotFoundException ユーザデータベースに対象となるユーザが無い場合
     * @throws HcmdsIOException ユーザデータベースで入出力エラーが発生した場合
     * @throws HcmdsAuthException その他のエラーが発生した場合
     * @see HcmdsUserDirectory#newUser(String)
     * @see HcmdsUserDirectory#addUser(HcmdsUser)
     */
    public abstract void modifyUser(HcmdsUser a_user) throws HcmdsIllegalArgumentException,
                                                             HcmdsAuthorizationException,
                                                             HcmdsNotFoundException, HcmdsIOException,
                                                             HcmdsAuthException;

    /**
     * 引数で指定されたユーザをユーザデータベースから削除します。
     *
     * @param a_userName 削除するユーザ名
     * @throws HcmdsIllegalArgumentException 引数<code>a_userName</code>がnullまたは不正な文字列の場合
     * @throws HcmdsAuthorizationException 実行ユーザーに操作権限がない場合
     * @throws HcmdsNotFoundException 対象となるユーザが無い場合
     * @throws HcmdsIOException ユーザデータベースで入出力エラーが発生した場合
     * @throws HcmdsAuthException その他のエラーが発生した場合
     */
    public abstract void removeUser(String a_userName) throws HcmdsIllegalArgumentException,
                                                              HcmdsAuthorizationException,
                                                              HcmdsNotFoundException, HcmdsIOException,
                                                              HcmdsAuthException;

    /**
     * ユーザ情報を表す{@link HcmdsUser}オブジェクトを取得します。
     * @param a_userName 対象ユーザー名
     * @return ユーザ情報を保持する{@link HcmdsUser}オブジェクト
     * @throws HcmdsIllegalArgumentException 引数<code>a_userName</code>がnullまたは不正な文字列の場合
     * @throws HcmdsAuthorizationException 実行ユーザーに操作権限がない場合
     * @throws HcmdsNotFoundException 対象となるユーザが無い場合
     * @throws HcmdsIOException ユーザデータベースで入出力エラーが発生した場合
     * @throws HcmdsAuthException その他のエラーが発生した場合
     * @see HcmdsUserDirectory#newUser(String)
     * @see HcmdsUserDirectory#addUser(HcmdsUser)
     * @see HcmdsUserDirectory#modifyUser(HcmdsUser)
     */
    public abstract HcmdsUser getUser(String a_userName) throws HcmdsIllegalArgumentException,
                                                                HcmdsAuthorizationException,
                                                                HcmdsNotFoundException,
                                                                HcmdsIOException, HcmdsAuthException;

    /**
     * ユーザ情報のEnumerationを取得します。
     * @return ユーザ情報({@link HcmdsUser}オブジェクト)のEnumeration
     * @throws HcmdsAuthorizationException 実行ユーザーに操作権限がない場合
     * @throws HcmdsIOException ユーザデータベースで入出力エラーが発生した場合
     * @throws HcmdsAuthException その他のエラーが発生した場合
     * @see HcmdsUser#getGroups()
     * @see HcmdsUserGroup#getUsers()
     */
    public abstract Enumeration getUsers() throws HcmdsAuthorizationException, HcmdsIOException,
                                                  HcmdsAuthException;

    /**
     * ユーザグループ情報を表す{@link HcmdsUserGroup}オブジェクトを取得します。
     * @param a_groupName 対象ユーザーグループ名
     * @return ユーザグループ情報を保持する{@link HcmdsUserGroup}オブジェクト
     * @throws HcmdsIllegalArgumentException 引数<code>a_groupName</code>がnullまたは不正な文字列の場合
     * @throws HcmdsAuthorizationException 実行ユーザーに操作権限がない場合
     * @throws HcmdsNotFoundException 対象となるユーザーグループが無い場合
     * @throws HcmdsIOException ユーザデータベースで入出力エラーが発生した場合
     * @throws HcmdsAuthException その他のエラーが発生した場合
     * @see HcmdsUserDirectory#newUserGroup(String)
     * @see HcmdsUserDirectory#addUser(HcmdsUser)
     * @see HcmdsUserDirectory#modifyUser(HcmdsUser)
     */
    public abstract HcmdsUserGroup getGroup(String a_groupName) throws HcmdsIllegalArgumentException,
                                                                        HcmdsAuthorizationException,
                                                                        HcmdsNotFoundException,
                                                                        HcmdsIOException,
                                                                        HcmdsAuthException;

    /**
     * ユーザグループ情報のEnumerationを取得します。
     *
     * @return {@link HcmdsUserGroup}オブジェクトのEnumeration
     * @throws HcmdsAuthorizationException 実行ユーザーに操作権限がない場合
     * @throws HcmdsIOException ユーザデータベースで入出力エラーが発生した場合
     * @throws HcmdsAuthException その他のエラーが発生した場合
     * @see HcmdsUser#getGroups()
     * @see HcmdsUserGroup#getUsers()
     */
    public abstract Enumeration getGroups() throws HcmdsAuthorizationException, HcmdsIOException,
                                                   HcmdsAuthException;

    /**
     * 引数で指定されたユーザをユーザグループに登録します。
     *
     * @param a_user {@link HcmdsUser}オブジェクト
     * @param a_group {@link HcmdsUserGroup}オブジェクト
     * @throws HcmdsIllegalArgumentException 引数<code>a_user, a_group</code>のいずれかがnullの場合
     * @throws HcmdsAuthorizationException 実行ユーザーに操作権限がない場合
     * @throws HcmdsNotFoundException ユーザデータベースにユーザまたはユーザグループが存在しない場合
     * @throws HcmdsAlreadyExistException ユーザがユーザグループに既に登録されている場合
     * @throws HcmdsIOException ユーザデータベースで入出力エラーが発生した場合
     * @throws HcmdsAuthException その他のエラーが発生した場合
     * @see HcmdsUserDirectory#newUser(String)
     * @see HcmdsUserDirectory#newUserGroup(String)
     * @see HcmdsUserDirectory#addUser(HcmdsUser)
     * @see HcmdsUserDirectory#modifyUser(HcmdsUser)
     * @see HcmdsUserDirectory#getUser(String)
     * @see HcmdsUserDirectory#getGroup(String)
     */
    public abstract void joinGroup(HcmdsUser a_user, HcmdsUserGroup a_group) throws
        HcmdsIllegalArgumentException, HcmdsAuthorizationException, HcmdsNotFoundException,
        HcmdsAlreadyExistException, HcmdsIOException, HcmdsAuthException;

    /**
     * アクセス制御（HDVM Login）機能が有効かどうかを示します。
     * @return 有効な場合はtrue、それ以外はfalse
     * @throws HcmdsAuthException ログイン認証実装クラスのロードに失敗した場合
     */
    public static boolean isEnabled() throws HcmdsAuthException {
        // アクセス制御(HDVM Login)用実装クラスの入出力インタフェースを取得
        Class[] interfaces = null;
        // Loading is by name, so a missing or misspelled module in the property surfaces here, not
        // at startup.
        try {
            // getInterfaces lists only the interfaces the class itself declares. An interface
            // inherited from a superclass or a parent interface is not found, and the result is
            // false.
            interfaces = Class.forName(authenModule).getInterfaces();
        } catch (ClassNotFoundException cnf) {
            Object[] args = { authenModule };
            // The missing class name goes to the log and into the thrown message through
            // KAPM01088-E.
            log.putException("isEnabled()", "KAPM01088-E", args);
            throw new HcmdsAuthException(log.getMessage("KAPM01088-E", args));
        }

        // アクセス制御（HDVM Login）・ユーティリティ用インターフェイス（HbaseUserAdministration）が実装されているかチェック
        for (int i = 0; i < interfaces.length; i++) {
            // The interface Class is resolved on first use and cached in the static field. If that
            // lookup fails, classForName throws NoClassDefFoundError rather than returning false.
            if (interfaces[i].equals(HbaseUserAdministrationClass == null ?
                                     (HbaseUserAdministrationClass =
                                      classForName("com.elbelio.truenorth.HiCommand.Base.Hsso.HbaseUserAdministration")) :
                                     HbaseUserAdministrationClass)) {
                return true;
            }
        }
        // Reached when no declared interface matches, including when the class declares none.
        return false;

    }

    /**
     * Cache for the HbaseUserAdministration interface; it stays null until isEnabled first
     * compares against it.
     */
    static Class HbaseUserAdministrationClass = null;

    // クラスが見つからない場合はNoClassDefFoundErrorに変換してスローする
    static Class classForName(String className) {
        // Turns the checked ClassNotFoundException into an Error, so the lookup can run inside an
        // expression that declares no exceptions.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            // The original exception is kept as the cause for diagnosis.
            NoClassDefFoundError ncdfe = (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
            throw ncdfe;
        }
    }

}
