/*
 * Binds one statement parameter from a Java value whose kind is given by a numeric javaType code,
 * converting it to fit the requested java.sql.Types code. The outer switch picks the SQL type and
 * an inner switch on javaType picks the conversion, then exactly one typed setter (setBoolean,
 * setLong, setString and so on) is called on the supplied statement. For a callable statement,
 * several branches first record a call parameter type. Every SQLException thrown here is preceded
 * by setCallParameterType(Types.NULL). When the connection flag m_NotOverFlowCheck is not true,
 * range and parse checks turn bad input into KFPJ20431 errors; when it is true, those checks are
 * skipped and Java narrowing or raw parse exceptions apply.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Holds no state, so one instance can serve any number of calls and statements.
 */
public class JdbhsetObject {
	public JdbhsetObject() {
	}

	/**
	 * Converts value, which must be an instance of the class that javaType names in the table
	 * below, and binds it at paramIndex for sqlType; a value of another class raises
	 * ClassCastException, and a null value raises NullPointerException in any branch that unboxes
	 * or casts and uses it, before any SQLException is built.
	 */
	public void setObject(int paramIndex, Object value, int javaType, int sqlType, int len,
			JdbcDbpsvPreparedStatement jdbcDbpsvPreparedStatement,
			JdbcDbpsvIsSQLListParamRsp paramRsp, int dataSetNo)
		throws SQLException {

		String strMethod = "[JdbhsetObject.setObject]";
		// Tracing is switched by a static flag, so every call is traced once at entry before any
		// conversion runs.
		if (JdbcDbpsvRas.m_MethodTrace == true) {
			JdbcDbpsvRas.methodTrace(strMethod);
		}

		//javaType
		//Byte       0
		//Short      1
		//Integer    2
		//Long       3
		//Float      4
		//Double     5
		//BigDecimal 6
		//Boolean    7
		//String     8
		//byte[]     9
		//Date      10
		//Time      11
		//Timestamp 12
		//Array     18
		//Blob      19
		//Clob      20
		//Ref       21

		String lengthStr = null;
		// Only the SQL types with a case below are accepted; any other sqlType falls to the outer
		// default and is rejected with KFPJ20417.
		switch (sqlType) {
		case Types.BIT: //cast Bit

			// The VARCHAR call parameter type is recorded before the value is checked, so a
			// rejected value then overwrites it with NULL in the default branch.
			if(jdbcDbpsvPreparedStatement instanceof JdbcDbpsvCallableStatement){
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.VARCHAR);
			}

			boolean boolData;

			// Numeric inputs map to true only when they equal exactly one; for example Integer 2
			// or Double 0.5 gives false, not an error.
			switch (javaType) {
			case 0:
				boolData = ((Byte)value).byteValue() == 1;
				break;
			case 1:
				boolData = ((Short)value).shortValue() == 1;
				break;
			case 2:
				boolData = ((Integer)value).intValue() == 1;
				break;
			case 3:
				boolData = ((Long)value).longValue() == 1;
				break;
			case 4:
				boolData = ((Float)value).floatValue() == 1;
				break;
			case 5:
				boolData = ((Double)value).doubleValue() == 1;
				break;
			case 6:
				boolData = ((BigDecimal)value).compareTo(BigDecimal.ONE) == 0;
				break;
			case 7:
				boolData = ((Boolean)value).booleanValue();
				break;
			case 8:
				// Boolean.valueOf ignores case and yields true only for "true", so "TRUE" gives
				// true while "1" or "yes" gives false.
				boolData = (Boolean.valueOf((String)value)).booleanValue();
				break;
			default:
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
				throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + strMethod, "R2400", -1020417);
			}

			// Both branches pass the same value that boolData holds to setBoolean.
			if( boolData == true ) {
				jdbcDbpsvPreparedStatement.setBoolean(paramIndex, true);
			} else {
				jdbcDbpsvPreparedStatement.setBoolean(paramIndex, false);
			}

			break;

		// TINYINT has no range check, so wider values are narrowed by byteValue; for example
		// Integer 300 keeps only its low byte and binds 44.
		case Types.TINYINT: //cast Tinyint

