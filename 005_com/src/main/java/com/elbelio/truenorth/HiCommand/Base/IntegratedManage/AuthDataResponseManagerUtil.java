/*
 * Synchronises authorization definitions for one application and service into a CIM repository
 * reached through CIMClient, and removes them again. Each set method enumerates the stored
 * instances of one repository class and builds a fresh instance per definition.
 * duplicationCheckVer2 finds a stored instance with the same object name, and the duplicationCheck
 * overloads compare selected properties to decide whether to leave it, overwrite it with
 * setInstance, or create it. setPermission also sets Enable to "false" on stored permissions of
 * the same application and service that the list no longer names. The delete methods match records
 * by ApplicationName and ServiceName, while allDeleteAuthData and getApplicationList walk
 * TNB_ApplicationList and skip the HBase and User Management entries. Every set, delete and list
 * method shares the static logger, logs KAPM00190-I on entry and KAPM00191-I in finally, and turns
 * a CIMException into an AuthRepositoryException after logging KAPM00134-E.
 */
package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMException;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInstance;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMObjectPath;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMValue;
import com.elbelio.truenorth.HiCommand.Base.RepositoryUtil.Repository;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;

/**
 * AuthDataResponseManagerに関する処理ユーティリティクラス
 */
public class AuthDataResponseManagerUtil {

    /*
     * defaultのHBase用applicationList
     */
    private static final String APPLIST_DEF_HBASE = "HBase";
    /**
     * Together with APPLIST_DEF_HBASE, these are the application names checkAppName reports as
     * excluded, so allDeleteAuthData never deletes them and getApplicationList never returns them;
     * the match is exact and case-sensitive.
     */
    private static final String APPLIST_DEF_USER = "User Management";
    
  
    /**
     * One static logger shared by all instances and methods of this class; each entry carries the
     * calling method's name and a message code, and getMessage supplies the KAPM00134-E text that
     * goes into AuthRepositoryException.
     */
    private static IntegratedManageLogger _authDataLog = 
            new IntegratedManageLogger(
                "AuthDataResponseManagerUtil");
    
    /**
     * 情報を登録する。
     * 
     * @param client
     *                   クライアント
     * @param applicationName
     *                   ユーザが利用するアプリケーションの名称
     * @param serviceName
     *                   ユーザが利用するアプリケーションをホストするサービスの名称
     * @param list
     *                   AuthDataのArrayList
     * @throws AuthRepositoryException
     */
 protected void setResourceGroup(CIMClient client,
            String applicationName, String serviceName, ArrayList list) 
            throws AuthRepositoryException {

        // 定義ファイルのリソースグループの情報をhiCmdDBに登録する。
        _authDataLog.put(
        		"setResourceGroup", 
                "KAPM00190-I", 
                null);
        
        // Reads every stored TNB_ResourceGroup once, then builds a new instance for each AuthData
        // from applicationName, serviceName, Number, Name and Description, and either skips,
        // overwrites or creates it. A CIMException from the enumeration, getClass or any write
        // ends the loop; entries already written stay written, and the caller receives
        // AuthRepositoryException.
        try {
            // hiCmdDBのリソースグループ情報を取得
            Enumeration enumeration = client.enumerateInstances(
                    new CIMObjectPath("TNB_ResourceGroup"), 
                    false, false, false, 
                    false, null);
            
            // hiCmdDBのリソースグループ情報をArrayListへ格納
            ArrayList listR = new ArrayList();
            CIMInstance cimInstance = null;
            // listR is a snapshot taken before any write, so an instance created earlier in this
            // same loop is not found by a later entry that has the same object name.
            while(enumeration.hasMoreElements()) {
                listR.add((CIMInstance)enumeration.nextElement());
            }
            
            // ひとつずつ定義ファイルのリソースグループ情報をhiCmdDBに登録する。
            for(int i=0; i<list.size(); i++){
                // The elements of list are cast to AuthData; when getProperty returns null for a
                // field, setProperty leaves that field unset on the new instance.
                AuthData authData = (AuthData)list.get(i);
                CIMObjectPath cimObjectPath = 
                    new CIMObjectPath("TNB_ResourceGroup");
                
                // hiCmdDBに登録するためのinstanceを作成
                CIMInstance instance = client.getClass(cimObjectPath).newInstance();
                setProperty(instance, "CreationClassName",
                        "TNB_ResourceGroup");
                setProperty(instance, "ApplicationName",
                        applicationName);
                setProperty(instance, "ServiceName",
                        serviceName);
                setProperty(instance, "Number",
                        authData.getProperty("Number"));
                setProperty(instance, "Name",
                        authData.getProperty("Name"));
                setProperty(instance, "Description",
                        authData.getProperty("Description"));
                // 既にhiCmdDBに登録されていないかチェック
                cimInstance = duplicationCheckVer2(listR, instance);
                // Only Name and Description are compared; Number is not, so a stored group that
                // differs only in Number is left as stored. Example: stored Name "Pool" and
                // Description "a" against new Description "b" fail the check and lead to
                // setInstance, while a null on both sides counts as equal.
                if(cimInstance != null){
                    // 既存レコードがhiCmdDBに存在する場合
                    // すべてのプロパティ値が一致している場合
                    if (duplicationCheck(cimInstance, "Name", 
                                authData.getProperty("Name")) &&
                        duplicationCheck(cimInstance, "Description",
                                            authData.getProperty("Description"))) {
                        // すべてのプロパティ値が同一のため何もしない
                        String [] params = {"TNB_ResourceGroup"};
                        // KAPM00142-I records an entry left unchanged; the continue skips both the
                        // overwrite and the create.
                        _authDataLog.put(
                                "setResourceGroup", 
                                "KAPM00142-I", 
                                params);
                        continue;
                    }
                    
                    // 既存レコードがhiCmdDBに存在する場合
                    // プロパティ値が不一致の場合
                    // プロパティを上書きする
                    client.setInstance(instance.getObjectPath(),instance);
                    // The overwrite sends the freshly built instance, not the stored one, so any
                    // field that was null in AuthData is absent from what setInstance receives.
                    String [] params = {"TNB_ResourceGroup"};
                    _authDataLog.put( 
                            "setResourceGroup",
                            "KAPM00136-I",
                            params);
                    continue;
                }
                
                // 既存レコードがhiCmdDBに存在しない場合
                // インスタンスを追加する
                client.createInstance(instance.getObjectPath(), instance);
                // Reached only when no stored instance shares the object name; KAPM00135-I records
                // a creation, while KAPM00136-I above records an overwrite.
                String [] params = {"TNB_ResourceGroup"};
                _authDataLog.put(
                    "setResourceGroup",
                    "KAPM00135-I",
                     params);
            }
        } catch (CIMException ciME) {
            // Only CIMException is caught; ciME goes to the stack-trace log, and the
            // AuthRepositoryException is built from the KAPM00134-E message text alone, without
            // ciME.
            _authDataLog.put(
                    "setResourceGroup", 
                    "KAPM00134-E", 
                    null);
            _authDataLog.putStackTrace(
                    "setResourceGroup", 
                    ciME);
            // 例外発生時のメッセージ取得と詰め替え
            throw new AuthRepositoryException(
                    _authDataLog.getMessage("KAPM00134-E"));
        } finally {
            // The finally block logs KAPM00191-I on every exit, including when
            // AuthRepositoryException is being thrown.
            _authDataLog.put(  
                    "setResourceGroup", 
                    "KAPM00191-I", 
                    null);
        }
    }

