package com.elbelio.truenorth.HiCommand.Base.Auth;

import java.util.regex.Pattern;

/**
 * ユーザー名の妥当性チェックを提供するクラスです。
 *
 */
public class HcmdsUserIdChecker {
    public static final String REGEX = "[a-zA-Z0-9#+\\-.@_]*";

    /**
     * ユーザー名が妥当かどうかを判定します。
     * 妥当となる条件は以下の通りです。
     * <li>文字列が<code>regex</code>に適合する
     * <li>文字数が4から25である
     *
     * @param a_id ユーザー名
     * @return 妥当ならばtrue
     */
    public static boolean check(CharSequence a_id) {
        return checkCharacter(a_id) && checkLength(a_id);
    }

    /**
     * ユーザをチェックする
     * @param a_id ユーザID
     * @return チェック結果
     */
    public static boolean checkCharacter(CharSequence a_id) {
        // [a-zA-Z0-9#+\-.@_]*
        return Pattern.matches(REGEX, a_id);
    }

    private static boolean checkLength(CharSequence a_id) {
        return a_id.length() >= 4 && a_id.length() <= 25;
    }

}
