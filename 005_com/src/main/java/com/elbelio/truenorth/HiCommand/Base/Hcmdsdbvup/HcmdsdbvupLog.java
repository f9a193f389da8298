/*
 * Gives the database upgrade one shared message manager and level table, both built when the class
 * loads. It turns a message ID into a logged entry plus a matching HcmdsdbvupException for the
 * caller to throw. A static standard-out flag starts false, and Hcmdsdbvup.main sets it true
 * before it creates any instance.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbvup;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

public class HcmdsdbvupLog extends HbaseLog {
    
    private static HbaseMessageManager logger = null;
    private static LogLevel logLevel = null;
    /**
     * Class-wide, so one setStandardOut call affects every instance; nothing here synchronizes it.
     */
    private static boolean isStandardMode = false;

    // クラス初期化
    static {
        logger = HbaseMessageManager.createInstance(
                "HCMDSDBVUP", 
                "hcmdsdbvup", 
                ResourceBundle.getBundle("com.elbelio.truenorth.HiCommand.Base.Hcmdsdbvup.HcmdsdbvupMessages", new Locale("en", "US")));
        logLevel = new HcmdsdbvupMessages();
        
        isStandardMode = false;
        
    }

    public HcmdsdbvupLog(String loggerName) {
        super(logger, logLevel, loggerName);
    }
    
    public static void setStandardOut(boolean flag) {
        isStandardMode = flag;
    }
    
    public static boolean isStandard() {
        return isStandardMode;
    }
    
    /**
     * Logs through the inherited putException first, then builds the exception from the same ID
     * and its looked-up text; the returned object does nothing until the caller throws it.
     */
    public HcmdsdbvupException putHcmdsdbvupException(String mode, String confId) {
        putException(mode, confId);
        return new HcmdsdbvupException(confId, getMessage(confId));
    }
    
    public HcmdsdbvupException putHcmdsdbvupException(String mode, String confId, Object[] vals) {
        putException(mode, confId, vals);
        return new HcmdsdbvupException(confId, getMessage(confId));
    }
    
    public HcmdsdbvupException putHcmdsdbvupException(String mode, String confId, Throwable t) {
        putException(mode, confId, t);
        return new HcmdsdbvupException(confId, getMessage(confId), t);
    }
    
    
}
