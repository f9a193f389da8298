/*
 * Holds the driver's error, warning and information messages as string constants, each paired with
 * a numeric return code in a separate int constant. Neither the texts nor the codes are computed
 * or looked up at run time: other classes in the package read the fields directly. Each pair
 * shares a base name, and the code constant adds "_RC". Codes are negative for the "-E" messages
 * and zero for the "-W" and "-I" ones. Three further five-character strings at the end stand apart
 * from the message and code pairs.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

/**
 * The class has no methods, constructors or instance state, so it is only a namespace for
 * constants. Package-private access limits callers to this package. Every field is static final
 * with a constant initializer, so Java inlines the values into each class that reads them at
 * compile time. After any text or code here is edited, every class that uses it must be
 * recompiled, or it keeps the old value.
 */
class JdbcDbpsvMsg {
	/**
	 * Field names use the KFDJ prefix with their own numbering, while each message text begins
	 * with a KFPJ id. The id in the text, not the field name, is what the return code follows. For
	 * example, field KFDJ01001E holds the id KFPJ20101.
	 */
	protected static final String	KFDJ00001E	= "KFPJ20001-E Error occurred at server.";
	protected static final String	KFDJ00002E	= "KFPJ20002-E Statement is closed.";
	protected static final String	KFDJ00003E	= "KFPJ20003-E Failed character convert.";
	protected static final String	KFDJ00004E	= "KFPJ20004-E Unable to read stream.";
	/**
	 * Messages that end in a label and a colon, such as "METHOD:" here, carry no value of their
	 * own. Callers append the detail, for example the method name, by string concatenation before
	 * they report the message.
	 */
	protected static final String	KFDJ00005E	= "KFPJ20005-E Unable to write stream.";
	/**
	 * Adjacent literals joined with + are folded into a single constant at compile time, so
	 * splitting a message across lines adds no run-time cost. Any spaces between the joined parts
	 * must be written into the literals themselves.
	 */
	protected static final String	KFDJ00006E	= "KFPJ20006-E Connection is closed.";
	protected static final String	KFDJ00007E	= "KFPJ20007-E Number format exception.";
	protected static final String	KFDJ00008E	= "KFPJ20008-E Set number is overflow to server";
	protected static final String	KFDJ00009E	= "KFPJ20009-E Not support method. METHOD:";
	/**
	 * The texts for 14 to 17 name configuration settings and end in "VALUE:", so the rejected
	 * setting value is appended after the colon.
	 */
	protected static final String	KFDJ00010E	= "KFPJ20010-E Unable to execute BATCH SQL " +
													"returned ResultSet or OUT parameters." +
													" SQL:";
	protected static final String	KFDJ00011E	= "KFPJ20011-E Not support fetch direction. " +
													"DIRECTION:";
	protected static final String	KFDJ00012E	= "KFPJ20012-E Invalid fetch size. SIZE:";
	protected static final String	KFDJ00013E	= "KFPJ20013-E DBAccess version unmatch. " +
													"VERSION-ID:";
	protected static final String	KFDJ00014E	= "KFPJ20014-E Invalid HiRDB_for_Java_SQL_IN_NUM." +
													" VALUE:";
	protected static final String	KFDJ00015E	= "KFPJ20015-E Invalid HiRDB_for_Java_SQL_OUT_NUM." +
													" VALUE:";
	protected static final String	KFDJ00016E	= "KFPJ20016-E Invalid HiRDB_for_Java_SQLWARNING_LEVEL." +
													" VALUE:";
	protected static final String	KFDJ00017E	= "KFPJ20017-E Invalid HiRDB_for_Java_CLEAR_ENV." +
													" VALUE:";
	/**
	 * Each error code is the minus sign, then "10", then the five digits of the KFPJ id in the
	 * matching text. For example, KFPJ20001 gives -1020001 and KFPJ20017 gives -1020017. A new
	 * pair should follow this rule so that the code and the text identify the same message.
	 */
	protected static final int	KFDJ00001E_RC	= -1020001;
	protected static final int	KFDJ00002E_RC	= -1020002;
	protected static final int	KFDJ00003E_RC	= -1020003;
	protected static final int	KFDJ00004E_RC	= -1020004;
	protected static final int	KFDJ00005E_RC	= -1020005;
	protected static final int	KFDJ00006E_RC	= -1020006;
	protected static final int	KFDJ00007E_RC	= -1020007;
	protected static final int	KFDJ00008E_RC	= -1020008;
	protected static final int	KFDJ00009E_RC	= -1020009;
	protected static final int	KFDJ00010E_RC	= -1020010;
	protected static final int	KFDJ00011E_RC	= -1020011;
	protected static final int	KFDJ00012E_RC	= -1020012;
	protected static final int	KFDJ00013E_RC	= -1020013;
	protected static final int	KFDJ00014E_RC	= -1020014;
	protected static final int	KFDJ00015E_RC	= -1020015;
	protected static final int	KFDJ00016E_RC	= -1020016;
	protected static final int	KFDJ00017E_RC	= -1020017;

