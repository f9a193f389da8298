/*
 * Parses a user-service XML stream into a USDataObject, using a validating SAX parser and a new
 * USXmlHandler for each call. The call blocks until the whole stream has been read. Validation
 * errors surface as SAXException because the handler rethrows them.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class USXmlParser {
    private final String cName = "UsRequestParser";

    private final String mName = "execute";

    public USDataObject execute(final InputStream stream)
            throws ParserConfigurationException, IOException, SAXException {

        final SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setValidating(true);
        // external entities and external DTDs are not resolved; an internal DTD subset is still used for validation
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        final SAXParser parser = factory.newSAXParser();
        parser.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
        final USXmlHandler handler = new USXmlHandler();
        // The handler's result is returned only after a complete parse. If parsing throws, nothing
        // is returned.
        parser.parse(stream, handler);
        return handler.getResult();
    }

}
