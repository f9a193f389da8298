package jrun.security;

import java.io.File;
import java.security.AccessController;
import java.security.Principal;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.AccountExpiredException;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.CredentialExpiredException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import jrun.naming.JndiSecurityHelper;
import jrun.security.metadata.AuthConfigMetaData;
import jrun.security.metadata.DomainMetaData;
import jrun.security.metadata.LoginModuleMetaData;

import solberel.kernel.ServiceAdapter;
import solberel.kernel.security.JRunIdentityService;
import solberel.kernel.security.SecurityIdentityItfc;
import solberel.kernel.security.SimpleServerIdentity;
import solberel.logger.Logger;
import solberel.util.RB;
import solberel.util.Trace;

/**
 * Authenticates principals through JAAS login contexts and issues random long IDs for the
 * resulting security contexts, kept in a SecurityContextCache. It also edits the login modules of
 * the parsed auth config and reloads JAAS afterwards.
 */
public class JRunSecurityManagerService extends ServiceAdapter implements JRunSecurityManager {

  private SecurityContextCache userCache;
  private String securityDomain;

  /**
   * name of the domain to be used for role authentication
   * can be set to null (empty) for no role-based authorization
   */
  private String roleMappingDomain;

  /**
   * Path to the login configuration file. This is NULL by default and
   * then defaults to "SERVER-INF/auth.config" in the server root dir.
   */
  private String authConfig = null;
  
  AuthConfigMetaData authConfigMetaData = null;

  /**
   * flag to force the lookup of shared principals using the
   * JRunUserManager.
   */
  public boolean checkForSharedPrincipals = false;
  
   /**
    * These hosts can use authenticateSecurityContext with 
    * special privileges to bypass standard authentication.
    */
   public ArrayList hostNames = null ;

  /**
   * Specifies whether anonymus access is allowed or not
   */
  public boolean guestAccessAllowed = true;
  
  /**
   * Seconds, handed to the cache only in start(). setUserTimeout has no effect on a cache that
   * already exists.
   */
  private int userTimeout = 7200 ;

  /**
   * The manager for the users. This is basically an interface to the
   * naming service
   */
  JRunUserManager userManager = null;

  public static final String DEFAULT_USER_PRINCIPAL = "anonymus-guest";
  /**
   * Serves both as the cache key of the guest context and as the ID every authenticate call
   * returns before start().
   */
  public static final String DEFAULT_SECURITY_ID = "Anonymous";
  public static final String GLOBAL_SERVER_ADMIN_ROLE = "server-admin";
  public static final String SECURITY_CONTEXT_CACHE_PREFIX = "jrun:service/";
  public static final String SECURITY_CONTEXT_CACHE_NAME = "SecurityContextCache";

  /**
   * JRunSecurityManagerService.setSecurityDomain
   *
   * @param securityDomain String
   */
  public void setSecurityDomain(String securityDomain) {
    this.securityDomain = securityDomain;
  }

  /**
   * JRunSecurityManagerService.getSecurityDomain
   *
   * @return String
   */
  public String getSecurityDomain() {
    return securityDomain;
  }

  /**
   * JRunSecurityManagerService.setRoleMappingDomain
   *
   * @param roleMappingDomain String
   */
  public void setRoleMappingDomain(String roleMappingDomain) {
    this.roleMappingDomain = roleMappingDomain;
  }

  /**
   * JRunSecurityManagerService.getRoleMappingDomain
   *
   * @return String
   */
  public String getRoleMappingDomain() {
    return roleMappingDomain;
  }

  /**
   * Set the jaas configuration file that contains those things that
   * are implementation specific for the particular jaas provider
   */
  public void setAuthConfig(String configFileName) {
    authConfig = configFileName;
  }

  /**
   * Get the jaas configuration file that contains those things that
   * are implementation specific for the particular jaas provider
   */
  public String getAuthConfig() {
    return authConfig;
  }

  
  /**
   * getCheckForSharedPrincipals
   *
   * @return boolean
   */
  public boolean getCheckForSharedPrincipals() {
    return checkForSharedPrincipals;
  }

  /**
   * sets checkForSharedPrincipals
   *
   * @param checkForSharedPrincipals boolean
   */
  public void setCheckForSharedPrincipals(boolean checkForSharedPrincipals) {
    this.checkForSharedPrincipals = checkForSharedPrincipals;
  }

