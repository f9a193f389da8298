package com.ibm.rational.stp.cs.internal.util;

/**
 * Access to Application Response Measurement (ARM) transactions. This build carries no ARM
 * implementation, so there is no transaction factory and no current transaction.
 */
public final class ArmUtilities
{
    /**
     * The factory of ARM transactions, or null when ARM is not available.
     */
    public static Object txFactory()
    {
        // Always null in this build, so a caller has no factory to create transactions with.
        return null;
    }

    /**
     * The correlator of the current thread's ARM transaction, or null when there is none.
     */
    public static byte[] peekCorrelator()
    {
        // Always null, since no transaction is ever current.
        return null;
    }

    private ArmUtilities()
    {
    }
}
