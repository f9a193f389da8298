package rcms.utilities.swtemplate.db.data.template;

import java.io.Serializable;

/**
 * A variable of a software template setting. Template values refer to it as ${name}. An exported
 * variable is also stored with the configuration made from the template.
 */
public class TemplateVariableParameter implements Serializable {

	private static final long serialVersionUID = 1L;
	private String _name;
	private String _value;
	private boolean _exported;

	/**
	 * Nothing is checked here. A null name is refused only by TemplateSetting.addVariable, and a
	 * null value looks the same as a missing one to getValue.
	 */
	public TemplateVariableParameter(String name, String value, boolean exported) {
		_name = name;
		_value = value;
		_exported = exported;
	}

	public String getName() { return _name; }
	public String getValue() { return _value; }
	public boolean isExported() { return _exported; }
}
