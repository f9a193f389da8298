/*
 * Wraps account and resource-group administration in a session object that can only be obtained by
 * authenticating a login ID and password. newInstance tries HbaseAuthenticationModule first; if
 * that throws anything, it falls back to the USUserService command path, and either way it stores
 * the resulting permission. Most instance operations first pass that permission to
 * HcmdsUserManagementMethod.isExecutable under their own method name, then validate arguments with
 * the private check helpers. They then send a USDataObject carrying the session's own credentials,
 * plus a numeric command code, to USUserService.execute and return what the response carries. The
 * built-in account and the all-resource group are protected from deletion, locking or permission
 * changes.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

import com.elbelio.truenorth.HiCommand.Base.Common.HttpProtocolException;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HbaseAuthenticationModule;
import com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser.IUAccountUtil;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSORepositoryUnavailableException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOServerException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOUtilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Instances are created only through newInstance or internally; the no-argument form exists so
 * static entry points can reach the instance check helpers.
 */
public class HcmdsUserManagementService {

	/**
	 * Recorded as the session version when the primary authentication path succeeds; it has the
	 * same value as VERSION_0550.
	 */
	public static final String VERSION_LATEST = "5.5";

	public static final String VERSION_0550 = "5.5";
	public static final String VERSION_0510 = "5.1";
	public static final String VERSION_0500 = "5.0";

	/**
	 * Compared through equalsLoginId, so by default "system" or "SYSTEM" also count as the
	 * built-in account.
	 */
	static final String BUILT_IN_ACCOUNT = "System";
	/**
	 * Compared with exact String.equals against a resource group id in deleteResourceGroup, so
	 * case matters here, unlike login IDs.
	 */
	static final String HBASE_RG_ALL = "HBase_RG_ALL";

	/**
	 * Passed to every USUserService.getInstance call except the one in getVersion, which uses its
	 * own local false.
	 */
	boolean isLocalMode = false;
	/**
	 * Static and shared by every instance; while false, login ID comparisons ignore case.
	 */
	static boolean case_sensitive = false;

	private static USUserLogger logger =
			new USUserLogger(HcmdsUserManagementService.class);

	/**
	 * Holds VERSION_LATEST on the primary authentication path, or the version reported by the
	 * fallback response.
	 */
	private String version = HcmdsUserManagementService.VERSION_LATEST;

	/**
	 * The caller's own credentials; createRequest copies them into each request, and authUserId
	 * also decides whether modifyAccount or getAccount is self-access.
	 */
	private String authUserId = null;
	private String authPassword = null;

	/**
	 * Stays null on instances made by the no-argument constructor; those are used only for
	 * argument checks and never for permission-checked operations.
	 */
	HcmdsPermission permission = null;

	private HcmdsUserManagementService() {
	}

	private HcmdsUserManagementService(
			String version,
			String authUserId, String authPassword,
			HcmdsPermission permission,
			boolean isLocalMode) {
		this.version = version;
		this.authUserId = authUserId;
		this.authPassword = authPassword;
		this.permission = permission;
		this.isLocalMode = isLocalMode;
	}

