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

//============================================================================
// Stream - Java Class Definition
//============================================================================
public class Stream implements XmlObject, Validateable, Serializable
{
   public static final String $ACTUATE = "actuate";
   public static final String $EXPIRES = "expires";
   public static final String $HREF = "href";
   public static final String $TYPE = "type";
   public static final String $ENCODING = "encoding";
   public static final String $RIGHTS = "rights";

   public static final String $STREAM = "STREAM";

   //------------------------------------------------------------------------
   // Attribute variables
   //------------------------------------------------------------------------
   protected String _Type = "locator";
   /**
    * True while _Type holds the schema default rather than a caller's value. Every setter and
    * deleteType clear it, and only unmarshalAttributes raises it again, when the attribute is
    * absent. marshalAttributes hands its negation to the attribute list together with the value.
    */
   protected boolean _defaulted_Type_ = true;
   
   
   
/**
* The URL from where the stream may be accessed. It is either specified
* or the data is provided in-line.
*/
   protected String _Href = null;
   protected String _Actuate = "onRequest";
   protected boolean _defaulted_Actuate_ = true;
   
   
   
   protected String _Encoding = "none";
   protected boolean _defaulted_Encoding_ = true;
   
   
   
/**
* Any applicable expiry date for the data.
*/
   protected String _Expires = null;
   
   
   
/**
* A link to information or a contact with rights about the
* data.
*/
   protected String _Rights = null;
   
   
   
   //------------------------------------------------------------------------
   // PCDATA variable
   //------------------------------------------------------------------------
   protected String _PCDATA = null;
   
   //------------------------------------------------------------------------
   // The parent POJO, and the unexpected children found while
   // unmarshalling from Xml.
   //------------------------------------------------------------------------
   XmlObject _parent_ = null;
   /**
    * Transient, so unexpected-XML errors do not survive serialization; a deserialized copy
    * validates as if none were found.
    */
   protected transient Vector _unexpected_xml_errors_ = null;
   
   //------------------------------------------------------------------------
   // Set once createValidators() has run.
   //------------------------------------------------------------------------
   protected static transient boolean _validators_created = false;
   
   //------------------------------------------------------------------------
   // The following XmlValidator variables check that the values set on
   // attributes and elements conform to the XML Schema definition.
   //------------------------------------------------------------------------
   protected static transient XmlValidator _Type_validator_ = null;
   protected static transient XmlValidator _Actuate_validator_ = null;
   protected static transient XmlValidator _Encoding_validator_ = null;
   protected static transient XmlStringValidator _PCDATA_validator_ = null;
   
   //------------------------------------------------------------------------
   // The XmlNamespaceManager for this POJO
   //------------------------------------------------------------------------
   protected static XmlNamespaceManager _nsm_ = null;
   
   //------------------------------------------------------------------------
   // The namespaces declared in the input XML document that contains
   // information for this POJO.
   //------------------------------------------------------------------------
   protected Vector _doc_declared_namespaces_ = null;

/**
 * Starts with type "locator", actuate "onRequest" and encoding "none", all marked as defaulted;
 * href, expires, rights and PCDATA start null.
 */
public Stream()
{
}

public Stream(XmlElement xmlElement)
{
   // A null element or one that is not STREAM leaves the defaults in place.
   unmarshal(xmlElement);
}

