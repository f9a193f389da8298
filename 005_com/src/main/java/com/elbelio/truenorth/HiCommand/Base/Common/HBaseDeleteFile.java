/*
 * Deletes a file by path and retries, because a delete may not take effect at once. It makes up to
 * 30 attempts with a 100 ms sleep after each failed check, roughly 3 seconds in all, then throws
 * HBaseDeleteFileException. A missing file returns false.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

import java.io.File;

/**
 * ファイルの削除を実現する
 * 
 */
public class HBaseDeleteFile {

    // 2. Static Variable
    //

    private static final String CLASS_NAME = "HBaseDeleteFile";

    private static final int wait_count = 30;

    private static final int wait_time = 100;

    // 3. Method
    //
    //

    /**
     * ファイルを削除する <br>
     * 引数に指定されたファイルを削除する。
     * 
     * @param file_name 削除対象ファイル名
     * @return boolean 削除完了 true ファイルが存在しない場合 false
     * @throws HBaseDeleteFileException ファイル削除時に何らかのエラーが発生した場合
     *             規定回数実行してもファイルが存在する時
     *             java.lang.NullPointerExceptionが発生した時
     *             java.lang.SecurityExceptionが発生した時
     */
    public static boolean delfile(String file_name)
                    throws HBaseDeleteFileException {

        try {

            // 指定されたファイルのFileオブジェクトを作成する
            File file = new File(file_name);

            if (file.exists() == false) {
                // ファイルが存在しない場合は何もしない
                return false;
            }

            // ファイルを削除する
            // ※ファイル削除が正しく行われない環境に対応する為に処理速度を落とし再実行する
            for (int i = 0; i < wait_count; i++) {

                // The boolean result of delete is ignored and success is judged only by exists()
                // afterwards, so a non-empty directory keeps the loop running until the timeout.
                file.delete();

                if (file.exists() == false) {
                    // ファイル削除完了
                    return true;
                }

                // An interrupt during the sleep is swallowed, and the loop continues with the
                // thread's interrupt flag cleared.
                try {
                    Thread.sleep(wait_time);
                }
                catch (Exception e) {
                }

            }
            // タイムアウト
            throw new HBaseDeleteFileException("TimeOut");

        }
        catch (NullPointerException nullEx) {
            // A null file_name makes new File throw NullPointerException, which is rethrown here
            // with its message.
            throw new HBaseDeleteFileException(nullEx.getMessage());
        }
        catch (SecurityException secEx) {
            throw new HBaseDeleteFileException(secEx.getMessage());
        }

    }

}