	/**
	 * Public entry point; always authenticates with isLocalMode false.
	 */
	public static HcmdsUserManagementService newInstance(HcmdsUserAccount userAccount)
			throws HcmdsIllegalArgumentException, HcmdsIOException,
			HcmdsAuthenticationException, HcmdsUserManagementException {
		return newInstance(userAccount, false);
	}
	/**
	 * Health probe: the registration answer is discarded, so only the exception type matters. Each
	 * failure is mapped to a service-specific exception, and the final catch of Exception turns
	 * any remaining failure, unchecked ones included, into HcmdsUserManagementException.
	 */
	public static void checkStatus() throws HcmdsServerUnavailableException, HbaseRepositoryUnavailableException, HcmdsIOException, HcmdsUserManagementException{
		try{
			HSSOUtilities.isRegisteredApplication("DUMMY_APP");
		} catch (HttpProtocolException ex){
			throw new HcmdsServerUnavailableException(ex.getMessage(),ex);
		}catch (HSSORepositoryUnavailableException ex){
			throw new HbaseRepositoryUnavailableException(ex.getMessage(),ex);
		}catch (IOException ex){
			throw new HcmdsIOException(ex.getMessage(),ex);
		}catch (HSSOServerException ex){
			throw new HcmdsIOException(ex.getMessage(),ex);
		}catch (Exception ex){
			throw new HcmdsUserManagementException(ex.getMessage(),ex);
		}
	}
	/**
	 * Returns only after one of two authentication routes succeeds; the caller's permission set is
	 * fixed at this point for the life of the session.
	 */
	static HcmdsUserManagementService newInstance(
			HcmdsUserAccount userAccount, boolean isLocalMode)
					throws HcmdsIllegalArgumentException, HcmdsIOException,
					HcmdsAuthenticationException, HcmdsUserManagementException {

		String methodName = "newInstance(HcmdsUserAccount)";

		// A throwaway instance is needed because checkArgument is an instance method; that method
		// never reads permission, so the null permission here is harmless.
		HcmdsUserManagementService service = new HcmdsUserManagementService();
		service.checkArgument(methodName, userAccount);

		String userId = userAccount.getLoginId();
		String password = userAccount.getPassword();

		// The login ID was already checked non-null by checkArgument, so this only rejects a
		// missing plain password; an encoded password alone is not accepted for sign-in.
		if (password == null) {
			logger.putException(methodName, "KAPM02211-E");
			String exMsg = logger.getMessage("KAPM02211-E");
			throw new HcmdsIllegalArgumentException(exMsg);
		}

		HbaseAuthenticationModule auth;
		auth = new HbaseAuthenticationModule();
		try{
			// On success, permission is built from the application returned for this user together
			// with the peer rights, and the version is recorded as VERSION_LATEST.
			auth.authenticate(userId, password, new HashMap());
			HcmdsApplication application=IUAccountUtil.getApplication(userId);
			Set rights = IUAccountUtil.getPeerRights();
			HcmdsPermission permission = new HcmdsPermission();
			permission.setRights(application,rights);
			return new HcmdsUserManagementService(VERSION_LATEST, userId, password, permission, isLocalMode);
		}catch(Exception e){
			// Fall back to authenticating through the user service
			USUserService userService = USUserService.getInstance(isLocalMode);
			USDataObject ud = new USDataObject(userId, password);
			ud = userService.execute(10, ud);
			HcmdsUserAccount account = ud.getUserAccount();

			// The fallback response supplies both the permission and the version; the account it
			// returns is assumed non-null.
			return new HcmdsUserManagementService(ud.getVersion(), userId, password, account.getPermission(), isLocalMode);

		}
	}

	/**
	 * Only the permission check stands between the caller and the configuration; no server request
	 * is made here.
	 */
	public HcmdsSecurityConfiguration getSecurityConfiguration()
			throws HcmdsAuthorizationException {

		String methodName = "getSecurityConfiguration";

		if (!HcmdsUserManagementMethod.isExecutable(methodName, permission)) {
			throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
		}

		return HcmdsSecurityConfiguration.createInstance();
	}

	/**
	 * Validation order is permission, null account, null login ID, missing password, then the
	 * configuration rules; the create request (command 50) is sent only if all of these pass.
	 */
	public HcmdsUserAccount addAccount(HcmdsUserAccount userAccount)
			throws HcmdsAuthorizationException, HcmdsIllegalArgumentException,
			HcmdsAlreadyExistException, HcmdsIOException, HcmdsUserManagementException {

		String methodName = "addAccount(HcmdsUserAccount)";

		if (!HcmdsUserManagementMethod.isExecutable(methodName, permission)) {
			throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
		}

		if (userAccount == null) {

			logger.putException(methodName, "KAPM02210-E");

			String exMsg = logger.getMessage("KAPM02210-E");
			throw new HcmdsIllegalArgumentException(exMsg);
		}
		String userId = userAccount.getLoginId();
		String password = userAccount.getPassword();
		String encodedPassword = userAccount.getEncodedPassword();

		if (userId == null) {
			logger.putException(methodName, "KAPM02228-E");

			String exMsg = logger.getMessage("KAPM02228-E");
			throw new HcmdsIllegalArgumentException(exMsg);
		}

		// Either a plain or an encoded password is enough; only when both are null is the account
		// rejected.
		if (password == null && encodedPassword == null) {
			logger.putException(methodName, "KAPM02211-E");

			String exMsg = logger.getMessage("KAPM02211-E");
			throw new HcmdsIllegalArgumentException(exMsg);
		}
		// The configuration is read through a second session authenticated as a fixed internal
		// account rather than this one, so the caller does not need getSecurityConfiguration
		// permission. Authenticating that session costs a full newInstance round each time.
		HcmdsUserManagementService service =
				HcmdsUserManagementService.newInstance(
						new HcmdsUserAccount(
								"hbaspeer",
								" INTERNAL <HBASE_PASSWORD>" ));
		HcmdsSecurityConfiguration configuration =
				service.getSecurityConfiguration();
		configuration.checkUserID(userAccount);
		// Password rules can only be checked on a plain password, so an account given only an
		// encoded password skips this step.
		if (password != null) {
			configuration.checkPassword(userAccount);
		}

		USUserService userService = USUserService.getInstance(isLocalMode);
		USDataObject ud = createRequest();
		ud.setUserAccount(userAccount);
		ud = userService.execute(50, ud);

		return ud.getUserAccount();
	}

