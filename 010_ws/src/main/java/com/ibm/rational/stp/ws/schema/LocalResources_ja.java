/*
 * Supplies Japanese message text as a ListResourceBundle. Each public String constant is a lookup
 * key whose value equals its own name, and the contents table pairs those keys with the localized
 * strings. The ResourceBundle machinery calls getContents to build its key-to-value lookup, so
 * callers fetch text by passing a key constant to getString or getObject. Keys come in groups of
 * three: the message itself, a __EXPLANATION entry and a __PROGRESP entry. Message texts hold
 * numbered placeholders such as {0}, filled from arguments when a message is formatted, so the
 * placeholder numbers here must stay in step with the arguments the calling code passes.
 */
package com.ibm.rational.stp.ws.schema;

import java.util.ListResourceBundle;

/**
 * The _ja suffix makes ResourceBundle.getBundle choose this class for a Japanese locale when its
 * base name is requested; a key with no row here is looked up in the parent bundle chain, ending
 * at the base bundle without a locale suffix.
 */
public class LocalResources_ja extends ListResourceBundle {

	/**
	 * Holds a legal notice as one concatenated string; it is not a row in contents, so no bundle
	 * lookup returns it, and the NON-NLS markers keep string-externalization tooling from flagging
	 * its literals for translation.
	 */
	public final static String COPYRIGHT = "Exampleco Confidential OCO " //$NON-NLS-1$
			+ "Source Materials " //$NON-NLS-1$
			+ "Rational ClearCase " //$NON-NLS-1$
			+ "(C) Copyright Exampleco Corp. 2007, 2009. " //$NON-NLS-1$
			+ "All Rights Reserved. " //$NON-NLS-1$
			+ "このプログラムのソース コードは、営業機密保護のため、アメリカ " //$NON-NLS-1$
			+ "合衆国の著作権事務所に届け出済のものにかかわらず、公表されていません。"; //$NON-NLS-1$

	/**
	 * The fully qualified class name of this class.
	 */
	public final static String CLASS_NAME = "com.ibm.rational.stp.ws.schema.LocalResources_ja"; //$NON-NLS-1$
	
	 /**
	  * Every key constant is set to a string equal to its own field name, so a key seen in output
	  * maps straight back to its constant; being compile-time constants, they let the contents
	  * rows and calling code share one spelling checked by the compiler, while the string value is
	  * what the bundle lookup actually matches.
	  */
	 public final static String ValueEx_INVALID_LENGTH_VALUE = 
	   "ValueEx_INVALID_LENGTH_VALUE"; //$NON-NLS-1$
	
	/**
	 * The __EXPLANATION key is the message key plus a fixed suffix, so appending __EXPLANATION to
	 * the value of ValueEx_INVALID_LENGTH_VALUE yields exactly this value.
	 */
	public final static String ValueEx_INVALID_LENGTH_VALUE__EXPLANATION = 
	   "ValueEx_INVALID_LENGTH_VALUE__EXPLANATION"; //$NON-NLS-1$
	
	/**
	 * The __PROGRESP key follows the same suffix rule; renaming a base key means renaming all
	 * three constants and their strings together, or a key built by appending a suffix no longer
	 * matches any row.
	 */
	public final static String ValueEx_INVALID_LENGTH_VALUE__PROGRESP = 
	  "ValueEx_INVALID_LENGTH_VALUE__PROGRESP"; //$NON-NLS-1$

	/**
	 * Its text quotes the bad input as ''{0}''; in MessageFormat pattern syntax a doubled
	 * apostrophe is a literal one, so an argument abc shows up as 'abc' in the formatted message.
	 */
	public final static String ValueEx_INVALID_NUMERIC_VALUE = 
	   "ValueEx_INVALID_NUMERIC_VALUE"; //$NON-NLS-1$
	
	public final static String ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION = 
	   "ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION"; //$NON-NLS-1$
	
	public final static String ValueEx_INVALID_NUMERIC_VALUE__PROGRESP = 
	  "ValueEx_INVALID_NUMERIC_VALUE__PROGRESP"; //$NON-NLS-1$

