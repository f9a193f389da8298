/*
 * Replaces every line that fully matches the regex with one fixed string and copies all other
 * lines unchanged into result. It returns 0 if at least one line was replaced, 1 if none matched,
 * and 999 when the replacement or either collection is null.
 */
package com.elbelio.truenorth.HiCommand.Base.HiRSA.Command;

import java.util.Collection;
import java.util.Iterator;

public class StringChange extends FileChange {
    
    private String mReplace = null;
    
    public StringChange(String regex, String replace) {
        super(regex);
        mReplace = replace;
    }
    
    /**
     * @see com.elbelio.truenorth.HiCommand.Base.HiRSA.Command.FileChange#process(java.util.Collection,
     *      java.util.Collection)
     */
    protected int process(Collection lines, Collection result) throws Exception {

        int status = 999;

        if ((mReplace == null) || (lines == null) || (result == null)) {
            // 該当なし
            return status;
        }

        boolean find = false;

        // ファイルの内容を行ごとにループさせる。
        Iterator i = lines.iterator();
        while (i.hasNext()) {
            String line = (String) i.next();
            // 対象記述行が見つかったか？
            if (line.matches(mRegex)) {
                // 見つかった場合は、指定した内容に入替え。
                find = true;
                // Every matching line is replaced, not only the first: with
                // ".*hirsa.workingDir.*", the line "hirsa.workingDir=/old" becomes the
                // replacement, such as "hirsa.workingDir=/new". The replacement is added as is, so
                // it needs no regex escaping.
                result.add(mReplace);
            } else {
                // 該当しない行はそのまま記述する。
                result.add(line);
            }
        }
        if (find) {
            status = 0;
        } else {
            status = 1;
        }

        return status;
    }
    
}
