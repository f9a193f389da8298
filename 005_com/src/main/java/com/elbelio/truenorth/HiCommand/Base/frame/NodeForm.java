/*
 * Writes the nodes of a TreeInterface as HTML input tags through FormBase's WriteInput.
 * WriteFormData first copies view settings from the request (view ID and name, max depth,
 * position, enable flag), works out which node key gets focus, and writes one empty hcmdsNodes
 * input per depth level. It then walks the tree depth-first from the root, and WriteFormNode
 * writes a group of inputs named TREE_NODE_<n> for each node, numbered in visit order by
 * _nodecount. Exceptions inside WriteFormData are logged and not rethrown.
 */
package com.elbelio.truenorth.HiCommand.Base.frame;

import com.elbelio.truenorth.HiCommand.Base.frame.common.HTMLUtilities;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Writes the nodes of a tree as HTML form input tags.
 */
public class NodeForm extends FormBase {
    
  /**
   * Tree whose nodes are written.
   */
  protected TreeInterface _treeobject = null;
  /**
   * Number of nodes written so far.
   */
  protected int _nodecount = 0;
  
  /**
   * Key of the node to focus.
   */
  protected String _focus = null;

  public NodeForm(TreeInterface tree, JspWriter out, PageContext pgcontext, String formname ){
    super( out, pgcontext, "NodeForm" );
    _treeobject = tree;
    // The formname argument is stored as the focus key that WriteFormData tries first.
    _focus = formname;
  }
  
  /**
   * Writes the HTML input tags.
   * 
   * @throws IOException
   */
  protected void WriteFormData() throws IOException {
    
    _mcfLog.put("WriteFormData", "KAPM08901-I",null);
    try {

      ServletRequest req = _pgcontext.getRequest();
      
      String viewID = HTMLUtilities.getRequeatParameter( req, "hcmdsViewID" );
      // A missing view ID is written as an empty value, while the display name is passed on
      // exactly as getRequeatParameter returns it.
      if( viewID == null )
        viewID = "";
  
      WriteInput( "hcmdsViewID", viewID );
  
      WriteInput( "hcmdsViewDisplayName", HTMLUtilities.getRequeatParameter( req, "hcmdsViewDisplayName"));
  
      String maxDepth = HTMLUtilities.getRequeatParameter( req, "hcmdsMaxDepth" );
      int depth = 0;
      try {
        // A missing parameter also lands in the catch, since Integer.parseInt throws
        // NumberFormatException for null.
        depth = Integer.parseInt( maxDepth );
      } catch( NumberFormatException e ){
        // max depth is not a number
        String names[] = { "hcmdsMaxDepth", maxDepth };
        _mcfLog.put("WriteFormData", "KAPM08150-E", names);
        String message = _mcfLog.getMessage( "KAPM08150-E", names );
        throw new IllegalArgumentException( message );
      }
      // The accepted range is 1 to 300, so "0" or "301" is rejected. This exception, like the one
      // above, is caught by the outer catch and only logged, and no further inputs are written.
      if( depth <= 0 || 300 < depth ){
        // max depth is out of range
        String names[] = { "hcmdsMaxDepth", maxDepth };
        _mcfLog.put("WriteFormData", "KAPM08150-E", names);
        String message = _mcfLog.getMessage( "KAPM08150-E", names );
        throw new IllegalArgumentException( message );
      }
  
      WriteInput( "hcmdsMaxDepth", maxDepth );
  
      String positionX = HTMLUtilities.getRequeatParameter( req, "hcmdsPositionX" );
      // Missing or empty positions default to "0", and the enable flag below defaults to "TRUE".
      if( positionX == null || positionX.length() == 0 ){
        positionX = "0";
      }
      WriteInput( "hcmdsPositionX", positionX );
  
      String positionY = HTMLUtilities.getRequeatParameter( req, "hcmdsPositionY" );
      if( positionY == null || positionY.length() == 0 ){
        positionY = "0";
      }
      WriteInput( "hcmdsPositionY", positionY );
          
      String enable = HTMLUtilities.getRequeatParameter( req, "hcmdsNaviEnable" );
      if( enable == null || enable.length() == 0 ){
        enable = "TRUE";
      }
      WriteInput( "hcmdsNaviEnable", enable );
      
          
      // determine the focused node key
      String focus = null;
      // Focus is chosen in this order: the constructor's key if it is registered (otherwise the
      // root), then the RO_TargetNodeKey request attribute, then the hcmdsFocusKey parameter, then
      // the root key.
      if( _focus != null && _focus.length() > 0 ){
        
        TreeNode targetNode = _treeobject.getNode( _focus );
        if( targetNode != null ){
          focus = targetNode.getKey();
        } else {
          focus = _treeobject.getRoot().getKey();
        }
      } else {
        focus = (String)req.getAttribute( "RO_TargetNodeKey" );
      }
      // hcmdsSendTo is copied from the request, with "true" as its default, only when no focus has
      // been found yet; otherwise it is written as "true".
      if( focus == null ){
        String sendTo = HTMLUtilities.getRequeatParameter( req, "hcmdsSendTo" );
        if( sendTo == null || sendTo.length() == 0 ){
          sendTo = "true";
        }
        WriteInput( "hcmdsSendTo", sendTo   );

        focus = HTMLUtilities.getRequeatParameter( req, "hcmdsFocusKey" );
        if( focus == null || focus.length() == 0 ){
          focus = _treeobject.getRoot().getKey();
        }
      } else {
        WriteInput( "hcmdsSendTo", "true"   );
      }
      WriteInput( "hcmdsFocusKey", focus   );
      WriteInput( "requestType", ""   );
      WriteInput( "hcmdsFocusNode", ""   );
      WriteInput( "hcmdsParentDepth", Integer.toString( -1 ) );
  
      // Example: an hcmdsMaxDepth of 3 writes three empty hcmdsNodes inputs.
      for( int j = 0; j < depth; j++ ){
        WriteInput( "hcmdsNodes" , ""   );
      }
      // Write tree node
      try {
        TreeNode node = _treeobject.getRoot();
        // The counter is reset before each walk so node input names start at TREE_NODE_0.
        _nodecount=0;
        WriteNode( node, 0 );
      } catch ( TreeViewException e ){
        _mcfLog.putException("WriteFormData", "KAPM08910-E", e );
        Exception innser = e.getException();
        _mcfLog.putException("WriteFormData", "KAPM08910-E", innser );
        String message = _mcfLog.getMessage( "KAPM08154-E", null );
        // A tree failure is logged together with its wrapped cause and turned into an IOException,
        // which the catch below logs again.
        throw new IOException( message );
      }
    } catch (Exception e) {
        // Any exception, including the IllegalArgumentException and IOException raised above, ends
        // here and does not reach the caller.
        _mcfLog.putException("WriteFormData", "KAPM08910-E", e );
    } finally {
        _mcfLog.put("WriteFormData", "KAPM08902-I",null);
    }
      
  }
  
