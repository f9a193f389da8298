/*
 * Keeps the internal account password file in memory and writes it back to disk. readPasswordFile
 * loads "ppName,id,pwd" lines into the static PWList, keyed by product name, and a single-token
 * line into _ALLHASH, the overall digest. addPasswordFile updates one entry and recomputes that
 * digest, checkPasswordFile compares the stored digest with one rebuilt from PWList, and
 * writePasswordFile saves every entry followed by the digest. The list and digest are static and
 * shared by every instance; reads, writes and additions synchronize on fileLock. A write resets
 * that static state, so the next use must read the file again to see its entries.
 */
package com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser;

import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeMap;

public class IUPasswordFile {
	private static IUPasswordFile instance = null;

	private static final String cName = "IUPasswordFile";
	private static IUAccountLogger logger = new IUAccountLogger(cName);

	private static final String CHAR_SET = "UTF-8";

	/**
	 * Held by readPasswordFile, writePasswordFile and addPasswordFile; getIUAccount,
	 * getPPnameFromUID and a direct checkPasswordFile call read PWList without it.
	 */
	private static Object fileLock = new Object();

	private File _passwordFile = null;

	/**
	 * Digest string as AllHash builds it: null before any read or add and after a write, and empty
	 * when a read finds no file.
	 */
	private static String _ALLHASH = null;

	/**
	 * Sorted by product name, so AllHash and writePasswordFile visit entries in the same order;
	 * values are IUAccount objects.
	 */
	protected static TreeMap PWList = new TreeMap();

	/**
	 * If the configuration lookup throws, the exception is dropped and _passwordFile stays null.
	 */
	private IUPasswordFile() {
		try {
			hcmdsProperties config = hcmdsProperties.getServerInstance();
			_passwordFile = new File(config.getProperty("hcmds.home")
					+ "/conf/.hcmdsIUPasswordFile");
		} catch (Exception e) {
		}
	}

	/**
	 * Created lazily; writePasswordFile sets instance back to null, so the next call builds a new
	 * object from the configuration.
	 */
	public static IUPasswordFile getInstance() {
		if (instance == null)
			instance = new IUPasswordFile();
		return instance;
	}

	public void readPasswordFile() throws HcmdsFileIOException,
			FileFormException, ParamFormException {
		String method = "readPasswordFile";

		logger.putStart(method, "KAPM05651-I");

		synchronized (fileLock) {
			BufferedReader reader = null;
			String buf = "";
			try {
				if (_passwordFile.exists()) {
					reader = new BufferedReader(new InputStreamReader(
							new FileInputStream(_passwordFile), "UTF-8"));
					String str = null;
					StringTokenizer stringTokenizer = null;
					int count = 0;

					// Lines are "ppName,id,pwd"; a single-token line is the overall hash
					while ((str = reader.readLine()) != null) {
						stringTokenizer = new StringTokenizer(str, ",");
						count = stringTokenizer.countTokens();

						// A line with no comma is taken as the digest, and if several appear the
						// last one wins; a blank line has zero tokens and falls to the error
						// branch.
						if (count == 1) {
							_ALLHASH = str;
						} else if (count == 3) {
							String ppName = stringTokenizer.nextToken();
							String id = stringTokenizer.nextToken();
							String pwd = stringTokenizer.nextToken();
							// The IUAccount constructor can throw ParamFormException, which the
							// catch below rethrows as FileFormException.
							IUAccount account = new IUAccount(id + "," + pwd);
							// PWList is not cleared when the file exists, so lines add to or
							// replace earlier entries; a product name seen twice keeps its later
							// line.
							PWList.put(ppName, account);
						} else {
							// StringTokenizer skips empty fields, so "a,,b" counts as two tokens
							// and lands here; entries put before the bad line stay in PWList.
							throw new FileFormException(str);
						}
					}
				} else {
					// A missing file means no accounts: the list is emptied and the digest set to
					// empty so later checks pass.
					PWList.clear();
					_ALLHASH = "";
					logger.put(method, "KAPM05641-I");
				}
			} catch (FileFormException e) {
				logger.putException(method, "KAPM05643-E");
				throw new FileFormException(e.getMessage());
			} catch (ParamFormException e) {
				logger.putException(method, "KAPM05643-E");
				throw new FileFormException(e.getMessage());
			} catch (IOException e) {
				logger.putException(method, "KAPM05662-E", e);
				throw new HcmdsFileIOException(logger.getMessage("KAPM05662-E"));
			} finally {
				try {
					if (reader != null) {
						reader.close();
						reader = null;
					}
				} catch (IOException e) {
				}
			}
			logger.putEnd(method, "KAPM05652-I");
		}
	}

	public void checkPasswordFile() throws VerificationException {
		String method = "checkPasswordFile";

		logger.putStart(method, "KAPM05651-I");

		Iterator pwiterator = PWList.keySet().iterator();

		if (!pwiterator.hasNext())
			return;
		if ((_ALLHASH == null) || (!_ALLHASH.equals(AllHash()))) {
			logger.putException(method, "KAPM05643-E");
			throw new VerificationException(logger.getMessage("KAPM05643-E"));
		}
		logger.putEnd(method, "KAPM05652-I");
	}

