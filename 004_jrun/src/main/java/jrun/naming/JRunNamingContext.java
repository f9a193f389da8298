/*
 * Gives clients a JNDI `Context` whose operations go through a `ContextProxy`. The proxy is either
 * the in-process one registered through `setLocalContextManager` or a remote one fetched over a
 * socket from a name server listed in the provider URL. Every operation follows the same path.
 * `getEnv` picks the environment and may strip a scheme, `getContextProxy` resolves and
 * authenticates a proxy, and `getAbsoluteName` prepends this context's prefix before the proxy
 * call. Remote proxies are cached per host:port in a static map of soft references. Communication
 * failures remove those cache entries and surface as `CommunicationException`, and
 * `CannotProceedException` hands the rest of the name to a JNDI continuation context.
 */
package jrun.naming;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.net.ConnectException;
import java.net.Socket;
import java.rmi.MarshalledObject;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.dgc.VMID;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.ObjectName;
import javax.naming.AuthenticationException;
import javax.naming.Binding;
import javax.naming.CannotProceedException;
import javax.naming.CommunicationException;
import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.InvalidNameException;
import javax.naming.LinkRef;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NotContextException;
import javax.naming.OperationNotSupportedException;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.ServiceUnavailableException;
import javax.naming.StringRefAddr;
import javax.naming.spi.NamingManager;
import javax.naming.spi.ResolveResult;
import javax.rmi.PortableRemoteObject;

import jrun.security.JRunClientSecurityContext;
import jrun.security.JRunSecurityException;

import solberel.cluster.ClusterManager;
import solberel.cluster.ServerInfo;
import solberel.kernel.JRun;
import solberel.kernel.security.SecurityIdentityItfc;
import solberel.util.NetUtil;
import solberel.util.RB;
import solberel.util.Trace;

/**
JRunNamingContext stores a local or remote ContextProxy and
implements the majority of the work done by the context. It interacts
with the remote server to fulfill remote JNDI requests while preserving
most of the provided I18N capabilities.
*/

public class JRunNamingContext implements Context, NamingConstants, Serializable
{
	/**
	 * One parser instance serves every name, since `getNameParser` ignores its argument.
	 */
	private NameParser parser = new NamingParser();

	/**
	 * Empty name used as the prefix of contexts created without one, so `getNameInNamespace` then
	 * yields an empty string; it stays null if parsing the empty string fails in the static block.
	 */
	private static Name nullBaseNamePrefix = null;

	/**
	 * Process-wide cache from host name to resolved IP, filled by `connectToNameServer` and never
	 * cleared, so each host is resolved at most once per JVM unless two threads race on the same
	 * miss.
	 */
	private static Map hostToIpMap = Collections.synchronizedMap(new HashMap()); 
	
    static{
        try{
        	nullBaseNamePrefix = new NamingParser().parse("");
        }catch(NamingException e){
			//blank catch
        }
    }

    /**
     * Proxy pinned to this instance; when non-null, `getContextProxy` returns it without
     * consulting the environment or the provider URL.
     */
    ContextProxy contextProxy;
    
    private VMID vmID;
	/**
	 * Environment shared by reference with contexts derived from this one through `lookup` of an
	 * empty name, so changes through any of them are seen by all.
	 */
	Hashtable env;
	/**
	 * Name prepended to relative names by `getAbsoluteName`.
	 */
	Name prefix;

    /**
     * Provider list, taken from the environment on first need and then kept even if the
     * environment's provider URL changes.
     */
    private String providerURL; 
    /**
     * Identity passed with every proxy call. It is null until set, "Anonymous" after a proxy is
     * resolved without one, and "AuthenticationError" after failed authentication.
     */
    private Object securityID; 
    /**
     * Principal last seen in `JRunClientSecurityContext` when `configureAuthentication` ran; a
     * null here lets an environment principal be pushed into the client security context again.
     */
    Object principal;

     /**
      * When true, `configureAuthentication` keeps the current security ID instead of deriving a
      * new one from the environment.
      */
     private boolean useSecurityId = false;

    /**
     * COS naming context created lazily from `iiopProviderURL` and reused for the lifetime of this
     * instance.
     */
    private Context cnctx;

    /**
     * Base URL for references to the federated COS naming service, fetched once from the proxy by
     * `iiopOperation`.
     */
    private String iiopProviderURL;

	/**
	Returns a JRunNamingContext which is a wrapper around a ContextProxy.
	*/
	public JRunNamingContext(Hashtable _env) throws NamingException
	{
		this(_env, null, null);
	}

	/**
	 * Builds a context over the given proxy and prefix, copying no state from any other context.
	 */
	public JRunNamingContext(Hashtable _env, Name _prefix, ContextProxy _contextProxy) throws NamingException
	{
		this(_env, _prefix, _contextProxy, null);
    }

    /**
     * With `ctx` given, the new context inherits its provider URL, security ID and principal, and
     * every entry of `ctx`'s environment is copied into `_env`; `_env` must then be non-null.
     */
    public JRunNamingContext
        (Hashtable _env, Name _prefix, ContextProxy _contextProxy, JRunNamingContext ctx)
        throws NamingException
    {
		if(_prefix==null)
			this.prefix = nullBaseNamePrefix;
		else
			this.prefix = _prefix;
		if(_env != null)
			env = _env;
		else
			env = new Hashtable();
		this.contextProxy = _contextProxy;
        if (ctx != null)
        {
            providerURL = ctx.getProviderURL();
            setSecurityID(ctx.getSecurityID());
            principal = ctx.principal;
            Iterator iter = ctx.getEnvironment().keySet().iterator();
            while(iter.hasNext())
            {
                Object key=iter.next();
                _env.put(key, ctx.getEnvironment().get(key));
            }   
        }
	}

    public void rebind(String name, Object obj) throws NamingException
    {
		rebind(getNameParser(name).parse(name), obj);
	}

