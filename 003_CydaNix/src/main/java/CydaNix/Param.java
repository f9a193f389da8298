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
 * Binding for a PARAM element: ten string attributes, optional DESCRIPTION text, at most one
 * VALUES child and a run of LINK children.
 */
public class Param implements XmlObject, Validateable, Serializable {


   public final static String $NAME = "name";
   public final static String $WIDTH = "width";
   public final static String $REF = "ref";
   public final static String $DATATYPE = "datatype";
   public final static String $DESCRIPTION = "DESCRIPTION";
   public final static String $PRECISION = "precision";
   public final static String $ARRAYSIZE = "arraysize";
   public final static String $LINK = "LINK";
   public final static String $UCD = "ucd";
   public final static String $ID = "ID";
   public final static String $VALUES = "VALUES";
   public final static String $VALUE = "value";
   public final static String $UNIT = "unit";
   public final static String $PARAM = "PARAM";

     protected String _Id = null;
     protected String _Unit = null;
     protected String _Datatype = null;
     protected String _Precision = null;
     protected String _Width = null;
     protected String _Ref = null;
     protected String _Name = null;
     protected String _Ucd = null;
     protected String _Value = null;
     protected String _Arraysize = null;
     protected String _Description = null;
     protected Values _Values = null;
     /**
      * Never set to null by this class; setLink(null) empties it in place.
      */
     protected Vector _Link = new Vector(4,0); //-- of Link


    XmlObject _parent_ = null;

    /**
     * Unexpected child elements found during unmarshal. They are reported first by
     * getValidationErrors and are not serialized.
     */
    protected transient Vector _unexpected_xml_errors_ = null;

//----------------/
//- Constructors -/
//----------------/

    public Param(

    ) {
          super();
    } //-- Param


    public Param(

         XmlElement _xmlElement_
    )
     {
          super();
           unmarshal(_xmlElement_);

    } //-- Param(XmlElement)


    public Param(

         XmlElement _xmlElement_ ,
         XmlObject _parent_
    )
     {
          super();
          this._parent_ = _parent_;
           unmarshal(_xmlElement_);

    } //-- Param(XmlElement,XmlObject)


//-----------/
//- Methods -/
//-----------/

    /**
     * Returns the value of field 'id'.
     */
     public String getId() {
        return _Id;

    } //-- java.lang.String getId()

    /**
     * Sets the value of field 'id'.
     */
     public void setId(String id) {
          this._Id = id;

    } //-- void setId(java.lang.String)

     public boolean hasId() {
        return this._Id != null;

    } //-- boolean hasId()

     public void deleteId() {
          this._Id = null;

    } //-- void deleteId()

    /**
     * Returns the value of field 'unit'.
     */
     public String getUnit() {
        return _Unit;

    } //-- java.lang.String getUnit()

    /**
     * Sets the value of field 'unit'.
     */
     public void setUnit(String unit) {
          this._Unit = unit;

    } //-- void setUnit(java.lang.String)

     public boolean hasUnit() {
        return this._Unit != null;

    } //-- boolean hasUnit()

     public void deleteUnit() {
          this._Unit = null;

    } //-- void deleteUnit()

    /**
     * Returns the value of field 'datatype'.
     */
     public String getDatatype() {
        return _Datatype;

    } //-- java.lang.String getDatatype()

    /**
     * Sets the value of field 'datatype'.
     */
     public void setDatatype(String datatype) {
          this._Datatype = datatype;

    } //-- void setDatatype(java.lang.String)

    /**
     * Sets the value of field 'datatype'.
     */
     public void setDatatype(EnumType datatype) {
       // Both setDatatype overloads store a String. The EnumType form stores its text, and null
       // clears the field.
       if (datatype == null) {
          this._Datatype = null;
       }
       else {
          this._Datatype = datatype.toString();
       }

    } //-- void setDatatype(EnumType)

     public boolean hasDatatype() {
        return this._Datatype != null;

    } //-- boolean hasDatatype()

     public void deleteDatatype() {
          this._Datatype = null;

    } //-- void deleteDatatype()

    /**
     * Returns the value of field 'precision'.
     */
     public String getPrecision() {
        return _Precision;

    } //-- java.lang.String getPrecision()

    /**
     * Sets the value of field 'precision'.
     */
     public void setPrecision(String precision) {
          this._Precision = precision;

    } //-- void setPrecision(java.lang.String)