	public void writePasswordFile() throws HcmdsFileIOException {
		String method = "writePasswordFile";

		logger.putStart(method, "KAPM05651-I");

		synchronized (fileLock) {
			BufferedWriter writer = null;
			try {
				// FileOutputStream truncates the file, so afterwards it holds exactly the current
				// PWList followed by the digest.
				writer = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(_passwordFile), "UTF-8"));
				Iterator pwiterator = PWList.keySet().iterator();
				String buffer = null;
				IUAccount account = null;
				while (pwiterator.hasNext()) {
					Object key = pwiterator.next();
					account = (IUAccount) PWList.get(key);
					// Each entry is written as "ppName,userID,password" from the same accessors
					// AllHash digests.
					writer.write(key.toString(), 0, key.toString().length());
					writer.write(",", 0, ",".length());
					writer.write(account.getUserID(), 0, account.getUserID()
							.length());
					writer.write(",", 0, ",".length());
					writer.write(account.getPassword(), 0, account
							.getPassword().length());
					writer.write("\n", 0, "\n".length());
				}
				// The digest goes last with no trailing newline, which readLine still returns as
				// the final line; _ALLHASH must already be set, by a read or an add.
				writer.write(_ALLHASH, 0, _ALLHASH.length());
			} catch (IOException e) {
				logger.putException(method, "KAPM05654-E", e);
				throw new HcmdsFileIOException(logger.getMessage("KAPM05654-E"));
			} finally {
				try {
					if (writer != null) {
						writer.flush();
						writer.close();
						writer = null;
					}
				} catch (IOException ee) {
					logger.putException(method, "KAPM05654-E", ee);
					throw new HcmdsFileIOException(
							logger.getMessage("KAPM05654-E"));
				}
			}
			// Clears the static state after writing; PWList is left empty, so later use needs
			// reloading, while getInstance builds a fresh object.
			PWList = new TreeMap();
			_ALLHASH = null;
			instance = null;
		}

		logger.putEnd(method, "KAPM05652-I");
	}

	public boolean addPasswordFile(String ppName, String id, String pwd)
			throws ParamFormException, UserExistException {
		String method = "addPasswordFile";

		logger.putStart(method, "KAPM05651-I");

		synchronized (fileLock) {
			// The password is masked in the exception message while the product name and id are
			// shown.
			if ((ppName == null) || (id == null) || (pwd == null)) {
				throw new ParamFormException(ppName + ":" + id + ":"
						+ "******");
			}
			// A uid already registered under another product is rejected; the same uid under the
			// same product replaces that entry.
			String oldName = getPPnameFromUID(id);
			if ((oldName != null) && (!ppName.equals(oldName))) {
				throw new UserExistException(ppName + ":" + id + ":"
						+ "******");
			}

			IUAccount account = new IUAccount(id, pwd);
			IUAccount accountOld = getIUAccount(ppName);
			// An identical user ID and password for this product returns false with PWList and the
			// digest unchanged.
			if ((accountOld != null)
					&& (account.getUserID().equals(accountOld.getUserID()))
					&& (account.getPassword().equals(accountOld.getPassword())))
				return false;
			PWList.put(ppName, account);
			// The digest is recomputed before the check, so checkPasswordFile fails here only when
			// AllHash returns null; even then the new entry stays in PWList. The change stays in
			// memory until writePasswordFile runs.
			_ALLHASH = AllHash();
			try {
				checkPasswordFile();
			} catch (VerificationException e) {
				logger.putException(method, "KAPM05643-E", e);
				throw new ParamFormException(ppName + ":" + id + ":"
						+ "******");
			}
		}

		logger.putEnd(method, "KAPM05652-I");

		return true;
	}

	/**
	 * Returns the entry for ppName, or null for a null or unknown name; putEnd runs in the finally
	 * block on every path.
	 */
	public IUAccount getIUAccount(String ppName) {
		String method = "getIUAccount";

		logger.putStart(method, "KAPM05651-I");
		try {
			if (ppName != null)
				return (IUAccount) PWList.get(ppName);
			IUAccount accountOld = null;
			return accountOld;
		} catch (Exception e) {
		} finally {
			logger.putEnd(method, "KAPM05652-I");
		}
		return null;
	}

	/**
	 * Scans entries in key order, comparing uid with getPlainUserID, and returns the first
	 * matching product name; a null uid, no match or any exception during the scan gives null.
	 */
	public String getPPnameFromUID(String uid) {
		String method = "getPPnameFromUID";

		logger.putStart(method, "KAPM05651-I");

		Iterator pwiterator = PWList.keySet().iterator();
		Object key = null;
		String buffer = null;
		try {
			if (uid != null) {
				while (pwiterator.hasNext()) {
					key = pwiterator.next();
					IUAccount account = (IUAccount) PWList.get(key);
					if (uid.equals(account.getPlainUserID())) {
						buffer = key.toString();
						break;
					}
				}
			}
		} catch (Exception e) {
			return null;
		} finally {
			logger.putEnd(method, "KAPM05652-I");
		}

		return buffer;
	}

	/**
	 * Joins product name, user ID and password of every entry in sorted key order with no
	 * separator, then digests the result: entries A with (u, p) and B with (v, q) digest "Aup"
	 * followed by "Bvq".
	 */
	private String AllHash() {
		String method = "AllHash";

		logger.putStart(method, "KAPM05651-I");

		StringBuffer ret = new StringBuffer();
		Object key = null;
		Iterator pwiterator = PWList.keySet().iterator();
		while (pwiterator.hasNext()) {
			key = pwiterator.next();
			IUAccount account = (IUAccount) PWList.get(key);
			ret.append(key.toString() + account.getUserID()
					+ account.getPassword());
		}

		logger.putEnd(method, "KAPM05652-I");

		return IUAccountUtil.ExecuteHash(ret.toString());
	}
}
