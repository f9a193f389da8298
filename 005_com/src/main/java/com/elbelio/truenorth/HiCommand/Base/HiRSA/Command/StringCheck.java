/*
 * Tests whether any line fully matches the regex and writes nothing to result: it returns 1 at the
 * first match and 3 when no line matches.
 */
package com.elbelio.truenorth.HiCommand.Base.HiRSA.Command;

import java.util.Collection;
import java.util.Iterator;

public class StringCheck extends FileChange {
    
    public StringCheck(String regex) {
        super(regex);
    }
    
    /**
     * @see com.elbelio.truenorth.HiCommand.Base.HiRSA.Command.FileChange#process(java.util.Collection,
     *      java.util.Collection)
     */
    protected int process(Collection lines, Collection result) throws Exception {
        // Null input gives the same 3 as no match, so a caller cannot tell the two cases apart.
        if ((lines == null) || (result == null)) {
            // 該当なし
            return 3;
        }

        Iterator i = lines.iterator();
        while (i.hasNext()) {
            String line = (String) i.next();
            // 有効な記述行が見つかったか？
            if (line.matches(mRegex)) {
                // 記述行に該当した場合
                return 1;
            }
        }
        // 記述行が見つからない場合
        return 3;
    }
}
