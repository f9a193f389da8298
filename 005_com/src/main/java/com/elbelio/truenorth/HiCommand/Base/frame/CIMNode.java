/*
 * Builds one navigation tree node from a CIM instance. The constructor does all the work: it reads
 * the key, the localized display name, the icon URL, the tooltip, the display order and the action
 * URL once, and the getters then return only those cached values. Every lookup goes through the
 * CIMClient and the CIMManagedElement helper, so the node must be built while that client is
 * usable. Failures in the display-name or action lookups are logged and rethrown, so the
 * constructor never returns a half-built node. Nothing assigns _isLeaf after its initializer, so
 * every CIMNode reports itself as a non-leaf.
 */
package com.elbelio.truenorth.HiCommand.Base.frame;

import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMException;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInstance;
import com.elbelio.truenorth.HiCommand.Base.RepositoryUtil.CIMManagedElement;
import com.elbelio.truenorth.HiCommand.Base.RepositoryUtil.Repository;
import com.elbelio.truenorth.HiCommand.Base.RepositoryUtil.ResourceException;
import com.elbelio.truenorth.HiCommand.Base.frame.common.FrameLogger;

import java.util.ArrayList;

/**
 * Implementation of navigation node for CIM resource managed element
 **/
public class CIMNode
    implements TreeNode
{
    // logger
    protected static final String className = "CIMNode";
    /**
     * One static logger tagged with className, shared by every CIMNode instance.
     */
    static FrameLogger _mcfLog = new FrameLogger(className);
    // in order to use getNodeAction 
    private final String TNB_NODE_ACTION = "TNB_NodeActionInfo";
    // IF for navigation contents
    private String _key = null;
    private String _displayName = null;
    private String _iconURL = null;
    private String _description = null;
    private String _action = null;
    private int _order = 0;
    private boolean _isLeaf = false;

    /**
     * Constructor.
     **/
    public CIMNode( CIMClient client, CIMManagedElement manElem, CIMInstance inst, ArrayList nodeInfos )
                   throws CIMException, ResourceException
    {
        // The key is the object name from the instance's object path, so it names the CIM instance
        // rather than any localized text.
        _key = inst.getObjectPath().getObjectName();
        try
        {
            _displayName = manElem.getLocalDisplayString( client, inst, nodeInfos );
        }
        catch( ResourceException re )
        {
            // Logs under a fixed error message ID and rethrows the same exception, so the caller
            // still sees the ResourceException type.
            _mcfLog.putException( className, "KAPM08910-E", re );
            throw re;
        }
        // The returned array must hold at least two elements: index 0 is used as the icon URL and
        // index 1 as the tooltip text.
        String[] info = manElem.getIconUrl( client, inst, nodeInfos );
        _iconURL = info[0];
        _description = info[1];
        // A null DisplayOrder keeps the default order of 0. A non-null value must be an Integer or
        // the cast fails.
        Integer order = (Integer)Repository.getPropertyValue( inst, "DisplayOrder" );
        if ( order != null )
        {
            _order = order.intValue();
        }
        try
        {
            // Looks up the action instance tied to this node's object path under the
            // TNB_NODE_ACTION name.
            CIMInstance action = CIMManagedElement.getNodeAction( client, inst.getObjectPath(), TNB_NODE_ACTION );
            if ( action != null )
            {
                // The action instance's URL property becomes the node's action. A null URL leaves
                // _action null.
                _action = (String)( Repository.getPropertyValue( action, "URL" ) );
            }
            else
            {
                // With no action instance, the node falls back to the application-area page under
                // the /HiCommand base.
                _action = "/HiCommand/frame/ApplicationArea";
            }
        }
        catch( CIMException ce )
        {
            // Same log-and-rethrow as for the display name, so a failed action lookup aborts
            // construction.
            _mcfLog.putException( className, "KAPM08910-E", ce );
            throw ce;
        }
    }

    /*** implementation of IF ***/
    @Override
    public String getKey()
    {
        return _key;
    }

    @Override
    public String getDisplayName()
    {
        return _displayName;
    }

    @Override
    public String getIconURL()
    {
        return _iconURL;
    }

    @Override
    public String getDescription()
    {
        return _description;
    }

    @Override
    public String getAction()
    {
        return _action;
    }

    @Override
    public int getOrder()
    {
        return _order;
    }

    @Override
    public boolean isLeaf()
    {
        return _isLeaf;
    }
}
