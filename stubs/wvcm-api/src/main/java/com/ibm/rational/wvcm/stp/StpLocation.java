/*
 * Stand-in for the STP API's com.ibm.rational.wvcm.stp.StpLocation (no registry serves the API
 * jar): only what 010_ws calls.
 */
package com.ibm.rational.wvcm.stp;

/**
 * The location of a resource in a repository.
 */
public interface StpLocation
{
    /**
     * The kind of name a location holds.
     */
    public enum Namespace
    {
        RECORD
    }
}
