/*
 * Gives each stateless session call an instance from the factory, tied to the caller's principal
 * or, for role-typed callers, to the run-as principal. It registers that instance on the
 * invocation, runs the next interceptor, and returns the instance to the container's pool
 * afterwards. Home and object calls share this one path.
 */
package jrun.ejb.interceptors;

import jrun.ejb.EJBContainer;
import jrun.ejb.EJBInvocation;
import jrun.ejb.Instance;
import jrun.ejb.StatelessSessionContainer;
import jrun.ejb.StatelessSessionInstanceFactory;
import jrun.security.JRunSecurityManager;
import jrun.security.SecurityContext;
import jrun.security.SimplePrincipal;

import solberel.util.Trace;

public class StatelessSessionInstanceInterceptor extends AbstractInterceptor
    implements StatelessSessionInstanceInterceptorMBean
{
    /**
     * Taken from the container at construction; used only to map role-typed caller principals to a
     * run-as principal.
     */
    private JRunSecurityManager securityMan;

    public StatelessSessionInstanceInterceptor(EJBContainer container)
    {
        super(container);
        setName("StatelessSessionInstance");
        securityMan = container.getSecurityManager();
    }

    public Object invokeObjectMethod(EJBInvocation ejbInvocation) throws Exception
    {
        if (Trace.ejb)
            Trace.trace("StatelessSessionInstanceInterceptor: invokeObjectMethod");

        Object result = null;

        Instance instance = null;
        try
        {
            // Retrieve or create an instance for the specified method
            instance = invokeMethod(ejbInvocation);

            // The finally block pools the instance even when this call throws; if invokeMethod
            // throws first, instance stays null and nothing is pooled.
            result = getNext().invokeObjectMethod(ejbInvocation);
        }
        finally
        {
            if (instance != null)
            {
                // Return instance to pool
                container.getInstancePool().pool(instance);
            }
        }

        return result;
    }

    public Object invokeHomeMethod(EJBInvocation ejbInvocation) throws Exception
    {
        if (Trace.ejb)
            Trace.trace("StatelessSessionInstanceInterceptor: invokeHomeMethod");

        Object result = null;

        Instance instance = null;
        try
        {
            // Retrieve or create an instance for the specified method
            instance = invokeMethod(ejbInvocation);

            result = getNext().invokeHomeMethod(ejbInvocation);
        }
        finally
        {
            if (instance != null)
            {
                // Return instance to pool
                container.getInstancePool().pool(instance);
            }
        }

        return result;
    }

    /**
     * The principal is resolved before the factory is called because the factory receives it. The
     * instance is then registered on the invocation so later interceptors can reach it.
     */
    private Instance invokeMethod(EJBInvocation ejbInvocation) throws Exception
    {
        StatelessSessionContainer statelessSessionContainer =
            (StatelessSessionContainer) container;

        Instance instance = null;

        // Associate instance with caller principal
        SecurityContext securityContext = ejbInvocation.getSecurityContext();
        SimplePrincipal simplePrincipal =
            securityContext.getCallerPrincipal();
        // Only principals typed "ROLE" (case-insensitive) are swapped for the run-as principal.
        if(simplePrincipal.getType().equalsIgnoreCase("ROLE"))
        {
        	simplePrincipal = securityMan.getRunAsIdentityPrincipal(simplePrincipal);
        }
        
        // Retrieve instance from pool
        instance = StatelessSessionInstanceFactory
            .createInstance(ejbInvocation, statelessSessionContainer, simplePrincipal);

        // Associate instance with principal
        instance.setPrincipal(simplePrincipal);

        // Later interceptors read the bean instance from the invocation, so this must happen
        // before the chain continues.
        ejbInvocation.setInstance(instance);

        return instance;
    }
}
