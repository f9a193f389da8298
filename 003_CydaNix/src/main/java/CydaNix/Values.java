/*
 * Holds one VALUES element as a tree object: unmarshal fills the attribute strings and the MIN,
 * MAX and OPTION children from a parsed XmlElement, marshal writes them back in the same order,
 * and getValidationErrors checks them. A child out of place does not stop the parse. It is
 * recorded in a transient error list, and validation reports that list before its own checks. The
 * type and invalid attributes carry a default plus a flag telling whether the code supplied the
 * value, so writing can tell it apart from a document value. The validators are static, shared by
 * all instances and built on first validation.
 */
package CydaNix;

import com.tbf.util.EnumType;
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
 * A VALUES element: the range (MIN, MAX) or the OPTION list of the values a FIELD or PARAM takes.
 */
public class Values implements XmlObject, Validateable, Serializable {
    /**
     * Tag and attribute names are shared by the reading and the writing code, so the two sides use
     * the same spelling.
     */
    public static final String $ID = "ID";
    public static final String $MAX = "MAX";
    public static final String $MIN = "MIN";
    public static final String $OPTION = "OPTION";
    public static final String $VALUES = "VALUES";
    public static final String $INVALID = "invalid";
    public static final String $NULL = "null";
    public static final String $TYPE = "type";

    protected String _Id = null;
    /**
     * Default used when the document has no type attribute; unmarshalAttributes resets the flag
     * below from whether the attribute was present.
     */
    protected String _Type = "legal";
    protected boolean _defaulted_Type_ = true;
    protected String _Null = null;
    protected String _Invalid = "no";
    protected boolean _defaulted_Invalid_ = true;
    protected Min _Min = null;
    protected Max _Max = null;
    /**
     * Starts empty, so getOption never returns null, even before any element is read.
     */
    protected Vector _Option = new Vector(4, 0);
    XmlObject _parent_ = null;
    /**
     * Out-of-place children met by unmarshal; transient, so these parse errors are not kept
     * through serialization.
     */
    protected transient Vector _unexpected_xml_errors_ = null;

    public Values() {
    }

    /**
     * If e is null or is not a VALUES element, the object keeps its defaults.
     */
    public Values(XmlElement e) {
        unmarshal(e);
    }

    /**
     * The parent is set before unmarshal runs, so it is already in place while the children are
     * built with this as their parent.
     */
    public Values(XmlElement e, XmlObject parent) {
        _parent_ = parent;
        unmarshal(e);
    }

    public String getId() {
        return _Id;
    }

    public String getType() {
        return _Type;
    }

    public String getNull() {
        return _Null;
    }

    public String getInvalid() {
        return _Invalid;
    }

    public boolean hasMin() {
        return _Min != null;
    }

    public Min getMin() {
        return _Min;
    }

    public boolean hasMax() {
        return _Max != null;
    }

    public Max getMax() {
        return _Max;
    }

    /**
     * The live list of OPTION children, in document order.
     */
    public Vector getOption() {
        return _Option;
    }

    /**
     * Reads the run of consecutive OPTION siblings that starts at first; the last one read is
     * recorded on first, so first.next() continues after the run.
     */
    private void setOption(XmlElement first) {
        // Clears earlier OPTIONs, so a second unmarshal replaces the list rather than adding to
        // it.
        _Option.removeAllElements();
        for (XmlElement current = first; current != null && Option.matches(current, this);
             current = current.next()) {
            _Option.addElement(new Option(current, this));
            first.setLastProcessed(current);
        }
    }

    public String getXmlTagName() {
        return $VALUES;
    }

    public static String getClassXmlTagName() {
        return $VALUES;
    }

    /**
     * Allowed values of the type attribute.
     */
    public static final class Type extends EnumType {
        protected Type(int value, String name) {
            super(value, name);
        }

        public static final Type LEGAL = new Type(0, "legal");
        public static final Type ACTUAL = new Type(1, "actual");
    }

    /**
     * Allowed values of the invalid attribute.
     */
    public static final class Invalid extends EnumType {
        protected Invalid(int value, String name) {
            super(value, name);
        }

        public static final Invalid YES = new Invalid(0, "yes");
        public static final Invalid NO = new Invalid(1, "no");
    }

    protected static transient boolean _validators_created = false;
    protected static transient XmlValidator _Type_validator_ = null;
    protected static transient XmlValidator _Invalid_validator_ = null;
    protected static transient XmlValidator _Min_validator_ = null;
    protected static transient XmlValidator _Max_validator_ = null;
    protected static transient XmlValidator _Option_validator_ = null;

    /**
     * Synchronized and guarded by the flag, so concurrent first validations build the validators
     * once; each getValidationErrors calls it first because the validators are null until then.
     */
    protected static synchronized void createValidators() {
        if (_validators_created) return;
        _Type_validator_ = new XmlValidator("Values.Type", "Attribute", "VALUES/type", 0, 1);
        _Invalid_validator_ = new XmlValidator("Values.Invalid", "Attribute", "VALUES/invalid", 0, 1);
        _Min_validator_ = new XmlValidator("Values.Min", "Element", "VALUES/MIN", 0, 1);
        _Max_validator_ = new XmlValidator("Values.Max", "Element", "VALUES/MAX", 0, 1);
        _Option_validator_ = new XmlValidator("Values.Option", "Element", "VALUES/OPTION", 0, -1);
        _validators_created = true;
    }

