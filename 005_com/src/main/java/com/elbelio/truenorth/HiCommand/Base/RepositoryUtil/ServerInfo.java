/*
 * Builds one URL from protocol, host and port at construction and exposes it as a string. The
 * parts are joined as protocol, "://", host, ":" and port, so port 8080 always appears explicitly,
 * even for a protocol's default port.
 */
package com.elbelio.truenorth.HiCommand.Base.RepositoryUtil;

import java.net.MalformedURLException;
import java.net.URL;

public class ServerInfo {

    // ----- 内部フィールド----------------------------------

    // URL
    private URL m_url = null;

    // ------ コンストラクタ(外部フィールド) --------------------------------

    public ServerInfo(String protocol,
                      String host,
                      int port)
        throws MalformedURLException {

        // URLの組立
        StringBuffer url = new StringBuffer()
                           .append(protocol)
                           .append("://")
                           .append(host)
                           .append(":")
                           .append(port);
        // MalformedURLException escapes the constructor, for example for an unknown protocol, so
        // every built ServerInfo holds a non-null URL.
        m_url = new URL(url.toString());

    }

    // --------- 公開メソッド -------------------------------

    public String getUrl() {

        // Returns the text form of the URL, which matches the string assembled above.
        return m_url.toString();
    }

}
