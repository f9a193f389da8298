/*
 * Models the MIN element: a lower bound with a "value" attribute, an "inclusive" flag limited to
 * "yes" or "no", and optional text content. The element is read by unmarshal, changed through the
 * accessors, checked by getValidationErrors, and written by marshal. Validation uses static
 * validators created once per class and a cached Inclusive class object shared with the nested
 * enum. Whether inclusive was defaulted is tracked so that output can tell a default "yes" apart
 * from an explicit one. Any child elements met while parsing are stored and reported as errors.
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
import java.util.Enumeration;
import java.util.Vector;

/**
 * This type is designed to indicate the minimum value for a field.
 */
public class Min implements XmlObject, Validateable, Serializable
{
    public static final String $INCLUSIVE = "inclusive";
    public static final String $MIN = "MIN";
    public static final String $VALUE = "value";
    protected String _Value = null;
    /**
     * Begins at the default "yes" with _defaulted_Inclusive_ true, matching what
     * unmarshalAttributes produces when the attribute is absent.
     */
    protected String _Inclusive = "yes";
    /**
     * Cleared by every setter and by deleteInclusive, and restored only by unmarshalAttributes
     * when it applies the default.
     */
    protected boolean _defaulted_Inclusive_ = true;
    protected String _PCDATA = null;
    XmlObject _parent_ = null;
    /**
     * Transient, so these parse errors are not kept across Java serialization.
     */
    protected transient Vector _unexpected_xml_errors_ = null;
    protected static transient boolean _validators_created = false;
    protected static transient XmlStringValidator _Value_validator_ = null;
    protected static transient XmlValidator _Inclusive_validator_ = null;
    protected static transient XmlStringValidator _PCDATA_validator_ = null;
    /**
     * Shared by all instances; matches, marshal and get$NamespaceManager all use this one static
     * manager.
     */
    protected static XmlNamespaceManager _nsm_ = null;
    protected Vector _doc_declared_namespaces_ = null;

    public Min()
    {

    }

    public Min( XmlElement el )
    {
        unmarshal( el );
    }

    /**
     * The parent is assigned before parsing starts, so get$Parent already returns it during
     * unmarshal.
     */
    public Min( XmlElement el, XmlObject parent )
    {
        _parent_ = parent;
        unmarshal( el );
    }

    public String getValue()
    {
        return _Value;
    }

    public void setValue( String value )
    {
        _Value = value;
    }

    public boolean hasValue()
    {
        return ( _Value != null );
    }

    public void deleteValue()
    {
        _Value = null;
    }

    public String getInclusive()
    {
        return _Inclusive;
    }

    public void setInclusive( String value )
    {
        _Inclusive = value;
        _defaulted_Inclusive_ = false;
    }

    public void setInclusive( EnumType value )
    {
        _Inclusive =  ( ( value == null ) ? null : value.toString() );
        _defaulted_Inclusive_ = false;
    }

    public boolean hasInclusive()
    {
        return ( _Inclusive != null );
    }

    public void deleteInclusive()
    {
        // Also clears the defaulted flag, so a removed value is not counted as the default.
        _Inclusive = null;
        _defaulted_Inclusive_ = false;
    }

    public boolean defaultedInclusive()
    {
        return _defaulted_Inclusive_;
    }

    public String getPCDATA()
    {
        return _PCDATA;
    }

    public void setPCDATA( String value )
    {
        _PCDATA = value;
    }

    public boolean hasPCDATA()
    {
        return ( _PCDATA != null );
    }

    public void deletePCDATA()
    {
        _PCDATA = null;
    }

    public String getXmlTagName()
    {
        return "MIN";
    }

    public static String getClassXmlTagName()
    {
        return "MIN";
    }

