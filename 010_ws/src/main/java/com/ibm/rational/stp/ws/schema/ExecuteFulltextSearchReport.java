/*
 * Presents a full-text search result, which the server sends as XML in one or more chunks, as a
 * CqHitSet that is also its own single-pass Iterator of CqHit. The constructor loads the first
 * chunk through startParse. parseHits then reads the root's children lazily: it registers each
 * record type's field-name list and turns each record-hit element into a Hit, until it reaches the
 * cursor element or the end of the chunk. A non-null m_cursor means more hits remain, and
 * doGetMore sends it through the SearchEngine to fetch the next chunk. release hands the cursor
 * back so the server can free the search.
 */
package com.ibm.rational.stp.ws.schema;

import static com.ibm.rational.stp.cs.internal.util.XmlTag.CQ_CURSOR;
import static com.ibm.rational.stp.cs.internal.util.XmlTag.CQ_DISPLAY_NAME;
import static com.ibm.rational.stp.cs.internal.util.XmlTag.CQ_FIELD_NAME;
import static com.ibm.rational.stp.cs.internal.util.XmlTag.CQ_FIELD_VALUE;
import static com.ibm.rational.stp.cs.internal.util.XmlTag.CQ_INDEXED_VERSION;
import static com.ibm.rational.stp.cs.internal.util.XmlTag.CQ_RECORD;
import static com.ibm.rational.stp.cs.internal.util.XmlTag.CQ_RECORD_HIT;
import static com.ibm.rational.stp.cs.internal.util.XmlTag.CQ_RECORD_TYPE;
import static com.ibm.rational.stp.cs.internal.util.XmlTag.CQ_RECORD_TYPE_FIELD_NAMES;
import static com.ibm.rational.stp.cs.internal.util.XmlTag.CQ_SCORE;
import static com.ibm.rational.stp.cs.internal.util.XmlTag.CQ_VERSION;
import static com.ibm.rational.stp.cs.internal.util.XmlTag.CQ_VERSION_MISMATCH;

import com.ibm.rational.stp.common.internal.util.Msg;
import com.ibm.rational.stp.cs.internal.util.SaxParser;
import com.ibm.rational.stp.cs.internal.util.SaxParser.Elem;
import com.ibm.rational.stp.cs.internal.util.SaxParserFactory;
import com.ibm.rational.stp.cs.internal.util.Selector;
import com.ibm.rational.stp.cs.internal.util.StpExceptionImpl;
import com.ibm.rational.stp.cs.internal.util.XmlTag;
import com.ibm.rational.wvcm.stp.StpException;
import com.ibm.rational.wvcm.stp.StpLocation;
import com.ibm.rational.wvcm.stp.StpProvider;
import com.ibm.rational.wvcm.stp.StpReleasable;
import com.ibm.rational.wvcm.stp.cq.CqHit;
import com.ibm.rational.wvcm.stp.cq.CqHitSet;
import com.ibm.rational.wvcm.stp.cq.CqRecord.FieldName;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.wvcm.PropertyNameList;
import javax.wvcm.WvcmException;

import org.apache.axis.types.PositiveInteger;
import org.xml.sax.SAXException;

/**
 * Encapsulates the WS return value and offers it as a CqHitSet. The XML is
 * parsed by a simple state machine as the CqHits are requested. Whenever new
 * XML data needs to be retrieved from the server it invokes the specified
 * callback to do it.
 */
public class ExecuteFulltextSearchReport implements CqHitSet
{
   /**
    * Callback through which the report reaches the server. The request type is the WSDL request
    * object, and only its cursor options and count are filled in here.
    */
   public static interface SearchEngine<S1>
   {
      /* *
       * for simplicity, we use the same type defined by the WSDL to carry
       * 
       * the server request and just re-use elements where needed (this does
       * 
       * require careful attention in the implementation, refer to usage
       * 
       * below)
       */
      DataHandler firstChunk ();

      /**
       * Called by getNextBuffer with a request carrying the current cursor and, when positive, a
       * hit count. Its result is parsed by startParse, and any exception it throws is wrapped in
       * an IOException.
       */
      DataHandler continueSearch (S1 request) throws Exception;

