/*
 * Binds a BINARY element to an object that holds its single STREAM child. unmarshal reads the
 * element into fields, marshal writes them back indented, and getValidationErrors checks them with
 * a validator that the static createValidators builds once and every instance shares. A child that
 * is not a leading STREAM is stored while reading, in a transient list, and reported ahead of the
 * validator's errors.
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
import com.tbf.xml.XmlValidator;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * A BINARY element: the STREAM that holds the table rows in binary form.
 */
public class Binary implements XmlObject, Validateable, Serializable {
    public static final String $BINARY = "BINARY";
    public static final String $STREAM = "STREAM";

    /**
     * Stays null until unmarshal finds a leading STREAM child.
     */
    protected Stream _Stream = null;
    /**
     * Set by the two-argument constructor or by set$Parent; unmarshal leaves it as it is.
     */
    XmlObject _parent_ = null;
    /**
     * Being transient, these read errors are not serialized, so a deserialized copy reports none.
     */
    protected transient Vector _unexpected_xml_errors_ = null;

    public Binary() {
    }

    public Binary(XmlElement e) {
        unmarshal(e);
    }

    public Binary(XmlElement e, XmlObject parent) {
        _parent_ = parent;
        unmarshal(e);
    }

    public boolean hasStream() {
        return _Stream != null;
    }

    public Stream getStream() {
        return _Stream;
    }

    public String getXmlTagName() {
        return $BINARY;
    }

    public static String getClassXmlTagName() {
        return $BINARY;
    }

    protected static transient boolean _validators_created = false;
    protected static transient XmlValidator _Stream_validator_ = null;

    /**
     * Synchronized so that two threads can't build the validators at once; the flag is set only
     * after the validator is assigned.
     */
    protected static synchronized void createValidators() {
        if (_validators_created) return;
        _Stream_validator_ = new XmlValidator("Binary.Stream", "Element", "BINARY/STREAM", 1, 1);
        _validators_created = true;
    }

    /**
     * With stopOnFirst the check ends at the first error; null and an empty list both mean valid.
     */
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
        Vector errors = new Vector(4, 4);
        if (_unexpected_xml_errors_ != null && _unexpected_xml_errors_.size() > 0) {
            // A clone, so the errors added below don't grow the stored list of read errors.
            errors = (Vector) _unexpected_xml_errors_.clone();
            if (stopOnFirst) return errors;
        }
        // isValid adds its errors to the list; the method returns early only when it is to stop on
        // the first one.
        if (!_Stream_validator_.isValid(_Stream, errors, stopOnFirst, checkChildren) && stopOnFirst) return errors;
        // Null rather than an empty list when nothing was found.
        return errors.size() < 1 ? null : errors;
    }

    public static boolean matches(XmlElement e, XmlObject parent) {
        if (e == null) return false;
        return e.matches($BINARY, _nsm_, parent);
    }

    /**
     * Fills a new instance by parsing the stream through ObjectFactory; any exception from the
     * parse is passed on.
     */
    public static Binary unmarshal(InputStream in) throws Exception {
        Binary o = new Binary();
        ObjectFactory.unmarshal(o, in);
        return o;
    }

    public void fromXml(XmlElement e) {
        unmarshal(e);
    }

    /**
     * Reads the attributes, then the children in the order STREAM; the first
     * child out of that order is recorded as unexpected. An element of another tag is ignored.
     */
    public void unmarshal(XmlElement e) {
        if (e == null || !e.matches($BINARY, this)) return;
        Vector nss = e.getDeclaredNamespaces();
        // A clone, so later changes to the element's own list don't reach this object.
        if (nss != null) _doc_declared_namespaces_ = (Vector) nss.clone();
        unmarshalAttributes(e);
        XmlElement child = e.getChildAt(0);
        if (child == null) return;
        if (child.matches($STREAM, this)) {
            _Stream = new Stream(child, this);
            child = child.next();
            // A STREAM with no sibling after it ends the read with no error recorded.
            if (child == null) return;
        }
        _unexpected_xml_errors_ = XmlValidationError.addUnexpectedXmlError(this, _unexpected_xml_errors_, child);
    }

    /**
     * BINARY has no attributes, so there is nothing to read here; marshalAttributes is its empty
     * counterpart.
     */
    protected void unmarshalAttributes(XmlElement e) {
    }

    public void marshal(OutputStream out) {
        // Wraps the raw stream so that output goes through the indenting writer below.
        marshal(new FormattedOutputStream(out));
    }

    public void marshal(XmlOutputStream out) {
        out.writeStartTag(getXmlTagName(), marshalAttributes(new XmlAttributeList(_nsm_)), false);
        out.incrementIndent();
        out.write(null, _Stream);
        out.decrementIndent();
        out.writeEndTag(getXmlTagName());
    }

    protected XmlAttributeList marshalAttributes(XmlAttributeList atts) {
        return atts;
    }

    public XmlObject get$Parent() {
        return _parent_;
    }

    public void set$Parent(XmlObject parent) {
        _parent_ = parent;
    }

    protected static XmlNamespaceManager _nsm_ = null;

    public XmlNamespaceManager get$NamespaceManager() {
        return _nsm_;
    }

    protected Vector _doc_declared_namespaces_ = null;

    public Vector get$DocumentNamespaces() {
        return _doc_declared_namespaces_;
    }
}
