package edu.jhu.pha.ivoa;

import java.awt.GridLayout;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Provides a widget for entering the query text
 * of a CAS query.
 */
class CASInputPanel extends JPanel {
    /**
     * Constructs a <code>CASInputPanel</code> holding a scrollable
     * text area for the query.
     */
    public CASInputPanel() {
        super(new GridLayout(1,1));

        add(new JScrollPane(_queryField));
    }

    /**
     * Returns the query text URL-encoded as UTF-8, or null after showing an error dialog if the
     * encoding is not supported.
     */
    public String getQuery() {
        String result = null;

        try {
            result = URLEncoder.encode(_queryField.getText(),
             "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ErrorPrompter.showErrorDialog(null,
             "Problem encoding CAS query.",
             e);
            result = null;
        }

        return result;
    }

    /**
     * Returns an array of NameURLPair objects describing the query to be executed.
     *
     * @return a NameURLPair[], or zero-length one if an error occurred.
     */
    public NameURLPair[] getCASURLs() {
        String query = getQuery();
        // Callers always get an array, never null; it is zero-length when encoding failed or the
        // URL could not be built.
        NameURLPair[] result = new NameURLPair[0];

        if (query == null)
            return result;

        // The query is already encoded, so it can be appended directly after the "?" that ends
        // CAS_URL.
        String queryStr = "sqlcmd=" + query;

        List urlList = new ArrayList();

        try {
            // At most one pair is produced; a malformed URL is reported and skipped, leaving the
            // list empty.
            urlList.add(new NameURLPair("CAS",
             new URL(CAS_URL + queryStr)));
        } catch (MalformedURLException e) {
            ErrorPrompter.showErrorDialog(null,
             "Malformed URL: " + CAS_URL + queryStr + ".  Skipping.",
             e);
        }

        result = (NameURLPair[]) urlList.toArray(new NameURLPair[0]);
        return result;
    }

    public static String revision() {
        return "$Revision: 1.2 $";
    }

    /**
     * URL to pre-pend for CAS queries; the system property "cas" overrides it.
     */
    public static final String CAS_URL=System.getProperty("cas", "http://voservices.net/CasService/ws_v1_0/CasService.asmx/GetVoTable?");

    protected final JTextArea _queryField = new JTextArea();
}
