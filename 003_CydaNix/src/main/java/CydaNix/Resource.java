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
 * A RESOURCE element: its tables, the resources nested in it, and the INFO, COOSYS, PARAM and LINK elements that describe them.
 */
public class Resource implements XmlObject, Validateable, Serializable {
    public static final String $COOSYS = "COOSYS";
    public static final String $DESCRIPTION = "DESCRIPTION";
    public static final String $ID = "ID";
    public static final String $INFO = "INFO";
    public static final String $LINK = "LINK";
    public static final String $PARAM = "PARAM";
    public static final String $RESOURCE = "RESOURCE";
    public static final String $TABLE = "TABLE";
    public static final String $NAME = "name";
    public static final String $TYPE = "type";

    protected String _Id = null;
    protected String _Name = null;
    /**
     * The default applies when the attribute is absent. The flag below lets marshal leave it out
     * again.
     */
    protected String _Type = "results";
    protected boolean _defaulted_Type_ = true;
    protected String _Description = null;
    /**
     * With a capacity increment of 0, a Vector doubles its capacity when full.
     */
    protected Vector _Info = new Vector(4, 0);
    protected Vector _Coosys = new Vector(4, 0);
    protected Vector _Param = new Vector(4, 0);
    protected Vector _Link = new Vector(4, 0);
    protected Vector _Table = new Vector(4, 0);
    protected Vector _Resource = new Vector(4, 0);
    XmlObject _parent_ = null;
    protected transient Vector _unexpected_xml_errors_ = null;

    public Resource() {
    }

    public Resource(XmlElement e) {
        unmarshal(e);
    }

    public Resource(XmlElement e, XmlObject parent) {
        _parent_ = parent;
        unmarshal(e);
    }

    public String getId() {
        return _Id;
    }

    public String getName() {
        return _Name;
    }

    public String getType() {
        return _Type;
    }

    public String getDescription() {
        return _Description;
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
        // Clears the list first, so reading again replaces the earlier children instead of
        // appending to them.
        _Info.removeAllElements();
        // Stops at the first sibling that is not INFO. An INFO that comes after some other element
        // is not read by this loop.
        for (XmlElement current = first; current != null && Info.matches(current, this);
             current = current.next()) {
            _Info.addElement(new Info(current, this));
            first.setLastProcessed(current);
        }
    }

    /**
     * The live list of COOSYS children, in document order.
     */
    public Vector getCoosys() {
        return _Coosys;
    }

    /**
     * Reads the run of consecutive COOSYS siblings that starts at first; the last one read is
     * recorded on first, so first.next() continues after the run.
     */
    private void setCoosys(XmlElement first) {
        _Coosys.removeAllElements();
        for (XmlElement current = first; current != null && Coosys.matches(current, this);
             current = current.next()) {
            _Coosys.addElement(new Coosys(current, this));
            first.setLastProcessed(current);
        }
    }

    /**
     * The live list of PARAM children, in document order.
     */
    public Vector getParam() {
        return _Param;
    }

    /**
     * Reads the run of consecutive PARAM siblings that starts at first; the last one read is
     * recorded on first, so first.next() continues after the run.
     */
    private void setParam(XmlElement first) {
        _Param.removeAllElements();
        for (XmlElement current = first; current != null && Param.matches(current, this);
             current = current.next()) {
            _Param.addElement(new Param(current, this));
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

    /**
     * The live list of TABLE children, in document order.
     */
    public Vector getTable() {
        return _Table;
    }

    /**
     * An index outside 0 to getTableCount()-1 throws.
     */
    public Table getTableAt(int index) throws IndexOutOfBoundsException {
        return (Table) _Table.elementAt(index);
    }

    public int getTableCount() {
        return _Table.size();
    }

    /**
     * Reads the run of consecutive TABLE siblings that starts at first; the last one read is
     * recorded on first, so first.next() continues after the run.
     */
    private void setTable(XmlElement first) {
        _Table.removeAllElements();
        for (XmlElement current = first; current != null && Table.matches(current, this);
             current = current.next()) {
            _Table.addElement(new Table(current, this));
            first.setLastProcessed(current);
        }
    }

    /**
     * The live list of RESOURCE children, in document order.
     */
    public Vector getResource() {
        return _Resource;
    }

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
        _Resource.removeAllElements();
        for (XmlElement current = first; current != null && Resource.matches(current, this);
             current = current.next()) {
            // Each nested RESOURCE parses its own subtree, with this resource as its parent.
            _Resource.addElement(new Resource(current, this));
            first.setLastProcessed(current);
        }
    }

    public String getXmlTagName() {
        return $RESOURCE;
    }

    public static String getClassXmlTagName() {
        return $RESOURCE;
    }

    /**
     * Allowed values of the type attribute.
     */
    public static final class Type extends EnumType {
        protected Type(int value, String name) {
            super(value, name);
        }

        public static final Type RESULTS = new Type(0, "results");
        public static final Type META = new Type(1, "meta");
    }

    protected static transient boolean _validators_created = false;
    protected static transient XmlValidator _Type_validator_ = null;
    protected static transient XmlValidator _Info_validator_ = null;
    protected static transient XmlValidator _Coosys_validator_ = null;
    protected static transient XmlValidator _Param_validator_ = null;
    protected static transient XmlValidator _Link_validator_ = null;
    protected static transient XmlValidator _Table_validator_ = null;
    protected static transient XmlValidator _Resource_validator_ = null;

    protected static synchronized void createValidators() {
        if (_validators_created) return;
        // The type attribute is optional.
        _Type_validator_ = new XmlValidator("Resource.Type", "Attribute", "RESOURCE/type", 0, 1);
        // The bounds 0, -1 allow any number of INFO children, including none.
        _Info_validator_ = new XmlValidator("Resource.Info", "Element", "RESOURCE/INFO", 0, -1);
        _Coosys_validator_ = new XmlValidator("Resource.Coosys", "Element", "RESOURCE/COOSYS", 0, -1);
        _Param_validator_ = new XmlValidator("Resource.Param", "Element", "RESOURCE/PARAM", 0, -1);
        _Link_validator_ = new XmlValidator("Resource.Link", "Element", "RESOURCE/LINK", 0, -1);
        _Table_validator_ = new XmlValidator("Resource.Table", "Element", "RESOURCE/TABLE", 0, -1);
        _Resource_validator_ = new XmlValidator("Resource.Resource", "Element", "RESOURCE/RESOURCE", 0, -1);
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
            errors = (Vector) _unexpected_xml_errors_.clone();
            if (stopOnFirst) return errors;
        }
        XmlValidationError err;
        // The value is checked against the Type constants "results" and "meta".
        err = _Type_validator_.validate(_Type, Type.class);
        if (err != null) {
            errors.addElement(err);
            if (stopOnFirst) return errors;
        }
        // Child groups are checked in document order. With stopOnFirst, the first failing group
        // ends the check.
        if (!_Info_validator_.isValid(_Info, errors, stopOnFirst, checkChildren) && stopOnFirst) return errors;
        if (!_Coosys_validator_.isValid(_Coosys, errors, stopOnFirst, checkChildren) && stopOnFirst) return errors;
        if (!_Param_validator_.isValid(_Param, errors, stopOnFirst, checkChildren) && stopOnFirst) return errors;
        if (!_Link_validator_.isValid(_Link, errors, stopOnFirst, checkChildren) && stopOnFirst) return errors;
        if (!_Table_validator_.isValid(_Table, errors, stopOnFirst, checkChildren) && stopOnFirst) return errors;
        if (!_Resource_validator_.isValid(_Resource, errors, stopOnFirst, checkChildren) && stopOnFirst) return errors;
        return errors.size() < 1 ? null : errors;
    }

