/*
 * Stand-in for the XML binder runtime (no registry serves it): checks how often an element or
 * attribute occurs (min to max, max -1 for unbounded), an attribute's value against its
 * enumeration, and the children's own errors.
 */
package com.tbf.xml;

import java.util.Enumeration;
import java.util.Vector;

import com.tbf.util.EnumType;

public class XmlValidator {
    protected final String _name;
    protected final String _kind;
    protected final String _path;
    protected final int _min;
    protected final int _max;

    public XmlValidator(String name, String kind, String path, int min, int max) {
        _name = name;
        _kind = kind;
        _path = path;
        _min = min;
        _max = max;
    }

    /**
     * Checks an attribute value against the constants of an EnumType class; returns the error or
     * null.
     */
    public XmlValidationError validate(String value, Class enumClass) {
        if (value == null) {
            return _min > 0 ? XmlValidationError.createMissingDataError(_name, _kind, _path) : null;
        }
        if (EnumType.getByString(enumClass, value) == null) {
            StringBuilder allowed = new StringBuilder();
            for (Enumeration e = EnumType.elements(enumClass); e.hasMoreElements();) {
                allowed.append(allowed.length() == 0 ? "" : ", ").append(e.nextElement());
            }
            return new XmlValidationError(_name, "value '" + value + "' of " + _path
                                          + " is not one of " + allowed);
        }
        return null;
    }

    /**
     * Counts o (null: none, a Vector: its size, else one) against the limits and, with
     * checkChildren, adds each child's own errors. Returns false if it added any error.
     */
    public boolean isValid(Object o, Vector errors, boolean stopOnFirst, boolean checkChildren) {
        int before = errors.size();
        int count = o == null ? 0 : (o instanceof Vector ? ((Vector) o).size() : 1);
        if (count < _min || (_max != -1 && count > _max)) {
            errors.addElement(new XmlValidationError(_name, _path + " occurs " + count
                    + " times, expected " + _min + " to " + (_max == -1 ? "unbounded" : "" + _max)));
            if (stopOnFirst) return false;
        }
        if (checkChildren && o != null) {
            Vector children = o instanceof Vector ? (Vector) o : new Vector(java.util.List.of(o));
            for (int i = 0; i < children.size(); i++) {
                if (children.get(i) instanceof Validateable) {
                    Vector childErrors = ((Validateable) children.get(i))
                        .getValidationErrors(stopOnFirst, checkChildren);
                    if (childErrors != null && childErrors.size() > 0) {
                        errors.addAll(childErrors);
                        if (stopOnFirst) return false;
                    }
                }
            }
        }
        return errors.size() == before;
    }
}
