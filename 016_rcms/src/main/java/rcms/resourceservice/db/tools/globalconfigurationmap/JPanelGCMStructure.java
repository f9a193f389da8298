/*
 * Shows a Group's structure as a GCMStructureTree in a scroll pane and lets the user inspect and
 * edit its resources. A double press on a tree node holding a Resource goes to editResource, which
 * opens the dialog for that resource's type. When the dialog returns a replacement object,
 * editResource swaps it in everywhere the old object was referenced: the owning Group's child
 * list, the owning executive's application list, the group's config connections and the selected
 * tree node. A right-button release shows a read-only summary popup unless noSummary is set.
 * setGroup must have stored a Group before any edit, because editResource reads the group field;
 * lookups match resources by hashCode.
 */
package rcms.resourceservice.db.tools.globalconfigurationmap;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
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
import rcms.resourceservice.db.tools.guicomponents.JDialogFunctionManager;
import rcms.resourceservice.db.tools.guicomponents.JDialogGenericResource;
import rcms.resourceservice.db.tools.guicomponents.JDialogJobControl;
import rcms.resourceservice.db.tools.guicomponents.JDialogSubSystem;
import rcms.resourceservice.db.tools.guicomponents.JDialogXdaqApplication;
import rcms.resourceservice.db.tools.guicomponents.JDialogXdaqExecutive;
import rcms.resourceservice.db.xdaq.config.XdaqConfigurationGenerator;
import rcms.resourceservice.db.xdaq.config.XdaqConfigurationGeneratorException;

/**
 * A JPanel that embeds the GCMStructureTree of a Group. A resource of the tree can be edited
 * by a double click on its node; a right click shows a summary of the selected resource.
 */
public class JPanelGCMStructure extends JPanel 
{
	private static final long serialVersionUID = 1L;
	private JScrollPane jScrollPane;
	private GCMStructureTree controlStructureTree;

	/**
	 * Set only through setGroup, which ignores null, so once assigned it stays non-null; every
	 * edit lookup starts its search from here.
	 */
	private Group group;//the Grop to represent.
	/**
	 * When true, controlStructureTreeMouseReleased returns without building the summary popup.
	 */
	private boolean noSummary=false;
	private static Logger logger = Logger.getRootLogger();
	/**
	 * A switch that enables/disables the possibility to edit 
	 * a Xdaq resource (Executive or Application) if the Group is not linked to the full configuration.
	 */
	private boolean enabledAddXdaqResource=true;

	/**
	 * Creates a JPanel containing the GCMStructureTree of a Group.
	 */
	public JPanelGCMStructure() 
	{
		super();
		initGUI();
	}

	/**
	 * Builds the GUI.
	 */
	private void initGUI() 
	{
		try {
			BoxLayout thisLayout = new BoxLayout(this, javax.swing.BoxLayout.X_AXIS);
			this.setLayout(thisLayout);
			{
				jScrollPane = new JScrollPane();
				this.add(jScrollPane);
				{
					controlStructureTree = new GCMStructureTree();                    
					// A double click is taken for editing, so expanding or collapsing a node needs
					// three clicks; with the default of two, every edit would also toggle the
					// node.
					controlStructureTree.setToggleClickCount(3);
					jScrollPane.setViewportView(controlStructureTree);
                                        // Press and release are split by purpose: the press
                                        // handler opens the editor on a double click, and the
                                        // release handler shows the right-button summary.
                                        controlStructureTree.addMouseListener(new MouseAdapter()
                                        {
                                            public void mouseReleased(MouseEvent evt) 
                                            {
                                                controlStructureTreeMouseReleased(evt);
                                            }
                                     
                                            public void mousePressed(MouseEvent evt) 
                                            {
                                                controlStructureTreeMousePressed(evt);
                                            }
                                        });
				}
			}
			{
				this.setPreferredSize(new java.awt.Dimension(833,442));
			}
		} catch (Exception e) {
			// A failure while building the layout is only printed, so the panel may be left partly
			// built without the tree or its listener.
			e.printStackTrace();
		}
	}

