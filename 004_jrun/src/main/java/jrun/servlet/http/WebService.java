/*
 * Network service that accepts connections and drives WebEndpoint objects on worker threads.
 * createRunnable accepts a socket, picks an SSLEndpoint for SSL sockets or reuses the endpoint
 * parked on the current worker thread, and reads the first request. swapRunnable reads the next
 * request on a still-open connection or parks the endpoint once its socket is closed.
 * invokeRunnable passes a read request to the servlet engine. The lifecycle methods report status
 * numbers around the base class's steps.
 */
package jrun.servlet.http;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Vector;

import javax.management.ObjectInstance;

import jrun.servlet.ServletEngine;
import jrun.servlet.network.NetworkService;

import solberel.kernel.ServiceException;
import solberel.scheduler.WorkerThread;
import solberel.util.RB;

/**
 * Implements the Web Service.
 */

public class
WebService extends NetworkService
   implements WebServiceMBean
{
  /**
   * Default keep-alive setting, copied into each endpoint when its connection is accepted.
   */
  private boolean keepAlive;
  private ServletEngine engine;
  /**
   * Parallel vectors: entry i of vpaths is a virtual path prefix and entry i of rpaths is its real
   * path prefix, used by WebEndpoint's realpath cache.
   */
  Vector vpaths;
  Vector rpaths;
  long lastDate;
  String lastDateString;

  public void setKeepAlive(boolean keepalive) {
    keepAlive = keepalive;
  }

  public boolean isKeepAlive() {
    return keepAlive;
  }

  public void init()
    throws Exception
  {
    super.init();
    // init fails with a ServiceException unless ServletEngineService is registered. The engine is
    // fetched from it by a no-argument method call.
    ObjectInstance oi = findObjectInstance ("ServletEngineService");
    if(oi == null) {
      throw new ServiceException(RB.getString(this, "WebService.NoServletEngine"));
    }
    engine = (ServletEngine)invokeMethod(oi.getObjectName(), "getServletEngine",
                                         null, null);
    // Status goes to 1 after init, 2 and 3 around start, 4 and 5 around stop, and 0 after destroy.
    updateStatus(1);
  }

  public void start()
    throws Exception
  {
    updateStatus(2);
    super.start();
    updateStatus(3);
  }

  public void stop()
    throws Exception
  {
    updateStatus(4);
    super.stop();
    updateStatus(5);
  }

  public void destroy()
    throws Exception
  {
    super.destroy();
    updateStatus(0);
  }

  //
  //NetworkService implementation
  //
  public Runnable createRunnable() throws InterruptedException {
     try {
        // Assumes the calling thread is a WorkerThread. A plain socket reuses the endpoint parked
        // there by swapRunnable or readRunnable.
        WorkerThread wt = (WorkerThread)Thread.currentThread();
        WebEndpoint conn = (WebEndpoint)wt.getServletRequest();
        // A timed-out or interrupted accept becomes an InterruptedException. Other IO errors are
        // logged and null is returned.
        java.net.Socket socket = accept();
        // a socket from an SSL socket factory gets its own endpoint, which reads its certificates
        if(socket instanceof javax.net.ssl.SSLSocket)
           conn = new SSLEndpoint(this, (javax.net.ssl.SSLSocket)socket, getTimeoutMs());
        else {
           // A missing endpoint or a parked SSLEndpoint is replaced, so a plain connection never
           // reports https or secure.
           if(conn == null || conn instanceof SSLEndpoint)
              conn = new WebEndpoint(this, getTimeoutMs());
           conn.setSocket(socket);
        }
        // Set fresh for each connection. readRequest or writeHeader may turn it off for the rest
        // of the connection.
        conn.setKeepalive(isKeepAlive());
        return readRunnable(conn);
     } catch (IOException ex) {
        if(ex instanceof InterruptedIOException)
           throw new InterruptedException();
        if(getLogger().isErrorEnabled())
           getLogger().logError(ex.getMessage(), ex);
        return null;
     }
  }

  public Runnable swapRunnable(Runnable r) throws InterruptedException {
     WebEndpoint conn = (WebEndpoint)r;
     // A null socket means WebEndpoint.close already closed the connection after the last
     // response.
     if(conn.getSocket() != null) {
        return readRunnable(conn);
     } else {
        // the connection was closed; keep the endpoint on the worker thread for reuse
        WorkerThread wt = (WorkerThread)Thread.currentThread();
        // Parked so the next createRunnable on this thread can reuse it.
        wt.setServletRequest(conn);
        return null;
     }
  }

  /**
   * Returns the endpoint itself as the Runnable that invokeRunnable later dispatches.
   */
  protected Runnable readRunnable(WebEndpoint conn) throws InterruptedException {
     try {
        conn.readRequest();
        return conn;
     } catch(IOException ex) {
        if(ex instanceof InterruptedIOException)
           throw new InterruptedException();
        if(getLogger().isDebugEnabled())
           getLogger().logDebug(new StringBuffer().append("").append(ex.getMessage()).toString(),ex);
        // an unreadable request closes the connection, kept alive or not
        conn.setKeepalive(false);
        // close runs with keep-alive already off, so the socket is closed. The endpoint is then
        // parked for reuse like a finished one.
        destroyRunnable(conn, 3);
        WorkerThread wt = (WorkerThread)Thread.currentThread();
        wt.setServletRequest(conn);
        return null;
     }
  }

  /**
   * An IO error while closing is only logged at debug level.
   */
  public void destroyRunnable(Runnable r, int reason) {
     try {
        ((WebEndpoint)r).close();
     }
     catch(IOException ex) {
        if(getLogger().isDebugEnabled())
           getLogger().logDebug(RB.getString(this, "WebService.ExWhileClosing"), ex);
     }
  }

  public final void invokeRunnable(Runnable r) {
     WebEndpoint endpoint = (WebEndpoint)r;
     // The engine handles the request. Request metrics are updated afterwards only when metrics
     // are enabled.
     engine.dispatch(endpoint);
     if(metrics != null)
        updateRequestMetrics();
  }

  public String getServiceName()
  {
    return RB.getString(this, "WebService.ServletInfo");
  }

   /**
    * Returns the prefix used when constructing MBean metrics attribute
    * names. The value in WebService is "web".
    */
   public String getMetricsPrefix() {
      return "web";
   }
}
