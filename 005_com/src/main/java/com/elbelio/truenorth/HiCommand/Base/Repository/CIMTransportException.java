/*
 * Marks transport failures as a CIMException subtype. Each constructor hands its message and extra
 * objects unchanged to the matching CIMException constructor, and UNKNOWN_HOST is a ready message
 * for a host that cannot be resolved.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

public class CIMTransportException extends CIMException {

  public static final java.lang.String UNKNOWN_HOST = "unknown host exception.";

  public CIMTransportException () {
    super();
  }

  public CIMTransportException (java.lang.String str) {
    super(str);
  }

  public CIMTransportException (java.lang.String str, java.lang.Object p1) {
    super(str, p1);
  }

  public CIMTransportException (java.lang.String str, java.lang.Object p1, java.lang.Object p2) {
    super(str, p1, p2);
  }

  public CIMTransportException (java.lang.String str, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) {
    super(str, p1, p2, p3);
  }

  public CIMTransportException (java.lang.String str, java.lang.Object[] plist) {
    super(str, plist);
  }
}
