/*
 * Provides static checks for user-account input. Email, full name and description are tested for
 * null or excess length and rejected by throwing. Login IDs and passwords get boolean tests for
 * allowed characters and length limits, and there is also a per-character count check and a check
 * that two strings differ. The two length tests fetch their limits from the security configuration
 * through the user management service on every call. encodePassword turns a string into a decimal
 * number string derived from its MD5 digest.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * 共通用のユーティリティクラス
 *
 */
public class HcmdsUserUtil {

    /**
     * E-mailチェック
     * @param email E-mailアドレス
     */
    public static void checkEmail(String email) throws HcmdsIllegalArgumentException {
       // Null and anything over 256 characters are rejected, while the empty string passes. Full
       // name and description below use the same rule.
       if((email == null) || (email.length() > 256)){
           throw new HcmdsIllegalArgumentException("The specified email is invalid.");
       }
    }
    
    /**
     * フルネームチェック
     * @param fullName フルネーム
     */
    public static void checkFullName(String fullName) throws HcmdsIllegalArgumentException {
        if((fullName == null) || (fullName.length() > 256)){
            throw new HcmdsIllegalArgumentException("The specified full name is invalid.");
        }
    }
    
    /**
     * ユーザーの説明チェック
     * @param description ユーザーの説明
     */
    public static void checkDescription(String description) throws HcmdsIllegalArgumentException {
        if((description == null) || (description.length() > 256)){
            throw new HcmdsIllegalArgumentException("The specified description is invalid.");
        }
    }
    

    /** 
     * ログインIDに使用可能な文字か否かを判定します。 
     * 
     * @param loginId	判定対象文字列
     * @return 判定結果(有効な文字：true、無効な文字：false)
     */
    public static boolean isValidLoginIdCharacter(String loginId) {
        boolean result = false;

        //LoginIdが使用可能な文字のみで構成されているかをチェックする
        Pattern pattern = Pattern.compile(
                "[a-zA-Z0-9#+\\-.@_]*");
        // Pattern.matches is static, so the regex is compiled again and must match the whole
        // string. The trailing * lets the empty string pass, which leaves length to
        // isValidLoginIdLength.
        if(pattern.matches(pattern.pattern(), loginId)){ result = true; }

        return result;
    }

    /**
     * ログインIDに使用可能な長さか否かを判定します。 
     * 
     * @param loginId			判定対象文字列
     * @return 判定結果(有効な長さ：true、無効な長さ：false)
     */
    public static boolean isValidLoginIdLength(String loginId) {
        int length = loginId.length();

        HcmdsSecurityConfiguration conf = null;
        // Any failure to get the configuration returns false, the same answer as a bad length.
        try {
            HcmdsUserAccount account = new HcmdsUserAccount("hbaspeer", " INTERNAL <HBASE_PASSWORD>");
            HcmdsUserManagementService service = HcmdsUserManagementService.newInstance(account);
            conf = service.getSecurityConfiguration();
        }catch(HcmdsUserManagementException hume){
            return false;
        }

        // 最小値≦長さ≦最大値なら有効
        if(length < conf.getUserIdMinLength() || length > conf.getUserIdMaxLength()){
            return false;
        }

        return true;
    }


    /** 
     * パスワードに使用可能な文字か否かを判定します。 
     * 
     * @param password		判定対象文字列
     * @return 判定結果(有効な文字：true、無効な文字：false)
     */
    public static boolean isValidPasswordCharacter(String password) {
        boolean result = false;

        Pattern pattern = Pattern.compile(
                "[a-zA-Z0-9!#$%&'()*+\\-.=@\\^_|\\\\]*");
        // This is the same whole-string test as for login IDs, but with a wider symbol set that
        // includes backslash. Empty input matches.
        if(pattern.matches(pattern.pattern(), password)){ result = true; }
        
        return result;
    }


