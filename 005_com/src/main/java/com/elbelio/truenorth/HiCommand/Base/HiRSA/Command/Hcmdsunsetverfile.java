/*
 * Removes a product's access information and component-name entry from the installed-info
 * properties file under the base directory. unsetVerFile needs a single "type" option with its
 * value. If no entries are left after the removal, it deletes the file instead of rewriting it.
 * The exit code is 0 when something was removed, 1 when there was nothing to remove, 254 for bad
 * arguments and 255 for I/O or setup failures.
 */
package com.elbelio.truenorth.HiCommand.Base.HiRSA.Command;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

/**
 * <pre><p>
 * 製品のアクセス情報をインストール情報ファイルより削除します
 * </p>
 * <p>引数解析などの処理をこのクラスにまとめています
 * </p>
 * <p>staticなメイン処理を持っているので、コマンドのメイン処理はこのクラスを呼ぶだけです
 * </p>
 * </pre>
 */
public class Hcmdsunsetverfile {

	/**
	 * <pre>
	 * オプションたちを格納するマップ、キーはインスタンスを生成した時に用意されている
	 * </pre>
	 */
	private final HashMap opt;
	/**
	 * <pre>
	 * 削除されるアクセス情報がない時にリターンする定数
	 * </pre>
	 */
	private final int ABSENCE = 1;
	/**
	 * <pre>
	 * コマンドが受け取る正しい引数の数
	 * </pre>
	 */
	public static final int ARG_NUM = 2;

	/**
	 * <pre>
	 * コンストラクタ
	 * </pre>
	 */
	public Hcmdsunsetverfile(){
		opt = new HashMap();
		// The key must exist before getOption runs, because getOption reads only keys already in
		// the map.
		opt.put("type", null);
	}

	/**
	 * <pre>
	 * メイン処理です。
	 * </pre>
	 * @param args 引数の配列
	 * @return 削除した場合は0、削除されるアクセス情報がない場合は1、引数が正しくない場合は254、環境変数「hcmds.home」が取得できなかった場合は255、ファイルの読み込み、及び書き込みに失敗した場合は255
	 */
	public int unsetVerFile(String[] args){
		CommonCommand cc = new CommonCommand();
		String errMsg = "usage: hcmdsunsetverfile " 
				+ cc.getDelim() + "type ProductName ";
		if (!cc.isActive()) {
			return CommonCommand.HiRSA_INTERNAL_ERR;
		}
		// Exactly two arguments are accepted, the "type" option and its product name.
		if (args == null || args.length != ARG_NUM) {
			System.out.println(errMsg);
			return 254;
		}
		cc.getOption(args, opt);
		if (opt.get("type") == null){
			System.out.println(errMsg);
			return 254;
		}

		String type = (String) opt.get("type");
		Object before = null;
		Object before2 = null;

		File sppFile = new File(cc.getBasePath(), "conf/hirsa/hirsainstalledinfo.dat");
		Properties properties = new Properties();
		FileInputStream fs = null;
		try {
			fs = new FileInputStream(sppFile);
			properties.load(fs);
		} catch (FileNotFoundException ignored) {
			// A missing file means there is nothing to remove, so it returns 1 rather than an
			// error.
			return ABSENCE;

		} catch (IOException e) {
			return CommonCommand.HiRSA_INTERNAL_ERR;
		} finally {
			if (fs != null) {
				try {
					fs.close();
				} catch (Exception ingored) {

				}
			}
		}
		// Both keys are removed separately, so finding either one counts as a successful removal.
		before = properties.remove(type);
		before2 = properties.remove(type + "@Component Name");

		// Once the set is empty the file is deleted instead of being written as an empty list, and
		// the result of delete is not checked.
		if (properties.isEmpty()) {
			sppFile.delete();
			if (before == null && before2 == null) {
				return ABSENCE;
			} else {
				return CommonCommand.HiRSA_SUCCESS;
			}
		} else {
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(sppFile);
				// The other products' entries are written back in full, so the file keeps
				// everything except this product's two keys.
				properties.store(fos, "SPPACK Access List");
			} catch (Exception e) {
				return CommonCommand.HiRSA_INTERNAL_ERR;
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (Exception ignored) {

					}
				}
			}
			if (before == null && before2 == null) {
				return ABSENCE;
			} else {
				return CommonCommand.HiRSA_SUCCESS;
			}
		}
	}

	/**
	 * <pre>
	 * メイン処理です。
	 * </pre>
	 * @param args 引数の配列
	 */
	public static void main(String[] args) {

		Hcmdsunsetverfile obj = new Hcmdsunsetverfile();
		System.exit(obj.unsetVerFile(args));
	}

}
