/*
 * Answers questions about a fixed set of built-in internal accounts and checks the format of ids
 * and passwords. Three maps keyed by uid hold each account's expected password string, unique key
 * and application name, all filled once in the static block. getApplication resolves a uid, alone
 * or with a password that must match exactly, to its application, and getUniqueKey returns the
 * key. checkUid and checkPassword apply one character pattern and then length bounds. ExecuteHash
 * turns a string into a hex MD5 digest, which IUPasswordFile uses for its overall file hash.
 */
package com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser;

import com.elbelio.truenorth.HiCommand.Base.User.HcmdsApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class IUAccountUtil {
	private static final String cName = "IUAccountUtil";
	private static IUAccountLogger logger = new IUAccountLogger(cName);

	protected static final String FILE_PWD = "/conf/.hcmdsIUPasswordFile";

	/**
	 * Letters, digits and the listed punctuation, at least one character; checkCharacter and
	 * checkPasswordCharacter spell the same pattern inline, so both must change together with this
	 * one.
	 */
	public static final String REGEX = "[a-zA-Z0-9!#()\\+\\-\\.=@\\[\\]\\^_{}~]+";
	/**
	 * Uids may be 1 to 32 characters and passwords 4 to 32, the bounds checkUidLength and
	 * checkPasswordLength apply.
	 */
	protected static final int MAXUIDLENGTH = 32;
	protected static final int MAXUPWDLENGTH = 32;
	protected static final int MINUIDLENGTH = 1;
	protected static final int MINPWDLENGTH = 4;

	/**
	 * Each built-in account has a uid, a password and a key constant, linked by uid in the static
	 * block, so a new account needs an entry in all three maps.
	 */
	protected static final String HBASE_UID = "hbaspeer";
	protected static final String HBASE_PWD = " INTERNAL <HBASE_PASSWORD>";
	protected static final String HBASE_KEY = "HBK001";
	protected static final String HDVM_UID = "hdvmrepuser";
	protected static final String HDVM_PWD = " INTERNAL <HDVM_PASSWORD>";
	protected static final String HDVM_KEY = "HBK002";
	protected static final String HDLM_UID = "hdlmrepuser";
	protected static final String HDLM_PWD = " INTERNAL <HDLM_PASSWORD>";
	protected static final String HDLM_KEY = "HBK003";
	protected static final String HRPM_UID = "hrpmrepuser";
	protected static final String HRPM_PWD = " INTERNAL <HRPM_PASSWORD>";
	protected static final String HRPM_KEY = "HBK004";
	protected static final String HTSM_UID = "htsmrepuser";
	protected static final String HTSM_PWD = " INTERNAL <HTSM_PASSWORD>";
	protected static final String HTSM_KEY = "HBK005";
	protected static final String HGLAM_UID = "hglamrepuser";
	protected static final String HGLAM_PWD = " INTERNAL <HGLAM_PASSWORD>";
	protected static final String HGLAM_KEY = "HBK006";
	protected static final String HNASM_UID = "hnasmrepuser";
	protected static final String HNASM_PWD = " INTERNAL <HNASM_PASSWORD>";
	protected static final String HNASM_KEY = "HBK007";
	protected static final String SNM_UID = "snmrepuser";
	protected static final String SNM_PWD = " INTERNAL <SNM_PASSWORD>";
	protected static final String SNM_KEY = "HBK008";
	protected static final String HRPMGR_UID = "repuserhrpm";
	protected static final String HRPMGR_PWD = " INTERNAL <HRPMGR_PASSWORD>";
	protected static final String HRPMGR_KEY = "HBK009";
	protected static final String HTNM_UID = "htnmrepuser";
	protected static final String HTNM_PWD = " INTERNAL <HTNM_PASSWORD>";
	protected static final String HTNM_KEY = "HBK010";

	/**
	 * Names accepted by checkPPname: eleven names, while the maps below hold ten uids, and
	 * ProvisioningManager has no uid in _appMap.
	 */
	protected static final String[] PPNAME = { "HBase", "DeviceManager",
			"ProvisioningManager", "DynamicLinkManager", "ReplicationMonitor",
			"TieredStorageManager", "GlobalLinkAvailabilityManager",
			"NASManager", "StorageNavigatorModular", "ReplicationManager",
			"TuningManager" };

	/**
	 * Raw maps whose keys and values are all String, so callers cast the result of get.
	 */
	protected static Map _pwdMap;
	protected static Map _keyMap;
	protected static Map _appMap;

	static {
		_pwdMap = new HashMap();
		_pwdMap.put(HBASE_UID, HBASE_PWD);
		_pwdMap.put(HDVM_UID, HDVM_PWD);
		_pwdMap.put(HDLM_UID, HDLM_PWD);
		_pwdMap.put(HRPM_UID, HRPM_PWD);
		_pwdMap.put(HTSM_UID, HTSM_PWD);
		_pwdMap.put(HGLAM_UID, HGLAM_PWD);
		_pwdMap.put(HNASM_UID, HNASM_PWD);
		_pwdMap.put(SNM_UID, SNM_PWD);
		_pwdMap.put(HRPMGR_UID, HRPMGR_PWD);
		_pwdMap.put(HTNM_UID, HTNM_PWD);

		_keyMap = new HashMap();
		_keyMap.put(HBASE_UID, HBASE_KEY);
		_keyMap.put(HDVM_UID, HDVM_KEY);
		_keyMap.put(HDLM_UID, HDLM_KEY);
		_keyMap.put(HRPM_UID, HRPM_KEY);
		_keyMap.put(HTSM_UID, HTSM_KEY);
		_keyMap.put(HGLAM_UID, HGLAM_KEY);
		_keyMap.put(HNASM_UID, HNASM_KEY);
		_keyMap.put(SNM_UID, SNM_KEY);
		_keyMap.put(HRPMGR_UID, HRPMGR_KEY);
		_keyMap.put(HTNM_UID, HTNM_KEY);

		_appMap = new HashMap();
		_appMap.put(HBASE_UID, "HBase");
		_appMap.put(HDVM_UID, "DeviceManager");
		_appMap.put(HDLM_UID, "DynamicLinkManager");
		_appMap.put(HRPM_UID, "ReplicationMonitor");
		_appMap.put(HTSM_UID, "TieredStorageManager");
		_appMap.put(HGLAM_UID, "GlobalLinkAvailabilityManager");
		_appMap.put(HNASM_UID, "NASManager");
		_appMap.put(SNM_UID, "StorageNavigatorModular");
		_appMap.put(HRPMGR_UID, "ReplicationManager");
		_appMap.put(HTNM_UID, "TuningManager");
	}

	/**
	 * A null or unknown uid gives HcmdsApplication.NULL; otherwise a new object wraps the mapped
	 * name, e.g. hbaspeer gives one named HBase.
	 */
	public static HcmdsApplication getApplication(String uid) {
		if (uid == null) {
			return HcmdsApplication.NULL;
		}
		String id = (String) _appMap.get(uid);
		if (id == null) {
			return HcmdsApplication.NULL;
		} else {
			return new HcmdsApplication(id);
		}
	}

	/**
	 * Returns the application name only when uid is known and password equals its stored string
	 * exactly; an unknown or null uid, or a null or different password, gives null.
	 */
	public static String getApplication(String uid, String password) {
		String pwd = (String) _pwdMap.get(uid);

		if ((pwd == null) || (!pwd.equals(password))) {
			return null;
		}

		return (String) _appMap.get(uid);
	}

	/**
	 * Null for a null or unknown uid, else that account's key, e.g. hbaspeer gives HBK001.
	 */
	public static String getUniqueKey(String uid) {
		String id = null;

		if (uid == null) {
			return null;
		}
		id = (String) _keyMap.get(uid);

		return id;
	}

	/**
	 * Builds a new mutable set on each call, so a caller may change it without affecting others.
	 */
	public static Set getPeerRights() {
		Set rights = new HashSet();
		rights.add("Peer");
		rights.add("User Management");
		rights.add("Internal Peer");

		return rights;
	}

	/**
	 * Case-sensitive linear search; a null name gives false because equals(null) is false.
	 */
	public static boolean checkPPname(String ppname) {
		for (int i = 0; i < PPNAME.length; i++) {
			if (PPNAME[i].equals(ppname)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Characters are checked before length; a null uid makes Pattern.matches throw
	 * NullPointerException instead of returning false.
	 */
	public static boolean checkUid(String uid) {
		if (!checkCharacter(uid)) {
			return false;
		}

		return checkUidLength(uid);
	}

	/**
	 * Pattern.matches needs the whole string to match, so an empty string already fails here.
	 */
	protected static boolean checkCharacter(String str) {
		return Pattern.matches("[a-zA-Z0-9!#()\\+\\-\\.=@\\[\\]\\^_{}~]+", str);
	}

	private static boolean checkUidLength(String uid) {
		// Inclusive bounds: a 33-character uid fails, and the empty case cannot reach here after
		// checkCharacter.
		if ((uid.length() < 1) || (uid.length() > 32)) {
			return false;
		}

		return true;
	}

	/**
	 * "abc" passes the pattern but fails the 4-character minimum; "ab cd" fails the pattern
	 * because of its space.
	 */
	public static boolean checkPassword(String pwd) {
		if (!checkPasswordCharacter(pwd)) {
			return false;
		}

		return checkPasswordLength(pwd);
	}

	private static boolean checkPasswordCharacter(String str) {
		return Pattern.matches("[a-zA-Z0-9!#()\\+\\-\\.=@\\[\\]\\^_{}~]+", str);
	}

	private static boolean checkPasswordLength(String pwd) {
		if ((pwd.length() < 4) || (pwd.length() > 32)) {
			return false;
		}

		return true;
	}

	// MD5 digest as space-separated hex bytes
	protected static String ExecuteHash(String str) {
		String method = "ExecuteHash";
		byte[] b_val = (byte[]) null;

		logger.putStart(method, "KAPM05651-I");

		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
			md5.reset();
			// getBytes uses the platform default charset, so non-ASCII input can digest
			// differently on hosts with different defaults.
			md5.update(str.getBytes());
			b_val = md5.digest();

			StringBuffer ret = new StringBuffer();

			for (int i = 0; i < b_val.length; i++) {
				int data = b_val[i];
				// Masking with 0xFF turns the signed byte into 0 to 255, and toHexString adds no
				// leading zero: bytes 0x0A and 0xF3 give "a f3 ", and a space follows every byte,
				// including the last.
				ret.append(Integer.toHexString(data & 0xFF) + " ");
			}
			logger.putEnd(method, "KAPM05652-I");
			return ret.toString();
		} catch (NoSuchAlgorithmException e) {
			// After logging, control falls through to return null, so callers get null instead of
			// a digest.
			logger.putException(method, "KAPM05653-E", e);
		}

		return null;
	}
}
