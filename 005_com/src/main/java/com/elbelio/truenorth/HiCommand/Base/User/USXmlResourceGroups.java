/*
 * Serializes resource groups, writing each one as its own Application element around a single
 * self-closing ResourceGroup. Two groups of the same application therefore produce two Application
 * elements. Both constructors treat null as having no groups.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

import com.elbelio.truenorth.HiCommand.Base.Common.HTMLEscape;

public class USXmlResourceGroups extends XmlBody {

	private HcmdsResourceGroup[] groups = new HcmdsResourceGroup[0];

	public USXmlResourceGroups(final HcmdsResourceGroup group) {
		if (group != null) {
			groups = new HcmdsResourceGroup[1];
			groups[0] = group;
		}
	}

	public USXmlResourceGroups(final HcmdsResourceGroup[] groups) {
		if (groups != null) {
			this.groups = groups;
		}
	}

	public String getBody() {
		final StringBuffer sb = new StringBuffer();

		for (int i = 0; i < groups.length; i++) {
			final HcmdsResourceGroup group = groups[i];
			sb.append("<");
			sb.append("Application");
			sb.append(" name=\"");
			// Every group must carry an application, because the application's type names the
			// wrapper element.
			sb.append(group.getApplication().getType());
			sb.append("\">");
			sb.append("<");
			sb.append("ResourceGroup");
			sb.append(" ");
			// id, name and description are each written only when non-null. name and description
			// are HTML-escaped, and each attribute leaves a trailing space before the closing />.
			if (group.getId() != null) {
				sb.append("id");
				sb.append("=\"");
				sb.append(group.getId());
				sb.append("\" ");
			}
			if (group.getName() != null) {
				sb.append("name");
				sb.append("=\"");
				sb.append(HTMLEscape.escape(group.getName()));
				sb.append("\" ");
			}
			if (group.getDescription() != null) {
				sb.append("description");
				sb.append("=\"");
				sb.append(HTMLEscape.escape(group.getDescription()));
				sb.append("\" ");
			}
			sb.append("/>");
			sb.append("</");
			sb.append("Application");
			sb.append(">");
		}

		return sb.toString();
	}
}
