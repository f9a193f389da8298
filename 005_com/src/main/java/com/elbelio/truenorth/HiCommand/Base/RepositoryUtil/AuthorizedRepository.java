/*
 * Restricts CIM repository reads, writes and listings to the domains of the logged-in user. Both
 * constructors connect through the superclass and then run init, which fills the domains table
 * from the user's resource groups, or from the membership groups when there are none. Every later
 * check reads that table. isAuthorized accepts a path when its class has an AUTHORIZED qualifier
 * equal to false; otherwise it accepts the path when any associated domain's Name key is in the
 * table. Single-object operations throw CIMException when the check fails, while listing
 * operations drop the paths or instances that fail it.
 */
package com.elbelio.truenorth.HiCommand.Base.RepositoryUtil;

import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOContext;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOIllegalStateException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOResourceGroup;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOSubject;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClass;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMException;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInstance;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMObjectPath;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMProperty;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMQualifier;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMValue;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Repositoryへのアクセス権制御が適用されたCIM操作を提供します。
 * このクラスは認証サービスのサポートがなされます。
 * @see com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient CIMClient
 */
public class AuthorizedRepository extends CIMClient {

    // HSSOコンテキスト
    private HSSOContext context = null;
    // ドメインリスト
    private Hashtable domains = null;

    /**
     * 認証サービスにアクセスするために、HSSOコンテキストを通知します。
     * <p>注意：
     * 認証付きのアクセスをする場合は、各Bizクラスの権限チェックが有効になります。
     * 認証付きのアクセスは、ログインユーザ認証情報の情報を利用して処理する場合（通常、jspからの呼び出しがこれにあたります）、
     * 指定します。
     *
     * @param context HSSOコンテキスト
     * @exception com.elbelio.truenorth.HiCommand.Base.Repository.CIMException
     *         ドメインの取得に失敗した場合に振られます。
     */
    private void init(HSSOContext context) throws CIMException {

        int i = 0;

        // Logs the start marker. KAPM03902-I at the end is the matching end marker, and the same
        // pair brackets most methods in this class.
        Log.info("KAPM03901-I", null); //$NON-NLS-1$

        // コンテキストを設定
        this.context = context;

        // ドメインリストを取得
        String[] names = null;
        // groups and names both stay null when the subject is null, and the null names then lead
        // to the membership-group error below.
        HSSOResourceGroup[] groups = null;
        try {
            // getHSSOSubject and the two list getters may throw HSSOIllegalStateException. The
            // catch below logs it and rethrows it as a CIMException, so init only ever throws
            // CIMException.
            HSSOSubject subject = context.getHSSOSubject();
            if (subject != null) {
                // ドメインリストを取得
                groups = subject.getHSSOResourceGroups();
                // メンバーシップグループリストを取得
                names = subject.getGroups();
            }
            // names is checked on its own, so a missing membership-group list is fatal even when
            // resource groups were found. Construction then fails with this exception.
            if (names == null) {
                // メンバーシップグループの取得に失敗
                Log.error("KAPM03712-E", null);
                throw new CIMException("General CIMException.", "Failed to get membership groups.");
            }
        } catch(HSSOIllegalStateException ie) {
            // ログインユーザ認証情報の取得中に例外が発生
            Log.error("KAPM03954-E", null);
            Log.error(ie);
            // Log.error(ie) has already written the cause chain and stack frames, so callers only
            // have to handle CIMException.
            throw new CIMException("General CIMException.", ie);
        }
        // Hashtableを作成する。
        if (groups != null) {
            // Resource groups win whenever the subject returned an array, even an empty one, and
            // the membership groups are then ignored. Each name is stored as both key and value,
            // so the table works as a set and duplicate names collapse into one entry. For
            // example, an empty groups array leaves the table empty, and only classes whose
            // AUTHORIZED qualifier is false pass isAuthorized.
            domains = new Hashtable(groups.length);
            for (i = 0; i < groups.length; i++) {
                String string = groups[i].getName();
                domains.put(string, string);
            }
        } else {
            // This is the fallback when there are no resource groups. names cannot be null here,
            // because the null case threw above.
            domains = new Hashtable(names.length);
            for (i = 0; i < names.length; i++) {
                domains.put(names[i], names[i]);
            }
        }

        Log.info("KAPM03902-I", null); //$NON-NLS-1$
        return;
    }

