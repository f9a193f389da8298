package jrun.ejb;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EnterpriseBean;
import javax.ejb.EntityBean;
import javax.ejb.Handle;
import javax.ejb.NoSuchEntityException;
import javax.ejb.NoSuchObjectLocalException;
import javax.ejb.RemoveException;

import jrun.ejb.cache.EntityInstanceCache;
import jrun.ejb.metadata.CMPFieldMetaData;
import jrun.ejb.metadata.EntityMetaData;
import jrun.ejb.persistence.ContainerManagedEntityPersistenceManager;
import jrun.ejb.persistence.EntityPersistenceManager;
import jrun.ejb.portable.JRunEJBMetaData;

import solberel.util.ObjectArrayEnumeration;
import solberel.util.RB;
import solberel.util.StringUtils;
import solberel.util.Trace;

/**
 * An EJB container for Entity EJBs. This container handles all the necessary
 * duties of an Entity EJB container such as: bean creation, business method to
 * bean method mapping, handling bean access via remote/home interfaces,
 * persistence, and calling appropriate lifecycle methods.  
 *
 * It also handles all the necessary duties for Security, Transactional, and
 * Interceptor support.
 *
 * @see Container
 * @see ClientInvokableContainer
 */
public class EntityContainer extends ClientInvokableContainer{

   private InstanceCache instanceCache; 
   private EntityPersistenceManager entityPersistenceManager;

   public EntityContainer() throws Exception{
   }

   public void init() throws Exception {
      // The context class loader is switched to the bean's loader for the whole setup and restored
      // in finally, even if setup throws.
      ClassLoader origLoader = Thread.currentThread().getContextClassLoader();
      Thread.currentThread().setContextClassLoader(getClassLoader());
      try {
         super.init();

         // If the bean uses CMP, do so with the ContainerManagedEntityPersistenceManager
         EntityMetaData entityMetaData = (EntityMetaData)getEJBMetaData();
         // The persistence manager is picked once here; CMP beans get the container-managed
         // variant, BMP beans the base manager.
         if(entityMetaData.isContainerManaged())
            entityPersistenceManager = 
                  new ContainerManagedEntityPersistenceManager(this);
         else 
            // BMP, just do the base
            entityPersistenceManager = new EntityPersistenceManager(this);

         // Set up the instance pool
         instancePool = new EntityInstancePool(this);
         instancePool.setMaxSize(entityMetaData.getMaxInstancePoolSize());
         instancePool.setMinSize(entityMetaData.getMinInstancePoolSize());

         // Set up the Instance Cache
         int maxCacheSize = 
               ((jrun.ejb.metadata.jrun.EntityMetaData)entityMetaData.getJRunMetaData()).getCacheSize();
         this.instanceCache = new EntityInstanceCache(this,maxCacheSize);

         // Interceptors are set up last, after the pool and cache exist.
         initInterceptors();
      } finally {
         Thread.currentThread().setContextClassLoader(origLoader);
      }
   }


   /**
    * Start the container -- start the interceptors.
    */
   public void start() throws Exception {
      // Unlike init, stop and destroy, there is no finally here, so if super.start() or
      // startInterceptors() throws, the thread keeps the bean class loader.
      ClassLoader origLoader = Thread.currentThread().getContextClassLoader();
      Thread.currentThread().setContextClassLoader(getClassLoader());
      super.start();
      startInterceptors();
      Thread.currentThread().setContextClassLoader(origLoader);
   }


   /**
    * Stop the container -- stop the interceptors.
    */
   public void stop() throws Exception {
      ClassLoader origLoader = Thread.currentThread().getContextClassLoader();
      Thread.currentThread().setContextClassLoader(getClassLoader());
      try {
         super.stop();
         stopInterceptors();
      } finally {
         Thread.currentThread().setContextClassLoader(origLoader);
      }
   }


   /**
    * Destroy the container -- destroy the interceptors.
    */
   public void destroy()  throws Exception {
      // Failures during destroy are logged rather than rethrown, so shutdown continues.
      ClassLoader oldCl = Thread.currentThread().getContextClassLoader();
      Thread.currentThread().setContextClassLoader(getClassLoader());
      try {
         super.destroy();
         destroyInterceptors();
      } catch (Exception e) {
         getLogger().logError(e);
      } finally {
         Thread.currentThread().setContextClassLoader(oldCl);
      }
   }



