/*
 * Authenticates one name against a users properties file that login rereads each time, choosing
 * its mode by what the callback handler answers: a name and roles first, then a name and password
 * if the roles request is rejected. A successful login remembers the user; commit adds it to the
 * subject as a SimplePrincipal, abort forgets it, and logout clears every principal of the
 * subject.
 */
package jrun.security;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * A login module over a users file (option "users", a properties file of
 * "name=password,role,role..."). Asked with a password, it checks the user's password; asked
 * with roles (RolesCallbackHandler), it checks that the user holds one of them.
 */
public class PropertiesLoginModule implements LoginModule {

    private Subject subject;
    private CallbackHandler handler;
    private Map options;
    private String user;

    public void initialize(Subject subject, CallbackHandler handler, Map sharedState, Map options) {
        this.subject = subject;
        this.handler = handler;
        this.options = options;
    }

    public boolean login() throws LoginException {
        Properties users = new Properties();
        String file = (String) options.get("users");
        try (FileInputStream in = new FileInputStream(file)) {
            users.load(in);
        } catch (IOException | NullPointerException e) {
            throw new LoginException("users file " + file + ": " + e);
        }
        NameCallback name = new NameCallback("name");
        RolesCallback roles = new RolesCallback();
        PasswordCallback password = new PasswordCallback("password", false);
        boolean roleMode;
        try {
            handler.handle(new Callback[] {name, roles});
            roleMode = true;
        } catch (UnsupportedCallbackException e) {
            // DefaultCallbackHandler rejects the roles callback; it may already have filled the
            // name, which the next call sets again.
            roleMode = false;
        } catch (IOException e) {
            throw new LoginException(e.toString());
        }
        try {
            if (!roleMode) {
                handler.handle(new Callback[] {name, password});
            }
        } catch (UnsupportedCallbackException | IOException e) {
            throw new LoginException(e.toString());
        }
        String entry = users.getProperty(name.getName());
        if (entry == null) {
            throw new FailedLoginException(name.getName());
        }
        // For "secret,admin,user" field 0 is the password "secret" and the held roles are admin
        // and user.
        String[] fields = entry.split(",");
        // In role mode no password is asked for or checked; the user only has to hold one wanted
        // role.
        if (roleMode) {
            Collection wanted = roles.getRoles();
            Collection held = Arrays.asList(fields).subList(1, fields.length);
            boolean found = false;
            // Stops at the first wanted role the user holds; wanted names are trimmed but held
            // ones are compared as stored.
            for (Iterator it = wanted.iterator(); it.hasNext() && !found;) {
                found = held.contains(String.valueOf(it.next()).trim());
            }
            if (!found) {
                throw new FailedLoginException(name.getName() + " " + wanted);
            }
        } else if (password.getPassword() == null || !fields[0].equals(new String(password.getPassword()))) {
            throw new FailedLoginException(name.getName());
        }
        // Set only after every check passed, so commit adds a principal only for a successful
        // login.
        user = name.getName();
        return true;
    }

    public boolean commit() {
        if (user != null) {
            subject.getPrincipals().add(new SimplePrincipal(user));
        }
        return user != null;
    }

    public boolean abort() {
        user = null;
        return true;
    }

    public boolean logout() {
        subject.getPrincipals().clear();
        user = null;
        return true;
    }
}
