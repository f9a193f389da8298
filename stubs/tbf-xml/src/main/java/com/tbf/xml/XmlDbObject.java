/*
 * Stand-in for the XML binder runtime (no registry serves it): a bound object made from a
 * database row.
 */
package com.tbf.xml;

public interface XmlDbObject extends XmlObject {
}
