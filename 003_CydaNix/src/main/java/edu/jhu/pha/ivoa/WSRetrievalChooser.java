/*
 * Shows a modal Swing dialog where the user picks a search service (cone/SIAP or CAS) and turns
 * that service's input into name/URL pairs for the caller to fetch. The constructor first binds a
 * registry SOAP client, taken from the "registry" system property or from the first default
 * registry that answers a revisions() ping. It then queries that registry for CONE and SIAP%
 * resources to fill the cone panel. showRetrieveDialog builds the dialog once, blocks until OK,
 * Cancel or a window close sets the option, and then the caller reads getNameURLPairs or
 * getSIAPNameURLPairs. The static getImageNameURLPairs turns a SIAP VOTable response into numbered
 * image pairs with extensions taken from MIME2EXTENSION.
 */
package edu.jhu.pha.ivoa;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.us_vo.www.RegistryLocator;
import org.us_vo.www.RegistrySoap;

public class WSRetrievalChooser implements ActionListener, PropertyChangeListener {
    /**
     * Tried in this order by selectDefaultRegistry, and the first one that answers is kept.
     */
    public static final String[] DEFAULT_REGISTRY_URLS = new String[] {
        "http://nvo.stsci.edu/voregistry/registry.asmx",
	    "http://voservices.net/registry/registry.asmx"};

// Constants:
    public static final int APPROVE_OPTION = 0;
    public static final int CANCEL_OPTION = 1;
    /**
     * showRetrieveDialog presets this value, so a dialog that closes without OK, Cancel or a
     * window-closing event reports ERROR_OPTION.
     */
    public static final int ERROR_OPTION = 2;

// Attributes:
    protected JDialog _dialog;
    protected ServicePanel _servicePanel;
    protected JPanel _inputPanel;
    protected ControlPanel _controlPanel;
    protected ConeInputPanel _coneInputPanel;
    protected CASInputPanel _casInputPanel;
    /**
     * Holds one of the option constants, written by the control-panel and window listeners while
     * the modal dialog is showing.
     */
    protected int _option;
    /**
     * Result of the last getNameURLPairs call; it stays unchanged, initially null, when the
     * service index is neither 0 nor 1.
     */
    protected NameURLPair[] _urls;
    protected RegistrySoap _registry;

    /**
     * Keys are lower-case MIME types, because getImageNameURLPairs lower-cases the format cell
     * before the lookup; a type not listed gives no extension.
     */
    protected static final Map MIME2EXTENSION = new HashMap();
    static {
	MIME2EXTENSION.put("image/fits", "fits");
	MIME2EXTENSION.put("image/jpeg", "jpg");
	MIME2EXTENSION.put("image/gif", "gif");
	MIME2EXTENSION.put("image/png", "png");
	MIME2EXTENSION.put("image/tiff", "tif");
	MIME2EXTENSION.put("text/html", "html");
	MIME2EXTENSION.put("text/xml", "xml");
	MIME2EXTENSION.put("text/plain", "txt");
    }
    
