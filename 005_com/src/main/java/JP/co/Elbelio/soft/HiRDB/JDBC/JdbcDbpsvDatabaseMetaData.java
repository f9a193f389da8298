/*
 * Answers JDBC DatabaseMetaData questions for one HiRDB driver connection, either with fixed
 * values written into the code or by reading a few settings from that connection. Most methods
 * begin with the same guard: if the connection reports it is closed, they call the shared trace's
 * traceOutPut and throw an SQLException whose message ends with the method's bracketed name. Past
 * the guard, a method does one of three things. It returns a constant. It returns a value taken
 * from the connection: the URL, the user ID, the commit behaviour or the holdable-cursor flag. Or
 * it builds a JdbcDbpsvResult holder from the connection and the caller's filters and wraps it in
 * a JdbcDbpsvResultSet. The exceptions are the driver-information getters,
 * getDatabaseProductVersion and the trailing group that throws SQLFeatureNotSupportedException;
 * none of these checks the connection.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Keeps only the connection and the trace passed to the constructor, plus m_Index. Every answer
 * therefore depends on the connection's state at the time of the call, not at construction, and an
 * instance starts throwing as soon as its connection closes.
 */
public class JdbcDbpsvDatabaseMetaData implements DatabaseMetaData {
  /**
   * The connection that every guarded method polls with isClosed. Some methods also read its URL,
   * user ID, converter, m_Commit_Behavior or m_HolderCursor. getConnection returns this same
   * object.
   */
  protected	JdbcDbpsvConnection			m_Con;
  /**
   * The trace shared with the result sets this class builds. traceOutPut is called on it just
   * before each closed-connection exception is thrown, and each catalog method passes it into the
   * JdbcDbpsvResultSet it creates, so both report through one trace object.
   */
  protected JdbcDbpsvTrace				m_PublicTrace;
  /**
   * Chooses which SQL_KEYWORDS element getSQLKeywords returns. The constructor sets it to 0, which
   * is the comma-separated list. Element 1 is null, so an index of 1 would make getSQLKeywords
   * return null, and 2 or more would throw ArrayIndexOutOfBoundsException.
   */
  protected int							m_Index;
  /**
   * Holds the keyword list as a single comma-separated string with no spaces, which is the form
   * DatabaseMetaData.getSQLKeywords hands to callers. It is static, so every instance reads the
   * same array.
   */
  protected static final String[]		SQL_KEYWORDS = {
    "ABS,ACCESS,AFTER,ALIAS,AMOUNT,ANDNOT,ANSI,ARRAY,ASSIGN,ASYNC,AUTO,BASE,BEFORE,BINARY,BIT_AND_TEST,BLOB,BOOLEAN,BREADTH,BTREE,BUFFER,BYTE,CALL,CHANGE,CLUSTER,COLUMNS,COMMENT,COMPLETION,CONDITION,CONFIGURATION,CONST,CONSTRUCTOR,CONTIGUOUS,CURAID,CYCLE,DATA,DATABASE,DAYS,DBA,DEFER,DEMOTING,DEPTH,DEVICE,DICTIONARY,DIGITS,DIRECT,DO,DOUBLE_PRECISION,EACH,EDIT,ELSEIF,EQUALS,ESTIMATED,EXCLUSIVE,EXIT,EXTERN,FILE,FIX,FIXED,FLAT,FORCE,FREE,FUNCTION,GENERAL,GET_JAVA_STORED_ROUTINE_SOURCE,HANDLER,HASH,HELP,HEX,HiRDB,HOURS,HUGE,IDENTIFIED,IF,IGNORE,INDEX,INOUT,IS_USER_CONTAINED_IN_HDS_GROUP,LARGE,LEAVE,LENGTH,LESS,LIMIT,LINES,LINK,LIST,LOCATOR,LOCK,LOCKS,LOGID,LOGNAME,LONG,LOOP,MASTER,MAXUSAGES,MCHAR,MINUTES,MOD,MODE,MODIFY,MONTHS,MOVE,MVARCHAR,NEW,NONE,NOWAIT,NULLABLE,NVARCHAR,OBJECT,OFF,OFFSET,OID,OLD,OPERATION,OPERATORS,OPTIMIZE,OTHERS,OUT,OVER,OVERFLOW,OWN,PAGE,PARAMETERS,PARTITIONED,PCTFREE,PENDANT,PIC,PICTURE,PREALLOCATED,PREFERRED,PREORDER,PRIVATE,PROGRAM,PROTECTED,PURGE,RANDOM,RD,RDAREA,RECOMPILE,RECOVERABLE,RECOVERY,RECURSIVE,REF,REFERENCING,REGLIKE,RELEASE,RELEASING,RENAME,RESIGNAL,RESTART,RETURN,RETURNS,ROLE,ROOT,ROUTINE,ROW,ROWID,SAVEPOINT,SCALE,SCAN,SCHEMAS,SCOPE,SD,SEARCH,SECONDS,SEGMENT,SENSITIVE,SEPARATE,SEPARATOR,SEQUENCE,SFLIKE,SHARE,SHORT,SIGNAL,SIMILAR,SLOCK,SMALLFLT,SPLIT,SQLCODE_TYPE,SQLCOUNT,SQLDA,SQLERRM,SQLERRMC,SQLERRML,SQLEXCEPTION,SQLNAME,SQL_STANDARD,SQLWARN,SQLWARNING,START,STATIC,STOP,STOPPING,STRUCTURE,SUBSTR,SUPPRESS,SYNONYM,TEST,TEXT,THERE,TIMESTAMP_FORMAT,TREAT,TRIGGER,TYPE,UAMT,UBINBUF,UCHAR,UDATE,UHANT,UHDATE,UNDER,UNIFY_2000,UNIONALL,UNLIMITED,UNLOCK,UNTIL,USE,UTIME,UTXTBUF,VARCHAR_FORMAT,VARIABLE,VIRTUAL,VISIBLE,VOLATILE,VOLUME,VOLUMES,WAIT,WHILE,WITHOUT,XLIKE,XLOCK,YEARS",
    null
  };

  /**
   * Only stores the two references and resets m_Index. The connection's closed state is checked
   * per call, not here, so construction succeeds even on a closed connection and the first guarded
   * call then throws.
   */
  public JdbcDbpsvDatabaseMetaData (JdbcDbpsvConnection con, JdbcDbpsvTrace pt)
                      throws SQLException {
    // Nothing checks for null here. A null connection would make the first isClosed call in any
    // guarded method throw NullPointerException instead of the SQLException the guard builds.
    m_Con = con;
	m_PublicTrace = pt;
    // With index 0, getSQLKeywords returns the full keyword string rather than the null second
    // element.
    m_Index = 0;
  } // JdbcDbpsvDatabaseMetaData

