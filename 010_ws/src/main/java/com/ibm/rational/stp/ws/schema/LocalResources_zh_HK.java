/*
 * Supplies the Chinese (Hong Kong) text for a set of message keys that a caller fetches through
 * the standard resource bundle lookup. Each message is a group of three keys: the message itself,
 * then the same name with an __EXPLANATION suffix and with a __PROGRESP suffix. The public string
 * constants give callers compile-time names for those keys, and each constant's value is spelled
 * exactly like its identifier. CONTENTS pairs every key with its localized text, and getContents
 * hands that table to ListResourceBundle, which builds its lookup map from it. Message texts hold
 * MessageFormat placeholders such as {0}, so callers format them with their own arguments after
 * lookup.
 */
package com.ibm.rational.stp.ws.schema;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its name suffix when the requested locale is zh_HK.
 * A key missing here is looked up next in the parent bundles along the locale fallback chain (zh,
 * then the base name). So every key added to a sibling locale class should also get an entry in
 * CONTENTS, or lookups will quietly return another language's text.
 */
public class LocalResources_zh_HK extends ListResourceBundle {
	
	/**
	 * Not placed in CONTENTS, so it is never returned by a bundle lookup and is read only where
	 * code refers to the constant directly.
	 */
	public static final String COPYRIGHT = "Example Confidential OCO Source Materials"
			+ " Rational ClearCase"
			+ " \u00a9 Copyright Example Company 2007, 2009."
			+ " All Rights Reserved."
			+ " The source code for this program is not published or otherwise "
			+ "divested of its trade secrets, irrespective of what has been "
			+ "deposited with the U.S. Copyright Office.";
	
	/**
	 * Spells out this class's fully qualified name as a literal, so it must be edited by hand if
	 * the class is renamed or moved to another package.
	 */
	public static final String CLASS_NAME= "com.ibm.rational.stp.ws.schema.LocalResources_zh_HK";



	/**
	 * Each key's value equals its constant name, so a lookup by the literal string and a lookup by
	 * the constant find the same entry. In each group of three, the plain key carries the text
	 * shown to the user, and the two suffixed keys carry supporting text.
	 */
	public static final String ValueEx_INVALID_LENGTH_VALUE =
			"ValueEx_INVALID_LENGTH_VALUE"; //$NON-NLS-1$
		
	public static final String ValueEx_INVALID_LENGTH_VALUE__EXPLANATION =
			"ValueEx_INVALID_LENGTH_VALUE__EXPLANATION"; //$NON-NLS-1$
		
	public static final String ValueEx_INVALID_LENGTH_VALUE__PROGRESP =
			"ValueEx_INVALID_LENGTH_VALUE__PROGRESP"; //$NON-NLS-1$
		
	public static final String ValueEx_INVALID_NUMERIC_VALUE =
			"ValueEx_INVALID_NUMERIC_VALUE"; //$NON-NLS-1$
		
	public static final String ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION =
			"ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION"; //$NON-NLS-1$
		
	public static final String ValueEx_INVALID_NUMERIC_VALUE__PROGRESP =
			"ValueEx_INVALID_NUMERIC_VALUE__PROGRESP"; //$NON-NLS-1$
		
	public static final String ValueEx_NON_TEXT_CHILDREN =
			"ValueEx_NON_TEXT_CHILDREN"; //$NON-NLS-1$
		
	public static final String ValueEx_NON_TEXT_CHILDREN__EXPLANATION =
			"ValueEx_NON_TEXT_CHILDREN__EXPLANATION"; //$NON-NLS-1$
		
	public static final String ValueEx_NON_TEXT_CHILDREN__PROGRESP =
			"ValueEx_NON_TEXT_CHILDREN__PROGRESP"; //$NON-NLS-1$
		
	/**
	 * These keys cover errors raised while building a document. Most of their texts take the
	 * document as {0}, so the caller must pass at least that one argument when formatting.
	 */
	public static final String MessageDoc_INTERNAL_ERROR =
			"MessageDoc_INTERNAL_ERROR"; //$NON-NLS-1$
		
	public static final String MessageDoc_INTERNAL_ERROR__EXPLANATION =
			"MessageDoc_INTERNAL_ERROR__EXPLANATION"; //$NON-NLS-1$
		
	public static final String MessageDoc_INTERNAL_ERROR__PROGRESP =
			"MessageDoc_INTERNAL_ERROR__PROGRESP"; //$NON-NLS-1$
		
	public static final String MessageDoc_DOC_ALREADY_CLOSED =
			"MessageDoc_DOC_ALREADY_CLOSED"; //$NON-NLS-1$
		
	public static final String MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION =
			"MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION"; //$NON-NLS-1$
		
