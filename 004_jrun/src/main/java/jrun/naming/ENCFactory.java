package jrun.naming;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.spi.ObjectFactory;

import solberel.iiop.ORBManager;

/**
 *  This is an implementataion of the object factory (from JNDI).
 *  It will be called when a naming context needs to construct an
 *  objectt from a reference. ENCFactory will be specified in the
 *  JRunNamingContext when the context is constructed.
 */
public final class ENCFactory implements ObjectFactory
{

  /**
   * mapping from classloader to ENC
   */
  private static Map encs = new HashMap();

  /**
   *  Constructs an object based on the object, name, context and hashtable. 
   *  This implementation returns the JRunNamingContext associated with the
   *  current context classloader, creating it from the specified environment
   *  if needed.
   */
  public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable env)
    throws Exception {
    JRunNamingContext enc = null;

    // Get the classloader for the component
    ClassLoader cl = Thread.currentThread().getContextClassLoader();

    // We have to associate ENCs based on classloaders
    synchronized (encs) {
    // One context is kept per context classloader. The lookup and the insert share this lock, so
    // two threads with the same loader always get the same instance.
    enc = (JRunNamingContext)encs.get(cl);

    // If no ENC for the classloader, create a new one
    if (enc == null) {
      // The caller's env table is changed in place. An ORB the caller already supplied is kept.
      if (!env.containsKey("java.naming.corba.orb")) {
	env.put("java.naming.corba.orb", ORBManager.getORB());
      }

      // Create a new naming context using the specified environment
      enc = new JRunNamingContext(env, null, new ContextManager(), (JRunNamingContext)nameCtx);
      
      // Since the comp enc, avk enc and kernel context have a singular
      // root, we know the main application enc should have the same
      // security ID as the comp enc.
      try {
	// With a null parent the call below throws. The error is only printed, and the new context is
	// still cached, without a security ID.
	JRunNamingContext jrunctx = (JRunNamingContext)nameCtx;
	enc.setSecurityID(jrunctx.getSecurityID());
      }
      catch (Exception ne) {
	ne.printStackTrace();
      }

      // Put the enc in our enc mapping
      encs.put(cl, enc);
    }
    }

    return enc;
  }
}
