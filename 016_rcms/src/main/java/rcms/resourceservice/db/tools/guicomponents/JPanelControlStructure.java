/*
 * Shows a resource hierarchy as a Swing tree beside buttons that add, copy, paste, delete and, on
 * double-click, edit resources, and keeps a `Group` model in step with the tree nodes. Each add or
 * paste handler follows the same path: it checks that the selected node holds a
 * `FunctionManagerResource`, asks a dialog for the new resource, finds the `Group` owned by that
 * function manager, adds the resource to it and then inserts a matching tree node. The root
 * `Group`, the pending copied resource and the Xdaq permission flag are fields shared by every
 * handler. The recursive lookups that tie a resource back to its `Group` compare hash codes, not
 * references. Right-clicking the selected node opens a read-only summary popup unless that popup
 * has been switched off.
 */
package rcms.resourceservice.db.tools.guicomponents;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

import rcms.resourceservice.db.Group;
import rcms.resourceservice.db.GroupException;
import rcms.resourceservice.db.resource.GenericResource;
import rcms.resourceservice.db.resource.Resource;
import rcms.resourceservice.db.resource.ResourceException;
import rcms.resourceservice.db.resource.config.ConfigConnection;
import rcms.resourceservice.db.resource.config.ConfigException;
import rcms.resourceservice.db.resource.fm.FunctionManagerResource;
import rcms.resourceservice.db.resource.fm.SubsystemResource;
import rcms.resourceservice.db.resource.service.JobControlResource;
import rcms.resourceservice.db.resource.xdaq.XdaqApplicationResource;
import rcms.resourceservice.db.resource.xdaq.XdaqExecutiveResource;
import rcms.resourceservice.db.xdaq.config.XdaqConfigurationGenerator;
import rcms.resourceservice.db.xdaq.config.XdaqConfigurationGeneratorException;

/**
 * Every tree node holds a `Resource` as its user object. A function manager below the root is
 * stored twice in the model: once as a child resource of its parent's `Group`, and once as the own
 * resource of a child `Group` whose parent resource is that manager. Add, paste, delete and edit
 * all rely on that pairing.
 */
public class JPanelControlStructure extends JPanel {
 
    private static final long serialVersionUID = 1L;
    private JScrollPane jScrollPane;
    private ControlStructureTree controlStructureTree;
    private JPanel jPanelAddResource;
    private JButton jButtonAddXdaqApplication;
    private JButton jButtonAddGenericResource;
	private JPanel jPanelButton;
	private JScrollPane jScrollPaneButton;
	private JButton jButtonDelete;
	private JPanel jPanelManageResource;
	private JButton jButtonPaste;
	private JButton jButtonCopy;
	private JButton jButtonAddSubSystem;
	private JButton jButtonAddJobControl;
	private JButton jButtonAddXdaqExecutive;
	private JButton jButtonAddFunctionManager;
	
	/**
	 * Filled by Copy with a fresh copy of the selected resource and consumed by Paste, which sets
	 * it back to null. While it is non-null the Paste button is enabled, so each copy can be
	 * pasted at most once.
	 */
	private Resource copiedResource;
	
	/**
	 * The root of the model. Its own resource is the function manager at the tree root, and every
	 * group lookup starts here. It is null until a root is created or `setGroup` is called, and it
	 * is reset to null when the root node is deleted.
	 */
	private Group group;
	
	/**
	 * When true, the right-click summary popup is never built.
	 */
	private boolean noSummary;
	
	/**
	 * Logger used to print messages on a log file.
	 */
	private static Logger logger = Logger.getRootLogger();

	/**
	 * Gates the Xdaq Application and Xdaq Executive add buttons, copying and deleting Xdaq
	 * resources, and the boolean passed to the Xdaq edit dialogs.
	 */
	private boolean enabledAddXdaqResource;

	/**
	 * Constructor.
	 */
    public JPanelControlStructure() {
        // Defaults: the summary popup is shown and Xdaq resources may be added, copied and
        // deleted.
        super();
        
        noSummary = false;
        enabledAddXdaqResource = true;
        
        initGUI();
    }

