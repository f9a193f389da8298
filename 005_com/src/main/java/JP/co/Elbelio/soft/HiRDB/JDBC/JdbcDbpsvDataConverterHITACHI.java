/*
 * Converts column values that arrive as type-coded byte arrays into Java types for a JDBC driver.
 * Each getter switches on the type code, whose groups are string, decimal, SMALLINT, INTEGER,
 * REAL, DOUBLE, DATE, TIME, TIMESTAMP, binary and locator codes. The getter for a column's own
 * type decodes the bytes directly, through JdbcDbpsvConvert or the string converter, and many
 * other conversions reuse that getter: getLong on a REAL column, for example, calls getFloat and
 * then narrows the result. Each narrowing conversion throws SQLException with state R2400 when the
 * value is out of range, unless overflow checking was turned off at construction. In the value
 * getters, type codes with no case give 0, false or null rather than an error.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * Overrides the per-type getters of JdbcDbpsvDataConverter. The string converter m_StrConv, the
 * trace m_PublicTrace and the field-size limit m_setMaxFiledSize are not declared here, so they
 * are inherited.
 */
class JdbcDbpsvDataConverterHITACHI extends JdbcDbpsvDataConverter
{
	/**
	 * When true, getObject returns locator-type columns as their raw bytes and raises
	 * m_LocatorData. When false, those columns fall through to the binary handling.
	 */
	private boolean m_LocatorAccess;
	/**
	 * When true, every range check before a narrowing cast is skipped and out-of-range values are
	 * cast as they are. For example, a double 300 read as a byte becomes 44 (300 - 256), and a
	 * double above Integer.MAX_VALUE read as an int becomes Integer.MAX_VALUE.
	 */
	private boolean m_NotOverFlowCheck;

	/**
	 * Set by getObject. It is true only after that method returned a locator column's raw bytes,
	 * and false after any other locator or binary column. Other type codes leave the previous
	 * value in place, so read it right after the getObject call it describes.
	 */
	protected boolean m_LocatorData;

	/** オブジェクトを生成します。
	 * @param DbpsvCharCode Dbpsv文字コード
	 * @param strConv ストリングコンバータ
	 * @param trace トレースオブジェクト
	 * @param LocatorAccess ロケータアクセスを行うかどうか
	 * @param NotOverFlowCheck オーバーフローチェックを行わないかどうか
	*/
	JdbcDbpsvDataConverterHITACHI(byte DbpsvCharCode,JdbcDbpsvStringConverter strConv,JdbcDbpsvTrace trace,boolean LocatorAccess,boolean NotOverFlowCheck) {
		super(DbpsvCharCode, strConv, trace);

		// Both flags are only stored here and are read on every later conversion, so they hold for
		// the life of this converter.
		m_LocatorAccess = LocatorAccess;
		m_NotOverFlowCheck = NotOverFlowCheck;
	}

	/** 指定したデータをBigDecimalに変換します。
	 * @param DbType     DBPSVから転送されたデータのタイプ
	 * @param Length     DBPSVから転送されたデータの長さ
	 * @param Data       DBPSVから転送されたデータ
	 * @param Precision  精度
	 * @param Scale      スケール
	 * @return 変換後のデータ
	 * @throws SQLException DBPSVから取得したDBの型へ変換時に発生した例外
	*/
	protected BigDecimal getBigDecimal(byte DbType,int Length,byte[] Data,int Precision,int Scale) throws SQLException {

		// The method tag is appended to each error message this method builds and is passed to the
		// method trace.
		String METHOD = "[JdbcDbpsvDataConverterHITACHI.getBigDecimal]";
		BigDecimal dec = null;

		// The static flag JdbcDbpsvRas.m_MethodTrace gates method tracing; every getter in this
		// class opens with the same check.
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace(METHOD);
		}

		// Only the decimal group is decoded from bytes here. String input is parsed, and SMALLINT,
		// INTEGER, REAL and DOUBLE input is decoded by its own getter and then rebuilt from its
		// decimal text.
		switch(DbType) {
			// 文字列型
			case -96:
			case -95:
			case -92:
			case -91:
			case -88:
			case -87:
			case -80:
			case -79:
			case -76:
			case -75:
			case -72:
			case -71:
			case -64:
			case -63:
			case -60:
			case -59:
			case -56:
			case -55:
			{
				String val = (String)getString(DbType,Length,Data,0,0);
				try {
					// BigDecimal(String) rejects surrounding blanks, so the text is trimmed first.
					// Text such as "12a" still fails and is reported as vendor code -1020007,
					// which pairs with message KFPJ20007.
					dec = new BigDecimal((val.trim()));
				}
				catch(NumberFormatException e) {
					String errMsg = "KFPJ20007-E Number format exception." + METHOD;
					// m_PublicTrace.traceOutPut() is called before each SQLException that this
					// class throws.
					m_PublicTrace.traceOutPut();
					throw new SQLException(errMsg,"R2400", -1020007);
				}
				break;
			}

			// 10進数型
			case -42:
			case -41:
			case -40:
			case -39:
			case -28:
			case -27:
			case -26:
			case -25:
			{
				// The decimal bytes become text with Scale passed before Precision, the reverse of
				// this method's parameter order, and that text is then parsed exactly.
				String val = JdbcDbpsvConvert.SQLDecimalToString(Data,Scale,Precision,m_StrConv);
				dec = new BigDecimal(val);
				break;
			}

			// SMALLINT型
			case -12:
			case -11:
			{
				int i = getShort(DbType,Length,Data,0,0);
				// Building from the decimal string keeps the value exact: -5 gives "-5" and so a
				// BigDecimal of -5 with scale 0.
				dec = new BigDecimal(String.valueOf(i));
				break;
			}
			// INTEGER型
			case -16:
			case -15:
			{
				int i = getInt(DbType,Length,Data,0,0);
				dec = new BigDecimal(String.valueOf(i));
				break;
			}
			// REAL型
			case -30:
			case -29:
			{
				float f = getFloat(DbType,Length,Data,0,0);
				// Building from the float's shortest decimal text, not its binary value, keeps
				// short values as written. For example, 0.1f gives "0.1" and so BigDecimal 0.1,
				// not the 0.100000001490116119384765625 that new BigDecimal(0.1f) would produce.
				dec = new BigDecimal(String.valueOf(f));
				break;
			}

			// DOUBLE型
			case -32:
			case -31:
			{
				double d = getDouble(DbType,Length,Data,0,0);
				// Doubles take the same route, so 0.1 gives BigDecimal 0.1 rather than the exact
				// binary expansion.
				dec = new BigDecimal(String.valueOf(d));
				break;
			}
			// Codes outside the groups above, such as DATE or binary, return null.
			default: {
				break;
			}
		}

