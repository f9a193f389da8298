/* Stand-in for the collaboration server's SOAP 6.0 stub factory (its SDK is not served): a client stub of the named service at the server's URL. */
package com.galroto.ce.soap60.webservices;

import com.galroto.ce.soap60.webservices.tracker.ITrackerAppSoap;
import com.galroto.ce.soap60.webservices.tracker.TrackerAppSoapStub;

public final class ClientSoapStubFactory {
    private ClientSoapStubFactory() {
    }

    public static Object getSoapStub(Class<?> serviceInterface, String serverUrl) {
        if (serviceInterface == ITrackerAppSoap.class) {
            return new TrackerAppSoapStub(serverUrl);
        }
        throw new IllegalArgumentException("No SOAP stub for " + serviceInterface.getName());
    }
}
