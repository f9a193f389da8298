/*
 * Holds one TABLE element as an object tree. unmarshal walks the element's children in a fixed
 * order and fills the description, the FIELD and LINK lists and the DATA object. marshal writes
 * them back in that same order, so its output parses back the same way. Children are built with
 * this object as their parent. Problems met while parsing are kept in _unexpected_xml_errors_.
 * getValidationErrors joins them with checks by validators that are built once and shared by every
 * instance through static fields.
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
 * A TABLE element: the FIELD definitions of its columns, LINK elements and the DATA that holds its rows.
 */
public class Table implements XmlObject, Validateable, Serializable {
    public static final String $DATA = "DATA";
    public static final String $DESCRIPTION = "DESCRIPTION";
    public static final String $FIELD = "FIELD";
    public static final String $ID = "ID";
    public static final String $LINK = "LINK";
    public static final String $TABLE = "TABLE";
    public static final String $NAME = "name";
    public static final String $REF = "ref";

    protected String _Id = null;
    protected String _Name = null;
    protected String _Ref = null;
    protected String _Description = null;
    /**
     * Vector(4, 0) starts with room for four and, because the increment is zero, doubles when
     * full: a fifth FIELD grows it to 8 and a ninth to 16.
     */
    protected Vector _Field = new Vector(4, 0);
    protected Vector _Link = new Vector(4, 0);
    /**
     * Null until a DATA child is read; hasData reports whether that happened.
     */
    protected Data _Data = null;
    /**
     * Package-private; set only by the two-argument constructor or by set$Parent.
     */
    XmlObject _parent_ = null;
    /**
     * Transient, so parse errors are not carried through Java serialization; it stays null until
     * the first unexpected child is met.
     */
    protected transient Vector _unexpected_xml_errors_ = null;

    public Table() {
    }

    public Table(XmlElement e) {
        unmarshal(e);
    }

    /**
     * The parent is stored before unmarshal runs, so the link already exists while the children
     * are being built.
     */
    public Table(XmlElement e, XmlObject parent) {
        _parent_ = parent;
        unmarshal(e);
    }

    public String getId() {
        return _Id;
    }

    public String getName() {
        return _Name;
    }

    public String getRef() {
        return _Ref;
    }

    public String getDescription() {
        return _Description;
    }

    /**
     * The live list of FIELD children, in document order.
     */
    public Vector getField() {
        return _Field;
    }

    /**
     * The cast assumes that only Field objects were put into the live list; a bad index throws
     * from Vector.elementAt.
     */
    public Field getFieldAt(int index) throws IndexOutOfBoundsException {
        return (Field) _Field.elementAt(index);
    }

    public int getFieldCount() {
        return _Field.size();
    }

    /**
     * Reads the run of consecutive FIELD siblings that starts at first; the last one read is
     * recorded on first, so first.next() continues after the run.
     */
    private void setField(XmlElement first) {
        // Clearing first means a second unmarshal replaces the list instead of appending to it.
        _Field.removeAllElements();
        for (XmlElement current = first; current != null && Field.matches(current, this);
             current = current.next()) {
            _Field.addElement(new Field(current, this));
            first.setLastProcessed(current);
        }
    }

    /**
     * The live list of LINK children, in document order.
     */
    public Vector getLink() {
        return _Link;
    }

    /**
     * Reads the run of consecutive LINK siblings that starts at first; the last one read is
     * recorded on first, so first.next() continues after the run.
     */
    private void setLink(XmlElement first) {
        _Link.removeAllElements();
        for (XmlElement current = first; current != null && Link.matches(current, this);
             current = current.next()) {
            _Link.addElement(new Link(current, this));
            first.setLastProcessed(current);
        }
    }

    public boolean hasData() {
        return _Data != null;
    }

    public Data getData() {
        return _Data;
    }

    public String getXmlTagName() {
        return $TABLE;
    }

    public static String getClassXmlTagName() {
        return $TABLE;
    }

    /**
     * These static fields are shared by all instances and are filled lazily by createValidators.
     */
    protected static transient boolean _validators_created = false;
    protected static transient XmlValidator _Field_validator_ = null;
    protected static transient XmlValidator _Link_validator_ = null;
    protected static transient XmlValidator _Data_validator_ = null;

