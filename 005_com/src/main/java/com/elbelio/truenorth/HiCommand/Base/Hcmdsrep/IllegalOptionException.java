/*
 * Checked exception that only passes its message on to Exception.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsrep;

public class IllegalOptionException extends Exception{
  String message;
  public IllegalOptionException(String msg) {
     super(msg);
   }

}
