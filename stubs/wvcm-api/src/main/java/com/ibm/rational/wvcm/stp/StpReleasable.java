/*
 * Stand-in for the STP API's com.ibm.rational.wvcm.stp.StpReleasable (no registry serves the API
 * jar): only what 010_ws calls.
 */
package com.ibm.rational.wvcm.stp;

/**
 * An object that holds resources on the server until it is released.
 */
public interface StpReleasable
{
    /**
     * A failure to release the resources.
     */
    public static class ReleaseException extends RuntimeException
    {
        public ReleaseException(Throwable cause)
        {
            super(cause);
        }

        private static final long serialVersionUID = 1L;
    }

    void release();
}
