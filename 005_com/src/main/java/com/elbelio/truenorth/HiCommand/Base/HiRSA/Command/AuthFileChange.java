/*
 * Command-line tool that points a product's remote support assistant config at a password file.
 * That file is either the shared default or a product-specific one created with htpasswd. Options
 * are parsed into opt and validated, the product's full name is resolved, and the product config
 * must contain an AuthUserFile line before anything is written. The default path only verifies the
 * shared file and rewrites the line. The user path creates the password file first and rewrites
 * the line only after that succeeds. Exit codes: 0 success, 1 bad arguments or product, 2 file
 * problems or declined overwrite, 255 internal or command failures.
 */
package com.elbelio.truenorth.HiCommand.Base.HiRSA.Command;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;
import com.elbelio.truenorth.HiCommand.Base.Common.HcmdsPPData;

import java.io.File;
import java.util.HashMap;

public class AuthFileChange {
	
	private final String DEFAULT = "default";
	private final String USER = "user";
	private final String PASS = "pass";
	private final String TYPE = "type";
	
	private final HashMap opt = new HashMap();
	
	public AuthFileChange(){
		
		opt.put(DEFAULT, null);
		opt.put(USER, null);
		opt.put(PASS, null);
		opt.put(TYPE, null);
	}
	
 	public int authFileChange(String[] args){
		
		final String METHOD = "authFileChange"; 
		
		CommonCommand com = new CommonCommand();
		
		if(!com.isActive()){
			CommonCommand.printLog("AuthFileChenge", METHOD, "1", new Object[]{"hcmds.home == null"});
			return 255;
		}

	
		// Built before parsing so the validation branch can print it; it shows the two accepted
		// forms, user with pass, or default.
		String usage = "usage: hcmdshirsaauth " + com.getDelim() + "type ProductName {{ " + com.getDelim() + USER + " UserID " + com.getDelim() + PASS + " Password }| " + com.getDelim() + DEFAULT + " }";
		
		com.getOption(args, opt);
		
		/* if input is invalid */
		if(!opt.containsKey(TYPE) || opt.get(TYPE) == null ||((opt.containsKey(DEFAULT) && (opt.containsKey(USER) || opt.containsKey(PASS))) || (!opt.containsKey(DEFAULT) && (!opt.containsKey(USER) || opt.get(USER) == null|| !opt.containsKey(PASS) || opt.get(PASS) == null)))){
			// Accepted input is type with a value plus either default alone (no user or pass key),
			// or, without default, both user and pass with non-null values.
			CommonCommand.printLog("AuthFileChenge", METHOD, "22");
			System.out.println(usage);
			return 1;
		}

		/* obtain product full name */
		String productName = (String) opt.get(TYPE);
		String fullProductName = HcmdsPPData.getFullName(productName);
		if(!CommonCommand.checkType(fullProductName)){
			CommonCommand.printLog("AuthFileChenge", METHOD, "7130", new Object[]{productName});
			return 1;
		}

		/* obtain configuration file : remotesupportassistant_XXX.conf */
		File irsaConf = new File(com.getHttpFile(fullProductName)); 
		
		int irsaConfState = FileChange.checkFile(irsaConf);
		if(irsaConfState != 0){
			return 2;
		}
		
//		 目的: AuthUserFileの行を修正する。
		/* string check */
		String reg1 = ".*AuthUserFile.*";
		// str1 names a per-product password file and str2 the shared one; whichever branch runs
		// replaces what reg1 matches, any line containing AuthUserFile.
		String str1 = " AuthUserFile \"conf/.remotesupportassistant_" + fullProductName + "_htpasswd\"";
		String str2 = " AuthUserFile \"conf/.remotesupportassistant_htpasswd\"";
		
				
		StringCheck check1 = new StringCheck(reg1);		
		int state1 = check1.fileChange(irsaConf);
		// A nonzero probe result is reported as the AuthUserFile entry missing from the product
		// config, with exit 2.
		if(state1 != 0){
			CommonCommand.printLog("AuthFileChenge", METHOD, "4", new Object[]{irsaConf.getName(), "AuthUserFile"});
			return 2;
		}
		
		CommonCommand.printLog("AuthFileChenge", METHOD, "76", new Object[]{fullProductName});
						
		if(opt.containsKey(DEFAULT)){
					
			CommonCommand.printLog("AuthFileChenge", METHOD, "78");

			/* obtain configuration file : remotesupportassistant_htpasswd */
			File defaultPassFile = new File(com.getHttpDefPassFile());

			// The shared password file must already pass checkFile; this branch only repoints the
			// config and never creates that file.
			int defaultPassFileState = FileChange.checkFile(defaultPassFile);
			if(defaultPassFileState != 0){
				return 2;
			}

			state1 = new StringChange(reg1, str2).fileChange(irsaConf);
			
			if(state1 != 0){
				CommonCommand.printLog("AuthFileChenge", METHOD, "26", new Object[]{irsaConf.getName()});
				return 255;
			}
		}else{
				/* obtain configuration file : remotesupportassistant_XXX_htpasswd */

			File passFile = new File(com.getHttpPassFile(fullProductName)); // 일단 obtain만 해둔다.
						
			CommonCommand.printLog("AuthFileChenge", METHOD, "79", new Object[]{passFile.getName()});
			
			// An existing product password file is replaced only if checkOverWrite returns true;
			// otherwise the command stops with 2 before any file is changed.
			if(passFile.isFile()){
				if(!com.checkOverWrite(passFile)){
					CommonCommand.printLog("AuthFileChenge", METHOD, "26", new Object[]{irsaConf.getName()});
					return 2;			
				}
			}
			
			/*
			 * htpassword processing 
			 */
			
			String[] command = {com.getBasePath() + File.separator + "httpsd" + File.separator +"bin" + File.separator + "htpasswd" , "-bc" , passFile.getPath(), opt.get(USER).toString(), opt.get(PASS).toString()};
			// Runs the bundled Apache htpasswd with -b (password taken from the arguments) and -c
			// (create the file, replacing any existing one), which is why overwrite consent is
			// obtained first.
			ExternalCommand extCom = new ExternalCommand(command);
			
			// The 99 placeholder never reaches the check below: execute either assigns the real
			// status or throws, and the catch returns.
			int commandState = 99;
			
			try{
				commandState = extCom.execute();
			}catch(Exception ex){
				CommonCommand.printLog("AuthFileChenge", METHOD, ex);
				CommonCommand.printLog("AuthFileChenge", METHOD, "16", new Object[]{command[0]});
				return 255;
			}
			
			if(commandState != 0){
				CommonCommand.printLog("AuthFileChenge", METHOD, "16", new Object[]{"state == " + commandState});
				return 255;
			}
			
			// Checked after htpasswd so the config is repointed only to a password file that now
			// exists and passes checkFile.
			int passFileState = FileChange.checkFile(passFile);
			if(passFileState != 0){
				return 2;
			}
			state1 = new StringChange(reg1, str1).fileChange(irsaConf);
			if(state1 != 0){
				CommonCommand.printLog("AuthFileChenge", METHOD, "26", new Object[]{irsaConf.getName()});
				return 255;
			}			
		}
	
		CommonCommand.printLog("AuthFileChenge", METHOD, "77", new Object[]{fullProductName});
		return 0;
	}
		
	/**
	 * initLog runs before authFileChange, and its result is passed to System.exit as the exit
	 * code.
	 */
	public static void main(String[] args) {
		
		AuthFileChange authFile = new AuthFileChange();
		
		CommonCommand.initLog("hcmdshirsaauth");
		int state = authFile.authFileChange(args);
		CommonCommand.printLastSentence(state);
		System.exit(state);
	}
}
