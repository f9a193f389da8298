/*
 * Swaps System.out for a buffering MemoryPrintStream and back. The original stream is captured
 * once, when the class loads. Each setMemory call wraps that stream in a new, empty buffer.
 * setDefault restores the stream captured at class load, not whichever stream was active before.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

import java.io.PrintStream;

public class SystemOut {
    //----- Attributes ----------
    private static PrintStream _psSystemOut = System.out;

    /**
     * システム出力ストリ−ムをMemoryPrintStream(すべての内容をバッファーに保持する) にセット
     * Systemクラスのもつシステム出力ストリ−ムをMemoryPrintStreamに新しく割り当て、
     * 登録する
     * 元のシステム出力ストリームはprivateに保存しておく
     * @return 新しくセットされた MemoryPrintStream
     */
    static public MemoryPrintStream setMemory() {
        MemoryPrintStream out
            = new MemoryPrintStream(_psSystemOut);
        System.setOut(out);
        return out;
    }

    /**
     * もとのシステム出力ストリームにSystemクラスのストリ−ムを戻す
     */
    static public void setDefault() {
        System.setOut(_psSystemOut);
    }

}
