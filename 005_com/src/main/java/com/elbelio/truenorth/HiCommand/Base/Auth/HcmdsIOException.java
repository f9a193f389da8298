/*
 * Reports an input/output failure as an access-control exception with a detail message.
 */
package com.elbelio.truenorth.HiCommand.Base.Auth;

/**
 * 入出力エラーが発生した場合にスローする例外クラス。
 *
 */
public class HcmdsIOException extends HcmdsAuthException {
    public HcmdsIOException(String a_detail) {
        super(a_detail);
    }
}