      /**
       * Called with a cursor-and-release request by release(). Elsewhere in this class it is
       * called with null whenever a chunk is exhausted or fails to parse.
       */
      void release (S1 request) throws StpReleasable.ReleaseException;
   }


   public ExecuteFulltextSearchReport (long totalHits, String expandedSearchString,
         SearchEngine<ExecuteFulltextSearchRequest> searchEngine, long start, long count,
         Locale clientLocale) throws IOException
   {
      // Positions are 1-based, so a start of 0 or less is rejected before any server data is read.
      if (start <= 0)
         throw new IllegalArgumentException ("start, " + start + ", less that 1");
      m_totalHits = totalHits;
      m_expandedSearchString = expandedSearchString;
      m_searchEngine = searchEngine;
      // Remembered so that next() and getNextBuffer can ask for the same chunk size when no count
      // is given.
      m_mostRecentCount = count;
      m_clientLocale = clientLocale;
      // m_nextIndex is the 1-based position of the next hit the caller will receive. next() and
      // doGetMore advance it.
      m_nextIndex = start;
      // Parsing the first chunk here means a bad or unexpected document fails the constructor
      // itself.
      m_root = startParse (m_searchEngine.firstChunk ());
   }


   /* Local types */

   private class Hit implements CqHit
   {
      /**
       * Builds one hit from a record-hit element. findTag advances through the children and drops
       * any that don't match, so the record type, display name, record, score, optional version
       * mismatch and field values must arrive in this order.
       */
      public Hit (Elem recordHit) throws IOException, SAXException
      {
         final String enclosingName = "search result item";
         Elem tmpElem;
         // <cqRecordType>
         tmpElem = findTag (recordHit, CQ_RECORD_TYPE, false, false, enclosingName);
         final String rectype = tmpElem.getData ();

         // <cqDisplayName>
         tmpElem = findTag (recordHit, CQ_DISPLAY_NAME, false, false, enclosingName);
         final String displayName = tmpElem.getData ();

         // <cqRecord>
         tmpElem = findTag (recordHit, CQ_RECORD, false, false, enclosingName);
         try {
            // The record element's text is the stable, repository-based location. Its repository
            // is reused below for the friendly location.
            m_recRepoUri = new Selector (tmpElem.getData ());
            // The friendly location is the record type and display name joined by a slash, in the
            // CLEAR_QUEST domain of the same repository.
            m_recFriendlyUri = new Selector (StpLocation.Namespace.RECORD, rectype + '/' + displayName,
                  StpProvider.Domain.CLEAR_QUEST, m_recRepoUri.getRepo ());
         } catch (StpException e) {
            // A bad selector is reported as IllegalStateException, with the StpException kept as
            // its cause.
            final IllegalStateException ise = new IllegalStateException ("problem parsing Selector in "
                  + recordHit.getTag ().toString ());
            ise.initCause (e);
            throw ise;
         }

         // <cqScore>
         tmpElem = findTag (recordHit, CQ_SCORE, false, false, enclosingName);
         // The score is read as a base-10 int, so non-numeric text throws NumberFormatException.
         m_score = Integer.parseInt (tmpElem.getData (), 10);

         // <cqVersionMismatch> | <cqFieldValue>
         XmlTag tag = XmlTag.NIL;
         // Skips children until either a version-mismatch element or the first field value
         // appears. Reaching the end first means the hit has no field values.
         do {
            tmpElem = recordHit.nextChild ();
            tag = tmpElem.getTag ();
            if (tag.isNil ())
               throw new IllegalStateException ("no " + CQ_FIELD_VALUE.toString ()
                     + "elements found in " + recordHit.getTag ().toString ());
         } while ((tag != CQ_VERSION_MISMATCH) && (tag != CQ_FIELD_VALUE));
         // When a mismatch block is present, its indexed version and current version are read from
         // inside it. The first field value must then still follow in the hit itself.
         m_mismatchedVersions = (tag == CQ_VERSION_MISMATCH);
         if (m_mismatchedVersions) {
            final Elem mismatchElem = tmpElem;
            // <cqIndexedVersion>
            tmpElem = findTag (mismatchElem, CQ_INDEXED_VERSION, false, false, enclosingName);
            m_indexedVersion = Long.parseLong (tmpElem.getData (), 10);

            // <cqVersion>
            tmpElem = findTag (mismatchElem, CQ_VERSION, false, false, enclosingName);
            m_version = Long.parseLong (tmpElem.getData (), 10);

            // <cqFieldValue>
            tmpElem = findTag (recordHit, CQ_FIELD_VALUE, false, false, enclosingName);
         } else {
            // Without a mismatch block, -1 marks both versions as absent.
            m_indexedVersion = -1;
            m_version = -1;
         }

         // <cqFieldValue>*
         m_fieldNames = m_rectypToFieldNameMap.get (rectype);
         if (m_fieldNames == null)
            throw new IllegalStateException (new StringBuilder ().append (
                  recordHit.getTag ().toString ()).append (" element before ").append ("corresponding ").append (
                  CQ_FIELD_NAME.toString ()).append (" element").toString ());
         // Field values are positional and line up with the field names. For example, a type with
         // three names needs exactly three field-value elements, otherwise the size check below
         // throws.
         m_propertyValues = new Vector<String> (m_fieldNames.getPropertyNames ().length);
         // tmpElem already holds the first field value when this loop starts. Each pass stores it
         // and then looks for the next one, stopping at the end of the hit.
         do {
            m_propertyValues.add (tmpElem.getData ());
            tmpElem = findTag (recordHit, CQ_FIELD_VALUE, true, false, enclosingName);
         } while (tmpElem.isNil () == false);
         if (m_propertyValues.size () != m_fieldNames.getPropertyNames ().length)
            throw new IllegalStateException (new StringBuilder ().append (
                  "mismatch in size between ").append (recordHit.getTag ().toString ()).append (
                  " and ").append ("corresponding ").append (
                  CQ_RECORD_TYPE_FIELD_NAMES.toString ()).toString ());
      }


