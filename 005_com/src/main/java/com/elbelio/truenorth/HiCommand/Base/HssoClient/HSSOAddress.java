package com.elbelio.truenorth.HiCommand.Base.HssoClient;

/**
 * This class represents an address and a port number at which a server
 * using HSSO can listen to the incoming requests.
 * 
 */
public class HSSOAddress {

    /**
     * The default value of the waiting time out for making a connection
     * between the client and the server (MSEC).
     */
    private static final long DEFAULT_WAIT_TIME = 0;

    /**
     * The address name or node name of the server.
     */
    private String _ipAddress = null;

    /**
     * The port number of the server.
     */
    private String _port = null;

    /**
     * The SSL port number of the server.
     */
    private String _sslPort = null;

    /**
     * The connection timeout value between Client AP and HBase AP to be set [milliseconds].
     */
    private long _timeout = 0;

    /** 
     * The string of the protocol which indicates where a HSSO address belongs.
     */
    private String _protocol = null;

    /**
     * The constructor that creates an instance of this class with the specified parameters.
     *
     * @param ipAddress host name or IP address of the server.
     * @param port port number of the server.
     * @exception HSSOIllegalArgumentException an exception that a specified port number is invalid.
     */
    public HSSOAddress(String ipAddress, String port) throws HSSOIllegalArgumentException 
    {
        // This delegates with a timeout of 0 and leaves the SSL port and protocol null.
        this(ipAddress, port, 0L);
    }

    /**
     * The constructor that creates an instance of this class with the specified parameters.
     *
     * @param ipAddress host name or IP address of the server.
     * @param port port number of the server.
     * @param connectionTimeout the connection timeout in milliseconds.
     * @exception HSSOIllegalArgumentException an exception that a supplied port number is invalid.
     */
    public HSSOAddress(String ipAddress, String port, long connectionTimeout) throws HSSOIllegalArgumentException
    {
        // The null checks come first, so a null is reported as a null value rather than as an
        // invalid port number.
        if (ipAddress == null) {
            throw new HSSOIllegalArgumentException("IP address is null.");
        }

        if (port == null) {
            throw new HSSOIllegalArgumentException("Port number is null.");
        }

        int i = -1;

        try {
            // The port is parsed only to validate it, and the original string is what gets stored.
            // "080" passes and is kept as "080", while " 80" fails.
            i = Integer.parseInt(port);
        } catch (NumberFormatException e) {
            throw new HSSOIllegalArgumentException("Invalid port number.");
        }

        // Valid ports are 1 to 65535 inclusive, so 0 is rejected.
        if (i < 1 || 65535 < i) {
            throw new HSSOIllegalArgumentException("Invalid port number.");
        }

        // A timeout of zero is accepted and only negative values are rejected.
        if (connectionTimeout < 0) {
            throw new HSSOIllegalArgumentException("Invalid wait time.");
        }

        _ipAddress = ipAddress;
        _port = port;
	    _timeout = connectionTimeout;
    }
    
    /**
     * The constructor that creates an instance of this class with the specified parameters.
     *
     * @param ipAddress host name or IP address of the server.
     * @param nonSSLPort non-SSL port number of the server.
     * @param SSLPort SSL port number of the server.
     * @param connectionTimeout the connection timeout in milliseconds.
     * @exception HSSOIllegalArgumentException an exception that a supplied port number is invalid.
     */
    public HSSOAddress(String ipAddress, String nonSSLPort, String SSLPort, long connectionTimeout) throws HSSOIllegalArgumentException
    {
        if (ipAddress == null) {
            throw new HSSOIllegalArgumentException("IP address is null.");
        }

        if (nonSSLPort == null) {
            throw new HSSOIllegalArgumentException("Port number is null.");
        }

        int i = -1;

        try {
            i = Integer.parseInt(nonSSLPort);
        } catch (NumberFormatException e) {
            throw new HSSOIllegalArgumentException("Invalid port number.");
        }

        if (i < 1 || 65535 < i) {
            throw new HSSOIllegalArgumentException("Invalid port number.");
        }

        // The SSL port is optional. A null value is stored as null, but any given value must pass
        // the same range check as the non-SSL port.
        if (SSLPort != null) {
            int j = -1;

            try {
                j = Integer.parseInt(SSLPort);
            } catch (NumberFormatException e) {
                throw new HSSOIllegalArgumentException("Invalid SSL port number.");
            }

            if (j < 1 || 65535 < j) {
                throw new HSSOIllegalArgumentException("Invalid SSL port number.");
            }
        }

        if (connectionTimeout < 0) {
            throw new HSSOIllegalArgumentException("Invalid wait time.");
        }

        _ipAddress = ipAddress;
        _port = nonSSLPort;
        _sslPort = SSLPort;
        _timeout = connectionTimeout;
    }

    /**
     * The constructor that creates an instance of this class with the specified parameters.
     *
     * @param protocol the string which stores the protocol.
     * @param ipAddress host name or IP address of the server.
     * @param nonSSLPort non-SSL port number of the server.
     * @param SSLPort SSL port number of the server.
     * @param connectionTimeout the connection timeout in milliseconds.
     * @exception HSSOIllegalArgumentException an exception that a supplied port number is invalid.
     */
    HSSOAddress(String protocol, String ipAddress, String nonSSLPort, 
                String SSLPort, long connectionTimeout) throws HSSOIllegalArgumentException {

        // The protocol is set only after the public constructor has validated the other arguments.
        this(ipAddress, nonSSLPort, SSLPort, connectionTimeout);
        _protocol = protocol;
    }

    /**
     * Returns a string that represents the host address of the server.
     *
     * @return a host address.
     */
    public String getHostAddress() {
        return _ipAddress;
    }

    /**
     * Returns a string that represents the non-SSL port number of the server.
     *
     * @return the non-SSL port number as a String object.
     */
    public String getPort() {
        return _port;
    }

    /**
     * Returns a string that represents the SSL port number of the server.
     *
     * @return the SSL port number as a String object.
     */
    public String getSSLPort() {
        return _sslPort;
    }

    /**
     * Returns the connection timeout [milliseconds] for making a 
     * connection between the client and the server.
     * @return the connection timeout MSEC.
     */
    public long getConnectionTimeout() {
        // This is 0 for objects built with the two-argument constructor.
        return _timeout;
    }

    /**
     * This method sets the connection timeout value in milliseconds.
     *
     * @param timeout the connection timeout value in milliseconds to set.
     */
    public void setConnectionTimeout(long timeout) {
        // Unlike the constructors, this setter does no check, so a negative value is accepted.
        _timeout = timeout;
    }

    /**
     * This method returns the protocol string on which HSSO is available.
     *
     * @return the protocol string that indicates where a HSSO address belongs.
     */
    public String getProtocol() {
        return _protocol;
    }
}
