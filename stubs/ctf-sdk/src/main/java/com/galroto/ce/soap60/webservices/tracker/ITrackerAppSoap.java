/* Stand-in for the collaboration server's SOAP 6.0 tracker service interface (its SDK is not served). */
package com.galroto.ce.soap60.webservices.tracker;

import java.rmi.RemoteException;

public interface ITrackerAppSoap {
    TrackerUnitSoapList getUnitsByProject(String sessionId, String projectId) throws RemoteException;
}
