/*
 * Checked exception for repository service failures; its four constructors pass the message and
 * cause straight to Exception, and AuthenticationFailedException extends it.
 */
package com.elbelio.truenorth.HiCommand.Base.RepositoryAccess;

public class RepositoryServiceInternalException extends Exception{


  public RepositoryServiceInternalException()
  {
    super();
  }


  public RepositoryServiceInternalException(String msg)
  {
    super(msg);
  }


  public RepositoryServiceInternalException(String msg, Throwable cause)
  {
    super(msg, cause);
  }


  public RepositoryServiceInternalException(Throwable cause)
  {
    super(cause);
  }

}
