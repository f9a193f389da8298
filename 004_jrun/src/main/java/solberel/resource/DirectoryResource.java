/*
 * A folder resource whose members are its entry names sorted in String order, with folders marked
 * by a trailing '/'.
 */
package solberel.resource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A folder resource; its members are listed by name, sub-folders with a trailing '/'. */
public class DirectoryResource extends Resource {

    public DirectoryResource(String path, File file) {
        super(path, file);
    }

    public List getCollectionMembers() {
        String[] names = file.list();
        List members = new ArrayList();
        // File.list gives null when the path isn't a readable folder, and then the list stays
        // empty.
        if (names != null) {
            Arrays.sort(names);
            for (int i = 0; i < names.length; i++) {
                members.add(new File(file, names[i]).isDirectory() ? names[i] + "/" : names[i]);
            }
        }
        return members;
    }
}