   //------------------------------------------------------------------------
   // Use this constructor if you want to be able to navigate back up the
   // POJO tree.
   //------------------------------------------------------------------------
public Stream(XmlElement xmlElement, XmlObject parent)
{
   // The parent is set before unmarshalling, so it is already present while the element is read.
   _parent_ = parent;
   unmarshal(xmlElement);
}

//-------------------------------------------------------------------------
//  Accessor methods for all of the attributes
//-------------------------------------------------------------------------
   
/** 
  * Gets the attribute 'type' **/
public String getType()
{
   return _Type;
}
   
/** 
  * Sets the attribute 'type' **/
public void setType(String value)
{
   this._Type = value;
   this._defaulted_Type_ = false;
}

/**
 * Any EnumType subclass is accepted, and only its text is stored. A value from the wrong enum is
 * caught only when getValidationErrors runs.
 */
public void setType(EnumType enumType)
{
   if (enumType == null)
   {
      // A null enum deletes the value but still counts as user-set, the same as deleteType.
      _Type = null;
   }
   else
   {
      _Type = enumType.toString();
   }
   _defaulted_Type_ = false;
}
   

/**
  * Determine whether attribute 'Type' was set or not. */
public boolean hasType()
{
   // A fresh object already answers true here, because the default "locator" is non-null. Use
   // defaultedType to tell a default from an explicit value; this is false only after deleteType
   // or a null setter argument.
   return _Type != null;
}
   
/**
  * Deletes attribute 'Type'. **/
public void deleteType()
{
   // The flag is cleared so the deletion is not mistaken for the default; hasType is false
   // afterwards.
   this._Type = null;
   _defaulted_Type_ = false;
}   

/**
  * Return true if default value was used instead of a user defined value. **/
public boolean defaultedType()
{
   return _defaulted_Type_;
}   
   
/** 
  * Gets the attribute 'href' **/
public String getHref()
{
   return _Href;
}
   
/** 
  * Sets the attribute 'href' **/
public void setHref(String value)
{
   this._Href = value;
}


   

/**
  * Determine whether attribute 'Href' was set or not. */
public boolean hasHref()
{
   return _Href != null;
}
   
/**
  * Deletes attribute 'Href'. **/
public void deleteHref()
{
   this._Href = null;
}   

/** 
  * Gets the attribute 'actuate' **/
public String getActuate()
{
   return _Actuate;
}
   
/** 
  * Sets the attribute 'actuate' **/
public void setActuate(String value)
{
   this._Actuate = value;
   this._defaulted_Actuate_ = false;
}

public void setActuate(EnumType enumType)
{
   if (enumType == null)
   {
      _Actuate = null;
   }
   else
   {
      _Actuate = enumType.toString();
   }
   _defaulted_Actuate_ = false;
}
   

/**
  * Determine whether attribute 'Actuate' was set or not. */
public boolean hasActuate()
{
   return _Actuate != null;
}
   
/**
  * Deletes attribute 'Actuate'. **/
public void deleteActuate()
{
   this._Actuate = null;
   _defaulted_Actuate_ = false;
}   

/**
  * Return true if default value was used instead of a user defined value. **/
public boolean defaultedActuate()
{
   return _defaulted_Actuate_;
}   
   
/** 
  * Gets the attribute 'encoding' **/
public String getEncoding()
{
   return _Encoding;
}
   
/** 
  * Sets the attribute 'encoding' **/
public void setEncoding(String value)
{
   this._Encoding = value;
   this._defaulted_Encoding_ = false;
}

public void setEncoding(EnumType enumType)
{
   if (enumType == null)
   {
      _Encoding = null;
   }
   else
   {
      _Encoding = enumType.toString();
   }
   _defaulted_Encoding_ = false;
}
   

/**
  * Determine whether attribute 'Encoding' was set or not. */
public boolean hasEncoding()
{
   return _Encoding != null;
}
   
/**
  * Deletes attribute 'Encoding'. **/
public void deleteEncoding()
{
   this._Encoding = null;
   _defaulted_Encoding_ = false;
}   

/**
  * Return true if default value was used instead of a user defined value. **/
public boolean defaultedEncoding()
{
   return _defaulted_Encoding_;
}   
   
/** 
  * Gets the attribute 'expires' **/
public String getExpires()
{
   return _Expires;
}
   
/** 
  * Sets the attribute 'expires' **/
public void setExpires(String value)
{
   this._Expires = value;
}


   

/**
  * Determine whether attribute 'Expires' was set or not. */
public boolean hasExpires()
{
   return _Expires != null;
}
   
/**
  * Deletes attribute 'Expires'. **/
public void deleteExpires()
{
   this._Expires = null;
}   

/** 
  * Gets the attribute 'rights' **/
public String getRights()
{
   return _Rights;
}
   
/** 
  * Sets the attribute 'rights' **/
public void setRights(String value)
{
   this._Rights = value;
}


   

/**
  * Determine whether attribute 'Rights' was set or not. */
public boolean hasRights()
{
   return _Rights != null;
}
   
/**
  * Deletes attribute 'Rights'. **/
public void deleteRights()
{
   this._Rights = null;
}   

public String getPCDATA() 
   {
      return _PCDATA;
   }
   public void setPCDATA(String val) 
   {
      _PCDATA = val;
   }
   
