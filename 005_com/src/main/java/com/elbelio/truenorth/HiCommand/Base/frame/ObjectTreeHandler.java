package com.elbelio.truenorth.HiCommand.Base.frame;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 *<p> ObjectTreeHandler </p>
 * <p>Common Frame Tree Display</p>
 * <p>Tag handler that writes the tree form, the tree view and
 * a dummy form of the requested tree object into the page.</p>
 */
public class ObjectTreeHandler extends TagSupport{
    TreeInterface _reqTree = null;
    String _actionURL = null;
    String _focus = null;
    String _open = null;        // Open menu string.
    String _close = null;       // Close menu string.
    /**
     * This is set from the string overload of settree and is not read anywhere in this class.
     */
    boolean _reqest = false;
        
    /**
    * Constructor
    */
    public ObjectTreeHandler(){}
    
    /**
    * <p>Convert the tree data to HTML form.
    * The tree data is written by NodeForm, NodeView and DummyForm
    * into the output of the page.</p>
    * @return	Process result (doTag's return.)
    */
    public int doStartTag() throws JspException {
        // The outputs are written in a fixed order: first the request form, then the tree view,
        // then the dummy form.
        try{
            NodeForm treeform = 
		new NodeForm(_reqTree, pageContext.getOut(), pageContext, _focus);

            treeform.WriteForm("REQUEST_TREEFORM", _actionURL);

            NodeView treeview = 
		new NodeView(_reqTree, pageContext.getOut(), pageContext, _open, _close);

            treeview.WriteTree();

            DummyForm dmyform = 
		new DummyForm( pageContext.getOut(), pageContext );

            dmyform.WriteForm("DUMMY_TREEFORM", "");
        }catch(Exception e){
            throw new JspException(e);
        }
        // The tag writes all of its output itself, so any body content is skipped.
        return SKIP_BODY;
    }

    /**
    * doEndTag processing
    * Do nothing in particular and continue the following
    * process called EVAL_PAGE.
    */
    public int doEndTag() throws JspException { return EVAL_PAGE; }

    //Property settings of the tag attributes
    public void settree(TreeInterface treeobject){
        _reqTree = treeobject;
    }

    public void setactionURL(String url){
        _actionURL = url;
    }

    public void setfocus(String focus){
        _focus = focus;
    }

    /**
     * This overloads settree with a String parameter, and a null value throws
     * NullPointerException.
     */
    public void settree(String value){
        _reqest = value.equals("true") ? true : false;
    }

    public void settoolTipOpen(String value) {
        _open = value;
    }

    public void settoolTipClose(String value) {
        _close = value;
    }
}
