/*
 * Holds the driver's type-mapping tables and the static lookups that read them. The tables cover
 * conversion-permission matrices for ResultSet getters and PreparedStatement.setObject, mappings
 * between java.sql.Types codes and the server's native type bytes and names, and a
 * type-convertibility matrix. Apart from the case-sensitivity switch, each lookup scans a small
 * array for the caller's code and uses the position found as an index into a parallel table. A
 * code missing from the scanned array yields a fixed fallback: CONVERT_NG, Types.OTHER, 0, null or
 * false. The methods only read the tables, so they may be called in any order.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.Types;

/**
 * The JAVA_xxx constants number the rows of GET_XXX_CHECK_TABLE and SET_OBJECT_CHECK_TABLE, and
 * positions 0 to 24 of JDBC_TYPES_TABLE number their columns, so inserting or reordering a
 * constant or a Types entry shifts every matrix that shares that axis. JDBC_TO_NATIVE_TYPE_TABLE
 * has one entry per JDBC_TYPES_TABLE position, and HIRDB_SUPPORTS_CONVERT_TABLE is 25 by 25 over
 * the same positions. HIRDB_TYPE_TABLE holds 32 native codes, two per type, while
 * HIRDB_TYPE_NAME_TABLE and HIRDB_TO_JDBC_TYPE_TABLE hold 16 entries, one per pair.
 */
class JdbcDbpsvSQLTypes {
  /**
   *  型変換不可を表す定数。
   */
  protected static final byte CONVERT_NG                = 0;
  /**
   *  型変換可を表す定数。
   */
  protected static final byte CONVERT_OK                = 1;
  /**
   *  型変換推奨を表す定数。
   */
  protected static final byte CONVERT_RECOMMEND         = 2;

  /**
   *  Jvaのデータ型 byte。
   */
  protected static final int JAVA_BYTE   = 0;
  /**
   *  Javaのデータ型 short。
   */
  protected static final int JAVA_SHORT  = JAVA_BYTE   + 1;
  /**
   *  Javaのデータ型 int。
   */
  protected static final int JAVA_INTEGER = JAVA_SHORT  + 1;
  /**
   *  Jvaのデータ型 long。
   */
  protected static final int JAVA_LONG   = JAVA_INTEGER + 1;
  /**
   *  Jvaのデータ型 float。
   */
  protected static final int JAVA_FLOAT   = JAVA_LONG  + 1;
  /**
   *  Javaのデータ型 double。
   */
  protected static final int JAVA_DOUBLE  = JAVA_FLOAT   + 1;
  /**
   *  Javaのデータ型 BigDecimal。
   */
  protected static final int JAVA_BIG_DECIMAL   = JAVA_DOUBLE   + 1;
  /**
   *  Javaのデータ型 boolean。
   */
  protected static final int JAVA_BOOLEAN  = JAVA_BIG_DECIMAL   + 1;
  /**
   *  Javaのデータ型 String。
   */
  protected static final int JAVA_STRING  = JAVA_BOOLEAN   + 1;
  /**
   *  Javaのデータ型 byte[]。
   */
  protected static final int JAVA_BYTES  = JAVA_STRING + 1;
  /**
   *  Javaのデータ型 Date。
   */
  protected static final int JAVA_DATE  = JAVA_BYTES   + 1;
  /**
   *  Javaのデータ型 Time。
   */
  protected static final int JAVA_TIME  = JAVA_DATE    + 1;
  /**
   *  Javaのデータ型 Timestamp。
   */
  protected static final int JAVA_TIMESTAMP  = JAVA_TIME   + 1;
  /**
   *  Javaのストリーム型 ASCII。
   */
  protected static final int JAVA_ASCII_STREAM  = JAVA_TIMESTAMP   + 1;
  /**
   *  Javaのストリーム型 UNICODE。
   */
  protected static final int JAVA_UNICODE_STREAM  = JAVA_ASCII_STREAM   + 1;
  /**
   *  Javaのストリーム型 バイナリ。
   */
  protected static final int JAVA_BINARY_STREAM  = JAVA_UNICODE_STREAM   + 1;
  /**
   *  Javaのオブジェクト型 オブジェクト。
   *  setObject,getObjectでの利用。
   */
  protected static final int JAVA_OBJECT  = JAVA_BINARY_STREAM   + 1;
  /**
   *  Javaのキャラクタストリーム型。
   */
  protected static final int JAVA_CHARACTER_STREAM  = JAVA_OBJECT   + 1;
  /**
   *  Javaの配列型。
   */
  protected static final int JAVA_ARRAY  = JAVA_CHARACTER_STREAM   + 1;
  /**
   *  JavaのBLOB型
   */
  protected static final int JAVA_BLOB  = JAVA_ARRAY   + 1;
  /**
   * Java CLOB type, row 20 of both check matrices; its column 23, Types.CLOB, is CONVERT_RECOMMEND
   * in the getter matrix and CONVERT_OK in the setObject matrix. The getter matrix has 22 rows
   * (JAVA_BYTE through JAVA_REF) and the setObject matrix has 24 rows (through JAVA_CLASS). So
   * JAVA_STRUCT and later constants fall past the getter matrix, and JAVA_CHAR and
   * JAVA_DATA_STREAM fall past both; the range checks in the two check methods turn such rows into
   * CONVERT_NG.
   */
  protected static final int JAVA_CLOB  = JAVA_BLOB   + 1;
  /**
   *  Javaの参照型
   */
  protected static final int JAVA_REF  = JAVA_CLOB   + 1;
  /**
   *  Javaの構造体型
   */
  protected static final int JAVA_STRUCT  = JAVA_REF   + 1;
  /**
   *  Javaのオブジェクト型
   */
  protected static final int JAVA_CLASS  = JAVA_STRUCT   + 1;
  /**
   *  Javaのキャラクタ型
   */
  protected static final int JAVA_CHAR  = JAVA_CLASS   + 1;
  /**
   *  Javaのデータ型 ストリーム。
   */
  protected static final int JAVA_DATA_STREAM  = JAVA_CHAR + 1;

