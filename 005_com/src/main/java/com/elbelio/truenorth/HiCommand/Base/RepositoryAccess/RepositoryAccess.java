/*
 * Processes an XML repository request against a CIM client and builds an XML response tree.
 * repositoryEntry accepts a BulkMethodCall element and passes it to doBulkMethodCall. That method
 * reads the operation (set, delete or enumerate) from the Name attribute and hands each
 * HcmdSXRepRequest child to doHcmdSXRepRequest. doHcmdSXRepRequest turns INSTANCE, INSTANCENAME
 * and CLASS children into CIM objects through Xml2Cim and calls the matching set, delete or
 * enumerate method, each writing status entries or result elements into its own Response element.
 * setCIMClient must be called before each repositoryEntry call, which closes the client and clears
 * the field when it finishes; the lazily created logger and the logParam array are shared by all
 * methods of one instance.
 */
package com.elbelio.truenorth.HiCommand.Base.RepositoryAccess;

import com.elbelio.truenorth.HiCommand.Base.Common.HBaseDeleteFile;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOContext;
import com.elbelio.truenorth.HiCommand.Base.IntegratedManage.AuthDataCheck;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClass;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMException;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInstance;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMObjectPath;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMProperty;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RepositoryAccess
{

  public static final String TAG_BULK_METHOD_CALL = "BulkMethodCall";
  public static final String ATTRVAL_OPNAME_ENUM = "enumerate";
  public static final String ATTRVAL_OPNAME_SET = "set";
  public static final String ATTRVAL_OPNAME_DELETE = "delete";
  public static final String TAG_BULK_METHOD_RESPONSE = "BulkMethodResponse";
  public static final String TAG_XREP_REQUEST = "HcmdSXRepRequest";
  public static final String TAG_XREP_RESPONSE = "HcmdSXRepResponse";
  public static final String TAG_RESPONSE = "Response";
  public static final String TAG_RESULT = "Result";
  public static final String TAG_ERROR = "ERROR";
  public static final String TAG_WARN = "ERROR";
  public static final String TAG_INFORMATION = "INFORMATION";
  public static final String ATTR_CODE = "CODE";
  public static final String ATTR_ID = "ID";
  public static final String ATTR_DESCRIPTION = "DESCRIPTION";
  public static final String ATTR_TARGET = "TARGET";
  /**
   * Attribute on BulkMethodCall that names the operation; its value is also copied onto the
   * BulkMethodResponse element.
   */
  public static final String ATTR_USERNAME = "Name";
  public static final String TAG_CIM = "CIM";
  public static final String IMETHOD_CREATE_CLASS = "CreateClass";
  public static final String IPARAM_NEW_CLASS = "NewClass";
  public static final String IMETHOD_DELETE_CLASS = "DeleteClass";
  public static final String IPARAM_CLASSNAME = "ClassName";
  public static final String IMETHOD_GET_INST = "GetInstance";
  public static final String IPARAM_INST_NAME = "InstanceName";
  public static final String XML_ENCODE = "UTF-8";
  /**
   * When true, trace prints diagnostic lines to standard output; being static, it applies to all
   * instances at once.
   */
  private static boolean debug = false;

  private HSSOContext authinfo = null;
  /**
   * Assigned by setCIMClient and set back to null by repositoryEntry after the client is closed,
   * so it is null between requests unless set again.
   */
  private CIMClient cimom = null;
  /**
   * Created on first use by initLogger; every handler calls initLogger before logging, so any of
   * them can be the first.
   */
  private HbaseMessageManager myLogger = null;
  private static final String CLASSNAME = "RepositoryAccess";
  /**
   * Scratch parameter array passed to log calls and message lookups; each call writes only the
   * slots its message uses, so other slots keep whatever an earlier call stored.
   */
  private Object[] logParam = new Object[5];

  static final String APPLICATION_NAME = "RepositoryServer";
  static final String VERSION_NAME = "1.1";
  static final String LOGFILE_NAME = "RepServLog";

  static final String RESOURCE_BASENAME =
      "com.elbelio.truenorth.HiCommand.Base.RepositoryAccess.LogMessageCatalog";

  /**
   * Creates the message logger and its message catalog on first use.
   * 
   * @throws MissingResourceException
   */
  private void initLogger()
      throws MissingResourceException
  {
    // The null check means the logger and its message bundle are set up once per instance, on
    // whichever handler runs first.
    if (null == myLogger) {
      myLogger = HbaseMessageManager.createInstance(APPLICATION_NAME,
          VERSION_NAME, LOGFILE_NAME);

      // ResourceBundle.getBundle throws MissingResourceException when the catalog cannot be found
      // for the logger's locale; repositoryEntry catches it and reports KAPM04809-E.
      myLogger.setResourceBundle(ResourceBundle.getBundle(RESOURCE_BASENAME,
          myLogger.getLocale()));
    }
  }

  private void trace(String tmp)
  {
    if (debug) System.out.println(tmp);
  }

  /**
   * Returns the local name of the element, also when the document was
   * parsed without namespace support.
   * 
   * @param element
   * @return
   */
  public String getElementLocalName(Element element)
  {
    // A namespace-aware parser fills in the local name; without namespace support it is null and
    // the qualified name is split by hand below.
    if (null != element.getLocalName()) {
      return element.getLocalName();
    }

    String result = element.getNodeName();

    // strip a "prefix:" part from the node name
    int idx = result.indexOf(":");
    if (idx == -1) {
      return result;
    }

    // Everything after the first colon, so s:BulkMethodCall gives BulkMethodCall.
    return result.substring(idx + 1);
  }

  /**
   * @param elem
   * @return the namespace prefix of the element, or null if it has none
   */
  private String getElementPrefix(Element elem)
  {
    if (null != elem.getPrefix()) {
      return elem.getPrefix();
    }

    // Fallback for documents parsed without namespaces: the text before the first colon, so s:Body
    // gives s, and Body gives null.
    String result = elem.getNodeName();

    int idx = result.indexOf(":");
    if (idx == -1) {
      return null;
    }

    return result.substring(0, idx);
  }

  /**
   * @param elem
   * @return the namespace URI of the element, looked up from its xmlns
   *         attribute if the parser did not supply one
   */
  private String getElementNamespaceURI(Element elem)
  {
    String result = elem.getNamespaceURI();
    String prefix = getElementPrefix(elem);

    if ((result == null) && (prefix != null)) {
      // Looks only at an xmlns declaration on this element itself, not on its ancestors; DOM
      // getAttribute returns an empty string when the attribute is absent, which createElementNS
      // treats as no namespace.
      result = elem.getAttribute("xmlns:" + prefix);
    }

    return result;
  }

  /**
   * Creates a child element of parent in the same namespace as modelnode.
   * 
   * @param modelnode
   * @param parent
   * @param nodename
   * @return
   */
  public Element createElementNS(Element modelnode, Element parent,
      String nodename)
  {
    Element result = null;
    String prefix = getElementPrefix(modelnode);
    String namespace = getElementNamespaceURI(modelnode);

    // No namespace, whether null or empty, gives a plain element, as happens for input parsed
    // without namespaces.
    if ((namespace == null) || namespace.length() == 0) {
      result = parent.getOwnerDocument().createElement(nodename);
    }
    else {
      // Example: a modelnode s:BulkMethodCall declaring xmlns:s="U" yields BulkMethodResponse in
      // namespace U with prefix s, so it serialises as s:BulkMethodResponse.
      result = parent.getOwnerDocument()
          .createElementNS(namespace, nodename);

      result.setPrefix(prefix);

      // Declares the prefix on the new element itself, so the binding holds wherever the element
      // ends up.
      result.setAttribute("xmlns:" + prefix, namespace);
    }

    // The element is returned already appended as the last child of parent, so callers only fill
    // it in.
    parent.appendChild(result);

    return result;
  }

  /**
   * Must be called before each repositoryEntry call, because repositoryEntry closes and clears the
   * client when it finishes.
   */
  public void setCIMClient(CIMClient cimClient)
  {
    this.cimom = cimClient;
    return;
  }

  /**
   * Handles a BulkMethodCall element.
   * 
   * @param domroot
   * @param responseRoot
   * @return
   * @throws CIMException
   * @throws RepositoryServiceInternalException
   */
  public Element doBulkMethodCall(Element domroot, Element responseRoot)
      throws CIMException, RepositoryServiceInternalException
  {
    initLogger();

    // The response element is built in the request's namespace and attached before any validation,
    // so it exists even when the Name check below fails.
    Element root = createElementNS(domroot, responseRoot,
        TAG_BULK_METHOD_RESPONSE);

    // the Name attribute holds the operation
    String oname = domroot.getAttribute(ATTR_USERNAME);
    logParam[0] = oname;
    myLogger.put(CLASSNAME, "doBulkMethodCall", "FB  ", "KAPM04822-I",
        logParam, 20);

    root.setAttribute(ATTR_USERNAME, oname);

    // getAttribute yields an empty string for an absent attribute, so a missing Name and an empty
    // one both end here. The error goes to responseRoot, not to the new response element, and
    // repositoryEntry only traces the thrown exception, so this error entry is what the caller
    // sees.
    if ("".equals(oname)) {
      logParam[0] = ATTR_USERNAME;
      logParam[1] = TAG_BULK_METHOD_CALL;
      myLogger.put(CLASSNAME, "doBulkMethodCall", "ER  ", "KAPM04833-E",
          logParam, 0);
      Xml2Cim.addError(responseRoot, TAG_BULK_METHOD_CALL, "400",
          "KAPM04833-E", myLogger.get("KAPM04833-E", logParam));
      throw new RepositoryServiceInternalException("MissingElement");
    }

    // isCreate becomes true for set, delete and enumerate alike; any other name leaves it false,
    // so no child is processed.
    boolean isCreate = false;
    if (oname.equals(ATTRVAL_OPNAME_SET)) {
      isCreate = true;
    }
    else if (oname.equals(ATTRVAL_OPNAME_DELETE)) {
      isCreate = true;
    }
    else if (oname.equals(ATTRVAL_OPNAME_ENUM)) {
      isCreate = true;
    }
    else {
      // An unknown operation adds an error inside the response element and skips all children,
      // without throwing.
      logParam[0] = oname;
      myLogger.putException(CLASSNAME, "doBulkMethodCall", "KAPM04815-E",
          logParam);
      Xml2Cim.addError(root, TAG_BULK_METHOD_CALL, "400", "KAPM04815-E",
          myLogger.get("KAPM04815-E", logParam));
    }

    if (isCreate) {
      // Walks direct children in document order; text and comment nodes are skipped, and each
      // HcmdSXRepRequest child gets its own HcmdSXRepResponse.
      Node wkchild = domroot.getFirstChild();

      boolean finded = false;
      while (null != wkchild) {
        if (wkchild.getNodeType() == Node.ELEMENT_NODE) {
          Element elem = (Element) wkchild;

          if (elem.getTagName().equals(TAG_XREP_REQUEST)) {
            finded = true;

            doHcmdSXRepRequest(elem, root, oname);
          }
          else {
            // Any other element child adds a warning but does not stop processing of the remaining
            // children.
            logParam[0] = elem.getTagName();
            logParam[1] = TAG_BULK_METHOD_CALL;
            myLogger.putException(CLASSNAME, "doBulkMethodCall",
                "KAPM04807-E", logParam);
            Xml2Cim.addWarning(root, TAG_BULK_METHOD_CALL, "400",
                "KAPM04807-E", myLogger.get("KAPM04807-E", logParam));
          }

        }
        wkchild = wkchild.getNextSibling();
      }

      // A call with no HcmdSXRepRequest child at all is reported as information with code 204, not
      // as an error.
      if (!finded) {
        logParam[0] = TAG_XREP_REQUEST;
        logParam[1] = TAG_BULK_METHOD_CALL;
        myLogger.put(CLASSNAME, "doBulkMethodCall", "ER  ", "KAPM04835-W",
            logParam, 0);
        Xml2Cim.addInformation(root, TAG_BULK_METHOD_CALL, "204",
            "KAPM04835-W", myLogger.get("KAPM04835-W", logParam));
      }

      // after a set, the authentication data file is removed
      if (oname.equals(ATTRVAL_OPNAME_SET)) {
        // Runs once after every request has been processed, whatever their individual outcomes
        // were.
        String authfname = AuthDataCheck.getAuthDataFile();
        try {
          HBaseDeleteFile.delfile(authfname);
        } catch (Exception ex) {
          // failure to delete is ignored
        }
      }
    }

    myLogger.put(CLASSNAME, "doBulkMethodCall", "FE  ", "KAPM04823-I", 20);
    return root;
  }

  /**
   * Handles an HcmdSXRepRequest element.
   * 
   * @param domroot
   * @param doc
   * @param oname
   * @return
   * @throws RepositoryServiceInternalException
   */
  Element doHcmdSXRepRequest(Element domroot, Element doc, String oname)
      throws RepositoryServiceInternalException
  {
    initLogger();
    // Created with plain createElement, so unlike BulkMethodResponse it carries no namespace.
    Element root = doc.getOwnerDocument().createElement(TAG_XREP_RESPONSE);
    doc.appendChild(root);

    /*
     * Classes to delete are collected in reverse order and deleted after all
     * other elements have been handled.
     */
    boolean finded = false;
    // Each ObjDom pairs a class path with the Response element that will receive the result of
    // deleting it.
    List mylist = new Vector();

    Node wkchild = domroot.getFirstChild();
    while (null != wkchild) {
      if (wkchild.getNodeType() == Node.ELEMENT_NODE) {
        Element elem = (Element) wkchild;

        if (elem.getTagName().equals("INSTANCE")) {
          // Set when at least one recognised child is seen, whether or not its operation succeeds.
          finded = true;

          // Every recognised child gets its own Response element, appended in document order, so
          // results line up with the request elements.
          Element response = root.getOwnerDocument().createElement(
              TAG_RESPONSE);
          root.appendChild(response);

          try {
            if (oname.equals(ATTRVAL_OPNAME_SET)) {
              // set and enumerate convert the full INSTANCE; delete uses Xml2Cim's delete variant,
              // and only the object path of the result is used.
              CIMInstance ins = Xml2Cim.doINSTANCE(elem, response, cimom);
              setInstance(ins, response);
            }
            else if (oname.equals(ATTRVAL_OPNAME_DELETE)) {
              CIMInstance ins = Xml2Cim.doINSTANCEforDelete(elem,
                  response, cimom);
              deleteInstance(ins, response);
            }
            else if (oname.equals(ATTRVAL_OPNAME_ENUM)) {
              CIMInstance ins = Xml2Cim.doINSTANCE(elem, response, cimom);
              enumInstance(ins, response);
            }
            else {
              trace("Invalid operation");
            }
          } catch (RepositoryServiceInternalException e) {
            trace("RepositoryServiceInternalException:" + e);
          } catch (CIMException e) {
            trace("CIMException:" + e);
            myLogger.putException(CLASSNAME, "doHcmdSXRepRequest",
                "KAPM04810-E", e);
            Xml2Cim.addError(response, TAG_XREP_REQUEST, "500",
                "KAPM04810-E", myLogger.get("KAPM04810-E"));
          }

        }
        else if (elem.getTagName().equals("INSTANCENAME")) {
          finded = true;

          Element response = root.getOwnerDocument().createElement(
              TAG_RESPONSE);
          root.appendChild(response);

          try {
            CIMObjectPath opath = Xml2Cim.doINSTANCENAME(elem, response);

            // set with only an INSTANCENAME produces a 400 warning; the object path has already
            // been parsed above, so a malformed name fails before reaching this branch.
            if (oname.equals(ATTRVAL_OPNAME_SET)) {
              // an instance name alone cannot be set
              myLogger.putException(CLASSNAME, "doHcmdSXRepRequest",
                  "KAPM04816-E");

              Xml2Cim.addWarning(response, TAG_XREP_REQUEST, "400",
                  "KAPM04816-E", myLogger.get("KAPM04816-E"));
            }
            else if (oname.equals(ATTRVAL_OPNAME_DELETE)) {
              deleteInstanceName(opath, response);
            }
            else if (oname.equals(ATTRVAL_OPNAME_ENUM)) {
              enumInstanceName(opath, response);
            }
            else {
              trace("Invalid operation");
            }
          } catch (RepositoryServiceInternalException e) {
            trace("RepositoryServiceInternalException:" + e);
          } catch (CIMException e) {
            trace("CIMException:" + e);
            myLogger.putException(CLASSNAME, "doHcmdSXRepRequest",
                "KAPM04810-E", e);
            // For INSTANCENAME a CIM failure is added as a warning, whereas INSTANCE and CLASS add
            // an error.
            Xml2Cim.addWarning(response, TAG_XREP_REQUEST, "500",
                "KAPM04810-E", myLogger.get("KAPM04810-E"));
          }

        }
        else if (elem.getTagName().equals("CLASS")) {
          finded = true;

          Element response = root.getOwnerDocument().createElement(
              TAG_RESPONSE);
          root.appendChild(response);

          try {
            CIMClass classinstans = Xml2Cim.doCLASS(elem, response);
            // The class path is built from the class name alone.
            CIMObjectPath opath = new CIMObjectPath(classinstans
                .getName());

            if (oname.equals(ATTRVAL_OPNAME_SET)) {
              setClass(opath, classinstans, response);
            }
            else if (oname.equals(ATTRVAL_OPNAME_DELETE)) {
              // Deletes are deferred, and inserting at the front reverses them: with CLASS A then
              // CLASS B in the request, B is deleted before A. The Response element is already in
              // place and is filled in later.
              mylist.add(0, new ObjDom(opath, response));

            }
            else if (oname.equals(ATTRVAL_OPNAME_ENUM)) {
              enumByClass(classinstans, response);
            }
            else {
              trace("Invalid operation");
            }

          } catch (RepositoryServiceInternalException e) {
            trace("RepositoryServiceInternalException:" + e);
          } catch (CIMException e) {
            trace("CIMException:" + e);
            myLogger.putException(CLASSNAME, "doHcmdSXRepRequest",
                "KAPM04810-E", e);
            Xml2Cim.addError(response, TAG_XREP_REQUEST, "500",
                "KAPM04810-E", myLogger.get("KAPM04810-E"));
          }

        }
        else {
          // Unknown tags add a warning on the HcmdSXRepResponse element itself, since no Response
          // element is created for them.
          logParam[0] = elem.getTagName();
          logParam[1] = TAG_XREP_REQUEST;
          myLogger.putException(CLASSNAME, "doHcmdSXRepRequest",
              "KAPM04807-E", logParam);
          Xml2Cim.addWarning(root, TAG_XREP_REQUEST, "400",
              "KAPM04807-E", myLogger.get("KAPM04807-E", logParam));
        }

      }
      wkchild = wkchild.getNextSibling();
    }

    // Runs after all other children, so instance operations in the same request are carried out
    // before any class is deleted.
    Iterator it = mylist.iterator();
    while (it.hasNext()) {
      ObjDom obdm = (ObjDom) it.next();
      CIMObjectPath opath = obdm.getObj();
      Element response = obdm.getDom();
      try {
        deleteClass(opath, response);
      } catch (CIMException e) {
        trace("CIMException:" + e);
        myLogger.putException(CLASSNAME, "doHcmdSXRepRequest",
            "KAPM04810-E", e);
        // Here the target passed to addError is the class path rather than the request tag name.
        Xml2Cim.addError(response, opath.toString(), "500",
            "KAPM04810-E", myLogger.get("KAPM04810-E"));
      }
    }

    // Adds 204 information when the request contained none of the three recognised element types.
    if (!finded) {
      logParam[0] = "INSTANCE" + ", " + "INSTANCENAME" + ", "
          + "CLASS";
      logParam[1] = TAG_XREP_REQUEST;
      myLogger.put(CLASSNAME, "doHcmdSXRepRequest", "ER  ", "KAPM04835-W",
          logParam, 0);
      Xml2Cim.addInformation(root, TAG_XREP_REQUEST, "204", "KAPM04835-W",
          myLogger.get("KAPM04835-W", logParam));
    }

    return root;
  }

  /**
   * Creates the class; an already existing class is reported as updated.
   * 
   * @param classpath
   * @param classinstance
   * @param response
   * @throws CIMException
   * @throws RepositoryServiceInternalException
   */
  void setClass(CIMObjectPath classpath, CIMClass classinstance,
      Element response) throws CIMException, RepositoryServiceInternalException
  {
    initLogger();

    try {
      logParam[0] = "createClass";
      myLogger.put(CLASSNAME, "setClass", "PB  ", "KAPM04818-I", logParam,
          10);
      // createClass is tried first; an existing class is detected only through the ID text of the
      // resulting exception.
      cimom.createClass(classpath, classinstance);
      myLogger.put(CLASSNAME, "setClass", "PE  ", "KAPM04819-I", logParam,
          10);
      Xml2Cim.addInformation(response, classpath.toString(), "201", "KAPM04838-I", myLogger.get("KAPM04838-I"));
    } catch (CIMException e) {
      // An existing class is left unchanged and reported with 200, while a new one got 201 above;
      // any other CIM error is rethrown to the caller, which records it in this Response.
      if (e.getID().equals("CIMElement already exists.")) {
        Xml2Cim.addInformation(response, classpath.toString(), "200", "KAPM04839-I", myLogger.get("KAPM04839-I"));

        myLogger
            .put(CLASSNAME, "setClass", "PE  ", "KAPM04839-I", 10);
      }
      else {
        throw e;
      }
    }
    return;
  }

  /**
   * Deletes the class; a missing class is reported, not thrown.
   * 
   * @param classpath
   * @param response
   * @throws CIMException
   * @throws RepositoryServiceInternalException
   */
  void deleteClass(CIMObjectPath classpath, Element response) throws CIMException,
      RepositoryServiceInternalException
  {
    initLogger();
    try {
      // fails with "Invalid class specified." if the class does not exist
      cimom.getClass(classpath);

      logParam[0] = "deleteClass";
      myLogger.put(CLASSNAME, "deleteInstanceName", "PB  ",
          "KAPM04818-I", logParam, 10);
      cimom.deleteClass(classpath);
      myLogger.put(CLASSNAME, "deleteInstanceName", "PE  ",
          "KAPM04819-I", logParam, 10);

      // A deleted class is reported with 200; a class that was not there gets 204 below.
      Xml2Cim.addInformation(response, classpath.toString(), "200",
          "KAPM04841-I", myLogger.get("KAPM04841-I"));

    } catch (CIMException e) {
      // Only the class-missing ID is turned into information; any other failure, whether from
      // getClass or deleteClass, is rethrown.
      if (e.getID().equals("Invalid class specified.")) {
        Xml2Cim.addInformation(response, classpath.toString(), "204",
            "KAPM04840-I", myLogger.get("KAPM04840-I"));
        myLogger.put(CLASSNAME, "deleteInstanceName", "PE  ",
            "KAPM04840-I", 10);
      }
      else {
        throw e;
      }

    }
  }

  /**
   * Creates the instance, or updates it if it already exists.
   * 
   * @param insobj
   * @param response
   * @throws CIMException
   * @throws RepositoryServiceInternalException
   */
  void setInstance(CIMInstance insobj, Element response) throws CIMException,
      RepositoryServiceInternalException
  {
    initLogger();
    try {
      logParam[0] = "createInstance";
      myLogger.put(CLASSNAME, "setInstance", "PB  ", "KAPM04818-I",
          logParam, 10);
      // The instance's own object path serves both as the creation target and as the target
      // reported in the response.
      CIMObjectPath classpath = insobj.getObjectPath();
      cimom.createInstance(classpath, insobj);
      myLogger.put(CLASSNAME, "setInstance", "PE  ", "KAPM04819-I",
          logParam, 10);

      Xml2Cim.addInformation(response, insobj.getObjectPath().toString(),
          "201", "KAPM04827-I", myLogger.get("KAPM04827-I"));
    } catch (CIMException e) {
      trace("CIMException:" + e);

      // Create-then-update: an existing instance is overwritten with setInstance and reported with
      // 200 instead of 201. A CIMException from this second call leaves the catch block and
      // reaches the caller.
      if (e.getID().equals("CIMElement already exists.")) {
        logParam[0] = "setInstance";
        myLogger.put(CLASSNAME, "setInstance", "PB  ", "KAPM04818-I",
            logParam, 10);
        cimom.setInstance(insobj.getObjectPath(), insobj);
        myLogger.put(CLASSNAME, "setInstance", "PE  ", "KAPM04819-I",
            logParam, 10);

        Xml2Cim
            .addInformation(response, insobj.getObjectPath().toString(),
                "200", "KAPM04826-I", myLogger.get("KAPM04826-I"));
      }
      else {
        throw e;
      }
    }
  }

  /**
   * Deletes the instance by its object path.
   * 
   * @param insobj
   * @param response
   * @throws CIMException
   * @throws RepositoryServiceInternalException
   */
  void deleteInstance(CIMInstance insobj, Element response) throws CIMException,
      RepositoryServiceInternalException
  {
    // Only the object path of the instance is passed on, so properties outside the path play no
    // part in the delete.
    deleteInstanceName(insobj.getObjectPath(), response);
  }

  /**
   * Deletes one instance by object path, writing 200 on success and 204 when it was not found; any
   * other CIM error propagates.
   */
  void deleteInstanceName(CIMObjectPath op, Element response)
      throws CIMException, RepositoryServiceInternalException
  {
    initLogger();
    try {
      logParam[0] = "deleteInstance";
      myLogger.put(CLASSNAME, "deleteInstanceName", "PB  ",
          "KAPM04818-I", logParam, 10);
      cimom.deleteInstance(op);
      myLogger.put(CLASSNAME, "deleteInstanceName", "PE  ",
          "KAPM04819-I", logParam, 10);

      Xml2Cim.addInformation(response, op.toString(), "200",
          "KAPM04830-I", myLogger.get("KAPM04830-I"));

      return;
    } catch (CIMException e) {
      trace("CIMException:" + e);

      if (e.getID().equals("CIMElement cannot be found.")) {
        // a missing instance is reported, not thrown
        Xml2Cim.addInformation(response, op.toString(), "204",
            "KAPM04829-I", myLogger.get("KAPM04829-I"));
        myLogger.put(CLASSNAME, "deleteInstanceName", "PE  ",
            "KAPM04829-I", 10);
      }
      else {
        throw e;
      }
    }
  }

  /**
   * Lists the instances of the given class.
   * 
   * @param classinstance
   * @param response
   * @throws CIMException
   * @throws RepositoryServiceInternalException
   */
  void enumByClass(CIMClass classinstance, Element response)
      throws CIMException, RepositoryServiceInternalException
  {
    // Only the name of the class is used, so every instance of that class is listed.
    enumInstanceName(new CIMObjectPath(classinstance.getName()), response);
  }

  /**
   * Lists the instances of the class of the given instance.
   * 
   * @param classinstance
   * @param response
   * @throws CIMException
   * @throws RepositoryServiceInternalException
   */
  void enumInstance(CIMInstance classinstance, Element response)
      throws CIMException, RepositoryServiceInternalException
  {
    // Only the class name of the given instance is used, so its key or property values do not
    // narrow the result: every instance of that class is listed.
    enumInstanceName(new CIMObjectPath(classinstance.getClassName()),
        response);
  }

  /**
   * Enumerates the instances of the class at classpath and writes each one as an INSTANCE element
   * under response.
   */
  void enumInstanceName(CIMObjectPath classpath, Element response)
      throws CIMException, RepositoryServiceInternalException
  {
    initLogger();
    logParam[0] = "enumerateInstances";
    myLogger.put(CLASSNAME, "enumInstanceName", "PB  ", "KAPM04818-I",
        logParam, 10);
    Enumeration er = cimom.enumerateInstances(classpath, false, false,
        false, false, null);
    myLogger.put(CLASSNAME, "enumInstanceName", "PE  ", "KAPM04819-I",
        logParam, 10);

    // An empty result adds 204 information and no INSTANCE elements; the loop below then does
    // nothing.
    if (!er.hasMoreElements()) {
      Xml2Cim.addInformation(response, classpath.toString(), "204",
          "KAPM04828-I", myLogger.get("KAPM04828-I"));

      myLogger.put(CLASSNAME, "enumInstanceName", "    ",
          "KAPM04828-I", 30);
    }

    while (er.hasMoreElements()) {
      CIMInstance nowins = (CIMInstance) er.nextElement();

      // write each instance with its properties into the response
      Element newins = response.getOwnerDocument().createElement(
          "INSTANCE");
      response.appendChild(newins);
      // Output elements are created without a namespace, whatever namespace the request used.
      newins.setAttribute("CLASSNAME", nowins.getClassName());

      Iterator properties = nowins.getProperties().iterator();
      while (properties.hasNext()) {
        CIMProperty nowprop = (CIMProperty) properties.next();

        Element newprop = response.getOwnerDocument().createElement(
            "PROPERTY");
        newins.appendChild(newprop);
        newprop.setAttribute("NAME", nowprop.getName());

        // Maps the numeric type code to the TYPE attribute: 8 gives string, 5 sint32, 9 boolean
        // and 7 sint64. Any other code gives unknown plus a KAPM04814-W log entry, and the
        // property is still written.
        switch (nowprop.getType().getType()) {
          case 8:
            newprop.setAttribute("TYPE", "string");
            break;
          case 5:
            newprop.setAttribute("TYPE", "sint32");
            break;
          case 9:
            newprop.setAttribute("TYPE", "boolean");
            break;
          case 7:
            newprop.setAttribute("TYPE", "sint64");
            break;
          default:
            newprop.setAttribute("TYPE", "unknown");

            logParam[0] = nowprop.getType();
            logParam[1] = nowprop.getName();
            myLogger.put(CLASSNAME, "enumInstanceName", "    ",
                "KAPM04814-W", logParam, 0);
            break;
        }

        // Three cases: no value object gives a PROPERTY without VALUE; a value object holding null
        // gives VALUE with the text null; otherwise VALUE holds the value's toString, so an
        // integer 42 becomes the text 42.
        if (nowprop.getValue() != null) {
          Element newval = response.getOwnerDocument().createElement(
              "VALUE");
          newprop.appendChild(newval);

          if (null == nowprop.getValue().getValue()) {
            newval.appendChild(response.getOwnerDocument()
                .createTextNode("null"));
          }
          else {
            newval.appendChild(response.getOwnerDocument()
                .createTextNode(nowprop.getValue().getValue().toString()));
          }
        }
      }
    }
  }

  /**
   * Entry point: handles the request element and returns the Result
   * element; the CIM client is closed afterwards.
   * 
   * @param indata
   */
  public Element repositoryEntry(Element indata)
  {
    Element root = null;

    try {

      // A fresh DOM document is created on each call to own the Result element; the element is
      // created there but not appended to it.
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      DocumentBuilder builder = dbf.newDocumentBuilder();

      root = builder.newDocument().createElement(TAG_RESULT);

      // do-while(false) runs its body exactly once.
      do {
        initLogger();

        myLogger.put(CLASSNAME, "repositoryEntry", "FB  ",
            "KAPM04820-I", 10);

        boolean finded = false;

        // Compared by local name, so a prefixed s:BulkMethodCall matches as well.
        if (getElementLocalName(indata).equals(TAG_BULK_METHOD_CALL)) {
          finded = true;

          doBulkMethodCall(indata, root);

        }
        else {
          // Any other top-level element gets a 400 warning, followed below by the 204 information
          // entry.
          logParam[0] = indata.getTagName();
          logParam[1] = "SOAP:Body";
          myLogger
              .put(CLASSNAME, "repositoryEntry", "ER  ",
                  "KAPM04805-E", logParam, 0);
          Xml2Cim.addWarning(root, "Body", "400", "KAPM04805-E",
              myLogger.get("KAPM04805-E", logParam));
        }

        if (!finded) {
          logParam[0] = TAG_BULK_METHOD_CALL + ", " + TAG_CIM;
          logParam[1] = "SOAP:Body";
          myLogger.put(CLASSNAME, "repositoryEntry", "ER  ", "KAPM04835-W",
              logParam, 0);
          Xml2Cim.addInformation(root, "Body", "204", "KAPM04835-W",
              myLogger.get("KAPM04835-W", logParam));
        }

      } while (false);
    }

    catch (RepositoryServiceInternalException e) {
      // The throw in doBulkMethodCall adds its error entry to the response first, so here the
      // exception is only traced.
      trace("RepositoryServiceInternalException:" + e);
    }

    catch (ParserConfigurationException e) {
      trace("ParserConfigurationException:" + e);
      myLogger.putException(CLASSNAME, "repositoryEntry", "KAPM04805-E", e);
      Xml2Cim.addError(root, "Body", "400", "KAPM04805-E", myLogger
          .get("KAPM04805-E"));
    }

    catch (CIMException e) {
      trace("CIMException:" + e);
      myLogger.putException(CLASSNAME, "repositoryEntry", "KAPM04810-E", e);
      Xml2Cim.addError(root, "Body", "500", "KAPM04810-E", myLogger
          .get("KAPM04810-E"));
    }

    catch (MissingResourceException e) {
      trace("MissingResourceException:" + e);
      // Uses a literal message text because the catalog that would supply it is what failed to
      // load.
      myLogger.putException(CLASSNAME, "repositoryEntry", "KAPM04809-E",
          "Message catalog information is insufficient for the log message.",
          e);
      Xml2Cim.addError(root, "Body", "500", "KAPM04809-E",
          "Message catalog information is insufficient for the log message.");
    }

    catch (Exception e) {
      trace("Exception:" + e);
      // Catch-all for any other exception, reported as a 500 error on the Result element.
      myLogger.putException(CLASSNAME, "repositoryEntry", "KAPM04813-E", e);
      Xml2Cim.addError(root, "Body", "500", "KAPM04813-E", myLogger
          .get("KAPM04813-E"));
    }

    // the CIM client is always closed and the result always returned
    finally {
      // Closing and clearing the client here means the next repositoryEntry call needs
      // setCIMClient again; the logger and logParam are kept.
      if (null != cimom) {
        logParam[0] = "close";
        myLogger.put(CLASSNAME, "repositoryEntry", "PB  ", "KAPM04818-I",
            logParam, 10);
        cimom.close();
        myLogger.put(CLASSNAME, "repositoryEntry", "PE  ", "KAPM04819-I",
            logParam, 10);
        cimom = null;
      }

      return root;
    }
  }
}
