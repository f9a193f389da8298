package rcms.utilities.hwcfg.eq.phy;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An object representation of a CSV-file
 */
class CsvDocument implements Iterable<CsvDocument.CsvRow> {

    /**
     * Every comma separates fields; quotes get no special treatment.
     */
    private String fieldSeparator = ","; /* always a comma */
    private boolean useTypes = false;

    private String[] columnNames = null;
    private String[] columnTypes = null;
    private List<CsvRow> rows = new ArrayList<CsvRow>();

    /**
     * Constructor initialising members.
     *
     * @param useTypes toggles the use of a second (type) row to the file
     */
    public CsvDocument(boolean useTypes) {
        this.useTypes = useTypes;
    }

    /**
     * Load a file from the classpath or, if not found there, from the file system.
     *
     * @param fileName file to load
     */
    public void loadFile(String fileName) {
        ArrayList<CsvRow> newRows = new ArrayList<CsvRow>();
        BufferedReader inputStream = null;
        try {
            // The classpath is tried first. The file system is used only when no resource of that
            // name exists.
            InputStream fis = CsvDocument.class.getClassLoader().getResourceAsStream(fileName);
            if (fis == null) {
                fis = new FileInputStream(fileName);
            }

            inputStream = new BufferedReader(new InputStreamReader(fis));
            String lineRead;

            lineRead = inputStream.readLine();
            // A limit of -1 keeps trailing empty fields. For example, "a,b," splits into three
            // fields, so rows stay aligned with the header.
            columnNames = lineRead.split(fieldSeparator, -1);

            // With types enabled, the second line is the type row and is never stored as data.
            if (useTypes) {
                lineRead = inputStream.readLine();
                columnTypes = lineRead.split(fieldSeparator, -1);
            }

            while ((lineRead = inputStream.readLine()) != null) {
               newRows.add(new CsvRow(this, lineRead.split(fieldSeparator, -1)));
            }
            ((ArrayList<CsvRow>) newRows).trimToSize();
            // Rows are replaced only after the whole file is read. On an I/O error the previous
            // rows are kept and the error is only printed.
            rows = newRows;
        } catch (FileNotFoundException ex) {
            System.out.println("Error reading file: " + fileName);
        } catch (IOException ex) {
            System.out.println("Error reading file: " + fileName);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ex) {

            }
        }
    }

    /**
     * Get method for a row inside the document.
     *
     * @param position the row identifier
     * @return a row of the document
     */
    public CsvRow get(int position) {
        return rows.get(position);
    }

    /**
     * Method to implement Iterable interface on document rows.
     *
     * @return an iterator to go over the rows of the document
     */
    @Override
    public Iterator<CsvRow> iterator() {
        if (rows != null) {
            return rows.iterator();
        }
        return null;
    }

    /**
     * This is a linear scan on every lookup. The first matching column wins, and -1 means no such
     * column.
     */
    private int indexOf(String columnName) {
        int columnIndex = 0;
        for (String columnTmp : columnNames) {
            if (columnTmp.equals(columnName)) {
                return columnIndex;
            }
            columnIndex++;
        }
        return -1;
    }

    /**
     * Inner class representing a row inside the document.
     */
    public class CsvRow {

        /**
         * A pointer to the enclosing document.
         */
        CsvDocument parent;

        /**
         * Is an array with the several field values.
         */
        String[] data;

        private CsvRow(CsvDocument parent, String[] data) {
            this.parent = parent;
            this.data = data;
            // The length check runs only when assertions are enabled.
            assert data.length == parent.columnNames.length;
        }

        /**
         * @return the value of column <code>columnName</code> in this row, or null if there is no such column
         */
        public String get(String columnName) {
            if (parent == null) {
                return null;
            }

            int id = parent.indexOf(columnName);
            if (id < 0 || id >= data.length) {
                return null;
            }

            return data[id];
        }

        /**
         * Function to print a row object in JSON.
         */
        @Override
        public String toString() {
            if (parent == null) {
                return null;
            }

            // Produces {"name":"value", ...}. For example, columns a,b with values 1,2 give
            // {"a":"1", "b":"2"}.
            String out = "{";
            for (int i = 0; i < data.length - 1; i++) {
                String dataTmp = data[i];
                out += "\"" + parent.columnNames[i] + "\":\"" + dataTmp.toString() + "\", ";
            }

            // The last field is written apart from the loop so no trailing ", " follows it.
            int exc = data.length - 1;
            String dataTmp = data[exc];
            out += "\"" + parent.columnNames[exc] + "\":\"" + dataTmp.toString() + "\"";
            out += "}";
            return out;
        }
    }
}