    /**
     * Synchronized so that two threads cannot build the validators at the same time; after the
     * first call, the flag makes later calls return at once.
     */
    protected static synchronized void createValidators() {
        if (_validators_created) return;
        _Field_validator_ = new XmlValidator("Table.Field", "Element", "TABLE/FIELD", 0, -1);
        _Link_validator_ = new XmlValidator("Table.Link", "Element", "TABLE/LINK", 0, -1);
        _Data_validator_ = new XmlValidator("Table.Data", "Element", "TABLE/DATA", 0, 1);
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
            // The stored list is cloned so that errors added by the validators below go into the
            // copy, and the parse errors do not pile up across calls.
            errors = (Vector) _unexpected_xml_errors_.clone();
            if (stopOnFirst) return errors;
        }
        // Each validator appends to errors. With stopOnFirst, the method returns after the first
        // validator that fails, so the later groups are not checked.
        if (!_Field_validator_.isValid(_Field, errors, stopOnFirst, checkChildren) && stopOnFirst) return errors;
        if (!_Link_validator_.isValid(_Link, errors, stopOnFirst, checkChildren) && stopOnFirst) return errors;
        if (!_Data_validator_.isValid(_Data, errors, stopOnFirst, checkChildren) && stopOnFirst) return errors;
        // An empty result is turned into null, which isValid also treats as valid.
        return errors.size() < 1 ? null : errors;
    }

    public static boolean matches(XmlElement e, XmlObject parent) {
        if (e == null) return false;
        // Uses the static _nsm_, which is the same for every TABLE.
        return e.matches($TABLE, _nsm_, parent);
    }

    public static Table unmarshal(InputStream in) throws Exception {
        // The empty instance is filled from the stream by ObjectFactory.unmarshal, and any
        // exception from it passes to the caller.
        Table o = new Table();
        ObjectFactory.unmarshal(o, in);
        return o;
    }

    public void fromXml(XmlElement e) {
        unmarshal(e);
    }

    /**
     * Reads the attributes, then the children in the order DESCRIPTION, FIELD, LINK, DATA; the first
     * child out of that order is recorded as unexpected. An element of another tag is ignored.
     */
    public void unmarshal(XmlElement e) {
        // A null element or one with another tag leaves every field unchanged.
        if (e == null || !e.matches($TABLE, this)) return;
        Vector nss = e.getDeclaredNamespaces();
        // Cloned so that later changes to the element's own list do not reach this object.
        if (nss != null) _doc_declared_namespaces_ = (Vector) nss.clone();
        unmarshalAttributes(e);
        XmlElement child = e.getChildAt(0);
        if (child == null) return;
        // Each optional step moves child forward only when it matched. Take the children
        // DESCRIPTION, FIELD, FIELD, DATA, LINK: the description and both fields are read, and the
        // LINK step is skipped because child is DATA. DATA is then read, and the trailing LINK
        // reaches the last line as unexpected.
        if (child.matches($DESCRIPTION, this)) {
            _Description = child.getData();
            child = child.next();
            if (child == null) return;
        }
        if (child.matches($FIELD, this)) {
            setField(child);
            // setField recorded the last FIELD on child, so next() jumps past the whole run rather
            // than landing on the second FIELD.
            child = child.next();
            if (child == null) return;
        }
        if (child.matches($LINK, this)) {
            setLink(child);
            child = child.next();
            if (child == null) return;
        }
        if (child.matches($DATA, this)) {
            _Data = new Data(child, this);
            child = child.next();
            if (child == null) return;
        }
        // Only this first out-of-order child is recorded; any children after it are never read.
        _unexpected_xml_errors_ = XmlValidationError.addUnexpectedXmlError(this, _unexpected_xml_errors_, child);
    }

    protected void unmarshalAttributes(XmlElement e) {
        // All three are read on every call, so they overwrite the values from an earlier
        // unmarshal.
        _Id = e.getAttribute($ID);
        _Name = e.getAttribute($NAME);
        _Ref = e.getAttribute($REF);
    }

    public void marshal(OutputStream out) {
        marshal(new FormattedOutputStream(out));
    }

    public void marshal(XmlOutputStream out) {
        // The children are written in the order unmarshal expects, so marshalled output parses
        // back into the same fields.
        out.writeStartTag(getXmlTagName(), marshalAttributes(new XmlAttributeList(_nsm_)), false);
        // The indent is raised for the children and lowered again before the end tag, so the end
        // tag lines up with its start tag.
        out.incrementIndent();
        out.write($DESCRIPTION, _Description);
        out.write(null, _Field);
        out.write(null, _Link);
        out.write(null, _Data);
        out.decrementIndent();
        out.writeEndTag(getXmlTagName());
    }

    protected XmlAttributeList marshalAttributes(XmlAttributeList atts) {
        atts.add($ID, _Id);
        atts.add($NAME, _Name);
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
     * Static, so one namespace manager serves the matching and attribute lists of every TABLE.
     */
    protected static XmlNamespaceManager _nsm_ = null;

    public XmlNamespaceManager get$NamespaceManager() {
        return _nsm_;
    }

    /**
     * Copied from the element in unmarshal; it stays null when the element declared no namespaces.
     */
    protected Vector _doc_declared_namespaces_ = null;

    public Vector get$DocumentNamespaces() {
        return _doc_declared_namespaces_;
    }
}
