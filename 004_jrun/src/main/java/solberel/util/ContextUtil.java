/*
 * JNDI helper that binds an object under a compound name and creates each missing intermediate
 * context along the way.
 */
package solberel.util;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/** JNDI helpers. */
public final class ContextUtil {

    private ContextUtil() {
    }

    /** Binds the object at the name, replacing what was there and making the missing subcontexts. */
    public static void rebind(Context ctx, String name, Object obj) throws NamingException {
        // The name is parsed with the context's own syntax; for "a/b/c" under '/' syntax, a and b
        // are walked or created and c is rebound in b.
        Name n = ctx.getNameParser("").parse(name);
        Context c = ctx;
        for (int i = 0; i < n.size() - 1; i++) {
            String part = n.get(i);
            Object o;
            try {
                o = c.lookup(part);
            } catch (NameNotFoundException e) {
                o = c.createSubcontext(part);
            }
            // A component bound to something that is not a context stops the walk with
            // NotContextException, naming the path up to it.
            if (!(o instanceof Context)) {
                throw new javax.naming.NotContextException(n.getPrefix(i + 1).toString());
            }
            c = (Context) o;
        }
        c.rebind(n.get(n.size() - 1), obj);
    }
}
