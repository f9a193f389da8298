package com.elbelio.truenorth.HiCommand.Base.frame.common;

import javax.servlet.ServletRequest;

import com.elbelio.truenorth.HiCommand.Base.Common.HTMLEscape;

/**
 * Helpers of the web frame for writing text into HTML and reading request parameters.
 */
public class HTMLUtilities {

    /** The text with HTML's special characters escaped; null gives an empty text. */
    public static String convertHTML(String str) {
        return str == null ? "" : HTMLEscape.escape(str);
    }

    /** As convertHTML, with spaces kept as they are shown. */
    public static String convertHTMLforDisplay(String str) {
        // Runs after escaping, so the inserted "&nbsp;" is not escaped again.
        return convertHTML(str).replace(" ", "&nbsp;");
    }

    /** The request parameter, or null when the request has none of that name. */
    public static String getRequeatParameter(ServletRequest request, String name) {
        return request.getParameter(name);
    }
}
