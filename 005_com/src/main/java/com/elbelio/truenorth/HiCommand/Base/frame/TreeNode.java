package com.elbelio.truenorth.HiCommand.Base.frame;

/**
 * The key has to be unique, because it is used as an HTML element id.
 */
public interface TreeNode{
    public String getKey();
    public String getDisplayName();
    public String getIconURL();
    public String getDescription();
    
    /**
     * <p> Obtain the action definition of the node. </p>
     * @return  Action instruction.
     */
    public String getAction(); 

    public int getOrder();
    /**
     * A leaf node is rendered with a blank icon and its children are never asked for.
     */
    public boolean isLeaf();
}
