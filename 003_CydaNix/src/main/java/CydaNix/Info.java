/*
 * Binds the INFO XML element to an object holding its ID, name and value attributes plus its
 * character data. unmarshal checks the tag, copies declared namespaces, reads the attributes and
 * text, and notes a child element as unexpected. marshal writes the same fields back as a start
 * tag, text and end tag. Validation builds a static text validator once, shared by all instances,
 * and merges its result with the unexpected-XML errors from parsing.
 */
package CydaNix;

import com.tbf.xml.FormattedOutputStream;
import com.tbf.xml.Validateable;
import com.tbf.xml.XmlAttributeList;
import com.tbf.xml.XmlElement;
import com.tbf.xml.XmlObject;
import com.tbf.xml.XmlOutputStream;
import com.tbf.xml.XmlValidationError;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Each attribute and the text are held as nullable strings, where null means absent; the has and
 * delete methods test and reset that.
 */
public class Info implements com.tbf.xml.XmlObject, com.tbf.xml.Validateable, java.io.Serializable {
    public static final String $ID = "ID";
    public static final String $INFO = "INFO";
    public static final String $NAME = "name";
    public static final String $VALUE = "value";
    protected String _Id = null;
    protected String _Name = null;
    protected String _Value = null;
    protected String _PCDATA = null;
    /**
     * Owning object in the document tree, set by the two-argument constructor or set$Parent; it
     * stays null for a standalone instance.
     */
    XmlObject _parent_ = null;


    public Info () {
    }

    public Info (XmlElement e) {
        unmarshal(e);
    }

    public Info (XmlElement e, XmlObject parent) {
        _parent_ = parent;
        unmarshal(e);
    }

    public String getId () {
        return _Id;
    }

    public void setId (String v) {
        _Id = v;
    }

    public boolean hasId () {
        return _Id != null;
    }

    public void deleteId () {
        _Id = null;
    }

    public String getName () {
        return _Name;
    }

    public void setName (String v) {
        _Name = v;
    }

    public boolean hasName () {
        return _Name != null;
    }

    public void deleteName () {
        _Name = null;
    }

    public String getValue () {
        return _Value;
    }

    public void setValue (String v) {
        _Value = v;
    }

    public boolean hasValue () {
        return _Value != null;
    }

    public void deleteValue () {
        _Value = null;
    }

    public String getPCDATA () {
        return _PCDATA;
    }

    public void setPCDATA (String val) {
        _PCDATA = val;
    }

    public boolean hasPCDATA () {
        return _PCDATA != null;
    }

    public void deletePCDATA () {
        _PCDATA = null;
    }


    public String getXmlTagName () {
        return "INFO";
    }

    public static String getClassXmlTagName () {
        return "INFO";
    }


    protected static transient boolean _validators_created = false;
    protected static transient com.tbf.xml.XmlStringValidator _PCDATA_validator_ = null;

    /**
     * Runs once per class, because of the flag; being synchronized, concurrent first calls from
     * getValidationErrors cannot both build the validator, and the flag is set only after the
     * validator exists.
     */
    protected static synchronized void createValidators () {
        if (_validators_created) {
            return;
        }

        _PCDATA_validator_ = new com.tbf.xml.XmlStringValidator("Info.PCDATA",
                                                                "PCDATA",
                                                                "",
                                                                -1, -1,
                                                                1, 1);

        _validators_created = true;
    }

    /**
     * True when getValidationErrors(true) gives null or an empty vector; that call stops at the
     * first error, so this check never gathers more than one.
     */
    public boolean isValid () {
        if (!(this instanceof Validateable)) {
            return true;
        }
        Vector v = getValidationErrors(true);
        if ((v != null) && (v.size() >= 1)) {
            return false;
        }
        return true;
    }

    public Vector getValidationErrors () {
        return getValidationErrors(false);
    }

    public Vector getValidationErrors (boolean bOnlyFirst) {
        return getValidationErrors(bOnlyFirst, true);
    }

    /**
     * Gathers errors in a fixed order: unexpected-XML errors from parsing, then the text check.
     * For example, an element that had a child and fails the text check gives two errors, but with
     * bOnlyFirst only the child error, since the text validator is then never run. When nothing
     * fails it returns null, not an empty vector.
     */
    public Vector getValidationErrors (boolean bOnlyFirst,
                                       boolean bTopLevel) {
        createValidators();
        Vector errors = null;
        if ((_unexpected_xml_errors_ != null) &&
            (_unexpected_xml_errors_.size() > 0)) {
            // Cloned so that a caller changing the result does not change the list kept on the
            // instance.
            errors = (Vector) _unexpected_xml_errors_.clone();
            if (bOnlyFirst) {
                return errors;
            }
        }
        else {
            errors = new Vector(4, 4);
        }

        XmlValidationError err;

        err = _PCDATA_validator_.validate(_PCDATA);
        if (err != null) {
            errors.addElement(err);
            if (bOnlyFirst) {
                return errors;
            }
        }

        if (errors.size() < 1) {
            return null;
        }

        return errors;
    }

