/*
 * Maps a FIELD XML element to an object and back. unmarshal stores ten attributes as plain
 * strings, then takes children in a fixed order: an optional DESCRIPTION text, a run of VALUES
 * elements, then a run of LINK elements. The first child that fits none of these is recorded as an
 * unexpected-XML error. marshal writes the same parts back in the same order, so its output can be
 * read again. Validation relies on static XmlValidators that all instances share and that are
 * built on first use; it checks datatype and type against the nested enum classes and checks the
 * VALUES and LINK lists.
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
import java.util.Enumeration;
import java.util.Vector;

/**
 Field holds the attributes and child elements of a FIELD element.

 The class structure is:
 <ul><li>Field</li>
 <ul><li>Description</li>
 <li>Values</li>
 <li>Link</li>
 </ul>
 </ul>
 */

public class Field implements XmlObject, Validateable, Serializable {

    /**
     * Names used both to read and to write XML: attribute names are lowercase except ID, and child
     * element names are uppercase.
     */
    public static final String $NAME = "name";
    public static final String $WIDTH = "width";
    public static final String $REF = "ref";
    public static final String $DATATYPE = "datatype";
    public static final String $DESCRIPTION = "DESCRIPTION";
    public static final String $FIELD = "FIELD";
    public static final String $PRECISION = "precision";
    public static final String $ARRAYSIZE = "arraysize";
    public static final String $LINK = "LINK";
    public static final String $UCD = "ucd";
    public static final String $ID = "ID";
    public static final String $TYPE = "type";
    public static final String $VALUES = "VALUES";
    public static final String $UNIT = "unit";

    /**
     * Each attribute is kept as the raw string read or set; null means absent, which is what every
     * has* method tests.
     */
    protected String _Id = null;
    protected String _Unit = null;
    protected String _Datatype = null;
    protected String _Precision = null;
    protected String _Width = null;
    protected String _Ref = null;
    protected String _Name = null;
    protected String _Ucd = null;
    protected String _Arraysize = null;
    protected String _Type = null;
    protected String _Description = null;
    /**
     * A capacity increment of 0 makes Vector double its capacity when it fills; the shown setters
     * replace or empty these lists but do not set them to null.
     */
    protected Vector _Values = new Vector(4 /*initial capacity*/, 0 /*capacity increment*/);
    protected Vector _Link = new Vector(4 /*initial capacity*/, 0 /*capacity increment*/);
    /**
     * Owning object, set by the two-argument constructor or set$Parent; it is not part of the XML
     * that marshal writes.
     */
    XmlObject _parent_ = null;
    /**
     * Errors for children that unmarshal could not place; transient, so they are lost on
     * serialization, and getValidationErrors starts from a copy of them.
     */
    protected transient Vector _unexpected_xml_errors_ = null;

    public Field() {
    }

    /**
     * Parses at once; a null element or one that is not FIELD leaves every attribute null and both
     * lists empty.
     */
    public Field(XmlElement e) {
        unmarshal(e);
    }

    public Field(XmlElement e, XmlObject parent) {
        _parent_ = parent;
        unmarshal(e);
    }

    public String getId() {
        return _Id;
    }

    public void setId(String value) {
        _Id = value;
    }

    public boolean hasId() {
        return (_Id != null);
    }

    public void deleteId() {
        _Id = null;
    }


    public String getUnit() {
        return _Unit;
    }

    public void setUnit(String value) {
        _Unit = value;
    }

    public boolean hasUnit() {
        return (_Unit != null);
    }

    public void deleteUnit() {
        _Unit = null;
    }


    public String getDatatype() {
        return _Datatype;
    }

    public void setDatatype(String value) {
        _Datatype = value;
    }

    /**
     * Stores the constant's string form, so getDatatype returns a String whichever overload was
     * used; null clears the attribute.
     */
    public void setDatatype(EnumType enum_value) {
        if (enum_value == null)
            _Datatype = null;
        else
            _Datatype = enum_value.toString();
    }

    public boolean hasDatatype() {
        return (_Datatype != null);
    }

    public void deleteDatatype() {
        _Datatype = null;
    }


    public String getPrecision() {
        return _Precision;
    }

    public void setPrecision(String value) {
        _Precision = value;
    }

