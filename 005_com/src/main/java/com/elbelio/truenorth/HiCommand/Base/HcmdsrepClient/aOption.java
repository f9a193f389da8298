/*
 * Holds one command-line option: its name, whether it was given, and its list of values. It also
 * holds the platform-dependent option prefix, which all options share. RepOption marks options
 * valid, appends values, and reads the first value back.
 */
package com.elbelio.truenorth.HiCommand.Base.HcmdsrepClient;

import java.io.File;
import java.util.ArrayList;

class aOption
{
   private String name;
   /**
    * Values keep insertion order; RepOption adds only to options not yet valid, so each holds at
    * most one.
    */
   private ArrayList value = new ArrayList(2);
   private boolean valid = false;

   /**
    * Computed on the first getDelim call and then reused by every instance.
    */
   private static String delimiter = null;

   aOption(String s)
   {
      this.name = s;
   }
   
   aOption()
   {
   }

   public void setValid(boolean newB)
   {
      valid = newB;
   }

   public void setValue(String newName)
   {
      value.add(newName);
   }

   public String getNameOnly()
   {
      return name;
   }
   public String[] getValues()
   {
      if(value.size() > 0)
      {
         return (String[])value.toArray(new String[0]);
      }
      else
      {
         // Returns null, not an empty array, when no value was set.
         return null;
      }
   }

   public String getValue()
   {
      if(value.size() > 0)
      {
         return (String)value.get(0);
      }
      else
      {
         return null;
      }
   }

   public int size()
   {
      return value.size();
   }

   public String getName()
   {
      String s = null;
      String n = null;
      s = getNameOnly();
      n = getDelim();
      // e.g. name add on Unix gives "-add".
      return n+s;
   }

   public boolean isValid()
   {
      return valid;
   }

   public static String getDelim()
   {
		String t = File.separator;
		if(delimiter == null)
		{
			// linux or other
			if(t.matches("/"))
			{
				delimiter = "-";
			}
			else
			{
				// windows
				delimiter = "/";
			}
		}
		return delimiter;
	}//end getDelim

}//end aOption