	/**
	 * Stores obj under the name, dispatching on its kind. References go straight to the proxy,
	 * CORBA objects and remote objects are federated into COS naming, and anything else is stored
	 * as is locally or wrapped in a `MarshalledObject` for a remote proxy.
	 */
	public void rebind(Name name, Object obj) throws NamingException
	{
		Hashtable env = getEnv(name);
		ContextProxy _contextProxy=getContextProxy(env);
		// The class name is taken before `Referenceable` conversion and replaced only when obj
		// ends up a `Reference`, so the proxy records the reference's target class rather than
		// "javax.naming.Reference".
		String className=obj.getClass().getName();
        boolean bound = false ;
		try
		{
			// we need to find out the class name and also whether this is a reference
			if(obj instanceof Referenceable)
				obj = ((Referenceable)obj).getReference();
			if(obj instanceof Reference) 
			{
				className=((Reference)obj).getClassName();
				try
				{
					_contextProxy.rebind(getAbsoluteName(name), obj, className, securityID);
                    bound = true;
				}
				catch(RemoteException re)
				{
                    _contextProxy = null;
					removeContextProxy(env);
					NamingException ex= new CommunicationException();
					ex.setRootCause(re);
					throw ex;
				}
            } 
            else if (obj instanceof org.omg.CORBA.Object )
            {
                // bind into federated COSNaming and store a Reference to it
                // under this name

                iiopOperation(name, obj, "rebind");
                bound = true;
            } 
            else if (obj instanceof Remote )
            {
                // Any exception from stub conversion or from the IIOP bind leaves bound false, so
                // the object falls through to the ordinary proxy rebind below.
                try 
                {
                    Remote stub = (Remote)PortableRemoteObject.toStub((Remote) obj);
                    if (stub != null) 
                    {
                        iiopOperation(name, obj, "rebind");
                    }
                    bound = true;
                }
                catch(Exception ne) {
                	//blank catch
                }
            }
	
			// Reached for plain objects and for remote objects whose federation failed.
			if(!bound) 
			{
				// The in-process proxy gets the object itself; any other proxy needs it
				// serialized, so an object that is not serializable is rejected here with a
				// localized `NamingException`.
				if(_contextProxy != localContext) 
				{
					// wrap the object in a MarshalledObject for a non-local proxy
					try
					{
						obj = new MarshalledObject(obj);
					}
					catch(NotSerializableException nse)
					{
						// The `JRunNamingContext` class object is loaded once into a static field
						// and used as the resource bundle key for the localized message.
						NamingException ne = new NamingException(RB.getString(jrunNamingContextClass == null ? (jrunNamingContextClass = loadClass("jrun.naming.JRunNamingContext")) : (jrunNamingContextClass), "JRunNamingContext.cannotBind", name.toString()));
						ne.setRootCause(new NotSerializableException());
						throw ne;
					}
				}
				try
				{
					_contextProxy.rebind(getAbsoluteName(name), obj, className, securityID);
				} 
				catch(RemoteException re)
				{
					_contextProxy = null;
					removeContextProxy(env);
					NamingException ex = new CommunicationException();
					ex.setRootCause(re);
					throw ex;
				}
			}
		}
		catch(CannotProceedException cpe)
		{
			// The proxy reported that the name crosses into another naming system, so the rest of
			// the name is rebound through the continuation context that `NamingManager` builds
			// from the exception.
			cpe.setEnvironment(env);
			Context cctx = NamingManager.getContinuationContext(cpe);
			cctx.rebind(cpe.getRemainingName(), obj);
		}
		catch(IOException e)
		{
			// A stream failure, including one raised while marshalling, drops the cached proxies
			// for every provider in the environment so a later remote lookup reconnects.
			_contextProxy = null;
			removeContextProxy(env);
			NamingException ex = new CommunicationException();
			ex.setRootCause(e);
			throw ex;
		}
	}

    /**
     * Binds obj into COS naming and then stores, under the same name here, a `Reference` that
     * points back at it. The reference's class is `javax.naming.Context`, and it carries an
     * "nns"="iiop" address plus a URL address. With an IIOP URL of U and name a/b, the URL address
     * is "U/a/b".
     */
    private void iiopOperation(Name name, Object obj, String operation)
        throws NamingException {
        // A `RemoteException` while fetching the URL leaves it null, which ends in the
        // `NamingException` below.
        if ( iiopProviderURL == null ) {
            try {
                iiopProviderURL = this.contextProxy.getIIOPProviderURL();
            }catch(RemoteException rex) {
				//blank catch
            }
        }

        // Operation strings other than "rebind" and "bind" do nothing and still return normally.
        if ( iiopProviderURL != null ) {
            Reference refr = new Reference("javax.naming.Context",
                new StringRefAddr("nns", "iiop"));
            refr.add(new StringRefAddr("URL", iiopProviderURL + "/" +
                name));

            if ( operation.equals("rebind") ) {
                getCOSNamingCtx().rebind(name, obj);
                // The recursive call receives a `Reference`, so it takes the `Reference` branch
                // and does not come back here.
                rebind(name, refr);
            } else if ( operation.equals("bind") ) {
                getCOSNamingCtx().bind(name, obj);
                bind(name, refr);
            }
            return;
        }
        // Thrown whenever no IIOP provider URL could be obtained.
        throw new NamingException("Unable to craft a Reference to " +
            "federated COSNaming (no host)");
    }

	public void bind(String name, Object obj) throws NamingException
	{
		bind(getNameParser(name).parse(name), obj);
	}

	/**
	 * Same dispatch as `rebind(Name, Object)`, but the proxy's bind and COS naming's bind are
	 * used, so an existing binding under the name causes a failure instead of being replaced.
	 */
	public void bind(Name name, Object obj) throws NamingException
	{
		Hashtable env = getEnv(name);
		ContextProxy _contextProxy = getContextProxy(env);
		String className = obj.getClass().getName();
        boolean bound = false ;
		try
		{
			if(obj instanceof Referenceable)
				obj = ((Referenceable)obj).getReference();
			if(obj instanceof Reference) 
			{
				className = ((Reference)obj).getClassName();
				try
				{
					_contextProxy.bind(getAbsoluteName(name), obj, className, securityID);
                    bound = true ;
				}
				catch(RemoteException re)
				{
                    _contextProxy = null;
					removeContextProxy(env);
					NamingException ex = new CommunicationException();
					ex.setRootCause(re);
					throw ex;
				}
            } 
            else if (obj instanceof org.omg.CORBA.Object ) {
                iiopOperation(name, obj, "bind");
                bound = true;
            } else if (obj instanceof Remote )
            {
                try { 
                    Remote stub = (Remote)PortableRemoteObject.toStub((Remote) obj);
                    if (stub != null) {
                        iiopOperation(name, obj, "bind");
                    }
                    bound = true;
                }catch(Exception ne) {
                	//blank catch
                }
            }
	
			// As in `rebind`, plain objects and remote objects whose federation failed reach the
			// proxy here, wrapped in a `MarshalledObject` unless the proxy is the in-process one.
			if(!bound) 
			{
				if(_contextProxy != localContext) 
				{
					// wrap the object in a MarshalledObject for a non-local proxy
					try
					{
						obj = new MarshalledObject(obj);
					}
					catch(NotSerializableException nse)
					{
						NamingException ne = new NamingException(RB.getString(jrunNamingContextClass == null ? (jrunNamingContextClass = loadClass("jrun.naming.JRunNamingContext")) : (jrunNamingContextClass), "JRunNamingContext.cannotBind", name.toString()));
						ne.setRootCause(new NotSerializableException());
						throw ne;
					}
				}
				
				try
				{
					_contextProxy.bind(getAbsoluteName(name), obj, className, securityID);
				}
				catch(RemoteException re)
				{
					_contextProxy = null;
					removeContextProxy(env);
					NamingException ex = new CommunicationException();
					ex.setRootCause(re);
					throw ex;
				}
			}
		}
		catch(CannotProceedException cpe)
		{
			cpe.setEnvironment(env);
			Context cctx = NamingManager.getContinuationContext(cpe);
			cctx.bind(cpe.getRemainingName(), obj);
		}
		catch(IOException e)
		{
			_contextProxy = null;
			removeContextProxy(env);
			NamingException ex = new CommunicationException();
			ex.setRootCause(e);
			throw ex;
		}
	}

	/**
	This method searches for the object with the provided name,
	dereferencing it if it is found to be a reference.
	*/
	public Object lookup(String name) throws NamingException {
		Object _obj = null;
		Name _name = null;
		
		boolean _cleanOnExit = false;
		
		// Looking up the cluster name sets the read-only marker on this context's environment, so
		// `getContextProxy` skips authentication for this one call.
		if(name != null && name.equalsIgnoreCase("jrun.server.cluster.name"))
		{

				env.put("jrun.naming.readOnly", "true");
				_cleanOnExit = true;
		}		
		
		try {
			_name = getNameParser(name).parse(name);
			_obj = lookup(_name);
			return _obj;
		} finally{
			// Undoes the cluster-name lookup on the way out, even on failure. It drops the cached
			// proxies and the pinned proxy, removes the marker and clears the security ID, so the
			// next operation resolves and authenticates from scratch.
			if(_cleanOnExit){ 
				removeContextProxy(getEnv(_name));
				contextProxy = null;
			    env.remove("jrun.naming.readOnly");
					securityID=null;
			}
		}
	}

