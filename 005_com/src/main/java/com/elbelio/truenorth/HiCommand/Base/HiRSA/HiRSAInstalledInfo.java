package com.elbelio.truenorth.HiCommand.Base.HiRSA;

/**
 * Components have to use this object to store information about itself.
 * Base component uses this to collect information. 
 */
public class HiRSAInstalledInfo {
	
	/**
	 * Product name
	 */
	private final String mProductName;
	/**
	 * Component name
	 */
	private final String mComponentName;
	/**
	 * Component version
	 */
	private final String mVersion;

	/**
	 * Constructor
	 * @param productName
	 * @param componentName
	 * @param version
	 */
	public HiRSAInstalledInfo(String productName, String componentName, String version) {
		// The values are stored as given, without checks, so any of them can be null.
		mProductName = productName;
		mComponentName = componentName;
		mVersion = version;
	}
	
	/**
	 * @return product name.
	 */
	public String getProductName() {
		return mProductName;
	}
	
	/**
	 * @return component name.
	 */
	public String getComponentName() {
		return mComponentName;
	}
	
	/**
	 * @return version.
	 */
	public String getVersion() {
		return mVersion;
	}
	
}
