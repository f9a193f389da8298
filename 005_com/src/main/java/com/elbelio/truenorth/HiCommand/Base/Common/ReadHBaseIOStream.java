/*
 * Pairs the given input with a new in-memory output stream, kept in the inherited M_in and M_out
 * fields.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

public class ReadHBaseIOStream extends HBaseIOStream {
   public ReadHBaseIOStream(java.io.InputStream input) {
      M_in=input;
      M_out = new java.io.ByteArrayOutputStream();
   }
   public java.io.ByteArrayOutputStream getOutputArrayList() {
      return (java.io.ByteArrayOutputStream)M_out;
   }
}
