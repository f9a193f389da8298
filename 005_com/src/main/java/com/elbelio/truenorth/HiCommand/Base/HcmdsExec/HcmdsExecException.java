/*
 * Checked exception for this command layer that carries, besides the usual message, a separate
 * description string, which the callers in this package fill with the underlying exception's
 * getMessage() text.
 */
package com.elbelio.truenorth.HiCommand.Base.HcmdsExec;

/*****************************************************************
 *  Hcmdsコマンド用例外クラス (HcmdsExecException)     *
 *****************************************************************/
public class HcmdsExecException extends Exception {
    // エラーメッセージの詳細表示フィールド
    String _descriptionMessage;

    public HcmdsExecException() {
        super();
    }

    public HcmdsExecException( String msg ) {
        super( msg );
    }

    public HcmdsExecException( String msg, String description ) {
        super( msg );
        _descriptionMessage = description;
    }

    // **********************************************************************
    // *    <<<  getDescription  >>>
    // *    【機能】： 詳細メッセージを返す
    // *    【引数】： なし
    // *    【返却値】： 詳細メッセージ
    // **********************************************************************
    public String getDescription() {
        // Null unless the two-argument constructor was used.
        return( this._descriptionMessage );
    }
}
