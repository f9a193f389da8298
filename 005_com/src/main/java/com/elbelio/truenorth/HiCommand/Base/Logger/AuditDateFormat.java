/*
 * Builds a timestamp for the current instant in the form yyyy-MM-ddTHH:mm:ss.S±hh:mm from three
 * shared SimpleDateFormat instances, keeping only tenths of a second.
 */
package com.elbelio.truenorth.HiCommand.Base.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AuditDateFormat  {

	private static SimpleDateFormat _dateFormat1 = new SimpleDateFormat("yyyy-MM-dd,HH:mm:ss");
	private static SimpleDateFormat _dateFormat2 = new SimpleDateFormat("SSS");
	private static SimpleDateFormat _dateFormat3 = new SimpleDateFormat("Z");

	/**
	 * Synchronized because the three formatters are static and shared, and SimpleDateFormat
	 * instances are not thread-safe.
	 */
	synchronized public static String format() {
		
		Date date = new Date();
		
		String groupDate1 = _dateFormat1.format(date);
		String groupDate2 = _dateFormat2.format(date);
		String groupDate3 = _dateFormat3.format(date);
		
		// keep only the first digit of the milliseconds
		groupDate2 = groupDate2.substring(0, 1);
						
		String result = groupDate1
						+ "."
						+ groupDate2
						+ groupDate3;
		
		// turn the zone offset +hhmm into +hh:mm
		StringBuffer sb = new StringBuffer(result);
		sb.insert(sb.length() -2, ':');
		result = sb.toString();
		
		// The comma from the first pattern is the only comma in the result, so this swaps exactly
		// that separator for T.
		result = result.replace(',', 'T');
		
		return( result );
	}
}
