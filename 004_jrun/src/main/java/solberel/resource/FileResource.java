/*
 * A plain file resource; it has no members, so getCollectionMembers returns null.
 */
package solberel.resource;

import java.io.File;
import java.util.List;

/** A file resource. */
public class FileResource extends Resource {

    public FileResource(String path, File file) {
        super(path, file);
    }

    public List getCollectionMembers() {
        return null;
    }
}
