/*
 * Maps a TABLEDATA element to a list of Tr rows. unmarshal reads the leading run of TR children
 * through setTr, and marshal writes the rows back between TABLEDATA start and end tags. The
 * element carries no attributes, so the attribute hooks read and add nothing. Validation merges
 * the errors recorded during parsing with the check made by a single TR validator, which is built
 * once and shared by every instance.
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
 * A TABLEDATA element: the rows of a table written out as XML.
 */
public class Tabledata implements XmlObject, Validateable, Serializable {
    public static final String $TABLEDATA = "TABLEDATA";
    public static final String $TR = "TR";

    /**
     * Starts with room for four rows and doubles when full (4, 8, 16), because the increment is
     * zero.
     */
    protected Vector _Tr = new Vector(4, 0);
    XmlObject _parent_ = null;
    /**
     * Transient, so it is not serialized; it stays null unless unmarshal meets a child other than
     * TR.
     */
    protected transient Vector _unexpected_xml_errors_ = null;

    public Tabledata() {
    }

    public Tabledata(XmlElement e) {
        unmarshal(e);
    }

    /**
     * The parent is set before unmarshal, so it is in place while the rows are built with this
     * object as their parent.
     */
    public Tabledata(XmlElement e, XmlObject parent) {
        _parent_ = parent;
        unmarshal(e);
    }

    /**
     * The live list of TR children, in document order.
     */
    public Vector getTr() {
        return _Tr;
    }

    /**
     * The cast assumes that only Tr objects were put into the live list; a bad index throws from
     * Vector.elementAt.
     */
    public Tr getTrAt(int index) throws IndexOutOfBoundsException {
        return (Tr) _Tr.elementAt(index);
    }

    public int getTrCount() {
        return _Tr.size();
    }

    /**
     * Reads the run of consecutive TR siblings that starts at first; the last one read is
     * recorded on first, so first.next() continues after the run.
     */
    private void setTr(XmlElement first) {
        // Clearing first makes a repeated unmarshal replace the rows instead of adding to them.
        _Tr.removeAllElements();
        for (XmlElement current = first; current != null && Tr.matches(current, this);
             current = current.next()) {
            _Tr.addElement(new Tr(current, this));
            first.setLastProcessed(current);
        }
    }

    public String getXmlTagName() {
        return $TABLEDATA;
    }

    public static String getClassXmlTagName() {
        return $TABLEDATA;
    }

    protected static transient boolean _validators_created = false;
    protected static transient XmlValidator _Tr_validator_ = null;

    /**
     * Synchronized and guarded by the flag, so the shared validator is built exactly once, even
     * with concurrent first calls.
     */
    protected static synchronized void createValidators() {
        if (_validators_created) return;
        _Tr_validator_ = new XmlValidator("Tabledata.Tr", "Element", "TABLEDATA/TR", 0, -1);
        _validators_created = true;
    }

    public boolean isValid() {
        // Stopping at the first error is enough to decide validity.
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
            // Cloning keeps the validator's additions out of the stored parse errors, so repeated
            // calls do not grow that list.
            errors = (Vector) _unexpected_xml_errors_.clone();
            if (stopOnFirst) return errors;
        }
        // With stopOnFirst, a failing TR check returns at once; otherwise its errors are added and
        // the method goes on.
        if (!_Tr_validator_.isValid(_Tr, errors, stopOnFirst, checkChildren) && stopOnFirst) return errors;
        // An empty result becomes null, which isValid treats as valid.
        return errors.size() < 1 ? null : errors;
    }

    public static boolean matches(XmlElement e, XmlObject parent) {
        if (e == null) return false;
        return e.matches($TABLEDATA, _nsm_, parent);
    }

    public static Tabledata unmarshal(InputStream in) throws Exception {
        Tabledata o = new Tabledata();
        ObjectFactory.unmarshal(o, in);
        return o;
    }

    public void fromXml(XmlElement e) {
        unmarshal(e);
    }

    /**
     * Reads the attributes, then the children in the order TR; the first
     * child out of that order is recorded as unexpected. An element of another tag is ignored.
     */
    public void unmarshal(XmlElement e) {
        // A null element or one with another tag leaves the object unchanged.
        if (e == null || !e.matches($TABLEDATA, this)) return;
        Vector nss = e.getDeclaredNamespaces();
        // Cloned so that later changes to the element's list do not reach this object.
        if (nss != null) _doc_declared_namespaces_ = (Vector) nss.clone();
        unmarshalAttributes(e);
        XmlElement child = e.getChildAt(0);
        if (child == null) return;
        // For the children TR, TR, TD, two rows are read; next() then skips both TRs because setTr
        // recorded the last one, and TD is recorded as unexpected. If the first child is not a TR,
        // that first child is itself the unexpected one.
        if (child.matches($TR, this)) {
            setTr(child);
            child = child.next();
            if (child == null) return;
        }
        // Only this first stray child is recorded; anything after it is never read.
        _unexpected_xml_errors_ = XmlValidationError.addUnexpectedXmlError(this, _unexpected_xml_errors_, child);
    }

    /**
     * Empty: no attribute of TABLEDATA is read.
     */
    protected void unmarshalAttributes(XmlElement e) {
    }

    public void marshal(OutputStream out) {
        marshal(new FormattedOutputStream(out));
    }

    public void marshal(XmlOutputStream out) {
        out.writeStartTag(getXmlTagName(), marshalAttributes(new XmlAttributeList(_nsm_)), false);
        out.incrementIndent();
        // Each row is written in list order, so a later unmarshal gets the rows back in the same
        // order.
        out.write(null, _Tr);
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

    /**
     * Static, so every TABLEDATA uses the same namespace manager for matching and attributes.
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
