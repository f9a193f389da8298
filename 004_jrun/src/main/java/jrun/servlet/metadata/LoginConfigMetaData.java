/*
 * Holds the login-config's three strings; WebAppSecurity upper-cases the method, using FORM when
 * it is null, and takes both pages as they are.
 */
package jrun.servlet.metadata;

import solberel.xml.XMLMetaData;

/** The login-config of web.xml: the authentication method and, for FORM, its pages. */
public class LoginConfigMetaData extends XMLMetaData {

    /**
     * Stored in the case web.xml gives; WebAppSecurity upper-cases it before any comparison.
     */
    private String authMethod;
    private String formLoginPage;
    private String formErrorPage;

    public String getAuthMethod() {
        return authMethod;
    }

    public void setAuthMethod(String m) {
        authMethod = m;
    }

    public String getFormLoginPage() {
        return formLoginPage;
    }

    public void setFormLoginPage(String p) {
        formLoginPage = p;
    }

    public String getFormErrorPage() {
        return formErrorPage;
    }

    public void setFormErrorPage(String p) {
        formErrorPage = p;
    }
}
