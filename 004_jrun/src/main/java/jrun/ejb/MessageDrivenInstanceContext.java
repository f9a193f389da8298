package jrun.ejb;

import javax.ejb.MessageDrivenContext;

/** The context of a message-driven bean instance. */
public class MessageDrivenInstanceContext extends InstanceContext implements MessageDrivenContext {

    /**
     * A MessageDrivenContext with nothing of its own beyond InstanceContext.
     */
    public MessageDrivenInstanceContext(Instance instance, Object operations, EJBContainer container) {
        super(instance, operations, container);
    }
}
