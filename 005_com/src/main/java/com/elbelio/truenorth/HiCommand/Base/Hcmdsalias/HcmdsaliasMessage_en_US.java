/*
 * Holds the English (en_US) messages for the alias tool, keyed by message ID. hcmdsalias loads
 * this bundle for that locale, and also as its fallback when the lookup for the logger's locale
 * fails. Each {0} marks where the first message argument, such as a path or product name, goes.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsalias;

import java.util.ListResourceBundle;

/**
 * Hcmdsaliasクラスの処理で出力するメッセージ。
 */
public class HcmdsaliasMessage_en_US extends ListResourceBundle {
	
	/**
	 * メッセージ
	 */
	static final Object[][] contents = {
		{ "KAPM04901-E", 
			"The parameter is invalid."},
		{ "KAPM04902-E", 
			"A fatal error occurred."},
		{ "KAPM04903-I", 
			"The file will now be opened. Path = {0}"},
		{ "KAPM04904-I", 
			"The file will now be closed. Path = {0}"},
		{ "KAPM04905-E", 
			"An attempt to open the file failed. Path = {0}"},
		{ "KAPM04906-I", 
			"The alias for {0} was set."},
		{ "KAPM04907-I", 
			"The alias for {0} was overwritten."},
		{ "KAPM04908-I", 
			"The alias for {0} was deleted."},
		{ "KAPM04909-E", 
			"The alias for {0} does not exist."},
	};
	
	/**
	 * 表示するメッセージのリストを返す。
	 * 
	 * @see java.util.ListResourceBundle#getContents()
	 * @return メッセージのリスト
	 */
	public Object[][] getContents() {
		// Returns the static array itself; ListResourceBundle reads its key/value pairs from it.
		return contents;
	}
}
