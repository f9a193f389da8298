package jrun.security;

import java.rmi.RemoteException;
import java.util.ArrayList;

import solberel.cluster.ClusterManager;
import solberel.kernel.JRun;
import solberel.logger.Logger;
import solberel.util.RB;
import solberel.util.Trace;

/**
 * Cache entry that the cache schedules as a timer task. While the context keeps being accessed it
 * reschedules itself every delay seconds. Once an interval passes with no access, it removes its
 * key from the cache.
 */
public class DatedSecurityContext implements Runnable {

  private SecurityContext context;
  private Object key; // The key for this context
  private SecurityContextCache cache;
  private boolean accessed = false;
  private int delay;
  private boolean broadcasted = false;

  private boolean invalid = false;

  public DatedSecurityContext(SecurityContext context, Object key, SecurityContextCache cache, int delay, boolean broadcasted) {
    this.context = context;
    this.key = key;
    this.cache = cache;
    this.delay = delay;
    this.broadcasted = broadcasted;
  }

  public SecurityContext getContext() {
    return context;
  }

  public void setContext(SecurityContext context) {
    this.context = context;
  }

  public boolean isAccessed() {
    return accessed;
  }

  public void setAccessed(boolean accessed) {
    this.accessed = accessed;
  }

  /**
   * After this, run() returns at once. The entry is then neither rescheduled nor removed by this
   * object.
   */
  public void invalidate() {
    this.invalid = true;
    accessed = false;  // no one touches us
  }

  /**
   * Called when the scheduler timeout expires. If we have been
   * accessed, we spawn a new scheduler entry to get us called back
   * later. If we weren't accessed, we remove ourselves from the
   * context cache and GC can do the rest. This isn't being
   * synchronized. From the standpoint of avoiding deadlock, map
   * objects don't aquire locks when getting accessed so its not a big
   * deal. We don't expect synchronized get calls to high frequency
   * anyway.
   */
  public void run() {

    // Don't do anything if we've been invalidated
    if (invalid) {
      return;
    }

    // Look for this context's expiration info on our peers, if clustered.
    if (broadcasted && ClusterManager.PROCESS_CLUSTERED) {

      // Clusters share access info. If any machine in the cluster
      // has accessed a context, then it can't be removed from our context
      // cache

      // Check all our peers to see if they've accessed this guy
      try {
        // Peers are asked only when this node saw no access, and the first peer reporting one ends
        // the scan. A RemoteException from any peer ends the scan too, leaving accessed false, so
        // the removal below still goes ahead.
        if (!accessed) {
          ArrayList peers = cache.getPeers();
          for (int i = 0; i < peers.size(); i++) {
            SecurityContextCacheInterface peerStub = (SecurityContextCacheInterface)peers.get(i);
            // don't check ourself
            if (!peerStub.getRemoteServerName().equals(cache.getServerName())) {
              DatedSecurityContext ctx = peerStub.getDatedContext(key);
              // as soon as one is accessed, this guy has been accessed.
              if ((ctx != null) && (ctx.isAccessed())) {
                accessed = true;
                break;
              }
            }
          }
        }
      }
      catch (RemoteException re) {
        Logger logger = JRun.getLogger();
        if (logger.isWarningEnabled()) {
          String message = RB.getString(this, "SecurityContextCache.ErrorPropagating", re.getMessage());
          logger.logWarning(message);
        }
      }

      // If nobody accessed us, tell everyone we've been removed.
      try {
        // Peers drop the key before the local cache does. A failure part-way leaves the remaining
        // peers holding their copy.
        if (!accessed) {
          ArrayList peers = cache.getPeers();
          for (int i = 0; i < peers.size(); i++) {
            SecurityContextCacheInterface peerStub = (SecurityContextCacheInterface)peers.get(i);
            // don't notify ourself
            if (!peerStub.getRemoteServerName().equals(cache.getServerName())) {
              peerStub.remove(key);
            }
          }
        }
      }
      catch (RemoteException re) {
        Logger logger = JRun.getLogger();
        if (logger.isWarningEnabled()) {
          String message = RB.getString(this, "SecurityContextCache.ErrorPropagating", re.getMessage());
          logger.logWarning(message);
        }
      }

    }

    // If it was accessed, schedule another thread
    if (accessed) {
      if (Trace.security) {
        Trace.trace("Context " + key + " has been accessed, " + "rescheduling remover");
      }

      try {
        // The flag is cleared before rescheduling, so the next run only sees accesses made during
        // the coming interval. delay is in seconds, e.g. 7200 becomes 7,200,000 ms. It must stay
        // below 2,147,484 or the int product wraps.
        accessed = false;
        cache.scheduleRunnable(this, delay * 1000);
      }
      catch (Exception e) {
        JRun.getLogger().logError(e);
      }
    }
    else {
      if (Trace.security) {
        Trace.trace("Running remover for security context " + key);
      }

      // Nothing reschedules this entry after removal.
      cache.remove(key);
    }
  }
}
