package rcms.resourceservice.db.tools.globalconfigurationmap;

import rcms.resourceservice.db.tools.guicomponents.ControlStructureTree;

/**
 * Tree of a global configuration map's group: the map with its configuration keys.
 */
public class GCMStructureTree extends ControlStructureTree {

	/**
	 * Adds no behaviour; all building and selection logic comes from ControlStructureTree.
	 */
	private static final long serialVersionUID = 1L;
}
