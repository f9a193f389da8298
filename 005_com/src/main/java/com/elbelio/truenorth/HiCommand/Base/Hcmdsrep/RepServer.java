/*
 * Turns one posted XML request into one XML answer. execute parses the bytes, checks the protocol
 * version and logs in with the request's token. It then opens a repository client, reads the type,
 * display name and URL from the request's elements, and dispatches on the mode to add, delete or
 * print. Those three reach the repository only through the helpers find, services, name, path and
 * create, which enumerate instances, match them by their Name property, build keyed object paths
 * and create instances. Nothing is kept between calls except the shared logger, which is made on
 * first use. Any failure inside the try becomes a result and a message instead of an exception.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsrep;

import com.elbelio.truenorth.HiCommand.Base.Common.HTMLEscape;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOContext;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOTokenTimeoutException;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMException;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInstance;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMObjectPath;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMValue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

import org.xml.sax.InputSource;

/**
 * The repository service's side of hcmdsrep (its HiCommandBaseMessage, version 1.0, posted to
 * /HiCommand/hcmdsrep): with the token of the caller, registers (add), removes (delete) or lists
 * (print) a product's launch link, the TNB_SoftwareFeature of the type with its TNB_Service (named
 * by the display name) and TNB_ServiceAccessPoint (the URL); a type left without links is removed. The
 * answer's Command carries the
 * result (success, fail, or none when nothing matched) and Message the text.
 */
public class RepServer {

    private static final String CLASS = "RepServer";

