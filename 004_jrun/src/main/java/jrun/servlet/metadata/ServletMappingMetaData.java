/*
 * Pairs a servlet name with one URL pattern.
 */
package jrun.servlet.metadata;

import solberel.xml.XMLMetaData;

/** A servlet-mapping of web.xml. */
public class ServletMappingMetaData extends XMLMetaData {
    private String servletName;
    /**
     * WebAppMetaData.init compares this with equals to decide which default mappings to add, so
     * patterns that differ only in case count as distinct.
     */
    private String urlPattern;

    public String getServletName() {
        return servletName;
    }

    public void setServletName(String servletName) {
        this.servletName = servletName;
    }

    public String getURLPattern() {
        return urlPattern;
    }

    public void setURLPattern(String urlPattern) {
        this.urlPattern = urlPattern;
    }
}
