/*
 * Parses command-line arguments into an option map and answers lookups on it. The constructor runs
 * parseOption once. parseOption reads the arguments as delimiter-prefixed keys, each one
 * optionally followed by a value, and stores them in _options. A key with no value becomes the
 * single "action" entry. A malformed, unsupported or repeated key stops construction with
 * IllegalOptionException, and the subclass then adds its own checks on the map. parseOption and
 * getValue log through MaintLog.out, so MaintLog.initLogger must have run first or they throw
 * NullPointerException.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsmaint;

import java.util.HashMap;

/**
 * コマンドオプションチェッククラス
 */
public class CmdOption
{
    /**
     * Class name written into each log entry.
     */
    private static final String    CLASS_NAME            = "CmdOption";
    
    //オプション指定キーと値のマップ
    HashMap _options = new HashMap();

    /**
     * コンストラクタ 
     * @param delim デリミタ 
     * @param args コマンドより渡された引数
     * @param supported オプション指定キー文字列で許容できる配列
     * @throws IllegalOptionException パラメータ異常
     */
    protected CmdOption(String delim, String[] args, String[] supported)
            throws IllegalOptionException
    {
        //オプションチェック
        parseOption(delim, args, supported);
    }

    /**
     * オプションが存在するか判断する 
     * @param optStr オプション指定キー文字列
     * @return true オプションが指定されている
     */
    boolean isOptionSet(String optStr)
    {
        // Only key presence is tested; a stored value is never null, because each one passed a
        // startsWith call before it was stored.
        return _options.containsKey(optStr);
    }

    /**
     * オブション値を取得する 
     * @param optStr オプション指定キー文字列
     * @return オプション値
     */
    public String getValue(String optStr)
    {
        // The finally block writes the end entry on every return path.
        MaintLog.out.putBegin(CLASS_NAME, "getValue", "KAPM04931-I");
        try
        {
            String rtnVal = null;
            if (isOptionSet(optStr)) //オプション値を設定
            {
                // An absent key gives null; a present key gives the raw argument, which may be an
                // empty string.
                rtnVal = (String) _options.get(optStr);
            }
            return rtnVal;
        }
        finally
        {
            MaintLog.out.putEnd(CLASS_NAME, "getValue", "KAPM04932-I");
        }
    }

    /**
     * 引数からパラメータを解析する 
     * @param delim デリミタ 
     * @param args オプション一覧
     * @param supported 許容できるオプションの配列
     * @throws IllegalOptionException パラメータが異常の場合
     */
    protected void parseOption(String delim, String[] args, String[] supported)
            throws IllegalOptionException
    {
        int idx = 0; 
        MaintLog.out.putBegin(CLASS_NAME, "parseOption", "KAPM04931-I");
        try
        {
            // idx is also advanced inside the body, so one pass can consume a key together with
            // its value.
            for (idx = 0; idx < args.length; idx++)
            {
                // Every key must start with the delimiter; a bare value where a key is expected,
                // e.g. "x" in {"-type","A","x"}, is rejected here.
                if (!args[idx].startsWith(delim))
                { //ディリミタからはじまっているか 
                    MaintLog.out.putMsg(CLASS_NAME, "parseOption",
                            "KAPM04976-E", 
                            MaintLog.getMessageValue(args[idx]));
                    throw new IllegalOptionException("Delim");
                }
                String opt = args[idx]; 
                // Drops the first character, so with "-" as the delimiter "-type" becomes "type".
                String key = args[idx].substring(1); //ディリミタをカット

                // The match is exact, and it also applies to flags such as getlog that end up
                // stored under "action".
                if (!isSupport(key, supported))
                { //許容できるオプションか?
                    MaintLog.out.putMsg(CLASS_NAME, "parseOption",
                            "KAPM04976-E", 
                            MaintLog.getMessageValue(key));
                    throw new IllegalOptionException("NotSupport");
                }

                // Each key may appear once, so a second "-type" fails here.
                if (_options.containsKey(key))
                { //重複チェック
                    MaintLog.out.putMsg(CLASS_NAME, "parseOption",
                            "KAPM04976-E", 
                            MaintLog.getMessageValue(key));
                    throw new IllegalOptionException("duplicate");
                }
                idx++; //デリミタの次へ
                // The key was the last argument, so it has no value and is taken as the action,
                // e.g. {"-type","A","-backup"} stores action=backup.
                if (args.length == idx)
                { //デリミタで終端の場合
                    if (_options.containsKey("action"))
                    { //重複 or 値なし
                        throw new IllegalOptionException(
                                "duplicate or value is null");
                    }
                   _options.put("action", key); // アクションのみ
                   break;
                }

                //ディリミタからはじまっているか
                if (args[idx].startsWith(delim))
                {
                    // The next argument is another key; only "option" may take a
                    // delimiter-prefixed value, e.g. {"-option","-x"} stores option=-x.
                    if (key.equals("option"))
                    { //option の値はデリミタから始まってもよい
                        _options.put(key, args[idx]);
                    }
                    else
                    {
                        if (_options.containsKey("action"))
                        { //重複
                            throw new IllegalOptionException("duplicate");
                        }
                        // Any other key followed by a key had no value and becomes the action,
                        // e.g. "-getlog" followed by "-basedir".
                        _options.put("action", key);
                        // Stepping back lets the for header's increment land on that next key
                        // again, so it is parsed on the next pass.
                        idx --; //デリミタを戻す
                    } // else
                }
                else //値を設定
                {
                    // Plain key/value pair; the header's increment then moves past the value.
                    _options.put(key, args[idx]);
                }
            } // for
        }
        finally
        {
            MaintLog.out.putEnd(CLASS_NAME, "parseOption", "KAPM04932-I");
        }
    }

    /**
     * 許容できるオプションか 
     * @param key 有効かチェックするパラメータ
     * @param listSupport サポートするオプションの配列
     * @return 許容できるオプションか
     */
    protected boolean isSupport(String key, String[] listSupport)
    {
        // Linear, case-sensitive search with key.equals; an empty list yields false.
        boolean rtnVal = false;
        for (int idx = 0; idx < listSupport.length; idx++)
        {
            if (key.equals(listSupport[idx])) //該当するものがあった場合
            {
                rtnVal = true;
                break;
            }
        }
        return rtnVal;
    }
} // オプション情報クラス