	/**
	 * The Resource passed is checked and the apposite edit dialog launched to have it be edited at its
	 * specific level.
	 * @param resource
	 */
	
	private void editResource(Resource resource)
	{
		// Each branch follows one pattern: open the dialog for the concrete type, and if it hands
		// back a non-null resource, replace the old object wherever it is referenced. A null
		// result leaves the model and the tree untouched.
		if(resource!=null)
		{
			if(resource instanceof FunctionManagerResource)
			{
				JDialogFunctionManager jDialogFM= new JDialogFunctionManager((FunctionManagerResource)resource);
				if(jDialogFM.getFunctionManager()!=null)
				{
					// The replacement is inserted at the old index, so the order of the group's
					// child resources does not change.
					Group groupNode=this.getGroupFromResource(group, resource);			
					if(groupNode!=null)
					{
						List childResources=groupNode.getChildrenResources();
						int index=childResources.indexOf(resource);
						childResources.remove(resource);
						childResources.add(index,jDialogFM.getFunctionManager());
					}
					//Check group belonging to this function manager and set the new function manager to it.
					Group groupThisFM=this.getGroupBelongingToFM(group, (FunctionManagerResource)resource);
					if(groupThisFM!=null)
					{
						try {
							groupThisFM.setThisResource(jDialogFM.getFunctionManager());
						} catch (GroupException e) {
							logger.error("Can not add this Function Manager to its Group ",e);
							JOptionPane.showMessageDialog(this,"Can not add this Function Manager to a new Group ","Error",JOptionPane.ERROR_MESSAGE);
							return;
						}
						// This relies on the last selected tree node being the node whose double
						// click started the edit; reload repaints that node's subtree with the new
						// user object.
						DefaultMutableTreeNode selecteddefaultmutabletreenode= (DefaultMutableTreeNode)controlStructureTree.getLastSelectedPathComponent();
						selecteddefaultmutabletreenode.setUserObject(jDialogFM.getFunctionManager());
						controlStructureTree.getTreeModel().reload(selecteddefaultmutabletreenode);
					}
				}
			}
			else if(resource instanceof XdaqApplicationResource)
			{
				JDialogXdaqApplication jDialogXdaqApp=null;
				// The dialog is opened in editable mode if the group's directory is linked to the
				// full configuration or if setEnabledAddXdaqResource left the switch on; otherwise
				// it is opened with false.
				if(group.getDirectory().isLinkedToFullConfiguration() || enabledAddXdaqResource)
					jDialogXdaqApp=new JDialogXdaqApplication((XdaqApplicationResource)resource,true);
				else
					jDialogXdaqApp=new JDialogXdaqApplication((XdaqApplicationResource)resource,false);
				if(jDialogXdaqApp.getXdaqApplication()!=null)
				{
					Group groupNode=this.getGroupFromResource(group, resource);			
					if(groupNode!=null)
					{
						List childResources=groupNode.getChildrenResources();
						int index=childResources.indexOf(resource);
						childResources.remove(resource);
						childResources.add(index,jDialogXdaqApp.getXdaqApplication());
						// The owning executive is found through a XdaqConfigurationGenerator built
						// from the whole group. The application is also swapped inside that
						// executive's list so both views of the configuration stay in step.
						XdaqExecutiveResource xdaqexe=this.getXdaqExecutiveFromXdaqApplication(group,(XdaqApplicationResource)resource);
						if(xdaqexe!=null)
						{
							List apps=xdaqexe.getApplications();
							int index2=apps.indexOf(resource);
							apps.remove(resource);
							apps.add(index2, jDialogXdaqApp.getXdaqApplication());
						}
						DefaultMutableTreeNode selecteddefaultmutabletreenode= (DefaultMutableTreeNode)controlStructureTree.getLastSelectedPathComponent();
						selecteddefaultmutabletreenode.setUserObject(jDialogXdaqApp.getXdaqApplication());
						controlStructureTree.getTreeModel().reload(selecteddefaultmutabletreenode);
					}
					// Connections hold references to resources, so each one whose source or
					// destination hashes like the old application is pointed at the new one. Both
					// ends are checked because the application may sit at either end. A
					// ConfigException stops the loop, and connections already rewired keep the new
					// object.
					if(group.getNumConfigConnections()>0)
					{
						for(int i=0;i<group.getNumConfigConnections();i++)
						{
							ConfigConnection cc=group.getConfigConnectionAt(i);
							if(cc.getSourceResource().hashCode()==resource.hashCode())
							{
								try {
									cc.setSourceResource(jDialogXdaqApp.getXdaqApplication());
								} catch (ConfigException e) {
									logger.error("Can not edit this XdaqApplicationResource ",e);
									JOptionPane.showMessageDialog(this,"Can not edit this XdaqApplicationResource ","Error",JOptionPane.ERROR_MESSAGE);
									return;
								}
							}
							if(cc.getDestinationResource().hashCode()==resource.hashCode())
							{
								try {
									cc.setDestinationResource(jDialogXdaqApp.getXdaqApplication());
								} catch (ConfigException e) {
									logger.error("Can not edit this XdaqApplicationResource ",e);
									JOptionPane.showMessageDialog(this,"Can not edit this XdaqApplicationResource ","Error",JOptionPane.ERROR_MESSAGE);
									return;
								}
							}
						}
					}
				}
			}
			else if(resource instanceof XdaqExecutiveResource)
			{
				JDialogXdaqExecutive jDialogXdaqExe=null;
				if(group.getDirectory().isLinkedToFullConfiguration() || enabledAddXdaqResource)
					jDialogXdaqExe=new JDialogXdaqExecutive((XdaqExecutiveResource)resource,true);
				else
					jDialogXdaqExe=new JDialogXdaqExecutive((XdaqExecutiveResource)resource,false);
				if(jDialogXdaqExe.getXdaqExecutive()!=null)
				{
					// The dialog produces a fresh executive object. The old executive's
					// applications are copied across so that editing the executive does not drop
					// them; with zero applications nothing is copied.
					XdaqExecutiveResource oldXdaqExe=(XdaqExecutiveResource)resource;
					XdaqExecutiveResource newXdaqExe=jDialogXdaqExe.getXdaqExecutive();
					if(oldXdaqExe.getNumApplications()>0)//old apps are restored
					{
						try {
							newXdaqExe.setApplications(oldXdaqExe.getApplications());
						} catch (ResourceException e) {
							logger.error("Can not edit this XdaqExecutiveResource ",e);
							JOptionPane.showMessageDialog(this,"Can not edit this XdaqExecutiveResource ","Error",JOptionPane.ERROR_MESSAGE);
							return;
						}
					}
					Group groupNode=this.getGroupFromResource(group, oldXdaqExe);			
					if(groupNode!=null)
					{
						List childResources=groupNode.getChildrenResources();
						int index=childResources.indexOf(oldXdaqExe);
						childResources.remove(oldXdaqExe);
						childResources.add(index,newXdaqExe);
						DefaultMutableTreeNode selecteddefaultmutabletreenode= (DefaultMutableTreeNode)controlStructureTree.getLastSelectedPathComponent();
						selecteddefaultmutabletreenode.setUserObject(newXdaqExe);
						controlStructureTree.getTreeModel().reload(selecteddefaultmutabletreenode);
					}
					// Same connection rewiring as the application branch, but it targets the new
					// executive.
					if(group.getNumConfigConnections()>0)
					{
						for(int i=0;i<group.getNumConfigConnections();i++)
						{
							ConfigConnection cc=group.getConfigConnectionAt(i);
							if(cc.getSourceResource().hashCode()==resource.hashCode())
							{
								try {
									cc.setSourceResource(newXdaqExe);
								} catch (ConfigException e) {
									logger.error("Can not edit this XdaqExecutiveResource ",e);
									JOptionPane.showMessageDialog(this,"Can not edit this XdaqExecutiveResource ","Error",JOptionPane.ERROR_MESSAGE);
									return;
								}
							}
							if(cc.getDestinationResource().hashCode()==resource.hashCode())
							{
								try {
									cc.setDestinationResource(newXdaqExe);
								} catch (ConfigException e) {
									logger.error("Can not edit this XdaqExecutiveResource ",e);
									JOptionPane.showMessageDialog(this,"Can not edit this XdaqExecutiveResource ","Error",JOptionPane.ERROR_MESSAGE);
									return;
								}
							}
						}
					}
				}
			}
			else if(resource instanceof JobControlResource)
			{
				// Job control, generic and subsystem resources need no executive or connection
				// updates, only the child-list swap and the tree node refresh.
				JDialogJobControl jDialogJobControl= new JDialogJobControl((JobControlResource)resource);
				if(jDialogJobControl.getJobControl()!=null)
				{
					Group groupNode=this.getGroupFromResource(group, resource);			
					if(groupNode!=null)
					{
						List childResources=groupNode.getChildrenResources();
						int index=childResources.indexOf(resource);
						childResources.remove(resource);
						childResources.add(index,jDialogJobControl.getJobControl());
						DefaultMutableTreeNode selecteddefaultmutabletreenode= (DefaultMutableTreeNode)controlStructureTree.getLastSelectedPathComponent();
						selecteddefaultmutabletreenode.setUserObject(jDialogJobControl.getJobControl());
						controlStructureTree.getTreeModel().reload(selecteddefaultmutabletreenode);
					}
				}
			}
			else if(resource instanceof GenericResource)
			{
				JDialogGenericResource jDialogGeneric= new JDialogGenericResource((GenericResource)resource);
				if(jDialogGeneric.getGenericResource()!=null)
				{
					Group groupNode=this.getGroupFromResource(group, resource);			
					if(groupNode!=null)
					{
						List childResources=groupNode.getChildrenResources();
						int index=childResources.indexOf(resource);
						childResources.remove(resource);
						childResources.add(index,jDialogGeneric.getGenericResource());
						DefaultMutableTreeNode selecteddefaultmutabletreenode= (DefaultMutableTreeNode)controlStructureTree.getLastSelectedPathComponent();
						selecteddefaultmutabletreenode.setUserObject(jDialogGeneric.getGenericResource());
						controlStructureTree.getTreeModel().reload(selecteddefaultmutabletreenode);
					}
				}
			}
			else if(resource instanceof SubsystemResource)
			{
				JDialogSubSystem jDialogSubSystem= new JDialogSubSystem((SubsystemResource)resource);
				if(jDialogSubSystem.getSubsystem()!=null)
				{
					Group groupNode=this.getGroupFromResource(group, resource);			
					if(groupNode!=null)
					{
						List childResources=groupNode.getChildrenResources();
						int index=childResources.indexOf(resource);
						childResources.remove(resource);
						childResources.add(index,jDialogSubSystem.getSubsystem());
						DefaultMutableTreeNode selecteddefaultmutabletreenode= (DefaultMutableTreeNode)controlStructureTree.getLastSelectedPathComponent();
						selecteddefaultmutabletreenode.setUserObject(jDialogSubSystem.getSubsystem());
						controlStructureTree.getTreeModel().reload(selecteddefaultmutabletreenode);
					}
				}
			}
		}
	}

