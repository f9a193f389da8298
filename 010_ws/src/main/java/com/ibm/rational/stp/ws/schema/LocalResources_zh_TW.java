/*
 * Supplies Traditional Chinese (Taiwan) text for schema value, message-document and
 * full-text-search errors as a ListResourceBundle. Each message is named by a public String
 * constant whose value equals its own name, and every key belongs to a triple: the message, an
 * __EXPLANATION key and a __PROGRESP key. The CONTENTS table pairs each key with its localized
 * text, and getContents hands that table to ListResourceBundle, which builds a lookup map from it
 * on the first request. Referring to the constants instead of string literals lets the compiler
 * catch a misspelled key.
 */
package com.ibm.rational.stp.ws.schema;

import java.util.ListResourceBundle;

/**
 * By the ResourceBundle naming rule, the _zh_TW suffix makes ResourceBundle.getBundle pick this
 * class when the base name is com.ibm.rational.stp.ws.schema.LocalResources and the locale is
 * zh_TW. A key missing here is then looked up in whatever parent bundle exists for zh or for the
 * bare base name.
 */
public class LocalResources_zh_TW extends ListResourceBundle
{

   /**
    * Kept outside CONTENTS, so no bundle lookup ever returns it; it can only be read as a field.
    */
   public static final String COPYRIGHT = "Example Confidential OCO Source Materials Rational ClearCase "
      + "\u00a9 Copyright Example Corp. 2007, 2009. All Rights Reserved. "
      + "The source code for this program is not published or otherwise divested of its trade secrets, "
      + "irrespective of what has been deposited with the U.S. Copyright Office.";

   /**
    * Holds this class's fully qualified name as literal text, so a rename or package move must
    * update it by hand; nothing here derives it from the class.
    */
   public static final String CLASS_NAME = "com.ibm.rational.stp.ws.schema.LocalResources_zh_TW";

   /**
    * Appending a suffix to a base key gives its companion key: "ValueEx_INVALID_LENGTH_VALUE" +
    * "__EXPLANATION" equals the constant on the next line, so code can reach all three entries
    * from the base key alone.
    */
   public static final String ValueEx_INVALID_LENGTH_VALUE = "ValueEx_INVALID_LENGTH_VALUE";
   /**
    * The CONTENTS row for this key must stay even though its text is empty. Without the row,
    * getString would fall through to parent bundles and throw MissingResourceException if none of
    * them had the key.
    */
   public static final String ValueEx_INVALID_LENGTH_VALUE__EXPLANATION = "ValueEx_INVALID_LENGTH_VALUE__EXPLANATION";
   /**
    * Keys are matched as exact, case-sensitive strings, so the double underscore before PROGRESP
    * is part of the key and must be kept.
    */
   public static final String ValueEx_INVALID_LENGTH_VALUE__PROGRESP = "ValueEx_INVALID_LENGTH_VALUE__PROGRESP";

   /**
    * Its text uses the ''{0}'' form also seen in INVALID_LENGTH_VALUE. Under
    * java.text.MessageFormat the doubled apostrophe prints one apostrophe and {0} is still
    * replaced by the first argument. A single apostrophe would instead quote the placeholder and
    * print {0} literally.
    */
   public static final String ValueEx_INVALID_NUMERIC_VALUE = "ValueEx_INVALID_NUMERIC_VALUE";
   public static final String ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION = "ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION";
   public static final String ValueEx_INVALID_NUMERIC_VALUE__PROGRESP = "ValueEx_INVALID_NUMERIC_VALUE__PROGRESP";

   /**
    * Its message text has no placeholder, so MessageFormat ignores any arguments passed when
    * formatting it.
    */
   public static final String ValueEx_NON_TEXT_CHILDREN = "ValueEx_NON_TEXT_CHILDREN";
   public static final String ValueEx_NON_TEXT_CHILDREN__EXPLANATION = "ValueEx_NON_TEXT_CHILDREN__EXPLANATION";
   public static final String ValueEx_NON_TEXT_CHILDREN__PROGRESP = "ValueEx_NON_TEXT_CHILDREN__PROGRESP";

