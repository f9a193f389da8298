package com.elbelio.truenorth.HiCommand.Base.RepositoryUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Loads resources, such as the properties of resource bundles, from a location on the suite's web
 * server: the resource NAME is fetched from SERVER-URL + location + "/" + NAME. A resource the
 * server does not have is not found, as with any class loader.
 */
public class NetworkClassLoader extends ClassLoader {

    private final String base;

    public NetworkClassLoader(String location, ServerInfo server) {
        // Being the parent, this class's own loader is asked first, so findResource only sees
        // names it lacks.
        super(NetworkClassLoader.class.getClassLoader());
        // The slash is added only when missing, so "lang" and "lang/" give the same base.
        base = server.getUrl() + (location.endsWith("/") ? location : location + "/");
    }

    protected URL findResource(String name) {
        try {
            URL url = new URL(base + name);
            URLConnection con = url.openConnection();
            // A connection that is not HTTP is not checked, and its URL is returned as found.
            if (con instanceof HttpURLConnection) {
                HttpURLConnection http = (HttpURLConnection) con;
                // HEAD fetches only the status; the content is read later through the returned
                // URL.
                http.setRequestMethod("HEAD");
                int code = http.getResponseCode();
                http.disconnect();
                if (code != HttpURLConnection.HTTP_OK) {
                    return null;
                }
            }
            return url;
        } catch (MalformedURLException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }
}
