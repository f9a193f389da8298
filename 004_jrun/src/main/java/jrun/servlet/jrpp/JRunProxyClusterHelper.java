/*
 * Keeps a proxy service's cluster sequence number in step with its peers over RMI. On start, it
 * looks up the domain cluster manager and, if clustering is enabled, registers itself as a peer
 * listener. Each added or removed peer bumps a local counter under seqLock, hands the value to the
 * proxy service, and then calls setSequence on every other peer's stub. An incoming setSequence
 * raises the counter only when the value is larger, but always forwards it to the proxy service.
 * getSequence reads the value back from the proxy service, not from the counter.
 */
package jrun.servlet.jrpp;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.naming.NameNotFoundException;

import jrun.naming.NamingService;

import solberel.cluster.ClusterManager;
import solberel.cluster.ClusterableService;
import solberel.cluster.ClusterableServiceAdapter;
import solberel.cluster.PeerListener;
import solberel.util.Trace;

public class JRunProxyClusterHelper extends ClusterableServiceAdapter implements JRunProxyClusterHelperRemote, PeerListener {

  public static final String OBJECT_NAME = "JRunProxyClusterHelper";
  private JRunProxyService jrpp;
  private ClusterManager cm = null;
  /**
   * Counter that is incremented and raised only under seqLock.
   */
  private int     serviceChangeSeq = 0;
  private Object  seqLock          = new Object();

  public JRunProxyClusterHelper(JRunProxyService jrpp) {
    super();
    this.jrpp = jrpp;
  }

  public void init() throws Exception {
    super.init();
  }

  public void start() throws Exception {
    super.start();
    boolean boogie = false;
 
    try {
      String localName = "JRunServer-Domain/ClusterManager";
      // Only NameNotFoundException is caught here; any other lookup failure propagates out of
      // start.
      cm = (ClusterManager)NamingService.lookupInServerContext(localName);
      boogie = cm.isEnabled();
    } catch (NameNotFoundException nnfe) {
      cm = null;
    }

    // A listener is registered only when the manager is found and enabled. A missing manager
    // leaves cm null, which isClusteringEnabled reports as disabled.
    if (boogie) {
      addPeerListener(this);
    }
  }

  public void stop() throws Exception {
    super.stop();
  }

  public void destroy() throws Exception {
    super.destroy();
  }

  public boolean isClusteringEnabled() {
    if (cm != null)
      return cm.isEnabled();
    return false;
  }

  public String getJrppHost() throws RemoteException {
    // The defaults are used only when no proxy service was supplied; getJrppPort falls back to
    // 51000 in the same way.
    String sHost = "127.0.0.1";
    if (jrpp != null) {
      sHost = jrpp.getBindAddress();
    }
    return sHost;
  }

  public String getJrppPort() throws RemoteException {
    String sPort = "51000";
    if (jrpp != null) {
      sPort = new Integer(jrpp.getPort()).toString();
    }
    return sPort;
  }

  public void setSequence(int iSeq) throws RemoteException {
    if (Trace.clusterjrpp) Trace.trace("  >>> " + jrpp.getServerName() + ":" + jrpp.getPort() + " Sequence set to : " + iSeq);
    synchronized (seqLock) {
      // Keeps the counter from going backwards. For example, with the counter at 5, an incoming 3
      // leaves it at 5, yet 3 is still passed to the proxy service below.
      if (iSeq > serviceChangeSeq) {
        serviceChangeSeq = iSeq;
      }
    }
    jrpp.setClusterSequence(iSeq);
  }

  public int getSequence() throws RemoteException {
    return jrpp.getClusterSequence();
  }
  
  public void peerAddedEvent(ClusterableService peer) {
    try {
      if (Trace.clusterjrpp) Trace.trace("  +++++++++++ PCH Peer Added " + peer.getRemoteHostIP() + ":" + peer.getRemoteHostName() + ":" + peer.getRemoteServerName());
    } catch (RemoteException re) { getLogger().logError(re); }

    synchronized (seqLock) {
      // Incrementing and publishing under one lock gives each peer event its own number.
      ++serviceChangeSeq;
      jrpp.setClusterSequence(serviceChangeSeq);
    }
    // Peers are notified after the lock is released, so the remote calls do not hold seqLock.
    notifyPeers();
  }

  public void peerRemovedEvent(ClusterableService peer) {
    try {
      if (Trace.clusterjrpp) Trace.trace("  ----------- PCH Peer Removed " + peer.getRemoteHostIP() + ":" + peer.getRemoteHostName() + ":" + peer.getRemoteServerName());
    } catch (RemoteException re) { getLogger().logError(re); }
    
    synchronized (seqLock) {
      // Same bump-and-broadcast sequence as when a peer is added.
      ++serviceChangeSeq;
      jrpp.setClusterSequence(serviceChangeSeq);
    }
    notifyPeers();
  }
  
  /**
   * Pushes serviceChangeSeq to each peer except this one. The peer list is cloned under this
   * object's monitor and the loop runs on that snapshot. Any exception, including a
   * RemoteException from one peer, is logged and ends the loop, so peers later in the list are not
   * notified.
   */
  private void notifyPeers() {
    try {
      ArrayList clusterMembers = new ArrayList();

      synchronized (this) {
        clusterMembers = (ArrayList)getPeers().clone();
      }
              
      if (!clusterMembers.isEmpty()) {
        Iterator it = clusterMembers.iterator();
        while (it.hasNext()) {
          ClusterableService cs = (ClusterableService)it.next();
          JRunProxyClusterHelperRemote chRem = (JRunProxyClusterHelperRemote)cs.toStub();
          
          // This instance is skipped by comparing each peer's stub with its own stub.
          boolean self = chRem.equals(this.toStub());
          if (!self) {
            if (Trace.clusterjrpp) {
              String sIP = cs.getRemoteHostIP() + ":" + cs.getRemoteHostName() + ":" + cs.getRemoteServerName();
              Trace.trace("  Notifying " + sIP  + " of service changed sequence: " + serviceChangeSeq);
            }
            chRem.setSequence(serviceChangeSeq);
          }
        }
      }
    } catch (Exception e) {
      getLogger().logError(e);
    }
  }
    
  private void pullSequence() {
    if (Trace.clusterjrpp) Trace.trace(" **** pullSequence start");

    try {
      ArrayList clusterMembers = new ArrayList();
        
      synchronized (this) {
        clusterMembers = (ArrayList)getPeers().clone();
      }
      if (Trace.clusterjrpp) Trace.trace(System.currentTimeMillis() + "  $$$$ Number of clustermembers: " + clusterMembers.size());

      if (!clusterMembers.isEmpty()) {
        Iterator it = clusterMembers.iterator();
        while (it.hasNext()) {
          ClusterableService cs = (ClusterableService)it.next();
          JRunProxyClusterHelperRemote chRem = (JRunProxyClusterHelperRemote)cs.toStub();
            
          boolean self = chRem.equals(this.toStub());
          if (!self) {
            int iSeq = chRem.getSequence();
            if (Trace.clusterjrpp) {
              String sIP = chRem.getRemoteHostIP() + ":" + chRem.getRemoteHostName() + ":" + chRem.getRemoteServerName();
              Trace.trace(System.currentTimeMillis() + "  Pulled Sequence: " + iSeq + " from: " + sIP);
            }
            jrpp.setClusterSequence(iSeq);
          }
        }
      }
    } catch (Exception e) {
      getLogger().logError(e);
    }

    if (Trace.clusterjrpp) Trace.trace("  PPPPPP pullSequence end ");
  }
}
