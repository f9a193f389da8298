/*
 * Stand-in for the STP API's com.ibm.rational.wvcm.stp.cq.CqHit (no registry serves the API
 * jar): only what 010_ws calls.
 */
package com.ibm.rational.wvcm.stp.cq;

import com.ibm.rational.wvcm.stp.StpLocation;

import java.util.List;

import javax.wvcm.PropertyNameList;

/**
 * One record found by a full-text search.
 */
public interface CqHit
{
    int getScore();

    StpLocation getUserFriendlyLocation();

    StpLocation getStableLocation();

    boolean notCurrent();

    long getVersion();

    long getIndexedVersion();

    PropertyNameList getPropertyNames();

    List<String> getPropertyValues();
}
