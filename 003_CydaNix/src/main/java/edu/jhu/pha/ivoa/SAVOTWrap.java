/*
 * Adapts the SAVOT VOTable model (SavotVOTable and its ResourceSet, TableSet, FieldSet, TRSet and
 * TDSet collections) to the same VOTWrap interfaces, with one wrapper class for each level.
 * Constructors pass the node to SAVOTWrapClass, which rejects null, and the getters forward to the
 * stored node. Child collections are read whole, through the static set-to-array helpers at the
 * end, or singly through index methods that check the index against a count taken from the set.
 * Every count method treats a null set as 0, and a cell's getRef always returns null.
 */
package edu.jhu.pha.ivoa;

import cds.savot.model.FieldSet;
import cds.savot.model.ResourceSet;
import cds.savot.model.SavotData;
import cds.savot.model.SavotField;
import cds.savot.model.SavotResource;
import cds.savot.model.SavotTD;
import cds.savot.model.SavotTR;
import cds.savot.model.SavotTable;
import cds.savot.model.SavotTableData;
import cds.savot.model.SavotVOTable;
import cds.savot.model.TDSet;
import cds.savot.model.TRSet;
import cds.savot.model.TableSet;

/**
 * Implementation of {@link VOTWrap} using the SAVOT library.
 */
class SAVOTWrap {
    /**
     * Returns the revision string of this class.
     */
    public static String revision() {
        // A fixed version-control keyword string, returned as is.
        return "$Revision: 1.1 $";
    }

    /**
     * The only public wrapper here and so the entry point for a parsed SavotVOTable.
     */
    public static class SAVOTVOTable extends SAVOTWrapClass
                                     implements VOTWrap.VOTable {
        protected SavotVOTable _votable;

        public SAVOTVOTable(SavotVOTable votable)
                                 throws IllegalArgumentException {
            // The label passed here appears in the null message as "Trying to wrap null
            // SavotVOTable".
            super(votable, "SavotVOTable");
            _votable = votable;
        }

        public String getDescription() {
            return _votable.getDescription();
        }

        public VOTWrap.Resource[] getResources() {
            // A null ResourceSet gives a zero-length array.
            return SAVOTWrap.getResources(_votable.getResources());
        }

        public VOTWrap.Resource getResource(int index)
                           throws IllegalArgumentException {
            // getResourceCount gives 0 for a null set, so with no resources every index fails
            // here. That keeps the getItemAt call below from running on a null set.
            if (index < 0 || index > getResourceCount() - 1) {
                throw new SAVOTWrapIndexOutOfBoundsException("Resource", index,
                                                         getResourceCount() - 1);
            } else {
                // The set is fetched again instead of reused from the count. The cast narrows the
                // item to SavotResource, and an item of another class throws ClassCastException.
                return new SAVOTResource(
                    (SavotResource)_votable.getResources().getItemAt(index));
            }
        }

        /**
         * A null-safe count used by the bounds check: 0 when the VOTable holds no ResourceSet.
         */
        public int getResourceCount() {
            ResourceSet resources = _votable.getResources();
            return resources == null ? 0 : resources.getItemCount();
        }
    }

    /**
     * Wraps one resource, which can nest resources as well as tables.
     */
    protected static class SAVOTResource extends SAVOTWrapClass
                                         implements VOTWrap.Resource {
        protected SavotResource _resource;

        public SAVOTResource(SavotResource resource)
                             throws IllegalArgumentException {
            super(resource, "Resource");
            _resource = resource;
        }

        public String getDescription() {
            return _resource.getDescription();
        }

        public String getID() {
            return _resource.getId();
        }

        public String getName() {
            return _resource.getName();
        }

        public VOTWrap.Resource[] getResources() {
            return SAVOTWrap.getResources(_resource.getResources());
        }

        public VOTWrap.Resource getResource(int index)
                           throws IllegalArgumentException {
            // The same guard as the root: an index from 0 to count - 1, where the count is 0 for a
            // missing set.
            if (index < 0 || index > getResourceCount() - 1) {
                throw new SAVOTWrapIndexOutOfBoundsException("Resource", index,
                                                         getResourceCount() - 1);
            } else {
                return new SAVOTResource(
                    (SavotResource)_resource.getResources().getItemAt(index));
            }
        }

        public int getResourceCount() {
            // Returns 0 rather than failing when the resource has no nested set.
            ResourceSet resources = _resource.getResources();
            return resources == null ? 0 : resources.getItemCount();
        }

        public VOTWrap.Table[] getTables() {
            return SAVOTWrap.getTables(_resource.getTables());
        }

        public VOTWrap.Table getTable(int index)
                      throws IllegalArgumentException {
            // With 2 tables, index 2 fails with "Table index 2 out of bounds [0, 1]".
            if (index < 0 || index > getTableCount() - 1) {
                throw new SAVOTWrapIndexOutOfBoundsException("Table", index,
                                                             getTableCount() - 1);
            } else {
                return new SAVOTTable(
                    (SavotTable)_resource.getTables().getItemAt(index));
            }
        }

        public int getTableCount() {
            // A null TableSet counts as 0 tables, so getTable rejects every index.
            TableSet tables = _resource.getTables();
            return tables == null ? 0 : tables.getItemCount();
        }

        public String getType() {
            return _resource.getType();
        }
    }

