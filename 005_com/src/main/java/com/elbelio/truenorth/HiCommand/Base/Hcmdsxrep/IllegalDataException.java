package com.elbelio.truenorth.HiCommand.Base.Hcmdsxrep;

/**
 * XML ファイルのフォーマットが不正である場合に、 そのことを表す例外をスローする。
 */
public class IllegalDataException extends Exception
{
    /**
     * コンストラクタ<br>
     * 引数によって与えられるメッセージを重ねる。
     * @param message  参照メッセージ
     */
    public IllegalDataException (String message)
    {
        // Thrown by XREPDisplay when a file cannot be parsed or holds a node type other than
        // element, text or document.
        super(message);
    }
}
