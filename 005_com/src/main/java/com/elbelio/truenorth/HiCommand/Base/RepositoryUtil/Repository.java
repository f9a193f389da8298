/*
 * Holds string constants naming CIM classes, association classes and property names, plus
 * stateless static helpers that read data through the CIM client types. getPropertyValue unwraps
 * an instance to a property, then to a CIMValue, then to the raw value. getObjectNameList
 * enumerates a class's instances and collects their Name values. The three isCimInstanceOf
 * overloads chain from a path string to a CIMObjectPath to a fetched instance, then walk the
 * superclass chain one client call per level. Some constants share a value: BASE_NAME and
 * I18N_PREFIX are both "BaseName", so either one names the same property.
 */
package com.elbelio.truenorth.HiCommand.Base.RepositoryUtil;

import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMException;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInstance;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMObjectPath;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMProperty;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMValue;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Repository関数のConstantおよびUtil
 */
public class Repository {
    // ------------- CIMClass(Class)定数 -------------------------------

    // CIMクラスRoot
    public static final String ROOT_CLASS = "CIM_ManagedElement";

    // プロパティファイル
    public static final String TNB_PROPERTIES = "TNB_PropertiesFile";

    // Javaリソースバンドル
    public static final String TNB_RESOURCE_BUNDLE =
        "TNB_JavaResourceBundle";

    // オペレーション
    public static final String TNB_OPERATION = "TNB_Operation";

    // ポップアップオペレーション
    public static final String TNB_POPUP_OPERATION =
        "TNB_PopupOperation";

    // サービスアクセスポイント
    public static final String TNB_SERVICE_AP = "TNB_ServiceAccessPoint";

    // WebServiceアクセスポイント
    public static final String TNB_WEB_SERVICE_AP =
        "TNB_WebServiceAccessPoint";

    // ロール
    public static final String TNB_ROLE = "TNB_Role";

    // ナビゲーションビュー
    public static final String TNB_NAVI_VIEW = "TNB_NavigationView";

    // ナビゲーション定義
    public static final String TNB_NAVI_DEF = "TNB_NavigationDef";

    /**
     * Association-navigation and all-instance-navigation definition class names sit beside
     * TNB_NAVI_DEF; each is a distinct class-name string.
     */
    public static final String TNB_ASSOC_NAVI_DEF =
        "TNB_AssocNavigationDef";

    public static final String TNB_ALLINS_NAVI_DEF =
        "TNB_AllInstanceNavigationDef";

    // ディスプレイノード
    public static final String TNB_DISP_NODE = "TNB_DisplayNode";

    // ソフトウェアフィーチャ
    public static final String TNB_SOFT_FEATURE = "TNB_SoftwareFeature";

    // サービス
    public static final String TNB_SERVICE = "TNB_Service";

    // ドメイン
    public static final String TNB_DOMAIN = "TNB_Domain";

    // HSSOドメイン
    public static final String HSSO_DOMAIN = "HSSO_Domain";

    /**
     * The class names from here to TNB_ICON cover the account, permission, resource-group and
     * icon/i18n display classes.
     */
    public static final String TNB_HSSO_SF = "TNB_HSSOSoftwareFeature";

    public static final String TNB_PERMISSION = "TNB_Permission";

    public static final String TNB_RESOURCE_GROUP =
        "TNB_ResourceGroup";

    public static final String TNB_ACCOUNT_USER = "TNB_AccountUser";

    public static final String TNB_DISP_I18N = "TNB_DisplayI18nInfo";

    public static final String TNB_DEF_ICON = "TNB_DefaultIconInfo";

    /**
     * Class name for state-to-icon mappings, distinct from STATE_PROP further down, which is a
     * property name.
     */
    public static final String TNB_STATE_ICON =
        "TNB_StateIconMappingResource";

    public static final String TNB_ICON = "TNB_IconInfo";

    // ------------- CIMAssociation定数 -------------------------------

    // クラス－オペレーション
    public static final String TNB_CLS_OP = "TNB_ClassOperation";

    // クラス－デフォルトオペレーション
    public static final String TNB_CLS_OP_DEF =
        "TNB_ClassOperationDefault";

    // オペレーション定義-実装
    public static final String TNB_OP_IMPL = "TNB_OperationImplement";

    // オペレーション定義-ロール
    public static final String TNB_OP_ROLE = "TNB_OperationRole";