    /**
     * 情報を登録する。
     * 
     * @param client
     *                   クライアント
     * @param applicationName
     *                   ユーザが利用するアプリケーションの名称
     * @param serviceName
     *                   ユーザが利用するアプリケーションをホストするサービスの名称
     * @param list
     *                   AuthDataのArrayList
     * @throws AuthRepositoryException
     */
    protected void setPermission(CIMClient client,
        String applicationName, String serviceName, ArrayList list) 
        throws AuthRepositoryException {

        // 定義ファイルのパーミッションの情報をhiCmdDBに登録する。
        _authDataLog.put(
        		"setPermission", 
                "KAPM00190-I", 
                null);
        
        // Besides the create-or-overwrite pass, keeps the set of stored permissions for the same
        // applicationName and serviceName and removes each one that an AuthData entry matches.
        // Afterwards it sets Enable to "false" on those left, so a permission dropped from the
        // list is disabled, not deleted.
        try {
            // hiCmdDBのパーミッション情報を取得
            Enumeration enumeration = client.enumerateInstances(
                    new CIMObjectPath("TNB_Permission"), 
                    false, false, false, 
                    false, null);
            
            // hiCmdDBのパーミッション情報をArrayListへ格納
            ArrayList listP = new ArrayList();
            // listP is read before any write, so it still reflects the state before this call when
            // the disable pass runs at the end.
            while(enumeration.hasMoreElements()) {
                listP.add((CIMInstance)enumeration.nextElement());
            }
            
            // 登録済みのインスタンスリスト（同アプリケーション、同サービス）
            HashSet hashSet = new HashSet();
            // The loop reads ApplicationName and ServiceName through
            // getProperty(...).getValue().getValue() and calls equals on them, so each stored
            // TNB_Permission is expected to carry both values.
            for(int i = 0; i < listP.size(); i++){
                CIMInstance instance = (CIMInstance)listP.get(i);
                String AppName = (String)instance.getProperty(
                        "ApplicationName").getValue().getValue();
                String SerName = (String)instance.getProperty(
                        "ServiceName").getValue().getValue();
                if(AppName.equals(applicationName) && 
                   SerName.equals(serviceName)){
                    // hashSet holds the very objects stored in listP, and duplicationCheckVer2
                    // returns objects from listP, so the later remove finds the matched instance.
                    hashSet.add(instance);
                }
            }
           
            // ひとつずつ定義ファイルのパーミッション情報をhiCmdDBに登録する。
            for(int i=0; i<list.size(); i++){
                AuthData authData = (AuthData)list.get(i);
                CIMObjectPath cimObjectPath = new CIMObjectPath(
                        "TNB_Permission");
                
                // hiCmdDBに登録するためのinstanceを作成
                CIMInstance instance = client.getClass(cimObjectPath).newInstance();
                setProperty(instance, "CreationClassName",
                        "TNB_Permission");
                setProperty(instance, "ApplicationName",
                        applicationName);
                setProperty(instance, "ServiceName",
                        serviceName);
                setProperty(instance, "Name",
                        authData.getProperty("Name"));
                setProperty(instance, "ElementName",
                        authData.getProperty("ElementName"));
                // Order is stored as an Integer; setIntegerProperty parses the text, so "5"
                // becomes 5, and a non-numeric Order throws NumberFormatException, which the
                // CIMException catch below does not handle.
                setIntegerProperty(instance, "Order", 
                	authData.getProperty("Order"));
                setProperty(instance, "Description",
                        authData.getProperty("Description"));
                // Every permission named in the list is written with Enable "true".
                setProperty(instance, "Enable","true");
                // 既にhiCmdDBに登録されていないかチェック
                CIMInstance cimInstance = duplicationCheckVer2(listP, instance);
                
                // Example: a permission disabled by an earlier run has Enable "false", so the
                // Enable check fails even when ElementName, Order and Description match, and
                // setInstance writes it back enabled.
                if(cimInstance != null) {
                    // 既存レコードがhiCmdDBに存在した場合、
                    // 削除候補のインスタンスリストから差し引く
                    hashSet.remove(cimInstance);
                    
                    // Order is turned into an Integer for the Integer overload of
                    // duplicationCheck; a null Order stays null and then matches only a stored
                    // null, while "3" matches a stored 3 through compareTo.
                    Integer orderPrp = null;
                    String orderStr = authData.getProperty("Order");
                    if(orderStr != null) {
                        orderPrp = new Integer(orderStr);
                    }
                    // 既存レコードがhiCmdDBに存在する場合
                    // すべてのプロパティ値が一致している場合
                    if (duplicationCheck(cimInstance, "ElementName",
                        authData.getProperty("ElementName")) &&
                        duplicationCheck(cimInstance, "Order",
                            orderPrp) && 
                        duplicationCheck(cimInstance, "Description",
                            authData.getProperty("Description")) &&
                        duplicationCheck(cimInstance, "Enable", "true")) {
                        // すべてのプロパティ値が同一のため何もしない
                        String [] params = {"TNB_Permission"};
                        // KAPM00142-I means unchanged; the instance was already taken out of
                        // hashSet above, so the disable pass leaves it alone.
                        _authDataLog.put(
                                "setPermission", 
                                "KAPM00142-I", 
                                params);
                        continue;
                    }
                    
                    // 既存レコードがhiCmdDBに存在する場合
                    // プロパティ値が不一致の場合
                    // プロパティを上書きする
                    client.setInstance(instance.getObjectPath(),instance);
                    String [] params = {"TNB_Permission"};
                    _authDataLog.put(
                    		"setPermission", 
                        "KAPM00136-I",
                        params);
                    continue;
                }
                
                // 既存レコードがhiCmdDBに存在しない場合
                // インスタンスを追加する
                client.createInstance(instance.getObjectPath(), instance);
                String [] params = {"TNB_Permission"};
                _authDataLog.put(
                		"setPermission",
                    "KAPM00135-I",
                    params);
            }
            
            // 定義ファイルに存在しない登録済みのパーミッションを無効化する
            Iterator iterator = hashSet.iterator();
            HashSet domainHash = null;
            HashSet userHash = null;
            // hashSet now holds only stored permissions of this application and service that no
            // AuthData entry matched. Example: stored P1, P2 and P3 with a list naming P1 and P3
            // leave P2, which is disabled unless it already is.
            while(iterator.hasNext()){
                CIMInstance delInstance = (CIMInstance)iterator.next();
                String enabled = (String)Repository.getPropertyValue
                                            (delInstance, "Enable");
                // Enable is read as a String; any value other than "false", including "true",
                // triggers a write with KAPM00144-I, while an already disabled record is only
                // logged with KAPM00143-I.
                if(!enabled.equals("false")){
                    setProperty(delInstance, "Enable","false");
                    // Here the stored instance itself is written back with only Enable changed, so
                    // its other properties keep the values read by the enumeration at the start.
                    client.setInstance(delInstance.getObjectPath(),delInstance);
                    String [] params = {"TNB_Permission"};
                    _authDataLog.put(
                    "setPermission",
                    "KAPM00144-I",
                    params);
                }else{
                    String [] params = {"TNB_Permission"};
                    _authDataLog.put(
                    "setPermission",
                    "KAPM00143-I",
                    params);
                }
            }
            
        } catch (CIMException ciME) {
            // A failed write during the disable pass stops it part-way; the permissions already
            // disabled stay disabled.
            _authDataLog.put(
            		"setPermission", 
                "KAPM00134-E", 
                null);
            _authDataLog.putStackTrace(
            		"setPermission", 
                ciME);
            // 例外発生時のメッセージ取得と詰め替え
            throw new AuthRepositoryException(
                    _authDataLog.getMessage("KAPM00134-E"));
        } finally {
            _authDataLog.put(
            		"setPermission", 
                "KAPM00191-I", 
                null);
        }
    }

