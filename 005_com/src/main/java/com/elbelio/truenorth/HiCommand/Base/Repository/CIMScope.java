/*
 * Wraps one of nine scope codes, 0 through 8, and rejects any other code when built. So every
 * instance from the public constructor or the static getScope factory holds a listed code. Two
 * scopes are equal when they are of the exact same class and hold the same code.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.io.Serializable;

public class CIMScope
    implements Serializable {

  public static final int ANY = 0;
  public static final int ASSOCIATION = 1;
  public static final int CLASS = 2;
  public static final int INDICATION = 3;
  public static final int METHOD = 4;
  public static final int PARAMETER = 5;
  public static final int PROPERTY = 6;
  public static final int REFERENCE = 7;
  public static final int SCHEMA = 8;

  private int m_scope;

  /**
   * Private, so outside code cannot skip the code check done in the public constructor.
   */
  private CIMScope () {
  }

  public CIMScope (int scope) throws CIMException {

    switch ( scope ) {
      case ANY:
      case ASSOCIATION:
      case CLASS:
      case INDICATION:
      case METHOD:
      case PARAMETER:
      case PROPERTY:
      case REFERENCE:
      case SCHEMA:
        m_scope = scope;
        break;
      default:
        // For example, new CIMScope(9) lands here, and the exception carries the Integer 9.
        throw new CIMException("Invalid parameter is passed to a method.",
                               new Integer(scope)
                              );
    }
  }

  public boolean equals (java.lang.Object obj) {

         if ( obj == null ) {
           return false;
         }

         if ( !(this.getClass().equals(obj.getClass())) ) {
           return false;
         }

         CIMScope temp = (CIMScope) obj;
         if ( m_scope == temp.getScope() ) {
           return true;
         }
         else {
           return false;
         }
  }


  public int getScope () {
         return m_scope;
  }

  /**
   * Builds a new instance on each call rather than reusing one, so compare results with equals,
   * not ==.
   */
  public static CIMScope getScope (int flag)
      throws CIMException {

         return new CIMScope(flag);
  }

  public java.lang.String toMOF () throws CIMException {
      throw new CIMException("The action is not supported.");
  }

  public java.lang.String toString () {

         return this.getClass().getName();
  }
}
