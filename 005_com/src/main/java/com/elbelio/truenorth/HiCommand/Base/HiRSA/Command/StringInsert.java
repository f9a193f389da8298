/*
 * Copies every line into result unchanged and appends the fixed string at the end only when no
 * line fully matches the regex, so repeated runs add it just once.
 */
package com.elbelio.truenorth.HiCommand.Base.HiRSA.Command;

import java.util.Collection;
import java.util.Iterator;

public class StringInsert extends FileChange {
    
    private String mReplace = null; 
    
    public StringInsert(String regex, String replace) {
        super(regex);
        mReplace = replace;
    }
    
    /**
     * @see com.elbelio.truenorth.HiCommand.Base.HiRSA.Command.FileChange#process(java.util.Collection,
     *      java.util.Collection)
     */
    protected int process(Collection lines, Collection result) throws Exception {

        int status = 999;

        // A null replacement or a null collection returns 999 before any line is copied.
        if (mReplace == null) {
            // 該当なし
            return status;
        }

        // find starts true and any match clears it. Afterward, status 1 means the line was already
        // present and nothing was appended, and 0 means it was added.
        boolean find = true;


        if ((lines == null) || (result == null)) {
            // 該当なし
            return status;
        }

        // ファイルの内容を行ごとにループさせる。
        Iterator i = lines.iterator();
        while (i.hasNext()) {
            String line = (String) i.next();
            // 対象記述行が見つかったか？
            if (line.matches(mRegex)) {
                // 見つかった場合は、既にリンクが設置されているので、何もしない。
                find = false;
            }
            result.add(line);
        }
        if (find) {
            // ファイルの最後に記述を追加する。
            result.add(mReplace);
            status = 0;
        } else {
            status = 1;
        }

        return status;
    }
    
}