	public static final String MessageDoc_DOC_ALREADY_CLOSED__PROGRESP =
			"MessageDoc_DOC_ALREADY_CLOSED__PROGRESP"; //$NON-NLS-1$
		
	public static final String MessageDoc_UNRECOGNED_DOC_STATE =
			"MessageDoc_UNRECOGNED_DOC_STATE"; //$NON-NLS-1$
		
	public static final String MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION =
			"MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION"; //$NON-NLS-1$
		
	public static final String MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP =
			"MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP"; //$NON-NLS-1$
		
	public static final String MessageDoc_UNCLOSED_ELEMENTS =
			"MessageDoc_UNCLOSED_ELEMENTS"; //$NON-NLS-1$
		
	public static final String MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION =
			"MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION"; //$NON-NLS-1$
		
	public static final String MessageDoc_UNCLOSED_ELEMENTS__PROGRESP =
			"MessageDoc_UNCLOSED_ELEMENTS__PROGRESP"; //$NON-NLS-1$
		
	public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE =
			"MessageDoc_DOC_NOT_READY_TO_CLOSE"; //$NON-NLS-1$
		
	public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION =
			"MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION"; //$NON-NLS-1$
		
	public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP =
			"MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP"; //$NON-NLS-1$
		
	/**
	 * The matching text uses both {0} and {1}, so formatting needs two arguments, and its doubled
	 * single quotes around {1} come out as one quote on each side. For example, formatting with
	 * ("doc", "]]>") yields the message with 'doc' placed at {0} and ']]>' shown inside single
	 * quotes.
	 */
	public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR =
			"MessageDoc_CDATA_BODY_CONTAINS_TERM_STR"; //$NON-NLS-1$
		
	public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION =
			"MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION"; //$NON-NLS-1$
		
	public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP =
			"MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP"; //$NON-NLS-1$
		
	public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY =
			"MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY"; //$NON-NLS-1$
		
	public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION =
			"MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION"; //$NON-NLS-1$
		
	public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP =
			"MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP"; //$NON-NLS-1$
		
	public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH =
			"MessageDoc_POPPED_ELEM_DOESNT_MATCH"; //$NON-NLS-1$
		
	public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION =
			"MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION"; //$NON-NLS-1$
		
	public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP =
			"MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP"; //$NON-NLS-1$
		
	public static final String MessageDoc_NOT_START_DOC_STATE =
			"MessageDoc_NOT_START_DOC_STATE"; //$NON-NLS-1$
		
	public static final String MessageDoc_NOT_START_DOC_STATE__EXPLANATION =
			"MessageDoc_NOT_START_DOC_STATE__EXPLANATION"; //$NON-NLS-1$
		
	public static final String MessageDoc_NOT_START_DOC_STATE__PROGRESP =
			"MessageDoc_NOT_START_DOC_STATE__PROGRESP"; //$NON-NLS-1$
		
	public static final String MessageDoc_DOC_NOT_CLOSED =
			"MessageDoc_DOC_NOT_CLOSED"; //$NON-NLS-1$
		
	public static final String MessageDoc_DOC_NOT_CLOSED__EXPLANATION =
			"MessageDoc_DOC_NOT_CLOSED__EXPLANATION"; //$NON-NLS-1$
		
	public static final String MessageDoc_DOC_NOT_CLOSED__PROGRESP =
			"MessageDoc_DOC_NOT_CLOSED__PROGRESP"; //$NON-NLS-1$
		
	public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT =
			"MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT"; //$NON-NLS-1$
		
	public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION =
			"MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION"; //$NON-NLS-1$
		
	public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP =
			"MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP"; //$NON-NLS-1$
		
	/**
	 * These keys serve a search report. The first message passes {0} straight through after a
	 * fixed prefix, so the exception text supplied by the caller appears unchanged.
	 */
	public static final String ExecuteFulltextSearchReport_IOEXCEPTION =
			"ExecuteFulltextSearchReport_IOEXCEPTION"; //$NON-NLS-1$
		
	public static final String ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION =
			"ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION"; //$NON-NLS-1$
		
	public static final String ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP =
			"ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP"; //$NON-NLS-1$
		
	public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE =
			"ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE"; //$NON-NLS-1$
		
	public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION =
			"ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION"; //$NON-NLS-1$
		
	public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP =
			"ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP"; //$NON-NLS-1$
		
	public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED =
			"ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED"; //$NON-NLS-1$
		
	public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION =
			"ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION"; //$NON-NLS-1$
		
	public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP =
			"ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP"; //$NON-NLS-1$
		
