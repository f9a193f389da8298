/*
 * start needs the resources file to be set first. If the file exists, start expands {name}
 * placeholders in its text from the server properties, then parses the result into data-source
 * metadata. For each data source it builds and initializes a JDBCPool, records it by name and
 * binds its DataSource in JNDI, all before the base service starts. stop closes every pool's
 * resources, empties the map and clears the static instance.
 */
package jrun.sql.pool;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.naming.InitialContext;

import solberel.kernel.ServiceAdapter;
import solberel.util.RB;

/**
 * The server's data sources: one connection pool for each data source of the resources file,
 * started with the service, its DataSource bound in the naming tree under its JNDI name (its
 * name when it has none).
 */
public class JDBCManager extends ServiceAdapter implements JDBCManagerMBean {

    /**
     * Set at the start of start and cleared in stop, so getInstance returns null before the
     * service starts and after it stops.
     */
    private static JDBCManager instance;

    private String resourcesFile;
    /**
     * Pools keyed by data-source name and guarded by locking this map; a second data source with
     * the same name replaces the first entry.
     */
    private final Map pools = new HashMap();

    public static JDBCManager getInstance() {
        return instance;
    }

    public String getResourcesFile() {
        return resourcesFile;
    }

    public void setResourcesFile(String file) {
        resourcesFile = file;
    }

    public JDBCPool getPool(String name) {
        synchronized (pools) {
            return (JDBCPool) pools.get(name);
        }
    }

    public void start() throws Exception {
        instance = this;
        JRunResourcesMetaData resources = new JRunResourcesMetaData();
        // With no file set, or a path that is not a file, there are no data sources: no pools are
        // made, yet the service still starts.
        if (resourcesFile != null && new File(resourcesFile).isFile()) {
            // {name} in the file stands for a server property (as in jrun.xml)
            String text = new String(java.nio.file.Files.readAllBytes(new File(resourcesFile).toPath()), "UTF-8");
            // Placeholders are expanded in the raw text before parsing, so they can appear in any
            // attribute or element text.
            text = solberel.util.PropertiesUtil.expandDynamicVariables(text, null, getServerProperties());
            javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
            resources.importXML(f.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(text)))
                    .getDocumentElement());
        }
        InitialContext ctx = new InitialContext();
        for (Iterator it = resources.getDataSources().iterator(); it.hasNext();) {
            JDBCPoolMetaData md = (JDBCPoolMetaData) it.next();
            JDBCPool pool = new JDBCPool(md);
            // The pool is given the service's logger before it is initialized.
            pool.logger = getLogger();
            // If a pool's init throws, start stops here: pools already made stay in the map and
            // bound, and the base service is not started.
            pool.init();
            synchronized (pools) {
                pools.put(md.getName(), pool);
            }
            // Example: a data source named "db" with no JNDI name is bound as "db".
            String jndi = md.getJNDIName() != null ? md.getJNDIName() : md.getName();
            // Rebinding replaces whatever was already bound under that name.
            solberel.util.ContextUtil.rebind(ctx, jndi, pool.getDataSource());
            getLogger().logInfo(RB.getString(this, "JDBCManager.DataSourceReady", md.getName(), jndi));
        }
        super.start();
    }

    public void stop() throws Exception {
        synchronized (pools) {
            // Every pool closes its resources under the map lock, so getPool blocks until the map
            // is cleared.
            for (Iterator it = pools.values().iterator(); it.hasNext();) {
                ((JDBCPool) it.next()).closeAllResources();
            }
            pools.clear();
        }
        instance = null;
        super.stop();
    }
}