	/**
	 * This group runs from KFPJ20101 to KFPJ20108. It covers a failed driver registration and
	 * invalid values for the protocol, subprotocol, host, port, DB, DBID and DBENV.
	 */
	protected static final String	KFDJ01001E	= "KFPJ20101-E Unable to register driver.";
	protected static final String	KFDJ01002E	= "KFPJ20102-E Invalid protocol name.";
	protected static final String	KFDJ01003E	= "KFPJ20103-E Invalid subprotocol name.";
	protected static final String	KFDJ01004E	= "KFPJ20104-E Invalid host name.";
	protected static final String	KFDJ01005E	= "KFPJ20105-E Invalid port number.";
	protected static final String	KFDJ01006E	= "KFPJ20106-E Invalid DB.";
	protected static final String	KFDJ01007E	= "KFPJ20107-E Invalid DBID.";
	protected static final String	KFDJ01008E	= "KFPJ20108-E Invalid DBENV.";
	protected static final int	KFDJ01001E_RC	= -1020101;
	protected static final int	KFDJ01002E_RC	= -1020102;
	protected static final int	KFDJ01003E_RC	= -1020103;
	protected static final int	KFDJ01004E_RC	= -1020104;
	protected static final int	KFDJ01005E_RC	= -1020105;
	protected static final int	KFDJ01006E_RC	= -1020106;
	protected static final int	KFDJ01007E_RC	= -1020107;
	protected static final int	KFDJ01008E_RC	= -1020108;

