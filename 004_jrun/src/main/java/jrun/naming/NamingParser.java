/*
 * Builds names with CompoundName under one shared syntax. For example, "comp/env" parses to the
 * components comp and env, matched case-sensitively. A backslash escapes and single quotes group,
 * so "a\/b" stays one component, a/b.
 */
package jrun.naming;

import java.io.Serializable;
import java.util.Properties;

import javax.naming.CompoundName;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;

/** Parses names of the server's name tree: components separated by '/', read left to right. */
public class NamingParser implements NameParser, Serializable {

    private static final Properties syntax = new Properties();

    static {
        syntax.put("jndi.syntax.direction", "left_to_right");
        syntax.put("jndi.syntax.separator", "/");
        syntax.put("jndi.syntax.ignorecase", "false");
        syntax.put("jndi.syntax.escape", "\\");
        syntax.put("jndi.syntax.beginquote", "'");
    }

    public Name parse(String name) throws NamingException {
        return new CompoundName(name, syntax);
    }
}
