/*
 * Converts CIM-XML style DOM elements (CLASS, INSTANCE, INSTANCENAME, CLASSNAME, PROPERTY,
 * QUALIFIER, KEYBINDING, VALUE) into repository objects: CIMClass, CIMInstance, CIMObjectPath,
 * CIMProperty, CIMQualifier and CIMValue. Each element method reads its element's attributes,
 * walks the child nodes and passes nested elements to the matching method. doCLASS and doINSTANCE
 * call doPROPERTY, which calls doQUALIFIER and doCIMValue, and values pass through getText and
 * doCIMDataType. Each problem is logged through one lazily created static message manager and also
 * appended as a report under the caller's elmError element. Each error then throws
 * RepositoryServiceInternalException, while after a warning the conversion goes on. doINSTANCE and
 * doINSTANCEforDelete also ask a CIMClient for the class definition.
 */
package com.elbelio.truenorth.HiCommand.Base.RepositoryAccess;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClass;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMDataType;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMException;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInstance;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMObjectPath;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMProperty;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMQualifier;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMValue;

import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Holds no state except the shared logger, and every method is static. The caller owns the input
 * elements and elmError, and reports are appended to elmError in the order the problems are found.
 */
public class Xml2Cim {

  /**
   * Attribute names written onto each report element that addError, addWarning and addInformation
   * append.
   */
  public static final String ATTR_CODE = "CODE";

  public static final String ATTR_ID = "ID";

  public static final String ATTR_DESCRIPTION = "DESCRIPTION";

  public static final String ATTR_TARGET = "TARGET";

  /**
   * Tag names compared with getTagName of child elements using String.equals, so matching is exact
   * and case-sensitive.
   */
  public static final String TAG_CLASS = "CLASS";

  public static final String TAG_CLASSNAME = "CLASSNAME";

  public static final String TAG_CLASSPATH = "CLASSPATH";

  public static final String TAG_INSTANCE = "INSTANCE";

  public static final String TAG_INSTANCENAME = "INSTANCENAME";

  public static final String TAG_INSTANCEPATH = "INSTANCEPATH";

  public static final String TAG_KEYBINDING = "KEYBINDING";

  public static final String TAG_KEYVALUE = "KEYVALUE";

  public static final String TAG_OBJECTPATH = "OBJECTPATH";

  public static final String TAG_PROPERTY = "PROPERTY";

  public static final String TAG_QUALIFIER = "QUALIFIER";

  public static final String TAG_VALUE = "VALUE";

  /**
   * Typed as Object because doValueArray only puts it into a log argument array and never compares
   * it.
   */
  public static final Object TAG_VALUE_ARRAY = "VALUE.ARRAY";

  public static final String ATTR_CLASSNAME = "CLASSNAME";

  public static final String ATTR_CLASSORIGIN = "CLASSORIGIN";

  public static final String ATTR_NAME = "NAME";

  public static final String ATTR_SUPERCLASS = "SUPERCLASS";

  public static final String ATTR_TYPE = "TYPE";

  public static final String ATTR_VALUETYPE = "VALUETYPE";

  /**
   * Report code used for every bad-request report; the unknown-class paths pass "404" instead.
   */
  public static final String CODE_BAD_REQUEST = "400";

  /**
   * Message id used by every method for a child node it does not accept.
   */
  public static final String MSG_BAD_CHILD = "KAPM04807-E";

  private static final String CLASSNAME = "Xml2Cim";

  /**
   * Created on first use by initLogger and then reused by every method. It stays null until some
   * method that calls initLogger runs.
   */
  private static HbaseMessageManager myLogger = null;

  /**
   * These three values and the bundle base name are passed only to initLogger.
   */
  static final String APPLICATION_NAME = "RepositoryServer";

  static final String VERSION_NAME = "1.1";

  static final String LOGFILE_NAME = "RepServLog";

  static final String RESOURCE_BASENAME =
      "com.elbelio.truenorth.HiCommand.Base.RepositoryAccess.LogMessageCatalog";