    /**
     * Wraps one table: its FieldSet and its optional tabledata.
     */
    protected static class SAVOTTable extends SAVOTWrapClass
                                      implements VOTWrap.Table {
        protected SavotTable _table;

        public SAVOTTable(SavotTable table)
                           throws IllegalArgumentException {
            super(table, "Table");
            _table = table;
        }

        public String getDescription() {
            return _table.getDescription();
        }

        public VOTWrap.Field[] getFields() {
            return SAVOTWrap.getFields(_table.getFields());
        }

        public VOTWrap.Field getField(int index)
                      throws IllegalArgumentException {
            // Relies on getFieldCount to cover a null FieldSet, so getFields().getItemAt is
            // reached only when the set exists.
            if (index < 0 || index > getFieldCount() - 1) {
                throw new SAVOTWrapIndexOutOfBoundsException("Field", index,
                                                             getFieldCount() - 1);
            } else {
                return new SAVOTField(
                    (SavotField)_table.getFields().getItemAt(index));
            }
        }

        /**
         * Counts 0 when the table has no FieldSet.
         */
        public int getFieldCount() {
            FieldSet fields = _table.getFields();
            return fields == null ? 0 : fields.getItemCount();
        }

        public String getID() {
            return _table.getId();
        }

        public String getName() {
            return _table.getName();
        }

        public String getRef() {
            return _table.getRef();
        }

        /**
         * Returns null when the table has no SavotData or that data holds no SavotTableData.
         * Callers must check for null before reading rows.
         */
        public VOTWrap.TableData getTableData() {
            VOTWrap.TableData result = null;

            // There is no separate has-data flag in this model, so the two null checks alone
            // decide the result.
            SavotData data = _table.getData();
            if (data != null) {
                SavotTableData tableData = data.getTableData();
                if (tableData != null) {
                    result = new SAVOTTableData(tableData);
                }
            }

            return result;
        }
    }

    /**
     * Forwards the field attributes as strings. The SAVOT getter names differ in case
     * (getArraySize, getDataType, getUcd) but map one to one onto the VOTWrap names.
     */
    protected static class SAVOTField extends SAVOTWrapClass
                                      implements VOTWrap.Field {
        protected SavotField _field;

        public SAVOTField(SavotField field)
                           throws IllegalArgumentException {
            super(field, "Field");
            _field = field;
        }

        public String getArraySize() {
            return _field.getArraySize();
        }

        public String getDataType() {
            return _field.getDataType();
        }

        public String getDescription() {
            return _field.getDescription();
        }

        public String getID() {
            return _field.getId();
        }

        public String getName() {
            return _field.getName();
        }

        public String getPrecision() {
            return _field.getPrecision();
        }

        public String getRef() {
            return _field.getRef();
        }

        public String getType() {
            return _field.getType();
        }

        public String getUCD() {
            return _field.getUcd();
        }

        public String getUnit() {
            return _field.getUnit();
        }

        public String getWidth() {
            return _field.getWidth();
        }
    }

    protected static class SAVOTTableData extends SAVOTWrapClass
                                          implements VOTWrap.TableData {
        protected SavotTableData _tableData;

        public SAVOTTableData(SavotTableData tableData)
                              throws IllegalArgumentException {
            // The label makes a null argument report "Trying to wrap null Tabledata".
            super(tableData, "Tabledata");
            _tableData = tableData;
        }

        public VOTWrap.TR[] getTRs() {
            // A missing TRSet yields a zero-length row array.
            return SAVOTWrap.getTRs(_tableData.getTRs());
        }

        public VOTWrap.TR getTR(int index)
                     throws IllegalArgumentException {
            // getTRCount guards the getTRs().getItemAt call below; 10 rows allow indexes 0 to 9.
            if (index < 0 || index > getTRCount() - 1) {
                throw new SAVOTWrapIndexOutOfBoundsException("TR", index,
                                                             getTRCount() - 1);
            } else {
                return new SAVOTTR(
                    (SavotTR)_tableData.getTRs().getItemAt(index));
            }
        }

        /**
         * Returns 0 for a missing TRSet, which makes every getTR index out of bounds.
         */
        public int getTRCount() {
            TRSet trs = _tableData.getTRs();
            return trs == null ? 0 : trs.getItemCount();
        }
    }

