package rcms.utilities.hwcfg.gui.graphviewer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.icepdf.core.pobjects.Document;
import org.icepdf.ri.common.SwingController;
import org.icepdf.ri.common.SwingViewBuilder;
import org.icepdf.ri.util.PropertiesManager;

import rcms.utilities.hwcfg.dp.DAQPartition;
import rcms.utilities.hwcfg.dp.DAQPartitionProperty;
import rcms.utilities.hwcfg.dp.DAQPartitionSet;

/**
 * A window that shows a list of partitions containing graphs in a DAQ partition
 * set and a window to display DOT graphs after sending them to a converter
 * online service and receiving their representation in other formats.
 */
public class DPSetGraphViewer extends JFrame {

    private static final long serialVersionUID = 2357395078154794176L;

    /**
     * URL of the DOT string to PDF conversion service.
     */
    private String conversionURLString = "http://converter.example:9000/GraphvizConverter/convert";

    /**
     * The URL of the DOT string to PDF conversion service.
     */
    private URL conversionURL;

    /**
     * Name of the parameter holding the DOT input string in the DOT to PDF
     * conversion service.
     */
    private String dotParameterName = "graph_dot";

    /**
     * The address of the proxy to be used for connecting to the DOT to PDF
     * conversion service.
     */
    private String proxyAddress = "127.0.0.1";

    /**
     * The port of the proxy to be used for connecting to the DOT to PDF
     * conversion service.
     */
    private int proxyPort = 1080;

    /**
     * The type of the proxy server to be used for connecting to the DOT to PDF
     * conversion service.
     */
    private Proxy.Type proxyType = Proxy.Type.SOCKS;

    /**
     * Path of the DPSet file (if read from file) or the database DPSet id (if
     * read from database).
     */
    private String path;

    /**
     * The type of the graph that the viewer is set to display.
     */
    private GraphType graphType;

    /**
     * The status label used to echo status information.
     */
    private JLabel statusLabel;

    /**
     * A list of partitions in the viewed DP Set for the graph type of the
     * viewer (partitons that do not contain the graph to be displayed are
     * omitted).
     */
    private JList partitionList;

    /**
     * The list model for the partition JList.
     */
    private DefaultListModel dpListModel;

    /**
     * The PDF document viewer.
     */
    private SwingController controller;

    /**
     * The DPSet to display a graph of.
     */
    private DAQPartitionSet dpSet;

