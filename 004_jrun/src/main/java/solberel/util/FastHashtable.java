package solberel.util;

import java.util.Hashtable;

/** The hashtable used for request and page attributes. */
public class FastHashtable extends Hashtable {
}
