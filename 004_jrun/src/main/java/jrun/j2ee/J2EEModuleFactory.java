package jrun.j2ee;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import jrun.deployment.DeploymentException;

import solberel.kernel.ServiceAdapter;
import solberel.util.RB;

/**
 * Deploys the modules of one kind found in its deploy directory when it starts. A module (a
 * folder, or an archive) is of the factory's kind when it holds every mandatory fingerprint
 * file; each is handed to create with its file name as deployment and module name.
 */
public abstract class J2EEModuleFactory extends ServiceAdapter implements J2EEModuleFactoryMBean {

    private final List mandatory = new ArrayList();
    private final List optional = new ArrayList();
    private final Map resourceCache = new HashMap();
    private String deployDirectory;
    private String temporaryDirectory;
    private boolean persistXML;

    public abstract Collection create(URL url, String deploymentName, String jrunName) throws DeploymentException;

    protected void addMandatoryFingerPrint(String path) {
        mandatory.add(path);
    }

    protected void addOptionalFingerPrint(String path) {
        optional.add(path);
    }

    public String getDeployDirectory() {
        return deployDirectory;
    }

    public void setDeployDirectory(String dir) {
        deployDirectory = dir;
    }

    /** Where archives are expanded; SERVER-INF/temp of the server by default. */
    public String getTemporaryDirectory() {
        // Computed once and kept, so a later change of jrun.server.rootdir is not seen. With root
        // "/opt/jrun" on Unix this gives "/opt/jrun/SERVER-INF/temp"; with no root set it gives
        // "./SERVER-INF/temp".
        if (temporaryDirectory == null) {
            temporaryDirectory = getServerProperties().getProperty("jrun.server.rootdir", ".") + File.separator + "SERVER-INF"
                    + File.separator + "temp";
        }
        return temporaryDirectory;
    }

    public void setTemporaryDirectory(String dir) {
        temporaryDirectory = dir;
    }

    public boolean isPersistXML() {
        return persistXML;
    }

    public void setPersistXML(boolean persist) {
        persistXML = persist;
    }

    /** A resource of a module, through the module's loader. */
    protected URL getResource(URL module, ClassLoader loader, String name) {
        return loader.getResource(name);
    }

    /** Remembers which descriptor a module was deployed with. */
    protected void cacheResource(URL module, URL resource) {
        // Keyed by the module URL's text, so deploying the same module again replaces its entry;
        // the lock lets several deployments share the map.
        synchronized (resourceCache) {
            resourceCache.put(module.toString(), resource);
        }
    }

    /** Whether the folder or archive holds every mandatory fingerprint. */
    protected boolean isModule(File f) {
        // With no mandatory fingerprint the loop never runs, and every entry of the folder counts
        // as a module, plain files included.
        for (int i = 0; i < mandatory.size(); i++) {
            String p = (String) mandatory.get(i);
            if (f.isDirectory()) {
                if (!new File(f, p).isFile()) {
                    return false;
                }
            } else {
                // The archive is opened again for each fingerprint. Any file that cannot be read
                // as a jar is not a module.
                try (JarFile jar = new JarFile(f)) {
                    if (jar.getEntry(p) == null) {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return true;
    }

    public void start() throws Exception {
        super.start();
        // Without a deploy directory the service still starts, but deploys nothing.
        if (deployDirectory == null) {
            return;
        }
        File[] files = new File(deployDirectory).listFiles();
        // listFiles gives null when the path is missing or is not a folder; that is only logged,
        // and start still succeeds.
        if (files == null) {
            getLogger().logWarning(RB.getString(this, "J2EEModuleFactory.NoDeployDirectory", deployDirectory));
            return;
        }
        // Sorting by path makes the deployment order the same on every start.
        Arrays.sort(files);
        for (int i = 0; i < files.length; i++) {
            if (isModule(files[i])) {
                try {
                    // Only a DeploymentException is caught: it is logged and the next module is
                    // still deployed. Any other exception, such as an IOException from
                    // getCanonicalFile, ends start.
                    create(files[i].getCanonicalFile().toURI().toURL(), files[i].getName(), files[i].getName());
                } catch (DeploymentException e) {
                    getLogger().logError(e.getMessage(), e);
                }
            }
        }
    }
}
