/*
 * Serves the HSSO protocol over HTTP POST. doPost parses the posted XML without loading external
 * entities or DTDs, then reads the protocol version, command method, authentication type and data,
 * and application name. It dispatches the method to the shared HSService0300LocalImpl or to the
 * repository, and collects the answer's child elements in a buffer. An HSSOServletException from
 * any step discards that buffer and becomes one Error element with status FAILED. The reply wraps
 * the buffer in the inline DTD with the request's own version and method, escaped, and is written
 * as UTF-8; attribute and append are the read and write helpers the branches share.
 */
package com.elbelio.truenorth.HiCommand.Base.HssoServer;

import com.elbelio.truenorth.HiCommand.Base.Common.HTMLEscape;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSApplication;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSException;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSRepository;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSRepository0500;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSSOServletException;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HbaseAuthenticationModule;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.CommonUtilities;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOGroup;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOIllegalArgumentException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOPermission;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOResourceGroup;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOSubject;
import com.elbelio.truenorth.HiCommand.Base.User.HcmdsLocalUserManagementService;
import com.elbelio.truenorth.HiCommand.Base.User.HcmdsUserAccount;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The HSSO servlet (/HiCommand/hssoservlet): reads the HiCommandBaseMessage that HSSOContext and
 * HSSOUtilities post (RequestMessage), runs its command on HSService0300LocalImpl or the repository,
 * and answers in the same protocol version with the document that ResponseMessage reads.
 */
public class HSSOServlet extends HttpServlet {

    /**
     * Inline DTD sent with each answer written; it declares each element and attribute the
     * branches below write, so a new element or attribute written here must be declared here too.
     */
    static final String DTD = "<!DOCTYPE HiCommandBaseMessage ["
        + "<!ELEMENT HiCommandBaseMessage (Protocol,Response)>"
        + "<!ELEMENT Protocol EMPTY><!ATTLIST Protocol version CDATA #REQUIRED>"
        + "<!ELEMENT Response (Command)>"
        + "<!ELEMENT Command (Error|User|Group|Application|Permission|ServiceAccessPoint|hsso-session-timeout)*>"
        + "<!ATTLIST Command method CDATA #REQUIRED status CDATA #REQUIRED>"
        + "<!ELEMENT Error EMPTY><!ATTLIST Error code CDATA #REQUIRED description CDATA #REQUIRED>"
        + "<!ELEMENT User EMPTY><!ATTLIST User auth CDATA #IMPLIED userNumber CDATA #IMPLIED hssoID CDATA #IMPLIED"
        + " plainUserName CDATA #IMPLIED fullName CDATA #IMPLIED email CDATA #IMPLIED description CDATA #IMPLIED>"
        + "<!ELEMENT Group EMPTY><!ATTLIST Group name CDATA #IMPLIED id CDATA #IMPLIED description CDATA #IMPLIED>"
        + "<!ELEMENT Application EMPTY><!ATTLIST Application name CDATA #IMPLIED type CDATA #IMPLIED role CDATA #IMPLIED>"
        + "<!ELEMENT Permission (Right*)>"
        + "<!ELEMENT Right EMPTY><!ATTLIST Right name CDATA #REQUIRED>"
        + "<!ELEMENT ServiceAccessPoint EMPTY><!ATTLIST ServiceAccessPoint displayName CDATA #IMPLIED url CDATA #IMPLIED"
        + " hssoVersion CDATA #IMPLIED applicationType CDATA #IMPLIED>"
        + "<!ELEMENT hsso-session-timeout EMPTY><!ATTLIST hsso-session-timeout value CDATA #REQUIRED unit CDATA #IMPLIED>"
        + "]>";