   /**
    * mapHomeMethods - Map the home methods into this class.  This map
    * is used later on for invoking the method on the correct object.
    */ 
   
   protected void mapHomeMethods(Method[] methods) {
      try
      {
         // The invocation class is loaded lazily and shared through a static field; every
         // container-side handler is looked up by name with a single EJBInvocation parameter.
         Class[] args = { 
            (ejbInvocationClass == null) ? 
                  (ejbInvocationClass = classForName("jrun.ejb.EJBInvocation")) 
                  : ejbInvocationClass };

         for (int i = 0; i < methods.length; i++) {
            String methodName = (String) methods[i].getName();
            try {
               // findByPrimaryKey
               if(methodName.equals("findByPrimaryKey")) {
                  homeMethodMap.put(methods[i], 
                        getClass().getMethod("findByPrimaryKey",args));
                  // find* methods - only refer to Entitybeans
               } else if(methodName.startsWith("find")) {
                  String returnType = methods[i].getReturnType().getName();
                  EntityMetaData entityMetaData = (EntityMetaData)getEJBMetaData();
                  // A finder whose return type is the bean's remote or local interface yields one
                  // entity; any other return type (Collection or Enumeration) is routed to
                  // multiFind.
                  if (returnType.equals(entityMetaData.getRemote())
                     || returnType.equals(entityMetaData.getLocal())) 
                  {
                     homeMethodMap.put(methods[i],
                           getClass().getMethod("singleFind",args)); 
                  } else {
                     homeMethodMap.put(methods[i],
                           getClass().getMethod("multiFind",args)); 
                  }
                  // create* methods
               } else if(methodName.startsWith("create")) {
                  homeMethodMap.put(methods[i],
                        getClass().getMethod("createHome",args));
               } else if(methodName.equals("getEJBMetaData")) {
                  homeMethodMap.put(methods[i],
                        getClass().getMethod("getEJBMetaDataHome",args));
               } else if(methodName.equals("getHomeHandle")) {
                  homeMethodMap.put(methods[i],
                        getClass().getMethod("getHomeHandleHome",args));
               } else if(methodName.equals("remove")) {
                  homeMethodMap.put(methods[i],
                        getClass().getMethod("removeHome",args));

                  // home business methods map to ejbHome<Name> on the bean,
                  // skipping those declared by EJBHome
               } else if (!(methods[i].getDeclaringClass().getName()
                     .equals("javax.ejb.EJBHome"))) {
                  // A home business method "getTotal" maps to "ejbHomeGetTotal" on the bean class,
                  // with the same parameter types.
                  String homeMethodName = "ejbHome" + 
                        StringUtils.upperCaseFirstInitial(methodName);

                  homeMethodMap.put(methods[i],
                        getBeanClass().getMethod(homeMethodName,
                           methods[i].getParameterTypes()));
               }
            } catch (NoSuchMethodException e) {
               getLogger().logError(RB.getString(this,
                     "Container.HomeMethodNotMapped",methodName));
            } catch (NoClassDefFoundError e) {
               getLogger().logError(RB.getString(this,
                     "Container.DependentClassNotFound",methodName));
            }
         }
         if (Trace.ejb)
            Trace.trace("Setting Home Method Map in EntityContainer.");
      } 
      catch(Exception e) {
         getLogger().logError(e.getMessage(),e ); 
      } 
   } // mapHomeMethods

   /**
    * mapObjectMethods - Map the object methods into this class.  This map
    * is used later on for invoking the method on the correct object.
    */  
   protected void mapObjectMethods(Method[] methods)
      throws NoSuchMethodException {

         Class[] args = { 
            (ejbInvocationClass == null) ? 
                  (ejbInvocationClass = classForName("jrun.ejb.EJBInvocation")) 
                  : ejbInvocationClass };

         for (int i = 0; i < methods.length; i++) {
            String methodName = (String) methods[i].getName();
            try
            {
               String declaringClass = (methods[i].getDeclaringClass()).getName();
               // remove(), getPrimaryKey(), etc
               if (declaringClass.equals("javax.ejb.EJBObject") 
                     || declaringClass.equals("javax.ejb.EJBLocalObject")) { 
                  objectMethodMap.put(methods[i],
                        getClass().getMethod(methodName,args));
               } else {
                  objectMethodMap.put(methods[i],
                        getBeanClass().getMethod(methodName, 
                           methods[i].getParameterTypes()));
               }
            } catch (NoSuchMethodException e) {
               getLogger().logError(RB.getString(this,
                     "Container.ObjectMethodNotMapped",methodName));
            } catch (NoClassDefFoundError e) {
               getLogger().logError(RB.getString(this,
                     "Container.DependentClassNotFound",methodName));
            }
         }
      } // mapObjectMethods

