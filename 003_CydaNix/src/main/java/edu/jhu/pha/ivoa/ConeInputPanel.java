/*
 * Builds a Swing panel that collects cone-search and SIAP parameters and turns them into request
 * URLs. The constructor fills two sorted maps from a "shortName - title" label to each resource,
 * and initPanel builds the two selection lists from those labels. The getters map the selected
 * labels back to resources. They then append RA, Dec and radius from the spinners to each service
 * URL, giving one named URL per resource that parses. initPanel must run after both maps are
 * filled, because the lists are built from the map keys at that moment.
 */
package edu.jhu.pha.ivoa;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

import org.us_vo.www.SimpleResource;

/**
 * Provides a widget for inputting the various parameters
 * necessary for making a cone search.  Users can select
 * which cone servers to use from a list, enter RA, Dec, and SR
 * values, and optionally show images pertaining to the results.
 */
class ConeInputPanel extends JPanel {
    /**
     * Constructs a <code>ConeInputPanel</code> configured for
     * for the given set of cone service resources and SIAP
     * dito.
     *
     * @param services array of SimpleResource objects describing
     * available cone services
     * @param siapServices array of SimpleResource objects describing
     * available SIAP services
     */
    public ConeInputPanel(SimpleResource[] services,
                          SimpleResource[] siapServices) {
        // A null array leaves the map empty, so the matching list shows no entries.
        if (services != null)
            for (int i=0,len=services.length; i<len; ++i) {
                String shortName = services[i].getShortName();
                shortName = (shortName == null) ? "" : shortName.trim();
                // The label is the map key, so two resources with the same short name and title
                // collapse into one entry, and the later one wins.
                _services.put(shortName + " - " + services[i].getTitle(),
                              services[i]);
            }

        if (siapServices != null)
            for (int i=0,len=siapServices.length; i<len; ++i) {
                String shortName = siapServices[i].getShortName();
                shortName = (shortName == null) ? "" : shortName.trim();
                _siapServices.put(shortName + " - " + siapServices[i].getTitle(),
                                  siapServices[i]);
            }

        // The protected no-argument constructor skips this call and the map filling, so a subclass
        // using it must fill the maps and call initPanel itself.
        initPanel();
    }

    public SimpleResource[] getServices() {
        List resourceList = new ArrayList();

        // The selected values are the label strings, and looking them up in the map returns the
        // resources. With nothing selected, the result is an empty array.
        Object[] keys = _serviceList.getSelectedValues();
        Map services = _services;
        for (int i=0,numKeys=keys.length; i<numKeys; ++i)
            resourceList.add(services.get(keys[i]));

        return (SimpleResource[]) resourceList.toArray(new SimpleResource[0]);
    }

    public SimpleResource[] getSIAPServices() {
        List resourceList = new ArrayList();

        Object[] keys = _siapServiceList.getSelectedValues();
        Map services = _siapServices;

        for (int i=0,numKeys=keys.length; i<numKeys; ++i)
            resourceList.add(services.get(keys[i]));

        return (SimpleResource[]) resourceList.toArray(new SimpleResource[0]);
    }

    /**
     * Returns an array of NameURLPair objects for the cone
     * searches to be performed.
     *
     * @return a NameURLPair[], one element for each
     * URL that should be cone-searched, or a zero-length
     * array if the URLs could not be determined.  If an
     * error occurred, it will be announced to the user via
     * the ErrorPrompter.
     */
    public NameURLPair[] getConeURLs() {
        SimpleResource[] services = getServices();
        double ra = getRA();
        double dec = getDec();
        double sr = getRadius();

        int numURLs = services.length;
        List urlList = new ArrayList();

        for (int i=0; i<numURLs; ++i) {
            // A null short name becomes "", as in the constructor. Whitespace runs become "_",
            // e.g. "My Cat" at RA 10.5 gives "My_Cat-RA_10.5-Dec_...".
            String name = (services[i].getShortName() == null ? "" :
                           services[i].getShortName().trim()).replaceAll("\\s+", "_") +
             "-RA_" + ra + "-Dec_" + dec + "-Radius_" + sr;

            String urlStr = services[i].getServiceURL();
            if (urlStr.indexOf('?') == -1)
                urlStr += "?";

            String queryStr =
             ((urlStr.endsWith("?") || urlStr.endsWith("&")) ? "" : "&")
             + "RA=" + ra + "&DEC=" + dec + "&SR=" + sr;

            try {
                // Whitespace is turned into %20 before parsing. A URL that still fails is reported
                // and skipped, so the array can be shorter than the selection.
                urlList.add(new NameURLPair(name,
                                            new URL((urlStr + queryStr).replaceAll("\\s+","%20"))));
            } catch (MalformedURLException e) {
                ErrorPrompter.showErrorDialog(null,
                                              "Malformed URL: " + urlStr +
                                              queryStr + ".  Skipping.", e);
            }
        }

        return (NameURLPair[]) urlList.toArray(new NameURLPair[0]);
    }

