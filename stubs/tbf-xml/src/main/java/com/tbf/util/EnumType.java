/*
 * Stand-in for the XML binder runtime's enumeration base (no registry serves it): each constant
 * registers itself under its class, so a class's constants can be listed and looked up by text.
 */
package com.tbf.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class EnumType implements java.io.Serializable {
    private static final Hashtable REGISTRY = new Hashtable();

    private final int _value;
    private final String _name;

    protected EnumType(int value, String name) {
        _value = value;
        _name = name;
        synchronized (REGISTRY) {
            Vector constants = (Vector) REGISTRY.get(getClass());
            if (constants == null) {
                constants = new Vector();
                REGISTRY.put(getClass(), constants);
            }
            constants.addElement(this);
        }
    }

    public String toString() {
        return _name;
    }

    public static Enumeration elements(Class type) {
        return constants(type).elements();
    }

    /**
     * The constant of type whose text is name, or null.
     */
    public static EnumType getByString(Class type, String name) {
        for (Enumeration e = elements(type); e.hasMoreElements();) {
            EnumType constant = (EnumType) e.nextElement();
            if (constant._name.equals(name)) {
                return constant;
            }
        }
        return null;
    }

    private static Vector constants(Class type) {
        try {
            // A class literal does not run the static initializer that creates the constants.
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        synchronized (REGISTRY) {
            Vector constants = (Vector) REGISTRY.get(type);
            return constants == null ? new Vector() : (Vector) constants.clone();
        }
    }
}
