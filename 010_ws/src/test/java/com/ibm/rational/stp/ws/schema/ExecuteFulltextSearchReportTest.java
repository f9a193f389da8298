/*
 * Checks the full-text search report against a test team server and against hand-made engines. One
 * test walks a real search chunk by chunk and watches the server's count of open cursors. The
 * others feed the report crafted chunks through the Chunks engine or anonymous engines, to check
 * how it treats malformed replies and a continuation that fails.
 */
package com.ibm.rational.stp.ws.schema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.stp.ws.teamservice.TeamServiceManager;
import com.ibm.rational.stp.ws.teamservice.TeamServiceManagerTest;
import com.ibm.rational.wvcm.stp.StpException;
import com.ibm.rational.wvcm.stp.StpProvider;
import com.ibm.rational.wvcm.stp.cq.CqHit;
import com.ibm.rational.wvcm.stp.cq.CqHitSet;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;
import javax.wvcm.PropertyNameList;

import org.junit.jupiter.api.Test;

import stubs.teamservice.TeamServer;

class ExecuteFulltextSearchReportTest
{
    /**
     * Flattens the hit's property names to plain strings in their list order, so they can be
     * compared with List.of.
     */
    private static List<String> names(CqHit hit)
    {
        List<String> names = new ArrayList<String>();

        for (PropertyNameList.PropertyName name : hit.getPropertyNames().getPropertyNames())
            names.add(name.getName());

        return names;
    }

    private static TeamServiceManager manager(TeamServer server) throws Exception
    {
        // The admin login matches the only user the test server is started with.
        TeamServiceManager manager = TeamServiceManager.createService(server.getUrl());
        manager.setPrimaryCredentials(StpProvider.Domain.CLEAR_QUEST, "SAMPL", TeamServiceManagerTest.login("admin", "pw"));
        return manager;
    }

    @Test
    void searchGivesFirstChunkThenMoreOnDemandThenReleasesItsCursor() throws Exception
    {
        try (TeamServer server = new TeamServer(0, "1.1", Map.of("admin", "pw")))
        {
            TeamServiceManager manager = manager(server);
            // Count 2 caps each chunk at two hits, so the three hits of "login" come as a chunk of
            // two, which leaves a cursor open on the server, and then a chunk of one.
            CqHitSet hits = TeamSearchEngine.search(manager.getService(), "login", 2, Locale.ROOT);

            assertEquals(3, hits.totalHits());
            assertEquals("login", hits.expandedSearchString());
            assertEquals(2, hits.size());
            assertTrue(hits.hasMore());
            assertEquals(1, server.openCursors());

            CqHit first = hits.next();
            assertEquals("record:Defect/SAMPL00000001@SAMPL", first.getUserFriendlyLocation().toString());
            assertEquals("dbid:Defect/33554433@SAMPL", first.getStableLocation().toString());
            assertEquals(100, first.getScore());
            assertFalse(first.notCurrent());
            assertEquals(List.of("Headline", "Owner", "State"), names(first));
            assertEquals(List.of("Login page crashes on empty password", "alice", "Opened"), first.getPropertyValues());

            CqHit second = hits.next();
            // The second hit was indexed at version 2 while its record is at version 3, so it is
            // flagged as not current.
            assertTrue(second.notCurrent());
            assertEquals(2, second.getIndexedVersion());
            assertEquals(3, second.getVersion());

            // The third hit is in the second chunk, which is fetched when it is asked for
            assertTrue(hits.hasNext());
            CqHit third = hits.next();
            assertEquals("record:Task/SAMPL00000101@SAMPL", third.getUserFriendlyLocation().toString());
            assertEquals(List.of("Headline", "Priority"), names(third));
            assertEquals(List.of("Document the login procedure", "2"), third.getPropertyValues());
            assertFalse(hits.hasNext());
            // Three hits were read, so the next index is one past the third, 4.
            assertEquals(4, hits.nextIndex());
            // The test expects no open cursor once the last chunk has been read, with no release
            // call.
            assertEquals(0, server.openCursors());

            // A search cut short releases its cursor on the server
            CqHitSet cut = TeamSearchEngine.search(manager.getService(), "login slow", 1, Locale.ROOT);
            assertEquals("login OR slow", cut.expandedSearchString());
            assertEquals(4, cut.totalHits());
            // With count 1 only the first of four hits is read, so the cursor stays open until
            // release.
            assertEquals(50, cut.next().getScore());
            assertEquals(1, server.openCursors());
            cut.release();
            assertEquals(0, server.openCursors());
            // After release the set has no further hits, even though three of its four were never
            // read.
            assertFalse(cut.hasNext());
        }
    }

    /** An engine that serves the given chunks and fails when asked for more. */
    private static class Chunks implements ExecuteFulltextSearchReport.SearchEngine<ExecuteFulltextSearchRequest>
    {
        Chunks(String... bodies)
        {
            // Copied into a mutable list because next() removes its head for each chunk served.
            m_bodies = new ArrayList<String>(Arrays.asList(bodies));
        }

