/*
 * Binds the LINK XML element to an object holding eight attributes, namely ID, content-role,
 * content-type, title, value, href, gref and action, plus its character data. unmarshal reads
 * these from a matching element, and marshal writes them back in the same order. Validation joins
 * unexpected-XML errors from parsing with checks of content-role against the nested ContentRole
 * constants and of the text. Content-role is stored as a plain string, so a value other than
 * query, hints or doc is accepted on read or set and is reported only by validation.
 */
package CydaNix;

import com.tbf.xml.FormattedOutputStream;
import com.tbf.xml.Validateable;
import com.tbf.xml.XmlAttributeList;
import com.tbf.xml.XmlElement;
import com.tbf.xml.XmlObject;
import com.tbf.xml.XmlOutputStream;
import com.tbf.xml.XmlValidationError;
import com.tbf.xml.XmlValidator;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

public class Link implements com.tbf.xml.XmlObject, com.tbf.xml.Validateable, java.io.Serializable {
    public static final String $HREF = "href";
    public static final String $ACTION = "action";
    public static final String $GREF = "gref";
    public static final String $CONTENT_ROLE = "content-role";
    public static final String $LINK = "LINK";
    public static final String $ID = "ID";
    public static final String $TITLE = "title";
    public static final String $VALUE = "value";
    public static final String $CONTENT_TYPE = "content-type";
    protected String _Id = null;
    protected String _ContentRole = null;
    protected String _ContentType = null;
    protected String _Title = null;
    protected String _Value = null;
    protected String _Href = null;
    protected String _Gref = null;
    protected String _Action = null;
    protected String _PCDATA = null;
    /**
     * Owning object in the document tree, set by the two-argument constructor or set$Parent; it
     * stays null for a standalone instance.
     */
    XmlObject _parent_ = null;


    public Link () {
    }

    public Link (XmlElement e) {
        unmarshal(e);
    }

