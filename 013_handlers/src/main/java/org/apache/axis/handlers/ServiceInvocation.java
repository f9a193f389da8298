/*
 * Reads the operation name, argument count and run-together argument names from the first element
 * in a request's SOAP body. Invocations are compared by the text that toString gives. If the
 * constructor can't read the envelope or body, or the body is empty, it keeps the default values.
 */
package org.apache.axis.handlers;

import java.util.Iterator;

import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.apache.axis.MessageContext;

/**
 * Simple container class for soap service invocation info.
 * Method name, number of arguments and list of argument names.
 */
public class ServiceInvocation
{
    /**
     * @return String
     */
    public String getArgNames() {
        return argNames;
    }

    public void setArgNames(String string) {
        argNames = string;
    }

    /**
     * @return String
     */
    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String string) {
        methodName = string;
    }

    /**
     * @return int
     */
    public int getNumArgs() {
        return numArgs;
    }

    public void setNumArgs(int i) {
        numArgs = i;
    }

    private String methodName = "";

    private String argNames = "";

    /**
     * -1 means no operation element was read; the constructor resets it to 0 before counting
     * children.
     */
    private int numArgs = -1;


    /**
     * Constructor for ServiceInvocation.
     */
    public ServiceInvocation(MessageContext msgContext) {
        SOAPMessage reqMsg = msgContext.getMessage();
        SOAPEnvelope reqEnv;
        try {
            reqEnv = reqMsg.getSOAPPart().getEnvelope();
        } catch (SOAPException e1) {
            e1.printStackTrace();
            // Returning here leaves the defaults: an empty method name, empty argument names and
            // -1 arguments.
            return;
        }

        SOAPBody body;
        try {
            body = reqEnv.getBody();
        } catch (SOAPException e) {
            e.printStackTrace();
            return;
        }
        if (body == null) return;

        Iterator it = body.getChildElements();
        if (!it.hasNext()) return;
        // Only the first body child is taken as the operation; any later siblings are ignored.
        SOAPElement operation = (SOAPElement) it.next();

        this.methodName = operation.getNodeName();

        this.numArgs = 0;
        // argument names are concatenated without a separator
        for (Iterator i = operation.getChildElements(); i.hasNext();) {
            SOAPElement elt = (SOAPElement) i.next();
            this.numArgs++;
            // For example, children named a and b give argNames "ab" and numArgs 2.
            this.argNames += elt.getNodeName();
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (null == obj)
            return false;
        // Any object whose toString returns the same text counts as equal, so only the method name
        // and argument names are compared, not numArgs.
        return toString().equals(obj.toString());
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Invocations with the same argument count get the same hash, whatever their names.
        return this.numArgs;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return "[method=" +methodName+",Args="+argNames+ "]";
    }

}