	/**
	 * Its message text has no placeholder, so arguments passed when formatting it are ignored by
	 * MessageFormat.
	 */
	public final static String ValueEx_NON_TEXT_CHILDREN = 
	   "ValueEx_NON_TEXT_CHILDREN"; //$NON-NLS-1$
	
	public final static String ValueEx_NON_TEXT_CHILDREN__EXPLANATION = 
	   "ValueEx_NON_TEXT_CHILDREN__EXPLANATION"; //$NON-NLS-1$
	
	public final static String ValueEx_NON_TEXT_CHILDREN__PROGRESP = 
	  "ValueEx_NON_TEXT_CHILDREN__PROGRESP"; //$NON-NLS-1$

	/**
	 * The internal-error text ends with a colon and has no placeholder, so detail passed as a
	 * format argument would not appear in the formatted text.
	 */
	public final static String MessageDoc_INTERNAL_ERROR = 
	   "MessageDoc_INTERNAL_ERROR"; //$NON-NLS-1$
	
	public final static String MessageDoc_INTERNAL_ERROR__EXPLANATION = 
	   "MessageDoc_INTERNAL_ERROR__EXPLANATION"; //$NON-NLS-1$
	
	public final static String MessageDoc_INTERNAL_ERROR__PROGRESP = 
	  "MessageDoc_INTERNAL_ERROR__PROGRESP"; //$NON-NLS-1$

	/**
	 * This and every later MessageDoc message place {0} right after the message ID, so the first
	 * argument comes before the message body; MessageDoc_INTERNAL_ERROR is the only one in the
	 * group without it.
	 */
	public final static String MessageDoc_DOC_ALREADY_CLOSED = 
	   "MessageDoc_DOC_ALREADY_CLOSED"; //$NON-NLS-1$
	
	public final static String MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION = 
	   "MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION"; //$NON-NLS-1$
	
	public final static String MessageDoc_DOC_ALREADY_CLOSED__PROGRESP = 
	  "MessageDoc_DOC_ALREADY_CLOSED__PROGRESP"; //$NON-NLS-1$

	public final static String MessageDoc_UNRECOGNED_DOC_STATE = 
	   "MessageDoc_UNRECOGNED_DOC_STATE"; //$NON-NLS-1$
	
	public final static String MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION = 
	   "MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION"; //$NON-NLS-1$
	
	public final static String MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP = 
	  "MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP"; //$NON-NLS-1$

	public final static String MessageDoc_UNCLOSED_ELEMENTS = 
	   "MessageDoc_UNCLOSED_ELEMENTS"; //$NON-NLS-1$
	
	public final static String MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION = 
	   "MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION"; //$NON-NLS-1$
	
	public final static String MessageDoc_UNCLOSED_ELEMENTS__PROGRESP = 
	  "MessageDoc_UNCLOSED_ELEMENTS__PROGRESP"; //$NON-NLS-1$

	public final static String MessageDoc_DOC_NOT_READY_TO_CLOSE = 
	   "MessageDoc_DOC_NOT_READY_TO_CLOSE"; //$NON-NLS-1$
	
	public final static String MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION = 
	   "MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION"; //$NON-NLS-1$
	
	public final static String MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP = 
	  "MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP"; //$NON-NLS-1$

	/**
	 * This text uses two arguments: {0} ahead of the body and {1} inside doubled apostrophes, so
	 * with arguments X and ]]> the output starts with X after the ID and shows ']]>' quoted within
	 * the body.
	 */
	public final static String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR = 
	   "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR"; //$NON-NLS-1$
	
	public final static String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION = 
	   "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION"; //$NON-NLS-1$
	
	public final static String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP = 
	  "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP"; //$NON-NLS-1$
	  
	public final static String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY = 
	   "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY"; //$NON-NLS-1$
	
	public final static String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION = 
	   "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION"; //$NON-NLS-1$
	
	public final static String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP = 
	  "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP"; //$NON-NLS-1$

	public final static String MessageDoc_POPPED_ELEM_DOESNT_MATCH = 
	   "MessageDoc_POPPED_ELEM_DOESNT_MATCH"; //$NON-NLS-1$
	
