/*
 * Pairs one file extension with a MIME type; WebAppMetaData.addMimeMapping keys the pair by the
 * lower-cased extension, so the extension must be set before adding.
 */
package jrun.servlet.metadata;

import solberel.xml.XMLMetaData;

/** A mime-mapping of web.xml. */
public class MimeMappingMetaData extends XMLMetaData {
    private String extension;
    private String mimeType;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
