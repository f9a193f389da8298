/*
 * Describes one tag of a tag library descriptor, using JSP as the body content when none is given
 * and passing no TagExtraInfo to the superclass. The class named by teiClass is instead loaded
 * through the thread's context class loader on the first call to getTagExtraInfo and stored with
 * setTagExtraInfo.
 */
package jrun.jsp.compiler;

import javax.servlet.jsp.tagext.TagAttributeInfo;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagInfo;
import javax.servlet.jsp.tagext.TagLibraryInfo;
import javax.servlet.jsp.tagext.TagVariableInfo;

/** A tag of a tag library descriptor; its TagExtraInfo class, when named, is loaded when first asked for. */
public class JRunTagInfo extends TagInfo {

    private final String teiClass;
    private boolean teiLoaded;

    public JRunTagInfo(String tagName, String tagClass, String bodyContent, String info, TagLibraryInfo library,
            String teiClass, TagAttributeInfo[] attributes, String displayName, String smallIcon, String largeIcon,
            TagVariableInfo[] variables) {
        super(tagName, tagClass, bodyContent == null ? TagInfo.BODY_CONTENT_JSP : bodyContent, info, library, null,
                attributes, displayName, smallIcon, largeIcon, variables);
        this.teiClass = teiClass;
    }

    public TagExtraInfo getTagExtraInfo() {
        if (!teiLoaded && teiClass != null) {
            // The flag is set before loading, so a failed load throws only once; later calls
            // return what the superclass holds, which stays null after a failure.
            teiLoaded = true;
            try {
                TagExtraInfo tei = (TagExtraInfo) Thread.currentThread().getContextClassLoader().loadClass(teiClass)
                        .getDeclaredConstructor().newInstance();
                setTagExtraInfo(tei);
            } catch (Exception e) {
                throw new IllegalStateException(teiClass, e);
            }
        }
        return super.getTagExtraInfo();
    }
}
