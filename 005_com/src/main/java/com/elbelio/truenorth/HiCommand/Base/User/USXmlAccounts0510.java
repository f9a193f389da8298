/*
 * Serializes one or more user accounts into a run of User XML elements, each of which can hold a
 * Permission block with per-application rights and a role. The constructors turn their input into
 * an array, and a null argument leaves it empty. getBody walks that array and writes the account
 * attributes through the inherited appendImpliedAttribute, which skips null values and escapes the
 * rest.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

import java.util.Iterator;

public class USXmlAccounts0510 extends XmlBody {

	private HcmdsUserAccount[] accounts = new HcmdsUserAccount[0];

	public USXmlAccounts0510(final HcmdsUserAccount account) {
		if (account != null) {
			accounts = new HcmdsUserAccount[1];
			accounts[0] = account;
		}
	}

	/**
	 * Keeps the caller's array itself, so changes the caller makes to it afterwards show up in
	 * later output. A null argument keeps the empty default, and getBody then returns an empty
	 * string.
	 */
	public USXmlAccounts0510(final HcmdsUserAccount[] accounts) {
		if (accounts != null) {
			this.accounts = accounts;
		}
	}

	public String getBody() {
		final StringBuffer sb = new StringBuffer();
		for (int i = 0; i < accounts.length; i++) {
			final HcmdsUserAccount account = accounts[i];
			sb.append("<");
			sb.append("User");
			sb.append(" ");
			appendImpliedAttribute(sb, "id", account
					.getUniqueKey());
			appendImpliedAttribute(sb, "name", account
					.getLoginId());
			appendImpliedAttribute(sb, "password", account
					.getPassword());
			appendImpliedAttribute(sb, "encoded", account
					.getEncodedPassword());
			appendImpliedAttribute(sb, "fullName", account
					.getFullName());
			appendImpliedAttribute(sb, "email", account
					.getEmail());
			appendImpliedAttribute(sb, "description", account
					.getDescription());
			appendImpliedAttribute(sb, "status", account
					.getStatus());
			// A failure count of -1 leaves the failures attribute out. When the handler reads the
			// XML back, a missing failures attribute becomes 0.
			if (account.getFailureTimes() != -1) {
                appendImpliedAttribute(sb, "failures", String
                    .valueOf(account.getFailureTimes()));
            }
			sb.append(">");
			final HcmdsPermission hp = account.getPermission();
			if (hp != null) {
				sb.append("<");
				sb.append("Permission");
				sb.append(">");
				final HcmdsApplication[] apps = hp.getApplications();
				for (int index = 0; index < apps.length; index++) {
					final HcmdsApplication app = apps[index];
					sb.append("<");
					sb.append("Application");
					sb.append(" name=\"");
					sb.append(app.getType());
					sb.append("\">");
					// The loop's update clause closes each Right tag. A set of two rights yields
					// two complete Right elements, each ending in " />, and an empty set writes
					// none.
					for (Iterator iterator = hp.getRights(app).iterator(); iterator
							.hasNext(); sb.append("\" />")) {
						final String s = (String) iterator.next();
						sb.append("<");
						sb.append("Right");
						sb.append(" name=\"");
						sb.append(s);
					}
					// The Role element comes after the rights and is written only when the
					// permission has a role for this application.
					if (hp.getRole(app) != null) {
						sb.append("<");
						sb.append("Role");
						sb.append(" name=\"");
						sb.append(hp.getRole(app));
						sb.append("\" />");
					}
					sb.append("</");
					sb.append("Application");
					sb.append(">");
				}

				sb.append("</");
				sb.append("Permission");
				sb.append(">");
			}
			sb.append("</");
			sb.append("User");
			sb.append(">");
		}

		return sb.toString();
	}

}