     public boolean hasPrecision() {
        return this._Precision != null;

    } //-- boolean hasPrecision()

     public void deletePrecision() {
          this._Precision = null;

    } //-- void deletePrecision()

    /**
     * Returns the value of field 'width'.
     */
     public String getWidth() {
        return _Width;

    } //-- java.lang.String getWidth()

    /**
     * Sets the value of field 'width'.
     */
     public void setWidth(String width) {
          this._Width = width;

    } //-- void setWidth(java.lang.String)

     public boolean hasWidth() {
        return this._Width != null;

    } //-- boolean hasWidth()

     public void deleteWidth() {
          this._Width = null;

    } //-- void deleteWidth()

    /**
     * Returns the value of field 'ref'.
     */
     public String getRef() {
        return _Ref;

    } //-- java.lang.String getRef()

    /**
     * Sets the value of field 'ref'.
     */
     public void setRef(String ref) {
          this._Ref = ref;

    } //-- void setRef(java.lang.String)

     public boolean hasRef() {
        return this._Ref != null;

    } //-- boolean hasRef()

     public void deleteRef() {
          this._Ref = null;

    } //-- void deleteRef()

    /**
     * Returns the value of field 'name'.
     */
     public String getName() {
        return _Name;

    } //-- java.lang.String getName()

    /**
     * Sets the value of field 'name'.
     */
     public void setName(String name) {
          this._Name = name;

    } //-- void setName(java.lang.String)

     public boolean hasName() {
        return this._Name != null;

    } //-- boolean hasName()

     public void deleteName() {
          this._Name = null;

    } //-- void deleteName()

    /**
     * Returns the value of field 'ucd'.
     */
     public String getUcd() {
        return _Ucd;

    } //-- java.lang.String getUcd()

    /**
     * Sets the value of field 'ucd'.
     */
     public void setUcd(String ucd) {
          this._Ucd = ucd;

    } //-- void setUcd(java.lang.String)

     public boolean hasUcd() {
        return this._Ucd != null;

    } //-- boolean hasUcd()

     public void deleteUcd() {
          this._Ucd = null;

    } //-- void deleteUcd()

    /**
     * Returns the value of field 'value'.
     */
     public String getValue() {
        return _Value;

    } //-- java.lang.String getValue()

    /**
     * Sets the value of field 'value'.
     */
     public void setValue(String value) {
          this._Value = value;

    } //-- void setValue(java.lang.String)

     public boolean hasValue() {
        return this._Value != null;

    } //-- boolean hasValue()

     public void deleteValue() {
          this._Value = null;

    } //-- void deleteValue()

    /**
     * Returns the value of field 'arraysize'.
     */
     public String getArraysize() {
        return _Arraysize;

    } //-- java.lang.String getArraysize()

    /**
     * Sets the value of field 'arraysize'.
     */
     public void setArraysize(String arraysize) {
          this._Arraysize = arraysize;

    } //-- void setArraysize(java.lang.String)

     public boolean hasArraysize() {
        return this._Arraysize != null;

    } //-- boolean hasArraysize()

     public void deleteArraysize() {
          this._Arraysize = null;

    } //-- void deleteArraysize()

    /**
     * Returns the value of field 'description'.
     */
     public String getDescription() {
        return _Description;

    } //-- java.lang.String getDescription()

    /**
     * Sets the value of field 'description'.
     */
     public void setDescription(String description) {
          this._Description = description;

    } //-- void setDescription(java.lang.String)

     public boolean hasDescription() {
        return this._Description != null;

    } //-- boolean hasDescription()

     public void deleteDescription() {
          this._Description = null;

    } //-- void deleteDescription()

    /**
     * Returns the value of field 'values'.
     */
     public Values getValues() {
        return _Values;

    } //-- Values getValues()

    /**
     * Sets the value of field 'values'.
     */
     public void setValues(Values values) {
          this._Values = values;

    } //-- void setValues(Values)

   /**
    * Builds a new Values from the element with this as parent, replacing any earlier one.
    */
   private void setValues( XmlElement _xmlElement_) {
        Values vValues = null;
        vValues = new Values( _xmlElement_, this);
        this._Values = vValues;
   } //-- void _setValues(XmlElement)

