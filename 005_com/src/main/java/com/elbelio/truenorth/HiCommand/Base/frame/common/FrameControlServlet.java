package com.elbelio.truenorth.HiCommand.Base.frame.common;

import com.elbelio.truenorth.HiCommand.Base.Logger.AuditLogManager;
import com.elbelio.truenorth.HiCommand.Base.RepositoryUtil.CIMManagedElement;
import com.elbelio.truenorth.HiCommand.Base.RepositoryUtil.ResourceException;
import com.elbelio.truenorth.HiCommand.Base.RepositoryUtil.ServerInfo;

import java.io.IOException;
import java.net.MalformedURLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The servlet class in this class is made common.
 */
public abstract class FrameControlServlet extends HttpServlet {

/**
 * hbase common resource file name
 */
	protected static final String SERVERINFO = "ServerInfo";
	/**
	 * BASENAME and RESOURCENAME together locate the display strings read by both getString
	 * methods.
	 */
	protected static final String BASENAME	= "/custom/common/resource";
	protected static final String RESOURCENAME = "hbaseresource";
/**
 * log instance
 */
	protected FrameLogger _mcfLog;
	/**
	 * Holds the subclass name for logging; left null by this constructor.
	 */
	protected String _className;

	public FrameControlServlet(){
		super();
		// Stays null until a subclass sets it; every request method logs through it first.
		_mcfLog = null;
		_className = null;
	}

/**
 *	Servlet performs execute processing.
 */
	protected abstract void run(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException;

/**
 *	Initialize GET parameter
 */
	protected final void doGet(HttpServletRequest request, HttpServletResponse response) 
		throws ServletException, IOException {
		// Each entry and exit pair of log lines brackets the call, so the finally block logs the
		// end even on failure.
		_mcfLog.put("doGet","KAPM08901-I",null);
		try {
			//Initialize GET parameter
			 hbaseinit(request, response);
			 // Runs only after hbaseinit has set the no-cache headers and the hcmdsLang attribute
			 // the subclass may read.
			 run(request,response);
		}catch(ThreadDeath e) {
			// ThreadDeath is passed on so a stopping thread is not swallowed by the Throwable
			// catch below.
			throw e;
		}catch(Throwable e){
			// Any other failure is logged and not rethrown, so the container sees a normal return
			// with whatever output was already written.
			_mcfLog.putException("doGet","KAPM08910-E",e);
			e.printStackTrace(System.err);
		}finally{ 
			_mcfLog.put("doGet","KAPM08902-I",null);
		}
	}

/**
 *	Initialize POST parameter
 */
	protected final void doPost(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {

		_mcfLog.put("doPost","KAPM08901-I",null);
		try {
			//Initialize POST parameter
			hbaseinit(request, response);
			this.run(request,response);
		}catch(ThreadDeath e) {
			throw e;
		}catch(Throwable e){
			_mcfLog.putException("doPost","KAPM08910-E",e);
			e.printStackTrace(System.err);
		}finally{ 
			_mcfLog.put("doPost","KAPM08902-I",null);
		}
	}

/**
 *	Forward Request to another servlet in the same context.
 *
 *	@param request		request of HttpServlet
 *	@param response		response of HttpServlet
 *	@param name			servlet name
 *	@exception ServletException is thrown, when an exception occurs.
 *	@exception IOException is thrown, when an exception occurs.
 */
	public void forward(HttpServletRequest request, HttpServletResponse response, String name)
		throws ServletException, IOException {

		_mcfLog.put("forward","KAPM08901-I",null);
		try {
		 	// A null or empty name is logged and rejected with IllegalArgumentException before any
		 	// lookup.
		 	if(name == null){
		 		String msgArray[] = {"name"};
		 		_mcfLog.put("forward","KAPM08912-E",msgArray);
		 		throw new IllegalArgumentException(_mcfLog.getMessage("KAPM08912-E",msgArray));
		 	}
		 	if(name.length()==0){
		 		String msgArray[] = {"name","0"};
		 		_mcfLog.put("forward","KAPM08913-E",msgArray);
		 		throw new IllegalArgumentException(_mcfLog.getMessage("KAPM08913-E",msgArray));
		 	}

		 	String msgArray[] = {name};
		 	// The name is a path inside this servlet context, not a full URL.
		 	RequestDispatcher dis = getServletContext().getRequestDispatcher(name);

		 	// No dispatcher means no forward and no exception; the caller gets an empty response
		 	// unless it writes one.
		 	if(dis==null){
		 		_mcfLog.put("forward","KAPM08980-E",msgArray);
		 		return;
		 	}
		 	dis.forward(request,response);
		}finally{
			_mcfLog.put("forward","KAPM08902-I",null);
		}
	}

/**
 *	Gets the String of the displayed message.
 */
	public String getString(HttpServletRequest request, String KEY) {
		ServerInfo svinfo = null;
		_mcfLog.put("getString","KAPM08901-I",null);
		try {
			// A null key gives an empty string without reading resources.
			if(KEY == null) return "";
			svinfo = (ServerInfo)getServletContext().getAttribute(SERVERINFO);

			CIMManagedElement cimObj = new CIMManagedElement(svinfo);
			ArrayList lang = null;
			//Acquire all accept-language values from the header information
			//of the request and create a list of languages in order of preference
			String browserLang = (String)request.getHeader("accept-language");
			Enumeration enumera = null;
			if(browserLang != null){
				enumera = request.getLocales();
				int i=0;
				lang = new ArrayList();
				while(enumera.hasMoreElements()) {
					Locale tempLang = (Locale)enumera.nextElement();
					// Keeps getLocales() order, which is the client's order of preference.
					lang.add(i,tempLang);
					i++;
				}
			}
			return cimObj.getLocalDisplayString(BASENAME,RESOURCENAME,KEY,lang);
		}catch(ResourceException re){
			_mcfLog.putException("getString","KAPM08910-E",re);
			// On a lookup failure the key itself is shown, so the page still displays text.
			return KEY;
		}finally{
			_mcfLog.put("getString","KAPM08902-I",null);
		}
	}

/**
 *	Gets the String of the displayed message. (include message format)
 *	@param Object[] list of message format(MessageFormat). 
 */	
	public String getString(HttpServletRequest request, String KEY, Object Value[] ) {
		ServerInfo svinfo = null;
		String rStr = "";

		_mcfLog.put("getString","KAPM08901-I",null);
		try {
			// A null key returns "" without formatting.
			if (KEY == null) return "";
			svinfo = (ServerInfo)getServletContext().getAttribute(SERVERINFO);

			CIMManagedElement cimObj = new CIMManagedElement(svinfo);
			ArrayList lang = null;
			
			// Acquire all accept-language values from the header information
			// of the request and create a list of languages in order of preference
			String browserLang = (String)request.getHeader("accept-language");
			Enumeration enumera = null;
			if (browserLang != null) {
				enumera = request.getLocales();
				int i=0;
				lang = new ArrayList();
				while (enumera.hasMoreElements()) {
					Locale tempLang = (Locale)enumera.nextElement();
					lang.add(i,tempLang);
					i++;
				}
			}
			rStr = cimObj.getLocalDisplayString(BASENAME,RESOURCENAME,KEY,lang);

			// Placeholders such as {0} in the resource text are filled from Value in order; for
			// "Valid period = {0}" and {"30"} the result ends with "Valid period = 30".
			return java.text.MessageFormat.format(rStr,Value);
		}
		catch (ResourceException e) {
			_mcfLog.putException("getString","KAPM08910-E",e);
			// On a lookup failure the raw key is returned unformatted.
			return KEY;
		}
		finally {
			_mcfLog.put("getString","KAPM08902-I",null);
		}
	}

/**
 *	Sets the no-cache response headers and the display language attribute.
 */
	protected void hbaseinit(HttpServletRequest request, HttpServletResponse response)
		throws MalformedURLException {
		_mcfLog.put("hbaseinit","KAPM08901-I",null);
		try{
			//Disable browser caching so that the latest data is always displayed.
			response.setHeader("Pragma", "no-cache");
			response.setHeader("Cache-Control", "no-cache");
			// Asks the client to close the connection after each response.
			response.setHeader("Connection", "close");
			response.setDateHeader("Expires",(new Date()).getTime());
			// The language is looked up through the resource key "frame_lang" for the request
			// locales, so pages read it from the hcmdsLang attribute.
			String lang = getString(request,"frame_lang");
			request.setAttribute("hcmdsLang", lang);
		}finally{
			_mcfLog.put("hbaseinit","KAPM08902-I",null);
		}
	}

/**
 *	destroy servlet
 */
	public void destroy(){
		// The superclass is torn down first; the audit record below is written afterwards.
		super.destroy();
		
		AuditLogManager auditLog = null;

		// Create the Audit Log manager.
		auditLog = AuditLogManager.getInstance("HBase-SSO");
		if (auditLog == null) {
		    // No manager registered yet; create one.
		    auditLog = new AuditLogManager("HBase-SSO",
		            "HBase-SSO",
		            "HBase-SSO");
		}
		// Leading commas keep the columns of the audit CSV layout; the quoted message text is
		// appended as the last field.
		StringBuffer csvMessage = new StringBuffer(",,,,,,,,,,,BasicLog,HBase-SSO,,");
		String messageId = "KAPM00092-I";
		String eventStatus = "Success";
		int level = 6;
		csvMessage.append('"');
		csvMessage.append(_mcfLog.getMessage(messageId));
		csvMessage.append('"');
				
		auditLog.putTrace(level, 
				null, 
				null, 
				"StartStop", 
				eventStatus, 
				"", 
				messageId, 
				csvMessage.toString());
	}

}
