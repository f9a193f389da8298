package CydaNix;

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
 * Binding for an OPTION element: the name and value attributes, plus any number of nested OPTION
 * children held in order.
 */
public class Option implements XmlObject, Validateable, Serializable {


   public final static String $NAME = "name";
   public final static String $OPTION = "OPTION";
   public final static String $VALUE = "value";

     protected String _Name = null;
     protected String _Value = null;
     /**
      * Created non-empty-capable at construction and never set to null by this class;
      * setOption(null) empties it in place instead.
      */
     protected Vector _Option = new Vector(4,0); //-- of Option


    XmlObject _parent_ = null;

    /**
     * Filled during unmarshal with child elements that fit no expected slot. getValidationErrors
     * reports these first. Transient, so they are lost on serialization.
     */
    protected transient Vector _unexpected_xml_errors_ = null;

//----------------/
//- Constructors -/
//----------------/

    public Option(

    ) {
          super();
    } //-- Option


    public Option(

         XmlElement _xmlElement_
    )
     {
          super();
           unmarshal(_xmlElement_);

    } //-- Option(XmlElement)


    public Option(

         XmlElement _xmlElement_ ,
         XmlObject _parent_
    )
     {
          super();
          this._parent_ = _parent_;
           unmarshal(_xmlElement_);

    } //-- Option(XmlElement,XmlObject)


//-----------/
//- Methods -/
//-----------/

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
     * Returns the value of field 'option'.
     */
     public Vector getOption() {
        return this._Option;

    } //-- java.util.Vector getOption()

    /**
     * Method getOptionAt
     *
     * @param : index
     */
     public Option getOptionAt(

       int index
    )   throws IndexOutOfBoundsException {
          return (Option) _Option.elementAt(index);

    } //-- Option getOptionAt(int)

     public int getOptionCount() {
          return this._Option == null ? 0 : _Option.size();

    } //-- int getOptionCount()

    /**
     * Sets the value of field 'option'.
     */
     public void setOption(

       java.util.Vector optionArray
    ) {
	    // Null empties the current list in place. Otherwise the list is replaced by a shallow
	    // clone, so later adds or removes on the caller's Vector do not reach this object, but the
	    // Option objects themselves are shared.
	    if (optionArray == null) _Option.removeAllElements(); //-- done
        else
          _Option = (Vector) optionArray.clone();

    } //-- void setOption(java.util.Vector)

    /**
     * Method addOption
     *
     * @param : vOption - element to add
     */
     public void addOption(

      Option vOption  /* fieldclass = Option */
    ) {
          // Null is ignored, so the list never holds null entries through this path.
          if (vOption == null) return;

          _Option.addElement(vOption);

    } //-- void addOption(Option)

    /**
     * Method setOptionAt
     *
     * @param : index
     * @param : vOption - value to set
     */
     public void setOptionAt(

       Option vOption,  /* fieldclass = Option */

       int index
    )  throws IndexOutOfBoundsException {
          // A null value returns before the index is used, so a bad index only throws when vOption
          // is non-null.
          if (vOption == null)
              return;

          _Option.setElementAt(vOption, index);

    } //-- void setOptionAt(Option, int)

    /**
     * Method removeOption
     *
     * @param : vOption
     */
     public void removeOption(

       Option vOption
    ) {
          if (vOption == null) return;

          // Option does not override equals, so this removes the first entry that is this same
          // object.
          _Option.removeElement(vOption);

    } //-- void removeOption(Option)

    /**
     * Method removeOptionAt
     *
     * @param : index
     */
     public void removeOptionAt(

       int index
    )   throws IndexOutOfBoundsException{
          _Option.removeElementAt(index);

    } //-- void removeOptionAt(int)

   /**
    * Consumes the run of consecutive sibling OPTION elements that starts at the given element.
    * Each one becomes a child with this as its parent. The list is cleared first, so unmarshalling
    * twice does not add up entries.
    */
   private void setOption( XmlElement _xmlElement_) {
      _Option.removeAllElements();
      XmlElement firstElement = _xmlElement_;

      // The loop has no exit condition of its own. It ends only at a null sibling or at the first
      // sibling that is not an OPTION.
      for ( ; true; _xmlElement_ = _xmlElement_.next())
      {
	if (_xmlElement_ == null) return;
	else if (!Option.matches(_xmlElement_, this)) return;
   
        Option vOption = null;
        vOption = new Option( _xmlElement_, this);
        _Option.addElement(vOption);
        // the first element of the run records the last one consumed
        firstElement.setLastProcessed(_xmlElement_);
      } //-- for: _xmlElement_
   } //-- void _setOption(XmlElement)

    /**
     * Method getXmlTagName
     */
     public String getXmlTagName() {
        return Option.getClassXmlTagName();

    } //-- java.lang.String getXmlTagName()

    /**
     * Method getClassXmlTagName
     */
     static public String getClassXmlTagName() {
        // Must stay equal to $OPTION and to the literal matched in unmarshal.
        return "OPTION";

    } //-- java.lang.String getClassXmlTagName()


//*****************************
//- Validate Methods ---------*
//*****************************

    protected static transient boolean _validators_created  = false;
    /**
     * Static and shared by all instances. Built lazily by createValidators and left null until
     * then.
     */
    protected static transient XmlStringValidator _Value_validator_ = null;
    protected static transient XmlValidator _Option_validator_ = null;

