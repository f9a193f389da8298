/*
 * Pairs a value object with its CIM data type and checks on construction that the two agree, using
 * CIMDataType.findType to detect the object's type code. Single values and Vector arrays have
 * separate constructors. A value built without arguments is unset, which isNullValue, equals and
 * CIMQualifierType.hasDefaultValue treat specially. Constructor failures are written to a log
 * shared by all instances before the CIMException is thrown.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.io.Serializable;
import java.util.Vector;

public class CIMValue
    implements Serializable {

  /**
   * Built during class initialization through the private boolean constructor, so the shared log
   * already exists before any public constructor runs.
   */
  public static CIMValue FALSE = new CIMValue(false);
  public static CIMValue TRUE = new CIMValue(true);
  private static LogOutPut log;

  /**
   * The full data type; getType hands out only a new copy built from its code.
   */
  private CIMDataType m_dt;
  private Object m_o;

  public CIMValue () {
    // 30: unset value
    m_dt = new CIMDataType(30);
    m_o = null;
    if( log == null ){
      log = new LogOutPut( "CIMValue" );
    }
  }

  /**
   * Rejects a null type, an object findType cannot classify (-1), a type whose code differs from
   * the detected one, and any array type, which belongs to the Vector constructor. The exception
   * carries the object when it could not be classified, and the type otherwise.
   */
  public CIMValue (Object o, CIMDataType type)
      throws CIMException {
    if( log == null ){
      log = new LogOutPut( "CIMValue" );
    }

    if ( type == null ) {
           log.outException("CIMValue1", "KAPM02017-E","The parameter is null.");
           throw new CIMException("Invalid parameter is passed to a method.",
                                  type
                                 );
    }

    int dataType = CIMDataType.findType(o);
    if ( dataType == -1 ||
         type.getType() != dataType ||
         type.isArrayType() ) {

           if ( dataType == -1 ) {
             log.outException("CIMValue1", "KAPM02018-E","The parameter is invalid.");
             throw new CIMException("Invalid parameter is passed to a method.",
                                    o
                                   );
           }
           else {
             log.outException("CIMValue1", "KAPM02018-E","The parameter is invalid.");
             throw new CIMException("Invalid parameter is passed to a method.",
                                    type
                                   );
           }
    }

    m_o = o;
    m_dt = type;
  }

  /**
   * Mirrors the single-value constructor, except that the type must be an array type and must
   * match the code findType reports for the vector.
   */
  public CIMValue (Vector v, CIMDataType type)
      throws CIMException {
    if( log == null ){
      log = new LogOutPut( "CIMValue" );
    }

    if ( type == null ) {
           log.outException("CIMValue2", "KAPM02017-E","The parameter is null.");
           throw new CIMException("Invalid parameter is passed to a method.",
                                  type
                                 );
    }

    int dataType = CIMDataType.findType(v);
    if ( dataType == -1 ||
         type.getType() != dataType ||
         !(type.isArrayType()) ) {

           if ( dataType == -1 ) {
             log.outException("CIMValue2", "KAPM02018-E","The parameter is invalid.");
             throw new CIMException("Invalid parameter is passed to a method.",
                                    v
                                   );
           }
           else {
             log.outException("CIMValue2", "KAPM02018-E","The parameter is invalid.");
             throw new CIMException("Invalid parameter is passed to a method.",
                                    type
                                   );
           }
    }

    m_o = v;
    m_dt = type;
  }

  /**
   * Takes the type from CIMDataType.getPredefinedType for the detected code, so the caller cannot
   * choose it.
   */
  public CIMValue (Object o)
      throws CIMException {
    if( log == null ){
      log = new LogOutPut( "CIMValue" );
    }

    int dataType = CIMDataType.findType(o);
    if ( dataType == -1 ) {
         log.outException("CIMValue3", "KAPM02018-E","The parameter is invalid.");
         throw new CIMException("Invalid parameter is passed to a method.",
                                o
                               );
    }
    m_o = o;
    m_dt = CIMDataType.getPredefinedType(dataType);
  }

  private CIMValue (boolean value) {
    if( log == null ){
      log = new LogOutPut( "CIMValue" );
    }

    m_o = new Boolean(value);
    m_dt = new CIMDataType(9);
  }

  public boolean isArrayValue () {

         return m_dt.isArrayType();
  }

  public boolean isNullValue () {

         if ( m_dt.getType() == 30 ) {
           return true;
         }

         return false;
  }

  public String toString () {

    return getValue() + ",[" + getType() + "]";
  }

  /**
   * False for any non-array value; otherwise defers to Vector.contains, which compares elements
   * with equals.
   */
  public boolean contains (java.lang.Object obj) {
    if ( !m_dt.isArrayType() ) {
      return false;
    }

    Vector values = (Vector) m_o;

    if ( values.contains(obj) ) {
      return true;
    }
    else {
      return false;
    }
  }

  public boolean isEmpty () {
      if ((m_dt.getType() == 8) && (m_o.equals(""))) {
        return true;
      }
    if ( m_dt.getSize() == 0 ) {
      return true;
    }
    else {
      return false;
    }
  }

  public int size () {

         return m_dt.getSize();
  }

  public Object getValue () {

         return m_o;
  }

  /**
   * Returns a new CIMDataType built from the code alone, so changes to it cannot reach this value.
   */
  public CIMDataType getType () {

         return new CIMDataType(m_dt.getType());
  }

  public boolean equals (java.lang.Object obj) {

         if ( obj == null ||
              !(obj instanceof CIMValue) ) {
           return false;
         }

         CIMValue temp = (CIMValue) obj;
         Object tempValue = temp.getValue();
         CIMDataType tempDt = temp.m_dt;

         // If either side is unset, only the data types are compared, since an unset value holds a
         // null object; otherwise the object and the data type must both be equal.
         if ( m_dt.getType() == 30 ||
              tempDt.getType() == 30 ) {
           if ( m_dt.equals(tempDt) ) {
             return true;
           }
           else {
             return false;
           }
         }
         else {
           if ( m_o.equals(tempValue) &&
                m_dt.equals(tempDt) ) {
             return true;
           }
           else {
             return false;
           }
         }
  }
}