   public boolean hasPCDATA()
   {
      return ((this._PCDATA != null) ? true : false);
   }
   
   public void deletePCDATA() 
   {
      this._PCDATA = null;
   }
   
public String getXmlTagName()
{
   return $STREAM;
}
public static String getClassXmlTagName()
{
   return $STREAM;
}

//-------------------------------------------------------------------------
//  Validation methods so that this POJO can validate its data
//-------------------------------------------------------------------------

    
    /**
     * Creates the Validator(s) 
     */
    protected static synchronized void createValidators()
    {
        // Static and synchronized: all instances share one set of validators, built once by
        // whichever thread calls first.
        if (_validators_created)
            return;

        //----------------------------------------------------------------------
        // '_Type' XmlValidator
        //----------------------------------------------------------------------
        _Type_validator_ = 
        new XmlValidator("Stream.Type", "Attribute", "STREAM/type", 
                                      0 /* optional */, 
                                      1 /* no multiple values */);

        //----------------------------------------------------------------------
        // '_Actuate' XmlValidator
        //----------------------------------------------------------------------
        _Actuate_validator_ = 
        new XmlValidator("Stream.Actuate", "Attribute", "STREAM/actuate", 
                                      0 /* optional */, 
                                      1 /* no multiple values */);

        //----------------------------------------------------------------------
        // '_Encoding' XmlValidator
        //----------------------------------------------------------------------
        _Encoding_validator_ = 
        new XmlValidator("Stream.Encoding", "Attribute", "STREAM/encoding", 
                                      0 /* optional */, 
                                      1 /* no multiple values */);

        // PCDATA is checked by its own string validator. It is called without an enum class,
        // unlike the three attribute validators.
        _PCDATA_validator_ = 
        new XmlStringValidator("Stream.PCDATA", "PCDATA", "",
                                      -1 /* min length */, 
                                      -1 /* max length */, 
                                      1 /* min occurs */,
                                      1 /* max occurs */);
        // The flag is set last, inside the same lock, so no thread can see it true before all four
        // validators are assigned.
        _validators_created = true;
    }

    //------------------------------------------------------------------------
    // QUICK PUBLIC METHOD: isValid()
    // Runs a quick check on this object, stopping at the first error.
    //------------------------------------------------------------------------
    public boolean isValid()
    {
        // an object that is not Validateable is always considered valid
        if ( !(this instanceof Validateable) )
            return true;
        
        // The quick check stops at the first error, so the result holds at most one error beyond
        // any unexpected-XML errors.
        Vector v = getValidationErrors(true);

        // Both null and empty mean that no validation error was found.
        if (v == null || v.size() < 1)
            return true;

        // must of failed the quick check
        return false;
    }
    
    //------------------------------------------------------------------------
    // FULL VALIDATION METHOD: getValidationErrors()
    // Logically the same method as isValid() but will return a list of the 
    // validation errors found while validating.
    //------------------------------------------------------------------------
    public Vector getValidationErrors()
    {
        return getValidationErrors(false);
    }
    
    public Vector getValidationErrors(boolean quickCheck)
    {
        return getValidationErrors(quickCheck, true);
    }
    
