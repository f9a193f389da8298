/*
 * Command-line tool that makes a product's remote support assistant config private or public. It
 * does this by commenting out or restoring that config's Include line in the common HTTP server
 * config. It fills opt from args, resolves the product's full name, checks both config files, then
 * probes the common file with two patterns: the uncommented and the commented Include. The file is
 * rewritten only when the requested form is not already there. Exit codes: 0 success, 1 bad
 * arguments or product, 2 file problems, 255 internal failures.
 */
package com.elbelio.truenorth.HiCommand.Base.HiRSA.Command;

import com.elbelio.truenorth.HiCommand.Base.Common.HcmdsPPData;

import java.io.File;
import java.util.HashMap;

public class AccessChange {

	private final String PRIVATE = "private";
	private final String PUBLIC = "public";
	private final String TYPE = "type";

	/**
	 * Keys seeded with null by the constructor; getOption is given this map to fill from args, and
	 * validation then reads both key presence and values.
	 */
	private final HashMap opt = new HashMap();

	public AccessChange(){
		
		opt.put(PRIVATE, null);
		opt.put(PUBLIC, null);
		opt.put(TYPE, null);	
	}

	public int accessChange(String[] args){

		final String METHOD = "accessChange";
		
		CommonCommand com = new CommonCommand();
		
		if(!com.isActive()){
			CommonCommand.printLog("AccessChange", METHOD, "1", new Object[]{"hcmds.home == null"});
			return 255;
		}
		
		com.getOption(args, opt);
				
		/* if option type is invalid */
		if(!opt.containsKey(TYPE) || opt.get(TYPE) == null || ((opt.containsKey(PRIVATE) && opt.containsKey(PUBLIC)) || (!opt.containsKey(PRIVATE) && !opt.containsKey(PUBLIC)))){
			// Reached when type is missing or null, or when private and public are both present or
			// both absent, so exactly one access mode is required.
			CommonCommand.printLog("AccessChange", METHOD, "22");
			String usage = "usage: hcmdshirsaacc " + com.getDelim() + "type ProductName { " + com.getDelim() + "private | " +  com.getDelim() + "public }";
			System.out.println(usage);
			return 1;
		}
		
		/* obtain product full name */
		String productName = (String) opt.get(TYPE);
		String fullProductName = HcmdsPPData.getFullName(productName);
		if(!CommonCommand.checkType(fullProductName)){
			CommonCommand.printLog("AccessChange", METHOD, "7130", new Object[]{productName});
			return 1;
		}

		/* obtain common config file */
		File httpConf = new File(com.getHttpCommonFile());
		// Any nonzero checkFile result aborts with 2; both the common file and the product file
		// must pass before anything is rewritten.
		int httpConfState = FileChange.checkFile(httpConf);		
		if(httpConfState != 0){
			return 2;
		}
		
		/* obtain configuration file : remotesupportassistant_XXX.conf */
		File irsaConf = new File(com.getHttpFile(fullProductName)); 
		
		int irsaConfState = FileChange.checkFile(irsaConf);
		if(irsaConfState != 0){
			return 2;
		}


		
		/* string check */
		String reg1 = "\\s*Include\\s*\"*conf/remotesupportassistant_" + fullProductName + ".conf\"*.*";
		// reg2 is the same Include line prefixed by one or more '#' (the private form); str1 is
		// the replacement used for private and str2 the one used for public.
		String reg2 = "[#]+\\s*Include\\s*\"*conf/remotesupportassistant_" + fullProductName + ".conf\"*.*";
		String str1 = "#Include \"conf/remotesupportassistant_" + fullProductName + ".conf\"";
		String str2 = "Include \"conf/remotesupportassistant_" + fullProductName + ".conf\"";
		
		StringCheck check1 = new StringCheck(reg1);
		StringCheck check2 = new StringCheck(reg2);
		
		int state1 = check1.fileChange(httpConf);
		int state2 = check2.fileChange(httpConf);
		
		// Each probe may only return 0 or 99; any other state counts as an internal failure and
		// returns 255.
		if(!((state1 == 0 || state1 ==  99) && (state2 == 0 || state2 ==  99))){
			CommonCommand.printLog("AccessChange", METHOD, "1", new Object[]{"state1 = " + state1 + ", state2 =" + state2});
			return 255;		
		}
		
		// Both 99 means neither form of the Include line was found, so the expected line str2 is
		// reported and 2 returned.
		if(state1 == 99 && state2 ==  99){
			Object[] msg = {httpConf.getName(), str2};	
			CommonCommand.printLog("AccessChange", METHOD, "4", msg);
			return 2;
		}else{
			
			CommonCommand.printLog("AccessChange", METHOD, "70", new Object[]{fullProductName});
			
			if(opt.containsKey(PUBLIC)){
				
				CommonCommand.printLog("AccessChange", METHOD, "73");
				
				// state1 == 0 is taken as the uncommented line already being present, so public
				// leaves the file as is; otherwise lines matching reg2 are replaced by str2.
				if(state1 != 0){
					StringChange change = new StringChange(reg2, str2);
					if(change.fileChange(httpConf) != 0){
						CommonCommand.printLog("AccessChange", METHOD, "26", new Object[]{httpConf.getName()});
						return 255;
					}
				}
			}else{
				
				CommonCommand.printLog("AccessChange", METHOD, "72");
				
				// Mirror of the public branch: nothing is written when the commented form was
				// already found (state2 == 0).
				if(state2 != 0){
					StringChange change = new StringChange(reg1, str1);
					if(change.fileChange(httpConf) != 0){
						CommonCommand.printLog("AccessChange", METHOD, "26", new Object[]{httpConf.getName()});
						return 255;
					}
				}			
			}
			CommonCommand.printLog("AccessChange", METHOD, "71", new Object[]{fullProductName});
			return 0;
		}
	}
	
	/**
	 * initLog runs before accessChange so its log calls follow initialization, and the returned
	 * state becomes the process exit code.
	 */
	public static void main(String[] args) {		
		AccessChange access = new AccessChange();
		CommonCommand.initLog("hcmdshirsaacc");
		int state = access.accessChange(args);
		CommonCommand.printLastSentence(state);
		System.exit(state);
	} 
}
