/*
 * English message table for the maintenance command's logger, keyed by message ID.
 * MaintLog.initLogger loads it through ResourceBundle under the base name HcmdsmaintMessage. This
 * class is the en_US variant, chosen by the class-name suffix, and it is also the fallback when
 * the logger's own locale cannot be loaded. Each putBegin, putEnd, putMsg and putException call in
 * these files names an ID from this table.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsmaint;

import java.util.ListResourceBundle;

/**
 * hcmdsmaintレスポンスメッセージクラス 
 */
public class HcmdsmaintMessage_en_US extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this to build its lookup; it returns the static table itself rather
     * than a copy.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Each row pairs a message ID with its English text. Placeholders such as {0} and {1}
     * correspond in order to the String array a caller passes. For example, Setmaint passes {path,
     * file} for KAPM04950-I, and CmdOption passes getMessageValue(key) for KAPM04976-E.
     * KAPM04931-I and KAPM04932-I mark method entry and exit in every logged method.
     */
    static final Object[][] contents = { 
        {"KAPM04931-I","A method started."},//関数開始
        {"KAPM04932-I","A method ended."},//関数終了
        {"KAPM04933-E","An option is invalid."},//オプション異常
        {"KAPM04950-I",
            "PrintWriter was created. path = \"{0}\", file = \"{1}\""},
                                                       //ファイル出力完了
        {"KAPM04951-I",
            "BufferedReader was created. path  = \"{0}\", file = \"{1}\""},
                                                       //ファイル読込完了
        {"KAPM04952-E",
            "The file was not found. path = \"{0}\", file = \"{1}\""},
                                                       //指定ファイルなし
        {"KAPM04953-I","PrintWriter has closed."},
                                                        //ファイル出力クローズ
        {"KAPM04954-W",
            "PrintWriter cannot be closed. PrintWriter is null."},
                                                        //ファイル出力クローズ失敗
        {"KAPM04955-I","BufferedReader has closed."},
                                                        //ファイル読込クローズ
        {"KAPM04956-W",
            "BufferedReader cannot be closed . BufferedReader is null."},
                                                        //ファイル読込クローズ失敗
        {"KAPM04957-E","The specified application command is not registered." + 
            " application name = \"{0}\""},
                                                        //指定されたアプリケーション名が存在しない
        {"KAPM04958-E","The specified application command is already registered. " +
            "application name = \"{0}\""},
                                                        //指定されたアプリケーション名が既に存在する
        {"KAPM04959-I","{0} has been added to the file."},
                                                        //ファイル追加
        {"KAPM04960-I","{0} has been removed from the file."},  
                                                        //ファイル削除
        {"KAPM04970-I","Processing ended normally."},
                                                        //正常終了
        {"KAPM04971-E","The specified command is already registered."}, 
                                                        //既に存在しているコマンド
        {"KAPM04972-E","The specified command is not registered."},
                                                        //指定されたコマンドが存在しない
        {"KAPM04973-E","An option is invalid."},
                                                        //オプションエラー
        {"KAPM04974-E","An unexpected error occurred."},
                                                        //予測外のエラー
        {"KAPM04975-E","The type of OS is unknown."},
                                                        //OSが対応外
        {"KAPM04976-E","IllegalOptionException occurred. Description = \"{0}\""},
                                                        //不正なオプション受信
        {"KAPM04977-E","InconsistencyException occurred. Description = \"{0}\""},
                                                        //不整合発生
        {"KAPM05308-I","The acquiring of {0} logs started."},
                                                        //Setmaintログ取得開始
        {"KAPM05309-I","Backup of {0} started."},
                                                        //Setmaintバックアップ開始
        {"KAPM05310-E","The acquiring of {0} logs abnormally ended."},
                                                        //Setmaintログ取得異常終了
        {"KAPM05311-I","The acquiring of {0} logs successfully ended."},
                                                        //Setmaintログ取得正常終了
        {"KAPM05312-E","Backup of {0} abnormally ended."},
                                                        //Setmaintバックアップ異常終了
        {"KAPM05313-I","Backup of {0} successfully ended."},
                                                        //Setmaintバックアップ正常終了
                                                        
        {"KAPM05007-I","Already started service. service-name=" },
                                  //すでにサービスが開始されている
        {"KAPM05009-I","Already stopped service. service-name=" },  
                                  //すでにサービスが停止している
        {"KAPM05030-E","An attempt to query the status of a service has failed."
            + " (service name={0})" },                     
                      //サービスの状態を問い合わせに失敗しました。(サービス名={0})                              
    };
}
