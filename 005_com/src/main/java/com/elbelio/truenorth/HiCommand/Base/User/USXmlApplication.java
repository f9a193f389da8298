/*
 * Writes a single self-closing Application element whose name attribute holds the application's
 * type, or an empty string when constructed with null.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

public class USXmlApplication extends XmlBody {

	private HcmdsApplication app = null;

	public USXmlApplication(final HcmdsApplication appParam) {
		app = appParam;
	}

	public String getBody() {
		final StringBuffer sb = new StringBuffer();
		if (app != null) {
			sb.append("<");
			sb.append("Application");
			sb.append(" ");
			sb.append("name");
			sb.append("=\"");
			sb.append(app.getType());
			sb.append("\" />");
		}
		return sb.toString();
	}
}
