/*
 * Sorts numeric strings by integer value, so "9" precedes "10". Non-numeric strings throw
 * NumberFormatException.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

import java.util.Comparator;

public class HcmdsNumberAscendComparator implements Comparator{
    public int compare(Object obj1, Object obj2) {
        Integer int1  = new Integer((String)obj1);
        return int1.compareTo(new Integer((String)obj2));
    }
}