	/**
	 * This group's field names run KFDJ02xxx while the ids in their texts run KFPJ202xx. The codes
	 * follow the text ids, for example KFPJ20202 gives -1020202.
	 */
	protected static final String	KFDJ02002E	= "KFPJ20202-E Not support LangID. LangID:";
	protected static final String	KFDJ02004E	= "KFPJ20204-E Active statement over.";
	protected static final String	KFDJ02005E	= "KFPJ20205-E Current Connection is XA mode." +
													" The method is invalid. METHOD:";
	/**
	 * The W suffix marks a warning and not an error. Its text ends in "Changed ResultSet type:",
	 * so the type the driver used in its place is appended.
	 */
	protected static final String	KFDJ02006W	= "KFPJ20206-W Not support TYPE_SCROLL_SENSITIVE " +
													"ResultSet type. Changed ResultSet type:";
	protected static final String	KFDJ02007W	= "KFPJ20207-W Not support CONCUR_UPDATABLE " +
													"ResultSet concurrency. Changed ResultSet " +
													"concurrency:";
	protected static final String	KFDJ02008E	= "KFPJ20208-E Invalid ResultSet type. TYPE:";
	protected static final String	KFDJ02009E	= "KFPJ20209-E Invalid ResultSet concurrency. " +
													"CONCURRENCY:";
	protected static final String	KFDJ02010E	= "KFPJ20210-E Invalid Escape Syntax.";
	/**
	 * These two fields are named after their own KFPJ ids, not the KFDJ scheme used by their
	 * neighbours. Their codes still follow the same id rule: KFPJ20211 gives -1020211.
	 */
	protected static final String	KFPJ20211E	= "KFPJ20211-E Not User Id.";
	/**
	 * This is the only text that has indexed placeholders {0} and {1} in place of a trailing
	 * label. A caller has to put values into both positions and cannot simply append them.
	 */
	protected static final String	KFPJ20212E	= "KFPJ20212-E Invalid {0}. value:{1}";
	protected static final int	KFDJ02002E_RC	= -1020202;
	protected static final int	KFDJ02004E_RC	= -1020204;
	protected static final int	KFDJ02005E_RC	= -1020205;
	/**
	 * Both warnings in this group have a return code of zero, unlike every E message, whose code
	 * is negative. A reader of the code can therefore tell a warning from a failure by its sign.
	 */
	protected static final int	KFDJ02006W_RC	= 0;
	protected static final int	KFDJ02007W_RC	= 0;
	protected static final int	KFDJ02008E_RC	= -1020208;
	protected static final int	KFDJ02009E_RC	= -1020209;
	protected static final int	KFDJ02010E_RC	= -1020210;
	protected static final int	KFPJ20211E_RC	= -1020211;
	protected static final int	KFPJ20212E_RC	= -1020212;

	/**
	 * This group runs from KFPJ20301 to KFPJ20305. It covers cancel, max rows, SQL text, timeout
	 * and max field size, and only 20302 ends in a label that expects the rejected value.
	 */
	protected static final String	KFDJ03001E	= "KFPJ20301-E Not support cancel.";
	protected static final String	KFDJ03002E	= "KFPJ20302-E Invalid max rows. MAX ROWS:";
	protected static final String	KFDJ03003E	= "KFPJ20303-E Invalid SQL statement.";
	protected static final String	KFDJ03004E	= "KFPJ20304-E Unable to set timeout.";
	protected static final String	KFDJ03005E	= "KFPJ20305-E Unable to set max field size.";
	protected static final int	KFDJ03001E_RC	= -1020301;
	protected static final int	KFDJ03002E_RC	= -1020302;
	protected static final int	KFDJ03003E_RC	= -1020303;
	protected static final int	KFDJ03004E_RC	= -1020304;
	protected static final int	KFDJ03005E_RC	= -1020305;

	/**
	 * Parameter messages run from KFPJ20401 to KFPJ20431. Many of them state that a Java or SQL
	 * parameter type is not supported, and the SQL type name is given in parentheses beside the
	 * Java type.
	 */
	protected static final String	KFDJ04001E	= "KFPJ20401-E Not support boolean(SQL BIT) " +
													"parameter.";
	protected static final String	KFDJ04002E	= "KFPJ20402-E Not support byte(SQL TINYINT) " +
													"parameter.";
	protected static final String	KFDJ04003E	= "KFPJ20403-E Not support long(SQL BIGINT) " +
													"parameter.";

	protected static final String	KFDJ04005E	= "KFPJ20405-E Not support Object parameter.";
	protected static final String	KFDJ04006E	= "KFPJ20406-E Not support Ref(SQL REF) parameter.";
	protected static final String	KFDJ04007E	= "KFPJ20407-E Not support Array(SQL ARRAY) " +
													"parameter.";
	protected static final String	KFDJ04008E	= "KFPJ20408-E Not support NULL parameter " +
													"for SQL STRUCT.";

