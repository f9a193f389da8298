package jrun.servlet.metadata.jrunweb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import solberel.xml.XMLMetaData;

/**
 * A virtual-mapping of jrun-web.xml: a virtual resource path ("/images/*") served from a
 * folder of the system. Giving it its parent adds it to the parent's list; remove takes it
 * out again.
 */
public class VirtualMappingMetaData extends XMLMetaData {

    private String resourcePath;
    private String systemPath;
    private JRunWebAppMetaData parent;

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String path) {
        resourcePath = path;
    }

    public String getSystemPath() {
        return systemPath;
    }

    public void setSystemPath(String path) {
        systemPath = path;
    }

    public void setParent(JRunWebAppMetaData parent) {
        this.parent = parent;
        // Adds itself on every call, so setting a parent twice lists the mapping twice, and a null
        // parent throws.
        parent.getVirtualMappingsList().add(this);
    }

    /**
     * A second call does nothing, because the parent is cleared on the first.
     */
    public void remove() {
        if (parent != null) {
            parent.getVirtualMappingsList().remove(this);
            parent = null;
        }
    }

    /** Resource path to system path, the longer resource paths first. */
    public static Map toMap(List mappings) {
        // Sorts a copy, so the caller's list keeps its order.
        List sorted = new ArrayList(mappings);
        Collections.sort(sorted, new VirtualMappingComparator());
        Map map = new LinkedHashMap();
        for (Iterator it = sorted.iterator(); it.hasNext();) {
            VirtualMappingMetaData m = (VirtualMappingMetaData) it.next();
            map.put(m.getResourcePath(), m.getSystemPath());
        }
        return map;
    }
}
