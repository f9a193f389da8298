/*
 * Maps a TD element, which is one cell, to its ref attribute and its text. unmarshal takes the
 * text with getData and counts any child element as out of place. marshal writes the ref attribute
 * and the text between TD tags. There are no child validators, so validation reports only what
 * parsing recorded.
 */
package CydaNix;

import com.tbf.xml.FormattedOutputStream;
import com.tbf.xml.Validateable;
import com.tbf.xml.XmlAttributeList;
import com.tbf.xml.XmlElement;
import com.tbf.xml.XmlNamespaceManager;
import com.tbf.xml.XmlObject;
import com.tbf.xml.XmlOutputStream;
import com.tbf.xml.XmlValidationError;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * A TD element: the text of one table cell.
 */
public class Td implements XmlObject, Validateable, Serializable {
    public static final String $TD = "TD";
    public static final String $REF = "ref";

    protected String _Ref = null;
    /**
     * The cell text; null until unmarshal has run.
     */
    protected String _PCDATA = null;
    XmlObject _parent_ = null;
    /**
     * Transient; set only when the TD contains an element as a child.
     */
    protected transient Vector _unexpected_xml_errors_ = null;

    public Td() {
    }

    public Td(XmlElement e) {
        unmarshal(e);
    }

    /**
     * The parent is set before unmarshal, so the link exists while the cell is being read.
     */
    public Td(XmlElement e, XmlObject parent) {
        _parent_ = parent;
        unmarshal(e);
    }

    public String getRef() {
        return _Ref;
    }

    public String getPCDATA() {
        return _PCDATA;
    }

    public String getXmlTagName() {
        return $TD;
    }

    public static String getClassXmlTagName() {
        return $TD;
    }

    protected static transient boolean _validators_created = false;

    /**
     * A TD has no child elements to check, so there is nothing to build; only the flag is set, and
     * later calls return at once.
     */
    protected static synchronized void createValidators() {
        if (_validators_created) return;
        _validators_created = true;
    }

    public boolean isValid() {
        Vector errors = getValidationErrors(true);
        return errors == null || errors.size() < 1;
    }

    public Vector getValidationErrors() {
        return getValidationErrors(false);
    }

    public Vector getValidationErrors(boolean stopOnFirst) {
        return getValidationErrors(stopOnFirst, true);
    }

    /**
     * Errors found while parsing come first, then those of the attributes and, with
     * checkChildren, of the child elements. Null when there are none.
     */
    public Vector getValidationErrors(boolean stopOnFirst, boolean checkChildren) {
        createValidators();
        // With no validators in this class, the returned list can only hold errors recorded during
        // parsing.
        Vector errors = new Vector(4, 4);
        if (_unexpected_xml_errors_ != null && _unexpected_xml_errors_.size() > 0) {
            // Cloned so that a caller changing the returned list does not alter the stored parse
            // errors.
            errors = (Vector) _unexpected_xml_errors_.clone();
            if (stopOnFirst) return errors;
        }
        // An empty result becomes null, which isValid treats as valid.
        return errors.size() < 1 ? null : errors;
    }

    public static boolean matches(XmlElement e, XmlObject parent) {
        if (e == null) return false;
        return e.matches($TD, _nsm_, parent);
    }

    public static Td unmarshal(InputStream in) throws Exception {
        Td o = new Td();
        ObjectFactory.unmarshal(o, in);
        return o;
    }

    public void fromXml(XmlElement e) {
        unmarshal(e);
    }

    /**
     * Reads the attributes and the text; a child element is recorded as unexpected. An element
     * of another tag is ignored.
     */
    public void unmarshal(XmlElement e) {
        // A null element or one with another tag leaves the cell unchanged.
        if (e == null || !e.matches($TD, this)) return;
        Vector nss = e.getDeclaredNamespaces();
        if (nss != null) _doc_declared_namespaces_ = (Vector) nss.clone();
        unmarshalAttributes(e);
        // The text is read before the children are checked, so a TD holding both text and an
        // element keeps its text and also records the element as unexpected.
        _PCDATA = e.getData();
        XmlElement child = e.getChildAt(0);
        if (child == null) return;
        // Only the first child element is recorded; any others are not looked at.
        _unexpected_xml_errors_ = XmlValidationError.addUnexpectedXmlError(this, _unexpected_xml_errors_, child);
    }

    protected void unmarshalAttributes(XmlElement e) {
        // Overwritten on every unmarshal, so a value from an earlier read does not survive.
        _Ref = e.getAttribute($REF);
    }

    public void marshal(OutputStream out) {
        marshal(new FormattedOutputStream(out));
    }

    public void marshal(XmlOutputStream out) {
        // The ref attribute goes on the start tag through marshalAttributes, and the text follows
        // at the raised indent.
        out.writeStartTag(getXmlTagName(), marshalAttributes(new XmlAttributeList(_nsm_)), false);
        out.incrementIndent();
        out.write(null, _PCDATA);
        out.decrementIndent();
        out.writeEndTag(getXmlTagName());
    }

    protected XmlAttributeList marshalAttributes(XmlAttributeList atts) {
        atts.add($REF, _Ref);
        return atts;
    }

    public XmlObject get$Parent() {
        return _parent_;
    }

    public void set$Parent(XmlObject parent) {
        _parent_ = parent;
    }

    /**
     * Static, so every TD shares one namespace manager.
     */
    protected static XmlNamespaceManager _nsm_ = null;

    public XmlNamespaceManager get$NamespaceManager() {
        return _nsm_;
    }

    protected Vector _doc_declared_namespaces_ = null;

    public Vector get$DocumentNamespaces() {
        return _doc_declared_namespaces_;
    }
}
