/*
 * Keeps a tree-view model for a servlet request in two trees. _reqTree is the tree the page shows:
 * createTree rebuilds it from TREE_NODE_n request parameters, and getTree() seeds it from a root
 * and its direct children. _dbTree, when given, supplies children as nodes are opened, selected or
 * refreshed. getTree(ServletRequest) is the entry point: it first builds or seeds _reqTree, then
 * applies each action named in requestType, in order, to that same tree. When the focused node no
 * longer exists after an action, the key of its deepest remaining ancestor is put in the request
 * attribute RO_TargetNodeKey.
 */
package com.elbelio.truenorth.HiCommand.Base.frame;

import com.elbelio.truenorth.HiCommand.Base.Common.HBaseException;
import com.elbelio.truenorth.HiCommand.Base.frame.common.FrameException;
import com.elbelio.truenorth.HiCommand.Base.frame.common.FrameLogger;
import com.elbelio.truenorth.HiCommand.Base.frame.common.HTMLUtilities;

import javax.servlet.ServletRequest;

/**
 * The structure manager for the tree view.
 */
public class TreeView {
    /**
     * Name of this class.
     */
    protected static final String className = "TreeView";
    /**
     * Shared by every instance. Each method logs KAPM08901-I on entry and KAPM08902-I on exit,
     * most of them from a finally block.
     */
    static FrameLogger _mcfLog = new FrameLogger("TreeView");  // Logger

    /**
     * Stays null until setRootNode, getTree or createTree builds it. The private action methods
     * dereference it, so one of those must run first.
     */
    private HBaseTree _reqTree = null;  // Request info tree
    /**
     * Null when the no-argument constructor is used. In that case openTree marks unexpanded nodes
     * as leaves, refreshTree fails, and selectNode stops where the request tree ends.
     */
    private TreeInterface _dbTree = null;  // DB info tree
    
    
    /**
     * Construct.<br>
     * Use this constructor for the establishment of the tree structure with the custom tree structure for the tree view.
     */
    public TreeView() {
    }

    /**
     * Construct.<br>
     * Acceptance of the info tree for use in the database.
     *
     * @param dbTree      The info tree for the database.
     */
    public TreeView(TreeInterface dbTree) {
        _dbTree = dbTree;
    }

    /**
     * Places the node in the root position.
     *
     * @param node      Node
     */
    public void setRootNode(TreeNode node) {
        _mcfLog.put("setRootNode","KAPM08901-I", null);
        // Replaces any existing request tree and drops all of its nodes. A caller that still needs
        // the old tree must hold its own reference first, as refreshTree does.
        _reqTree = new HBaseTree(node);
        _mcfLog.put("setRootNode","KAPM08902-I", null);
    }

    /**
     * Sets up the node of interest as the father of a collection of nodes.
     *
     * @param node          Node of interest
     * @param children      Collection of child nodes
     */
    public void setChildren(
        TreeNode node,
        TreeNode[] children) {
        
        int cnt;

        _mcfLog.put("setChildren","KAPM08901-I", null);

        try {
            // Only null arguments are rejected here. An empty children array passes and adds
            // nothing.
            if (node == null) {
                _mcfLog.put("setChildren","KAPM08100-E", null);

                String errMsg = _mcfLog.getMessage("KAPM08100-E", null);
                throw new TreeViewException(new IllegalArgumentException(errMsg));
            }
            if (children == null) {
                _mcfLog.put("setChildren","KAPM08100-E", null);

                String errMsg = _mcfLog.getMessage("KAPM08100-E", null);
                throw new TreeViewException(new IllegalArgumentException(errMsg));
            }

            // Children are added in array order. _reqTree must already exist; nothing here creates
            // it.
            for (cnt = 0; cnt < children.length; cnt++) {
                _reqTree.addChild(node, children[cnt]);
            }
        } catch (TreeViewException exception) {
            // The exception is not rethrown; it is only logged as a KAPM08104-E message.
            _mcfLog.putException("setChildren","KAPM08104-E", exception);
            // Logs the wrapper and then the wrapped IllegalArgumentException, so the message text
            // appears in the log.
            _mcfLog.putException("setChildren","KAPM08104-E", exception.getException());
        } 
        finally {
            _mcfLog.put("setChildren","KAPM08902-I", null);
        }
    }

