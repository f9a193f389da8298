package solberel.xml;

import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import solberel.util.RB;

/**
 * Metadata read from an XML descriptor into a bean. Each child element is handed to the
 * bean's method named after it: for &lt;context-root&gt; the first of setContextRoot,
 * addContextRoot, setContextRootMetaData, addContextRootMetaData (case ignored) that exists.
 * A String, number or boolean parameter gets the element's text; a metadata parameter gets a
 * new instance read from the element. An element with no such method is read into this same
 * bean when it has child elements (a list wrapper such as &lt;welcome-file-list&gt;), and is
 * skipped otherwise.
 */
public class XMLMetaData {

    private PersistenceContext persistenceContext;
    private String publicID;
    private String systemID;
    private final List acronyms = new ArrayList();

    public void importXML(URL url) throws MetaDataException {
        try (InputStream in = url.openStream()) {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            // Not validating, so the DTD a descriptor names is not needed.
            f.setValidating(false);
            f.setNamespaceAware(false);
            DocumentBuilder b = f.newDocumentBuilder();
            // descriptors name their DTD; it is neither fetched nor needed
            b.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            importXML(b.parse(in).getDocumentElement());
        } catch (MetaDataException e) {
            throw e;
        } catch (Exception e) {
            throw new MetaDataException(RB.getString(this, "XMLMetaData.CannotRead", url), e);
        }
    }

    public void importXML(Element element) throws MetaDataException {
        // Only child elements count; text and comments at this level are ignored.
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                importElement((Element) n);
            }
        }
    }

    private void importElement(Element e) throws MetaDataException {
        // "context-root" gives "contextroot". Names are compared ignoring case, so setContextRoot
        // matches.
        String base = e.getTagName().replace("-", "").replace("_", "");
        String[] names = {"set" + base, "add" + base, "set" + base + "MetaData", "add" + base + "MetaData"};
        Method[] methods = getClass().getMethods();
        // Candidates are tried in name order: set before add, and the plain name before the
        // MetaData form.
        for (int k = 0; k < names.length; k++) {
            for (int i = 0; i < methods.length; i++) {
                Method m = methods[i];
                // Among one-argument overloads of one name, the first in getMethods order whose
                // type value() can fill is used.
                if (m.getParameterTypes().length == 1 && m.getName().equalsIgnoreCase(names[k])) {
                    Object value = value(m.getParameterTypes()[0], e);
                    // null means value() cannot fill this parameter type, so the search goes on.
                    if (value != null) {
                        try {
                            m.invoke(this, new Object[] {value});
                        } catch (Exception ex) {
                            throw new MetaDataException(RB.getString(this, "XMLMetaData.BadValue", e.getTagName(), e.getTextContent()), ex);
                        }
                        return;
                    }
                }
            }
        }
        // No method took the element. If it has child elements, they are read into this bean; a
        // leaf element is dropped.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                // e is passed, so its children are read, not its siblings.
                importXML(e);
                return;
            }
        }
    }

    private static Object value(Class t, Element e) throws MetaDataException {
        // The text of all descendants, trimmed.
        String text = e.getTextContent().trim();
        if (t == String.class) return text;
        // Text that is not a number throws NumberFormatException, which is not turned into a
        // MetaDataException here.
        if (t == int.class || t == Integer.class) return Integer.valueOf(text);
        if (t == long.class || t == Long.class) return Long.valueOf(text);
        // Any text other than "true" (in any case) gives false.
        if (t == boolean.class || t == Boolean.class) return Boolean.valueOf(text);
        // An abstract metadata type gives null, so the next candidate method is tried.
        if (XMLMetaData.class.isAssignableFrom(t) && !Modifier.isAbstract(t.getModifiers())) {
            try {
                // The type needs a no-argument constructor; any other construction failure is
                // reported under its class name.
                XMLMetaData md = (XMLMetaData) t.getDeclaredConstructor().newInstance();
                md.importXML(e);
                return md;
            } catch (MetaDataException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new MetaDataException(t.getName(), ex);
            }
        }
        return null;
    }

    /** Writes the metadata back through its persistence context, when it has one. */
    public void exportDocument() throws MetaDataException {
        if (persistenceContext != null) {
            persistenceContext.persist();
        }
    }

    public PersistenceContext getPersistenceContext() {
        return persistenceContext;
    }

    public void setPersistenceContext(PersistenceContext ctx) {
        persistenceContext = ctx;
    }

    public String getPublicID() {
        return publicID;
    }

    public void setPublicID(String id) {
        publicID = id;
    }

    public String getSystemID() {
        return systemID;
    }

    public void setSystemID(String id) {
        systemID = id;
    }

    /** Names a word written in capitals in the descriptor's method names ("JRun"). */
    public void addAcronym(String acronym) {
        acronyms.add(acronym);
    }
}
