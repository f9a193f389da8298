package CydaNix;

import com.tbf.xml.Config;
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
 * DEFINITIONS is used in two roles. An object parsed from a DEFINITIONS element is a
 * self-container: its list holds groups, and it writes its own tags. Each group is a plain
 * Definitions holding at most one COOSYS followed by at most one PARAM, and it is written without
 * tags, inline inside its parent.
 */
public class Definitions implements XmlObject, Validateable,Serializable
{
    //constants
  public static final String $DEFINITIONS = "DEFINITIONS";
  public static final String $PARAM = "PARAM";
  public static final String $COOSYS = "COOSYS";
  
  //properties
  protected Coosys _Coosys = null;
  protected Param _Param = null;
  /**
   * A capacity increment of 0 makes the Vector double its size when it grows.
   */
  protected Vector _$Contents = new Vector(4,0);
  protected boolean _is_self_container_ = false;
  XmlObject _parent_ = null;
  protected transient Vector _unexpected_xml_errors_ = null;
  
  //constructors
  public Definitions() {}
  public Definitions(XmlElement e)
  {
    unmarshal(e);
  }
  public Definitions(XmlElement e, XmlObject parent)
  {
    _parent_ = parent;
    unmarshal(e);
  }

  //contents
  public Vector contents()
  {
    return _$Contents;
  }

  //_Coosys
  public Coosys getCoosys()
  {
    return _Coosys;
  }
  public void setCoosys(Coosys val)
  {
    _Coosys = val;
  }

  /**
   * There is no null check here. The parser calls it only with an element it has already matched.
   */
  private void setCoosys(XmlElement e)
  {
    _Coosys = new Coosys(e,this);
  }
  /**
   * Returns true if this XmlObject has a COOSYS object set.
   * @return boolean
   */
  public boolean hasCoosys()
  {
    return _Coosys != null;
  }
  public void deleteCoosys()
  {
    _Coosys = null;
  }
  
  //_Param
  public Param getParam()
  {
    return _Param;
  }
  public void setParam(Param val)
  {
    _Param = val;
  }

  private void setParam(XmlElement e)
  {
    _Param = new Param(e,this);
  }
  /**
   * Returns true if this XmlObject has a PARAM object set.
   * @return boolean
   */
  public boolean hasParam()
  {
    return _Param != null;
  }
  public void deleteParam()
  {
    _Param = null;
  }
  

  //Contents API
  /**
   * Returns the Vector of contained DEFINITIONS objects.
   * Note: This Vector is not a copy, it is the live list.
   * If you want to iterate over this list, use the 
   * get$ContentCount() method and the get$ContentsAt(int i) method.
   * @return Vector
   */
  public Vector get$Contents()
  {
    return this._$Contents;
  }
  /**
   * Returns the contained DEFINITIONS object at the specified
   * index.  Throws an IndexOutOfBoundsException if the index is not within
   * the bounds of the contained Vector.
   * @param index
   * @return DEFINITIONS
   */
  public Definitions get$ContentsAt(int i) throws IndexOutOfBoundsException
  {
    // The list returned by get$Contents is live. Anything other than a Definitions stored through
    // it makes this cast throw ClassCastException.
    return (Definitions)_$Contents.elementAt(i);
  }
  /**
   * Returns a count of the number of contained DEFINITIONS objects.
   * @return int
   */
  public int get$ContentCount()
  {
    if( _$Contents == null ) return 0;
    return _$Contents.size();
  }
  /**
   * Sets the Vector of contained DEFINITIONS objects to the specified
   * Vector.  If the specified Vector is null then it removes all elements
   * from the Vector, but doesn't null out the Vector itself.
   * @param Vector
   */
  public void set$Contents(Vector v)
  {
    // Null empties the current list in place. Otherwise the list is replaced by a shallow copy, so
    // later changes to v are not seen here.
    if( v==null )
      _$Contents.removeAllElements();
    else
      _$Contents = (Vector)v.clone();
  }
  /**
   * Adds the specified DEFINITIONS object to the list of contained 
   * DEFINITIONS objects.
   * @param DEFINITIONS
   */
  public void add$Content(Definitions v)
  {
    if( v==null ) return;
    _$Contents.addElement(v);
  }
  /**
   * Sets the specified DEFINITIONS object at the specified index in
   * the Vector of contained DEFINITIONS objects.  Throws an 
   * IndexOutOfBoundsException if index not within bounds of the contained
   * Vector.
   * @param DEFINITIONS, int
   */
  public void set$ContentAt(Definitions v,int i) throws IndexOutOfBoundsException
  {
    // A null value is ignored silently, even when the index is out of bounds.
    if( v==null ) return;
    _$Contents.setElementAt(v,i);
  }
  /**
   * Removes the first occurrence of the specified DEFINITIONS object from
   * the list of contained DEFINITIONS objects.
   * @param DEFINITIONS
   */
  public void remove$Content(Definitions v)
  {
    if( v==null ) return;
    _$Contents.removeElement(v);
  }
  /**
   * Removes the DEFINITIONS object at the specified index in
   * the Vector of contained DEFINITIONS objects.  Throws an 
   * IndexOutOfBoundsException if index not within bounds of the contained
   * Vector.
   * @param int
   */
  public void remove$ContentAt(int i) throws IndexOutOfBoundsException
  {
    _$Contents.removeElementAt(i);
  }
  /**
   * Walks the siblings that start at the first child. Each pass takes an optional COOSYS and then
   * an optional PARAM into one group. For example, COOSYS PARAM PARAM COOSYS gives the groups
   * [COOSYS,PARAM], [PARAM] and [COOSYS]. The loop ends when the elements run out or when a pass
   * consumes nothing.
   */
  private void set$Contents(XmlElement e)
  {
    _$Contents.removeAllElements();
    if( e == null ) return;
    // child stays on the first element and records every sibling that was consumed.
    XmlElement child = e;
    int eCount = 0;
    Definitions xo = new Definitions();
    while(e != null)
    {
      eCount = 0;
      if( e.matches("COOSYS",this) )
      {
        xo.setCoosys(e); eCount++; 
        child.setLastProcessed(e);
        e = e.next();
      }

      // The COOSYS step may already have moved past the last sibling, so e can be null here.
      if( (e == null) || (!e.matches("PARAM",this)) )
      {
      }
      else
      {
        xo.setParam(e); eCount++; 
        child.setLastProcessed(e);
        e = e.next();
      }

      if( eCount > 0 )
      {
        _$Contents.addElement(xo);
        // A fresh group is made only when more siblings remain. This way the group just added is
        // never reused.
        if( e != null )
        {
          xo = new Definitions();
        }
        continue;
      }
      //else
      //recognized elements are exhausted for this Contents object,
      //any more elements are unexpected.
      this._unexpected_xml_errors_ = XmlValidationError.addUnexpectedXmlError(this,this._unexpected_xml_errors_,e);
      // When skipping is configured, the unrecognised element is stepped over and grouping resumes
      // after it. Otherwise all later siblings are dropped.
      if( Config.getInstance().getContinueOnUnexpected() )
      {
        //we already have an unhandled error, but the config property tells us to skip
        //on past these troublesome elements.
        child.setLastProcessed(e);
        e = e.next();
        continue;
      }
      //setting e to null will short-circut the current infinite loop.
      e = null;
    }
  }
  
