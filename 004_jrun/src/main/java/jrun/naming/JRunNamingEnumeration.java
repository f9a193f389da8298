/*
 * Walks a collection once through a single iterator taken at construction. The NamingEnumeration
 * and Enumeration methods advance that same iterator, so mixing them still yields each element
 * once.
 */
package jrun.naming;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.naming.NamingEnumeration;

/** Enumerates a collection of names or bindings. */
public class JRunNamingEnumeration implements NamingEnumeration {

    private final Iterator it;

    public JRunNamingEnumeration(Collection c) {
        it = c.iterator();
    }

    public boolean hasMore() {
        return it.hasNext();
    }

    /**
     * Past the end the iterator throws NoSuchElementException.
     */
    public Object next() throws NoSuchElementException {
        return it.next();
    }

    public boolean hasMoreElements() {
        return it.hasNext();
    }

    public Object nextElement() {
        return it.next();
    }

    public void close() {
    }
}
