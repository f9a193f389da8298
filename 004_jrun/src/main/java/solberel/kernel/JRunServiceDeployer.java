/*
 * Turns the server's jrun.xml into registered, running MBeans and later tears them down, recording
 * server-wide progress in a static status. deploy parses the file, and create walks it
 * recursively, building each service, setting its attributes through setAttribute and registering
 * it. deploy then initializes and starts only the top-level list; the children of a partition are
 * handed to that partition, which runs them. undeploy walks the same top-level list backward, so
 * it has something to stop only after deploy has filled that list.
 */
package solberel.kernel;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import solberel.logger.Logger;
import solberel.util.PropertiesUtil;
import solberel.util.RB;

/**
 * Reads the server's service list (jrun.xml) and runs the services:
 * <pre>
 * &lt;server&gt;
 *   &lt;service class="solberel.license.LicenseService" name="LicenseService"&gt;
 *     &lt;attribute name="Port"&gt;8100&lt;/attribute&gt;
 *     &lt;service class="..." name="..."/&gt;   (nested in a partition: its child, Parent:service=name)
 *   &lt;/service&gt;
 * &lt;/server&gt;
 * </pre>
 * Each service is created, given its attributes (values may use ${property} or {property}:
 * the server's properties, which SERVER-INF/jrun.properties may add to) and registered; then
 * all are initialized in order, then all started in order (a partition runs its children). Undeploy stops and destroys
 * them in reverse order.
 */
public class JRunServiceDeployer {

    /**
     * The status is 0 before deploy, 1 after a complete deploy, 2 while undeploying and 3 after.
     * It is static, so it is shared by every deployer, and a deploy that throws leaves it
     * unchanged.
     */
    private static ServerStatus serverStatus = new ServerStatus(0);

    private final MBeanServer mbs;
    private final File config;
    private final Properties props;
    /**
     * Holds the top-level services in document order; this fixes the order of init and start, and
     * undeploy uses the reverse.
     */
    private final List services = new ArrayList();

    public JRunServiceDeployer(MBeanServer mbs, File config, Properties props) {
        this.mbs = mbs;
        this.config = config;
        this.props = props;
    }

    public static ServerStatus getServerStatus() {
        return serverStatus;
    }

    public void deploy() throws Exception {
        Logger logger = JRun.getLogger();
        // A malformed file throws here, before any service is created or registered.
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(config).getDocumentElement();
        create(root, null);
        // Every service is initialized before any is started, so a start may rely on all other
        // top-level services having run init.
        for (int i = 0; i < services.size(); i++) {
            ServiceMBean s = (ServiceMBean) services.get(i);
            s.init();
            // A service whose init leaves its status below 1 is marked initialized here. The cast
            // holds because create casts each new instance to ServiceAdapter.
            if (s.getStatus() < 1) {
                ((ServiceAdapter) s).updateStatus(1);
            }
        }
        for (int i = 0; i < services.size(); i++) {
            ServiceMBean s = (ServiceMBean) services.get(i);
            s.start();
            // As with init, a start that leaves the status below 3 is marked started. An exception
            // from any init or start ends deploy, leaving earlier services running and the status
            // unchanged.
            if (s.getStatus() < 3) {
                ((ServiceAdapter) s).updateStatus(3);
            }
            logger.logInfo(RB.getString(this, "JRunServiceDeployer.ServiceStarted", s.getName()));
        }
        serverStatus = new ServerStatus(1);
    }

    private void create(Element parent, ServiceAdapter parentService) throws Exception {
        // Only direct children named service are built here; attribute elements, text and comments
        // are passed over.
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element) || !"service".equals(n.getNodeName())) {
                continue;
            }
            Element e = (Element) n;
            // The class needs a no-argument constructor and must extend ServiceAdapter, otherwise
            // the cast fails and deploy aborts.
            ServiceAdapter service = (ServiceAdapter) Class.forName(e.getAttribute("class")).getDeclaredConstructor().newInstance();
            String name = e.getAttribute("name");
            service.setName(name);
            for (Node a = e.getFirstChild(); a != null; a = a.getNextSibling()) {
                if (a instanceof Element && "attribute".equals(a.getNodeName())) {
                    // The text is trimmed and then expanded against the server properties, and the
                    // attribute is set before registration, so the MBean is registered already
                    // configured.
                    String value = PropertiesUtil.expandDynamicVariables(a.getTextContent().trim(), null, props);
                    setAttribute(service, ((Element) a).getAttribute("name"), value);
                }
            }
            // A partition's child is registered with the partition's name as its domain: for
            // example, partition WebService with child Logger becomes WebService:service=Logger.
            // The child goes only to the partition's list, not this one.
            if (parentService instanceof ConfigurableServicePartition) {
                ((ConfigurableServicePartition) parentService).addService(service,
                        new ObjectName(parentService.getName(), "service", name));
            } else {
                // Any other service, including one nested in a non-partition service, goes to the
                // default domain and the top-level list.
                mbs.registerMBean(service, new ObjectName(mbs.getDefaultDomain(), "service", name));
                services.add(service);
            }
            // Recursion runs after registration, so the parent is registered before its nested
            // services; nested services of a non-partition parent are ordered after it.
            create(e, service);
        }
    }

    /** Sets a service attribute through its setter, converting the text to the setter's type. */
    static void setAttribute(Object service, String attr, String value) throws Exception {
        Method[] methods = service.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            Method m = methods[i];
            // Matching ignores case and needs exactly one parameter: attribute Port matches
            // setPort(int), and the text 8100 becomes the Integer 8100.
            if (m.getName().equalsIgnoreCase("set" + attr) && m.getParameterTypes().length == 1) {
                Class t = m.getParameterTypes()[0];
                Object v;
                // Number text that does not parse throws NumberFormatException out of deploy.
                // Boolean.valueOf gives false for anything but true, ignoring case. A setter of
                // any other type is passed over so another overload can match.
                if (t == String.class) v = value;
                else if (t == int.class || t == Integer.class) v = Integer.valueOf(value);
                else if (t == long.class || t == Long.class) v = Long.valueOf(value);
                else if (t == boolean.class || t == Boolean.class) v = Boolean.valueOf(value);
                else continue;
                // Only the first supported setter found is called, and getMethods returns methods
                // in no particular order.
                m.invoke(service, new Object[] {v});
                return;
            }
        }
        // When no setter of a supported type matches, the service cannot be configured and deploy
        // aborts.
        throw new ServiceException(RB.getString(JRunServiceDeployer.class, "JRunServiceDeployer.NoSuchAttribute", attr, service.getClass().getName()));
    }

    public void undeploy() {
        serverStatus = new ServerStatus(2);
        Logger logger = JRun.getLogger();
        // Services are stopped in reverse deploy order. A failure in stop skips destroy for that
        // service but is only logged, so the services before it still get stopped.
        for (int i = services.size() - 1; i >= 0; i--) {
            ServiceMBean s = (ServiceMBean) services.get(i);
            try {
                s.stop();
                s.destroy();
                logger.logInfo(RB.getString(this, "JRunServiceDeployer.ServiceStopped", s.getName()));
            } catch (Exception e) {
                logger.logError(RB.getString(this, "JRunServiceDeployer.StopFailed", s.getName()), e);
            }
        }
        serverStatus = new ServerStatus(3);
    }
}
