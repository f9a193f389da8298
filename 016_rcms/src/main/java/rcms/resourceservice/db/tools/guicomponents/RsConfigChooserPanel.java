/*
 * Shows a Swing tree of resource-service directories that hold configurations and reports clicks
 * on its rows to registered listeners. setRsConnector must be called before displayConfigChooser
 * or refresh, which do nothing without a connector. displayConfigChooser stores the
 * configuration-name filter, and refresh rebuilds the whole model by recursing through node.
 * Listeners read the choice back through getSelectedDirectory.
 */
package rcms.resourceservice.db.tools.guicomponents;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import rcms.common.db.DBConnectorException;
import rcms.resourceservice.db.Directory;
import rcms.resourceservice.db.RSConnectorIF;

/**
 * Tree of the directories of the resource service that hold configurations (of the given
 * configuration name only, when one is given), to choose a configuration.
 */
public class RsConfigChooserPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts with an empty model, so nothing shows until refresh builds one.
	 */
	private final JTree _tree = new JTree(new DefaultTreeModel(null));
	private final List<RsConfigChooserSelectionListener> _listeners = new ArrayList<RsConfigChooserSelectionListener>();
	private RSConnectorIF _rs;
	private String _configurationName;

	public RsConfigChooserPanel() {
		super(new BorderLayout());
		_tree.setName("configurations");
		_tree.setRootVisible(false);
		add(new JScrollPane(_tree), BorderLayout.CENTER);
		setPreferredSize(new Dimension(300, 250));
		_tree.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Clicks off any row are ignored. Swing reports a double click as a click with
				// count 1 followed by one with count 2, so listeners get configSelectedOneClick
				// before configSelectedDoubleClick.
				if (_tree.getPathForLocation(e.getX(), e.getY()) == null) return;
				for (RsConfigChooserSelectionListener l : _listeners) {
					if (e.getClickCount() == 2) l.configSelectedDoubleClick(new EventObject(RsConfigChooserPanel.this));
					else l.configSelectedOneClick(new EventObject(RsConfigChooserPanel.this));
				}
			}
		});
	}

	public JTree getTree() { return _tree; }

	public void setRsConnector(RSConnectorIF rs) { _rs = rs; }

	public void setDefaultTreeModel(DefaultTreeModel model) { _tree.setModel(model); }

	public void addRsConfigChooserSelectionListener(RsConfigChooserSelectionListener listener) { _listeners.add(listener); }

	/** @return the node of the directory with its shown sub directories, or null if it shows nothing */
	private DefaultMutableTreeNode node(Directory dir) throws DBConnectorException {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(dir);
		for (Directory d : _rs.getSubDirectories(dir)) {
			DefaultMutableTreeNode child = node(d);
			if (child != null) node.add(child);
		}
		// A directory is kept if it matches itself or has a kept descendant. For example, a plain
		// folder whose only child holds a matching configuration stays, while a folder with
		// nothing matching below it is pruned. The null top node never matches itself.
		boolean shown = dir != null && dir.isLinkedToConfiguration()
				&& (_configurationName == null || _configurationName.equals(dir.getConfigurationName()));
		return shown || node.getChildCount() > 0 ? node : null;
	}

	/** shows the configurations of the given name (all with null) */
	public void displayConfigChooser(String configurationName) {
		_configurationName = configurationName;
		refresh();
	}

	public void refresh() {
		if (_rs == null) return;
		try {
			DefaultMutableTreeNode root = node(null);
			// When nothing matches, an empty root is used; with the root hidden, the tree then
			// shows no rows.
			_tree.setModel(new DefaultTreeModel(root == null ? new DefaultMutableTreeNode() : root));
			// getRowCount grows as rows expand, so the loop also reaches rows revealed by earlier
			// expansions and opens the whole tree.
			for (int i = 0; i < _tree.getRowCount(); i++) _tree.expandRow(i);
		} catch (DBConnectorException e) {
			// On a read error the previous model stays in place.
			JOptionPane.showMessageDialog(this, "Can not read the configurations: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** @return the selected directory, or null */
	public Directory getSelectedDirectory() {
		TreePath path = _tree.getSelectionPath();
		if (path == null) return null;
		Object o = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
		// The empty root's user object is null, so it yields null like a non-directory node.
		return o instanceof Directory ? (Directory) o : null;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		_tree.setEnabled(enabled);
	}
}
