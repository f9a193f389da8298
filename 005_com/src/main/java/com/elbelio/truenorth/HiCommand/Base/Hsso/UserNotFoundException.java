package com.elbelio.truenorth.HiCommand.Base.Hsso;

/**
 * Indicates that a user with an requested user ID is not registered in the authentication backend.
 */
public class UserNotFoundException extends HSAuthenticationException {

    /**
     * Constructs an UserNotFoundException with no specified detail message.
     */
    public UserNotFoundException() {
        // Being a subclass of HSAuthenticationException, it is caught by any handler for that
        // type, so a more specific handler must come first.
        super();
    }
    /**
     * Constructs an UserNotFoundException with the specified detail message.
     *
     * @param string The detail message.
     */
    public UserNotFoundException(String string) {
        super(string);
    }

}