      /* Implementation of CqHit interface */
      @Override public int getScore ()
      {
         return m_score;
      }


      @Override public StpLocation getUserFriendlyLocation ()
      {
         return m_recFriendlyUri;
      }


      @Override public StpLocation getStableLocation ()
      {
         return m_recRepoUri;
      }


      @Override public boolean notCurrent ()
      {
         return m_mismatchedVersions;
      }


      @Override public long getVersion ()
      {
         return m_version;
      }


      @Override public long getIndexedVersion ()
      {
         return m_indexedVersion;
      }


      @Override public PropertyNameList getPropertyNames ()
      {
         return m_fieldNames;
      }


      @Override public List<String> getPropertyValues ()
      {
         return m_propertyValues;
      }


      /* member variables */
      private final Selector m_recFriendlyUri;
      /**
       * Stable location, parsed from the record element's text.
       */
      private final Selector m_recRepoUri;
      private final int m_score;
      /**
       * True only when the hit carried a version-mismatch block. In that case m_version and
       * m_indexedVersion hold its values, otherwise both are -1.
       */
      private final boolean m_mismatchedVersions;
      private final long m_version;
      private final long m_indexedVersion;
      /**
       * Shared with every hit of the same record type, taken from m_rectypToFieldNameMap.
       */
      private final PropertyNameList m_fieldNames;
      private final List<String> m_propertyValues;
   };


   /* CqHitSet interface implementation */

   @Override public long totalHits ()
   {
      return m_totalHits;
   }


   @Override public String expandedSearchString ()
   {
      return m_expandedSearchString;
   }


   @Override public long nextIndex ()
   {
      return m_nextIndex;
   }


   @Override public long size ()
   {
      // Buffers every remaining hit of the current chunk first. The count is therefore the hits
      // buffered in this chunk, not totalHits.
      parseHits (ParseMode.PARSE_ALL);
      return m_bufferedHits.size ();
   }


   @Override public boolean hasMore ()
   {
      // Parsing to the end of the chunk records its cursor, if there is one. A non-null cursor
      // means the server holds further hits.
      parseHits (ParseMode.PARSE_ALL);
      return m_cursor != null;
   }