	/**
	 * The message text under this key and its explanation are written for testing how the product
	 * handles other languages. Unlike most groups in this file, its explanation and response
	 * entries hold real text.
	 */
	public static final String GVT_TEST_MSG =
			"GVT_TEST_MSG"; //$NON-NLS-1$
		
	public static final String GVT_TEST_MSG__EXPLANATION =
			"GVT_TEST_MSG__EXPLANATION"; //$NON-NLS-1$
		
	public static final String GVT_TEST_MSG__PROGRESP =
			"GVT_TEST_MSG__PROGRESP"; //$NON-NLS-1$
		
	/**
	 * The message text uses {0} twice, and MessageFormat fills both places with the same argument.
	 * It also contains ''false'', which formatting turns into 'false' with single quotes. The
	 * embedded \n sequences become line breaks in the shown message.
	 */
	public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED =
			"ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED"; //$NON-NLS-1$
		
	public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION =
			"ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION"; //$NON-NLS-1$
		
	public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP =
			"ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP"; //$NON-NLS-1$
		
	/**
	 * The message text puts {1} before {0}. MessageFormat binds placeholders by index, not by
	 * position, so the caller still passes the tag as the first argument and the element as the
	 * second.
	 */
	public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR =
			"ExecuteFulltextSearchReport_FINDTAG_ERROR"; //$NON-NLS-1$
		
	public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION =
			"ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION"; //$NON-NLS-1$
		
