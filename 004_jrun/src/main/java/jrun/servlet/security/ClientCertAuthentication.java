package jrun.servlet.security;

import java.security.Principal;
import java.security.cert.X509Certificate;
import java.util.Collection;

import jrun.servlet.ForwardRequest;
import jrun.servlet.JRunResponse;

import solberel.util.Trace;

import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

/**
 * This class captures the logic for retrieving a client certificate from a request
 * and validating it and returning an authentication principal.
 */
public class ClientCertAuthentication {

	/**
	 * Authenticates the user using the client certificate.
	 */
	static boolean authenticate(WebAppSecurity
		appSecurity,
		ForwardRequest
		request,
		JRunResponse
		response,
		Collection
		roleNames) {
		boolean shouldService = false;

		try {
			// The first certificate in this array is the client's own; that is the one the user
			// name is read from.
			X509Certificate[] x509Certs = (X509Certificate[]) request.getAttribute(
			"javax.servlet.request.X509Certificate");

			if (x509Certs != null) {
				// checkValidity throws for an expired or not-yet-valid certificate, and the catch
				// below turns that into a refusal.
				for (int i = 0; i < x509Certs.length; i++) {
					// check that each cert is within its validity period
					x509Certs[i].checkValidity();
				}

				// get the DN to use for user (should be cn)
				String userName = null;
				// If there are several CN values, the last one wins. With no CN, userName stays
				// null. An empty array throws here and is refused.
				for (Rdn rdn : new LdapName(x509Certs[0].getSubjectX500Principal().getName()).getRdns()) {
					if (rdn.getType().equalsIgnoreCase("CN")) {
						userName = rdn.getValue().toString();
					}
				}
				if (Trace.security) {
					Trace.trace("Got a valid cert for: " + userName);
				}
				// authenticate User
				Principal user = appSecurity.authenticate(userName, request.getSession()).getPrincipal();

				// validate against roleNames...
				if (appSecurity.isAuthorized(user, roleNames)) {
					shouldService = true;
				}
			}
		} catch (Exception ioe) {
			appSecurity.getLogger().logError(ioe);
			shouldService = false;
		}

		return shouldService;
	}
}
