/*
 * Checked exception for a failed authentication, carrying only a detail message up to
 * HcmdsAuthException.
 */
package com.elbelio.truenorth.HiCommand.Base.Auth;

/**
 * 認証の失敗を通知するための例外クラス。
 * @see HcmdsUserDirectory#newInstance(String, String)
 */
public class HcmdsAuthenticationException extends HcmdsAuthException {
    public HcmdsAuthenticationException(String a_detail) {
        super(a_detail);
    }
}
