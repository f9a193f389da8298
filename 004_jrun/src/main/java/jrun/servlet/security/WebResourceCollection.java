package jrun.servlet.security;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import solberel.xml.XMLMetaData;

/**
 * A web-resource-collection of a security constraint: named URL patterns (and HTTP methods,
 * all when none are listed), with the roles the constraint admits.
 */
public class WebResourceCollection extends XMLMetaData {

    /**
     * Null until setWebResourceName is called.
     */
    private String resourceName;
    /**
     * Patterns are kept as given and in the order added; duplicates are not removed.
     */
    private final List urlPatterns = new ArrayList();
    private final List methods = new ArrayList();
    private Collection roles = new ArrayList();

    public String getResourceName() {
        return resourceName;
    }

    public void setWebResourceName(String name) {
        resourceName = name;
    }

    public void addURLPattern(String pattern) {
        urlPatterns.add(pattern);
    }

    /**
     * Returns the live list, so changes made through it change this collection.
     */
    public List getURLPatterns() {
        return urlPatterns;
    }

    /**
     * Stored upper-cased so that appliesTo matches case-insensitively: "get" and "GET" name the
     * same method.
     */
    public void addHttpMethod(String method) {
        methods.add(method.toUpperCase());
    }

    /**
     * An empty method list means the collection covers every HTTP method.
     */
    public boolean appliesTo(String method) {
        return methods.isEmpty() || methods.contains(method.toUpperCase());
    }

    public Collection getRoles() {
        return roles;
    }

    /**
     * The roles collection is replaced whole, not merged; the one given is kept and is not copied.
     */
    void setRoles(Collection roles) {
        this.roles = roles;
    }
}