    /**
     * 情報を登録する。
     * 
     * @param client
     *                   クライアント
     * @param applicationName
     *                   ユーザが利用するアプリケーションの名称
     * @param serviceName
     *                   ユーザが利用するアプリケーションをホストするサービスの名称
     * @param list
     *                   AuthDataのArrayList
     * @throws AuthRepositoryException
     */
    protected void setPermissionCheckBoxInfo(CIMClient client,
        String applicationName, String serviceName, ArrayList list) 
        throws AuthRepositoryException {

        // 定義ファイルのパーミッションCheckboxの情報をhiCmdDBに登録する。
        _authDataLog.put(
        		"setPermissionCheckBoxInfo", 
                "KAPM00190-I", 
                null);
        
        // Follows the same skip, overwrite or create flow as setResourceGroup for
        // TNB_PermissionCheckBoxInfo, built from Name, CheckAction, PermissionsON, PermissionsOFF
        // and Description; unlike setPermission, stored records that the list no longer names are
        // left untouched.
        try {
            // hiCmdDBのパーミッションCheckbox情報を取得
            Enumeration enumeration = client.enumerateInstances(
                    new CIMObjectPath("TNB_PermissionCheckBoxInfo"), 
                    false, false, false, 
                    false, null);
            
            // hiCmdDBのパーミッションCheckbox情報をArrayListへ格納
            ArrayList listPC = new ArrayList();
            CIMInstance cimInstance = null;
            while(enumeration.hasMoreElements()) {
                // listPC is filled once before the loop, so records created during this call are
                // not seen by later entries.
                listPC.add((CIMInstance)enumeration.nextElement());
            }
            
            // ひとつずつ定義ファイルのパーミッションCheckbox情報をhiCmdDBに登録する。
            for(int i=0; i<list.size(); i++){
                AuthData authData = (AuthData)list.get(i);
                CIMObjectPath cimObjectPath = new CIMObjectPath(
                        "TNB_PermissionCheckBoxInfo");
                
                // hiCmdDBに登録するためのinstanceを作成
                CIMInstance instance = client.getClass(cimObjectPath).newInstance();
                setProperty(instance, "CreationClassName","TNB_PermissionCheckBoxInfo");
                setProperty(instance, "ApplicationName", applicationName);
                setProperty(instance, "ServiceName",serviceName);
                setProperty(instance, "Name",authData.getProperty("Name"));
                // CheckAction is written as an Integer and later compared as one: "2" becomes 2
                // and matches a stored 2 through compareTo, and a null stays null and matches only
                // a stored null; non-numeric text throws NumberFormatException, which the
                // CIMException catch does not handle.
                setIntegerProperty(instance, "CheckAction",
                        authData.getProperty("CheckAction"));
                setProperty(instance, "PermissionsON",authData.getProperty("PermissionsON"));
                setProperty(instance, "PermissionsOFF",
                        authData.getProperty("PermissionsOFF"));
                setProperty(instance, "Description",authData.getProperty("Description"));
                
                // 既にhiCmdDBに登録されていないかチェック
                cimInstance = duplicationCheckVer2(listPC, instance);
                // Name and the application fields are not compared. A change in CheckAction,
                // PermissionsON, PermissionsOFF or Description overwrites the stored record.
                if(cimInstance != null){
                    // 既存レコードがhiCmdDBに存在する場合
                    // すべてのプロパティ値が一致している場合
                    if (duplicationCheck(cimInstance, "PermissionsON",
                            authData.getProperty("PermissionsON")) &&
                        duplicationCheck(cimInstance, "PermissionsOFF",
                            authData.getProperty("PermissionsOFF")) &&
                        duplicationCheck(cimInstance, "CheckAction",
                            authData.getProperty("CheckAction") == null ? null
                                : new Integer(authData.getProperty("CheckAction"))) &&
                        duplicationCheck(cimInstance, "Description",
                            authData.getProperty("Description"))) {
                        // すべてのプロパティ値が同一のため何もしない
                        String [] params = {"TNB_PermissionCheckBoxInfo"};
                        _authDataLog.put(
                        		"setPermissionCheckBoxInfo", 
                                "KAPM00142-I", 
                                params);
                        // Nothing is written when CheckAction, PermissionsON, PermissionsOFF and
                        // Description all match.
                        continue;
                    }
                    
                    // 既存レコードがhiCmdDBに存在する場合
                    // プロパティ値が不一致の場合
                    // プロパティを上書きする
                    client.setInstance(instance.getObjectPath(),instance);
                    // The overwrite sends the new instance, so PermissionsON, PermissionsOFF or
                    // Description values that were null in AuthData are not set on it.
                    String [] params = {"TNB_PermissionCheckBoxInfo"};
                    _authDataLog.put(
                    		"setPermissionCheckBoxInfo",
                        "KAPM00136-I",
                        params);
                    continue;
                }
                
                // 既存レコードがhiCmdDBに存在しない場合
                // インスタンスを追加する
                client.createInstance(instance.getObjectPath(), instance);
                String [] params = {"TNB_PermissionCheckBoxInfo"};
                _authDataLog.put(
                		"setPermissionCheckBoxInfo",
                    "KAPM00135-I",
                    params);
            }
        } catch (CIMException ciME) {
            // Same handling as the other set methods: log, stack trace, then
            // AuthRepositoryException carrying the KAPM00134-E text; entries processed before the
            // failure keep their changes.
            _authDataLog.put(
            		"setPermissionCheckBoxInfo", 
                "KAPM00134-E", 
                null);
            _authDataLog.putStackTrace(
            		"setPermissionCheckBoxInfo", 
                ciME);
            // 例外発生時のメッセージ取得と詰め替え
            throw new AuthRepositoryException(
                    _authDataLog.getMessage("KAPM00134-E"));
        } finally {
            _authDataLog.put(
            		"setPermissionCheckBoxInfo", 
                "KAPM00191-I", 
                null);
        }
    }


