/*
 * Turns module roots into running beans. create normalizes a module URL to a root ending in a
 * slash, and deploy reads the module's descriptors and generates CMP 2.0 classes into a temporary
 * work folder. For each bean it then builds, initializes, starts and binds a container. Three
 * lists shared under the factory's lock record the containers, the JNDI names bound and the work
 * folders. stop uses them to unbind the names, stop the containers in reverse order and delete the
 * folders.
 */
package jrun.ejb;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;

import jrun.deployment.DeploymentException;
import jrun.ejb.metadata.EJBJarMetaData;
import jrun.ejb.metadata.EJBMetaData;
import jrun.ejb.metadata.EntityMetaData;
import jrun.ejb.metadata.SessionMetaData;
import jrun.ejb.metadata.jrun.JRunBeanMetaData;
import jrun.ejb.metadata.jrun.JRunEJBJarMetaData;
import jrun.j2ee.J2EEModuleFactory;
import jrun.naming.ComponentEnvironment;
import jrun.naming.NamingService;

import solberel.persistence.CMP20JDBCStoreManager;
import solberel.util.ContextUtil;

/**
 * Deploys the EJB modules of the deploy folder (folders or jars with META-INF/ejb-jar.xml) and,
 * unless SQLInvoker is false, the server's own module with the remote SQL bean (JRunSQLInvoker).
 * For each bean it makes a container, fills the bean's java:comp, and binds the remote home at
 * the bean's jndi-name and the local home at its local-jndi-name.
 */
public class EJBModuleFactory extends J2EEModuleFactory implements EJBModuleFactoryMBean {

    public static final String EJB_JAR = "META-INF/ejb-jar.xml";
    public static final String JRUN_EJB_JAR = "META-INF/jrun-ejb-jar.xml";
    /** The server's own module, in its class path. */
    public static final String SQL_INVOKER_MODULE = "SERVER-INF/ejb/jrun-sql-invoker/";

    /**
     * When true, start also deploys the server's own module, provided its descriptor is on the
     * class path.
     */
    private boolean sqlInvoker = true;
    private final List containers = new ArrayList();
    private final List bound = new ArrayList();
    private final List workDirs = new ArrayList();

    public EJBModuleFactory() {
        // Registers the standard descriptor with the base factory as the fingerprint a module must
        // carry.
        addMandatoryFingerPrint(EJB_JAR);
    }

    public boolean getSQLInvoker() { return sqlInvoker; }
    public void setSQLInvoker(boolean b) { sqlInvoker = b; }

    public void start() throws Exception {
        if (sqlInvoker) {
            URL own = getClass().getClassLoader().getResource(SQL_INVOKER_MODULE + EJB_JAR);
            if (own != null) {
                String s = own.toString();
                // Cutting the descriptor path off its URL leaves the module root with its trailing
                // slash, which deploy resolves the descriptors against.
                deploy(new URL(s.substring(0, s.length() - EJB_JAR.length())), "jrun-sql-invoker");
            }
        }
        super.start();
    }

    public Collection create(URL url, String deploymentName, String jrunName) throws DeploymentException {
        try {
            String s = url.toString();
            if (!s.endsWith("/")) {
                // A root must end in a slash so that relative descriptor paths resolve inside it.
                // file:/d/a.jar becomes jar:file:/d/a.jar!/ and file:/d/mod becomes file:/d/mod/.
                url = s.endsWith(".jar") ? new URL("jar:" + s + "!/") : new URL(s + "/");
            }
            return deploy(url, deploymentName);
        } catch (DeploymentException e) {
            throw e;
        } catch (Exception e) {
            // Any other failure is wrapped with the deployment name in the message, and the
            // original kept as the cause.
            DeploymentException de = new DeploymentException(deploymentName + ": " + e);
            de.initCause(e);
            throw de;
        }
    }