  /**
   * Writes the given node and, recursively, its children.
   * @param node TreeNode node to write
   * @param parentDepth depth of the node
   * @throws IOException
   * @throws TreeViewException
   */
  protected void WriteNode( TreeNode node, int parentDepth )
  throws IOException, TreeViewException {

      _mcfLog.put("WriteNode", "KAPM08901-I",null);
      TreeNode[] nodes = null;
      try {
        // Pre-order: a node is written before its children, so TREE_NODE_ numbers follow visit
        // order; for example, the root is 0 at depth 0 and its first child is 1 at depth 1.
        WriteFormNode( node, parentDepth );
        if(!node.isLeaf())
          nodes = _treeobject.getChildren( node );
        // A null or empty child list ends the descent at this node.
        if( nodes != null && nodes.length > 0 ){
          int depth = parentDepth+1;
          for( int j=0; j < nodes.length; j++ ){
            WriteNode( nodes[j] , depth );
          }
        }
      } finally {
        _mcfLog.put("WriteNode", "KAPM08902-I",null);
      }
  }
  
  /**
   * Writes the input tags for a single node.
   * @param node TreeNode node to write
   * @param parentDepth depth of the node
   * @throws IOException
   * @throws TreeViewException
   */
  protected void WriteFormNode( TreeNode node, int parentDepth )
  throws IOException, TreeViewException {

    _mcfLog.put("WriteFormNode", "KAPM08901-I",null);
    
    TreeNode[] nodes = null;
    try {
      // input name TREE_NODE_<n>
      String name = new StringBuffer( "TREE_NODE_" )
      .append( _nodecount )
      .toString();

      // Every input for a node shares the same name and carries a "field=value" string, so that
      // one name groups all fields of the node.
      WriteInput( name, new StringBuffer("hcmdsNodeKey=").append( node.getKey() ).toString() );
      WriteInput( name, new StringBuffer("hcmdsDisplayName=")
      .append(node.getDisplayName()).toString() );
      WriteInput( name, new StringBuffer("hcmdsIcon=")
      .append(node.getIconURL()).toString() );
      WriteInput( name, new StringBuffer("hcmdsToolTip=")
      .append(node.getDescription()).toString() );
      WriteInput( name, new StringBuffer(	"hcmdsAction=").append( node.getAction() ).toString() );
      WriteInput( name, new StringBuffer( "hcmdsDisplayOrder=").append(node.getOrder()).toString());
      if( node.isLeaf() ){
        WriteInput( name, "hcmdsIsLeaf=true" );
      }else{
        WriteInput( name, "hcmdsIsLeaf=false" );
      }
      WriteInput( name, new StringBuffer("hcmdsDepth=").append(parentDepth).toString());

      // Open/Close state
      if( node.isLeaf() ){
        nodes = null;
        // Leaves are always written as open.
        WriteInput( name, "hcmdsIsOpen=true" );
      }
      else{
        nodes = _treeobject.getChildren( node );
        // null children (no list set in the tree) are written open only for an HBaseNode whose
        // isOpened is true; any other node type is written closed.
        if( nodes == null ) {
          // children not loaded: open only if the node says so
          if( node instanceof HBaseNode ){
            HBaseNode curNode = (HBaseNode)node;
            if( curNode.isOpened() ){
              WriteInput( name, "hcmdsIsOpen=true" );
            }else{
              WriteInput( name, "hcmdsIsOpen=false" );
            }
          }else{
            WriteInput( name, "hcmdsIsOpen=false" );
          }
        }else{
          // Any non-null list, including a zero-length one, is written as open.
          WriteInput( name, "hcmdsIsOpen=true" );
        }
      }
      // The counter is incremented only after all inputs are written, so the next node gets the
      // next number.
      _nodecount++;

    } finally {
      _mcfLog.put("WriteFormNode", "KAPM08902-I",null);
    }
}

}
