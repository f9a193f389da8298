package com.elbelio.truenorth.HiCommand.Base.Common;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Subclasses fill _supportOptions in setSupportOption before parseOption runs, since isValidOption
 * accepts only names in that set.
 */
public abstract class CommandArgument {

    private String[] _args = null;
    private String _delimiter = null;

    // コマンドで設定されたオプションと値を格納
    // キー : 指定されたオプション
    // 値 : 指定されたオプションに対する値
    protected HashMap _optionAndValue = new HashMap();

    // コマンドで指定可能なオプション
    protected HashSet _supportOptions = new HashSet();

    protected CommandArgument(String[] args) {
        _args = args;
        // The option prefix is fixed here at construction, "-" on Unix and "/" otherwise.
        _delimiter = getDelimiter();
    }

    /**
     * 引数を設定されているオプションごとに分解する <br>
     * 具体的には設定されたオプションを1つ単位に切り出し、その値を取得する <br>
     * 値が指定されていない場合は null を設定する <br>
     * 1.第一引数がオプションの場合、WHILE文で走査開始（始めから値指定を行う場合もあるので注意） <br>
     * 2.次の条件のいずれかが発生した時点でオプションと値の組み合わせを保持 <br>
     * 1.オプションを扱うキーワードが無い <br>
     * 2.次の要素がオプションを扱うキーワードが無い <br>
     * 3.次の要素がオプションを扱うキーワードが無い <br>
     * 3.次の要素がオプションを扱うキーワードがある場合、再度WHILE文を走査 <br>
     * 4.最後まで来たら終了
     * 
     * @return true 正常終了 <br>
     *         false 正常に解析ができなかった場合
     */
    public boolean parseOption() {

        int loop = 0; // 対象引数の位置
        String option = null; // 解析中のオプション
        String value = null; // 設定されているオプションの値
        boolean isAnalyzing = false; // 解析中フラグ true:解析中 false:未解析オプションなし

        // 各オプションと値に分解
        while (loop < _args.length) {
            // 1.第一引数がオプションの場合、WHILE文で走査開始(始めから値指定を行う場合もあるので注意)
            if (loop == 0) {
                // The first argument must be a supported option; a bare value at the start is
                // rejected.
                if (isValidOption(_args[loop])) {
                    option = _args[loop].substring(1);
                    // 値設定でループ処理したくないのでフラグを true に設定
                    isAnalyzing = true;
                    loop++;
                    continue;
                }
                else {
                    return false;
                }
            }

            // 2. 次の条件のいずれかが発生した時点でオプションと値の組み合わせを保持
            // 1.オプションを扱うキーワードが無い(値もなし)
            // 2.次の要素がオプションを扱うキーワードである(値もなし)
            if (_args[loop].startsWith(_delimiter)) {
                // 既に解析対象がある場合は、かつ次のオプションが存在した場合は前に取得した処理対象のオプションと値を格納
                if (isAnalyzing) {
                    // The option pending before this new one had no value, so it is stored with a
                    // null value.
                    _optionAndValue.put(option, value);
                    // isValidOption also rejects an option already stored, so a repeated option
                    // makes parsing fail.
                    if (isValidOption(_args[loop])) {
                        // オプション取得
                        option = _args[loop].substring(1);

                        // 値の初期化
                        value = null;

                        // 値設定でループ処理したくないのでフラグを true に設定
                        isAnalyzing = true;
                        loop++;
                        continue;
                    }
                    else {
                        return false;
                    }
                }
                else {
                    if (isValidOption(_args[loop])) {
                        // オプション取得
                        option = _args[loop].substring(1);

                        // 値の初期化
                        value = null;

                        // 値設定でループ処理したいのでフラグを true に設定
                        isAnalyzing = true;
                        loop++;
                        continue;
                    }
                    else {
                        return false;
                    }
                }
            }
            else { // 3 取得要素が値の場合
                // A value is accepted only straight after an option; a second value in a row
                // returns false.
                if (isAnalyzing) {
                    // 値を取得
                    value = _args[loop];

                    // 値を処理したのでオプションHashMapに格納
                    _optionAndValue.put(option, value);

                    // オプションと値を初期化
                    option = null;
                    value = null;

                    // 解析対象がなくなったのでフラグを false に設定
                    isAnalyzing = false;
                    loop++;
                    continue;
                }
                else {
                    return false;
                }
            }
        }
        // オプション値の保持中に終了した場合
        if (option != null) {
            // A trailing option with no value is stored with null, so isSetOption reports it while
            // getOptionValue returns null.
            _optionAndValue.put(option, value);
        }
        return true;
    }

    /**
     * 対象のオプションがオプション指定用文字列で始まっているか判断 <br>
     * 始まっていない場合は無効 <br>
     * 始まっている場合、サポート対象かつ未指定のオプションか判定
     * 
     * @return 有効な場合は true I 無効な場合は false
     */
    private boolean isValidOption(String option) {
        // 始まっていない場合は不正フォーマット
        if (!option.startsWith(_delimiter)) {
            return false;
        }

        // 対象文字列の先頭の文字列を外した値が、OK対象オプションと一致するか判断
        String s = option.substring(1);

        // 対象外の文字列であるか判断
        if (!_supportOptions.contains(s)) {
            return false;
        }
        else {
            // 同じ文字列が既に指定されているか判断
            if (_optionAndValue.containsKey(s)) {
                return false;
            }
        }
        // 有効なオプションの場合は true
        return true;

    }

    /**
     * 対象のオプションが設定されているか判断
     * 
     * @return 設定されている場合は true I 設定されていない場合は false
     */
    public boolean isSetOption(String option) {
        return _optionAndValue.containsKey(option);
    }

    /**
     * 対象のオプションの値の取得
     * 
     * @param option - オプション
     */
    public String getOptionValue(String option) {
        // A null result cannot tell an option given without a value from an option that was never
        // given; use isSetOption to check.
        if (isSetOption(option)) {
            return (String)_optionAndValue.get(option);
        }
        return null;
    }

    /**
     * 実行環境に応じたオプション指定用文字列を取得
     * 
     * @returns Windows の場合 "/" I Unix の場合 "-"
     */
    protected String getDelimiter() {
        if (OSInformation.isUnix()) {
            return "-";
        }

        // Windows の場合
        return "/";
    }

    /**
     * 引数チェック <br>
     * 渡されたコマンド引数をチェックします。
     * 
     * @param command - コマンドライン引数
     */
    public abstract void checkOption(String[] command)
                    throws InvalidOptionException, IOException;

    /**
     * コマンドで指定可能なオプションを設定する
     */
    public abstract void setSupportOption();
}
