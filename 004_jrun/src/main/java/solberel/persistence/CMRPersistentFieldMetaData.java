/*
 * Holds one cmr-field: the relationship it belongs to, the metadata of the related bean's store
 * manager, whether it holds many beans, and its declared type. Its name is stored in the inherited
 * persistent-field name, so getName and getCMRFieldName always agree.
 */
package solberel.persistence;

/** A cmr-field: a bean's field that holds related beans (one, or a collection). */
public class CMRPersistentFieldMetaData extends PersistentField {

    private Object relationshipName;
    private CMP20JDBCStoreManagerMetaData related;
    private boolean many;
    private String type;

    public String getCMRFieldName() { return getName(); }
    public void setCmrFieldName(String n) { setName(n); }
    public String getCMRFieldType() { return type; }
    public void setCmrFieldType(String t) { type = t; }
    public void setRelationshipName(Object n) { relationshipName = n; }
    public CMP20JDBCStoreManagerMetaData getRelatedObjectMetaData() { return related; }
    /**
     * Links to the store manager metadata of the bean on the other side of the relationship.
     */
    public void setRelatedObjectMetaData(CMP20JDBCStoreManagerMetaData md) { related = md; }
    /**
     * True when the field holds a collection of related beans rather than one.
     */
    public boolean isMany() { return many; }
    public void setMany(boolean b) { many = b; }
}
