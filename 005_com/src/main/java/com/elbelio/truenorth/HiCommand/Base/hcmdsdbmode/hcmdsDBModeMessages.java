/*
 * Holds the message table used by hcmdsdbmode's logger, keyed by message ID. getContents returns
 * the static array itself, so callers see the same shared rows.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbmode;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

public class hcmdsDBModeMessages extends HbaseLogBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row holds a message ID, a numeric string, and a text whose {0}/{1} placeholders are
   * filled in when logged; the ID suffix -I or -E matches the kind of message.
   */
  static final Object[][] contents = { { "KAPM06401-I", "30", "The method has started." }, 

  { "KAPM06402-I", "30", "The method has terminated." }, 

  { "KAPM06403-E", "10", "An exception occurred." }, 

  { "KAPM06404-E", "10", "The file \"{0}\" could not be read." }, 

  { "KAPM06405-I", "10", "Processing ended normally." }, 

  { "KAPM06406-I", "30", "The \"{1}\" file to be used by \"{0}\" existed." }, 

  { "KAPM06407-E", "10", "The \"{1}\" file to be used by \"{0}\" does not exist." }, 

  { "KAPM06408-I", "30", "Execution of the \"{0}\" command ended normally." }, 

  { "KAPM06409-E", "10", "An attempt to execute the \"{0}\" command has failed." }, 

  { "KAPM06410-I", "10", "The setup status is \"not set up\"." }, 

  { "KAPM06411-I", "10", "The setup status is \"stand-alone\"." }, 

  { "KAPM06412-I", "10", "The setup status is \"active system\"." }, 

  { "KAPM06413-I", "10", "The setup status is \"standby system\"." }, 

  { "KAPM06414-E", "10", "The option specification is incorrect." }, 

  { "KAPM06429-E", "10", "An unexpected exception occurred." }

  };
}
