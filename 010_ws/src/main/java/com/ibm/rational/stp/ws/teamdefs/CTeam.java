package com.ibm.rational.stp.ws.teamdefs;

import com.ibm.rational.stp.ws.schema.ExecuteFulltextSearchRequest;
import com.ibm.rational.stp.ws.schema.ExecuteFulltextSearchResponse;

import java.rmi.RemoteException;

/**
 * The operations of the team web service.
 */
public interface CTeam extends java.rmi.Remote
{
    /**
     * Starts a full-text search, returns the next chunk of an earlier one, or releases its cursor.
     */
    ExecuteFulltextSearchResponse executeFulltextSearch(ExecuteFulltextSearchRequest request)
        throws RemoteException;
}