	/**
	 * Returns the GCMStructureTree displayed in this Container.
	 * @return
	 */
	public GCMStructureTree getControlStructureTree() {
		return controlStructureTree;
	}

	/**
	 * Deletes the control structure tree displayed.
	 */
	public void clean()
	{
		// Removes the displayed tree; the stored group field is kept.
		controlStructureTree.deleteTree();
	}

	/**
	 * Deletes the control structure tree displayed.
	 */
	public void cleanAndDisable()
	{
		// Makes the same single call as clean; the enabled state of the panel and tree is not
		// changed here.
		controlStructureTree.deleteTree();
	}

	/**
	 * Sets the status to the control structure tree.
	 * @param on
	 */
	public void setEnabled(boolean on)
	{
		// Overrides JPanel.setEnabled without calling super, so only the tree's state changes and
		// the panel's own flag stays as it was.
		controlStructureTree.setEnabled(on);
	}

	/**
	 * Looks through the Group passed for the child Group which belongs to the 
	 * input FunctionManagerResource.
	 * @param g the Group where the child Group has to be found.
	 * @param fmr a Function Manager belonging to one of the child Group and alone.
	 * @return the Group node that belongs to input Function Manager.
	 */
	private Group getGroupBelongingToFM(Group g, FunctionManagerResource fmr)
	{
		// Depth-first pre-order search on the Group's own resource. Example: if the root does not
		// match, child 0 does not match and child 1 matches, child 1 is returned and child 2 is
		// never visited. The result is null if nothing matches.
		Group def=null;
		if(g!=null)
		{
			if(g.getThisResource().hashCode()==fmr.hashCode())
			{
				def=g;
			}else
			{
				for(int i=0;i<g.getNumChildrenGroups();i++)
				{
					Group g1=this.getGroupBelongingToFM(g.getChildGroupAt(i), fmr);
					if(g1!=null)
						return g1;
				}
			}
		}
		return def;
	}

