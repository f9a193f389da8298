/*
 * Checked exception that AuthDataRepository throws when HSSO login, token creation or context
 * setup fails.
 */
package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

public class AuthAuthenticationException extends AuthManagementException {

    public AuthAuthenticationException(String message) {
        super(message);
    }

    public AuthAuthenticationException(String message, Throwable cause) {
        super(message, cause);
    }
}
