/*
 * Holds the settings of a JRun web application: context root, URI encoding, compile, reload and
 * class-loading flags, session configuration, and a list of virtual mappings. An automatically
 * found context root, kept in a transient field, overrides the configured one. Mappings are looked
 * up by their resource path, turned into a map through VirtualMappingMetaData.toMap, and have
 * their system paths expanded from supplied properties. Child session configuration objects get
 * this object as their parent.
 */
package jrun.servlet.metadata.jrunweb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import jrun.j2ee.metadata.jrun.ServerJ2EEMetaData;

import solberel.util.PropertiesUtil;

/**
 * Metadata container for values in jrun-web.xml.
 */
public class JRunWebAppMetaData extends ServerJ2EEMetaData {

    private String contextRoot;

    /**
     * Being transient, the found root is not serialised, so after deserialisation getContextRoot
     * falls back to the configured value.
     */
    private transient String foundContextRoot; // cached value for

    // autodetection

    private Boolean compile; // optional

    /**
     * The optional Boolean settings are left null when unset, which is different from an explicit
     * false.
     */
    private Boolean reload; // optional

    /**
     * Starts as "UTF-8"; the getter turns an empty value into null.
     */
    private String uriCharacterEncoding = "UTF-8"; // optional

    private Boolean loadSystemClassesFirst; // optional

    private SessionConfigMetaData sessionConfigMetaData; // optional

    /**
     * Holds VirtualMappingMetaData objects; every lookup below casts its elements to that type.
     */
    private List virtualMappingMetaData = new ArrayList();

    /**
     * Web services stay enabled unless the setter turns them off.
     */
    private boolean enableJRunWebServices = true;

    public JRunWebAppMetaData() {
        addAcronym("JRun");
    }

    public String getContextRoot() {
        // A found root wins: with a configured "/app" and a found "/x" the result is "/x"; only
        // while the found root is null is the configured value returned.
        if (foundContextRoot != null) {
            return foundContextRoot;
        }
        return contextRoot;
    }

    public void setContextRoot(String contextRoot) {
        this.contextRoot = contextRoot;
    }

    public void setUriCharacterEncoding(String enc) {
        this.uriCharacterEncoding = enc;
    }

    public String getUriCharacterEncoding() {
        if (uriCharacterEncoding != null && uriCharacterEncoding.length() == 0) {
            // The empty value is replaced in the field itself, so later calls also return null.
            uriCharacterEncoding = null;
        }
        return uriCharacterEncoding;
    }

    public void setFoundContextRoot(String root) {
        this.foundContextRoot = root;
    }

    public void setReload(Boolean reload) {
        this.reload = reload;
    }

    public Boolean getReload() {
        return reload;
    }

    public void setCompile(Boolean compile) {
        this.compile = compile;
    }

    public Boolean getCompile() {
        return compile;
    }

    public Boolean getLoadSystemClassesFirst() {
        return loadSystemClassesFirst;
    }

    public SessionConfigMetaData getSessionConfigMetaData() {
        return sessionConfigMetaData;
    }

    public void addVirtualMapping(VirtualMappingMetaData virtualMappingMetaData) {
        virtualMappingMetaData.setParent(this);
    }

    public List getVirtualMappingsList() {
        return virtualMappingMetaData;
    }

    public VirtualMappingMetaData getVirtualMapping(String resourcePath) {
        // A linear scan with case-sensitive equals; the first match is returned, or null when
        // nothing matches.
        VirtualMappingMetaData mapping = null;
        Iterator iterator = getVirtualMappingsList().iterator();
        while (iterator.hasNext()) {
            VirtualMappingMetaData vd = (VirtualMappingMetaData) iterator.next();
            if (vd.getResourcePath().equals(resourcePath)) {
                mapping = vd;
                break;
            }
        }
        return mapping;
    }

    public void removeVirtualMapping(String resourcePath) {
        VirtualMappingMetaData mapping = null;
        Iterator iterator = getVirtualMappingsList().iterator();
        while (iterator.hasNext()) {
            VirtualMappingMetaData vd = (VirtualMappingMetaData) iterator.next();
            if (vd.getResourcePath().equals(resourcePath)) {
                mapping = vd;
                break;
            }
        }
        // When nothing matches nothing happens; otherwise removal is left to the mapping's own
        // remove method.
        if (mapping != null) {
            mapping.remove();
        }
    }

    public Map getVirtualPathMappings() {
        List mergedPath = virtualMappingMetaData;
        // The map is built from the live mapping list at call time.
        Map map = VirtualMappingMetaData.toMap(mergedPath);
        return map;
    }

    public void setSessionConfigMetaData(SessionConfigMetaData sessionConfigMetaData) {
        this.sessionConfigMetaData = sessionConfigMetaData;
        // The parent link is set on the new object, so a null argument throws NullPointerException
        // here.
        this.sessionConfigMetaData.setParent(this);
    }

    public void substituteVariables(Properties vars) {
        if (this.virtualMappingMetaData != null) {
            Iterator iterator = virtualMappingMetaData.iterator();
            while (iterator.hasNext()) {
                VirtualMappingMetaData md = (VirtualMappingMetaData) iterator.next();
                // Only system paths are expanded and written back in place; resource paths stay
                // unchanged.
                String value = PropertiesUtil.expandDynamicVariables(md.getSystemPath(),
                        null,
                        vars);
                md.setSystemPath(value);
            }
        }
    }

    public static SessionConfigMetaData getSessionConfig(JRunWebAppMetaData jrunData,
            boolean create) {
        SessionConfigMetaData sessionData = jrunData.getSessionConfigMetaData();
        // With no stored configuration, create false returns null, while create true makes an
        // empty one and attaches it with this object as its parent.
        if (sessionData == null && create) {
            sessionData = new SessionConfigMetaData();
            jrunData.setSessionConfigMetaData(sessionData);
        }
        return sessionData;
    }

    public boolean isEnableJRunWebServices() {
        return enableJRunWebServices;
    }

    public void setEnableJRunWebServices(boolean enableJRunWebServices) {
        this.enableJRunWebServices = enableJRunWebServices;
    }

}
