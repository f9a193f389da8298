/*
 * Keeps a tree of TreeNode objects in which each registered node gets a NodeManager, stored in a
 * HashMap by node key. Each manager holds its children in a TreeMap sorted by OrderComparator.
 * Nodes enter only through the constructor (the root) or addChild, which rejects null nodes,
 * unknown parents and keys already in the map, so keys are unique across the whole tree. The
 * comparator finds nodes through getNode, so a node must be in the key map while it is put into,
 * or removed from, a parent's child map. A node's child list has three states: null (none set),
 * empty (after noChild), or filled.
 */
package com.elbelio.truenorth.HiCommand.Base.frame;

import com.elbelio.truenorth.HiCommand.Base.Common.HBaseException;
import com.elbelio.truenorth.HiCommand.Base.frame.common.FrameLogger;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Tree of TreeNode objects, looked up by node key.
 */
public class HBaseTree implements TreeInterface 
{
  /**
   * Class name used for logging.
   */
  protected static final String className = "HBaseTree";

  /**
   * Logger.
   */
  static FrameLogger _mcfLog = new FrameLogger(className);

  // root node
  private TreeNode _rootNode = null;

  // TreeNode list
  private HashMap _nodeList = null;

  /**
   * Creates a tree with the given root node.
   * @param root root node of the tree.
   */
  public HBaseTree( TreeNode root ) 
  {
    _rootNode = root;
    // The root is registered in the key map like any other node, so addChild and getChildren can
    // find it by key; this first addNodeList call also creates the map.
    addNodeList( new NodeManager( root ) );
  }
    
  /**
   * Returns the root node.
   * @return TreeNode root node of the tree
   * @throws TreeViewException
   */
  public TreeNode getRoot() throws TreeViewException 
  {
    return _rootNode ;
  }
  
  /**
   * Adds a child node under the given parent node.
   */
  public void addChild(TreeNode parentNode , TreeNode addNode) throws TreeViewException 
  {
    
    // Every public method here logs one message on entry and, in its finally block, another on
    // exit, including when it throws.
    _mcfLog.put("addChild", "KAPM08901-I",null);
    try {
      if (parentNode == null) {
        _mcfLog.put("addChild","KAPM08100-E",null);
        String message = _mcfLog.getMessage("KAPM08100-E",null);
        throw new TreeViewException(new IllegalArgumentException(message));
      }
      
      // The parent is found by key, not by identity: any TreeNode whose getKey matches a
      // registered node is accepted as that parent.
      NodeManager parentManagar = (NodeManager)_nodeList.get(parentNode.getKey());
      if( parentManagar == null ){
        Object[] mcfs = {parentNode.getKey()};
        _mcfLog.put("addChild","KAPM08101-E",mcfs);
        String message = _mcfLog.getMessage("KAPM08101-E",mcfs);
        throw new TreeViewException(new HBaseException(message));
      }
      
      // A null parent or child is wrapped as IllegalArgumentException, and an unknown parent or a
      // duplicate key as HBaseException, both inside TreeViewException.
      if (addNode == null) {
        _mcfLog.put("addChild","KAPM08100-E",null);
        String message = _mcfLog.getMessage("KAPM08100-E",null);
        throw new TreeViewException(new IllegalArgumentException(message));
      }
      
      String nodeKey = addNode.getKey();
      // A key already registered anywhere in the tree is rejected, not only one among this
      // parent's children.
      if( _nodeList.get( nodeKey ) != null ){
        Object[] mcfs = {nodeKey};
        _mcfLog.put("addChild","KAPM08105-E",mcfs);
        String message = _mcfLog.getMessage("KAPM08105-E",mcfs);
        throw new TreeViewException(new HBaseException(message));
      }
      
      // register a manager for the new node
      NodeManager addNodeManager = new NodeManager( addNode );
      // Registering before attaching is required: the parent's TreeMap calls OrderComparator,
      // which looks the new key up through getNode and would not find it otherwise.
      addNodeList( addNodeManager );
      // attach it to the parent
      parentManagar.addChild( addNodeManager );

    } finally {
      _mcfLog.put("addChild", "KAPM08902-I", null);
    }
  }

