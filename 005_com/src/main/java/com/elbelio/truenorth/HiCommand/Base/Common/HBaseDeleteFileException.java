/*
 * Checked exception carrying only a message; HBaseDeleteFile.delfile throws it.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

public class HBaseDeleteFileException extends Exception {

    /**
     * コンストラクタ
     * 
     * @param msg メッセージ
     */
    public HBaseDeleteFileException(String msg) {
        super(msg);
    }
}