    /**
     * Sets the URL of the DOT to PDF conversion service.
     *
     * @param conversionURLString
     *            The URL of the DOT to PDF conversion service.
     */
    public void setConversionURLString(String conversionURLString) {
        // On a malformed URL, the string is updated but conversionURL keeps its previous value.
        this.conversionURLString = conversionURLString;
        try {
            this.conversionURL = new URL(this.conversionURLString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the URL of the DOT to PDF conversion service.
     *
     * @return The URL of the DOT to PDF conversion service.
     */
    public String getConversionURLString() {
        return conversionURLString;
    }

    /**
     * Sets the name of the POST parameter holding the DOT string in the
     * conversion service request.
     *
     * @param dotParameterName
     *            the name of the POST parameter holding the DOT string in the
     *            DOT to PDF conversion service request.
     */
    public void setDotParameterName(String dotParameterName) {
        this.dotParameterName = dotParameterName;
    }

    /**
     * Get the name of the POST parameter holding the DOT string in the
     * conversion service request.
     *
     * @return The name of the POST parameter holding the DOT string in the DOT
     *         to PDF conversion service request.
     */
    public String getDotParameterName() {
        return dotParameterName;
    }

    /**
     * Sets the proxy address to be used for connecting to the DOT to PDF
     * conversion service.
     *
     * @param proxyAddress
     *            The address of the proxy to be used for connecting to the DOT
     *            to PDF conversion service.
     */
    public void setProxyAddress(String proxyAddress) {
        this.proxyAddress = proxyAddress;
    }

    /**
     * Get the address of the proxy to be used for connecting to the DOT to PDF
     * conversion service.
     *
     * @return The address of the proxy to be used for connecting to the DOT to
     *         PDF conversion service.
     */
    public String getProxyAddress() {
        return proxyAddress;
    }

    /**
     * Sets the proxy port to be used for connecting to the DOT to PDF
     * conversion service.
     *
     * @param proxyPort
     *            The port of the proxy to be used for connecting to the DOT to
     *            PDF conversion service.
     */
    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    /**
     * Get the port of the proxy to be used for connecting to the DOT to PDF
     * conversion service.
     *
     * @return The port of the proxy to be used for connecting to the DOT to PDF
     *         conversion service.
     */
    public int getProxyPort() {
        return proxyPort;
    }

    /**
     * Creates the viewer window.
     */
    public DPSetGraphViewer() {
        super("DP Set Graph Viewer");
        try {
            // A malformed default leaves conversionURL null without any message.
            this.conversionURL = new URL(this.conversionURLString);
        } catch (MalformedURLException e) {
        }
        this.dpListModel = new DefaultListModel();
        // Hidden, not disposed, so the same window can be reused by loadDPSet.
        this.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        this.setVisible(false);
        this.setSize(800, 600);
        this.setLayout(new BorderLayout());

        addComponentListener(new ComponentAdapter() {

            @Override
            public void componentHidden(ComponentEvent e) {
                // On hide, the selection is cleared and the open PDF is closed, so the next load
                // starts empty.
                partitionList.clearSelection();
                controller.closeDocument();
            }
        });

        statusLabel = new JLabel();

        partitionList = new JList(dpListModel);
        partitionList.setAlignmentX(Box.LEFT_ALIGNMENT);
        partitionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        partitionList.setLayoutOrientation(JList.VERTICAL);

        controller = new SwingController();

        JSplitPane splitPane = new JSplitPane();
        splitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        splitPane.setDividerLocation(150);
        splitPane.setResizeWeight(0.0);

        JLabel listLabel = new JLabel("Partitions");
        listLabel.setAlignmentX(Box.LEFT_ALIGNMENT);

        ListSelectionListener listSelectionListener = new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Events from a selection still in progress are ignored. The model holds the Long
                // partition keys of the DP set.
                if(!e.getValueIsAdjusting()) {
                    if(!partitionList.isSelectionEmpty()) {
                        displayGraph((Long) partitionList.getSelectedValue());
                    } else {
                        controller.closeDocument();
                    }
                }
            }
        };

        partitionList.getSelectionModel().addListSelectionListener(listSelectionListener);

        JScrollPane listScrollPane = new JScrollPane(partitionList);
        listScrollPane.setAlignmentX(Box.LEFT_ALIGNMENT);

        JPanel listPanel = new JPanel();
        listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.Y_AXIS));
        listPanel.setAlignmentX(Box.LEFT_ALIGNMENT);

        listPanel.add(listLabel);
        listPanel.add(Box.createRigidArea(new Dimension(0, 2)));
        listPanel.add(listScrollPane);
        splitPane.setLeftComponent(listPanel);
        // Build the controller
        Document.setCachingEnabled(false);

        Properties properties = new Properties();
        // These settings hide icepdf toolbar and utility panes that are not used for a read-only
        // graph view.
        properties.setProperty("application.showLocalStorageDialogs", "false");
        properties.setProperty("application.toolbar.show.annotation","false");
        properties.setProperty("application.utilitypane.show.annotation","false");
        properties.setProperty("application.utilitypane.show.bookmarks","false");
        properties.setProperty("application.utilitypane.show.layers","false");
        properties.setProperty("application.toolbar.show.pagenav","false");
        properties.setProperty("application.statusbar","false");

        PropertiesManager manager = new PropertiesManager(System.getProperties(),
            properties, ResourceBundle.getBundle(
            "org.icepdf.ri.resources.MessageBundle"));

        // Use the factory to build a JPanel that is populated with common
        // Swing Components.
        SwingViewBuilder factory = new SwingViewBuilder(controller, manager);

        splitPane.setRightComponent(factory.buildViewerPanel());
        getContentPane().add(splitPane);

        JPanel statusbarPanel = new JPanel();
        statusbarPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        this.add(statusbarPanel, BorderLayout.SOUTH);
        // Width is taken at construction time, that is 800 px from setSize above.
        statusbarPanel.setPreferredSize(new Dimension(this.getWidth(), 18));
        statusbarPanel.setLayout(new BoxLayout(statusbarPanel, BoxLayout.X_AXIS));

