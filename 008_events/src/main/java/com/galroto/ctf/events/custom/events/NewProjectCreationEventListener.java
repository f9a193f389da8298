/*
 * Creates a tracker in each newly created project through the REST API. processEvent takes the
 * project id from the event context. The request body is built with a tracker unit id fetched over
 * SOAP, serialised to JSON and posted with the session key as a bearer token. A non-200 status, a
 * serialisation error or a failed unit lookup all end in a RuntimeException.
 */
package com.galroto.ctf.events.custom.events;

import com.galroto.ce.soap60.webservices.ClientSoapStubFactory;
import com.galroto.ce.soap60.webservices.tracker.ITrackerAppSoap;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.vasoftware.sf.common.logger.Logger;
import com.vasoftware.sf.events.EventHandler60;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.util.Date;

import static jakarta.ws.rs.core.HttpHeaders.AUTHORIZATION;

public class NewProjectCreationEventListener extends EventHandler60 {
    private static final Logger logger = Logger.getLogger(NewProjectCreationEventListener.class);
    private static final ObjectMapper om = new ObjectMapper();
    /**
     * ObjectWriter instances are immutable, so this single writer is reused for every event.
     */
    private static final ObjectWriter trackerEntityRequestWriter = om.writerFor(TrackerEntityRequest.class);

    @Override
    public void processEvent() throws Exception {
        String newProjectId = getEventContext().getProjectId();
        createTemplateTracker(newProjectId);
    }

    private void createTemplateTracker(String projectId) {
        // The body, including the SOAP unit lookup, is built before the POST is sent, so a lookup
        // or serialisation failure means nothing was posted. try-with-resources closes the
        // response on every path.
        try (Response response = RestClient.CTF.getBaseTarget()
                .path("/ctfrest/tracker/v1/projects/" + projectId + "/trackers")
                .request(MediaType.APPLICATION_JSON)
                .header(AUTHORIZATION, "Bearer " + getSessionKey())
                .post(Entity.json(trackerEntityRequestWriter.writeValueAsString(getTrackerEntityRequest(projectId))))) {

            // Only exactly 200 counts as success, so any other code, 2xx included, throws.
            if(response.getStatus() != 200) {
                throw new RuntimeException("Unable to create template tracker");
            }
        } catch (JsonProcessingException e) {
            throw new RuntimeException("Unable to create template tracker", e );
        }
    }

    private TrackerEntityRequest getTrackerEntityRequest(String projectId) {
        Date currentTime = new Date();
        // Name and title end in the current epoch milliseconds, for example tracker1700000000000.
        return new TrackerEntityRequest("tracker" + currentTime.getTime(), "tracker title" + currentTime.getTime(),
                "Description : A template tracker to be created in a new project", "icon_01.png",
                getTrackerUnitId(projectId), true);
    }

    private String getTrackerUnitId( String projectId) {
        ITrackerAppSoap trackerClient =
                (ITrackerAppSoap) ClientSoapStubFactory.getSoapStub(ITrackerAppSoap.class, Configuration.getEndPointBaseUri());

        try {
            // Takes the first unit row for the project. An empty result fails on the index, and
            // that failure is logged and rethrown like any SOAP error.
            return trackerClient.getUnitsByProject(getSessionKey(), projectId).getDataRows()[0].getId();
        } catch (Exception e) {
            logger.error("Unable to get tracker unit id", e);
            throw new RuntimeException("Unable to get tracker unit id",e);
        }
    }
}
