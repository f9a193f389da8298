/*
 * Static checks for configuration values: integer syntax, an integer range, and a string length
 * range.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

//
//  Validatorオブジェクト
//    設定ファイルの項目チェックなど
//    ユーティリティっぽく使う
//
public class Validator{

  // 数値で構成されているかを判定する
  public static boolean isInt(String str){
    try{
      // A null string throws NumberFormatException here, so it returns false, as does a value
      // outside the int range.
      Integer.parseInt( str );
    } catch (NumberFormatException ex){
      return false;
    }
    return true;
  }

  // 値の範囲をチェックする
  public static boolean isRange( String intval, int min, int max){
    try{
      // One leading "+" is removed before parsing, so "+5" is checked as 5.
      if( intval != null && intval.startsWith("+") ) {
                intval = intval.substring(1);
            }
      int val =Integer.parseInt( intval );
      // Both bounds are inclusive: "10" with min 1 and max 10 passes.
      if(min > val || val > max)
      {
        return false;
      }
    } catch (NumberFormatException ex){
      return false;
    }
    return true;
  }

    // 長さの範囲をチェックする
    // チェック条件:  minLength <= 文字の長さ <= maxLength
    // パラメータ   :  チェックする字列
    // パラメータ   :  最小長さ
    // パラメータ   :  最大長さ
    // 返り値   :  trueの場合、条件を満す。
    //               falseの場合、条件を満さない。
    public static boolean isRangeLength( String checkString,
                                         int minLength,
                                         int maxLength )
    {
        // 最小長さ>最大長さの場合、False返す
        if(  minLength > maxLength )
        {
            return false;
        }

        int length = -1;
        if( checkString == null )
        {
            return false;
        }
        length = checkString.length();
        // Length counts UTF-16 units and both bounds are inclusive. Example: "abc" passes for
        // 3..3.
        if(  minLength <= length && length <= maxLength )
        {
            return true;
        } else
        {
            return false;
        }
    }
}
