/*
 * Stand-in for the STP API's com.ibm.rational.wvcm.stp.StpProvider (no registry serves the API
 * jar): only what 010_ws calls.
 */
package com.ibm.rational.wvcm.stp;

/**
 * A provider of repositories.
 */
public interface StpProvider
{
    /**
     * The kinds of repository a provider reaches.
     */
    public enum Domain
    {
        CLEAR_QUEST
    }
}