  /**
   * Returns the children of the given node, or null if none were set.
   */
  public TreeNode[] getChildren(TreeNode parentNode ) throws TreeViewException 
  {
    
    _mcfLog.put("getChildren", "KAPM08901-I",null);
    try {
      if (parentNode == null) {
        _mcfLog.put("getChildren","KAPM08100-E",null);
        String message = _mcfLog.getMessage("KAPM08100-E",null);
        throw new TreeViewException(new IllegalArgumentException(message));
      }
      
      NodeManager parentManagar = (NodeManager)_nodeList.get(parentNode.getKey());
      if( parentManagar == null ){
        Object[] mcfs = {parentNode.getKey()};
        _mcfLog.put("getChildren","KAPM08101-E",mcfs);
        String message = _mcfLog.getMessage("KAPM08101-E",mcfs);
        throw new TreeViewException(new HBaseException(message));
      }
      
      // Leaves return a zero-length array at once; the manager's getChildren would return null for
      // them.
      if(parentManagar.getNode().isLeaf()){
        return new TreeNode[0];
      }
      NodeManager[]  children = parentManagar.getChildren();
      // null means no child list is set (no addChild or noChild yet, or every child was deleted),
      // which differs from the zero-length array returned after noChild.
      if( children == null ){
        return null;
      }
      TreeNode[] ret = new TreeNode[children.length];

      // Children come out in the TreeMap's order: display order, then display name, then key.
      for(int i=0; i < children.length; i++ ){
        ret[i] = children[i].getNode(); 
      }
      return ret;
    } finally {
      _mcfLog.put("getChildren", "KAPM08902-I", null);
    }
  }
  
  /**
   * Removes all descendants of the given node.
   */
  public void deleteChildNode( TreeNode parentNode ) throws TreeViewException 
  {
    
    _mcfLog.put("deleteChildNode", "KAPM08901-I",null);
    try {
      if (parentNode == null) {
        _mcfLog.put("deleteChildNode","KAPM08100-E",null);
        String message = _mcfLog.getMessage("KAPM08100-E",null);
        throw new TreeViewException(new IllegalArgumentException(message));
      }
      
      NodeManager parentManagar = (NodeManager)_nodeList.get(parentNode.getKey());
      if( parentManagar == null ){
        Object[] mcfs = {parentNode.getKey()};
        _mcfLog.put("deleteChildNode","KAPM08101-E",mcfs);
        String message = _mcfLog.getMessage("KAPM08101-E",mcfs);
        throw new TreeViewException(new HBaseException(message));
      }

      // The array is a fresh copy of the map's values, so deleting from the map inside the loop
      // does not disturb the iteration.
      NodeManager[]  children = parentManagar.getChildren();
      if( children == null ){
        return;
      }
      for(int i=0; i < children.length; i++ ){
        // Descendants are removed first, depth-first, so a whole subtree leaves the key map.
        deleteChildNode( children[i].getNode() );
        String nodeKey = children[i].getNode().getKey();
        // The child leaves the parent's TreeMap before its key leaves the key map, because removal
        // runs the comparator, which needs getNode to find it. Once the last child is gone,
        // deleteChild drops the list to null, so getChildren then returns null.
        parentManagar.deleteChild(children[i]);
        _nodeList.remove( nodeKey );
      }
    } finally {
      _mcfLog.put("deleteChildNode", "KAPM08902-I", null);
    }
  }

  /**
   * Returns the node with the given key, or null if it is not registered.
   * @see com.elbelio.truenorth.HiCommand.Base.frame.TreeInterface#getNode(java.lang.String)
   */
  public TreeNode getNode(String nodeKey) throws TreeViewException {
    
    _mcfLog.put("getNode", "KAPM08901-I",null);
    try {
      if (nodeKey == null) {
        _mcfLog.put("getNode","KAPM08100-E",null);
        String message = _mcfLog.getMessage("KAPM08100-E",null);
        throw new TreeViewException(new IllegalArgumentException(message));
      }
      NodeManager node = (NodeManager)_nodeList.get(nodeKey);
      // An unregistered key gives null rather than an exception; only a null key throws.
      if( node == null )
        return null;
      return node.getNode();
    } finally {
      _mcfLog.put("getNode", "KAPM08902-I",null);
    }
  }

  /**
   * Registers a node manager under its node key.
   * @param node NodeManager
   */
  private void addNodeList( NodeManager node ){
    
    _mcfLog.put("addNodeList", "KAPM08901-I",null);
    try {
      if( _nodeList == null ){
        _nodeList = new HashMap();
      }
      // put replaces any manager stored under the same key; addChild checks for duplicates before
      // calling this.
      _nodeList.put( node.getNode().getKey(), node );
    } finally {
      _mcfLog.put("addNodeList", "KAPM08902-I",null);
    }
  }