	/**
	 * Both 20410 and 20413 end in a label ("TYPE:" or "INDEX:"), so the caller supplies the SQL
	 * type code or the parameter index.
	 */
	protected static final String	KFDJ04010E	= "KFPJ20410-E Not support this SQL type. TYPE:";
	protected static final String	KFDJ04011E	= "KFPJ20411-E Not set parameter. INDEX:";
	protected static final String	KFDJ04012E	= "KFPJ20412-E Invalid parameter.";
	protected static final String	KFDJ04013E	= "KFPJ20413-E Invalid parameter index. INDEX:";
	protected static final String	KFDJ04014E	= "KFPJ20414-E Not set parameters for batch.";
	protected static final String	KFDJ04015E	= "KFPJ20415-E Not support Blob(SQL BLOB) " +
													"parameter.";
	protected static final String	KFDJ04016E	= "KFPJ20416-E Not support Clob(SQL CLOB) " +
													"parameter.";
	/**
	 * Messages 20417 to 20425 cover array parameters: the element object type, precision and
	 * value, arithmetic failures while working out precision or scale, and mismatches between
	 * getBaseType and getArray.
	 */
	protected static final String	KFDJ04017E	= "KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type.";
	protected static final String	KFDJ04018E	= "KFPJ20418-E Invalid object type of value of an array parameter.";
	protected static final String	KFDJ04019E	= "KFPJ20419-E Invalid precision of value of an array parameter.";
	protected static final String	KFDJ04020E	= "KFPJ20420-E Invalid value of an array parameter.";
	protected static final String	KFDJ04021E	= "KFPJ20421-E When determining precision or scale of value specified to be an array parameter,"
													+ "the arithmetic operation exception occurred.";
	protected static final String	KFDJ04022E	= "KFPJ20422-E When get data from array object, a throw of the java.sql.SQLException was carried out.";
	protected static final String	KFDJ04023E	= "KFPJ20423-E Value of getBaseType method in Array object and object type of getArray method in Array object is not agreement.";
	protected static final String	KFDJ04024E	= "KFPJ20424-E Value of getBaseType method in Array object is not support.";
	protected static final String	KFDJ04025E	= "KFPJ20425-E Specified column is not an array column, so a getArray method of ResultSet class cannot be used.";
	protected static final String	KFDJ04026E	= "KFPJ20426-E Invalid number of index.";
	protected static final String	KFDJ04027E	= "KFPJ20427-E Invalid number of start position.";
	protected static final String	KFDJ04028E	= "KFPJ20428-E Invalid number of length.";
	protected static final String	KFDJ04029E	= "KFPJ20429-E Max length over of pattern data.";
	protected static final String	KFDJ04030E	= "KFPJ20430-E When decimal data were adapt table definition, the omission of data occurred.";
	/**
	 * This text ends in "DataType:", so the caller appends the data type of the value that was
	 * rejected.
	 */
	protected static final String	KFDJ04031E	= "KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used." +
													" DataType:";
	/**
	 * Each code here follows the same id rule as above. For example, KFPJ20431 gives -1020431 and
	 * KFPJ20405 gives -1020405.
	 */
	protected static final int	KFDJ04001E_RC	= -1020401;
	protected static final int	KFDJ04002E_RC	= -1020402;
	protected static final int	KFDJ04003E_RC	= -1020403;
	protected static final int	KFDJ04005E_RC	= -1020405;
	protected static final int	KFDJ04006E_RC	= -1020406;
	protected static final int	KFDJ04007E_RC	= -1020407;
	protected static final int	KFDJ04008E_RC	= -1020408;
	protected static final int	KFDJ04010E_RC	= -1020410;
	protected static final int	KFDJ04011E_RC	= -1020411;
	protected static final int	KFDJ04012E_RC	= -1020412;
	protected static final int	KFDJ04013E_RC	= -1020413;
	protected static final int	KFDJ04014E_RC	= -1020414;
	protected static final int	KFDJ04015E_RC	= -1020415;
	protected static final int	KFDJ04016E_RC	= -1020416;
	protected static final int	KFDJ04017E_RC	= -1020417;
	protected static final int	KFDJ04018E_RC	= -1020418;
	protected static final int	KFDJ04019E_RC	= -1020419;
	protected static final int	KFDJ04020E_RC	= -1020420;
	protected static final int	KFDJ04021E_RC	= -1020421;
	protected static final int	KFDJ04022E_RC	= -1020422;
	protected static final int	KFDJ04023E_RC	= -1020423;
	protected static final int	KFDJ04024E_RC	= -1020424;
	protected static final int	KFDJ04025E_RC	= -1020425;
	protected static final int	KFDJ04026E_RC	= -1020426;
	protected static final int	KFDJ04027E_RC	= -1020427;
	protected static final int	KFDJ04028E_RC	= -1020428;
	protected static final int	KFDJ04029E_RC	= -1020429;
	protected static final int	KFDJ04030E_RC	= -1020430;
	protected static final int	KFDJ04031E_RC	= -1020431;

