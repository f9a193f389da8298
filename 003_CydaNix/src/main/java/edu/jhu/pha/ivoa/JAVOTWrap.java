/*
 * Adapts a parsed JAVOT VOTable tree (Votable, Resource, Table, Field, Tabledata, Tr, Td) to the
 * VOTWrap interfaces, with one thin wrapper class for each level. Each wrapper hands its node to
 * JAVOTWrapClass, which rejects null, then keeps the node in a typed field and forwards its
 * getters to it. Child lists can be read whole, through the static Vector-to-array helpers at the
 * end, or one at a time through index methods that first check the index against the node's own
 * count. Every call builds fresh wrapper objects, and none are cached.
 */
package edu.jhu.pha.ivoa;

import CydaNix.Data;
import CydaNix.Field;
import CydaNix.Resource;
import CydaNix.Table;
import CydaNix.Tabledata;
import CydaNix.Td;
import CydaNix.Tr;
import CydaNix.Votable;

import java.util.Vector;

/**
 * Implementation of {@link VOTWrap} using the JAVOT library.
 */
class JAVOTWrap {
    /**
     * Returns the revision string of this class.
     */
    public static String revision() {
        // A fixed version-control keyword string, returned as is and not parsed here.
        return "$Revision: 1.1 $";
    }

    /**
     * The only public wrapper here and so the entry point: a caller wraps a parsed Votable here
     * and walks down through its resources.
     */
    public static class JAVOTVOTable extends JAVOTWrapClass
                                     implements VOTWrap.VOTable {
        protected Votable _votable;

        /**
         * When votable is null, the superclass throws IllegalArgumentException before the field is
         * set.
         */
        public JAVOTVOTable(Votable votable)
                                 throws IllegalArgumentException {
            super(votable, "Votable");
            _votable = votable;
        }

        public String getDescription() {
            return _votable.getDescription();
        }

        public VOTWrap.Resource[] getResources() {
            // A null vector from the library gives a zero-length array, never null.
            return JAVOTWrap.getResources(_votable.getResource());
        }

        public VOTWrap.Resource getResource(int index)
                           throws IllegalArgumentException {
            // Valid indexes run from 0 to count - 1. With 3 resources, index 3 throws with
            // "Resource index 3 out of bounds [0, 2]". With none, every index throws and the bound
            // reads [0, -1]. The thrown type is a subclass of ArrayIndexOutOfBoundsException.
            if (index < 0 || index > getResourceCount() - 1) {
                throw new JAVOTWrapIndexOutOfBoundsException("Resource", index,
                                                         getResourceCount() - 1);
            } else {
                // A new wrapper is made on each call, so two calls with the same index return
                // distinct objects.
                return new JAVOTResource(_votable.getResourceAt(index));
            }
        }

        public int getResourceCount() {
            return _votable.getResourceCount();
        }
    }

    /**
     * Wraps one resource, which can hold nested resources as well as tables, so it repeats the
     * root's resource accessors and adds the table ones.
     */
    protected static class JAVOTResource extends JAVOTWrapClass
                                         implements VOTWrap.Resource {
        protected Resource _resource;

        public JAVOTResource(Resource resource)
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
            return JAVOTWrap.getResources(_resource.getResource());
        }

        public VOTWrap.Resource getResource(int index)
                           throws IllegalArgumentException {
            // The same bounds rule as the root's getResource, applied here to nested resources.
            if (index < 0 || index > getResourceCount() - 1) {
                throw new JAVOTWrapIndexOutOfBoundsException("Resource", index,
                                                         getResourceCount() - 1);
            } else {
                return new JAVOTResource(_resource.getResourceAt(index));
            }
        }

        public int getResourceCount() {
            return _resource.getResourceCount();
        }

        public VOTWrap.Table[] getTables() {
            return JAVOTWrap.getTables(_resource.getTable());
        }

        public VOTWrap.Table getTable(int index)
                      throws IllegalArgumentException {
            // Checked against getTableCount, so an index past the last table is rejected before
            // the library is asked for it.
            if (index < 0 || index > getTableCount() - 1) {
                throw new JAVOTWrapIndexOutOfBoundsException("Table", index,
                                                             getTableCount() - 1);
            } else {
                return new JAVOTTable(_resource.getTableAt(index));
            }
        }