    /**
     * One row; its cells come from the TDSet, either whole or by checked index.
     */
    protected static class SAVOTTR extends SAVOTWrapClass
                                   implements VOTWrap.TR {
        protected SavotTR _tr;

        public SAVOTTR(SavotTR tr)
                            throws IllegalArgumentException {
            super(tr, "Tr");
            _tr = tr;
        }

        public VOTWrap.TD[] getTDs() {
            return SAVOTWrap.getTDs(_tr.getTDs());
        }

        public VOTWrap.TD getTD(int index)
                      throws IllegalArgumentException {
            // With 5 cells, index 5 fails with "TD index 5 out of bounds [0, 4]".
            if (index < 0 || index > getTDCount() - 1) {
                throw new SAVOTWrapIndexOutOfBoundsException("TD", index,
                                                             getTDCount() - 1);
            } else {
                return new SAVOTTD((SavotTD)_tr.getTDs().getItemAt(index));
            }
        }

        public int getTDCount() {
            TDSet tds = _tr.getTDs();
            // A row with no TDSet counts as 0 cells.
            return tds == null ? 0 : tds.getItemCount();
        }
    }

    /**
     * One cell of a row.
     */
    protected static class SAVOTTD extends SAVOTWrapClass
                                   implements VOTWrap.TD {
        protected SavotTD _td;

        public SAVOTTD(SavotTD td)
                                  throws IllegalArgumentException {
            super(td, "Td");
            _td = td;
        }

        public String getPCDATA() {
            // The cell text comes from getContent and is exposed under the interface name
            // getPCDATA.
            return _td.getContent();
        }

        /**
         * SAVOT 4 keeps no ref on a TD.
         */
        public String getRef() {
            // Callers must allow for null here whatever the cell's markup holds.
            return null;
        }
    }

    /**
     * Its only job is the null check; each subclass keeps its own typed reference.
     */
    protected static abstract class SAVOTWrapClass {
        public SAVOTWrapClass(Object o, String type)
                              throws IllegalArgumentException {
            // type only feeds the message text, for example "Trying to wrap null Td".
            if (o == null) {
                throw new IllegalArgumentException(
                        "Trying to wrap null " + type);
            }
        }
    }

    /**
     * Exception thrown when an index is out of bounds.
     */
    protected static class SAVOTWrapIndexOutOfBoundsException
        extends ArrayIndexOutOfBoundsException {
        /**
         * Constructor specifying the array type and the index.
         *
         * @param arrayType the array type
         * @param index the index
         * @param max the maximum allowed array index
         */
        public SAVOTWrapIndexOutOfBoundsException(String arrayType,
                                                  int index, int max) {
            // Callers pass count - 1 as max, so an empty set shows a max of -1.
            super(arrayType + " index " + index + " out of bounds [0, " + max
                    + "]");
        }
    }

    /**
     * Turns a FieldSet into wrappers in set order, and a null set into a zero-length array. A null
     * item throws IllegalArgumentException from the wrapper, and an item of another class throws
     * ClassCastException from the cast.
     */
    protected static VOTWrap.Field[] getFields(FieldSet fields) {
        VOTWrap.Field[] result = new VOTWrap.Field[0];

        if (fields != null) {
            int len = fields.getItemCount();
            result = new VOTWrap.Field[len];

            for (int i = 0; i < len; i++) {
                result[i] = new SAVOTField((SavotField)fields.getItemAt(i));
            }
        }

        return result;
    }

    /**
     * The same pattern for the cells of one row.
     */
    protected static VOTWrap.TD[] getTDs(TDSet tds) {
        VOTWrap.TD[] result = new VOTWrap.TD[0];

        if (tds != null) {
            int len = tds.getItemCount();
            result = new VOTWrap.TD[len];

            for (int i = 0; i < len; i++) {
                result[i] = new SAVOTTD((SavotTD)tds.getItemAt(i));
            }
        }

        return result;
    }

    /**
     * The same pattern for rows; each call makes a new SAVOTTR for every row in the set.
     */
    protected static VOTWrap.TR[] getTRs(TRSet trs) {
        VOTWrap.TR[] result = new VOTWrap.TR[0];

        if (trs != null) {
            int len = trs.getItemCount();
            result = new VOTWrap.TR[len];

            for (int i = 0; i < len; i++) {
                result[i] = new SAVOTTR((SavotTR)trs.getItemAt(i));
            }
        }

        return result;
    }

    /**
     * The same pattern for the tables of a resource.
     */
    protected static VOTWrap.Table[] getTables(TableSet tables) {
        VOTWrap.Table[] result = new VOTWrap.Table[0];

        if (tables != null) {
            int len = tables.getItemCount();
            result = new VOTWrap.Table[len];

            for (int i = 0; i < len; i++) {
                result[i] = new SAVOTTable((SavotTable)tables.getItemAt(i));
            }
        }

        return result;
    }

    /**
     * Shared by the root and by nested resources, so each level is wrapped only when it is asked
     * for.
     */
    protected static VOTWrap.Resource[] getResources(ResourceSet resources) {
        VOTWrap.Resource[] result = new VOTWrap.Resource[0];

        if (resources != null) {
            int len = resources.getItemCount();
            result = new VOTWrap.Resource[len];

            for (int i = 0; i < len; i++) {
                result[i] =
                    new SAVOTResource((SavotResource)resources.getItemAt(i));
            }
        }

        return result;
    }
}
