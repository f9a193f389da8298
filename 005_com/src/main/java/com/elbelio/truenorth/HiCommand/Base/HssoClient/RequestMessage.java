/*
 * Builds the XML request text for the authentication API in one of three protocol versions, as one
 * string. Each string holds an XML header, an inline DTD, a root element, a Protocol element, a
 * credential element and a Request wrapping one Command. createRequestMessage is the only entry
 * point: it checks its inputs, picks a builder by version string, and for 5.0 and 3.0 prepares the
 * credential before handing off. The 5.0 and 3.0 builders share one DTD and the same per-method
 * Command builders, and they write an Authentication element. The 1.0 builders each carry their
 * own DTD and write a Token element plus a named Command. No state is kept between calls: every
 * method is static and builds into a fresh buffer.
 */
package com.elbelio.truenorth.HiCommand.Base.HssoClient;

import com.elbelio.truenorth.HiCommand.Base.Common.HTMLEscape;

/**
 * Authentication API Request Message
 *
 */

class RequestMessage
{
	// Constant
	// Command
	static final String CHECK_REGISTERED_APP 					= "checkRegisteredApplication";		// Check Registered Application
	/**
	 * Method names written into the Command method attribute. Under 3.0 and 5.0, only login,
	 * checkRegisteredApplication and getValidUserNumbers get child elements. Under 1.0, these four
	 * are the only methods that produce a message at all.
	 */
	static final String	GET_ACCESS_POINTS						= "getAccessPoints";				// Get Access Points
	static final String	GET_VALID_USER_NUMBERS					= "getValidUserNumbers";			// Get Valid User Numbers
	static final String	LOGIN									= "login";							// Login

	// Command names for Protocol 1.0
	private static final String CONTEXT									= "HSSOContext";
	/**
	 * Values of the Command name attribute, written only by the 1.0 builders: CONTEXT for login
	 * and getAccessPoints, UTILITIES for checkRegisteredApplication and getValidUserNumbers.
	 */
	private static final String UTILITIES								= "HSSOUtilities";

	// Authentication Method
	static final String	INVALIDATE_SESSION						= "invalidateSession";				// Invalidate Session
	/**
	 * These session methods have no dedicated builder. Under 3.0 and 5.0 they fall through to
	 * createMethodOnly; under 1.0, createRequestMessage0100 has no branch for them, so the result
	 * is null.
	 */
	static final String	INVALIDATE_SESSIONS						= "invalidateSessions";				// Invalidate Sessions

	static final String	KEEP_SESSION							= "keepSession";					// Keep Session
	static final String	GET_SESSION_TIMEOUT						= "getSessionTimeout";				// Get Session Timeout

	// Authentication Type
	static final String	AUTH_TYPE_BASIC							= "basic";
	/**
	 * With AUTH_TYPE_BASIC the credential is passed through CommonUtilities.getBase64 before being
	 * written; any other type, including AUTH_TYPE_TOKEN, is written as given.
	 */
	static final String	AUTH_TYPE_TOKEN							= "token";

	// DTD
	static final String	DTD_3_0									= "<!DOCTYPE HiCommandBaseMessage ["
		+ "<!ELEMENT HiCommandBaseMessage (Protocol,Authentication,Request)>"
		+ "<!ELEMENT Protocol EMPTY>"
		+ "<!ATTLIST Protocol version CDATA #REQUIRED>"
		+ "<!ELEMENT Authentication EMPTY>"
		+ "<!ATTLIST Authentication type CDATA #REQUIRED data CDATA #REQUIRED>"
		+ "<!ELEMENT Request (Command)>"
		+ "<!ELEMENT Command (User*,Application*)>"
		+ "<!ATTLIST Command method CDATA #REQUIRED>"
		+ "<!ELEMENT User EMPTY>"
		+ "<!ATTLIST User userNumber CDATA #REQUIRED>"
		+ "<!ELEMENT Application EMPTY>"
		+ "<!ATTLIST Application name CDATA #REQUIRED>"
		+ "]>";

