package rcms.utilities.hwcfg;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Map;

import rcms.common.db.DBConnectorException;
import rcms.common.db.DBConnectorIF;
import rcms.common.db.preparedstatement.DBPreparedStatement;
import rcms.utilities.hwcfg.dp.DAQPartitionSet;
import rcms.utilities.hwcfg.eq.EquipmentSet;
import rcms.utilities.hwcfg.fb.FEDBuilderSet;

/**
 *
 * This class is the main HWCfg class. Methods are provided to:
 * <ul>
 * <li>read the whole database structure as hierarchical node descriptors
 * <li>modify the database structure (mkdir, rmdir, rename...)
 * <li>Read/write an equipment set belonging to a given node
 * </ul>
 * There is a 1-1 relationship between a HWCfgConnector and a DBConnectorIF instance.
 * <p>
 * The HWCfg module allows the DB contents to be accessed as a typical hierarchical file system.
 * All objects in the DB have a full path (using the standard '/' path separator). However, most
 * tasks can be performed using the HWCfgDescriptor objects, to avoid self-contained (in terms of parsing)
 * path arguments.
 * Errors are notified through exceptions. No particular errors are expected to be thrown, except when
 * methods are called with an incorrect argument: HardwareConfigurationException exceptions are thrown when IO errors are
 * encountered with the DB.
 */
public class HWCfgConnector {
	 /** this is the DB connector used for all interaction and requests. */
	 DBConnectorIF _dbconn;

	 /**
	  * constructor
	  * @param dbcif the DB connector to be used
	  * @throw HardwareConfigurationException if there is an error reading the DB
	  */
	 public HWCfgConnector(DBConnectorIF dbcif) throws HardwareConfigurationException {
		 // The null check must come before checkVersion, which queries through _dbconn.
		 if (dbcif == null) throw new HardwareConfigurationException("Error in HWCfgConnector constructor: the passed dbconn is null.");
		 _dbconn = dbcif;
		 // check compatibility
		 checkVersion();
	 }

	 /**
	  * internal method to check the hw conf version
	  */
	 private void checkVersion() throws HardwareConfigurationException {
	     // The DB may list several versions. The connector is usable only if this exact string is
	     // one of the rows.
	     final String VERSION = "2.1"; // this is the version for this application
		 int ok = 0;
		 String supported = "";
		 DBPreparedStatement dbps = null;
		 try {
			  dbps = new DBPreparedStatement("SELECT version FROM DAQ_HWCONF_VERSION", _dbconn);
		      ResultSet rs = _dbconn.DBPreparedStatementExecuteQuery(dbps);
		      // Every row is read, even after a match, so the error message can list all supported
		      // versions. An empty table leaves ok at 0 and fails the check.
		      while (rs.next()) {
		    	  // Builds a list such as "2.0;2.1;" for the error message.
		    	  supported += rs.getString("version")+";";
		    	  if (rs.getString("version").equals(VERSION)) ok = 1;
		      }
		      _dbconn.closeResultSet(rs);
		 }
		 catch (DBConnectorException e) { throw new HardwareConfigurationException("Error checking HWCONF DB version.", e); }
		 catch (SQLException e)         { throw new HardwareConfigurationException("Error checking HWCONF DB version.", e); }
		 finally {
			  // The statement is closed whether the query succeeded or threw.
			  if (dbps != null) dbps.close();
		 }
		 // The check runs after the finally block, so the statement is already closed when the
		 // exception is thrown.
		 if (ok == 0) throw new HardwareConfigurationException("Incompatible HWCONF DB version. Required by application = "+VERSION+
				 ", supported by DB: "+supported); 
	 }


	 /** get a descriptor for the root node.
	  * @return a descriptor for the root node.
	  */
	 public HWCfgDescriptor getRootNode() throws HardwareConfigurationException, PathNotFoundException { return new HWCfgDescriptor(_dbconn,""); }

