/*
 * Checked exception whose message is supplied by the caller; it adds nothing beyond Exception.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

/**
 * ファイルが既に存在している場合に発生させる例外を独自に定義する。
 * 
 */
public class FileAlreadyExistException extends Exception {
    /**
     * 既に存在しているファイル情報を格納してコンストラクタを呼び出す
     * 
     * @param msg 既に存在しているファイル名
     */
    public FileAlreadyExistException(String msg) {
        super(msg);
    }
}
