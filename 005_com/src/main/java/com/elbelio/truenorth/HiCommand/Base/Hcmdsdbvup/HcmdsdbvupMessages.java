/*
 * Holds the English texts for the database upgrade messages, which HcmdsdbvupLog loads by class
 * name as its resource bundle and also creates as its level table. Every ID that Hcmdsdbvup logs
 * or throws has a row here; the quoted {0} and {1} slots take the version strings or property name
 * passed in, such as KAPM06028-E with {"hcmds.home"}.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbvup;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

/**
 * Each row is ID, type ID, then text, in that order.
 */
public class HcmdsdbvupMessages extends HbaseLogBundle {
    
    /**
     * 内部資源を定義します。
     * 参照先となるアクセサ getContents() を実装します。
     *
     * 内部資源の参照キーが文字列、そのキーに対する値が Object 型で構成される。
     * 内部資源の形式は、キーに文字列型の一意IDが存在する必要がある。
     * 値には、データの種別を表すIDが入り、その種別に対応する メッセージが格納される。
     */
    protected Object[][] getContents() {
        // Returns the static array itself, so its rows are shared by every lookup and each ID must
        // appear only once.
        return contents;
    }
    
    /**
     * 基本資源内の値の配列
     * 一意なメッセージIDと、メッセージ種別IDとメッセージの組が格納される。
     */
    static final Object contents[][] = { 
            // DBバージョンアップ関連
            { "KAPM06012-I", "10", "The database does not need to be updated to \"{0}\"." },
            { "KAPM06013-I", "10", "The database has been updated from \"{0}\" to \"{1}\"." },
            { "KAPM06015-E", "10", "An attempt to change the database meta definition has failed." },
            { "KAPM06016-E", "10", "The version of the database to be upgraded is unknown." },
            { "KAPM06017-E", "10", "The current database version could not be obtained." },
            { "KAPM06018-E", "10", "An attempt to acquire the connection has failed." },
            { "KAPM06019-E", "10", "An attempt to set up the auto-commit function has failed." },
            { "KAPM06020-E", "10", "An attempt to create the lock table has failed." },
            { "KAPM06021-E", "10", "An attempt to lock the table has failed." },
            { "KAPM06022-E", "10", "An attempt to execute SQL has failed." },
            { "KAPM06023-E", "10", "An attempt to update the version of the database version table has failed." },
            { "KAPM06024-E", "10", "An error occurred during an attempt to read a file." },

            { "KAPM06028-E", "10", "An attempt to set up the environment has failed. (system property name = \"{0}\")" },
    };
}
