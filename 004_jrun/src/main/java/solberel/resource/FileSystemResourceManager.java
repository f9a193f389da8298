package solberel.resource;

import java.io.File;
import java.io.IOException;

import solberel.util.Cache;
import solberel.util.FileUtils;

/**
 * ResourceManager that is rooted in a local File System.
 */
public class FileSystemResourceManager
    extends BaseResourceManager
    implements ResourceManager
{

    // Two caches (one for absolute and one for relative paths) avoid
    // problems with the cached Resource being the wrong type, since it is
    // not known ahead of time whether a File is a directory or a file.

    protected File docRoot;

    /**
     * Two caches are kept, one per path kind, because the same string means different files as
     * absolute and relative paths.
     */
    protected FileSystemResourceManager(File docRoot)
    {
        this.docRoot = docRoot;
    }

    public String getDocumentRoot()
    {
        return docRoot.getAbsolutePath();
    }

    public Resource getResource(String path) {
        return getResource(path, false);
    }

    private Cache absoluteCache =
        new Cache(256) {
            protected Object fetch(Object key) {
                String path = (String)key;
                File file = getFile(path, true);
                // A path that does not exist or fails pathIsValid caches null, so getResource
                // returns null.
                if(file.exists() && pathIsValid(file, path)) {
		  if(file.isDirectory())
		    return new DirectoryResource(path, file);
		  else
		    return new FileResource(path, file);
                } else {
		  return null;
                }
            }
        };

    private Cache relativeCache =
        new Cache(256) {
            protected Object fetch(Object key) {
                String path = (String)key;

                File file = null;

		file = getFile(path);

                // Check path validity.
                if(file.exists() && pathIsValid(file, path)) {
                    if(file.isDirectory())
                        return new DirectoryResource(path, file);
                    else
                        return new FileResource(path, file);
                } else {
                    return null;
                }
            }
        };

    // Rejects a trailing separator on a file, and paths whose canonical
    // form is shorter than their normalized form
    private boolean pathIsValid(File f, String path) {
        if (f.isFile() && (path.endsWith("/") || path.endsWith("\\"))) {
            return false;
        }
        try
        {
            String canonicalPath = FileUtils.normalize(f.getPath());
            String fsCanonicalPath = f.getCanonicalPath();
            if(fsCanonicalPath.length() < canonicalPath.length())
                return false;
        }
        catch(IOException ioe)
        {
            // NO-OP
        }
        return true;
    }

    protected Resource getResource(String path, boolean absolute)
    {
        if(absolute) {
            return (Resource)absoluteCache.get(path);
        } else {
            // Relative paths are validated before lookup, so the cache keys on the validated form.
            return (Resource)relativeCache.get(validatePath(path));
        }
    }

    public Resource getAbsoluteResource(String path)
    {
        return getResource(path, true);
    }

    /**
     * Converts virtual path to absolute path.
     */
    public String getRealPath(String path)
    {
        path = validatePath(path);

        File file = getFile(path);

        return file.getAbsolutePath();
    }

    protected File getFile(String path)
    {
        String virtualPath = getVirtualPath(path);
        // A path whose virtual mapping differs resolves as an absolute file path, outside docRoot.
        if(!path.equals(virtualPath)) {
	  return getFile(virtualPath, true);
        } 
	return getFile(path, false);
	
    }

    protected File getFile(String path, boolean absolute)
    {
        if(absolute) {
            return new File(path);
        }
        // substring(1) drops the leading separator so the path resolves under docRoot; an empty
        // path throws here.
        return new File(docRoot, path.substring(1));
    }

    public String toString() {
        return "FileSystemResourceManager root="+docRoot.getAbsolutePath();
    }
}