   /**
    * Unlike the other MessageDoc messages in CONTENTS, which all take a {0} argument, this text
    * has no placeholder.
    */
   public static final String MessageDoc_INTERNAL_ERROR = "MessageDoc_INTERNAL_ERROR";
   public static final String MessageDoc_INTERNAL_ERROR__EXPLANATION = "MessageDoc_INTERNAL_ERROR__EXPLANATION";
   public static final String MessageDoc_INTERNAL_ERROR__PROGRESP = "MessageDoc_INTERNAL_ERROR__PROGRESP";

   /**
    * Each message text begins with an identifier and a space, CRVAP0245E here. Because the
    * identifier is part of the translated string, changing it here changes only what this locale
    * shows.
    */
   public static final String MessageDoc_DOC_ALREADY_CLOSED = "MessageDoc_DOC_ALREADY_CLOSED";
   public static final String MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION = "MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION";
   public static final String MessageDoc_DOC_ALREADY_CLOSED__PROGRESP = "MessageDoc_DOC_ALREADY_CLOSED__PROGRESP";

   /**
    * Like every key here, this constant must be used exactly as spelled, since the bundle's map
    * compares keys by exact string equality.
    */
   public static final String MessageDoc_UNRECOGNED_DOC_STATE = "MessageDoc_UNRECOGNED_DOC_STATE";
   public static final String MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION = "MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION";
   public static final String MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP = "MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP";

   /**
    * Formatting this text with one argument replaces the single {0}. With no arguments,
    * MessageFormat leaves the literal {0} in the output.
    */
   public static final String MessageDoc_UNCLOSED_ELEMENTS = "MessageDoc_UNCLOSED_ELEMENTS";
   public static final String MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION = "MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION";
   public static final String MessageDoc_UNCLOSED_ELEMENTS__PROGRESP = "MessageDoc_UNCLOSED_ELEMENTS__PROGRESP";

   /**
    * The text names DOC_CLOSE_PENDING literally rather than through a placeholder, so it reads the
    * same whatever arguments are passed; only {0} varies.
    */
   public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE = "MessageDoc_DOC_NOT_READY_TO_CLOSE";
   public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION = "MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION";
   public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP = "MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP";

   /**
    * Its text has two placeholders, {0} and {1}, so it needs at least two arguments. Called with
    * one, MessageFormat fills {0} and leaves the literal {1} in the result. The ''{1}'' form
    * prints apostrophes around the second argument.
    */
   public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR";
   public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION";
   public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP";

   /**
    * This message also takes a single {0}. Because its explanation and response entries are empty,
    * a caller showing all three parts of the triple displays only this line of text.
    */
   public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY";
   public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION";
   public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP";

   /**
    * Its text contains one {0} and no quoted placeholder, so no apostrophe doubling is involved
    * when it is formatted.
    */
   public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH = "MessageDoc_POPPED_ELEM_DOESNT_MATCH";
   public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION = "MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION";
   public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP = "MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP";

   /**
    * Its row keeps the same three-entry layout as the other MessageDoc keys, with empty
    * explanation and response texts.
    */
   public static final String MessageDoc_NOT_START_DOC_STATE = "MessageDoc_NOT_START_DOC_STATE";
   public static final String MessageDoc_NOT_START_DOC_STATE__EXPLANATION = "MessageDoc_NOT_START_DOC_STATE__EXPLANATION";
   public static final String MessageDoc_NOT_START_DOC_STATE__PROGRESP = "MessageDoc_NOT_START_DOC_STATE__PROGRESP";

   /**
    * The text names MessageDoc.close() literally, with {0} placed just before it, so the argument
    * becomes part of the sentence next to that method name.
    */
   public static final String MessageDoc_DOC_NOT_CLOSED = "MessageDoc_DOC_NOT_CLOSED";
   public static final String MessageDoc_DOC_NOT_CLOSED__EXPLANATION = "MessageDoc_DOC_NOT_CLOSED__EXPLANATION";
   public static final String MessageDoc_DOC_NOT_CLOSED__PROGRESP = "MessageDoc_DOC_NOT_CLOSED__PROGRESP";

