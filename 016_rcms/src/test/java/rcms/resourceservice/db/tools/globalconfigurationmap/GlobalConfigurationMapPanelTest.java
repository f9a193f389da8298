package rcms.resourceservice.db.tools.globalconfigurationmap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

import rcms.resourceservice.db.Group;
import rcms.resourceservice.db.RSConnector;
import rcms.resourceservice.db.tools.guicomponents.RsConfigChooserPanel;
import rcms.test.Gui;
import rcms.test.SampleRS;
import rcms.test.TestDB;
import rcms.utilities.globalconfigurationmap.ConfigurationMap;
import rcms.utilities.globalconfigurationmap.DBGlobalConfigurationMap;

class GlobalConfigurationMapPanelTest {

	static TreePath select(JTree tree, String name) throws Exception {
		TreePath path = Gui.waitFor(() -> {
			for (int i = 0; i < tree.getRowCount(); i++)
				if (tree.getPathForRow(i).getLastPathComponent().toString().equals(name)) return tree.getPathForRow(i);
			return null;
		}, name + " in tree");
		SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(path));
		return path;
	}

	@Test
	void connectRegisterShowMapAndDisconnect() throws Exception {
		TestDB.reset("rs.sql");
		RSConnector rs = new RSConnector(TestDB.connect());
		Group cfg = SampleRS.group();
		cfg.setDirectory(rs.makeDirectory("daqpro", "/daq/cfg1"));
		rs.addFullConfiguration(cfg, "cfg1");
		DBGlobalConfigurationMap gcmDB = new DBGlobalConfigurationMap(rs, "daqpro");
		gcmDB.addGlobalConfigurationMap(new ConfigurationMap("/gcm/global"), "");

		SwingUtilities.invokeAndWait(() -> GlobalConfigurationMapPanel.main(new String[0]));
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
		Gui.clickLater(connect);
		String error = Gui.closeMessage("Can not connect to the GCM DB");
		assertTrue(error.contains("Access denied"), error);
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
		Gui.waitFor(() -> status.getText().equals(" Connected "), "connection");
		RsConfigChooserPanel rsChooser = Gui.field(panel, "rsConfigChooserPanel");
		GCMConfigChooserPanel gcmChooser = Gui.field(panel, "gcmConfigChooserPanel");
		select(rsChooser.getTree(), "cfg1");
		TreePath map = select(gcmChooser.getTree(), "global");
		Gui.screenshot(frame, "gcm-window");

		Gui.clickLater(Gui.field(panel, "jButtonRegister"));
		assertEquals("The registration has been done", Gui.closeMessage("Registration"));
		assertEquals("TopFM", gcmDB.getGlobalConfigurationMap("/gcm/global").getConfigurationKeyForRole("DAQ").getName());

		JTree tree = gcmChooser.getTree();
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
		assertEquals(" Not connected ", status.getText());
		SwingUtilities.invokeAndWait(frame::dispose);
	}
}
