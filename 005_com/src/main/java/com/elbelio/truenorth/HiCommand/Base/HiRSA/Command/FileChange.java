package com.elbelio.truenorth.HiCommand.Base.HiRSA.Command;

import com.elbelio.truenorth.HiCommand.Base.HiRSA.HiRSATraceLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * <pre><p>
 * 設定ファイルの変更を行います。<br>
 * HiRSA本体と、HiCommon本体の設定ファイルを変更できます。<br>
 * 変更するファイルパスを渡し、メソッドを呼び出してください。<br>
 * 具体的な処理は{@link StringInsert}などのサブクラスを参照してください。
 * </p></pre>
 */
public abstract class FileChange {

	/**
	 * <p>
	 *引数が不正な場合の返却値
	 *</p>
	 */
	public static final int ARGS_ERR = 91;
	/**
	 * <p>
	 *ファイルが見つからない場合の返却値
	 *</p>
	 */
	public static final int FILE_NOT_FOUND_ERR = 92;
	/**
	 * <p>
	 *ファイルの読み込みに失敗した場合の返却値
	 *</p>
	 */
	public static final int IO_ERR = 92;
	/**
	 * <p>
	 *ファイルにアクセス権限がない場合の返却値
	 *</p>
	 */
	public static final int FILE_ACCESS_ERR = 93;
	/**
	 * <p>
	 *正規表現に不備があった時の返却値
	 *</p>
	 */
	public static final int REGEX_ERR = 94;
	/**
	 * <p>
	 *例外によって処理が途中で中断された場合の返却値
	 *</p>
	 */
	public static final int INTERNAL_ERR = 1;
	/**
	 * <p>
	 *処理結果が変更された場合の返却値
	 *</p>
	 */
	public static final int SUCCESS = 0;
	
	/**
	 * <p>
	 *処理結果が変更されなかった場合の返却値
	 *</p>
	 */
	public static final int SUCCESS2 = 99;
	/**
	 * <p>
	 * HiRSAの名前
	 *</p>
	 */
	public static final String HiRSA_NAME = "remotesupportassistant";
	
	/**
	 * <p>
	 * 共通コマンドクラスのオブジェクト
	 *</p>
	 */
	private static final CommonCommand cc = new CommonCommand();

	/**
	 * <p>
	 * トレースログのオブジェクト
	 *</p>
	 */
	private static final HiRSATraceLog log = new HiRSATraceLog();

