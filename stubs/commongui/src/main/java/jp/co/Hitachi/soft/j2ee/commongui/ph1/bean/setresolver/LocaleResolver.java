package jp.co.Hitachi.soft.j2ee.commongui.ph1.bean.setresolver;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Stand-in for the vendor common-GUI interface through which a web application tells the GUI
 * beans which locale a request is in.
 */
public interface LocaleResolver {

    Locale getLocale(HttpServletRequest request);
}
