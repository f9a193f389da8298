package com.ibm.rational.stp.cs.internal.util;

/**
 * A protocol version of the team service, written as numbers joined by dots, such as "1.1".
 */
public class VersionInfo
{
    /** The first version of the protocol. */
    public static final VersionInfo FIRST = new VersionInfo("1.0");

    /** The version this client speaks; a server below it is too old. */
    public static final VersionInfo CURRENT = new VersionInfo("1.1");

    /**
     * @throws NumberFormatException if a part of the text is not a number
     */
    public VersionInfo(String version)
    {
        // Parts are compared as numbers: " 1.10 " gives [1, 10], which is above [1, 9].
        String[] parts = version.trim().split("\\.");
        m_parts = new int[parts.length];

        for (int i = 0; i < parts.length; ++i)
            m_parts[i] = Integer.parseInt(parts[i]);
    }

    /**
     * Compares part by part; a missing part counts as 0, so "1" equals "1.0".
     */
    public boolean lessThan(VersionInfo other)
    {
        for (int i = 0; i < Math.max(m_parts.length, other.m_parts.length); ++i)
        {
            int mine = (i < m_parts.length) ? m_parts[i] : 0;
            int theirs = (i < other.m_parts.length) ? other.m_parts[i] : 0;

            // The first differing part decides: "1.0.5" is less than "1.1" because 0 < 1.
            if (mine != theirs)
                return mine < theirs;
        }

        // Equal versions are not less than each other.
        return false;
    }

    private final int[] m_parts;
}