  /**
   *  JDBCデータ型テーブル
   */
  protected static final int[] JDBC_TYPES_TABLE = {
    Types.BIT,                //  0
    Types.TINYINT,            //  1
    Types.SMALLINT,           //  2
    Types.INTEGER,            //  3
    Types.BIGINT,             //  4
    Types.FLOAT,              //  5
    Types.REAL,               //  6
    Types.DOUBLE,             //  7
    Types.NUMERIC,            //  8
    Types.DECIMAL,            //  9
    Types.CHAR,               // 10
    Types.VARCHAR,            // 11
    Types.LONGVARCHAR,        // 12
    Types.DATE,               // 13
    Types.TIME,               // 14
    Types.TIMESTAMP,          // 15
    Types.BINARY,             // 16
    Types.VARBINARY,          // 17
    Types.LONGVARBINARY,      // 18
    Types.JAVA_OBJECT,        // 19
    Types.STRUCT,             // 20
    Types.ARRAY,              // 21
    Types.BLOB,               // 22
    Types.CLOB,               // 23
    Types.REF,                // 24
  };
  /**
   *  ResultSetクラスのgetXXX メソッドのチェックテーブル
   */
  protected static final byte[][] GET_XXX_CHECK_TABLE = {
    // 行: JAVA_xxx, 列: JDBC_TYPES_TABLEのインデックス
    //       0   1   2   3   4   5   6   7   8   9  10  11  12  13  14  15  16  17  18  19  20  21  22  23  24
    {CONVERT_OK, CONVERT_RECOMMEND, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_OK, CONVERT_OK, CONVERT_RECOMMEND, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_RECOMMEND, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_RECOMMEND, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_RECOMMEND, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_RECOMMEND, CONVERT_OK, CONVERT_RECOMMEND, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_RECOMMEND, CONVERT_RECOMMEND, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_RECOMMEND, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_RECOMMEND, CONVERT_RECOMMEND, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_RECOMMEND, CONVERT_RECOMMEND, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_RECOMMEND, CONVERT_NG, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_RECOMMEND, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_RECOMMEND, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_OK, CONVERT_RECOMMEND, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_OK, CONVERT_RECOMMEND, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_OK, CONVERT_RECOMMEND, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_RECOMMEND, CONVERT_RECOMMEND, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_OK, CONVERT_RECOMMEND, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_RECOMMEND, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_NG, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_RECOMMEND, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_RECOMMEND, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_RECOMMEND},
  };