	/**
	 * Every request is authenticated as the session user, not as the account being acted on.
	 */
	private USDataObject createRequest() {
		return new USDataObject(this.authUserId, this.authPassword);
	}

	/**
	 * Users may change their own account without the modifyAccount permission. That self test uses
	 * case-sensitive equals, so "Admin" editing "admin" still needs the permission. The following
	 * equalsLoginId call applies its own permission check regardless.
	 */
	public void modifyAccount(HcmdsUserAccount userAccount)
			throws HcmdsInvalidOperationException, HcmdsAuthorizationException,
			HcmdsIllegalArgumentException, HcmdsNotFoundException, HcmdsIOException, HcmdsUserManagementException {

		String methodName = "modifyAccount(HcmdsUserAccount)";
		checkArgument(methodName, userAccount);
		// Check own account
		if (!userAccount.getLoginId().equals(this.authUserId)) {
			if (!HcmdsUserManagementMethod.isExecutable(methodName, permission)) {
				throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
			}
		}
		// The built-in account may be modified, but not with a permission attached; a null
		// permission passes.
		if (equalsLoginId(userAccount.getLoginId(), BUILT_IN_ACCOUNT)) {

			if (userAccount.getPermission() != null) {
				throw new HcmdsInvalidOperationException(logger.putException(methodName, "KAPM02229-E"));
			}
		}
		// Check account
		getAccount(userAccount);

		HcmdsUserManagementService service =
				HcmdsUserManagementService.newInstance(
						new HcmdsUserAccount(
								"hbaspeer",
								" INTERNAL <HBASE_PASSWORD>" ));
		HcmdsSecurityConfiguration configuration =
				service.getSecurityConfiguration();

		// A null password means the password is left out of the change, so no rule check is run.
		if (userAccount.getPassword() != null) {
			configuration.checkPassword(userAccount);
		}

		USUserService userService = USUserService.getInstance(isLocalMode);
		USDataObject ud = createRequest();
		ud.setUserAccount(userAccount);
		userService.execute(70, ud);
	}

	/**
	 * The permission check comes before argument checks, so an unauthorized caller gets
	 * HcmdsAuthorizationException even for a null account.
	 */
	public void deleteAccount(HcmdsUserAccount userAccount)
			throws HcmdsInvalidOperationException, HcmdsAuthorizationException,
			HcmdsIllegalArgumentException, HcmdsNotFoundException, HcmdsIOException, HcmdsUserManagementException {

		String methodName = "deleteAccount(HcmdsUserAccount)";

		if (!HcmdsUserManagementMethod.isExecutable(methodName, permission)) {

			throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
		}

		checkArgument(methodName, userAccount);
		// The built-in account can never be deleted, whatever its permission.
		if (equalsLoginId(userAccount.getLoginId(), BUILT_IN_ACCOUNT)) {

			throw new HcmdsInvalidOperationException(logger.putException(methodName, "KAPM02229-E"));
		}
		USUserService userService = USUserService.getInstance(isLocalMode);
		USDataObject ud = createRequest();
		ud.setUserAccount(userAccount);
		userService.execute(60, ud);
	}

	/**
	 * As in modifyAccount, reading one's own account (exact-case match) needs no permission.
	 */
	public HcmdsUserAccount getAccount(HcmdsUserAccount userAccount)
			throws HcmdsAuthorizationException, HcmdsIllegalArgumentException,
			HcmdsNotFoundException, HcmdsIOException, HcmdsUserManagementException {

		String methodName = "getAccount(HcmdsUserAccount)";

		checkArgument(methodName, userAccount);
		// Check own account
		if (!userAccount.getLoginId().equals(this.authUserId)) {
			if (!HcmdsUserManagementMethod.isExecutable(methodName, permission)) {
				throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
			}
		}
		USUserService userService = USUserService.getInstance(isLocalMode);
		USDataObject ud = createRequest();
		ud.setUserAccount(userAccount);
		ud = userService.execute(20, ud);

		return ud.getUserAccount();
	}

	/**
	 * Returns the full account list from command 30 without filtering.
	 */
	public HcmdsUserAccount[] getAccounts()
			throws HcmdsAuthorizationException, HcmdsIOException, HcmdsUserManagementException {

		String methodName = "getAccounts()";

		if (!HcmdsUserManagementMethod.isExecutable(methodName, permission)) {
			throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
		}
		USUserService userService = USUserService.getInstance(isLocalMode);
		USDataObject ud = createRequest();
		ud = userService.execute(30, ud);

		return ud.getUserAccounts();
	}

