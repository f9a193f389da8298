/*
 * Builds the Get(User) request for the SecurityAdmin service, with one User element as its
 * parameter.
 */
package com.elbelio.truenorth.HiCommand.Base.Hsso;

/**
 * Request for the SecurityAdmin Get(User) command.
 */
class HdvmSecurityAdminGetUser extends HdvmService {

	HdvmSecurityAdminGetUser(String header, String userNumber) {
		super(header, "SecurityAdmin", "Get", "User");
		// A null value gives an empty User element. Otherwise the value is escaped into the
		// loginID attribute, so a"b becomes a&quot;b.
		if (userNumber == null) {
			addParameter("<User />");
		} else {
			addParameter("<User loginID=\"" + escape(userNumber) + "\" />");
		}
	}

	// Escapes a value for use inside an XML attribute.
	private static String escape(String value) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&apos;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
