package com.ibm.rational.stp.cs.internal.util;

import com.ibm.rational.wvcm.stp.StpException;
import com.ibm.rational.wvcm.stp.StpLocation;
import com.ibm.rational.wvcm.stp.StpProvider;

/**
 * The location of a resource, written as "namespace:name@repository", such as
 * "record:Defect/SAMPL00000001@SAMPL".
 */
public class Selector implements StpLocation
{
    /**
     * Parses a location.
     *
     * @throws StpException if the text has no namespace or no repository
     */
    public Selector(String location) throws StpException
    {
        // The namespace ends at the first colon and the repository starts at the last '@', so the
        // name between them may hold either character. "record:Defect/SAMPL00000001@SAMPL" gives
        // "record", "Defect/SAMPL00000001" and "SAMPL".
        int colon = location.indexOf(':');
        int at = location.lastIndexOf('@');

        // Rejects a missing or empty namespace (colon -1 or 0), and a missing '@' (at -1) or one
        // that comes before the colon.
        if ((colon <= 0) || (at < colon))
            throw new StpException(null, "not a location: " + location, null);

        m_namespace = location.substring(0, colon);
        m_name = location.substring(colon + 1, at);
        m_repo = location.substring(at + 1);
    }

    /**
     * Builds a location from its parts.
     *
     * @throws StpException if the name or the repository is missing
     */
    public Selector(StpLocation.Namespace namespace, String name, StpProvider.Domain domain, String repo)
        throws StpException
    {
        if ((name == null) || (repo == null))
            throw new StpException(null, "incomplete location: " + name + "@" + repo, null);

        // The namespace is written as its lower-cased constant name.
        m_namespace = namespace.name().toLowerCase();
        m_name = name;
        m_repo = repo;
    }

    public String getRepo()
    {
        return m_repo;
    }

    public String toString()
    {
        return m_namespace + ":" + m_name + "@" + m_repo;
    }

    private final String m_namespace;
    private final String m_name;
    private final String m_repo;
}
