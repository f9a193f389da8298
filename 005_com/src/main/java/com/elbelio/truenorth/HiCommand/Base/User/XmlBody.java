/*
 * Base for the XML fragments. Subclasses supply getBody, and getXML returns that body followed by
 * the XML of any fragments added with append.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

import com.elbelio.truenorth.HiCommand.Base.Common.HTMLEscape;

public class XmlBody {
	StringBuffer strbuf = new StringBuffer();

	final public String getXML() {
		return new StringBuffer().append(getBody()).append(strbuf.toString())
				.toString();
	}

	final public void append(final XmlBody body) {
		strbuf.append(body.getXML());
	}

	public String getBody() {
		return "";
	}

	/**
	 * Writes name="value" followed by a space, with the value escaped. It writes nothing for a
	 * null value, so optional attributes simply drop out.
	 */
	protected void appendImpliedAttribute(final StringBuffer sb,
			final String name, final String value) {
		if (value != null) {
			sb.append(name);
			sb.append("=\"");
			sb.append(HTMLEscape.escape(value));
			sb.append("\" ");
		}
	}

}