  /**
   *  PreparedStatementクラスのsetObject メソッドのチェックテーブル
   */
  protected static final byte[][] SET_OBJECT_CHECK_TABLE = {
    // 行: JAVA_xxx, 列: JDBC_TYPES_TABLEのインデックス
    //       0   1   2   3   4   5   6   7   8   9  10  11  12  13  14  15  16  17  18  19  20  21  22  23  24
    {CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    {CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
  };

  /**
   *  JDATA TYPE TO HIRDB native sql type no TABLE
   */
  protected static final byte JDBC_TO_NATIVE_TYPE_TABLE[] = {
    //  0    1    2    3    4    5    6    7    8    9   10   11   12   13   14   15   16   17   18   19   20   21   22   23   24
    //   x    x  xf5  xf1    x  xe1  xe3  xe1  xe5  xe5  xc5  xc1  xc1  xc5  xc5  xc5  x93  x93  x93    x    x    x    x    x    x
    0,   0,  -11,  -15,  0,  -31, -29, -31, -27, -27, -59, -63, -63, -59, -59, -59, -109,-109, -109, 0,   0,    0,   0,   0,   0,
  };

  /**
   *  HiRDB native data type TABLE (サーバ側と合わせること)
   */
  protected static final byte HIRDB_TYPE_TABLE[] = {
    //  0   1   2   3   4   5   6   7   8   9  10  11  12  13  14  15  16  17  18  19
    0x70,0x71,0x78,0x79,-110,-109,-96,-95,-92,-91,-80,-79,-76,-75,-64,-63,-60,-59,-32,-31,
    //20  21  22  23  24  25  26  27  28  29  30  31
    -30,-29,-28,-27,-16,-15,-12,-11,124,125,-112,-111,

  };

  /**
   *  HiRDB native data type一覧
   */
  protected static final String HIRDB_TYPE_NAME_TABLE[] = {
    "DATE", "TIME", "BLOB","MVARCHAR","MCHAR","NVARCHAR","NCHAR","VARCHAR","CHAR","FLOAT","REAL","DECIMAL","INTEGER","SMALLINT","TIMESTAMP","BINARY"
  };

  /**
   *  HiRDB data type to JDBC data type mapping table
   */
  protected static final int HIRDB_TO_JDBC_TYPE_TABLE[] = {
    Types.DATE,          Types.TIME,         Types.LONGVARBINARY, Types.VARCHAR,Types.CHAR,Types.VARCHAR,Types.CHAR,      Types.VARCHAR,Types.CHAR,
    Types.FLOAT,         Types.REAL,         Types.DECIMAL,     Types.INTEGER,Types.SMALLINT,Types.TIMESTAMP,Types.LONGVARBINARY
  };

  /**
   *  型記述文字列の変換可否テーブル
   */
  protected static final byte[][] HIRDB_SUPPORTS_CONVERT_TABLE = {
    // 行: 変換元JDBC_TYPES_TABLEのインデックス, 列: 変換先JDBC_TYPES_TABLEのインデックス
    //       0   1   2   3   4   5   6   7   8   9  10  11  12  13  14  15  16  17  18  19  20  21  22  23  24
    { CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_OK, CONVERT_OK, CONVERT_OK, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},
    { CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG, CONVERT_NG},

  };

  /**
   *  <PRE>
   *
   *  PROCESSING PROTOCOL(getXXXのチェック)
   *   1. CHECK FROM getXXX_CHECK_TABLE, TABLE NOT NULL.
   *   2. RETURN INDICATE[CONVERT_OK, CONVERT_RECOMMEND, CONVERT_NG].
   *
   *  FEATURE(特徴)
   *   1. EFFECTIVE CHECKING GET XXX ACCESS.
   *
   *  </PRE>
   *
   *  @param row type type_table
   *  @param dt jdbc type
   *
   *  @return check result value(CONVERT_OK/CONVERT_RECOMMEND/CONVERT_NG)
   *
   */
  protected static final byte check_getXXX(int row,int dt) {
    // The method name goes to the trace routine only while the shared JdbcDbpsvRas.m_MethodTrace
    // flag is set; the lookup below does not depend on that flag.
    final String mthName = "[JdbcDbpsvSQLTypes.check_getXXX]";
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace(mthName);
    }

    // Declared outside the loop so that its value after the loop gives the outcome: the matching
    // column, or Length when dt is not one of the listed Types codes.
    int iLoop;
    // Length is 25, the number of JDBC type columns shared by every matrix in this class.
    int Length = JDBC_TYPES_TABLE.length;

    // Linear search for the column of dt. The Types codes in JDBC_TYPES_TABLE are distinct, so at
    // most one position matches; for dt = Types.INTEGER the loop stops at 3.
    for(iLoop = 0; iLoop < Length; ++iLoop) {
      if(JDBC_TYPES_TABLE[iLoop] == dt) {
        break;
      }
    }

    // An unknown dt, or a row outside the matrix, gives CONVERT_NG instead of an array index
    // exception. The matrix has 22 rows, so a negative row, JAVA_STRUCT (22), JAVA_CLASS,
    // JAVA_CHAR and JAVA_DATA_STREAM always return CONVERT_NG here.
    if(iLoop == Length || row < 0 || row >= GET_XXX_CHECK_TABLE.length) {
      return CONVERT_NG;
    } else {
      // The row is the Java type and the column is dt's position. Row JAVA_INTEGER (2) gives
      // CONVERT_RECOMMEND for Types.INTEGER (column 3), CONVERT_OK for Types.VARCHAR (column 11)
      // and CONVERT_NG for Types.DATE (column 13). JAVA_OBJECT (16) is the only row with no
      // CONVERT_NG entry.
      return GET_XXX_CHECK_TABLE[row][iLoop];
    }
  }

  /**
   *  <PRE>
   *
   *  PROCESSING PROTOCOL(setObjectのチェック)
   *   1. CHECK FROM setObject_CHECK_TABLE, TABLE NOT NULL.
   *   2. RETURN INDICATE[CONVERT_OK, CONVERT_RECOMMEND, CONVERT_NG].
   *
   *  FEATURE(特徴)
   *   1. EFFECTIVE CHECKING SET OBJECT ACCESS.
   *
   *  </PRE>
   *
   *  @param row type type_table
   *  @param dt jdbc type
   *
   *  @return check result value(CONVERT_OK/CONVERT_RECOMMEND/CONVERT_NG)
   *
   */
  protected static final byte check_setObject(int row,int dt) {

    // Follows the same search-then-index steps as check_getXXX, but reads SET_OBJECT_CHECK_TABLE,
    // whose rows are the JAVA_xxx constants and whose columns are JDBC_TYPES_TABLE positions.
    final String mthName = "[JdbcDbpsvSQLTypes.check_setObject]";
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace(mthName);
    }

    // After the loop this holds dt's column, or Length (25) when dt is unlisted, which the test
    // below treats as not convertible.
    int iLoop;
    int Length = JDBC_TYPES_TABLE.length;

    for(iLoop = 0; iLoop < Length; ++iLoop) {
      if(JDBC_TYPES_TABLE[iLoop] == dt) {
        break;
      }
    }

    // The setObject matrix has 24 rows, so a negative row, JAVA_CHAR (24) or JAVA_DATA_STREAM (25)
    // yields CONVERT_NG. This matrix holds only CONVERT_OK and CONVERT_NG, so this method never
    // returns CONVERT_RECOMMEND.
    if(iLoop == Length || row < 0 || row >= SET_OBJECT_CHECK_TABLE.length) {
      return CONVERT_NG;
    } else {
      // Row JAVA_STRING (8) with Types.TIMESTAMP (column 15) gives CONVERT_OK, while
      // JAVA_TIMESTAMP (12) with Types.INTEGER (column 3) gives CONVERT_NG. Rows 13 to 17 (the
      // three stream rows, JAVA_OBJECT and the character-stream row) are CONVERT_NG in every
      // column. The JAVA_STRUCT and JAVA_CLASS rows allow only Types.STRUCT and Types.JAVA_OBJECT
      // respectively.
      return SET_OBJECT_CHECK_TABLE[row][iLoop];
    }
  }