	/**
	 * Each 1.0 DTD fits exactly one method. Unlike the package-visible DTD_3_0 shared by 3.0 and
	 * 5.0, these use a Token element instead of Authentication and require a name attribute on
	 * Command. This one permits exactly one Application child.
	 */
	private static final String	DTD_CHECK_REGISTERED_APP_0100			= "<!DOCTYPE HiCommandBaseMessage ["
		+ "<!ELEMENT HiCommandBaseMessage (Protocol,Token,Request)>"
		+ "<!ELEMENT Protocol EMPTY>"
		+ "<!ATTLIST Protocol version CDATA #REQUIRED>"
		+ "<!ELEMENT Token EMPTY>"
		+ "<!ATTLIST Token data CDATA #REQUIRED>"
		+ "<!ELEMENT Request (Command)>"
		+ "<!ELEMENT Command (Application)>"
		+ "<!ATTLIST Command name CDATA #REQUIRED method CDATA #REQUIRED>"
		+ "<!ELEMENT Application EMPTY>"
		+ "<!ATTLIST Application name CDATA #REQUIRED>"
		+ "]>";

	/**
	 * Command is declared EMPTY here, matching the self-closing Command written by
	 * createGetAccessPoints0100.
	 */
	private static final String	DTD_GET_ACCESS_POINTS_0100				= "<!DOCTYPE HiCommandBaseMessage ["
		+ "<!ELEMENT HiCommandBaseMessage (Protocol,Token,Request)>"
		+ "<!ELEMENT Protocol EMPTY>"
		+ "<!ATTLIST Protocol version CDATA #REQUIRED>"
		+ "<!ELEMENT Token EMPTY>"
		+ "<!ATTLIST Token data CDATA #REQUIRED>"
		+ "<!ELEMENT Request (Command)>"
		+ "<!ELEMENT Command EMPTY>"
		+ "<!ATTLIST Command name CDATA #REQUIRED method CDATA #REQUIRED>"
		+ "]>";

	/**
	 * userNumber is IMPLIED here but REQUIRED in DTD_3_0; either way, the builders write it on
	 * every User element they emit.
	 */
	private static final String	DTD_GET_VALID_USER_NUMBERS_0100			= "<!DOCTYPE HiCommandBaseMessage ["
		+ "<!ELEMENT HiCommandBaseMessage (Protocol,Token,Request)>"
		+ "<!ELEMENT Protocol EMPTY>"
		+ "<!ATTLIST Protocol version CDATA #REQUIRED>"
		+ "<!ELEMENT Token EMPTY>"
		+ "<!ATTLIST Token data CDATA #REQUIRED>"
		+ "<!ELEMENT Request (Command)>"
		+ "<!ELEMENT Command (User*)>"
		+ "<!ATTLIST Command name CDATA #REQUIRED method CDATA #REQUIRED>"
		+ "<!ELEMENT User EMPTY>"
		+ "<!ATTLIST User userNumber CDATA #IMPLIED>"
		+ "]>";

	/**
	 * Allows loginID, userNumber and Group children on User, but createLogin0100 writes only
	 * loginID.
	 */
	private static final String	DTD_LOGIN_0100							= "<!DOCTYPE HiCommandBaseMessage ["
		+ "<!ELEMENT HiCommandBaseMessage (Protocol,Token,Request)>"
		+ "<!ELEMENT Protocol EMPTY>"
		+ "<!ATTLIST Protocol version CDATA #REQUIRED>"
		+ "<!ELEMENT Token EMPTY>"
		+ "<!ATTLIST Token data CDATA #REQUIRED>"
		+ "<!ELEMENT Request (Command)>"
		+ "<!ELEMENT Command (User,Application)>"
		+ "<!ATTLIST Command name CDATA #REQUIRED method CDATA #REQUIRED>"
		+ "<!ELEMENT User (Group*)>"
		+ "<!ATTLIST User loginID CDATA #IMPLIED userNumber CDATA #IMPLIED>"
		+ "<!ELEMENT Group EMPTY>"
		+ "<!ATTLIST Group name CDATA #REQUIRED role CDATA #REQUIRED>"
		+ "<!ELEMENT Application EMPTY>"
		+ "<!ATTLIST Application name CDATA #REQUIRED>"
		+ "]>";