    /**
     * パスワードに使用可能な長さか否かを判定します。 
     * 
     * @param Password		判定対象文字列
     * @return 判定結果(有効な長さ：true、無効な長さ：false)
     */
    public static boolean isValidPasswordLength(String Password){
        // This uses the password limits rather than the user ID limits, fetched the same way as in
        // isValidLoginIdLength.
        int length = Password.length();

        HcmdsSecurityConfiguration conf = null;

        try {
            HcmdsUserAccount account = new HcmdsUserAccount("hbaspeer", " INTERNAL <HBASE_PASSWORD>");
            HcmdsUserManagementService service = HcmdsUserManagementService.newInstance(account);
            conf = service.getSecurityConfiguration();
        }catch(HcmdsUserManagementException hume){
            return false;
        }

        // 最小値≦長さ≦最大値なら有効
        if(length < conf.getPasswordMinLength() || length > conf.getPasswordMaxLength()){
            return false;
        }
        return true;
    }
    

    /**
    * 入力された文字列のMD5ダイジェスト値を計算し、
    * 計算後、数値文字列に加工する。
    *
    * @param pwd
    *            変換する文字列
    * @return 変換・加工後の文字列を返す。MD5が使用できない場合は入力をそのまま返す。
    */
   static String encodePassword(String pwd) {
       // Starts as the input, so it is returned unchanged when MD5 is unavailable and the catch is
       // taken.
       String result = pwd;
       
       try {
           // MD5アルゴリズムでダイジェスト値を計算する
           MessageDigest md = MessageDigest.getInstance("MD5");
           md.reset();
           md.update(pwd.getBytes());
           byte[] key = md.digest();

           int word = 0;
           for(int i = 0; i < key.length; i++){
               // Each step multiplies the running value by 8 and adds the byte's absolute value
               // times its 1-based position, wrapping on int overflow. For leading digest bytes 5
               // and -2 this gives 5, then 5*8+2*2 = 44.
               word = ((word << 3) + ((i+1) * Math.abs(key[i])));
           }
           
           result = String.valueOf(word);
       } catch(NoSuchAlgorithmException nsae) {
           
       }

       return result;
   }


    /**
     * 文字列内に指定文字が指定数以上含まれるかを判定します。
     * 
     * 
     * @param str    対象文字列
     * @param length   必要数
     * @param key   指定文字列
     * @return true：必要数以上含まれる、false：必要数未満
     */
    public static boolean checkCharacterCount(String str, int length, String key){
        int key_cnt = 0;

        // 対象文字列がnullの場合はチェックしない
        if(str == null){
            return true;
        }

        // 検索対象数が0以下の場合はチェックしない
        if(length <= 0){
            return true;
        }

        Pattern pattern;
        // key is a regex matched in full against each single character, so "[0-9]" counts digits.
        // For "a1b2" with length 2 the count is 2 and the method returns true.
        for(int i = 0; i < str.length(); i++){
           pattern = Pattern.compile(key);
           if(pattern.matches(pattern.pattern(), str.substring(i, i+1))) {
                key_cnt++;
           }
        }

        // 指定文字の数が必要数より小さい場合はエラー
        if(key_cnt < length ){
            return false;
        }

        return true;
    }
    
   /** 
    * 登録禁止文字列のチェックを行う。flagがfalseでs1とs2が一致した場合、エラーを返す。
    * 
    * @param s1
    *            文字列1
    * @param s2
    *            文字列2
    * @param flag
    *            trueの場合はチェックしない
    */
    public static void checkNGString(String s1, String s2, boolean flag)
        throws HcmdsIllegalArgumentException {
        // null チェック( null is 成功)
        if(s1 == null){ return; }
        // equals is case-sensitive, and a null s2 never matches.
        if(flag == false){
            if(s1.equals(s2)) {
                throw new HcmdsIllegalArgumentException("The password is equal to UserID.");               
            }
        }
    }
}