    /**
     * Gets the tree structure for the tree view.
     *
     * @return Structure manager.
     *
     * @exception TreeViewException
     * 					Throws an exception if the tree structure cannot be retrieved.
     *
     */
    public TreeInterface getTree()
        throws TreeViewException {
        
        TreeNode root = null;
        TreeNode[] children = null;

        _mcfLog.put("getTree","KAPM08901-I", null);

        try {
            // _dbTree takes priority for the root and its first-level children. Without it, both
            // are read from the current request tree before setRootNode replaces it.
            if (_dbTree == null) {
                if (_reqTree == null) {
                    _mcfLog.put("getTree","KAPM08106-E", null);

                    String errMsg = _mcfLog.getMessage("KAPM08106-E", null);
                    throw new TreeViewException(new HBaseException(errMsg));
                } else {
                    root = _reqTree.getRoot();
                    children = _reqTree.getChildren(root);
                }
            } else {
                root = _dbTree.getRoot();
                children = _dbTree.getChildren(root);
            }
            // Only the root and its direct children were captured above. The rebuilt tree
            // therefore has at most two levels, and deeper nodes of an earlier request tree are
            // dropped.
            setRootNode(root);

            if (children == null) {
                // A null child array is recorded through noChild rather than being passed to
                // setChildren, which would reject it.
                _reqTree.noChild(root);
            } else {
                setChildren(root, children);
            }

            return _reqTree;
        } finally {
            _mcfLog.put("getTree","KAPM08902-I", null);
        }
    }

    /**
     * Gets the tree structure for the tree view.
     *
     * @param request  Request
     *
     * @return Structure manager.
     *
     * @exception TreeViewException
     * 					Throws an exception if the tree structure cannot be retrieved.
     *
     */
    public TreeInterface getTree(ServletRequest request)
        throws TreeViewException {
        
        String[] requestTypes;
        String[] keys;
        String requestType;

        _mcfLog.put("getTree","KAPM08901-I", null);

        try {
            // TREE_NODE_0 means the page posted its current tree, which createTree rebuilds.
            // Otherwise the tree is seeded by getTree(). hcmdsNodes means an action still has to
            // run, so the seeded tree is returned at once only when both parameters are absent.
            String[] nodes = request.getParameterValues("TREE_NODE_0");
            keys = request.getParameterValues("hcmdsNodes");
            if (nodes == null) {
                if (keys == null) {
                    return getTree();
                } else {
                    getTree();
                }
            } else {
                createTree(request);
            }
            
            requestType = HTMLUtilities.getRequeatParameter(request, "requestType");
            if ((requestType == null) || (requestType.length() == 0)) {
                // A missing or empty requestType is treated as a select.
                requestType = "select";
            }
            // Actions can be chained with semicolons. For example, "open;select" runs openTree and
            // then selectNode against the same tree, in that order.
            requestTypes = requestType.split(";");
            
            for (int ix = 0; ix < requestTypes.length; ix++) {
                requestType = requestTypes[ix];
    
                if (requestType.equals("open")) {
                    openTree(request);
                } else if (requestType.equals("close")) {
                    closeTree(request);
                } else if (requestType.equals("refresh")) {
                    refreshTree(request);
                } else {
                    // Any word other than open, close or refresh, including an unknown one, is
                    // handled as a select.
                    selectNode(request);

                    // selectNode has already thrown on a missing hcmdsNodes and on a missing,
                    // empty or non-numeric hcmdsParentDepth. So this parse and the keys array
                    // below rely on the checks made there.
                    int level = Integer.parseInt(HTMLUtilities.getRequeatParameter(request, "hcmdsParentDepth"));
                    String focusKey = HTMLUtilities.getRequeatParameter(request, "hcmdsFocusKey");
                    if (focusKey != null) {
                        // When the focused key is not in the tree, the target becomes the deepest
                        // key on the hcmdsNodes path, up to level, that still exists. Example:
                        // keys [R, A, B], level 2, B absent: the loop stops at ix 2 and the target
                        // is A. If keys[0] is absent, ix is forced to 1 and keys[0] is used
                        // anyway.
                        if (_reqTree.getNode(focusKey) == null) {
                            if (level >= 0) {
                                int ix2;
                                for (ix2 = 0; (ix2 <= level) && (ix2 < keys.length); ix2++) {
                                    if (_reqTree.getNode(keys[ix2]) == null) {
                                        break;
                                    }
                                }
                                if (ix2 == 0) {
                                    ix2 = 1;
                                }
                                request.setAttribute("RO_TargetNodeKey", keys[ix2 - 1]);
                            } else {
                                // A negative level gives no path to walk, so the target is the
                                // root.
                                request.setAttribute("RO_TargetNodeKey", _reqTree.getRoot().getKey());
                            }
                        }
                    }
                }
            }

            // Returns the field rather than a local copy, because refresh replaces _reqTree during
            // the loop above.
            return _reqTree;
        } finally {
            _mcfLog.put("getTree","KAPM08902-I", null);
        }
    }

