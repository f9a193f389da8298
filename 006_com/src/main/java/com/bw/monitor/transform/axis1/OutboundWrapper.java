/*
 * Adapts SOAP MimeHeaders to the agent's OutboundHeaders interface, so the agent writes its
 * outbound HTTP headers straight onto the message's headers.
 */
package com.bw.monitor.transform.axis1;

import com.blueware.api.agent.HeaderType;
import com.blueware.api.agent.OutboundHeaders;

import javax.xml.soap.MimeHeaders;

public class OutboundWrapper implements OutboundHeaders {
    /**
     * Held as given, not copied, so every write lands on the caller's MimeHeaders.
     */
    private final MimeHeaders delegate;

    public OutboundWrapper(MimeHeaders headers) {
        delegate = headers;
    }

    @Override
    public void setHeader(String name, String value) {
        // Replaces the header's values: the weave runs on every getMimeHeaders() call.
        delegate.setHeader(name, value);
    }

    @Override
    public HeaderType getHeaderType() {
        return HeaderType.HTTP;
    }

}