    /** Deploys the module whose root is the URL (a folder, or jar:...!/). */
    public synchronized Collection deploy(URL root, String name) throws Exception {
        ClassLoader parent = getClass().getClassLoader();
        // Loads the module's own classes, with the factory's loader as its parent.
        URLClassLoader moduleLoader = new URLClassLoader(new URL[] {root}, parent);
        EJBJarMetaData jar = new EJBJarMetaData();
        jar.importXML(new URL(root, EJB_JAR));
        JRunEJBJarMetaData server = new JRunEJBJarMetaData();
        URL jrunXml = new URL(root, JRUN_EJB_JAR);
        try {
            // Probing the stream first makes the server descriptor optional. When it is absent or
            // unreadable, init gets null.
            jrunXml.openStream().close();
            server.importXML(jrunXml);
        } catch (java.io.IOException e) {
            server = null;
        }
        jar.init(server);

        File work = Files.createTempDirectory("jrun-ejb-" + name).toFile();
        // Recorded so that stop deletes it with the classes generated into it.
        workDirs.add(work);
        // The compiler needs a file path. For a jar root, jar:file:/d/a.jar!/ is cut to
        // file:/d/a.jar, giving /d/a.jar. Any other protocol gives an empty path.
        String classPath = "file".equals(root.getProtocol()) ? new File(root.toURI()).getPath()
                : root.toString().startsWith("jar:file:") ? new File(new URL(root.toString().substring(4, root.toString().indexOf("!/"))).toURI()).getPath()
                : "";
        // Returns a loader that also sees the generated classes, or the module loader when no bean
        // is CMP 2.0. It also renames each such bean's ejb-class to its generated class.
        ClassLoader loader = CMPClassGenerator.generate(jar.getBeans(), moduleLoader, classPath, work);

        ClassLoader old = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(loader);
        List made = new ArrayList();
        try {
            for (Iterator it = jar.getBeans().iterator(); it.hasNext();) {
                EJBMetaData md = (EJBMetaData) it.next();
                // the bean's own java:comp is the one of its own loader (see ENCFactory)
                ClassLoader beanLoader = new URLClassLoader(new URL[0], loader);
                Thread.currentThread().setContextClassLoader(beanLoader);
                if (NamingService.isRunning()) {
                    // The environment is filled while the bean's own loader is the context loader,
                    // so the entries land in that bean's java:comp.
                    ComponentEnvironment.populate(md.getEnvRefs().iterator(), (JRunBeanMetaData) md.getJRunMetaData(), "DefaultDomain");
                }
                ClientInvokableContainer c;
                if (md instanceof SessionMetaData) {
                    c = ((SessionMetaData) md).isStateful() ? (ClientInvokableContainer) new StatefulSessionContainer()
                            : new StatelessSessionContainer();
                } else {
                    EntityMetaData e = (EntityMetaData) md;
                    // Loaded through the loader that sees generated classes, since the ejb-class
                    // may already name a generated subclass.
                    e.setBeanClass(loader.loadClass(e.getEjbClass()));
                    c = e.isCMP20() ? new CMP20EntityContainer() : new EntityContainer();
                }
                c.setEJBMetaData(md);
                c.setClassLoader(beanLoader);
                c.setName(md.getEJBName());
                c.init();
                // The CMP 2.0 store is attached after init and before start, so it is present when
                // the bean serves its first call.
                if (md instanceof EntityMetaData && ((EntityMetaData) md).isCMP20()) {
                    CMP20JDBCStoreManager store = new CMP20JDBCStoreManager(loader);
                    store.setMetaData(CMP20JDBCStoreManager.createMetaData(md));
                    c.setPersistenceStore(store);
                }
                c.start();
                made.add(c);
                // Bound only after start, so a lookup never returns the home of a container that
                // is not yet running.
                bind(c, (JRunBeanMetaData) md.getJRunMetaData());
                getLogger().logInfo("EJB " + md.getEJBName() + " deployed from " + name);
            }
        } finally {
            // Restores the caller's loader even when a bean fails partway through the module.
            Thread.currentThread().setContextClassLoader(old);
        }
        // Recorded for getContainer and stop once every bean of the module has been made.
        containers.addAll(made);
        return made;
    }

    private void bind(ClientInvokableContainer c, JRunBeanMetaData j) throws Exception {
        Context ctx = new InitialContext();
        if (c.getHomeProxy() != null) {
            // Rebinding replaces any object already bound at the name. The name is recorded so
            // stop can unbind it.
            ContextUtil.rebind(ctx, j.getJndiName(), c.getHomeProxy());
            bound.add(j.getJndiName());
        }
        if (c.getLocalHomeProxy() != null) {
            ContextUtil.rebind(ctx, j.getLocalJndiName(), c.getLocalHomeProxy());
            bound.add(j.getLocalJndiName());
        }
    }

    public synchronized void stop() throws Exception {
        try {
            Context ctx = new InitialContext();
            for (Iterator it = bound.iterator(); it.hasNext();) {
                try {
                    // Each unbind is tried separately, so one missing name does not keep the
                    // others bound.
                    ctx.unbind((String) it.next());
                } catch (Exception e) {
                    // gone with the naming service
                }
            }
        } catch (Exception e) {
            // no naming service
        }
        bound.clear();
        // Containers stop in reverse order of deployment, and a failure is logged without stopping
        // the rest.
        for (int i = containers.size() - 1; i >= 0; i--) {
            ClientInvokableContainer c = (ClientInvokableContainer) containers.get(i);
            try {
                c.stop();
                if (c.getPersistenceStore() != null) {
                    c.getPersistenceStore().destroy();
                }
            } catch (Exception e) {
                getLogger().logError(e);
            }
        }
        containers.clear();
        for (Iterator it = workDirs.iterator(); it.hasNext();) {
            delete((File) it.next());
        }
        workDirs.clear();
        super.stop();
    }

    private static void delete(File f) {
        // Children are deleted first, because a folder is only removed once it is empty. listFiles
        // gives null for a plain file.
        File[] children = f.listFiles();
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                delete(children[i]);
            }
        }
        f.delete();
    }

    /** The container of the bean, or null. */
    public synchronized ClientInvokableContainer getContainer(String ejbName) {
        // Linear search by container name, where ejbName must not be null. The first match is
        // returned.
        for (Iterator it = containers.iterator(); it.hasNext();) {
            ClientInvokableContainer c = (ClientInvokableContainer) it.next();
            if (ejbName.equals(c.getName())) {
                return c;
            }
        }
        return null;
    }
}
