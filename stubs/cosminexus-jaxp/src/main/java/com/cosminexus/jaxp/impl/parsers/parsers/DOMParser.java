package com.cosminexus.jaxp.impl.parsers.parsers;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;

/**
 * Stand-in for the application server's DOM parser class: parses with the JDK's JAXP parser and
 * keeps the document of the last parse.
 */
public class DOMParser {

    private final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    private Document document;

    public void setFeature(String name, boolean value) throws SAXException {
        try {
            factory.setFeature(name, value);
        } catch (ParserConfigurationException e) {
            throw new SAXNotRecognizedException(name);
        }
    }

    public void parse(InputSource source) throws SAXException, IOException {
        try {
            document = factory.newDocumentBuilder().parse(source);
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
    }

    public Document getDocument() {
        return document;
    }
}
