package solberel.util;

import java.lang.reflect.InvocationTargetException;

import javax.servlet.ServletException;

/** Finds the exception another one wraps. */
public final class ExceptionUtil {

    private ExceptionUtil() {
    }

    /** The root cause of a ServletException, the target of an InvocationTargetException, else the cause; or null. */
    public static Throwable wrappedException(Throwable t) {
        if (t instanceof ServletException) {
            // The root cause can be null.
            return ((ServletException) t).getRootCause();
        }
        if (t instanceof InvocationTargetException) {
            return ((InvocationTargetException) t).getTargetException();
        }
        // A cause that is t itself gives null, so callers walking the chain stop.
        return t.getCause() == t ? null : t.getCause();
    }
}