    /**
     * インスタンスの接続関係を使ってインスタンスのフィルタリングを行います．
     * (association処理用)
     * @param instList フィルタリング対象のインスタンスのリスト
     * @param filterInstance フィルタリングするインスタンス(nullの場合はフィルタリングしない)
     * @param filterClassName フィルタリングに使う関連クラス名
     * @param filterKeyList 関連先のクラス名
     * @param assocClassName 未使用
     * @param assocrole 関連先のrole
     * @param filterRole フィルタリングするインスタンス側のrole
     * @return フィルタリングされたインスタンスのリスト
     * @exception com.elbelio.truenorth.HiCommand.Base.Repository.CIMException
     *         DB検索で例外が発生した場合に振られます。
     */
    private Enumeration filterByAssoc(Enumeration instList,
            CIMObjectPath filterInstance, String filterClassName,
            String filterKeyList, String assocClassName, String assocrole,
            String filterRole) throws CIMException {

        // Keeps only those instances that have a related object, reached through the given
        // association, whose Name key is one of the user's domains. The kept instances stay in
        // input order.
        Log.info("KAPM03901-I", null); //$NON-NLS-1$

        Enumeration enumInst = null;
        CIMInstance instance = null;
        CIMObjectPath instancePath = null;
        String[] msgArgs = new String[1];

        // フィルタリングインスタンスがなければそのまま返す
        if (filterInstance == null) {
            // filterInstance only switches filtering on or off. When it is null, the input
            // enumeration itself is returned unread, and the end marker is not logged.
            return instList;
        }

        // フィルタリングを実行
        Vector resultList = new Vector();
        // 結果リストを順次フィルタリング
        enumInst = instList;
        // The input enumeration is consumed here, so the caller cannot read instList again after
        // this call.
        while (enumInst.hasMoreElements()) {
            instance = (CIMInstance) enumInst.nextElement();
            instancePath = instance.getObjectPath();
            // The single-element msgArgs array is reused for every instance and refilled with the
            // current path before it is logged.
            msgArgs[0] = instancePath.toString();
            // super is called so the related names come back unfiltered; the overridden
            // associatorNames would run isAuthorized on each of them. The arguments follow the
            // override's (name, assocClassName, resultClassName, assocrole, role) order. So
            // filterClassName is the association class, filterKeyList the result class, filterRole
            // the third argument and assocrole the fifth, and this method's assocClassName is not
            // passed on.
            Enumeration result = super.associatorNames(instance.getObjectPath(),
                    filterClassName, filterKeyList, filterRole, assocrole);
            // 関連先にユーザーのドメインが含まれていたらコピー
            if (hasMyDomain(result)) {
                Log.info("KAPM03713-I", msgArgs); //$NON-NLS-1$
                resultList.add(instance);
            } else {
                Log.info("KAPM03714-I", msgArgs); //$NON-NLS-1$
            }
        }

        Log.info("KAPM03902-I", null); //$NON-NLS-1$
        // Returns a new enumeration over the kept instances, so when nothing matches the result is
        // an empty enumeration, not null.
        return resultList.elements();
    }

    /**
     * 操作対象のインスタンスにアクセス権があるかどうかのチェックを行います。
     * @param instancePath 操作対象のインスタンスの名前
     * @return true:認証OK false:認証NG
     */
    private boolean isAuthorized(CIMObjectPath instancePath) throws CIMException {
        // 操作対象のインスタンスのクラスを取得
        CIMClass klass = super.getClass(instancePath);
        // Decides access for one path with at most two repository calls. The first is the class
        // lookup above; the second, made only for classes that need a check, queries TNB_Domain
        // objects reached through TNB_DomainComponent with the PartComponent and GroupComponent
        // roles. The class comes from super.getClass, so a class path, as passed by deleteClass,
        // is checked the same way as an instance path.
        String[] msgArgs = new String[1];
        msgArgs[0] = instancePath.toString();
        // クラスにAuthorizedがついているかどうか判定
        CIMQualifier authorized = klass.getQualifier("AUTHORIZED");
        // Only an AUTHORIZED value equal to CIMValue.FALSE skips the domain test; any other value
        // goes on to the association lookup. For example, a class with AUTHORIZED set to false
        // lets every one of its instances through, whatever the user's domains are.
        if (CIMValue.FALSE.equals(authorized.getValue())) {
            Log.info("KAPM03713-I", msgArgs); //$NON-NLS-1$
            // 認証は必要ないので、ドメインのチェックなしにtrueを返す
            return true;
        }

        // 操作対象のインスタンスのアソシエーション先のインスタンスをすべて取得
        Enumeration names = super.associatorNames(instancePath,
                "TNB_DomainComponent",
                "TNB_Domain",
                "PartComponent",
                "GroupComponent");

        // アソシエーションがないのは、Domainにアソシエートしていないということ
        if (hasMyDomain(names)) {
     		Log.info("KAPM03713-I", msgArgs); //$NON-NLS-1$
            return true;
        } else {
            // This branch is also taken when the path has no TNB_DomainComponent association at
            // all, because hasMyDomain returns false for an empty enumeration.
            Log.info("KAPM03714-I", msgArgs); //$NON-NLS-1$
            return false;
        }
    }