   @Override public boolean doGetMore (long maxSetSize) throws WvcmException
   {
      // Moves the index past hits that were buffered but never returned. The skip loop then moves
      // it past hits not yet parsed. Example: with start 1 and a 10-hit chunk, three next() calls
      // leave the index at 4; skipping the 7 unread hits brings it to 11 before the next chunk.
      m_nextIndex += m_bufferedHits.size ();
      while (parseHits (ParseMode.SKIP_ONE) == true)
         ++m_nextIndex;
      // The buffer is cleared after counting so that the next chunk's hits start fresh.
      m_bufferedHits.clear ();
      if (hasMore ()) {
         try {
            // A positive maxSetSize becomes the new default chunk size, and 0 or less reuses the
            // previous one (see getNextBuffer).
            m_root = getNextBuffer (maxSetSize);
         } catch (IOException e) {
            StpExceptionImpl.raise (new StpExceptionImpl (StpException.StpReasonCode.READ_FAILED,
                  MyMsg.IOEXCEPTION.withArgs (e.getMessage ()), e), m_clientLocale);
         }
      }
      // Buffers the first hit of the new chunk. The result is false when no further chunk was
      // fetched or the new chunk has no hits.
      return parseHits (ParseMode.PARSE_ONE);
   }


   @Override public void setAutoGetMore (boolean newMode)
   {
      // Decides whether hasNext and next may fetch further chunks on their own.
      m_autoGetMore = newMode;
   }


   @Override public void release ()
   {
      // Any hits buffered but not yet returned are dropped.
      m_bufferedHits.clear ();
      /* if we are on the next chunk of data, rewind */
      if (m_nextRoot != Elem.NIL) {
         m_root = m_nextRoot;
         m_nextRoot = Elem.NIL;
      }
      // locate the cursor so the server can release the search
      if (m_cursor == null) {
         // Nothing is left to parse, so there is no cursor to return to the server and no request
         // is sent.
         if (m_root == null) {
            if (m_parser != null)
               m_parser.clear ();
            return;
         }
         try {
            // Reads the rest of the current root to find its cursor. If the chunk has none, the
            // server has nothing to free and the method returns.
            final Elem child = findTag (m_root, CQ_CURSOR, true, false, "root element");
            if (child.isNil ())
               return;
            m_cursor = child.getData ();
         } catch (SAXException e) {
            throw new StpReleasable.ReleaseException (e);
         } catch (IOException e) {
            throw new StpReleasable.ReleaseException (e);
         }
      }
      if (m_parser != null)
         m_parser.clear ();
      // The parser and root are dropped before the server call, so the set yields no more hits
      // after release.
      m_root = null;
      final ExecuteFulltextSearchRequest request = new ExecuteFulltextSearchRequest ();
      final ExecuteFulltextSearchRequestCursorOptions cursorOptions = new ExecuteFulltextSearchRequestCursorOptions ();
      request.setCursorOptions (cursorOptions);
      cursorOptions.setCursor (m_cursor);
      // m_cursor is cleared once it has been copied into the request, so later hasMore calls
      // report false.
      m_cursor = null;
      // The release element marks the request as freeing the cursor rather than fetching more
      // hits.
      cursorOptions.setRelease (new NoContent ());
      try {
         m_searchEngine.release (request);
      } catch (Exception e) {
         throw new StpReleasable.ReleaseException (e);
      }
   }


   /* Iterator<CqHit> interface implementation */

   @Override public boolean hasNext ()
   {
      // A hit counts as available if one is buffered or can be parsed from the current chunk. Only
      // when both fail does auto-get-more decide, and then hasNext is true only if a cursor
      // exists.
      boolean hasNext = true;
      if ((m_bufferedHits.isEmpty ()) && (parseHits (ParseMode.PARSE_ONE) == false))
         hasNext = m_autoGetMore && hasMore ();
      return hasNext;
   }


