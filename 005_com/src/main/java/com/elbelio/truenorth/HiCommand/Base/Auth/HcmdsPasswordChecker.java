/*
 * Accepts a password only if every character is in the allowed set and the length is 4 to 25.
 */
package com.elbelio.truenorth.HiCommand.Base.Auth;

import java.util.regex.Pattern;

/**
 * パスワードの妥当性チェックを提供するクラスです。
 *
 */
public class HcmdsPasswordChecker {
    /**
     * Pattern.matches must match the whole input, so a single character outside this set, such as
     * a space, rejects the password.
     */
    public static final String REGEX = "[a-zA-Z0-9!#$%&'()*+\\-.=@\\^_|\\\\]*";

    /**
     * パスワードが妥当かどうかを判定します。
     * 妥当となる条件は以下の通りです。
     * <li>文字列が<code>regex</code>に適合する
     * <li>文字数が4から25である
     *
     * @param a_passwd パスワード
     * @return 妥当ならばtrue
     */
    public static boolean check(CharSequence a_passwd) {
        return checkCharacter(a_passwd) && checkLength(a_passwd);
    }

    private static boolean checkCharacter(CharSequence a_passwd) {
        return Pattern.matches(REGEX, a_passwd);
    }

    private static boolean checkLength(CharSequence a_passwd) {
        // For example, "abc" (3 characters) fails, "abcd" passes, and 26 characters fail.
        return a_passwd.length() >= 4 && a_passwd.length() <= 25;
    }
}
