package jrun.ejb.invocation;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.ConnectException;
import java.rmi.MarshalledObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.TransactionManager;
import javax.transaction.xa.Xid;

import jrun.ejb.ClientInvokableContainer;
import jrun.ejb.EJBInvocation;
import jrun.ejb.EntityCollection;
import jrun.naming.JRunNamingContext;
import jrun.naming.NamingService;
import jrun.naming.SecureBinding;
import jrun.transaction.JRunUserTransactionMBean;
import jrun.transaction.TXDomainService;

import solberel.kernel.JRun;
import solberel.rmi.InvocationAlgorithm;
import solberel.rmi.RemoteInvocationHandler;
import solberel.tyrex.tm.TyrexTransaction;
import solberel.util.ExceptionWrapper;
import solberel.util.Trace;

/**
 * Invocation handler implementation for remote and local clients.<br>
 *
 */
public class ClientInvocationHandlerImpl
    extends RemoteInvocationHandler
    implements ClientInvocationHandler, Externalizable
{
    private static final String ONE ="1";

    private static Method equals, hashCode, toString;

    private boolean isLocal;
    /**
     * Kept as the wire form of the bean ID. It is written by writeExternal, so the ID survives
     * serialization of the stub while the transient id field is rebuilt lazily by getID().
     */
    private Object marshalledId;
    private String txDomain;

    /**
     * Transient cache of the unmarshalled ID. After deserialization it is null until getID()
     * unmarshalls marshalledId.
     */
    private transient Object id;
    private transient JRunNamingContext jrunCtx;
    private transient Set iorDescriptors;
    private transient TransactionManager transactionManager = null;

    /**
     * Constructor for externalization.
     */
    public ClientInvocationHandlerImpl()
    {
        invocationClass = "jrun.ejb.EJBInvocation";
    }

    /**
     * Creates a ClientInvocationHandler instance.
     *
     * @param container Target EJBContainer
     */
    public ClientInvocationHandlerImpl( ClientInvokableContainer container )
    {
        this();
        setSubsystem( container.getName() );
        rmiMarshalling=!container.isIIOP();
    }

    /**
     * Creates a ClientInvocationHandler instance.
     *
     * @param container Target EJBContainer
     * @param id Bean instance ID (may be null for home calls)
     * @param securityID Security context ID
     */

    public ClientInvocationHandlerImpl( ClientInvokableContainer container,
                                        Object id,Object securityID )
    {
        this(container);
        setID( id );
        this.securityID=securityID;
    }

    /**
     * Lazily unmarshalls the ID on first use after deserialization. A null marshalledId yields
     * null, which marks a home stub.
     */
    public Object getID() throws Exception
    {
        if ( id==null ) {
            if ( marshalledId!=null ) {
                id=unmarshall(marshalledId);
            }
        }
        return id;
    }

    /**
     * Stores both forms of the ID. If marshalling fails the exception is swallowed and
     * marshalledId keeps its previous value, so a remote call may then carry no ID.
     */
    public void setID( Object id )
    {
        this.id=id;
        if ( id!=null ) {
            try {
                setMarshalledId(marshall(id));
            }
            catch ( Exception e) { ; }
        }
    }

    public void setMarshalledId(Object id)
    {
        this.marshalledId=id;
    }

    public boolean isLocal()
    {
        return isLocal;
    }

    public void setLocal(boolean b ) {
        isLocal=b;
    }

    public void setTxDomain(String txDomain)
    {
        this.txDomain = txDomain;
    }

    public String getTxDomain()
    {
        return txDomain;
    }

   /**
     * Called by the client stub to dispatch the invocation. The following
     * methods are invoked locally:<br>
     * <ul>
     * <li><b>setProviderURL()</b> Replaces the provider URL
     * <li><b>setSecurityID()</b> Replaces the security context ID
     * <li><b>equals()</b> Compares based on primary key (if present)
     * <li><b>hashCode()</b> Ensures consistency with equals()
     * <li><b>toString()</b> Describes the subsystem and ID
     * </ul>
     *
     * @param proxy The client proxy
     * @param method The invoked client method
     * @param args The invoked method's arguments
     *
     * @return The method result
     * @exception Throwable Exception thrown by server (method error, transaction
     *            error, etc.)
     */

    public Object invoke( Object proxy, Method method, Object[] args )
        throws Throwable
    {
        Object result = null;
        result = invokeInHandler( proxy, method, args );
        if ( result==null ) { // if it was not handle locally
            if ( Trace.ejb ) {
                Trace.trace("ClientInvocationHandlerImpl.invoke: ejb method = "
                            +method.getName());
            }
            EJBInvocation ejbInvocation =
                (EJBInvocation)getInvocation( proxy, method, args );
            // The ID travels through setID/setMarshalledId and pushEntrant below. Clearing it
            // first keeps a home call from carrying a stale ID.
            ejbInvocation.setID( null ); // Do id using push/pop Mechanism

            ejbInvocation.setLocal(isLocal);
            ejbInvocation.setSubsystem(getSubsystem());
            // Resolved on every call so the server joins whatever transaction is active on this
            // thread now, not one captured earlier.
            ejbInvocation.setXid(getCurrentTransaction());

            try {
                if ( isLocal ) {
                    if ( getID()!=null ) {
                        ejbInvocation.setID(getID());
                        // Every pushEntrant here is matched by a popEntrant in the finally block,
                        // keyed by the same subsystem and ID form.
                        ejbInvocation.pushEntrant(getSubsystem(),getID());
                    }
                    // Local calls bypass RMI and marshalling entirely and run in this VM through
                    // the singleton proxy.
                    ejbInvocation = LocalInvocationProxyImpl.getInstance().invoke(ejbInvocation,getSubsystem());
                    result=ejbInvocation.getMethodResult();
                } else {
                    if ( marshalledId!=null ) {
                        ejbInvocation.setMarshalledId(marshalledId);
                        ejbInvocation.pushEntrant(getSubsystem(),marshalledId);
                    }
                    try { // if stale stub
                        // A ConnectException means the cached server stubs no longer answer. Other
                        // failures fall through to the outer catch unchanged.
                        result = super.invoke( ejbInvocation );
                    }
                    catch (ConnectException ioe) {
                        // stale RMI stub
                        // try to refresh the list of hosts based on naming
                        ArrayList newStubs = null;
                        try {
                            JRunNamingContext jrunCtx = getJRunNamingContext();
                            // The boolean passed to rawNamingOperation follows the invocation's
                            // cluster algorithm type. Any naming failure is swallowed, and
                            // newStubs stays null.
                            if ( ejbInvocation.getClusterAlgorithm()
                                 instanceof InvocationAlgorithm ) {
                                newStubs = jrunCtx.rawNamingOperation(0,true);
                            }
                            else {
                                newStubs = jrunCtx.rawNamingOperation(0,false);
                            }
                        } catch ( Exception e) {
                        }
                        if ( newStubs==null ) {
                            // With no fresh server list, the original connection error is rethrown
                            // to the caller.
                            throw ioe; // no servers found to retry on
                        }
                        else {
                            setAvailableServers(newStubs);
                            ejbInvocation.setKnownServices(null);
                            // Retries the call once with the refreshed servers. If they also
                            // refuse connections, that error goes to the caller. The finally
                            // block still pops the entrant pushed for this call.
                            result = super.invoke( ejbInvocation );
                        }
                    }
                }
            } catch (Exception exc) {
                if ( exc instanceof ExceptionWrapper ) {
                    // Unwraps the server-side wrapper so the caller sees the bean's own exception.
                    throw ((ExceptionWrapper) exc).getRootCause();
                }
                throw exc;
            } // to throw either the exception raised in the call or the exception after the rebinding
            finally {
                // Mirrors the push condition above. A remote call pops using the marshalled form
                // it pushed.
                if ( isLocal && getID()!=null ) {
                    ejbInvocation.popEntrant(getSubsystem(),getID());
                }
                else if ( marshalledId!=null ) {
                    ejbInvocation.popEntrant(getSubsystem(),marshalledId);
                }
            }
        }

        if ( result!=null ) {
            // Results that are naming bindings are given this stub's provider URL, so later
            // lookups go back to the same naming server.
            storeProviderURL( result );
        }
        return result;
    }

    /**
     * Returns the set of iorDescriptors in this Stub.<br>
     * @return a set of Descriptors corresponding to the IIOP registerd services
     */
    public Set getIorDescriptors() {
        return iorDescriptors;
    }

    /**
     * Sets the set of iorDescriptors in this Stub.<br>
     * set iiop or descriptors capability after deserialization of the stub
     * @param iorDescriptors a set of Descriptors corresponding to the IIOP registerd services
     */
    public void setIorDescriptors(Set iorDescriptors) {
        this.iorDescriptors = iorDescriptors;
    }

    /**
     * Catches methods that are handled in the invocation handler.
     *
     * @param proxy The target proxy
     * @param method The target method
     * @param args Arguments to the method
     *
     * @return null if the specified method is not handled here,
     *         the method result otherwise.
     * @exception Throwable Exception thrown
     */

    private Object invokeInHandler( Object proxy, Method method, Object[] args )
        throws Throwable
    {
        Object localResult = null;

        if ( method.equals( setProviderURL ) ) {
            providerURL = (String)args[0];
            // Any non-null value marks the call as handled locally. invoke treats a null from
            // invokeInHandler as "send to the server".
            localResult = ONE;
        } else if (method.equals( setSecurityID )) {
            securityID=args[0];
            localResult=ONE;
        }
        else if ( method.equals( equals ) ) {
            // The handler is cast without a check. A proxy backed by another handler type raises
            // ClassCastException.
            localResult = equals((Proxy)args[0] );
        } else if ( method.equals( hashCode ) ) {
            localResult = clientSideHashCode();
        } else if ( method.equals( toString ) ) {
            localResult = clientSideToString();
        }
        return localResult;
    }

    private Object equals( Proxy proxy ) throws Throwable
    {
        Object result = Boolean.FALSE;
        ClientInvocationHandlerImpl clientHandler;

        if ( proxy != null ) {
            clientHandler = (ClientInvocationHandlerImpl)Proxy.getInvocationHandler(proxy);
            // Two home stubs, both with no ID, are equal only when they target the same subsystem.
            // Stubs with IDs compare by ID alone, regardless of subsystem.
            if ( (getID() == null) && (clientHandler.getID() == null) &&
                 clientHandler.getSubsystem().equals(getSubsystem())) {
                result = Boolean.TRUE;
            } else if (getID() != null && getID().equals(clientHandler.getID())) {
                result = Boolean.TRUE;
            }
        }
        return result;
    }

    private Object clientSideHashCode() throws Throwable
    {
        Object result;

        // Home stubs hash by handler identity. Two equal home stubs can therefore hash
        // differently.
        if ( getID() == null ) {
            result = new Integer(hashCode());
        } else if ( getID()!=null ) {
            result = new Integer(getID().hashCode());
        } else {
            result = new Integer(marshalledId.hashCode());
        }
        return result;
    }

    private Object clientSideToString() throws Throwable
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getSubsystem());
        // Reads the transient field directly, not getID(), so a freshly deserialized stub prints
        // only its subsystem until the ID is unmarshalled.
        if (id != null) {
            buffer.append("(");
            buffer.append(id);
            buffer.append(")");
        }
        return buffer.toString();
    }

   /**
     * Store provider information in the result (if needed).
     *
     * @param result The invocation result
     */

    private void storeProviderURL( Object result )
    {
        if (result instanceof SecureBinding) {
            SecureBinding secureBinding = (SecureBinding)result;
            secureBinding.setProviderURL( providerURL );
        } else if ((result instanceof Collection) &&
                   !(result instanceof EntityCollection)) {
            Iterator iterator = ((Collection)result).iterator();
            Object o;
            SecureBinding secureBinding;

            while (iterator.hasNext()) {
                o = iterator.next();
                if (o instanceof SecureBinding) {
                    secureBinding = (SecureBinding)o;
                    secureBinding.setProviderURL( providerURL );
                }
            }
        }
    }


    /**
     * Writes this object to the specified output stream.
     *
     * @param out Output stream
     */
    public void writeExternal( ObjectOutput out ) throws IOException
    {
        // Field order here must match readExternal exactly.
        super.writeExternal(out);
        out.writeBoolean(isLocal);
        out.writeObject(marshalledId);
        out.writeObject(securityID);
        out.writeObject(txDomain);
    }

    /**
     * Reads this object from the specified input stream.
     *
     * @param in Input stream
     */
    public void readExternal( ObjectInput in )
        throws IOException, ClassNotFoundException
    {
        super.readExternal(in);
        this.isLocal = in.readBoolean();
        this.marshalledId = in.readObject();
        this.securityID=in.readObject();
        this.txDomain = (String)in.readObject();
    }

    /**
     * Caches the first naming context that resolves to a JRunNamingContext. On failure it returns
     * null and retries on the next call.
     */
    private JRunNamingContext getJRunNamingContext()
    {
        if ( jrunCtx == null ) {
            try {
                // look only in JRun Serialized JNDI space JRunService
                Context newctx = null;
                Hashtable ctxEnv = new Hashtable();

                if ( providerURL!=null ) {
                    ctxEnv.put(Context.PROVIDER_URL,providerURL);
                }
                if ( securityID!=null ) {
                    ctxEnv.put("jrun.naming.security.ContextId",securityID);
                }

                newctx = new InitialContext(ctxEnv);
                Object obj= newctx.lookup("");
                if ( obj instanceof JRunNamingContext ) {
                    jrunCtx = (JRunNamingContext) newctx.lookup("");
                }
            } catch ( NamingException ne) {
                if ( Trace.invoke ) {
                    ne.printStackTrace();
                }
            }
        }
        return jrunCtx;
    }

    private Xid getCurrentTransaction() {
        Xid xid=null;
        // A non-null server name means this code runs inside a server, so the server's transaction
        // manager is asked first.
        if ( JRun.getServerName()!=null ) {
            if ( Trace.clustertrn ) {
                Trace.trace("ClientInvocationHandlerImpl.getCurrentTransaction: Getting server side transaction status ... ");
            }
            try {
                TXDomainService txDomainService = null;
                if ( transactionManager==null ) {
                    if ( txDomain!=null ) {
                        txDomainService =
                            (TXDomainService)NamingService.lookupInServerContext("JRunTransactionService-Domain/"+txDomain);
                    } else {
                        txDomainService =
                            (TXDomainService)NamingService.lookupInServerContext("JRunTransactionService-Domain/"+"DefaultDomain");
                    }
                    // If the lookup returns null this throws NullPointerException, which is caught
                    // below. transactionManager then stays null and the lookup is retried on the
                    // next call.
                    transactionManager=txDomainService.getTransactionManager();
                }
                if ( transactionManager!=null ) {
                    TyrexTransaction trans=
                        (TyrexTransaction)transactionManager.getTransaction();
                    if ( Trace.clustertrn && trans!=null ) {
                        Trace.trace("ClientInvocationHandlerImpl.getCurrentTransaction: Server side transaction status = " + trans.getStatus());
                    }
                    // status 0 = active, 1 = marked for rollback
                    if ( trans!=null && ( trans.getStatus()== 0
                                          || trans.getStatus() == 1) ) {
                        xid= trans.getXid();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if ( Trace.clustertrn ) {
                    Trace.trace("ClientInvocationHandlerImpl.getCurrentTransaction: Exception getting current transaction");
                }
            }
        }
        // Falls back to the client-visible UserTransaction when there is no server context or no
        // active server transaction.
        if ( xid==null ) {
            JRunUserTransactionMBean ut = null;
            try {
                JRunNamingContext jrunNamingContext = getJRunNamingContext();
                if ( jrunNamingContext!=null ) {
                    if ( txDomain!=null ) {
                        ut = (JRunUserTransactionMBean) jrunNamingContext.lookup(txDomain + "/comp/UserTransaction");
                    } else {
                        ut = (JRunUserTransactionMBean) jrunNamingContext.lookup("comp/UserTransaction");
                    }
                    if ( Trace.clustertrn && ut!=null ) {
                        Trace.trace("ClientInvocationHandlerImpl.getCurrentTransaction: user transaction status : "+ ut.getStatus());
                    }
                    if ( ut!=null && (ut.getStatus()== 0
                                      || ut.getStatus() == 1 )) {
                        xid=ut.getXid();
                    }
                }
            } catch (Exception e) {
                if ( Trace.clustertrn ) {
                    Trace.trace("ClientInvocationHandlerImpl.getCurrentTransaction: Exception getting user transaction");
                    e.printStackTrace();
                }
            }
        }
        if ( Trace.clustertrn ) {
            Trace.trace("ClientInvocationHandlerImpl.getCurrentTransaction: xid = "+xid);
        }
        return xid;
    }


        /**
     * Unmarshall the argument.
     * obj MarshalledObject instance if RMI mode, Object otherwise
     */

    protected Object unmarshall(Object obj)
        throws IOException, ClassNotFoundException
    {
        // In RMI mode the stored ID is a MarshalledObject. Under IIOP it is the raw object.
        if ( rmiMarshalling ) {
            return ((MarshalledObject)obj).get();
        } else {
            return obj;
        }
    }

    /**
     * Returns a marshalled version of this object, wrapped in a
     * MarshalledObject when RMI marshalling is used.
     *
     * @param obj The object to marshall
     */

    protected Object marshall(Object obj) throws IOException
    {
        if ( rmiMarshalling) {
            return new MarshalledObject(obj);
        } else {
            return obj;
        }
    }

    static
    {
        try {
            equals = Object.class.getMethod( "equals",
                                             new Class[]{Object.class} );
            hashCode = Object.class.getMethod( "hashCode", null );
            toString = Object.class.getMethod( "toString", null );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
