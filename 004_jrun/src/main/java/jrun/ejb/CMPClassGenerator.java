package jrun.ejb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Iterator;
import java.util.List;

import jrun.ejb.metadata.CMPFieldMetaData;
import jrun.ejb.metadata.EntityMetaData;

import solberel.compiler.JavaCompiler;

/**
 * Makes the concrete classes of CMP 2.0 entity beans: for the abstract bean class X it writes
 * X_JRunCMP, a subclass with a public field per cmp-field and the accessors the bean leaves
 * abstract, compiles it with the server's Java compiler and gives a class loader that sees it.
 */
public final class CMPClassGenerator {

    public static final String SUFFIX = "_JRunCMP";

    private CMPClassGenerator() {
    }

    /**
     * Generates the classes of the CMP 2.0 beans of the list (each bean's ejb-class then names its
     * concrete class) and returns the loader to run the module with.
     */
    public static ClassLoader generate(List beans, ClassLoader moduleLoader, String moduleClassPath, File workDir)
            throws Exception {
        File src = new File(workDir, "src");
        File classes = new File(workDir, "classes");
        classes.mkdirs();
        JavaCompiler compiler = new JavaCompiler();
        // The module's classes must be on the compile path because the generated class extends the
        // bean class.
        compiler.mergeWithExistingClasspath(new String[] {moduleClassPath});
        boolean any = false;
        for (Iterator it = beans.iterator(); it.hasNext();) {
            Object b = it.next();
            if (!(b instanceof EntityMetaData) || !((EntityMetaData) b).isCMP20()) {
                continue;
            }
            EntityMetaData md = (EntityMetaData) b;
            Class bean = moduleLoader.loadClass(md.getEjbClass());
            // A bean in the default package gives "", so no package line is written and the source
            // goes straight under src.
            String pkg = bean.getPackage() == null ? "" : bean.getPackage().getName();
            String simple = bean.getSimpleName() + SUFFIX;
            StringBuffer sb = new StringBuffer();
            if (pkg.length() > 0) {
                sb.append("package ").append(pkg).append(";\n\n");
            }
            sb.append("/** The container-managed fields of ").append(bean.getName()).append(" (generated). */\n");
            sb.append("public class ").append(simple).append(" extends ").append(bean.getCanonicalName()).append(" {\n");
            for (Iterator f = md.getCMPFields(); f.hasNext();) {
                String name = ((CMPFieldMetaData) f.next()).getName();
                // A field "balance" gives the accessors getBalance and setBalance; an empty field
                // name throws here.
                String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                // The getter must be public because getMethod finds only public methods. Its
                // return type becomes the field type. A missing getter or setter ends the
                // deployment with NoSuchMethodException.
                Method getter = bean.getMethod("get" + cap);
                String type = getter.getReturnType().getCanonicalName();
                sb.append("    public ").append(type).append(' ').append(name).append(";\n");
                // Only accessors the bean leaves abstract are written; concrete ones are inherited
                // unchanged.
                if (Modifier.isAbstract(getter.getModifiers())) {
                    sb.append("    public ").append(type).append(" get").append(cap).append("() { return ").append(name).append("; }\n");
                }
                Method setter = bean.getMethod("set" + cap, getter.getReturnType());
                if (Modifier.isAbstract(setter.getModifiers())) {
                    sb.append("    public void set").append(cap).append('(').append(type).append(" v) { ").append(name).append(" = v; }\n");
                }
            }
            sb.append("}\n");
            File dir = new File(src, pkg.replace('.', File.separatorChar));
            dir.mkdirs();
            File file = new File(dir, simple + ".java");
            try (Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
                w.write(sb.toString());
            }
            // Each class is compiled on its own into the shared classes folder, with src as the
            // source path.
            compiler.compile(file, src, classes);
            // From here on the metadata names the generated class, so later loading picks it
            // instead of the abstract bean class.
            md.setEjbClass((pkg.length() > 0 ? pkg + "." : "") + simple);
            any = true;
        }
        // Without any CMP 2.0 bean the module loader is returned unchanged. Otherwise a child of
        // it finds the generated classes and delegates everything else.
        return any ? new URLClassLoader(new URL[] {classes.toURI().toURL()}, moduleLoader) : moduleLoader;
    }
}