    public static boolean matches(XmlElement e, XmlObject parent) {
        if (e == null) return false;
        return e.matches($RESOURCE, _nsm_, parent);
    }

    public static Resource unmarshal(InputStream in) throws Exception {
        Resource o = new Resource();
        ObjectFactory.unmarshal(o, in);
        return o;
    }

    public void fromXml(XmlElement e) {
        unmarshal(e);
    }

    /**
     * Reads the attributes, then the children in the order DESCRIPTION, INFO, COOSYS, PARAM, LINK, TABLE, RESOURCE; the first
     * child out of that order is recorded as unexpected. An element of another tag is ignored.
     */
    public void unmarshal(XmlElement e) {
        if (e == null || !e.matches($RESOURCE, this)) return;
        Vector nss = e.getDeclaredNamespaces();
        if (nss != null) _doc_declared_namespaces_ = (Vector) nss.clone();
        unmarshalAttributes(e);
        XmlElement child = e.getChildAt(0);
        if (child == null) return;
        // Each group is optional, but the order is fixed. For DESCRIPTION, TABLE, INFO, the
        // description and table are read and the INFO is recorded as unexpected.
        if (child.matches($DESCRIPTION, this)) {
            // Only the text of DESCRIPTION is kept. Its attributes and children are not read.
            _Description = child.getData();
            child = child.next();
            if (child == null) return;
        }
        if (child.matches($INFO, this)) {
            setInfo(child);
            child = child.next();
            if (child == null) return;
        }
        if (child.matches($COOSYS, this)) {
            setCoosys(child);
            child = child.next();
            if (child == null) return;
        }
        if (child.matches($PARAM, this)) {
            setParam(child);
            child = child.next();
            if (child == null) return;
        }
        if (child.matches($LINK, this)) {
            setLink(child);
            child = child.next();
            if (child == null) return;
        }
        if (child.matches($TABLE, this)) {
            setTable(child);
            child = child.next();
            if (child == null) return;
        }
        if (child.matches($RESOURCE, this)) {
            setResource(child);
            child = child.next();
            if (child == null) return;
        }
        // Reached only with a child that fits no later group, so it and everything after it are
        // left unread.
        _unexpected_xml_errors_ = XmlValidationError.addUnexpectedXmlError(this, _unexpected_xml_errors_, child);
    }

    protected void unmarshalAttributes(XmlElement e) {
        _Id = e.getAttribute($ID);
        _Name = e.getAttribute($NAME);
        _Type = e.getAttribute($TYPE);
        _defaulted_Type_ = _Type == null;
        if (_defaulted_Type_) _Type = "results";
    }

    public void marshal(OutputStream out) {
        marshal(new FormattedOutputStream(out));
    }

    public void marshal(XmlOutputStream out) {
        out.writeStartTag(getXmlTagName(), marshalAttributes(new XmlAttributeList(_nsm_)), false);
        out.incrementIndent();
        // Groups are written in the order unmarshal expects, so the output reads back into the
        // same groups.
        out.write($DESCRIPTION, _Description);
        out.write(null, _Info);
        out.write(null, _Coosys);
        out.write(null, _Param);
        out.write(null, _Link);
        out.write(null, _Table);
        out.write(null, _Resource);
        out.decrementIndent();
        out.writeEndTag(getXmlTagName());
    }

    protected XmlAttributeList marshalAttributes(XmlAttributeList atts) {
        atts.add($ID, _Id);
        atts.add($NAME, _Name);
        // Written only when the attribute was given, so a file without it round-trips without it.
        atts.add($TYPE, _Type, !_defaulted_Type_);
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