  /**
   *  hirdb native_datatype converts it to jdbc_datatype.
   *
   *@param nativeType  native type defines according to hirdb dbms.
   *@param version     1のとき、型テーブルのインデックスを2で割って参照する。
   *@return            jdbc type defines to type.* in java.sql.
   */
  protected static final int getJDBCType(byte nativeType, byte version) {

    // Traced only when the shared flag is on; the mapping below runs either way.
    final String mthName = "[JdbcDbpsvSQLTypes.getJDBCType]";
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace(mthName);
    }

    int  jdbctype;
    // These are local references to the shared static tables, and this method only reads them.
    byte hirdbtypetable[] = HIRDB_TYPE_TABLE;
    int  convjdbctable[] = HIRDB_TO_JDBC_TYPE_TABLE;
    // Length is 32, the number of native codes; the mapping table it feeds has only 16 entries.
    int  Length = hirdbtypetable.length;

    int iLoop=0;
    // Linear search for nativeType among the 32 native codes, which are all distinct. iLoop is
    // left at the matched position, or at Length when nothing matches.
    for(; iLoop < Length; ++iLoop) {
      if(hirdbtypetable[iLoop] == nativeType) {
        break;
      }
    }

    //
    //  変換対象外の場合、Types.OTHERを返す。
    //
    if(iLoop == Length) {
      // A native code that is not in HIRDB_TYPE_TABLE maps to Types.OTHER rather than causing a
      // failure.
      jdbctype = Types.OTHER;
    } else {
      // With version 1 the two codes of each pair share one mapping entry: positions 2k and 2k+1
      // both become k, which fits the 16-entry HIRDB_TO_JDBC_TYPE_TABLE. For example, code -63
      // sits at position 15, and 15/2 = 7 gives Types.VARCHAR.
      if(version == 1) {
        iLoop = iLoop/2;
      }
      // For any other version the position is used unchanged, so the code must lie at positions 0
      // to 15, within the 16-entry table. Position 3 (0x79) then gives Types.VARCHAR, whereas with
      // version 1 it gives entry 1, Types.TIME.
      jdbctype = convjdbctable[iLoop];
    }

