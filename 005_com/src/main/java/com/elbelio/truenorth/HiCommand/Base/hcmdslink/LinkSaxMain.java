/*
 * Decides whether a repository server answer reports success. executeResultSet parses the XML with
 * SAX, using this object as the handler, and startElement raises the error flag on any ERROR
 * element. A parse failure also counts as failure and is logged.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdslink;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the answer of the repository server that hcmdsxrep printed: the request succeeded when the
 * answer is an XML document without an ERROR element.
 */
public class LinkSaxMain extends DefaultHandler {

    private static final String CLASS = "LinkSaxMain";

    private HbaseMessageManager log;

    /**
     * Set by startElement and never cleared, so after one answer with an ERROR element an instance
     * reports failure for good; use a new instance per answer.
     */
    private boolean error = false;

    public LinkSaxMain(HbaseMessageManager log) {
        this.log = log;
    }

    public boolean executeResultSet(String xml) {
        log.putBegin(CLASS, "executeResultSet", "KAPM05400-I");
        try {
            SAXParserFactory f = SAXParserFactory.newInstance();
            // External general entities are switched off, so an entity reference in the answer
            // loads no outside file.
            f.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // Leading whitespace is trimmed because the parser rejects text before an XML
            // declaration.
            f.newSAXParser().parse(new InputSource(new StringReader(xml.trim())), this);
            return !error;
        } catch (Exception e) {
            log.putException(CLASS, "executeResultSet", "KAPM05433-E", e);
            return false;
        } finally {
            log.putEnd(CLASS, "executeResultSet", "KAPM05401-I");
        }
    }

    public void startElement(String uri, String localName, String qName, Attributes atts) {
        // Matches the raw qualified name at any depth; a prefixed name such as x:ERROR does not
        // match.
        if (qName.equals("ERROR")) {
            error = true;
        }
    }
}
