/*
 * Shared base for the integration-management client requests: it agrees on a protocol version with
 * the server, frames the request XML, sends it to the /HiCommand/frame/IntegratedManage path and
 * turns the reply into an AuthDataResponse. execute drives the sequence. First init reloads the
 * server properties and conf directory, stores the token and calls Protocol, which sends a Connect
 * request and replaces _ProtocolVersion with the server's answer. Then the subclass's createXML
 * builds the event XML, which picks up that version and token through WriteRequestHead, and the
 * result is sent with a ResponseParser. Subclasses must assign _Log before any method runs,
 * because this class never creates it.
 */
package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import com.elbelio.truenorth.HiCommand.Base.Common.HTMLEscape;
import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * サーバリクエストクラス<br>
 * <br>
 * 各採番リソースで利用されるパブリックメソッドを纏めたクラス
 * 
 * 
 */
public abstract class ServerRequest {

    /******************** フィールド ********************/
    protected IntegratedManageLogger _Log = null;

    /**
     * Sent in the Version attribute of every Request element. init sets it to 5.0 so the Connect
     * request has a value, then Protocol overwrites it with the version the server reports.
     */
    protected String _ProtocolVersion = null;
    protected String _token = null;

    protected String _installpath = null;
    protected File _confpath = null;
    protected hcmdsProperties _svconf = null;

    /******************** メソッド ********************/

    /**
     * サーバ接続前に要求しなくてはならない処理の初期化を行うメソッド 連携クライアントの通信先のサーバで使用されるプロトコルのバージョンを取得する
     * また、Requestで使用されるトークンをセットする
     * 
     * @param token
     *            リクエストで取得される連携クライアント用のトークン
     * @exception Exception
     */
    public void init(String token) throws IOException, AuthManagementException,
            Exception {

        // Loaded here rather than in a constructor, so a subclass that only receives a token still
        // gets _confpath before StreamData needs it.
        _svconf = hcmdsProperties.getServerInstance();
        _installpath = _svconf
                .getProperty("hcmds.home");
        _confpath = new File(_installpath, "conf");

        _token = token;

        // プロトコルバージョンの取得
        _ProtocolVersion = "5.0";
        Protocol();
    }

    /**
     * 連携クライアントが利用するプロトコルバージョンを、通信先のサーバに要求するメソッド
     * 
     * @exception Exception
     */
    protected void Protocol() throws IOException, Exception {

        _Log.put("Protocol", "KAPM00190-I", null);

        try {
            StringBuffer buff = new StringBuffer();

            // 送信データ編集
            WriteRequestHead(buff, "Connect");
            WriteRequestEnd(buff);

            byte[] request = null;
            try {
                request = StreamData("IntgMgRequest.dtd", buff.toString());
            }
            // dtdが見つからない場合の例外処理
            catch (IOException ioe) {
                throw ioe;
            }

            // 送受信実行
            ServerConnection connect = new ServerConnection(
                    "/HiCommand/frame/IntegratedManage", request,
                    new ProtoclParser());
            try {
                // join waits at most connect.WAIT for the connection to finish. An interrupt is
                // rethrown as an IOException, so callers deal with a single exception type.
                connect.join(connect.WAIT);
            } catch (InterruptedException ie) {
                throw new IOException(ie.toString());
            }
            // If the connection is still running after the wait, no reply came in time, so the
            // request is abandoned and reported as a timeout.
            if (connect.isAlive()) {
                connect = null;
                // レスポンスタイムアウト
                throw new IOException("The connection to server timed out.");
            }
            // A failure inside the connection is not thrown to this caller, so it is fetched here,
            // logged and rethrown.
            Exception exception = connect.getException();
            if (exception != null) {
                // 例外発生
                _Log.putException("Protocol", "KAPM00192-E", exception);
                throw exception;
            }

            // 正常終了
            // バージョンの更新
            _ProtocolVersion = ((ProtoclParser) connect.getDefaultHandler())
                    .getProtocol();
        } finally {
            _Log.put("Protocol", "KAPM00191-I", null);
        }

    }

