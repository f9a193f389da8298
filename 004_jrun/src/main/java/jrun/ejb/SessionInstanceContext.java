/*
 * Session context whose getMessageContext always throws IllegalStateException; everything else
 * comes from the base context.
 */
package jrun.ejb;

import javax.ejb.SessionContext;
import javax.xml.rpc.handler.MessageContext;

/** The context of a session bean instance. */
public class SessionInstanceContext extends InstanceContext implements SessionContext {

    public SessionInstanceContext(Instance instance, Object operations, EJBContainer container) {
        super(instance, operations, container);
    }

    public MessageContext getMessageContext() {
        throw new IllegalStateException("not a web-service endpoint");
    }
}
