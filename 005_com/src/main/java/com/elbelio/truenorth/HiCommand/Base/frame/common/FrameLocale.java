package com.elbelio.truenorth.HiCommand.Base.frame.common;

import com.elbelio.truenorth.HiCommand.Base.RepositoryUtil.NetworkClassLoader;
import com.elbelio.truenorth.HiCommand.Base.RepositoryUtil.ServerInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import jp.co.Hitachi.soft.j2ee.commongui.ph1.bean.setresolver.LocaleResolver;

/**
 *	Returns Locale instance according to the accept-language from HttpServletRequest.<br>
 **/
public class FrameLocale implements LocaleResolver{

	protected FrameLogger _mcfLog;

/**
 * Defaul Constructor
 */
	public FrameLocale(){
		super();
		_mcfLog = null;
		//Set up FrameLog.
		_mcfLog = new FrameLogger("FrameLocale");
	}



/**
 * get the ServerInfo through LocaleConf
 */
	public ServerInfo getServerInfo() throws IOException {
		// Logs under the name getLocale, so entry and exit lines here read like those of
		// getLocale.
		_mcfLog.put("getLocale","KAPM08901-I",null);
		try{
			LocaleConf lConf = new LocaleConf();
			return lConf.getSVinfo();
		}finally{
			_mcfLog.put("getLocale","KAPM08902-I",null);
		}
	}


/**
 *	Get the current Locale value.
 *
 * @param request 			: HttpServletRequest object
 */
	public Locale getLocale(HttpServletRequest request) {
		_mcfLog.put("getLocale","KAPM08901-I",null);
		try {
			NetworkClassLoader nloader = null;
			
			ArrayList reqPref = new ArrayList();
			
			//get accept-languages to ArrayList.
			String browserLang = (String)request.getHeader("accept-language");
			Enumeration enumera = null;
			
			// Without the header the preference list stays empty and the loop below is skipped,
			// giving the English fallback.
			if(browserLang != null){
				enumera = request.getLocales();
				
				int i=0;
				while (enumera.hasMoreElements()) {
					reqPref.add( (Locale) enumera.nextElement() );
				}
			}
			try{
				//Resource Bundle is retrieved from common repository.
				//It is not necessary to set as System Properties.
				nloader = new NetworkClassLoader("/custom/common/resource", getServerInfo());
				ResourceBundle rbl = null;
				Locale lc = null;
				Iterator it = reqPref.iterator();
	
				// Locales are tried in the client's order of preference; the first whose bundle
				// covers it is returned.
				while( it.hasNext() ){
					lc = (Locale)it.next();
					try{
						rbl = ResourceBundle.getBundle("hbaseresource",lc,nloader);
						
						// check whether the locale is contained
						if( rbl != null && containLocale(rbl.getLocale(), lc) == false ) {
							rbl = null;
							continue;
						}
						return lc;
					}catch(MissingResourceException mre){
						//Do Nothing.
						continue;
					}
				}
			}catch(IOException ioe){
				// A failure to reach the resource location is logged and falls through to English.
				_mcfLog.putException("getLocale","KAPM08910-E",ioe);
			}
			//If we could not get target locale, then return English Locale.
			return new Locale("en");
		}finally{
			_mcfLog.put("getLocale","KAPM08902-I",null);
		}
	}
	/**
	 *	Checks whether the locale of the resource covers the requested locale.
	 *
	 * @param resource 			: Locale of the resource bundle
	 * @param requested 		: requested Locale
	 * @return					: true		- contains locale is set.
	 * 							: false		- not contains locale is set.
	 */
	private static boolean containLocale( Locale resource , Locale requested ) {
		
		// parameters are valid ?
		if( resource == null || requested == null
				|| resource.getLanguage() == null 
				|| requested.getLanguage() == null ) {
			
			// Missing locale data never counts as a match.
			return false;
		}
		
		// Cannt interchange. - Example : "ja" <> "en"
		if( !resource.getLanguage().equals( requested.getLanguage() ) ) {
			return false;
		}
		// if bundle has no country code, must match any.
		//	language-only locale: "ja"
		//	language-country locale: "ja_JP"		
		else if( resource.getCountry() == null 
				|| resource.getCountry().equals("") ) {
			return true;
		}
		// if requested has no country code, unable to determine.
		else if( requested.getCountry() == null 
				|| requested.getCountry().equals("") ) {
			return false;
		}
		// if country code does not match, not contains. 
		else if( !resource.getCountry().equals( requested.getCountry() ) ) {
			return false;
		}
		// if bundle has no variant code, must match any.
		//	language-only locale: "ja"
		//	language-country locale: "ja_JP"
		// 	language-country locale: "ja_JP_SJIS"
		else if( resource.getVariant() == null 
				|| resource.getVariant().equals("") ) {
			return true;
		}
		// if requested has no variant code, unable to determine.
		else if( requested.getVariant() == null 
				|| requested.getVariant().equals("") ) {
			return false;
		}
		// if variant code does not match, not contains. 
		else if( !resource.getVariant().equals( requested.getVariant() ) ) {
			return false;
		}
		else {
			return true;
		}
	}
}
