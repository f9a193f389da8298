/*
 * Identifies a CIM object by an object name plus a list of key properties, and turns that pair
 * into the string name.key=value,key=value and back. Incoming strings are split by
 * CIMInHcmdsIdUtil, and each key value is decoded through CIMInURLEncodeDecode by the one-string
 * constructor and by setObjectName. getObjectName encodes values the same way on the way out,
 * while toString writes them plain, and equals and hashCode both depend on toString. Every stored
 * key is a CIMProperty whose isKey is true and whose value is not a null value. Host, namespace,
 * protocol and parse cannot be changed: those setters always throw.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class CIMObjectPath implements Serializable {
    /**
     * Class part of the path, stored without its keys; empty for the no-argument constructor or an
     * empty input string.
     */
    private String m_objectName;
    /**
     * Key properties in the order they were added. getObjectName, toString and therefore equals
     * all walk them in this order, so the same keys added in another order produce a different,
     * unequal path.
     */
    private Vector m_keys;
    private CIMNameSpace m_nameSpace;
    /**
     * Shared by all instances and created by the first constructor that runs.
     */
    static private LogOutPut log;

    //nameSpace と host の実装は保留
    public CIMObjectPath(String host, String name) throws CIMException {
        // Always throws, so a path cannot be built from a host and a name.
        throw new CIMException("The action is not supported.");
    }

    /**
     * Checks each element of keys in order: it must be a CIMProperty whose isKey is true and whose
     * value is present and not a null value. The first element that fails throws a CIMException.
     * Accepted properties are stored as given, not cloned, so later changes a caller makes to them
     * show through this path.
     */
    public CIMObjectPath(String objectName, Vector keys) throws CIMException {
        if (log == null) log = new LogOutPut("CIMObjectPath");

        if (objectName == null || keys == null) {
            log.outException("CIMObjectPath2", "KAPM02017-E",
                          "The parameter is null.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              (Object)null);
        }

        m_objectName = objectName;
        m_keys = new Vector();
        m_nameSpace = new CIMNameSpace();

        Enumeration elements = keys.elements();
        while (elements.hasMoreElements()) {
            Object obj = elements.nextElement();
            if (!(obj instanceof CIMProperty)) {
                log.outException("CIMObjectPath2", "KAPM02047-E",
                              "The type of class is invalid.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              keys);
            }
            CIMProperty wk = (CIMProperty)obj;
            // isKey needs a KEY qualifier that holds true, so a property given only new
            // CIMQualifier(KEY), whose default is false, is rejected here.
            if (wk.isKey() == false) {
                log.outException("CIMObjectPath2", "KAPM02018-E",
                              "The parameter is invalid.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              keys);
            }
            CIMValue value = wk.getValue();
            if (value == null || value.isNullValue()) {
                log.outException("CIMObjectPath2", "KAPM02018-E",
                              "The parameter is invalid.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              keys);
            }
            m_keys.add(wk);
        }
    }

    /**
     * Empty path with a blank name and no keys, so getObjectName and toString both return an empty
     * string.
     */
    public CIMObjectPath() {
      if (log == null) log = new LogOutPut("CIMObjectPath");

        m_objectName = "";
        m_keys = new Vector();
        m_nameSpace = new CIMNameSpace();
    }

    /**
     * An empty string gives an empty path. A string that CIMInHcmdsIdUtil reports as keyless
     * becomes the object name unchanged. Otherwise the table name and the key map are taken apart,
     * and each decoded value becomes a new key property.
     */
    public CIMObjectPath(String objectName) throws CIMException {
        if (log == null) log = new LogOutPut("CIMObjectPath");

        //objectNameを分解する。
        if (objectName == null) {
            log.outException("CIMObjectPath1", "KAPM02017-E",
                          "The parameter is null.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              objectName);
        }

        m_keys = new Vector();
        m_nameSpace = new CIMNameSpace();

      if (objectName.equals(""))
        this.m_objectName = "";
        else if(!CIMInHcmdsIdUtil.isHasKeys(objectName)) {
            m_objectName = objectName;
      }
      else {
        m_objectName = CIMInHcmdsIdUtil.getTableName(objectName);

        CIMInHashVectortable hash = CIMInHcmdsIdUtil.getKeys(objectName);

        // A string that claims to have keys but yields none is rejected rather than kept as a bare
        // name.
        if (hash.size() == 0) {
            log.outException("CIMObjectPath1", "KAPM02018-E",
                          "The parameter is invalid.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              objectName);
        }

        Enumeration en = hash.keys();
        // One KEY qualifier set to TRUE is created once and added to every key built below, so all
        // those keys share that single qualifier object.
        CIMQualifier q = new CIMQualifier(CIMQualifier.KEY);
        q.setValue(CIMValue.TRUE);
        while(en.hasMoreElements()) {
            String element = (String)en.nextElement();
            String value = (String)hash.get(element);
            // A key name with no value aborts the whole parse, and the keys built so far are lost
            // with the unfinished object.
            if (value == null) {
                log.outException("CIMObjectPath1", "KAPM02018-E",
                              "The parameter is invalid.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              objectName);
            }

            // Undoes the encoding that getObjectName applies, so the key holds the plain text.
            value = CIMInURLEncodeDecode.decode(value);

            CIMProperty key = new CIMProperty(element, new CIMValue(value));
            key.addQualifier(q);
            m_keys.add(key);
        }
      }
    }

    /**
     * Adds one key with a fresh KEY qualifier set to true. It rejects a null name or value, an
     * empty name, a null value, and a name already used by a key. Names are matched exactly and
     * case-sensitively.
     */
    public void addKey(String elementName, CIMValue cimValue) throws CIMException {
        if ( (cimValue == null)||(elementName == null) ) {
            log.outException("addKey", "KAPM02017-E",
                          "The parameter is null.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              (Object)null);
        }

        if (elementName.equals("")) {
            log.outException("addKey", "KAPM02018-E",
                          "The parameter is invalid.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              elementName);
        }

        if (cimValue.isNullValue()) {
            log.outException("addKey", "KAPM02046-E",
                    "The CIMProperty is invalid. The KEY property must be set.");
            throw new CIMException(
                            "Invalid parameter is passed to a method.",
                            cimValue);
        }

        CIMProperty key = new CIMProperty(elementName,cimValue);

        CIMQualifier Keyqq = new CIMQualifier(CIMQualifier.KEY);
        Keyqq.setValue(new CIMValue(new Boolean(true)));
        key.addQualifier(Keyqq);

        Vector keyVector = getKeys(); //クローンができる
        Enumeration e = keyVector.elements();
        while(e.hasMoreElements()) {
            CIMProperty ck = (CIMProperty)e.nextElement();
            if (ck.getName().equals(key.getName())) {
                log.outException("addKey", "KAPM02019-E",
                              "The CIMElement already exists.");
                throw new CIMException("CIMElement already exists.",
                                          key);
            }
        }
        // The new key goes at the end, so it is written last by getObjectName and toString.
        m_keys.add(key);
    }

    /**
     * Returns a new Vector of cloned properties, so editing the result or its elements leaves this
     * path unchanged.
     */
    public Vector getKeys() {
        Vector key = new Vector();
        Enumeration e = m_keys.elements();
        while(e.hasMoreElements()) {
            CIMProperty pkey = (CIMProperty)e.nextElement();
            CIMProperty clone = (CIMProperty)pkey.clone();
            key.add(clone);
        }
        return key;
    }

    /**
     * Always empty, and setNameSpace and setHost throw, so these values cannot change.
     */
    public String getNameSpace() {
        return "";
    }

    public String getHost() {
        return "";
    }

    /**
     * Builds the encoded form: a dot goes only before the first key, a comma only between keys,
     * and each value's toString is passed through CIMInURLEncodeDecode.encode. For example, name
     * Disk with one key id holding 5 gives Disk.id=5, and with no keys the result is just Disk. If
     * any key's inner value is null, the method returns an empty string instead of a partial path.
     */
    public String getObjectName() {
        StringBuffer sbuffer = new StringBuffer(1024);
        sbuffer.append(m_objectName);
        boolean firstTime = true;
        Enumeration e = m_keys.elements();
        while(e.hasMoreElements()) {
            if (firstTime) {
                sbuffer.append(".");
                firstTime = false;
            }
            CIMProperty property = (CIMProperty)e.nextElement();
            sbuffer.append(property.getName());
            sbuffer.append("=");
            //check get value
            Object keyValue = ((CIMProperty)property).getValue().getValue();
            if (keyValue == null)
                return "";

            //Encode
            String objKey = keyValue.toString();
            objKey =  CIMInURLEncodeDecode.encode(objKey);
            sbuffer.append(objKey);
            if (e.hasMoreElements()) sbuffer.append(",");

        }
        return sbuffer.toString();
    }

    public void parse(String objectPath) throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    //nameSpace と host の実装は保留
    public void setHost(String aString) throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    /**
     * Replaces all keys after the same checks as the two-argument constructor. The old keys are
     * dropped before checking, so a bad element leaves only the elements accepted ahead of it.
     * Properties are stored as given, not cloned.
     */
    public void setKeys(Vector keys) throws CIMException {
        if (keys == null) {
            log.outException("setKeys", "KAPM02017-E",
                          "The parameter is null.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              keys);
        }

        Enumeration elements = keys.elements();
        m_keys = new Vector();
        while (elements.hasMoreElements()) {
            Object obj = elements.nextElement();
            if (!(obj instanceof CIMProperty)) {
                log.outException("setKeys", "KAPM02047-E",
                              "The type of class is invalid.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              keys);
            }
            CIMProperty wk = (CIMProperty)obj;
            if (wk.isKey() == false) {
                log.outException("setKeys", "KAPM02018-E",
                              "The parameter is invalid.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              keys);
            }

            CIMValue value = wk.getValue();
            if (value == null || value.isNullValue()) {
                log.outException("setKeys", "KAPM02018-E",
                              "The parameter is invalid.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              keys);
            }
            m_keys.add(wk);
        }
    }

    //nameSpace と host の実装は保留
    public void setNameSpace(String aString) throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    /**
     * Applies the one-string constructor's parsing to an existing path. Keys and namespace are
     * reset before parsing, so if it throws, the previous keys are gone and the object name may
     * already hold the new table name.
     */
    public void setObjectName(String objectName) throws CIMException {
        if (objectName == null) {
            log.outException("setObjectName", "KAPM02017-E",
                          "The parameter is null.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              objectName);
        }
        m_keys = new Vector();
        m_nameSpace = new CIMNameSpace();

      if (objectName.equals("")) {
        m_objectName = "";
        }
      else if(!CIMInHcmdsIdUtil.isHasKeys(objectName)) {
        m_objectName = objectName;
      }
      else {
        m_objectName = CIMInHcmdsIdUtil.getTableName(objectName);

        CIMInHashVectortable hash = CIMInHcmdsIdUtil.getKeys(objectName);

        if (hash.size() == 0) {
            log.outException("setObjectName", "KAPM02018-E",
                          "The parameter is invalid.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              objectName);
        }

        Enumeration en = hash.keys();
        CIMQualifier q = new CIMQualifier(CIMQualifier.KEY);
        q.setValue(CIMValue.TRUE);
        while(en.hasMoreElements()) {
            String element = (String)en.nextElement();
            String value = (String)hash.get(element);
            if (value == null) {
                log.outException("setObjectName", "KAPM02018-E",
                              "The parameter is invalid.");
                throw new CIMException(
                              "Invalid parameter is passed to a method.",
                              objectName);
            }

            value = CIMInURLEncodeDecode.decode(value);

            CIMProperty key = new CIMProperty(element, new CIMValue(value));
            key.addQualifier(q);
            m_keys.add(key);
        }
      }
    }

    /**
     * Unencoded counterpart of getObjectName: values use plain toString, and a null inner value is
     * written as empty text instead of blanking the whole result. Name Disk with keys id=a and n=2
     * gives Disk.id=a,n=2.
     */
    public String toString() {
        String keyString = "";
        CIMProperty property = null;
        String key = null;
        for (int k = 0; k < m_keys.size(); k++) {
            property = (CIMProperty)m_keys.get(k);
            key = property.getName();
            String value = "";
            if (property.getValue().getValue() != null) {
                value = property.getValue().getValue().toString();
            }
            keyString += key + "=" + value;
            if (k < (m_keys.size() - 1)) {
                keyString += ",";
            }
        }
        String result = m_objectName;
        if (keyString != null && !keyString.equals("")) {
            result += "." + keyString;
        }

        return result;
    }

    /**
     * Paths are equal when their toString results match, so key order counts and string forms
     * decide: a key holding the string 5 and one holding the integer 5 print the same and compare
     * equal.
     */
    public boolean equals(Object obj) {
        if (obj == null) return false;

        if (!(obj instanceof CIMObjectPath)) return false;

        CIMObjectPath wk = (CIMObjectPath)obj;
        if (this.toString().equals(wk.toString())) return true;

        return false;
    }

    /**
     * Hashes the same toString output that equals compares, which keeps the two consistent.
     */
    public int hashCode() {
        return toString().hashCode();
    }

    /**
     * The protocol stays at the fixed value that getProtcol returns, because changing it always
     * throws.
     */
    public void setProtcol(String aString) throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    public String getProtcol() {
        return "CIM_XML";
    }
}