        this.statusLabel.setHorizontalAlignment(JLabel.LEFT);
        statusbarPanel.add(this.statusLabel);
    }

    /**
     * Loads a DPSet to to view the graphs in its partitions.
     *
     * @param path
     *            Path of the DPSet file (if read from file) or the database
     *            DPSet id (if read from database).
     * @param dpSet
     *            The DPSet to display a graph of.
     * @param graphType
     *            The type of the graph to display for each dp.
     */
    public void loadDPSet(String path, DAQPartitionSet dpSet, GraphType graphType) {
        this.statusLabel.setText("Loading DP Set...");
        this.dpSet = dpSet;
        this.path = path;
        this.graphType = graphType;

        setTitle("DPSet - " + path + " - " + graphType.getDisplayName());
        // Clearing the selection closes the current PDF through the list listener before the list
        // is rebuilt.
        this.partitionList.clearSelection();

        boolean containsGraph = false;
        // The list holds one entry per partition that has the graph property. The break stops a
        // partition being added twice.
        dpListModel.removeAllElements();
        for (Map.Entry<Long, DAQPartition> dpItem : dpSet.getDPs().entrySet()) {
            for (DAQPartitionProperty property : dpItem.getValue().getProperties()) {
                if (property.getName().equals(graphType.getPropertyName())) {
                    dpListModel.addElement(dpItem.getKey());
                    containsGraph = true;
                    break;
                }
            }
        }

        statusLabel.setText("");

        if (containsGraph) {
            // Selecting the first entry triggers the listener, which converts and shows that
            // partition's graph.
            partitionList.setSelectedIndex(0);
            this.setVisible(true);
        } else {
            JOptionPane.showMessageDialog(this,
                "The selected DAQ Partition Set does not contain a partition with the property required to display a graph.",
                "Error displaying selected DPSet", JOptionPane.ERROR_MESSAGE);
            setVisible(false);
        }
    }

    /**
     * Display the graph for the partition identified by the partition id.
     *
     * @param partitionId
     *            The id of the partition in the DPSet containing the graph to
     *            display.
     */
    private void displayGraph(Long partitionId) {
        statusLabel.setText("Loading Graph...");
        byte[] rawPdf = null;

        try {

            String dpDot = null;
            // The partition id comes from the list, so it exists in the set that filled the list.
            for (DAQPartitionProperty property : dpSet.getDPs().get(partitionId).getProperties()) {
                if(property.getName().equals(graphType.getPropertyName())) {
                    dpDot = property.getValue();
                    break;
                }
            }

            if (dpDot != null) {
                rawPdf = convertDotToPdf(dpDot);
                if(rawPdf == null) {
                    System.out.println("PDF conversion error: conversion failed");
                }
            } else {
                System.out.println("PDF conversion error: dot property not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (rawPdf != null) {
            // Keeps the text from the last slash onward, slash included. For "/a/b/set" this gives
            // "/set", and the graph name is then appended to it. A path with no slash is used
            // whole.
            String name = path.substring(Math.max(0, path.lastIndexOf("/")));
            name += "_" + graphType.displayName.replace(" ", "_");
            controller.openDocument(rawPdf, 0, rawPdf.length, graphType.getDisplayName(), "./" + name);
            controller.getDocumentViewController().setFitMode(3);
            statusLabel.setText("");
        } else {
            statusLabel.setText("Error: The graph conversion failed. The service might be unavailable.");
        }
    }

    /**
     * Get a working URL connection, with or without proxy if needed.
     *
     * @param url
     *            The URL to connect to.
     * @return A working HTTP URL connection to the given URL or null if a
     *         connection cannot be established.
     */
    private HttpURLConnection getWorkingURLConnection(URL url) {

        // try to get a connection
        HttpURLConnection connection = null;

        // try to connect without any proxy
        try {
            // A test connect and disconnect. The proxy is tried only if the direct attempt throws.
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            connection.disconnect();
            // a probed connection cannot send the request: the caller gets a fresh one
            connection = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            connection = null;
            System.out.println("Conversion Service Error: direct connection failed");
        }

        if (connection == null) {

            // try to connect with a proxy
            try {

                // Proxy settings are read at call time, so setter changes apply to the next
                // conversion.
                InetSocketAddress inetsa = new InetSocketAddress(proxyAddress, proxyPort);
                Proxy proxy = new Proxy(proxyType, inetsa);
                connection = (HttpURLConnection) url.openConnection(proxy);
                connection.connect();
                connection.disconnect();
                connection = (HttpURLConnection) url.openConnection(proxy);
            } catch (IOException e) {
                connection = null;
                System.out.println("Conversion Service Error: proxied connection failed");
            }
        }
        // Returns a connection to the URL that answered the probe, or null when both attempts failed.
        return connection;
    }

    /**
     * Convert the DOT string to a suitable version in PDF using the conversion
     * service.
     *
     * @param dot
     *            The DOT string to convert
     * @return A byte array with the PDF conversion
     * @throws IOException
     */
    private byte[] convertDotToPdf(String dot) throws IOException {

        // construct the DOT string to POST to the conversion service
        String body = dotParameterName + "=" + URLEncoder.encode(dot, "UTF-8");
        // The body is URL-encoded and therefore ASCII, so its UTF-8 byte count is the
        // Content-Length.
        byte[] requestData = body.getBytes("UTF-8");

        // send request to conversion service
        byte[] rawPdf = null;

        HttpURLConnection connection = getWorkingURLConnection(conversionURL);

        if (connection == null) {

            // connection null i.e. all unsuccessful
            JOptionPane.showMessageDialog(
                this,
                "Could not connect to the DOT to PDF conversion service.\n" +
                "Please open a local "+proxyType.toString()+" proxy on port "+proxyPort+"." +
                "\nThe conversion service might be unavailable.",
                "Failed to connect to conversion service",
                JOptionPane.ERROR_MESSAGE);

            // Null here means no connection. The user has already been shown the dialog.
            return rawPdf;
        }

        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type",
            "application/x-www-form-urlencoded");
        connection.setRequestProperty("Content-Length",
            Integer.toString(requestData.length));
        connection.setUseCaches(false);

        // Starts with a 1 MiB buffer. It grows if the PDF is larger.
        ByteArrayOutputStream bufferStream = new ByteArrayOutputStream(1048576);

        try {
            connection.getOutputStream().write(requestData);
            // Only HTTP 200 is accepted. Any other status leaves rawPdf null.
            if(connection.getResponseCode() == 200) {
                InputStream pdfInputStream = connection.getInputStream();
                byte[] data = new byte[1048576];
                int bytesRead = 0;
                while ((bytesRead = pdfInputStream.read(data)) != -1) {
                    bufferStream.write(data, 0, bytesRead);
                }
                rawPdf = bufferStream.toByteArray();
            } else {
                System.out.println(
                    "PDF conversion error: Unexpected conversion service HTTP response code: " +
                    connection.getResponseCode()
                );
            }
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
            // Runs on every path, so the connection is released even after a failed read.
            bufferStream.close();
            connection.disconnect();
        }

        return rawPdf;
    }

    /**
     * The type of the graph shown.
     */
    public static enum GraphType {
        /**
         * The DP property element graph name.
         */
        LAYOUT_PLACER("FB Layout Placer", "FB_LAYOUT_PLACER_GRAPHVIZ"),

        /**
         * The DP property element graph name.
         */
        LAYOUT_ROUTER("FB Layout Router", "FB_LAYOUT_ROUTER_GRAPHVIZ");

        /**
         * The name of the graph.
         */
        private String displayName;

        /**
         * The name of the DAQ partition property holding the graph in dot
         * format.
         */
        private String propertyName;

        /**
         * Contructs a GraphType item of the given name.
         *
         * @param name
         *            The name of the graph.
         */
        private GraphType(String name, String propertyName) {
            this.displayName = name;
            this.propertyName = propertyName;
        }

        /**
         * Get the display name for a graph type item.
         *
         * @return The display name for a graph type item.
         */
        public String getDisplayName() {
            return displayName;
        }

        /**
         * Get the name of DAQ partition property holding the dot graph for a
         * graph type item.
         *
         * @return The name of the DAQ partition property holding the dot graph.
         */
        public String getPropertyName() {
            return propertyName;

        }
    }
}