   /**
    * Last of the MessageDoc triples. Its identifier CRVAP0254E ends an unbroken run from
    * CRVAP0241E, and the identifiers that follow in CONTENTS are 0378E, 0379E, 0380E, 0376I, 0396E
    * and 0398E, so identifiers do not follow table order.
    */
   public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT";
   public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION";
   public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP";

   /**
    * Its text ends with a space after {0}. That space is part of the value, so it appears at the
    * end of every formatted message.
    */
   public static final String ExecuteFulltextSearchReport_IOEXCEPTION = "ExecuteFulltextSearchReport_IOEXCEPTION";
   public static final String ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION = "ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION";
   public static final String ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP = "ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP";

   /**
    * This text has no placeholder; formatting it yields the same string whatever arguments are
    * given.
    */
   public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE";
   public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION";
   public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP";

   /**
    * The text names the CqHitSet type and its remove() method literally and takes no arguments.
    */
   public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED";
   public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION";
   public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP";

   public static final String GVT_TEST_MSG = "GVT_TEST_MSG";
   /**
    * Its value contains \n escapes, so the explanation spans several lines when displayed.
    */
   public static final String GVT_TEST_MSG__EXPLANATION = "GVT_TEST_MSG__EXPLANATION";
   public static final String GVT_TEST_MSG__PROGRESP = "GVT_TEST_MSG__PROGRESP";

   // full text search messages

   public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED";
   /**
    * The base message for this triple uses {0} twice, and MessageFormat puts the same first
    * argument in both places. Its ''false'' prints as false enclosed in single apostrophes, and
    * its \n\n escapes insert a blank line.
    */
   public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION";
   /**
    * The value is written as two literals joined with +. Both are compile-time constants, so the
    * compiler folds them into one string. The escaped \" characters put literal double quotes
    * around the command named in the text.
    */
   public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP";

   /**
    * Its text puts {1} before {0}. MessageFormat fills placeholders by index, not by where they
    * appear, so formatting with arguments (a, b) places b first and a second in the sentence.
    */
   public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR = "ExecuteFulltextSearchReport_FINDTAG_ERROR";
   public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION = "ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION";
   /**
    * This key, NO_DISPLAY_FIELD_DEFINED and GVT_TEST_MSG are the only triples whose __EXPLANATION
    * and __PROGRESP entries carry text. For every other triple, both lookups return an empty
    * string.
    */
   public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP = "ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP";