  /**
   * Shows the guard every later method repeats. For example, on a closed connection the message
   * becomes "KFPJ20006-E Connection is
   * closed.[JdbcDbpsvDatabaseMetaData.allProceduresAreCallable]", so the exception names the
   * method that saw the closed connection. While the connection is open, the method answers false.
   */
  public boolean allProceduresAreCallable () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.allProceduresAreCallable]";
	if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      // The trace is written before the throw, so the trace output exists even if a caller
      // swallows the exception. What traceOutPut records is decided inside JdbcDbpsvTrace.
      m_PublicTrace.traceOutPut();
      // The arguments are reason, SQLState "R2400" and vendor code -1020006. A caller can test
      // getErrorCode() == -1020006 to tell a closed connection apart from other failures. Every
      // guard in this class uses the same three values, so a change to one should be made to all.
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // allProceduresAreCallable

  /**
   * Constant false while open: the driver does not promise that every table returned by getTables
   * can be selected by the current user.
   */
  public boolean allTablesAreSelectable () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.allTablesAreSelectable]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // allTablesAreSelectable

  /**
   * Reports that a DDL statement inside a transaction causes a commit. This fits with
   * supportsDataDefinitionAndDataManipulationTransactions and
   * supportsDataManipulationTransactionsOnly, which both answer false further down.
   */
  public boolean dataDefinitionCausesTransactionCommit () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.dataDefinitionCausesTransactionCommit]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // dataDefinitionCausesTransactionCommit

  /**
   * Constant false. It is never combined with the commit answer above, so callers that check both
   * see commit = true and ignored = false.
   */
  public boolean dataDefinitionIgnoredInTransactions () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.dataDefinitionIgnoredInTransactions]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // dataDefinitionIgnoredInTransactions

  /**
   * Ignores resultSetType entirely. Any int, including types that supportsResultSetType rejects,
   * yields false while the connection is open.
   */
  public boolean deletesAreDetected (int resultSetType) throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.deletesAreDetected]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // deletesAreDetected

  /**
   * Constant false. It goes with getMaxRowSize returning 0, so callers get no row-size figure to
   * which BLOBs could be added.
   */
  public boolean doesMaxRowSizeIncludeBlobs () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.doesMaxRowSizeIncludeBlobs]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // doesMaxRowSizeIncludeBlobs

  /**
   * Shows the pattern every catalog method follows. The caller's arguments, nulls included, go
   * unchanged into a holder built with the connection. The holder is then wrapped in a
   * JdbcDbpsvResultSet together with the connection's converter and the shared trace. scope and
   * nullable are not checked here.
   */
  public java.sql.ResultSet getBestRowIdentifier (	String catalog,
					  								String schema,
					  								String table,
					  								int scope,
					  								boolean nullable)
					  							throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getBestRowIdentifier]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      // The order of constructor arguments must match JdbcDbpsvResultBestRowIdentifier's
      // signature. Catalog, schema and table are all Strings, so swapping two of them would still
      // compile.
      JdbcDbpsvResultBestRowIdentifier		res =
		new JdbcDbpsvResultBestRowIdentifier(m_Con, catalog,
											 schema, table, scope, nullable);
      // The converter is fetched from the connection at call time, so each returned result set
      // uses whatever converter the connection holds at that moment.
      JdbcDbpsvResultSet		resultSet = new JdbcDbpsvResultSet(res, m_Con.getConverter(), m_PublicTrace);
      return resultSet;
    }
  } // getBestRowIdentifier

  /**
   * Returns null because this metadata exposes no catalogs. This is consistent with getCatalogTerm
   * returning null, getMaxCatalogNameLength returning 0 and every supportsCatalogsIn method
   * returning false.
   */
  public String getCatalogSeparator () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getCatalogSeparator]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return null;
    }
  } // getCatalogSeparator

  /**
   * null rather than an empty string, so callers that print the term must handle null.
   */
  public String getCatalogTerm () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getCatalogTerm]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return null;
    }
  } // getCatalogTerm

  /**
   * Takes no filter, so the holder receives only the connection. Even with catalogs unsupported,
   * this still returns a result set object rather than null.
   */
  public java.sql.ResultSet getCatalogs () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getCatalogs]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      JdbcDbpsvResultCatalogs		res = new JdbcDbpsvResultCatalogs(m_Con);
      JdbcDbpsvResultSet		resultSet = new JdbcDbpsvResultSet(res, m_Con.getConverter(), m_PublicTrace);
      return resultSet;
    }
  } // getCatalogs

  /**
   * table is a plain name while columnNamePattern is a pattern. Both go to
   * JdbcDbpsvResultColumnPrivileges unchanged, so any pattern matching happens there.
   */
  public java.sql.ResultSet getColumnPrivileges (	String catalog,
					   								String schema,
					   								String table,
					   								String columnNamePattern)
					   							throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getColumnPrivileges]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed."+ methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      JdbcDbpsvResultColumnPrivileges	res =
		new JdbcDbpsvResultColumnPrivileges(m_Con, catalog,
											schema, table, columnNamePattern);
      JdbcDbpsvResultSet		resultSet = new JdbcDbpsvResultSet(res, m_Con.getConverter(), m_PublicTrace);
      return resultSet;
    }
  } // getColumnPrivileges

  /**
   * Three of the arguments are search patterns. Callers escape wildcard characters with the
   * backslash that getSearchStringEscape reports. The patterns pass through untouched.
   */
  public java.sql.ResultSet getColumns (	String catalog,
		   								String schemaPattern,
		   								String tableNamePattern,
		   								String columnNamePattern)
		   							throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getColumns]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      JdbcDbpsvResultColumns	res =
		new JdbcDbpsvResultColumns(m_Con, catalog, schemaPattern, tableNamePattern, columnNamePattern);
      JdbcDbpsvResultSet		resultSet = new JdbcDbpsvResultSet(res, m_Con.getConverter(), m_PublicTrace);
      return resultSet;
    }
  } // getColumns

  /**
   * Returns the stored connection object itself, not a copy. Because of the guard, a closed
   * connection cannot be fetched back through its metadata.
   */
  public Connection getConnection () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getConnection]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return m_Con;
    } 
  } // getConnection

  /**
   * The six names go to JdbcDbpsvResultCrossReference in the same parent-then-foreign order as the
   * parameters. Reordering them would silently swap the primary and foreign sides.
   */
  public java.sql.ResultSet getCrossReference (	String parentCatalog,
					   							String parentSchema,
					   							String parentTable,
					   							String foreignCatalog,
					   							String foreignSchema,
					   							String foreignTable)
					   						throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getCrossReference]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      JdbcDbpsvResultCrossReference		res =
		new JdbcDbpsvResultCrossReference(m_Con, parentCatalog, parentSchema, parentTable, foreignCatalog, foreignSchema, foreignTable);
      JdbcDbpsvResultSet		resultSet = new JdbcDbpsvResultSet(res, m_Con.getConverter(), m_PublicTrace);
      return resultSet;
    }
  } // getCrossReference

  /**
   * A fixed string; no server call is made. It is returned only while the connection is open.
   */
  public String getDatabaseProductName () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getDatabaseProductName]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return "HiRDB";
    }
  } // getDatabaseProductName

  /**
   * This method alone among the value getters has no closed check. It returns null whether the
   * connection is open or closed and never throws. getDatabaseMajorVersion and
   * getDatabaseMinorVersion further down throw instead.
   */
  public String getDatabaseProductVersion () throws SQLException {
    return null;
  } // getDatabaseProductVersion

  /**
   * Fixed at TRANSACTION_REPEATABLE_READ. supportsTransactionIsolationLevel accepts this level, so
   * the default is always one the driver reports as supported.
   */
  public int getDefaultTransactionIsolation () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getDefaultTransactionIsolation]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return Connection.TRANSACTION_REPEATABLE_READ;
    }
  } // getDefaultTransactionIsolation

  /**
   * The driver version getters read JdbcDbpsvProInfo constants and skip the closed check, so they
   * keep working after the connection closes. This one and getDriverMinorVersion declare no
   * exception at all.
   */
  public int getDriverMajorVersion () {
    return JdbcDbpsvProInfo.DRIVER_MAJOR_VERSION;
  } // getDriverMajorVersion

  public int getDriverMinorVersion () {
    return JdbcDbpsvProInfo.DRIVER_MINOR_VERSION;
  } // getDriverMinorVersion

  /**
   * Like the version getters, it needs no connection; the name is a compile-time constant.
   */
  public String getDriverName () throws SQLException {
    return JdbcDbpsvProInfo.DRIVER_NAME;
  } // getDriverName

  public String getDriverVersion () throws SQLException {
    return JdbcDbpsvProInfo.DRIVER_VERSION;
  } // getDriverVersion

  /**
   * Returns keys in other tables that reference this table. The three names pass unchanged to
   * JdbcDbpsvResultExportedKeys.
   */
  public java.sql.ResultSet getExportedKeys (	String catalog,
					  								String schema,
					  								String table)
					  							throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getExportedKeys]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      JdbcDbpsvResultExportedKeys	res =
		new JdbcDbpsvResultExportedKeys(m_Con, catalog, schema, table);
      JdbcDbpsvResultSet		resultSet = new JdbcDbpsvResultSet(res, m_Con.getConverter(), m_PublicTrace);
      return resultSet;
    }
  } // getExportedKeys

  /**
   * The Java literal "\\@#" is three characters: a backslash, an at sign and a hash. These are the
   * characters that can appear in unquoted identifiers beyond letters, digits and underscore.
   */
  public String getExtraNameCharacters () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getExtraNameCharacters]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return "\\@#";
    }
  } // getExtraNameCharacters

  /**
   * One double-quote character. Callers wrap identifiers in it to keep case or reserved words,
   * which matches storesMixedCaseQuotedIdentifiers returning true.
   */
  public String getIdentifierQuoteString () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getIdentifierQuoteString]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return "\"";
    }
  } // getIdentifierQuoteString

  /**
   * The counterpart of getExportedKeys: keys this table uses to reference others. The arguments
   * are passed the same way.
   */
  public java.sql.ResultSet getImportedKeys (	String catalog,
					  								String schema,
					  								String table)
					  							throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getImportedKeys]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      JdbcDbpsvResultImportedKeys	res =
		new JdbcDbpsvResultImportedKeys(m_Con, catalog, schema, table);
      JdbcDbpsvResultSet		resultSet = new JdbcDbpsvResultSet(res, m_Con.getConverter(), m_PublicTrace);
      return resultSet;
    }
  } // getImportedKeys

  /**
   * unique and approximate are handed to JdbcDbpsvResultIndex without interpretation here, so any
   * restriction to unique indexes or use of approximate statistics is decided by that class.
   */
  public java.sql.ResultSet getIndexInfo (	String catalog,
					  							String schema,
					  							String table,
					  							boolean unique,
					  							boolean approximate)
					  						throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getIndexInfo]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      JdbcDbpsvResultIndex		res =
		new JdbcDbpsvResultIndex(m_Con, catalog, schema, table, unique, approximate);
      JdbcDbpsvResultSet		resultSet = new JdbcDbpsvResultSet(res, m_Con.getConverter(), m_PublicTrace);
      return resultSet;
    }
  } // getIndexInfo

  /**
   * This and the following getMax methods return numbers fixed in the code; none asks the server.
   * Changing a server limit does not change these answers.
   */
  public int getMaxBinaryLiteralLength () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getMaxBinaryLiteralLength]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return 64000;
    }
  } // getMaxBinaryLiteralLength

  /**
   * Under the DatabaseMetaData contract, 0 means there is no limit or the limit is unknown. With
   * catalogs unsupported, 0 is the only value reported here.
   */
  public int getMaxCatalogNameLength () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getMaxCatalogNameLength]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return 0;
    }
  } // getMaxCatalogNameLength

  /**
   * A fixed limit, returned as is while the connection is open.
   */
  public int getMaxCharLiteralLength () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getMaxCharLiteralLength]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return 32000;
    }
  } // getMaxCharLiteralLength

  /**
   * Column, cursor, procedure and table names all report the same limit of 30, so a change to one
   * name limit may call for checking the others.
   */
  public int getMaxColumnNameLength () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getMaxColumnNameLength]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return 30;
    }
  } // getMaxColumnNameLength

  /**
   * GROUP BY and ORDER BY report the same column limit of 255.
   */
  public int getMaxColumnsInGroupBy () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getMaxColumnsInGroupBy]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return 255;
    }
  } // getMaxColumnsInGroupBy

  /**
   * The column count for an index is fixed here. getMaxIndexLength reports the byte length
   * separately.
   */
  public int getMaxColumnsInIndex () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getMaxColumnsInIndex]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return 16;
    }
  } // getMaxColumnsInIndex

  public int getMaxColumnsInOrderBy () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getMaxColumnsInOrderBy]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return 255;
    }
  } // getMaxColumnsInOrderBy

  /**
   * A SELECT list and a table share the same column limit of 30000.
   */
  public int getMaxColumnsInSelect () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getMaxColumnsInSelect]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return 30000;
    }
  } // getMaxColumnsInSelect

  public int getMaxColumnsInTable () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getMaxColumnsInTable]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return 30000;
    }
  } // getMaxColumnsInTable

  /**
   * 0 is the contract's "no limit or unknown" value. No connection count is computed.
   */
  public int getMaxConnections () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getMaxConnections]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return 0;
    }
  } // getMaxConnections

  public int getMaxCursorNameLength () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getMaxCursorNameLength]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return 30;
    }
  } // getMaxCursorNameLength

  /**
   * A fixed byte limit; nothing is computed from the column definitions.
   */
  public int getMaxIndexLength () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getMaxIndexLength]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return 4036;
    }
  } // getMaxIndexLength

  public int getMaxProcedureNameLength () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getMaxProcedureNameLength]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return 30;
    }
  } // getMaxProcedureNameLength

  /**
   * 0 means no limit or unknown under the contract. This goes with doesMaxRowSizeIncludeBlobs
   * returning false.
   */
  public int getMaxRowSize () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getMaxRowSize]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return 0;
    }
  } // getMaxRowSize

  /**
   * Schema and user names share the limit of 8, while other names allow 30.
   */
  public int getMaxSchemaNameLength () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getMaxSchemaNameLength]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return 8;
    }
  } // getMaxSchemaNameLength

  /**
   * A fixed statement length, returned as an int.
   */
  public int getMaxStatementLength () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getMaxStatementLength]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return 2000000;
    }
  } // getMaxStatementLength

  /**
   * A fixed count of open statements. It is not enforced anywhere in this class.
   */
  public int getMaxStatements () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getMaxStatements]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return 64;
    }
  } // getMaxStatements

  /**
   * Matches the other name limits of 30.
   */
  public int getMaxTableNameLength () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getMaxTableNameLength]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return 30;
    }
  } // getMaxTableNameLength

  /**
   * The table limit for a SELECT, fixed at 64.
   */
  public int getMaxTablesInSelect () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getMaxTablesInSelect]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return 64;
    }
  } // getMaxTablesInSelect

  /**
   * Matches getMaxSchemaNameLength, since the user name and schema name limits are both 8.
   */
  public int getMaxUserNameLength () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getMaxUserNameLength]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return 8;
    }
  } // getMaxUserNameLength

  /**
   * The list is built before the closed check, but the guard runs first, so it is returned only
   * while the connection is open. The format is comma-separated names with no spaces.
   */
  public String getNumericFunctions () throws SQLException {
	String methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getNumericFunctions]";
	String str = "ABS,ACOS,ASIN,ATAN,ATAN2,CEILING,COS,DEGREES,EXP,FLOOR,LOG,LOG10,MOD,PI,POWER,RADIANS,ROUND,SIGN,SIN,SQRT,TAN,TRUNCATE";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return str;
    }
  } // getNumericFunctions

  /**
   * Catalog, schema and table go to JdbcDbpsvResultPrimaryKeys exactly as given. This method does
   * no pattern matching.
   */
  public java.sql.ResultSet getPrimaryKeys (	String catalog,
					  								String schema,
					  								String table)
					  							throws SQLException {
	String methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getPrimaryKeys]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      JdbcDbpsvResultPrimaryKeys	res =
		new JdbcDbpsvResultPrimaryKeys(m_Con, catalog, schema, table);
      JdbcDbpsvResultSet		resultSet = new JdbcDbpsvResultSet(res, m_Con.getConverter(), m_PublicTrace);
      return resultSet;
    }
  } // getPrimaryKeys

  /**
   * Three pattern arguments and a catalog go to JdbcDbpsvResultProcedureColumns in signature
   * order.
   */
  public java.sql.ResultSet getProcedureColumns (	String catalog,
													String schemaPattern,
													String procedureNamePattern,
													String columnNamePattern)
													throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getProcedureColumns]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      JdbcDbpsvResultProcedureColumns	res =
		new JdbcDbpsvResultProcedureColumns(m_Con, catalog, schemaPattern, procedureNamePattern, columnNamePattern);
      JdbcDbpsvResultSet     resultSet = new JdbcDbpsvResultSet(res, m_Con.getConverter(), m_PublicTrace);
      return resultSet;
    }
  } // getProcedureColumns

  /**
   * The returned term is lower case, as are the schema term and the other lower-case constants
   * below.
   */
  public String getProcedureTerm () throws SQLException {
	String methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getProcedureTerm]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return "procedure";
    }
  } // getProcedureTerm

  /**
   * The locals are declared before the guard, unlike in the other catalog methods. The effect is
   * the same: nothing is built unless the connection is open.
   */
  public java.sql.ResultSet getProcedures (	String catalog,
					   								String schemaPattern,
					   								String procedureNamePattern)
					   							throws SQLException {
    JdbcDbpsvResultProcedures	res;
    JdbcDbpsvResultSet resultSet;
	String methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getProcedures]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      res = new JdbcDbpsvResultProcedures(m_Con, catalog,
										  schemaPattern, procedureNamePattern);
      resultSet = new JdbcDbpsvResultSet(res, m_Con.getConverter(), m_PublicTrace);
      return resultSet;
    }
  } // getProcedures

  /**
   * Returns the element at m_Index. With the constructor's 0, this is the whole comma-separated
   * keyword string. With an index of 1, it would return the null element.
   */
  public String getSQLKeywords () throws SQLException {
	String methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getSQLKeywords]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return SQL_KEYWORDS[m_Index];
    }
  } // getSQLKeywords

  /**
   * Returns "schema". Together with the null catalog term, this tells callers that schema is the
   * only qualifier level.
   */
  public String getSchemaTerm () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getSchemaTerm]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return "schema";
    }
  } // getSchemaTerm

  /**
   * The no-argument form works. The two-argument getSchemas overload near the end throws
   * SQLFeatureNotSupportedException instead.
   */
  public java.sql.ResultSet getSchemas () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getSchemas]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      JdbcDbpsvResultSchemas		res = new JdbcDbpsvResultSchemas(m_Con);
      JdbcDbpsvResultSet		resultSet = new JdbcDbpsvResultSet(res, m_Con.getConverter(), m_PublicTrace);
      return resultSet;
    }
  } // getSchemas

  /**
   * The Java literal "\\" is a single backslash. For example, to match the table name MY_TAB
   * literally in a pattern argument, a caller passes MY\_TAB, so that the underscore is not
   * treated as a one-character wildcard.
   */
  public String getSearchStringEscape () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getSearchStringEscape]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return "\\";
    }
  } // getSearchStringEscape

  /**
   * Built before the guard in the same way as the numeric list, and returned only while the
   * connection is open.
   */
  public String getStringFunctions () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getStringFunctions]";
    String	str = "ASCII,CHAR,INSERT,LCASE,LEFT,LENGTH,LOCATE,LTRIM,REPLACE,RIGHT,RTRIM,SUBSTRING,UCASE";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return str;
    }
  } // getStringFunctions

  /**
   * The list holds a single name, so the returned string contains no comma.
   */
  public String getSystemFunctions () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getSystemFunctions]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return "USER";
    }
  } // getSystemFunctions

  /**
   * The two name patterns go to JdbcDbpsvResultTablePrivileges in signature order, after the
   * catalog.
   */
  public java.sql.ResultSet getTablePrivileges (	String catalog,
					   								 String schemaPattern,
					   								 String tableNamePattern)
					   							 throws SQLException {
	String methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getTablePrivileges]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      JdbcDbpsvResultTablePrivileges	res =
		new JdbcDbpsvResultTablePrivileges(m_Con, catalog, schemaPattern, tableNamePattern);
      JdbcDbpsvResultSet		resultSet = new JdbcDbpsvResultSet(res, m_Con.getConverter(), m_PublicTrace);
      return resultSet;
    }
  } // getTablePrivileges

  /**
   * Takes no filters; the holder decides which table types are listed.
   */
  public ResultSet getTableTypes() throws SQLException {
	String methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getTableTypes]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      JdbcDbpsvResultTableTypes		res = new JdbcDbpsvResultTableTypes(m_Con);
      JdbcDbpsvResultSet		resultSet = new JdbcDbpsvResultSet(res, m_Con.getConverter(), m_PublicTrace);
      return resultSet;
    }
  } // getTableTypes

  /**
   * The types array is passed by reference without a copy or any check. How a null or empty array
   * is handled is left to JdbcDbpsvResultTables.
   */
  public ResultSet getTables (String catalog,
    							String schemaPattern,
    							String tableNamePattern,
    							String [] types)
    						throws SQLException {
	String methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getTables]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      JdbcDbpsvResultTables		res =
		new JdbcDbpsvResultTables(m_Con, catalog, schemaPattern, tableNamePattern, types);
      JdbcDbpsvResultSet		resultSet = new JdbcDbpsvResultSet(res, m_Con.getConverter(), m_PublicTrace);
      return resultSet;
    }
  } // getTables

  /**
   * The list is again fixed, comma-separated and returned only while the connection is open.
   */
  public String getTimeDateFunctions () throws SQLException {
	String methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getTimeDateFunctions]";
	String str = "ADD_INTERVAL,CENTURY,CHARACTER,CURRENT_DATE,CURRENT_TIME,CURRENT_TIMESTAMP,DATE,DATE_TIME,DAYNAME,DAYOFWEEK,DAYOFYEAR,DAY,DAYS,INTERVAL_DATETIMES,HALF,HOUR,LAST_DAY,MIDNIGHTSECONDS,MINUTE,MONTH,MONTHNAME,MONTHS_BETWEEN,NEXT_DAY,QUARTER,ROUNDMONTH,SECOND,TIME,TIMESTAMP,TIMESTAMP_FORMAT,TRUNCYEAR,VARCHAR_FORMAT,WEEK,WEEKOFMONTH,YEAR,YEARS_BETWEEN";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return str;
    }
  } // getTimeDateFunctions

  /**
   * The holder gets only the connection, so the type list comes from JdbcDbpsvResultTypeInfo
   * rather than from arguments.
   */
  public java.sql.ResultSet getTypeInfo () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getTypeInfo]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      JdbcDbpsvResultTypeInfo   res = new JdbcDbpsvResultTypeInfo(m_Con);
      JdbcDbpsvResultSet		resultSet = new JdbcDbpsvResultSet(res, m_Con.getConverter(), m_PublicTrace);
      return resultSet;
    }
  } // getTypeInfo

  /**
   * The int[] types filter is passed through unchanged, like the String[] in getTables.
   */
  public java.sql.ResultSet getUDTs (   String catalog,
									    String schemaPattern,
									    String typeNamePattern,
									    int[] types)
										throws SQLException {
    JdbcDbpsvResultUDTs res;
	String methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getUDTs]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      res = new JdbcDbpsvResultUDTs(m_Con, catalog, schemaPattern, typeNamePattern, types);
      JdbcDbpsvResultSet resultSet = new JdbcDbpsvResultSet(res, m_Con.getConverter(), m_PublicTrace);
      return resultSet;
    }
  } // getUDTs

  /**
   * Reads the URL from the connection on each call instead of caching it.
   */
  public String getURL () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getURL]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return m_Con.getURL();
    }
  } // getURL

  /**
   * The JDBC user name is the connection's user ID, read on each call.
   */
  public String getUserName () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getUserName]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return m_Con.getUserID();
    }
  } // getUserName

  /**
   * Follows the same pattern as getPrimaryKeys, with plain catalog, schema and table names passed
   * unchanged.
   */
  public ResultSet getVersionColumns (  String catalog,
				  						String schema,
				  						String table)
				  					  throws SQLException {
	String methodNameTrace = "[JdbcDbpsvDatabaseMetaData.getVersionColumns]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      JdbcDbpsvResultVersionColumns		res =
		new JdbcDbpsvResultVersionColumns(m_Con, catalog, schema, table);
      JdbcDbpsvResultSet		resultSet = new JdbcDbpsvResultSet(res, m_Con.getConverter(), m_PublicTrace);
      return resultSet;
    }
  } // getVersionColumns

  /**
   * Ignores resultSetType, like deletesAreDetected and updatesAreDetected, so the answer is false
   * for every type.
   */
  public boolean insertsAreDetected (int resultSetType)
  					   			throws SQLException {
	String methodNameTrace = "[JdbcDbpsvDatabaseMetaData.insertsAreDetected]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // insertsAreDetected

  /**
   * false fits with getCatalogSeparator returning null: no catalog prefix is reported.
   */
  public boolean isCatalogAtStart () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.isCatalogAtStart]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // isCatalogAtStart

  /**
   * A constant, not read from the connection. It is the same whatever the connection's own
   * read-only setting is.
   */
  public boolean isReadOnly () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.isReadOnly]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // isReadOnly

  /**
   * Reports that adding null to a non-null value gives null.
   */
  public boolean nullPlusNonNullIsNull () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.nullPlusNonNullIsNull]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // nullPlusNonNullIsNull

  /**
   * Of the four null-ordering methods, only nullsAreSortedHigh returns true. Callers can therefore
   * deduce that nulls come last in an ascending sort and first in a descending one.
   */
  public boolean nullsAreSortedAtEnd () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.nullsAreSortedAtEnd]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // nullsAreSortedAtEnd

  public boolean nullsAreSortedAtStart () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.nullsAreSortedAtStart]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // nullsAreSortedAtStart

  /**
   * This is the one null-ordering answer that is true. Changing it calls for revisiting the other
   * three so that the set stays consistent.
   */
  public boolean nullsAreSortedHigh () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.nullsAreSortedHigh]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // nullsAreSortedHigh

  public boolean nullsAreSortedLow () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.nullsAreSortedLow]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // nullsAreSortedLow

  /**
   * This and the five visibility methods below ignore resultSetType and answer false for every
   * type, whether the change is the result set's own or another transaction's.
   */
  public boolean othersDeletesAreVisible (int resultSetType)
	  								   throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.othersDeletesAreVisible]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // othersDeletesAreVisible

  public boolean othersInsertsAreVisible (int resultSetType)
  							   throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.othersInsertsAreVisible]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // othersInsertsAreVisible

  /**
   * Together with the two methods above, this answers that changes from other transactions are not
   * visible for any result set type.
   */
  public boolean othersUpdatesAreVisible (int resultSetType)
		   							  throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.othersUpdatesAreVisible]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // othersUpdatesAreVisible

  /**
   * This and the next two methods answer that a result set's own deletes, inserts and updates are
   * not visible.
   */
  public boolean ownDeletesAreVisible (int resultSetType)
		  							  throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.ownDeletesAreVisible]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // ownDeletesAreVisible

  public boolean ownInsertsAreVisible (int resultSetType)
		  							throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.ownInsertsAreVisible]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // ownInsertsAreVisible

  public boolean ownUpdatesAreVisible (int resultSetType)
		  	 						 throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.ownUpdatesAreVisible]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // ownUpdatesAreVisible

  /**
   * The six storesCase methods describe one rule. Unquoted identifiers are kept in upper case and
   * quoted ones exactly as written: for example, unquoted abc becomes ABC, while "abc" stays abc.
   */
  public boolean storesLowerCaseIdentifiers () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.storesLowerCaseIdentifiers]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // storesLowerCaseIdentifiers

  public boolean storesLowerCaseQuotedIdentifiers () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.storesLowerCaseQuotedIdentifiers]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // storesLowerCaseQuotedIdentifiers

  /**
   * false for unquoted names, since they are folded to upper case. This matches
   * supportsMixedCaseIdentifiers returning false.
   */
  public boolean storesMixedCaseIdentifiers () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.storesMixedCaseIdentifiers]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // storesMixedCaseIdentifiers

  /**
   * true for quoted names, which keep their case. This matches supportsMixedCaseQuotedIdentifiers
   * returning true.
   */
  public boolean storesMixedCaseQuotedIdentifiers () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.storesMixedCaseQuotedIdentifiers]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // storesMixedCaseQuotedIdentifiers

  /**
   * This is the unquoted half of the rule: storage is upper case.
   */
  public boolean storesUpperCaseIdentifiers () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.storesUpperCaseIdentifiers]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // storesUpperCaseIdentifiers

  /**
   * false, because quoted names keep their case instead of being upper-cased.
   */
  public boolean storesUpperCaseQuotedIdentifiers () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.storesUpperCaseQuotedIdentifiers]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // storesUpperCaseQuotedIdentifiers

  /**
   * Only the entry level is claimed; the intermediate and full levels below return false.
   */
  public boolean supportsANSI92EntryLevelSQL () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsANSI92EntryLevelSQL]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsANSI92EntryLevelSQL

  public boolean supportsANSI92FullSQL () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsANSI92FullSQL]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // supportsANSI92FullSQL

  public boolean supportsANSI92IntermediateSQL () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsANSI92IntermediateSQL]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // supportsANSI92IntermediateSQL

  /**
   * ALTER TABLE both adding and dropping columns is reported as supported.
   */
  public boolean supportsAlterTableWithAddColumn () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsAlterTableWithAddColumn]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsAlterTableWithAddColumn

  public boolean supportsAlterTableWithDropColumn () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsAlterTableWithDropColumn]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsAlterTableWithDropColumn

  /**
   * Reports batch updates as supported. How batches run is decided by the statement classes, not
   * here.
   */
  public boolean supportsBatchUpdates () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsBatchUpdates]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsBatchUpdates

  /**
   * This and the next four catalog-usage answers are false, matching the null catalog term and
   * separator.
   */
  public boolean supportsCatalogsInDataManipulation () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsCatalogsInDataManipulation]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // supportsCatalogsInDataManipulation

  public boolean supportsCatalogsInIndexDefinitions () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsCatalogsInIndexDefinitions]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // supportsCatalogsInIndexDefinitions

  public boolean supportsCatalogsInPrivilegeDefinitions ()
  				 throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsCatalogsInPrivilegeDefinitions]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // supportsCatalogsInPrivilegeDefinitions

  public boolean supportsCatalogsInProcedureCalls () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsCatalogsInProcedureCalls]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // supportsCatalogsInProcedureCalls

  public boolean supportsCatalogsInTableDefinitions () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsCatalogsInTableDefinitions]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // supportsCatalogsInTableDefinitions

  /**
   * Constant true while the connection is open.
   */
  public boolean supportsColumnAliasing () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsColumnAliasing]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsColumnAliasing

  /**
   * The "(1)" in the trace text tells this no-argument overload apart from supportsConvert(int,
   * int), whose message carries "(2)".
   */
  public boolean supportsConvert () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsConvert(1)]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsConvert

  /**
   * fromType and toType are java.sql.Types codes. The decision is made in
   * JdbcDbpsvSQLTypes.supportsConvert, with the byte argument 1 passed as given.
   */
  public boolean supportsConvert (int fromType, int toType)
    			throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsConvert(2)]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return JdbcDbpsvSQLTypes.supportsConvert(fromType, toType, (byte) 1);
    }
  } // supportsConvert

  /**
   * Core and minimum grammar are claimed; the extended grammar answer below is false.
   */
  public boolean supportsCoreSQLGrammar () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsCoreSQLGrammar]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsCoreSQLGrammar

  /**
   * Constant true while open, like the other subquery answers further down.
   */
  public boolean supportsCorrelatedSubqueries () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsCorrelatedSubqueries]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsCorrelatedSubqueries

  /**
   * false here, together with the answer for DML-only transactions below, fits with
   * dataDefinitionCausesTransactionCommit returning true.
   */
  public boolean supportsDataDefinitionAndDataManipulationTransactions ()
  	throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsDataDefinitionAndDataManipulationTransactions]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // supportsDataDefinitionAndDataManipulationTransactions

  public boolean supportsDataManipulationTransactionsOnly () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsDataManipulationTransactionsOnly]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // supportsDataManipulationTransactionsOnly

  /**
   * Constant true, like supportsTableCorrelationNames further down.
   */
  public boolean supportsDifferentTableCorrelationNames () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsDifferentTableCorrelationNames]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsDifferentTableCorrelationNames

  /**
   * Expressions in ORDER BY are reported as unsupported, although supportsOrderByUnrelated returns
   * true.
   */
  public boolean supportsExpressionsInOrderBy () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsExpressionsInOrderBy]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // supportsExpressionsInOrderBy

  /**
   * false: only core and minimum grammar are claimed.
   */
  public boolean supportsExtendedSQLGrammar () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsExtendedSQLGrammar]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // supportsExtendedSQLGrammar

  /**
   * Full outer joins are reported as unsupported, while the limited and general outer-join answers
   * both return true.
   */
  public boolean supportsFullOuterJoins () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsFullOuterJoins]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // supportsFullOuterJoins

  /**
   * All three GROUP BY answers are true.
   */
  public boolean supportsGroupBy () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsGroupBy]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsGroupBy

  public boolean supportsGroupByBeyondSelect () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsGroupByBeyondSelect]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsGroupByBeyondSelect

  public boolean supportsGroupByUnrelated () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsGroupByUnrelated]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsGroupByUnrelated

  /**
   * Constant false while the connection is open.
   */
  public boolean supportsIntegrityEnhancementFacility () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsIntegrityEnhancementFacility]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // supportsIntegrityEnhancementFacility

  /**
   * true, and the escape character to use is the backslash that getSearchStringEscape returns.
   */
  public boolean supportsLikeEscapeClause () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsLikeEscapeClause]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsLikeEscapeClause

  public boolean supportsLimitedOuterJoins () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsLimitedOuterJoins]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsLimitedOuterJoins

  public boolean supportsMinimumSQLGrammar () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsMinimumSQLGrammar]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsMinimumSQLGrammar

  public boolean supportsMixedCaseIdentifiers () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsMixedCaseIdentifiers]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // supportsMixedCaseIdentifiers

  public boolean supportsMixedCaseQuotedIdentifiers () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsMixedCaseQuotedIdentifiers]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsMixedCaseQuotedIdentifiers

  /**
   * true here, while supportsMultipleOpenResults at the end throws instead of answering.
   */
  public boolean supportsMultipleResultSets () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsMultipleResultSets]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsMultipleResultSets

  /**
   * Constant true while open.
   */
  public boolean supportsMultipleTransactions () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsMultipleTransactions]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsMultipleTransactions

  /**
   * NOT NULL columns are reported as supported.
   */
  public boolean supportsNonNullableColumns () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsNonNullableColumns]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsNonNullableColumns

  /**
   * Derived from the connection, not fixed. The answer is true only when m_Commit_Behavior equals
   * PRESERVE ignoring case, so "preserve" also yields true and any other value yields false. The
   * field is read on every call and must not be null, or equalsIgnoreCase throws
   * NullPointerException.
   */
  public boolean supportsOpenCursorsAcrossCommit () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsOpenCursorsAcrossCommit]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      // This reads a different connection field from supportsOpenStatementsAcrossCommit, so the
      // cursor and statement answers can differ for the same connection.
      return m_Con.m_Commit_Behavior.equalsIgnoreCase("PRESERVE");  
    }
  } // supportsOpenCursorsAcrossCommit

  /**
   * Constant false, whatever the commit behaviour is.
   */
  public boolean supportsOpenCursorsAcrossRollback () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsOpenCursorsAcrossRollback]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // supportsOpenCursorsAcrossRollback

  /**
   * Follows m_HolderCursor directly, with no string comparison.
   */
  public boolean supportsOpenStatementsAcrossCommit () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsOpenStatementsAcrossCommit]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return m_Con.m_HolderCursor;		// 保持カーソルを指定されていたらtrue
    }
  } // supportsOpenStatementsAcrossCommit

  /**
   * Constant false, the same as the cursor-across-rollback answer.
   */
  public boolean supportsOpenStatementsAcrossRollback () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsOpenStatementsAcrossRollback]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // supportsOpenStatementsAcrossRollback

  /**
   * Unrelated ORDER BY columns are reported as supported.
   */
  public boolean supportsOrderByUnrelated () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsOrderByUnrelated]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsOrderByUnrelated

  public boolean supportsOuterJoins () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsOuterJoins]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsOuterJoins

  /**
   * Positioned delete, positioned update and SELECT FOR UPDATE all report false.
   */
  public boolean supportsPositionedDelete () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsPositionedDelete]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // supportsPositionedDelete

  public boolean supportsPositionedUpdate () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsPositionedUpdate]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // supportsPositionedUpdate

  /**
   * Only read-only concurrency on the two result set types that supportsResultSetType accepts
   * gives true.
   */
  public boolean supportsResultSetConcurrency (int type, int concurrency)
  						throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsResultSetConcurrency]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      // TYPE_FORWARD_ONLY falls through into the TYPE_SCROLL_INSENSITIVE case. For example,
      // (TYPE_FORWARD_ONLY, CONCUR_READ_ONLY) returns true, while (TYPE_SCROLL_SENSITIVE,
      // CONCUR_READ_ONLY) reaches default and returns false.
      switch (type){
		case ResultSet.TYPE_FORWARD_ONLY:
		case ResultSet.TYPE_SCROLL_INSENSITIVE:
	  		if (concurrency == ResultSet.CONCUR_READ_ONLY) {
        	  return true;
	  		}
	  		// Reached when the type is accepted but the concurrency is not, such as
	  		// CONCUR_UPDATABLE. Execution leaves the switch and returns false on the final line.
	  		break;
		default:
	  		return false;
      }
      // Only the break path reaches this line, because the default case already returns.
      return false;
    }
  } // supportsResultSetConcurrency

  /**
   * Accepts the same two types as supportsResultSetConcurrency. Adding a type to one switch
   * without the other would make the two answers disagree.
   */
  public boolean supportsResultSetType (int type)
  						 throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsResultSetType]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      switch (type) {
        case ResultSet.TYPE_FORWARD_ONLY:
        case ResultSet.TYPE_SCROLL_INSENSITIVE:
        	return true;
        default:
          return false;
      }
    }
  } // supportsResultSetType

  /**
   * All five schema-usage answers are true, in contrast to the catalog answers.
   */
  public boolean supportsSchemasInDataManipulation () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsSchemasInDataManipulation]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsSchemasInDataManipulation

  public boolean supportsSchemasInIndexDefinitions () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsSchemasInIndexDefinitions]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsSchemasInIndexDefinitions

  public boolean supportsSchemasInPrivilegeDefinitions () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsSchemasInPrivilegeDefinitions]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsSchemasInPrivilegeDefinitions

  public boolean supportsSchemasInProcedureCalls () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsSchemasInProcedureCalls]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsSchemasInProcedureCalls

  public boolean supportsSchemasInTableDefinitions () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsSchemasInTableDefinitions]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsSchemasInTableDefinitions

  /**
   * false, along with positioned update and delete.
   */
  public boolean supportsSelectForUpdate () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsSelectForUpdate]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // supportsSelectForUpdate

  /**
   * true, and getProcedures and getProcedureColumns return real result sets.
   */
  public boolean supportsStoredProcedures () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsStoredProcedures]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsStoredProcedures

  /**
   * The four subquery answers, for comparisons, EXISTS, IN and quantified predicates, are all
   * true.
   */
  public boolean supportsSubqueriesInComparisons () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsSubqueriesInComparisons]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsSubqueriesInComparisons

  public boolean supportsSubqueriesInExists () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsSubqueriesInExists]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsSubqueriesInExists

  public boolean supportsSubqueriesInIns () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsSubqueriesInIns]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsSubqueriesInIns

  public boolean supportsSubqueriesInQuantifieds () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsSubqueriesInQuantifieds]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsSubqueriesInQuantifieds

  /**
   * Constant true while open.
   */
  public boolean supportsTableCorrelationNames () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsTableCorrelationNames]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsTableCorrelationNames

  /**
   * bl starts as false and the default case also sets false. A level enters the switch with no
   * other check, so any int is accepted as input.
   */
  public boolean supportsTransactionIsolationLevel (int level)
  								 throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsTransactionIsolationLevel]";
	boolean bl = false;
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
    	// READ_UNCOMMITTED, READ_COMMITTED and REPEATABLE_READ give true. TRANSACTION_SERIALIZABLE
    	// (8), TRANSACTION_NONE (0) and any other value give false. The set includes the level
    	// getDefaultTransactionIsolation reports.
    	switch (level) {
		case Connection.TRANSACTION_READ_UNCOMMITTED:
		case Connection.TRANSACTION_READ_COMMITTED:
		case Connection.TRANSACTION_REPEATABLE_READ:
  			bl = true;
  			break;
		default:
  			bl = false;
    	}
    	return bl;
    }
  } // supportsTransactionIsolationLevel

  /**
   * Constant true while the connection is open.
   */
  public boolean supportsTransactions () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsTransactions]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsTransactions

  /**
   * UNION and UNION ALL are both reported as supported.
   */
  public boolean supportsUnion () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsUnion]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsUnion

  public boolean supportsUnionAll () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.supportsUnionAll]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return true;
    }
  } // supportsUnionAll

  /**
   * Like insertsAreDetected, this ignores resultSetType and answers false.
   */
  public boolean updatesAreDetected (int resultSetType)
  					   					throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.updatesAreDetected]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // updatesAreDetected

  /**
   * Both local-file answers are false.
   */
  public boolean usesLocalFilePerTable () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.usesLocalFilePerTable]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // usesLocalFilePerTable

  public boolean usesLocalFiles () throws SQLException {
	String	methodNameTrace = "[JdbcDbpsvDatabaseMetaData.usesLocalFiles]";
    if(m_Con.isClosed()) {
      String msgstr = "KFPJ20006-E Connection is closed." + methodNameTrace;
      m_PublicTrace.traceOutPut();
      throw new SQLException(msgstr, "R2400", -1020006);
    }
    else {
      return false;
    }
  } // usesLocalFiles

	// JDBC 3.0 and 4.0 methods that this driver does not offer.
	public boolean autoCommitFailureClosesAllResultSets() throws java.sql.SQLException {
		// From here to the end, each method only throws SQLFeatureNotSupportedException with its
		// bracketed name as the message. There is no closed check, no SQLState and no vendor code,
		// so callers testing for error code -1020006 will not see it from these methods.
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.autoCommitFailureClosesAllResultSets]");
	}
	public boolean generatedKeyAlwaysReturned() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.generatedKeyAlwaysReturned]");
	}
	/**
	 * getAttributes throws instead of returning an empty result set, so callers that browse
	 * attributes have to catch the exception.
	 */
	public java.sql.ResultSet getAttributes(String p1, String p2, String p3, String p4) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.getAttributes]");
	}
	public java.sql.ResultSet getClientInfoProperties() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.getClientInfoProperties]");
	}
	/**
	 * Database version numbers are not given, either here or by getDatabaseProductVersion, which
	 * returns null.
	 */
	public int getDatabaseMajorVersion() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.getDatabaseMajorVersion]");
	}
	public int getDatabaseMinorVersion() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.getDatabaseMinorVersion]");
	}
	public java.sql.ResultSet getFunctionColumns(String p1, String p2, String p3, String p4) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.getFunctionColumns]");
	}
	public java.sql.ResultSet getFunctions(String p1, String p2, String p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.getFunctions]");
	}
	/**
	 * Throws, so callers cannot learn the JDBC version level from this metadata.
	 */
	public int getJDBCMajorVersion() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.getJDBCMajorVersion]");
	}
	public int getJDBCMinorVersion() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.getJDBCMinorVersion]");
	}
	public java.sql.ResultSet getPseudoColumns(String p1, String p2, String p3, String p4) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.getPseudoColumns]");
	}
	/**
	 * Holdability is not reported here or by supportsResultSetHoldability. The holdable-cursor
	 * setting shows up only through supportsOpenStatementsAcrossCommit.
	 */
	public int getResultSetHoldability() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.getResultSetHoldability]");
	}
	public java.sql.RowIdLifetime getRowIdLifetime() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.getRowIdLifetime]");
	}
	/**
	 * Throws, so callers cannot learn which SQLState convention the exceptions use, such as the
	 * "R2400" given by the closed-connection guard.
	 */
	public int getSQLStateType() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.getSQLStateType]");
	}
	/**
	 * This two-argument overload throws, while getSchemas() with no arguments returns a result
	 * set.
	 */
	public java.sql.ResultSet getSchemas(String p1, String p2) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.getSchemas]");
	}
	public java.sql.ResultSet getSuperTables(String p1, String p2, String p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.getSuperTables]");
	}
	public java.sql.ResultSet getSuperTypes(String p1, String p2, String p3) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.getSuperTypes]");
	}
	/**
	 * Throws rather than answering false, so even asking whether unwrap would work raises an
	 * exception.
	 */
	public boolean isWrapperFor(Class<?> p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.isWrapperFor]");
	}
	public boolean locatorsUpdateCopy() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.locatorsUpdateCopy]");
	}
	/**
	 * Throws rather than answering whether generated keys are supported.
	 */
	public boolean supportsGetGeneratedKeys() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.supportsGetGeneratedKeys]");
	}
	/**
	 * Throws, although supportsMultipleResultSets returns true.
	 */
	public boolean supportsMultipleOpenResults() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.supportsMultipleOpenResults]");
	}
	public boolean supportsNamedParameters() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.supportsNamedParameters]");
	}
	/**
	 * Throws for every holdability value passed in.
	 */
	public boolean supportsResultSetHoldability(int p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.supportsResultSetHoldability]");
	}
	/**
	 * Savepoint support is not reported; the method throws.
	 */
	public boolean supportsSavepoints() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.supportsSavepoints]");
	}
	public boolean supportsStatementPooling() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.supportsStatementPooling]");
	}
	public boolean supportsStoredFunctionsUsingCallSyntax() throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.supportsStoredFunctionsUsingCallSyntax]");
	}
	/**
	 * Throws for every class, including DatabaseMetaData itself, so callers cannot reach
	 * JdbcDbpsvDatabaseMetaData through unwrap.
	 */
	public <T> T unwrap(Class<T> p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvDatabaseMetaData.unwrap]");
	}
}
