package com.ibm.rational.stp.ws.schema;

/**
 * Names the server cursor of a search whose next chunk is wanted, or which is to be released.
 */
public class ExecuteFulltextSearchRequestCursorOptions implements java.io.Serializable
{
    /**
     * The server's name for the search, such as "CUR-9" in the tests.
     */
    public String getCursor()
    {
        return cursor;
    }

    public void setCursor(String cursor)
    {
        this.cursor = cursor;
    }

    /**
     * Null when the next chunk is wanted rather than a release.
     */
    public NoContent getRelease()
    {
        return release;
    }

    /**
     * Present when the cursor is to be released.
     */
    public void setRelease(NoContent release)
    {
        this.release = release;
    }

    private String cursor;
    private NoContent release;
    private static final long serialVersionUID = 1L;
}