   @Override public CqHit next ()
   {
      boolean gotMore = true;
      // The same availability test as hasNext. Here, though, a missing hit may trigger a fetch of
      // the next chunk, sized by m_mostRecentCount.
      if ((m_bufferedHits.isEmpty ()) && (parseHits (ParseMode.PARSE_ONE) == false))
         if (m_autoGetMore && hasMore ())
            try {
               gotMore = doGetMore (m_mostRecentCount);
            } catch (WvcmException e) {
               final NoSuchElementException ex = new NoSuchElementException (
                     "Unable to get next CqHit from server");
               // The WvcmException is kept as the cause of the NoSuchElementException.
               throw (NoSuchElementException) ex.initCause (e);
            }
         else
            throw new NoSuchElementException ("No CqHit available");
      // A fetched chunk with no hits makes next() return null instead of throwing.
      if (gotMore == false)
         return null;
      // Hits are returned oldest first from the head of the buffer, and each one advances the
      // index by one.
      ++m_nextIndex;
      return m_bufferedHits.remove (0);
   }


   @Override public void remove ()
   {
      throw new UnsupportedOperationException (MyMsg.REMOVE_NOT_SUPPORTED.toString (m_clientLocale));
   }


   @Override public Iterator<CqHit> iterator ()
   {
      // The set is its own iterator, so every iterator() call shares a single position.
      return this;
   }


   /* XML parsing */

   /**
    * This local function used by most of this file's parsing routines. It finds
    * an expected element. None of the task can be performed without it so
    * whenever a false return is possible it raises an IllegalStateException
    * 
    * @param container
    *           where to search for tag
    * 
    * @param tag
    *           - the tag of interest.
    * 
    * @param canBeMissing
    *           - if the element cannot be found, should a nil Elem be
    *           returned? True - return a nil Elem. False - raise an exception
    *           indicating a parse error.
    * @param isRecTypeElem
    *           - used for error message in exception case. The container given
    *           is a <cqRecordTypeFieldNames> and this is during the search for
    *           <cqFieldName>
    * @param elem
    *           the element being searched (used for error messages)
    */
   private Elem findTag (Elem container, XmlTag tag, boolean canBeMissing, boolean isRecTypeElem,
         String elem) throws IOException, SAXException
   {
      // Each nextChild call advances through the container. Children whose tag doesn't match are
      // consumed and lost, so a wanted element that comes before the current position can no
      // longer be found.
      Elem child;
      do {
         child = container.nextChild ();
         if (child.isNil ()) {
            if (canBeMissing == true)
               return child;
            String msgString;
            // isRecTypeElem selects the message about a record type with no field names, which
            // takes only the enclosing name as its argument.
            if (isRecTypeElem)
               msgString = MyMsg.NO_DISPLAY_FIELD_DEFINED.withArgs (elem).toString (m_clientLocale);
            else
               msgString = MyMsg.FINDTAG_ERROR.withArgs (tag.toString (), elem).toString (
                     m_clientLocale);
            throw new IllegalStateException (msgString);
         }
      } while (child.getTag () != tag);
      return child;
   }


   /**
    * <b>XML parsing section<b> Used for parsing the XML. It is given
    * <cqRecordTypeFieldNames> and:
    * <ol>
    * 
    * <li>parses it
    * 
    * <li>adds an entry to the m_rectypToFieldNameMap member.
    * </ol>
    * On entry, the <cqRecordTypeFieldNames> have not been enter their children
    * element yet.
    * 
    * @param fieldNames
    *           <cqRecordTypeFieldNames>
    * 
    * @throws SAXException
    * 
    * @throws IOException
    */
   private void parseFieldNames (Elem fieldNames) throws IOException, SAXException
   {
      // <cqRecordType>
      Elem tmpElem = findTag (fieldNames, CQ_RECORD_TYPE, false, false, "field names");
      // Key under which this type's field names are stored and later looked up by Hit.
      final String rectype = tmpElem.getData ();

      // <cqFieldName>*
      final ArrayList<FieldName> names = new ArrayList<FieldName> ();
      // The first field name is required, and findTag throws if it is missing. Later ones are
      // optional, and a nil result ends the list.
      Boolean canBeMissing = false;
      do {
         // <cqFieldName>*+
         tmpElem = findTag (fieldNames, CQ_FIELD_NAME, canBeMissing, true, rectype);
         if (tmpElem.isNil ()) {
            if (canBeMissing == true) {
               final FieldName[] emptyArray = new FieldName[0];
               // The names keep document order, and that order fixes the position of each value in
               // a hit's value list.
               final PropertyNameList list = new PropertyNameList (names.toArray (emptyArray));
               // A record type may be described only once for the whole report, including across
               // chunks, because the map is never cleared.
               if (m_rectypToFieldNameMap.put (rectype, list) != null)
                  throw new IllegalStateException (fieldNames.getTag ().toString ()
                        + " element for " + rectype + " record type already seen");
               break;
            } else
               throw new IllegalStateException (fieldNames.getTag ().toString () + "has no "
                     + CQ_RECORD_TYPE.toString ());
         }
         names.add (new FieldName (tmpElem.getData ()));
         canBeMissing = true;
      } while (true);
   }