    /**
     * 送信させるXMLを生成するメソッド
     * 
     * @param IntgReqDtdName
     *            XMLのdtd指定
     * @param Header
     *            dtdの後に続けるXML本文
     * @return 送信するXMLデータ
     * @exception IOException
     */
    protected byte[] StreamData(String IntgReqDtdName, String Header)
            throws IOException {

        _Log.put("Request", "KAPM00190-I", null);

        try {
            // The output is the UTF-8 XML declaration, then the DTD file from the conf directory
            // copied byte for byte, then Header in UTF-8. The DTD file is not parsed or checked.
            ByteArrayOutputStream bytout = new ByteArrayOutputStream();

            try {
                // エンコード情報
                bytout.write("<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n".getBytes("UTF-8"));

                // dtd Fileの読み込み
                File file = new File(_confpath, IntgReqDtdName);
                FileInputStream fin = new FileInputStream(file);

                try {
                    byte[] buff = new byte[1024];
                    int ch = 0, len = 0;
                    // read returns -1 at end of file. Only positive counts are copied, and the
                    // loop stops on the pass that sees -1.
                    while (ch != -1) {
                        ch = fin.read(buff);
                        len = ch;
                        if (len > 0) {
                            bytout.write(buff, 0, len);
                        }
                    }
                } finally {
                    fin.close();
                }
                bytout.write(Header.getBytes("UTF-8"));
            } catch (IOException ex) {
                // A missing DTD file arrives here as an IOException. It is logged and rethrown, so
                // no partial data is returned.
                _Log.putException("Request", "KAPM00192-E", ex);
                throw ex;
            }

            return bytout.toByteArray();
        } finally {
            _Log.put("Request", "KAPM00191-I", null);
        }
    }

    /*
     *************************************************************** メンバ関数 XML生成[共通]
     ***************************************************************
     */

    // <Request>要素
    protected void WriteRequestHead(StringBuffer buff, String Request) {
        // A null event name leaves buff unchanged. Example: event Connect, token t and version 5.0
        // append <Request Event="Connect" hssotoken="t" Version="5.0">.
        if (Request == null)
            return;
        buff.append("<Request Event=\"");
        buff.append(HTMLEscape.escape(Request));
        buff.append("\" hssotoken=\"");
        buff.append(HTMLEscape.escape(_token));
        buff.append("\" Version=\"");
        buff.append(HTMLEscape.escape(this._ProtocolVersion));
        buff.append("\">\n");
    }

    // </Request>要素
    protected void WriteRequestEnd(StringBuffer buff) {
        buff.append("</Request>\n");
    }

    // <Application>要素
    protected void WriteAppHead(StringBuffer buff, String AppName,
            String Service) {
        // Both names are required; if either is null, no opening tag is written.
        if (AppName == null)
            return;
        if (Service == null)
            return;
        buff.append("<Application Name=\"");
        buff.append(HTMLEscape.escape(AppName));
        buff.append("\" Service=\"");
        buff.append(HTMLEscape.escape(Service));
        buff.append("\">\n");
    }

    // </Application>要素
    protected void WriteAppEnd(StringBuffer buff) {
        buff.append("</Application>\n");
    }

    /**
     * Subclasses turn the caller's list into complete request bytes.
     */
    protected abstract byte[] createXML(ArrayList request) throws IOException;

    /**
     * サーバに要求を送信し、結果コードを取得するメソッド
     * 
     * @return サーバから返された結果コードを保持するAuthDataResponse(失敗時は255)
     */
    public AuthDataResponse execute(ArrayList request) {
        _Log.put("execute", "KAPM00190-I", null);

        try {
            // サーバに接続し、データを取得
            this.init(this._token);


            // The version and token set by init are read here through WriteRequestHead, so this
            // call must come after init.
            byte[] requestData = createXML(request);
            ServerConnection connect = new ServerConnection(
                    "/HiCommand/frame/IntegratedManage", requestData,
                    new ResponseParser());
            try {
                connect.join(connect.WAIT);
            } catch (InterruptedException ie) {
                throw new IOException(ie.toString());
            }
            if (connect.isAlive()) {
                connect = null;
                // レスポンスタイムアウト
                throw new IOException("The connection to server timed out.");
            }

            Exception exception = connect.getException();
            if (exception != null) {
                // 例外発生
                _Log.putException("execute", "KAPM00192-E", exception);
                throw exception;
            }

            // 正常終了

            // ResponseParserに結果を取得
            ResponseParser parser = (ResponseParser) connect
                    .getDefaultHandler();

            // 結果を返す
            return new AuthDataResponse(parser.getResultCode());
        } catch (Exception e) {
            // Any failure is logged and mapped to result code 255, whether it comes from init, XML
            // building, a timeout or the server. As a result execute never throws, and callers
            // must inspect the code.
            _Log.putException("execute", "KAPM00192-E", e);
            return new AuthDataResponse(255);
        } finally {
            _Log.put("execute", "KAPM00191-I", null);
        }
    }

}