  /**
   * Add a host name to the trusted host list. 
   */
  public void setTrustedHost(String hostName) {
    // Each call appends, duplicates included. An entry "*" matches every address in the
    // trusted-host check.
    if ( hostNames == null ) {
      hostNames = new ArrayList() ;
    }
    hostNames.add(hostName) ;
  }
  
  public boolean isGuestAccessAllowed() {
      return this.guestAccessAllowed;
  }
  
  public void setGuestAccessAllowed(boolean guestAccessAllowed) {
      this.guestAccessAllowed = guestAccessAllowed;
  }
  
  public void init() throws Exception {
      
      String configFile = null;
      // The application may set the location of the jaas
      // configuration through a property or by calling the
      // setAuthConfig method. Note that since the java.seucrity
      // property can't be set during normal jrun execution of the
      // jvm, we may need to test if the property has been set, and if
      // not, set it ourself.
      try { 
        // Precedence: the system property, then authConfig, then the server root default. When the
        // property is set, authConfig is overwritten to match it.
        configFile = System.getProperty("java.security.auth.login.config");
        if (configFile == null) {
          if (authConfig != null) {
            configFile = authConfig;
          }
          else {
            // Set to default: SERVER-INF/auth.config in the server root dir
            Properties serverProps = getServerProperties();
            // E.g. root dir "/srv/app" gives "/srv/app/SERVER-INF/auth.config". Without that
            // property the path starts with "null".
            configFile = serverProps.get("jrun.server.rootdir") + "/SERVER-INF/auth.config";
          }
        } else {
            authConfig = configFile;
        }
        
        // Parse the XML document of the auth config
        authConfigMetaData = new AuthConfigMetaData(new File(configFile));
        // Parsing happens before the property is set. A parse failure other than SecurityException
        // leaves init and the property stays unset.
        authConfigMetaData.importDocument();
        // Set the property to point at our file (othersize, the default
        // behavior applies: look for .java.login.config in the user's
        // home dir of the JVM which is "user.home"
        System.setProperty("java.security.auth.login.config", configFile);
      }
      catch (SecurityException se) {
        System.out.println(RB.getString(this, "JRunSecurityManagerService.NoConfigFileProperty"));
      }
  }
  
  public void start() throws Exception {
      // The cache is assigned only after init succeeds. Until then authenticateSecurityContext
      // returns DEFAULT_SECURITY_ID.
      SecurityContextCache tempUserCache = new SecurityContextCache(userTimeout);
      tempUserCache.init();
      userCache = tempUserCache;
      
      // Register MBean
      server.registerMBean(tempUserCache, new ObjectName(tempUserCache.getDomainName(), "service", tempUserCache.getName()));
      
      userCache.start();
      
      // Make the Anonymous guest available.
      SecurityContext context = new JRunSecurityContext(DEFAULT_SECURITY_ID, new SimplePrincipal(DEFAULT_USER_PRINCIPAL), "");
      // The guest context never times out, and its key is the same constant handed out before
      // start.
      userCache.put(DEFAULT_SECURITY_ID, context, SecurityContextCache.NO_TIMEOUT);
      // A snapshot taken at start; later setGuestAccessAllowed calls do not update this property.
      System.setProperty("jrun.security.guestAcceccAllowed", isGuestAccessAllowed() ? "true" : "false");      
  }
  
  public void stop() throws Exception {
      super.stop();
      
      userCache.stop();
  }
      
  /**
   * JRunSecurityManagerService.authenticateSecurityContext
   *
   * @param principalname Object
   * @param credential Object
   * @return Object
   */
  public synchronized Object authenticateSecurityContext(Object principalname, Object credential) throws JRunSecurityException {
      // The cast selects the Object overload with no timeout.
      return authenticateSecurityContext(principalname, credential, (Integer)null);
  }
  
