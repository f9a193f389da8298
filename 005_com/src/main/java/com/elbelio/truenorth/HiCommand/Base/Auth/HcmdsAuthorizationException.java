/*
 * Checked exception for an operation the caller may not perform; message only.
 */
package com.elbelio.truenorth.HiCommand.Base.Auth;

/**
 * 認可に失敗したことを通知するための例外クラス。
 */
public class HcmdsAuthorizationException extends HcmdsAuthException {
    public HcmdsAuthorizationException(String a_detail) {
        super(a_detail);
    }
}
