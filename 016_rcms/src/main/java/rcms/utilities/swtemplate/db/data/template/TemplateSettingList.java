package rcms.utilities.swtemplate.db.data.template;

import java.io.Serializable;

/**
 * A named setting (a site or an account setting) whose variables go before a template's own.
 */
public class TemplateSettingList implements Serializable {

	private static final long serialVersionUID = 1L;
	private String _name;
	/**
	 * The setting starts empty and its getter hands it out live, so variables are added through
	 * it.
	 */
	private TemplateSetting _setting = new TemplateSetting();

	public TemplateSettingList(String name) {
		_name = name;
	}

	public String getName() { return _name; }
	public TemplateSetting getTemplateVariableParameterList() { return _setting; }
}