    /**
     * Method createValidators
     *
     */
     protected static synchronized void createValidators() {

        // Builds the validators only once. Being synchronized, only one thread builds them.
        if (_validators_created) return;

        _Value_validator_ = new XmlStringValidator("Option.Value","Attribute","OPTION/value",-1,-1,1,1);
        _Option_validator_ = new XmlValidator  ("Option.Option","Element","OPTION/OPTION",0,-1);
        _validators_created = true;

    } //-- void createValidators()

    /**
     * Method isValid
     */
     public boolean isValid()  {

           // Option implements Validateable, so this test always passes and validation always
           // runs.
           if (!(this instanceof Validateable)) return true;

        // Asks for the first failure only. Any non-null, non-empty result means invalid.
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

        // Must run before the static validators below are dereferenced.
        createValidators();
   Vector errors ;       errors = null; 
       

        // Unexpected elements from unmarshal are reported before attribute and child errors. The
        // list is cloned so that appending validation errors does not change the stored list.
        if (_unexpected_xml_errors_ != null && _unexpected_xml_errors_.size() > 0)
        {
          errors = (Vector) _unexpected_xml_errors_.clone();
          if (firstFailure) return errors; // done
        }
     
     if (errors == null) errors = new Vector(4,4);
        XmlValidationError error = null;

        // Only the value attribute has a validator; name is not checked here.
        error = _Value_validator_.validate( _Value);

        if (error != null) {
           errors.addElement(error);
           if (firstFailure) return errors; // done
        } // -- if _Value is valid

     if (includeChildren) { //-- validate Child elements (else just attributes)

        // The child validator appends into errors. Stop early only when it failed and only the
        // first failure was requested.
        if ( !_Option_validator_.isValid(_Option,errors, firstFailure, includeChildren)
           && firstFailure) return errors; //-- done
        
      } //-- (includeChildern)

        // No errors gives null rather than an empty Vector, so callers must test for null, as
        // isValid does.
        if (errors.size() < 1) return null; //-- no errors
        else return errors;

    } //-- java.util.Vector getValidationErrors(boolean, boolean)


//*****************************
//- New additions   
//*****************************

    /** check if element matches given tag
     **/
     public static boolean matches( XmlElement _xmlElement_, XmlObject parent) {

         // A missing element never matches.
         if (_xmlElement_ == null) return false;
 	return _xmlElement_.matches( Option.getClassXmlTagName(), _nsm_, parent);
    } //-- matches

//*****************************
//- Unmarshal   
//*****************************

    /**
     * Method unmarshal
     *
     * @param : _stream
     */
    public static Option unmarshal( InputStream _stream)  throws Exception {
        // Starts from an empty Option and lets ObjectFactory fill it from the stream. Any
        // exception from that propagates to the caller.
        Option temp = new Option();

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
	else if (!_xmlElement_.matches("OPTION", this)) return;

  //-- set document declared namespaces
  Vector ns = _xmlElement_.getDeclaredNamespaces();
  // Stores a copy, so later changes to the element's list do not show here.
  if (ns != null) 
      this._doc_declared_namespaces_ = (Vector)ns.clone();

        // Attributes are read before the children are walked.
        unmarshalAttributes(_xmlElement_);

        // An OPTION with no children is complete once its attributes are set.
        _xmlElement_ = _xmlElement_.getChildAt(0);
        if (_xmlElement_ == null) return;
   // ok to allow no child element

        boolean isMatching = false;


     //-- unmarshal OPTION tag

     isMatching = _xmlElement_.matches( "OPTION", this);
     if (isMatching) {
        // Consumes every consecutive OPTION. The code below then advances with next() from the
        // first element of that run.
        setOption(_xmlElement_);

        _xmlElement_ = _xmlElement_.next();
        if (_xmlElement_ == null) 
           return;
     } //-- end of tag


        // Only the first leftover element is recorded as unexpected. The result of next() is not
        // kept, so later siblings are not examined.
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

        // Each unmarshal overwrites both fields with whatever getAttribute returns, including for
        // an absent attribute.
        setName(_xmlElement_.getAttribute("name"));
        setValue(_xmlElement_.getAttribute("value"));

    } //-- unmarshalAttributes
	

//*****************************
//- Marshal   
//*****************************

   public void toXml( OutputStream _stream ) {
	marshal(_stream);
    } //-- toXml

   public void toXml( OutputStream _stream, boolean embedFiles) {
       // Same formatted stream that marshal(OutputStream) builds, with file embedding set before
       // writing.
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

        // Attributes are collected before the start tag, since the tag is written with them.
        XmlAttributeList attrs = marshalAttributes(new XmlAttributeList(_nsm_));

        fos.writeStartTag(getXmlTagName(), attrs, false);

        // Children are indented one level. decrementIndent below must stay paired with this.
        fos.incrementIndent();

	// No wrapper tag is given; each child Option writes its own OPTION tag.
	fos.write(null, getOption());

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
	    // Attributes are emitted in the order name, value.
	    _attrs.add("name", _Name);

	    _attrs.add("value", _Value);
       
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
     * Static, so one namespace manager is shared by every Option. matches passes it when checking
     * tags.
     */
    protected static XmlNamespaceManager _nsm_ = null;
    public  XmlNamespaceManager get$NamespaceManager() {
        return _nsm_;
    }

    /**
     * Namespaces declared on the element most recently unmarshalled into this object.
     */
    protected Vector _doc_declared_namespaces_ = null;
    public  Vector get$DocumentNamespaces() {
        return _doc_declared_namespaces_;
    }
}
