/*
 * Builds and prepares entity bean instances for EntityContainer. createInstance wraps the
 * container's bean class in a new EntityInstance and passes it to initInstance. initInstance
 * creates the bean, attaches it, builds an EntityInstanceContext that carries home proxies, and
 * then calls setEntityContext. Each step is tagged with an operation code and a transaction type
 * that the bean metadata looks up. The public initInstanceContext is a separate step that the
 * container runs after create or find. It binds the remote and local object proxies for one
 * primary key, together with that key.
 */
package jrun.ejb;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

import jrun.ejb.metadata.EJBMetaData;
import jrun.ejb.metadata.EntityMetaData;

/**
 * Creates and initializes entity bean instances and their contexts.
 */
public class EntityInstanceFactory {
   /**
    * This cache starts empty. The first initInstance call fills it, and later calls reuse it when
    * looking up the transaction type for setEntityContext.
    */
   static Class entityContextClass;

   public static Instance createInstance(EntityContainer entityContainer,
         boolean localInvocation,boolean homeInvocation, Object proxy) throws Exception {
            // Create an instance of the bean
            Instance instance = new EntityInstance(entityContainer.getBeanClass());
            initInstance(entityContainer, instance, localInvocation, 
                  homeInvocation, proxy);
            return instance;
         }

   public static void initInstance(EntityContainer entityContainer, 
         Instance instance, boolean localInvocation,boolean homeInvocation, 
         Object proxy) throws Exception 
   { 
      // The caller's loader is saved so that the finally block can restore it and clear the
      // operation, even when bean construction or setEntityContext throws.
      ClassLoader origLoader = Thread.currentThread().getContextClassLoader();
      try {
         // Create an instance of the bean
         EJBMetaData ejbMetaData = entityContainer.getEJBMetaData();
         byte sessionTx = 
            ejbMetaData.getMethodTransactionType("<init>",new Class[0],true);
         // operation 0: construction
         instance.setOperation(0,sessionTx);
         Class beanClass = entityContainer.getBeanClass();
         EntityBean bean = (EntityBean)beanClass.newInstance();
         instance.setEnterpriseBean(bean);  // Set the instance first (in case the rest blows)

         // Set the InstanceContext
         InstanceContext ctx = 
            new EntityInstanceContext(instance, instance.getOperations(),entityContainer);
         // Calls the private boolean overload, which sets only home proxies. The object proxies
         // and primary key are set later through the public overload, once an id exists.
         initInstanceContext(ctx, entityContainer, localInvocation, 
               homeInvocation, proxy);
         instance.setInstanceContext(ctx);         

         // Set the EntityContext
         sessionTx = 
               ejbMetaData.getMethodTransactionType("setEntityContext",
                     new Class[] { (entityContextClass == null) ? 
                     (entityContextClass = classForName("javax.ejb.EntityContext")) : 
                        entityContextClass}, true);
         // operation 4: setEntityContext
         instance.setOperation(4,sessionTx);
         // The loader is switched only around the setEntityContext callback, so bean code in that
         // callback resolves classes through the container's loader.
         Thread.currentThread().setContextClassLoader(entityContainer.getClassLoader());
         bean.setEntityContext((EntityContext)ctx);   
         ((EntityInstance)instance).setCached(false);
      } finally {
         Thread.currentThread().setContextClassLoader(origLoader);
         instance.unsetOperation();
      }
   }

   private static void initInstanceContext(InstanceContext ctx, 
         EntityContainer entityContainer, boolean localInvocation,
         boolean homeInvocation,Object proxy) throws Exception {
      // if the bean supports remote definitions set them
      EntityMetaData ejbMetaData = (EntityMetaData)entityContainer.getEJBMetaData();

      if (ejbMetaData.isRemoteInterfacesSupported()) {
         // The given proxy is reused as the remote home only for a remote home call with a
         // non-null proxy. In every other case a fresh remote home proxy is made. For example,
         // with localInvocation=true and homeInvocation=true, the proxy is the local home, so a
         // new remote one is created.
         if (proxy == null || localInvocation || !homeInvocation) {
            EJBHome remoteHomeProxy = (EJBHome)EJBProxyFactory.createHomeProxy(entityContainer, false);
            ctx.setEJBHome(remoteHomeProxy);
         }          
         else
            ctx.setEJBHome((EJBHome)proxy);
      }          
      // if the bean supports local definitions set them
      if (ejbMetaData.isLocalInterfacesSupported()) {
         // This mirrors the remote case. The proxy is reused as the local home only when the call
         // is a local home call and the proxy is non-null. Otherwise a new local home proxy is
         // made.
         if (proxy == null || !localInvocation || !homeInvocation) {
            EJBLocalHome localHomeProxy = 
               (EJBLocalHome)EJBProxyFactory.createHomeProxy(entityContainer, true);
            ctx.setEJBLocalHome(localHomeProxy);
         }
         else
            ctx.setEJBLocalHome((EJBLocalHome)proxy);
      }

   }

   /**
    * Initialize the instance context
    */
   public static void initInstanceContext(InstanceContext ctx, 
         EntityContainer container, boolean localInvocation, Object securityID,
         Object id) 
         throws Exception {
            // if the bean supports remote definitions set them
            EntityMetaData ejbMetaData = (EntityMetaData) container.getEJBMetaData();
            // Creates a remote proxy, a local proxy, both, or neither for this id, depending on
            // which interfaces the metadata supports. The cast below requires ctx to be an
            // EntityInstanceContext.
            if (ejbMetaData.isRemoteInterfacesSupported()) {
               EJBObject remoteProxy = (EJBObject)EJBProxyFactory.createInstanceProxy(container,id,
                     securityID,false);
               ctx.setEJBObject(remoteProxy);
            }
            if (ejbMetaData.isLocalInterfacesSupported()) {
               EJBLocalObject localProxy = (EJBLocalObject) EJBProxyFactory.createInstanceProxy(
                     container,id,securityID,true);
               ctx.setEJBLocalObject(localProxy);
            }
            EntityInstanceContext entityInstanceContext = (EntityInstanceContext)ctx;
            entityInstanceContext.setPrimaryKey(id);
         }

   /**
    * Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
    */
   static Class classForName(String name)
   {
      // Turns the checked ClassNotFoundException into an unchecked error. This lets the lookup sit
      // inside the conditional expression in initInstance without adding a throws clause.
      try
      {
         return Class.forName(name);
      }
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
} // EntityInstanceFactory
