/*
 * Stand-in for the XML binder runtime (no registry serves it): parses documents with the JDK's
 * parser and makes the bound object that its map names for each element's tag.
 */
package com.tbf.xml;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

public abstract class XmlObjectFactory {
    protected Hashtable _xmlMap = new Hashtable();
    protected Hashtable _dbMap = new Hashtable();
    protected String _lastError;
    protected Exception _lastException;

    /**
     * Parses in and fills o from the document's root element.
     */
    public static void unmarshal(XmlObject o, InputStream in) throws Exception {
        o.fromXml(parse(in, null));
    }

    protected static XmlElement parse(InputStream in, XmlObjectFactory factory) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        return new XmlElement(dbf.newDocumentBuilder().parse(in).getDocumentElement(), factory);
    }

    public void setXmlMap(Hashtable map) {
        _xmlMap = new Hashtable(map);
    }

    public void setDbMap(Hashtable map) {
        _dbMap = new Hashtable(map);
    }

    /**
     * Binds tag to a class name, or to another factory.
     */
    public void setXmlBinding(String tag, String className) {
        _xmlMap.put(tag, className);
    }

    public void setXmlBinding(String tag, XmlObjectFactory factory) {
        _xmlMap.put(tag, factory);
    }

    public String getLastError() {
        return _lastError;
    }

    public void clearLastError() {
        _lastError = null;
    }

    public Exception getLastException() {
        return _lastException;
    }

    public void setLastException(Exception e) {
        _lastException = e;
    }

    /**
     * The object bound to tagName, filled from el; null (with the last error set) if none is.
     */
    public XmlObject getInstance(String tagName, XmlElement el) {
        Object binding = _xmlMap.get(tagName);
        if (binding instanceof XmlObjectFactory) {
            return ((XmlObjectFactory) binding).getInstance(tagName, el);
        }
        if (binding == null) {
            _lastError = "No binding for element " + tagName;
            return null;
        }
        try {
            XmlObject o = (XmlObject) Class.forName((String) binding).getDeclaredConstructor().newInstance();
            o.fromXml(el);
            return o;
        } catch (Exception e) {
            _lastError = "Cannot make " + binding + " for element " + tagName;
            _lastException = e;
            return null;
        }
    }

    public XmlObject getInstance(XmlElement el) {
        return getInstance(el.getTagName(), el);
    }

    public XmlObject getInstance(InputStream in) {
        try {
            return getInstance(parse(in, this));
        } catch (Exception e) {
            _lastError = "Cannot parse document: " + e.getMessage();
            _lastException = e;
            return null;
        }
    }

    public XmlObject getInstance(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return getInstance(in);
        } catch (Exception e) {
            _lastError = "Cannot read " + file;
            _lastException = e;
            return null;
        }
    }

    public XmlObject getInstance(String fileName) {
        return getInstance(new File(fileName));
    }

    public XmlObject getInstanceFromString(String doc) {
        return getInstance(new ByteArrayInputStream(doc.getBytes(StandardCharsets.UTF_8)));
    }

    public XmlObject getInstanceFromUrl(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return getInstance(in);
        } catch (Exception e) {
            _lastError = "Cannot read " + url;
            _lastException = e;
            return null;
        }
    }

    /**
     * The bound objects of el's child elements; children with no binding are left out.
     */
    public Vector getList(XmlElement el) {
        Vector result = new Vector();
        for (XmlElement child = el.getChildAt(0); child != null; child = child.next()) {
            XmlObject o = getInstance(child);
            if (o != null) result.addElement(o);
        }
        return result;
    }

    /**
     * The object bound to the result set's table; null (with the last error set) if none is.
     */
    public XmlDbObject getInstance(ResultSet rs) {
        try {
            Object binding = _dbMap.get(rs.getMetaData().getTableName(1));
            if (binding == null) {
                _lastError = "No binding for table " + rs.getMetaData().getTableName(1);
                return null;
            }
            return (XmlDbObject) Class.forName((String) binding).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            _lastError = "Cannot make an object for the result set";
            _lastException = e;
            return null;
        }
    }

    /**
     * One bound object per remaining row of rs.
     */
    public Vector getList(ResultSet rs) {
        Vector result = new Vector();
        try {
            while (rs.next()) {
                XmlDbObject o = getInstance(rs);
                if (o == null) break;
                result.addElement(o);
            }
        } catch (Exception e) {
            _lastError = "Cannot read the result set";
            _lastException = e;
        }
        return result;
    }
}
