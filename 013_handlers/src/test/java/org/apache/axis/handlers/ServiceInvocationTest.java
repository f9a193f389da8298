/*
 * Builds a ServiceInvocation from a server-side request and checks its summary of the first SOAP
 * body element. The summary holds the method name, the argument count and the concatenated
 * argument names, and its text is what equals and toString use.
 */
package org.apache.axis.handlers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.server.AxisServer;
import org.junit.jupiter.api.Test;

class ServiceInvocationTest
{
    /** Wraps a SOAP 1.1 body in an envelope and makes it the request of a server-side MessageContext. */
    private static ServiceInvocation summarise(String body)
    {
        MessageContext context = new MessageContext(new AxisServer());
        context.setRequestMessage(new Message(
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>"));
        return new ServiceInvocation(context);
    }

    @Test
    void requestWithArgumentsGivesTheFirstBodyElementAndItsChildren()
    {
        // The whitespace between a and b is not counted, and the second body element is ignored.
        ServiceInvocation s = summarise("<ns:add xmlns:ns=\"urn:calc\"><a>1</a> <b>2</b></ns:add><ns:other xmlns:ns=\"urn:calc\"><c/></ns:other>");
        assertEquals("ns:add", s.getMethodName());
        assertEquals(2, s.getNumArgs());
        // Argument names are joined with no separator, so a and b give "ab".
        assertEquals("ab", s.getArgNames());
        assertEquals("[method=ns:add,Args=ab]", s.toString());
    }

    @Test
    void emptyBodyKeepsTheDefaultsUnlikeAnOperationWithoutArguments()
    {
        ServiceInvocation s = summarise("");
        assertEquals("", s.getMethodName());
        assertEquals("", s.getArgNames());
        assertEquals(-1, s.getNumArgs());
        // An operation without arguments is read: its count is 0, not -1.
        assertEquals(0, summarise("<ping xmlns=\"urn:calc\"/>").getNumArgs());
    }

    @Test
    void equalsComparesTheTextAndHashCodeIsTheArgumentCount()
    {
        ServiceInvocation ab = summarise("<ns:add xmlns:ns=\"urn:calc\"><a/><b/></ns:add>");
        // Differs only in the namespace URI and one child's content, neither of which reaches the
        // text, so it is equal.
        ServiceInvocation same = summarise("<ns:add xmlns:ns=\"urn:other\"><a>9</a><b/></ns:add>");
        assertEquals(ab, same);
        assertEquals(ab.hashCode(), same.hashCode());
        // Two children give hash code 2.
        assertEquals(2, ab.hashCode());
        // The text alone decides: names split otherwise, or a plain String of the same text, are equal.
        assertEquals(ab, summarise("<ns:add xmlns:ns=\"urn:calc\"><ab/></ns:add>"));
        assertTrue(ab.equals("[method=ns:add,Args=ab]"));
        // The prefix is part of the method name, so ns2:add gives a different text and is not
        // equal.
        assertNotEquals(ab, summarise("<ns2:add xmlns:ns2=\"urn:calc\"><a/><b/></ns2:add>"));
        assertNotEquals(ab, null);
    }
}
