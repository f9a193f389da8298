/*
 * Checked failure that always carries the message "Authentication Failed".
 */
package com.elbelio.truenorth.HiCommand.Base.RepositoryAccess;

public class AuthenticationFailedException extends RepositoryServiceInternalException{
  public AuthenticationFailedException()
  {
    super("Authentication Failed");
  }
}
