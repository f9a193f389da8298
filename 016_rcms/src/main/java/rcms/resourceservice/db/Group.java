/*
 * A node in a configuration tree: one controlling resource, child resources, child groups, and on
 * the top node the connections, virtual resources and directory. Members are added through setters
 * that reject null with GroupException, while the getters hand out the live lists. Once the tree
 * is built, setDirectory on the top group walks it and tells every function-manager resource where
 * the configuration lives. The whole tree is Java-serialized when the resource service connector
 * saves it.
 */
package rcms.resourceservice.db;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rcms.resourceservice.db.resource.Resource;
import rcms.resourceservice.db.resource.config.ConfigConnection;
import rcms.resourceservice.db.resource.fm.FunctionManagerResource;
import rcms.resourceservice.db.resource.service.VirtualResource;

/**
 * A group of a configuration: the resource that controls it (its function manager), the resources
 * and groups it controls, and, on the top group, the connections and virtual resources of the
 * configuration and the directory it is stored in.
 */
public class Group implements Serializable {

	private static final long serialVersionUID = 1L;
	private Resource _thisResource;
	private Resource _parentResource;
	private List<Resource> _childrenResources = new ArrayList<Resource>();
	private List<Group> _childrenGroups = new ArrayList<Group>();
	private List<ConfigConnection> _connections = new ArrayList<ConfigConnection>();
	private List<VirtualResource> _virtualResources = new ArrayList<VirtualResource>();
	private Directory _directory;

	public Resource getThisResource() { return _thisResource; }
	public void setParentResource(Resource parentResource) { _parentResource = parentResource; }
	public List<Resource> getChildrenResources() { return _childrenResources; }
	public List<Group> getChildrenGroups() { return _childrenGroups; }
	public List<ConfigConnection> getConfigConnections() { return _connections; }
	public List<VirtualResource> getVirtualResources() { return _virtualResources; }
	public Directory getDirectory() { return _directory; }
	public int getNumChildrenResources() { return _childrenResources.size(); }
	public int getNumChildrenGroups() { return _childrenGroups.size(); }
	public int getNumConfigConnections() { return _connections.size(); }
	public Resource getChildResourceAt(int i) { return _childrenResources.get(i); }
	public Group getChildGroupAt(int i) { return _childrenGroups.get(i); }
	public ConfigConnection getConfigConnectionAt(int i) { return _connections.get(i); }

	private static void check(Object o, String what) throws GroupException {
		if (o == null) throw new GroupException("Cannot set a null " + what + " in a group");
	}

	public void setThisResource(Resource resource) throws GroupException {
		check(resource, "resource");
		_thisResource = resource;
	}

	/** stores the group in the directory, which addresses the function managers of the tree */
	public void setDirectory(Directory directory) throws GroupException {
		check(directory, "directory");
		_directory = directory;
		// Must come after the child groups are added: locate reaches only the groups present now,
		// so groups added later keep no directory.
		locate(this, directory);
	}

	/**
	 * Recurses depth first over child groups and updates only each group's own resource when it is
	 * a FunctionManagerResource; child resources are not visited. Every function manager gets the
	 * same top directory's full path and owner.
	 */
	private static void locate(Group group, Directory directory) {
		if (group._thisResource instanceof FunctionManagerResource)
			((FunctionManagerResource) group._thisResource).setDirectory(directory.getFullPath(), directory.getOwner());
		for (Group g : group._childrenGroups) locate(g, directory);
	}

	public void addChildResource(Resource resource) throws GroupException {
		check(resource, "child resource");
		_childrenResources.add(resource);
	}

	/**
	 * Stops at the first null; resources before it stay added.
	 */
	public void addChildrenResources(List<Resource> resources) throws GroupException {
		for (Resource r : resources) addChildResource(r);
	}

	public void addChildGroup(Group group) throws GroupException {
		check(group, "child group");
		_childrenGroups.add(group);
	}

	/**
	 * Each connection is checked just before it is added, so a null midway leaves the earlier ones
	 * in place.
	 */
	public void addConfigConnections(List<? extends ConfigConnection> connections) throws GroupException {
		for (ConfigConnection c : connections) {
			check(c, "connection");
			_connections.add(c);
		}
	}

	public void addVirtualResources(List<VirtualResource> resources) throws GroupException {
		for (VirtualResource r : resources) {
			check(r, "virtual resource");
			_virtualResources.add(r);
		}
	}
}
