package com.elbelio.truenorth.HiCommand.Base.Hsso;

import java.io.InputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Wraps a parsed DOM Document; every constructor either leaves a non-null document or throws.
 */
class HSDOMParser
{
    static final String cName = "HSDOMParser";

    private Document document;

    /**
       constructor
       @param inputStream   InputStream 
       @param needValidation   whether active the validation function
    */
    HSDOMParser(InputStream inputStream, boolean needValidation)
        throws DOMParseException
    {
        parse(inputStream, needValidation);
    }

    /**
       constructor
       @param inputStream   InputStream
    */
    HSDOMParser(InputStream inputStream)
        throws DOMParseException
    {
        parse(inputStream, false);
    }

    /**
       constructor
       @param thisDoc   already parsed Document
    */
    HSDOMParser(Document thisDoc)
    {
        // Rejects null at once so later lookups never meet a null document.
        if (thisDoc == null) {
            throw new NullPointerException(HssoLogger.out.get("NLPT00"));
        }
        this.document = thisDoc;
    }

    /**
       construct Document object from the stream
       @param inputStream   InputStream
       @param needValidation   whether active the validation function
       @exception DOMParseException 
    */
    private void parse(InputStream inputStream, boolean needValidation)
        throws NullPointerException, DOMParseException
    {
        HssoLogger.out.putBegin(cName, "parse", "KAPM01021-I");
        // A null stream is reported as NullPointerException, not DOMParseException.
        if (inputStream == null) {
            throw new NullPointerException(HssoLogger.out.get("NLPT00"));
        }

        try {
            DocumentBuilderFactory docBuilderFactory =
                DocumentBuilderFactory.newInstance();

            // With validation off, the handler still turns well-formedness errors into failures.
            docBuilderFactory.setValidating(needValidation);
            // Do not resolve external general entities.
            docBuilderFactory.setFeature(
                "http://xml.org/sax/features/external-general-entities", false);

            // Builder is created per call, so no parser state is shared between instances.
            DocumentBuilder documentBuilder =
                docBuilderFactory.newDocumentBuilder();

            // Without this handler, validation errors and warnings would only be reported, not
            // stop the parse.
            documentBuilder.setErrorHandler(new HSErrorHandler());

            document = documentBuilder.parse(inputStream);

            HssoLogger.out.putEnd(cName, "parse", "KAPM01022-I");

        } catch(Exception e) {
            HssoLogger.out.putException(cName, "parse", "KAPM01065-E", e);
            // Every failure, including feature setup, is folded into error code 504 and the cause
            // is only logged.
            throw new DOMParseException("504",HssoLogger.out.get("KAPM01065-E"));
        }
    }

    /**
       XML parse error handling as object class
    */
    private class HSErrorHandler implements ErrorHandler
    {
        /**
           for ERROR 
           @param exception 
           @exception SAXException
        */
        public void error(SAXParseException exception)
            throws SAXException
            {
                // Any report, even a warning, aborts the parse.
                throw new SAXException(exception.toString());
            }

        /**
           for warning 
           @param exception 
           @exception SAXException
        */
        public void warning(SAXParseException exception)
            throws SAXException
            {
                throw new SAXException(exception.toString());
            }

        /**
           For FatalError
           @param exception
           @exception SAXException
        */
        public void fatalError(SAXParseException exception)
            throws SAXException
            {
                throw new SAXException(exception.toString());
            }
    }


    /**
       Return the parsed DOM document
       @return DOM document
    */
    Document getDocument()
    {
        return this.document;
    }

    /**
       Return the first value of the attribute of the elements.
       @param element   element name
       @param attr   attribute 
       @return first attribute value, or null if none
    */
    String getAttributeValue(String element, String attr)
    {
        // Inherits the all-or-nothing rule, so null also means some element lacked the attribute.
        Vector valueSet = getAttributeValues(element, attr);

        if (valueSet.size() == 0) {
            return null;
        }
        return (String)valueSet.get(0);
    }

    /**
       Return the values of the attribute of all elements with the name.
       If any element lacks the attribute, an empty list is returned.
       @param element   element name
       @param attr   attribute 
       @return attribute values
    */
    Vector getAttributeValues(String element, String attr)
    {
        Vector valueSet = new Vector();
        NodeList nodeList = document.getElementsByTagName(element);

        for (int count = 0; count < nodeList.getLength(); count ++) {
            Node node = nodeList.item(count);
            // Elements always have an attribute map, so map is not null here.
            NamedNodeMap map = node.getAttributes();
            Node attrNode = map.getNamedItem(attr);
            // One element without the attribute empties the whole result rather than skipping that
            // element.
            if (attrNode == null) {
                valueSet.clear();
                return valueSet;
            }

            String value = attrNode.getNodeValue();
            valueSet.add(value);
        }
        return valueSet;
    }
}