    /**
     * Rebuilds the request tree from TREE_NODE_0, TREE_NODE_1 and so on, read in order until the
     * first missing index. Each entry carries its own depth. Entries must come in depth-first
     * order, because a node's parent is taken to be the latest node read one level above it.
     */
    private void createTree(ServletRequest request)
        throws TreeViewException {
        
        HBaseTree rtnTree = null;

        _mcfLog.put("createTree","KAPM08901-I", null);

        try {
            String[] strNode = null;
            int cnt;
            int maxDepth = 0;      // The maximum depth level of the tree
            int depthSize = 0;   // Maximum depth level of the tree (used when creating the array)
            HBaseNode node = null;
            String focusKey;

            // hcmdsMaxDepth must parse to an integer from 1 to 300. A missing, empty, non-numeric
            // or out-of-range value ends in KAPM08914-E; only the logged message differs, with
            // KAPM08116-E for values above 300.
            String strMax = HTMLUtilities.getRequeatParameter(request, "hcmdsMaxDepth");
            if (strMax == null) {
                String[] msgCol = {"hcmdsMaxDepth", "<null>"};
                _mcfLog.put("createTree","KAPM08107-E", msgCol);

                String messageID = "KAPM08914-E";
                String errMsg = _mcfLog.getMessage(messageID);
                throw new TreeViewException(new FrameException(messageID, errMsg));
              
            } else if (strMax.length() == 0) {
                String[] msgCol = {"hcmdsMaxDepth", ""};
                _mcfLog.put("createTree","KAPM08107-E", msgCol);

                String messageID = "KAPM08914-E";
                String errMsg = _mcfLog.getMessage(messageID);
                throw new TreeViewException(new FrameException(messageID, errMsg));
                
            } else {
                try {
                    maxDepth = Integer.parseInt(strMax);
                } catch (NumberFormatException e) {
                    String[] msgCol = {"hcmdsMaxDepth", strMax};
                    _mcfLog.put("createTree","KAPM08107-E", msgCol);

                    String messageID = "KAPM08914-E";
                    String errMsg = _mcfLog.getMessage(messageID);
                    throw new TreeViewException(new FrameException(messageID, errMsg));
                    
                }

                if (maxDepth <= 0) {
                    String[] msgCol = {"hcmdsMaxDepth", strMax};
                    _mcfLog.put("createTree","KAPM08107-E", msgCol);

                    String messageID = "KAPM08914-E";
                    String errMsg = _mcfLog.getMessage(messageID);
                    throw new TreeViewException(new FrameException(messageID, errMsg));
                    
                } else if (maxDepth > 300) {  // Upper limit of the tree depth
                    String[] msgCol = {"hcmdsMaxDepth", strMax};
                    _mcfLog.put("createTree","KAPM08116-E", msgCol);
                    
                    String messageID = "KAPM08914-E";
                    String errMsg = _mcfLog.getMessage(messageID);
                    throw new TreeViewException(new FrameException(messageID, errMsg));
                    
                } else {
                    depthSize = maxDepth;
                }
            }
            // depth[d] holds the most recently read node at depth d, so slots 0 to d always form
            // the path from the root to the last node placed.
            HBaseNode[] depth = new HBaseNode[depthSize];  // Depth level of the node
            for (cnt = 0; cnt < depthSize; cnt++) {
                depth[cnt] = null;
            }
            // Snapshot of the root-to-focus path, later read by closeTree and refreshTree through
            // RO_FocusNodeList. Slots past the focus node's depth stay null.
            HBaseNode[] focusDepthNodeList = new HBaseNode[depthSize];  // Focus node list
            for (cnt = 0; cnt < depthSize; cnt++) {
                focusDepthNodeList[cnt] = null;
            }
            HBaseNode parentNode = null;
            boolean isFocus = false;  // Is it a focus node index?

            focusKey = HTMLUtilities.getRequeatParameter(request, "hcmdsFocusKey");
            // A missing focus key is only logged. The tree is still built, but no RO_FocusNodeList
            // is stored.
            if (focusKey == null) {
                String[] msgCol = {"hcmdsFocusKey", "<null>"};
                _mcfLog.put("createTree","KAPM08107-E", msgCol);
            }

            // The outer loop body runs once and ends at the break below. The inner loop reuses cnt
            // as the index of the current TREE_NODE parameter.
            for (cnt = 0; ; cnt++) {
                strNode = request.getParameterValues("TREE_NODE_0");
                if (strNode == null) {
                    String[] msgCol = {("TREE_NODE_0"), ("<null>")};
                    _mcfLog.put("createTree","KAPM08107-E", msgCol);

                    String errMsg = _mcfLog.getMessage("KAPM08107-E", msgCol);
                    throw new TreeViewException(new HBaseException(errMsg));
                }

                for (cnt = 0; strNode != null; cnt++) {
                    node = null;
                    node = new HBaseNode(strNode);

                    // A depth-0 entry starts a new tree. A later depth-0 entry would start another
                    // one, and only the last tree is kept in rtnTree.
                    if (node.getDepth() == 0) {
                        rtnTree = new HBaseTree(node);
                    } else {
                        // Depth must stay below maxDepth because it indexes the depth array. With
                        // maxDepth 3, only depths 0 to 2 are allowed.
                        if (node.getDepth() >= maxDepth) {
                            _mcfLog.put("createTree","KAPM08115-E", null);

                            String messageID = "KAPM08115-E";
                            String errMsg = _mcfLog.getMessage(messageID);
                            throw new TreeViewException(new FrameException(messageID, errMsg));
                        }

                        parentNode = null;
                        // The parent is the latest node at depth d-1. This slot is null when an
                        // entry skips a level, for example a depth-2 entry straight after the
                        // root, or when a depth-1 entry comes before any root.
                        parentNode = depth[node.getDepth() - 1];

                        if (parentNode == null) {
                            String[] msgCol = {"TREE_NODE_" + cnt, Integer.toString(node.getDepth() - 1)};
                            _mcfLog.put("createTree","KAPM08107-E", msgCol);

                            String errMsg = _mcfLog.getMessage("KAPM08107-E", msgCol);
                            throw new TreeViewException(new IllegalArgumentException(errMsg));
                        }

                        rtnTree.addChild(parentNode, node);
                    }

                    // Records the node at its depth and clears every deeper slot, so a later node
                    // cannot attach under a descendant of an earlier sibling. Example: root(0),
                    // A(1), A1(2), B(1). Reading B clears depth[2], so a depth-3 entry right after
                    // B fails at the null-parent check.
                    depth[node.getDepth()] = null;
                    depth[node.getDepth()] = node;
                    for (int i = node.getDepth() + 1; i < maxDepth; i++) {
                        depth[i] = null;
                    }

                    // Only the first node whose key matches counts, because focusKey is set to
                    // null once it is found.
                    if (focusKey != null) {
                        if (focusKey.equals(node.getKey())) {
                            isFocus = true;
                        }
                    }

                    if (isFocus) {
                        // Copies slots 0 to d, the root-to-focus path. A focus node at depth 2
                        // fills slots 0, 1 and 2.
                        System.arraycopy(depth, 0, focusDepthNodeList, 0, node.getDepth() + 1);
                        
                        request.setAttribute("RO_FocusNodeList", focusDepthNodeList);

                        isFocus = false;
                        focusKey = null;
                    }
                    // A null result for the next index ends the inner loop.
                    strNode = request.getParameterValues("TREE_NODE_" + (cnt + 1));
                }
                break;
            }
            // _reqTree is replaced only after every entry has parsed. Any exception above leaves
            // the previous tree in place.
            _reqTree = rtnTree;
        } finally {
            _mcfLog.put("createTree","KAPM08902-I", null);
        }
    }

