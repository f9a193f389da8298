/*
 * Holds the root VOTABLE element as a tree object: unmarshal reads the ID and version attributes
 * from a parsed XmlElement, then the DESCRIPTION text, DEFINITIONS, and runs of INFO and RESOURCE
 * children. marshal writes them back in that order, and getValidationErrors checks the children. A
 * child out of place is recorded in a transient list and does not stop the parse; validation
 * reports that list first. The validators are static, built once and shared by every instance.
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
 * The root VOTABLE element: an optional description and DEFINITIONS, then INFO and RESOURCE elements.
 */
public class Votable implements XmlObject, Validateable, Serializable {
    public static final String $DEFINITIONS = "DEFINITIONS";
    public static final String $DESCRIPTION = "DESCRIPTION";
    public static final String $ID = "ID";
    public static final String $INFO = "INFO";
    public static final String $RESOURCE = "RESOURCE";
    public static final String $VOTABLE = "VOTABLE";
    public static final String $VERSION = "version";

    /**
     * Neither attribute has a default: an absent attribute is null, and that null is what
     * marshalAttributes passes on.
     */
    protected String _Id = null;
    protected String _Version = null;
    /**
     * Text of the DESCRIPTION child rather than an object, so it has no validator.
     */
    protected String _Description = null;
    protected Definitions _Definitions = null;
    /**
     * INFO and RESOURCE lists start empty, so their getters never return null.
     */
    protected Vector _Info = new Vector(4, 0);
    protected Vector _Resource = new Vector(4, 0);
    XmlObject _parent_ = null;
    /**
     * Out-of-place children found by unmarshal; transient, so they are not kept through
     * serialization.
     */
    protected transient Vector _unexpected_xml_errors_ = null;

    public Votable() {
    }

    public Votable(XmlElement e) {
        unmarshal(e);
    }

    public Votable(XmlElement e, XmlObject parent) {
        _parent_ = parent;
        unmarshal(e);
    }

    public String getId() {
        return _Id;
    }

    public String getVersion() {
        return _Version;
    }

    public String getDescription() {
        return _Description;
    }

    public boolean hasDefinitions() {
        return _Definitions != null;
    }

    public Definitions getDefinitions() {
        return _Definitions;
    }

    /**
     * The live list of INFO children, in document order.
     */
    public Vector getInfo() {
        return _Info;
    }

    /**
     * Reads the run of consecutive INFO siblings that starts at first; the last one read is
     * recorded on first, so first.next() continues after the run.
     */
    private void setInfo(XmlElement first) {
        // Clears earlier INFO entries so a repeated unmarshal replaces the list.
        _Info.removeAllElements();
        for (XmlElement current = first; current != null && Info.matches(current, this);
             current = current.next()) {
            _Info.addElement(new Info(current, this));
            first.setLastProcessed(current);
        }
    }

    /**
     * The live list of RESOURCE children, in document order.
     */
    public Vector getResource() {
        return _Resource;
    }

    /**
     * Throws when index is outside 0 to getResourceCount() - 1; with two resources, index 2 fails.
     */
    public Resource getResourceAt(int index) throws IndexOutOfBoundsException {
        return (Resource) _Resource.elementAt(index);
    }

    public int getResourceCount() {
        return _Resource.size();
    }

    /**
     * Reads the run of consecutive RESOURCE siblings that starts at first; the last one read is
     * recorded on first, so first.next() continues after the run.
     */
    private void setResource(XmlElement first) {
        // Clears earlier RESOURCE entries so a repeated unmarshal replaces the list.
        _Resource.removeAllElements();
        for (XmlElement current = first; current != null && Resource.matches(current, this);
             current = current.next()) {
            _Resource.addElement(new Resource(current, this));
            first.setLastProcessed(current);
        }
    }

    public String getXmlTagName() {
        return $VOTABLE;
    }

    public static String getClassXmlTagName() {
        return $VOTABLE;
    }

    protected static transient boolean _validators_created = false;
    protected static transient XmlValidator _Definitions_validator_ = null;
    protected static transient XmlValidator _Info_validator_ = null;
    protected static transient XmlValidator _Resource_validator_ = null;