     public boolean hasValues() {
        return this._Values != null;

    } //-- boolean hasValues()

     public void deleteValues() {
          this._Values = null;

    } //-- void deleteValues()

    /**
     * Returns the value of field 'link'.
     */
     public Vector getLink() {
        return this._Link;

    } //-- java.util.Vector getLink()

    /**
     * Method getLinkAt
     *
     * @param : index
     */
     public Link getLinkAt(

       int index
    )   throws IndexOutOfBoundsException {
          return (Link) _Link.elementAt(index);

    } //-- Link getLinkAt(int)

     public int getLinkCount() {
          return this._Link == null ? 0 : _Link.size();

    } //-- int getLinkCount()

    /**
     * Sets the value of field 'link'.
     */
     public void setLink(

       java.util.Vector linkArray
    ) {
	    // Null empties the list in place. Otherwise a shallow clone replaces it, sharing the Link
	    // objects with the caller.
	    if (linkArray == null) _Link.removeAllElements(); //-- done
        else
          _Link = (Vector) linkArray.clone();

    } //-- void setLink(java.util.Vector)

    /**
     * Method addLink
     *
     * @param : vLink - element to add
     */
     public void addLink(

      Link vLink  /* fieldclass = Link */
    ) {
          // Null is ignored, so the list never holds null entries through this path.
          if (vLink == null) return;

          _Link.addElement(vLink);

    } //-- void addLink(Link)

    /**
     * Method setLinkAt
     *
     * @param : index
     * @param : vLink - value to set
     */
     public void setLinkAt(

       Link vLink,  /* fieldclass = Link */

       int index
    )  throws IndexOutOfBoundsException {
          // A null value returns before the index is used, so a bad index only throws when vLink
          // is non-null.
          if (vLink == null)
              return;

          _Link.setElementAt(vLink, index);

    } //-- void setLinkAt(Link, int)

    /**
     * Method removeLink
     *
     * @param : vLink
     */
     public void removeLink(

       Link vLink
    ) {
          if (vLink == null) return;

          // Removes the first entry equal to vLink by Link's equals.
          _Link.removeElement(vLink);

    } //-- void removeLink(Link)

    /**
     * Method removeLinkAt
     *
     * @param : index
     */
     public void removeLinkAt(

       int index
    )   throws IndexOutOfBoundsException{
          _Link.removeElementAt(index);

    } //-- void removeLinkAt(int)

   /**
    * Consumes the run of consecutive sibling LINK elements starting here, each parented to this.
    * The list is cleared first so repeated unmarshals do not add up.
    */
   private void setLink( XmlElement _xmlElement_) {
      _Link.removeAllElements();
      XmlElement firstElement = _xmlElement_;

      // The loop ends only at a null sibling or at the first sibling that is not a LINK.
      for ( ; true; _xmlElement_ = _xmlElement_.next())
      {
	if (_xmlElement_ == null) return;
	else if (!Link.matches(_xmlElement_, this)) return;
   
        Link vLink = null;
        vLink = new Link( _xmlElement_, this);
        _Link.addElement(vLink);
        // the first element of the run records the last one consumed
        firstElement.setLastProcessed(_xmlElement_);
      } //-- for: _xmlElement_
   } //-- void _setLink(XmlElement)

    /**
     * Method getXmlTagName
     */
     public String getXmlTagName() {
        return Param.getClassXmlTagName();

    } //-- java.lang.String getXmlTagName()

    /**
     * Method getClassXmlTagName
     */
     static public String getClassXmlTagName() {
        return "PARAM";

    } //-- java.lang.String getClassXmlTagName()



    /**
     * The allowed datatype attribute values, with codes 0 to 11 in declaration order. The stored
     * _Datatype stays a plain String; this class is what the validator checks it against.
     */
    public static final class Datatype  extends com.tbf.util.EnumType {

      public static final Datatype BOOLEAN              = new Datatype( 0, "boolean");
      public static final Datatype BIT                  = new Datatype( 1, "bit");
      public static final Datatype UNSIGNED_BYTE        = new Datatype( 2, "unsignedByte");
      public static final Datatype SHORT                = new Datatype( 3, "short");
      public static final Datatype INT                  = new Datatype( 4, "int");
      public static final Datatype LONG                 = new Datatype( 5, "long");
      public static final Datatype CHAR                 = new Datatype( 6, "char");
      public static final Datatype UNICODE_CHAR         = new Datatype( 7, "unicodeChar");
      public static final Datatype FLOAT                = new Datatype( 8, "float");
      public static final Datatype DOUBLE               = new Datatype( 9, "double");
      public static final Datatype FLOAT_COMPLEX        = new Datatype(10, "floatComplex");
      public static final Datatype DOUBLE_COMPLEX       = new Datatype(11, "doubleComplex");

