package com.elbelio.truenorth.HiCommand.Base.Common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Pump thread that copies M_in to M_out; subclasses must set both streams before start, or run
 * will throw NullPointerException.
 */
public abstract class HBaseIOStream extends Thread {

    // 入力ストリーム
    // サブクラスでハンドリングするために protected 宣言
    protected InputStream M_in = null;

    // 出力ストリーム
    // サブクラスでハンドリングするために protected 宣言
    protected OutputStream M_out = null;

    // スレッド実行ステータス格納
    protected boolean M_stat = true;

    // -------------------------------------------------------------------------
    // Method Name : HBaseIOStream (Contructor)
    // Function : コンストラクタ
    // Parameters :
    // Return Values : なし
    // -------------------------------------------------------------------------
    public HBaseIOStream() {
        M_in = null;
        M_out = null;
        // Daemon, so a pump stuck on a blocked read does not keep the JVM running.
        this.setDaemon(true);
        M_stat = true;
    }

    // -------------------------------------------------------------------------
    // Method Name : run
    // Function : スレッド run メソッド
    // 入力ストリームの内容を出力ストリームへ転送します。
    // Parameters : なし
    // Return Values : なし
    // -------------------------------------------------------------------------
    public void run() {
        try {
            byte[] buff = new byte[1024];
            int len;

            while (true) {
                len = M_in.read(buff);

                // Data is written as soon as it is read, so a stop request never drops bytes that
                // have already arrived.
                if (len > 0) {
                    M_out.write(buff, 0, len);
                    continue;
                }

                // 終端に達したか停止要求があった場合は終了
                if ((len != 0) || (M_stat == false)) {
                    break;
                }

                // データが存在しない場合
                try {
                    Thread.sleep(500);
                }
                catch (InterruptedException ie) {
                }
            }

            // スレイブスレッド終了
            M_stat = false;

            // Flushing happens only on a normal exit; an IOException ends the thread silently
            // without flushing.
            M_out.flush();
        }
        catch (IOException ie) {
        }
    }

    // -------------------------------------------------------------------------
    // Method Name : stopthread
    // Function : スレッド停止
    // Parameters :
    // Return Values :
    // -------------------------------------------------------------------------
    public void stopthread() {
        // Only sets a flag; a thread blocked in read keeps waiting until data or end of stream
        // arrives.
        M_stat = false;
    }
}
