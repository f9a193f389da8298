/*
 * Sends executeFulltextSearch requests to the team service through Apache Axis as document/literal
 * SOAP 1.1 calls. The operation description is built once in the static block and shared by all
 * calls. Each request gets a fresh Call from createCall, which copies the settings cached on the
 * stub (credentials, endpoint, timeout, port name, properties) and registers bean mappings for the
 * request, cursor-options, no-content and response types.
 */
package com.ibm.rational.stp.ws.teamservice;

import com.ibm.rational.stp.ws.schema.ExecuteFulltextSearchRequest;
import com.ibm.rational.stp.ws.schema.ExecuteFulltextSearchRequestCursorOptions;
import com.ibm.rational.stp.ws.schema.ExecuteFulltextSearchResponse;
import com.ibm.rational.stp.ws.schema.NoContent;
import com.ibm.rational.stp.ws.teamdefs.CTeam;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Enumeration;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.NoEndPointException;
import org.apache.axis.client.Call;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.soap.SOAPConstants;

/**
 * The Axis client stub of the team service's "Team" port, document/literal over SOAP 1.1.
 */
public class TeamBindingStub extends org.apache.axis.client.Stub implements CTeam
{
    /** The namespace of the request and response types. */
    public static final String SCHEMA_NS = "http://stp.rational.ibm.com/ws/schema";

    /**
     * Each class is mapped to a schema type named after its simple class name, e.g. NoContent to
     * NoContent in SCHEMA_NS, so these class names have to match the schema's type names.
     */
    private static final Class<?>[] BEANS = { ExecuteFulltextSearchRequest.class,
        ExecuteFulltextSearchRequestCursorOptions.class, NoContent.class, ExecuteFulltextSearchResponse.class };

    private static final OperationDesc EXECUTE_FULLTEXT_SEARCH = new OperationDesc();

    static
    {
        OperationDesc oper = EXECUTE_FULLTEXT_SEARCH;
        oper.setName("executeFulltextSearch");
        // One input parameter carried in the body, not in a SOAP header (the two false flags).
        oper.addParameter(new ParameterDesc(new QName(SCHEMA_NS, "ExecuteFulltextSearchRequest"), ParameterDesc.IN,
            new QName(SCHEMA_NS, "ExecuteFulltextSearchRequest"), ExecuteFulltextSearchRequest.class, false, false));
        oper.setReturnType(new QName(SCHEMA_NS, "ExecuteFulltextSearchResponse"));
        oper.setReturnClass(ExecuteFulltextSearchResponse.class);
        oper.setReturnQName(new QName(SCHEMA_NS, "ExecuteFulltextSearchResponse"));
        oper.setStyle(Style.DOCUMENT);
        oper.setUse(Use.LITERAL);
    }

    public TeamBindingStub(URL endpointURL, javax.xml.rpc.Service service)
    {
        // Stored in the base class fields that createCall and executeFulltextSearch read;
        // setPortName, as the locator calls it, fills cachedPortName the same way.
        super.cachedEndpoint = endpointURL;
        super.service = service;
    }

    protected Call createCall() throws RemoteException
    {
        try
        {
            Call call = super._createCall();

            if (super.maintainSessionSet)
                call.setMaintainSession(super.maintainSession);
            if (super.cachedUsername != null)
                call.setUsername(super.cachedUsername);
            if (super.cachedPassword != null)
                call.setPassword(super.cachedPassword);
            if (super.cachedEndpoint != null)
                call.setTargetEndpointAddress(super.cachedEndpoint);
            if (super.cachedTimeout != null)
                call.setTimeout(super.cachedTimeout);
            if (super.cachedPortName != null)
                call.setPortName(super.cachedPortName);

            // The handlers find the service manager among these properties
            Enumeration<Object> keys = super.cachedProperties.keys();

            while (keys.hasMoreElements())
            {
                // The cast assumes every property key is a String; any other key throws, and the
                // catch below turns that into an AxisFault.
                String key = (String) keys.nextElement();
                call.setProperty(key, super.cachedProperties.get(key));
            }

            // No SOAP encoding style, as literal use requires.
            call.setEncodingStyle(null);

            for (Class<?> bean : BEANS)
            {
                QName qName = new QName(SCHEMA_NS, bean.getSimpleName());
                call.registerTypeMapping(bean, qName, new BeanSerializerFactory(bean, qName),
                                         new BeanDeserializerFactory(bean, qName), false);
            }

            return call;
        }
        catch (Throwable t)
        {
            // AxisFault is a RemoteException, so every failure while building the call reaches the
            // caller as one.
            throw new AxisFault("Failure trying to get the Call object", t);
        }
    }

    public ExecuteFulltextSearchResponse executeFulltextSearch(ExecuteFulltextSearchRequest request)
        throws RemoteException
    {
        // Checked before any Call is created, so a stub without an endpoint fails at once.
        if (super.cachedEndpoint == null)
            throw new NoEndPointException();

        Call call = createCall();
        call.setOperation(EXECUTE_FULLTEXT_SEARCH);
        call.setUseSOAPAction(true);
        // A SOAPAction header is sent, but with an empty value.
        call.setSOAPActionURI("");
        call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
        call.setOperationName(new QName("", "executeFulltextSearch"));
        setRequestHeaders(call);

        Object response = call.invoke(new Object[] { request });

        // invoke can hand back a RemoteException as its result instead of throwing it, so it is
        // rethrown here; anything else is taken to be the response bean.
        if (response instanceof RemoteException)
            throw (RemoteException) response;

        return (ExecuteFulltextSearchResponse) response;
    }
}
