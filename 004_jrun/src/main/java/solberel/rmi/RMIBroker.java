package solberel.rmi;

import java.rmi.RemoteException;

import jrun.ejb.EJBInvocation;
import jrun.ejb.InternalException;
import jrun.ejb.invocation.RemoteInvocationProxyImpl;

import solberel.cluster.ClusterableServiceAdapter;

/**
 * The server's entry point for invocations from other processes: an invocation is run by the
 * container its subsystem names (through RemoteInvocationProxyImpl). It also carries which
 * client thread the current call serves.
 */
public class RMIBroker extends ClusterableServiceAdapter {

    /**
     * Kept per thread, so one call's client hash does not reach calls on other threads. It stays
     * set on this thread until replaced.
     */
    private static final ThreadLocal clientThread = new ThreadLocal();

    private final RemoteInvocationProxyImpl containers = new RemoteInvocationProxyImpl();

    /** The hash code of the client thread the current call serves (this thread's, for a call made here). */
    public static Integer getClientThreadHashCode() {
        Integer h = (Integer) clientThread.get();
        // Falls back to this thread's own hash code when none was set.
        return h != null ? h : Integer.valueOf(Thread.currentThread().hashCode());
    }

    public static void setClientThreadHashCode(Integer hash) {
        clientThread.set(hash);
    }

    public Invocation invoke(Invocation invocation) throws RemoteException {
        // Invocations that are not EJB invocations go to the adapter.
        if (!(invocation instanceof EJBInvocation)) {
            return super.invoke(invocation);
        }
        try {
            // the result travels marshalled (copied), as the client's handler unmarshalls it
            EJBInvocation done = containers.invoke((EJBInvocation) invocation, invocation.getSubsystem());
            done.setMethodResult(new java.rmi.MarshalledObject(done.getMethodResult()));
            return done;
        } catch (InternalException e) {
            // what the container wrapped (an application exception, a missing object) reaches the
            // client as it was thrown; an error is a system exception
            Throwable t = e.getCause();
            throw t instanceof Exception ? new solberel.util.ExceptionWrapper(t) : new RemoteException(t.toString(), t);
        } catch (RemoteException e) {
            // Passed on unchanged. It must stay before the Exception catch, which would otherwise
            // wrap it.
            throw e;
        } catch (RuntimeException e) {
            // Unchecked exceptions become RemoteExceptions with the original as the cause. This
            // catch must also stay before the Exception catch.
            throw new RemoteException(e.toString(), e);
        } catch (Exception e) {
            // an application exception reaches the client as it was thrown
            throw new solberel.util.ExceptionWrapper(e);
        }
    }
}
