/*
 * Converts a Java array parameter into an array whose element type suits the requested SQL type,
 * then binds it on the statement at the given index. The one method first turns a char[][] into
 * String[] and boxes primitive arrays. It then switches on sqlType, and within each target on
 * objectType, which gives the caller's element type as the casts show (0 Byte, 1 Short, 2 Integer,
 * 3 Long, 4 Float, 5 Double, 6 BigDecimal, 7 Boolean, 8 String, 9 byte[][], 10 Date, 11 Time, 12
 * Timestamp). Range checks on narrowing run only while the connection's m_NotOverFlowCheck flag is
 * false. Each SQLException raised here follows a setCallParameterType(0) call, and a successful
 * conversion ends in a single setParameter call.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * Has no fields, so separate calls share no state through an instance; everything a call needs
 * arrives as arguments or is read from the statement and its connection.
 */
public class JdbhsetArrayObject
{

    /**
     * value must be an array whose element class matches objectType, because every branch casts it
     * on that basis. precision, valueScale and valueType are worked out here and handed to
     * setParameter. paramListRsp is consulted only when a decimal array has no non-null element.
     * parameterIndex is checked against parameterCount only after the conversion has succeeded.
     */
    public void setObject_Array(int parameterIndex, Object value, int objectType, int sqlType, int scale, JdbcDbpsvPreparedStatement statement, JdbcDbpsvIsSQLListParamRsp paramListRsp, int parameterCount)
        throws SQLException
    {
        // Tracing depends on the static JdbcDbpsvRas.m_MethodTrace flag and runs before any
        // argument is looked at.
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace("[JdbhsetArrayObject.setObject_Array]");
        // precision and valueScale are set only by the decimal branch; every other branch passes 0
        // and 0 to setParameter.
        int precision = 0;
        int valueScale = 0;
        // Each sqlType branch sets this to the element-type code of the array it produced, using
        // the objectType numbering, e.g. 5 when convertedValue is a Double[].
        int valueType = 0;
        // char[][] is handled as String[]
        if(objectType == 24)
        {
            // A char[][] is an Object[], so its row count can be read that way. Null rows stay
            // null, and the other rows become Strings holding the same characters.
            int length = ((Object[])value).length;
            String strings[] = new String[length];
            for(int idx = 0; idx < length; idx++)
                if(((char[][])value)[idx] != null)
                    strings[idx] = new String(((char[][])value)[idx]);
                else
                    strings[idx] = null;

            // value and objectType are changed together because every branch below casts value
            // according to objectType, so the String[] must travel with code 8.
            value = strings;
            objectType = 8;
        }
        // Primitive arrays are boxed before conversion
        if(value instanceof double[])
        {
            // Boxing replaces value but leaves objectType as the caller passed it, so the caller's
            // code must already name the boxed element type; an int[] sent with objectType 2 comes
            // out as an Integer[] that the Integer cases can cast. Only one of these instanceof
            // tests can match, and byte[] is not among them.
            int length = ((double[])value).length;
            Double doubles[] = new Double[length];
            for(int idx = 0; idx < length; idx++)
                doubles[idx] = new Double(((double[])value)[idx]);

            // Once value holds a wrapper array, the null checks in the branches below work the
            // same way for a caller's primitive array as for a wrapper array.
            value = doubles;
        } else
        if(value instanceof float[])
        {
            int length = ((float[])value).length;
            Float floats[] = new Float[length];
            for(int idx = 0; idx < length; idx++)
                floats[idx] = new Float(((float[])value)[idx]);

            value = floats;
        } else
        if(value instanceof int[])
        {
            int length = ((int[])value).length;
            Integer integers[] = new Integer[length];
            for(int idx = 0; idx < length; idx++)
                integers[idx] = new Integer(((int[])value)[idx]);

            value = integers;
        } else
        if(value instanceof long[])
        {
            int length = ((long[])value).length;
            Long longs[] = new Long[length];
            for(int idx = 0; idx < length; idx++)
                longs[idx] = new Long(((long[])value)[idx]);

            value = longs;
        } else
        if(value instanceof short[])
        {
            int length = ((short[])value).length;
            Short shorts[] = new Short[length];
            for(int idx = 0; idx < length; idx++)
                shorts[idx] = new Short(((short[])value)[idx]);

            value = shorts;
        } else
        if(value instanceof boolean[])
        {
            int length = ((boolean[])value).length;
            Boolean booleans[] = new Boolean[length];
            // A boolean[] becomes a Boolean[], which is the form that objectType 7 cases cast to
            // in every branch.
            for(int idx = 0; idx < length; idx++)
                booleans[idx] = new Boolean(((boolean[])value)[idx]);

            value = booleans;
        }
        // Holds the array to bind. Each converting case builds a new array of the same length,
        // while a case whose element type already fits stores value itself without copying.
        Object convertedValue = null;
        // The outer switch fixes the target element type from sqlType, and the inner switch on
        // objectType decides how each element is converted. An objectType that a branch does not
        // list reaches that branch's default and raises KFPJ20417.
        switch(sqlType)
        {
        // sqlType 2 and 3 share one branch that builds a BigDecimal[] and measures the text of
        // every non-null element to derive a single precision and scale for the whole array.
        case 2:
        case 3:
        {
            // Only a callable statement is given a call parameter type before conversion; a plain
            // prepared statement skips this step.
            if(statement instanceof JdbcDbpsvCallableStatement)
                ((JdbcDbpsvCallableStatement)statement).setCallParameterType(3);
            BigDecimal decimals[] = null;
            // The greatest count of integer-part characters seen so far, with a minus sign not
            // counted.
            int integerDigits = 0;
            // Counts null elements so that an array with no values can fall back to the declared
            // precision and scale further down.
            int nullCount = 0;
            try
            {
                // The length is read through Object[], which works for any of the wrapper arrays
                // this branch accepts.
                int length = ((Object[])value).length;
                decimals = new BigDecimal[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Object[])value)[idx] != null)
                    {
                        // Each element is first turned into text, and that same text feeds both
                        // the width measurement and the BigDecimal constructor, so the digits
                        // counted are the digits stored.
                        String text = null;
                        switch(objectType)
                        {
                        case 0:
                            // Whole-number wrappers go through toString, so they have no dot and
                            // contribute no fraction, e.g. Long 120 measures 3 integer characters
                            // and scale 0.
                            text = ((Byte[])value)[idx].toString();
                            break;

                        case 1:
                            text = ((Short[])value)[idx].toString();
                            break;

                        case 2:
                            text = ((Integer[])value)[idx].toString();
                            break;

                        case 3:
                            text = ((Long[])value)[idx].toString();
                            break;

                        case 4:
                            // The Float goes through its shortest decimal toString before
                            // BigDecimal, so 0.1F becomes 0.1 rather than the exact binary value
                            // of the float, and the result is then formatted by
                            // JdbhBigDecimalUtility.toPrdbString.
                            text = JdbhBigDecimalUtility.toPrdbString(new BigDecimal(((Float[])value)[idx].toString()));
                            break;

                        case 5:
                            text = JdbhBigDecimalUtility.toPrdbString(new BigDecimal(((Double[])value)[idx].toString()));
                            break;

                        case 6:
                            // BigDecimal elements skip toString and are formatted directly by
                            // JdbhBigDecimalUtility.toPrdbString, whose text is then both measured
                            // and reparsed.
                            text = JdbhBigDecimalUtility.toPrdbString(((BigDecimal[])value)[idx]);
                            break;

                        case 7:
                            // true becomes "1" and false becomes "0", so a Boolean element always
                            // measures one integer character and scale 0.
                            if(((Boolean[])value)[idx].booleanValue())
                                text = new String("1");
                            else
                                text = new String("0");
                            break;

                        case 8:
                            // A String element is measured and parsed exactly as given, without
                            // trimming; surrounding spaces make new BigDecimal throw
                            // NumberFormatException, which the catch below reports as KFPJ20417.
                            text = ((String[])value)[idx];
                            break;

                        default:
                            // objectType 9 to 12, and any other code, are rejected the first time
                            // a non-null element is reached. This SQLException is not a
                            // NumberFormatException, so it passes by the catch below unchanged.
                            statement.setCallParameterType(0);
                            throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020417);
                        }
                        // Widest integer part and fraction part give precision and scale
                        String integerPart = null;
                        String fractionPart = null;
                        // The text is split at its first dot. With no dot, the whole text is the
                        // integer part and the fraction length stays 0.
                        int dotIndex = text.indexOf(".");
                        if(dotIndex == -1)
                        {
                            integerPart = text;
                            fractionPart = null;
                        } else
                        {
                            integerPart = text.substring(0, dotIndex);
                            // Everything after the dot counts toward the fraction, e.g. "1.5E3"
                            // gives a fraction part "5E3" of 3 characters.
                            fractionPart = text.substring(dotIndex + 1);
                        }
                        // Lengths are counts of characters, not of digits.
                        int integerLength = integerPart.length();
                        // A minus sign found anywhere in the integer part removes one from its
                        // length, so "-1234" counts 4; a plus sign or an exponent letter is
                        // counted as it stands.
                        if(integerPart.indexOf("-") != -1)
                            integerLength--;
                        // With no fraction part the fraction length stays 0, so a whole number
                        // never raises the scale.
                        int fractionLength = 0;
                        if(fractionPart != null)
                            fractionLength = fractionPart.length();
                        // The two maxima are tracked separately and may come from different
                        // elements. Example: "12.345" and "-1234.5" give scale max(3, 1) = 3 and
                        // integer digits max(2, 4) = 4, so precision is 4 + 3 = 7.
                        if(valueScale < fractionLength)
                            valueScale = fractionLength;
                        if(integerDigits < integerLength)
                            integerDigits = integerLength;
                        // BigDecimal keeps the scale written in the text, so "1.50" is stored with
                        // scale 2 even though it compares equal to 1.5.
                        decimals[idx] = new BigDecimal(text);
                    } else
                    {
                        // Null elements keep their position and add nothing to either width.
                        decimals[idx] = null;
                        nullCount++;
                    }

            }
            catch(NumberFormatException e)
            {
                // Text that BigDecimal cannot parse rejects the whole array with the same
                // KFPJ20417 used for unsupported types, and no partial array is bound.
                statement.setCallParameterType(0);
                throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020417);
            }
            // Precision is the widest integer part plus the widest fraction, so every element fits
            // the declared size at the common scale.
            precision = integerDigits + valueScale;
            convertedValue = decimals;
            // All elements null: take precision and scale from the parameter information
            if(nullCount == decimals.length && paramListRsp != null && parameterCount >= parameterIndex)
            {
                // With no non-null element both widths are still 0, so the parameter's declared
                // precision and scale are taken when parameter information exists and covers this
                // index. An empty array also meets nullCount == length (0 == 0) and takes this
                // path.
                precision = paramListRsp.getPrecision(parameterIndex);
                valueScale = paramListRsp.getScale(parameterIndex);
            }
            // 6 is the BigDecimal code in the objectType numbering, matching the array now held in
            // convertedValue.
            valueType = 6;
            break;
        }

        // sqlType 6 and 8 share a branch that produces Double[]. Numeric sources are widened
        // through doubleValue with no range check.
        case 6:
        case 8:
            if(statement instanceof JdbcDbpsvCallableStatement)
                ((JdbcDbpsvCallableStatement)statement).setCallParameterType(6);
            switch(objectType)
            {
            case 0:
            {
                // Each converting loop here and below keeps the length and order of the caller's
                // array and leaves null slots null, so element positions match the caller's.
                int length = ((Object[])value).length;
                Double doubles[] = new Double[length];
                // A Byte widens to double exactly, so 7 becomes 7.0.
                for(int idx = 0; idx < length; idx++)
                    if(((Byte[])value)[idx] != null)
                        doubles[idx] = new Double(((Byte[])value)[idx].doubleValue());
                    else
                        doubles[idx] = null;

                convertedValue = doubles;
                break;
            }

            case 1:
            {
                int length = ((Object[])value).length;
                Double doubles[] = new Double[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Short[])value)[idx] != null)
                        doubles[idx] = new Double(((Short[])value)[idx].doubleValue());
                    else
                        doubles[idx] = null;

                convertedValue = doubles;
                break;
            }

            case 2:
            {
                int length = ((Object[])value).length;
                Double doubles[] = new Double[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Integer[])value)[idx] != null)
                        doubles[idx] = new Double(((Integer[])value)[idx].doubleValue());
                    else
                        doubles[idx] = null;

                convertedValue = doubles;
                break;
            }

            case 3:
            {
                int length = ((Object[])value).length;
                Double doubles[] = new Double[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Long[])value)[idx] != null)
                        doubles[idx] = new Double(((Long[])value)[idx].doubleValue());
                    else
                        doubles[idx] = null;

                convertedValue = doubles;
                break;
            }

            case 4:
            {
                int length = ((Object[])value).length;
                Double doubles[] = new Double[length];
                // A Float widens to double exactly, so the binary value becomes visible; 0.1F
                // becomes 0.10000000149011612.
                for(int idx = 0; idx < length; idx++)
                    if(((Float[])value)[idx] != null)
                        doubles[idx] = new Double(((Float[])value)[idx].doubleValue());
                    else
                        doubles[idx] = null;

                convertedValue = doubles;
                break;
            }

            case 5:
                // A Double[] already fits and is bound as the caller's own array, not a copy.
                convertedValue = value;
                break;

            case 6:
            {
                int length = ((Object[])value).length;
                Double doubles[] = new Double[length];
                // BigDecimal.doubleValue rounds to the nearest double and, for a magnitude beyond
                // double range, gives infinity of the same sign.
                for(int idx = 0; idx < length; idx++)
                    if(((BigDecimal[])value)[idx] != null)
                        doubles[idx] = new Double(((BigDecimal[])value)[idx].doubleValue());
                    else
                        doubles[idx] = null;

                convertedValue = doubles;
                break;
            }

            case 7:
            {
                int length = ((Object[])value).length;
                Double doubles[] = new Double[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Boolean[])value)[idx] != null)
                    {
                        // true becomes 1.0 and false becomes 0.0, matching the "1"/"0" used for
                        // Booleans in the other branches.
                        if(((Boolean[])value)[idx].booleanValue())
                            doubles[idx] = Double.valueOf("1");
                        else
                            doubles[idx] = Double.valueOf("0");
                    } else
                    {
                        doubles[idx] = null;
                    }

                convertedValue = doubles;
                break;
            }

            case 8:
            {
                int length = ((Object[])value).length;
                Double doubles[] = new Double[length];
                for(int idx = 0; idx < length; idx++)
                    if(((String[])value)[idx] != null)
                        try
                        {
                            // Double.valueOf ignores surrounding whitespace and accepts forms such
                            // as "1e3", "NaN" and "Infinity"; text too large for a double parses
                            // to infinity instead of throwing.
                            doubles[idx] = Double.valueOf(((String[])value)[idx]);
                        }
                        catch(NumberFormatException e)
                        {
                            // With overflow checking on, unparsable text becomes KFPJ20431. With
                            // it off, the original NumberFormatException is rethrown unchanged, so
                            // the caller sees a runtime exception rather than an SQLException.
                            if(!statement.m_Con.m_NotOverFlowCheck)
                            {
                                statement.setCallParameterType(0);
                                throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:FLOAT or DOUBLE PRECISION[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                            }
                            throw e;
                        }
                    else
                        doubles[idx] = null;

                convertedValue = doubles;
                break;
            }

            default:
                statement.setCallParameterType(0);
                throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020417);
            }
            // 5 is the Double code, matching convertedValue.
            valueType = 5;
            break;

        // Produces Float[]. Double and BigDecimal sources are checked against the float limits,
        // while whole-number sources go through floatValue unchecked and may round.
        case 7:
            switch(objectType)
            {
            case 0:
            {
                int length = ((Object[])value).length;
                Float floats[] = new Float[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Byte[])value)[idx] != null)
                        floats[idx] = new Float(((Byte[])value)[idx].floatValue());
                    else
                        floats[idx] = null;

                convertedValue = floats;
                break;
            }

            case 1:
            {
                int length = ((Object[])value).length;
                Float floats[] = new Float[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Short[])value)[idx] != null)
                        floats[idx] = new Float(((Short[])value)[idx].floatValue());
                    else
                        floats[idx] = null;

                convertedValue = floats;
                break;
            }

            case 2:
            {
                int length = ((Object[])value).length;
                Float floats[] = new Float[length];
                // Integer.floatValue rounds to the nearest float, so 16777217 becomes 16777216.0.
                for(int idx = 0; idx < length; idx++)
                    if(((Integer[])value)[idx] != null)
                        floats[idx] = new Float(((Integer[])value)[idx].floatValue());
                    else
                        floats[idx] = null;

                convertedValue = floats;
                break;
            }

            case 3:
            {
                int length = ((Object[])value).length;
                Float floats[] = new Float[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Long[])value)[idx] != null)
                        floats[idx] = new Float(((Long[])value)[idx].floatValue());
                    else
                        floats[idx] = null;

                convertedValue = floats;
                break;
            }

            case 4:
                // A Float[] already fits and is bound as the caller's own array.
                convertedValue = value;
                break;

            case 5:
            {
                int length = ((Object[])value).length;
                Float floats[] = new Float[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Double[])value)[idx] != null)
                    {
                        // The limits are Float.toString(Float.MAX_VALUE) read back as a double.
                        // Double.compareTo ranks NaN above every value, so a NaN element is
                        // rejected while checking is on. With checking off, floatValue turns an
                        // out-of-range double into infinity of the same sign.
                        if(!statement.m_Con.m_NotOverFlowCheck && (((Double[])value)[idx].compareTo(new Double(Float.toString(Float.MAX_VALUE))) > 0 || ((Double[])value)[idx].compareTo(new Double(Float.toString(-3.4028235E38F))) < 0))
                        {
                            statement.setCallParameterType(0);
                            throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:REAL or SMALLFLT[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                        }
                        floats[idx] = new Float(((Double[])value)[idx].floatValue());
                    } else
                    {
                        floats[idx] = null;
                    }

                convertedValue = floats;
                break;
            }

            case 6:
            {
                int length = ((Object[])value).length;
                Float floats[] = new Float[length];
                for(int idx = 0; idx < length; idx++)
                    if(((BigDecimal[])value)[idx] != null)
                    {
                        // BigDecimal.compareTo returns only -1, 0 or 1, so the == 1 and == -1
                        // tests are complete greater-than and less-than checks; with checking off
                        // an out-of-range value becomes infinity through floatValue.
                        if(!statement.m_Con.m_NotOverFlowCheck && (((BigDecimal[])value)[idx].compareTo(new BigDecimal(Float.toString(Float.MAX_VALUE))) == 1 || ((BigDecimal[])value)[idx].compareTo(new BigDecimal(Float.toString(-3.4028235E38F))) == -1))
                        {
                            statement.setCallParameterType(0);
                            throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:REAL or SMALLFLT[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                        }
                        floats[idx] = new Float(((BigDecimal[])value)[idx].floatValue());
                    } else
                    {
                        floats[idx] = null;
                    }

                convertedValue = floats;
                break;
            }

            case 7:
            {
                int length = ((Object[])value).length;
                Float floats[] = new Float[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Boolean[])value)[idx] != null)
                    {
                        // Booleans map to 1.0F and 0.0F, matching the other numeric branches.
                        if(((Boolean[])value)[idx].booleanValue())
                            floats[idx] = Float.valueOf("1");
                        else
                            floats[idx] = Float.valueOf("0");
                    } else
                    {
                        floats[idx] = null;
                    }

                convertedValue = floats;
                break;
            }

            case 8:
            {
                int length = ((Object[])value).length;
                Float floats[] = new Float[length];
                for(int idx = 0; idx < length; idx++)
                    if(((String[])value)[idx] != null)
                        try
                        {
                            // Float.valueOf returns infinity for text beyond float range, e.g.
                            // "1e40", so only text it cannot parse reaches the catch.
                            floats[idx] = Float.valueOf(((String[])value)[idx]);
                        }
                        catch(NumberFormatException e)
                        {
                            // The flag decides only which exception leaves this method: KFPJ20431
                            // when checking is on, the original NumberFormatException when it is
                            // off.
                            if(!statement.m_Con.m_NotOverFlowCheck)
                            {
                                statement.setCallParameterType(0);
                                throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:REAL or SMALLFLT[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                            }
                            throw e;
                        }
                    else
                        floats[idx] = null;

                convertedValue = floats;
                break;
            }

            default:
                statement.setCallParameterType(0);
                throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020417);
            }
            // 4 is the Float code, matching convertedValue.
            valueType = 4;
            break;

        // Produces Integer[]. Byte and Short widen exactly, while Long, Float, Double, BigDecimal
        // and String sources are limited to the int range when checking is on.
        case 4:
            switch(objectType)
            {
            case 0:
            {
                int length = ((Object[])value).length;
                Integer integers[] = new Integer[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Byte[])value)[idx] != null)
                        integers[idx] = new Integer(((Byte[])value)[idx].intValue());
                    else
                        integers[idx] = null;

                convertedValue = integers;
                break;
            }

            case 1:
            {
                int length = ((Object[])value).length;
                Integer integers[] = new Integer[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Short[])value)[idx] != null)
                        integers[idx] = new Integer(((Short[])value)[idx].intValue());
                    else
                        integers[idx] = null;

                convertedValue = integers;
                break;
            }

            case 2:
                // An Integer[] already fits and is bound as the caller's own array.
                convertedValue = value;
                break;

            case 3:
            {
                int length = ((Object[])value).length;
                Integer integers[] = new Integer[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Long[])value)[idx] != null)
                    {
                        // With checking off, intValue keeps only the low 32 bits, so 2147483648L
                        // becomes -2147483648.
                        if(!statement.m_Con.m_NotOverFlowCheck && (((Long[])value)[idx].longValue() > 2147483647L || ((Long[])value)[idx].longValue() < -2147483648L))
                        {
                            statement.setCallParameterType(0);
                            throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:INTEGER[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                        }
                        integers[idx] = new Integer(((Long[])value)[idx].intValue());
                    } else
                    {
                        integers[idx] = null;
                    }

                convertedValue = integers;
                break;
            }

            case 4:
            {
                int length = ((Object[])value).length;
                Integer integers[] = new Integer[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Float[])value)[idx] != null)
                    {
                        // Float.compareTo ranks NaN above every value, so NaN is rejected while
                        // checking is on. With it off, Float.intValue drops the fraction, clamps
                        // to the int limits and turns NaN into 0.
                        if(!statement.m_Con.m_NotOverFlowCheck && (((Float[])value)[idx].compareTo(new Float(2.1474836E9F)) > 0 || ((Float[])value)[idx].compareTo(new Float(-2.1474836E9F)) < 0))
                        {
                            statement.setCallParameterType(0);
                            throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:INTEGER[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                        }
                        integers[idx] = new Integer(((Float[])value)[idx].intValue());
                    } else
                    {
                        integers[idx] = null;
                    }

                convertedValue = integers;
                break;
            }

            case 5:
            {
                int length = ((Object[])value).length;
                Integer integers[] = new Integer[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Double[])value)[idx] != null)
                    {
                        // The comparison is made on the double value before truncation, so
                        // 2147483647.5 is rejected even though it would truncate into range.
                        // Values that pass lose their fraction toward zero, e.g. -2.9 becomes -2.
                        if(!statement.m_Con.m_NotOverFlowCheck && (((Double[])value)[idx].compareTo(new Double(2.147483647E9)) > 0 || ((Double[])value)[idx].compareTo(new Double(-2.147483648E9)) < 0))
                        {
                            statement.setCallParameterType(0);
                            throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:INTEGER[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                        }
                        integers[idx] = new Integer(((Double[])value)[idx].intValue());
                    } else
                    {
                        integers[idx] = null;
                    }

                convertedValue = integers;
                break;
            }

            case 6:
            {
                int length = ((Object[])value).length;
                Integer integers[] = new Integer[length];
                for(int idx = 0; idx < length; idx++)
                    if(((BigDecimal[])value)[idx] != null)
                    {
                        // BigDecimal.intValue drops any fraction and, with checking off, keeps
                        // only the low 32 bits of the integer part.
                        if(!statement.m_Con.m_NotOverFlowCheck && (((BigDecimal[])value)[idx].compareTo(BigDecimal.valueOf(2147483647L)) == 1 || ((BigDecimal[])value)[idx].compareTo(BigDecimal.valueOf(-2147483648L)) == -1))
                        {
                            statement.setCallParameterType(0);
                            throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:INTEGER[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                        }
                        integers[idx] = new Integer(((BigDecimal[])value)[idx].intValue());
                    } else
                    {
                        integers[idx] = null;
                    }

                convertedValue = integers;
                break;
            }

            case 7:
            {
                int length = ((Object[])value).length;
                Integer integers[] = new Integer[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Boolean[])value)[idx] != null)
                    {
                        // Booleans become 1 and 0.
                        if(((Boolean[])value)[idx].booleanValue())
                            integers[idx] = new Integer(1);
                        else
                            integers[idx] = new Integer(0);
                    } else
                    {
                        integers[idx] = null;
                    }

                convertedValue = integers;
                break;
            }

            case 8:
            {
                int length = ((Object[])value).length;
                Integer integers[] = new Integer[length];
                for(int idx = 0; idx < length; idx++)
                    if(((String[])value)[idx] != null)
                    {
                        // The text is trimmed first because Integer.valueOf does not accept
                        // surrounding spaces. Text with a fraction such as "12.0", or beyond the
                        // int range such as "2147483648", throws NumberFormatException and, with
                        // checking on, becomes KFPJ20431.
                        String text = ((String[])value)[idx].trim();
                        try
                        {
                            integers[idx] = Integer.valueOf(text);
                        }
                        catch(NumberFormatException e)
                        {
                            if(!statement.m_Con.m_NotOverFlowCheck)
                            {
                                statement.setCallParameterType(0);
                                throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:INTEGER[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                            }
                            throw e;
                        }
                    } else
                    {
                        integers[idx] = null;
                    }

                convertedValue = integers;
                break;
            }

            default:
                statement.setCallParameterType(0);
                throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020417);
            }
            // 2 is the Integer code, matching convertedValue.
            valueType = 2;
            break;

        // Produces Short[] and applies the short limits, -32768 to 32767, to every source wider
        // than Short when checking is on.
        case 5:
            switch(objectType)
            {
            case 0:
            {
                int length = ((Object[])value).length;
                Short shorts[] = new Short[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Byte[])value)[idx] != null)
                        shorts[idx] = new Short(((Byte[])value)[idx].shortValue());
                    else
                        shorts[idx] = null;

                convertedValue = shorts;
                break;
            }

            case 1:
                // A Short[] already fits and is bound as the caller's own array.
                convertedValue = value;
                break;

            case 2:
            {
                int length = ((Object[])value).length;
                Short shorts[] = new Short[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Integer[])value)[idx] != null)
                    {
                        // With checking off, shortValue keeps the low 16 bits, so 40000 becomes
                        // -25536.
                        if(!statement.m_Con.m_NotOverFlowCheck && (((Integer[])value)[idx].intValue() > 32767 || ((Integer[])value)[idx].intValue() < -32768))
                        {
                            statement.setCallParameterType(0);
                            throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:SMALLINT[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                        }
                        shorts[idx] = new Short(((Integer[])value)[idx].shortValue());
                    } else
                    {
                        shorts[idx] = null;
                    }

                convertedValue = shorts;
                break;
            }

            case 3:
            {
                int length = ((Object[])value).length;
                Short shorts[] = new Short[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Long[])value)[idx] != null)
                    {
                        if(!statement.m_Con.m_NotOverFlowCheck && (((Long[])value)[idx].longValue() > 32767L || ((Long[])value)[idx].longValue() < -32768L))
                        {
                            statement.setCallParameterType(0);
                            throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:SMALLINT[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                        }
                        shorts[idx] = new Short(((Long[])value)[idx].shortValue());
                    } else
                    {
                        shorts[idx] = null;
                    }

                convertedValue = shorts;
                break;
            }

            case 4:
            {
                int length = ((Object[])value).length;
                Short shorts[] = new Short[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Float[])value)[idx] != null)
                    {
                        // Float.shortValue narrows through int, so with checking off 40000.0F also
                        // becomes -25536, and any fraction is dropped toward zero.
                        if(!statement.m_Con.m_NotOverFlowCheck && (((Float[])value)[idx].compareTo(new Float(32767F)) > 0 || ((Float[])value)[idx].compareTo(new Float(-32768F)) < 0))
                        {
                            statement.setCallParameterType(0);
                            throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:SMALLINT[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                        }
                        shorts[idx] = new Short(((Float[])value)[idx].shortValue());
                    } else
                    {
                        shorts[idx] = null;
                    }

                convertedValue = shorts;
                break;
            }

            case 5:
            {
                int length = ((Object[])value).length;
                Short shorts[] = new Short[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Double[])value)[idx] != null)
                    {
                        // The limits are compared as doubles, so 32767.5 is rejected while
                        // checking is on, and NaN is rejected as well because Double.compareTo
                        // ranks it highest.
                        if(!statement.m_Con.m_NotOverFlowCheck && (((Double[])value)[idx].compareTo(new Double(32767D)) > 0 || ((Double[])value)[idx].compareTo(new Double(-32768D)) < 0))
                        {
                            statement.setCallParameterType(0);
                            throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:SMALLINT[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                        }
                        shorts[idx] = new Short(((Double[])value)[idx].shortValue());
                    } else
                    {
                        shorts[idx] = null;
                    }

                convertedValue = shorts;
                break;
            }

            case 6:
            {
                int length = ((Object[])value).length;
                Short shorts[] = new Short[length];
                for(int idx = 0; idx < length; idx++)
                    if(((BigDecimal[])value)[idx] != null)
                    {
                        // With checking off, shortValue drops the fraction and keeps the low 16
                        // bits of the integer part.
                        if(!statement.m_Con.m_NotOverFlowCheck && (((BigDecimal[])value)[idx].compareTo(BigDecimal.valueOf(32767L)) == 1 || ((BigDecimal[])value)[idx].compareTo(BigDecimal.valueOf(-32768L)) == -1))
                        {
                            statement.setCallParameterType(0);
                            throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:SMALLINT[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                        }
                        shorts[idx] = new Short(((BigDecimal[])value)[idx].shortValue());
                    } else
                    {
                        shorts[idx] = null;
                    }

                convertedValue = shorts;
                break;
            }

            case 7:
            {
                int length = ((Object[])value).length;
                Short shorts[] = new Short[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Boolean[])value)[idx] != null)
                    {
                        // Booleans become 1 and 0 as shorts.
                        if(((Boolean[])value)[idx].booleanValue())
                            shorts[idx] = new Short((short)1);
                        else
                            shorts[idx] = new Short((short)0);
                    } else
                    {
                        shorts[idx] = null;
                    }

                convertedValue = shorts;
                break;
            }

            case 8:
            {
                int length = ((Object[])value).length;
                Short shorts[] = new Short[length];
                for(int idx = 0; idx < length; idx++)
                    if(((String[])value)[idx] != null)
                    {
                        // The text is trimmed before Short.valueOf, and text beyond the short
                        // range, e.g. "40000", throws NumberFormatException like malformed text.
                        String text = ((String[])value)[idx].trim();
                        try
                        {
                            shorts[idx] = Short.valueOf(text);
                        }
                        catch(NumberFormatException e)
                        {
                            if(!statement.m_Con.m_NotOverFlowCheck)
                            {
                                statement.setCallParameterType(0);
                                throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:SMALLINT[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                            }
                            throw e;
                        }
                    } else
                    {
                        shorts[idx] = null;
                    }

                convertedValue = shorts;
                break;
            }

            default:
                statement.setCallParameterType(0);
                throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020417);
            }
            // 1 is the Short code, matching convertedValue.
            valueType = 1;
            break;

        // Produces Byte[]. None of these conversions checks the range, whatever m_NotOverFlowCheck
        // holds, so byteValue keeps the low 8 bits; Integer 200 becomes -56.
        case -6:
            if(statement instanceof JdbcDbpsvCallableStatement)
                ((JdbcDbpsvCallableStatement)statement).setCallParameterType(12);
            switch(objectType)
            {
            case 0:
                convertedValue = value;
                break;

            case 1:
            {
                int length = ((Object[])value).length;
                Byte bytes[] = new Byte[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Short[])value)[idx] != null)
                        bytes[idx] = new Byte(((Short[])value)[idx].byteValue());
                    else
                        bytes[idx] = null;

                convertedValue = bytes;
                break;
            }

            case 2:
            {
                int length = ((Object[])value).length;
                Byte bytes[] = new Byte[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Integer[])value)[idx] != null)
                        bytes[idx] = new Byte(((Integer[])value)[idx].byteValue());
                    else
                        bytes[idx] = null;

                convertedValue = bytes;
                break;
            }

            case 3:
            {
                int length = ((Object[])value).length;
                Byte bytes[] = new Byte[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Long[])value)[idx] != null)
                        bytes[idx] = new Byte(((Long[])value)[idx].byteValue());
                    else
                        bytes[idx] = null;

                convertedValue = bytes;
                break;
            }

            case 4:
            {
                int length = ((Object[])value).length;
                Byte bytes[] = new Byte[length];
                // Float.byteValue narrows through int, so 200.7F becomes -56 and NaN becomes 0.
                for(int idx = 0; idx < length; idx++)
                    if(((Float[])value)[idx] != null)
                        bytes[idx] = new Byte(((Float[])value)[idx].byteValue());
                    else
                        bytes[idx] = null;

                convertedValue = bytes;
                break;
            }

            case 5:
            {
                int length = ((Object[])value).length;
                Byte bytes[] = new Byte[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Double[])value)[idx] != null)
                        bytes[idx] = new Byte(((Double[])value)[idx].byteValue());
                    else
                        bytes[idx] = null;

                convertedValue = bytes;
                break;
            }

            case 6:
            {
                int length = ((Object[])value).length;
                Byte bytes[] = new Byte[length];
                // BigDecimal.byteValue drops the fraction and keeps the low 8 bits of the integer
                // part.
                for(int idx = 0; idx < length; idx++)
                    if(((BigDecimal[])value)[idx] != null)
                        bytes[idx] = new Byte(((BigDecimal[])value)[idx].byteValue());
                    else
                        bytes[idx] = null;

                convertedValue = bytes;
                break;
            }

            case 7:
            {
                int length = ((Object[])value).length;
                Byte bytes[] = new Byte[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Boolean[])value)[idx] != null)
                    {
                        // Booleans become 1 and 0 as bytes.
                        if(((Boolean[])value)[idx].booleanValue())
                            bytes[idx] = new Byte((byte)1);
                        else
                            bytes[idx] = new Byte((byte)0);
                    } else
                    {
                        bytes[idx] = null;
                    }

                convertedValue = bytes;
                break;
            }

            case 8:
            {
                int length = ((Object[])value).length;
                Byte bytes[] = new Byte[length];
                for(int idx = 0; idx < length; idx++)
                    if(((String[])value)[idx] != null)
                        bytes[idx] = Byte.valueOf(((String[])value)[idx]);
                    else
                        bytes[idx] = null;

                convertedValue = bytes;
                break;
            }

            default:
                statement.setCallParameterType(0);
                throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020417);
            }
            // 0 is the Byte code, matching convertedValue.
            valueType = 0;
            break;

        // Produces Long[] with no range checks. Whole-number sources widen exactly, and Float and
        // Double go through longValue, which drops the fraction, clamps to the long limits and
        // turns NaN into 0.
        case -5:
            if(statement instanceof JdbcDbpsvCallableStatement)
                ((JdbcDbpsvCallableStatement)statement).setCallParameterType(12);
            switch(objectType)
            {
            case 0:
            {
                int length = ((Object[])value).length;
                Long longs[] = new Long[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Byte[])value)[idx] != null)
                        longs[idx] = new Long(((Byte[])value)[idx].longValue());
                    else
                        longs[idx] = null;

                convertedValue = longs;
                break;
            }

            case 1:
            {
                int length = ((Object[])value).length;
                Long longs[] = new Long[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Short[])value)[idx] != null)
                        longs[idx] = new Long(((Short[])value)[idx].longValue());
                    else
                        longs[idx] = null;

                convertedValue = longs;
                break;
            }

            case 2:
            {
                int length = ((Object[])value).length;
                Long longs[] = new Long[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Integer[])value)[idx] != null)
                        longs[idx] = new Long(((Integer[])value)[idx].longValue());
                    else
                        longs[idx] = null;

                convertedValue = longs;
                break;
            }

            case 3:
                // A Long[] already fits and is bound as the caller's own array.
                convertedValue = value;
                break;

            case 4:
            {
                int length = ((Object[])value).length;
                Long longs[] = new Long[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Float[])value)[idx] != null)
                        longs[idx] = new Long(((Float[])value)[idx].longValue());
                    else
                        longs[idx] = null;

                convertedValue = longs;
                break;
            }

            case 5:
            {
                int length = ((Object[])value).length;
                Long longs[] = new Long[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Double[])value)[idx] != null)
                        longs[idx] = new Long(((Double[])value)[idx].longValue());
                    else
                        longs[idx] = null;

                convertedValue = longs;
                break;
            }

            case 6:
            {
                int length = ((Object[])value).length;
                Long longs[] = new Long[length];
                // BigDecimal.longValue drops the fraction and keeps the low 64 bits of the integer
                // part when the value is wider than a long.
                for(int idx = 0; idx < length; idx++)
                    if(((BigDecimal[])value)[idx] != null)
                        longs[idx] = new Long(((BigDecimal[])value)[idx].longValue());
                    else
                        longs[idx] = null;

                convertedValue = longs;
                break;
            }

            case 7:
            {
                int length = ((Object[])value).length;
                Long longs[] = new Long[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Boolean[])value)[idx] != null)
                    {
                        if(((Boolean[])value)[idx].booleanValue())
                            longs[idx] = new Long(1L);
                        else
                            longs[idx] = new Long(0L);
                    } else
                    {
                        longs[idx] = null;
                    }

                convertedValue = longs;
                break;
            }

            case 8:
            {
                int length = ((Object[])value).length;
                Long longs[] = new Long[length];
                for(int idx = 0; idx < length; idx++)
                    if(((String[])value)[idx] != null)
                        longs[idx] = Long.valueOf(((String[])value)[idx]);
                    else
                        longs[idx] = null;

                convertedValue = longs;
                break;
            }

            default:
                statement.setCallParameterType(0);
                throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020417);
            }
            // 3 is the Long code, matching convertedValue.
            valueType = 3;
            break;

        // Produces Boolean[]. A numeric element is true only when it equals one of its own wrapper
        // type, so 2, -1 and 0 all become false.
        case -7:
            if(statement instanceof JdbcDbpsvCallableStatement)
                ((JdbcDbpsvCallableStatement)statement).setCallParameterType(12);
            switch(objectType)
            {
            case 0:
            {
                int length = ((Object[])value).length;
                Boolean booleans[] = new Boolean[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Byte[])value)[idx] != null)
                        booleans[idx] = new Boolean(((Byte[])value)[idx].equals(new Byte((byte)1)));
                    else
                        booleans[idx] = null;

                convertedValue = booleans;
                break;
            }

            case 1:
            {
                int length = ((Object[])value).length;
                Boolean booleans[] = new Boolean[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Short[])value)[idx] != null)
                        booleans[idx] = new Boolean(((Short[])value)[idx].equals(new Short((short)1)));
                    else
                        booleans[idx] = null;

                convertedValue = booleans;
                break;
            }

            case 2:
            {
                int length = ((Object[])value).length;
                Boolean booleans[] = new Boolean[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Integer[])value)[idx] != null)
                        booleans[idx] = new Boolean(((Integer[])value)[idx].equals(new Integer(1)));
                    else
                        booleans[idx] = null;

                convertedValue = booleans;
                break;
            }

            case 3:
            {
                int length = ((Object[])value).length;
                Boolean booleans[] = new Boolean[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Long[])value)[idx] != null)
                        booleans[idx] = new Boolean(((Long[])value)[idx].equals(new Long(1L)));
                    else
                        booleans[idx] = null;

                convertedValue = booleans;
                break;
            }

            case 4:
            {
                int length = ((Object[])value).length;
                Boolean booleans[] = new Boolean[length];
                // Float.equals compares bit patterns, so only exactly 1.0F is true; 0.99999994F
                // and NaN are false.
                for(int idx = 0; idx < length; idx++)
                    if(((Float[])value)[idx] != null)
                        booleans[idx] = new Boolean(((Float[])value)[idx].equals(new Float(1.0F)));
                    else
                        booleans[idx] = null;

                convertedValue = booleans;
                break;
            }

            case 5:
            {
                int length = ((Object[])value).length;
                Boolean booleans[] = new Boolean[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Double[])value)[idx] != null)
                        booleans[idx] = new Boolean(((Double[])value)[idx].equals(new Double(1.0D)));
                    else
                        booleans[idx] = null;

                convertedValue = booleans;
                break;
            }

            case 6:
            {
                int length = ((Object[])value).length;
                Boolean booleans[] = new Boolean[length];
                for(int idx = 0; idx < length; idx++)
                    if(((BigDecimal[])value)[idx] != null)
                        booleans[idx] = new Boolean(((BigDecimal[])value)[idx].equals(new BigDecimal("1")));
                    else
                        booleans[idx] = null;

                convertedValue = booleans;
                break;
            }

            case 7:
                // A Boolean[] already fits and is bound as the caller's own array.
                convertedValue = value;
                break;

            case 8:
            {
                int length = ((Object[])value).length;
                Boolean booleans[] = new Boolean[length];
                for(int idx = 0; idx < length; idx++)
                    if(((String[])value)[idx] != null)
                        booleans[idx] = Boolean.valueOf(((String[])value)[idx]);
                    else
                        booleans[idx] = null;

                convertedValue = booleans;
                break;
            }

            default:
                statement.setCallParameterType(0);
                throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020417);
            }
            // 7 is the Boolean code, matching convertedValue.
            valueType = 7;
            break;

        // sqlType -1, 1 and 12 share a branch that produces String[]. Besides the numeric and
        // Boolean sources it also accepts byte[][], Date, Time and Timestamp elements, which only
        // this text branch does.
        case -1:
        case 1:
        case 12:
            if(statement instanceof JdbcDbpsvCallableStatement)
                ((JdbcDbpsvCallableStatement)statement).setCallParameterType(12);
            switch(objectType)
            {
            case 0:
            {
                int length = ((Object[])value).length;
                String strings[] = new String[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Byte[])value)[idx] != null)
                        strings[idx] = ((Byte[])value)[idx].toString();
                    else
                        strings[idx] = null;

                convertedValue = strings;
                break;
            }

            case 1:
            {
                int length = ((Object[])value).length;
                String strings[] = new String[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Short[])value)[idx] != null)
                        strings[idx] = ((Short[])value)[idx].toString();
                    else
                        strings[idx] = null;

                convertedValue = strings;
                break;
            }

            case 2:
            {
                int length = ((Object[])value).length;
                String strings[] = new String[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Integer[])value)[idx] != null)
                        strings[idx] = ((Integer[])value)[idx].toString();
                    else
                        strings[idx] = null;

                convertedValue = strings;
                break;
            }

            case 3:
            {
                int length = ((Object[])value).length;
                String strings[] = new String[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Long[])value)[idx] != null)
                        strings[idx] = ((Long[])value)[idx].toString();
                    else
                        strings[idx] = null;

                convertedValue = strings;
                break;
            }

            case 4:
            {
                int length = ((Object[])value).length;
                String strings[] = new String[length];
                // Float.toString switches to exponent form for large or small magnitudes, so
                // 1.0E10F becomes "1.0E10" rather than a plain digit string.
                for(int idx = 0; idx < length; idx++)
                    if(((Float[])value)[idx] != null)
                        strings[idx] = ((Float[])value)[idx].toString();
                    else
                        strings[idx] = null;

                convertedValue = strings;
                break;
            }

            case 5:
            {
                int length = ((Object[])value).length;
                String strings[] = new String[length];
                // Double.toString follows the same rule, so 1.0E-5 is sent as "1.0E-5".
                for(int idx = 0; idx < length; idx++)
                    if(((Double[])value)[idx] != null)
                        strings[idx] = ((Double[])value)[idx].toString();
                    else
                        strings[idx] = null;

                convertedValue = strings;
                break;
            }

            case 6:
            {
                int length = ((Object[])value).length;
                String strings[] = new String[length];
                // BigDecimal elements are formatted by JdbhBigDecimalUtility.toPrdbString, the
                // same formatter the decimal branch uses, rather than by toString.
                for(int idx = 0; idx < length; idx++)
                    if(((BigDecimal[])value)[idx] != null)
                        strings[idx] = JdbhBigDecimalUtility.toPrdbString(((BigDecimal[])value)[idx]);
                    else
                        strings[idx] = null;

                convertedValue = strings;
                break;
            }

            case 7:
            {
                int length = ((Object[])value).length;
                String strings[] = new String[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Boolean[])value)[idx] != null)
                    {
                        // Booleans become "1" and "0" as in the other branches, not "true" and
                        // "false".
                        if(((Boolean[])value)[idx].booleanValue())
                            strings[idx] = new String("1");
                        else
                            strings[idx] = new String("0");
                    } else
                    {
                        strings[idx] = null;
                    }

                convertedValue = strings;
                break;
            }

            case 8:
                // A String[] already fits and is bound as the caller's own array.
                convertedValue = value;
                break;

            case 9:
            {
                int length = ((Object[])value).length;
                String strings[] = new String[length];
                for(int idx = 0; idx < length; idx++)
                    if(((byte[][])value)[idx] != null)
                        strings[idx] = new String(((byte[][])value)[idx]);
                    else
                        strings[idx] = null;

                convertedValue = strings;
                break;
            }

            case 10:
            {
                int length = ((Object[])value).length;
                String strings[] = new String[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Date[])value)[idx] != null)
                    {
                        // The same two millisecond limits on getTime() bound every date, time and
                        // timestamp element in this method. With checking on, an element outside
                        // them is rejected before any text is stored.
                        if(!statement.m_Con.m_NotOverFlowCheck && (((Date[])value)[idx].getTime() > 253402268399999L || ((Date[])value)[idx].getTime() < -62135802000000L))
                        {
                            statement.setCallParameterType(0);
                            throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:DATE[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                        }
                        // Date.toString writes the year-month-day form in the default time zone,
                        // so the time of day held in the milliseconds is dropped.
                        strings[idx] = ((Date[])value)[idx].toString();
                    } else
                    {
                        strings[idx] = null;
                    }

                convertedValue = strings;
                break;
            }

            case 11:
            {
                int length = ((Object[])value).length;
                String strings[] = new String[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Time[])value)[idx] != null)
                    {
                        if(!statement.m_Con.m_NotOverFlowCheck && (((Time[])value)[idx].getTime() > 253402268399999L || ((Time[])value)[idx].getTime() < -62135802000000L))
                        {
                            statement.setCallParameterType(0);
                            throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:TIME[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                        }
                        // Time.toString writes only hours, minutes and seconds, so milliseconds
                        // are dropped.
                        strings[idx] = ((Time[])value)[idx].toString();
                    } else
                    {
                        strings[idx] = null;
                    }

                convertedValue = strings;
                break;
            }

            case 12:
            {
                int length = ((Object[])value).length;
                String strings[] = new String[length];
                for(int idx = 0; idx < length; idx++)
                    if(((Timestamp[])value)[idx] != null)
                    {
                        if(!statement.m_Con.m_NotOverFlowCheck && (((Timestamp[])value)[idx].getTime() > 253402268399999L || ((Timestamp[])value)[idx].getTime() < -62135802000000L))
                        {
                            statement.setCallParameterType(0);
                            throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:TIMESTAMP[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                        }
                        // Timestamp.toString keeps the fractional seconds, so the text carries the
                        // nanosecond field.
                        strings[idx] = ((Timestamp[])value)[idx].toString();
                    } else
                    {
                        strings[idx] = null;
                    }

                convertedValue = strings;
                break;
            }

            default:
                statement.setCallParameterType(0);
                throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020417);
            }
            // 8 is the String code, matching convertedValue.
            valueType = 8;
            break;

        // The binary sqlTypes -4, -3 and -2 produce byte[][] and accept only String and byte[][]
        // elements.
        case -4:
        case -3:
        case -2:
            if(statement instanceof JdbcDbpsvCallableStatement)
                ((JdbcDbpsvCallableStatement)statement).setCallParameterType(-3);
            switch(objectType)
            {
            case 8:
            {
                int length = ((Object[])value).length;
                byte binaries[][] = new byte[length][];
                for(int idx = 0; idx < length; idx++)
                    if(((String[])value)[idx] != null)
                        binaries[idx] = ((String[])value)[idx].getBytes();
                    else
                        binaries[idx] = null;

                convertedValue = binaries;
                break;
            }

            case 9:
                // A byte[][] already fits and is bound as the caller's own array, with its inner
                // arrays untouched.
                convertedValue = value;
                break;

            default:
                statement.setCallParameterType(0);
                throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020417);
            }
            // 9 is the byte[][] code, matching convertedValue.
            valueType = 9;
            break;

        // Produces Date[]. The inner switch sits inside a try, so an IllegalArgumentException from
        // parsing becomes KFPJ20420, while the SQLExceptions raised inside pass by the catch
        // unchanged.
        case 91:
            try
            {
                switch(objectType)
                {
                case 8:
                {
                    int length = ((Object[])value).length;
                    Date dates[] = new Date[length];
                    for(int idx = 0; idx < length; idx++)
                        if(((String[])value)[idx] != null)
                        {
                            // Date.valueOf needs the year-month-day form after trimming, and other
                            // text throws IllegalArgumentException. The range check runs only
                            // after parsing succeeds.
                            dates[idx] = Date.valueOf(((String[])value)[idx].trim());
                            if(!statement.m_Con.m_NotOverFlowCheck && (dates[idx].getTime() > 253402268399999L || dates[idx].getTime() < -62135802000000L))
                            {
                                statement.setCallParameterType(0);
                                throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:DATE[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                            }
                        } else
                        {
                            dates[idx] = null;
                        }

                    convertedValue = dates;
                    break;
                }

                case 10:
                {
                    int length = ((Object[])value).length;
                    // Date elements are range-checked but not copied, and nulls are skipped by the
                    // first test in the condition.
                    for(int idx = 0; idx < length; idx++)
                        if(((Date[])value)[idx] != null && !statement.m_Con.m_NotOverFlowCheck && (((Date[])value)[idx].getTime() > 253402268399999L || ((Date[])value)[idx].getTime() < -62135802000000L))
                        {
                            statement.setCallParameterType(0);
                            throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:DATE[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                        }

                    convertedValue = value;
                    break;
                }

                case 12:
                {
                    int length = ((Object[])value).length;
                    Date dates[] = new Date[length];
                    for(int idx = 0; idx < length; idx++)
                        if(((Timestamp[])value)[idx] != null)
                        {
                            if(!statement.m_Con.m_NotOverFlowCheck && (((Timestamp[])value)[idx].getTime() > 253402268399999L || ((Timestamp[])value)[idx].getTime() < -62135802000000L))
                            {
                                statement.setCallParameterType(0);
                                throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:TIMESTAMP[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                            }
                            // A Date built from the timestamp's milliseconds keeps its time of day
                            // inside the value, while nanoseconds below one millisecond are lost.
                            dates[idx] = new Date(((Timestamp[])value)[idx].getTime());
                        } else
                        {
                            dates[idx] = null;
                        }

                    convertedValue = dates;
                    break;
                }

                default:
                    statement.setCallParameterType(0);
                    throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020417);
                }
            }
            catch(IllegalArgumentException e)
            {
                statement.setCallParameterType(0);
                throw new SQLException("KFPJ20420-E Invalid value of an array parameter.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020420);
            }
            // 10 is the Date code, matching convertedValue.
            valueType = 10;
            break;

        // Produces Time[], using the same parse-error handling as the Date branch.
        case 92:
            try
            {
                switch(objectType)
                {
                case 8:
                {
                    int length = ((Object[])value).length;
                    Time times[] = new Time[length];
                    for(int idx = 0; idx < length; idx++)
                        if(((String[])value)[idx] != null)
                        {
                            // Time.valueOf needs the hours:minutes:seconds form after trimming,
                            // and any other text throws IllegalArgumentException, which becomes
                            // KFPJ20420.
                            times[idx] = Time.valueOf(((String[])value)[idx].trim());
                            if(!statement.m_Con.m_NotOverFlowCheck && (times[idx].getTime() > 253402268399999L || times[idx].getTime() < -62135802000000L))
                            {
                                statement.setCallParameterType(0);
                                throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:TIME[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                            }
                        } else
                        {
                            times[idx] = null;
                        }

                    convertedValue = times;
                    break;
                }

                case 11:
                {
                    int length = ((Object[])value).length;
                    // Time elements are range-checked but bound as the caller's own array.
                    for(int idx = 0; idx < length; idx++)
                        if(((Time[])value)[idx] != null && !statement.m_Con.m_NotOverFlowCheck && (((Time[])value)[idx].getTime() > 253402268399999L || ((Time[])value)[idx].getTime() < -62135802000000L))
                        {
                            statement.setCallParameterType(0);
                            throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:TIME[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                        }

                    convertedValue = value;
                    break;
                }

                case 12:
                {
                    int length = ((Object[])value).length;
                    Time times[] = new Time[length];
                    for(int idx = 0; idx < length; idx++)
                        if(((Timestamp[])value)[idx] != null)
                        {
                            if(!statement.m_Con.m_NotOverFlowCheck && (((Timestamp[])value)[idx].getTime() > 253402268399999L || ((Timestamp[])value)[idx].getTime() < -62135802000000L))
                            {
                                statement.setCallParameterType(0);
                                throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:TIME[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                            }
                            // A Time built from the timestamp's milliseconds still carries the
                            // date part inside its millisecond value.
                            times[idx] = new Time(((Timestamp[])value)[idx].getTime());
                        } else
                        {
                            times[idx] = null;
                        }

                    convertedValue = times;
                    break;
                }

                default:
                    statement.setCallParameterType(0);
                    throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020417);
                }
            }
            catch(IllegalArgumentException e)
            {
                statement.setCallParameterType(0);
                throw new SQLException("KFPJ20420-E Invalid value of an array parameter.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020420);
            }
            // 11 is the Time code, matching convertedValue.
            valueType = 11;
            break;

        // Produces Timestamp[], using the same parse-error handling as the Date branch.
        case 93:
            try
            {
                switch(objectType)
                {
                case 8:
                {
                    int length = ((Object[])value).length;
                    Timestamp timestamps[] = new Timestamp[length];
                    for(int idx = 0; idx < length; idx++)
                        if(((String[])value)[idx] != null)
                        {
                            // Timestamp.valueOf needs both a date and a time part, so text holding
                            // only a date throws IllegalArgumentException and becomes KFPJ20420.
                            timestamps[idx] = Timestamp.valueOf(((String[])value)[idx]);
                            if(!statement.m_Con.m_NotOverFlowCheck && (timestamps[idx].getTime() > 253402268399999L || timestamps[idx].getTime() < -62135802000000L))
                            {
                                statement.setCallParameterType(0);
                                throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:TIMESTAMP[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                            }
                        } else
                        {
                            timestamps[idx] = null;
                        }

                    convertedValue = timestamps;
                    break;
                }

                case 10:
                {
                    int length = ((Object[])value).length;
                    Timestamp timestamps[] = new Timestamp[length];
                    for(int idx = 0; idx < length; idx++)
                        if(((Date[])value)[idx] != null)
                        {
                            if(!statement.m_Con.m_NotOverFlowCheck && (((Date[])value)[idx].getTime() > 253402268399999L || ((Date[])value)[idx].getTime() < -62135802000000L))
                            {
                                statement.setCallParameterType(0);
                                throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:DATE[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                            }
                            // The Date's year-month-day text is joined with a midnight time, so
                            // the result is midnight of that day in the default time zone,
                            // whatever time the Date's milliseconds held.
                            timestamps[idx] = Timestamp.valueOf((new StringBuffer(String.valueOf(((Date[])value)[idx].toString()))).append(" 00:00:00.0").toString());
                        } else
                        {
                            timestamps[idx] = null;
                        }

                    convertedValue = timestamps;
                    break;
                }

                case 12:
                {
                    int length = ((Object[])value).length;
                    // Timestamp elements are range-checked but bound as the caller's own array.
                    for(int idx = 0; idx < length; idx++)
                        if(((Timestamp[])value)[idx] != null && !statement.m_Con.m_NotOverFlowCheck && (((Timestamp[])value)[idx].getTime() > 253402268399999L || ((Timestamp[])value)[idx].getTime() < -62135802000000L))
                        {
                            statement.setCallParameterType(0);
                            throw new SQLException("KFPJ20431-E Data is the value besides the range of a column attribute or the form which cannot be used. DataType:TIMESTAMP[JdbhsetArrayObject.setObject_Array]", "R2400", -1020431);
                        }

                    convertedValue = value;
                    break;
                }

                default:
                    statement.setCallParameterType(0);
                    throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020417);
                }
            }
            catch(IllegalArgumentException e)
            {
                statement.setCallParameterType(0);
                throw new SQLException("KFPJ20420-E Invalid value of an array parameter.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020420);
            }
            // 12 is the Timestamp code, matching convertedValue.
            valueType = 12;
            break;

        // sqlType 2002 has no accepted objectType, so every call with it ends in KFPJ20417.
        case 2002:
            switch(objectType)
            {
            default:
                statement.setCallParameterType(0);
                throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020417);
            }

        // Only objectType 18 is accepted here: value is cast to java.sql.Array and bound through
        // statement.setArray.
        case 2003:
            switch(objectType)
            {
            case 18:
                statement.setArray(parameterIndex, (Array)value);
                break;

            default:
                statement.setCallParameterType(0);
                throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020417);
            }
            // Returning here skips both the parameterCount check and setParameter at the end,
            // since the Array has already been bound.
            return;

        // sqlType 2004 is always rejected; objectType 19 gets the Blob message and any other code
        // the generic KFPJ20417.
        case 2004:
            switch(objectType)
            {
            case 19:
                statement.setCallParameterType(0);
                throw new SQLException("KFPJ20415-E Not support Blob(SQL BLOB) parameter.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020415);

            default:
                statement.setCallParameterType(0);
                throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020417);
            }

        // sqlType 2005 is always rejected; objectType 20 gets the Clob message and any other code
        // KFPJ20417.
        case 2005:
            switch(objectType)
            {
            case 20:
                statement.setCallParameterType(0);
                throw new SQLException("KFPJ20416-E Not support Clob(SQL CLOB) parameter.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020416);

            default:
                statement.setCallParameterType(0);
                throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020417);
            }

        // sqlType 2006 is always rejected; objectType 21 gets the Ref message and any other code
        // KFPJ20417.
        case 2006:
            switch(objectType)
            {
            case 21:
                statement.setCallParameterType(0);
                throw new SQLException("KFPJ20406-E Not support Ref(SQL REF) parameter.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020406);

            default:
                statement.setCallParameterType(0);
                throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020417);
            }

        // An sqlType with no case of its own is rejected before value is examined.
        default:
            statement.setCallParameterType(0);
            throw new SQLException("KFPJ20417-E Model of the JAVA_OBJECT is not able to be transformed to SQL type.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020417);
        }
        // convertedValue is null at this point only when a pass-through case received a null
        // value, because those cases never read its length; nothing is bound in that case.
        if(convertedValue != null)
        {
            // The index check runs after conversion, so a bad element is reported before an index
            // beyond parameterCount, which raises KFPJ20412.
            if(parameterCount < parameterIndex)
            {
                statement.setCallParameterType(0);
                throw new SQLException("KFPJ20412-E Invalid parameter.[JdbhsetArrayObject.setObject_Array]", "R2400", -1020412);
            }
            // The requested sqlType and the produced valueType go to setParameter together.
            // precision and valueScale are both 0 unless the decimal branch set them.
            statement.setParameter(parameterIndex, sqlType, valueType, precision, valueScale, convertedValue);
        }
    }
}
