/*
 * Supplies Korean message texts to the standard ResourceBundle lookup. Each public key constant
 * holds a string equal to its own field name, and CONTENTS pairs those keys with message texts.
 * ListResourceBundle reads CONTENTS through getContents to answer getString and getObject calls.
 * ResourceBundle.getBundle picks this class when a Korean locale is requested for the matching
 * base name, because of the _ko suffix. Each message text starts with a CRVAP code and may contain
 * MessageFormat-style {n} placeholders that callers fill in when formatting.
 */
package com.ibm.rational.stp.ws.schema;

import java.util.ListResourceBundle;

/**
 * <p>Korean resource bundle mapping message keys to their localized message
 * texts. Each message key has matching __EXPLANATION and __PROGRESP
 * entries.</p>
 */
public class LocalResources_ko extends ListResourceBundle {
    /**
     * This constant is not an entry of CONTENTS, so bundle lookups never return it; it can only be
     * read as a static field.
     */
    public static final String COPYRIGHT = "Example Confidential OCO Source Materials Rational ClearCase (C) Copyright Example Corp. 2007, 2009. All Rights Reserved. U.S. Copyright Office\uc5d0 \uae30\ud0c1\ub41c \ub0b4\uc6a9\uacfc \uad00\uacc4\uc5c6\uc774 \ubcf8 \ud504\ub85c\uadf8\ub7a8\uc758 \uc18c\uc2a4 \ucf54\ub4dc\ub97c \uacf5\ud45c\ud558\uac70\ub098 \ubcf8 \uc18c\uc2a4 \ucf54\ub4dc\uc758 \uc601\uc5c5 \uae30\ubc00\uc744 \ub204\uc124\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.";

    /**
     * Holds this class's fully qualified name as a literal. It does not follow a rename or move of
     * the class, so it has to be edited together with the package or class declaration.
     */
    public static final String CLASS_NAME = "com.ibm.rational.stp.ws.schema.LocalResources_ko";

    /**
     * Every key constant's value is the same string as its field name, so the constant and the
     * literal key can be used interchangeably. A misspelled literal only shows up at run time, as
     * a MissingResourceException. The text for this key wraps {0} in doubled quotes, which is
     * MessageFormat's escape for one literal quote. For example, formatting it with abc yields
     * CRVAP0241E followed by text containing 'abc'.
     */
    public static final String ValueEx_INVALID_LENGTH_VALUE = "ValueEx_INVALID_LENGTH_VALUE";
    /**
     * This explanation key and the response key below map to empty strings. Because the keys are
     * present, getString returns an empty string instead of searching a parent bundle or throwing.
     */
    public static final String ValueEx_INVALID_LENGTH_VALUE__EXPLANATION = "ValueEx_INVALID_LENGTH_VALUE__EXPLANATION";
    public static final String ValueEx_INVALID_LENGTH_VALUE__PROGRESP = "ValueEx_INVALID_LENGTH_VALUE__PROGRESP";
    /**
     * Has the same shape as the length message: a single quoted {0} argument, with code
     * CRVAP0242E.
     */
    public static final String ValueEx_INVALID_NUMERIC_VALUE = "ValueEx_INVALID_NUMERIC_VALUE";
    public static final String ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION = "ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION";
    public static final String ValueEx_INVALID_NUMERIC_VALUE__PROGRESP = "ValueEx_INVALID_NUMERIC_VALUE__PROGRESP";
    /**
     * The text for this key has no placeholder, so a formatter ignores any arguments it is given.
     * The only ASCII word inside it is DOM.
     */
    public static final String ValueEx_NON_TEXT_CHILDREN = "ValueEx_NON_TEXT_CHILDREN";
    public static final String ValueEx_NON_TEXT_CHILDREN__EXPLANATION = "ValueEx_NON_TEXT_CHILDREN__EXPLANATION";
    public static final String ValueEx_NON_TEXT_CHILDREN__PROGRESP = "ValueEx_NON_TEXT_CHILDREN__PROGRESP";

