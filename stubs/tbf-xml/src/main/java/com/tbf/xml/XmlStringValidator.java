/*
 * Stand-in for the XML binder runtime (no registry serves it): checks a text value (element text
 * or attribute) for presence and length; -1 leaves a length limit open.
 */
package com.tbf.xml;

public class XmlStringValidator {
    protected final String _name;
    protected final String _kind;
    protected final String _path;
    protected final int _minLength;
    protected final int _maxLength;
    protected final int _minOccurs;
    protected final int _maxOccurs;

    public XmlStringValidator(String name, String kind, String path, int minLength, int maxLength,
                              int minOccurs, int maxOccurs) {
        _name = name;
        _kind = kind;
        _path = path;
        _minLength = minLength;
        _maxLength = maxLength;
        _minOccurs = minOccurs;
        _maxOccurs = maxOccurs;
    }

    /**
     * Returns the error for value, or null if it is acceptable.
     */
    public XmlValidationError validate(String value) {
        if (value == null) {
            return _minOccurs > 0 ? XmlValidationError.createMissingDataError(_name, _kind, _path) : null;
        }
        if (_minLength != -1 && value.length() < _minLength) {
            return new XmlValidationError(_name, _kind + " shorter than " + _minLength);
        }
        if (_maxLength != -1 && value.length() > _maxLength) {
            return new XmlValidationError(_name, _kind + " longer than " + _maxLength);
        }
        return null;
    }
}