      protected Datatype( int code, String text) { super(code, text); }

      /**
       * The Class is resolved by name on first use and cached in the shared datatypeClass field.
       * Two threads racing here both resolve the same Class object.
       */
      public static final Enumeration elements() { return EnumType.elements(datatypeClass == null ? datatypeClass = classForName("CydaNix.Param$Datatype") : datatypeClass ); }

      public static final Datatype fromString( String datatypeStr) {
               // Lookup by the text form, for example "floatComplex" gives FLOAT_COMPLEX with code
               // 10.
               return (Datatype)getByString((datatypeClass == null ? datatypeClass = classForName("CydaNix.Param$Datatype") : datatypeClass), datatypeStr);
      }

    }//-- Datatype


//*****************************
//- Validate Methods ---------*
//*****************************

    protected static transient boolean _validators_created  = false;
    protected static transient XmlValidator _Datatype_validator_ = null;
    protected static transient XmlValidator _Values_validator_ = null;
    protected static transient XmlValidator _Link_validator_ = null;

    /**
     * Method createValidators
     *
     */
     protected static synchronized void createValidators() {

        // Builds the shared validators only once; synchronized, so only one thread builds them.
        if (_validators_created) return;

        _Datatype_validator_ = new XmlValidator("Param.Datatype","Attribute","PARAM/datatype",0,1);
        _Values_validator_ = new XmlValidator  ("Param.Values","Element","PARAM/VALUES",0,1);
        _Link_validator_ = new XmlValidator  ("Param.Link","Element","PARAM/LINK",0,-1);
        _validators_created = true;

    } //-- void createValidators()

    /**
     * Method isValid
     */
     public boolean isValid()  {

           // Param implements Validateable, so this test always passes and validation always runs.
           if (!(this instanceof Validateable)) return true;

        Vector errors = getValidationErrors(true); // 1st is enough
        if (errors != null && errors.size() >= 1) return false;
        else return true;

    } //-- boolean isValid()

    /**
     * Method getValidationErrors
     */
     public Vector getValidationErrors() {

        return getValidationErrors(false);

    } //-- java.util.Vector getValidationErrors()


    /**
     * Method getValidationErrors
     */
     public Vector getValidationErrors(boolean firstFailure)  {

        return getValidationErrors(firstFailure, true); // includeChildren

    } //-- java.util.Vector getValidationErrors()

    /**
     * Method getValidationErrors
     * - stops at the first error when firstFailure is set; child elements are
     * only checked when includeChildren is set.
     */
     public Vector getValidationErrors(boolean firstFailure, boolean includeChildren)  {

        createValidators();
   Vector errors ;       errors = null; 
       

        // Unexpected elements come first. The clone keeps the stored list unchanged when errors
        // are appended.
        if (_unexpected_xml_errors_ != null && _unexpected_xml_errors_.size() > 0)
        {
          errors = (Vector) _unexpected_xml_errors_.clone();
          if (firstFailure) return errors; // done
        }
     
     if (errors == null) errors = new Vector(4,4);
        XmlValidationError error = null;

        // Only datatype is checked among the attributes, against the Datatype enumeration resolved
        // through the same cache as Datatype.elements.
        error = _Datatype_validator_.validate( _Datatype, datatypeClass == null ? datatypeClass = classForName("CydaNix.Param$Datatype") : datatypeClass);

        if (error != null) {
           errors.addElement(error);
           if (firstFailure) return errors; // done
        } // -- if _Datatype is valid

     if (includeChildren) { //-- validate Child elements (else just attributes)

        // VALUES is checked before LINK, which sets the order of the reported errors.
        if ( !_Values_validator_.isValid(_Values,errors, firstFailure, includeChildren)
           && firstFailure) return errors; //-- done
        
        if ( !_Link_validator_.isValid(_Link,errors, firstFailure, includeChildren)
           && firstFailure) return errors; //-- done
        
      } //-- (includeChildern)

        // No errors gives null, not an empty Vector.
        if (errors.size() < 1) return null; //-- no errors
        else return errors;

    } //-- java.util.Vector getValidationErrors(boolean, boolean)


//*****************************
//- New additions   
//*****************************

