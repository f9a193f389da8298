/*
 * Sends one HdvmService request to the HDVM server as an HTTP POST on its own thread and keeps the
 * outcome for the caller. run posts the XML from toXML to HdvmLoginModule.HDVM_URL plus "service/"
 * and the service element name, using the service's authorization value as Basic credentials. It
 * stores either the response stream in result or the failure in exception. getInputStream is meant
 * to be called once run has finished: it returns the stream or rethrows the stored failure.
 */
package com.elbelio.truenorth.HiCommand.Base.Hsso;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class HdvmConnectionThread extends Thread {
	private static final String cName = "HdvmConnectionThread";

	HdvmService service;
	InputStream result;
	Exception exception;

	public HdvmConnectionThread(HdvmService service) {
		this.service = service;
		this.result = null;
		this.exception = null;
	}

	public void run() {
		HssoLogger.out.putBegin(cName, "run", "KAPM01021-I");

		Object[] msg = new Object[1];
		String header = service.getAuthorization();
		String request = service.toXML();
		try {
			URL url = new URL(HdvmLoginModule.HDVM_URL, "service/"
					+ service.getService());
			HssoLogger.out.putCall(cName, "run", "KAPM01121-I");
			msg[0] = url.toString();
			HssoLogger.out.putAll(cName, "run", "KAPM01307-I", msg);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Accept", "*/*");
			conn.setRequestProperty("Host", url.getHost());
			conn.setRequestProperty("User-Agent", "HiCommandClient");
			conn.setRequestProperty("Authorization", "Basic " + header);
			conn.setRequestProperty("Content-Type", "text/html");
			// The declared length and the body written below both use getBytes() with the platform
			// default charset, so the length matches the bytes sent.
			conn.setRequestProperty("Content-Length", String.valueOf(request
					.getBytes().length));
			conn.connect();
			HssoLogger.out.putAll(cName, "run", "KAPM01332-I", msg);

			HssoLogger.out.putAll(cName, "run", "KAPM01333-I", msg);
			OutputStream out = conn.getOutputStream();
			out.write(request.getBytes());
			out.flush();
			out.close();
			HssoLogger.out.putReturn(cName, "run", "KAPM01122-I");

			// The status is read only after the body has been sent. A 401 becomes
			// HSAuthenticationException, and the catch below stores it like any other failure.
			if (conn.getResponseCode() == 401) {
				throw new HSAuthenticationException(HssoLogger.out
						.get("HSSE01081-E"));
			}
			result = conn.getInputStream();
			HssoLogger.out.putEnd(cName, "run", "KAPM01022-I");
		} catch (Exception e) {
			exception = e;
		}
	}

	public InputStream getInputStream() throws IOException,
			HSAuthenticationException, HSSOServletException,
			HssoServerFatalException, IllegalStateException {
		if (result != null) {
			return result;
		}
		if (exception instanceof IOException) {
			throw (IOException) exception;
		}
		if (exception instanceof HSAuthenticationException) {
			throw (HSAuthenticationException) exception;
		}
		if (exception instanceof HSSOServletException) {
			throw (HSSOServletException) exception;
		}
		// Failures other than the three types above, including runtime exceptions, are wrapped in
		// HssoServerFatalException.
		if (exception instanceof Exception) {
			throw new HssoServerFatalException(exception);
		}
		// Reached when run has stored nothing yet, for example when this is called before run
		// finishes.
		throw new IllegalStateException(HssoLogger.out.get("ILST00"));
	}
}