	/**
	 * These messages run from KFPJ20501 to KFPJ20506. Their texts name a CallableStatement,
	 * parameter indexes and IN/OUT attributes.
	 */
	protected static final String	KFDJ05001E	= "KFPJ20501-E CallableStatement is closed.";
	protected static final String	KFDJ05002E	= "KFPJ20502-E Unable to get data";
	/**
	 * This text is word for word the same as KFDJ06029E, and 05004 matches the text of KFDJ04013E.
	 * Only the leading id and the return code tell them apart, so callers must choose the field
	 * and not the wording.
	 */
	protected static final String	KFDJ05003E	= "KFPJ20503-E Invalid number of get scale.";
	protected static final String	KFDJ05004E	= "KFPJ20504-E Invalid parameter index. INDEX:";
	protected static final String	KFDJ05005E	= "KFPJ20505-E Attribute that designated it " +
													"with IN and OUT differs.";
	protected static final String	KFDJ05006E	= "KFPJ20506-E Output attribute is not able to " +
													"acquire information because it does not " +
													"exist in a parameter.";

	/**
	 * These codes follow the text ids: KFPJ20501 to KFPJ20506 give -1020501 to -1020506.
	 */
	protected static final int	KFDJ05001E_RC	= -1020501;
	protected static final int	KFDJ05002E_RC	= -1020502;
	protected static final int	KFDJ05003E_RC	= -1020503;
	protected static final int	KFDJ05004E_RC	= -1020504;
	protected static final int	KFDJ05005E_RC	= -1020505;
	protected static final int	KFDJ05006E_RC	= -1020506;

	/**
	 * Messages KFPJ20604 to KFPJ20619 each name one target type or stream kind, so a caller picks
	 * the field that matches the getter that failed.
	 */
	protected static final String	KFDJ06001E	= "KFPJ20601-E Unable to get number of result columns.";
	protected static final String	KFDJ06004E	= "KFPJ20604-E Unable to get data string.";
	protected static final String	KFDJ06005E	= "KFPJ20605-E Unable to get data boolean.";
	protected static final String	KFDJ06006E	= "KFPJ20606-E Unable to get data byte.";
	protected static final String	KFDJ06007E	= "KFPJ20607-E Unable to get data short.";
	protected static final String	KFDJ06008E	= "KFPJ20608-E Unable to get data int.";
	protected static final String	KFDJ06009E	= "KFPJ20609-E Unable to get data long.";
	protected static final String	KFDJ06010E	= "KFPJ20610-E Unable to get data float.";
	protected static final String	KFDJ06011E	= "KFPJ20611-E Unable to get data double.";
	protected static final String	KFDJ06012E	= "KFPJ20612-E Unable to get data BigDecimal.";
	protected static final String	KFDJ06013E	= "KFPJ20613-E Unable to get data bytes.";
	protected static final String	KFDJ06014E	= "KFPJ20614-E Unable to get data Date.";
	protected static final String	KFDJ06015E	= "KFPJ20615-E Unable to get data Time.";
	protected static final String	KFDJ06016E	= "KFPJ20616-E Unable to get data Timestamp.";
	protected static final String	KFDJ06017E	= "KFPJ20617-E Unable to get ascii stream.";
	protected static final String	KFDJ06018E	= "KFPJ20618-E Unable to get unicode stream.";
	protected static final String	KFDJ06019E	= "KFPJ20619-E Unable to get binary stream.";