    private void openTree(ServletRequest request)
        throws TreeViewException {
        
        TreeNode[] children;

        _mcfLog.put("openTree","KAPM08901-I", null);

        try {
            // The node to expand is named by hcmdsFocusNode, not by hcmdsFocusKey, which other
            // methods use to pick the target key.
            String focusKey = HTMLUtilities.getRequeatParameter(request, "hcmdsFocusNode");
            if (focusKey == null) {
                String[] msgCol = {"hcmdsFocusNode", "<null>"};
                _mcfLog.put("openTree","KAPM08107-E", msgCol);

                String errMsg = _mcfLog.getMessage("KAPM08107-E", msgCol);
                throw new TreeViewException(new HBaseException(errMsg));
            }

            TreeNode focusNode = _reqTree.getNode(focusKey);  // Focus node
            if (focusNode == null) {
                String[] msgCol = {focusKey};
                _mcfLog.put("openTree","KAPM08101-E", msgCol);

                String errMsg = _mcfLog.getMessage("KAPM08101-E", msgCol);
                throw new TreeViewException(new HBaseException(errMsg));
            }

            // When children are already recorded, the node is left unchanged, so reopening it does
            // not query _dbTree again.
            children = _reqTree.getChildren(focusNode);
            // Null children from the request tree means this node has never been expanded.
            // Without _dbTree the node is recorded as a leaf.
            if (children == null) {
                children = (_dbTree == null) ? null : _dbTree.getChildren(focusNode);
                if (children != null) {
                    for (int cnt = 0; cnt < children.length; cnt++) {
                        // The source children are added to the request tree in array order.
                        _reqTree.addChild(focusNode, children[cnt]);
                    }
                } else {
                    _reqTree.noChild(focusNode);
                }
            }
        } 
        finally {
            _mcfLog.put("openTree","KAPM08902-I", null);
        }
    }

