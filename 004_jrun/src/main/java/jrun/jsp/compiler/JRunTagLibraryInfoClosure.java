package jrun.jsp.compiler;

import java.io.IOException;

/** A tag library descriptor could not be read again when it changed. */
public class JRunTagLibraryInfoClosure extends TagLibraryException {

    public final String tld;
    public final String rootCause;

    public JRunTagLibraryInfoClosure(JRunTagLibraryInfo library, IOException cause, String message) {
        super(cause);
        this.tld = library.getTLDLocation();
        // rootCause holds the given message, apart from the IOException kept as cause.
        this.rootCause = message;
    }
}
