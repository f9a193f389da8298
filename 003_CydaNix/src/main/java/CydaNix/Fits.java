/*
 * Maps a FITS XML element, holding one extnum attribute and a single STREAM child, to an object
 * and back. unmarshal reads extnum, wraps a leading STREAM child in a Stream whose parent is this
 * object, and records the first other child as an unexpected-XML error. marshal writes the
 * attribute and, if set, the stream. Validation takes the errors gathered during unmarshal and
 * adds those from a shared static validator that needs exactly one STREAM.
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
 Fits holds the extnum attribute and the STREAM child of a FITS element.

 The class structure is:
 <ul><li>Fits</li>
 <ul><li>Stream</li>
 </ul>
 </ul>
 */

public class Fits implements XmlObject, Validateable, Serializable {

    public static final String $FITS = "FITS";
    public static final String $EXTNUM = "extnum";
    public static final String $STREAM = "STREAM";

    /**
     * extnum is kept as the raw attribute string; nothing here checks that it is a number.
     */
    protected String _Extnum = null;
    protected Stream _Stream = null;
    XmlObject _parent_ = null;
    protected transient Vector _unexpected_xml_errors_ = null;

    public Fits() {
    }

    /**
     * Parses at once; a null element or one that is not FITS leaves both extnum and the stream
     * null.
     */
    public Fits(XmlElement e) {
        unmarshal(e);
    }

    public Fits(XmlElement e, XmlObject parent) {
        _parent_ = parent;
        unmarshal(e);
    }

    public String getExtnum() {
        return _Extnum;
    }

    public void setExtnum(String value) {
        _Extnum = value;
    }

    public boolean hasExtnum() {
        return (_Extnum != null);
    }

    public void deleteExtnum() {
        _Extnum = null;
    }


    public Stream getStream() {
        return _Stream;
    }

    public void setStream(Stream value) {
        _Stream = value;
    }

    /**
     * Private overload used only by unmarshal; it builds the Stream from the element, with this
     * Fits as parent.
     */
    private void setStream(XmlElement xe) {
        _Stream = new Stream(xe, this);
    }

    public boolean hasStream() {
        return (_Stream != null);
    }

    public void deleteStream() {
        _Stream = null;
    }

    public String getXmlTagName() {
        return $FITS;
    }

    public static String getClassXmlTagName() {
        return $FITS;
    }

    protected static transient boolean _validators_created = false;
    protected static transient XmlValidator _Stream_validator_ = null;

    /**
     * Minimum 1 and maximum 1, so a Fits with no Stream fails validation whenever children are
     * checked.
     */
    protected static synchronized void createValidators() {
        if (_validators_created) return;

        _Stream_validator_ =
                new XmlValidator("Fits.Stream",
                        "Element",
                        "FITS/STREAM",
                        1, 1);

        _validators_created = true;
    }

    /**
     * Valid means that validation stopping at the first error returned null or an empty Vector.
     */
    public boolean isValid() {
        if (!(this instanceof Validateable)) return true;
        Vector errors = getValidationErrors(true /*stop at first error*/);
        if (errors == null || errors.size() < 1)
            return true;
        else
            return false;
    }

    public Vector getValidationErrors() {
        return getValidationErrors(false /*report all errors*/);
    }

    public Vector getValidationErrors(boolean stop_at_first) {
        return getValidationErrors(stop_at_first,
                true /* check children*/);
    }

    /**
     * No attribute validators exist here. With validate_children false, only the unmarshal errors
     * count, so a Fits missing its stream still passes.
     */
    public Vector getValidationErrors(boolean stop_at_first,
                                      boolean validate_children) {
        this.createValidators();

        Vector errors = null;

        if (_unexpected_xml_errors_ != null &&
                _unexpected_xml_errors_.size() > 0) {
            // Cloned so that later additions do not alter the stored unmarshal errors.
            errors = (Vector) _unexpected_xml_errors_.clone();
            if (stop_at_first) return errors;
        } else {
            errors = new Vector(4, 4);
        }


        if (!validate_children) {
            if (errors.size() < 1)
                return null;
            else
                return errors;
        }


		/*
		 * This is an element. Validating its children.
		 */

        if (!_Stream_validator_.isValid(_Stream,
                errors,
                stop_at_first,
                validate_children)) {
            if (stop_at_first) return errors;
        }


        // Returns null rather than an empty Vector when nothing failed.
        if (errors.size() < 1)
            return null;
        else
            return errors;
    }

