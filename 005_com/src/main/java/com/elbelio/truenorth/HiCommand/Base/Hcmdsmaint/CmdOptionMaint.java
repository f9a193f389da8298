/*
 * Adds per-action validation on top of the option map that CmdOption builds. A caller first
 * constructs the object, which parses the arguments and rejects malformed input. It then calls
 * chkAddOption, which allows the actions getlog, backup and status, or chkRemoveOption, which also
 * allows "all". Each check demands non-empty values for its required keys, then confirms that type
 * names a known application and that action is allowed for that check. It throws
 * IllegalOptionException at the first failure. The private helpers match values against fixed
 * lists through CmdOption.isSupport and log each rejected value.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsmaint;

import java.util.HashMap;

/**
 * hcmdsmaint用コマンドオプションチェッククラス
 */
public class CmdOptionMaint extends CmdOption
{
    private static final String    CLASS_NAME            = "CmdOption";
    HashMap _options = new HashMap();
    /**
     * コンストラクタ 
     * @param delim デリミタ 
     * @param args コマンドより渡された引数
     * @param supported オプション指定キー文字列で許容できる配列
     * @throws IllegalOptionException パラメータ異常
     */
    CmdOptionMaint(String delim, String[] args, String[] supported)
    throws IllegalOptionException
    {
        // All parsing happens here, so a constructed object already holds a well-formed option
        // map.
        super(delim,args,supported);
    }

    /**
     * hcmdsmaint setmaint アクションパラメータのCheck 
     * @throws IllegalOptionException パラメータが異常の場合
     */
    public void chkAddOption()  throws IllegalOptionException {
        MaintLog.out.putBegin(CLASS_NAME, "chkAddOption", "KAPM04931-I");
        try
        {
            // These read the map the superclass constructor filled; the required keys are tested
            // below in a fixed order, so the first missing key decides the logged message.
            boolean chkType = super.isOptionSet("type");
            boolean chkCmd = super.isOptionSet("cmd");
            boolean chkAction = super.isOptionSet("action");
            boolean chkBaseDir = super.isOptionSet("basedir");
            boolean chkOption = super.isOptionSet("option");
            //上記の変数がtrueの場合のみ中身のCheckを行う
            if (chkType  && (super.getValue("type")  != null) && 
                (!super.getValue("type").equals("")) )
            {
                ; //  OK
            }
            else
            {
                // Reached when type is absent or empty, e.g. after {"-type",""}; every
                // required-key failure throws the same exception text and differs only in the log.
                MaintLog.out.putMsg(CLASS_NAME, "chkAddOption",
                        "KAPM04976-E",
                        MaintLog.getMessageValue("type is invalid."));
                throw new IllegalOptionException(
                "Indispensable parameters are insufficient.");
            }
            // cmd is required here but not by chkRemoveOption.
            if (chkCmd && (super.getValue("cmd") != null) && 
                (!super.getValue("cmd").equals("")) )
            {
                ; //  OK
            }
            else
            {
                MaintLog.out.putMsg(CLASS_NAME, "chkAddOption",
                    "KAPM04976-E",
                    MaintLog.getMessageValue("cmd is invalid."));
                throw new IllegalOptionException(
                "Indispensable parameters are insufficient.");
            }
            // A flag given without a value during parsing, e.g. "-status", is what fills "action".
            if (chkAction && (super.getValue("action") != null) && 
                (!super.getValue("action").equals("")) )
            {
                ; //  OK
            }
            else
            {
                MaintLog.out.putMsg(CLASS_NAME, "chkAddOption",
                    "KAPM04976-E",
                    MaintLog.getMessageValue("action is invalid."));
                throw new IllegalOptionException(
                "Indispensable parameters are insufficient.");
            }
            if (chkBaseDir && (super.getValue("basedir") != null) && 
                (!super.getValue("basedir").equals("")) )
            {
                ; //  OK                                   
            }
            else
            {
                MaintLog.out.putMsg(CLASS_NAME, "chkAddOption",
                    "KAPM04976-E",
                    MaintLog.getMessageValue("basedir is invalid."));
                throw new IllegalOptionException(
                "Indispensable parameters are insufficient.");
            }
            // Both values are non-empty at this point. Because of &&, an unsupported type ends the
            // check before the action list is consulted, so only the type is logged; this branch
            // adds no log entry of its own.
            if (isSupportApp(super.getValue("type")) &&
                    isSupportActionBySetmaint(super.getValue("action")))
            {
                ; //  OK  
            }
            else
            {
                throw new IllegalOptionException("not support Parameter.");
            }
            // option may be left out, but a present empty value, e.g. from {"-option",""}, is
            // rejected.
            if (chkOption && ((super.getValue("option") == null) || 
                (super.getValue("option").equals("")))  ) 
            {
                MaintLog.out.putMsg(CLASS_NAME, "chkAddOption",
                    "KAPM04976-E",
                    MaintLog.getMessageValue("option is null."));
                throw new IllegalOptionException(
                "option value is null.");
            }
        }
        finally
        {
            MaintLog.out.putEnd(CLASS_NAME, "chkAddOption", "KAPM04932-I");
        }
    }