    public Vector getValidationErrors(boolean quickCheck, 
                                      boolean checkChildren)
    {
        createValidators();

        Vector v = null;

        //....................................................................
        // Associate unexpected Xml found in the DOM with this object
        //....................................................................
        if (_unexpected_xml_errors_ != null && 
            _unexpected_xml_errors_.size() > 0)
        {
            // A copy is taken so the errors added below never land in the stored list; without it
            // every call would append the same attribute errors again and the list would keep
            // growing.
            v = (Vector) _unexpected_xml_errors_.clone();

            // Unexpected child XML already makes the object invalid, so a quick check stops before
            // running any attribute validator.
            if (quickCheck)
                return v;
        }
        else
        {
            // Starts with room for 4 errors and grows by 4 at a time.
            v = new Vector(4, 4);
        }

        XmlValidationError validationError = null;

        //...................................................................
        // Validate the Type attribute
        //...................................................................
        
        if ((validationError = _Type_validator_.validate(_Type, 
                                       (typeClass == null) ? typeClass = classForName("CydaNix.Stream$Type") : typeClass)) != null)
        {
            v.addElement(validationError);
            if (quickCheck)
                return v;
        }
        
        //...................................................................
        // Validate the Actuate attribute
        //...................................................................
        
        if ((validationError = _Actuate_validator_.validate(_Actuate, 
                                       (actuateClass == null) ? actuateClass = classForName("CydaNix.Stream$Actuate") : actuateClass)) != null)
        {
            v.addElement(validationError);
            if (quickCheck)
                return v;
        }
        
        //...................................................................
        // Validate the Encoding attribute
        //...................................................................
        
        if ((validationError = _Encoding_validator_.validate(_Encoding, 
                                       (encodingClass == null) ? encodingClass = classForName("CydaNix.Stream$Encoding") : encodingClass)) != null)
        {
            v.addElement(validationError);
            if (quickCheck)
                return v;
        }
        
        if ((validationError = _PCDATA_validator_.validate(_PCDATA)) != null)
        {
            v.addElement(validationError);
            if (quickCheck)
                return v;
        }
        // No errors gives null, not an empty Vector, so callers must check for null; isValid
        // accepts either.
        return v.size() < 1 ? null : v;
    }

   
   
   //========================================================================
   // public static boolean STREAM.matches(XmlElement)
   //
   // Tests if the input element is an instance of this class.
   //========================================================================
   public static boolean matches( XmlElement xmlElement, XmlObject parent)
   {
      if (xmlElement == null)
         return false;

      return xmlElement.matches($STREAM, _nsm_, parent);
   }
   
   //------------------------------------------------------------------------
   //  public void unmarshal(InputStream)
   //
   //  Creates a new STREAM POJO from the input stream
   //------------------------------------------------------------------------
public static Stream unmarshal(InputStream is) throws Exception
{
   Stream thePojo = new Stream();
   ObjectFactory.unmarshal(thePojo, is);
   return thePojo;
}

/**
 * Same as unmarshal(XmlElement); it is the entry point named by the XmlObject interface.
 */
public void fromXml(XmlElement xmlElement)
{
  unmarshal(xmlElement); 
}
   