  /**
   * Marks the given node as having an (empty) child list.
   * @param parentNode 
   */
  public void noChild( TreeNode parentNode ){
    
    _mcfLog.put("noChild", "KAPM08901-I",null);
    try {
      // Unlike the other public methods, a key that is not registered is ignored silently and does
      // not raise TreeViewException.
      NodeManager parentManagar = (NodeManager)_nodeList.get(parentNode.getKey());
      if( parentManagar == null ){
        return;
      }
      // Gives the node an empty child list, so later getChildren calls return a zero-length array
      // instead of null; an existing list is kept unchanged.
      parentManagar.noChild();
    } finally {
      _mcfLog.put("noChild", "KAPM08902-I",null);
    }
  }

  /**
   * Holds a node and its children used by HBaseTree.
   */
  private class NodeManager {

    private TreeNode _node = null;
    private TreeMap _children = null;
    private boolean _hasChildren = true;

    public NodeManager( TreeNode node ){
      _node = node;
      // _hasChildren is fixed here from isLeaf; for a leaf, getChildren returns null even if
      // children were added.
      if( _node.isLeaf() ){
        _hasChildren = false;
      }else{
        _hasChildren = true;
      }
    }
    public TreeNode getNode(){
      return _node;
    }
    public void addChild( NodeManager child ){
      
      _mcfLog.put("addChild", "KAPM08901-I",null);
      try {
        if( _children == null ){
          _children = new TreeMap( new OrderComparator() );
        }
        // Children are keyed by node key, and the TreeMap sorts those keys with OrderComparator.
        _children.put( child.getNode().getKey(), child );
      } finally {
        _mcfLog.put("addChild", "KAPM08902-I",null);
      }
    }
    public void deleteChild( NodeManager child ){
      
      _mcfLog.put("deleteChild", "KAPM08901-I",null);
      try {
        if( _children == null ){
          return;
        }
        _children.remove( child.getNode().getKey() );
        // An emptied map is set back to null, so the node returns to the state with no child list.
        if( _children.size() == 0 ){
          _children = null;
        }
      } finally {
        _mcfLog.put("deleteChild", "KAPM08902-I",null);
      }
    }
    public NodeManager[] getChildren(){
      
      _mcfLog.put("getChildren", "KAPM08901-I",null);
      try {
        if(!_hasChildren)
          return null;
        if( _children == null ){
          return null;
        }
        // This is reached only for an empty map, which exists after noChild.
        if( _children.size() == 0 ){
          return new NodeManager[0];
        }
        Collection collection = _children.values();
        // Each call builds a new array in the map's sorted order.
        return (NodeManager[])collection.toArray(new NodeManager[collection.size()]);
      } finally {
        _mcfLog.put("getChildren", "KAPM08902-I",null);
      }
    }
    public void noChild(){
      
      _mcfLog.put("noChild", "KAPM08901-I",null);
      try {
        if( _children == null ){
          _children = new TreeMap( new OrderComparator() );
        }
      } finally {
        _mcfLog.put("noChild", "KAPM08902-I",null);
      }
    }
  }

  /**
   * Orders node keys by display order, then display name, then key.
   */
  private class OrderComparator implements Comparator {
    /**
     * The TreeMap passes node keys, so each one is cast to String and resolved to its TreeNode
     * through the enclosing tree's getNode.
     */
    public int compare(Object o1w, Object o2w) {
      
      _mcfLog.put("compare", "KAPM08901-I",null);
      try {
        try {
          String o1 = (String)o1w;
          String o2 = (String)o2w;

          TreeNode t1 = getNode(o1);
          TreeNode t2 = getNode(o2);
    
          // display order
          int retCode = t1.getOrder() - t2.getOrder();
          // Example: orders 1 and 3 give -2, so the first node sorts first. Equal orders fall
          // through to display names, for example "Disk" before "Host", and equal names fall
          // through to keys.
          if( retCode == 0 ){
            // same order: compare display names
            retCode = t1.getDisplayName().compareTo(t2.getDisplayName());
          }
          if( retCode == 0 ){
            // same display name: compare keys
            retCode = t1.getKey().compareTo(t2.getKey());
          }
          
          return retCode;
        } catch( TreeViewException e ){
          _mcfLog.putException("compare", "KAPM08999-E", e);
          Exception innser = e.getException();
          _mcfLog.putException("compare", "KAPM08999-E", innser);
          // If getNode throws (for a null key), the pair counts as equal; in a TreeMap that makes
          // put replace the entry already there.
          return 0;
        }
      } finally {
        _mcfLog.put("compare", "KAPM08902-I",null);
      }
    }
    public boolean equals( Object obj ){
      return super.equals(obj);
    }
  }
  
}
