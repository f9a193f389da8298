/*
 * Builds the object tree for the tree view. prepare opens a CIMClient on the caller's HSSOContext.
 * RepositoryTree enumerates every TNB_SoftwareFeature instance into a CIMNode: the one whose Name
 * is HBase becomes the root and the rest form its flat list of children. TreeView combines that
 * tree with the request into the model stored under TreeViewConsts.RO_TREE. The client is closed
 * as soon as getTree returns, so it serves this one request only.
 */
package com.elbelio.truenorth.HiCommand.Base.frameservlet;

import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOContext;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInstance;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMObjectPath;
import com.elbelio.truenorth.HiCommand.Base.RepositoryUtil.CIMManagedElement;
import com.elbelio.truenorth.HiCommand.Base.RepositoryUtil.ServerInfo;
import com.elbelio.truenorth.HiCommand.Base.frame.CIMNode;
import com.elbelio.truenorth.HiCommand.Base.frame.TreeInterface;
import com.elbelio.truenorth.HiCommand.Base.frame.TreeNode;
import com.elbelio.truenorth.HiCommand.Base.frame.TreeServletConsts;
import com.elbelio.truenorth.HiCommand.Base.frame.TreeView;
import com.elbelio.truenorth.HiCommand.Base.frame.TreeViewConsts;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
 * The frame servlet of the object tree: the tree of the repository's software features (the suite,
 * HBase, at the root, the products below it), opened, closed or refreshed as the request asks
 * (TreeView), for the tree tag of its view.
 */
public class TreeServlet extends FrameServlet {

    public TreeServlet() {
        super("TreeServlet", TreeServletConsts.URL_VIEW);
    }

    /**
     * Stores the finished tree as a request attribute for the view to read; nothing is returned.
     */
    void prepare(HttpServletRequest request, HSSOContext context) throws Exception {
        CIMClient client = new CIMClient(context);
        try {
            // The ServerInfo comes from the servlet context attribute SERVERINFO and is passed on
            // unchecked, so a missing attribute reaches CIMManagedElement as null.
            TreeView view = new TreeView(new RepositoryTree(client,
                (ServerInfo) getServletContext().getAttribute(SERVERINFO)));
            request.setAttribute(TreeViewConsts.RO_TREE, view.getTree(request));
        } finally {
            // Closed in finally so the client is released even when enumeration, node building or
            // getTree throws.
            client.close();
        }
    }

    /** The software features as nodes: HBase the root, the others its children. */
    static class RepositoryTree implements TreeInterface {

        /**
         * Stays null when no feature is named HBase; getRoot then returns null.
         */
        private TreeNode root;
        /**
         * CIMNodes of every feature other than HBase, in the order the repository enumerates them.
         */
        private final ArrayList children = new ArrayList();

        RepositoryTree(CIMClient client, ServerInfo server) throws Exception {
            CIMManagedElement element = new CIMManagedElement(server);
            Enumeration e = client.enumerateInstances(new CIMObjectPath("TNB_SoftwareFeature"), false, false, false,
                false, null);
            while (e.hasMoreElements()) {
                CIMInstance feature = (CIMInstance) e.nextElement();
                CIMNode node = new CIMNode(client, element, feature, new ArrayList());
                // Compares the value of the Name property. If two features were named HBase, the
                // later one would become root and the earlier one would be lost, since it is never
                // added to children.
                if ("HBase".equals(feature.getProperty("Name").getValue().getValue())) {
                    root = node;
                } else {
                    children.add(node);
                }
            }
        }

        public TreeNode getRoot() {
            return root;
        }

        /**
         * Linear search, the root first and then each child by key; null when no node matches.
         */
        public TreeNode getNode(String key) {
            if (root.getKey().equals(key)) {
                return root;
            }
            for (int i = 0; i < children.size(); i++) {
                if (((TreeNode) children.get(i)).getKey().equals(key)) {
                    return (TreeNode) children.get(i);
                }
            }
            return null;
        }

        public TreeNode[] getChildren(TreeNode node) {
            // Compares by identity with root, so only the root has children and every child is a
            // leaf; each call returns a new array.
            return node == root ? (TreeNode[]) children.toArray(new TreeNode[children.size()]) : new TreeNode[0];
        }
    }
}
