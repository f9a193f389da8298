package jrun.servlet.metadata;

import solberel.xml.XMLMetaData;

/** A filter-mapping of web.xml: a filter applied to a URL pattern or to a servlet. */
public class FilterMappingMetaData extends XMLMetaData {
    private String filterName;
    /**
     * Either this or servletName says what the filter applies to; the other may stay null.
     */
    private String urlPattern;
    private String servletName;

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getURLPattern() {
        return urlPattern;
    }

    public void setURLPattern(String urlPattern) {
        this.urlPattern = urlPattern;
    }

    public String getServletName() {
        return servletName;
    }

    public void setServletName(String servletName) {
        this.servletName = servletName;
    }
}
