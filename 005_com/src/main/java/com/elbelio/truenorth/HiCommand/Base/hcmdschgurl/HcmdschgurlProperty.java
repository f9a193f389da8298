package com.elbelio.truenorth.HiCommand.Base.hcmdschgurl;

/**
 * <p>URL property management</p>
 */

public class HcmdschgurlProperty{
	/** Print */
	public static final String PRINT = "print";
	
	/** Change */
	public static final String CHANGE = "change";
	
	/** Option name */
	public static final String OPTION = "option";
	
	/** From */
	public static final String FROM = "from";
	
	/** To */
	public static final String TO = "to";

	//--------------------------------------------------------------
	// Class name 
	
	/** TNB_Service */
	public static final String TNB_SERVICE = "TNB_Service";

	/** TNB_SoftwareFeature */
    public static final String TNB_SOFT_FEATURE = "TNB_SoftwareFeature";

    /** TNB_SoftwareFeatureServiceImpl */
    public static final String TNB_SOFT_FEATURE_SERVICE_IMPLE = "TNB_SoftwareFeatureServiceImpl";
    
    //--------------------------------------------------------------
    // Property name 
    
    /** Antecedent */
    public static final String ANTECEDENT = "Antecedent";
    
    /** Dependent */
    public static final String DEPENDENT = "Dependent";
    
    /** Name */
    public static final String NAME = "Name";
    
    /** ElementName */
    public static final String ELEMENT_NAME = "ElementName";
    
    /** BaseURL */
    public static final String BASE_URL = "BaseURL";
}
