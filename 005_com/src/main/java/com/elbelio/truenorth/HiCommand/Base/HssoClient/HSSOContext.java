/*
 * Keeps one user's single-sign-on credentials and talks to the HSSO server, either in-process
 * through a locally loaded service class or over ServerConnection requests. A context is built
 * from a user ID and password or from an existing token. login() must succeed before createToken,
 * getAccessPoints or getHSSOSubject, which otherwise throw HSSOIllegalStateException. Login fills
 * the session ID, user number and HSSOSubject, and later tokens are derived from those fields. The
 * static methods read the session timeout, keep sessions alive or end them without an instance,
 * and all of them share the isLocalMode and LocalModeClass settings.
 */
package com.elbelio.truenorth.HiCommand.Base.HssoClient;

import com.elbelio.truenorth.HiCommand.Base.Common.Base64;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSException;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSService0300Local;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HbaseSecureAuthenticationModule;
import com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser.IUAccount;
import com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser.IUAccountUtil;
import com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser.IUPasswordFile;
import com.elbelio.truenorth.HiCommand.Base.IntegratedManage.AuthDataCheck;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class HSSOContext
{
  /**
   * SimpleDateFormat is not thread-safe, so these two, shared by every caller of
   * generateToken0100, are used only while holding localTimeFormat's lock.
   */
  private static final SimpleDateFormat localTimeFormat            = new SimpleDateFormat("yyyyMMddHHmmss");
  private static final SimpleDateFormat gmtTimeFormat               = new SimpleDateFormat("yyyyMMddHHmmss");
  /**
   * Suffix that generateToken0101 appends to a session ID, so session "abc" becomes the token
   * "abc_V0300".
   */
  static final        String            VERSION_0300               = "V0300";
  public static final String            JP1_PREFIX                 = " JP1TOKEN ";
  private             HSSOSubject       _subject                   = null;
  private             String            _userID                    = null;
  private             String            _password                  = null;
  private             String            _userNumber                = null;
  private             String            _sessionID                 = null;
  private             String            _appName                   = null;
  private             boolean           _isAuthenticated           = false;
  public static final String VERSION_1_0 = "1.0";
  public static final String VERSION_3_0 = "3.0";
  public static final String VERSION_5_0 = "5.0";
  public static final String VERSION_LATEST = "5.0";

  private static final String NOT_AUTHENTICATE = "A method was called but the user had not successfully logged in.";
  private static final String AUTHENTICATION_FAILED = "Authentication has failed.";
  private static final String HSSOCLIENT = Base64.encode("HSSO Client:HssoClient");

  /**
   * Set together by HSSOContextConfiguration.setLocalMode; LocalModeClass must implement
   * HSService0300Local, because each local call creates an instance with newInstance and casts it.
   */
  static boolean isLocalMode = false;
  static Class LocalModeClass = null;

  public static final String USER_MANAGEMENT = "User Management";

  static
  {
    // Only the second half of each generateToken0100 timestamp uses GMT; localTimeFormat keeps the
    // JVM's default zone.
    gmtTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
  }

  /**
   * A user ID equal to this value is rejected by login before any authentication is tried.
   */
  private static final String DUMMY_UID = " DUMMY UID%";

  /**
   * An empty password is accepted and only null is refused. appName may be null; the 1.0 group
   * built in authenticate then falls back to "Base".
   */
  public HSSOContext(String userID, String password, String appName) throws HSSOIllegalArgumentException
  {
    if (userID == null)   { throw new HSSOIllegalArgumentException("User ID is null."); }
    if (userID.equals("")) { throw new HSSOIllegalArgumentException("User ID is not specified."); }
    if (password == null) { throw new HSSOIllegalArgumentException("Password is null."); }
    _userID = userID;
    _password = password;
    _appName = appName;
  }

  /**
   * The session ID from the token is kept, so a later login sends it as a "token" credential
   * instead of building a basic token from the user ID and password.
   */
  public HSSOContext(String token, String appName) throws HSSOAuthenticationException, HSSOIllegalArgumentException, HSSOTokenTimeoutException
  {
    HSSOToken extractToken = new HSSOToken(token);
    _userID = extractToken.getLoginId();
    _password = extractToken.getPassword();
    _sessionID = extractToken.getSessionId();
    _appName = appName;
  }

  /**
   * Version 1.0 always reaches a supported branch of createToken(String), so the
   * HSSOIllegalArgumentException cannot arise here.
   */
  public String createToken() throws HSSOIllegalStateException
  {
    try { return createToken(VERSION_1_0); } catch (HSSOIllegalArgumentException e){}
    return null;
  }

  /**
   * Passwords starting with " INTERNAL " always get a 1.0-style token, whatever version is
   * requested. "3.0" and "5.0" return the session ID plus "_V0300", and "1.0" builds the basic
   * token. A null result, for example when 3.0 is requested and no session ID is set, becomes
   * HSSOIllegalStateException.
   */
  public String createToken(String version) throws HSSOIllegalArgumentException, HSSOIllegalStateException
  {
    if (!this._isAuthenticated) { throw new HSSOIllegalStateException(NOT_AUTHENTICATE); }
    String tokenStr = null;

      if ((this._password != null) && (this._password.startsWith(" INTERNAL "))) {
        tokenStr = generateToken0100(this._userID, this._password);
      }else if ((version.equals(VERSION_3_0)) || version.equals(VERSION_5_0)) {
        tokenStr = generateToken0101(this._sessionID);
      }else if (version.equals(VERSION_1_0)) {
        tokenStr = generateToken0100(this._userID, this._password);
      }else{
        throw new HSSOIllegalArgumentException("Unsupported version is specified.");
      }

    if (tokenStr == null) { throw new HSSOIllegalStateException("Failed to create token."); }
    return tokenStr;
  }

  /**
   * Sends a basic 1.0 token with no arguments. It then stores this context's user ID, password and
   * session ID in every returned access point, so each one can authenticate on its own.
   */
  public HSSOAccessPoint[] getAccessPoints() throws HSSOIllegalStateException, HSSOServerException, IOException
  {
    if (!this._isAuthenticated) { throw new HSSOIllegalStateException(NOT_AUTHENTICATE); }
    String token = generateToken0100(this._userID, this._password);
    if (token == null)   { throw new IOException("Failed to create token."); }

    ResponseMessage responseMsg = null;
    String[] args = new String[0];
    // Tries each protocol version in order and stops at the first reply that carries the same
    // version; if none match, the last reply is used.
    for (int i = 0; i < CommonUtilities.VALID_VERSION.length; i++)
    {
      String version = CommonUtilities.VALID_VERSION[i];
      ServerConnection con = new ServerConnection(version, "getAccessPoints", "basic", token, args);
      // join waits at most ServerConnection.WAIT; a connection still alive after that is reported
      // as a timeout.
      try { con.join(ServerConnection.WAIT); } catch (InterruptedException e) { throw new IOException(e.toString()); }
      if (con.isAlive()) { throw new IOException("The connection to HSSO server timed out."); }
      responseMsg = con.getResponseMessage();
      // No response means the connection failed, so the exception it stored is rethrown.
      if (responseMsg == null) { throw con.getException(); }
      if (responseMsg.getProtocolVersion().equals(version)) { break; }
    }
    if (responseMsg.isCompleted())
    {
      HSSOAccessPoint[] aps = responseMsg.getHSSOAccessPoints();
      for (int i = 0; i < aps.length; i++)
      {
        HSSOAccessPoint ap = aps[i];
        ap.setAuthenticationInfo(this._userID, this._password, this._sessionID);
      }
      return aps;
    }

    String description = responseMsg.getDescription();
    throw new HSSOServerException(description);
  }

  public HSSOSubject getHSSOSubject()
    throws HSSOIllegalStateException
  {
    if (!this._isAuthenticated) { throw new HSSOIllegalStateException(NOT_AUTHENTICATE); }

    return this._subject;
  }

  /**
   * The authenticated flag is cleared first, so any exception leaves the context logged out; it is
   * set again only after an authentication path returns normally.
   */
  public void login() throws HSSOAuthenticationException, HSSONotRegisteredException, HSSONotResponseException, HSSOServerException, IOException
  {
    this._isAuthenticated = false;

    // Internal credentials are checked against the local password file first; if that
    // authentication is refused, the code falls through to the normal server path.
    if ((this._password != null) && (this._password.startsWith(" INTERNAL ")))
    {
      IUPasswordFile pFile = IUPasswordFile.getInstance();
      try
      {
        pFile.readPasswordFile();
        pFile.checkPasswordFile();
      } catch (Exception e) {
        // Any failure while reading or checking the password file ends login here, without trying
        // the server.
        throw new HSSOVerificationException();
      }

      try
      {
        Map properties = new HashMap();

        // If the password file holds an account for the application resolved from the credentials,
        // that account's plain user ID (with a leading space) and its stored password are
        // authenticated under that application name. Otherwise the given credentials are used with
        // this context's application name.
        String appName = IUAccountUtil.getApplication(this._userID, this._password);
        IUAccount account = pFile.getIUAccount(appName);
        if (account == null) {
          properties.put("AppType", this._appName);
          this._subject = new HbaseSecureAuthenticationModule().authenticate(this._userID, this._password, properties);
        }
        else
        {
          properties.put("AppType", appName);
          this._subject = new HbaseSecureAuthenticationModule().authenticate(" " + account.getPlainUserID(), account.getPassword(), properties);
        }

        this._isAuthenticated = true;
        return;
      }
      catch (HSSOAuthenticationException e)
      {
        // fall back to the regular authentication below
      }
    }

    // Runs before the dummy-ID check and before either authentication path.
    AuthDataCheck.execute();

    if (DUMMY_UID.equals(_userID)) { throw new HSSOAuthenticationException(AUTHENTICATION_FAILED); }

    // Local mode still falls back to server authentication when not on the local host, or when the
    // local service fails with anything other than HSException.
    if (isLocalMode) {
      localAuthenticate();
    } else {
      authenticate();
    }
    this._isAuthenticated = true;
  }

  /**
   * Only clears local state; the server session is ended separately through invalidate(token) or
   * invalidateSessions.
   */
  public void logout()
  {
    this._subject = null;
    this._userID = null;
    this._password = null;
    this._userNumber = null;
    this._sessionID = null;
    this._appName = null;
    this._isAuthenticated = false;
  }

  /**
   * Returns null for a missing session so that createToken can report the failure.
   */
  static String generateToken0101(String hssoSession)
  {
    if (hssoSession == null) { return null; }
    StringBuffer buf = new StringBuffer();
    buf.append(hssoSession);
    buf.append("_");
    buf.append(VERSION_0300);
    return buf.toString();
  }

  /**
   * The token is Base64("userID,password,stamp") + "," + the digest of that Base64 text. The stamp
   * is 28 digits: 14 of local time, then 14 of GMT time, both in the yyyyMMddHHmmss pattern. A
   * null input or a null intermediate result returns null instead of throwing.
   */
  static String generateToken0100(String userID, String password)
  {
    if (userID == null)   { return null; }
    if (password == null) { return null; }
    String timeStamp;
    synchronized (localTimeFormat) {
      timeStamp = localTimeFormat.format(new Date());
      timeStamp = timeStamp + gmtTimeFormat.format(new Date());
    }
    StringBuffer temp = new StringBuffer();
    temp.append(userID);
    temp.append(",");
    temp.append(password);
    temp.append(",");
    temp.append(timeStamp);
    String basicAuth = Base64.encode(temp.toString());
    if (basicAuth == null) { return null; }
    String hashValue = CommonUtilities.createMessageDigest(basicAuth);
    if (hashValue == null) { return null; }
    StringBuffer token = new StringBuffer();
    token.append(basicAuth);
    token.append(",");
    token.append(hashValue);
    return token.toString();
  }

  protected String getUserID()         { return this._userID; }
  protected String getPassword()       { return this._password; }
  protected String getSessionID()      { return this._sessionID; }
  protected boolean getAuthentication(){ return this._isAuthenticated; }

  protected void setAuthentication(boolean flag){ _isAuthenticated = flag; }
  protected void setHSSOSubject(HSSOSubject subject){ this._subject = subject; }
  /**
   * Lets the same package or a subclass record a login done elsewhere; it leaves the authenticated
   * flag unchanged, which setAuthentication controls.
   */
  protected void setLoginInfo(String userNumber, String session)
  {
    this._userNumber = userNumber;
    this._sessionID = session;
  }

  /**
   * When on the local host, authenticates through the in-process HSService0300Local. It sends
   * Base64("user:password") as "basic" when no session ID is known, or the session ID as "token".
   */
  private void localAuthenticate() throws HSSOAuthenticationException, HSSONotRegisteredException, HSSOServerException, IOException, HSSONotResponseException
  {
    if (CommonUtilities.isLocalHost()) {
      try {
        String type;
        String[] args;
        if (this._sessionID == null) {
          type = "basic";
          args = new String[] { Base64.encode(this._userID + ":" + this._password) };
        } else {
          type = "token";
          args = new String[] { this._sessionID };
        }

        HSService0300Local hssoService = (HSService0300Local)LocalModeClass.newInstance();
        Map responseMap = hssoService.login(type, args[0], this._appName);
        // The reply's BasicAuth decodes to "user:password" and is split at the first colon, so
        // "u1:p:q" gives user "u1" and password "p:q"; a reply with no colon is rejected.
        String basicAuth = Base64.decode((String) responseMap.get("BasicAuth"));
        int index = basicAuth.indexOf(":");
        if (index == -1) { throw new HSException("The response of HSSO Server was invalid."); }
        this._userID = basicAuth.substring(0, index);
        this._password = basicAuth.substring(index + 1, basicAuth.length());
        this._sessionID = ((String)responseMap.get("SessionID"));
        this._subject = ((HSSOSubject)responseMap.get("HSSOSubject"));
        // The subject's key is set to the password taken from the reply.
        this._subject.setKey(this._password);

        return;
      }
      catch (HSException e)
      {
        // Codes map the same way as in authenticate(): 401, 506 and 701 mean authentication
        // failed, 605 not registered, 700 and 702 no response, 707 repository unavailable, and
        // anything else a server error.
        int code = Integer.parseInt(e.getCode());
        String msg = e.getMessage();
        switch (code) {
        case 401:
        case 506:
        case 701:
          throw new HSSOAuthenticationException(msg);
        case 605:
          throw new HSSONotRegisteredException(e.getMessage());
        case 700:
        case 702:
          throw new HSSONotResponseException(e.getMessage());
        case 707:
          throw new HSSORepositoryUnavailableException(e.getMessage());
        }
        throw new HSSOServerException(msg);
      } catch (Exception e) {}
    }

    // Reached when not on the local host, or when the local call failed with an exception other
    // than HSException.
    authenticate();
  }

  /**
   * Logs in through the server, with the user ID and application name as arguments. It uses a 1.0
   * basic token when no session ID is known, or the session ID as a "token" credential. On success
   * it fills any missing user ID or password, replaces the user number and session ID, builds the
   * subject and returns true. On failure it clears the subject and throws an exception chosen by
   * error code.
   */
  private boolean authenticate() throws HSSOAuthenticationException, HSSONotRegisteredException, 
                                        HSSOServerException, IOException, HSSONotResponseException
  {
    String version = null;
    String type = null;
    String token = null;

    if (this._sessionID == null) {
      token = generateToken0100(this._userID, this._password);
      type = "basic";
      if (token == null) throw new IOException("Failed to create token.");
    } else {
      token = this._sessionID;
      type = "token";
    }

    String[] args = { this._userID, this._appName };
    ResponseMessage responseMsg = null;
    for (int i = 0; i < CommonUtilities.VALID_VERSION.length; i++)
    {
      version = CommonUtilities.VALID_VERSION[i];
      ServerConnection con = new ServerConnection(version, "login", type, token, args);
      try { con.join(ServerConnection.WAIT); } catch (InterruptedException e) { throw new IOException(e.toString()); }
      if (con.isAlive()) { throw new IOException("The connection to HSSO server timed out."); }
      responseMsg = con.getResponseMessage();
      if (responseMsg == null) { throw con.getException(); }
      if (responseMsg.getProtocolVersion().equals(version)) { break; }
    }
    if (responseMsg.isCompleted())
    {
      // Only fields that are still null are filled, so credentials given to the constructor take
      // precedence over those in the reply.
      if (this._userID == null) { this._userID = responseMsg.getUserID(); }
      if (this._password == null) { this._password = responseMsg.getKey(); }
      this._userNumber = responseMsg.getUserNumber();
      this._sessionID = responseMsg.getSessionID();
      HSSOGroup[] userGroups = null;
      HSSOResourceGroup[] resourceGroups = responseMsg.getResourceGroups();
      // A single root group is built only when the reply names a group and carries no resource
      // groups; otherwise the subject gets null groups.
      if ((responseMsg.getGroupName() != null) && (resourceGroups == null))
      {
        HSSOGroup rootGroup = new HSSOGroup(responseMsg.getGroupName());
        String[] appNames = null;
        // A 1.0 reply supplies no application names, so one entry is used: this context's app
        // name, or "Base" when it is null.
        if (responseMsg.getProtocolVersion().equals(VERSION_1_0)) {
          appNames = new String[1];
          if (this._appName == null) { appNames[0] = "Base"; }
          else { appNames[0] = this._appName; }
        } else { appNames = responseMsg.getApplicationNames(); }
        String[] roleNames = responseMsg.getRoles();
        // Roles pair with application names by index, so roleNames needs at least as many entries
        // as appNames; apps {"A","B"} with roles {"r1","r2"} map A to r1 and B to r2.
        for (int i = 0; i < appNames.length; i++) { rootGroup.putRole(appNames[i], roleNames[i]); }
        userGroups = new HSSOGroup[] { rootGroup };
      }
      this._subject = new HSSOSubject(this._userID, this._password, this._userNumber, userGroups, this._appName);
      // Only 5.0 replies carry the extra user details, the permission and the resource groups.
      if (responseMsg.getProtocolVersion().equals(VERSION_5_0))
      {
        this._subject.setPlainUserName(responseMsg.getPlainUserName());
        this._subject.setFullName(responseMsg.getFullName());
        this._subject.setEmail(responseMsg.getEmail());
        this._subject.setDescription(responseMsg.getUserDescription());
        this._subject.setHSSOPermission(responseMsg.getPermission());
        this._subject.setHSSOResourceGroups(resourceGroups);
      }
      return true;
    }

    this._subject = null;
    // The error code must be numeric text; anything else throws NumberFormatException.
    int code = Integer.parseInt(responseMsg.getErrorCode());
    switch (code) {
    case 401:
    case 506:
    case 701:
      throw new HSSOAuthenticationException(responseMsg.getDescription());
    case 605:
      throw new HSSONotRegisteredException(responseMsg.getDescription());
    case 700:
    case 702:
      throw new HSSONotResponseException(responseMsg.getDescription());
    case 707:
      throw new HSSORepositoryUnavailableException(responseMsg.getDescription());
    }
    throw new HSSOServerException(responseMsg.getDescription());
  }

  /**
   * Returns the server's session timeout as an integer, asking the local service first when in
   * local mode on the local host. The remote request authenticates with a fixed client user ID and
   * password through generateToken0100.
   */
  public static int getTimeToLive()
    throws IOException, HSSOServerException
  {
    ResponseMessage responseMsg = null;
    String version;
    if ((isLocalMode) && (CommonUtilities.isLocalHost())) {
      try {
        HSService0300Local hssoService = (HSService0300Local)LocalModeClass.newInstance();
        return hssoService.getSessionTimeout();
      } catch (HSException e) {
        throw new HSSOServerException(e.getMessage());
      }
      catch (Exception e) {
      }
    }
    // Any local failure other than HSException falls through to the remote request.
    for (int i = 0; i < CommonUtilities.VALID_VERSION.length; i++)
    {
      version = CommonUtilities.VALID_VERSION[i];
      ServerConnection con = new ServerConnection(version, "getSessionTimeout", "basic", generateToken0100("HSSO Client", "HssoClient"), new String[0]);
      try { con.join(ServerConnection.WAIT); } catch (InterruptedException e) { throw new IOException(e.toString()); }
      if (con.isAlive()) { throw new IOException("The connection to HSSO server timed out."); }
      responseMsg = con.getResponseMessage();
      if (responseMsg == null) { throw con.getException(); }
      String protocolVersion = responseMsg.getProtocolVersion();
      if (protocolVersion.equals(version)) { break; }
      // A server that answers with protocol 1.0 cannot provide this value, so no further versions
      // are tried.
      if (protocolVersion.equals(VERSION_1_0)) { throw new HSSOServerException("HSSO Server version is unsupporeted."); }
    }
    if (responseMsg.isCompleted())
    {
      String timeout = responseMsg.getSessionTimeout();
      // The timeout arrives as text; a non-numeric value is reported as HSSOServerException.
      try { return Integer.parseInt(timeout); } catch (NumberFormatException e) { throw new HSSOServerException(e.toString()); }
    }

    int errorCode = Integer.parseInt(responseMsg.getErrorCode());
    String description = responseMsg.getDescription();
    throw new HSSOServerException(description);
  }

  /**
   * Extends the session whose ID CommonUtilities.getSessionID extracts from the token, locally
   * first when possible and otherwise through the server. Code 401 becomes
   * HSSOAuthenticationException, and every other failure becomes HSSOServerException.
   */
  public static void keepAlive(String token)
    throws HSSOAuthenticationException, HSSOIllegalArgumentException, HSSOServerException, IOException
  {
    String sessionID = CommonUtilities.getSessionID(token);
    if (sessionID == null) { throw new HSSOIllegalArgumentException("A token was not specified, or the format of the token was invalid."); }

    ResponseMessage responseMsg = null;
    String version;
    if ((isLocalMode) && (CommonUtilities.isLocalHost())) {
      try {
        HSService0300Local hssoService = (HSService0300Local)LocalModeClass.newInstance();
        hssoService.keepSession(sessionID);
        return;
      } catch (HSException e) {
        int code = Integer.parseInt(e.getCode());
        String msg = e.getMessage();
        switch (code) {
        case 401:
          throw new HSSOAuthenticationException(msg);
        }
        throw new HSSOServerException(msg);
      }
      catch (Exception e)
      {
      }
    }
    for (int i = 0; i < CommonUtilities.VALID_VERSION.length; i++)
    {
      version = CommonUtilities.VALID_VERSION[i];
      ServerConnection con = new ServerConnection(version, "keepSession", "token", sessionID, new String[0]);
      try { con.join(ServerConnection.WAIT); } catch (InterruptedException e) { throw new IOException(e.toString()); }
      if (con.isAlive()) { throw new IOException("The connection to HSSO server timed out."); }
      responseMsg = con.getResponseMessage();
      if (responseMsg == null) { throw con.getException(); }
      String protocolVersion = responseMsg.getProtocolVersion();
      if (protocolVersion.equals(version)) { break; }
      if (protocolVersion.equals(VERSION_1_0)) { throw new HSSOServerException("HSSO Server version is unsupporeted."); }
    }
    if (responseMsg.isCompleted()) { return; }
    int errorCode = Integer.parseInt(responseMsg.getErrorCode());
    String description = responseMsg.getDescription();
    switch (errorCode) {
    case 401:
      throw new HSSOAuthenticationException(description);
    }
    throw new HSSOServerException(description);
  }

  /**
   * Ends the session named by the token, with the same local-then-remote order, version handling
   * and error mapping as keepAlive.
   */
  public static void invalidate(String token)
    throws HSSOAuthenticationException, HSSOIllegalArgumentException, HSSOServerException, IOException
  {
    String sessionID = CommonUtilities.getSessionID(token);
    if (sessionID == null) { throw new HSSOIllegalArgumentException("A token was not specified, or the format of the token was invalid."); }

    ResponseMessage responseMsg = null;
    String version;
    if ((isLocalMode) && (CommonUtilities.isLocalHost())) {
      try {
        HSService0300Local hssoService = (HSService0300Local)LocalModeClass.newInstance();
        hssoService.invalidateSession(sessionID);
        return;
      } catch (HSException e) {
        int code = Integer.parseInt(e.getCode());
        String msg = e.getMessage();
        switch (code) {
        case 401:
          throw new HSSOAuthenticationException(msg);
        }
        throw new HSSOServerException(msg);
      }
      catch (Exception e)
      {
      }
    }
    for (int i = 0; i < CommonUtilities.VALID_VERSION.length; i++)
    {
      version = CommonUtilities.VALID_VERSION[i];
      ServerConnection con = new ServerConnection(version, "invalidateSession", "token", sessionID, new String[0]);
      try { con.join(ServerConnection.WAIT); } catch (InterruptedException e) { throw new IOException(e.toString()); }
      if (con.isAlive()) { throw new IOException("The connection to HSSO server timed out."); }
      responseMsg = con.getResponseMessage();
      if (responseMsg == null) { throw con.getException(); }
      String protocolVersion = responseMsg.getProtocolVersion();
      if (protocolVersion.equals(version)) { break; }
      if (protocolVersion.equals(VERSION_1_0)) { throw new HSSOServerException("HSSO Server version is unsupporeted."); }
    }
    if (responseMsg.isCompleted()) { return; }

    int errorCode = Integer.parseInt(responseMsg.getErrorCode());
    String description = responseMsg.getDescription();
    switch (errorCode) {
    case 401:
      throw new HSSOAuthenticationException(description);
    }
    throw new HSSOServerException(description);
  }

  /**
   * Ends all sessions of the given user number; the number is sent in the token position of the
   * request.
   */
  public static void invalidateSessions(String userNumber)
    throws HSSOServerException, IOException
  {
    if ((isLocalMode) && (CommonUtilities.isLocalHost())) {
      try {
        HSService0300Local hssoService = (HSService0300Local)LocalModeClass.newInstance();
        hssoService.invalidateSessions(userNumber);
        return;
      } catch (HSException e) {
        throw new HSSOServerException(e.getMessage());
      }
      catch (Exception e)
      {
      }
    }
    // Only the first entry of VALID_VERSION is tried; a reply with any other protocol version is
    // rejected instead of retried.
    String version = CommonUtilities.VALID_VERSION[0];
    ServerConnection con = new ServerConnection(version, "invalidateSessions", "token", userNumber, new String[0]);
    try { con.join(ServerConnection.WAIT); } catch (InterruptedException e) { throw new IOException(e.toString()); }
    if (con.isAlive()) { throw new IOException("The connection to HSSO server timed out."); }
    ResponseMessage responseMsg = con.getResponseMessage();
    if (responseMsg == null) { throw con.getException(); }
    String protocolVersion = responseMsg.getProtocolVersion();
    if (!protocolVersion.equals(version))
    {
      throw new HSSOServerException("HSSO Server version is unsupporeted.");
    }
    if (responseMsg.isCompleted())
    {
      return;
    }
    throw new HSSOServerException(responseMsg.getDescription());
  }
}
