/*
 * Stand-in for the collaboration server (a host program, not rebuilt): on 127.0.0.1 it serves the
 * two tracker calls 008_events makes, over the sessions and projects a host or test adds:
 * - SOAP 6.0 TrackerApp getUnitsByProject(sessionId, projectId): the project's unit ids, or a fault;
 * - REST POST /ctfrest/tracker/v1/projects/{id}/trackers with "Authorization: Bearer <session>" and a
 *   JSON tracker: 401 for an unknown session, 403 for one that may not create trackers, 404 for an
 *   unknown project, 400 for a unit not in the project, else 200 with the stored tracker and its id.
 */
package com.galroto.ctf.standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galroto.ce.soap60.webservices.SoapEnvelope;
import com.galroto.ce.soap60.webservices.tracker.TrackerAppSoapStub;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.w3c.dom.Document;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CtfServerStandIn implements AutoCloseable {
    private static final Pattern TRACKERS = Pattern.compile("/ctfrest/tracker/v1/projects/([^/]+)/trackers");

    private final HttpServer http;
    private final ObjectMapper json = new ObjectMapper();
    private final AtomicInteger nextTrackerId = new AtomicInteger(1001);
    /** Session key to whether the session may create trackers. */
    private final Map<String, Boolean> sessions = new ConcurrentHashMap<>();
    private final Map<String, List<String>> projectUnits = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> projectTrackers = new ConcurrentHashMap<>();

    /** Listens on 127.0.0.1 at this port (0: a free one). */
    public CtfServerStandIn(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(TrackerAppSoapStub.SERVICE_PATH, this::trackerApp);
        http.createContext("/ctfrest/", this::createTracker);
        http.start();
    }

    public String getBaseUri() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void addSession(String sessionKey, boolean mayCreateTrackers) {
        sessions.put(sessionKey, mayCreateTrackers);
    }

    public void addProject(String projectId, String... unitIds) {
        projectUnits.put(projectId, List.of(unitIds));
        projectTrackers.put(projectId, new ArrayList<>());
    }

    public List<Map<String, Object>> getTrackers(String projectId) {
        return projectTrackers.get(projectId);
    }

    @Override
    public void close() {
        http.stop(0);
    }

    private void trackerApp(HttpExchange exchange) throws IOException {
        Document request = SoapEnvelope.parse(exchange.getRequestBody().readAllBytes());
        String sessionId = SoapEnvelope.text(request, "sessionId");
        String projectId = SoapEnvelope.text(request, "projectId");
        String fault = null;
        if (SoapEnvelope.text(request, "getUnitsByProject") == null) {
            fault = "Unknown operation";
        } else if (!sessions.containsKey(sessionId)) {
            fault = "Invalid session";
        } else if (!projectUnits.containsKey(projectId)) {
            fault = "No such project: " + projectId;
        }
        StringBuilder body = new StringBuilder();
        if (fault != null) {
            body.append("<soapenv:Fault>").append(SoapEnvelope.element("faultcode", "soapenv:Server"))
                    .append(SoapEnvelope.element("faultstring", fault)).append("</soapenv:Fault>");
        } else {
            body.append("<getUnitsByProjectResponse><getUnitsByProjectReturn>");
            for (String unitId : projectUnits.get(projectId)) {
                body.append("<dataRows>").append(SoapEnvelope.element("id", unitId)).append("</dataRows>");
            }
            body.append("</getUnitsByProjectReturn></getUnitsByProjectResponse>");
        }
        send(exchange, fault == null ? 200 : 500, "text/xml; charset=UTF-8", SoapEnvelope.wrap(body.toString()));
    }

    private void createTracker(HttpExchange exchange) throws IOException {
        Matcher path = TRACKERS.matcher(exchange.getRequestURI().getPath());
        if (!path.matches() || !"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 404, "text/plain", "Not found");
            return;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Boolean mayCreate = authorization != null && authorization.startsWith("Bearer ")
                ? sessions.get(authorization.substring("Bearer ".length())) : null;
        String projectId = path.group(1);
        if (mayCreate == null) {
            send(exchange, 401, "text/plain", "Not signed in");
        } else if (!mayCreate) {
            send(exchange, 403, "text/plain", "May not create trackers");
        } else if (!projectUnits.containsKey(projectId)) {
            send(exchange, 404, "text/plain", "No such project: " + projectId);
        } else {
            @SuppressWarnings("unchecked")
            Map<String, Object> tracker = json.readValue(exchange.getRequestBody(), Map.class);
            if (!projectUnits.get(projectId).contains(tracker.get("unitId"))) {
                send(exchange, 400, "text/plain", "Unit not in project: " + tracker.get("unitId"));
                return;
            }
            tracker.put("id", "tracker" + nextTrackerId.getAndIncrement());
            projectTrackers.get(projectId).add(tracker);
            send(exchange, 200, "application/json", json.writeValueAsString(tracker));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
