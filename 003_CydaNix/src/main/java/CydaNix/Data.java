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
 * A DATA element holds one of TABLEDATA, BINARY or FITS. Whichever was set or parsed last is the
 * one _contents_ points to, and that is the only one marshalled.
 */
public class Data implements XmlObject, Validateable,Serializable
{
    //constants
  public static final String $FITS = "FITS";
  public static final String $DATA = "DATA";
  public static final String $TABLEDATA = "TABLEDATA";
  public static final String $BINARY = "BINARY";
  
  //properties
  protected Tabledata _Tabledata = null;
  protected Binary _Binary = null;
  protected Fits _Fits = null;
  Object _contents_ = null;
  XmlObject _parent_ = null;
  protected transient Vector _unexpected_xml_errors_ = null;
  
  //constructors
  public Data() {}
  public Data(XmlElement e)
  {
    unmarshal(e);
  }
  public Data(XmlElement e, XmlObject parent)
  {
    _parent_ = parent;
    unmarshal(e);
  }
  
  //contents
  public Object contents()
  {
    return _contents_;
  }
  public void removeContents()
  {
    _contents_ = null;
  }
  public boolean hasContents()
  {
    return _contents_ != null;
  }
  public boolean contentEquals(String tagName)
  {
    if( !(_contents_ instanceof XmlObject) ) return false;
    XmlObject xo = (XmlObject)_contents_;
    if( tagName == null ) return (xo.getXmlTagName() == null);
    return (tagName.equals(xo.getXmlTagName()));
  }
  
  //_Tabledata
  public boolean isTabledata()
  {
    // This compares references, so when _contents_ and _Tabledata are both null it returns true.
    // The validation below then treats an empty DATA as TABLEDATA and passes null to the TABLEDATA
    // validator.
    return ( _contents_ == _Tabledata );
  }
  public Tabledata getTabledata()
  {
    return _Tabledata;
  }
  public void setTabledata(Tabledata val)
  {
    _Tabledata = val;
    // A null value clears only the field. _contents_ keeps pointing at the previous object, so the
    // old content is still marshalled.
    if( _Tabledata != null ) _contents_ = _Tabledata;
  }
  /**
   * Used only while parsing. A null element clears the field but leaves _contents_ untouched.
   */
  private void setTabledata(XmlElement e)
  {
    if( e == null )
    {
      _Tabledata = null;
      return;
    }
    _Tabledata = new Tabledata(e,this);
    _contents_ = _Tabledata;
  }
  
  //_Binary
  public boolean isBinary()
  {
    return ( _contents_ == _Binary );
  }
  public Binary getBinary()
  {
    return _Binary;
  }
  public void setBinary(Binary val)
  {
    _Binary = val;
    if( _Binary != null ) _contents_ = _Binary;
  }
  private void setBinary(XmlElement e)
  {
    if( e == null )
    {
      _Binary = null;
      return;
    }
    _Binary = new Binary(e,this);
    _contents_ = _Binary;
  }
  
  //_Fits
  public boolean isFits()
  {
    return ( _contents_ == _Fits );
  }
  public Fits getFits()
  {
    return _Fits;
  }
  public void setFits(Fits val)
  {
    _Fits = val;
    if( _Fits != null ) _contents_ = _Fits;
  }
  private void setFits(XmlElement e)
  {
    if( e == null )
    {
      _Fits = null;
      return;
    }
    _Fits = new Fits(e,this);
    _contents_ = _Fits;
  }
  
  
  //methods
  public String getXmlTagName()
  {
    return "DATA";
  }
  public static String getClassXmlTagName()
  {
    return "DATA";
  }
  
  //validators
    protected static transient boolean _validators_created = false;
    protected static transient XmlValidator _Tabledata_validator_ = null;
    protected static transient XmlValidator _Binary_validator_ = null;
    protected static transient XmlValidator _Fits_validator_ = null;

