/*
 * Supplies the message catalog read by the banner command's logger bundle. Each row holds a
 * message ID, a second field and an English text whose {0} and {1} placeholders are filled by the
 * caller. getContents hands back the shared static table, so the rows below are every ID this
 * bundle can resolve.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsbanner;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

/**
 * <!-- hcmdsbannerMessages -->
 *  メッセージ情報のResourceBundleクラス。　
 */
public class hcmdsbannerMessages extends HbaseLogBundle{

	/**
	 * メッセージ情報の取得。
	 * @return メッセージテキスト
	 */
	public Object[][] getContents(){
		// Returns the static array itself, not a copy, so a caller that writes into it changes the
		// text every later lookup sees.
		return contents;
	}

	/**
	 * メッセージ情報の定義
	 */
	final static Object[][] contents = {
		{ "KAPM05840-E", "10", "The option is invalid."},
		{ "KAPM05841-E", "10", "The option is invalid. Code=[{0}], Data=[{1}]"},
		{ "KAPM05842-I", "10", "hcmdsbanner {0}"},
		{ "KAPM05843-E", "10", "The message file does not exist."},
		{ "KAPM05844-E", "10", "The path specified for the message file is not a file."},
		{ "KAPM05845-E", "10", "The message exceeded 1000 characters."},
		{ "KAPM05846-E", "10", "The path specified in the {0} option is not an absolute path."},
		{ "KAPM05850-E", "10", "An attempt to set the banner message display has failed."},
		{ "KAPM05851-E", "10", "An attempt to set the banner message display has failed. File=[{0}] Code=[{1}]"},
		{ "KAPM05852-I", "10", "Setting of the banner message display has been completed."},
		{ "KAPM05860-W", "10", "The banner message display has already been cancelled."},
		{ "KAPM05861-E", "10", "An attempt to cancel the banner message display has failed."},
		{ "KAPM05862-E", "10", "An attempt to cancel the banner message display has failed. File=[{0}] Code=[{1}]"},
		{ "KAPM05863-I", "10", "Cancellation of the banner message display has been completed."},
		{ "KAPM05876-E", "10", "A fatal error occurred during processing."},
		{ "KAPM05877-I", "30", "The method has started."},
		{ "KAPM05878-I", "30", "The method has stopped."},
		{ "KAPM05879-E", "10", "{0}"}
	};
}
