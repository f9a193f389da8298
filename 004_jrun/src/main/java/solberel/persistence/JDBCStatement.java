/*
 * Runs one mapped SQL statement over a JDBC connection. The constructor rewrites the SQL once,
 * turning each :name and ?n marker into a plain ? and recording in order whether a field or an
 * argument feeds it. execute then binds those values and runs either an update or a query; a query
 * copies columns into the target object's fields or gathers keys into the arguments' key
 * collection. setCollection decides whether a query with no key collection reads past its first
 * row.
 */
package solberel.persistence;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;

import solberel.util.ClassUtil;
import solberel.util.ObjectUtil;

/**
 * One SQL statement of a mapping. In its SQL, :name stands for the object's field name and
 * ?n for the method's argument n (1 based); all become parameters. A query fills the object's
 * fields from the columns of the same (case-blind) name; with a key collection, every row adds
 * a key (or, for a finder of a Java type, the first column's value). It returns the update count
 * or the number of rows.
 */
public class JDBCStatement {

    private final StatementMetaData md;
    private boolean collection;
    private String sql;
    private final List bindings = new ArrayList();

    public JDBCStatement(StatementMetaData md) {
        this.md = md;
        parse(md.getSql() == null ? "" : md.getSql().trim());
    }

    /**
     * Example: "update t set a = :a where id = ?1" becomes "update t set a = ? where id = ?" with
     * bindings ":a" then "?1". A ':' not followed by an identifier start, or a '?' not followed by
     * a digit, is copied unchanged.
     */
    private void parse(String text) {
        StringBuffer sb = new StringBuffer();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if ((c == ':' || c == '?') && i + 1 < text.length()
                    && (c == ':' ? Character.isJavaIdentifierStart(text.charAt(i + 1)) : Character.isDigit(text.charAt(i + 1)))) {
                int e = i + 1;
                while (e < text.length() && Character.isJavaIdentifierPart(text.charAt(e))) {
                    e++;
                }
                // The marker character stays first in the binding, which is how execute tells a
                // field name from an argument number.
                bindings.add(c + text.substring(i + 1, e));
                sb.append('?');
                i = e;
            } else {
                sb.append(c);
                i++;
            }
        }
        sql = sb.toString();
    }

    public String getSource() {
        return md.getSource();
    }

    public void setCollection(boolean b) {
        collection = b;
    }

    public int execute(JDBCStatementArguments args) throws Exception {
        try (PreparedStatement ps = args.connection.prepareStatement(sql)) {
            for (int i = 0; i < bindings.size(); i++) {
                String b = (String) bindings.get(i);
                // Argument numbers are 1-based, so ?1 reads params[0].
                Object v = b.charAt(0) == ':' ? ObjectUtil.getValue(args.object, b.substring(1))
                        : args.params[Integer.parseInt(b.substring(1)) - 1];
                ps.setObject(i + 1, v);
            }
            // The SQL was trimmed in the constructor, so leading spaces don't hide a select. Any
            // other statement returns its update count.
            if (!sql.regionMatches(true, 0, "select", 0, 6)) {
                return ps.executeUpdate();
            }
            int rows = 0;
            try (ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData rmd = rs.getMetaData();
                while (rs.next()) {
                    rows++;
                    // With a return type and a key collection, the first column of each row is
                    // taken as the key and no fields are filled.
                    if (args.returnType != null && args.keys != null) {
                        args.keys.add(rs.getObject(1));
                        continue;
                    }
                    for (int c = 1; c <= rmd.getColumnCount() && args.object != null; c++) {
                        java.lang.reflect.Field f = field(args.object.getClass(), rmd.getColumnLabel(c));
                        if (f != null) {
                            f.set(args.object, convert(rs.getObject(c), f.getType()));
                        }
                    }
                    // Every row refills the same object, so each key is made from the row just
                    // copied in.
                    if (args.keys != null && args.keyFactory != null) {
                        args.keys.add(args.keyFactory.createKey(args.object));
                    }
                    // With no key collection and no collection flag, only the first row is read,
                    // so the count is 0 or 1.
                    if (args.keys == null && !collection) {
                        break;
                    }
                }
            }
            return rows;
        }
    }

    /**
     * Matches the column label against fields declared on the class or any superclass without
     * regard to case, nearest class first; e.g. a column ID finds a field named id.
     */
    private static java.lang.reflect.Field field(Class cls, String column) {
        for (Class c = cls; c != null; c = c.getSuperclass()) {
            java.lang.reflect.Field[] fs = c.getDeclaredFields();
            for (int i = 0; i < fs.length; i++) {
                if (fs[i].getName().equalsIgnoreCase(column)) {
                    return ClassUtil.getField(c, fs[i].getName());
                }
            }
        }
        return null;
    }

    /**
     * Narrows JDBC numbers to the field's numeric type, e.g. a BigDecimal 5 for an int field
     * becomes Integer 5. A primitive type never counts as an instance, so such fields always
     * convert. Unlisted types keep the value as it is.
     */
    private static Object convert(Object v, Class type) {
        if (v instanceof Number && !type.isInstance(v)) {
            Number n = (Number) v;
            if (type == int.class || type == Integer.class) return Integer.valueOf(n.intValue());
            if (type == long.class || type == Long.class) return Long.valueOf(n.longValue());
            if (type == double.class || type == Double.class) return Double.valueOf(n.doubleValue());
            if (type == float.class || type == Float.class) return Float.valueOf(n.floatValue());
            if (type == short.class || type == Short.class) return Short.valueOf(n.shortValue());
        }
        return v;
    }
}