    // The result is a java.sql.Types code, or Types.OTHER for an unknown native code.
    return jdbctype;
  }
  /**
   *  jdbc_datatype converts it to hirdb native_datatype.
   *
   *@param jdbcType    jdbc type defines to type.* in java.sql.
   *@param iSMode      未使用。
   *@return            native type defines according to hirdb dbms.
   */
  protected static final byte getNativeSQLType(int jdbcType, byte iSMode) {

    // The trace call is guarded by the shared flag; iSMode is never read in this method.
    final String mthName = "[JdbcDbpsvSQLTypes.getNativeSQLType]";
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace(mthName);
    }

    byte  nativetype;

    int iLoop;
    int Length = JDBC_TYPES_TABLE.length;

    // Finds the position of jdbcType in JDBC_TYPES_TABLE; that position indexes the parallel
    // 25-entry JDBC_TO_NATIVE_TYPE_TABLE.
    for(iLoop = 0; iLoop < Length; ++iLoop) {
      if(JDBC_TYPES_TABLE[iLoop] == jdbcType) {
        break;
      }
    }

    //
    //  変換対象外の場合、0を返す
    //
    if(iLoop == Length) {
      // Unlisted Types codes give 0, which is also the value the table holds for listed types with
      // no native code (BIT, TINYINT, BIGINT and positions 19 to 24). A 0 result therefore cannot
      // tell the two cases apart.
      nativetype = 0;
    } else {
      // Types.INTEGER is at position 3 and maps to -15. The code -15 is at position 25 of
      // HIRDB_TYPE_TABLE, and getJDBCType with version 1 turns 25/2 = 12 back into Types.INTEGER.
      nativetype = JDBC_TO_NATIVE_TYPE_TABLE[iLoop];
    }

    // Every nonzero entry in the table is negative, so a nonzero result is always a negative byte.
    return nativetype;
  }
  /**
   *  hirdb native_datatype to hirdb native sql type name.
   *
   *@param ktype       native type defines according to hirdb dbms.
   *@param iSMode      1のとき、型テーブルのインデックスを2で割って参照する。
   *@return            returns the type hirdb native sql name.
   *                     if it fails to retrieve valid data,
   *                     this returns null.
   */
  protected static final String getNativeSQLTypeName(byte ktype, byte iSMode) {

    // Tracing follows the same pattern as the other lookups and does not change the result.
    final String mthName = "[JdbcDbpsvSQLTypes.getNativeSQLTypeName]";
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace(mthName);
    }

    // Reads the same 32-entry code table as getJDBCType, together with the 16 names that line up
    // with its halved positions.
    byte  hirdbtypetable[] = HIRDB_TYPE_TABLE;
    String hirdbtypenametable[] = HIRDB_TYPE_NAME_TABLE;
    int  Length = hirdbtypetable.length;
    String returnhirdbnativesqlname;


    int iLoop=0;
    // Linear search over the distinct native codes; iLoop ends at the match, or at Length (32)
    // when none is found.
    for(; iLoop < Length; ++iLoop) {
      if(hirdbtypetable[iLoop] == ktype) {
        break;
      }
    }

    //
    //  変換対象外の場合、nullを返す。
    //
    if(iLoop == Length) {
      // An unknown code yields null, so callers must handle a null name.
      returnhirdbnativesqlname = null;
    } else {
      // iSMode 1 halves the position exactly as version 1 does in getJDBCType, so both methods
      // describe the same type for a code. For example, -109 at position 5 becomes 2, the name
      // "BLOB", which pairs with Types.LONGVARBINARY.
      if(iSMode == 1) {
        iLoop = iLoop/2;
      }
      // With any other iSMode the raw position indexes the 16-entry name table, so it must be
      // below 16. Code 0x70 at position 0 gives "DATE" in either mode.
      returnhirdbnativesqlname = hirdbtypenametable[iLoop];
    }

    // The result is one of the 16 names, or null.
    return returnhirdbnativesqlname;
  }

  /**
   *  文字列型が取り扱われるとき、大文字/小文字を区別する。
   *
   *@param  nativeType  hirdbデータタイプ
   *@param  version     1のときのみ判定する。
   *
   *@return             true or false
   */
  protected static boolean isCaseSensitive(byte nativeType, byte version) {
    final String mthName = "[JdbcDbpsvSQLTypes.isCaseSensitive]";
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace(mthName);
    }

    // Starts at false, so every path not matched below reports case-insensitive.
    boolean returnmode = false;
    // Only version 1 inspects the code; any other version returns false.
    switch(version) {
    case 1:
      // The twelve codes accepted are positions 6 to 17 of HIRDB_TYPE_TABLE. After halving these
      // are the MVARCHAR, MCHAR, NVARCHAR, NCHAR, VARCHAR and CHAR entries of the name table;
      // numeric, date, time and binary codes fall to default.
      switch(nativeType) {
      // varchar or char
      case -64:
      case -63:
      case -60:
      case -59:
        // nvarchar or nchar
      case -80:
      case -79:
      case -76:
      case -75:
        // mchar or mvarchar
      case -92:
      case -91:
      case -96:
      case -95:
        // All the case labels fall through to this single assignment, and each listed type appears
        // with both of its paired codes.
        returnmode = true;
        break;
      // 以外はfalse
      default:
        returnmode = false;
        break;
      }
      break;
    // This branch has no statements, so versions other than 1 keep the initial false.
    default:
    }
    // Returns true only for version 1 combined with one of the twelve character-type codes.
    return returnmode;
  }

  /**
   *  jdbc原データ型からjdbc変換先データ型への変換可否を返す。
   *
   *@param fromType    jdbc原データ型
   *@param toType      jdbc変換先データ型
   *@param isMode      未使用。
   *@return            変換可能な場合true、不可能な場合false。
   */
  protected static final boolean supportsConvert(int fromType, int toType,
                                                 byte isMode) {

    // Trace guarded by the shared flag; isMode is never read in this method.
    final String mthName = "[JdbcDbpsvSQLTypes.supportsConvert]";
    if(JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace(mthName);
    }

    // Local reference to the 25-by-25 matrix indexed by JDBC_TYPES_TABLE positions, with the
    // source type as row and the target type as column.
    byte hirdbconverttable[][] = HIRDB_SUPPORTS_CONVERT_TABLE;

    boolean  returnmode;

    // Both offsets are reused as loop counters; after each loop they hold a matched position or
    // Length (25).
    int Length = JDBC_TYPES_TABLE.length;
    int toOffset   = 0;
    int fromOffset = 0;
    //  Typeの変換対象判定
    for(fromOffset = 0; fromOffset < Length; ++fromOffset) {
      // Gives the position of the source type, or Length if it is not listed.
      if(JDBC_TYPES_TABLE[fromOffset] == fromType) {
        break;
      }
    }
    //  Typeの変換対象判定
    for(toOffset = 0; toOffset < Length; ++toOffset) {
      // Searched independently of the source, so fromType and toType may be the same code.
      if(JDBC_TYPES_TABLE[toOffset] == toType) {
        break;
      }
    }
    //
    //  どちらかが変換対象外の場合、falseを返す。
    //
    if(fromOffset == Length || toOffset == Length) {
      // A Types code outside JDBC_TYPES_TABLE on either side, for example Types.BOOLEAN or
      // Types.NCHAR, is reported as not convertible.
      returnmode = false;
    } else {
      // Only CONVERT_OK counts as convertible, and the matrix holds only OK and NG values.
      // Types.INTEGER to Types.VARCHAR reads row 3, column 11, CONVERT_OK, so the result is true.
      // Types.DATE to Types.INTEGER reads row 13, column 3, CONVERT_NG, so it is false. Rows 19 to
      // 24 (Types.JAVA_OBJECT through Types.REF) are CONVERT_NG everywhere, even to themselves.
      if(hirdbconverttable[fromOffset][toOffset] == CONVERT_OK) {
        returnmode = true;
      } else {
        returnmode = false;
      }
    }
    return (returnmode);
  }
}
