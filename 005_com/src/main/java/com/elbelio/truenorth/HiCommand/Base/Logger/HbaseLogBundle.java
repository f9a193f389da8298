/*
 * A ResourceBundle whose subclasses supply rows of {key, level, message}. On first use the rows
 * are split into a message map for bundle lookups and a level map for getLevel.
 */
package com.elbelio.truenorth.HiCommand.Base.Logger;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

public abstract class HbaseLogBundle extends ResourceBundle implements LogLevel {

	private Map levels = null;
	private Map messages = null;

	public final Object handleGetObject(String key) {
		if( messages == null ) {
			loadContents();
		}
		if( key == null ) {
			throw new NullPointerException();
		}
		
		return( messages.get( key ) );
	}
	
	public final int getLevel(String key) {
		if( levels == null ) {
			loadContents();
		}
		if( key == null ) {
			throw new NullPointerException();
		}
		
		// Returns -1 when the key has no level or its level is not a decimal string, since
		// Integer.parseInt also throws NumberFormatException for null; a level that is not a
		// String throws ClassCastException.
		int level = -1;
		try {
			String levelStr = (String)levels.get( key );
			level = Integer.parseInt( levelStr );
		}
		catch( NumberFormatException nfe ) {
		}
		
		return( level );
	}

	public Enumeration getKeys() {
		if( messages == null ) {
			loadContents();
		}
		
		Set keys = new HashSet();
		for( Iterator iterator = messages.keySet().iterator(); iterator.hasNext(); ) {
			keys.add( iterator.next() );
		}
		
		// Adds the parent chain's keys; duplicates collapse in the set.
		ResourceBundle parent = this.parent;
		if( parent != null ) {
			for( Enumeration parentKeys = parent.getKeys(); parentKeys.hasMoreElements(); ) {
				keys.add( parentKeys.nextElement() );
			}
		}
		
		return( Collections.enumeration( keys ) );
	}

	protected abstract Object[][] getContents();

	/**
	 * Builds both maps fully before publishing them. A row with a null field throws and leaves
	 * both maps null, so the next lookup tries again. A duplicate key keeps its last row.
	 */
	private synchronized void loadContents() {
		if( levels != null ) {
			return;
		}
		
		Object[][] contents = getContents();
		
		HashMap tempLevels = new HashMap( contents.length );
		HashMap tempMessages = new HashMap( contents.length );
		for( int i = 0; i < contents.length; i++ ) {
			Object key = contents[i][0];
			Object level = contents[i][1];
			Object message = contents[i][2];
			if( key == null || level == null || message == null ) {
				throw new NullPointerException();
			}
			
			tempLevels.put( key, level );
			tempMessages.put( key, message );
		}
		
		levels = tempLevels;
		messages = tempMessages;
		
		return;
	}	
}
