package jrun.servlet.network;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.management.ObjectInstance;
import javax.net.ServerSocketFactory;

import solberel.license.LicenseService;
import solberel.metrics.Metrics;
import solberel.scheduler.RunnableFactory;
import solberel.scheduler.StackMutex;
import solberel.scheduler.ThreadPoolService;
import solberel.scheduler.WorkerThread;
import solberel.util.RB;
import solberel.util.StringUtils;

/**
  * Superclass used for implementing Socket-based services. Each NetworkService
  * uses a ThreadPool to handle the requests (using invokeRunnable) that
  * arrive to a specific port. The NetworkServices are managed independently
  * of one another so that limits may be placed on each one.
  *
  */
public abstract class NetworkService
	extends ThreadPoolService
	implements NetworkServiceMBean, RunnableFactory {

	/**
	 * Server socket created by bindToSocket during start and closed by stop.
	 */
	protected ServerSocket ss;

	private String bindAddress = "*";
	private int port = -1;
	private int backlog = 1000;
    private String iface = "127.0.0.1";
	private String socketFactoryName;
	/**
	 * Kept in milliseconds. setTimeout and getTimeout convert from and to seconds, so the default
	 * 300000 is reported as 300.
	 */
	private int timeoutMs = 300000;
	protected boolean singleIP;

	public final static String BYTES_IN = ".bytesIn";
	public final static String BYTES_OUT = ".bytesOut";
	public final static String HANDLED_RQ = ".handledRq";
	public final static String HANDLED_MS = ".handledMs";

	protected int metricsIndexIn;
	protected int metricsIndexOut;
	protected int metricsServicedIndex;
	protected int metricsElapsedIndex;

    protected ServerSocketFactory serverSocketFactory;
	/**
	 * accept enters this mutex, waiting up to timeoutMs, before calling ss.accept. The finally
	 * block always exits it.
	 */
	private StackMutex guard = new StackMutex();

	public NetworkService() {
		setMaxHandlerThreads(1000); // set to safe value
	}

    /**
      * Initialization of the NetworkService.
      * @exception Exception if initialization fails
      */
	public void init() throws Exception {
		super.init();
	}

	/**
	  * Sets the address of the local interface to bind to, or "*" to bind to
	  * all addresses.  Defaults to all addresses.
	  */
	public void setBindAddress(String addr) {
		bindAddress = addr;
	}

	public String getBindAddress() {
		return bindAddress;
	}

	/**
	  * Sets the port to bind to. Defaults to -1, which must be replaced by a
	  * valid port before the service is started.
	  */
	public void setPort(int port) {
		this.port = port;
	}

	/**
	  * Returns the port that the listener is bound to.
	  */
	public int getPort() {
		return port;
	}

	/**
	  * Returns the first port from startPort to startPort + portCount on which
	  * no local connection can be made, or -1 if there is none.
	  * This method can be used to dynamically find a port for the socket to bind
	  * to.
	  */
	public int getAvailablePort(int startPort, int portCount) {
		// The upper bound is inclusive, so portCount + 1 ports are tried. For example, (8000, 2)
		// tries 8000, 8001 and 8002.
		for (int port = startPort; port <= startPort + portCount; port++) {
			try {
				Socket s = new Socket("127.0.0.1", port);
				try {
					s.close();
				} catch (Exception ex) {}
			} catch (Exception ex) {
				// Any exception while connecting counts as "free", not only a refused connection.
				// A port that answers is closed again and skipped.
				return port;
			}
		}
		return -1;
	}

	/**
	  * This property represents the backlog based to the constructed ServerSocket.
	  * Requests received that exceed the backlog are dropped at the TCP/IP stack
	  * level. The default value is 1000.
	  */
	public void setBacklog(int backlog) {
		this.backlog = backlog;
	}

	public int getBacklog() {
		return backlog;
	}

	/**
	  * If set to something other than "*", then only connections from this
	  * hostname/IP will be accepted. Defaults to 127.0.0.1
	  */
    public void setInterface(String iface) {
		this.iface = iface;
    }

    public String getInterface() {
		return iface;
    }

	/**
	  * You can set the name of a ServerSocketFactory class that will be used to
	  * get a factory to construct ServerSocket instances.
	  */
	public void setSocketFactoryName(String className) {
		this.socketFactoryName = className;
	}

	public String getSocketFactoryName() {
		return socketFactoryName;
	}

	/**
	  * Sets and gets the timeout in seconds for sockets that we have connected
	  * with. The default value is 300 seconds (5 minutes).
	  */
	public void setTimeout(int seconds) {
		// seconds must be at most 2147483 for the millisecond value to fit in an int.
		this.timeoutMs = seconds * 1000;
	}

	public int getTimeout() {
		// Integer division drops any part of a second, but values set through setTimeout are
		// always whole seconds.
		return timeoutMs / 1000;
	}
	protected int getTimeoutMs() {
		return timeoutMs;
	}

	public void start()
		throws Exception {

		// Order matters. The license setting and the socket factory must be ready before
		// bindToSocket uses them. super.start runs only after binding succeeds, so a bind failure
		// throws before it.
		ObjectInstance oi = findObjectInstance("LicenseService");

		if (oi == null) {
            throw new Exception(RB.getString(this, "JRunServiceDeployer.MissingLicenseService"));
		}
		// This value decides whether accept applies the single-IP license check to each client.
		singleIP = ((Boolean) this.invokeMethod(oi.getObjectName(), "isSingleIP", null, null)).booleanValue();

		// build the ServerSocketFactory used to construct ServerSockets.
		initServerSocketFactory();

		// do the binding
		bindToSocket();
        getLogger().logInfo(
            RB.getString(this, "TcpServiceEndpoint.Ready",
            getServiceName(), bindAddress + ":" + port));
		super.start();
	}

	public RunnableFactory getRunnableFactory() {
		return this;
	}

	/**
	  * Create Metrics array for us.
	  */
	public Metrics createMetrics() {

		Metrics metrics = super.createMetrics();

		if (metrics != null) {
			String group = getMetricsPrefix();
			// The indexes are set only when super.createMetrics returns a non-null Metrics;
			// otherwise they keep their default of 0.
			metricsIndexIn = metrics.createMetric
				(group + NetworkService.BYTES_IN, true);
			metricsIndexOut = metrics.createMetric
				(group + NetworkService.BYTES_OUT, true);
			metricsServicedIndex = metrics.createMetric
				(group + NetworkService.HANDLED_RQ, true);
			metricsElapsedIndex = metrics.createMetric
				(group + NetworkService.HANDLED_MS, true);
		}

		return metrics;
	}

    public void stop()
        throws Exception {

		// have thread pool cancel out currently pending threads
		if (threadPool != null)
			threadPool.shutdown();

		// close out the ServerSocket
		if (ss != null) {
			try {
				// Closing the server socket makes a thread blocked in ss.accept fail with
				// SocketException, which accept turns into InterruptedException unless the status
				// is 3.
				ss.close();
			} catch (Exception ex) {
				// --- intentionally ignored
			}
		}
		// The superclass is stopped only after the pool is shut down and the listener is closed.
		super.stop();
	}

	public abstract String getMetricsPrefix();
	public abstract String getServiceName();

	private void initServerSocketFactory() {

		if (socketFactoryName != null) {
			try {
				// The named class must offer a public static no-argument getDefault. The listed
				// failures only log a warning and fall through to the platform default factory
				// below.
				Class serverSocketFactoryClass = Class.forName(socketFactoryName);

				// get the default factory
				Method getDefaultMethod = serverSocketFactoryClass.getMethod(
					"getDefault", new Class[0]);

				// store it in our instance variable
				serverSocketFactory = (ServerSocketFactory) getDefaultMethod.invoke(
					serverSocketFactoryClass, new Object[0]);
			} catch (ClassNotFoundException classNotFoundException) {
				getLogger().logWarning(
                    RB.getString(this,
                    "TcpServiceEndpoint.FactoryNotFound",
					socketFactoryName));
			} catch (IllegalAccessException illegalAccessException) {
				getLogger().logWarning(
                    RB.getString(this,
					"TcpServiceEndpoint.DoNotHavePermission",
					socketFactoryName));
			} catch (IllegalArgumentException illegalArgumentException) {
				getLogger().logWarning(
                    RB.getString(this,
					"TcpServiceEndpoint.IllegalArguments",
					socketFactoryName));
			} catch (NoSuchMethodException noSuchMethodException) {
				getLogger().logWarning(
                    RB.getString(this,
					"TcpServiceEndpoint.NoSuchMethod",
					socketFactoryName));
			} catch (InvocationTargetException invocationTargetException) {
				getLogger().logWarning(
                    RB.getString(this,
                    "TcpServiceEndpoint.NoSuchMethod",
					socketFactoryName));
			}
		}

		// if we didn't intialize the factory, load our default
		if (serverSocketFactory == null) {
			serverSocketFactory = ServerSocketFactory.getDefault();
		}
	}

	protected void bindToSocket()
		throws IOException {

		// null tells the factory to accept connections on all local addresses; this is the "*"
		// case.
		InetAddress bindAddress = null;

		// This rejects the default -1. A port of 0 is let through, so the standard factory picks a
		// free port, while port stays 0 in the ready message.
		if (port < 0) {
            throw new IOException(
                RB.getString(this, "TcpServiceEndpoint.PortMissing"));
		}

		try {
			if (!"*".equals(getBindAddress())) {
				bindAddress = InetAddress.getByName(getBindAddress());
			}
		} catch (UnknownHostException e) {
            // An unresolvable address only logs a warning. bindAddress stays null, so the socket
            // binds to all addresses.
            getLogger().logWarning(
                RB.getString(this, "TcpServiceEndpoint.ErrorBinding",
				getBindAddress()), e);
		}

		try {
			ss = serverSocketFactory.createServerSocket(port, backlog, bindAddress);
		} catch (BindException be) {
			// The new exception carries only the port in its message; the original exception is
			// not attached.
			throw new BindException(RB.getString(this,
                "TcpServiceEndpoint.PortInUse", new Integer(port)));
		}
	}

	/**
	  * Accepts a connection.
	  * @returns the socket connected to the client
	  */
	protected Socket accept()
		throws IOException, InterruptedException {
		Socket s;

		try {
			// An interruption while waiting for the mutex is reported with the timeout in
			// milliseconds.
			guard.enter(timeoutMs);
		} catch (InterruptedException ex) {
			throw new InterruptedException(
                RB.getString(this, "TcpServiceEndpoint.EndpointTimedout",
				new Integer(timeoutMs)));
		}
		try {
			s = ss.accept();
		} catch (SocketException ex) {
			// Only status 3 passes the SocketException through; any other status reports it as a
			// bare InterruptedException.
			if (getStatus() == 3) {
				throw ex;
			} else {
				throw new InterruptedException();
			}
		} finally {
			// Runs on every path, so a failed accept never keeps the mutex held.
			guard.exit();
		}

		// set timeout value for socket
		s.setSoTimeout(timeoutMs);

		// Check if the client IP # matches the iface/hostname property,
		// if validation fails, will throw a permission exception.
		if (singleIP) {
			// A rejected client is closed before throwing, so the caller gets an IOException and
			// never a socket.
			if (!LicenseService.checkSingleIP(s.getInetAddress())) {
				s.close();
                throw new IOException(
                    RB.getString(this, "TcpServiceEndpoint.InvalidConnectSingleIP",
                    LicenseService.getSingleIP().getHostAddress(), s.getInetAddress().getHostAddress()));
			}
		}
		// A null or "*" interface accepts every client. Otherwise the client must match by IP text
		// or by host name, and the host-name check may trigger a reverse lookup.
		if (iface != null && !iface.equals("*")) {
			if (!StringUtils.matchString(iface, s.getInetAddress().getHostAddress()) &&
				!StringUtils.matchString(iface, s.getInetAddress().getHostName())) {
				s.close();
                throw new IOException(
                    RB.getString(this, "TcpServiceEndpoint.InvalidConnect", iface,
					s.getInetAddress().getHostAddress()));
			}
		}
		return s;
	}

   	public Metrics getMetrics() {
   		return metrics;
   	}
   	public int getOutputMetricIndex() {
   		return metricsIndexOut;
   	}
   	public int getInputMetricIndex() {
   		return metricsIndexIn;
   	}
   	public int getServicedMetricIndex() {
   		return metricsServicedIndex;
   	}
   	/**
   	  * Allow classes to update the # of requests serviced/time spent servicing
   	  * metrics for this hits. Call once the connection is complete and when
   	  * there's some data to show.
   	  */
   	public final void updateRequestMetrics() {
   		// Example: if WorkerThread.currentTimeMillis() returns 1000 and the clock reads 1250, then
   		// 250 ms is added. The value is cast to int when stored.
   		long elapsed = System.currentTimeMillis() - WorkerThread.currentTimeMillis();
   
   		// metrics must be non-null here, since synchronizing on null throws NullPointerException.
   		// The lock keeps the count and elapsed updates together for other code that locks metrics.
   		synchronized (metrics) {
   			metrics.updateMetric(metricsServicedIndex, 1);
   			metrics.updateMetric(metricsElapsedIndex, (int) elapsed);
   		}
   	}
   
	public abstract void invokeRunnable(Runnable r);
	public abstract void destroyRunnable(Runnable r, int type);
	public abstract Runnable swapRunnable(Runnable runnable)
		throws InterruptedException;
	public abstract Runnable createRunnable()
		throws InterruptedException;
}
