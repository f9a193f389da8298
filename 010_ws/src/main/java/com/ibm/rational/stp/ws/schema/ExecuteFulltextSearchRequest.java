package com.ibm.rational.stp.ws.schema;

import org.apache.axis.types.PositiveInteger;

/**
 * The request of CTeam's full-text search: a new search (searchString) or, with cursorOptions,
 * the continuation or release of an earlier one; count limits the hits of one chunk.
 */
public class ExecuteFulltextSearchRequest implements java.io.Serializable
{
    public String getSearchString()
    {
        return searchString;
    }

    public void setSearchString(String searchString)
    {
        this.searchString = searchString;
    }

    /**
     * Null when no limit is sent. PositiveInteger takes no zero, so TeamSearchEngine leaves it
     * unset for all hits.
     */
    public PositiveInteger getCount()
    {
        return count;
    }

    public void setCount(PositiveInteger count)
    {
        this.count = count;
    }

    public ExecuteFulltextSearchRequestCursorOptions getCursorOptions()
    {
        return cursorOptions;
    }

    public void setCursorOptions(ExecuteFulltextSearchRequestCursorOptions cursorOptions)
    {
        this.cursorOptions = cursorOptions;
    }

    private String searchString;
    private PositiveInteger count;
    private ExecuteFulltextSearchRequestCursorOptions cursorOptions;
    /**
     * Fixed, so serialized requests stay readable across unrelated changes to the class.
     */
    private static final long serialVersionUID = 1L;
}