    /** check if element matches given tag
     **/
     public static boolean matches( XmlElement _xmlElement_, XmlObject parent) {

         if (_xmlElement_ == null) return false;
 	return _xmlElement_.matches( Param.getClassXmlTagName(), _nsm_, parent);
    } //-- matches

//*****************************
//- Unmarshal   
//*****************************

    /**
     * Method unmarshal
     *
     * @param : _stream
     */
    public static Param unmarshal( InputStream _stream)  throws Exception {
        Param temp = new Param();

        ObjectFactory.unmarshal(temp, _stream);

        return temp;

    } //-- unmarshal


     public void fromXml( XmlElement _xmlElement_)  {
         unmarshal(_xmlElement_); 
    }

    /**
     * Method unmarshal
     *
     * @param : _xmlElement_
     */
     public void unmarshal( XmlElement _xmlElement_
    )
     {

        // A null element or one with another tag leaves every field unchanged and records no
        // error.
        if (_xmlElement_ == null) return;
	else if (!_xmlElement_.matches("PARAM", this)) return;

  //-- set document declared namespaces
  Vector ns = _xmlElement_.getDeclaredNamespaces();
  if (ns != null) 
      this._doc_declared_namespaces_ = (Vector)ns.clone();

        // Attributes are read before the children.
        unmarshalAttributes(_xmlElement_);

        _xmlElement_ = _xmlElement_.getChildAt(0);
        if (_xmlElement_ == null) return;
   // ok to allow no child element

        boolean isMatching = false;


     //-- unmarshal DESCRIPTION tag
    
     isMatching = _xmlElement_.matches("DESCRIPTION", this);
     // Children are expected in the order DESCRIPTION, VALUES, LINK, each optional. For example,
     // VALUES followed by DESCRIPTION consumes VALUES. DESCRIPTION then fails the LINK test and is
     // recorded as unexpected.
     if (isMatching) {
        // Only the element's text data is kept, not an object.
        setDescription(_xmlElement_.getData());
        _xmlElement_ = _xmlElement_.next();
        if (_xmlElement_ == null) 
           return;
     } //--- end of tag

     //-- unmarshal VALUES tag

     isMatching = _xmlElement_.matches( "VALUES", this);
     if (isMatching) {
        // A single VALUES is taken. A second consecutive VALUES fails the LINK test and ends up
        // unexpected.
        setValues(_xmlElement_);

        _xmlElement_ = _xmlElement_.next();
        if (_xmlElement_ == null) 
           return;
     } //-- end of tag

     //-- unmarshal LINK tag

     isMatching = _xmlElement_.matches( "LINK", this);
     if (isMatching) {
        // Consumes every consecutive LINK. The code below then advances from the first element of
        // that run.
        setLink(_xmlElement_);

        _xmlElement_ = _xmlElement_.next();
        if (_xmlElement_ == null) 
           return;
     } //-- end of tag


        // Only the first leftover element is recorded. The result of next() is discarded, so
        // nothing after it is examined.
        if (_xmlElement_ != null) { // error we have unidentified element
          _unexpected_xml_errors_ = XmlValidationError.addUnexpectedXmlError(this, _unexpected_xml_errors_, _xmlElement_);
          _xmlElement_.next();
      }

    } //-- unmarshal(XmlElemetn)


    /**
     * Method unmarshalAttributes
     *
     * @param _xmlElement_
     */
    protected void unmarshalAttributes(XmlElement _xmlElement_)
    {

        // Every unmarshal overwrites all ten attribute fields with whatever getAttribute returns.
        setId(_xmlElement_.getAttribute("ID"));
        setUnit(_xmlElement_.getAttribute("unit"));
        setDatatype(_xmlElement_.getAttribute("datatype"));
        setPrecision(_xmlElement_.getAttribute("precision"));
        setWidth(_xmlElement_.getAttribute("width"));
        setRef(_xmlElement_.getAttribute("ref"));
        setName(_xmlElement_.getAttribute("name"));
        setUcd(_xmlElement_.getAttribute("ucd"));
        setValue(_xmlElement_.getAttribute("value"));
        setArraysize(_xmlElement_.getAttribute("arraysize"));

    } //-- unmarshalAttributes
	

//*****************************
//- Marshal   
//*****************************

