package com.elbelio.truenorth.HiCommand.Base.Repository;

/**
* Customize database Util about TABLE ID
*/
public class CIMInHcmdsIdUtil {

	/**
	 * get table name.
	 * @return	String		: table name
	 */
	public static String getTableName( String hcmdsId) {
		
		final int indexPoint = hcmdsId.indexOf(".");
		// If there is no dot, or the dot is the first character, the whole id is returned.
		// Example: "t.a=1" gives "t".
		if (indexPoint <= 0) {
			return hcmdsId;
		}
		else {
			return hcmdsId.substring(0, indexPoint);
		}
	}

	/**
	 * is has whare state.
	 * @return	boolean
	 */
	public static boolean isHasKeys( String hcmdsId) {

		final int indexPoint = hcmdsId.indexOf(".");
		// The second test always holds when indexOf found a dot, so the first test alone decides.
		if ( indexPoint > 0 && indexPoint < hcmdsId.length()) {
			return(true);
		}
		return(false);
	}

	/**
	 * get key.
	 * @return	key and value table
	 */
	public static CIMInHashVectortable getKeys( String hcmdsId) {
		final CIMInHashVectortable data = new CIMInHashVectortable();

		try {
			CIMInHashVectortable dat2;
			dat2 = new CIMInHashVectortable();
			String keys;
			keys = hcmdsId.substring(hcmdsId.indexOf(".") + 1);		// search key
			String keyn[] = keys.split(",");		// split key
			for (int i = 0; i < keyn.length; i++) {
				String keyv[] = keyn[i].split("=", 2);			// split value
				// A pair with no "=" makes keyv[1] out of range; the catch then returns an empty
				// table and discards any pairs already parsed.
				dat2.put(keyv[0], keyv[1]);
			}
			return dat2;
		} catch (Exception ee) {
			return new CIMInHashVectortable();		// if non vector return empty vector
		}
	}
}
