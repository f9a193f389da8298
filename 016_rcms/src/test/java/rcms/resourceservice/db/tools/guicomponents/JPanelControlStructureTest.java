/*
 * Builds a control structure through JPanelControlStructure's buttons and dialogs, adding one
 * resource of each type, and checks the resulting Group. It then copies, pastes and deletes an
 * application, and finally stores and reloads the group through RSConnector.
 */
package rcms.resourceservice.db.tools.guicomponents;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import rcms.resourceservice.db.Group;
import rcms.resourceservice.db.RSConnector;
import rcms.resourceservice.db.resource.Resource;
import rcms.resourceservice.db.resource.fm.FunctionManagerResource;
import rcms.resourceservice.db.resource.xdaq.XdaqApplicationResource;
import rcms.test.Gui;
import rcms.test.TestDB;

class JPanelControlStructureTest {

	JPanelControlStructure panel;

	/** adds a resource through its button and dialog, filling the named fields */
	void add(String button, String dialog, String... fields) throws Exception {
		Gui.clickLater(Gui.field(panel, button));
		JDialog d = Gui.dialog(dialog);
		// fields alternates label and text, so it must have an even length; an odd one would read
		// past the end.
		for (int i = 0; i < fields.length; i += 2) Gui.type(d, fields[i], fields[i + 1]);
		if (dialog.equals("Xdaq Application")) Gui.screenshot(d, "xdaq-application-dialog");
		Gui.click(Gui.find(d, JButton.class, "OK"));
		// Reselecting the top row after each add keeps the top function manager as the target,
		// which is why every resource ends up among its children.
		selectRow(0);
	}

	void selectRow(int row) throws Exception {
		SwingUtilities.invokeAndWait(() -> panel.getControlStructureTree().setSelectionRow(row));
	}

	/**
	 * Collects only the group's direct child resources, in order, not those inside child groups.
	 */
	static List<String> names(Group g) {
		List<String> names = new ArrayList<String>();
		for (Resource r : g.getChildrenResources()) names.add(r.getName());
		return names;
	}

	@Test
	void addEachResourceTypeCopyPasteDeleteAndStore() throws Exception {
		JFrame frame = new JFrame("Control structure");
		SwingUtilities.invokeAndWait(() -> {
			panel = new JPanelControlStructure();
			frame.getContentPane().add(panel);
			frame.pack();
			frame.setVisible(true);
		});
		add("jButtonAddFunctionManager", "Function Manager", "Name", "TopFM", "Role", "DAQ", "Class name", "rcms.fm.app.DAQFM", "URL", "http://rcms-host:10000");
		add("jButtonAddXdaqExecutive", "Xdaq Executive", "Name", "RU executive", "URI", "http://ru-1.cms:1972/urn:xdaq-application:lid=0", "Unix user", "daqpro");
		add("jButtonAddXdaqApplication", "Xdaq Application", "Name", "RU", "URI", "http://ru-1.cms:1972/urn:xdaq-application:lid=11", "Class name", "evb::RU", "Lid", "11");
		add("jButtonAddJobControl", "Job Control", "Name", "JobControl", "URI", "http://ru-1.cms:9999/urn:xdaq-application:lid=10");
		add("jButtonAddSubSystem", "Sub System", "Name", "TRK", "URI", "http://trk-host:10000/urn:rcms-fm:TRK");
		add("jButtonAddGenericResource", "Generic Resource", "Name", "key", "Qualified resource type", "rcms.fm.resource.qualifiedresource.ConfigurationKey");
		// This second function manager becomes a child group and also appears among the child
		// resources, as the two assertions below show.
		add("jButtonAddFunctionManager", "Function Manager", "Name", "EVBFM", "Role", "EVB", "URL", "http://rcms-host:10000");
		Group group = panel.getGroup();
		assertEquals(List.of("RU executive", "RU", "JobControl", "TRK", "key", "EVBFM"), names(group));
		assertEquals("EVBFM", group.getChildGroupAt(0).getThisResource().getName());
		Gui.screenshot(frame, "control-structure");

		// copy the application, paste it below the top function manager, delete the copy
		selectRow(2);
		Gui.click(Gui.field(panel, "jButtonCopy"));
		selectRow(0);
		Gui.click(Gui.field(panel, "jButtonPaste"));
		// The paste appends the copy as the seventh child resource, at index 6.
		assertEquals(7, group.getNumChildrenResources());
		XdaqApplicationResource copy = (XdaqApplicationResource) group.getChildResourceAt(6);
		assertEquals("evb::RU", copy.getClassName());
		// The pasted object is a new one, not the copied application itself.
		assertNotSame(group.getChildResourceAt(1), copy);
		// Row 7 is therefore the pasted copy; deleting it brings the count back to 6.
		selectRow(7);
		Gui.click(Gui.field(panel, "jButtonDelete"));
		assertEquals(6, group.getNumChildrenResources());

		// The database is reset only now, after the GUI edits, so the group is stored into freshly
		// loaded data.
		TestDB.reset("rs.sql");
		RSConnector rs = new RSConnector(TestDB.connect());
		group.setDirectory(rs.makeDirectory("daqpro", "/daq/edited"));
		assertTrue(rs.addFullConfiguration(group, "edited"));
		Group stored = rs.retrieveGroup(rs.getDirectory("daqpro", "/daq/edited"));
		// The stored and reloaded child resources must keep the same names in the same order.
		assertEquals(names(group), names(stored));
		assertEquals("DAQ", ((FunctionManagerResource) stored.getThisResource()).getRole());
		SwingUtilities.invokeAndWait(frame::dispose);
	}
}