    /**
     * 情報を登録する。
     * 
     * @param client
     *                   クライアント
     * @param applicationName
     *                   ユーザが利用するアプリケーションの名称
     * @param serviceName
     *                   ユーザが利用するアプリケーションをホストするサービスの名称
     * @param list
     *                   AuthDataのArrayList
     * @throws AuthRepositoryException
     */
    protected void setPermissionRoleInfo(CIMClient client,
        String applicationName, String serviceName, ArrayList list) 
        throws AuthRepositoryException {

        // 定義ファイルのパーミッションRoleの情報をhiCmdDBに登録する。
        _authDataLog.put(
        		"setPermissionRoleInfo", 
                "KAPM00190-I", 
                null);
        
        // Same flow for TNB_PermissionRoleInfo, built from Name, Permissions and Description;
        // stored role records that the list no longer names stay as stored.
        try {
            // hiCmdDBのパーミッションRole情報を取得
            Enumeration enumeration = client.enumerateInstances(
                    new CIMObjectPath("TNB_PermissionRoleInfo"), 
                    false, false, false, 
                    false, null);
            
            // hiCmdDBのパーミッションRole情報をArrayListへ格納
            ArrayList listPR = new ArrayList();
            // Reassigned for each entry; listPR is taken before the loop, so two entries with the
            // same object name both see only the records present before the call.
            CIMInstance cimInstance = null;
            while(enumeration.hasMoreElements()) {
                listPR.add((CIMInstance)enumeration.nextElement());
            }
            
            // ひとつずつ定義ファイルのパーミッションRole情報をhiCmdDBに登録する。
            for(int i=0; i<list.size(); i++){
                AuthData authData = (AuthData)list.get(i);
                CIMObjectPath cimObjectPath = new CIMObjectPath(
                        "TNB_PermissionRoleInfo");
                
                // hiCmdDBに登録するためのinstanceを作成
                CIMInstance instance = client.getClass(cimObjectPath).newInstance();
                setProperty(instance, "CreationClassName","TNB_PermissionRoleInfo");
                setProperty(instance, "ApplicationName", applicationName);
                setProperty(instance, "ServiceName",serviceName);
                setProperty(instance, "Name",authData.getProperty("Name"));
                setProperty(instance, "Permissions",authData.getProperty("Permissions"));
                setProperty(instance, "Description",authData.getProperty("Description"));
                
                // 既にhiCmdDBに登録されていないかチェック
                cimInstance = duplicationCheckVer2(listPR, instance);
                // Permissions and Description are compared. A change in either one overwrites the
                // stored record.
                if(cimInstance != null){
                    // 既存レコードがhiCmdDBに存在する場合
                    // すべてのプロパティ値が一致している場合
                    if (duplicationCheck(cimInstance, "Permissions",
                            authData.getProperty("Permissions")) &&
                        duplicationCheck(cimInstance, "Description",
                            authData.getProperty("Description"))) {
                        // すべてのプロパティ値が同一のため何もしない
                        String [] params = {"TNB_PermissionRoleInfo"};
                        _authDataLog.put(
                        		"setPermissionRoleInfo", 
                                "KAPM00142-I", 
                                params);
                        // Nothing is written when Permissions and Description match.
                        continue;
                    }
                    
                    // 既存レコードがhiCmdDBに存在する場合
                    // プロパティ値が不一致の場合
                    // プロパティを上書きする
                    client.setInstance(instance.getObjectPath(),instance);
                    String [] params = {"TNB_PermissionRoleInfo"};
                    _authDataLog.put(
                    		"setPermissionRoleInfo",
                        "KAPM00136-I",
                        params);
                    continue;
                }
                
                // 既存レコードがhiCmdDBに存在しない場合
                // インスタンスを追加する
                client.createInstance(instance.getObjectPath(), instance);
                String [] params = {"TNB_PermissionRoleInfo"};
                _authDataLog.put(
                		"setPermissionRoleInfo",
                    "KAPM00135-I",
                    params);
            }
        } catch (CIMException ciME) {
            _authDataLog.put(
            		"setPermissionRoleInfo", 
                "KAPM00134-E", 
                null);
            _authDataLog.putStackTrace(
            		"setPermissionRoleInfo", 
                ciME);
            // 例外発生時のメッセージ取得と詰め替え
            throw new AuthRepositoryException(
                    _authDataLog.getMessage("KAPM00134-E"));
        } finally {
            _authDataLog.put(
            		"setPermissionRoleInfo", 
                "KAPM00191-I", 
                null);
        }
    }


