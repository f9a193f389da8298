/*
 * Holds the metadata of one class: class-level flags and names, plus per-property attributes such
 * as type, size, key and weak flags and column name. put adds properties one at a time, recording
 * the order in which names first arrive and which of them are keys; the getters look properties up
 * by name and return null, 0 or false for names never put. The isInclude methods compare an object
 * path, an instance or a list of names against these properties.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CIMInClassTable {

    String _className;
    boolean _isAssoc;
    boolean _isKeied;
    String _superClass;
    boolean _isConcrete;
    boolean _isAuthorized;
    String _version;
    String _revision;
    String _tableName;
    boolean _isWeak;

    /**
     * Maps each property name to its own Hashtable of attributes under the keys TYPE, SIZE,
     * REQUIRED, TABLEATTRIBUTENAME, NULLVALUE, ISKEY and ISWEAK.
     */
    java.util.Hashtable _hasKeys;
    /**
     * Property names in the order they were first put; getCollumns returns a copy of it.
     */
    java.util.Vector _columName;
    /**
     * The subset of _columName whose first put marked them as a key.
     */
    java.util.Vector _keyName;

    /**
     * Empty class with empty names and no properties; it counts as concrete and not as an
     * association.
     */
    public CIMInClassTable() {
        _className=new String();
        _isAssoc=false;
        _superClass=new String();
        _isConcrete=true;
        _isAuthorized=false;
        _version= new String();
        _revision= new String();
        _tableName= new String();
        _isWeak=false;

        _hasKeys=new Hashtable();
        _columName=new Vector();
        _keyName=new Vector();
    }

    public CIMInClassTable(String cimClass) {
        _className=cimClass;
        _superClass="";
        _isAssoc=false;
        _isConcrete=true;
        _isAuthorized=false;
        _version= new String();
        _revision= new String();
        _tableName= new String();
        _isWeak=false;

        _hasKeys=new Hashtable();
        _columName=new Vector();
        _keyName=new Vector();
    }

    /**
     * Version, revision and table name start as empty strings here; only the last constructor sets
     * them.
     */
    public CIMInClassTable(String cimClass, boolean isassocTable, boolean isKeied,String aSuperClass,boolean isConcreteClass, boolean isAuthorizedClass) {
        _className=cimClass;
        _isAssoc=isassocTable;
        _superClass=aSuperClass;
        _isConcrete=isConcreteClass;
        _isAuthorized=isAuthorizedClass;
        _version= new String();
        _revision= new String();
        _tableName= new String();
        _isWeak=false;

        _hasKeys=new Hashtable();
        _columName=new Vector();
        _keyName=new Vector();
    }

    public CIMInClassTable(String cimClass, String aSuperClass, boolean isassocTable, boolean isConcreteClass,String aVersion, String aRevision, String aTableName,boolean isAuthorizedClass,boolean aisWeakClass) {
        _className=cimClass;
        _isAssoc=isassocTable;
        _superClass=aSuperClass;
        _isConcrete=isConcreteClass;
        _isAuthorized=isAuthorizedClass;
        _version= aVersion;
        _revision= aRevision;
        _tableName= aTableName;
        _isWeak=aisWeakClass;

        _hasKeys=new Hashtable();
        _columName=new Vector();
        _keyName=new Vector();
    }

    public String getClassName() {
        return _className;
    }

    public boolean isAssocClass() {
        return _isAssoc;
    }

    public String getSuperClass() {
        return _superClass;
    }

    public boolean isConcreteClass() {
        return _isConcrete;
    }

    public boolean isAuthorizedClass() {
        return _isAuthorized;
    }

    public String getVersion() {
        return _version;
    }

    public String getRevision() {
        return _revision;
    }

    public String getTableName() {
        return _tableName;
    }

    public boolean isWeak() {
        return _isWeak;
    }

    public boolean isAuthorized() {
        return _isAuthorized;
    }

    public void setClassName(String cimClass) {
        _className=cimClass;
    }

    public void setAssocTableClass(boolean isassocTable) {
        _isAssoc=isassocTable;
    }

    public void setSuperClass(String aSuperClass) {
        _superClass=aSuperClass;
    }

    public void setConcreteClass(boolean isConcreteClass) {
        _isConcrete=isConcreteClass;
    }

    public void setAuthorizedClass(boolean isAuthorizedClass) {
        _isAuthorized=isAuthorizedClass;
    }

    public void setVersion(String aVersion) {
        _version=aVersion;
    }

    public void setRevision(String aRevision) {
        _revision=aRevision;
    }

    public void setTableName(String aTableName) {
        _tableName=aTableName;
    }

    public void setWeak(boolean aisWeakClass) {
        _isWeak=aisWeakClass;
    }

    /**
     * Builds a fresh attribute map, so a repeated name replaces all earlier attributes; NULLVALUE
     * is stored only when non-null, and both flags are stored as "TRUE" or "FALSE".
     */
    public void put(String propName, String type, int size, boolean isKey, String required, String nullValue, boolean isWeak, String tableAttName) {
        Hashtable cNamePropValue = new Hashtable();
        cNamePropValue.put("TYPE", type);
        cNamePropValue.put("SIZE", new Integer(size));
        cNamePropValue.put("REQUIRED", required);
        cNamePropValue.put("TABLEATTRIBUTENAME", tableAttName);
        if(nullValue!=null) {
            cNamePropValue.put("NULLVALUE", nullValue);
        }
        String key="FALSE";
        if(isKey) {
            key="TRUE";
        }
        cNamePropValue.put("ISKEY", key);
        // Only the first put of a name adds it to the column and key lists, so a repeat keeps its
        // first position and its key-list membership even if isKey changes.
        if(_hasKeys.get(propName)==null){
            _columName.add(propName);
            if(isKey) {
                _keyName.add(propName);
            }
		}
        String weakProp="FALSE";
        if(isWeak) {
            weakProp="TRUE";
        }
        cNamePropValue.put("ISWEAK", weakProp);

        _hasKeys.put(propName, cNamePropValue);
    }

    public String getType(String propName) {
        Hashtable p;
        if((p=(Hashtable)_hasKeys.get(propName))==null) {
            return null;
        }
        String str=(String)p.get("TYPE");
        return str;
    }

    /**
     * Returns 0 for an unknown name; SIZE is stored as an Integer and read back through its text,
     * e.g. 2048.
     */
    public int getSize(String propName) {
        Hashtable p;
        if((p=(Hashtable)_hasKeys.get(propName))==null) {
            return 0;
        }
        String str=p.get("SIZE").toString();
        return Integer.parseInt(str);
    }

    public boolean isKey(String propName) {
        Hashtable p;
        if((p=(Hashtable)_hasKeys.get(propName))==null) {
            return false;
        }
        String str=(String)p.get("ISKEY");
        if(str.equals("TRUE")) {
            return true;
        }
        return false;
    }

    /**
     * REQUIRED holds the raw string given to put, and only the exact text "TRUE" gives true;
     * "true" and "false" both give false.
     */
    public boolean getRequired(String propName) {
        Hashtable p;
        if((p=(Hashtable)_hasKeys.get(propName))==null) {
            return false;
        }
        String str=(String)p.get("REQUIRED");
        if(str.equals("TRUE")) {
            return true;
        }
        return false;
    }

    /**
     * Null both for an unknown name and for a property put with no null value.
     */
    public String getNullValue(String propName) {
        Hashtable p;
        if((p=(Hashtable)_hasKeys.get(propName))==null) {
            return null;
        }
        Object str=p.get("NULLVALUE");
        if(str==null) {
            return null;
        }
        return str.toString();
    }

    public boolean isWeak(String propName) {
        Hashtable p;
        if((p=(Hashtable)_hasKeys.get(propName))==null) {
            return false;
        }
        String str=(String)p.get("ISWEAK");
        if(str.equals("TRUE")) {
            return true;
        }
        return false;
    }

    public String getTableAttributeName(String propName) {
        Hashtable p;
        if((p=(Hashtable)_hasKeys.get(propName))==null) {
            return null;
        }
        Object str=p.get("TABLEATTRIBUTENAME");
        if(str==null) {
            return null;
        }
        return str.toString();
    }
    /**
     * Returns a new Vector with the names in first-put order, so callers can change it without
     * touching this table.
     */
    public java.util.Vector getCollumns()  {
        Enumeration e=_columName.elements();
        Vector cols=new Vector();
        while (e.hasMoreElements()){
            cols.add((String)e.nextElement());
        }
        return cols;
    }

    /**
     * Copy of the key names, also in first-put order.
     */
    public java.util.Vector getKeys()  {
        Enumeration e=_keyName.elements();
        Vector keys=new Vector();
        while (e.hasMoreElements()){
            keys.add((String)e.nextElement());
        }
        return keys;
    }

    /**
     * True when every key of this class appears among the path's keys with a non-null inner value;
     * a key missing from the path, or present with a null value, gives false, and a class with no
     * keys gives true. Path keys that are not keys of this class are ignored.
     */
    public boolean isIncludeKey(CIMObjectPath path) {
		boolean isFind;

        String tabless = "";
        String scolomann = "";
        int count = 0;
		
		Vector pathKeys = getKeys();
		Enumeration enuPathKeys = pathKeys.elements();

		while((enuPathKeys.hasMoreElements())) {
			isFind = false;

			tabless = (String)enuPathKeys.nextElement();

			Enumeration enuKeys = path.getKeys().elements();

			while((enuKeys.hasMoreElements())) {
                CIMProperty tmpProperty =  (CIMProperty)enuKeys.nextElement();
				if(tmpProperty.getName().equals(tabless)) {
                    // A null value returns false at once, even if another path key of the same
                    // name has a value.
                    if(tmpProperty.getValue().getValue()==null){
                        return false;
                    }
                    isFind=true;
				}
            }
            if(!isFind) {return false;}
		}

		return true;
    }

    /**
     * Checks the keys first through the object path, then requires every non-key property of the
     * instance to be defined here; the instance's key properties are not looked up by name.
     */
    public boolean isIncludeProperty(CIMInstance instance) {
        //Is exist Keys.
        if(!isIncludeKey(instance.getObjectPath())) {
            return false;
        }

        //Exist not keys.
        Enumeration enu = instance.getProperties().elements();
        while((enu.hasMoreElements())) {
            CIMProperty tmpProperty = (CIMProperty)enu.nextElement();
            if(!tmpProperty.isKey()) {
                String propName = tmpProperty.getName();
                if(_hasKeys.get(propName)==null){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Each name must equal a column name; a null entry never matches and so gives false, while an
     * empty array gives true.
     */
    public boolean isIncludeProperty(String attributes[]) {
        String tabless = "";
        int count = 0;

        for(int j = 0; j < attributes.length; j++) {
            boolean isFind = false;
            // getCollumns builds a new copy for every name checked.
            Enumeration enuCol = getCollumns().elements();
            while((enuCol.hasMoreElements())) {
                tabless = (String)enuCol.nextElement();
            	if((attributes[j]!=null)&&attributes[j].equals(tabless)) {
                    isFind = true;
                    break;
				}
            }
            if(!isFind) {return false;}
        }
        return true;
    }

	/**
	 * Returns true when no property of this name has been put, and false when one has.
	 */
	public boolean isIncludeProperty(String propName) {
		if(_hasKeys.get(propName) == null) {  
            return true;
		}
        return false;
	}

}
