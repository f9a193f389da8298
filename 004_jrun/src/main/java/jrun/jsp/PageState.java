package jrun.jsp;

import javax.servlet.Servlet;

/** What the engine knows of one page: its class, its dependencies and its loaded servlet. */
public class PageState {

    public final String className;
    public final String pagePath;
    /**
     * The constructor leaves pdi and servlet null and lastReloadCheck zero.
     */
    public PageDependencyInfo pdi;
    public Servlet servlet;
    public long lastReloadCheck;

    public PageState(String className, String pagePath) {
        this.className = className;
        this.pagePath = pagePath;
    }
}
