package com.elbelio.truenorth.HiCommand.Base.frame;

import com.elbelio.truenorth.HiCommand.Base.frame.common.FrameLogger;
import com.elbelio.truenorth.HiCommand.Base.frame.common.HTMLUtilities;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Renders a tree object as nested DIV markup with expand, collapse and select links wired to the
 * page's JavaScript tree functions.
 */
public class NodeView {
    protected FrameLogger _mcfLog = null;
    protected final static String _className = "NodeView";

    public final static String ICON_BLANK = "/custom/common/images/blank.gif";
    public final static String ICON_PLUS = "/custom/common/images/b_plus.gif";
    public final static String ICON_MINUS = "/custom/common/images/b_minus.gif";

    protected TreeInterface _treeobject = null;
    protected JspWriter _jspout = null;
    protected PageContext _pgcontext = null;
    protected ServletRequest _request = null;
    protected String _open = null;      // Tool tip of the expand icon.
    protected String _close = null;     // Tool tip of the collapse icon.

    /**
    * Constructor of NodeView class.
    * @param treeobject    [in] TreeObject.
    * @param out           [in] JspWriter for output.
    * @param pgcontext     [in] PageContext for retrieving ServletRequest.
    * @param open          [in] Tool tip of the expand icon.
    * @param close         [in] Tool tip of the collapse icon.
    */
    public NodeView(TreeInterface treeobject, JspWriter out,
                    PageContext pgcontext, String open, String close ){
        _mcfLog = new FrameLogger(_className);

        _treeobject = treeobject;
        _jspout   = out;
        _pgcontext = pgcontext;
        // The request is taken from the page context at construction, so a null page context fails
        // here rather than during output.
        _request  = _pgcontext.getRequest();
        // A null or empty tool tip falls back to the fixed text, so the icon title attribute is
        // never empty.
        if( open!=null && !open.equals("") )
            _open = open;
        else
            _open = "Expand";
        if( close!=null && !close.equals("") )
            _close = close;
        else
            _close = "Collapse";
    }

    /**
     * <p>This is main process.</p>
     * <p>Write down the DIV tags of the tree contents and of the root
     * node into the output stream, retrieve the root node from the
     * tree object and call the WriteNode() method with it.</p>
     * @exception IOException   IO failed.
     * @see #WriteNode
     */
    public void WriteTree() throws IOException {
        final String method = "WriteTree";
        _mcfLog.put(method, "KAPM08901-I", null);

        // The inner try blocks log each failure where it happens, and the outer finally writes the
        // exit log on every path, including the rethrown ones.
        try {
            try{
                _jspout.println("<div class=\"v50-treecontents\" id=\"treebody\">");

		// The two DIVs opened here are closed by the two println calls after WriteNode, so the
		// open and close calls have to stay paired.
		_jspout.println("<div class=\"v50-root-treeitem\">");
            }catch(IOException e){
                _mcfLog.putException(method, "KAPM08910-E", e);
                throw e;
            }
            try{
                WriteNode(_treeobject.getRoot());
            }catch(TreeViewException e){
                _mcfLog.putException(method, "KAPM08910-E", e);
                // Both the wrapper and the exception it carries are logged before the tree failure
                // is turned into an IOException for the caller.
                Exception org = e.getException();
                _mcfLog.putException(method, "KAPM08910-E", org);
                String message = _mcfLog.getMessage( "KAPM08154-E", null );
                throw new IOException(message);
            }
            try{
                _jspout.println("</div>");
                _jspout.println("</div>");
            }catch(IOException e){
                _mcfLog.putException(method, "KAPM08910-E", e);
                throw e;
            }
        }finally{
            _mcfLog.put(method, "KAPM08902-I", null);
        }
    }
    
    /**
     * <p>Write the control icon, the icon and the action of a node,
     * then each of its child nodes enclosed in a DIV tag by way of
     * WriteNode() again.</p>
    * @param node   [in] node object.
    * @exception IOException  IO failed.
     * @exception TreeViewException  Tree process failed.
    * @see #WriteNode
    */
    protected void WriteNode(TreeNode node) throws IOException,TreeViewException{
        final String method = "WriteNode";
        // This stays null for leaf nodes, and that skips the child loop further down.
        TreeNode children[] = null;
        _mcfLog.put(method, "KAPM08901-I", null);

        try{
            /* write control icon */
            if(node.isLeaf()){
                WriteBLANK();       //child node is none.
            }
            else{
                // Children are asked for only when the node is not a leaf, and a null result means
                // the sub nodes were not fetched.
                children = _treeobject.getChildren(node);
                if(children == null){//not get sub node.
                    // A node that is already opened but has no fetched children gets a blank
                    // instead of a plus icon, so it cannot be expanded a second time.
                    if(node instanceof HBaseNode
                            && ((HBaseNode)node).isOpened()){
                        WriteBLANK();
                    }
                    else
                        WriteActionIcon(ICON_PLUS, "hcmdsOpenTreeNode", node.getKey(), _open);
                }
                else{
                    // An empty array means the node is expanded with nothing under it, so no
                    // collapse icon is drawn.
                    if(children.length == 0)
                        WriteBLANK();
                    else
                        WriteActionIcon(ICON_MINUS, "hcmdsCloseTreeNode", node.getKey(), _close);
                }
            }

            /* write icon & action */
            WriteIconNode(node);
            WriteActionNode(node);

            /* write children */
            if(children != null && children.length > 0) {
                // Each child is wrapped in its own DIV and recursed into, so the nesting depth of
                // the DIVs follows the depth of the tree.
                for(int ix=0; ix<children.length; ix++){
                    _jspout.println("<div class=\"v50-treeitem\">");
                    WriteNode(children[ix]);
                    _jspout.println("</div>");
                }
            }
        }finally{
            _mcfLog.put(method, "KAPM08902-I", null);
        }
    }