	public Object lookup(Name name) throws NamingException
	{
		// take care of an empty name
		if(name.isEmpty())
			return new JRunNamingContext(env, prefix, contextProxy, this);

		// `getEnv` may strip a scheme component from name in place and may return a copy of the
		// environment carrying a provider taken from the name.
		Hashtable env = getEnv(name);
		ContextProxy _contextProxy = getContextProxy(env);
		try
		{
			Name n = getAbsoluteName(name);
			Object obj = null;
			try
			{
				// The proxy resolves the absolute name and may return a plain value, a
				// `MarshalledObject`, a `Context`, a `ResolveResult`, a `LinkRef` or a
				// `Reference`. The branches below handle those cases in that order.
				obj = _contextProxy.lookup(n, securityID);
			}
			catch(RemoteException re)
			{
				_contextProxy = null;
				removeContextProxy(env);
				NamingException ex = new CommunicationException();
				ex.setRootCause(re);
				throw ex;
			}

			// Unwraps nested `MarshalledObject`s until a plain object remains; this can raise
			// `ClassNotFoundException`, which is mapped to `CommunicationException` below.
			while(obj instanceof MarshalledObject)
			{
				obj = ((MarshalledObject)obj).get();
			}

			// A returned context is treated as a `JRunNamingContext`. It is copied with this
			// context's security ID so the caller continues under the same identity. When it has
			// no environment of its own, it takes this context's environment.
			if(obj instanceof Context)
			{
				JRunNamingContext jrunCtx =(JRunNamingContext) obj;

				if(jrunCtx.getEnvironment().size()<1)
					jrunCtx.env=this.env;
				JRunNamingContext newJrunCtx = new JRunNamingContext(jrunCtx.env, jrunCtx.prefix, jrunCtx.contextProxy, jrunCtx);
				newJrunCtx.setSecurityID(securityID);
				return newJrunCtx;
			}

			if(obj instanceof ResolveResult)
			{
				try
				{
					// A `ResolveResult` means part of the name was resolved to an object that must
					// itself be asked for the remaining name.
					Object resolveRes=((ResolveResult)obj).getResolvedObj();
					if(resolveRes instanceof LinkRef)
					{
						// dereference the LinkRef and continue the lookup in the linked context
						String ref = ((LinkRef)resolveRes).getLinkName();
						if(Trace.jndi) Trace.trace("Resolving link ref: "+ref);
						
						try
						{
							Context ctx;
							// A link name starting with "./" is resolved relative to this context
							// with the two characters removed, so "./ejb" becomes a lookup of
							// "ejb" here. Any other link goes through a fresh `InitialContext`
							// built from this request's environment.
							if(ref.startsWith("./"))
								ctx = (Context)lookup(ref.substring(2));
							else
								ctx = (Context)new InitialContext(env).lookup(ref);
							return ctx.lookup(((ResolveResult)obj).getRemainingName());
						}
						catch(ClassCastException e)
						{
							throw new NotContextException(RB.getString(jrunNamingContextClass == null ? (jrunNamingContextClass = loadClass("jrun.naming.JRunNamingContext")) : (jrunNamingContextClass), "JRunNamingContext.notContext", ref));
						}
					}

					try
					{
						// Non-link results are turned into a context by the registered object
						// factories, which receive the absolute name and this context's
						// environment.
						Context ctx=(Context)NamingManager.getObjectInstance(resolveRes, getAbsoluteName(name), this, env);
						return ctx.lookup(((ResolveResult)obj).getRemainingName());
					}
					catch(ClassCastException e)
					{
						throw new NotContextException();
					}
				}
				catch(Exception e)
				{
					if(e instanceof NamingException)
						throw (NamingException)e;
					NamingException ex =  new NamingException(RB.getString(jrunNamingContextClass == null ? (jrunNamingContextClass = loadClass("jrun.naming.JRunNamingContext")) : (jrunNamingContextClass), "JRunNamingContext.dereferenceFailure", e.getMessage()));
					ex.setRootCause(e);
					throw ex;
				}
			}

			if(obj instanceof LinkRef)
			{
				try
				{
					// A bare `LinkRef` is followed with the same "./" rule as above, and the
					// linked object itself is returned.
					String ref = ((LinkRef)obj).getLinkName();
					if(ref.startsWith("./"))
						return lookup(ref.substring(2));
					else
						return new InitialContext(env).lookup(ref);
                }
				catch(Exception e)
				{
					if(e instanceof NamingException)
						throw(NamingException)e;
					NamingException ex =  new NamingException(RB.getString(jrunNamingContextClass == null ? (jrunNamingContextClass = loadClass("jrun.naming.JRunNamingContext")) : (jrunNamingContextClass), "JRunNamingContext.linkRefError", name.toString(), e.getMessage()));
					ex.setRootCause(e);
					throw ex;
				}
			}

			// References are dereferenced through `NamingManager`. If no factory applies,
			// `NamingManager` returns the reference itself.
			if(obj instanceof Reference)
			{
				try
				{
					return NamingManager.getObjectInstance(obj, getAbsoluteName(name), this, env);
				}
				catch(Exception e)
				{
					if(e instanceof NamingException)
						throw (NamingException)e;
					NamingException ex =  new NamingException(RB.getString(jrunNamingContextClass == null ? (jrunNamingContextClass = loadClass("jrun.naming.JRunNamingContext")) : (jrunNamingContextClass), "JRunNamingContext.dereferenceFailure", e.getMessage()));
					ex.setRootCause(e);
					throw ex;
				}
        	}
			// Secure bindings are stamped with this context's provider URL and security ID before
			// being handed out.
			if(obj instanceof SecureBinding){
			    SecureBinding secureBinding = (SecureBinding)obj;
                secureBinding.setProviderURL(providerURL);
                secureBinding.setSecurityID(securityID);
            }
			return obj;
	   	}
		catch(CannotProceedException cpe)
		{
			cpe.setEnvironment(env);
			Context cctx = NamingManager.getContinuationContext(cpe);
			return cctx.lookup(cpe.getRemainingName());
		}
		catch(IOException e)
		{
			_contextProxy = null;
			removeContextProxy(env);
			NamingException ex = new CommunicationException();
			ex.setRootCause(e);
			throw ex;
		}
		catch(ClassNotFoundException e)
		{
			// `ClassNotFoundException` from unwrapping a `MarshalledObject` is reported as
			// `CommunicationException`, without touching the proxy cache.
			NamingException ex = new CommunicationException();
			ex.setRootCause(e);
			throw ex;
		}
	}

	public void unbind(String name) throws NamingException
	{
		unbind(getNameParser(name).parse(name));
	}

	/**
	 * Removes the binding through the proxy, with the same continuation and failure handling as
	 * the other operations.
	 */
	public void unbind(Name name) throws NamingException
	{
		Hashtable env = getEnv(name);
		ContextProxy _contextProxy = getContextProxy(env);
		try
		{
			_contextProxy.unbind(getAbsoluteName(name), securityID);
		}
		catch(CannotProceedException cpe)
		{
			cpe.setEnvironment(env);
			Context cctx = NamingManager.getContinuationContext(cpe);
			cctx.unbind(cpe.getRemainingName());
		}
		catch(RemoteException re)
		{
			_contextProxy = null;
			removeContextProxy(env);
			NamingException ex = new CommunicationException();
			ex.setRootCause(re);
			throw ex;
		}
		catch(IOException e)
		{
			_contextProxy = null;
			removeContextProxy(env);
			NamingException ex = new CommunicationException();
			ex.setRootCause(e);
			throw ex;
		}
	}

