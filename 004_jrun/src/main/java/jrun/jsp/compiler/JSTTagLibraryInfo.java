package jrun.jsp.compiler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.tagext.TagAttributeInfo;
import javax.servlet.jsp.tagext.TagInfo;
import javax.servlet.jsp.tagext.TagLibraryInfo;

import jrun.jsp.JSPEngine;
import jrun.jsp.JSPTranslator;

/**
 * A tag library given as a folder of .jst pages: each page is a tag named after its file,
 * translated like a JSP page into a tag handler class.
 */
public class JSTTagLibraryInfo extends TagLibraryInfo {

    private final JSPEngine engine;

    public JSTTagLibraryInfo(String uri, String resolvedUri, JSPEngine engine) {
        super(null, uri);
        this.engine = engine;
        List list = new ArrayList();
        String dir = engine.getServletContext().getRealPath(resolvedUri);
        // With no real path or an unlistable folder, the library has no tags.
        String[] files = dir == null ? null : new File(dir).list();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].endsWith(".jst")) {
                // For example, "/tags" and "box.jst" give page "/tags/box.jst" and tag "box", with
                // its class from getPageClassName.
                String page = (resolvedUri.endsWith("/") ? resolvedUri : resolvedUri + "/") + files[i];
                list.add(new TagInfo(files[i].substring(0, files[i].length() - 4), jrun.jsp.Utils.getPageClassName(page),
                        TagInfo.BODY_CONTENT_JSP, null, this, null, new TagAttributeInfo[0]));
            }
        }
        tags = (TagInfo[]) list.toArray(new TagInfo[list.size()]);
    }

    public JSPTranslator getTranslator() {
        // Each call builds a new translator.
        return new JSPTranslator(engine.getServletContext(), engine);
    }
}
