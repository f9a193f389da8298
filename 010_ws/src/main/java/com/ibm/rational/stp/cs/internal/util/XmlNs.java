package com.ibm.rational.stp.cs.internal.util;

import java.util.HashMap;
import java.util.Map;

/**
 * An XML namespace of the client's messages, with the abbreviation that names it. Instances are
 * interned, one per namespace name, so they compare with ==.
 */
public final class XmlNs
{
    /**
     * Declared before TEAM, since static fields initialize in order and intern needs the map.
     */
    private static final Map<String, XmlNs> g_all = new HashMap<String, XmlNs>();

    /** The namespace of the team SOAP header and of the full-text search report. */
    public static final XmlNs TEAM = intern("http://xmlns.rational.com/TEAM", "team");

    /**
     * Returns the namespace with the given name, creating it on first use.
     */
    public static synchronized XmlNs lookup(String name)
    {
        XmlNs ns = g_all.get(name);
        // New namespaces are abbreviated ns1, ns2, and so on in creation order, TEAM being the
        // first entry. The lock covers both lookup and creation, so one name never gets two
        // instances.
        return (ns != null) ? ns : intern(name, "ns" + g_all.size());
    }

    private static synchronized XmlNs intern(String name, String abbreviation)
    {
        XmlNs ns = new XmlNs(name, abbreviation);
        g_all.put(name, ns);
        return ns;
    }

    private XmlNs(String name, String abbreviation)
    {
        m_name = name;
        m_abbreviation = abbreviation;
    }

    public String getName()
    {
        return m_name;
    }

    public String getAbbreviation()
    {
        return m_abbreviation;
    }

    private final String m_name;
    private final String m_abbreviation;
}