	/**
	 * Messages KFPJ20630 to KFPJ20632 report parse failures for Date, Time and Timestamp. Messages
	 * 20633 and 20634 end in "METHOD:", so the method refused on a forward-only or non-updatable
	 * ResultSet is appended.
	 */
	protected static final String	KFDJ06021E	= "KFPJ20621-E ResultSet or Statement is closed.";
	protected static final String	KFDJ06022E	= "KFPJ20622-E Unable to get character stream.";
	protected static final String	KFDJ06027E	= "KFPJ20627-E Invalid number of get column index.";
	protected static final String	KFDJ06029E	= "KFPJ20629-E Invalid number of get scale.";
	protected static final String	KFDJ06030E	= "KFPJ20630-E Date format exception.";
	protected static final String	KFDJ06031E	= "KFPJ20631-E Time format exception.";
	protected static final String	KFDJ06032E	= "KFPJ20632-E Timestamp format exception.";
	protected static final String	KFDJ06033E	= "KFPJ20633-E Current ResultSet is " +
													"TYPE_FORWARD_ONLY. " +
													"The method is invalid. " +
													"METHOD:";
	protected static final String	KFDJ06034E	= "KFPJ20634-E Not support CONCUR_UPDATABLE " +
													"ResultSet concurrency. " +
													"The method is invalid. " +
													"METHOD:";

	/**
	 * These messages deal with row positioning: a row number of zero and a row that does not
	 * exist. A BLOB read failure sits at the end of the group.
	 */
	protected static final String	KFDJ06035E	= "KFPJ20635-E Zero is designated to the row.";
	protected static final String	KFDJ06036E	= "KFPJ20636-E Row that was designated without existing.";
	protected static final String	KFDJ06037E	= "KFPJ20637-E Unable to get data BLOB.";


	/**
	 * Each code follows the text id. For example, KFPJ20637 gives -1020637.
	 */
	protected static final int	KFDJ06001E_RC	= -1020601;
	protected static final int	KFDJ06004E_RC	= -1020604;
	protected static final int	KFDJ06005E_RC	= -1020605;
	protected static final int	KFDJ06006E_RC	= -1020606;
	protected static final int	KFDJ06007E_RC	= -1020607;
	protected static final int	KFDJ06008E_RC	= -1020608;
	protected static final int	KFDJ06009E_RC	= -1020609;
	protected static final int	KFDJ06010E_RC	= -1020610;
	protected static final int	KFDJ06011E_RC	= -1020611;
	protected static final int	KFDJ06012E_RC	= -1020612;
	protected static final int	KFDJ06013E_RC	= -1020613;
	protected static final int	KFDJ06014E_RC	= -1020614;
	protected static final int	KFDJ06015E_RC	= -1020615;
	protected static final int	KFDJ06016E_RC	= -1020616;
	protected static final int	KFDJ06017E_RC	= -1020617;
	protected static final int	KFDJ06018E_RC	= -1020618;
	protected static final int	KFDJ06019E_RC	= -1020619;
	protected static final int	KFDJ06021E_RC	= -1020621;
	protected static final int	KFDJ06022E_RC	= -1020622;
	protected static final int	KFDJ06027E_RC	= -1020627;
	protected static final int	KFDJ06029E_RC	= -1020629;
	protected static final int	KFDJ06030E_RC	= -1020630;
	protected static final int	KFDJ06031E_RC	= -1020631;
	protected static final int	KFDJ06032E_RC	= -1020632;
	protected static final int	KFDJ06033E_RC	= -1020633;
	protected static final int	KFDJ06034E_RC	= -1020634;

	protected static final int	KFDJ06035E_RC	= -1020635;
	protected static final int	KFDJ06036E_RC	= -1020636;
	protected static final int	KFDJ06037E_RC	= -1020637;

