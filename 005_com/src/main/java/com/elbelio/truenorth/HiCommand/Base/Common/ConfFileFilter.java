package com.elbelio.truenorth.HiCommand.Base.Common;

import java.io.File;
import java.io.FilenameFilter;

/**
 * .conf 拡張子のファイルフィルターを実現する
 * 
 */
public class ConfFileFilter implements FilenameFilter {

    // 対象の拡張子
    public static final String SUFFIX = ".conf";

    public ConfFileFilter() {

    }

    /**
     * 指定された拡張子ファイルか判定
     * 
     * @param dir 親パス
     * @param name 対象ファイル名
     * @return 指定した拡張子に合致 true 合致しない false
     */
    public boolean accept(File dir, String name) {
        // Only the name suffix is checked and matching is case-sensitive, so a directory named
        // "x.conf" also passes.
        if (name.endsWith(SUFFIX)) {
            // 指定したファイル名で終了しているため、コンフィグレーションファイルとみなす
            return true;
        }
        else {
            // コンフィグレーションファイルでない
            return false;
        }
    }
}