    /**
     * The text for this key stops after a colon and has no placeholder. Extra detail therefore
     * does not appear through MessageFormat, which drops arguments that have no matching {n}.
     */
    public static final String MessageDoc_INTERNAL_ERROR = "MessageDoc_INTERNAL_ERROR";
    public static final String MessageDoc_INTERNAL_ERROR__EXPLANATION = "MessageDoc_INTERNAL_ERROR__EXPLANATION";
    public static final String MessageDoc_INTERNAL_ERROR__PROGRESP = "MessageDoc_INTERNAL_ERROR__PROGRESP";
    /**
     * From here through DOC_NOT_STARTED_FOR_OUTPUT, each message text puts {0} directly after its
     * code, so the first format argument comes before the rest of the sentence. The codes run in
     * sequence from CRVAP0245E to CRVAP0254E.
     */
    public static final String MessageDoc_DOC_ALREADY_CLOSED = "MessageDoc_DOC_ALREADY_CLOSED";
    public static final String MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION = "MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION";
    public static final String MessageDoc_DOC_ALREADY_CLOSED__PROGRESP = "MessageDoc_DOC_ALREADY_CLOSED__PROGRESP";
    /**
     * The key string is matched exactly at lookup, and the constant's value equals its name.
     * Renaming this constant therefore changes the key, and every other bundle or caller that uses
     * the old spelling UNRECOGNED would no longer find it.
     */
    public static final String MessageDoc_UNRECOGNED_DOC_STATE = "MessageDoc_UNRECOGNED_DOC_STATE";
    public static final String MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION = "MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION";
    public static final String MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP = "MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP";
    public static final String MessageDoc_UNCLOSED_ELEMENTS = "MessageDoc_UNCLOSED_ELEMENTS";
    public static final String MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION = "MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION";
    public static final String MessageDoc_UNCLOSED_ELEMENTS__PROGRESP = "MessageDoc_UNCLOSED_ELEMENTS__PROGRESP";
    /**
     * Its text contains DOC_CLOSE_PENDING in plain ASCII. This is literal text, not a placeholder,
     * so formatting leaves it unchanged.
     */
    public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE = "MessageDoc_DOC_NOT_READY_TO_CLOSE";
    public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION = "MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION";
    public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP = "MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP";
    /**
     * This is the only MessageDoc text with two arguments: {0} right after the code and a quoted
     * {1} later. For example, formatting with doc1 and ]]> gives CRVAP0249E doc1, then text
     * containing ']]>', with the doubled quotes reduced to single ones.
     */
    public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR";
    public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION";
    public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP";
    public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY";
    public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION";
    public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP";
    /**
     * Takes only {0}, like its neighbours. Its code CRVAP0251E sits between the open-element
     * message (0250) and the start-state message (0252).
     */
    public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH = "MessageDoc_POPPED_ELEM_DOESNT_MATCH";
    public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION = "MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION";
    public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP = "MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP";
    public static final String MessageDoc_NOT_START_DOC_STATE = "MessageDoc_NOT_START_DOC_STATE";
    public static final String MessageDoc_NOT_START_DOC_STATE__EXPLANATION = "MessageDoc_NOT_START_DOC_STATE__EXPLANATION";
    public static final String MessageDoc_NOT_START_DOC_STATE__PROGRESP = "MessageDoc_NOT_START_DOC_STATE__PROGRESP";
    /**
     * Its text names MessageDoc.close() literally. Parentheses need no escaping in a MessageFormat
     * pattern; only single quotes and braces are special there.
     */
    public static final String MessageDoc_DOC_NOT_CLOSED = "MessageDoc_DOC_NOT_CLOSED";
    public static final String MessageDoc_DOC_NOT_CLOSED__EXPLANATION = "MessageDoc_DOC_NOT_CLOSED__EXPLANATION";
    public static final String MessageDoc_DOC_NOT_CLOSED__PROGRESP = "MessageDoc_DOC_NOT_CLOSED__PROGRESP";
    public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT";
    public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION";
    public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP";


    /**
     * This text is almost all ASCII and ends with a space after {0}. The space is part of the
     * stored value and stays in the formatted output.
     */
    public static final String ExecuteFulltextSearchReport_IOEXCEPTION = "ExecuteFulltextSearchReport_IOEXCEPTION";
    public static final String ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION = "ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION";
    public static final String ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP = "ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP";
    /**
     * Together with the next key, this takes the codes CRVAP0379E and CRVAP0380E after the
     * IOException message's 0378. Neither text has a placeholder.
     */
    public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE";
    public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION";
    public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP";
    public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED";
    public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION";
    public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP";

