package jrun.ejb;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import jrun.ejb.invocation.ClientInvocationHandlerImpl;
import jrun.ejb.metadata.ClientInvokableMetaData;
import jrun.ejb.metadata.EJBMetaData;
import jrun.ejb.metadata.EntityMetaData;
import jrun.ejb.metadata.SessionMetaData;

import solberel.cluster.StatefulBuddyAlgorithm;
import solberel.cluster.StickyRoundRobinAlgorithm;
import solberel.iiop.IIOPClusterAlgorithm;
import solberel.iiop.ORBManager;
import solberel.iiop.RMIIIOPProxyImpl;
import solberel.rmi.InvocationAlgorithm;
import solberel.rmi.RMIBroker;
import solberel.util.Trace;

/**
 * The EJBProxyFactory is used to create a <b>Dynamic Proxy<b> for making client
 * transparent invocations to a given EJB Container using either RMI/JRMP or
 * RMI/IIOP. This class is configured with a ClientContainer and utilizes the
 * information it provides to create the Proxy.
 *
 */
public class EJBProxyFactory
{
	/**
	 * The home proxy implements the home interface, the component interface and SecureBinding. A
	 * clustered home spreads calls over all broker peers with sticky round robin. Otherwise it
	 * uses only this container's broker.
	 */
	public static Object createHomeProxy(
		ClientInvokableContainer container, boolean local )
		throws Exception
	{
		EJBMetaData em = (EJBMetaData) container.getEJBMetaData();
		ClientInvocationHandlerImpl handler = new ClientInvocationHandlerImpl( container );
		handler.setSystem( 1 );
		if( em.isClusterHome() )
		{
			handler.setClusterAlgorithm( new StickyRoundRobinAlgorithm() );
			handler.setAvailableServers( container.getRmiBroker().getPeers() );
			handler.setClustered( true );
		}
		else
		{
			handler.setClusterAlgorithm( new InvocationAlgorithm() );
			handler.addAvailableServer( container.getRmiBroker() );
			handler.setClustered( false );
		}

		handler.setLocal( local );

		// Interfaces are loaded through the container's class loader so the proxy class resolves
		// against the bean's classes.
		ClassLoader cloader = container.getClassLoader();
		Class[] homeInterfaces;
		if( ! local )
		{
			homeInterfaces = new Class[]
			{
					container.getHomeClass(),
					container.getRemoteClass(),
					cloader.loadClass( "jrun.naming.SecureBinding" )
			};
		}
		else
		{
			homeInterfaces = new Class[]
			{
					container.getLocalHomeClass(),
					container.getLocalClass(),
					cloader.loadClass( "jrun.naming.SecureBinding" )
			};
		}

		Object proxy = Proxy.newProxyInstance( cloader, homeInterfaces,
			handler );
		// IIOP preparation replaces the cluster algorithm and server list set above.
		if( container.isIIOP() &&
			( em instanceof ClientInvokableMetaData ) )
		{
			prepareProxyForIIOP( container, proxy );
		}

		return proxy;
	}