	/**
	 * Create Request Message
	 *
	 * @param version        Protocol Version
	 * @param method         Request Method
	 * @param authType       Authentication Type
	 * @param credential     Credential
	 * @param params         Parameters
	 * @return               Request Message
	 */
	static String createRequestMessage(String version, String method, String authType, String credential, String[] params)
	{
		// A null credential or params array yields null before version is read. version, method
		// and authType are not null-checked, so a null in any of them throws NullPointerException
		// from equals.
		if (credential == null || params == null)
		{
			return null;
		}

		String message = null;

		// Versions are matched as exact strings, so anything other than 5.0, 3.0 or 1.0 (for
		// example 4.0 or 3.00) leaves message null.
		if (version.equals("5.0"))
		{
			String encoded = credential;

			// The credential is encoded only for basic authentication, so a token passes through
			// unchanged.
			if (authType.equals(AUTH_TYPE_BASIC))
			{
				encoded = CommonUtilities.getBase64(credential);
			}

			message = createRequestMessage0500(method, authType, encoded, params);
		}
		else if (version.equals("3.0"))
		{
			// Same encoding rule as the 5.0 branch, written as two separate calls instead of one
			// reassigned variable.
			if (authType.equals(AUTH_TYPE_BASIC))
			{
				String encoded = CommonUtilities.getBase64(credential);
				message = createRequestMessage0300(version, method, authType, encoded, params);
			}
			else
			{
				message = createRequestMessage0300(version, method, authType, credential, params);
			}
		}
		else if (version.equals("1.0"))
		{
			// Protocol 1.0 takes no authType and writes the credential as a token without any
			// encoding.
			message = createRequestMessage0100(version, method, credential, params);
		}

		return message;
	}


	// Request Message for Protocol 3.0
	private static String createRequestMessage0300(String version, String method, String authType, String credential, String[] params)
	{
		// The version argument is not used below; the Protocol element is written with a literal
		// 3.0.
		StringBuffer requestBuffer = new StringBuffer();

		requestBuffer.append("<?xml version=\"1.0\" ?>");

		requestBuffer.append(DTD_3_0);

		requestBuffer.append("<HiCommandBaseMessage>");

		requestBuffer.append("<Protocol version=\"3.0\" />");

		requestBuffer.append("<Authentication type=\"");
		// authType is appended as given, while the credential goes through HTMLEscape.escape.
		requestBuffer.append(authType);
		requestBuffer.append("\" ");

		requestBuffer.append("data=\"");
		requestBuffer.append(HTMLEscape.escape(credential));
		requestBuffer.append("\" />");

		requestBuffer.append("<Request>");

		String requestMessage = null;

		// Dispatch: the three methods with child elements each get their own builder. Every other
		// method string, such as keepSession or getAccessPoints, becomes an empty Command carrying
		// only the method attribute.
		if (method.equals(LOGIN))
		{
			requestMessage = createLogin0300(params);
		}
		else if (method.equals(CHECK_REGISTERED_APP))
		{
			requestMessage = createCheckRegisterApp0300(params);
		}
		else if (method.equals(GET_VALID_USER_NUMBERS))
		{
			requestMessage = createGetValidNumbers0300(params);
		}
		else
		{
			requestMessage = createMethodOnly(method);
		}

		requestBuffer.append(requestMessage);

		requestBuffer.append("</Request>");

		requestBuffer.append("</HiCommandBaseMessage>");

		return requestBuffer.toString();
	}