	 /**
	  * get a descriptor for a node specified by the unique path.
	  * (path separator is '/')
	  * @param fullpath: the full path of requested node
	  * @return a HWCfgDescriptor for the requested node
	  * @throw PathNotFoundException exception if the value is not found.
	  */
	 public HWCfgDescriptor getNode(String fullpath) throws HardwareConfigurationException, PathNotFoundException  {
		 return new HWCfgDescriptor(_dbconn, fullpath);
	 }

	 /**
	  * return the child node(s) for a given node descriptor
	  * Since the only properties available in the child descriptors are
	  * - the name
	  * - the parent with its ID only
	  * - the parent path
	  * it is not recommended to recursively parse children of children.
	  * All nodes in the chain to the root node are however preloaded.
	  * @param node the directory of interest
	  * @return a map (node name, node HWCfgDescriptor)
	  * @throw HardwareConfigurationException if an expected value is not found in the DB, or due to an SQLException
	 */

	 public Map <String,HWCfgDescriptor> getChildNodes(HWCfgDescriptor node) throws HardwareConfigurationException {
		 return node.getChildNodes(_dbconn);
	 }

     /**
      * create a directory as a child for a given node
     * @param parent the parent descriptor
     * @param name the name of the new node
     * @param description the description field for the new node
     * @return the new node's descriptor
      */
	 public HWCfgDescriptor mkChildDirectory(HWCfgDescriptor parent, String name, String description) throws DuplicateNodeNameException, InvalidNodeTypeException, HardwareConfigurationException, InvalidNodeNameException {
		 // Directories are created with a null tag and the directory flag set.
		 return parent.mkChildNode(_dbconn, name, description, null, true);
	 }

     /**
      * retrieve a full DAQPartitionSet. The eqset_id, fbset_id and dpset_id are taken, looked for in the DB
     *  throws an exception if case of error (object is not found in DB or IO error)
     * @param node the HWCfgDescriptor describing the DAQPartitionSet to be retrieved
     * @return the full retrieved DAQPartitionSet, including EquipmentSet and FEDBuilderSet
      */
     public DAQPartitionSet retrieveDPSet(HWCfgDescriptor node) throws InvalidNodeTypeException, HardwareConfigurationException {
    	 if (!node.isDPSet() || node.isDirectory()) throw new InvalidNodeTypeException("Cannot retrieve DP set. Descriptor does not describe a DAQPartitionSet");
    	 // getEQSetID returns a boxed value, and longValue throws NullPointerException if the
    	 // descriptor has no EQ set ID.
    	 EquipmentSet eqset = new EquipmentSet(node.getEQSetID().longValue(), _dbconn);
    	 // Order matters here: the FEDBuilderSet is built on the loaded EquipmentSet, and the
    	 // DAQPartitionSet on both, so each must be loaded before the next.
    	 FEDBuilderSet fbset = new FEDBuilderSet(eqset);
  		 fbset.loadFromDB(node.getFBSetID(), _dbconn);
  		 DAQPartitionSet dpset = new DAQPartitionSet(fbset, eqset);
  		 dpset.loadFromDB(node.getDPSetID(), _dbconn);
   		 return dpset;
     }

     /**
      * retrieve a full FEDBuilderSet. The eqset_id  and fbset_id are taken, looked for in the DB
      * throws an exception if case of error (object is not found in DB or IO error)

      * @param node the HWCfgDescriptor describing the FEDBuilderSet to be retrieved
      * @return the full retrieved FEDBuilderSet, including EquipmentSet
      */
      public FEDBuilderSet retrieveFBSet(HWCfgDescriptor node) throws InvalidNodeTypeException, HardwareConfigurationException {
    	 if (!node.isFBSet() || node.isDirectory()) throw new InvalidNodeTypeException("Cannot retrieve FB set. Descriptor does not describe a FEDbuilderSet");
    	 EquipmentSet eqset = new EquipmentSet(node.getEQSetID().longValue(), _dbconn);
   		 FEDBuilderSet fbset = new FEDBuilderSet(eqset);
   		 fbset.loadFromDB(node.getFBSetID(), _dbconn);
   		 return fbset;
     }

