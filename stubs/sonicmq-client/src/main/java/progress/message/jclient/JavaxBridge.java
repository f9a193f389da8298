/*
 * Part of the stand-in for the outside broker's client: the JMS 1.1 (javax.jms) objects the server
 * uses are proxies over the embedded broker's jakarta.jms objects, and the server's own javax.jms
 * objects (listeners, messages of another provider) are proxies the other way. Each call is
 * passed to the method of the same name, with arguments, results and exceptions translated.
 */
package progress.message.jclient;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.command.ActiveMQTopic;

public final class JavaxBridge implements InvocationHandler {

    private static final String JAVAX = "javax.jms.";
    private static final String JAKARTA = "jakarta.jms.";

    private final Object target;
    /** The package of the target's interfaces (the proxy shows the other one's). */
    private final String targetPackage;

    private JavaxBridge(Object target, String targetPackage) {
        this.target = target;
        this.targetPackage = targetPackage;
    }

    /** A javax.jms view of a jakarta.jms object (other values are returned as they are). */
    public static Object toJavax(Object o) {
        return convert(o, JAKARTA, JAVAX);
    }

    /** A jakarta.jms view of a javax.jms object; queues and topics of this client become the broker's. */
    public static Object toJakarta(Object o) {
        if (o instanceof Queue) {
            return new ActiveMQQueue(((Queue) o).getQueueName());
        }
        if (o instanceof Topic) {
            return new ActiveMQTopic(((Topic) o).getTopicName());
        }
        return convert(o, JAVAX, JAKARTA);
    }

    private static Object convert(Object o, String from, String to) {
        if (o == null) {
            return null;
        }
        if (Proxy.isProxyClass(o.getClass()) && Proxy.getInvocationHandler(o) instanceof JavaxBridge) {
            JavaxBridge b = (JavaxBridge) Proxy.getInvocationHandler(o);
            if (b.targetPackage.equals(to)) {
                return b.target;
            }
        }
        Set ifaces = new LinkedHashSet();
        for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
            collect(c, from, to, ifaces);
        }
        if (o instanceof Enumeration && ifaces.isEmpty()) {
            List list = new ArrayList();
            for (Enumeration e = (Enumeration) o; e.hasMoreElements();) {
                list.add(convert(e.nextElement(), from, to));
            }
            return java.util.Collections.enumeration(list);
        }
        if (o instanceof Enumeration) {
            ifaces.add(Enumeration.class);
        }
        if (ifaces.isEmpty()) {
            return o;
        }
        if (to.equals(JAKARTA) && o instanceof javax.jms.Queue && !(o instanceof javax.jms.TemporaryQueue)) {
            return new ActiveMQQueue(safeName(o));
        }
        if (to.equals(JAKARTA) && o instanceof javax.jms.Topic && !(o instanceof javax.jms.TemporaryTopic)) {
            return new ActiveMQTopic(safeName(o));
        }
        return Proxy.newProxyInstance(JavaxBridge.class.getClassLoader(), (Class[]) ifaces.toArray(new Class[0]),
                new JavaxBridge(o, from));
    }

    private static String safeName(Object d) {
        try {
            return d instanceof javax.jms.Queue ? ((javax.jms.Queue) d).getQueueName() : ((javax.jms.Topic) d).getTopicName();
        } catch (javax.jms.JMSException e) {
            throw new IllegalArgumentException(e.toString());
        }
    }

    /** The interfaces of package {@code to} matching those of package {@code from} that c implements. */
    private static void collect(Class c, String from, String to, Set out) {
        for (Class i : c.getInterfaces()) {
            if (i.getName().startsWith(from)) {
                Class other = counterpart(i, to);
                if (other != null) {
                    out.add(other);
                }
            }
            collect(i, from, to, out);
        }
    }

    private static Class counterpart(Class c, String to) {
        if (!c.getName().startsWith(JAVAX) && !c.getName().startsWith(JAKARTA)) {
            return c;
        }
        try {
            return Class.forName(to + c.getSimpleName(), false, JavaxBridge.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
        String name = m.getName();
        if (m.getDeclaringClass() == Object.class) {
            if (name.equals("equals")) {
                Object other = args[0];
                if (other != null && Proxy.isProxyClass(other.getClass()) && Proxy.getInvocationHandler(other) instanceof JavaxBridge) {
                    other = ((JavaxBridge) Proxy.getInvocationHandler(other)).target;
                }
                return Boolean.valueOf(target.equals(other));
            }
            if (name.equals("hashCode")) {
                return Integer.valueOf(target.hashCode());
            }
            return target.toString();
        }
        String other = targetPackage.equals(JAKARTA) ? JAVAX : JAKARTA;
        Class[] types = m.getParameterTypes();
        Class[] targetTypes = new Class[types.length];
        for (int i = 0; i < types.length; i++) {
            targetTypes[i] = types[i].getName().startsWith(other) ? counterpart(types[i], targetPackage) : types[i];
        }
        Method tm = find(name, targetTypes);
        Object[] targetArgs = null;
        if (args != null) {
            targetArgs = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                targetArgs[i] = targetPackage.equals(JAKARTA) ? toJakarta(args[i]) : toJavax(args[i]);
            }
        }
        try {
            Object result = tm.invoke(target, targetArgs);
            return targetPackage.equals(JAKARTA) ? toJavax(result) : toJakarta(result);
        } catch (InvocationTargetException e) {
            throw translate(e.getTargetException(), other);
        }
    }

    /** The method of one of the target's interfaces (so that non-public classes can be called). */
    private Method find(String name, Class[] types) throws NoSuchMethodException {
        Set ifaces = new LinkedHashSet();
        for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
            collect(c, targetPackage, targetPackage, ifaces);
        }
        for (Object i : ifaces) {
            try {
                return ((Class) i).getMethod(name, types);
            } catch (NoSuchMethodException e) {
                // the next interface
            }
        }
        return target.getClass().getMethod(name, types);
    }

    /** A JMS exception as the same-named exception of the caller's package. */
    public static Throwable translate(Throwable t, String callerPackage) {
        if (callerPackage.equals(JAVAX) && t instanceof jakarta.jms.JMSException) {
            jakarta.jms.JMSException je = (jakarta.jms.JMSException) t;
            javax.jms.JMSException x = (javax.jms.JMSException) newException(JAVAX, t, je.getErrorCode());
            x.setLinkedException(je.getLinkedException() != null ? je.getLinkedException() : je);
            return x;
        }
        if (callerPackage.equals(JAKARTA) && t instanceof javax.jms.JMSException) {
            javax.jms.JMSException je = (javax.jms.JMSException) t;
            jakarta.jms.JMSException x = (jakarta.jms.JMSException) newException(JAKARTA, t, je.getErrorCode());
            x.setLinkedException(je.getLinkedException() != null ? je.getLinkedException() : je);
            return x;
        }
        return t;
    }

    private static Throwable newException(String pkg, Throwable t, String code) {
        try {
            Class c = Class.forName(pkg + t.getClass().getSimpleName());
            return (Throwable) c.getConstructor(String.class, String.class).newInstance(t.getMessage(), code);
        } catch (Exception e) {
            return pkg.equals(JAVAX) ? (Throwable) new javax.jms.JMSException(t.getMessage(), code)
                    : new jakarta.jms.JMSException(t.getMessage(), code);
        }
    }
}
