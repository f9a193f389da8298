/*
 * Interns XML element names so that the parser and the writers can compare tags with ==. Each name
 * is kept in a map under its namespace and simple name, and the constants below are created
 * through that same lookup while the class initializes, so a later lookup of one of their names
 * returns the constant itself. NIL stands outside the map and has no namespace.
 */
package com.ibm.rational.stp.cs.internal.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The name of an XML element that the client reads or writes: a namespace and a simple name.
 * Instances are interned, one per name, so tags compare with ==.
 */
public final class XmlTag
{
    /**
     * Declared before the constants because static fields initialize in textual order and team()
     * reaches this map through lookup; moved below them, it would still be null while they are
     * built.
     */
    private static final Map<String, XmlTag> g_all = new HashMap<String, XmlTag>();

    /** The tag of no element, such as a nil SaxParser.Elem. */
    public static final XmlTag NIL = new XmlTag(null, "");

    /* The team SOAP header */
    public static final XmlTag TEAM_SOAP_HEADER_NAME = team("team");
    public static final XmlTag TEAM_CREDENTIALS_SOAP_ELEMENT_NAME = team("credentials");
    public static final XmlTag TEAM_PRIMARY_CREDENTIAL = team("primaryCredential");
    public static final XmlTag TEAM_CREDENTIAL = team("credential");
    public static final XmlTag TEAM_DOMAIN = team("domain");
    public static final XmlTag TEAM_REALM = team("realm");
    public static final XmlTag TEAM_TOKEN = team("token");
    public static final XmlTag TEAM_SSO = team("sso");
    public static final XmlTag CC_SESSION_ATTRS_SOAP_ELEMENT_NAME = team("ccSessionAttributes");
    public static final XmlTag CC_SESSION_ATTRS_PRIMARY_GROUP_NAME = team("ccPrimaryGroupName");
    public static final XmlTag CC_SESSION_ATTRS_GROUPS_LIST_NAME = team("ccGroupsList");
    public static final XmlTag CC_SESSION_ATTRS_BACKEND_TRACE_SUBSYS = team("ccBackendTraceSubsys");
    public static final XmlTag CC_SESSION_ATTRS_BACKEND_TRACE_LEVEL = team("ccBackendTraceLevel");

    /* The full-text search report */
    public static final XmlTag CQ_EXECUTE_FULLTEXT_SEARCH_REPORT = team("cqExecuteFulltextSearchReport");
    public static final XmlTag CQ_RECORD_TYPE_FIELD_NAMES = team("cqRecordTypeFieldNames");
    public static final XmlTag CQ_RECORD_TYPE = team("cqRecordType");
    public static final XmlTag CQ_FIELD_NAME = team("cqFieldName");
    public static final XmlTag CQ_RECORD_HIT = team("cqRecordHit");
    public static final XmlTag CQ_DISPLAY_NAME = team("cqDisplayName");
    public static final XmlTag CQ_RECORD = team("cqRecord");
    public static final XmlTag CQ_SCORE = team("cqScore");
    public static final XmlTag CQ_VERSION_MISMATCH = team("cqVersionMismatch");
    public static final XmlTag CQ_INDEXED_VERSION = team("cqIndexedVersion");
    public static final XmlTag CQ_VERSION = team("cqVersion");
    public static final XmlTag CQ_FIELD_VALUE = team("cqFieldValue");
    public static final XmlTag CQ_CURSOR = team("cqCursor");

    /**
     * Every constant here shares the namespace of XmlNs.TEAM, whose abbreviation "team" shows in
     * toString, as in team:cqScore.
     */
    private static XmlTag team(String simpleName)
    {
        return lookup(XmlNs.TEAM.getName(), simpleName);
    }

    /**
     * Returns the tag with the given namespace and simple name, creating it on first use.
     */
    public static synchronized XmlTag lookup(String namespaceName, String simpleName)
    {
        // The key joins both parts, e.g. namespace "urn:a" and name "b" give "{urn:a}b", so equal
        // simple names in different namespaces stay apart.
        String key = "{" + namespaceName + "}" + simpleName;
        XmlTag tag = g_all.get(key);

        if (tag == null)
        {
            // XmlNs.lookup interns the namespace too, so a namespace first seen here, such as the
            // empty one the parser passes for unqualified elements, gets an abbreviation of "ns"
            // followed by a count.
            tag = new XmlTag(XmlNs.lookup(namespaceName), simpleName);
            g_all.put(key, tag);
        }

        return tag;
    }

    private XmlTag(XmlNs ns, String simpleName)
    {
        m_ns = ns;
        m_simpleName = simpleName;
    }

    public String getSimpleName()
    {
        return m_simpleName;
    }

    public String getNamespaceName()
    {
        return (m_ns == null) ? null : m_ns.getName();
    }

    public XmlNs getNamespaceId()
    {
        return m_ns;
    }

    public boolean isNil()
    {
        return this == NIL;
    }

    public String toString()
    {
        // NIL is tested first because its namespace is null and the abbreviation call would fail
        // on it.
        return isNil() ? "NIL" : m_ns.getAbbreviation() + ":" + m_simpleName;
    }

    private final XmlNs m_ns;
    private final String m_simpleName;
}
