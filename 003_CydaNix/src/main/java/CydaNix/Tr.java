/*
 * Maps a TR element, which is one row, to a list of Td cells. unmarshal reads the leading run of
 * TD children through setTd, and marshal writes them back in list order between TR tags. Rows have
 * no attributes. Validation joins the errors noted during parsing with the result of a TD
 * validator that is shared by all rows and built once on first use.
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
 * A TR element: one table row, one TD per column.
 */
public class Tr implements XmlObject, Validateable, Serializable {
    public static final String $TD = "TD";
    public static final String $TR = "TR";

    /**
     * Starts with room for four cells and doubles when full (4, 8, 16), because the increment is
     * zero.
     */
    protected Vector _Td = new Vector(4, 0);
    XmlObject _parent_ = null;
    /**
     * Transient, so it is not serialized; it stays null unless unmarshal meets a child other than
     * TD.
     */
    protected transient Vector _unexpected_xml_errors_ = null;

    public Tr() {
    }

    public Tr(XmlElement e) {
        unmarshal(e);
    }

    /**
     * The parent is set before unmarshal, so it is in place while each Td is built with this row
     * as its parent.
     */
    public Tr(XmlElement e, XmlObject parent) {
        _parent_ = parent;
        unmarshal(e);
    }

    /**
     * The live list of TD children, in document order.
     */
    public Vector getTd() {
        return _Td;
    }

    /**
     * The cast assumes that only Td objects were put into the live list; a bad index throws from
     * Vector.elementAt.
     */
    public Td getTdAt(int index) throws IndexOutOfBoundsException {
        return (Td) _Td.elementAt(index);
    }

    public int getTdCount() {
        return _Td.size();
    }

    /**
     * Reads the run of consecutive TD siblings that starts at first; the last one read is
     * recorded on first, so first.next() continues after the run.
     */
    private void setTd(XmlElement first) {
        // Clearing first makes a repeated unmarshal replace the cells instead of appending.
        _Td.removeAllElements();
        for (XmlElement current = first; current != null && Td.matches(current, this);
             current = current.next()) {
            _Td.addElement(new Td(current, this));
            first.setLastProcessed(current);
        }
    }

    public String getXmlTagName() {
        return $TR;
    }

    public static String getClassXmlTagName() {
        return $TR;
    }

    protected static transient boolean _validators_created = false;
    protected static transient XmlValidator _Td_validator_ = null;

    protected static synchronized void createValidators() {
        if (_validators_created) return;
        // Unlike the validators of TABLE and TABLEDATA, this one is created with 1 rather than 0
        // as its first count.
        _Td_validator_ = new XmlValidator("Tr.Td", "Element", "TR/TD", 1, -1);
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
        // With stopOnFirst, a failing TD check returns at once; otherwise its errors are added and
        // the method goes on.
        if (!_Td_validator_.isValid(_Td, errors, stopOnFirst, checkChildren) && stopOnFirst) return errors;
        // An empty result becomes null, which isValid treats as valid.
        return errors.size() < 1 ? null : errors;
    }

    public static boolean matches(XmlElement e, XmlObject parent) {
        if (e == null) return false;
        return e.matches($TR, _nsm_, parent);
    }

    public static Tr unmarshal(InputStream in) throws Exception {
        Tr o = new Tr();
        ObjectFactory.unmarshal(o, in);
        return o;
    }

    public void fromXml(XmlElement e) {
        unmarshal(e);
    }

    /**
     * Reads the attributes, then the children in the order TD; the first
     * child out of that order is recorded as unexpected. An element of another tag is ignored.
     */
    public void unmarshal(XmlElement e) {
        // A null element or one with another tag leaves the row unchanged.
        if (e == null || !e.matches($TR, this)) return;
        Vector nss = e.getDeclaredNamespaces();
        if (nss != null) _doc_declared_namespaces_ = (Vector) nss.clone();
        unmarshalAttributes(e);
        XmlElement child = e.getChildAt(0);
        if (child == null) return;
        // The children TD, TD, TD give three cells and end with no error, while TD, TR gives one
        // cell and records the TR. A row whose first child is not a TD reads no cells at all.
        if (child.matches($TD, this)) {
            setTd(child);
            // setTd recorded the last TD on child, so next() moves past the whole run of cells.
            child = child.next();
            if (child == null) return;
        }
        // Only this first stray child is recorded; anything after it is never read.
        _unexpected_xml_errors_ = XmlValidationError.addUnexpectedXmlError(this, _unexpected_xml_errors_, child);
    }

    /**
     * Empty: no attribute of TR is read.
     */
    protected void unmarshalAttributes(XmlElement e) {
    }

    public void marshal(OutputStream out) {
        marshal(new FormattedOutputStream(out));
    }

    public void marshal(XmlOutputStream out) {
        out.writeStartTag(getXmlTagName(), marshalAttributes(new XmlAttributeList(_nsm_)), false);
        out.incrementIndent();
        // The cells are written in list order, so column order survives a round trip through
        // unmarshal.
        out.write(null, _Td);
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
     * Static, so every TR shares one namespace manager for matching and attributes.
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
