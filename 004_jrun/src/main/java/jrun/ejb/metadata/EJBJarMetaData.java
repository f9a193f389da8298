/*
 * Collects a module's beans and container-transaction entries as they are added. init must then
 * run, after all adds. It attaches a server descriptor to each bean, gives every entity the
 * module's CMP 2.x beans, and records method transaction attributes.
 */
package jrun.ejb.metadata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jrun.ejb.metadata.jrun.JRunBeanMetaData;
import jrun.ejb.metadata.jrun.JRunEJBJarMetaData;

import solberel.xml.XMLMetaData;

/**
 * META-INF/ejb-jar.xml: the session and entity beans of a module and the transaction attributes
 * of their methods (container-transaction). init joins the server's descriptor
 * (jrun-ejb-jar.xml) to each bean.
 */
public class EJBJarMetaData extends XMLMetaData {

    /**
     * Session and entity beans share this one list, in the order they were added.
     */
    private final List beans = new ArrayList();
    private final List transactions = new ArrayList();

    public void addSession(SessionMetaData s) { beans.add(s); }
    public void addEntity(EntityMetaData e) { beans.add(e); }
    public void addContainerTransaction(ContainerTransactionMetaData t) { transactions.add(t); }

    public List getBeans() { return beans; }

    public EJBMetaData getBean(String ejbName) {
        for (Iterator it = beans.iterator(); it.hasNext();) {
            EJBMetaData b = (EJBMetaData) it.next();
            // ejbName must be non-null. A bean with no name never matches.
            if (ejbName.equals(b.getEJBName())) {
                return b;
            }
        }
        return null;
    }

    /** Joins the server's settings to the beans (defaults where it has none) and applies the transaction attributes. */
    public void init(JRunEJBJarMetaData server) {
        List cmp20 = new ArrayList();
        for (Iterator it = beans.iterator(); it.hasNext();) {
            EJBMetaData b = (EJBMetaData) it.next();
            // With no server descriptor, or none for this ejb-name, j stays null and a default is
            // made below.
            JRunBeanMetaData j = server == null ? null : server.getBean(b.getEJBName());
            if (b instanceof EntityMetaData) {
                // An entity gets a fresh server-side EntityMetaData when its server entry is
                // missing or is not the entity kind. This keeps the cast below valid.
                if (!(j instanceof jrun.ejb.metadata.jrun.EntityMetaData)) {
                    j = new jrun.ejb.metadata.jrun.EntityMetaData();
                    j.setEjbName(b.getEJBName());
                }
                ((jrun.ejb.metadata.jrun.EntityMetaData) j).setBeanMetaData((EntityMetaData) b);
                if (((EntityMetaData) b).isCMP20()) {
                    cmp20.add(b);
                }
            } else if (j == null) {
                j = new JRunBeanMetaData();
                j.setEjbName(b.getEJBName());
            }
            b.setJRunMetaData(j);
        }
        // This is a second pass so that each entity sees every CMP 2.x bean of the module,
        // including those listed after it.
        for (Iterator it = beans.iterator(); it.hasNext();) {
            EJBMetaData b = (EJBMetaData) it.next();
            if (b instanceof EntityMetaData) {
                ((EntityMetaData) b).getEjbJarCmp20Beans().addAll(cmp20);
            }
        }
        for (Iterator it = transactions.iterator(); it.hasNext();) {
            ContainerTransactionMetaData t = (ContainerTransactionMetaData) it.next();
            for (Iterator m = t.getMethods().iterator(); m.hasNext();) {
                MethodMetaData method = (MethodMetaData) m.next();
                EJBMetaData b = getBean(method.getEjbName());
                // Method elements naming an ejb-name outside this module are skipped. A later
                // entry for the same method name overwrites an earlier one.
                if (b != null) {
                    b.setMethodTransactionType(method.getMethodName(), t.getType());
                }
            }
        }
    }
}