   /**
    * Convenience method for getting the instance cache.
    */
   public InstanceCache getInstanceCache() {
      return instanceCache;
   }

   public void setInstanceCache(InstanceCache instancCache) {
      this.instanceCache = instancCache;
   }

   /**
    * Convenience method for getting the Persistence Manager.
    */
   public EntityPersistenceManager getEntityPersistenceManager() {
      return entityPersistenceManager;
   }

   public void setEntityPersistenceManager(
         EntityPersistenceManager entityPersistenceManager) {
      this.entityPersistenceManager = entityPersistenceManager;
   }

   /**
    * Create an EJB.  This method is public, and is reflected by name into
    * the home map which is called from the calling interface.
    *
    * The EJBInvocation passed into this method holds the operation 
    * ("create(...)") the method ("create") and the parameters (...)
    * and is discardable afterwards.
    */
   public Object createHome(EJBInvocation ejbInvocation) throws Exception {
      if (Trace.ejb)
         Trace.trace("EntityContainer.createHome");

      // The active count is raised before the instance is obtained, so it also counts a create
      // that fails later; remove lowers it.
      incrementActive();
      Instance instance = getInstance(ejbInvocation);

      // create the db record
      this.entityPersistenceManager.create(instance, ejbInvocation.getMethod(),
            ejbInvocation.getArgs());
      EntityInstanceContext ctx = 
            (EntityInstanceContext)instance.getInstanceContext();
      // The primary key is only known after the persistence create, so it is copied into the
      // context here before the proxies are built.
      ctx.setPrimaryKey(instance.getID());

      // create the proxy
      Object proxy = EJBProxyFactory.createInstanceProxy(this,
            instance.getID(),ejbInvocation.getSecurityID(),
            ejbInvocation.isLocal());

      // Initialize the EntityInstanceContext
      EntityInstanceFactory.initInstanceContext(ctx,
            this, ejbInvocation.isLocal(), ejbInvocation.getSecurityID(), 
            instance.getID());

      // add to the cache
      this.getInstanceCache().insert(instance.getID(), instance);

      // Attach the instance to the invocation.
      ejbInvocation.setInstance(instance);
      return proxy;
   }

   /**
    * Find an EJB by Primary key.  
    * Convenience method for implicitly generated
    * findByPrimaryKey(PrimaryKeyClass key) methods
    *
    * The EJBInvocation passed into this method holds the operation 
    * ("findByPrimaryKey(keyObj)") the method (findByPrimaryKey) and the 
    * parameters (keyObj) and is discardable afterwards.
    */
   public Object findByPrimaryKey(EJBInvocation ejbInvocation) 
         throws Exception {
            if (Trace.ejb) 
               Trace.trace("EntityContainer.findByPrimaryKey");

            boolean cached = true;

            // The first argument is taken as the primary key and used directly as the cache key,
            // so args must hold at least one element.
            Instance instance = getInstanceCache().get(ejbInvocation.getArgs()[0]);
            if (instance == null) {
               instance = getInstance(ejbInvocation);
               cached = false;
            }
            // Commit option "A" lets a cached instance skip the persistence lookup and context
            // re-initialisation below; any other option, or a cache miss, always goes to the
            // persistence manager. The comparison ignores case, so "a" behaves the same.
            String commitOption = 
               ((jrun.ejb.metadata.jrun.EntityMetaData)
                     getEJBMetaData().getJRunMetaData()).getCommitOption();

            // Ask the persistence manager to look itself up.
            if (!cached || !commitOption.equalsIgnoreCase("A")) {
               this.entityPersistenceManager.findByPrimaryKey(
                     instance, ejbInvocation.getMethod(),
                     ejbInvocation.getArgs());
               EntityInstanceContext ctx = 
                  (EntityInstanceContext)instance.getInstanceContext();
               // Intialize the EntityContext
               EntityInstanceFactory.initInstanceContext(ctx, 
                     this, ejbInvocation.isLocal(), ejbInvocation.getSecurityID(), 
                     instance.getID());
            }

            // Create a clientProxy
            Object proxy = 
               EJBProxyFactory.createInstanceProxy(
                     this, instance.getID(), ejbInvocation.getSecurityID(), 
                     ejbInvocation.isLocal());

            return proxy;
         }

