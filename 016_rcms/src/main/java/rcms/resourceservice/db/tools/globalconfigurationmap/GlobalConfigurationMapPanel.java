package rcms.resourceservice.db.tools.globalconfigurationmap;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.DefaultTreeModel;

import org.apache.log4j.Logger;

import rcms.common.db.DBConnectorException;
import rcms.resourceservice.db.Directory;
import rcms.resourceservice.db.Group;
import rcms.resourceservice.db.RSConnectorIF;
import rcms.resourceservice.db.resource.GenericResource;
import rcms.resourceservice.db.resource.Resource;
import rcms.resourceservice.db.resource.ResourceException;
import rcms.resourceservice.db.tools.guicomponents.DBConnectionPanel;
import rcms.resourceservice.db.tools.guicomponents.MessageBoxUtility;
import rcms.resourceservice.db.tools.guicomponents.RsConfigChooserPanel;
import rcms.resourceservice.db.tools.guicomponents.RsConfigChooserSelectionListener;
import rcms.utilities.globalconfigurationmap.ConfigurationMap;
import rcms.utilities.globalconfigurationmap.ConfigurationMapException;
import rcms.utilities.globalconfigurationmap.DBGlobalConfigurationMapIF;

/**
 * Panel to register RS3 configurations in a Global Configuration Map.
 */
public class GlobalConfigurationMapPanel extends JPanel implements ListSelectionListener {
    private static final long serialVersionUID = 1L;

    private JPanel jPanelGCMConnectionDB;

    private JButton jButtonRegister;

    private JPanel jPanelGCKRegistration;

    private JPanel jPanelGCKRegistrationButton;

    private JProgressBar jProgressBarDbGCM;

    private RsConfigChooserPanel rsConfigChooserPanel;

    private JPanel jPanelRS3ConfigChooser;

    private JLabel jLabelInfoConnection;

    private JSeparator jSeparator;

    private JButton jButtonGCKDisconnection;

    private JButton jButtonGCKConnection;

    private DBConnectionPanel dBConnectionPanelGCK;

    private JComboBox jComboBoxGCKDBType;

    private boolean setDefaultPort = true;

    DBGlobalConfigurationMapIF dbGCM = null;

    private GCMConfigChooserPanel gcmConfigChooserPanel;

    private JPanel jPanelGCMCongigChooser;

    RSConnectorIF rsConnector = null;

    static private Logger logger = Logger.getLogger(GlobalConfigurationMapPanel.class);

    public static void main(String[] args) {
        JFrame frame = new JFrame();
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.getContentPane().add(new GlobalConfigurationMapPanel(), BorderLayout.CENTER);
        frame.pack();
        frame.setVisible(true);

    }

    /**
     * Main constructor to display we build the GUI.
     */
    public GlobalConfigurationMapPanel() {
        super();
        initGUI();
        // The viewer and the Register button start disabled because dbGCM is null until the
        // connection thread succeeds. They are enabled again only on a successful connect.
        setEnabledGCMViewer(false);
        setEnabledGCMRegister(false);
        setDbHostname("db.example");
        setDbName("omds");
        // This port is the same as the Oracle default. setOracleType(true) below goes through the
        // combo listener and sets 10121 again in any case.
        setDbPort("10121");
        setDbLoginName("RS3");
        setDbPassword("PASSWORD");
        // This call is last, so the combo listener runs after every field is filled. The
        // setDefaultPort flag stays true afterwards.
        setOracleType(true);
    }