    /**
     * Repeats until the dialog returns something other than APPROVE_OPTION; an exception is
     * printed and leaves status as it was, so the dialog opens again.
     */
    public static void main(String[] args) throws Exception {
	// Create WSRetrievalChooser, show retrieve dialog, try to retrieve
	// named objects, print them to stdout.

	WSRetrievalChooser chooser = new WSRetrievalChooser();
	int status = APPROVE_OPTION;
	while (status == APPROVE_OPTION) {
	    try {
		status = chooser.showRetrieveDialog(null);
		if (status == APPROVE_OPTION) {
		    NameURLPair[] urls = chooser.getNameURLPairs();
		    for (int i = 0; i < urls.length; i++) {
			// The cast expects the URL's content handler to return a stream; any other content
			// type throws ClassCastException, which the catch below reports.
			BufferedReader in = new BufferedReader(new InputStreamReader((InputStream)urls[i].getURL().getContent()));
			String line = in.readLine();
			while (line != null) {
			    System.out.println(line);
			    line = in.readLine();
			}
			System.out.flush();
		    }
		}
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
    }

// Operations:
    public WSRetrievalChooser() throws RemoteException {
	// The message is appended to the error shown when no registry can be reached.
	this ("If you're using the default registry, it's likely that the problem will go away if you download and install a new version of the Java package edu.jhu.pha.ivoa.");
    }

    public WSRetrievalChooser(String updateMessage) throws RemoteException {
	// A "registry" system property overrides the defaults; if it can't be used, an error is shown
	// and the defaults are tried.
	String url = System.getProperty("registry");
	updateMessage = "There was a problem retrieving registry data.  " + updateMessage;
	if (url != null) {
	    try {
		// Unlike the defaults, this registry is not pinged with revisions() here.
		setRegistry(new RegistryLocator().getRegistrySoap(new URL(url)));
	    } catch (Exception e) {
		ErrorPrompter.showErrorDialog(null, "Problem finding registry at " + url + ".  Trying default registries.", e);
		selectDefaultRegistry(updateMessage);
	    }
	} else {
	    selectDefaultRegistry(updateMessage);
	}
	// Get the cone and SIAP resources.  Pass them to the ConeInputPanel.
	setConeInputPanel(new ConeInputPanel(getRegistry().queryRegistry("ServiceType like 'CONE'").getSimpleResource(),
					     getRegistry().queryRegistry("ServiceType like 'SIAP%'").getSimpleResource()));
	setCASInputPanel(new CASInputPanel());
    }
    /**
     * Never throws: when every default fails it shows the last exception, and _registry keeps the
     * last stub that was set, because setRegistry runs before the ping.
     */
    protected void selectDefaultRegistry(String updateMessage) {
	boolean good =  false;
	Exception lastException = null;
	for (int i = 0; ! good && i < DEFAULT_REGISTRY_URLS.length; i++) {
	    try {
		setRegistry(new RegistryLocator().getRegistrySoap(new URL(DEFAULT_REGISTRY_URLS[i])));
		// The result is ignored; the call only proves that the service responds.
		getRegistry().revisions();  // Ping to make sure that this is good.
		good = true;
	    } catch (Exception e) {
		lastException = e;
	    }
	}
	if (! good) {
	    ErrorPrompter.showErrorDialog(null, updateMessage, lastException);
	}
    }
    /**
     * The dialog and its panels are built on the first call and reused afterwards; show() blocks
     * because the dialog is modal, so getOption reads the value set by the listener that closed
     * it.
     */
    public int showRetrieveDialog(JComponent parent) throws Exception {
        if (getDialog() == null) {
            // Create dialog
            setDialog(createDialog(parent, "Retrieve"));
            // Closing the window counts as cancel:
            getDialog().addWindowListener(new WindowAdapter() {
                // Only records the choice; JDialog's default hide-on-close action is what ends the
                // blocking show().
                public void windowClosing(WindowEvent e) {
                    setOption(CANCEL_OPTION);
                }
            });
        }
        // Show dialog
        setOption(ERROR_OPTION);
        getDialog().show();
	return getOption();
    }
    /**
     * Index 0 is the cone panel and 1 is CAS; this needs the dialog to exist, because
     * createContentPane is where the service panel is made.
     */
    public NameURLPair[] getNameURLPairs() {
	switch (getServicePanel().getService()) {
	case 0:
	    setNameURLPairs(getConeInputPanel().getConeURLs());
	    break;
	case 1:
	    setNameURLPairs(getCASInputPanel().getCASURLs());
	    break;
	default:
	    // Shouldn't be reached
	}
	return _urls;
    }

    /**
     * Returns an empty array unless the cone service is selected.
     */
    public NameURLPair[] getSIAPNameURLPairs() {
	NameURLPair[] result = new NameURLPair[0];
	if (getServicePanel().getService() == 0) {
	    result = getConeInputPanel().getSIAPURLs();
	}
	return result;
    }

    /**
     * Static, so it does not depend on any dialog state; each row that has an image access
     * reference gives one pair.
     */
    public static NameURLPair[] getImageNameURLPairs(InputStream siapStream, String namePrefix)
	throws Exception {
	List results = new ArrayList();

	VOTWrap.VOTable votable = VOTWrap.createVOTable(siapStream);
	VOTWrap.Resource[] resources = votable.getResources();
	VOTWrap.Resource resultsResource = null;
	int sequence = 0;
	// Prefers the first resource whose type is "results"; with no resources at all, the result is
	// an empty array.
	for (int i = 0; i < resources.length && resultsResource == null; i++) {
	    if ("results".equals(resources[i].getType())) {
		resultsResource = resources[i];
	    }
	}
	if (resultsResource == null && resources.length > 0) {
	    // Couldn't find results; assume that the first resource contains it.
	    resultsResource = resources[0];
	}
	if (resultsResource != null) {
	    VOTWrap.Table[] tables = resultsResource.getTables();
	    for (int i = 0; i < tables.length; i++) {
		VOTWrap.Table table = tables[i];
		VOTWrap.Field[] fields = table.getFields();
		int urlField = -1;
		int fileExtensionField = -1;
		// The loop scans every field, so a format field that comes after the first
		// access-reference field is still found and gives those rows a file extension.
		for (int j = 0; j < fields.length; j++) {
		    // Only the first access-reference column is used, while the last format column found
		    // wins.
		    if ("VOX:Image_AccessReference".equals(fields[j].getUCD())) {
			if (urlField == -1)
			    urlField = j;
		    } else if ("VOX:Image_Format".equals(fields[j].getUCD())) {
			fileExtensionField = j;
		    }
		}
		if (urlField != -1) {
		    VOTWrap.TableData tableData = table.getTableData();
		    if (tableData != null) {
			VOTWrap.TR[] trs = tableData.getTRs();
			if (trs != null) {
			    for (int k = 0; k < trs.length; k++) {
				// Text that is not a valid URL throws MalformedURLException, which ends the whole
				// call rather than skipping the row.
				VOTWrap.TD urlTD = trs[k].getTD(urlField);
				String fileExtension = "";
				if (fileExtensionField != -1) {
				    String mimeType = trs[k].getTD(fileExtensionField).getPCDATA();
				    mimeType = (mimeType == null) ? null : mimeType.toLowerCase();
				    fileExtension = (String)MIME2EXTENSION.get(mimeType);
				    fileExtension = fileExtension == null ? "" : "." + fileExtension;
				}
				// Sequence counts across all tables; with prefix "img", a row in "IMAGE/JPEG" then
				// a row in an unlisted type give "img_0.jpg" and "img_1".
				results.add(new NameURLPair(namePrefix + "_" + (sequence++) + fileExtension,
							    new URL(urlTD.getPCDATA())));
			    }
			}
		    }
		}
	    }
	}
	return (NameURLPair[])results.toArray(new NameURLPair[0]);
    }

    /**
     * Delegates to the cone panel, the only panel that holds this setting.
     */
    public boolean prefetchImages() {
	return getConeInputPanel().prefetchImages();
    }

    /**
     * Only "OK" and "Cancel" from the control panel are handled; dispose() unblocks show(), and
     * _dialog is kept, so the next showRetrieveDialog shows the same dialog again.
     */
    public void actionPerformed(ActionEvent e) {
	Object source = e.getSource();
	String command = e.getActionCommand();

	if (source == getControlPanel()) {
	    if ("OK".equals(command)) {
		setOption(APPROVE_OPTION);
		getDialog().dispose();
	    } else if ("Cancel".equals(command)) {
		setOption(CANCEL_OPTION);
		getDialog().dispose();
	    }
	}
    }
    /**
     * Swaps the single cell of the input panel's 1x1 grid; revalidate lays it out again, but the
     * dialog is not re-packed, so its size stays the same.
     */
    public void propertyChange(PropertyChangeEvent e) {
	Object source = e.getSource();
	String propertyName = e.getPropertyName();

	if (source == getServicePanel()) {
	    JPanel inputPanel = getInputPanel();

	    if ("Service".equals(propertyName)) {
		inputPanel.removeAll();
		switch (((Integer)e.getNewValue()).intValue()) {
		case 0:
		    inputPanel.add(getConeInputPanel());
		    break;
		case 1:
		    inputPanel.add(getCASInputPanel());
		    break;
		default:
		    // Shouldn't be reached
		}
		inputPanel.revalidate();
	    }
	}
    }
    /**
     * Clearing _dialog makes the next showRetrieveDialog build new control, service and input
     * panels, while the cone and CAS panels from the constructor are reused.
     */
    public void dispose() {
	if (getDialog() != null) {
	    getDialog().dispose();
	    setDialog(null);
	}
    }
    /**
     *  Returns the RCS revision.
     *  @return revision.
     */
    public static String revision() { return "$Revision: 1.9 $"; }
    
    // Utility method to help with dialog creation.
    protected JDialog createDialog(Component parent, String title)
	throws HeadlessException {
        // The owner is the parent itself or its nearest Frame ancestor; a null parent gives a
        // dialog with no owner, and the Frame class is looked up once and cached in frameClass.
        Frame frame = parent instanceof Frame ? (Frame)parent
	: (Frame)SwingUtilities.getAncestorOfClass(frameClass == null ? (frameClass = classForName("java.awt.Frame")) : frameClass, parent);
        // Modal, which is what makes show() block in showRetrieveDialog.
        JDialog dialog = new JDialog(frame, title, true);
        dialog.setContentPane(createContentPane());
        // Packed before positioning, so centring on the parent uses the final size.
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        return dialog;
    }
    
    protected JComponent createContentPane() {
	JPanel pane = new JPanel();
        pane.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
	// Created first but added last, under the padded pane.
	setControlPanel(new ControlPanel(this));

	// Service inputs
	setInputPanel(new JPanel(new GridLayout(1,1)));
	setServicePanel(new ServicePanel(this));
	pane.add(getServicePanel());
	// Fixed 10-pixel vertical gap; preferred size equals minimum so the box layout doesn't stretch
	// it.
	pane.add(new JComponent() {
		public Dimension getPreferredSize() {
		    return getMinimumSize();
		}
		public Dimension getMinimumSize() {
		    return new Dimension(0, 10);
		}
	    });
	pane.add(getInputPanel());
	// The dialog opens showing the cone panel, matching service index 0 in getNameURLPairs.
	getInputPanel().add(getConeInputPanel());
	pane.add(new JComponent() {
		public Dimension getPreferredSize() {
		    return getMinimumSize();
		}
		public Dimension getMinimumSize() {
		    return new Dimension(0, 10);
		}
	    });
	Box contentPane = new Box(BoxLayout.Y_AXIS);
	contentPane.add(pane);
	contentPane.add(getControlPanel());
	return contentPane;
    }
    
// Accessor methods:
    protected JDialog getDialog() {
	return _dialog;
    }
    protected void setDialog(JDialog dialog) {
	_dialog = dialog;
    }
    protected ControlPanel getControlPanel() {
	return _controlPanel;
    }
    protected void setControlPanel(ControlPanel controlPanel) {
	_controlPanel = controlPanel;
    }
    protected ServicePanel getServicePanel() {
	return _servicePanel;
    }
    protected void setServicePanel(ServicePanel servicePanel) {
	_servicePanel = servicePanel;
    }
    protected JPanel getInputPanel() {
	return _inputPanel;
    }
    protected void setInputPanel(JPanel inputPanel) {
	_inputPanel = inputPanel;
    }
    protected int getOption() {
	return _option;
    }
    protected void setOption(int option) {
	_option = option;
    }
    protected RegistrySoap getRegistry() {
	return _registry;
    }
    protected void setRegistry(RegistrySoap registry) {
	_registry = registry;
    }
    protected ConeInputPanel getConeInputPanel() {
	return _coneInputPanel;
    }
    protected void setConeInputPanel(ConeInputPanel coneInputPanel) {
	_coneInputPanel = coneInputPanel;
    }
    protected CASInputPanel getCASInputPanel() {
	return _casInputPanel;
    }
    protected void setCASInputPanel(CASInputPanel casInputPanel) {
	_casInputPanel = casInputPanel;
    }
    protected void setNameURLPairs(NameURLPair[] urls) {
	_urls = urls;
    }

    /**
     * Lazily filled by createDialog on its first use.
     */
    static Class frameClass;


    // Utility method to help with dynamic class loading.
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