	public void rename(String oldname, String newname) throws NamingException
	{
		rename(getNameParser(oldname).parse(oldname), getNameParser(newname).parse(newname));
	}

	/**
	 * The object is looked up and rebound under the new name before the old binding is removed. If
	 * unbind fails, both names stay bound, and whatever lookup returns after dereferencing is what
	 * gets stored.
	 */
	public void rename(Name oldName, Name newName) throws NamingException
	{
		this.rebind(newName, lookup(oldName));
		unbind(oldName);
	}

	public NamingEnumeration list(String name) throws NamingException
	{
		return list(getNameParser(name).parse(name));
	}

	/**
	 * Wraps the proxy's listing of name/class pairs in a `JRunNamingEnumeration`.
	 */
	public NamingEnumeration list(Name name) throws NamingException
	{
		Hashtable env = getEnv(name);
		ContextProxy _contextProxy = getContextProxy(env);
		try
		{
			return new JRunNamingEnumeration(_contextProxy.list(getAbsoluteName(name), securityID));
		}
		catch(CannotProceedException cpe)
		{
			cpe.setEnvironment(env);
			Context cctx = NamingManager.getContinuationContext(cpe);
			return cctx.list(cpe.getRemainingName());
		}
		catch(RemoteException re)
		{
			_contextProxy = null;
			removeContextProxy(env);
			NamingException ex = new CommunicationException();
			ex.setRootCause(re);
			throw ex;
		}
		catch(IOException e)
		{
			_contextProxy = null;
			removeContextProxy(env);
			NamingException ex = new CommunicationException();
			ex.setRootCause(e);
			throw ex;
		}
	}

	public NamingEnumeration listBindings(String name) throws NamingException
	{
		return listBindings(getNameParser(name).parse(name));
	}
			
	public NamingEnumeration listBindings(Name name) throws NamingException
	{
		Hashtable env = getEnv(name);
		ContextProxy _contextProxy = getContextProxy(env);
		try
		{
			// Bindings come back with values that may still be marshalled, so each one is rebuilt
			// with its value unwrapped once, keeping the original name and class name.
			Collection bindings = _contextProxy.listBindings(getAbsoluteName(name), securityID);
			Collection realBindings = new ArrayList(bindings.size());
			Iterator iterator = bindings.iterator();
			while(iterator.hasNext())
			{
				Binding binding = (Binding)iterator.next();
				Object obj = binding.getObject();
				if(obj instanceof MarshalledObject)
				{
					try
					{
						obj = ((MarshalledObject)obj).get();
					}
					catch(ClassNotFoundException e)
					{
						NamingException ex = new CommunicationException();
						ex.setRootCause(e);
						throw ex;
					}
				}
				realBindings.add(new Binding(binding.getName(), binding.getClassName(), obj));
			}
			return new JRunNamingEnumeration(realBindings);
		}
		catch(CannotProceedException cpe)
		{
			cpe.setEnvironment(env);
			Context cctx = NamingManager.getContinuationContext(cpe);
			return cctx.listBindings(cpe.getRemainingName());
		}
		catch(RemoteException re)
		{
			_contextProxy = null;
			removeContextProxy(env);
			NamingException ex = new CommunicationException();
			ex.setRootCause(re);
			throw ex;
		}
		catch(IOException e)
		{
			_contextProxy = null;
			removeContextProxy(env);
			NamingException ex = new CommunicationException();
			ex.setRootCause(e);
			throw ex;
		}
	}

	public String composeName(String name, String prefix) throws NamingException
	{
		Name result =  composeName(parser.parse(name), parser.parse(prefix));
		return result.toString();
	}

	/**
	 * Clones the prefix and appends the name, so prefix a with name b/c gives a/b/c; neither
	 * argument is modified.
	 */
	public Name composeName(Name name, Name prefix) throws NamingException
	{
		Name result = (Name)prefix.clone();
		result.addAll(name);
		return result;
	}

	/**
	Return the parser specified for this Context.
	*/
	public NameParser getNameParser(String name) throws NamingException
	{
		return parser;
	}

	public NameParser getNameParser(Name name) throws NamingException
	{
		return getNameParser(name.toString());
	}

	public Context createSubcontext(String name) throws NamingException
	{
		return createSubcontext(getNameParser(name).parse(name));
	}

	/**
	 * The proxy creates the subcontext. When this instance has a pinned proxy, the result is
	 * rebound to that same proxy rather than the one the server attached.
	 */
	public Context createSubcontext(Name name) throws NamingException
	{
		Hashtable env = getEnv(name);
		ContextProxy _contextProxy = getContextProxy(env);
		try
		{
			JRunNamingContext subContext = (JRunNamingContext)_contextProxy.createSubcontext(getAbsoluteName(name), env, securityID);
			if(contextProxy != null)
				subContext.contextProxy = contextProxy;
			return subContext;
		}
		catch(CannotProceedException cpe)
		{
			cpe.setEnvironment(env);
			Context cctx = NamingManager.getContinuationContext(cpe);
			return cctx.createSubcontext(cpe.getRemainingName());
		}
		catch(RemoteException re)
		{
			_contextProxy = null;
			removeContextProxy(env);
			NamingException ex = new CommunicationException();
			ex.setRootCause(re);
			throw ex;
		}
		catch(IOException e)
		{
			_contextProxy = null;
			removeContextProxy(env);
			NamingException ex = new CommunicationException();
			ex.setRootCause(e);
			throw ex;
		}
	}

	/**
	Add a name-value pair to the environment of this context.
	*/
	public Object addToEnvironment(String propName, Object propVal) throws NamingException
	{
		// Returns the previous value for the property, or null if it was unset; the change is
		// visible to every context sharing this environment.
		Object old = env.get(propName);
		env.put(propName, propVal);
		return old;
	}


	/**
	Remove the name-value pair from the environment.
	*/
	public Object removeFromEnvironment(String propName) throws NamingException
	{
		return env.remove(propName);
	}

	/**
	Returns the environment set for this Context.
	*/
	public Hashtable getEnvironment() throws NamingException
	{
		return env;
	}

	public void close() throws NamingException
	{
		// Only drops this instance's references; cached remote proxies in the static map are kept
		// for other contexts.
		env = null;
		contextProxy = null;
	}

	/**
	Returns the prefix of this namespace as exposed via the JNDI.
	*/
	public String getNameInNamespace() throws NamingException
	{
		return prefix.toString();
	}

	// don't allow these two operations
	public void destroySubcontext(String name) throws NamingException
	{
		throw new OperationNotSupportedException();
	}

	public void destroySubcontext(Name name) throws NamingException
	{
		throw new OperationNotSupportedException();
	}

	// don't support links
	public Object lookupLink(String name) throws NamingException
	{
		throw new OperationNotSupportedException();
	}

	public Object lookupLink(Name name) throws NamingException
	{
		throw new OperationNotSupportedException();
	}


