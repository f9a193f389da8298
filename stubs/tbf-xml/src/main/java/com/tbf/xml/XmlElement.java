/*
 * Stand-in for the XML binder runtime (no registry serves it): one element of a parsed document,
 * walked by the bound classes through its child elements and next siblings. Tags are matched by
 * local name, whatever their namespace.
 */
package com.tbf.xml;

import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class XmlElement {
    protected final Element _element;
    protected final XmlObjectFactory _factory;
    protected XmlElement _lastProcessed;

    public XmlElement(Element element, XmlObjectFactory factory) {
        _element = element;
        _factory = factory;
    }

    public String getTagName() {
        String name = _element.getLocalName();
        return name == null ? _element.getTagName() : name;
    }

    public boolean matches(String tag, XmlObject parent) {
        return tag.equals(getTagName());
    }

    public boolean matches(String tag, XmlNamespaceManager nsm, XmlObject parent) {
        return matches(tag, parent);
    }

    /**
     * The value of the attribute, or null if it is absent.
     */
    public String getAttribute(String name) {
        Attr attr = _element.getAttributeNode(name);
        return attr == null ? null : attr.getValue();
    }

    /**
     * The element's own text (its text and CDATA children); "" if it has none.
     */
    public String getData() {
        StringBuilder text = new StringBuilder();
        for (Node n = _element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
                text.append(n.getNodeValue());
            }
        }
        return text.toString();
    }

    /**
     * The index-th child element (text is skipped), or null.
     */
    public XmlElement getChildAt(int index) {
        int i = 0;
        for (Node n = _element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && i++ == index) {
                return new XmlElement((Element) n, _factory);
            }
        }
        return null;
    }

    /**
     * Marks the last sibling that a run starting at this element consumed.
     */
    public void setLastProcessed(XmlElement element) {
        _lastProcessed = element;
    }

    /**
     * The sibling element after the last one processed from here (after this one if none was
     * marked), or null.
     */
    public XmlElement next() {
        Node from = _lastProcessed == null ? _element : _lastProcessed._element;
        for (Node n = from.getNextSibling(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return new XmlElement((Element) n, _factory);
            }
        }
        return null;
    }

    /**
     * The namespace declarations (xmlns attributes, as name=uri) on this element, or null.
     */
    public Vector getDeclaredNamespaces() {
        Vector result = null;
        NamedNodeMap attrs = _element.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Node a = attrs.item(i);
            if (a.getNodeName().equals("xmlns") || a.getNodeName().startsWith("xmlns:")) {
                if (result == null) result = new Vector();
                result.addElement(a.getNodeName() + "=" + a.getNodeValue());
            }
        }
        return result;
    }

    /**
     * The factory that parsed the document, or null.
     */
    public XmlObjectFactory getObjectFactory() {
        return _factory;
    }
}
