package solberel.kernel;

import java.io.File;
import java.io.FileInputStream;
import java.util.Iterator;
import java.util.Properties;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import solberel.logger.Logger;
import solberel.logger.LoggerService;
import solberel.util.PropertiesUtil;
import solberel.util.RB;

/**
 * One server: its MBeanServer, its logger, and the services its deployer reads from
 * SERVER-INF/jrun.xml under the server's root directory. The server's properties are
 * SERVER-INF/jrun.properties (when present), overridden by the system properties.
 */
public class JRunServer extends ServiceAdapter implements JRunServerMBean {

    private final String rootDir;
    private JRunServiceDeployer deployer;

    /**
     * main passes a canonical path; other callers' paths are kept as given.
     */
    public JRunServer(String name, String rootDir) {
        setName(name);
        this.rootDir = rootDir;
    }

    public String getServerRootDirectory() {
        return rootDir;
    }

    /** Creates the MBeanServer and the logger, then deploys, initializes and starts the services. */
    public synchronized void boot() throws Exception {
        Properties props = new Properties();
        File defaults = new File(rootDir, "SERVER-INF/jrun.properties");
        if (defaults.isFile()) {
            try (FileInputStream in = new FileInputStream(defaults)) {
                props.load(in);
            }
        }
        // System properties override the values from jrun.properties.
        props.putAll(System.getProperties());
        // Set after putAll, so the canonical home replaces whatever the system property held.
        props.setProperty("jrun.home", new File(System.getProperty("jrun.home", ".")).getCanonicalPath());
        props.setProperty("jrun.server.name", getName());
        props.setProperty("jrun.server.rootdir", rootDir);
        // stringPropertyNames is a snapshot, so setting values inside the loop is allowed.
        for (Iterator it = props.stringPropertyNames().iterator(); it.hasNext();) {
            String key = (String) it.next();
            props.setProperty(key, PropertiesUtil.expandDynamicVariables(props.getProperty(key), null, props));
        }
        // the login configuration and the code outside the kernel read these as system properties
        System.setProperty("jrun.home", props.getProperty("jrun.home"));
        System.setProperty("jrun.server.name", getName());
        System.setProperty("jrun.server.rootdir", rootDir);
        // the services call each other's getters (getServletEngine, isSingleIP) as operations
        System.setProperty("jmx.invoke.getters", "true");
        MBeanServer mbs = MBeanServerFactory.createMBeanServer();
        // The JRun statics are filled before the logger and services exist, so services read the
        // server name and properties from JRun.
        JRun.setServer(mbs, getName(), props);
        Logger logger = LoggerService.createDefaultLogger();
        JRun.setLogger(logger);
        mbs.registerMBean(this, new ObjectName(mbs.getDefaultDomain(), "service", "JRunServer"));
        // Status stays at 2 until every service has started. If deploy throws, the exception
        // reaches JRun.main, which exits with status 1.
        updateStatus(2);
        logger.logInfo(RB.getString(this, "JRunServer.Starting", getName(), rootDir));
        deployer = new JRunServiceDeployer(mbs, new File(rootDir, "SERVER-INF/jrun.xml"), props);
        deployer.deploy();
        updateStatus(3);
        logger.logInfo(RB.getString(this, "JRunServer.Started", getName()));
    }

    /** Stops and destroys the services in reverse order. */
    public void shutdown() {
        synchronized (this) {
            // A second call, such as the shutdown hook after an explicit shutdown, does nothing.
            if (status == 0) {
                return;
            }
            updateStatus(4);
        }
        // deployer is null when boot failed before creating it.
        if (deployer != null) {
            deployer.undeploy();
        }
        JRun.getLogger().logInfo(RB.getString(this, "JRunServer.Stopped", getName()));
        JRun.getLogger().flush();
        // Changed and notified under the lock that JRun.main waits on.
        synchronized (this) {
            updateStatus(0);
            notifyAll();
        }
    }
}