    /**
     * Static test a parent can use to recognise a FITS element, using the shared namespace
     * manager.
     */
    public static boolean matches(XmlElement xe, XmlObject parent) {
        if (xe == null) return false;
        return xe.matches($FITS, _nsm_, parent);
    }

    /**
     * Parses a whole stream into a new Fits through ObjectFactory; exceptions pass straight to the
     * caller.
     */
    public static Fits unmarshal(InputStream in)
            throws Exception {
        Fits out = new Fits();
        ObjectFactory.unmarshal(out, in);
        return out;
    }

    public void fromXml(XmlElement xe) {
        unmarshal(xe);
    }

    /**
     * Only a STREAM in the first child position is accepted. For example, with children STREAM,
     * STREAM the second one is recorded as unexpected, and with a single DATA child the stream
     * stays null and DATA is recorded. Only one leftover child is ever recorded.
     */
    public void unmarshal(XmlElement e) {

        if (e == null) return;
        if (!e.matches($FITS, this)) return;

        Vector 	_namespaces_ = e.getDeclaredNamespaces();

        if (_namespaces_ != null) {this._doc_declared_namespaces_ =  (Vector) _namespaces_.clone();}

        unmarshalAttributes(e);

        XmlElement child = e.getChildAt(0);
        if (child == null) return;

        if (child.matches($STREAM, this)) {
            setStream(child);
            child = child.next();
            if (child == null) return;
        }

        if (child != null) {
            _unexpected_xml_errors_ =
                    XmlValidationError.addUnexpectedXmlError(this,
                            _unexpected_xml_errors_,
                            child);
            child = child.next();
        }

    }

    protected void unmarshalAttributes(XmlElement e) {

        // Overwritten on every unmarshal, so a missing attribute replaces any earlier value.
        setExtnum(e.getAttribute($EXTNUM));

    }

    public void toXml(OutputStream out) {
        marshal(out);
    }

    public void toXml(OutputStream out, boolean embed_files) {
        XmlOutputStream xout = new FormattedOutputStream(out);
        xout.setEmbedFiles(embed_files);
        marshal(xout);
    }

    public void toXml(OutputStream out, String indent_string,
                      boolean embed_files) {
        FormattedOutputStream xout = new FormattedOutputStream(out);
        xout.setIndentString(indent_string);
        xout.setEmbedFiles(embed_files);
        marshal(xout);
    }

    public void marshal(OutputStream out) {
        XmlOutputStream xout = new FormattedOutputStream(out);
        marshal(xout);
    }

    /**
     * Writes the start tag with extnum, then the Stream one indent deeper only when one is set,
     * then the end tag.
     */
    public void marshal(XmlOutputStream out) {
        Stream child;
        /*
         * Create a list and start marshaling the element
         */
        XmlAttributeList attrib_list =
                marshalAttributes(new XmlAttributeList(_nsm_));
        out.writeStartTag(this.getXmlTagName(), attrib_list, false);

        out.incrementIndent();


        if ((((child = getStream()) != null) &&
                (child instanceof XmlObject)))
            out.write(null, (XmlObject) child);
        out.decrementIndent();
        out.writeEndTag(getXmlTagName());

    }

    /**
     * A null list is replaced by a new one built without the namespace manager.
     */
    protected XmlAttributeList marshalAttributes(XmlAttributeList list) {
        if (list == null)
            list = new XmlAttributeList();

        list.add($EXTNUM, _Extnum);

        return list;
    }

    /**
     * Static and initialised to null; matches, marshal and get$NamespaceManager all share it.
     */
    protected static XmlNamespaceManager _nsm_ = null;

    public XmlObject get$Parent() {
        return _parent_;
    }

    public void set$Parent(XmlObject parent) {
        _parent_ = parent;
    }


    public XmlNamespaceManager get$NamespaceManager() {
        return _nsm_;
    }

    /**
     * Namespaces copied from the element during unmarshal; null if none were declared.
     */
    protected Vector _doc_declared_namespaces_ = null;

    public Vector get$DocumentNamespaces() {
        return _doc_declared_namespaces_;
    }

}