      /**
       * retrieve an equipment set
      * @param node the leaf descriptor for the desired EQSet
      * @return the retrieved EquipmentSet
      */
      public EquipmentSet retrieveEQSet(HWCfgDescriptor node) throws InvalidNodeTypeException, HardwareConfigurationException {
     	 if (!node.isEQSet() || node.isDirectory()) throw new InvalidNodeTypeException("Cannot retrieve EQ set. Descriptor does not describe an EquipmentSet. Node = '"+node.getFullPath()+"'");
     	 return new EquipmentSet(node.getEQSetID().longValue(), _dbconn);
      }

     /**
      *  internal method to create a full path in the database, if needed.
      *  path components that don't exist in the DB are created as directories.
      * @param parent the parent descriptor to start from
      * @param path the relative path in the hierarchy below parent descriptor, containing leaf node name. 
      * @return the node descriptor for given path.
      */
     private HWCfgDescriptor createPathIfNeeded(HWCfgDescriptor parentNode, String path) throws DuplicateNodeNameException, InvalidNodeTypeException, HardwareConfigurationException, InvalidNodeNameException {
    	 // A path without '/' needs no intermediate directories, so parentNode is returned
    	 // unchanged and the caller creates the leaf directly under it.
    	 if (path.lastIndexOf("/") !=-1) { // need to check if parent nodes exist

    		 // split drops trailing empty strings but keeps leading ones, so "/a/b/set" gives ["",
    		 // "a", "b", "set"] and "a/b/" gives ["a", "b"], making "b" the leaf name, the same
    		 // name extractSetNameFromPath returns.
    		 String [] path_parts = path.split("/");
    		 int i = 0;
    		 // The last element is the set name, which the caller creates as a leaf. Only the
    		 // elements before it are resolved or created as directories.
    		 while (i < path_parts.length-1) { // loop over nodes in the path, except last
    			 // Empty elements come from a leading slash or doubled slashes such as "a//b".
    			 // They are skipped so no node with an empty name is looked up or created.
    			 if (path_parts[i].equals("")) { i++; continue; } // skip possibly empty elements (resulting from split)
    			 // try to find directory/node, create it if not exists
    			 Map <String,HWCfgDescriptor> m = getChildNodes(parentNode);
    			 // Lookup is by exact child name. An existing node must be a directory to be
    			 // descended into.
    			 if (m.containsKey(path_parts[i])) { // node exist, it should be a directory
    				 parentNode = m.get(path_parts[i]);
    				 if (!parentNode.isDirectory()) throw new HardwareConfigurationException("createPathIfNeeded path='"+path+"'. node '"+parentNode.getFullPath()+"' exist but is not a directory.");
    				 System.out.println("found directory '"+parentNode.getFullPath()+"'.");
    			 }
    			 else { // need to create node
    				 // The new directory becomes the parent for the next path element.
    				 parentNode = mkChildDirectory(parentNode, path_parts[i], "Dir created by HWCfgConnector.createPathIfNeeded().");
    				 System.out.println("creating directory '"+parentNode.getFullPath()+"'.");
    			 }
    			 i++;
    		 }
    		 // now should have last element in the path. Should not exist. if it does, then there's a problem (same name for object and dir)
 			 String last_name = path_parts[path_parts.length-1];
    	 }
    	 return parentNode;
     }

     /**
      *  internal method to parse a path and remove all but the last element, being the actual name
     * @param path the full path of the set to be saved in DB
     * @return name of the set
      */
     private String extractSetNameFromPath(String path) {
    	 // For example, "dir/sub/myset" gives "myset". A path without '/' is already the name and
    	 // is returned as is.
    	 if (path.lastIndexOf("/") !=-1) { // path contains parent elements
    		 String [] path_parts = path.split("/");
    		 path =  path_parts[path_parts.length-1];
    	 }
    	 return path;
     }

