/*
 * Thrown when a user or group already exists; it passes its detail message to the parent.
 */
package com.elbelio.truenorth.HiCommand.Base.Auth;

/**
 * ユーザまたはグループが既に存在している場合にスローする例外クラス。
 *
 */
public class HcmdsAlreadyExistException extends HcmdsAuthException {
    public HcmdsAlreadyExistException(String a_detail) {
        super(a_detail);
    }
}
