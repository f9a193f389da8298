/*
 * Stand-in for the XML binder runtime (no registry serves it): XmlOutputStream that puts each
 * start tag, and each end tag of an element with child elements, on its own indented line; text
 * stays on the line of its tags, so it reads back unchanged.
 */
package com.tbf.xml;

import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

public class FormattedOutputStream extends XmlOutputStream {
    protected String _indentString = "  ";
    protected final Deque _hasChildren = new ArrayDeque();

    public FormattedOutputStream(OutputStream out) {
        super(out);
    }

    public void setIndentString(String indentString) {
        _indentString = indentString;
    }

    public void writeStartTag(String tag, XmlAttributeList atts, boolean empty) {
        if (!_hasChildren.isEmpty()) {
            _hasChildren.pop();
            _hasChildren.push(Boolean.TRUE);
        }
        if (_started) newLine(_hasChildren.size());
        super.writeStartTag(tag, atts, empty);
        if (!empty) _hasChildren.push(Boolean.FALSE);
    }

    public void writeEndTag(String tag) {
        if (_hasChildren.pop() == Boolean.TRUE) newLine(_hasChildren.size());
        super.writeEndTag(tag);
        if (_hasChildren.isEmpty()) print("\n");
    }

    protected void newLine(int depth) {
        print("\n" + _indentString.repeat(depth));
    }
}
