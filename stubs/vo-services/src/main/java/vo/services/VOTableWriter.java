/*
 * Part of the stand-in VO services (see VOServices): writes a one-table VOTable 1.1 answer.
 */
package vo.services;

import java.util.List;

class VOTableWriter {
    private final StringBuilder xml = new StringBuilder();

    /**
     * Starts the document, its "results" resource and the table. Each field is
     * {name, ucd, datatype}.
     */
    VOTableWriter(String description, String[][] fields) {
        // QUERY_STATUS is always OK; this writer cannot report an error as a VOTable.
        xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
           .append("<VOTABLE version=\"1.1\" xmlns=\"http://www.ivoa.net/xml/VOTable/v1.1\">\n")
           .append("  <RESOURCE type=\"results\">\n")
           .append("    <DESCRIPTION>").append(escape(description)).append("</DESCRIPTION>\n")
           .append("    <INFO name=\"QUERY_STATUS\" value=\"OK\"/>\n")
           .append("    <TABLE>\n");
        for (String[] f : fields) {
            xml.append("      <FIELD name=\"").append(escape(f[0])).append('"');
            if (f[1] != null) xml.append(" ucd=\"").append(f[1]).append('"');
            xml.append(" datatype=\"").append(f[2]).append('"');
            if (f[2].equals("char")) xml.append(" arraysize=\"*\"");
            xml.append("/>\n");
        }
        xml.append("      <DATA>\n        <TABLEDATA>\n");
    }

    void row(List<?> values) {
        xml.append("          <TR>");
        for (Object v : values) xml.append("<TD>").append(v == null ? "" : escape(v.toString())).append("</TD>");
        xml.append("</TR>\n");
    }

    String end() {
        return xml.append("        </TABLEDATA>\n      </DATA>\n    </TABLE>\n  </RESOURCE>\n</VOTABLE>\n").toString();
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
