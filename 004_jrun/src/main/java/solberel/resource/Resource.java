package solberel.resource;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/** A file or folder found by a resource manager, with its virtual path. */
public abstract class Resource {

    protected final String path;
    protected final File file;

    protected Resource(String path, File file) {
        this.path = path;
        this.file = file;
    }

    public String getPath() {
        return path;
    }

    /**
     * The absolute file path, not the virtual path held in path.
     */
    public String getRealPath() {
        return file.getAbsolutePath();
    }

    /**
     * toURI escapes characters such as spaces, which File.toURL would leave as they are.
     */
    public URL getURL() throws MalformedURLException {
        return file.toURI().toURL();
    }

    /** The names of a folder's members (folders end with '/'); null for a file. */
    public abstract List getCollectionMembers();
}
