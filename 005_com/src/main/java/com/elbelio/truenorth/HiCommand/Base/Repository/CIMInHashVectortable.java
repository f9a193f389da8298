package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * for database class interface.
 * Hashtable and Vector base class.
 */
public class CIMInHashVectortable {
	Vector _collumnName = new Vector();
	Hashtable _hash = new Hashtable();

	/**
	 * get value.
	 * @param	key   key
	 */
	public Object get( String key ) { return _hash.get( key ); }

	/**
	 * put value.
	 * check duplication
	 * @param	key     key
	 * @param	value   value
	 */
	public void put( String key, Object value ) {
		// A key joins the order list only the first time. A null value is never stored, so putting
		// the same key again while its value is still null adds it to the list twice.
		if ( _hash.get( key ) == null) {
			_collumnName.add( key );
		}
		if (value != null) {
			_hash.put(key, value);
		}
	}

	/**
	 * return key of elements.
	 */
	public Enumeration keys() { return _collumnName.elements(); }

	/**
	 * return elements size.
	 */
	public int size() { return _collumnName.size(); }

	/**
	 * remove value.
	 * @param	key   key
	 */
	public Object remove(Object key) {
		// Removes only the first occurrence from the order list.
		_collumnName.remove(key);
		return _hash.remove( key );
	}
	
}
