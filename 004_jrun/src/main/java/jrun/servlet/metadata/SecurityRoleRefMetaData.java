package jrun.servlet.metadata;

import solberel.xml.XMLMetaData;

/** A security-role-ref of a servlet: the role name the servlet uses and the role it links to. */
public class SecurityRoleRefMetaData extends XMLMetaData {

    /**
     * WebAppSecurity maps this name to roleLink for each servlet; with a duplicate name the last
     * link wins.
     */
    private String roleName;
    private String roleLink;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String n) {
        roleName = n;
    }

    public String getRoleLink() {
        return roleLink;
    }

    public void setRoleLink(String l) {
        roleLink = l;
    }
}