  //methods
  public String getXmlTagName()
  {
    return "DEFINITIONS";
  }
  public static String getClassXmlTagName()
  {
    return "DEFINITIONS";
  }
  
  //validators
    protected static transient boolean _validators_created = false;
    protected static transient XmlValidator _Coosys_validator_ = null;
    protected static transient XmlValidator _Param_validator_ = null;
    protected static transient XmlValidator _$Contents_validator_ = null;

    protected static synchronized void createValidators()
    {
        if( _validators_created ) return;
        // The limits are per group, so each group holds at most one COOSYS and one PARAM.
        _Coosys_validator_ = new XmlValidator("Definitions.Coosys","Element","DEFINITIONS/COOSYS",0,1);
        _Param_validator_ = new XmlValidator("Definitions.Param","Element","DEFINITIONS/PARAM",0,1);
        _$Contents_validator_ = new XmlValidator("Definitions.$Contents","Element","DEFINITIONS/DEFINITIONS",0,-1);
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
        retval = (Vector)_unexpected_xml_errors_.clone();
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
    //validate contents
    if( this._is_self_container_ )
    {
      if( checkChildren )
      {
        //the following only executes if specifically requested
        //to drill down to child objects.
        _$Contents_validator_.isValid(this.get$Contents(), retval, stopOnFirst, checkChildren);
      }
      if( retval.size() < 1 ) retval = null;
      return retval;
    }
    else
    {
      // A group checked without checkChildren reports only errors found while parsing.
      if( !checkChildren ) 
      { 
        if( retval.size() < 1 ) retval = null;
        return retval;
      }
      //if we get this far, we aren't a container, so we need to
      //go through each tag.
      if( !_Coosys_validator_.isValid(this.getCoosys(), retval, stopOnFirst, checkChildren) )
      {
        if( stopOnFirst ) return retval;
      }                        
      if( !_Param_validator_.isValid(this.getParam(), retval, stopOnFirst, checkChildren) )
      {
        if( stopOnFirst ) return retval;
      }
    }
    if( retval.size() < 1 ) retval = null;
    return retval;
  }

  //marshalling
  /**
   * Returns true if the given XmlElement is a DEFINITIONS element.
   */
  public static boolean matches(XmlElement e, XmlObject parent)
  {
    if( e == null ) return false;
    // Unlike unmarshal, this match passes the shared namespace manager.
    return e.matches("DEFINITIONS",_nsm_,parent);
  }
  public static Definitions unmarshal(InputStream stream) throws Exception
  {
    Definitions xo = new Definitions();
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
    if( !e.matches("DEFINITIONS",this) ) return;
    //save declared namespaces
    Vector docNs = e.getDeclaredNamespaces();
    if( (docNs != null) ) this._doc_declared_namespaces_ = (Vector)docNs.clone();
    //attributes, if defined, else empty.
    unmarshalAttributes(e);
    // This is set before the child check, so an empty DEFINITIONS element is still written back
    // with its tags.
    _is_self_container_ = true;
    XmlElement child = e.getChildAt(0);
    if( child == null ) return;
    this.set$Contents(child);
  }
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
    // Groups write no tags, so their COOSYS and PARAM come out inline inside the parent. This
    // keeps the flat sequence of the parsed element.
    if( this._is_self_container_ )
    {
      //start tag
      XmlAttributeList atts = marshalAttributes( new XmlAttributeList(this._nsm_) );
      out.writeStartTag(this.getXmlTagName(),atts,false);
      out.incrementIndent();
    }
    //content
    Coosys o1 = this.getCoosys();
    // instanceof also rejects null, so an unset COOSYS writes nothing.
    if( (o1 instanceof XmlObject) ) out.write(null,(XmlObject)o1);
    Param o2 = this.getParam();
    if( (o2 instanceof XmlObject) ) out.write(null,(XmlObject)o2);
    // For a group this list is normally empty. For a self-container it writes every group in
    // order.
    out.write(null,this.get$Contents());
    if( this._is_self_container_ )
    {
      //end tag
      out.decrementIndent();
      out.writeEndTag(this.getXmlTagName());
    }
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