   //========================================================================
   // public void STREAM.unmarshal(XmlElement)
   //
   // Populates this POJO with attributes and children elements found
   // in the input XmlElement.
   //========================================================================
public void unmarshal(XmlElement xmlStartTag)
{
   if (xmlStartTag == null)
   {
      return;
   }
   // An element with a different tag leaves this object untouched, defaults included, and no error
   // is recorded.
   if (xmlStartTag.matches($STREAM, this) == false)
   {
      return;
   }
   

   Vector namespaces = xmlStartTag.getDeclaredNamespaces();
   if (namespaces != null)
   {
      // Keeps a shallow copy so changes to the element's own list do not alter this object's
      // record of declared namespaces.
      _doc_declared_namespaces_ = (Vector) namespaces.clone();
   }
   
   unmarshalAttributes(xmlStartTag);
   setPCDATA(xmlStartTag.getData());
   
   XmlElement element = null;

   // Snag the very first element.
   element = xmlStartTag.getChildAt(0);
 
   // It must not have any children POJOs. Return.
   if (element == null)
   {
      return;
   }
   
   // next element was not a recognized child POJO. Remember it
   // as an unexpected Xml error and move onto the next element
   if (element != null)
   {
      // STREAM carries only text, so any child element is unexpected. The first child is stored as
      // an error, and getValidationErrors reports it later.
      _unexpected_xml_errors_ = XmlValidationError.addUnexpectedXmlError(
                                         this, _unexpected_xml_errors_, element);
       
      element.next();
   }
   

}

protected void unmarshalAttributes(XmlElement xmlStartTag)
{
   // not a required attribute
   String val = xmlStartTag.getAttribute( $TYPE );
   
   // A present attribute is stored as given, even if it is not one of the Type texts; it is only
   // checked by validation.
   if (val != null)
   {
      setType(val);
   }
   else
   {
      setType("locator");
      // setType clears the defaulted flag, so it must be raised again after the call; reversing
      // these two lines would make a missing attribute look explicitly set.
      _defaulted_Type_ = true;
   }
   
   // not a required attribute
   val = xmlStartTag.getAttribute( $HREF );
   // Href has no default, so a missing attribute leaves it null.
   setHref( val );
   
      
   // not a required attribute
   val = xmlStartTag.getAttribute( $ACTUATE );
   
   if (val != null)
   {
      setActuate(val);
   }
   else
   {
      setActuate("onRequest");
      _defaulted_Actuate_ = true;
   }
   
   // not a required attribute
   val = xmlStartTag.getAttribute( $ENCODING );
   
   if (val != null)
   {
      setEncoding(val);
   }
   else
   {
      setEncoding("none");
      _defaulted_Encoding_ = true;
   }
   
   // not a required attribute
   val = xmlStartTag.getAttribute( $EXPIRES );
   setExpires( val );
   
      
   // not a required attribute
   val = xmlStartTag.getAttribute( $RIGHTS );
   setRights( val );
   
      
}


//-------------------------------------------------------------------------
//  A bunch of marshal methods so callers can marshal the POJO to an
//  output stream, optionally setting the indent string and whether
//  files are embedded.
//-------------------------------------------------------------------------
public void toXml(OutputStream os)
{
   marshal(os);
}
   
   public void toXml(OutputStream os, boolean embedFiles)
   {
      // Same as marshal(os), but sets whether files are embedded before writing.
      FormattedOutputStream fos = new FormattedOutputStream(os);
      fos.setEmbedFiles(embedFiles);
      marshal(fos);
   }
   
   public void toXml(OutputStream os, String indentString, boolean embedFiles)
   {
      FormattedOutputStream fos = new FormattedOutputStream(os);
      fos.setIndentString(indentString);
      fos.setEmbedFiles(embedFiles);
      marshal(fos);
   }

   public void marshal(OutputStream os)
   {
      // Every plain stream is wrapped in a FormattedOutputStream with its default indent and
      // file-embedding settings.
      marshal(new FormattedOutputStream(os));
   }
   
   public void marshal(XmlOutputStream xos)
   {
      // Marshal the attributes first
      XmlAttributeList xal = marshalAttributes(new XmlAttributeList(_nsm_));
      
      // Attributes are gathered before the start tag is written, since they belong inside it.
      xos.writeStartTag(getXmlTagName(), xal, false);
      
      
      xos.incrementIndent();
      
      // The text content goes between the start and end tags, with the indent raised around it.
      xos.write(null, _PCDATA);
      
      xos.decrementIndent();
      xos.writeEndTag(getXmlTagName());
   }

   protected XmlAttributeList marshalAttributes(XmlAttributeList xal)

   {
      // A null list is replaced by one built without a namespace manager.
      if (xal == null)
      {
         xal = new XmlAttributeList();
      }
      
      // Attribute 'Type' is not required but we will dump it
      // if it has a value.
      xal.add( $TYPE, _Type, !_defaulted_Type_ );
      
      // Attribute 'Href' is not required but we will dump it
      // if it has a value.
      xal.add( $HREF, _Href);
      
      // Attribute 'Actuate' is not required but we will dump it
      // if it has a value.
      xal.add( $ACTUATE, _Actuate, !_defaulted_Actuate_ );
      
      // Attribute 'Encoding' is not required but we will dump it
      // if it has a value.
      xal.add( $ENCODING, _Encoding, !_defaulted_Encoding_ );
      
      // Attribute 'Expires' is not required but we will dump it
      // if it has a value.
      xal.add( $EXPIRES, _Expires);
      
      // Attribute 'Rights' is not required but we will dump it
      // if it has a value.
      xal.add( $RIGHTS, _Rights);
      
      
      return xal;
   }
   
