package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 認証データ表示リクエスタクラス.<br>

     説明<br>
     本クラスでは個別サーバの認証データ表示をサポートする。<br>
     <br>

 */
public class PrintRequest extends ServerRequest {

	/**
     * 本クラスのインスタンスを生成する。

     ・実行例<br>
<pre>
PrintRequest request = new PrintRequest(token);
</pre>

	 * @param token	Integrated Manager へ接続するためのトークン
     */
	public PrintRequest(String token) {
		_Log = new IntegratedManageLogger("PrintRequest");
		_token = token;
	}

	/**
	 * 表示リクエストのXMLを作成する。<br>
     *
	 * @param list		レスポンスのイベントリスト（未使用）
	 * @exception IOException
	 */
	protected byte[] createXML(ArrayList list) throws IOException {
		_Log.put("createXML" , "KAPM00190-I" , null);
		byte[] stream = null;
		try {
			StringBuffer xml = new StringBuffer();

			// A print request has no body, only a head and an end, so the list argument is
			// ignored.
			WriteRequestHead(xml, "Print");
			WriteRequestEnd(xml);
			try {
				stream = StreamData("IntgMgRequest.dtd", xml.toString());
			}
			catch (IOException e) {
				throw e;
			}
			return stream;
		} finally {
			_Log.put("createXML" , "KAPM00191-I" , null);
		}
	}

	/**
	 * XMLを作成してサーバへ送信し、応答データを取得する。<br>
	 * 処理中でのエラーは、結果コード 255 のレスポンスとして返却する。
     *
     * @param list		1イベント毎のリクエストデータ
     * @return          レスポンスデータ
     * @see  AuthDataResponse
	 */
	public AuthDataResponse execute (ArrayList list) {
		_Log.put("execute" , "KAPM00190-I" , null);
		try {
			// Make Xml
			init(_token);
			// init must run before the XML is built because it receives the token for the request.
			byte[] stream = createXML(list);

			// Wait Response from Web Server
			ServerConnection sock = new ServerConnection("/HiCommand/frame/IntegratedManage", stream,new PrintParser());

			try {
				// The connection runs as a thread. If it is still alive after the wait, the
				// request has timed out.
				sock.join(sock.WAIT);
			} catch (InterruptedException e) {
				throw new IOException(e.toString());
			}
			if (sock.isAlive()) {
				String err = "The connection to server timed out.";
				throw new IOException(err);
			}

			// Receive response from server
			Exception ex = sock.getException();
			if (ex != null) {
				_Log.putException("execute", "KAPM00192-E" , ex);
				// A failure inside the connection thread is rethrown here so that the catch below
				// turns it into code 255.
				throw ex;
			}
			// The handler is the PrintParser given to the connection above, so this cast holds.
			PrintParser handler = (PrintParser)sock.getDefaultHandler();

			// Parse XML data and Response about each Events
			AuthDataPrintResponse response = new AuthDataPrintResponse();
			// The result code is set even when it is an error, and the entry list is attached as
			// well.
			response.setResult(handler.getResultCode());

			// 組み込みデータのリストを取り出してレスポンスに渡す。
			ArrayList list2 = handler.getPPList();
			if (list2 != null) {
				Iterator itRd = list2.iterator();
				ArrayList pplist = new ArrayList();
				while (itRd.hasNext()) {
					String[] data = (String[])itRd.next();
					// Each element is a {Name, Service} array built by PrintParser, in that order.
					IntegrationData reg = new IntegrationData(data[0], data[1]);
					pplist.add(reg);
				}
				response.setRegistIntegData(pplist);
			}
			return response;
		} catch (Exception ex) {
			_Log.putException("execute" , "KAPM00192-E" , ex);
			// Every failure, including a timeout, becomes a plain AuthDataResponse with code 255,
			// not a print response. This is why callers cast only when the code is 0.
			return new AuthDataResponse(255);
		} finally {
			_Log.put("execute" , "KAPM00191-I" , null);
		}
	}
}
