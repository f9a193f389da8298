package jrun.jsp;

import java.io.Serializable;

/** The files a translated page was made from (the page and its static includes) with their times then. */
public class PageDependencyInfo implements Serializable {

    final String pagePath;
    final String[] files;
    final long[] times;

    /**
     * The arrays are kept as given, not copied; files[i] goes with times[i].
     */
    public PageDependencyInfo(String pagePath, String[] files, long[] times) {
        this.pagePath = pagePath;
        this.files = files;
        this.times = times;
    }
}