     /**
      * save an equipment set to the DB, and returns its descriptor.
      * will throw an exception in case of SQL error, or if the path is invalid.
      * takes as input an EquipmentSet.
      * @param set the EquipmentSet to be saved
     * @param path the full path to be saved in DB
     * @param description description field for created object
     * @param tag optional tag field. May be null.
     * @param dir the node descriptor of the parent directory. Any inexistent node in path will be created.
     * @return the descriptor of the inserted set.
      */
     public HWCfgDescriptor saveEQSet(EquipmentSet set, String path, String description, String tag, HWCfgDescriptor dir)
         throws HardwareConfigurationException, DuplicateNodeNameException, InvalidNodeTypeException, InvalidNodeNameException {
    	 if (!dir.isEQSet() || !dir.isDirectory()) throw new HardwareConfigurationException("HWCfgConnector::saveEQSet: parent node is not an EQSet directory.");

        // dir is replaced by the deepest directory of the path. Missing directories are created as
        // a side effect even if the later steps throw.
        dir = createPathIfNeeded(dir, path);
        // The leaf node is created before the set is written, because saveToDB uses the ID held by
        // the new node's descriptor.
        HWCfgDescriptor newdir = dir.mkChildNode(_dbconn, extractSetNameFromPath(path), description, tag, false);
 		set.saveToDB(newdir.getEQSetID(), _dbconn);
 		return newdir;
     }

     /**
      * save a FEDBuilderSet to the DB.
      * will throw an exception in case of SQL error, or if the path is invalid.
      * takes as input a FEDBuilderSet
      * network parameters for builder units are not changed by this method.
     * @param set the FEDBuilderSet to be saved
     * @param path the full path to be saved in DB
     * @param description description field for created object
     * @param dir the node descriptor of the parent directory. Any inexistent node in path will be created.
     * @return the descriptor of the inserted set.
      */
     public HWCfgDescriptor saveFBSet(FEDBuilderSet set, String path, String description, HWCfgDescriptor dir)
          throws HardwareConfigurationException, InvalidNodeTypeException, DuplicateNodeNameException, InvalidNodeNameException {
     	 // Two parents are accepted: an FBSet directory, or an EQSet leaf that is not a directory.
     	 // Anything else is rejected before any node is created.
     	 if ((!dir.isFBSet() || !dir.isDirectory()) && (!dir.isEQSet() || dir.isDirectory())) throw new InvalidNodeTypeException("HWCfgConnector::saveFBSet: parent node is not an EQSet, or a FBSet directory.");
    	 // The in-memory set must belong to the same equipment set as the parent node. Otherwise
    	 // the saved FB set would point at a different eqset_id than its place in the tree.
    	 if (dir.getEQSetID().longValue() != set.getEquipmentSet().getId())
    		 throw new HardwareConfigurationException("HWCfgConnector::saveFBSet: parent node does not have same eqset_id, as in-memory EquipmentSet parent. parent node : "+dir.getEQSetID() + " fbset i  mem "+ set.getEquipmentSet().getId());

         dir = createPathIfNeeded(dir, path);
         HWCfgDescriptor newdir = dir.mkChildNode(_dbconn, extractSetNameFromPath(path), description, null, false);
  		 set.saveToDB(newdir.getFBSetID(), _dbconn);
  		 return newdir;
     }