	/**
		Sends the environment straight to the naming server.
		Current supported ops:
		0: Get only the stubs.
		1: Authenticate only.
     */
    public ArrayList rawNamingOperation(int op, boolean singleServer, String serverName)
        throws Exception
    {
        // Performs a stubs-only (op 0) or authenticate-only (op 1) exchange with a name server,
        // using a copy of the environment carrying the matching flag; any other op is rejected.
        ArrayList stubs = null;
        String host = "localhost";
       
        Hashtable authEnv = (Hashtable)this.env.clone();

        if(op == 0)
            authEnv.put("jrun.naming.stubs.only", "true");
        else if(op == 1)
            authEnv.put("jrun.naming.auth.only", "true");
        else
            throw new NamingException(RB.getString(jrunNamingContextClass == null ? (jrunNamingContextClass = loadClass("jrun.naming.JRunNamingContext")) : (jrunNamingContextClass), "JRunNamingContext.invalidOp"));

        // For a single-server request the pin flag is "true", or the target server's name when one
        // is given and is not `ServerInfo.UNKNOWN_NAME`.
        if (singleServer) {
            authEnv.put("jrun.naming.pinnedrequest", "true");
            if (serverName != null && !serverName.equals(ServerInfo.UNKNOWN_NAME)) {
                authEnv.put("jrun.naming.pinnedrequest", serverName);
            }
        }
        
        // The provider URL is taken from the environment on first use and kept in the field
        // afterwards.
        if(providerURL==null)
            providerURL = (String)this.env.get("java.naming.provider.url");

        // With a comma-separated list the providers are tried in order; the first one that answers
        // supplies the result, and only the last provider's failure is rethrown.
        if(providerURL.indexOf(",") != -1)
        {
            StringTokenizer st = new StringTokenizer(providerURL, ",");
            while(st.hasMoreTokens())
            {
                String provider = st.nextToken();
                try {
                    stubs = this.connectToProvider(provider, authEnv);
                    return stubs;
                }
                catch(Exception ce) {
                    // try the next server, if any
                    if (!st.hasMoreTokens()) {
                        throw ce;
                    }
                }
            }
        }
        else
        {
            stubs = this.connectToProvider(providerURL, authEnv);
            return stubs;
        }
        
        return stubs;	
	}

    
    /**
     * Splits one provider entry into host and port, defaulting the port to 1099 when it is missing
     * or not a number. For example, "host:2908" gives port 2908, and "host" gives 1099.
     */
    private ArrayList connectToProvider(String provider, Hashtable authEnv) 
        throws Exception
    {
        StringTokenizer stringTokenizer = new StringTokenizer(provider, ":");
        String host = stringTokenizer.nextToken();
        int port = 1099;
       
        try {
            port = Integer.parseInt(stringTokenizer.nextToken());
        }
        catch(Exception e) {
			//blank catch
        }
       
        return (ArrayList) connectToNameServer(host, port, authEnv);
    }
    
	/**
	 * Same exchange with no particular server named for a pinned request.
	 */
	public ArrayList rawNamingOperation(int op, boolean singleServer) throws Exception
	{
	    return rawNamingOperation(op, singleServer, null);
	}

	    /**
	     * Set by callers in this package to make authentication keep the current security ID.
	     */
	    void setUseSecurityId(boolean flag)
	    {
	        this.useSecurityId=flag;
	    }

	/**
	 * Resolves the proxy for one request, then authenticates it and sets its security ID. The
	 * choice is the pinned proxy if any, else the in-process proxy when local JNDI is on.
	 * Otherwise it is the in-process proxy when a localhost provider matches this server's naming
	 * port, else the first remote provider that answers.
	 */
	private ContextProxy getContextProxy(Hashtable env) throws NamingException
	{
		ContextProxy ctx = null;
		boolean useLocal = false;
		VMID ctxVMID = null;
		// The `jrun.naming.local` system property gives the default, and an environment entry with
		// the same key overrides it when present.
		boolean localJNDI = System.getProperty("jrun.naming.local", "false").equals("true");

		try
		{
	 		// The pinned proxy skips all provider handling, but it is still authenticated below.
	 		if(contextProxy != null)
	 		{
				ctx = contextProxy;
				ctxVMID = ctx.getVMID();
			}
			else
			{
		 		String local = (String)env.get("jrun.naming.local");
                if(local != null)
                    localJNDI = local.equals("true");

				if(localJNDI)
				{
					// throws ConfigurationException if there is no local proxy
					ctx=getLocalContextProxy();
					ctxVMID = ctx.getVMID();
				}
				else
				{
					// Remote resolution needs a provider URL; without one a
					// `ConfigurationException` with a localized message is thrown.
					if(env.get(Context.PROVIDER_URL)==null)
                         throw new ConfigurationException(RB.getString(jrunNamingContextClass == null ? (jrunNamingContextClass = loadClass("jrun.naming.JRunNamingContext")) : (jrunNamingContextClass), "JRunNamingContext.noProvider"));

                    String host = "localhost";
                    int port = 1099;
                    
                    if(providerURL==null)
                        providerURL= (String)env.get("java.naming.provider.url");
                    
                    // Only when the process is not clustered, a server name is known and the URL
                    // mentions a loopback host are the loopback providers compared with this
                    // server's naming port.
                    if(!ClusterManager.PROCESS_CLUSTERED && (JRun.getServerName() != null) && (providerURL.indexOf("localhost") >= 0 || providerURL.indexOf("127.0.0.1") >= 0)){
                        int localPort = NamingService.getServerPort();
                        StringTokenizer st = new StringTokenizer(providerURL, ",", false);
                        while (st.hasMoreTokens()) {
                            String provider = st.nextToken();
                            if(provider != null && (provider.indexOf("localhost") >= 0 || provider.indexOf("127.0.0.1") >= 0)) {
                                // Each entry here is expected to contain a colon; "localhost:2908"
                                // gives host "localhost" and port 2908, and with a local naming
                                // port of 2908 the in-process proxy is chosen.
                                host = provider.substring(0,provider.indexOf(':'));
                                port = 1099;
                                try{
                                    port = Integer.parseInt(provider.substring(provider.indexOf(':') +
                                        1));
                                }catch(Exception ce) {
									//blank catch
                                }
                                if ( localPort == port ) {
                                    useLocal = true;
                                    break;
                                }
                            }
                        }
                    }
                    // Remote providers are tried in list order, and the first that yields a proxy
                    // wins. A provider without a parsable port reuses the previous entry's port,
                    // 1099 for the first, so "a:2908,b" tries b on 2908.
                    if ( !useLocal ) {	
                        StringTokenizer st = new StringTokenizer(providerURL, ",");
                        while(st.hasMoreTokens())
                        {
                            String provider = st.nextToken();
                            StringTokenizer stt = new StringTokenizer(provider, ":");
                            host = stt.nextToken();
                            
                            try {
                                port = Integer.parseInt(stt.nextToken());
                            }
                            catch(Exception e) {
								//blank catch
                            }
                            
                            // Failure of a non-last provider is ignored so the next one is tried;
                            // the last provider's failure propagates.
                            try {								
                                ctx = getRemoteContextProxy(host, port, env);						
                                ctxVMID = ctx.getVMID();
                                break;
                            }
                            catch(Exception ce) {
                                // try the next server, if any
                                if (!st.hasMoreTokens()) {
                                    throw ce;
                                }
                            }
                        }
                    }
                                                               
   	   				// A remote proxy that turns out to live in this JVM with at most one peer is
   	   				// swapped for the in-process proxy, avoiding socket round trips.
   	   				if(useLocal || isProxyInProcess(ctxVMID, ctx))
					{
						ctx = getLocalContextProxy();
						ctxVMID = ctx.getVMID();
					}
				}
			}
		}
		catch(NamingException ne)
		{
			// Naming exceptions, such as a missing provider or local proxy, pass through
			// unchanged.
			throw ne;
		}
		catch(Exception e)
		{
			// Other failures become a plain `NamingException`; only a `RemoteException` also drops
			// the cached proxies.
			if(e instanceof RemoteException)
				removeContextProxy(env);
			NamingException ne = new NamingException();
			ne.setRootCause(e);
			throw ne;
		}
		// read-only lookups skip authentication
		if(!env.containsKey("jrun.naming.readOnly"))
			authenticate(ctxVMID, ctx);
		// Authentication failure can leave "AuthenticationError" here, which is kept; only a
		// missing ID becomes "Anonymous".
		if(securityID == null){
			// reset security id to Anonymous and let's try to continue...
			securityID = "Anonymous";
		}
		// The chosen proxy receives the ID itself, whether through `ContextManager` or
		// `SecureBinding`; the in-process proxy takes the `ContextManager` path.
		if(useLocal || ctx instanceof ContextManager)
			((ContextManager)ctx).setSecurityID(securityID);
		else if(ctx instanceof SecureBinding)
			((SecureBinding)ctx).setSecurityID(securityID);
		return ctx;
	}

