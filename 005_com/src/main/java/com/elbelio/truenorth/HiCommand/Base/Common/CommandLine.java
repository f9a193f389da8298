/*
 * Validates command-line arguments against a fixed array of Option definitions and records the
 * outcome back into those Option objects. The constructor runs parseCommandLine at once. It first
 * rejects any argument that starts with the platform delimiter ("-" on Unix, "/" otherwise) but
 * matches no defined option. Then, for each option, it marks presence, enforces required options
 * and collects the following arguments as values. Later lookups through hasOption and
 * getOptionValues only read the state stored in those Option objects.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

import java.util.Vector;

/**
 * コマンドライン引数を格納するクラス
 */
public class CommandLine {

    /** Solaris上でのオプション指定 */
    private static final String SOL_DELIMITER = "-";

    /** WIndow上でのオプション指定 */
    private static final String WIN_DELIMITER = "/";

    /** 入力可能なオプション */
    private Option[] _options = null;

    /** 入力されたコマンドライン引数 */
    private String[] _arguments = null;

    /**
     * OSに依存するオプション指定用の句読点
     * 
     * @return Unix系の場合 "-" I Windows系の場合 "/"
     */
    public static String getDelimiter() {
        if (OSInformation.isUnix()) {
            return SOL_DELIMITER;
        }

        return WIN_DELIMITER;
    }

    /**
     * 受け取ったコマンドライン引数格納する
     * 
     * @param options 入力可能なオプション
     * @param arguments 入力されたコマンドライン引数
     * @throws InvalidOptionException 形式が不正な場合
     */
    public CommandLine(Option[] options, String[] arguments)
                    throws InvalidOptionException {
        _options = options;
        _arguments = arguments;
        parseCommandLine();
    }

    public Option[] getOptions() {
        return _options;
    }

    /**
     * 指定されたオプションに設定された値を取得する
     * 
     * @param optName オプション名称
     * @return オプションが存在しない場合: null I オプションが存在する場合: 1つ以上の配列
     */
    public String[] getOptionValues(String optName) {
        // Gives null both for an option absent from the command line and for a name that no Option
        // defines, because hasOption returns false for either.
        if (!hasOption(optName)) {
            return null;
        }
        else {
            for (int index = 0; index < _options.length; index++) {
                if (optName.equals(_options[index].getOptionName())) {
                    return _options[index].getOptionValues();
                }
            }
            return null;
        }
    }

    /**
     * 指定されたオプションが存在確認を行う
     * 
     * @param optName オプション名称
     * @return オプションが存在する場合 : true I オプションが存在しない場合 : false
     */
    public boolean hasOption(String optName) {
        for (int index = 0; index < _options.length; index++) {
            if (optName.equals(_options[index].getOptionName())) {
                // Returns the flag of the first Option with a matching name; later Options with
                // the same name are never examined.
                return _options[index].hasOption();
            }
        }

        return false;
    }

    /**
     * 指定された値がコマンドライン引数内に存在するか判定
     * 
     * @param value 指定値
     * @return trueコマンドライン引数内に存在する falseコマンドライン引数内に存在しない
     */
    private boolean contains(String value) {
        if (value == null) {
            return false;
        }

        for (int index = 0; index < _arguments.length; index++) {
            if (value.equals(_arguments[index])) {
                // 存在する
                return true;
            }
        }

        // 存在しない
        return false;
    }

