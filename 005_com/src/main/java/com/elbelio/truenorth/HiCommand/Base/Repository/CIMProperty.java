/*
 * Holds one named CIM property: a value, a data type, an origin class name and a table of
 * qualifiers keyed by their names. The type begins as a placeholder until the two-argument
 * constructor or the first real setValue supplies one. After that, setValue and setType accept
 * only a matching type code. getValue, getQualifier, getQualifiers and getType hand out copies, so
 * changes must go back through the setters. isKey reads the KEY qualifier, which is how
 * CIMObjectPath decides whether a property may serve as a key.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class CIMProperty
        extends CIMElement
        implements Cloneable , Serializable {
    private String m_OriginClass;
    /**
     * Qualifiers keyed by their own name. isKey and getOverridingProperty look up entries here
     * under the KEY and OVERRIDE names.
     */
    private CIMInHashVectortable m_qualifiers;
    private CIMValue m_cimValue;
    private CIMDataType m_cimDataType;
    /**
     * Cache for getOverridingProperty; null means not yet set and not yet read.
     */
    private String overridingPropertyName;
    private static LogOutPut log;

    /**
     * Passes no name to CIMElement, and starts with an empty value and the placeholder type.
     */
    public CIMProperty() {
      m_OriginClass = "";
      m_qualifiers = new CIMInHashVectortable();

      m_cimValue = new CIMValue();
      m_cimDataType = new CIMDataType(30);
      overridingPropertyName = null;
      if (log == null) log = new LogOutPut("CIMProperty");

    }

    public CIMProperty(String name) throws CIMException {
        super(name);
        m_OriginClass = "";
        m_cimDataType = new CIMDataType(30);
        m_cimValue = new CIMValue(null);
        m_qualifiers = new CIMInHashVectortable();
        if (log == null) log = new LogOutPut("CIMProperty");
    }

    public CIMProperty(String name, CIMValue cimValue) throws CIMException {
        super(name);
        if (log == null) log = new LogOutPut("CIMProperty");

        if (cimValue == null) {
            log.outException("CIMProperty", "KAPM02017-E",
                          "The parameter is null.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              cimValue);
        }

        // The type comes from the value, so a later setValue must use this value's type code.
        m_cimDataType = cimValue.getType();
        m_cimValue = cimValue;
        m_qualifiers = new CIMInHashVectortable();
        m_OriginClass = "";
    }

    /**
     * Clones each stored qualifier in the table's key order. CIMQualifier.clone copies only name
     * and value, so the copies have no flavors and a fresh qualifier type.
     */
    public Vector getQualifiers() {
        Vector clones = new Vector();
        Enumeration e = m_qualifiers.keys();

        while(e.hasMoreElements()) {
            String name = (String)e.nextElement();
            CIMQualifier clonequalifier = (CIMQualifier)m_qualifiers.get(name);
            clones.add(clonequalifier.clone());
        }

        return clones;
    }

    public void setQualifiers(Vector qualifiers) throws CIMException {
        // The table is cleared before any check, so a null argument leaves no qualifiers at all
        // and a non-qualifier element leaves only those before it. Qualifiers are stored as given,
        // not cloned.
        m_qualifiers = new CIMInHashVectortable();
        if (qualifiers == null) {
            log.outException("setQualifiers", "KAPM02017-E",
                          "The parameter is null.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              qualifiers);
        }

        Enumeration e = qualifiers.elements();

        while(e.hasMoreElements()) {
            Object obj = e.nextElement();
            if (!(obj instanceof CIMQualifier)) {
                log.outException("setQualifiers", "KAPM02018-E",
                              "The parameter is invalid.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              qualifiers);
            }

            CIMQualifier qualifier = (CIMQualifier)obj;
            String name = qualifier.getName();

            m_qualifiers.put(name, qualifier);
        }
    }

    public String getOriginClass() {
        return m_OriginClass;
    }

    public void setOriginClass(String OriginClass) throws CIMException {
        if (OriginClass == null) {
            log.outException("setOriginClass", "KAPM02017-E",
                          "The parameter is null.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              OriginClass);
        }
        m_OriginClass = OriginClass;
    }

    /**
     * Checks run in this order. A null argument throws. A null-valued CIMValue is stored without
     * touching the type. The first real value's type is adopted. After that, type codes must match
     * and the new size must fit. For example, with a stored size of 10, a value of size 8 is
     * stored and a value of size 12 throws.
     */
    public void setValue(CIMValue cimValue) throws CIMException {
        if (cimValue == null) {
            log.outException("setValue", "KAPM02017-E",
                          "The parameter is null.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              cimValue);
        }
        //if cimValue is null cimvalue set and type is not set
        if (cimValue.isNullValue()) {
            m_cimValue = cimValue;
            return;
        }
        //一度もセットされていない場合 type は 30 となっている
        int type = m_cimDataType.getType();
        int size = m_cimDataType.getSize();
        //はじめてセットされる場合
        if (type == 30) {
            m_cimValue = cimValue;
            m_cimDataType = cimValue.getType();
            return;
        }
        // 2度目以降セットする場合
        int cimValueType = cimValue.getType().getType();
        int cimVlaueSize = cimValue.getType().getSize();

        if(type == cimValueType) {
            // An incoming size of -1 skips the size check.
            if( cimVlaueSize == -1) {
                m_cimValue = cimValue;
                return;
            }
            if( cimVlaueSize == -2) {
                m_cimValue = cimValue;
              }
            if( size >= cimVlaueSize) {
                m_cimValue = cimValue;
                return;
            }
            else {
                log.outException("setValue", "KAPM02018-E",
                              "The parameter is invalid.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              cimValue);
            }
        }
        else {
            log.outException("setValue", "KAPM02018-E",
                          "The parameter is invalid.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              cimValue);
        }
    }

    /**
     * Returns a new CIMValue with the same inner value and type. If building it throws, the result
     * is null.
     */
    public CIMValue getValue() {
      CIMValue value = null;
      try {
        value = new CIMValue(m_cimValue.getValue(), m_cimValue.getType());
      }
      catch (CIMException e) {}
      return value;
    }

    /**
     * While the value is null, any type is accepted. Otherwise only a type with the same code as
     * the value's is accepted, and it replaces the stored type, size included.
     */
    public void setType(CIMDataType type) throws CIMException {
        if (type == null) {
            log.outException("setType", "KAPM02017-E",
                          "The parameter is null.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              type);
        }
        if (m_cimValue.isNullValue()) {
            m_cimDataType = type;
        }
        else if (m_cimValue.getType().getType() != type.getType()) {
            log.outException("setType", "KAPM02018-E",
                          "The parameter is invalid.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              type);
        }
        else {
            m_cimDataType = type;
        }
    }

    /**
     * Built from the type code alone, so read the size through getSize.
     */
    public CIMDataType getType() {
       return new CIMDataType(m_cimDataType.getType());
    }

    public int getSize() {
      return m_cimDataType.getSize();
    }

    /**
     * Keeps the type code and replaces only the size; the current value is not checked against the
     * new size.
     */
    public void setSize(int size) throws CIMException {
      int type = m_cimDataType.getType();
      m_cimDataType = new CIMDataType(type,size);
    }

    public void setOverridingProperty(String propertyName) throws CIMException {
        overridingPropertyName = propertyName;
    }

    /**
     * Reads the OVERRIDE qualifier's value on the first call and caches it. Once a non-null name
     * is cached or set through setOverridingProperty, the qualifier is no longer consulted.
     */
    public String getOverridingProperty() throws CIMException {
        if (overridingPropertyName == null) {
            CIMQualifier qualifier = getQualifier("OVERRIDE");
            if (qualifier != null) {
                overridingPropertyName = (String) qualifier.getValue().getValue();
            }
        }
        return overridingPropertyName;
    }

    public boolean isReference() {
        return m_cimDataType.isReferenceType();
    }

    /**
     * Returns a clone, so changes to the result must be written back with setQualifier. A null or
     * empty name gives null.
     */
    public CIMQualifier getQualifier(String qualifierName) {
        if ( (qualifierName == null) || (qualifierName.equals(""))) {
            return null;
        }

        CIMQualifier qualifier = (CIMQualifier) m_qualifiers.get(qualifierName);

        if ( (qualifier) == null) {
            return null;
        }

        return (CIMQualifier) qualifier.clone();
    }

    /**
     * Replaces a qualifier only when one with the same name is already present, and throws
     * otherwise; new names go through addQualifier. Returns whatever is now stored under that
     * name.
     */
    public CIMQualifier setQualifier(CIMQualifier qualifier) throws
            CIMException {
        if (qualifier == null) {
            log.outException("setQualifier", "KAPM02017-E",
                          "The parameter is null.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              qualifier);
        }

        String quatifierName = qualifier.getName();

        CIMQualifier oldQualifier = (CIMQualifier)m_qualifiers.get(
                quatifierName);
        if (oldQualifier == null) {
            log.outException("setQualifier", "KAPM02021-E",
                          "The CIMElement could not be found.");
                throw new CIMException("CIMElement cannot be found.", qualifier);
        }

        m_qualifiers.put(quatifierName, qualifier);

        CIMQualifier newQualifier = (CIMQualifier)m_qualifiers.get(
                quatifierName);
        return newQualifier;
    }

    /**
     * Throws on an empty name or on a name already present, so replacing an entry needs
     * setQualifier, or removeQualifier first.
     */
    public void addQualifier(CIMQualifier qualifier) throws CIMException {
        if (qualifier == null) {
            log.outException("addQualifier", "KAPM02017-E",
                          "The parameter is null.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              qualifier);
        }

        String quatifierName = qualifier.getName();

        if (quatifierName.equals("")) {
            log.outException("addQualifier", "KAPM02018-E",
                          "The parameter is invalid.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              qualifier);
        }

        if ((CIMQualifier)m_qualifiers.get(quatifierName) != null) {
            log.outException("addQualifier", "KAPM02019-E",
                          "The CIMElement already exists.");
             throw new CIMException(
                              "CIMElement already exists.",
                              qualifier);
        }

        m_qualifiers.put(quatifierName, qualifier);
    }

    /**
     * True only when a qualifier with that name existed and has been removed.
     */
    public boolean removeQualifier(String qualifierName) {
        if (qualifierName == null) return false;

        CIMQualifier qualifier = (CIMQualifier)m_qualifiers.remove(
                qualifierName);
        if (qualifier == null)return false;

        return true;
    }

    /**
     * Gives name{origin},{qualifier count},{value},{type}, showing only how many qualifiers there
     * are, not their contents.
     */
    public String toString(){
        StringBuffer sbuffer = new StringBuffer(1024);
        sbuffer.append(getName());
        sbuffer.append("{");
        sbuffer.append(m_OriginClass);
        sbuffer.append("},{");
        sbuffer.append(m_qualifiers.size());
        sbuffer.append("},{");
        sbuffer.append(m_cimValue.toString());
        sbuffer.append("},{");
        sbuffer.append(m_cimDataType.toString());
        sbuffer.append("}");
        return sbuffer.toString();
    }

    public String toMOF() throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    // 値・修飾子・型をコピーしたクローンを返す。失敗時は null
    public Object clone() {
      CIMProperty clone = null;
      try {
        CIMValue value =  getValue();
        // getQualifiers supplies copies, so the clone does not share this property's qualifier
        // objects.
        Vector qualifiers = getQualifiers();
        clone = new CIMProperty(getName(), value);
        clone.setOriginClass(m_OriginClass);
        clone.setQualifiers(qualifiers);
        // Type is set last; the clone shares this property's (unchangeable) type, so both the
        // type code and the size carry over.
        clone.setType(m_cimDataType);
      }
      catch (CIMException e) {}
      return clone;
    }
    public Object clone(boolean deep, boolean options) throws
              CIMException {
              throw new com.elbelio.truenorth.HiCommand.Base.Repository.
                      CIMException("The action is not supported.");
            }

    /**
     * True only when a KEY qualifier exists, its value's type code is 9, and that Boolean is true.
     * A KEY qualifier left at its default of false gives false.
     */
    public boolean isKey(){
      CIMQualifier q = (CIMQualifier)m_qualifiers.get(CIMQualifier.KEY);
      if (q == null)
        return false;
      CIMValue qValue = q.getValue();
      CIMDataType qType = qValue.getType();
      if ((qType == null) || ((qType.getType() != 9)))
        return false;
      return ((Boolean)qValue.getValue()).booleanValue();
    }
}