	public static Object createInstanceProxy(
		ClientInvokableContainer container,
		Object id,
		Object securityID,
		boolean local ) throws Exception
	{
		EJBMetaData em = (EJBMetaData) container.getEJBMetaData();
		ClientInvocationHandlerImpl handler =
			new ClientInvocationHandlerImpl( container, id, securityID );
		handler.setSystem( 1 );
		handler.setTxDomain( em.getTXDomainName() );
		RMIIIOPProxyImpl iiopProxyServer = null;

		// For IIOP containers the JRMP cluster setup is skipped, and prepareProxyForIIOP later
		// supplies the algorithm and servers.
		if( ! container.isIIOP() )
		{
			// regular Jrmp remote
			if( em.isSession() )
			{
				if( em.isClusterObject() )
				{
					handler.setAvailableServers( container.getRmiBroker().getPeers() );
					handler.setClustered( true );
					// In this branch the container is never IIOP, so the second argument is always
					// true.
					if( ((SessionMetaData)em).isStateful() ){
						// setup stateful buddy replication algoritm
						StatefulBuddyAlgorithm statefulAlg =
							new StatefulBuddyAlgorithm( container.getName(),
							( ! container.isIIOP() ), container.getRmiBroker(),
							handler.getAvailableServers() );
						handler.setClusterAlgorithm( statefulAlg );
					}
					else
					{
						// sticky round robin if stateless
						handler.setClusterAlgorithm( new StickyRoundRobinAlgorithm() );
					}
				}
				else
				{
					//non clustered
					handler.setClusterAlgorithm( new InvocationAlgorithm() );
					handler.addAvailableServer( container.getRmiBroker() );
					handler.setClustered( false );
				}
			}
			else
			{
				// Any metadata that is not session is treated as entity metadata here.
				EntityMetaData entmd = (EntityMetaData) em;
				if( em.isClusterObject() )
				{
					String commitOpt = entmd.getCommitOption();

					// With commit option C, any peer may serve the call. Other options pin calls
					// to peer 0, so at least one peer must exist. That branch sets no cluster
					// algorithm.
					if( "C".equalsIgnoreCase( commitOpt ) )
					{
						//round robin if commit option C
						handler.setAvailableServers( container.getRmiBroker().getPeers() );
						handler.setClusterAlgorithm( new StickyRoundRobinAlgorithm() );
					}
					else {
						// other commit options: only the first peer serves the instance
						ArrayList peersList = new ArrayList();
						peersList.add( container.getRmiBroker().getPeers().get( 0 ) );
						handler.setAvailableServers( peersList );
					}
					// setup entity failover pool
					handler.setClustered( true );
				}
				else
				{
					//non clustered
					handler.setClusterAlgorithm( new InvocationAlgorithm() );
					handler.addAvailableServer( container.getRmiBroker() );
					handler.setClustered( false );
				}
			}
		}

		ClassLoader cloader = container.getClassLoader();
		Class[] instInterfaces;
		if( local )
		{
			// Only the local branch calls setLocal, so remote proxies keep the handler's default.
			handler.setLocal( local );

			//for local case add is collection if CMP 2.0
			if( container instanceof CMP20EntityContainer )
			{
				// The collection interface class is cached in a static field. It is loaded by this
				// class's loader, not by the container's loader.
				instInterfaces = new Class[]
				{
						container.getLocalClass(),
						entityCollectionInterfaceClass == null ? ( entityCollectionInterfaceClass = classForName( "jrun.ejb.EntityCollectionInterface" ) ) : entityCollectionInterfaceClass,
						cloader.loadClass( "jrun.naming.SecureBinding" )
				};
			}
			else
			{
				instInterfaces = new Class[]
				{
								container.getLocalClass(),
								cloader.loadClass( "jrun.naming.SecureBinding" )
				};
			}
		}
		else
		{
			if( container instanceof CMP20EntityContainer )
			{
				//for remote case add is collection if CMP 2.0
				instInterfaces = new Class[]
				{
						container.getRemoteClass(), entityCollectionInterfaceClass == null ? ( entityCollectionInterfaceClass = classForName( "jrun.ejb.EntityCollectionInterface" ) ) : entityCollectionInterfaceClass,
								cloader.loadClass( "jrun.naming.SecureBinding" )
				};
			}
			else
			{
				instInterfaces = new Class[]
				{
								container.getRemoteClass(),
								cloader.loadClass( "jrun.naming.SecureBinding" )
				};
			}
		}

		Object proxy = Proxy.newProxyInstance( container.getClassLoader(), instInterfaces,
			handler );
		if( container.isIIOP() && ( em instanceof ClientInvokableMetaData ) )
		{
			prepareProxyForIIOP( container, proxy, id );
		}
		return proxy;
	}

	private static void prepareProxyForIIOP(
		ClientInvokableContainer container,
		Object proxy ) throws Exception
	{
		// Home proxies pass "" so the bind name is the EJB name alone. Instance proxies append the
		// id, so "Cart" with id 42 binds as "Cart42".
		prepareProxyForIIOP( container, proxy, "" );
	}

	private static void prepareProxyForIIOP(
		ClientInvokableContainer container,
		Object proxy, Object id ) throws Exception
	{
		if( Trace.iiop )
			Trace.trace( "Preparing [" + container.getEJBMetaData().getEJBName() + id + "] for IIOP" );

		// A. get the proxy's InvocationHandler
		ClientInvocationHandlerImpl handler =
			(ClientInvocationHandlerImpl) Proxy.getInvocationHandler( proxy );

		// B. instantiate the server for IIOP
		ClientInvokableMetaData cimd = (ClientInvokableMetaData) container.getEJBMetaData();
		RMIIIOPProxyImpl iiopProxyServer = new RMIIIOPProxyImpl( (RMIBroker) container.rmiBroker );

        // C. tell the proxy to perform the iiop cluster algorithm
        handler.setClusterAlgorithm( new IIOPClusterAlgorithm() );

		// D. give the IOR descriptors of this cimd to the proxy
		handler.setIorDescriptors( cimd.getEjbIORDescriptors() );

		// E. bind the proxy to the server
		iiopProxyServer.setProxy( proxy );

		// F. get the IIOP dispatcher using the Ejb name plus id as the bind name, creating it if missing
		Object iiopStub;
		String ejbName = cimd.getEJBName() + id;
		try
		{
			// Any lookup failure is treated as "not yet bound", and a new reference is created
			// around this server. A reference that already exists is reused as it is.
			iiopStub = ORBManager.getIIOPReference( ejbName );
		}
		catch( Exception e )
		{
			iiopStub = ORBManager.createIIOPEJBReference( ejbName, iiopProxyServer );
		}

		// G. disable RMI marshalling and route calls to the IIOP stub
		handler.setRmiMarshalling( false );

		// The server pool is replaced by this single IIOP stub.
		ArrayList iiopStubsPool = new ArrayList();
		iiopStubsPool.add( iiopStub );
		handler.setAvailableServers( iiopStubsPool );
	}

	/**
	 * The checked ClassNotFoundException becomes NoClassDefFoundError so this method can be called
	 * inside array initializers.
	 */
	static Class classForName( String className )
	{
		Class clazz;
		try
		{
			clazz = Class.forName( className );
		}
		catch( ClassNotFoundException e )
		{
			throw new NoClassDefFoundError( e.getMessage() );
		}
		return clazz;
	}

	static Class entityCollectionInterfaceClass;
}