  /**
   * Builds an object path from an INSTANCENAME element. The CLASSNAME attribute becomes the object
   * name, and each KEYBINDING child adds one key through addKEYBINDING.
   */
  public static CIMObjectPath doINSTANCENAME(Element elmInstancename, Element elmError)
      throws CIMException, RepositoryServiceInternalException {
    initLogger();

    CIMObjectPath objPath = new CIMObjectPath();

    String className = null;
    //  get attribute "CLASSNAME"
    className = elmInstancename.getAttribute(ATTR_CLASSNAME);
    // getAttribute returns an empty string for an absent attribute, so this check catches both a
    // missing and an empty CLASSNAME.
    if (className.equals("")) {
      Object[] args = new Object[2];
      args[0] = ATTR_CLASSNAME;
      args[1] = TAG_INSTANCENAME;
      myLogger.put(CLASSNAME, "doINSTANCENAME", "ER  ", "KAPM04833-E", args, 0);
      addError(
          elmError,
          TAG_INSTANCENAME,
          CODE_BAD_REQUEST,
          "KAPM04833-E",
          myLogger.get("KAPM04833-E", args));
      // The exception carries only a short reason; the details are in the report just appended to
      // elmError.
      throw new RepositoryServiceInternalException("MissingElement");
    } else {
      objPath.setObjectName(className);
    }

    // Non-element children such as whitespace text fall to the empty default case and are ignored.
    for (Node child = elmInstancename.getFirstChild(); child != null; child = child.getNextSibling()) {

      switch (child.getNodeType()) {

        case Node.ELEMENT_NODE :
          Element child_ele = (Element) child;
          String ele_name = child_ele.getTagName();

          if (ele_name.equals(TAG_KEYBINDING)) {
            // If a binding fails, the exception leaves this loop, and the keys added before it are
            // lost along with the path object.
            addKEYBINDING(child_ele, elmError, objPath);
          } else {
            // An unknown child element only produces a warning; the path is still returned with
            // the keys that were found.
            Object[] args = new Object[2];
            args[0] = child_ele.getTagName();
            args[1] = TAG_INSTANCENAME;
            myLogger.putException(CLASSNAME, "doINSTANCENAME", MSG_BAD_CHILD, args);
            addWarning(
                elmError,
                TAG_INSTANCENAME,
                CODE_BAD_REQUEST,
                MSG_BAD_CHILD,
                myLogger.get(MSG_BAD_CHILD, args));
          }

          break;

        default :
      } //   end switch

    }

    return objPath;
  }

  /**
   * Adds one key to objPath from a KEYBINDING element. It needs a NAME attribute and a KEYVALUE
   * child, whose text and VALUETYPE attribute become the typed key value.
   */
  public static void addKEYBINDING(Element elmKeybinding, Element elmError, CIMObjectPath objPath)
      throws CIMException, RepositoryServiceInternalException {
    initLogger();

    //  key attribute NAME
    String key_name = elmKeybinding.getAttribute(ATTR_NAME);
    if (key_name.equals("")) {
      Object[] args = new Object[2];
      args[0] = ATTR_NAME;
      args[1] = TAG_KEYBINDING;
      myLogger.put(CLASSNAME, "addKEYBINDING", "ER  ", "KAPM04833-E", args, 0);
      addError(
          elmError,
          TAG_KEYBINDING,
          CODE_BAD_REQUEST,
          "KAPM04833-E",
          myLogger.get("KAPM04833-E", args));
      throw new RepositoryServiceInternalException("MissingElement");
    }

    // These defaults matter only if no KEYVALUE is seen, and that case fails after the loop
    // anyway.
    String val_str = "";
    String data_type_str = "string";
    int keyvalue_ele_cnt = 0;

    for (Node child = elmKeybinding.getFirstChild(); child != null; child = child.getNextSibling()) {
      switch (child.getNodeType()) {
        case Node.ELEMENT_NODE :
          Element child_ele = (Element) child;
          String ele_name = child_ele.getTagName();

          if (ele_name.equals(TAG_KEYVALUE)) {
            // A second KEYVALUE only produces a warning. Its type and text overwrite those of the
            // first, so the last one wins.
            if (keyvalue_ele_cnt != 0) {
              Object[] args = new Object[2];
              args[0] = TAG_KEYVALUE;
              args[1] = TAG_KEYBINDING;
              myLogger.putException(CLASSNAME, "addKEYBINDING", "KAPM04837-E", args);
              addWarning(
                  elmError,
                  TAG_KEYBINDING,
                  CODE_BAD_REQUEST,
                  "KAPM04837-E",
                  myLogger.get("KAPM04837-E", args));
            }
            keyvalue_ele_cnt = 1;
            // An absent VALUETYPE reads as an empty string. doCIMDataType does not recognise it,
            // so the key becomes a string-typed value and a warning is recorded.
            data_type_str = child_ele.getAttribute(ATTR_VALUETYPE);
            if (data_type_str == null) {
              data_type_str = "string";
            }
            // Warnings from getText go to the same elmError.
            val_str = getText(child_ele, elmError);

          } else { //other tag
            Object[] args = new Object[2];
            args[0] = child_ele.getTagName();
            args[1] = TAG_KEYBINDING;
            myLogger.putException(CLASSNAME, "addKEYBINDING", MSG_BAD_CHILD, args);
            addWarning(
                elmError,
                TAG_KEYBINDING,
                CODE_BAD_REQUEST,
                MSG_BAD_CHILD,
                myLogger.get(MSG_BAD_CHILD, args));
          }
          break;

        default :
      }
    }

    // This check runs after the loop, so the error fires only when there is no KEYVALUE at all.
    if (keyvalue_ele_cnt == 0) {
      Object[] args = new Object[2];
      args[0] = TAG_KEYVALUE;
      args[1] = TAG_KEYBINDING;
      myLogger.putException(CLASSNAME, "addKEYBINDING", "KAPM04834-E", args);
      addError(
          elmError,
          TAG_KEYBINDING,
          CODE_BAD_REQUEST,
          "KAPM04834-E",
          myLogger.get("KAPM04834-E", args));
      throw new RepositoryServiceInternalException("MissingElement");
    }

    // Scans the existing keys for an exact name match. For example, with two bindings both named
    // NAME="Id", the second one throws here.
    List keylist = objPath.getKeys();
    for (Iterator i = keylist.iterator(); i.hasNext(); ) {
      CIMProperty orig = (CIMProperty) i.next();
      if (orig.getName().equals(key_name)) {
        Object[] args = new Object[3];
        args[0] = key_name;
        args[1] = ATTR_NAME;
        args[2] = TAG_KEYBINDING;
        myLogger.putException(CLASSNAME, "addKEYBINDING", "KAPM04836-E", args);
        addError(
            elmError,
            TAG_KEYBINDING,
            CODE_BAD_REQUEST,
            "KAPM04836-E",
            myLogger.get("KAPM04836-E", args));
        throw new RepositoryServiceInternalException("DuplicateElement");
      }
    }
    // Conversion runs after the duplicate check, so a duplicate name is reported even when its
    // value would not parse.
    CIMValue key_val = doCIMValue(elmError, val_str, data_type_str, key_name);
    objPath.addKey(key_name, key_val);

    return;
  }

