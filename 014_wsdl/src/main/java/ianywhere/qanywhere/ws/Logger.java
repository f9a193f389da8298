package ianywhere.qanywhere.ws;

/**
 * Debug output of the WSDL to C# emitter: a message is printed on standard output only when its
 * caller's debug switch is on.
 */
public class Logger
{
    /**
     * No instances; only the static log is used.
     */
    private Logger()
    { } // end Logger

    public static void log(String message, boolean isOn)
    {
        if (isOn)
            System.out.println(message);
    } // end log
} // end class Logger