    private void closeTree(ServletRequest request)
        throws TreeViewException {
        
        _mcfLog.put("closeTree","KAPM08901-I", null);

        try {
            String focusKey = HTMLUtilities.getRequeatParameter(request, "hcmdsFocusNode");
            if (focusKey == null) {
                String[] msgCol = {"hcmdsFocusNode", "<null>"};
                _mcfLog.put("closeTree","KAPM08107-E", msgCol);

                String errMsg = _mcfLog.getMessage("KAPM08107-E", msgCol);
                throw new TreeViewException(new HBaseException(errMsg));
            }

            TreeNode focusNode = _reqTree.getNode(focusKey);  // Focus node
            if (focusNode == null) {
                String[] msgCol = {focusKey};
                _mcfLog.put("closeTree","KAPM08101-E", msgCol);

                String errMsg = _mcfLog.getMessage("KAPM08101-E", msgCol);
                throw new TreeViewException(new HBaseException(errMsg));
            }
            
            // Removes the focus node's children from the request tree. The node itself stays in
            // place.
            _reqTree.deleteChildNode(focusNode);
            
            // Only HBaseNode carries an opened flag. Other TreeNode types are left as they are.
            if (focusNode instanceof HBaseNode) {
                ((HBaseNode)focusNode).setOpened(false);
            }

            String toFocusKey = HTMLUtilities.getRequeatParameter(request, "hcmdsFocusKey");
            if (toFocusKey != null) {
                // If the focused node was under the closed one, it is gone now, so the target
                // moves up its recorded path.
                if (_reqTree.getNode(toFocusKey) == null) {
                    // Without a focus path from createTree, the focus moves to the root. The
                    // array's trailing null slots are reached only if every ancestor is still present.
                    HBaseNode[] focusNodes = (HBaseNode[]) request.getAttribute("RO_FocusNodeList");
                    if (focusNodes == null) {
                        request.setAttribute("RO_TargetNodeKey", _reqTree.getRoot().getKey());
                        return;
                    }
                    int ix;
                    // Walks the root-to-focus path and stops at the first node no longer in the
                    // tree; ix-1 is then its deepest remaining ancestor. Example: path [R, A, B],
                    // closing A removes B, the loop stops at 2, and the target is A. If R is
                    // missing, ix is forced to 1 and R is used.
                    for (ix = 0; ix < focusNodes.length; ix++) {
                        if (_reqTree.getNode(focusNodes[ix].getKey()) == null) {
                            break;
                        }
                    }
                    if (ix == 0) {
                        ix = 1;
                    }

                    request.setAttribute("RO_TargetNodeKey", focusNodes[ix - 1].getKey());
                }
            }
        } finally {
            _mcfLog.put("closeTree","KAPM08902-I", null);
        }
    }

