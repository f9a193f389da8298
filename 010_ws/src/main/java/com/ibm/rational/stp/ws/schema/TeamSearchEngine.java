package com.ibm.rational.stp.ws.schema;

import com.ibm.rational.stp.ws.teamdefs.CTeam;
import com.ibm.rational.wvcm.stp.StpReleasable;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Locale;

import javax.activation.DataHandler;

import org.apache.axis.types.PositiveInteger;

/**
 * Runs a full-text search through CTeam's executeFulltextSearch and hands its chunks to an
 * ExecuteFulltextSearchReport: the first reply holds the first chunk, and the report's requests
 * for more chunks and for the release of the cursor go through the same operation.
 */
public class TeamSearchEngine implements ExecuteFulltextSearchReport.SearchEngine<ExecuteFulltextSearchRequest>
{
    /**
     * Starts a search and returns its hits, count at most per chunk (all if count is 0).
     */
    public static ExecuteFulltextSearchReport search(CTeam team, String searchString, long count, Locale locale)
        throws RemoteException, IOException
    {
        ExecuteFulltextSearchRequest request = new ExecuteFulltextSearchRequest();
        request.setSearchString(searchString);

        // PositiveInteger takes no 0, so a count of 0 sends no count, and the server is not asked
        // to limit the chunk.
        if (count > 0)
            request.setCount(new PositiveInteger(Long.toString(count)));

        ExecuteFulltextSearchResponse response = team.executeFulltextSearch(request);
        // The first reply already holds the first chunk, so the report starts without another
        // request.
        return new ExecuteFulltextSearchReport(response.getTotalHits(), response.getExpandedSearchString(),
            new TeamSearchEngine(team, response.getHitReport()), 1, count, locale);
    }

    private TeamSearchEngine(CTeam team, DataHandler firstChunk)
    {
        m_team = team;
        m_firstChunk = firstChunk;
    }

    /**
     * No server call: the chunk came with the reply that started the search.
     */
    public DataHandler firstChunk()
    {
        return m_firstChunk;
    }

    public DataHandler continueSearch(ExecuteFulltextSearchRequest request) throws Exception
    {
        return m_team.executeFulltextSearch(request).getHitReport();
    }

    /**
     * A null request means the report is done with its current chunk, which holds nothing on the
     * server; any other request releases the server's cursor.
     */
    public void release(ExecuteFulltextSearchRequest request) throws StpReleasable.ReleaseException
    {
        // A null request has nothing to release.
        if (request == null)
            return;

        try
        {
            m_team.executeFulltextSearch(request);
        }
        catch (RemoteException e)
        {
            // Wrapped because release may only throw ReleaseException.
            throw new StpReleasable.ReleaseException(e);
        }
    }

    private final CTeam m_team;
    private final DataHandler m_firstChunk;
}