   /**
    * Retrieve/create an instance from the pool.
    */
   public Instance getInstance(EJBInvocation ejbInvocation) 
         throws Exception {
            // A pooled instance may come back without a bean (after unsetContext cleared it) and
            // is re-primed; a pooled instance that still has its bean is reused after clearing CMP
            // fields.
            Instance instance = instancePool.get();
            if (instance == null) {
               if (ejbInvocation.isLocal()) {
                  // The flags mean local or remote invocation and a home invocation; the matching
                  // home proxy is handed over so the context can reuse it.
                  instance = EntityInstanceFactory.createInstance(this,true,true,
                        this.ejbLocalHomeProxy);
               } else {
                  instance = EntityInstanceFactory.createInstance(this,false,true,
                        this.ejbHomeProxy);
               }
            } else if (instance.getEnterpriseBean() == null) {
               // Assume it needs to be primed
               if (ejbInvocation.isLocal())
                  EntityInstanceFactory.initInstance(this, instance,true,
                        true, this.ejbLocalHomeProxy);
               else
                  EntityInstanceFactory.initInstance(this, instance,false,
                        true, this.ejbHomeProxy);
               // If CMP, we need to null out the object fields
            } else {
               EntityMetaData entityMetaData = (EntityMetaData)getEJBMetaData();
               if (entityMetaData.isContainerManaged()) 
                  initializeFields(instance.getEnterpriseBean(),entityMetaData); 
            }

            // Bind the invocation to the instance.
            ((EntityInstance)instance).setEJBInvocation(ejbInvocation);
            // The caller principal is carried over from the instance already attached to the
            // invocation, if there is one.
            if (ejbInvocation.getInstance() != null) {
               instance.setPrincipal(ejbInvocation.getInstance().getPrincipal()); 
            }
            return instance;
         }

   /**
    * Convenience Method for getting the EJBMetadata object
    *
    */
   public EJBMetaData getEJBMetaDataHome(EJBInvocation ejbInvocation) throws RemoteException {
      JRunEJBMetaData jrunEJBMetaData = null;
      String primaryKeyClassName = ((EntityMetaData)getEJBMetaData()).getPrimKeyClass();
      try {
         ClassLoader loader = Thread.currentThread().getContextClassLoader();
         // The primary key class is loaded through the context loader, so this assumes the caller
         // has set it to the bean's loader.
         Class primaryKeyClass = loader.loadClass(primaryKeyClassName);
         if( ejbInvocation.isLocal())
            jrunEJBMetaData = new JRunEJBMetaData(
                  (EJBHome)ejbLocalHomeProxy, getHomeClass(),
                  getRemoteClass(), primaryKeyClass);
         else 
            jrunEJBMetaData = new JRunEJBMetaData(
                  (EJBHome)ejbHomeProxy, getHomeClass(), 
                  getRemoteClass(), primaryKeyClass);
      } catch (ClassNotFoundException e) {
         String message = 
               RB.getString(this,"EntityContainer.ClassNotFound",
                     primaryKeyClassName);
         throw new RemoteException(message,e);
      }
      return jrunEJBMetaData;
   }

   /**
    * Return the primary key for this instance.  By Spec. this key is guaranteed
    * to be invariant across the lifetime of the instance.
    */
   public Object getPrimaryKey(EJBInvocation ejbInvocation) 
         throws Exception {
            return ((Instance)
                  ejbInvocation.getInstance()).getID();
         }

