package rcms.resourceservice.db.resource.fm;

import java.net.URI;
import java.net.URL;

import rcms.resourceservice.db.resource.Resource;
import rcms.resourceservice.db.resource.ResourceException;

/**
 * A function manager: the controller of a group, a Java class loaded from a source URL and run in
 * the run-control server at its URL. Once its configuration is stored in a directory its URI is
 * URL/urn:rcms-fm:fullpath=DIRECTORY/,group=NAME,owner=OWNER, before that URL/NAME.
 */
public class FunctionManagerResource extends Resource {

	private static final long serialVersionUID = 1L;
	private String _className;
	private String _configFile;
	private URL _sourceURL;
	private String _userXml;
	private URL _url;
	private String _fullPath;
	private String _owner;

	public FunctionManagerResource() {
	}

	/**
	 * Field-by-field copy; the URL objects are shared with the original.
	 */
	public FunctionManagerResource(FunctionManagerResource r) throws ResourceException {
		super(r);
		_className = r._className;
		_configFile = r._configFile;
		_sourceURL = r._sourceURL;
		_userXml = r._userXml;
		_url = r._url;
		_fullPath = r._fullPath;
		_owner = r._owner;
	}

	public String getClassName() { return _className; }
	public void setClassName(String className) { _className = className; }
	public String getConfigFile() { return _configFile; }
	public void setConfigFile(String configFile) { _configFile = configFile; }
	public URL getSourceURL() { return _sourceURL; }
	public void setSourceURL(URL sourceURL) { _sourceURL = sourceURL; }
	public String getUserXml() { return _userXml; }
	public void setUserXml(String userXml) { _userXml = userXml; }
	public URL getURL() { return _url; }
	public void setURL(URL url) { _url = url; }

	public void setDirectory(String fullPath, String owner) {
		_fullPath = fullPath;
		_owner = owner;
	}

	@Override
	public URI getURI() {
		// A URI that was set explicitly always wins, and without a URL the inherited value,
		// possibly null, is returned.
		if (super.getURI() != null || _url == null) return super.getURI();
		if (_fullPath == null) return URI.create(_url + "/" + getName());
		// URI.create throws IllegalArgumentException if the name, path or owner holds characters
		// not allowed in a URI, such as spaces.
		return URI.create(_url + "/urn:rcms-fm:fullpath=" + _fullPath + "/,group=" + getName() + ",owner=" + _owner);
	}
}