    /**
     * 指定されたオプションに指定された値を取得する
     * 
     * @param optName 指定オプション
     * @return 指定に対し該当するものが存在しない場合 : 空の配列 I 該当するものが存在する場合: 1つ以上の配列
     */
    private String[] extractArguments(String optName) {
        // 値保持用バッファー
        Vector valueBuf = new Vector();

        // Every occurrence of optName is scanned, so a repeated option collects values from each
        // one; e.g. on Unix the arguments {"-a","x","-b","-a","y"} with "-a" yield {"x","y"}.
        for (int i = 0; i < _arguments.length; i++) {

            // オプション名称を発見した場合
            if (optName.equals(_arguments[i])) {

                // オプション名称の次の要素から確認
                for (int j = i + 1; j < _arguments.length; j++) {
                    // 次に新たなオプション名称が出現した場合は処理を終了する
                    if (isOptionName(_arguments[j])) {
                        break;
                    }

                    // 値バッファーに設定する
                    valueBuf.add(_arguments[j]);
                }

            }

        }

        // 値に対する戻り値を返す
        String[] retValue = new String[valueBuf.size()];
        valueBuf.copyInto(retValue);

        return retValue;
    }

    /**
     * オプション名称か判定
     * 
     * @param token 判定対象（1つのコマンドライン引数）
     * @return trueオプション名称である falseオプション名称でない
     */
    private boolean isOptionName(String token) {
        // Only the delimiter prefix is checked, so on Unix a value such as "-5" counts as an
        // option name. It ends a value list and is then rejected by parseCommandLine as an unknown
        // option.
        if (token == null) {
            return false;
        }

        // オプション名称は定義されているオプション指示用文字列で始まっているため
        // そこだけ確認する
        if (token.startsWith(getDelimiter())) {
            return true;
        }

        return false;
    }

    /**
     * コマンドオプションが存在しているか判定
     * 
     * @param token - 対象の文字列
     * @return true : 正常 I false : 異常
     */
    private boolean isValidOption(String token) {
        if (token == null) {
            return false;
        }

        // 対象のオプションが存在しているか判断
        // 1つでも確認出来たら終了
        for (int index = 0; index < _options.length; index++) {
            // The match is exact and case-sensitive against delimiter plus name, e.g. "-out" on
            // Unix for an option named out.
            if (token.equals(getDelimiter() + _options[index].getOptionName())) {
                return true;
            }
        }
        // そうでない場合は false
        return false;
    }

    /**
     * コマンド引数に対し、フォーマットが正しいか判定<br>
     * 正しくない場合は例外を投げる
     * 
     * @throws InvalidOptionException 正常に解析ができなかった場合
     */
    private void parseCommandLine() throws InvalidOptionException {
        // コマンドライン引数に関してチェック(オプション指定用文字列で始まっているのに対象のオプションでないもの判断)
        for (int index = 0; index < _arguments.length; index++) {

            // This pass runs before any Option is touched, so an unknown option aborts parsing
            // with every Option's flags and values unchanged.
            if (isOptionName(_arguments[index]) && !isValidOption(_arguments[index])) {
                // 不正なオプション指定の場合
                throw new InvalidOptionException(_arguments[index]);
            }
        }

        // 一つずつ確認し、存在しかつ正しい書式で記述されているか判断
        for (int index = 0; index < _options.length; index++) {

            // Values are extracted even for an absent option; in that case extractArguments
            // returns an empty array.
            String key = getDelimiter() + _options[index].getOptionName();

            // オプションが存在しているか判断
            if (contains(key)) {
                // true
                _options[index].hasOption(true);
            }
            else {
                // A missing required option throws before its flag is set to false and before any
                // later Option is processed.
                if (_options[index].isRequired()) {
                    // 必須オプションが存在していない場合
                    throw new InvalidOptionException(_options[index].getOptionName());
                }
                // false
                _options[index].hasOption(false);
            }

            // 値を取得
            String[] values = extractArguments(key);

            // An option without arguments must be followed directly by another option or by the
            // end; e.g. "-v foo" makes extractArguments return {"foo"} and throws.
            if (_options[index].hasArguments()) {
                // 取得した値を設定
                _options[index].setOptionValues(values);
            }
            else {
                // 1つも値が取得出来ていない事を確認
                if (values.length != 0) {
                    // 値が指定されている場合
                    throw new InvalidOptionException(_options[index].getOptionName());
                }
            }
        }
    }
}
