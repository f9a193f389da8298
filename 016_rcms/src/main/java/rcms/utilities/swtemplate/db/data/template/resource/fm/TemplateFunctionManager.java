/*
 * Extends the template resource with the text settings a function manager needs and a flag for
 * duplication per eFED. The copy constructor and replaceVariables each handle the base part first
 * through super, then the fields declared here.
 */
package rcms.utilities.swtemplate.db.data.template.resource.fm;

import java.util.Map;

import rcms.utilities.swtemplate.db.data.template.resource.TemplateResource;
import rcms.utilities.swtemplate.db.data.template.resource.TemplateResourceException;

/**
 * The template of a function manager. One marked to be duplicated per eFED is made once for each
 * eFED crate group of the partition.
 */
public class TemplateFunctionManager extends TemplateResource {

	private static final long serialVersionUID = 1L;
	private String _className;
	private String _configFile;
	private String _host;
	private String _portNumber;
	private String _sourceURL;
	private String _userXml;
	private boolean _toDuplicatePerEFED;

	public TemplateFunctionManager() {
	}

	/**
	 * super(r) throws TemplateResourceException on a null r before the fields below are read, so a
	 * null gives that exception rather than a NullPointerException. Every field here is a String
	 * or a boolean, so plain assignment gives an independent copy.
	 */
	public TemplateFunctionManager(TemplateFunctionManager r) throws TemplateResourceException {
		super(r);
		_className = r._className;
		_configFile = r._configFile;
		_host = r._host;
		_portNumber = r._portNumber;
		_sourceURL = r._sourceURL;
		_userXml = r._userXml;
		_toDuplicatePerEFED = r._toDuplicatePerEFED;
	}

	public String getClassName() { return _className; }
	public void setClassName(String className) { _className = className; }
	public String getConfigFile() { return _configFile; }
	public void setConfigFile(String configFile) { _configFile = configFile; }
	public String getHost() { return _host; }
	public void setHost(String host) { _host = host; }
	public String getPortNumber() { return _portNumber; }
	public void setPortNumber(String portNumber) { _portNumber = portNumber; }
	public String getSourceURL() { return _sourceURL; }
	public void setSourceURL(String sourceURL) { _sourceURL = sourceURL; }
	public String getUserXml() { return _userXml; }
	public void setUserXml(String userXml) { _userXml = userXml; }
	public boolean isToDuplicatePerEFED() { return _toDuplicatePerEFED; }
	public void setToDuplicatePerEFED(boolean toDuplicatePerEFED) { _toDuplicatePerEFED = toDuplicatePerEFED; }

	@Override
	public void replaceVariables(Map<String, ?> variables) {
		// The base part (name, role, properties, attributes) is resolved first; the boolean
		// duplication flag holds no text and is left alone.
		super.replaceVariables(variables);
		_className = replace(_className, variables);
		_configFile = replace(_configFile, variables);
		_host = replace(_host, variables);
		_portNumber = replace(_portNumber, variables);
		_sourceURL = replace(_sourceURL, variables);
		_userXml = replace(_userXml, variables);
	}
}