	/**
	 * checkArgument requires the group's application type and id; the name is not needed for this
	 * lookup.
	 */
	public HcmdsUserAccount[] getAccounts(HcmdsResourceGroup resourceGroup)
			throws HcmdsAuthorizationException, HcmdsNotFoundException, HcmdsIOException, HcmdsUserManagementException {

		String methodName = "getAccounts(HcmdsResourceGroup)";

		if (!HcmdsUserManagementMethod.isExecutable(methodName, permission)) {
			throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
		}

		checkArgument(methodName, resourceGroup);

		USUserService userService = USUserService.getInstance(isLocalMode);
		USDataObject ud = createRequest();
		ud.setResourceGroup(resourceGroup);
		ud = userService.execute(40, ud);

		return ud.getUserAccounts();
	}

	/**
	 * Two permission checks apply: this method's own, then the one inside getAccounts(). Each
	 * account is kept only if its rights for the application form a non-empty set. For example,
	 * accounts whose rights are null, empty and size 2 yield a one-element array holding the
	 * third. Each account's permission must be non-null.
	 */
	public HcmdsUserAccount[] getAccounts(HcmdsApplication application)
			throws HcmdsAuthorizationException, HcmdsNotFoundException, HcmdsIOException, HcmdsUserManagementException {

		String methodName = "getAccounts(HcmdsApplication)";

		if (!HcmdsUserManagementMethod.isExecutable(methodName, permission)) {
			throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
		}
		checkApplication(methodName, application);

		HcmdsUserAccount[] allAccounts = this.getAccounts();
		ArrayList list = new ArrayList();

		for (int i = 0; i < allAccounts.length; i++) {
			HcmdsUserAccount account = allAccounts[i];
			Set rights = account.getPermission().getRights(application);

			if (rights != null && rights.size() != 0) {
				list.add(account);
			}
		}
		HcmdsUserAccount[] filteredAccounts = new HcmdsUserAccount[list.size()];
		list.toArray(filteredAccounts);

		return filteredAccounts;
	}

	/**
	 * A new group needs a name and an application type but no id, so checkArgument, which demands
	 * an id, is not used here.
	 */
	public HcmdsResourceGroup addResourceGroup(HcmdsResourceGroup resourceGroup)
			throws HcmdsAuthorizationException, HcmdsIllegalArgumentException,
			HcmdsAlreadyExistException, HcmdsIOException, HcmdsUserManagementException {

		String methodName = "addResourceGroup(HcmdsResourceGroup)";

		if (!HcmdsUserManagementMethod.isExecutable(methodName, permission)) {
			throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
		}
		checkNull(methodName, resourceGroup);
		checkNull(methodName, resourceGroup.getName());
		checkApplication(methodName, resourceGroup.getApplication());

		USUserService userService = USUserService.getInstance(isLocalMode);
		USDataObject ud = createRequest();
		ud.setResourceGroup(resourceGroup);
		ud = userService.execute(110, ud);

		return ud.getResourceGroup();
	}

	/**
	 * Identifies the group by application type and id; the name may be null here.
	 */
	public void modifyResourceGroup(HcmdsResourceGroup resourceGroup)
			throws HcmdsAuthorizationException, HcmdsIllegalArgumentException,
			HcmdsNotFoundException, HcmdsAlreadyExistException, HcmdsIOException, HcmdsUserManagementException {

		String methodName = "modifyResourceGroup(HcmdsResourceGroup)";

		if (!HcmdsUserManagementMethod.isExecutable(methodName, permission)) {
			throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
		}

		checkArgument(methodName, resourceGroup);

		USUserService userService = USUserService.getInstance(isLocalMode);
		USDataObject ud = createRequest();
		ud.setResourceGroup(resourceGroup);
		userService.execute(130, ud);
	}

	public void deleteResourceGroup(HcmdsResourceGroup resourceGroup)
			throws HcmdsInvalidOperationException, HcmdsAuthorizationException,
			HcmdsIllegalArgumentException, HcmdsNotFoundException, HcmdsIOException, HcmdsUserManagementException {

		String methodName = "deleteResourceGroup(HcmdsResourceGroup)";

		if (!HcmdsUserManagementMethod.isExecutable(methodName, permission)) {
			throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
		}
		checkArgument(methodName, resourceGroup);

		// The all-resource group can never be removed; its id must be non-null, which
		// checkArgument has already ensured.
		if (resourceGroup.getId().equals(HBASE_RG_ALL)) {
			throw new HcmdsInvalidOperationException(logger.putException(methodName, "KAPM02226-E"));
		}

		USUserService userService = USUserService.getInstance(isLocalMode);
		USDataObject ud = createRequest();
		ud.setResourceGroup(resourceGroup);
		userService.execute(120, ud);
	}