    /**
     * Output Blank Icon.
     */
    protected void WriteBLANK() throws IOException {
        final String method = "WriteBLANK";
        _mcfLog.put(method, "KAPM08901-I", null);
        try{
            // The 16x16 size matches the action icons so that node labels line up across rows.
            _jspout.print("<img src=\"" + HTMLUtilities.convertHTML(ICON_BLANK) +
            "\" height=\"16\" width=\"16\">");
        }catch(IOException e){
            _mcfLog.putException(method, "KAPM08910-E", e);
            throw e;
        }finally{
            _mcfLog.put(method, "KAPM08902-I", null);
        }
    }

    /**
     * <p>Output Action Icon.</p>
     * @param icon  [in] Icon URL.
     * @param func  [in] JavaScript function called on click.
     * @param node  [in] Node key.
     * @param title [in] tool tip string.
     * @exception IOException IO failed.
     * @see WriteNode
     */
    protected void WriteActionIcon(String icon, String func,
                String node, String title ) throws IOException {
        final String method = "WriteActionIcon";
        _mcfLog.put(method, "KAPM08901-I", null);

        try{
            _jspout.print("<a href=\"about:blank\" ");
            _jspout.print("class=\"v50-tree-operation\"");
            // The function name goes into the markup without escaping, so only fixed script names
            // should be passed here.
            _jspout.print(" onclick=\"" + func + "(");
            // The key is HTML-escaped and then put inside single quotes as the script argument.
            _jspout.print("'"+ HTMLUtilities.convertHTML(node) + "'" );
            _jspout.print(");return false;\">");

            _jspout.print("<img src=\"");
            _jspout.print(HTMLUtilities.convertHTML(icon));

            _jspout.print("\" title=\"");
            _jspout.print(HTMLUtilities.convertHTML(title));

            _jspout.print("\" height=\"16\" width=\"16\">");
            _jspout.print("</a>");
        }catch(IOException e){
            _mcfLog.putException(method, "KAPM08910-E", e);
            throw e;
        }finally{
            _mcfLog.put(method, "KAPM08902-I", null);
        }
    }

    /**
     * <p>Output Icon of Child node.</p>
     * <p>Get the icon URL and the description of the node and output
     * them as the image source and title to the HTML stream.</p>
     * @param node  [in] node object.
     * @exception IOException IO failed.
     * @see WriteNode
     */
    protected void WriteIconNode(TreeNode node) throws IOException {
        final String method = "WriteIconNode";
        _mcfLog.put(method, "KAPM08901-I", null);

        try{
            _jspout.print("<img src=\"");
            _jspout.print(HTMLUtilities.convertHTML(node.getIconURL()));

            _jspout.print("\" height=\"16\" width=\"16\" title=\"");
            _jspout.print(HTMLUtilities.convertHTML(node.getDescription()));

            _jspout.print("\" >");
        }catch(IOException e){
            _mcfLog.putException(method, "KAPM08910-E", e);
            throw e;
        }finally{
            _mcfLog.put(method, "KAPM08902-I", null);
        }
    }

    /**
     * Output Action Node.
     * @param node  [in] node object.
     * @exception IOException IO failed.
     * @see WriteNode
     */
    protected void WriteActionNode(TreeNode node) throws IOException {
        final String method = "WriteActionNode";
        _mcfLog.put(method, "KAPM08901-I", null);

        try{
            // The escaped key is used several times: as the span id, as the link id with the
            // "SEL_" prefix, and as the argument to each handler.
            String key = HTMLUtilities.convertHTML(node.getKey());
            _jspout.print("<span id=\"");
            _jspout.print(key);
            _jspout.print("\" class=\"\">");

            _jspout.print("<a href=\"about:blank\" id=\"SEL_");
            _jspout.print(key);

            _jspout.print("\" onclick=\"hcmdsSelectTreeNode('");
            _jspout.print(key);

            _jspout.print("');return false;\" onmousover=\"hcmdsHightTreeNode('");
            _jspout.print(key);

            _jspout.print("');return false;\" onmousout=\"hcmdsNormalTreeNode('");
            _jspout.print(key);

            _jspout.print("');return false;\">");
            // convert for display
            _jspout.print(HTMLUtilities.convertHTMLforDisplay(node.getDisplayName()));

            _jspout.println("</a></span>");
        }catch(IOException e){
            _mcfLog.putException(method, "KAPM08910-E", e);
            throw e;
        }finally{
            _mcfLog.put(method, "KAPM08902-I", null);
        }
    }
}
