/*
 * Reads single control values out of a parsed message, each from a fixed element/attribute pair
 * looked up through XMLBase.getAttrValue. getXMLElements must have run first, or every lookup
 * finds nothing.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsrep;

import org.xml.sax.InputSource;

public class XMLString extends XMLBase {
	private static final String CLASS = "XMLString";
	
	public XMLString(InputSource iXml) {
		super(iXml);
	}

	public String getVersion() throws IllegalDataException {
		return getCtrl( "Protocol", "version" );
	}

	public String getToken() throws IllegalDataException {
		return getCtrl( "Token", "data" );
	}

	public String getMode() throws IllegalDataException {
		return getCtrl( "Command", "method" );
	}

	public String getReturnMessage() throws IllegalDataException {
		return getCtrl( "Message", "string" );
	}

	public String getServletResult() throws IllegalDataException {
		return getCtrl( "Command", "result" );
	}

	/**
	 * Requires exactly one matching element: none or several raise IllegalDataException, and so
	 * does a single match that lacks the attribute. With a single <Command method="add">, getMode
	 * returns "add".
	 */
	private String getCtrl(String element, String attr) throws IllegalDataException {
		final String METHOD = "getCtrl";
		LogRepCommon.logInst.putStart( CLASS, METHOD, "KAPM04538-I" );
		
		java.util.ArrayList al = getAttrValue(element, attr);
		if (al.size() != 1) {
			throw new IllegalDataException("XML Header for Control is illegal");
		}
		String value = (String) al.get(0);
		
		LogRepCommon.logInst.putEnd( CLASS, METHOD, "KAPM04539-I" );
		return value;
	}

}
