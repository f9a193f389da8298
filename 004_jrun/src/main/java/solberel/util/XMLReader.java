package solberel.util;

import java.io.StringReader;

import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;

/** A SAX handler for the server's descriptors: the DTDs they name are neither fetched nor needed. */
public class XMLReader extends HandlerBase {

    public InputSource resolveEntity(String publicId, String systemId) {
        // Every external entity reads as empty, so parsing never fetches one.
        return new InputSource(new StringReader(""));
    }
}