    public boolean hasPrecision() {
        return (_Precision != null);
    }

    public void deletePrecision() {
        _Precision = null;
    }


    public String getWidth() {
        return _Width;
    }

    public void setWidth(String value) {
        _Width = value;
    }

    public boolean hasWidth() {
        return (_Width != null);
    }

    public void deleteWidth() {
        _Width = null;
    }


    public String getRef() {
        return _Ref;
    }

    public void setRef(String value) {
        _Ref = value;
    }

    public boolean hasRef() {
        return (_Ref != null);
    }

    public void deleteRef() {
        _Ref = null;
    }


    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    public boolean hasName() {
        return (_Name != null);
    }

    public void deleteName() {
        _Name = null;
    }


    public String getUcd() {
        return _Ucd;
    }

    public void setUcd(String value) {
        _Ucd = value;
    }

    public boolean hasUcd() {
        return (_Ucd != null);
    }

    public void deleteUcd() {
        _Ucd = null;
    }


    public String getArraysize() {
        return _Arraysize;
    }

    public void setArraysize(String value) {
        _Arraysize = value;
    }

    public boolean hasArraysize() {
        return (_Arraysize != null);
    }

    public void deleteArraysize() {
        _Arraysize = null;
    }


    public String getType() {
        return _Type;
    }

    public void setType(String value) {
        _Type = value;
    }

    /**
     * Same as the Datatype overload: the enum's text is stored and null clears the attribute.
     */
    public void setType(EnumType enum_value) {
        if (enum_value == null)
            _Type = null;
        else
            _Type = enum_value.toString();
    }

    public boolean hasType() {
        return (_Type != null);
    }

    public void deleteType() {
        _Type = null;
    }


    public String getDescription() {
        return _Description;
    }

    public void setDescription(String value) {
        _Description = value;
    }

    public boolean hasDescription() {
        return (_Description != null);
    }

    public void deleteDescription() {
        _Description = null;
    }


    /**
     * Returns the live Vector, not a copy, so changes made through it change this Field directly.
     */
    public Vector getValues() {
        return _Values;
    }


    /**
     * elementAt throws ArrayIndexOutOfBoundsException, a subclass of IndexOutOfBoundsException,
     * for an index outside 0..size-1.
     */
    public Values getValueAt(int index)
            throws IndexOutOfBoundsException {
        return (Values) _Values.elementAt(index);
    }


    public int getValueCount() {
        if (_Values == null) return 0;
        return _Values.size();
    }


    /**
     * A non-null argument is cloned, which is a shallow copy: later changes to the caller's Vector
     * do not reach this list, but the Values objects are shared. A null argument empties the list
     * instead of nulling the field.
     */
    public void setValues(Vector items) {
        if (items == null)
            _Values.removeAllElements();
        else
            _Values = (Vector) items.clone();
    }

    /**
     * Null is ignored silently, so add and setValueAt never put a null into the list.
     */
    public void addValue(Values value) {
        if (value == null) return;
        _Values.addElement(value);
    }

    public void setValueAt(Values value, int index)
            throws IndexOutOfBoundsException {
        if (value == null) return;
        _Values.setElementAt(value, index);
    }

    /**
     * Vector.removeElement removes only the first element equal to the argument; duplicates after
     * it stay.
     */
    public void removeValue(Values value) {
        if (value == null) return;
        _Values.removeElement(value);
    }


    public void removeValueAt(int index)
            throws IndexOutOfBoundsException {
        _Values.removeElementAt(index);
    }

    /**
     * Reads consecutive sibling elements from first while they match VALUES and wraps each in a
     * Values whose parent is this Field. setLastProcessed records on first how far the run
     * reached; unmarshal then calls next() on that same first element to go on. Any elements
     * already in the list are discarded first.
     */
    private void setValues(XmlElement first) {
        _Values.removeAllElements();

        XmlElement current = first;
        while (current != null &&
                Values.matches(current, this)) {
            Values value = new Values(current, this);
            _Values.addElement(value);
            first.setLastProcessed(current);
            current = current.next();
        }
    }


    public Vector getLink() {
        return _Link;
    }