        private DataHandler next()
        {
            // Wraps each body in the report's root element in the team namespace; the <other/>
            // case below shows that a different root is rejected.
            String xml = "<cqExecuteFulltextSearchReport xmlns='http://xmlns.rational.com/TEAM'>"
                + m_bodies.remove(0) + "</cqExecuteFulltextSearchReport>";
            return new DataHandler(new ByteArrayDataSource(xml.getBytes(StandardCharsets.UTF_8), "text/xml"));
        }

        public DataHandler firstChunk()
        {
            return next();
        }

        public DataHandler continueSearch(ExecuteFulltextSearchRequest request) throws Exception
        {
            // Asking for more chunks than were given fails with a RemoteException, which
            // failedContinuationRaisesStpException relies on.
            if (m_bodies.isEmpty())
                throw new RemoteException("connection reset");

            return next();
        }

        public void release(ExecuteFulltextSearchRequest request)
        {
        }

        private final List<String> m_bodies;
    }

    private static final String FIELDS = "<cqRecordTypeFieldNames><cqRecordType>Defect</cqRecordType>"
        + "<cqFieldName>Headline</cqFieldName></cqRecordTypeFieldNames>";

    private static String hit(String name, String score)
    {
        // The score argument is pasted in as is, so an empty string leaves the hit without its
        // cqScore element.
        return "<cqRecordHit><cqRecordType>Defect</cqRecordType><cqDisplayName>" + name + "</cqDisplayName>"
            + "<cqRecord>dbid:Defect/1@SAMPL</cqRecord>" + score + "<cqFieldValue>x</cqFieldValue></cqRecordHit>";
    }

    @Test
    void malformedHitsAreRejected() throws Exception
    {
        // No <cqScore>: the localized message names the missing tag
        CqHitSet noScore = new ExecuteFulltextSearchReport(1, "x", new Chunks(FIELDS + hit("D1", "")), 1, 0, Locale.ROOT);
        IllegalStateException e = assertThrows(IllegalStateException.class, noScore::next);
        // The tag reads team:cqScore because XmlTag.toString joins the namespace abbreviation and
        // the simple name.
        assertEquals("CRVAP0398E Inconsistency found while parsing search results. "
            + "Tag team:cqScore not found while parsing element search result item.", e.getMessage());

        // A hit before the field names of its record type
        CqHitSet noFields = new ExecuteFulltextSearchReport(1, "x", new Chunks(hit("D1", "<cqScore>5</cqScore>")), 1, 0, Locale.ROOT);
        assertThrows(IllegalStateException.class, noFields::next);

        // Not a search report at all
        assertThrows(IllegalStateException.class, () -> new ExecuteFulltextSearchReport(1, "x",
            new ExecuteFulltextSearchReport.SearchEngine<ExecuteFulltextSearchRequest>()
            {
                public DataHandler firstChunk()
                {
                    return new DataHandler(new ByteArrayDataSource("<other/>".getBytes(StandardCharsets.UTF_8), "text/xml"));
                }

                public DataHandler continueSearch(ExecuteFulltextSearchRequest request)
                {
                    return null;
                }

                public void release(ExecuteFulltextSearchRequest request)
                {
                }
            }, 1, 0, Locale.ROOT));

        // A reply that is no XML document fails instead of giving an empty hit set
        assertThrows(IOException.class, () -> new ExecuteFulltextSearchReport(1, "x", new Chunks()
            {
                public DataHandler firstChunk()
                {
                    // An empty stream is not an XML document at all; the constructor is expected
                    // to throw IOException rather than give a report with no hits.
                    return new DataHandler(new ByteArrayDataSource(new byte[0], "text/xml"));
                }
            }, 1, 0, Locale.ROOT));
    }

    @Test
    void failedContinuationRaisesStpException() throws Exception
    {
        // Total 2 with count 1: the first chunk holds one hit and the cursor CUR-9, and Chunks has
        // nothing more to serve.
        CqHitSet hits = new ExecuteFulltextSearchReport(2, "x",
            new Chunks(FIELDS + hit("D1", "<cqScore>5</cqScore>") + "<cqCursor>CUR-9</cqCursor>"), 1, 1, Locale.ROOT);
        // The regex drops everything up to the last slash and from the @ on, so e.g.
        // "record:Defect/D1@SAMPL" becomes "D1".
        assertEquals("D1", hits.next().getUserFriendlyLocation().toString().replaceAll(".*/|@.*", ""));

        // continueSearch throws a RemoteException here, which is a subclass of IOException; the
        // expected message names IOException and the cursor CUR-9 whose chunk could not be read.
        StpException e = assertThrows(StpException.class, () -> hits.doGetMore(1));
        assertEquals("CRVAP0378E IOException: Failed to retrieve hit set CUR-9 ", e.getMessage());
        assertEquals(StpException.StpReasonCode.READ_FAILED, e.getStpReasonCode());
    }
}