    /**
     * One service per servlet instance, used by concurrent requests; the service class shown keeps
     * only static fields, so no request state is held in it.
     */
    private final HSService0300LocalImpl service = new HSService0300LocalImpl();

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // These defaults stand when parsing fails, so that error answer reports version 5.0 and an
        // empty method.
        String version = "5.0";
        String method = "";
        StringBuffer body = new StringBuffer();
        String status = "COMPLETED";
        try {
            Document doc;
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // The features are set before the builder is made; with external entities and the
                // external DTD not loaded, a DOCTYPE in the request cannot make the parser fetch
                // files or URLs.
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                doc = dbf.newDocumentBuilder().parse(request.getInputStream());
            } catch (Exception e) {
                // Any parse failure, including a feature the parser does not support, becomes a
                // 504 with one fixed message.
                throw new HSException("504", HSService0300LocalImpl.LOG.get("KAPM01042-E"));
            }
            version = attribute(doc, "Protocol", "version");
            method = attribute(doc, "Command", "method");
            String type = attribute(doc, "Authentication", "type");
            String data = attribute(doc, "Authentication", "data");
            // Without an Authentication element the request is taken as protocol 1.0: its Token
            // data is converted with CommonUtilities.getBase64 and treated as basic credentials.
            if (type == null) {
                // protocol 1.0: a token of user and password
                type = "basic";
                data = CommonUtilities.getBase64(attribute(doc, "Token", "data"));
            }
            String app = attribute(doc, "Application", "name");
            // An empty application name counts as none, so login judges the login against the
            // suite's own application.
            if (app != null && app.length() == 0) {
                app = null;
            }
            HSService0300LocalImpl.LOG.putMsg("HSSOServlet", "doPost", "KAPM01024-I", new Object[] {version, method, null});
            if (method.equals("login")) {
                login(body, version, service.login(type, data, app), app);
            } else if (method.equals("getAccessPoints")) {
                // Only applications with a URL are listed, and append leaves out any of their
                // attributes that is null.
                HSApplication[] apps = new HSRepository().getApplications();
                for (int i = 0; i < apps.length; i++) {
                    if (apps[i].getURL() != null) {
                        body.append("<ServiceAccessPoint");
                        append(body, "displayName", apps[i].getDisplayName());
                        append(body, "url", apps[i].getURL());
                        append(body, "hssoVersion", apps[i].getHSSOVersion());
                        append(body, "applicationType", apps[i].getApplicationType());
                        body.append("/>");
                    }
                }
            } else if (method.equals("checkRegisteredApplication")) {
                // No body is written: success is a COMPLETED Command with no children, while a
                // failed check leaves through the catch.
                new HSRepository0500(true).checkRegistered(app);
            } else if (method.equals("getValidUserNumbers")) {
                // The User elements are taken from the whole request document, so each User
                // element anywhere in it is checked.
                validUserNumbers(body, doc.getElementsByTagName("User"));
            } else if (method.equals("getSessionTimeout")) {
                body.append("<hsso-session-timeout value=\"").append(service.getSessionTimeout())
                    .append("\" unit=\"second\"/>");
            } else if (method.equals("keepSession")) {
                // For this command and the two below, the Authentication data holds the session ID
                // (the user ID for invalidateSessions), and success writes no body.
                service.keepSession(data);
            } else if (method.equals("invalidateSession")) {
                service.invalidateSession(data);
            } else if (method.equals("invalidateSessions")) {
                service.invalidateSessions(data);
            } else {
                // An unknown method is answered with code 500.
                throw new HSException("500", HSService0300LocalImpl.LOG.get("KAPM01013-E"));
            }
        } catch (HSSOServletException e) {
            status = "FAILED";
            // The buffer is emptied so that elements written before the failure do not appear
            // beside the Error; String.valueOf writes a null message as the text null.
            body.setLength(0);
            body.append("<Error");
            append(body, "code", e.getCode());
            append(body, "description", String.valueOf(e.getMessage()));
            body.append("/>");
        }
        response.setContentType("text/xml; charset=UTF-8");
        // Version and method are echoed from the request and so are escaped, while status is one
        // of two constants; the XML declaration, getBytes and the content type all use UTF-8.
        response.getOutputStream().write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + DTD + "<HiCommandBaseMessage>"
            + "<Protocol version=\"" + HTMLEscape.escape(version) + "\"/><Response><Command method=\""
            + HTMLEscape.escape(method) + "\" status=\"" + status + "\">" + body + "</Command></Response>"
            + "</HiCommandBaseMessage>").getBytes("UTF-8"));
    }

    /**
     * The user, then for 5.0 the application's role, rights and resource groups, else the first
     * group with its role for each application.
     */
    private static void login(StringBuffer body, String version, Map map, String app) throws HSException {
        HSSOSubject subject = (HSSOSubject) map.get("HSSOSubject");
        body.append("<User");
        append(body, "auth", (String) map.get("BasicAuth"));
        append(body, "userNumber", subject.getUserNumber());
        append(body, "hssoID", (String) map.get("SessionID"));
        append(body, "plainUserName", subject.getPlainUserName());
        append(body, "fullName", subject.getFullName());
        append(body, "email", subject.getEmail());
        append(body, "description", subject.getDescription());
        body.append("/>");
        HSSOPermission permission = subject.getHSSOPermission();
        HSSOGroup[] groups = subject.getHSSOGroups();
        // A login that names no application is judged against the suite (HBase).
        String target = app == null ? HSService0300LocalImpl.HBASE : app;
        String role = null;
        try {
            // The role comes from the permission when there is one, else from the first HSSO
            // group; an HSSOIllegalArgumentException for the target leaves role null.
            role = permission != null ? permission.getRole(target) : groups.length > 0 ? groups[0].getRole(target) : null;
        } catch (HSSOIllegalArgumentException e) {
        }
        // Only a 5.0 request that names an application and yields a permission gets the full
        // answer: Application with type and role, a Permission with one Right per right, then the
        // resource groups. For the same subject, a 4.0 request or one naming no application falls
        // through to the single Group and Application below.
        if (permission != null && app != null && version.equals("5.0")) {
            body.append("<Application");
            append(body, "type", target);
            append(body, "role", role);
            body.append("/><Permission>");
            for (Iterator r = permission.getRights(target).iterator(); r.hasNext();) {
                body.append("<Right");
                append(body, "name", (String) r.next());
                body.append("/>");
            }
            body.append("</Permission>");
            HSSOResourceGroup[] rgs = subject.getHSSOResourceGroups();
            // A null resource-group array writes no Group elements.
            for (int i = 0; rgs != null && i < rgs.length; i++) {
                body.append("<Group");
                append(body, "id", rgs[i].getId());
                append(body, "name", rgs[i].getName());
                append(body, "description", rgs[i].getDescription());
                body.append("/>");
            }
            return;
        }
        // one group with its role; for a context that names no application, as its default application Base
        if (role == null) {
            throw new HSException("506", HSService0300LocalImpl.LOG.get("HSSE01095-E"));
        }
        body.append("<Group");
        // The group name falls back to the user name when the subject has no HSSO groups.
        append(body, "name", groups.length > 0 ? groups[0].getGroupName() : subject.getUserName());
        body.append("/><Application");
        // Here the Application element carries name, not type as in the 5.0 form; with no
        // application the name is HSSOGroup.DEFAULT_APP.
        append(body, "name", app == null ? HSSOGroup.DEFAULT_APP : target);
        append(body, "role", role);
        body.append("/>");
    }

    /** The user numbers of the request that repository accounts hold. */
    private static void validUserNumbers(StringBuffer body, NodeList users) throws HSException {
        Set numbers = new HashSet();
        try {
            // The repository is read with the internal account's credentials, not the caller's;
            // any failure while reading becomes a 707 with its message.
            HSSOSubject internal = HbaseAuthenticationModule.getInternalHSSOSubject();
            HcmdsUserAccount[] accounts = HcmdsLocalUserManagementService.newInstance(
                new HcmdsUserAccount(internal.getUserName(), internal.getPlainPassword())).getAccounts();
            for (int i = 0; i < accounts.length; i++) {
                numbers.add(accounts[i].getUniqueKey());
            }
        } catch (Exception e) {
            throw new HSException("707", e.getMessage());
        }
        // Numbers are answered in request order, and only those that some account holds as its
        // unique key; a number given twice is answered twice.
        for (int i = 0; i < users.getLength(); i++) {
            String number = ((Element) users.item(i)).getAttribute("userNumber");
            if (numbers.contains(number)) {
                body.append("<User");
                append(body, "userNumber", number);
                body.append("/>");
            }
        }
    }

    /** The attribute of the first element of the name, or null. */
    private static String attribute(Document doc, String element, String name) {
        NodeList list = doc.getElementsByTagName(element);
        // hasAttribute is needed because DOM getAttribute returns an empty string for an absent
        // attribute; this way absent gives null and present but empty gives an empty string.
        if (list.getLength() == 0 || !((Element) list.item(0)).hasAttribute(name)) {
            return null;
        }
        return ((Element) list.item(0)).getAttribute(name);
    }

    private static void append(StringBuffer body, String name, String value) {
        // Null values are skipped, so optional attributes are left out; values are escaped since
        // they stand inside double quotes.
        if (value != null) {
            body.append(' ').append(name).append("=\"").append(HTMLEscape.escape(value)).append('"');
        }
    }
}
