/*
 * Stand-in for the XML binder runtime (no registry serves it): one validation error, naming the
 * rule (validator or class) and what is wrong.
 */
package com.tbf.xml;

import java.util.Vector;

public class XmlValidationError {
    protected final String _name;
    protected final String _message;

    public XmlValidationError(String name, String message) {
        _name = name;
        _message = message;
    }

    public String getName() {
        return _name;
    }

    public String getMessage() {
        return _message;
    }

    public String toString() {
        return _name + ": " + _message;
    }

    public static XmlValidationError createMissingDataError(String context, String what, String tag) {
        return new XmlValidationError(context, "missing " + what + " of " + tag);
    }

    /**
     * Adds an error for an element that obj did not expect; returns the list (a new one if errors
     * is null).
     */
    public static Vector addUnexpectedXmlError(XmlObject obj, Vector errors, XmlElement element) {
        if (errors == null) errors = new Vector(4, 4);
        errors.addElement(new XmlValidationError(obj.getXmlTagName(),
                "unexpected element " + element.getTagName()));
        return errors;
    }
}
