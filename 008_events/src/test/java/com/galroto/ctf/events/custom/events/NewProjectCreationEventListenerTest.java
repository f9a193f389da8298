package com.galroto.ctf.events.custom.events;

import com.galroto.ctf.standin.CtfServerStandIn;
import com.vasoftware.sf.events.EventHandler60;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class NewProjectCreationEventListenerTest {
    private static CtfServerStandIn server;

    @BeforeAll
    static void startServer() throws Exception {
        server = new CtfServerStandIn(0);
        // Configuration reads META-INF/config.properties once; the test classes' copy comes first
        // on the class path and points it at the stand-in's free port.
        Path config = Path.of(NewProjectCreationEventListenerTest.class.getProtectionDomain().getCodeSource()
                .getLocation().toURI()).resolve("META-INF/config.properties");
        // The code source location is the test classes directory, so the file lands there, and
        // createDirectories makes META-INF if it is absent.
        Files.createDirectories(config.getParent());
        // writeString truncates an existing file, so a port left over from an earlier run is
        // replaced.
        Files.writeString(config, "jbossEndPoint.baseUri=" + server.getBaseUri() + "\n");
    }

    @AfterAll
    static void stopServer() {
        server.close();
    }

    private static NewProjectCreationEventListener createdProject(String projectId, String sessionKey) {
        NewProjectCreationEventListener handler = new NewProjectCreationEventListener();
        // Only the project id, session key and username are filled in; every other init argument
        // stays null.
        handler.init(new EventHandler60.Context("project", "create", projectId, null, "admin"),
                sessionKey, null, null, null, null);
        return handler;
    }

    @Test
    void postsTemplateTrackerIntoFirstUnitOfNewProject() throws Exception {
        server.addSession("sessionKey123", true);
        // The project has two units, and the tracker must land in the first, unit1001.
        server.addProject("proj1001", "unit1001", "unit1002");

        createdProject("proj1001", "sessionKey123").processEvent();

        List<Map<String, Object>> trackers = server.getTrackers("proj1001");
        assertEquals(1, trackers.size());
        Map<String, Object> tracker = trackers.get(0);
        assertEquals("unit1001", tracker.get("unitId"));
        assertEquals("icon_01.png", tracker.get("icon"));
        assertEquals(Boolean.TRUE, tracker.get("template"));
        // Name and title end in a varying number, so only their pattern is checked.
        assertTrue(tracker.get("name").toString().matches("tracker\\d+"), tracker.toString());
        assertTrue(tracker.get("title").toString().matches("tracker title\\d+"), tracker.toString());
    }

    @Test
    void refusedTrackerGivesTheListenersException() {
        server.addSession("viewerKey", false);
        server.addProject("proj1002", "unit2001");

        RuntimeException e = assertThrows(RuntimeException.class,
                () -> createdProject("proj1002", "viewerKey").processEvent());
        assertEquals("Unable to create template tracker", e.getMessage());
        assertTrue(server.getTrackers("proj1002").isEmpty());
    }

    @Test
    void projectWithoutUnitsGivesTheListenersException() {
        server.addSession("sessionKey123", true);
        // A project with no units makes the listener index into an empty unit array; it wraps the
        // resulting ArrayIndexOutOfBoundsException under its own message.
        server.addProject("proj1003");

        RuntimeException e = assertThrows(RuntimeException.class,
                () -> createdProject("proj1003", "sessionKey123").processEvent());
        assertEquals("Unable to get tracker unit id", e.getMessage());
        assertInstanceOf(ArrayIndexOutOfBoundsException.class, e.getCause());
    }
}
