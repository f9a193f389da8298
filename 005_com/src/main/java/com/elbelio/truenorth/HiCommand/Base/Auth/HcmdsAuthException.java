/*
 * Checked parent of the access-control exceptions, with constructors for a detail message alone or
 * a message plus its cause.
 */
package com.elbelio.truenorth.HiCommand.Base.Auth;

/**
 * アクセス制御モジュールから発生する
    * 例外クラスの親となるクラス。
    */
   public class HcmdsAuthException extends Exception {
       public HcmdsAuthException(String a_detail) {
           super(a_detail);
       }

       public HcmdsAuthException(String a_detail, Throwable a_Throwable) {
           super(a_detail, a_Throwable);
       }
   }
