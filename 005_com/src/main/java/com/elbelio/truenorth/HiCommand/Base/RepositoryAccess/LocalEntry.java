/*
 * Serves one repository request by reading the user and password from a parameter map and running
 * the request element through RepositoryAccess with a CIMClient built from those credentials.
 * Failures become error entries on a Result element. getResponseDocument then copies the outcome
 * into a fresh DOM document, pulling out any HcmdSXRepResponse elements. The logger is created
 * lazily with a resource bundle so that error texts can be fetched by message ID.
 */
package com.elbelio.truenorth.HiCommand.Base.RepositoryAccess;

import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOAuthenticationException;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMException;

import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LocalEntry {

    private static final String CLASSNAME = "LocalEntry";
    private HbaseMessageManager myLogger = null;
    private Object logParam[] = new Object[5];
    private CIMClient cimom = null;

    /** Result Tag*/
    public static final String TAG_RESULT   =    "Result";
    static final String APPLICATION_NAME = "RepositoryServer";
    static final String VERSION_NAME = "1.1";
    static final String LOGFILE_NAME = "RepServLog";

    static final String RESOURCE_BASENAME = "com.elbelio.truenorth.HiCommand.Base.RepositoryAccess.LogMessageCatalog";

    /**
     * Acts only while myLogger is null, so the constructor and every onCall share one logger; a
     * missing bundle raises MissingResourceException.
     */
    private void initLogger() throws MissingResourceException {

        if (myLogger == null) {
            this.myLogger = HbaseMessageManager.createInstance(
                APPLICATION_NAME,
                VERSION_NAME,
                LOGFILE_NAME
            );

            myLogger.setResourceBundle(
                ResourceBundle.getBundle(RESOURCE_BASENAME, myLogger.getLocale())
            );
        }
    }

    public LocalEntry() {
        initLogger();
    }


    /**
     * The map must hold String values under "user" and "passwd"; a value of another type fails the
     * cast before the try block and is not turned into an error entry.
     */
    public Document onCall(HashMap map, Element req) throws ParserConfigurationException{

        String user = (String)map.get("user");
        String passwd = (String)map.get("passwd");
        Vector rspVec = new Vector();
        Element root = null, rootTmp = null;
        initLogger();

        try{
            // Starts from an empty Result element so the error handlers have somewhere to attach
            // their entries; a successful repositoryEntry call replaces it.
            root = DocumentBuilderFactory.newInstance()
            .newDocumentBuilder()
            .newDocument()
            .createElement(TAG_RESULT);

            RepositoryAccess ra;
            ra = new RepositoryAccess();
            cimom = new CIMClient(user, passwd);
            ra.setCIMClient(cimom);
            rootTmp = ra.repositoryEntry(req);
            root = rootTmp;
        } catch(HSSOAuthenticationException e){
            myLogger.putException(
            CLASSNAME, "onCall", RSResource.MSG_AUTH_FAIL, e);
            Xml2Cim.addError(root, "Header", RSResource.CODE_UNAUTHORIZED,
                RSResource.MSG_AUTH_FAIL,
                myLogger.get(RSResource.MSG_AUTH_FAIL));
        } catch(CIMException e){
            myLogger.putException(
            CLASSNAME, "onCall", RSResource.MSG_CIM_ERR, e);
            Xml2Cim.addError(root, "Body", RSResource.CODE_SERVER_ERROR,
                RSResource.MSG_CIM_ERR,
                myLogger.get(RSResource.MSG_CIM_ERR));
        } catch(Exception e){
            myLogger.putException(
            CLASSNAME, "onCall", RSResource.MSG_ERROR, e);
            Xml2Cim.addError(root, "Body", RSResource.CODE_SERVER_ERROR,
                RSResource.MSG_ERROR,
                myLogger.get(RSResource.MSG_ERROR));
        }
        // The vector holds exactly one element at this point.
        rspVec.add(root);
        return getResponseDocument(rspVec);
    }

    public static Document getResponseDocument(Vector rsp) throws ParserConfigurationException {
        Document doc2 = DocumentBuilderFactory.newInstance()
            .newDocumentBuilder().newDocument();
        Vector nodes = new Vector();
        for(int i=0;i<rsp.size();i++){
            Element root = (Element)rsp.get(i);
            // getElementsByTagName searches the descendants of root in document order, not root
            // itself.
            NodeList nl = root.getElementsByTagName("HcmdSXRepResponse");
            for(int j=0;j<nl.getLength();j++){
                // A DOM Document holds only one top-level element, so two or more matches
                // across the vector are placed under one Result element.
                nodes.add(nl.item(j));
            }
            // When no HcmdSXRepResponse is found, the whole element is copied instead, as happens
            // for an error-only Result.
            if(nl.getLength() == 0){
                nodes.add(root);
            }
        }
        // For example, one node becomes the document element directly, three nodes become three
        // children of a new Result, and an empty vector gives a document with no element.
        Node parent = nodes.size() > 1 ? doc2.appendChild(doc2.createElement(TAG_RESULT)) : doc2;
        for(int k=0;k<nodes.size();k++){
            // importNode makes a deep copy owned by doc2, because the source nodes belong to other
            // documents and cannot be appended directly.
            parent.appendChild(doc2.importNode((Node)nodes.get(k), true));
        }
        return doc2;
    }

}
