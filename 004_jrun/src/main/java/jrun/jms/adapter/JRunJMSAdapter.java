package jrun.jms.adapter;

import java.util.Timer;
import java.util.TimerTask;

import javax.jms.Destination;
import javax.jms.JMSException;

import solberel.kernel.ServiceAdapter;

/**
 * The base of the JMS adapters: the provider's class path (entries separated by ';') and home
 * folder, and a timer for the adapter's background work.
 */
public abstract class JRunJMSAdapter extends ServiceAdapter implements JRunJMSAdapterMBean {

    /** The JNDI prefix of everything an adapter binds. */
    public static final String JNDI_PREFIX = "jms_provider/";

    private String classPath;
    private String homeDir;
    private Timer timer;

    public String getClassPath() {
        return classPath;
    }

    public void setClassPath(String classPath) {
        this.classPath = classPath;
    }

    /** The provider's home folder (the server's folder when not set). */
    public String getHomeDir() {
        // Not stored: while HomeDir is unset, each call reads the root property again, and falls
        // back to the JVM's working folder.
        if (homeDir == null) {
            String root = getServerProperties() == null ? null : getServerProperties().getProperty("jrun.server.rootdir");
            return root != null ? root : System.getProperty("user.dir");
        }
        return homeDir;
    }

    public void setHomeDir(String homeDir) {
        this.homeDir = homeDir;
    }

    /** Runs the work once, after the delay, on the adapter's timer thread. */
    protected synchronized void scheduleRunnable(final Runnable work, long delayMs) {
        // Created on first use as a daemon thread, so the timer does not keep the JVM alive.
        if (timer == null) {
            timer = new Timer("JMS adapter " + getName(), true);
        }
        // All work runs on one thread, in order, so a slow task delays the others. Work that
        // throws ends the Timer thread, and later calls to schedule throw IllegalStateException.
        timer.schedule(new TimerTask() {
            public void run() {
                work.run();
            }
        }, delayMs);
    }

    public void stop() throws Exception {
        // Cancelling drops pending work. The same lock as scheduleRunnable is held, and work
        // scheduled after stop gets a fresh timer.
        synchronized (this) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
        super.stop();
    }

    public abstract Object getAdapterConfiguration();

    public abstract void loadAdapterConfiguration();

    public abstract String getDefaultConfigFileName();

    public abstract void bindDestinations() throws JMSException;

    public abstract void bindConnectionFactories() throws JMSException;

    public abstract Destination addDestination(String name, String type, String jndiName) throws JMSException;
}
