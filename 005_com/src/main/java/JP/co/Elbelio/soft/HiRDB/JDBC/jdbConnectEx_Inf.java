/*
 * Extends jdbConnect_Inf with an initialization id and a PDDIR value kept as bytes. Each shorter
 * constructor passes null for the omitted values down to the five-argument one, which hands
 * everything to the superclass. Debug wraps the superclass dump with these two fields.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

public class jdbConnectEx_Inf extends jdbConnect_Inf
												 implements JdbhRasObjDebug {
	private int InitializeID = 0;

	/**
	 * Null when unset or blank; otherwise the trimmed text encoded with the platform default
	 * charset.
	 */
	private byte[] PDDIR = null;

	public jdbConnectEx_Inf() throws java.io.UnsupportedEncodingException {
	this(null, null);
	}


	public jdbConnectEx_Inf(String userID,
													String password) throws java.io.UnsupportedEncodingException {
	this(userID, password, null, null, null);
	}

	public jdbConnectEx_Inf(String userID,
													String password,
													String url,
													String option) throws java.io.UnsupportedEncodingException { 
													this(userID, password, url, option, null);
	}
	public jdbConnectEx_Inf(String userID,
													String password,
													String url,
													String option,
                          String encode) throws java.io.UnsupportedEncodingException {

		super(userID, password, url, option, encode);

	}

  /**
   * デバッグ情報を出力する
   */
	public String Debug() {

		StringBuffer r_buff = new StringBuffer();

		r_buff.append("***** jdbConnectEx_Inf *****>\n")
					.append(super.Debug()).append("\n")
					.append("InitializeID = ").append(InitializeID).append("\n");
       if (PDDIR == null) {
		r_buff.append("PDDIR = null");
       	} else {
      	// Decoded with the platform default charset, which is the same charset setPDDIR used to
      	// encode it.
      	r_buff.append("PDDIR = ").append(new String(PDDIR));
		}

       	r_buff.append("\n").append("\n<***** jdbConnectEx_Inf *****");

    return r_buff.toString();
	}

	public int getInitializeID() { return InitializeID; }
	public void setInitializeID(int initializeID) {
	this.InitializeID = initializeID; }


	public void setPDDIR(String PDDIR) {
	// Trims first, so " ab " is stored as the bytes of "ab", and empty or whitespace-only input
	// clears the value to null.
	if (PDDIR != null) {
		PDDIR = PDDIR.trim();
		if (PDDIR.length() == 0) PDDIR = null; }

	if (PDDIR != null) this.PDDIR = PDDIR.getBytes();
	 else this.PDDIR = null;

	return;
	} 
}