     /**
      * save a DAQPartitionSet to the DB.
      * will throw an exception in case of SQL error, or if the path is invalid.
      * takes as input a DAQPartitionSet
      * network parameters for segments and TAS are already in the database and not changed by this method.
     * @param set the DAQPartitionSet to be saved
     * @param path the full path to be saved in DB
     * @param description description field for created object
     * @param dir the node descriptor of the parent directory. Any inexistent node in path will be created.
     * @return the descriptor of the inserted set.
      */
     public HWCfgDescriptor saveDPSet(DAQPartitionSet set, String path, String description, HWCfgDescriptor dir)
         throws HardwareConfigurationException, InvalidNodeTypeException, DuplicateNodeNameException, InvalidNodeNameException {
    	 // Two parents are accepted: a DPSet directory, or an FBSet leaf that is not a directory.
    	 if ((!dir.isDPSet() || !dir.isDirectory()) && (!dir.isFBSet() || dir.isDirectory()))
    		 throw new InvalidNodeTypeException("HWCfgConnector::saveDPSet: parent node is not an FBSet, or a DPSet directory.");
    	 // Both the eqset_id and the fbset_id of the parent must match the in-memory parents of
    	 // the set. Both are checked before anything is written.
    	 if (dir.getEQSetID().longValue() != set.getEquipmentSet().getId())
    		 throw new HardwareConfigurationException("HWCfgConnector::saveDPSet: parent node does not have same eqset_id, as in-memory EquipmentSet parent.");
    	 if (dir.getFBSetID().longValue() != set.getFEDBuilderSet().getId())
    		 throw new HardwareConfigurationException("HWCfgConnector::saveDPSet: parent node does not have same fbset_id, as in-memory FEDBuilderSet parent.");
         dir = createPathIfNeeded(dir, path);
         HWCfgDescriptor newdir = dir.mkChildNode(_dbconn, extractSetNameFromPath(path), description, null, false);
  		 set.saveToDB(newdir.getDPSetID(), _dbconn);
  		 return newdir;
     }

     /**
      * delete a DPSet. the listed dependencies will remain (segments, TAS)
     * @param node the descriptor of the DPSet object to be deleted
      */
     public void deleteDPSet(HWCfgDescriptor node) throws HardwareConfigurationException, InvalidNodeTypeException {
    	 if (!node.isDPSet() || node.isDirectory()) throw new InvalidNodeTypeException("Error in deleteDPSet. Node is not a DPset.");
    	 // is it a pure leaf node (set or dir)
    	 if (node.getChildNodes(_dbconn).size() != 0)
    		 throw new HardwareConfigurationException("Error deleting node '"+node.getFullPath()+"'. Child nodes exist.");
   		 // delete in DB both dp set itself, and the entry in the node table.
   		 DAQPartitionSet.deleteFromDB(node.getDPSetID(), _dbconn);
  		 // The set data is deleted before the node entry.
  		 node.delete(_dbconn);
    	 //TODO check error condition between objects
   }

     /**
      * delete a FBSet. The listed dependency will remain (network parameters)
      * @param node the descriptor of the FBSet object to be deleted
      */
     public void deleteFBSet(HWCfgDescriptor node) throws HardwareConfigurationException, InvalidNodeTypeException {
    	 if (!node.isFBSet() || node.isDirectory()) throw new InvalidNodeTypeException("Error in deleteFBSet. Node is not a FBset.");
    	 // is it a pure leaf node (set or dir)
    	 if (node.getChildNodes(_dbconn).size() != 0)
    		 throw new HardwareConfigurationException("Error deleting node '"+node.getFullPath()+"'. Child nodes exist.");
   		 // delete in DB both fb set itself, and the entry in the node table.
   		 FEDBuilderSet.deleteFromDB(node.getFBSetID(), _dbconn);
  		 node.delete(_dbconn);
    	 //TODO check error condition between objects
      }

