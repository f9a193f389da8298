/*
 * Tests the agent's Axis 1 hooks: a woven Message.getMimeHeaders() returns the original headers
 * object with the agent's transaction header added, and InboundWrapper reads header values out of
 * a JAX-RPC message context's properties. The first test hands Weaver the headers object the
 * original call should return before building the Message, then checks the woven call gives back
 * that very object. MapContext stands in for the SOAP runtime's context, backed by a plain map.
 */
package com.bw.monitor.transform.axis1;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.blueware.api.agent.HeaderType;
import com.blueware.api.agent.weaver.Weaver;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.rpc.handler.MessageContext;
import javax.xml.soap.MimeHeaders;

import org.apache.axis.Message;
import org.junit.jupiter.api.Test;

class AgentWeaveTest {
    private static final String TRANSACTION = "X-BlueWare-Transaction";

    @Test
    void wovenGetMimeHeadersSetsTheAgentsHeaderOnTheOriginalHeadersOnce() {
        MimeHeaders original = new MimeHeaders();
        original.addHeader("SOAPAction", "\"urn:get\"");
        Weaver.setOriginalResult(original);

        Message message = new Message();
        assertSame(original, message.getMimeHeaders());
        // Calling getMimeHeaders twice must still leave exactly one transaction value:
        // OutboundWrapper uses setHeader, which replaces rather than appends.
        String[] first = original.getHeader(TRANSACTION);
        assertEquals(1, first.length);
        assertSame(original, message.getMimeHeaders());
        assertArrayEquals(first, original.getHeader(TRANSACTION));
        // The header present before the weave survives unchanged.
        assertArrayEquals(new String[] {"\"urn:get\""}, original.getHeader("SOAPAction"));
    }

    @Test
    void inboundWrapperGivesAPropertysTextOrNullAsHttpHeaders() {
        Map<String, Object> properties = new HashMap<>();
        // A StringBuilder rather than a String shows that the wrapper returns a property's text,
        // not the object itself.
        properties.put(TRANSACTION, new StringBuilder("caller-7"));
        InboundWrapper headers = new InboundWrapper(new MapContext(properties));

        assertEquals("caller-7", headers.getHeader(TRANSACTION));
        assertNull(headers.getHeader("X-Absent"));
        assertEquals(HeaderType.HTTP, headers.getHeaderType());
    }

    /** A JAX-RPC message context over a map, as a SOAP runtime hands one to the agent. */
    private record MapContext(Map<String, Object> properties) implements MessageContext {
        public void setProperty(String name, Object value) {
            properties.put(name, value);
        }

        public Object getProperty(String name) {
            return properties.get(name);
        }

        public void removeProperty(String name) {
            properties.remove(name);
        }

        public boolean containsProperty(String name) {
            return properties.containsKey(name);
        }

        /**
         * The raw Iterator matches the signature MessageContext declares.
         */
        public Iterator getPropertyNames() {
            return properties.keySet().iterator();
        }
    }
}
