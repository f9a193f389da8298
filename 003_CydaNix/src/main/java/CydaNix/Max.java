/*
 * Models the MAX element: an upper bound given by a "value" attribute, an "inclusive" flag of
 * "yes" or "no", and optional text content. An instance is filled by unmarshal from an XmlElement,
 * or from a stream through ObjectFactory, then edited through the accessors and written back by
 * marshal. getValidationErrors checks it against static validators that are built once on first
 * use. The _defaulted_Inclusive_ flag links parsing to output: an inclusive value that came from
 * the default, not from the document or a setter, is passed to the attribute list as not
 * explicitly set.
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
 * This type is designed to indicate the maximum value for a field.
 */
public class Max implements XmlObject, Validateable, Serializable
{
    public static final String $INCLUSIVE = "inclusive";
    public static final String $VALUE = "value";
    public static final String $MAX = "MAX";
    protected String _Value = null;
    /**
     * Starts as "yes" with the defaulted flag true, so a new object behaves like one parsed from a
     * MAX element that had no inclusive attribute.
     */
    protected String _Inclusive = "yes";
    /**
     * Stays true only while _Inclusive holds the default. Both setters and deleteInclusive clear
     * it, and unmarshalAttributes sets it back after applying the default.
     */
    protected boolean _defaulted_Inclusive_ = true;
    protected String _PCDATA = null;
    XmlObject _parent_ = null;
    /**
     * Holds errors for child elements found during unmarshal. The field is transient, so a
     * serialized copy loses them and validates without them.
     */
    protected transient Vector _unexpected_xml_errors_ = null;
    /**
     * The validators are shared by all instances and built once by createValidators; this flag
     * makes every later call return early.
     */
    protected static transient boolean _validators_created = false;
    protected static transient XmlStringValidator _Value_validator_ = null;
    protected static transient XmlValidator _Inclusive_validator_ = null;
    protected static transient XmlStringValidator _PCDATA_validator_ = null;
    protected static XmlNamespaceManager _nsm_ = null;
    protected Vector _doc_declared_namespaces_ = null;

    public Max()
    {

    }

    public Max( XmlElement el )
    {
        unmarshal( el );
    }

    public Max( XmlElement el, XmlObject parent )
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

    /**
     * Stores the enum's string form, or null for a null argument. Like the String overload, it
     * marks the value as explicitly set.
     */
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
        return "MAX";
    }

    public static String getClassXmlTagName()
    {
        return "MAX";
    }

    /**
     * Synchronized so that two threads validating at once cannot both build the static validators.
     * The flag is set last, after all three validators exist.
     */
    protected static synchronized void createValidators()
    {
        if ( _validators_created )
            return;
        _Value_validator_ = new XmlStringValidator( "Max.Value", "Attribute", "MAX/value", -1, -1, 1, 1 );
        _Inclusive_validator_ = new XmlValidator( "Max.Inclusive", "Attribute", "MAX/inclusive", 0, 1 );
        _PCDATA_validator_ = new XmlStringValidator( "Max.PCDATA", "PCDATA", "", -1, -1, 1, 1 );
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
     * Collects errors in a fixed order: unexpected child elements, then value, then inclusive,
     * then text content. With fast true it returns as soon as one of these yields an error. The
     * recurse flag is accepted but not read here. It returns null, not an empty Vector, when
     * nothing failed, so with no child elements and three clean checks the caller gets null.
     */
    public Vector getValidationErrors( boolean fast, boolean recurse )
    {
        XmlValidationError err;
        createValidators();
        Vector errs = null;
        if ( ( _unexpected_xml_errors_ != null ) && ( _unexpected_xml_errors_.size() > 0 ) )
        {
            // Cloned so that adding validator errors does not grow the stored list; each call
            // starts again from the same stored errors.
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
        // The inclusive check receives the Inclusive class, loaded by name on first use and cached
        // in inclusiveClass, the same field the nested enum's methods use.
        err = _Inclusive_validator_.validate( _Inclusive, ( inclusiveClass == null ) ? ( inclusiveClass = loadClass( "CydaNix.Max$Inclusive" ) ) : inclusiveClass );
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
            return el.matches( "MAX", _nsm_, parent );
    }

    /* ************ unmarshal ************ */

    public static Max unmarshal( InputStream in )
    throws Exception
    {
        Max obj = new Max();
        ObjectFactory.unmarshal( obj, in );
        return obj;
    }

    public void fromXml( XmlElement el )
    {
        unmarshal( el );
    }

    /**
     * Reads one MAX element into this object. A null or non-matching element returns at once and
     * leaves every field as it was.
     */
    public void unmarshal( XmlElement el )
    {
        if ( el == null )
            return;
        if ( !el.matches( "MAX", this ) )
            return;
        Vector decls = el.getDeclaredNamespaces();
        if ( decls != null )
            _doc_declared_namespaces_ = (Vector)decls.clone();
        unmarshalAttributes( el );
        setPCDATA( el.getData() );
        // MAX carries no child elements, so any child found here is treated as an error rather
        // than content.
        XmlElement cursor = el.getChildAt( 0 );
        if ( cursor == null )
            return;
        if ( cursor != null )
        {
            // The first child is recorded as an unexpected-XML error, which getValidationErrors
            // later returns ahead of all validator errors.
            _unexpected_xml_errors_ = XmlValidationError.addUnexpectedXmlError( this, _unexpected_xml_errors_, cursor );
            cursor.next();
        }
    }

    protected void unmarshalAttributes( XmlElement el )
    {
        setValue( el.getAttribute( "value" ) );
        String value;
        // A missing attribute falls back to "yes". setInclusive clears the defaulted flag, so the
        // flag must be set true again after it.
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
     * Writes the start tag with its attributes, then the text content one indent level deeper,
     * then the end tag. The tag name comes from getXmlTagName.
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
        // The third argument is false while inclusive still holds the default. For example, after
        // parsing <MAX value="5"/> the value is "yes", the flag is true, and false is passed.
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
     * A missing class is rethrown as NoClassDefFoundError, an Error rather than a checked
     * exception, so validation and the enum lookups need no throws clause.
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
        public static final Inclusive YES = new Inclusive( 0, "yes" );
        public static final Inclusive NO = new Inclusive( 1, "no" );

        protected Inclusive( int value, String desc )
        {
            super( value, desc );
        }

        public static final Enumeration elements()
        {
            return EnumType.elements( ( inclusiveClass == null ) ?  ( inclusiveClass = loadClass( "CydaNix.Max$Inclusive" ) ) : inclusiveClass );
        }

        public static final Inclusive fromString( String str )
        {
            // Finds the constant whose string matches, through EnumType, using the same cached
            // class object as validation.
            return (Inclusive)EnumType.getByString( ( inclusiveClass == null ) ? ( inclusiveClass = loadClass( "CydaNix.Max$Inclusive" ) ) : inclusiveClass, str );
        }

    }

    static Class inclusiveClass;
}
