/*
 * Marks repository failures as a CIMException subtype. Every constructor passes its message and
 * zero to three extra objects, or an array of them, straight to the matching CIMException
 * constructor. The two constants are ready messages for an unavailable or misconfigured
 * repository.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

public class CIMRepositoryException extends CIMException {

  public static final java.lang.String PS_UNAVAILABLE = "The repository is unavailable.";
  public static final java.lang.String PS_CONFIG = "The repository is configured incorrectly.";

  public CIMRepositoryException () {
    super();
  }

  public CIMRepositoryException (java.lang.String str) {
    super(str);
  }

  public CIMRepositoryException (java.lang.String str, java.lang.Object p1) {
    super(str, p1);
  }

  public CIMRepositoryException (java.lang.String str, java.lang.Object p1, java.lang.Object p2) {
    super(str, p1, p2);
  }

  public CIMRepositoryException (java.lang.String str, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) {
    super(str, p1, p2, p3);
  }

  public CIMRepositoryException (java.lang.String str, java.lang.Object[] plist) {
    super(str, plist);
  }
}