    /**
     * 情報を登録する。
     * 
     * @param client
     *              クライアント
     * @param applicationName
     *              ユーザが利用するアプリケーションの名称
     * @param serviceName
     *              ユーザが利用するアプリケーションをホストするサービスの名称
     * @param name
     *              Name
     * @param elementName
     *              ElementName
     * @param displayName
     *              DisplayName
     * @param indicatorUrl
     *              IndicatorURL
     * @param launchUrl
     *              LaunchURL
     * @param ssoVersion
     *              SSO Version
     * @param userVersion
     *              User Version
     * @throws AuthRepositoryException
     */
    protected void setApplicationList(CIMClient client,
            String applicationName, String serviceName,
            String name, String elementName,
            String displayName, String indicatorUrl,
            String launchUrl, String ssoVersion,
            String userVersion
            ) 
        throws AuthRepositoryException {

        // 定義ファイルのアプリケーション情報をhiCmdDBに登録する。
        _authDataLog.put(
        		"setApplicationList", 
                "KAPM00190-I", 
                null);
        
        // Handles one TNB_ApplicationList record built from the given fields rather than an
        // AuthData list; Name, ElementName, DisplayName, IndicatorURL, LaunchURL, SSOVersion and
        // UserVersion are compared, while ApplicationName and ServiceName are only set.
        try {
            // hiCmdDBのアプリケーション情報を取得
            Enumeration enumeration = client.enumerateInstances(
                    new CIMObjectPath("TNB_ApplicationList"), 
                    false, false, false, 
                    false, null);
            
            // hiCmdDBのアプリケーション情報をArrayListへ格納
            ArrayList listA = new ArrayList();
            CIMInstance cimInstance = null;
            while(enumeration.hasMoreElements()) {
                listA.add((CIMInstance)enumeration.nextElement());
            }
            
            //  定義ファイルのアプリケーション情報のインスタンスを作成
            CIMObjectPath cimObjectPath = 
                new CIMObjectPath("TNB_ApplicationList");
            
            // hiCmdDBに登録するためのinstanceを作成
            CIMInstance instance = client.getClass(cimObjectPath).newInstance();
            
            // ApplicationListのインスタンスの各種プロパティを設定する
            setProperty(instance, "CreationClassName","TNB_ApplicationList");
            // A null argument leaves its property unset on the new instance, and in the comparison
            // below a null argument matches only a stored null.
            setProperty(instance, "ApplicationName", applicationName);
            setProperty(instance, "ServiceName",serviceName);
            setProperty(instance, "Name",name);
            setProperty(instance, "ElementName",elementName);
            setProperty(instance, "DisplayName",displayName);
            setProperty(instance, "IndicatorURL",indicatorUrl);
            setProperty(instance, "LaunchURL",launchUrl);
            setProperty(instance, "SSOVersion",ssoVersion);
            setProperty(instance, "UserVersion",userVersion);

            // 既にhiCmdDBに登録されていないかチェック
            cimInstance = duplicationCheckVer2(listA, instance);
            // Example: a stored record equal in every compared field except LaunchURL fails the
            // check and is overwritten by setInstance, logged as KAPM00136-I.
            if(cimInstance != null){
                // 既存レコードがhiCmdDBに存在する場合
                // すべてのプロパティ値が一致している場合
                if (duplicationCheck(cimInstance, "Name",name) &&
                    duplicationCheck(cimInstance, "ElementName",elementName) &&
                    duplicationCheck(cimInstance, "DisplayName",displayName) &&
                    duplicationCheck(cimInstance, "IndicatorURL",indicatorUrl) &&
                    duplicationCheck(cimInstance, "LaunchURL",launchUrl) &&
                    duplicationCheck(cimInstance, "SSOVersion",ssoVersion) &&
                    duplicationCheck(cimInstance, "UserVersion",userVersion)) {
                    
                    // すべてのプロパティ値が同一のため何もしない
                    String [] params = {"TNB_ApplicationList"};
                    _authDataLog.put(
                    		"setApplicationList", 
                            "KAPM00142-I", 
                            params);
                    // Leaving through return still runs the finally block, so KAPM00191-I is
                    // logged on this path too.
                    return;
                }
                
                // 既存レコードがhiCmdDBに存在する場合
                // プロパティ値が不一致の場合
                // プロパティを上書きする
                client.setInstance(instance.getObjectPath(),instance);
                String [] params = {"TNB_ApplicationList"};
                _authDataLog.put(
                		"setApplicationList",
                    "KAPM00136-I",
                    params);
                return;
            }
            
            // 既存レコードがhiCmdDBに存在しない場合
            // インスタンスを追加する
            client.createInstance(instance.getObjectPath(), instance);
            // Reached only when no stored TNB_ApplicationList record shares the object name.
            String [] params = {"TNB_ApplicationList"};
            _authDataLog.put(
            		"setApplicationList",
                "KAPM00135-I",
                params);
            
        } catch (CIMException ciME) {
            _authDataLog.put(
            		"setApplicationList", 
                "KAPM00134-E", 
                null);
            _authDataLog.putStackTrace(
            		"setApplicationList", 
                ciME);
            // 例外発生時のメッセージ取得と詰め替え
            throw new AuthRepositoryException(
                    _authDataLog.getMessage("KAPM00134-E"));
        } finally {
            _authDataLog.put(
            		"setApplicationList", 
                "KAPM00191-I", 
                null);
        }
    }