	/**
	 * This text ends in "INDEX:", so the column index that was rejected is appended. Its code is
	 * -1020701, from KFPJ20701.
	 */
	protected static final String	KFDJ07001E	= "KFPJ20701-E Invalid column index. INDEX:";

	protected static final int	KFDJ07001E_RC	= -1020701;

	/**
	 * Messages in the KFPJ300xx range describe communication with the server: address lookup,
	 * connect, a closed session, send and receive errors, setting or reading a timeout, and a
	 * receive timeout.
	 */
	protected static final String	KFDJ10001E	= "KFPJ30001-E Not found internet address.";
	protected static final String	KFDJ10002E	= "KFPJ30002-E Unable to connect with server.";
	protected static final String	KFDJ10003E	= "KFPJ30003-E Server session is closed.";
	protected static final String	KFDJ10004E	= "KFPJ30004-E Data send error occurred.";
	protected static final String	KFDJ10005E	= "KFPJ30005-E Data receive error occurred.";
	protected static final String	KFDJ10006E	= "KFPJ30006-E Unable to set timeout.";
	protected static final String	KFDJ10007E	= "KFPJ30007-E Unable to get timeout.";
	protected static final String	KFDJ10008E	= "KFPJ30008-E Data receive timeout occurred.";

	/**
	 * Here the code prefix becomes -103 because the text ids start with 3. For example, KFPJ30008
	 * gives -1030008.
	 */
	protected static final int	KFDJ10001E_RC	= -1030001;
	protected static final int	KFDJ10002E_RC	= -1030002;
	protected static final int	KFDJ10003E_RC	= -1030003;
	protected static final int	KFDJ10004E_RC	= -1030004;
	protected static final int	KFDJ10005E_RC	= -1030005;
	protected static final int	KFDJ10006E_RC	= -1030006;
	protected static final int	KFDJ10007E_RC	= -1030007;
	protected static final int	KFDJ10008E_RC	= -1030008;

	/**
	 * These two messages report native library load failures. KFPJ31001 and KFPJ31002 give
	 * -1031001 and -1031002.
	 */
	protected static final String	KFDJ11001E	= "KFPJ31001-E Unable to load native library.";
	protected static final String	KFDJ11002E	= "KFPJ31002-E Not found native library.";

	protected static final int	KFDJ11001E_RC	= -1031001;
	protected static final int	KFDJ11002E_RC	= -1031002;

	/**
	 * This text ends in "TYPE:", so the operation type that was rejected is appended. Messages
	 * 40002 and 40003 report encode and decode errors, with codes starting -104.
	 */
	protected static final String	KFDJ20001E	= "KFPJ40001-E Invalid OperationType. TYPE:";
	protected static final String	KFDJ20002E	= "KFPJ40002-E Data encode error.";
	protected static final String	KFDJ20003E	= "KFPJ40003-E Data decode error.";
	protected static final int	KFDJ20001E_RC	= -1040001;
	protected static final int	KFDJ20002E_RC	= -1040002;
	protected static final int	KFDJ20003E_RC	= -1040003;