 /**
  * delete an EQSet. All dependencies will remain
  * @param node the descriptor of the EQSet object to be deleted
  */
      public void deleteEQSet(HWCfgDescriptor node) throws HardwareConfigurationException, InvalidNodeTypeException {
     	 if (!node.isEQSet() || node.isDirectory()) throw new InvalidNodeTypeException("Error in deleteEQSet. Node is not a EQset.");
     	 // is it a pure leaf node (set or dir)
     	 if (node.getChildNodes(_dbconn).size() != 0)
     		 throw new HardwareConfigurationException("Error deleting node '"+node.getFullPath()+"'. Child nodes exist.");
    		 // delete in DB both eq set itself, and the entry in the node table.
    		 EquipmentSet.deleteFromDB(node.getEQSetID(), _dbconn);
   		 node.delete(_dbconn);
     	 //TODO check error condition between objects
  }

      /**
       * delete an empty directory
      * @param node the dir node to be deleted
      */
     public void rmdir(HWCfgDescriptor node) throws HardwareConfigurationException, InvalidNodeTypeException {
    	 // The directory flag and the absence of child nodes are tested before the node is
    	 // deleted.
    	 if (!node.isDirectory()) throw new InvalidNodeTypeException("Error in rmdir. Node is not a directory.");
    	 if (node.getChildNodes(_dbconn).size() != 0)
    		 throw new HardwareConfigurationException("Error deleting node '"+node.getFullPath()+"'. Child nodes exist.");
		 node.delete(_dbconn); 
    	 //TODO check error condition between objects
     }
  
     /**
      * recursive removal of a node (set or dir) from the DB.
      * In recursive mode, all child sets and nodes are removed.
      * @param node The descriptor of object to be deleted
     * @param recursive if true, do not throw an exception if *directory* has children. Instead deletes all children of it.
      */
    public void rmnode(HWCfgDescriptor node, boolean recursive) throws NodeHasChildNodesException, HardwareConfigurationException {
   	 // is it a pure leaf node (set or dir)
   	 Map <String,HWCfgDescriptor> kids = node.getChildNodes(_dbconn);
   	 // With recursive false, any child aborts the call before anything is deleted.
   	 if (kids.size() != 0) {
         if (!recursive)
   		   throw new NodeHasChildNodesException("Error deleting node '"+node.getFullPath()+"'. Child nodes exist.");
         // Children are removed depth first with recursive true, so once the top call proceeds,
         // the whole subtree goes before this node.
         for (HWCfgDescriptor kid : kids.values()) rmnode(kid, true);
   	 }
   	 System.out.println("Removing node: '"+node.getFullPath()+"'");
    	// The flags are tested in this order and the first match decides which set data is
    	// deleted. Any leaf that is neither DP nor FB is treated as an EQ set.
    	if (node.isDirectory()) { } // delete kid nodes already done above
    	else  if (node.isDPSet()) DAQPartitionSet.deleteFromDB(node.getDPSetID(), _dbconn);
    	else if (node.isFBSet())  FEDBuilderSet.deleteFromDB(node.getFBSetID(), _dbconn);
    	else EquipmentSet.deleteFromDB(node.getEQSetID(), _dbconn);
  	 // The node entry is removed last, after its children and its set data.
  	 node.delete(_dbconn); 
   	 //TODO check error condition between objects
    }

    /**
     * change the tag of a node.
     * TODO: fails silently if node does not exist.
    * @param node the node descriptor of the object to be modified
    * @param tag the new tag field for the node
     */
    public void setTag(HWCfgDescriptor node, String tag) throws HardwareConfigurationException
    {
   	 node.setTag(_dbconn, tag);
    }

    /**
     * rename an existing node (either a path or a set). does not allows to move to other dir.
     * TODO: fails silently if node or path does not exist.
     * @param node the HWCfgDescriptor of the node to be renamed
     * @param newName: new name for node, should not contain full path
     */
     public void renameNode(HWCfgDescriptor node, String newName)
    	 throws InvalidNodeNameException, DuplicateNodeNameException, HardwareConfigurationException, PathNotFoundException {
   	 // newName is a single node name, not a path, so the node stays in its directory.
   	 node.renameNode(_dbconn, newName);
     }

    }