	/**
	 * Cache writes lock on the `JRunNamingContext` class object because the cache is a plain
	 * `HashMap` shared across instances.
	 */
	private void addContextProxy(String name, ContextProxy proxy){
		synchronized(jrunNamingContextClass == null ? (jrunNamingContextClass = loadClass("jrun.naming.JRunNamingContext")) : (jrunNamingContextClass)){
			cachedProxies.put(name, new SoftReference(proxy));
		}
	}

	/**
	 * Drops the cached proxy for every provider in the environment's provider URL; nothing happens
	 * without one.
	 */
	private void removeContextProxy(Hashtable env){
    	String host = "localhost";
        int port = 1099;
   
		if(env.get(Context.PROVIDER_URL) != null){
			String allProviders = (String)env.get(Context.PROVIDER_URL);
			// For "a:1,b:2" the keys "a:1" and "b:2" are removed. As in `getContextProxy`, an
			// entry without a port reuses the previous port.
			if(allProviders.indexOf(",") != -1)
			{
				StringTokenizer st = new StringTokenizer(allProviders, ",");
                while(st.hasMoreTokens())
                {
                	String provider = st.nextToken();
                    StringTokenizer stt = new StringTokenizer(provider, ":");
                    host = stt.nextToken();
                    try {
                    	port = Integer.parseInt(stt.nextToken());
                    }
                    catch(Exception e) {
						//blank catch
                    }
                    removeContextProxy(host, port);
                }
            }                                         
            else {
            	// A single provider "host:2908" is split on the colon and removes key "host:2908";
            	// "host" alone removes "host:1099".
            	StringTokenizer st = new StringTokenizer(allProviders, ":");
	            while(st.hasMoreTokens())
	            {
                	host = st.nextToken();
	                try {
						port = Integer.parseInt(st.nextToken());
					} 
	                catch(Exception ex) {
						//blank catch
					}
	                removeContextProxy(host, port);
	            }
	        }
		}                       
	}

	/**
	 * Builds the same "host:port" key used by `getRemoteContextProxy` and removes it under the
	 * class lock.
	 */
	private void removeContextProxy(String host, int port){
		synchronized(jrunNamingContextClass == null ? (jrunNamingContextClass = loadClass("jrun.naming.JRunNamingContext")) : (jrunNamingContextClass)){
			StringBuffer key = new StringBuffer(host);
			key.append(":");
			key.append(port);
			if(cachedProxies.containsKey(key.toString())){
				cachedProxies.remove(key.toString());
			}
		}
	}

    /**
     * Creates, on first use, an initial context backed by the JDK's COS naming factory and aimed
     * at the IIOP provider URL.
     */
    private Context getCOSNamingCtx() throws NamingException {
        if ( cnctx == null ) {
            java.util.Hashtable env = new java.util.Hashtable();
            env.put("java.naming.factory.initial",
                "com.sun.jndi.cosnaming.CNCtxFactory");
            env.put("java.naming.provider.url", iiopProviderURL);
            cnctx = new InitialContext(env);
        }
        return cnctx;
    }

	/**
	 * Returns the proxy registered through `setLocalContextManager`, or fails with a localized
	 * `ConfigurationException` when none was registered.
	 */
	private ContextProxy getLocalContextProxy()
	throws ConfigurationException {
		if(localContext != null) {
			return (ContextProxy)localContext;
        }else{
        	throw new ConfigurationException(RB.getString(jrunNamingContextClass == null ? (jrunNamingContextClass = loadClass("jrun.naming.JRunNamingContext")) : (jrunNamingContextClass), "JRunNamingContext.noLocalProvider"));
        }
	}

	/**
	 * A proxy counts as in-process when its VMID equals this JVM's and it reports at most one
	 * peer. A `RemoteException` from the peer count is printed and treated as not in-process.
	 */
	private boolean isProxyInProcess(VMID vmID, ContextProxy proxy){
		boolean proxyLocal = false;
		try{								
			if(JRun.getVMID().equals(vmID)){
				if (proxy.numPeers() <= 1) {
					proxyLocal = true;
				}                                
			}
		}
		catch(RemoteException re){
			re.printStackTrace();
		}
		return proxyLocal;
	}

