package jrun.ejb;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;

import jrun.ejb.metadata.ClientInvokableMetaData;
import jrun.ejb.metadata.EJBMetaData;

/**
 * <p> Title:EJBFactory </p> <p> Description: The EJBFactory is responsible
 * for creating <b>Instance</b>s using <b>EJBMetaData</b> passed to it by an
 * EJBContainer. Very simply, all EJBFactories provide a
 * <b>createPooledInstance()</b> method which creates a new instance of the
 * specific component and also related classes needed by the instance (eg.
 * InstanceContext). </p>
 */
public abstract class EJBFactory
{

	/**
	 * Returns a new pooled instance for deploying the given component.
	 *
	 * @param container the EJB container for the bean being pooled
	 * @exception Exception thrown if the new instance can not be created
	 * @return Instance newly created
	 */
	public static Instance createPooledInstance( EJBContainer container )
		throws Exception
	{
		// TODO remove reliance on type of oject, use polymorphic
		EJBMetaData metaData = container.getEJBMetaData();
		Instance instance = null;

		// Only session and message-driven metadata produce an instance in this method.
		if( metaData.isSession() )
		{
			instance = SessionFactory.createInstance( container );
		}
		else if( metaData.isMessageDriven() )
		{
			instance = MessageDrivenInstanceFactory.createInstance( container );
		}

		// The context is attached only after creation because it wraps the new instance and its
		// operations.
		setInstanceContext( instance, container );

		return instance;
	}

	protected static void setInstanceContext( Instance instance, EJBContainer container )
		throws Exception
	{
		EJBMetaData metaData = container.getEJBMetaData();
		InstanceContext ictx = null;
		// The branches follow the same order as createPooledInstance. Metadata that is neither
		// session nor message-driven gets an entity context.
		if( metaData.isSession() )
		{
			ictx = new SessionInstanceContext( instance,
				instance.getOperations(), container );
		}
		else if( metaData.isMessageDriven() )
		{
			ictx = new MessageDrivenInstanceContext( instance,
				instance.getOperations(), container );
		}
		else
		{
			ictx = new EntityInstanceContext( instance,
				instance.getOperations(), container );
		}

		instance.setInstanceContext( ictx );
	}

	/**
	 * Creates the client proxies for the InstanceContext and sets the specified
	 * Instance's instance context properties container, EJBObject, EJBLocalObject,
	 * EJBLocalHome, and EJBHome.
	 *
	 * @param instance
	 * @exception Exception
	 */
	protected static void initInstanceContext( Instance instance )
		throws Exception
	{
		// This cast requires a session context, so setInstanceContext must already have run with
		// session metadata. The container's metadata must also be ClientInvokableMetaData.
		SessionInstanceContext ic = (SessionInstanceContext) instance.getInstanceContext();
		EJBContainer container = ic.getEJBContainer();

		EJBInvocation invocation = instance.getEJBInvocation();
		ClientInvokableMetaData cd = (ClientInvokableMetaData) container.getEJBMetaData();

		// the client proxies carry the security id of the instance's invocation
		if( cd.isRemoteInterfacesSupported() )
		{
			// Instance proxies are built with a null id. The remote and local checks are
			// independent, so a bean that supports both views gets both proxy pairs.
			EJBObject eo = (EJBObject) EJBProxyFactory.createInstanceProxy( (ClientInvokableContainer) container, null,
				invocation.getSecurityID(), false );
			ic.setEJBObject( eo );
			ic.setEJBHome( (EJBHome) container.getEJBHome( invocation ) );
		}

		if( cd.isLocalInterfacesSupported() )
		{
			EJBLocalObject leo = (EJBLocalObject) EJBProxyFactory.createInstanceProxy( (ClientInvokableContainer) container, null,
				invocation.getSecurityID(), true );
			ic.setEJBLocalObject( leo );
			ic.setEJBLocalHome( (EJBLocalHome) container.getEJBLocalHome( invocation ) );
		}
	}
}