    /**
     * Synchronized with the flag check, so the static validators are built once even if threads
     * validate at the same time.
     */
    protected static synchronized void createValidators() {
        if (_validators_created) return;
        _Definitions_validator_ = new XmlValidator("Votable.Definitions", "Element", "VOTABLE/DEFINITIONS", 0, 1);
        _Info_validator_ = new XmlValidator("Votable.Info", "Element", "VOTABLE/INFO", 0, -1);
        _Resource_validator_ = new XmlValidator("Votable.Resource", "Element", "VOTABLE/RESOURCE", 0, -1);
        _validators_created = true;
    }

    public boolean isValid() {
        // One error is enough to answer false, so the search stops at the first; null or empty
        // means valid.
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
            // Cloned so that the child errors appended below do not change the stored parse-error
            // list.
            errors = (Vector) _unexpected_xml_errors_.clone();
            if (stopOnFirst) return errors;
        }
        // Each validator appends its errors to the shared list; with stopOnFirst the first failure
        // returns at once.
        if (!_Definitions_validator_.isValid(_Definitions, errors, stopOnFirst, checkChildren) && stopOnFirst) return errors;
        if (!_Info_validator_.isValid(_Info, errors, stopOnFirst, checkChildren) && stopOnFirst) return errors;
        if (!_Resource_validator_.isValid(_Resource, errors, stopOnFirst, checkChildren) && stopOnFirst) return errors;
        // Null rather than an empty list when nothing was found.
        return errors.size() < 1 ? null : errors;
    }

    public static boolean matches(XmlElement e, XmlObject parent) {
        if (e == null) return false;
        return e.matches($VOTABLE, _nsm_, parent);
    }

    /**
     * Parsing is delegated to ObjectFactory, which fills the empty object; failures propagate as
     * Exception.
     */
    public static Votable unmarshal(InputStream in) throws Exception {
        Votable o = new Votable();
        ObjectFactory.unmarshal(o, in);
        return o;
    }

    public void fromXml(XmlElement e) {
        unmarshal(e);
    }

    /**
     * Reads the attributes, then the children in the order DESCRIPTION, DEFINITIONS, INFO, RESOURCE; the first
     * child out of that order is recorded as unexpected. An element of another tag is ignored.
     */
    public void unmarshal(XmlElement e) {
        // A null or non-VOTABLE element leaves the object unchanged.
        if (e == null || !e.matches($VOTABLE, this)) return;
        Vector nss = e.getDeclaredNamespaces();
        if (nss != null) _doc_declared_namespaces_ = (Vector) nss.clone();
        unmarshalAttributes(e);
        XmlElement child = e.getChildAt(0);
        if (child == null) return;
        // For DESCRIPTION, INFO, RESOURCE, RESOURCE, INFO: the description, one INFO and both
        // RESOURCEs are read, and the last INFO becomes the unexpected child because INFO's turn
        // has passed.
        if (child.matches($DESCRIPTION, this)) {
            _Description = child.getData();
            child = child.next();
            if (child == null) return;
        }
        if (child.matches($DEFINITIONS, this)) {
            _Definitions = new Definitions(child, this);
            child = child.next();
            if (child == null) return;
        }
        if (child.matches($INFO, this)) {
            setInfo(child);
            child = child.next();
            if (child == null) return;
        }
        if (child.matches($RESOURCE, this)) {
            setResource(child);
            child = child.next();
            if (child == null) return;
        }
        // Only the first stray child is recorded; no children after it are read.
        _unexpected_xml_errors_ = XmlValidationError.addUnexpectedXmlError(this, _unexpected_xml_errors_, child);
    }

    protected void unmarshalAttributes(XmlElement e) {
        _Id = e.getAttribute($ID);
        // Version is kept as written in the document, with no check against known values.
        _Version = e.getAttribute($VERSION);
    }

    public void marshal(OutputStream out) {
        marshal(new FormattedOutputStream(out));
    }

    public void marshal(XmlOutputStream out) {
        out.writeStartTag(getXmlTagName(), marshalAttributes(new XmlAttributeList(_nsm_)), false);
        out.incrementIndent();
        // DESCRIPTION is written from its text under its own tag name, while the object children
        // write their own tags.
        out.write($DESCRIPTION, _Description);
        out.write(null, _Definitions);
        out.write(null, _Info);
        out.write(null, _Resource);
        out.decrementIndent();
        out.writeEndTag(getXmlTagName());
    }

    protected XmlAttributeList marshalAttributes(XmlAttributeList atts) {
        atts.add($ID, _Id);
        atts.add($VERSION, _Version);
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