   /**
    * initializeFields - initialize the cmp fields in the passed in enterprise bean by
    * setting them to null
    *
    * @exception InvocationTargetException
    */
   protected void initializeFields(EnterpriseBean bean, 
         EntityMetaData ejbMetaData) 
         throws IllegalAccessException, InvocationTargetException
   { 
      // Get the cmp fields on this bean
      Iterator iterator = ejbMetaData.getCMPFields();
      while (iterator.hasNext()) {
         CMPFieldMetaData fieldMetaData = (CMPFieldMetaData)iterator.next();
         Field field = fieldMetaData.getField();
         // Only mess w/ objects
         Class type = field.getType();
         // Only reference-typed CMP fields are cleared to null; primitive fields keep their
         // previous values.
         if (!type.isPrimitive()) {
            field.setAccessible(true);
            field.set(bean, null);
         }

      }
   }


   /**
    * multiFind - find multiple objects of the same type and return a
    * collection (if the method returns a collection) or an enumeration
    *
    * The EJBInvocation passed into this method holds the operation 
    * ("findObject(keyObj [, args]) the method (findObject) and the 
    * parameters (keyObj [, args]) and is discardable afterwards.
    */
   public Object multiFind(EJBInvocation ejbInvocation) throws Exception {

      if (Trace.ejb) {
         Trace.trace("EntityContainer.multiFind: " + 
               ejbInvocation.getMethod().getName() +
               "(" + ejbInvocation.getArgs() + ")");
      }

      Instance instance = getInstance(ejbInvocation);

      Method method = ejbInvocation.getMethod();
      Enumeration entityEnumeration;

      // The persistence manager is asked for an Enumeration or a Collection to match the finder's
      // declared return type, and the result is returned in that same form.
      if (method.getReturnType().equals(Class.forName("java.util.Enumeration"))) 
         entityEnumeration = this.entityPersistenceManager.findEntityEnumeration(
               instance, method, ejbInvocation.getArgs());
      else {
         Collection entityCollection = 
               this.entityPersistenceManager.findEntityCollection(
                     instance, method, ejbInvocation.getArgs());
         entityEnumeration = Collections.enumeration(entityCollection);
      }
      Object proxy;
      Collection result = new ArrayList();

      // A null enumeration gives an empty result rather than an error.
      if (entityEnumeration != null) {
         while (entityEnumeration.hasMoreElements()) {
            Object id = entityEnumeration.nextElement();
            proxy = EJBProxyFactory.createInstanceProxy(this, id,
                  ejbInvocation.getSecurityID(), ejbInvocation.isLocal());

            // Initialize the EntityContext
            EntityInstanceContext ctx = 
               (EntityInstanceContext)instance.getInstanceContext();
            EntityInstanceFactory.initInstanceContext(ctx, 
                  this, ejbInvocation.isLocal(), ejbInvocation.getSecurityID(), id);

            result.add(proxy);
         }
      }
      if (method.getReturnType().equals(Class.forName("java.util.Enumeration")))
         return new ObjectArrayEnumeration(result.toArray());
      else
         return result;
   }

   /**
    * Remove the object directly from the instance object.
    * @param ejbInvocation information about the invocation.
    */
   public void remove(EJBInvocation ejbInvocation) 
         throws RemoteException, RemoveException {
	            if (Trace.ejb) 
	               Trace.trace("EntityContainer.remove");
            
	            Instance instance = ejbInvocation.getInstance();
            
	            // get rid of it
	            remove(instance, ejbInvocation.getMethod(), 
	                  ejbInvocation.getArgs());
	          }

   protected void remove(Instance instance, Method method, Object[] params) 
         throws RemoteException, RemoveException {
            if (Trace.ejb)
               Trace.trace("EntityContainer.remove");

            decrementActive();

            // The transaction type is looked up for a no-argument "remove", whatever signature was
            // actually invoked.
            byte sessionTx = 
                  getEJBMetaData().getMethodTransactionType("remove",new Class[0],true);
            // operation 2: ejbRemove
            instance.setOperation(2,sessionTx);

            ClassLoader origLoader = Thread.currentThread().getContextClassLoader();
            try {
               Thread.currentThread().setContextClassLoader(getClassLoader());
               try {
                  // An instance that is not cached is still removed from persistence.
                  this.instanceCache.remove(instance.getID());
               } catch (NoSuchElementException e) {
                  // Instance was not cached.
               }
               // Do the CMP specific things
               entityPersistenceManager.remove(instance,method,params);
            } finally {

               // The instance is released and its operation cleared even if persistence removal
               // throws.
               instance.setInUse(false);
               Thread.currentThread().setContextClassLoader(origLoader);
               instance.unsetOperation();
            }
         }


