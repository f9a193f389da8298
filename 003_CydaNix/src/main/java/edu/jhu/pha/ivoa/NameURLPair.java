package edu.jhu.pha.ivoa;

import java.net.URL;

/**
 * A name and the URL of the data it stands for; the name also serves as a task name and a file
 * name prefix.
 */
public class NameURLPair {
    protected String _name;
    protected URL _url;

    /**
     * Neither argument is checked; null is stored as given.
     */
    public NameURLPair(String name, URL url) {
        _name = name;
        _url = url;
    }

    public String getName() {
        return _name;
    }

    public URL getURL() {
        return _url;
    }
}