	public final static String MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION = 
	   "MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION"; //$NON-NLS-1$
	
	public final static String MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP = 
	  "MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP"; //$NON-NLS-1$

	public final static String MessageDoc_NOT_START_DOC_STATE = 
	   "MessageDoc_NOT_START_DOC_STATE"; //$NON-NLS-1$
	
	public final static String MessageDoc_NOT_START_DOC_STATE__EXPLANATION = 
	   "MessageDoc_NOT_START_DOC_STATE__EXPLANATION"; //$NON-NLS-1$
	
	public final static String MessageDoc_NOT_START_DOC_STATE__PROGRESP = 
	  "MessageDoc_NOT_START_DOC_STATE__PROGRESP"; //$NON-NLS-1$

	public final static String MessageDoc_DOC_NOT_CLOSED = 
	   "MessageDoc_DOC_NOT_CLOSED"; //$NON-NLS-1$
	
	public final static String MessageDoc_DOC_NOT_CLOSED__EXPLANATION = 
	   "MessageDoc_DOC_NOT_CLOSED__EXPLANATION"; //$NON-NLS-1$
	
	public final static String MessageDoc_DOC_NOT_CLOSED__PROGRESP = 
	  "MessageDoc_DOC_NOT_CLOSED__PROGRESP"; //$NON-NLS-1$
	  
	public final static String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT = 
	   "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT"; //$NON-NLS-1$
	
	public final static String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION = 
	   "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION"; //$NON-NLS-1$
	
	public final static String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP = 
	  "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP"; //$NON-NLS-1$
	  
	/**
	 * The text is just a prefix followed by {0}, and the pattern keeps a trailing space after the
	 * placeholder, which stays in the formatted output.
	 */
	public final static String ExecuteFulltextSearchReport_IOEXCEPTION =
			"ExecuteFulltextSearchReport_IOEXCEPTION"; //$NON-NLS-1$

	public final static String ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION =
			"ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION"; //$NON-NLS-1$

	public final static String ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP =
			"ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP"; //$NON-NLS-1$

	public final static String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE =
			"ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE"; //$NON-NLS-1$

	public final static String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION =
			"ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION"; //$NON-NLS-1$

	public final static String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP =
			"ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP"; //$NON-NLS-1$

	public final static String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED =
			"ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED"; //$NON-NLS-1$

	public final static String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION =
			"ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION"; //$NON-NLS-1$

	public final static String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP =
			"ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP"; //$NON-NLS-1$

	/**
	 * The message text opens with the ja: tag after its ID, the prefix its own explanation entry
	 * tells translators to set for this language; that explanation is one string joined from
	 * several literals with \n line breaks between the per-language instructions.
	 */
	public final static String GVT_TEST_MSG = "GVT_TEST_MSG";

	public final static String GVT_TEST_MSG__EXPLANATION = "GVT_TEST_MSG__EXPLANATION";

	public final static String GVT_TEST_MSG__PROGRESP = "GVT_TEST_MSG__PROGRESP";

	/**
	 * The same {0} appears twice in this text, so one argument fills both spots; ''false'' renders
	 * as 'false' under MessageFormat quoting, and the \n\n pair puts a blank line after the
	 * opening sentence.
	 */
	public final static String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED =
			"ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED"; //$NON-NLS-1$

	public final static String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION =
			"ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION"; //$NON-NLS-1$

	public final static String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP =
			"ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP"; //$NON-NLS-1$

	/**
	 * Placeholders are chosen by index, not by position: {1} appears before {0} in this Japanese
	 * text, so arguments ("hit", "results") make {0} the tag hit and {1} the element results, with
	 * results printed first.
	 */
	public final static String ExecuteFulltextSearchReport_FINDTAG_ERROR =
			"ExecuteFulltextSearchReport_FINDTAG_ERROR"; //$NON-NLS-1$

	public final static String ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION =
			"ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION"; //$NON-NLS-1$

	public final static String ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP =
			"ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP"; //$NON-NLS-1$

