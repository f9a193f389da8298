/*
 * Weaves into Axis Message so each getMimeHeaders call first runs the original method, logs, then
 * hands the resulting MIME headers to the current transaction's cross-process state as outbound
 * request headers.
 */
package org.apache.axis;

import com.blueware.api.agent.OneApm;
import com.blueware.api.agent.weaver.MatchType;
import com.blueware.api.agent.weaver.Weave;
import com.blueware.api.agent.weaver.Weaver;
import com.blueware.monitor.bridge.AgentBridge;
import com.bw.monitor.transform.axis1.OutboundWrapper;

import java.util.logging.Level;

import javax.xml.soap.MimeHeaders;

@Weave(type = MatchType.ExactClass)
public class Message {
    public MimeHeaders getMimeHeaders() {
        MimeHeaders headers = Weaver.callOriginal();
        OneApm.getAgent().getLogger().log(Level.SEVERE,"Message getMimeHeaders: {0}","1");
        // The wrapper is built around the same headers object that is returned, so the caller
        // receives whatever cross-process processing does to it.
        AgentBridge.getAgent().getTransaction().getCrossProcessState().processOutboundRequestHeaders(new OutboundWrapper(headers));
        return headers;
    }
}
