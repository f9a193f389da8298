/*
 * Holds one repository instance as a class name plus a map of its property values, keyed by the
 * constants below, as filled in by AuthDataRepository.getProperties.
 */
package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import java.util.HashMap;

/**
 * CIMInstance represent class
 */
public class AuthData {

//////////////////////////////////
//Property names
    public static final String NUMBER = "Number";
    public static final String NAME = "Name";
    public static final String ELEMENT_NAME = "ElementName";
    public static final String ORDER = "Order";
    public static final String CHECK_ACTION = "CheckAction";
    public static final String PERMISSIONS = "Permissions";
    public static final String PERMIT_ON = "PermissionsON";
    public static final String PERMIT_OFF = "PermissionsOFF";
    public static final String DESCRIPTION = "Description";
//////////////////////////////////

    /**
     * Class name
     */
    private String _classname = null;

    /**
     * The class's properties map
     */
    private HashMap _properties = null;

    /**
     * Constructor
     */
    public AuthData(String classname, HashMap properties) {
        _classname = classname;
        _properties = properties;
    }

    /**
     * Return class name
     */
    public String getClassName() {
        return _classname;
    }

    /**
     * Return property value
     */
    public String getProperty(String name) {
        // A null map (getProperties returns one for an empty class name) gives null for every
        // name, and so does a key that is not in the map; a stored value that is not a String
        // would fail the cast.
        return _properties == null ? null : (String)_properties.get(name);
    }

}
