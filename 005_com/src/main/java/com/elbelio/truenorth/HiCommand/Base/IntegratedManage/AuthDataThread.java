/*
 * Runs AuthDataCheck.forceExecute on a daemon thread started by its own constructor, repeating
 * every 3000 ms until it returns 0; interrupts during the wait are ignored.
 */
package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

public class AuthDataThread extends Thread {

    // 再実行回数
    private static final int RETRY_TIMES = 20;
    // 再実行待ち時間
    private static final int RETRY_INTERVAL = 3000;

    public AuthDataThread () {
        setDaemon(true);
        start();
    }

    public void run () {
        int count = 0;
        for ( ; ; ) {
            // 再実行実施
            int result = AuthDataCheck.forceExecute();
            
            // 正常完了時
            if (result == 0) {
                break;
            }
            
            // 異常時
            else {
                try {
                    // 再実行待ち
                    sleep(RETRY_INTERVAL);
                } catch (InterruptedException e) {
                    // 割り込みが発生した場合は捨てる。
                }
                // 指定回数以上再実行した際は処理を中断する。
                if (RETRY_TIMES <= (++count)) {
                    break;
                }
            }
        }

    }

    

}
