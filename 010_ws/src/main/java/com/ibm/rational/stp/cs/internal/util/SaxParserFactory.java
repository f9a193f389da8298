package com.ibm.rational.stp.cs.internal.util;

/**
 * Creates the parsers that read server replies.
 */
public final class SaxParserFactory
{
    /**
     * Each call gives a new parser, since a parser holds the state of one document walk.
     */
    public static SaxParser newInstance()
    {
        return new SaxParser();
    }

    private SaxParserFactory()
    {
    }
}
