package rcms.resourceservice.db.tools.guicomponents;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import rcms.resourceservice.db.Group;
import rcms.resourceservice.db.resource.Resource;

/**
 * Tree of a group: the group's function manager with the resources it controls below it, and
 * below each controlled function manager the resources of its own group.
 */
public class ControlStructureTree extends JTree {

	private static final long serialVersionUID = 1L;

	public ControlStructureTree() {
		// Starts without a root, so nothing shows until a group is displayed.
		super(new DefaultTreeModel(null));
	}

	public DefaultTreeModel getTreeModel() {
		return (DefaultTreeModel) getModel();
	}

	public void setTreeModel(DefaultTreeModel model) {
		setModel(model);
	}

	public void deleteTree() {
		getTreeModel().setRoot(null);
	}

	/**
	 * A child resource that is the own resource of a child group is expanded recursively into that
	 * group's subtree. Matching is by identity, and the last matching group wins.
	 */
	private static DefaultMutableTreeNode node(Group group) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(group.getThisResource());
		for (Resource r : group.getChildrenResources()) {
			Group child = null;
			for (Group g : group.getChildrenGroups())
				if (g.getThisResource() == r) child = g;
			node.add(child == null ? new DefaultMutableTreeNode(r) : node(child));
		}
		return node;
	}

	public void displayControlStructureTree(Group group) {
		setTreeModel(new DefaultTreeModel(node(group)));
		// getRowCount grows as rows expand, so this loop opens every level, not just the first.
		for (int i = 0; i < getRowCount(); i++) expandRow(i);
	}

	/** @return the resource of the selected node, or null */
	public Resource getSelectedResource() {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) getLastSelectedPathComponent();
		// Nodes that hold no Resource, such as an empty root, give null.
		return node != null && node.getUserObject() instanceof Resource ? (Resource) node.getUserObject() : null;
	}
}