   public void toXml( OutputStream _stream ) {
	marshal(_stream);
    } //-- toXml

   public void toXml( OutputStream _stream, boolean embedFiles) {
       // Same formatted stream as marshal(OutputStream), with file embedding set first.
       XmlOutputStream fos = new FormattedOutputStream(_stream);
       fos.setEmbedFiles(embedFiles);
	marshal(fos);
    } //-- toXml

   public void toXml( OutputStream _stream, String indentStr, boolean embedFiles) {
       FormattedOutputStream fos = new FormattedOutputStream(_stream);
       fos.setIndentString(indentStr);
       fos.setEmbedFiles(embedFiles);
	marshal(fos);
    } //-- toXml
    

    /**
     * Method marshal
     *
     * @param : _stream
     */
     public void  marshal( OutputStream _stream)  {

        marshal(new FormattedOutputStream(_stream));

    } //-- marshal(OutputStream)


     public void marshal( XmlOutputStream fos)  {

        // Attributes are collected before the start tag that carries them.
        XmlAttributeList attrs = marshalAttributes(new XmlAttributeList(_nsm_));

        fos.writeStartTag(getXmlTagName(), attrs, false);

        // Children are indented one level; this stays paired with decrementIndent below.
        fos.incrementIndent();

	// Child order on output matches the order unmarshal accepts: DESCRIPTION, VALUES, LINK.
	fos.write("DESCRIPTION", _Description);

        { Values tmpObj = getValues();
 	  // A null Values fails instanceof, so no VALUES element is written when it is unset.
 	  if (tmpObj instanceof XmlObject) 
	    fos.write(null, (XmlObject)tmpObj);
        }

	// No wrapper tag is given; each Link writes its own element.
	fos.write(null, getLink());

        fos.decrementIndent();
	fos.writeEndTag(getXmlTagName());

    } //-- marshal(XmlOutputStream)


    /**
     * Method marshalAttributes
     *
     * @param : org
     */
     protected XmlAttributeList marshalAttributes( XmlAttributeList org) {
         XmlAttributeList _attrs = org;
         if (org == null) _attrs = new XmlAttributeList();
	    // Attributes are emitted in a fixed order, independent of the order they were read in.
	    _attrs.add("ID", _Id);

	    _attrs.add("unit", _Unit);

	    _attrs.add("datatype", _Datatype);

	    _attrs.add("precision", _Precision);

	    _attrs.add("width", _Width);

	    _attrs.add("ref", _Ref);

	    _attrs.add("name", _Name);

	    _attrs.add("ucd", _Ucd);

	    _attrs.add("value", _Value);

	    _attrs.add("arraysize", _Arraysize);
       
       return _attrs;
    }  //-- marshalAttributes


    /**
     * Method get$Parent
     */
    public XmlObject get$Parent() {
        return _parent_;

    } //-- XmlObject get$Parent()

    /**
     * Method set$Parent
     *
     * @param : _parent_
     */
    public void set$Parent(XmlObject _parent_) {
           this._parent_ = _parent_;

    } //-- void set$Parent(XmlObject)

    /**
     * Static, so one namespace manager is shared by every Param and used by matches.
     */
    protected static XmlNamespaceManager _nsm_ = null;
    public  XmlNamespaceManager get$NamespaceManager() {
        return _nsm_;
    }

    protected Vector _doc_declared_namespaces_ = null;
    public  Vector get$DocumentNamespaces() {
        return _doc_declared_namespaces_;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError. This lets it sit inside
     * expressions such as the lazy datatypeClass lookups, which declare no exceptions.
     */
    static java.lang.Class classForName(java.lang.String className) {
       try {
          java.lang.Class clazz = java.lang.Class.forName(className);
          return clazz;
       }catch(java.lang.ClassNotFoundException e) { throw new java.lang.NoClassDefFoundError(e.getMessage()); }
    }//--- classForName

    /**
     * Cache shared by Datatype.elements, Datatype.fromString and datatype validation. It is null
     * until the first of them runs.
     */
    static Class datatypeClass;
}
