/*
 * Describes one end of a container-managed relationship. It holds the role name, the opposite
 * role, the entity bean that owns it, and the CMR field it maps to.
 */
package jrun.ejb.metadata;

import solberel.persistence.CMRPersistentFieldMetaData;
import solberel.xml.XMLMetaData;

/** A role of a container-managed relationship between two entity beans. */
public class EJBRelationshipRoleMetaData extends XMLMetaData {

    private String roleName;
    /**
     * Each role points to the other only through its own partner field, so both roles' partners
     * must be set separately.
     */
    private EJBRelationshipRoleMetaData partner;
    private EntityMetaData owner;
    private CMRPersistentFieldMetaData cmrField;

    public String getEJBRelationshipRoleName() { return roleName; }
    public void setEjbRelationshipRoleName(String n) { roleName = n; }
    public EJBRelationshipRoleMetaData getPartner() { return partner; }
    public void setPartner(EJBRelationshipRoleMetaData p) { partner = p; }
    public EntityMetaData getOwner() { return owner; }
    public void setOwner(EntityMetaData o) { owner = o; }
    public CMRPersistentFieldMetaData getCMRFieldMetaData() { return cmrField; }
    public void setCMRFieldMetaData(CMRPersistentFieldMetaData f) { cmrField = f; }
}
