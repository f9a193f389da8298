/*
 * Supplies the message table for user management logging as rows of message ID, log level and
 * text. The {0} and {1} placeholders in each text are filled from the argument array the logger
 * passes. USUserLogger requests a bundle under this class's name for its message manager and also
 * uses an instance as its log level manager. Its method start, end, argument and external module
 * messages use the first six IDs in the table. For example, putExternalStart passes the module
 * name as the only argument to KAPM02203-I, yielding that text with the name after module =. The
 * first column is the key, and three rows use plain word keys instead of the KAPM form.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

/**
 * User management log class.
 */
public class USUserMessages extends HbaseLogBundle {
  /**
   * message definition for user management log class.
   * Each entry is { message ID, log level, message text }.
   */
  static final Object[][] contents = {

    // common
    { "KAPM02201-I", "10", "The method was invoked." },

    { "KAPM02202-I", "10",
      "The following arguments were specified: {0}" },

    { "KAPM02203-I", "20",
      "External module processing has started. (module = {0})" },

    { "KAPM02204-I", "20",
      "External module processing has terminated. (module = {0})" },

    { "KAPM02205-I", "30", "The method has started." },

    { "KAPM02206-I", "30", "The method has terminated." },

    { "KAPM02210-E", "20", "The specified argument is invalid." },

    { "KAPM02211-E", "10", "The password is not set." },

    { "KAPM02212-E", "10", "Authentication has failed." },

    { "KAPM02213-E", "0",
      "An attempt to read the password file has failed." },

    { "KAPM02214-E", "0",
      "An attempt to write to the password file has failed." },

    { "KAPM02215-E", "10",
      "The authenticated user does not have permission to execute the method." },

    { "KAPM02216-E", "10", "The specified user was not found." },

    { "KAPM02217-E", "10", "The specified group was not found." },

    { "KAPM02218-E", "10", "The specified user already exists." },

    { "KAPM02219-E", "10", "The specified group already exists." },

    { "KAPM02220-E", "10",
      "The specified user is already registered in the group." },

    { "KAPM02221-E", "10", "hadmin cannot be registered in the group." },
    { "KAPM02222-E", "10",
      "An error occurred during user database access." },

    { "KAPM02223-E", "0", "The specified mode is unsupported." },

    { "KAPM02224-E", "0", "A fatal error occurred." },

    { "KAPM02225-E", "10", "The specified user cannot be deleted." },

    { "KAPM02226-E", "10", "The specified group cannot be deleted." },

    { "KAPM02227-E", "10", "The common repository is stopping." },

    { "KAPM02228-E", "10", "The user ID is not set." },

    { "KAPM02229-E", "10", "The specified user ID is invalid." },

    { "KAPM02230-E", "10", "The specified password is invalid." },

    { "KAPM02231-E", "10", "The application type is not set." },

    { "KAPM02232-E", "10", "The resource group ID is not set." },

    { "KAPM02233-E", "10",
      "The specified application is not registered." },

    { "KAPM02234-I", "10",
      "The permissions for {0} will now be changed." },

    { "KAPM02235-I", "10", "The permissions for {0} were changed." },

    { "KAPM02236-I", "10",
      "A user account will now be created. (user ID = {0})" },

    { "KAPM02237-I", "10",
      "The user account was created successfully. (user ID = {0})" },

    { "KAPM02238-I", "10",
      "The user-account properties will now be changed. ({0})" },

    { "KAPM02239-I", "10",
      "The user-account properties were changed. ({0})" },

    { "KAPM02240-I", "10",
      "The resource-group properties will now be changed. ({0})" },

    { "KAPM02241-I", "10",
      "The resource-group properties were changed. ({0})" },

    { "KAPM02242-I", "10",
      "The allocation status of the resource group will now be changed. ({0})" },

    { "KAPM02243-I", "10",
      "The allocation status of the resource group was changed. ({0})" },

    { "KAPM02244-I", "10",
      "The password will now be changed. (user ID = {0})" },

    { "KAPM02245-I", "10", "The password was changed. (user ID = {0})" },

    { "KAPM02246-I", "10",
      "The user account will now be deleted. (user ID = {0})" },

    { "KAPM02247-I", "10",
      "The user account was deleted. (user ID = {0})" },

    { "KAPM02248-I", "10",
      "The resource group will now be deleted. (resource group ID = {0}, "
        + "resource group name = {1})" },

    { "KAPM02249-I", "10", "The resource group was deleted. "
      + "(resource group ID = {0}, resource group name = {1})" },

    { "KAPM02250-E", "10", "A resource group with the same name has "
      + "already been registered. (resource group name = {0})" },

    { "KAPM02251-E", "10", "A user account with the same user ID has "
      + "already been registered. (user ID = {0})" },

    { "KAPM02252-E", "10", "A resource group with the same ID has "
      + "already been registered. (group ID = {0})" },

    { "KAPM02253-E", "10", "An error occurred within the server." },
    { "KAPM02254-I", "20",
      "Request Information: Version = {0}, Command = {1}, ID = {2}" },

    { "KAPM02255-E", "10",
      "The specified version is not supported. Version = {0}" },

    { "KAPM02256-E", "10",
      "The specified command is not supported. Command = {0}" },

    { "KAPM02257-E", "10",
      "Authentication has failed. (user ID = {0})" },

    { "KAPM02258-I", "10",
      "Response Information: Version = {0}, Command = {1}, " + "Status = {2}" },

    { "KAPM02259-I", "10",
      "Response Information: Error code = {0}, Description = {1}" },

    { "KAPM02260-E", "10",
      "An attempt to communicate with the Server failed. URL = {0}" },

    { "KAPM02261-E", "10",
      "An attempt to parse the response of the server failed." },

    { "KAPM02262-E", "10", "The request parameter is invalid." },

    { "KAPM02263-E", "10", "The user does not have permission." },

    { "KAPM02269-E", "10", "The specified user was not found." },

    { "KAPM02270-E", "10", "The same user ID already exists." },

    { "KAPM02271-E", "10",
      "An attempt to communicate with a database has failed." },

    { "KAPM02272-E", "10", "An error occurred within the server." },

    { "KAPM02273-I", "10",
      "The user will now be added. (ID = {0}, user ID = {1})" },

    { "KAPM02274-I", "10",
      "The user was added successfully. (ID = {0}, user ID = {1})" },

    { "KAPM02275-I", "10",
      "The password will now be changed. (ID = {0}, user ID = {1})" },

    { "KAPM02276-I", "10",
      "The password was changed successfully. (ID = {0}, user ID = {1})" },

    { "KAPM02277-I", "10",
      "The user profile will now be changed. (ID = {0}, user ID = {1})" },

    { "KAPM02278-I", "10",
      "The user profile was changed successfully. (ID = {0}, user ID = {1})" },

    { "KAPM02279-I", "10",
      "The permissions will now be changed. "
        + "(ID = {0}, user ID = {1}, permissions = {2})" },

    { "KAPM02280-I", "10",
      "The permissions were changed successfully. "
        + "(ID = {0}, user ID = {1}, permissions = {2})" },

    { "KAPM02281-I", "10",
      "The user will now be deleted. (ID = {0}, user ID = {1})" },

    { "KAPM02282-I", "10",
      "The user was deleted successfully. (ID = {0}, user ID = {1})" },

    { "KAPM02283-E", "10",
      "The old password is incorrect. (ID = {0}, user ID = {1})" },

    { "KAPM02284-I", "10",
      "The user will now be locked. (ID = {0}, user ID = {1})" },

    { "KAPM02285-I", "10",
      "The user was locked successfully. (ID = {0}, user ID = {1})" },

    { "KAPM02286-E", "10",
      "An attempt to lock the user has failed. (ID = {0}, user ID = {1})" },

    { "KAPM02287-I", "10",
      "The user will now be unlocked. (ID = {0}, user ID = {1})" },

    { "KAPM02288-I", "10",
      "The user was unlocked successfully. (ID = {0}, user ID = {1})" },

    { "KAPM02289-E", "10",
      "An attempt to unlock the user has failed. (ID = {0}, user ID = {1})" },

    { "KAPM02290-I", "10",
      "Authentication was successful. (user ID = {0})" },

    { "KAPM02291-W", "10", "Authentication has failed. {0}" },

    { "AUTH_FAILED_NORMAL", "10",
      "(user ID ={0}, failures = {1})" },

    { "AUTH_FAILED_LOCKED", "10",
      "The user ({0}) is locked." },

    { "AUTH_FAILED_NOT_FOUND", "10",
      "The user ({0}) cannot be found." },

    { "KAPM02292-W", "10",
      "Authentication has failed for {1} times in a row, "
        + "so the user ({0}) was locked." },

    { "KAPM02400-E", "20",
      "The format of attribute is invalid. "
        + "(CIMObjectPath = {0}, attribute = {1}, value = {2})" },

    { "KAPM02401-E", "10",
      "An attempt to read the file failed. (path = {0})" },

    { "KAPM02299-I", "30", "{0}" },

    // input validation
    { "KAPM02500-E", "10", "Enter from {0} to {1} characters for the value." },

    { "KAPM02501-E", "10",
      "The following characters can be used for the value: "
        + "A-Z a-z 0-9 ! # $ % & \' ( ) * + - . = @ \\ ^ _ |" },

    { "KAPM02502-E", "10",
      "Please enter a password that satisfies the following conditions:" },

    { "KAPM02503-E", "10", "A minimum of {0} upper-case characters." },

    { "KAPM02504-E", "10", "A minimum of {0} lower-case characters." },

    { "KAPM02505-E", "10", "A minimum of {0} numerals." },

    { "KAPM02506-E", "10", "A minimum of {0} symbols." },

    { "KAPM02507-E", "10", "Different from the user ID." },

    { "KAPM02508-E", "10",
      "Enter a value that is exactly {0} characters long." },

    { "KAPM02509-E", "10",
      "The following characters can be used for the value: "
        + "A-Z a-z 0-9 # + - . @ _" },

    { "KAPM01088-E", "0",
      "An attempt to load the class failed. Class = {0}" },

    { "KAPM08011-E", "10", "Your session is invalid." },

    { "KAPM08914-E", "10", "The request is invalid." },

    { "KAPM07230-I", "10", "The user was registered successfully."
      + " (operator = {0}, user ID = {1}, function = {2})" },

    { "KAPM07231-I", "10", "The user was deleted successfully."
      + " (operator = {0}, user ID = {1}, function = {2})" },

    { "KAPM07232-I", "10", "The password was changed successfully."
      + " (operator = {0}, user ID = {1}, function = {2})" },

    { "KAPM07233-I", "10", "The user information was modified successfully."
      + " (operator = {0}, user ID = {1}, function = {2})" },

    { "KAPM07234-I", "10", "The permission was modified successfully."
      + " (operator = {0}, user ID = {1}, function = {2})" },

    { "KAPM07235-I", "10", "The user was locked successfully."
      + " (operator = {0}, user ID = {1}, function = {2})" },

    { "KAPM07236-I", "10", "The user was unlocked successfully."
      + " (operator = {0}, user ID = {1}, function = {2})" },

    { "KAPM07237-E", "10", "The specified password does not satisfy the entry conditions."
      + " (operator = {0}, user ID = {1}, function = {2})" },

    { "KAPM07238-E", "10", "The specified e-mail is too long."
      + " (operator = {0}, user ID = {1}, function = {2})" },

    { "KAPM07239-E", "10", "The old password is incorrect."
      + " (operator = {0}, user ID = {1}, function = {2})" },

    { "KAPM07240-E", "10", "An attempt to execute the {2} operation has failed."
      + " (operator = {0}, user ID = {1}, function = {2})" },
  };

  /**
   * Returns the shared static table itself rather than a copy, so callers must treat it as
   * read-only. A new row needs an ID, a level string and a text whose placeholders match the
   * arguments its callers pass. putParameter in the logger shows how arguments are fed: it joins
   * name and value pairs, so names a and b with values 1 and 2 fill the single {0} of KAPM02202-I
   * as a = 1, b = 2.
   */
  public Object[][] getContents() {
    return contents;
  }
}