  /**
   * Builds an object path that holds only a class name, taken from the NAME attribute of a
   * CLASSNAME element. Child elements are not expected.
   */
  public static CIMObjectPath doCLASSNAME(Element elmInstancename, Element elmError)
      throws CIMException, RepositoryServiceInternalException {
    initLogger();

    CIMObjectPath objPath = new CIMObjectPath();

    String className = null;
    //  get attribute "NAME"
    className = elmInstancename.getAttribute(ATTR_NAME);
    if (className.equals("")) {
      Object[] args = new Object[2];
      args[0] = ATTR_NAME;
      args[1] = TAG_CLASSNAME;
      myLogger.put(CLASSNAME, "doCLASSNAME", "ER  ", "KAPM04833-E", args, 0);
      addError(
          elmError,
          TAG_CLASSNAME,
          CODE_BAD_REQUEST,
          "KAPM04833-E",
          myLogger.get("KAPM04833-E", args));
      throw new RepositoryServiceInternalException("MissingElement");
    } else {
      objPath.setObjectName(className);
    }

    // Every child element is unexpected here and only produces a warning; text nodes are ignored.
    for (Node child = elmInstancename.getFirstChild(); child != null; child = child.getNextSibling()) {

      switch (child.getNodeType()) {

        case Node.ELEMENT_NODE :
          Element child_ele = (Element) child;
          {
            Object[] args = new Object[2];
            args[0] = child_ele.getTagName();
            args[1] = TAG_CLASSNAME;
            myLogger.putException(CLASSNAME, "doCLASSNAME", MSG_BAD_CHILD, args);
            addWarning(
                elmError,
                TAG_CLASSNAME,
                CODE_BAD_REQUEST,
                MSG_BAD_CHILD,
                myLogger.get(MSG_BAD_CHILD, args));
          }

          break;

        default :
      } //   end switch

    }

    return objPath;
  }

  /**
   * Checks that the named class exists before passing the element to doINSTANCE. An unknown class
   * is reported as INFORMATION with code 404, not as an ERROR.
   */
  public static CIMInstance doINSTANCEforDelete(
      Element elmInstance, Element elmError, CIMClient client)
      throws CIMException, RepositoryServiceInternalException {
    initLogger();

    CIMInstance inst = null;
    // get CLASSNAME atttribute
    String className = elmInstance.getAttribute(ATTR_CLASSNAME);
    // With an empty CLASSNAME the check is skipped, and doINSTANCE reports the missing attribute.
    if (!className.equals("")) {
      try {
        Object[] args = new Object[1];
        args[0] = "getClass";
        myLogger.put(CLASSNAME, "doINSTANCEforDelete", "PB  ", "KAPM04818-I", args, 10);
        // The returned class is discarded; doINSTANCE fetches it again.
        client.getClass(new CIMObjectPath(className), false, false, false, null);
        myLogger.put(CLASSNAME, "doINSTANCEforDelete", "PE  ", "KAPM04819-I", args, 10);
      } catch (CIMException e) {
        // Only this exact exception id is turned into the unknown-class report. Any other
        // CIMException is rethrown unchanged, and nothing is added to elmError.
        if (e.getID().equals("Invalid class specified.")) {
          Object[] args = new Object[1];
          args[0] = className;
          myLogger.put(CLASSNAME, "doINSTANCEforDelete", "ER  ", "KAPM04842-E", args, 0);
          addInformation(
              elmError,
              TAG_INSTANCE,
              "404",
              "KAPM04842-E",
              myLogger.get("KAPM04842-E", args));
          throw new RepositoryServiceInternalException("InvalidClass");
        } else {
          throw e;
        }
      }
    }
    inst = doINSTANCE(elmInstance, elmError, client);

    return inst;
  }

