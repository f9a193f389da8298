package rcms.stubs.dot2pdf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the DOT to PDF conversion service that DPSetGraphViewer calls: an HTTP server on
 * 127.0.0.1 that takes a POST of the form field graph_dot at /GraphvizConverter/convert and answers
 * the PDF that Graphviz ("dot -Tpdf", Debian package graphviz) makes of it.
 * Start: java -cp ... rcms.stubs.dot2pdf.GraphvizConverter [port] (0 or none: a free port, printed).
 */
public class GraphvizConverter {

	public static final String PATH = "/GraphvizConverter/convert";
	private final HttpServer _server;

	public GraphvizConverter(int port) throws IOException {
		_server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		_server.createContext(PATH, this::convert);
		_server.start();
	}

	/** @return the URL of the conversion */
	public String getURL() {
		return "http://127.0.0.1:" + _server.getAddress().getPort() + PATH;
	}

	public void stop() {
		_server.stop(0);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	private void convert(HttpExchange exchange) throws IOException {
		int status = 200;
		byte[] answer;
		String dot = null;
		for (String field : new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).split("&"))
			if (field.startsWith("graph_dot=")) dot = URLDecoder.decode(field.substring("graph_dot=".length()), StandardCharsets.UTF_8);
		if (!exchange.getRequestMethod().equals("POST") || dot == null) {
			status = 400;
			answer = "POST the form field graph_dot".getBytes(StandardCharsets.UTF_8);
		} else {
			Process dotProcess = new ProcessBuilder("dot", "-Tpdf").start();
			try (OutputStream in = dotProcess.getOutputStream()) {
				in.write(dot.getBytes(StandardCharsets.UTF_8));
			}
			answer = readAll(dotProcess.getInputStream());
			byte[] errors = readAll(dotProcess.getErrorStream());
			try {
				if (dotProcess.waitFor() != 0) {
					status = 500;
					answer = errors;
				}
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
		}
		exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/pdf" : "text/plain");
		exchange.sendResponseHeaders(status, answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}

	public static void main(String[] args) throws IOException {
		GraphvizConverter converter = new GraphvizConverter(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Converting at " + converter.getURL());
	}
}
