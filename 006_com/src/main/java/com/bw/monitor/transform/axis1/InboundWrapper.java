/*
 * Adapts a JAX-RPC message context to the agent's inbound-header interface, so header lookups read
 * context properties by name and are always reported as HTTP headers.
 */
package com.bw.monitor.transform.axis1;

import com.blueware.api.agent.HeaderType;
import com.blueware.api.agent.InboundHeaders;

import javax.xml.rpc.handler.MessageContext;

public class InboundWrapper implements InboundHeaders {
    private final MessageContext delegate;

    public InboundWrapper(MessageContext arguments) {
        delegate = arguments;

    }

    @Override
    public String getHeader(String name) {
        Object property = delegate.getProperty(name);
        // An absent property yields null; any other value is returned as its toString form.
        if (property == null) {
            return null;
        }
        return property.toString();
    }

    @Override
    public HeaderType getHeaderType() {
        return HeaderType.HTTP;

    }

}
