package com.elbelio.truenorth.HiCommand.Base.User;

import java.io.IOException;
import java.io.InputStream;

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
        // external general entities are not resolved; the DTD is still used for validation
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        final SAXParser parser = factory.newSAXParser();
        final USXmlHandler handler = new USXmlHandler();
        parser.parse(stream, handler);
        return handler.getResult();
    }

}
