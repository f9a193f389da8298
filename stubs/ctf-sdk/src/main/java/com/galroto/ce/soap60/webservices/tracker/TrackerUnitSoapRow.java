/* Stand-in for the collaboration server's SOAP 6.0 row of a tracker unit (its SDK is not served). */
package com.galroto.ce.soap60.webservices.tracker;

public class TrackerUnitSoapRow {
    private final String id;

    public TrackerUnitSoapRow(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