    /**
     * Returns the Link at index; an index outside the list raises IndexOutOfBoundsException.
     */
    public Link getLinkAt(int index)
            throws IndexOutOfBoundsException {
        return (Link) _Link.elementAt(index);
    }


    public int getLinkCount() {
        if (_Link == null) return 0;
        return _Link.size();
    }


    /**
     * Same contract as setValues(Vector): a shallow clone of a non-null argument, or emptying on
     * null.
     */
    public void setLink(Vector items) {
        if (items == null)
            _Link.removeAllElements();
        else
            _Link = (Vector) items.clone();
    }

    public void addLink(Link value) {
        if (value == null) return;
        _Link.addElement(value);
    }

    public void setLinkAt(Link value, int index)
            throws IndexOutOfBoundsException {
        if (value == null) return;
        _Link.setElementAt(value, index);
    }

    public void removeLink(Link value) {
        if (value == null) return;
        _Link.removeElement(value);
    }


    public void removeLinkAt(int index)
            throws IndexOutOfBoundsException {
        _Link.removeElementAt(index);
    }

    /**
     * Same run-reading scheme as setValues(XmlElement), applied to consecutive LINK siblings.
     */
    private void setLink(XmlElement first) {
        _Link.removeAllElements();

        XmlElement current = first;
        while (current != null &&
                Link.matches(current, this)) {
            Link value = new Link(current, this);
            _Link.addElement(value);
            first.setLastProcessed(current);
            current = current.next();
        }
    }

    public String getXmlTagName() {
        return $FIELD;
    }

    public static String getClassXmlTagName() {
        return $FIELD;
    }

    /**
     * Allowed values of the type attribute, with codes 0 to 2; the type validator checks _Type
     * against this class.
     */
    public static final class Type extends EnumType {

        protected Type(int value, String name) {
            super(value, name);
        }

        public static final Type HIDDEN = new Type(0, "hidden");
        public static final Type NO_QUERY = new Type(1, "no_query");
        public static final Type TRIGGER = new Type(2, "trigger");

        /**
         * Loads the class by name once and caches it in typeClass, because EnumType lists
         * constants by class.
         */
        public static final Enumeration elements() {
            return EnumType.elements(typeClass == null ?
                    typeClass = classForName("CydaNix.Field$Type") :
                    typeClass);
        }

        //returns the instance of this enumeration for the named value
        public static final Type fromString(String value) {
            // Resolves a textual value through EnumType, using the same cached class as
            // elements().
            return (Type) EnumType.getByString(typeClass == null ?
                    typeClass = classForName("CydaNix.Field$Type") :
                    typeClass, value);
        }

    }

    //Cached class of Field.Type, loaded on first use.
    static Class typeClass;

    /**
     * Allowed values of the datatype attribute, twelve names with codes 0 to 11, which the
     * datatype validator checks _Datatype against.
     */
    public static final class Datatype extends EnumType {

        protected Datatype(int value, String name) {
            super(value, name);
        }

        public static final Datatype BOOLEAN = new Datatype(0, "boolean");
        public static final Datatype BIT = new Datatype(1, "bit");
        public static final Datatype UNSIGNED_BYTE = new Datatype(2, "unsignedByte");
        public static final Datatype SHORT = new Datatype(3, "short");
        public static final Datatype INT = new Datatype(4, "int");
        public static final Datatype LONG = new Datatype(5, "long");
        public static final Datatype CHAR = new Datatype(6, "char");
        public static final Datatype UNICODE_CHAR = new Datatype(7, "unicodeChar");
        public static final Datatype FLOAT = new Datatype(8, "float");
        public static final Datatype DOUBLE = new Datatype(9, "double");
        public static final Datatype FLOAT_COMPLEX = new Datatype(10, "floatComplex");
        public static final Datatype DOUBLE_COMPLEX = new Datatype(11, "doubleComplex");
        public static final Enumeration elements() {
            return EnumType.elements(datatypeClass == null ?
                    datatypeClass = classForName("CydaNix.Field$Datatype") :
                    datatypeClass);
        }

        //returns the instance of this enumeration for the named value
        public static final Datatype fromString(String value) {
            return (Datatype) EnumType.getByString(datatypeClass == null ?
                    datatypeClass = classForName("CydaNix.Field$Datatype") :
                    datatypeClass, value);
        }

    }