    /**
     * Re-syncs the request tree with _dbTree. The new tree's content comes from _dbTree, while the
     * set of expanded nodes comes from the tree the page posted.
     */
    private void refreshTree(ServletRequest request)
        throws TreeViewException {
        
        TreeNode reqRoot;
        String[] msgCol;
        TreeNode dbRoot;

        _mcfLog.put("refreshTree","KAPM08901-I", null);

        try {
            if (_dbTree == null) {
                msgCol = new String[] {"DB Tree"};
                _mcfLog.put("refreshTree","KAPM08106-E", msgCol);

                String errMsg = _mcfLog.getMessage("KAPM08106-E", msgCol);
                throw new TreeViewException(new HBaseException(errMsg));
            }

            // Holds the old tree, because setRootNode below replaces _reqTree. CheckChildNode
            // reads expansion from this old tree and writes into the new one.
            HBaseTree reqTree = _reqTree;  // Request info tree
            dbRoot = _dbTree.getRoot();
            reqRoot = reqTree.getRoot();

            // The old tree's expansion is replayed by key, starting from this root, so both roots
            // must share a key.
            if (! dbRoot.getKey().equals(reqRoot.getKey())) {
                msgCol = new String[] {dbRoot.getKey(), reqRoot.getKey()};
                _mcfLog.put("refreshTree","KAPM08109-E", msgCol);

                String errMsg = _mcfLog.getMessage("KAPM08109-E", msgCol);
                throw new TreeViewException(new HBaseException(errMsg));
            }

            // The new tree starts with only the source root. Nodes that the source no longer
            // returns are absent after the refresh.
            setRootNode(dbRoot);

            // Only the first hcmdsFocusKey value is used below.
            CheckChildNode(reqTree, reqRoot);

            String[] hcmdsFocusKey = request.getParameterValues("hcmdsFocusKey");
            if ((hcmdsFocusKey != null) && (hcmdsFocusKey.length != 0)) {
                if (_reqTree.getNode(hcmdsFocusKey[0]) == null) {
                    // The focus path stored by createTree is preferred. Without it, the hcmdsNodes
                    // path bounded by hcmdsParentDepth is used, with the same fallback as getTree.
                    HBaseNode[] focusNodes = (HBaseNode[]) request.getAttribute("RO_FocusNodeList");
                    if (focusNodes == null) {
                        String[] nodeKeys = request.getParameterValues("hcmdsNodes");
                        if (nodeKeys == null) {
                            msgCol = new String[] {"hcmdsNodes", "<null>"};
                            _mcfLog.put("refreshTree","KAPM08110-E", msgCol);

                            String errMsg = _mcfLog.getMessage("KAPM08110-E", msgCol);
                            throw new TreeViewException(new HBaseException(errMsg));
                        }

                        String hcmdsParentDepth = HTMLUtilities.getRequeatParameter(request, "hcmdsParentDepth");
                        if ((hcmdsParentDepth == null) || (hcmdsParentDepth.length() == 0)) {
                            msgCol = new String[] {"hcmdsParentDepth", ""};
                            _mcfLog.put("refreshTree","KAPM08111-E", msgCol);

                            String errMsg = _mcfLog.getMessage("KAPM08111-E", msgCol);
                            throw new TreeViewException(new HBaseException(errMsg));
                        }

                        int level = -1;  // Level
                        try {
                            level = Integer.parseInt(hcmdsParentDepth);
                        } catch (NumberFormatException e) {
                            msgCol = new String[] {"hcmdsParentDepth", hcmdsParentDepth};
                            _mcfLog.put("refreshTree","KAPM08111-E", msgCol);

                            String errMsg = _mcfLog.getMessage("KAPM08111-E", msgCol);
                            throw new TreeViewException(new HBaseException(errMsg));
                        }
                        

                        if (level >= 0) {
                            int ix;
                            // The walk is bounded by both level and nodeKeys.length. Example:
                            // nodeKeys [R, A], level 5, both present: the loop stops at 2 and the
                            // target is A.
                            for (ix = 0; (ix <= level) && (ix < nodeKeys.length); ix++) {
                                if (_reqTree.getNode(nodeKeys[ix]) == null) {
                                    break;
                                }
                            }
                            if (ix == 0) {
                                ix = 1;
                            }

                            request.setAttribute("RO_TargetNodeKey", nodeKeys[ix - 1]);
                        } else {
                            request.setAttribute("RO_TargetNodeKey", _reqTree.getRoot().getKey());
                        }
                    } else {
                        int ix;
                        // Same upward search as in closeTree: the first path node missing from the
                        // rebuilt tree ends the loop, and the node before it becomes the target.
                        for (ix = 0; ix < focusNodes.length; ix++) {
                            if (_reqTree.getNode(focusNodes[ix].getKey()) == null) {
                                break;
                            }
                        }
                        if (ix == 0) {
                            ix = 1;
                        }

                        request.setAttribute("RO_TargetNodeKey", focusNodes[ix - 1].getKey());
                    }
                }
            }
        } finally {
            _mcfLog.put("refreshTree","KAPM08902-I", null);
        }

        return;
    }

