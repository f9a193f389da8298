/*
 * Checked exception that carries a message; its toString shows a fixed class label followed by the
 * message alone.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsrep;

public class DataNotFoundException extends Exception{

  public DataNotFoundException(String msg) {
     super(msg);
   }

  public String toString() {
    return "DataNotFoundException: " + this.getMessage();
  }
}
