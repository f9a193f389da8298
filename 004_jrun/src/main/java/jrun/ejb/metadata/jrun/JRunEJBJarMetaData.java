/*
 * Keeps session and entity server entries in one list. getBean returns the first entry whose
 * ejb-name equals the one asked for, or null.
 */
package jrun.ejb.metadata.jrun;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import solberel.xml.XMLMetaData;

/** META-INF/jrun-ejb-jar.xml: the server's settings of each bean, by ejb-name. */
public class JRunEJBJarMetaData extends XMLMetaData {

    private final List beans = new ArrayList();

    public void addSession(JRunBeanMetaData b) { beans.add(b); }
    public void addEntity(EntityMetaData b) { beans.add(b); }

    public JRunBeanMetaData getBean(String ejbName) {
        for (Iterator it = beans.iterator(); it.hasNext();) {
            JRunBeanMetaData b = (JRunBeanMetaData) it.next();
            // The argument must be non-null; entries without a name never match.
            if (ejbName.equals(b.getEjbName())) {
                return b;
            }
        }
        return null;
    }
}
