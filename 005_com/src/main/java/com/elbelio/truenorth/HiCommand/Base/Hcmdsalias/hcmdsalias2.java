/*
 * Provides the same set/del command as hcmdsalias, but manages aliases under /program/ instead of
 * /manual/. Because set, del and getAlias all call getPrefix, this override changes both the lines
 * matched and the line written.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsalias;

/**
 * hcmdsaliasのProgramPackageのエイリアス設定を行う
 */
public class hcmdsalias2 extends hcmdsalias {
	/**
	 * コンストラクタ
	 */
	public hcmdsalias2() {
		// Runs after the parent constructor, so the logger is still created under the hcmdsalias
		// name; cName only changes the class label passed with each log call.
		this.cName = "hcmdsalias2";
	}

	/**
	 * エイリアスのPrefixを返す。
	 * 
	 * @return Prefix
	 */
	protected String getPrefix() {
		return new StringBuffer()
				.append("Alias /program/")
				.append(pp)
				.append("/ ")
				.toString();
	}

	/**
	 * Hcmdsalias2
	 * 
	 * @param args 起動パラメータ
	 */
	public static void main(String args[]) {
		try {
			hcmdsalias2 tool = new hcmdsalias2();
			System.exit(tool.execute(args));
		} catch (Exception e) {
			System.exit(FAILED);
		}
	}
}