    /**
     * Built once, on first use. Synchronized so that concurrent first calls cannot build the
     * shared validators twice.
     */
    protected static synchronized void createValidators()
    {
        if( _validators_created ) return;
        _Tabledata_validator_ = new XmlValidator("Data.Tabledata","Element","DATA/TABLEDATA",0,-1);
        _Binary_validator_ = new XmlValidator("Data.Binary","Element","DATA/BINARY",0,-1);
        _Fits_validator_ = new XmlValidator("Data.Fits","Element","DATA/FITS",0,-1);
        _validators_created = true;
    }
  //validateable interface
  /**
   * Validates this object, stopping at the first error found.
   * @return boolean result.
   */
  public boolean isValid()
  {
    //don't support validation if not a Validateable object.
    if( !(this instanceof Validateable) ) return true;
    
    Vector errors = getValidationErrors(true);
    if( errors == null ) return true;
    if( errors.size() < 1 ) return true;
    return false;
  }
  /**
   * Returns a Vector of XmlValidationError objects for
   * this class.
   * @return Vector of XmlValidationError.
   */
  public Vector getValidationErrors()
  {
    return getValidationErrors(false);
  }
  /**
   * Returns a Vector of XmlValidationError objects for this class.
   * @param bool stop when first error is found flag.
   * @return Vector of XmlValidationError.
   */
  public Vector getValidationErrors(boolean stopOnFirst)
  {
    return getValidationErrors(stopOnFirst,true);
  }
  /**
   * Returns a Vector of XmlValidationError objects for this class.
   * @param bool stop when first error is found flag.
   * @param checkChildren
   * @return Vector of XmlValidationError.
   */
  public Vector getValidationErrors(boolean stopOnFirst,boolean checkChildren)
  {
    Vector retval = null;
    createValidators();
    //add errors for unexpected xml
    if( this._unexpected_xml_errors_ != null )
    {
      if( _unexpected_xml_errors_.size() > 0 )
      {
        // Cloned so that errors added below do not build up in the stored list across calls.
        retval = (Vector)_unexpected_xml_errors_.clone();
        // With stopOnFirst, parse-time errors are returned before the content is checked at all.
        if( stopOnFirst ) return retval;
      }
      else
      {
        retval = new Vector(4,4);
      }
    }
    else
    {
      retval = new Vector(4,4);
    }
    String classContext = "Data (class)";
    //check content existence
    if( _contents_ == null ) //no content
    {
      // A DATA with no content is reported as missing data. Without stopOnFirst the type checks
      // below still run.
      retval.addElement(XmlValidationError.createMissingDataError(classContext,"content","DATA"));
      if( stopOnFirst ) return retval;
    }
    //validate the content
    if( isTabledata() ) _Tabledata_validator_.isValid(this._contents_, retval, stopOnFirst,checkChildren);
    else if( isBinary() ) _Binary_validator_.isValid(this._contents_, retval, stopOnFirst,checkChildren);
    else if( isFits() ) _Fits_validator_.isValid(this._contents_, retval, stopOnFirst,checkChildren);
    //else don't support validation of the replacement contents.
    if( retval.size() < 1 ) retval = null;
    // Null means no errors, so callers must test for null before calling size().
    return retval;
  }

