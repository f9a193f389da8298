package jrun.servlet.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

/**
* Servlet endpoint for SSL connections.
*/
public final class SSLEndpoint extends WebEndpoint
{
   X509Certificate[] x509Certs;
   String sslCipherSuite;
   Integer sslKeySize;

   /**
    * Constructor.
    * @param ws The server for which this endpoint was created.
    * @param socket The socket to use for communications with the client.
    * @param timeout The timeout period for read operations.
    */
   public SSLEndpoint(WebService ws, SSLSocket socket, int timeout) throws IOException {
      // The socket must be bound before verify and expose. verify comes first so that expose reads
      // the session left by any second handshake.
      super(ws, timeout);

      setSocket(socket);

      verify(socket);

      expose(socket);
   }

   /**
    * Completes the handshake. If the first session has no client chain, the session is invalidated
    * and a second handshake asks for one. A client without a chain is never refused here.
    */
   protected void verify(SSLSocket sslSocket) {
      // Ask for the client's certificate in the initial handshake: a TLS 1.3 connection cannot
      // be renegotiated for it later.
      sslSocket.setWantClientAuth(true);
      // Get the current session, performing the initial handshake if needed.
      SSLSession session = sslSocket.getSession();
      if(session == null)
         return;

      // Check to see if we have a verified certificate chain.
      java.security.cert.Certificate[] jsseCerts = null;
      try {
         jsseCerts = session.getPeerCertificates();
         if(jsseCerts == null)
            jsseCerts = new java.security.cert.Certificate[0];
      }
      catch(SSLPeerUnverifiedException e) {
         logger.logDebug(" verify: SSLPeerUnverifiedException");
         jsseCerts = new java.security.cert.Certificate[0];
      }

      // Handshake is complete and peer is verified so return.
      if(jsseCerts.length > 0)
         return;

      // Invalidate the current session so that we can do a new handshake
      // that requests the client certificate chain.
      session.invalidate();

      // "Want" rather than "need": the new handshake still completes when the client sends no
      // certificate.
      sslSocket.setWantClientAuth(true);

      //try to do an initial handshake but this may not complete
      try {
         // A failed renegotiation is only logged; getSession below still returns whatever session
         // the socket then has.
         sslSocket.startHandshake();
      }
      catch(IOException e) {
         logger.logDebug(" verify: ", e);
      }

      // Initiate the handshake and get a new session with a new client certificate.
      session = sslSocket.getSession();
      if(session == null)
         return;

      // Check whether the client supplied a certificate chain.
      try {
         jsseCerts = session.getPeerCertificates();
         if(jsseCerts == null)
            jsseCerts = new java.security.cert.Certificate[0];
      }
      catch(SSLPeerUnverifiedException e) {
         // A client that still offers no chain is logged but keeps its connection.
         logger.logError(e);
         jsseCerts = new java.security.cert.Certificate[0];
      }
   }

   /**
    * Exposes SSL certificates via the request attributes.
    */
   protected void expose(SSLSocket sslSocket) {
      SSLSession session = sslSocket.getSession();
      if(session == null)
         return;
      // A null suite still reaches keySize, where String.valueOf gives "null" and the size is 0.
      String cipherSuite = session.getCipherSuite();
      if(cipherSuite != null) {
         setAttribute("javax.servlet.request.cipher_suite", cipherSuite);
         sslCipherSuite = cipherSuite;
      }
      // Computed once per SSL session and kept in its values, so requests on a resumed session
      // reuse it.
      if(session.getValue("javax.servlet.request.key_size") == null)
         session.putValue("javax.servlet.request.key_size", keySize(cipherSuite));
      Integer keySize = (Integer)session.getValue("javax.servlet.request.key_size");
      setAttribute("javax.servlet.request.key_size", keySize);
      sslKeySize = keySize;

      // Converted certificates are cached on the session, so later connections resuming it skip
      // the re-encoding below.
      Object cached = session.getValue("javax.servlet.request.X509Certificate");
      if(cached != null) {
         x509Certs = (X509Certificate[])cached;
         setAttribute("javax.servlet.request.X509Certificate", cached);
         return;
      }
      java.security.cert.Certificate[] jsseCerts = null;
      try {
         jsseCerts = session.getPeerCertificates();
         if(jsseCerts == null)
            jsseCerts = new java.security.cert.Certificate[0];

         // Each peer certificate is re-parsed from its encoded form with an X.509
         // CertificateFactory, so the attribute always holds X509Certificate objects.
         x509Certs = new X509Certificate[jsseCerts.length];
         for(int i = 0; i < x509Certs.length; i++) {
            byte[] buffer = jsseCerts[i].getEncoded();
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            ByteArrayInputStream stream = new ByteArrayInputStream(buffer);
            x509Certs[i] = (X509Certificate)cf.generateCertificate(stream);
         }
      }
      catch(Throwable t) {
         // On any failure nothing is stored in the session, and the request attribute is not set
         // here.
         return;
      }

      // An empty chain is not cached, so each expose on that session reads the peer certificates
      // again.
      if(x509Certs == null || x509Certs.length < 1)
         return;

      session.putValue("javax.servlet.request.X509Certificate", x509Certs);
      logger.logDebug(" expose: Exposing converted certificates");
   }

   /**
    * The SSL attributes are set again for every request read on this connection, after the base
    * request has been read.
    */
   protected void readRequest() throws IOException {
      super.readRequest();
      if(x509Certs != null) {
         logger.logDebug(new StringBuffer().append("setting certs in attributes: ").append(x509Certs).toString());
         setAttribute("javax.servlet.request.X509Certificate", x509Certs);
      }
      setAttribute("javax.servlet.request.cipher_suite", sslCipherSuite);
      setAttribute("javax.servlet.request.key_size", sslKeySize);
   }

   /** The key size in bits of the suite's bulk cipher, read from its name (0 when not known). */
   static Integer keySize(String cipherSuite) {
      // Examples: "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256" gives 128, "TLS_AES_256_GCM_SHA384"
      // gives 256, "TLS_CHACHA20_POLY1305_SHA256" gives 256, "SSL_RSA_WITH_3DES_EDE_CBC_SHA" gives
      // 168, "TLS_RSA_WITH_RC4_128_SHA" gives 0.
      java.util.regex.Matcher m = java.util.regex.Pattern.compile("_(AES|CAMELLIA|ARIA)_(\\d+)_").matcher(String.valueOf(cipherSuite));
      if(m.find())
         return Integer.valueOf(m.group(2));
      if(String.valueOf(cipherSuite).indexOf("CHACHA20") >= 0)
         return Integer.valueOf(256);
      if(String.valueOf(cipherSuite).indexOf("3DES") >= 0)
         return Integer.valueOf(168);
      return Integer.valueOf(0);
   }

   public String getScheme() {
      return "https";
   }

   public boolean isSecure() {
      return true;
   }
}
