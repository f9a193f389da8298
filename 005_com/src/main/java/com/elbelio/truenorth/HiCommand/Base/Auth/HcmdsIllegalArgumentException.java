/*
 * Reports invalid input found inside access control, as a checked HcmdsAuthException rather than
 * the unchecked standard one.
 */
package com.elbelio.truenorth.HiCommand.Base.Auth;

/**
 * アクセス制御機能内部の処理で、不正な情報を検出した場合にスローする例外クラス。
 *
 */
public class HcmdsIllegalArgumentException extends HcmdsAuthException {
    public HcmdsIllegalArgumentException(String a_detail) {
        super(a_detail);
    }
}
