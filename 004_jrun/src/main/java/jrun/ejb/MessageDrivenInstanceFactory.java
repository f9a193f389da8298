/*
 * Builds a bare instance that holds a new bean made through the bean class's no-argument
 * constructor; no context is attached.
 */
package jrun.ejb;

/** Makes message-driven bean instances. */
public final class MessageDrivenInstanceFactory {

    private MessageDrivenInstanceFactory() {
    }

    public static Instance createInstance(EJBContainer container) throws Exception {
        Instance instance = new Instance();
        instance.setEnterpriseBean((javax.ejb.EnterpriseBean) container.getBeanClass().getDeclaredConstructor().newInstance());
        return instance;
    }
}
