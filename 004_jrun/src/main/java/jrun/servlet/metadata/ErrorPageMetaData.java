/*
 * Holds one error-page entry as plain fields, filled through setters and read by the two lookups
 * in WebAppMetaData.
 */
package jrun.servlet.metadata;

import solberel.xml.XMLMetaData;

/** An error-page of web.xml: the page for a status code or an exception type. */
public class ErrorPageMetaData extends XMLMetaData {
    /**
     * Zero until set; the status-code lookup in WebAppMetaData matches this only on entries whose
     * exception type is null.
     */
    private int errorCode;
    private String exceptionType;
    private String location;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
