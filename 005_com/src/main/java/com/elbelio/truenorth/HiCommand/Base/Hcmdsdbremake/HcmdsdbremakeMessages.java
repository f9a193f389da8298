/*
 * Supplies the Hcmdsdbremake message table: each row ties a unique message ID to a type ID and
 * English text, and getContents hands the whole array to the inherited bundle lookup. Slots such
 * as {0} and {1} in the text are filled from values given when a message is logged, as in
 * KAPM05599-E, whose whole text is two such slots joined by a colon. The same class also serves as
 * the logger's level table, since HcmdsdbremakeLogger creates an instance of it for that role.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbremake;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

/**
 * 【概要】
 * Messages管理用クラス
 *
 * 【説明】
 * メッセージIDとメッセージの対応づけを行う。
 *
 */
public class HcmdsdbremakeMessages extends HbaseLogBundle {
    
    /**
     * 内部資源を定義します。
     * 参照先となるアクセサ getContents() を実装します。
     *
     * 内部資源の参照キーが文字列、そのキーに対する値が Object 型で構成される。
     * 内部資源の形式は、キーに文字列型の一意IDが存在する必要がある。
     * 値には、データの種別を表すIDが入り、その種別に対応する メッセージが格納される。
     */
    protected Object[][] getContents() {
        // Returns the shared static array itself, not a copy, so any edit to its rows changes
        // every later lookup; IDs must stay unique because they are the lookup keys.
        return contents;
    }
    
    /**
     * 基本資源内の値の配列
     * 一意なメッセージIDと、メッセージ種別IDとメッセージの組が格納される。
     */
    static final Object[][] contents = {
        {"KAPM05400-I","10","The method has started."},
        {"KAPM05401-I","10","The method has terminated."},
        {"KAPM05580-I","30","Re-creation of the database has started."},
        {"KAPM05581-I","30","Re-creation of the database has ended."},
        {"KAPM05582-I","30","Unsetup has started."},
        {"KAPM05583-I","30","Unsetup has ended."},
        {"KAPM05584-I","30","Setup has started."},
        {"KAPM05585-I","30","Setup has ended."},
        {"KAPM05586-I","30","Execution of the {0} command has started."},
        {"KAPM05587-I","30","Execution of the {0} command ended normally."},
        {"KAPM05588-I","30","Backup of the parameter definition file has ended."},
        {"KAPM05589-I","30","The backup file of the parameter definition file has been deleted."},
        {"KAPM05590-E","10","The option(s) specified is invalid."},
        {"KAPM05591-E","10","An attempt to execute the {0} command has failed."},
        {"KAPM05592-E","10","HiRDB has not been set up."},
        {"KAPM05593-E","10","The {0} file was not found."},
        {"KAPM05594-E","10","The {0} file could not be read."},
        {"KAPM05595-E","10","The {0} folder could not be deleted."},
        {"KAPM05596-E","10","An SQL exception occurred."},
        {"KAPM05597-E","10","An attempt to clear the HiRDB system environment variables has failed."},
        {"KAPM05598-E","10","An exception occurred."},
        {"KAPM05599-E","10","{0}:{1}"},
        {"KAPM06160-E","10","The value of hcmds.home cannot be acquired."},
        {"KAPM06161-E","10","The cluster configuration file was not found."},
        {"KAPM06162-E","10","An attempt to acquire the key name has failed."},
        {"KAPM06163-E","10","An attempt to acquire a value has failed."},
        {"KAPM06333-E","10","HiRDB cannot be stopped because a Suite product is connected to HiRDB."}
    };
}
