/* Stand-in for the collaboration server's SOAP 6.0 list of tracker units (its SDK is not served). */
package com.galroto.ce.soap60.webservices.tracker;

public class TrackerUnitSoapList {
    private final TrackerUnitSoapRow[] dataRows;

    public TrackerUnitSoapList(TrackerUnitSoapRow[] dataRows) {
        this.dataRows = dataRows;
    }

    public TrackerUnitSoapRow[] getDataRows() {
        return dataRows;
    }
}
