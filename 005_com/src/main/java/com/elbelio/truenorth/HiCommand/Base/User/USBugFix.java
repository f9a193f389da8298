/*
 * Holds string constants used as identification codes for defect fixes.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

/**
 * 不具合修正の識別コード
 *
 */
public class USBugFix {

    public static final String HB4500734 = "HB4500734";
    
    /**
     * Some values carry a letter suffix not in the constant name, so compare against the value
     * itself.
     */
    public static final String HB4500712 = "HB4500712a";
       
    public static final String HB4500708 = "HB4500708b"; 
    
    public static final String HB4500480 = "HB4500480";

    public static final String HB4500559 = "HB4500559"; 
    
    public static final String HB4500558 = "HB4500558"; 
    
    public static final String HB4500556 = "HB4500556";
    
    public static final String HB4500553 = "HB4500553";

    public static final String HB4500538 = "HB4500538"; 
    
    public static final String HB4500508 = "HB4500508"; 
    
}
