/*
 * Sits between a SAX parser and a target handler, turning each element event into a reflective
 * call on the target and passing every other event straight through. The method is looked up anew
 * for each event, and only public methods are found. When none matches, the target's own
 * startElement or endElement runs instead. Exceptions raised inside a called method come back as
 * SAXException.
 */
package solberel.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * Hands each element to the target handler's methods named after it: &lt;tag-class&gt; calls
 * tagclassStart(AttributeList) and tagclassEnd(); an element without such a method goes to the
 * target's startElement or endElement. Text, the locator and the document events go straight
 * to the target.
 */
public class SAXReflectionHandler extends HandlerBase {

    protected final HandlerBase target;

    public SAXReflectionHandler(HandlerBase target) {
        this.target = target;
    }

    /** The method name for an element: lower case, without '-', '_' and ':'. */
    protected String methodBase(String element) {
        // For example, "tag-class" and "Tag_Class" both give "tagclass". Because getMethod matches
        // names exactly, the target's methods must use this all-lower-case base.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < element.length(); i++) {
            char c = element.charAt(i);
            if (c != '-' && c != '_' && c != ':') {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }

    private boolean call(String name, Class[] types, Object[] args) throws SAXException {
        Method m;
        try {
            m = target.getClass().getMethod(name, types);
        } catch (NoSuchMethodException e) {
            // False tells the caller to fall back to the target's generic handler.
            return false;
        }
        try {
            m.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwrapped so that a SAXException thrown by the target reaches the parser unchanged;
            // anything else becomes a SAXException carrying its text.
            Throwable t = e.getTargetException();
            if (t instanceof SAXException) {
                throw (SAXException) t;
            }
            throw new SAXException(t.toString());
        } catch (IllegalAccessException e) {
            throw new SAXException(e.toString());
        }
        return true;
    }

    public void startElement(String name, AttributeList atts) throws SAXException {
        if (!call(methodBase(name) + "Start", new Class[] {AttributeList.class}, new Object[] {atts})) {
            target.startElement(name, atts);
        }
    }

    public void endElement(String name) throws SAXException {
        // End methods take no arguments, so the lookup uses an empty parameter list.
        if (!call(methodBase(name) + "End", new Class[0], new Object[0])) {
            target.endElement(name);
        }
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
        target.characters(ch, start, length);
    }

    public void setDocumentLocator(Locator locator) {
        target.setDocumentLocator(locator);
    }

    public void startDocument() throws SAXException {
        target.startDocument();
    }

    public void endDocument() throws SAXException {
        target.endDocument();
    }

    public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
        return target.resolveEntity(publicId, systemId);
    }
}