	/**
	 * Returns the Executive the XdaqApplicationResource respect to.
	 * @param app a XdaqApplicationResource of the Executive.
	 * @return the XdaqExecutiveResource owning the XdaqApplicationResource.
	 */
	private XdaqExecutiveResource getXdaqExecutiveFromXdaqApplication(Group g, XdaqApplicationResource app)
	{
		// If the generator cannot be built, null is returned. The loops have no early exit, so
		// when several executives hold a matching application, the last one scanned wins.
		XdaqExecutiveResource def=null;
		if(g!=null)
		{
			XdaqConfigurationGenerator xcg=null;
			try {
				xcg=new XdaqConfigurationGenerator(g);
			} catch (XdaqConfigurationGeneratorException e) {
				return def;
			}
			for(int i=0;i<xcg.getNumExecutives();i++)
			{
				XdaqExecutiveResource xer=xcg.getExecutiveAt(i);
				for(int j=0;j<xer.getNumApplications();j++)
				{
					if(xer.getApplicationAt(j).hashCode()==app.hashCode())
					{
						def=xer;
					}
				}
			}
		}
		return def;
	}

	/**
	 * Returns the Group in which the Resource belongs to and has been defined.
	 * @param res
	 * @return
	 */
	private Group getGroupFromResource(Group g, Resource res)
	{
		// Direct children are checked first, so g is returned even if a nested group also holds a
		// matching resource. Otherwise the child groups are searched in order and the first hit is
		// returned.
		Group def=null;
		if(g!=null)
		{
			for(int i=0;i<g.getNumChildrenResources();i++)
			{
				if((g.getChildResourceAt(i).hashCode()==res.hashCode()))
				{
					def=g;
				}
			}
			if(def==null)
			{
				for(int i=0;i<g.getNumChildrenGroups();i++)
				{
					def=this.getGroupFromResource(g.getChildGroupAt(i), res);
					if(def!=null)
						return def;
				}
			}
		}
		return def;
	}

