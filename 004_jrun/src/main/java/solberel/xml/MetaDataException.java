package solberel.xml;

/** A descriptor could not be read or written. */
public class MetaDataException extends Exception {

    public MetaDataException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause.
     */
    public MetaDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
