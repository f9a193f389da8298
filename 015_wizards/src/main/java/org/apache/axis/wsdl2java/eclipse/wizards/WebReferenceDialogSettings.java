/*
 * Maps each wizard value to one key of a dialog-settings section and reads or writes that section
 * on every call, so the pages and the wizard always see the latest value. Boolean getters return
 * false for an absent key, because IDialogSettings.getBoolean parses the stored text. Text getters
 * go through get, which turns null into "". Only the password is also cached in a field, read once
 * by the constructor.
 */
package org.apache.axis.wsdl2java.eclipse.wizards;

import org.eclipse.jface.dialogs.IDialogSettings;

/**
 * The values of the web reference import wizard, kept in a section of Eclipse's dialog
 * settings so that the pages show them again the next time. Text values read as "" when
 * nothing is stored. The password is kept in the dialog settings only while "Save password"
 * (PasswordSafe) is set; otherwise it lives in this object until the wizard closes.
 */

public class WebReferenceDialogSettings
{
	/**
	 * These strings are the stored item keys. Renaming one loses values stored under the old name,
	 * and the tests load and read settings by these literal keys.
	 */
	private static final String PASSWORD_SAFE = "PasswordSafe";
	private static final String NO_IMPORTS = "NoImports";
	private static final String NO_WRAPPED = "NoWrapped";
	private static final String SERVER_SIDE = "ServerSide";
	private static final String SKELETON_DEPLOY = "SkeletonDeploy";
	private static final String TEST_CASE = "TestCase";
	private static final String ALL = "All";
	private static final String HELPER_GEN = "HelperGen";
	private static final String TIMEOUT = "Timeout";
	private static final String NS_TO_PKG = "NStoPkg";
	private static final String FILE_NS_TO_PKG = "FileNStoPkg";
	private static final String PACKAGE_NAME = "PackageName";
	private static final String TYPE_MAPPING_VERSION = "TypeMappingVersion";
	private static final String USER = "User";
	private static final String PASSWORD = "Password";
	private static final String FILE_CONTAINER = "FileContainer";
	private static final String URL = "Url";
	private static final String DEPLOY_SCOPE = "DeployScope";
	private static final String FACTORY = "Factory";

	/**
	 * The section belongs to the root settings the wizard was given. Writes go straight into it
	 * and reach disk only when the host saves that root.
	 */
	private final IDialogSettings settings;
	private String password;

	public WebReferenceDialogSettings(IDialogSettings settings)
	{
		this.settings = settings;
		// Read only once. If PasswordSafe was off at the last setPassword, "" was stored, so the
		// field starts as "".
		this.password = get(PASSWORD);
	}

	private String get(String key)
	{
		String value = settings.get(key);
		// An absent key reads as "", so callers can test the length without null checks. The
		// wizard's isSet depends on this.
		return value == null ? "" : value;
	}

	public boolean isPasswordSafe()
	{
		return settings.getBoolean(PASSWORD_SAFE);
	}

	public void setPasswordSafe(boolean passwordSafe)
	{
		settings.put(PASSWORD_SAFE, passwordSafe);
	}

	public boolean isNoImports()
	{
		return settings.getBoolean(NO_IMPORTS);
	}

	public void setNoImports(boolean noImports)
	{
		settings.put(NO_IMPORTS, noImports);
	}

	public boolean isNoWrapped()
	{
		return settings.getBoolean(NO_WRAPPED);
	}

	public void setNoWrapped(boolean noWrapped)
	{
		settings.put(NO_WRAPPED, noWrapped);
	}

	public boolean isServerSide()
	{
		return settings.getBoolean(SERVER_SIDE);
	}

	public void setServerSide(boolean serverSide)
	{
		settings.put(SERVER_SIDE, serverSide);
	}

	public boolean isSkeletonDeploy()
	{
		return settings.getBoolean(SKELETON_DEPLOY);
	}

	public void setSkeletonDeploy(boolean skeletonDeploy)
	{
		settings.put(SKELETON_DEPLOY, skeletonDeploy);
	}

	public boolean isTestCase()
	{
		return settings.getBoolean(TEST_CASE);
	}

	public void setTestCase(boolean testCase)
	{
		settings.put(TEST_CASE, testCase);
	}

	public boolean isAll()
	{
		return settings.getBoolean(ALL);
	}

	public void setAll(boolean all)
	{
		settings.put(ALL, all);
	}

	public boolean isHelperGen()
	{
		return settings.getBoolean(HELPER_GEN);
	}

	public void setHelperGen(boolean helperGen)
	{
		settings.put(HELPER_GEN, helperGen);
	}

	/**
	 * The timeout in seconds; -1 (no timeout) until one is stored.
	 */
	public int getTimeout()
	{
		// Absence is tested first because getInt parses the stored text and has no default. For
		// example, nothing stored gives -1 and "30" gives 30.
		return settings.get(TIMEOUT) == null ? -1 : settings.getInt(TIMEOUT);
	}

	public void setTimeout(int timeout)
	{
		settings.put(TIMEOUT, timeout);
	}

	public String getNStoPkg()
	{
		return get(NS_TO_PKG);
	}

	public void setNStoPkg(String nsToPkg)
	{
		settings.put(NS_TO_PKG, nsToPkg);
	}

	public String getFileNStoPkg()
	{
		return get(FILE_NS_TO_PKG);
	}

	public void setFileNStoPkg(String fileNStoPkg)
	{
		settings.put(FILE_NS_TO_PKG, fileNStoPkg);
	}

	public String getPackageName()
	{
		return get(PACKAGE_NAME);
	}

	public void setPackageName(String packageName)
	{
		settings.put(PACKAGE_NAME, packageName);
	}

	public String getTypeMappingVersion()
	{
		return get(TYPE_MAPPING_VERSION);
	}

	public void setTypeMappingVersion(String typeMappingVersion)
	{
		settings.put(TYPE_MAPPING_VERSION, typeMappingVersion);
	}

	public String getUser()
	{
		return get(USER);
	}

	public void setUser(String user)
	{
		settings.put(USER, user);
	}

	public String getPassword()
	{
		// Returns the field rather than the stored value, so a password typed in this session
		// still reaches the emitter when it is not saved.
		return password;
	}

	/**
	 * Stores the password only while PasswordSafe is set, so set that first.
	 */
	public void setPassword(String password)
	{
		this.password = password;
		// For example, with PasswordSafe false, setPassword("secret") keeps "secret" in the field
		// but stores "". This is why setPasswordSafe has to run before this call.
		settings.put(PASSWORD, isPasswordSafe() ? password : "");
	}

	public String getFileContainer()
	{
		// A workspace path such as "/sample/src". The wizard resolves it with findMember when
		// Finish is pressed.
		return get(FILE_CONTAINER);
	}

	public void setFileContainer(String fileContainer)
	{
		settings.put(FILE_CONTAINER, fileContainer);
	}

	public String getUrl()
	{
		return get(URL);
	}

	public void setUrl(String url)
	{
		settings.put(URL, url);
	}

	public String getDeployScope()
	{
		return get(DEPLOY_SCOPE);
	}

	public void setDeployScope(String deployScope)
	{
		settings.put(DEPLOY_SCOPE, deployScope);
	}

	public String getFactory()
	{
		return get(FACTORY);
	}

	public void setFactory(String factory)
	{
		settings.put(FACTORY, factory);
	}
}