    /**
     * インスタンスがこのHiCommandに有効(該当ドメインが格納されている)であるかを判定します。
     * @param names インスタンスのリスト
     * @return true：ドメインがこのHiCommandに有効である
     *         false：ドメインがこのHiCommandに無効である
     */
    private boolean hasMyDomain(Enumeration names) throws CIMException {
        // アソシエートしているDomainすべてに対して
        while (names.hasMoreElements()) {
            // Returns true at the first associated path whose Name key is in the domains table, so
            // the rest of the enumeration may be left unread. An empty enumeration gives false.
            // For example, with paths for domains D1 and D2 and only D2 in the table, the method
            // returns true on the second element.
            CIMObjectPath name = (CIMObjectPath)names.nextElement();
            // Domain名を取得
            String domainName = (String)getKey(name, "Name");
            // Domain名が自分と関わりがあるか
            if (domains.get(domainName) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * CIMInstanceすべてに対してアクセス権チェックを行い、
     * そのうちアクセス権がある(ユーザーのドメインと一致する)インスタンスのみを返します。
     *
     * @param instances 操作指定のインスタンスのリスト
     * @return ユーザーのドメインと一致するインスタンスのリスト
     */
    private Enumeration filterInstanceByAuthentication(Enumeration instances)
            throws CIMException {

        // Runs isAuthorized on each instance's own object path. The cost is one class lookup per
        // instance, plus one association query for each instance whose class needs the domain
        // test. A CIMException from any single check aborts the whole call, and the instances
        // already kept are discarded.
        Log.info("KAPM03901-I", null); //$NON-NLS-1$

        Vector vector = new Vector();

        // 結果が格納されたリストをすべて検索
        while (instances.hasMoreElements()) {
            CIMInstance instance = (CIMInstance)instances.nextElement();
            CIMObjectPath instancePath = instance.getObjectPath();

            // instancePathにアクセス権があるようれば対処するインスタンスに加える
            if (isAuthorized(instancePath)) {
                vector.add(instance);
            }
        }

        Log.info("KAPM03902-I", null); //$NON-NLS-1$
        return vector.elements();
    }

    /**
     * CIMObjectPathすべてに対してアクセス権チェックを行い、
     * そのうちアクセス権がある(ユーザーのドメインと一致する)インスタンスのみを返します。
     *
     * @param objectPathes 操作指定のインスタンス名のリスト
     * @return ユーザーのドメインと一致するインスタンス名のリスト
     */
    private Enumeration filterObjectPathByAuthentication(Enumeration objectPathes)
            throws CIMException {

        // Works like filterInstanceByAuthentication but over paths. It returns the accepted paths
        // themselves, in input order.
        Log.info("KAPM03901-I", null); //$NON-NLS-1$

        Vector vector = new Vector();

        // 結果が格納されたリストをすべて検索
        while (objectPathes.hasMoreElements()) {
            CIMObjectPath instance = (CIMObjectPath)objectPathes.nextElement();
            // instancePathにアクセス権があるようれば対処するインスタンスに加える
            if (isAuthorized(instance)) {
                vector.add(instance);
            }
        }

        Log.info("KAPM03902-I", null); //$NON-NLS-1$
        return vector.elements();
    }

    /**
     * インスタンスの更新を行います。
     * このメソッドでは更新対象のインスタンスの指定だけを行います。
     * 実際のインスタンスの更新には、CIMInstanceに対して setProperty(CIMProperty) メソッドを使用してください。
     *
     * @param name 更新対象のインスタンスの名前空間
     * @param instance インスタンスの設定に必要な情報を持つインスタンス
     * @exception com.elbelio.truenorth.HiCommand.Base.Repository.CIMException
     *         ・アクセス権がない場合<br>
     *         ・CIM実行環境に対するSQL処理に例外が発生した場合<br>
     *         ・CIM実行環境に対してSQLエラーが発生した場合<br>
     *         ・リポジトリとの接続でエラーが発生した場合<br>
     *         に振られます。
     *
     * @see CIMInstance#setProperty(CIMProperty)
     * @see CIMClient#setInstance(CIMObjectPath,CIMInstance,boolean,String[])
     */
    public void setInstance(CIMObjectPath name, CIMInstance instance) throws CIMException {

        // The check runs before the write, so a refused path leaves the repository unchanged, the
        // exception carries the path in its message, and the end marker is not logged.
        Log.info("KAPM03901-I", null); //$NON-NLS-1$

        if (isAuthorized(name)) {
            super.setInstance(name, instance);
        } else {
            // 認証に失敗しました
            throw new CIMException("General CIMException.", "Not authorized object. ObjectName = " + name); //$NON-NLS-1$
        }

        Log.info("KAPM03902-I", null); //$NON-NLS-1$
        return;
    }

    /**
     * インスタンスの更新を行います。
     * このメソッドでは更新対象のインスタンスの指定だけを行います。
     * 実際のインスタンスの更新には、CIMInstanceに対して setProperty(CIMProperty) メソッドを使用してください。
     *
     * @param name 更新対象のインスタンスの名前空間
     * @param instance インスタンスの設定に必要な情報を持つインスタンス
     * @param includeQualifiers クオリファイア情報を戻り値にセットする（true）か否か（false）
     * @param propertyList プロパティリスト
     * @exception com.elbelio.truenorth.HiCommand.Base.Repository.CIMException
     *         ・アクセス権がない場合<br>
     *         ・CIM実行環境に対するSQL処理に例外が発生した場合<br>
     *         ・CIM実行環境に対してSQLエラーが発生した場合<br>
     *         ・リポジトリとの接続でエラーが発生した場合<br>
     *         に振られます。
     *
     * @see CIMInstance#setProperty(CIMProperty)
     * @see CIMClient#setInstance(CIMObjectPath,CIMInstance)
     */
    public void setInstance(CIMObjectPath name, CIMInstance instance,
            boolean includeQualifiers, String[] propertyList) throws CIMException {

        // Uses the same check-then-delegate order as the two-argument setInstance, and passes
        // includeQualifiers and propertyList through unchanged.
        Log.info("KAPM03901-I", null); //$NON-NLS-1$

        if (isAuthorized(name)) {
            super.setInstance(name, instance, includeQualifiers, propertyList);
        } else {
            // 認証に失敗しました
            throw new CIMException("General CIMException.", "Not authorized object. ObjectName = " + name); //$NON-NLS-1$
        }

        Log.info("KAPM03902-I", null); //$NON-NLS-1$
        return;
    }

    /**
     * インスタンス単位でデータを削除します。
     *
     * @param instancePath 削除対象のインスタンス名
     * @exception com.elbelio.truenorth.HiCommand.Base.Repository.CIMException
     *         ・アクセス権がない場合<br>
     *         ・CIM実行環境に対するSQL処理に例外が発生した場合<br>
     *         ・CIM実行環境に対してSQLエラーが発生した場合<br>
     *         ・リポジトリとの接続でエラーが発生した場合<br>
     *         に振られます。
     *
     * @see CIMClient#deleteInstance(CIMObjectPath)
     */
    public void deleteInstance(CIMObjectPath instancePath) throws CIMException {
        // The instance is deleted only after isAuthorized accepts its path; a refused path raises
        // CIMException before anything is removed.
        Log.info("KAPM03901-I", null); //$NON-NLS-1$

        if (isAuthorized(instancePath)) {
            super.deleteInstance(instancePath);
        } else {
            // 認証に失敗しました
            throw new CIMException("General CIMException.", "Not authorized object. ObjectName = " + instancePath); //$NON-NLS-1$
        }

        Log.info("KAPM03902-I", null); //$NON-NLS-1$
        return;
    }

    /**
     * クラスをリポジトリから削除します。
     *
     * @param className クラス名
     * @exception com.elbelio.truenorth.HiCommand.Base.Repository.CIMException
     *         ・アクセス権がない場合<br>
     *         ・CIM実行環境に対するSQL処理に例外が発生した場合<br>
     *         ・CIM実行環境に対してSQLエラーが発生した場合<br>
     *         ・リポジトリとの接続でエラーが発生した場合<br>
     *         に振られます。
     *
     * @see CIMClient#deleteClass(CIMObjectPath)
     */
    public void deleteClass(CIMObjectPath className) throws CIMException {
        // The class path goes through the same isAuthorized test as an instance path: first the
        // class's own AUTHORIZED qualifier, then its domain associations.
        Log.info("KAPM03901-I", null); //$NON-NLS-1$

        if (isAuthorized(className)) {
            super.deleteClass(className);
        } else {
            // 認証に失敗しました
            throw new CIMException("General CIMException.", "Not authorized object. ObjectName = " + className); //$NON-NLS-1$
        }

        Log.info("KAPM03902-I", null); //$NON-NLS-1$
        return;
    }

    /**
     * プロパティをリポジトリに設定します。
     *
     * @param name インスタンス名
     * @param property プロパティ名
     * @exception com.elbelio.truenorth.HiCommand.Base.Repository.CIMException
     *         アクセス権がない場合、または設定に失敗した場合に振られます。
     * @see CIMClient#setProperty(CIMObjectPath,String)
     */
    public void setProperty(CIMObjectPath name,
                            String        property) throws CIMException {

        // A refused path throws before the superclass setProperty is reached, so nothing is
        // written.
        Log.info("KAPM03901-I", null); //$NON-NLS-1$

        if (isAuthorized(name)) {
            super.setProperty(name,property);
        } else {
            // 認証に失敗しました
            throw new CIMException("General CIMException.", "Not authorized object. ObjectName = " + name); //$NON-NLS-1$
        }

        Log.info("KAPM03902-I", null); //$NON-NLS-1$
        return;
    }

    /**
     * プロパティをリポジトリに設定します。
     *
     * @param name インスタンス名
     * @param property プロパティ名
     * @param value プロパティの値
     * @exception com.elbelio.truenorth.HiCommand.Base.Repository.CIMException
     *         アクセス権がない場合、または設定に失敗した場合に振られます。
     * @see CIMClient#setProperty(CIMObjectPath,String,CIMValue)
     */
    public void setProperty(CIMObjectPath name,
                            String        property,
                            CIMValue      value) throws CIMException {

        // Same guard as the two-argument setProperty; the value is forwarded only after the path
        // is accepted.
        Log.info("KAPM03901-I", null); //$NON-NLS-1$

        if (isAuthorized(name)) {
            super.setProperty(name,property,value);
        } else {
            // 認証に失敗しました
            throw new CIMException("General CIMException.", "Not authorized object. ObjectName = " + name); //$NON-NLS-1$
        }

        Log.info("KAPM03902-I", null); //$NON-NLS-1$
        return;
    }

    /**
     * プロパティ情報を取得します。
     *
     * @param name インスタンス名
     * @param property プロパティ名
     * @exception com.elbelio.truenorth.HiCommand.Base.Repository.CIMException
     *         アクセス権がない場合、<br>
     *         CIM実行環境に対する検索処理に例外が発生した場合、<br>
     *         CIM実行環境に対する検索にエラーが発生した場合、<br>
     *         CIM実行環境のUnknown状態など回復不能なエラーが発生した場合、<br>
     *         CIM実行環境と接続できなかった場合<br>
     *         に振られます。
     *
     * @see CIMClient#getProperty(CIMObjectPath,String)
     */
    public CIMValue getProperty(CIMObjectPath name,
                                String        property) throws CIMException {

        Log.info("KAPM03901-I", null); //$NON-NLS-1$

        // This placeholder is never returned: the superclass result replaces it, or the method
        // throws.
        CIMValue value = new CIMValue();

        if (isAuthorized(name)) {
            value = super.getProperty(name,property);
        } else {
            // 認証に失敗しました
            throw new CIMException("General CIMException.", "Not authorized object. ObjectName = " + name); //$NON-NLS-1$
        }

        Log.info("KAPM03902-I", null); //$NON-NLS-1$
        return value;
    }

    /**
     * インスタンスを取得します。
     *
     * @param name インスタンス名
     * @param localOnly 各フッテリィ情報をネームスペースから取得する
     * @param includeQualifiers クオリファイア情報を戻り値にセットする（true）か否か（false）
     * @param includeClassOrigin クラス源泉の情報を戻り値にセットする（true）か否か（false）
     * @param propertyList プロパティリスト
     * @exception com.elbelio.truenorth.HiCommand.Base.Repository.CIMException
     *         アクセス権がない場合、<br>
     *         CIM実行環境に対する検索処理に例外が発生した場合、<br>
     *         CIM実行環境に対する検索にエラーが発生した場合、<br>
     *         CIM実行環境のUnknown状態など回復不能なエラーが発生した場合、<br>
     *         CIM実行環境と接続できなかった場合<br>
     *         に振られます。
     *
     * @see CIMClient#getInstance(CIMObjectPath,boolean,boolean,boolean,String[])
     * @see #getProperty(CIMObjectPath,String)
     */
    public CIMInstance getInstance(CIMObjectPath name,
                                   boolean localOnly,
                                   boolean includeQualifiers,
                                   boolean includeClassOrigin,
                                   String[] propertyList) throws CIMException {

        Log.info("KAPM03901-I", null); //$NON-NLS-1$

        // As in getProperty, this empty instance is never returned; it is either replaced by the
        // superclass result or the method throws.
        CIMInstance instance = new CIMInstance();

        if (isAuthorized(name)) {
            instance = super.getInstance(name,
                            localOnly,
                            includeQualifiers,
                            includeClassOrigin,
                            propertyList);
        } else {
            // 認証に失敗しました
            throw new CIMException("General CIMException.", "Not authorized object. ObjectName = " + name); //$NON-NLS-1$
        }

        Log.info("KAPM03902-I", null); //$NON-NLS-1$
        return instance;

    }

    /**
     * インスタンス名を取得します。
     *
     * @param name インスタンス名
     * @param assocClassName 関連するインスタンスのクラス名
     * @param role 指定のrole
     * @exception com.elbelio.truenorth.HiCommand.Base.Repository.CIMException
     *         CIM実行環境に対する検索処理に例外が発生した場合、<br>
     *         CIM実行環境に対する検索にエラーが発生した場合、<br>
     *         CIM実行環境のUnknown状態など回復不能なエラーが発生した場合、<br>
     *         CIM実行環境と接続できなかった場合<br>
     *         に振られます。
     *
     * @see CIMClient#referenceNames(CIMObjectPath,String,String)
     */
    public Enumeration referenceNames(CIMObjectPath name,
                       String        assocClassName,
                       String        role) throws CIMException {

        Log.info("KAPM03901-I", null); //$NON-NLS-1$

        // The superclass returns every reference path, and the filter below drops those outside
        // the user's domains. So a refused path is left out of the result rather than raising an
        // exception.
        Enumeration pathes = super.referenceNames(name,
                                           assocClassName,
                                           role);

        // The end marker is logged before filtering, and the filter then logs its own start and
        // end pair.
        Log.info("KAPM03902-I", null); //$NON-NLS-1$

        return filterObjectPathByAuthentication(pathes);
    }

    /**
     * インスタンス名を取得します。
     *
     * @param name インスタンス名
     * @param assocClassName 関連するインスタンスのクラス名
     * @param resultClassName 指定のクラス名
     * @param assocrole 参照元のrole
     * @param role 指定のrole
     * @exception com.elbelio.truenorth.HiCommand.Base.Repository.CIMException
     *         CIM実行環境に対する検索処理に例外が発生した場合、<br>
     *         CIM実行環境に対する検索にエラーが発生した場合、<br>
     *         CIM実行環境のUnknown状態など回復不能なエラーが発生した場合、<br>
     *         CIM実行環境と接続できなかった場合<br>
     *         に振られます。
     *
     * @see CIMClient#associatorNames(CIMObjectPath,String,String,String,String)
     */
    public Enumeration associatorNames(CIMObjectPath name,
                        String        assocClassName,
                        String        resultClassName,
                        String        assocrole,
                        String        role) throws CIMException {

        Log.info("KAPM03901-I", null); //$NON-NLS-1$

        // These related paths are unfiltered. filterObjectPathByAuthentication then checks each
        // one separately, which costs up to two more repository calls per path.
        Enumeration pathes = super.associatorNames(
                                           name,
                                           assocClassName,
                                           resultClassName,
                                           assocrole,
                                           role);

        Log.info("KAPM03902-I", null); //$NON-NLS-1$

        return filterObjectPathByAuthentication(pathes);
    }

    /**
     * 指定したクラスのインスタンス名の一覧を取得します。
     *
     * @param ns リポジトリの名前空間
     * @exception com.elbelio.truenorth.HiCommand.Base.Repository.CIMException
     *         CIM実行環境に対する検索処理に例外が発生した場合、
     *         CIM実行環境に対する検索にエラーが発生した場合、
     *         CIM実行環境のUnknown状態など回復不能なエラーが発生した場合、
     *         CIM実行環境と接続できなかった場合に振られます。
     *
     * @see CIMClient#enumerateInstanceNames(CIMObjectPath)
     */
    public Enumeration enumerateInstanceNames(CIMObjectPath ns) throws CIMException {

        Log.info("KAPM03901-I", null); //$NON-NLS-1$

        // Every instance name of the class is fetched first and then checked one by one. A class
        // with no accessible instances gives an empty enumeration.
        Enumeration pathes = super.enumerateInstanceNames(ns);

        Log.info("KAPM03902-I", null); //$NON-NLS-1$

        return filterObjectPathByAuthentication(pathes);
    }

    /**
     * インスタンスの参照を取得します。
     *
     * @param name インスタンス名
     * @param assocClassName 関連するインスタンスのクラス名
     * @param role 指定のrole
     * @param includeQualifiers クオリファイア情報を戻り値にセットする（true）か否か（false）
     * @param includeClassOrigin クラス源泉の情報を戻り値にセットする（true）か否か（false）
     * @param propertyList プロパティリスト
     * @exception com.elbelio.truenorth.HiCommand.Base.Repository.CIMException
     *         CIM実行環境に対する検索処理に例外が発生した場合、<br>
     *         CIM実行環境に対する検索にエラーが発生した場合、<br>
     *         CIM実行環境のUnknown状態など回復不能なエラーが発生した場合、<br>
     *         CIM実行環境と接続できなかった場合<br>
     *         に振られます。
     *
     * @see CIMClient#references(CIMObjectPath,String,String,boolean,boolean,String[])<br>
     * @see #getInstance(CIMObjectPath,boolean,boolean,boolean,String[])<br>
     * @see #getProperty(CIMObjectPath,String)<br>
     */
    public Enumeration references(CIMObjectPath name,
                                 String   assocClassName,
                                 String   role,
                                 boolean  includeQualifiers,
                                 boolean  includeClassOrigin,
                                 String[] propertyList ) throws CIMException {

        Log.info("KAPM03901-I", null); //$NON-NLS-1$

        // Full reference instances are fetched with the caller's flags, and each is then checked
        // through its own object path.
        Enumeration instList = super.references(name,
                                      assocClassName,
                                      role,
                                      includeQualifiers,
                                      includeClassOrigin,
                                      propertyList);


        Log.info("KAPM03902-I", null); //$NON-NLS-1$

        return filterInstanceByAuthentication(instList);
    }

    /**
     * 関連するインスタンスを取得します。
     *
     * @param name インスタンス名
     * @param assocClassName 関連するインスタンスのクラス名
     * @param resultClassName 指定のクラス名
     * @param assocrole 参照元のrole
     * @param role 指定のrole
     * @param includeQualifiers クオリファイア情報を戻り値にセットする（true）か否か（false）
     * @param includeClassOrigin クラス源泉の情報を戻り値にセットする（true）か否か（false）
     * @param propertyList プロパティリスト
     * @exception com.elbelio.truenorth.HiCommand.Base.Repository.CIMException
     *         CIM実行環境に対する検索処理に例外が発生した場合、<br>
     *         CIM実行環境に対する検索にエラーが発生した場合、<br>
     *         CIM実行環境のUnknown状態など回復不能なエラーが発生した場合、<br>
     *         CIM実行環境と接続できなかった場合<br>
     *         に振られます。
     *
     * @see CIMClient#associators(CIMObjectPath,String,String,String,String,boolean,boolean,String[])<br>
     * @see #getInstance(CIMObjectPath,boolean,boolean,boolean,String[])<br>
     * @see #getProperty(CIMObjectPath,String)<br>
     */
    public Enumeration associators(CIMObjectPath name,
                                 String    assocClassName,
                                 String    resultClassName,
                                 String    assocrole,
                                 String    role,
                                 boolean   includeQualifiers,
                                 boolean   includeClassOrigin,
                                 String[]  propertyList ) throws CIMException {

        Log.info("KAPM03901-I", null); //$NON-NLS-1$

        // The associated instances are fetched in full before the per-instance domain check, so
        // instances that are later refused are still read from the repository.
        Enumeration instList = super.associators(name,
                                      assocClassName,
                                      resultClassName,
                                      assocrole,
                                      role,
                                      includeQualifiers,
                                      includeClassOrigin,
                                      propertyList);


        Log.info("KAPM03902-I", null); //$NON-NLS-1$

        return filterInstanceByAuthentication(instList);
    }

    /**
     * 指定したクラスのインスタンスの一覧を取得します。
     *
     * @param instancePath インスタンス名
     * @param localOnly 各フッテリィ情報をネームスペースから取得する
     * @param deep サブクラスのインスタンスも取得する（true）か否か（false）
     * @param includeQualifiers クオリファイア情報を戻り値にセットする（true）か否か（false）
     * @param includeClassOrigin クラス源泉の情報を戻り値にセットする（true）か否か（false）
     * @param propertyList プロパティリスト
     * @exception com.elbelio.truenorth.HiCommand.Base.Repository.CIMException
     *         CIM実行環境に対する検索処理に例外が発生した場合、<br>
     *         CIM実行環境に対する検索にエラーが発生した場合、<br>
     *         CIM実行環境のUnknown状態など回復不能なエラーが発生した場合、<br>
     *         CIM実行環境と接続できなかった場合<br>
     *         に振られます。
     *
     * @see CIMClient#enumerateInstances(CIMObjectPath,boolean,boolean,boolean,boolean,String[])<br>
     * @see #getInstance(CIMObjectPath,boolean,boolean,boolean,String[])<br>
     * @see #getProperty(CIMObjectPath,String)<br>
     */
    public Enumeration enumerateInstances(CIMObjectPath instancePath,
                                   boolean localOnly,
                                   boolean deep,
                                   boolean includeQualifiers,
                                   boolean includeClassOrigin,
                                   String[] propertyList) throws CIMException {

        Log.info("KAPM03901-I", null); //$NON-NLS-1$

        // Lists the instances with the caller's flags, including deep; the access filter applies
        // only after the whole list is read.
        Enumeration instList = super.enumerateInstances(instancePath,
                                      localOnly,
                                      deep,
                                      includeQualifiers,
                                      includeClassOrigin,
                                      propertyList);


        Log.info("KAPM03902-I", null); //$NON-NLS-1$

        return filterInstanceByAuthentication(instList);
    }

    /**
     * インスタンスの接続関係を使ってインスタンスのフィルタリングを行います．
     * (association処理用)
     *
     * @param name インスタンス名(この引数の関連クラスを検索します)
     * @param assocClassName 関連するインスタンスのクラス名
     * @param resultClassName 指定のクラス名
     * @param assocrole 参照元のrole
     * @param role 指定のrole
     * @param filterInstance フィルタリングするインスタンス
     * @param filterAssocClassName フィルタリングに使う関連
     * @param filterClassName 関連先のクラス名
     * @param filterKeyList 未使用
     * @param filterAssocrole 関連先のrole
     * @param filterRole フィルタリングするインスタンス側のrole
     *
     * @exception com.elbelio.truenorth.HiCommand.Base.Repository.CIMException DB検索で例外が発生した場合に振られます。
     */
     Enumeration associators(CIMObjectPath name,
                                    String assocClassName,
                                    String resultClassName,
                                    String assocrole,
                                    String role,
                                    CIMObjectPath filterInstance,
                                    String filterAssocClassName,
                                    String filterClassName,
                                    String filterKeyList,
                                    String filterAssocrole,
                                    String filterRole ) throws CIMException {

        // This package-level variant does not pass its results through isAuthorized. The only
        // domain test is the association test in filterByAssoc, and there is none at all when
        // filterInstance is null. The related instances are read with includeQualifiers true,
        // includeClassOrigin false and a null property list.
        Log.info("KAPM03901-I", null); //$NON-NLS-1$

        // 引数のアソシエーションに関連するインスタンスを取得
        Enumeration associators = super.associators(name,
                                      assocClassName,
                                      resultClassName,
                                      assocrole,
                                      role,
                                      true,
                                      false,
                                      null);


        Log.info("KAPM03902-I", null); //$NON-NLS-1$

        // The five filter arguments land in different slots of filterByAssoc. filterAssocClassName
        // goes into filterClassName, filterClassName into filterKeyList, filterKeyList into the
        // assocClassName slot that filterByAssoc does not forward, filterAssocrole into assocrole,
        // and filterRole into filterRole.
        return filterByAssoc(associators,
                      filterInstance,
                      filterAssocClassName,
                      filterClassName,
                      filterKeyList,
                      filterAssocrole,
                      filterRole);
    }

    /**
     * インスタンスの接続関係を使ってインスタンスのフィルタリングを行います．
     * (enumerateInstances処理用)
     *
     * @param name インスタンス名(この引数の名前空間からインスタンスを取得します)
     * @param filterInstance フィルタリングするインスタンス
     * @param filterClassName フィルタリングに使う関連
     * @param filterKeyList 関連先のクラス名
     * @param assocClassName 未使用
     * @param assocrole 関連先のrole
     * @param filterRole フィルタリングするインスタンス側のrole
     *
     * @exception com.elbelio.truenorth.HiCommand.Base.Repository.CIMException DB検索で例外が発生した場合に振られます。
     */
     Enumeration enumerateInstances(CIMObjectPath name,
                                           CIMObjectPath filterInstance,
                                           String filterClassName,
                                           String filterKeyList,
                                           String assocClassName,
                                           String assocrole,
                                           String filterRole ) throws CIMException {

        // Reads through super.enumerateInstances with localOnly false, deep false,
        // includeQualifiers true and includeClassOrigin false. Only instances of the named class
        // itself are listed, and no isAuthorized check is made; filterByAssoc supplies the only
        // domain test.
        Log.info("KAPM03901-I", null); //$NON-NLS-1$

        // 引数のクラスのインスタンスをすべて取得する
        Enumeration pathes = super.enumerateInstances(name,
                                                  false,
                                                  false,
                                                  true,
                                                  false,
                                                  null);

        Log.info("KAPM03902-I", null); //$NON-NLS-1$

        // 取得したインスタンスのリストをフィルタリング
        return filterByAssoc(pathes,
                      filterInstance,
                      filterClassName,
                      filterKeyList,
                      assocClassName,
                      assocrole,
                      filterRole
                      );
    }

    /**
     * AuthorizedRepositoryクラス。<br>
     * 本クラスをインスタンス化すると、CIM実行環境への接続確認を行います。
     *
     * @param context HSSOコンテキスト
     * @exception com.elbelio.truenorth.HiCommand.Base.Repository.CIMException
     *         インスタンス化に失敗した場合に振られます。
     */
    public AuthorizedRepository(HSSOContext context) throws CIMException {
        // super(context) connects first, and init then loads the domains. A failure in init makes
        // the constructor throw, so no object is left with an unset domains table.
        super(context);
        init(context);
    }

    /**
     * AuthorizedRepositoryクラス。<br>
     * 本クラスをインスタンス化すると、CIM実行環境への接続確認を行います。
     *
     * @param context HSSOコンテキスト
     * @param port CIM実行環境のポート番号
     * @param timeout タイムアウト値
     * @exception com.elbelio.truenorth.HiCommand.Base.Repository.CIMException インスタンス化に失敗した場合に振られます。
     */
    public AuthorizedRepository(HSSOContext context, int port, int timeout) throws CIMException {
        // Same order as the one-argument constructor, with port and timeout handed to the
        // superclass.
        super(context, port, timeout);
        init(context);
    }

    /**
     * インスタンスの型をチェックします。
     *
     * @param instance インスタンス
     * @param name 型の名前
     * @return 指定したインスタンスの型が正しい場合はtrue、正しくない場合はfalse
     */
    public boolean isCimInstanceOf(CIMInstance instance, String name) {
        // Walks up from the instance's class through getSuperClass until a name matches, or until
        // the superclass name is null or empty. For example, an instance of class C whose
        // superclass is B, checked against B, fails the first comparison, looks up C, moves to B
        // and returns true on the second pass.
        String currentName = instance.getClassName();
        do {
            if (currentName.equals(name)) {
                return true;
            } else {
                try {
                    CIMClass cimClass = getClass(new CIMObjectPath(currentName));
                    currentName = cimClass.getSuperClass();
                } catch(CIMException ce) {
                    // A failure to read any class in the chain gives false rather than an
                    // exception, so an unreadable class looks the same as a non-match.
                    return false;
                }
            }
        } while (currentName != null && currentName.length() != 0);

        return false;
    }

    /**
     * インスタンスの型をチェックします。
     * @param instancePath インスタンス名
     * @param name 型の名前
     * @return 指定したインスタンスの型が正しい場合はtrue、正しくない場合はfalse
     */
    public boolean isCimInstanceOf(CIMObjectPath instancePath, String name) throws CIMException {
        // Uses the overridden getInstance, so a path outside the user's domains raises
        // CIMException instead of returning false.
        CIMInstance instance = getInstance(instancePath, false, false, false, null);
        return isCimInstanceOf(instance, name);
    }

    /**
     * インスタンスの型をチェックします。
     * @param instanceName インスタンス名（CIMObjectPathの文字列表現）
     * @param name 型の名前
     * @return 指定したインスタンスの型が正しい場合はtrue、正しくない場合はfalse
     */
    public boolean isCimInstanceOf(String instanceName, String name) throws CIMException {
        // The string is parsed into a path, which then goes through the same domain check as in
        // the path overload.
        CIMObjectPath instancePath = new CIMObjectPath(instanceName);
        return isCimInstanceOf(instancePath, name);
    }

    /**
     * インスタンスの Name プロパティの一覧を取得します。<br>
     * アクセス権のあるインスタンスのみが対象になります。
     * 該当するCIMClass名のインスタンスが1つもない場合は、要素数0の配列が戻ります。<br>
     *
     * @param className インスタンスの CIM クラス
     * @return 属するNameの一覧（String）
     * @exception com.elbelio.truenorth.HiCommand.Base.Repository.CIMException
     *         ・CIM実行環境に対する検索処理に例外が発生した場合<br>
     *         ・CIM実行環境に対する検索にエラーが発生した場合<br>
     *         ・リポジトリとの接続でエラーが発生した場合<br>
     *         に振られます。
     *
     * @see CIMInstance#getProperty(String)
     * @see #enumerateInstances(CIMObjectPath,boolean,boolean,boolean,boolean,String[])
     */
    public String[] getObjectNameList(String className)
                                         throws CIMException {

        Vector nameVector = new Vector();

        // Uses the overridden enumerateInstances, so only instances that pass isAuthorized are
        // listed.
        Enumeration instances = enumerateInstances(
                                      new CIMObjectPath(className),
                                      false,
                                      false,
                                      false,
                                      false,
                                      null);

        CIMInstance instance;
        while(instances.hasMoreElements()) {

            instance = (CIMInstance)instances.nextElement();

            // The NullPointerException catch skips any instance whose Name property, its CIMValue
            // or the wrapped value is null. Such objects are left out instead of failing the whole
            // call.
            try{
             // 名前を取得してVectorに追加
            nameVector.add(instance.getProperty("Name").
                           getValue().
                           getValue().
                           toString());
            }catch(NullPointerException npe){
                /*名前のないオブジェクトは除外*/
            }
        }

        // The array is sized exactly, so toArray fills and returns this same array. When nothing
        // matches, the result is a zero-length array, never null.
        String[] names = new String[nameVector.size()];

        return (String[])nameVector.toArray(names);
    }

    /**
     * 与えられた属性値を持つインスタンスのリストを返します。
     * アクセス権のあるインスタンスのみが対象になります。
     *
     * @param className インスタンス名
     * @param attributeName 条件として使用する属性名
     * @param attributeValue 条件として使用する属性値
     * @return 属性値が一致するインスタンスのリスト
     */
    Enumeration enumerateInstancesByAttributeValue(CIMObjectPath className,
                                                   String attributeName,
                                                   Object attributeValue) throws CIMException {
        // Like getObjectNameList, this method sees only instances that pass isAuthorized through
        // the overridden enumerateInstances.
        Vector vector = new Vector();

        Enumeration instances = enumerateInstances(
                                      className,
                                      false,
                                      false,
                                      false,
                                      false,
                                      null);

        CIMInstance instance = null;
        String name = null;
        while(instances.hasMoreElements()) {
            instance = (CIMInstance)instances.nextElement();
            // The value is compared as a String, so an attributeValue that is not a String never
            // matches a non-null value.
            name = (String)Repository.getPropertyValue(instance, attributeName);
            // A null property value matches only a null attributeValue. For example, with
            // attributeValue null, instances lacking the attribute are kept; with "X", only
            // instances whose value equals "X" are kept.
            if (name == null) {
                if (attributeValue == null) {
                    vector.add(instance);
                }
            } else if (name.equals(attributeValue)) {
                vector.add(instance);
            }
        }

        return vector.elements();
    }

    /**
     * キーリストから指定されたキーの値を取得します。<br>
     * リファレンスへアクセスします。
     *
     * @return キーの値
     * @param reference リファレンス型CIMObjectPath
     * @param key 取得したいキークラスの名前
     * @exception com.elbelio.truenorth.HiCommand.Base.Repository.CIMException
     * 取得に失敗した場合
     */
    public Object getKey(CIMObjectPath reference ,String key) throws CIMException{
        CIMProperty propertytmp;
        Object      objecttmp = null;

        // A null reference or a null key returns null without reading the key list.
        if(reference == null || key == null) return objecttmp;

            // The loop scans every key without stopping early. If two keys share the name, the
            // later key's value wins; if none matches, the result stays null.
            for (Enumeration e=reference.getKeys().elements();
                e.hasMoreElements(); ) {
                propertytmp=(CIMProperty)e.nextElement();
                if ( key.equals(propertytmp.getName()) ) {
                    // The first getValue returns the property's CIMValue, and the second unwraps
                    // the Java object it holds.
                    objecttmp=( propertytmp.getValue().getValue() );
                }
            }
        return objecttmp;
    }

}
