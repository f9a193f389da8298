/*
 * Holds one request to the HDVM server and renders it as XML. The constructor fixes the
 * authorization value, service element, command and target; addParameter appends raw XML fragments
 * in order; toXML wraps them. The connection thread uses getService for the URL path and
 * getAuthorization for the Basic header.
 */
package com.elbelio.truenorth.HiCommand.Base.Hsso;

import java.util.Vector;

class HdvmService {
	private static final String cName = "HdvMService";

	private static final String VERSION = "2.3";

	private String authorization;

	private String element;

	private String command;

	private String target;

	private Vector params;

	HdvmService(String authorization, String element, String command,
			String target) {
		if ((authorization == null) || (element == null) || (command == null)
				|| (target == null)) {
			throw new NullPointerException(HssoLogger.out.get("NLPT00"));
		}
		this.authorization = authorization;
		this.element = element;
		this.command = command;
		this.target = target;
		params = new Vector();
	}

	/**
	 * Fragments go into the XML unchanged, so callers must escape any values inside them.
	 */
	void addParameter(String parameter) {
		if (parameter == null) {
			throw new NullPointerException(HssoLogger.out.get("NLPT00"));
		}
		params.add(parameter);
	}

	String getAuthorization() {
		return authorization;
	}

	String getService() {
		return element;
	}

	/**
	 * Generates the XML request message.
	 * 
	 * @return XML request message.
	 */
	String toXML() {
		HssoLogger.out.putBegin(cName, "toXML", "KAPM01021-I");
		HssoLogger.out.putAll(cName, "toXML", "KAPM01071-I");
		// For element SecurityAdmin, command Get, target User and parameter <User />, the result
		// is <Request><SecurityAdmin><Get target="User"><User /></Get></SecurityAdmin></Request>,
		// inside the HiCommandServerMessage root after APIInfo version 2.3.
		StringBuffer message = new StringBuffer();
		message.append("<?xml version=\"1.0\"?>");
		message.append("<HiCommandServerMessage>");
		message.append("<APIInfo version=\"");
		message.append(VERSION);
		message.append("\"/>");
		message.append("<Request>");
		message.append("<");
		message.append(element);
		message.append("><");
		message.append(command);
		message.append(" target=\"");
		message.append(target);
		message.append("\">");
		for (int i = 0; i < params.size(); i++) {
			message.append((String) params.get(i));
		}
		message.append("</");
		message.append(command);
		message.append("></");
		message.append(element);
		message.append(">");
		message.append("</Request>");
		message.append("</HiCommandServerMessage>");
		HssoLogger.out.putEnd(cName, "toXML", "KAPM01022-I");
		return message.toString();
	}
}
