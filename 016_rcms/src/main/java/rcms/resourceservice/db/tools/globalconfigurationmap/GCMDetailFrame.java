package rcms.resourceservice.db.tools.globalconfigurationmap;

import javax.swing.JFrame;

import rcms.utilities.globalconfigurationmap.ConfigurationMap;

/**
 * Window showing a global configuration map: the map and its configuration keys, each of which
 * opens its details on a double click.
 */
public class GCMDetailFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	public GCMDetailFrame(ConfigurationMap map) {
		// map must not be null; its full path becomes the window title.
		super("Global Configuration Map " + map.getFullPath());
		JPanelGCMStructure panel = new JPanelGCMStructure();
		panel.setGroup(map.getGroup());
		getContentPane().add(panel);
		// Closing disposes only this window and leaves the application running.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
	}
}