	/**
	 * Looks up by id (command 80), as opposed to getResourceGroupWithName, which looks up by name.
	 */
	public HcmdsResourceGroup getResourceGroup(HcmdsResourceGroup resourceGroup)
			throws HcmdsAuthorizationException, HcmdsIllegalArgumentException,
			HcmdsNotFoundException, HcmdsIOException, HcmdsUserManagementException {

		String methodName = "getResourceGroup(HcmdsResourceGroup)";

		if (!HcmdsUserManagementMethod.isExecutable(methodName, permission)) {
			throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
		}

		checkArgument(methodName, resourceGroup);

		USUserService userService = USUserService.getInstance(isLocalMode);
		USDataObject ud = createRequest();
		ud.setResourceGroup(resourceGroup);
		ud = userService.execute(80, ud);

		return ud.getResourceGroup();
	}

	/**
	 * Requires the application type and name; the id may be absent.
	 */
	public HcmdsResourceGroup getResourceGroupWithName(HcmdsResourceGroup resourceGroup)
			throws HcmdsAuthorizationException, HcmdsIllegalArgumentException,
			HcmdsNotFoundException, HcmdsIOException, HcmdsUserManagementException {

		String methodName = "getResourceGroupWithName(HcmdsResourceGroup)";

		if (!HcmdsUserManagementMethod.isExecutable(methodName, permission)) {
			throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
		}
		checkNull(methodName, resourceGroup);
		checkApplication(methodName, resourceGroup.getApplication());
		checkNull(methodName, resourceGroup.getName());

		USUserService userService = USUserService.getInstance(isLocalMode);
		USDataObject ud = createRequest();
		ud.setResourceGroup(resourceGroup);
		ud = userService.execute(81, ud);

		return ud.getResourceGroup();
	}

	/**
	 * A null application means no filtering, and every group from command 90 is returned.
	 * Otherwise the type must be non-null and registered. A registry failure is wrapped with
	 * message KAPM02222-E, while an unregistered type gives HcmdsNotFoundException.
	 */
	public HcmdsResourceGroup[] getResourceGroups(HcmdsApplication application)
			throws HcmdsAuthorizationException, HcmdsIllegalArgumentException,
			HcmdsIOException, HcmdsNotFoundException, HcmdsUserManagementException {

		String methodName = "getResourceGroups(HcmdsApplication)";

		if (!HcmdsUserManagementMethod.isExecutable(methodName, permission)) {
			throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
		}
		if(application!=null){
			if(application.getType()==null){
				String msg = logger.putException(methodName, "KAPM02231-E");
				throw new HcmdsIllegalArgumentException(msg);
			}
			boolean appResult;
			try{
				appResult = HSSOUtilities.isRegisteredApplication(application.getType());
			}catch(Exception e){
				String msg = logger.putException(methodName, "KAPM02222-E", e);
				throw new HcmdsUserManagementException(msg);
			}
			if(!appResult){
				String msg = logger.putException(methodName, "KAPM02233-E");
				throw new HcmdsNotFoundException(msg);
			}
		}
		USUserService userService = USUserService.getInstance(isLocalMode);
		USDataObject ud = createRequest();
		ud = userService.execute(90, ud);

		return filterResourceGroup(ud.getResourceGroups(), application);
	}

	/**
	 * The account's groups come from command 100 and are then filtered by application type exactly
	 * as in the single-argument overload.
	 */
	public HcmdsResourceGroup[] getResourceGroups(HcmdsUserAccount account, HcmdsApplication application)
			throws HcmdsAuthorizationException, HcmdsIllegalArgumentException, HcmdsNotFoundException, HcmdsIOException, HcmdsUserManagementException {
		String methodName = "getResourceGroups(HcmdsUserAccount,HcmdsApplication)";

		if (!HcmdsUserManagementMethod.isExecutable(methodName, permission)) {
			throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
		}
		checkArgument(methodName, account);
		if (application != null) {
			
			boolean appResult = false;
			try{
				appResult = HSSOUtilities.isRegisteredApplication(application.getType());

			}catch(Exception e){
				String msg = logger.putException(methodName, "KAPM02222-E", e);
				throw new HcmdsUserManagementException(msg);
			}
			if(!appResult){
				String msg = logger.putException(methodName, "KAPM02233-E");
				throw new HcmdsNotFoundException(msg);
			}
		}

		USUserService userService = USUserService.getInstance(isLocalMode);
		USDataObject ud = createRequest();
		ud.setUserAccount(account);
		ud = userService.execute(100, ud);

		return filterResourceGroup(ud.getResourceGroups(), application);
	}