		return dec;
	}

	/** 指定したデータをbooleanに変換します。
	 * @param DbType     DBPSVから転送されたデータのタイプ
	 * @param Length     DBPSVから転送されたデータの長さ
	 * @param Data       DBPSVから転送されたデータ
	 * @param Precision  精度
	 * @param Scale      スケール
	 * @return 変換後のデータ
	 * @throws SQLException DBPSVから取得したDBの型へ変換時に発生した例外
	*/
	protected boolean getBoolean(byte DbType,int Length,byte[] Data,
								int Precision,int Scale) throws SQLException
	{
		String METHOD = "[JdbcDbpsvDataConverterHITACHI.getBoolean]";
		boolean flag = false;

		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace(METHOD);
		}

		switch(DbType) {
			// 文字列型
			case -96:
			case -95:
			case -92:
			case -91:
			case -88:
			case -87:
			case -80:
			case -79:
			case -72:
			case -71:
			case -64:
			case -63:
			case -60:
			case -59:
			case -56:
			case -55:
			{
				// Boolean.valueOf(String) is true only for "true" in any letter case after the
				// trim; "1", "yes" and empty text all give false.
				String val = getString(DbType,Length,Data,0,0).trim();
				flag = Boolean.valueOf(val);
				break;
			}
			// 先頭4文字で判定する文字列型
			case -76:
			case -75:
			{
				// For these two type codes only the first four characters are compared,
				// ignoring case, with "true". A string shorter than four characters reads as
				// false.
				String val = getString(DbType,Length,Data,0,0);
				flag = val.regionMatches(true, 0, "true", 0, 4);
				break;
			}

			// 10進数型
			case -42:
			case -41:
			case -40:
			case -39:
			case -28:
			case -27:
			case -26:
			case -25:
			{
				BigDecimal val = getBigDecimal(DbType, Length, Data, Precision,Scale);
				// Zero at any scale, such as 0.00, counts as false, and every other value counts
				// as true.
				if(val.doubleValue() == 0)
				{
					flag = false;
				}
				else
				{
					flag = true;
				}
				break;
			}
			// SMALLINT型
			case -12:
			case -11:
			{
				short s = getShort(DbType,Length,Data,0,0);
				if(s == 0)
				{
					flag = false;
				}
				else
				{
					flag = true;
				}
				break;
			}
			// INTEGER型
			case -16:
			case -15:
			{
				int i = getInt(DbType,Length, Data, 0,0);
				if(i == 0)
				{
					flag = false;
				}
				else
				{
					flag = true;
				}
				break;
			}
			// REAL型
			case -30:
			case -29:
			{
				float f = getFloat(DbType,Length,Data,0,0);
				// Both 0.0 and -0.0 compare equal to zero, so both read as false.
				if(f == 0.0)
				{
					flag = false;
				}
				else
				{
					flag = true;
				}
				break;
			}
			// DOUBLE型
			case -32:
			case -31:
			{
				double d = getDouble(DbType,Length,Data,0,0);
				if(d == 0.0)
				{
					flag = false;
				}
				else
				{
					flag = true;
				}
				break;
			}
			// Unlisted codes, including DATE, TIME, TIMESTAMP and binary codes, give false.
			default: {
				break;
			}
		}
		return flag;
	}

	/** 指定したデータをbyteに変換します。
	 * @param DbType     DBPSVから転送されたデータのタイプ
	 * @param Length     DBPSVから転送されたデータの長さ
	 * @param Data       DBPSVから転送されたデータ
	 * @param Precision  精度
	 * @param Scale      スケール
	 * @return byteデータ
	 * @throws SQLException DBPSVから取得したDBの型へ変換時に発生した例外
	*/
	protected byte getByte(byte DbType,int Length,byte[] Data,int Precision,int Scale) throws SQLException {

		String METHOD = "[JdbcDbpsvDataConverterHITACHI.getByte]";
		byte retValue = 0;

		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace(METHOD);
		}

		switch(DbType) {
			// 文字列型
			case -96:
			case -95:
			case -92:
			case -91:
			case -88:
			case -87:
			case -80:
			case -79:
			case -76:
			case -75:
			case -72:
			case -71:
			case -64:
			case -63:
			case -60:
			case -59:
			case -56:
			case -55:
			{
				double d = 0.0;
				String val = getString(DbType,Length,Data,0,0);
				try {
					// Double.parseDouble ignores leading and trailing blanks, so no trim is
					// needed. It also accepts fractions and exponents, so "1e2" parses to 100.0.
					d = Double.parseDouble(val);
				}
				catch(NumberFormatException e) {
					String errMsg = "KFPJ20007-E Number format exception." + METHOD;
					m_PublicTrace.traceOutPut();
					throw new SQLException(errMsg,"R2400", -1020007);
				}
				if (!m_NotOverFlowCheck){
					// The check uses the unrounded value, so 127.5 is rejected even though the
					// cast below would truncate it to 127.
					if (d > Byte.MAX_VALUE || d < Byte.MIN_VALUE) {
						String errMsg = "KFPJ20606-E Unable to get data byte." + METHOD;
						m_PublicTrace.traceOutPut();
						throw new SQLException(errMsg,"R2400",-1020606);
					}
				}
				// The cast truncates toward zero: 12.9 gives 12 and -12.9 gives -12.
				retValue = (byte)d;
				break;
			}

			// 10進数型
			case -42:
			case -41:
			case -40:
			case -39:
			case -28:
			case -27:
			case -26:
			case -25:
			{
				BigDecimal dec = getBigDecimal(DbType, Length, Data, Precision, Scale);
				if (!m_NotOverFlowCheck){
					BigDecimal max = new BigDecimal(String.valueOf(Byte.MAX_VALUE));
					BigDecimal min = new BigDecimal(String.valueOf(Byte.MIN_VALUE));
					// BigDecimal.compareTo returns only -1, 0 or 1, so testing for 1 and -1 means
					// above the maximum or below the minimum.
					if (dec.compareTo(max) == 1 || dec.compareTo(min) == -1) {
						String errMsg = "KFPJ20606-E Unable to get data byte." + METHOD;
						m_PublicTrace.traceOutPut();
						throw new SQLException(errMsg,"R2400",-1020606);
					}
				}
				// intValue() drops any fraction before the cast, so 99.99 gives 99.
				retValue = (byte)dec.intValue();

				break;
			}

			// SMALLINT型
			case -12:
			case -11:
			{
				short s = getShort(DbType,Length,Data,0,0);
				if (!m_NotOverFlowCheck){
					if (s > Byte.MAX_VALUE || s < Byte.MIN_VALUE) {
						String errMsg = "KFPJ20606-E Unable to get data byte." + METHOD;
						m_PublicTrace.traceOutPut();
						throw new SQLException(errMsg,"R2400",-1020606);
					}
				}
				retValue = (byte)s;
				break;
			}
			// INTEGER型
			case -16:
			case -15:
			{
				int i = getInt(DbType,Length,Data,0,0);
				if (!m_NotOverFlowCheck){
					if (i > Byte.MAX_VALUE || i < Byte.MIN_VALUE) {
						String errMsg = "KFPJ20606-E Unable to get data byte." + METHOD;
						m_PublicTrace.traceOutPut();
						throw new SQLException(errMsg,"R2400",-1020606);
					}
				}
				retValue = (byte)i;
				break;
			}
			// REAL型
			case -30:
			case -29:
			{
				float f = getFloat(DbType,Length,Data,0,0);
				if (!m_NotOverFlowCheck){
					// Every byte value is exact as a float, so this comparison against the byte
					// limits is exact.
					if (f > Byte.MAX_VALUE || f < Byte.MIN_VALUE) {
						String errMsg = "KFPJ20606-E Unable to get data byte." + METHOD;
						m_PublicTrace.traceOutPut();
						throw new SQLException(errMsg,"R2400",-1020606);
					}
				}
				retValue = (byte)f;
				break;
			}
			// DOUBLE型
			case -32:
			case -31:
			{
				double d = getDouble(DbType,Length,Data,0,0);
				if (!m_NotOverFlowCheck){
					if (d > Byte.MAX_VALUE || d < Byte.MIN_VALUE) {
						String errMsg = "KFPJ20606-E Unable to get data byte." + METHOD;
						m_PublicTrace.traceOutPut();
						throw new SQLException(errMsg,"R2400",-1020606);
					}
				}
				retValue = (byte)d;
				break;
			}
			default: {
				break;
			}
		}
		// Unlisted codes, such as DATE or binary, return 0 without an error.
		return retValue;
	}

	/** 指定したデータをDateに変換します。
	 * @param DbType DBPSVから転送されたデータのタイプ
	 * @param Length DBPSVから転送されたデータの長さ
	 * @param Data   DBPSVから転送されたデータ
	 * @return 変換後のデータ
	 * @throws SQLException DBPSVから取得したDBの型へ変換時に発生した例外
	*/
	protected Date getDate(byte DbType,int Length,byte[] Data) throws SQLException {
		String METHOD = "[JdbcDbpsvDataConverterHITACHI.getDate]";
		Date dat = null;

		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace(METHOD);
		}

		switch(DbType) {

			// 文字列型
			case -96:
			case -95:
			case -92:
			case -91:
			case -88:
			case -87:
			case -80:
			case -79:
			case -76:
			case -75:
			case -72:
			case -71:
			case -64:
			case -63:
			case -60:
			case -59:
			case -56:
			case -55:
			{
				String val = getString(DbType,Length,Data,0,0).trim();
				try {
					// Date.valueOf needs the yyyy-[m]m-[d]d form, and any exception it throws
					// becomes an SQLException with vendor code -1020630.
					dat = Date.valueOf(val);
				}
				catch (Exception e) {
					String errMsg = "KFPJ20630-E Date format exception." + METHOD;
					m_PublicTrace.traceOutPut();
					throw new SQLException(errMsg,"R2400",-1020630);
				}
				break;
			}
			// DATE型
			case 112:
			case 113:
			{
				String val = m_StrConv.BytesToString(Data);
				dat = Date.valueOf(val);
				break;
			}
			// TIMESTAMP型
			case 124:
			case 125:
			{
				String val = m_StrConv.BytesToString(Data);
				// Keeps the first ten characters, which are the yyyy-mm-dd part of text in
				// yyyy-mm-dd hh:mm:ss form, and drops the time of day. Text shorter than ten
				// characters makes substring throw StringIndexOutOfBoundsException.
				val = val.substring(0,10);
				dat = Date.valueOf(val);
				break;
			}
			default: {
				break;
			}
		}
		return dat;
	}

	/** 指定したデータをDoubleに変換します。
	 * @param DbType     DBPSVから転送されたデータのタイプ
	 * @param Length     DBPSVから転送されたデータの長さ
	 * @param Data       DBPSVから転送されたデータ
	 * @param Precision  精度
	 * @param Scale      スケール
	 * @return 変換後のデータ
	 * @throws SQLException DBPSVから取得したDBの型へ変換時に発生した例外
	*/
	protected double getDouble(byte DbType,int Length,byte[] Data,int Precision,int Scale) throws SQLException {

		String METHOD = "[JdbcDbpsvDataConverterHITACHI.getDouble]";
		double f = 0.0;

		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace(METHOD);
		}

		switch(DbType) {
			// 文字列型
			case -96:
			case -95:
			case -92:
			case -91:
			case -88:
			case -87:
			case -80:
			case -79:
			case -76:
			case -75:
			case -72:
			case -71:
			case -64:
			case -63:
			case -60:
			case -59:
			case -56:
			case -55:
			{
				String val = getString(DbType,Length,Data,0,0);
				try {
					// No range check is needed, since Double.parseDouble turns magnitudes beyond
					// the double range, such as "1e400", into infinity instead of failing.
					f = Double.parseDouble(val);
				}
				catch(NumberFormatException e) {
					String errMsg = "KFPJ20007-E Number format exception." + METHOD;
					m_PublicTrace.traceOutPut();
					throw new SQLException(errMsg,"R2400", -1020007);
				}
				break;
			}

			// 10進数型
			case -42:
			case -41:
			case -40:
			case -39:
			case -28:
			case -27:
			case -26:
			case -25:
			{
				BigDecimal dec = getBigDecimal(DbType, Length, Data, Precision,Scale);
				// doubleValue() rounds to the nearest double, and a decimal beyond the double
				// range becomes infinity.
				f = dec.doubleValue();	
				break;
			}
			// SMALLINT型
			case -12:
			case -11:
			{
				short s = getShort(DbType,Length,Data,0,0);
				f = (double)s;
				break;
			}
			// INTEGER型
			case -16:
			case -15:
			{
				int i = getInt(DbType,Length, Data, 0,0);
				f = (double)i;
				break;
			}
			// REAL型
			case -30:
			case -29:
			{
				float fl = getFloat(DbType,Length,Data,0,0);
				// Widening is exact but exposes the float's binary value: 0.1f becomes
				// 0.10000000149011612, unlike getBigDecimal, which goes through text.
				f = (double)fl;
				break;
			}
			// DOUBLE型
			case -32:
			case -31:
			{
				// Decodes the DOUBLE column's bytes directly; every other getter that reads DOUBLE
				// data, getFloat included, calls this method.
				f = JdbcDbpsvConvert.IEEEFloatToDouble(Data);
				break;
			}
			default: {
				break;
			}
		}
		return f;
	}

	/** 指定したデータをFloatに変換します。
	 * @param DbType     DBPSVから転送されたデータのタイプ
	 * @param Length     DBPSVから転送されたデータの長さ
	 * @param Data       DBPSVから転送されたデータ
	 * @param Precision  精度
	 * @param Scale      スケール
	 * @return 変換後のデータ
	 * @throws SQLException DBPSVから取得したDBの型へ変換時に発生した例外
	*/
	protected float getFloat(byte DbType,int Length,byte[] Data,int Precision,int Scale) throws SQLException {

		String METHOD = "[JdbcDbpsvDataConverterHITACHI.getFloat]";
		float f = 0.0F;

		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace(METHOD);
		}

		switch(DbType) {
			// 文字列型
			case -96:
			case -95:
			case -92:
			case -91:
			case -88:
			case -87:
			case -80:
			case -79:
			case -76:
			case -75:
			case -72:
			case -71:
			case -64:
			case -63:
			case -60:
			case -59:
			case -56:
			case -55:
			{
				String val = getString(DbType,Length,Data,0,0);
				try {
					// Float.parseFloat rounds to the nearest float, and text beyond the float
					// range gives infinity rather than an error.
					f = Float.parseFloat(val);
				}
				catch(NumberFormatException e) {
					String errMsg = "KFPJ20007-E Number format exception." + METHOD;
					m_PublicTrace.traceOutPut();
					throw new SQLException(errMsg,"R2400", -1020007);
				}
				break;
			}

			// 10進数型
			case -42:
			case -41:
			case -40:
			case -39:
			case -28:
			case -27:
			case -26:
			case -25:
			{
				BigDecimal dec = getBigDecimal(DbType, Length, Data, Precision,Scale);
				// floatValue() rounds to the nearest float, so a decimal with more digits than a
				// float holds is not exact; 123456789 becomes 123456792.
				f = dec.floatValue();	
				break;
			}

			// SMALLINT型
			case -12:
			case -11:
			{
				short s = getShort(DbType,Length,Data,0,0);
				f = (float)s;
				break;
			}
			// INTEGER型
			case -16:
			case -15:
			{
				int i = getInt(DbType,Length, Data, 0,0);
				// A float holds integers exactly only up to 2^24, so int 16777217 becomes
				// 16777216.
				f = (float)i;
				break;
			}
			// DOUBLE型
			case -32:
			case -31:
			{
				double dbl = getDouble(DbType,Length,Data,0,0);
				if (!m_NotOverFlowCheck){
					// The limits are ±Float.MAX_VALUE, so a finite double beyond them is rejected
					// instead of becoming infinity in the cast. Values too small for a float pass
					// this check and round toward zero.
					if (dbl > Float.MAX_VALUE || dbl < (0-Float.MAX_VALUE)) {
						String errMsg = "KFPJ20610-E Unable to get data float." + METHOD;
						m_PublicTrace.traceOutPut();
						throw new SQLException(errMsg,"R2400",-1020610);
					}
				}
				f = (float)dbl;
				break;
			}
			// REAL型
			case -30:
			case -29:
			{
				// Decodes the REAL column's bytes directly; every other getter that reads REAL
				// data calls this method.
				f = JdbcDbpsvConvert.IEEERealToFloat(Data);
				break;
			}
			default: {
				break;
			}
		}
		return f;
	}

	/** 指定したデータをIntに変換します。
	 * @param DbType     DBPSVから転送されたデータのタイプ
	 * @param Length     DBPSVから転送されたデータの長さ
	 * @param Data       DBPSVから転送されたデータ
	 * @param Precision  精度
	 * @param Scale      スケール
	 * @return 変換後のデータ
	 * @throws SQLException DBPSVから取得したDBの型へ変換時に発生した例外
	*/
	protected int getInt(byte DbType,int Length,byte[] Data,
					int Precision,int Scale) throws SQLException
	{

		String METHOD = "[JdbcDbpsvDataConverterHITACHI.getInt]";
		int retValue = 0;

		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace(METHOD);
		}

		switch(DbType) {
			// 文字列型
			case -96:
			case -95:
			case -92:
			case -91:
			case -88:
			case -87:
			case -80:
			case -79:
			case -76:
			case -75:
			case -72:
			case -71:
			case -64:
			case -63:
			case -60:
			case -59:
			case -56:
			case -55:
			{
				double d = 0.0;
				String val = getString(DbType,Length,Data,0,0);
				try {
					d = Double.parseDouble(val);
				}
				catch(NumberFormatException e) {
					String errMsg = "KFPJ20007-E Number format exception." + METHOD;
					m_PublicTrace.traceOutPut();
					throw new SQLException(errMsg,"R2400", -1020007);
				}
				if (!m_NotOverFlowCheck){
					// The int limits convert exactly to double, so the test is precise:
					// 2147483647.5 is rejected and 2147483647.0 passes.
					if (d > Integer.MAX_VALUE || d < Integer.MIN_VALUE) {
						String errMsg = "KFPJ20608-E Unable to get data int." + METHOD;
						m_PublicTrace.traceOutPut();
						throw new SQLException(errMsg,"R2400",-1020608);
					}
				}
				retValue = (int)d;
				break;
			}

			// 10進数型
			case -42:
			case -41:
			case -40:
			case -39:
			case -28:
			case -27:
			case -26:
			case -25:
			{
				BigDecimal dec = getBigDecimal(DbType, Length, Data, Precision,Scale);
				if (!m_NotOverFlowCheck){
					BigDecimal max = new BigDecimal(String.valueOf(Integer.MAX_VALUE));
					BigDecimal min = new BigDecimal(String.valueOf(Integer.MIN_VALUE));
					if (dec.compareTo(max) == 1 || dec.compareTo(min) == -1) {
						String errMsg = "KFPJ20608-E Unable to get data int." + METHOD;
						m_PublicTrace.traceOutPut();
						throw new SQLException(errMsg,"R2400",-1020608);
					}
				}
				retValue = (int)dec.intValue();
				break;
			}

			// SMALLINT型
			case -12:
			case -11:
			{
				// getShort decodes SMALLINT bytes itself, while getShort on an INTEGER column
				// calls back into this method, which then decodes at the INTEGER branch. Each
				// type's own branch must decode without delegating, or these two methods would
				// call each other without end.
				short s = getShort(DbType,Length,Data,0,0);
				retValue = (int)s;
				break;
			}
			// INTEGER型
			case -16:
			case -15:
			{
				// All INTEGER reads in this class reach this direct decode, either here or through
				// getInt from another getter.
				retValue = JdbcDbpsvConvert.BytesToInt(Data);
				break;
			}
			// REAL型
			case -30:
			case -29:
			{
				float f = getFloat(DbType,Length,Data, 0, 0);
				if (!m_NotOverFlowCheck){
					// The int literals are promoted to float here, so the limits actually compared
					// are 2^31 and -2^31.
					if (f > 2147483647 || f < -2147483648) {
						String errMsg = "KFPJ20608-E Unable to get data int." + METHOD;
						m_PublicTrace.traceOutPut();
						throw new SQLException(errMsg,"R2400",-1020608);
					}
				}
				retValue = (int)f;
				break;
			}
			// DOUBLE型
			case -32:
			case -31:
			{
				double d = getDouble(DbType,Length,Data,0,0);
				if (!m_NotOverFlowCheck){
					if (d > Integer.MAX_VALUE || d < Integer.MIN_VALUE) {
						String errMsg = "KFPJ20608-E Unable to get data int." + METHOD;
						m_PublicTrace.traceOutPut();
						throw new SQLException(errMsg,"R2400",-1020608);
						}
					}
				retValue = (int)d;
				break;
			}

			default: {
				break;
			}
		}
		return retValue;
	}

	/** 指定したデータをlongに変換します。
	 * @param DbType     DBPSVから転送されたデータのタイプ
	 * @param Length     DBPSVから転送されたデータの長さ
	 * @param Data       DBPSVから転送されたデータ
	 * @param Precision  精度
	 * @param Scale      スケール
	 * @return 変換後のデータ
	 * @throws SQLException DBPSVから取得したDBの型へ変換時に発生した例外
	*/
	protected long getLong(byte DbType,int Length,byte[] Data,int Precision,int Scale) throws SQLException {
		String METHOD = "[JdbcDbpsvDataConverterHITACHI.getLong]";
		long long_value = 0;

		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace(METHOD);
		}

		switch(DbType) {
			// 文字列型
			case -96:
			case -95:
			case -92:
			case -91:
			case -88:
			case -87:
			case -80:
			case -79:
			case -76:
			case -75:
			case -72:
			case -71:
			case -64:
			case -63:
			case -60:
			case -59:
			case -56:
			case -55:
			{
				String gs = (String)getString(DbType,Length,Data,0,0);
				try {
					// Text of fewer than 16 characters holds at most 15 digits, which a double
					// represents exactly and which lie far inside the long range. Longer text or
					// text with an exponent goes through BigDecimal so that no digits are lost;
					// 9007199254740993, for example, stays exact.
					String Str = gs.trim();
				// 短い非指数表記はdoubleで、それ以外はBigDecimalで変換する
				if (Str.length() < 16 && Str.indexOf('e') == -1 &&  Str.indexOf('E') == -1) {
					double d = Double.parseDouble(Str);
					if (!m_NotOverFlowCheck){
						// On the short path the overflow left to catch is an infinite parse
						// result, such as from the text "Infinity". The cast below drops any
						// fraction, so "-7.9" gives -7.
						if (Double.isInfinite(d)) {
							String errMsg = "KFPJ20609-E Unable to get data long." + METHOD;
							m_PublicTrace.traceOutPut();
							throw new SQLException(errMsg,"R2400",-1020609);
						}
					}
					long_value = (long)d;
				} else {
					BigDecimal dec = new BigDecimal(Str);
					if (!m_NotOverFlowCheck){
						// These bounds use the double constructor, so they equal that double's
						// exact value, which is ±2^63.
						BigDecimal max = new BigDecimal(9.2233720368547758E18);
						BigDecimal min = new BigDecimal(-9.2233720368547758E18);
						if (dec.compareTo(max) == 1 || dec.compareTo(min) == -1) {
							String errMsg = "KFPJ20609-E Unable to get data long." + METHOD;
							m_PublicTrace.traceOutPut();
							throw new SQLException(errMsg,"R2400",-1020609);
						}
					}
					// longValue() discards the fraction, so "12345678901234567.9" gives
					// 12345678901234567.
					long_value = (long)dec.longValue();
			        }
				}
				catch(NumberFormatException e) {
					// Double.parseDouble and the BigDecimal constructor both report bad text with
					// NumberFormatException, so this one catch covers both paths.
					String errMsg = "KFPJ20007-E Number format exception." + METHOD;
					m_PublicTrace.traceOutPut();
					throw new SQLException(errMsg,"R2400", -1020007);
				}
				break;
			}

			// 10進数型
			case -42:
			case -41:
			case -40:
			case -39:
			case -28:
			case -27:
			case -26:
			case -25:
			{
				BigDecimal dec = getBigDecimal(DbType, Length, Data, Precision,Scale);
				if (!m_NotOverFlowCheck){
					// These limits are built from text, so they are exactly Long.MAX_VALUE and
					// Long.MIN_VALUE.
					BigDecimal max = new BigDecimal(String.valueOf(Long.MAX_VALUE));
					BigDecimal min = new BigDecimal(String.valueOf(Long.MIN_VALUE));
					if (dec.compareTo(max) == 1 || dec.compareTo(min) == -1) {
						String errMsg = "KFPJ20609-E Unable to get data long." + METHOD;
						m_PublicTrace.traceOutPut();
						throw new SQLException(errMsg,"R2400",-1020609);
					}
				}
				long_value = (long)dec.longValue();
				break;
			}

			// SMALLINT型
			case -12:
			case -11:
			{
				short s = getShort(DbType,Length,Data,0,0);
				long_value = (long)s;
				break;
			}
			// INTEGER型
			case -16:
			case -15:
			{
				int Data_Int = getInt(DbType,Length,Data,0,0);
				long_value = (long)Data_Int;
				break;
			}
			// REAL型
			case -30:
			case -29:
			{
				float f = getFloat(DbType,Length,Data, 0, 0);
				if (!m_NotOverFlowCheck){
					// The long literal is promoted to float, so the limit compared is 2^63.
					if (f > 9223372036854775807L || f < (0 - 9223372036854775807L)) {
						String errMsg = "KFPJ20609-E Unable to get data long." + METHOD;
						m_PublicTrace.traceOutPut();
						throw new SQLException(errMsg,"R2400",-1020609);
					}
				}
				long_value = (long)f;
				break;
			}
			// DOUBLE型
			case -32:
			case -31:
			{
				double dou = getDouble(DbType, Length, Data,0,0);
				if (!m_NotOverFlowCheck){
					if (dou > 9223372036854775807L || dou < (0 - 9223372036854775807L)) {
						String errMsg = "KFPJ20609-E Unable to get data long." + METHOD;
						m_PublicTrace.traceOutPut();
						throw new SQLException(errMsg,"R2400",-1020609);
					}
				}
				long_value = (long)dou;
				break;
			}
			default: {
				break;
			}
		}
		return long_value;
	}

	/** 指定したデータをObjectに変換します。
	 * @param DbType     DBPSVから転送されたデータのタイプ
	 * @param Length     DBPSVから転送されたデータの長さ
	 * @param Data       DBPSVから転送されたデータ
	 * @param Precision  精度
	 * @param Scale      スケール
	 * @return 変換後のデータ
	 * @throws SQLException DBPSVから取得したDBの型へ変換時に発生した例外
	*/
	protected Object getObject(byte DbType,int Length,byte[] Data,int Precision,int Scale) throws SQLException {

		String METHOD = "[JdbcDbpsvDataConverterHITACHI.getObject]";
		Object obj = null;

		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace(METHOD);
		}

		switch(DbType) {

			// 文字列型
			case -96:
			case -95:
			case -92:
			case -91:
			case -88:
			case -87:
			case -80:
			case -79:
			case -76:
			case -75:
			case -72:
			case -71:
			case -64:
			case -63:
			case -60:
			case -59:
			case -56:
			case -55:
			{
				// String columns come back as text, cut by getString to m_setMaxFiledSize
				// characters when that limit is nonzero and smaller.
				obj = (Object)getString(DbType,Length,Data,0,0);
				break;
			}
			// 10進数型
			case -42:
			case -41:
			case -40:
			case -39:
			case -28:
			case -27:
			case -26:
			case -25:
			{
				obj = (BigDecimal)getBigDecimal(DbType, Length, Data, Precision,Scale);
				break;
			}
			// SMALLINT型、INTEGER型
			case -12:
			case -11:
			case -16:
			case -15:
			{
				// SMALLINT and INTEGER both become Integer, matching getObjectClassName; for
				// SMALLINT, getInt widens the value it gets from getShort.
				int i = getInt(DbType, Length, Data,0,0);
				obj = (Integer)new Integer(i);
				break;
			}
			// REAL型
			case -30:
			case -29:
			{
				float f = getFloat(DbType,Length,Data,0,0);
				obj = (Float)new Float(f);
				break;
			}
			// DOUBLE型
			case -32:
			case -31:
			{
				double d = getDouble(DbType,Length, Data,0,0);
				obj = (Double)new Double(d);
				break;
			}
			// DATE型
			case 112:
			case 113:
			{
				obj = (Date)getDate(DbType, Length, Data);
				break;
			}
			// TIME型
			case 120:
			case 121:
			{
				obj = (Time)getTime(DbType,Length,Data);
				break;
			}
			// TIMESTAMP型
			case 124:
			case 125:
			{
				obj = (Timestamp)getTimestamp(DbType,Length,Data);
				break;
			}
			// ロケータ対象のデータ
			case -112:
			case -111:
			case -110:
			case -109:
				{
					// Cleared first so that the flag cannot stay true from an earlier call when
					// this column is not returned as a locator.
					m_LocatorData = false;
					if (m_LocatorAccess == true) {
						obj = (Object)Data;
						m_LocatorData = true;
						break;
					}
				}
				// ロケータアクセスしない場合はバイト列として扱う
			// バイナリ型
			case -54:
			case -53:
			case -52:
			case -51:
				{
					m_LocatorData = false;
					// A nonzero m_setMaxFiledSize below the array length yields a new array of
					// only that many leading bytes; a limit of 4 on 10 bytes gives 4 bytes.
					// Otherwise the received array itself is returned.
					if (m_setMaxFiledSize != 0 && m_setMaxFiledSize < Data.length) {
						byte buf[] = new byte[m_setMaxFiledSize];
						System.arraycopy(Data, 0, buf, 0, m_setMaxFiledSize);
						obj = (Object)buf;
					} else {
						obj = (Object)Data;
					}
					break;
				}
			// Unlisted codes return null.
			default: {
				break;
			}
		}

		return obj;
	}

	/** データのクラス名を返します
	 * @param DbType     DBPSVから転送されたデータのタイプ
	 * @param Length     DBPSVから転送されたデータの長さ
	 */
	protected String getObjectClassName(byte DbType,int Length) {

		String METHOD = "[JdbcDbpsvDataConverterHITACHI.getObjectClassName]";
		String obj = null;

		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace(METHOD);
		}

		// Kept in step with getObject, which returns objects of these classes for the same codes.
		switch(DbType) {

			// 文字列型
			case -96:
			case -95:
			case -92:
			case -91:
			case -88:
			case -87:
			case -80:
			case -79:
			case -76:
			case -75:
			case -72:
			case -71:
			case -64:
			case -63:
			case -60:
			case -59:
			case -56:
			case -55:
			{
				obj = "java.lang.String";
				break;
			}
			// 10進数型
			case -42:
			case -41:
			case -40:
			case -39:
			case -28:
			case -27:
			case -26:
			case -25:
			{
				obj = "java.math.BigDecimal";
				break;
			}
			// SMALLINT型、INTEGER型
			case -12:
			case -11:
			case -16:
			case -15:
			{
				obj = "java.lang.Integer";
				break;
			}
			// REAL型
			case -30:
			case -29:
			{
				obj = "java.lang.Float";
				break;
			}
			// DOUBLE型
			case -32:
			case -31:
			{
				obj = "java.lang.Double";
				break;
			}
			// DATE型
			case 112:
			case 113:
			{
				obj = "java.sql.Date";
				break;
			}
			// TIME型
			case 120:
			case 121:
			{
				obj = "java.sql.Time";
				break;
			}
			// TIMESTAMP型
			case 124:
			case 125:
			{
				obj = "java.sql.Timestamp";
				break;
			}
			default: {
				// Locator and binary codes have no case here, so they report java.lang.Object,
				// although getObject returns byte arrays for them.
				obj = "java.lang.Object";
				break;
			}
		}

		return obj;
	}

	/** 指定したデータをShortに変換します。
	 * @param DbType     DBPSVから転送されたデータのタイプ
	 * @param Length     DBPSVから転送されたデータの長さ
	 * @param Data       DBPSVから転送されたデータ
	 * @param Precision  精度
	 * @param Scale      スケール
	 * @return 変換後のデータ
	 * @throws SQLException DBPSVから取得したDBの型へ変換時に発生した例外
	*/
	protected short getShort(byte DbType,int Length,byte[] Data,int Precision,int Scale) throws SQLException {
		String METHOD = "[JdbcDbpsvDataConverterHITACHI.getShort]";
		short retValue = 0;

		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace(METHOD);
		}

		switch(DbType) {
			// 文字列型
			case -96:
			case -95:
			case -92:
			case -91:
			case -88:
			case -87:
			case -80:
			case -79:
			case -76:
			case -75:
			case -72:
			case -71:
			case -64:
			case -63:
			case -60:
			case -59:
			case -56:
			case -55:
			{
				double d = 0.0;
				String val = getString(DbType,Length,Data,0,0);
				try {
					d = Double.parseDouble(val);
				}
				catch(NumberFormatException e) {
					String errMsg = "KFPJ20007-E Number format exception." + METHOD;
					m_PublicTrace.traceOutPut();
					throw new SQLException(errMsg,"R2400", -1020007);
				}
				if (!m_NotOverFlowCheck){
					// Checked on the unrounded double, so -32768.5 is rejected while -32768.0
					// passes.
					if (d > Short.MAX_VALUE || d < Short.MIN_VALUE) {
						String errMsg = "KFPJ20607-E Unable to get data short." + METHOD;
						m_PublicTrace.traceOutPut();
						throw new SQLException(errMsg,"R2400",-1020607);
					}
				}
				retValue = (short)d;
				break;
			}

			// 10進数型
			case -42:
			case -41:
			case -40:
			case -39:
			case -28:
			case -27:
			case -26:
			case -25:
			{
				BigDecimal dec = getBigDecimal(DbType, Length, Data, Precision,Scale);
				if (!m_NotOverFlowCheck){
					BigDecimal max = new BigDecimal(String.valueOf(Short.MAX_VALUE));
					BigDecimal min = new BigDecimal(String.valueOf(Short.MIN_VALUE));
					if (dec.compareTo(max) == 1 || dec.compareTo(min) == -1) {
						String errMsg = "KFPJ20607-E Unable to get data short." + METHOD;
						m_PublicTrace.traceOutPut();
						throw new SQLException(errMsg,"R2400",-1020607);
					}
				}
				retValue = (short)dec.intValue();

				break;
			}

			// SMALLINT型
			case -12:
			case -11:
			{
				// All SMALLINT reads in this class reach this direct decode.
				retValue = JdbcDbpsvConvert.BytesToShort(Data);
				break;
			}
			// INTEGER型
			case -16:
			case -15:
			{
				int i = getInt(DbType,Length,Data,0,0);
				if (!m_NotOverFlowCheck){
					if (i > Short.MAX_VALUE || i < Short.MIN_VALUE) {
						String errMsg = "KFPJ20607-E Unable to get data short." + METHOD;
						m_PublicTrace.traceOutPut();
						throw new SQLException(errMsg,"R2400",-1020607);
					}
				}
				retValue = (short)i;
				break;
			}
			// REAL型
			case -30:
			case -29:
			{
				float f = getFloat(DbType,Length,Data,0,0);
				if (!m_NotOverFlowCheck){
					// Every short value is exact as a float, so the comparison is exact. The cast
					// then truncates toward zero, so 3.99f gives 3.
					if (f > (float)Short.MAX_VALUE || f < (float)Short.MIN_VALUE) {
						String errMsg = "KFPJ20607-E Unable to get data short." + METHOD;
						m_PublicTrace.traceOutPut();
						throw new SQLException(errMsg,"R2400",-1020607);
					}
				}
				retValue = (short)f;
				break;
			}
			// DOUBLE型
			case -32:
			case -31:
			{
				double d = getDouble(DbType,Length,Data,0,0);
				if (!m_NotOverFlowCheck){
					if (d > (double)Short.MAX_VALUE || d < (double)Short.MIN_VALUE) {
						String errMsg = "KFPJ20607-E Unable to get data short." + METHOD;
						m_PublicTrace.traceOutPut();
						throw new SQLException(errMsg,"R2400",-1020607);
					}
				}
				retValue = (short)d;
				break;
			}
			default: {
				break;
			}
		}
		return retValue;
	}

	/** 指定したデータをStringに変換します。
	 * @param DbType     DBPSVから転送されたデータのタイプ
	 * @param Length     DBPSVから転送されたデータの長さ
	 * @param Data       DBPSVから転送されたデータ
	 * @param Percision  精度
	 * @param Scale      スケール
	 * @return 変換後のデータ
	 * @throws SQLException getString内で発生した例外
	*/
	protected String getString(byte DbType,int Length,byte[] Data,int Percision,int Scale) throws SQLException {
		String METHOD = "[JdbcDbpsvDataConverterHITACHI.getString]";
		String retValue = null;

		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace(METHOD);
		}

		switch(DbType) {

			// 文字列型、ロケータ対象のデータ
			case -96:
			case -95:
			case -92:
			case -91:
			case -88:
			case -87:
			case -80:
			case -79:
			case -76:
			case -75:
			case -72:
			case -71:
			case -64:
			case -63:
			case -60:
			case -59:
			case -56:
			case -55:
			case -112:
			case -111:
			case -110:
			case -109:
				{
					retValue = m_StrConv.BytesToString(Data);
					// Text longer than a nonzero m_setMaxFiledSize is cut to that many characters,
					// and a limit of 0 means no cut.
					if (m_setMaxFiledSize != 0 && m_setMaxFiledSize < retValue.length()) {
						retValue = retValue.substring(0,m_setMaxFiledSize);
					}
					break;
				}
			// バイナリ型
			case -54:
			case -53:
			case -52:
			case -51:
				{
					// Binary columns are decoded with the same string converter and the same limit
					// as string columns.
					retValue = m_StrConv.BytesToString(Data);
					if (m_setMaxFiledSize != 0 && m_setMaxFiledSize < retValue.length()) {
						retValue = retValue.substring(0,m_setMaxFiledSize);
					}
					break;
				}
			// 10進数型
			case -42:
			case -41:
			case -40:
			case -39:
			case -28:
			case -27:
			case -26:
			case -25:
			{
				BigDecimal dec = getBigDecimal(DbType, Length, Data, Percision, Scale);
				// Decimal text comes from JdbhBigDecimalUtility.toPrdbString, not from
				// BigDecimal.toString.
				retValue = JdbhBigDecimalUtility.toPrdbString(dec);
				break;
			}

			// SMALLINT型
			case -12:
			case -11:
			{
				short s = getShort(DbType,Length,Data,0,0);
				retValue = String.valueOf(s);
				break;
			}
			// INTEGER型
			case -16:
			case -15:
			{
				int i = getInt(DbType,Length,Data,0,0);
				retValue = String.valueOf(i);
				break;
			}
			// REAL型
			case -30:
			case -29:
			{
				float f = getFloat(DbType,Length,Data,0,0);
				// String.valueOf gives the shortest text that reads back as the same float, in
				// exponent notation outside the range 10^-3 to 10^7, such as 1.0E7.
				retValue = String.valueOf(f);
				break;
			}
			// DOUBLE型
			case -32:
			case -31:
			{
				double d = getDouble(DbType,Length,Data,0,0);
				retValue = String.valueOf(d);
				break;
			}
			// DATE型
			case 112:
			case 113:
			{
				Date dt = getDate(DbType,Length,Data);
				// Goes through getDate, so the text is Date.toString's yyyy-mm-dd form, not the
				// raw decoded bytes.
				retValue = dt.toString();
				break;
			}
			// TIME型
			case 120:
			case 121:
			{
				Time tm = getTime(DbType,Length,Data);
				// Goes through getTime, so the text is Time.toString's hh:mm:ss form.
				retValue = tm.toString();
				break;
			}
			// TIMESTAMP型
			case 124:
			case 125:
			{
				// TIMESTAMP text is returned as decoded, without the field-size cut and without
				// being normalised through Timestamp.
				retValue = m_StrConv.BytesToString(Data);
				break;
			}

			// Unlisted codes return null.
			default :
				break;
		}

		return retValue;
	}

	/** 指定したデータをTimeに変換します。
	 * @param DbType DBPSVから転送されたデータのタイプ
	 * @param Length DBPSVから転送されたデータの長さ
	 * @param Data DBPSVから転送されたデータ
	 * @return 変換後のデータ
	 * @throws SQLException DBPSVから取得したDBの型へ変換時に発生した例外
	*/
	protected Time getTime(byte DbType,int Length,byte[] Data) throws SQLException
	{
		String METHOD = "[JdbcDbpsvDataConverterHITACHI.getTime]";
		Time tim = null;

		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace(METHOD);
		}

		switch(DbType) {
			// 文字列型
			case -96:
			case -95:
			case -92:
			case -91:
			case -88:
			case -87:
			case -80:
			case -79:
			case -76:
			case -75:
			case -72:
			case -71:
			case -64:
			case -63:
			case -60:
			case -59:
			case -56:
			case -55:
			{
				String val = getString(DbType,Length,Data,0,0).trim();
				try {
					// Time.valueOf needs the hh:mm:ss form, and any exception it throws becomes an
					// SQLException with vendor code -1020631.
					tim = Time.valueOf(val);
				}
				catch (Exception e) {
					String errMsg = "KFPJ20631-E Time format exception." + METHOD;
					m_PublicTrace.traceOutPut();
					throw new SQLException(errMsg,"R2400",-1020631);
				}
				break;
			}
			// TIME型
			case 120:
			case 121:
			{
				String val = m_StrConv.BytesToString(Data);
				tim = Time.valueOf(val);
				break;
			}
			// TIMESTAMP型
			case 124:
			case 125:
			{
				String val = m_StrConv.BytesToString(Data);
				// Characters 11 to 18 of yyyy-mm-dd hh:mm:ss text are the hh:mm:ss part; this
				// skips the date and the space and drops any fractional seconds.
				val = val.substring(11,19);
				tim = Time.valueOf(val);
				break;
			}
			default: {
				break;
			}
		}
		return tim;
	}

	/** 指定したデータをTimestampに変換します。
	 * @param DbType     DBPSVから転送されたデータのタイプ
	 * @param Length     DBPSVから転送されたデータの長さ
	 * @param Data       DBPSVから転送されたデータ
	 * @return 変換後のデータ
	 * @throws SQLException DBPSVから取得したDBの型へ変換時に発生した例外
	*/
	protected Timestamp getTimestamp(byte DbType,int Length,byte[] Data) throws SQLException
	{
		String METHOD = "[JdbcDbpsvDataConverterHITACHI.getTimestamp]";
		Timestamp ts = null;

		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace(METHOD);
		}

		switch(DbType) {
			// 文字列型
			case -96:
			case -95:
			case -92:
			case -91:
			case -88:
			case -87:
			case -80:
			case -79:
			case -76:
			case -75:
			case -72:
			case -71:
			case -64:
			case -63:
			case -60:
			case -59:
			case -56:
			case -55:
			{
				String val = getString(DbType,Length,Data,0,0).trim();
				try {
					// Timestamp.valueOf needs yyyy-[m]m-[d]d hh:mm:ss with optional fractional
					// seconds, and any exception it throws becomes vendor code -1020632.
					ts = Timestamp.valueOf(val);
				}
				catch (Exception e) {
					String errMsg = "KFPJ20632-E Timestamp format exception." + METHOD;
					m_PublicTrace.traceOutPut();
					throw new SQLException(errMsg,"R2400",-1020632);
				}
				break;
			}
			// DATE型
			case 112:
			case 113:
			{
				java.util.Date dat = getDate(DbType, Length, Data);
				// Date.valueOf builds local midnight, so the resulting Timestamp has a zero time
				// of day in the local time zone.
				long time = dat.getTime();
				ts = new Timestamp(time);
				break;
			}
			// TIMESTAMP型
			case 124:
			case 125:
			{
				String val = m_StrConv.BytesToString(Data);
				// The decoded text is parsed directly, which keeps the fractional seconds that
				// getTime and getDate drop.
				ts = Timestamp.valueOf(val);
				break;
			}
			default: {
				break;
			}
		}
		return ts;
	}

}
