/*
 * Stand-in for the XML binder runtime (no registry serves it): an object bound to an XML element.
 */
package com.tbf.xml;

import java.util.Vector;

public interface XmlObject {
    String getXmlTagName();

    void fromXml(XmlElement element);

    void marshal(XmlOutputStream out);

    XmlObject get$Parent();

    void set$Parent(XmlObject parent);

    XmlNamespaceManager get$NamespaceManager();

    Vector get$DocumentNamespaces();
}
