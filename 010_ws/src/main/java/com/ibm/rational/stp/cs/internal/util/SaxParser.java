package com.ibm.rational.stp.cs.internal.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.xml.sax.SAXException;

/**
 * Reads an XML document as a stream, element by element, while the caller walks it. The walk
 * goes forward only: asking an element for its next child skips what is left of the previous
 * one, and an element whose end has been read has no more children.
 */
public class SaxParser
{
    /**
     * An element of the document.
     */
    public static class Elem
    {
        /** No element: the end of a list of children. */
        public static final Elem NIL = new Elem(null, XmlTag.NIL, 0);

        /**
         * Depth counts from 1 at the root. NIL has depth 0 and no parser.
         */
        private Elem(SaxParser parser, XmlTag tag, int depth)
        {
            m_parser = parser;
            m_tag = tag;
            m_depth = depth;
        }

        public XmlTag getTag()
        {
            return m_tag;
        }

        public boolean isNil()
        {
            return this == NIL;
        }

        /**
         * Reads on to this element's next child, or returns NIL when its end comes first.
         */
        public Elem nextChild() throws IOException, SAXException
        {
            // NIL has no parser, so it must be caught before the call. A closed element has no
            // children left.
            if (isNil() || m_closed)
                return NIL;

            return m_parser.nextChild(this);
        }

        /**
         * Reads the rest of this element and returns its text; text already passed is not in it.
         * A later call returns the same text.
         */
        public String getData() throws IOException, SAXException
        {
            if (isNil())
                return null;

            // An element closed through nextChild before any getData keeps the empty string.
            if (!m_closed)
                m_data = m_parser.readText(this);

            return m_data;
        }

        private final SaxParser m_parser;
        private final XmlTag m_tag;
        private final int m_depth;
        private boolean m_closed = false;
        private String m_data = "";
    }

    /**
     * Drops the current document.
     */
    public void clear()
    {
        if (m_reader != null)
        {
            // A failure to close is ignored, since the document is dropped anyway.
            try
            {
                m_reader.close();
            }
            catch (XMLStreamException e)
            {
            }
        }

        m_reader = null;
        m_open.clear();
        m_root = Elem.NIL;
    }

    /**
     * Starts reading a document, up to the start of its root element.
     */
    public void setXmlDocText(InputStream in) throws IOException, SAXException
    {
        clear();

        try
        {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            // With no external entities and no DTD, a reply cannot make the reader load other
            // resources or expand declared entities.
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            m_reader = factory.createXMLStreamReader(in);
        }
        catch (XMLStreamException e)
        {
            throw new SAXException(e);
        }

        // Skips the prolog (declaration, comments, processing instructions) up to the first start
        // tag. That start has been pushed by advance as the only entry of m_open.
        while (advance())
        {
            if (m_reader.isStartElement())
            {
                m_root = m_open.get(0);
                return;
            }
        }

        // Reached when the stream ends before any element starts.
        throw new SAXException("document has no root element");
    }

    /**
     * The root element, or NIL when no document is set.
     */
    public Elem root()
    {
        return m_root;
    }

    private Elem nextChild(Elem parent) throws SAXException
    {
        // Children of the parent sit at depth parent+1. With the root at 1, a child's start makes
        // m_open hold 2, and deeper starts are passed over.
        while (!parent.m_closed && advance())
        {
            if (m_reader.isStartElement() && (m_open.size() == parent.m_depth + 1))
                return m_open.get(m_open.size() - 1);
        }

        return Elem.NIL;
    }

    private String readText(Elem elem) throws SAXException
    {
        StringBuilder text = new StringBuilder();

        // Collects the text of nested elements too, until this element's end tag closes it.
        while (!elem.m_closed && advance())
        {
            if (m_reader.isCharacters() || (m_reader.getEventType() == XMLStreamConstants.CDATA))
                text.append(m_reader.getText());
        }

        return text.toString();
    }

    /**
     * Reads the next event: a start opens an element, an end closes the innermost open one.
     * Returns false at the end of the document.
     */
    private boolean advance() throws SAXException
    {
        try
        {
            if ((m_reader == null) || !m_reader.hasNext())
                return false;

            int event = m_reader.next();

            // An end event pops the element its start pushed. Marking it closed is what ends the
            // loops of nextChild and readText.
            if (event == XMLStreamConstants.START_ELEMENT)
            {
                String ns = m_reader.getNamespaceURI();
                // Elements without a namespace get the empty namespace name, so they are interned
                // like any other.
                XmlTag tag = XmlTag.lookup((ns == null) ? "" : ns, m_reader.getLocalName());
                m_open.add(new Elem(this, tag, m_open.size() + 1));
            }
            else if (event == XMLStreamConstants.END_ELEMENT)
                m_open.remove(m_open.size() - 1).m_closed = true;

            return true;
        }
        catch (XMLStreamException e)
        {
            throw new SAXException(e);
        }
    }

    private XMLStreamReader m_reader = null;
    private final List<Elem> m_open = new ArrayList<Elem>();
    private Elem m_root = Elem.NIL;
}
