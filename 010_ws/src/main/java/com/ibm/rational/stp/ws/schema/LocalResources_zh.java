/*
 * Supplies the Chinese-locale text for a set of message keys through the standard
 * ListResourceBundle lookup. Each message is keyed by a public String constant whose value equals
 * its own identifier, and callers use those constants as lookup keys. The CONTENTS table pairs
 * every key with its text, and getContents hands that table to the base class, which builds its
 * lookup map from it. Messages come in groups of three keys: the message itself, an __EXPLANATION
 * entry and a __PROGRESP entry. The group's base message carries the numbered message text and any
 * positional placeholders that callers fill in.
 */
package com.ibm.rational.stp.ws.schema;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by appending the _zh locale suffix to a base name, so
 * the class name and package must stay as they are for Chinese-locale lookups to reach it.
 */
public class LocalResources_zh extends ListResourceBundle {

	/**
	 * Only a public constant; it has no row in CONTENTS, so no bundle lookup can return it.
	 */
	public static final String COPYRIGHT = "IBM Confidential OCO Source Materials Rational ClearCase © Copyright IBM Corp. 2007, 2009. All Rights Reserved. The source code for "
		+ "this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	/**
	 * Holds this class's own fully qualified name as text, so it has to be edited by hand if the
	 * class is renamed or moved.
	 */
	public static final String CLASS_NAME = "com.ibm.rational.stp.ws.schema.LocalResources_zh";
	/**
	 * Keys in every group follow one rule: the constant's value is spelled exactly like its name,
	 * and the __EXPLANATION and __PROGRESP keys add those suffixes to the base key. Keeping value
	 * and name identical lets a key string be matched back to its constant. Its text takes one
	 * argument, {0}, the string that was rejected.
	 */
	public static final String ValueEx_INVALID_LENGTH_VALUE = "ValueEx_INVALID_LENGTH_VALUE";
	/**
	 * Maps to an empty string in CONTENTS, so a lookup succeeds and returns no text rather than
	 * throwing MissingResourceException.
	 */
	public static final String ValueEx_INVALID_LENGTH_VALUE__EXPLANATION = "ValueEx_INVALID_LENGTH_VALUE__EXPLANATION";
	/**
	 * Also mapped to an empty string; the same holds for every __EXPLANATION and __PROGRESP key
	 * above the GVT group.
	 */
	public static final String ValueEx_INVALID_LENGTH_VALUE__PROGRESP = "ValueEx_INVALID_LENGTH_VALUE__PROGRESP";
	/**
	 * Its text takes a single argument, {0}, the string that failed to parse as a number.
	 */
	public static final String ValueEx_INVALID_NUMERIC_VALUE = "ValueEx_INVALID_NUMERIC_VALUE";
	public static final String ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION = "ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION";
	public static final String ValueEx_INVALID_NUMERIC_VALUE__PROGRESP = "ValueEx_INVALID_NUMERIC_VALUE__PROGRESP";
	/**
	 * Its text has no placeholder, so any arguments passed when formatting it are ignored.
	 */
	public static final String ValueEx_NON_TEXT_CHILDREN = "ValueEx_NON_TEXT_CHILDREN";
	public static final String ValueEx_NON_TEXT_CHILDREN__EXPLANATION = "ValueEx_NON_TEXT_CHILDREN__EXPLANATION";
	public static final String ValueEx_NON_TEXT_CHILDREN__PROGRESP = "ValueEx_NON_TEXT_CHILDREN__PROGRESP";
	/**
	 * Its text ends in a full-width colon and has no placeholder, so any detail must be put after
	 * it by the caller.
	 */
	public static final String MessageDoc_INTERNAL_ERROR = "MessageDoc_INTERNAL_ERROR";
	public static final String MessageDoc_INTERNAL_ERROR__EXPLANATION = "MessageDoc_INTERNAL_ERROR__EXPLANATION";
	public static final String MessageDoc_INTERNAL_ERROR__PROGRESP = "MessageDoc_INTERNAL_ERROR__PROGRESP";
	public static final String MessageDoc_DOC_ALREADY_CLOSED = "MessageDoc_DOC_ALREADY_CLOSED";
	public static final String MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION = "MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION";
	public static final String MessageDoc_DOC_ALREADY_CLOSED__PROGRESP = "MessageDoc_DOC_ALREADY_CLOSED__PROGRESP";
	/**
	 * Takes one argument, {0}, for the document whose state was not recognized.
	 */
	public static final String MessageDoc_UNRECOGNED_DOC_STATE = "MessageDoc_UNRECOGNED_DOC_STATE";
	public static final String MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION = "MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION";
	public static final String MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP = "MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP";
	/**
	 * Takes one argument {0}; the text reports that one or more pushed elements are still active.
	 */
	public static final String MessageDoc_UNCLOSED_ELEMENTS = "MessageDoc_UNCLOSED_ELEMENTS";
	public static final String MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION = "MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION";
	public static final String MessageDoc_UNCLOSED_ELEMENTS__PROGRESP = "MessageDoc_UNCLOSED_ELEMENTS__PROGRESP";
	/**
	 * The text names the state DOC_CLOSE_PENDING literally, so renaming that state elsewhere would
	 * leave this message out of step.
	 */
	public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE = "MessageDoc_DOC_NOT_READY_TO_CLOSE";
	public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION = "MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION";
	public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP = "MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP";
	/**
	 * The only MessageDoc message with two arguments: {0} comes before the CDATA wording and {1}
	 * is the terminating string found in the body, so callers must pass them in that order.
	 */
	public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR";
	public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION";
	public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP";
	/**
	 * Takes one argument {0}; the text says an open element is needed before element body text can
	 * be added.
	 */
	public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY";
	public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION";
	public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP";
	/**
	 * Takes one argument {0}; the text reports that the popped element does not match the active
	 * one.
	 */
	public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH = "MessageDoc_POPPED_ELEM_DOESNT_MATCH";
	public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION = "MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION";
	public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP = "MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP";
	/**
	 * Takes one argument {0}; the text says the document state does not allow a start tag to be
	 * added.
	 */
	public static final String MessageDoc_NOT_START_DOC_STATE = "MessageDoc_NOT_START_DOC_STATE";
	public static final String MessageDoc_NOT_START_DOC_STATE__EXPLANATION = "MessageDoc_NOT_START_DOC_STATE__EXPLANATION";
	public static final String MessageDoc_NOT_START_DOC_STATE__PROGRESP = "MessageDoc_NOT_START_DOC_STATE__PROGRESP";
	/**
	 * The text names the method MessageDoc.close() literally and places argument {0} just before
	 * it.
	 */
	public static final String MessageDoc_DOC_NOT_CLOSED = "MessageDoc_DOC_NOT_CLOSED";
	public static final String MessageDoc_DOC_NOT_CLOSED__EXPLANATION = "MessageDoc_DOC_NOT_CLOSED__EXPLANATION";
	public static final String MessageDoc_DOC_NOT_CLOSED__PROGRESP = "MessageDoc_DOC_NOT_CLOSED__PROGRESP";
	/**
	 * Takes one argument {0}; the text says the document must be started before output can be got.
	 */
	public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT";
	public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION";
	public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP";
	/**
	 * Its text puts {0} after a full-width colon and ends with a trailing space, which stays in
	 * the output.
	 */
	public static final String ExecuteFulltextSearchReport_IOEXCEPTION = "ExecuteFulltextSearchReport_IOEXCEPTION";
	public static final String ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION = "ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION";
	public static final String ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP = "ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP";
	/**
	 * Has no placeholder; the text says the search was not continued because the mode the key
	 * names was off.
	 */
	public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE";
	public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION";
	public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP";
	/**
	 * Has no placeholder; the text names remove() literally.
	 */
	public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED";
	public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION";
	public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP";
	/**
	 * The message text begins with the prefix zh:, and this group alone has non-empty explanation
	 * and response text. The explanation entry lists, one per line after \n, the prefix each
	 * locale should use. The prefix shows which locale's bundle answered the lookup, since the
	 * explanation asks each translation to replace en: with its own code.
	 */
	public static final String GVT_TEST_MSG = "GVT_TEST_MSG";
	public static final String GVT_TEST_MSG__EXPLANATION = "GVT_TEST_MSG__EXPLANATION";
	public static final String GVT_TEST_MSG__PROGRESP = "GVT_TEST_MSG__PROGRESP";
	/**
	 * Its text uses {0} twice, so one argument fills both places. It also contains \n\n, which
	 * starts a blank-line gap when shown. The __PROGRESP text quotes a command in escaped ASCII
	 * double quotes.
	 */
	public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED";
	public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION";
	public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP";
	/**
	 * In the text {1} (the element) appears before {0} (the tag). Arguments are still bound by
	 * index, not position: for arguments ("a", "b") the tag shown is a and the element is b.
	 */
	public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR = "ExecuteFulltextSearchReport_FINDTAG_ERROR";
	public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION = "ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION";
	public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP = "ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP";