    public Link (XmlElement e, XmlObject parent) {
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

    public String getContentRole () {
        return _ContentRole;
    }

    /**
     * The string is not checked against ContentRole here; an unknown value such as "foo" shows up
     * only through getValidationErrors.
     */
    public void setContentRole (String v) {
        _ContentRole = v;
    }

    /**
     * Stores the constant's toString form, so the field stays a plain string whichever overload is
     * used; null clears it just as deleteContentRole does.
     */
    public void setContentRole (com.tbf.util.EnumType en) {
        if (en == null) {
            _ContentRole = null;
        }
        else {
            _ContentRole = en.toString();
        }
    }

    public boolean hasContentRole () {
        return _ContentRole != null;
    }

    public void deleteContentRole () {
        _ContentRole = null;
    }

    public String getContentType () {
        return _ContentType;
    }

    public void setContentType (String v) {
        _ContentType = v;
    }

    public boolean hasContentType () {
        return _ContentType != null;
    }

    public void deleteContentType () {
        _ContentType = null;
    }

    public String getTitle () {
        return _Title;
    }

    public void setTitle (String v) {
        _Title = v;
    }

    public boolean hasTitle () {
        return _Title != null;
    }

    public void deleteTitle () {
        _Title = null;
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

    public String getHref () {
        return _Href;
    }

    public void setHref (String v) {
        _Href = v;
    }

    public boolean hasHref () {
        return _Href != null;
    }

    public void deleteHref () {
        _Href = null;
    }

    public String getGref () {
        return _Gref;
    }

    public void setGref (String v) {
        _Gref = v;
    }

    public boolean hasGref () {
        return _Gref != null;
    }

    public void deleteGref () {
        _Gref = null;
    }

    public String getAction () {
        return _Action;
    }

    public void setAction (String v) {
        _Action = v;
    }

    public boolean hasAction () {
        return _Action != null;
    }

    public void deleteAction () {
        _Action = null;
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
        return "LINK";
    }

    public static String getClassXmlTagName () {
        return "LINK";
    }

    /**
     * The allowed content-role values, each built with a number and a label; validation checks the
     * stored string against this class.
     */
    public static final class ContentRole extends com.tbf.util.EnumType {

        public static final ContentRole QUERY = 
            new ContentRole(0, "query");
        public static final ContentRole HINTS =
            new ContentRole(1, "hints");
        public static final ContentRole DOC = 
            new ContentRole(2, "doc");

        protected ContentRole (int n, String s) {
            super(n, s);
        }

        /**
         * Enumerates the constants that are registered for this class through the EnumType base.
         */
        public static final Enumeration elements () {
            return elements(ContentRole.class);
        }

        /**
         * Looks up a constant by its label through the base class; the cast is needed because
         * getByString returns the base type.
         */
        public static final ContentRole fromString (String s) {
            return (ContentRole)getByString(ContentRole.class, s);
        }
    }
    protected static transient boolean _validators_created = false;
    protected static transient com.tbf.xml.XmlValidator _ContentRole_validator_ = null;
    protected static transient com.tbf.xml.XmlStringValidator _PCDATA_validator_ = null;

    /**
     * Builds both validators on the first call only; being synchronized, concurrent first calls
     * cannot build them twice, and the flag is set only after both exist.
     */
    protected static synchronized void createValidators () {
        if (_validators_created) {
            return;
        }

        // Takes no list of allowed values itself; the ContentRole class is passed to it at each
        // validate call.
        _ContentRole_validator_ = new XmlValidator("Link.ContentRole",
                                                   "Attribute",
                                                   "LINK/content-role",
                                                   0, 1);

        _PCDATA_validator_ = new com.tbf.xml.XmlStringValidator("Link.PCDATA",
                                                                "PCDATA",
                                                                "",
                                                                -1, -1,
                                                                1, 1);

        _validators_created = true;
    }

    /**
     * True when getValidationErrors(true) gives null or an empty vector; that call stops at the
     * first error.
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
     * Checks in a fixed order: unexpected-XML errors from parsing, then content-role, then the
     * text. For example, content-role "foo" together with failing text gives two errors, but with
     * bOnlyFirst only the content-role error, since the text validator is then never run. When
     * nothing fails it returns null, not an empty vector.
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

        err = _ContentRole_validator_.validate(_ContentRole, ContentRole.class);
        if (err != null) {
            errors.addElement(err);
            if (bOnlyFirst) {
                return errors;
            }
        }
    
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
     * Lets a caller test whether an element is a LINK before building one; a null element gives
     * false.
     */
    public static boolean matches (com.tbf.xml.XmlElement e,
                                   com.tbf.xml.XmlObject parent) {
        if ((e == null) ) {
            return false;
        }
        return e.matches($LINK, _nsm_, parent);
    }

    /**
     * Hands an empty instance to ObjectFactory to fill from the stream; parse exceptions propagate
     * to the caller.
     */
    public static Link unmarshal (InputStream in)
        throws Exception {
        Link c = new Link();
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

        if (!e.matches($LINK, this)) {
            return;
        }

        Vector nss = e.getDeclaredNamespaces();
        if (nss != null) {
            _doc_declared_namespaces_ = (Vector) nss.clone();
        }
    
        unmarshalAttributes(e);

        setPCDATA(e.getData());
    
    
        // LINK carries only text, so a child element is noted as an unexpected-XML error for later
        // validation; the element itself is still accepted.
        XmlElement child = e.getChildAt(0);
        if (child == null) {
            return;
        }


        if (child != null) {
            _unexpected_xml_errors_ = XmlValidationError.addUnexpectedXmlError(this, _unexpected_xml_errors_,  child);
            child = child.next();
        }
    }

    /**
     * Overwrites all eight fields, so unmarshalling into an instance that is already filled
     * replaces its values with whatever getAttribute returns, even for attributes the element
     * lacks.
     */
    protected void unmarshalAttributes (XmlElement e) {
        setId(e.getAttribute($ID));
        setContentRole(e.getAttribute($CONTENT_ROLE));
        setContentType(e.getAttribute($CONTENT_TYPE));
        setTitle(e.getAttribute($TITLE));
        setValue(e.getAttribute($VALUE));
        setHref(e.getAttribute($HREF));
        setGref(e.getAttribute($GREF));
        setAction(e.getAttribute($ACTION));
    }


    public void toXml (OutputStream out) {
        marshal(out);
    }

    /**
     * Wraps the stream in a formatting stream so that the caller can choose whether files are
     * embedded; the other settings keep their defaults.
     */
    public void toXml (OutputStream out, boolean embedFiles) {
        XmlOutputStream fout =
            new com.tbf.xml.FormattedOutputStream(out);
        fout.setEmbedFiles(embedFiles);
        marshal(fout);
    }

    /**
     * Like the two-argument form, but it also sets the string used for each indent level.
     */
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
     * The indent changes bracket the text so that formatted output nests it under the start tag
     * with the attributes from marshalAttributes.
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

    /**
     * A null list is replaced by one built without the namespace manager; attributes are added in
     * the same order that unmarshalAttributes reads them.
     */
    protected XmlAttributeList marshalAttributes (XmlAttributeList alst) {

        if (alst == null) {
            alst = new XmlAttributeList();
        }

        alst.add($ID, _Id);
        alst.add($CONTENT_ROLE, _ContentRole);
        alst.add($CONTENT_TYPE, _ContentType);
        alst.add($TITLE, _Title);
        alst.add($VALUE, _Value);
        alst.add($HREF, _Href);
        alst.add($GREF, _Gref);
        alst.add($ACTION, _Action);
    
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
     * validates only content-role and text.
     */
    protected transient Vector _unexpected_xml_errors_ = null;
        
    /**
     * Static, so all LINK instances share one namespace manager for tag matching and attribute
     * output.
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
