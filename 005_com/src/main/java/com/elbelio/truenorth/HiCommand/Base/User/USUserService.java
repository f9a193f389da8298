/*
 * Holds the numeric codes of the user management commands and sends a command with its request
 * object to either the local or the remote service implementation. A caller gets an instance with
 * getInstance and then calls execute, which decides the route again on every call.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

import com.elbelio.truenorth.HiCommand.Base.HssoClient.CommonUtilities;

class USUserService {
  static final int GET_VERSION = 0x00;
  static final int AUTHENTICATE = 0x0A;
  static final int GET_USER = 0x14;
  static final int GET_USERS = 0x1E;
  static final int GET_USERS_RESGROUP = 0x28;
  static final int GET_USERS_APP = 0x29;
  static final int ADD_USER = 0x32;
  static final int DELETE_USER = 0x3C;
  static final int MODIFY_USER = 0x46;
  static final int OVERWRITE_USER = 0x47;
  static final int GET_RESGROUP = 0x50;
  static final int GET_RESGROUP_NAME = 0x51;
  static final int GET_RESGROUPS = 0x5A;
  static final int GET_RESGROUPS_USER = 0x64;
  static final int ADD_RESGROUP = 0x6E;
  static final int DELETE_RESGROUP = 0x78;
  static final int MODIFY_RESGROUP = 0x82;
  static final int ASSIGN_RESGROUPS_TO_USER = 0x8C;
  static final int ASSIGN_RESGROUP_TO_USERS = 0x96;
  static final int GET_CONFIGURATION = 0xA0;
  static final int LOCK_USERS = 0xAA;
  static final int CHECK_PASSWORD = 0xB4;
  static final int SET_PASSWORD_CONFIG = 0xBE;
  static final int SET_LOCK_USERS = 0xC8;
  static final int SET_SESSION_TIME = 0xD2;

  private static USUserLogger logger = new USUserLogger("USUserService");

  private boolean isLocalMode = false;

  private USUserService(boolean isLocal) {
    isLocalMode = isLocal;
  }

  /**
   * Each call builds a new instance, so the local flag belongs to that instance alone and is never
   * shared.
   */
  static USUserService getInstance(boolean isLocal) {
    return new USUserService(isLocal);
  }

  USDataObject execute(int command, USDataObject args)
    throws HbaseRepositoryUnavailableException, HcmdsIOException,
    HcmdsNotFoundException, HcmdsAlreadyExistException,
    HcmdsUserManagementException {

    // Local handling wins when the instance was created with isLocal true or when CommonUtilities
    // reports the local host. The request goes to the remote service only when both are false.
    if (isLocalMode || CommonUtilities.isLocalHost()) {
      return USUserServiceLocal.getInstance().execute(command, args);
    } else {
      return USUserServiceRemote.getInstance().execute(command, args);
    }
  }
}
