/*
 * Holds a qualifier type's default value together with the flavors and scopes added to it. The
 * value's data type stands in as the qualifier's type. setDefaultValue only swaps in a value of
 * that same type, so the type stays fixed after construction. Flavors and scopes keep insertion
 * order and are checked by linear equals scans.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.util.Iterator;
import java.util.Vector;

public class CIMQualifierType extends CIMElement {

  private Vector m_flavors;
  private Vector m_scopes;
  private CIMValue m_value;

  public CIMQualifierType () {

         m_flavors = new Vector();
         m_scopes = new Vector();
  }

  /**
   * Also creates a starting default value, and its data type becomes the type that setDefaultValue
   * later requires.
   */
  public CIMQualifierType (java.lang.String str)
      throws CIMException {

         super(str);

         m_flavors = new Vector();
         m_scopes = new Vector();
         m_value = new CIMValue("");
  }

  public void addFlavor (CIMFlavor flavor) {

         m_flavors.add(flavor);
  }

  public void addScope (CIMScope scope) {

         m_scopes.add(scope);
  }

  public CIMValue getDefaultValue () {

         return m_value;
  }

  /**
   * Returns the live list, not a copy, so adding to it changes this qualifier type.
   */
  public Vector getFlavor () {

         return m_flavors;
  }

  public Vector getScope () {

         return m_scopes;
  }

  public CIMDataType getType () {

         return m_value.getType();
  }

  /**
   * False only when the value's type code marks it as unset, as CIMValue.isNullValue decides.
   */
  public boolean hasDefaultValue () {

         if ( m_value.isNullValue() ) {
           return false;
         }

         return true;
  }

  public boolean hasFlavor (CIMFlavor flavor) {

         for ( Iterator itr = m_flavors.iterator(); itr.hasNext(); ) {

           CIMFlavor temp = (CIMFlavor) itr.next();
           if ( flavor.equals(temp) ) {
             return true;
           }
         }
         return false;
  }

  public boolean hasScope (CIMScope scope) {

         for ( Iterator itr = m_scopes.iterator(); itr.hasNext(); ) {

           CIMScope temp = (CIMScope) itr.next();
           if ( scope.equals(temp) ) {
             return true;
           }
         }
         return false;
  }

  public boolean isArrayValue () {

         return m_value.getType().isArrayType();
  }

  /**
   * A value whose type does not equal the current one is ignored without any error.
   */
  public void setDefaultValue (CIMValue value) {

         if ( value.getType().equals(m_value.getType()) ) {
           m_value = value;
         }
  }

  public void setType (CIMDataType type) {

  }

  public java.lang.String toMOF () {

         return "";
  }

  public java.lang.String toString () {

         return this.getClass().getName();
  }
}
