/*
 * Holds the single logger shared by the maintenance classes and builds the String arrays that fill
 * message placeholders. out stays null until initLogger runs, which Setmaint's constructor does;
 * logging through it before that throws NullPointerException.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsmaint;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * hcmdsmaint用のロガーを保持する 
 */
public class MaintLog
{
    /**
     * Each initLogger call replaces this instance.
     */
    public static HbaseMessageManager out=null;
    /**
     * ロガーを生成する 
     */
    public static void initLogger()
    {
        out=HbaseMessageManager.createInstance("HCMDSMAINT","HcmdsMaintVer","HcmdsMaint");
        try
        {
            out.setResourceBundle(ResourceBundle.getBundle(
            "com.elbelio.truenorth.HiCommand.Base.Hcmdsmaint.HcmdsmaintMessage",
            out.getLocale()));
        }
        catch(Exception e)
        {
            // 取得できない場合は en_US のリソースを使用する
            out.putTest("MaintLog", "initLogger","KAPM04930-W",
            "An attempt to acquire the resource bundle has failed.");
            // Fallback to the en_US bundle; if this lookup also fails, its
            // MissingResourceException propagates.
            out.setResourceBundle(ResourceBundle.getBundle(
            "com.elbelio.truenorth.HiCommand.Base.Hcmdsmaint.HcmdsmaintMessage",
            new Locale("en","US")));
        }
    }
    /**
     * メッセージパラメータ 
     * @param arg パラメータ
     * @return パラメータ文字列 
     */
    static public String[] getMessageValue(String arg)
    {
        // Values fill placeholders in order, e.g. getMessageValue(key) supplies {0} of
        // KAPM04976-E.
        String[] rtnVal = {arg};
        return rtnVal;
    }

    /**
     * メッセージパラメータ 
     * @param arg1 パラメータ1
     * @param arg2 パラメータ2
     * @return パラメータ文字列
     */
    static public String[] getMessageValue(String arg1, String arg2)
    {
        String[] rtnVal = {arg1, arg2};
        return rtnVal;
    }

    /**
     * メッセージパラメータ 
     * @param arg1 パラメータ1
     * @param arg2 パラメータ2
     * @param arg3 パラメータ3
     * @return パラメータ文字列
     */
    static public String[] getMessageValue(String arg1, String arg2, String arg3)
    {
        String[] rtnVal = {arg1, arg2, arg3};
        return rtnVal;
    }
}