    // ビューコンポーネント
    public static final String TNB_VIEW_COMP = "TNB_ViewComponent";

    // TNB_SoftwareFeatureServiceImpl
    public static final String TNB_SOFT_FEATURE_SERVICE_IMPLE =
        "TNB_SoftwareFeatureServiceImpl";

    /**
     * Class names for the links from a software feature to its navigation views, its default view
     * and its service access point.
     */
    public static final String TNB_SOFT_FEATURE_NAVI_VIEW =
        "TNB_SoftFeatureNaviView";

    public static final String TNB_SOFT_FEATURE_DEFAULT_NAVI_VIEW =
        "TNB_SoftFeatureDefaultNaviView";

    public static final String TNB_SERVICE_ACCESS_BY_SAP =
        "TNB_ServiceAccessBySAP";

    // TNB_DomainComponent
    public static final String TNB_DOMAIN_COMP = "TNB_DomainComponent";

    // TNB_UseBaseURL
    public static final String TNB_USE_BASE_URL = "TNB_UseBaseURL";

    // User-Incontext Help
    public static final String TNB_SOFT_FEATURE_USER_INCONTEXT_HELP =
        "TNB_SoftwareFeatureUserIncontextHelpInfo";

    // ------------- CIMProperty定数 -------------------------------

    public static final String BASE_URL = "BaseURL";

    // プロパティ名前
    public static final String NAME = "Name";

    // BaseName
    public static final String BASE_NAME = "BaseName";

    // AltBaseName
    public static final String ALT_BASE_NAME = "AltBaseName";

    // lock status
    public static final String LOCK_STATUS = "LockStatus";

    // failure times
    public static final String FAILURE_TIMES = "LoginFailedCount";

    /**
     * Property name, not a class name, although it sits next to class-related constants.
     */
    public static final String STATE_PROP = "StateProperty";

    // 拡張子
    public static final String EXTENTION = "Extention";

    // URL
    public static final String URL = "URL";

    // 開始方
    public static final String FROM_NAME = "FromName";

    // 終了方の名前
    public static final String TO_CLASS_NAME = "ToClassName";

    // 開始方ロール
    public static final String FROM_ROLE = "FromRole";

    // 終了方ロール
    public static final String TO_ROLE = "ToRole";

    // AssociationClass
    public static final String ASSOC_CLASS = "AssociationClass";

    // Antecedent
    public static final String ANTECEDENT = "Antecedent";

    // CreationClassName
    public static final String CC_NAME = "CreationClassName";

    // SystemCreationClassName
    public static final String SCC_NAME = "SystemCreationClassName";

    // SystemName
    public static final String SYS_NAME = "SystemName";

    // DisplayOrder
    public static final String DISPLAY_ORDER = "DisplayOrder";

    // ElementName
    public static final String ELEMENT_NAME = "ElementName";

    // Caption
    public static final String CAPTION = "Caption";

    // Description
    public static final String DESCRIPTION = "Description";

    // Dependent
    public static final String DEPENDENT = "Dependent";

    // GroupComponent
    public static final String GROUP_COMP = "GroupComponent";

    // PartComponent
    public static final String PART_COMP = "PartComponent";

    // RootObjectName
    public static final String ROOT_OBJ_NAME = "RootObjectName";

    // ProductName
    public static final String PRODUCT_NAME = "ProductName";

    // WindowControlType
    public static final String WINDOW_CONTROL_TYPE = "WindowControlType";

    // WindowStyle
    public static final String WINDOW_STYLE = "WindowStyle";

    // TNB_PropertiesFileの Properites プロパティ
    public static final String I18N_PROPERTIES = "Properties";

    // Prefix of Properties
    public static final String I18N_PREFIX = "BaseName";

    /**
     * Property names, used as keys for CIMInstance.getProperty like the other property constants.
     */
    public static final String VERSION = "Version";

    public static final String APP_NAME = "ApplicationName";

    // ------------- メソッド(概して静的メソッド) -------------------------------

    public static Object getPropertyValue(CIMInstance instance,
                                          String propertyName)
        throws CIMException {

        // Both start null so each missing link in the chain can end the method with a null result.
        CIMProperty xProp = null;
        CIMValue xValue = null;

        // A null instance, an absent property and a null CIMValue all yield null, so a null result
        // does not tell a caller which link was missing.
        if (instance == null) {
            return null;
        } else {
            // Lookup is by exact property name; the null check below assumes an absent property
            // comes back as null.
            xProp = instance.getProperty(propertyName);

            if (xProp == null) {
                return null;
            } else {
                xValue = xProp.getValue();
            }
        }

        if (xValue == null) {
            return null;
        } else {
            // Returns the wrapped Java object unconverted; callers cast it to the type they
            // expect.
            return xValue.getValue();
        }

    }