  /**
   * Builds an instance from an INSTANCE element. It fetches the class named by CLASSNAME from the
   * client, creates an instance of it and sets the value of each PROPERTY child. At least one
   * PROPERTY is required.
   */
  public static CIMInstance doINSTANCE(Element elmInstance, Element elmError, CIMClient client)
      throws CIMException, RepositoryServiceInternalException {
    initLogger();

    CIMInstance inst = null;
    // get CLASSNAME atttribute
    String className = elmInstance.getAttribute(ATTR_CLASSNAME);
    if (className.equals("")) {
      Object[] args = new Object[2];
      args[0] = ATTR_CLASSNAME;
      args[1] = TAG_INSTANCE;
      myLogger.put(CLASSNAME, "doINSTANCE", "ER  ", "KAPM04833-E", args, 0);
      addError(
          elmError,
          TAG_INSTANCE,
          CODE_BAD_REQUEST,
          "KAPM04833-E",
          myLogger.get("KAPM04833-E", args));
      throw new RepositoryServiceInternalException("MissingElement");
    }

    // get CIMClass from repository
    CIMClass cls;
    try {
      Object[] args = new Object[1];
      args[0] = "getClass";
      // These log entries are written just before and just after the repository call.
      myLogger.put(CLASSNAME, "doINSTANCE", "PB  ", "KAPM04818-I", args, 10);
      cls = client.getClass(new CIMObjectPath(className), false, false, false, null);
      myLogger.put(CLASSNAME, "doINSTANCE", "PE  ", "KAPM04819-I", args, 10);
    } catch (CIMException e) {
      // Same matching as in doINSTANCEforDelete, but here an unknown class is reported as an
      // ERROR.
      if (e.getID().equals("Invalid class specified.")) {
        Object[] args = new Object[1];
        args[0] = className;
        myLogger.put(CLASSNAME, "doINSTANCE", "ER  ", "KAPM04842-E", args, 0);
        addError(
            elmError,
            TAG_INSTANCE,
            "404",
            "KAPM04842-E",
            myLogger.get("KAPM04842-E", args));
        throw new RepositoryServiceInternalException("InvalidClass");
      } else {
        throw e;
      }
    }
    //   create CIMInstance instance
    inst = cls.newInstance();
    // Stays true until the first PROPERTY child is seen, and drives the no-property check after
    // the loop.
    boolean prop_flg = true;
    // get child PROPERTY of INSTANCE
    for (Node child = elmInstance.getFirstChild(); child != null; child = child.getNextSibling()) {

      switch (child.getNodeType()) {

        case Node.ELEMENT_NODE :
          Element child_ele = (Element) child;
          String ele_name = child_ele.getTagName();

          if (ele_name.equals(TAG_PROPERTY)) {
            //  Proces PROPERTY element
            prop_flg = false;
            // doPROPERTY converts the value using the TYPE given in the XML, not the type in the
            // class definition.
            CIMProperty prop = doPROPERTY(child_ele, elmError);
            CIMProperty pp = inst.getProperty(prop.getName());
            

            // A property already in the instance with a non-null value counts as a repeat. For
            // example, two PROPERTY NAME="Size" children that both have values fail on the second
            // one. A property whose value is null or a null value can be set again.
            if (pp != null && pp.getValue() != null &&  !pp.getValue().isNullValue()) {
              Object[] args = new Object[3];
              args[0] = TAG_PROPERTY;
              args[1] = ATTR_NAME;
              args[2] = prop.getName();
              myLogger.putException(CLASSNAME, "doINSTANCE", "KAPM04836-E", args);
              addError(
                  elmError,
                  TAG_INSTANCE,
                  CODE_BAD_REQUEST,
                  "KAPM04836-E",
                  myLogger.get("KAPM04836-E", args));
              throw new RepositoryServiceInternalException("DuplicateProperty");
            }
            // Only the name and value are copied. The type and qualifiers that doPROPERTY read
            // from the XML are not put on the instance.
            inst.setProperty(prop.getName(), prop.getValue());
            //  end of Process PROPERTY in Instance

          } else {
            // Here an unknown child element stops the conversion, unlike the warning-only handling
            // in doCLASS and doQUALIFIER.
            Object[] args = new Object[2];
            args[0] = child_ele.getTagName();
            args[1] = TAG_INSTANCE;
            myLogger.putException(CLASSNAME, "doINSTANCE", MSG_BAD_CHILD, args);
            addError(
                elmError,
                TAG_INSTANCE,
                CODE_BAD_REQUEST,
                MSG_BAD_CHILD,
                myLogger.get(MSG_BAD_CHILD, args));
                throw new RepositoryServiceInternalException("BadChild");
          }
          break;

        default :
      } //   end switch_child
    }
//    check no property
    if (prop_flg) {
       Object[] args = new Object[2];
       args[0] = TAG_PROPERTY;
       args[1] = TAG_INSTANCE;
       myLogger.putException(CLASSNAME, "doINSTANCE", "KAPM04834-E", args);
       addError(
           elmError,
           TAG_INSTANCE,
           CODE_BAD_REQUEST,
           "KAPM04834-E",
           myLogger.get("KAPM04834-E", args));
       throw new RepositoryServiceInternalException("InstanceHasNoProperty");     	
    }

    return inst;
  }

