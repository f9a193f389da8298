/*
 * Connects network clients to the servlet engine, accepting plain or SSL sockets depending on
 * whether any key store or trust store setter was given a value. createRunnable accepts a socket
 * and wraps it in a ProxyEndpoint, swapRunnable reads the request and enforces the single-IP
 * licence, and invokeRunnable hands the endpoint to the ServletEngine found during init. init must
 * run before invokeRunnable, since it sets the engine and creates the cluster helper. Each
 * lifecycle method also drives the cluster helper, and setClusterSequence and isServerReady keep
 * state shared across connections.
 */
package jrun.servlet.jrpp;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.net.ssl.SSLSocket;

import jrun.servlet.ServletEngine;
import jrun.servlet.network.NetworkService;

import solberel.kernel.JRunServiceDeployer;
import solberel.kernel.ServiceException;
import solberel.license.LicenseService;
import solberel.util.RB;
import solberel.util.Trace;

/**
 * Defines connector service for NetworkListener. It uses a ProxyEndpoint
 * for each request and dispatches the control to ServletEngine.
 *
 */
public class JRunProxyService extends NetworkService implements JRunProxyServiceMBean,
        JRunProxyInterface {

    /**
     * Set once in init from the ServletEngineService MBean and used by invokeRunnable to dispatch
     * requests; it stays null until init succeeds.
     */
    private ServletEngine engine;

    private String loadBalancingAlgorithm = "ROUNDROBIN";

    private int serverWeight = 1;

    private int mapCheck = 10;

    /**
     * Stored as 1 or 0; the sticky-session accessors turn it into and from the strings "true" and
     * "false".
     */
    private int stickySessions = 1; // true

    private JRunProxyClusterHelper clusterHelper = null;

    /**
     * Only ever raised, by setClusterSequence under seqLock.
     */
    private int clusterSeq = 0;

    private Object seqLock = new Object();

    /**
     * Set to true by a non-empty key store, key store password or trust store; no shown code sets
     * it back to false.
     */
    private boolean bSSL = false;

    private boolean cacheRealPath = true;

    /**
     * Caches a positive answer from the deployer, so isServerReady asks it only until startup
     * deployment reports complete.
     */
    private boolean bServerReady = false;

    /** This attribute is used to determine the incoming requests server load for a web app */
    public static final String SERVER_LOAD_ATTRIBUTE = "jrun.servlet.jrpp.ProxyService.serverload";

    public String getServletInfo() {
        return "JRunProxyService";
    }

    /**
     * Initializes the base service, looks up the servlet engine and
     * initializes the cluster helper.
     */
    public void init() throws Exception {

        super.init();

        // If the engine MBean is missing, init throws before the cluster helper is created or the
        // status is updated.
        ObjectInstance oi = findObjectInstance("ServletEngineService");
        if (oi == null) {
            throw new ServiceException(RB.getString(this, "ProxyService.NoServletEngine"));
        }
        // The engine comes from invoking getServletEngine with no arguments on the MBean found
        // above.
        engine = (ServletEngine) invokeMethod(oi.getObjectName(),
                "getServletEngine",
                null,
                null);

        // init clusterHelper
        clusterHelper = new JRunProxyClusterHelper(this);
        // JNDI binding is switched on before the helper's own init runs.
        clusterHelper.setBindToJNDI(true);
        clusterHelper.init();

        // Status codes go 1 after init, 2 and 3 around start, 4 and 5 around stop, and 0 after
        // destroy.
        updateStatus(1);

    }

    /**
     * Starts the base service and then the cluster helper.
     */
    public void start() throws Exception {

        updateStatus(2);
        super.start();

        // start clusterHelper
        if (clusterHelper != null) {
            // The null check lets start run without failing when init did not reach the creation
            // of the helper.
            clusterHelper.start();
        }

        updateStatus(3);

    }

    public void stop() throws Exception {

        updateStatus(4);

        super.stop();

        // stop clusterHelper
        if (clusterHelper != null) {
            clusterHelper.stop();
        }

        updateStatus(5);

    }

    public void destroy() throws Exception {
        // destroy clusterHelper
        if (clusterHelper != null) {
            clusterHelper.destroy();
        }

        super.destroy();

        updateStatus(0);

    }

    /**
     * @return Socket java.net.Socket
     * @exception IOException
     * calls accept of super class
     */
    protected Socket accept() throws IOException, InterruptedException {
        // The SSL branch casts the base socket to SSLSocket, so when bSSL is true the base accept
        // must return an SSLSocket.
        if (bSSL) {
            SSLSocket socket = (SSLSocket) super.accept();
            return socket;
        } else {
            Socket socket = super.accept();
            return socket;
        }
    }

    /**
     * Accepts a new connection and wraps it in a ProxyEndpoint.
     */
    public Runnable createRunnable() throws InterruptedException {
        try {
            if (bSSL) {
                SSLSocket socket = (SSLSocket) super.accept();
                // Disables Nagle's algorithm so small proxy messages are sent without waiting to
                // be coalesced.
                socket.setTcpNoDelay(true);
                return new ProxyEndpoint(this, socket, this.getTimeoutMs());
            } else {
                Socket socket = this.accept();
                socket.setTcpNoDelay(true);
                return new ProxyEndpoint(this, socket, this.getTimeoutMs());
            }
        } catch (InterruptedIOException iex) {
            // Comes before the general IOException handler because InterruptedIOException is a
            // subclass of it; turning it into InterruptedException reports interruption to the
            // caller instead of a null endpoint.
            throw new InterruptedException();
        } catch (InterruptedException intex) {
            throw intex;
        } catch (IOException ex) {
            // Any other accept failure is logged and yields null, meaning no endpoint was made for
            // this attempt.
            if (getLogger().isErrorEnabled())
                getLogger().logError(ex.getMessage(), ex);
            return null;
        } catch (Exception e) {
            if (getLogger().isErrorEnabled())
                getLogger().logError(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Reads the request of the ProxyEndpoint and checks the single IP license.
     */
    public Runnable swapRunnable(Runnable r) throws InterruptedException {

        // The cast requires that r is an endpoint made by createRunnable.
        ProxyEndpoint conn = (ProxyEndpoint) r;
        // An endpoint without a socket is neither read nor destroyed; the method just returns
        // null.
        if (conn.getSocket() != null) {
            try {
                conn.readRequest();
                // The remote address string is resolved with InetAddress.getByName; when it
                // doesn't match the licensed address, both addresses are logged and the connection
                // is destroyed with false.
                if (singleIP && !LicenseService.checkSingleIP(InetAddress.getByName(conn.getRemoteAddr()))) {
                    getLogger().logError(
                            RB.getString(this,
                                    "TcpServiceEndpoint.InvalidConnectSingleIP",
                                    LicenseService.getSingleIP().getHostAddress(),
                                    conn.getRemoteAddr()));
                    conn.destroy(false);
                    return null;
                }
                return conn;
            } catch (InterruptedIOException iex) {
                throw new InterruptedException();
            } catch (FileNotFoundException eeex) {
                // FileNotFoundException and EOFException are caught ahead of IOException because
                // both subclass it; this is the only case here that destroys with true, and it is
                // logged at debug level without a level check.
                getLogger().logDebug(eeex.getMessage(), eeex);
                conn.destroy(true);
                return null;
            } catch (EOFException eex) {
                // End of stream is logged only when debug logging is on, then the endpoint is
                // destroyed with false.
                if (getLogger().isDebugEnabled())
                    getLogger().logDebug(eex.getMessage(), eex);
                conn.destroy(false);
                return null;
            } catch (IOException ex) {
                // Any other read failure is always logged as an error.
                getLogger().logError(ex.getMessage(), ex);
                conn.destroy(false);
                return null;
            }
        }
        return null;
    }

    /**
     * @param r
     * @param reason
     * calls destroy on ProxyEndpoint
     */
    public void destroyRunnable(Runnable r, int reason) {
        // A reason of 1 destroys with true; every other reason destroys with false.
        if (reason == 1)
            ((ProxyEndpoint) r).destroy(true);
        else // other reasons
            ((ProxyEndpoint) r).destroy(false);
    }

    /**
     * If there is a request and direct dispatch is not doable, dispatch to
     * servlet engine. For Internal Errors just destroy the connection in engine
     * so as to get rid of the base connection
     */
    public void invokeRunnable(Runnable r) {
        ProxyEndpoint endpoint = (ProxyEndpoint) r;

        // An endpoint without a request is neither dispatched nor counted in the metrics.
        if (endpoint.hasRequest) {
            // The engine is used only when jrunTarget is null; otherwise dispatch is skipped but
            // the metrics are still updated.
            if (endpoint.jrunTarget == null) {
                try {
                    engine.dispatch(endpoint);
                } catch (RuntimeException re) {
                    ((ProxyEndpoint) r).destroy(true);
                    // The endpoint is destroyed with true before the exception is rethrown, so the
                    // metrics update below is skipped for a failed dispatch.
                    throw re;
                }
            }
            if (metrics != null) {
                updateRequestMetrics();
            }
        }
    }

    public ServletEngine getServletEngine() {
        return engine;
    }

    public String getServiceName() {
        return RB.getString(this, "ProxyService.ServletInfo");
    }

    public String getMetricsPrefix() {
        return "jrpp";
    }

    public void setLoadBalancingAlgorithm(String algorithm) {
        this.loadBalancingAlgorithm = algorithm;
    }

    public String getLoadBalancingAlgorithm() {
        return this.loadBalancingAlgorithm;
    }

    public void setServerWeight(int weight) {
        this.serverWeight = weight;
    }

    public int getServerWeight() {
        return this.serverWeight;
    }

    public void setMapCheck(int time) {
        this.mapCheck = time;
    }

    public int getMapCheck() {
        return this.mapCheck;
    }

    public void setCacheRealPath(boolean cache) {
        this.cacheRealPath = cache;
    }

    public boolean getCacheRealPath() {
        return this.cacheRealPath;
    }

    public void setStickySessions(String sticky) {
        // Only the exact, case-sensitive string "true" gives 1, so "TRUE" gives 0, and a null
        // argument throws NullPointerException.
        if (sticky.equals("true")) {
            this.stickySessions = 1; // true

        } else {
            this.stickySessions = 0; // false

        }
        return;
    }

    public String getStickySessions() {
        // Any non-zero value reads as "true".
        if (this.stickySessions != 0)
            return "true";
        else
            return "false";

    }

    public void setKeyStore(String keyStore) {
        // Null or empty values are ignored; otherwise this sets a JVM-wide system property, shared
        // by everything in the process that uses the default SSL settings.
        if (keyStore != null && !keyStore.equals("")) {
            System.setProperty("javax.net.ssl.keyStore", keyStore);
            this.bSSL = true;
        }
    }

    public void setKeyStorePassword(String keyStorePassword) {
        if (keyStorePassword != null && !keyStorePassword.equals("")) {
            // Same rule as the key store: the JVM-wide password property is set only for a
            // non-empty value, and that also turns on SSL.
            System.setProperty("javax.net.ssl.keyStorePassword", keyStorePassword);
            this.bSSL = true;
        }
    }

    public void setTrustStore(String trustStore) {
        if (trustStore != null && !trustStore.equals("")) {
            // A non-empty trust store turns on SSL as well as setting the JVM-wide trust store
            // property.
            bSSL = true;
            System.setProperty("javax.net.ssl.trustStore", trustStore);
        }
    }

    public boolean getSSL() {
        return this.bSSL;
    }

    public JRunProxyClusterHelper getClusterHelper() {
        return clusterHelper;
    }

    public void setClusterSequence(int seq) {
        // The sequence only moves forward: with clusterSeq at 5, a call with 3 or 5 changes
        // nothing, while 7 stores 7.
        synchronized (seqLock) {
            if (seq > clusterSeq) {
                if (Trace.clusterjrpp) {
                    Trace.trace("updating clusterSeq to: " + seq + " on " + getServerName() + ":"
                            + getPort());
                }
                clusterSeq = seq;
            }
        }
    }

    public int getClusterSequence() {
        return clusterSeq;
    }

    /**
     * Helper method to determine if the server is ready to accept incoming requests
     */
    boolean isServerReady() {
        try {
            // Only a server status of type 1 consults the deployer; any other type resets the
            // cache to false, so a later return to type 1 asks again.
            if (JRunServiceDeployer.getServerStatus().getType() == 1) {
                if (!bServerReady) {
                    // The name has no domain, so the MBean is looked up in the default domain.
                    ObjectName name = new ObjectName(":service=DeployerService");
                    bServerReady = ((Boolean) invokeMethod(name,
                            "isStartupDeployComplete",
                            new Object[] {},
                            new String[] {})).booleanValue();
                }
            } else {
                bServerReady = false;
            }
        } catch (Exception ex) {
            // On any failure the error is logged and the previously cached value is returned.
            getLogger().logError(ex.getMessage(), ex);
        }
        return bServerReady;
    }

}