   /**
    * Begins the parsing process: 1) sets up the SaxParser 2) confirms the 1st
    * tag and sets it as the root 3) notices bad data sent from the server.
    * 
    * @return root Element
    * 
    * @throws IOException
    */
   private Elem startParse (DataHandler hitReport) throws IOException
   {
      InputStream is;
      is = hitReport.getDataSource ().getInputStream ();
      // One parser is created on first use and reused for every chunk. Clearing it discards the
      // previous chunk's document.
      if (m_parser == null)
         m_parser = SaxParserFactory.newInstance ();
      m_parser.clear ();

      // Cursor state belongs to the chunk just parsed. getNextBuffer reads the old cursor into its
      // request before calling this method.
      m_cursor = null;
      try {
         m_parser.setXmlDocText (is);
      } catch (Throwable e) {
         // The search engine is told with a null request before the parse failure is rethrown as
         // an IOException.
         m_searchEngine.release (null);
         throw (IOException) new IOException ("could not parse "
               + XmlTag.CQ_EXECUTE_FULLTEXT_SEARCH_REPORT.toString ()).initCause (e);
      }
      final Elem root = m_parser.root ();
      // The document must start with the full-text search report element, otherwise the chunk is
      // rejected.
      if ((root == null) || root.isNil ()
            || (root.getTag () != XmlTag.CQ_EXECUTE_FULLTEXT_SEARCH_REPORT)) {
         m_searchEngine.release (null);
         throw new IllegalStateException ("server did not send "
               + XmlTag.CQ_EXECUTE_FULLTEXT_SEARCH_REPORT.toString ());
      }
      
      return root;
   }


   private Elem getNextBuffer (long count) throws IOException
   {
      Elem root;
      // A held-back root is returned without any server call.
      if (m_nextRoot != Elem.NIL) {
         root = m_nextRoot;
         m_nextRoot = Elem.NIL;
         return root;
      }
      final ExecuteFulltextSearchRequest request = new ExecuteFulltextSearchRequest ();
      final ExecuteFulltextSearchRequestCursorOptions cursorOptions = new ExecuteFulltextSearchRequestCursorOptions ();
      cursorOptions.setCursor (m_cursor);
      request.setCursorOptions (cursorOptions);
      // A count of 0 or less falls back to the last chunk size, and a positive count replaces it.
      // For example, doGetMore(0) after a previous 25 asks for 25. If both are 0 or less, no count
      // is sent.
      if (count <= 0L)
         count = m_mostRecentCount;
      else
         m_mostRecentCount = count;
      if (count > 0L)
         request.setCount (new PositiveInteger (Long.toString (count, 10)));

      final DataHandler hitReport;
      try {
         hitReport = m_searchEngine.continueSearch (request);
      } catch (Exception e) {
         // The cursor is included in the message to identify which hit set failed.
         throw (IOException) new IOException ("Failed to retrieve hit set " + m_cursor).initCause (e);
      }
      return startParse (hitReport);
   }


   // parseHits() mode
   enum ParseMode {
      /**
       * PARSE_ONE buffers one hit and stops. SKIP_ONE steps over one hit without building it.
       * PARSE_ALL buffers every hit until the cursor or the end of the chunk.
       */
      PARSE_ONE, SKIP_ONE, PARSE_ALL
   };