	/**
	 * Looks up "host:port" in the proxy cache and connects anew when the entry is missing or its
	 * soft reference was cleared by the garbage collector, caching the new proxy.
	 */
	private ContextProxy getRemoteContextProxy(String host, int port, Hashtable environment) throws NamingException, ConnectException{
		ContextProxy proxy = null;
		SoftReference ref = null;
		String key = new StringBuffer().append(host).append(":").append(port).toString();

		if(cachedProxies.containsKey(key)){
			ref = (SoftReference)cachedProxies.get(key);
		}
		if(ref != null){
			try{
				proxy = (ContextProxy)ref.get();
			}
			catch(Exception e){
				//can ignore SoftReference errors
		 	}
		 }
		 if(proxy == null){
				Object _obj = connectToNameServer(host, port, environment);
				proxy = (ContextProxy) _obj;
			 	addContextProxy(key, proxy);
		 }
		return proxy;
	}

/**
 * Runs one request/response exchange with a name server over a fresh socket. The environment is
 * sent as a `MarshalledObject`, and the reply is read according to the flag in the environment.
 * Authenticate-only sets the security ID and returns null. Stubs-only returns the raw reply.
 * Otherwise the reply is unwrapped into a proxy.
 */
private Object connectToNameServer(String host, int port, Hashtable environment) throws NamingException, ConnectException {
		Object result = null;
		Socket s = null;
		try {
			try {
			    String ip = null;
                // Resolution goes through the process-wide cache; a failure to connect becomes
                // `ServiceUnavailableException` with host, port and cause in its message.
                ip = (String)hostToIpMap.get(host);
                if(ip == null) {
                	ip = NetUtil.resolveIP(host);
                	hostToIpMap.put(host, ip);
                }
				// open a socket to the host and port
				s = new Socket(ip, port);
			} catch (IOException ioe) {
				NamingException ex = new ServiceUnavailableException(RB.getString(jrunNamingContextClass == null ? (jrunNamingContextClass = loadClass("jrun.naming.JRunNamingContext")) : (jrunNamingContextClass), "JRunNamingContext.JNDIServerRequestFailed", host, port
						+ "", ioe.getMessage()));
				ex.setRootCause(ioe);
				throw ex;
			}
			// an ORB must not be sent across the network
			environment.remove("java.naming.corba.orb");

			// send over the environment for the JNDI we want to reconnect to
			ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
	    	// The ORB entry is removed from the caller's own table before this point, so the
	    	// environment sent and the one kept both lack it.
	    	out.writeObject(new MarshalledObject(environment));
			out.flush();

			// now get the reply back from the server
			ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(s.getInputStream()));
			// Any failure reading the ID is recorded as "AuthenticationError", which is then
			// reported as an `AuthenticationException`. Its root cause names the principal from
			// the environment.
			if(environment.containsKey("jrun.naming.auth.only"))  // getting the ID for remote authentication
			{
				try
				{
					Object _id = ((MarshalledObject)in.readObject()).get();
					setSecurityID(_id);
				}
				catch(Exception authError)
				{
					authError.printStackTrace();
					setSecurityID("AuthenticationError");
				}

				// authentication failed...
				if(securityID.equals("AuthenticationError"))
				{
					AuthenticationException ex = new AuthenticationException(
							RB.getString(jrunNamingContextClass == null ? (jrunNamingContextClass = loadClass("jrun.naming.JRunNamingContext"))
									: (jrunNamingContextClass), "JRunNamingContext.authenticationFailure"));
					String principal = (String)environment.get("java.naming.security.principal");
					ex.setRootCause(new JRunSecurityException(RB.getString(jrunNamingContextClass == null ? (jrunNamingContextClass = loadClass("jrun.naming.JRunNamingContext")) : (jrunNamingContextClass), "JRunNamingContext.contextNotAuthenticated", principal)));
					throw ex;
				}
			}
			else if(environment.containsKey("jrun.naming.stubs.only")){
				// A failure reading stubs is printed and ends with a null result rather than an
				// exception.
				try{
					Object _stubs = in.readObject();
					return _stubs;
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			else
			{
				// The normal reply is a `MarshalledObject` holding the proxy itself.
				result = ((MarshalledObject)in.readObject()).get();
			}

		}
		catch(IOException e)
		{
			NamingException ex = new CommunicationException(e.getMessage());
			ex.setRootCause(e);
			throw ex;
		}
		catch(ClassNotFoundException e)
		{
			NamingException ex = new CommunicationException(e.getMessage());
			ex.setRootCause(e);
			throw ex;
		}
		finally{
			// The socket is closed in every case, including after an early return or exception;
			// close errors are ignored.
			try{
				s.close();
			}
			catch(Exception e){
				//ignore
			}
		}
		return result;
	}


	/**
	 *  Pass in VMID and ContextProxy so that the contextProxy can be authenticated
	 */
	private void authenticate(VMID vmID, ContextProxy ctx) throws NamingException{
		// Authentication runs only when `configureAuthentication` reports that credentials must be
		// checked. In-process proxies go through the security MBean, and remote ones through an
		// authenticate-only exchange with the name server.
		boolean isLocal = isProxyInProcess(vmID, ctx);
		if (configureAuthentication (vmID, ctx))
		{
			try{
				if (isLocal)
					localAuthentication();
				else
					remoteAuthentication();
			}
			catch(Exception se){
				// Non-naming failures are reported as `AuthenticationException`.
				if(!(se instanceof NamingException)){
					NamingException ne = new AuthenticationException();
					ne.setRootCause(se);
					throw ne;
				}
				else
				{
				// Naming failures mark the context with "AuthenticationError". They propagate only
				// when caused by a `JRunSecurityException`; any other one is absorbed, and the
				// context carries on with the error ID.
				securityID = "AuthenticationError";
				NamingException ne = (NamingException)se;
				if(ne.getRootCause() != null && ne.getRootCause() instanceof JRunSecurityException)
					throw ne;
				}
			}
		}
	}

	/**
	 *  Does most of the work to decide how to handle various authentication scenarios
	 */
	private boolean configureAuthentication(VMID vmID, ContextProxy ctx)
	throws NamingException {
		// Returns true when credentials must be verified. The first matching case below decides,
		// so their order sets precedence: an existing client ID in this JVM comes first, then the
		// `useSecurityId` flag, then an environment principal, context ID, server identity, client
		// principal, and finally the missing-ID checks.
		boolean changed = false;
		boolean localCallToLocalContext = JRun.getVMID().equals(vmID);
		Object clientSecurityID = JRunClientSecurityContext.getSecurityID();
		Object _principal = JRunClientSecurityContext.getPrincipal();
		// In this JVM with no ID yet, an established client security context is adopted without
		// authenticating.
		if (localCallToLocalContext && securityID == null && clientSecurityID !=
			null && _principal != null) {
				setSecurityID(clientSecurityID);
		} else if(useSecurityId ) {
			// keep the current security context
		} else if(env.containsKey("java.naming.security.principal")){
			// The environment's principal and credentials are pushed into the client security
			// context when either the client context or this context has no principal yet;
			// otherwise no authentication is requested.
			if(_principal == null || principal == null) {
				JRunClientSecurityContext.setPrincipal(env.get("java.naming.security.principal"));
				if(env.containsKey("java.naming.security.credentials"))
					JRunClientSecurityContext.setCredential(env.get("java.naming.security.credentials"));
					changed = true;
			}
		} else if(env.containsKey("jrun.naming.security.ContextId")){
			// A context ID from the environment is trusted as is within this JVM but must be
			// verified when the proxy is remote.
			if(localCallToLocalContext){
				setSecurityID(env.get("jrun.naming.security.ContextId"));
			}
			else
				changed = true;
		} else if(env.containsKey("jrun.naming.security.ServerIdentity")){
			// Within this JVM a server identity supplies the security ID directly, and its
			// `JRunSecurityException` becomes an `AuthenticationException`.
			if(localCallToLocalContext){
				try{
					SecurityIdentityItfc _identity =  (SecurityIdentityItfc)env.get("jrun.naming.security.ServerIdentity");
					if(_identity != null)
						setSecurityID(_identity.getSecurityId());
				}
				catch(JRunSecurityException jrse){
					throw new AuthenticationException(jrse.getMessage());
				}
			}
			else
				changed = true;
		} else if(JRunClientSecurityContext.getPrincipal() != null) {
			// A principal already in the client security context is copied into the environment
			// with its credential, so the following authentication sends them.
			env.put("java.naming.security.principal",
					JRunClientSecurityContext.getPrincipal());
			// The credential is read inside a privileged block, and a `NullPointerException` from
			// the client security context is treated as no credential.
			Object _credential = AccessController.doPrivileged(new PrivilegedAction() {
				public Object run() {
					try {
						return JRunClientSecurityContext.getCredential();
					} catch (NullPointerException npe) {
						return null;
					}
				}
			});

			if (_credential != null) {
				env.put("java.naming.security.credentials", _credential);
			}

			changed = true;
		} else if(!localCallToLocalContext && securityID == null) {
			// no security context and not local: force remote authentication
			changed = true;
		} else if(localCallToLocalContext && clientSecurityID != null) {
			setSecurityID(clientSecurityID);
		}

		// Recorded so that a later environment principal is only re-pushed once the client context
		// loses its principal.
		principal = JRunClientSecurityContext.getPrincipal();
		return changed;
	}

	/**
	 *  Handle contextProxy authentication when contextProxy is local
	 */
	private void localAuthentication() throws Exception {
		// The default ID is set first, so it remains in effect when no security manager is
		// registered.
		setSecurityID(NamingConstants.DEFAULT_SECURITY_ID);
		try
		{
			Object[] params = null;
			// A server identity takes precedence over principal and credentials; either way two
			// objects are passed, matching the two-entry signature below.
			if(env.containsKey("jrun.naming.security.ServerIdentity"))
				params = new Object[]{env.get("jrun.naming.security.ServerIdentity"), null};
			else
				params = new Object[]{env.get("java.naming.security.principal"), env.get("java.naming.security.credentials")};

			String[] types = new String[]{"java.lang.Object", "java.lang.Object"};
			// The security manager is reached as a JMX MBean on the server, and its returned value
			// becomes the security ID.
			ObjectName securityService = new ObjectName("DefaultDomain:service=JRunSecurityManager");
			setSecurityID(JRun.server.invoke(securityService, "authenticateSecurityContext", params, types));
		}
		catch(Exception ex)
		{

			 // A missing MBean or a `NullPointerException` only logs a warning naming the
			 // principal and keeps the default ID.
			 if(ex instanceof InstanceNotFoundException ||
					 ex instanceof NullPointerException ) {
				 try {
					 JRun.getLogger().logWarning(RB.getString(namingServiceClass == null ? (namingServiceClass = loadClass("jrun.naming.NamingService")) : (namingServiceClass), "NamingService.noSecurityManagerFound", env.get("java.naming.security.principal")));
				 }catch(NullPointerException ne) {
						//blank catch
				 }
			 }
			 else if (ex instanceof MBeanException) {
				 // MBean failures are unwrapped, so the caller sees the security manager's own
				 // exception.
				 Exception ex1 = ((MBeanException)ex).getTargetException();
				 throw ex1;
			 }
			 else
				 throw ex;
		}
	}

  	/**
  	* Getter for property providerURL.
  	* @return Value of property providerURL.
  	*/
 	public String getProviderURL() {
		return providerURL;
 	}

  	/**
 	* Setter for property providerURL.
 	* @param providerURL New value of property providerURL.
  	*/
 	public void setProviderURL(String providerURL) {
		this.providerURL = providerURL;
  	}

  	/**
   	* Getter for property securityID.
   	* @return Value of property securityID.
    */
  	public Object getSecurityID() {
		return securityID;
  	}

  	/**
   	* Setter for property securityID.
   	* @param securityID New value of property securityID.
    */
  	public void setSecurityID(Object securityID) {
		this.securityID = securityID;
  	}


    /**
     * called when the context proxy is not in process
     */
    private void remoteAuthentication()
    throws Exception
    {
        // The authenticate-only exchange sets the security ID as a side effect; its return value
        // is not needed.
        rawNamingOperation(1,false);
	}



	/**
	Return the absolute name (as opposed to a suffix to be appended to the prefix).
	*/
	private Name getAbsoluteName(Name n) throws NamingException
	{
		// An empty first component marks a name as already absolute, so it is returned without
		// that component. With prefix a, name b gives a/b while name /b gives b, and an empty name
		// gives the prefix itself.
		if(n.isEmpty())
			return composeName(n, prefix);
		else if(n.get(0).toString().equals(""))
			return n.getSuffix(1);
		else
			return composeName(n, prefix);
	}

	/**
	Return the InitialContextFactory environment for this request -- could be the local environment of this context or
	a new, altered copy of that environment.
	*/
	private Hashtable getEnv(Name n) throws InvalidNameException
	{
		// Only a first component starting with "java:" or "jrun:" gets special handling; any other
		// name uses this context's environment unchanged.
		if(n.size() == 0)
			return env;
		if(n.get(0).startsWith("java:"))
			return getEnvForScheme("java:", n);
		if(n.get(0).startsWith("jrun:"))
			return getEnvForScheme("java:", n);
		return env;
	}

	/**
	Strip the scheme from the first name component. A name of the form scheme://provider/... gets a copy of the
	environment with that provider URL.
	*/
	private Hashtable getEnvForScheme(String url, Name n) throws InvalidNameException
	{
		// Strips the five-character scheme prefix from the first component and edits the name in
		// place. For components ["java:comp","env"], the first becomes "comp", giving
		// ["comp","env"] with the same environment.
		String scheme = n.get(0).substring(url.length());
		if(scheme.equals(""))
		{
			n.remove(0);
			if(n.size() > 0)
			{
				// A URL-style name such as components ["java:","","host:2908","x"] loses its first
				// three components. It leaves ["x"] and gets a copy of the environment whose
				// provider URL is "host:2908".
				if(n.get(0).equals("") && n.size() > 1)
				{
					String provider = n.get(1);
					Hashtable newEnv = (Hashtable)env.clone();
					newEnv.put(PROVIDER_URL, provider);
					n.remove(0);
					n.remove(0);
					return newEnv;
				}
				else
				{
					return env;
				}
			}
			else
			{
				return env;
			}
		}
		else
		{
			n.remove(0);
			n.add(0, scheme);
			return env;
		}
	}

	/**
	 * In-process proxy shared by all instances, set through `setLocalContextManager`; it is
	 * compared by identity to decide whether objects need marshalling.
	 */
	private static ContextProxy localContext;
	
	/**
	 * Remote proxies keyed by "host:port", held through soft references so memory pressure can
	 * clear them; writes and removals lock on the class object.
	 */
	private static Map cachedProxies = new HashMap();

		/**
		 * Registers the in-process proxy; until it is set, local JNDI requests fail with a
		 * `ConfigurationException`.
		 */
		public static void setLocalContextManager(ContextProxy _localContextManager){
			localContext = _localContextManager;
		}

		public static void printTree(Context ctx){
			System.out.println(treeToString(ctx));
		} 

		/**
		 * Renders the namespace under ctx as one line per binding with its path and class name.
		 * Any exception is printed, and the text gathered until then is returned.
		 */
		public static String treeToString(Context ctx){
			StringBuffer sb = new StringBuffer("JRunNamingContext:");
			try{
				appendTreeToBuffer("/", sb, ctx);
			}
			catch(Exception e){
				e.printStackTrace();
			}
			return sb.toString();
		}

		/**
		 * Lists ctx and recurses into every binding whose class name contains "Context", extending
		 * the path. For example, a subcontext "sub" holding "b" yields "/sub" followed by
		 * "/sub/b".
		 */
		private static void appendTreeToBuffer(String delimiter, StringBuffer sb, Context ctx) throws NamingException{
			NamingEnumeration enumeration = ctx.list("");
			while(enumeration.hasMoreElements()){
				NameClassPair binding = (NameClassPair)enumeration.next();
           		sb.append("\n\t");
           		sb.append(delimiter);
           		sb.append(binding.getName());
           		sb.append(" [");
           		sb.append(binding.getClassName());
           		sb.append("]");
           		if(binding.getClassName().indexOf("Context") != -1){
           			appendTreeToBuffer(new StringBuffer().append(delimiter).append(binding.getName()).append("/").toString(), sb, (Context)ctx.lookup(binding.getName()));
               	}
           	}
		}

		/**
		 * Class objects loaded on first use through `loadClass`. They serve as resource bundle
		 * keys for localized messages, and the first also serves as the lock for the proxy cache.
		 */
		static Class jrunNamingContextClass;
		static Class namingServiceClass;
		
		/**
		 * Turns a failed class load into a `NoClassDefFoundError`, so callers need no checked
		 * exception handling.
		 */
		static Class loadClass(String className){
			try{
				return Class.forName(className);
			}
			catch(ClassNotFoundException e){
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		
}
