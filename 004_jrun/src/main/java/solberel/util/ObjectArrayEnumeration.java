/*
 * Walks an array from index zero to its end, handing out one element per nextElement call.
 */
package solberel.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/** Enumerates the elements of an array. */
public class ObjectArrayEnumeration implements Enumeration {

    private final Object[] array;
    private int next;

    public ObjectArrayEnumeration() {
        this(new Object[0]);
    }

    /**
     * The array is kept as given, not copied, so later changes to it show in the enumeration.
     */
    public ObjectArrayEnumeration(Object[] array) {
        this.array = array;
    }

    public boolean hasMoreElements() {
        return next < array.length;
    }

    public Object nextElement() {
        if (next >= array.length) {
            throw new NoSuchElementException();
        }
        return array[next++];
    }
}
