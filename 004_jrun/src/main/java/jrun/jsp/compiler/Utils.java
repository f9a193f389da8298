package jrun.jsp.compiler;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.InputStream;

/** Helpers of the tag library reader. */
public final class Utils {

    private Utils() {
    }

    /** The bean property of the class, or null. */
    public static PropertyDescriptor getPropertyDescriptor(Class cls, String name) throws IntrospectionException {
        // Goes by the introspected bean info, so a name matches only a property the getters and
        // setters define, case-sensitively.
        PropertyDescriptor[] pds = Introspector.getBeanInfo(cls).getPropertyDescriptors();
        for (int i = 0; i < pds.length; i++) {
            if (pds[i].getName().equals(name)) {
                return pds[i];
            }
        }
        return null;
    }

    /** Whether the stream starts like a zip (jar) archive. */
    public static boolean isJar(InputStream in) throws IOException {
        // Consumes up to four bytes, so the caller reopens or resets the stream to read it again.
        // A stream shorter than four bytes is never a jar.
        byte[] head = in.readNBytes(4);
        return head.length == 4 && head[0] == 'P' && head[1] == 'K' && head[2] == 3 && head[3] == 4;
    }
}
