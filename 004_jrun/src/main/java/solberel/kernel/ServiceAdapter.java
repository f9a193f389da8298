package solberel.kernel;

import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

import solberel.logger.Logger;
import solberel.logger.LoggerService;

/**
 * Base of the server's services: name, lifecycle and status, the MBeanServer it is
 * registered in, the server's logger and properties, and lookup and invocation of the other
 * services.
 */
public class ServiceAdapter implements ServiceMBean, MBeanRegistration {

    /** 0 new or destroyed, 1 initialized, 2 starting, 3 running, 4 stopping, 5 stopped. */
    public int status;

    /**
     * Set by preRegister to the MBeanServer this service is registered in; null until then.
     */
    protected MBeanServer server;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * These only set the status: init 1, start 3, stop 5, destroy 0. Overrides must call super,
     * because FileLogEventHandler writes only at 3.
     */
    public void init() throws Exception {
        updateStatus(1);
    }

    public void start() throws Exception {
        updateStatus(3);
    }

    public void stop() throws Exception {
        updateStatus(5);
    }

    public void destroy() throws Exception {
        updateStatus(0);
    }

    public int getStatus() {
        return status;
    }

    protected void updateStatus(int status) {
        this.status = status;
    }

    /**
     * Created on first need and shared by every service while no server logger exists.
     */
    private static Logger defaultLogger;

    /** The server's logger; outside a running server, a logger writing to standard output. */
    public Logger getLogger() {
        Logger logger = JRun.getLogger();
        if (logger == null) {
            // Locking the class makes concurrent first calls create just one default logger.
            synchronized (ServiceAdapter.class) {
                if (defaultLogger == null) {
                    defaultLogger = LoggerService.createDefaultLogger();
                }
                logger = defaultLogger;
            }
        }
        return logger;
    }

    public String getServerName() {
        return JRun.getServerName();
    }

    public Properties getServerProperties() {
        return JRun.getServerProperties();
    }

    /** The service registered under the name service=name in any domain, or null. */
    public ObjectInstance findObjectInstance(String name) {
        // Before registration this falls back to the server's MBeanServer, so unregistered
        // services can still look up others.
        MBeanServer mbs = server != null ? server : JRun.server;
        if (mbs == null) {
            return null;
        }
        try {
            Set found = mbs.queryMBeans(new ObjectName("*:service=" + name), null);
            for (Iterator it = found.iterator(); it.hasNext();) {
                ObjectInstance oi = (ObjectInstance) it.next();
                // A match in the MBeanServer's default domain wins over matches in other domains.
                if (mbs.getDefaultDomain().equals(oi.getObjectName().getDomain())) {
                    return oi;
                }
            }
            // Otherwise the first match in the set's iteration order, which the query does not
            // fix.
            return found.isEmpty() ? null : (ObjectInstance) found.iterator().next();
        } catch (Exception e) {
            return null;
        }
    }

    /** Invokes an operation of a registered service (what it throws comes wrapped in an MBeanException). */
    public Object invokeMethod(ObjectName name, String method, Object[] params, String[] signature)
            throws Exception {
        // Needs a registered service or a running server; with neither, mbs is null.
        MBeanServer mbs = server != null ? server : JRun.server;
        return mbs.invoke(name, method, params, signature);
    }

    public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
        this.server = server;
        // A name set before registration wins. Otherwise the service key gives it:
        // DefaultDomain:service=Logger gives Logger.
        if (this.name == null && name != null) {
            this.name = name.getKeyProperty("service");
        }
        return name;
    }

    public void postRegister(Boolean done) {
    }

    public void preDeregister() throws Exception {
    }

    public void postDeregister() {
    }
}