  /**
   * JRunSecurityManagerService.authenticateSecurityContext
   *
   * @param principalname Object
   * @param credential Object
   * @param timeout Integer
   * @return Object
   */
  public synchronized Object authenticateSecurityContext(Object principalname, Object credential, Integer timeout) throws JRunSecurityException {
    if ( principalname == null ) {
      // A null name takes the guest path; the credential and timeout are dropped.
      return authenticateSecurityContext((Principal)null, null) ;
    }

    // If someone passes a security identity we create a security
    // context for it directly. That way a user doesn't have to create
    // use/pswd pairs to represent their application's identities.
    if (principalname instanceof SecurityIdentityItfc) {

      // Before creating a security context for this identity, we
      // check to see if someone is trying to authenticate using a
      // server identity. If so, they just need to verify their
      // identity and they get back a security context for the server.
      Object id = authenticateServerIdentity((SecurityIdentityItfc)principalname);
      // A verified identity maps to its own security ID and gets no new context. A
      // SimpleServerIdentity that fails verification is rejected. Any other identity that fails
      // gets a fresh, dedicated context.
      if ((principalname instanceof SimpleServerIdentity) && (id == null)) {
        throw new JRunSecurityException(RB.getString(this, "JRunSecurityManagerService.SecurityContextNotAuthenticated"));
      }
      if (!(principalname instanceof SimpleServerIdentity) && (id == null)) {
        // Principal isn't a server identity, so grant them their own
        // personal, dedicated security context.
        id = createSecurityContext((SecurityIdentityItfc)principalname, timeout);
      }
      return id;
    }
    else if (principalname instanceof Principal) {
      return authenticateSecurityContext((Principal)principalname, credential, timeout, false);
    }
    else {
      // Any other object is used through its string form as the principal name.
      return authenticateSecurityContext(new SimplePrincipal(principalname.toString()), credential, timeout, false);
    }

  }

  /**
   * authenticateServerIdentity
   *
   * @param id SecurityIdentityItfc
   * @return Object
   */
  public Object authenticateServerIdentity(SecurityIdentityItfc id) throws JRunSecurityException {

    // We check if someone is trying to authenticate using a server
    // identity. By authenticating, they're mapping to the server
    // context, which needs to be known throughout the server.
    Object secureId = null;
    // Non-null only when the local server identity verifies id.
    if (JRunIdentityService.getLocalServerIdentity().verifyIdentity(id)) {
      secureId = id.getSecurityId();
    }
    else {
      secureId = null;
    }
    return secureId;
  }

  /**
   * JRunSecurityManagerService.authenticateSecurityContext
   *
   * @return Object
   */
  public Object authenticateSecurityContext(Object userName, Object credentials,
                                            String trustedip) throws Exception {

    // userName must not be null; it is read before the trust checks.
    SimplePrincipal principal = new SimplePrincipal(userName.toString());
    Object obj = null;

    // Without a caller address or a host list no context is made, and null is returned rather than
    // an exception.
    if ( trustedip == null || hostNames == null ) {
      return null;
    }


    // Check if the request is coming from a trusted host.
    for ( int i = 0 ; i < hostNames.size() ; i++ ) {
      String host = (String)hostNames.get(i) ;
      // Matching is exact string equality on the address. A matching host gets a context holding
      // the credentials as given; no login module is run.
      if ( host.equals("*") || trustedip.equals(host) ) {
        obj = createSecurityContext(principal, credentials, null);
        break;
      }
    }
    return obj;
  }
  
  /**
   * JRunSecurityManagerService.authenticateSecurityContext
   *
   * @param principal Principal
   * @return Object
   */
  public Object authenticateSecurityContext(Principal principal) throws JRunSecurityException {
    // No JAAS login: the principal is taken as given.
    return createSecurityContext(principal, null, null);
  }

  /**
   * JRunSecurityManagerService.authenticateSecurityContext
   *
   * @param principal Principal
   * @param credentials Object
   * @return Object
   */
  public Object authenticateSecurityContext(Principal principal, Object credentials) throws JRunSecurityException {
    return authenticateSecurityContext(principal, credentials, null, false);
  }

  /**
   * Authenticates a user without checking guest privileges. This is needed to allow an administrator
   * to create an administrative security context for defining the rules when guest access is not allowed.
   * If principal is null the default anonymus-guest identity is used.
   *
   * @param principal Principal
   * @param credentials Object
   * @return Object
   */
  public Object authenticateInternalSecurityContext(Principal principal, Object credentials) throws JRunSecurityException {
      
      // check that the caller is allowed to call this method
      AccessController.checkPermission(new RuntimePermission("authenticateInternally"));
      
      // Reached only when the caller holds the authenticateInternally permission. internalAuth
      // true lets a null principal become the guest even with guest access off.
      return authenticateSecurityContext(principal, credentials, null, true);
  }
  
