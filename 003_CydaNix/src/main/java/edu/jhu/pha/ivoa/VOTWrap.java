package edu.jhu.pha.ivoa;

import CydaNix.Votable;

import cds.savot.pull.SavotPullEngine;
import cds.savot.pull.SavotPullParser;

import java.io.InputStream;

/**
 * A simple wrapper around a voin SAVOT wrapper (or the JAVOT VOTable).
 */
public class VOTWrap
{

    public static final int JAVOT = 0;

    public static final int SAVOT = 1;

    public static final int DEFAULT_PARSER = SAVOT;

    public static final String JAVOT_STRING = "JAVOT";

    public static final String SAVOT_STRING = "SAVOT";

    /**
     * Creates a VOTable instance from a stream, using the parser named by
     * the system property "VOTParser".  Default: SAVOT.
     *
     * @param votableStream InputStream
     * @return VOTWrap.VOTable
     * @exception Exception If anything goes wrong (e.g., parse error).
     */
    public static VOTable createVOTable(InputStream votableStream) throws Exception
    {
        int parser = DEFAULT_PARSER;
        // A missing property gives null, and equalsIgnoreCase(null) is false, so only "JAVOT" in
        // any case picks JAVOT; every other value falls back to SAVOT.
        String parserString = System.getProperty("VOTParser");
        if ( JAVOT_STRING.equalsIgnoreCase(parserString) ) parser = JAVOT;
        return createVOTable(votableStream, parser);
    }

    /**
     * Creates a VOTable instance from a stream using the named parser.
     *
     * @param votableStream InputStream
     * @param parser JAVOT or SAVOT
     * @return VOTWrap.VOTable
     * @exception Exception If anything goes wrong (e.g., parse error)
     */
    public static VOTable createVOTable(InputStream votableStream, int parser) throws Exception
    {
        VOTable result = null;
        // A parser value other than JAVOT or SAVOT matches no case and returns null instead of
        // throwing.
        switch ( parser )
        {
            case JAVOT :
                // Each branch wraps that parser's own result in the common VOTable interface, so
                // callers need not know which parser ran.
                result = new JAVOTWrap.JAVOTVOTable(Votable.unmarshal(votableStream));
                break;
            case SAVOT :
                // Reads the stream with SavotPullEngine.FULL and the encoding name "UTF8".
                result = new SAVOTWrap.SAVOTVOTable(new SavotPullParser(votableStream, SavotPullEngine.FULL, "UTF8").getVOTable());
                break;
        }
        return result;
    }

    /**
     * CVS revision of this source.
     * @return the revision string
     */
    public static String revision(){
    	return ("$Revision: 1.2 $");
    }

    /**
     * Wrapper around VOTable.
     */
    public static interface VOTable
    {

        /**
         * Common view over either parser's result: VOTable, then Resource, Table, TableData, TR,
         * TD.
         */
        String getDescription();

        /**
         * Gets array of the Resources.
         */
        Resource[] getResources();

        /**
         * Gets indexth Resource.
         */
        Resource getResource(int index) throws IllegalArgumentException;

        /**
         * Gets the number Resources.
         */
        int getResourceCount();

    }

    /**
     * Wrapper around Resource.
     */
    public static interface Resource
    {

        /**
         * Resources can nest, so a full walk must recurse through getResources() as well as read
         * getTables().
         */
        String getDescription();

        String getID();

        String getName();

        /**
         * Gets array of Resources.
         */
        Resource[] getResources();

        /**
         * Gets indexth Resource.
         */
        Resource getResource(int index) throws IllegalArgumentException;

        /**
         * Gets the number of Resources.
         */
        int getResourceCount();

        /**
         * Gets array of the tables.
         */
        Table[] getTables();

        /**
         * Gets indexth table.
         */
        Table getTable(int index) throws IllegalArgumentException;

        /**
         * Gets the number tables.
         */
        int getTableCount();

        String getType();

    }

    /**
     * Wrapper around Table.
     */
    public static interface Table
    {

        String getDescription();

        /**
         * Gets array of fields.
         */
        Field[] getFields();

        /**
         * Gets indexth field.
         */
        Field getField(int index) throws IllegalArgumentException;

        /**
         * Gets number of fields.
         */
        int getFieldCount();

        String getID();

        String getName();

        String getRef();

        /**
         * Convenience method to get TableData instance.
         */
        TableData getTableData();

    }

    /**
     * Wrapper around Field.
     */
    public static interface Field
    {

        /**
         * Every attribute comes back as a String, including width and precision; callers convert
         * as needed.
         */
        String getArraySize();

        String getDataType();

        String getDescription();

        String getID();

        String getName();

        String getPrecision();

        String getRef();

        String getType();

        String getUCD();

        String getUnit();

        String getWidth();

    }

    /**
     * Wrapper around TableData.
     */
    public static interface TableData
    {

        /**
         * Gets array of TRs.
         */
        TR[] getTRs();

        /**
         * Gets indexth TR.
         */
        TR getTR(int index) throws IllegalArgumentException;

        /**
         * Gets number of TRs.
         */
        int getTRCount();

    }

    /**
     * Wrapper around TR.
     */
    public static interface TR
    {

        /**
         * Gets array of TDs.
         */
        TD[] getTDs();

        /**
         * Gets indexth TD.
         */
        TD getTD(int index) throws IllegalArgumentException;

        /**
         * Gets number of TDs.
         */
        int getTDCount();

    }

    /**
     * Wrapper around TD.
     */
    public static interface TD
    {

        /**
         * Cell content is returned as text; interpreting it is left to the caller, using the
         * matching Field.
         */
        String getPCDATA();

        String getRef();

    }

}
