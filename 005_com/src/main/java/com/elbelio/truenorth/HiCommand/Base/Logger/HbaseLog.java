/*
 * Base for loggers that look up message text by ID in an HbaseMessageManager and format it with
 * MessageFormat when parameters are given. The text goes to the manager's put together with a
 * level from a LogLevel and a four-character record type. The put variants only choose the record
 * type and class name and funnel into the five-argument put. Exception variants may also write the
 * stack trace line by line.
 */
package com.elbelio.truenorth.HiCommand.Base.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.text.MessageFormat;

public abstract class HbaseLog  {

	/**
	 * Message ID under which every stack trace line is written, at fixed level 10.
	 */
	private static final String ID_STACK_TRACE = "KAPM49001-E";
	private HbaseMessageManager logger = null;
	private LogLevel logLevel = null;
	/**
	 * Used when callers omit a class name; stays empty with the two-argument constructor.
	 */
	private String  className = "";
	
	public HbaseLog(HbaseMessageManager logger, LogLevel logLevel, String className) {
		this.logger = logger;
		this.logLevel = logLevel;
		this.className = className;
	}
	
	public HbaseLog(HbaseMessageManager logger, LogLevel logLevel, Class cls) {
		this.logger = logger;
		this.logLevel = logLevel;
		String classNm = cls.getName();
		// Keeps the part after the last dot, e.g. "a.b.Foo" gives "Foo"; a name with no dot is
		// kept whole, since lastIndexOf gives -1.
		className = classNm.substring( classNm.lastIndexOf(".") + 1 );
	}
	
	public HbaseLog(HbaseMessageManager logger, LogLevel logLevel) {
		
		this.logger = logger;
		this.logLevel = logLevel;
		
		return;
	}
	
	
	public String getMessage(String messName) {
		return logger.get(messName);
	}
	
	
	public String getMessageWithID(String messName) {
		return messName + " " + logger.get(messName);
	}
	
	
	/**
	 * MessageFormat treats braces and single quotes in the pattern as syntax, while getMessage
	 * without parameters returns the text untouched.
	 */
	public String getMessage(String messName, Object[] params) {
		return MessageFormat.format(getMessage(messName), params);
	}
	
	
	public String getMessageWithID(String messName, Object[] params) {
		return messName + " " + MessageFormat.format(getMessage(messName), params);
	}
	
	
	public void put(String methodName, String logType, String messName, Object[] params ) {
		put( className, methodName, logType, messName, params );
	}
	
	
	public void put(String className, String methodName, String logType, String messName, Object[] params ) {
		String messPattern = null;
		// Without parameters the text is logged unformatted, so placeholders such as {0} stay
		// literal.
		if( params == null ) {
			messPattern = getMessage( messName );
		} else {
			messPattern = getMessage( messName, params );
		}
		
		// The level depends only on the message ID, not on the class or record type.
		int level = logLevel.getLevel(messName);
		logger.put( className, methodName, logType, messName, messPattern, level );
	}
	
	
	/**
	 * A record type of four spaces marks a plain message; the text is looked up again to be
	 * returned.
	 */
	public String put(String methodName, String messName) {
		put( methodName, "    ", messName, null );
		return( getMessage(messName) );
	}
	
	
	public String put(String methodName, String messName, Object[] params) {
		put( methodName, "    ", messName, params );
		return( getMessage( messName, params ) );
	}
	
	
	/**
	 * putStart writes record type FB, putEnd FE, putCall PB and putReturn PE, each padded to four
	 * characters like the exception type EC.
	 */
	public void putStart(String methodName, String messName) {
		put( methodName, "FB  ", messName, null );
		return;
	}
	
	
	public void putStart(String methodName, String messName, Object[] params) {
		put( methodName, "FB  ", messName, params );
		return;
	}
	
	
	public void putEnd(String methodName, String messName) {
		put( methodName, "FE  ", messName, null );
		return;
	}
	
	
	public void putEnd(String methodName, String messName, Object[] params) {
		put( methodName, "FE  ", messName, params );
		return;
	}
	
	
	public void putCall(String methodName, String messName) {
		put( methodName, "PB  ", messName, null );
		return;
	}
	
	
	public void putCall(String methodName, String messName, Object[] params) {
		put( methodName, "PB  ", messName, params );
		return;
	}
	
	
	public void putReturn(String methodName, String messName) {
		put( methodName, "PE  ", messName, null );
		return;
	}
	
	
	public void putReturn(String methodName, String messName, Object[] params) {
		put( methodName, "PE  ", messName, params );
		return;
	}
	
	
	public String putException(String methodName, String messName) {
		return putException( className, methodName, messName );
	}
	
	
	public String putException(String className, String methodName, String messName) {
		put( className, methodName, "EC  ", messName, null );
		return( getMessage(messName) );
	}
	
	
	public String putException(String methodName, String messName, Throwable th) {
		return putException( className, methodName, messName, th );
	}
	
	
	/**
	 * Writes the message first, then each stack trace line, and returns the message text without
	 * the trace.
	 */
	public String putException(String className, String methodName, String messName, Throwable th) {
		put( className, methodName, "EC  ", messName, null );
		putStackTrace( className, methodName, th );
		return( getMessage( messName ) );
	}
	
	
	public String putException(String methodName, String messName, Object[] params) {
		return putException( className, methodName, messName, params );
	}
	
	
	public String putException(String className, String methodName, String messName, Object[] params) {
		put( className, methodName, "EC  ", messName, params );
		return( getMessage( messName, params ) );
	}
	
	
	public String putException(String methodName, String messName, Object[] params, Throwable th) {
		return putException( className, methodName, messName, params, th );
	}
	
	
	public String putException(String className, String methodName, String messName, Object[] params, Throwable th) {
		put( className, methodName, "EC  ", messName, params );
		putStackTrace( className, methodName, th );
		return( getMessage( messName, params ) );
	}
	
	
	public void putStackTrace(String methodName, Throwable th) {
		putStackTrace( className, methodName, th );
	}
	
	
	/**
	 * Prints the trace into memory and reads it back line by line, so each line becomes its own
	 * record; both steps use the platform default charset. Reading from a byte array does not fail
	 * in practice, so the IOException catch only satisfies readLine's signature.
	 */
	public void putStackTrace(String className, String methodName, Throwable th) {
		ByteArrayOutputStream byteArrayOutput = new ByteArrayOutputStream();
		th.printStackTrace( new PrintStream( byteArrayOutput ) );
		BufferedReader reader = new BufferedReader( new InputStreamReader( new ByteArrayInputStream( byteArrayOutput.toByteArray() ) ) );
		
		String traceStr = null;
		try {
			while( (traceStr = reader.readLine()) != null ) {
				logger.put( className, methodName, "EC  ", ID_STACK_TRACE, traceStr, 10 );
			}
		}
		catch( IOException ioe ) {
		}
		
		return;
	}
}
