/*
 * Checked exception that only passes its message up to Exception; it adds no state or behavior.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsxrep;

/**
 * オプション指定に関して困ったことがある事を示す例外をスローする。
 */
public class IllegalOptionException extends Exception
{
    /**
     * コンストラクタ<br>
     * 引数によって与えられるメッセージを重ねる。
     * @param message  参照メッセージ
     */
    public IllegalOptionException (String message)
    {
        super(message);
    }
}
