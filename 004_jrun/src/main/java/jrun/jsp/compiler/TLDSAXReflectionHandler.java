package jrun.jsp.compiler;

import org.xml.sax.HandlerBase;

import solberel.util.SAXReflectionHandler;

/** Reads a tag library descriptor into its TLD parser by element name. */
public class TLDSAXReflectionHandler extends SAXReflectionHandler {

    /**
     * Holds no state of its own; every event goes to the base handler with the given parser.
     */
    public TLDSAXReflectionHandler(HandlerBase parser) {
        super(parser);
    }
}
