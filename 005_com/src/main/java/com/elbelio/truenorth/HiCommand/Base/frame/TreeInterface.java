package com.elbelio.truenorth.HiCommand.Base.frame;

/**
 * Source of tree data for NodeView, where a null result from getChildren means the children are
 * not loaded yet.
 */
public interface TreeInterface{
    //Obtain Root Node.
    public TreeNode getRoot() throws TreeViewException; 
 
    //Obtain Node by Key.
    public TreeNode getNode(String nodekey)  
             throws TreeViewException;  

    //Obtain Children.
    public TreeNode[] getChildren(TreeNode node) 
             throws TreeViewException;    
}