    private boolean duplicationCheck(ArrayList arrayList, 
            CIMInstance instance) throws CIMException{
        boolean countFlg = false;
        for(int num = 0; num < arrayList.size(); num ++) {
            CIMInstance instObj = (CIMInstance) arrayList.get(num);
            String getInst = instObj.getObjectPath().getObjectName();
            String setInst = instance.getObjectPath().getObjectName();
            if(getInst.equals(setInst))  {
                countFlg = true;
            }
        }
        return countFlg;        
    }
    
    /**
     * ver2用再設定
     * @param arrayList
     * @param instance
     * @return
     * @throws CIMException
     */
    private CIMInstance duplicationCheckVer2(ArrayList arrayList, 
            CIMInstance instance) throws CIMException{
        // The loop does not stop at the first hit, so when several stored instances share the
        // object name the last one in list order is returned; null means none matched. Each call
        // makes one full pass over the list.
        CIMInstance getCimInst = null;
        for(int num = 0; num < arrayList.size(); num ++) {
            CIMInstance instObj = (CIMInstance) arrayList.get(num);
            // Matching is by the object name of each instance's path, not by property values; the
            // properties are compared afterwards by duplicationCheck.
            String getInst = instObj.getObjectPath().getObjectName();
            String setInst = instance.getObjectPath().getObjectName();
            if(getInst.equals(setInst))  {
                getCimInst = instObj;
            }
        }
        return getCimInst;
    }
    
    /**
     * Both null counts as equal and a null on one side as unequal; otherwise String.equals
     * decides, so the comparison is case-sensitive and "A" does not match "a". The stored value is
     * cast to String, so the property is expected to hold a string.
     */
    private boolean duplicationCheck(CIMInstance instance, String property,
            String setProperty) throws CIMException{
        boolean countFlg = false;
        // 既存レコードがhiCmdDBに存在する場合
        // すべてのプロパティ値が一致している場合
        String getPropValue = (String) 
            Repository.getPropertyValue(instance, property);
        if(getPropValue == null){
            if (setProperty == null){
                countFlg = true;
            }
        }else{
            if (setProperty != null && setProperty.equals(getPropValue)) {
                countFlg = true;
            }
        }
        
        return countFlg;
    }
    
    /**
     * Integer counterpart: both null gives true, a null on one side gives false, and two Integers
     * match when compareTo returns 0, for example stored 3 and given 3. The stored value is cast
     * to Integer.
     */
    private boolean duplicationCheck(CIMInstance instance, String property,
            Integer setProperty) throws CIMException{
        boolean countFlg = false;
        // 既存レコードがhiCmdDBに存在する場合
        // すべてのプロパティ値が一致している場合
        Integer getPropValue = (Integer) 
            Repository.getPropertyValue(instance, property);
        if(getPropValue == null){
            if (setProperty == null){
                countFlg = true;
            }
        }else{
            if (setProperty != null && setProperty.compareTo(getPropValue) == 0) {
                countFlg = true;
            }
        }
        
        return countFlg;
    }

    // *****************************************************************
    // delete
    // *****************************************************************
    /**
     * 情報を削除する。
     * 
     * @param client
     *                   クライアント
     * @param applicationName
     *                   ユーザが利用するアプリケーションの名称
     * @param serviceName
     *                   ユーザが利用するアプリケーションをホストするサービスの名称
     * @throws AuthRepositoryException
     */
    protected void deleteResourceGroup(CIMClient client,
            String applicationName, String serviceName) 
            throws AuthRepositoryException {

        // hiCmdDBのリソースグループの情報を削除する。
        _authDataLog.put(
        		"deleteResourceGroup", 
                "KAPM00190-I", 
                null);
        
        // Builds a template TNB_ResourceGroup carrying only ApplicationName and ServiceName, by
        // which the deletes select their targets: first the TNB_AccountResource associations
        // through the Dependent role, then the groups themselves.
        try {
            // 引数で指定されたリソースグループを削除候補インスタンスとして作成
            CIMObjectPath cimObjectPath = new CIMObjectPath(
                    "TNB_ResourceGroup");
            
            CIMInstance instance = client.getClass(cimObjectPath).newInstance();
            
            // 引数のAppName,SerNameでdeleteする
            setProperty(instance, "ApplicationName",applicationName);
            // A null applicationName or serviceName leaves that property unset on the template.
            setProperty(instance, "ServiceName",serviceName);
            
            // TNB_AccountResourceも一緒に削除
            // 先にTNB_AccountResourceを削除
            client.deleteAssocAllInstance(instance,
                    "TNB_AccountResource", "Dependent");
            
            // 今度はTNB_ResourceGroupを削除
            client.deleteAllInstance(instance);
            
        } catch (CIMException ciME) {
            _authDataLog.put(
            		"deleteResourceGroup", 
                "KAPM00134-E", 
                null);
            _authDataLog.putStackTrace(
            		"deleteResourceGroup", 
                ciME);
            // 例外発生時のメッセージ取得と詰め替え
            throw new AuthRepositoryException(
                    _authDataLog.getMessage("KAPM00134-E"));
        } finally {
            _authDataLog.put(
            		"deleteResourceGroup", 
                "KAPM00191-I", 
                null);
        }
    }

