package jrun.ejb;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import jrun.security.SimplePrincipal;

/** A stateless session instance ready to serve: from the pool, or new with its context set and ejbCreate called. */
public final class StatelessSessionInstanceFactory {

    private StatelessSessionInstanceFactory() {
    }

    public static Instance createInstance(EJBInvocation invocation, StatelessSessionContainer container, SimplePrincipal principal) throws Exception {
        // The cast requires the pool to hold SessionInstances.
        SessionInstance instance = (SessionInstance) container.getInstancePool().get();
        // Set on every call, since a pooled instance may have served another caller.
        instance.setPrincipal(principal);
        // Context and ejbCreate run once per instance, not per call.
        if (!instance.isCreated()) {
            SessionBean bean = (SessionBean) instance.getEnterpriseBean();
            bean.setSessionContext((SessionContext) instance.getInstanceContext());
            container.getBeanClass().getMethod("ejbCreate").invoke(bean);
            // Set only after ejbCreate returns, so an instance whose ejbCreate threw is set up
            // again on its next use.
            instance.setCreated(true);
        }
        return instance;
    }
}
