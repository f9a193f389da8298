package com.elbelio.truenorth.HiCommand.Base.frame;

/**
*  This is the frame common constants class for TreeView.
**/
public class TreeViewConsts extends FrameConsts{


	/**
	 *	Name of parameter
	 */
	//Application parameter
	//for external use
	public static final String HSSO_TOKEN 					= "hssoToken";				//token of HSSO
	/**
	 * Request parameter names below all share the "hcmds" prefix; renaming one breaks any page or
	 * script that sends or reads that exact name.
	 */
	public static final String APP_NAME 						= "hcmdsAppName";			//application name
	/**
	 * The value sent under this name is bounded by MAX_MAXDEPTH further down.
	 */
	public static final String MAX_DEPTH 					= "hcmdsMaxDepth";			//maximum depth of tree
	public static final String STYLE_SHEET					= "hcmdsCss";				//URL of CSS file
	public static final String VIEW_ID						= "hcmdsViewID";			//unique ID of tree view
	public static final String NODES 						= "hcmdsNodes";				//information of all node
	/**
	 * The value I_PARENT_DEPTH further down is meant for this parameter.
	 */
	public static final String PARENT_DEPTH					= "hcmdsParentDepth";		//parent depth to return parent node
	public static final String FOCUS_NODE					= "hcmdsFocusNode";			//focus node key
	public static final String SEND_TO						= "hcmdsSendTo";			//common parameter
	//for value of parameter
	public static final String VIEW_NAME					= "hcmdsViewDisplayName";	//name of view
	public static final String POSITION_X					= "hcmdsPositionX";			//x axis position of view
	public static final String POSITION_Y					= "hcmdsPositionY";			//y axis position of view
	public static final String CURRENT_FOCUS	 			= "hcmdsFocusKey";			//current focus node key
	/**
	 * Tree node names are built by appending a node key to this prefix, so this text must stay
	 * fixed for name matching.
	 */
	public static final String TREE_NODE 					= "TREE_NODE_";				//prefix of tree node name
	/**
	 * OPEN, CLOSE and REFRESH below are the accepted values of this parameter.
	 */
	public static final String REQUEST_TYPE					= "requestType";			//request type to child frame
	public static final String OPEN							= "open";					//parameter for open action
	public static final String CLOSE						= "close";					//parameter for close action
	public static final String REFRESH						= "refresh";				//parameter for refresh action
	//for internal use
	public static final String FORM_NAME 					= "REQUEST_TREEFORM";		//name of request form

	public static final String NAVI_ENABLE					= "hcmdsNaviEnable";
	public static final String DUMMY_NAME 					= "DUMMY_TREEFORM";		//name of dummy form

	/**
	 * NDP_ names below are the attribute names of a single node entry; each node carries its own
	 * set of them.
	 */
	public static final String NDP_NODEKEY					= "hcmdsNodeKey";			//node key
	public static final String NDP_DISPLAY					= "hcmdsDisplayName";		//display name in html
	public static final String NDP_ICONURL					= "hcmdsIcon";				//URL of icon to dislay
	public static final String NDP_TOOLTIP					= "hcmdsToolTip";			//tool tip information
	public static final String NDP_ACTION					= "hcmdsAction";			//javascript to execute when left click node
	public static final String NDP_ORDER					= "hcmdsDisplayOrder";		//display order for tool tip
	public static final String NDP_DEPTH					= "hcmdsDepth";				//depth of node
	/**
	 * Leaf and open flags are compared as text, so they hold exactly NDP_VALUE_TRUE or
	 * NDP_VALUE_FALSE.
	 */
	public static final String NDP_LEAF						= "hcmdsIsLeaf";				//whether node is a leaf
	public static final String NDP_OPENED					= "hcmdsIsOpen";		
	/**
	 * Kept lower case so the text matches the boolean literals used in page script.
	 */
	public static final String NDP_VALUE_TRUE				= "true";
	public static final String NDP_VALUE_FALSE				= "false";	

	//for Resource Object
	public static final String RO_NODELIST					= "RO_FocusNodeList";		//constant of Resource Object NodeList_Interface
	public static final String RO_TARGETNODE				= "RO_TargetNodeKey";		//constant of Resource Object Node Key
	public static final String RO_TREE						= "RO_TreeInterface";		//constant of Resource Object
	public static final String RO_BASE_URL					= "img_btn";
	/**
	 * Each RO_KEY_ entry pairs with the RO_VALUE_ entry of the same action, used as the text when
	 * the resource key has no translation.
	 */
	public static final String RO_KEY_OPEN					= "NA.Open.Tooltips";		//constant for resource key
	public static final String RO_KEY_CLOSE					= "NA.Close.Tooltips";		//constant for resource key
	public static final String RO_KEY_REFRESH				= "NA.Refresh.Tooltips";	//constant for resource key
	public static final String RO_VALUE_OPEN				= "Expand";					//default value for resource key
	public static final String RO_VALUE_CLOSE				= "Collapse";				//default value for resource key
	public static final String RO_VALUE_REFRESH				= "Refresh Tree";			//default value for resource key
	/**
	 * Message id passed as text, not looked up in FrameMessages here.
	 */
	public static final String RO_MESSAGE					= "KAPM08014-I";

	/**
	 *	Value of parameter
	 */
	public static final int	I_PARENT_DEPTH					= -1;						//parent depth to return parent node

	/**
	 *	Maximum of any value
	 */
	public static final int	MAX_MAXDEPTH					= 300;						//maximum of depth
}