  /**
   * Builds a new class definition from a CLASS element without asking any repository. NAME is
   * required, and SUPERCLASS is copied, so an absent SUPERCLASS is set as an empty string.
   * PROPERTY and QUALIFIER children are converted and added.
   */
  public static CIMClass doCLASS(Element elmClass, Element elmError)
      throws CIMException, RepositoryServiceInternalException {
    initLogger();

    CIMClass cls = new CIMClass();

    //  get attribute "name"
    String className = elmClass.getAttribute(ATTR_NAME);
    if (className.equals("")) {

      Object[] args = new Object[2];
      args[0] = ATTR_NAME;
      args[1] = TAG_CLASS;
      myLogger.put(CLASSNAME, "doCLASS", "ER  ", "KAPM04833-E", args, 0);
      addError(
          elmError,
          TAG_CLASS,
          CODE_BAD_REQUEST,
          "KAPM04833-E",
          myLogger.get("KAPM04833-E", args));
      throw new RepositoryServiceInternalException("MissingElement");
    } else {
      cls.setName(className);
    }
    // get SUPERCLASS attribute
    cls.setSuperClass(elmClass.getAttribute(ATTR_SUPERCLASS));
    // hope to get child (PROPERTY or QUALIFIER) of CLASS
    for (Node child = elmClass.getFirstChild(); child != null; child = child.getNextSibling()) {

      switch (child.getNodeType()) {

        case Node.ELEMENT_NODE :
          Element child_ele = (Element) child;
          String ele_name = child_ele.getTagName();

          if (ele_name.equals(TAG_PROPERTY)) {
            // CIMProperty
            CIMProperty prop = doPROPERTY(child_ele, elmError);
            // A repeated property name only produces a warning, and the repeated property is still
            // passed to addProperty.
            if (cls.getProperty(prop.getName()) != null) {
            	Object[] args = new Object[3];
                args[0] = TAG_PROPERTY;
                args[1] = ATTR_NAME;
                args[2] = prop.getName();
                myLogger.putException(CLASSNAME, "doCLASS", "KAPM04836-E", args);
                addWarning(
                    elmError,
                    TAG_CLASS,
                    CODE_BAD_REQUEST,
                    "KAPM04836-E",
                    myLogger.get("KAPM04836-E", args));
            }
            cls.addProperty(prop);
          } else if (ele_name.equals(TAG_QUALIFIER)) {
            // CIMQualifier
            CIMQualifier qual = doQUALIFIER(child_ele, elmError);
            // Repeated qualifier names are treated the same way: a warning, and the qualifier is
            // still added.
            if (cls.getQualifier(qual.getName()) != null) {
              Object[] args = new Object[3];
              args[0] = TAG_QUALIFIER;
              args[1] = ATTR_NAME;
              args[2] = qual.getName();
              myLogger.putException(CLASSNAME, "doCLASS", "KAPM04836-E", args);
              addWarning(
                  elmError,
                  TAG_CLASS,
                  CODE_BAD_REQUEST,
                  "KAPM04836-E",
                  myLogger.get("KAPM04836-E", args));
            }
            cls.addQualifier(qual);
          } else {
        	  // Unknown children under CLASS only produce a warning.
        	  Object[] args = new Object[2];
              args[0] = child_ele.getTagName();
              args[1] = TAG_CLASS;
              myLogger.putException(CLASSNAME, "doCLASS", MSG_BAD_CHILD, args);
              addWarning(
                  elmError,
                  TAG_CLASS,
                  CODE_BAD_REQUEST,
                  MSG_BAD_CHILD,
                  myLogger.get(MSG_BAD_CHILD, args));
          }
          break;

        default :
      } //   end switch

    }

    return cls;
  }

