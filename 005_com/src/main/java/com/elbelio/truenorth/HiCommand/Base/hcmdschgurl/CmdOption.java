/*
 * Validates the command-line words once, in the constructor, and stores the result under
 * HcmdschgurlProperty keys for lookup with getValue. It accepts exactly one word made of the
 * delimiter plus print, or exactly three words: the delimiter plus change, then two different
 * strings that java.net.URL can parse. Anything else throws IllegalOptionException. Log.out must
 * already be set by Log.initLogger, because every rejection formats its text through it.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdschgurl;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * <p>Command option</p>
 */

public class CmdOption{
	/** Log output class*/
	private static final String CLASS_NAME = "CmdOption";
	
	/** Option */
	private HashMap _options = new HashMap();
	
	/**
	 * Constructor
	 * 
	 * @param optDelim
	 * @param args 
	 * @exception IllegalOptionException   
	 */
	public CmdOption(String optDelim, String[] args) throws IllegalOptionException{
		
		// Because validation runs here, a constructed CmdOption always holds either print or
		// change with both URLs.
		checkOption(optDelim, args);
	}
	
	/**
	 * Check option
	 * 
	 * @param optDelim
	 * @param args
	 * @throws IllegalOptionException
	 */
    public void checkOption(String optDelim, String[] args) throws IllegalOptionException{
        
        // Matching is exact and case-sensitive: with delimiter "-", "-print" passes, but "-PRINT"
        // or "print" falls to the final else.
        if(args.length == 1 
            && args[0].equals(optDelim + HcmdschgurlProperty.PRINT)){
            // printの場合は引数は1つ
        	_options.put(HcmdschgurlProperty.OPTION,HcmdschgurlProperty.PRINT);
            
        }else if(args.length == 3 
                    && args[0].equals(optDelim + HcmdschgurlProperty.CHANGE)){
            // changeの場合は引数は3つ
            
            // 引数1が正しい形式か
            if(!isValidURL(args[1])){
                // The message goes to the console and the log before the throw, so main only adds
                // the usage line.
                String[] mes = { args[1] };
                System.out.println(Log.out.getWithID("KAPM06112-E",mes));
                Log.out.putMsg(CLASS_NAME, "checkOption", "KAPM06112-E",mes);
                throw new IllegalOptionException(Log.out.getWithID("KAPM06112-E",mes));
            }
            
            // 引数2が正しい形式か
            if(!isValidURL(args[2])){
                String[] mes = { args[2] };
                System.out.println(Log.out.getWithID("KAPM06113-E",mes));
                Log.out.putMsg(CLASS_NAME, "checkOption", "KAPM06113-E",mes);
                throw new IllegalOptionException(Log.out.getWithID("KAPM06113-E",mes));
            }
            
            // 同じURLの場合はエラー
            if(args[1].equals(args[2])){
                System.out.println(Log.out.getWithID("KAPM06122-W"));
                Log.out.putMsg(CLASS_NAME, "checkOption", "KAPM06122-W");
                throw new IllegalOptionException(Log.out.getWithID("KAPM06122-W"));
            }
            
            // 変更前URL
            _options.put(HcmdschgurlProperty.OPTION, HcmdschgurlProperty.CHANGE);
            _options.put(HcmdschgurlProperty.FROM, args[1]);
            // 変更後URL
            _options.put(HcmdschgurlProperty.TO, args[2]);

        }else{
            // コマンドオプションが不正
            throw new IllegalOptionException(Log.out.getWithID("KAPM06115-E"));
        }
    }
    
    /**
     * Get the value of option
     * 
     * @param key
     * @return the value of option
     */
    public String getValue(String key){

        // Returns null for a key never stored, such as FROM after a print command.
        return (String)_options.get(key);
    }
    
    /**
     * Check URL format
     * 
     * @param url 
     * @return true : The correct URL format, false : something else
     */
    private boolean isValidURL(String url){
        try{
            // Only parsing is checked and nothing is contacted; a string with no scheme, such as
            // "server/app", is rejected.
            new URL(url);
        }catch (MalformedURLException e){
            return false;
        }
        return true;
    }
}
