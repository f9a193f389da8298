package jrun.ejb.metadata;

import solberel.persistence.PersistentField;

/** A cmp-field of an entity bean. */
public class CMPFieldMetaData extends PersistentField {
}
