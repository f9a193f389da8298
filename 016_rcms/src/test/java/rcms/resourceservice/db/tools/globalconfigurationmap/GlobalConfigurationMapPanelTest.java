/*
 * Drives the global configuration map window end to end. It launches the window through main,
 * tries a failing and then a working database connection, selects a stored configuration and a
 * map, and registers the configuration. It then opens the map's detail window, disconnects, and
 * repeats the registration against a second schema. Database state is prepared through RSConnector
 * and DBGlobalConfigurationMap and checked the same way after the GUI steps.
 */
package rcms.resourceservice.db.tools.globalconfigurationmap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.charset.StandardCharsets;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

import rcms.common.db.DBConnectorOracle;
import rcms.resourceservice.db.Group;
import rcms.resourceservice.db.RSConnector;
import rcms.resourceservice.db.tools.guicomponents.RsConfigChooserPanel;
import rcms.test.Gui;
import rcms.test.SampleRS;
import rcms.test.TestDB;
import rcms.utilities.globalconfigurationmap.ConfigurationMap;
import rcms.utilities.globalconfigurationmap.DBGlobalConfigurationMap;

class GlobalConfigurationMapPanelTest {

	/**
	 * Polls until a row's last path component prints as the name, then selects that row on the
	 * event thread; only visible rows count, since the loop covers getRowCount() rows.
	 */
	static TreePath select(JTree tree, String name) throws Exception {
		TreePath path = Gui.waitFor(() -> {
			for (int i = 0; i < tree.getRowCount(); i++)
				if (tree.getPathForRow(i).getLastPathComponent().toString().equals(name)) return tree.getPathForRow(i);
			return null;
		}, name + " in tree");
		// invokeAndWait makes the selection take effect before the caller clicks the next button.
		SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(path));
		return path;
	}

	/** stores the sample configuration as /daq/NAME and an empty map /gcm/global */
	static DBGlobalConfigurationMap configurationAndMap(RSConnector rs, String name) throws Exception {
		Group cfg = SampleRS.group();
		cfg.setDirectory(rs.makeDirectory("daqpro", "/daq/" + name));
		rs.addFullConfiguration(cfg, name);
		DBGlobalConfigurationMap gcmDB = new DBGlobalConfigurationMap(rs, "daqpro");
		gcmDB.addGlobalConfigurationMap(new ConfigurationMap("/gcm/global"), "");
		return gcmDB;
	}

	@Test
	void connectRegisterShowMapAndDisconnect() throws Exception {
		TestDB.reset("rs.sql");
		DBGlobalConfigurationMap gcmDB = configurationAndMap(new RSConnector(TestDB.connect()), "cfg1");

		SwingUtilities.invokeAndWait(() -> GlobalConfigurationMapPanel.main(new String[0]));
		// The window is found among all frames as the showing JFrame whose content holds a
		// GlobalConfigurationMapPanel.
		JFrame frame = Gui.waitFor(() -> {
			for (Frame f : Frame.getFrames())
				if (f.isShowing() && f instanceof JFrame && Gui.find(((JFrame) f).getContentPane(), GlobalConfigurationMapPanel.class, null) != null)
					return (JFrame) f;
			return null;
		}, "the window");
		assertTrue(frame.getWidth() > 600, "window sized to its panel");
		GlobalConfigurationMapPanel panel = Gui.find(frame.getContentPane(), GlobalConfigurationMapPanel.class, null);
		JLabel status = Gui.field(panel, "jLabelInfoConnection");
		JButton connect = Gui.field(panel, "jButtonGCKConnection");

		// MariaDB ("MySQL") with a wrong password
		SwingUtilities.invokeAndWait(() -> {
			panel.setMysqlType(false);
			panel.setDbHostname("127.0.0.1");
			panel.setDbPort("3306");
			panel.setDbName("test");
			panel.setDbLoginName("root");
			panel.setDbPassword("wrong");
		});
		// The click is issued without waiting because it ends in a message dialog, which
		// closeMessage then finds by title and closes, returning its text.
		Gui.clickLater(connect);
		String error = Gui.closeMessage("Can not connect to the GCM DB");
		assertTrue(error.contains("Access denied"), error);
		// A failed connection leaves the status at " Not connected" with no trailing space, unlike
		// the text shown after disconnecting.
		assertEquals(" Not connected", status.getText());

		// the PostgreSQL stand-in for Oracle
		SwingUtilities.invokeAndWait(() -> {
			panel.setOracleType(false);
			panel.setDbPort("5432");
			panel.setDbName("rcms_test");
			panel.setDbLoginName("postgres");
			panel.setDbPassword("");
		});
		Gui.click(connect);
		// Connecting shows no dialog, so the test polls until the status reads " Connected ".
		Gui.waitFor(() -> status.getText().equals(" Connected "), "connection");
		RsConfigChooserPanel rsChooser = Gui.field(panel, "rsConfigChooserPanel");
		GCMConfigChooserPanel gcmChooser = Gui.field(panel, "gcmConfigChooserPanel");
		select(rsChooser.getTree(), "cfg1");
		TreePath map = select(gcmChooser.getTree(), "global");
		Gui.screenshot(frame, "gcm-window");

		JButton register = Gui.field(panel, "jButtonRegister");
		Gui.clickLater(register);
		assertEquals("The registration has been done", Gui.closeMessage("Registration"));
		// Registering the selected configuration into the selected map must store a key for role
		// DAQ named after the top function manager, TopFM.
		assertEquals("TopFM", gcmDB.getGlobalConfigurationMap("/gcm/global").getConfigurationKeyForRole("DAQ").getName());

		JTree tree = gcmChooser.getTree();
		// A synthetic double click (click count 2) five pixels inside the map row's bounds opens
		// the map's detail window.
		Rectangle r = tree.getPathBounds(map);
		SwingUtilities.invokeAndWait(() -> tree.dispatchEvent(
				new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 2, false)));
		GCMDetailFrame details = Gui.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof GCMDetailFrame && w.isShowing()) return (GCMDetailFrame) w;
			return null;
		}, "map details");
		select(Gui.find(details.getContentPane(), GCMStructureTree.class, null), "TopFM");
		Gui.screenshot(details, "gcm-details");
		SwingUtilities.invokeAndWait(details::dispose);

		Gui.click(Gui.field(panel, "jButtonGCKDisconnection"));
		// After disconnecting, the status ends with a trailing space: " Not connected ".
		assertEquals(" Not connected ", status.getText());

		// Connect again, to another database (schema "second"): its configurations show, Register stores there
		TestDB.sql("DROP SCHEMA IF EXISTS second CASCADE; CREATE SCHEMA second; SET search_path = second; "
				+ new String(TestDB.class.getResourceAsStream("/sql/rs.sql").readAllBytes(), StandardCharsets.UTF_8));
		DBConnectorOracle second = new DBConnectorOracle(TestDB.URL + "?currentSchema=second", TestDB.USER, "");
		DBGlobalConfigurationMap gcmDB2 = configurationAndMap(new RSConnector(second), "cfg2");
		// The query suffix on the database name points the panel at schema second, the same one
		// the setup connector used.
		SwingUtilities.invokeAndWait(() -> panel.setDbName("rcms_test?currentSchema=second"));
		Gui.click(connect);
		Gui.waitFor(() -> status.getText().equals(" Connected "), "connection");
		select(rsChooser.getTree(), "cfg2");
		select(gcmChooser.getTree(), "global");
		Gui.clickLater(register);
		assertEquals("The registration has been done", Gui.closeMessage("Registration"));
		String uri = gcmDB2.getGlobalConfigurationMap("/gcm/global").getConfigurationKeyForRole("DAQ").getURI().toString();
		// A key URI holding /daq/cfg2/ shows that the registration went into the second schema's
		// map, not the first.
		assertTrue(uri.contains("/daq/cfg2/"), uri);
		SwingUtilities.invokeAndWait(frame::dispose);
	}
}