  /**
   * Converts a PROPERTY element. NAME and TYPE are required. TYPE sets the property type, a VALUE
   * child sets the value, and each QUALIFIER child adds a qualifier.
   */
  public static CIMProperty doPROPERTY(Element elmProperty, Element elmError)
      throws CIMException, RepositoryServiceInternalException {
    initLogger();

    String prop_name = "";
    prop_name = elmProperty.getAttribute(ATTR_NAME);

    if (prop_name.equals("")) {
      Object[] args = new Object[2];
      args[0] = ATTR_NAME;
      args[1] = TAG_PROPERTY;
      myLogger.put(CLASSNAME, "doPROPERTY", "ER  ", "KAPM04833-E", args, 0);
      addError(
          elmError,
          TAG_PROPERTY,
          CODE_BAD_REQUEST,
          "KAPM04833-E",
          myLogger.get("KAPM04833-E", args));
      throw new RepositoryServiceInternalException("MissingElement");
    }
    // Created before TYPE is checked, but it is discarded if TYPE is missing.
    CIMProperty prop = new CIMProperty(prop_name);
    String type_str = elmProperty.getAttribute(ATTR_TYPE);
    if (type_str.equals("")) {
      Object[] args = new Object[2];
      args[0] = ATTR_TYPE;
      args[1] = TAG_PROPERTY;
      myLogger.put(CLASSNAME, "doPROPERTY", "ER  ", "KAPM04833-E", args, 0);
      addError(
          elmError,
          TAG_PROPERTY,
          CODE_BAD_REQUEST,
          "KAPM04833-E",
          myLogger.get("KAPM04833-E", args));
      throw new RepositoryServiceInternalException("MissingElement");
    }
    // An unrecognised TYPE gets a warning here and another one from doCIMValue for each VALUE
    // child, because both call doCIMDataType.
    prop.setType(doCIMDataType(type_str, elmError, prop_name));

    String val_str = "";
    //    hope to get child (VALUE or QUALIFIER) of PROPERTY
    for (Node child = elmProperty.getFirstChild(); child != null; child = child.getNextSibling()) {
      switch (child.getNodeType()) {

        case Node.ELEMENT_NODE :
          Element child_ele = (Element) child;
          String ele_name = child_ele.getTagName();

          // Each VALUE replaces the previous value, so with several VALUE children the last one
          // wins. With no VALUE child, no value is set here.
          if (ele_name.equals(TAG_VALUE)) {
            val_str = getText(child_ele, elmError);
            CIMValue val = doCIMValue(elmError, val_str, type_str, prop_name);
            prop.setValue(val);
          } else if (ele_name.equals(TAG_QUALIFIER)) {
            CIMQualifier qual1 = doQUALIFIER(child_ele, elmError);
            prop.addQualifier(qual1);
          } else {
        	  // Any other child, VALUE.ARRAY included, stops the conversion.
        	  Object[] args = new Object[2];
              args[0] = child_ele.getTagName();
              args[1] = TAG_PROPERTY;
              myLogger.putException(CLASSNAME, "doPROPERTY", MSG_BAD_CHILD, args);
              addError(
                  elmError,
                  TAG_PROPERTY,
                  CODE_BAD_REQUEST,
                  MSG_BAD_CHILD,
                  myLogger.get(MSG_BAD_CHILD, args));
                  throw new RepositoryServiceInternalException("UnknownElement");
          }
          break;

        default :
      }
    }

    return prop;
  }

