/*
 * Checked base exception for HSSO client errors, with a default message.
 */
package com.elbelio.truenorth.HiCommand.Base.HssoClient;

public class HSSOException extends Exception
{
  public HSSOException()
  {
    super("HSSO exception occurred.");
  }

  public HSSOException(String reason)
  {
    super(reason);
  }
}
