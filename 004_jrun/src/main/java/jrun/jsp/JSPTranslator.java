/*
 * Turns a JSP page into Java servlet source and compiles it, skipping the work while the page's
 * recorded dependency info still matches the files on disk. translate gets the page's state from
 * the engine and builds a Page, whose parse walks the text and appends generated code to decls and
 * body, following include directives recursively. It then writes source() to a .java file,
 * compiles it into the output folder and stores a new PageDependencyInfo listing each file read
 * with its modification time. Custom tags wait on tagStack from startTag to endTag, so nested
 * handlers find their parent and each closing tag finishes the code its opening began.
 */
package jrun.jsp;

import java.beans.PropertyDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.TagInfo;
import javax.servlet.jsp.tagext.TagLibraryInfo;

import jrun.jsp.compiler.TagLibraryException;

import solberel.compiler.CompilationFailedException;
import solberel.util.RB;

/**
 * Translates a JSP 1.2 page into the source of a servlet (a JRunJspPage in the default
 * package, named by Utils.getPageClassName) and compiles it into the engine's output folder.
 * Handled: template text, comments, the page, include and taglib directives, declarations,
 * scriptlets, expressions, jsp:include, jsp:forward and jsp:param, and the tags of the page's
 * tag libraries (Tag, IterationTag and BodyTag handlers, with their attributes). A page is
 * translated again when it or a file it includes changed since its class was made.
 */
public class JSPTranslator {

    private final ServletContext context;
    private final JSPEngine engine;

    public JSPTranslator(ServletContext context, JSPEngine engine) {
        this.context = context;
        this.engine = engine;
    }

    public boolean translate(String pagePath) throws ServletException, IOException {
        return translate(pagePath, false);
    }

    /** Translates and compiles the page unless its class is up to date; true when it did. */
    public synchronized boolean translate(String pagePath, boolean force) throws ServletException, IOException {
        PageState ps = engine.getPageState(pagePath);
        // Precompiled pages are never translated, even when forced.
        if (ps.pdi == JSPEngine.PRECOMPILED_PDI) {
            return false;
        }
        File classFile = new File(engine.getBasePath(ps.className) + ".class");
        // Skipped only when all hold: not forced, the class file exists, dependency info exists
        // and upToDate confirms every recorded time.
        if (!force && classFile.exists() && ps.pdi != null && upToDate(ps.pdi)) {
            return false;
        }
        Page page = new Page(pagePath, ps.className);
        // parse reads and records the top file first, so it is the first key of page.files.
        page.parse(pagePath);
        File javaFile = new File(engine.getBasePath(ps.className) + ".java");
        // Declaration and scriptlet text is copied unescaped into the source, which is written as
        // UTF-8.
        try (Writer w = new OutputStreamWriter(new FileOutputStream(javaFile), "UTF-8")) {
            w.write(page.source());
        }
        File out = new File(engine.getOutputDir());
        try {
            engine.getJavaCompiler().compile(javaFile, out, out);
        } catch (CompilationFailedException e) {
            throw new ServletException(RB.getString(this, "JSPTranslator.CompilationFailed", pagePath, e.getMessage()));
        } finally {
            // Runs after a failed compile too, so no .java file is left unless the engine keeps
            // generated sources.
            if (!engine.isKeepGenerated()) {
                javaFile.delete();
            }
        }
        // page.files is a LinkedHashMap, so files and times keep read order and index i of one
        // matches index i of the other.
        String[] files = (String[]) page.files.keySet().toArray(new String[0]);
        long[] times = new long[files.length];
        for (int i = 0; i < files.length; i++) {
            times[i] = ((Long) page.files.get(files[i])).longValue();
        }
        // Replaced only after a successful compile; when compilation throws, the old pdi stays.
        ps.pdi = new PageDependencyInfo(pagePath, files, times);
        engine.storePDI(ps);
        return true;
    }

    private boolean upToDate(PageDependencyInfo pdi) {
        for (int i = 0; pdi.files != null && i < pdi.files.length; i++) {
            // Exact comparison: any change of modification time, earlier or later, makes the page
            // out of date; a file no longer found gives 0.
            if (lastModified(pdi.files[i]) != pdi.times[i]) {
                return false;
            }
        }
        // Info with a null file list is never up to date, while an empty list is.
        return pdi.files != null;
    }

