package com.ibm.rational.stp.ws.schema;

import javax.activation.DataHandler;

/**
 * The reply of CTeam's full-text search: the number of hits, the search string as the server
 * expanded it, and a chunk of the report as an attachment (none when a cursor is released).
 */
public class ExecuteFulltextSearchResponse implements java.io.Serializable
{
    /**
     * Hits of the whole search, not of this chunk: a first chunk of 2 hits can report 3.
     */
    public long getTotalHits()
    {
        return totalHits;
    }

    public void setTotalHits(long totalHits)
    {
        this.totalHits = totalHits;
    }

    public String getExpandedSearchString()
    {
        return expandedSearchString;
    }

    public void setExpandedSearchString(String expandedSearchString)
    {
        this.expandedSearchString = expandedSearchString;
    }

    /**
     * Null when the request only released a cursor.
     */
    public DataHandler getHitReport()
    {
        return hitReport;
    }

    public void setHitReport(DataHandler hitReport)
    {
        this.hitReport = hitReport;
    }

    private long totalHits;
    private String expandedSearchString;
    private DataHandler hitReport;
    private static final long serialVersionUID = 1L;
}
