package jp.co.hitachi.soft.hntrlib2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the vendor trace library's system-log calls. Lines go, in syslog's form, to the file
 * named by the system property hntrlib2.syslog (default: hntrlib2-syslog.log in java.io.tmpdir),
 * since no syslog daemon can be counted on here. Severities are syslog's (0 emerg .. 7 debug);
 * a line is written when its severity is within the mask set by setLogMaskUpTo.
 */
public class HntrSystemOperation {

    private static String ident = "";
    private static String eventSrc = "";
    private static int facility;
    private static int maskUpTo = 7;

    public static synchronized int setEventSrcName(String name) {
        eventSrc = name;
        return 0;
    }

    public static synchronized void openSysLog(String ident, int option, int facility) {
        HntrSystemOperation.ident = ident;
        HntrSystemOperation.facility = facility;
    }

    public static synchronized void setLogMaskUpTo(int mask) {
        maskUpTo = mask;
    }

    public static synchronized void closeSysLog() {
        ident = "";
    }

    /** Returns 0 when the line was written or masked out, -1 when it could not be written. */
    public static synchronized int putToSysLog(int severity, String text) {
        if ((severity & 7) > maskUpTo) {
            return 0;
        }
        String file = System.getProperty("hntrlib2.syslog",
                new java.io.File(System.getProperty("java.io.tmpdir"), "hntrlib2-syslog.log").getPath());
        String line = "<" + (facility + (severity & 7)) + ">"
                + new SimpleDateFormat("MMM dd HH:mm:ss", Locale.US).format(new Date()) + " "
                + (ident.length() > 0 ? ident : eventSrc) + "[" + ProcessHandle.current().pid() + "]: " + text + "\n";
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(line.getBytes(StandardCharsets.UTF_8));
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
