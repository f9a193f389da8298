/*
 * Holds the message table for hcmdsdbpath's logger: rows of ID, numeric string, and text, with a
 * "{0}" entry carrying a caller-supplied text. getContents returns the shared static array itself.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbpath;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

public class hcmdsdbpathMessages extends HbaseLogBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  static final Object[][] contents = { { "KAPM06640-E", "10", "A fatal error occurred during processing." }, 

  { "KAPM06641-E", "10", "An internal error occurred." }, 

  { "KAPM06642-E", "10", "An error occurred during file input." }, 

  { "KAPM06643-E", "10", "An attempt to acquire file information has failed." }, 

  { "KAPM06655-I", "20", "There is no RDArea." }, 

  { "KAPM06656-I", "20", "The database has not been initialized." }, 

  { "KAPM06657-I", "30", "The method has started." }, 

  { "KAPM06658-I", "30", "The method has terminated." }, 

  { "KAPM06659-E", "10", "\"{0}\"" }

  };
}