  //marshalling
  /**
   * Returns true if the given XmlElement is a DATA element.
   */
  public static boolean matches(XmlElement e, XmlObject parent)
  {
    if( e == null ) return false;
    return e.matches("DATA",parent);
  }
  public static Data unmarshal(InputStream stream) throws Exception
  {
    Data xo = new Data();
    ObjectFactory.unmarshal(xo,stream);
    return xo;
  }
  public void fromXml(XmlElement element)
  {
    unmarshal(element);
  }
  public void unmarshal(XmlElement e)
  {
    if( e == null ) return;
    // An element that is not DATA leaves this object unchanged, with no error recorded.
    if( !e.matches("DATA",this) ) return;
    //save declared namespaces
    Vector docNs = e.getDeclaredNamespaces();
    if( (docNs != null) ) this._doc_declared_namespaces_ = (Vector)docNs.clone();
    //attributes, if defined, else empty.
    unmarshalAttributes(e);
    XmlElement child = null;
    // Only the first child is read, and each match returns. A second child after a recognised one
    // is neither parsed nor reported.
    child = e.getChildAt(0);
    if( child == null ) return;
    if( child.matches("TABLEDATA",this) )
    {
      this.setTabledata(child);
      return;
    }
    if( child.matches("BINARY",this) )
    {
      this.setBinary(child);
      return;
    }
    if( child.matches("FITS",this) )
    {
      this.setFits(child);
      return;
    }
    //else
    //recognized elements are exhausted, any more elements are unexpected.
    _unexpected_xml_errors_ = XmlValidationError.addUnexpectedXmlError(this,_unexpected_xml_errors_,child);
  }
  /**
   * DATA has no attributes of its own. This hook reads nothing.
   */
  protected void unmarshalAttributes(XmlElement e)
  {   
  }
  //Output methods.
  /**
   * Marshals this XmlObject to the java.io.OutputStream java.
   * <b>NOTE:</b> callers of this method should close the OutputStream object.
   * @param stream an instance of java.io.OutputStream.
   */
  public void toXml(OutputStream stream)
  {
    marshal(stream);
  }
  /**
   * Marshals this XmlObject to the java.io.OutputStream java and embeds 
   * any file attachments correctly.
   * <b>NOTE:</b> callers of this method should close the OutputStream object.
   * @param stream an instance of java.io.OutputStream.
   * @param true will embed file attachments and other non-Xml objects as defined by
   * a particular Xml schema.
   */
  public void toXml(OutputStream stream,boolean embedUndefined)
  {
    XmlOutputStream xos = new FormattedOutputStream(stream);
    xos.setEmbedFiles(embedUndefined);
    marshal(xos);
  }
  /**
   * Marshals this XmlObject to the java.io.OutputStream java.
   * <b>NOTE:</b> callers of this method should close the OutputStream object.
   * @param stream an instance of java.io.OutputStream.
   * @param indent String - set startage to indent elements by.
   * @param true will embed file attachments and other non-Xml objects as defined by
   * a particular Xml schema.
   */
  public void toXml(OutputStream stream,String indent,boolean embedUndefined)
  {
    FormattedOutputStream fos = new FormattedOutputStream(stream);
    fos.setIndentString(indent);
    fos.setEmbedFiles(embedUndefined);
    marshal(fos);
  }
  public void marshal(OutputStream stream)
  {
    marshal( new FormattedOutputStream(stream) );
  }
  public void marshal(XmlOutputStream out)
  {
    //start tag
    XmlAttributeList atts = marshalAttributes( new XmlAttributeList(this._nsm_) );
    out.writeStartTag(this.getXmlTagName(),atts,false);
    //content                                                                                                                                                                         
    out.incrementIndent();
    // Content that is neither an XmlObject nor a Vector, including null, produces an empty DATA
    // element.
    if( this._contents_ instanceof XmlObject )
    {
      ((XmlObject)_contents_).marshal(out);
    }
    else if( this._contents_ instanceof Vector )
    {
      out.write(null,(Vector)this._contents_);
    }
    out.decrementIndent();
    //end tag
    out.writeEndTag(this.getXmlTagName());
  }
  protected XmlAttributeList marshalAttributes(XmlAttributeList atts)
  {
  	return atts;
  }
  
  //parent object (if any)
  public XmlObject get$Parent()
  {
    return _parent_;
  }
  public void set$Parent(XmlObject parent)
  {
    _parent_ = parent;
  }

  //namespace manager
  protected static XmlNamespaceManager _nsm_ = null;
  public XmlNamespaceManager get$NamespaceManager()
  {
    return _nsm_;
  }
  
  //Namespaces associated with this XmlObject.
  protected Vector _doc_declared_namespaces_ = null;
  /**
   * Returns a Vector of XmlNamespace objects declared onthe 
   * root element of this XmlObject.  may be null.
   */
  public Vector get$DocumentNamespaces()
  {
    return _doc_declared_namespaces_;
  }


  
}