	// Request Message for Protocol 5.0
	private static String createRequestMessage0500(String method, String authType, String credential, String[] params)
	{
		// Produces the same structure and DTD as createRequestMessage0300 and reuses its Command
		// builders; the only difference in output is the 5.0 value in the Protocol element.
		StringBuffer requestBuffer = new StringBuffer();

		// XML Header
		requestBuffer.append("<?xml version=\"1.0\" ?>");

		// DTD
		requestBuffer.append(DTD_3_0);

		// Root element
		requestBuffer.append("<HiCommandBaseMessage>");

		// Protocol element
		requestBuffer.append("<Protocol version=\"5.0\" />");

		// Authentication element
		requestBuffer.append("<Authentication type=\"");
		requestBuffer.append(authType);
		requestBuffer.append("\" ");
		requestBuffer.append("data=\"");
		requestBuffer.append(HTMLEscape.escape(credential));
		requestBuffer.append("\" />");

		// Request element
		requestBuffer.append("<Request>");

		String requestMessage = null;

		// Same dispatch as in createRequestMessage0300, so a method that needs child elements must
		// be added in both places.
		if (method.equals(LOGIN))
		{
			requestMessage = createLogin0300(params);
		}
		else if (method.equals(CHECK_REGISTERED_APP))
		{
			requestMessage = createCheckRegisterApp0300(params);
		}
		else if (method.equals(GET_VALID_USER_NUMBERS))
		{
			requestMessage = createGetValidNumbers0300(params);
		}
		else
		{
			requestMessage = createMethodOnly(method);
		}

		requestBuffer.append(requestMessage);
		requestBuffer.append("</Request>");
		requestBuffer.append("</HiCommandBaseMessage>");

		return requestBuffer.toString();
	}


	// Request Message for Protocol 3.0 (Command with method only)
	private static String createMethodOnly(String method)
	{
		// Used by both 3.0 and 5.0 for any method without its own builder, and the method text is
		// inserted without escaping. For keepSession the result is a self-closing Command whose
		// method attribute is keepSession.
		StringBuffer requestBuffer = new StringBuffer();

		requestBuffer.append("<Command method=\"");
		requestBuffer.append(method);
		requestBuffer.append("\" />");

		return requestBuffer.toString();
	}

	// Request Message for Protocol 3.0 (Checking Registered Application)
	private static String createCheckRegisterApp0300(String[] params)
	{
		// Parameters
		String appName = params[0];
		// Only params[0] is read, so params needs at least one element or an
		// ArrayIndexOutOfBoundsException is thrown. A null name becomes an empty name attribute.
		if (appName == null)
			appName = "";

		StringBuffer requestBuffer = new StringBuffer();

		// Command element
		requestBuffer.append("<Command method=\"");
		requestBuffer.append(CHECK_REGISTERED_APP);
		requestBuffer.append("\">");

		// Application element
		requestBuffer.append("<Application name=\"");
		requestBuffer.append(HTMLEscape.escape(appName));
		requestBuffer.append("\" />");

		requestBuffer.append("</Command>");

		return requestBuffer.toString();
	}

	// Request Message for Protocol 3.0 (Getting Valid User Numbers)
	private static String createGetValidNumbers0300(String[] params)
	{
		// Each non-null entry of params becomes one User element, in array order.
		StringBuffer requestBuffer = new StringBuffer();

		// Command element
		requestBuffer.append("<Command method=\"");
		requestBuffer.append(GET_VALID_USER_NUMBERS);
		requestBuffer.append("\">");

		// User element (Iterator)
		for (int i = 0; i < params.length; i++)
		{
			// Null entries are skipped, so {"7", null, "9"} yields two User elements for 7 and 9.
			// An empty or all-null array yields a Command with no children.
			if (params[i] != null)
			{
				requestBuffer.append("<User userNumber=\"");
				requestBuffer.append(HTMLEscape.escape(params[i]));
				requestBuffer.append("\" />");
			}
		}

		requestBuffer.append("</Command>");

		return requestBuffer.toString();
	}

