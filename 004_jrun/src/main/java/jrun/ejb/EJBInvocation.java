package jrun.ejb;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalledObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.transaction.xa.Xid;

import jrun.security.SecurityContext;

import solberel.rmi.Invocation;

/**
 * An EJBInvocation is the EJB server system-level class used to represent
 * calls made to an EJB. Specifically, an EJBInvocation represents some
 * method/operation which occurs on an EJB instance. The invocation passed to
 * the <em>invoke</em> method of the EJBContainer.
 */
public class EJBInvocation extends Invocation
	implements Externalizable
{
	/**
	 * Object id associated with the target of this invocation. This variable
	 * is set to transient because its value may be reset at the deserializing
	 * location.
	 * @serial transient
	 */
	private transient Object id;
	/**
	 * marshalledId is the form that is serialized. id is transient and is rebuilt from
	 * marshalledId on demand in getID.
	 */
	private Object marshalledId;
	private SecurityContext securityContext;
	/**
	 * Transaction ID associated with the current thread.
	 */
	private static ThreadLocal xidThreadLocal = new ThreadLocal();
	/**
	 * The instance which this EJB Invocation is to be sent to.
	 * @serial transient
	 */
	private transient Instance instance;
	/**
	 *	Reentrancy detection lists used to flag recursive invocations to instances
	 *  which normally support non-reentrant, this map holds a list for each
	 *  ejb container.
	 */
	private static ThreadLocal entrantsThreadLocal = new ThreadLocal();
	/**
	 * True if the target of this invocation is located in the local domain.
	 * @serial <br>
	 * true if local otherwise false (i.e. remote).
	 */
	private boolean isLocal = true;

	/**
	 * Externalizable requires this no-arg constructor, and deserialization calls it before
	 * readExternal. It must therefore set up the thread's entrant map.
	 */
	public EJBInvocation()
	{
		// need to set system now here
		setSystem( 1 );
		this.initEntrants();
	}

	public EJBInvocation( Method method, Object[] arguments,
		boolean rmiMarshalling )
	{
		super( 1, method, arguments, rmiMarshalling );
		this.initEntrants();
	}

	/**
	 * An id is reentrant when it appears more than once in the subsystem's list. For [a, b, a],
	 * indexOf(a) is 0 and lastIndexOf(a) is 2, so the result is true. For [a, b], and for an id
	 * that is not in the list (both -1), the result is false. The calling thread must already have
	 * its entrant map.
	 */
	public boolean hasReentrants( String subsystem, Object id )
	{
		boolean hasReentrants = false;
                Map entrants = (Map)entrantsThreadLocal.get();
                List entrants_subsystem = (List)entrants.get( subsystem );
		if( entrants_subsystem != null )
			hasReentrants = ( entrants_subsystem.indexOf( id ) != entrants_subsystem.lastIndexOf( id ) );
		return hasReentrants;
	}

	private void initEntrants()
	{	
		if( entrantsThreadLocal == null )
			entrantsThreadLocal = new ThreadLocal();
		
		// Each thread has one map, keyed by subsystem name. It is created once and shared by every
		// invocation on that thread.
		if( entrantsThreadLocal.get() == null )
			entrantsThreadLocal.set( new HashMap() );
	}

	/**
	 * Returns true if the invocation travels within the domain.
	 *
	 * @return boolean true if local otherwise false (i.e. remote)
	 */
	public boolean isLocal()
	{
		return isLocal;
	}

	/**
	 * Sets the isLocal flag to determine if the invocation travels locally
	 * or remotely.
	 *
	 * @param isLocal true if local into the domain, otherwise false (i.e. remote)
	 */
	public void setLocal( boolean isLocal )
	{
		this.isLocal = isLocal;
	}

	/**
	 * Gets the unmarshalledId associated with the invocation, if the
	 * member variable has not been set (for the deserialized Externalized
	 * instance then the member is deserialized and set).
	 *
	 * @return Object the unmarshalled id (EJB instance ID)
	 * @exception Exception if Externalized instance can not be deserialized
	 */
	public Object getID() throws Exception
	{
		// After deserialization id is null because it is transient, so it is unmarshalled once and
		// then cached. If marshalledId is also null, the method returns null.
		if( ( id == null ) && ( marshalledId != null ) )
		{
			id = unmarshall( marshalledId );
		}

		return id;
	}

	public SecurityContext getSecurityContext()
	{
		return securityContext;
	}

	/**
	 * Sets the unmarshalledId and performs marshalling to members to make
	 * this invocation Externalized.
	 *
	 * @param id
	 * @exception Exception
	 */
	public void setID( Object id ) throws Exception
	{
		// A null argument clears only id. Any earlier marshalledId stays, and getID will unmarshal
		// it.
		this.id = id;
		// remotely accessible representation of id
		if( id != null )
		{
			this.setMarshalledId( marshall( id ) );
		}
	}

	/**
	 * Sets the marshalledId (internal use only)
	 * @param marshalledId the marshalled id object
	 */
	public void setMarshalledId( Object marshalledId )
	{
		this.marshalledId = marshalledId;
	}

	public void setSecurityContext(SecurityContext ctx)
	{
		securityContext = ctx;
	}

	/**
	 * The transaction is tracked per thread rather than per invocation, so this method is static.
	 */
	public static boolean hasTransaction(){
		return getXid() != null;
	}
	
	public static Xid getXid()
	{
		return (Xid)xidThreadLocal.get();
	}

	public static void setXid(Xid xid)
	{
		xidThreadLocal.set(xid);
	}

	public void setInstance( Instance instance )
	{
		this.instance = instance;
	}

	public Instance getInstance()
	{
		return instance;
	}

        /**
         * A MarshalledObject is unwrapped with get() so that the value removed is the same one
         * pushEntrant added. List.remove drops only the first match. There must have been a prior
         * push for this subsystem on this thread.
         */
        public void popEntrant(String subsystem, Object entrant) throws IOException,ClassNotFoundException{
                Map entrants = (Map)entrantsThreadLocal.get();
                List entrants_subsystem = (List)entrants.get(subsystem);
		if(entrant instanceof MarshalledObject)
	                entrants_subsystem.remove(((MarshalledObject)entrant).get());
		else
	                entrants_subsystem.remove(entrant);
        }

        /**
         * The subsystem's list is created on first use. A repeated entrant is appended again, and
         * those duplicates are what hasReentrants detects.
         */
        public void pushEntrant(String subsystem, Object entrant) throws IOException,ClassNotFoundException{
                Map entrants = (Map)entrantsThreadLocal.get();
                List entrants_subsystem = (List)entrants.get(subsystem);
                if(entrants_subsystem == null)
		{
                        entrants_subsystem = new ArrayList();
                        entrants.put(subsystem,entrants_subsystem);
                }

		if(entrant instanceof MarshalledObject)
	                entrants_subsystem.add(((MarshalledObject)entrant).get());
		else
	                entrants_subsystem.add(entrant);
        }

	/**
	 * Returns a String representation of this invocation in the form of
	 * a String.
	 *
	 * @return String the invocation String
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append( "EJBInvocation-[" );
		sb.append( "Method:" );
		sb.append( this.getMethodName() );
		if( method != null )
		{
			sb.append( "(" );

			Class[] paramClasses = this.method.getParameterTypes();
			for( int i = 0; i < paramClasses.length; i++ )
			{
				sb.append( paramClasses[i].getName() );
				if( i + 1 < paramClasses.length )
				{
					sb.append( "," );
				}
			}

			sb.append( ")," );
		}
		sb.append( "EJB Name:" );
		sb.append( this.getSubsystem() );
		sb.append( "," );
		sb.append( "ID:" );
		sb.append( this.id );
		sb.append( "," );
		sb.append( "Xid:" );
		sb.append( this.getXid() );
		sb.append( "," );
		sb.append( "SecurityID:" );
		sb.append( this.getSecurityID() );
		sb.append( "]" );
		return sb.toString();
	}

	/**
	 * Externalize this invocation's stateful data to prepare to be sent to an
	 * container running locally, or on the remote Jrun instance.
	 *
	 * @param out ObjectOutput the output stream
	 * @exception IOException if a problem occurs externalizing this instance
	 */
	public void writeExternal( ObjectOutput out ) throws IOException
	{
		super.writeExternal( out );
		out.writeObject( marshalledId );
		out.writeBoolean( isLocal );
		// The flag byte tells readExternal whether an Xid follows. The field order must match
		// readExternal exactly: superclass data, marshalledId, isLocal, flag, Xid, entrant map.
		if( getXid() != null )
		{
			out.writeByte( 1 );
			out.writeObject( getXid() );
		}
		else
		{
			out.writeByte( 0 );
		}
		// The sending thread's whole entrant map travels with the call, so reentrancy is still
		// tracked on the receiving side.
		out.writeObject( entrantsThreadLocal.get() );
	}

	/**
	 * Internalize this invocation's stateful data, prepared externally to
	 * be sent much like a remote method call.
	 *
	 * @param in ObjectInput the stream opened for reading
	 * @exception IOException if a problem occurs internalizing this instance
	 * @exception ClassNotFoundException if the class type of an object is not
	 * known
	 */
	public void readExternal( ObjectInput in ) throws IOException,
		ClassNotFoundException
	{
		super.readExternal( in );
		this.marshalledId = in.readObject();
		isLocal = in.readBoolean();
		byte hasXid = in.readByte();
		if( hasXid == 1 )
		{
			// This sets the receiving thread's Xid. When the flag is 0, that thread's existing Xid
			// is left unchanged.
			this.setXid( (Xid) in.readObject() );
		}
	// The receiving thread's entrant map is replaced by the sender's map.
	entrantsThreadLocal.set(in.readObject());
	}
}
