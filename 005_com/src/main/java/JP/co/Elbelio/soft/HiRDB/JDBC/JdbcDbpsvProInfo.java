package JP.co.Elbelio.soft.HiRDB.JDBC;

// ここで定義する値を変更する場合には、現状の他の項目に影響がないか十分に確認すること！！
class JdbcDbpsvProInfo {

	// JDBCドライバ名(ドライバ内部で表示する識別子)
	protected	static	String					DRIVER_NAME = "HiRDB_for_JDBC";

	// JDBCドライバ名(UAPLIB内部ＡＰ名)
	protected	static	String					AP_NAME = "HiRDB_for_JDBC";

	// JDBCドライババージョン番号
	protected	static	String					DRIVER_VERSION = "08.02.0000";

	// JDBCドライバメジャーバージョン番号
	protected	static	int						DRIVER_MAJOR_VERSION = 8;

	// JDBCドライバマイナーバージョン番号
	protected	static	int						DRIVER_MINOR_VERSION = 2;
}
