/*
 * Holds a filter's name, class name and init-params, gathered in the order addInitParam is called;
 * getInitParams walks them in that same order.
 */
package jrun.servlet.metadata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import solberel.xml.XMLMetaData;

/** A filter of web.xml. */
public class FilterMetaData extends XMLMetaData {
    private String filterName;
    private String filterClass;
    /**
     * Final, so entries only accumulate; a second param with the same name is kept beside the
     * first, not put in its place.
     */
    private final List initParams = new ArrayList();

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getFilterClass() {
        return filterClass;
    }

    public void setFilterClass(String filterClass) {
        this.filterClass = filterClass;
    }

    public void addInitParam(InitParamMetaData p) {
        initParams.add(p);
    }

    public Iterator getInitParams() {
        return initParams.iterator();
    }
}