	// Request Message for Protocol 3.0 (Login)
	private static String createLogin0300(String[] params)
	{
		// Parameters
		String appName = params[1];
		// Reads only params[1], so params needs at least two elements. params[0], which the 1.0
		// login writes as loginID, is ignored here and no User element is written.
		if (appName == null)
			appName = "";

		StringBuffer requestBuffer = new StringBuffer();

		// Command element
		requestBuffer.append("<Command method=\"");
		requestBuffer.append(LOGIN);
		requestBuffer.append("\">");

		// Application element
		requestBuffer.append("<Application name=\"");
		requestBuffer.append(HTMLEscape.escape(appName));
		requestBuffer.append("\" />");

		requestBuffer.append("</Command>");

		return requestBuffer.toString();
	}


	// Request Message for Protocol 1.0
	private static String createRequestMessage0100(String version, String method, String token, String[] params)
	{
		// Unlike the 3.0 path there is no fallback: any method other than the four handled below
		// returns null.
		String message = null;

		if (method.equals(LOGIN))
		{
			message = createLogin0100(version, method, token, params);
		}
		else if (method.equals(CHECK_REGISTERED_APP))
		{
			message = createCheckRegisterApp0100(version, method, token, params);
		}
		else if (method.equals(GET_ACCESS_POINTS))
		{
			// getAccessPoints is the only method here that ignores params entirely.
			message = createGetAccessPoints0100(version, method, token);
		}
		else if (method.equals(GET_VALID_USER_NUMBERS))
		{
			message = createGetValidNumbers0100(version, method, token, params);
		}

		return message;
	}

	// Request Message for Protocol 1.0 (Checking Registered Application)
	private static String createCheckRegisterApp0100(String version, String method, String token, String[] params)
	{
		// Parameters
		String appName = params[0];
		if (appName == null)
			appName = "";

		StringBuffer requestBuffer = new StringBuffer();

		// XML Header
		requestBuffer.append("<?xml version=\"1.0\" ?>");

		// DTD
		requestBuffer.append(DTD_CHECK_REGISTERED_APP_0100);

		// Root element
		requestBuffer.append("<HiCommandBaseMessage>");

		// Protocol element
		requestBuffer.append("<Protocol version=\"");
		// Unlike the 3.0 and 5.0 builders, 1.0 writes the version argument itself, which
		// createRequestMessage has already matched against 1.0.
		requestBuffer.append(version);
		requestBuffer.append("\" />");

		// Token element
		requestBuffer.append("<Token data=\"");
		requestBuffer.append(HTMLEscape.escape(token));
		requestBuffer.append("\" />");

		// Request element
		requestBuffer.append("<Request>");

		// Command element
		requestBuffer.append("<Command name=\"");
		// UTILITIES names the Command here, as in createGetValidNumbers0100.
		requestBuffer.append(UTILITIES);
		requestBuffer.append("\" ");
		requestBuffer.append("method=\"");
		requestBuffer.append(method);
		requestBuffer.append("\">");

		// Application element
		requestBuffer.append("<Application name=\"");
		requestBuffer.append(HTMLEscape.escape(appName));
		requestBuffer.append("\" />");

		requestBuffer.append("</Command>");

		requestBuffer.append("</Request>");

		requestBuffer.append("</HiCommandBaseMessage>");

		return requestBuffer.toString();
	}

	// Request Message for Protocol 1.0 (Getting Access Points)
	private static String createGetAccessPoints0100(String version, String method, String token)
	{
		StringBuffer requestBuffer = new StringBuffer();

		// XML Header
		requestBuffer.append("<?xml version=\"1.0\" ?>");

		// DTD
		requestBuffer.append(DTD_GET_ACCESS_POINTS_0100);

		// Root element
		requestBuffer.append("<HiCommandBaseMessage>");

		// Protocol element
		requestBuffer.append("<Protocol version=\"");
		requestBuffer.append(version);
		requestBuffer.append("\" />");

		// Token element
		requestBuffer.append("<Token data=\"");
		requestBuffer.append(HTMLEscape.escape(token));
		requestBuffer.append("\" />");

		// Request element
		requestBuffer.append("<Request>");

		// Command element
		requestBuffer.append("<Command name=\"");
		// Command is self-closing with the CONTEXT name, as DTD_GET_ACCESS_POINTS_0100 declares it
		// EMPTY.
		requestBuffer.append(CONTEXT);
		requestBuffer.append("\" ");
		requestBuffer.append("method=\"");
		requestBuffer.append(method);
		requestBuffer.append("\" />");

		requestBuffer.append("</Request>");

		requestBuffer.append("</HiCommandBaseMessage>");

		return requestBuffer.toString();
	}

