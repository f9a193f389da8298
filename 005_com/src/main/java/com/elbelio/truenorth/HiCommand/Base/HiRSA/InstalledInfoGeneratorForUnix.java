package com.elbelio.truenorth.HiCommand.Base.HiRSA;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * The class generate HiRSAInstalledInfo class that the information is set to. This class is used for Unix platform.
 *
 * @see HiRSAInstalledInfo
 * @see InstalledInfoGenerator
 */
public class InstalledInfoGeneratorForUnix extends InstalledInfoGenerator{

	private final String CLASSNAME = "InstalledInfoGeneratorForUnix";

	/**
	 * Offsets are in characters, not bytes, since the file is read through a FileReader using the
	 * platform default charset.
	 */
	private final int VERSION_OFFSET = 24;		// offset of the version field
	private final int VERSION_LENGTH = 6;		// length of the version field
	/**
	 * Counted from the end of the version field, so the program name starts at character 24 + 6 +
	 * 52 = 82.
	 */
	private final int PROGRAM_NAME_OFFSET = 52; // after first version
	private final int PROGRAM_NAME_LENGTH = 40;


	/**
	 * Constructor.
	 *
	 * @param log Trace information.
	 */
	public InstalledInfoGeneratorForUnix(HiRSATraceLog log) throws NullPointerException{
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

		HiRSAInstalledInfo installedInfo = null;
		BufferedReader br = null;
	
		try{
			br = new BufferedReader(new FileReader(sppackAccessInfo));
			
			char[]	productNameChar = new char[PROGRAM_NAME_LENGTH];
			char[]	versionChar = new char[VERSION_LENGTH];
			long	skipSize = 0;
			int		readSize = 0;	
			String	versionLongChar = "";
					
			/* obtain version */
			skipSize = br.skip(VERSION_OFFSET);
			// skip returns fewer characters when the file ends first, so a short file is rejected
			// here rather than read as garbage.
			if(skipSize != VERSION_OFFSET){	
				log.put(CLASSNAME, "createInstalledInfo", "7109", new String[]{sppackAccessInfo});
				return null;
			}
			
			// A single read may return fewer than six characters; the length check below treats
			// that as a failed file.
			readSize = br.read(versionChar, 0, VERSION_LENGTH);		
			versionLongChar = String.valueOf(versionChar);		// reads first 6 digits
			
			versionLongChar = versionLongChar.trim();			// removes leading and trailing spaces
			
			if(readSize != VERSION_LENGTH){
				log.put(CLASSNAME, "createInstalledInfo", "7109", new String[]{sppackAccessInfo});
				return null;
			}

			/* obtain productname */
			skipSize = br.skip(PROGRAM_NAME_OFFSET);	
			if(skipSize != PROGRAM_NAME_OFFSET){
				log.put(CLASSNAME, "createInstalledInfo", "7109", new String[]{sppackAccessInfo});
				return null;
			}

			readSize = br.read(productNameChar, 0, PROGRAM_NAME_LENGTH);
			String programName = String.valueOf(productNameChar);								
			// productNameChar is always 40 characters long, so this comparison with an empty
			// string never matches; a short read leaves trailing NUL characters in the name.
			if(programName.equalsIgnoreCase("")){
				log.put(CLASSNAME, "createInstalledInfo", "7109", new String[]{sppackAccessInfo});
				return null;
			}
			
			// trim also removes trailing NUL characters, because they fall below the space
			// character.
			programName = programName.trim();
		
			/* format the version and create the installedInfo */		
			String formatVersion = this.formatVersion(versionLongChar);
			installedInfo = new HiRSAInstalledInfo(programName, productName, formatVersion);
			
		} catch (NullPointerException npexception){
			// Reached when sppackAccessInfo is null, since the FileReader constructor throws on a
			// null name.
			log.put(CLASSNAME, "createInstalledInfo", "7103", new String[]{"null"});
			return null;
		}catch(FileNotFoundException fnfexception){
			log.put(CLASSNAME, "createInstalledInfo", "7103", new String[]{sppackAccessInfo});
			return null;
		}catch(IOException ioexception){
			log.put(CLASSNAME, "createInstalledInfo", "7104", new String[]{sppackAccessInfo});
			return null;
		}finally{
			if(br != null){
				try{
					br.close();
				}catch(Exception exception){
					//nop
				}
			}
		}
		// Stays null only if an exception path returned first; every successful path sets it.
		return installedInfo;
	}
}
