/*
 * Stand-in for the STP API's com.ibm.rational.wvcm.stp.cq.CqHitSet (no registry serves the API
 * jar): only what 010_ws calls.
 */
package com.ibm.rational.wvcm.stp.cq;

import com.ibm.rational.wvcm.stp.StpReleasable;

import java.util.Iterator;

import javax.wvcm.WvcmException;

/**
 * The hits of a full-text search, read from the server a chunk at a time.
 */
public interface CqHitSet extends Iterator<CqHit>, Iterable<CqHit>, StpReleasable
{
    long totalHits();

    String expandedSearchString();

    long nextIndex();

    long size();

    boolean hasMore();

    boolean doGetMore(long maxSetSize) throws WvcmException;

    void setAutoGetMore(boolean newMode);
}