  /**
   * Converts a QUALIFIER element. NAME and TYPE are required, but TYPE is only used to convert the
   * VALUE text and is not stored on the qualifier.
   */
  public static CIMQualifier doQUALIFIER(Element elmQualifiler, Element elmError)
      throws CIMException, RepositoryServiceInternalException {
    initLogger();

    CIMQualifier qual = new CIMQualifier();
    String qua_name = "";
    qua_name = elmQualifiler.getAttribute(ATTR_NAME);

    if (qua_name.equals("")) {
      Object[] args = new Object[2];
      args[0] = ATTR_NAME;
      args[1] = TAG_QUALIFIER;
      myLogger.put(CLASSNAME, "doQUALIFIER", "ER  ", "KAPM04833-E", args, 0);
      addError(
          elmError,
          TAG_QUALIFIER,
          CODE_BAD_REQUEST,
          "KAPM04833-E",
          myLogger.get("KAPM04833-E", args));
      throw new RepositoryServiceInternalException("MissingElement");
    }

    String type_str = elmQualifiler.getAttribute(ATTR_TYPE);
    if (type_str.equals("")) {
      Object[] args = new Object[2];
      args[0] = ATTR_TYPE;
      args[1] = TAG_QUALIFIER;
      myLogger.put(CLASSNAME, "doQUALIFIER", "ER  ", "KAPM04833-E", args, 0);
      addError(
          elmError,
          TAG_QUALIFIER,
          CODE_BAD_REQUEST,
          "KAPM04833-E",
          myLogger.get("KAPM04833-E", args));
      throw new RepositoryServiceInternalException("MissingElement");
    }

    qual.setName(qua_name);

    String vstr = "";
    //    hope to get child VALUE of QUALIFIER
    for (Node child = elmQualifiler.getFirstChild(); child != null; child = child.getNextSibling()) {

      switch (child.getNodeType()) {

        case Node.ELEMENT_NODE :
          Element child_ele = (Element) child;
          String ele_name = child_ele.getTagName();

          // As in doPROPERTY, the last VALUE child wins, and a qualifier with no VALUE is returned
          // without a value.
          if (ele_name.equals(TAG_VALUE)) {

            vstr = getText(child_ele, elmError);
            CIMValue val = doCIMValue(elmError, vstr, type_str, qua_name);

            qual.setValue(val);
          } else {
        	  // Unknown children under QUALIFIER only produce a warning, unlike under PROPERTY.
        	  Object[] args = new Object[2];
              args[0] = child_ele.getTagName();
              args[1] = TAG_QUALIFIER;
              myLogger.putException(CLASSNAME, "doQUALIFIER", MSG_BAD_CHILD, args);
              addWarning(
                  elmError,
                  TAG_QUALIFIER,
                  CODE_BAD_REQUEST,
                  MSG_BAD_CHILD,
                  myLogger.get(MSG_BAD_CHILD, args));
          }
          break;

        default :
      } //     end of switch

    }

    return qual;
  }

  /**
   * Converts text into a typed CIMValue. Reports go to the context element, which is the first
   * parameter here, unlike in the other methods. The name only appears in a type warning.
   */
  public static CIMValue doCIMValue(Element elmContext, String val_str, String vtype, String name)
      throws CIMException, RepositoryServiceInternalException {
    CIMValue obj = null;
    // Besides resolving the type, this call runs initLogger. This method does not call initLogger
    // itself, and the catch block below needs the logger.
    CIMDataType data_typ = doCIMDataType(vtype, elmContext, name);

    int typ = data_typ.getType();
    try {
      // 5 = sint32, 7 = sint64, 9 = boolean; everything else is kept as a string
      switch (typ) {
        case 5 :
          // valueOf does not trim, and getText keeps whitespace, so VALUE text such as " 5"
          // throws. Text such as "12a" also throws.
          obj = new CIMValue(Integer.valueOf(val_str), data_typ);
          break;
        case 7 :
          obj = new CIMValue(Long.valueOf(val_str), data_typ);
          break;
        case 9 :
          // Boolean.valueOf never throws. "true" in any letter case gives true; anything else,
          // such as "yes" or "", gives false.
          obj = new CIMValue(Boolean.valueOf(val_str), data_typ);
          break;
        default :
          obj = new CIMValue(val_str, data_typ);
          break;
      } // end of switch
    } catch (NumberFormatException e) {
      Object[] args = new Object[2];
      args[0] = val_str;
      args[1] = vtype;
      myLogger.put(CLASSNAME, "doCIMValue", "ER  ", "KAPM04832-E", args, 0);
      addError(
          elmContext,
          "CIMValue",
          CODE_BAD_REQUEST,
          "KAPM04832-E",
          myLogger.get("KAPM04832-E", args));
      throw new RepositoryServiceInternalException("NumberFormatException");
    }
    return obj;
  }

  /**
   * Collects the text of each VALUE child in document order. Other child elements produce a
   * warning and are skipped, and an element without VALUE children gives a zero-length array.
   */
  public static String[] doValueArray(Element elmValue_array, Element elmError) {
    initLogger();

    List array = new Vector();
    for (Node child = elmValue_array.getFirstChild(); child != null; child = child.getNextSibling()) {

      switch (child.getNodeType()) {
        case Node.ELEMENT_NODE :
          Element child_ele = (Element) child;
          String ele_name = child_ele.getTagName();

          if (ele_name.equals(TAG_VALUE)) {
            array.add(getText(child_ele, elmError));
          } else {
        	  Object[] args = new Object[2];
              args[0] = child_ele.getTagName();
              args[1] = TAG_VALUE_ARRAY;
              myLogger.putException(CLASSNAME, "doValueArray", MSG_BAD_CHILD, args);
              addWarning(
                  elmError,
                  "ValueArray",
                  CODE_BAD_REQUEST,
                  MSG_BAD_CHILD,
                  myLogger.get(MSG_BAD_CHILD, args));
          }
          break;

        default :
      }
    }
    // The Vector keeps insertion order, so the array index matches the position of each VALUE
    // among the accepted children.
    return (String[]) array.toArray(new String[0]);
  }

