/*
 * Builds TLS server sockets from a JKS key store whose path and password come from the
 * javax.net.ssl.keyStore and javax.net.ssl.keyStorePassword system properties. The static
 * getDefault builds a new SSLContext and factory on every call. The createServerSocket overloads
 * build one such factory on first use, keep it in a static field shared by all instances, and
 * delegate to it. The cipher-suite getters ask a freshly built factory once and then keep the
 * answer in public static arrays.
 */
package jrun.servlet.http;


import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.KeyStore;

import javax.net.ServerSocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocketFactory;

/**
 * SSL Server Socket Factory for JRun server.
 *
 */
public
class JRunSSLServerSocketFactory extends SSLServerSocketFactory {
	
	/**
	 * Filled on the first getDefaultCipherSuites call from a factory built by getDefault. It is
	 * shared by every instance and returned as-is afterwards, so a caller that changes the array
	 * changes what all later callers see.
	 */
	public static String defaultCipherSuites[] = null;
	public static String supportedCipherSuites[] = null;
	
	public static String type = null;

	/**
	 * Shared by all instances and built on the first createServerSocket call. Later calls reuse
	 * it, so changes to the key store properties after that point do not affect new sockets.
	 */
	private static SSLServerSocketFactory sslServerSocketFactory = null;

	public JRunSSLServerSocketFactory() {
		super();
	}

	public ServerSocket createServerSocket(int port) throws IOException {
		if(sslServerSocketFactory == null)
			sslServerSocketFactory = (SSLServerSocketFactory)JRunSSLServerSocketFactory.getDefault();

		return sslServerSocketFactory.createServerSocket(port);
	}

	public ServerSocket createServerSocket(int port, int backlog) throws IOException {
		if(sslServerSocketFactory == null)
			sslServerSocketFactory = (SSLServerSocketFactory)JRunSSLServerSocketFactory.getDefault();

		return sslServerSocketFactory.createServerSocket(port, backlog);
	}

	public ServerSocket createServerSocket(int port, int backlog, InetAddress ifAddress) throws IOException {
		if(sslServerSocketFactory == null)
			sslServerSocketFactory = (SSLServerSocketFactory)JRunSSLServerSocketFactory.getDefault();

		return sslServerSocketFactory.createServerSocket(port, backlog, ifAddress);
	}

	public String[] getDefaultCipherSuites() {
		if(defaultCipherSuites == null) {
			SSLServerSocketFactory defaultSocketFactory = (SSLServerSocketFactory)getDefault();
			defaultCipherSuites = defaultSocketFactory.getDefaultCipherSuites();
		}
		return defaultCipherSuites;
	}

	/**
	 * Reads the key store path and password, loads the JKS store with that password, and
	 * initialises SunX509 key managers with the same password, so the store and key passwords must
	 * match. Any exception is printed and the method returns null.
	 */
	public static ServerSocketFactory getDefault() {
		SSLServerSocketFactory serverSocketFactory = null;
		try {
			SSLContext context = SSLContext.getInstance("TLS");
			KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
			KeyStore ks = KeyStore.getInstance("JKS");
			String keyStoreFileName = System.getProperty("javax.net.ssl.keyStore");
			String keyStorePassword = System.getProperty("javax.net.ssl.keyStorePassword");
			char[] passphrase = keyStorePassword.toCharArray();
			ks.load(new FileInputStream(keyStoreFileName), passphrase);
			kmf.init(ks, passphrase);
			// Null trust managers and a null random source make JSSE use the installed providers'
			// defaults.
			context.init(kmf.getKeyManagers(), null, null);
			serverSocketFactory = context.getServerSocketFactory();
		}
		catch(Exception e) {
			e.printStackTrace();
		}

		return serverSocketFactory;
	}

	public String[] getSupportedCipherSuites() {
		// Same caching as getDefaultCipherSuites, using its own static array.
		if(supportedCipherSuites == null) {
			SSLServerSocketFactory defaultSocketFactory = (SSLServerSocketFactory)getDefault();
			supportedCipherSuites = defaultSocketFactory.getSupportedCipherSuites();
		}
		return supportedCipherSuites;
	}
	
	/**
	 * The field is static, so setting it through any instance changes it for every instance.
	 */
	public void setType(String type) {
		JRunSSLServerSocketFactory.type = type;
	}
}
