package com.ibm.rational.stp.ws.teamservice;

import com.ibm.rational.stp.cs.internal.util.ArmUtilities;
import com.ibm.rational.stp.cs.internal.util.Base64;
import com.ibm.rational.stp.cs.internal.util.VersionInfo;
import com.ibm.rational.stp.cs.internal.util.XmlNs;
import com.ibm.rational.stp.cs.internal.util.XmlTag;
import com.ibm.rational.stp.ws.teamdefs.CTeam;
import com.ibm.rational.wvcm.stp.StpProvider;
import com.ibm.rational.wvcm.stp.cqex.CqExAuthentication;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.wvcm.ProviderFactory;
import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

/**
 * The TeamServiceManager class wraps a CTeam service and
 * sends credentials and session attributes to the server in
 * a SOAP header.
 *
 */
public class TeamServiceManager
{
    /**
     * An UPDATE timeout value of zero represents an infinite socket read timeout (i.e., wait forever).
     */
    public static final int SOCKET_WAIT_FOREVER = 0;

    /**
     * default socket timeout value (in seconds)
     */
    private static final int MINUTES_IN_HOURS = 60;
    private static final int SECONDS_IN_MINUTES = 60;
    private static final int SOCKET_WAIT_DEFAULT_IN_HOURS = 1;
    /**
     * 1 hour * 60 minutes * 60 seconds = 3600 seconds.
     */
    public static final int  SOCKET_WAIT_DEFAULT = SOCKET_WAIT_DEFAULT_IN_HOURS * MINUTES_IN_HOURS * SECONDS_IN_MINUTES;
    /**
     * Creates a manager for the CTeam service at the given address,
     * using the default socket read timeout.
     *
     * @param   address Address of the team service.
     *
     * @throws  ServiceException If the service cannot be obtained.
     *
     */
    public static TeamServiceManager createService(URL address) throws ServiceException
    {
        CTeam service = getService(address);
        return new TeamServiceManager(service);
    }

    /**
     * The constructor registers this manager as a property of the
     * service so that the request/response handlers can find it.
     *
     * @param service An instance of a generated library class, typically
     *                obtained from {@link TeamServiceLocator}.
     */
    public TeamServiceManager(CTeam service) {
        this(service, SOCKET_WAIT_DEFAULT);
    }

    /**
     * Create a service and specify an non-default socket read timeout value, in seconds
     */
    public TeamServiceManager(CTeam service, int socketReadTimeoutInSeconds) {
        // The cast fails with ClassCastException unless the service is a TeamBindingStub, such as
        // one returned by the locator.
        m_service = (TeamBindingStub) service;
        // Axis treats a timeout value of zero as an infinite timeout
        m_service.setTimeout(socketReadTimeoutInSeconds * 1000);
        m_serviceReadSocketTimeout = socketReadTimeoutInSeconds;
        // The handlers read this property from the message context to reach this manager's
        // credentials and session attributes. Without it, handleRequest and handleResponse would
        // dereference a null manager.
        m_service._setProperty(SERVICE_MANAGER, this);
    }

    /**
     * Sets the primary credential(s) to be used on requests made through
     * this service instance and updates SOAP header accordingly.
     *
     * @param   domain Domain within which valid credentials exist.
     * @param   realm Authentication realm (see HTTP/1.1 RFC).
     * @param   creds An instance of a class that implements
     *          {@link ProviderFactory.Callback.Authentication authentication}.
     *
     * @throws  SOAPException If credential value cannot be converted to string.
     */
    public void setPrimaryCredentials(StpProvider.Domain domain, String realm,
                                      ProviderFactory.Callback.Authentication creds) throws SOAPException
    {
        // A null or empty login name leaves the current primary credential unchanged. It is
        // neither replaced nor cleared.
        if ((creds.loginName() == null) || (creds.loginName().length() == 0))
            return;

        m_primaryCredentials = new Credential(domain, realm, creds);
    }

