/* Stand-in for the collaboration server's SOAP 6.0 data object (its SDK is not served): the object an event carries. */
package com.galroto.ce.soap60.webservices.cemain;

public class ObjectSoapDO {
    private final String id;

    public ObjectSoapDO(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
