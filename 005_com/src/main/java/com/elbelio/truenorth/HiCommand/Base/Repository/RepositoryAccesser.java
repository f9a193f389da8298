package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Vector;

/**
Repositoryに対するトランザクションをカプセル化します。
*/

public interface RepositoryAccesser {

/**
 * Declared so that implementations can release resources when the object is finalized.
 */
public void finalize();
/**
自動コミットモードを設定します。
*/
public void setAutoCommit(boolean flag) throws RepositoryException;

/**
コネクションをコミットします
*/
public void commit() throws RepositoryException;

/**
コネクションをロールバックします
*/
public void rollback();

/**
コネクションをクローズします
*/
public void close();

/**
指定されたクラス名と、属性名のベクターを持つクラスのインスタンスを作成します。<BR><BR>

@param className クラス名  名前対応表の定数
@param properties {@link CIMProperty 属性名}  データの形はCIMInHashVectortableタイプ
@exception RepositoryException システムエラーが発生して時の例外
*/
public void createInstance(String className, CIMInHashVectortable properties) throws RepositoryException;

/**
指定された、クラス名でキーの情報は指定されたインスタンスを削除します。

@param className クラス名  名前対応表の定数
@param key {@link CIMProperty キーの属性名}  データの形はCIMInHashVectortableタイプ
@exception RepositoryException システムエラー、キーの情報がない場合の例外
*/
public int deleteInstance(String className, CIMInHashVectortable key) throws RepositoryException;

/**
アソシエーション解除の際Repositoryを削除します。

@param assocName アソシエーション名
@param key {@link CIMProperty アソシエーションの　gatewaykey}  データの形はCIMInHashVectortableタイプ
@param className クラス名  名前対応表の定数
@exception RepositoryException システムエラー、キーの情報がない場合の例外
*/
public void deleteAssocAllInstance(String assocName, CIMInHashVectortable key, String className) throws RepositoryException;

/**
指定されたクラス属性情報をを削除します。

@param className クラス名  名前対応表の定数
@exception RepositoryException　システムエラー
*/
public int deleteInstance(String className) throws RepositoryException;

/**
指定されたクラス名、削除条件、属性名で属性値を設定します。

@param className クラス名  名前対応表の定数
@param key キーの情報。形はCIMInHashVectortableデータの形
@param properties  設定する値。形はCIMInHashVectortableデータ
@exception RepositoryException　システムエラー
*/
public int setInstance(String className, CIMInHashVectortable key, CIMInHashVectortable properties) throws RepositoryException;

/**
指定されたクラス名、削除条件、属性名で属性値を設定します。

@param className クラス名  名前対応表の定数
@param refName 関連名
@param properties  設定する値。形はCIMInHashVectortableデータ
@exception RepositoryException　システムエラー
*/
public int setInstance(String className, String refName, CIMInHashVectortable properties) throws RepositoryException;

/**
className、準備されている値、propertyNameesでrepositoryに設定いたします。

@param className クラス名  名前対応表の定数
@param properties 入力引数は属性名で構成されていた時はインターアブルデータの形であるべき<BR>
@exception RepositoryException　システムエラー
*/
public int setInstance(String className, CIMInHashVectortable properties) throws RepositoryException;

/**
指定された、クラス名でキーの情報は指定された属性全部を関数に戻します。

@param className クラス名  名前対応表の定数
@return %propetiesの形で戻します<BR>
@exception RepositoryException　
*/
public Enumeration getInstance(String className, Vector propertyNames) throws RepositoryException; 

/**
指定された、クラス名、アソシエーション名、role名、ソート条件引数でインスタンスの情報を獲得します。

@param className クラス名  名前対応表の定数
@param assocName アソシエーション名
@param role role名
@param key 条件
@return %propetiesの形で戻します<BR>
@exception RepositoryException　
*/
public Enumeration getInstance(String className, String assocName, String role, CIMInHashVectortable key, Vector propertyNames) throws RepositoryException; 

/**
指定された、クラス名、ソート条件、戻す属性名でインスタンスの情報を獲得します。

@param className クラス名  名前対応表の定数
@param key 条件
@param prps ソート順
@return propetiesの形で戻します<BR>
@exception RepositoryException　
*/
public Enumeration getInstance(String className, CIMInHashVectortable key, Vector prps) throws RepositoryException;

/**
指定された、クラス名、ソート条件、戻す属性名、ソート順でインスタンスの情報を獲得します。

@param className クラス名  名前対応表の定数
@param key 条件
@param prps ソート順
@param orderBy ソート順 imple(形)select　key >= start　order by orderBy 
@return propetiesの形で戻します<BR>
@exception RepositoryException　
*/
public Enumeration getOrderByInstance(String className, CIMInHashVectortable key, Vector prps, String orderBy) throws RepositoryException;

/**
Table ロック
*/
public void lockTable() throws RepositoryException;

/**
Table ロック解除
*/
public void unLockTable();

/**
テーブル生成
@param tableName  名前対応表の定数
@param properties 
@exception RepositoryException　
*/
public void createTable(String tableName, CIMInHashVectortable properties) throws RepositoryException;

/**
テーブル削除
@param tableName  名前対応表の定数
@exception RepositoryException　
*/
public void dropTable(String tableName) throws RepositoryException;

/**
テーブル変更
@param tableName  名前対応表の定数
@exception RepositoryException　
*/
public void alterTable(String tableName, int method, String target_column) throws RepositoryException;

/**
指定されたRepositoryAccesser インスタンスが作成した時より先に作成されたインスタンスの総数をセットします。
@param paramCount  先に作成されたインスタンスの総数
*/
public void setIncreadConParam(int paramCount);

/* コネクションを戻します 
@return コネクション
@exception RepositoryException　
*/
public Connection getConnection() throws RepositoryException;

/* コネクションを解放します
@exception RepositoryException　
*/
public void release() throws RepositoryException;

/* setAutoCommitにfalseをセットして
   トランザクションを開始します
@exception RepositoryException　
*/
public void setTransaction() throws RepositoryException;

/**
transactionをクローズします
*/
public void endTransaction();

}