  /**
   * private implementation for all authenticate calls.
   * 
   * @param principal Principal
   * @param credential Object
   * @param timeout Integer
   * @param internalAuth boolean
   * @return Object
   * @throws JRunSecurityException 
   */
  private synchronized Object authenticateSecurityContext(Principal principal, Object credential, Integer timeout, boolean internalAuth) throws JRunSecurityException {
      // Before start() there is no cache, so every caller gets the shared anonymous ID and no
      // login runs.
      if (userCache == null) {
          return DEFAULT_SECURITY_ID;
      }

      // The guest still gets a freshly generated context ID, not DEFAULT_SECURITY_ID.
      if (principal == null) {
         if (!internalAuth) {
            if (guestAccessAllowed) {
              principal = new SimplePrincipal(DEFAULT_USER_PRINCIPAL);
              if (Trace.security)
                Trace.trace("Null principal, setting to Default Principal without authentication");
            }
            else {
              throw  new JRunSecurityException(RB.getString(this, "JRunSecurityManagerService.PrincipalNull"));
            }
         }  // if internalAuth this is used to create an admin security context
         else {
              principal = new SimplePrincipal(DEFAULT_USER_PRINCIPAL);
              if (Trace.security)
                Trace.trace("Null principal, setting to Default Principal without authentication");
         }
      }
      else {
        try {
          Subject subject = authenticate("USER", 
                                         principal, credential, securityDomain);
          if (subject != null) {
            Set principals = subject.getPrincipals();
            // Only the first principal of the subject is kept; with several, the pick follows the
            // set's iteration order. An empty set throws here and is reported below as not
            // authenticated.
            principal = (Principal)principals.iterator().next();
          }
          if (Trace.security)
            Trace.trace("Successfully Authenticated principal: " + principal);
        }
        catch (JRunSecurityException jse) {
          // Rethrown unchanged so the specific message from authenticate, such as an expired
          // account, is kept.
          throw jse;
        }
        catch (Exception e) {
          throw new JRunSecurityException(RB.getString(this, "JRunSecurityManagerService.SecurityContextNotAuthenticated") + " " + e.getMessage());
        }
      }

      // Create the security context
      return createSecurityContext(principal, credential, timeout);
  }

  /**
   * createSecurityContext
   *
   * @param identity SecurityIdentityItfc
   * @return Object
   */
  private Object createSecurityContext(SecurityIdentityItfc identity, Integer timeout) throws JRunSecurityException {

    // Get a new id for this principal
    Object idObj = createSecurityId();
    if (Trace.security) {
        Trace.trace("Generated ID is: " + idObj);
    }

    // Store the security context - which includes the id and principal
    SecurityContext context = new JRunSecurityContext(idObj, identity);
    // A failed put returns no ID; the caller gets a JRunSecurityException.
    try {
      // Store this id using the id as a key and the security context as the value
      userCache.put(idObj, context, true, timeout);
      return idObj;
    }
    catch (Exception e) {
      throw new JRunSecurityException(RB.getString(this, "JRunSecurityManagerService.SecurityContextNotAuthenticated") + " " + e.getMessage());
    }
  }

  
  /**
   * createSecurityContext
   *
   * @param p Principal
   * @return Object
   */
  private Object createSecurityContext(Principal p, Object credential, Integer timeout) throws JRunSecurityException {

    // Get a new id for this principal
    Object idObj = createSecurityId();
    if (Trace.security) {
        Trace.trace("Generated ID is: " + idObj);
    }
    
    // Store the security context - which includes the id and principal 
    SecurityContext context = new JRunSecurityContext(idObj, p, credential);
    try {
      // Store this id using the id as a key and the security context as the value
      userCache.put(idObj, context, true, timeout);
      return idObj;
    }
    catch (Exception e) {
      throw new JRunSecurityException(RB.getString(this, "JRunSecurityManagerService.SecurityContextNotAuthenticated") + " " + e.getMessage());
    }
  }

  /**
   * JRunSecurityManagerService.getSecurityContext
   *
   * @param Id Object
   * @return SecurityContext
   */
  public SecurityContext getSecurityContext(Object Id) {
    // Get the user from our user cache
    SecurityContext jrsc = null;
    try {
      // A cache failure is logged and then treated like an unknown ID; in both cases null is
      // returned.
      jrsc = userCache.get(Id);
    }
    catch (Exception e) {
      getLogger().logError(RB.getString(this, "JRunSecurityManagerService.SecurityContextError"), e);
      jrsc = null;
    }

    if (jrsc == null) {
      if (getLogger().isDebugEnabled()) {
        getLogger().logDebug(RB.getString(this, "JRunSecurityManagerService.InvalidContextId"));
      }
    }

    return jrsc;
  }