	/**
	 * ListResourceBundle calls this when it builds its lookup table, taking each row's first cell
	 * as the key and its second as the value; a null key or value in any row makes that build
	 * throw NullPointerException.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row is a two-element key/value pair and row order does not affect lookup; a key
	 * constant without a row here makes getString fall through to the parent bundle, and throw
	 * MissingResourceException if no bundle in the chain has it.
	 */
	private final static Object[][] contents = {
            {ValueEx_INVALID_LENGTH_VALUE,
                  "CRVAP0241E リスト プロパティ値 ''{0}'' の解析時に、配列の長さが無効であることがわかりました。"}, 
            {ValueEx_INVALID_LENGTH_VALUE__EXPLANATION , ""}, 
            { ValueEx_INVALID_LENGTH_VALUE__PROGRESP, ""}, 
            {ValueEx_INVALID_NUMERIC_VALUE,  "CRVAP0242E 数値に無効なストリング ''{0}'' があります。"}, 
            {ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION , ""}, 
            { ValueEx_INVALID_NUMERIC_VALUE__PROGRESP, ""}, 
            {ValueEx_NON_TEXT_CHILDREN, "CRVAP0243E 値 DOM ノードには、テキスト ノードの子しか指定できません。"}, 
            {ValueEx_NON_TEXT_CHILDREN__EXPLANATION , ""}, 
            { ValueEx_NON_TEXT_CHILDREN__PROGRESP, ""}, 

			{MessageDoc_INTERNAL_ERROR, "CRVAP0244E MessageDoc 内部エラー:"}, 
			  {MessageDoc_INTERNAL_ERROR__EXPLANATION , ""}, 
			  { MessageDoc_INTERNAL_ERROR__PROGRESP, ""}, 

              {MessageDoc_DOC_ALREADY_CLOSED ,
                      "CRVAP0245E {0} ドキュメントはすでに閉じられています。"}, 
            {MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION , ""}, 
            { MessageDoc_DOC_ALREADY_CLOSED__PROGRESP, ""}, 
            
			{MessageDoc_UNRECOGNED_DOC_STATE, "CRVAP0246E {0} ドキュメントは認識不能な状態のままです。"}, 
			  {MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION , ""}, 
			  { MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP, ""}, 

			{MessageDoc_UNCLOSED_ELEMENTS, 
		    			"CRVAP0247E {0} 1 つまたは複数のアクティブなプッシュされたエレメントがあります。"}, 
			  {MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION , ""}, 
			  { MessageDoc_UNCLOSED_ELEMENTS__PROGRESP, ""}, 

              {MessageDoc_DOC_NOT_READY_TO_CLOSE  , 
              		"CRVAP0248E {0} ドキュメントは DOC_CLOSE_PENDING 以外の状態です。"}, 
            {MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION , ""}, 
            { MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP, ""}, 

			{MessageDoc_CDATA_BODY_CONTAINS_TERM_STR, 
					"CRVAP0249E {0} CDATA テキストには終了ストリング、''{1}'' が含まれます。"}, 
			  {MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION , ""}, 
			  { MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP, ""}, 
			  
			{MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY , 
					"CRVAP0250E {0} ドキュメントはエレメントのテキスト本文を追加するオープン エレメントを持つ必要があります。"}, 
			  {MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION , ""}, 
			  { MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP, ""}, 

			{MessageDoc_POPPED_ELEM_DOESNT_MATCH  , 
					"CRVAP0251E {0} ポップされたエレメントがアクティブ エレメントと一致しません。"}, 
			  {MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION , ""}, 
			  { MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP, ""}, 

			{MessageDoc_NOT_START_DOC_STATE  , 
					"CRVAP0252E {0} ドキュメントは開始タグを追加できる状態ではありません。"}, 
			  { MessageDoc_NOT_START_DOC_STATE__EXPLANATION, ""}, 
			  { MessageDoc_NOT_START_DOC_STATE__PROGRESP, ""}, 

			{MessageDoc_DOC_NOT_CLOSED , 
					"CRVAP0253E {0} MessageDoc.close() は呼び出されていません。"}, 
			  { MessageDoc_DOC_NOT_CLOSED__EXPLANATION, ""}, 
			  { MessageDoc_DOC_NOT_CLOSED__PROGRESP, ""}, 
			  
			{MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT , 
					"CRVAP0254E {0} 出力するためには、ドキュメントを開始しておく必要があります。"}, 
			  { MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION, ""}, 
			  { MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP, ""},

			{ExecuteFulltextSearchReport_IOEXCEPTION,
					"CRVAP0378E IOException: {0} "
			},
			{ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION , ""},
			{ ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP, ""},
			
			{ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE,
					"CRVAP0379E 自動取得モードでないため、Web サービス呼び出しによる検索の継続を行いませんでした。"
			},
			{ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION , ""},
			{ ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP, ""},
			
			{ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED,
					"CRVAP0380E remove() メソッドは、Web サービス CqHitSet ではサポートされていません。"
			},
			{ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION , ""},
			{ ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP, ""},

			{GVT_TEST_MSG,
					"CRVAP0376I ja: これは、グローバリゼーションのテスト専用の GVT 翻訳テスト メッセージです。"
			},
			{GVT_TEST_MSG__EXPLANATION, "このメッセージは、製品のグローバリゼーション機能のテスト目的でのみ使用されます。 翻訳者へ: メッセージ テキストを翻訳し、さらに、メッセージ テキストの先頭の 3 文字を次のように、翻訳する国の言語コード (US 英語で指定) に変更してください。\n"
					+ "-ドイツ語: 「en:」を「de:」に変更します。\n" + "-スペイン語:「en:」を「es:」に変更します。\n"
					+ "-フランス語:「en:」を「fr:」に変更します。\n" + "-イタリア語:「en:」を「it:」に変更します。\n"
					+ "-日本語:「en:」を「ja:」に変更します。\n" + "-韓国:「en:」を「ko:」に変更します。\n"
					+ "-ブラジル/ポルトガル語:「en:」を「pt_BR:」に変更します。\n" + "-中国語:「en:」を「zh:」に変更します。\n"
					+ "-中国/香港:「en:」を「zh_HK:」に変更します。\n" + "-中国/台湾:「en:」を「zh_TW:」に変更します。"
			},
			{ GVT_TEST_MSG__PROGRESP, "アクションは必要ありません。これは、社内専用のメッセージです。" }, 

			{ ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED,
					"CRVAP0396E CQ フルテキスト検索構成に設定エラーの可能性があることを検出しました。CQ 管理者に連絡し、このメッセージを伝えてください。\n\n"
					+ "CQEntity {0} の結果は見つかりましたが、表示するフィールドがありません。 CQ 検索プロパティ "
					+ "XML ファイルを確認してください。"
					+ "CQEntity {0} の表示フィールドがないか、または当該データベースのフルテキスト検索インデックスから削除せずにそのエンティティのインデックスが ''false'' に設定されています。"
			},
			{ ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION,
					"このメッセージは、CQ フルテキスト検索の実行中に、レコードは見つかったが、CQ 検索プロパティ "
							+ "XML ファイル内にそのレコード タイプに定義されている表示フィールドがない場合、または"  
							+ "データベースのインデックスが作成された後にそのレコードのインデックス付けがオフにされた場合に、CM API によって返されます。"
							
			},
			{ ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP,
					"CQ 検索プロパティ XML ファイルを変更して、そのレコード タイプの表示フィールドとして少なくとも 1 つのフィールドを指定してください。 "
							+ "次に、コマンド installutil setmasterpropertyfromfile を実行して、CQ ユーザー データベースに変更を適用します。 "
							+ "そのレコード タイプのインデックス付けがオフにされている場合は、当該データベースのインデックスを再作成します。"
			},

			{ ExecuteFulltextSearchReport_FINDTAG_ERROR,
					"CRVAP0398E 検索結果の構文解析中に不整合が見つかりました。エレメント {1} の構文解析中にタグ {0} が見つかりませんでした。"
			},
			{ ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION,
					"このメッセージは、CQ フルテキスト検索の実行中に、検索結果の処理中に予期しない構文解析エラーがあった場合に、CM API によって返されます。"
			},
			{ ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP,
					"この問題を Exampleco サポートに報告して、支援を依頼してください。"
			},

        };
}