    // for CRVAP0376I
    public static final String GVT_TEST_MSG = "GVT_TEST_MSG";
    public static final String GVT_TEST_MSG__EXPLANATION = "GVT_TEST_MSG__EXPLANATION";
    public static final String GVT_TEST_MSG__PROGRESP = "GVT_TEST_MSG__PROGRESP";

    // for CRVAP0396E
    public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED";
    /**
     * Its text uses {0} twice, and both places receive the same first argument. It also contains a
     * blank line made from two \n escapes and quotes false with doubled quotes, so it formats as
     * 'false'. Its response text holds escaped double quotes, which need no MessageFormat
     * escaping.
     */
    public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION";
    public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP";

    // for CRVAP0398E
    public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR = "ExecuteFulltextSearchReport_FINDTAG_ERROR";
    /**
     * In this text {1} appears before {0}. MessageFormat places arguments by index, not by their
     * order in the text, so argument 0 fills the later slot and argument 1 the earlier one.
     * Swapping arguments at a call site swaps them in the output.
     */
    public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION = "ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION";
    public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP = "ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP";

    /**
     * Each row is a key/value pair. ListResourceBundle expects a String at index 0 and throws
     * NullPointerException for a null key or value when it builds its lookup map. Values are
     * written as Unicode escapes, so the source stays ASCII however the file encoding is read. A
     * key declared above but missing from this array is not found at lookup and falls through to
     * any parent bundle.
     */
    private static final Object[][] CONTENTS = {
        {ValueEx_INVALID_LENGTH_VALUE, "CRVAP0241E \ud2b9\uc131 \uac12 \ubc30\uc5f4 \uae38\uc774\uc5d0 \ub300\ud574 ''{0}'' \ubb38\uc790\uc5f4\uc774 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
        {ValueEx_INVALID_LENGTH_VALUE__EXPLANATION, ""},
        {ValueEx_INVALID_LENGTH_VALUE__PROGRESP, ""},
        {ValueEx_INVALID_NUMERIC_VALUE, "CRVAP0242E \uc22b\uc790 \uac12\uc5d0 \ub300\ud574 ''{0}'' \ubb38\uc790\uc5f4\uc774 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
        {ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION, ""},
        {ValueEx_INVALID_NUMERIC_VALUE__PROGRESP, ""},
        {ValueEx_NON_TEXT_CHILDREN, "CRVAP0243E \uac12 DOM \ub178\ub4dc\uc5d0\ub294 \ud14d\uc2a4\ud2b8 \ub178\ub4dc \ud558\uc704\ub9cc \uc788\uc5b4\uc57c \ud569\ub2c8\ub2e4."},
        {ValueEx_NON_TEXT_CHILDREN__EXPLANATION, ""},
        {ValueEx_NON_TEXT_CHILDREN__PROGRESP, ""},

        {MessageDoc_INTERNAL_ERROR, "CRVAP0244E MessageDoc \ub0b4\ubd80 \uc624\ub958:"},
        {MessageDoc_INTERNAL_ERROR__EXPLANATION, ""},
        {MessageDoc_INTERNAL_ERROR__PROGRESP, ""},
        {MessageDoc_DOC_ALREADY_CLOSED, "CRVAP0245E {0} \ubb38\uc11c\uac00 \uc774\ubbf8 \ub2eb\ud614\uc2b5\ub2c8\ub2e4."},
        {MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION, ""},
        {MessageDoc_DOC_ALREADY_CLOSED__PROGRESP, ""},
        {MessageDoc_UNRECOGNED_DOC_STATE, "CRVAP0246E {0} \ubb38\uc11c\uac00 \uc778\uc2dd\ub418\uc9c0 \uc54a\ub294 \uc0c1\ud0dc\uc785\ub2c8\ub2e4."},
        {MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION, ""},
        {MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP, ""},
        {MessageDoc_UNCLOSED_ELEMENTS, "CRVAP0247E {0} \ud558\ub098 \uc774\uc0c1\uc758 \ub300\uc785\ub41c \ud65c\uc131 \uc694\uc18c\uac00 \uc788\uc2b5\ub2c8\ub2e4."},
        {MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION, ""},
        {MessageDoc_UNCLOSED_ELEMENTS__PROGRESP, ""},
        {MessageDoc_DOC_NOT_READY_TO_CLOSE, "CRVAP0248E {0} \ubb38\uc11c\uac00 DOC_CLOSE_PENDING \uc0c1\ud0dc\uac00 \uc544\ub2d9\ub2c8\ub2e4."},
        {MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION, ""},
        {MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP, ""},
        {MessageDoc_CDATA_BODY_CONTAINS_TERM_STR, "CRVAP0249E {0} CDATA \ud14d\uc2a4\ud2b8\uc5d0 \uc885\ub8cc \ubb38\uc790\uc5f4 ''{1}''\uc774(\uac00) \uc788\uc2b5\ub2c8\ub2e4."},
        {MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION, ""},
        {MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP, ""},
        {MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY, "CRVAP0250E {0} \ubb38\uc11c\uc5d0\ub294 \uc694\uc18c \ud14d\uc2a4\ud2b8 \ubcf8\ubb38\uc744 \ucd94\uac00\ud558\ub294 \uac1c\ubc29\ud615 \uc694\uc18c\uac00 \uc788\uc5b4\uc57c \ud569\ub2c8\ub2e4."},
        {MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION, ""},
        {MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP, ""},
        {MessageDoc_POPPED_ELEM_DOESNT_MATCH, "CRVAP0251E {0} \ud31d \uc694\uc18c\uac00 \ud65c\uc131 \uc694\uc18c\uc640 \uc77c\uce58\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
        {MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION, ""},
        {MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP, ""},
        {MessageDoc_NOT_START_DOC_STATE, "CRVAP0252E {0} \ubb38\uc11c \uc0c1\ud0dc\ub294 \uc2dc\uc791 \ud0dc\uadf8 \ucd94\uac00\ub97c \ud5c8\uc6a9\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
        {MessageDoc_NOT_START_DOC_STATE__EXPLANATION, ""},
        {MessageDoc_NOT_START_DOC_STATE__PROGRESP, ""},
        {MessageDoc_DOC_NOT_CLOSED, "CRVAP0253E {0} MessageDoc.close()\ub97c \ud638\ucd9c\ud558\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4."},
        {MessageDoc_DOC_NOT_CLOSED__EXPLANATION, ""},
        {MessageDoc_DOC_NOT_CLOSED__PROGRESP, ""},
        {MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT, "CRVAP0254E {0} \ubb38\uc11c\ub97c \uc2dc\uc791\ud574\uc57c \ucd9c\ub825\uc744 \uc5bb\uc744 \uc218 \uc788\uc2b5\ub2c8\ub2e4."},
        {MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION, ""},
        {MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP, ""},

        {ExecuteFulltextSearchReport_IOEXCEPTION, "CRVAP0378E IOException: {0} "},
        {ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION, ""},
        {ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP, ""},
        {ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE, "CRVAP0379E \uc790\ub3d9\uc73c\ub85c \uacc4\uc18d \uac00\uc838\uc624\uae30 \ubaa8\ub4dc\uac00 \uc544\ub2c8\ubbc0\ub85c \uac80\uc0c9\uc744 \uacc4\uc18d\ud560 \uc6f9 \uc11c\ube44\uc2a4 \ud638\ucd9c\uc744 \uc791\uc131\ud558\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4."},
        {ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION, ""},
        {ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP, ""},
        {ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED, "CRVAP0380E remove() \uba54\uc18c\ub4dc\ub294 CqHitSet \uc6f9 \uc11c\ube44\uc2a4\uc5d0 \ub300\ud574 \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
        {ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION, ""},
        {ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP, ""},

        {GVT_TEST_MSG, "CRVAP0376I ko: \uae00\ub85c\ubc8c\ud654 \ud14c\uc2a4\ud2b8\uc5d0\ub9cc \uc0ac\uc6a9\ub418\ub294 \ubcc0\ud658\ub41c GVT \ud14c\uc2a4\ud2b8 \uba54\uc2dc\uc9c0\uc785\ub2c8\ub2e4."},
        {GVT_TEST_MSG__EXPLANATION, "\uc774 \uba54\uc2dc\uc9c0\ub294 \uc81c\ud488 \uae00\ub85c\ubc8c\ud654 \uae30\ub2a5\uc744 \ud14c\uc2a4\ud2b8\ud558\ub294 \ubaa9\uc801\uc73c\ub85c\ub9cc \uc0ac\uc6a9\ub429\ub2c8\ub2e4. \ubc88\uc5ed\uc790: \uba54\uc2dc\uc9c0 \ud14d\uc2a4\ud2b8 \ubc88\uc5ed \uc2dc, \ub2e4\uc74c\uacfc \uac19\uc774 \uba54\uc2dc\uc9c0 \ud14d\uc2a4\ud2b8\uc758 \uccab \uc138 \ubb38\uc790\ub97c \ud574\ub2f9 \uad6d\uac00\uc758 \uc5b8\uc5b4 \ucf54\ub4dc(\uc601\ubb38)\ub85c \uc218\uc815\ud558\uc2ed\uc2dc\uc624.\n-\ub3c5\uc77c\uc5b4: 'en:'\uc744 'de:'\ub85c \ubcc0\uacbd\ud558\uc2ed\uc2dc\uc624.\n-\uc2a4\ud398\uc778\uc5b4: 'en:'\uc744 'es:'\ub85c \ubcc0\uacbd\ud558\uc2ed\uc2dc\uc624.\n-\ud504\ub791\uc2a4\uc5b4: 'en:'\uc744 'fr:'\ub85c \ubcc0\uacbd\ud558\uc2ed\uc2dc\uc624.\n-\uc774\ud0c8\ub9ac\uc544\uc5b4: 'en:'\uc744 'it:'\ub85c \ubcc0\uacbd\ud558\uc2ed\uc2dc\uc624.\n-\uc77c\ubcf8\uc5b4: 'en:'\uc744 'ja:'\ub85c \ubcc0\uacbd\ud558\uc2ed\uc2dc\uc624.\n-\ud55c\uad6d\uc5b4: 'en:'\uc744 'ko:'\ub85c \ubcc0\uacbd\ud558\uc2ed\uc2dc\uc624.\n-\ube0c\ub77c\uc9c8\uc5b4/\ud3ec\ub974\ud22c\uac08\uc5b4: 'en:'\uc744 'pt_BR:'\ub85c \ubcc0\uacbd\ud558\uc2ed\uc2dc\uc624.\n-\uc911\uad6d\uc5b4: 'en:'\uc744 'zh:'\ub85c \ubcc0\uacbd\ud558\uc2ed\uc2dc\uc624.\n-\uc911\uad6d\uc5b4/\ud64d\ucf69: 'en:'\uc744 'zh_HK:'\ub85c \ubcc0\uacbd\ud558\uc2ed\uc2dc\uc624.\n-\uc911\uad6d\uc5b4/\ub300\ub9cc: 'en:'\uc744 'zh_TW:'\ub85c \ubcc0\uacbd\ud558\uc2ed\uc2dc\uc624."},
        {GVT_TEST_MSG__PROGRESP, "\uc870\uce58\uac00 \ud544\uc694\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \ub0b4\ubd80\uc801\uc73c\ub85c\ub9cc \uc0ac\uc6a9\ub418\ub294 \uba54\uc2dc\uc9c0\uc785\ub2c8\ub2e4."},
        
        {ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED, "CRVAP0396E CQ \uc804\uccb4 \ud14d\uc2a4\ud2b8 \uac80\uc0c9 \uad6c\uc131\uc5d0\uc11c \uac00\ub2a5\ud55c \uc124\uc815 \uc624\ub958\uac00 \ubc1c\uacac\ub418\uc5c8\uc2b5\ub2c8\ub2e4. CQ \uad00\ub9ac\uc790\uc5d0\uac8c \uc774 \uba54\uc2dc\uc9c0\uc5d0 \ub300\ud574 \ubb38\uc758\ud558\uc2ed\uc2dc\uc624.\n\nCQEntity {0}\uc758 \uacb0\uacfc\ub97c \ucc3e\uc558\uc73c\ub098 \ud45c\uc2dc\ud560 \ud544\ub4dc\uac00 \uc5c6\uc2b5\ub2c8\ub2e4. CQ \uac80\uc0c9 \ud2b9\uc131 XML \ud30c\uc77c\uc744 \ud655\uc778\ud558\uc2ed\uc2dc\uc624. CQEntity {0}\uc5d0 \ud45c\uc2dc\ud560 \ud544\ub4dc\uac00 \uc5c6\uac70\ub098, \ud574\ub2f9 \uc5d4\ud2f0\ud2f0\uc758 \uc0c9\uc778\uc774 \uc774 \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc758 \uc804\uccb4 \ud14d\uc2a4\ud2b8 \uac80\uc0c9 \uc0c9\uc778\uc5d0\uc11c \uc81c\uac70\ub418\uc9c0 \uc54a\uace0 ''false''\ub85c \uc124\uc815\ub418\uc5c8\uc2b5\ub2c8\ub2e4."},
        {ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION, "CQ \uc804\uccb4 \ud14d\uc2a4\ud2b8 \uac80\uc0c9 \uc2e4\ud589 \uc2dc, \ubc1c\uacac\ub41c \ub808\ucf54\ub4dc\uac00 \uc788\uc73c\ub098 CQ \uac80\uc0c9 \ud2b9\uc131 XML \ud30c\uc77c\uc5d0 \ud574\ub2f9 \ub808\ucf54\ub4dc \uc720\ud615\uc5d0 \ub300\ud574 \uc815\uc758\ub41c \ud45c\uc2dc \ud544\ub4dc\uac00 \uc5c6\ub294 \uacbd\uc6b0 \ub610\ub294 \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0 \ub300\ud55c \uc0c9\uc778\uc774 \ube4c\ub4dc\ub41c \ud6c4 \ud574\ub2f9 \ub808\ucf54\ub4dc \uc720\ud615\uc758 \uc0c9\uc778\ud654 \uae30\ub2a5\uc774 \uaebc\uc9c4 \uacbd\uc6b0\uc5d0 CM API\ub294 \uc774 \uba54\uc2dc\uc9c0\ub97c \ub9ac\ud134\ud569\ub2c8\ub2e4."},
        {ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP, "\ud574\ub2f9 \ub808\ucf54\ub4dc \uc720\ud615\uc758 \ud45c\uc2dc \ud544\ub4dc\ub85c \ud558\ub098 \uc774\uc0c1\uc758 \ud544\ub4dc\ub97c \uc9c0\uc815\ud558\ub3c4\ub85d CQ \uac80\uc0c9 \ud2b9\uc131 XML \ud30c\uc77c\uc744 \uc218\uc815\ud558\uc2ed\uc2dc\uc624. \uadf8\ub7f0 \ub2e4\uc74c, \"installutil setmasterpropertyfromfile\" \uba85\ub839\uc744 \uc2e4\ud589\ud558\uc5ec \ubcc0\uacbd\uc0ac\ud56d\uc744 CQ \uc0ac\uc6a9\uc790 \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0 \uc801\uc6a9\ud558\uc2ed\uc2dc\uc624. \ub808\ucf54\ub4dc \uc720\ud615 \uc0c9\uc778\ud654 \uae30\ub2a5\uc774 \uaebc\uc838 \uc788\ub294 \uacbd\uc6b0, \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc0c9\uc778\uc744 \ub2e4\uc2dc \ube4c\ub4dc\ud558\uc2ed\uc2dc\uc624."},

        {ExecuteFulltextSearchReport_FINDTAG_ERROR, "CRVAP0398E \uac80\uc0c9 \uacb0\uacfc\uc758 \uad6c\ubb38 \ubd84\uc11d \uc911\uc5d0 \ubd88\uc77c\uce58\ub97c \ucc3e\uc558\uc2b5\ub2c8\ub2e4. {1} \uc694\uc18c\uc758 \uad6c\ubb38 \ubd84\uc11d\uc5d0\uc11c {0} \ud0dc\uadf8\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
        {ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION, "CQ \uc804\uccb4 \ud14d\uc2a4\ud2b8 \uac80\uc0c9 \uc2e4\ud589 \uc2dc \uac80\uc0c9 \uacb0\uacfc\ub97c \ucc98\ub9ac\ud560 \ub54c \uc608\uc0c1\uce58 \ubabb\ud55c \uad6c\ubb38 \ubd84\uc11d \uc624\ub958\uac00 \ubc1c\uc0dd\ud55c \uacbd\uc6b0 CM API\ub294 \uc774 \uba54\uc2dc\uc9c0\ub97c \ub9ac\ud134\ud569\ub2c8\ub2e4."},
        {ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP, "\uc9c0\uc6d0 \uc13c\ud130\uc5d0 \uc774 \ubb38\uc81c\ub97c \ubcf4\uace0\ud558\uace0 \uc9c0\uc6d0\uc744 \uc694\uccad\ud558\uc2ed\uc2dc\uc624."},
    };

    /**
     * ListResourceBundle calls this when it first needs a key, not on every getString, and copies
     * the pairs into its own map. The order of rows therefore does not affect lookup.
     */
    @Override
    public Object[][] getContents() {
        // Returns the same static array on every call; it is built once when the class is
        // initialized.
        return CONTENTS;
    }
}
