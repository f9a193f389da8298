package rcms.resourceservice.db.tools.globalconfigurationmap;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import rcms.resourceservice.db.tools.guicomponents.RsConfigChooserPanel;

/**
 * Chooser of the global configuration maps of the resource service.
 */
public class GCMConfigChooserPanel extends RsConfigChooserPanel {

	private static final long serialVersionUID = 1L;

	/** empties the tree */
	public void clean() {
		// Replaces the model with one holding a single empty root node, not a model without a
		// root.
		setDefaultTreeModel(new DefaultTreeModel(new DefaultMutableTreeNode()));
	}
}
