/*
 * Binds a COOSYS element to an object with four attributes and its text. unmarshal fills the
 * fields, marshal writes them back, and getValidationErrors checks the ID and system attributes
 * with validators built once per class. The system attribute defaults to eq_FK5. A flag records
 * whether the document gave it, and marshal passes that flag on to the attribute list. Any child
 * element is an error; it is stored in a transient list while reading.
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
import com.tbf.xml.XmlStringValidator;
import com.tbf.xml.XmlValidationError;
import com.tbf.xml.XmlValidator;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * A COOSYS element: a coordinate system, with its equinox and epoch.
 */
public class Coosys implements XmlObject, Validateable, Serializable {
    public static final String $COOSYS = "COOSYS";
    public static final String $ID = "ID";
    public static final String $EPOCH = "epoch";
    public static final String $EQUINOX = "equinox";
    public static final String $SYSTEM = "system";

    protected String _Id = null;
    protected String _Equinox = null;
    protected String _Epoch = null;
    /**
     * A new, unread object already holds this default, with the flag below set to true.
     */
    protected String _System = "eq_FK5";
    protected boolean _defaulted_System_ = true;
    /**
     * The element's text content; marshal writes it between the tags.
     */
    protected String _PCDATA = null;
    XmlObject _parent_ = null;
    protected transient Vector _unexpected_xml_errors_ = null;

    public Coosys() {
    }

    public Coosys(XmlElement e) {
        unmarshal(e);
    }

    public Coosys(XmlElement e, XmlObject parent) {
        _parent_ = parent;
        unmarshal(e);
    }

    public String getId() {
        return _Id;
    }

    public String getEquinox() {
        return _Equinox;
    }

    public String getEpoch() {
        return _Epoch;
    }

    public String getSystem() {
        return _System;
    }

    public String getPCDATA() {
        return _PCDATA;
    }

    public String getXmlTagName() {
        return $COOSYS;
    }

    public static String getClassXmlTagName() {
        return $COOSYS;
    }

    /**
     * Allowed values of the system attribute.
     */
    public static final class System extends EnumType {
        protected System(int value, String name) {
            super(value, name);
        }

        /**
         * Integer codes run from 0 to 9 in the order the constants are declared.
         */
        public static final System EQ_FK4 = new System(0, "eq_FK4");
        public static final System EQ_FK5 = new System(1, "eq_FK5");
        public static final System ICRS = new System(2, "ICRS");
        public static final System ECL_FK4 = new System(3, "ecl_FK4");
        public static final System ECL_FK5 = new System(4, "ecl_FK5");
        public static final System GALACTIC = new System(5, "galactic");
        public static final System SUPERGALACTIC = new System(6, "supergalactic");
        public static final System XY = new System(7, "xy");
        public static final System BARYCENTRIC = new System(8, "barycentric");
        public static final System GEO_APP = new System(9, "geo_app");
    }

    protected static transient boolean _validators_created = false;
    protected static transient XmlStringValidator _Id_validator_ = null;
    protected static transient XmlValidator _System_validator_ = null;

    /**
     * Synchronized so that two threads can't build the validators at once; the flag is set only
     * after both validators exist.
     */
    protected static synchronized void createValidators() {
        if (_validators_created) return;
        _Id_validator_ = new XmlStringValidator("Coosys.Id", "Attribute", "COOSYS/ID", -1, -1, 1, 1);
        _System_validator_ = new XmlValidator("Coosys.System", "Attribute", "COOSYS/system", 0, 1);
        _validators_created = true;
    }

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
            // A clone, so the attribute errors added below don't grow the stored list of read
            // errors.
            errors = (Vector) _unexpected_xml_errors_.clone();
            if (stopOnFirst) return errors;
        }
        XmlValidationError err;
        // _Id is null when the attribute was absent; the validator gets it as it is.
        err = _Id_validator_.validate(_Id);
        if (err != null) {
            errors.addElement(err);
            if (stopOnFirst) return errors;
        }
        // After unmarshal _System is never null, since an absent attribute is replaced by the
        // default.
        err = _System_validator_.validate(_System, System.class);
        if (err != null) {
            errors.addElement(err);
            if (stopOnFirst) return errors;
        }
        // Null rather than an empty list when nothing was found.
        return errors.size() < 1 ? null : errors;
    }

    public static boolean matches(XmlElement e, XmlObject parent) {
        if (e == null) return false;
        return e.matches($COOSYS, _nsm_, parent);
    }

    public static Coosys unmarshal(InputStream in) throws Exception {
        Coosys o = new Coosys();
        ObjectFactory.unmarshal(o, in);
        return o;
    }

    public void fromXml(XmlElement e) {
        unmarshal(e);
    }

    /**
     * Reads the attributes and the text; a child element is recorded as unexpected. An element
     * of another tag is ignored.
     */
    public void unmarshal(XmlElement e) {
        if (e == null || !e.matches($COOSYS, this)) return;
        Vector nss = e.getDeclaredNamespaces();
        if (nss != null) _doc_declared_namespaces_ = (Vector) nss.clone();
        unmarshalAttributes(e);
        // The text is read before any check of the children, so it is kept even when a child
        // element is recorded as an error.
        _PCDATA = e.getData();
        XmlElement child = e.getChildAt(0);
        if (child == null) return;
        // Only the first child is passed on; any siblings after it are not looked at.
        _unexpected_xml_errors_ = XmlValidationError.addUnexpectedXmlError(this, _unexpected_xml_errors_, child);
    }

    protected void unmarshalAttributes(XmlElement e) {
        _Id = e.getAttribute($ID);
        _Equinox = e.getAttribute($EQUINOX);
        _Epoch = e.getAttribute($EPOCH);
        // A null from getAttribute counts as absent, and this null is what decides the defaulted
        // flag.
        _System = e.getAttribute($SYSTEM);
        _defaulted_System_ = _System == null;
        // For example, system="ICRS" keeps "ICRS" with the flag false, while no system attribute
        // gives "eq_FK5" with the flag true.
        if (_defaulted_System_) _System = "eq_FK5";
    }

    public void marshal(OutputStream out) {
        marshal(new FormattedOutputStream(out));
    }

    public void marshal(XmlOutputStream out) {
        out.writeStartTag(getXmlTagName(), marshalAttributes(new XmlAttributeList(_nsm_)), false);
        out.incrementIndent();
        // The tag name is null because the text goes straight inside COOSYS, not inside a child
        // element.
        out.write(null, _PCDATA);
        out.decrementIndent();
        out.writeEndTag(getXmlTagName());
    }

    protected XmlAttributeList marshalAttributes(XmlAttributeList atts) {
        atts.add($ID, _Id);
        atts.add($EQUINOX, _Equinox);
        atts.add($EPOCH, _Epoch);
        // The third argument is true only when the document gave system explicitly, which keeps
        // defaulted and explicit values apart on output.
        atts.add($SYSTEM, _System, !_defaulted_System_);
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
