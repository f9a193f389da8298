/*
 * Builds the XML body of a delete request for authentication data. The body has a "Delete" request
 * head, one application entry per request object, and a request end. It is then turned into bytes
 * by StreamData against the request DTD. The logger and token set here are fields inherited from
 * ServerRequest; createXML and creatppdata both log through _Log.
 */
package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 認証データ削除リクエスタクラス.<br>

     説明<br>
     本クラスでは個別サーバの認証データ削除をサポートする。<br>
     <br>

 */
public class DeleteRequest extends ServerRequest {

	/**
     * 本クラスのインスタンスを生成する。

     ・実行例<br>
<pre>
DeleteRequest request = new DeleteRequest(token);
</pre>
	 * @param token	Integrated Manager へ接続するためのトークン
     */
	public DeleteRequest (String token) {
		_Log = new IntegratedManageLogger("DeleteRequest");
		_token = token;
	}

	/**
	 * 認証組み込み処理を取り出してXML作成処理に渡す。<br>
     *
	 * @param list		新規リクエストのイベントリスト
	 * @exception IOException
	 */
	protected byte[] createXML (ArrayList list) throws IOException{
		_Log.put("createXML" , "KAPM00190-I" , null);
		byte[] stream = null;
		try {
			StringBuffer xml = new StringBuffer();
			Iterator ite = list.iterator();

			// The head must be written before any application entry and the end after the last
			// one, so the entries sit inside the request.
			WriteRequestHead(xml, "Delete");
			while (ite.hasNext()) {
				AuthDataRequest rData = (AuthDataRequest)ite.next();
				creatppdata(xml, rData);
			}
			WriteRequestEnd(xml);
			try {
				// The DTD name is passed with the finished text, so every entry has already been
				// appended by this point.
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
	 * XMLのアプリケーション組み込み部分を作成する。<br>
     *
	 * @param xml		Xml文
	 * @param rData		組み込みイベント
	 */
	public void creatppdata (StringBuffer xml,
										AuthDataRequest rData){
		_Log.put("creatppdata" , "KAPM00190-I" , null);
		try {
			// アプリ名とサービス名が必要．
			if (rData.getApplicationName() == null) {
				return;
			}
			if (rData.getServiceName() == null) {
				return;
			}

			// Reached only when both names are non-null. An entry missing either name is skipped
			// without error, so the request may list fewer applications than the input list, or
			// none at all.
			WriteAppHead(xml, rData.getApplicationName(),
						 rData.getServiceName());
			WriteAppEnd(xml);
		} finally {
			_Log.put("creatppdata" , "KAPM00191-I" , null);
		}
	}
}