        public int getTableCount() {
            return _resource.getTableCount();
        }

        public String getType() {
            return _resource.getType();
        }
    }

    /**
     * Wraps one table: its field descriptions and, when present, its row data.
     */
    protected static class JAVOTTable extends JAVOTWrapClass
                                      implements VOTWrap.Table {
        protected Table _table;

        public JAVOTTable(Table table)
                           throws IllegalArgumentException {
            super(table, "Table");
            _table = table;
        }

        public String getDescription() {
            return _table.getDescription();
        }

        public VOTWrap.Field[] getFields() {
            return JAVOTWrap.getFields(_table.getField());
        }

        public VOTWrap.Field getField(int index)
                      throws IllegalArgumentException {
            // With 4 fields, valid indexes are 0 to 3, and index -1 or 4 reports the bound [0, 3].
            if (index < 0 || index > getFieldCount() - 1) {
                throw new JAVOTWrapIndexOutOfBoundsException("Field", index,
                                                             getFieldCount() - 1);
            } else {
                return new JAVOTField(_table.getFieldAt(index));
            }
        }

        public int getFieldCount() {
            return _table.getFieldCount();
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
         * Returns null, not an empty wrapper, both when the table has no data and when its data is
         * not held as tabledata. Callers must test for null before reading rows.
         */
        public VOTWrap.TableData getTableData() {
            VOTWrap.TableData result = null;

            // Both hasData and a null Data lead to the null result, so either sign of absence is
            // enough.
            if (_table.hasData()) {
                Data data = _table.getData();
                if (data != null && data.isTabledata()) {
                    result = new JAVOTTableData(data.getTabledata());
                }
            }

            return result;
        }
    }

    /**
     * Passes each field attribute through as the String the library gives. Sizes, widths and
     * precision are not parsed, and getArraysize is exposed as getArraySize.
     */
    protected static class JAVOTField extends JAVOTWrapClass
                                      implements VOTWrap.Field {
        protected Field _field;

        public JAVOTField(Field field)
                           throws IllegalArgumentException {
            super(field, "Field");
            _field = field;
        }

        public String getArraySize() {
            return _field.getArraysize();
        }

        public String getDataType() {
            return _field.getDatatype();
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

    /**
     * The row container of a table, reached only through JAVOTTable.getTableData.
     */
    protected static class JAVOTTableData extends JAVOTWrapClass
                                          implements VOTWrap.TableData {
        protected Tabledata _tableData;

        public JAVOTTableData(Tabledata tableData)
                              throws IllegalArgumentException {
            super(tableData, "Tabledata");
            _tableData = tableData;
        }

        public VOTWrap.TR[] getTRs() {
            return JAVOTWrap.getTRs(_tableData.getTr());
        }

        public VOTWrap.TR getTR(int index)
                     throws IllegalArgumentException {
            // A TR index equal to the row count fails. For example, 10 rows allow indexes 0 to 9.
            if (index < 0 || index > getTRCount() - 1) {
                throw new JAVOTWrapIndexOutOfBoundsException("TR", index,
                                                             getTRCount() - 1);
            } else {
                return new JAVOTTR(_tableData.getTrAt(index));
            }
        }

        public int getTRCount() {
            return _tableData.getTrCount();
        }
    }

    /**
     * One row; its cells are read like the rows above, either as a whole array or by checked
     * index.
     */
    protected static class JAVOTTR extends JAVOTWrapClass
                                   implements VOTWrap.TR {
        protected Tr _tr;

        public JAVOTTR(Tr tr)
                            throws IllegalArgumentException {
            super(tr, "Tr");
            _tr = tr;
        }

        public VOTWrap.TD[] getTDs() {
            return JAVOTWrap.getTDs(_tr.getTd());
        }

        public VOTWrap.TD getTD(int index)
                      throws IllegalArgumentException {
            // The cell count bounds the index, giving the message "TD index 5 out of bounds [0,
            // 4]" for a five-cell row asked for index 5.
            if (index < 0 || index > getTDCount() - 1) {
                throw new JAVOTWrapIndexOutOfBoundsException("TD", index,
                                                             getTDCount() - 1);
            } else {
                return new JAVOTTD(_tr.getTdAt(index));
            }
        }

        public int getTDCount() {
            return _tr.getTdCount();
        }
    }

    /**
     * One cell; both getters read straight from the wrapped Td.
     */
    protected static class JAVOTTD extends JAVOTWrapClass
                                   implements VOTWrap.TD {
        protected Td _td;

        public JAVOTTD(Td td)
                                  throws IllegalArgumentException {
            super(td, "Td");
            _td = td;
        }

        public String getPCDATA() {
            return _td.getPCDATA();
        }

        public String getRef() {
            return _td.getRef();
        }
    }

    /**
     * Its only job is the null check. It keeps no reference, so each subclass stores its own typed
     * node after super returns.
     */
    protected static abstract class JAVOTWrapClass {
        public JAVOTWrapClass(Object o, String type)
                              throws IllegalArgumentException {
            // type only feeds the message; wrapping a null Table gives "Trying to wrap null
            // Table".
            if (o == null) {
                throw new IllegalArgumentException(
                        "Trying to wrap null " + type);
            }
        }
    }

    /**
     * Exception thrown when an index is out of bounds.
     */
    protected static class JAVOTWrapIndexOutOfBoundsException
        extends ArrayIndexOutOfBoundsException {
        /**
         * Constructor specifying the array type and the index.
         *
         * @param arrayType the array type
         * @param index the index
         * @param max the maximum allowed array index
         */
        public JAVOTWrapIndexOutOfBoundsException(String arrayType,
                                                  int index, int max) {
            // Callers pass count - 1 as max, so an empty list shows a max of -1.
            super(arrayType + " index " + index + " out of bounds [0, " + max
                    + "]");
        }
    }

    /**
     * Turns a library Vector into wrappers in the same order, and a null vector into a zero-length
     * array. A null element makes the wrapper constructor throw IllegalArgumentException. An
     * element of another class makes the cast throw ClassCastException.
     */
    protected static VOTWrap.Field[] getFields(Vector fields) {
        VOTWrap.Field[] result = new VOTWrap.Field[0];

        if (fields != null) {
            int len = fields.size();
            result = new VOTWrap.Field[len];

            for (int i = 0; i < len; i++) {
                result[i] = new JAVOTField((Field)fields.get(i));
            }
        }

        return result;
    }

    /**
     * The same pattern as getFields, for the cells of one row.
     */
    protected static VOTWrap.TD[] getTDs(Vector tds) {
        VOTWrap.TD[] result = new VOTWrap.TD[0];

        if (tds != null) {
            int len = tds.size();
            result = new VOTWrap.TD[len];

            for (int i = 0; i < len; i++) {
                result[i] = new JAVOTTD((Td)tds.get(i));
            }
        }

        return result;
    }

    /**
     * The same pattern, for the rows of a tabledata; a 1000-row table gives 1000 new JAVOTTR
     * objects on every call.
     */
    protected static VOTWrap.TR[] getTRs(Vector trs) {
        VOTWrap.TR[] result = new VOTWrap.TR[0];

        if (trs != null) {
            int len = trs.size();
            result = new VOTWrap.TR[len];

            for (int i = 0; i < len; i++) {
                result[i] = new JAVOTTR((Tr)trs.get(i));
            }
        }

        return result;
    }

    /**
     * The same pattern, for the tables of a resource.
     */
    protected static VOTWrap.Table[] getTables(Vector tables) {
        VOTWrap.Table[] result = new VOTWrap.Table[0];

        if (tables != null) {
            int len = tables.size();
            result = new VOTWrap.Table[len];

            for (int i = 0; i < len; i++) {
                result[i] = new JAVOTTable((Table)tables.get(i));
            }
        }

        return result;
    }

    /**
     * Used both by the root and by nested resources, so each level of nesting is wrapped only when
     * it is asked for.
     */
    protected static VOTWrap.Resource[] getResources(Vector resources) {
        VOTWrap.Resource[] result = new VOTWrap.Resource[0];

        if (resources != null) {
            int len = resources.size();
            result = new VOTWrap.Resource[len];

            for (int i = 0; i < len; i++) {
                result[i] = new JAVOTResource((Resource)resources.get(i));
            }
        }

        return result;
    }
}