	public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP =
			"ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP"; //$NON-NLS-1$
		
		
	/**
	 * Each row is a two-element pair of key and value. ListResourceBundle throws
	 * NullPointerException when it loads this table if any key or value is null, so an entry with
	 * no text must use a string rather than null. The suffixed entries that exist here are found
	 * in this bundle and never fall back to a parent bundle, because fallback happens only when a
	 * key is absent. Texts meant for MessageFormat must double any literal single quote, as the
	 * existing ''{0}'' entries do; a single quote would otherwise start a quoted section and hide
	 * the placeholders after it.
	 */
	private static final Object[][] CONTENTS = {
		{ ValueEx_INVALID_LENGTH_VALUE, "CRVAP0241E 內容值陣列長度的字串 ''{0}'' 無效。" },
		{ ValueEx_INVALID_LENGTH_VALUE__EXPLANATION, "" },
		{ ValueEx_INVALID_LENGTH_VALUE__PROGRESP, "" },
		{ ValueEx_INVALID_NUMERIC_VALUE, "CRVAP0242E 數值的字串 ''{0}'' 無效。" },
		{ ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION, "" },
		{ ValueEx_INVALID_NUMERIC_VALUE__PROGRESP, "" },
		{ ValueEx_NON_TEXT_CHILDREN, "CRVAP0243E 值 DOM 節點只應有文字節點子項" },
		{ ValueEx_NON_TEXT_CHILDREN__EXPLANATION, "" },
		{ ValueEx_NON_TEXT_CHILDREN__PROGRESP, "" },
		{ MessageDoc_INTERNAL_ERROR, "CRVAP0244E MessageDoc 內部錯誤：" },
		{ MessageDoc_INTERNAL_ERROR__EXPLANATION, "" },
		{ MessageDoc_INTERNAL_ERROR__PROGRESP, "" },
		{ MessageDoc_DOC_ALREADY_CLOSED, "CRVAP0245E {0} 文件已關閉。" },
		{ MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION, "" },
		{ MessageDoc_DOC_ALREADY_CLOSED__PROGRESP, "" },
		{ MessageDoc_UNRECOGNED_DOC_STATE, "CRVAP0246E {0} 文件處於無法識別的狀態。" },
		{ MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION, "" },
		{ MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP, "" },
		{ MessageDoc_UNCLOSED_ELEMENTS, "CRVAP0247E {0} 有一或多個作用中的已推入元素。" },
		{ MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION, "" },
		{ MessageDoc_UNCLOSED_ELEMENTS__PROGRESP, "" },
		{ MessageDoc_DOC_NOT_READY_TO_CLOSE, "CRVAP0248E {0} 文件不是處於 DOC_CLOSE_PENDING 狀態。" },
		{ MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION, "" },
		{ MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP, "" },
		{ MessageDoc_CDATA_BODY_CONTAINS_TERM_STR, "CRVAP0249E {0} CDATA 文字包含終止字串 ''{1}''。" },
		{ MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION, "" },
		{ MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP, "" },
		{ MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY, "CRVAP0250E {0} 文件必須有開啟的元素才能新增元素內文。" },
		{ MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION, "" },
		{ MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP, "" },
		{ MessageDoc_POPPED_ELEM_DOESNT_MATCH, "CRVAP0251E {0} 取出的元素與作用中的元素不符。" },
		{ MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION, "" },
		{ MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP, "" },
		{ MessageDoc_NOT_START_DOC_STATE, "CRVAP0252E {0} 文件狀態不允許新增起始標籤。" },
		{ MessageDoc_NOT_START_DOC_STATE__EXPLANATION, "" },
		{ MessageDoc_NOT_START_DOC_STATE__PROGRESP, "" },
		{ MessageDoc_DOC_NOT_CLOSED, "CRVAP0253E 尚未呼叫 {0} MessageDoc.close()。" },
		{ MessageDoc_DOC_NOT_CLOSED__EXPLANATION, "" },
		{ MessageDoc_DOC_NOT_CLOSED__PROGRESP, "" },
		{ MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT, "CRVAP0254E 必須啟動 {0} 文件才能取得輸出。" },
		{ MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION, "" },
		{ MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP, "" },
		{ ExecuteFulltextSearchReport_IOEXCEPTION, "CRVAP0378E IOException：{0} " },
		{ ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION, "" },
		{ ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP, "" },
		{ ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE, "CRVAP0379E 不在「自動取得更多」模式，因此未產生 Web 服務呼叫來繼續搜尋" },
		{ ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION, "" },
		{ ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP, "" },
		{ ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED, "CRVAP0380E Web 服務 CqHitSet 不支援 remove() 方法。" },
		{ ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION, "" },
		{ ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP, "" },
		{ GVT_TEST_MSG, "CRVAP0376I zh_TW: 這是翻譯過的 GVT 測試訊息，僅供全球化測試使用。" },
		{ GVT_TEST_MSG__EXPLANATION, "這則訊息僅供測試產品的全球化功能之用。 翻譯人員：除了翻譯訊息文字之外，請將訊息文字的前 3 個字元修改為 您所翻譯之國家或地區的語言碼（以美國英文表示），如下所示：\n-德文：請將 'en:' 變更為 'de:'\n-西班牙文：請將 'en:' 變更為 'es:'\n-法文：請將 'en:' 變更為 'fr:'\n-義大利文：請將 'en:' 變更為 'it:'\n-日文：請將 'en:' 變更為 'ja:'\n-韓文：請將 'en:' 變更為 'ko:'\n-巴西/葡萄牙文：請將 'en:' 變更為 'pt_BR:'\n-中文：請將 'en:' 變更為 'zh:'\n-中文/香港：請將 'en:' 變更為 'zh_HK:'\n-中文/台灣：請將 'en:' 變更為 'zh_TW:'" },
		{ GVT_TEST_MSG__PROGRESP, "不需要任何動作；這是僅供內部使用的訊息。" },
		{ ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED, "CRVAP0396E 在 CQ 全文搜尋配置中偵測到可能的設定錯誤。請與您的 CQ 管理者聯絡，洽詢有關訊息的相關資訊。\n\n找到 CQEntity {0} 的結果，但沒有要顯示的欄位。 請檢查 CQ 搜尋內容 XML 檔案。可能是沒有 CQEntity {0} 的顯示欄位，或是未將該實體從此資料庫的全文搜尋索引中移除即已將該實體的索引設為 ''false''。" },
		{ ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION, "如果有發現記錄，而且 CQ 搜尋內容 XML 檔案並無針對該記錄類型定義的顯示欄位，或如果已在建置資料庫的索引之後， 關閉針對該記錄類型的檢索，則 CM API 會在執行 CQ 全文搜尋時，傳回此訊息。" },
		{ ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP, "修改 CQ 搜尋內容 XML 檔案，針對該記錄類型至少指定一個欄位作為顯示欄位。然後執行指令 \"installutil setmasterpropertyfromfile\"，將變更套用到 CQ 使用者資料庫。如果已關閉記錄類型的檢索，請重建資料庫的索引。" },
		{ ExecuteFulltextSearchReport_FINDTAG_ERROR, "CRVAP0398E 剖析搜尋結果時發現不一致。剖析元素 {1} 時找不到標籤 {0}。" },
		{ ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION, "如果在處理搜尋結果時，發生非預期的剖析錯誤，則 CM API 會在執行 CQ 全文搜尋時，傳回此訊息。" },
		{ ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP, "請向「支援人員」報告問題，並要求協助。" }
	};
	
	/**
	 * ListResourceBundle calls this once, lazily, on the first key lookup or key listing, and
	 * copies the pairs into its own map. Later lookups read that map, not this array. Returning
	 * the static table means every instance of this bundle shares the same pairs.
	 */
	public Object[][] getContents() {
		return CONTENTS;
	}

}