    /**
     * Builds the three static validators on the first call only; synchronization keeps concurrent
     * first calls from each building them.
     */
    protected static synchronized void createValidators()
    {
        if ( _validators_created )
            return;
        _Value_validator_ = new XmlStringValidator( "Min.Value", "Attribute", "MIN/value", -1, -1, 1, 1 );
        _Inclusive_validator_ = new XmlValidator( "Min.Inclusive", "Attribute", "MIN/inclusive", 0, 1 );
        _PCDATA_validator_ = new XmlStringValidator( "Min.PCDATA", "PCDATA", "", -1, -1, 1, 1 );
        _validators_created = true;
    }

    public boolean isValid()
    {
        if ( !( this instanceof Validateable ) )
            return true;
        Vector errs = getValidationErrors( true );
        return ( ( errs == null ) || ( errs.size() < 1 ) );
    }

    public Vector getValidationErrors()
    {
        return getValidationErrors( false );
    }

    public Vector getValidationErrors( boolean fast )
    {
        return getValidationErrors( fast, true );
    }

    /**
     * Error order is fixed: stored unexpected-element errors, then value, inclusive and PCDATA
     * checks. Fast mode returns at the first group that adds an error. The recurse argument is not
     * used here. An error-free object yields null rather than an empty Vector.
     */
    public Vector getValidationErrors( boolean fast, boolean recurse )
    {
        XmlValidationError err;
        createValidators();
        Vector errs = null;
        if ( ( _unexpected_xml_errors_ != null ) && ( _unexpected_xml_errors_.size() > 0 ) )
        {
            // Working on a clone leaves the stored list unchanged, so repeated calls do not
            // accumulate validator errors in it.
            errs = (Vector)_unexpected_xml_errors_.clone();
            if ( fast )
                return errs;
        }
        else
            errs = new Vector( 4, 4 );
        err = _Value_validator_.validate( _Value );
        if ( err != null )
        {
            errs.addElement( err );
            if ( fast )
                return errs;
        }
        // The Inclusive class object is loaded by name only once and then reused from
        // inclusiveClass.
        err = _Inclusive_validator_.validate( _Inclusive, ( inclusiveClass == null ) ? ( inclusiveClass = loadClass( "CydaNix.Min$Inclusive" ) ) : inclusiveClass );
        if ( err != null )
        {
            errs.addElement( err );
            if ( fast )
                return errs;
        }
        err = _PCDATA_validator_.validate( _PCDATA );
        if ( err != null )
        {
            errs.addElement( err );
            if ( fast )
                return errs;
        }
        return ( errs.size() < 1 ) ? null : errs;
    }

    public static boolean matches( XmlElement el, XmlObject parent )
    {
        if ( el == null )
            return false;
        else
            return el.matches( "MIN", _nsm_, parent );
    }

    /* ************ unmarshal ************ */

    public static Min unmarshal( InputStream in )
    throws Exception
    {
        // Fills a fresh Min by having ObjectFactory parse the stream; failures surface as the
        // declared Exception.
        Min obj = new Min();
        ObjectFactory.unmarshal( obj, in );
        return obj;
    }

    public void fromXml( XmlElement el )
    {
        unmarshal( el );
    }

    /**
     * Returns without touching any field when the element is null or is not a MIN element.
     */
    public void unmarshal( XmlElement el )
    {
        if ( el == null )
            return;
        if ( !el.matches( "MIN", this ) )
            return;
        // Cloned so later changes to the element's list do not change what get$DocumentNamespaces
        // returns.
        Vector decls = el.getDeclaredNamespaces();
        if ( decls != null )
            _doc_declared_namespaces_ = (Vector)decls.clone();
        unmarshalAttributes( el );
        setPCDATA( el.getData() );
        // Any child here is invalid for MIN; the first one found is stored as an unexpected-XML
        // error.
        XmlElement cursor = el.getChildAt( 0 );
        if ( cursor == null )
            return;
        if ( cursor != null )
        {
            _unexpected_xml_errors_ = XmlValidationError.addUnexpectedXmlError( this, _unexpected_xml_errors_, cursor );
            cursor.next();
        }
    }

