/*
 * Holds one XML element as a tag name plus an ordered list of XMLProperty name/value pairs, with a
 * cdata field that no method here writes out. Lookups by name scan the list and act on the first
 * pair whose name matches; lookups by position index into it directly. getXmlString renders the
 * tag and its attributes as a single opening tag.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsrep;

public class XMLData {
	/**
	 * Kept in insertion order; duplicate names are kept too, and name lookups see only the first.
	 */
	private java.util.ArrayList attr = new java.util.ArrayList();
	private String tagName = null;
	private String cdata = null;
	private static final String CLASS = "XMLData";
	private static final String EOL = System.getProperty( "line.separator" );

	public void setTagName( String s ) {
		tagName = s;
	}
	
	public String getTagName() {
		return tagName;
	}
	
	public void setCdata( String s ) {
		cdata = s;
	}
	
	public String getCdata() {
		return cdata;
	}
	
	public int getSize() {
		return attr.size();
	}

	public void setNameAndValue(String name, String value) throws IllegalDataException {
		XMLProperty prop = new XMLProperty(name, value);
		attr.add(prop);
	}

	/**
	 * Linear scan using compareTo, so a null name throws NullPointerException. When nothing
	 * matches, it raises IllegalDataException rather than returning null.
	 */
	public String getValue(String name) throws IllegalDataException {
		final String METHOD = "getValue";
		LogRepCommon.logInst.putStart( CLASS, METHOD, "KAPM04540-I" );
		
		for (int i = 0; i < attr.size(); i++) {
			XMLProperty prop = (XMLProperty) attr.get(i);
			if (name.compareTo(prop.getName()) == 0) {
				LogRepCommon.logInst.putEnd( CLASS, METHOD, "KAPM04541-I" );
				return prop.getValue();
			}
		}
		throw new IllegalDataException("No such attribution" + name);
	}

	/**
	 * Only the upper bound is checked; a negative target reaches ArrayList.get and throws
	 * IndexOutOfBoundsException instead.
	 */
	public String getValue(int target) throws IllegalDataException {
		if (target >= attr.size()) {
			throw new IllegalDataException("Out of Bounds Value");
		}
		XMLProperty prop = (XMLProperty) attr.get(target);
		return prop.getValue();
	}

	public void setValue(String name, String value) throws IllegalDataException {
		final String METHOD = "setValue";
		LogRepCommon.logInst.putStart( CLASS, METHOD, "KAPM04542-I" );
		
		for (int i = 0; i < attr.size(); i++) {
			XMLProperty prop = (XMLProperty) attr.get(i);
			if (name.compareTo(prop.getName()) == 0) {
				prop.setValue(value);
				LogRepCommon.logInst.putEnd( CLASS, METHOD, "KAPM04543-I" );
				return;
			}
		}
		throw new IllegalDataException("No such attribution" + name);
	}

	/**
	 * No bounds check here, so an invalid index surfaces as IndexOutOfBoundsException from
	 * ArrayList.get.
	 */
	public void setValue(int target, String value) {
		final String METHOD = "setValue2";
		LogRepCommon.logInst.putStart( CLASS, METHOD, "KAPM04544-I" );
		
		XMLProperty prop = (XMLProperty) attr.get(target);
		prop.setValue(value);
		// prop is the object already held at this index, so this stores the same reference there
		// again.
		attr.set(target, prop);
		
		LogRepCommon.logInst.putEnd( CLASS, METHOD, "KAPM04545-I" );
	}

	/**
	 * Returns the live list, so changes a caller makes alter this element.
	 */
	public java.util.ArrayList getProperty() {
		return attr;
	}

	public String getName(int target) throws IllegalDataException {
		if (target >= attr.size()) {
			throw new IllegalDataException("Out of Bounds ATTR");
		}
		XMLProperty prop = (XMLProperty) attr.get(target);
		return prop.getName();
	}
	
	/**
	 * Builds only an opening tag: the tag name, then each attribute as name="value" plus a space,
	 * then ">" and the platform line separator. Tag Command with method=add gives "<Command
	 * method="add" >". An element with no attributes throws IllegalDataException.
	 */
	public String getXmlString() throws IllegalDataException {
		final String METHOD = "getXmlString";
		LogRepCommon.logInst.putStart( CLASS, METHOD, "KAPM04546-I" );
		
		StringBuffer strBuf = new StringBuffer();
		if (attr.size() == 0) {
			throw new IllegalDataException("No attribute is set");
		}
		
		strBuf.append("<" + tagName + " ");
		
		for (int i = 0; i < attr.size(); i++) {
			XMLProperty prop = (XMLProperty) attr.get(i);

			strBuf.append(prop.getName() + "=\"" + prop.getValue() + "\" ");
		}
		strBuf.append(">" + EOL);
		
		LogRepCommon.logInst.putEnd( CLASS, METHOD, "KAPM04547-I" );
		return strBuf.toString();
	}
}
