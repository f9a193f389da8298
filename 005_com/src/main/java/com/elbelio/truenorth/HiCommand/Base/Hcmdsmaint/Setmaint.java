/*
 * Base for maintenance file editors; it holds one target file, given as a directory and a file
 * name, and opens and closes a writer or a reader on it. Constructing an instance also rebuilds
 * the shared MaintLog logger, so MaintLog.out is usable afterwards by this class and by option
 * parsing. Subclasses implement add and remove, and can use the open and close helpers and
 * getShortAppName.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsmaint;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * ファイルの読み書きを行う
 */
public abstract class Setmaint
{
    private final static String CLASS_NAME = "Setmaint";
    /**
     * Set by getPrintWriter and read by closeWriter; null until a writer has been opened.
     */
    private PrintWriter _writer;
    /**
     * Set by getBufferedReader and read by closeReader; null until a reader has been opened.
     */
    private BufferedReader _reader;
    /**
     * Directory part of the target; if it is null, java.io.File resolves the file name on its own.
     */
    private String _path;
    /**
     * The constructor guarantees this is non-null.
     */
    private String _file;

    /**
     * コンストラクタ 
     * @param path パス
     * @param file ファイル名
     * @throws InconsistencyException ファイル名がnullの場合
     */
    public Setmaint(String path, String file) throws InconsistencyException
    {
        // ファイル名がnullの場合
        if (file == null)
        {
            // A null file name is rejected before the logger is touched, so this exception leaves
            // no log entry.
            throw new InconsistencyException("The file name is null.");
        }
        // ロガー初期化
        MaintLog.initLogger();
        // MaintLog.out has just been rebuilt, and every later method here logs through it.
        _path = path;
        _file = file;
    }

    /**
     * 書き込み用のPrintWriterを返す 
     * @return ライター
     * @throws FileNotFoundException FileNotFound例外
     */
    protected PrintWriter getPrintWriter() throws FileNotFoundException
    {
        // path and file fill {0} and {1} of KAPM04950-I and KAPM04952-E.
        String[] param = { _path, _file };
        try
        {
            // 書き込み用のPrintWriter作成
            _writer = new PrintWriter(
                        new BufferedWriter(new OutputStreamWriter(
                            new FileOutputStream(new File(_path,_file)))));
            // FileOutputStream is opened without append, so by now the file has been created or an
            // existing one emptied; text is encoded with the platform default charset.
            MaintLog.out.putMsg(CLASS_NAME, "getPrintWriter", 
                    "KAPM04950-I", param);
        }
        catch (FileNotFoundException e)
        {
            // The failure is logged and rethrown unchanged; _writer keeps its previous value
            // because the assignment never happened.
            MaintLog.out.putException(CLASS_NAME, "getPrintWriter", 
                    "KAPM04952-E", param);
            throw e;
        }
        // The writer is buffered and has no autoflush, so written lines reach the file only on
        // flush or close, e.g. through closeWriter.
        return _writer;
    }

    /**
     * 読み取り用のBufferedReaderを返す 
     * @return BufferdReader
     * @throws FileNotFoundException FileNotFound例外
     */
    protected BufferedReader getBufferedReader() throws FileNotFoundException
    {
        String[] param = { _path, _file };
        try
        {
            // 読み込み用のBufferedReader作成
            _reader = new BufferedReader(
                    new FileReader(new File(_path,_file)));
            // FileReader decodes with the platform default charset.
            MaintLog.out.putMsg(CLASS_NAME, "getBufferedReader", 
                    "KAPM04951-I", param);
         }
        catch (FileNotFoundException e)
        {
            // Logged and rethrown; _reader keeps its previous value.
            MaintLog.out.putException(CLASS_NAME, "getBufferedReader", 
                    "KAPM04952-E", param);
                throw e;
        }
        return _reader;
    }

    /**
     * 書き込み用のPrintWriterをクローズする 
     */
    protected void closeWriter()
    {
        // A writer that was never opened only produces a warning; no exception is thrown.
        if (_writer != null) // 作成された場合
        {
            // クローズ処理
            _writer.close();
            // PrintWriter.close flushes buffered output and never throws IOException, so this line
            // is reached whenever a writer exists.
            MaintLog.out.putMsg(CLASS_NAME, "closeWriter", "KAPM04953-I");
        }
        else
        {
            // クローズ失敗
            MaintLog.out.putMsg(CLASS_NAME, "closeWriter","KAPM04954-W");
        }
    }