    public byte[] execute(byte[] request) throws Exception {
        // The logger lives in LogRepCommon and is created only when no earlier call has made it;
        // later calls reuse it.
        if (LogRepCommon.logInst == null) {
            LogRepCommon.logInst = new Logger("RepServer", "RepServerVer");
        }
        LogRepCommon.logInst.putStart(CLASS, "execute", "KAPM04410-I");
        // Only the catch blocks below replace this, so a mode handler that returns normally always
        // yields success.
        String result = RepConst.SUCCESS;
        String message;
        CIMClient client = null;
        try {
            // Parsing is inside the try, so a malformed request reaches the generic catch and is
            // answered with fail.
            XMLString xml = new XMLString(new InputSource(new ByteArrayInputStream(request)));
            ArrayList elements = xml.getXMLElements();
            // The IllegalDataException thrown here is caught by the generic handler, which sends
            // its message unchanged.
            if (!"1.0".equals(xml.getVersion())) {
                throw new IllegalDataException(RepMsg.getMsgWithID("KAPM04426-E"));
            }
            // The token is logged in before any repository access, so an expired token surfaces as
            // HSSOTokenTimeoutException and becomes a fail with a fixed message.
            HSSOContext context = new HSSOContext(xml.getToken(), null);
            context.login();
            client = new CIMClient(context);
            // Each value is null when its element is absent, empty or the text null; add and
            // delete check which ones they need.
            String type = value(elements, "SoftwareFeature");
            String display = value(elements, "Service");
            String url = value(elements, "ServiceAccessPoint");
            String mode = xml.getMode();
            // A null mode throws NullPointerException here, which the generic catch reports as
            // fail with the exception's text.
            if (mode.equals(RepConst.ADD)) {
                message = add(client, type, display, url);
            } else if (mode.equals(RepConst.DELETE)) {
                message = delete(client, type, display);
            } else if (mode.equals(RepConst.PRINT)) {
                message = print(client, type);
            } else {
                throw new IllegalDataException(RepMsg.getMsgWithID("KAPM04425-E"));
            }
        } catch (DataNotFoundException e) {
            // Nothing matched: the answer is none rather than fail, with the handler's own
            // message.
            result = RepConst.NONE;
            message = e.getMessage();
        } catch (HSSOTokenTimeoutException e) {
            result = RepConst.FAIL;
            message = RepMsg.getMsgWithID("KAPM04440-E");
        } catch (CIMException e) {
            LogRepCommon.logInst.putMsg(CLASS, "execute", "KAPM04421-E");
            result = RepConst.FAIL;
            message = RepMsg.getMsgWithID("KAPM04421-E") + " " + e.getMessage();
        } catch (Exception e) {
            // Must stay last, or it would take the specific cases above. An IllegalDataException
            // already carries a finished message and is sent as it is; any other exception is
            // logged and its text is appended to a generic message.
            LogRepCommon.logInst.putMsg(CLASS, "execute", "KAPM04429-E");
            result = RepConst.FAIL;
            message = e instanceof IllegalDataException ? e.getMessage() : RepMsg.getMsgWithID("KAPM04429-E") + " " + e;
        } finally {
            // client is still null when the failure came before it was made (parsing, version
            // check or login); otherwise it is closed on every path.
            if (client != null) {
                client.close();
            }
        }
        LogRepCommon.logInst.putEnd(CLASS, "execute", "KAPM04430-I");
        // The message is escaped because it lands inside an attribute value and can hold exception
        // text or repository names.
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><HiCommandBaseMessage><Protocol version=\"1.0\"/><Response>"
            + "<Command result=\"" + result + "\"/><Message string=\"" + HTMLEscape.escape(message) + "\"/></Response>"
            + "</HiCommandBaseMessage>").getBytes("UTF-8");
    }

    /** The Name of the element, or null when the request has none or "null". */
    private static String value(ArrayList elements, String tag) throws IllegalDataException {
        // Only the first element with the tag counts; later ones with the same tag are ignored.
        for (int i = 0; i < elements.size(); i++) {
            XMLData data = (XMLData) elements.get(i);
            if (tag.equals(data.getTagName())) {
                String v = data.getValue("Name");
                // A field sent as the text null is read as not given, the same as an empty one.
                return v.length() == 0 || v.equals("null") ? null : v;
            }
        }
        return null;
    }

    /**
     * The order is fixed. The feature is created if missing, then the service name and the URL
     * must both be unused. After that come the service, the access point and the two associations:
     * feature to service, then service to access point.
     */
    private static String add(CIMClient client, String type, String display, String url) throws Exception {
        if (type == null || url == null) {
            throw new IllegalDataException(RepMsg.getMsgWithID("KAPM04481-E"));
        }
        // Without a display name the service is named after the type; for example type X with no
        // display gives a service named X with an empty ElementName.
        String service = display == null ? type : display;
        // The feature's path is built from its key instead of being fetched, so it is the same
        // whether the feature existed already or was just created.
        CIMObjectPath feature = path("TNB_SoftwareFeature", "Name", type);
        if (find(client, "TNB_SoftwareFeature", type) == null) {
            create(client, "TNB_SoftwareFeature", new String[] {"Name", type, "ElementName", service});
        }
        // find scans the whole class, so a service name or URL used by any other type also counts
        // as taken.
        if (find(client, "TNB_Service", service) != null) {
            throw new IllegalDataException(RepMsg.getMsgWithID("KAPM04455-W", service));
        }
        if (find(client, "TNB_ServiceAccessPoint", url) != null) {
            throw new IllegalDataException(RepMsg.getMsgWithID("KAPM04455-W", url));
        }
        CIMObjectPath svc = create(client, "TNB_Service", new String[] {"Name", service,
            "ElementName", display == null ? "" : display});
        CIMObjectPath sap = create(client, "TNB_ServiceAccessPoint", new String[] {"Name", url, "URL", url});
        // Association ends are stored as the string form of the object paths; delete rebuilds its
        // keys in the same form.
        create(client, "TNB_SoftwareFeatureServiceImpl", new String[] {"Antecedent", feature.toString(),
            "Dependent", svc.toString()});
        create(client, "TNB_ServiceAccessBySAP", new String[] {"Antecedent", svc.toString(),
            "Dependent", sap.toString()});
        return RepMsg.getMsgWithID("KAPM04454-I");
    }

    /**
     * Each association is deleted before the instances it joins. The feature goes only when the
     * re-query finds no service left.
     */
    private static String delete(CIMClient client, String type, String display) throws Exception {
        ArrayList services = services(client, type, display);
        if (services.isEmpty()) {
            throw new DataNotFoundException(RepMsg.getMsgWithID("KAPM04463-W", type));
        }
        CIMObjectPath feature = path("TNB_SoftwareFeature", "Name", type);
        for (int i = 0; i < services.size(); i++) {
            CIMInstance svc = (CIMInstance) services.get(i);
            ArrayList saps = Collections.list(client.associators(svc.getObjectPath(), "TNB_ServiceAccessBySAP", null,
                "Antecedent", "Dependent", false, false, null));
            // A service with more than one access point stops the loop with an error; services
            // handled earlier in the loop stay deleted.
            if (saps.size() > 1) {
                throw new IllegalDataException(RepMsg.getMsgWithID("KAPM04464-E", name(svc)));
            }
            for (int j = 0; j < saps.size(); j++) {
                CIMObjectPath sap = ((CIMInstance) saps.get(j)).getObjectPath();
                client.deleteInstance(path("TNB_ServiceAccessBySAP", null, null, svc.getObjectPath(), sap));
                client.deleteInstance(sap);
            }
            client.deleteInstance(path("TNB_SoftwareFeatureServiceImpl", null, null, feature, svc.getObjectPath()));
            client.deleteInstance(svc.getObjectPath());
        }
        // Re-queries all of the type's services. Deleting one of two links keeps the feature;
        // deleting the last one removes it.
        if (services(client, type, null).isEmpty()) {
            client.deleteInstance(feature); // a product without links is no longer registered
        }
        return RepMsg.getMsgWithID("KAPM04466-I");
    }

    /** Lines of TYPE, display name and URL of each registered link. */
    private static String print(CIMClient client, String type) throws Exception {
        // Each line reads feature, service and access point Name (the URL, as add stores it). The
        // separator goes before every line except the first, so none trails.
        StringBuffer sb = new StringBuffer();
        Enumeration features = client.enumerateInstances(new CIMObjectPath("TNB_SoftwareFeature"), false, false, false,
            false, null);
        while (features.hasMoreElements()) {
            String feature = name((CIMInstance) features.nextElement());
            // A null type or the word all lists every feature; otherwise only the feature whose
            // Name equals type is listed.
            if (type != null && !type.equals("all") && !type.equals(feature)) {
                continue;
            }
            ArrayList services = services(client, feature, null);
            for (int i = 0; i < services.size(); i++) {
                CIMInstance svc = (CIMInstance) services.get(i);
                Enumeration saps = client.associators(svc.getObjectPath(), "TNB_ServiceAccessBySAP", null, "Antecedent",
                    "Dependent", false, false, null);
                while (saps.hasMoreElements()) {
                    sb.append(sb.length() == 0 ? "" : RepConst.EOL).append(feature).append(' ').append(name(svc))
                        .append(' ').append(name((CIMInstance) saps.nextElement()));
                }
            }
        }
        // An empty listing becomes a none answer through DataNotFoundException in execute.
        if (sb.length() == 0) {
            throw new DataNotFoundException(RepMsg.getMsgWithID("KAPM04475-W"));
        }
        return sb.toString();
    }

    /** The services of the type's software feature (only the one named display, if given). */
    private static ArrayList services(CIMClient client, String type, String display) throws CIMException {
        // The list is empty, never null, when type is null or no such feature exists; delete then
        // reports not found.
        ArrayList list = new ArrayList();
        if (type == null || find(client, "TNB_SoftwareFeature", type) == null) {
            return list;
        }
        // Follows the association with the feature as Antecedent and the service as Dependent, the
        // direction add creates it in.
        Enumeration e = client.associators(path("TNB_SoftwareFeature", "Name", type), "TNB_SoftwareFeatureServiceImpl",
            null, "Antecedent", "Dependent", false, false, null);
        while (e.hasMoreElements()) {
            CIMInstance svc = (CIMInstance) e.nextElement();
            if (display == null || display.equals(name(svc))) {
                list.add(svc);
            }
        }
        return list;
    }

    private static CIMInstance find(CIMClient client, String className, String name) throws CIMException {
        // A linear scan of every instance of the class; the first Name match wins, and the result
        // is null when nothing matches. name must not be null.
        Enumeration e = client.enumerateInstances(new CIMObjectPath(className), false, false, false, false, null);
        while (e.hasMoreElements()) {
            CIMInstance instance = (CIMInstance) e.nextElement();
            if (name.equals(name(instance))) {
                return instance;
            }
        }
        return null;
    }

    private static String name(CIMInstance instance) {
        // String.valueOf lets a Name of any value type compare as text.
        return String.valueOf(instance.getProperty("Name").getValue().getValue());
    }

    private static CIMObjectPath path(String className, String key, String value) throws CIMException {
        CIMObjectPath p = new CIMObjectPath(className);
        // With a null key the path names only the class; the association overload relies on this
        // to add its own keys.
        if (key != null) {
            p.addKey(key, new CIMValue(value));
        }
        return p;
    }

    private static CIMObjectPath path(String className, String key, String value, CIMObjectPath antecedent,
        CIMObjectPath dependent) throws CIMException {
        CIMObjectPath p = path(className, key, value);
        // The keys are the ends' string forms, the same form create stored, so deleteInstance can
        // address the association.
        p.addKey("Antecedent", new CIMValue(antecedent.toString()));
        p.addKey("Dependent", new CIMValue(dependent.toString()));
        return p;
    }

    /** Creates an instance of the class with the properties (name, value, ...); its path. */
    private static CIMObjectPath create(CIMClient client, String className, String[] properties) throws CIMException {
        // Properties alternate name and value, so the array length must be even; for example
        // {"Name", url, "URL", url} sets two properties.
        CIMInstance instance = client.getClass(new CIMObjectPath(className)).newInstance();
        for (int i = 0; i < properties.length; i += 2) {
            instance.setProperty(properties[i], new CIMValue(properties[i + 1]));
        }
        client.createInstance(instance.getObjectPath(), instance);
        // The path is read after the properties are set, so it carries their key values.
        return instance.getObjectPath();
    }
}