  /**
   * JRunSecurityManagerService.isPrincipalValid
   *
   * @param p Principal
   * @param credential Object
   * @param containerSecurityDomain String
   * @return boolean
   */
  public synchronized boolean isPrincipalValid(Principal p, Object credential,
                                               String containerSecurityDomain) {

    Subject subject = null;

    try {
      // A null or empty domain falls back to securityDomain. Any failure, rejected credentials
      // included, is logged and yields false.
      if (containerSecurityDomain == null || containerSecurityDomain.length() == 0) {
        containerSecurityDomain = securityDomain;
      }
      subject = authenticate("USER", 
                             p, credential, containerSecurityDomain);
    }
    catch (Exception e) {
      Logger logger = getLogger();
      if (logger.isWarningEnabled()) {
        getLogger().logWarning(RB.getString(this, "JRunSecurityManagerService.UserAuthenticationFailure", p, containerSecurityDomain), e);
      }
      if (logger.isDebugEnabled()) {
        getLogger().logError(e);
      }
    }

    return (subject != null);
  }

  /**
   * JRunSecurityManagerService.isPrincipalInRole
   *
   * @param p Principal
   * @param rolenames Collection
   * @param containerRoleMapDomain String
   * @return boolean
   */
  public synchronized boolean isPrincipalInRole(Principal p, Collection rolenames,
                                                String containerRoleMapDomain) {

    Subject subject = null;

    try {
      if (containerRoleMapDomain == null || containerRoleMapDomain.length() == 0) {
        containerRoleMapDomain = roleMappingDomain;
      }
      if (p != null) {

        // See if the current user is allowed to pass directly
        Iterator i = rolenames.iterator();
        while (i.hasNext()) {
          String roleName = (String)i.next();
          // "*" among the roles admits any non-null principal without running a login module.
          if ("*".equals(roleName)) {
            return true;
          }
        }

        // In ROLE mode the role names travel as the credential to RolesCallbackHandler.
        subject = authenticate("ROLE", 
                               p, rolenames, containerRoleMapDomain);
      }
      else {
        // A null principal is logged and yields false.
        getLogger().logError(RB.getString(this, "JRunSecurityManagerService.InvalidContextId"));
      }
    }
    catch (Exception e) {
      Logger logger = getLogger();
      if (logger.isWarningEnabled()) {
        getLogger().logWarning(RB.getString(this, "JRunSecurityManagerService.RoleAuthenticationFailure", p, rolenames, containerRoleMapDomain));
      }
      if (logger.isDebugEnabled()) {
        getLogger().logError(e);
      }
    }

    return (subject != null);
  }

  /**
   * JRunSecurityManagerService.authenticate
   *
   * @param mode String
   * @param p Principal
   * @param credential Object
   * @param securityDomain String
   * @return Subject
   */
  protected Subject authenticate(String mode, Principal p, Object credential, String securityDomain) 
    throws JRunSecurityException {
    Subject subject = null;
    LoginContext lc = null;

    // A null principal is rejected before any login module runs.
    if (p == null) {
      throw new JRunSecurityException(RB.getString(this, "JRunSecurityManagerService.PrincipalNull"));
    }

    try {
      Logger logger = getLogger();
      if (logger != null && logger.isDebugEnabled() && Trace.security) {
        Trace.trace("JRunSecurityManagerService.authenticate: begin authenticate, mode = " +
                    mode + ", principal = " + p);
      }

      CallbackHandler handler;
      if (mode.equals("ROLE")) {
        handler = new RolesCallbackHandler(p, credential);
      }
      else {
        handler = new DefaultCallbackHandler(p, credential);
      }

      // The authentication mechanism (i.e. jaas implementation)
      // is specified by javax.security.auth.login.config
      lc = new LoginContext(securityDomain, handler);

      // The domain is the JAAS application name the login modules are configured under. An unknown
      // name throws LoginException and is reported as an authentication failure.
      lc.login();
      // After a successful login the subject is non-null. Callers treat a non-null result as
      // success.
      subject = lc.getSubject();

    }
    catch(AccountExpiredException aee) {
      // These LoginException subclasses must stay ahead of the LoginException catch, or the code
      // will not compile.
      throw new JRunSecurityException(RB.getString(this, "JRunSecurityManagerService.AccountExpired", aee.getMessage()));
    }
    catch(CredentialExpiredException cee) {
      throw new JRunSecurityException(RB.getString(this, "JRunSecurityManagerService.CredentialsExpired", cee.getMessage()));
    }
    catch(FailedLoginException fle) {
      throw new JRunSecurityException(RB.getString(this, "JRunSecurityManagerService.AuthenticationFailed", fle.getMessage()));
    }
    catch(LoginException le) {
      throw new JRunSecurityException(RB.getString(this, "JRunSecurityManagerService.AuthenticationFailed", le.getMessage()));
    }

    return subject;
  }

