package com.elbelio.truenorth.HiCommand.Base.hcmdschgurl;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <p>Log processing</p>
 */

public class Log{
	/** Process name */
	private static final String HBASE_PROCESS_ID = "HCMDSCHGURL";
	
	/** Version management ID */
	private static final String HBASE_VERSION_MANAGE = "HcmdsChangeURLVer";
	
	/** Process ID */
	private static final String HBASE_LOG_FILE_NAME = "HcmdsChangeURL";
	
	/** Log output instance */
	public static HbaseMessageManager out = null;
	
	    /**
	     * Log Initialization process
	     */
    public static void initLogger(){
        
        // This must run before any other use of Log.out, which stays null until then.
        out = HbaseMessageManager.createInstance(HBASE_PROCESS_ID, HBASE_VERSION_MANAGE,
                                                                HBASE_LOG_FILE_NAME);
        try{
        	// リソースバンドルの設定
        	ResourceBundle rb = 
        		ResourceBundle.getBundle("com.elbelio.truenorth.HiCommand.Base.hcmdschgurl.HcmdschgurlMessage", 
                    out.getLocale());

        	out.setResourceBundle(rb);
        	
        }catch(Exception ex){
            // When the bundle for the manager's locale cannot be loaded, the command falls back to
            // en_US so that message IDs can still be resolved.
            out.putTest("HcmdschgurlLog", "initLogger", "KAPM04930-W",
                            "An attempt to acquire the resource bundle has failed.");
            
            Locale locale = new Locale("en", "US");
            // The fallback is not guarded, so if the en_US bundle is also missing, the exception
            // escapes initLogger.
            ResourceBundle rb = 
        		ResourceBundle.getBundle("com.elbelio.truenorth.HiCommand.Base.hcmdschgurl.HcmdschgurlMessage", 
                    locale);

            out.setResourceBundle(rb);
        }
    }
    
    /**
     * Wraps the value into a message parameter array
     * 
     * @param mes 
     * @return String[] The string element
     */    
    public static String[] getMessageValue(String mes){
        // The array order must match the placeholder order; for example ("a", "b") fills {0}="a"
        // and {1}="b".
        String[] mess = { mes };
        
        return mess;
    }

    /**
     * Wraps the values into a message parameter array
     * 
     * @param mes
     * @param param 
     * @return String[] The string element 
     */   
    public static String[] getMessageValue(String mes, String param){
        String[] mess = { mes, param };
        
        return mess;
    }
    
    /**
     * Wraps the values into a message parameter array
     * 
     * @param mes
     * @param param1
     * @param param2
     * @return String[] The string element
     */ 
    public static String[] getMessageValue(String mes, String param1, String param2){
        String[] mess = { mes, param1, param2 };
        
        return mess;
    }
   
}