    /**
     * The addCredentials method adds/updates secondary credential(s) to be used on requests
     * made through this service instance and updates
     * SOAP header accordingly.
     *
     * @param   domain Domain within which valid credentials exist.
     * @param   realm Authentication realm (see HTTP/1.1 RFC).
     * @param   creds An instance of a class that implements
     *          {@link ProviderFactory.Callback.Authentication authentication}.
     */
    public void addCredentials(StpProvider.Domain domain, String realm,
                               ProviderFactory.Callback.Authentication creds) throws SOAPException
    {
        if ((creds.loginName() == null) || (creds.loginName().length() == 0))
            return;

        Credential cred = new Credential(domain, realm, creds);

        // Don't store the credential if it is the same as the primary.
        if (!cred.equals(m_primaryCredentials))
        {
            // Because equals ignores the token, contains/indexOf find an earlier entry for the
            // same domain and realm, and set replaces it with the new token. The list therefore
            // holds at most one credential per domain/realm pair.
            if (m_credentials.contains(cred))
                m_credentials.set(m_credentials.indexOf(cred), cred);
            else
                m_credentials.add(cred);
        }
    }

    /**
     * Removes any stored primary and/or secondary credentials from the SOAP header.
     */
    public void clearCredentials() throws SOAPException
    {
        m_primaryCredentials = null;
        m_credentials.clear();
    }

    public void setCcPrimaryGroupNameValue(String ccPrimaryGroupNameValue)
	                                       throws SOAPException
	{
		// The name is sent Base64-encoded, and null clears it so the element is left out of the
		// header.
		if (ccPrimaryGroupNameValue != null)
			m_ccPrimaryGroupNameValue = Base64.base64Encode(ccPrimaryGroupNameValue);
        else
        	m_ccPrimaryGroupNameValue = null;
	}

    public void setCcGroupsListValue(List<String> ccGroupsListValue)
	                                 throws SOAPException
	{
    	String groups = null;

    	if ((ccGroupsListValue != null) && (!ccGroupsListValue.isEmpty()))
    	{
    		// Every name, including the last, is followed by ";". For example, ["a","b"] becomes
    		// "a;b;" before encoding. A null or empty list clears the value, so no groups element
    		// is sent.
    		groups = "";

    		for (String name : ccGroupsListValue)
    			groups += name + ";"; // semi-colon separator
    	}

    	if (groups != null)
			m_ccGroupsListValue = Base64.base64Encode(groups);
        else
        	m_ccGroupsListValue = null;
	}

    public void setCcTraceValues(int ccTraceLevelValue, String ccTraceSubsysValue)
                                 throws SOAPException
	{
    	m_ccTraceLevelValue  = ccTraceLevelValue;
    	m_ccTraceSubsysValue = ccTraceSubsysValue;
	}

    /**
	 * Return authorization cookie for the cluster session state, if any (if null,
	 * then there is no cluster session state at present).
	 */
    public String getClusterSessionStateCookieValue()
    {
    	return m_clusterSessionStateCookieValue;
    }

    /**
	 * Set authorization cookie for the cluster session state.  This might be null
	 */
    public void setClusterSessionStateCookieValue(String cookieValue)
    {
    	m_clusterSessionStateCookieValue = cookieValue;
    }

    /**
	 * Return true if a server version check indicates that server is too old, and
	 * false otherwise.
	 */
    public boolean getServerIsTooOld()
    {
    	return m_serverIsTooOld;
    }

    /**
	 * Flag to indicate if server is too old (i.e., if it is earlier than the
	 * current version).
	 */
    public void setServerIsTooOld(boolean tooOld)
    {
    	m_serverIsTooOld = tooOld;
    }

    /**
     * Return the associated CTeam web service.
     */
    public CTeam getService()
    {
		return m_service;
    }