    /**
     * Same two-step removal as deleteResourceGroup for TNB_Permission, clearing
     * TNB_AccountPermission associations through the Dependent role before the permissions; here
     * records are deleted, whereas setPermission only disables them.
     */
    protected void deletePermission(CIMClient client,
            String applicationName, String serviceName) 
            throws AuthRepositoryException {

        // hiCmdDBのパーミッションの情報を削除する。
        _authDataLog.put(
        		"deletePermission", 
                "KAPM00190-I", 
                null);
        
        try {
            // 引数で指定されたパーミッションを削除候補インスタンスとして作成
            CIMObjectPath cimObjectPath = new CIMObjectPath(
                    "TNB_Permission");
            
            CIMInstance instance = client.getClass(cimObjectPath).newInstance();
            
            // 引数のAppName,SerNameでdeleteする
            setProperty(instance, "ApplicationName",applicationName);
            setProperty(instance, "ServiceName",serviceName);
            
            // TNB_AccountPermissionも一緒に削除
            // 先にTNB_AccountPermissionを削除
            client.deleteAssocAllInstance(instance, "TNB_AccountPermission",
            "Dependent");
            
            // 今度はTNB_Permissionを削除
            client.deleteAllInstance(instance);
            
        } catch (CIMException ciME) {
            _authDataLog.put(
            		"deletePermission", 
                "KAPM00134-E", 
                null);
            _authDataLog.putStackTrace(
            		"deletePermission", 
                ciME);
            // 例外発生時のメッセージ取得と詰め替え
            throw new AuthRepositoryException(
                    _authDataLog.getMessage("KAPM00134-E"));
        } finally {
            _authDataLog.put(
            		"deletePermission", 
                "KAPM00191-I", 
                null);
        }
    }



    /**
     * Removes the TNB_PermissionCheckBoxInfo records of the given application and service with a
     * single deleteAllInstance call; no association class is cleared first.
     */
    protected void deletePermissionCheckBoxInfo(CIMClient client,
            String applicationName, String serviceName) 
            throws AuthRepositoryException {

        // hiCmdDBのパーミッションCheckboxの情報を削除する。
        _authDataLog.put(
        		"deletePermissionCheckBoxInfo", 
                "KAPM00190-I", 
                null);
        
        try {
            // 引数で指定されたパーミッションCheckboxを削除候補インスタンスとして作成
            CIMObjectPath cimObjectPath = new CIMObjectPath(
                    "TNB_PermissionCheckBoxInfo");
            
            CIMInstance instance = client.getClass(cimObjectPath).newInstance();
            
            // 引数のAppName,SerNameでdeleteする
            setProperty(instance, "ApplicationName",applicationName);
            setProperty(instance, "ServiceName",serviceName);
            
            // TNB_PermissionCheckBoxInfoを削除
            client.deleteAllInstance(instance);
            
        } catch (CIMException ciME) {
            _authDataLog.put(
            		"deletePermissionCheckBoxInfo", 
                "KAPM00134-E", 
                null);
            _authDataLog.putStackTrace(
            		"deletePermissionCheckBoxInfo", 
                ciME);
            // 例外発生時のメッセージ取得と詰め替え
            throw new AuthRepositoryException(
                    _authDataLog.getMessage("KAPM00134-E"));
        } finally {
            _authDataLog.put(
            		"deletePermissionCheckBoxInfo", 
                "KAPM00191-I", 
                null);
        }
    }


    /**
     * Removes the TNB_PermissionRoleInfo records of the given application and service with a
     * single deleteAllInstance call, with no association step.
     */
    protected void deletePermissionRoleInfo(CIMClient client,
            String applicationName, String serviceName) 
            throws AuthRepositoryException {

        // hiCmdDBのパーミッションRoleの情報を削除する。
        _authDataLog.put(
        		"deletePermissionRoleInfo", 
                "KAPM00190-I", 
                null);
        
        try {
            // 引数で指定されたパーミッションRoleを削除候補インスタンスとして作成
            CIMObjectPath cimObjectPath = new CIMObjectPath(
                    "TNB_PermissionRoleInfo");
            
            CIMInstance instance = client.getClass(cimObjectPath).newInstance();
            
            // 引数のAppName,SerNameでdeleteする
            setProperty(instance, "ApplicationName",applicationName);
            setProperty(instance, "ServiceName",serviceName);
            
            // TNB_PermissionRoleInfoを削除
            client.deleteAllInstance(instance);
            
        } catch (CIMException ciME) {
            _authDataLog.put(
            		"deletePermissionRoleInfo", 
                "KAPM00134-E", 
                null);
            _authDataLog.putStackTrace(
            		"deletePermissionRoleInfo", 
                ciME);
            // 例外発生時のメッセージ取得と詰め替え
            throw new AuthRepositoryException(
                    _authDataLog.getMessage("KAPM00134-E"));
        } finally {
            _authDataLog.put(
            		"deletePermissionRoleInfo", 
                "KAPM00191-I", 
                null);
        }
    }


    /**
     * Returns the count that deleteAllInstance reports for the removed TNB_ApplicationList
     * records; the finally block still logs KAPM00191-I after that return.
     */
    protected int deleteApplicationList(CIMClient client,
            String applicationName, String serviceName) 
            throws AuthRepositoryException {

        // hiCmdDBのアプリケーション情報を削除する。
        _authDataLog.put(
        		"deleteApplicationList", 
                "KAPM00190-I", 
                null);
        int delNumber = 0;
        try {
            // 引数で指定されたアプリケーションを削除候補インスタンスとして作成
            CIMObjectPath cimObjectPath = new CIMObjectPath(
                    "TNB_ApplicationList");
            
            CIMInstance instance = client.getClass(cimObjectPath).newInstance();
            
            // 引数のAppName,SerNameでdeleteする
            setProperty(instance, "ApplicationName",applicationName);
            setProperty(instance, "ServiceName",serviceName);
            
            // TNB_ApplicationListを削除し、削除件数を返す
            return client.deleteAllInstance(instance);
            
        } catch (CIMException ciME) {
            _authDataLog.put(
            		"deleteApplicationList", 
                "KAPM00134-E", 
                null);
            _authDataLog.putStackTrace(
            		"deleteApplicationList", 
                ciME);
            // 例外発生時のメッセージ取得と詰め替え
            throw new AuthRepositoryException(
                    _authDataLog.getMessage("KAPM00134-E"));
        } finally {
            _authDataLog.put(
            		"deleteApplicationList", 
                "KAPM00191-I", 
                null);
        }
    }




