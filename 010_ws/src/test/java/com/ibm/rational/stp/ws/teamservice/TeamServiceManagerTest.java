/*
 * Runs TeamServiceManager calls against a stub TeamServer and reads back the header the server
 * last received, flattened to slash-separated paths. One test checks that credentials and session
 * attributes arrive and that server state (the too-old flag, the cluster cookie) is kept. One
 * checks a current server and a missing realm, and one checks that a call without a primary
 * credential is refused. The helpers build an authentication callback, a search request, and a
 * decoder for the Base64 header values.
 */
package com.ibm.rational.stp.ws.teamservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.stp.ws.schema.ExecuteFulltextSearchRequest;
import com.ibm.rational.wvcm.stp.StpProvider;

import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.wvcm.ProviderFactory;

import org.junit.jupiter.api.Test;

import stubs.teamservice.TeamServer;

public class TeamServiceManagerTest
{
    /**
     * Callback that always answers with the given name and password; the token the manager sends
     * for it decodes to name:password, as the first test shows.
     */
    public static ProviderFactory.Callback.Authentication login(String name, String password)
    {
        return new ProviderFactory.Callback.Authentication()
        {
            public String loginName()
            {
                return name;
            }

            public String password()
            {
                return password;
            }
        };
    }

    /**
     * A request that carries only the search string; nothing else is set.
     */
    static ExecuteFulltextSearchRequest search(String text)
    {
        ExecuteFulltextSearchRequest request = new ExecuteFulltextSearchRequest();
        request.setSearchString(text);
        return request;
    }

    /**
     * Tokens and group attributes travel Base64-encoded; this turns one back into UTF-8 text.
     */
    private static String decode(String base64)
    {
        return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    @Test
    void callCarriesCredentialsAndSessionAttributesAndKeepsServerState() throws Exception
    {
        try (TeamServer server = new TeamServer(0, "1.0", Map.of("admin", "pw")))
        {
            TeamServiceManager manager = TeamServiceManager.createService(server.getUrl());
            manager.setPrimaryCredentials(StpProvider.Domain.CLEAR_QUEST, "SAMPL", login("admin", "pw"));
            manager.addCredentials(StpProvider.Domain.CLEAR_QUEST, "OTHER", login("guest", "g"));
            manager.setCcPrimaryGroupNameValue("dev");
            manager.setCcGroupsListValue(List.of("dev", "qa"));
            manager.setCcTraceValues(2, "search");

            // The stub answers this one search with three hits; every assertion below reads what
            // this single call sent.
            assertEquals(3, manager.getService().executeFulltextSearch(search("login")).getTotalHits());

            Map<String, String> header = server.lastHeader();
            assertEquals("CLEAR_QUEST", header.get("credentials/primaryCredential/domain"));
            assertEquals("SAMPL", header.get("credentials/primaryCredential/realm"));
            // A token is the login name and password joined by a colon, then Base64-encoded. The
            // secondary credential goes under credential rather than primaryCredential.
            assertEquals("admin:pw", decode(header.get("credentials/primaryCredential/token")));
            assertEquals("guest:g", decode(header.get("credentials/credential/token")));
            assertEquals("dev", decode(header.get("ccSessionAttributes/ccPrimaryGroupName")));
            // Each group is followed by a semicolon, the last one too, before encoding. The trace
            // subsystem and level below are sent as plain text.
            assertEquals("dev;qa;", decode(header.get("ccSessionAttributes/ccGroupsList")));
            assertEquals("search", header.get("ccSessionAttributes/ccBackendTraceSubsys"));
            assertEquals("2", header.get("ccSessionAttributes/ccBackendTraceLevel"));

            // The server announced 1.0, older than this client's protocol
            assertTrue(manager.getServerIsTooOld());
            // The manager keeps the cookie the server set, with its cookie attributes included.
            assertTrue(manager.getClusterSessionStateCookieValue().endsWith(";Path=/"));
        }
    }

    @Test
    void currentServerIsNotTooOld() throws Exception
    {
        try (TeamServer server = new TeamServer(0, "1.1", Map.of("admin", "pw")))
        {
            TeamServiceManager manager = TeamServiceManager.createService(server.getUrl());
            // A null realm leaves the realm element out of the header entirely, as the last
            // assertion checks.
            manager.setPrimaryCredentials(StpProvider.Domain.CLEAR_QUEST, null, login("admin", "pw"));
            manager.getService().executeFulltextSearch(search("login"));

            // A server announcing 1.1 is not flagged, unlike 1.0 in the first test.
            assertFalse(manager.getServerIsTooOld());
            assertNull(server.lastHeader().get("credentials/primaryCredential/realm"));
        }
    }

    @Test
    void callWithoutPrimaryCredentialsIsRefused() throws Exception
    {
        try (TeamServer server = new TeamServer(0, "1.1", Map.of("admin", "pw")))
        {
            TeamServiceManager manager = TeamServiceManager.createService(server.getUrl());
            // A secondary credential alone is not sent
            manager.addCredentials(StpProvider.Domain.CLEAR_QUEST, "SAMPL", login("admin", "pw"));
            manager.setCcPrimaryGroupNameValue("dev");

            // The call still reaches the server, which refuses it with a message naming the
            // missing credentials.
            RemoteException e = assertThrows(RemoteException.class,
                () -> manager.getService().executeFulltextSearch(search("login")));
            assertTrue(e.getMessage().contains("No credentials"), e.getMessage());
            // The header the server saw held the Base64-encoded group name attribute alone, so the
            // secondary credential was dropped when no primary was set.
            assertEquals(Map.of("ccSessionAttributes/ccPrimaryGroupName", "ZGV2"), server.lastHeader());

            // Credentials set and then cleared are not sent either
            manager.setPrimaryCredentials(StpProvider.Domain.CLEAR_QUEST, "SAMPL", login("admin", "pw"));
            // Clearing removes the primary credential set just before, so the next call fails the
            // same way.
            manager.clearCredentials();
            assertThrows(RemoteException.class, () -> manager.getService().executeFulltextSearch(search("login")));
        }
    }
}