    /**
     * 読み取り用のBufferedReaderをクローズする
     * @throws IOException クローズに失敗した場合
     */
    protected void closeReader() throws IOException
    {
        if (_reader != null) // 作成された場合
        {
            // クローズ処理
            _reader.close();
            // Reached only if close succeeded; an IOException from close propagates and skips this
            // log entry.
            MaintLog.out.putMsg(CLASS_NAME, "closeReader","KAPM04955-I");
        }
        else
        {
            //クローズ失敗
            MaintLog.out.putMsg(CLASS_NAME, "closeReader","KAPM04956-W");
        }
    }

    /**
     * アプリケーション名から短縮名を取得する
     * @param appName アプリケーション名
     * @return 短縮アプリケーション名
     * @throws InconsistencyException アプリケーション名がnullまたは不正な場合
     */
    protected String getShortAppName(String appName) 
            throws InconsistencyException
    {
        // アプリケーション名がnullの場合
        if (appName == null)
        {
            // A null name is rejected up front because the chain below calls appName.equals; a
            // name that matches none of the twelve falls through to the final throw.
            throw new InconsistencyException("The application name is null.");
        }
        // Device Manager
        if (appName.equals(SetmaintProperty.DEVICE_MANAGER))
        {
            // Example: "DeviceManager" returns "HDVM"; matching is exact and case-sensitive.
            return SetmaintProperty.HDVM;
        }
        //Tuning Manager
        if (appName.equals(SetmaintProperty.TUNING_MANAGER))
        {
            return SetmaintProperty.HTM;
        }
        //Policy Manager
        if (appName.equals(SetmaintProperty.POLICY_MANAGER))
        {
            return SetmaintProperty.HPCM;
        }
        // Protection Manager
        if (appName.equals(SetmaintProperty.PROTECTION_MANAGER))
        {
            return SetmaintProperty.HPTM;
        }
        // ProvisioningManager
        if (appName.equals(SetmaintProperty.PROVISIONING_MANAGER))
        {
            return SetmaintProperty.HPVM;
        }
        // Dynamic Link Manager
        if (appName.equals(SetmaintProperty.DYNAMIC_LINK_MANAGER))
        {
            return SetmaintProperty.HDLM;
        }
        // Replication Monitor
        if (appName.equals(SetmaintProperty.REPLICATION_MONITOR))
        {
            return SetmaintProperty.HRPM;           
        }
        // TieredStorageManager
        if (appName.equals(SetmaintProperty.TIERED_STORAGE_MANAGER)) 
        {
            return SetmaintProperty.HTSM;
        }
        // Global Link Availability Manager
        if (appName.equals(SetmaintProperty.GLOBAL_LINK_AVAILABILITY_MANAGER))
        {
            return SetmaintProperty.HGLAM;
        }
        // NAS Manager
        if(appName.equals(SetmaintProperty.NAS_MANAGER))
        {
            return SetmaintProperty.HNASM;
        }
        // Storage Navigator Modular
        if(appName.equals(SetmaintProperty.STORAGE_NAVIGATOR_MODULAR))
        {
            return SetmaintProperty.SNM;
        }
        // Replication Manager
        if(appName.equals(SetmaintProperty.REPLICATION_MANAGER))
        {
            return SetmaintProperty.HRPM;
        }
        // どの条件にも当てはまらない場合
        throw new InconsistencyException("The application name is invalid.");
    }

    /**
     * 定義を追加する抽象メソッドです。
     * @param appName [in]     アプリケーション名
     * @param version [in]     バージョン名
     * @param path [in]        指定されたパス
     * @param basedir [in]     指定されたベースディレクトリパス
     * @throws IllegalOperationException not support.
     * @throws InconsistencyException 不整合が発生した場合
     * @throws IOException 入出力エラー
     */
    public abstract void add(String appName,
                             String version,
                             String path,
                             String basedir)
                        throws IllegalOperationException, 
                                InconsistencyException,
                                IOException;

    /**
     * 定義を削除する抽象メソッドです。
     * @param prop [in] 指定されたプロパティ
     * @throws IllegalOperationException not support.
     * @throws InconsistencyException 不整合が発生した場合
     * @throws IOException 入出力エラー
     */
    public abstract void remove(String prop)
                        throws IllegalOperationException,
                                InconsistencyException,
                                IOException;
}