  /**
   * JRunSecurityManagerService.closeSecurityContext
   *
   * @param securityContextId Object
   */
  public void closeSecurityContext(Object securityContextId) {
    try {
      // Failures are ignored, so closing an unknown or already removed ID has no visible effect.
      userCache.remove(securityContextId, true);
    }
    catch (Exception e) {}
  }

  /**
   * getJRunSecurityManager
   *
   * @return JRunSecurityManager
   */
  public JRunSecurityManager getJRunSecurityManager() {
      return this;
  }

  /**
   * JRunSecurityManagerService.createSecurityId
   *
   * @return Object
   */
  private static Object createSecurityId() {
    // Generate a random securityContextId
    SecureRandom rand = new SecureRandom();
    // A fresh SecureRandom value XORed with the clock. The result can be any long, negative
    // included.
    long securityContextId = System.currentTimeMillis() ^ rand.nextLong();
    Long IdObj = new Long(securityContextId);
    return IdObj;
  }

  /**
   * Scans each of the permissioned principals and the runas principal
   * looking for any common Principals.
   *
   * @param permissions Collection
   * @param runAs SimplePrincipal
   */
  public boolean checkSharedPrincipals(Collection permissions, SimplePrincipal runAs) {

    // If the global identity check flag wasn't set, we can
    // get out quickly
    if (checkForSharedPrincipals != true) {
      // With the flag off no user lookup is made.
      return false;
    }

    try {
      // Both the run-as name and each permitted role are resolved to user names. Later lookups use
      // the userManager field, which getUserManager has filled.
      Collection runAsPrincipals = getUserManager().getUsers(runAs.getName());
      Iterator iter = permissions.iterator();
      while (iter.hasNext()) {
        String thisRole = (String)iter.next();
        Collection permissionedPrincipals = userManager.getUsers(thisRole);
        // For each permissioned principal check for a match in the runAsPrincipals
        Iterator iter2 = permissionedPrincipals.iterator();
        while (iter2.hasNext()) {
          String thisPermissionedPrincipal = (String)iter2.next();
          Iterator iter3 = runAsPrincipals.iterator();
          while (iter3.hasNext()) {
            String thisRunAsPrincipal = (String)iter3.next();
            if (thisRunAsPrincipal.equals(thisPermissionedPrincipal)) {
              // Bingo, found a shared Principal
              return true;
            }
          }
        }
      }
    }
    catch (NamingException e) {
      // A lookup failure is logged and counts as no shared principal.
      getLogger().logWarning("JRunSecurityManagerService.CheckSharedPrincipalsLookupError", e);
    }

    return false;

  }

  /**
   * Maps a run-as role to the first user in that role, if shared
   * principals are checked.
   */
  public SimplePrincipal getRunAsIdentityPrincipal(SimplePrincipal runAs) {

    // If the global identity check flag wasn't set, we can
    // get out quickly
    if (checkForSharedPrincipals != true) {
      return runAs;
    }

    try {
      Collection runAsPrincipals = getUserManager().getUsers(runAs.getName());
      Iterator iter = runAsPrincipals.iterator();
      // Return the first userid encountered. If there are none, return the roleid.
      if (iter.hasNext()) {
        // The first user listed in the role is used, marked as "USER". A role with no users
        // returns runAs unchanged.
        return new SimplePrincipal((String)iter.next(), "USER");
      }
    }
    catch (NamingException e) {
      getLogger().logWarning(RB.getString(this, "JRunSecurityManagerService.GetRunAsIdentityPrincipalLookupError"), e);
    }
    return runAs;
  }