    private long lastModified(String path) {
        String real = context.getRealPath(path);
        // 0 when the context cannot map the path to a real file; File.lastModified also gives 0
        // for a missing file.
        return real == null ? 0 : new File(real).lastModified();
    }

    /**
     * Makes a Java string literal with its quotes, e.g. a"b and a newline become "a\"b\n"; other
     * characters below 32 or above 126 become four-hex-digit unicode escapes.
     */
    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 32 || c > 126) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.append('"').toString();
    }

    /** One page being translated: its directives, its declarations and the body of _jspService. */
    private final class Page {
        final String className;
        final String topPath;
        /**
         * Each file read while parsing, in read order, mapped to its modification time when read;
         * it becomes the page's dependency list.
         */
        final Map files = new LinkedHashMap();
        final List imports = new ArrayList();
        final StringBuilder decls = new StringBuilder();
        final StringBuilder body = new StringBuilder();
        /**
         * Declared prefixes mapped to their TagLibraryInfo; tagName recognizes only jsp and these
         * prefixes, so a taglib directive must come before that library's tags.
         */
        final Map taglibs = new HashMap();
        /**
         * Open custom tags as {name, handler number, is BodyTag, is IterationTag}; endTag pops and
         * checks the top one.
         */
        final List tagStack = new ArrayList();
        String contentType;
        String errorPage;
        boolean isErrorPage;
        boolean session = true;
        /**
         * The page directive's defaults: an 8192-byte buffer, auto flush, a session and thread
         * safety.
         */
        int buffer = 8192;
        boolean autoFlush = true;
        boolean threadSafe = true;
        String info;
        /**
         * Counts custom tags across the whole page, included files too, so each handler gets
         * distinct _jspx_t and _jspx_e names.
         */
        int tags;

        Page(String path, String className) {
            this.topPath = path;
            this.className = className;
        }

        private String read(String path) throws IOException {
            InputStream in = context.getResourceAsStream(path);
            if (in == null) {
                throw new FileNotFoundException(path);
            }
            byte[] bytes;
            try {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                in.transferTo(b);
                bytes = b.toByteArray();
            } finally {
                in.close();
            }
            // Recorded as soon as the file is read, so each included file also becomes a
            // dependency of the top page.
            files.put(path, Long.valueOf(lastModified(path)));
            // Decoded first as ISO-8859-1, one char per byte, only to find a pageEncoding or a
            // contentType charset; with one found, the bytes are decoded again in it.
            String text = new String(bytes, "ISO-8859-1");
            String enc = attr(text, "pageEncoding");
            if (enc == null && attr(text, "contentType") != null && attr(text, "contentType").indexOf("charset=") >= 0) {
                // The charset is what follows "charset=", e.g. text/html; charset=UTF-8 gives
                // UTF-8.
                enc = attr(text, "contentType").substring(attr(text, "contentType").indexOf("charset=") + 8).trim();
            }
            // Without a declared encoding the text stays ISO-8859-1.
            return enc == null ? text : new String(bytes, enc);
        }

        /** A page directive attribute found anywhere in the text (for the page's encoding). */
        private String attr(String text, String name) {
            int d = text.indexOf("<%@");
            while (d >= 0) {
                int end = text.indexOf("%>", d);
                // A directive with no closing %> is treated as empty and yields nothing.
                String dir = end < 0 ? "" : text.substring(d, end);
                int a = dir.indexOf(name + "=\"");
                // Only page directives count, those starting <%@page or containing " page", e.g.
                // <%@ page pageEncoding="UTF-8" %>.
                if ((dir.startsWith("<%@page") || dir.indexOf(" page") >= 0) && a >= 0) {
                    // The value runs from after name=" to the next double quote, so only
                    // double-quoted values are found.
                    return dir.substring(a + name.length() + 2, dir.indexOf('"', a + name.length() + 2));
                }
                d = text.indexOf("<%@", d + 3);
            }
            return null;
        }

        void parse(String path) throws IOException, ServletException {
            String s = read(path);
            int i = 0;
            StringBuilder text = new StringBuilder();
            // Scans one character at a time; each JSP element first flushes the template text
            // gathered so far, so text and code stay in source order.
            while (i < s.length()) {
                if (s.startsWith("<%--", i)) {
                    flushText(text);
                    // Comments produce no code; +4 steps past --%>.
                    i = end(s, i, "--%>") + 4;
                } else if (s.startsWith("<%@", i)) {
                    flushText(text);
                    int e = end(s, i, "%>");
                    // Drops <%@ and keeps the rest up to %>, e.g. <%@ page session="false" %>
                    // gives page session="false".
                    directive(s.substring(i + 3, e).trim(), path);
                    i = e + 2;
                } else if (s.startsWith("<%!", i)) {
                    flushText(text);
                    int e = end(s, i, "%>");
                    // Declarations go to class level, outside _jspService.
                    decls.append(s, i + 3, e).append('\n');
                    i = e + 2;
                } else if (s.startsWith("<%=", i)) {
                    flushText(text);
                    int e = end(s, i, "%>");
                    // <%= x %> becomes out.print(x);.
                    body.append("out.print(").append(s.substring(i + 3, e).trim()).append(");\n");
                    i = e + 2;
                } else if (s.startsWith("<%", i)) {
                    flushText(text);
                    int e = end(s, i, "%>");
                    // Scriptlet code is copied into _jspService unchanged.
                    body.append(s, i + 2, e).append('\n');
                    i = e + 2;
                } else if (s.startsWith("</", i) && closingTag(s, i) != null) {
                    flushText(text);
                    String name = closingTag(s, i);
                    endTag(name, path);
                    i = s.indexOf('>', i) + 1;
                } else if (s.charAt(i) == '<' && openingTag(s, i) != null) {
                    flushText(text);
                    i = startTag(s, i, openingTag(s, i), path);
                } else {
                    // Anything else, HTML tags included, is template text.
                    text.append(s.charAt(i++));
                }
            }
            flushText(text);
        }

        private int end(String s, int from, String close) throws ServletException {
            // Searching starts two characters in, past the opening <%.
            int e = s.indexOf(close, from + 2);
            if (e < 0) {
                throw new ServletException(RB.getString(JSPTranslator.this, "JSPTranslator.Unterminated", topPath, close));
            }
            return e;
        }

        private void flushText(StringBuilder text) {
            if (text.length() > 0) {
                // Gathered template text becomes one out.write call with a quoted literal.
                body.append("out.write(").append(quote(text.toString())).append(");\n");
                text.setLength(0);
            }
        }

        /** "prefix:name" when the text at i opens a jsp: action or a tag of a declared library. */
        private String openingTag(String s, int i) {
            return tagName(s, i + 1);
        }

        private String closingTag(String s, int i) {
            return tagName(s, i + 2);
        }

        /** The "prefix:name" starting at i, when the prefix is jsp or a declared library's. */
        private String tagName(String s, int i) {
            int c = s.indexOf(':', i);
            // The colon must lie within 64 characters of i; text with no colon that close is not a
            // tag.
            if (c < 0 || c - i > 64) {
                return null;
            }
            String prefix = s.substring(i, c);
            // The prefix is everything from i to the colon, so any space or other character in it
            // fails this check.
            if (!prefix.equals("jsp") && !taglibs.containsKey(prefix)) {
                return null;
            }
            int e = c + 1;
            while (e < s.length() && (Character.isLetterOrDigit(s.charAt(e)) || s.charAt(e) == '-' || s.charAt(e) == '_')) {
                e++;
            }
            // The name ends at the first character that is not a letter, digit, - or _; a prefix
            // followed by nothing, e.g. jsp: alone, is not a tag.
            return e == c + 1 ? null : s.substring(i, e);
        }

        private void directive(String d, String path) throws IOException, ServletException {
            int sp = d.indexOf(' ');
            // The kind is the word before the first space, e.g. page in page import="java.util.*".
            String kind = sp < 0 ? d : d.substring(0, sp);
            Map a = attributes(sp < 0 ? "" : d.substring(sp));
            if (kind.equals("page")) {
                for (java.util.Iterator it = a.entrySet().iterator(); it.hasNext();) {
                    Map.Entry e = (Map.Entry) it.next();
                    String k = (String) e.getKey();
                    // Only the first element is used, so a request-time value here reads as empty.
                    String v = (String) ((String[]) e.getValue())[0];
                    if (k.equals("import")) {
                        // A comma list, e.g. java.util.*, java.io.File adds two imports.
                        String[] parts = v.split(",");
                        for (int i = 0; i < parts.length; i++) {
                            imports.add(parts[i].trim());
                        }
                    } else if (k.equals("contentType")) {
                        contentType = v;
                    } else if (k.equals("errorPage")) {
                        errorPage = v;
                    } else if (k.equals("isErrorPage")) {
                        isErrorPage = Boolean.parseBoolean(v);
                    } else if (k.equals("session")) {
                        session = Boolean.parseBoolean(v);
                    } else if (k.equals("buffer")) {
                        // e.g. 16kb gives 16384 and none gives 0; a number without kb is still
                        // taken as kilobytes.
                        buffer = v.equals("none") ? 0 : Integer.parseInt(v.replace("kb", "").trim()) * 1024;
                    } else if (k.equals("autoFlush")) {
                        autoFlush = Boolean.parseBoolean(v);
                    } else if (k.equals("isThreadSafe")) {
                        threadSafe = Boolean.parseBoolean(v);
                    } else if (k.equals("info")) {
                        info = v;
                    }
                }
            } else if (kind.equals("include")) {
                String file = first(a, "file");
                // Included files are parsed into this same Page, so their code, tags and
                // directives join the top page; a path not starting with / goes through
                // Utils.expandURI with the including file's path.
                parse(file.startsWith("/") ? file : Utils.expandURI(path, file));
            } else if (kind.equals("taglib")) {
                try {
                    // The library is looked up with topPath, even for a taglib directive inside an
                    // included file.
                    taglibs.put(first(a, "prefix"), engine.getTagLibraryInfo(first(a, "uri"), topPath));
                } catch (TagLibraryException e) {
                    throw new ServletException(e.getMessage(), e);
                }
            } else {
                throw new ServletException(RB.getString(JSPTranslator.this, "JSPTranslator.UnknownDirective", topPath, kind));
            }
        }

        private String first(Map a, String name) throws ServletException {
            String[] v = (String[]) a.get(name);
            if (v == null) {
                // A missing attribute fails the translation, naming the top page.
                throw new ServletException(RB.getString(JSPTranslator.this, "JSPTranslator.MissingAttribute", topPath, name));
            }
            return v[0];
        }

        /**
         * name="value" pairs; a value written as a request-time expression is kept as {"", expr}
         * so that its second element marks it.
         */
        private Map attributes(String s) {
            Map map = new LinkedHashMap();
            int i = 0;
            while (i < s.length()) {
                while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                    i++;
                }
                int eq = s.indexOf('=', i);
                if (eq < 0) {
                    // Stops at the first stretch with no =, so a trailing bare word is ignored.
                    break;
                }
                String name = s.substring(i, eq).trim();
                int q = eq + 1;
                while (q < s.length() && Character.isWhitespace(s.charAt(q))) {
                    q++;
                }
                // Whatever character follows = and any spaces is taken as the quote, " or '.
                char quoteChar = s.charAt(q);
                int start = q + 1;
                if (s.startsWith("<%=", start)) {
                    int e = s.indexOf("%>", start);
                    map.put(name, new String[] {"", s.substring(start + 3, e).trim()});
                    // Skips past %> to the closing quote, e.g. value="<%= x %>" stores {"", "x"}.
                    i = s.indexOf(quoteChar, e + 2) + 1;
                } else {
                    int e = s.indexOf(quoteChar, start);
                    // e.g. name="a" stores {"a"}.
                    map.put(name, new String[] {s.substring(start, e)});
                    i = e + 1;
                }
            }
            return map;
        }

        /** The Java expression of an attribute: a literal, or the request-time expression. */
        private String value(String[] v) {
            // e.g. {"", "x + 1"} gives (x + 1) and {"hi"} gives "hi".
            return v.length > 1 ? "(" + v[1] + ")" : quote(v[0]);
        }

        private int startTag(String s, int i, String name, String path) throws ServletException, IOException {
            // e points just past <prefix:name, where the attribute text begins.
            int e = i + 1 + name.length();
            int close = e;
            char quoteChar = 0;
            boolean inExpr = false;
            // Finds the > that ends the tag, skipping any inside quoted values or <%= %>, e.g. in
            // <x:a v="<%= a > b %>"> only the last > ends it.
            for (; close < s.length(); close++) {
                char c = s.charAt(close);
                if (inExpr) {
                    if (s.startsWith("%>", close)) {
                        inExpr = false;
                        // Steps onto the > of %>, so the loop's increment moves past it.
                        close++;
                    }
                } else if (s.startsWith("<%=", close)) {
                    inExpr = true;
                } else if (quoteChar != 0) {
                    if (c == quoteChar) {
                        quoteChar = 0;
                    }
                } else if (c == '"' || c == '\'') {
                    quoteChar = c;
                } else if (c == '>') {
                    break;
                }
            }
            // A tag ending in /> is empty: no body and no closing tag.
            boolean empty = s.charAt(close - 1) == '/';
            Map a = attributes(s.substring(e, empty ? close - 1 : close));
            if (name.startsWith("jsp:")) {
                action(name, a, empty, s, close + 1);
                // A non-empty action's jsp:param children were already read by action, so its body
                // is skipped up to the closing tag.
                return empty ? close + 1 : skipParams(s, close + 1, name);
            }
            customTag(name, a);
            if (empty) {
                // An empty custom tag is closed at once, so its generated do-loop is empty.
                endTag(name, path);
            }
            return close + 1;
        }

        /** jsp:include and jsp:forward, with the jsp:param children of a non-empty action. */
        private void action(String name, Map a, boolean empty, String s, int from) throws ServletException {
            // A missing page attribute gives an empty URL literal.
            String url = value((String[]) (a.get("page") != null ? a.get("page") : new String[] {""}));
            if (!empty) {
                // Params are looked for only between the opening tag and its closing tag.
                int end = s.indexOf("</" + name, from);
                Map params = new LinkedHashMap();
                for (int p = s.indexOf("<jsp:param", from); p >= 0 && p < end; p = s.indexOf("<jsp:param", p + 1)) {
                    // 10 is the length of <jsp:param; each param must end with />.
                    Map pa = attributes(s.substring(p + 10, s.indexOf("/>", p)));
                    params.put(value((String[]) pa.get("name")), value((String[]) pa.get("value")));
                }
                StringBuilder sb = new StringBuilder(url);
                boolean firstParam = true;
                for (java.util.Iterator it = params.entrySet().iterator(); it.hasNext();) {
                    Map.Entry p = (Map.Entry) it.next();
                    // e.g. page="a.jsp" with param x=1 generates "a.jsp" + ("a.jsp".indexOf('?') <
                    // 0 ? "?" : "&") + "x" + "=" + URLEncoder.encode("1", "UTF-8"); later params
                    // are joined with "&".
                    sb.append(" + ").append(firstParam ? "(" + url + ".indexOf('?') < 0 ? \"?\" : \"&\")" : "\"&\"").append(" + ")
                      .append(p.getKey()).append(" + \"=\" + java.net.URLEncoder.encode(").append(p.getValue()).append(", \"UTF-8\")");
                    firstParam = false;
                }
                url = sb.toString();
            }
            if (name.equals("jsp:include")) {
                // Flushes first only when flush is the literal true.
                if ("true".equals(a.get("flush") == null ? null : ((String[]) a.get("flush"))[0])) {
                    body.append("out.flush();\n");
                }
                body.append("pageContext.include(").append(url).append(");\n");
            } else if (name.equals("jsp:forward")) {
                // The buffer is cleared before forwarding; the if (true) form of the return keeps
                // code generated after it reachable for the Java compiler.
                body.append("out.clearBuffer();\npageContext.forward(").append(url).append(");\nif (true) return;\n");
            } else {
                throw new ServletException(RB.getString(JSPTranslator.this, "JSPTranslator.UnknownAction", topPath, name));
            }
        }

        private int skipParams(String s, int from, String name) throws ServletException {
            int end = s.indexOf("</" + name, from);
            if (end < 0) {
                throw new ServletException(RB.getString(JSPTranslator.this, "JSPTranslator.Unterminated", topPath, "</" + name + ">"));
            }
            // Returns the position just after the closing tag's >.
            return s.indexOf('>', end) + 1;
        }

        private void customTag(String name, Map a) throws ServletException {
            int colon = name.indexOf(':');
            // The prefix is known to be declared here, since tagName returns only jsp or declared
            // prefixes and jsp: names go to action.
            TagLibraryInfo tli = (TagLibraryInfo) taglibs.get(name.substring(0, colon));
            TagInfo ti = tli.getTag(name.substring(colon + 1));
            if (ti == null) {
                throw new ServletException(RB.getString(JSPTranslator.this, "JSPTranslator.UnknownTag", topPath, name));
            }
            Class cls;
            try {
                // The handler class is loaded at translation time so its setters and interfaces
                // can be inspected.
                cls = Thread.currentThread().getContextClassLoader().loadClass(ti.getTagClassName());
            } catch (ClassNotFoundException e) {
                throw new ServletException(RB.getString(JSPTranslator.this, "JSPTranslator.UnknownTag", topPath, ti.getTagClassName()), e);
            }
            // n names both the handler and its doStartTag result, e.g. the page's third custom tag
            // uses _jspx_t2 and _jspx_e2.
            int n = tags++;
            String t = "_jspx_t" + n;
            String type = cls.getName();
            // The parent is the handler of the innermost open custom tag, or null at top level.
            String parent = tagStack.isEmpty() ? "null" : "_jspx_t" + ((Object[]) tagStack.get(tagStack.size() - 1))[1];
            // Opens a block, closed by endTag, whose handler comes from JRunPageContext by its
            // number.
            body.append("{\n").append(type).append(' ').append(t).append(" = (").append(type)
                .append(") ((jrun.jsp.runtime.JRunPageContext) pageContext).getTagHandlerInstance(").append(n).append(", ").append(type).append(".class);\n");
            body.append(t).append(".setPageContext(pageContext);\n").append(t).append(".setParent(").append(parent).append(");\n");
            for (java.util.Iterator it = a.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                String attr = (String) e.getKey();
                String[] v = (String[]) e.getValue();
                PropertyDescriptor pd;
                try {
                    // Each attribute must be a writable bean property of the handler, else
                    // translation fails.
                    pd = jrun.jsp.compiler.Utils.getPropertyDescriptor(cls, attr);
                } catch (java.beans.IntrospectionException ex) {
                    pd = null;
                }
                if (pd == null || pd.getWriteMethod() == null) {
                    throw new ServletException(RB.getString(JSPTranslator.this, "JSPTranslator.UnknownAttribute", topPath, name, attr));
                }
                // Request-time values are passed as written; literals are converted by literal()
                // to the setter's type.
                body.append(t).append('.').append(pd.getWriteMethod().getName()).append('(')
                    .append(v.length > 1 ? value(v) : literal(pd.getPropertyType(), v[0])).append(");\n");
            }
            boolean bodyTag = BodyTag.class.isAssignableFrom(cls);
            boolean iteration = IterationTag.class.isAssignableFrom(cls);
            String eval = "_jspx_e" + n;
            body.append("int ").append(eval).append(" = ").append(t).append(".doStartTag();\n");
            // When doStartTag returns SKIP_BODY the body and its do-loop are skipped.
            body.append("if (").append(eval).append(" != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {\n");
            if (bodyTag) {
                // For a BodyTag asking for buffering, out is replaced by the pushed body content
                // before doInitBody.
                body.append("if (").append(eval).append(" == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {\n")
                    .append("out = pageContext.pushBody();\n").append(t).append(".setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);\n")
                    .append(t).append(".doInitBody();\n}\n");
            }
            // This do { is closed by endTag, so all code generated for the body lands inside it.
            body.append("do {\n");
            // Pushed after its own code is written, so tags nested in its body find it as parent.
            tagStack.add(new Object[] {name, Integer.valueOf(n), Boolean.valueOf(bodyTag), Boolean.valueOf(iteration)});
        }

        private void endTag(String name, String path) throws ServletException {
            if (name.startsWith("jsp:")) {
                // jsp: actions generate nothing on closing; their bodies were handled in startTag.
                return;
            }
            // The name must match the innermost open tag, e.g. <a:x><a:y></a:x> fails on </a:x>.
            if (tagStack.isEmpty() || !((Object[]) tagStack.get(tagStack.size() - 1))[0].equals(name)) {
                throw new ServletException(RB.getString(JSPTranslator.this, "JSPTranslator.UnbalancedTag", topPath, name));
            }
            Object[] top = (Object[]) tagStack.remove(tagStack.size() - 1);
            String t = "_jspx_t" + top[1];
            String eval = "_jspx_e" + top[1];
            body.append("} while (");
            // Only an IterationTag repeats its body, while doAfterBody returns EVAL_BODY_AGAIN;
            // other tags run it once.
            body.append(((Boolean) top[3]).booleanValue() ? t + ".doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN" : "false");
            body.append(");\n");
            if (((Boolean) top[2]).booleanValue()) {
                // popBody runs under the same condition as pushBody, a start result of
                // EVAL_BODY_BUFFERED.
                body.append("if (").append(eval).append(" == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {\nout = pageContext.popBody();\n}\n");
            }
            // Closes the if and the block; SKIP_PAGE from doEndTag returns from _jspService.
            body.append("}\nif (").append(t).append(".doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {\nreturn;\n}\n}\n");
        }

        /** A literal attribute value as the setter's type takes it. */
        private String literal(Class type, String v) {
            // e.g. an int setter given "5" gets Integer.parseInt("5") in the generated code, so a
            // bad number fails at request time.
            if (type == int.class || type == Integer.class) return "java.lang.Integer.parseInt(" + quote(v) + ")";
            if (type == long.class || type == Long.class) return "java.lang.Long.parseLong(" + quote(v) + ")";
            if (type == boolean.class || type == Boolean.class) return "java.lang.Boolean.valueOf(" + quote(v) + ").booleanValue()";
            if (type == double.class || type == Double.class) return "java.lang.Double.parseDouble(" + quote(v) + ")";
            if (type == float.class || type == Float.class) return "java.lang.Float.parseFloat(" + quote(v) + ")";
            // A char property takes the first character, or a space for an empty value.
            if (type == char.class || type == Character.class) return "'" + (v.length() == 0 ? ' ' : v.charAt(0)) + "'";
            return quote(v);
        }

        String source() throws ServletException {
            // A custom tag still open at the end of the page fails the translation.
            if (!tagStack.isEmpty()) {
                throw new ServletException(RB.getString(JSPTranslator.this, "JSPTranslator.UnbalancedTag", topPath,
                        ((Object[]) tagStack.get(tagStack.size() - 1))[0]));
            }
            StringBuilder src = new StringBuilder();
            src.append("// translated from ").append(topPath).append('\n');
            // The servlet and JSP packages are always imported, then the page's imports in order.
            src.append("import javax.servlet.*;\nimport javax.servlet.http.*;\nimport javax.servlet.jsp.*;\nimport javax.servlet.jsp.tagext.*;\n");
            for (int i = 0; i < imports.size(); i++) {
                src.append("import ").append(imports.get(i)).append(";\n");
            }
            src.append("\npublic class ").append(className).append(" extends jrun.jsp.runtime.JRunJspPage")
               .append(threadSafe ? "" : " implements SingleThreadModel").append(" {\n");
            src.append(decls);
            if (info != null) {
                src.append("public String getServletInfo() { return ").append(quote(info)).append("; }\n");
            }
            src.append("public void _jspService(HttpServletRequest request, HttpServletResponse response)\n")
               .append("    throws java.io.IOException, ServletException {\n");
            src.append("JspFactory _jspx_factory = JspFactory.getDefaultFactory();\n");
            // Carries the page directive values, e.g. with the defaults null, true, 8192, true.
            src.append("PageContext pageContext = _jspx_factory.getPageContext(this, request, response, ")
               .append(errorPage == null ? "null" : quote(errorPage)).append(", ").append(session).append(", ")
               .append(buffer).append(", ").append(autoFlush).append(");\n");
            src.append("ServletContext application = pageContext.getServletContext();\n");
            src.append("ServletConfig config = pageContext.getServletConfig();\n");
            if (session) {
                src.append("HttpSession session = pageContext.getSession();\n");
            }
            src.append("JspWriter out = pageContext.getOut();\nObject page = this;\n");
            if (isErrorPage) {
                // Only an error page gets exception, read from the request attribute.
                src.append("Throwable exception = (Throwable) request.getAttribute(\"javax.servlet.jsp.jspException\");\n");
            }
            src.append("try {\n");
            if (contentType != null) {
                src.append("response.setContentType(").append(quote(contentType)).append(");\n");
            }
            src.append(body);
            // Any Throwable from the body clears the buffer and goes to handlePageException.
            src.append("} catch (Throwable t) {\nout.clearBuffer();\npageContext.handlePageException(t);\n");
            // The page context is released in finally, so even a forward's return releases it.
            src.append("} finally {\n_jspx_factory.releasePageContext(pageContext);\n}\n}\n}\n");
            return src.toString();
        }
    }
}
