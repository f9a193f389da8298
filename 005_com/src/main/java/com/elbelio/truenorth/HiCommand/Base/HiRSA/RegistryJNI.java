package com.elbelio.truenorth.HiCommand.Base.HiRSA;

/**
 * Class for accessing windows registry. The windows registry dll path is \bin\HiRSARegistryJNI.dll and 
 * getRegistryValue method is native.
 */
public class RegistryJNI{

	public static final String DLL_PATH = "\\bin\\HiRSARegistryJNI.dll";

	/**
	 * Constructor. Making the library of windows registry dll.
	 *
	 * @throws UnsatisfiedLinkError Failed in making library.
	 */
	public RegistryJNI() throws UnsatisfiedLinkError{
		// The path depends on the hcmds.home system property; if it is unset, the loaded path
		// begins with "null".
		System.load(System.getProperty("hcmds.home") + DLL_PATH);
		
	}

	/**
	 * Returning a value of key-name value-name from windows registry.
	 * 
	 * @param keyName Key name.
	 * @param valueName value name.
	 * @return A value in the windows registry area of key-name and value-name.
	 */
	public native String getRegistryValue(String keyName, String valueName);
}