  /**
   * Maps a type name to a CIMDataType by exact, case-sensitive match. Anything else, including ""
   * or "Sint32", falls back to the string type and records a warning naming the type and the item.
   */
  public static CIMDataType doCIMDataType(String vstr, Element elmContext, String name) {
    initLogger();

    CIMDataType obj = null;

    // 5 = sint32, 7 = sint64, 9 = boolean, 8 = string
    if (vstr.equals("sint32")) {
      obj = new CIMDataType(5);
    } else if (vstr.equals("sint64")) {
      obj = new CIMDataType(7);
    } else if (vstr.equals("boolean")) {
      obj = new CIMDataType(9);
    } else if (vstr.equals("string")) {
      obj = new CIMDataType(8);
    } else {
      obj = new CIMDataType(8);

      {
        Object[] args = new Object[2];
        args[0] = vstr;
        args[1] = name;
        myLogger.put(CLASSNAME, "doCIMDataType", "    ", "KAPM04814-W", args, 0);
        addWarning(
            elmContext,
            "CIMDataType",
            CODE_BAD_REQUEST,
            "KAPM04814-W",
            myLogger.get("KAPM04814-W", args));
      }
    }

    return obj;
  }

  /**
   * Joins the values of the direct text children with no trimming. For example, two text nodes "a"
   * and "b" give "ab".
   */
  public static String getText(Element elmText, Element elmError) {
    initLogger();

    String obj = "";
    for (Node child = elmText.getFirstChild(); child != null; child = child.getNextSibling()) {

      switch (child.getNodeType()) {
        case Node.TEXT_NODE :
          obj = obj + child.getNodeValue();
          break;
        // Any other node type is skipped with a warning. This includes comments, and CDATA
        // sections when the parser keeps them as such, so their content is dropped. For example,
        // "a<!--x-->b" gives "ab" plus one warning.
        default :
          Object[] args = new Object[2];
          args[0] = "DOMNodeType=" + child.getNodeType();
          args[1] = elmText.getTagName();
          myLogger.putException(CLASSNAME, "getText", MSG_BAD_CHILD, args);
          addWarning(
              elmError,
              "Text",
              CODE_BAD_REQUEST,
              MSG_BAD_CHILD,
              myLogger.get(MSG_BAD_CHILD, args));
      }
    }
    return obj;
  }
  /**
   * Appends an ERROR element carrying the code, id, description and target attributes. With a null
   * elmError nothing is appended, but the caller still logs and throws.
   */
  public static void addError(
      Element elmError, String target, String code, String id, String description) {
    if (elmError == null) return;
    Element err_ele = elmError.getOwnerDocument().createElement("ERROR");
    elmError.appendChild(err_ele);
    err_ele.setAttribute(ATTR_CODE, code);
    err_ele.setAttribute(ATTR_ID, id);
    err_ele.setAttribute(ATTR_DESCRIPTION, description);
    err_ele.setAttribute(ATTR_TARGET, target);
  }

  /**
   * Appends the same ERROR element as addError; callers use it for problems after which conversion
   * continues.
   */
  public static void addWarning(
      Element elmError, String target, String code, String id, String description) {
    if (elmError == null) return;
    Element err_ele = elmError.getOwnerDocument().createElement("ERROR");
    elmError.appendChild(err_ele);
    err_ele.setAttribute(ATTR_CODE, code);
    err_ele.setAttribute(ATTR_ID, id);
    err_ele.setAttribute(ATTR_DESCRIPTION, description);
    err_ele.setAttribute(ATTR_TARGET, target);
  }

  /**
   * Appends the same attributes under an INFORMATION element; only doINSTANCEforDelete uses it,
   * for an unknown class.
   */
  public static void addInformation(
      Element elmError, String target, String code, String id, String description) {
    if (elmError == null) return;
    Element err_ele = elmError.getOwnerDocument().createElement("INFORMATION");
    elmError.appendChild(err_ele);
    err_ele.setAttribute(ATTR_CODE, code);
    err_ele.setAttribute(ATTR_ID, id);
    err_ele.setAttribute(ATTR_DESCRIPTION, description);
    err_ele.setAttribute(ATTR_TARGET, target);
  }

  /**
   * Creates the shared manager on the first call and attaches the message bundle for the manager's
   * locale. A missing bundle surfaces as MissingResourceException from whichever method called
   * this first.
   */
  private static void initLogger() throws MissingResourceException {
    if (myLogger == null) {
      myLogger = HbaseMessageManager.createInstance(APPLICATION_NAME, VERSION_NAME, LOGFILE_NAME);
      myLogger.setResourceBundle(
          ResourceBundle.getBundle(RESOURCE_BASENAME, myLogger.getLocale()));
    }
  }
}