    protected void unmarshalAttributes( XmlElement el )
    {
        setValue( el.getAttribute( "value" ) );
        String value;
        // With no inclusive attribute, setInclusive("yes") clears the flag and the next step sets
        // it true again. For example, <MIN value="0"/> ends with "yes" and the flag true.
        value = el.getAttribute( "inclusive" );
        if ( value != null )
            setInclusive( value );
        else
        {
            setInclusive( "yes" );
            _defaulted_Inclusive_ = true;
        }
    }

    /* ************ marshal ************ */

    public void toXml( OutputStream out )
    {
        marshal( out );
    }

    public void toXml( OutputStream out, boolean embedFiles )
    {
        XmlOutputStream fout = new FormattedOutputStream( out );
        fout.setEmbedFiles( embedFiles );
        marshal( fout );
    }

    public void toXml( OutputStream out, String indent, boolean embedFiles )
    {
        FormattedOutputStream fout = new FormattedOutputStream( out );
        fout.setIndentString( indent );
        fout.setEmbedFiles( embedFiles );
        marshal( fout );
    }

    public void marshal( OutputStream out )
    {
        FormattedOutputStream dout = new FormattedOutputStream( out );
        marshal( dout );
    }

    /**
     * Emits the MIN start tag with its attributes, the text content indented one level, and the
     * matching end tag.
     */
    public void marshal( XmlOutputStream out )
    {
        XmlAttributeList attrs = marshalAttributes( new XmlAttributeList( _nsm_ ) );
        out.writeStartTag( getXmlTagName(), attrs, false );
        out.incrementIndent();
        out.write( null, _PCDATA );
        out.decrementIndent();
        out.writeEndTag( getXmlTagName() );
    }

    protected XmlAttributeList marshalAttributes( XmlAttributeList attrs )
    {
        if ( attrs == null )
            attrs = new XmlAttributeList();
        attrs.add( "value", _Value );
        // Passes !_defaulted_Inclusive_ as the third argument, so a defaulted "yes" is marked as
        // not explicitly set, while an explicit "no" is marked as set.
        attrs.add( "inclusive", _Inclusive, !_defaulted_Inclusive_ );
        return attrs;
    }

    public XmlObject get$Parent()
    {
        return this._parent_;
    }

    public void set$Parent( XmlObject parent )
    {
        this._parent_ = parent;
    }

    public XmlNamespaceManager get$NamespaceManager()
    {
        return this._nsm_;
    }

    public Vector get$DocumentNamespaces()
    {
        return this._doc_declared_namespaces_;
    }

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, so callers see an Error instead
     * of a checked exception.
     */
    static Class loadClass( String className )
    {
        try
        {
            return Class.forName( className );
        }
        catch ( ClassNotFoundException e )
        {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

//=============================================================================================================
// Enumerator types
//=============================================================================================================
    public static final class Inclusive extends EnumType
    {
        /**
         * The two allowed inclusive values, numbered 0 and 1.
         */
        public static final Inclusive YES = new Inclusive( 0, "yes" );
        public static final Inclusive NO = new Inclusive( 1, "no" );

        protected Inclusive( int value, String desc )
        {
            super( value, desc );
        }

        public static final Enumeration elements()
        {
            return EnumType.elements( ( inclusiveClass == null ) ?  ( inclusiveClass = loadClass( "CydaNix.Min$Inclusive" ) ) : inclusiveClass );
        }

        public static final Inclusive fromString( String str )
        {
            return (Inclusive)EnumType.getByString( ( inclusiveClass == null ) ? ( inclusiveClass = loadClass( "CydaNix.Min$Inclusive" ) ) : inclusiveClass, str );
        }

    }

    /**
     * Lazily set by whichever of getValidationErrors, elements or fromString runs first; later
     * calls reuse it.
     */
    static Class inclusiveClass;
}