    /**
     * Copies one expanded node's current source children into the new tree, then recurses into
     * each child that was also in the old tree. Expansion state is kept, while children come fresh
     * from _dbTree.
     */
    private void CheckChildNode(
        HBaseTree reqTree,
        TreeNode reqNode)
        throws TreeViewException {
        
        TreeNode[] children = null;  // Child node
        TreeNode dbNode;
        TreeNode node;
        TreeNode reqChild;
        int cnt;

        _mcfLog.put("checkChildNode","KAPM08901-I", null);

        try {
            children = reqTree.getChildren(reqNode);
            // Null children in the old tree mean the node was never expanded, so the refresh
            // leaves it collapsed as well.
            if (children == null) {
                return;
            }

            String key = reqNode.getKey();
            // The source node is looked up by key, because the old tree's node objects are not the
            // source's.
            dbNode = _dbTree.getNode(key);
            children = _dbTree.getChildren(dbNode);
            if (children == null) {
                return;
            }

            // Adds the fresh children under dbNode in the new _reqTree. dbNode is either the root
            // set by refreshTree or a child added at the previous recursion level.
            setChildren(dbNode, children);

            for (cnt = 0; cnt < children.length; cnt++) {
                node = children[cnt];

                // Recurses only into children the old tree also held. Children that are new in the
                // source stay unexpanded, and the recursion goes only as deep as the old tree's
                // expanded levels.
                reqChild = reqTree.getNode(node.getKey());
                if (reqChild != null) {
                    CheckChildNode(reqTree, reqChild);
                }
            }
        } 
        finally {
            _mcfLog.put("checkChildNode","KAPM08902-I", null);
        }

        return;
    }

