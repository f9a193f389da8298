package com.elbelio.truenorth.HiCommand.Base.Common;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;

/**
 * Runs one external process one time only, collecting its stdout and stderr in memory and
 * recording the exit code.
 */
public class ExternalCommand {

    // 1. Member Variable
    //

    // コマンドライン設定
    protected String[] M_cmdline = null;

    // 標準入力設定
    protected InputStream M_stdin = null;

    // ワークディレクトリ設定
    protected File M_wdir = null;

    // 環境変数設定
    protected String[] M_cmdenv = null;

    // 標準出力格納
    protected ByteArrayOutputStream M_stdout = null;

    // 標準エラー格納
    protected ByteArrayOutputStream M_stderr = null;

    // 終了コード格納
    protected int M_exitcode = -1;

    // 実行状態格納
    protected int M_runcode = -1;

    // 2. Contructor
    //
    //

    // -------------------------------------------------------------------------
    // Method Name : ExternalCommand
    // Function : コンストラクタ
    // Parameters : cmdline : 実行コマンドライン文字列
    // stdin : コマンド標準入力
    // Return Values : なし
    // -------------------------------------------------------------------------
    public ExternalCommand(String[] cmdline, InputStream stdin) {
        // コマンドライン設定が存在しない場合
        if (cmdline == null) {
            // The command array must hold at least the program to run.
            throw new IllegalArgumentException("Command Line is null.");
        }

        // コマンドライン設定が存在しない場合(0 LENGTH)
        if (cmdline.length == 0) {
            throw new IllegalArgumentException("Command Line no entry.");
        }

        M_cmdline = cmdline;
        M_stdin = stdin;
        M_exitcode = -1;
        M_runcode = -1;
    }

    // -------------------------------------------------------------------------
    // Method Name : ExternalCommand
    // Function : コンストラクタ
    // Parameters : cmdline : 実行コマンドライン文字列
    //
    // Return Values : なし
    // -------------------------------------------------------------------------
    public ExternalCommand(String[] cmdline) {
        this(cmdline, (InputStream)null);
    }

    // -------------------------------------------------------------------------
    // Method Name : ExternalCommand
    // Function : コンストラクタ
    // Parameters : cmdline : 実行コマンドライン文字列
    // dir : コマンドワークディレクトリ
    // Return Values : なし
    // -------------------------------------------------------------------------
    public ExternalCommand(String[] cmdline, File dir) {
        this(cmdline, (InputStream)null);

        // コマンド実行のワークディレクトリを明示的に設定
        M_wdir = dir;
    }

    // -------------------------------------------------------------------------
    // Method Name : ExternalCommand
    // Function : コンストラクタ
    // Parameters : cmdline : 実行コマンドライン文字列
    // InputString : コマンド標準入力文字列
    // Return Values : なし
    // -------------------------------------------------------------------------
    public ExternalCommand(String[] cmdline, String InputString) {
        // A text stdin must be non-empty; it is converted to bytes with the platform default
        // charset.
        this(cmdline, (InputStream)null);

        // InputString が存在しない場合
        if (InputString == null) {
            throw new IllegalArgumentException("Command InputString is null.");
        }

        // InputString が存在しない場合(0 LENGTH)
        if (InputString.length() == 0) {
            throw new IllegalArgumentException("Command InputString no entry.");
        }

        // InputString を ByteArrayInputStream に変換
        M_stdin = new ByteArrayInputStream(InputString.getBytes());
    }

