/*
 * Stand-in for the STP API's com.ibm.rational.wvcm.stp.StpException (no registry serves the API
 * jar): only what 010_ws calls.
 */
package com.ibm.rational.wvcm.stp;

import javax.wvcm.WvcmException;

/**
 * A WvcmException with the reason it was raised.
 */
public class StpException extends WvcmException
{
    /**
     * Why an operation failed.
     */
    public enum StpReasonCode
    {
        /**
         * Only READ_FAILED exists here; the real StpReasonCode has many more codes.
         */
        READ_FAILED
    }

    public StpException(StpReasonCode reason, String message, Throwable cause)
    {
        super(message, cause);
        m_reason = reason;
    }

    public StpReasonCode getStpReasonCode()
    {
        return m_reason;
    }

    private final StpReasonCode m_reason;
    private static final long serialVersionUID = 1L;
}
