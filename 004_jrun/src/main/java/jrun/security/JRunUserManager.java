/*
 * Rereads the users file on every getUsers call and answers one name: a user name yields just that
 * user; otherwise the name is taken as a role and every user whose entry lists it after the
 * password is returned. An unreadable file surfaces as a NamingException with the IOException as
 * root cause.
 */
package jrun.security;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

import javax.naming.NamingException;

/**
 * The users of the server's users file ("name=password,role,..."): for a role name, the users
 * holding it; for a user name, the user.
 */
public class JRunUserManager {

    private final String file;

    public JRunUserManager(String file) {
        this.file = file;
    }

    public Collection getUsers(String name) throws NamingException {
        Properties users = new Properties();
        try (FileInputStream in = new FileInputStream(file)) {
            users.load(in);
        } catch (IOException e) {
            NamingException ne = new NamingException(file);
            ne.setRootCause(e);
            throw ne;
        }
        Collection result = new ArrayList();
        if (users.containsKey(name)) {
            result.add(name);
            return result;
        }
        for (Iterator it = users.stringPropertyNames().iterator(); it.hasNext();) {
            String user = (String) it.next();
            String[] fields = users.getProperty(user).split(",");
            // Field 0 is the password, so only later fields count as roles; with "bob=pw,admin" a
            // lookup of "admin" returns bob.
            if (Arrays.asList(fields).subList(1, fields.length).contains(name)) {
                result.add(user);
            }
        }
        return result;
    }
}