    // *****************************************************************
    // 以下共通メソッド
    // *****************************************************************
    /**
     * hiCmdDBに登録されたアプリケーションごとの認可情報を全削除する
     *
     */
    protected void allDeleteAuthData(CIMClient client) 
        throws AuthRepositoryException{
        
        // 全削除開始情報の出力
        _authDataLog.put(
        		"allDeleteAuthData", 
            "KAPM00190-I", 
            null);
        
        // For each TNB_ApplicationList record, removes that application and service's resource
        // groups, permissions, checkbox info and role info, and last the list record itself.
        try {
            // hiCmdDBのApplicationList情報を取得
            Enumeration enumeration = client.enumerateInstances
                (new CIMObjectPath("TNB_ApplicationList"), false, false, false, false, null);

            while(enumeration.hasMoreElements()) {
                CIMInstance instance = (CIMInstance)enumeration.nextElement();
                // Both names are read through getProperty(...).getValue().getValue(); records
                // where either is null are passed over by the check below.
                String AppName = (String)instance.getProperty("ApplicationName").getValue().getValue();
                String SerName = (String)instance.getProperty("ServiceName").getValue().getValue();
                
                // ApplicationListのレコードごとに、そのアプリケーションとサービスの情報を削除する
                if (AppName != null && SerName != null) {
                    // Records named "HBase" or "User Management" keep all their data. Each delete
                    // call throws AuthRepositoryException rather than CIMException, so a failure
                    // passes straight out of this method past the catch below; records handled
                    // before it stay deleted and later ones are not visited.
                    if(!checkAppName(AppName)){
                        // 特定のアプリケーションのみ削除対象外とする
                        deleteResourceGroup(client, AppName, SerName);
                        deletePermission(client, AppName, SerName);
                        deletePermissionCheckBoxInfo(client, AppName, SerName);
                        deletePermissionRoleInfo(client, AppName, SerName);
                        // The list record is removed last, after the data belonging to the same
                        // application and service.
                        deleteApplicationList(client, AppName, SerName);
                    }
                }

            }
        } catch (CIMException ciME) {
            _authDataLog.put(
            		"allDeleteAuthData", 
                "KAPM00134-E", 
                null);
            _authDataLog.putStackTrace(
            		"allDeleteAuthData", 
                ciME);
            // 例外発生時のメッセージ取得と詰め替え
            throw new AuthRepositoryException(
                    _authDataLog.getMessage("KAPM00134-E"));
        } finally {
            _authDataLog.put(
            		"allDeleteAuthData", 
                "KAPM00191-I", 
                null);
        }
    }

    /**
     * hiCmdDBに登録されたアプリケーションとサービスの一覧を取得する
     * (特定のアプリケーションは除く)
     *
     * @param client
     *                  クライアント
     * @return IntegrationDataのArrayList
     * @throws AuthRepositoryException
     */
    protected ArrayList getApplicationList(CIMClient client) 
        throws AuthRepositoryException{
        
        _authDataLog.put(
        		"getApplicationList", 
            "KAPM00190-I", 
            null);
        // Starts empty and is returned empty when the repository holds only excluded or unnamed
        // applications.
        ArrayList list = new ArrayList();
        
        try {
            // hiCmdDBのApplicationList情報を取得
            Enumeration enumeration = client.enumerateInstances
                (new CIMObjectPath("TNB_ApplicationList"), false, false, false, false, null);

            while(enumeration.hasMoreElements()) {
                CIMInstance instance = (CIMInstance)enumeration.nextElement();
                String AppName = (String)instance.getProperty("ApplicationName").getValue().getValue();
                String SerName = (String)instance.getProperty("ServiceName").getValue().getValue();
                
                // Same filter as allDeleteAuthData: null names and the HBase and User Management
                // entries are left out, and each kept record becomes an IntegrationData of
                // application and service name, in enumeration order.
                if (AppName != null && SerName != null) {
                    if(!checkAppName(AppName)){
                        // 特定のアプリケーションのみ取得対象外とする
                        list.add(new IntegrationData(AppName, SerName));
                    }
                }

            }
        } catch (CIMException ciME) {
            _authDataLog.put(
            		"getApplicationList", 
                "KAPM00134-E", 
                null);
            _authDataLog.putStackTrace(
            		"getApplicationList", 
                ciME);
            // 例外発生時のメッセージ取得と詰め替え
            throw new AuthRepositoryException(
                    _authDataLog.getMessage("KAPM00134-E"));
        } finally {
            _authDataLog.put(
            		"getApplicationList", 
                "KAPM00191-I", 
                null);
        }
        return list;
    }

    /**
     * セットされるプロパティがnullでない場合のみ指定のプロパティをセットする<br>
     * セットしようとするプロパティがStringの時！
     *
     * @param instance
     *                  CIMInstance
     * @param field
     *                  フィールド名
     * @param value
     *                  値
     * @throws CIMException
     */
    public static void setProperty(
            CIMInstance instance,
            String field,
            String value) throws CIMException {
    	
      // A null value is skipped, so the instance keeps what that property held before; on a fresh
      // newInstance the property simply stays unset. Non-null strings are wrapped in a CIMValue as
      // given.
      if (value != null) {
        instance.setProperty(
                     field,
                     new CIMValue(value));
      }
    }
    
   /**
     * セットされるプロパティがnullでない場合のみ指定のプロパティをセットする<br>
     * セットしようとするプロパティがIntegerの時！
     *
     * @param instance
     *                  CIMInstance
     * @param field
     *                  フィールド名
     * @param value
     *                  値
     * @throws CIMException
     */
    public static void setIntegerProperty(
            CIMInstance instance,
            String field,
            String value) throws CIMException {
    	
      // Parses the text with new Integer, so "10" is stored as Integer 10; non-numeric or
      // out-of-range text throws NumberFormatException, and null leaves the property unset.
      if (value != null) {
        instance.setProperty(
                     field,
                     new CIMValue(new Integer(value)));
      }
    }

    /**
     * 削除・取得の対象外とするアプリケーションかどうかを判定する。
     *
     * @return  boolean
     *              true : 対象外のアプリケーション、 false : それ以外。
     */
    private boolean checkAppName(String appName) {
        // Exact, case-sensitive comparison against the two constants, so "hbase" is not excluded;
        // a null appName would throw here, and both callers check for null before calling.
        if(appName.equals(APPLIST_DEF_HBASE) ||
                appName.equals(APPLIST_DEF_USER)) {
            // 特定のアプリケーションのみ削除対象外とする
            return true;
        }
        return false;
    }
}
