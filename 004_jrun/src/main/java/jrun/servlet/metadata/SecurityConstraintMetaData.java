/*
 * Collects a constraint's resource collections and role names; both getters return the live lists
 * themselves, not copies.
 */
package jrun.servlet.metadata;

import java.util.ArrayList;
import java.util.List;

import jrun.servlet.security.WebResourceCollection;

import solberel.xml.XMLMetaData;

/** A security-constraint of web.xml: its resource collections and the roles admitted. */
public class SecurityConstraintMetaData extends XMLMetaData {

    private final List collections = new ArrayList();
    /**
     * When this list is empty, WebAppSecurity skips the whole constraint and builds no filter for
     * it.
     */
    private final List roles = new ArrayList();

    public void addWebResourceCollection(WebResourceCollection c) {
        collections.add(c);
    }

    public List getWebResourceCollections() {
        return collections;
    }

    public void addRoleName(String role) {
        roles.add(role);
    }

    public List getRoleNames() {
        return roles;
    }
}