  public ArrayList getLoginModules(String domain) {
    // Return an array of LoginModules associated with a domain
 
    ArrayList loginModules = new ArrayList();

    // The domain must exist in the parsed auth config.
    DomainMetaData domainMetaData = authConfigMetaData.getDomainByName(domain);
    Iterator iterator = domainMetaData.getLoginModules();
    
    while (iterator.hasNext()) {
        LoginModuleMetaData loginModuleMetaData = (LoginModuleMetaData) iterator.next();
        Properties properties = loginModuleMetaData.createLoginModuleProperties();
        loginModules.add(properties);
    }
     
    return loginModules;
  }
  
  public void addLoginModule(String domain, Properties loginModule) 
         throws JRunSecurityException {
    try {
        DomainMetaData domainMetaData = authConfigMetaData.getDomainByName(domain);
        LoginModuleMetaData newLoginModuleMetaData = LoginModuleMetaData.createLoginModuleMetaData(loginModule);
        // The file is exported before the refresh. Because JAAS caches its configuration, the
        // refresh then reloads what was just written. Reversing the order would reload the
        // previous content.
        domainMetaData.addLoginModule(newLoginModuleMetaData);
        //Now create a new XML document from the metadata
        authConfigMetaData.exportDocument();
        
        //Because of caching from the JAAS config, we have to refresh the JAAS config
        Configuration config = Configuration.getConfiguration();
        config.refresh();
    }
    catch ( JRunSecurityException jse ) {
        // Only JRunSecurityException is logged; other exceptions propagate unlogged.
        getLogger().logError(jse.getMessage());
        throw jse;
    }
  }
  
  public void removeLoginModule(String domain, Properties loginModule) 
         throws JRunSecurityException {
    try {
        DomainMetaData domainMetaData = authConfigMetaData.getDomainByName(domain);
        LoginModuleMetaData removeLoginModuleMetaData = LoginModuleMetaData.createLoginModuleMetaData(loginModule);
        domainMetaData.removeLoginModule(removeLoginModuleMetaData);
        //Now create a new XML document from the metadata
        authConfigMetaData.exportDocument();
        
        //Because of caching from the JAAS config, we have to refresh the JAAS config
        Configuration config = Configuration.getConfiguration();
        config.refresh();
    }
    catch ( JRunSecurityException jse ) {
        getLogger().logError(jse.getMessage());
        throw jse;
    }
  }

  public void modifyLoginModule(String domain, Properties originalModule, Properties updateModule) 
         throws JRunSecurityException {
    try {
        DomainMetaData domainMetaData = authConfigMetaData.getDomainByName(domain);
        LoginModuleMetaData original = LoginModuleMetaData.createLoginModuleMetaData(originalModule);
        // A modification is a remove followed by an add, exported once. If the add fails, the
        // original module stays removed in memory.
        domainMetaData.removeLoginModule(original);
        LoginModuleMetaData update = LoginModuleMetaData.createLoginModuleMetaData(updateModule);
        domainMetaData.addLoginModule(update);
        //Now create a new XML document from the metadata
        authConfigMetaData.exportDocument();
        
        //Refresh the config
        Configuration config = Configuration.getConfiguration();
        config.refresh();
    }
    catch ( JRunSecurityException jse ) {
        getLogger().logError(jse.getMessage());
        throw jse;
    }
  }
  
  public void setUserTimeout(int sec) {
      // Seconds. This value is read only by start().
      userTimeout = sec ;
  }
  
  private synchronized JRunUserManager getUserManager() throws NamingException {
    if (userManager == null) {
      Context _ctx = null;
      try {
        // doPrivileged makes the lookup run with this class's permissions rather than its
        // callers'.
        _ctx = (Context) AccessController.doPrivileged
          (new PrivilegedExceptionAction() {
            public Object run() throws Exception {
              return JndiSecurityHelper.getInitialContext(null);
            }
          });
      } catch (PrivilegedActionException ex) {
        // Checked failures of the action are expected to be NamingException; anything else fails
        // this cast.
        throw (NamingException) ex.getException();
      }
      // The user manager is looked up once and cached. The method is synchronized, so concurrent
      // first calls do a single lookup.
      userManager = (JRunUserManager)_ctx.lookup(SECURITY_CONTEXT_CACHE_PREFIX + "JRunUserManager");
    }
    return userManager;
  }

}
