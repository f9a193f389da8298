package solberel.util;

/** A metadata value is not valid. */
public class MetaDataException extends solberel.xml.MetaDataException {

    /**
     * A subclass, so a catch of solberel.xml.MetaDataException also catches it.
     */
    public MetaDataException(String message) {
        super(message);
    }
}
