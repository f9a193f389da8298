/*
 * Wraps a new bean from the no-argument constructor in a SessionInstance, so it starts not created
 * and without a context.
 */
package jrun.ejb;

import javax.ejb.SessionBean;

/** Makes session bean instances. */
public final class SessionFactory {

    private SessionFactory() {
    }

    public static Instance createInstance(EJBContainer container) throws Exception {
        Instance instance = new SessionInstance();
        instance.setEnterpriseBean((SessionBean) container.getBeanClass().getDeclaredConstructor().newInstance());
        return instance;
    }
}
