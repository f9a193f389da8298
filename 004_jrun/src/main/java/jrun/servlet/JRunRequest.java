package jrun.servlet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpUtils;

import solberel.logger.Logger;
import solberel.util.Locale2Charset;
import solberel.util.MIME2Java;
import solberel.util.MultiKeyContainer;
import solberel.util.ObjectArrayEnumeration;
import solberel.util.RB;
import solberel.util.StringUtils;

public final class JRunRequest
   extends RequestWrapper
   implements HttpConstants
{
   /**
    * Use this if no content-type is set
    */
   public static final String DEFAULT_CHARACTER_ENCODING = "ISO-8859-1";

   /**
    * Have we already called getInputStream
    */
   protected boolean calledGetInputStream;

   /**
    * Our BufferedReader
    */
   protected BufferedReader inReader;

   /**
    * A shared, empty, immutable Enumeration
    */
   private static final Enumeration emptyEnumeration;
   
   /**
    * The list of accept-languages headers
    */
   protected AcceptLanguage lang_list;

   /**
    * The list of accept-charset headers
    */
   protected AcceptCharset charset_list;

   static
   {
      emptyEnumeration = new ObjectArrayEnumeration();
   }
   
   // a single byte used to test whether an encoding is supported
   private static final byte[] ABYTE = {97};

   /**
    * Our logger.
    */
   protected final Logger logger;

   /**
    * True if POST parameters have not been parsed yet; otherwise false.
    */
   boolean paramsNew;

   /**
    * POST parameters
    */
   private final MultiKeyContainer params;

   /**
    * The length of any submitted data, in bytes.
    */
   protected int contentLength;
   
   /**
    * The media type of any submitted data, or null if this is not set.
    */
   protected String contentType;

   /**
    * "Manually" set the Character Encoding for this request. Will be used
    * only if set, overriding the automatic algorithm used to select the
    * most appropriate characterEncoding
    */
   protected String characterEncoding;
   
   /**
    * Array containing the Cookies included in this request.
    */
   protected Cookie cookies[];

   /**
    * Have we seen cookies in this request?
    */
   protected boolean gotCookies;

   private final ServletInputStream inputStream;

   /**
    * The string that identifies the character encoding
    */
   static final String CHAR_ENCODING_KEY = "charset=";

   public JRunRequest(ServletConnection conn, Logger logger)
   {
      super(conn);
      inputStream = conn.getIn();
      params = new MultiKeyContainer();
      this.logger = logger;
      // The constructor uses the same reset, so new and reused requests start in the same state.
      resetRequest();
   }
   
   /**
    * Re-use a Request that we already have allocated for this Connection, or
    * allocate a new one.
    */
   static JRunRequest create(ServletConnection conn, WebApplicationService webapp)
   {
      // One request object is kept per connection and reused. resetRequest must therefore clear
      // every per-request field.
      JRunRequest request = conn.getRequestWrapper();
      if (request == null) {
         request = new JRunRequest(conn, webapp.getLogger());
         conn.setRequestWrapper(request);
      }
      else {
         request.resetRequest();
      }
      return request;
   }

   private void resetRequest()
   {
      calledGetInputStream = false;
      inReader = null;
      params.clear();
      paramsNew = true;
      // -2 means "not looked up yet". It is kept apart from -1, the servlet convention for a
      // missing header, so an absent Content-Length is cached too.
      contentLength = -2;
      contentType = null;
      lang_list = null;
      charset_list = null;
      characterEncoding = null;
      cookies = null;
      gotCookies = false;
   }

   public String getCharacterEncoding()
   {
      if (characterEncoding == null)
      {
         if (isCharsetPresent(getContentType())) {
            // A charset in Content-Type wins over the Accept- headers, but only when no encoding
            // was set explicitly.
            return getCharEncoding(getContentType());
         }

         // we haven't already parsed the accept's, so do it now.
         if (lang_list == null)
            lang_list = new AcceptLanguage(getHeaders("Accept-Language"));
         if (charset_list == null)
            charset_list = new AcceptCharset(getHeaders("Accept-Charset"));

         // we take this from the Accept- headers of the HTTP request
         boolean h1 = lang_list.exists();
         boolean h2 = charset_list.exists();

         if (!h1 && !h2) {
            // none sent
            return null;
         }
         else if (!h1 && h2) {
            // only Accept-Charset sent
            return charset_list.getFirstCharsetExclude("ISO-8859-1");
         }
         else if (h1 && !h2) {
            // only Accept-Language sent
            return null;
         }
         else {
            // Both were sent.
            String cset = "ISO-8859-1";
            // If the Accept-Charset result differs from ISO-8859-1 it is used; otherwise the first
            // accepted locale decides.
            String cs = charset_list.getFirstCharsetExclude("ISO-8859-1");
            if (!cs.equalsIgnoreCase(cset)) {
               return cs;
            }
            else {
               // fall back to the charset of the first accepted locale
               return getCharsetFromFirstLocale();
            }
         }
      }
      return characterEncoding;      
   }

   public void setCharacterEncoding(String enc)
      throws UnsupportedEncodingException
   {
      // ByteConverter: use this to determine
      // if the given encoding is supported by the
      // servlet runner.  Will throw an
      // UnsupportedEncodingException if unable.
      new String(ABYTE, enc);

      // reset the parameters so we can re-parse them with
      // the new character encoding
      paramsNew = true;
      // Clearing here makes the next parameter call parse the body again with the new encoding.
      params.clear();

      this.characterEncoding = enc;
   }

   private String getCharsetFromFirstLocale()
   {
      String cset = null;
      
      if (lang_list.exists()) {
         // take first Accept-Language
         Locale loc = lang_list.getFirstLocale();
         String lang = loc.getLanguage();
         String country = loc.getCountry().toLowerCase();

         // With no language in the first locale, no charset can be derived and null is returned.
         if ((lang == null) || (lang.length() == 0)) {
            // do nothing
         }
         else {
            // Builds lookup keys such as "en" or "en-us". The country is lowercased, so
            // Locale("en","US") gives "en-us". The first charset listed for that key is used.
            String code = ((country == null) || (country.length() == 0)) ?
               lang:
               lang + "-" + country;
            String[] clist = Locale2Charset.lookup(code);
            if ((clist != null) && (clist.length > 0)) {
               cset = clist[0];
            }
         }
      }
      return cset;
   }

   public int getContentLength()
   {
      if (contentLength == -2)
         contentLength = getIntHeader("Content-Length");
      return contentLength;
   }

   public String getContentType()
   {
      if (contentType == null)
         contentType = getHeader("Content-Type");
      return contentType;
   }

   /**
    * Gets the first value of the Accept-Language header
    *
    * @see AcceptLanguage
    */
   public Locale getLocale()
   {
      // getLocales never returns an empty enumeration, so this call cannot run past the end.
      Enumeration e = getLocales();
      Locale loc = (Locale) e.nextElement();
      return loc;
   }

   /**
    * Gets the list of AcceptLanguage headers
    *
    * @see AcceptLanguage
    */
   public Enumeration getLocales()
   {
      Enumeration locales;
      if (lang_list == null)
      {
         lang_list = new AcceptLanguage(getHeaders("Accept-Language"));
      }
      locales = lang_list.getLocales();
      if (locales.hasMoreElements())
         return locales;

      // there were none specified, so return the default
      Vector v = new Vector();
      v.add(Locale.getDefault());
      return v.elements();
   }

   public ServletInputStream getInputStream()
      throws IOException
   {
      // The body can be read either as a stream or through a reader, not both. getReader enforces
      // the reverse case.
      if (inReader != null) {
         throw new IllegalStateException();
      }
      calledGetInputStream = true;
      return inputStream;
   }

   public String getParameter(String name)
   {
      if (paramsNew) {
         // The flag is cleared before parsing, so a parse that fails is not retried on every later
         // call.
         paramsNew = false;
         getParameters();
      }
      String v = (String)params.get(name);
      return v;
   }
   
   public Enumeration getParameterNames()
   {
      if (paramsNew) {
         paramsNew = false;
         getParameters();
      }
      if (params == null || params.size() == 0) {
         return emptyEnumeration;
      }
      
      return params.keys();
   }
   
   public String[] getParameterValues(String name)
   {
      if (paramsNew) {
         paramsNew = false;
         getParameters();
      }
      
      if (params != null) {
         return params.getAll(name);
      }

      return null;
   }
   
   public BufferedReader getReader()
      throws IOException
   {
      if (calledGetInputStream) {
         throw new IllegalStateException(RB.getString(this, "JRunRequest.AlreadyGotInputStream"));
      }
      if (inReader == null) {
         String enc = getCharacterEncoding();
         // With no encoding found, the reader falls back to ISO-8859-1. Storing it makes
         // getCharacterEncoding report the encoding actually in use.
         if (enc == null) {
            enc = "ISO-8859-1";
            characterEncoding = enc;
         }
         try {
            inReader = new BufferedReader(new InputStreamReader(inputStream, enc));
         }
         catch (UnsupportedEncodingException use) {
            // the encoding may be a MIME name; map it to the Java name
            inReader = new BufferedReader(new InputStreamReader(inputStream, MIME2Java.convert(enc)));
         }
      }
      return inReader;
   }

   public Cookie[] getCookies()
   {
      if (!gotCookies) {
         // Cookies are parsed once per request; the flag also caches a null result.
         cookies = JRunCookieUtils.getCookies(getHeaders("Cookie"), logger);
         gotCookies = true;
      }
      return cookies;
   }
   
   private void getParameters()
   {
      String method = getMethod();
      // Parameters such as ";charset=..." are dropped so only the media type is compared.
      String contentType = StringUtils.stripParamsFromHeader(getContentType());
      // The body is only parsed for form-encoded POST or PUT, and only while neither
      // getInputStream nor getReader has claimed it.
      if (("POST".equals(method) || "PUT".equals(method)) &&
          "application/x-www-form-urlencoded".equalsIgnoreCase(contentType) &&
          !calledGetInputStream && inReader == null) {
         int contentLength = getContentLength();
         
         // Mark the InputStream so it can be reset after we read
         // the post data
         try {
            // The mark lets the body be rewound after parsing. If the stream cannot mark, the
            // later reset fails and is only logged at debug level.
            inputStream.mark(contentLength);
            
            Hashtable h = parsePostData(contentLength, inputStream);
            if (h != null) {
               params.add(h);
            }
         }
         catch (IllegalArgumentException e) {
            logger.logWarning(RB.getString(this, "JRunRequest.ErrorParsing"), e);
         }
         
         // Reset the InputStream in case anybody posted data, but we
         // didn't want it
         try {
            inputStream.reset();
         }
         catch (IOException ioe) {
            // Probably wasn't able to mark it correctly, so just log it
            // and continue
            if (logger.isDebugEnabled()) {
               logger.logDebug(RB.getString(this, "JRunRequest.ErrorResetting"), ioe);
            }
         }
      }
   }

   private Hashtable parsePostData(int len, ServletInputStream in)
   {
      // Need to parse the data, then convert the values in the hashtable
      Hashtable h = HttpUtils.parsePostData(len, in);
      String enc = getCharacterEncoding();

      if (enc != null) {
         // put only replaces the value of a key already being iterated, so the map's structure
         // does not change and iteration stays valid.
         for (Iterator iterator = h.keySet().iterator(); iterator.hasNext();) {
            String key   = (String)iterator.next();
            Object value = h.get(key);

            if (value instanceof String) {
               value = reencode((String)value, enc);
            }
            else if (value instanceof String[]) {
               String[] values = (String[])value;
               String[] newvalues = new String[values.length];
               for (int i = 0; i < values.length; i++) {
                  newvalues[i] = reencode(values[i], enc);
               }
               value = newvalues;
            }
            
            h.put(key, value);
         }
      }

      return h;
   }

   private String reencode(String text, String enc)
   {
      try {            
         // re-encode the text based on the request's character encoding
         text = new String(text.getBytes("ISO-8859-1"), enc);
      }
      catch (UnsupportedEncodingException uee) {
         // This is caught in getParameters, which logs it; no POST parameters are added for that
         // request.
         throw new IllegalArgumentException(uee.getMessage());
      }
      return text;
   }

   /**
    * Pull a character encoding out of the content-type.
    */
   static String getCharEncoding(String ctype)
   {
      // For "text/html; charset=UTF-8; x=y" this returns "UTF-8". The match on "charset=" is
      // case-sensitive. Without it, ISO-8859-1 is returned.
      if (ctype != null && ctype.indexOf(CHAR_ENCODING_KEY) != -1) {
         int i = ctype.indexOf(CHAR_ENCODING_KEY);
         String encoding = ctype.substring(i + CHAR_ENCODING_KEY.length());
         i = encoding.indexOf(";");
         if (i > -1) {
            return encoding.substring(0, i);
         }
         return encoding;
      }
      return "ISO-8859-1";
   }


   /**
    * Is the char set present in the content type.
    */
   static boolean isCharsetPresent(String ctype)
   {
      return (ctype != null && ctype.indexOf(CHAR_ENCODING_KEY) != -1);
   }


   public boolean hasMoreElements()
   {
      return false;
   }
   
   public Object nextElement()
   {
      throw new NoSuchElementException();
   }

   /**
    * Always returns null.
    */
   public String getRequestedSessionId()
   {
      return null;
   }
}