	/**
	 * ResourceBundle.getBundle creates the bundle by reflection, which needs this public
	 * no-argument constructor; removing it or making it non-public would stop the bundle from
	 * loading.
	 */
	public LocalResources_zh() {
	}

	/**
	 * ListResourceBundle calls this on the first lookup and fills its internal key map from the
	 * returned rows. A null key or null value in any row makes that loading step throw
	 * NullPointerException.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the static table itself; it is built once when the class is initialized, not on
		// each call.
		return CONTENTS;
	}

	/**
	 * Each row is a two-element pair: a String key from the constants above, then its text. The
	 * table has 60 rows, one for each of the 60 key constants, in declaration order. Row order
	 * does not affect lookup. If two rows had the same key, the later row would replace the
	 * earlier one in the base class's map. Texts use positional placeholders such as {0}. If they
	 * are passed through java.text.MessageFormat, an ASCII apostrophe would start a quoted run,
	 * which is why these texts use full-width quotation marks.
	 */
	private static final Object[][] CONTENTS =
	{
		{ /* <translatable> */ValueEx_INVALID_LENGTH_VALUE/* </translatable> */, /* <translatable> */ "CRVAP0241E 字符串“{0}”作为属性值数组长度无效。"/* </translatable> */ },
		{ /* <translatable> */ValueEx_INVALID_LENGTH_VALUE__EXPLANATION/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */ValueEx_INVALID_LENGTH_VALUE__PROGRESP/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */ValueEx_INVALID_NUMERIC_VALUE/* </translatable> */, /* <translatable> */ "CRVAP0242E 字符串“{0}”作为数字值无效。"/* </translatable> */ },
		{ /* <translatable> */ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */ValueEx_INVALID_NUMERIC_VALUE__PROGRESP/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */ValueEx_NON_TEXT_CHILDREN/* </translatable> */, /* <translatable> */ "CRVAP0243E 值 DOM 节点只应有文本节点子代"/* </translatable> */ },
		{ /* <translatable> */ValueEx_NON_TEXT_CHILDREN__EXPLANATION/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */ValueEx_NON_TEXT_CHILDREN__PROGRESP/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */MessageDoc_INTERNAL_ERROR/* </translatable> */, /* <translatable> */ "CRVAP0244E MessageDoc 内部错误："/* </translatable> */ },
		{ /* <translatable> */MessageDoc_INTERNAL_ERROR__EXPLANATION/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */MessageDoc_INTERNAL_ERROR__PROGRESP/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */MessageDoc_DOC_ALREADY_CLOSED/* </translatable> */, /* <translatable> */ "CRVAP0245E “{0}”文档已关闭。"/* </translatable> */ },
		{ /* <translatable> */MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */MessageDoc_DOC_ALREADY_CLOSED__PROGRESP/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */MessageDoc_UNRECOGNED_DOC_STATE/* </translatable> */, /* <translatable> */ "CRVAP0246E “{0}”文档处于无法识别的状态。"/* </translatable> */ },
		{ /* <translatable> */MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */MessageDoc_UNCLOSED_ELEMENTS/* </translatable> */, /* <translatable> */ "CRVAP0247E “{0}”有一个或多个活动的已入栈元素。"/* </translatable> */ },
		{ /* <translatable> */MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */MessageDoc_UNCLOSED_ELEMENTS__PROGRESP/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */MessageDoc_DOC_NOT_READY_TO_CLOSE/* </translatable> */, /* <translatable> */ "CRVAP0248E “{0}”文档未处于 DOC_CLOSE_PENDING 状态。"/* </translatable> */ },
		{ /* <translatable> */MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */MessageDoc_CDATA_BODY_CONTAINS_TERM_STR/* </translatable> */, /* <translatable> */ "CRVAP0249E {0} CDATA 文本包含终止字符串“{1}”。"/* </translatable> */ },
		{ /* <translatable> */MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY/* </translatable> */, /* <translatable> */ "CRVAP0250E “{0}”文档必须具有打开的元素以添加元素文本主体。"/* </translatable> */ },
		{ /* <translatable> */MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */MessageDoc_POPPED_ELEM_DOESNT_MATCH/* </translatable> */, /* <translatable> */ "CRVAP0251E “{0}”已出栈的元素与活动元素不匹配。"/* </translatable> */ },
		{ /* <translatable> */MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */MessageDoc_NOT_START_DOC_STATE/* </translatable> */, /* <translatable> */ "CRVAP0252E “{0}”文档状态不允许添加开始标记。"/* </translatable> */ },
		{ /* <translatable> */MessageDoc_NOT_START_DOC_STATE__EXPLANATION/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */MessageDoc_NOT_START_DOC_STATE__PROGRESP/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */MessageDoc_DOC_NOT_CLOSED/* </translatable> */, /* <translatable> */ "CRVAP0253E 尚未调用 {0} MessageDoc.close()。"/* </translatable> */ },
		{ /* <translatable> */MessageDoc_DOC_NOT_CLOSED__EXPLANATION/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */MessageDoc_DOC_NOT_CLOSED__PROGRESP/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT/* </translatable> */, /* <translatable> */ "CRVAP0254E “{0}”为了获得输出必须启动文档。"/* </translatable> */ },
		{ /* <translatable> */MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */ExecuteFulltextSearchReport_IOEXCEPTION/* </translatable> */, /* <translatable> */ "CRVAP0378E IOException：{0} "/* </translatable> */ },
		{ /* <translatable> */ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE/* </translatable> */, /* <translatable> */ "CRVAP0379E 未处于“自动获取更多”方式，因此未调用 Web service 来继续搜索"/* </translatable> */ },
		{ /* <translatable> */ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED/* </translatable> */, /* <translatable> */ "CRVAP0380E Web service CqHitSet 不支持 remove() 方法。"/* </translatable> */ },
		{ /* <translatable> */ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP/* </translatable> */, /* <translatable> */ "" /* </translatable> */ },
		{ /* <translatable> */GVT_TEST_MSG/* </translatable> */, /* <translatable> */ "CRVAP0376I zh：这是已翻译的 GVT 测试消息，仅用于全球化测试。"/* </translatable> */ },
		{ /* <translatable> */GVT_TEST_MSG__EXPLANATION/* </translatable> */, /* <translatable> */ "此消息仅用于测试产品的全球化能力。翻译人员：除了翻译消息文本之外，请将消息文本的前三个字符改为目标语言的语言代码（以美式英文的形式表示），如下所示：\n-德语：请将“en:”改为“de:”\n-西班牙语：请将“en:”改为“es:”\n-法语：请将“en:”改为“fr:”\n-意大利语：请将“en:”改为“it:”\n-日语：请将“en:”改为“ja:”\n-韩语：请将“en:”改为“ko:”\n-巴西/葡萄牙语：请将“en:”改为“pt_BR:”\n-中文：请将“en:”改为“zh:”\n-中文/中国香港特别行政区：请将“en:”改为“zh_HK:”\n-中文/台湾：请将“en:”改为“zh_TW:”"/* </translatable> */ },
		{ /* <translatable> */GVT_TEST_MSG__PROGRESP/* </translatable> */, /* <translatable> */ "不需要任何操作；这是一条仅供内部使用的消息。"/* </translatable> */ },
		{ /* <translatable> */ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED/* </translatable> */, /* <translatable> */ "CRVAP0396E 检测到在 CQ 全文搜索配置中可能存在设置错误。请联系 CQ 管理员，并提供此消息。\n\n已找到针对 CQEntity {0} 的结果，但是没有任何可显示的字段。 请检查 CQ 搜索属性 XML 文件。没有针对 CQEntity {0} 的显示字段，或该实体的索引被设置为“false”，且没有将它从该数据库的全文搜索索引中除去。"/* </translatable> */ },
		{ /* <translatable> */ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION/* </translatable> */, /* <translatable> */ "执行 CQ 全文搜索时，如果发现一些记录但 CQ 搜索属性 XML 文件没有为该记录类型定义任何显示字段，或者在构建该数据库的索引后关闭了该记录类型的索引，那么 CM API 就会返回该消息。"/* </translatable> */ },
		{ /* <translatable> */ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP/* </translatable> */, /* <translatable> */ "修改 CQ 搜索属性 XML 文件，以便至少将一个字段指定为该记录类型的显示字段。 然后，运行 \"installutil setmasterpropertyfromfile\" 命令以将更改应用到 CQ 用户数据库。 如果该记录类型的索引已关闭，请重新构建该数据库的索引。"/* </translatable> */ },
		{ /* <translatable> */ExecuteFulltextSearchReport_FINDTAG_ERROR/* </translatable> */, /* <translatable> */ "CRVAP0398E 对搜索结果进行语法分析时发现不一致。对元素 {1} 进行语法分析时未找到标记 {0}。"/* </translatable> */ },
		{ /* <translatable> */ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION/* </translatable> */, /* <translatable> */ "执行 CQ 全文搜索时，如果在处理搜索结果的过程中发生意外的语法分析错误，那么 CM API 就会返回该消息。"/* </translatable> */ },
		{ /* <translatable> */ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP/* </translatable> */, /* <translatable> */ "向技术支持人员报告该问题，以获取帮助。"/* </translatable> */ }
	};
}
