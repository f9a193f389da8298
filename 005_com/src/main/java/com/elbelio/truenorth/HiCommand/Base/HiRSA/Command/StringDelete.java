/*
 * Copies into result every line that does not fully match the regex and drops the lines that do.
 * It returns 0 when at least one line was dropped, 1 when none matched, and 999 when either
 * collection is null.
 */
package com.elbelio.truenorth.HiCommand.Base.HiRSA.Command;

import java.util.Collection;
import java.util.Iterator;

public class StringDelete extends FileChange {
    public StringDelete(String regex) {
        super(regex);
    }

    /**
     * @see com.elbelio.truenorth.HiCommand.Base.HiRSA.Command.FileChange#process(java.util.Collection,
     *      java.util.Collection)
     */
    protected int process(Collection lines, Collection result) throws Exception {

        int status = 999;

        if ((lines == null) || (result == null)) {
            // 該当なし
            return status;
        }

        boolean del = false;

        // ファイルの内容を行ごとにループさせる。
        Iterator i = lines.iterator();
        while (i.hasNext()) {
            String line = (String) i.next();
            // 対象記述行が見つかったか？
            if (line.matches(mRegex)) {
                // Every matching line is dropped, so HiRSAUnsetup removes an Include line whether
                // or not it starts with #.
                del = true;
            } else {
                result.add(line);
            }
        }
        if (del) {
            status = 0;
        } else {
            status = 1;
        }

        return status;
    }
}