	/**
	 * <p>与えられたファイルの存在チェック、アクセス権限チェックを行います。</p>
	 * @param file ファイル
	 * @return 0：チェックに成功<br>
	 *         1：ArgumentにNullを渡された<br>
	 *         92：ファイルが存在しない<br>
	 *         93：ファイル操作に関する権限がない<br>
	 */
	public static int checkFile(final File file) {
		// A null file returns INTERNAL_ERR (1), not ARGS_ERR.
		if (file == null) {
			CommonCommand.printLog("FileChange", "checkFile",
					"2", new Object[]{"null"});
			return INTERNAL_ERR;
		} else if (!file.exists()) {
			CommonCommand.printLog("FileChange", "checkFile",
					"2", new Object[]{file.getName()});
			return FILE_NOT_FOUND_ERR;
		} else if (!file.isFile()) {
			CommonCommand.printLog("FileChange", "checkFile",
					"3", new Object[]{file.getName()});
			return FILE_ACCESS_ERR;
		} else if (!file.canRead() || !file.canWrite()) {
			CommonCommand.printLog("FileChange", "checkFile",
					"3", new Object[]{file.getName()});
			return FILE_ACCESS_ERR;
		}
		
		BufferedReader reader = null;
		try {
			//try to open the file to check if really open-able
			reader = new BufferedReader(new FileReader(file));
		} catch (FileNotFoundException e) {
			CommonCommand.printLog("FileChange", "checkFile",
					"3", new Object[]{file.getName()});
			return FILE_ACCESS_ERR;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {

				}
			}
		}
		return SUCCESS;
	}

	/**
	 * <p>コンストラクタ</p>
	 * <pre>
	 * 内部では文字列の変更ではなく、正規表現を使用しているので、
	 * 正規表現に従ってください。
	 * 例えば、System.getPropertyにを使って取得した文字列の中に
	 * 「.」があると、「.」はただの「.」ではなく、正規表現で任意の1文字となります。
	 * </pre>
	 * @param regex 置換、追加したい文字列、javaが正規表現を持ちいています。
	 * @throws NullPointerException 正規表現がnullだった場合
	 */
	public FileChange(String regex) throws NullPointerException{
		if (regex == null) {
			throw new NullPointerException();
		}
		mRegex = regex;
	}

	/**
	 * <p>指定されたパスのファイルの変更を行います。</p>
	 * @param file ファイル
	 * @return 0：変更、追加、等に成功<br>
	 *         1：内部エラー<br>
	 *         92：ファイルが見つからない、又は入出力に失敗<br>
	 *         94：正規表現がnull<br>
	 *         99：変更を行わなかった
	 */
	public int fileChange(final File file) {
		int ret = INTERNAL_ERR;
		// The constructor already rejects a null regex, but mRegex is protected and may still be
		// set to null later.
		if (mRegex == null) {
			return REGEX_ERR;
		}
		BufferedReader reader = null;
		BufferedWriter writer = null;
		File tmp = null;
		File bName = null;
		try {
			ArrayList data = new ArrayList();
			ArrayList data2 = new ArrayList();
			String line = null;
			// A null file here throws NullPointerException, which is reported as INTERNAL_ERR.
			if (!file.exists()) {
				return FILE_NOT_FOUND_ERR;
			}
			
				reader = new BufferedReader(new FileReader(file));
				while ((line = reader.readLine()) != null) {
					data.add(line);
				}
				reader.close();
				reader = null;
				int val = process(data, data2);
				if (val == 0) {
					// The new content is written to a temp file in the same directory, so the
					// later renames stay within one file system.
					tmp = File.createTempFile("hirsa", null,
							file.getParentFile());
					writer = new BufferedWriter(new FileWriter(tmp));
					Iterator ite = data2.iterator();
					while (ite.hasNext()) {
						String str = (String) ite.next();
						writer.write(str);
						writer.newLine();
					}
					writer.close();
					writer = null;
					// 元のファイルを退避してから置き換え、失敗時は元に戻す
					bName = File.createTempFile("hirsa", null,
							file.getParentFile());
					ret = INTERNAL_ERR;
					if (bName.delete() && file.renameTo(bName)) {
						if (!tmp.renameTo(file)) {
							// If the new file cannot take the original's name, the backup is
							// renamed back. ret stays INTERNAL_ERR. If that also fails, the backup is kept.
							if (!bName.renameTo(file)) {
								bName = null;
							}
						} else if (bName.delete()) {
							ret = SUCCESS;
						}
					}
				} else if (val == 1) {
					ret = SUCCESS;
				} else if (val == 3) {
					ret = SUCCESS2;
				} else if (val == 2) {
				// When process returns 2 the file is deleted. The result of the delete is ignored
				// and SUCCESS is reported.
				file.delete();
				ret = SUCCESS;
			} else {
				ret = INTERNAL_ERR;
			}
		} catch (IOException e) {
			CommonCommand.printLog("FileChange", "fileChange", e);
			// Any IOException, including one from a temp file or the writer, is reported as
			// FILE_NOT_FOUND_ERR (92, the same value as IO_ERR).
			return FILE_NOT_FOUND_ERR;
		} catch (Exception e) {
			CommonCommand.printLog("FileChange", "fileChange", e);
			return INTERNAL_ERR;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {

				}
			}
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
				}
			}
			// Temp files left over after a failure are removed, except a backup that could not be
			// restored. On success both have already been
			// renamed or deleted, so these calls do nothing.
			if (tmp != null) {
				tmp.delete();
			}
			if (bName != null) {
				bName.delete();
			}
		}
		return ret;
	}

	/**
	 * <p>
	 * 正規表現
	 * </p>
	 */
	protected String mRegex;

	/**
	 * <p>処理を行います。</p>
	 * @param in 入力データ
	 * @param out 出力データ
	 * @return 0：出力データでファイルを書き換える<br>
	 *         1：ファイルを書き換えずに成功とする<br>
	 *         2：ファイルを削除する<br>
	 *         3：変更を行わなかった<br>
	 *         それ以外：エラー
	 */
	protected abstract int process(final Collection in, final Collection out)
		throws Exception;
}