    /**
     * Select Node.
     *
     * @param request  Request
     *
     * @exception TreeViewException
     */
    private void selectNode(ServletRequest request)
        throws TreeViewException {
        
        int cnt;
        TreeNode parentNode;
        TreeNode[] children = null;  // Child node

        _mcfLog.put("selectNode","KAPM08901-I", null);

        try {
            // hcmdsNodes is a key path with one key per depth. The method walks keys[0..level]
            // down from the root and adds from _dbTree any node on that path that the request tree
            // lacks. After this validation, failures are only logged and the method returns, so
            // getTree keeps processing.
            String[] keys = request.getParameterValues("hcmdsNodes");
            if (keys == null) {
                String[] msgCol = {"hcmdsNodes", "<null>"};
                _mcfLog.put("selectNode","KAPM08110-E", msgCol);

                String errMsg = _mcfLog.getMessage("KAPM08110-E", msgCol);
                throw new TreeViewException(new HBaseException(errMsg));
            }

            String hcmdsParentDepth = HTMLUtilities.getRequeatParameter(request, "hcmdsParentDepth");
            if (hcmdsParentDepth == null) {
                String[] msgCol = {"hcmdsParentDepth", "<null>"};
                _mcfLog.put("selectNode","KAPM08111-E", msgCol);

                String errMsg = _mcfLog.getMessage("KAPM08111-E", msgCol);
                throw new TreeViewException(new HBaseException(errMsg));
            }

            if (hcmdsParentDepth.length() == 0) {
                String[] msgCol = {"hcmdsParentDepth", ""};
                _mcfLog.put("selectNode","KAPM08111-E", msgCol);

                String errMsg = _mcfLog.getMessage("KAPM08111-E", msgCol);
                throw new TreeViewException(new HBaseException(errMsg));
            }

            TreeNode reqParentNode = null;
            int level = -1;  // Level
            try {
                level = Integer.parseInt(hcmdsParentDepth);
            } catch (NumberFormatException e) {
                String[] msgCol = {"hcmdsParentDepth", hcmdsParentDepth};
                _mcfLog.put("selectNode","KAPM08111-E", msgCol);

                String errMsg = _mcfLog.getMessage("KAPM08111-E", msgCol);
                throw new TreeViewException(new HBaseException(errMsg));
            }

            // keys[level] must exist. With 3 keys, level may be 0 to 2.
            if (level >= keys.length) {
                String[] msgCol = {"hcmdsParentDepth", hcmdsParentDepth};
                _mcfLog.put("selectNode","KAPM08111-E", msgCol);

                String errMsg = _mcfLog.getMessage("KAPM08111-E", msgCol);
                throw new TreeViewException(new HBaseException(errMsg));
            }

            // A negative level means no path to walk; getTree(ServletRequest) then targets the
            // root.
            if (level < 0) {
                return;
            }

            parentNode = _reqTree.getRoot();
            // A mismatch at level 0 is only logged. For higher levels, keys[0] is never compared,
            // and the walk starts from the actual root.
            if (level == 0) {
                if (! keys[0].equals(parentNode.getKey())) {
                    String[] msgCol = {parentNode.getKey()};
                    _mcfLog.put("selectNode","KAPM08112-E", msgCol);
                }
            }

            // First phase: follow the path through children already in the request tree.
            for (cnt = 1; level >= cnt; cnt++) {
                children = _reqTree.getChildren(parentNode);
                // Null children mean the node was never expanded. With _dbTree the walk switches
                // to the second phase at the same cnt; otherwise it stops.
                if (children == null) {
                    if (_dbTree != null) {  // continue from the DB info tree
                        break;
                    }

                    String[] msgCol = {"hcmdsParentDepth, " + cnt};
                    _mcfLog.put("selectNode","KAPM08106-E", msgCol);
                    return;
                }

                // Compared by identity below: if parentNode is still this node, no child matched
                // keys[cnt].
                reqParentNode = parentNode;
                for (int cnt2 = 0; cnt2 < children.length; cnt2++) {
                    if (keys[cnt].equals(children[cnt2].getKey())) {
                        parentNode = children[cnt2];
                        break;
                    }
                }

                // The node is expanded but lacks the path key. The single matching source child is
                // added, so the siblings already shown are kept.
                if (reqParentNode == parentNode) {
                    if (_dbTree == null) {
                        String[] msgCol = {"hcmdsParentDepth, " + cnt};
                        _mcfLog.put("selectNode","KAPM08106-E", msgCol);
                        return;
                    }

                    TreeNode[] tmpChildren = _dbTree.getChildren(parentNode);
                    if (tmpChildren == null) {
                        String[] msgCol = {parentNode.getKey()};
                        _mcfLog.put("selectNode","KAPM08101-E", msgCol);
                        return;
                    }

                    for (int cnt2 = 0; cnt2 < tmpChildren.length; cnt2++) {
                        if (keys[cnt].equals(tmpChildren[cnt2].getKey())) {
                            parentNode = tmpChildren[cnt2];
                            _reqTree.addChild(reqParentNode, parentNode);
                            break;
                        }
                    }

                    if (reqParentNode == parentNode) {
                        String[] msgCol = {"hcmdsParentDepth", "" + cnt};
                        _mcfLog.put("selectNode","KAPM08113-E", msgCol);
                        return;
                    }
                }
            }

            // Second phase. It runs only after the break above with _dbTree set; if the first loop
            // completed, cnt is already past level. Example: keys [R, A, B], level 2: A is found
            // under R, A's request children are null, so cnt 2 lands here, A's source children are
            // added, and B becomes parentNode.
            for (; level >= cnt; cnt++) {
                children = _dbTree.getChildren(parentNode);
                if (children == null) {
                    String[] msgCol = {parentNode.getKey()};
                    _mcfLog.put("selectNode","KAPM08101-E", msgCol);
                    return;
                }

                reqParentNode = parentNode;
                // Unlike the first phase, the node's whole source child list is added before
                // descending.
                setChildren(parentNode, children);

                for (int cnt2 = 0; cnt2 < children.length; cnt2++) {
                    if (keys[cnt].equals(children[cnt2].getKey())) {
                        parentNode = children[cnt2];
                        break;
                    }
                }

                if (reqParentNode == parentNode) {
                    String[] msgCol = {"hcmdsParentDepth", "" + cnt};
                    _mcfLog.put("selectNode","KAPM08113-E", msgCol);
                    return;
                }
            }

            // The path's last node: if it was never expanded, all of its source children are
            // loaded, and nothing further is done.
            children = _reqTree.getChildren(parentNode);
            if (children == null) {
                if (_dbTree != null) {
                    children = _dbTree.getChildren(parentNode);
                    if (children == null) {
                        String[] msgCol = {parentNode.getKey()};
                        _mcfLog.put("selectNode","KAPM08101-E", msgCol);
                        return;
                    }

                    setChildren(parentNode, children);
                }
                return;
            }

            String hcmdsFocusKey = HTMLUtilities.getRequeatParameter(request, "hcmdsFocusKey");
            // When the focus key is absent, there is no focused child to add.
            if ((hcmdsFocusKey == null) || (_reqTree.getNode(hcmdsFocusKey) != null)) {
                return;
            }

            // The focused key is a child missing from an expanded node. Only that one source child
            // is added under parentNode.
            if (_dbTree != null) {
                children = _dbTree.getChildren(parentNode);
                if (children == null) {
                    String[] msgCol = {parentNode.getKey()};
                    _mcfLog.put("selectNode","KAPM08101-E", msgCol);
                    return;
                }

                for (int cnt2 = 0; cnt2 < children.length; cnt2++) {
                    if (hcmdsFocusKey.equals(children[cnt2].getKey())) {
                        _reqTree.addChild(parentNode, children[cnt2]);

                        break;
                    }
                }
            }
        } 
        finally {
            _mcfLog.put("selectNode","KAPM08902-I", null);
        }
    }
}