   /**
    * parse the <cqRecordHit> tags (one, or all if mode is PARSE_ALL), stopping
    * at the <cqCursor>.
    * 
    * @param mode
    *           parse mode (see enum above)
    * 
    * @return true if at least one <cqRecordHit> was seen.
    */
   private boolean parseHits (ParseMode mode)
   {
      XmlTag tag;
      int count = 0;

      // A null root means the chunk is exhausted or released, so no hit is found.
      if (m_root == null)
         return false;
      try {
         Elem record;
         // Field-name blocks are parsed as they are met. This registers them before any hits that
         // follow them, in every mode.
         while ((record = m_root.nextChild ()).isNil () == false) {
            tag = record.getTag ();
            if (tag == CQ_RECORD_TYPE_FIELD_NAMES)
               parseFieldNames (record);
            else if (tag == CQ_RECORD_HIT) {
               ++count;
               if (mode != ParseMode.SKIP_ONE)
                  m_bufferedHits.add (new Hit (record));
               // PARSE_ONE and SKIP_ONE stop after one hit, so the next call resumes at the
               // following child.
               if (mode != ParseMode.PARSE_ALL)
                  break;
            } else if (tag == CQ_CURSOR) {
               // Stopping at the cursor keeps m_root open. A later call resumes after the cursor
               // and reaches the end of the chunk.
               m_cursor = record.getData ();
               break;
            }
         }
         // The end of the chunk drops the root and parser and notifies the search engine with a
         // null request.
         if (record.isNil ()) {
            m_root = null;
            m_parser.clear ();
            m_searchEngine.release (null);
         }
      } catch (SAXException e) {
         // Parse failures also notify the search engine before they are rethrown unchecked,
         // because the iterator methods cannot throw checked exceptions.
         m_searchEngine.release (null);
         final IllegalStateException ise = new IllegalStateException (
               "Encountered SAXException parsing records", e);
         throw ise;
      } catch (IOException e) {
         m_searchEngine.release (null);
         final IllegalStateException ise = new IllegalStateException (
               "Encountered IOException parsing records", e);
         throw ise;
      }

      // The result is true when at least one hit element was seen, whether it was buffered or
      // skipped.
      return count > 0;
   }


   /* Member variables */

   private SaxParser m_parser = null;
   private final long m_totalHits;
   private final String m_expandedSearchString;
   private long m_nextIndex = 1;
   /**
    * Root of the chunk being read, or null once it is exhausted or released.
    */
   private Elem m_root = null;
   /**
    * Elem.NIL means no root is held back; getNextBuffer and release use one when it is not NIL.
    */
   private Elem m_nextRoot = Elem.NIL;
   private final SearchEngine<ExecuteFulltextSearchRequest> m_searchEngine;
   /**
    * Maps each record type to its field names. It is filled by parseFieldNames and read by every
    * Hit for the life of the report.
    */
   private final Map<String, PropertyNameList> m_rectypToFieldNameMap = new HashMap<String, PropertyNameList> ();
   /**
    * Hits parsed but not yet returned. next() removes from the head.
    */
   private List<CqHit> m_bufferedHits = new LinkedList<CqHit> ();
   /**
    * Cursor of the current chunk. Null until its cursor element is parsed, and reset by startParse
    * and release.
    */
   private String m_cursor = null;
   private boolean m_autoGetMore = true;
   /**
    * Default chunk size for requests that give no positive count.
    */
   private long m_mostRecentCount;
   private Locale m_clientLocale;

   /**
    * Localized messages from the shared resource bundle. Each MsgN is given N arguments through
    * withArgs and formatted with m_clientLocale.
    */
   protected static class MyMsg extends Msg
   {
      static final Msg1 IOEXCEPTION = new Msg1 (Base.RESOURCE_BUNDLE,
            "ExecuteFulltextSearchReport_IOEXCEPTION");
      static final Msg0 NOT_IN_AUTOGET_MODE = new Msg0 (Base.RESOURCE_BUNDLE,
            "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE");
      static final Msg0 REMOVE_NOT_SUPPORTED = new Msg0 (Base.RESOURCE_BUNDLE,
            "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED");
      static final Msg1 NO_DISPLAY_FIELD_DEFINED = new Msg1 (Base.RESOURCE_BUNDLE,
            "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED");
      static final Msg2 FINDTAG_ERROR = new Msg2 (Base.RESOURCE_BUNDLE,
            "ExecuteFulltextSearchReport_FINDTAG_ERROR");
   }
}
