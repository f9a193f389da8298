/*
 * Reads and changes the security configuration held by the user management server, always through
 * the remote service. Each request carries the user name and plain password of the internal
 * subject taken from the authentication module. read fetches the whole configuration and retries
 * at version 5.1 when the command is unsupported. write turns a Properties set into exactly one
 * store call or none. Checked user management failures are rewrapped as HcmdsIOException, and each
 * method logs its start and end in a finally block so the end entry is written even when it
 * throws.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

import com.elbelio.truenorth.HiCommand.Base.Hsso.HbaseAuthenticationModule;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOSubject;

import java.util.Properties;

/**
 * SecurityConfiguration accessing class for the remote devices
 */

public class USSecurityConfigurationRemote {
  private static final USUserLogger logger =
                        new USUserLogger(USSecurityConfigurationRemote.class);

  /**
   * read the SecurityConfiguration via HCMDS server.
   * @return HcmdsSecurityConfiguration
   * @throws HcmdsIOException 
   */
  public static HcmdsSecurityConfiguration read() 
    throws HcmdsIOException {
    // create request data
    HSSOSubject subject = HbaseAuthenticationModule.getInternalHSSOSubject(); 
    USDataObject req = new USDataObject(subject.getUserName(),
                                        subject.getPlainPassword());

    // logging
    logger.putMethodStart("read");

    try {
      USDataObject res;
      // execute the command, retrying with version 5.1 if unsupported
      try {
        // The first attempt names no version. Only HcmdsUnsupportedCommandException triggers the
        // 5.1 retry; other failures go straight to the outer handlers.
        res = USUserServiceRemote.getInstance().execute(
          USUserService.GET_CONFIGURATION, req);
      } catch( HcmdsUnsupportedCommandException ex) {
        res = USUserServiceRemote.getInstance().execute(
          USUserService.GET_CONFIGURATION, req, "5.1");
      }
      return res.getConfiguration();
    } catch( HcmdsUnsupportedCommandException ex) {
      // This is reached only when the 5.1 retry is also unsupported. Instead of an error, the
      // caller gets a freshly built configuration whose only value set here is the version
      // reported by the exception.
      HcmdsSecurityConfiguration r = new HcmdsSecurityConfiguration();
      r.setVersion(ex.getVersion());
      return r;
    } catch( HcmdsIOException ex ) {
      // HcmdsIOException passes through unchanged, so only HcmdsUserManagementException below is
      // wrapped.
      throw ex;
    } catch( HcmdsUserManagementException e) {
      // The wrapper keeps the original message and cause.
      throw new HcmdsIOException(e.getMessage(), e);
    } finally {
      // logging
      logger.putMethodEnd("read");
    }
  }

  /**
   *  write changed values of SecurityConfiguration
   * @param config values to be modified.
   * @throws HcmdsIOException 
   */
  public static void write(Properties config) 
    throws HcmdsIOException {
    // logging
    logger.putMethodStart("write");

    try {
      HcmdsSecurityConfiguration sc = new HcmdsSecurityConfiguration();
      // Only one command is sent per call, chosen in priority order: lock count, then session
      // timeout, then password rules. For example, properties holding both account.lock.num and
      // password.min.length send only SET_LOCK_USERS, and the password length is ignored.
      if( config.containsKey("account.lock.num") ) {
        sc.setLockNumber( config.getProperty("account.lock.num") );
        store(sc, USUserService.SET_LOCK_USERS);
      } else if( config.containsKey("session.time.out.num") ) {
        sc.setSessionTimeout( config.getProperty("session.time.out.num") );
        store(sc, USUserService.SET_SESSION_TIME);
      } else {
        /** "password.min.length" and other entries are related each others */
        boolean isChanged = false;
        // Any subset of the six password keys may be present, and all present ones travel together
        // in one SET_PASSWORD_CONFIG request.
        if( config.containsKey("password.min.length") ) {
          sc.setPasswordMinLength( config.getProperty(
            "password.min.length"));
          isChanged = true;
        }
        if( config.containsKey("password.min.uppercase") ) {
          sc.setPasswordMinUppercase( config.getProperty(
            "password.min.uppercase") );
          isChanged = true;
        }
        if( config.containsKey("password.min.lowercase") ) {
          sc.setPasswordMinLowercase( config.getProperty(
            "password.min.lowercase") );
          isChanged = true;
        }
        if( config.containsKey("password.min.numeric") ) {
          sc.setPasswordMinNumeric( config.getProperty(
            "password.min.numeric") );
          isChanged = true;
        }
        if( config.containsKey("password.min.symbol") ) {
          sc.setPasswordMinSymbol( config.getProperty(
            "password.min.symbol") );
          isChanged = true;
        }
        if( config.containsKey("password.check.userID") ) {
          sc.setCheckPasswordEqualsUserId( config.getProperty(
            "password.check.userID") );
          isChanged = true;
        }
        // With none of the recognised keys present nothing is sent, so an empty or unrelated
        // Properties does nothing.
        if( isChanged ) {
          store(sc, USUserService.SET_PASSWORD_CONFIG);
        }
      }
    } finally {
      // logging
      logger.putMethodEnd("write");
    }
  }

  /**
   * 
   * @param config write configuration
   * @param cmd command
   * @throws HcmdsIOException 
   */
  protected static void store(HcmdsSecurityConfiguration config, int cmd)
    throws HcmdsIOException {

   
    // logging
    logger.putMethodStart("store");

    try {
      // create request data
      HSSOSubject subject = HbaseAuthenticationModule.getInternalHSSOSubject();
      USDataObject req = null;

      req = new USDataObject(subject.getUserName(),
                                        subject.getPlainPassword());
      // The configuration is sent as given, using the same credentials as read. The response is
      // not inspected, so success is simply the absence of an exception.
      req.setConfiguration(config);

      // execute the command
      USDataObject res = null;
      try {
        res = USUserServiceRemote.getInstance().execute(cmd, req);
      } catch( HcmdsIOException ex) {
        throw ex;
      } catch( HcmdsUserManagementException e) {
        // The wrapper keeps the message and cause, matching the wrapping done in read.
        throw new HcmdsIOException(e.getMessage(), e);
      }

    } finally {
      // logging
      logger.putMethodEnd("store");
    }
  }
}