    /**
     * フルネームからクラス名を取得
     * @param op オブジェクト
     * @return クラス名
     * @exception RepositoryFunctionException クラス名が取得できなかった場合
     */
    public static String getCimObjectName(CIMInstance op)
        throws RepositoryFunctionException {

        // A null instance returns null, but an instance without an object path throws, so callers
        // must handle both outcomes.
        if (op == null) {
            return null;
        }

        CIMObjectPath opPath = op.getObjectPath();

        if (opPath == null) {
            throw new RepositoryFunctionException();
        } else {
            return opPath.getObjectName();
        }

    }

    /**
     * クラスから名前リストを取得
     */
    public static String[] getObjectNameList(CIMClient client,
                                             String className)
        throws CIMException {

        // Names are collected in enumeration order and converted to a typed array at the end.
        Vector names = new Vector();
        // The path carries only the class name, so the enumeration covers all instances the client
        // returns for that class.
        CIMObjectPath path = new CIMObjectPath(className);
        Enumeration e = client.enumerateInstances(path, false, false,
                        false, false,
                        null);

        while (e.hasMoreElements()) {

            // The cast is outside the try, so a non-CIMInstance element would throw
            // ClassCastException out of the method.
            CIMInstance xInstance = (CIMInstance) e.nextElement();

            // An instance with no Name property, a null CIMValue or a null inner value throws
            // NullPointerException and is skipped; with three instances, one lacking Name, the
            // array holds two names.
            try {

                // The literal equals the NAME constant; toString turns non-string values into
                // text.
                Object xname =
                    xInstance.getProperty("Name").getValue()
                    .getValue();
                names.add(xname.toString());
            } catch (NullPointerException xex) {
            }
        }

        // An empty enumeration returns a zero-length array, never null.
        return (String[]) names.toArray(new String[names.size()]);
    }

    /**
     * クラスのインスタンス多相性
     */
    public static boolean isCimInstanceOf(CIMClient client,
                                          CIMInstance op,
                                          String CimClassName) {

        // op must not be null; the walk starts at the instance's own class.
        String roopClassName = op.getClassName();

        // Each pass compares the current class name, then replaces it with its superclass.
        // Example: the instance's class has CIM_ManagedElement as superclass and the target is
        // CIM_ManagedElement: pass one fails the compare and fetches the superclass; pass two
        // matches and returns true.
        for (;;) {

            // Exact, case-sensitive comparison of class names.
            if (roopClassName.equals(CimClassName)) {
                return true;
            } else {

                try {
                    // One getClass round trip per level, so the cost grows with the depth of the
                    // hierarchy.
                    roopClassName = client
                                .getClass(new CIMObjectPath(roopClassName))
                                .getSuperClass();
                } catch (CIMException cme) {
                    // A lookup failure anywhere in the walk counts as "not an instance" and is not
                    // propagated, unlike the instance fetch in the overload below.
                    return false;
                }

            }

            // A null superclass means the root was passed without a match, so the method falls
            // through to false.
            if (roopClassName == null) {
                break;
            }

        }

        return false;
    }

    /**
     * フルネームによるクラスのインスタンス多相性分析
     */
    public static boolean isCimInstanceOf(CIMClient client,
                                          CIMObjectPath path,
                                          String CimClassName)
        throws CIMException {
        // A CIMException from this fetch propagates to the caller; only failures during the later
        // hierarchy walk are turned into false.
        CIMInstance instance = client.getInstance(path, false, false, false,
                                                  null);

        return isCimInstanceOf(client, instance, CimClassName);
    }

    /**
     * クラス名によるクラスのインスタンス多相性分析
     */
    public static boolean isCimInstanceOf(CIMClient client,
                                          String path,
                                          String CimClassName)
        throws CIMException {
        // The string is parsed into an object path, then handled exactly like the CIMObjectPath
        // overload.
        CIMObjectPath cimPath = new CIMObjectPath(path);

        return isCimInstanceOf(client, cimPath, CimClassName);
    }

}
