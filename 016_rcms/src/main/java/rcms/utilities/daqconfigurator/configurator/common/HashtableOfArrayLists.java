package rcms.utilities.daqconfigurator.configurator.common;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * A table of lists: each key holds the elements added under it, in order.
 */
public class HashtableOfArrayLists<K, V> extends Hashtable<K, ArrayList<V>> {

	private static final long serialVersionUID = 1L;

	/**
	 * Hashtable rejects null keys. The list is made on the first element of a key.
	 */
	public void addListElement(K key, V element) {
		ArrayList<V> list = get(key);
		if (list == null) {
			list = new ArrayList<V>();
			put(key, list);
		}
		list.add(element);
	}
}