    /**
     * Lets a caller test whether an element is an INFO before building one; a null element gives
     * false.
     */
    public static boolean matches (com.tbf.xml.XmlElement e,
                                   com.tbf.xml.XmlObject parent) {
        if ((e == null) ) {
            return false;
        }
        return e.matches($INFO, _nsm_, parent);
    }

    /**
     * Hands an empty instance to ObjectFactory to fill from the stream; parse exceptions propagate
     * to the caller.
     */
    public static Info unmarshal (InputStream in)
        throws Exception {
        Info c = new Info();
        ObjectFactory.unmarshal(c, in);
        return c;
    }

    public void fromXml (XmlElement e) {
        unmarshal(e);
    }

    /**
     * A null element or one with another tag leaves every field unchanged, so a wrong element is
     * ignored rather than clearing the object.
     */
    public void unmarshal (com.tbf.xml.XmlElement e) {

        if ((e == null) ) {
            return;
        }

        if (!e.matches($INFO, this)) {
            return;
        }

        Vector nss = e.getDeclaredNamespaces();
        if (nss != null) {
            _doc_declared_namespaces_ = (Vector) nss.clone();
        }
    
        unmarshalAttributes(e);

        setPCDATA(e.getData());
    
    
        // INFO carries only text, so a child element is noted as an unexpected-XML error that
        // later comes out of getValidationErrors; the element itself is still accepted.
        XmlElement child = e.getChildAt(0);
        if (child == null) {
            return;
        }


        if (child != null) {
            _unexpected_xml_errors_ = XmlValidationError.addUnexpectedXmlError(this, _unexpected_xml_errors_,  child);
            child = child.next();
        }
    }

    protected void unmarshalAttributes (XmlElement e) {
        setId(e.getAttribute($ID));
        setName(e.getAttribute($NAME));
        setValue(e.getAttribute($VALUE));
    }


    public void toXml (OutputStream out) {
        marshal(out);
    }

    public void toXml (OutputStream out, boolean embedFiles) {
        XmlOutputStream fout =
            new com.tbf.xml.FormattedOutputStream(out);
        fout.setEmbedFiles(embedFiles);
        marshal(fout);
    }

    public void toXml (OutputStream out, String indent, boolean embedFiles) {
        FormattedOutputStream fout =
            new FormattedOutputStream(out);
        fout.setIndentString(indent);
        fout.setEmbedFiles(embedFiles);
        marshal(fout);
    }

    public void marshal (OutputStream out) {
        marshal(new com.tbf.xml.FormattedOutputStream(out));
    }

    /**
     * The indent changes bracket the text so that formatted output nests it under the start tag.
     */
    public void marshal (XmlOutputStream out) {

        XmlAttributeList alst = new XmlAttributeList(_nsm_);
        alst = marshalAttributes(alst);

        out.writeStartTag(getXmlTagName(), alst, false);
        out.incrementIndent();

        out.write(null, _PCDATA);

        out.decrementIndent();
        out.writeEndTag(getXmlTagName());
    }

    protected XmlAttributeList marshalAttributes (XmlAttributeList alst) {

        if (alst == null) {
            alst = new XmlAttributeList();
        }

        alst.add($ID, _Id);
        alst.add($NAME, _Name);
        alst.add($VALUE, _Value);
    
        return alst;
    }


    public XmlObject get$Parent () {
        return _parent_;
    }

    public void set$Parent (XmlObject parent) {
        _parent_ = parent;
    }


    /**
     * Transient, so an instance restored by serialization has lost its parsing errors and
     * validates only its text.
     */
    protected transient Vector _unexpected_xml_errors_ = null;
        
    /**
     * Static, so all instances share one namespace manager for tag matching and attribute output.
     */
    protected static com.tbf.xml.XmlNamespaceManager _nsm_ = null;
    

    public com.tbf.xml.XmlNamespaceManager get$NamespaceManager () {
        return _nsm_;
    }

    /**
     * Copied from the parsed element and, unlike the error list, kept through serialization.
     */
    protected java.util.Vector _doc_declared_namespaces_ = null;

    public java.util.Vector get$DocumentNamespaces () {
        return _doc_declared_namespaces_;
    }
}