	/**
	 * Messages in the KFPJ500xx range check arguments and properties. Most of them end in "VALUE:"
	 * or "PROPERTY:", so the caller adds the value or property name it rejected.
	 */
	protected static final String	KFDJ30001E	= "KFPJ50001-E Argument is null.";
	protected static final String	KFDJ30002E	= "KFPJ50002-E Mandatory property no set. PROPERTY:";
	protected static final String	KFDJ30003E	= "KFPJ50003-E Invalid LoginTimeout. VALUE:";
	protected static final String	KFDJ30004E	= "KFPJ50004-E Invalid NetworkProtocol. VALUE:";
	protected static final String	KFDJ30005E	= "KFPJ50005-E Invalid PortNumber. VALUE:";
	protected static final String	KFDJ30006E	= "KFPJ50006-E Invalid DatabaseName. VALUE:";
	protected static final String	KFDJ30007E	= "KFPJ50007-E Invalid DBEnv. VALUE:";
	protected static final String	KFDJ30008E	= "KFPJ50008-E Encoding Lang is null.";
	protected static final String	KFDJ30009E	= "KFPJ50009-E Invalid Description. VALUE:";
	/**
	 * These codes follow the same id rule: KFPJ50001 to KFPJ50009 give -1050001 to -1050009.
	 */
	protected static final int	KFDJ30001E_RC	= -1050001;
	protected static final int	KFDJ30002E_RC	= -1050002;
	protected static final int	KFDJ30003E_RC	= -1050003;
	protected static final int	KFDJ30004E_RC	= -1050004;
	protected static final int	KFDJ30005E_RC	= -1050005;
	protected static final int	KFDJ30006E_RC	= -1050006;
	protected static final int	KFDJ30007E_RC	= -1050007;
	protected static final int	KFDJ30008E_RC	= -1050008;
	protected static final int	KFDJ30009E_RC	= -1050009;

	/**
	 * Both texts reject getXAResource, one because the connection is not in XA mode and one
	 * because the network protocol is not NativeLibrary mode. Their codes are -1055001 and
	 * -1055002.
	 */
	protected static final String	KFDJ35001E	= "KFPJ55001-E Current connection is not XA mode." +
													"The getXAResource method is invalid.";
	protected static final String	KFDJ35002E	= "KFPJ55002-E Current NetworkProtocol is not " +
													"NativeLibrary mode." +
													"The getXAResource method is invalid.";

	protected static final int	KFDJ35001E_RC	= -1055001;
	protected static final int	KFDJ35002E_RC	= -1055002;

	/**
	 * These messages report XA session errors, a closed session and a null XID. Their codes
	 * -1056001 and -1056002 come from KFPJ56001 and KFPJ56002.
	 */
	protected static final String	KFDJ36001E	= "KFPJ56001-E XA Session is closed.";
	protected static final String	KFDJ36002E	= "KFPJ56002-E XID is null.";

	protected static final int	KFDJ36001E_RC	= -1056001;
	protected static final int	KFDJ36002E_RC	= -1056002;

	protected static final String	KFDJ60001I	= "KFPJ70001-I SQL process is canceled.";
	protected static final String	KFDJ60002E	= "KFPJ70002-E Transaction is completed.";
	protected static final String	KFDJ60003E	= "KFPJ70003-E Not support SQL type exist in result. TYPE:";

	/**
	 * The information message has a code of zero, like the warnings. The two errors follow the id
	 * rule: KFPJ70002 gives -1070002.
	 */
	protected static final int	KFDJ60001I_RC	= 0;
	protected static final int	KFDJ60002E_RC	= -1070002;
	protected static final int	KFDJ60003E_RC	= -1070003;

	/**
	 * The field name KFDJ99998E holds the id KFPJ99001, and its code -1099001 follows the id in
	 * the text and not the field name.
	 */
	protected static final String	KFDJ99998E	= "KFPJ99001-E DBA Internal Error.";
	protected static final String	KFDJ99002E	= "KFPJ99002-E Decode Error.";
	/**
	 * This text begins with a KFDJ id and not KFPJ. Its code -1099999 is still built from the five
	 * digits in the text.
	 */
	protected static final String	KFDJ99999E	= "KFDJ99999-E Invalid DB Keyword.";
	protected static final int	KFDJ99998E_RC	= -1099001;
	protected static final int	KFDJ99002E_RC	= -1099002;
	protected static final int	KFDJ99999E_RC	= -1099999;


	/**
	 * These three fields have no message or _RC partner. Each holds a five-character string whose
	 * value is written out in the field name.
	 */
	protected static final String	R0000	= "00000";
	protected static final String	R1J00	= "01J00";
	protected static final String	R2400	= "R2400";
}
