package com.elbelio.truenorth.HiCommand.Base.Hcmdsrep;

/**
 * One attribute of an XML element: its name and value.
 */
public class XMLProperty {
	private String name;
	private String value;

	public XMLProperty(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	/**
	 * The name is fixed at construction; only the value can be replaced.
	 */
	public void setValue(String value) {
		this.value = value;
	}
}