	/**
	 * Needs its own permission and then, through the delegate, the permission of the
	 * three-argument form as well.
	 */
	public void assignResourceGroups(HcmdsUserAccount account, HcmdsResourceGroup[] resourceGroups)
			throws HcmdsInvalidOperationException, HcmdsAuthorizationException,
			HcmdsIllegalArgumentException, HcmdsNotFoundException, HcmdsIOException, HcmdsUserManagementException {
		logger.putMethodStart("assignResourceGroups(HcmdsUserAccount,HcmdsResourceGroup[])");
		String methodName = "assignResourceGroups(HcmdsUserAccount,HcmdsResourceGroup[])";

		if (!HcmdsUserManagementMethod.isExecutable(methodName, permission)) {
			throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
		}
		assignResourceGroups(account, resourceGroups, null);
		logger.putMethodEnd("assignResourceGroups(HcmdsUserAccount,HcmdsResourceGroup[])");

	}

	public void assignResourceGroups(
			HcmdsUserAccount account, HcmdsResourceGroup[] resourceGroups,
			HcmdsApplication application)
					throws HcmdsInvalidOperationException, HcmdsAuthorizationException,
					HcmdsIllegalArgumentException, HcmdsNotFoundException, HcmdsIOException, HcmdsUserManagementException {

		logger.putMethodStart("assignResourceGroups(HcmdsUserAccount,HcmdsResourceGroup[],HcmdsApplication)");
		String methodName = "assignResourceGroups(HcmdsUserAccount,HcmdsResourceGroup[],HcmdsApplication)";

		if (!HcmdsUserManagementMethod.isExecutable(methodName, permission)) {
			throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
		}
		checkArgument(methodName, account);
		checkArgument(methodName, resourceGroups);

		HcmdsApplication app = application;

		// A missing application is replaced by HcmdsApplication.NULL so the request always carries
		// one; only a caller-supplied application is validated.
		if (app == null) {
			app = HcmdsApplication.NULL;
		} else {
			checkApplication(methodName, application);
		}
		// The request always takes an array of accounts, so the single account is wrapped in a
		// one-element array.
		HcmdsUserAccount[] accounts = new HcmdsUserAccount[] {account};

		USUserService userService = USUserService.getInstance(isLocalMode);
		USDataObject ud = createRequest();
		ud.setUserAccounts(accounts);
		ud.setResourceGroups(resourceGroups);
		ud.setApplication(app);
		userService.execute(140, ud);
		logger.putMethodEnd("assignResourceGroups(HcmdsUserAccount,HcmdsResourceGroup[],HcmdsApplication)");
	}

	/**
	 * The mirror of assignResourceGroups: many accounts, one group, and no application set on the
	 * request (command 150).
	 */
	public void assignResourceGroup(HcmdsUserAccount[] accounts, HcmdsResourceGroup resourceGroup)
			throws HcmdsInvalidOperationException, HcmdsAuthorizationException,
			HcmdsIllegalArgumentException, HcmdsNotFoundException, HcmdsIOException, HcmdsUserManagementException {

		logger.putMethodStart("assignResourceGroup(HcmdsUserAccount[],HcmdsResourceGroup)");
		String methodName = "assignResourceGroup(HcmdsUserAccount[],HcmdsResourceGroup)";

		if (!HcmdsUserManagementMethod.isExecutable(methodName, permission)) {
			throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
		}
		checkArgument(methodName, accounts);
		checkArgument(methodName, resourceGroup);

		HcmdsResourceGroup[] resourceGroups = new HcmdsResourceGroup[] { resourceGroup};

		USUserService userService = USUserService.getInstance(isLocalMode);
		USDataObject ud = createRequest();
		ud.setUserAccounts(accounts);
		ud.setResourceGroups(resourceGroups);
		userService.execute(150, ud);
		logger.putMethodEnd("assignResourceGroup(HcmdsUserAccount[],HcmdsResourceGroup)");
	}

	/**
	 * With a null application, the same array object is returned. Otherwise groups are kept in
	 * their original order when their application type equals the given one. For example, types A,
	 * B, A filtered by A give a two-element array. Each group's application must be non-null.
	 */
	private HcmdsResourceGroup[] filterResourceGroup(HcmdsResourceGroup[] resourceGroups, HcmdsApplication application) {
		HcmdsResourceGroup[] filteredResources = null;

		if (application == null) {
			filteredResources = resourceGroups;
		} else {
			ArrayList list = new ArrayList();
			String type = application.getType();

			for (int i = 0; i < resourceGroups.length; i++) {
				HcmdsResourceGroup resourceGroup = resourceGroups[i];

				if (resourceGroup.getApplication().getType().equals(type)) {
					list.add(resourceGroup);
				}
			}
			filteredResources = new HcmdsResourceGroup[list.size()];
			list.toArray(filteredResources);
		}
		return filteredResources;
	}