	// Request Message for Protocol 1.0 (Getting Valid User Numbers)
	private static String createGetValidNumbers0100(String version, String method, String token, String[] params)
	{
		StringBuffer requestBuffer = new StringBuffer();

		// XML Header
		requestBuffer.append("<?xml version=\"1.0\" ?>");

		// DTD
		requestBuffer.append(DTD_GET_VALID_USER_NUMBERS_0100);

		// Root element
		requestBuffer.append("<HiCommandBaseMessage>");

		// Protocol element
		requestBuffer.append("<Protocol version=\"");
		requestBuffer.append(version);
		requestBuffer.append("\" />");

		// Token element
		requestBuffer.append("<Token data=\"");
		requestBuffer.append(HTMLEscape.escape(token));
		requestBuffer.append("\" />");

		// Request element
		requestBuffer.append("<Request>");

		// Command element
		requestBuffer.append("<Command name=\"");
		requestBuffer.append(UTILITIES);
		requestBuffer.append("\" ");
		requestBuffer.append("method=\"");
		requestBuffer.append(method);
		requestBuffer.append("\">");

		// User element (Iterator)
		for (int i = 0; i < params.length; i++)
		{
			// Same null-skipping rule as createGetValidNumbers0300: only non-null entries produce
			// User elements.
			if (params[i] != null)
			{
				requestBuffer.append("<User userNumber=\"");
				requestBuffer.append(HTMLEscape.escape(params[i]));
				requestBuffer.append("\" />");
			}
		}

		requestBuffer.append("</Command>");

		requestBuffer.append("</Request>");

		requestBuffer.append("</HiCommandBaseMessage>");

		return requestBuffer.toString();
	}

	// Request Message for Protocol 1.0 (Login)
	private static String createLogin0100(String version , String method, String token, String[] params)
	{
		// Parameters
		String loginID = params[0];
		// A null login ID is written as the four-character text null rather than an empty
		// attribute, while a null application name below becomes empty.
		if (loginID == null)
			loginID = "null";

		// As in createLogin0300, params needs at least two elements or an
		// ArrayIndexOutOfBoundsException is thrown.
		String appName = params[1];
		if (appName == null)
			appName = "";

		StringBuffer requestBuffer = new StringBuffer();

		// XML Header
		requestBuffer.append("<?xml version=\"1.0\" ?>");

		// DTD
		requestBuffer.append(DTD_LOGIN_0100);

		// Root element
		requestBuffer.append("<HiCommandBaseMessage>");

		// Protocol element
		requestBuffer.append("<Protocol version=\"");
		requestBuffer.append(version);
		requestBuffer.append("\" />");

		// Token element
		requestBuffer.append("<Token data=\"");
		requestBuffer.append(HTMLEscape.escape(token));
		requestBuffer.append("\" />");

		// Request element
		requestBuffer.append("<Request>");

		// Command element
		requestBuffer.append("<Command name=\"");
		// Login uses the CONTEXT command name, the same as getAccessPoints.
		requestBuffer.append(CONTEXT);
		requestBuffer.append("\" ");
		requestBuffer.append("method=\"");
		requestBuffer.append(method);
		requestBuffer.append("\">");

		// User element
		requestBuffer.append("<User loginID=\"");
		requestBuffer.append(HTMLEscape.escape(loginID));
		requestBuffer.append("\" />");

		// Application element
		requestBuffer.append("<Application name=\"");
		requestBuffer.append(HTMLEscape.escape(appName));
		requestBuffer.append("\" />");

		requestBuffer.append("</Command>");

		requestBuffer.append("</Request>");

		requestBuffer.append("</HiCommandBaseMessage>");

		return requestBuffer.toString();
	}
}
