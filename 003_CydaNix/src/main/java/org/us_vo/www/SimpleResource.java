package org.us_vo.www;

/**
 * One registry entry: a service's short name, title and access URL.
 */
public class SimpleResource {
    protected String _shortName;
    protected String _title;
    protected String _serviceURL;

    /**
     * Stores the three values as given; nothing is checked, so any of them may be null.
     */
    public SimpleResource(String shortName, String title, String serviceURL) {
        _shortName = shortName;
        _title = title;
        _serviceURL = serviceURL;
    }

    public String getShortName() {
        return _shortName;
    }

    public String getTitle() {
        return _title;
    }

    public String getServiceURL() {
        return _serviceURL;
    }
}
