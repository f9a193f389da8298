package rcms.utilities.swtemplate.db.data.template;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The variables of a software template, in order: an earlier variable of a name wins.
 */
public class TemplateSetting implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<TemplateVariableParameter> _variables = new ArrayList<TemplateVariableParameter>();

	public List<TemplateVariableParameter> getVariables() { return _variables; }

	public void addVariable(TemplateVariableParameter variable) throws SWTemplateDataException {
		// A nameless variable is refused, so getValue can call getName().equals without a null
		// test.
		if (variable == null || variable.getName() == null) throw new SWTemplateDataException("A template variable needs a name");
		_variables.add(variable);
	}

	/** @return the value of the first variable of the name, or null */
	public String getValue(String name) {
		// Scans in insertion order, and the first match wins. A null name or an unknown name gives
		// null.
		for (TemplateVariableParameter v : _variables)
			if (v.getName().equals(name)) return v.getValue();
		return null;
	}

	/** @return the SOAP port of the job controls, variable JC_SOAP_PORT */
	public String getJcSoapPort() { return getValue("JC_SOAP_PORT"); }
}
