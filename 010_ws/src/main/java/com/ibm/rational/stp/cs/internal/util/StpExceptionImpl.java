package com.ibm.rational.stp.cs.internal.util;

import com.ibm.rational.stp.common.internal.util.Msg;
import com.ibm.rational.wvcm.stp.StpException;

import java.util.Locale;

/**
 * The parts of an StpException whose message is localized only when it is raised.
 */
public class StpExceptionImpl
{
    public StpExceptionImpl(StpException.StpReasonCode reason, Msg msg, Throwable cause)
    {
        m_reason = reason;
        m_msg = msg;
        m_cause = cause;
    }

    /**
     * Throws the StpException, with its message in the client's locale.
     */
    public static void raise(StpExceptionImpl impl, Locale locale) throws StpException
    {
        // The message is formatted only here, in the locale of the client that sees the exception.
        // This method never returns normally.
        throw new StpException(impl.m_reason, impl.m_msg.toString(locale), impl.m_cause);
    }

    private final StpException.StpReasonCode m_reason;
    private final Msg m_msg;
    private final Throwable m_cause;
}
