/*
 * Holds message texts as static constants, grouped as repository, server, registration, deletion,
 * print and option errors. Three static methods build texts from a name. Despite its name, the
 * class is not an exception type.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsrep;

public class RepException {

  public final static String REP_ERR =
      "Error has occurred on Repository process.";
  /**
   * Appends a fixed suffix to the name; for example, REP_ERR_ALREADY("Service") gives "Service has
   * already registered in Repository.".
   */
  public static String REP_ERR_ALREADY(String kind){
      return kind + " has already registered in Repository.";
  }
  /**
   * Built the same way, with the "was not found" suffix.
   */
  public static String REP_ERR_NOT_FOUND(String kind) {
      return kind + " was not found in Repository.";
  }
  public final static String SERVER_ERR =
      "Error has occurred on Server process.";

  //-----------------------------------------
  // regist error message
  //-----------------------------------------
  public final static String REGIST_CIM_INITIALIZE_FAIL =
      "CIM Initialize failed";

  public final static String REGIST_CIM_ERROR =
      "CIM Error occuerred";

  /**
   * Texts ending in ": " expect the caller to append the offending value, such as the duplicate
   * name.
   */
  public final static String REGIST_SF_ALREADY_EXIST =
      "Same SoftwareFeature is found in Repository: ";

  /**
   * REGIST_ERROR and DELETE_ERROR hold the same text, so a reader cannot tell from the message
   * which step failed.
   */
  public final static String REGIST_ERROR =
      "Something happend";

  public final static String REGIST_SERVICE_ALREADY_EXIST =
      "Same DISP detected in Repository: ";

  public final static String REGIST_URL_ALREADY_EXIST =
      "Same URL detected in Repository: ";

  public final static String REGIST_ASSOCIATION_EXIST =
      "Same Association detected in Repository: ";

  //-----------------------------------------
  //delete error message
  //------------------------------------------
  public final static String DELETE_DUPLICATE_URL_INSTANCE =
      "Same launch URL is found. ";
  public final static String DELETE_CIM_ERROR =
      "CIM Error occuered";

  public final static String DELETE_ERROR =
      "Something happend";

  /**
   * Also ends in ": " so that the missing service name can follow.
   */
  public final static String DELETE_SERVICE_IS_NOT_EXIST =
      "Service is not found: ";

  //------------------------------------------
  //Print error message
  //------------------------------------------
  public final static String PRINT_CIM_ERROR =
      "Repository access error";
  /**
   * The argument is ignored, so the same text is returned for every service name.
   */
  public static String NO_SERVICE_FOUND(String serviceName){
      return "No results were found in Repository.";
  }
  //------------------------------------------
  //Option error message
  //------------------------------------------
  public final static String OPTION_SAME_STRING_FOUND =
      "Same option appears 2 times: ";
  public final static String OPTION_NOT_SUPPORT_PP =
      "Following product is not supported: ";
  public final static String OPTION_NOT_SUPPORT_OPTION =
      "Following option is not supported: ";
  public final static String OPTION_USERNAME_REQUIRE =
      "Username is required";
  public final static String OPTION_PASSWORD_REQUIRE =
      "Password is required";
  public final static String OPTION_MODE_MUST_BE_UNIQUE =
      "Mode option add, delete, and print must not use at the same time";
  /**
   * The parentheses list the options each mode takes; options in brackets are optional.
   */
  public final static String OPTION_ADD =
      "Unmatch of another option for ADD (type, url, [disp])";
  public final static String OPTION_DELETE =
      "Unmatch of another option for DELETE (type, [disp])";
  public final static String OPTION_PRINT =
      "Unmatch of another option for PRINT ([type])";
  public final static String OPTION_NO_MODE =
      "ADD, DELETE, or PRINT option is required";
  public final static String OPTION_INVALID_AUTH =
      "Invalid username or password";
  public final static String OPTION_INVALID_ROLE =
      "Invalid Group or Role";

  public final static String OPTION_FILE_NOT_FOUND =
      "DTD file for client is not found";

  public final static String OPTION_IO_ERROR =
      "I/O Error occured";
  /**
   * Expects the name of the option that is missing its value to be appended.
   */
  public final static String OPTION_MORE_PARAM =
      "This option needs 1 value: ";
  public final static String OPTION_VALUE_TOO_LONG =
      "Value is too long";

  public final static String OPTION_HSSO_EXCEPTION =
      "HSSO Exception occuered in Authentication";
  public final static String MAIN_NW_CONNECTION_FAIL =
      "Connection to the Servlet is not established";
  public final static String XMLBASE_NOT_SUPPORT_TAG_TYPE =
      "Not support tag type detected";

}
