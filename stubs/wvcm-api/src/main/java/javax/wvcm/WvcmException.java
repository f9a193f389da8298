/*
 * Stand-in for the WVCM API's javax.wvcm.WvcmException (no registry serves the API jar):
 * only what 010_ws calls.
 */
package javax.wvcm;

/**
 * A failure reported by a WVCM provider.
 */
public class WvcmException extends Exception
{
    public WvcmException(String message, Throwable cause)
    {
        super(message, cause);
    }

    private static final long serialVersionUID = 1L;
}
