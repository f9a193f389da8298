/*
 * Adds the Include lines that connect a product's remote support configuration to the web server
 * configuration. setup first checks that four files under "base/httpsd/conf" exist and are
 * readable and writable, and stops at the first failure with the code from FileChange.checkFile.
 * It then adds the product include to the common configuration, and the common include to
 * httpsd.conf.
 */
package com.elbelio.truenorth.HiCommand.Base.HiRSA.Command;

import java.io.File;

public class HiRSASetup {

	/**
	 * The type is placed into the regular expressions without escaping, so characters such as "."
	 * act as regex metacharacters. Any fileChange result other than SUCCESS, including 99 for no
	 * change, makes this return 1.
	 */
	public int setup(String base, String type) {

		int result = 999;
		String include =
			"[#]*.*Include.*conf/remotesupportassistant_" + type + ".conf.*";
		String insert =
			"Include \"conf/remotesupportassistant_" + type + ".conf\"";

		String include2 =
			"[#]*.*Include.*conf/remotesupportassistant.conf.*";
		String insert2 =
			"Include \"conf/remotesupportassistant.conf\"";
		File httpsdConf = new File(base + File.separator +
				"httpsd" + File.separator +
				"conf" + File.separator +
				"httpsd.conf");

		result = FileChange.checkFile(httpsdConf);
		if(result != FileChange.SUCCESS){
			return result;
		}

		File commonConf = new File(base  + File.separator +
				"httpsd" + File.separator +
				"conf" + File.separator +
				"remotesupportassistant.conf");
		result = FileChange.checkFile(commonConf);
		if(result != FileChange.SUCCESS){
			return result;
		}
		
		File remoteConf = new File(base + File.separator +
				"httpsd" + File.separator +
				"conf" + File.separator +
				"remotesupportassistant" + "_" + type + ".conf");
		result = FileChange.checkFile(remoteConf);
		if(result != FileChange.SUCCESS){
			return result;
		}
		
		File commonHtpasswd = new File(base + File.separator +
				"httpsd" + File.separator +
				"conf" + File.separator +
				"." + "remotesupportassistant" + "_htpasswd");
		result = FileChange.checkFile(commonHtpasswd);
		if(result != FileChange.SUCCESS){
			return result;
		}


		StringInsert changer = new StringInsert(include, insert);
		result = changer.fileChange(commonConf);
		if (result != FileChange.SUCCESS) {
			return 1;
		}

		StringInsert changer2 = new StringInsert(include2, insert2);
		result = changer2.fileChange(httpsdConf);
		if (result != FileChange.SUCCESS) {
			return 1;
		}

		return 0;
	}

	/**
	 * A wrong argument count exits with 1. Otherwise the exit status is the setup result, so
	 * checkFile codes such as 92 or 93 can also appear.
	 */
	public static void main(String[] args) {

		if (args.length != 2) {
			System.exit(1);
		}

		HiRSASetup obj = new HiRSASetup();
		System.exit(obj.setup(args[0], args[1]));
	}
}