	/**
	 * Sets the Group to represent.
	 * @param group
	 */
	public void setGroup(Group group)
	{
		// A null argument is ignored: the previous group and the tree shown for it stay in place.
		if(group!=null)
		{
			this.group=group;
			controlStructureTree.displayControlStructureTree(group);

		}
	}

	/**
	 * Returns the Group represented.
	 * @return the Group represented.
	 */
	public Group getGroup()
	{
		return group;
	}

	/**
	 * Sets the possibility to enable a right mouse click on the jtree of this panel displaying a summary of the 
	 * Resource currently selected and pointed.
	 * @param b
	 */
	public void setNoSummary(boolean b)
	{
		// true suppresses the right-click summary; false, the initial value, allows it.
		noSummary=b;
	}
	
      	/**
	 * Set the possibility to enable the edit of Xdaq resource in case the linked configuration is not the full one.
	 * 
	 * @param flag
	 */
	public void setEnabledAddXdaqResource(boolean flag)
    {
    	// Read each time an Xdaq dialog is opened, so a change takes effect at the next edit.
    	this.enabledAddXdaqResource=flag;
    }

        private void controlStructureTreeMouseReleased(MouseEvent evt) 
        {
		if(!noSummary)
		{
			if(SwingUtilities.isRightMouseButton(evt))
			{
				DefaultMutableTreeNode selecteddefaultmutabletreenode= (DefaultMutableTreeNode)controlStructureTree.getLastSelectedPathComponent();
				if(selecteddefaultmutabletreenode!=null)
				{
					// The popup appears only when the right button is released over the node that
					// is already the tree's last selection. A release over empty space or over any
					// other node shows nothing.
					TreePath path=controlStructureTree.getPathForLocation(evt.getX(), evt.getY());
					if(path!=null)
					{
						DefaultMutableTreeNode defaultmutabletreenode= (DefaultMutableTreeNode)path.getLastPathComponent();
						if(defaultmutabletreenode.equals(selecteddefaultmutabletreenode))
						{
							if(defaultmutabletreenode.getUserObject() instanceof Resource)
							{
								Resource resource= (Resource)defaultmutabletreenode.getUserObject();
								// Every item is disabled, so the menu acts as a list of labels
								// with no actions; the URI line is left out when the resource has
								// no URI.
								JPopupMenu popupMenu= new JPopupMenu();
								JMenuItem menuItemBold=new JMenuItem("Resource summary :");
								menuItemBold.setEnabled(false);
								popupMenu.add(menuItemBold);
								JMenuItem menuItemName=new JMenuItem("Name = "+resource.getName());
								menuItemName.setEnabled(false);
								popupMenu.add(menuItemName);
								if(resource.getURI()!=null)
								{
									JMenuItem menuItemURI=new JMenuItem("URI = "+resource.getURI().toString());
									menuItemURI.setEnabled(false);
									popupMenu.add(menuItemURI);
								}
								JMenuItem menuItemRole=new JMenuItem("Role = "+resource.getRole());
								menuItemRole.setEnabled(false);
								popupMenu.add(menuItemRole);
								popupMenu.show(evt.getComponent(),evt.getX(),evt.getY());
							}
						}
					}
				}
			}
		}        
        }

        private void controlStructureTreeMousePressed(MouseEvent evt) 
        {
		// getRowForLocation gives -1 and getPathForLocation gives null when the press is not on a
		// row; both must succeed before anything happens.
		int selRow = controlStructureTree.getRowForLocation(evt.getX(), evt.getY());
		TreePath selPath = controlStructureTree.getPathForLocation(evt.getX(), evt.getY());
		if(selPath!=null)
		{
			DefaultMutableTreeNode defaultmutabletreenode = (DefaultMutableTreeNode) (selPath.getLastPathComponent());
			if(selRow != -1) 
			{
				// Only the second press of a sequence opens the editor. A third press has click
				// count 3, so it toggles expansion instead of opening a second dialog. Nodes whose
				// user object is not a Resource are ignored.
				if (evt.getClickCount() == 2) 
				{
					if(defaultmutabletreenode.getUserObject() instanceof Resource)//is a resource to edit
					{
						this.editResource((Resource)defaultmutabletreenode.getUserObject());
					}
				}
			}
		}        
        }
}
