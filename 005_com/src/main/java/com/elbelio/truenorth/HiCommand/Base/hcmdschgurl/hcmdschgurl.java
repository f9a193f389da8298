/*
 * Entry point of the URL change command. It sets up logging, picks the option delimiter for the
 * platform, validates the arguments and connects to the repository. It then either lists URLs, or
 * changes one and refreshes authentication data. Exit codes: 0 for success and also for a failed
 * auth data update; 1 for bad options, with usage printed; 2 when the old URL is not found; 255
 * for connection, data and other errors. System.exit in finally applies whichever code was set.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdschgurl;

import java.io.File;

/**
 * <p>hcmdschgurl command</p>
 */

public class hcmdschgurl{
	   /** Log output class*/
    private static final String CLASS_NAME = "hcmdschgurl";
    
	public static void main(String[] args){
		// Starting at 255 means an Error not caught below still exits with 255 through finally.
		int return_code = 255;
		
		// Must run first, because CmdOption and OperationURL write through Log.out.
		Log.initLogger();
		String optDelim = getOptDelim();

		try{
        
        	CmdOption option = new CmdOption(optDelim, args);
        	// The connection opens only after the options pass, so a bad command line never
        	// reaches the repository.
        	OperationURL op = new OperationURL();
        
        	String type = option.getValue(HcmdschgurlProperty.OPTION);
        	if(type.equals(HcmdschgurlProperty.PRINT)){
        		op.print();
        	}else if(type.equals(HcmdschgurlProperty.CHANGE)){
        		// authDataUpdate runs only when change returned without an exception.
        		op.change(option.getValue(HcmdschgurlProperty.FROM)
        				, option.getValue(HcmdschgurlProperty.TO));
                // Now the data is integrated
                op.authDataUpdate();
        	}else{
        		throw new IllegalOptionException(Log.out.getWithID("KAPM06117-E"));
        	}
        	
        	return_code = 0;
        	
		}catch(IllegalOptionException illOption){
            // Only usage is printed here; for a bad URL, CmdOption has already printed the
            // specific message.
            System.out.println(getUsage(optDelim));
            Log.out.putMsg(CLASS_NAME, "main", "KAPM06115-E");
            return_code = 1;
		}catch(DataNotFoundException notfound){
			// URL が存在しない
			String[] mes = Log.getMessageValue(notfound.getMessage());
			System.out.println(Log.out.getWithID("KAPM06119-W", mes));
			Log.out.putMsg(CLASS_NAME, "main", "KAPM06119-W", mes);
			
			// 警告
			return_code = 2;
		}catch(RepositoryConnectionException conEx){
            String[] mes = Log.getMessageValue(conEx.getMessage());
            System.out.println(Log.out.getWithID("KAPM06114-E",mes));
            Log.out.putException(CLASS_NAME, "main", "KAPM06114-E", mes); 
            return_code = 255;
		}catch(IllegalDataException illEx){
            String[] mes = Log.getMessageValue(illEx.getMessage());
            System.out.println(Log.out.getWithID("KAPM06121-E",mes));
            Log.out.putException(CLASS_NAME, "main", "KAPM06121-E", mes); 
            return_code = 255;
		}catch(AuthdataIntegrationException autex){
                //A registration failure still ends with exit code 0
                return_code = 0;

                String[] msg = Log.getMessageValue(autex.getMessage());
                // The console line carries no detail, while the log entry gets the exception
                // message.
                System.out.println(Log.out.getWithID("KAPM06166-E"));
                Log.out.putException(CLASS_NAME, "main", "KAPM06166-E",msg);                   
            
		}catch(Exception e){
			// 例外発生
            String[] mes = Log.getMessageValue(e.getMessage());
            System.out.println(Log.out.getWithID("KAPM06117-E",mes));
            Log.out.putException(CLASS_NAME, "main", "KAPM06117-E",mes);
            return_code = 255;
		}finally{
            // プロセス終了
            System.exit(return_code);
		}
	}
	
	/**
     * Get the option of delimiter
     * 
     * @return String The option delimiter
     */
    public static String getOptDelim(){
    	
    	// matches needs the whole separator to equal "/", so "/" on UNIX gives "-" and "\" on
    	// Windows gives "/".
    	if(File.separator.matches("/")){
    		//UNIX 系の場合
    		return "-";
    	}else{
    		//Windows 系の場合
    		return "/";
    	}
    }
    
	/**
     * Get the usage
     * 
     * @param optDelim
     * @return String The usage
     */
    private static String getUsage(String optDelim){

        // With "-" this yields: Usage : hcmdschgurl {-print | -change "FROM" "TO"}
        return new StringBuffer()
                .append("Usage : hcmdschgurl {").append(optDelim)
                .append(HcmdschgurlProperty.PRINT).append(" | ")
                .append(optDelim).append(HcmdschgurlProperty.CHANGE).append(" ")
                .append("\"FROM\" \"TO\"").append("}")
                .toString();
    }
    

}