    /**
    * Returns an array of NameURLPair objects for the SIAP querys to be used
    * for obtaining images related to the NVO data.
    *
    * @return a NameURLPair[] having one entry
    * for each SIAP service to be used.
    */
    public NameURLPair[] getSIAPURLs() {
        SimpleResource[] services = getSIAPServices();
        double ra = getRA();
        double dec = getDec();
        double sr = getRadius();

        int numURLs = services.length;
        List urlList = new ArrayList();

        for (int i=0; i<numURLs; ++i) {
            // The "-SIAP-" marker keeps these names apart from the cone names built for the same
            // service and position.
            String name = (services[i].getShortName() == null ? "" :
                           services[i].getShortName().trim()).replaceAll("\\s+","_") + "-SIAP-RA_" + ra +
                         "-Dec_" + dec + "-Radius_" + sr;

            String urlStr = services[i].getServiceURL();
            if (urlStr.indexOf('?') == -1)
                urlStr += "?";

            // SIAP takes a position pair and a full size rather than a radius, so a radius of 0.25
            // at RA 10, Dec 20 gives "POS=10.0,20.0&SIZE=0.5".
            String queryStr =
             ((urlStr.endsWith("?") || urlStr.endsWith("&")) ? "" : "&")
             + "POS=" + ra + "," + dec + "&SIZE=" + (2.0 * sr);

            try {
                urlList.add(new NameURLPair(name,
                                            new URL((urlStr + queryStr).replaceAll("\\s+","%20"))));
            } catch (MalformedURLException e) {
                ErrorPrompter.showErrorDialog(null,
                                              "Malformed URL: " + urlStr +
                                              queryStr + ".  Skipping.", e);
            }
        }

        return (NameURLPair[]) urlList.toArray(new NameURLPair[0]);
    }

    /**
     * Only reports the checkbox state. Acting on it is left to the caller.
     */
    public boolean prefetchImages() {
        return _prefetchCheckBox.isSelected();
    }

    public double getRA() {
        // SpinnerNumberModel values are Numbers, so the cast holds even if the stored value is not
        // a Double.
        return ((Number) _raSpinner.getValue()).doubleValue();
    }

    public double getDec() {
        return ((Number) _decSpinner.getValue()).doubleValue();
    }

    public double getRadius() {
        return ((Number) _radiusSpinner.getValue()).doubleValue();
    }

    public static String revision() {
        return "$Revision: 1.3 $";
    }

    protected ConeInputPanel() {}

    protected void initPanel() {
        // The TreeMap key set is sorted, so the list shows services in alphabetical label order.
        _serviceList = new JList(_services.keySet().toArray());
        _serviceList.setVisibleRowCount(5);

        _siapServiceList = new JList(_siapServices.keySet().toArray());
        _siapServiceList.setVisibleRowCount(5);

        setBorder(BorderFactory.createEtchedBorder());
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        JPanel row = new JPanel(new FlowLayout());
        row.add(new JLabel("Cone Service: "));
        row.add(new JScrollPane(_serviceList));
        add(row);

        row = new JPanel(new FlowLayout());
        row.add(new JLabel("SIAP Service: "));
        row.add(new JScrollPane(_siapServiceList));
        add(row);

        row = new JPanel(new FlowLayout());
        row.add(_prefetchCheckBox);
        add(row);

        row = new JPanel(new FlowLayout());
        row.add(new JLabel("RA: "));
        row.add(_raSpinner);
        add(row);

        row = new JPanel(new FlowLayout());
        row.add(new JLabel("Dec: "));
        row.add(_decSpinner);
        add(row);

        row = new JPanel(new FlowLayout());
        row.add(new JLabel("Radius: "));
        row.add(_radiusSpinner);
        add(row);

        // The models start at 0.001, and this resets all three to 0.0, which lies inside each
        // model's range (RA 0 to 360, Dec -90 to 90, radius 0 to 90).
        _raSpinner.setValue(new Double(0.0));
        _decSpinner.setValue(new Double(0.0));
        _radiusSpinner.setValue(new Double(0.0));
    }

    protected void resetMaxSR(double maxSR) {
    }

    /**
     * A spinner whose text field always shows a decimal point and at least three fraction digits,
     * so 0 displays as "0.000", and whose width is fixed by the panel's TEXT_WIDTH.
     */
    protected static class MySpinner extends JSpinner {
        public MySpinner(ConeInputPanel outer,
                         SpinnerModel model) {
            super(model);

            this.outer = outer;

            // The cast holds because a JSpinner built on a SpinnerNumberModel gets a NumberEditor
            // as its default editor.
            JSpinner.NumberEditor editor = (JSpinner.NumberEditor) getEditor();
            DecimalFormat format = editor.getFormat();
            format.setDecimalSeparatorAlwaysShown(true);
            format.setMinimumFractionDigits(3);
        }

        public Dimension getPreferredSize() {
            Dimension d = super.getPreferredSize();
            // Swaps the text field's own preferred width for TEXT_WIDTH while keeping the arrow
            // buttons' width. If the whole spinner wants 120 and its field 90, a TEXT_WIDTH of 70
            // gives 100.
            d.width -= ((JSpinner.NumberEditor) getEditor()).getTextField().
             getPreferredSize().width;
            d.width += outer.TEXT_WIDTH;
            return d;
        }

        private final ConeInputPanel outer;
    }

    /**
     * Sized to the text "0000.000" so that all three spinners get the same width, wide enough for
     * values such as 359.750.
     */
    protected final int TEXT_WIDTH =
     new JTextField("0000.000").getPreferredSize().width;
    protected JList _serviceList;
    protected JList _siapServiceList;
    protected final JCheckBox _prefetchCheckBox = new JCheckBox("Pre-fetch " +
            "Images");
    /**
     * Field initializers run in textual order, so TEXT_WIDTH above is already set when these
     * spinners receive this panel.
     */
    protected final JSpinner _raSpinner = new MySpinner(this,
            new SpinnerNumberModel(0.001, 0.0, 360.0, 0.25));
    protected final JSpinner _decSpinner = new MySpinner(this,
            new SpinnerNumberModel(0.001, -90.0, 90.0, 0.25));
    protected final JSpinner _radiusSpinner = new MySpinner(this,
            new SpinnerNumberModel(0.001, 0.0, 90.0, 0.25));

    /**
     * Maps each display label to its SimpleResource. It is filled once in the constructor and read
     * by the selection getters.
     */
    protected final Map _services = new TreeMap();
    protected final Map _siapServices = new TreeMap();
}
