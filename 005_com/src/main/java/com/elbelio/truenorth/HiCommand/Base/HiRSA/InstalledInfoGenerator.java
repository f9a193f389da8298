/*
 * Builds a map from each installed product package name to a HiRSAInstalledInfo holding that name,
 * the fixed component Server and a formatted version. getInstalledInfo gets the names from
 * HiRSAUtil.getInstalledPPNames. createInstalledInfo then asks HiRSAUtil.getPPVersion for each
 * name and reshapes the result with formatVersion. A package whose version cannot be read still
 * gets an entry, with an empty version.
 */
package com.elbelio.truenorth.HiCommand.Base.HiRSA;

import java.util.HashMap;

/**
 * インストールされたPP用のHiRSAInstalledInfoを生成する。<br><br>
 *
 */
public class InstalledInfoGenerator {
	
	private final String CLASSNAME = "InstalledInfoGenerator";

	/** インストール情報ファイル内の,要素名の後に挿入される */
	public static final String COMPONENT_SUFFIX = "@Component Name";

	/** HiComhandHIRSA機能でアクセス権限を管理するSPPACK一覧のファイル名 */
	public static final String SPPACK_ACCESS_LIST =
							"conf/hirsa/hirsainstalledinfo.dat";
	public static final String COMPONENT_SERVER = "Server";
	public static final String HPRM = "PerformanceReportor";

	protected final HiRSATraceLog log;

	/**
	 * コンストラクタ。<br><br>
	 *
	 * @param log トレースログ
	 * @throws NullPointerException 引数がnullの場合
	 */
	public InstalledInfoGenerator(HiRSATraceLog log)
					throws NullPointerException {
		this.log = log;
		if(log == null) {
			throw new NullPointerException();
		}
	}

	/**
	 * インストールされたすべてのPP用のコンポーネント情報を生成して返す。<br><br>
	 *
	 * @return インストールされたすべてのコンポーネント情報。<br>
	 *	     キーはコンポーネント名。
	 */
	public HashMap getInstalledInfo() {

		HashMap result = new HashMap();

		// インストールされているPP名の配列
		Object[] pps = HiRSAUtil.getInstalledPPNames();

		if(pps != null) {

			for(int i= 0; i < pps.length; i++) {
				// Each element is cast to String, as getInstalledPPNames fills its array only with
				// strings.
				HiRSAInstalledInfo info = createInstalledInfo((String)pps[i]);

				if(info != null) {
					// A repeated name overwrites the earlier entry, so each name appears at most
					// once.
					result.put((String)pps[i], info);
				}
			}

		} else {
			log.put(CLASSNAME, "getInstalledInfo", "7118");
		}
		return result;
	}

	/**
	 * WWxxyyzzの形式で取得したプロダクト・パッケージのバージョンを
	 * W.x.y-zzの形式に変更する。<br><br>
	 *
	 * @param version プロダクト・パッケージのバージョン
	 * @return インストール情報に適した形式のバージョン文字列。
	 *		取得されたプロダクト・パッケージの値が
	 *		不正な場合、取得された値をそのまま返す。
	 */
	protected String formatVersion(final String version) {

		StringBuffer buf = new StringBuffer();
		try{
			// WWxxyyzzの形式であることが前提
			if(!(version.startsWith("0"))) {// WならW
				buf.append(version.charAt(0));
			}
			buf.append(version.charAt(1));// W
			buf.append(".");
			buf.append(version.charAt(2));// x
			buf.append(".");
			buf.append(version.charAt(3));// y
			buf.append("-");
			buf.append(version.substring(4));// zz
		} catch(Exception e) {
			// A string shorter than four characters makes charAt throw; the partial text is
			// discarded and the input is returned unchanged.
			buf.delete(0, buf.length());
			buf.append(version);
		}
		return buf.toString();
	}

	/**
	 * HiRSAInstalledInfoを生成して返す。<br><br>
	 *
	 * @param ppName プロダクト・パッケージ名
	 * @return 生成したHiRSAInstalledInfo
	 */
	protected HiRSAInstalledInfo createInstalledInfo(String ppName) {

		// 現在のバージョンの取得
		String version = null;
		String tmp = HiRSAUtil.getPPVersion(ppName);

		if(tmp == null) {
			// Empty rather than null, so the info is still built for a package whose version could
			// not be read.
			version = "";
		} else {
			version = formatVersion(tmp);
		}

		// プロダクトの情報を生成する。
		return new HiRSAInstalledInfo(
							ppName,
							COMPONENT_SERVER,
							version);
	}
}