    /**
     * Setmaint removeアクションパラメータのCheck 
     * @throws IllegalOptionException パラメータが異常の場合
     */
    public void chkRemoveOption() throws IllegalOptionException {
        // Same pattern as chkAddOption with three required keys, type, action and basedir; cmd and
        // option are not examined.
        MaintLog.out.putBegin(CLASS_NAME, "chkRemoveOption", "KAPM04931-I");
        try
        {   
            //typeのCheck rule
            boolean chkType = super.isOptionSet("type");        //必須
            //actionのCheck rule
            boolean chkAction = super.isOptionSet("action");    //必須
            //basedirのCheck rule
            boolean chkBaseDir = super.isOptionSet("basedir");  //必須
            // パラメータ値が有効かのチェック
            if (chkType  && (super.getValue("type")  != null) && 
                (!super.getValue("type").equals("")) )
            {
                ; //  OK		                                   
            }
            else
            {
                MaintLog.out.putMsg(CLASS_NAME, "chkRemoveOption",
                        "KAPM04976-E", 
                        MaintLog.getMessageValue("type is invalid."));
                throw new IllegalOptionException(
                "Indispensable parameters are insufficient.");
            }
            if (chkAction && (super.getValue("action") != null) && 
                (!super.getValue("action").equals("")) )
            {
                ; //  OK
            }
            else
            {
                MaintLog.out.putMsg(CLASS_NAME, "chkRemoveOption",
                    "KAPM04976-E",
                    MaintLog.getMessageValue("action is invalid."));
                throw new IllegalOptionException(
                "Indispensable parameters are insufficient.");
            }
            if (chkBaseDir && (super.getValue("basedir") != null) && 
                (!super.getValue("basedir").equals("")) )
            {
                ; //  OK       
            }
            else
            {
                MaintLog.out.putMsg(CLASS_NAME, "chkRemoveOption",
                    "KAPM04976-E", 
                    MaintLog.getMessageValue("basedir is invalid."));
                throw new IllegalOptionException(
                "Indispensable parameters are insufficient.");
            }
            // Uses the remove action list, which also accepts "all".
            if (isSupportApp(super.getValue("type")) &&
                    isSupportActionByUnsetmaint(super.getValue("action")))
            {
                ; //  OK 
            }
            else
            {
                throw new IllegalOptionException("not support Parameter.");
            }
        }
        finally
        {
            MaintLog.out.putEnd(CLASS_NAME, "chkRemoveOption", "KAPM04932-I");
        }
    }

    /**
     * 有効なタイプか 
     * @param type 有効かチェックするアプリケーションパラメータ
     * @return 有効タイプかtrue
     */
    private boolean isSupportApp(String type)  {
        // Application names accepted as type; Setmaint.getShortAppName maps each of these twelve
        // to a short code.
        String arr[] = {
             SetmaintProperty.DEVICE_MANAGER,
             SetmaintProperty.TUNING_MANAGER,
             SetmaintProperty.POLICY_MANAGER, 
             SetmaintProperty.PROTECTION_MANAGER,
             SetmaintProperty.PROVISIONING_MANAGER,
             SetmaintProperty.DYNAMIC_LINK_MANAGER,
             SetmaintProperty.REPLICATION_MONITOR,
             SetmaintProperty.TIERED_STORAGE_MANAGER,
             SetmaintProperty.GLOBAL_LINK_AVAILABILITY_MANAGER,
             SetmaintProperty.NAS_MANAGER,
             SetmaintProperty.STORAGE_NAVIGATOR_MODULAR,
             SetmaintProperty.REPLICATION_MANAGER
        };
        // The caller has already ensured type is non-null, which the equals call in isSupport
        // needs; a rejected name is logged before false is returned.
        boolean result = super.isSupport(type,arr);
        if (!result)
        {
            MaintLog.out.putMsg(CLASS_NAME, "invalid",
                "KAPM04976-E", MaintLog.getMessageValue(type));
        }
        return result;
    }

    /**
     * 有効なアクションパラメータ(setmaint)か 
     * @param cmdStr　有効かチェックするコマンドパラメータ
     * @return 有効コマンドパラメータかtrue
     */
    private boolean isSupportActionBySetmaint(String cmdStr)  {
       boolean rtnVal = false;
        // Null or empty actions are rejected before the lookup and without a log entry.
        if ((cmdStr == null) || (cmdStr.length() == 0))
        {
            return false;
        }
        // Matching is exact, so "GetLog" or "all" fail here.
        String arr[] = {"getlog",
                        "backup",
                        "status"
        };
        rtnVal = super.isSupport(cmdStr,arr);
        if (!rtnVal)
        {
            MaintLog.out.putMsg(CLASS_NAME, "isSupportActionBySetmaint",
                "KAPM04976-E", MaintLog.getMessageValue(cmdStr));
        }
        return rtnVal;
    }
    /**
     * 有効なアクションパラメータ(unsetmaint)か 
     * @param cmdStr　有効かチェックするコマンドパラメータ
     * @return 有効コマンドパラメータかtrue 
     */
    private boolean isSupportActionByUnsetmaint(String cmdStr)  {
        boolean rtnVal = false;
        if ((cmdStr == null) || (cmdStr.length() == 0))
        {
            return false;
        }

        // Same three actions plus "all", e.g. parsing
        // {"-type","DeviceManager","-basedir","/d","-all"} with "all" supported gives action=all,
        // which passes chkRemoveOption.
        String arr[] = {"getlog",
                        "backup",
                        "status",
                        "all"
        };

        // An unknown action is logged under this method's name before false is returned.
        rtnVal = super.isSupport(cmdStr,arr);
        if (!rtnVal)
        {
            MaintLog.out.putMsg(CLASS_NAME, "isSupportActionByUnsetmaint",
                "KAPM04976-E", MaintLog.getMessageValue(cmdStr));
        }
        return rtnVal;
    }
} // オプション情報クラス