   ///////////////
   // XmlObject //
   ///////////////
   
   public XmlObject get$Parent()
   {
      return _parent_;
   }

   public void set$Parent(XmlObject parent)
   {
      _parent_ = parent;
   }
   
   public XmlNamespaceManager get$NamespaceManager()
   {
      return _nsm_;
   }
   
   public Vector get$DocumentNamespaces()
   {
      return _doc_declared_namespaces_;
   }

   // Loads a class by name, turning a missing class into an Error.
   static Class classForName(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         // An unchecked Error replaces the checked exception, so the lazy class lookups in
         // validation and in the enum helpers need no throws clause.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
   
	/**
	 * Allowed values of the type attribute. The text of LOCATOR equals the default given to _Type.
	 */
	public static final class Type extends EnumType
	{
	   /**
	    * Numeric values run from 0 in declaration order; fromString looks a constant up by its
	    * text.
	    */
	   public static final Type LOCATOR = new Type(0, "locator");
	   public static final Type OTHER = new Type(1, "other");
	   
	   protected Type(int value, String text)
	   {
	      super(value, text);
	   }

	   public static final Enumeration elements()
	   {
          return EnumType.elements(typeClass == null ? typeClass = classForName("CydaNix.Stream$Type") : typeClass);
	   }
      
      public static final Type fromString(String enumString)
      {
         return (Type) EnumType.getByString((typeClass == null ? typeClass = classForName("CydaNix.Stream$Type") : typeClass), enumString);
      }
      
	}
	
	/**
	 * Cache for the Type class, filled by the first call to validation, elements or fromString.
	 * The same holds for actuateClass and encodingClass.
	 */
	static Class typeClass;
	public static final class Actuate extends EnumType
	{
	   public static final Actuate ON_LOAD = new Actuate(0, "onLoad");
	   /**
	    * Its text "onRequest" equals the default given to _Actuate.
	    */
	   public static final Actuate ON_REQUEST = new Actuate(1, "onRequest");
	   public static final Actuate OTHER = new Actuate(2, "other");
	   public static final Actuate NONE = new Actuate(3, "none");
	   
	   protected Actuate(int value, String text)
	   {
	      super(value, text);
	   }

	   public static final Enumeration elements()
	   {
          return EnumType.elements(actuateClass == null ? actuateClass = classForName("CydaNix.Stream$Actuate") : actuateClass);
	   }
      
      public static final Actuate fromString(String enumString)
      {
         return (Actuate) EnumType.getByString((actuateClass == null ? actuateClass = classForName("CydaNix.Stream$Actuate") : actuateClass), enumString);
      }
      
	}
	
	static Class actuateClass;
	public static final class Encoding extends EnumType
	{
	   public static final Encoding GZIP = new Encoding(0, "gzip");
	   public static final Encoding BASE64 = new Encoding(1, "base64");
	   public static final Encoding DYNAMIC = new Encoding(2, "dynamic");
	   /**
	    * Its text "none" equals the default given to _Encoding.
	    */
	   public static final Encoding NONE = new Encoding(3, "none");
	   
	   protected Encoding(int value, String text)
	   {
	      super(value, text);
	   }

	   public static final Enumeration elements()
	   {
          return EnumType.elements(encodingClass == null ? encodingClass = classForName("CydaNix.Stream$Encoding") : encodingClass);
	   }
      
      public static final Encoding fromString(String enumString)
      {
         return (Encoding) EnumType.getByString((encodingClass == null ? encodingClass = classForName("CydaNix.Stream$Encoding") : encodingClass), enumString);
      }
      
	}
	
	static Class encodingClass;
//========================================================================
// END: STREAM Class definition
//========================================================================
}
