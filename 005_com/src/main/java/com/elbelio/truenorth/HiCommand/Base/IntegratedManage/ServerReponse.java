/*
 * Builds the XML responses sent back to an integration client: a protocol-version reply, a
 * status-only reply for most events, or a Print reply that lists registered applications.
 * getProtocol and getResponse are the entry points. They assemble the body in a StringBuffer
 * through the WriteResponseHead, WriteStatus and WriteProtocol helpers and the inherited
 * WriteAppHead and WriteAppEnd. They then pass it to the inherited StreamData, which puts an XML
 * declaration and the IntgMgResponce.dtd file from the conf directory in front. getResponse stores
 * the result code in _Result, and both createXML overloads write that field into the Status
 * element, so they report whatever getResponse last stored.
 */
package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import com.elbelio.truenorth.HiCommand.Base.Common.HTMLEscape;
import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * サーバレスポンスクラス<br>
 * 
 * 
 */
public class ServerReponse extends ServerRequest {

    /******************** フィールド ********************/
    protected int _Result = -1;

    /******************** メソッド ********************/

    // コンストラクタ
    public ServerReponse() {
        // The constructor resolves the conf directory itself because StreamData needs _confpath,
        // and a response is built without any call to init.
        _Log = new IntegratedManageLogger("PrintRequest");
        _svconf = hcmdsProperties.getServerInstance();
        _installpath = _svconf
                .getProperty("hcmds.home");
        _confpath = new File(_installpath, "conf");
    }

    /**
     * 連携クライアントが利用するプロトコルバージョンを、送信するメソッド
     * 
     * @param responseElement
     *            返すプロトコルバージョン
     * @return 送信するXMLデータ
     * @exception IOException
     */
    public byte[] getProtocol(String responseElement) throws IOException {

        _Log.put("Protocol", "KAPM00190-I", null);

        try {
            StringBuffer buff = new StringBuffer();

            // Protocol
            WriteResponseHead(buff, "Connect");
            // The Connect reply carries only a Protocol element with the given version and has no
            // Status element.
            WriteProtocol(buff, responseElement);
            WriteResponseEnd(buff);

            return StreamData("IntgMgResponce.dtd", buff.toString());
        } finally {
            _Log.put("Protocol", "KAPM00191-I", null);
        }

    }

    public byte[] getResponse(AuthDataResponse response, String responseElement)
            throws IOException {

        _Log.put("Protocol", "KAPM00190-I", null);

        try {
            // This must be stored before any createXML call, since both overloads read _Result
            // instead of taking it as an argument.
            _Result = response.getResult();

            // レスポンスのタイプによって生成するXMLを振分け
            if (responseElement == null || responseElement.length() == 0) {
                // デフォルトのレスポンスを利用
                return createXML("Connect");
            } else if (_Result != 0) {
                // レスポンス結果が正常でない場合
                return createXML(responseElement);
            }

            // Only a successful Print event reaches this point. The response must then be an
            // AuthDataPrintResponse, or the cast throws ClassCastException, and each list item
            // must be an IntegrationData for the loop in createXML(ArrayList).
            if (responseElement.equals("Print")) {
                // Printのレスポンス
                // getRegistIntegratData()を実行し結果を、ArrayListへセット
                ArrayList arr = ((AuthDataPrintResponse) response)
                        .getRegistIntegratData();

                // XMLへ変換
                return createXML(arr);
            } else {
                // 各要求のレスポンス
                return createXML(responseElement);
            }
        } finally {
            _Log.put("Protocol", "KAPM00191-I", null);
        }
    }

    /*
     *************************************************************** メンバ関数 XML生成
     ***************************************************************
     */

    // <Response>要求
    protected void WriteResponseHead(StringBuffer buff, String responseElement) {
        // Example: an event name of Print appends <Response Event="Print"> and a newline; every
        // body built in this class starts this way.
        buff.append("<Response Event=\"");
        buff.append(HTMLEscape.escape(responseElement));
        buff.append("\">\n");
    }

    // </Response>要求
    protected void WriteResponseEnd(StringBuffer buff) {
        buff.append("</Response>\n");
    }

    // <Status>要求
    protected void WriteStatus(StringBuffer buff, int result) {
        buff.append("<Status Code=\"");
        buff.append(result);
        buff.append("\" />\n");
    }

    // バージョン情報
    protected void WriteProtocol(StringBuffer buff, String responseElement) {
        buff.append("<Protocol Version=\"");
        buff.append(HTMLEscape.escape(responseElement));
        buff.append("\" />\n");
    }

    /*
     *************************************************************** メンバ関数 XML生成
     ***************************************************************
     */
    protected byte[] createXML(ArrayList responseElement) throws IOException {

        _Log.put("createXML", "KAPM00190-I", null);

        try {
            StringBuffer buff = new StringBuffer();
            IntegrationData idata;

            // Response
            WriteResponseHead(buff, "Print");
            // Status
            WriteStatus(buff, _Result);
            // List
            Iterator it = responseElement.iterator();
            while (it.hasNext()) {
                // Application
                idata = (IntegrationData) it.next();
                // Each IntegrationData becomes an Application element that carries only its Name
                // and Service attributes and has no children.
                WriteAppHead(buff, idata.getApplicationName(), idata
                        .getServiceName());
                WriteAppEnd(buff);
            }
            WriteResponseEnd(buff);

            return StreamData("IntgMgResponce.dtd", buff.toString());
        } finally {
            _Log.put("createXML", "KAPM00191-I", null);
        }
    }

    /**
     * Builds a status-only response. For example, with _Result 0 and element Upload, the body is
     * <Response Event="Upload">, then <Status Code="0" />, then </Response>, each on its own line.
     */
    protected byte[] createXML(String responseElement) throws IOException {

        _Log.put("createXML", "KAPM00190-I", null);

        try {
            StringBuffer buff = new StringBuffer();

            // Response
            WriteResponseHead(buff, responseElement);
            // Status
            WriteStatus(buff, _Result);
            WriteResponseEnd(buff);

            return StreamData("IntgMgResponce.dtd", buff.toString());
        } finally {
            _Log.put("createXML", "KAPM00191-I", null);
        }
    }

}
