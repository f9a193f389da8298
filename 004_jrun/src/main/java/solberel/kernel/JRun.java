package solberel.kernel;

import java.io.File;
import java.rmi.dgc.VMID;
import java.util.Properties;

import javax.management.MBeanServer;

import solberel.logger.Logger;
import solberel.logger.LoggerService;
import solberel.util.RB;

/**
 * The server process: holds the MBeanServer, the logger, the name and the properties of the
 * running server. Its main starts the server named on the command line:
 * <pre>  java -Djrun.home=DIR solberel.kernel.JRun [-start] [servername]</pre>
 * reading DIR/servers/servername/SERVER-INF/jrun.xml (servername defaults to "default"), and
 * runs until the process is stopped.
 */
public final class JRun {

    /**
     * Null until JRunServer.boot calls setServer.
     */
    public static MBeanServer server;

    private static Logger logger;
    private static String serverName;
    private static Properties serverProperties = new Properties();
    /**
     * One identifier for the lifetime of this JVM.
     */
    private static final VMID vmid = new VMID();

    private JRun() {
    }

    public static Logger getLogger() {
        return logger;
    }

    static void setLogger(Logger l) {
        logger = l;
    }

    public static String getServerName() {
        return serverName;
    }

    public static VMID getVMID() {
        return vmid;
    }

    public static Properties getServerProperties() {
        return serverProperties;
    }

    static void setServer(MBeanServer mbs, String name, Properties props) {
        server = mbs;
        serverName = name;
        serverProperties = props;
    }

    public static void main(String[] args) throws Exception {
        String name = "default";
        for (int i = 0; i < args.length; i++) {
            // The last argument not starting with "-" wins, and options are skipped. "-start a b"
            // starts server b.
            if (!args[i].startsWith("-")) {
                name = args[i];
            }
        }
        String home = System.getProperty("jrun.home", ".");
        File root = new File(new File(home, "servers"), name);
        final JRunServer jrunServer = new JRunServer(name, root.getCanonicalPath());
        // Registered before boot, so stopping the process during boot still shuts down. shutdown
        // returns at once if it has already run.
        Runtime.getRuntime().addShutdownHook(new Thread("shutdown") {
            public void run() {
                jrunServer.shutdown();
            }
        });
        try {
            jrunServer.boot();
        } catch (Exception e) {
            // Boot can fail before it sets a logger, so a default logger is made here.
            Logger l = logger != null ? logger : LoggerService.createDefaultLogger();
            l.logError(RB.getString(JRun.class, "JRun.StartFailed", name), e);
            System.exit(1);
        }
        // Waits until shutdown sets status 0 and notifies. The loop covers spurious wakeups.
        synchronized (jrunServer) {
            while (jrunServer.getStatus() != 0) {
                jrunServer.wait();
            }
        }
    }
}