   /**
    * Remove the object directly from the Home object.
    * @param ejbInvocation information about the invocation.
    */
   public void removeHome(EJBInvocation ejbInvocation) 
         throws RemoteException, RemoveException {
            if (Trace.ejb) 
               Trace.trace("EntityContainer.removeHome");

            // Get the arguments
            Object primKey;
            Object args[] = ejbInvocation.getArgs();
            // A Handle argument is turned into its primary key; any other argument is used as the
            // key itself.
            if (args[0] instanceof Handle)
               primKey = getIdFromHandle((Handle)args[0]);
            else
               primKey = args[0];

            Instance instance = (Instance)getInstanceCache().get(primKey);
            // On a cache miss the entity is activated and loaded before removal; a missing entity
            // is reported as the local or remote no-such-object exception that matches the caller.
            if (instance == null) {
               try {
                  boolean isLocalInvocation = ejbInvocation.isLocal();
                  instance = ((EntityPersistenceManager)
                        getEntityPersistenceManager()).activate(
                              primKey, isLocalInvocation, ejbInvocation.getSecurityID(),
                              null);
                  // load the state before removing
                  ((EntityPersistenceManager)getEntityPersistenceManager()).load(instance);
               } catch (NoSuchEntityException nsee) {
                  if (ejbInvocation.isLocal())
                     throw new NoSuchObjectLocalException(nsee.getMessage());
                  else
                     throw new NoSuchObjectException(nsee.getMessage());
               }
            }
            ejbInvocation.setInstance(instance);
            remove(ejbInvocation);
         }


   /**
    * singleFind - find a single object of the same type and return a
    * remote or local reference
    *
    * The EJBInvocation passed into this method holds the operation 
    * ("findObject(keyObj [, args]) the method (findObject) and the 
    * parameters (keyObj [, args]) and is discardable afterwards.
    */
   public Object singleFind(EJBInvocation ejbInvocation) 
      throws Exception {
         if (Trace.ejb) 
            Trace.trace("EntityContainer.singleFind: " +
                  ejbInvocation.getMethod().getName() + "(" +
                  ejbInvocation.getArgs() + ")");

         Instance instance = getInstance(ejbInvocation);
         Method method = ejbInvocation.getMethod();
         this.entityPersistenceManager.findEntity(
               instance, method, ejbInvocation.getArgs());

         // Create a clientProxy
         Object proxy = EJBProxyFactory.createInstanceProxy(
               this, instance.getID(),ejbInvocation.getSecurityID(), 
               ejbInvocation.isLocal());

         // Initialize the EntityContext
         EntityInstanceContext ctx = 
            (EntityInstanceContext)instance.getInstanceContext();
         EntityInstanceFactory.initInstanceContext(ctx, 
               this, ejbInvocation.isLocal(), ejbInvocation.getSecurityID(), 
               instance.getID());

         // add to the cache
         this.getInstanceCache().insert(instance.getID(), instance);
         return proxy;
      }

   /**
    * Unsets the context for this instance.
    */
   public void unsetContext(Instance instance) {

      EntityBean entity = (EntityBean)instance.getEnterpriseBean();
      if (entity != null) {
         ClassLoader origLoader = Thread.currentThread().getContextClassLoader();
         try {
            jrun.ejb.metadata.EJBMetaData ejbMetaData = getEJBMetaData();	
            byte sessionTx = ejbMetaData.getMethodTransactionType(
                  "unsetEntityContext",new Class[0],true);
            // operation 5: unsetEntityContext
            instance.setOperation(5, sessionTx);
            Thread.currentThread().setContextClassLoader(getClassLoader());
            entity.unsetEntityContext();
         } catch (RemoteException e) {
            getLogger().logError(e);
         } finally {
            Thread.currentThread().setContextClassLoader(origLoader);
            instance.unsetOperation();

            // The bean is dropped even if unsetEntityContext fails, so getInstance will prime a
            // fresh bean if this instance is pooled again.
            instance.setEnterpriseBean(null);
         }
      }
   }

   static Class ejbInvocationClass; 

   static Class classForName(String name)
   {
      try
      {
         return Class.forName(name);
      }
      catch (ClassNotFoundException e)
      {
         // A missing class is rethrown as an Error, so callers need not declare
         // ClassNotFoundException.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
} //EntityContainer
