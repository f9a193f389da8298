package com.elbelio.truenorth.HiCommand.Base.HssoClient;

/**
 * The HSSOResourceGroup class keeps a value of resource group information.
 * 
 * 
 */
public class HSSOResourceGroup {

	private String id = null;

	private String name = null;

	private String description = null;

	private String appType = null;

	/**
	 * Constructs HSSOResourceGroup instance. The constructor cannot be called
	 * directly because the constructor has been declared as the protected
	 * method.
	 * 
	 * @param id
	 *            [in] resource group ID.
	 * @param name
	 *            [in] display name of resource group.
	 * @param description
	 *            [in] description of resource group.
	 */
	protected HSSOResourceGroup(String id, String name, String description) {
		this.id = id;
		this.name = name;
		this.description = description;
		// The application type starts unset and is filled only through setApplicationType.
		this.appType = null;
	}

	/**
	 * It gets resource group ID.
	 * 
	 * @return resource group ID.
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * It gets display name of resource group.
	 * 
	 * @return display name of resource group.
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * It gets description of resource group.
	 * 
	 * @return description of resource group.
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * It gets application name.
	 * 
	 * @return application name.
	 */
	public String getApplicationType() {
		// Null until setApplicationType has been called.
		return this.appType;
	}

	/**
	 * It sets application name.
	 * 
	 * @param appType
	 *            [in] application name.
	 */
	protected void setApplicationType(String appType) {
		this.appType = appType;
	}
} // end of the class HSSOResourceGroup
