/*
 * Supplies English text for log message keys and screen labels as a standard Java resource bundle,
 * where every entry pairs a string key with its text. The KAPM-prefixed keys are message patterns
 * whose numbered placeholders are filled from an argument array by position. For example,
 * RUServiceAccesser logs KAPM02703-I and KAPM02704-W with a five-slot array whose slots 0 to 4
 * land in {0} to {4}. The keys without that prefix carry short labels for titles, menus, the
 * object tree and dialog captions. The file does no processing of its own: the only method hands
 * the static table to the bundle machinery, which does all lookup.
 */
package com.elbelio.truenorth.HiCommand.Base.RepositoryUtil;

import java.util.ListResourceBundle;

/**
 * Because ListResourceBundle builds its lookup from getContents, this class only has to supply the
 * table. When ResourceBundle.getBundle is given this class's fully qualified name as base name, it
 * loads the class by reflection, so the class must stay public with a usable no-argument
 * constructor; the implicit default constructor serves that purpose. Under the standard getBundle
 * search, a class with no locale suffix serves the base name itself and acts as the fallback for
 * any locale that has no more specific bundle. Lookup through getString casts the stored value to
 * String, so every value here is kept as a String.
 */
public class LogMessage extends ListResourceBundle {

	/**
	 * Each row must be exactly a two-element pair of key and text, and neither may be null, since
	 * ListResourceBundle throws NullPointerException on a null key or value while building its
	 * lookup. Only one text survives per key, so a repeated key silently hides one of its texts.
	 * Row order has no effect on lookup. Placeholders are matched by argument index, not by
	 * position in the text, so KAPM03715-I puts argument 1 before argument 0. KAPM03060-I joins
	 * two arguments directly and KAPM49001-E passes one argument through unchanged. The severity
	 * letter at the end of a key is not read by the bundle; RUServiceAccesser sends the -W key
	 * KAPM02704-W through Log.error. Several keys share identical text, for example KAPM02701-I
	 * and KAPM03901-I.
	 */
	static final Object[][] contents = {
			{ "KAPM03001-E", "Illegal parameters have been specified to create HSSO Context." },
			{ "KAPM03004-E", "An error occurred on the HSSO Server." },
			{ "KAPM03005-E", "An error occurred when CIM Client was created." },
			{ "KAPM03006-E", "An unexpected error occurred." },
			{ "KAPM03007-E", "A frame-enabled browser is required." },
			{ "KAPM03010-I", "The logout process has completed." },
			{ "KAPM03017-I", "The request was forwarded to \"{0}\"." },
			{ "KAPM03018-I", "The method request type is \"{0}\"." },
			{ "KAPM03019-I", "The CIM object name of the selected resource is \"{0}\"." },
			{ "KAPM03020-I", "Path string: pathBase = \"{0}\", pathLeaf = \"{1}\", path = \"{2}\"" },
			{ "KAPM03022-I", "The CIM client has closed." },
			{ "KAPM03023-I", "The CIM client has opened." },
			{ "KAPM03024-I", "The navigation request type is \"{0}\"." },
			{ "KAPM03026-E", "A CIMException was generated during Console screen display processing." },
			{ "KAPM03050-E", "A parameter is invalid." },
			{ "KAPM03051-E", "The Launchurl is invalid." },
			{ "KAPM03052-E", "The JP1user ID is invalid." },
			{ "KAPM03053-E", "The JP1token is invalid" },
			{ "KAPM03054-E", "An acquisition failure occurred in RequestDispatcher." },
			{ "KAPM03055-E", "A JavaScript-enabled browser is required." },
			{ "KAPM03060-I", "{0}{1}" },
			{ "KAPM03061-I", "The parameter is correct." },
			{ "KAPM03062-I", "Now starting authentication processing..." },
			{ "KAPM03063-I", "Now finishing authentication processing..." },
			{ "KAPM03064-I", "The user has been logged out.." },
			{ "KAPM03080-E",
					"HSSOIllegalArgumentException:Illegal parameters have been specified to create HSSO Context." },
			{ "KAPM03081-E", "HSSONotRegisteredException:  The application is not registered." },
			{ "KAPM03082-E", "HSSOAuthenticationException: Authentication failed." },
			{ "KAPM03083-E", "HSSOServerException: An error occurred in HSSO Server." },
			{ "KAPM03084-E", "IOException:  HSSO SERVER Connection Error." },
			{ "KAPM03085-E", "HSSOIllegalArgumentException: An unsupported version is specified." },
			{ "KAPM03086-E", "HSSOIllegalStateException: \"createToken()\" was used before authentication." },

			{ "KAPM03105-E", "A CIMException was generated during menu bar display processing." },
			{ "KAPM03106-E", "A CIMException was generated during subwindow display processing." },
			{ "KAPM03107-E", "A CIMRepositoryException was generated during menu bar display processing." },
			{ "KAPM03108-E", "A CIMRepositoryException was generated during subwindow display processing." },
			{ "KAPM03109-E", "A CIMProviderException was generated during menu bar display processing." },
			{ "KAPM03110-E", "A CIMProviderException was generated during subwindow display processing." },
			{ "KAPM03111-E", "An exception was generated during menu bar display processing." },
			{ "KAPM03112-E", "An exception was generated during subwindow display processing." },
			{ "KAPM03113-E", "A NoSuchElementException was generated during menu bar display processing." },
			{ "KAPM03114-E", "A NoSuchElementException was generated during subwindow display processing." },

			{ "KAPM03119-I", "Are you sure that you want to log out?" },
			{ "KAPM03120-I", "Do you want to end the application?" },
			{ "KAPM03121-I", "The validity term of the HSSO session was acquired. TimeToLive = \"{0}\"" },

			{ "KAPM03301-E", "An error occurred when the object tree data was read from the Common Repository " },
			{ "KAPM03304-E", "An attempt to get the path string failed." },
			{ "KAPM03305-I", "The ServletContext was acquired. ServletContext=\"{0}\"" },
			{ "KAPM03307-I", "The Characterset \"{0}\" of the request has been set." },

			{ "KAPM03319-I", "The TreeElementSet was created. View=\"{0}\", TreeElementSet=\"{1}\"" },
			{ "KAPM03328-I", "The display element list was created." },
			{ "KAPM03329-I", "The display element \"{0}\" was selected." },
			{ "KAPM03330-I", "The display element \"{0}\" is a child of the element \"{1}\"." },
			{ "KAPM03332-I", "The tree element \"{0}\" was selected to open." },
			{ "KAPM03333-I", "The tree element may have some children, but the element does not have the data. Now trying to get the children's data..." },
			{ "KAPM03334-I", "The element has {0} child element(s)." },
			{ "KAPM03335-I", "The element has no child element." },
			{ "KAPM03336-I", "The element has {0} relation(s) for its children." },
			{ "KAPM03337-I", "An attempt is being made to get the child element list. parentCop=\"{0}\", associationClass=\"{1}\", toClassName=\"{2}\", fromRole=\"{3}\", toRole=\"{4}\"" },
			{ "KAPM03338-I", "An attempt is being made to get the child element list. toClassCop=\"{0}\"" },
			{ "KAPM03339-I", "The children have been assigned to the child set.  pathName=\"{0}\", nestDepth=\"{1}\"" },
			{ "KAPM03340-I", "The element \"{0}\" has {1} child element(s)." },
			{ "KAPM03341-I", "A child element was created and added to the child set. elementName=\"{0}\", iconUrl=\"{1}\", cimObjName=\"{2}\", pathName=\"{3}\", nestDepth=\"{4}\"" },
			{ "KAPM03343-I", "There is/are \"{0}\" software feature(s)." },
			{ "KAPM03344-I", "The {0} element was acquired." },
			{ "KAPM03345-I", "A class \"{0}\" was added to the class list to get the tree element relation list." },
			{ "KAPM03346-I", "A tree element relation (TNB_AssocNavigationDef) was created and added to the relation list. name=\"{0}\", associationClass=\"{1}\", fromName=\"{2}\", toClassName=\"{3}\", fromRole=\"{4}\", toRole=\"{5}\"" },
			{ "KAPM03347-I", "A tree element relation (TNB_AllInstanceNavigationDef) was created and added to the relation list. name=\"{0}\", fromName=\"{1}\", toClassName=\"{2}\"" },
			{ "KAPM03349-I", "The target element that passes on is \"{0}\"." },
			{ "KAPM03350-I", "The target element attributes were acquired. targetNestDepth = {0}, targetPathName=\"{1}\", targeElementName=\"{2}\"" },
			{ "KAPM03351-I", "The current element attributes were acquired. crntNestDepth = {0}, crntPathName=\"{1}\", crntElementName=\"{2}\"" },
			{ "KAPM03352-I", "The current element corresponds to the target element." },
			{ "KAPM03353-I", "The number of TreeElementRlation instances is \"{0}\"" },
			{ "KAPM03354-W", "A value is not set because an argument is invalid." },
			{ "KAPM03355-W", "A value is not acquired because an argument is invalid. " },
			{ "KAPM03356-W", "A default is set because an argument is invalid. default = \"{0}\"" },
			{ "KAPM03357-E", "A parameter of request is invalid. paramName = \"{0}\", value = \"{1}\"" },
			{ "KAPM03358-E", "The tree element is invalid. treeElement = \"{0}\"" },
			{ "KAPM03359-I", "A parameter of a request is invalid. The default will be set. paramName = \"{0}\", value = \"{1}\"" },
			{ "KAPM03361-E", "An attempt to get the root element data has failed." },
			{ "KAPM03362-E", "An attempt to get the common repository has failed." },
			{ "KAPM03363-E", "An attempt to get the common resource has failed." },
			{ "KAPM03364-E", "The registered data in the common repository is invalid." },
			{ "KAPM03366-E", "An attempt to get the name of default view is invalid. application name = \"{0}\"" },
			{ "KAPM03367-I", "The target element \"{0}\" is {1}." },
			{ "KAPM03368-W", "An invalid association definition exists in the repository. instance = \"{0}\"" },
			{ "KAPM03369-I", "The path for opening an element at the time of a launch was acquired. path = \"{0}\"" },
			{ "KAPM03370-W", "A tree element relation (TNB_AssocNavigationDef) is invalid. name=\"{0}\", associationClass=\"{1}\", fromName=\"{2}\", toClassName=\"{3}\", fromRole=\"{4}\", toRole=\"{5}\"" },
			{ "KAPM03371-W", "A tree element relation (TNB_AllInstanceNavigationDef) is invalid. name=\"{0}\", fromName=\"{1}\", toClassName=\"{2}\"" },
			{ "KAPM03372-I", "An attempt is being made to get the parent element list. parentCop=\"{0}\", associationClass=\"{1}\", toClassName=\"{2}\", fromRole=\"{3}\", toRole=\"{4}\"" },
			{ "KAPM03373-I", "An attempt is being made to get the parent element list. toClassCop=\"{0}\"" },
			{ "KAPM03375-W", "An attempt to get the tree element data has failed. element = \"{0}\"" },
			{ "KAPM03377-W", "A tree has not been created in the state where the specification object was opened. objectName = \"{0}\"" },
			{ "KAPM03378-W", "The specified object does not exist or is not shown in the tree. pathName = \"{0}\", objectName = \"{1}\"" },
			{ "KAPM03379-E", "An attempt to create a tree from a request has failed." },
			{ "KAPM03380-W", "An active object was not found. By default, the root object will be set." },

			{ "KAPM03501-E", "A CIM object name is not available for the selected object." },
			{ "KAPM03502-W", "There is no default method." },
			{ "KAPM03503-W", "A resource was not found, so the localization object acquisition failed." },
			{ "KAPM03504-W", "A resource was not found. The resource name is {0}." },
			{ "KAPM03505-W", "The selected object is already deleted." },
			{ "KAPM03702-E", "A HSSOIllegalStateException occurred during launch." },
			{ "KAPM03703-E", "An attempt to get to the URL encoding of a token failed. token = {0}" },
			{ "KAPM03712-E", "An attempt to get membership groups failed." },
			{ "KAPM03713-I", "Authorized object. ObjectName = {0}" },
			{ "KAPM03714-I", "Unauthorized object. ObjectName = {0}" },
			{ "KAPM03715-I", "Network resource  \"{1}\" will be used for \"{0}\"." },
			{ "KAPM03716-E", "The format of the URL \"{1}\" for the object \"{0}\" is invalid." },
			{ "KAPM03717-W", "The resource \"{1}\" for object \"{0}\" cannot be accessed." },
			{ "KAPM03718-E", "The data format of the resource \"{1}\" for the object \"{0}\" is invalid.." },
			{ "KAPM03719-I", "The icon information for object \"{0}\" is not defined." },
			{ "KAPM03720-I", "The i18n information for object \"{0}\" is not defined." },
			{ "KAPM03721-E", "The attribute \"{1}\" for object \"{0}\" is missing." },
			{ "KAPM03722-E", "The resource information of \"{1}\" for object \"{0}\" is missing." },
			{ "KAPM03723-E", "Property \"{2}\" of \"{1}\" for object \"{0}\" is missing." },
			{ "KAPM03724-I", "Got \"{2}\" resource for \"{0}\" as \"{1}\"." },
			{ "KAPM03901-I", "Starting method..." }, 
			{ "KAPM03902-I", "Ending method..." },
			{ "KAPM03903-I", "Session-id [{0}]" }, 
			{ "KAPM03904-I", "The resource bundle base name \"{0}\" was acquired from the CIM object path." },
			{ "KAPM03905-I", "The locale was selected. Language: {0}, Country: {1}, Variant: {2}" },
			{ "KAPM03906-I", "The resource bundle was acquired. ResourceBundle: {0}" },
			{ "KAPM03907-I", "The resource bundle base name \"{0}\" was acquired from the arguments." },
			{ "KAPM03908-I", "The key string is \"{0}\"." },
			{ "KAPM03909-I", "The localized string is \"{0}\"." },
			{ "KAPM03931-W", "Your session is invalid. Logout, and then login again." },
			{ "KAPM03951-E", "An internal server error has occurred." },
			{ "KAPM03952-E", "An attempt to get the Session has failed." },
			{ "KAPM03954-E", "An attempt to get the HSSOSubject has failed." },
			{ "KAPM03956-E", "The login process has not completed properly." },
			{ "KAPM03957-E", "An error occurred when the Common Repository was accessed." },
			{ "KAPM03958-E", "The request type \"{0}\" is not valid." },
			{ "KAPM03960-E", "An attempt to get the string from the ResourceBundle has failed." },
			{ "KAPM03961-E", "An attempt to get the RequestDispatcher for \"{0}\" has failed." },
			{ "KAPM03962-E", "An attempt to get the application name has failed." },

			{ "KAPM02701-I", "Starting method..." },
			{ "KAPM02702-I", "Ending method..." },
			{ "KAPM02703-I",
					"Creating an RUAccessPoint object. Name=\"{0}\" URL=\"{1}\" TokenVersion=\"{2}\" IconUrl=\"{3}\" IconMsg=\"{4}\"" },
			{ "KAPM02704-W",
					"An invalid RUAccessPoint object was created. Addition to the launch list is not performed. Name=\"{0}\" URL=\"{1}\" TokenVersion=\"{2}\" IconUrl=\"{3}\" IconMsg=\"{4}\"" },
			{ "KAPM02705-E", "CIMException occurred. The processing that acquires RUAccessPoint will now be interrupted." },
			{ "KAPM02706-E", "The URL format is failed. URL=\"{0}\"" },
			{ "KAPM02707-I", "The format of the URL is a relative path." },
			{ "KAPM02708-I", "The format of the URL is an absolute path." },

			{ "KAPM49001-E", "{0}" },

			{ "cs_titlehcmd", "HiCommand" },
			{ "cs_titlemc", "Management Console" },
			{ "mf_hidetree", "Hide Tree" },
			{ "mf_logout", "Logout" },
			{ "mf_profile", "Profile" },
			{ "mf_version", "About" },
			{ "mf_help", "Help" },
			{ "tl_title", "Tools" },
			{ "tl_hcmd", "HiCommand" },
			{ "tl_otherapp", "Other Applications" },
			{ "mc_index", "Index" },
			{ "ObjectTree", "Object Tree" },
			{ "Refresh", "Refresh" },
			{ "TREE_TITLE", "Object Tree" },
			{ "mc_close", "Close" },
			{ "Information", "Information" },
			{ "Warning", "Warning" },
			{ "Error", "Error" }
	};

	/**
	 * ListResourceBundle calls this when it first needs a key and copies the pairs into its own
	 * map once per bundle instance. The method returns the shared static array itself rather than
	 * a copy, so every instance sees the same rows. Editing a row after a bundle has loaded does
	 * not change what that loaded bundle returns.
	 */
	public Object[][] getContents() {
		return contents;
	}
}
