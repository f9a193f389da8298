/*
 * Stand-in for the XML binder runtime (no registry serves it): the attributes of a start tag, in
 * the order added; a null value is left out.
 */
package com.tbf.xml;

import java.util.ArrayList;
import java.util.List;

public class XmlAttributeList {
    protected final List _names = new ArrayList();
    protected final List _values = new ArrayList();

    public XmlAttributeList() {
    }

    public XmlAttributeList(XmlNamespaceManager nsm) {
    }

    public void add(String name, String value) {
        add(name, value, true);
    }

    /**
     * Adds the attribute if emit is set and value is not null (emit is false for a defaulted
     * value).
     */
    public void add(String name, String value, boolean emit) {
        if (emit && value != null) {
            _names.add(name);
            _values.add(value);
        }
    }

    public int size() {
        return _names.size();
    }

    public String getName(int i) {
        return (String) _names.get(i);
    }

    public String getValue(int i) {
        return (String) _values.get(i);
    }
}
