package rcms.utilities.hwcfg.common;

import java.util.LinkedHashMap;

/**
 * Map in insertion order with an add-or-retrieve operation.
 */
public class MyHashMap<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = 1L;

	/**
	 * @return the value already held for the key, or the given object after putting it there
	 */
	public V addOrRetrieveObject(K key, V object) {
		V existing = get(key);
		// A key mapped to null counts as absent, so it gets the new object.
		if (existing != null) return existing;
		put(key, object);
		return object;
	}
}