    /**
     * Initialize the graphical user interface
     */
    private void initGUI() {
        try {
        	// Three columns: the tree's scroll pane, a 7-pixel spacer, and the button column. The
        	// tree's constraints give it all the extra space in both directions.
        	GridBagLayout thisLayout = new GridBagLayout();
        	thisLayout.rowWeights = new double[] {0.1};
        	thisLayout.rowHeights = new int[] {7};
        	thisLayout.columnWeights = new double[] {0.0, 0.0, 0.1};
        	thisLayout.columnWidths = new int[] {611, 7, 20};
        	this.setLayout(thisLayout);
			this.setPreferredSize(new Dimension(833, 442));
			{
				jScrollPane = new JScrollPane();
				this.add(jScrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				{
					controlStructureTree = new ControlStructureTree();
					// `JTree` toggles a node on a double click by default. Raising the count to
					// three leaves the double click free for the edit handler in
					// `controlStructureTreeMousePressed`.
					controlStructureTree.setToggleClickCount(3);
					jScrollPane.setViewportView(controlStructureTree);
					
					// Every selection change recomputes which add buttons are enabled, based on
					// the type of the newly selected resource.
					controlStructureTree.addTreeSelectionListener(new TreeSelectionListener(){
						public void valueChanged( TreeSelectionEvent e)
						{
							controlStructureTreeValueChanged(e);
						}
					});
					
					// A press handles double-click editing, and a release handles the right-click
					// summary popup.
					controlStructureTree.addMouseListener(new MouseAdapter() {
						public void mousePressed(MouseEvent e) {
							controlStructureTreeMousePressed(e);
						}
						public void mouseReleased(MouseEvent e) {
							controlStructureTreeMouseReleased(e);
						}
					});
				}
			}
			{
				jScrollPaneButton = new JScrollPane();
				this.add(jScrollPaneButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				jScrollPaneButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				// Keeps the button column at least 250 pixels wide, so the GridBag layout cannot
				// squeeze the buttons to nothing when the panel narrows.
				jScrollPaneButton.setMinimumSize(new Dimension(250, 22));
				{
					jPanelButton = new JPanel();
					GridBagLayout jPanelButtonLayout = new GridBagLayout();
					jPanelButtonLayout.rowWeights = new double[] {0.0, 0.1};
					jPanelButtonLayout.rowHeights = new int[] {200, 7};
					jPanelButtonLayout.columnWeights = new double[] {0.1};
					jPanelButtonLayout.columnWidths = new int[] {7};
					jPanelButton.setLayout(jPanelButtonLayout);
					jScrollPaneButton.setViewportView(jPanelButton);
					{
						jPanelAddResource = new JPanel();
						// The upper box holds the add buttons, anchored to the top of the button
						// column with a 10-pixel margin below and to the right.
						jPanelButton.add(jPanelAddResource, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 0, 0));
						GridBagLayout jPanelAddResourceLayout = new GridBagLayout();
						// Rows alternate button and spacer: the six add buttons sit on grid rows
						// 0, 2, 4, 6, 8 and 10, and the odd rows only add vertical gaps.
						jPanelAddResourceLayout.rowWeights = new double[] {0.1, 0.0, 0.1, 0.0, 0.1, 0.0, 0.1, 0.0, 0.1, 0.0, 0.1, 0.0};
						jPanelAddResourceLayout.rowHeights = new int[] {7, 7, 7, 7, 7, 7, 7, 7, 20, 7, 20, 7};
						jPanelAddResourceLayout.columnWeights = new double[] {0.1};
						jPanelAddResourceLayout.columnWidths = new int[] {7};
						jPanelAddResource.setLayout(jPanelAddResourceLayout);
						jPanelAddResource.setBorder(BorderFactory.createTitledBorder(null, "Add resource :", TitledBorder.LEADING, TitledBorder.TOP));
						{
							jButtonAddFunctionManager = new JButton();
							jPanelAddResource.add(jButtonAddFunctionManager, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
							jButtonAddFunctionManager.setText("Function Manager");
							// The icon is loaded from the classpath through this class's loader,
							// so the image file must be packaged under this path for the button to
							// get an icon.
							jButtonAddFunctionManager.setIcon(new ImageIcon(getClass().getClassLoader().getResource("rcms/resourceservice/db/tools/guicomponents/data/resource_red.png")));
							jButtonAddFunctionManager.setHorizontalAlignment(SwingConstants.LEFT);
							jButtonAddFunctionManager.setHorizontalTextPosition(SwingConstants.RIGHT);
							jButtonAddFunctionManager.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									jButtonAddFunctionManagerActionPerformed(e);
								}
							});
						}
						{
							jButtonAddXdaqApplication = new JButton();
							jPanelAddResource.add(jButtonAddXdaqApplication, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
							jButtonAddXdaqApplication.setText("Xdaq Application");
							jButtonAddXdaqApplication.setIcon(new ImageIcon(getClass().getClassLoader().getResource("rcms/resourceservice/db/tools/guicomponents/data/resource_blue.png")));
							jButtonAddXdaqApplication.setHorizontalAlignment(SwingConstants.LEFT);
							jButtonAddXdaqApplication.setHorizontalTextPosition(SwingConstants.RIGHT);
							// Until a function manager exists and is selected there is no parent
							// to add to, so this and the remaining add buttons start disabled.
							// Only Function Manager is enabled at first, because it can create the
							// root.
							jButtonAddXdaqApplication.setEnabled(false);
							jButtonAddXdaqApplication.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									jButtonAddXdaqApplicationActionPerformed(e);
								}
							});
						}
						{
							jButtonAddXdaqExecutive = new JButton();
							jPanelAddResource.add(jButtonAddXdaqExecutive, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
							jButtonAddXdaqExecutive.setText("Xdaq Executive");
							jButtonAddXdaqExecutive.setIcon(new ImageIcon(getClass().getClassLoader().getResource("rcms/resourceservice/db/tools/guicomponents/data/resource_yellow.png")));
							jButtonAddXdaqExecutive.setHorizontalAlignment(SwingConstants.LEFT);
							jButtonAddXdaqExecutive.setHorizontalTextPosition(SwingConstants.RIGHT);
							jButtonAddXdaqExecutive.setEnabled(false);
							jButtonAddXdaqExecutive.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									jButtonAddXdaqExecutiveActionPerformed(e);
								}
							});
						}
						{
							jButtonAddJobControl = new JButton();
							jPanelAddResource.add(jButtonAddJobControl, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
							jButtonAddJobControl.setText("Job Control");
							jButtonAddJobControl.setIcon(new ImageIcon(getClass().getClassLoader().getResource("rcms/resourceservice/db/tools/guicomponents/data/resource_green.png")));
							jButtonAddJobControl.setHorizontalAlignment(SwingConstants.LEFT);
							jButtonAddJobControl.setHorizontalTextPosition(SwingConstants.RIGHT);
							jButtonAddJobControl.setEnabled(false);
							jButtonAddJobControl.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									jButtonAddJobControlActionPerformed(e);
								}
							});
						}
						{
							jButtonAddSubSystem = new JButton();
							jPanelAddResource.add(jButtonAddSubSystem, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
							jButtonAddSubSystem.setText("Sub System");
							jButtonAddSubSystem.setIcon(new ImageIcon(getClass().getClassLoader().getResource("rcms/resourceservice/db/tools/guicomponents/data/resource_purple.png")));
							jButtonAddSubSystem.setHorizontalAlignment(SwingConstants.LEFT);
							jButtonAddSubSystem.setHorizontalTextPosition(SwingConstants.RIGHT);
							jButtonAddSubSystem.setEnabled(false);
							jButtonAddSubSystem.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									jButtonAddSubSystemActionPerformed(e);
								}
							});
						}
						{
							jButtonAddGenericResource = new JButton();
							jPanelAddResource.add(jButtonAddGenericResource, new GridBagConstraints(0, 10, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
							jButtonAddGenericResource.setText("Generic Resource");
							jButtonAddGenericResource.setIcon(new ImageIcon(getClass().getClassLoader().getResource("rcms/resourceservice/db/tools/guicomponents/data/resource_gray.png")));
							jButtonAddGenericResource.setHorizontalAlignment(SwingConstants.LEFT);
							jButtonAddGenericResource.setHorizontalTextPosition(SwingConstants.RIGHT);
							jButtonAddGenericResource.setEnabled(false);
							jButtonAddGenericResource.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									jButtonAddGenericResourceActionPerformed(e);
								}
							});
						}
					}
					{
						jPanelManageResource = new JPanel();
						// The lower box holds Copy, Paste and Delete, stacked on grid rows 1, 3
						// and 5 with spacer rows between.
						jPanelButton.add(jPanelManageResource, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0, 0));
						GridBagLayout jPanelManageResourceLayout = new GridBagLayout();
						jPanelManageResourceLayout.rowWeights = new double[] {0.0, 0.1, 0.0, 0.1, 0.0, 0.1, 0.0};
						jPanelManageResourceLayout.rowHeights = new int[] {7, 7, 7, 7, 7, 7, 7};
						jPanelManageResourceLayout.columnWeights = new double[] {0.1};
						jPanelManageResourceLayout.columnWidths = new int[] {7};
						jPanelManageResource.setLayout(jPanelManageResourceLayout);
						jPanelManageResource.setBorder(BorderFactory.createTitledBorder("Manage resource :"));
						{
							jButtonCopy = new JButton();
							jPanelManageResource.add(jButtonCopy, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0));
							jButtonCopy.setText("Copy");
							jButtonCopy.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									jButtonCopyActionPerformed(e);
								}
							});
						}
						{
							jButtonPaste = new JButton();
							jPanelManageResource.add(jButtonPaste, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0));
							jButtonPaste.setText("Paste");
							// Nothing has been copied yet. `jButtonCopyActionPerformed` enables
							// this button after a successful copy.
							jButtonPaste.setEnabled(false);
							jButtonPaste.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									jButtonPasteActionPerformed(e);
								}
							});
						}
						{
							jButtonDelete = new JButton();
							jPanelManageResource.add(jButtonDelete, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0));
							jButtonDelete.setText("Delete");
							jButtonDelete.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									jButtonDeleteActionPerformed(e);
								}
							});
						}
					}
				}
			}
        } catch (Exception e) {
		    // Any exception raised while building the components is only printed. The constructor
		    // still returns, leaving a panel that may be partly built.
		    e.printStackTrace();
        }
    }

    /**
     * Call when the button jButtonAddFunctionManager is performed.
     * 
     * @param e The action event
     */
    private void jButtonAddFunctionManagerActionPerformed(ActionEvent e)
	{
    	// There are two cases. An empty tree makes the new function manager the root of a
    	// brand-new `Group`. Otherwise the manager is added under the selected function manager,
    	// together with a child `Group` of its own.
    	FunctionManagerResource functionManager = null;
    	// A null root means the tree is empty, so no parent is needed and the current selection is
    	// ignored.
    	if (controlStructureTree.getTreeModel().getRoot() == null)
    	{
    		functionManager = new JDialogFunctionManager().getFunctionManager();
    		// A null result from the dialog leaves the tree, the group and the buttons unchanged.
    		if (functionManager != null)
    		{
    			// The new `Group` replaces any earlier root group, because this branch only runs
    			// when the tree has no root.
    			group = new Group();
    			try {
					group.setThisResource(functionManager);
				} catch (GroupException e1) {
					logger.error("Can not add this Function Manager to a new Group ", e1);
					JOptionPane.showMessageDialog(this, "Can not add this Function Manager to a new Group " , "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
    			
    			DefaultMutableTreeNode resourceNode = new DefaultMutableTreeNode(functionManager);
    	        controlStructureTree.setTreeModel(new DefaultTreeModel(resourceNode));
    	        // Selecting row 0 selects the new root node, and scrolling to the selection makes
    	        // it visible.
    	        controlStructureTree.setSelectionRow(0);
    	        controlStructureTree.scrollPathToVisible(controlStructureTree.getSelectionPath());
    	        
    	        // The add buttons are enabled here directly. The Xdaq buttons follow
    	        // `enabledAddXdaqResource`, so they stay disabled when that flag is false.
    	        jButtonAddGenericResource.setEnabled(true);
    			jButtonAddJobControl.setEnabled(true);
    			jButtonAddSubSystem.setEnabled(true);
    			jButtonAddXdaqApplication.setEnabled(enabledAddXdaqResource);
    			jButtonAddXdaqExecutive.setEnabled(enabledAddXdaqResource);
    		}
    	}
    	else
    	{
    		if (controlStructureTree.getSelectedResource() != null)
    		{
    			if (controlStructureTree.getSelectedResource() instanceof FunctionManagerResource)
    			{
    				// The selected node becomes the parent node. Its user object is the function
    				// manager just checked.
    				DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) controlStructureTree.getLastSelectedPathComponent();
    				if (parentNode != null)
    				{
    					functionManager = new JDialogFunctionManager().getFunctionManager();
    		    		if (functionManager != null)
    		    		{
    		    			// Finds the `Group` whose own resource has the selected manager's hash
    		    			// code. If none is found, the dialog's result is discarded and nothing
    		    			// is added or reported.
    		    			Group parentGroup = getGroupBelongingToFM(group, (FunctionManagerResource) controlStructureTree.getSelectedResource());
    		    			
    		    			if (parentGroup != null)
    		    			{
    		    				// The child `Group` records the selected manager as its parent and
    		    				// the new manager as its own resource. Later adds under the new
    		    				// manager go into this group, and delete removes it again.
    		    				Group groupFM = new Group();
    		    				groupFM.setParentResource((FunctionManagerResource) controlStructureTree.getSelectedResource());
    		    				try {
									groupFM.setThisResource(functionManager);
								} catch (GroupException e1) {
									logger.error("Problem in jButtonAddFunctionManagerActionPerformed  : Can not add this Function Manager to a new Group ", e1);
									JOptionPane.showMessageDialog(this, "Can not add this Function Manager to a new Group " , "Error", JOptionPane.ERROR_MESSAGE);
									return;
								}
    		    				try {
									// The new manager is added to the parent group twice: as a
									// child group, through its own `Group`, and as a child
									// resource. `getGroupFromResource` finds the parent through
									// the child-resource entry, and `getGroupBelongingToFM` finds
									// the child group through its own resource.
									parentGroup.addChildGroup(groupFM);
		    		    			parentGroup.addChildResource(functionManager);
								} catch (GroupException e1) {
									logger.error("Problem in jButtonAddFunctionManagerActionPerformed : Can not add a child Group or a child Resource to a new Group", e1);
									JOptionPane.showMessageDialog(this, "Can not add this Function Manager to a new Group " , "Error", JOptionPane.ERROR_MESSAGE);
									return;
								}
    		    				
    		    				DefaultMutableTreeNode resourceNode = new DefaultMutableTreeNode(functionManager);
    	    	        		// Inserting at the current child count appends the node as the
    	    	        		// last child. Going through the tree model notifies the tree so
    	    	        		// the new node is painted.
    	    	        		controlStructureTree.getTreeModel().insertNodeInto(resourceNode, parentNode, parentNode.getChildCount()); 
    	    	        		
    	    	    			// The path from the root to the new node is used to scroll to it
    	    	    			// and select it. Selecting it fires the selection listener, which
    	    	    			// enables the add buttons again because the new node is a function
    	    	    			// manager.
    	    	    			TreeNode[] nodes = controlStructureTree.getTreeModel().getPathToRoot(resourceNode);
    	    	        	    TreePath path = new TreePath(nodes);
    	    	        	    
    	    	        	    controlStructureTree.scrollPathToVisible(path);
    	    	        	    controlStructureTree.setSelectionPath(path);
    		    			}
    		    		}
    				}
    			}
    			else
    			{
    				JOptionPane.showMessageDialog(this, "The parent resource selected is not a Function Manager" , "Error", JOptionPane.ERROR_MESSAGE);
    				return;
    			}
    		}
    		else
    		{
    			JOptionPane.showMessageDialog(this, "No parent resource selected" , "Error", JOptionPane.ERROR_MESSAGE);
				return;
    		}
    	}
    }
    
    /**
     * Call when the button jButtonAddXdaqApplication is performed.
     * 
     * @param e The action event
     */
    private void jButtonAddXdaqApplicationActionPerformed(ActionEvent e)
	{
    	// Adds an Xdaq application as a plain child resource of the selected function manager's
    	// `Group`; no child group is created. The button is enabled only when
    	// `enabledAddXdaqResource` is true.
    	if (controlStructureTree.getSelectedResource() != null)
		{
			if (controlStructureTree.getSelectedResource() instanceof FunctionManagerResource)
			{
				DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) controlStructureTree.getLastSelectedPathComponent();
				if (parentNode != null)
				{
					XdaqApplicationResource resource = new JDialogXdaqApplication().getXdaqApplication();
		    		if (resource != null)
		    		{
		    			
		    			// If no group owns the selected manager, the new application is dropped
		    			// without a message.
		    			Group parentGroup = getGroupBelongingToFM(group, (FunctionManagerResource) controlStructureTree.getSelectedResource());
		    			
		    			if (parentGroup != null)
		    			{
		    				try {
								parentGroup.addChildResource(resource);
							} catch (GroupException e1) {
								logger.error("Problem in jButtonAddXdaqApplicationActionPerformed  : Can not add this XdaqApplication Resource to a new Group ", e1);
								JOptionPane.showMessageDialog(this, "Can not add this XdaqApplication to a new Group " , "Error", JOptionPane.ERROR_MESSAGE);
								return;
							}
		    				
		    				// The model entry is added first, and the node is only inserted when
		    				// that add succeeds. A `GroupException` returns before the tree
		    				// changes.
		    				DefaultMutableTreeNode resourceNode = new DefaultMutableTreeNode(resource);
		            		controlStructureTree.getTreeModel().insertNodeInto(resourceNode, parentNode, parentNode.getChildCount()); 
		            		
			    			TreeNode[] nodes = controlStructureTree.getTreeModel().getPathToRoot(resourceNode);
			        	    TreePath path = new TreePath(nodes);
			     
			            	controlStructureTree.scrollPathToVisible(path);
			            	// Selecting the new node fires the selection listener. Because the
			            	// node is not a function manager, all add buttons become disabled
			            	// until a function manager is selected again.
			            	controlStructureTree.setSelectionPath(path);
		    			}
		    		}
				}
			}
			else
			{
				JOptionPane.showMessageDialog(this, "The parent resource selected is not a Function Manager" , "Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		else
		{
			JOptionPane.showMessageDialog(this, "No parent resource selected" , "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
    }
    
    /**
     * Call when the button jButtonAddXdaqExecutive is performed.
     * 
     * @param e The action event
     */
    private void jButtonAddXdaqExecutiveActionPerformed(ActionEvent e)
	{
    	// Same flow as adding an Xdaq application: validate the parent, run the dialog, look up
    	// the owning `Group`, add a child resource, then insert and select a tree node.
    	if (controlStructureTree.getSelectedResource() != null)
		{
			if (controlStructureTree.getSelectedResource() instanceof FunctionManagerResource)
			{
				DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) controlStructureTree.getLastSelectedPathComponent();
				if (parentNode != null)
				{
					XdaqExecutiveResource resource = new JDialogXdaqExecutive().getXdaqExecutive();
		    		if (resource != null)
		    		{
		    			
		    			// The lookup compares hash codes with each group's own resource, starting
		    			// from the root `group` field.
		    			Group parentGroup = getGroupBelongingToFM(group, (FunctionManagerResource) controlStructureTree.getSelectedResource());
		    			
		    			if (parentGroup != null)
		    			{
		    				try {
								parentGroup.addChildResource(resource);
							} catch (GroupException e1) {
								logger.error("Problem in jButtonAddXdaqExecutiveActionPerformed  : Can not add this XdaqExecutive Resource to a new Group ", e1);
								JOptionPane.showMessageDialog(this, "Can not add this XdaqExecutive to a new Group " , "Error", JOptionPane.ERROR_MESSAGE);
								return;
							}
		    				
		    				// The node is appended after any existing children of the selected
		    				// function manager.
		    				DefaultMutableTreeNode resourceNode = new DefaultMutableTreeNode(resource);
		            		controlStructureTree.getTreeModel().insertNodeInto(resourceNode, parentNode, parentNode.getChildCount()); 
		            		
			    			TreeNode[] nodes = controlStructureTree.getTreeModel().getPathToRoot(resourceNode);
			        	    TreePath path = new TreePath(nodes);
			     
			            	controlStructureTree.scrollPathToVisible(path);
			            	controlStructureTree.setSelectionPath(path);
		    			}
		    		}
				}
			}
			else
			{
				JOptionPane.showMessageDialog(this, "The parent resource selected is not a Function Manager" , "Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		else
		{
			JOptionPane.showMessageDialog(this, "No parent resource selected" , "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
    }
    
    /**
     * Call when the button jButtonAddJobControl is performed.
     * 
     * @param e The action event
     */
    private void jButtonAddJobControlActionPerformed(ActionEvent e)
	{
    	// Adds a job control resource under the selected function manager. Apart from the dialog
    	// used, the flow matches the other plain-resource add handlers.
    	if (controlStructureTree.getSelectedResource() != null)
		{
			if (controlStructureTree.getSelectedResource() instanceof FunctionManagerResource)
			{
				DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) controlStructureTree.getLastSelectedPathComponent();
				if (parentNode != null)
				{
					JobControlResource resource = new JDialogJobControl().getJobControl();
					
		    		if (resource != null)
		    		{
		    			// A null group here means the selected manager is not found in the model,
		    			// and the new resource is silently discarded.
		    			Group parentGroup = getGroupBelongingToFM(group, (FunctionManagerResource) controlStructureTree.getSelectedResource());
		    			
		    			if (parentGroup != null)
		    			{
		    				try {
								parentGroup.addChildResource(resource);
							} catch (GroupException e1) {
								logger.error("Problem in jButtonAddJobControlActionPerformed  : Can not add this JobControl Resource to a new Group ", e1);
								JOptionPane.showMessageDialog(this, "Can not add this JobControl to a new Group " , "Error", JOptionPane.ERROR_MESSAGE);
								return;
							}
		    				
		    				DefaultMutableTreeNode resourceNode = new DefaultMutableTreeNode(resource);
		            		controlStructureTree.getTreeModel().insertNodeInto(resourceNode, parentNode, parentNode.getChildCount()); 
		            		
			    			TreeNode[] nodes = controlStructureTree.getTreeModel().getPathToRoot(resourceNode);
			        	    TreePath path = new TreePath(nodes);
			     
			            	controlStructureTree.scrollPathToVisible(path);
			            	controlStructureTree.setSelectionPath(path);
		    			}
		    		}
				}
			}
			else
			{
				JOptionPane.showMessageDialog(this, "The parent resource selected is not a Function Manager" , "Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		else
		{
			JOptionPane.showMessageDialog(this, "No parent resource selected" , "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
    }
    
    /**
     * Call when the button jButtonAddSubSystem is performed.
     * 
     * @param e The action event
     */
    private void jButtonAddSubSystemActionPerformed(ActionEvent e)
	{
    	// Adds a subsystem resource under the selected function manager as a plain child resource.
    	// No child group is created, unlike for a function manager.
    	if (controlStructureTree.getSelectedResource() != null)
		{
			if (controlStructureTree.getSelectedResource() instanceof FunctionManagerResource)
			{
				DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) controlStructureTree.getLastSelectedPathComponent();
				if (parentNode != null)
				{
					SubsystemResource resource = new JDialogSubSystem().getSubsystem();
		    		if (resource != null)
		    		{
		    			
		    			Group parentGroup = getGroupBelongingToFM(group, (FunctionManagerResource) controlStructureTree.getSelectedResource());
		    			
		    			if (parentGroup != null)
		    			{
		    				try {
								parentGroup.addChildResource(resource);
							} catch (GroupException e1) {
								logger.error("Problem in jButtonAddSubSystemActionPerformed  : Can not add this Subsystem Resource to a new Group ", e1);
								JOptionPane.showMessageDialog(this, "Can not add this Subsystem to a new Group " , "Error", JOptionPane.ERROR_MESSAGE);
								return;
							}
		    				
		    				// The model is updated before the node is inserted, so the tree never
		    				// shows a subsystem that is missing from its `Group`.
		    				DefaultMutableTreeNode resourceNode = new DefaultMutableTreeNode(resource);
		            		controlStructureTree.getTreeModel().insertNodeInto(resourceNode, parentNode, parentNode.getChildCount()); 
		            		
			    			TreeNode[] nodes = controlStructureTree.getTreeModel().getPathToRoot(resourceNode);
			        	    TreePath path = new TreePath(nodes);
			     
			            	controlStructureTree.scrollPathToVisible(path);
			            	controlStructureTree.setSelectionPath(path);
		    			}
		    		}
				}
			}
			else
			{
				JOptionPane.showMessageDialog(this, "The parent resource selected is not a Function Manager" , "Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		else
		{
			JOptionPane.showMessageDialog(this, "No parent resource selected" , "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
    }
    
    /**
     * Call when the button jButtonAddGenericResource is performed.
     * 
     * @param e The action event
     */
    private void jButtonAddGenericResourceActionPerformed(ActionEvent e)
	{
    	// Adds a generic resource under the selected function manager, using the same validate,
    	// dialog, lookup, add and insert sequence as the other add handlers.
    	if (controlStructureTree.getSelectedResource() != null)
		{
			if (controlStructureTree.getSelectedResource() instanceof FunctionManagerResource)
			{
				DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) controlStructureTree.getLastSelectedPathComponent();
				if (parentNode != null)
				{
					GenericResource resource = new JDialogGenericResource().getGenericResource();
		    		if (resource != null)
		    		{
		    			
		    			Group parentGroup = getGroupBelongingToFM(group, (FunctionManagerResource) controlStructureTree.getSelectedResource());
		    			
		    			if (parentGroup != null)
		    			{
		    				try {
								parentGroup.addChildResource(resource);
							} catch (GroupException e1) {
								logger.error("Problem in jButtonAddGenericResourceActionPerformed  : Can not add this Generic Resource to a new Group ", e1);
								JOptionPane.showMessageDialog(this, "Can not add this Generic to a new Group " , "Error", JOptionPane.ERROR_MESSAGE);
								return;
							}
		    				
		    				// A `GroupException` from the add returns before this point, so no
		    				// node is created for a rejected resource.
		    				DefaultMutableTreeNode resourceNode = new DefaultMutableTreeNode(resource);
		            		controlStructureTree.getTreeModel().insertNodeInto(resourceNode, parentNode, parentNode.getChildCount()); 
		            		
			    			TreeNode[] nodes = controlStructureTree.getTreeModel().getPathToRoot(resourceNode);
			        	    TreePath path = new TreePath(nodes);
			     
			            	controlStructureTree.scrollPathToVisible(path);
			            	controlStructureTree.setSelectionPath(path);
		    			}
		    		}
				}
			}
			else
			{
				JOptionPane.showMessageDialog(this, "The parent resource selected is not a Function Manager" , "Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		else
		{
			JOptionPane.showMessageDialog(this, "No parent resource selected" , "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
    }

    /**
     * Call when the button jButtonCopy is performed.
     * 
     * @param e The action event
     */
    private void jButtonCopyActionPerformed(ActionEvent e)
	{
    	// Copies the selected resource with the copy constructor that matches its runtime type.
    	// The branches are tried in order, and the first `instanceof` that succeeds decides. If
    	// the type matches none of them, `copiedResource` keeps whatever an earlier copy left in
    	// it.
    	Resource object = controlStructureTree.getSelectedResource();
    	
    	if (object != null)
		{
			if (object instanceof FunctionManagerResource)
			{
				try {
					copiedResource = new FunctionManagerResource((FunctionManagerResource) object);
				} catch (ResourceException e1) {
					// A failed copy clears the buffer, so Paste cannot reuse an older copy after
					// this error.
					copiedResource = null;
					MessageBoxUtility.displayMessageBox(this, "Can not copy this FunctionManager : " + e1, "Error", JOptionPane.ERROR_MESSAGE, null);
				}
			}
			else if (object instanceof XdaqApplicationResource)
			{
				// Xdaq resources can only be copied while `enabledAddXdaqResource` is true.
				// Otherwise the buffer is cleared and an error dialog is shown.
				if (enabledAddXdaqResource)
				{
					try {
						copiedResource = new XdaqApplicationResource((XdaqApplicationResource) object);
					} catch (ResourceException e1) {
						copiedResource = null;
						JOptionPane.showMessageDialog(this, "Can not copy this XdaqApplicationResource : " + e1 , "Error", JOptionPane.ERROR_MESSAGE);
					}
				}
				else
				{
					copiedResource = null;
					JOptionPane.showMessageDialog(this, "Not allowed to copy this XdaqApplicationResource" , "Error", JOptionPane.ERROR_MESSAGE);
				}
			}
			else if (object instanceof XdaqExecutiveResource)
			{
				if (enabledAddXdaqResource)
				{
					try {
						copiedResource = new XdaqExecutiveResource((XdaqExecutiveResource) object);
					} catch (ResourceException e1) {
						copiedResource = null;
						MessageBoxUtility.displayMessageBox(this, "Can not copy this XdaqExecutiveResource : " + e1, "Error", JOptionPane.ERROR_MESSAGE, null);
					}
				}
				else
				{
					copiedResource = null;
					JOptionPane.showMessageDialog(this, "Not allowed to copy this XdaqExecutiveResource" , "Error", JOptionPane.ERROR_MESSAGE);
				}
			}
			else if (object instanceof JobControlResource)
			{
				try {
					copiedResource = new JobControlResource((JobControlResource) object);
				} catch (ResourceException e1) {
					copiedResource = null;
					MessageBoxUtility.displayMessageBox(this, "Can not copy this JobControlResource : " + e1, "Error", JOptionPane.ERROR_MESSAGE, null);
				}
			}
			else if (object instanceof SubsystemResource)
			{
				try {
					copiedResource = new SubsystemResource((SubsystemResource) object);
				} catch (ResourceException e1) {
					copiedResource = null;
					MessageBoxUtility.displayMessageBox(this, "Can not copy this SubsystemResource : " + e1, "Error", JOptionPane.ERROR_MESSAGE, null);
				}
			}
			else if (object instanceof GenericResource)
			{
				try {
					copiedResource = new GenericResource((GenericResource) object);
				} catch (ResourceException e1) {
					copiedResource = null;
					MessageBoxUtility.displayMessageBox(this, "Can not copy this GenericResource : " + e1, "Error", JOptionPane.ERROR_MESSAGE, null);
				}
			}
			// Paste is enabled only after a copy succeeds here. A failed copy does not disable it,
			// but it has already set the buffer to null, so Paste will do nothing.
			if (copiedResource != null)
			{
				jButtonPaste.setEnabled(true);
			}
		}
    }
    
    /**
     * Call when the button jButtonPaste is performed.
     * 
     * @param e The action event
     */
    private void jButtonPasteActionPerformed(ActionEvent e)
	{
    	// Pastes the buffered copy under the selected function manager. Nothing happens, and no
    	// message is shown, when there is no selected node or the buffer is empty.
    	if (controlStructureTree.getSelectedResource() != null)
    	{
    		if (controlStructureTree.getSelectedResource() instanceof FunctionManagerResource)
    		{
    			DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) controlStructureTree.getLastSelectedPathComponent();
    			if (parentNode != null && copiedResource != null)
    			{
    				// The copy joins the `Group` owned by the selected manager, which is looked up
    				// by hash code from the root.
    				Group parentGroup = getGroupBelongingToFM(group, (FunctionManagerResource) controlStructureTree.getSelectedResource());
    		    			
	    			if (parentGroup != null)
	    			{
	    				try {
	    					// Unlike the add handler, the copy is added as a child resource first.
	    					// The child group for a pasted function manager is built afterwards.
	    					parentGroup.addChildResource(copiedResource);
						} catch (GroupException e1) {
							logger.error("Can not add this copied resource to its Group ", e1);
							JOptionPane.showMessageDialog(this, "Can not add this copied resource to its Group " , "Error", JOptionPane.ERROR_MESSAGE);
							return;
						}
	    				
	    				// A pasted function manager gets its own child `Group`, whose parent is
	    				// the selected manager, so that later adds and deletes under it can find a
	    				// group.
	    				if (copiedResource instanceof FunctionManagerResource)
	    				{
		    				Group groupFM = new Group();
		    				groupFM.setParentResource((FunctionManagerResource) controlStructureTree.getSelectedResource());
		    				try {
								groupFM.setThisResource(copiedResource);
							} catch (GroupException e1) {
								logger.error("Can not add this Function Manager to a new Group ", e1);
								JOptionPane.showMessageDialog(this, "Can not add this Function Manager to a new Group " , "Error", JOptionPane.ERROR_MESSAGE);
								return;
							}
		    				try {
								parentGroup.addChildGroup(groupFM);
							} catch (GroupException e1) {
								logger.error("Can not add this child Group to a new Group ", e1);
								JOptionPane.showMessageDialog(this, "Can not add this child Group to a new Group " , "Error", JOptionPane.ERROR_MESSAGE);
								return;
							}
	    				}
	    				DefaultMutableTreeNode resourceNode = new DefaultMutableTreeNode(copiedResource);
	            		controlStructureTree.getTreeModel().insertNodeInto(resourceNode, parentNode, parentNode.getChildCount()); 
	            		
		    			TreeNode[] nodes = controlStructureTree.getTreeModel().getPathToRoot(resourceNode);
		        	    TreePath path = new TreePath(nodes);
	     
		            	controlStructureTree.scrollPathToVisible(path);
		            	controlStructureTree.setSelectionPath(path);
	    			}
    				else
    				{
    					// When no group owns the selected manager, only a console line is printed.
    					// The buffer is still cleared below, so the copy is lost.
    					System.out.println("Can not paste !");
    				}
    				// Each copy can be pasted once: the buffer is emptied and Paste disabled after
    				// every attempt that reaches this point.
    				copiedResource = null;
    				jButtonPaste.setEnabled(false);
    			}
    		}
    		else
    		{
    			JOptionPane.showMessageDialog(this, "The parent resource selected is not a Function Manager" , "Error", JOptionPane.ERROR_MESSAGE);
				return;
    		}
    	}
    	else
    	{
    		JOptionPane.showMessageDialog(this, "No parent resource selected" , "Error", JOptionPane.ERROR_MESSAGE);
			return;
    	}
    }
    
    /**
     * Call when the button jButtonDelete is performed.
     * 
     * @param e The action event
     */
    private void jButtonDeleteActionPerformed(ActionEvent e)
    {
    	// Despite its name, this is the selected node, the one being deleted.
    	DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) controlStructureTree.getLastSelectedPathComponent();
		if (parentNode != null)
		{
			// Deleting the root drops the whole model, sets the tree model's root to null and
			// re-enables Add Function Manager so a new root can be created. The other add buttons
			// are not changed here.
			if (parentNode.isRoot())
			{
				group = null;
				controlStructureTree.getTreeModel().setRoot(null);
				
				jButtonAddFunctionManager.setEnabled(true);
			}
			else
			{
				// Xdaq applications and executives may only be deleted when
				// `enabledAddXdaqResource` is true. For example, a job control always passes
				// because the first operand is true, while an Xdaq application with the flag false
				// makes both operands false and is refused.
				if (!(controlStructureTree.getSelectedResource() instanceof XdaqApplicationResource || controlStructureTree.getSelectedResource() instanceof XdaqExecutiveResource) || enabledAddXdaqResource)
				{
					// Finds the group that lists the resource among its child resources, matching
					// by hash code. If none is found, neither the model nor the tree changes.
					Group parentGroup = getGroupFromResource(group, controlStructureTree.getSelectedResource());
					if (parentGroup != null)
					{
						parentGroup.getChildrenResources().remove(controlStructureTree.getSelectedResource());
						// A function manager also owns a child `Group`, so that group is removed
						// from the parent's child groups as well. This also drops any resources
						// added under it.
						if (controlStructureTree.getSelectedResource() instanceof FunctionManagerResource)
						{
							Group groupFM = getGroupBelongingToFM(group, (FunctionManagerResource)controlStructureTree.getSelectedResource());
							if (groupFM != null)
							{
								parentGroup.getChildrenGroups().remove(groupFM);
							}
						}
						// Removing the node through the model also removes its whole subtree from
						// the display.
						controlStructureTree.getTreeModel().removeNodeFromParent(parentNode);
					}
				}
				else
				{
					JOptionPane.showMessageDialog(this, "Not allowed to delete this Xdaq Resource" , "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
		}
    }
    
    /**
     * Edit the resource selected through the Jpanel JPanelControlStructure.
     * 
     * @param object The resource
     */
    private void editResource(Resource object)
	{
    	// Opens the edit dialog that matches the resource type, prefilled with the resource. When
    	// the dialog returns a resource, the old object is swapped for it in the model and in the
    	// selected tree node, at the same list position. A null result from any dialog leaves
    	// everything unchanged.
    	if (object != null)
    	{
			if (object instanceof FunctionManagerResource)
			{
				JDialogFunctionManager jDialogFunctionManager = new JDialogFunctionManager((FunctionManagerResource) object);
				
				if (jDialogFunctionManager.getFunctionManager() != null)
	    		{
					// The root function manager is not a child resource of any group, so for the
					// root this lookup is null and only its own `Group` is updated below.
					Group parentGroup = getGroupFromResource(group, object);
	    			if (parentGroup != null)
	    			{
	    				List<Resource> childrenResourceList = parentGroup.getChildrenResources();
	            		// The replacement keeps the list order. For children [A, B, C] and an
	            		// edited B, the index is 1; removing B gives [A, C], and inserting B' at 1
	            		// gives [A, B', C].
	            		int parentIndex = childrenResourceList.indexOf(object);
	            		childrenResourceList.remove(object);
	            		childrenResourceList.add(parentIndex, jDialogFunctionManager.getFunctionManager());
	    			}
					// The manager's own `Group` must point at the new object. Otherwise later
					// lookups by hash code from `getGroupBelongingToFM` would search for the old
					// one.
					Group parentGroupFM = getGroupBelongingToFM(group, (FunctionManagerResource) object);
	    			if (parentGroupFM != null)
	    			{
	    				try {
	    					parentGroupFM.setThisResource(jDialogFunctionManager.getFunctionManager());
						} catch (GroupException e1) {
							logger.error("Can not add this Function Manager to its Group ", e1);
							JOptionPane.showMessageDialog(this, "Can not add this Function Manager to a new Group " , "Error", JOptionPane.ERROR_MESSAGE);
							return;
						}
	    				// The node updated is the selected node, which is assumed to be the
	    				// double-clicked one. Reloading that node redraws it with the new object.
	    				DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) controlStructureTree.getLastSelectedPathComponent();
	    				parentNode.setUserObject(jDialogFunctionManager.getFunctionManager());
	            		controlStructureTree.getTreeModel().reload(parentNode);
	    			}
	    		}
			}
			else if (object instanceof XdaqApplicationResource)
			{
				JDialogXdaqApplication jDialogXdaqApplication = null; 
				// The dialog receives true when the root group's directory is linked to a full
				// configuration or Xdaq resources are enabled, and false otherwise.
				if (group.getDirectory().isLinkedToFullConfiguration() || enabledAddXdaqResource)
				{
					jDialogXdaqApplication = new JDialogXdaqApplication((XdaqApplicationResource) object, true);
				}
				else
				{
					jDialogXdaqApplication = new JDialogXdaqApplication((XdaqApplicationResource) object, false);
				}
				if (jDialogXdaqApplication.getXdaqApplication() != null)
	    		{
					Group parentGroup = getGroupFromResource(group, object);
	    			if (parentGroup != null)
	    			{
	    				List<Resource> childrenResourceList = parentGroup.getChildrenResources();
	            		int parentIndex = childrenResourceList.indexOf(object);
	            		childrenResourceList.remove(object);
	            		childrenResourceList.add(parentIndex, jDialogXdaqApplication.getXdaqApplication());
	            		
	            		// The executive that lists the old application must have the new object in
	            		// the same position in its own applications list.
	            		XdaqExecutiveResource xdaqExecutive = getXdaqExecutiveFromXdaqApplication(group, (XdaqApplicationResource) object);
	            		if (xdaqExecutive != null)
	            		{
	            			List<XdaqApplicationResource> xdaqApplicationList = xdaqExecutive.getApplications();
	                		int xdaqApplicationIndex = xdaqApplicationList.indexOf(object);
	                		xdaqApplicationList.remove(object);
	                		xdaqApplicationList.add(xdaqApplicationIndex, jDialogXdaqApplication.getXdaqApplication());
	            		}
	    				DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) controlStructureTree.getLastSelectedPathComponent();
	    				parentNode.setUserObject(jDialogXdaqApplication.getXdaqApplication());
	            		controlStructureTree.getTreeModel().reload(parentNode);
	    			}
	    			// Each config connection of the root group is checked at both ends. An end
	    			// whose resource has the old object's hash code is repointed to the edited
	    			// one, and one connection can have both ends repointed. Only the root group's
	    			// connections are scanned.
	    			if (group.getNumConfigConnections() > 0)
                	{
						for(int i = 0; i < group.getNumConfigConnections(); i++)
                		{
							ConfigConnection configConnection = group.getConfigConnectionAt(i);
                			
                			if (configConnection.getSourceResource().hashCode() == object.hashCode())
                			{
                				try {
									configConnection.setSourceResource(jDialogXdaqApplication.getXdaqApplication());
								} catch (ConfigException e1) {
									logger.error("Can not edit this XdaqApplicationResource ", e1);
									JOptionPane.showMessageDialog(this, "Can not edit this XdaqApplicationResource " , "Error", JOptionPane.ERROR_MESSAGE);
									return;
								}
                			}
                			if (configConnection.getDestinationResource().hashCode() == object.hashCode())
                			{
                				try {
									configConnection.setDestinationResource(jDialogXdaqApplication.getXdaqApplication());
								} catch (ConfigException e1) {
									logger.error("Can not edit this XdaqApplicationResource ", e1);
									JOptionPane.showMessageDialog(this, "Can not edit this XdaqApplicationResource " , "Error", JOptionPane.ERROR_MESSAGE);
									return;
								}
                			}
                		}
                	}
	    		}
			}
			else if (object instanceof XdaqExecutiveResource)
			{
				JDialogXdaqExecutive jDialogXdaqExecutive = null;
				// The dialog flag is chosen the same way as for Xdaq applications.
				if (group.getDirectory().isLinkedToFullConfiguration() || enabledAddXdaqResource)
				{
					jDialogXdaqExecutive = new JDialogXdaqExecutive((XdaqExecutiveResource) object, true);
				}
				else
				{
					jDialogXdaqExecutive = new JDialogXdaqExecutive((XdaqExecutiveResource) object, false);
				}
				
				if (jDialogXdaqExecutive.getXdaqExecutive() != null)
	    		{
					XdaqExecutiveResource objectXdaqExecutive = (XdaqExecutiveResource) object;
					XdaqExecutiveResource jDialogxdaqExecutive = jDialogXdaqExecutive.getXdaqExecutive();
					
					// The edited executive takes over the old executive's application list, so
					// editing an executive does not detach its applications.
					if (objectXdaqExecutive.getNumApplications() > 0)
            		{
            			try {
            				jDialogxdaqExecutive.setApplications(objectXdaqExecutive.getApplications());
						} catch (ResourceException e1) {
							logger.error("Can not edit this XdaqExecutiveResource ", e1);
							JOptionPane.showMessageDialog(this, "Can not edit this XdaqExecutiveResource " , "Error", JOptionPane.ERROR_MESSAGE);
							return;
						}
            		}
					
					// The old executive is replaced in its parent group's child list at the same
					// index, and the selected node is updated to show the new object.
					Group parentGroup = getGroupFromResource(group, objectXdaqExecutive);
	    			if (parentGroup != null)
	    			{
	    				List<Resource> childrenResourceList = parentGroup.getChildrenResources();
	            		int parentIndex = childrenResourceList.indexOf(objectXdaqExecutive);
	            		childrenResourceList.remove(objectXdaqExecutive);
	            		childrenResourceList.add(parentIndex, jDialogxdaqExecutive);
	            		
	            		DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) controlStructureTree.getLastSelectedPathComponent();
	    				parentNode.setUserObject(jDialogxdaqExecutive);
	            		controlStructureTree.getTreeModel().reload(parentNode);
	    			}
	    			// Connections whose source or destination has the old executive's hash code
	    			// are moved to the edited executive. The first `ConfigException` stops the
	    			// loop, leaving later connections unchanged.
	    			if (group.getNumConfigConnections() > 0)
	            	{
            			for(int i = 0; i < group.getNumConfigConnections(); i++)
                		{
                			ConfigConnection configConnection = group.getConfigConnectionAt(i);
                			
                			if (configConnection.getSourceResource().hashCode() == objectXdaqExecutive.hashCode())
                			{
                				try {
                					configConnection.setSourceResource(jDialogxdaqExecutive);
								} catch (ConfigException e1) {
									logger.error("Can not edit this XdaqExecutiveResource ", e1);
									JOptionPane.showMessageDialog(this, "Can not edit this XdaqExecutiveResource " , "Error", JOptionPane.ERROR_MESSAGE);
									return;
								}
                			}
                			if (configConnection.getDestinationResource().hashCode() == objectXdaqExecutive.hashCode())
                			{
                				try {
                					configConnection.setDestinationResource(jDialogxdaqExecutive);
								} catch (ConfigException e1) {
									logger.error("Can not edit this XdaqExecutiveResource ", e1);
									JOptionPane.showMessageDialog(this, "Can not edit this XdaqExecutiveResource " , "Error", JOptionPane.ERROR_MESSAGE);
									return;
								}
                			}
                		}
					}
	    		}
			}
			else if (object instanceof JobControlResource)
			{
				// A job control is only replaced in its parent group's child list and in the tree
				// node. Unlike the Xdaq branches, no executive or connection is updated.
				JDialogJobControl jDialogJobControl = new JDialogJobControl((JobControlResource) object);
				
				if (jDialogJobControl.getJobControl() != null)
	    		{
					Group parentGroup = getGroupFromResource(group, object);
	    			if (parentGroup != null)
	    			{
	    				List<Resource> childrenResourceList = parentGroup.getChildrenResources();
	            		int parentIndex = childrenResourceList.indexOf(object);
	            		childrenResourceList.remove(object);
	            		childrenResourceList.add(parentIndex, jDialogJobControl.getJobControl());
	            		
	            		DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) controlStructureTree.getLastSelectedPathComponent();
	    				parentNode.setUserObject(jDialogJobControl.getJobControl());
	            		controlStructureTree.getTreeModel().reload(parentNode);
	    			}
	    		}
			}
			else if (object instanceof GenericResource)
			{
				// A generic resource gets the same in-place list replacement and node update as a
				// job control.
				JDialogGenericResource jDialogGenericResource = new JDialogGenericResource((GenericResource) object);
				
				if (jDialogGenericResource.getGenericResource() != null)
	    		{
					Group parentGroup = getGroupFromResource(group, object);
	    			if (parentGroup != null)
	    			{
	    				List<Resource> childrenResourceList = parentGroup.getChildrenResources();
	            		int parentIndex = childrenResourceList.indexOf(object);
	            		childrenResourceList.remove(object);
	            		childrenResourceList.add(parentIndex, jDialogGenericResource.getGenericResource());
	            		
	            		DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) controlStructureTree.getLastSelectedPathComponent();
	    				parentNode.setUserObject(jDialogGenericResource.getGenericResource());
	            		controlStructureTree.getTreeModel().reload(parentNode);
	    			}
	    		}
			}
			else if (object instanceof SubsystemResource)
			{
				// A subsystem gets the same in-place list replacement and node update as the other
				// plain resources.
				JDialogSubSystem jDialogSubsystem = new JDialogSubSystem((SubsystemResource) object);
				
				if (jDialogSubsystem.getSubsystem() != null)
	    		{
					Group parentGroup = getGroupFromResource(group, object);
	    			if (parentGroup != null)
	    			{
	    				List<Resource> childrenResourceList = parentGroup.getChildrenResources();
	            		int parentIndex = childrenResourceList.indexOf(object);
	            		childrenResourceList.remove(object);
	            		childrenResourceList.add(parentIndex, jDialogSubsystem.getSubsystem());
	            		
	            		DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) controlStructureTree.getLastSelectedPathComponent();
	    				parentNode.setUserObject(jDialogSubsystem.getSubsystem());
	            		controlStructureTree.getTreeModel().reload(parentNode);
	    			}
	    		}
			}
    	}
	}
    
    /**
     * Return the control structure tree.
     * 
     * @return The control structure tree
     */
    public ControlStructureTree getControlStructureTree()
    {
    	// Returns the live tree, so changes callers make to it show directly in this panel.
    	return controlStructureTree;
    }
    
    /**
     * Clear the JTree and fix the buttons.
     */
    public void clean()
    {
    	// Resets to the empty-tree state with only Add Function Manager usable, so a new root can
    	// be created. The `group` field keeps its value until a new root is added, the root is
    	// deleted or `setGroup` replaces it.
    	copiedResource = null;
    	jButtonPaste.setEnabled(false);
    	jButtonAddFunctionManager.setEnabled(true);
		jButtonAddGenericResource.setEnabled(false);
		jButtonAddJobControl.setEnabled(false);
		jButtonAddSubSystem.setEnabled(false);
		jButtonAddXdaqApplication.setEnabled(false);
		jButtonAddXdaqExecutive.setEnabled(false);
		controlStructureTree.deleteTree();	
    }
    
    /**
     * Clear the JTree and fix the buttons.
     */
    public void cleanAndDisable()
    {
    	// Same reset as `clean`, except that Add Function Manager is also disabled, so nothing can
    	// be added until a caller re-enables it.
    	copiedResource = null;
    	jButtonPaste.setEnabled(false);
    	jButtonAddFunctionManager.setEnabled(false);
		jButtonAddGenericResource.setEnabled(false);
		jButtonAddJobControl.setEnabled(false);
		jButtonAddSubSystem.setEnabled(false);
		jButtonAddXdaqApplication.setEnabled(false);
		jButtonAddXdaqExecutive.setEnabled(false);
		controlStructureTree.deleteTree();	
    }
    
    /**
     * Call when the control structure tree is modified.
     * 
     * @param e The event
     */
    private void controlStructureTreeValueChanged(TreeSelectionEvent e)
    {
    	// Only a function manager can be a parent, so selecting one enables every add button, with
    	// the two Xdaq buttons still following `enabledAddXdaqResource`. Any other resource
    	// disables them all. When the selection holds no resource, for example after a delete, the
    	// buttons keep their current state.
    	if (controlStructureTree.getSelectedResource() != null)
		{	
			if (controlStructureTree.getSelectedResource() instanceof FunctionManagerResource)
			{
				jButtonAddFunctionManager.setEnabled(true);
				jButtonAddGenericResource.setEnabled(true);
				jButtonAddJobControl.setEnabled(true);
				jButtonAddSubSystem.setEnabled(true);
				jButtonAddXdaqApplication.setEnabled(enabledAddXdaqResource);
				jButtonAddXdaqExecutive.setEnabled(enabledAddXdaqResource);
			}
			else
			{
				jButtonAddFunctionManager.setEnabled(false);
				jButtonAddGenericResource.setEnabled(false);
				jButtonAddJobControl.setEnabled(false);
				jButtonAddSubSystem.setEnabled(false);
				jButtonAddXdaqApplication.setEnabled(false);
				jButtonAddXdaqExecutive.setEnabled(false);
			}
		}
    }
    
    /**
     * Enabled or not all the components.
     * 
     * @param isEnabled To know if components have to enabled
     */
    public void setEnabled(boolean isEnabled)
    {
    	// Propagates the flag to the tree and to every button, but not to the panel itself. Add
    	// Function Manager follows the flag regardless of the selection.
    	controlStructureTree.setEnabled(isEnabled);
    	jButtonAddFunctionManager.setEnabled(isEnabled);
    	
    	Resource object = controlStructureTree.getSelectedResource();
    	
    	// When enabling with a function manager selected, the add buttons come back as in the
    	// selection listener. When enabling with nothing selected, they keep their previous state.
    	if (isEnabled && object != null)
		{	
			if (object instanceof FunctionManagerResource)
			{
				jButtonAddGenericResource.setEnabled(true);
				jButtonAddJobControl.setEnabled(true);
				jButtonAddSubSystem.setEnabled(true);
				jButtonAddXdaqApplication.setEnabled(enabledAddXdaqResource);
				jButtonAddXdaqExecutive.setEnabled(enabledAddXdaqResource);
			}
			else
			{
				jButtonAddGenericResource.setEnabled(false);
				jButtonAddJobControl.setEnabled(false);
				jButtonAddSubSystem.setEnabled(false);
				jButtonAddXdaqApplication.setEnabled(false);
				jButtonAddXdaqExecutive.setEnabled(false);
			}
		}
    	if (isEnabled)
    	{
    		// Paste comes back only if a copy is waiting in the buffer.
    		if (copiedResource != null) jButtonPaste.setEnabled(true);
    		else jButtonPaste.setEnabled(false);
    	}
		// Disabling always switches off every add button, whatever is selected.
		if (!isEnabled)
		{
			jButtonAddGenericResource.setEnabled(false);
			jButtonAddJobControl.setEnabled(false);
			jButtonAddSubSystem.setEnabled(false);
			jButtonAddXdaqApplication.setEnabled(false);
			jButtonAddXdaqExecutive.setEnabled(false);
		}
		jButtonCopy.setEnabled(isEnabled);
		jButtonDelete.setEnabled(isEnabled);
    }
    
    /**
     * Return the group attached to this FunctionManagerResource.
     * 
     * @param mainGroup The main group
     * @param functionManager The function Manager resource
     * 
     * @return The Group attached to this FunctionManagerResource
     */
    private Group getGroupBelongingToFM(Group mainGroup, FunctionManagerResource functionManager) 
	{
    	// Depth-first search for the `Group` whose own resource has the manager's hash code. It
    	// tests this group first, then each child group in order, and returns the first match.
    	// Resources are told apart only by hash code, so two managers with equal hash codes
    	// resolve to whichever is found first.
    	Group groupBelongingToFM = null;
    	
    	if (mainGroup != null)
    	{
    		if (mainGroup.getThisResource().hashCode() == functionManager.hashCode())
    		{
    			groupBelongingToFM = mainGroup;
    		}
    		else
    		{
    			for (int i= 0; i < mainGroup.getNumChildrenGroups(); i++)
    			{
    				// For a root owning manager FM1, with child groups owned by FM2 (no children)
    				// and FM3: a search for FM3 fails at the root, the recursion into FM2's group
    				// returns null, and the recursion into FM3's group returns that group.
    				groupBelongingToFM = getGroupBelongingToFM(mainGroup.getChildGroupAt(i), functionManager);
    				
    				if (groupBelongingToFM != null)
    				{
    					break;
    				}
    			}
    		}
    	}
    	return groupBelongingToFM;
	}

    /**
     * Return the XdaqExecutiveResource attached to this XdaqApplicationResource.
     * 
     * @param mainGroup The main group
     * @param xdaqApplication The XdaqApplication Resource
     * 
     * @return The XdaqExecutiveResource attached to this XdaqApplicationResource
     */
	private XdaqExecutiveResource getXdaqExecutiveFromXdaqApplication(Group mainGroup, XdaqApplicationResource xdaqApplication) 
	{
    	// Builds an `XdaqConfigurationGenerator` from the given group and scans every executive's
    	// applications for one whose hash code equals the given application's. If the generator
    	// cannot be built, the result is null and `editResource` skips the executive update.
    	XdaqExecutiveResource xdaqExecutive = null;
    	
    	if (mainGroup != null)
    	{
    		XdaqConfigurationGenerator xdaqGenerator = null;
			try {
				xdaqGenerator = new XdaqConfigurationGenerator(mainGroup);
			} catch (XdaqConfigurationGeneratorException e) {
				return null;
			}
			
			for (int i=0; i < xdaqGenerator.getNumExecutives(); i++)
			{
				XdaqExecutiveResource xdaqExecutiveTest = xdaqGenerator.getExecutiveAt(i);
				
				// The scan has no break, so if several executives list a matching application, the
				// last one scanned is returned.
				for (int j=0; j < xdaqExecutiveTest.getNumApplications(); j++)
				{
					if (xdaqExecutiveTest.getApplicationAt(j).hashCode() == xdaqApplication.hashCode())
					{
						xdaqExecutive = xdaqExecutiveTest;
					}
				}
			}
    	}
    	return xdaqExecutive;
	}
    
    /**
     * Return the group which contains this resource as a child resource.
     * 
     * @param mainGroup The main group
     * @param resource The resource
     * 
     * @return The Group containing this resource
     */
    private Group getGroupFromResource(Group mainGroup, Resource resource) 
	{
    	// This local variable hides the `group` field inside this method.
    	Group group = null;
    	
    	if (mainGroup != null)
    	{
    		// Looks for the resource among this group's direct child resources, by hash code,
    		// before descending. A resource is therefore reported against the nearest group that
    		// lists it.
    		for (int i=0; i < mainGroup.getNumChildrenResources(); i++)
    		{
    			if (mainGroup.getChildResourceAt(i).hashCode() == resource.hashCode())
    			{
    				group = mainGroup;
    			}
    		}
    		
    		if (group == null)
    		{
    			// Child groups are searched in order only when this group does not list the
    			// resource, and the first non-null result wins. The root's own resource is never a
    			// child resource, so looking it up returns null.
    			for (int i=0; i < mainGroup.getNumChildrenGroups(); i++)
    			{
    				group = getGroupFromResource(mainGroup.getChildGroupAt(i), resource);
    				
    				if (group != null)
    				{
    					break;
    				}
    			}
    		}
    	}
    	return group;
	}

    /**
     * Allow to set a Group for the JTree.
     * 
     * @param group The group
     */
    public void setGroup(Group group)
	{
		// A null argument is ignored and the panel keeps its current group and tree. Otherwise the
		// tree is rebuilt from the group; the add buttons are not updated here.
		if (group != null)
		{
			this.group = group;
			controlStructureTree.displayControlStructureTree(group);
		}
	}
    
    /**
     * Return the group used to create the control structure tree.
     * 
     * @return The group
     */
    public Group getGroup()
	{
		// Returns the live root group, which every add, paste, delete and edit changes in place.
		return group;
	}
    
    /**
     * Allow to disable the resource summary popup menu of the control
     * structure tree.
     * 
     * @param noSummary To know if the summary menu must not be shown
     */
	public void setNoSummary(boolean noSummary)
	{
		// Takes effect on the next right-button release, because the popup is built fresh each
		// time.
		this.noSummary = noSummary;
	}
	
	/**
	 * Show a specific menu in the JTree, which display the summary of the resource.
	 * 
	 * @param e The event
	 */
	private void controlStructureTreeMouseReleased(MouseEvent e)
	{
		// The popup appears only for a right-button release over a node that is also the last
		// selected node. If the pointer is over another node, or over no row, nothing is shown.
		if (!noSummary)
		{
			if (SwingUtilities.isRightMouseButton(e))
			{
				DefaultMutableTreeNode lastNode = (DefaultMutableTreeNode) controlStructureTree.getLastSelectedPathComponent();
				if (lastNode != null)
				{
					TreePath path = controlStructureTree.getPathForLocation(e.getX(), e.getY());
					if (path != null)
					{
						DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
						if (node.equals(lastNode) && node.getUserObject() instanceof Resource)
						{
							Resource resource = (Resource) node.getUserObject();
							
							JPopupMenu menu = new JPopupMenu();
							
							// Every menu item is disabled, so the popup only displays values;
							// choosing an item does nothing.
							JMenuItem jMenuItem0 = new JMenuItem("Resource summary :");
							jMenuItem0.setEnabled(false);
							menu.add(jMenuItem0);
							
							JMenuItem jMenuItem1 = new JMenuItem("Name = " + resource.getName());
							jMenuItem1.setEnabled(false);
							menu.add(jMenuItem1);
							
							// Lines whose value may be null (URI, source URL, log URL) are added
							// only when present. The other values are printed as given, so a null
							// appears as the text "null".
							if (resource.getURI() != null)
							{
								JMenuItem jMenuItem2 = new JMenuItem("URI = " + resource.getURI().toString());
								jMenuItem2.setEnabled(false);
								menu.add(jMenuItem2);
							}
							
							JMenuItem jMenuItem3 = new JMenuItem("QualifiedResourceType = " + resource.getQualifiedResourceType());
							jMenuItem3.setEnabled(false);
							menu.add(jMenuItem3);
							
							// These type checks are separate `if` statements, so a resource
							// matching more than one type adds the lines for each.
							if (resource instanceof FunctionManagerResource)
							{
								FunctionManagerResource functionResource = (FunctionManagerResource) resource;
								
								JMenuItem jMenuItem4 = new JMenuItem("ClassName = " + functionResource.getClassName());
								jMenuItem4.setEnabled(false);
								menu.add(jMenuItem4);
								
								if (functionResource.getSourceURL() != null)
								{
									JMenuItem jMenuItem5 = new JMenuItem("SourceURL = " + functionResource.getSourceURL().toString());
									jMenuItem5.setEnabled(false);
									menu.add(jMenuItem5);
								}
							}
							
							if (resource instanceof XdaqApplicationResource)
							{
								XdaqApplicationResource xdaqApplication = (XdaqApplicationResource) resource;
								
								JMenuItem jMenuItem4 = new JMenuItem("ClassName = " + xdaqApplication.getClassName());
								jMenuItem4.setEnabled(false);
								menu.add(jMenuItem4);
								
								JMenuItem jMenuItem5 = new JMenuItem("ModulePath = " + xdaqApplication.getModulePath());
								jMenuItem5.setEnabled(false);
								menu.add(jMenuItem5);
								
								JMenuItem jMenuItem6 = new JMenuItem("XdaqPath = " + xdaqApplication.getXdaqPath());
								jMenuItem6.setEnabled(false);
								menu.add(jMenuItem6);
								
								JMenuItem jMenuItem7 = new JMenuItem("Instance = " + xdaqApplication.getInstance());
								jMenuItem7.setEnabled(false);
								menu.add(jMenuItem7);
							}
							
							if (resource instanceof XdaqExecutiveResource)
							{
								XdaqExecutiveResource xdaqExecutive = (XdaqExecutiveResource) resource;
								
								if (xdaqExecutive.getLogURL() != null)
								{
									JMenuItem jMenuItem4 = new JMenuItem("LogURL = " + xdaqExecutive.getLogURL());
									jMenuItem4.setEnabled(false);
									menu.add(jMenuItem4);
								}
								
								JMenuItem jMenuItem5 = new JMenuItem("LogLevel = " + xdaqExecutive.getLogLevel());
								jMenuItem5.setEnabled(false);
								menu.add(jMenuItem5);
								
								JMenuItem jMenuItem6 = new JMenuItem("PathToExecutive = " + xdaqExecutive.getPathToExecutive());
								jMenuItem6.setEnabled(false);
								menu.add(jMenuItem6);
								
								JMenuItem jMenuItem7 = new JMenuItem("UnixUser = " + xdaqExecutive.getUnixUser());
								jMenuItem7.setEnabled(false);
								menu.add(jMenuItem7);
							}
							// The menu is placed at the pointer, relative to the component that
							// produced the event.
							menu.show(e.getComponent(), e.getX(), e.getY());
						}
					}
				}
			}
		}
	}
	
	/**
	 * Call when double click on the control structure tree.
	 * 
	 * @param e The event
	 */
	private void controlStructureTreeMousePressed(MouseEvent e)
	{
		// The row number is -1 when the pointer is not over a row. The path lookup returns null in
		// the same case.
		int rowNumber = controlStructureTree.getRowForLocation(e.getX(), e.getY());
		
		TreePath path = controlStructureTree.getPathForLocation(e.getX(), e.getY());
		if (path != null)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
			
			// Only a press with a click count of 2 edits the node under the pointer.
			// `editResource` then updates the last selected node, which is expected to be the same
			// node.
			if (rowNumber != -1 && e.getClickCount() == 2)
			{
				Object object = node.getUserObject();
				
				if (object instanceof Resource)
	        	{
					editResource((Resource) object);
	        	}
			}
		}
	}

	/**
	 * Allow to enable or disable the possibility to add or edit XdaqApplications
	 * or XdaqExecutive through ControlStructure JPanel
	 * 
	 * @param enable To know if we have to enable this capability
	 */
	public void setEnabledAddXdaqResource(boolean enable)
	{
		// Only stores the flag. The Xdaq add buttons take it into account the next time the
		// selection changes, a root manager is added or `setEnabled` runs; copy, delete and the
		// edit dialogs read it when they are used.
		enabledAddXdaqResource = enable;
	}
}