    public boolean isValid() {
        // Stops at the first error, since one is enough to answer false; null and an empty list
        // both mean valid.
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
            // Works on a clone, so the errors added below never grow the stored list, and repeated
            // calls do not pile up attribute errors in it.
            errors = (Vector) _unexpected_xml_errors_.clone();
            if (stopOnFirst) return errors;
        }
        XmlValidationError err;
        // The attribute value is checked against the enumeration class declared above, and any
        // error is appended.
        err = _Type_validator_.validate(_Type, Type.class);
        if (err != null) {
            errors.addElement(err);
            if (stopOnFirst) return errors;
        }
        err = _Invalid_validator_.validate(_Invalid, Invalid.class);
        if (err != null) {
            errors.addElement(err);
            if (stopOnFirst) return errors;
        }
        // With stopOnFirst the method returns at the first failed check; otherwise every check
        // runs, and each adds its errors to the same list.
        if (!_Min_validator_.isValid(_Min, errors, stopOnFirst, checkChildren) && stopOnFirst) return errors;
        if (!_Max_validator_.isValid(_Max, errors, stopOnFirst, checkChildren) && stopOnFirst) return errors;
        if (!_Option_validator_.isValid(_Option, errors, stopOnFirst, checkChildren) && stopOnFirst) return errors;
        // Null, not an empty list, when nothing was found, so callers must test for null, as
        // isValid does.
        return errors.size() < 1 ? null : errors;
    }

    public static boolean matches(XmlElement e, XmlObject parent) {
        if (e == null) return false;
        return e.matches($VALUES, _nsm_, parent);
    }

    public static Values unmarshal(InputStream in) throws Exception {
        Values o = new Values();
        ObjectFactory.unmarshal(o, in);
        return o;
    }

    public void fromXml(XmlElement e) {
        unmarshal(e);
    }

    /**
     * Reads the attributes, then the children in the order MIN, MAX, OPTION; the first
     * child out of that order is recorded as unexpected. An element of another tag is ignored.
     */
    public void unmarshal(XmlElement e) {
        // A null or non-VALUES element leaves the object unchanged.
        if (e == null || !e.matches($VALUES, this)) return;
        Vector nss = e.getDeclaredNamespaces();
        // Keeps a copy of the namespaces declared on this element, returned by
        // get$DocumentNamespaces.
        if (nss != null) _doc_declared_namespaces_ = (Vector) nss.clone();
        unmarshalAttributes(e);
        XmlElement child = e.getChildAt(0);
        if (child == null) return;
        // Each optional child is taken only in its turn: for MIN, OPTION, OPTION, MAX, the MIN is
        // read, MAX is passed over, both OPTIONs are read, and the trailing MAX is the unexpected
        // child.
        if (child.matches($MIN, this)) {
            _Min = new Min(child, this);
            child = child.next();
            if (child == null) return;
        }
        if (child.matches($MAX, this)) {
            _Max = new Max(child, this);
            child = child.next();
            if (child == null) return;
        }
        if (child.matches($OPTION, this)) {
            setOption(child);
            child = child.next();
            if (child == null) return;
        }
        // Only this first stray child is recorded, and nothing after it is read.
        _unexpected_xml_errors_ = XmlValidationError.addUnexpectedXmlError(this, _unexpected_xml_errors_, child);
    }

    protected void unmarshalAttributes(XmlElement e) {
        _Id = e.getAttribute($ID);
        // A missing type gives null, which becomes legal with the flag set; an explicit "legal"
        // leaves the flag false, so the two cases stay distinct.
        _Type = e.getAttribute($TYPE);
        _defaulted_Type_ = _Type == null;
        if (_defaulted_Type_) _Type = "legal";
        _Null = e.getAttribute($NULL);
        _Invalid = e.getAttribute($INVALID);
        _defaulted_Invalid_ = _Invalid == null;
        if (_defaulted_Invalid_) _Invalid = "no";
    }

    public void marshal(OutputStream out) {
        marshal(new FormattedOutputStream(out));
    }

    public void marshal(XmlOutputStream out) {
        // Children are written in the order unmarshal expects, MIN, MAX, then OPTION.
        out.writeStartTag(getXmlTagName(), marshalAttributes(new XmlAttributeList(_nsm_)), false);
        out.incrementIndent();
        out.write(null, _Min);
        out.write(null, _Max);
        out.write(null, _Option);
        out.decrementIndent();
        out.writeEndTag(getXmlTagName());
    }

    protected XmlAttributeList marshalAttributes(XmlAttributeList atts) {
        atts.add($ID, _Id);
        // The third argument is the negated defaulted flag, which marks a value filled in by the
        // code apart from one the document gave.
        atts.add($TYPE, _Type, !_defaulted_Type_);
        atts.add($NULL, _Null);
        atts.add($INVALID, _Invalid, !_defaulted_Invalid_);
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