    // 3. Method
    //
    public synchronized int execute() throws IOException {
        // 2回目以降の実行の場合、例外を throw
        if (M_runcode != -1) {
            // M_runcode is -1 only before the first run, so a second execute throws.
            throw new IllegalStateException(
                            "Command Already exist.");
        }

        // 実行中設定
        M_runcode = 1;

        // コマンドの実行
        Process proc = Runtime.getRuntime().exec(M_cmdline, M_cmdenv, M_wdir);

        // コマンド標準出力の読み込み
        ReadHBaseIOStream stdout = new ReadHBaseIOStream(proc.getInputStream());
        // Both output streams are drained on their own threads so that a child writing a lot
        // cannot block on a full pipe while waitFor waits.
        stdout.start();
        // コマンド標準エラー出力の読み込み
        ReadHBaseIOStream stderr = new ReadHBaseIOStream(proc.getErrorStream());
        stderr.start();
        // コマンド標準入力書き込み
        WriteHBaseIOStream stdin = new WriteHBaseIOStream(proc.getOutputStream(),
                        M_stdin);
        stdin.start();

        // プロセス終了まで待機
        try {
            proc.waitFor();
        }
        catch (InterruptedException ie) {
        }

        // スレッド停止
        stdout.stopthread();
        stderr.stopthread();
        stdin.stopthread();

        // The readers are joined before their buffers are taken so the output is complete; the
        // stdin writer is not joined.
        try {
            stdout.join();
        }
        catch (InterruptedException ie) {
        }

        try {
            stderr.join();
        }
        catch (InterruptedException ie) {
        }

        // 出力取得
        M_stdout = stdout.getOutputArrayList();
        M_stderr = stderr.getOutputArrayList();

        // 終了コード取得
        M_exitcode = proc.exitValue();

        // 終了コード返却
        return M_exitcode;
    }

    // -------------------------------------------------------------------------
    // Method Name : getString
    // Function : コマンド出力文字列取得
    // Parameters : out : コマンド出力バイトストリーム
    // Return Values : コマンド出力文字列
    // -------------------------------------------------------------------------
    protected String getString(ByteArrayOutputStream out) {
        // まだ実行されていない場合はエラー
        if (M_runcode == -1) {
            throw new IllegalStateException(
                            "Command not Running.");
        }

        // Decodes with the platform default charset.
        return new String(out.toByteArray());
    }

    // -------------------------------------------------------------------------
    // Method Name : getStringArray
    // Function : コマンド出力文字列取得
    // Parameters : out : コマンド出力バイトストリーム
    // Return Values : コマンド出力文字列
    // -------------------------------------------------------------------------
    protected String[] getStringArray(ByteArrayOutputStream out) {
        // Splits on any line terminator; empty output gives an empty array.
        String str = getString(out);
        ArrayList list = new ArrayList();
        BufferedReader breader = null;

        try {
            breader = new BufferedReader(new StringReader(str));

            String appstr = null;

            while ((appstr = breader.readLine()) != null) {
                list.add(appstr);
            }

            // ArrayList から String[] に変換
            String[] array = new String[list.size()];

            for (int i = 0; i < array.length; i++) {
                array[i] = (String)list.get(i);
            }

            return array;
        }
        catch (IOException ie) {
            return null;
        }
    }

    // -------------------------------------------------------------------------
    // Method Name : getStdOutString
    // Function : コマンド標準出力文字列取得
    // Parameters :
    // Return Values : コマンド標準出力文字列
    // -------------------------------------------------------------------------
    public String getStdOutString() {
        return getString(M_stdout);
    }

    // -------------------------------------------------------------------------
    // Method Name : getStdErrString
    // Function : コマンド標準エラー出力文字列取得
    // Parameters :
    // Return Values : コマンド標準エラー出力文字列
    // -------------------------------------------------------------------------
    public String getStdErrString() {
        return getString(M_stderr);
    }

    // -------------------------------------------------------------------------
    // Method Name : getStdOutStringArray
    // Function : コマンド標準出力文字列取得
    // Parameters :
    // Return Values : コマンド標準出力文字列
    // -------------------------------------------------------------------------
    public String[] getStdOutStringArray() {
        return getStringArray(M_stdout);
    }

    // -------------------------------------------------------------------------
    // Method Name : getStdErrStringArray
    // Function : コマンド標準エラー出力文字列取得
    // Parameters :
    // Return Values : コマンド標準エラー出力文字列
    // -------------------------------------------------------------------------
    public String[] getStdErrStringArray() {
        return getStringArray(M_stderr);
    }

    // -------------------------------------------------------------------------
    // Method Name : getExitCode
    // Function : コマンド終了コード取得
    // Parameters :
    // Return Values : コマンド終了コード
    // -------------------------------------------------------------------------
    public int getExitCode() {
        // まだ実行されていない場合はエラー
        if (M_runcode == -1) {
            throw new IllegalStateException(
                            "Command not Running.");
        }

        return M_exitcode;
    }
}
