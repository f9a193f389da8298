/*
 * Parses a navigation node definition, given as an array of "name=value" strings, into a tree
 * node. All nine recognized names must appear: hcmdsNodeKey, hcmdsDisplayName, hcmdsIcon,
 * hcmdsDisplayOrder, hcmdsDepth, hcmdsIsOpen and hcmdsIsLeaf need non-empty values, while
 * hcmdsToolTip and hcmdsAction may be empty. Unknown names only log a warning, and a repeated name
 * overwrites the earlier value. Any bad or missing entry is logged and thrown as an
 * IllegalArgumentException carrying the same message. After construction the only state that can
 * change is the open flag, through setOpened.
 */
package com.elbelio.truenorth.HiCommand.Base.frame;

import com.elbelio.truenorth.HiCommand.Base.frame.common.FrameLogger;

/**
 * Implementation of navigation node for b-Frame model.
 **/
public class HBaseNode
    implements TreeNode
{
    // logger
    protected static final String className = "HBaseNode";
    /**
     * Static logger shared by all HBaseNode instances. It writes entry and exit traces and the
     * validation messages.
     */
    static FrameLogger _mcfLog = new FrameLogger(className);
    // IF for navigation contents
    private String _key = null;
    private String _displayName = null;
    private String _iconURL = null;
    private String _description = null;
    private String _action = null;
    private int _order = 0;
    private int _depth = 0;
    private boolean _isLeaf = false;
    private boolean _isOpened = false;
    /**
     * Constructor.
     *
     * @param params informations
     */
    public HBaseNode( String[] params )
    {
        String[] defaultParms = null;
        Object parms[] = null;
        // The int and boolean fields have defaults (0, false) that are also valid parsed values,
        // so these flags, rather than the field values, record whether each name appeared.
        int orderFlag = 0;
        int depthFlag = 0;
        int isOpenedFlag = 0;
        int isLeafFlag = 0;

        String funcName = className;
        // Entry trace. The matching exit trace sits in the finally block, so it is logged even
        // when validation throws.
        _mcfLog.put(funcName, "KAPM08901-I", null);
        try
        {
            if ( params == null )
            {
                _mcfLog.put( funcName, "KAPM08100-E", null );
                throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08100-E", null ) );
            }
            // An empty array is rejected up front with its own message, rather than failing later
            // at the missing-key check.
            if ( params.length == 0 )
            {
                defaultParms = new String[2];
                defaultParms[0] = "";
                defaultParms[1] = "params";
                _mcfLog.put( funcName, "KAPM08108-E", defaultParms );
                throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", defaultParms ) );
            }
            // Entries are checked in array order, and the first bad one aborts the whole
            // constructor.
            for ( int i = 0; i < params.length; i++ )
            {
                if ( params[i] == null )
                {
                    defaultParms = new String[2];
                    defaultParms[0] = "<null>";
                    defaultParms[1] = "";
                    _mcfLog.put( funcName, "KAPM08108-E", defaultParms );
                    throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", 
                                                                             defaultParms ) );
                }
                if ( params[i].length() == 0)
                {
                    defaultParms = new String[2];
                    defaultParms[0] = "";
                    defaultParms[1] = "<null>";
                    _mcfLog.put( funcName, "KAPM08108-E", defaultParms );
                    throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", 
                                                                             defaultParms ) );
                }
                // The limit of 2 splits only at the first '=', so values may contain '=':
                // "hcmdsAction=/a?x=1" gives ["hcmdsAction", "/a?x=1"]. Because the limit is
                // positive, a trailing empty value is kept: "hcmdsIcon=" gives ["hcmdsIcon", ""].
                String[] names = params[i].split("=", 2);
                // Length 1 means the entry has no '=' at all, e.g. "hcmdsDepth".
                if ( names.length == 1 )
                {
                    defaultParms = new String[2];
                    defaultParms[0] = "";
                    defaultParms[1] = params[i];
                    _mcfLog.put( funcName, "KAPM08112-E", defaultParms );
                    throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08112-E", 
                                                                             defaultParms ) );
                }
                _mcfLog.put( funcName, "KAPM08153-I", names );
                // The name is trimmed before matching, so " hcmdsDepth =2" is accepted. Matching
                // is case-sensitive: "HcmdsDepth" falls through to the unknown-name warning.
                String name = names[0].trim();
                if ( name.equals( "hcmdsNodeKey" ) == true )
                {
                    // The emptiness check runs on the untrimmed value, so "hcmdsNodeKey= " passes
                    // here and is stored as "" after trim. The display name and icon branches
                    // behave the same way.
                    if ( names[1].length() == 0 )
                    {
                        defaultParms = new String[2];
                        defaultParms[0] = name;
                        defaultParms[1] = "";
                        _mcfLog.put( funcName, "KAPM08108-E", defaultParms );
                        throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", 
                                                                                 defaultParms ) );
                    }
                    _key = names[1].trim();
                }
                else if ( name.equals( "hcmdsDisplayName" ) == true )
                {
                    if ( names[1].length() == 0 )
                    {
                        defaultParms = new String[2];
                        defaultParms[0] = name;
                        defaultParms[1] = "";
                        _mcfLog.put( funcName, "KAPM08108-E", defaultParms );
                        throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", 
                                                                                 defaultParms ) );
                    }
                    _displayName = names[1].trim();
                }
                else if ( name.equals( "hcmdsIcon" ) == true )
                {
                    if ( names[1].length() == 0 )
                    {
                        defaultParms = new String[2];
                        defaultParms[0] = name;
                        defaultParms[1] = "";
                        _mcfLog.put( funcName, "KAPM08108-E", defaultParms );
                        throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", 
                                                                                 defaultParms ) );
                    }
                    _iconURL = names[1].trim();
                }
                else if ( name.equals( "hcmdsToolTip" ) == true )
                {
                    // No emptiness check here: "hcmdsToolTip=" stores "", which still satisfies
                    // the null check after the loop.
                    _description = names[1].trim();
                }
                else if ( name.equals( "hcmdsAction" ) == true )
                {
                    // Same as the tooltip: an empty action is accepted, and only its absence is an
                    // error.
                    _action = names[1].trim();
                }
                else if ( name.equals( "hcmdsDisplayOrder" ) == true )
                {
                    // Unlike the string fields, the order is trimmed before its emptiness check,
                    // so "hcmdsDisplayOrder= " is rejected.
                    String order = names[1].trim();
                    if ( order.length() == 0 )
                    {
                        defaultParms = new String[2];
                        defaultParms[0] = name;
                        defaultParms[1] = "";
                        _mcfLog.put( funcName, "KAPM08108-E", defaultParms );
                        throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", 
                                                                                 defaultParms ) );
                    }
                    try
                    {
                        // parseInt accepts a sign, so "-3" gives -3. Values like "1.5", "abc" or
                        // "3000000000" (beyond int range) raise NumberFormatException, reported
                        // with the raw name and value.
                        _order = Integer.parseInt( order );
                        // The flag is set only after a successful parse, so a failed value never
                        // counts as present.
                        orderFlag = 1;
                    }
                    catch (NumberFormatException nfe)
                    {
                        _mcfLog.put( funcName, "KAPM08108-E", names );
                        throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", names ) );
                    }
                }
                else if ( name.equals( "hcmdsDepth" ) == true )
                {
                    String depth = names[1].trim();
                    if ( depth.length() == 0 )
                    {
                        defaultParms = new String[2];
                        defaultParms[0] = name;
                        defaultParms[1] = "";
                        _mcfLog.put( funcName, "KAPM08108-E", defaultParms );
                        throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", 
                                                                                 defaultParms ) );
                    }
                    try
                    {
                        // Same rules as the display order: an optional sign is allowed, while
                        // non-integers or out-of-range numbers are rejected.
                        _depth = Integer.parseInt( depth );
                        depthFlag = 1;
                    }
                    catch (NumberFormatException nfe)
                    {
                        _mcfLog.put( funcName, "KAPM08108-E", names );
                        throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", names ) );
                    }
                }
                else if ( name.equals( "hcmdsIsOpen" ) == true )
                {
                    String check = names[1].trim();
                    if ( check.length() == 0 )
                    {
                        defaultParms = new String[2];
                        defaultParms[0] = name;
                        defaultParms[1] = "";
                        _mcfLog.put( funcName, "KAPM08108-E", defaultParms );
                        throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", 
                                                                                 defaultParms ) );
                    }
                    // Matched case-insensitively, so "TRUE" and "False" work. Any other word, such
                    // as "yes" or "1", is rejected.
                    if ( check.equalsIgnoreCase( "true" ) == true )
                    {
                        _isOpened = true;
                    }
                    else if ( check.equalsIgnoreCase( "false" ) == true )
                    {
                        _isOpened = false;
                    }
                    else
                    {
                        _mcfLog.put( funcName, "KAPM08108-E", names );
                        throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", names ) );
                    }
                    // Reached only after a valid true or false value, since the else branch
                    // throws.
                    isOpenedFlag = 1;
                }
                else if ( name.equals( "hcmdsIsLeaf" ) == true )
                {
                    String leaf = names[1].trim();
                    if ( leaf.length() == 0 )
                    {
                        defaultParms = new String[2];
                        defaultParms[0] = name;
                        defaultParms[1] = "";
                        _mcfLog.put( funcName, "KAPM08108-E", defaultParms );
                        throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", 
                                                                                 defaultParms ) );
                    }
                    // Same case-insensitive true/false rule as hcmdsIsOpen.
                    if ( leaf.equalsIgnoreCase( "true" ) == true )
                    {
                        _isLeaf = true;
                    }
                    else if ( leaf.equalsIgnoreCase( "false" ) == true )
                    {
                        _isLeaf = false;
                    }
                    else
                    {
                        _mcfLog.put( funcName, "KAPM08108-E", names );
                        throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", names ) );
                    }
                    isLeafFlag = 1;
                }
                else
                {
                    // Unknown names are warned about and skipped, so a misspelled required name
                    // surfaces later as that name missing.
                    _mcfLog.put( funcName, "KAPM08114-W", names );
                }
            }
            // The required-name checks run after the whole array is read, in a fixed order. Only
            // the first missing name is reported, e.g. if the key and icon are both missing, only
            // hcmdsNodeKey appears in the message.
            if ( _key == null )
            {
                defaultParms = new String[2];
                defaultParms[0] = "hcmdsNodeKey";
                defaultParms[1] = "<null>";
                _mcfLog.put( funcName, "KAPM08108-E", defaultParms );
                throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", 
                                                                         defaultParms ) );
            }
            if ( _displayName == null )
            {
                defaultParms = new String[2];
                defaultParms[0] = "hcmdsDisplayName";
                defaultParms[1] = "<null>";
                _mcfLog.put( funcName, "KAPM08108-E", defaultParms );
                throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", 
                                                                         defaultParms ) );
            }
            if ( _iconURL == null )
            {
                defaultParms = new String[2];
                defaultParms[0] = "hcmdsIcon";
                defaultParms[1] = "<null>";
                _mcfLog.put( funcName, "KAPM08108-E", defaultParms );
                throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", 
                                                                         defaultParms ) );
            }
            // The tooltip is required to be present even though its value may be empty.
            if ( _description == null )
            {
                defaultParms = new String[2];
                defaultParms[0] = "hcmdsToolTip";
                defaultParms[1] = "<null>";
                _mcfLog.put( funcName, "KAPM08108-E", defaultParms );
                throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", 
                                                                         defaultParms ) );
            }
            if ( _action == null )
            {
                defaultParms = new String[2];
                defaultParms[0] = "hcmdsAction";
                defaultParms[1] = "<null>";
                _mcfLog.put( funcName, "KAPM08108-E", defaultParms );
                throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", 
                                                                         defaultParms ) );
            }
            // A 0 in _order could be a parsed "0", so the flag decides whether hcmdsDisplayOrder
            // was supplied.
            if ( orderFlag == 0 )
            {
                defaultParms = new String[2];
                defaultParms[0] = "hcmdsDisplayOrder";
                defaultParms[1] = "<null>";
                _mcfLog.put( funcName, "KAPM08108-E", defaultParms );
                throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", 
                                                                         defaultParms ) );
            }
            if ( depthFlag == 0 )
            {
                defaultParms = new String[2];
                defaultParms[0] = "hcmdsDepth";
                defaultParms[1] = "<null>";
                _mcfLog.put( funcName, "KAPM08108-E", defaultParms );
                throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", 
                                                                         defaultParms ) );
            }
            // Presence is checked through the flag, because false is both the default and a valid
            // parsed value.
            if ( isOpenedFlag == 0 )
            {
                defaultParms = new String[2];
                defaultParms[0] = "hcmdsIsOpen";
                defaultParms[1] = "<null>";
                _mcfLog.put( funcName, "KAPM08108-E", defaultParms );
                throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", 
                                                                         defaultParms ) );
            }
            if ( isLeafFlag == 0 )
            {
                defaultParms = new String[2];
                defaultParms[0] = "hcmdsIsLeaf";
                defaultParms[1] = "<null>";
                _mcfLog.put( funcName, "KAPM08108-E", defaultParms );
                throw new IllegalArgumentException( _mcfLog.getMessage( "KAPM08108-E", 
                                                                         defaultParms ) );
            }
        }
        finally
        {
            // Exit trace, reached on both success and every thrown IllegalArgumentException.
            _mcfLog.put(funcName, "KAPM08902-I", null);
        }
    }
    /**
     * @return the key name of the navigation
     **/
    public String getKey()
    {
        return _key;
    }
    /**
     * @return the display string
     **/
    public String getDisplayName()
    {
        return _displayName;
    }
    /**
     * @return the iconURL name of the navigation
     **/
    public String getIconURL()
    {
        return _iconURL;
    }
    /**
     * @return the description of the navigation
     **/
    public String getDescription()
    {
        return _description;
    }
    /**
     * @return the action name of the navigation
     **/
    public String getAction()
    {
        return _action;
    }
    /**
     * @return the display order number of the navigation
     **/
    public int getOrder()
    {
        return _order;
    }

    /**
     * @return the flag whether or not a leaf node
     **/
    public boolean isLeaf()
    {
        return _isLeaf;
    }
    
    /**
     * @return the depth of tree
     **/
    public int getDepth()
    {
        return _depth;
    }
    
    /**
     * @return whether to expand the tree
     **/
    public boolean isOpened()
    {
        // Starts from the parsed hcmdsIsOpen value and can later change through setOpened.
        return _isOpened;
    }
    /**
     * The only mutator. It lets a caller expand or collapse the node after parsing without
     * rebuilding it, and it does no validation or logging.
     */
    public void setOpened(boolean opened)
    {
    	_isOpened=opened;
    }
}