   /**
    * Rows are {key, text} pairs grouped in the same triples as the constants. ListResourceBundle
    * copies them into a map on the first lookup, so a null key or text throws NullPointerException
    * there. If a key appeared twice, the later row would replace the earlier one.
    */
   static private final Object[][] CONTENTS = {

      { ValueEx_INVALID_LENGTH_VALUE,                      "CRVAP0241E \u5167\u5bb9\u503c\u9663\u5217\u9577\u5ea6\u7684\u5b57\u4e32 ''{0}'' \u7121\u6548\u3002" },
      { ValueEx_INVALID_LENGTH_VALUE__EXPLANATION,         "" },
      { ValueEx_INVALID_LENGTH_VALUE__PROGRESP,            "" },

      { ValueEx_INVALID_NUMERIC_VALUE,                     "CRVAP0242E \u6578\u503c\u7684\u5b57\u4e32 ''{0}'' \u7121\u6548\u3002" },
      { ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION,        "" },
      { ValueEx_INVALID_NUMERIC_VALUE__PROGRESP,           "" },

      { ValueEx_NON_TEXT_CHILDREN,                         "CRVAP0243E \u503c DOM \u7bc0\u9ede\u53ea\u61c9\u6709\u6587\u5b57\u7bc0\u9ede\u5b50\u9805" },
      { ValueEx_NON_TEXT_CHILDREN__EXPLANATION,            "" },
      { ValueEx_NON_TEXT_CHILDREN__PROGRESP,               "" },

      { MessageDoc_INTERNAL_ERROR,                         "CRVAP0244E MessageDoc \u5167\u90e8\u932f\u8aa4\uff1a" },
      { MessageDoc_INTERNAL_ERROR__EXPLANATION,            "" },
      { MessageDoc_INTERNAL_ERROR__PROGRESP,               "" },

      { MessageDoc_DOC_ALREADY_CLOSED,                     "CRVAP0245E {0} \u6587\u4ef6\u5df2\u95dc\u9589\u3002" },
      { MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION,        "" },
      { MessageDoc_DOC_ALREADY_CLOSED__PROGRESP,           "" },

      { MessageDoc_UNRECOGNED_DOC_STATE,                   "CRVAP0246E {0} \u6587\u4ef6\u8655\u65bc\u7121\u6cd5\u8b58\u5225\u7684\u72c0\u614b\u3002" },
      { MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION,      "" },
      { MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP,         "" },

      { MessageDoc_UNCLOSED_ELEMENTS,                      "CRVAP0247E {0} \u6709\u4e00\u6216\u591a\u500b\u4f5c\u7528\u4e2d\u7684\u5df2\u63a8\u5165\u5143\u7d20\u3002" },
      { MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION,         "" },
      { MessageDoc_UNCLOSED_ELEMENTS__PROGRESP,            "" },

      { MessageDoc_DOC_NOT_READY_TO_CLOSE,                 "CRVAP0248E {0} \u6587\u4ef6\u4e0d\u662f\u8655\u65bc DOC_CLOSE_PENDING \u72c0\u614b\u3002" },
      { MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION,    "" },
      { MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP,       "" },

      { MessageDoc_CDATA_BODY_CONTAINS_TERM_STR,           "CRVAP0249E {0} CDATA \u6587\u5b57\u5305\u542b\u7d42\u6b62\u5b57\u4e32 ''{1}''\u3002" },
      { MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION, "" },
      { MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP, "" },

      { MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY,          "CRVAP0250E {0} \u6587\u4ef6\u5fc5\u9808\u6709\u958b\u555f\u7684\u5143\u7d20\u624d\u80fd\u65b0\u589e\u5143\u7d20\u5167\u6587\u3002" },
      { MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION, "" },
      { MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP, "" },

      { MessageDoc_POPPED_ELEM_DOESNT_MATCH,               "CRVAP0251E {0} \u53d6\u51fa\u7684\u5143\u7d20\u8207\u4f5c\u7528\u4e2d\u7684\u5143\u7d20\u4e0d\u7b26\u3002" },
      { MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION,  "" },
      { MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP,     "" },

      { MessageDoc_NOT_START_DOC_STATE,                    "CRVAP0252E {0} \u6587\u4ef6\u72c0\u614b\u4e0d\u5141\u8a31\u65b0\u589e\u8d77\u59cb\u6a19\u7c64\u3002" },
      { MessageDoc_NOT_START_DOC_STATE__EXPLANATION,       "" },
      { MessageDoc_NOT_START_DOC_STATE__PROGRESP,          "" },

      { MessageDoc_DOC_NOT_CLOSED,                         "CRVAP0253E \u5c1a\u672a\u547c\u53eb {0} MessageDoc.close()\u3002" },
      { MessageDoc_DOC_NOT_CLOSED__EXPLANATION,            "" },
      { MessageDoc_DOC_NOT_CLOSED__PROGRESP,               "" },

      { MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT,             "CRVAP0254E \u5fc5\u9808\u555f\u52d5 {0} \u6587\u4ef6\u624d\u80fd\u53d6\u5f97\u8f38\u51fa\u3002" },
      { MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION, "" },
      { MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP,   "" },

      { ExecuteFulltextSearchReport_IOEXCEPTION,           "CRVAP0378E IOException\uff1a{0} " },
      { ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION, "" },
      { ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP, "" },

      { ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE,       "CRVAP0379E \u4e0d\u5728\u300c\u81ea\u52d5\u53d6\u5f97\u66f4\u591a\u300d\u6a21\u5f0f\uff0c\u56e0\u6b64\u672a\u7522\u751f Web \u670d\u52d9\u547c\u53eb\u4f86\u7e7c\u7e8c\u641c\u5c0b" },
      { ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION, "" },
      { ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP, "" },

      { ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED,       "CRVAP0380E Web \u670d\u52d9 CqHitSet \u4e0d\u652f\u63f4 remove() \u65b9\u6cd5\u3002" },
      { ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION, "" },
      { ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP, "" },

      { GVT_TEST_MSG,                        "CRVAP0376I zh_TW: \u9019\u662f\u7ffb\u8b6f\u904e\u7684 GVT \u6e2c\u8a66\u8a0a\u606f\uff0c\u50c5\u4f9b\u5168\u7403\u5316\u6e2c\u8a66\u4f7f\u7528\u3002" },
      { GVT_TEST_MSG__EXPLANATION,            "\u9019\u5247\u8a0a\u606f\u50c5\u4f9b\u6e2c\u8a66\u7522\u54c1\u7684\u5168\u7403\u5316\u529f\u80fd\u4e4b\u7528\u3002 \u7ffb\u8b6f\u4eba\u54e1\uff1a\u9664\u4e86\u7ffb\u8b6f\u8a0a\u606f\u6587\u5b57\u4e4b\u5916\uff0c\u8acb\u5c07\u8a0a\u606f\u6587\u5b57\u7684\u524d 3 \u500b\u5b57\u5143\u4fee\u6539\u70ba \u60a8\u6240\u7ffb\u8b6f\u4e4b\u570b\u5bb6\u6216\u5730\u5340\u7684\u8a9e\u8a00\u78bc\uff08\u4ee5\u7f8e\u570b\u82f1\u6587\u8868\u793a\uff09\uff0c\u5982\u4e0b\u6240\u793a\uff1a\n-\u5fb7\u6587\uff1a\u8acb\u5c07 'en:' \u8b8a\u66f4\u70ba 'de:'\n-\u897f\u73ed\u7259\u6587\uff1a\u8acb\u5c07 'en:' \u8b8a\u66f4\u70ba 'es:'\n-\u6cd5\u6587\uff1a\u8acb\u5c07 'en:' \u8b8a\u66f4\u70ba 'fr:'\n-\u7fa9\u5927\u5229\u6587\uff1a\u8acb\u5c07 'en:' \u8b8a\u66f4\u70ba 'it:'\n-\u65e5\u6587\uff1a\u8acb\u5c07 'en:' \u8b8a\u66f4\u70ba 'ja:'\n-\u97d3\u6587\uff1a\u8acb\u5c07 'en:' \u8b8a\u66f4\u70ba 'ko:'\n-\u5df4\u897f/\u8461\u8404\u7259\u6587\uff1a\u8acb\u5c07 'en:' \u8b8a\u66f4\u70ba 'pt_BR:'\n-\u4e2d\u6587\uff1a\u8acb\u5c07 'en:' \u8b8a\u66f4\u70ba 'zh:'\n-\u4e2d\u6587/\u9999\u6e2f\uff1a\u8acb\u5c07 'en:' \u8b8a\u66f4\u70ba 'zh_HK:'\n-\u4e2d\u6587/\u53f0\u7063\uff1a\u8acb\u5c07 'en:' \u8b8a\u66f4\u70ba 'zh_TW:'" },
      { GVT_TEST_MSG__PROGRESP,               "\u4e0d\u9700\u8981\u4efb\u4f55\u52d5\u4f5c\uff1b\u9019\u662f\u50c5\u4f9b\u5167\u90e8\u4f7f\u7528\u7684\u8a0a\u606f\u3002" },

      // full text search messages
      { ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED,       "CRVAP0396E \u5728 CQ \u5168\u6587\u641c\u5c0b\u914d\u7f6e\u4e2d\u5075\u6e2c\u5230\u53ef\u80fd\u7684\u8a2d\u5b9a\u932f\u8aa4\u3002\u8acb\u8207\u60a8\u7684 CQ \u7ba1\u7406\u8005\u806f\u7d61\uff0c\u6d3d\u8a62\u6709\u95dc\u8a0a\u606f\u7684\u76f8\u95dc\u8cc7\u8a0a\u3002\n\n\u627e\u5230 CQEntity {0} \u7684\u7d50\u679c\uff0c\u4f46\u6c92\u6709\u8981\u986f\u793a\u7684\u6b04\u4f4d\u3002 \u8acb\u6aa2\u67e5 CQ \u641c\u5c0b\u5167\u5bb9 XML \u6a94\u6848\u3002\u53ef\u80fd\u662f\u6c92\u6709 CQEntity {0} \u7684\u986f\u793a\u6b04\u4f4d\uff0c\u6216\u662f\u672a\u5c07\u8a72\u5be6\u9ad4\u5f9e\u6b64\u8cc7\u6599\u5eab\u7684\u5168\u6587\u641c\u5c0b\u7d22\u5f15\u4e2d\u79fb\u9664\u5373\u5df2\u5c07\u8a72\u5be6\u9ad4\u7684\u7d22\u5f15\u8a2d\u70ba ''false''\u3002" },
      { ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION, "\u5982\u679c\u6709\u767c\u73fe\u8a18\u9304\uff0c\u800c\u4e14 CQ \u641c\u5c0b\u5167\u5bb9 XML \u6a94\u6848\u4e26\u7121\u91dd\u5c0d\u8a72\u8a18\u9304\u985e\u578b\u5b9a\u7fa9\u7684\u986f\u793a\u6b04\u4f4d\uff0c\u6216\u5982\u679c\u5df2\u5728\u5efa\u7f6e\u8cc7\u6599\u5eab\u7684\u7d22\u5f15\u4e4b\u5f8c\uff0c \u95dc\u9589\u91dd\u5c0d\u8a72\u8a18\u9304\u985e\u578b\u7684\u6aa2\u7d22\uff0c\u5247 CM API \u6703\u5728\u57f7\u884c CQ \u5168\u6587\u641c\u5c0b\u6642\uff0c\u50b3\u56de\u6b64\u8a0a\u606f\u3002" },
      { ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP, "\u4fee\u6539 CQ \u641c\u5c0b\u5167\u5bb9 XML \u6a94\u6848\uff0c\u91dd\u5c0d\u8a72\u8a18\u9304\u985e\u578b\u81f3\u5c11\u6307\u5b9a\u4e00\u500b\u6b04\u4f4d\u4f5c\u70ba\u986f\u793a\u6b04\u4f4d\u3002\u7136\u5f8c\u57f7\u884c\u6307\u4ee4 \"installutil setmasterpropertyfromfile\"\uff0c\u5c07\u8b8a\u66f4\u5957\u7528\u5230 CQ \u4f7f\u7528\u8005\u8cc7\u6599\u5eab\u3002"+
                                                                     "\u5982\u679c\u5df2\u95dc\u9589\u8a18\u9304\u985e\u578b\u7684\u6aa2\u7d22\uff0c\u8acb\u91cd\u5efa\u8cc7\u6599\u5eab\u7684\u7d22\u5f15\u3002" },

      { ExecuteFulltextSearchReport_FINDTAG_ERROR,                 "CRVAP0398E \u5256\u6790\u641c\u5c0b\u7d50\u679c\u6642\u767c\u73fe\u4e0d\u4e00\u81f4\u3002\u5256\u6790\u5143\u7d20 {1} \u6642\u627e\u4e0d\u5230\u6a19\u7c64 {0}\u3002" },
      { ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION,    "\u5982\u679c\u5728\u8655\u7406\u641c\u5c0b\u7d50\u679c\u6642\uff0c\u767c\u751f\u975e\u9810\u671f\u7684\u5256\u6790\u932f\u8aa4\uff0c\u5247 CM API \u6703\u5728\u57f7\u884c CQ \u5168\u6587\u641c\u5c0b\u6642\uff0c\u50b3\u56de\u6b64\u8a0a\u606f\u3002" },
      { ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP,       "\u8acb\u5411\u300c\u652f\u63f4\u4eba\u54e1\u300d\u5831\u544a\u554f\u984c\uff0c\u4e26\u8981\u6c42\u5354\u52a9\u3002" },

      };

   /**
    * Returns the static array itself rather than a copy. ListResourceBundle reads it once to build
    * its map, so changing array elements after the first lookup would not change what getString
    * returns.
    */
   public Object[][] getContents() { return CONTENTS; }

   }