    /**
     * Set the associated CTeam web service socket read timeout
     */
    public void setServiceReadSocketTimeout(int timeoutSecs)
    {
    	// Negative values are ignored, and an unchanged value does not call the stub again. Zero
    	// is accepted and means wait forever.
    	if ((timeoutSecs >= 0) && (m_serviceReadSocketTimeout != timeoutSecs))
    	{
        	m_service.setTimeout(timeoutSecs * 1000); // Axis treats a zero timeout value as an infinite timeout
           	m_serviceReadSocketTimeout = timeoutSecs;
    	}
    }

    /**
     * Internal class that implements JAX-RPC Handler and sets up
     * the SOAP header with serialize credentials.
     */
    public static class TeamClientHandler
        implements javax.xml.rpc.handler.Handler
    {
        public void init(HandlerInfo info)
        {
            g_config = info;
        }

        public void destroy()
        {
        }

        public QName[] getHeaders()
        {
            return g_config.getHeaders();
        }

        public boolean handleFault(MessageContext mc)
        {
            return true;
        }

        public boolean handleRequest(MessageContext mc)
        {
            try
            {
                SOAPMessage msg = ((SOAPMessageContext) mc).getMessage();
                SOAPPart part = msg.getSOAPPart();
                SOAPEnvelope envelope = part.getEnvelope();
                SOAPHeaderElement headerElement = null;
                // The manager comes from the property set in the constructor. If it is absent, the
                // NullPointerException is caught below and the request goes out without these
                // headers.
                TeamServiceManager mgr = (TeamServiceManager) mc.getProperty(SERVICE_MANAGER);

                // The credentials element is written only when a primary credential exists.
                // Secondary credentials alone are never sent.
                if (mgr.m_primaryCredentials != null)
                {
                    // headerElement() and ccAttributes() create their element on first use and
                    // then return the same one. Every section shares one team header and one
                    // session-attributes element, and nothing is added when no value is set.
                    headerElement = headerElement(headerElement, envelope);
                    SOAPElement credentials = headerElement.addChildElement(g_names.get(envelope, XmlTag.TEAM_CREDENTIALS_SOAP_ELEMENT_NAME));
                    SOAPElement primaryElement = credentials.addChildElement(g_names.get(envelope, XmlTag.TEAM_PRIMARY_CREDENTIAL));

                    // Set the primary credential
                    addCredentialElement(envelope, primaryElement, mgr.m_primaryCredentials);

                    // Set the secondary credentials if any
                    for (Credential cred : mgr.m_credentials)
                    {
                        SOAPElement element = credentials.addChildElement(g_names.get(envelope, XmlTag.TEAM_CREDENTIAL));
                        addCredentialElement(envelope, element, cred);
                    }
                }

                SOAPElement ccAttributes = null;

                if ((mgr.m_ccPrimaryGroupNameValue != null) && (mgr.m_ccPrimaryGroupNameValue.length() != 0))
                {
                    headerElement = headerElement(headerElement, envelope);
                    ccAttributes = ccAttributes(ccAttributes, envelope, headerElement);
                    SOAPElement ccPrimaryGroupNode = ccAttributes.addChildElement(g_names.get(envelope, XmlTag.CC_SESSION_ATTRS_PRIMARY_GROUP_NAME));
					ccPrimaryGroupNode.addTextNode(mgr.m_ccPrimaryGroupNameValue);
                }

                if ((mgr.m_ccGroupsListValue != null) && (mgr.m_ccGroupsListValue.length() != 0))
                {
                    headerElement = headerElement(headerElement, envelope);
                    ccAttributes = ccAttributes(ccAttributes, envelope, headerElement);
                    SOAPElement ccGroupsListNode = ccAttributes.addChildElement(g_names.get(envelope, XmlTag.CC_SESSION_ATTRS_GROUPS_LIST_NAME));
					ccGroupsListNode.addTextNode(mgr.m_ccGroupsListValue);
                }

                boolean traceSubsysSpecified = false;

                if ((mgr.m_ccTraceSubsysValue != null) && (mgr.m_ccTraceSubsysValue.length() != 0))
                {
                    headerElement = headerElement(headerElement, envelope);
                    ccAttributes = ccAttributes(ccAttributes, envelope, headerElement);
                    SOAPElement ccTraceSubsysNode = ccAttributes.addChildElement(g_names.get(envelope, XmlTag.CC_SESSION_ATTRS_BACKEND_TRACE_SUBSYS));
                    ccTraceSubsysNode.addTextNode(mgr.m_ccTraceSubsysValue);
                    traceSubsysSpecified = true;
                }

                // The trace level is sent only together with a non-empty trace subsystem. The
                // field defaults to 0, which is sent, while a negative level is never sent.
                if (mgr.m_ccTraceLevelValue >= 0)
                {
                    if (traceSubsysSpecified)
                    {
                        headerElement = headerElement(headerElement, envelope);
                        ccAttributes = ccAttributes(ccAttributes, envelope, headerElement);
                        SOAPElement ccTraceLevelNode = ccAttributes.addChildElement(g_names.get(envelope, XmlTag.CC_SESSION_ATTRS_BACKEND_TRACE_LEVEL));
                        ccTraceLevelNode.addTextNode(Integer.valueOf(mgr.m_ccTraceLevelValue).toString());
                    }
                }
            }
            catch (Exception e)
            {                
                e.printStackTrace();
            }
            return true;
        }

        public boolean handleResponse(MessageContext mc)
        {
            // Only Axis message contexts carry the response details examined below
            if (! (mc instanceof org.apache.axis.MessageContext))
            	return true;

            // Check version in SOAP header (client/server versions must be compatible)
            org.apache.axis.MessageContext amc = (org.apache.axis.MessageContext)mc;
            VersionInfo serverVersion = VersionInfo.FIRST;
            boolean sawServerVersion = false;
            try 
            {
            	SOAPMessage msg = amc.getMessage();
                SOAPPart    part     = msg.getSOAPPart();
                SOAPEnvelope envelope = part.getEnvelope();
                SOAPHeader   header   = envelope.getHeader();
            	Iterator     iter     = header.examineAllHeaderElements();
                // Only the first team "version" header element with a text child is used. An
                // absent or unreadable version leaves sawServerVersion false, so the server is not
                // flagged as too old.
                find_version_in_header:
            	while (iter.hasNext())
            	{
            		SOAPHeaderElement headerElem = (SOAPHeaderElement)iter.next();
                    if ("http://xmlns.rational.com/TEAM".equals(headerElem.getNamespaceURI()) && 
                        "version".equals(headerElem.getLocalName())) 
                    {
                        org.w3c.dom.Node versionNode = headerElem.getFirstChild(); 
                        if (versionNode != null) 
                        {
                        	String versionString = versionNode.getNodeValue();
                        	if (versionString != null) {
                        		serverVersion = new VersionInfo(versionString);
                        		sawServerVersion = true;
                        		break find_version_in_header;
                        	}
                        }
                    }
                }
            }
            catch (Exception e) {} // if we have problems finding a version in the header, continue

            // The flag is only ever set to true here. A later response from a newer server does
            // not reset it.
            if (sawServerVersion && serverVersion.lessThan(VersionInfo.CURRENT))
            {
                TeamServiceManager mgr = (TeamServiceManager) mc.getProperty(SERVICE_MANAGER);
            	mgr.setServerIsTooOld(true);
            }

            // Check and extract HTTP/JSESSIONID cookies (determine if WAS cluster session state exists, and save it if so)
            org.apache.axis.Message rm = amc.getResponseMessage();
            javax.xml.soap.MimeHeaders mhdrs = rm.getMimeHeaders();
            // Without a Set-Cookie header, the stored cluster cookie keeps its previous value.
            String[] cookieNameValues = mhdrs.getHeader("Set-Cookie"); // look for named cookie

			if (cookieNameValues == null)
				return true; // if no occurrence, done

			final String CLUSTER_SESSION_STATE_COOKIE_NAME        = "JSESSIONID";
			final String CLUSTER_SESSION_STATE_COOKIE_SETTER_PREFIX = CLUSTER_SESSION_STATE_COOKIE_NAME + "=";

            for (int i = 0; i < cookieNameValues.length; ++i)
            {
            	String cookieNameValue = cookieNameValues[i];

                if ((cookieNameValue != null) &&
                	cookieNameValue.startsWith(CLUSTER_SESSION_STATE_COOKIE_SETTER_PREFIX))
                {
                    TeamServiceManager mgr = (TeamServiceManager) mc.getProperty(SERVICE_MANAGER);
                    // The stored value is everything after "JSESSIONID=", including any attributes
                    // such as ";Path=/". Only the first matching cookie is kept.
                    String cookieValue = cookieNameValue.substring(CLUSTER_SESSION_STATE_COOKIE_SETTER_PREFIX.length());
                    mgr.setClusterSessionStateCookieValue(cookieValue);
                    break;
                }
            }

            return true;
        }

        /**
         * The addCredentialElement method is a utility that adds a
         * serialized credential to the SOAP message header.
         *
         * @param   envelope SOAP message envelope.
         * @param   element SOAP header element to contain the credential.
         * @param   cred The credential to be added to SOAP header.
         *
         * @throws  SOAPException If credential value cannot be converted to String.
         */
        private void addCredentialElement(SOAPEnvelope envelope,
                                          SOAPElement element,
                                          Credential cred)
            throws SOAPException
        {
            Name name = g_names.get(envelope, XmlTag.TEAM_DOMAIN);
            // Domain and token are always written, while realm and SSO are written only when
            // non-null. The domain must not be null.
            element.addChildElement(name).addTextNode(cred.domain().name());

            if (cred.realm() != null)
            {
                name = g_names.get(envelope, XmlTag.TEAM_REALM);
                element.addChildElement(name).addTextNode(cred.realm());
            }

            name = g_names.get(envelope, XmlTag.TEAM_TOKEN);
            element.addChildElement(name).addTextNode(cred.token());

            name = g_names.get(envelope, XmlTag.TEAM_SSO);

            if (cred.sso() != null)
            {
                element.addChildElement(name).addTextNode(cred.sso());
            }
        }

        private SOAPHeaderElement headerElement(SOAPHeaderElement element, SOAPEnvelope envelope)
            throws SOAPException
        {
            if (element != null)
                return element;

            SOAPHeader header = envelope.getHeader();

            if (header == null)
                header = envelope.addHeader();

            // An envelope without a header gets one added before the team header element is
            // created.
            return header.addHeaderElement(g_names.get(envelope, XmlTag.TEAM_SOAP_HEADER_NAME));
        }

        private SOAPElement ccAttributes(SOAPElement element, SOAPEnvelope envelope, SOAPHeaderElement headerElement)
        throws SOAPException
        {
            if (element != null)
                return element;

            return headerElement.addChildElement(g_names.get(envelope, XmlTag.CC_SESSION_ATTRS_SOAP_ELEMENT_NAME));
        }

        private static HandlerInfo g_config;
        private static final QName [] HEADERS =
        {
            new QName(XmlTag.TEAM_SOAP_HEADER_NAME.getNamespaceName(),
                      XmlTag.TEAM_SOAP_HEADER_NAME.getNamespaceId().getAbbreviation(),
                      XmlTag.TEAM_SOAP_HEADER_NAME.getSimpleName())
        };
    }

