package jrun.security;

import java.util.Collection;

import javax.security.auth.callback.Callback;

/** Hands a login module the role names that a principal must hold one of. */
public class RolesCallback implements Callback {

    /**
     * Stays null until a handler sets it.
     */
    private Collection roles;

    public Collection getRoles() {
        return roles;
    }

    public void setRoles(Collection roles) {
        this.roles = roles;
    }
}
