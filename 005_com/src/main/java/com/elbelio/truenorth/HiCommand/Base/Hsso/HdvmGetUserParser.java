package com.elbelio.truenorth.HiCommand.Base.Hsso;

import java.io.InputStream;
import java.util.HashSet;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Parser for "Get(User)".
 */
public class HdvmGetUserParser extends HSDOMParser {
	private static final String className = "HdvmGetUserParser";
	private String _auth;

	HdvmGetUserParser(InputStream inStream) throws DOMParseException {
		super(inStream);
	}

	HdvmGetUserParser(Document doc) {
		super(doc);
	}

	/**
	 * Returns the status of the command.
	 */
	String getStatus() {
		return getAttributeValue("EchoCommand", "status");
	}

	/**
	 * Returns null unless the status is FAILED; throws NullPointerException if the response has no
	 * status.
	 */
	String getErrorMessage() {
		if (!getStatus().equals("FAILED")) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("Source = ");
		sb.append(getAttributeValue("Error", "source"));
		sb.append(", Code = ");
		sb.append(getAttributeValue("Error", "code"));
		sb.append(", Level = ");
		sb.append(getAttributeValue("Error", "level"));
		sb.append(", Description = ");
		sb.append(getAttributeValue("Error", "description"));
		return sb.toString();
	}

	String getErrorCode() {
		return getAttributeValue("Error", "code");
	}

	/**
	 * Returns a user group.
	 * 
	 * @return String User Group.
	 */
	public String getGroup() {
		return getAttributeValue("User", "groupName");
	}

	/**
	 * Returns a list of user numbers.
	 * 
	 * @return HashSet Unique key.
	 */
	public HashSet getNumbers() {
		// Collects userNumber from every User element, so duplicates collapse; a User element
		// without that attribute causes a NullPointerException.
		NodeList list = getDocument().getElementsByTagName("User");
		int len = list.getLength();
		HashSet set = new HashSet();
		for (int i = 0; i < len; i++) {
			set.add(list.item(i).getAttributes().getNamedItem("userNumber")
					.getNodeValue());
		}
		return set;
	}

	/**
	 * Returns a user number.
	 * 
	 * @return String Unique key.
	 */
	public String getUserNumber() {
		return getAttributeValue("User", "userNumber");
	}

	/**
	 * Returns a role.
	 * 
	 * @return String Role of the user.
	 */
	public String getRole() {
		return getAttributeValue("User", "role");
	}
}