			if(jdbcDbpsvPreparedStatement instanceof JdbcDbpsvCallableStatement){
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.VARCHAR);
			}
			switch (javaType) {
			case 0:
				jdbcDbpsvPreparedStatement.setByte(paramIndex,((Byte)value).byteValue());
				break;
			case 1:
				jdbcDbpsvPreparedStatement.setByte(paramIndex,((Short)value).byteValue());
				break;
			case 2:
				jdbcDbpsvPreparedStatement.setByte(paramIndex,((Integer)value).byteValue());
				break;
			case 3:
				jdbcDbpsvPreparedStatement.setByte(paramIndex,((Long)value).byteValue());
				break;
			case 4:
				// Float, Double and BigDecimal lose their fraction as well as their high bits, so
				// 3.9 binds as 3.
				jdbcDbpsvPreparedStatement.setByte(paramIndex,((Float)value).byteValue());
				break;
			case 5:
				jdbcDbpsvPreparedStatement.setByte(paramIndex,((Double)value).byteValue());
				break;
			case 6:
				jdbcDbpsvPreparedStatement.setByte(paramIndex,((BigDecimal)value).byteValue());
				break;
			case 7:
				if(((Boolean)value).booleanValue()){
					jdbcDbpsvPreparedStatement.setByte(paramIndex,(byte)1);
				} else {
					jdbcDbpsvPreparedStatement.setByte(paramIndex,(byte)0);
				}
				break;
			case 8:
				// A string that is not a whole number in byte range, such as "300" or " 5" with a
				// space, makes Byte.valueOf throw NumberFormatException, which leaves this method
				// unchanged rather than as an SQLException.
				jdbcDbpsvPreparedStatement.setByte(paramIndex,Byte.valueOf((String)value).byteValue());
				break;
			default:
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
				throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + strMethod, "R2400", -1020417);
			}
			break;

		// Every numeric class widens into a long, so only Float, Double and BigDecimal can lose
		// data here, by truncation toward zero; for example Double -2.7 binds as -2.
		case Types.BIGINT: //cast BigInt
			if(jdbcDbpsvPreparedStatement instanceof JdbcDbpsvCallableStatement){
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.VARCHAR);
			}
			switch (javaType) {
			case 0:
				jdbcDbpsvPreparedStatement.setLong(paramIndex,((Byte)value).longValue());
				break;
			case 1:
				jdbcDbpsvPreparedStatement.setLong(paramIndex,((Short)value).longValue());
				break;
			case 2:
				jdbcDbpsvPreparedStatement.setLong(paramIndex,((Integer)value).longValue());
				break;
			case 3:
				jdbcDbpsvPreparedStatement.setLong(paramIndex,((Long)value).longValue());
				break;
			case 4:
				jdbcDbpsvPreparedStatement.setLong(paramIndex,((Float)value).longValue());
				break;
			case 5:
				jdbcDbpsvPreparedStatement.setLong(paramIndex,((Double)value).longValue());
				break;
			case 6:
				jdbcDbpsvPreparedStatement.setLong(paramIndex,((BigDecimal)value).longValue());
				break;
			case 7:
				if(((Boolean)value).booleanValue()){
					jdbcDbpsvPreparedStatement.setLong(paramIndex,(long)1);
				} else {
					jdbcDbpsvPreparedStatement.setLong(paramIndex,(long)0);
				}
				break;
			case 8:
				// The string is not trimmed here, unlike the SMALLINT and INTEGER branches, so
				// surrounding spaces make Long.valueOf fail with a NumberFormatException that is
				// not converted.
				jdbcDbpsvPreparedStatement.setLong(paramIndex,Long.valueOf((String)value).longValue());
				break;
			default:
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
				throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + strMethod, "R2400", -1020417);
			}
			break;
		// BLOB, CLOB and REF parameters are never bound: each branch throws, with a type-specific
		// message when javaType names the matching class and KFPJ20417 otherwise, which is why
		// these cases need no break.
		case Types.BLOB:
			switch (javaType) {
			case 19:
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
				throw new SQLException("KFPJ20415-E Not support Blob(SQL BLOB) parameter." + strMethod, "R2400", -1020415);
			default:
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
				throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + strMethod, "R2400", -1020417);
			}
		case Types.CLOB:
			switch (javaType) {
			case 20:
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
				throw new SQLException("KFPJ20416-E Not support Clob(SQL CLOB) parameter." + strMethod, "R2400", -1020416);
			default:
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
				throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + strMethod, "R2400", -1020417);
			}
		case Types.REF:
			switch (javaType) {
			case 21:
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
				throw new SQLException("KFPJ20406-E Not support Ref(SQL REF) parameter." + strMethod, "R2400", -1020406);
			default:
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
				throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + strMethod, "R2400", -1020417);
			}
		// All three binary SQL types share one path and one recorded call parameter type.
		case Types.LONGVARBINARY:
		case Types.VARBINARY:
		case Types.BINARY:
			if(jdbcDbpsvPreparedStatement instanceof JdbcDbpsvCallableStatement){
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.VARBINARY);
			}
			switch (javaType) {
			case 8:
				// String.getBytes encodes with the platform default charset, so the bound bytes
				// depend on the JVM's setting.
				jdbcDbpsvPreparedStatement.setBytes(paramIndex,((String)value).getBytes());
				break;
			case 9:
				jdbcDbpsvPreparedStatement.setBytes(paramIndex,(byte[])value);
				break;
			default:
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
				throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + strMethod, "R2400", -1020417);
			}
			break;

		// Every accepted javaType is turned into text, so this is the most permissive branch;
		// dates and times pass through their standard toString forms.
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
			if(jdbcDbpsvPreparedStatement instanceof JdbcDbpsvCallableStatement){
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.VARCHAR);
			}

			switch (javaType) {
			case 0:
				jdbcDbpsvPreparedStatement.setString(paramIndex,((Byte)value).toString());
				break;
			case 1:
				jdbcDbpsvPreparedStatement.setString(paramIndex,((Short)value).toString());
				break;
			case 2:
				jdbcDbpsvPreparedStatement.setString(paramIndex,((Integer)value).toString());
				break;
			case 3:
				jdbcDbpsvPreparedStatement.setString(paramIndex,((Long)value).toString());
				break;
			case 4:
				jdbcDbpsvPreparedStatement.setString(paramIndex,((Float)value).toString());
				break;
			case 5:
				jdbcDbpsvPreparedStatement.setString(paramIndex,((Double)value).toString());
				break;
			case 6:
				// BigDecimal text comes from JdbhBigDecimalUtility.toPrdbString rather than
				// BigDecimal.toString, and the result is bound as the string value.
				lengthStr = JdbhBigDecimalUtility.toPrdbString((BigDecimal)value);
				jdbcDbpsvPreparedStatement.setString(paramIndex,lengthStr);
				break;
			case 7:
				if(((Boolean)value).booleanValue()){
					// Boolean is bound as the digit strings "1" and "0", not as "true" or "false".
					jdbcDbpsvPreparedStatement.setString(paramIndex, "1");
				} else {
					jdbcDbpsvPreparedStatement.setString(paramIndex, "0");
				}
				break;
			case 8:
				jdbcDbpsvPreparedStatement.setString(paramIndex,(String)value);
				break;
			case 9:
				// new String with no charset decodes with the platform default charset, the
				// reverse of the binary branch above.
				jdbcDbpsvPreparedStatement.setString(paramIndex,new String((byte[])value));
				break;
			case 10:
				// The millisecond bounds are compared against getTime, so a Date outside them is
				// rejected only while m_NotOverFlowCheck is not true; with the flag set any Date
				// is bound through toString.
				if (jdbcDbpsvPreparedStatement.m_Con.m_NotOverFlowCheck != true) {
					if(((Date)value).getTime() > 253402268399999L || ((Date)value).getTime() < -62135802000000L){
						jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
						lengthStr = "DataType:DATE" + strMethod;
						throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. " + lengthStr, "R2400", -1020431);
					}
				}
				jdbcDbpsvPreparedStatement.setString(paramIndex,((Date)value).toString());
				break;
			case 11:
				if (jdbcDbpsvPreparedStatement.m_Con.m_NotOverFlowCheck != true) {
					// Time and Timestamp are checked against the same two millisecond bounds as
					// Date before their toString text is bound.
					if(((Time)value).getTime() > 253402268399999L || ((Time)value).getTime() < -62135802000000L){
						jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
						lengthStr = "DataType:TIME" + strMethod;
						throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. " + lengthStr, "R2400", -1020431);
					}
				}
				jdbcDbpsvPreparedStatement.setString(paramIndex,((Time)value).toString());
				break;
			case 12:
				if (jdbcDbpsvPreparedStatement.m_Con.m_NotOverFlowCheck != true) {
					if(((Timestamp)value).getTime() > 253402268399999L || ((Timestamp)value).getTime() < -62135802000000L){
						jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
						lengthStr = "DataType:TIMESTAMP" + strMethod;
						throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. " + lengthStr, "R2400", -1020431);
					}
				}
				jdbcDbpsvPreparedStatement.setString(paramIndex,((Timestamp)value).toString());
				break;
			default:
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
				throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + strMethod, "R2400", -1020417);
			}
			break;

		// No call parameter type is recorded before the DATE, TIME and TIMESTAMP switches, unlike
		// the character and numeric branches.
		case Types.DATE:
			// Only IndexOutOfBoundsException is translated to KFPJ20417 here; other runtime
			// exceptions from the conversions pass through unchanged.
			try{
				switch (javaType) {
				case 8:
					// The string is trimmed first, so " 2001-02-03 " is parsed as if the spaces
					// were absent.
					jdbcDbpsvPreparedStatement.setDate(paramIndex,Date.valueOf(((String)value).trim()));
					break;
				case 10:
					jdbcDbpsvPreparedStatement.setDate(paramIndex,(Date)value);
					break;
				case 12:
					// The Timestamp's full millisecond value is copied into the Date, so any
					// time-of-day part is passed to setDate as it stands.
					jdbcDbpsvPreparedStatement.setDate(paramIndex,new Date(((Timestamp)value).getTime()));
					break;
				default:
					jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
					throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + strMethod, "R2400", -1020417);
				}
			}catch(IndexOutOfBoundsException e){
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
				throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + strMethod, "R2400", -1020417);
			}
			break;
		case Types.TIME:
			try{
				switch (javaType) {
				case 11:
					jdbcDbpsvPreparedStatement.setTime(paramIndex,(Time)value);
					break;
				case 12:
					// Building a Time from the Timestamp's milliseconds keeps the date part inside
					// the value; only the type changes.
					jdbcDbpsvPreparedStatement.setTime(paramIndex,new Time(((Timestamp)value).getTime()));
					break;
				case 8:
					// As for DATE, the string is trimmed before Time.valueOf parses it in hh:mm:ss
					// form.
					jdbcDbpsvPreparedStatement.setTime(paramIndex,Time.valueOf(((String)value).trim()));
					break;
				default:
					jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
					throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + strMethod, "R2400", -1020417);
				}
			}catch(IndexOutOfBoundsException e){
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
				throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + strMethod, "R2400", -1020417);
			}
			break;
		case Types.TIMESTAMP:
			// IllegalArgumentException, which Timestamp.valueOf throws on badly formed text, is
			// the exception translated to KFPJ20417 in this branch.
			try{
				switch (javaType) {
				case 8:
					// Unlike the DATE and TIME branches, this string is not trimmed, so leading or
					// trailing spaces reach Timestamp.valueOf as they are.
					jdbcDbpsvPreparedStatement.setTimestamp(paramIndex,Timestamp.valueOf((String)value));
					break;
				case 10:
					// A Date is checked against the same millisecond bounds as in the character
					// branch before it is widened.
					if (jdbcDbpsvPreparedStatement.m_Con.m_NotOverFlowCheck != true) {
						if(((Date)value).getTime() > 253402268399999L || ((Date)value).getTime() < -62135802000000L){
							jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
							lengthStr = "DataType:DATE" + strMethod;
							throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. " + lengthStr, "R2400", -1020431);
						}
					}
					// The Date is rebuilt as text with a midnight time appended and parsed back;
					// for example a Date printing as 2001-02-03 becomes "2001-02-03 00:00:00.0",
					// which drops any time of day the Date held.
					String timestampDate = "00:00:00.0";
					jdbcDbpsvPreparedStatement.setTimestamp(paramIndex,Timestamp.valueOf(new StringBuffer(((Date)value).toString()).append(" ").append(timestampDate).toString()));
					break;
				case 12:
					jdbcDbpsvPreparedStatement.setTimestamp(paramIndex,(Timestamp)value);
					break;
				default:
					jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
					throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + strMethod, "R2400", -1020417);
				}
			}catch(IllegalArgumentException e){
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
				throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + strMethod, "R2400", -1020417);
			}
			break;

			//FLOAT, DOUBLE
		case Types.DOUBLE:
		case Types.FLOAT:
			// DOUBLE and FLOAT share one path: each input is widened or converted to double, and
			// the call parameter type recorded is FLOAT for both.
			if(jdbcDbpsvPreparedStatement instanceof JdbcDbpsvCallableStatement){
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.FLOAT);
			}

			switch (javaType) {
			case 0:
				jdbcDbpsvPreparedStatement.setDouble(paramIndex,((Byte)value).doubleValue());
				break;
			case 1:
				jdbcDbpsvPreparedStatement.setDouble(paramIndex,((Short)value).doubleValue());
				break;
			case 2:
				jdbcDbpsvPreparedStatement.setDouble(paramIndex,((Integer)value).doubleValue());
				break;
			case 3:
				jdbcDbpsvPreparedStatement.setDouble(paramIndex,((Long)value).doubleValue());
				break;
			case 4:
				jdbcDbpsvPreparedStatement.setDouble(paramIndex,((Float)value).doubleValue());
				break;
			case 5:
				// The Double is unboxed automatically for setDouble.
				jdbcDbpsvPreparedStatement.setDouble(paramIndex,(Double)value);
				break;
			case 6:
				jdbcDbpsvPreparedStatement.setDouble(paramIndex,((BigDecimal)value).doubleValue());
				break;
			case 7:
				if(((Boolean)value).booleanValue()){
					jdbcDbpsvPreparedStatement.setDouble(paramIndex,(double)1);
				} else {
					jdbcDbpsvPreparedStatement.setDouble(paramIndex,(double)0);
				}
				break;
			case 8:
				// With checking on, a malformed string such as "abc" becomes KFPJ20431; note that
				// parseDouble also accepts forms such as "NaN" and "1e999", the latter giving
				// Infinity, without any error.
				if (jdbcDbpsvPreparedStatement.m_Con.m_NotOverFlowCheck != true) {
					try{
						jdbcDbpsvPreparedStatement.setDouble(paramIndex,Double.parseDouble((String)value));
					}catch(NumberFormatException e){
						jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
						lengthStr = "DataType:FLOAT or DOUBLE PRECISION" + strMethod;
						throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. " + lengthStr, "R2400", -1020431);
					}
				}else{
					// With checking off the same parse runs, but a NumberFormatException is not
					// caught and leaves this method unchanged.
					jdbcDbpsvPreparedStatement.setDouble(paramIndex,Double.valueOf((String)value).doubleValue());
				}
				break;
			default:
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
				throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + strMethod, "R2400", -1020417);
			}
			break;

		// REAL binds through setFloat and records no call parameter type; only Double and
		// BigDecimal inputs are range checked.
		case Types.REAL:
			switch (javaType) {
			case 0:
				jdbcDbpsvPreparedStatement.setFloat(paramIndex,((Byte)value).floatValue());
				break;
			case 1:
				jdbcDbpsvPreparedStatement.setFloat(paramIndex,((Short)value).floatValue());
				break;
			case 2:
				jdbcDbpsvPreparedStatement.setFloat(paramIndex,((Integer)value).floatValue());
				break;
			case 3:
				jdbcDbpsvPreparedStatement.setFloat(paramIndex,((Long)value).floatValue());
				break;
			case 4:
				jdbcDbpsvPreparedStatement.setFloat(paramIndex,(Float)value);
				break;
			case 5:
				if (jdbcDbpsvPreparedStatement.m_Con.m_NotOverFlowCheck != true) {
					// The bound is Float.MAX_VALUE turned into text and back into a Double, and
					// Double.compareTo orders NaN above every number, so a NaN Double is rejected
					// too; for example Double 1e39 is rejected, while with the flag set floatValue
					// would turn it into Infinity.
					if(((Double)value).compareTo(new Double(Float.toString(Float.MAX_VALUE))) > 0 || ((Double)value).compareTo(new Double(Float.toString(-Float.MAX_VALUE))) < 0){
						jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
						lengthStr = "DataType:REAL or SMALLFLT" + strMethod;
						throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. " + lengthStr, "R2400", -1020431);
					}
				}
				jdbcDbpsvPreparedStatement.setFloat(paramIndex,((Double)value).floatValue());
				break;
			case 6:
				if (jdbcDbpsvPreparedStatement.m_Con.m_NotOverFlowCheck != true) {
					// BigDecimal.compareTo returns only -1, 0 or 1, so testing for 1 and -1 covers
					// above and below; the bounds come from the text form of Float.MAX_VALUE.
					if(((BigDecimal)value).compareTo( new BigDecimal(Float.toString(Float.MAX_VALUE)) ) == 1 || ((BigDecimal)value).compareTo( new BigDecimal(Float.toString(-Float.MAX_VALUE)) ) == -1){
						jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
						lengthStr = "DataType:REAL or SMALLFLT" + strMethod;
						throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. " + lengthStr, "R2400", -1020431);
					}
				}
				jdbcDbpsvPreparedStatement.setFloat(paramIndex,((BigDecimal)value).floatValue());
				break;
			case 7:
				if(((Boolean)value).booleanValue()){
					jdbcDbpsvPreparedStatement.setFloat(paramIndex,(float)1);
				} else {
					jdbcDbpsvPreparedStatement.setFloat(paramIndex,(float)0);
				}
				break;
			case 8:
				if (jdbcDbpsvPreparedStatement.m_Con.m_NotOverFlowCheck != true) {
					try{
						// parseFloat returns Infinity for text too large for a float, such as
						// "1e39", so this path binds it without the range error that Double input
						// would get.
						jdbcDbpsvPreparedStatement.setFloat(paramIndex,Float.parseFloat((String)value));
					}catch(NumberFormatException e){
						jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
						lengthStr = "DataType:REAL or SMALLFLT" + strMethod;
						throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. " + lengthStr, "R2400", -1020431);
					}
				}else{
					jdbcDbpsvPreparedStatement.setFloat(paramIndex,Float.valueOf((String)value).floatValue());
				}
				break;
			default:
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
				throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + strMethod, "R2400", -1020417);
			}
			break;

			//NUMERIC, DECIMAL
		case Types.NUMERIC:
		// NUMERIC and DECIMAL share one path and record DECIMAL as the call parameter type.
		case Types.DECIMAL:
			if(jdbcDbpsvPreparedStatement instanceof JdbcDbpsvCallableStatement){
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.DECIMAL);
			}
			// NumberFormatException from any BigDecimal constructor below, including text such as
			// "NaN" from a Double, is turned into KFPJ20417 rather than the KFPJ20431 used by the
			// range checks.
			try{
				switch (javaType) {
				case 0:
					jdbcDbpsvPreparedStatement.setBigDecimal(paramIndex,new BigDecimal(((Byte)value).toString()));
					break;
				case 1:
					jdbcDbpsvPreparedStatement.setBigDecimal(paramIndex,new BigDecimal(((Short)value).toString()));
					break;
				case 2:
					jdbcDbpsvPreparedStatement.setBigDecimal(paramIndex,new BigDecimal(((Integer)value).toString()));
					break;
				case 3:
					jdbcDbpsvPreparedStatement.setBigDecimal(paramIndex,new BigDecimal(((Long)value).toString()));
					break;
				case 4:
					jdbcDbpsvPreparedStatement.setBigDecimal(paramIndex,new BigDecimal(((Float)value).toString()));
					break;
				case 5:
					// Going through toString keeps the short decimal form of the number; for
					// example Double 0.1 becomes BigDecimal 0.1 rather than its exact binary
					// expansion 0.1000000000000000055511151231257827....
					jdbcDbpsvPreparedStatement.setBigDecimal(paramIndex,new BigDecimal(((Double)value).toString()));
					break;
				case 6:
					jdbcDbpsvPreparedStatement.setBigDecimal(paramIndex,(BigDecimal)value);
					break;
				case 7:
					if(((Boolean)value).booleanValue()){
						jdbcDbpsvPreparedStatement.setBigDecimal(paramIndex,new BigDecimal("1"));
					} else {
						jdbcDbpsvPreparedStatement.setBigDecimal(paramIndex,new BigDecimal("0"));
					}
					break;
				case 8:
					// The string is trimmed first, so " 12.50 " is bound as 12.50 with its scale
					// kept.
					jdbcDbpsvPreparedStatement.setBigDecimal(paramIndex,new BigDecimal(((String)value).trim()));
					break;
				default:
					jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
					throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + strMethod, "R2400", -1020417);
				}
			} catch(NumberFormatException e) {
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
				throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + strMethod, "R2400", -1020417);
			}
			break;

		// SMALLINT records no call parameter type; Byte and Short always fit, and wider inputs are
		// checked against -32768 to 32767 only while m_NotOverFlowCheck is not true.
		case Types.SMALLINT:
			switch (javaType) {
			case 0:
				jdbcDbpsvPreparedStatement.setShort(paramIndex,((Byte)value).shortValue());
				break;
			case 1:
				jdbcDbpsvPreparedStatement.setShort(paramIndex,((Short)value).shortValue());
				break;
			case 2:
				if (jdbcDbpsvPreparedStatement.m_Con.m_NotOverFlowCheck != true) {
					if(((Integer)value).intValue() > 32767 || ((Integer)value).intValue() < -32768){
						jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
						lengthStr = "DataType:SMALLINT" + strMethod;
						throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. " + lengthStr, "R2400", -1020431);
					}
				}
				// Reached for out-of-range values only when checking is off, where shortValue
				// keeps the low 16 bits; for example Integer 40000 binds as -25536.
				jdbcDbpsvPreparedStatement.setShort(paramIndex,((Integer)value).shortValue());
				break;
			case 3:
				if (jdbcDbpsvPreparedStatement.m_Con.m_NotOverFlowCheck != true) {
					if(((Long)value).longValue() > 32767 || ((Long)value).longValue() < -32768){
						jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
						lengthStr = "DataType:SMALLINT" + strMethod;
						throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. " + lengthStr, "R2400", -1020431);
					}
				}
				jdbcDbpsvPreparedStatement.setShort(paramIndex,((Long)value).shortValue());
				break;
			case 4:
				if (jdbcDbpsvPreparedStatement.m_Con.m_NotOverFlowCheck != true) {
					// Float.compareTo places NaN above every value, so a NaN is rejected here; a
					// value such as 32767.5 is also rejected, although its truncated short would
					// fit.
					if(((Float)value).compareTo(new Float((float)32767)) > 0 || ((Float)value).compareTo(new Float((float)-32768)) < 0 ){
						jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
						lengthStr = "DataType:SMALLINT" + strMethod;
						throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. " + lengthStr, "R2400", -1020431);
					}
				}
				jdbcDbpsvPreparedStatement.setShort(paramIndex,((Float)value).shortValue());
				break;
			case 5:
				if (jdbcDbpsvPreparedStatement.m_Con.m_NotOverFlowCheck != true) {
					if(((Double)value).compareTo(new Double((double)32767)) > 0 || ((Double)value).compareTo(new Double((double)-32768)) < 0){
						jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
						lengthStr = "DataType:SMALLINT" + strMethod;
						throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. " + lengthStr, "R2400", -1020431);
					}
				}
				jdbcDbpsvPreparedStatement.setShort(paramIndex,((Double)value).shortValue());
				break;
			case 6:
				if (jdbcDbpsvPreparedStatement.m_Con.m_NotOverFlowCheck != true) {
					if(((BigDecimal)value).compareTo( BigDecimal.valueOf(32767) ) == 1 || ((BigDecimal)value).compareTo( BigDecimal.valueOf(-32768) ) == -1){
						jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
						lengthStr = "DataType:SMALLINT" + strMethod;
						throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. " + lengthStr, "R2400", -1020431);
					}
				}
				jdbcDbpsvPreparedStatement.setShort(paramIndex,((BigDecimal)value).shortValue());
				break;
			case 7:
				if(((Boolean)value).booleanValue()){
					jdbcDbpsvPreparedStatement.setShort(paramIndex,(short)1);
				} else {
					jdbcDbpsvPreparedStatement.setShort(paramIndex,(short)0);
				}
				break;
			case 8:
				if (jdbcDbpsvPreparedStatement.m_Con.m_NotOverFlowCheck != true) {
					try{
						// Short.parseShort fails for both non-numeric text and out-of-range text
						// such as "40000", so both become KFPJ20431.
						jdbcDbpsvPreparedStatement.setShort(paramIndex,Short.parseShort(((String)value).trim()));
					}catch(NumberFormatException e){
						jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
						lengthStr = "DataType:SMALLINT" + strMethod;
						throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. " + lengthStr, "R2400", -1020431);
					}
				}else{
					// With checking off, Short.valueOf still rejects such text, but its
					// NumberFormatException passes out unconverted.
					jdbcDbpsvPreparedStatement.setShort(paramIndex,Short.valueOf(((String)value).trim()).shortValue());
				}
				break;
			default:
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
				throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + strMethod, "R2400", -1020417);
			}
			break;
		// INTEGER records no call parameter type; Byte, Short and Integer always fit, and Long,
		// Float, Double, BigDecimal and String are checked only while m_NotOverFlowCheck is not
		// true.
		case Types.INTEGER:
			switch (javaType) {
			case 0:
				jdbcDbpsvPreparedStatement.setInt(paramIndex,((Byte)value).intValue());
				break;
			case 1:
				jdbcDbpsvPreparedStatement.setInt(paramIndex,((Short)value).intValue());
				break;
			case 2:
				jdbcDbpsvPreparedStatement.setInt(paramIndex,((Integer)value).intValue());
				break;
			case 3:
				if (jdbcDbpsvPreparedStatement.m_Con.m_NotOverFlowCheck != true) {
					// For example Long 3000000000 is rejected; with the flag set intValue keeps
					// the low 32 bits and binds -1294967296.
					if(((Long)value).longValue() > 2147483647L || ((Long)value).longValue() < - 2147483648L){
						jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
						lengthStr = "DataType:INTEGER" + strMethod;
						throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. " + lengthStr, "R2400", -1020431);
					}
				}
				jdbcDbpsvPreparedStatement.setInt(paramIndex,((Long)value).intValue());
				break;
			case 4:
				if (jdbcDbpsvPreparedStatement.m_Con.m_NotOverFlowCheck != true) {
					// (float)2147483647L rounds up to 2147483648, so Float 2147483648 passes this
					// check and intValue then caps it at 2147483647; NaN is rejected because
					// compareTo orders it above the bound.
					if(((Float)value).compareTo(new Float((float)2147483647L))> 0 || ((Float)value).compareTo(new Float((float)-2147483648L)) < 0){
						jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
						lengthStr = "DataType:INTEGER" + strMethod;
						throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. " + lengthStr, "R2400", -1020431);
					}
				}
				jdbcDbpsvPreparedStatement.setInt(paramIndex,((Float)value).intValue());
				break;
			case 5:
				if (jdbcDbpsvPreparedStatement.m_Con.m_NotOverFlowCheck != true) {
					// Unlike float, a double holds both int limits exactly, so the comparison is
					// exact, and NaN is again rejected by compareTo ordering.
					if(((Double)value).compareTo(new Double((double)2147483647L))  > 0 || ((Double)value).compareTo(new Double((double)-2147483648L))  < 0){
						jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
						lengthStr = "DataType:INTEGER" + strMethod;
						throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. " + lengthStr, "R2400", -1020431);
					}
				}
				jdbcDbpsvPreparedStatement.setInt(paramIndex,((Double)value).intValue());
				break;
			case 6:
				if (jdbcDbpsvPreparedStatement.m_Con.m_NotOverFlowCheck != true) {
					if(((BigDecimal)value).compareTo( BigDecimal.valueOf(2147483647L) ) == 1 || ((BigDecimal)value).compareTo( BigDecimal.valueOf(-2147483648L) ) == -1){
						jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
						lengthStr = "DataType:INTEGER" + strMethod;
						throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. " + lengthStr, "R2400", -1020431);
					}
				}
				jdbcDbpsvPreparedStatement.setInt(paramIndex,((BigDecimal)value).intValue());
				break;
			case 7:
				if(((Boolean)value).booleanValue()){
					jdbcDbpsvPreparedStatement.setInt(paramIndex,1);
				} else {
					jdbcDbpsvPreparedStatement.setInt(paramIndex,(int)0);
				}
				break;
			case 8:
				if (jdbcDbpsvPreparedStatement.m_Con.m_NotOverFlowCheck != true) {
					try{
						// Input is trimmed, so " 42 " binds as 42; text outside the int range or
						// not numeric becomes KFPJ20431.
						jdbcDbpsvPreparedStatement.setInt(paramIndex,Integer.parseInt(((String)value).trim()));
					}catch(NumberFormatException e){
						jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
						lengthStr = "DataType:INTEGER" + strMethod;
						throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. " + lengthStr, "R2400", -1020431);
					}
				}else{
					jdbcDbpsvPreparedStatement.setInt(paramIndex,Integer.valueOf(((String)value).trim()).intValue());
				}
				break;
			default:
				jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
				throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + strMethod, "R2400", -1020417);
			}
			break;
		// Any sqlType without a case above ends here, so types such as BOOLEAN or ARRAY are
		// rejected with KFPJ20417.
		default:
			jdbcDbpsvPreparedStatement.setCallParameterType(Types.NULL);
			throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type." + strMethod, "R2400", -1020417);
		}
	}

}
