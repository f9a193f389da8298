/*
 * Stand-in for the XML binder runtime (no registry serves it). The bound classes only pass it on;
 * names are matched by their local part.
 */
package com.tbf.xml;

public class XmlNamespaceManager {
}