    /**
     * Initialise the GUI
     */
    private void initGUI() {
        try {
            // The outer grid has three rows and three columns. Only the last row and the last
            // column take extra space, through their 0.1 weights.
            setPreferredSize(new Dimension(854, 579));
            GridBagLayout thisLayout = new GridBagLayout();
            thisLayout.rowWeights = new double[] { 0.0, 0.0, 0.1 };
            // A GridBagLayout column index of 1 with a width of 10 pixels leaves a small gap
            // between the left and right panels.
            thisLayout.rowHeights = new int[] { 245, 22, 7 };
            thisLayout.columnWeights = new double[] { 0.0, 0.0, 0.1 };
            thisLayout.columnWidths = new int[] { 305, 10, 7 };
            setLayout(thisLayout);
            this.setBorder(BorderFactory.createTitledBorder(null, "Global Configuration Map :", TitledBorder.LEADING, TitledBorder.TOP));
            {
                jPanelGCMConnectionDB = new JPanel();
                GridBagLayout jPanelRSHDBLayout = new GridBagLayout();
                jPanelRSHDBLayout.rowWeights = new double[] { 0.0, 0.1, 0.0, 0.0, 0.0, 0.1 };
                jPanelRSHDBLayout.rowHeights = new int[] { 29, 7, 7, 21, 7, 7 };
                jPanelRSHDBLayout.columnWeights = new double[] { 0.1 };
                jPanelRSHDBLayout.columnWidths = new int[] { 7 };
                jPanelGCMConnectionDB.setLayout(jPanelRSHDBLayout);
                this.add(jPanelGCMConnectionDB, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                {
                    jPanelGCMConnectionDB.setBorder(BorderFactory.createTitledBorder(null, "GCM DB connection details :", TitledBorder.LEADING,
                            TitledBorder.TOP));
                    ComboBoxModel jComboBoxGCKDBTypeModel = new DefaultComboBoxModel(new String[] { "MySQL", "Oracle" });
                    jComboBoxGCKDBType = new JComboBox();
                    jPanelGCMConnectionDB.add(jComboBoxGCKDBType, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    jComboBoxGCKDBType.setModel(jComboBoxGCKDBTypeModel);
                    jComboBoxGCKDBType.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jComboBoxGCKDBTypeActionPerformed(evt);
                        }
                    });
                }
                {
                    dBConnectionPanelGCK = new DBConnectionPanel();
                    jPanelGCMConnectionDB.add(dBConnectionPanelGCK, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                }
                {
                    jButtonGCKConnection = new JButton();
                    // The connect and disconnect buttons share grid cell (0,5). Only one of them
                    // is visible at a time, and the connection thread and the disconnect handler
                    // swap them.
                    jPanelGCMConnectionDB.add(jButtonGCKConnection, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH,
                            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    jButtonGCKConnection.setIcon(new ImageIcon(getClass().getClassLoader().getResource(
                            "rcms/resourceservice/db/tools/manager/data/connection.png")));
                    jButtonGCKConnection.setBorder(new SoftBevelBorder(BevelBorder.RAISED, null, null, null, null));
                    jButtonGCKConnection.setContentAreaFilled(false);
                    jButtonGCKConnection.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jButtonGCKConnectionActionPerformed(evt);
                        }
                    });
                }
                {
                    jButtonGCKDisconnection = new JButton();
                    jPanelGCMConnectionDB.add(jButtonGCKDisconnection, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH,
                            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    jButtonGCKDisconnection.setIcon(new ImageIcon(getClass().getClassLoader().getResource(
                            "rcms/resourceservice/db/tools/manager/data/closeConnection.png")));
                    jButtonGCKDisconnection.setBorder(new SoftBevelBorder(BevelBorder.RAISED, null, null, null, null));
                    jButtonGCKDisconnection.setContentAreaFilled(false);
                    jButtonGCKDisconnection.setVisible(false);
                    jButtonGCKDisconnection.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jButtonGCKDisconnectionActionPerformed(evt);
                        }
                    });
                }
                {
                    jProgressBarDbGCM = new JProgressBar();
                    // The progress bar and the status label share cell (0,3). The bar is hidden by
                    // default and shown only while a connection is in progress.
                    jPanelGCMConnectionDB.add(jProgressBarDbGCM, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                            GridBagConstraints.BOTH, new Insets(0, 50, 0, 50), 0, 0));
                    jProgressBarDbGCM.setVisible(false);
                }
                {
                    jLabelInfoConnection = new JLabel();
                    jPanelGCMConnectionDB.add(jLabelInfoConnection, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    jLabelInfoConnection.setText(" Not connected");
                    jLabelInfoConnection.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(0, 0, 0)));
                    jLabelInfoConnection.setOpaque(true);
                    jLabelInfoConnection.setBackground(new java.awt.Color(255, 0, 0));
                    jLabelInfoConnection.setForeground(new java.awt.Color(255, 255, 255));
                }
            }
            {
                jSeparator = new JSeparator();
                this.add(jSeparator, new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            {
                /**
                 * Panel that contains the RS hierarchy
                 */
                jPanelRS3ConfigChooser = new JPanel();
                GridBagLayout jPanelRS3ConfigChooserLayout = new GridBagLayout();
                jPanelRS3ConfigChooserLayout.rowWeights = new double[] { 0.1 };
                jPanelRS3ConfigChooserLayout.rowHeights = new int[] { 7 };
                jPanelRS3ConfigChooserLayout.columnWeights = new double[] { 0.1 };
                jPanelRS3ConfigChooserLayout.columnWidths = new int[] { 7 };
                jPanelRS3ConfigChooser.setLayout(jPanelRS3ConfigChooserLayout);
                this.add(jPanelRS3ConfigChooser, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                jPanelRS3ConfigChooser.setBorder(BorderFactory.createTitledBorder("RS3 Configuration chooser :"));
                {
                    rsConfigChooserPanel = new RsConfigChooserPanel();
                    jPanelRS3ConfigChooser.add(rsConfigChooserPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                }
            }
            {
                /**
                 * Panel that do the registration of GCK
                 */
                jPanelGCKRegistration = new JPanel();
                GridBagLayout jPanelGCKRegistrationLayout = new GridBagLayout();
                jPanelGCKRegistrationLayout.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.1 };
                // A row height of -1 is kept as given. Only row 4, which holds the button panel,
                // takes extra height.
                jPanelGCKRegistrationLayout.rowHeights = new int[] { 15, -1, 7, 19, 20 };
                jPanelGCKRegistrationLayout.columnWeights = new double[] { 0.0 };
                jPanelGCKRegistrationLayout.columnWidths = new int[] { 147 };
                jPanelGCKRegistration.setLayout(jPanelGCKRegistrationLayout);
                this.add(jPanelGCKRegistration, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                jPanelGCKRegistration.setBorder(BorderFactory.createTitledBorder("GCM Registration :"));
                {
                    jPanelGCKRegistrationButton = new JPanel();
                    FlowLayout jPanelGCKRegistrationButtonLayout = new FlowLayout();
                    jPanelGCKRegistrationButton.setLayout(jPanelGCKRegistrationButtonLayout);
                    jPanelGCKRegistration.add(jPanelGCKRegistrationButton, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                    {
                        jButtonRegister = new JButton();
                        jPanelGCKRegistrationButton.add(jButtonRegister);
                        jButtonRegister.setText("Register");
                        jButtonRegister.setPreferredSize(new Dimension(120, 40));
                        jButtonRegister.setFont(new java.awt.Font("Bitstream Charter", 1, 14));
                        jButtonRegister.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                                jButtonRegisterActionPerformed(evt);
                            }
                        });
                    }
                }
            }
            {
                jPanelGCMCongigChooser = new JPanel();
                GridBagLayout jPanelGCMCongigChooserLayout = new GridBagLayout();
                jPanelGCMCongigChooserLayout.rowWeights = new double[] { 0.1 };
                jPanelGCMCongigChooserLayout.rowHeights = new int[] { 7 };
                jPanelGCMCongigChooserLayout.columnWeights = new double[] { 0.1 };
                jPanelGCMCongigChooserLayout.columnWidths = new int[] { 7 };
                jPanelGCMCongigChooser.setLayout(jPanelGCMCongigChooserLayout);
                this.add(jPanelGCMCongigChooser, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                jPanelGCMCongigChooser.setBorder(BorderFactory.createTitledBorder("Global Configuration Map chooser :"));
                {

                    gcmConfigChooserPanel = new GCMConfigChooserPanel();
                    jPanelGCMCongigChooser.add(gcmConfigChooserPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                    // Only a double-click opens the map detail frame. A single click is ignored.
                    gcmConfigChooserPanel.addRsConfigChooserSelectionListener(new RsConfigChooserSelectionListener() {
                        public void configSelectedDoubleClick(EventObject evt) {
                            jFrameGCMViewer(evt);
                        }

                        public void configSelectedOneClick(EventObject evt) {
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***************************************************************************************************************************************************
     * Getters and Setters of the RS DB connector parameters
     */
    /**
     * Set the corresponding RS3 connector to the panel
     * 
     * @param rsConn
     *            Connector
     */
    public void setRSConnector(RSConnectorIF rsConn) {
        rsConnector = rsConn;
        // The RS3 chooser gets the same connector that is used later to retrieve root groups and
        // properties at registration time.
        rsConfigChooserPanel.setRsConnector(rsConn);
    }

    /**
     * Set the tree model to the panel
     * 
     * @param rscmDTM
     *            Tree model of the configuration hierarchy
     */
    public void setConfigurationsTreeModel(DefaultTreeModel rscmDTM) {
        // The tree model is applied only when a connector is already set. Otherwise the call is
        // ignored, so setRSConnector must come first.
        if (rscmDTM != null && rsConnector != null) {
            rsConfigChooserPanel.setRsConnector(rsConnector);
            rsConfigChooserPanel.setDefaultTreeModel(rscmDTM);
        }
    }

    /**
     * redisplay the tree
     */
    public void displayRSConfigurations(String sort) {
        rsConfigChooserPanel.displayConfigChooser(sort);
    }

    /**
     * get the hostname of the BD
     * 
     * @return String contain the hostname
     */
    public String getDbHostname() {
        return dBConnectionPanelGCK.getDbHostname();
    }

    /**
     * Set the BD hostname of the DB
     * 
     * @param dbHostname
     *            String dbHostname
     */
    public void setDbHostname(String dbHostname) {
        dBConnectionPanelGCK.setDbHostname(dbHostname);
    }

    /**
     * get the port of the BD
     * 
     * @return String port Contain the new port
     */
    public String getDbPort() {
        return dBConnectionPanelGCK.getDbPort();
    }

    /**
     * Set the port of the DB server
     * 
     * @param dbPort
     *            String port
     */
    public void setDbPort(String dbPort) {
        dBConnectionPanelGCK.setDbPort(dbPort);
    }

    /**
     * Set the name of the BD datase
     * 
     * @param dbName
     *            String dbName
     */
    public void setDbName(String dbName) {
        dBConnectionPanelGCK.setDbName(dbName);
    }

    /**
     * Get the BD name
     * 
     * @return String db name
     */
    public String getDbName() {
        return dBConnectionPanelGCK.getDbName();
    }

    /**
     * Get the BD username
     * 
     * @return String username
     */
    public String getDbLoginName() {
        return dBConnectionPanelGCK.getDbLoginName();
    }

    /**
     * Set the username of the DB server
     * 
     * @param dbLoginName
     *            String username
     */
    public void setDbLoginName(String dbLoginName) {
        dBConnectionPanelGCK.setDbLoginName(dbLoginName);
    }

    /**
     * Get the BD Password
     * 
     * @return String Password
     */
    public String getDbPassword() {
        return dBConnectionPanelGCK.getDbPassword();
    }

    /**
     * Set the Password to connect to the DB server
     * 
     * @param dbPassword
     *            String password
     */
    public void setDbPassword(String dbPassword) {
        dBConnectionPanelGCK.setDbPassword(dbPassword);
    }

    /**
     * Set the type and Jdbc driver of the current DB server if set the default port
     * 
     * @param setDefaultPort
     *            if true we set the default port for the Oracle server
     */
    public void setOracleType(boolean setDefaultPort) {
        // The flag is stored before the combo item is selected, because selecting the item fires
        // the combo's action listener, which reads it. With false, the port typed by the user is
        // kept. The listener then resets the flag to true, so false applies to this one switch
        // only.
        this.setDefaultPort = setDefaultPort;
        dBConnectionPanelGCK.setOracleType();
        jComboBoxGCKDBType.setSelectedItem("Oracle");
    }

    /**
     * Set the type and Jdbc driver of the current DB server if set the default port
     * 
     * @param setDefaultPort
     *            if true we set the default port for the MySQL server
     */
    public void setMysqlType(boolean setDefaultPort) {
        // Same ordering as setOracleType: store the flag first, then select the item so the
        // listener sees it. With true, the port is overwritten with the MySQL default 3306.
        this.setDefaultPort = setDefaultPort;
        dBConnectionPanelGCK.setMysqlType();
        jComboBoxGCKDBType.setSelectedItem("MySQL");
    }

    /**
     * Check wheter the current DBtype is set to Oracle.
     * 
     * @return boolean true if we are connected to an Oracle DB
     */
    public boolean isOracle() {
        return dBConnectionPanelGCK.isOracle();
    }

    /**
     * Check wheter the current DBtype is set to MySQL.
     * 
     * @return boolean true if we are connected to a MySQL DB
     */
    public boolean isMysql() {
        return dBConnectionPanelGCK.isMysql();
    }

    /**
     * Create the GCK Frame and display it
     */
    private void jFrameGCMViewer(EventObject evt) {
        // The map is fetched only for a selected node linked to a configuration. A plain
        // directory, or no selection, does nothing.
        if (gcmConfigChooserPanel.getSelectedDirectory() != null && gcmConfigChooserPanel.getSelectedDirectory().isLinkedToConfiguration()) {
            ConfigurationMap gcm = null;
            try {
                gcm = dbGCM.getGlobalConfigurationMap(gcmConfigChooserPanel.getSelectedDirectory().getFullPath());
            } catch (DBConnectorException e) {
                e.printStackTrace();
                //TODO: manage exception
            }
            // gcm stays null when the fetch throws, so no frame is opened in that case.
            if (gcm != null) { // We found keysets
                GCMDetailFrame gcmDetailFrame = new GCMDetailFrame(gcm);
                gcmDetailFrame.setVisible(true);
            }
        }
    }

    /**
     * Reinit the field port number depending on the selected DB type
     */
    private void jComboBoxGCKDBTypeActionPerformed(ActionEvent evt) {
        String selection = (String) ((JComboBox) evt.getSource()).getSelectedItem();

        // Both checks use exact item text. The texts must match the strings in the combo model, or
        // neither branch runs and the port is left unchanged.
        if (selection.equals("Oracle")) {
            dBConnectionPanelGCK.setOracleType();
            if (setDefaultPort) {
                dBConnectionPanelGCK.setDbPort("10121");
            }
        }
        if (selection.equals("MySQL")) {
            dBConnectionPanelGCK.setMysqlType();
            if (setDefaultPort) {
                dBConnectionPanelGCK.setDbPort("3306");
            }
        }
        // The reset makes a false passed to setOracleType or setMysqlType apply to one selection
        // only. A later change made by the user in the combo always restores the default port.
        setDefaultPort = true;
    }

    /**
     * Launch the GCM DB connection
     */
    private void jButtonGCKConnectionActionPerformed(ActionEvent evt) {
        //  Connect in a separate thread
        ThreadConnectionGCK threadConnectionGCK = new ThreadConnectionGCK();
        threadConnectionGCK.start();

    }

    /**
     * Refresh the RS3 configuration chooser
     */
    public void refresh() {
        rsConfigChooserPanel.refresh();
    }

    /**
     * Disconnect the GCK DB
     */
    private void jButtonGCKDisconnectionActionPerformed(ActionEvent evt) {
        // Close the connection if one is open
        try {
            // The field is cleared only when closeConnection returns normally. If closing throws,
            // dbGCM stays set and the GUI below keeps its connected state.
            if (dbGCM != null) {
                dbGCM.closeConnection();
                // The RS3 connector taken from the GCM connection is closed with it; the next
                // Connect takes the new one.
                if (rsConnector == dbGCM.getRSConnector()) rsConnector = null;
                dbGCM = null;
            }
        } catch (DBConnectorException e) {
            logger.error("Problem in jButtonDisconnectionActionPerformed to close the GCK DB connection ", e);
            JOptionPane.showMessageDialog(this, "Can not close the GCK DB connection", "Error", JOptionPane.ERROR_MESSAGE);
        }
        //   Modify the GUI
        if (dbGCM == null) { // Connection has been closed correctly
            jLabelInfoConnection.setText(" Not connected ");
            jLabelInfoConnection.setBackground(Color.RED);
            // The button connection can be pressed and the button disconnection is now hide
            dBConnectionPanelGCK.setEnabled(true);
            jComboBoxGCKDBType.setEnabled(true);
            jButtonGCKConnection.setVisible(true);
            jButtonGCKDisconnection.setVisible(false);
            cleanGCMViewer();
            // We disable the different buttons that manipulate the GCK
            setEnabledGCMViewer(false);
            setEnabledGCMRegister(false);
        }

    }

    /**
     * Launch the progresss Bar animation and put it on the GUI
     */
    public void startProgressBarDbGCK() {
        jProgressBarDbGCM.setVisible(true);
        // Indeterminate mode is used because the connection gives no progress count.
        jProgressBarDbGCM.setIndeterminate(true);
        jProgressBarDbGCM.setString("In progress...");
        jProgressBarDbGCM.setStringPainted(true);
    }

    /**
     * Clean the GCM configuration chooser
     */
    public void cleanGCMViewer() {
        gcmConfigChooserPanel.clean();

    }

    /**
     * ENable the GCM combo chooser
     * @param enabled true if the component is enable (false otherwise)value 
     */
    public void setEnabledGCMViewer(boolean enabled) {
        gcmConfigChooserPanel.setEnabled(enabled);
    }

    /**
      * ENable the GCM register button
     * @param enabled true if the component is enable (false otherwise)value 
     */
    public void setEnabledGCMRegister(boolean enabled) {
        jButtonRegister.setEnabled(enabled);
    }

    /**
     * Stop the progresss Bar animation and put it on the GUI
     */
    public void stopProgressBarDbGCM() {
        // Hiding the bar shows the status label in the same cell again.
        jProgressBarDbGCM.setVisible(false);
        jProgressBarDbGCM.setIndeterminate(false);
    }

    /**
     * ListSelectionListener callback; no action is taken.
     */
    public void valueChanged(ListSelectionEvent lse) {
    }

    /**
     * Register the selected RS3 configuration in the selected Global Configuration Map
     * @param evt
     */
    private void jButtonRegisterActionPerformed(ActionEvent evt) {
        // With nothing selected in the RS3 chooser, the click does nothing and shows no message.
        if (rsConfigChooserPanel.getSelectedDirectory() != null) { // If something has been selected
            if (rsConfigChooserPanel.getSelectedDirectory().isLinkedToConfiguration()) { // the selected node is a configuration (registradable)
                // We retrieve the group corresponding to the top of the selected composite
                Group rootGroup = null;
                try {
                    // A light root group is fetched. Only its top resource's name, role and URI
                    // are used below to build the key.
                    rootGroup = rsConnector.retrieveLightRootGroup(rsConfigChooserPanel.getSelectedDirectory());
                } catch (DBConnectorException e1) {
                    MessageBoxUtility.displayMessageBox(this, "Can not retrieve the top Group of the configuration "
                            + rsConfigChooserPanel.getSelectedDirectory().getFullPath() + ":\n" + e1, "Error", JOptionPane.ERROR_MESSAGE, null);
                    return;
                }
                // If the role is null we can not do anything
                if (rootGroup.getThisResource().getRole() == null || rootGroup.getThisResource().getRole().equals("")) {
                    JOptionPane.showMessageDialog(this, "Can not register the selected configuration, the Role of the top FM is empty.", "Error",
                            JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // If the URI is null we can not do anything
                if (rootGroup.getThisResource().getURI() == null || rootGroup.getThisResource().getURI().toString().equals("")) {
                    JOptionPane.showMessageDialog(this, "Can not register the selected configuration, the URI of the top FM is empty.", "Error",
                            JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // Select the current GCK directory
                Directory gcmDirectory = gcmConfigChooserPanel.getSelectedDirectory();
                // The target must be a map node, meaning a directory linked to a configuration. A
                // plain folder in the GCM tree is rejected.
                if (gcmDirectory == null || !gcmDirectory.isLinkedToConfiguration()) { // No gck currently selected
                    JOptionPane.showMessageDialog(this, "Can not register the configuration because you need to select a Global Configuration Map.",
                            "Error", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // Retrieve the GCM from the DB
                ConfigurationMap gcm = null;
                try {
                    gcm = dbGCM.getGlobalConfigurationMap(gcmDirectory.getFullPath());
                } catch (DBConnectorException e1) {
                    MessageBoxUtility.displayMessageBox(this, "Can not retrieve the Configuration Map of the directory "
                            + gcmDirectory.getFullPath() + ":\n" + e1, "Error", JOptionPane.ERROR_MESSAGE, null);
                    return;
                }
                // If the role already exists we delete it
                Resource existingConfigurationKey = gcm.getConfigurationKeyForRole(rootGroup.getThisResource().getRole());
                if (existingConfigurationKey != null) { // A GCK already exist for this role
                    gcm.removeConfigurationKey(existingConfigurationKey);
                }
                try {
                    GenericResource newConfigurationKey = ConfigurationMap.generateConfigurationKey(rootGroup.getThisResource().getName(), rootGroup
                            .getThisResource().getRole(), rootGroup.getThisResource().getURI(), gcmDirectory);

                    try {
                        // A failure to read the properties is only logged, and the key is still
                        // added without them. A null list leaves the key's properties unchanged.
                        List properties = rsConnector.getConfigProperties(rsConfigChooserPanel.getSelectedDirectory());
                        if (properties != null) {
                            newConfigurationKey.setProperties(properties);
                        }
                    } catch (ResourceException re) {
                        logger.warn("Could not add properties or attributes to GCM key.", re);
                    } catch (DBConnectorException dbce) {
                        logger.warn("Could not retrieve configuration properties for registree.", dbce);
                    }

                    gcm.addConfigurationKey(newConfigurationKey);
                } catch (ConfigurationMapException e1) {
                    MessageBoxUtility.displayMessageBox(this,
                            "Can not create the Configuration Key for the selected configuration : "
                                    + rsConfigChooserPanel.getSelectedDirectory().getFullPath() + ":\n" + e1, "Error", JOptionPane.ERROR_MESSAGE, null);
                    return;
                }
                // We save the map
                try {
                    // The whole map is written back, including the removal and addition above. The
                    // success message appears only if this call returns normally.
                    dbGCM.addGlobalConfigurationMap(gcm, "");
                    JOptionPane.showMessageDialog(this, "The registration has been done", "Registration", JOptionPane.INFORMATION_MESSAGE);
                } catch (DBConnectorException e1) {
                    MessageBoxUtility.displayMessageBox(this, "Can not register the selected configuration : "
                            + rsConfigChooserPanel.getSelectedDirectory().getFullPath() + ":\n" + e1, "Error", JOptionPane.ERROR_MESSAGE, null);
                }

            } else { // The selected node is not a registradable
                // Reached when the RS3 selection is a folder rather than a configuration.
                JOptionPane.showMessageDialog(this, "Can not register : this is not a Configuration.", "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Runs the connection attempt off the button's event handler, so the click returns at once.
     * The loop body runs only once, because done is set to true at its end and nothing else in
     * this class sets it. A null connection from createGCMConnection leaves the panel in its
     * disconnected state; only the progress bar is shown and then hidden again.
     */
    public class ThreadConnectionGCK extends Thread {
        protected boolean done = false;

        public ThreadConnectionGCK() {
            super();
        }

        public void run() {
            while (!done) {
                // We select the JDBC driver depending the DB type selected by the user
                if (jComboBoxGCKDBType.getSelectedItem().equals("MySQL")) {
                    dBConnectionPanelGCK.setMysqlType();
                }
                if (jComboBoxGCKDBType.getSelectedItem().equals("Oracle")) {
                    dBConnectionPanelGCK.setOracleType();
                }

                startProgressBarDbGCK(); // Display the progress bar
                //  We do the GCK connection
                dbGCM = dBConnectionPanelGCK.createGCMConnection();
                if (dbGCM != null) { // The connection goes fine
                    //  Modify the connection button to be a deconnection button
                    jLabelInfoConnection.setText(" Connected ");
                    jLabelInfoConnection.setBackground(Color.GREEN);
                    jButtonGCKConnection.setVisible(false);
                    jButtonGCKDisconnection.setVisible(true);
                    // Disable fields that can not be modified
                    dBConnectionPanelGCK.setEnabled(false);
                    jComboBoxGCKDBType.setEnabled(false);
                    setEnabledGCMViewer(true);
                    setEnabledGCMRegister(true);
                    // The GCM chooser browses through the connector supplied by the GCM
                    // connection, not through the RS3 connector set with setRSConnector.
                    gcmConfigChooserPanel.setRsConnector(dbGCM.getRSConnector());
                    // GLOBAL_CONFIGURATION_MAP is the sort value passed to the chooser so that it
                    // lists the map hierarchy.
                    gcmConfigChooserPanel.displayConfigChooser("GLOBAL_CONFIGURATION_MAP");
                    // Started on its own, the panel lists the RS3 configurations of the same database.
                    if (rsConnector == null) {
                        setRSConnector(dbGCM.getRSConnector());
                        displayRSConfigurations(null);
                    }

                }
                stopProgressBarDbGCM(); // Erase the progress bar
                done = true;
            }

        }
    }

    /**
     * Two-column table model with one Vector per row: column 0 holds the key set name and column 1
     * its value.
     */
    public class GCKViewerTableModel extends AbstractTableModel {

        private static final long serialVersionUID = 1L;
        private String columnNames[] = { "Global Key Set", "Global Key Value" };

        private Vector<Vector<Object>> data;

        /**
         * Instantiate a new GCK model
         */
        public GCKViewerTableModel() {
            super();
            data = new Vector<Vector<Object>>();
        }

        /**
         * @see javax.swing.table.TableModel#getColumnCount()
         */
        public int getColumnCount() {
            return columnNames.length;
        }

        /**
         * @see javax.swing.table.TableModel#getRowCount()
         */
        public int getRowCount() {
            return data.size();
        }

        /**
         * @see javax.swing.table.TableModel#getColumnName(int)
         */
        public String getColumnName(int col) {
            return columnNames[col];
        }

        /**
         * @see javax.swing.table.TableModel#getValueAt(int, int)
         */
        public Object getValueAt(int row, int col) {
            Object localObject = null;

            // Rows or columns out of range give null instead of throwing.
            if (row < data.size()) {
                Vector<Object> vect = data.elementAt(row);

                if (col < vect.size()) {
                    localObject = vect.elementAt(col);
                } else {
                    localObject = null;
                }
            } else {
                localObject = null;
            }

            return localObject;
        }

        /**
         * @see javax.swing.table.TableModel#getColumnClass(int)
         */
        public Class<?> getColumnClass(int col) {
            // The class is taken from row 0, so the model needs at least one row with a non-null
            // value in that column.
            return getValueAt(0, col).getClass();
        }

        /**
         * @see javax.swing.table.TableModel#isCellEditable(int, int)
         */
        public boolean isCellEditable(int row, int col) {
            // No cell with a valid column index is editable
            if (col >= 0) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * Allow the update of the model if the resource value change
         * @param value
         *            new value
         * @param row
         *            row of the table
         * @param col
         *            col of the table
         */
        public void setValueAt(Object value, int row, int col) {
            Object localObject = null;

            // Writes outside the stored rows or columns are ignored, and no event is fired for
            // them.
            if (row < data.size()) {
                Vector<Object> vect = data.elementAt(row);

                if (col < vect.size()) {
                    // We put the new value
                    vect.setElementAt(value, col);
                    fireTableCellUpdated(row, col);
                }
            }
        }

        /**
         * add resource keyName and keyValue
         * @param keyName
         *            name of the key
         * @param keyValue
         *            value of the key
         */
        public void addRow(String keyName, String keyValue) {
            // Row layout is name then value, matching columnNames.
            Vector<Object> dataLine = new Vector<Object>();
            dataLine.add(keyName);
            dataLine.add(keyValue);
            // No table event is fired here or in removeRow, so views of this model are not
            // notified of the change.
            data.add(dataLine);
        }

        /**
         * Remove the resource at the given index
         * @param index
         *            index of the resource
         */
        public void removeRow(int index) {
            // The index must be within 0 to size minus 1, otherwise the Vector throws.
            data.remove(index);
        }
    }
}