    /**
     * Internal class that implements JAX-RPC Handler and sets up
     * the SOAP header for ArM.
     */
    public static class ArmHandler
        implements javax.xml.rpc.handler.Handler
    {
        public void init(HandlerInfo info)
        {
            g_config = info;
        }

        public void destroy()
        {
        }

        public QName[] getHeaders()
        {
            return g_config.getHeaders();
        }

        public boolean handleFault(MessageContext context)
        {
            return true;
        }

        public boolean handleRequest(MessageContext mc)
        {
            // No correlator means no metrics header for this request.
            byte[] correlator = ArmUtilities.peekCorrelator();

            if (correlator == null)
                return true;

            try
            {
                SOAPMessage msg = ((SOAPMessageContext) mc).getMessage();
                SOAPPart part = msg.getSOAPPart();
                SOAPEnvelope envelope = part.getEnvelope();
                SOAPHeader header = envelope.getHeader();

                if (header == null)
                    header = envelope.addHeader();

                SOAPHeaderElement headerElement = header.addHeaderElement(g_names.get(envelope, REQMETRICS));
                header.addChildElement(headerElement);
                // The element carries the actor URI and the correlator as lowercase hex text.
                headerElement.setActor(REQMETRICS_ACTOR_URI);
                headerElement.addTextNode(toHexString(correlator));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            return true;
        }

        public boolean handleResponse(MessageContext context)
        {
            // Each byte is widened to an int, so a negative byte carries sign bits above bit 7;
            // masking the shifted value with 0xf keeps only the high nibble. For example, byte
            // 0xAB (int -85) gives upper 0xa and lower 0xb, which appends "ab".
            return true;
        }

        private static String toHexString(byte[] correlator)
        {
            StringBuffer buffer = new StringBuffer();

            for (int ch: correlator)
            {
                int upper = (ch >> 4) & 0xf;
                upper = (upper < 10) ? '0' + upper : 'a' + (upper - 10);
                buffer.append((char) upper);

                int lower = ch & 0xf;
                lower = (lower < 10) ? '0' + lower : 'a' + (lower - 10);
                buffer.append((char) lower);
            }

            return buffer.toString();
        }

        private static final String REQMETRICS_NS_URI = "http://websphere.ibm.com";
        private static final String REQMETRICS_PREFIX = "reqmetrics";
        private static final String REQMETRICS_ELEMENT = "correlator";

        private static HandlerInfo g_config;
        private static final XmlTag REQMETRICS = XmlTag.lookup(REQMETRICS_NS_URI, REQMETRICS_ELEMENT);
        private static final String REQMETRICS_ACTOR_URI = "reqmetricsURI";
        private static final QName  [ ]   HEADERS =
        {
            new QName(REQMETRICS_NS_URI, REQMETRICS_PREFIX, REQMETRICS_ELEMENT)
        };
    }

    /**
     * Internal class to store credentials
     */
    private static class Credential
    {
        public Credential(StpProvider.Domain domain, String realm,
                          ProviderFactory.Callback.Authentication creds)
        {
            m_domain = domain;
            m_realm = realm;
            m_username = creds.loginName();

            // Base64 encode the credentials
            String token = creds.loginName() + ":";

            if (creds.password() != null)
                token += creds.password();

            m_token = Base64.base64Encode(token);

            // Only CqExAuthentication can supply an SSO token. Other callback types always leave
            // it null.
            if (creds instanceof CqExAuthentication)
            {
                String sso = ((CqExAuthentication) creds).getSSO();

                if (sso != null)
                {
                    m_sso = Base64.base64Encode(sso);
                }
                else
                {
                    m_sso = null;
                }

            }
            else
                m_sso = null;
        }

        public StpProvider.Domain domain()
        {
            return m_domain;
        }

        public String realm()
        {
            return m_realm;
        }

        public String username()
        {
            return m_username;
        }

        public String token()
        {
            return m_token;
        }

        public String sso()
        {
            return m_sso;
        }

        public boolean equals(Object obj)
        {
            boolean areEqual = false;

            if (obj instanceof Credential)
            {
                Credential cred = (Credential) obj;

                // Only the domain (by identity) and the realm are compared; user name, token and
                // SSO are ignored. This makes a newer login replace an older one for the same
                // domain and realm in addCredentials.
                areEqual = (m_domain == cred.m_domain &&
                            (m_realm == null ? cred.m_realm == null : m_realm.equals(cred.m_realm)));
            }

            return areEqual;
        }

        public int hashCode()
        {
            int result = 17;

            // hashCode uses the same fields as equals and skips a null realm, so equal credentials
            // always hash alike. A null domain would throw here.
            result = 37 * result + m_domain.hashCode();

            if (m_realm != null)
                result = 37 * result + m_realm.hashCode();

            return result;
        }

        private final StpProvider.Domain m_domain;

        // m_realm may be null.
        private final String m_realm;
        private final String m_username;
        private final String m_token;

        // m_sso may be null or authorization token used for single-sign-on
        private final String m_sso;
   }

    public static CTeam getService(URL address)
        throws ServiceException
    {
        return g_serviceLocator.getTeam(address);
    }

    private Credential m_primaryCredentials = null;
    private final List<Credential> m_credentials = new ArrayList<Credential>(1);
    private String m_ccPrimaryGroupNameValue = null;
    private String m_ccGroupsListValue = null;
    private String m_ccTraceSubsysValue = null;
    private int    m_ccTraceLevelValue = 0;
    private boolean m_serverIsTooOld = false; // flag to indicate if server is too old
    private String m_clusterSessionStateCookieValue = null; // cookie to record session state

    private final TeamBindingStub m_service;
    private int m_serviceReadSocketTimeout;

    /**
     * This is evaluated once, when the class loads.
     */
    private static final boolean g_armEnabled       = (ArmUtilities.txFactory() != null);
    private static final TeamServiceLocator g_serviceLocator = new TeamServiceLocator();

    static
    {
        // This static block adds TeamClientHandler to the "Team" port's handler chain of the
        // shared locator once, at class load. Every stub that locator creates then runs the
        // handler.
        HandlerInfo     hInfo      = new HandlerInfo(TeamClientHandler.class, null, TeamClientHandler.HEADERS);
        QName           portQName  = new QName("http://stp.rational.ibm.com/ws/teamservice", "Team");
        List handlerChain = g_serviceLocator.getHandlerRegistry().getHandlerChain(portQName);
        handlerChain.add(hInfo);
    }

    private static class NameMap
        extends HashMap<XmlTag, Name>
    {
        public Name get(SOAPEnvelope envelope, XmlTag tag)
            throws SOAPException
        {
            // Names are cached per tag in a static map shared by all envelopes. The first
            // envelope's createName result is reused for later messages.
            Name name = get(tag);

            if (name != null)
                return name;

            name = envelope.createName(tag.getSimpleName(), g_prefixes.get(tag.getNamespaceId()), tag.getNamespaceName());
            put(tag, name);
            return name;
        }

        private static class PrefixMap
            extends HashMap<XmlNs, String>
        {
            public String get(XmlNs ns)
            {
                String prefix = (String) super.get(ns);

                if (prefix != null)
                    return prefix;

                // Each new namespace gets the next prefix in first-seen order: "ns1", "ns2", and
                // so on. The counter and maps are static and unsynchronized.
                prefix = "ns" + g_count++;
                put(ns, prefix);
                return prefix;
            }

            private static int g_count = 1;
            private static final long serialVersionUID = -4612288001408269901L;
        }

        private static PrefixMap g_prefixes = new PrefixMap();
        private static final long serialVersionUID = 6395893216177885417L;
    }

    private static final NameMap g_names = new NameMap();
    /**
     * The property key is the package name plus ".serviceManager". The constructor and both
     * handlers must use this same key.
     */
    static final String SERVICE_MANAGER = TeamServiceManager.class.getPackage().getName() + ".serviceManager";
}
