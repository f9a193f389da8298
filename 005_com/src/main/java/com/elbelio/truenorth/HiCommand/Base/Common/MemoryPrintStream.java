/*
 * PrintStream whose print and println overrides append to an in-memory buffer instead of writing
 * to the wrapped stream. getString returns everything collected so far, because the buffer is
 * never cleared. println adds OSInformation.getReturnChar() rather than the line.separator
 * property. The write methods and the no-argument println are not overridden, so they still reach
 * the wrapped stream.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

import java.io.PrintStream;

public class MemoryPrintStream extends PrintStream {
    //----- Attributes ----------
    private StringBuffer _sb;

    //----- Constructor ----------

    /**
     * MemoryPrintStream クラスのコンストラクタです。
     * システム出力ストリ−ムを引数として保持する
     */
    public MemoryPrintStream(PrintStream _out) {
        super(_out);
        // The initial capacity of 8192 characters only presizes the buffer; it grows as needed.
        _sb = new StringBuffer(8192);
    }

    //----- PrintStream methods override ----------
    public void print(boolean s) {
        _sb.append(s);
    }
    public void print(char c) {
        _sb.append(c);
    }
    public void print(char[] s) {
        _sb.append(s);
    }
    public void print(double d) {
        _sb.append(d);
    }
    public void print(float f) {
        _sb.append(f);
    }
    public void print(int i) {
        _sb.append(i);
    }
    public void print(long l) {
        _sb.append(l);
    }
    public void print(Object obj) {
        // A null object is appended as the text "null".
        _sb.append(obj);
    }
    public void print(String s) {
        _sb.append(s);
    }
    public void println(boolean x) {
        _sb.append(x);
        _sb.append(OSInformation.getReturnChar());
    }
    public void println(char x) {
        _sb.append(x);
        _sb.append(OSInformation.getReturnChar());
    }
    public void println(char[] x) {
        _sb.append(x);
        _sb.append(OSInformation.getReturnChar());
    }
    public void println(double x) {
        _sb.append(x);
        _sb.append(OSInformation.getReturnChar());
    }
    public void println(float x) {
        _sb.append(x);
        _sb.append(OSInformation.getReturnChar());
    }
    public void println(int x) {
        _sb.append(x);
        _sb.append(OSInformation.getReturnChar());
    }
    public void println(long x) {
        _sb.append(x);
        _sb.append(OSInformation.getReturnChar());
    }
    public void println(Object x) {
        _sb.append(x);
        _sb.append(OSInformation.getReturnChar());
    }
    public void println(String x) {
        _sb.append(x);
        _sb.append(OSInformation.getReturnChar());
    }

    //----- Other mehods ----------
    /**
     *  保持しているバッファーの文字列を返す
     */
    public String getString() {
        return _sb.toString();
    }
}
