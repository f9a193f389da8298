/*
 * Holds shared constants for RepositoryServer logging and replies: log event labels with their
 * levels, HTTP status codes as strings, and message IDs. LocalEntry draws on CODE_UNAUTHORIZED,
 * CODE_SERVER_ERROR, MSG_AUTH_FAIL, MSG_CIM_ERR and MSG_ERROR when it builds error replies.
 */
package com.elbelio.truenorth.HiCommand.Base.RepositoryAccess;

public class RSResource
{
  
  /* LogXXX_EVENT labels and levels */
  
  public static final String LOG_EXCEPTION_EVENT = "EC  ";
  /**
   * Levels are 0 for exception, error and warning, 10 for entry, exit, call and return, 20 for
   * start and end, and 30 for OK and checkpoint.
   */
  public static final int LOG_EXCEPTION_LEVEL = 0;
  public static final String LOG_ERROR_EVENT = "ER  ";
  public static final int LOG_ERROR_LEVEL = 0;
  /**
   * WARNING, OK and CHECKPOINT share this blank four-character label, so only their levels set
   * them apart.
   */
  public static final String LOG_WARNING_EVENT = "    ";
  public static final int LOG_WARNING_LEVEL = 0;
  public static final String LOG_ENTRY_EVENT = "FB  ";
  public static final int LOG_ENTRY_LEVEL = 10;
  public static final String LOG_EXIT_EVENT = "FE  ";
  public static final int LOG_EXIT_LEVEL = 10;
  public static final String LOG_CALL_EVENT = "PB  ";
  public static final int LOG_CALL_LEVEL = 10;
  public static final String LOG_RETURN_EVENT = "PE  ";
  public static final int LOG_RETURN_LEVEL = 10;
  /**
   * START reuses the ENTRY label "FB  " and END reuses the EXIT label "FE  ", so level 20 versus
   * 10 is what distinguishes them.
   */
  public static final String LOG_START_EVENT = "FB  ";
  public static final int LOG_START_LEVEL = 20;
  public static final String LOG_END_EVENT = "FE  ";
  public static final int LOG_END_LEVEL = 20;
  public static final String LOG_OK_EVENT = "    ";
  public static final int LOG_OK_LEVEL = 30;
  public static final String LOG_CHECKPOINT_EVENT = "    ";
  public static final int LOG_CHECKPOINT_LEVEL = 30;
  
  /* Http Status Code */
  
  public static final String CODE_OK = "200";
  public static final String CODE_CREATED = "201";
  public static final String CODE_NO_CONTENT = "204";
  /**
   * These are kept as strings so they can go straight into error entries, as onCall does with
   * "401" and "500".
   */
  public static final String CODE_BAD_REQUEST = "400";
  public static final String CODE_UNAUTHORIZED = "401";
  public static final String CODE_NOT_FOUND = "404";
  public static final String CODE_SERVER_ERROR = "500";
  public static final String CODE_NOT_IMPLEMENTED = "501";
  
  /* Message IDs of RepositoryServer */
  
  public static final String MSG_MISS_AUTH_INFO = "KAPM04800-E";
  /**
   * Each ID ends in -E, -I or -W; onCall passes its IDs to putException and to myLogger.get for
   * the error text.
   */
  public static final String MSG_AUTH_FAIL = "KAPM04801-E";
  public static final String MSG_HSSO_CON_ERR = "KAPM04802-E";
  public static final String MSG_HSSO_SERVER_ERR = "KAPM04803-E";
  
  public static final String MSG_LOGIN_OK = "KAPM04804-I";
  public static final String MSG_XML_PARSER_ERR = "KAPM04805-E";
  public static final String MSG_BAD_VALUE = "KAPM04806-E";
  public static final String MSG_BAD_CHILD = "KAPM04807-E";
  public static final String MSG_MSG_ERR = "KAPM04809-E";
  public static final String MSG_CIM_ERR = "KAPM04810-E";
  public static final String MSG_ERROR = "KAPM04813-E";
  
  public static final String MSG_BAD_DATATYPE2 = "KAPM04814-W";
  public static final String MSG_BAD_OPERATION1 = "KAPM04815-E";
  public static final String MSG_SET_INSTANCENAME = "KAPM04816-E";
  public static final String MSG_MISS_ARG2 = "KAPM04817-E";
  public static final String MSG_START_CIM1 = "KAPM04818-I";
  public static final String MSG_END_CIM = "KAPM04819-I";
  public static final String MSG_START_MAIN = "KAPM04820-I";
  public static final String MSG_END_MAIN = "KAPM04821-I";
  public static final String MSG_START_BULKMETHOD1 = "KAPM04822-I";
  public static final String MSG_END_BULKMETHOD = "KAPM04823-I";
  public static final String MSG_START_IMETHOD1 = "KAPM04824-I";
  public static final String MSG_END_IMETHOD = "KAPM04825-I";
  public static final String MSG_INST_UPDATE = "KAPM04826-I";
  public static final String MSG_INST_CREATED = "KAPM04827-I";
  public static final String MSG_EMPTY_CLASS = "KAPM04828-I";
  public static final String MSG_NO_SUCH_INSTANCE = "KAPM04829-I";
  public static final String MSG_INST_DELETED = "KAPM04830-I";
  public static final String MSG_BAD_FORMAT2 = "KAPM04832-E";
  public static final String MSG_MISS_ATTRIBUTE2 = "KAPM04833-E";
  public static final String MSG_MISS_CHILD2 = "KAPM04834-E";
  public static final String MSG_NO_CHILD2W = "KAPM04835-W";
  public static final String MSG_DUP_ATTR3 = "KAPM04836-E";
  public static final String MSG_DUP_CHILD2 = "KAPM04837-E";
  public static final String MSG_CLASS_CREATED = "KAPM04838-I";
  public static final String MSG_CLASS_EXIST = "KAPM04839-I";
  public static final String MSG_NO_SUCH_CLASS = "KAPM04840-I";
  public static final String MSG_CLASS_DELETED = "KAPM04841-I";
  public static final String MSG_INVALID_CLASS1 = "KAPM04842-E";
}
