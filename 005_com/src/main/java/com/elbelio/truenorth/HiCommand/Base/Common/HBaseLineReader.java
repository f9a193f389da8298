package com.elbelio.truenorth.HiCommand.Base.Common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * 一行読み込み処理拡張 <br>
 * BufferedReader を拡張したクラスであり 行の最後の文字が Ctrl-Z(0x1a)の場合にはCtrl-Zを削除した行を返す <br>
 *
 * 
 */
public class HBaseLineReader
    extends BufferedReader {

    // ----------------------------------------------------------------
    // Constructor Method begin

    /**
     * Contructor
     * 
     * @param reader 読み込み対象ReaderオブジェクトBufferedReader.OBJ
     */
    public HBaseLineReader(Reader reader)
        throws IOException {
        super(reader);
    }

    /**
     * Contructor bufSize 任意のサイズで動作させるための バッファサイズを指定する
     * 
     * @param reader 読み込み対象ReaderオブジェクトBufferedReader.OBJ
     * @param bufLen バッファ領域
     */
    public HBaseLineReader(Reader reader, int bufLen)
        throws IOException {
        super(reader, bufLen);
    }

    // ----------------------------------------------------------------
    // Method begin

    /**
     * 一行読み込み処理 <br>
     * 行単位読み込みを行う。 <br>
     * 行の最後が CTRL-Z の場合は除去したものを返す
     * 
     * @return 一行データ
     */
    public String readLine()
        throws IOException {
        // 継承元の行読み込み処理
        String line = super.readLine();

        // EOFの場合
        if (line == null) {
            return null;
        }

        // 一行データの長さが0の場合
        if (line.length() == 0) {
            return line;
        }

        // ctrl-Zコードで終端しているかチェックします.
        char[] cline = line.toCharArray();
        int limit = cline.length;

        // Only one trailing Ctrl-Z is removed; a Ctrl-Z anywhere else in the line is kept.
        switch (cline[limit - 1]) {
            // ctrl-Z
            case 0x1a:
                limit -= 1;
                // 終端を短縮(終端を格納)してstringにしてreturnする。
                return new String(cline, 0, limit);
        }

        return line;
    }

}
