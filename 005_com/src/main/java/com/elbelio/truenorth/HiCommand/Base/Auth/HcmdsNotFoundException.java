/*
 * Thrown when a named user or group does not exist; message only.
 */
package com.elbelio.truenorth.HiCommand.Base.Auth;

/**
 * ユーザまたはグループが存在しない場合にスローする例外クラス。
 *
 */
public class HcmdsNotFoundException extends HcmdsAuthException {
    public HcmdsNotFoundException(String a_detail) {
        super(a_detail);
    }
}
