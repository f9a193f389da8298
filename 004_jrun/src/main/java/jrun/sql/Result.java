package jrun.sql;

import java.io.Serializable;

/** One cell of a copied result: its table, column label, value and java.sql.Types type. */
public class Result implements Serializable {

    private final String table;
    private final String label;
    private final Object value;
    private final int type;

    public Result(String table, String label, Object value, int type) {
        this.table = table;
        this.label = label;
        this.value = value;
        // The cell is serialized with the result, so value must be Serializable for it to travel.
        this.type = type;
    }

    public String getTable() { return table; }
    public String getLabel() { return label; }
    public Object getValue() { return value; }
    public int getType() { return type; }
}