	/**
	 * Every null-argument failure reports the same message KAPM02210-E, whichever argument was
	 * missing.
	 */
	private void checkNull(String methodName, Object argument)
			throws HcmdsIllegalArgumentException {

		if (argument == null) {
			String exMsg = logger.putException(methodName, "KAPM02210-E");
			throw new HcmdsIllegalArgumentException(exMsg);
		}
	}

	/**
	 * Only the login ID is required; the password and permission are checked by the callers that
	 * need them.
	 */
	private void checkArgument(String methodName, HcmdsUserAccount account)
			throws HcmdsIllegalArgumentException {

		checkNull(methodName, account);

		String loginId = account.getLoginId();

		if (loginId == null) {

			String exMsg = logger.putException(methodName, "KAPM02228-E");
            throw new HcmdsIllegalArgumentException(exMsg);
		}
	}

	/**
	 * Each element is validated and the first bad one stops the loop; an empty array passes.
	 */
	private void checkArgument(String methodName, HcmdsUserAccount[] accounts)
			throws HcmdsIllegalArgumentException {

		checkNull(methodName, accounts);

		for (int i = 0; i < accounts.length; i++) {

			HcmdsUserAccount account = accounts[i];
			checkArgument(methodName, account);
		}
	}

	/**
	 * A group without an id is rejected with KAPM02232-E, distinct from the null-object message.
	 */
	private void checkId(String methodName, HcmdsResourceGroup resourceGroup)
			throws HcmdsIllegalArgumentException {

		checkNull(methodName, resourceGroup);

		String id = resourceGroup.getId();

		if (id == null) {
			String exMsg = logger.putException(methodName, "KAPM02232-E");
            throw new HcmdsIllegalArgumentException(exMsg);
		}
	}

	/**
	 * A missing application and a missing type give different messages: KAPM02210-E versus
	 * KAPM02231-E.
	 */
	private void checkApplication(String methodName, HcmdsApplication application)
			throws HcmdsIllegalArgumentException {

		checkNull(methodName, application);

		if (application.getType() == null) {

			String exMsg = logger.putException(methodName, "KAPM02231-E");
            throw new HcmdsIllegalArgumentException(exMsg);
		}
	}

	/**
	 * Because the application is checked before the id, a group missing both reports the
	 * application error.
	 */
	private void checkArgument(String methodName,HcmdsResourceGroup resourceGroup)
			throws HcmdsIllegalArgumentException {

		checkNull(methodName, resourceGroup);

		checkApplication(methodName, resourceGroup.getApplication());
		checkId(methodName, resourceGroup);
	}

	/**
	 * Like the account-array form, an empty array passes and a null element is rejected.
	 */
	private void checkArgument(String methodName, HcmdsResourceGroup[] resourceGroups)
			throws HcmdsIllegalArgumentException {

		checkNull(methodName, resourceGroups);

		for (int i = 0; i < resourceGroups.length; i++) {

			HcmdsResourceGroup resourceGroup = resourceGroups[i];
			checkArgument(methodName, resourceGroup);
		}
	}

	/**
	 * Builds a new set on each call, holding only BUILT_IN_ACCOUNT, so changes by the caller do
	 * not affect later calls.
	 */
	public Set getBuiltInAccounts() throws HcmdsAuthorizationException {

		String methodName = "getBuiltInAccounts";

		if (!HcmdsUserManagementMethod.isExecutable(methodName, permission)) {
			throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
		}
		HashSet buildInAccountsSet = new HashSet();
		buildInAccountsSet.add(BUILT_IN_ACCOUNT);

		return buildInAccountsSet;
	}

	/**
	 * Permission-checked like a public operation, so every internal built-in-account test also
	 * needs this permission. userId1 must be non-null. With case_sensitive false, "system" versus
	 * "System" returns true.
	 */
	public boolean equalsLoginId(
			String userId1, String userId2) throws HcmdsAuthorizationException {

		String methodName = "equalsLoginId";

		if (!HcmdsUserManagementMethod.isExecutable(methodName, permission)) {
			throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
		}
		if (case_sensitive) {
			return userId1.equals(userId2);
		} else {
			return userId1.equalsIgnoreCase(userId2);
		}
	}

