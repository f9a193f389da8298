package com.elbelio.truenorth.HiCommand.Base.HiRSA;

/**
 * The class generate HiRSAInstalledInfo class that the information is set to. This class is used for Windows platform.
 *
 * @see HiRSAInstalledInfo
 * @see InstalledInfoGenerator
 */
public class InstalledInfoGeneratorForWin extends InstalledInfoGenerator{

	private final String ENTRY_PROGRAM_NAME = "ProgramName";

	
	private final String ENTRY_VERSION = "EXCurrentVersion";
	
	
	private final String CLASSNAME = "InstalledInfoGeneratorForWin";


	/**
	 * Constructor.
	 *
	 * @param log Trace information.
	 */
	public InstalledInfoGeneratorForWin(HiRSATraceLog log) throws NullPointerException{
		super(log);	
	}


	/**
	 * Generate HiRSAInstalledInfo class from sppackAccessInfo.
	 *
	 * @param productName Product name.
	 * @param sppackAccessInfo Access Information data for obtaining information.
	 * @return HiRSAInstalledInfo object that is setted the information to. If failed in creating information, it is returned null.
	 */
	protected HiRSAInstalledInfo createInstalledInfo(String productName, String sppackAccessInfo){

		// Checked up front because the native registry call is not shown to handle a null key.
		if(sppackAccessInfo == null){
			log.put(CLASSNAME, "createInstalledInfo", "7101", new String[]{"sppackAccessInfo = null"});
			return null;
		}

		HiRSAInstalledInfo installedInfo = null;
		String programName = null;
		String version = null;
		RegistryJNI registryJNI = null;

		try{
			// The library is loaded again for each call; a missing DLL raises
			// UnsatisfiedLinkError, which is logged and turned into a null result.
			registryJNI = new RegistryJNI();
		}catch(UnsatisfiedLinkError rjnie){
			log.put(CLASSNAME, "createInstalledInfo", "7110", new String[]{rjnie.getMessage()});
			return null;
		}

		// sppackAccessInfo is used as the registry key name; the value names are fixed.
		programName = registryJNI.getRegistryValue(sppackAccessInfo, ENTRY_PROGRAM_NAME);	// getting from the registry
		if(programName == null){
			log.put(CLASSNAME, "createInstalledInfo", "7107", new String[]{sppackAccessInfo, ENTRY_PROGRAM_NAME});
			return null;
		}
		
		
		
		version = registryJNI.getRegistryValue(sppackAccessInfo, ENTRY_VERSION); 
		if(version == null){
			log.put(CLASSNAME, "createInstalledInfo", "7107", new String[]{sppackAccessInfo, ENTRY_VERSION});
			return null;
		}
		// Both values must exist before anything is built; a missing value produces log message
		// 7107 naming the entry.
		version = this.formatVersion(version); 	// formatting version str
		// creating installedInfo
		installedInfo = new HiRSAInstalledInfo(programName, productName, version); 

		return installedInfo;
	}
}