    //Cached class of Field.Datatype, loaded on first use.
    static Class datatypeClass;
    /**
     * Validator state is static, so every Field instance shares one set of validators, created
     * once by createValidators.
     */
    protected static transient boolean _validators_created = false;
    protected static transient XmlValidator _Datatype_validator_ = null;
    protected static transient XmlValidator _Type_validator_ = null;
    protected static transient XmlValidator _Values_validator_ = null;
    protected static transient XmlValidator _Link_validator_ = null;

    /**
     * synchronized together with the flag means the validators are built only once, even when
     * threads validate for the first time at the same moment. The last two constructor arguments
     * are minimum and maximum occurrence counts: datatype and type take 0 and 1.
     */
    protected static synchronized void createValidators() {
        if (_validators_created) return;

        _Datatype_validator_ =
                new XmlValidator("Field.Datatype",
                        "Attribute",
                        "FIELD/datatype",
                        0, 1);

        _Type_validator_ =
                new XmlValidator("Field.Type",
                        "Attribute",
                        "FIELD/type",
                        0, 1);

        _Values_validator_ =
                new XmlValidator("Field.Values",
                        "Element",
                        "FIELD/VALUES",
                        0, -1);

        _Link_validator_ =
                new XmlValidator("Field.Link",
                        "Element",
                        "FIELD/LINK",
                        0, -1);

        _validators_created = true;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the enum
     * lookups that call this need no throws clause.
     */
    static Class classForName(String classname) {
        try {
            return Class.forName(classname);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }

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
     * Checks run in this order: unexpected-XML errors from unmarshal, datatype, type, then the
     * VALUES and LINK children. With stop_at_first it returns as soon as one check adds an error.
     * With no errors it returns null, not an empty Vector.
     */
    public Vector getValidationErrors(boolean stop_at_first,
                                      boolean validate_children) {
        this.createValidators();

        Vector errors = null;

        // Cloned so that appending validation errors does not grow the list stored from unmarshal.
        if (_unexpected_xml_errors_ != null &&
                _unexpected_xml_errors_.size() > 0) {
            errors = (Vector) _unexpected_xml_errors_.clone();
            if (stop_at_first) return errors;
        } else {
            errors = new Vector(4, 4);
        }

        // Each attribute is checked against its enum class, which is loaded and cached on demand
        // the same way the nested enums do it.
        XmlValidationError ve;

		/*
		 * This is an attribute. Validating immediate value.
		 */
        ve = _Datatype_validator_.validate(_Datatype, datatypeClass == null ?
                datatypeClass = classForName("CydaNix.Field$Datatype") :
                datatypeClass);
        if (ve != null) {
            errors.addElement(ve);
            if (stop_at_first) return errors;
        }

		/*
		 * This is an attribute. Validating immediate value.
		 */
        ve = _Type_validator_.validate(_Type, typeClass == null ?
                typeClass = classForName("CydaNix.Field$Type") :
                typeClass);
        if (ve != null) {
            errors.addElement(ve);
            if (stop_at_first) return errors;
        }

        // When children are skipped, only unmarshal errors and the two attribute checks count.
        if (!validate_children) {
            if (errors.size() < 1)
                return null;
            else
                return errors;
        }


		/*
		 * This is an element. Validating its children.
		 */

        if (!_Values_validator_.isValid(_Values,
                errors,
                stop_at_first,
                validate_children)) {
            // isValid appends its errors to errors itself; this test only decides whether to stop
            // early.
            if (stop_at_first) return errors;
        }


		/*
		 * This is an element. Validating its children.
		 */

        if (!_Link_validator_.isValid(_Link,
                errors,
                stop_at_first,
                validate_children)) {
            if (stop_at_first) return errors;
        }


        // For example, a datatype of "integer" that is not among the twelve names gives one error
        // and a Vector of size 1 here; a fully valid Field gives null.
        if (errors.size() < 1)
            return null;
        else
            return errors;
    }

    /**
     * Static test that a parent's unmarshal can apply to a candidate element; it uses the shared
     * static namespace manager.
     */
    public static boolean matches(XmlElement xe, XmlObject parent) {
        if (xe == null) return false;
        return xe.matches($FIELD, _nsm_, parent);
    }

    /**
     * Builds an empty Field and lets ObjectFactory parse the stream into it; any parse exception
     * reaches the caller.
     */
    public static Field unmarshal(InputStream in)
            throws Exception {
        Field out = new Field();
        ObjectFactory.unmarshal(out, in);
        return out;
    }

    public void fromXml(XmlElement xe) {
        unmarshal(xe);
    }

    /**
     * Children are accepted only in the order DESCRIPTION, VALUES, LINK, each group optional. For
     * example, with DESCRIPTION, LINK, VALUES: DESCRIPTION is read, the VALUES test fails on LINK,
     * LINK is read, and the trailing VALUES becomes an unexpected-XML error. Only that first
     * leftover child is recorded; any siblings after it are not visited.
     */
    public void unmarshal(XmlElement e) {

        if (e == null) return;
        if (!e.matches($FIELD, this)) return;

        // Keeps a copy of the namespaces declared on this element, which get$DocumentNamespaces
        // exposes.
        Vector 	_namespaces_ = e.getDeclaredNamespaces();

        if (_namespaces_ != null) {this._doc_declared_namespaces_ =  (Vector) _namespaces_.clone();}

        unmarshalAttributes(e);

        XmlElement child = e.getChildAt(0);
        if (child == null) return;

        if (child.matches($DESCRIPTION, this)) {
            setDescription(child.getData());
            child = child.next();
            if (child == null) return;
        }

        if (child.matches($VALUES, this)) {
            setValues(child);
            child = child.next();
            if (child == null) return;
        }

        if (child.matches($LINK, this)) {
            setLink(child);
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

    /**
     * All ten attributes are overwritten on every call, and the String overloads are used, so
     * datatype and type text is stored unchecked until validation.
     */
    protected void unmarshalAttributes(XmlElement e) {

        setId(e.getAttribute($ID));
        setUnit(e.getAttribute($UNIT));
        setDatatype(e.getAttribute($DATATYPE));
        setPrecision(e.getAttribute($PRECISION));
        setWidth(e.getAttribute($WIDTH));
        setRef(e.getAttribute($REF));
        setName(e.getAttribute($NAME));
        setUcd(e.getAttribute($UCD));
        setArraysize(e.getAttribute($ARRAYSIZE));
        setType(e.getAttribute($TYPE));

    }

    /**
     * Each toXml form wraps the stream in a FormattedOutputStream; the overloads also set file
     * embedding and, in the third, the indent string.
     */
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
     * Writes the start tag with attributes, then DESCRIPTION, the VALUES list and the LINK list at
     * one deeper indent, then the end tag. This mirrors the child order that unmarshal accepts.
     */
    public void marshal(XmlOutputStream out) {
        /*
         * Create a list and start marshaling the element
         */
        XmlAttributeList attrib_list =
                marshalAttributes(new XmlAttributeList(_nsm_));
        out.writeStartTag(this.getXmlTagName(), attrib_list, false);

        out.incrementIndent();

        out.write($DESCRIPTION, _Description);
        out.write(null, getValues());
        out.write(null, getLink());
        out.decrementIndent();
        out.writeEndTag(getXmlTagName());

    }

    /**
     * A null list is replaced by a new one built without the namespace manager, unlike the one
     * marshal passes in.
     */
    protected XmlAttributeList marshalAttributes(XmlAttributeList list) {
        if (list == null)
            list = new XmlAttributeList();

        list.add($ID, _Id);
        list.add($UNIT, _Unit);
        list.add($DATATYPE, _Datatype);
        list.add($PRECISION, _Precision);
        list.add($WIDTH, _Width);
        list.add($REF, _Ref);
        list.add($NAME, _Name);
        list.add($UCD, _Ucd);
        list.add($ARRAYSIZE, _Arraysize);
        list.add($TYPE, _Type);

        return list;
    }

    /**
     * Static and initialised to null; matches, marshal and get$NamespaceManager all use this
     * shared instance.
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
     * Namespaces declared on the most recently unmarshalled element; null if none were declared or
     * nothing was parsed.
     */
    protected Vector _doc_declared_namespaces_ = null;

    public Vector get$DocumentNamespaces() {
        return _doc_declared_namespaces_;
    }


}