	/**
	 * Requires an encoded password, then applies the same built-in-account rule as modifyAccount
	 * before sending command 71; unlike modifyAccount, it does not first check that the account
	 * exists.
	 */
	public void overwrite(HcmdsUserAccount userAccount)
			throws HcmdsInvalidOperationException, HcmdsAuthorizationException,
			HcmdsIllegalArgumentException, HcmdsNotFoundException, HcmdsIOException, HcmdsUserManagementException {

		String methodName = "overwrite";

		if (!HcmdsUserManagementMethod.isExecutable(methodName, permission)) {

			throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
		}
		checkArgument(methodName, userAccount);

		if (userAccount.getEncodedPassword() == null) {
			throw new HcmdsIllegalArgumentException("");
		}

		// The built-in account may be overwritten only when no permission is attached.
		if (equalsLoginId(userAccount.getLoginId(), BUILT_IN_ACCOUNT)) {

			if (userAccount.getPermission() != null) {
				throw new HcmdsInvalidOperationException(logger.putException(methodName, "KAPM02229-E"));
			}
		}

		USUserService userService = USUserService.getInstance(isLocalMode);
		USDataObject ud = createRequest();
		ud.setUserAccount(userAccount);
		userService.execute(71, ud);
	}

	/**
	 * There is no permission check under this method's own name; the per-account equalsLoginId
	 * call applies that method's check instead. The whole array is validated first, so one
	 * built-in entry aborts the batch before any request is sent.
	 */
	public void lockAccounts(HcmdsUserAccount[] userAccounts)
			throws HcmdsInvalidOperationException, HcmdsAuthorizationException,
			HcmdsIllegalArgumentException, HcmdsIOException, HcmdsUserManagementException {

		String methodName = "lockAccounts(HcmdsUserAccount[])";

		checkNull(methodName, userAccounts);

		for (int i = 0; i < userAccounts.length; i++) {

			HcmdsUserAccount account = userAccounts[i];
			checkArgument(methodName, account);
			if (equalsLoginId(account.getLoginId(), BUILT_IN_ACCOUNT)) {
				throw new HcmdsInvalidOperationException(
						logger.putException(methodName, "KAPM02229-E"));
			}
		}

		USUserService userService = USUserService.getInstance(isLocalMode);
		USDataObject ud = createRequest();
		ud.setUserAccounts(userAccounts);
		userService.execute(170, ud);
	}

	/**
	 * Public form that always uses the non-local user service.
	 */
	public static void checkPassword(HcmdsUserAccount userAccount)
			throws HcmdsIllegalArgumentException, HcmdsIOException,
			HcmdsAuthenticationException, HcmdsUserManagementException {

		checkPassword(userAccount, false);
	}

	/**
	 * Verifies credentials without creating a session and returns normally on success; a wrong
	 * password surfaces as an exception from execute.
	 */
	static void checkPassword(HcmdsUserAccount userAccount, boolean isLocalMode)
			throws HcmdsIllegalArgumentException, HcmdsIOException,
			HcmdsAuthenticationException, HcmdsUserManagementException {

		String methodName = "checkPassword(HcmdsUserAccount)";

		HcmdsUserManagementService service = new HcmdsUserManagementService();
		service.checkArgument(methodName, userAccount);

		String userId = userAccount.getLoginId();
		String password = userAccount.getPassword();

		if (password == null) {
			logger.putException(methodName, "KAPM02211-E");
			String exMsg = logger.getMessage("KAPM02211-E");

			throw new HcmdsIllegalArgumentException(exMsg);
		}

		USUserService userService = USUserService.getInstance(isLocalMode);
		// The request carries the checked user's credentials rather than a session's, since no
		// session exists here.
		USDataObject ud = new USDataObject(userId, password);

		try {
			userService.execute(180, ud);
		} catch (HcmdsUnsupportedCommandException e) {
			// Older servers lack the password check command; authenticate instead
			userService.execute(10, ud);
		}
	}

	/**
	 * Asks the server with command 0 rather than returning the stored version field, and always
	 * uses the non-local service.
	 */
	public String getVersion() throws HcmdsAuthorizationException, HcmdsUserManagementException {

		String methodName = "getVersion";

		if (!HcmdsUserManagementMethod.isExecutable(methodName, permission)) {
			throw new HcmdsAuthorizationException(logger.getMessage("KAPM02215-E"));
		}
		boolean isLocalMode = false;
		USUserService userService = USUserService.getInstance(isLocalMode);
		USDataObject ud = createRequest();

		String version = null;

		try {
			version = userService.execute(0, ud).getVersion();
		} catch (HcmdsUnsupportedCommandException e) {
			// Servers that reject command 0 still report their version through the exception, so
			// an unsupported command still yields a value.
			version = e.getVersion();
		} finally {
			ud = null;
			isLocalMode = false;
			userService = null;
		}
		return version;
	}
}
