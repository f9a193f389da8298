package jrun.jsp.compiler;

import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarInputStream;
import java.util.zip.ZipEntry;

import javax.servlet.ServletContext;
import javax.servlet.jsp.tagext.PageData;
import javax.servlet.jsp.tagext.TagAttributeInfo;
import javax.servlet.jsp.tagext.TagInfo;
import javax.servlet.jsp.tagext.TagLibraryInfo;
import javax.servlet.jsp.tagext.TagLibraryValidator;
import javax.servlet.jsp.tagext.TagVariableInfo;
import javax.servlet.jsp.tagext.ValidationMessage;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import jrun.jsp.JSPEngine;
import jrun.servlet.JRunServletContext;
import jrun.servlet.WebApplication;

import solberel.util.ReflectionMessageException;
import solberel.util.SAXReflectionHandler;
import solberel.util.XMLReader;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class JRunTagLibraryInfo extends TagLibraryInfo {

	public static class TLDNotFoundException extends TagLibraryException {

		public final String uri;
		public final String resolved_uri;
		private final JRunTagLibraryInfo library;

		public TLDNotFoundException(JRunTagLibraryInfo library, String uri,
				String resolved_uri) {
			this.library = library;
			this.uri = uri;
			this.resolved_uri = resolved_uri;
		}

	}

	public static class TLDNotFoundInJarException extends TagLibraryException {

		public final String uri;
		public final String resolved_uri;
		private final JRunTagLibraryInfo library;

		public TLDNotFoundInJarException(JRunTagLibraryInfo library, String uri,
				String resolved_uri) {
			this.library = library;
			this.uri = uri;
			this.resolved_uri = resolved_uri;
		}

	}

	public static class TLDParseException extends TagLibraryException {

		public final String uri;
		public final String rootCause;
		private final JRunTagLibraryInfo library;

		public TLDParseException(JRunTagLibraryInfo library, String tld_uri,
				Exception e) {
			super(e);
			this.library = library;
			this.uri = tld_uri;
			rootCause = e.getMessage();
		}

	}

	public static class TagAttributeIntrospectionException extends
			TagLibraryException {

		public final String clazz;
		public final String name;
		public final String rootCause;
		private final JRunTagLibraryInfo library;

		public TagAttributeIntrospectionException(JRunTagLibraryInfo library,
				Exception e, String clazz, String name) {
			super(e);
			this.library = library;
			this.clazz = clazz;
			this.name = name;
			rootCause = e.getMessage();
		}

	}

	public static class NoSuchAttributeException extends TagLibraryException {

		public final String clazz;
		public final String name;
		private final JRunTagLibraryInfo library;

		public NoSuchAttributeException(JRunTagLibraryInfo library,
				String clazz, String name) {
			this.library = library;
			this.clazz = clazz;
			this.name = name;
		}

	}

	public static class TLDMustBeInWEBINF extends TagLibraryException {

		public final String tld_uri;

		public TLDMustBeInWEBINF(String tld_uri) {
			this.tld_uri = tld_uri;
		}

	}

	/**
	 * A SAX exception so it can be thrown from parser callbacks. Its message is built from this
	 * object's fields.
	 */
	public static class InvalidTLDElementException extends SAXException {

		public final String tag;
		public final String tld;
		public final int line;
		private final JRunTagLibraryInfo library;

		public InvalidTLDElementException(JRunTagLibraryInfo library,
				String tag, int line) {
			super("");
			this.library = library;
			this.tag = tag;
			this.tld = library.tld_uri;
			this.line = line;
		}

		public String getMessage() {
			return ReflectionMessageException.getMessage(this);
		}

	}

	public static class TagLibraryValidatorException extends
			TagLibraryException {

		public final String clazz;
		public final String rootCause;
		private final JRunTagLibraryInfo library;

		public TagLibraryValidatorException(JRunTagLibraryInfo library,
				Throwable t, String clazz) {
			this.library = library;
			this.clazz = clazz;
			rootCause = t.getMessage();
		}

	}

	public static class CouldNotRegisterListenersException extends
			TagLibraryException {

		private final JRunTagLibraryInfo library;

		public CouldNotRegisterListenersException(JRunTagLibraryInfo library) {
			this.library = library;
		}

	}

	public static class TLDParser extends XMLReader {

		private final JRunTagLibraryInfo library;

		public TLDParser(JRunTagLibraryInfo library) {
			this.library = library;
			tagInfos = new ArrayList();
			current = new StringBuffer();
			variables = new ArrayList();
			attributes = new ArrayList();
			attribute = false;
		}

		// ======== Parser callbacks ====

		public void setDocumentLocator(Locator locator) {
			this.locator = locator;
		}

		/**
		 * Listeners can only be registered when the context exposes a web application; otherwise
		 * webApp stays null.
		 */
		public void startDocument() throws SAXException {
			if (library.application instanceof JRunServletContext)
				webApp = ((JRunServletContext) library.application)
						.getWebApplication();
		}

		/**
		 * Publishes every tag collected during the parse as the library's tag array.
		 */
		public void endDocument() throws SAXException {
			library.tags = (TagInfo[]) tagInfos.toArray(new TagInfo[0]);
		}

		public void taglibStart(AttributeList list) {
		}

		public void tlibversionStart(AttributeList list) {
		}

		public void jspversionStart(AttributeList list) {
		}

		public void shortnameStart(AttributeList list) {
		}

		public void infoStart(AttributeList list) {
		}

		public void nameStart(AttributeList list) {
		}

		public void tagclassStart(AttributeList list) {
		}

		public void uriStart(AttributeList list) {
		}

		public void bodycontentStart(AttributeList list) {
		}

		public void teiclassStart(AttributeList list) {
		}

		public void displaynameStart(AttributeList list) {
		}

		public void smalliconStart(AttributeList list) {
		}

		public void largeiconStart(AttributeList list) {
		}

		public void requiredStart(AttributeList list) {
		}

		public void rtexprvalueStart(AttributeList list) {
		}

		public void declareStart(AttributeList list) {
		}

		public void scopeStart(AttributeList list) {
		}

		public void variableclassStart(AttributeList list) {
		}

		public void namefromattributeStart(AttributeList list) {
		}

		public void namegivenStart(AttributeList list) {
		}

		public void validatorclassStart(AttributeList list) {
		}

		public void paramnameStart(AttributeList list) {
		}

		public void paramvalueStart(AttributeList list) {
		}

		public void initparamStart(AttributeList list) {
		}

		public void listenerStart(AttributeList list) {
		}

		public void listenerclassStart(AttributeList list) {
		}

		public void typeStart(AttributeList list) {

		}

		public void descriptionStart(AttributeList list) {

		}

		/**
		 * Clears the per-tag fields so a tag that leaves an element out gets null rather than the
		 * previous tag's value.
		 */
		public void tagStart(AttributeList list) {
			tagName = null;
			tagClass = null;
			bodyContent = null;
			tagInfo = null;
			teiClass = null;
			displayName = null;
			smallIcon = null;
			largeIcon = null;
		}

		/**
		 * Snapshots the collected attributes and variables into arrays before clearing the shared
		 * lists for the next tag.
		 */
		public void tagEnd() {
			TagAttributeInfo tais[] = (TagAttributeInfo[]) attributes
					.toArray(new TagAttributeInfo[0]);
			TagVariableInfo tvis[] = (TagVariableInfo[]) variables
					.toArray(new TagVariableInfo[0]);
			tagInfos.add(new JRunTagInfo(tagName, tagClass, bodyContent,
					tagInfo, library, teiClass, tais, displayName, smallIcon,
					largeIcon, tvis));
			attributes.clear();
			variables.clear();
		}

		public void attributeStart(AttributeList list) {
			attribute = true;
			attrName = null;
		}

		/**
		 * Each attribute records the tag class read so far, so tag-class must come before the
		 * attributes inside a tag. The required and rtexpr flags are reset here because a missing
		 * element must mean false for the next attribute.
		 */
		public void attributeEnd() {
			attributes.add(library.new JRunTagAttributeInfo(attrName, required,
					rtexpr, tagClass));
			rtexpr = false;
			required = false;
			attribute = false;
		}

		public void variableStart(AttributeList list) {
			varClass = null;
			nameFromAttribute = null;
			nameGiven = null;
		}

		/**
		 * The declare and scope values are never reset per variable, so a variable that leaves
		 * them out inherits the previous variable's values.
		 */
		public void variableEnd() {
			variables.add(new TagVariableInfo(nameGiven, nameFromAttribute,
					varClass, declare, scope));
		}

		// ======= Parser implementations =======

		public void characters(char buf[], int offset, int length)
				throws SAXException {
			current.append(new String(buf, offset, length));
		}

		/**
		 * The first info element sets the library-level info. Every later one is treated as the
		 * current tag's info, so the library info must come before any tag info.
		 */
		public void infoEnd() {
			if (library.info == null)
				library.info = getString();
			else
				tagInfo = getString();
		}

		public void tlibversionEnd() {
			library.tlibversion = getString();
		}

		public void uriEnd() {
			library.urn = getString();
		}

		public void shortnameEnd() {
			library.shortname = getString();
		}

		public void jspversionEnd() {
			library.jspversion = getString();
		}

		/**
		 * The name element is shared by tags and attributes, and the attribute flag set in
		 * attributeStart decides which one it fills.
		 */
		public void nameEnd() {
			String name = getString();
			if (!attribute)
				tagName = name;
			else
				attrName = name;
		}

		public void tagclassEnd() {
			tagClass = getString();
		}

		public void bodycontentEnd() {
			bodyContent = getString();
		}

		public void teiclassEnd() {
			teiClass = getString();
		}

		public void displaynameEnd() {
			displayName = getString();
		}

		public void smalliconEnd() {
			smallIcon = getString();
		}

		public void largeiconEnd() {
			largeIcon = getString();
		}

		public void requiredEnd() {
			required = library.getBoolean(getString());
		}

		public void rtexprvalueEnd() {
			rtexpr = library.getBoolean(getString());
		}

		public void namegivenEnd() {
			nameGiven = getString();
		}

		public void namefromattributeEnd() {
			nameFromAttribute = getString();
		}

		public void variableclassEnd() {
			varClass = getString();
		}

		public void declareEnd() {
			declare = library.getBoolean(getString());
		}

		/**
		 * Any value other than AT_BEGIN or AT_END, including an empty one, becomes NESTED.
		 */
		public void scopeEnd() {
			String scopeStr = getString();
			if ("AT_BEGIN".equals(scopeStr))
				scope = javax.servlet.jsp.tagext.VariableInfo.AT_BEGIN;
			else if ("AT_END".equals(scopeStr))
				scope = javax.servlet.jsp.tagext.VariableInfo.AT_END;
			else
				scope = javax.servlet.jsp.tagext.VariableInfo.NESTED;
		}

		public void validatorStart(AttributeList list) {
			params = new HashMap();
		}

		/**
		 * A validator that fails to load or initialise is dropped, and the library then reports no
		 * validator.
		 */
		public void validatorEnd() {
			try {
				library.validator = library.constructValidator(validatorClass,
						params);
			} catch (TagLibraryException tle) {
				// ignore the bad validator...
			}
			params = null;
		}

		public void validatorclassEnd() {
			validatorClass = getString();
		}

		public void paramnameEnd() {
			paramName = getString();
		}

		public void paramvalueEnd() {
			paramValue = getString();
		}

		/**
		 * Relies on validatorStart having created the params map, so init-param is only accepted
		 * inside a validator element.
		 */
		public void initparamEnd() {
			params.put(paramName, paramValue);
		}

		public void listenerclassEnd() {

			if (webApp == null)
				new CouldNotRegisterListenersException(library);
			else
				webApp.addListener(getString());
		}

		/**
		 * Drains text that belongs to elements with no specific end handler, such as description,
		 * so it cannot leak into the next handled element.
		 */
		public void endElement(String name) throws SAXException {
			getString();
		}

		/**
		 * Reached only for element names with no matching per-element handler, so any element
		 * outside the handled set stops the parse and reports its line.
		 */
		public void startElement(String name, AttributeList list)
				throws SAXException {
			throw new InvalidTLDElementException(library, name, locator
					.getLineNumber());
		}

		/**
		 * Returns the trimmed text gathered since the last read and clears the buffer, so each end
		 * handler sees only its own element's text. Whitespace between elements also collects
		 * here, which is why endElement drains the buffer.
		 */
		private String getString() {
			String trimmed = current.toString();
			current = new StringBuffer();
			return trimmed.trim();
		}

		private List tagInfos;
		private StringBuffer current;
		private String tagName;
		private String tagClass;
		private String bodyContent;
		private String tagInfo;
		private String teiClass;
		private String displayName;
		private String smallIcon;
		private String largeIcon;
		private List variables;
		private List attributes;
		private String attrName;
		private boolean rtexpr;
		private boolean required;
		private boolean attribute;
		private String nameGiven;
		private String nameFromAttribute;
		private String varClass;
		private boolean declare;
		private int scope;
		private String validatorClass;
		private String paramName;
		private String paramValue;
		private Map params;
		private WebApplication webApp;
		private Locator locator;

	}

	/**
	 * One parser is shared by every instance, so each parse goes through this single object.
	 */
	private static SAXParser parser;

	static {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setValidating(false);
			try {
				factory.setFeature(
						"http://xml.org/sax/features/external-general-entities",
						false);
				factory.setFeature(
						"http://xml.org/sax/features/external-parameter-entities",
						false);
			} catch (Exception fe) {
				// parser does not support these features
			}
			parser = factory.newSAXParser();
		} catch (Exception e) {
			throw new RuntimeException("Couldn't instantiate XML parser: " + e);
		}
	}

	protected ServletContext application;
	protected JSPEngine jspEngine;

	private String tld_uri;
	private long sourceTimeStamp;
	private URLConnection uc;

	private TagLibraryValidator validator;

	// ==== API ====

	private JRunTagLibraryInfo(JSPEngine jspEngine, String prefix, String uri) {
		super(prefix, uri);
		this.application = jspEngine.getServletContext();
		this.jspEngine = jspEngine;
	}

	public JRunTagLibraryInfo(JSPEngine jspEngine, String prefix, String uri,
			InputStream is) throws TagLibraryException {
		this(jspEngine, prefix, uri);
		init(is);
	}

	public JRunTagLibraryInfo(JSPEngine jspEngine, String prefix, String uri,
			String tldURI) throws TagLibraryException {
		this(jspEngine, prefix, uri);
		tld_uri = tldURI;
		init();
	}

	public boolean hasValidator() {
		return validator != null;
	}

	/**
	 * Returns null when no validator is configured, so callers must treat null as "nothing to
	 * report".
	 */
	public ValidationMessage[] validate(String prefix, String uri, PageData pd) {
		if (validator != null) {
			ValidationMessage[] vms;
			// Calls are serialised per validator instance because validators need not be
			// reentrant.
			synchronized (validator) // validators not required to be reentrant
			{
				vms = validator.validate(prefix, uri, pd);
			}
			return vms;
		}
		return null;
	}

	public String getTLDLocation() {
		return tld_uri;
	}

	protected void init() throws TagLibraryException {
		InputStream tld_is = null;
		try {
			tld_is = resolveTagLibraryTLD();
			init(tld_is);
		} catch (IOException e) {
			throw new TLDParseException(this, tld_uri, e);
		} finally {
			if (tld_is != null)
				try {
					tld_is.close();
				} catch (IOException ioe) {
				}
		}
	}

	/**
	 * Both I/O and SAX failures are reported as TLDParseException against tld_uri, which is null
	 * for stream-built libraries.
	 */
	protected void init(InputStream tld_is) throws TagLibraryException {
		try {
			HandlerBase hb = new TLDParser(this);
			SAXReflectionHandler delegator = new TLDSAXReflectionHandler(hb);
			synchronized (parser) {
				parser.parse(new InputSource(tld_is), delegator);
			}
		} catch (IOException e) {
			throw new TLDParseException(this, tld_uri, e);
		} catch (SAXException se) {
			throw new TLDParseException(this, tld_uri, se);
		}
	}

	/**
	 * Throws when the context has no resource at tld_uri, or when it is a jar with no
	 * META-INF/taglib.tld. A malformed URL returns null instead.
	 */
	private InputStream resolveTagLibraryTLD() throws TagLibraryException,
			IOException {
		InputStream is = null;
		try {

			URL tldURL = application.getResource(tld_uri);

			// it was not found at all
			if (tldURL == null)
				throw new TLDNotFoundException(this, uri, tld_uri);

			if ((is = resolveTagLibraryTLDFromURL(tldURL)) == null)
				throw new TLDNotFoundInJarException(this, uri, tld_uri);
		} catch (MalformedURLException e) {
			// nop
		}
		return is;
	}

	/**
	 * The first connection only sniffs whether the content is a jar and is then closed. A fresh
	 * connection is opened to read the actual stream, because the sniff consumes the first one.
	 */
	public InputStream resolveTagLibraryTLDFromURL(URL url) throws IOException,
			TagLibraryException {
		InputStream is = null;

		// first test whether we're connecting to a jar

		uc = url.openConnection();
		uc.connect();
		boolean isJar;
		try {
			isJar = Utils.isJar(is = uc.getInputStream());
		} finally {
			if (is != null)
				is.close();
		}

		if (isJar) {
			uc = url.openConnection();
			uc.connect();

			JarInputStream jis = new JarInputStream(uc.getInputStream());

			// Search for a 'taglib.tld' file in the jar
			ZipEntry nextJarEntry;
			boolean found = false;
			while ((nextJarEntry = jis.getNextJarEntry()) != null) {
				// Matches case-insensitively on the prefix only, so any entry whose name starts
				// with META-INF/taglib.tld is accepted. The returned stream is the jar stream
				// positioned at that entry.
				if (nextJarEntry.getName().regionMatches(true, 0,
						"META-INF/taglib.tld", 0, "META-INF/taglib.tld"
								.length())) {
					found = true;
					is = jis;
					break;
				}
			}

			if (!found)
				return null;
		} else {
			// a plain tld must live inside the application's WEB-INF
			if (!tld_uri.regionMatches(true, 1, "WEB-INF", 0, 7))
				throw new TLDMustBeInWEBINF(tld_uri);

			uc = url.openConnection();
			uc.connect();
			is = uc.getInputStream();
		}

		// remember the timestamp so refresh() can detect changes
		sourceTimeStamp = uc.getLastModified();

		return is;
	}

	/**
	 * Reparses only when the last-modified time of the stored connection differs from the one
	 * recorded at load. Libraries built from a bare stream have no tld_uri and are never
	 * refreshed.
	 */
	public void refresh() throws TagLibraryException {
		if (tld_uri != null)
			try {
				if (sourceTimeStamp != uc.getLastModified()) {
					InputStream is = resolveTagLibraryTLD();
					try {
						init(is);
					} finally {
						if (is != null)
							is.close();
					}
				}
			} catch (IOException e) {
				throw new JRunTagLibraryInfoClosure(this, e, e.getMessage());
			}
	}

	public String toString() {
		StringWriter writer = new StringWriter();
		PrintWriter out = new PrintWriter(writer);
		out.println("");
		out.println("-------------------------");
		out.println("");
		out.print("Info: ");
		out.println(info);
		out.print("Version: ");
		out.println(tlibversion);
		out.print("Prefix: ");
		out.println(prefix);
		out.print("URI: ");
		out.println(uri);
		out.print("JSP Version: ");
		out.println(jspversion);
		out.print("----------  ");
		if (tags != null) {
			out.print("Tags: ");
			out.print(tags.length);
			out.println("  ----------");
			for (int i = 0; i < tags.length; i++) {
				TagInfo tag = tags[i];
				tagToString(tag, out);
			}
		}
		return writer.toString();
	}

	public void tagToString(TagInfo t, PrintWriter out) {
		out.println("\t -------------------------");
		out.print("\t Name: ");
		out.println(t.getTagName());
		out.print("\t Info: ");
		out.println(t.getInfoString());
		out.print("\t Class: ");
		out.println(t.getTagClassName());
		out.print("\t BodyContent: ");
		out.println(t.getBodyContent());
		if (t.getTagExtraInfo() != null)
			out.println("\t TagExtraInfo: "
					+ t.getTagExtraInfo().getClass().getName());
		if (t.getAttributes() != null) {
			tagAttributesToString(t.getTagName(), t.getAttributes(), out);
		}
	}

	public void tagAttributesToString(String tag,
			TagAttributeInfo attributes[], PrintWriter out) {
		out.print("\t\t-----------  ");
		out.print(tag + " Attributes: " + attributes.length);
		out.println("  -----------");
		for (int i = 0; i < attributes.length; i++) {
			out.println("\t\t  Name: " + attributes[i].getName());
			out.println("\t\t  Type: " + attributes[i].getTypeName());
			out.println("\t\t  Required?: " + attributes[i].isRequired());
			out.println("\t\t  Run Time Expression?: "
					+ attributes[i].canBeRequestTime());
		}
	}

	/**
	 * Only the exact lowercase strings "true" and "yes" count as true; anything else, including
	 * null, is false.
	 */
	private boolean getBoolean(String value) {
		return "true".equals(value) || "yes".equals(value);
	}

	/**
	 * Resolves the attribute's Java type through the tag class's bean property. Loading uses the
	 * thread's context class loader, so the result depends on which thread calls it.
	 */
	private String getPropertyType(String cls, String name)
			throws TagLibraryException {
		try {
			ClassLoader loader = Thread.currentThread()
					.getContextClassLoader();
			Class clazz = loader.loadClass(cls);
			PropertyDescriptor pd = Utils.getPropertyDescriptor(clazz, name);
			if (pd == null)
				throw new NoSuchAttributeException(this, cls, name);
			return pd.getPropertyType().getName();
		} catch (Exception e) {
			throw new TagAttributeIntrospectionException(this, e, cls, name);
		}
	}

	/**
	 * The validator class needs a public no-argument constructor. Any failure, including a cast
	 * failure, becomes TagLibraryValidatorException.
	 */
	private TagLibraryValidator constructValidator(String validatorClass,
			Map params) throws TagLibraryException {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		try {
			TagLibraryValidator instance = (TagLibraryValidator) loader
					.loadClass(validatorClass).newInstance();
			instance.setInitParameters(params);
			return instance;
		} catch (Exception e) {
			throw new TagLibraryValidatorException(this, e, validatorClass);
		}
	}

	class JRunTagAttributeInfo extends TagAttributeInfo {

		public JRunTagAttributeInfo(String name, boolean required,
				boolean rtexprvalue, String cls) {
			super(name, required, null, rtexprvalue);
			this.cls = cls;
		}

		/**
		 * The type is resolved lazily and cached. When lookup fails it stays null and lookup is
		 * retried on the next call.
		 */
		public String getTypeName() {
			if (type == null)
				try {
					type = getPropertyType(cls, getName());
				} catch (TagLibraryException pe) {
					// ignore...
				}
			return type;
		}

		private String cls;
		private String type;
	}

}
