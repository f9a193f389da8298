/*
 * Records a product's SPPACK access information and component name in the installed-info
 * properties file under the base directory. setVerFile checks that the base directory is known,
 * requires exactly three option/value pairs, reads any existing file, sets two keys for the
 * product and writes the whole file back. The exit code tells whether an existing entry was
 * replaced.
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
 * <pre>
 * <p>
 * スクリプトファイルに記載されている、SPPACKアクセス情報以外の
 * 製品のアクセス情報を追加します。
 * </p><p>
 * 引数解析などの処理をこのクラスにまとめています。
 * </p>
 * </pre>
 */
public class Hcmdssetverfile {


	/**
	 * コマンドの引数定数。
	 */
	public static final String COMP = "comp";
	/**
	 * コマンドの引数定数。
	 */
	public static final String SPPATH = "sppath";
	/**
	 * コマンドの引数定数。
	 */
	public static final String TYPE = "type";


	/**
	 * スクリプトファイルの先頭に書き込む文字列
	 */
	public static final String SPPACK_HEADER = "SPPACK Access List";

	/**
	 * 引数エラー時にリターンする定数
	 */
	public static final int ARGUMENT_ERR = 254;
	/**
	 * 正常終了で、既存のアクセス情報の上書きを行わなかった場合にリターンする定数
	 */
	public static final int SUCCESS = 0;
	/**
	 * 正常終了で、既存のアクセス情報の上書きをした場合にリターンする定数
	 */
	public static final int OVERWRITE = 1;

	/**
	 * コマンドが受け取る正しい引数の数
	 */
	public static final int ARG_NUM = 6;

	/**
	 * オプションたちを格納するマップ、キーはインスタンスを生成した時に用意されている
	 */
	private final HashMap opt;

	/**
	 * コンストラクタ<br>
	 */
	public Hcmdssetverfile(){
		// The three keys must be present before getOption runs, because getOption reads only the
		// options whose keys are already in the map.
		opt = new HashMap();
		opt.put(COMP, null);
		opt.put(SPPATH, null);
		opt.put(TYPE, null);
	}

	/**
	 * <p>メイン処理です。</p>
	 *
	 * @param args 引数の配列
	 * @return 既に値が存在し上書きした場合は1、
	 *　　　　　　それ以外は0、　<br>
	 *　　　　　　引数が正しくない場合は254、
	 *　　　　　　環境変数「hcmds.home」が取得できなかった場合は255、
	 *　　　　　　ファイルの読み込み、及び書き込みに失敗した場合は255
	 */
	public int setVerFile(String[] args) {
		CommonCommand cc = new CommonCommand();
		String errMsg = "usage: hcmdssetverfile " 
				+ cc.getDelim() + TYPE + " ProductName " 
				+ cc.getDelim() + COMP + " ComponentName " 
				+ cc.getDelim() + SPPATH + " SPPACKAccessInformation";
		// The activity check comes before argument validation, so a missing "hcmds.home" returns
		// 255 without printing the usage text.
		if (!cc.isActive()) {
			return CommonCommand.HiRSA_INTERNAL_ERR;
		}

		// Six arguments means three options, each followed by its value, for example "-type X
		// -comp Y -sppath Z".
		if (args == null || args.length != ARG_NUM ) {
			System.out.println(errMsg);
			return ARGUMENT_ERR;
		}

		// The return code is ignored; on failure getOption empties the map, so the null checks
		// below report a usage error.
		cc.getOption(args, opt);
		if (opt.get(TYPE) == null ||
				opt.get(COMP) == null ||
				opt.get(SPPATH) == null){
			System.out.println(errMsg);
			return ARGUMENT_ERR;
		}

		String type = (String) opt.get(TYPE);
		String comp = (String) opt.get(COMP);
		String path = (String) opt.get(SPPATH);

		File sppFile = new File(cc.getBasePath(), "conf/hirsa/hirsainstalledinfo.dat");
		Properties properties = new Properties();
		FileInputStream fs = null;
		// A missing file is not an error: the properties stay empty, and the store below creates
		// the file with only this product's entries.
		try {
			fs = new FileInputStream(sppFile);
			properties.load(fs);
		} catch (FileNotFoundException ignored) {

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

		// setProperty returns the previous value, which is used below to tell an overwrite from a
		// new entry.
		Object before = properties.setProperty(type, path);
		Object before2 = properties.setProperty(type + "@Component Name", comp);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(sppFile);
			// The entire property set is rewritten with SPPACK_HEADER as the comment, so entries
			// for other products are kept.
			properties.store(fos, SPPACK_HEADER);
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
		// Replacing either key, the access path or the component name, counts as an overwrite and
		// returns 1.
		if (before != null || before2 != null) {
			return OVERWRITE;
		} else {
			return SUCCESS;
		}
	}

	/**
	 * <p>メイン処理です。</p>
	 *
	 * @param args 引数の配列
	 */
	public static void main(String[] args) {
		Hcmdssetverfile obj = new Hcmdssetverfile();
		System.exit(obj.setVerFile(args));
	}

}
