/*
 * Stand-in for the collaboration server's SOAP 6.0 client stub of the tracker service (its SDK is
 * not served): posts a SOAP 1.1 envelope to {server}/ce-soap60/services/TrackerApp and reads the
 * reply; a SOAP fault or a transport error becomes a RemoteException.
 */
package com.galroto.ce.soap60.webservices.tracker;

import com.galroto.ce.soap60.webservices.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.rmi.RemoteException;

public class TrackerAppSoapStub implements ITrackerAppSoap {
    public static final String SERVICE_PATH = "/ce-soap60/services/TrackerApp";

    private final URI endpoint;

    public TrackerAppSoapStub(String serverUrl) {
        endpoint = URI.create(serverUrl + SERVICE_PATH);
    }

    @Override
    public TrackerUnitSoapList getUnitsByProject(String sessionId, String projectId) throws RemoteException {
        NodeList ids = call("getUnitsByProject",
                SoapEnvelope.element("sessionId", sessionId) + SoapEnvelope.element("projectId", projectId))
                .getElementsByTagName("id");
        TrackerUnitSoapRow[] rows = new TrackerUnitSoapRow[ids.getLength()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new TrackerUnitSoapRow(ids.item(i).getTextContent());
        }
        return new TrackerUnitSoapList(rows);
    }

    private Document call(String operation, String arguments) throws RemoteException {
        HttpRequest request = HttpRequest.newBuilder(endpoint)
                .header("Content-Type", "text/xml; charset=UTF-8")
                .header("SOAPAction", "\"" + operation + "\"")
                .POST(HttpRequest.BodyPublishers.ofString(
                        SoapEnvelope.wrap("<" + operation + ">" + arguments + "</" + operation + ">")))
                .build();
        try {
            HttpResponse<byte[]> response = HttpClient.newHttpClient()
                    .send(request, HttpResponse.BodyHandlers.ofByteArray());
            if (response.statusCode() != 200 && response.statusCode() != 500) {
                throw new RemoteException("HTTP " + response.statusCode() + " from " + endpoint);
            }
            Document reply = SoapEnvelope.parse(response.body());
            String fault = SoapEnvelope.text(reply, "faultstring");
            if (fault != null) {
                throw new RemoteException(fault);
            }
            return reply;
        } catch (IOException e) {
            throw new RemoteException("SOAP call " + operation + " to " + endpoint + " failed", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RemoteException("SOAP call " + operation + " interrupted", e);
        }
    }
}
